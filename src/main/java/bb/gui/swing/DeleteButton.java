/*
 * A BB2UIButton with the translated Delete label and icon, and the same text as its tool tip.
 */
package bb.gui.swing;

import bb.gui.IconStore;
import bb.gui.i18n.BB2Translator;

/**
 * The Delete (remove) button; its users say what it removes.
 */
public class DeleteButton extends BB2UIButton {

	public DeleteButton() {
		super(BB2Translator.getString("DeleteButton.Delete"), IconStore.DELETE_ICON);
		setToolTipText(BB2Translator.getString("DeleteButton.Delete"));
	}
}
