/*
 * Renders a work order item's labour figure as a money link. A click gets the work order item key
 * from the row value through RendererSupport and opens
 * WorkOrderActionManager.showWorkOrderItemTimeDetailUI; when no key can be found, nothing happens.
 */
package bb.gui.swing.renderer;

import bb.common.WorkOrderItemPK;
import bb.gui.swing.MonyHyperRenderer;

import java.awt.Component;

/**
 * The labour (time card) hours or cost of a work order item, as a link that opens the time
 * details of the row's work order item.
 */
public class TimeCartRenderer extends MonyHyperRenderer implements CustomRenderer {

	public void actionPerformed(Component parent, Object value) {
		WorkOrderItemPK pk = RendererSupport.getWorkOrderItemPK(value);
		if (pk == null) {
			return;
		}
		RendererSupport.invoke(parent, "wo.workorder.WorkOrderActionManager", "showWorkOrderItemTimeDetailUI", parent, pk);
	}
}
