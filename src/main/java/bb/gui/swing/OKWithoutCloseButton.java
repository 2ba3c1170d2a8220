/*
 * Set up exactly like OKButton, with the same translation key, icon and O mnemonic; no listener is
 * attached, so what a click does comes from the code that adds one.
 */
package bb.gui.swing;

import bb.gui.IconStore;
import bb.gui.i18n.BB2Translator;

/**
 * A button labelled OK, with the OK icon, for a confirmation that keeps its window open; what it
 * does is added by its user.
 */
public class OKWithoutCloseButton extends BB2UIButton {

	public OKWithoutCloseButton() {
		super();
		setText(BB2Translator.getString("OKButton.OK"));
		setIcon(IconStore.OK_ICON);
		setMnemonic('O');
	}
}
