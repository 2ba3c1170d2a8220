package bb.access.dao;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import bb.common.RollUpBomStdCostWorkSheetVO;

/**
 * Roll-up work sheets are added, paged newest first and counted.
 */
public class RollUpBomStdCostDaoTest {

	@Test
	public void addsAndPagesWorkSheets() throws Exception {
		RollUpBomStdCostDao dao = new RollUpBomStdCostDao(EngTestDatabase.account());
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
		assertEquals(newest, dao.getWaitingRollUpBomStdCostWorkSheetNumber());
	}
}
