/*
 * Drives the warehouse count executers on the admin account from WarTestSupport, whose call and
 * refusal take lambdas and return the result or the refusal reason. Each test first puts a part on
 * hand at one location and opens a work sheet. It then finds the sheet's row for that part with an
 * HQL query through PhysicalInventoryDao, sends counts as a list of agents keyed by that row, and
 * reads the rows or on-hand quantity back to check them.
 */
package bb.biz.war;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;

import bb.access.dao.PhysicalInventoryDao;
import bb.access.po.CycleCount;
import bb.access.po.PhysicalInventory;
import bb.biz.war.executer.CommitPhysicalInventoryExecuter;
import bb.biz.war.executer.InitCycleCountPhysicalInventoryExecuter;
import bb.biz.war.executer.TakeInitPhysicalInventoryExecuter;
import bb.biz.war.executer.UpdateCycleCountExecuter;
import bb.biz.war.executer.UpdatePhysicalInventoryExecuter;
import bb.common.CycleCountAgent;
import bb.common.UpdatePhysicalInventoryAgent;
import bb.common2.BB2Account;

/**
 * A physical inventory is taken, a count is recorded (a negative count is refused) and committed:
 * the location then holds the counted quantity and the work sheet is committed; the next one
 * takes the next sheet number.
 */
public class InventoryCountLifeTest {

	@Test
	public void countsAndCommitsAPhysicalInventory() throws Exception {
		final BB2Account admin = WarTestSupport.admin();
		// Puts part WP-1 on hand at location P1; the count of 5 below replaces this quantity.
		WarTestSupport.addPartOnHand("WP-1", "P1", "8", "1");

		// 0 leaves the sheet number to the executer, which returns it. The take at the end must
		// return this number plus one.
		final int sheet = ((Integer) WarTestSupport.call(() -> new TakeInitPhysicalInventoryExecuter(0, "PART_NO", "Year end",
				false, false, false, false, admin).execute())).intValue();
		HashMap map = new HashMap();
		map.put("WS", Integer.valueOf(sheet));
		map.put("PN", "WP-1");
		// The sheet row for WP-1 is found by sheet number and part number.
		final PhysicalInventory row = (PhysicalInventory) new PhysicalInventoryDao(admin).getPo(
				"from PhysicalInventory pi where pi.pk.workSheetNumber = :WS and pi.partNumber = :PN", map);

		// The same agent and list are sent twice: first with -1, which is refused, then with 5.
		final UpdatePhysicalInventoryAgent count = new UpdatePhysicalInventoryAgent();
		count.setPk(row.getPk());
		count.setLocation("P1");
		count.setPhysicalCount(new BigDecimal("-1"));
		final ArrayList counts = new ArrayList();
		counts.add(count);
		assertEquals("QUANTITY_CAN_NOT_BE_NEGATIVE", WarTestSupport.refusal(
				() -> new UpdatePhysicalInventoryExecuter(counts, admin).execute()));
		count.setPhysicalCount(new BigDecimal("5"));
		WarTestSupport.call(() -> new UpdatePhysicalInventoryExecuter(counts, admin).execute());

		// The commit returns 1, after which P1 holds the counted 5 and the sheet reads COMMITTED.
		assertEquals(Integer.valueOf(1), WarTestSupport.call(
				() -> new CommitPhysicalInventoryExecuter(sheet, 0, admin).execute()));
		assertEquals(new BigDecimal("5"), WarTestSupport.onhand("WP-1", "P1"));
		assertEquals("COMMITTED", new PhysicalInventoryDao(admin).getPhysicalInventoryStatus(sheet).getStatus());
		// A sheet that is already committed cannot be committed again.
		assertEquals("CAN_ONLY_COMMIT_OPEN_WORKSHEET", WarTestSupport.refusal(
				() -> new CommitPhysicalInventoryExecuter(sheet, 0, admin).execute()));
		// the next physical inventory takes the next sheet number
		assertEquals(Integer.valueOf(sheet + 1), WarTestSupport.call(() -> new TakeInitPhysicalInventoryExecuter(0,
				"PART_NO", "Next", false, false, false, false, admin).execute()));
	}

	@Test
	public void takesEachBackflushOnhandRowOnce() throws Exception {
		final BB2Account admin = WarTestSupport.admin();
		// Part WP-BF is put on hand at BF1 and flagged with recoil = 1. Two rows with ids D1 and
		// D2 are added for BF1 and BF2; insert ignore skips any row whose key is already there, so
		// a rerun does not fail.
		WarTestSupport.addPartOnHand("WP-BF", "BF1", "4", "1");
		PhysicalInventoryDao dao = new PhysicalInventoryDao(admin);
		HashMap map = new HashMap();
		map.put("PN", "WP-BF");
		dao.updateBySql("update ps set recoil = 1 where pn = :PN", map);
		dao.updateBySql("insert ignore into dl (id, location) values ('D1', 'BF1'), ('D2', 'BF2')");

		// Uses sheet 90 and sets the fifth argument to true. The count that follows must find
		// exactly one row for the part on that sheet.
		WarTestSupport.call(() -> new TakeInitPhysicalInventoryExecuter(90, "PART_NO", "Backflush", false, false, true,
				false, admin).execute());
		map.put("WS", Integer.valueOf(90));
		assertEquals(1, dao.getCount("select count(*) from PhysicalInventory pi where pi.pk.workSheetNumber = :WS"
				+ " and pi.partNumber = :PN", map));
	}

	@Test
	public void recordsACycleCountDifferenceAsCountedLessSystem() throws Exception {
		final BB2Account admin = WarTestSupport.admin();
		WarTestSupport.addPartOnHand("WP-CC", "C1", "8", "1");
		final ArrayList parts = new ArrayList();
		HashMap part = new HashMap();
		// The part list holds maps keyed PART_NUMBER and PART_TYPE.
		part.put("PART_NUMBER", "WP-CC");
		part.put("PART_TYPE", "P/A");
		parts.add(part);
		final int sheet = ((Integer) WarTestSupport.call(() -> Integer.valueOf(new InitCycleCountPhysicalInventoryExecuter(
				admin).takeInitCycleCount(parts, 0, 0, "Audit", "PART_NO", false, true)))).intValue();
		HashMap map = new HashMap();
		map.put("WS", Integer.valueOf(sheet));
		map.put("PN", "WP-CC");
		final String hql = "from CycleCount pi where pi.pk.workSheetNumber = :WS and pi.partNumber = :PN";
		// The count starts at zero, so the difference is counted less system quantity: 0 - 8 = -8.
		CycleCount row = (CycleCount) new PhysicalInventoryDao(admin).getPo(hql, map);
		// a count started at zero is short by the whole system quantity, as in a physical inventory
		assertEquals(0, new BigDecimal("-8").compareTo(row.getDiffCount()));

		final CycleCountAgent count = new CycleCountAgent();
		count.setPk(row.getPk());
		count.setLocation("C1");
		count.setPhysicalCount(new BigDecimal("5"));
		final ArrayList counts = new ArrayList();
		counts.add(count);
		WarTestSupport.call(() -> new UpdateCycleCountExecuter(counts, admin).execute());
		row = (CycleCount) new PhysicalInventoryDao(admin).getPo(hql, map);
		// After a count of 5, the difference is 5 - 8 = -3.
		assertEquals(0, new BigDecimal("-3").compareTo(row.getDiffCount()));
	}
}
