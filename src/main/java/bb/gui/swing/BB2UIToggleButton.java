/*
 * Gives the client a JToggleButton subclass whose constructors only pass the text and icon on to
 * the Swing toggle button.
 */
package bb.gui.swing;

import javax.swing.Icon;
import javax.swing.JToggleButton;

/**
 * The client's toggle button, for a view that is switched on and off.
 */
public class BB2UIToggleButton extends JToggleButton {

	public BB2UIToggleButton() {
	}

	public BB2UIToggleButton(String text) {
		super(text);
	}

	public BB2UIToggleButton(String text, Icon icon) {
		super(text, icon);
	}
}
