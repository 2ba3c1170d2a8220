/*
 * Draws a proforma invoice number as a centred link. A click passes the trimmed number to
 * showPFInvoice of the invoice action manager through RendererSupport.invoke.
 */
package bb.gui.swing.renderer;

import bb.gui.swing.ActionRenderer;
import bb.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

/**
 * A proforma invoice number shown as a link that opens the proforma invoice.
 */
public class PFRenderer extends CenteredHyperRenderer implements ActionRenderer {

	public void actionPerformed(Component parent, Object value) {
		// Empty cells do nothing on click.
		if (value == null || value.toString().trim().length() == 0) {
			return;
		}
		RendererSupport.invoke(parent, "ware.invoice.InvoiceActionManager", "showPFInvoice", parent, value.toString().trim());
	}
}
