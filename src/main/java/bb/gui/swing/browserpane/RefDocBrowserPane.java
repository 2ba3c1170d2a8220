/*
 * Extends MultipleBrowserPane, which passes one chosen document number at a time to showDetail.
 * showDetail removes the item suffix and lets SingleRefDocRenderer.showOrder open the document.
 * The editable flag also keeps the button on across setText calls.
 */
package bb.gui.swing.browserpane;

import bb.gui.swing.MultipleBrowserPane;
import bb.gui.swing.renderer.SingleRefDocRenderer;

/**
 * Shows the documents a record refers to (numbers separated by commas, each perhaps with its
 * item); the button beside it opens the one there is, or the one chosen from a menu, by the
 * prefix of its number. An editable pane lets the numbers be typed.
 */
public class RefDocBrowserPane extends MultipleBrowserPane {

	private boolean editable;

	public RefDocBrowserPane() {
		this(false);
	}

	public RefDocBrowserPane(boolean editable) {
		super(false, editable);
		this.editable = editable;
		// The button starts on only for an editable pane.
		btnButton.setEnabled(editable);
	}

	public void setText(String text) {
		super.setText(text);
		if (editable) {
			// For an editable pane the button comes back on after each text change, whatever the
			// superclass did.
			btnButton.setEnabled(true);
		}
	}

	protected void showDetail(String text) {
		String number = text.trim();
		if (number.indexOf('.') > 0) {
			// "S12.1" becomes "S12". Text without a dot after its first character is passed on
			// whole, trimmed.
			number = number.substring(0, number.indexOf('.'));
		}
		SingleRefDocRenderer.showOrder(this, number);
	}
}
