/*
 * Table model with exactly three columns over the reais-income collection. Column 0 is delegated
 * to the superclass, column 1 is the asset description from Identificacao, and column 2 is its
 * CPF. Each cell returns an Informacao rather than a plain value.
 */
package serpro.ppgd.irpf.gui.moedaestrangeira.rendreais;

import serpro.ppgd.irpf.gui.AbstractInfoTableModel;
import serpro.ppgd.irpf.moedaestrangeira.rendreais.ColecaoRendReais;
import serpro.ppgd.irpf.moedaestrangeira.rendreais.ItemDadosRendReais;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;

public final class RendReaisTableModel extends AbstractInfoTableModel {

    private static final long serialVersionUID = 1L;

    public RendReaisTableModel(ColecaoRendReais c) {
        super(c);
    }

    @Override
    public final int getColumnCount() {
        return 3;
    }

    @Override
    public final String getColumnName(int coluna) {
        switch (coluna) {
        case 0:
            return "Item";
        case 1:
            return "Rela\u00e7\u00e3o de bens, direitos ou aplica\u00e7\u00f5es financeiras";
        case 2:
        	return "CPF";
        default:
            return "";
        }
    }

    @Override
    public final Informacao getInformacaoAt(int linha, int coluna) {
        Colecao lColecao;
        ItemDadosRendReais lItem = 
            (ItemDadosRendReais) (lColecao = (Colecao) getColecao()).itens().get(linha);
        switch (coluna) {
        case 0:
            return super.getInformacaoAt(linha, coluna);
        case 1:
            return (Informacao) lItem.getIdentificacao().getDescricaoBem();
        case 2:
            return (Informacao) lItem.getIdentificacao().getCpf();
        default:
            // Columns outside 0 to 2 yield null, just as getColumnName gives them an empty name.
            return null;
        }
    }
}
