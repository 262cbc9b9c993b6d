package serpro.ppgd.gui;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import serpro.ppgd.infraestrutura.PlataformaPPGD;

/**
 * Janela de espera ("Verificando atualização..."), exibida enquanto o programa trabalha e
 * fechada por finaliza. Pode ser aberta e fechada de qualquer linha de execução.
 */
public class DialogoOcupado {

	/**
	 * Fixed at construction; the label is built once, when the dialog is shown.
	 */
	private final String mensagem;
	// Só usados na linha de execução do Swing
	private JDialog dialogo;
	/**
	 * Set by finaliza even before the dialog exists. A finaliza queued ahead of the deferred exibe
	 * then stops the dialog from ever appearing.
	 */
	private boolean finalizado;

	private DialogoOcupado(String mensagem) {
		this.mensagem = mensagem;
	}

	/** Exibe a janela com a mensagem e devolve a referência para fechá-la depois. */
	public static DialogoOcupado exibeDialogo(String mensagem) {
		final DialogoOcupado ocupado = new DialogoOcupado(mensagem);
		// Sempre adiado: a janela é modal e não pode prender quem a pediu.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				ocupado.exibe();
			}
		});
		return ocupado;
	}

	/** Fecha a janela (já, na linha do Swing); chamado antes dela aparecer, impede que apareça. */
	public void finaliza() {
		Runnable fechar = new Runnable() {
			public void run() {
				finalizado = true;
				if (dialogo != null) {
					dialogo.dispose();
				}
			}
		};
		// Na linha do Swing fecha já: a mensagem que vem em seguida não pode ficar presa a ela
		if (SwingUtilities.isEventDispatchThread()) {
			fechar.run();
		} else {
			SwingUtilities.invokeLater(fechar);
		}
	}

	private void exibe() {
		// Covers finaliza called on the Swing thread before this queued task ran.
		if (finalizado) {
			return;
		}
		dialogo = new JDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal(), "Aguarde", true);
		// The user cannot close it; only finaliza does.
		dialogo.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		JProgressBar barra = new JProgressBar();
		barra.setIndeterminate(true);
		JPanel painel = new JPanel(new BorderLayout(0, 10));
		painel.setBorder(BorderFactory.createEmptyBorder(15, 20, 15, 20));
		painel.add(new JLabel(mensagem), BorderLayout.CENTER);
		painel.add(barra, BorderLayout.SOUTH);
		dialogo.setContentPane(painel);
		dialogo.pack();
		dialogo.setLocationRelativeTo(dialogo.getOwner());
		// Modal: blocks here until dispose. Swing keeps dispatching events meanwhile, so a queued
		// finaliza still runs and closes it.
		dialogo.setVisible(true);
	}
}
