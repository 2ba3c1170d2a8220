/*
 * Opens the work order in the field through WorkOrderActionManager after removing any item suffix
 * after a dot. Blank text does nothing.
 */
package bb.gui.swing.browserpane;

import bb.gui.swing.BrowserPane;
import bb.gui.wo.workorder.WorkOrderActionManager;

import javax.swing.JTextField;

/**
 * Shows the number of a work order, perhaps with its item ("W12.1"); the button beside it opens
 * the order.
 */
public class WOBrowserPane extends BrowserPane {

	protected void pick(JTextField txtField) {
		String number = txtField.getText().trim();
		// "W12.1" opens "W12". A dot at index 0 is left in place.
		if (number.indexOf('.') > 0) {
			number = number.substring(0, number.indexOf('.'));
		}
		if (number.length() > 0) {
			WorkOrderActionManager.showWorkOrder(this, number);
		}
	}
}
