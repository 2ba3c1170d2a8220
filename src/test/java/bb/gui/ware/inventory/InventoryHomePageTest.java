/*
 * Exercises the inventory home page of one company headless. startServerAndCount stores parts P100
 * and P200, builds the page on the event thread, and runs two adjustments through adjust().
 * adjust() types a part into the Adjust Inventory pane, fills rows in the adjustment window,
 * removes a location when one is given, and presses Finish. Later tests rely on those stored
 * counts: P100 at A1 10 and A2 5, P200 at B1 60. search() opens a home page search's list on the
 * event thread and returns its first 30 rows.
 */
package bb.gui.ware.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import bb.common.BB2Part;
import bb.common.CompanyVO;
import bb.common.InventoryAdjustmentDetailResult;
import bb.common.InventoryMonthReport;
import bb.common.PartOnhandWithAverageCostResult;
import bb.common.PartPK;
import bb.common.PartVO;
import bb.common.PartWithExcessiveInventoryAllowanceListResult;
import bb.common.PartWithExcessiveInventoryListResult;
import bb.common.WarehouseVO;
import bb.gui.base.AbstractListUI;
import bb.gui.base.BB2Node;
import bb.gui.i18n.BB2Translator;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.EngServerActionManager;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.UpdatePane;
import bb.gui.swing.homepage.HomePageBaseSearchPane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;
import bb.login.ClientTestServer;

/**
 * The inventory home page against a started server and a fresh company (bbinventorytest), run as
 * the user runs it (headless, nothing shown): its Adjust Inventory pane opens a part's adjustment
 * window, whose Finish stores the counted locations; a recount that removes a location empties it;
 * the adjustment records, the min/max report, the excessive inventory searches and the month report
 * then find what was counted today.
 */
public class InventoryHomePageTest {

	static { System.setProperty("java.awt.headless", "true"); }

	private static final String COMPANY = "bbinventorytest";

	private static InventoryHomePage page;

	@BeforeClass
	public static void startServerAndCount() throws Exception {
		assertTrue(ClientTestServer.login(COMPANY));
		CompanySettingServerActionManager.clearCache();
		for (String number : new String[] { "P100", "P200" }) {
			PartVO part = new PartVO();
			part.setPk(new PartPK(number, "P/A"));
			part.setDescription("Part " + number);
			EngServerActionManager.getInstance().addPart(part);
		}
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				page = new InventoryHomePage();
			}
		});
		// P100 gets 10 at A1 and 5 at A2, both at cost 2.5, so 15 on hand before any test.
		adjust("P100", new String[][] { { "A1", "10", "2.5" }, { "A2", "5", "2.5" } }, null, "first count");
		// P200 gets 60 at B1 at cost 4, the figures the month report expects.
		adjust("P200", new String[][] { { "B1", "60", "4" } }, null, "P200 count");
	}

	@AfterClass
	public static void stopServer() throws Exception {
		CompanySettingServerActionManager.clearCache();
	}

	/**
	 * Inventory Adjustment: the part typed in the home page's pane, the rows added to its window,
	 * the location given removed, the comments typed, then Finish; gives the window's step.
	 */
	private static UpdateInventoryAdjustmentUI adjust(String part, String[][] rows, String remove, String comments)
			throws Exception {
		// The pane is looked up afresh on each call from the shared page.
		HomePageMultiRowSearchPane pane = adjustPane();
		pane.setValueAt(0, part);
		// With a part typed, initSearchResultUI opens the adjustment window; its first step is the
		// adjustment grid.
		UpdatePane update = (UpdatePane) pane.initSearchResultUI();
		UpdateInventoryAdjustmentUI step = (UpdateInventoryAdjustmentUI) update.getUpdateSteps()[0];
		for (String[] row : rows) {
			step.txtLocation.setText(row[0]);
			step.txtQuantity.setText(row[1]);
			step.txtAvgCost.setText(row[2]);
			// Each row goes in through the input fields and btnAdd, so the grid builds it as the
			// user's Add does.
			step.btnAdd.doClick();
		}
		for (Object o : step.table.getDataBox().getAllElements()) {
			BB2Node node = (BB2Node) o;
			// equals is called on the stored location with remove as its argument, so a null
			// remove matches no row and nothing is removed.
			if (((PartOnhandWithAverageCostResult) node.getUserObject()).getPartOnhandVo().getPk().getLocation().equals(remove)) {
				step.table.getDataBox().getSelectionModel().setSelection(node);
				// The row is selected first, since Remove is clicked with the grid's selection in
				// place.
				step.btnRemove.doClick();
			}
		}
		step.getTxtNewComments().setText(comments);
		// Finish is found by its translated caption anywhere in the window.
		button(update, BB2Translator.getString("WizardPane.Finish")).doClick();
		return step;
	}

	/** The home page's Adjust Inventory pane. */
	private static HomePageMultiRowSearchPane adjustPane() {
		// The first multi-row search pane in the first group of the first tab, or null.
		for (Component c : page.getTabPane(0).getGroupPane(0).getComponents()) {
			if (c instanceof HomePageMultiRowSearchPane)
				return (HomePageMultiRowSearchPane) c;
		}
		return null;
	}

	/**
	 * Depth-first search for the first button whose text is exactly this, or null.
	 */
	private static AbstractButton button(Container container, String text) {
		for (Component c : container.getComponents()) {
			if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()))
				return (AbstractButton) c;
			if (c instanceof Container) {
				AbstractButton found = button((Container) c, text);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** The rows the pane's list shows, with the pane's inputs as the user left them. */
	private static Collection search(final HomePageBaseSearchPane pane) throws Exception {
		final List<AbstractListUI> ui = new ArrayList<AbstractListUI>();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				ui.add((AbstractListUI) pane.initSearchResultUI());
			}
		});
		// The list's reported total must match the rows the first page of 30 returns.
		assertEquals(ui.get(0).getTotalCount(), ui.get(0).queryFromServer(0, 30).size());
		return ui.get(0).queryFromServer(0, 30);
	}

	@Test
	public void anEmptyPartOpensNoAdjustment() throws Exception {
		HomePageMultiRowSearchPane pane = adjustPane();
		pane.setValueAt(0, "");
		try {
			// fail runs only if initSearchResultUI returns; the message for the empty part throws
			// HeadlessException first.
			fail("opened " + pane.initSearchResultUI());
		} catch (java.awt.HeadlessException shown) {
			// the missing part number message (none can be shown here)
		}
	}

	@Test
	public void aCostTypedInOneBranchWarehouseLeavesAnotherOfTheSameFirstLetter() throws Exception {
		// as the company's defaults window stores them
		CompanyVO company = CompanySettingServerActionManager.getInstance().getCompanySettings();
		// Branch warehouses with separate costs and '-' as the split char: A1 typed in warehouse
		// W1 becomes location W1-A1.
		company.setUseBranchWarehouse(true);
		company.setSeparateCostBetweenWarehouse(true);
		company.setWarehouseLocationSplitChar("-");
		CompanySettingServerActionManager.getInstance().updateCompanySettings(company);
		try {
			for (String prefix : new String[] { "W1", "W2" }) {
				WarehouseVO warehouse = new WarehouseVO();
				warehouse.setWarehousePrefix(prefix);
				warehouse.setName("Warehouse " + prefix);
				WarehouseServerActionManager.getInstance().addWarehouse(warehouse);
			}
			HomePageMultiRowSearchPane pane = adjustPane();
			pane.setValueAt(0, "P200");
			UpdateInventoryAdjustmentUI step = (UpdateInventoryAdjustmentUI) ((UpdatePane) pane.initSearchResultUI()).getUpdateSteps()[0];
			// The same location A1 in W1 at cost 2 and in W2 at cost 4.
			for (String[] row : new String[][] { { "W1", "2" }, { "W2", "4" } }) {
				step.txtWarehouse.setSelectedItem(row[0]);
				step.txtLocation.setText("A1");
				step.txtQuantity.setText("1");
				step.txtAvgCost.setText(row[1]);
				step.btnAdd.doClick();
			}
			HashMap<String, BB2Node> rows = new HashMap<String, BB2Node>();
			for (Object o : step.table.getDataBox().getAllElements())
				rows.put(((PartOnhandWithAverageCostResult) ((BB2Node) o).getUserObject()).getPartOnhandVo().getPk().getLocation(), (BB2Node) o);
			// the cost of W1-A1 typed as 3 in its cell
			rows.get("W1-A1").putClientProperty("bb2.partOnhandVo.averageCost", new BigDecimal("3"));
			// Setting W1-A1's cost to 3 must leave W2-A1 at 4, though W1 and W2 share the first
			// letter W.
			assertEquals(0, new BigDecimal("4").compareTo(
					((PartOnhandWithAverageCostResult) rows.get("W2-A1").getUserObject()).getPartOnhandVo().getAverageCost()));
		} finally {
			// Settings are read again and reset even when the test fails, so later tests see a
			// company without branch warehouses.
			company = CompanySettingServerActionManager.getInstance().getCompanySettings();
			company.setUseBranchWarehouse(false);
			company.setSeparateCostBetweenWarehouse(false);
			company.setWarehouseLocationSplitChar("");
			CompanySettingServerActionManager.getInstance().updateCompanySettings(company);
		}
	}

	@Test
	public void aRecountWithoutALocationEmptiesIt() throws Exception {
		// Recount of P100: A3 with 2 added, A2 removed, under new comments.
		UpdateInventoryAdjustmentUI step = adjust("P100", new String[][] { { "A3", "2", "2.5" } }, "A2", "A2 empty");
		// txtComments still shows the earlier adjustment's comments; the new ones went into the
		// other comments field.
		assertEquals("first count", step.txtComments.getText());
		InventoryAdjustmentDetailResult p1 = WarehouseServerActionManager.getInstance().getInventoryAdjustmentDetail(
				new BB2Part("P100", "P/A", "INVENTORY"));
		// 10 at A1 + 0 at A2 + 2 at A3 = 12; A2's 5 is gone, not kept.
		assertEquals(0, new BigDecimal("12").compareTo(p1.getTotalOnhand()));
		HashMap<String, BigDecimal> located = new HashMap<String, BigDecimal>();
		for (Object o : p1.getAverageCostResultList()) {
			PartOnhandWithAverageCostResult row = (PartOnhandWithAverageCostResult) o;
			located.put(row.getPartOnhandVo().getPk().getLocation(), row.getPartOnhandVo().getOnHandQuantity());
		}
		// A2 still has a row, now at zero.
		assertEquals(0, BigDecimal.ZERO.compareTo(located.get("A2")));
		assertEquals(0, new BigDecimal("2").compareTo(located.get("A3")));
		// Inventory Adjustment Records, all types and part froms, this month
		assertEquals(3, search(new InventoryHomeByDateSearchPane()).size());
	}

	@Test
	public void reportsFindTodaysCountOfAnOverstockedPart() throws Exception {
		// P100 gets max 20 and min 5, P200 max 40 and min 10.
		for (String[] part : new String[][] { { "P100", "20", "5" }, { "P200", "40", "10" } }) {
			HashMap<String, Object> maxMin = new HashMap<String, Object>();
			maxMin.put("PN", part[0]);
			maxMin.put("PA", "P/A");
			maxMin.put("MAX", new BigDecimal(part[1]));
			maxMin.put("MIN", new BigDecimal(part[2]));
			// as the min/max report's Submit stores them
			CompanySettingServerActionManager.getInstance().updateAppData(
					" update pt set max_qty = :MAX,min_qty = :MIN where pn = :PN and pa = :PA ", maxMin);
		}
		// Both parts show in the min/max report.
		assertEquals(2, search(new InventoryPartMinAndMaxReportHomePage()).size());

		InventoryHomePageAllPartWithExcessiveInventorySearchPane excessive = new InventoryHomePageAllPartWithExcessiveInventorySearchPane();
		// Input 4 set to MAX: only P200, with 60 on hand over its max of 40, is excessive, by 20;
		// P100's 12 is under its 20.
		excessive.setValueAt(4, "MAX");
		Collection rows = search(excessive);
		assertEquals(1, rows.size());
		assertEquals(0, new BigDecimal("20").compareTo(((PartWithExcessiveInventoryListResult) rows.iterator().next()).getExcessiveQty()));

		rows = search(new InventoryExcessiveInventoryAllowanceSearchPane());
		assertEquals(1, rows.size());
		// The allowance search also finds the one part, overstocked by 20.
		assertEquals(0, new BigDecimal("20").compareTo(((PartWithExcessiveInventoryAllowanceListResult) rows.iterator().next()).getOverStocked()));

		InventoryMonthReportSearchPane month = new InventoryMonthReportSearchPane();
		// Input 2 takes the part number.
		month.setValueAt(2, "P200");
		rows = search(month);
		assertEquals(1, rows.size());
		InventoryMonthReport p2 = (InventoryMonthReport) rows.iterator().next();
		// P200's month: 60 in and 60 at the end at cost 4, all from the one count made in
		// startServerAndCount.
		assertEquals(0, new BigDecimal("60").compareTo(p2.getInQty()));
		assertEquals(0, new BigDecimal("60").compareTo(p2.getEndQty()));
		assertEquals(0, new BigDecimal("4").compareTo(p2.getEndCost()));
	}
}
