package serpro.ppgd.irpf.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Aviso passageiro: uma pequena janela sem moldura no canto inferior direito da janela dona,
 * que some sozinha depois de alguns segundos.
 */
public final class Notificacao {

	private final Component dono;
	private final String mensagem;
	private final int segundos;

	private Notificacao(Component dono, String mensagem, int segundos) {
		this.dono = dono;
		this.mensagem = mensagem;
		this.segundos = segundos;
	}

	/** Prepara o aviso; exibir() o mostra. */
	public static Notificacao criar(Component dono, String mensagem, int segundos) {
		return new Notificacao(dono, mensagem, segundos);
	}

	/** Mostra o aviso e o fecha depois do tempo dado (ao menos um segundo). */
	public void exibir() {
		// A null owner, or one not yet inside a window, leaves the popup with no owner.
		Window janelaDona = dono == null ? null : (dono instanceof Window ? (Window) dono : SwingUtilities.getWindowAncestor(dono));
		final JWindow janela = new JWindow(janelaDona);
		JLabel texto = new JLabel(mensagem);
		texto.setOpaque(true);
		texto.setBackground(new Color(213, 238, 251));
		texto.setForeground(new Color(0, 74, 106));
		texto.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(new Color(0, 74, 106)),
				BorderFactory.createEmptyBorder(8, 12, 8, 12)));
		janela.getContentPane().add(texto, BorderLayout.CENTER);
		janela.pack();
		// isShowing is required because getLocationOnScreen throws IllegalComponentStateException
		// on a window that is not on screen.
		if (janelaDona != null && janelaDona.isShowing()) {
			Point p = janelaDona.getLocationOnScreen();
			// Owner at (100, 50), 1100x720, with a 200x40 popup: x = 100 + 1100 - 200 - 20 = 980
			// and y = 50 + 720 - 40 - 20 = 710.
			janela.setLocation(p.x + janelaDona.getWidth() - janela.getWidth() - 20,
					p.y + janelaDona.getHeight() - janela.getHeight() - 20);
		} else {
			janela.setLocationRelativeTo(null);
		}
		janela.setVisible(true);
		// A value of zero or less still shows the popup for 1 second; the Timer works in
		// milliseconds.
		Timer fechar = new Timer(Math.max(segundos, 1) * 1000, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				janela.dispose();
			}
		});
		// Fires once only; repeating would keep disposing the same window.
		fechar.setRepeats(false);
		fechar.start();
	}
}
