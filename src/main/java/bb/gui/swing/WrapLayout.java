/*
 * A FlowLayout that inherits how components are placed but works out its sizes by repeating the
 * wrapping. layoutSize walks the visible children and starts a new row when one would pass the
 * usable width. addRow folds each finished row into the total.
 */
package bb.gui.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * A FlowLayout whose preferred size counts the rows the components wrap onto at the container's
 * width, so a container using it grows in height instead of hiding what does not fit on one row.
 */
public class WrapLayout extends FlowLayout {

	public WrapLayout(int align, int hgap, int vgap) {
		super(align, hgap, vgap);
	}

	public Dimension preferredLayoutSize(Container target) {
		return layoutSize(target, true);
	}

	public Dimension minimumLayoutSize(Container target) {
		Dimension minimum = layoutSize(target, false);
		// Reports a width hgap + 1 less than the wrapped minimum.
		minimum.width -= getHgap() + 1;
		return minimum;
	}

	private Dimension layoutSize(Container target, boolean preferred) {
		synchronized (target.getTreeLock()) {
			// The width to wrap at: the container's, or that of the first ancestor already laid out.
			Container container = target;
			while (container.getSize().width == 0 && container.getParent() != null) {
				container = container.getParent();
			}
			int targetWidth = container.getSize().width;
			// No ancestor has a width yet, so the width is taken as unlimited and everything
			// counts as one row.
			if (targetWidth == 0) {
				targetWidth = Integer.MAX_VALUE;
			}
			int hgap = getHgap();
			int vgap = getVgap();
			Insets insets = target.getInsets();
			// The usable row width leaves room for the insets and a gap at each edge, as
			// FlowLayout keeps them.
			int maxWidth = targetWidth - (insets.left + insets.right + hgap * 2);

			Dimension dim = new Dimension(0, 0);
			int rowWidth = 0;
			int rowHeight = 0;
			for (Component m : target.getComponents()) {
				if (!m.isVisible()) {
					continue;
				}
				Dimension d = preferred ? m.getPreferredSize() : m.getMinimumSize();
				// The gap is not counted in this test. E.g. with maxWidth 200, hgap 5 and children
				// 80 wide, the second fits (80 + 80 = 160; the row becomes 165). The third does
				// not (165 + 80 = 245), so it starts row two.
				if (rowWidth + d.width > maxWidth) {
					addRow(dim, rowWidth, rowHeight);
					rowWidth = 0;
					rowHeight = 0;
				}
				// Gaps go only between children in a row, not before the first.
				if (rowWidth != 0) {
					rowWidth += hgap;
				}
				rowWidth += d.width;
				rowHeight = Math.max(rowHeight, d.height);
			}
			// The last row is never closed inside the loop.
			addRow(dim, rowWidth, rowHeight);

			dim.width += insets.left + insets.right + hgap * 2;
			// Adds the insets and the outer gaps round all the rows.
			dim.height += insets.top + insets.bottom + vgap * 2;

			// Inside a scroll pane the width must not push the viewport wider than it is.
			Container scrollPane = SwingUtilities.getAncestorOfClass(JScrollPane.class, target);
			if (scrollPane != null && target.isValid()) {
				dim.width -= hgap + 1;
			}
			return dim;
		}
	}

	private void addRow(Dimension dim, int rowWidth, int rowHeight) {
		dim.width = Math.max(dim.width, rowWidth);
		// The vertical gap goes only between rows, not above the first.
		if (dim.height > 0) {
			dim.height += getVgap();
		}
		dim.height += rowHeight;
	}
}
