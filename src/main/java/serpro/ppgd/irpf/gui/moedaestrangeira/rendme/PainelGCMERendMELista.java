package serpro.ppgd.irpf.gui.moedaestrangeira.rendme;

import classes.AcaoPadrao;
import classes.Alertas;

import java.awt.event.ActionEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.Aba;
import serpro.ppgd.irpf.gui.AbstractInfoTableModel;
import serpro.ppgd.irpf.gui.BaseTable;
import serpro.ppgd.irpf.gui.ModeloListaItens;
import serpro.ppgd.irpf.gui.Navegador;
import serpro.ppgd.irpf.gui.SortableTable;
import serpro.ppgd.irpf.gui.moedaestrangeira.PainelGCMELista;
import serpro.ppgd.irpf.moedaestrangeira.rendme.ItemDadosRendME;
import serpro.ppgd.negocio.Colecao;

/**
 * Tela listando os bens e direitos exteriores.
 */
public class PainelGCMERendMELista extends PainelGCMELista implements Aba {

    /** Id de serialização. */
    private static final long serialVersionUID = 1L;

    /**
     * Construtor.
     *
     * @param navegador Navegador.
     */
    public PainelGCMERendMELista(Navegador navegador) {
        // The navegador argument is neither stored nor passed on; only the superclass's
        // no-argument construction runs.
        super();
    }

    /**
     * @return <code>"Demonstrativo de Ganhos de Capital em Moeda Estrangeira"</code>
     */
    @Override
    protected final String getTitulo() {
        return "Demonstrativo de Ganhos de Capital em Moeda Estrangeira";
    }

    /** @return 0 */
    @Override
    protected final int getColunaOrdenacao() {
        // Column 0 is the Item column, so the list starts ordered by item.
        return 0;
    }

    /** @return <code>null</code> */
    @Override
    protected final Integer[] getColunasOrdenaveis() {
        // Returns null, not an empty array; criarTabela hands it to SortableTable unchanged.
        return null;
    }

    /** @return Modelo para a tabela de rendimentos em moeda estrangeira. */
    @Override
    protected final AbstractInfoTableModel criarModeloTabela() {
        // The model wraps the collection of the declaration current when it is created, so a
        // different declaration needs a new model.
        RendMETableModel model = new RendMETableModel(AppWindowController.getDeclaracaoAtual().getMoedaEstrangeira().getRendAuferidosMoedaEstrangeira());
        return model;
    }

    /**
     * Fixa a largura das colunas da tabela.
     * <ol>
     *   <li>O item (Item) tem 5px.</li>
     *   <li>A relação de bens, direitos ou aplicações financeiras tem 400px.</li>
     *   <li>O CPF tem 80px.</li>
     * </ol>
     */
    @Override
    protected final void configurarLarguraColunas() {
        // Indices 0 to 2 must follow the column order of RendMETableModel and titulosColunas:
        // Item, description, CPF.
        TableColumnModel tcm = getTabela().getColumnModel();
        tcm.getColumn(0).setPreferredWidth(5);
        tcm.getColumn(1).setPreferredWidth(400);
        tcm.getColumn(2).setPreferredWidth(80);
    }

    /** @return Nova tabela com os títulos das colunas no cabeçalho. */
    @Override
    protected final SortableTable criarTabela(
            AbstractInfoTableModel model, int colunaOrdenacao,
            Integer[] colunasOrdenaveis) {
        SortableTable tabela = new SortableTable(model, colunaOrdenacao, colunasOrdenaveis);
        // These titles must keep the count and order of RendMETableModel.getColumnName, or headers
        // will describe the wrong cells.
        tabela.titulosColunas = new String[] {"Item", "Relação de bens, direitos ou aplicações financeiras", "CPF"};
        return tabela;
    }

    /**
     * Opens only the first selected row. The view index is converted to a model index because the
     * sorter may show rows in another order. The cast assumes the table's row sorter is a
     * TableRowSorter.
     */
    @Override
    public final void abrirItemSelecionado() {
        Colecao colecao;
        ModeloListaItens model;
        ItemDadosRendME itemSel;
        int idx;


        // Verifica se há uma linha selecionada
        if (getTabela().getSelectedRow() >= 0) {
            // Armazena o index
            idx = getTabela().getSelectedRow();
            // Obtém o posicionamento real, ignorando a ordenação gráfica
            idx = ((TableRowSorter<?>) getTabela().getRowSorter()).convertRowIndexToModel(idx);
            // Obtém o model
            model = (ModeloListaItens) getTabela().getModel();
            // Obtém a coleção de dados nas colunas
            colecao = (Colecao) (model.getColecao());
            // Obtém o item de lançamento, conforme a linha selecionada.
            itemSel = (ItemDadosRendME) (colecao.itens().get(idx));
            // Troca para a tela do bem selecionado
            AppWindowController.trocaPainel(new PainelGCMERendMEDetalhe(itemSel));
        } else { // Nenhuma linha selecionada!
            Alertas.exibirMensagem("ErroSelecioneItem");
        }
    }

    /**
     * Deletion is by CPF, not by row: every item whose CPF matches a selected row is removed,
     * including rows that were not selected. The set keeps each CPF once, so two selected rows
     * with one CPF cause a single deletion.
     */
    @Override
    public final void excluirItensSelecionados() {
        Colecao colecao;
        ModeloListaItens model;
        ItemDadosRendME itemSel;
        int idx;
        BaseTable tabela = getTabela();

        // Verifica se há uma linha selecionada
        if (tabela.getSelectedRows().length > 0) {
            // Aviso de confirmação de perda de dados
            if (Alertas.exibirConfirmacao("me_excluir_cpf")) {
                // CPFs dos itens selecionados
                Set<String> cpfs = new HashSet<>(tabela.getSelectedRows().length);
                // Obtém o model
                model = (ModeloListaItens) tabela.getModel();
                // Obtém a coleção de dados nas colunas
                colecao = (Colecao) (model.getColecao());
                // Para cada linha selecionada
                for (int linha : tabela.getSelectedRows()) {
                    // Armazena o index
                    idx = linha;
                    // Obtém o posicionamento real, ignorando a ordenação gráfica
                    idx = ((TableRowSorter<?>) tabela.getRowSorter()).convertRowIndexToModel(idx);
                    // Obtém o item de lançamento, conforme a linha selecionada.
                    itemSel = (ItemDadosRendME) (colecao.itens().get(idx));
                    // Guarda o CPF do item
                    cpfs.add(itemSel.getDadoME().getCpf().naoFormatado());
                }

                // Exclui os itens de cada CPF
                for (String cpf : cpfs) {
                    // Deletions run only after all CPFs are collected, so the view-to-model
                    // conversions above use indices of the unchanged collection.
                    IRPFFacade.getInstancia().getMoedaEstrangeira().excluirItemPorCPF(cpf);
                }

                // Reconstrói a lista de itens
                this.inicializarComponentes();
                // Notifica a tabela da alteração de dados...
                model.fireTableDataChanged();
            }
        } else { // Nenhuma linha selecionada!
            Alertas.exibirMensagem("ErroSelecioneItem");            
        }
    }

    /**
     * Runs the default action for the event, then rebuilds the list in case the action changed the
     * data.
     */
    @Override
    public final void executarAcao2(ActionEvent evt) {
        AcaoPadrao acaoPadrao = new AcaoPadrao();
        acaoPadrao.executarAcao(evt);
        // Reconstrói a lista de itens
        ModeloListaItens model = (ModeloListaItens) getTabela().getModel();
        // The model is read before inicializarComponentes, so the change event goes to the model
        // the table held before the rebuild.
        this.inicializarComponentes();
        // Notifica a tabela da alteração de dados...
        model.fireTableDataChanged();
    }

    /**
     * @return <code>"Moeda Estrangeira"</code>
     */
    @Override
    public final String getNomeAba() {
        return "Moeda Estrangeira";
    }
}
