/*
 * Keeps a trimmed address and is enabled only while that address is not empty. onClick opens a
 * mailto message through java.awt.Desktop, or shows the address in a message where mail is not
 * supported.
 */
package bb.gui.swing;

import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.i18n.BB2Translator;

import java.awt.Desktop;
import java.net.URI;

/**
 * Button beside an e-mail address: opens the desktop's mail program with a new message to it.
 * It is enabled only while an address is set.
 */
public class EmailButton extends BrowserButton {

	private String email;

	public EmailButton() {
		setToolTipText(BB2Translator.getString("EmailButton.SendEmail"));
		setEnabled(false);
	}

	public void setEmail(String email) {
		// Trimming first means an address of only spaces leaves the button disabled.
		this.email = email == null ? null : email.trim();
		setEnabled(this.email != null && this.email.length() > 0);
	}

	public void onClick() {
		if (email == null || email.length() == 0) {
			return;
		}
		try {
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.MAIL)) {
				// The three-argument URI constructor quotes characters that are not legal in a
				// URI, so the address need not be encoded beforehand.
				Desktop.getDesktop().mail(new URI("mailto", email, null));
			} else {
				CommonUI.showMessage(this, email);
			}
		} catch (Exception e) {
			// Failures, such as an unsupported action or an I/O error, are shown to the user
			// instead of being thrown.
			ClientUtil.showException(this, e);
		}
	}
}
