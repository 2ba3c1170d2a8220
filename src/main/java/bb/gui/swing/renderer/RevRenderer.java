/*
 * Renders a part's revision centred; through PartRowRenderer, a click passes the row's part key,
 * without the parent, to PartActionManager.showPartRevision, which is called by name.
 */
package bb.gui.swing.renderer;

import bb.common.PartPK;

import java.awt.Component;

import javax.swing.SwingConstants;

/**
 * The revision of the row's part, shown as a link that lists the engineering changes of the part.
 */
public class RevRenderer extends PartRowRenderer {

	public RevRenderer() {
		super();
		setHorizontalAlignment(SwingConstants.CENTER);
	}

	protected void showPart(Component parent, PartPK pk) {
		RendererSupport.invoke(parent, "eng.part.PartActionManager", "showPartRevision", pk);
	}
}
