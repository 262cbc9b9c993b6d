/*
 * Lists the parcels of one ItemDadosEspecie in a table backed by ParcelaEspecieTableModel, where
 * the only action is editing. The new and delete buttons are hidden, and the delete and action
 * hooks do nothing. Editing maps the selected view row back to the model, fetches that
 * ParcelaEspecie and swaps the window to a detail panel that receives both the parent item and the
 * parcel.
 */
package serpro.ppgd.irpf.gui.moedaestrangeira.especie;

import classes.Alertas;

import java.awt.event.ActionEvent;

import javax.swing.table.TableRowSorter;

import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.ModeloListaItens;
import serpro.ppgd.irpf.gui.AbstractInfoTableModel;
import serpro.ppgd.irpf.gui.SortableTable;
import serpro.ppgd.irpf.gui.moedaestrangeira.PainelGCMELista;
import serpro.ppgd.irpf.moedaestrangeira.especie.ColecaoParcelaEspecie;
import serpro.ppgd.irpf.moedaestrangeira.especie.ItemDadosEspecie;
import serpro.ppgd.irpf.moedaestrangeira.especie.ParcelaEspecie;
import serpro.ppgd.negocio.Colecao;

public class PainelGCMEEspecieParcelaLista extends PainelGCMELista {

  private static final long serialVersionUID = 1L;

  private ItemDadosEspecie itemDados;

  public PainelGCMEEspecieParcelaLista(ItemDadosEspecie itemDados) {

    // The parent's parcel collection goes to super before the field is assigned, so any overridden
    // method run during the superclass constructor would still see itemDados as null; the field is
    // read later, in editarSelecionado.
    super(itemDados.getColecaoParcelaEspecie());
    getBarraFerramentas().getBotaoNovo().setVisible(false);
    getBarraFerramentas().getBotaoExcluir().setVisible(false);
    this.itemDados = itemDados;
  }

  @Override
  protected final String getChaveAjuda() {
    return "Demonstrativo de Ganhos de Capital em Moeda Estrangeira";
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
    return new ParcelaEspecieTableModel((ColecaoParcelaEspecie) getColecao());
  }

  @Override
  protected final void configurarColunas() {
  }

  @Override
  protected final SortableTable criarTabela(final AbstractInfoTableModel modelo, final int colunaOrdenacao, final Integer[] colunasOrdenaveis) {
    final SortableTable tabela = new SortableTable(modelo, colunaOrdenacao, colunasOrdenaveis);
    tabela.titulosColunas = new String[]{"Item", "Relação de moedas alienadas", "CPF"};
    return tabela;
  }

  @Override
  public final void editarSelecionado() {
    if (getTabela().getSelectedRow() >= 0) {
      final int selectedRow = getTabela().getSelectedRow();
      // The table may be sorted, so the selected view row is converted to a model index before
      // indexing the collection; this cast expects the row sorter to be a TableRowSorter.
      final int modelIndex = ((TableRowSorter<?>) getTabela().getRowSorter()).convertRowIndexToModel(selectedRow);
      final ModeloListaItens modelo = (ModeloListaItens) getTabela().getModel();
      final Colecao lista = (Colecao) modelo.getColecao();
      final ParcelaEspecie item = (ParcelaEspecie) lista.itens().get(modelIndex);

      // The detail panel receives the parent item as well as the chosen parcel.
      final PainelGCMEEspecieParcelaDetalhe painelDetalhe = 
    		  new PainelGCMEEspecieParcelaDetalhe(itemDados, item);

      AppWindowController.trocaPainel(painelDetalhe);

    } else {
      // With no selection, getSelectedRow returns -1 and an error alert keyed "ErroSelecioneItem"
      // is shown instead of opening a detail panel.
      Alertas.exibirErro("ErroSelecioneItem");
    }
  }

  @Override
  public final void excluirSelecionados() {
  }

  @Override
  public final void executarAcao(ActionEvent acao) {
  }

}
