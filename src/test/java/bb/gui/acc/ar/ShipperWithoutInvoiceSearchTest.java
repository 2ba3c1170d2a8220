package bb.gui.acc.ar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Test;

import bb.gui.base.AbstractListUI;
import bb.login.ClientTestServer;

/**
 * AR > Invoice Not Reviewed opens its list of shippers without invoice with the footer of totals by
 * currency, and the list asks the server for its rows and totals. Runs headless.
 */
public class ShipperWithoutInvoiceSearchTest {

	static { System.setProperty("java.awt.headless", "true"); }

	@Test
	public void theListOpensWithItsFooterOfTotals() throws Exception {
		ClientTestServer.login();
		final AbstractListUI[] ui = new AbstractListUI[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				// Built on the event thread; a checked exception is rethrown unchecked so
				// invokeAndWait reports it.
				ui[0] = (AbstractListUI) new ARHomePageShipperSearchPane().getSearchResultUI();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		// The totals footer sits in the list's own main pane.
		assertSame(ui[0].getMainPane(), ((JPanel) ui[0].getListUIInfoPane()).getParent());
		// The count is asked of the server, which returns none here.
		assertEquals(0, ui[0].getTotalCount());
		// The totals by currency come back as a map.
		assertTrue(ui[0].getInfoPaneData() instanceof Map);
	}
}
