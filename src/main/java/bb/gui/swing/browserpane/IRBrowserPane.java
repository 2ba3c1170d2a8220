/*
 * Opens an inspection report through IcrActionManager from the number in the field.
 */
package bb.gui.swing.browserpane;

import bb.gui.quality.ir.IcrActionManager;
import bb.gui.swing.BrowserPane;

import javax.swing.JTextField;

/**
 * Shows the number of an inspection report, perhaps with its item ("IR12.1"); the button beside
 * it opens the report.
 */
public class IRBrowserPane extends BrowserPane {

	protected void pick(JTextField txtField) {
		String number = txtField.getText().trim();
		// Cuts at the first dot, e.g. "IR12.1" becomes "IR12"; a dot in first place is kept, since
		// the test is > 0.
		if (number.indexOf('.') > 0) {
			number = number.substring(0, number.indexOf('.'));
		}
		if (number.length() > 0) {
			IcrActionManager.showDetailUI(this, number);
		}
	}
}
