/*
 * A layout manager that stacks a container's visible children from the top. It reads the child
 * list from the container on every call, so it keeps no record of the children and the add and
 * remove hooks do nothing.
 */
package bb.gui.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;

/**
 * Lays out the visible components of a container one under the other, in the order added, each as
 * wide as the container and as tall as it wants, with a gap between them. Constraints are ignored.
 */
public class VerticalLayout implements LayoutManager2 {

	private int gap;

	public VerticalLayout() {
		this(0);
	}

	public VerticalLayout(int gap) {
		this.gap = gap;
	}

	public void addLayoutComponent(String name, Component comp) {
	}

	public void addLayoutComponent(Component comp, Object constraints) {
	}

	public void removeLayoutComponent(Component comp) {
	}

	/**
	 * Shared by the preferred and minimum sizes: the widest child sets the width, heights are
	 * summed with one gap between each pair, and insets are added. E.g. visible children 20, 30
	 * and 10 high with gap 5 give 60 + 2 × 5 = 70.
	 */
	private Dimension size(Container parent, boolean preferred) {
		synchronized (parent.getTreeLock()) {
			Insets insets = parent.getInsets();
			int width = 0;
			int height = 0;
			int count = 0;
			for (Component c : parent.getComponents()) {
				if (!c.isVisible()) {
					continue;
				}
				Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
				width = Math.max(width, d.width);
				height += d.height;
				count++;
			}
			// With no visible children, count is 0 and no gap is added, leaving only the insets.
			height += Math.max(0, count - 1) * gap;
			return new Dimension(width + insets.left + insets.right, height + insets.top + insets.bottom);
		}
	}

	public Dimension preferredLayoutSize(Container parent) {
		return size(parent, true);
	}

	public Dimension minimumLayoutSize(Container parent) {
		return size(parent, false);
	}

	/**
	 * No limit on size.
	 */
	public Dimension maximumLayoutSize(Container target) {
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	public void layoutContainer(Container parent) {
		synchronized (parent.getTreeLock()) {
			Insets insets = parent.getInsets();
			int width = parent.getWidth() - insets.left - insets.right;
			int y = insets.top;
			for (Component c : parent.getComponents()) {
				if (!c.isVisible()) {
					continue;
				}
				// Always the preferred height, even when the container is shorter, so children
				// past the bottom are placed outside it rather than shrunk.
				int h = c.getPreferredSize().height;
				c.setBounds(insets.left, y, width, h);
				// The next child starts one gap below this one.
				y += h + gap;
			}
		}
	}

	public float getLayoutAlignmentX(Container target) {
		return 0.5f;
	}

	public float getLayoutAlignmentY(Container target) {
		return 0.5f;
	}

	public void invalidateLayout(Container target) {
	}
}
