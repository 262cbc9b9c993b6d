/*
 * Reloads a PainelCalculoImposto on any notification, then repaints and revalidates it. It calls
 * recarregaDados where AtualizaPainelObservador calls atualizaDados.
 */
package serpro.ppgd.irpf.gui.resumo;

import serpro.ppgd.negocio.Observador;

final class RecarregaPainelObservador extends Observador {
	private PainelCalculoImposto painelCalculoImposto;

	RecarregaPainelObservador(PainelCalculoImposto painelCalculoImposto) {
		this.painelCalculoImposto = painelCalculoImposto;
	}

	@Override
	public final void notifica(Object arg0, String arg1, Object arg2, Object arg3) {
		painelCalculoImposto.recarregaDados();
		painelCalculoImposto.repaint();
		painelCalculoImposto.revalidate();
	}
}
