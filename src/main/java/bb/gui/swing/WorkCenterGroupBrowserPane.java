/*
 * Passes the trimmed id in the field to WorkCenterActionManager.showWorkCenter; a blank field does
 * nothing.
 */
package bb.gui.swing;

import bb.gui.man.workcenter.WorkCenterActionManager;

import javax.swing.JTextField;

/**
 * Shows the work center group a work center belongs to; the button beside it opens the group.
 */
public class WorkCenterGroupBrowserPane extends BrowserPane {

	protected void pick(JTextField txtField) {
		String id = txtField.getText().trim();
		if (id.length() > 0) {
			WorkCenterActionManager.showWorkCenter(this, id);
		}
	}
}
