/*
 * Two tests on RollUpBomStdCostDao in the shared engineering database. One adds waiting work
 * sheets and checks paging, status and the waiting sheet. The other makes RC-A and RC-B each
 * other's only component, rolls up and commits a sheet, and reads RC-A's cost back.
 */
package bb.access.dao;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.util.HashMap;

import org.junit.Test;

import bb.common.BillItemPK;
import bb.common.BillItemVO;
import bb.common.BillPK;
import bb.common.BillVO;
import bb.common.PartPK;
import bb.common.PartVO;
import bb.common.RollUpBomStdCostWorkSheetVO;

/**
 * Roll-up work sheets are added, paged newest first and counted; BOMs in a cycle keep their
 * standard cost through a roll-up and its commit.
 */
public class RollUpBomStdCostDaoTest {

	@Test
	public void addsAndPagesWorkSheets() throws Exception {
		RollUpBomStdCostDao dao = new RollUpBomStdCostDao(EngTestDatabase.account());
		// The test needs a baseline because the cycle test in this class also adds a work sheet to
		// the same database.
		int before = dao.getRollUpBomStdCostWorkSheetCount();
		RollUpBomStdCostWorkSheetVO first = new RollUpBomStdCostWorkSheetVO();
		first.setStatus("WAITING");
		Long ii = dao.addRollUpBomStdCostWorkSheet(first);
		RollUpBomStdCostWorkSheetVO second = new RollUpBomStdCostWorkSheetVO();
		second.setStatus("WAITING");
		Long newest = dao.addRollUpBomStdCostWorkSheet(second);

		assertEquals(before + 2, dao.getRollUpBomStdCostWorkSheetCount());
		assertEquals(newest, dao.findRollUpBomStdCostWorkSheet(0, 1).get(0).getIi());
		assertEquals("WAITING", dao.getRollUpBomStdCostWorkSheetStatus(ii));
		// Both sheets are WAITING, and the waiting sheet reported is the newest one, not the
		// first.
		assertEquals(newest, dao.getWaitingRollUpBomStdCostWorkSheetNumber());
	}

	@Test
	public void keepsTheCostOfBomsInACycle() throws Exception {
		// Each pair is a parent part and its single component: RC-A uses RC-B, and RC-B uses RC-A,
		// a two-part cycle.
		String[][] cycle = { { "RC-A", "RC-B" }, { "RC-B", "RC-A" } };
		for (String[] bill : cycle) {
			PartVO part = new PartVO();
			part.setPk(new PartPK(bill[0], "P/A"));
			new PartDao(EngTestDatabase.account()).addPart(part);
		}
		for (String[] bill : cycle) {
			BillVO top = new BillVO();
			top.setPk(new BillPK(bill[0], "P/A"));
			BillItemVO line = new BillItemVO();
			line.setPk(new BillItemPK(bill[0], "P/A", "0010"));
			line.setPartNumber(bill[1]);
			line.setPartType("P/A");
			line.setPartQuantity(BigDecimal.ONE);
			new BillDao(EngTestDatabase.account()).setParentBill(top, line);
		}
		RollUpBomStdCostDao dao = new RollUpBomStdCostDao(EngTestDatabase.account());
		// Standard costs are written straight into table pt, 5 for RC-A and 7 for RC-B, so the
		// roll-up has existing values to keep.
		dao.updateBySql("insert into pt (pn, pa, std_cost) values ('RC-A', 'P/A', 5), ('RC-B', 'P/A', 7)");
		RollUpBomStdCostWorkSheetVO sheet = new RollUpBomStdCostWorkSheetVO();
		sheet.setStatus("WAITING");
		Long ii = dao.addRollUpBomStdCostWorkSheet(sheet);

		dao.rollUpBomStdCost(dao.getRollUpBomStdCostWorkSheetPO(ii));
		dao.commitRollUpBomStdCostWorkSheet(ii);
		HashMap map = new HashMap();
		map.put("PN", "RC-A");
		// stripTrailingZeros makes the check ignore the column's scale, since BigDecimal.equals
		// tells 5 from 5.00.
		assertEquals(new BigDecimal("5"),
				((BigDecimal) dao.queryObjectWithSql("select std_cost from pt where pn = :PN", map)).stripTrailingZeros());
	}
}
