/*
 * Shows a PensaoAlimenticiaQuadroAuxiliar as a SummaryTable of alimentando and value columns, the
 * value column carrying the quadro's total. Novo and Editar open
 * PainelEdicaoItemQuadroPensaoAlimenticia in a dialog; Excluir removes the selected item after
 * confirmation. Each action then calls fireTableDataChanged on the shared model. An observer on
 * the quadro also refreshes the table on any insertion or removal, including ones made outside
 * this panel. The selected row is turned into a model index through the row sorter before the item
 * is fetched.
 */
package serpro.ppgd.irpf.gui.rendacm;

import classes.Alertas;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.TableRowSorter;

import serpro.ppgd.irpf.ItemQuadroPensaoAlimenticia;
import serpro.ppgd.irpf.gui.ModeloTabelaColunas;
import serpro.ppgd.irpf.gui.ModeloTabelaColunas.Coluna;
import serpro.ppgd.irpf.gui.PainelEdicaoItemQuadroPensaoAlimenticia;
import serpro.ppgd.irpf.gui.SummaryTable;
import serpro.ppgd.irpf.rendacm.PensaoAlimenticiaQuadroAuxiliar;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Observador;

/**
 * Quadro da pensão alimentícia de um rendimento recebido acumuladamente: a tabela dos
 * alimentandos com o valor pago a cada um e o total (que é a pensão do rendimento), e os botões
 * que incluem, alteram e excluem linhas pelo diálogo PainelEdicaoItemQuadroPensaoAlimenticia.
 */
public class PainelQuadroPensaoAlimenticiaRRA extends JPanel {

	private static final long serialVersionUID = 1L;

	private final PensaoAlimenticiaQuadroAuxiliar quadro;
	private final ModeloTabelaColunas modelo;
	private final SummaryTable tabela;

	public PainelQuadroPensaoAlimenticiaRRA(PensaoAlimenticiaQuadroAuxiliar quadro) {
		super(new BorderLayout(0, 4));
		this.quadro = quadro;
		setOpaque(false);
		setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)),
				"Pensão Alimentícia - Alimentandos"));
		// The third Coluna argument is the column's total; only the value column gets one, from
		// quadro.getTotal().
		modelo = new ModeloTabelaColunas(quadro, Arrays.asList(
				new Coluna("Alimentando", (ItemQuadroPensaoAlimenticia i) -> i.getAlimentando(), null),
				new Coluna("Valor (R$)", (ItemQuadroPensaoAlimenticia i) -> i.getValor(), quadro.getTotal())));
		tabela = new SummaryTable(modelo, 0, new Integer[] { 0 });
		// A tabela acompanha as inclusões e exclusões do quadro, feitas pelo diálogo ou não
		quadro.addObservador(new Observador() {
			@Override
			public void notifica(Object origem, String evento, Object antigo, Object novo) {
				// Only insertion and removal events refresh the table; a change to an existing
				// item's fields does not reach this observer, which is why editar refreshes the
				// model itself after the dialog.
				if (Colecao.OBJETO_INSERIDO.equals(evento) || Colecao.OBJETO_REMOVIDO.equals(evento)) {
					modelo.fireTableDataChanged();
				}
			}
		});
		// The table's header titles are copied from the model, so they match the two Coluna
		// titles.
		tabela.titulosColunas = modelo.getTitulos();
		tabela.getColumnModel().getColumn(0).setMaxWidth(45);
		tabela.setRowHeight(24);
		JScrollPane rolagem = new JScrollPane(tabela);
		rolagem.setPreferredSize(new java.awt.Dimension(400, 110));
		add(rolagem, BorderLayout.CENTER);

		JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 0));
		botoes.setOpaque(false);
		JButton novo = new JButton("Novo");
		JButton editar = new JButton("Editar");
		JButton excluir = new JButton("Excluir");
		novo.addActionListener(e -> incluir());
		editar.addActionListener(e -> editar());
		excluir.addActionListener(e -> excluir());
		// The buttons are added Editar, Novo, Excluir, so that is their left-to-right order, not
		// the order they were created in.
		botoes.add(editar);
		botoes.add(novo);
		botoes.add(excluir);
		add(botoes, BorderLayout.SOUTH);
	}

	public SummaryTable getTabela() {
		return tabela;
	}

	/** O diálogo de um alimentando novo (fora do quadro até o OK). */
	public PainelEdicaoItemQuadroPensaoAlimenticia criarPainelNovo() {
		return new PainelEdicaoItemQuadroPensaoAlimenticia(quadro, new ItemQuadroPensaoAlimenticia(), false);
	}

	private void incluir() {
		// The refresh after the dialog shows whatever the dialog changed; if nothing was confirmed
		// it merely repaints the same rows.
		Alertas.exibirDialogo(criarPainelNovo(), true, "Pensão Alimentícia", false);
		modelo.fireTableDataChanged();
	}

	private ItemQuadroPensaoAlimenticia selecionado() {
		// getSelectedRow gives -1 when no row is selected, and editar and excluir then show an
		// error instead of acting.
		int linha = tabela.getSelectedRow();
		if (linha < 0) {
			return null;
		}
		// The view row must be converted because the sorter can reorder rows: with the table
		// sorted so that view row 0 shows model row 2, skipping the conversion would edit or
		// delete the wrong alimentando. The cast requires the table's sorter to be a
		// TableRowSorter.
		return (ItemQuadroPensaoAlimenticia) modelo
				.getObjetoNegocio(((TableRowSorter<?>) tabela.getRowSorter()).convertRowIndexToModel(linha));
	}

	private void editar() {
		ItemQuadroPensaoAlimenticia item = selecionado();
		if (item == null) {
			Alertas.exibirErro("ErroSelecioneItem");
			return;
		}
		// The existing item is passed with true, where criarPainelNovo passes a fresh item with
		// false.
		Alertas.exibirDialogo(new PainelEdicaoItemQuadroPensaoAlimenticia(quadro, item, true), true, "Pensão Alimentícia", false);
		modelo.fireTableDataChanged();
	}

	private void excluir() {
		ItemQuadroPensaoAlimenticia item = selecionado();
		if (item == null) {
			Alertas.exibirErro("ErroSelecioneItem");
			return;
		}
		// The item is removed only when the user confirms; the removal also fires the observer, so
		// the table is refreshed a second time just below.
		if (Alertas.confirmar("ConfirmaExcluirItens1", new String[] { "alimentando(s)" })) {
			quadro.remove(item);
			modelo.fireTableDataChanged();
		}
	}
}
