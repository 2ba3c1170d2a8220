/*
 * Calls the server action managers' singletons directly after ClientTestServer.login has started a
 * server for one fixed company. Each test adds the parts, vendors and boilerplates it needs under
 * FIXB ids and then checks what the server returns. The company-setting cache is cleared after
 * login and again after the class, so settings cached outside this company do not mix with its
 * own.
 */
package bb.biz.pur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import bb.common.BB2Part;
import bb.common.BB2PartTotalOnorderDetailResult;
import bb.common.CustomerVendorAddressVO;
import bb.common.InspectionConformanceReportItemInfo;
import bb.common.InspectionConformanceReportItemPK;
import bb.common.InspectionConformanceReportItemVO;
import bb.common.InspectionConformanceReportVO;
import bb.common.PartPK;
import bb.common.PartVO;
import bb.common.PurchaseOrderBoilerplateVO;
import bb.common.ReturnToVendorVO;
import bb.gui.server.AddressServerActionManager;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.EngServerActionManager;
import bb.gui.server.ManServerActionManager;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.server.QualityServerActionManager;
import bb.gui.server.WarehouseServerActionManager;
import bb.login.ClientTestServer;

/**
 * Faults noted while trying purchasing and quality jobs, against a started server and a fresh
 * company (bbfixbtest): a part's on-order detail (its swap shipper lines), the min/max list and the
 * inventory report searched by dates, the RTV number link, an inspection report's update, the
 * part boilerplate search with its default part type ALL, and a return to vendor's update after
 * its approval.
 */
public class PurchasingFaultsTest {

	private static final String COMPANY = "bbfixbtest";

	/**
	 * Login must succeed before any manager is used. The cache is cleared next, so settings read
	 * afterwards come from this company.
	 */
	@BeforeClass
	public static void startServer() throws Exception {
		assertTrue(ClientTestServer.login(COMPANY));
		CompanySettingServerActionManager.clearCache();
	}

	@AfterClass
	public static void stopServer() throws Exception {
		// Clears the cache again, so later classes do not get this company's cached settings.
		CompanySettingServerActionManager.clearCache();
	}

	/**
	 * Each assertion only checks that the search returns rather than throws: empty detail lists, a
	 * non-null list and a zero count.
	 */
	@Test
	public void warehouseSearchesThatNameSwapShipperAndSalesDatesAndBackupDatesRun() throws Exception {
		// The part is added first so the on-order lookup has a part. A part with no orders has no
		// swap shipper lines, so the size is 0.
		PartVO part = new PartVO();
		part.setPk(new PartPK("FIXB-BOLT", "P/A"));
		part.setDescription("Bolt");
		EngServerActionManager.getInstance().addPart(part);
		WarehouseServerActionManager warehouse = WarehouseServerActionManager.getInstance();
		BB2PartTotalOnorderDetailResult onOrder = warehouse.getTotalOnorderDetail(
				new BB2Part(new PartPK("FIXB-BOLT", "P/A"), "INVENTORY"));
		assertNotNull(onOrder);
		assertEquals(0, onOrder.getSwsDetails().size());
		Date today = new Date();
		// A null first argument and today as both date bounds. Only a non-null result is checked.
		assertNotNull(warehouse.findInventoryListWithMinAndMaxQty(null, today, today, 0, 10));
		assertEquals(0, warehouse.getInventoryReportListCount(null, null, today, today));
	}

	/**
	 * Loads the class by name. getMethod throws NoSuchMethodException if showRtv(Component,
	 * String) is absent, and the modifier check requires it to be static.
	 */
	@Test
	public void theRtvLinkNamesAMethodThatOpensTheRtv() throws Exception {
		// BB2RefDocListPane and SingleRefDocRenderer call it by name, as a static (Component, String).
		assertTrue(Modifier.isStatic(Class.forName("bb.gui.pur.rtv.RTVActionManager")
				.getMethod("showRtv", Component.class, String.class).getModifiers()));
	}

	@Test
	public void updatingAnInspectionReportStoresItsChangedItems() throws Exception {
		// A report for one purchase order with one item "001" for FIXB-NUT, checking 10. addICR
		// returns the new report number.
		QualityServerActionManager quality = QualityServerActionManager.getInstance();
		InspectionConformanceReportVO vo = new InspectionConformanceReportVO();
		vo.setPurchaseOrder("P2600001");
		vo.setIcrItems(new HashSet<InspectionConformanceReportItemVO>());
		InspectionConformanceReportItemVO item = new InspectionConformanceReportItemVO();
		item.setPk(new InspectionConformanceReportItemPK());
		item.getPk().setIcrItemNumber("001");
		item.setPartNumber("FIXB-NUT");
		item.setPartType("P/A");
		item.setQtyCheck(BigDecimal.TEN);
		vo.getIcrItems().add(item);
		String icrNumber = quality.addICR(vo);

		// As the item's Update window does: the report holds the one item, changed.
		InspectionConformanceReportItemPK pk = new InspectionConformanceReportItemPK();
		// The item key is the returned report number plus item "001".
		pk.setIcrNumber(icrNumber);
		pk.setIcrItemNumber("001");
		// The item is read back and split as 8 qualified plus 2 rejected, which adds up to the 10
		// checked.
		InspectionConformanceReportItemVO stored = quality.getIcrItemInfoByPk(pk).getItem();
		stored.setQtyQualified(new BigDecimal(8));
		stored.setQtyReject(new BigDecimal(2));
		stored.setComments("two scratched");
		// The update carries only the report number and the one changed item, and updateICR
		// returns the report number.
		InspectionConformanceReportVO update = new InspectionConformanceReportVO();
		update.setIcrNumber(icrNumber);
		update.setIcrItems(new HashSet<InspectionConformanceReportItemVO>());
		update.getIcrItems().add(stored);
		assertEquals(icrNumber, quality.updateICR(update));
		InspectionConformanceReportItemInfo info = quality.getIcrItemInfoByPk(pk);
		// compareTo is used because BigDecimal.equals also compares scale, so 8 and 8.00 would not
		// be equal.
		assertEquals(0, new BigDecimal(8).compareTo(info.getItem().getQtyQualified()));
		assertEquals(0, new BigDecimal(2).compareTo(info.getItem().getQtyReject()));
		assertEquals("two scratched", info.getItem().getComments());
		// The checked quantity is still 10, as it was on the item that was read.
		assertEquals(0, BigDecimal.TEN.compareTo(info.getItem().getQtyCheck()));
	}

	@Test
	public void partBoilerplateSearchWithPartTypeAllFindsThePartsBoilerplate() throws Exception {
		// The part, the boilerplate and the link between them must all exist before the search.
		// The link map takes the part number, the type and a set of boilerplate ids.
		PartVO part = new PartVO();
		part.setPk(new PartPK("FIXB-P100", "P/A"));
		part.setDescription("P 100");
		EngServerActionManager.getInstance().addPart(part);
		PurchasingServerActionManager purchasing = PurchasingServerActionManager.getInstance();
		PurchaseOrderBoilerplateVO bp = new PurchaseOrderBoilerplateVO();
		bp.setBoilerplateId("FIXB-BP1");
		bp.setDescription("Boilerplate one");
		bp.setPoBoilerplate("Ship in boxes");
		purchasing.addPurchaseOrderBP(bp);
		Map link = new HashMap();
		link.put("partNumber", "FIXB-P100");
		link.put("partType", "P/A");
		link.put("partBPset", new HashSet<String>(Collections.singleton("FIXB-BP1")));
		purchasing.updatePartBPs(link);

		// As Part Boilerplate Search sends it: the part number and the type box's first choice.
		Map search = new HashMap();
		// The part type "ALL" has to match the link stored under "P/A": both the count and the
		// first page of up to 20 rows give 1.
		search.put("partNumber", "FIXB-P100");
		search.put("partType", "ALL");
		assertEquals(1, purchasing.getPartBPListResultByPartCount(search));
		assertEquals(1, purchasing.findPartBPListResultByPart(search, 0, 20).size());
	}

	@Test
	public void updatingAReturnToVendorKeepsTheApprovalMadeAfterItWasOpened() throws Exception {
		// The return to vendor needs an existing vendor, so FIXB-V1 in USD is added first.
		CustomerVendorAddressVO vendor = new CustomerVendorAddressVO();
		vendor.setId("FIXB-V1");
		vendor.setName("Vendor 1");
		vendor.setCurrency("USD");
		AddressServerActionManager.getInstance().addVendor(vendor);
		String rtv = ManServerActionManager.getInstance().addReturnToVendor("FIXB-V1").getReturnToVendorNumber();
		PurchasingServerActionManager purchasing = PurchasingServerActionManager.getInstance();
		// The update wizard holds the return as read before it was approved.
		ReturnToVendorVO opened = purchasing.getReturnToVendorByRtvNumber(rtv);
		// Approved after the object below was read, so that object still holds the state from
		// before approval.
		purchasing.approveReturnToVendor(rtv);
		opened.setRtvComments("By air");
		// The older object is saved. The stored row must keep the new comment and the approved
		// date.
		purchasing.updateReturnToVendor(opened);
		ReturnToVendorVO stored = purchasing.getReturnToVendorByRtvNumber(rtv);
		assertEquals("By air", stored.getRtvComments());
		assertNotNull(stored.getApprovedDate());
		// After approval and the update, the status reads OPEN.
		assertEquals("OPEN", purchasing.getReturnToVendorStatus(rtv));
	}
}
