package serpro.ppgd.irpf.gui;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;

/**
 * Painel navegável da janela principal: uma ficha (ou parte dela) que o
 * <code>AppWindowController</code> exibe no <code>PainelContainer</code>.
 */
public interface Navegador {

	/** Exibe este painel na janela principal. */
	void navegar();

	/** Nome da ficha do painel, como é mostrado ao usuário. */
	String getNomeFicha();

	/** Confirma o que foi digitado no painel; false impede a ação que pediu o salvamento. */
	boolean salvarAlteracoes();

	/** Seleciona um item (aba) do painel pelo nome. */
	void selecionarItem(String nome, boolean foco);

	/** O mesmo que selecionarItem. */
	void selecionar(String nome, boolean foco);

	/** O mesmo que selecionarItem. */
	void selecionarNo(String nome, boolean foco);

	/** Os painéis das abas, na ordem das abas (vazio sem abas). */
	JComponent[] getPaineis();

	/** As abas do painel, ou null quando não tem abas. */
	JTabbedPane getAbas();

	/** Exibe a aba de título (ou nome de aba) dado. */
	void exibirAba(String nome, boolean foco);

	/** Componente que recebe o foco quando o painel é exibido, ou null. */
	JComponent getComponenteFoco();

	/** Chamado antes de o painel entrar na janela. */
	void antesDeExibir();

	/** Chamado depois de o painel entrar na janela. */
	void depoisDeExibir();

	/** false impede a troca para outro painel. */
	boolean podeSairDoPainel();

	/** Ícone do título do painel, ou null. */
	ImageIcon getIcone();
}
