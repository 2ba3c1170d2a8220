// Part of the project's stand-in for the TWaver library (twaver.*), written on plain Swing.
package twaver.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;

/**
 * Lays out components in a grid of columns and rows whose sizes are given as numbers: 1 or more is
 * that many pixels, between 0 and 1 a share of the space left over, -1 (FILL) an equal part of
 * what then remains, and -2 (PREFERRED) the widest (or tallest) preferred size of the components
 * in that column (or row). A component's constraint is "column,row" or "col1,row1,col2,row2".
 */
public class TableLayout implements LayoutManager2 {

    public static final double FILL = -1.0;
    public static final double PREFERRED = -2.0;

    private final double[] columns;
    private final double[] rows;
    private final int hgap;
    private final int vgap;
    private final Map<Component, int[]> constraints = new HashMap<Component, int[]>();

    public TableLayout(double[] columns, double[] rows) {
        this(columns, rows, 0, 0);
    }

    public TableLayout(double[] columns, double[] rows, int hgap, int vgap) {
        this.columns = columns.clone();
        this.rows = rows.clone();
        this.hgap = hgap;
        this.vgap = vgap;
    }

    public void addLayoutComponent(Component comp, Object constraint) {
        String[] parts = String.valueOf(constraint).split(",");
        int[] cell = new int[4];
        for (int i = 0; i < 4; i++) {
            cell[i] = Integer.parseInt(parts[i < parts.length ? i : i - 2].trim());
        }
        constraints.put(comp, cell);
    }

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
        int left = space - gap * Math.max(0, n - 1);
        for (int i = 0; i < n; i++) {
            if (spec[i] >= 1) {
                result[i] = (int) spec[i];
            } else if (spec[i] == PREFERRED) {
                result[i] = preferred(target, i, horizontal);
            }
            if (spec[i] >= 1 || spec[i] == PREFERRED) {
                left -= result[i];
            }
        }
        left = Math.max(0, left);
        int afterShares = left;
        for (int i = 0; i < n; i++) {
            if (spec[i] > 0 && spec[i] < 1) {
                result[i] = (int) (spec[i] * left);
                afterShares -= result[i];
            }
        }
        int fills = 0;
        for (double d : spec) {
            if (d == FILL) {
                fills++;
            }
        }
        for (int i = 0; i < n; i++) {
            if (spec[i] == FILL) {
                result[i] = Math.max(0, afterShares / fills);
            }
        }
        return result;
    }

    /** The largest preferred size of the components lying in this column or row only. */
    private int preferred(Container target, int index, boolean horizontal) {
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
            Insets in = target.getInsets();
            int[] w = sizes(target, columns, true, target.getWidth() - in.left - in.right);
            int[] h = sizes(target, rows, false, target.getHeight() - in.top - in.bottom);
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
                int c1 = Math.min(cell[0], w.length - 1);
                int c2 = Math.min(cell[2], w.length - 1);
                int r1 = Math.min(cell[1], h.length - 1);
                int r2 = Math.min(cell[3], h.length - 1);
                c.setBounds(x[c1], y[r1], x[c2 + 1] - hgap - x[c1], y[r2 + 1] - vgap - y[r1]);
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
