/*
 * Has the same Update label and icon as EditButton, but adds the mnemonic U and sets no tool tip
 * here.
 */
package bb.gui.swing;

import bb.gui.IconStore;
import bb.gui.i18n.BB2Translator;

/**
 * The Update button of a window that stays open after the update; its users say what it saves.
 */
public class EditWithoutCloseButton extends BB2UIButton {

	public EditWithoutCloseButton() {
		super(BB2Translator.getString("EditButton.Update"), IconStore.UPDATE_ICON);
		setMnemonic('U');
	}
}
