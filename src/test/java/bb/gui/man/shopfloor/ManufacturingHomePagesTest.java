/*
 * Covers the MECR, MECN and Shop Floor home pages, headless, against a test server.
 * startServerAndEnterData enters shared data: tool T100, part P100 with a work instruction keyed
 * P100/P/A/INVENTORY, vendor V1, and a work order whose one open item is 5 of P100, due today; its
 * number is kept in wo. Each test builds its page on the event thread with page, finds panes by
 * type with pane and panes, and runs searches with search, which checks the row count against the
 * list's total. The MECR test rewrites the admin user's employee reference in the database and
 * logs in again before approving.
 */
package bb.gui.man.shopfloor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import bb.access.dao.BaseDao;
import bb.common.CustomerVendorAddressVO;
import bb.common.EngineeringChangeListResult;
import bb.common.EngineeringChangeRequestListResult;
import bb.common.JobProcessSheetListResult;
import bb.common.JobProcessSheetResult;
import bb.common.PartPK;
import bb.common.PartVO;
import bb.common.ToolVO;
import bb.common.WorkInstructionPK;
import bb.common.WorkOrderItemPK;
import bb.common.WorkOrderItemVO;
import bb.common.WorkOrderVO;
import bb.gui.base.AbstractListUI;
import bb.gui.base.AddActionPane;
import bb.gui.base.BaseHomePage;
import bb.gui.man.mecn.MEcnHomePage;
import bb.gui.man.mecn.MEcnHomePageByPartSearchPane;
import bb.gui.man.mecr.MEcrAddPane;
import bb.gui.man.mecr.MEcrHomePage;
import bb.gui.man.mecr.MEcrHomepageByPartSearchPane;
import bb.gui.server.AddressServerActionManager;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.EngServerActionManager;
import bb.gui.server.FacadeWrapper;
import bb.gui.server.ManServerActionManager;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.ToolPickPane;
import bb.gui.swing.homepage.HomePageAddPane;
import bb.gui.swing.homepage.HomePageBaseSearchPane;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import bb.login.ClientTestServer;

/**
 * The MECR, MECN and Shop Floor home pages against a started server and a fresh company
 * (bbmanhomepagestest), headless: a request and a notice added on their pages about tool T100 are
 * found by number, by tool and (the approved request) as open; the open items of a work order
 * list on the shop floor page and open the job process sheet of the part's work instruction, with
 * the item's quantity and due date.
 */
public class ManufacturingHomePagesTest {

	static { System.setProperty("java.awt.headless", "true"); }

	private static final String COMPANY = "bbmanhomepagestest";

	/**
	 * Set by the setup and read by the shop floor test to search by work order.
	 */
	private static String wo;

	@BeforeClass
	public static void startServerAndEnterData() throws Exception {
		assertTrue(ClientTestServer.login(COMPANY));
		// Cleared after login, so no settings cached for another company are reused.
		CompanySettingServerActionManager.clearCache();

		ToolVO tool = new ToolVO();
		tool.setPk(new PartPK("T100", "P/A"));
		tool.setDescription("Tool T100");
		tool.setRevision("A");
		ManServerActionManager.getInstance().addTool(tool);

		PartVO part = new PartVO();
		part.setPk(new PartPK("P100", "P/A"));
		part.setDescription("Bracket");
		EngServerActionManager.getInstance().addPart(part);
		WorkInstructionPK wi = new WorkInstructionPK();
		wi.setPartNumber("P100");
		wi.setPartType("P/A");
		wi.setPartFrom("INVENTORY");
		wi.setSetId("");
		ManServerActionManager.getInstance().addWorkInstruction(wi);

		CustomerVendorAddressVO vendor = new CustomerVendorAddressVO();
		vendor.setId("V1");
		vendor.setName("Vendor 1");
		vendor.setCurrency("USD");
		// The work order below is added for this vendor.
		AddressServerActionManager.getInstance().addVendor(vendor);
		WorkOrderServerActionManager server = WorkOrderServerActionManager.getInstance();
		// addWorkOrder returns the new number. The order is then read back so the item can be
		// appended to its item list.
		wo = server.addWorkOrder("V1");
		WorkOrderVO order = server.getWorkOrderByWo(wo);
		WorkOrderItemVO item = new WorkOrderItemVO();
		// Line "001" names P100 from INVENTORY, the same key as the work instruction, so the shop
		// floor can open that instruction's sheet.
		item.setPk(new WorkOrderItemPK(wo, "001"));
		item.setPartNumber("P100");
		item.setPartType("P/A");
		item.setPartFrom("INVENTORY");
		item.setDescription("Bracket");
		item.setQuantity(new BigDecimal("5"));
		item.setStatus("OPEN");
		item.setStartDate(new Date());
		// The required date is what the shop floor row shows as its due date, compared at the end
		// of the shop floor test.
		item.setDateRequired(new Date());
		order.getWorkOrderItem().add(item);
		server.updateWorkOrder(order);
	}

	@AfterClass
	public static void stopServer() throws Exception {
		CompanySettingServerActionManager.clearCache();
	}

	@Test
	public void mecrAddedOnItsPageIsFoundByNumberToolAndWhenApprovedAsOpen() throws Exception {
		MEcrHomePage page = (MEcrHomePage) page(MEcrHomePage.class);
		// The first add pane on tab 0, cast to the MECR add pane.
		MEcrAddPane add = (MEcrAddPane) pane(page, 0, HomePageAddPane.class).getAddActionPane();
		pane(add, 0, ToolPickPane.class).setText("T100");
		assertTrue(add.add());

		List rows = search(pane(page, 0, HomePageSingleTextFieldSearchPane.class));
		assertEquals(1, rows.size());
		String number = ((EngineeringChangeRequestListResult) rows.get(0)).getEcrNumber();
		// The first request in the test company is numbered MECR1.
		assertEquals("MECR1", number);
		MEcrHomepageByPartSearchPane byTool = pane(page, 0, MEcrHomepageByPartSearchPane.class);
		((ToolPickPane) byTool.getComponentOne()).setText("T100");
		assertEquals(1, search(byTool).size());
		// due: the due date (today) is not past; open: only once approved
		assertEquals(0, search(pane(page, 1, HomePageBaseSearchPane.class)).size());
		// approved by admin as employee E1, an ECR approver
		Properties settings = BaseDao.getSettings();
		// Plain JDBC using the bb.jdbc.* settings from BaseDao; setCatalog switches to the test
		// company's database.
		Connection c = DriverManager.getConnection(settings.getProperty("bb.jdbc.url"),
				settings.getProperty("bb.jdbc.user"), settings.getProperty("bb.jdbc.password"));
		c.setCatalog(COMPANY);
		// Links the admin login to employee E1, who is made an ECR approver below.
		c.createStatement().execute("update BizboxUser set refId = 'E1' where userName = 'admin'");
		c.close();
		// Logs out and back in, so the session starts after the user row has changed.
		FacadeWrapper.getInstance().logout();
		assertTrue(FacadeWrapper.getInstance().login());
		EngServerActionManager.getInstance().addECRControl("E1");
		EngServerActionManager.getInstance().approvedECR(number);
		// On tab 1 the second search pane lists open requests; the approved request must be its
		// first row.
		List open = search(panes(page, 1, HomePageBaseSearchPane.class).get(1));
		assertEquals(number, ((EngineeringChangeRequestListResult) open.get(0)).getEcrNumber());
	}

	@Test
	public void mecnAddedOnItsPageIsFoundByNumberAndTool() throws Exception {
		MEcnHomePage page = (MEcnHomePage) page(MEcnHomePage.class);
		AddActionPane add = pane(page, 0, HomePageAddPane.class).getAddActionPane();
		pane(add, 0, ToolPickPane.class).setText("T100");
		assertTrue(add.add());

		List rows = search(pane(page, 0, HomePageSingleTextFieldSearchPane.class));
		assertEquals(1, rows.size());
		// The notice added from the tool pick pane refers to T100.
		assertEquals("T100", ((EngineeringChangeListResult) rows.get(0)).getPartPk().getPartNumber());
		MEcnHomePageByPartSearchPane byTool = pane(page, 0, MEcnHomePageByPartSearchPane.class);
		((ToolPickPane) byTool.getComponentOne()).setText("T100");
		assertEquals(1, search(byTool).size());
		// Every report pane on tab 1 runs; search checks only that each one's count matches its
		// rows.
		for (HomePageBaseSearchPane report : panes(page, 1, HomePageBaseSearchPane.class))
			search(report);
	}

	@Test
	public void shopFloorListsAWorkOrdersItemsThatOpenTheirJobProcessSheet() throws Exception {
		ShopFloorHomePage page = (ShopFloorHomePage) page(ShopFloorHomePage.class);
		HomePageSingleTextFieldSearchPane byWo = pane(page, 0, HomePageSingleTextFieldSearchPane.class);
		byWo.getTextField().setText(wo);
		// The list is built on the event thread and then queried on this thread.
		final AbstractListUI list = list(byWo);
		List rows = new ArrayList(list.queryFromServer(0, 30));
		assertEquals(1, rows.size());
		final JobProcessSheetListResult row = (JobProcessSheetListResult) rows.get(0);
		assertEquals("P100", row.getPartPk().getPartNumber());

		final JobProcessSheetUI[] sheet = new JobProcessSheetUI[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// The job process sheet UI is built on the event thread from the list's action
				// manager for the row.
				sheet[0] = (JobProcessSheetUI) ((JobProcessSheetActionManager) list.getActionManager()).getDetailUI(row);
			}
		});
		assertNotNull(sheet[0]);
		// The title ends with the part number.
		assertTrue(sheet[0].getTitle().endsWith(" P100"));
		// the sheet and its printout show the item's quantity and due date
		JobProcessSheetResult shown = (JobProcessSheetResult) sheet[0].getTemplatePrintData()[0];
		// compareTo ignores scale, so 5 and 5.00 both pass.
		assertEquals(0, new BigDecimal("5").compareTo(shown.getQty()));
		assertEquals(row.getDueDate(), shown.getDueDate());
		// The static lookup by part key must return a result for P100.
		assertNotNull(ShopFloorHomePageJobProcessSheetByPartSearchPane.showProcessByPartPk(new PartPK("P100", "P/A")));
	}

	private static BaseHomePage page(final Class<? extends BaseHomePage> type) throws Exception {
		// A one-element array carries the page out of the Runnable.
		final BaseHomePage[] page = new BaseHomePage[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				try {
					page[0] = type.getConstructor().newInstance();
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
		return page[0];
	}

	private static <T> T pane(Container container, int tab, Class<T> type) {
		// A home page is narrowed to the given tab. Any other container is searched whole, and tab
		// is then ignored.
		Container root = container instanceof BaseHomePage ? ((BaseHomePage) container).getTabPane(tab) : container;
		// The first match; get(0) throws when there is none.
		return panes(root, type).get(0);
	}

	private static <T> List<T> panes(BaseHomePage page, int tab, Class<T> type) {
		return panes(page.getTabPane(tab), type);
	}

	/**
	 * Unlike MPurchasingHomePageTest's find, a matching container is not searched inside; only
	 * non-matching containers are descended.
	 */
	private static <T> List<T> panes(Container container, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component c : container.getComponents()) {
			if (type.isInstance(c))
				found.add(type.cast(c));
			else if (c instanceof Container)
				found.addAll(panes((Container) c, type));
		}
		return found;
	}

	private static AbstractListUI list(final HomePageBaseSearchPane pane) throws Exception {
		final AbstractListUI[] ui = new AbstractListUI[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// initSearchResultUI runs on the event thread, and invokeAndWait returns only once
				// ui[0] is set.
				ui[0] = (AbstractListUI) pane.initSearchResultUI();
			}
		});
		return ui[0];
	}

	/** The rows the pane's list shows; its count agrees with them. */
	private static List search(HomePageBaseSearchPane pane) throws Exception {
		AbstractListUI ui = list(pane);
		// Reads the first page of at most 30 rows; the total must equal the number read.
		List rows = new ArrayList(ui.queryFromServer(0, 30));
		assertEquals(ui.getTotalCount(), rows.size());
		return rows;
	}
}
