/*
 * Holds the owner and the address type given at construction and passes them to showAddress on
 * each click.
 */
package bb.gui.swing.renderer;

import bb.gui.addr.cv.QualityEditable;

import java.awt.Component;

/**
 * An address id shown as a link that opens the address of the given type, with its quality
 * fields editable when the owner (the search pane the list came from) says so at the time of the
 * click.
 */
public class CVAddressQualityEditableRenderer extends CVAddressRenderer {

	private QualityEditable owner;

	private String type;

	public CVAddressQualityEditableRenderer(QualityEditable owner, String type) {
		this.owner = owner;
		this.type = type;
	}

	public void actionPerformed(Component parent, Object value) {
		if (value == null || value.toString().trim().length() == 0) {
			return;
		}
		// The owner is asked on every click, not once, so a change on the owner after the list was
		// drawn takes effect; a null owner means not editable.
		showAddress(parent, value.toString().trim(), owner != null && owner.isQualityEditable(), type);
	}
}
