/*
 * Logs in to the test server as a dedicated company and sets its currency to USD once for the
 * class. Each test then builds a table on the Swing thread and records what it needs into a list
 * declared outside the Runnable, and the JUnit thread makes the assertions afterwards. The
 * print-list test unchecks one row and reads the invoice numbers the setting pane collects. The
 * tree-table tests expand the tree and walk the rows in order, and the last one toggles check
 * boxes in sequence and samples the selection after each step.
 */
package bb.gui.acc.ar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import bb.common.AccountsReceivableInfoVO;
import bb.common.BB2Part;
import bb.common.CompanyVO;
import bb.common.ReceiverItemPK;
import bb.common.ReceiverItemVO;
import bb.common.ReceiverVO;
import bb.common.SalesOrderItemPK;
import bb.common.SalesOrderItemVO;
import bb.common.SalesOrderVO;
import bb.gui.acc.ap.ReceiverWithItemsTreeTable;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.HyperElementTable;
import bb.login.ClientTestServer;
import twaver.Element;

/**
 * The first-commit AR screens over element tables, as the client builds them against a started
 * server and a fresh company (bbtablestest): the AR and CM print lists print the rows left checked
 * (they read a row's check flag and number at indexes 2 and 3 of its data), Add AR With SO Items
 * lists an order and its open items, the order first, and Add AP With Receiver Items a receiver
 * and its items below it, with their parts, an item's check box ticking its receiver. Runs
 * headless; nothing is shown.
 */
public class PrintListsAndSOItemsTableTest {

	static { System.setProperty("java.awt.headless", "true"); }

	/**
	 * A separate company name keeps these rows and settings apart from other tests' data.
	 */
	private static final String COMPANY = "bbtablestest";

	@BeforeClass
	public static void startServerAndLogin() throws Exception {
		assertTrue(ClientTestServer.login(COMPANY));
		// Clearing the cache before the read and after the update keeps later reads from getting
		// settings cached before USD was stored.
		CompanySettingServerActionManager.clearCache();
		CompanyVO co = CompanySettingServerActionManager.getInstance().getCompanySettings();
		co.setCurrency("USD");
		CompanySettingServerActionManager.getInstance().updateCompanySettings(co);
		CompanySettingServerActionManager.clearCache();
	}

	@AfterClass
	public static void stopServer() throws Exception {
		// Leaves no cached settings of this company to later test classes.
		CompanySettingServerActionManager.clearCache();
	}

	private static AccountsReceivableInfoVO invoice(String number) {
		AccountsReceivableInfoVO vo = new AccountsReceivableInfoVO();
		vo.setInvoiceNumber(number);
		vo.setCustomerId("C1");
		vo.setStatus("OPEN");
		return vo;
	}

	/** Unchecks the row of the invoice, as a click on its check box does. */
	private static void uncheck(HyperElementTable table, String number) {
		// Walks every element rather than one row, so any row with this invoice number is
		// unchecked.
		for (Object o : table.getDataBox().getAllElements()) {
			Element e = (Element) o;
			if (number.equals(((AccountsReceivableInfoVO) e.getUserObject()).getInvoiceNumber())) {
				// Rows start checked, and setVO ticks them, so only an explicit FALSE drops a row
				// from printing.
				e.putClientProperty("checkedItem", Boolean.FALSE);
			}
		}
	}

	@Test
	public void thePrintListsPrintTheRowsLeftChecked() throws Exception {
		final List<Object> printed = new ArrayList<Object>();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				MyARPrintListUI ar = new MyARPrintListUI();
				ar.setVO(new ArrayList<Object>(Arrays.asList(invoice("I1"), invoice("I2"))));
				uncheck(ar.table, "I1");
				// The numbers are copied into a new list at this moment, so the recorded value is
				// what the pane held right after the uncheck.
				printed.add(new ArrayList<Object>(((ARInvoicePrintSettingPane) ar.getConcretSettingPane()).arInvoiceNumbers));
				MyCMPrintListUI cm = new MyCMPrintListUI();
				cm.setVO(new ArrayList<Object>(Arrays.asList(invoice("CM1"), invoice("CM2"))));
				uncheck(cm.table, "CM2");
				printed.add(new ArrayList<Object>(((ARInvoicePrintSettingPane) cm.getConcretSettingPane()).arInvoiceNumbers));
			}
		});
		// I1 is unchecked, leaving I2, and CM2 is unchecked, leaving CM1.
		assertEquals(Arrays.asList(Collections.singletonList("I2"), Collections.singletonList("CM1")), printed);
	}

	private static SalesOrderItemVO item(String number, String part) {
		SalesOrderItemVO item = new SalesOrderItemVO();
		item.setPk(new SalesOrderItemPK("SO1", number));
		item.setPartNumber(part);
		item.setPartType("P/A");
		item.setStatus("OPEN");
		// Zero against one ordered leaves each item with a quantity still outstanding, as an open
		// item has.
		item.setSipQty(BigDecimal.ZERO);
		item.setQuantityOrdered(BigDecimal.ONE);
		return item;
	}

	@Test
	public void anOrderWithTwoItemsIsListedOrderFirst() throws Exception {
		final SalesOrderVO order = new SalesOrderVO();
		order.setSalesOrderNumber("SO1");
		order.setCustomerId("C1");
		// A LinkedHashSet keeps 001 before 002, so the row order can be asserted.
		order.setSalesOrderItems(new LinkedHashSet<SalesOrderItemVO>(Arrays.asList(item("001", "P1"), item("002", "P2"))));
		final List<Object> rows = new ArrayList<Object>();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				SOWithItemsTreeTable table = new SOWithItemsTreeTable();
				table.setVO(Collections.singletonList(order));
				// Without expanding, the item rows stay hidden under the order and getRowCount
				// counts only the order.
				table.getTree().expandAll();
				table.packColumns();
				for (int row = 0; row < table.getRowCount(); row++) {
					Element e = table.getElementByRowIndex(row);
					// The order row carries the SalesOrderVO under the SalesOrder client property,
					// while item rows carry their SalesOrderItemVO as the user object.
					rows.add(row == 0 ? e.getClientProperty(SOWithItemsTreeTable.SalesOrder) : e.getUserObject());
				}
			}
		});
		// One order row plus two item rows gives three.
		assertEquals(3, rows.size());
		assertSame(order, rows.get(0));
		assertEquals("P1", ((SalesOrderItemVO) rows.get(1)).getPartNumber());
		assertEquals("P2", ((SalesOrderItemVO) rows.get(2)).getPartNumber());
	}

	private static ReceiverItemVO receiverItem(String number, String part) {
		ReceiverItemVO item = new ReceiverItemVO();
		item.setPk(new ReceiverItemPK("R1", number));
		item.setPartNumber(part);
		item.setPartType("P/A");
		item.setPartFrom("INVENTORY");
		item.setStatus("RECEIVED");
		item.setExtendPrice(new BigDecimal("50.00"));
		return item;
	}

	private static ReceiverVO receiver() {
		ReceiverVO receiver = new ReceiverVO();
		receiver.setReceiverNumber("R1");
		receiver.setVendorId("V1");
		receiver.setReceiverItem(new LinkedHashSet<ReceiverItemVO>(Arrays.asList(receiverItem("001", "P1"),
				receiverItem("002", "P2"))));
		return receiver;
	}

	@Test
	public void aReceiverWithTwoItemsIsListedAboveThemWithTheirParts() throws Exception {
		final ReceiverVO receiver = receiver();
		final List<Object> rows = new ArrayList<Object>();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				ReceiverWithItemsTreeTable table = new ReceiverWithItemsTreeTable(false, false);
				table.setVO(Collections.singletonList(receiver));
				table.getTree().expandAll();
				// getColumnByName gives a model index, and JTable.getValueAt takes a view column,
				// hence the conversion.
				int part = table.convertColumnIndexToView(table.getColumnByName(
						"bb2.Object:bb.common.BB2Part:partNumber+partType+partFrom").getModelIndex());
				for (int row = 0; row < table.getRowCount(); row++) {
					// Item rows show a BB2Part built from the part number, part type and part
					// from, which is why the cast below works.
					rows.add(row == 0 ? table.getElementByRowIndex(row).getClientProperty(ReceiverWithItemsTreeTable.Receiver)
							: table.getValueAt(row, part));
				}
			}
		});
		assertEquals(3, rows.size());
		assertSame(receiver, rows.get(0));
		assertEquals("P1", ((BB2Part) rows.get(1)).getPartNumber());
		assertEquals("P2", ((BB2Part) rows.get(2)).getPartNumber());
	}

	/**
	 * Ticking an item's check box ticks its receiver (Add AP reads the vendor from it), unticking it
	 * clears the receiver again, and ticking the receiver ticks its items.
	 */
	@Test
	public void aTickedItemTicksItsReceiverAndATickedReceiverItsItems() throws Exception {
		final List<Boolean> checked = new ArrayList<Boolean>();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				ReceiverWithItemsTreeTable table = new ReceiverWithItemsTreeTable(false, false);
				table.setVO(Collections.singletonList(receiver()));
				table.getTree().expandAll();
				Element receiver = table.getElementByRowIndex(0);
				Element item = table.getElementByRowIndex(1);
				table.getTree().toggleCheck(item);
				// Ticking item 001 ticks the receiver too, but not item 002: true, true, false.
				checked.addAll(Arrays.asList(receiver.isSelected(), item.isSelected(), table.getElementByRowIndex(2).isSelected()));
				// Unticking the item clears the receiver again, and ticking the receiver then
				// ticks both items.
				table.getTree().toggleCheck(item);
				table.getTree().toggleCheck(receiver);
				checked.addAll(Arrays.asList(receiver.isSelected(), item.isSelected(), table.getElementByRowIndex(2).isSelected()));
			}
		});
		// The first three flags come from ticking one item, the last three from ticking the
		// receiver.
		assertEquals(Arrays.asList(true, true, false, true, true, true), checked);
	}
}
