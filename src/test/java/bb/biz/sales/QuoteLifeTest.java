/*
 * Takes a quote through its states with each step in its own SalesTestSupport call: add, add
 * lines, a refused copy, review, a refused second review, copy to an order, then a refused cancel.
 * Refused steps run through refusal, whose unit of work is rolled back on the BizException, so
 * they leave the quote unchanged. The order is then checked against the quote and its print rows.
 */
package bb.biz.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Set;

import org.junit.Test;

import bb.access.dao.QuoteDao;
import bb.access.dao.SalesOrderDao;
import bb.biz.sales.executer.AddQuoteExecuter;
import bb.biz.sales.executer.CancelQuoteExecuter;
import bb.biz.sales.executer.CopyQuoteToSalesOrderExecuter;
import bb.biz.sales.executer.ReviewQuoteExecuter;
import bb.biz.sales.executer.UpdateQuoteExecuter;
import bb.common.QuoteItemPK;
import bb.common.QuoteItemVO;
import bb.common.QuoteVO;
import bb.common.SalesOrderItemResult;
import bb.common.SalesOrderItemVO;
import bb.common.SalesOrderVO;
import bb.common2.BB2Account;

/**
 * A quote for customer C1 gets two lines, is reviewed and copied to a sales order, which closes it
 * and gets both lines, each printed once; a closed quote cannot be cancelled, and an unreviewed one cannot be copied or reviewed twice.
 */
public class QuoteLifeTest {

	@Test
	public void addsUpdatesReviewsAndCopiesAQuote() throws Exception {
		final BB2Account account = SalesTestSupport.account();
		final String qt = ((QuoteVO) SalesTestSupport.call(new SalesTestSupport.Call() {
			public Object run() throws Exception {
				QuoteVO vo = new QuoteVO();
				vo.setCustomerId("C1");
				return new AddQuoteExecuter(vo, account).execute();
			}
		})).getQuoteNumber();
		assertTrue(qt.startsWith("QT"));

		QuoteVO updated = (QuoteVO) SalesTestSupport.call(new SalesTestSupport.Call() {
			public Object run() throws Exception {
				QuoteVO vo = new QuoteDao(account).getQuoteById(qt);
				// The item keys are set by hand to 001 and 002; the print check below compares
				// item keys with row keys as text.
				for (String number : new String[] { "001", "002" }) {
					QuoteItemVO item = new QuoteItemVO();
					item.setPk(new QuoteItemPK());
					item.getPk().setQuoteNumber(qt);
					item.getPk().setQuoteItemNumber(number);
					item.setPartNumber("NA");
					item.setQuoteQuantity(new BigDecimal("3"));
					item.setPricePerUnit(new BigDecimal("7.5"));
					vo.getQuoteItems().add(item);
				}
				return new UpdateQuoteExecuter(vo, account).execute();
			}
		});
		assertEquals(2, updated.getQuoteItems().size());
		// Each line is 3 x 7.5 = 22.5, so 45 in all; compareTo ignores scale, so a stored 45.00
		// still passes.
		assertEquals(0, new BigDecimal("45").compareTo(updated.getGrantTotal()));

		// The same true flag is passed as in the real copy below, so only the missing review
		// differs.
		assertEquals("QUOTE_NOT_REVIEWED", SalesTestSupport.refusal(new SalesTestSupport.Call() {
			public Object run() throws Exception {
				return new CopyQuoteToSalesOrderExecuter(qt, true, account).execute();
			}
		}));
		SalesTestSupport.call(new SalesTestSupport.Call() {
			public Object run() throws Exception {
				return new ReviewQuoteExecuter(qt, account).execute();
			}
		});
		assertEquals("QUOTE_ALREADY_REVIEWED", SalesTestSupport.refusal(new SalesTestSupport.Call() {
			public Object run() throws Exception {
				return new ReviewQuoteExecuter(qt, account).execute();
			}
		}));

		// The copy returns the new sales order number.
		String so = (String) SalesTestSupport.call(new SalesTestSupport.Call() {
			public Object run() throws Exception {
				return new CopyQuoteToSalesOrderExecuter(qt, true, account).execute();
			}
		});
		SalesOrderVO order = new SalesOrderDao(account).getSalesOrderById(so);
		assertEquals(qt, order.getQuoteNumber());
		assertEquals(2, order.getSalesOrderItems().size());
		// The printout prints the rows whose key reads as an item's key (SalesOrderPrintGenerator).
		Set<SalesOrderItemResult> rows = new SalesOrderDao(account).findSOOrderItemResults(so);
		// Counts, for each item, the rows whose key text equals the item's key text ignoring case;
		// exactly 1 means the item is neither left out nor printed twice.
		for (SalesOrderItemVO item : order.getSalesOrderItems()) {
			int printed = 0;
			for (SalesOrderItemResult row : rows) {
				if (item.getPk().toString().equalsIgnoreCase(row.getPk().toString()))
					printed++;
			}
			assertEquals(1, printed);
		}
		// The copy closed the quote, which is why the cancel is then refused.
		assertEquals("CLOSED", new QuoteDao(account).getQuoteStatus(qt));
		assertEquals("CAN_NOT_CHANGE_STATUS", SalesTestSupport.refusal(new SalesTestSupport.Call() {
			public Object run() throws Exception {
				return new CancelQuoteExecuter(qt, account).execute();
			}
		}));
	}
}
