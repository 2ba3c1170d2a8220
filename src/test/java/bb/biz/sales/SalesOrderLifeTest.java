/*
 * Drives the sales executers and DAOs on one account, each step wrapped in SalesTestSupport.call,
 * while SalesTestSupport.refusal returns the reason string of an expected refusal. The tests use
 * customer C1 and part "NA", which the add accepts here. Each lifecycle step reads the order back
 * through SalesOrderDao before the next executer, so every executer gets the stored state. One
 * test moves the default time zone and puts it back in a finally block.
 */
package bb.biz.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Test;

import bb.access.bean.ManagementAccessBean;
import bb.access.dao.CompanySettingsDao;
import bb.access.dao.PartDao;
import bb.access.dao.SalesOrderDao;
import bb.biz.sales.executer.AddSalesOrderExecuter;
import bb.biz.sales.executer.CancelSaleOrderExecuter;
import bb.biz.sales.executer.InitSalesOrderItemExecuter;
import bb.biz.sales.executer.MakeOrderByRunningAccountOrderExecuter;
import bb.biz.sales.executer.ReviewSalesOrderExecuter;
import bb.biz.sales.executer.UpdateSalesOrderExecuter;
import bb.common.PartPK;
import bb.common.PartTypeVO;
import bb.common.PartVO;
import bb.common.RunningAccountOrderItemResult;
import bb.common.SalesOrderItemPK;
import bb.common.SalesOrderItemVO;
import bb.common.SalesOrderVO;
import bb.common2.BB2Account;

/**
 * A sales order is added for customer C1 with one line, edited, reviewed and cancelled; an order
 * made of two receipts' items gets both; orders without or for an unknown customer and a line with
 * a negative quantity are refused. On a Sunday the Sales Info Center's This Week holds that day's
 * orders. The items grouped by part over two dates are those shipping between them, or
 * first due to ship between them.
 */
public class SalesOrderLifeTest {

	@Test
	public void addsUpdatesReviewsAndCancelsAnOrder() throws Exception {
		final BB2Account account = SalesTestSupport.account();
		SalesOrderVO added = (SalesOrderVO) SalesTestSupport.call(new SalesTestSupport.Call() {
			public Object run() throws Exception {
				SalesOrderVO vo = new SalesOrderVO();
				// Given as "c1"; the stored order's bill-to comes back as "C1".
				vo.setCustomerId("c1");
				SalesOrderItemVO item = new SalesOrderItemVO();
				item.setPartNumber("NA");
				item.setQuantityOrdered(new BigDecimal("2"));
				item.setPricePerUnit(new BigDecimal("10"));
				vo.getSalesOrderItems().add(item);
				return new AddSalesOrderExecuter(vo, account).execute();
			}
		});
		// The number begins with "SO" and a new order starts as NOT REVIEWED.
		final String so = added.getSalesOrderNumber();
		assertTrue(so.startsWith("SO"));
		assertEquals("NOT REVIEWED", added.getStatus());
		assertEquals("C1", added.getBillToId());
		// One line of 2 at 10 gives a total of 2 × 10 = 20, compared with compareTo so scale does
		// not matter.
		assertEquals(0, new BigDecimal("20").compareTo(added.getGrantTotal()));

		// The order is read back, its PO set to "po-7", and its one item replaced with a new item
		// "9" of the same quantity and price. After the update there is one item and the PO is
		// stored as "PO-7".
		SalesTestSupport.call(new SalesTestSupport.Call() {
			public Object run() throws Exception {
				SalesOrderVO vo = new SalesOrderDao(account).getSalesOrderById(so);
				vo.setCustomerPo("po-7");
				// the item taken off the order goes from the database too
				SalesOrderItemVO kept = vo.getSalesOrderItems().iterator().next();
				vo.getSalesOrderItems().clear();
				SalesOrderItemVO other = new SalesOrderItemVO();
				other.setPk(new SalesOrderItemPK(so, "9"));
				other.setPartNumber("NA");
				other.setQuantityOrdered(kept.getQuantityOrdered());
				other.setPricePerUnit(kept.getPricePerUnit());
				vo.getSalesOrderItems().add(other);
				return new UpdateSalesOrderExecuter(vo, account).execute();
			}
		});
		SalesOrderVO updated = new SalesOrderDao(account).getSalesOrderById(so);
		assertEquals("PO-7", updated.getCustomerPo());
		assertEquals(1, updated.getSalesOrderItems().size());

		// Reviewing the stored order moves it from NOT REVIEWED to OPEN.
		SalesOrderVO reviewed = (SalesOrderVO) SalesTestSupport.call(new SalesTestSupport.Call() {
			public Object run() throws Exception {
				return new ReviewSalesOrderExecuter(new SalesOrderDao(account).getSalesOrderById(so), account).execute();
			}
		});
		assertEquals("OPEN", reviewed.getStatus());

		// Cancelling needs only the number, and the status is then read directly.
		SalesTestSupport.call(new SalesTestSupport.Call() {
			public Object run() throws Exception {
				return new CancelSaleOrderExecuter(so, account).execute();
			}
		});
		assertEquals("CANCELLED", new SalesOrderDao(account).getSalesOrderStatus(so));
	}

	@Test
	public void makesAnOrderOfEveryChosenReceiptItem() throws Exception {
		final BB2Account account = SalesTestSupport.account();
		// One item "001" from each of receipts R1 and R2, quantity 1 at 4 each; the same item
		// number on both receipts must still give two lines.
		final ArrayList<RunningAccountOrderItemResult> items = new ArrayList<RunningAccountOrderItemResult>();
		for (String receipt : new String[] { "R1", "R2" }) {
			RunningAccountOrderItemResult item = new RunningAccountOrderItemResult();
			item.setRunningAccountOrderNumber(receipt);
			item.setItemNumber("001");
			item.setPartNumber("NA");
			item.setQuantity(BigDecimal.ONE);
			item.setUnitPrice(new BigDecimal("4"));
			items.add(item);
		}
		List<?> made = (List<?>) SalesTestSupport.call(new SalesTestSupport.Call() {
			public Object run() throws Exception {
				// The first element of the returned list is used as the order number, and that
				// order must hold both items.
				return new MakeOrderByRunningAccountOrderExecuter(items, true, "C1", "POS", account).execute();
			}
		});
		assertEquals(2, new SalesOrderDao(account).getSalesOrderById((String) made.get(0)).getSalesOrderItems().size());
	}

	@Test
	public void refusesOrdersWithoutCustomerAndNegativeQuantities() throws Exception {
		final BB2Account account = SalesTestSupport.account();
		// An order with no customer id is refused as an empty string.
		assertEquals("STRING_CAN_NOT_BE_EMPTY", SalesTestSupport.refusal(new SalesTestSupport.Call() {
			public Object run() throws Exception {
				return new AddSalesOrderExecuter(new SalesOrderVO(), account).execute();
			}
		}));
		// A customer id with no address is refused.
		assertEquals("ADDRESS_ID_DOES_NOT_EXIST", SalesTestSupport.refusal(new SalesTestSupport.Call() {
			public Object run() throws Exception {
				SalesOrderVO vo = new SalesOrderVO();
				vo.setCustomerId("NOBODY");
				return new AddSalesOrderExecuter(vo, account).execute();
			}
		}));
		// A quantity of -1 is refused when the line is set up, before any order is stored. The
		// empty part type is passed as it is.
		assertEquals("QUANTITY_CAN_NOT_BE_NEGATIVE", SalesTestSupport.refusal(new SalesTestSupport.Call() {
			public Object run() throws Exception {
				SalesOrderVO vo = new SalesOrderVO();
				vo.setCustomerId("C1");
				return new InitSalesOrderItemExecuter(vo, new PartPK("NA", ""), new BigDecimal("-1"), false, account)
						.execute();
			}
		}));
	}

	@Test
	public void thisWeekOnASundayHoldsThatDaysOrders() throws Exception {
		final BB2Account account = SalesTestSupport.account();
		final ManagementAccessBean bean = new ManagementAccessBean(account);
		SalesTestSupport.Call thisWeek = new SalesTestSupport.Call() {
			public Object run() throws Exception {
				return bean.getSalesInfoCenterResult().getCurrentWeekSalesOrderCount();
			}
		};
		// Here it is Sunday noon now, whatever today is: 1970-01-04 was a Sunday.
		long now = System.currentTimeMillis(), day = 86400000L;
		// Picks the Sunday noon, UTC, within 3.5 days of now: epoch day 3 is that Sunday, and
		// rounding to a whole week keeps sundayNoon - now between -3.5 and +3.5 days. For example,
		// with now at epoch day 6.0, (6 - 3.5) / 7 rounds to 0, so sundayNoon is day 3.5 and the
		// offset is -2.5 days.
		long sundayNoon = Math.round((now - 3.5 * day) / (7.0 * day)) * 7 * day + 3 * day + day / 2;
		TimeZone zone = TimeZone.getDefault();
		// A zone with that offset makes the local clock read Sunday noon now. At most 3.5 days, or
		// 302,400,000 ms, the offset fits in an int.
		TimeZone.setDefault(new SimpleTimeZone((int) (sundayNoon - now), "SUNDAY"));
		try {
			// The count is taken under the shifted zone. Two orders added on that Sunday must
			// raise it by exactly 2.
			int before = (Integer) SalesTestSupport.call(thisWeek);
			for (int i = 0; i < 2; i++) {
				SalesTestSupport.call(new SalesTestSupport.Call() {
					public Object run() throws Exception {
						SalesOrderVO vo = new SalesOrderVO();
						vo.setCustomerId("C1");
						SalesOrderItemVO item = new SalesOrderItemVO();
						item.setPartNumber("NA");
						item.setQuantityOrdered(BigDecimal.ONE);
						item.setPricePerUnit(new BigDecimal("5"));
						vo.getSalesOrderItems().add(item);
						return new AddSalesOrderExecuter(vo, account).execute();
					}
				});
			}
			assertEquals(before + 2, SalesTestSupport.call(thisWeek));
		} finally {
			// Restoring the default zone in finally keeps the shift from reaching other tests,
			// even when an assertion fails.
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void groupsByPartOnlyTheItemsShippingBetweenTheDates() throws Exception {
		final BB2Account account = SalesTestSupport.account();
		final Date today = new Date();
		SalesTestSupport.call(new SalesTestSupport.Call() {
			public Object run() throws Exception {
				PartTypeVO type = new PartTypeVO();
				type.setPartType("P/A");
				// Part type P/A and part GP1 with an inventory row are added through the DAOs
				// before an order line can name them.
				new CompanySettingsDao(account).addPartType(type);
				PartVO part = new PartVO();
				part.setPk(new PartPK("GP1", "P/A"));
				part.setDescription("Grouped part");
				new PartDao(account).addPart(part);
				new PartDao(account).addPartInventory(part.getPk());
				SalesOrderVO vo = new SalesOrderVO();
				vo.setCustomerId("C1");
				SalesOrderItemVO item = new SalesOrderItemVO();
				item.setPartNumber("GP1");
				item.setPartType("P/A");
				item.setQuantityOrdered(BigDecimal.ONE);
				item.setPricePerUnit(new BigDecimal("5"));
				// Delivery is today and the original date is five days earlier; the windows below
				// tell the two apart.
				item.setDeliveryDate(today);
				item.setOriginal(new Date(today.getTime() - 5 * 86400000L));
				vo.getSalesOrderItems().add(item);
				return new AddSalesOrderExecuter(vo, account).execute();
			}
		});
		long day = 86400000L;
		SalesOrderDao dao = new SalesOrderDao(account);
		// The window from yesterday to today holds the delivery date, giving one part group.
		assertEquals(1, dao.findSalesOrderItemGroupByPart(new Date(today.getTime() - day), today, 0, 10).size());
		// The original date, five days back, lies inside this window, yet nothing is found, so
		// this form goes by the delivery date alone.
		assertEquals(0, dao.findSalesOrderItemGroupByPart(new Date(today.getTime() - 9 * day),
				new Date(today.getTime() - 2 * day), 0, 10).size());
		// With "ORIGINAL SHIP DATE", yesterday to today does not hold the original date from five
		// days back, so the result is empty.
		assertEquals(0, dao.findSalesOrderItemGroupByPart("", "ALL", "ALL", "ORIGINAL SHIP DATE",
				new Date(today.getTime() - day), today, 0, 10).size());
	}
}
