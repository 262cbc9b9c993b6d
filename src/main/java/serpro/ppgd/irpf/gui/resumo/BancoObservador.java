/*
 * Forwards bank-code changes to the bank-information tab. Only a notification for the attribute
 * "Banco" calls PainelAbaInformacoesBancarias.atualizarAvisoConta with the observed code; every
 * other attribute is ignored.
 */
package serpro.ppgd.irpf.gui.resumo;

import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.Observador;

final class BancoObservador extends Observador {
	private PainelAbaInformacoesBancarias abaInformacoesBancarias;
	private final Codigo codigo;

	BancoObservador(PainelAbaInformacoesBancarias abaInformacoesBancarias, Codigo codigo) {
		this.abaInformacoesBancarias = abaInformacoesBancarias;
		this.codigo = codigo;
	}

	@Override
	public final void notifica(Object arg0, String arg1, Object arg2, Object arg3) {
		if (arg1.equals("Banco")) {
			PainelAbaInformacoesBancarias.atualizarAvisoConta(abaInformacoesBancarias, codigo);
		}
	}
}
