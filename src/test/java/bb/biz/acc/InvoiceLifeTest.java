/*
 * Each test takes the test account from AccTestSupport.account(), runs the receivable executers
 * inside AccTestSupport.call, and then reads the results back with AccountARDao or
 * AccountingAccessBean. One invoice is followed through payment, the payment's void and its own
 * void, with its amount due checked after each step. Two refusals are checked by the reason name
 * that AccTestSupport.refusal returns. Three invoices for two new customers are summed per
 * customer by All Statements. The invoice helper builds a one-item invoice, so each invoice's
 * total is its quantity times its price.
 */
package bb.biz.acc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

import bb.access.bean.AccountingAccessBean;
import bb.access.dao.AccountARDao;
import bb.biz.addr.executer.AddAddressIdExecuter;
import bb.biz.acc.executer.AddInvoiceWithoutShipperExecuter;
import bb.biz.acc.executer.ReceivePaymentExecuter;
import bb.biz.acc.executer.VoidARExecuter;
import bb.biz.acc.executer.VoidARPaymentExecuter;
import bb.common.AccountsReceivableItemVO;
import bb.common.AccountsReceivableVO;
import bb.common.AllStatementsListResult;
import bb.common.BB2Util;
import bb.common.Constant;
import bb.common.CustomerStatementResult;
import bb.common.CustomerVendorAddressVO;
import bb.common.PaymentAgent;
import bb.common2.BB2Account;

/**
 * An invoice made by hand is paid, the payment voided and the invoice voided; an invoice without
 * customer or without items is refused; All Statements gives each customer's open invoices.
 */
public class InvoiceLifeTest {

	@Test
	public void invoicesReceivesAndVoids() throws Exception {
		final BB2Account account = AccTestSupport.account();
		final String invoice = (String) AccTestSupport.call(new AccTestSupport.Call() {
			public Object run() throws Exception {
				// invoice("c1", 2, "50.00") gives one item of 2 at 50.00, so the amount due
				// checked below is 2 × 50.00 = 100.00.
				return new AddInvoiceWithoutShipperExecuter(invoice("c1", 2, "50.00"), account).execute();
			}
		});
		// The executer returns the new invoice's number, and only its leading "I" is checked.
		assertTrue(invoice.startsWith("I"));
		assertEquals(0, new BigDecimal("100.00").compareTo(new AccountARDao(account).getARPoByPk(invoice).getAmountDue()));

		final String payment = (String) AccTestSupport.call(new AccTestSupport.Call() {
			public Object run() throws Exception {
				PaymentAgent agent = new PaymentAgent();
				agent.setArApNumber(invoice);
				agent.setAccountNumber("1000");
				// Paying the whole 100.00 should bring the amount due to zero, which is checked
				// once the call returns.
				agent.setTotalPaid(new BigDecimal("100.00"));
				agent.setCompanyUnitId("0");
				return new ReceivePaymentExecuter(agent, account).execute();
			}
		});
		// compareTo is used instead of equals so that a zero stored with a different scale, such
		// as 0.00, still matches.
		assertEquals(0, BigDecimal.ZERO.compareTo(new AccountARDao(account).getARPoByPk(invoice).getAmountDue()));
		// the statement up to today lists today's payment with the invoice it paid
		final Date today = BB2Util.getDateWithMinTime(new Date());
		CustomerStatementResult statement = (CustomerStatementResult) AccTestSupport.call(new AccTestSupport.Call() {
			public Object run() throws Exception {
				return new AccountARDao(account).getCustomerStatementByDate("c1", today, today, null);
			}
		});
		// The statement's first payment must list, as its first paid invoice, the invoice made
		// above.
		assertEquals(invoice, statement.getPaymentInvoices().get(0).getPaymentInvoices().get(0).getInvoiceNumber());

		AccTestSupport.call(new AccTestSupport.Call() {
			public Object run() throws Exception {
				// Voiding the payment should put the full 100.00 back into the amount due.
				return new VoidARPaymentExecuter(invoice, payment, account).execute();
			}
		});
		assertEquals(0, new BigDecimal("100.00").compareTo(new AccountARDao(account).getARPoByPk(invoice).getAmountDue()));

		AccTestSupport.call(new AccTestSupport.Call() {
			public Object run() throws Exception {
				// Once its payment is voided, the invoice itself is voided, and its status is then
				// read back as CANCELLED.
				return new VoidARExecuter(invoice, account).execute();
			}
		});
		assertEquals("CANCELLED", new AccountARDao(account).getARPoByPk(invoice).getStatus());
	}

	@Test
	public void refusesAnInvoiceWithoutCustomerOrItems() throws Exception {
		final BB2Account account = AccTestSupport.account();
		// An empty customer id is refused with STRING_CAN_NOT_BE_EMPTY.
		assertEquals("STRING_CAN_NOT_BE_EMPTY", AccTestSupport.refusal(new AccTestSupport.Call() {
			public Object run() throws Exception {
				return new AddInvoiceWithoutShipperExecuter(invoice("", 1, "10.00"), account).execute();
			}
		}));
		assertEquals("EMPTY_ITEM_COLLECTION", AccTestSupport.refusal(new AccTestSupport.Call() {
			public Object run() throws Exception {
				AccountsReceivableVO vo = invoice("C1", 1, "10.00");
				// The helper's single item is removed from the invoice's item set, so the refusal
				// expected is EMPTY_ITEM_COLLECTION.
				vo.getAccountsReceivableItems().clear();
				return new AddInvoiceWithoutShipperExecuter(vo, account).execute();
			}
		}));
	}

	@Test
	public void allStatementsTotalEachCustomersOpenInvoices() throws Exception {
		final BB2Account account = AccTestSupport.account();
		AccTestSupport.call(new AccTestSupport.Call() {
			public Object run() throws Exception {
				for (String id : new String[] { "ST1", "ST2" }) {
					CustomerVendorAddressVO customer = new CustomerVendorAddressVO();
					customer.setId(id);
					customer.setName("Statement " + id);
					customer.setEmail(id.toLowerCase() + "@example.com");
					new AddAddressIdExecuter(customer, account, Constant.CVAddressType.CUSTOMER).execute();
				}
				new AddInvoiceWithoutShipperExecuter(invoice("ST1", 1, "250.00"), account).execute();
				new AddInvoiceWithoutShipperExecuter(invoice("ST2", 1, "100.00"), account).execute();
				// ST2 has two open invoices, 100.00 and 3 × 13.50 = 40.50, so its balance is
				// 140.50, while ST1's single invoice makes 250.00.
				return new AddInvoiceWithoutShipperExecuter(invoice("ST2", 3, "13.50"), account).execute();
			}
		});
		final AccountingAccessBean bean = new AccountingAccessBean(account);
		Collection<AllStatementsListResult> all = (Collection<AllStatementsListResult>) AccTestSupport
				.call(new AccTestSupport.Call() {
					public Object run() throws Exception {
						return bean.findAllStatements();
					}
				});
		// Rows are keyed by customer id, and if an id came twice only its last row would be kept.
		Map<String, AllStatementsListResult> rows = new HashMap<String, AllStatementsListResult>();
		for (AllStatementsListResult row : all)
			rows.put(row.getCustomerId(), row);
		assertEquals("st2@example.com", rows.get("ST2").getEmail());
		assertEquals("USD", rows.get("ST2").getArCurrency());
		assertEquals(0, new BigDecimal("250.00").compareTo(rows.get("ST1").getArBalenceDue()));
		assertEquals(0, new BigDecimal("140.50").compareTo(rows.get("ST2").getArBalenceDue()));
	}

	/**
	 * Builds one item of the given quantity and price, with no item key, bill-to or ship-to set.
	 */
	private static AccountsReceivableVO invoice(String customerId, int quantity, String price) {
		AccountsReceivableVO vo = new AccountsReceivableVO();
		vo.setCustomerId(customerId);
		AccountsReceivableItemVO item = new AccountsReceivableItemVO();
		item.setPartNumber("NA");
		item.setDescription("Consulting");
		item.setQtyOrdered(new BigDecimal(quantity));
		item.setQtyShipped(new BigDecimal(quantity));
		item.setListPrice(new BigDecimal(price));
		Set<AccountsReceivableItemVO> items = new HashSet<AccountsReceivableItemVO>();
		items.add(item);
		vo.setAccountsReceivableItems(items);
		return vo;
	}
}
