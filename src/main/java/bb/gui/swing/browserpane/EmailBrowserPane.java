/*
 * Hands the trimmed address to the desktop's mail handler as a mailto URI. Where the platform
 * cannot do that, the address is just shown in a message.
 */
package bb.gui.swing.browserpane;

import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.swing.BrowserPane;

import java.awt.Desktop;
import java.net.URI;

import javax.swing.JTextField;

/**
 * Shows an e-mail address; the button beside it writes a mail to it with the desktop's mail
 * program.
 */
public class EmailBrowserPane extends BrowserPane {

	protected void pick(JTextField txtField) {
		String address = txtField.getText().trim();
		if (address.length() == 0) {
			return;
		}
		try {
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.MAIL)) {
				// The three-argument URI constructor quotes characters not legal in a URI, so an
				// address with spaces still builds.
				Desktop.getDesktop().mail(new URI("mailto", address, null));
			} else {
				CommonUI.showMessage(this, address);
			}
		} catch (Exception e) {
			ClientUtil.showException(this, e);
		}
	}
}
