/*
 * Calls the shared business helpers directly against the company test database. The quote-item
 * executer must refuse bad input with a reason, and the warehouse helpers must keep on-hand,
 * average cost and usage right while inventory logs record each movement. Each step runs as one
 * unit of work through CompanyTestSupport.
 */
package bb.biz.company;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;

import org.junit.Test;

import bb.access.dao.BaseDao;
import bb.access.dao.PartDao;
import bb.access.po.LogInventory;
import bb.access.po.PartInventory;
import bb.biz.CommonUtil;
import bb.biz.sales.executer.InitQuoteItemExecuter;
import bb.common.BB2Part;
import bb.common.PartPK;
import bb.common.QuoteVO;
import bb.common2.BB2Account;

/**
 * The shared checks refuse a missing quote and a negative quantity where the quote item is made;
 * stock received at two costs is averaged, taken out of a location, and both movements are logged.
 */
public class CommonChecksAndStockTest {

	@Test
	public void refusesAMissingQuoteAndANegativeQuantity() throws Exception {
		final BB2Account account = CompanyTestSupport.account();
		// A null quote gives VALUE_CAN_NOT_BE_NULL.
		assertEquals("VALUE_CAN_NOT_BE_NULL", CompanyTestSupport.refusal(new CompanyTestSupport.Call() {
			public Object run() throws Exception {
				return new InitQuoteItemExecuter(null, new PartPK("P1", "P/A"), BigDecimal.ONE, false, account).execute();
			}
		}));
		// A quantity of -2 gives QUANTITY_CAN_NOT_BE_NEGATIVE.
		assertEquals("QUANTITY_CAN_NOT_BE_NEGATIVE", CompanyTestSupport.refusal(new CompanyTestSupport.Call() {
			public Object run() throws Exception {
				return new InitQuoteItemExecuter(new QuoteVO(), new PartPK("P1", "P/A"), new BigDecimal("-2"), false,
						account).execute();
			}
		}));
	}

	@Test
	public void averagesReceivedStockAndLogsTheMovements() throws Exception {
		final BB2Account account = CompanyTestSupport.account();
		final PartPK pk = new PartPK("STOCK1", "P/A");
		final BB2Part part = new BB2Part(pk, "INVENTORY");
		CompanyTestSupport.call(new CompanyTestSupport.Call() {
			public Object run() throws Exception {
				// The first receipt, 10 at cost 2, goes to location a1 and is not logged, so only
				// two log rows exist later.
				CommonUtil.receiveToWareHouse(pk, "INVENTORY", new BigDecimal("10"), new BigDecimal("2"), "a1", "bbbizcotest");
				// The log is made before the second receipt, so it records the on-hand before the
				// change (10) and the save records it after (20).
				LogInventory log = CommonUtil.getNewInstanceOfLogInventory(part, "admin", "PO1.001", "A1", "bbbizcotest");
				CommonUtil.receiveToWareHouse(pk, "INVENTORY", new BigDecimal("10"), new BigDecimal("4"), "A1", "bbbizcotest");
				CommonUtil.saveLogInventory(log, new BigDecimal("10"), null, new BigDecimal("4"), null, "RC1.001", "bbbizcotest");
				return null;
			}
		});
		PartInventory inv = new PartDao(account).getPartInventory(pk);
		assertEquals(0, new BigDecimal("20").compareTo(inv.getOnhand()));
		// The average cost is (10 × 2 + 10 × 4) / 20 = 60 / 20 = 3.
		assertEquals(0, new BigDecimal("3").compareTo(inv.getAverageCost()));
		assertEquals(0, new BigDecimal("20").compareTo(CommonUtil.getTotalOnhand(part, "A", "bbbizcotest")));

		CompanyTestSupport.call(new CompanyTestSupport.Call() {
			public Object run() throws Exception {
				// The log is again made before the stock moves: 20 - 5 leaves 15.
				LogInventory log = CommonUtil.getNewInstanceOfLogInventory(part, "admin", "SO1.001", "A1", "bbbizcotest");
				CommonUtil.subtractOnHandQtyOfPart(pk, "INVENTORY", new BigDecimal("5"), "A1", "bbbizcotest");
				CommonUtil.saveLogInventory(log, null, new BigDecimal("5"), null, new BigDecimal("3"), "SH1.001", "bbbizcotest");
				// Recounts usage after the issue, so the year usage becomes the 5 taken out.
				CommonUtil.recountUsage(part, account);
				return null;
			}
		});
		inv = new PartDao(account).getPartInventory(pk);
		assertEquals(0, new BigDecimal("15").compareTo(inv.getOnhand()));
		assertEquals(0, new BigDecimal("5").compareTo(inv.getYearUsage()));
		java.util.HashMap map = new java.util.HashMap();
		map.put("PN", "STOCK1");
		// The rows are ordered by ii, so the receipt's log comes first and the issue's second.
		java.util.List logs = new BaseDao(account).queryWithOutOrderBy(
				"from LogInventory l where l.partNumber = :PN order by l.ii", map);
		assertEquals(2, logs.size());
		LogInventory in = (LogInventory) logs.get(0);
		assertEquals(0, new BigDecimal("10").compareTo(in.getOldOnhand()));
		assertEquals(0, new BigDecimal("20").compareTo(in.getNewOnhand()));
		LogInventory out = (LogInventory) logs.get(1);
		assertEquals(0, new BigDecimal("15").compareTo(out.getNewOnhand()));
	}
}
