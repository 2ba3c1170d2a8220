/*
 * Base of the inventory quantity columns. It right-aligns the cell, formats numbers through
 * ClientUtil.getNumberString, and on a click opens the row's part through showPart of the part
 * action manager. The quantity renderers only subclass it, and MRPRenderer replaces just the cell
 * text.
 */
package bb.gui.swing.renderer;

import bb.common.PartPK;
import bb.gui.ClientUtil;

import java.awt.Component;

import javax.swing.SwingConstants;

/**
 * The on-hand quantity of the row's part, right aligned, as a link that opens the part with its
 * inventory.
 */
public class OnHandRenderer extends PartRowRenderer implements MRPActionRenderer {

	public OnHandRenderer() {
		super();
		setHorizontalAlignment(SwingConstants.RIGHT);
	}

	protected String getCellText(Object value) {
		if (value instanceof Number) {
			return ClientUtil.getNumberString((Number) value);
		}
		return ClientUtil.getStringFromObject(value);
	}

	protected void showPart(Component parent, PartPK pk) {
		RendererSupport.invoke(parent, "eng.part.PartActionManager", "showPart", parent, pk);
	}
}
