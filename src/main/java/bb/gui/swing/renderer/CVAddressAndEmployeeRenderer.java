/*
 * Checks isAddress first and, on a match, opens the address with no type and no quality editing.
 * Otherwise it hands the id to showOther, the hook that CVAddressWithAllRenderer widens.
 */
package bb.gui.swing.renderer;

import java.awt.Component;

/**
 * The id of a customer, vendor or employee shown as a link that opens the address, or the
 * employee's card when no address has the id.
 */
public class CVAddressAndEmployeeRenderer extends CVAddressRenderer {

	public void actionPerformed(Component parent, Object value) {
		if (value == null || value.toString().trim().length() == 0) {
			return;
		}
		String id = value.toString().trim();
		// Every click costs an existence lookup before anything opens.
		if (isAddress(parent, id)) {
			showAddress(parent, id, false, null);
		} else {
			showOther(parent, id);
		}
	}

	/**
	 * Opens what else than an address the id names: the employee.
	 */
	protected void showOther(Component parent, String id) {
		RendererSupport.invoke(parent, "hr.EmployeeActionManager", "showEmployeeCard", parent, id);
	}
}
