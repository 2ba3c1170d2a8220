/*
 * Draws the value centred as a link; a click passes the trimmed code to showBuyer of
 * company.BuyerCodeActionManager through RendererSupport.invoke.
 */
package bb.gui.swing.renderer;

import bb.gui.swing.ActionRenderer;
import bb.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

/**
 * A buyer code shown as a link that opens the buyer.
 */
public class BuyerCodeRenderer extends CenteredHyperRenderer implements ActionRenderer {

	public void actionPerformed(Component parent, Object value) {
		// A null or blank value opens nothing.
		if (value == null || value.toString().trim().length() == 0) {
			return;
		}
		RendererSupport.invoke(parent, "company.BuyerCodeActionManager", "showBuyer", parent, value.toString().trim());
	}
}
