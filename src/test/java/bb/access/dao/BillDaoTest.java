/*
 * Builds bills in the shared engineering database and checks what the DAOs read back: the part
 * DAO's view of bills and lines, a bill's lines with their parts' descriptions, the usage of parts
 * exploded through a sub-bill, and the ECN and ECR lists of each line. Rows stay in the database
 * for the whole run, so each test uses its own part numbers (BM- and BE-).
 */
package bb.access.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Test;

import bb.common.BillItemPK;
import bb.common.BillItemUsageResult;
import bb.common.BillItemVO;
import bb.common.BillItemWithPartInfoResult;
import bb.common.BillPK;
import bb.common.BillVO;
import bb.common.EngineeringChangeListResult;
import bb.common.EngineeringChangeRequestListResult;
import bb.common.EngineeringChangeRequestVO;
import bb.common.EngineeringChangeVO;
import bb.common.PartPK;
import bb.common.PartVO;

/**
 * A bill with one line is made; the part DAO sees it, and it is read back with the data of its
 * part and exploded through a sub-bill; its lines list the ECNs and ECRs of their parts.
 */
public class BillDaoTest {

	/**
	 * Every part, bill and line here uses the part type P/A, so the keys made in the tests match
	 * the parts added.
	 */
	private static void addPart(PartDao dao, String pn) throws Exception {
		PartVO vo = new PartVO();
		vo.setPk(new PartPK(pn, "P/A"));
		vo.setDescription("Part " + pn);
		dao.addPart(vo);
	}

	/**
	 * Builds a line of the bill from a part number, an item number and a quantity, which is given
	 * as a decimal string.
	 */
	private static BillItemVO line(String bill, String item, String pn, String qty) {
		BillItemVO vo = new BillItemVO();
		vo.setPk(new BillItemPK(bill, "P/A", item));
		vo.setPartNumber(pn);
		vo.setPartType("P/A");
		vo.setPartQuantity(new BigDecimal(qty));
		return vo;
	}

	@Test
	public void makesAndReadsABill() throws Exception {
		PartDao partDao = new PartDao(EngTestDatabase.account());
		addPart(partDao, "BM-TOP");
		addPart(partDao, "BM-SUB");
		addPart(partDao, "BM-LEAF");
		BillDao dao = new BillDao(EngTestDatabase.account());
		BillVO top = new BillVO();
		top.setPk(new BillPK("BM-TOP", "P/A"));
		// BM-TOP uses 2 of BM-SUB and BM-SUB uses 3 of BM-LEAF, so BM-LEAF is used 2 × 3 = 6 times
		// in BM-TOP.
		dao.setParentBill(top, line("BM-TOP", "0010", "BM-SUB", "2"));
		BillVO sub = new BillVO();
		sub.setPk(new BillPK("BM-SUB", "P/A"));
		dao.setParentBill(sub, line("BM-SUB", "0010", "BM-LEAF", "3"));

		assertTrue(partDao.isBillByPKExist(new PartPK("BM-TOP", "P/A")));
		// BM-LEAF is not a bill of its own, only a line of BM-SUB.
		assertTrue(partDao.isBillItemByPKExist(new PartPK("BM-LEAF", "P/A")));
		List<BillItemWithPartInfoResult> items = (List<BillItemWithPartInfoResult>) dao.findBillItemWithPartInfoByBillPk(
				new BillPK("BM-TOP", "P/A"), "en_US", false);
		assertEquals(1, items.size());
		assertEquals("Part BM-SUB", items.get(0).getDescription());
		// compareTo checks the total as a number, so 6 and 6.00 both pass where equals would not.
		for (BillItemUsageResult usage : dao.getBillItemUsageResults(new BillPK("BM-TOP", "P/A")))
			if (usage.getPartPk().getPartNumber().equals("BM-LEAF"))
				assertEquals(0, new BigDecimal("6").compareTo(usage.getTotalQty()));
	}

	@Test
	public void listsEachLinesChanges() throws Exception {
		PartDao partDao = new PartDao(EngTestDatabase.account());
		addPart(partDao, "BE-TOP");
		addPart(partDao, "BE-201");
		addPart(partDao, "BE-202");
		EngineeringChangeVO ecn = new EngineeringChangeVO();
		ecn.setEngineeringChangeNumber("EC2");
		ecn.setPartNumber("BE-201");
		ecn.setPartType("P/A");
		new EngineeringChangeDao(EngTestDatabase.account()).addEngineeringChange(ecn);
		EngineeringChangeRequestVO ecr = new EngineeringChangeRequestVO();
		ecr.setEngineeringChangeRequestNumber("ECR2");
		ecr.setPartNumber("BE-202");
		ecr.setPartType("P/A");
		new ECRequestDao(EngTestDatabase.account()).addECRequest(ecr);
		BillDao dao = new BillDao(EngTestDatabase.account());
		BillVO top = new BillVO();
		top.setPk(new BillPK("BE-TOP", "P/A"));
		// Both lines go into the same bill BE-TOP, and the index checks below rely on items 0010
		// and 0020 being read back in that order.
		dao.setParentBill(top, line("BE-TOP", "0010", "BE-201", "1"));
		dao.setParentBill(top, line("BE-TOP", "0020", "BE-202", "1"));

		// Tree View With ECN
		List<BillItemWithPartInfoResult> items = (List<BillItemWithPartInfoResult>) dao.findBillItemWithPartInfoByBillPk(
				new BillPK("BE-TOP", "P/A"), "en_US", false);
		// EC2 names BE-201 and ECR2 names BE-202, so each line lists only the change of its own
		// part.
		assertEquals("EC2", ((EngineeringChangeListResult) items.get(0).getEcnList().get(0)).getEcnNumber());
		assertEquals(0, items.get(0).getEcrList().size());
		assertEquals("ECR2", ((EngineeringChangeRequestListResult) items.get(1).getEcrList().get(0)).getEcrNumber());
		// ECN And ECR List View
		for (BillItemUsageResult usage : dao.getBillItemUsageResults(new BillPK("BE-TOP", "P/A")))
			assertEquals(usage.getPartPk().getPartNumber().equals("BE-201") ? 1 : 0, usage.getEcnList().size());
	}
}
