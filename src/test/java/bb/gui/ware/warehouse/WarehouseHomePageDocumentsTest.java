/*
 * Drives the warehouse home page end to end against a test server. One setup logs into a dedicated
 * company and seeds the data: parts, addresses, a received PO, a shipped SO, and a work order with
 * its component and assembled receipt. It then builds the page on the Swing thread. The tests
 * share that state through static fields and find the page's panes by class on its first tab, so
 * each relies on setup having run. Server steps go through call, each in its own unit of work, and
 * UI steps either click directly or go through shown, which turns the HeadlessException a dialog
 * or main window raises into the frame that raised it.
 */
package bb.gui.ware.warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.lowagie.text.pdf.PdfReader;

import bb.access.bean.PurchasingAccessBean;
import bb.access.bean.WareHouseAccessBean;
import bb.access.bean.WorkOrderAccessBean;
import bb.access.dao.BaseDao;
import bb.access.dao.SalesOrderDao;
import bb.access.dao.WorkOrderDao;
import bb.biz.addr.executer.AddAddressIdExecuter;
import bb.biz.sales.executer.AddSalesOrderExecuter;
import bb.biz.sales.executer.ReviewSalesOrderExecuter;
import bb.biz.wo.executer.AddWorkOrderApprovalExecuter;
import bb.biz.wo.executer.AddWorkOrderExecuter;
import bb.biz.wo.executer.ApproveWorkOrderExecuter;
import bb.biz.wo.executer.UpdateWorkOrderExecuter;
import bb.common.Constant;
import bb.common.CustomerVendorAddressVO;
import bb.common.PackingBoxItemVO;
import bb.common.PackingBoxPK;
import bb.common.PartPK;
import bb.common.PartVO;
import bb.common.ProformaInvoiceItemVO;
import bb.common.ProformaInvoiceVO;
import bb.common.PurchaseOrderItemVO;
import bb.common.PurchaseOrderVO;
import bb.common.ReceiverAgent;
import bb.common.ReceiverItemAgent;
import bb.common.ReceiverItemDetailAgent;
import bb.common.SalesOrderItemPK;
import bb.common.SalesOrderItemVO;
import bb.common.SalesOrderVO;
import bb.common.ShipperAgent;
import bb.common.ShipperItemAgent;
import bb.common.ShipperItemDetailAgent;
import bb.common.ShippingItemResult;
import bb.common.TotalByDateResult;
import bb.common.WorkOrderItemAgent;
import bb.common.WorkOrderItemPK;
import bb.common.WorkOrderItemVO;
import bb.common.WorkOrderVO;
import bb.common2.BB2Account;
import bb.gui.base.AbstractListUI;
import bb.gui.base.BB2Node;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.EngServerActionManager;
import bb.gui.server.SalesServerActionManager;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.homepage.HomePageAddPane;
import bb.gui.swing.homepage.HomePageBaseSearchPane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;
import bb.gui.ware.invoice.InvoiceItemUI;
import bb.gui.ware.invoice.PFInvoiceAddPane;
import bb.gui.ware.invoice.PackingBoxItemTable;
import bb.gui.ware.invoice.UWPackingBoxItemPane;
import bb.gui.ware.picklist.PickListByVendorProbe;
import bb.gui.ware.picklist.PickListHomePageForWOPane;
import bb.gui.ware.receiving.ReceivingHomeReceiveFromPOPane;
import bb.gui.ware.receiving.ReceivingPOHomePageByDateSearchPane;
import bb.gui.ware.receiving.ReceivingWOHomePageByDateSearchPane;
import bb.gui.ware.shipping.SalesOrderShipUI;
import bb.gui.ware.shipping.ShippingHomePageByDateSearchPane;
import bb.login.ClientTestServer;

/**
 * The warehouse home page's documents against a started server and a fresh company
 * (bbwarehousedocstest), run as the user runs them (headless): a PO of COMP1 and FG1 received, an SO
 * of FG1 shipped, a work order of vendor VE1 for FG1 (COMP1 x2 each) received; the page's searches by
 * date find them with their totals; the work order's pick lists print by vendor and print their
 * checked rows; a proforma shipper made for a customer shows its packing box, packs a second SO's
 * item from it and ships; Ship SO's window ships an SO's NA line from its Qty To Ship.
 */
public class WarehouseHomePageDocumentsTest {

	static { System.setProperty("java.awt.headless", "true"); }

	/**
	 * Used both as the company name for login and as the JDBC catalog the direct SQL in setup runs
	 * against, so both reach the same data.
	 */
	private static final String COMPANY = "bbwarehousedocstest";

	/**
	 * Built in setup and passed to every executer and access bean; its employee id E1 matches the
	 * refId written to the admin user row and the work order approver.
	 */
	private static BB2Account admin;

	/**
	 * Made once, at the end of setup after all seeding; pane() reads its first tab.
	 */
	private static WarehouseHomePage page;

	/**
	 * Numbers of the PO, the first SO and the work order made in setup, used by the tests to
	 * search, print and open them.
	 */
	private static String po, so, wo;

	/**
	 * Like Callable, but shared by server steps passed to call and by UI actions passed to shown.
	 */
	private interface Call {
		Object run() throws Exception;
	}

	/** One server call: a unit of work, committed when it returns. */
	private static Object call(Call call) throws Exception {
		// Opened before run so every DAO call inside the step shares one unit of work.
		BaseDao.beginUnitOfWork();
		// ok turns true only after run returns, so endUnitOfWork gets false for a step that threw
		// and true for one that returned; the exception itself still propagates.
		boolean ok = false;
		try {
			Object result = call.run();
			ok = true;
			return result;
		} finally {
			BaseDao.endUnitOfWork(ok);
		}
	}

	private static ReceiverItemAgent receipt(String item, String location, String qty, BigDecimal cost) {
		ReceiverItemDetailAgent detail = new ReceiverItemDetailAgent();
		detail.setReceivedTo("WAREHOUSE");
		detail.setLocation(location);
		detail.setReceivedQty(new BigDecimal(qty));
		detail.setCost(cost);
		ReceiverItemAgent agent = new ReceiverItemAgent();
		agent.setOrderItemNumber(item);
		agent.setReceiverNumber("");
		agent.setCondition("");
		agent.setCost(cost);
		agent.getReceivedToDetails().add(detail);
		agent.refresh();
		return agent;
	}

	/** A reviewed SO of CU1 for FG1 at 20, as the SO windows make it. */
	private static String reviewedSalesOrder(final String qty) throws Exception {
		return reviewedSalesOrder("001", qty);
	}

	/**
	 * Adds the SO in one unit of work and reviews it in a second, reloading it by number first.
	 * The item PK's order number is null because the number exists only once the add returns. line
	 * is the item number, such as 001 or 002, and the price is fixed, so qty 4 means 4 FG1 at 20
	 * each.
	 */
	private static String reviewedSalesOrder(final String line, final String qty) throws Exception {
		final String number = ((SalesOrderVO) call(() -> {
			SalesOrderVO vo = new SalesOrderVO();
			vo.setCustomerId("CU1");
			vo.setCompanyUnitId("0");
			SalesOrderItemVO item = new SalesOrderItemVO();
			item.setPk(new SalesOrderItemPK(null, line));
			item.setPartNumber("FG1");
			item.setPartType("P/A");
			item.setPartFrom("INVENTORY");
			item.setQuantityOrdered(new BigDecimal(qty));
			item.setPricePerUnit(new BigDecimal("20"));
			vo.getSalesOrderItems().add(item);
			return new AddSalesOrderExecuter(vo, admin).execute();
		})).getSalesOrderNumber();
		call(() -> new ReviewSalesOrderExecuter(new SalesOrderDao(admin).getSalesOrderById(number), admin).execute());
		return number;
	}

	@BeforeClass
	public static void startServerAndMoveStock() throws Exception {
		// Login must succeed first; the settings it loads hold the JDBC url, user and password
		// read next.
		assertTrue(ClientTestServer.login(COMPANY));
		Properties settings = BaseDao.getSettings();
		Connection c = DriverManager.getConnection(settings.getProperty("bb.jdbc.url"),
				settings.getProperty("bb.jdbc.user"), settings.getProperty("bb.jdbc.password"));
		CompanySettingServerActionManager.clearCache();
		c.setCatalog(COMPANY);
		// Links the admin user to employee E1 directly in the company's catalog;
		// admin.setEmployeeId and AddWorkOrderApprovalExecuter below use the same id.
		c.createStatement().execute("update BizboxUser set refId = 'E1' where userName = 'admin'");
		c.close();
		// FG1 is the good that is bought, sold and assembled; COMP1 is its component. Both are P/A
		// parts.
		for (String number : new String[] { "FG1", "COMP1" }) {
			PartVO part = new PartVO();
			part.setPk(new PartPK(number, "P/A"));
			part.setDescription("Part " + number);
			EngServerActionManager.getInstance().addPart(part);
		}
		admin = BB2Account.getInstance(COMPANY);
		admin.setUserName("admin");
		admin.setEmployeeId("E1");
		final PurchasingAccessBean pur = new PurchasingAccessBean(admin);
		final WareHouseAccessBean war = new WareHouseAccessBean(admin);
		final WorkOrderAccessBean wob = new WorkOrderAccessBean(admin);
		// Vendor VE1 and customer CU1, both in USD, plus a PO approval for admin, in one unit of
		// work; the PO below is for VE1 and is approved afterwards.
		call(() -> {
			for (String[] address : new String[][] { { "VE1", Constant.CVAddressType.VENDOR },
					{ "CU1", Constant.CVAddressType.CUSTOMER } }) {
				CustomerVendorAddressVO vo = new CustomerVendorAddressVO();
				vo.setId(address[0]);
				vo.setName("Address " + address[0]);
				vo.setCurrency("USD");
				new AddAddressIdExecuter(vo, admin, address[1]).execute();
			}
			return pur.addPurchaseOrderApproval("admin");
		});
		// The PO header is added on its own, then filled and approved in the next step.
		po = (String) call(() -> pur.addPurchaseOrder("VE1").getPurchaseOrderNumber());
		call(() -> {
			PurchaseOrderVO vo = pur.getPurchaseOrderByPoNumber(po);
			vo.setBillToId("VE1");
			vo.setShipToId("VE1");
			vo.setCompanyUnitId("0"); // the default unit, as the order windows set it
			// Each entry is item number, part and cost per unit, and both lines order 20. Received
			// in full, they give 20 × 3 + 20 × 5 = 160, the subtotal the PO date search expects.
			String[][] lines = { { "001", "COMP1", "3" }, { "002", "FG1", "5" } };
			for (String[] line : lines) {
				PurchaseOrderItemVO item = pur.initPurchaseOrderItemForPart(po, line[0], new PartPK(line[1], "P/A"),
						new BigDecimal("20"));
				item.setQuantityOrdered(new BigDecimal("20"));
				item.setCostPerUnit(new BigDecimal(line[2]));
				vo.getPurchaseOrderItem().add(item);
			}
			pur.updatePurchaseOrder(vo);
			return pur.approvePurchaseOrder(po);
		});
		call(() -> {
			ReceiverAgent agent = new ReceiverAgent();
			agent.setOrderNumber(po);
			agent.setWareHouse("INVENTORY");
			agent.getItems().add(receipt("001", "A1", "20", new BigDecimal("3")));
			agent.getItems().add(receipt("002", "A2", "20", new BigDecimal("5")));
			return war.makePurchaseOrderReceiver(agent);
		});

		// An SO of 5 FG1, shipped in full: each shipping row gets one detail of 5 from WAREHOUSE
		// location A2 at the row's cost. At 20 each, the shipper totals 100.
		so = reviewedSalesOrder("5");
		call(() -> {
			ShipperAgent agent = new ShipperAgent();
			agent.setOrderNumber(so);
			for (ShippingItemResult row : war.getSalesOrderShippingResult(so).getShippingItems()) {
				ShipperItemDetailAgent detail = new ShipperItemDetailAgent();
				detail.setIssuedFrom("WAREHOUSE");
				detail.setLocate("A2");
				detail.setShippedQty(new BigDecimal("5"));
				detail.setCost(row.getCostPerUnit());
				ShipperItemAgent item = new ShipperItemAgent();
				item.setItemNumber(row.getOrderItemNumber());
				item.setAvgCost(row.getCostPerUnit());
				item.getShipperItemDetails().add(detail);
				item.refresh();
				agent.getItems().add(item);
			}
			return war.makeSaleOrderShipper(agent);
		});

		// Adds a work order for VE1, gives it item 001 of 2 FG1 with a required date, saves it,
		// adds E1 as approver and approves it, all in one unit of work. The order is read again
		// before approval so the approve step gets the saved item.
		wo = (String) call(() -> {
			String number = (String) new AddWorkOrderExecuter("VE1", admin).execute();
			WorkOrderVO vo = new WorkOrderDao(admin).getWorkOrderByWo(number);
			vo.setStatus("NOT APPROVED");
			vo.setCompanyUnitId("0");
			WorkOrderItemVO item = wob.initWorkOrderItemForPart(number, "001", new PartPK("FG1", "P/A"),
					new BigDecimal("2"));
			item.setDateRequired(new Date());
			vo.getWorkOrderItem().add(item);
			new UpdateWorkOrderExecuter(vo, admin).execute();
			new AddWorkOrderApprovalExecuter("E1", admin).execute();
			new ApproveWorkOrderExecuter(new WorkOrderDao(admin).getWorkOrderByWo(number), admin).execute();
			return number;
		});
		// Sets up item 001's component: 2 of COMP1 from INVENTORY. This is the COMP1 row the pick
		// list tests look for.
		call(() -> {
			WorkOrderItemAgent part = new WorkOrderItemAgent();
			part.setPartPk(new PartPK("COMP1", "P/A"));
			part.setPartFrom("INVENTORY");
			part.setQty(new BigDecimal("2"));
			ArrayList<WorkOrderItemAgent> parts = new ArrayList<WorkOrderItemAgent>();
			parts.add(part);
			wob.setupWorkOrderItem(new WorkOrderItemPK(wo, "001"), parts, false);
			return null;
		});
		// the item's receipt, as the receive window stores it
		c = DriverManager.getConnection(settings.getProperty("bb.jdbc.url"), settings.getProperty("bb.jdbc.user"),
				settings.getProperty("bb.jdbc.password"));
		// A second direct connection to the same catalog writes the item's assembled record, 2 FG1
		// at cost 10, which the work order date search then counts as its one result.
		c.setCatalog(COMPANY);
		c.createStatement().execute("insert into woim (wo, wi, pn, pa, pn_from, qtyAssy, cost, date_made, LastChangeDate)"
				+ " values ('" + wo + "', '001', 'FG1', 'P/A', 'INVENTORY', 2, 10, now(), now())");
		c.close();

		// The page is made on the Swing thread, after all seeding is done.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				page = new WarehouseHomePage();
			}
		});
	}

	@AfterClass
	public static void stopServer() throws Exception {
		// Only the setting cache is cleared; the company and its data stay.
		CompanySettingServerActionManager.clearCache();
	}

	/** The pane of the class on the page's first tab, next to Receive PO and Ship SO. */
	private static <T> T pane(Class<T> c) {
		// Looks only at the direct children of tab 0's group pane 1 and returns the first of the
		// class, or null. Callers use the result directly, except the pick list test, which
		// asserts it.
		for (Component component : page.getTabPane(0).getGroupPane(1).getComponents()) {
			if (c.isInstance(component))
				return c.cast(component);
		}
		return null;
	}

	/** The list the pane opens, as the user left its inputs. */
	private static AbstractListUI search(final HomePageBaseSearchPane pane) throws Exception {
		// The list holds the result because the Runnable cannot assign a local; initSearchResultUI
		// runs on the Swing thread with the pane's inputs as they are.
		final List<AbstractListUI> ui = new ArrayList<AbstractListUI>();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				ui.add((AbstractListUI) pane.initSearchResultUI());
			}
		});
		// The server's first page of up to 30 rows must hold as many rows as the total count, so
		// every search here has to stay within 30 rows.
		assertEquals(ui.get(0).getTotalCount(), ui.get(0).queryFromServer(0, 30).size());
		return ui.get(0);
	}

	@Test
	public void searchesByDateFindTheReceiversAndShippersWithTheirTotals() throws Exception {
		AbstractListUI list = search(pane(ReceivingPOHomePageByDateSearchPane.class));
		assertEquals(2, list.getTotalCount());
		TotalByDateResult total = (TotalByDateResult) ((Collection) list.getInfoPaneData()).iterator().next();
		// Subtotal 160 comes from the PO received in setup: 20 COMP1 at 3 plus 20 FG1 at 5.
		assertEquals(0, new BigDecimal("160").compareTo(total.getSubTotal()));
		assertNotNull(total.getTotalStandardCost());

		list = search(pane(ReceivingWOHomePageByDateSearchPane.class));
		// One result: the assembled record inserted directly in setup.
		assertEquals(1, list.getTotalCount());
		assertEquals(1, ((Collection) list.getInfoPaneData()).size());

		ShippingHomePageByDateSearchPane shipping = pane(ShippingHomePageByDateSearchPane.class);
		// Input 3 of the pane is set to the first SO's number before searching; the expected grand
		// total of 100 is that SO's 5 FG1 at 20.
		shipping.setValueAt(3, so);
		list = search(shipping);
		assertEquals(1, list.getTotalCount());
		total = (TotalByDateResult) ((Collection) list.getInfoPaneData()).iterator().next();
		assertEquals(0, new BigDecimal("100").compareTo(total.getGrandTotal()));
	}

	@Test
	public void pickListPrintsByVendor() throws Exception {
		// Prints the vendor pick list of the work order's item 001; only a non-empty PDF is
		// required.
		assertTrue(PickListByVendorProbe.pdf(new WorkOrderItemPK(wo, "001")).length > 0);
	}

	@Test
	public void pickListsPrintTheirCheckedRows() throws Exception {
		// Page 1's content stream is read as ISO-8859-1 text. PDF literal strings sit in
		// parentheses, so (COMP1) shows the component row was drawn, both in the item's checked
		// pick list and in the whole work order's.
		assertTrue(new String(new PdfReader(PickListByVendorProbe.checkedPdf(new WorkOrderItemPK(wo, "001"))).getPageContent(1),
				"ISO-8859-1").contains("(COMP1)"));
		assertTrue(new String(new PdfReader(PickListByVendorProbe.totalCheckedPdf(wo)).getPageContent(1), "ISO-8859-1")
				.contains("(COMP1)"));
	}

	@Test
	public void pickListRefreshKeepsTheQtyToAssembleOfItsOnHand() throws Exception {
		// FG1 x 2 needs COMP1 x 2; with 1 on hand one FG1 can be assembled
		assertEquals("1", PickListByVendorProbe.qtyToAssembleAfterRefresh(new WorkOrderItemPK(wo, "001"), BigDecimal.ONE));
	}

	@Test
	public void proformaShipperIsAddedFromThePageAndShowsItsBox() throws Exception {
		HomePageAddPane add = pane(HomePageAddPane.class);
		assertTrue(add.getAddActionPane() instanceof PFInvoiceAddPane);
		// what its Add sends, then the shipper's Add Packing Box
		String pf = WarehouseServerActionManager.getInstance().addProformaInvoice("CU1");
		// A new shipper for CU1 gets one box; reading the shipper back shows exactly that box.
		PackingBoxPK box = WarehouseServerActionManager.getInstance().addPackingBox(pf);
		assertEquals(1, WarehouseServerActionManager.getInstance().getPFInvoiceByPFNumber(pf).getPackingBoxes().size());
		assertEquals(box.getPackingBoxNumber(), ((bb.common.PackingBoxVO) WarehouseServerActionManager.getInstance()
				.getPFInvoiceByPFNumber(pf).getPackingBoxes().iterator().next()).getPk().getPackingBoxNumber());

		// the box's update window: Add Items from SO lists the SO's item, its Edit packs 3 from A2
		String so2 = reviewedSalesOrder("4");
		// find searches depth first, so the text field that takes the SO number and the button
		// that lists its items are the first of each type in component order.
		UWPackingBoxItemPane items = new UWPackingBoxItemPane(WarehouseServerActionManager.getInstance().getPackingBoxByPk(box));
		find(items, JTextField.class).setText(so2);
		find(items, BB2UIButton.class).doClick();
		PackingBoxItemTable table = find(items, PackingBoxItemTable.class);
		assertEquals(1, table.getRowCount());
		PackingBoxItemVO row = (PackingBoxItemVO) ((BB2Node) table.getElementByRowIndex(0)).getUserObject();
		// Listed but not yet packed, so the quantity is zero.
		assertEquals(BigDecimal.ZERO, row.getQuantity());
		// an open shipper with nothing packed yet is not finished (its Update asks no confirmation)
		assertFalse(WarehouseServerActionManager.getInstance().isPFFinished(pf));
		Map<String, BigDecimal> locations = new HashMap<String, BigDecimal>();
		locations.put("A2", new BigDecimal("3"));
		// Packs 3 from location A2, where setup received the FG1; the two empty strings are the
		// call's last arguments.
		WarehouseServerActionManager.getInstance().updatePackingBoxItem(row.getPk(), locations, "", "");
		// refresh reloads the table from the server; the same single row now holds 3.
		items.refresh();
		assertEquals(1, table.getRowCount());
		row = (PackingBoxItemVO) ((BB2Node) table.getElementByRowIndex(0)).getUserObject();
		assertEquals(0, new BigDecimal("3").compareTo(row.getQuantity()));

		// the shipper's update window sets the date shipped and the estimated arrival, then Close and
		// Ship (without box info) makes the shipper of what the box holds
		ProformaInvoiceVO pfVo = WarehouseServerActionManager.getInstance().getPFInvoiceByPFNumber(pf);
		pfVo.setDateShipped(new Date());
		pfVo.setEstimatedArrival(new Date());
		// The dates are saved first, and the shipper is finished from a fresh read so that read
		// includes them.
		WarehouseServerActionManager.getInstance().updateProformaInvoice(pfVo);
		WarehouseServerActionManager.getInstance().finishProformaShipper(
				WarehouseServerActionManager.getInstance().getPFInvoiceByPFNumber(pf), true, true);
		ProformaInvoiceItemVO line = (ProformaInvoiceItemVO) WarehouseServerActionManager.getInstance()
				.getPFInvoiceByPFNumber(pf).getProformaInvoiceItems().iterator().next();
		assertTrue(line.getShipperNumber().startsWith("SH"));
		assertEquals(0, new BigDecimal("3").compareTo(SalesServerActionManager.getInstance()
				.getSalesOrderItemByPk(new SalesOrderItemPK(so2, "001")).getQuantityShipped()));
	}

	@Test
	public void invoiceItemsPackingBoxButtonOpensTheBoxHoldingTheItem() throws Exception {
		// SO line 002 packed into the shipper's only box, box 1
		String pf = WarehouseServerActionManager.getInstance().addProformaInvoice("CU1");
		PackingBoxPK box = WarehouseServerActionManager.getInstance().addPackingBox(pf);
		UWPackingBoxItemPane items = new UWPackingBoxItemPane(WarehouseServerActionManager.getInstance().getPackingBoxByPk(box));
		find(items, JTextField.class).setText(reviewedSalesOrder("002", "1"));
		find(items, BB2UIButton.class).doClick();
		Map<String, BigDecimal> locations = new HashMap<String, BigDecimal>();
		locations.put("A2", BigDecimal.ONE);
		WarehouseServerActionManager.getInstance().updatePackingBoxItem(((PackingBoxItemVO) ((BB2Node) find(items,
				PackingBoxItemTable.class).getElementByRowIndex(0)).getUserObject()).getPk(), locations, "", "");
		// The invoice item window gets the shipper's first line, which is the item just packed.
		InvoiceItemUI ui = new InvoiceItemUI();
		ui.setVO((ProformaInvoiceItemVO) WarehouseServerActionManager.getInstance().getPFInvoiceByPFNumber(pf)
				.getProformaInvoiceItems().iterator().next());
		// btnPackingBox is private, so it is read by reflection and made accessible before the
		// click.
		Field button = InvoiceItemUI.class.getDeclaredField("btnPackingBox");
		button.setAccessible(true);
		// box 1 is found and its tab opened (the main window made), not No Data for a box 2
		assertEquals("bb.gui.AbstractMainUI.<init>", shown(() -> {
			((AbstractButton) button.get(ui)).doClick();
			return null;
		}));
	}

	@Test
	public void shipSOShipsAnNALineFromItsQtyToShip() throws Exception {
		// a reviewed SO of CU1 with an NA line of 3 (as Batch Add adds it)
		final String number = ((SalesOrderVO) call(() -> {
			// Unlike reviewedSalesOrder, neither the item PK nor the company unit is set here; the
			// final check still reads the line as 001.
			SalesOrderVO vo = new SalesOrderVO();
			vo.setCustomerId("CU1");
			SalesOrderItemVO item = new SalesOrderItemVO();
			item.setPartNumber("NA");
			item.setPartType("P/A");
			item.setPartFrom("INVENTORY");
			item.setQuantityOrdered(new BigDecimal("3"));
			item.setPricePerUnit(new BigDecimal("20"));
			vo.getSalesOrderItems().add(item);
			return new AddSalesOrderExecuter(vo, admin).execute();
		})).getSalesOrderNumber();
		call(() -> new ReviewSalesOrderExecuter(new SalesOrderDao(admin).getSalesOrderById(number), admin).execute());
		// Ship SO's window on it: Qty To Ship 2, freight left empty, OK
		final String[] shipper = new String[1];
		// showShipper is overridden to record the new shipper number instead of opening it, so the
		// test can check that one was made.
		SalesOrderShipUI ui = new SalesOrderShipUI() {
			protected void showShipper(String made) {
				shipper[0] = made;
			}
		};
		ui.setVO(WarehouseServerActionManager.getInstance().getSalesOrderShippingResult(number));
		Field items = SalesOrderShipUI.class.getDeclaredField("itemsPane");
		items.setAccessible(true);
		// The first component of the private itemsPane is the SO's only line; its private txtNAQty
		// is where Qty To Ship is typed.
		Component line = ((Container) items.get(ui)).getComponent(0);
		Field qty = line.getClass().getDeclaredField("txtNAQty");
		qty.setAccessible(true);
		((JTextField) qty.get(line)).setText("2");
		// okAction is private and invoked by reflection, so a failure inside it surfaces as an
		// InvocationTargetException.
		Method ok = SalesOrderShipUI.class.getDeclaredMethod("okAction");
		ok.setAccessible(true);
		ok.invoke(ui);
		assertNotNull(shipper[0]); // the shipper made and opened
		// 2 of the 3 ordered now count as shipped.
		assertEquals(0, new BigDecimal("2").compareTo(SalesServerActionManager.getInstance()
				.getSalesOrderItemByPk(new SalesOrderItemPK(number, "001")).getQuantityShipped()));
	}

	/** What the pane's button does with these inputs: the first project frame of what it shows (a message or a tab). */
	private static String shown(final PickListHomePageForWOPane pane, String wo, String item) throws Exception {
		((JTextField) pane.getComponentOne()).setText(wo);
		((JTextField) pane.getComponentTwo()).setText(item);
		// The two fields take the work order number and the item number; getSearchResultUI then
		// shows a message or opens the pick list's tab.
		return shown(() -> pane.getSearchResultUI());
	}

	/**
	 * Runs the action. When headless Swing refuses a window with a HeadlessException, it walks the
	 * stack from the top to the first CommonUI or AbstractMainUI frame and returns its class and
	 * method; a constructor's method name is <init>. Returns null when nothing is thrown or no
	 * such frame exists; other exceptions propagate.
	 */
	private static String shown(Call action) throws Exception {
		try {
			action.run();
		} catch (java.awt.HeadlessException shown) {
			// a message or the main window's new tab (neither can be shown here)
			for (StackTraceElement frame : shown.getStackTrace())
				if (frame.getClassName().equals("bb.gui.CommonUI") || frame.getClassName().equals("bb.gui.AbstractMainUI"))
					return frame.getClassName() + "." + frame.getMethodName();
		}
		return null;
	}

	@Test
	public void receivePOOffersThePOPrefixAndPickListForWOOpensTheItemsPickList() throws Exception {
		ReceivingHomeReceiveFromPOPane receive = pane(ReceivingHomeReceiveFromPOPane.class);
		// The receive field's text must be a prefix of the PO made in setup, and that PO must have
		// a receiving result.
		assertTrue(receive.getTextField().getText(), po.startsWith(receive.getTextField().getText()));
		assertNotNull(WarehouseServerActionManager.getInstance().getPurchaseOrderReceivingResult(po));

		PickListHomePageForWOPane pickList = pane(PickListHomePageForWOPane.class);
		assertNotNull(pickList);
		// An empty work order number, or a blank item number, only shows a message.
		assertEquals("bb.gui.CommonUI.showMessage", shown(pickList, "", "001"));
		assertEquals("bb.gui.CommonUI.showMessage", shown(pickList, wo, " "));
		// the pick list found, the main window is made to show its tab
		assertEquals("bb.gui.AbstractMainUI.<init>", shown(pickList, wo, "001"));
		assertEquals("bb.gui.CommonUI.showMessage", shown(pickList, wo, "002")); // no such item: No Data
	}

	/**
	 * Depth-first search in component order: each child is checked before its own children, and
	 * the first match found wins; returns null if there is none.
	 */
	private static <T> T find(Container container, Class<T> type) {
		for (Component c : container.getComponents()) {
			if (type.isInstance(c))
				return type.cast(c);
			T inner = c instanceof Container ? find((Container) c, type) : null;
			if (inner != null)
				return inner;
		}
		return null;
	}
}
