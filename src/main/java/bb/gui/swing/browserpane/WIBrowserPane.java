/*
 * Keeps a part beside its work instruction flag text. A pick opens the part's default work
 * instruction through WorkInstructionActionManager.
 */
package bb.gui.swing.browserpane;

import bb.common.BB2Part;
import bb.gui.man.wi.WorkInstructionActionManager;
import bb.gui.swing.BrowserPane;

import javax.swing.JTextField;

/**
 * Shows whether a part has a work instruction; the button beside it opens the part's default
 * work instruction.
 */
public class WIBrowserPane extends BrowserPane {

	private BB2Part part;

	/**
	 * @param wi what the field shows: the part's work instruction flag
	 */
	public void setBB2Part(BB2Part part, String wi) {
		this.part = part;
		setText(wi);
	}

	protected void pick(JTextField txtField) {
		// All three must hold: a part, a key on it, and non-blank flag text. Otherwise the pick
		// does nothing.
		if (part != null && part.getPartPk() != null && txtField.getText().trim().length() > 0) {
			WorkInstructionActionManager.showDefaultWorkInstruction(this, part.getPartPk(), false);
		}
	}
}
