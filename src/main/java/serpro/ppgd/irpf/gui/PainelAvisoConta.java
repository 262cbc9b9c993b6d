package serpro.ppgd.irpf.gui;

import java.awt.FlowLayout;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Aviso junto ao campo da conta bancária: um ícone de informação cuja dica é a mensagem
 * (formato da conta do banco escolhido).
 */
public class PainelAvisoConta extends JPanel {

	private static final long serialVersionUID = 1L;

	private final JLabel rotulo = new JLabel();
	private String mensagem;

	public PainelAvisoConta(String mensagem) {
		super(new FlowLayout(FlowLayout.LEFT, 0, 0));
		setOpaque(false);
		// If the icon resource is not found, the label shows "(i)" instead, so the tooltip still
		// has something to hover over.
		URL icone = getClass().getResource("/icones/png10px/info.png");
		if (icone != null) {
			rotulo.setIcon(new ImageIcon(icone));
		} else {
			rotulo.setText("(i)");
		}
		add(rotulo);
		setMensagem(mensagem);
	}

	public String getMensagem() {
		return mensagem;
	}

	public void setMensagem(String mensagem) {
		this.mensagem = mensagem;
		// The message appears only as the label's tooltip, not as visible text.
		rotulo.setToolTipText(mensagem);
	}

	/** O mesmo que setMensagem. */
	public void definirMensagem(String mensagem) {
		setMensagem(mensagem);
	}
}
