package bb.gui.swing.renderer;

import bb.gui.swing.ActionRenderer;

/**
 * A cell renderer whose click is about the whole row: the table gives actionPerformed the row's
 * record instead of the cell's value.
 */
public interface CustomRenderer extends ActionRenderer {
}
