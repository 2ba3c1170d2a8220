/*
 * Passes the trimmed number in the field to EcnActionManager.showEngineeringChange; a blank field
 * does nothing.
 */
package bb.gui.swing.browserpane;

import bb.gui.eng.ecn.EcnActionManager;
import bb.gui.swing.BrowserPane;

import javax.swing.JTextField;

/**
 * Shows the number of an engineering change; the button beside it opens the change.
 */
public class ECNEDCBrowserPane extends BrowserPane {

	protected void pick(JTextField txtField) {
		String number = txtField.getText().trim();
		if (number.length() > 0) {
			EcnActionManager.showEngineeringChange(this, number);
		}
	}
}
