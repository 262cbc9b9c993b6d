package serpro.ppgd.irpf.gui;

import classes.Alertas;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

import serpro.ppgd.irpf.util.update.IRPFUpdater;

/**
 * Ação que alterna o ambiente do atualizador entre homologação e
 * desenvolvimento, ajustando o texto do item de menu.
 *
 */
final class OuvinteUpdaterDesenvolvimento implements ActionListener {
	private final JMenuItem itemMenu;
	
	/**
	 * Construtor padrão.
	 * 
	 * @param window Janela principal do programa
	 * @param item Item de menu cujo texto é atualizado
	 */
	OuvinteUpdaterDesenvolvimento(final MainWindow window, final JMenuItem item) {
		// The window argument is not kept; only the menu item is needed.
		super();
		itemMenu = item;
	}
	
	// Implementação dos métodos de ActionListener

	public final void actionPerformed(final ActionEvent e) {
		// Two-way toggle: any current value other than the homologação constant, development
		// included, switches to homologação.
		if (IRPFUpdater.getInstance().getAmbienteUpdater() == IRPFUpdater.TIPO_AMBIENTE_UPDATER_HOMOLOGACAO) {
			// The environment changes before the menu text and the message, so both describe the
			// new state.
			IRPFUpdater.getInstance().setAmbienteUpdater(IRPFUpdater.TIPO_AMBIENTE_UPDATER_DESENVOLVIMENTO);
			// The menu text always names the environment the next click would select, which is the
			// opposite of the one just set.
			itemMenu.setText("Selecionar Updater Ambiente de Homologação");
			// Both branches use the same message key; only the environment name passed to it
			// differs.
			Alertas.exibirInformacao("info.ambiente.selecionado.updater", new String[] { "DESENVOLVIMENTO" });			
		} else {
			IRPFUpdater.getInstance().setAmbienteUpdater(IRPFUpdater.TIPO_AMBIENTE_UPDATER_HOMOLOGACAO);
			itemMenu.setText("Selecionar Updater Ambiente de Desenvolvimento");
			Alertas.exibirInformacao("info.ambiente.selecionado.updater", new String[] { "HOMOLOGAÇÃO" });			
		}
	}

}
