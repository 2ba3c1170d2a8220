/*
 * Opens the pro forma invoice whose trimmed number is in the field, through
 * InvoiceActionManager.showPFInvoice. A blank field does nothing.
 */
package bb.gui.swing.browserpane;

import bb.gui.ware.invoice.InvoiceActionManager;
import bb.gui.swing.BrowserPane;

import javax.swing.JTextField;

/**
 * Shows the number of a pro forma invoice; the button beside it opens it.
 */
public class ProformaShipperBrowserPane extends BrowserPane {

	protected void pick(JTextField txtField) {
		String number = txtField.getText().trim();
		if (number.length() > 0) {
			InvoiceActionManager.showPFInvoice(this, number);
		}
	}
}
