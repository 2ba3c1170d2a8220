/*
 * Renders a work order item's work-in-process cost as a money link. A click builds an
 * InventoryHomePagePartsIssuedPane by name, filtered on the item's work order and item numbers,
 * then runs its search.
 */
package bb.gui.swing.renderer;

import bb.common.WorkOrderItemPK;
import bb.gui.swing.MonyHyperRenderer;
import bb.gui.swing.homepage.HomePageBaseSearchPane;

import java.awt.Component;

/**
 * The cost of the parts issued to a work order item (its work in process), as a link that lists
 * the parts issued to the row's work order item.
 */
public class WIPRenderer extends MonyHyperRenderer implements CustomRenderer {

	public void actionPerformed(Component parent, Object value) {
		WorkOrderItemPK pk = RendererSupport.getWorkOrderItemPK(value);
		if (pk == null) {
			return;
		}
		Object pane = RendererSupport.newInstance(parent, "ware.inventory.InventoryHomePagePartsIssuedPane", null,
				pk.getWorkOrderNumber(), pk.getWorkOrderItemNumber(), null, null, null);
		// The pane is only searched when it was created as a home page search pane; clicking its
		// search button runs the query so the issued parts appear without a second click.
		if (pane instanceof HomePageBaseSearchPane) {
			((HomePageBaseSearchPane) pane).getSearchButton().doClick();
		}
	}
}
