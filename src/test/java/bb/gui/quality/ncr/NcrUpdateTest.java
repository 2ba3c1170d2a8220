/*
 * Each test logs in and adds a non-conformance report through QualityServerActionManager. One
 * attaches a picture, updates two fields and reads the report back to check the change, the last
 * change user, the quantity and the picture. The other asks NcrUI for a gate card when rework and
 * scrap are zero and checks that no open gate card exists.
 */
package bb.gui.quality.ncr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.HeadlessException;
import java.math.BigDecimal;

import org.junit.Test;

import bb.common.MiscDocAgent;
import bb.common.NonConformanceReportVO;
import bb.gui.server.QualityServerActionManager;
import bb.gui.server.WarehouseServerActionManager;
import bb.login.ClientTestServer;

/**
 * Update > Finish of a non-conformance report stores the fields the update window changed and the
 * user as its last change, and leaves the report's pictures as they were.
 */
public class NcrUpdateTest {

	@Test
	public void updateStoresTheChangedReport() throws Exception {
		// No class-level setup here, so each test logs in itself.
		ClientTestServer.login();
		QualityServerActionManager server = QualityServerActionManager.getInstance();
		NonConformanceReportVO added = new NonConformanceReportVO();
		added.setPartNumber("NCR-PART");
		added.setPartType("P/A");
		added.setInspectedQty(new BigDecimal(5));
		added.setResponsibility("Receiving");
		String ncrNumber = server.addNCR(added);
		MiscDocAgent picture = new MiscDocAgent();
		picture.setOrderNumber(ncrNumber);
		picture.setPicture(new byte[] { 1, 2, 3 });
		picture.setComments("scratch");
		// The picture is uploaded before the update so the check below can tell whether the update
		// dropped it.
		server.uploadOrUpdateNCRPicture(picture);

		NonConformanceReportVO vo = server.findNcrById(ncrNumber);
		vo.setResponsibility("Vendor QA");
		vo.setBuyer("Alice");
		NonConformanceReportVO updated = server.updateNCR(vo);
		assertEquals("Vendor QA", updated.getResponsibility());
		NonConformanceReportVO stored = server.findNcrById(ncrNumber);
		assertEquals("Alice", stored.getBuyer());
		// The last change user is the logged-in account's name, set by the server on update.
		assertEquals("Administrator", stored.getLastChangeUser());
		// stripTrailingZeros removes the scale the stored value may come back with (5.00 becomes
		// 5), since BigDecimal.equals also compares scale.
		assertEquals(new BigDecimal(5), stored.getInspectedQty().stripTrailingZeros());
		assertEquals(1, stored.getNcrPictures().size());
	}

	@Test
	public void gateCardWithNothingToTakeOutLeavesNoCard() throws Exception {
		ClientTestServer.login();
		QualityServerActionManager server = QualityServerActionManager.getInstance();
		NonConformanceReportVO added = new NonConformanceReportVO();
		added.setPartNumber("NCR-GC");
		added.setPartType("P/A");
		added.setInspectedQty(new BigDecimal(2));
		added.setQtyRework(BigDecimal.ZERO);
		added.setQtyScrap(BigDecimal.ZERO);
		String ncrNumber = server.addNCR(added);
		NcrUI ui = new NcrUI();
		ui.setVO(server.findNcrById(ncrNumber));
		// A HeadlessException from showing the message is ignored; only the absence of a card is
		// checked.
		try {
			ui.addGateCard();
		} catch (HeadlessException shown) {
			// the message that there is nothing to take out
		}
		assertTrue(WarehouseServerActionManager.getInstance().findGateCardResult(ncrNumber, "OPEN").isEmpty());
	}
}
