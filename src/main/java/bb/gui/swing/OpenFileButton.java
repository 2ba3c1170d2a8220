/*
 * An icon-only BB2UIButton with a translated tooltip; it has no text, so the tooltip is its only
 * label, and no listener is attached here.
 */
package bb.gui.swing;

import bb.gui.IconStore;
import bb.gui.i18n.BB2Translator;

/**
 * A small button beside a file name field that opens a file chooser; the chooser is opened by its
 * user's listener.
 */
public class OpenFileButton extends BB2UIButton {

	public OpenFileButton() {
		super();
		setIcon(IconStore.OPEN_ICON);
		setToolTipText(BB2Translator.getString("OpenFileButton.OpenFile"));
	}
}
