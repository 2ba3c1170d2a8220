/*
 * Shows a centred hyperlink-style cell whose click does nothing.
 */
package bb.gui.swing.renderer;

import bb.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

public class DOCRenderer extends CenteredHyperRenderer implements MRPActionRenderer {
	public DOCRenderer(){
		super();
	}
	
	public void actionPerformed(Component parent, Object value) {
		// no action for this cell
	}

}
