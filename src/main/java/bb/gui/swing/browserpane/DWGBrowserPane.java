/*
 * Keeps the part given by setBB2Part. On a pick it opens the part's drawings by its key, through
 * the tool room or the part manager depending on where the part comes from.
 */
package bb.gui.swing.browserpane;

import bb.common.BB2Part;
import bb.gui.eng.part.PartActionManager;
import bb.gui.man.toolroom.ToolActionManager;
import bb.gui.swing.BrowserPane;

import javax.swing.JTextField;

/**
 * Shows the drawing of a part; the button beside it lists the part's drawings (a tool's, for a
 * part of the tool room).
 */
public class DWGBrowserPane extends BrowserPane {

	private BB2Part part;

	public void setBB2Part(BB2Part part, String drawing) {
		this.part = part;
		setText(drawing);
	}

	/**
	 * The field text is not checked here; only a part with a key is needed.
	 */
	protected void pick(JTextField txtField) {
		if (part == null || part.getPartPk() == null) {
			return;
		}
		// Case is ignored, so "Tool Room" counts too.
		if ("TOOL ROOM".equalsIgnoreCase(part.getPartFrom())) {
			ToolActionManager.showToolDrawing(this, part.getPartPk());
		} else {
			PartActionManager.showPartDrawing(part.getPartPk());
		}
	}
}
