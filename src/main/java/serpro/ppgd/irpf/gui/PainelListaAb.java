/*
 * Abstract base for list screens: a sortable table in a scroll pane above a toolbar, built from
 * overridable hooks. Either constructor sets the help key, then builds the table from the model,
 * initial sort column and sortable columns the hooks supply. It then sets 30-pixel rows,
 * configures columns, registers the toolbar as a selection listener, and selects a cell when the
 * model has rows. Deletion confirms with texts from the subclass and removes the chosen rows by
 * model index. A model refresh purges blank records first.
 */
package serpro.ppgd.irpf.gui;

import classes.Alertas;
import classes.ProgressoDialogos;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.table.TableRowSorter;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ObjetoNegocio;

public abstract class PainelListaAb extends PainelPrincipalAb {

	private static final long serialVersionUID = 1L;

	/**
	 * Stays null when the no-argument constructor is used.
	 */
	private Colecao<? extends ObjetoNegocio> colecao = null;
	
	private JIRPFToolbar barraFerramentas;
	private JScrollPane painelRolagem; 
	private SortableTable tabela;


	/**
	 * The hooks run inside this constructor, before subclass field initializers. Overrides may
	 * therefore rely only on state set by superclass constructors or on colecao.
	 */
	public PainelListaAb() {
		PlataformaPPGD.getPlataforma().setHelpID(this, getChaveAjuda());
		inicializarComponentes();

		getTabela().setRowHeight(30);
		configurarColunas();

		ProgressoDialogos.configurarTabela(tabela, this);

		getTabela().getSelectionModel().addListSelectionListener(barraFerramentas);
		
		if (getTabela().getModel().getRowCount() >0)
			getTabela().selecionarCelula(1, 0);
	}

	public PainelListaAb(Colecao<? extends ObjetoNegocio> colecao) {
		
		// Stored before any hook runs, so hooks called during construction can reach it through
		// getColecao.
		this.colecao = colecao;
		
		PlataformaPPGD.getPlataforma().setHelpID(this, getChaveAjuda());
		inicializarComponentes();

		getTabela().setRowHeight(30);
		configurarColunas();

		ProgressoDialogos.configurarTabela(tabela, this);

		getTabela().getSelectionModel().addListSelectionListener(barraFerramentas);
		
		if (getTabela().getModel().getRowCount() >0)
			getTabela().selecionarCelula(1, 0);
	}
	
	private void inicializarComponentes() {
		barraFerramentas = new JIRPFToolbar();
		painelRolagem = new JScrollPane();
		// If the hook chain returns null, the constructor fails at its first
		// getTabela().setRowHeight call.
		tabela = criarTabela(criarModelo(), getColunaOrdenacaoInicial(), getColunasOrdenaveis());

		setBackground(new java.awt.Color(241, 245, 249));

		barraFerramentas.setPainel(this);

		painelRolagem.setViewportView(tabela);

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(layout.createParallelGroup(GroupLayout.LEADING)
					.add(painelRolagem, GroupLayout.DEFAULT_SIZE, 578, Short.MAX_VALUE)
					.add(GroupLayout.TRAILING, barraFerramentas, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addContainerGap())
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(GroupLayout.TRAILING, layout.createSequentialGroup()
				.addContainerGap()
				.add(painelRolagem, GroupLayout.DEFAULT_SIZE, 285, Short.MAX_VALUE)
				.addPreferredGap(LayoutStyle.RELATED)
				.add(barraFerramentas, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
		);
	}

	@Override
	public final BaseTable getTabela() {
		return tabela;
	}

	// Cada gancho abaixo tem sinônimos usados pelas listas; o nome chamado aqui segue para o
	// seguinte do grupo e a subclasse redefine um deles.

	protected void configurarColunas() { configurarLarguraColunas(); }
	protected void configurarLarguraColunas() { ajustarLarguraColunas(); }
	protected void ajustarLarguraColunas() { }

	protected SortableTable criarTabela(AbstractInfoTableModel modelo, int colunaOrdenacao, Integer[] colunasOrdenaveis) { return criarLinha(modelo, colunaOrdenacao, colunasOrdenaveis); }
	protected SortableTable criarLinha(AbstractInfoTableModel modelo, int colunaOrdenacao, Integer[] colunasOrdenaveis) { return createTableView(modelo, colunaOrdenacao, colunasOrdenaveis); }
	/**
	 * The default returns null, so a subclass must override one of the three table hooks.
	 */
	protected SortableTable createTableView(AbstractInfoTableModel modelo, int colunaOrdenacao, Integer[] colunasOrdenaveis) { return null; }

	protected abstract String getChaveAjuda();

	protected AbstractInfoTableModel criarModelo() { return criarModeloTabela(); }
	protected AbstractInfoTableModel criarModeloTabela() { return createDataModel(); }
	/**
	 * The default returns null, so a subclass must override one of the three model hooks.
	 */
	protected AbstractInfoTableModel createDataModel() { return null; }

	protected int getColunaOrdenacaoInicial() { return getColunaOrdenacao(); }
	protected int getColunaOrdenacao() { return getIndiceColunaOrdenacao(); }
	protected int getIndiceColunaOrdenacao() { return 0; }

	protected Integer[] getColunasOrdenaveis() { return getColunasExtras(); }
	protected Integer[] getColunasExtras() { return null; }

	@Override
	public void atualizarModelo() {
		// Assumes the table model is a ModeloListaItens. Blank records are purged only when its
		// data is a Colecao; every row is then redrawn.
		ModeloListaItens modelo = (ModeloListaItens) getTabela().getModel();

		if (modelo.getDados() instanceof Colecao)
			((Colecao<?>) modelo.getDados()).excluirRegistrosEmBranco();
		
		modelo.fireTableDataChanged();
	}

	/**
	 * With a SummaryTable the last view row is the totals row and is never deleted. The guard
	 * rejects a selection whose first selected row is that row, and the loop skips it when it is
	 * selected with others. Example: five view rows with rows 1 and 4 selected; getSelectedRow
	 * gives 1, so the guard passes, row 4 is skipped and only row 1 is converted.
	 */
	@Override
	public void excluirSelecionados() {
		BaseTable t = getTabela();
		boolean hasSummary = t instanceof SummaryTable;
		
	    if ((getTabela().getSelectedRowCount() == 0) || (hasSummary && getTabela().getSelectedRow() >= getTabela().getRowCount() - 1)){
	      Alertas.exibirErro("ErroSelecioneItem");
	      return;
	    }
	    
		int[] i = getTabela().getSelectedRows();
		
		if (Alertas.confirmar(getMensagemConfirmacao(), getParametrosConfirmacao())) {
			AbstractInfoTableModel modelo = (AbstractInfoTableModel) getTabela().getModel();
			List<Integer> l = new ArrayList<Integer>();
			
			for (final int r : i)
				if (hasSummary && r >= getTabela().getRowCount() - 1)
					continue;
				else {
					// After sorting, view and model indices differ, so each row is converted
					// through the row sorter, which must be a TableRowSorter.
					int conv = ((TableRowSorter<? extends ModeloListaItens>) getTabela().getRowSorter()).convertRowIndexToModel(r);
					// Rows whose object aceitaNegocio rejects are left out without any message.
					if (aceitaNegocio(modelo.getObjetoNegocio(conv)))
						l.add(new Integer(conv));
				}
					
			Integer[] inteiros = new Integer[l.size()];
			inteiros = l.toArray(inteiros);
			// All collected model indices are removed in one call.
			modelo.excluirLinhas(inteiros);	
		}
	}
	
	/**
	 * Per-object veto on deletion; the default accepts every object.
	 */
	public boolean aceitaNegocio(ObjetoNegocio n){
		return true;
	}
	

	public abstract String getMensagemConfirmacao();

	public abstract String[] getParametrosConfirmacao();

	@Override
	public final JComponent getComponenteToolbar() {
		return barraFerramentas.getComponente();
	}
	
    public final JIRPFToolbar getBarraFerramentas() {
      return barraFerramentas;
    }

	/**
	 * Returns the same key that the constructors pass to setHelpID.
	 */
	@Override
	public String getTituloAjuda() {
		return getChaveAjuda();
	}

	public final Colecao<? extends ObjetoNegocio> getColecao() {
		return colecao;
	}
}
