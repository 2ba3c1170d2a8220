/*
 * Checks two panes of the engineering change update window without a display. The general pane
 * must write the chosen inventory action into the change record when its step is left. The actions
 * pane's layout must give the on-order field and its check button a nonzero width; that test lays
 * the pane out by hand, because nothing is shown headless and no layout would run on its own.
 */
package bb.gui.eng.ecn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;

import org.junit.Test;

import bb.common.EngineeringChangeVO;
import bb.login.ClientTestServer;

/**
 * The general step of the engineering change update window, headless, against a started server
 * and a fresh company (bbecnsteptest).
 */
public class EcnUpdateStepTest {

	static { System.setProperty("java.awt.headless", "true"); }

	@Test
	public void theChosenInventoryActionIsStored() throws Exception {
		// Logs in first; the test stops here if the company's server session cannot be opened.
		assertTrue(ClientTestServer.login("bbecnsteptest"));
		EngineeringChangeVO vo = new EngineeringChangeVO();
		vo.setPartNumber("P100");
		vo.setPartType("P/A");
		vo.setPartFrom("INVENTORY");
		vo.setEngGroup("G1");
		vo.setDescription("New bracket");
		UWEcnGeneralPane pane = new UWEcnGeneralPane(vo);
		pane.rbScrapInventory.setSelected(true);
		// The record is checked only after beforeLeave, the point at which the step is expected to
		// copy the pane's choice into vo; beforeLeave must also return true so the step can be
		// left.
		assertTrue(pane.beforeLeave());
		assertEquals("SCRAP", vo.getInventoryAction());
	}

	@Test
	public void theOnOrderBrowserAndCheckButtonGetRoom() throws Exception {
		// A null record is passed and no login is made, since only the layout is checked.
		EcnUIActionsPane pane = new EcnUIActionsPane(null);
		pane.setSize(1000, 400);
		layOut(pane);
		assertTrue(pane.btnCheckForOrder.getWidth() > 0);
		assertTrue(pane.txtOnOrder.getWidth() > 0);
	}

	/**
	 * Runs doLayout down the whole tree, parent before children, because a child lays itself out
	 * within the size its parent just gave it; setSize alone leaves the inner widths at zero.
	 */
	private static void layOut(Container c) {
		c.doLayout();
		for (Component child : c.getComponents()) {
			if (child instanceof Container) {
				layOut((Container) child);
			}
		}
	}
}
