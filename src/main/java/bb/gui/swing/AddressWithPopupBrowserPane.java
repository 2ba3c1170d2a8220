/*
 * A BrowserPane whose button opens the address the field names, using the lookup that takes no
 * address type; blank or whitespace-only text opens nothing.
 */
package bb.gui.swing;

import bb.gui.addr.cv.CVAddressActionManager;

import javax.swing.JTextField;

/**
 * Shows a customer or vendor id; the button beside it opens that address.
 */
public class AddressWithPopupBrowserPane extends BrowserPane {

	protected void pick(JTextField txtField) {
		String id = txtField.getText().trim();
		if (id.length() > 0) {
			CVAddressActionManager.showCustomerVendorAddress(this, id, false);
		}
	}
}
