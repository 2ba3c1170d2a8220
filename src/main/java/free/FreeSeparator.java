package free;

import javax.swing.JPopupMenu;

/**
 * A separator line between the items of a menu or pop-up menu.
 */
public class FreeSeparator extends JPopupMenu.Separator {
}
