/*
 * A non-editable JTextArea that wraps at word boundaries and uses the label font, so long text
 * reads like a label.
 */
package bb.gui.swing;

import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * A read-only text area for showing long text (descriptions, comments) on several lines, wrapped
 * at words; the text can still be selected and copied.
 */
public class JTextAreaLabel extends JTextArea {

	public JTextAreaLabel() {
		super();
		setEditable(false);
		setLineWrap(true);
		setWrapStyleWord(true);
		setFont(UIManager.getFont("Label.font"));
	}
}
