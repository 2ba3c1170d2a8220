// Part of the project's stand-in for the TWaver library (twaver.*), written on plain Swing.
package twaver.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays out components in pairs, one pair a row: a label in the first column (as wide as the widest
 * label) and its value in the second. The value stretches to the container's width unless the
 * layout is made not to fill; an odd last component sits alone in the label column.
 */
public class LabelValueLayout implements LayoutManager {

    private final int hgap;
    private final int vgap;
    private final boolean fill;

    public LabelValueLayout() {
        this(10, 5);
    }

    public LabelValueLayout(int hgap, int vgap) {
        this(hgap, vgap, true);
    }

    /** fill: whether the values stretch to the container's width. */
    public LabelValueLayout(int hgap, int vgap, boolean fill) {
        this.hgap = hgap;
        this.vgap = vgap;
        this.fill = fill;
    }

    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    private int labelWidth(Container target) {
        int width = 0;
        for (int i = 0; i < target.getComponentCount(); i += 2) {
            Component c = target.getComponent(i);
            if (c.isVisible() || (i + 1 < target.getComponentCount() && target.getComponent(i + 1).isVisible())) {
                width = Math.max(width, c.getPreferredSize().width);
            }
        }
        return width;
    }

    private Dimension size(Container target, boolean preferred) {
        synchronized (target.getTreeLock()) {
            int labelWidth = labelWidth(target);
            int valueWidth = 0;
            int height = 0;
            int rows = 0;
            for (int i = 0; i < target.getComponentCount(); i += 2) {
                Component label = target.getComponent(i);
                Component value = i + 1 < target.getComponentCount() ? target.getComponent(i + 1) : null;
                if (!label.isVisible() && (value == null || !value.isVisible())) {
                    continue;
                }
                int h = label.isVisible() ? label.getPreferredSize().height : 0;
                if (value != null && value.isVisible()) {
                    Dimension d = preferred ? value.getPreferredSize() : value.getMinimumSize();
                    valueWidth = Math.max(valueWidth, d.width);
                    h = Math.max(h, value.getPreferredSize().height);
                }
                height += h;
                rows++;
            }
            Insets in = target.getInsets();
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

    public void layoutContainer(Container target) {
        synchronized (target.getTreeLock()) {
            Insets in = target.getInsets();
            int labelWidth = labelWidth(target);
            int x2 = in.left + labelWidth + hgap;
            int available = Math.max(0, target.getWidth() - in.right - x2);
            int y = in.top;
            for (int i = 0; i < target.getComponentCount(); i += 2) {
                Component label = target.getComponent(i);
                Component value = i + 1 < target.getComponentCount() ? target.getComponent(i + 1) : null;
                if (!label.isVisible() && (value == null || !value.isVisible())) {
                    continue;
                }
                int h = label.isVisible() ? label.getPreferredSize().height : 0;
                if (value != null && value.isVisible()) {
                    h = Math.max(h, value.getPreferredSize().height);
                }
                label.setBounds(in.left, y, labelWidth, h);
                if (value != null) {
                    int w = fill ? available : Math.min(available, value.getPreferredSize().width);
                    value.setBounds(x2, y, w, h);
                }
                y += h + vgap;
            }
        }
    }
}
