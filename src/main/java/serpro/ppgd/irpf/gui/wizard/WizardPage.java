package serpro.ppgd.irpf.gui.wizard;

import javax.swing.Icon;

/**
 * Página de um assistente (WizardSimples): um painel com título e ícone, que os botões da página
 * trocam por outra página ou fecham.
 */
public interface WizardPage {

	/** Título do assistente enquanto a página é exibida. */
	String getTitulo();

	/** Ícone do cabeçalho, ou null. */
	Icon getIcone();

	/** Chamado quando a página passa a ser exibida. */
	void atualizar();
}
