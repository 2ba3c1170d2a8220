/*
 * Reuses one label to render every column header of a table. Each call resets the label's text,
 * bold font and icon. When the table given at construction is a TWaver table, the label also gets
 * an arrow for the column's sort mode, and the table adjusts the label last. The arrow is a small
 * grey triangle drawn by the nested icon.
 */
package free;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import twaver.table.TTable;
import twaver.table.TTableColumn;

/**
 * The header of a list table's columns: the title in bold on the client's header colour, with the
 * sort arrow of the column when the table is a TWaver table.
 */
public class FreeTableHeaderRenderer extends JLabel implements TableCellRenderer {

    private static final Color HEADER_BACKGROUND = new Color(221, 230, 242);
    private static final Color HEADER_LINE = new Color(170, 185, 205);

    /**
     * The table given at construction; the sort arrow comes from it, while the font comes from the
     * table passed to each call.
     */
    private JTable table;

    public FreeTableHeaderRenderer(JTable table) {
        this.table = table;
        setOpaque(true);
        setHorizontalAlignment(SwingConstants.CENTER);
        setHorizontalTextPosition(SwingConstants.LEADING);
        setBackground(HEADER_BACKGROUND);
        setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0, 0, 1, 1, HEADER_LINE),
                BorderFactory.createEmptyBorder(2, 3, 2, 3)));
    }

    public Component getTableCellRendererComponent(JTable t, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        setText(value == null ? "" : value.toString());
        setFont(t.getFont().deriveFont(Font.BOLD));
        // Cleared on every call because the same label renders all columns; otherwise one column's
        // arrow would show on the next.
        setIcon(null);
        // The bounds check keeps out indexes, such as -1, that the column model does not have.
        if (table instanceof TTable && column >= 0 && column < table.getColumnModel().getColumnCount()) {
            TTable ttable = (TTable) table;
            TTableColumn tc = ttable.getColumnByIndex(column);
            // A sort mode of 0 means unsorted and gives no arrow; a positive mode gives the
            // ascending arrow, a negative one the descending arrow.
            if (tc != null && tc.getSortMode() != 0) {
                setIcon(new SortIcon(tc.getSortMode() > 0));
            }
            if (tc != null) {
                // Called last so the TWaver table can change what was set above.
                ttable.prepareTableHeaderRenderer(this, tc);
            }
        }
        return this;
    }

    /** The sort arrow: up for ascending, down for descending. */
    private static class SortIcon implements javax.swing.Icon {

        private final boolean ascending;

        SortIcon(boolean ascending) {
            this.ascending = ascending;
        }

        public void paintIcon(Component c, java.awt.Graphics g, int x, int y) {
            g.setColor(Color.GRAY);
            int[] xs = {x, x + 8, x + 4};
            // Ascending puts the base at y+6 and the tip at y+1, pointing up; descending flips it.
            // The triangle spans x to x+8, within the 9 by 7 size.
            int[] ys = ascending ? new int[]{y + 6, y + 6, y + 1} : new int[]{y + 1, y + 1, y + 6};
            g.fillPolygon(xs, ys, 3);
        }

        public int getIconWidth() {
            return 9;
        }

        public int getIconHeight() {
            return 7;
        }
    }
}
