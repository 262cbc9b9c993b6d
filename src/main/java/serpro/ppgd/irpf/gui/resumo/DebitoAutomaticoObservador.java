/*
 * Tells the user about automatic debit once it is authorised. On a "Débito automático"
 * notification, and only after EstadoEdicao.interacaoUsuario has been set by user interaction, it
 * shows an information dialog. The dialog needs the instalment panel to be showing and the
 * declaration's debit choice to equal CalculoImposto.DEBITO_AUTORIZADO.
 */
package serpro.ppgd.irpf.gui.resumo;

import classes.CalculadoraVencimento;
import classes.Mensagens;

import javax.swing.JOptionPane;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.EstadoEdicao;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.irpf.resumo.CalculoImposto;

final class DebitoAutomaticoObservador extends Observador {
	private PainelAbaParcelamento painelAbaParcelamento;

	DebitoAutomaticoObservador(PainelAbaParcelamento painelAbaParcelamento) {
		this.painelAbaParcelamento = painelAbaParcelamento;
	}

	@Override
	public final void notifica(Object o, String atributo, Object valorAnterior, Object valorNovo) {
		if (EstadoEdicao.interacaoUsuario) {
			DeclaracaoIRPF declaracao = IRPFFacade.getInstancia().getDeclaracao();
			if (painelAbaParcelamento.painelParcelamento.isShowing() && declaracao != null && atributo.equals("Débito automático") && declaracao.getResumo().getCalculoImposto().getDebitoAutomatico().naoFormatado().equals(CalculoImposto.DEBITO_AUTORIZADO)) {
				// The message arguments are the exercise year three times, a due day from
				// CalculadoraVencimento.diaVencimento for month 4 of that year, and the same day
				// joined into a day/04/year string; EXERCICIO has to parse as an integer.
				String[] arrayDeStrings = new String[] { ConstantesGlobais.EXERCICIO, ConstantesGlobais.EXERCICIO, CalculadoraVencimento.diaVencimento(4, Integer.valueOf(ConstantesGlobais.EXERCICIO).intValue()), ConstantesGlobais.EXERCICIO, CalculadoraVencimento.diaVencimento(4, Integer.valueOf(ConstantesGlobais.EXERCICIO).intValue()) + "/04/" + ConstantesGlobais.EXERCICIO };
				JOptionPane.showMessageDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal(), Mensagens.getMensagem("info_debito_automatico", arrayDeStrings), "Informação", JOptionPane.INFORMATION_MESSAGE);
			}
		}
	}
}
