package bb.access.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import bb.common.EngineeringChangeRequestVO;
import bb.common.PartPK;
import bb.common.PartVO;

/**
 * A change request on a part is added and found again by the native SQL search (tables ecr, ps
 * and pd), paged and counted.
 */
public class ECRequestDaoTest {

	@Test
	public void addsAndFindsARequest() throws Exception {
		PartVO part = new PartVO();
		part.setPk(new PartPK("ECR-P1", "P/A"));
		part.setDescription("Bracket");
		new PartDao(EngTestDatabase.account()).addPart(part);
		ECRequestDao dao = new ECRequestDao(EngTestDatabase.account());
		EngineeringChangeRequestVO vo = new EngineeringChangeRequestVO();
		vo.setEngineeringChangeRequestNumber("ECR900001");
		vo.setPartNumber("ECR-P1");
		vo.setPartType("P/A");
		vo.setPartFrom("INVENTORY");
		dao.addECRequest(vo);

		assertTrue(dao.isECRExistent("ECR900001"));
		// The prefix ECR9 matches only this request, even with the other tests' requests in the
		// shared database.
		assertEquals(1, dao.findECRequestByEcrNumberLike("ECR9", false, "en_US", 0, 10).size());
		assertEquals(1, dao.getECRequestCountByEcrNumberLike("ECR9", false));
		// Null means no number filter. A page of Integer.MAX_VALUE rows from row 0 must hold as
		// many rows as the count says.
		assertEquals(dao.findECRequestByEcrNumberLike(null, false, "en_US", 0, Integer.MAX_VALUE).size(),
				dao.getECRequestCountByEcrNumberLike(null, false));
	}
}
