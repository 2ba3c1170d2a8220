/*
 * Opens the purchase order in the field through PurchaseOrderActionManager, first cutting off any
 * item suffix after a dot. Blank text does nothing.
 */
package bb.gui.swing.browserpane;

import bb.gui.pur.po.PurchaseOrderActionManager;
import bb.gui.swing.BrowserPane;

import javax.swing.JTextField;

/**
 * Shows the number of a purchase order, perhaps with its item ("P12.1"); the button beside it
 * opens the order.
 */
public class POBrowserPane extends BrowserPane {

	protected void pick(JTextField txtField) {
		String number = txtField.getText().trim();
		// For "P12.1" the dot is at index 3, so "P12" is opened. A dot at index 0 is not cut,
		// because the test is > 0.
		if (number.indexOf('.') > 0) {
			number = number.substring(0, number.indexOf('.'));
		}
		if (number.length() > 0) {
			PurchaseOrderActionManager.showPurchaseOrder(this, number);
		}
	}
}
