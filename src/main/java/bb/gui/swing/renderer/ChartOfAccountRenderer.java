package bb.gui.swing.renderer;

import bb.gui.swing.CenteredRenderer;

/**
 * An account number of the chart of accounts, centred.
 */
public class ChartOfAccountRenderer extends CenteredRenderer {
}
