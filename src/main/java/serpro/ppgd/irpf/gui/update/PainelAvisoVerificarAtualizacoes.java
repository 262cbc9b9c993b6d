/*
 * Shows an update notice as a title, a wrapped message and two buttons, defaulting to "Atualizar"
 * and "Agora não". Each button records the choice in confirmado and then closes the enclosing
 * dialog through Alertas.fecharDialogo. isConfirmado gives the last choice made, and it stays
 * false if no button was pressed.
 */
package serpro.ppgd.irpf.gui.update;

import classes.Alertas;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import serpro.ppgd.infraestrutura.util.FontesUtil;

/**
 * O aviso de nova versão do programa, com a pergunta se o usuário quer atualizar (ou abrir a
 * página da atualização manual). Fechar o aviso vale como não.
 */
public class PainelAvisoVerificarAtualizacoes extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts false, so closing the dialog without pressing a button reads as no.
	 */
	private boolean confirmado;
	private final JButton botaoSim;
	private final JButton botaoNao;

	public PainelAvisoVerificarAtualizacoes(String titulo, String mensagem) {
		this(titulo, mensagem, "Atualizar", "Agora não");
	}

	public PainelAvisoVerificarAtualizacoes(String titulo, String mensagem, String textoSim, String textoNao) {
		super(new BorderLayout(0, 12));
		setBackground(new Color(241, 245, 249));
		setBorder(BorderFactory.createEmptyBorder(15, 20, 12, 20));

		JLabel labelTitulo = new JLabel(titulo);
		labelTitulo.setFont(FontesUtil.FONTE_TITULO_NORMAL);
		labelTitulo.setForeground(new Color(0, 74, 106));
		// The fixed-width div makes the JLabel wrap long messages instead of widening the panel,
		// and any markup in the message is rendered as HTML.
		JLabel labelMensagem = new JLabel("<html><div style='width:380px'>" + mensagem + "</div></html>");
		labelMensagem.setFont(FontesUtil.FONTE_NORMAL);
		labelMensagem.setForeground(FontesUtil.COR_TEXTO_NORMAL);

		botaoSim = new JButton(textoSim);
		botaoSim.addActionListener(this::botaoSimActionPerformed);
		botaoNao = new JButton(textoNao);
		botaoNao.addActionListener(this::botaoNaoActionPerformed);
		JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		botoes.setOpaque(false);
		botoes.add(botaoSim);
		botoes.add(botaoNao);

		add(labelTitulo, BorderLayout.NORTH);
		add(labelMensagem, BorderLayout.CENTER);
		add(botoes, BorderLayout.SOUTH);
	}

	/** O usuário escolheu atualizar. */
	public boolean isConfirmado() {
		return confirmado;
	}

	/**
	 * The flag is set before the dialog closes, so it already holds the answer once closing
	 * returns control.
	 */
	void botaoSimActionPerformed(ActionEvent e) {
		confirmado = true;
		Alertas.fecharDialogo(this);
	}

	/**
	 * Sets false explicitly, so a panel reused after an earlier yes still reports the latest
	 * choice.
	 */
	void botaoNaoActionPerformed(ActionEvent e) {
		confirmado = false;
		Alertas.fecharDialogo(this);
	}
}
