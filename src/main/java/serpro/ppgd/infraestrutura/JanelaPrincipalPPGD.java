package serpro.ppgd.infraestrutura;

import java.awt.Component;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * A janela principal do programa, como a plataforma a vê: suas áreas e a configuração da ajuda.
 */
public interface JanelaPrincipalPPGD {

	Component getAreaArvore();

	/** A área onde mudaPainelExibido põe o painel exibido. */
	Component getAreaPaineis();

	Component getArvore();

	Component getComponent(String nome);

	Map<String, Component> getComponentes();

	/**
	 * The frame PlataformaPPGD returns, disposes on exit and uses as owner of the help dialog.
	 */
	JFrame getJanelaPrincipal();

	JPanel getPainelPrincipal();

	Component getPainelSplit();

	Component getScrollAreaPaineis();

	Component getToolbar();

	/** Registra os tópicos de ajuda da janela; chamado quando ela é dada à plataforma. */
	void configurarHelp();
}
