/*
 * Shows a part's revision text and remembers the part's key. A pick lists that part's engineering
 * changes through PartActionManager.showPartRevision. The button is enabled only while a key is
 * held.
 */
package bb.gui.swing.browserpane;

import bb.common.BB2Part;
import bb.common.PartPK;
import bb.gui.eng.part.PartActionManager;
import bb.gui.swing.BrowserPane;

import javax.swing.JTextField;

/**
 * Shows the revision of a part; the button beside it lists the engineering changes of the part.
 */
public class RevisionBrowserPane extends BrowserPane {

	private PartPK partPK;

	public void setPartPK(PartPK partPK, String revision) {
		this.partPK = partPK;
		setText(revision);
		// The button follows the key: a null part or key turns it off, even when a revision text
		// is shown.
		btnButton.setEnabled(partPK != null);
	}

	public void setBB2Part(BB2Part part, String revision) {
		// A null part gives a null key, which turns the button off.
		setPartPK(part == null ? null : part.getPartPk(), revision);
	}

	protected void pick(JTextField txtField) {
		if (partPK != null) {
			PartActionManager.showPartRevision(partPK);
		}
	}
}
