/*
 * Turns off this scroll pane's own wheel scrolling and re-sends each wheel event to its parent,
 * with the coordinates converted.
 */
package bb.gui.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * A scroll pane that leaves the mouse wheel to the window around it: turning the wheel over it
 * scrolls the enclosing scroll pane, not this one, so a long form scrolls smoothly past the text
 * areas in it.
 */
public class NoMouseWheelScrollPane extends JScrollPane {

	public NoMouseWheelScrollPane() {
		super();
		init();
	}

	public NoMouseWheelScrollPane(Component view) {
		super(view);
		init();
	}

	private void init() {
		setWheelScrollingEnabled(false);
		addMouseWheelListener(new MouseWheelListener() {
			public void mouseWheelMoved(MouseWheelEvent e) {
				Container parent = getParent();
				if (parent != null) {
					// Because this pane has a wheel listener, AWT would not pass the event on by
					// itself. Re-dispatching to the parent lets the next enclosing component that
					// listens, such as an outer scroll pane, scroll instead.
					parent.dispatchEvent(SwingUtilities.convertMouseEvent(NoMouseWheelScrollPane.this, e, parent));
				}
			}
		});
	}
}
