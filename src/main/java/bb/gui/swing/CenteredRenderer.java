/*
 * Only sets the standard table renderer's alignment to centre, so every cell it paints shows
 * centred text.
 */
package bb.gui.swing;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a table cell with its text centred.
 */
public class CenteredRenderer extends DefaultTableCellRenderer {

	public CenteredRenderer() {
		setHorizontalAlignment(SwingConstants.CENTER);
	}
}
