package serpro.ppgd.irpf.gui.componente;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

/**
 * Painel com uma imagem de fundo esticada ao seu tamanho; os componentes ficam por cima.
 */
public class JImagemPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private Image imagem;

	public void setImagem(Image imagem) {
		this.imagem = imagem;
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		// With no image, only the normal background is painted.
		if (imagem != null) {
			// Stretched to the panel's width and height without keeping proportions; the panel is
			// the image observer, so it repaints as the image loads.
			g.drawImage(imagem, 0, 0, getWidth(), getHeight(), this);
		}
	}
}
