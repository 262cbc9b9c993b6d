/*
 * List screen for the movable-asset items of the capital-gains data held by IRPFFacade, built from
 * PainelGCapListaAb hooks: criarModelo wraps the facade's collection, criarTabela sets the column
 * titles and configurarColunas sets the widths. Opening and deleting both convert view rows to
 * model rows through the table's TableRowSorter before indexing the collection, so they stay
 * correct when the table is sorted. Deletion works by CPF rather than by row.
 */
package serpro.ppgd.irpf.gui.ganhosdecapital.bensmoveis;

import classes.Alertas;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.ImageIcon;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.ganhosdecapital.bensmoveis.ItemDadosBemMovel;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.AbstractInfoTableModel;
import serpro.ppgd.irpf.gui.ModeloListaItens;
import serpro.ppgd.irpf.gui.SortableTable;
import serpro.ppgd.irpf.gui.BaseTable;
import serpro.ppgd.irpf.gui.ganhosdecapital.PainelGCapListaAb;
import serpro.ppgd.negocio.Colecao;

public class PainelGCapBensMoveisLista extends PainelGCapListaAb {

    private static final long serialVersionUID = 1L;

    @Override
    protected final String getChaveAjuda() {
        return "Demonstrativo de Ganhos de Capital"; 
    }
    
    @Override
    public final String getTituloTela() {
        return "Ganhos de Capital - Direitos/Bens Móveis";
    }

    @Override
    protected final int getColunaOrdenacaoInicial() {
        return 0;
    }

    @Override
    protected final Integer[] getColunasOrdenaveis() {
        return null;
    }

    @Override
    protected final AbstractInfoTableModel criarModelo() {
        return new BensMoveisTableModel(IRPFFacade.getInstancia().getGanhosDeCapital().getBensMoveis());
    }

    @Override
    protected final void configurarColunas() {
        TableColumnModel columnModel = getTabela().getColumnModel();
        
        columnModel.getColumn(0).setPreferredWidth(10);
        columnModel.getColumn(1).setPreferredWidth(300);
        columnModel.getColumn(2).setPreferredWidth(80);
        columnModel.getColumn(3).setPreferredWidth(120);
        columnModel.getColumn(4).setPreferredWidth(80);
    }

    @Override
    protected final SortableTable criarTabela(AbstractInfoTableModel modelo, int colunas, Integer[] componentesUsados) {
        SortableTable tabela = new SortableTable(modelo, colunas, componentesUsados);
        tabela.titulosColunas = new String[] {
            "Item", "Relação de direitos/bens móveis alienados", "CPF"
        };
        return tabela;
    }

    /**
     * Works on one row only: getSelectedRow gives the first selected row, or -1 when nothing is
     * selected, in which case an error message is shown instead.
     */
    @Override
    public final void abrirDetalhes() {
        ModeloListaItens modelo;
        Colecao colecao;
        ItemDadosBemMovel item;
        
        if(getTabela().getSelectedRow() >= 0) {
            int row = getTabela().getSelectedRow();
            // If sorting moved model row 4 to view row 0, selecting the top row opens item 4; the
            // cast expects a TableRowSorter to be installed.
            int modelRow = ((TableRowSorter)getTabela().getRowSorter()).convertRowIndexToModel(row);
            modelo = (ModeloListaItens)getTabela().getModel();
            colecao = (Colecao)modelo.getColecao();
            item = (ItemDadosBemMovel) colecao.itens().get(modelRow);
            PainelGCapBensMoveisDetalhes painelBemMovel = new PainelGCapBensMoveisDetalhes(item);
            // Swaps the list for the detail panel, which is built over the same item object taken
            // from the collection.
            AppWindowController.trocaPainel(painelBemMovel);
        } else {
            Alertas.exibirMensagem("ErroSelecioneItem");
        }
    }

    /**
     * Asks once for confirmation, then passes each distinct CPF of the selected rows once to
     * excluirItemPorCPF; three selected rows with two CPFs give two calls.
     */
    @Override
    public final void excluirSelecionados() {
        BaseTable tabela = getTabela();
        ModeloListaItens modelo;
        Colecao colecao;
        String cpf;
        ItemDadosBemMovel item;
        
        if(tabela.getSelectedRows().length > 0) {
            boolean deletar = Alertas.confirmar("gcap_excluir_cpf");
            
            if(deletar) {
                // CPFs distintos das linhas selecionadas
                Set set = new HashSet<String>(tabela.getSelectedRows().length);
                // Every CPF is read before any deletion, so the model indices used in the loop
                // still match the collection.
                modelo = (ModeloListaItens)tabela.getModel();
                colecao = (Colecao)modelo.getColecao();
                
                for(int row : tabela.getSelectedRows()) {
                    int modelRow = ((TableRowSorter)tabela.getRowSorter()).convertRowIndexToModel(row);
                    item = (ItemDadosBemMovel) colecao.itens().get(modelRow);
                    cpf = item.getCpf().naoFormatado();
                    set.add(cpf);
                }
                
                String contrato;
                // The delete call sits in the update clause, which runs after the body assigns
                // contrato, so each CPF in the set is passed exactly once, in HashSet order.
                for(Iterator iterator = set.iterator(); iterator.hasNext(); IRPFFacade.getInstancia().getGanhosDeCapital().excluirItemPorCPF(contrato)) {
                    Object obj = iterator.next();
                    contrato = (String)obj;
                }
                
                // A single refresh after all deletions makes the table reread the collection.
                modelo.fireTableDataChanged();
            }
        } else {
            Alertas.exibirMensagem("ErroSelecioneItem");
        }
    }

    @Override
    public final ImageIcon getIcone() {
        return Alertas.carregarIcone("/icones/png40px/GC_moveis.png");
    }
}
