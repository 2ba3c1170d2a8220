/*
 * A centred link for a work center id. A blank or null value is ignored; otherwise the trimmed id
 * and the parent are passed to WorkCenterActionManager.showWorkCenter, which is called by name.
 */
package bb.gui.swing.renderer;

import bb.gui.swing.ActionRenderer;
import bb.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

/**
 * A work center id shown as a link that opens the work center.
 */
public class WCRenderer extends CenteredHyperRenderer implements ActionRenderer {

	public void actionPerformed(Component parent, Object value) {
		if (value == null || value.toString().trim().length() == 0) {
			return;
		}
		RendererSupport.invoke(parent, "man.workcenter.WorkCenterActionManager", "showWorkCenter", parent, value.toString().trim());
	}
}
