/*
 * Styles a JButton as a hyperlink and sends every click to actionPerfomed(Component), passing the
 * button itself, so a subclass only has to override that method.
 */
package bb.gui.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;

/**
 * A button drawn as a hyperlink: its text only, in blue, with a hand cursor over it. A click calls
 * actionPerfomed with the button, which subclasses override to do the work.
 */
public class LinkButton extends JButton {

	public LinkButton() {
		super();
		setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		// No painted border, fill, focus ring or opaque background, so only the blue text is
		// drawn.
		setBorderPainted(false);
		setContentAreaFilled(false);
		setFocusPainted(false);
		setOpaque(false);
		setForeground(Color.BLUE);
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The button is passed as the parent component, for example for dialogs the
				// subclass opens.
				actionPerfomed(LinkButton.this);
			}
		});
	}

	/**
	 * What a click does; nothing here.
	 */
	public void actionPerfomed(Component parent) {
	}
}
