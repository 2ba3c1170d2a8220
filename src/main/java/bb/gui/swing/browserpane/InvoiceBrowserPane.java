/*
 * Opens the accounts receivable invoice whose trimmed number is in the field, through
 * ARInvoiceActionManager. A blank field does nothing. The editable flag decides whether the number
 * can be typed and whether the button is on.
 */
package bb.gui.swing.browserpane;

import bb.gui.acc.ar.ARInvoiceActionManager;
import bb.gui.swing.BrowserPane;

import javax.swing.JTextField;

/**
 * Shows the number of an invoice; the button beside it opens the invoice. An editable pane lets
 * the number be typed.
 */
public class InvoiceBrowserPane extends BrowserPane {

	private boolean editable;

	public InvoiceBrowserPane() {
		this(false);
	}

	public InvoiceBrowserPane(boolean editable) {
		this.editable = editable;
		txtTextField.setEditable(editable);
		// The button starts on only for an editable pane.
		btnButton.setEnabled(editable);
	}

	public void setText(String text) {
		super.setText(text);
		// Turns the button back on after every text change for an editable pane, whatever the
		// superclass's setText did to it.
		if (editable) {
			btnButton.setEnabled(true);
		}
	}

	protected void pick(JTextField txtField) {
		String number = txtField.getText().trim();
		if (number.length() > 0) {
			ARInvoiceActionManager.showARInvoice(this, number);
		}
	}
}
