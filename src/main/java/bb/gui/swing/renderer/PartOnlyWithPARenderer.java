/*
 * Shows only the part type of a part key, centred, and inherits everything else from
 * BB2PartRenderer. A null type shows as an empty cell.
 */
package bb.gui.swing.renderer;

import bb.common.PartPK;

/**
 * A part key shown by its part type alone (the column of the type beside the part number), as a
 * link that opens the part.
 */
public class PartOnlyWithPARenderer extends BB2PartRenderer {

	public PartOnlyWithPARenderer() {
		super();
		setHorizontalAlignment(CENTER);
	}

	protected String getPartText(PartPK pk) {
		return pk.getPartType() == null ? "" : pk.getPartType();
	}
}
