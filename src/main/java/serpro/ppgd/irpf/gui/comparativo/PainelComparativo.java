/*
 * Shows a read-only table with a label column and one column each for Completa and Simplificada,
 * plus a conclusion label, all filled by atualizar, which the constructor calls once after
 * building the components. atualizar recalculates the open declaration through
 * ApuracaoImposto.calcular, adds six rows of formatted values from the two models and compares the
 * net balance of each option through saldo. getValor and getConclusao read back what is shown. The
 * Fechar button closes the enclosing dialog through Alertas.
 */
package serpro.ppgd.irpf.gui.comparativo;

import classes.Alertas;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.resumo.ApuracaoImposto;
import serpro.ppgd.irpf.resumo.Modelo;
import serpro.ppgd.irpf.resumo.ModeloCompleta;
import serpro.ppgd.irpf.resumo.ModeloSimplificada;
import serpro.ppgd.negocio.Valor;

/**
 * Comparativo das duas opções de tributação da declaração aberta: lado a lado, o cálculo com as
 * deduções legais (Completa) e com o desconto simplificado (Simplificada), e qual das duas
 * resulta em menos imposto a pagar (ou mais a restituir).
 */
public class PainelComparativo extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Row i is labelled LINHAS[i] and filled from valores[i] in atualizar, so both must keep the
	 * same order and the same six entries.
	 */
	static final String[] LINHAS = { "Total dos rendimentos tributáveis", "Deduções legais / Desconto simplificado",
			"Base de cálculo do imposto", "Imposto devido", "Saldo de imposto a pagar", "Imposto a restituir" };

	/**
	 * Starts with no rows; atualizar clears and refills it each time. Every cell reports not
	 * editable, so the table only displays.
	 */
	private final DefaultTableModel modelo = new DefaultTableModel(new String[] { "", "Completa", "Simplificada" }, 0) {
		private static final long serialVersionUID = 1L;

		@Override
		public boolean isCellEditable(int linha, int coluna) {
			return false;
		}
	};
	private final JLabel rotuloConclusao = new JLabel(" ");

	public PainelComparativo() {
		super(new BorderLayout(0, 10));
		setBackground(new Color(241, 245, 249));
		setBorder(BorderFactory.createEmptyBorder(10, 12, 10, 12));
		JTable tabela = new JTable(modelo);
		tabela.setRowHeight(22);
		tabela.getTableHeader().setReorderingAllowed(false);
		tabela.getColumnModel().getColumn(0).setPreferredWidth(260);
		DefaultTableCellRenderer direita = new DefaultTableCellRenderer();
		direita.setHorizontalAlignment(SwingConstants.RIGHT);
		tabela.getColumnModel().getColumn(1).setCellRenderer(direita);
		tabela.getColumnModel().getColumn(2).setCellRenderer(direita);
		JScrollPane rolagem = new JScrollPane(tabela);
		// The height fits the six LINHAS at the 22-pixel row height set above, plus 26 pixels.
		rolagem.setPreferredSize(new Dimension(540, 6 * 22 + 26));
		rotuloConclusao.setFont(FontesUtil.FONTE_TITULO_NORMAL);
		rotuloConclusao.setForeground(new Color(0, 74, 106));
		JButton botaoFechar = new JButton("Fechar");
		botaoFechar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Alertas.fecharDialogo(PainelComparativo.this);
			}
		});
		JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		botoes.setOpaque(false);
		botoes.add(botaoFechar);
		JPanel rodape = new JPanel(new BorderLayout(0, 8));
		rodape.setOpaque(false);
		rodape.add(rotuloConclusao, BorderLayout.NORTH);
		rodape.add(botoes, BorderLayout.SOUTH);
		add(new JLabel("Cálculo do imposto nas duas opções de tributação:"), BorderLayout.NORTH);
		add(rolagem, BorderLayout.CENTER);
		add(rodape, BorderLayout.SOUTH);
		// The table is filled here once; later changes to the declaration show only after another
		// call to atualizar.
		atualizar();
	}

	/** Refaz o cálculo da declaração aberta e preenche o comparativo. */
	public void atualizar() {
		// Clearing first keeps repeated calls from piling up rows, and with no declaration open
		// the table stays empty.
		modelo.setRowCount(0);
		DeclaracaoIRPF dec = AppWindowController.getDeclaracaoAtual();
		if (dec == null) {
			rotuloConclusao.setText("Nenhuma declaração aberta.");
			return;
		}
		// The recalculation has to come before reading the models, or the values shown would not
		// reflect the current data.
		ApuracaoImposto.calcular(dec);
		ModeloCompleta c = dec.getModeloCompleta();
		ModeloSimplificada s = dec.getModeloSimplificada();
		// The second row pairs total deductions for Completa with the simplified discount for
		// Simplificada.
		Valor[][] valores = { { c.recuperarTotalRendimentosTributaveis(), s.recuperarTotalRendimentosTributaveis() },
				{ c.getTotalDeducoes(), s.getDescontoSimplificado() }, { c.getBaseCalculo(), s.getBaseCalculo() },
				{ c.getImpostoDevidoII(), s.getImpostoDevidoII() }, { c.getSaldoImpostoPagar(), s.getSaldoImpostoPagar() },
				{ c.getImpostoRestituir(), s.getImpostoRestituir() } };
		for (int i = 0; i < LINHAS.length; i++) {
			modelo.addRow(new Object[] { LINHAS[i], valores[i][0].formatado(), valores[i][1].formatado() });
		}
		// The lower balance wins: if Completa leaves 100 to pay and nothing to refund, its saldo
		// is 100; if Simplificada refunds 50, its saldo is -50, the comparison is positive and
		// Simplificada is named.
		int comparacao = saldo(c).compareTo(saldo(s));
		if (comparacao < 0) {
			rotuloConclusao.setText("A opção pelas deduções legais (Completa) é a mais vantajosa.");
		} else if (comparacao > 0) {
			rotuloConclusao.setText("A opção pelo desconto simplificado (Simplificada) é a mais vantajosa.");
		} else {
			rotuloConclusao.setText("As duas opções de tributação têm o mesmo resultado.");
		}
	}

	/** O saldo da opção: o imposto a pagar menos o imposto a restituir. */
	static BigDecimal saldo(Modelo m) {
		// Positive means tax to pay, negative means a refund, so a smaller result is better for
		// the taxpayer.
		return m.getSaldoImpostoPagar().getConteudo().subtract(m.getImpostoRestituir().getConteudo());
	}

	/** O texto exibido na linha e na coluna (1 Completa, 2 Simplificada) do comparativo. */
	public String getValor(int linha, int coluna) {
		// The cast holds because atualizar stores formatted text in columns 1 and 2 and the label
		// in column 0; linha runs from 0 to 5 in LINHAS order.
		return (String) modelo.getValueAt(linha, coluna);
	}

	/** A conclusão exibida abaixo do comparativo. */
	public String getConclusao() {
		return rotuloConclusao.getText();
	}
}
