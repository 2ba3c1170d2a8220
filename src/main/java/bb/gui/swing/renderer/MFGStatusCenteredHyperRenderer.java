/*
 * Draws a work order item's manufacturing status as a centred link. A click works out the item's
 * key from the value and opens that item's work instruction through the work order action manager.
 */
package bb.gui.swing.renderer;

import bb.common.WorkOrderItemPK;
import bb.gui.ClientUtil;
import bb.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

/**
 * The manufacturing status of a work order item, centred, as a link that opens the item's work
 * order work instruction (where the manufacturing steps are followed).
 */
public class MFGStatusCenteredHyperRenderer extends CenteredHyperRenderer implements CustomRenderer {

	public void actionPerformed(Component parent, Object value) {
		WorkOrderItemPK pk = RendererSupport.getWorkOrderItemPK(value);
		// A value that names no work order item does nothing.
		if (pk == null) {
			return;
		}
		// The action manager is given the client UI that holds the table, not the table itself.
		RendererSupport.invoke(parent, "wo.workorder.WorkOrderActionManager", "showWorkOrderWI",
				ClientUtil.getClientUIForComponent(parent), pk);
	}
}
