/*
 * Adds nothing to JMenuItem; only the type marks the item as one of that popup's.
 */
package bb.gui.swing;

import javax.swing.JMenuItem;

/**
 * An item of the popup menu a list window's extra button opens.
 */
public class PopupButtonMenuItem extends JMenuItem {

	public PopupButtonMenuItem() {
		super();
	}
}
