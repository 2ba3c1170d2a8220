/*
 * Passes the trimmed id in the field to EmployeeActionManager.showEmployeeCard; a blank field does
 * nothing.
 */
package bb.gui.swing.browserpane;

import bb.gui.hr.EmployeeActionManager;
import bb.gui.swing.BrowserPane;

import javax.swing.JTextField;

/**
 * Shows an employee id; the button beside it opens the employee's card.
 */
public class EmployeeBrowserPane extends BrowserPane {

	protected void pick(JTextField txtField) {
		String id = txtField.getText().trim();
		if (id.length() > 0) {
			EmployeeActionManager.showEmployeeCard(this, id);
		}
	}
}
