/*
 * Builds work center WC1, a work instruction for part P9 and one sequence on WC1 in the shared
 * manufacturing database. It then makes that instruction the part's default and copies it onto
 * work order line W9/001. Finally it reads back the sequence count, the current sequence's work
 * center and WC1's description. Each add commits on its own, but the copy runs inside an explicit
 * unit of work.
 */
package bb.access.dao;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;

import org.junit.Test;

import bb.access.po.WorkCenter;
import bb.access.po.WorkInstruction;
import bb.access.po.WorkInstructionSequence;
import bb.common.BB2Part;
import bb.common.WorkInstructionPK;
import bb.common.WorkInstructionSequencePK;
import bb.common.WorkOrderItemPK;
import bb.common.WorkOrderWorkInstructionPK;
import bb.common2.BB2Account;

/**
 * A work instruction with one sequence on a work center is made the part's default and copied
 * onto a work order line, whose current sequence then names that work center.
 */
public class WorkInstructionDaoTest {

	@Test
	public void copiesAWorkInstructionOntoAWorkOrderLine() throws Exception {
		BB2Account account = ManwoTestDatabase.account();
		WorkInstructionDao wiDao = new WorkInstructionDao(account);
		WorkCenter wc = new WorkCenter();
		wc.setWorkCenterId("WC1");
		wc.setDescription("Lathe");
		// Each add is given the object and its key; for a work center the key is its id.
		wiDao.add(wc, wc.getWorkCenterId());
		WorkInstructionPK pk = new WorkInstructionPK();
		pk.setPartNumber("P9");
		pk.setPartType("P/A");
		pk.setPartFrom("INVENTORY");
		pk.setSetId("01");
		WorkInstruction wi = new WorkInstruction();
		wi.setPk(pk);
		wiDao.add(wi, pk);
		WorkInstructionSequencePK seqPk = new WorkInstructionSequencePK();
		seqPk.setPartNumber("P9");
		seqPk.setPartType("P/A");
		seqPk.setPartFrom("INVENTORY");
		seqPk.setSetId("01");
		// The sequence key repeats all four fields of the instruction key and adds sequence number
		// 010, which ties this sequence to that instruction.
		seqPk.setSequenceNumber("010");
		WorkInstructionSequence seq = new WorkInstructionSequence();
		seq.setPk(seqPk);
		seq.setWorkCenter("WC1");
		seq.setEstHours(new BigDecimal("1.5"));
		wiDao.add(seq, seqPk);

		wiDao.setToDefaultWorkInstruction(pk);
		// The default is looked up by part number, type and source alone, the instruction key
		// without its set id, and yields set 01.
		assertEquals("01", wiDao.getDefaultWISetId(new BB2Part("P9", "P/A", "INVENTORY")));

		WorkOrderWorkInstructionDao wowiDao = new WorkOrderWorkInstructionDao(account);
		WorkOrderItemPK itemPk = new WorkOrderItemPK("W9", "001");
		// one unit of work, as a server call runs: the instruction's sequences load lazily
		BaseDao.beginUnitOfWork();
		try {
			wowiDao.synchronizeWiSeqToWowiSeq(pk, itemPk);
		} finally {
			// Passing true ends the unit of work with the commit flag set, so the copied sequences
			// are stored before the checks below read them.
			BaseDao.endUnitOfWork(true);
		}
		// The line's work instruction key carries only the work order and item numbers, matching
		// itemPk.
		WorkOrderWorkInstructionPK wowiPk = new WorkOrderWorkInstructionPK();
		wowiPk.setWorkOrderNumber("W9");
		wowiPk.setWorkOrderItemNumber("001");
		assertEquals(1, wowiDao.getWorkOrderWorkInstructionSequencesCount(wowiPk));
		assertEquals("WC1", wowiDao.getWowiCurrentInstrucationSeqByWoItemPk(itemPk).getWorkCenterId());
		assertEquals("Lathe", new WorkCenterDao(account).getWorkCentersById("WC1").getDescription());
	}
}
