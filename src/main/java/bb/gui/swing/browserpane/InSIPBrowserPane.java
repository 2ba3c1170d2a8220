/*
 * Shows a quantity formatted by ClientUtil, or an empty field for null. On a pick it opens the
 * part stored by setPartPK; the text is not read.
 */
package bb.gui.swing.browserpane;

import bb.common.PartPK;
import bb.gui.ClientUtil;
import bb.gui.eng.part.PartActionManager;
import bb.gui.swing.BrowserPane;

import java.math.BigDecimal;

import javax.swing.JTextField;

/**
 * Shows the quantity of a part in shipping in process; the button beside it opens the part, whose inventory
 * shows where the quantity is.
 */
public class InSIPBrowserPane extends BrowserPane {

	private PartPK partPK;

	public void setPartPK(PartPK partPK, BigDecimal quantity) {
		this.partPK = partPK;
		setText(quantity == null ? "" : ClientUtil.getNumberString(quantity));
	}

	protected void pick(JTextField txtField) {
		// Nothing happens until setPartPK has given a key.
		if (partPK != null) {
			PartActionManager.showPart(this, partPK);
		}
	}
}
