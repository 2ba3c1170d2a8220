/*
 * Renders the cell as link text, with Booleans as translated yes or no. A click opens the
 * traceable view of the part of the row's purchase order item.
 */
package bb.gui.swing;

import bb.common.PartPK;
import bb.common.PurchaseOrderItemVO;
import bb.gui.ClientUtil;
import bb.gui.eng.part.PartActionManager;
import bb.gui.swing.renderer.CustomRenderer;

import java.awt.Component;

import javax.swing.JTable;

/**
 * The traceable flag of a purchase order item as a link; clicking it opens the traceable view of
 * the item's part.
 */
public class TraceableforPORenderer extends CenteredHyperRenderer implements CustomRenderer {

	public TraceableforPORenderer() {
		super();
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
				row, column);
		String text;
		// Only a Boolean is translated; anything else uses the common string conversion.
		if (value instanceof Boolean) {
			text = YesNoComboBox.getI18nString(((Boolean) value).booleanValue());
		} else {
			text = ClientUtil.getStringFromObject(value);
		}
		// Empty text gets neither link markup nor a tooltip, so an empty cell shows no link.
		setText(text.length() == 0 ? "" : getRendererHtmlText(text, isSelected));
		setToolTipText(text.length() == 0 ? null : text);
		return this;
	}

	/**
	 * value is the row's purchase order item.
	 */
	public void actionPerformed(Component parent, Object value) {
		if (!(value instanceof PurchaseOrderItemVO)) {
			return;
		}
		PurchaseOrderItemVO item = (PurchaseOrderItemVO) value;
		String partNumber = item.getPartNumber();
		// Items with no part number, an empty one or "NA" open nothing.
		if (partNumber == null || partNumber.length() == 0 || "NA".equalsIgnoreCase(partNumber)) {
			return;
		}
		PartActionManager.showPartTraceable(parent, new PartPK(partNumber, item.getPartType()));
	}
}
