/*
 * One check box instance paints every cell. It is re-coloured for each call and ticked by isTrue,
 * which other renderers and editors share so they all agree on what counts as yes.
 */
package bb.gui.swing;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * Shows a yes/no value as a centred check box. Boolean.TRUE and the texts "Y", "YES", "T" and
 * "TRUE" (any case) are yes.
 */
public class BooleanRenderer extends JCheckBox implements TableCellRenderer {

	public BooleanRenderer() {
		setHorizontalAlignment(SwingConstants.CENTER);
		setBorderPainted(true);
		setBorder(BorderFactory.createEmptyBorder());
		// Opaque, so the per-row background set below is actually painted.
		setOpaque(true);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		// The table's selection colours are copied so a ticked cell blends into a selected row.
		if (isSelected) {
			setForeground(table.getSelectionForeground());
			setBackground(table.getSelectionBackground());
		} else {
			setForeground(table.getForeground());
			setBackground(table.getBackground());
		}
		setSelected(isTrue(value));
		return this;
	}

	/**
	 * Whether the value means yes.
	 */
	public static boolean isTrue(Object value) {
		// Boolean is tested before null. Any other object is compared by its trimmed toString, so
		// " yes " counts as yes while "1" or "N" do not.
		if (value instanceof Boolean) {
			return ((Boolean) value).booleanValue();
		}
		if (value == null) {
			return false;
		}
		String s = value.toString().trim();
		return s.equalsIgnoreCase("Y") || s.equalsIgnoreCase("YES") || s.equalsIgnoreCase("T") || s.equalsIgnoreCase("TRUE");
	}
}
