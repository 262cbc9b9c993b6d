package serpro.ppgd.irpf.gui.declaracao.assistida;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.DefaultTableModel;

import classes.Alertas;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.HelpTopics;
import serpro.ppgd.irpf.gui.Navegador;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;

/**
 * Pré-visualização de um informe da declaração assistida, na janela principal: o que o informe
 * traz, numa tabela, com "Importar", que leva os dados à declaração e mostra a ficha que os
 * recebeu, e "Cancelar", que volta ao painel de antes sem mudar nada.
 */
public abstract class PainelPrevisualizadorDeclaracaoAssistida extends PainelDemonstrativoAb {

	private static final long serialVersionUID = 1L;

	/**
	 * Set when the preview is built, so it holds the panel that was on screen before it; cancelar
	 * goes back to it.
	 */
	private final Navegador painelAnterior = AppWindowController.getPainelAtual();
	protected final JTable tabela;
	protected final JButton botaoImportar = new JButton("Importar");
	protected final JButton botaoCancelar = new JButton("Cancelar");

	/**
	 * @param primeiraColunaValor as colunas desta em diante são valores, alinhados à direita
	 */
	protected PainelPrevisualizadorDeclaracaoAssistida(String orientacao, String[] colunas, List<Object[]> linhas, int primeiraColunaValor) {
		super();
		setLayout(new BorderLayout(0, 8));
		setBackground(new Color(241, 245, 249));
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		// Texto quebrado na largura do painel (as colunas só limitam a largura preferida).
		JTextArea texto = new JTextArea(orientacao, 2, 60);
		texto.setLineWrap(true);
		texto.setWrapStyleWord(true);
		texto.setEditable(false);
		texto.setFocusable(false);
		texto.setOpaque(false);
		texto.setFont(FontesUtil.FONTE_NORMAL);
		texto.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		add(texto, BorderLayout.NORTH);

		// Cells cannot be edited, so the preview cannot change what is imported.
		DefaultTableModel modelo = new DefaultTableModel(colunas, 0) {
			private static final long serialVersionUID = 1L;

			@Override
			public boolean isCellEditable(int linha, int coluna) {
				return false;
			}
		};
		for (Object[] linha : linhas) {
			modelo.addRow(linha);
		}
		tabela = new JTable(modelo);
		tabela.setFont(FontesUtil.FONTE_NORMAL);
		tabela.getTableHeader().setFont(FontesUtil.FONTE_TITULO_MENOR);
		javax.swing.table.DefaultTableCellRenderer direita = new javax.swing.table.DefaultTableCellRenderer();
		direita.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		// Every column from primeiraColunaValor to the last is right-aligned. If that index is the
		// column count or more, none is.
		for (int c = primeiraColunaValor; c < colunas.length; c++) {
			tabela.getColumnModel().getColumn(c).setCellRenderer(direita);
		}
		// The table asks for a 600 by 200 viewport, and the scroll pane handles anything larger.
		tabela.setPreferredScrollableViewportSize(new java.awt.Dimension(600, 200));
		JScrollPane rolagem = new JScrollPane(tabela);
		rolagem.getViewport().setBackground(Color.WHITE);
		rolagem.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));
		add(rolagem, BorderLayout.CENTER);

		JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 0));
		botoes.setOpaque(false);
		botoes.add(botaoImportar);
		botoes.add(botaoCancelar);
		add(botoes, BorderLayout.SOUTH);

		botaoImportar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				importar();
			}
		});
		botaoCancelar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancelar();
			}
		});
	}

	/** Leva o informe à declaração (o importador grava e mostra a ficha de destino). */
	protected abstract void importar();

	/** Volta ao painel que estava na janela antes da pré-visualização. */
	protected void cancelar() {
		// When no previous panel is known, or the previous one is this preview, the imports screen
		// is opened instead.
		if (painelAnterior != null && painelAnterior != this) {
			AppWindowController.trocaPainel(painelAnterior);
		} else {
			AppWindowController.abrePainel(HelpTopics.FICHA_IMPORTACOES);
		}
	}

	public JTable getTabelaInforme() {
		return tabela;
	}

	@Override
	public JComponent getComponentePadrao() {
		// Import is the component that gets focus first.
		return botaoImportar;
	}

	@Override
	public ImageIcon getIcone() {
		return Alertas.carregarIcone("/icones/png40px/MN_import.png");
	}

	@Override
	public boolean isPermiteVoltar() {
		return false;
	}
}
