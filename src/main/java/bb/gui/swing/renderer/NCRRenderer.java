/*
 * Draws a non-conformance report number as a centred link. A click hands the trimmed number to
 * SingleRefDocRenderer.showNcr, and empty cells do nothing.
 */
package bb.gui.swing.renderer;

import bb.gui.swing.ActionRenderer;
import bb.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

/**
 * A non-conformance report number shown as a link that opens the report.
 */
public class NCRRenderer extends CenteredHyperRenderer implements ActionRenderer {

	public void actionPerformed(Component parent, Object value) {
		if (value == null || value.toString().trim().length() == 0) {
			return;
		}
		SingleRefDocRenderer.showNcr(parent, value.toString().trim());
	}
}
