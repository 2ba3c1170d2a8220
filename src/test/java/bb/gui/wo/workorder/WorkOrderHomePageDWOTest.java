/*
 * Once per class, sets up a company with currency USD at exchange 1 and two accounts, 1400 and
 * 5200, set as the work order debit and the direct material usage variance accounts. It also
 * stores vendor V1 and parts DW-ASM and DW-P1 with bill DW-ASM (two of DW-P1), and builds one
 * WorkOrderHomePage on the event thread. The single test finds the page's panes by their button
 * text and walks a disassemble work order from add through GL creation. After each step it checks
 * the state the server stores. find and pane search the component tree depth first and return the
 * first match.
 */
package bb.gui.wo.workorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;

import javax.swing.AbstractButton;

import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import bb.common.AccountCreditVO;
import bb.common.AccountingSettingsVO;
import bb.common.AccountsChartVO;
import bb.common.BB2Part;
import bb.common.BillItemVO;
import bb.common.BillPK;
import bb.common.BillVO;
import bb.common.CurrencyVO;
import bb.common.CustomerVendorAddressVO;
import bb.common.DisassembleWorkOrderApprovalVO;
import bb.common.DisassembleWorkOrderItemPK;
import bb.common.DisassembleWorkOrderItemPartDetailItemResult;
import bb.common.DisassembleWorkOrderItemVO;
import bb.common.EmployeeCardVO;
import bb.common.GeneralLedgerVO;
import bb.common.PartPK;
import bb.common.PartVO;
import bb.common.ReceiverItemAgent;
import bb.common.ReceiverItemDetailAgent;
import bb.common.ReceivingItemResult;
import bb.common.WorkOrderItemAgent;
import bb.gui.i18n.BB2Translator;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.server.AddressServerActionManager;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.EngServerActionManager;
import bb.gui.server.HRServerActionManager;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.AbstractItemOperatePane;
import bb.gui.swing.UpdatePane;
import bb.gui.swing.homepage.HomePageAddPane;
import bb.gui.swing.homepage.HomePageBaseSearchPane;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import bb.gui.wo.WorkOrderUtil;
import bb.gui.wo.disassembleworkorder.DWOApprovalAddPane;
import bb.gui.wo.disassembleworkorder.DisassembleWorkOrderUI;
import bb.login.ClientTestServer;
import twaver.Element;

/**
 * The Work Order home page's disassemble work orders against a started server and a fresh company
 * (bbdwotest), headless: Add DWO makes one for a vendor and shows it, Lookup DWO opens it again,
 * and Add DWO Approval stores an approver. Update gives it an item of assembly DW-ASM (the bill
 * DW-P1 x 2) and removes a second one, the status's Approve link opens it; set up, the item's parts
 * are received (at 10, 2 then 2) and come off order, the second receipt closing the item and the
 * order; its GL, in the company unit given, credits them to the usage variance account of the settings. The update window's Finish saves, then cannot show the new tab.
 */
public class WorkOrderHomePageDWOTest {

	static { System.setProperty("java.awt.headless", "true"); }

	private static final String COMPANY = "bbdwotest";

	private static WorkOrderHomePage page;

	@BeforeClass
	public static void startServer() throws Exception {
		// Login must succeed before any server manager call; every record below is made in this
		// company.
		assertTrue(ClientTestServer.login(COMPANY));
		CurrencyVO usd = new CurrencyVO();
		usd.setCurrency("USD");
		usd.setSymbol("USD");
		usd.setExchange(BigDecimal.ONE);
		CompanySettingServerActionManager.getInstance().addCurrency(usd);
		// The settings cache is cleared right after the currency is added, and again in
		// stopServer, so company settings are read again rather than reused.
		CompanySettingServerActionManager.clearCache();
		for (String number : new String[] { "1400", "5200" }) {
			AccountsChartVO chart = new AccountsChartVO();
			chart.setAccountNumber(number);
			chart.setAccountType("AC");
			// Both accounts are of type AC on the debit side. 5200 is the account the GL credit is
			// checked against at the end.
			chart.setDebitOrCredit("D");
			chart.setDescription(number);
			AccountingServerActionManager.getInstance().addAccountsChart(chart);
		}
		// The settings are read, changed and written back whole, so their other fields keep the
		// values read.
		AccountingSettingsVO settings = CompanySettingServerActionManager.getInstance().getAccountingSettings();
		settings.setWoDebitAccount("1400");
		settings.setDirectMaterialUsageVarianceAccount("5200");
		CompanySettingServerActionManager.getInstance().updateAccoutingSettings(settings);
		CustomerVendorAddressVO vendor = new CustomerVendorAddressVO();
		vendor.setId("V1");
		vendor.setName("V1");
		vendor.setCurrency("USD");
		AddressServerActionManager.getInstance().addCustomerVendorAddress(vendor);
		BillVO bill = new BillVO();
		bill.setPk(new BillPK("DW-ASM", "P/A"));
		for (String pn : new String[] { "DW-ASM", "DW-P1" }) {
			PartVO part = new PartVO();
			part.setPk(new PartPK(pn, "P/A"));
			part.setPartUnit("EA");
			EngServerActionManager.getInstance().addPart(part);
		}
		BillItemVO line = new BillItemVO();
		line.setPartNumber("DW-P1");
		line.setPartType("P/A");
		line.setPartQuantity(new BigDecimal("2"));
		bill.getItems().add(line);
		EngServerActionManager.getInstance().addBill(bill);
		// The home page is built once, on the event thread, and shared by the test.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				page = new WorkOrderHomePage();
			}
		});
	}

	@AfterClass
	public static void stopServer() throws Exception {
		CompanySettingServerActionManager.clearCache();
	}

	@Test
	public void aDisassembleWorkOrderIsAddedUpdatedApprovedAndItsPartsReceived() throws Exception {
		// The vendor id is typed in lower case; the order must still be stored for V1 and get a
		// number starting with DW.
		HomePageSingleTextFieldSearchPane add = (HomePageSingleTextFieldSearchPane) pane(page, WorkOrderUtil.getString("WorkOrderHomePage.AddDWO"));
		add.getTextField().setText("v1");
		DisassembleWorkOrderUI added = (DisassembleWorkOrderUI) add.initSearchResultUI();
		String dwo = added.getDisassembleWorkOrder().getDisassembleWorkOrderNumber();
		assertTrue(dwo, dwo.startsWith("DW"));
		assertEquals("V1", added.getDisassembleWorkOrder().getVendorId());

		HomePageSingleTextFieldSearchPane lookup = (HomePageSingleTextFieldSearchPane) pane(page, WorkOrderUtil.getString("WorkOrderHomePage.LookupDWO"));
		// Lookup is also given the number in lower case and must open the same order.
		lookup.getTextField().setText(dwo.toLowerCase());
		assertEquals(dwo, ((DisassembleWorkOrderUI) lookup.initSearchResultUI()).getDisassembleWorkOrder().getDisassembleWorkOrderNumber());

		// an employee the user admin stands for, as the employee card's System User Name makes it
		EmployeeCardVO card = new EmployeeCardVO();
		card.setId("E1");
		card.setLastName("One");
		card.setFirstName("E");
		card.setUserName("admin");
		// The employee card E1 names user admin. The approval pane is given only the employee id,
		// and the stored approver must carry that user name.
		HRServerActionManager.getInstance().updateTemporaryEmployee(card);
		DWOApprovalAddPane approval = (DWOApprovalAddPane) ((HomePageAddPane) pane(page,
				WorkOrderUtil.getString("DWOApprovalUI.AddDWOApproval"))).getAddActionPane();
		approval.getEmployeePickerPane().setText("E1");
		assertTrue(approval.add());
		// Only the first approval returned is checked, which in this company is the one just
		// added.
		DisassembleWorkOrderApprovalVO approver = WorkOrderServerActionManager.getInstance().findAllDisassembleWorkOrderApprovals(0, 10)
				.iterator().next();
		assertEquals("admin", approver.getUserName());

		// Update: items of DW-ASM and DW-P1, 2 each (Add BOM's items), Finish; Update again: DW-P1 removed
		WorkOrderServerActionManager server = WorkOrderServerActionManager.getInstance();
		UpdatePane update = (UpdatePane) added.getUpdateUI();
		// The first AbstractItemOperatePane in the update window; a null text matches on type
		// alone.
		AbstractItemOperatePane items = (AbstractItemOperatePane) find(update, AbstractItemOperatePane.class, null);
		// DW-ASM and DW-P1 are each added as an item of quantity 2, built from the bill tree by
		// the pane's BOM edit UI.
		for (String pn : new String[] { "DW-ASM", "DW-P1" })
			items.getTable().addElement(items.getBomEditUI().getSinalItemFromTree(items.getVO(), new PartPK(pn, "P/A"),
					new BigDecimal("2")));
		((AbstractButton) find(update, AbstractButton.class, BB2Translator.getString("WizardPane.Finish"))).doClick();
		// A new update window and item pane are taken for the second edit, after the first Finish.
		update = (UpdatePane) added.getUpdateUI();
		items = (AbstractItemOperatePane) find(update, AbstractItemOperatePane.class, null);
		// Rows are matched through each element's user object; every DW-P1 row is removed.
		for (Object o : items.getTable().getDataBox().getAllElements())
			if ("DW-P1".equals(((DisassembleWorkOrderItemVO) ((Element) o).getUserObject()).getPartNumber()))
				items.getTable().getDataBox().removeElement((Element) o);
		((AbstractButton) find(update, AbstractButton.class, BB2Translator.getString("WizardPane.Finish"))).doClick();
		// Reloaded from the server, the order must show what Finish saved: the single DW-ASM item.
		added.setVO(server.getDisassembleWorkOrderByDwo(dwo));
		assertEquals("DW-ASM", added.getDisassembleWorkOrder().getDisassembleWorkOrderItem().iterator().next().getPartNumber());
		assertEquals(1, added.getDisassembleWorkOrder().getDisassembleWorkOrderItem().size());

		((AbstractButton) find(added, AbstractButton.class, BB2Translator.getString("StatusPane.Approve"))).doClick();
		assertEquals("OPEN", server.getDisassembleWorkOrderByDwo(dwo).getStatus());

		// Setup (DW-P1 4 on order), then the receiving window's row received at A-01
		DisassembleWorkOrderItemPK itemPk = new DisassembleWorkOrderItemPK(dwo, "001");
		WorkOrderItemAgent part = new WorkOrderItemAgent();
		part.setPartPk(new PartPK("DW-P1", "P/A"));
		part.setPartFrom("INVENTORY");
		part.setQty(new BigDecimal("4"));
		ArrayList<WorkOrderItemAgent> parts = new ArrayList<WorkOrderItemAgent>();
		parts.add(part);
		server.setupDisassembleWorkOrderItem(itemPk, parts);
		ReceivingItemResult row = WarehouseServerActionManager.getInstance().getDisassembleWorkOrderReceivingResult(itemPk, false)
				.getDisassembleWorkOrderReceivingItems().iterator().next();
		assertTrue(row.isItemReceivableAll());
		// The receipt copies the row's order, order item, item number and part, and sends 2 to
		// warehouse location A-01 at cost 10.
		ReceiverItemAgent agent = new ReceiverItemAgent();
		agent.setOrderNumber(row.getOrderNumber());
		agent.setOrderItemNumber(row.getOrderItemNumber());
		agent.setItemNumber(row.getItemNumber());
		agent.setPart(new BB2Part(row.getPartPk(), row.getPartFrom()));
		ReceiverItemDetailAgent detail = new ReceiverItemDetailAgent();
		detail.setReceivedTo("WAREHOUSE");
		detail.setLocation("A-01");
		detail.setReceivedQty(new BigDecimal("2"));
		detail.setCost(new BigDecimal("10"));
		agent.setReceivedToDetails(new HashSet<ReceiverItemDetailAgent>());
		agent.getReceivedToDetails().add(detail);
		HashSet<ReceiverItemAgent> receipt = new HashSet<ReceiverItemAgent>();
		receipt.add(agent);
		// The same receipt set is sent twice. After 2 of the 4, the item stays OPEN; after 4 of 4,
		// the item and the whole order close and nothing remains on order.
		WarehouseServerActionManager.getInstance().makeDisassembleWorkOrderReceiver(receipt);
		// 2 of the 4 leave the item open; 2 more close it and its order
		assertEquals("OPEN", server.getDisassembleWorkOrderByDwo(dwo).getDisassembleWorkOrderItem().iterator().next().getStatus());
		WarehouseServerActionManager.getInstance().makeDisassembleWorkOrderReceiver(receipt);
		assertEquals("CLOSED", server.getDisassembleWorkOrderByDwo(dwo).getDisassembleWorkOrderItem().iterator().next().getStatus());
		assertEquals("CLOSED", server.getDisassembleWorkOrderByDwo(dwo).getStatus());
		DisassembleWorkOrderItemPartDetailItemResult received = (DisassembleWorkOrderItemPartDetailItemResult) server
				.getDwoPartDetailResult(itemPk).getItems().iterator().next();
		// compareTo rather than equals, so 4 and 4.00 count as the same amount.
		assertEquals(0, new BigDecimal("4").compareTo(received.getReceiveVo().getReceivedQuantity()));
		assertEquals(0, BigDecimal.ZERO.compareTo(received.getOnorder()));

		// its GL, in company unit 1, credits the 40 received to the usage variance account
		GeneralLedgerVO gl = server.batchDisassembelWorkOrderGLByDwoItem(new DisassembleWorkOrderItemPK[] { itemPk }, "1", "DWO");
		AccountCreditVO credit = (AccountCreditVO) gl.getAccountCredit().iterator().next();
		assertEquals("5200", credit.getAccountNumber());
		assertEquals("1", credit.getCompanyUnitId());
		assertEquals(0, new BigDecimal("40").compareTo(credit.getCredit()));
	}

	/** The first component of the class (with the text, for a button) in the container. */
	private static Component find(Container container, Class<?> type, String text) {
		// On a hit inside a child container, the recursive search runs twice: once to test for the
		// match and once to return it.
		for (Component c : container.getComponents()) {
			// When text is given, the match is cast to AbstractButton, so text may be passed only
			// together with a button type.
			if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText())))
				return c;
			if (c instanceof Container && find((Container) c, type, text) != null)
				return find((Container) c, type, text);
		}
		return null;
	}

	/** The page's search pane whose button reads text, on any tab. */
	private static HomePageBaseSearchPane pane(Container container, String text) {
		for (Component c : container.getComponents()) {
			// A pane matches when its search button's text equals the translated label the caller
			// passes.
			if (c instanceof HomePageBaseSearchPane && text.equals(((HomePageBaseSearchPane) c).getSearchButton().getText()))
				return (HomePageBaseSearchPane) c;
			if (c instanceof Container && pane((Container) c, text) != null)
				return pane((Container) c, text);
		}
		return null;
	}
}
