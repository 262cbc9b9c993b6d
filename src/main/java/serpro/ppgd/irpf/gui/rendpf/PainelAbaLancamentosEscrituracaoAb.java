/*
 * A month tab of one person's bookkeeping, built from three parts: the month's value editors at
 * the top, a sortable table of the month's service entries (Conta) with a total row, and editors
 * for the selected entry with Novo and Excluir buttons. Selection changes call atualizar. It first
 * writes every editor into its Informacao, then moves the entry observer to the newly selected
 * Conta and rebinds the three entry editors to it. Novo and Excluir change the month's ContasMes,
 * fire a table data change and call atualizar, so the editors follow the new selection.
 * salvarAlteracoes writes the month editors and then the entry editors, and it returns true in
 * every case.
 */
package serpro.ppgd.irpf.gui.rendpf;

import classes.Alertas;
import classes.PainelAtualizavel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.TableRowSorter;

import serpro.ppgd.gui.xbeans.JEditCPF;
import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.irpf.gui.BaseTable;
import serpro.ppgd.irpf.gui.ModeloTabelaColunas;
import serpro.ppgd.irpf.gui.ModeloTabelaColunas.Coluna;
import serpro.ppgd.irpf.gui.Navegador;
import serpro.ppgd.irpf.gui.PainelAbaAb;
import serpro.ppgd.irpf.gui.PainelCamposEdicao;
import serpro.ppgd.irpf.gui.SummaryTable;
import serpro.ppgd.irpf.rendpf.Conta;
import serpro.ppgd.irpf.rendpf.ContasMes;
import serpro.ppgd.irpf.rendpf.MesRendPF;
import serpro.ppgd.irpf.rendpf.RendimentosPF;
import serpro.ppgd.negocio.Observador;

/**
 * Aba de um mês da escrituração: os valores do mês (o trabalho não assalariado é o total dos
 * lançamentos), a tabela dos lançamentos de trabalho não assalariado com o total, e os campos do
 * lançamento selecionado, com Novo e Excluir.
 */
public abstract class PainelAbaLancamentosEscrituracaoAb extends PainelAbaAb implements PainelAtualizavel {

	private static final long serialVersionUID = 1L;

	private final RendimentosPF rendimentos;
	private final int mes;
	/**
	 * The month's entries. The table model, Novo and Excluir all act on this one collection, so a
	 * change made through any of them shows up in the others.
	 */
	private final ContasMes contas;
	private final ModeloTabelaColunas modelo;
	private final SummaryTable tabela;
	/**
	 * Filled by mes() in the order of the constructor calls. Reordering those calls changes which
	 * editor getComponenteFoco returns.
	 */
	private final List<JEditCampo> editoresMes = new ArrayList<JEditCampo>();
	private final JEditCPF campoCpfTitularPagamento = new JEditCPF();
	private final JEditCPF campoCpfBeneficiario = new JEditCPF();
	private final JEditValor campoValor = new JEditValor();
	/** Refaz as linhas e o total da tabela quando muda o lançamento editado. */
	private final transient Observador observadorConta = new Observador() {
		@Override
		public void notifica(Object origem, String evento, Object antigo, Object novo) {
			modelo.fireTableRowsUpdated(0, modelo.getRowCount() - 1);
		}
	};
	/**
	 * The Conta that currently carries observadorConta. It is kept so the observer can be detached
	 * before attaching it to another entry; otherwise edits to a deselected entry would go on
	 * refreshing the table.
	 */
	private transient Conta contaEditada;

	protected PainelAbaLancamentosEscrituracaoAb(Navegador navegador, RendimentosPF rendimentos, int mes) {
		super(navegador);
		this.rendimentos = rendimentos;
		this.mes = mes;
		this.contas = rendimentos.getContasAno().getMes(mes);
		setLayout(new BorderLayout(0, 6));
		setBackground(new Color(241, 245, 249));
		setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));

		MesRendPF valores = rendimentos.getMes(mes);
		PainelCamposEdicao painelMes = new PainelCamposEdicao();
		// The first month editor is bound to getPessoaFisica, which the label presents as the
		// total of the entries below.
		mes(painelMes, "Trabalho não assalariado (total dos lançamentos)", valores.getPessoaFisica());
		mes(painelMes, "Aluguéis", valores.getAlugueis());
		mes(painelMes, "Outros", valores.getOutros());
		mes(painelMes, "Exterior", valores.getExterior());
		mes(painelMes, "Previdência oficial", valores.getPrevidencia());
		mes(painelMes, "Dependentes", valores.getDependentes());
		mes(painelMes, "Pensão alimentícia", valores.getPensaoAlimenticia());
		mes(painelMes, "Livro caixa", valores.getLivroCaixa());
		mes(painelMes, "DARF pago código 0190", valores.getDarfPago());
		add(painelMes, BorderLayout.NORTH);

		// Each Coluna takes a title, an accessor on Conta and a total Informacao, or null for no
		// total. Only Valor gets contas.getTotal(), so the summary row shows the sum of the entry
		// values.
		modelo = new ModeloTabelaColunas(contas, Arrays.asList(
				new Coluna("CPF do Titular<br>do Pagamento", (Conta c) -> c.getCpfTitularPagamento(), null),
				new Coluna("CPF do Beneficiário<br>do Serviço", (Conta c) -> c.getCpfBeneficiarioServico(), null),
				new Coluna("Valor (R$)", (Conta c) -> c.getValor(), contas.getTotal())));
		tabela = new SummaryTable(modelo, 0, new Integer[] { 0 });
		tabela.titulosColunas = modelo.getTitulos();
		tabela.getColumnModel().getColumn(0).setMaxWidth(45);
		tabela.setRowHeight(24);
		// Adjusting events are skipped, so a drag selection rebinds the editors once, when the
		// selection settles.
		tabela.getSelectionModel().addListSelectionListener(e -> {
			if (!e.getValueIsAdjusting()) {
				atualizar();
			}
		});
		JScrollPane rolagem = new JScrollPane(tabela);
		rolagem.setPreferredSize(new java.awt.Dimension(500, 120));

		JPanel lancamentos = new JPanel(new BorderLayout(0, 4));
		lancamentos.setOpaque(false);
		lancamentos.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)),
				"Lançamentos de trabalho não assalariado - " + ContasMes.obterSiglaMes(mes)));
		lancamentos.add(rolagem, BorderLayout.CENTER);

		PainelCamposEdicao painelConta = new PainelCamposEdicao();
		painelConta.adicionar("CPF do titular do pagamento", campoCpfTitularPagamento);
		painelConta.adicionar("CPF do beneficiário do serviço", campoCpfBeneficiario);
		painelConta.adicionar("Valor", campoValor);
		JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 0));
		botoes.setOpaque(false);
		JButton novo = new JButton("Novo");
		JButton excluir = new JButton("Excluir");
		novo.addActionListener(e -> novaConta());
		excluir.addActionListener(e -> excluirSelecionada());
		botoes.add(novo);
		botoes.add(excluir);
		JPanel rodape = new JPanel(new BorderLayout(0, 4));
		rodape.setOpaque(false);
		rodape.add(painelConta, BorderLayout.CENTER);
		rodape.add(botoes, BorderLayout.SOUTH);
		lancamentos.add(rodape, BorderLayout.SOUTH);
		add(lancamentos, BorderLayout.CENTER);
		// At construction nothing is selected, so this call leaves the three entry editors unbound
		// and disabled.
		atualizar();
	}

	private void mes(PainelCamposEdicao painel, String rotulo, serpro.ppgd.negocio.Informacao<?> campo) {
		JEditValor editor = new JEditValor();
		editor.setInformacao(campo);
		painel.adicionar(rotulo, editor);
		editoresMes.add(editor);
	}

	public BaseTable getTabela() {
		return tabela;
	}

	public int getMes() {
		return mes;
	}

	public RendimentosPF getRendimentos() {
		return rendimentos;
	}

	/** Os editores dos valores do mês, na ordem do quadro. */
	public List<JEditCampo> getEditoresMes() {
		return editoresMes;
	}

	/** Os editores do lançamento selecionado: CPF do titular do pagamento, CPF do beneficiário e valor. */
	public List<JEditCampo> getEditoresLancamento() {
		return Arrays.<JEditCampo> asList(campoCpfTitularPagamento, campoCpfBeneficiario, campoValor);
	}

	/** O lançamento selecionado, ou null. */
	public Conta getContaSelecionada() {
		// getSelectedRow returns a view index and is -1 when nothing is selected.
		int linha = tabela.getSelectedRow();
		if (linha < 0) {
			return null;
		}
		// The view row is converted to a model row through the row sorter before asking the model.
		// Without this, a sorted table would return the wrong Conta. The cast requires the table
		// to have a TableRowSorter installed.
		return (Conta) modelo.getObjetoNegocio(((TableRowSorter<?>) tabela.getRowSorter()).convertRowIndexToModel(linha));
	}

	/** Liga os campos do lançamento ao selecionado (desligados e inativos sem seleção). */
	public void atualizar() {
		// Saving first pushes any typed text into the previously bound Conta before the editors
		// are rebound to another one.
		salvarAlteracoes();
		Conta conta = getContaSelecionada();
		if (contaEditada != null) {
			contaEditada.removeObservador(observadorConta);
		}
		contaEditada = conta;
		if (conta != null) {
			conta.addObservador(observadorConta);
		}
		// With no selection each editor receives null, so it is unbound, and the loop below
		// disables it.
		campoCpfTitularPagamento.setInformacao(conta == null ? null : conta.getCpfTitularPagamento());
		campoCpfBeneficiario.setInformacao(conta == null ? null : conta.getCpfBeneficiarioServico());
		campoValor.setInformacao(conta == null ? null : conta.getValor());
		for (JComponent c : new JComponent[] { campoCpfTitularPagamento, campoCpfBeneficiario, campoValor }) {
			c.setEnabled(conta != null);
		}
	}

	/** Inclui um lançamento no mês e o seleciona. */
	public Conta novaConta() {
		// Pending edits are written before the collection changes and atualizar rebinds the
		// editors.
		salvarAlteracoes();
		// novoObjeto returns the position of the new item in itens(), which is used to fetch the
		// new Conta.
		Conta conta = contas.itens().get(contas.novoObjeto());
		modelo.fireTableDataChanged();
		// The new item's model index is converted to a view index because the sorter may place the
		// row elsewhere.
		int linha = tabela.convertRowIndexToView(modelo.indiceDoItem(conta));
		tabela.setRowSelectionInterval(linha, linha);
		atualizar();
		campoCpfTitularPagamento.getComponenteFoco().requestFocusInWindow();
		return conta;
	}

	private void excluirSelecionada() {
		Conta conta = getContaSelecionada();
		// With no selection an error is shown and nothing is removed.
		if (conta == null) {
			Alertas.exibirErro("ErroSelecioneItem");
			return;
		}
		// The entry is removed only after the user confirms; the array fills the confirmation
		// message.
		if (Alertas.confirmar("ConfirmaExcluirItens1", new String[] { "lançamento(s)" })) {
			contas.remove(conta);
			modelo.fireTableDataChanged();
			atualizar();
		}
	}

	@Override
	public boolean salvarAlteracoes() {
		// Month editors are written first, then the entry editors. The result does not depend on
		// either step.
		for (JEditCampo editor : editoresMes) {
			editor.setarCampo();
		}
		for (JEditCampo editor : getEditoresLancamento()) {
			editor.setarCampo();
		}
		return true;
	}

	@Override
	public String getNomeAba() {
		return ContasMes.obterSiglaMes(mes);
	}

	@Override
	public String getTitulo() {
		return navegador.getNomeFicha();
	}

	@Override
	public JComponent getComponenteFoco() {
		// Index 1 is the second editor added, the one for Aluguéis.
		return editoresMes.get(1).getComponenteFoco();
	}
}
