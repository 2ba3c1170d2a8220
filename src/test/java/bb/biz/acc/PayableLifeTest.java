/*
 * Drives accounts payable through its executers, the accounting access bean and, in the last test,
 * the client's server managers and the AP update window, all against the account AccTestSupport
 * hands out. Each server step runs inside AccTestSupport.call as one unit of work, and each
 * refusal is compared by the reason string AccTestSupport.refusal returns. The helpers agent,
 * payment and addPayable build the usual payable and payment. assertBalanced reads back a
 * payable's ledger posting, and assertShown with find reads the figures off the Swing pane by
 * walking its component tree.
 */
package bb.biz.acc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Test;

import bb.access.bean.AccountingAccessBean;
import bb.access.dao.AccountAPDao;
import bb.access.dao.AccountGLDao;
import bb.access.dao.BaseDao;
import bb.access.po.AccountCredit;
import bb.access.po.AccountDebit;
import bb.access.po.GeneralLedger;
import bb.access.po.Receiver;
import bb.access.po.ReceiverItem;
import bb.biz.acc.executer.AddPayableRequestWithoutReceiverExecuter;
import bb.biz.acc.executer.AddPayableWithoutReceiverExecuter;
import bb.biz.acc.executer.MakePaymentExecuter;
import bb.biz.acc.executer.UpdateAPExecuter;
import bb.biz.acc.executer.VoidAPExecuter;
import bb.biz.acc.executer.VoidAPPaymentExecuter;
import bb.biz.acc.executer.VoidAPRExecuter;
import bb.biz.addr.executer.AddAddressIdExecuter;
import bb.common.AccountsPayableItemVO;
import bb.common.AccountingSettingsVO;
import bb.common.AccountsChartVO;
import bb.common.AccountsPayableVO;
import bb.common.AddPayableRequestWithoutReceiverAgent;
import bb.common.AddPayableWithoutReceiverAgent;
import bb.common.BB2Util;
import bb.common.Constant;
import bb.common.CurrencyVO;
import bb.common.CustomerStatementTotalResult;
import bb.common.CustomerVendorAddressVO;
import bb.common.MakeAccountPayableAgent;
import bb.common.PaymentAgent;
import bb.common.ReceiverItemPK;
import bb.common2.BB2Account;
import bb.gui.acc.AccountingUtil;
import bb.gui.acc.ap.APItemTable;
import bb.gui.acc.ap.UWAPItemPane;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.server.AddressServerActionManager;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.NumberTextField;
import bb.login.ClientTestServer;
import twaver.Element;

/**
 * A vendor invoice is booked as a payable, changed, paid in part (so it cannot be voided), the
 * payment voided and the payable voided; a payable of receiver items is posted to the company's
 * purchase debit account, also one of two receivers' items of one line number; a receiver's
 * discounted item is taxed on its discounted price; a payable request is added and voided; a payable without vendor, a
 * request of nothing and a payment of nothing are refused; a payable paid in part is aged as of a
 * date; the update window's items step shows a taxed payable's totals as the payable holds them.
 */
public class PayableLifeTest {

	static { System.setProperty("java.awt.headless", "true"); }

	/**
	 * The steps must run in this order: the void is refused while a payment stands, and succeeds
	 * only after that payment is voided.
	 */
	@Test
	public void booksChangesPaysAndVoidsAPayable() throws Exception {
		final BB2Account account = AccTestSupport.account();
		// Books a 100.00 invoice from vendor V1 on debit account 6000 through the addPayable
		// helper.
		final String ap = addPayable(account, "INV-1", new BigDecimal("100.00"));
		assertTrue(ap.startsWith("AP"));
		assertBalanced(account, ap, new BigDecimal("100.00"));

		AccTestSupport.call(new AccTestSupport.Call() {
			public Object run() throws Exception {
				// The payable is loaded as a value object, its one item's cost is changed, and the
				// whole object goes back through UpdateAPExecuter, so the update re-derives the
				// total from the item.
				AccountsPayableVO vo = new AccountAPDao(account).findAPByPk(ap);
				AccountsPayableItemVO item = vo.getAccountsPayableItems().iterator().next();
				item.setCost(new BigDecimal("120.00"));
				return new UpdateAPExecuter(vo, account).execute();
			}
		});
		// BigDecimal is compared with compareTo rather than equals, because equals also compares
		// scale: 120.00 and 120.000 would differ.
		assertEquals(0, new BigDecimal("120.00").compareTo(new AccountAPDao(account).getAPPoByPk(ap).getApTotal()));
		// The posting must follow the update, so the ledger now debits and credits 120.00 rather
		// than the first 100.00.
		assertBalanced(account, ap, new BigDecimal("120.00"));

		final String payment = (String) AccTestSupport.call(new AccTestSupport.Call() {
			public Object run() throws Exception {
				return new MakePaymentExecuter(payment(ap, new BigDecimal("20.00")), account).execute();
			}
		});
		// Paying 20.00 of the 120.00 leaves 120.00 - 20.00 = 100.00 due.
		assertEquals(0, new BigDecimal("100.00").compareTo(new AccountAPDao(account).getAPPoByPk(ap).getDue()));
		assertEquals("CAN_NOT_CANCEL_AP_WITH_PAYMENT", AccTestSupport.refusal(new AccTestSupport.Call() {
			public Object run() throws Exception {
				return new VoidAPExecuter(ap, account).execute();
			}
		}));

		// The payment's number returned above is needed here to void that one payment of the
		// payable.
		AccTestSupport.call(new AccTestSupport.Call() {
			public Object run() throws Exception {
				return new VoidAPPaymentExecuter(ap, payment, account).execute();
			}
		});
		// With its only payment voided, the payable can now be voided and its status becomes
		// CANCELLED.
		AccTestSupport.call(new AccTestSupport.Call() {
			public Object run() throws Exception {
				return new VoidAPExecuter(ap, account).execute();
			}
		});
		assertEquals("CANCELLED", new AccountAPDao(account).getAPPoByPk(ap).getStatus());
	}

	@Test
	public void makesAPayableOfReceiverItemsOnThePurchaseDebitAccount() throws Exception {
		final BB2Account account = AccTestSupport.account();
		final String ap = (String) AccTestSupport.call(new AccTestSupport.Call() {
			public Object run() throws Exception {
				Receiver receiver = new Receiver();
				receiver.setReceiverNumber("R-AP1");
				receiver.setVendorId("V1");
				receiver.setCurrency("USD");
				receiver.setStatus("RECEIVED");
				MakeAccountPayableAgent agent = new MakeAccountPayableAgent();
				agent.setVendorId("V1");
				agent.setVendorInvoiceNumber("RINV-1");
				agent.setTerms("NET30");
				// The list starts empty and is filled with the key of each item as it is made, so
				// the agent names exactly the items stored on the receiver.
				agent.setReceiverItems(new ArrayList<ReceiverItemPK>());
				for (String number : new String[] { "001", "002" }) {
					ReceiverItem item = new ReceiverItem();
					item.setPk(new ReceiverItemPK("R-AP1", number));
					item.setPartNumber("P1");
					item.setQuantityReceived(new BigDecimal("5"));
					item.setCostPerUnit(new BigDecimal("10"));
					item.setStatus("RECEIVED");
					receiver.getReceiverItem().add(item);
					agent.getReceiverItems().add(item.getPk());
				}
				// The receiver and its items are stored before the payable is made from their
				// keys.
				new BaseDao(account).add(receiver, "R-AP1");
				return new AccountingAccessBean(account).addPayableWithReceiverItems(agent);
			}
		});
		// The agent names no debit account, yet the payable is expected to carry 6000.
		assertEquals("6000", new AccountAPDao(account).getAPPoByPk(ap).getDebitAccount());
		assertBalanced(account, ap, new BigDecimal("100.00"));
	}

	@Test
	public void makesAPayableOfTwoReceiversWithTheSameItemNumber() throws Exception {
		final BB2Account account = AccTestSupport.account();
		final String ap = (String) AccTestSupport.call(new AccTestSupport.Call() {
			public Object run() throws Exception {
				MakeAccountPayableAgent agent = new MakeAccountPayableAgent();
				agent.setVendorId("V1");
				agent.setVendorInvoiceNumber("RINV-2");
				agent.setTerms("NET30");
				agent.setReceiverItems(new ArrayList<ReceiverItemPK>());
				for (String number : new String[] { "R-AP2", "R-AP3" }) {
					Receiver receiver = new Receiver();
					receiver.setReceiverNumber(number);
					receiver.setVendorId("V1");
					receiver.setCurrency("USD");
					receiver.setStatus("RECEIVED");
					ReceiverItem item = new ReceiverItem();
					item.setPk(new ReceiverItemPK(number, "001"));
					item.setPartNumber("P1");
					item.setQuantityReceived(new BigDecimal("3"));
					item.setCostPerUnit(new BigDecimal("10"));
					item.setStatus("RECEIVED");
					receiver.getReceiverItem().add(item);
					agent.getReceiverItems().add(item.getPk());
					// Each receiver is stored inside the loop, before the next one is built.
					new BaseDao(account).add(receiver, number);
				}
				return new AccountingAccessBean(account).addPayableWithReceiverItems(agent);
			}
		});
		assertEquals(2, new AccountAPDao(account).findAPByPk(ap).getAccountsPayableItems().size());
		assertBalanced(account, ap, new BigDecimal("60.00"));
	}

	@Test
	public void taxesAPayableOfAReceiverOnTheDiscountedPrice() throws Exception {
		final BB2Account account = AccTestSupport.account();
		final String ap = (String) AccTestSupport.call(new AccTestSupport.Call() {
			public Object run() throws Exception {
				Receiver receiver = new Receiver();
				receiver.setReceiverNumber("R-AP4");
				receiver.setVendorId("V1");
				receiver.setCurrency("USD");
				receiver.setStatus("RECEIVED");
				ReceiverItem item = new ReceiverItem();
				item.setPk(new ReceiverItemPK("R-AP4", "001"));
				item.setPartNumber("NA");
				item.setQuantityReceived(new BigDecimal("10"));
				item.setCostPerUnit(new BigDecimal("10"));
				item.setDiscount(new BigDecimal("5"));
				item.setTaxRate(new BigDecimal("10"));
				item.setStatus("RECEIVED");
				receiver.getReceiverItem().add(item);
				new BaseDao(account).add(receiver, "R-AP4");
				// as the receiver's Make Payable window sends it: 100.00 less 5% is 95.00, tax 9.50
				MakeAccountPayableAgent agent = new MakeAccountPayableAgent();
				agent.setReceiverNumber("R-AP4");
				// The agent carries the figures the window has already worked out, so the test
				// checks that the stored item tax keeps the 9.50 computed on the discounted
				// subtotal.
				agent.setLastChangeTimes(0);
				agent.setVendorId("V1");
				agent.setVendorInvoiceNumber("RINV-4");
				agent.setVendorInvoiceDate(new Date());
				agent.setTerms("NET30");
				agent.setCurrency("USD");
				agent.setDebitAccount("6000");
				agent.setSubTotal(new BigDecimal("95.00"));
				agent.setTax(new BigDecimal("9.50"));
				agent.setFreight(BigDecimal.ZERO);
				agent.setPayThisTotal(new BigDecimal("104.50"));
				// This is the single-receiver entry point, addPayableWithReceiver, unlike the
				// item-key entry point used in the tests above.
				return new AccountingAccessBean(account).addPayableWithReceiver(agent);
			}
		});
		BigDecimal tax = (BigDecimal) AccTestSupport.call(new AccTestSupport.Call() {
			public Object run() throws Exception {
				// Reads the tax off the payable's first and only item.
				return new AccountAPDao(account).getAPPoByPk(ap).getAccountsPayableItems().iterator().next().getApTax();
			}
		});
		assertEquals(0, new BigDecimal("9.50").compareTo(tax));
	}

	@Test
	public void addsAndVoidsAPayableRequest() throws Exception {
		final BB2Account account = AccTestSupport.account();
		final String apr = (String) AccTestSupport.call(new AccTestSupport.Call() {
			public Object run() throws Exception {
				AddPayableRequestWithoutReceiverAgent agent = new AddPayableRequestWithoutReceiverAgent();
				// No account number is given for the request, yet its item is expected on account
				// 6000 below.
				agent.setVendorId("v1");
				agent.setVendorInvoice("REQ-1");
				agent.setVendorAmount(new BigDecimal("55.00"));
				agent.setDescription("Office supplies");
				return new AddPayableRequestWithoutReceiverExecuter(agent, account).execute();
			}
		});
		// Requests are numbered with the prefix APR, payables with AP.
		assertTrue(apr.startsWith("APR"));
		assertEquals("6000", new AccountAPDao(account).findAPRByPk(apr).getAccountsPayableRequestItems().iterator().next()
				.getAccountNumber());
		AccTestSupport.call(new AccTestSupport.Call() {
			public Object run() throws Exception {
				return new VoidAPRExecuter(apr, account).execute();
			}
		});
		assertEquals("CANCELLED", new AccountAPDao(account).getAPRPoByPk(apr).getStatus());
	}

	@Test
	public void refusesAPayableWithoutVendorAndAmountsOfNothing() throws Exception {
		final BB2Account account = AccTestSupport.account();
		// An empty vendor id is refused before anything is stored.
		assertEquals("STRING_CAN_NOT_BE_EMPTY", AccTestSupport.refusal(new AccTestSupport.Call() {
			public Object run() throws Exception {
				AddPayableWithoutReceiverAgent agent = agent("", "INV-X", new BigDecimal("10.00"));
				return new AddPayableWithoutReceiverExecuter(agent, account).execute();
			}
		}));
		// A payable request of zero amount is refused with its own reason.
		assertEquals("AMOUNT_CAN_NOT_BE_ZERO", AccTestSupport.refusal(new AccTestSupport.Call() {
			public Object run() throws Exception {
				AddPayableRequestWithoutReceiverAgent agent = new AddPayableRequestWithoutReceiverAgent();
				agent.setVendorId("V1");
				agent.setVendorAmount(BigDecimal.ZERO);
				return new AddPayableRequestWithoutReceiverExecuter(agent, account).execute();
			}
		}));
		// An actual payable is booked first, so the payment below names an existing one and
		// differs from a normal payment only in its zero amount.
		final String ap = addPayable(account, "INV-2", new BigDecimal("30.00"));
		assertEquals("EMPTY_GL_OR_ZERO_GL_ITEM", AccTestSupport.refusal(new AccTestSupport.Call() {
			public Object run() throws Exception {
				return new MakePaymentExecuter(payment(ap, BigDecimal.ZERO), account).execute();
			}
		}));
	}

	@Test
	public void agesAPartlyPaidPayableAsOfADate() throws Exception {
		final BB2Account account = AccTestSupport.account();
		final String ap = (String) AccTestSupport.call(new AccTestSupport.Call() {
			public Object run() throws Exception {
				CustomerVendorAddressVO vendor = new CustomerVendorAddressVO();
				vendor.setId("V100");
				vendor.setName("Vendor 100");
				vendor.setCurrency("USD");
				// Vendor V100 is stored as a vendor address, so the aging query for V100 has a
				// vendor to report.
				new AddAddressIdExecuter(vendor, account, Constant.CVAddressType.VENDOR).execute();
				return new AddPayableWithoutReceiverExecuter(agent("V100", "AGE-1", new BigDecimal("225.00")), account).execute();
			}
		});
		AccTestSupport.call(new AccTestSupport.Call() {
			public Object run() throws Exception {
				return new MakePaymentExecuter(payment(ap, new BigDecimal("150.00")), account).execute();
			}
		});
		// AP Aging with Use As Of today: the list counts its rows, then reads them
		final String[] vendors = { "V100" };
		// The as-of date is today at its earliest time, as BB2Util gives it.
		final Date today = BB2Util.getDateWithMinTime(new Date());
		CustomerStatementTotalResult row = (CustomerStatementTotalResult) AccTestSupport.call(new AccTestSupport.Call() {
			public Object run() throws Exception {
				AccountingAccessBean bean = new AccountingAccessBean(account);
				// The count must be 1, because only the one vendor is asked for, and the row is
				// then read from the first on.
				assertEquals(1, bean.getAgingApsCount(vendors, null, true, today));
				return bean.findAgingAps(vendors, null, true, today, 0, 10).iterator().next();
			}
		});
		// The balance is 225.00 - 150.00 = 75.00, and the current column holds the same 75.00.
		assertEquals(0, new BigDecimal("75.00").compareTo(row.getTotalBalance()));
		assertEquals(0, new BigDecimal("75.00").compareTo(row.getCurrent()));
	}

	/**
	 * AP > Update of a payable of 32.40 at tax 8, through the client: the items step shows the item's
	 * net, the subtotal, the tax and the total as the payable holds them (30.00, 30.00, 2.40, 32.40),
	 * and 40.00, 40.00, 3.20, 43.20 once the cost is 40; Finish saves a payable of 43.20.
	 */
	@Test
	public void updateWindowShowsTheTaxedPayablesTotals() throws Exception {
		// Logs into the client test server under its own company, so the server managers below act
		// on that company.
		assertTrue(ClientTestServer.login("bbapupdatetest"));
		// Clears the cached company settings before and after, so settings cached by an earlier
		// login do not leak in and this test's settings do not leak out.
		CompanySettingServerActionManager.clearCache();
		CurrencyVO usd = new CurrencyVO();
		usd.setCurrency("USD");
		usd.setSymbol("USD");
		usd.setExchange(BigDecimal.ONE);
		CompanySettingServerActionManager.getInstance().addCurrency(usd);
		// Adds account 1400 (type EX, debit) for the item and 2000 (type LC, credit) for the
		// payable.
		for (String[] a : new String[][] { { "1400", "EX", "D" }, { "2000", "LC", "C" } }) {
			AccountsChartVO chart = new AccountsChartVO();
			chart.setAccountNumber(a[0]);
			chart.setAccountType(a[1]);
			chart.setDebitOrCredit(a[2]);
			chart.setDescription(a[0]);
			AccountingServerActionManager.getInstance().addAccountsChart(chart);
		}
		AccountingSettingsVO settings = CompanySettingServerActionManager.getInstance().getAccountingSettings();
		// Sets the payable account in the accounting settings to 2000.
		settings.setGaAp("2000");
		CompanySettingServerActionManager.getInstance().updateAccoutingSettings(settings);
		CustomerVendorAddressVO vendor = new CustomerVendorAddressVO();
		vendor.setId("VEND1");
		vendor.setName("VEND1");
		vendor.setCurrency("USD");
		AddressServerActionManager.getInstance().addCustomerVendorAddress(vendor);
		AddPayableWithoutReceiverAgent agent = agent("VEND1", "UPD-1", new BigDecimal("32.40"));
		agent.setDebitAccount("1400");
		agent.setTaxRate(new BigDecimal("8"));
		// A total of 32.40 at tax rate 8 is split into 30.00 net and 2.40 tax, since 30.00 × 1.08
		// = 32.40.
		String ap = AccountingServerActionManager.getInstance().addPayableWithoutReceiver(agent);

		final AccountsPayableVO vo = AccountingServerActionManager.getInstance().findAPByPk(ap);
		final UWAPItemPane[] pane = new UWAPItemPane[1];
		// The pane is built on the event dispatch thread, and the test waits until it exists
		// before reading it.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				pane[0] = new UWAPItemPane(vo);
			}
		});
		assertShown(pane[0], "30.00", "30.00", "2.40", "32.40");
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// Sets the cost on the table row's client property rather than on the item, then
				// leaving the step must succeed and recompute: 40 × 0.08 = 3.20, 40 + 3.20 =
				// 43.20.
				Element row = (Element) find(pane[0], APItemTable.class).getDataBox().getAllElements().get(0);
				row.putClientProperty("bb2.cost", new BigDecimal("40"));
				assertTrue(pane[0].beforeLeave());
			}
		});
		assertShown(pane[0], "40.00", "40.00", "3.20", "43.20");
		// Saves the same value object the pane was built from, so the saved total of 43.20 shows
		// that the pane wrote its recomputed figures back into it.
		AccountingServerActionManager.getInstance().updateAP(vo);
		assertEquals(0, new BigDecimal("43.20").compareTo(AccountingServerActionManager.getInstance().findAPByPk(ap).getApTotal()));
		CompanySettingServerActionManager.clearCache();
	}

	/** The item's Ext Price, then Sub Total, Tax and AP Grand Total as the items step shows them. */
	private static void assertShown(UWAPItemPane pane, String extPrice, String subTotal, String tax, String total) {
		APItemTable table = find(pane, APItemTable.class);
		// setScale(2) without a rounding mode throws if the value has more than two decimal
		// places, so an unrounded amount fails the test instead of being rounded to match.
		assertEquals(extPrice, ((AccountsPayableItemVO) table.getAllObject().iterator().next()).getApNet().setScale(2).toPlainString());
		String[] keys = { "UWAPItemPane.SubTotal", "UWAPItemPane.Tax", "UWAPItemPane.APGrandTotal" };
		String[] amounts = { subTotal, tax, total };
		for (int i = 0; i < keys.length; i++) {
			// Each amount is found through its label, looked up by the localised caption text, and
			// the field is taken as the second component of the label's parent.
			JLabel label = find(pane, JLabel.class, AccountingUtil.getString(keys[i]));
			BigDecimal shown = ((NumberTextField) label.getParent().getComponent(1)).getTextNumberZero();
			assertEquals(keys[i], amounts[i], shown.setScale(2).toPlainString());
		}
	}

	/**
	 * Searches the whole tree without a text filter and returns the first component of the type.
	 */
	private static <T> T find(Container container, Class<T> type) {
		return find(container, type, null);
	}

	/** The first component of the class (a label of the text, when given) in the container. */
	private static <T> T find(Container container, Class<T> type, String text) {
		// Depth-first search: a component is matched before its own children are searched, and
		// null is returned when nothing in the tree matches.
		for (Component c : container.getComponents()) {
			// The text is compared through a JLabel cast, so a text is passed only when searching
			// for labels.
			if (type.isInstance(c) && (text == null || text.equals(((JLabel) c).getText())))
				return type.cast(c);
			if (c instanceof Container) {
				T found = find((Container) c, type, text);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/**
	 * Every payable built here goes on debit account 6000, and the caller supplies the vendor,
	 * invoice and amount.
	 */
	private static AddPayableWithoutReceiverAgent agent(String vendorId, String invoice, BigDecimal amount) {
		AddPayableWithoutReceiverAgent agent = new AddPayableWithoutReceiverAgent();
		agent.setVendorId(vendorId);
		agent.setVendorInvoice(invoice);
		agent.setVendorAmount(amount);
		agent.setDebitAccount("6000");
		agent.setDescription("Services");
		return agent;
	}

	/**
	 * Books a payable for vendor V1 in its own unit of work and returns the AP number.
	 */
	private static String addPayable(final BB2Account account, final String invoice, final BigDecimal amount)
			throws Exception {
		return (String) AccTestSupport.call(new AccTestSupport.Call() {
			public Object run() throws Exception {
				return new AddPayableWithoutReceiverExecuter(agent("V1", invoice, amount), account).execute();
			}
		});
	}

	/**
	 * Pays from account 1000 by check 101 for company unit 0.
	 */
	private static PaymentAgent payment(String ap, BigDecimal amount) {
		PaymentAgent agent = new PaymentAgent();
		agent.setArApNumber(ap);
		agent.setAccountNumber("1000");
		agent.setCheckNumber("101");
		agent.setTotalPaid(amount);
		agent.setCompanyUnitId("0");
		return agent;
	}

	/** The payable's posting debits and credits the total, the payable account taking the credit. */
	private static void assertBalanced(final BB2Account account, final String ap, final BigDecimal total) throws Exception {
		AccTestSupport.call(new AccTestSupport.Call() {
			public Object run() throws Exception {
				// Finds the payable's ledger entry for the kind I. It must exist, and it is then
				// reread by transaction number to get its debit and credit lines.
				GeneralLedger gl = new AccountGLDao(account).getGeneralLedgerPOByAPWithOutGdGc(ap, "I");
				assertNotNull(gl);
				gl = new AccountGLDao(account).getGeneralLedger(gl.getTransactionNumber());
				BigDecimal debit = BigDecimal.ZERO;
				BigDecimal credit = BigDecimal.ZERO;
				// Sums every debit line, whatever the accounts.
				for (Iterator it = gl.getAccountDebit().iterator(); it.hasNext();) {
					debit = debit.add(((AccountDebit) it.next()).getDebit());
				}
				for (Iterator it = gl.getAccountCredit().iterator(); it.hasNext();) {
					AccountCredit line = (AccountCredit) it.next();
					// Every credit line must be on account 2100, so the whole credit goes to that
					// account.
					assertEquals("2100", line.getAccountNumber());
					credit = credit.add(line.getCredit());
				}
				// Both sums must equal the payable's total, so the posting balances.
				assertEquals(0, total.compareTo(debit));
				assertEquals(0, total.compareTo(credit));
				return null;
			}
		});
	}
}
