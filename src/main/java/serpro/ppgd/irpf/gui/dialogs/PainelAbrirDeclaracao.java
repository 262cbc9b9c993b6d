/*
 * Builds the open-declaration dialog around a single-selection TabelaContribuintes whose sorter
 * uses DeclaracaoRowComparator on columns 1 to 4. The Abrir button, the mouse listener and the
 * selection listener all act on the same table. getDeclaracaoSelecionada maps the selected view
 * row to an identifier, and abreDeclaracaoSelecionada closes the dialog before opening that
 * declaration asynchronously.
 */
package serpro.ppgd.irpf.gui.dialogs;

import classes.Alertas;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableRowSorter;

import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.TabelaContribuintes;
import serpro.ppgd.persistenciagenerica.HashInvalidoException;

/**
 * Diálogo Abrir Declaração: lista as declarações gravadas; Abrir (ou duplo clique) abre a
 * escolhida, que passa a ser a declaração da janela principal.
 */
public class PainelAbrirDeclaracao extends JPanel {

	private static final long serialVersionUID = 1L;

	/** A tabela das declarações (os ouvintes a chamam por tabela, o comparador por tabelaDeclaracoes). */
	final TabelaContribuintes tabela = new TabelaContribuintes();
	/**
	 * Same instance as tabela, not a second table.
	 */
	final TabelaContribuintes tabelaDeclaracoes = tabela;
	final JButton botaoAbrir = new JButton("Abrir");
	final JButton botaoCancelar = new JButton("Cancelar");

	public PainelAbrirDeclaracao() {
		super(new BorderLayout(0, 8));
		setBackground(new Color(241, 245, 249));
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		JLabel instrucao = new JLabel("Selecione a declaração que deseja abrir:");
		instrucao.setFont(FontesUtil.FONTE_NORMAL);

		tabela.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Assumes the table already installs a TableRowSorter, or this cast or the loop fails.
		// Column 0 keeps its default comparator.
		TableRowSorter<?> ordenador = (TableRowSorter<?>) tabela.getRowSorter();
		for (int coluna = 1; coluna <= 4; coluna++) {
			ordenador.setComparator(coluna, new DeclaracaoRowComparator(this));
		}
		tabela.adicionaListenerSelecao(new OuvinteSelecaoAbrirDeclaracao(this));
		tabela.addMouseListener(new CliqueAbrirDeclaracao(this));
		JScrollPane rolagem = new JScrollPane(tabela);
		rolagem.setPreferredSize(new Dimension(640, 240));

		// The first-row selection at the end of the constructor happens after the selection
		// listener is attached, so that listener sees it.
		botaoAbrir.setEnabled(false);
		botaoAbrir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				abreDeclaracaoSelecionada(e);
			}
		});
		botaoCancelar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Alertas.fecharDialogo(PainelAbrirDeclaracao.this);
			}
		});
		JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 0));
		botoes.setOpaque(false);
		botoes.add(botaoAbrir);
		botoes.add(botaoCancelar);

		add(instrucao, BorderLayout.NORTH);
		add(rolagem, BorderLayout.CENTER);
		add(botoes, BorderLayout.SOUTH);
		// Guarded because setRowSelectionInterval(0, 0) throws on a table with no rows.
		if (tabela.getRowCount() > 0) {
			tabela.setRowSelectionInterval(0, 0);
		}
	}

	/** A declaração selecionada, ou null. */
	IdentificadorDeclaracao getDeclaracaoSelecionada() {
		int linha = tabela.getSelectedRow();
		// The view row is converted because sorting may reorder rows. After a sort, view row 0 can
		// be model row 3.
		return linha < 0 ? null : tabela.getIdentificador(tabela.convertRowIndexToModel(linha));
	}

	/** Fecha o diálogo e abre a declaração selecionada. */
	void abreDeclaracaoSelecionada(ActionEvent evento) {
		IdentificadorDeclaracao id = getDeclaracaoSelecionada();
		// With no selection the method returns and the dialog stays open.
		if (id == null) {
			return;
		}
		// The dialog is closed first, so it is gone even when opening throws
		// HashInvalidoException, which goes to tratarErro.
		Alertas.fecharDialogo(this);
		try {
			AppWindowController.abreDeclaracaoAsync(id, true);
		} catch (HashInvalidoException erro) {
			AppWindowController.tratarErro(erro);
		}
	}
}
