/*
 * A plain JTextArea whose only purpose is its type, which windows can test to leave it out of
 * their double-click handling.
 */
package bb.gui.swing;

import javax.swing.JTextArea;

/**
 * A text area that is left out when a window gives its text areas their double-click action; used
 * for titles and other text only read.
 */
public class JTextAreaWithoutDoubleClickAction extends JTextArea {

	public JTextAreaWithoutDoubleClickAction() {
		super();
	}
}
