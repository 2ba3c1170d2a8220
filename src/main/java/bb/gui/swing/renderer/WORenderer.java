/*
 * A centred link for a work order number. A null or blank value is ignored; otherwise the trimmed
 * number goes with the parent to WorkOrderActionManager.showWorkOrder.
 */
package bb.gui.swing.renderer;

import bb.gui.swing.ActionRenderer;
import bb.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

/**
 * A work order number shown as a link that opens the work order.
 */
public class WORenderer extends CenteredHyperRenderer implements ActionRenderer {

	public void actionPerformed(Component parent, Object value) {
		if (value == null || value.toString().trim().length() == 0) {
			return;
		}
		RendererSupport.invoke(parent, "wo.workorder.WorkOrderActionManager", "showWorkOrder", parent, value.toString().trim());
	}
}
