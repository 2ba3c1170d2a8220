/*
 * Opens the sales order in the field through SalesOrderActionManager after cutting off any item
 * suffix. Blank text does nothing.
 */
package bb.gui.swing.browserpane;

import bb.gui.sales.so.SalesOrderActionManager;
import bb.gui.swing.BrowserPane;

import javax.swing.JTextField;

/**
 * Shows the number of a sales order, perhaps with its item ("S12.1"); the button beside it opens
 * the order.
 */
public class SOBrowserPane extends BrowserPane {

	protected void pick(JTextField txtField) {
		String number = txtField.getText().trim();
		// "S12.1" has its dot at index 3 and opens "S12". A leading dot is not cut.
		if (number.indexOf('.') > 0) {
			number = number.substring(0, number.indexOf('.'));
		}
		if (number.length() > 0) {
			SalesOrderActionManager.showSalesOrder(this, number);
		}
	}
}
