package serpro.ppgd.irpf.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Modelo das tabelas das fichas de lista: a coluna 0 é o número do item (AbstractInfoTableModel)
 * e cada coluna seguinte mostra um campo do item, dado pela função da coluna (um campo de opção,
 * pelo texto da opção).
 */
public class ModeloColunasItens<T extends ObjetoNegocio> extends AbstractInfoTableModel {

	private static final long serialVersionUID = 1L;

	private final List<String> titulos = new ArrayList<String>();
	/**
	 * Kept parallel to titulos by coluna(): table column i + 1 reads index i of both lists.
	 */
	private final List<Function<T, ? extends Informacao<?>>> colunas = new ArrayList<Function<T, ? extends Informacao<?>>>();

	public ModeloColunasItens(Colecao<T> colecao) {
		super(colecao);
	}

	/** Acrescenta uma coluna com o título e o campo do item que ela mostra. */
	public ModeloColunasItens<T> coluna(String titulo, Function<T, ? extends Informacao<?>> campo) {
		titulos.add(titulo);
		colunas.add(campo);
		return this;
	}

	/** Os títulos das colunas, o da coluna 0 ("Item") primeiro. */
	public String[] getTitulos() {
		List<String> todos = new ArrayList<String>();
		todos.add("Item");
		todos.addAll(titulos);
		return todos.toArray(new String[0]);
	}

	/** O item da linha (índice do modelo). */
	@SuppressWarnings("unchecked")
	public T getItem(int linha) {
		// Unchecked cast: the collection's items must really be T. The row is a model index, so a
		// sorted view has to convert it first.
		return (T) ((Colecao<?>) getColecao()).itens().get(linha);
	}

	@Override
	public int getColumnCount() {
		return colunas.size() + 1;
	}

	/** Um campo de opção aparece pelo texto da opção escolhida (Logico.formatado() é o código). */
	@Override
	public Object getValueAt(int linha, int coluna) {
		Informacao<?> campo = getInformacaoAt(linha, coluna);
		// A Logico whose value has no option label falls through and is shown as the field itself.
		if (campo instanceof Logico && ((Logico) campo).getLabelOpcao(campo.naoFormatado()) != null) {
			return ((Logico) campo).getLabelOpcao(campo.naoFormatado());
		}
		return campo;
	}

	@Override
	public Informacao getInformacaoAt(int linha, int coluna) {
		if (coluna == 0) {
			return super.getInformacaoAt(linha, coluna);
		}
		// A column past the last one gives null instead of throwing.
		return coluna <= colunas.size() ? colunas.get(coluna - 1).apply(getItem(linha)) : null;
	}

	@Override
	public String getColumnName(int coluna) {
		if (coluna == 0) {
			return super.getColumnName(coluna);
		}
		// The HTML wrapper centres the title in the header; a column with no title gets an empty
		// name.
		return coluna <= titulos.size() ? "<html><center>" + titulos.get(coluna - 1) + "</center></html>" : "";
	}
}
