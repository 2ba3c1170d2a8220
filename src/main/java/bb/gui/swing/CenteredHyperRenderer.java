/*
 * Only sets DefaultHyperRenderer's alignment to centre; rendering and link behaviour are
 * inherited.
 */
package bb.gui.swing;

import javax.swing.SwingConstants;

/**
 * A hyperlink cell with its text centred.
 */
public class CenteredHyperRenderer extends DefaultHyperRenderer {

	public CenteredHyperRenderer() {
		setHorizontalAlignment(SwingConstants.CENTER);
	}
}
