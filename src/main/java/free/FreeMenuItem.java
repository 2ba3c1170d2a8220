/*
 * Adds nothing to JMenuItem but its two constructors, which pass their arguments straight on.
 */
package free;

import javax.swing.Icon;
import javax.swing.JMenuItem;

/**
 * An item of the client's menus and pop-up menus.
 */
public class FreeMenuItem extends JMenuItem {

    public FreeMenuItem() {
        super();
    }

    public FreeMenuItem(String text, Icon icon) {
        super(text, icon);
    }
}
