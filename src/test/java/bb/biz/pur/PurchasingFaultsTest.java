package bb.biz.pur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.lang.reflect.Modifier;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Date;
import java.util.Properties;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import bb.access.dao.BaseDao;
import bb.common.BB2Part;
import bb.common.BB2PartTotalOnorderDetailResult;
import bb.common.PartPK;
import bb.common.PartVO;
import bb.gui.ClientContext;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.EngServerActionManager;
import bb.gui.server.FacadeWrapper;
import bb.gui.server.WarehouseServerActionManager;
import bb.login.SecurityCenter;
import bb.login.Server;

/**
 * Faults noted while trying purchasing and quality jobs, against a started server and a fresh
 * company (bbfixbtest): a part's on-order detail (its swap shipper lines), the min/max list and the
 * inventory report searched by dates, and the RTV number link.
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
}
