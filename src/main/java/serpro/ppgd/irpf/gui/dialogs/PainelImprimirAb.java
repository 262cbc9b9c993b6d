package serpro.ppgd.irpf.gui.dialogs;

import java.awt.Color;
import java.awt.Component;
import java.util.Arrays;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;

/**
 * Base dos diálogos de impressão que escolhem linhas de uma tabela (declarações ou recibos) e a
 * saída: visualizar, gerar PDF ou imprimir, com Ok, Cancelar e Ajuda à direita, como os demais
 * painéis de impressão. No modo de salvar a opção Imprimir some e Gerar PDF vem marcada.
 */
abstract class PainelImprimirAb<T extends JTable> extends JPanel {

	private static final long serialVersionUID = 1L;

	static final Color COR_FUNDO = new Color(241, 245, 249);
	static final Color COR_TEXTO = new Color(0, 74, 106);

	boolean cancelado = false;
	final T tabela;
	final JLabel rotuloInstrucao = new JLabel();
	final JButton botaoOk = new JButton("Ok");
	final JButton botaoCancelar = new JButton("Cancelar");
	final JButton botaoAjuda = new JButton("Ajuda");
	/** Os botões acrescentados pela subclasse, abaixo do Ajuda. */
	final JButton[] botoesExtras;
	private final JRadioButton radioVisualizar = new JRadioButton("Visualizar");
	private final JRadioButton radioGerarPdf = new JRadioButton("Gerar imagem PDF");
	private final JRadioButton radioImprimir = new JRadioButton("Imprimir");
	private final JScrollPane rolagem = new JScrollPane();
	private final JPanel painelOpcoes = new JPanel();

	/**
	 * @param tabela a tabela das linhas a escolher
	 * @param instrucao o texto acima da tabela
	 * @param ajuda o tópico da ajuda do painel e do botão Ajuda
	 * @param salvar true no modo de salvar (só visualizar ou gerar PDF)
	 * @param extras botões acrescentados abaixo do Ajuda
	 */
	PainelImprimirAb(T tabela, String instrucao, String ajuda, boolean salvar, JButton... extras) {
		this.tabela = tabela;
		this.botoesExtras = extras;
		setBackground(COR_FUNDO);
		rotuloInstrucao.setFont(FontesUtil.FONTE_NORMAL);
		rotuloInstrucao.setForeground(COR_TEXTO);
		rotuloInstrucao.setText(instrucao);
		rolagem.setViewportView(tabela);
		rolagem.getViewport().setBackground(Color.WHITE);

		JLabel rotuloOpcao = new JLabel("Selecione a opção desejada:");
		rotuloOpcao.setFont(FontesUtil.FONTE_NORMAL);
		rotuloOpcao.setForeground(COR_TEXTO);
		ButtonGroup grupo = new ButtonGroup();
		for (JRadioButton radio : new JRadioButton[] { radioVisualizar, radioGerarPdf, radioImprimir }) {
			radio.setBackground(COR_FUNDO);
			radio.setFont(FontesUtil.FONTE_NORMAL);
			grupo.add(radio);
		}
		// Visualizar is the default. In save mode it is replaced by Gerar PDF, because Imprimir is
		// hidden.
		radioVisualizar.setSelected(true);
		if (salvar) {
			radioImprimir.setVisible(false);
			radioGerarPdf.setSelected(true);
		}
		botaoOk.setMnemonic('O');
		// Ok stays disabled until the subclass's selection listener enables it.
		botaoOk.setEnabled(false);
		botaoCancelar.setMnemonic('C');
		botaoAjuda.setMnemonic('A');

		painelOpcoes.setBackground(COR_FUNDO);
		GroupLayout opcoes = new GroupLayout(painelOpcoes);
		painelOpcoes.setLayout(opcoes);
		GroupLayout.ParallelGroup colunas = opcoes.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(rotuloOpcao)
				.addComponent(radioVisualizar).addComponent(radioGerarPdf).addComponent(radioImprimir)
				.addComponent(botaoOk, GroupLayout.DEFAULT_SIZE, 110, Short.MAX_VALUE)
				.addComponent(botaoCancelar, GroupLayout.DEFAULT_SIZE, 110, Short.MAX_VALUE)
				.addComponent(botaoAjuda, GroupLayout.DEFAULT_SIZE, 110, Short.MAX_VALUE);
		GroupLayout.SequentialGroup linhas = opcoes.createSequentialGroup().addComponent(rotuloOpcao)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(radioVisualizar).addComponent(radioGerarPdf)
				.addComponent(radioImprimir).addGap(18).addComponent(botaoOk)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(botaoCancelar)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(botaoAjuda);
		// Each extra button is added below Ajuda in both groups, with the same sizing as the fixed
		// buttons.
		for (JButton extra : extras) {
			colunas.addComponent(extra, GroupLayout.DEFAULT_SIZE, 110, Short.MAX_VALUE);
			linhas.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(extra);
		}
		opcoes.setHorizontalGroup(colunas);
		opcoes.setVerticalGroup(linhas);
		// The array is padded with nulls to 3 + extras.length, and the extras are then copied from
		// index 3. With one extra, its length is 4. linkSize then gives every button the same
		// width.
		JButton[] botoes = Arrays.copyOf(new JButton[] { botaoOk, botaoCancelar, botaoAjuda }, 3 + extras.length);
		System.arraycopy(extras, 0, botoes, 3, extras.length);
		opcoes.linkSize(javax.swing.SwingConstants.HORIZONTAL, botoes);

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		layout.setAutoCreateContainerGaps(true);
		// The table is 600 wide by 260 tall by default and takes any extra space. The options
		// column keeps its preferred width.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(rotuloInstrucao)
				.addGroup(layout.createSequentialGroup().addComponent(rolagem, GroupLayout.DEFAULT_SIZE, 600, Short.MAX_VALUE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(painelOpcoes,
								GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));
		layout.setVerticalGroup(layout.createSequentialGroup().addComponent(rotuloInstrucao)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(rolagem, GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE).addComponent(painelOpcoes)));

		PlataformaPPGD.getPlataforma().setHelpID(this, ajuda);
		PlataformaPPGD.getPlataforma().setHelpID(botaoAjuda, ajuda);
	}

	/** A saída escolhida: 1 visualizar, 2 gerar PDF, 3 imprimir. */
	public final int getModoSaida() {
		// The codes match the modoSaida passed to the report builders. The last branch returns 0
		// when no option is selected.
		return radioVisualizar.isSelected() ? 1 : radioGerarPdf.isSelected() ? 2 : radioImprimir.isSelected() ? 3 : 0;
	}

	public final boolean isCancelado() {
		return cancelado;
	}

	/** As linhas selecionadas, em índices do modelo. */
	final int[] getLinhasSelecionadas() {
		// Selection indices are view indices. With a RowSorter they differ from the model rows
		// once the table is sorted, so each one is converted.
		int[] linhas = tabela.getSelectedRows();
		for (int i = 0; i < linhas.length; i++) {
			linhas[i] = tabela.convertRowIndexToModel(linhas[i]);
		}
		return linhas;
	}

	/** Esconde o diálogo do painel. */
	final void fecharDialogo() {
		// The dialog is only hidden, not disposed. If the panel is not inside a JDialog, nothing
		// happens.
		Component raiz = SwingUtilities.getRoot(this);
		if (raiz instanceof JDialog) {
			((JDialog) raiz).setVisible(false);
		}
	}

	/** Cancelar: marca o cancelamento e fecha. */
	final void cancelar() {
		// The flag is set before hiding, so a caller waiting on the modal dialog sees it once the
		// dialog returns.
		cancelado = true;
		fecharDialogo();
	}
}
