/*
 * Tests three part windows headless against one company, logged in once for the class: the vendor
 * step keeps an added vendor beside an existing one with a later sequence, hovering over the
 * Traceable box leaves the recoil flag as it was, and the add pane copies fields from an original
 * part. Each test edits a fresh PartVO through a pane, then checks the record after beforeLeave or
 * add.
 */
package bb.gui.eng.part;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;

import bb.common.PartPK;
import bb.common.PartVO;
import bb.common.PartVendorPK;
import bb.common.PartVendorVO;
import bb.gui.server.EngServerActionManager;
import bb.login.ClientTestServer;

/**
 * Steps of the part update window, headless, against a started server and a fresh company
 * (bbpartstepstest): what the user leaves on a step is what the part keeps.
 */
public class PartUpdateStepsTest {

	static { System.setProperty("java.awt.headless", "true"); }

	@BeforeClass
	public static void startServer() throws Exception {
		assertTrue(ClientTestServer.login("bbpartstepstest"));
	}

	/**
	 * A fresh record keyed P100 of type P/A, so no test sees another's changes to the object.
	 */
	private static PartVO part() {
		PartVO vo = new PartVO();
		vo.setPk(new PartPK("P100", "P/A"));
		return vo;
	}

	@Test
	public void aVendorAddedBesideALaterSequenceIsKept() throws Exception {
		PartVO vo = part();
		// vendor 1 was deleted earlier, vendor 2 remains
		PartVendorVO left = new PartVendorVO();
		// Sequence 2 with no sequence 1 below it; the assertion of two vendors fails if the added
		// row replaces this one.
		left.setPk(new PartVendorPK("P100", "P/A", Byte.valueOf((byte) 2)));
		left.setVendorId("V2");
		Set vendors = new HashSet();
		vendors.add(left);
		vo.setVendors(vendors);
		UWPartVendorPane pane = new UWPartVendorPane(vo);
		pane.btnAdd.doClick();
		// The row btnAdd made is found by its empty vendor id and given V3, as the user would type
		// it.
		for (Object o : pane.table.getAllObject())
			if ("".equals(((PartVendorVO) o).getVendorId()))
				((PartVendorVO) o).setVendorId("V3");
		assertTrue(pane.beforeLeave());
		assertEquals(2, vo.getVendors().size());
	}

	@Test
	public void pointingAtTraceableKeepsRecoil() throws Exception {
		PartVO vo = part();
		vo.setRecoil(true);
		UWPartGeneralPane pane = new UWPartGeneralPane(vo);
		// Rollover on, then off, as the mouse passing over the box without a click; recoil must
		// still be true after the step is left.
		pane.cbTraceable.getModel().setRollover(true);
		pane.cbTraceable.getModel().setRollover(false);
		assertTrue(pane.beforeLeave());
		assertTrue(vo.isRecoil());
	}

	@Test
	public void addingFromAnOriginalPartCopiesIt() throws Exception {
		PartVO original = part();
		original.setPk(new PartPK("CP100", "P/A"));
		original.setDescription("CP100");
		original.setModelNumber("M-77");
		// Stored on the server first, so the server holds the part that setOriginalPart names.
		EngServerActionManager.getInstance().addPart(original);
		AddPartPane pane = new AddPartPane();
		pane.setOriginalPart(original.getPk());
		pane.setData(original);
		// Only the number changes; M-77 is expected on CP101 when it is read back from the server.
		pane.txtPartNumber.setText("CP101");
		assertTrue(pane.add());
		assertEquals("M-77", EngServerActionManager.getInstance().findPart(new PartPK("CP101", "P/A")).getModelNumber());
	}
}
