/*
 * Shows a Y/N flag for whether the row's part has a work instruction, as a centred link;
 * getCellText turns the value into flag text.
 */
package bb.gui.swing.renderer;

import bb.common.PartPK;

import java.awt.Component;

import javax.swing.SwingConstants;

/**
 * Whether the row's part has a work instruction ("Y"), shown as a link that opens the part's
 * default work instruction.
 */
public class WIRenderer extends PartRowRenderer {

	public WIRenderer() {
		super();
		setHorizontalAlignment(SwingConstants.CENTER);
	}

	protected String getCellText(Object value) {
		return getFlagText(value);
	}

	protected void showPart(Component parent, PartPK pk) {
		// Passes the parent, the part key and false to
		// WorkInstructionActionManager.showDefaultWorkInstruction, which is called by name.
		RendererSupport.invoke(parent, "man.wi.WorkInstructionActionManager", "showDefaultWorkInstruction", parent, pk,
				Boolean.FALSE);
	}
}
