/*
 * Turns the typed address id into an address window, choosing the address type from the company's
 * separate-address setting.
 */
package bb.gui.company;

import bb.common.Constant;
import bb.gui.addr.cv.CVAddressActionManager;
import bb.gui.swing.BrowserPane;

import javax.swing.JTextField;

/**
 * Shows the company's own address id in the company settings; the button beside it opens that
 * address. The address is looked up among the departments when the company keeps customer,
 * vendor and department addresses apart, else among all addresses, as the edit window checks it.
 */
public class CompanyIdBrowsePane extends BrowserPane {

	public CompanyIdBrowsePane() {
		super();
	}

	protected void pick(JTextField txtField) {
		String id = txtField.getText().trim();
		// An empty or blank id opens nothing.
		if (id.length() == 0) {
			return;
		}
		String type = CompanySettingsUtil.isSeparateCVAddress(this) ? Constant.CVAddressType.DEPARTMENT
				: Constant.CVAddressType.ALL;
		CVAddressActionManager.showCustomerVendorAddress(this, id, false, type);
	}
}
