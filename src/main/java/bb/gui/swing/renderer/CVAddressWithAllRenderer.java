/*
 * Adds manufacturer addresses to the fallback chain. When no customer or vendor address matches, a
 * manufacturer address with the id is opened, and only then the employee card.
 */
package bb.gui.swing.renderer;

import java.awt.Component;

/**
 * An id of any kind of address (customer, vendor, department, manufacturer) or of an employee,
 * shown as a link that opens it.
 */
public class CVAddressWithAllRenderer extends CVAddressAndEmployeeRenderer {

	protected void showOther(Component parent, String id) {
		if (Boolean.TRUE.equals(RendererSupport.invoke(parent, "addr.mfr.MfrAddressActionManager", "isAddressExistent", id))) {
			RendererSupport.invoke(parent, "addr.mfr.MfrAddressActionManager", "showMfrDetail", parent, id);
		} else {
			super.showOther(parent, id);
		}
	}
}
