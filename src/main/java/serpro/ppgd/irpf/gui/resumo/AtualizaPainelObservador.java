/*
 * Refreshes a PainelCalculoImposto on any notification. It recomputes the panel's data with
 * atualizaDados, then repaints and revalidates it so the new values show.
 */
package serpro.ppgd.irpf.gui.resumo;

import serpro.ppgd.negocio.Observador;

final class AtualizaPainelObservador extends Observador {
	private PainelCalculoImposto painelCalculoImposto;

	AtualizaPainelObservador(PainelCalculoImposto painelCalculoImposto) {
		this.painelCalculoImposto = painelCalculoImposto;
	}

	@Override
	public final void notifica(Object arg0, String arg1, Object arg2, Object arg3) {
		painelCalculoImposto.atualizaDados();
		painelCalculoImposto.repaint();
		painelCalculoImposto.revalidate();
	}
}
