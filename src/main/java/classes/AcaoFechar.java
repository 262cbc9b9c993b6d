package classes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.gui.HelpTopics;

public final class AcaoFechar extends AppAction {
	
	private static final long serialVersionUID = 1L;
	
	@Override
	public final void executarAcao(final ActionEvent evento) {
		
		// Goes through actionPerformed, not executarAcao, so the delegate runs its full AppAction
		// entry path.
		AcaoAbrirFicha actor = new AcaoAbrirFicha(HelpTopics.nomePainelNovaDeclaracao);
		actor.actionPerformed(evento);
		
	}
	
	@Override
	public final boolean isFecharDemonstrativoExigido() {
		// Always true, so the user is asked to close the open statement first.
		return true;
	}
	
	/**
	 * Troca a mensagem de aviso de fechar o demonstrativo.
	 * Para reforçar que a ação causará a criação de uma nova declaração.
	 */
	@Override
	protected final String getChaveMensagemConfirmaFecharDemonstrativo() {
		// Overrides the message key so the confirmation says a new declaration will be created.
		return "ConfirmarFecharDemonstrativoNovo";
	}
	
}
