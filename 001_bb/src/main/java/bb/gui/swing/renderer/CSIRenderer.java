package bb.gui.swing.renderer;

import bb.gui.swing.CenteredRenderer;

/**
 * A customer service incident number, centered; a double click on its row opens the incident, as
 * the list's detail action does.
 */
public class CSIRenderer extends CenteredRenderer {
}
