package serpro.ppgd.irpf.gui.componente;

import javax.swing.Icon;

/**
 * Componente que representa uma tela (ficha) da janela principal, como um botão de tarefa:
 * dá o nome e o ícone das abas de telas abertas e o painel que a tela exibe.
 */
public interface ComponenteTela {

	/** Nome da tela, usado como título da sua aba. */
	String getName();

	/**
	 * Icon shown beside the name on the tab of the open screen.
	 */
	Icon getIcon();

	/** Nome da classe do painel da tela, ou null se a tela é só uma ação. */
	String getNomePainel();
}
