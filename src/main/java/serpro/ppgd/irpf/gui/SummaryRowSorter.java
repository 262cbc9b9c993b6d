package serpro.ppgd.irpf.gui;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

/**
 * Ordenador das tabelas com linha de sumarização: entrega ao <code>RowComparator</code> cada
 * valor como <code>SortableCell</code>, e ele mantém a última linha do modelo sempre no fim.
 */
public class SummaryRowSorter<M extends TableModel> extends TableRowSorter<M> {

	/** Comparadores dados com setComparator; as demais colunas comparam o texto. */
	private final Map<Integer, Comparator<?>> comparadores = new HashMap<Integer, Comparator<?>>();

	public SummaryRowSorter(M modelo) {
		super(modelo);
		final ModelWrapper<M, Integer> original = getModelWrapper();
		// Wraps each value in a SortableCell carrying its model row and column.
		setModelWrapper(new ModelWrapper<M, Integer>() {
			public M getModel() {
				return original.getModel();
			}

			public int getColumnCount() {
				return original.getColumnCount();
			}

			public int getRowCount() {
				return original.getRowCount();
			}

			public Object getValueAt(int linha, int coluna) {
				return new SortableCell(linha, coluna, original.getValueAt(linha, coluna));
			}

			@Override
			public String getStringValueAt(int linha, int coluna) {
				return original.getStringValueAt(linha, coluna);
			}

			public Integer getIdentifier(int linha) {
				return original.getIdentifier(linha);
			}
		});
	}

	@Override
	public void setComparator(int coluna, Comparator<?> comparador) {
		// Remembered here because getComparator() returns a wrapper and never the comparator
		// itself.
		comparadores.put(coluna, comparador);
		super.setComparator(coluna, comparador);
	}

	@Override
	public Comparator<?> getComparator(int coluna) {
		// Always a RowComparator, even when no comparator was given (then it wraps null).
		return new RowComparator(this, comparadores.get(coluna));
	}

	/** Os valores vão sempre como células, nunca como texto. */
	@Override
	protected boolean useToString(int coluna) {
		// Without this, columns with no comparator would be compared as text, not as cells.
		return false;
	}
}
