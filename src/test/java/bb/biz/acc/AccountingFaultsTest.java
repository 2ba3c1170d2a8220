/*
 * Runs accounting jobs end to end against a server started in the same JVM: startServer seeds
 * customers, a sales tax account, a zip-code tax row and the sales VAT setting straight through
 * DAOs and executers, then logs the client in, and each test drives the client's server action
 * managers and search panes over that session. Results are checked through the same list UIs,
 * renderers and footers the user sees, or through general ledger postings read back by DAO calls
 * run through AccTestSupport.call. The sales VAT setting is shared state across tests: it is left
 * on ("YES"), switched off only inside a try/finally, and cleared when the class ends.
 */
package bb.biz.acc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.table.TableCellRenderer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import bb.access.dao.AccountGLDao;
import bb.access.dao.BaseDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.dao.TaxAccountDao;
import bb.access.po.AccountCredit;
import bb.access.po.AccountDebit;
import bb.access.po.AccountingSettings;
import bb.access.po.GeneralLedger;
import bb.access.po.ZipCodeTax;
import bb.biz.acc.executer.AddAccountsChartExecuter;
import bb.biz.addr.executer.AddAddressIdExecuter;
import bb.common.ARTaxForZipcodeListResult;
import bb.common.AccountingTotalMoneyResult;
import bb.common.AccountsChartVO;
import bb.common.AccountsReceivableItemPK;
import bb.common.AccountsReceivableItemVO;
import bb.common.AccountsReceivableVO;
import bb.common.AddPayableWithoutReceiverAgent;
import bb.common.AssetVO;
import bb.common.BB2Util;
import bb.common.Constant;
import bb.common.CustomerVendorAddressVO;
import bb.common.MakeInvoiceAgent;
import bb.common.MonthSoOrArByCustomerResult;
import bb.common.PaymentAgent;
import bb.common.SalesOrderItemPK;
import bb.common.SalesOrderItemVO;
import bb.common.SalesOrderVO;
import bb.common.SalesTaxListResult;
import bb.common.ScrapAssetAgent;
import bb.common.ShipperItemPK;
import bb.common.TaxAccountVO;
import bb.common.YearMonthManager;
import bb.common2.BB2Account;
import bb.gui.ClientContext;
import bb.gui.acc.AccountingUtil;
import bb.gui.acc.ap.APHomepageSearchAPByIDPane;
import bb.gui.acc.ar.ARHomePageByDateSearchPane;
import bb.gui.acc.ar.ARHomePageSearchSalesTaxByShippedDate;
import bb.gui.acc.ar.ARHomePageZipCodeTaxSearchPane;
import bb.gui.acc.ar.UWARItemPane;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ListUIInfoPane;
import bb.gui.base.PartFromComboBox;
import bb.gui.conf.ConfigurationBuilder;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.FacadeWrapper;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.JDatePicker;
import bb.login.SecurityCenter;
import bb.login.Server;
import twaver.Element;
import twaver.table.TTable;
import twaver.table.TTableColumn;

/**
 * Accounting jobs through the client's manager and home page panes against a started server on the
 * accounting test company: a hand invoice's typed date (Customer Month Stat and the search its cell
 * opens, Search Tax By Zip and its total tax shown as an amount), an item removed in the invoice
 * update window (its tax along), a taxed invoice while sales VAT is off (the tax left in the income
 * credit), a taxed payable while purchase VAT is off (the tax left in the debit), Search Sales Tax of
 * a bill-and-hold invoice, Search by Date's totals of the part source chosen, and a scrapped asset.
 */
public class AccountingFaultsTest {

	static { System.setProperty("java.awt.headless", "true"); }

	/**
	 * Started once for the class; stopServer stops it only if startServer got far enough to create
	 * it.
	 */
	private static Server server;

	/**
	 * The test company's account; every direct DAO call and executer in setup and in the ledger
	 * checks runs as it.
	 */
	private static BB2Account account;

	/**
	 * Client-side manager whose calls travel to the started server; they work only after the login
	 * at the end of startServer has given the client a logged-in session.
	 */
	private static final AccountingServerActionManager manager = AccountingServerActionManager.getInstance();

	@BeforeClass
	public static void startServer() throws Exception {
		account = AccTestSupport.account();
		// Seeds the data before the server starts, so the client's first calls already see it.
		AccTestSupport.call(new AccTestSupport.Call() {
			public Object run() throws Exception {
				// Only CFXA1 gets a zip code, the one the ZipCodeTax row below covers; the other
				// customers have none.
				customer("CFXA1", "94001");
				customer("CFXA2", null);
				customer("CFXA3", null);
				customer("CFXA4", null);
				customer("CFXA5", null);
				customer("CFXA6", null);
				// Credit account 2200 is the one the 8% SALES tax account below posts to; the
				// tests look for sales tax under this number.
				AccountsChartVO chart = new AccountsChartVO();
				chart.setAccountNumber("2200");
				chart.setAccountType("LC");
				chart.setDebitOrCredit("C");
				chart.setDescription("Sales tax");
				new AddAccountsChartExecuter(chart, account).execute();
				TaxAccountVO tax = new TaxAccountVO();
				tax.setTaxType("SALES");
				tax.setTaxRate(new BigDecimal("8"));
				tax.setAccountNumber("2200");
				new TaxAccountDao(account).addTaxAccount(tax);
				// Sales VAT on, the state every test except the one that switches it off expects.
				salesVat("YES");
				ZipCodeTax zip = new ZipCodeTax();
				zip.setIi(9401);
				zip.setZipTo("94001");
				zip.setTaxType("SALES_TAXRATE");
				zip.setTaxRate(new BigDecimal("8"));
				new BaseDao(account).add(zip, 9401);
				return null;
			}
		});
		// Loaded before the server takes calls: the login check needs the permissions, and the log
		// methods decide which successful calls go to the operation log.
		SecurityCenter.loadSystemPemissions();
		SecurityCenter.loadLogMethod();
		// Asks for port 0 and hands the client whatever port getPort reports once started.
		server = new Server(0);
		server.start();
		ClientContext.setHost("127.0.0.1");
		ClientContext.setPort(String.valueOf(server.getPort()));
		ClientContext.setCompany(account.getSystem());
		ClientContext.setUserName("admin");
		ClientContext.setPassword("");
		// The login starts the HTTP session holding the account; without it every manager call
		// would answer with a please-login-first exception.
		assertTrue(FacadeWrapper.getInstance().login());
	}

	@AfterClass
	public static void stopServer() throws Exception {
		if (server != null)
			server.stop();
		// After the server stops, the client's cached company settings are dropped and sales VAT
		// is reset to empty, the same value taxStaysInTheIncomeCreditWhileSalesVatIsOff uses for
		// off.
		CompanySettingServerActionManager.clearCache();
		switchSalesVat("");
	}

	/**
	 * Changes the setting on the database directly, not through the client, inside
	 * AccTestSupport.call.
	 */
	private static void switchSalesVat(final String flag) throws Exception {
		AccTestSupport.call(new AccTestSupport.Call() {
			public Object run() throws Exception {
				salesVat(flag);
				return null;
			}
		});
	}

	/** Sales VAT on ("YES", the tax posted to its tax account) or off (the tax left in the income credit). */
	private static void salesVat(String flag) throws Exception {
		// Reads the whole settings row and writes it back with only the sales VAT flag changed.
		CompanySettingsDao dao = new CompanySettingsDao(account);
		AccountingSettings settings = dao.getAccountingSettingsPo();
		settings.setSoVAT(flag);
		dao.updateAccountingSettings(settings);
	}

	@Test
	public void handInvoiceKeepsItsTypedDateForTheMonthCellAndTheTaxByZip() throws Exception {
		// typed on Add AR without SO/Shipper: the 15th of last month
		Calendar c = Calendar.getInstance();
		// The month is moved back before day 15 is set: from March 31 the add clamps to February's
		// last day, then the set gives February 15, a date that is always in the previous month.
		c.add(Calendar.MONTH, -1);
		c.set(Calendar.DAY_OF_MONTH, 15);
		Date typed = BB2Util.getDateWithMinTime(c.getTime());
		AccountsReceivableVO vo = invoice("CFXA1", "1", "70.00", null, null);
		vo.setDateInvoiced(typed);
		vo.setInvoicedDate(typed);
		manager.addARWithoutShipper(vo);

		// Customer Month Stat shows it in last month; its cell opens Search by Date over that month
		Map<String, String> more = new HashMap<String, String>();
		more.put("PRODUCTCODE", "");
		// The year-month key of the typed date, the key under which the month map holds the
		// invoice's amount.
		String month = YearMonthManager.getYearMonths(typed, typed).iterator().next();
		MonthSoOrArByCustomerResult row = manager.findMonthARByCustomer(typed, typed, "OPEN", "CFXA1", false, more, 0, 10)
				.iterator().next();
		// compareTo, not equals, because BigDecimal.equals also compares scale and 70.00 would not
		// equal 70.
		assertEquals(0, new BigDecimal("70").compareTo(row.getMonthAmountMap().get(month)));
		// The pane a month cell opens: Search by Date from that month's first to its last day,
		// which must find the one invoice.
		AbstractListUI cell = (AbstractListUI) new ARHomePageByDateSearchPane("CFXA1", YearMonthManager.getMonthFirstDate(month),
				YearMonthManager.getMonthEndDate(month), "OPEN", false, true, null, true, false, "").initSearchResultUI();
		assertEquals(1, cell.getTotalCount());

		// Search Tax By Zip over the typed day, its total tax shown as an amount
		ARHomePageZipCodeTaxSearchPane zip = new ARHomePageZipCodeTaxSearchPane();
		((AddressBrowserPickPane) zip.getInputComponent(1)).setText("CFXA1");
		((JDatePicker) zip.getInputComponent(4)).setSelectedDate(typed);
		((JDatePicker) zip.getInputComponent(5)).setSelectedDate(typed);
		// Inputs 1, 4 and 5 are the customer picker and the two date pickers; both dates are the
		// typed day, so only this invoice falls inside.
		AbstractListUI byZip = (AbstractListUI) zip.initSearchResultUI();
		assertEquals(1, byZip.getTotalCount());
		// The first row of the first page, the line for the customer's zip code.
		ARTaxForZipcodeListResult line = (ARTaxForZipcodeListResult) byZip.queryFromServer(0, 10).iterator().next();
		TTable table = byZip.getTable();
		TTableColumn column = table.getColumnByName(ConfigurationBuilder.getI18NValue("ListColumn:ARTaxForZipcodeListResult.totaltax"));
		// The column's own renderer, or the table's default one for Object when the column has
		// none, as the table itself would choose.
		TableCellRenderer renderer = column.getCellRenderer() == null ? table.getDefaultRenderer(Object.class) : column.getCellRenderer();
		// The total tax must come out formatted as a two-decimal amount, here zero.
		assertEquals("0.00", ((JLabel) renderer.getTableCellRendererComponent(table, line.getTotaltax(), false, false, 0,
				column.getModelIndex())).getText());
	}

	@Test
	public void itemRemovedInTheUpdateWindowLeavesTheInvoice() throws Exception {
		// Two untaxed items, 100.00 and 30.00, so the invoice starts at 130.00.
		String number = manager.addARWithoutShipper(invoice("CFXA2", "1", "100.00", "1", "30.00"));
		AccountsReceivableVO vo = manager.findARByPk(number);
		// UWARItemPane: item 002 removed, the rest written back
		Set<AccountsReceivableItemVO> kept = new HashSet<AccountsReceivableItemVO>();
		for (AccountsReceivableItemVO item : vo.getAccountsReceivableItems())
			if ("001".equals(item.getPk().getInvoiceItemNumber()))
				kept.add(item);
		// Only item 001 is kept, as the update window writes back what remains.
		vo.setAccountsReceivableItems(kept);
		manager.updateAR(vo);

		AccountsReceivableVO saved = manager.findARByPk(number);
		assertEquals(1, saved.getAccountsReceivableItems().size());
		// 130.00 less the removed 30.00; the amount due follows the grand total as nothing was
		// paid.
		assertEquals(0, new BigDecimal("100.00").compareTo(saved.getGrandTotal()));
		assertEquals(0, new BigDecimal("100.00").compareTo(saved.getAmountDue()));
	}

	@Test
	public void itemRemovedInTheUpdateWindowTakesItsTaxAlong() throws Exception {
		String number = taxedInvoice("CFXA3");
		AccountsReceivableVO vo = manager.findARByPk(number);
		// 125.00 × 8% = 10.00 plus 120.00 × 8% = 9.60.
		assertEquals(0, new BigDecimal("19.60").compareTo(vo.getTaxTotal()));
		// UWARItemPane: the 120.00 item removed
		UWARItemPane pane = new UWARItemPane(vo);
		HyperElementTable table = table(pane);
		// The row is found by list price through compareTo, so 120.00 matches 120 whatever the
		// scale.
		for (Object element : table.getDataBox().getAllElements())
			if (new BigDecimal("120").compareTo(((AccountsReceivableItemVO) ((Element) element).getUserObject()).getListPrice()) == 0)
				table.getDataBox().removeElement((Element) element);
		// Leaving the pane must accept the change and recompute the invoice's tax from the
		// remaining 125.00 item: 125.00 × 8% = 10.00.
		assertTrue(pane.beforeLeave());
		assertEquals(0, new BigDecimal("10.00").compareTo(vo.getTaxTotal()));
		manager.updateAR(vo);

		AccountsReceivableVO saved = manager.findARByPk(number);
		assertEquals(0, new BigDecimal("10.00").compareTo(saved.getTaxTotal()));
		// 125.00 plus its 10.00 tax.
		assertEquals(0, new BigDecimal("135.00").compareTo(saved.getGrandTotal()));
		// posted again: 10.00 to the 8% tax account
		assertEquals(0, new BigDecimal("10.00").compareTo(credits(number).get("2200")));
	}

	@Test
	public void taxStaysInTheIncomeCreditWhileSalesVatIsOff() throws Exception {
		// Empty, not "YES", counts as off; the finally restores "YES" whether or not the
		// assertions pass, since other tests rely on it.
		switchSalesVat("");
		try {
			String number = taxedInvoice("CFXA5");
			Map<String, BigDecimal> credits = credits(number);
			// 245.00 + 19.60 tax, all to the income account
			assertEquals(0, new BigDecimal("264.60").compareTo(credits.get(manager.findARByPk(number).getCreditAccount())));
			assertEquals(null, credits.get("2200"));
		} finally {
			switchSalesVat("YES");
		}
	}

	@Test
	public void payableTaxStaysInTheDebitWhilePurchaseVatIsOff() throws Exception {
		// AP > Add AP: 32.40 with tax rate 8 on a company that never set Purchase VAT
		AddPayableWithoutReceiverAgent agent = new AddPayableWithoutReceiverAgent();
		agent.setVendorId("V1");
		agent.setVendorInvoice("FXA-6");
		agent.setVendorAmount(new BigDecimal("32.40"));
		agent.setTaxRate(new BigDecimal("8"));
		agent.setDebitAccount("6000");
		// The payable number, kept final for the DAO call below.
		final String ap = manager.addPayableWithoutReceiver(agent);
		// its posting debits the whole 32.40 to 6000, none to a purchase tax account
		assertEquals("[6000 32.40]", AccTestSupport.call(new AccTestSupport.Call() {
			public Object run() throws Exception {
				AccountGLDao dao = new AccountGLDao(account);
				ArrayList<String> lines = new ArrayList<String>();
				// The debit lines of the payable's posting; setScale(2) turns 32.4 into 32.40 so
				// the text compares exactly.
				for (Object line : dao.getGeneralLedger(dao.getGeneralLedgerPOByAPWithOutGdGc(ap, "I").getTransactionNumber())
						.getAccountDebit())
					lines.add(((AccountDebit) line).getAccountNumber() + " " + ((AccountDebit) line).getDebit().setScale(2));
				// A list's text of exactly one element proves there is a single debit line.
				return lines.toString();
			}
		}));
	}

	@Test
	public void searchSalesTaxListsTodaysInvoiceWithItsTax() throws Exception {
		String number = taxedInvoice("CFXA4");
		// AR General tab > Search Sales Tax, its defaults
		AbstractListUI list = (AbstractListUI) new ARHomePageSearchSalesTaxByShippedDate().initSearchResultUI();
		BigDecimal tax = BigDecimal.ZERO;
		// Every row is fetched and this invoice's tax summed, as its rows can be several: 10.00 +
		// 9.60 = 19.60.
		for (Object row : list.queryFromServer(0, list.getTotalCount()))
			if (number.equals(((SalesTaxListResult) row).getInvoiceNumber()))
				tax = tax.add(((SalesTaxListResult) row).getTax());
		assertEquals(0, new BigDecimal("19.60").compareTo(tax));
	}

	@Test
	public void searchByDateTotalsOnlyThePartFromChosen() throws Exception {
		// a hand invoice of an inventory line of 100.00 and a tool room line of 40.00
		AccountsReceivableVO vo = invoice("CFXA6", "1", "100.00", "1", "40.00");
		// Item 002, the 40.00 line, is tool room; item 001, the 100.00 line, is inventory.
		for (AccountsReceivableItemVO item : vo.getAccountsReceivableItems())
			item.setPartFrom("002".equals(item.getPk().getInvoiceItemNumber()) ? Constant.PartFrom.ToolRoom
					: Constant.PartFrom.Inventory);
		manager.addARWithoutShipper(vo);
		// AR General tab > Search by Date of the customer today, Part From: Tool Room
		Date today = BB2Util.getDateWithMinTime(new Date());
		// Covers today only, with status "ALL".
		ARHomePageByDateSearchPane pane = new ARHomePageByDateSearchPane("CFXA6", today, today, "ALL", true, true, null,
				true, false, "");
		((PartFromComboBox) pane.getInputComponent(5)).setSelectedItem(Constant.PartFrom.ToolRoom);
		AbstractListUI list = (AbstractListUI) pane.initSearchResultUI();
		assertEquals(1, list.getTotalCount());
		AccountingTotalMoneyResult total = ((Collection<AccountingTotalMoneyResult>) list.getInfoPaneData()).iterator().next();
		// The footer's unit total counts only the tool room line: 40.00, not 140.00.
		assertEquals(0, new BigDecimal("40.00").compareTo(total.getUnitTotal()));
	}

	@Test
	public void scrappedAssetIsFoundAsScrapped() throws Exception {
		manager.addAsset("FXASCRAP", "EQ");
		AssetVO asset = manager.findAssetsList("FXASCRAP", null, null, null, null, null, null, null, "ALL", 0, 10).iterator()
				.next();
		// The scrap agent is left empty, with none of its fields set.
		manager.scrapAsset(asset, new ScrapAssetAgent());
		// Assets > multi-criteria search by status
		assertEquals(1, manager.getAssetsCount("FXASCRAP", null, null, null, null, null, null, null, "SCRAPPED"));
		// The status filter must tell the two apart: found as SCRAPPED, not as OPEN.
		assertEquals(0, manager.getAssetsCount("FXASCRAP", null, null, null, null, null, null, null, "OPEN"));
	}

	@Test
	public void searchAPByIDShowsWhatAPaymentPaid() throws Exception {
		// The vendor is added straight through the executer before any payable can name it.
		AccTestSupport.call(new AccTestSupport.Call() {
			public Object run() throws Exception {
				CustomerVendorAddressVO vo = new CustomerVendorAddressVO();
				vo.setId("VFXA3");
				vo.setName("Vendor VFXA3");
				vo.setCurrency("USD");
				return new AddAddressIdExecuter(vo, account, Constant.CVAddressType.VENDOR).execute();
			}
		});
		AddPayableWithoutReceiverAgent agent = new AddPayableWithoutReceiverAgent();
		agent.setVendorId("VFXA3");
		agent.setVendorInvoice("FXA-3");
		agent.setVendorAmount(new BigDecimal("225.00"));
		agent.setDebitAccount("6000");
		agent.setDescription("Parts");
		PaymentAgent payment = new PaymentAgent();
		payment.setArApNumber(manager.addPayableWithoutReceiver(agent));
		payment.setAccountNumber("1000");
		payment.setCheckNumber("301");
		payment.setTotalPaid(new BigDecimal("150.00"));
		payment.setCompanyUnitId("0");
		// 150.00 of the 225.00 payable is paid.
		manager.addAPPayment(payment);

		// Search AP By ID: the footer's Total Paid
		APHomepageSearchAPByIDPane pane = new APHomepageSearchAPByIDPane();
		((AddressBrowserPickPane) pane.getInputComponent(0)).setText("VFXA3");
		AbstractListUI ui = (AbstractListUI) pane.initSearchResultUI();
		JPanel footer = (JPanel) ui.getInfoPane();
		((ListUIInfoPane) footer).setData(ui.getInfoPaneData());
		String label = AccountingUtil.getString("APDetailUIGeneralPane.TotalPaid"), paid = null;
		// The value sits in a text field inside the panel right after the label that bears the
		// Total Paid text.
		for (int i = 0; i < footer.getComponentCount(); i++)
			if (footer.getComponent(i) instanceof JLabel && label.equals(((JLabel) footer.getComponent(i)).getText()))
				paid = ((JTextField) ((JPanel) footer.getComponent(i + 1)).getComponent(0)).getText();
		// Currency then amount, any count of trailing zeros; String.valueOf makes a missing field
		// fail the match instead of throwing.
		assertTrue(paid, String.valueOf(paid).matches("USD 150\\.0+"));
	}

	/**
	 * Without qty2 the invoice has only item 001; it is dated today unless the caller changes it.
	 */
	private static AccountsReceivableVO invoice(String customerId, String qty1, String price1, String qty2, String price2) {
		AccountsReceivableVO vo = new AccountsReceivableVO();
		vo.setCustomerId(customerId);
		vo.setBillTo(customerId);
		vo.setShipTo(customerId);
		vo.setDateInvoiced(BB2Util.getDateWithMinTime(new Date()));
		Set<AccountsReceivableItemVO> items = new HashSet<AccountsReceivableItemVO>();
		items.add(item("001", qty1, price1));
		if (qty2 != null)
			items.add(item("002", qty2, price2));
		vo.setAccountsReceivableItems(items);
		return vo;
	}

	private static AccountsReceivableItemVO item(String number, String qty, String price) {
		AccountsReceivableItemVO item = new AccountsReceivableItemVO();
		// No invoice number in the item key yet, only the item number.
		item.setPk(new AccountsReceivableItemPK(null, number));
		item.setPartNumber("NA");
		item.setDescription("Service " + number);
		// Ordered and shipped quantities are equal.
		item.setQtyOrdered(new BigDecimal(qty));
		item.setQtyShipped(new BigDecimal(qty));
		item.setListPrice(new BigDecimal(price));
		item.setUnit("EA");
		return item;
	}

	/**
	 * Add AR with SO Items: a bill-and-hold invoice of a sales order's items of 125.00 and 120.00,
	 * taxed at 8%.
	 */
	private static String taxedInvoice(String customerId) throws Exception {
		SalesOrderVO so = new SalesOrderVO();
		so.setCustomerId(customerId);
		for (String price : new String[] { "125.00", "120.00" }) {
			SalesOrderItemVO item = new SalesOrderItemVO();
			// The price text is given as the item's key; the numbers read back below come from the
			// order the server returns.
			item.setPk(new SalesOrderItemPK(null, price));
			item.setPartNumber("NA");
			item.setQuantityOrdered(BigDecimal.ONE);
			item.setPricePerUnit(new BigDecimal(price));
			item.setTaxRate(new BigDecimal("8"));
			so.getSalesOrderItems().add(item);
		}
		so = SalesServerActionManager.getInstance().addSalesOrder(so);
		ArrayList<ShipperItemPK> pks = new ArrayList<ShipperItemPK>();
		for (SalesOrderItemVO item : so.getSalesOrderItems())
			pks.add(new ShipperItemPK(so.getSalesOrderNumber(), item.getPk().getSalesOrderItemNumber()));
		MakeInvoiceAgent agent = new MakeInvoiceAgent();
		agent.setCustomId(customerId);
		agent.setDateInvoiced(new Date());
		agent.setFreight(BigDecimal.ZERO);
		// Subtotal, tax and freight are sent as zero; the 19.60 the tests expect comes from the
		// sales order items' 8% rates.
		agent.setSubTotal(BigDecimal.ZERO);
		agent.setTax(BigDecimal.ZERO);
		agent.setShipperItemPks(pks);
		return manager.makeBillAndHoldInvoiceWithSOItems(agent);
	}

	/** The credit lines of the invoice's posting, summed by account. */
	@SuppressWarnings("unchecked")
	private static Map<String, BigDecimal> credits(final String invoiceNumber) throws Exception {
		// Each credit line is added to its account's sum, so an account with two lines shows their
		// total and an account with none is missing from the map.
		return (Map<String, BigDecimal>) AccTestSupport.call(new AccTestSupport.Call() {
			public Object run() throws Exception {
				AccountGLDao dao = new AccountGLDao(account);
				GeneralLedger posting = dao.getGeneralLedger(
						dao.getGeneralLedgerPOWithOutGdGc(invoiceNumber, "O").getTransactionNumber());
				Map<String, BigDecimal> sums = new HashMap<String, BigDecimal>();
				for (Object line : posting.getAccountCredit()) {
					AccountCredit credit = (AccountCredit) line;
					BigDecimal sum = sums.get(credit.getAccountNumber());
					sums.put(credit.getAccountNumber(), sum == null ? credit.getCredit() : sum.add(credit.getCredit()));
				}
				return sums;
			}
		});
	}

	/**
	 * Depth-first search of the component tree; gives the first HyperElementTable found, or null
	 * when there is none.
	 */
	private static HyperElementTable table(Container container) {
		for (Component child : container.getComponents()) {
			HyperElementTable table = child instanceof HyperElementTable ? (HyperElementTable) child
					: child instanceof Container ? table((Container) child) : null;
			if (table != null)
				return table;
		}
		return null;
	}

	/**
	 * The customer's zip may be null; only a customer with a zip can match a ZipCodeTax row.
	 */
	private static void customer(String id, String zip) throws Exception {
		CustomerVendorAddressVO vo = new CustomerVendorAddressVO();
		vo.setId(id);
		vo.setName("Customer " + id);
		vo.setCurrency("USD");
		vo.setZip(zip);
		new AddAddressIdExecuter(vo, account, Constant.CVAddressType.CUSTOMER).execute();
	}
}
