/*
 * A see-through component drawn over a window. While visible it paints a white wash and a centred
 * message; doCancel hides it.
 */
package bb.gui.swing;

import bb.gui.i18n.BB2Translator;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.KeyAdapter;
import java.awt.event.MouseAdapter;

import javax.swing.JComponent;

/**
 * A glass pane for a window that is busy: while visible it greys the window, shows a wait message
 * and a wait cursor, and keeps the mouse and keys from the window below. Escape (doCancel) takes it
 * away.
 */
public class WaitingGlassPane extends JComponent {

	/**
	 * Translated once, when the pane is made.
	 */
	private String message = BB2Translator.getString("WaitingGlassPane.PleaseWait");

	public WaitingGlassPane() {
		setOpaque(false);
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// An empty mouse listener still makes this pane the target of mouse events over it, so
		// clicks do not reach the components beneath.
		addMouseListener(new MouseAdapter() {
		});
		addKeyListener(new KeyAdapter() {
		});
	}

	/**
	 * Gives the window back to the user.
	 */
	public void doCancel() {
		setVisible(false);
	}

	protected void paintComponent(Graphics g) {
		// White with alpha 140 of 255 leaves the window below visible through it; setOpaque(false)
		// has Swing paint what lies beneath first.
		g.setColor(new Color(255, 255, 255, 140));
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(Color.DARK_GRAY);
		FontMetrics fm = g.getFontMetrics();
		// Centred across the width, with the text's baseline at half the height.
		g.drawString(message, (getWidth() - fm.stringWidth(message)) / 2, getHeight() / 2);
	}
}
