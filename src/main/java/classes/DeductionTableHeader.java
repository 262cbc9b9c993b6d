package classes;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.plaf.basic.BasicTableHeaderUI;

/**
 * Cabeçalho de tabela que desenha, acima das colunas, os grupos de colunas de um
 * DeductionColumnModel (tabela de limite de dedução dos incentivos). As colunas não podem ser
 * arrastadas, para que os grupos continuem sobre as suas colunas.
 */
public class DeductionTableHeader extends JTableHeader {

	private static final long serialVersionUID = 1L;

	public DeductionTableHeader(TableColumnModel modelo) {
		// O construtor de JTableHeader chama updateUI, que instala o desenho dos grupos
		super(modelo);
		// This overridden setter forces false whatever is passed.
		setReorderingAllowed(false);
	}

	@Override
	public void updateUI() {
		// Every look-and-feel change installs the grouped UI again. Without this override a theme
		// switch would bring back the basic UI, which draws only the columns and no groups.
		setUI(new CabecalhoAgrupadoUI());
	}

	@Override
	public void setReorderingAllowed(boolean b) {
		// The argument is ignored. A dragged column would leave its group header standing over
		// other columns.
		super.setReorderingAllowed(false);
	}

	/** Os grupos que contêm a coluna (vazia quando o modelo não tem grupos). */
	List<ColumnGroup> getGrupos(TableColumn coluna) {
		// A plain column model gives every column an empty path, so the header then paints like an
		// ordinary one.
		return getColumnModel() instanceof DeductionColumnModel ? ((DeductionColumnModel) getColumnModel()).getColumnGroups(coluna)
				: java.util.Collections.<ColumnGroup>emptyList();
	}

	/** Desenha os grupos e as colunas. */
	private final class CabecalhoAgrupadoUI extends BasicTableHeaderUI {

		@Override
		public void paint(Graphics g, JComponent c) {
			// The clip may be null. Then every column cell is painted.
			Rectangle area = g.getClipBounds();
			TableColumnModel colunas = header.getColumnModel();
			if (colunas.getColumnCount() == 0) {
				return;
			}
			Dimension tamanho = header.getSize();
			Rectangle celula = new Rectangle(0, 0, tamanho.width, tamanho.height);
			// A group is painted once, at the x of the first column found under it. Later columns
			// under the same group only use its height to move their own cell down.
			Map<ColumnGroup, Rectangle> desenhados = new HashMap<ColumnGroup, Rectangle>();
			int indice = 0;
			for (Enumeration<TableColumn> e = colunas.getColumns(); e.hasMoreElements(); indice++) {
				TableColumn coluna = e.nextElement();
				celula.y = 0;
				celula.height = tamanho.height;
				int alturaGrupos = 0;
				for (ColumnGroup grupo : getGrupos(coluna)) {
					Rectangle r = desenhados.get(grupo);
					if (r == null) {
						Dimension d = grupo.calculatePreferredSize(header.getTable());
						// The group takes its preferred width as it stands, and groups are stacked
						// from the top in the order outer to inner.
						r = new Rectangle(celula.x, alturaGrupos, d.width, d.height);
						desenhados.put(grupo, r);
						desenhar(g, r, grupo.getRenderer(), grupo.getHeaderText(), -1);
					}
					alturaGrupos += r.height;
				}
				// The column cell starts below its groups and fills the rest of the height. A
				// column with no groups takes the full height.
				celula.y = alturaGrupos;
				celula.height = tamanho.height - alturaGrupos;
				celula.width = coluna.getWidth();
				if (area == null || celula.intersects(area)) {
					TableCellRenderer r = coluna.getHeaderRenderer() != null ? coluna.getHeaderRenderer() : header.getDefaultRenderer();
					// celula is reused for the next column, so the renderer gets a copy.
					desenhar(g, new Rectangle(celula), r, coluna.getHeaderValue(), indice);
				}
				celula.x += celula.width;
			}
		}

		private void desenhar(Graphics g, Rectangle r, TableCellRenderer renderer, Object valor, int coluna) {
			// Row -1 marks a header cell for the renderer. Groups pass column -1.
			Component comp = renderer.getTableCellRendererComponent(header.getTable(), valor, false, false, -1, coluna);
			rendererPane.add(comp);
			rendererPane.paintComponent(g, comp, header, r.x, r.y, r.width, r.height, true);
		}

		/** A altura das colunas mais a dos grupos acima delas, a maior entre as colunas. */
		private int getAltura() {
			int altura = 0;
			TableColumnModel colunas = header.getColumnModel();
			for (int i = 0; i < colunas.getColumnCount(); i++) {
				TableColumn coluna = colunas.getColumn(i);
				TableCellRenderer r = coluna.getHeaderRenderer() != null ? coluna.getHeaderRenderer() : header.getDefaultRenderer();
				int h = r.getTableCellRendererComponent(header.getTable(), coluna.getHeaderValue(), false, false, -1, i)
						.getPreferredSize().height;
				for (ColumnGroup grupo : getGrupos(coluna)) {
					h += grupo.calculatePreferredSize(header.getTable()).height;
				}
				// The tallest column, counting its groups, sets the height. Columns with fewer
				// groups get taller cells.
				altura = Math.max(altura, h);
			}
			return altura;
		}

		@Override
		public Dimension getPreferredSize(JComponent c) {
			// Summed as long so that many wide columns cannot overflow int, then clamped to
			// Integer.MAX_VALUE.
			long largura = 0;
			for (Enumeration<TableColumn> e = header.getColumnModel().getColumns(); e.hasMoreElements();) {
				largura += e.nextElement().getPreferredWidth();
			}
			return new Dimension((int) Math.min(largura, Integer.MAX_VALUE), getAltura());
		}
	}
}
