/*
 * Sets only the translated text, the refresh icon and mnemonic R. Callers add the listener that
 * does the reloading.
 */
package bb.gui.swing;

import bb.gui.IconStore;
import bb.gui.i18n.BB2Translator;

/**
 * A button that reloads what its window shows; the reloading is added by its user.
 */
public class RefreshButton extends BB2UIButton {

	public RefreshButton() {
		super();
		setText(BB2Translator.getString("RefreshButton.Refresh"));
		setIcon(IconStore.REFRESH_ICON);
		setMnemonic('R');
	}
}
