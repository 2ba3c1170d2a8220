package bb.gui.swing.renderer;

import bb.gui.swing.CenteredRenderer;

/**
 * The type of a general ledger entry, centred.
 */
public class GLTypeRenderer extends CenteredRenderer {
}
