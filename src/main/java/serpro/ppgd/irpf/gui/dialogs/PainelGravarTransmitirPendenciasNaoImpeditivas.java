/*
 * Shows the declaration's non-blocking warnings as a read-only, word-wrapped list with three
 * buttons below it. Each button's listener calls one of the acao methods, and that method passes
 * its constant to escolher. escolher records the choice in opcao and then closes the dialog.
 * Callers read getOpcao after the dialog is gone.
 */
package serpro.ppgd.irpf.gui.dialogs;

import classes.Alertas;
import classes.TransmissaoDeclaracao;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.negocio.Pendencia;

/**
 * Os avisos da declaração (pendências que não impedem a entrega), mostrados antes de gravá-la ou
 * transmiti-la: o usuário escolhe gravar para entregar depois, transmitir agora ou cancelar.
 */
public class PainelGravarTransmitirPendenciasNaoImpeditivas extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Values that getOpcao returns. CANCELAR is zero, so it matches the field's starting value.
	 */
	public static final int CANCELAR = 0;
	public static final int GRAVAR = 1;
	public static final int TRANSMITIR = 2;

	/**
	 * Only escolher writes this field. If the dialog is dismissed without a button press, it keeps
	 * CANCELAR.
	 */
	private int opcao = CANCELAR;

	private final JButton botaoGravar = new JButton("Gravar");
	private final JButton botaoTransmitir = new JButton("Transmitir");
	private final JButton botaoCancelar = new JButton("Cancelar");

	public PainelGravarTransmitirPendenciasNaoImpeditivas(List<Pendencia> avisos) {
		// The vertical gap of 10 separates the label, the list and the button row in
		// BorderLayout's north, center and south areas.
		super(new BorderLayout(0, 10));
		setBackground(new Color(241, 245, 249));
		setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));

		JLabel texto = new JLabel("<html>A declaração tem os avisos abaixo, que não impedem a entrega.<br>"
				+ "Grave a declaração para transmiti-la depois, transmita-a agora ou cancele para corrigi-la.</html>");
		texto.setFont(FontesUtil.FONTE_NORMAL);
		texto.setForeground(FontesUtil.COR_TEXTO_NORMAL);

		// TransmissaoDeclaracao.listar turns the warnings into the text. The 10 rows by 50 columns
		// only set the preferred size, and the JScrollPane added later scrolls longer lists.
		JTextArea lista = new JTextArea(TransmissaoDeclaracao.listar(avisos), 10, 50);
		lista.setEditable(false);
		lista.setLineWrap(true);
		lista.setWrapStyleWord(true);
		lista.setFont(FontesUtil.FONTE_NORMAL);

		botaoGravar.setMnemonic('g');
		botaoGravar.addActionListener(new AcaoPendenciasGravar(this));
		botaoTransmitir.setMnemonic('t');
		botaoTransmitir.addActionListener(new AcaoPendenciasTransmitir(this));
		botaoCancelar.setMnemonic('c');
		botaoCancelar.addActionListener(new AcaoPendenciasCancelar(this));

		JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		botoes.setOpaque(false);
		botoes.add(botaoGravar);
		botoes.add(botaoTransmitir);
		botoes.add(botaoCancelar);

		add(texto, BorderLayout.NORTH);
		add(new JScrollPane(lista), BorderLayout.CENTER);
		add(botoes, BorderLayout.SOUTH);
	}

	/** A escolha do usuário: GRAVAR, TRANSMITIR ou CANCELAR (também ao fechar a janela). */
	public int getOpcao() {
		return opcao;
	}

	final void acaoGravar(ActionEvent e) {
		escolher(GRAVAR);
	}

	final void acaoTransmitir(ActionEvent e) {
		escolher(TRANSMITIR);
	}

	final void acaoCancelar(ActionEvent e) {
		escolher(CANCELAR);
	}

	/**
	 * The choice is stored before the dialog closes, so getOpcao already has the value when the
	 * dialog goes away.
	 */
	private void escolher(int escolhida) {
		opcao = escolhida;
		Alertas.fecharDialogo(this);
	}
}
