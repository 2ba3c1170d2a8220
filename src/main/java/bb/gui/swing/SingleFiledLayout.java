/*
 * Computes its sizes and positions from the parent's current visible children every time, so
 * nothing is recorded on add or remove. Along the file each child gets its preferred length plus
 * the gap; across it, the justification decides offset and thickness. Any orientation other than 0
 * counts as side by side, and any justification other than 1, 2 or 3 places at the start.
 */
package bb.gui.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays out the visible components in a single file, in the order added: one under the other
 * (orientation 0) or side by side (orientation 1), at their preferred length along the file and
 * with a gap between them. Across the file each component is placed by the justification: 0 at the
 * start (left or top), 1 centred, 2 stretched over the full width (or height), 3 at the end.
 */
public class SingleFiledLayout implements LayoutManager {

	private int orientation;
	private int justification;
	private int gap;

	public SingleFiledLayout(int orientation, int justification, int gap) {
		this.orientation = orientation;
		this.justification = justification;
		this.gap = gap;
	}

	public void addLayoutComponent(String name, Component comp) {
	}

	public void removeLayoutComponent(Component comp) {
	}

	private boolean vertical() {
		return orientation == 0;
	}

	private Dimension size(Container parent, boolean preferred) {
		// The tree lock keeps the child list and sizes steady while they are read, as AWT layout
		// managers do.
		synchronized (parent.getTreeLock()) {
			Insets insets = parent.getInsets();
			int along = 0;
			int across = 0;
			int count = 0;
			for (Component c : parent.getComponents()) {
				if (!c.isVisible()) {
					continue;
				}
				Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
				along += vertical() ? d.height : d.width;
				across = Math.max(across, vertical() ? d.width : d.height);
				count++;
			}
			// Gaps fall only between visible children: three children with heights 20, 30 and 10
			// and a gap of 5, stacked, need 60 + 10 = 70, and the width is the widest child.
			along += Math.max(0, count - 1) * gap;
			int w = vertical() ? across : along;
			int h = vertical() ? along : across;
			return new Dimension(w + insets.left + insets.right, h + insets.top + insets.bottom);
		}
	}

	public Dimension preferredLayoutSize(Container parent) {
		return size(parent, true);
	}

	public Dimension minimumLayoutSize(Container parent) {
		return size(parent, false);
	}

	public void layoutContainer(Container parent) {
		synchronized (parent.getTreeLock()) {
			Insets insets = parent.getInsets();
			int width = parent.getWidth() - insets.left - insets.right;
			int height = parent.getHeight() - insets.top - insets.bottom;
			// The width across the file is shared by all children; the position runs along the
			// file from the first inset.
			int space = vertical() ? width : height;
			int position = vertical() ? insets.top : insets.left;
			for (Component c : parent.getComponents()) {
				if (!c.isVisible()) {
					continue;
				}
				// Layout always uses preferred sizes, even when the parent is smaller than its
				// preferred size. Children past the end are placed outside the parent.
				Dimension d = c.getPreferredSize();
				int length = vertical() ? d.height : d.width;
				// A child never gets more than the space across the file; justification 2 then
				// widens it to exactly that space. For example, space 100 and a preferred width of
				// 40 give offset 30 when centred and 60 at the end.
				int thickness = Math.min(space, vertical() ? d.width : d.height);
				int offset = 0;
				if (justification == 1) {
					offset = (space - thickness) / 2;
				} else if (justification == 2) {
					thickness = space;
				} else if (justification == 3) {
					offset = space - thickness;
				}
				if (vertical()) {
					c.setBounds(insets.left + offset, position, thickness, length);
				} else {
					c.setBounds(position, insets.top + offset, length, thickness);
				}
				// Hidden children were skipped above, so they take neither length nor gap.
				position += length + gap;
			}
		}
	}
}
