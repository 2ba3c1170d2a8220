/*
 * A BB2UIButton with the translated Update label and icon, and the same text as its tool tip.
 */
package bb.gui.swing;

import bb.gui.IconStore;
import bb.gui.i18n.BB2Translator;

/**
 * The Update (edit) button of a list or table; its users say what it edits.
 */
public class EditButton extends BB2UIButton {

	public EditButton() {
		super(BB2Translator.getString("EditButton.Update"), IconStore.UPDATE_ICON);
		setToolTipText(BB2Translator.getString("EditButton.Update"));
	}
}
