/*
 * Draws a receiver number as a centred link. A click passes the trimmed number to
 * SingleRefDocRenderer.showOrder, and empty cells do nothing.
 */
package bb.gui.swing.renderer;

import bb.gui.swing.ActionRenderer;
import bb.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

/**
 * A receiver number (or the number of the return shipper that stands in its place) shown as a
 * link that opens that document.
 */
public class ReceiverRenderer extends CenteredHyperRenderer implements ActionRenderer {

	public void actionPerformed(Component parent, Object value) {
		if (value == null || value.toString().trim().length() == 0) {
			return;
		}
		SingleRefDocRenderer.showOrder(parent, value.toString().trim());
	}
}
