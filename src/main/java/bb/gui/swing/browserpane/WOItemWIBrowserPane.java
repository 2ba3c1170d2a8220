/*
 * Display-only pane: every setText turns the button off, and the flag text becomes the field's
 * tooltip.
 */
package bb.gui.swing.browserpane;

import bb.gui.swing.BrowserPane;

/**
 * Shows the work instruction set a work order item takes from its part, and the part's work
 * instruction flag as the tooltip. It is only shown: the button stays off, the item not being
 * saved yet.
 */
public class WOItemWIBrowserPane extends BrowserPane {

	private String wiFlag = "";

	public void setText(String text) {
		super.setText(text);
		// Runs after the superclass's setText so that any enabling done there is undone.
		btnButton.setEnabled(false);
	}

	public void setWiFlag(String wiFlag) {
		// Null is stored as an empty string, and an empty flag removes the tooltip instead of
		// showing an empty one.
		this.wiFlag = wiFlag == null ? "" : wiFlag;
		txtTextField.setToolTipText(this.wiFlag.length() == 0 ? null : this.wiFlag);
	}
}
