/*
 * A transparent panel that stacks its children vertically with no gap, using VerticalLayout(0).
 */
package bb.gui.swing;

import javax.swing.JPanel;

/**
 * Holds several home page search panes in the one place of a home page group: they are added
 * with add and shown one under the other.
 */
public class MulHomePage extends JPanel {

	public MulHomePage() {
		super(new VerticalLayout(0));
		setOpaque(false);
	}
}
