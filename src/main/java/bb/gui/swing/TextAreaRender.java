/*
 * One text area paints every cell. Each call recolours it for the selection state, sets the cell's
 * text, and sizes it to the column's width so that its wrapped lines follow that column.
 */
package bb.gui.swing;

import bb.gui.ClientUtil;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableCellRenderer;

/**
 * Table cell renderer that shows text on several lines, wrapped at words; rows grow to fit it.
 */
public class TextAreaRender extends JTextArea implements TableCellRenderer, MaxRowHeight {

	public TextAreaRender() {
		setLineWrap(true);
		setWrapStyleWord(true);
		setOpaque(true);
		setEditable(false);
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
		setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
		setFont(table.getFont());
		String text = ClientUtil.getStringFromObject(value);
		setText(text);
		setToolTipText(text.length() == 0 ? null : text);
		// Giving the area the column's width makes its word wrapping, and so its preferred height,
		// depend on that column.
		setSize(table.getColumnModel().getColumn(column).getWidth(), getPreferredSize().height);
		return this;
	}
}
