/*
 * Puts stock of WD-1 at D1 through WarTestSupport, adjusts it to 3 in one committed call, then
 * searches and counts adjustments with the part, type and source, no location filter and today as
 * both bounds. The list may come back null; it is then counted as 0.
 */
package bb.biz.war;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import org.junit.Test;

import bb.access.dao.WareHouseInventoryDao;
import bb.biz.war.executer.InventoryAdjustmentExecuter;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.PartOnhandPK;
import bb.common.PartOnhandVO;
import bb.common.PartOnhandWithAverageCostResult;
import bb.common2.BB2Account;

/**
 * An inventory adjustment made today is found by the search of adjustments whose To date is today
 * (a day, as picked in the date picker), and counted alike.
 */
public class AdjustmentSearchByDayTest {

	@Test
	public void findsTodaysAdjustmentUpToToday() throws Exception {
		final BB2Account admin = WarTestSupport.admin();
		WarTestSupport.addPartOnHand("WD-1", "D1", "4", "1");
		PartOnhandVO onhand = new PartOnhandVO();
		onhand.setPk(new PartOnhandPK("WD-1", "P/A", "D1"));
		// Only the on-hand key and the new quantity are set; the row list holds this one location.
		onhand.setOnHandQuantity(new BigDecimal("3"));
		PartOnhandWithAverageCostResult row = new PartOnhandWithAverageCostResult();
		row.setPartOnhandVo(onhand);
		final ArrayList rows = new ArrayList();
		rows.add(row);
		WarTestSupport.call(() -> new InventoryAdjustmentExecuter(rows, new BB2Part("WD-1", "P/A", "INVENTORY"),
				"Counted", admin).execute());

		// Both bounds are midnight today, so the match shows the To date covers the whole day, not
		// only its first instant.
		Date today = BB2Util.getDateWithoutTime(new Date());
		WareHouseInventoryDao dao = new WareHouseInventoryDao(admin);
		Collection found = dao.findInventoryAdjustmentRecords("WD-1", "P/A", "INVENTORY", null, today, today, 0, 20);
		assertEquals(1, found == null ? 0 : found.size());
		assertEquals(1, dao.getInventoryAdjustmentRecordsCount("WD-1", "P/A", "INVENTORY", null, today, today));
	}
}
