/*
 * Its text is ClientUtil.getRequisiteLabelString applied to the translated note with a leading
 * space, set once when the label is made.
 */
package bb.gui.swing;

import bb.gui.ClientUtil;
import bb.gui.i18n.BB2Translator;

import javax.swing.JLabel;

/**
 * The note under a form that a field whose label has the red mark must be filled in.
 */
public class RequiredFieldLabel extends JLabel {

	public RequiredFieldLabel() {
		super(ClientUtil.getRequisiteLabelString(" " + BB2Translator.getString("RequiredFieldLabel.RequiredField")));
	}
}
