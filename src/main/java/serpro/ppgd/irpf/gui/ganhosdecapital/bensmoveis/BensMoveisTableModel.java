/*
 * Supplies the five column headers of the table of alienated movable rights and goods, while rows,
 * cell values and the collection given to the constructor are left to ItemGCapTableModel.
 */
package serpro.ppgd.irpf.gui.ganhosdecapital.bensmoveis;

import serpro.ppgd.irpf.ganhosdecapital.bensmoveis.ColecaoBensMoveis;
import serpro.ppgd.irpf.gui.ganhosdecapital.ItemGCapTableModel;

/**
 * Classe que representa o modelo da tabela para exibir e editar valores dos
 * direitos e bens m&oacute;veis alienados.
 *
 */
public final class BensMoveisTableModel extends ItemGCapTableModel {

    private static final long serialVersionUID = 1L;

    public BensMoveisTableModel(ColecaoBensMoveis colecao) {
        super(colecao);
    }

    @Override
    public final String getColumnName(int column) {
        switch (column) {
            case 0:
            	return "Item";
            case 1:
            	return "Rela\u00e7\u00e3o de direitos/bens m\u00f3veis alienados";
            case 2:
            	return "CPF do alienante";
            case 3:
            	// Swing renders the html text, so this header shows on two centred lines.
            	return "<html><center>Per\u00edodo<br>perman\u00eancia</center></html>";
            case 4:
            	return "Pa\u00eds";
            // Indexes beyond 4 get an empty header.
            default:
                return "";
        }
    }
}
