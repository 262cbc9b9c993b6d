package serpro.ppgd.irpf.gui.moedaestrangeira.rendme;

import serpro.ppgd.irpf.gui.AbstractInfoTableModel;
import serpro.ppgd.irpf.moedaestrangeira.rendme.ColecaoRendME;
import serpro.ppgd.irpf.moedaestrangeira.rendme.ItemDadosRendME;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;

/**
 * Modelo da tabela de rendimentos auferidos em moeda estrangeira.
 */
public final class RendMETableModel extends AbstractInfoTableModel {

    /** Id de serialização. */
    private static final long serialVersionUID = 1L;

    /**
     * Construtor padrão.
     *
     * @param colecao Coleção
     */
    public RendMETableModel(ColecaoRendME colecao) {
        super(colecao);
    }

    /** @return 3 */
    @Override
    public final int getColumnCount() {
        // Must match the columns named below and the titles and widths set in
        // PainelGCMERendMELista.
        return 3;
    }

    /** @return {@inheritDoc} */
    @Override
    public final String getColumnName(int coluna) {
        switch (coluna) {
        case 0:
            return "Item";
        case 1:
            return "Relação de bens, direitos ou aplicações financeiras";
        case 2:
            return "CPF";
        default:
            // Columns outside 0 to 2 get an empty name instead of an exception.
            return "";
        }
    }

    /**
     * Roteia a obtenção do valor conforme a coluna.
     *
     * @param rowIndex Linha da célula
     * @param columnIndex Coluna da célula
     *
     * @return Dado da célula
     */
    @Override
    public final Informacao getInformacaoAt(int rowIndex, int columnIndex){
        Colecao colecao = (Colecao) getColecao();
        // The row item is fetched before the switch, so every column, including 0 and unknown
        // ones, needs a valid model row index.
        ItemDadosRendME item = (ItemDadosRendME) colecao.itens().get(rowIndex);

        switch (columnIndex) {
        case 0:
            // Column 0 comes from the superclass; columns 1 and 2 read the item's identification.
            return super.getInformacaoAt(rowIndex, columnIndex);
        case 1:
            return (Informacao) item.getIdentificacao().getDescricaoBem();
        case 2:
            return (Informacao) item.getIdentificacao().getCpf();
        default:
            return null;
        }
    }
}
