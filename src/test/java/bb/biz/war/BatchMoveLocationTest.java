package bb.biz.war;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

import bb.access.bean.WareHouseAccessBean;
import bb.biz.war.executer.BatchMoveLocationExecuter;
import bb.common.PartOnhandPK;
import bb.common2.BB2Account;

/**
 * Warehouse > Control > Batch Move Location: the stock of two parts in W1-B-01 moved to warehouse
 * W2 lands at the destination location the client sends (W2-B-01, as WarehouseBox names the
 * argument) and leaves the source; more than is on hand is refused and nothing moves.
 */
public class BatchMoveLocationTest {

	/**
	 * Part and source location map to the quantity to move. LinkedHashMap keeps BM-1 before BM-2.
	 */
	private static Map<PartOnhandPK, BigDecimal> stock(String location, String qty1, String qty2) {
		Map<PartOnhandPK, BigDecimal> map = new LinkedHashMap<PartOnhandPK, BigDecimal>();
		map.put(new PartOnhandPK("BM-1", "P/A", location), new BigDecimal(qty1));
		map.put(new PartOnhandPK("BM-2", "P/A", location), new BigDecimal(qty2));
		return map;
	}

	@Test
	public void movesTheStockToTheDestinationLocation() throws Exception {
		final BB2Account admin = WarTestSupport.admin();
		WarTestSupport.addPartOnHand("BM-1", "W1-B-01", "5", "10");
		WarTestSupport.addPartOnHand("BM-2", "W1-B-01", "3", "20");

		WarTestSupport.call(() -> {
			new WareHouseAccessBean(admin).batchMoveLocation(stock("W1-B-01", "5", "3"), "W2-B-01");
			return null;
		});
		assertEquals(new BigDecimal("5"), WarTestSupport.onhand("BM-1", "W2-B-01"));
		assertEquals(new BigDecimal("3"), WarTestSupport.onhand("BM-2", "W2-B-01"));
		// Compared by sign, so a zero kept at any scale passes.
		assertEquals(0, WarTestSupport.onhand("BM-1", "W1-B-01").signum());
		assertEquals(0, WarTestSupport.onhand("BM-2", "W1-B-01").signum());

		// BM-2 has only 3 at W2-B-01, so asking for 4 is refused.
		assertEquals("PART_ONHAND_NOT_ENOUGH", WarTestSupport.refusal(
				() -> new BatchMoveLocationExecuter(stock("W2-B-01", "5", "4"), "W1-B-01", admin).execute()));
		// BM-1 was within its stock, yet it still sits at W2-B-01. The whole batch is refused, not
		// only the part that is short.
		assertEquals(new BigDecimal("5"), WarTestSupport.onhand("BM-1", "W2-B-01"));
	}
}
