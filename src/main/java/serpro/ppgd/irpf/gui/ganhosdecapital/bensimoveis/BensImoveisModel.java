/*
 * Supplies the column headers for the list of sold properties, while rows and cell values come
 * from ItemGCapTableModel working over the ColecaoBensImoveis passed to the constructor.
 */
package serpro.ppgd.irpf.gui.ganhosdecapital.bensimoveis;

import serpro.ppgd.irpf.ganhosdecapital.bensimoveis.ColecaoBensImoveis;
import serpro.ppgd.irpf.gui.ganhosdecapital.ItemGCapTableModel;

public final class BensImoveisModel extends ItemGCapTableModel {
    private static final long serialVersionUID = 1L;

    public BensImoveisModel(final ColecaoBensImoveis colecao) {
        super(colecao);
    }

    @Override
    public final String getColumnName(final int col) {
        // Column 3's header uses HTML to break across two lines. Any index outside 0 to 4 gets an
        // empty header rather than null, unlike ModeloTabelaCPGC.
        switch (col) {
        case 0:
            return "Item";
        case 1:
            return "Relação de bens imóveis alienados";
        case 2:
            return "CPF do alienante";
        case 3:
            return "<html><center>Período<br>permanência</center></html>";
        case 4:
            return "País";
        default:
            return "";
        }
    }

}
