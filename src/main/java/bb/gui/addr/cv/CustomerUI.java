/*
 * Opens the address detail window fixed to the customer type and adds nothing else to CVAddressUI.
 */
package bb.gui.addr.cv;

import bb.common.Constant;

/**
 * The detail window of a customer when the company keeps customers, vendors and departments apart:
 * an address detail window (CVAddressUI) of that type.
 */
public class CustomerUI extends CVAddressUI {

	public CustomerUI() {
		super(Constant.CVAddressType.CUSTOMER);
	}
}
