/*
 * Overrides only getPartText, so links and clicks work as in BB2PartRenderer; a null number shows
 * as empty text.
 */
package bb.gui.swing.renderer;

import bb.common.PartPK;

/**
 * A part shown by its number alone (its type has a column of its own), as a link that opens the
 * part.
 */
public class BB2PartWithoutPARenderer extends BB2PartRenderer {

	protected String getPartText(PartPK pk) {
		return pk.getPartNumber() == null ? "" : pk.getPartNumber();
	}
}
