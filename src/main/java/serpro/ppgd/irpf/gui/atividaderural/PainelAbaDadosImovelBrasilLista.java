/*
 * Lists the Brazilian rural properties from the IRPFFacade singleton's atividade rural data in a
 * sortable table and opens a PainelAbaDadosImovelBrasilDetalhe to add or edit one. The protected
 * overrides give the PainelListaAb base its model, the table with its header titles and the sort
 * setup. aoIncluir and aoEditar reach the property collection through the facade and through the
 * table model.
 */
package serpro.ppgd.irpf.gui.atividaderural;

import classes.Alertas;

import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;
import javax.swing.table.TableRowSorter;

import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.atividaderural.brasil.ImovelARBrasil;
import serpro.ppgd.irpf.gui.AbstractInfoTableModel;
import serpro.ppgd.irpf.gui.Aba;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.ModeloListaItens;
import serpro.ppgd.irpf.gui.Navegador;
import serpro.ppgd.irpf.gui.PainelListaAb;
import serpro.ppgd.irpf.gui.SortableTable;
import serpro.ppgd.negocio.Colecao;

/**
 * Aba Brasil - Dados do Imóvel Explorado (lista)
 */
public class PainelAbaDadosImovelBrasilLista extends PainelListaAb implements Aba {

    private static final long serialVersionUID = 1L;

    public PainelAbaDadosImovelBrasilLista(Navegador navegador) {
    }

    @Override
    protected final String getChaveAjuda() {
        return "Demonstrativo da Atividade Rural/Atividade Rural - Fichas/"
                + "Dados do Imóvel Explorado";
    }

    @Override
    protected final int getColunaOrdenacaoInicial() {
        // The initial sort is on model column 1, one of the two sortable columns.
        return 1;
    }

    @Override
    protected final Integer[] getColunasOrdenaveis() {
        // Only model columns 0 and 1 can be sorted.
        return new Integer[] {0, 1};
    }

    @Override
    protected final AbstractInfoTableModel criarModelo() {
        // The model wraps the identification collection of the Brasil part; aoIncluir reaches its
        // collection by the same facade path.
        return new ImoveisBrasilTableModel(IRPFFacade.getInstancia().getAtividadeRural()
                .getBrasil().getIdentificacaoImovel(), true);
    }

    @Override
    protected final SortableTable criarTabela(final AbstractInfoTableModel modelo,
            final int colunaOrdenacao, final Integer[] colunasOrdenaveis) {
        SortableTable tabela = null;
        tabela = new SortableTable(modelo, colunaOrdenacao, colunasOrdenaveis);
        tabela.titulosColunas = new String[] {"Item",
                "Código", "Nome", "Localização", "Nirf"};
        return tabela;
    }

    @Override
    protected final void configurarColunas() {
    }

    @Override
    public final void aoIncluir(final ActionEvent evt) {
        // The cast expects the table to hold the ImoveisBrasilTableModel built by criarModelo.
        ImoveisBrasilTableModel modelo = (ImoveisBrasilTableModel) getTabela().getModel();
        ImovelARBrasil novoItem = new ImovelARBrasil();
        // The blank item joins the collection before its detail panel opens. fireTableDataChanged
        // then makes the table re-read the collection and show the extra row.
        IRPFFacade.getInstancia().getAtividadeRural().getBrasil().getIdentificacaoImovel()
                .itens().add(novoItem);
        AppWindowController.exibir(new PainelAbaDadosImovelBrasilDetalhe(novoItem));
        modelo.fireTableDataChanged();
    }

    @Override
    public final void aoEditar() {
        // getSelectedRow returns -1 when no row is selected, which leads to the error message
        // instead.
        if (getTabela().getSelectedRow() >= 0) {
            int linha = getTabela().getSelectedRow();
            // The selection is a view index, and sorting reorders the view, so it is mapped back
            // through the row sorter. Example: with three items sorted so the one at model index 2
            // shows first, selecting view row 0 gives linha 2 and opens itens().get(2).
            linha = ((TableRowSorter) getTabela().getRowSorter()).convertRowIndexToModel(linha);
            Colecao colecao = (Colecao) ((ModeloListaItens) getTabela().getModel())
                    .getColecao();
            ImovelARBrasil item = (ImovelARBrasil) colecao.itens().get(linha);
            AppWindowController.exibir(new PainelAbaDadosImovelBrasilDetalhe(item));
        } else {
            Alertas.exibirMensagem("ErroSelecioneItem");
        }
    }

    @Override
    public final ImageIcon getIcone() {
        // This tab shows no icon.
        return null;
    }

    @Override
    public final String getNomeAba() {
        return "Brasil";
    }

    @Override
    public final String getMensagemConfirmacao() {
        // Message key, paired with the single parameter returned by getParametrosConfirmacao.
        return "ConfirmaExcluirItens1";
    }

    @Override
    public final String[] getParametrosConfirmacao() {
        return new String[] {"imóvel(is)"};
    }
}
