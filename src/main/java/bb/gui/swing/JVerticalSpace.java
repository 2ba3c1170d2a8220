/*
 * An empty component whose preferred size is 0 wide and 10 pixels high, used as a vertical gap in
 * layouts.
 */
package bb.gui.swing;

import java.awt.Dimension;

import javax.swing.JComponent;

/**
 * An empty component that only takes up a little height between the components above and below
 * it.
 */
public class JVerticalSpace extends JComponent {

	public JVerticalSpace() {
		setPreferredSize(new Dimension(0, 10));
	}
}
