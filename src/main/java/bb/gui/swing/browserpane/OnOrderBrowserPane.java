/*
 * Keeps the part whose on-order quantity is shown, given either as a key or as a BB2Part, and a
 * pick opens the part through PartActionManager. A pick does nothing while no key is held.
 */
package bb.gui.swing.browserpane;

import bb.common.BB2Part;
import bb.common.PartPK;
import bb.gui.ClientUtil;
import bb.gui.eng.part.PartActionManager;
import bb.gui.swing.BrowserPane;

import java.math.BigDecimal;

import javax.swing.JTextField;

/**
 * Shows the quantity of a part on order; the button beside it opens the part, whose inventory
 * shows where the quantity is.
 */
public class OnOrderBrowserPane extends BrowserPane {

	private PartPK partPK;

	public void setPartPK(PartPK partPK, BigDecimal quantity) {
		this.partPK = partPK;
		setText(quantity == null ? "" : ClientUtil.getNumberString(quantity));
	}

	public void setBB2Part(BB2Part part, BigDecimal quantity) {
		// A null part stores a null key: the quantity still shows, and the button's pick does
		// nothing.
		setPartPK(part == null ? null : part.getPartPk(), quantity);
	}

	protected void pick(JTextField txtField) {
		if (partPK != null) {
			PartActionManager.showPart(this, partPK);
		}
	}
}
