/*
 * A click trims the number, fetches the disassemble work order from WorkOrderServerActionManager
 * and hands it to RendererSupport.showUI with the name of the UI class.
 */
package bb.gui.swing.renderer;

import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.ActionRenderer;
import bb.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

/**
 * A disassemble work order number shown as a link that opens the disassemble work order.
 */
public class DWORenderer extends CenteredHyperRenderer implements ActionRenderer {

	public void actionPerformed(Component parent, Object value) {
		if (value == null || value.toString().trim().length() == 0) {
			return;
		}
		try {
			RendererSupport.showUI(parent, "wo.disassembleworkorder.DisassembleWorkOrderUI",
					WorkOrderServerActionManager.getInstance().getDisassembleWorkOrderByDwo(value.toString().trim()));
		} catch (ServerActionException e) {
			// A failed lookup is shown to the user, and nothing opens.
			ClientUtil.showException(parent, e);
		}
	}
}
