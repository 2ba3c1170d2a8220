/*
 * Draws the value centred as a link; a click passes the trimmed value to showAsset of
 * acc.asset.AssetActionManager through RendererSupport.invoke.
 */
package bb.gui.swing.renderer;

import bb.gui.swing.ActionRenderer;
import bb.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

/**
 * An asset number shown as a link that opens the asset.
 */
public class AssetRenderer extends CenteredHyperRenderer implements ActionRenderer {

	public void actionPerformed(Component parent, Object value) {
		// A null or blank value opens nothing.
		if (value == null || value.toString().trim().length() == 0) {
			return;
		}
		RendererSupport.invoke(parent, "acc.asset.AssetActionManager", "showAsset", parent, value.toString().trim());
	}
}
