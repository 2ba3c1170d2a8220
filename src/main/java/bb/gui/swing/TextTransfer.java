/*
 * Wraps the text in a StringSelection that also acts as clipboard owner; null is copied as an
 * empty string.
 */
package bb.gui.swing;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;

/**
 * Puts text on the system clipboard, for the user to paste elsewhere.
 */
public class TextTransfer {

	public void setClipboardContents(String text) {
		StringSelection selection = new StringSelection(text == null ? "" : text);
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, selection);
	}
}
