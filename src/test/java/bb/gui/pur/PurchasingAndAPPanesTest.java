/*
 * Logs in to a test company, builds one PurchaseOrderHomePage on the Swing event thread, and has
 * each test seed data through the server action managers before finding a pane inside a home page
 * and checking what that pane's search result UI shows. Panes are located by a depth-first walk of
 * the component tree, so the tests depend on the pane classes being present in the page, not on
 * tab order. The APR test changes a company setting and builds its own APHomePage, so the setting
 * cache is cleared around it and around the whole class.
 */
package bb.gui.pur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import bb.common.CompanyVO;
import bb.common.CustomerVendorAddressVO;
import bb.common.NonConformanceReportVO;
import bb.common.PartPK;
import bb.common.PartVO;
import bb.common.PurchaseOrderBoilerplateVO;
import bb.common.ReturnToVendorListResult;
import bb.common.SwapOrderListResult;
import bb.gui.acc.ap.APHomePage;
import bb.gui.acc.apr.APRAddPane;
import bb.gui.acc.apr.APRHomePageAddAPRPane;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.pur.bp.BPHomePageLookupPartBPPane;
import bb.gui.pur.bp.UWPartBPPane;
import bb.gui.pur.po.PurchaseOrderHomePage;
import bb.gui.pur.rtv.RTVHomePageByRTVSearchPane;
import bb.gui.pur.swap.SwapOrderHomePageBySWOSearchPane;
import bb.gui.server.AddressServerActionManager;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.EngServerActionManager;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.server.QualityServerActionManager;
import bb.gui.swing.PartNumberBrowsePane;
import bb.login.ClientTestServer;

/**
 * The purchasing and AP panes that the home pages now carry, against a started server and a fresh
 * company (bbi15ptest), run as the user runs them (headless): the Purchase Orders home page's Lookup
 * Part Boilerplate shows the boilerplates set to a part and its Search Open SWO lists a new swap
 * order; the AP home page's APR tab, with AP requests kept, offers the add pane of an AP request
 * without receiver; its Search RTV lists a return made from an NCR.
 */
public class PurchasingAndAPPanesTest {

	static { System.setProperty("java.awt.headless", "true"); }

	/**
	 * Company database the login opens; the tests give their records distinct ids (BP100, V1, V2,
	 * RT100) so their data can share it.
	 */
	private static final String COMPANY = "bbi15ptest";

	/**
	 * Built once before any test and shared by the tests that search purchasing panes; the APR
	 * test uses a separate APHomePage.
	 */
	private static PurchaseOrderHomePage page;

	@BeforeClass
	public static void startServer() throws Exception {
		// Every later manager call needs this session, so a failed login stops the class here.
		assertTrue(ClientTestServer.login(COMPANY));
		// Drops cached company settings so the page is built from this company's values.
		CompanySettingServerActionManager.clearCache();
		// invokeAndWait builds the Swing page on the event dispatch thread and blocks until it is
		// assigned, so page is never null when a test runs.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				page = new PurchaseOrderHomePage();
			}
		});
	}

	@AfterClass
	public static void stopServer() throws Exception {
		// Clears again so the aprStorage change made by the APR test does not stay cached for
		// later test classes.
		CompanySettingServerActionManager.clearCache();
	}

	/**
	 * Depth-first search of the children only, not the container itself; returns the first match
	 * in component order, descending into each child before the next sibling, or null when nothing
	 * matches.
	 */
	private static <T> T find(Container container, Class<T> type) {
		for (Component c : container.getComponents()) {
			if (type.isInstance(c))
				return type.cast(c);
			if (c instanceof Container) {
				T found = find((Container) c, type);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	@Test
	public void lookupPartBoilerplateShowsTheBoilerplatesSetToThePart() throws Exception {
		PartVO part = new PartVO();
		part.setPk(new PartPK("BP100", "P/A"));
		part.setDescription("Part BP100");
		EngServerActionManager.getInstance().addPart(part);
		// Two boilerplates exist, but only B2 is set to the part below, so a lookup that listed
		// every boilerplate would show two rows and fail.
		for (String id : new String[] { "B1", "B2" }) {
			PurchaseOrderBoilerplateVO bp = new PurchaseOrderBoilerplateVO();
			bp.setBoilerplateId(id);
			bp.setDescription("Clause " + id);
			bp.setPoBoilerplate("Text of " + id);
			PurchasingServerActionManager.getInstance().addPurchaseOrderBP(bp);
		}
		Set<String> set = new HashSet<String>();
		set.add("B2");
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("partNumber", "BP100");
		parameters.put("partType", "P/A");
		parameters.put("partBPset", set);
		// The part is picked by partNumber and partType, and partBPset holds the boilerplate ids
		// to set to it.
		PurchasingServerActionManager.getInstance().updatePartBPs(parameters);

		BPHomePageLookupPartBPPane pane = find(page, BPHomePageLookupPartBPPane.class);
		((PartNumberBrowsePane) pane.getComponentOne()).setText("BP100");
		// Setting the part number text first is what the lookup reads; the result must be the
		// UWPartBPPane listing that part's boilerplates.
		ClientUI ui = pane.getSearchResultUI();
		assertTrue(ui instanceof UWPartBPPane);
		JTable table = find(ui, JTable.class);
		// One row, whose first column holds the id B2.
		assertEquals(1, table.getRowCount());
		assertEquals("B2", table.getValueAt(0, 0));
	}

	@Test
	public void searchOpenSwapOrdersListsANewSwapOrder() throws Exception {
		CustomerVendorAddressVO vendor = new CustomerVendorAddressVO();
		vendor.setId("V1");
		vendor.setName("Vendor One");
		AddressServerActionManager.getInstance().addCustomerVendorAddress(vendor);
		// The returned number is compared below with the pane's first result.
		String number = PurchasingServerActionManager.getInstance().addSwapOrder("V1");
		assertNotNull(number);

		// the pane's own prefix (SW and the year) finds it: the numbers start so
		SwapOrderHomePageBySWOSearchPane pane = find(page, SwapOrderHomePageBySWOSearchPane.class);
		AbstractListUI ui = (AbstractListUI) pane.getSearchResultUI();
		// A count of 1 holds only while this is the only swap order in the company that the pane's
		// search matches.
		assertEquals(1, ui.getTotalCount());
		assertEquals(number, ((SwapOrderListResult) ui.queryFromServer(0, 30).iterator().next()).getSwapOrderNumber());
	}

	@Test
	public void searchRtvListsTheReturnMadeFromAnNcr() throws Exception {
		CustomerVendorAddressVO vendor = new CustomerVendorAddressVO();
		vendor.setId("V2");
		vendor.setName("Vendor Two");
		AddressServerActionManager.getInstance().addCustomerVendorAddress(vendor);
		PartVO part = new PartVO();
		part.setPk(new PartPK("RT100", "P/A"));
		part.setDescription("Part RT100");
		EngServerActionManager.getInstance().addPart(part);
		NonConformanceReportVO ncr = new NonConformanceReportVO();
		ncr.setPartNumber("RT100");
		ncr.setPartType("P/A");
		ncr.setVendorId("V2");
		ncr.setInspectedQty(new BigDecimal(2));
		// The number addNCR returns is stored on the same object before addRTVByNCR is given it.
		ncr.setNcrNumber(QualityServerActionManager.getInstance().addNCR(ncr));
		String rtv = QualityServerActionManager.getInstance().addRTVByNCR(ncr).getReturnToVendorNumber();

		RTVHomePageByRTVSearchPane pane = find(page, RTVHomePageByRTVSearchPane.class);
		// Searching by the exact RTV number should list just that one return.
		pane.getTextField().setText(rtv);
		AbstractListUI ui = (AbstractListUI) pane.getSearchResultUI();
		assertEquals(1, ui.getTotalCount());
		assertEquals(rtv, ((ReturnToVendorListResult) ui.queryFromServer(0, 30).iterator().next()).getRtvNumber());
	}

	@Test
	public void aprTabOffersAddingAnAPRequestWithoutReceiver() throws Exception {
		CompanyVO company = CompanySettingServerActionManager.getInstance().getCompanySettings();
		// Turns on keeping AP requests; the settings are saved, then the cache is cleared so the
		// new APHomePage reads the changed value.
		company.putExtProperty("aprStorage", "b", Boolean.TRUE);
		CompanySettingServerActionManager.getInstance().updateCompanySettings(company);
		CompanySettingServerActionManager.clearCache();
		// A one-element array lets the anonymous Runnable hand back the page, since it may only
		// capture final locals.
		final APHomePage[] ap = new APHomePage[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				ap[0] = new APHomePage();
			}
		});
		APRHomePageAddAPRPane pane = find(ap[0], APRHomePageAddAPRPane.class);
		// The add pane offered must be APRAddPane, the AP request added without a receiver.
		assertTrue(pane.getAddActionPane() instanceof APRAddPane);
	}
}
