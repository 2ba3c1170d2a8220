package bb.biz.acc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import bb.access.dao.AccountGLDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.po.AccountCredit;
import bb.access.po.AccountDebit;
import bb.access.po.AccountingSettings;
import bb.access.po.GeneralLedger;
import bb.biz.addr.executer.AddAddressIdExecuter;
import bb.biz.eng.executer.AddPartExecuter;
import bb.biz.war.executer.ServerWarehouseUtil;
import bb.common.AccountsReceivableInfoVO;
import bb.common.AccountsReceivableItemPK;
import bb.common.AccountsReceivableItemVO;
import bb.common.AccountsReceivableVO;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.Constant;
import bb.common.CustomerVendorAddressVO;
import bb.common.InvoiceItemListResult;
import bb.common.MakeInvoiceAgent;
import bb.common.PartTypeVO;
import bb.common.PartVO;
import bb.common.Reason;
import bb.common.SalesMarginListResult;
import bb.common.SalesOrderItemVO;
import bb.common.SalesOrderVO;
import bb.common.ShipperAgent;
import bb.common.ShipperItemAgent;
import bb.common.ShipperItemDetailAgent;
import bb.common.ShipperItemPK;
import bb.common2.BB2Account;
import bb.gui.ClientContext;
import bb.gui.ServerActionException;
import bb.gui.acc.ar.ARHomePageByDateSearchPane;
import bb.gui.acc.cm.CMHomePageByDateSearchCMItemPane;
import bb.gui.acc.cm.CMHomePageByDateSearchCMPane;
import bb.gui.base.AbstractListUI;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.FacadeWrapper;
import bb.gui.server.SalesServerActionManager;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.ExceptionWorker;
import bb.gui.swing.homepage.HomePageBaseSearchPane;
import bb.login.SecurityCenter;
import bb.login.Server;

/**
 * Invoices and credit memos entered by hand, through the client's manager and home page panes
 * against a started server on the accounting test company: AR Search by Date, CM Search CM Item
 * and Search CM By Date find them, an invoice's freight and an item's price are updated with its
 * ledger transaction, and Sales Margin shows their margin. Also an invoice of shipped items (AR >
 * Add AR With Shipper Items) on the company as made, with no company unit, and its
 * update posted again with its cost lines kept, and a whole shipper invoiced once and closed.
 */
public class HandInvoiceTest {

	static { System.setProperty("java.awt.headless", "true"); }

	/**
	 * Started once for the class; every test reaches it through the client managers.
	 */
	private static Server server;

	private static BB2Account account;

	private static final AccountingServerActionManager manager = AccountingServerActionManager.getInstance();

	@BeforeClass
	public static void startServer() throws Exception {
		account = AccTestSupport.account();
		// One customer per test, so each test's searches and totals see only its own invoices.
		// They are added straight through the account, before the server starts.
		AccTestSupport.call(new AccTestSupport.Call() {
			public Object run() throws Exception {
				customer("C17A");
				customer("C17B");
				customer("C17C");
				customer("C17D");
				customer("C17E");
				return null;
			}
		});
		SecurityCenter.loadSystemPemissions();
		SecurityCenter.loadLogMethod();
		// The client takes its port from getPort() after start, so it follows whatever port this
		// server ends up on.
		server = new Server(0);
		server.start();
		ClientContext.setHost("127.0.0.1");
		ClientContext.setPort(String.valueOf(server.getPort()));
		ClientContext.setCompany(account.getSystem());
		ClientContext.setUserName("admin");
		ClientContext.setPassword("");
		// Every test depends on this login, so a failed one stops the class here rather than in
		// each test.
		assertTrue(FacadeWrapper.getInstance().login());
	}

	@AfterClass
	public static void stopServer() throws Exception {
		// Null when startServer failed before the server was made.
		if (server != null)
			server.stop();
		// the company the panes read, cached by the client
		CompanySettingServerActionManager.clearCache();
	}

	@Test
	public void homePageSearchesFindWhatWasEnteredByHand() throws Exception {
		// 2 x 50.00 + 1 x 30.00 = 130.00 invoice; the credit memo below is 1 x 20.00 + 2 x 5.00 =
		// 30.00.
		String invoice = manager.addARWithoutShipper(invoice("C17A", "2", "50.00", "1", "30.00"));
		String cm = manager.addCreditMemoWithoutInvoice(invoice("C17A", "1", "20.00", "2", "5.00"));
		Date today = BB2Util.getDateWithMinTime(new Date());

		// AR > Search by Date with credit memos, as the monthly statement opens it (part from:
		// Inventory)
		AbstractListUI items = list(new ARHomePageByDateSearchPane("C17A", today, today, "ALL", true, true, null, true,
				false, null));
		// Two items of the invoice and two of the credit memo, since this search takes credit
		// memos in.
		assertEquals(4, items.getTotalCount());
		Set<String> numbers = new HashSet<String>();
		// One page of up to 30 rows holds all four.
		for (Object row : items.queryFromServer(0, 30))
			numbers.add(((InvoiceItemListResult) row).getInvoiceNumber());
		assertEquals(new HashSet<String>(Arrays.asList(invoice, cm)), numbers);

		// CM > Search CM Item
		CMHomePageByDateSearchCMItemPane cmItems = new CMHomePageByDateSearchCMItemPane();
		((AddressBrowserPickPane) cmItems.getInputComponent(2)).setText("C17A");
		// Input 2 is the customer picker; only the credit memo's two items match.
		assertEquals(2, list(cmItems).getTotalCount());

		// CM > Search CM By Date, as the monthly statement opens it
		AbstractListUI cms = list(new CMHomePageByDateSearchCMPane("C17A", today, today, "ALL", false));
		// The invoice is not a credit memo, so there is one row.
		assertEquals(1, cms.getTotalCount());
		Collection<AccountsReceivableInfoVO> found = cms.queryFromServer(0, 30);
		assertEquals(cm, found.iterator().next().getInvoiceNumber());
	}

	@Test
	public void updateSavesFreightAndPricesAndSalesMarginShowsTheMargin() throws Exception {
		String number = manager.addARWithoutShipper(invoice("C17B", "2", "50.00", "1", "30.00"));
		// the update window: freight 12.50 and the first item's price 60.00
		AccountsReceivableVO vo = manager.findARByPk(number);
		vo.setFreightTotal(new BigDecimal("12.50"));
		for (AccountsReceivableItemVO item : vo.getAccountsReceivableItems()) {
			// The items are in a HashSet, so the first item is picked by its number, not by order.
			if ("001".equals(item.getPk().getInvoiceItemNumber())) {
				item.setListPrice(new BigDecimal("60.00"));
			}
		}
		manager.updateAR(vo);

		AccountsReceivableVO saved = manager.findARByPk(number);
		assertEquals(0, new BigDecimal("12.50").compareTo(saved.getFreightTotal()));
		// 2 x 60.00 + 1 x 30.00 = 150.00. With freight 12.50 the total and amount due are 162.50,
		// while the margin stays 150.00 without the freight.
		assertEquals(0, new BigDecimal("150.00").compareTo(saved.getSubNetTotal()));
		assertEquals(0, new BigDecimal("162.50").compareTo(saved.getGrandTotal()));
		assertEquals(0, new BigDecimal("162.50").compareTo(saved.getAmountDue()));
		assertEquals(0, new BigDecimal("150.00").compareTo(saved.getMargin()));
		// the ledger receivable follows the invoice: the old posting voided, the new one for 162.50
		final String invoiceNumber = number;
		// Sums the 1200 debit lines of the invoice's current posting; they must come to the new
		// 162.50, not the first 130.00.
		BigDecimal debit = (BigDecimal) AccTestSupport.call(new AccTestSupport.Call() {
			public Object run() throws Exception {
				AccountGLDao dao = new AccountGLDao(account);
				GeneralLedger posting = dao.getGeneralLedger(
						dao.getGeneralLedgerPOWithOutGdGc(invoiceNumber, "O").getTransactionNumber());
				BigDecimal sum = BigDecimal.ZERO;
				for (Object line : posting.getAccountDebit()) {
					if ("1200".equals(((AccountDebit) line).getAccountNumber()))
						sum = sum.add(((AccountDebit) line).getDebit());
				}
				return sum;
			}
		});
		assertEquals(0, new BigDecimal("162.50").compareTo(debit));

		// Sales Margin by customer
		Date today = BB2Util.getDateWithMinTime(new Date());
		SalesMarginListResult margin = null;
		// Stays null, failing below, when C17B has no row for today.
		for (SalesMarginListResult row : manager.findGrossMarginByID(today, today, 0, 100)) {
			if ("C17B".equals(row.getCustomerId()))
				margin = row;
		}
		assertEquals(0, new BigDecimal("150.00").compareTo(margin.getTotalMargin()));
	}

	@Test
	public void shippedItemsAreInvoicedPastTheLockDateWithNoCompanyUnit() throws Exception {
		// 5 x 10.00 = 50.00 plus 8% tax 4.00 = 54.00; an average cost of 0 gives no cost lines.
		final String number = invoiceShipped("C17C", "W17C", "5", "0");
		assertEquals(0, new BigDecimal("54.00").compareTo(manager.findARByPk(number).getGrandTotal()));

		// Dr 1200 54.00 / Cr 4000 54.00: the tax stays in the income credit while sales VAT is off
		assertEquals(Arrays.asList("Cr 4000 54.00", "Dr 1200 54.00"), lines(number));
	}

	@Test
	public void shipmentInvoiceUpdatePostsItsNewTotalAndKeepsItsCostLines() throws Exception {
		// 2 x 10.00 = 20.00 plus 1.60 tax = 21.60; cost 2 x 4 = 8.00.
		String number = invoiceShipped("C17D", "W17D", "2", "4");
		// the cost lines at average cost: Dr 6000 8.00 / Cr 4000 8.00 (the shipper's account)
		assertEquals(Arrays.asList("Cr 4000 21.60", "Cr 4000 8.00", "Dr 1200 21.60", "Dr 6000 8.00"), lines(number));
		// the update window: price 10.00 -> 12.00
		AccountsReceivableVO vo = manager.findARByPk(number);
		vo.getAccountsReceivableItems().iterator().next().setListPrice(new BigDecimal("12.00"));
		manager.updateAR(vo);

		// 2 x 12.00 = 24.00 plus 1.92 tax = 25.92; the 8.00 cost lines are the same as before.
		assertEquals(0, new BigDecimal("25.92").compareTo(manager.findARByPk(number).getGrandTotal()));
		assertEquals(Arrays.asList("Cr 4000 25.92", "Cr 4000 8.00", "Dr 1200 25.92", "Dr 6000 8.00"), lines(number));
	}

	@Test
	public void aWholeShipperIsInvoicedOnceAndClosed() throws Exception {
		// 3 x 10.00 = 30.00 plus 2.40 tax = 32.40; cost 3 x 4 = 12.00.
		String shipper = ship("C17E", "W17E", "3", "4");
		MakeInvoiceAgent agent = agent("C17E", shipper, "3");
		agent.setDateInvoiced(BB2Util.getDateWithMinTime(new Date()));
		agent.setGlSummary("Shipper " + shipper);
		// a new shipper has been changed once
		agent.setLastChangeTimes(1);
		String number = manager.addARWithShipper(agent);

		assertEquals(0, new BigDecimal("32.40").compareTo(manager.findARByPk(number).getGrandTotal()));
		assertEquals(Arrays.asList("Cr 4000 12.00", "Cr 4000 32.40", "Dr 1200 32.40", "Dr 6000 12.00"), lines(number));
		assertEquals("CLOSED", WarehouseServerActionManager.getInstance().findShippersByShipperNumber(shipper, 0, 10)
				.iterator().next().getStatus());
		// the same call again: refused with the old counter, and with the new one as closed
		refused(agent, BIZReason.SOMEONE_ELSE_HAVE_UPDATED_IT);
		// With 2 the change counter no longer refuses it, so the closed status is what does.
		agent.setLastChangeTimes(2);
		refused(agent, BIZReason.SHIPPER_HAS_BEEN_CLOSED);
	}

	private static void refused(MakeInvoiceAgent agent, Reason reason) throws Exception {
		try {
			manager.addARWithShipper(agent);
			// fail throws an AssertionError, which the catch below does not take, so a second
			// invoice fails the test.
			fail("the closed shipper was invoiced again");
		} catch (ServerActionException e) {
			assertEquals(reason, new ExceptionWorker(e).getBB2Reason());
		}
	}

	/**
	 * An invoice of shipped items (AR > Add AR With Shipper Items) of a new shipper of the quantity;
	 * with Accept Transaction Back Days 0 it is refused dated yesterday, and dated today it is
	 * refused while the GL lock date is today and made once the lock date is yesterday.
	 */
	private static String invoiceShipped(String customer, String part, String qty, String avgCost) throws Exception {
		MakeInvoiceAgent agent = agent(customer, ship(customer, part, qty, avgCost), qty);
		Date today = BB2Util.getDateWithMinTime(new Date());
		// dated yesterday: outside the window of 0 days
		agent.setDateInvoiced(BB2Util.getDateAddDay(today, -1));
		refusedAsTooOld(agent, "an invoice dated yesterday was made with Accept Transaction Back Days 0");
		// dated today at midnight, as the window sends it: refused while the lock date is today,
		// made once it is yesterday
		agent.setDateInvoiced(today);
		manager.updateTransactionLockDate(today);
		// The finally clears the lock date even when a refusal check fails, so no later test runs
		// with one set.
		try {
			refusedAsTooOld(agent, "an invoice of shipped items was made on the GL lock date");
			manager.updateTransactionLockDate(BB2Util.getDateAddDay(today, -1));
			// Only now, with the lock date before today, is the invoice made.
			return manager.addARWithShipperItems(agent);
		} finally {
			AccTestSupport.call(new AccTestSupport.Call() {
				public Object run() throws Exception {
					return new AccountGLDao(account).updateTransactionLockDate(null);
				}
			});
		}
	}

	/**
	 * The shipper of a reviewed sales order of the quantity at 10.00 and 8% tax, credit account
	 * 4000, shipped from S1 at the average cost (Warehouse > Ship SO); COGS 6000.
	 */
	private static String ship(String customer, final String part, String qty, String avgCost) throws Exception {
		AccTestSupport.call(new AccTestSupport.Call() {
			public Object run() throws Exception {
				// Accept Transaction Back Days 0, as a new company has; the lock date stays empty
				CompanySettingsDao dao = new CompanySettingsDao(account);
				AccountingSettings settings = dao.getAccountingSettingsPo();
				// Later steps depend on these two settings: 0 back days refuses yesterday, and
				// cost is debited to 6000.
				settings.setGlNdaysOk(0);
				settings.setGaCogs("6000");
				dao.updateAccountingSettings(settings);
				// the part, 5 on hand at S1
				if (!dao.isPartTypeExist("P/A")) {
					PartTypeVO type = new PartTypeVO();
					type.setPartType("P/A");
					dao.addPartType(type);
				}
				// Each test ships its own part, so on-hand quantity and average cost do not mix
				// across tests.
				new AddPartExecuter(new PartVO(), part, "P/A", "", "", "Widget", account).execute();
				// 5 on hand covers the largest quantity shipped, which is 5.
				ServerWarehouseUtil.receiveToWarehouse(new BB2Part(part, "P/A", "INVENTORY"), new BigDecimal("5"),
						BigDecimal.ZERO, "S1", "TEST", "TEST", account);
				return null;
			}
		});
		SalesOrderVO so = new SalesOrderVO();
		so.setCustomerId(customer);
		so.setCreditAccount("4000");
		SalesOrderItemVO line = new SalesOrderItemVO();
		line.setPartNumber(part);
		line.setPartType("P/A");
		line.setPartFrom("INVENTORY");
		line.setQuantityOrdered(new BigDecimal(qty));
		line.setPricePerUnit(new BigDecimal("10.00"));
		line.setTaxRate(new BigDecimal("8"));
		so.getSalesOrderItems().add(line);
		// Shipping uses the reviewed order that the add returns, whose item number is read below.
		so = SalesServerActionManager.getInstance().reviewSalesOrder(SalesServerActionManager.getInstance().addSalesOrder(so));
		ShipperItemDetailAgent detail = new ShipperItemDetailAgent();
		detail.setIssuedFrom("WAREHOUSE");
		detail.setLocate("S1");
		detail.setShippedQty(new BigDecimal(qty));
		// The average cost goes on both the detail and the item.
		detail.setCost(new BigDecimal(avgCost));
		ShipperItemAgent item = new ShipperItemAgent();
		item.setItemNumber(so.getSalesOrderItems().iterator().next().getPk().getSalesOrderItemNumber());
		item.setAvgCost(new BigDecimal(avgCost));
		item.getShipperItemDetails().add(detail);
		ShipperAgent shipment = new ShipperAgent();
		shipment.setOrderNumber(so.getSalesOrderNumber());
		shipment.setArFreight(BigDecimal.ZERO);
		shipment.getItems().add(item);
		return WarehouseServerActionManager.getInstance().makeSaleOrderShipper(shipment);
	}

	/** Make Invoice of the shipper's first item, terms NET30, freight 0. */
	private static MakeInvoiceAgent agent(String customer, String shipper, String qty) {
		// For example, qty 5 gives subtotal 50.00 and tax 50.00 x 0.08 = 4.00.
		BigDecimal sub = new BigDecimal(qty).multiply(new BigDecimal("10.00"));
		MakeInvoiceAgent agent = new MakeInvoiceAgent();
		agent.setCustomId(customer);
		agent.setCurrency("USD");
		// the shipper's account and company unit ("0": none)
		agent.setDebitAccount("4000");
		agent.setCompanyUnitId("0");
		agent.setTerms("NET30");
		agent.setFreight(BigDecimal.ZERO);
		agent.setSubTotal(sub);
		agent.setTax(sub.multiply(new BigDecimal("0.08")));
		agent.setShipperNumber(shipper);
		ArrayList<ShipperItemPK> pks = new ArrayList<ShipperItemPK>();
		// Shipper items are keyed by shipper number and item number; each order here has one line.
		pks.add(new ShipperItemPK(shipper, "001"));
		agent.setShipperItemPks(pks);
		return agent;
	}

	private static void refusedAsTooOld(MakeInvoiceAgent agent, String message) throws Exception {
		try {
			manager.addARWithShipperItems(agent);
			fail(message);
		} catch (ServerActionException e) {
			assertEquals(BIZReason.TRANSACTION_IS_TOO_OLD, new ExceptionWorker(e).getBB2Reason());
		}
	}

	/** The lines of the invoice's posting ("Dr account amount", "Cr account amount"), sorted. */
	private static List<String> lines(final String invoiceNumber) throws Exception {
		return (List<String>) AccTestSupport.call(new AccTestSupport.Call() {
			public Object run() throws Exception {
				AccountGLDao dao = new AccountGLDao(account);
				GeneralLedger gl = dao.getGeneralLedger(dao.getGeneralLedgerPOWithOutGdGc(invoiceNumber, "O").getTransactionNumber());
				List<String> lines = new ArrayList<String>();
				for (Object line : gl.getAccountDebit())
					lines.add("Dr " + ((AccountDebit) line).getAccountNumber() + " " + ((AccountDebit) line).getDebit().setScale(2));
				for (Object line : gl.getAccountCredit())
					lines.add("Cr " + ((AccountCredit) line).getAccountNumber() + " " + ((AccountCredit) line).getCredit().setScale(2));
				Collections.sort(lines);
				return lines;
			}
		});
	}

	/** The result list of a home page search pane, as its search button builds it. */
	private static AbstractListUI list(HomePageBaseSearchPane pane) {
		// Builds the result list as the pane's Search button does; the cast holds for the panes
		// passed here.
		return (AbstractListUI) pane.initSearchResultUI();
	}

	/** An invoice of two items typed in by hand (quantity and price of each), as ARAddPane sends it. */
	private static AccountsReceivableVO invoice(String customerId, String qty1, String price1, String qty2, String price2) {
		AccountsReceivableVO vo = new AccountsReceivableVO();
		vo.setCustomerId(customerId);
		vo.setBillTo(customerId);
		vo.setShipTo(customerId);
		// Dated at midnight today, so the today-to-today searches find it.
		vo.setDateInvoiced(BB2Util.getDateWithMinTime(new Date()));
		Set<AccountsReceivableItemVO> items = new HashSet<AccountsReceivableItemVO>();
		items.add(item("001", qty1, price1));
		items.add(item("002", qty2, price2));
		vo.setAccountsReceivableItems(items);
		return vo;
	}

	private static AccountsReceivableItemVO item(String number, String qty, String price) {
		AccountsReceivableItemVO item = new AccountsReceivableItemVO();
		// Only the item number is set in the key; items 001 and 002 differ by it.
		item.setPk(new AccountsReceivableItemPK(null, number));
		item.setPartNumber("NA");
		item.setDescription("Service " + number);
		item.setQtyOrdered(new BigDecimal(qty));
		item.setQtyShipped(new BigDecimal(qty));
		item.setListPrice(new BigDecimal(price));
		item.setUnit("EA");
		return item;
	}

	private static void customer(String id) throws Exception {
		CustomerVendorAddressVO vo = new CustomerVendorAddressVO();
		vo.setId(id);
		vo.setName("Customer " + id);
		vo.setCurrency("USD");
		new AddAddressIdExecuter(vo, account, Constant.CVAddressType.CUSTOMER).execute();
	}
}
