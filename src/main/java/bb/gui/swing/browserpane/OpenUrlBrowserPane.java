/*
 * Keeps the button on exactly while the field holds non-blank text, by listening to insertions and
 * removals in the field's document. A pick hands the text to ClientUtil.openHttpUrl. Text typed by
 * the user updates the button the same way as text set by code.
 */
package bb.gui.swing.browserpane;

import bb.gui.ClientUtil;
import bb.gui.swing.BrowserPane;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Shows a web address; the button beside it opens it in the browser.
 */
public class OpenUrlBrowserPane extends BrowserPane {

	public OpenUrlBrowserPane() {
		txtTextField.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				updateButton();
			}

			public void removeUpdate(DocumentEvent e) {
				updateButton();
			}

			// Attribute changes leave the text as it is, so the button needs no update.
			public void changedUpdate(DocumentEvent e) {
			}
		});
	}

	/**
	 * The button is on while there is an address, also one typed.
	 */
	private void updateButton() {
		btnButton.setEnabled(txtTextField.getText().trim().length() > 0);
	}

	protected void pick(JTextField txtField) {
		// The text is passed on untrimmed.
		ClientUtil.openHttpUrl(this, txtField.getText());
	}
}
