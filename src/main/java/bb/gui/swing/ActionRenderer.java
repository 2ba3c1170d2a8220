package bb.gui.swing;

import java.awt.Component;

/**
 * A table cell renderer whose cell acts when clicked: the table calls actionPerformed with the
 * clicked cell's value (the row's object for a renderer that wants the row).
 */
public interface ActionRenderer {

	public void actionPerformed(Component parent, Object value);
}
