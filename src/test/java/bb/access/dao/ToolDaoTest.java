/*
 * Adds tools TL-001 and TL-002 of type P/A through ToolDao in the shared engineering database,
 * then checks existence, the description lookup and a one-row page.
 */
package bb.access.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import bb.common.PartPK;
import bb.common.ToolVO;

/**
 * Tools are added, read back by key and paged.
 */
public class ToolDaoTest {

	@Test
	public void addsAndReadsBackATool() throws Exception {
		ToolDao dao = new ToolDao(EngTestDatabase.account());
		for (String tn : new String[] { "TL-001", "TL-002" }) {
			ToolVO vo = new ToolVO();
			vo.setPk(new PartPK(tn, "P/A"));
			vo.setDescription("Drill " + tn);
			vo.setLastUser("test");
			dao.addTool(vo);
		}

		assertTrue(dao.isToolExistent(new PartPK("TL-001", "P/A")));
		assertEquals("Drill TL-002", dao.getToolDescription(new PartPK("TL-002", "P/A")));
		// At least two tools exist, so a page of size 1 starting at offset 1 holds exactly one
		// row, whatever other tests added.
		assertEquals(1, dao.findAllTools(1, 1).size());
	}
}
