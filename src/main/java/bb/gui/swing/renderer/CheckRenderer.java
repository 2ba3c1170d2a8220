package bb.gui.swing.renderer;

import bb.gui.swing.CenteredRenderer;

/**
 * The check number of a bank reconciliation row, centred.
 */
public class CheckRenderer extends CenteredRenderer {
}
