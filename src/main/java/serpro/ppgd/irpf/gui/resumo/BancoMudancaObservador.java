/*
 * Keeps the bank sub-panel in step with its bank code. On a "Banco" notification it shows the
 * account warning only for code 104, resets the DV length, and re-derives the account mask and
 * message.
 */
package serpro.ppgd.irpf.gui.resumo;

import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.Observador;

final class BancoMudancaObservador extends Observador {
	private SubPainelInformacoesBancarias subPainelInformacoesBancarias;
	private final Codigo codigo;

	BancoMudancaObservador(SubPainelInformacoesBancarias subPainelInformacoesBancarias, Codigo codigo) {
		this.subPainelInformacoesBancarias = subPainelInformacoesBancarias;
		this.codigo = codigo;
	}

	@Override
	public final void notifica(Object arg0, String arg1, Object arg2, Object arg3) {
		// Any other attribute name is ignored; arg1 has to be non-null, or the equals call throws.
		if (arg1.equals("Banco")) {
			subPainelInformacoesBancarias.avisoConta.setVisible(subPainelInformacoesBancarias.campoBanco.getInformacao().naoFormatado().equals("104"));
			subPainelInformacoesBancarias.ajustaDigitosDv(codigo.naoFormatado());
			SubPainelInformacoesBancarias.atualizaMascaraConta(subPainelInformacoesBancarias, codigo);
		}
	}
}
