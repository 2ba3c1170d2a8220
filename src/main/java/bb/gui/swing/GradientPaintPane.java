/*
 * Panel that paints a vertical white-to-light-blue gradient over its whole area in place of the
 * default background painting.
 */
package bb.gui.swing;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

/**
 * A panel shaded from white at the top to a light blue at the bottom.
 */
public class GradientPaintPane extends JPanel {

	protected void paintComponent(Graphics g) {
		Graphics2D g2d = (Graphics2D) g;
		g2d.setPaint(new GradientPaint(0, 0, Color.WHITE, 0, getHeight(), new Color(214, 226, 242)));
		g2d.fillRect(0, 0, getWidth(), getHeight());
	}
}
