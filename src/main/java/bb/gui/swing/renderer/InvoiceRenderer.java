/*
 * Draws an invoice number as a centred link. A click passes the trimmed number to showARInvoice of
 * the AR invoice action manager, which is found by name through RendererSupport.invoke.
 */
package bb.gui.swing.renderer;

import bb.gui.swing.ActionRenderer;
import bb.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

/**
 * An invoice number shown as a link that opens the invoice.
 */
public class InvoiceRenderer extends CenteredHyperRenderer implements ActionRenderer {

	public void actionPerformed(Component parent, Object value) {
		// Empty cells do nothing on click.
		if (value == null || value.toString().trim().length() == 0) {
			return;
		}
		RendererSupport.invoke(parent, "acc.ar.ARInvoiceActionManager", "showARInvoice", parent, value.toString().trim());
	}
}
