/*
 * Implements the grid described below as a LayoutManager2. addLayoutComponent parses each
 * constraint into a six-number cell array kept in constraints. layoutContainer turns the column
 * and row specs into pixel sizes for the container's current size, builds running x and y edges
 * from them, and sets each registered component's bounds within its cell or span. A component with
 * no entry in the map is never measured or moved.
 */
package bb.gui.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;

/**
 * Lays out components in a grid of columns and rows whose sizes are given as numbers: 1 or more is
 * that many pixels, between 0 and 1 a share of the space left over, TableLayout.FILL (-1) an equal
 * part of what then remains, TableLayout.PREFERRED (-2) the largest preferred size of the
 * components lying in that column (or row) alone. A component's constraint is "column,row" or
 * "column1,row1,column2,row2" (a span), optionally followed by its alignment in the cell: "l", "c",
 * "r" or "f" (fill) across, then "t", "c", "b" or "f" down, e.g. "0,1,l,t". Without an alignment
 * the component fills its cell.
 */
public class TableLayoutEx implements LayoutManager2 {

	/**
	 * Alignment codes stored in slots 4 and 5 of a cell array; FILL_ALIGN is 0, so the default
	 * array fills its cell.
	 */
	private static final int FILL_ALIGN = 0;
	private static final int START = 1;
	private static final int CENTER = 2;
	private static final int END = 3;

	/**
	 * Size specs, cloned in the constructor so later changes to the caller's arrays do not reach
	 * the layout.
	 */
	private double[] columns;
	private double[] rows;
	private int hgap;
	private int vgap;
	/** column1, row1, column2, row2, horizontal alignment, vertical alignment */
	private Map<Component, int[]> constraints = new HashMap<Component, int[]>();

	public TableLayoutEx(double[] columns, double[] rows) {
		this(columns, rows, 0, 0);
	}

	/**
	 * Gaps go only between neighbouring columns or rows, never at the container's edges.
	 */
	public TableLayoutEx(double[] columns, double[] rows, int hgap, int vgap) {
		this.columns = columns.clone();
		this.rows = rows.clone();
		this.hgap = hgap;
		this.vgap = vgap;
	}

	/**
	 * A grid of that many columns and rows, each as large as its components want.
	 */
	public TableLayoutEx(int columnCount, int rowCount, int hgap, int vgap) {
		this(sizes(columnCount), sizes(rowCount), hgap, vgap);
	}

	/**
	 * Every entry is TableLayout.PREFERRED; a negative count gives an empty array, and
	 * layoutContainer then places nothing.
	 */
	private static double[] sizes(int count) {
		double[] sizes = new double[Math.max(0, count)];
		for (int i = 0; i < sizes.length; i++) {
			sizes[i] = TableLayout.PREFERRED;
		}
		return sizes;
	}

	public void setHGap(int hgap) {
		this.hgap = hgap;
	}

	public void setVGap(int vgap) {
		this.vgap = vgap;
	}

	/**
	 * Splits the constraint at commas: tokens starting with a digit are cell numbers (at most four
	 * kept), and other tokens are alignment codes (at most two, across then down). With fewer than
	 * two numbers the cell stays 0,0. Example: "2,1,0,3,r" gives 2,1,0,3, reordered to columns
	 * 0..2 and rows 1..3, right-aligned across and filling down.
	 */
	public void addLayoutComponent(Component comp, Object constraint) {
		int[] cell = new int[] { 0, 0, 0, 0, FILL_ALIGN, FILL_ALIGN };
		if (constraint != null) {
			String[] parts = constraint.toString().split(",");
			int[] numbers = new int[4];
			int count = 0;
			int aligns = 0;
			for (String part : parts) {
				String p = part.trim();
				if (p.length() == 0) {
					continue;
				}
				// A token such as "-1" starts with '-', so it is read as an alignment code and
				// becomes FILL_ALIGN.
				if (Character.isDigit(p.charAt(0))) {
					if (count < 4) {
						numbers[count++] = Integer.parseInt(p);
					}
				} else if (aligns < 2) {
					cell[4 + aligns] = alignment(p);
					aligns++;
				}
			}
			// Two numbers give a single cell by repeating the start as the end; exactly three
			// numbers are treated like two.
			if (count >= 2) {
				cell[0] = numbers[0];
				cell[1] = numbers[1];
				cell[2] = count >= 4 ? numbers[2] : numbers[0];
				cell[3] = count >= 4 ? numbers[3] : numbers[1];
			}
			// Reorders the ends so cell[0] <= cell[2] and cell[1] <= cell[3], which the span width
			// in layoutContainer relies on.
			if (cell[2] < cell[0]) {
				int t = cell[0];
				cell[0] = cell[2];
				cell[2] = t;
			}
			if (cell[3] < cell[1]) {
				int t = cell[1];
				cell[1] = cell[3];
				cell[3] = t;
			}
		}
		constraints.put(comp, cell);
	}

	/**
	 * Only the first letter counts, case-insensitively; 'c' centres in either direction, and any
	 * other letter, including 'f', fills.
	 */
	private static int alignment(String code) {
		char c = Character.toLowerCase(code.charAt(0));
		if (c == 'l' || c == 't') {
			return START;
		}
		if (c == 'c') {
			return CENTER;
		}
		if (c == 'r' || c == 'b') {
			return END;
		}
		return FILL_ALIGN;
	}

	/**
	 * The name given to Container.add(String, Component) is used as the constraint text.
	 */
	public void addLayoutComponent(String name, Component comp) {
		addLayoutComponent(comp, name);
	}

	public void removeLayoutComponent(Component comp) {
		constraints.remove(comp);
	}

	/** The sizes of the columns (horizontal) or rows for this much space. */
	private int[] sizes(Container target, double[] spec, boolean horizontal, int space) {
		int n = spec.length;
		int[] result = new int[n];
		int gap = horizontal ? hgap : vgap;
		// Example: space 300, hgap 10, spec {100, 0.5, FILL, FILL}: left = 270, less 100 leaves
		// 170; the 0.5 column gets 85, leaving 85, and each FILL gets 42 by integer division.
		int left = space - gap * Math.max(0, n - 1);
		for (int i = 0; i < n; i++) {
			if (spec[i] >= 1) {
				result[i] = (int) spec[i];
			} else if (spec[i] == TableLayout.PREFERRED) {
				result[i] = preferred(target, i, horizontal);
			}
			if (spec[i] >= 1 || spec[i] == TableLayout.PREFERRED) {
				left -= result[i];
			}
		}
		// Clamped so shares and fills never go negative when fixed and preferred sizes exceed the
		// space; those keep their full size and run past the container.
		left = Math.max(0, left);
		int afterShares = left;
		// Every share is taken from the same remainder, so shares summing above 1 drive
		// afterShares negative, and FILL entries then get 0.
		for (int i = 0; i < n; i++) {
			if (spec[i] > 0 && spec[i] < 1) {
				result[i] = (int) (spec[i] * left);
				afterShares -= result[i];
			}
		}
		// Any other spec value, such as 0 or a negative other than FILL and PREFERRED, leaves its
		// size 0.
		int fills = 0;
		for (double d : spec) {
			if (d == TableLayout.FILL) {
				fills++;
			}
		}
		for (int i = 0; i < n; i++) {
			if (spec[i] == TableLayout.FILL) {
				result[i] = Math.max(0, afterShares / fills);
			}
		}
		return result;
	}

	/** The largest preferred size of the visible components lying in this column or row only. */
	private int preferred(Container target, int index, boolean horizontal) {
		// Components spanning several columns or rows are skipped here, so they never widen a
		// PREFERRED column.
		int size = 0;
		for (Component c : target.getComponents()) {
			int[] cell = constraints.get(c);
			if (cell == null || !c.isVisible()) {
				continue;
			}
			int from = horizontal ? cell[0] : cell[1];
			int to = horizontal ? cell[2] : cell[3];
			if (from == index && to == index) {
				Dimension d = c.getPreferredSize();
				size = Math.max(size, horizontal ? d.width : d.height);
			}
		}
		return size;
	}

	/**
	 * Serves as both preferred and minimum size. Fixed entries count their pixels, and every other
	 * entry (share, FILL or PREFERRED) counts the preferred size of the components lying only in
	 * it. Example: columns {100, PREFERRED}, a 60-wide button in column 1, hgap 5 and no insets
	 * give width 165.
	 */
	private Dimension size(Container target) {
		synchronized (target.getTreeLock()) {
			Insets in = target.getInsets();
			int w = 0;
			for (int i = 0; i < columns.length; i++) {
				w += columns[i] >= 1 ? (int) columns[i] : preferred(target, i, true);
			}
			int h = 0;
			for (int i = 0; i < rows.length; i++) {
				h += rows[i] >= 1 ? (int) rows[i] : preferred(target, i, false);
			}
			return new Dimension(in.left + in.right + w + hgap * Math.max(0, columns.length - 1),
					in.top + in.bottom + h + vgap * Math.max(0, rows.length - 1));
		}
	}

	public Dimension preferredLayoutSize(Container target) {
		return size(target);
	}

	public Dimension minimumLayoutSize(Container target) {
		return size(target);
	}

	public Dimension maximumLayoutSize(Container target) {
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	public void layoutContainer(Container target) {
		synchronized (target.getTreeLock()) {
			// With no columns or rows there are no cells, and the index clamping below would give
			// -1.
			if (columns.length == 0 || rows.length == 0) {
				return;
			}
			Insets in = target.getInsets();
			int[] w = sizes(target, columns, true, target.getWidth() - in.left - in.right);
			int[] h = sizes(target, rows, false, target.getHeight() - in.top - in.bottom);
			// x[i] is column i's left edge and x[i+1] - hgap its right edge; the extra last entry
			// gives a span ending in the last column its end.
			int[] x = new int[w.length + 1];
			x[0] = in.left;
			for (int i = 0; i < w.length; i++) {
				x[i + 1] = x[i] + w[i] + hgap;
			}
			int[] y = new int[h.length + 1];
			y[0] = in.top;
			for (int i = 0; i < h.length; i++) {
				y[i + 1] = y[i] + h[i] + vgap;
			}
			for (Component c : target.getComponents()) {
				int[] cell = constraints.get(c);
				if (cell == null) {
					continue;
				}
				// Cell numbers past the grid are pulled into the last column or row, so such
				// components overlap that cell.
				int c1 = Math.min(cell[0], w.length - 1);
				int c2 = Math.min(cell[2], w.length - 1);
				int r1 = Math.min(cell[1], h.length - 1);
				int r2 = Math.min(cell[3], h.length - 1);
				int cellX = x[c1];
				int cellY = y[r1];
				// Example: widths {50, 70}, hgap 5, x = {0, 55, 130}; the span 0..1 is 130 - 5 - 0
				// = 125 wide, covering the gap.
				int cellW = Math.max(0, x[c2 + 1] - hgap - cellX);
				int cellH = Math.max(0, y[r2 + 1] - vgap - cellY);
				Dimension d = c.getPreferredSize();
				int[] across = place(cellX, cellW, d.width, cell[4]);
				int[] down = place(cellY, cellH, d.height, cell[5]);
				c.setBounds(across[0], down[0], across[1], down[1]);
			}
		}
	}

	/** The position and length of a component of this preferred length within its cell. */
	private static int[] place(int start, int space, int preferred, int alignment) {
		if (alignment == FILL_ALIGN) {
			return new int[] { start, space };
		}
		// Example: start 10, space 100, preferred 40: START gives 10, CENTER gives 40, END gives
		// 70, each 40 long.
		int length = Math.min(space, preferred);
		if (alignment == START) {
			return new int[] { start, length };
		}
		if (alignment == CENTER) {
			return new int[] { start + (space - length) / 2, length };
		}
		return new int[] { start + space - length, length };
	}

	public float getLayoutAlignmentX(Container target) {
		return 0.5f;
	}

	public float getLayoutAlignmentY(Container target) {
		return 0.5f;
	}

	/**
	 * Nothing is cached between layouts, so there is nothing to clear.
	 */
	public void invalidateLayout(Container target) {
	}
}
