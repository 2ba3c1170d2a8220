/*
 * Draws the translated prompt over the empty field after the normal painting. The same prompt also
 * serves as the tool tip.
 */
package bb.gui.swing;

import bb.gui.i18n.BB2Translator;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JTextField;

/**
 * A text field for a folder on the server's own disk; while it is empty it shows, greyed, an
 * example of what to type.
 */
public class ServerPathPromptTextField extends JTextField {

	private String prompt = BB2Translator.getString("ServerPathPromptTextField.Prompt");

	public ServerPathPromptTextField() {
		super();
		setToolTipText(prompt);
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		// The prompt shows only while the field is empty and does not have focus.
		if (getText().length() == 0 && !isFocusOwner()) {
			Insets insets = getInsets();
			g.setColor(Color.GRAY);
			g.setFont(getFont());
			// Centres the baseline in the space inside the insets. With height 24, insets 3 and 3,
			// ascent 12 and descent 3: 3 + (18 + 12 - 3) / 2 = 16.
			int y = insets.top + (getHeight() - insets.top - insets.bottom
					+ g.getFontMetrics().getAscent() - g.getFontMetrics().getDescent()) / 2;
			g.drawString(prompt, insets.left + 2, y);
		}
	}
}
