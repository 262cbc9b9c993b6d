package serpro.ppgd.irpf.gui.dialogs;

import classes.AcaoFechar;
import classes.Alertas;
import classes.ExercicioUtil;
import classes.Mensagens;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.negocio.ConstantesGlobais;

/**
 * Pergunta, em diálogo, se a nova declaração deve importar dados (a versão sem assistente do
 * PainelSugereImportacaoNovo): Importar abre a escolha do que importar; Não Importar segue para
 * o formulário da nova declaração.
 */
public class PainelSugereImportacao extends JPanel {

	private static final long serialVersionUID = 1L;

	final JButton botaoPrincipal = new JButton("Importar");
	final JButton botaoSecundario = new JButton("Não Importar");

	public PainelSugereImportacao() {
		super(new BorderLayout(0, 10));
		setBackground(new Color(241, 245, 249));
		setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		// The arguments are the exercise, the previous exercise (getExercicio() minus 1) and the
		// exercise again. Their order must match the message's placeholders.
		JTextArea texto = new JTextArea(Mensagens.getMensagem("sugere_importacao_texto", new String[] { ConstantesGlobais.EXERCICIO,
				String.valueOf(ExercicioUtil.getExercicio() - 1), ConstantesGlobais.EXERCICIO }));
		texto.setFont(FontesUtil.FONTE_NORMAL);
		texto.setLineWrap(true);
		texto.setWrapStyleWord(true);
		texto.setEditable(false);
		texto.setOpaque(false);
		// The text area is not in a scroll pane, so wrapped text beyond this 420x80 area is not
		// shown.
		texto.setPreferredSize(new Dimension(420, 80));
		botaoPrincipal.addActionListener(new SugereImportacaoActionListener(this));
		botaoSecundario.addActionListener(new SugereImportacaoSecondaryActionListener(this));
		JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 0));
		botoes.setOpaque(false);
		botoes.add(botaoPrincipal);
		botoes.add(botaoSecundario);
		add(texto, BorderLayout.CENTER);
		add(botoes, BorderLayout.SOUTH);
	}

	/** Importar: fecha esta pergunta e abre a escolha do tipo de importação. */
	void botaoPrincipalActionPerformed(ActionEvent e) {
		// This question is closed before the import choice opens, so the two dialogs never show at
		// the same time.
		Alertas.fecharDialogo(this);
		Alertas.exibirPainel(new PainelEscolheTipoImportacao(), true, "Importar Dados", false);
	}

	/** Não importar: fecha esta pergunta e abre o formulário da nova declaração. */
	void botaoSecundarioActionPerformed(ActionEvent e) {
		Alertas.fecharDialogo(this);
		// This question is closed first, then the same event is passed to AcaoFechar.
		new AcaoFechar().actionPerformed(e);
	}
}
