package serpro.ppgd.irpf.gui;

import classes.AcaoAtivarRecuperacaoNomes;
import classes.AcaoNovidades;
import classes.AcaoSair;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import serpro.ppgd.cacheni.CacheNI;
import serpro.ppgd.infraestrutura.PlataformaPPGD;

/**
 * Início do programa: cria a janela principal, entrega-a à plataforma, exibe-a e mostra a tela
 * de boas-vindas, liga a recuperação de nomes como o usuário a deixou e mostra as novidades. Fechar a janela é o mesmo que Sair (com a confirmação).
 */
public final class IRPFPgd {

	private IRPFPgd() {
	}

	public static void main(String[] args) throws InterruptedException, InvocationTargetException {
		// Runs iniciar on the Swing thread and waits for it, so main returns only after the window
		// is built; an exception from iniciar comes back wrapped in InvocationTargetException.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				iniciar(true);
			}
		});
	}

	/**
	 * Monta a plataforma com a janela principal e mostra as boas-vindas; exibir diz se a janela
	 * aparece na tela. Deve correr na linha do Swing. Devolve a janela.
	 */
	public static MainWindow iniciar(boolean exibir) {
		final MainWindow janela = new MainWindow();
		PlataformaPPGD.getPlataforma().setJanelaPrincipal(janela);
		// The close button must not hide or dispose the window by itself: the listener below hands
		// it to AcaoSair, which may still cancel the exit after its confirmation.
		janela.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		janela.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				new AcaoSair().actionPerformed(new ActionEvent(janela, ActionEvent.ACTION_PERFORMED, "Sair"));
			}
		});
		// As abas das telas aparecem com a declaração aberta
		janela.getAbas().setVisible(false);
		// 1100x720, centred, is the restored size; a window that is shown opens maximized over it.
		janela.setSize(1100, 720);
		janela.setLocationRelativeTo(null);
		if (exibir) {
			janela.setExtendedState(Frame.MAXIMIZED_BOTH);
			janela.setVisible(true);
		}
		AppWindowController.inicializaBemVindos();
		// A recuperação de nomes: ligada na primeira vez; depois, como o usuário a deixou
		AcaoAtivarRecuperacaoNomes.initializeCache();
		CacheNI.getInstancia().setLigado(AppWindowController.getPreferencias().getBoolean("CacheNILigado", false));
		// As novidades, depois da janela, a menos que o usuário tenha pedido para não as ver mais
		if (exibir && !AppWindowController.getPreferencias().getBoolean(AppWindowController.chaveNaoExibirNovidades, false)) {
			// Queued with invokeLater so the news dialog opens after iniciar has returned and the
			// window is already on screen.
			SwingUtilities.invokeLater(() -> new AcaoNovidades().actionPerformed(new ActionEvent(janela, ActionEvent.ACTION_PERFORMED, "Novidades")));
		}
		return janela;
	}
}
