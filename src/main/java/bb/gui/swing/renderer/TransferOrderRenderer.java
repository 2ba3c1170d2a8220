/*
 * A centred link for a transfer order number. A null or blank value does nothing; otherwise the
 * value itself is not used, and RendererSupport.showListDetail opens the selected row's detail
 * from the list.
 */
package bb.gui.swing.renderer;

import bb.gui.swing.ActionRenderer;
import bb.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

/**
 * A transfer order number shown as a link: a click opens the transfer order of the row, as the
 * list's detail action does.
 */
public class TransferOrderRenderer extends CenteredHyperRenderer implements ActionRenderer {

	public void actionPerformed(Component parent, Object value) {
		if (value == null || value.toString().trim().length() == 0) {
			return;
		}
		RendererSupport.showListDetail(parent);
	}
}
