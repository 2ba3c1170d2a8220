/*
 * An HTML JTextPane whose setText(text, color) escapes the text and wraps it in a single coloured
 * font tag.
 */
package bb.gui.swing;

import javax.swing.JTextPane;

/**
 * A text pane for notes that can be shown in a colour of their own.
 */
public class BB2TextPane extends JTextPane {

	public BB2TextPane() {
		setContentType("text/html");
	}

	/**
	 * Shows the text in the given HTML colour name (e.g. "red"), lines kept.
	 */
	public void setText(String text, String color) {
		if (text == null) {
			text = "";
		}
		// & is replaced first so the entities added for < and > are not escaped again; newlines
		// become <br> so the line breaks show.
		String escaped = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br>");
		setText("<html><body style=\"font-family:sans-serif\"><font color=\"" + color + "\">" + escaped
				+ "</font></body></html>");
		// Moves the caret back to the start after each new text, so the top of the text is in
		// view.
		setCaretPosition(0);
	}
}
