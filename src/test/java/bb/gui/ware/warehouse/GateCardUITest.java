/*
 * Builds a gate card window on the event thread and shows an OPEN card with no items, then a
 * CLOSED one. It checks through getParent that the out button is attached only while the card is
 * open, and that the cancel button is detached once the card is closed.
 */
package bb.gui.ware.warehouse;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.HashSet;

import javax.swing.SwingUtilities;

import org.junit.Test;

import bb.common.GateCardItemVO;
import bb.common.GateCardVO;

/**
 * The gate card window: confirm out and cancel are offered only while the card is open. Runs
 * headless.
 */
public class GateCardUITest {

	static { System.setProperty("java.awt.headless", "true"); }

	@Test
	public void aCardRefreshedAsClosedNoLongerOffersConfirmOut() throws Exception {
		// The one-slot array lets the lambda hand the window back to the test thread.
		final GateCardUI[] ui = new GateCardUI[1];
		SwingUtilities.invokeAndWait(() -> {
			ui[0] = new GateCardUI();
			ui[0].setVO(card("OPEN"));
		});
		assertNotNull(ui[0].outButton.getParent());
		SwingUtilities.invokeAndWait(() -> ui[0].setVO(card("CLOSED")));
		assertNull(ui[0].outButton.getParent());
		assertNull(ui[0].cancelButton.getParent());
	}

	private static GateCardVO card(String status) {
		GateCardVO vo = new GateCardVO();
		vo.setGateCardNumber("GC1");
		vo.setStatus(status);
		vo.setGateCardItem(new HashSet<GateCardItemVO>());
		return vo;
	}
}
