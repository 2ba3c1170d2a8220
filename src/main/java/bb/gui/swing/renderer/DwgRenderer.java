/*
 * Keeps PartRowRenderer's text and click handling, centres the cell and changes only where a click
 * goes. showPartDrawing of eng.part.PartActionManager receives the part key alone, without the
 * parent.
 */
package bb.gui.swing.renderer;

import bb.common.PartPK;

import java.awt.Component;

import javax.swing.SwingConstants;

/**
 * The drawing number of the row's part, shown as a link that lists the drawings of the part.
 */
public class DwgRenderer extends PartRowRenderer {

	public DwgRenderer() {
		super();
		setHorizontalAlignment(SwingConstants.CENTER);
	}

	protected void showPart(Component parent, PartPK pk) {
		RendererSupport.invoke(parent, "eng.part.PartActionManager", "showPartDrawing", pk);
	}
}
