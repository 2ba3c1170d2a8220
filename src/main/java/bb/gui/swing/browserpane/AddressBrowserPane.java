/*
 * Opens a customer, vendor or department address through CVAddressActionManager, using the trimmed
 * id in the field and the type fixed at construction.
 */
package bb.gui.swing.browserpane;

import bb.gui.addr.cv.CVAddressActionManager;
import bb.gui.swing.BrowserPane;

import javax.swing.JTextField;

/**
 * Shows the id of an address of one type (customer, vendor, department); the button beside it
 * opens that address.
 */
public class AddressBrowserPane extends BrowserPane {

	private String type;

	/**
	 * @param type the type of the address, one of Constant.CVAddressType
	 */
	public AddressBrowserPane(String type) {
		this.type = type;
	}

	protected void pick(JTextField txtField) {
		String id = txtField.getText().trim();
		// A blank field does nothing.
		if (id.length() > 0) {
			CVAddressActionManager.showCustomerVendorAddress(this, id, false, type);
		}
	}
}
