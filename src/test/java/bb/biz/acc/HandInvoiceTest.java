package bb.biz.acc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import bb.access.dao.AccountGLDao;
import bb.access.po.AccountDebit;
import bb.access.po.GeneralLedger;
import bb.biz.addr.executer.AddAddressIdExecuter;
import bb.common.AccountsReceivableInfoVO;
import bb.common.AccountsReceivableItemPK;
import bb.common.AccountsReceivableItemVO;
import bb.common.AccountsReceivableVO;
import bb.common.BB2Util;
import bb.common.Constant;
import bb.common.CustomerVendorAddressVO;
import bb.common.InvoiceItemListResult;
import bb.common.SalesMarginListResult;
import bb.common2.BB2Account;
import bb.gui.ClientContext;
import bb.gui.acc.ar.ARHomePageByDateSearchPane;
import bb.gui.acc.cm.CMHomePageByDateSearchCMItemPane;
import bb.gui.acc.cm.CMHomePageByDateSearchCMPane;
import bb.gui.base.AbstractListUI;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.FacadeWrapper;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.homepage.HomePageBaseSearchPane;
import bb.login.SecurityCenter;
import bb.login.Server;

/**
 * Invoices and credit memos entered by hand, through the client's manager and home page panes
 * against a started server on the accounting test company: AR Search by Date, CM Search CM Item
 * and Search CM By Date find them, an invoice's freight and an item's price are updated with its
 * ledger transaction, and Sales Margin shows their margin.
 */
public class HandInvoiceTest {

	static { System.setProperty("java.awt.headless", "true"); }

	private static Server server;

	private static BB2Account account;

	private static final AccountingServerActionManager manager = AccountingServerActionManager.getInstance();

	@BeforeClass
	public static void startServer() throws Exception {
		account = AccTestSupport.account();
		AccTestSupport.call(new AccTestSupport.Call() {
			public Object run() throws Exception {
				customer("C17A");
				customer("C17B");
				return null;
			}
		});
		SecurityCenter.loadSystemPemissions();
		SecurityCenter.loadLogMethod();
		server = new Server(0);
		server.start();
		ClientContext.setHost("127.0.0.1");
		ClientContext.setPort(String.valueOf(server.getPort()));
		ClientContext.setCompany(account.getSystem());
		ClientContext.setUserName("admin");
		ClientContext.setPassword("");
		assertTrue(FacadeWrapper.getInstance().login());
	}

	@AfterClass
	public static void stopServer() throws Exception {
		if (server != null)
			server.stop();
		// the company the panes read, cached by the client
		CompanySettingServerActionManager.clearCache();
	}

	@Test
	public void homePageSearchesFindWhatWasEnteredByHand() throws Exception {
		String invoice = manager.addARWithoutShipper(invoice("C17A", "2", "50.00", "1", "30.00"));
		String cm = manager.addCreditMemoWithoutInvoice(invoice("C17A", "1", "20.00", "2", "5.00"));
		Date today = BB2Util.getDateWithMinTime(new Date());

		// AR > Search by Date with credit memos, as the monthly statement opens it (part from:
		// Inventory)
		AbstractListUI items = list(new ARHomePageByDateSearchPane("C17A", today, today, "ALL", true, true, null, true,
				false, null));
		assertEquals(4, items.getTotalCount());
		Set<String> numbers = new HashSet<String>();
		for (Object row : items.queryFromServer(0, 30))
			numbers.add(((InvoiceItemListResult) row).getInvoiceNumber());
		assertEquals(new HashSet<String>(Arrays.asList(invoice, cm)), numbers);

		// CM > Search CM Item
		CMHomePageByDateSearchCMItemPane cmItems = new CMHomePageByDateSearchCMItemPane();
		((AddressBrowserPickPane) cmItems.getInputComponent(2)).setText("C17A");
		assertEquals(2, list(cmItems).getTotalCount());

		// CM > Search CM By Date, as the monthly statement opens it
		AbstractListUI cms = list(new CMHomePageByDateSearchCMPane("C17A", today, today, "ALL", false));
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
			if ("001".equals(item.getPk().getInvoiceItemNumber())) {
				item.setListPrice(new BigDecimal("60.00"));
			}
		}
		manager.updateAR(vo);

		AccountsReceivableVO saved = manager.findARByPk(number);
		assertEquals(0, new BigDecimal("12.50").compareTo(saved.getFreightTotal()));
		assertEquals(0, new BigDecimal("150.00").compareTo(saved.getSubNetTotal()));
		assertEquals(0, new BigDecimal("162.50").compareTo(saved.getGrandTotal()));
		assertEquals(0, new BigDecimal("162.50").compareTo(saved.getAmountDue()));
		assertEquals(0, new BigDecimal("150.00").compareTo(saved.getMargin()));
		// the ledger receivable follows the invoice: the old posting voided, the new one for 162.50
		final String invoiceNumber = number;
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
		for (SalesMarginListResult row : manager.findGrossMarginByID(today, today, 0, 100)) {
			if ("C17B".equals(row.getCustomerId()))
				margin = row;
		}
		assertEquals(0, new BigDecimal("150.00").compareTo(margin.getTotalMargin()));
	}

	/** The result list of a home page search pane, as its search button builds it. */
	private static AbstractListUI list(HomePageBaseSearchPane pane) {
		return (AbstractListUI) pane.initSearchResultUI();
	}

	/** An invoice of two items typed in by hand (quantity and price of each), as ARAddPane sends it. */
	private static AccountsReceivableVO invoice(String customerId, String qty1, String price1, String qty2, String price2) {
		AccountsReceivableVO vo = new AccountsReceivableVO();
		vo.setCustomerId(customerId);
		vo.setBillTo(customerId);
		vo.setShipTo(customerId);
		vo.setDateInvoiced(BB2Util.getDateWithMinTime(new Date()));
		Set<AccountsReceivableItemVO> items = new HashSet<AccountsReceivableItemVO>();
		items.add(item("001", qty1, price1));
		items.add(item("002", qty2, price2));
		vo.setAccountsReceivableItems(items);
		return vo;
	}

	private static AccountsReceivableItemVO item(String number, String qty, String price) {
		AccountsReceivableItemVO item = new AccountsReceivableItemVO();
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
