package serpro.ppgd.irpf.gui;

import java.util.List;
import java.util.function.Function;

import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Modelo das listas das fichas de rendimentos: uma linha por item da coleção, com as colunas
 * dadas (título e campo do item), e a última linha com os totais da coleção. A coluna 0 é o
 * número do item.
 */
public class ModeloTabelaColunas extends AbstractTotalTableModel {

	private static final long serialVersionUID = 1L;

	/** Uma coluna: o título, o campo do item exibido e o campo do total (null: sem total). */
	public static final class Coluna {

		final String titulo;
		final Function<ObjetoNegocio, Informacao<?>> valor;
		final Informacao<?> total;

		@SuppressWarnings("unchecked")
		public <T extends ObjetoNegocio> Coluna(String titulo, Function<T, Informacao<?>> valor, Informacao<?> total) {
			this.titulo = titulo;
			// The double cast discards T. valor is later applied to the collection's items, so T
			// must match their type or the call fails with ClassCastException.
			this.valor = (Function<ObjetoNegocio, Informacao<?>>) (Function<?, ?>) valor;
			this.total = total;
		}
	}

	private final List<Coluna> colunas;

	public ModeloTabelaColunas(Colecao<?> colecao, List<Coluna> colunas) {
		super(colecao);
		this.colunas = colunas;
	}

	private int quantidadeItens() {
		// Assumes the displayed object is a Colecao; anything else throws ClassCastException.
		return ((Colecao<?>) getObjetoNegocio()).itens().size();
	}

	/** Os títulos das colunas, a começar pela do número do item. */
	public String[] getTitulos() {
		String[] titulos = new String[colunas.size() + 1];
		titulos[0] = "Item";
		for (int i = 0; i < colunas.size(); i++) {
			// Each HTML tag becomes a space before trimming, so "Valor<br>Pago" gives "Valor
			// Pago".
			titulos[i + 1] = colunas.get(i).titulo.replaceAll("<[^>]*>", " ").trim();
		}
		return titulos;
	}

	@Override
	public int getColumnCount() {
		return colunas.size() + 1;
	}

	@Override
	public String getColumnName(int coluna) {
		if (coluna == 0) {
			return super.getColumnName(coluna);
		}
		return "<html><center>" + colunas.get(coluna - 1).titulo + "</center></html>";
	}

	/** O item da linha; null na linha dos totais. */
	@Override
	public ObjetoNegocio getObjetoNegocio(int linha) {
		// Any row from the item count onward is the totals row.
		return linha < quantidadeItens() ? super.getObjetoNegocio(linha) : null;
	}

	@Override
	public Informacao getInformacaoAt(int linha, int coluna) {
		if (linha >= quantidadeItens()) {
			if (coluna == getColunaRotuloTotal()) {
				return totalLabel;
			}
			// In the totals row, column 0 is a blank Alfa and each other column shows its total. A
			// column without a total shows null.
			return coluna == 0 ? new Alfa() : colunas.get(coluna - 1).total;
		}
		if (coluna == 0) {
			return super.getInformacaoAt(linha, coluna);
		}
		return colunas.get(coluna - 1).valor.apply(getObjetoNegocio(linha));
	}

	/** A coluna do rótulo da linha dos totais: a primeira sem total depois da do número do item. */
	private int getColunaRotuloTotal() {
		for (int i = 0; i < colunas.size(); i++) {
			if (colunas.get(i).total == null) {
				return i + 1;
			}
		}
		// When every column has a total, 0 is returned and the label goes in the item-number
		// column, because that check comes before the column-0 case.
		return 0;
	}

	/** A linha (índice do modelo) do item, ou -1 quando ele não está na coleção. */
	public int indiceDoItem(ObjetoNegocio item) {
		List<?> itens = ((Colecao<?>) getObjetoNegocio()).itens();
		for (int i = 0; i < itens.size(); i++) {
			// Compares by identity, so an equal but distinct object gives -1.
			if (itens.get(i) == item) {
				return i;
			}
		}
		return -1;
	}
}
