/*
 * Reads the children in pairs by index, with even indexes as labels and odd ones as values, and
 * recomputes everything on each call; nothing is recorded on add or remove. A pair counts as a row
 * when either component is visible, and a hidden pair takes neither height nor gap. The defaults
 * are a horizontal gap of 10 and a vertical gap of 5. Only TableLayoutEx uses FILL and PREFERRED;
 * this class ignores them.
 */
package bb.gui.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;

/**
 * Lays out components in label/value pairs, one pair a row, in the order added: the label in a
 * first column as wide as the widest label, the value stretched over the rest of the width. A pair
 * whose two components are hidden takes no room; an odd last component sits in the label column.
 * With fillLastRow the last row also takes the height left over (e.g. a text area at the bottom).
 * FILL and PREFERRED are the column and row sizes TableLayoutEx understands.
 */
public class TableLayout implements LayoutManager2 {

	/** A column or row that shares the space left over. */
	public static final double FILL = -1.0;

	/** A column or row as wide (tall) as its widest (tallest) component wants. */
	public static final double PREFERRED = -2.0;

	private int hgap;
	private int vgap;
	private boolean fillLastRow;

	public TableLayout() {
		this(10, 5, false);
	}

	public TableLayout(boolean fillLastRow) {
		this(10, 5, fillLastRow);
	}

	public TableLayout(int hgap, int vgap) {
		this(hgap, vgap, false);
	}

	public TableLayout(int hgap, int vgap, boolean fillLastRow) {
		this.hgap = hgap;
		this.vgap = vgap;
		this.fillLastRow = fillLastRow;
	}

	public void addLayoutComponent(String name, Component comp) {
	}

	public void addLayoutComponent(Component comp, Object constraints) {
	}

	public void removeLayoutComponent(Component comp) {
	}

	/**
	 * A row is shown when its label is visible, or its value exists and is visible.
	 */
	private static boolean shown(Component label, Component value) {
		return label.isVisible() || (value != null && value.isVisible());
	}

	private int labelWidth(Container target) {
		int width = 0;
		int n = target.getComponentCount();
		for (int i = 0; i < n; i += 2) {
			Component label = target.getComponent(i);
			Component value = i + 1 < n ? target.getComponent(i + 1) : null;
			// Only visible labels count, so a wide hidden label does not widen the column.
			if (shown(label, value) && label.isVisible()) {
				width = Math.max(width, label.getPreferredSize().width);
			}
		}
		return width;
	}

	/**
	 * Row height is the taller of the visible label and the visible value, always at preferred
	 * size.
	 */
	private int rowHeight(Component label, Component value) {
		int h = label.isVisible() ? label.getPreferredSize().height : 0;
		if (value != null && value.isVisible()) {
			h = Math.max(h, value.getPreferredSize().height);
		}
		return h;
	}

	private Dimension size(Container target, boolean preferred) {
		synchronized (target.getTreeLock()) {
			int n = target.getComponentCount();
			int labelWidth = labelWidth(target);
			int valueWidth = 0;
			int height = 0;
			int rows = 0;
			for (int i = 0; i < n; i += 2) {
				Component label = target.getComponent(i);
				Component value = i + 1 < n ? target.getComponent(i + 1) : null;
				if (!shown(label, value)) {
					continue;
				}
				if (value != null && value.isVisible()) {
					// The minimum size differs from the preferred size only in the value widths;
					// labels and row heights stay preferred.
					Dimension d = preferred ? value.getPreferredSize() : value.getMinimumSize();
					valueWidth = Math.max(valueWidth, d.width);
				}
				height += rowHeight(label, value);
				rows++;
			}
			Insets in = target.getInsets();
			// Two rows with labels 60 and 90 wide, values 150 and 200 wide, row heights 24 and 20,
			// hgap 10 and vgap 5 give 90 + 10 + 200 = 300 by 24 + 20 + 5 = 49, plus the insets.
			return new Dimension(in.left + labelWidth + hgap + valueWidth + in.right,
					in.top + height + Math.max(0, rows - 1) * vgap + in.bottom);
		}
	}

	public Dimension preferredLayoutSize(Container target) {
		return size(target, true);
	}

	public Dimension minimumLayoutSize(Container target) {
		return size(target, false);
	}

	public Dimension maximumLayoutSize(Container target) {
		// Places no limit on the size.
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	public void layoutContainer(Container target) {
		synchronized (target.getTreeLock()) {
			Insets in = target.getInsets();
			int n = target.getComponentCount();
			int labelWidth = labelWidth(target);
			int valueX = in.left + labelWidth + hgap;
			// Values stretch from the label column to the right inset; a parent too narrow gives
			// them width 0, never a negative width.
			int valueWidth = Math.max(0, target.getWidth() - in.right - valueX);
			int lastRow = -1;
			// Finds the last shown pair first, so fillLastRow can stretch it even when hidden
			// pairs follow.
			for (int i = 0; i < n; i += 2) {
				if (shown(target.getComponent(i), i + 1 < n ? target.getComponent(i + 1) : null)) {
					lastRow = i;
				}
			}
			int y = in.top;
			for (int i = 0; i < n; i += 2) {
				Component label = target.getComponent(i);
				Component value = i + 1 < n ? target.getComponent(i + 1) : null;
				if (!shown(label, value)) {
					continue;
				}
				int rowHeight = rowHeight(label, value);
				int h = rowHeight;
				// The value of the last row reaches down to the bottom inset but never below its
				// own row height. The label keeps the plain row height.
				if (fillLastRow && i == lastRow) {
					h = Math.max(h, target.getHeight() - in.bottom - y);
				}
				label.setBounds(in.left, y, labelWidth, rowHeight);
				// An odd last child has no value and only gets label bounds.
				if (value != null) {
					value.setBounds(valueX, y, valueWidth, h);
				}
				y += h + vgap;
			}
		}
	}

	public float getLayoutAlignmentX(Container target) {
		// Asks to be centred both ways within a parent that aligns its children.
		return 0.5f;
	}

	public float getLayoutAlignmentY(Container target) {
		return 0.5f;
	}

	/**
	 * Nothing is cached, so there is nothing to discard.
	 */
	public void invalidateLayout(Container target) {
	}
}
