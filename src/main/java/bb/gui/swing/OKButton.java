/*
 * Sets up a BB2UIButton with the translated OK label, the OK icon and the O mnemonic; no action is
 * attached here.
 */
package bb.gui.swing;

import bb.gui.IconStore;
import bb.gui.i18n.BB2Translator;

/**
 * A button labelled OK, with the OK icon; what it does is added by its user.
 */
public class OKButton extends BB2UIButton {

	public OKButton() {
		super();
		setText(BB2Translator.getString("OKButton.OK"));
		setIcon(IconStore.OK_ICON);
		setMnemonic('O');
	}
}
