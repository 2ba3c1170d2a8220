/*
 * A centred link that opens a sales order. A null or blank value does nothing; otherwise the
 * trimmed text is passed with the parent to SalesOrderActionManager.showSalesOrder, which is
 * called by name.
 */
package bb.gui.swing.renderer;

import bb.gui.swing.ActionRenderer;
import bb.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

/**
 * A sales order number shown as a link that opens the sales order.
 */
public class SORenderer extends CenteredHyperRenderer implements ActionRenderer {

	public void actionPerformed(Component parent, Object value) {
		if (value == null || value.toString().trim().length() == 0) {
			return;
		}
		RendererSupport.invoke(parent, "sales.so.SalesOrderActionManager", "showSalesOrder", parent, value.toString().trim());
	}
}
