/*
 * Opens the shared address detail window fixed to the vendor address type, adding nothing else.
 */
package bb.gui.addr.cv;

import bb.common.Constant;

/**
 * The detail window of a vendor when the company keeps customers, vendors and departments apart:
 * an address detail window (CVAddressUI) of that type.
 */
public class VendorUI extends CVAddressUI {

	public VendorUI() {
		super(Constant.CVAddressType.VENDOR);
	}
}
