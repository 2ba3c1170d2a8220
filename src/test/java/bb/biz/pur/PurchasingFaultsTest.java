package bb.biz.pur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.lang.reflect.Modifier;
import java.sql.Connection;
import java.sql.DriverManager;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Properties;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import bb.access.dao.BaseDao;
import bb.common.BB2Part;
import bb.common.BB2PartTotalOnorderDetailResult;
import bb.common.InspectionConformanceReportItemInfo;
import bb.common.InspectionConformanceReportItemPK;
import bb.common.InspectionConformanceReportItemVO;
import bb.common.InspectionConformanceReportVO;
import bb.common.PartPK;
import bb.common.PartVO;
import bb.gui.ClientContext;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.EngServerActionManager;
import bb.gui.server.FacadeWrapper;
import bb.gui.server.QualityServerActionManager;
import bb.gui.server.WarehouseServerActionManager;
import bb.login.SecurityCenter;
import bb.login.Server;

/**
 * Faults noted while trying purchasing and quality jobs, against a started server and a fresh
 * company (bbfixbtest): a part's on-order detail (its swap shipper lines), the min/max list and the
 * inventory report searched by dates, the RTV number link, and an inspection report's update.
 */
public class PurchasingFaultsTest {

	private static final String COMPANY = "bbfixbtest";

	private static Server server;

	@BeforeClass
	public static void startServer() throws Exception {
		Properties settings = BaseDao.getSettings();
		Connection c = DriverManager.getConnection(settings.getProperty("bb.jdbc.url"),
				settings.getProperty("bb.jdbc.user"), settings.getProperty("bb.jdbc.password"));
		c.createStatement().execute("drop database if exists " + COMPANY);
		c.createStatement().execute("create database " + COMPANY + " character set utf8mb4");
		c.close();
		SecurityCenter.loadSystemPemissions();
		SecurityCenter.loadLogMethod();
		server = new Server(0);
		server.start();
		ClientContext.setHost("127.0.0.1");
		ClientContext.setPort(String.valueOf(server.getPort()));
		ClientContext.setCompany(COMPANY);
		ClientContext.setUserName("admin");
		ClientContext.setPassword("");
		assertTrue(FacadeWrapper.getInstance().login());
		CompanySettingServerActionManager.clearCache();
	}

	@AfterClass
	public static void stopServer() throws Exception {
		CompanySettingServerActionManager.clearCache();
		if (server != null)
			server.stop();
	}

	@Test
	public void warehouseSearchesThatNameSwapShipperAndSalesDatesAndBackupDatesRun() throws Exception {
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
		assertNotNull(warehouse.findInventoryListWithMinAndMaxQty(null, today, today, 0, 10));
		assertEquals(0, warehouse.getInventoryReportListCount(null, null, today, today));
	}

	@Test
	public void theRtvLinkNamesAMethodThatOpensTheRtv() throws Exception {
		// BB2RefDocListPane and SingleRefDocRenderer call it by name, as a static (Component, String).
		assertTrue(Modifier.isStatic(Class.forName("bb.gui.pur.rtv.RTVActionManager")
				.getMethod("showRtv", Component.class, String.class).getModifiers()));
	}

	@Test
	public void updatingAnInspectionReportStoresItsChangedItems() throws Exception {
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
		pk.setIcrNumber(icrNumber);
		pk.setIcrItemNumber("001");
		InspectionConformanceReportItemVO stored = quality.getIcrItemInfoByPk(pk).getItem();
		stored.setQtyQualified(new BigDecimal(8));
		stored.setQtyReject(new BigDecimal(2));
		stored.setComments("two scratched");
		InspectionConformanceReportVO update = new InspectionConformanceReportVO();
		update.setIcrNumber(icrNumber);
		update.setIcrItems(new HashSet<InspectionConformanceReportItemVO>());
		update.getIcrItems().add(stored);
		assertEquals(icrNumber, quality.updateICR(update));
		InspectionConformanceReportItemInfo info = quality.getIcrItemInfoByPk(pk);
		assertEquals(0, new BigDecimal(8).compareTo(info.getItem().getQtyQualified()));
		assertEquals(0, new BigDecimal(2).compareTo(info.getItem().getQtyReject()));
		assertEquals("two scratched", info.getItem().getComments());
		assertEquals(0, BigDecimal.TEN.compareTo(info.getItem().getQtyCheck()));
	}
}
