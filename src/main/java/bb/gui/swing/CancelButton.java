/*
 * A translated Cancel button with mnemonic C. Its onClick closes the enclosing window through
 * closeWindow, inherited from BB2UIButton.
 */
package bb.gui.swing;

import bb.gui.IconStore;
import bb.gui.i18n.BB2Translator;

/**
 * The Cancel button: closes the window part or dialog it is in, after its users' listeners ran.
 */
public class CancelButton extends BB2UIButton {

	public CancelButton() {
		super(BB2Translator.getString("CancelButton.Cancel"), IconStore.CANCEL_ICON);
		setMnemonic('C');
	}

	public void onClick() {
		closeWindow();
	}
}
