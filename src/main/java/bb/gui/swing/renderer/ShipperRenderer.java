/*
 * A centred link that opens a shipper. A null or blank value is ignored; otherwise the trimmed
 * number goes with the parent to ShipperActionManager.showShipper, which is called by name.
 */
package bb.gui.swing.renderer;

import bb.gui.swing.ActionRenderer;
import bb.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

/**
 * A shipper number shown as a link that opens the shipper.
 */
public class ShipperRenderer extends CenteredHyperRenderer implements ActionRenderer {

	public void actionPerformed(Component parent, Object value) {
		if (value == null || value.toString().trim().length() == 0) {
			return;
		}
		RendererSupport.invoke(parent, "ware.shipping.ShipperActionManager", "showShipper", parent, value.toString().trim());
	}
}
