/*
 * Lists the items with income in reais from the current declaration's foreign-currency data as a
 * sortable table. The superclass drives the screen through overridden hooks: title, category, sort
 * column, model, column widths and row headers. Editing opens a detail panel for the selected row.
 * Deletion gathers the CPFs of the selected rows and removes items through the facade by CPF. Both
 * flows convert view rows to model rows because sorting can reorder them. After a deletion or a
 * default action, the components are re-initialised and the model fires a data change, so the
 * table shows the updated collection.
 */
package serpro.ppgd.irpf.gui.moedaestrangeira.rendreais;

import classes.AcaoPadrao;
import classes.Alertas;

import java.awt.event.ActionEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.gui.Aba;
import serpro.ppgd.irpf.gui.AbstractInfoTableModel;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.BaseTable;
import serpro.ppgd.irpf.gui.ModeloListaItens;
import serpro.ppgd.irpf.gui.Navegador;
import serpro.ppgd.irpf.gui.SortableTable;
import serpro.ppgd.irpf.gui.moedaestrangeira.PainelGCMELista;
import serpro.ppgd.irpf.moedaestrangeira.rendreais.ItemDadosRendReais;
import serpro.ppgd.negocio.Colecao;

public class PainelGCMERendReaisLista extends PainelGCMELista implements Aba {

    private static final long serialVersionUID = 1L;

    /**
     * The navigator argument is accepted but not used; only the superclass constructor runs.
     */
    public PainelGCMERendReaisLista(final Navegador pNavegador) {
        super();
    }

    @Override
    protected final String getTitulo() {
        return "Demonstrativo de Ganhos de Capital em Moeda Estrangeira";
    }

    @Override
    public final String getCategoria() {
        return "Moeda Estrangeira - Bens, Direitos e Aplica\u00e7\u00f5es Financeiras";
    }

    @Override
    protected final int getColunaOrdenacao() {
        return 0;
    }

    @Override
    protected final Integer[] getColunasExtras() {
        // Returning null means the table has no extra columns beyond the three the model defines.
        return null;
    }

    @Override
    protected final AbstractInfoTableModel criarModelo() {
        // The collection is read from the declaration that is current when the model is created. A
        // model built earlier keeps pointing at the collection it got then.
        return new RendReaisTableModel(
                AppWindowController.getDeclaracaoAtual().getMoedaEstrangeira().getRendAuferidosReais());
    }

    @Override
    protected final void configurarColunas() {
        TableColumnModel lColunas;
        (lColunas = getTabela().getColumnModel()).getColumn(0).setPreferredWidth(5);
        lColunas.getColumn(1).setPreferredWidth(400);
        lColunas.getColumn(2).setPreferredWidth(80);
    }

    @Override
    protected final SortableTable criarLinha(AbstractInfoTableModel m, int colunaOrdenacao, Integer[] colunasExtras) {
    	SortableTable t;
    	(t = new SortableTable(m, colunaOrdenacao, colunasExtras)).titulosColunas = new String[] {"Item",
                "Rela\u00e7\u00e3o de bens, direitos ou aplica\u00e7\u00f5es financeiras", "CPF"};
        return t;
    }

    @Override
    public final void editarItem() {
        if (getTabela().getSelectedRow() >= 0) {
            int lNumeroItem = getTabela().getSelectedRow();
            
            // A view index is not a model index once the table is sorted. For example, view row 0
            // may be model row 2, so the list lookup must use modelIndex.
            int modelIndex = ((TableRowSorter) getTabela().getRowSorter()).convertRowIndexToModel(lNumeroItem);
            ModeloListaItens lModel;
            Colecao lColecao = (Colecao) (lModel = (ModeloListaItens) getTabela().getModel()).obterColecao();

            ItemDadosRendReais lObjeto = (ItemDadosRendReais) lColecao.itens().get(modelIndex);
            PainelGCMERendReaisDetalhe lPainel = new PainelGCMERendReaisDetalhe(lObjeto);
            AppWindowController.trocaPainel(lPainel);
        }
        else {
            Alertas.exibirMensagem("ErroSelecioneItem");
        }
    }

    @Override
    public final void excluirSelecionados() {
        BaseTable lTabela;
        if ((lTabela = getTabela()).getSelectedRows().length > 0) {
            // Removal is per CPF, not per row: each distinct CPF is passed once to
            // excluirItemPorCPF. For example, three selected rows sharing two CPFs lead to two
            // calls.
            if (Alertas.confirmar("me_excluir_cpf")) {
                Set<String> cpfsASeremExcluidos = new HashSet<String>(lTabela.getSelectedRows().length);
                ModeloListaItens lModel;
                Colecao lColecao = (Colecao) (lModel = (ModeloListaItens) lTabela.getModel()).obterColecao();
                for (int linhaSelecionada : lTabela.getSelectedRows()) {
                    int modelIndex =  ((TableRowSorter) lTabela.getRowSorter()).convertRowIndexToModel(linhaSelecionada);
                    ItemDadosRendReais lItem = (ItemDadosRendReais) lColecao.itens().get(modelIndex);
                    // The unformatted CPF is the key given to the facade, so formatting
                    // differences cannot create two entries for the same person.
                    cpfsASeremExcluidos.add(lItem.getDadoReais().getCpf().naoFormatado());
                }
                
                
                for (String cpf : cpfsASeremExcluidos) {
                    IRPFFacade.getInstancia().getMoedaEstrangeira().excluirItemPorCPF(cpf);
                }

                // Without this refresh the table would still show rows whose items have just been
                // removed.
                inicializarComponentes();
                lModel.fireTableDataChanged();
                
            }
        }
        else {
            Alertas.exibirMensagem("ErroSelecioneItem");
        }
    }

    @Override
	public final void executarAcao3(ActionEvent e) {
		AcaoPadrao lAcao;
		(lAcao = new AcaoPadrao()).executarAcao(e);
        ModeloListaItens lModel = (ModeloListaItens) getTabela().getModel();
        inicializarComponentes();
		lModel.fireTableDataChanged();
	}

	@Override
    public final String getNomeAba() {
        return "Reais";
    }
}
