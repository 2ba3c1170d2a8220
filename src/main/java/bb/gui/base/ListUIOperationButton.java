/*
 * A BB2UIButton for actions of a list view's own, which the list adds to its operation pane.
 */
package bb.gui.base;

import bb.gui.swing.BB2UIButton;

import javax.swing.Icon;

/**
 * A button a list window part adds to its operation pane for an action of its own.
 */
public class ListUIOperationButton extends BB2UIButton {

    public ListUIOperationButton(String text) {
        super(text);
    }

    public ListUIOperationButton(Icon icon, String text) {
        // The arguments are passed on in BB2UIButton's order, text first and then the icon.
        super(text, icon);
    }
}
