/*
 * Drives the warehouse home page's search panes the way a user would, against a logged-in test
 * company. The class setup logs in, adds addresses C1 and W2 and part P100, and builds the page on
 * the Swing thread. Each test makes an order through the server managers and ships it, either with
 * a manager call or through a ship pane's window whose private makeShipper is invoked by
 * reflection. It then types the resulting number into a home-page pane and checks what the opened
 * window shows or prints. Helpers find panes by walking the components of the first tab's second
 * group pane, so the tests depend on the order of the panes there.
 */
package bb.gui.ware.warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import bb.access.dao.BaseDao;
import bb.common.CustomerVendorAddressVO;
import bb.common.OnLoanItemVO;
import bb.common.OnLoanVO;
import bb.common.OnloanShipperVO;
import bb.common.PartPK;
import bb.common.PartVO;
import bb.common.NonConformanceReportVO;
import bb.common.RtvShipperVO;
import bb.common.ShipperAgent;
import bb.common.ShippingResult;
import bb.common.ShipperItemAgent;
import bb.common.ShipperItemDetailAgent;
import bb.common.SwapOrderItemVO;
import bb.common.SwapOrderVO;
import bb.common.SwapShipperVO;
import bb.common.TransferOrderItemListResult;
import bb.common.TransferOrderItemVO;
import bb.common.TransferOrderVO;
import bb.gui.base.AbstractListUI;
import bb.gui.server.AddressServerActionManager;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.EngServerActionManager;
import bb.gui.pur.rtv.RTVUI;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.server.QualityServerActionManager;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.UpdatePane;
import bb.gui.swing.UpdateStep;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import bb.gui.ware.inventory.transferorder.TransferOrderPrintGenerator;
import bb.gui.ware.inventory.transferorder.TransferOrderPrintSettingPane;
import bb.gui.ware.shipping.OnLoanShipperDetailUI;
import bb.gui.ware.shipping.SalesOrderShipUI;
import bb.gui.ware.shipping.OnloanShipperActionManager;
import bb.gui.ware.shipping.SwapShipper.SwapShipperDetailUI;
import bb.login.ClientTestServer;

/**
 * The warehouse home page's swap, on-loan and transfer panes against a started server and a fresh
 * company (bbwarehouseswaptest), run as the user runs them (headless): an RTV approved from its
 * window and shipped from Ship RTV; a swap order shipped from Ship Swap Order and an on-loan order shipped are found by their shipper numbers and open in their shipper windows, ready to
 * print; a transfer order's items are listed by its number, and its printout is made.
 */
public class WarehouseSwapOnLoanTransferTest {

	static { System.setProperty("java.awt.headless", "true"); }

	/**
	 * Passed to ClientTestServer.login and also appended to the JDBC URL in the transfer test, so
	 * both reach the same company database.
	 */
	private static final String COMPANY = "bbwarehouseswaptest";

	/**
	 * Built once in startServer and shared by every test; panes() and shipPane read its components
	 * on each call.
	 */
	private static WarehouseHomePage page;

	@BeforeClass
	public static void startServer() throws Exception {
		assertTrue(ClientTestServer.login(COMPANY));
		CompanySettingServerActionManager.clearCache();
		// C1 is the on-loan and swap customer and the transfer's from-address; W2 is the NCR
		// vendor and the transfer's to-address.
		for (String id : new String[] { "C1", "W2" }) {
			CustomerVendorAddressVO address = new CustomerVendorAddressVO();
			address.setId(id);
			address.setName(id);
			address.setCurrency("USD");
			AddressServerActionManager.getInstance().addCustomerVendorAddress(address);
		}
		PartVO part = new PartVO();
		// The only part in this company; every order item and NCR below uses P100 of type P/A.
		part.setPk(new PartPK("P100", "P/A"));
		part.setDescription("Part P100");
		EngServerActionManager.getInstance().addPart(part);
		// The page is a Swing component, so it is built on the event dispatch thread;
		// invokeAndWait blocks until it exists, so no test sees page as null.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				page = new WarehouseHomePage();
			}
		});
	}

	@AfterClass
	public static void stopServer() throws Exception {
		// Clears only the company settings cache, as startServer does; nothing else is torn down
		// here.
		CompanySettingServerActionManager.clearCache();
	}

	/**
	 * The home page's own panes of swap, on-loan and transfer orders, in their order (after the
	 * proforma shipper's look-up).
	 */
	private static List<HomePageSingleTextFieldSearchPane> panes() {
		List<HomePageSingleTextFieldSearchPane> result = new ArrayList<HomePageSingleTextFieldSearchPane>();
		// Keeps panes whose classes are declared inside WarehouseHomePage and whose direct
		// superclass is HomePageSingleTextFieldSearchPane; ship panes extend ShipOrderPane and so
		// drop out.
		for (Component c : page.getTabPane(0).getGroupPane(1).getComponents()) {
			if (c instanceof HomePageSingleTextFieldSearchPane && c.getClass().getEnclosingClass() == WarehouseHomePage.class
					&& c.getClass().getSuperclass() == HomePageSingleTextFieldSearchPane.class)
				result.add((HomePageSingleTextFieldSearchPane) c);
		}
		// Skips the first match, the proforma shipper look-up, so index 0 is the swap shipper
		// pane, 1 the on-loan shipper pane and 2 the transfer order items pane. If nothing
		// matched, subList(1, 0) throws IllegalArgumentException.
		return result.subList(1, result.size());
	}

	/**
	 * What a shipping window sends: the quantity of the order's item, issued from no location.
	 */
	private static ShipperAgent shipping(String order, String itemNumber, String qty) {
		// For example, shipping("L1", "1", "2") gives an agent for order L1 with one item numbered
		// 1 whose single detail ships 2 from location NONE.
		ShipperAgent agent = new ShipperAgent();
		agent.setOrderNumber(order);
		ShipperItemAgent itemAgent = new ShipperItemAgent();
		itemAgent.setItemNumber(itemNumber);
		ShipperItemDetailAgent detail = new ShipperItemDetailAgent();
		detail.setIssuedFrom("NONE");
		detail.setShippedQty(new BigDecimal(qty));
		itemAgent.setShipperItemDetails(new HashSet<ShipperItemDetailAgent>(Collections.singleton(detail)));
		agent.setItems(new HashSet<ShipperItemAgent>(Collections.singleton(itemAgent)));
		// Called last, once the items and their details are attached, so anything it works out
		// sees them.
		agent.refresh();
		return agent;
	}

	@Test
	public void anOnLoanShipperOpensFromItsNumber() throws Exception {
		WarehouseServerActionManager manager = WarehouseServerActionManager.getInstance();
		OnLoanVO loan = new OnLoanVO();
		loan.setCustomerId("C1");
		// addOnLoan returns the stored loan, and the loan number used later comes from that
		// returned object.
		loan = manager.addOnLoan(loan);
		OnLoanItemVO item = manager.initOnLoanItem(loan, new PartPK("P100", "P/A"), new BigDecimal("3"), false);
		// The item number must be "1" because the shipping agent below refers to item "1".
		item.getPk().setLoanItemNumber("1");
		loan.setOnLoanItems(new HashSet<OnLoanItemVO>(Collections.singleton(item)));
		loan.setStatus("OPEN");
		manager.updateOnLoan(loan);
		// Ships 2 of the 3 loaned; the number returned is the shipper number searched for below.
		String number = manager.makeOnLoanShipper(shipping(loan.getLoanNumber(), "1", "2"));

		HomePageSingleTextFieldSearchPane pane = panes().get(1);
		// The text set here is the number that getSearchResultUI looks up when it opens the
		// shipper window.
		pane.getTextField().setText(number);
		OnLoanShipperDetailUI ui = (OnLoanShipperDetailUI) pane.getSearchResultUI();
		OnloanShipperVO shown = (OnloanShipperVO) ui.getTemplatePrintData()[0];
		assertEquals(number, shown.getLnShipperNumber());
		assertEquals(loan.getLoanNumber(), shown.getLoanNumber());
		// compareTo is used instead of equals because BigDecimal.equals also compares scale, so 2
		// and 2.00 would differ.
		assertEquals(0, new BigDecimal("2").compareTo(shown.getOnloanShipperItems().iterator().next().getQuantityShip()));
		// A valid print setting and a generator together mean the window is ready to print.
		assertTrue(ui.getConcretSettingPane().checkInputAndGetData());
		assertNotNull(ui.getConcretGenerator());

		// Update starts on the shipper's status; the status chosen there is the one stored
		UpdatePane update = (UpdatePane) OnloanShipperActionManager.createOnLoanShipperUpdateUI(ui, number);
		UpdateStep general = update.getUpdateSteps()[0];
		JComboBox status = (JComboBox) field(general, "txtStatus");
		assertEquals("OPEN", status.getSelectedItem());
		status.setSelectedItem("SHIPPED");
		// The test relies on beforeLeave moving the combo's choice into the step's vo, which is
		// then stored and read back as SHIPPED.
		general.beforeLeave();
		manager.updateOnloanShipper((OnloanShipperVO) field(general, "vo"));
		assertEquals("SHIPPED", manager.getOnloanShipperById(number).getStatus());
	}

	private static Object field(Object o, String name) throws Exception {
		// getDeclaredField searches only the runtime class, so a field declared in a superclass
		// raises NoSuchFieldException.
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	/** The home page's Ship RTV (first) or Ship Swap Order (second) pane. */
	private static HomePageSingleTextFieldSearchPane shipPane(int index) {
		List<HomePageSingleTextFieldSearchPane> result = new ArrayList<HomePageSingleTextFieldSearchPane>();
		for (Component c : page.getTabPane(0).getGroupPane(1).getComponents()) {
			// Matches by the simple name of the direct superclass, giving Ship RTV at index 0 and
			// Ship Swap Order at index 1 in their order on the page. The cast assumes
			// ShipOrderPane is a HomePageSingleTextFieldSearchPane.
			if (c.getClass().getSuperclass().getSimpleName().equals("ShipOrderPane"))
				result.add((HomePageSingleTextFieldSearchPane) c);
		}
		return result.get(index);
	}

	/** The ship window the pane opens on the order, and the shipper its OK makes. */
	private static String shipFromPane(int index, String order, ShipperAgent agent) throws Exception {
		HomePageSingleTextFieldSearchPane ship = shipPane(index);
		ship.getTextField().setText(order);
		SalesOrderShipUI shipUI = (SalesOrderShipUI) ship.getSearchResultUI();
		// Confirms that the window loaded the order that was typed before a shipper is made from
		// it.
		assertEquals(order, ((ShippingResult) shipUI.retrieveVO(null)).getOrderNumber());
		// makeShipper is looked up on the window's own class, bypassing the OK button; any
		// exception it throws comes back wrapped in InvocationTargetException.
		Method make = shipUI.getClass().getDeclaredMethod("makeShipper", ShipperAgent.class);
		make.setAccessible(true);
		return (String) make.invoke(shipUI, agent);
	}

	@Test
	public void anApprovedRtvIsShippedFromShipRtv() throws Exception {
		NonConformanceReportVO ncr = new NonConformanceReportVO();
		ncr.setPartNumber("P100");
		ncr.setPartType("P/A");
		ncr.setVendorId("W2");
		ncr.setInspectedQty(new BigDecimal(2));
		// The returned NCR number is stored back into the NCR so that addRTVByNCR can refer to it.
		ncr.setNcrNumber(QualityServerActionManager.getInstance().addNCR(ncr));
		String rtv = QualityServerActionManager.getInstance().addRTVByNCR(ncr).getReturnToVendorNumber();
		// the return's window: its status's Approve link opens it
		RTVUI rtvUI = new RTVUI();
		rtvUI.setVO(PurchasingServerActionManager.getInstance().getReturnToVendorByRtvNumber(rtv));
		// Clicks every button inside the status component, which holds the Approve link; the
		// approval moves the RTV to OPEN.
		for (Component c : ((Container) field(rtvUI, "txtStatus")).getComponents()) {
			if (c instanceof AbstractButton)
				((AbstractButton) c).doClick();
		}
		assertEquals("OPEN", PurchasingServerActionManager.getInstance().getReturnToVendorStatus(rtv));

		// Ships 2, the NCR's inspected quantity, as item 1 of the RTV.
		String number = shipFromPane(0, rtv, shipping(rtv, "1", "2"));
		RtvShipperVO shipper = WarehouseServerActionManager.getInstance().getRtvShipperById(number);
		assertEquals(number, shipper.getRtvShipperNumber());
		assertEquals(0, new BigDecimal("2").compareTo(shipper.getRtvShipperItems().iterator().next().getQtyShip()));
	}

	@Test
	public void aSwapShipperOpensFromItsNumber() throws Exception {
		PurchasingServerActionManager purchasing = PurchasingServerActionManager.getInstance();
		// addSwapOrder returns only the number, so the order is read back to get a full VO to add
		// items to.
		SwapOrderVO order = purchasing.getSwapOrderVOBySwapNumber(purchasing.addSwapOrder("C1"));
		SwapOrderItemVO item = purchasing.initSwapOrderItem(order, new PartPK("P100", "P/A"), new BigDecimal("5"), false);
		item.getPk().setSwapOrderItem("1");
		order.setSwapOrderItems(new HashSet<SwapOrderItemVO>(Collections.singleton(item)));
		// The update's result, not the local order, is what gets approved.
		purchasing.approvalSwapOrder(purchasing.updateSwapOrder(order));

		// Ships all 5 through the Ship Swap Order pane's window.
		String number = shipFromPane(1, order.getSwapOrderNumber(), shipping(order.getSwapOrderNumber(), "1", "5"));

		HomePageSingleTextFieldSearchPane pane = panes().get(0);
		pane.getTextField().setText(number);
		SwapShipperDetailUI ui = (SwapShipperDetailUI) pane.getSearchResultUI();
		SwapShipperVO shown = (SwapShipperVO) ui.getTemplatePrintData()[0];
		assertEquals(number, shown.getSwapShipperNumber());
		assertEquals(0, new BigDecimal("5").compareTo(shown.getSwapShipperItems().iterator().next().getShippedQty()));
		assertTrue(ui.getConcretSettingPane().checkInputAndGetData());
		assertNotNull(ui.getConcretGenerator());
	}

	@Test
	public void aSwapMadeFromAnNcrStartsWithNothingShippedOrReceived() throws Exception {
		NonConformanceReportVO ncr = new NonConformanceReportVO();
		ncr.setPartNumber("P100");
		ncr.setPartType("P/A");
		ncr.setVendorId("W2");
		ncr.setInspectedQty(new BigDecimal(3));
		ncr.setNcrNumber(QualityServerActionManager.getInstance().addNCR(ncr));
		String swap = QualityServerActionManager.getInstance().addSWAPByNCR(ncr).getSwapOrderNumber();
		// what the item's edit window compares against
		SwapOrderItemVO item = PurchasingServerActionManager.getInstance().getSwapOrderVOBySwapNumber(swap)
				.getSwapOrderItems().iterator().next();
		// signum() is 0 for any zero regardless of scale; a null quantity would end the test with
		// a NullPointerException.
		assertEquals(0, item.getShippedQty().signum());
		assertEquals(0, item.getReceivedQty().signum());
	}

	@Test
	public void aTransferOrdersItemsAreListedAndOpenItsPrintout() throws Exception {
		WarehouseServerActionManager manager = WarehouseServerActionManager.getInstance();
		TransferOrderVO order = new TransferOrderVO();
		order.setFromAddressId("C1");
		order.setToAddressId("W2");
		order = manager.addTransferOrder(order);
		TransferOrderItemVO item = manager.initTransferOrderItem(order, new PartPK("P100", "P/A"), new BigDecimal("4"), false);
		item.getPk().setTransferOrderItemNumber("1");
		order.setTransferOrderItems(new HashSet<TransferOrderItemVO>(Collections.singleton(item)));
		manager.updateTransferOrder(order);
		// approved (the approver setting is another job)
		Properties settings = BaseDao.getSettings();
		Connection c = DriverManager.getConnection(settings.getProperty("bb.jdbc.url") + COMPANY,
				settings.getProperty("bb.jdbc.user"), settings.getProperty("bb.jdbc.password"));
		// Sets every transfer order row in this company to OPEN, not just this order, standing in
		// for approval.
		c.createStatement().execute("update TransferOrder set status = 'OPEN'");
		c.close();
		ShipperAgent shipping = shipping(order.getTransferOrderNumber(), "1", "3");
		// Gives the single shipped detail a cost of 2.5, which becomes the average cost checked
		// below.
		shipping.getItems().iterator().next().getShipperItemDetails().iterator().next().setCost(new BigDecimal("2.5"));
		manager.makeTransferOrderShipper(shipping);

		HomePageSingleTextFieldSearchPane pane = panes().get(2);
		pane.getTextField().setText(order.getTransferOrderNumber());
		AbstractListUI ui = (AbstractListUI) pane.getSearchResultUI();
		// Asks for the first page of at most 10 rows; the order has one item, so one row comes
		// back.
		List rows = new ArrayList(ui.queryFromServer(0, 10));
		assertEquals(1, ui.getTotalCount());
		TransferOrderItemListResult row = (TransferOrderItemListResult) rows.get(0);
		assertEquals(order.getTransferOrderNumber(), row.getTransferOrderNumber());
		assertEquals(0, new BigDecimal("4").compareTo(row.getTransferQty()));
		// 3 shipped at 2.5 and not received yet: 7.5 in transit
		assertEquals(0, new BigDecimal("3").compareTo(row.getIntransitQty()));
		assertEquals(0, new BigDecimal("2.5").compareTo(row.getAvgCost()));
		// The in-transit cost is 3 in transit times 2.5 each, which is 7.5.
		assertEquals(0, new BigDecimal("7.5").compareTo(row.getIntransitCost()));
		assertNotNull(row.getStdCost());
		assertNotNull(row.getCurrentAvgCost());

		// The row's printout: the order's thirteen item columns in a PDF.
		TransferOrderPrintSettingPane settingPane = new TransferOrderPrintSettingPane(
				manager.getTransferOrderByPk(row.getTransferOrderNumber()));
		assertTrue(settingPane.checkInputAndGetData());
		TransferOrderPrintGenerator generator = new TransferOrderPrintGenerator(settingPane) {};
		// The PDF bytes this produces are checked on the next line.
		generator.generate(null, true);
		assertNotNull(generator.getBytePdf());
	}
}
