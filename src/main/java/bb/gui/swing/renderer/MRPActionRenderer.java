package bb.gui.swing.renderer;

import bb.gui.swing.ActionRenderer;

/**
 * A cell renderer of the material planning columns (a part's inventory, traceability, documents):
 * its click acts on the part the value or row is about.
 */
public interface MRPActionRenderer extends ActionRenderer {
}
