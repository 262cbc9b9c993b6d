package classes;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * O andamento de um trabalho em etapas (importação, gravação de cópias). A janela só aparece se
 * o trabalho demorar: na primeira atualização feita depois do tempo de espera, enquanto o total
 * não foi alcançado; alcançado o total, ela se fecha.
 */
public class Progresso {

	private final Component pai;
	private final int total;
	private final boolean indeterminado;
	private final long espera;
	private final long inicio;
	private String mensagem;
	private int atual;

	// Só usados na linha do Swing
	private JDialog janela;
	private JLabel rotulo;
	private JProgressBar barra;

	Progresso(Component pai, int total, boolean indeterminado, int esperaMs, String mensagem) {
		this.pai = pai;
		this.total = total;
		this.indeterminado = indeterminado;
		this.espera = esperaMs;
		this.mensagem = mensagem;
		// The wait is counted from creation, not from the first update.
		this.inicio = System.currentTimeMillis();
	}

	/** Passa à etapa atual (de 1 ao total) com o texto dado. */
	public void atualizar(String mensagem, int atual) {
		this.mensagem = mensagem;
		this.atual = atual;
		mostrar();
	}

	public void atualiza(String mensagem, int atual) {
		atualizar(mensagem, atual);
	}

	public void setMensagem(String mensagem) {
		this.mensagem = mensagem;
		mostrar();
	}

	public void defineMensagem(String mensagem) {
		setMensagem(mensagem);
	}

	boolean isConcluido() {
		// A total of 0 or less counts as done from the start, so the window never opens.
		return atual >= total;
	}

	/** A janela aparece depois da espera e só enquanto falta alguma etapa. */
	boolean deveExibir(long agora) {
		return !isConcluido() && agora - inicio >= espera;
	}

	private void mostrar() {
		final boolean concluido = isConcluido();
		// Without a display no window is ever created, but the closing branch below still runs.
		final boolean exibir = deveExibir(System.currentTimeMillis()) && !GraphicsEnvironment.isHeadless();
		// Copied into final locals before posting to the Swing thread. The queued update then
		// shows this call's state even if a later call changes the fields first.
		final String texto = mensagem;
		final int valor = atual;
		Runnable atualizacao = () -> {
			// Once done the window is closed and not recreated, because deveExibir stays false.
			if (concluido) {
				if (janela != null) {
					janela.dispose();
					janela = null;
				}
				return;
			}
			// Too early and no window yet: nothing to show.
			if (janela == null && !exibir) {
				return;
			}
			if (janela == null) {
				criarJanela();
			}
			rotulo.setText(texto);
			barra.setValue(valor);
			// Na linha do Swing o trabalho prende a fila de eventos: a janela é pintada já
			((JComponent) janela.getContentPane()).paintImmediately(janela.getContentPane().getBounds());
		};
		if (SwingUtilities.isEventDispatchThread()) {
			atualizacao.run();
		} else {
			SwingUtilities.invokeLater(atualizacao);
		}
	}

	private void criarJanela() {
		// The owner is pai itself when it is a window, otherwise its enclosing window. A null pai
		// gives a dialog with no owner.
		Window dono = pai == null ? null : (pai instanceof Window ? (Window) pai : SwingUtilities.getWindowAncestor(pai));
		janela = new JDialog(dono, "Aguarde");
		// The close button does nothing: the window only closes when the total is reached.
		janela.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		rotulo = new JLabel(mensagem);
		// At least 1, so a total of 0 does not build a bar with an empty range.
		barra = new JProgressBar(0, Math.max(total, 1));
		barra.setIndeterminate(indeterminado);
		barra.setStringPainted(!indeterminado);
		JPanel painel = new JPanel(new BorderLayout(0, 10));
		painel.setBorder(BorderFactory.createEmptyBorder(15, 20, 15, 20));
		painel.add(rotulo, BorderLayout.CENTER);
		painel.add(barra, BorderLayout.SOUTH);
		janela.setContentPane(painel);
		janela.setSize(360, 110);
		janela.setLocationRelativeTo(dono);
		janela.setVisible(true);
	}
}
