/*
 * Adds parts PT-001 and PT-002 of type P/A to the shared engineering test database through
 * PartDao, then checks existence, lookup by key, the count, a page and the highest number under a
 * prefix.
 */
package bb.access.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import bb.common.PartPK;
import bb.common.PartVO;

/**
 * Parts are added, read back by key, counted, and found by the native query on table ps.
 */
public class PartDaoTest {

	private static PartVO part(String pn, String description) {
		PartVO vo = new PartVO();
		vo.setPk(new PartPK(pn, "P/A"));
		vo.setDescription(description);
		vo.setLastUser("test");
		return vo;
	}

	@Test
	public void addsAndFindsParts() throws Exception {
		PartDao dao = new PartDao(EngTestDatabase.account());
		// Counts are taken relative to this baseline because other tests on this database add
		// parts too.
		int before = dao.getAllPartsCount();
		dao.addPart(part("PT-001", "First"));
		dao.addPart(part("PT-002", "Second"));

		assertTrue(dao.isPartExist(new PartPK("PT-001", "P/A")));
		assertEquals("Second", dao.getPartPoByPk(new PartPK("PT-002", "P/A")).getDescription());
		assertEquals(before + 2, dao.getAllPartsCount());
		// Read as offset and page size, (before + 1, 5) skips all but the last of the before + 2
		// rows, so one row comes back.
		assertEquals(1, dao.findAllParts(before + 1, 5).size());
		assertEquals("PT-002", dao.getMaxPartNumber("PT-", 3));
	}
}
