/*
 * Base for the address link renderers. A click trims the id and opens it through showAddress with
 * no type and no quality editing. Subclasses reuse showAddress and isAddress, which both call
 * addr.cv.CVAddressActionManager through RendererSupport.invoke.
 */
package bb.gui.swing.renderer;

import bb.gui.swing.ActionRenderer;
import bb.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

/**
 * A customer or vendor id shown as a link that opens the address.
 */
public class CVAddressRenderer extends CenteredHyperRenderer implements ActionRenderer {

	public void actionPerformed(Component parent, Object value) {
		if (value == null || value.toString().trim().length() == 0) {
			return;
		}
		showAddress(parent, value.toString().trim(), false, null);
	}

	/**
	 * Opens the address of the id; of the given type (Constant.CVAddressType) when the company
	 * keeps the types apart, of any type for null.
	 */
	protected void showAddress(Component parent, String id, boolean qualityEditable, String type) {
		// A null type picks the call without a type argument, so showCustomerVendorAddress gets
		// one argument less.
		if (type == null) {
			RendererSupport.invoke(parent, "addr.cv.CVAddressActionManager", "showCustomerVendorAddress", parent, id,
					Boolean.valueOf(qualityEditable));
		} else {
			RendererSupport.invoke(parent, "addr.cv.CVAddressActionManager", "showCustomerVendorAddress", parent, id,
					Boolean.valueOf(qualityEditable), type);
		}
	}

	/**
	 * Whether an address of any type has the id.
	 */
	protected boolean isAddress(Component parent, String id) {
		// Anything but Boolean.TRUE, null included, counts as no address.
		return Boolean.TRUE.equals(RendererSupport.invoke(parent, "addr.cv.CVAddressActionManager", "isAddressExistent", id));
	}
}
