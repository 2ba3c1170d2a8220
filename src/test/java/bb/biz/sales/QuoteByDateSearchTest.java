/*
 * Adds a quote for C1, then reloads it and adds one line in a second committed call, before the
 * bean runs the count and the list of the by-date search. Filtering by the quote number keeps
 * other tests' quotes in the shared database out of the count.
 */
package bb.biz.sales;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;

import org.junit.Test;

import bb.access.bean.SalesAccessBean;
import bb.access.dao.QuoteDao;
import bb.biz.sales.executer.AddQuoteExecuter;
import bb.biz.sales.executer.UpdateQuoteExecuter;
import bb.common.QuoteItemListResult;
import bb.common.QuoteItemVO;
import bb.common.QuoteVO;
import bb.common2.BB2Account;

/**
 * The quote search by QT date, as the sales home page runs it with both dates today, finds the
 * lines of a quote made today (the search compares days; its last day counts in full).
 */
public class QuoteByDateSearchTest {

	@Test
	public void findsTheQuoteOfItsLastDay() throws Exception {
		final BB2Account account = SalesTestSupport.account();
		final String qt = ((QuoteVO) SalesTestSupport.call(new SalesTestSupport.Call() {
			public Object run() throws Exception {
				QuoteVO vo = new QuoteVO();
				vo.setCustomerId("C1");
				return new AddQuoteExecuter(vo, account).execute();
			}
		})).getQuoteNumber();
		SalesTestSupport.call(new SalesTestSupport.Call() {
			public Object run() throws Exception {
				QuoteVO vo = new QuoteDao(account).getQuoteById(qt);
				QuoteItemVO item = new QuoteItemVO();
				item.setPartNumber("NA");
				item.setQuoteQuantity(BigDecimal.ONE);
				item.setPricePerUnit(BigDecimal.TEN);
				vo.getQuoteItems().add(item);
				return new UpdateQuoteExecuter(vo, account).execute();
			}
		});

		// Both bounds carry the current clock time, later than the quote's creation, so finding
		// the line shows both ends are compared by day.
		Date today = new Date();
		SalesAccessBean bean = new SalesAccessBean(account);
		// The count and the list take the same filters; the list adds offset 0 and page size 10.
		assertEquals(1, bean.getQuoteItemCountByDate(null, qt, null, null, null, null, null, today, today, "ALL",
				null, null));
		Collection items = bean.findQuoteItemByDate(null, qt, null, null, null, null, null, today, today, "ALL",
				null, null, 0, 10);
		assertEquals(1, items.size());
		assertEquals(qt, ((QuoteItemListResult) items.iterator().next()).getQtNumber());
	}
}
