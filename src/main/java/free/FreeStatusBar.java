/*
 * Replaces the inherited status bar's background with a vertical gradient, painting the whole area
 * itself since the bar is made non-opaque.
 */
package free;

import bb.gui.main.MainUIStatusBar;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

/**
 * The status bar of the free main window, shaded like its menu bar.
 */
public class FreeStatusBar extends MainUIStatusBar {

    public FreeStatusBar() {
        setOpaque(false);
    }

    protected void paintComponent(Graphics g) {
        Graphics2D g2d = (Graphics2D) g;
        // The gradient is built from the current height on every paint, so it rescales whenever
        // the bar is resized.
        g2d.setPaint(new GradientPaint(0, 0, new Color(228, 236, 246), 0, getHeight(), new Color(200, 214, 232)));
        g2d.fillRect(0, 0, getWidth(), getHeight());
    }
}
