/*
 * Opens the incoterm in the field through IncotermActionManager. The text is trimmed first, and
 * blank text does nothing.
 */
package bb.gui.swing.browserpane;

import bb.gui.sales.incoterm.IncotermActionManager;
import bb.gui.swing.BrowserPane;

import javax.swing.JTextField;

/**
 * Shows an incoterm; the button beside it opens the incoterm and its description.
 */
public class IncotermBrowserPane extends BrowserPane {

	protected void pick(JTextField txtField) {
		String incoterm = txtField.getText().trim();
		if (incoterm.length() > 0) {
			IncotermActionManager.showIncoterm(this, incoterm);
		}
	}
}
