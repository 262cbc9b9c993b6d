/*
 * Models one node of a nested table header. A group holds columns and subgroups in the order they
 * were added, and it owns the renderer for its own header cell. findColumnPath walks the tree
 * depth-first to list the groups above a column. calculatePreferredSize adds up child widths
 * recursively, but takes its height from this group's header alone.
 */
package classes;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * The ColumnGroup class holds a group of columns and subgroups, together with
 * the renderer used for the group header.
 */
public class ColumnGroup {

    /**
     * Never null after construction; when no renderer is given, a GroupHeaderRenderer bound to
     * this group is created.
     */
    private TableCellRenderer renderer;
    /**
     * Holds TableColumn and ColumnGroup objects; add skips null and keeps duplicates.
     */
    private Vector<Object> children;
    private String headerText;
    private int margin = 0;

    public ColumnGroup(final String headerText) {
        this(null, headerText);
    }

    public ColumnGroup(final TableCellRenderer renderer, final String headerText) {
        if (renderer == null) {
            this.renderer = new GroupHeaderRenderer(this);
        } else {
            this.renderer = renderer;
        }
        this.headerText = headerText;
        children = new Vector<Object>();
    }

    /**
     * Adds a column or group of columns to this group.
     */
    public final void add(final Object obj) {
        if (obj == null) {
            return;
        }
        children.add(obj);
    }

    /**
     * Devolve o caminho de grupos (ColumnGroup) até a coluna informada, ou null se ela não pertencer a
     * este grupo.
     */
    public final Vector<Object> findColumnPath(final TableColumn aColumn, final Vector<Object> v) {
        // Appends this group to the caller's vector, so v is changed even when the result is null.
        v.add(this);

        if (children.contains(aColumn)) {
            return v;
        }

        Enumeration enumeration = children.elements();

        while (enumeration.hasMoreElements()) {
            Object obj = enumeration.nextElement();

            if (obj instanceof ColumnGroup) {
                // Each subgroup gets its own copy of the path, so a branch that misses the column
                // leaves no entry in the next branch tried. Example: a root holding group G, which
                // holds column C, yields [root, G].
                Vector vv = new Vector(v);

                vv = ((ColumnGroup) obj).findColumnPath(aColumn, vv);

                if (vv != null) {
                    return vv;
                }
            }
        }

        return null;
    }

    public final TableCellRenderer getRenderer() {
        return renderer;
    }

    public final Object getHeaderText() {
        return headerText;
    }

    public Dimension calculatePreferredSize(final JTable table) {
        Component c = renderer.getTableCellRendererComponent(table, headerText, false, false, -1, -1);
        int height = c.getPreferredSize().height;
        int width = 0;

        Enumeration enumeration = children.elements();

        while (enumeration.hasMoreElements()) {
            Object obj = enumeration.nextElement();
            if (obj instanceof TableColumn) {
                TableColumn aColumn = (TableColumn) obj;
                width += aColumn.getWidth() + margin;
            } else {
                // Only the widths of subgroups count here; their header heights are not added to
                // this group's height.
                width += ((ColumnGroup) obj).calculatePreferredSize(table).width;
            }
        }

        return new Dimension(width, height);
    }
}
