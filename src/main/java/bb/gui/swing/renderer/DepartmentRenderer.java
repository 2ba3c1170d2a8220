/*
 * Reuses CVAddressRenderer's showAddress with the DEPARTMENT type, so the address opens as a
 * department, without quality editing.
 */
package bb.gui.swing.renderer;

import bb.common.Constant;

import java.awt.Component;

/**
 * A department id shown as a link that opens the department's address.
 */
public class DepartmentRenderer extends CVAddressRenderer {

	public void actionPerformed(Component parent, Object value) {
		if (value == null || value.toString().trim().length() == 0) {
			return;
		}
		showAddress(parent, value.toString().trim(), false, Constant.CVAddressType.DEPARTMENT);
	}
}
