/*
 * Dialog panel where the user marks saved declarations to delete. The caller shows it and, once it
 * closes, reads isCancelado and then getDeclaracoesSelecionadas. Excluir is enabled only while the
 * table has at least one selected row. Only confirmarEscolha with a non-empty selection sets the
 * result to "not cancelled"; Cancelar and any other way of closing leave the initial values.
 */
package serpro.ppgd.irpf.gui.dialogs;

import classes.Alertas;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gui.TabelaContribuintes;

/**
 * Diálogo Excluir Declarações: o usuário marca na lista as declarações gravadas a excluir.
 * Excluir fecha o diálogo com a escolha (AcaoExcluirDeclaracao confirma e exclui); Cancelar fecha
 * sem escolha.
 */
public class PainelExcluirDeclaracao extends JPanel {

	private static final long serialVersionUID = 1L;

	final TabelaContribuintes tabela = new TabelaContribuintes();
	final JButton botaoExcluir = new JButton("Excluir");
	final JButton botaoCancelar = new JButton("Cancelar");
	/**
	 * Starts true, so closing the dialog any way other than a non-empty confirmation reports a
	 * cancellation.
	 */
	private boolean cancelado = true;
	/**
	 * Starts as an empty list, so a cancelled dialog yields an empty list rather than null.
	 */
	private List<IdentificadorDeclaracao> selecionadas = new ArrayList<IdentificadorDeclaracao>();

	public PainelExcluirDeclaracao() {
		super(new BorderLayout(0, 8));
		setBackground(new Color(241, 245, 249));
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		JLabel instrucao = new JLabel("Selecione as declarações que deseja excluir (Ctrl ou Shift para escolher várias):");
		instrucao.setFont(FontesUtil.FONTE_NORMAL);
		JScrollPane rolagem = new JScrollPane(tabela);
		rolagem.setPreferredSize(new Dimension(640, 240));
		// Disabled until a row is selected. The listener below re-evaluates this on every
		// selection change, e.g. 2 rows gives enabled and 0 rows gives disabled.
		botaoExcluir.setEnabled(false);
		tabela.adicionaListenerSelecao(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				botaoExcluir.setEnabled(tabela.getSelectedRowCount() > 0);
			}
		});
		botaoExcluir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				confirmarEscolha();
			}
		});
		botaoCancelar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Alertas.fecharDialogo(PainelExcluirDeclaracao.this);
			}
		});
		JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 0));
		botoes.setOpaque(false);
		botoes.add(botaoExcluir);
		botoes.add(botaoCancelar);
		add(instrucao, BorderLayout.NORTH);
		add(rolagem, BorderLayout.CENTER);
		add(botoes, BorderLayout.SOUTH);
	}

	/** Excluir: guarda as declarações escolhidas e fecha o diálogo. */
	void confirmarEscolha() {
		// The selection is captured before the dialog closes, so the caller sees what was marked
		// at the moment of the click.
		selecionadas = tabela.getSelecionadas();
		// An empty selection still counts as cancelled, so the caller needs only the flag to
		// decide whether to delete.
		cancelado = selecionadas.isEmpty();
		Alertas.fecharDialogo(this);
	}

	/** Se o diálogo foi fechado sem escolher declarações para excluir. */
	public boolean isCancelado() {
		return cancelado;
	}

	/** As declarações escolhidas para excluir. */
	public List<IdentificadorDeclaracao> getDeclaracoesSelecionadas() {
		// Returns the stored list itself, which is empty after a cancellation.
		return selecionadas;
	}
}
