/*
 * The cell's value is only checked for being blank. RendererSupport.showListDetail gets just the
 * parent, so the value itself is never passed on.
 */
package bb.gui.swing.renderer;

import bb.gui.swing.ActionRenderer;
import bb.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

/**
 * A customer service incident number shown as a link: a click opens the incident of the row, as
 * the list's detail action does.
 */
public class CSIRenderer extends CenteredHyperRenderer implements ActionRenderer {

	public void actionPerformed(Component parent, Object value) {
		if (value == null || value.toString().trim().length() == 0) {
			return;
		}
		RendererSupport.showListDetail(parent);
	}
}
