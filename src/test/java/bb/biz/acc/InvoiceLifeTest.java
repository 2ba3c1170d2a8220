package bb.biz.acc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import bb.access.dao.AccountARDao;
import bb.biz.acc.executer.AddInvoiceWithoutShipperExecuter;
import bb.biz.acc.executer.ReceivePaymentExecuter;
import bb.biz.acc.executer.VoidARExecuter;
import bb.biz.acc.executer.VoidARPaymentExecuter;
import bb.common.AccountsReceivableItemVO;
import bb.common.AccountsReceivableVO;
import bb.common.PaymentAgent;
import bb.common2.BB2Account;

/**
 * An invoice made by hand is paid, the payment voided and the invoice voided; an invoice without
 * customer or without items is refused.
 */
public class InvoiceLifeTest {

	@Test
	public void invoicesReceivesAndVoids() throws Exception {
		final BB2Account account = AccTestSupport.account();
		final String invoice = (String) AccTestSupport.call(new AccTestSupport.Call() {
			public Object run() throws Exception {
				return new AddInvoiceWithoutShipperExecuter(invoice("c1", 2, "50.00"), account).execute();
			}
		});
		assertTrue(invoice.startsWith("I"));
		assertEquals(0, new BigDecimal("100.00").compareTo(new AccountARDao(account).getARPoByPk(invoice).getAmountDue()));

		final String payment = (String) AccTestSupport.call(new AccTestSupport.Call() {
			public Object run() throws Exception {
				PaymentAgent agent = new PaymentAgent();
				agent.setArApNumber(invoice);
				agent.setAccountNumber("1000");
				agent.setTotalPaid(new BigDecimal("100.00"));
				agent.setCompanyUnitId("0");
				return new ReceivePaymentExecuter(agent, account).execute();
			}
		});
		assertEquals(0, BigDecimal.ZERO.compareTo(new AccountARDao(account).getARPoByPk(invoice).getAmountDue()));

		AccTestSupport.call(new AccTestSupport.Call() {
			public Object run() throws Exception {
				return new VoidARPaymentExecuter(invoice, payment, account).execute();
			}
		});
		assertEquals(0, new BigDecimal("100.00").compareTo(new AccountARDao(account).getARPoByPk(invoice).getAmountDue()));

		AccTestSupport.call(new AccTestSupport.Call() {
			public Object run() throws Exception {
				return new VoidARExecuter(invoice, account).execute();
			}
		});
		assertEquals("CANCELLED", new AccountARDao(account).getARPoByPk(invoice).getStatus());
	}

	@Test
	public void refusesAnInvoiceWithoutCustomerOrItems() throws Exception {
		final BB2Account account = AccTestSupport.account();
		assertEquals("STRING_CAN_NOT_BE_EMPTY", AccTestSupport.refusal(new AccTestSupport.Call() {
			public Object run() throws Exception {
				return new AddInvoiceWithoutShipperExecuter(invoice("", 1, "10.00"), account).execute();
			}
		}));
		assertEquals("EMPTY_ITEM_COLLECTION", AccTestSupport.refusal(new AccTestSupport.Call() {
			public Object run() throws Exception {
				AccountsReceivableVO vo = invoice("C1", 1, "10.00");
				vo.getAccountsReceivableItems().clear();
				return new AddInvoiceWithoutShipperExecuter(vo, account).execute();
			}
		}));
	}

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
