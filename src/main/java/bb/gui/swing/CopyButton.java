/*
 * A BB2UIButton with the translated Copy label and icon, and the same text as its tool tip.
 */
package bb.gui.swing;

import bb.gui.IconStore;
import bb.gui.i18n.BB2Translator;

/**
 * The Copy button; its users say what it copies.
 */
public class CopyButton extends BB2UIButton {

	public CopyButton() {
		super(BB2Translator.getString("CopyButton.Copy"), IconStore.COPY_ICON);
		setToolTipText(BB2Translator.getString("CopyButton.Copy"));
	}
}
