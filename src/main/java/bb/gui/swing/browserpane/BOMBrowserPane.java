/*
 * Keeps the part given by setBB2Part beside the shown text. On a pick it opens the part's bill
 * through BomActionManager, keyed by the part number and type.
 */
package bb.gui.swing.browserpane;

import bb.common.BB2Part;
import bb.common.BillPK;
import bb.gui.eng.bom.BomActionManager;
import bb.gui.swing.BrowserPane;

import javax.swing.JTextField;

/**
 * Shows that a part has a bill of materials; the button beside it opens the bill.
 */
public class BOMBrowserPane extends BrowserPane {

	private BB2Part part;

	/**
	 * @param text what the field shows, e.g. "BOM"
	 */
	public void setBB2Part(BB2Part part, String text) {
		this.part = part;
		setText(text);
	}

	protected void pick(JTextField txtField) {
		// Needs a part with a key and a non-blank field; otherwise nothing happens.
		if (part != null && part.getPartPk() != null && txtField.getText().trim().length() > 0) {
			BomActionManager.showBomDetail(this, new BillPK(part.getPartNumber(), part.getPartType()));
		}
	}
}
