/*
 * Shows the description of the account typed in the field.
 */
package bb.gui.swing;

import bb.gui.CommonUI;

import javax.swing.JTextField;

/**
 * Shows the company unit and account of a record ("unit.account"); the button beside it shows the
 * account's description.
 */
public class CompanyUnitAccountBrowserPane extends BrowserPane {

	protected void pick(JTextField txtField) {
		String text = txtField.getText().trim();
		if (text.length() == 0) {
			return;
		}
		// The part after the first dot is taken as the account; for example "01.4000" gives
		// "4000", and text with no dot is used whole.
		String account = text.indexOf('.') >= 0 ? text.substring(text.indexOf('.') + 1) : text;
		CommonUI.showMessage(this, account + " " + AccountPickPane.getDescriptionForAccount(account));
	}
}
