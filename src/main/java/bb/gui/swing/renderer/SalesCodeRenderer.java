package bb.gui.swing.renderer;

import bb.gui.swing.CenteredRenderer;

/**
 * A sales code, centred.
 */
public class SalesCodeRenderer extends CenteredRenderer {
}
