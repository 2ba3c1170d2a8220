/*
 * A panel with a 4-pixel inner margin that paints its own light-to-darker vertical gradient behind
 * whatever buttons are added to it.
 */
package free;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * The strip under the steps of an update window that holds its buttons, shaded from light to the
 * update colour.
 */
public class FreeUpdateButtonPane extends JPanel {

    public FreeUpdateButtonPane() {
        setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
    }

    protected void paintComponent(Graphics g) {
        Graphics2D g2d = (Graphics2D) g;
        // The gradient is recomputed from the height on every paint and covers the whole panel
        // before the children are drawn.
        g2d.setPaint(new GradientPaint(0, 0, new Color(255, 250, 238), 0, getHeight(), new Color(245, 228, 190)));
        g2d.fillRect(0, 0, getWidth(), getHeight());
    }
}
