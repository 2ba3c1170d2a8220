/*
 * Draws a purchase order number as a centred link. A click passes the trimmed number to
 * showPurchaseOrder of the purchase order action manager through RendererSupport.invoke.
 */
package bb.gui.swing.renderer;

import bb.gui.swing.ActionRenderer;
import bb.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

/**
 * A purchase order number shown as a link that opens the purchase order.
 */
public class PoRenderer extends CenteredHyperRenderer implements ActionRenderer {

	public void actionPerformed(Component parent, Object value) {
		// Empty cells do nothing on click.
		if (value == null || value.toString().trim().length() == 0) {
			return;
		}
		RendererSupport.invoke(parent, "pur.po.PurchaseOrderActionManager", "showPurchaseOrder", parent, value.toString().trim());
	}
}
