// Part of the project's stand-in for the TWaver library (twaver.*), written on plain Swing.
package twaver.tree;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import javax.swing.Icon;
import twaver.AlarmSeverity;
import twaver.Element;

/**
 * The icon a {@link TTree} draws for an element: the element's own icon, with a dot in the colour
 * of its highest alarm when it has one.
 */
public class TTreeCellIcon implements Icon {

    private final Element element;
    private final TTree tree;

    public TTreeCellIcon(Element element, TTree tree) {
        this.element = element;
        this.tree = tree;
    }

    public Element getElement() {
        return element;
    }

    public TTree getTree() {
        return tree;
    }

    /** The picture drawn for the element; by default the tree's icon for it. */
    protected Icon getElementIcon() {
        return tree.getDefaultElementIcon(element);
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        Icon icon = getElementIcon();
        if (icon != null) {
            icon.paintIcon(c, g, x, y);
        }
        AlarmSeverity severity = element.getAlarmState().getHighestOverallAlarmSeverity();
        if (severity != null) {
            Color old = g.getColor();
            g.setColor(severity.getColor());
            g.fillOval(x + getIconWidth() - 7, y, 7, 7);
            g.setColor(old);
        }
    }

    public int getIconWidth() {
        Icon icon = getElementIcon();
        return icon == null ? 16 : icon.getIconWidth();
    }

    public int getIconHeight() {
        Icon icon = getElementIcon();
        return icon == null ? 16 : icon.getIconHeight();
    }
}
