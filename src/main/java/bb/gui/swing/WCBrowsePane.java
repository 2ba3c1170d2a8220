/*
 * Opens a work center through WorkCenterActionManager from the trimmed id in the field; a blank
 * field does nothing.
 */
package bb.gui.swing;

import bb.gui.man.workcenter.WorkCenterActionManager;

import javax.swing.JTextField;

/**
 * Shows a work center id; the button beside it opens the work center.
 */
public class WCBrowsePane extends BrowserPane {

	protected void pick(JTextField txtField) {
		String id = txtField.getText().trim();
		if (id.length() > 0) {
			WorkCenterActionManager.showWorkCenter(this, id);
		}
	}
}
