package bb.gui.swing.renderer;

import bb.gui.swing.CenteredRenderer;

/**
 * The company unit of a row, centred.
 */
public class CompanyUnitRenderer extends CenteredRenderer {
}
