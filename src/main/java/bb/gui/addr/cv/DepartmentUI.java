/*
 * Opens address detail windows for department records by passing the DEPARTMENT address type to
 * the shared window.
 */
package bb.gui.addr.cv;

import bb.common.Constant;

/**
 * The detail window of a department when the company keeps customers, vendors and departments apart:
 * an address detail window (CVAddressUI) of that type.
 */
public class DepartmentUI extends CVAddressUI {

	public DepartmentUI() {
		super(Constant.CVAddressType.DEPARTMENT);
	}
}
