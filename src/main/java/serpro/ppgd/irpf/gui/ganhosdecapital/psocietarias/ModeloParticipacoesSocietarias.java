package serpro.ppgd.irpf.gui.ganhosdecapital.psocietarias;

import serpro.ppgd.irpf.ganhosdecapital.psocietarias.ColecaoPSocietarias;
import serpro.ppgd.irpf.gui.ganhosdecapital.ItemGCapTableModel;

/**
 * Modelo da lista de participações societárias alienadas. Só os títulos das colunas são
 * definidos aqui; os dados vêm de ItemGCapTableModel.
 */
public final class ModeloParticipacoesSocietarias extends ItemGCapTableModel {

	private static final long serialVersionUID = 1L;

	public ModeloParticipacoesSocietarias(final ColecaoPSocietarias colecao) {
		super(colecao);
	}

	@Override
	public String getColumnName(final int coluna) {
		// Titles exist for columns 0 to 4; any other index gets an empty title.
		switch (coluna) {
			case 0: return "Item";
			case 1: return "Relação de participações societárias alienadas";
			case 2: return "CPF do alienante";
			// The HTML lets this header wrap onto two lines.
			case 3: return "<html><center>Período<br>permanência</center></html>";
			case 4: return "País";
			default: return "";
		}
	}
}
