/*
 * Runs two client screens headless against a server that ClientTestServer starts for company
 * bbfixctest. The BOM test adds three parts and a bill with one item, opens BomUI on the event
 * thread, and only then adds a second item on the server; after Refresh it polls until the tree
 * table has three rows, then checks the tab count and that the first tab still shows that tree
 * table. The log test builds the operation log list by date, logs in again, and expects that same
 * list's total to rise by one.
 */
package bb.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.math.BigDecimal;

import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import bb.common.BillItemPK;
import bb.common.BillItemVO;
import bb.common.BillPK;
import bb.common.BillVO;
import bb.common.PartPK;
import bb.common.PartVO;
import bb.gui.base.AbstractListUI;
import bb.gui.eng.bom.BomTTreeTable;
import bb.gui.eng.bom.BomUI;
import bb.gui.log.oper.LogHomePageByDateSearchPane;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.EngServerActionManager;
import bb.gui.server.FacadeWrapper;
import bb.gui.swing.ButtonPane;
import bb.login.ClientTestServer;

/**
 * Against a started server and a fresh company (bbfixctest), headless: a BOM window's Refresh shows
 * the bill as it now is in its six view tabs, once; the operation log's search by date, made before
 * something is done, finds it with the To date it starts with (today).
 */
public class DetailRefreshAndPeriodEndTest {

	static { System.setProperty("java.awt.headless", "true"); }

	private static final String COMPANY = "bbfixctest";

	@BeforeClass
	public static void startServer() throws Exception {
		assertTrue(ClientTestServer.login(COMPANY));
		// The company settings cache is cleared after login and again once the class is done.
		CompanySettingServerActionManager.clearCache();
	}

	@AfterClass
	public static void stopServer() throws Exception {
		CompanySettingServerActionManager.clearCache();
	}

	@Test
	public void bomRefreshShowsTheBillAgainInItsTabsOnce() throws Exception {
		EngServerActionManager eng = EngServerActionManager.getInstance();
		for (String number : new String[] { "RF-ASM", "RF-P1", "RF-P2" }) {
			PartVO part = new PartVO();
			part.setPk(new PartPK(number, "P/A"));
			part.setDescription(number);
			eng.addPart(part);
		}
		BillVO bill = new BillVO();
		bill.setPk(new BillPK("RF-ASM", "P/A"));
		bill.getItems().add(item("001", "RF-P1"));
		eng.addBill(bill);
		// One-element arrays let the lambdas run on the event thread hand values back to the test
		// thread.
		final BomUI[] ui = new BomUI[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				ui[0] = new BomUI();
				ui[0].setVO((BomUI.BomUIData) ui[0].retrieveVO(new BillPK("RF-ASM", "P/A")));
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		// The bill is changed after the window has read it, so the second item can only appear
		// through Refresh.
		bill = eng.getBill(new BillPK("RF-ASM", "P/A"));
		bill.getItems().add(item("002", "RF-P2"));
		eng.updateBill(bill);

		final JTabbedPane tab = (JTabbedPane) field(ui[0], "tab");
		SwingUtilities.invokeAndWait(() -> ((ButtonPane) field(ui[0], "windowButtonPane")).getRefreshButton().doClick());
		final int[] rows = new int[2];
		// The new rows may arrive after doClick returns, so the row count is polled every 100 ms,
		// at most 100 times (about ten seconds), until it reaches 3.
		for (int i = 0; i < 100 && rows[0] != 3; i++) {
			Thread.sleep(100);
			SwingUtilities.invokeAndWait(() -> {
				rows[0] = ((BomTTreeTable) field(ui[0], "treeTable")).getRowCount();
				rows[1] = tab.getTabCount();
			});
		}
		assertEquals("the bill's part and its two items", 3, rows[0]);
		// Six tabs after Refresh means the view tabs were not added a second time.
		assertEquals(6, rows[1]);
		assertEquals(field(ui[0], "treeTable"),
				((javax.swing.JScrollPane) tab.getComponentAt(0)).getViewport().getView());
	}

	@Test
	public void logSearchUpToTodayFindsWhatIsDoneLaterToday() throws Exception {
		final AbstractListUI[] list = new AbstractListUI[1];
		SwingUtilities.invokeAndWait(() -> {
			list[0] = (AbstractListUI) new LogHomePageByDateSearchPane().initSearchResultUI();
		});
		int before = list[0].getTotalCount();
		// The login comes more than a second after the list was built, yet the list, asked again,
		// must count it.
		Thread.sleep(1100);
		assertTrue(FacadeWrapper.getInstance().login());
		assertEquals("the login just made", before + 1, list[0].getTotalCount());
	}

	private static BillItemVO item(String itemNumber, String partNumber) {
		BillItemVO item = new BillItemVO();
		item.setPk(new BillItemPK("RF-ASM", "P/A", itemNumber));
		item.setPartNumber(partNumber);
		item.setPartType("P/A");
		item.setPartQuantity(BigDecimal.ONE);
		return item;
	}

	/**
	 * Reads a field of any access by name, searching the object's class and then each superclass;
	 * a name found nowhere throws IllegalArgumentException.
	 */
	private static Object field(Object o, String name) {
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			} catch (NoSuchFieldException e) {
				continue;
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		throw new IllegalArgumentException(name);
	}
}
