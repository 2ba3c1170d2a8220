/*
 * Shows a translated "create" link, centred, in the rows whose record is a master work order item,
 * and an empty cell in every other row. The test reads the record behind the row through
 * RendererSupport, so the cell's own value plays no part.
 */
package bb.gui.swing.renderer;

import bb.gui.i18n.BB2Translator;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * The link of a master work order item that makes sub work orders for its parts; empty for other
 * items. The column's editor does the work.
 */
public class MasterWorkOrderRenderer extends DefaultTableCellRenderer {

	public MasterWorkOrderRenderer() {
		setHorizontalAlignment(SwingConstants.CENTER);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		if (isMasterWorkOrder(RendererSupport.getRowObject(table, row))) {
			String text = BB2Translator.getString("MasterWorkOrderRenderer.Create");
			// Selected cells keep the selection's text colour and get only the underline.
			// Unselected cells are also coloured link blue.
			setText(isSelected ? "<html><u>" + text + "</u></html>" : "<html><u><font color=\"#0000ff\">" + text
					+ "</font></u></html>");
		} else {
			// The text is cleared explicitly because the single renderer component still holds the
			// previous cell's text.
			setText("");
		}
		return this;
	}

	/**
	 * Whether the record is an item of a master work order.
	 */
	public static boolean isMasterWorkOrder(Object record) {
		// Only a Boolean TRUE counts. A missing property, null or any other value means the item
		// is not a master item.
		return Boolean.TRUE.equals(RendererSupport.getProperty(record, "masterWorkOrder"));
	}
}
