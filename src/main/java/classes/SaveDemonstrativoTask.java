package classes;

import serpro.ppgd.infraestrutura.util.Tarefa;
import serpro.ppgd.irpf.gui.AppWindowController;

/**
 * Antes de uma ação que exige a declaração fechada: com a confirmação do usuário (na mensagem
 * própria da ação), grava e fecha a declaração aberta. Recusada a confirmação, ela fica aberta e
 * a ação não prossegue.
 */
final class SaveDemonstrativoTask extends Tarefa {

	private final AppAction acao;

	SaveDemonstrativoTask(AppAction acao) {
		this.acao = acao;
	}

	@Override
	public Object run() {
		// When the user refuses, nothing is written and the declaration stays open.
		if (Alertas.confirmar(acao.getChaveMensagemConfirmaFecharDemonstrativo())) {
			// fechaDeclaracao grava antes de fechar
			AppWindowController.fechaDeclaracao();
		}
		return null;
	}
}
