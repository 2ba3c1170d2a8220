/*
 * Shows the fixed translated text "MRP" centred in every cell, while keeping the link and the
 * click of OnHandRenderer that open the row's part.
 */
package bb.gui.swing.renderer;

import bb.gui.i18n.BB2Translator;

import javax.swing.SwingConstants;

/**
 * The material planning cell of a row: "MRP" as a link that opens the row's part with its
 * inventory and planning figures.
 */
public class MRPRenderer extends OnHandRenderer {

	public MRPRenderer() {
		super();
		setHorizontalAlignment(SwingConstants.CENTER);
	}

	protected String getCellText(Object value) {
		return BB2Translator.getString("MRP");
	}
}
