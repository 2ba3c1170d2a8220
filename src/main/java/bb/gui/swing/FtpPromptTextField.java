/*
 * Text field whose tooltip and painted hint share one translated text; the hint shows only while
 * the field is empty and unfocused.
 */
package bb.gui.swing;

import bb.gui.i18n.BB2Translator;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JTextField;

/**
 * Field for the folder on the FTP server where documents are kept; while empty it shows a hint of
 * the form expected.
 */
public class FtpPromptTextField extends JTextField {

	public FtpPromptTextField() {
		setToolTipText(BB2Translator.getString("FtpPromptTextField.FtpFolderOnServer"));
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (getText().length() == 0 && !hasFocus()) {
			Insets insets = getInsets();
			g.setColor(Color.GRAY);
			g.setFont(getFont());
			// The baseline at the top inset plus the ascent puts the hint's top at the inset, two
			// pixels in from the left.
			g.drawString(BB2Translator.getString("FtpPromptTextField.FtpFolderOnServer"), insets.left + 2,
					insets.top + g.getFontMetrics().getAscent());
		}
	}
}
