/*
 * Components implementing this return a new copy of themselves and may throw if the copy cannot be
 * made.
 */
package bb.gui.swing;

import javax.swing.JComponent;

/**
 * An input component of a search pane that can make a copy of itself (for another search row).
 */
public interface CloneableComonent {

	public JComponent cloneComponent() throws Exception;
}
