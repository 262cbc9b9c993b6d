package serpro.ppgd.negocio;

import java.util.ArrayList;
import java.util.List;

/**
 * Uma linha de uma tabela de códigos: coluna 0 é o código, 1 a descrição, as demais livres.
 */
public class ElementoTabela {

	private final List<String> colunas = new ArrayList<String>();

	public void setConteudo(int coluna, String valor) {
		// Pads with "", so setting column 3 on an empty row also creates columns 0 to 2.
		while (colunas.size() <= coluna) {
			colunas.add("");
		}
		colunas.set(coluna, valor);
	}

	public String getConteudo(int coluna) {
		// Columns never set read as "" instead of throwing.
		return coluna < colunas.size() ? colunas.get(coluna) : "";
	}

	@Override
	public String toString() {
		return getConteudo(1);
	}
}
