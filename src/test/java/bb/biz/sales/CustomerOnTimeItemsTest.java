/*
 * Adds a new customer and a one-item order dated today, reviews the order in a second call, then
 * lists the customer's items from yesterday on. Each SalesTestSupport.call commits when it
 * returns, so every step reads what the previous one stored. The single row must belong to this
 * order and carry no delay days, since nothing has shipped.
 */
package bb.biz.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.junit.Test;

import bb.access.bean.SalesAccessBean;
import bb.access.dao.SalesOrderDao;
import bb.biz.addr.executer.AddAddressIdExecuter;
import bb.biz.sales.executer.AddSalesOrderExecuter;
import bb.biz.sales.executer.ReviewSalesOrderExecuter;
import bb.common.BB2Util;
import bb.common.Constant;
import bb.common.CustomerVendorAddressVO;
import bb.common.SalesOrderItemListResult;
import bb.common.SalesOrderItemVO;
import bb.common.SalesOrderVO;
import bb.common2.BB2Account;

/**
 * SO Reports > Customer Search (on-time delivery), the items list of a customer: an open item not
 * yet shipped is listed without a delay.
 */
public class CustomerOnTimeItemsTest {

	@Test
	public void listsAnUnshippedItemWithoutADelay() throws Exception {
		final BB2Account account = SalesTestSupport.account();
		// Today without its clock time, so the item dates fall inside a search that starts a day
		// earlier.
		final Date today = BB2Util.getDateWithMinTime(new Date());
		final String so = (String) SalesTestSupport.call(new SalesTestSupport.Call() {
			public Object run() throws Exception {
				CustomerVendorAddressVO customer = new CustomerVendorAddressVO();
				customer.setId("COT1");
				customer.setName("Customer COT1");
				customer.setCurrency("USD");
				// A fresh customer COT1 keeps the search by customer id free of other tests'
				// orders in the shared database.
				new AddAddressIdExecuter(customer, account, Constant.CVAddressType.CUSTOMER).execute();
				SalesOrderVO vo = new SalesOrderVO();
				vo.setCustomerId("COT1");
				SalesOrderItemVO item = new SalesOrderItemVO();
				item.setPartNumber("NA");
				item.setQuantityOrdered(new BigDecimal("4"));
				item.setPricePerUnit(new BigDecimal("30"));
				item.setDeliveryDate(today);
				// The original date is the one the search filters on with "ORIGINAL SHIP DATE".
				item.setOriginal(today);
				vo.getSalesOrderItems().add(item);
				return ((SalesOrderVO) new AddSalesOrderExecuter(vo, account).execute()).getSalesOrderNumber();
			}
		});
		SalesTestSupport.call(new SalesTestSupport.Call() {
			public Object run() throws Exception {
				// The order is reloaded by number and reviewed in its own call after the first
				// call has committed it.
				return new ReviewSalesOrderExecuter(new SalesOrderDao(account).getSalesOrderById(so), account).execute();
			}
		});
		List<?> items = (List<?>) SalesTestSupport.call(new SalesTestSupport.Call() {
			public Object run() throws Exception {
				// Starts one day before today with no end date; the other filters are null or ALL,
				// and the page starts at 0 with up to 30 rows.
				return new SalesAccessBean(account).findSalesOrderItemsByCustomerId("COT1",
						BB2Util.getDateAfter(today, -1), null, "ORIGINAL SHIP DATE", null, null, "ALL", null, 0, 30);
			}
		});
		assertEquals(1, items.size());
		SalesOrderItemListResult row = (SalesOrderItemListResult) items.get(0);
		assertEquals(so, row.getSoNumber());
		// With no shipment there is nothing to measure a delay against, so it stays null rather
		// than zero.
		assertNull(row.getDelayDays());
	}
}
