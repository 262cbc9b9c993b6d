/*
 * Fills the whole panel with a vertical gradient, from corInicial at the top edge to corFinal at
 * the bottom edge, and repaints whenever either color is set.
 */
package serpro.ppgd.irpf.gui.componente;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

/**
 * Painel pintado com um degradê vertical da cor inicial (no alto) à cor final (embaixo).
 */
public class JDegradePanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private Color corInicial = Color.WHITE;
	private Color corFinal = Color.WHITE;

	public void setCorInicial(Color corInicial) {
		this.corInicial = corInicial;
		repaint();
	}

	public void setCorFinal(Color corFinal) {
		this.corFinal = corFinal;
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		// Painting goes to a copy of the graphics context, so the paint set here does not stay on
		// the context used for borders and children; dispose releases the copy.
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setPaint(new GradientPaint(0, 0, corInicial, 0, getHeight(), corFinal));
		g2.fillRect(0, 0, getWidth(), getHeight());
		g2.dispose();
	}
}
