/*
 * Each test gets a new work order for vendor WBV from workOrder. On its first call, guarded by the
 * static billMade flag, workOrder also stores parts WB-KIT, WB-P1 and WB-P2, the bill WB-KIT with
 * two each of WB-P1 and WB-P2, and the vendor. addBom then drives the pane's BOM edit UI as a user
 * would: it types the bill number, clicks Show, then OK, and returns the item set of the pane's
 * main list. The first two tests compare the new items' dates with today at minimum time. The
 * third checks ClientUtil.isNullDate on a date picker whose editor text was typed in.
 */
package bb.gui.wo.workorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import bb.common.BB2Util;
import bb.common.BillItemVO;
import bb.common.BillPK;
import bb.common.BillVO;
import bb.common.CustomerVendorAddressVO;
import bb.common.PartPK;
import bb.common.PartVO;
import bb.common.WorkOrderItemVO;
import bb.common.WorkOrderVO;
import bb.gui.ClientUtil;
import bb.gui.server.AddressServerActionManager;
import bb.gui.server.EngServerActionManager;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.AbstractBomEditUI;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.JDatePicker;
import bb.login.ClientTestServer;

/**
 * Update Work Order > Add BOM: the two parts of bill WB-KIT become items that, like an item added
 * alone, start today and are required on the ship date beside the add pane (today), not set up
 * yet. A start date typed in the item dialog counts as given. Runs headless.
 */
public class WorkOrderAddBomTest {

	static { System.setProperty("java.awt.headless", "true"); }

	@Test
	public void itemsOfTheBillTakeTheDatesOfAnItemAddedAlone() throws Exception {
		final WorkOrderVO vo = workOrder();

		// The one-slot array carries the item set out of the lambda run on the event thread.
		final Set[] items = new Set[1];
		SwingUtilities.invokeAndWait(() -> {
			UWWorkOrderItemPane pane = new UWWorkOrderItemPane(vo);
			items[0] = addBom(pane);
		});
		// One item per bill line, WB-P1 and WB-P2.
		assertEquals(2, items[0].size());
		// Today with its time set to the minimum, the form in which the item dates are expected to
		// come.
		Date today = BB2Util.getDateWithMinTime(new Date());
		for (Object o : items[0]) {
			WorkOrderItemVO item = (WorkOrderItemVO) o;
			assertEquals(today, item.getStartDate());
			assertEquals(today, item.getDateRequired());
			assertEquals("NOT SETUP", item.getMfgStatus());
		}
	}

	@Test
	public void aLastItemWithoutDateRequiredLeavesTheShipDate() throws Exception {
		final WorkOrderVO vo = workOrder();
		final Set[] items = new Set[1];
		SwingUtilities.invokeAndWait(() -> {
			UWWorkOrderItemPane pane = new UWWorkOrderItemPane(vo);
			// An empty item, with no date required, is placed last in the list before Add BOM. The
			// two bill items must still get today, so the count of items dated today is 2.
			pane.mainPane.getTable().addElement(new WorkOrderItemVO());
			items[0] = addBom(pane);
		});
		Date today = BB2Util.getDateWithMinTime(new Date());
		int dated = 0;
		for (Object o : items[0]) {
			if (today.equals(((WorkOrderItemVO) o).getDateRequired())) {
				dated++;
			}
		}
		assertEquals(2, dated);
	}

	/**
	 * Static, so the parts, bill and vendor are made at most once per JVM run, even across tests;
	 * later calls only add a work order.
	 */
	private static boolean billMade;

	/** A new work order of vendor WBV; bill WB-KIT (two of WB-P1, two of WB-P2) made once. */
	private static WorkOrderVO workOrder() throws Exception {
		// The login result is not asserted here; a failed login shows up in the server calls
		// below.
		ClientTestServer.login();
		WorkOrderServerActionManager server = WorkOrderServerActionManager.getInstance();
		if (billMade) {
			return server.getWorkOrderByWo(server.addWorkOrder("WBV"));
		}
		// Set before the adds, so if one of them fails, later calls skip the set-up instead of
		// trying it again.
		billMade = true;
		EngServerActionManager eng = EngServerActionManager.getInstance();
		BillVO bill = new BillVO();
		bill.setPk(new BillPK("WB-KIT", "P/A"));
		for (String pn : new String[] { "WB-KIT", "WB-P1", "WB-P2" }) {
			PartVO part = new PartVO();
			part.setPk(new PartPK(pn, "P/A"));
			part.setPartUnit("EA");
			part.setDescription("Part " + pn);
			eng.addPart(part);
			// WB-KIT is the bill's own part; only the other two become its lines, at quantity 2
			// each.
			if (!pn.equals("WB-KIT")) {
				BillItemVO line = new BillItemVO();
				line.setPartNumber(pn);
				line.setPartType("P/A");
				line.setPartQuantity(new BigDecimal("2"));
				bill.getItems().add(line);
			}
		}
		eng.addBill(bill);
		CustomerVendorAddressVO vendor = new CustomerVendorAddressVO();
		vendor.setId("WBV");
		vendor.setName("Vendor WB");
		vendor.setCurrency("USD");
		AddressServerActionManager.getInstance().addVendor(vendor);
		return server.getWorkOrderByWo(server.addWorkOrder("WBV"));
	}

	/** Update Work Order > Add BOM of bill WB-KIT: the items of the pane's list after OK. */
	private static Set addBom(UWWorkOrderItemPane pane) {
		AbstractBomEditUI ui = pane.mainPane.getBomEditUI();
		// Links the edit UI to the main pane whose items are read back after OK.
		ui.setFather(pane.mainPane);
		((JTextField) field(ui, "txtBillNumber")).setText("WB-KIT");
		((JButton) field(ui, "btnShow")).doClick();
		((ButtonPane) field(ui, "buttonPane")).getOkButton().doClick();
		return pane.mainPane.getItems();
	}

	@Test
	public void aStartDateTypedInTheItemDialogIsGiven() throws Exception {
		JDatePicker startDate = new JDatePicker(null);
		((JTextField) startDate.getEditor().getEditorComponent()).setText("2026-12-05");
		// A date typed only into the editor's text field, with none picked from the calendar, must
		// not count as missing.
		assertFalse(ClientUtil.isNullDate("Start Date", startDate, null));
	}

	private static Object field(Object o, String name) {
		try {
			// Fields are looked up on AbstractBomEditUI itself, so they must be declared there and
			// not in a subclass; any reflection failure is rethrown unchecked.
			Field f = AbstractBomEditUI.class.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
