package bb.gui.swing;

import bb.gui.IconStore;
import bb.gui.i18n.BB2Translator;

/**
 * The Add button; its users say what it adds.
 */
public class AddButton extends BB2UIButton {

	public AddButton() {
		super(BB2Translator.getString("AddButton.Add"), IconStore.ADD_ICON);
		setToolTipText(BB2Translator.getString("AddButton.Add"));
	}
}
