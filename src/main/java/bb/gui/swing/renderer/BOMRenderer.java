/*
 * Takes its cell text from getFlagText and its click handling from PartRowRenderer. A click builds
 * a BillPK from the row part's number and type and passes it to showBomDetail of
 * eng.bom.BomActionManager.
 */
package bb.gui.swing.renderer;

import bb.common.BillPK;
import bb.common.PartPK;

import java.awt.Component;

import javax.swing.SwingConstants;

/**
 * Whether the row's part has a bill of materials ("Y"), shown as a link that opens the bill.
 */
public class BOMRenderer extends PartRowRenderer {

	public BOMRenderer() {
		super();
		setHorizontalAlignment(SwingConstants.CENTER);
	}

	protected String getCellText(Object value) {
		return getFlagText(value);
	}

	protected void showPart(Component parent, PartPK pk) {
		RendererSupport.invoke(parent, "eng.bom.BomActionManager", "showBomDetail", parent, new BillPK(pk.getPartNumber(), pk.getPartType()));
	}
}
