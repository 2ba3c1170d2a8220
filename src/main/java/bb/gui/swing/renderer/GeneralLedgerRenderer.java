/*
 * Draws a general ledger transaction number as a centred link. A click fetches the ledger record
 * for that number from the accounting server and opens it in the GL detail window through
 * RendererSupport.showUI.
 */
package bb.gui.swing.renderer;

import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.ActionRenderer;
import bb.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

/**
 * A general ledger transaction number shown as a link that opens the transaction.
 */
public class GeneralLedgerRenderer extends CenteredHyperRenderer implements ActionRenderer {

	public void actionPerformed(Component parent, Object value) {
		// A blank or null number does nothing, so an empty cell never triggers a server call.
		if (value == null || value.toString().trim().length() == 0) {
			return;
		}
		try {
			RendererSupport.showUI(parent, "acc.gl.GLDetailUI",
					AccountingServerActionManager.getInstance().getGeneralLedgerByPk(value.toString().trim()));
		} catch (ServerActionException e) {
			// A server failure is shown to the user and goes no further than the click.
			ClientUtil.showException(parent, e);
		}
	}
}
