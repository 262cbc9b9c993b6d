/*
 * Runs on the Swing event thread after ParcelamentoObservador and, once the user has interacted,
 * warns when the quota count has just moved from 1 to more than 1. The dialog appears only while
 * the quota panel is showing, and afterwards focus goes to the automatic-debit field.
 */
package serpro.ppgd.irpf.gui.resumo;

import classes.Mensagens;

import javax.swing.JOptionPane;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.EstadoEdicao;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.negocio.ConstantesGlobais;

final class VerificaQuotasRunnable implements Runnable {
	private ParcelamentoObservador observador;

	VerificaQuotasRunnable(ParcelamentoObservador parcelamentoObservador) {
		this.observador = parcelamentoObservador;
	}

	@Override
	public final void run() {
		if (EstadoEdicao.interacaoUsuario) {
			DeclaracaoIRPF declaracao = IRPFFacade.getInstancia().getDeclaracao();
			// An old content of "1" together with a new asInteger above 1 detects the first switch
			// to instalments: going from 1 to 3 alerts, while going from 2 to 3 does not.
			if (declaracao != null && this.observador.painelAbaParcelamento.painelQuotas.isShowing() && declaracao.getResumo().getCalculoImposto().getNumQuotas().getConteudoAntigo().equals("1") && declaracao.getResumo().getCalculoImposto().getNumQuotas().asInteger() > 1) {
				// Numero de quotas modificado
				JOptionPane.showMessageDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal(), Mensagens.getMensagem("info_quotas", new String[] { ConstantesGlobais.EXERCICIO}), "Informação", JOptionPane.INFORMATION_MESSAGE);
				PainelAbaParcelamento.focarDebitoAutomatico(observador.painelAbaParcelamento);
			}
			if (declaracao != null) {
				declaracao.getResumo().getCalculoImposto().getNumQuotas().getLimiteMaximo();
				if (this.observador.painelAbaParcelamento.painelQuotas.isShowing()) {
					declaracao.getResumo().getCalculoImposto().getNumQuotas().asInteger();
				}
			}
		}
	}
}
