// Part of the project's stand-in for the TWaver library (twaver.*), written on plain Swing.
package twaver.table.renderer;

import java.awt.Component;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

/**
 * Draws a cell's value as text over several lines, wrapped at words; its preferred height fits the
 * text at the column's width, so rows can grow to show it all.
 */
public class TextAreaRenderer extends JTextArea implements TableCellRenderer {

    public TextAreaRenderer() {
        setLineWrap(true);
        setWrapStyleWord(true);
        setOpaque(true);
        setBorder(new EmptyBorder(1, 2, 1, 2));
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        setFont(table.getFont());
        setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
        setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        setBorder(hasFocus ? UIManager.getBorder("Table.focusCellHighlightBorder") : new EmptyBorder(1, 2, 1, 2));
        setText(value == null ? "" : value.toString());
        int width = table.getColumnModel().getColumn(column).getWidth();
        setSize(width, Short.MAX_VALUE);
        return this;
    }
}
