/*
 * Paints a field's border in one fixed colour, either a line along the bottom edge or a rectangle
 * round the whole edge. Both kinds keep the same space, 2 pixels above and below and 3 at the
 * sides, so fields of either kind line up.
 */
package bb.gui.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * The border of a field: INSTANCE only underlines it, the look of a value that is shown but not
 * typed; INSTANCE_NORMAL draws a box round it, the look of a field the user types in.
 */
public class UnderlineBorder extends AbstractBorder {

	/** An underline only, for a value shown. */
	public static final UnderlineBorder INSTANCE = new UnderlineBorder(false);

	/** A box, for a field typed in. */
	public static final UnderlineBorder INSTANCE_NORMAL = new UnderlineBorder(true);

	private static final Color LINE_COLOR = new Color(150, 170, 200);

	private boolean box;

	private UnderlineBorder(boolean box) {
		this.box = box;
	}

	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		g.setColor(LINE_COLOR);
		if (box) {
			// Graphics.drawRect covers width+1 by height+1 pixels, hence the minus one, so the
			// right and bottom lines stay inside the component.
			g.drawRect(x, y, width - 1, height - 1);
		} else {
			// The last pixel row is y + height - 1; e.g. for a field 20 high at y 0, the line is
			// drawn on row 19.
			g.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
		}
	}

	public Insets getBorderInsets(Component c) {
		return new Insets(2, 3, 2, 3);
	}

	public Insets getBorderInsets(Component c, Insets insets) {
		// Fills the Insets the caller passes instead of making a new one, with the same values as
		// the one-argument form.
		insets.set(2, 3, 2, 3);
		return insets;
	}
}
