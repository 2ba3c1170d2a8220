/*
 * Opens a receiver by its number. ReceiverActionManager builds the screen, and the main window
 * shows it as a tab. setEnable is the one place that sets editability. The button is on while the
 * pane is editable or while a number is shown, and setText turns it back on for an editable pane.
 */
package bb.gui.swing.browserpane;

import bb.gui.AbstractMainUI;
import bb.gui.base.ClientUI;
import bb.gui.swing.BrowserPane;
import bb.gui.ware.receiving.ReceiverActionManager;

import javax.swing.JTextField;

/**
 * Shows the number of a receiver; the button beside it opens the receiver. An editable pane lets
 * the number be typed until setEnable(false).
 */
public class ReceiverBrowserPane extends BrowserPane {

	private boolean editable;

	public ReceiverBrowserPane() {
		this(false);
	}

	public ReceiverBrowserPane(boolean editable) {
		// The constructor goes through setEnable so that the field, the button and the flag are
		// set the same way later calls set them.
		setEnable(editable);
	}

	/**
	 * Whether the number can be typed.
	 */
	public void setEnable(boolean enable) {
		this.editable = enable;
		txtTextField.setEditable(enable);
		// An editable pane always keeps the button on. A read-only pane keeps it on only when a
		// number is already shown: "R5" keeps it on, and an empty field turns it off.
		btnButton.setEnabled(enable || getText().trim().length() > 0);
	}

	public void setText(String text) {
		super.setText(text);
		if (editable) {
			btnButton.setEnabled(true);
		}
	}

	protected void pick(JTextField txtField) {
		String number = txtField.getText().trim();
		if (number.length() > 0) {
			// createReceiver returns the receiver's UI or null. Only a non-null UI is opened as a
			// tab.
			ClientUI ui = ReceiverActionManager.createReceiver(this, number);
			if (ui != null) {
				AbstractMainUI.getInstance().showTab(ui);
			}
		}
	}
}
