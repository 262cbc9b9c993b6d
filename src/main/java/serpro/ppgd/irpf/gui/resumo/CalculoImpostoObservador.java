/*
 * Re-runs the instalment update on the parcelamento tab whenever the observed tax calculation
 * notifies a change. It passes the CalculoImposto captured at construction and does not inspect
 * the attribute or its values.
 */
package serpro.ppgd.irpf.gui.resumo;

import serpro.ppgd.irpf.resumo.CalculoImposto;
import serpro.ppgd.negocio.Observador;

final class CalculoImpostoObservador extends Observador {
	private PainelAbaParcelamento painelAbaParcelamento;
	private final CalculoImposto imposto;

	CalculoImpostoObservador(PainelAbaParcelamento painelAbaParcelamento, CalculoImposto imposto) {
		this.painelAbaParcelamento = painelAbaParcelamento;
		this.imposto = imposto;
	}

	@Override
	public final void notifica(Object o, String atributo, Object anterior, Object novo) {
		PainelAbaParcelamento.atualizaParcelamento(painelAbaParcelamento, imposto);
	}

}
