package serpro.ppgd.irpf.gui.dialogs;

import classes.Alertas;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import serpro.ppgd.infraestrutura.util.FontesUtil;

/**
 * A ajuda de acessibilidade da ficha (F11): o texto que descreve a ficha para quem usa leitor de
 * tela, numa área só de leitura que recebe o foco, para o leitor começar por ele.
 */
public class PainelAjudaLeituraTela extends JPanel {

	/**
	 * Only one version of this panel exists, so the serial number is fixed at 1.
	 */
	private static final long serialVersionUID = 1L;

	private final JTextArea areaTexto;

	public PainelAjudaLeituraTela(String texto) {
		super(new BorderLayout(0, 8));
		setBackground(new Color(241, 245, 249));
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		areaTexto = new JTextArea(texto, 12, 50);
		areaTexto.setEditable(false);
		areaTexto.setLineWrap(true);
		areaTexto.setWrapStyleWord(true);
		areaTexto.setFont(FontesUtil.FONTE_NORMAL);
		// Puts the caret at the start, so the text is shown and read from its beginning.
		areaTexto.setCaretPosition(0);
		areaTexto.getAccessibleContext().setAccessibleName("Ajuda de acessibilidade");

		JButton botaoFechar = new JButton("Fechar");
		botaoFechar.setMnemonic('f');
		// Closes whatever dialog holds this panel, not just the panel.
		botaoFechar.addActionListener(e -> Alertas.fecharDialogo(this));
		JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		botoes.setOpaque(false);
		botoes.add(botaoFechar);

		add(new JScrollPane(areaTexto), BorderLayout.CENTER);
		add(botoes, BorderLayout.SOUTH);
	}

	@Override
	public void addNotify() {
		super.addNotify();
		// Focus can only be requested once the panel is in a displayable window. So the request
		// follows super.addNotify rather than sitting in the constructor.
		areaTexto.requestFocusInWindow();
	}
}
