/*
 * A BrowserPane whose button opens the address named by the field's trimmed text, looked up as the
 * pane's current type. setType can change that type at any time, and a blank field opens nothing.
 */
package bb.gui.swing;

import bb.gui.addr.cv.CVAddressActionManager;

import javax.swing.JTextField;

/**
 * Shows an address id; the button beside it opens that address.
 */
public class AddressBrowserTextField extends BrowserPane {

	private String type;

	public AddressBrowserTextField(String type) {
		this.type = type;
	}

	public void setType(String type) {
		this.type = type;
	}

	protected void pick(JTextField txtField) {
		String id = txtField.getText().trim();
		if (id.length() > 0) {
			CVAddressActionManager.showCustomerVendorAddress(this, id, false, type);
		}
	}
}
