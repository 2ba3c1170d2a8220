// Part of the project's stand-in for the TWaver library (twaver.*), written on plain Swing.
package twaver.network.background;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * A network background of one plain colour.
 */
public class ColorBackground {

    private final Color color;

    public ColorBackground(Color color) {
        this.color = color;
    }

    public Color getColor() {
        return color;
    }

    /** Fills the area with the colour. */
    public void paint(Graphics2D g, Rectangle bounds) {
        g.setColor(color);
        g.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);
    }
}
