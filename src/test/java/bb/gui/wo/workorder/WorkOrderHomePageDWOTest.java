package bb.gui.wo.workorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.math.BigDecimal;

import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import bb.common.CurrencyVO;
import bb.common.CustomerVendorAddressVO;
import bb.common.DisassembleWorkOrderApprovalVO;
import bb.common.EmployeeCardVO;
import bb.gui.server.AddressServerActionManager;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.HRServerActionManager;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.homepage.HomePageAddPane;
import bb.gui.swing.homepage.HomePageBaseSearchPane;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import bb.gui.wo.WorkOrderUtil;
import bb.gui.wo.disassembleworkorder.DWOApprovalAddPane;
import bb.gui.wo.disassembleworkorder.DisassembleWorkOrderUI;
import bb.login.ClientTestServer;

/**
 * The Work Order home page's disassemble work orders against a started server and a fresh company
 * (bbdwotest), headless: Add DWO makes one for a vendor and shows it, Lookup DWO opens it again,
 * and Add DWO Approval stores an approver.
 */
public class WorkOrderHomePageDWOTest {

	static { System.setProperty("java.awt.headless", "true"); }

	private static final String COMPANY = "bbdwotest";

	private static WorkOrderHomePage page;

	@BeforeClass
	public static void startServer() throws Exception {
		assertTrue(ClientTestServer.login(COMPANY));
		CurrencyVO usd = new CurrencyVO();
		usd.setCurrency("USD");
		usd.setSymbol("USD");
		usd.setExchange(BigDecimal.ONE);
		CompanySettingServerActionManager.getInstance().addCurrency(usd);
		CompanySettingServerActionManager.clearCache();
		CustomerVendorAddressVO vendor = new CustomerVendorAddressVO();
		vendor.setId("V1");
		vendor.setName("V1");
		vendor.setCurrency("USD");
		AddressServerActionManager.getInstance().addCustomerVendorAddress(vendor);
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
	public void aDisassembleWorkOrderIsAddedLookedUpAndGetsAnApprover() throws Exception {
		HomePageSingleTextFieldSearchPane add = (HomePageSingleTextFieldSearchPane) pane(page, WorkOrderUtil.getString("WorkOrderHomePage.AddDWO"));
		add.getTextField().setText("v1");
		DisassembleWorkOrderUI added = (DisassembleWorkOrderUI) add.initSearchResultUI();
		String dwo = added.getDisassembleWorkOrder().getDisassembleWorkOrderNumber();
		assertTrue(dwo, dwo.startsWith("DW"));
		assertEquals("V1", added.getDisassembleWorkOrder().getVendorId());

		HomePageSingleTextFieldSearchPane lookup = (HomePageSingleTextFieldSearchPane) pane(page, WorkOrderUtil.getString("WorkOrderHomePage.LookupDWO"));
		lookup.getTextField().setText(dwo.toLowerCase());
		assertEquals(dwo, ((DisassembleWorkOrderUI) lookup.initSearchResultUI()).getDisassembleWorkOrder().getDisassembleWorkOrderNumber());

		// an employee the user admin stands for, as the employee card's System User Name makes it
		EmployeeCardVO card = new EmployeeCardVO();
		card.setId("E1");
		card.setLastName("One");
		card.setFirstName("E");
		card.setUserName("admin");
		HRServerActionManager.getInstance().updateTemporaryEmployee(card);
		DWOApprovalAddPane approval = (DWOApprovalAddPane) ((HomePageAddPane) pane(page,
				WorkOrderUtil.getString("DWOApprovalUI.AddDWOApproval"))).getAddActionPane();
		approval.getEmployeePickerPane().setText("E1");
		assertTrue(approval.add());
		DisassembleWorkOrderApprovalVO approver = WorkOrderServerActionManager.getInstance().findAllDisassembleWorkOrderApprovals(0, 10)
				.iterator().next();
		assertEquals("admin", approver.getUserName());
	}

	/** The page's search pane whose button reads text, on any tab. */
	private static HomePageBaseSearchPane pane(Container container, String text) {
		for (Component c : container.getComponents()) {
			if (c instanceof HomePageBaseSearchPane && text.equals(((HomePageBaseSearchPane) c).getSearchButton().getText()))
				return (HomePageBaseSearchPane) c;
			if (c instanceof Container && pane((Container) c, text) != null)
				return pane((Container) c, text);
		}
		return null;
	}
}
