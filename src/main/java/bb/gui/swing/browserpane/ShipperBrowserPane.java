/*
 * Opens the shipper whose trimmed number the field holds, through ShipperActionManager. A blank
 * field does nothing.
 */
package bb.gui.swing.browserpane;

import bb.gui.swing.BrowserPane;
import bb.gui.ware.shipping.ShipperActionManager;

import javax.swing.JTextField;

/**
 * Shows the number of a shipper; the button beside it opens the shipper.
 */
public class ShipperBrowserPane extends BrowserPane {

	protected void pick(JTextField txtField) {
		String number = txtField.getText().trim();
		if (number.length() > 0) {
			ShipperActionManager.showShipper(this, number);
		}
	}
}
