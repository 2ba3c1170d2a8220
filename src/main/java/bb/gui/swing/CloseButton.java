/*
 * A translated Close button with mnemonic L. Like CancelButton, its onClick closes the enclosing
 * window through closeWindow.
 */
package bb.gui.swing;

import bb.gui.IconStore;
import bb.gui.i18n.BB2Translator;

/**
 * The Close button: closes the window part or dialog it is in.
 */
public class CloseButton extends BB2UIButton {

	public CloseButton() {
		super(BB2Translator.getString("CloseButton.Close"), IconStore.CANCEL_ICON);
		setMnemonic('L');
	}

	public void onClick() {
		closeWindow();
	}
}
