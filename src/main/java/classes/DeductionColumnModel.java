package classes;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

/**
 * Modelo de colunas com grupos de colunas (ColumnGroup), usado pela tabela de limite de dedução
 * dos incentivos: além das colunas, guarda os grupos, cujo cabeçalho o DeductionTableHeader
 * desenha acima das colunas que eles reúnem.
 */
public class DeductionColumnModel extends DefaultTableColumnModel {

	private static final long serialVersionUID = 1L;

	private final List<ColumnGroup> grupos = new ArrayList<ColumnGroup>();

	/** Acrescenta um grupo de primeiro nível (os subgrupos ficam dentro dele). */
	public void addColumnGroup(ColumnGroup grupo) {
		grupos.add(grupo);
	}

	public List<ColumnGroup> getColumnGroups() {
		return grupos;
	}

	/** Os grupos que contêm a coluna, do mais externo ao mais interno; vazia se a coluna não tem grupo. */
	public List<ColumnGroup> getColumnGroups(TableColumn coluna) {
		List<ColumnGroup> caminho = new ArrayList<ColumnGroup>();
		for (ColumnGroup grupo : grupos) {
			// findColumnPath gives null when the column is not under this group. The first
			// top-level group that holds the column wins, so a column is taken to sit under one
			// top-level group at most.
			Vector<Object> v = grupo.findColumnPath(coluna, new Vector<Object>());
			if (v != null) {
				for (Object o : v) {
					// The path holds only ColumnGroup objects, which is why this cast is made
					// without a check.
					caminho.add((ColumnGroup) o);
				}
				break;
			}
		}
		return caminho;
	}
}
