package bb.gui.swing.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Properties;

import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import bb.access.dao.BaseDao;
import bb.common.PartPK;
import bb.common.PartVO;
import bb.common.VendorPartPK;
import bb.common.VendorPartVO;
import bb.gui.base.AbstractListUI;
import bb.gui.eng.part.PartsCostHomepagePane;
import bb.gui.pur.po.PurchasedPartsInformationSearchPane;
import bb.gui.pur.vg.VgHomePageSearchVendorPartPane;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.EngServerActionManager;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.login.ClientTestServer;

/**
 * Home page searches as the user runs them (the pane's inputs handed to its list, the list asking
 * the server) against a started server and a fresh company (bbsearchboxtest): a vendor typed in the
 * vendor box finds that vendor's rows, and the part type "ALL" that the type boxes start with finds
 * parts of every type. Runs headless; nothing is shown.
 */
public class VendorAndPartTypeSearchesTest {

	static { System.setProperty("java.awt.headless", "true"); }

	private static final String COMPANY = "bbsearchboxtest";

	@BeforeClass
	public static void startServerAndLogin() throws Exception {
		assertTrue(ClientTestServer.login(COMPANY));
		// Company settings are read again for this company rather than kept from an earlier test.
		CompanySettingServerActionManager.clearCache();
		// Two parts of type P/A; the part cost search with "ALL" must find both.
		for (String number : new String[] { "P100", "P200" }) {
			PartVO part = new PartVO();
			part.setPk(new PartPK(number, "P/A"));
			part.setDescription("Part " + number);
			EngServerActionManager.getInstance().addPart(part);
		}
	}

	@AfterClass
	public static void stopServer() throws Exception {
		CompanySettingServerActionManager.clearCache();
	}

	/** The rows the pane's list shows, with the pane's inputs as the user left them. */
	private static Collection search(final HomePageBaseSearchPane pane) throws Exception {
		final List<AbstractListUI> ui = new ArrayList<AbstractListUI>();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// The list is built on the event thread, as the home page builds it.
				ui.add((AbstractListUI) pane.initSearchResultUI());
			}
		});
		// The list's total must equal the first page it reads; 30 rows is more than these searches
		// find.
		assertEquals(ui.get(0).getTotalCount(), ui.get(0).queryFromServer(0, 30).size());
		return ui.get(0).queryFromServer(0, 30);
	}

	private static VendorPartVO vendorPart(String vendorId, String vendorPartNumber, String partNumber) {
		VendorPartPK pk = new VendorPartPK();
		pk.setVendorId(vendorId);
		pk.setVendorPartNumber(vendorPartNumber);
		// The vendor part's type and from match those of the part it points to.
		pk.setVendorPartType("P/A");
		pk.setVendorPartFrom("INVENTORY");
		VendorPartVO vo = new VendorPartVO();
		vo.setPk(pk);
		vo.setPartNumber(partNumber);
		vo.setPartType("P/A");
		vo.setPartFrom("INVENTORY");
		return vo;
	}

	@Test
	public void aVendorTypedInTheVendorBoxFindsItsRows() throws Exception {
		WarehouseServerActionManager.getInstance().addVendorPart(vendorPart("V100", "V100-A", "P100"));
		WarehouseServerActionManager.getInstance().addVendorPart(vendorPart("V200", "V200-B", "P200"));
		final VgHomePageSearchVendorPartPane pane = new VgHomePageSearchVendorPartPane();
		((AddressBrowserPickPane) pane.getInputComponent(0)).setText("V100");
		Collection rows = search(pane);
		// Two vendor parts exist; only V100's may be found.
		assertEquals(1, rows.size());
		assertEquals("V100-A", ((VendorPartVO) rows.iterator().next()).getPk().getVendorPartNumber());
	}

	@Test
	public void allPartTypesFindPartsWithCostAndPurchasedParts() throws Exception {
		assertEquals(2, search(new PartsCostHomepagePane()).size());
		// P100 received today from V100 on receiver R1
		Properties settings = BaseDao.getSettings();
		// The company name is appended to the JDBC URL to reach its database.
		Connection c = DriverManager.getConnection(settings.getProperty("bb.jdbc.url") + COMPANY,
				settings.getProperty("bb.jdbc.user"), settings.getProperty("bb.jdbc.password"));
		c.createStatement().execute("insert into por (rn, id, date_received) values ('R1', 'V100', now())");
		c.createStatement().execute("insert into poir (rn, pi, pn, pa, pn_from, qty_rcv) values ('R1', '001', 'P100', 'P/A', 'INVENTORY', 2)");
		c.close();
		// Only P100 has been received, so only its row is found.
		assertEquals(1, search(new PurchasedPartsInformationSearchPane()).size());
	}
}
