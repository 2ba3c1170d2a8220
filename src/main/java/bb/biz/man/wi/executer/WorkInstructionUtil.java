/*
 * Static helpers used by the work instruction executers in a fixed order. appendPartCheckers runs
 * in an executer's constructor, so normalise can rely on a non-null part number. normalise runs in
 * execute before any lookup by key, because it may assign the set id. setSequenceKeys runs just
 * before an instruction is written. copyKey lets callers normalise a key without changing the
 * caller's object.
 */
package bb.biz.man.wi.executer;

import bb.access.dao.WorkInstructionDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.biz.eng.checker.PartExistChecker;
import bb.biz.man.tool.checker.ToolExistChecker;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.WorkInstructionPK;
import bb.common.WorkInstructionSequencePK;
import bb.common.WorkInstructionSequenceVO;
import bb.common.WorkInstructionVO;

import java.util.Collection;
import java.util.Iterator;

/**
 * What the work instruction executers share: the checks of the part an instruction is for, the
 * next free set id of a part, and pointing the sequences at their instruction.
 */
class WorkInstructionUtil {

	/**
	 * Only static helpers; no instances.
	 */
	private WorkInstructionUtil() {
	}

	/**
	 * The instruction's key and its part (or tool, for the tool room) must exist.
	 */
	static void appendPartCheckers(Executer executer, WorkInstructionPK pk) throws BizException {
		executer.append(new NotNullChecker("WORK_INSTRUCTION", pk));
		// With a null key, only the not-null check is registered and nothing below dereferences
		// the key.
		if (pk == null)
			return;
		executer.append(new NotNullChecker("PART_NUMBER", pk.getPartNumber()));
		PartPK partPk = new PartPK(pk.getPartNumber(), pk.getPartType());
		// The part source is compared after Constant.PartFrom.filter, the same step normalise
		// applies. Tool room instructions must name an existing tool; all others must name an
		// existing part.
		if (Constant.PartFrom.ToolRoom.equals(Constant.PartFrom.filter(pk.getPartFrom())))
			executer.append(new ToolExistChecker("TOOL", partPk));
		else
			executer.append(new PartExistChecker("PART", partPk));
	}

	/**
	 * Upper-cases the key; the part source is normalised and an empty set id becomes the part's
	 * next free one ("01", "02", ...).
	 */
	static void normalise(WorkInstructionPK pk, WorkInstructionDao dao) throws DBAccessException {
		// The part number is trimmed without a null test; appendPartCheckers registers a not-null
		// check on it in the constructor.
		pk.setPartNumber(pk.getPartNumber().trim().toUpperCase());
		// A null part type becomes "", so lookups by part never see null.
		pk.setPartType(pk.getPartType() == null ? "" : pk.getPartType().trim().toUpperCase());
		pk.setPartFrom(Constant.PartFrom.filter(pk.getPartFrom()));
		// A given set id is only trimmed and upper-cased, so " a1 " becomes "A1"; an empty one is
		// assigned.
		if (BB2Util.isEmptyString(pk.getSetId()))
			pk.setSetId(getNextSetId(pk, dao));
		else
			pk.setSetId(pk.getSetId().trim().toUpperCase());
	}

	/**
	 * Set ids that are not all digits are ignored. For example, "01", "03" and "A1" give a highest
	 * of 3 and a result of "04", and a part with none gets "01".
	 */
	static String getNextSetId(WorkInstructionPK pk, WorkInstructionDao dao) throws DBAccessException {
		Collection<String> setIds = dao.getWISetIDs(new BB2Part(pk.getPartNumber(), pk.getPartType(), pk.getPartFrom()));
		int highest = 0;
		for (String setId : setIds) {
			// The id is trimmed before matching, so " 07" counts as 7; null entries are skipped.
			if (setId != null && setId.trim().matches("[0-9]+"))
				highest = Math.max(highest, Integer.parseInt(setId.trim()));
		}
		return BB2Util.formatIntegerNumber(highest + 1, 2);
	}

	/**
	 * Points every sequence of the instruction at the instruction's key.
	 */
	static void setSequenceKeys(WorkInstructionVO vo) {
		if (vo.getSequences() == null)
			return;
		for (Iterator it = vo.getSequences().iterator(); it.hasNext();) {
			WorkInstructionSequenceVO seq = (WorkInstructionSequenceVO) it.next();
			// A sequence without a key gets a new one; only the part and set fields are
			// overwritten, so an existing sequence number is kept.
			WorkInstructionSequencePK seqPk = seq.getPk() == null ? new WorkInstructionSequencePK() : seq.getPk();
			seqPk.setPartNumber(vo.getPk().getPartNumber());
			seqPk.setPartType(vo.getPk().getPartType());
			seqPk.setPartFrom(vo.getPk().getPartFrom());
			seqPk.setSetId(vo.getPk().getSetId());
			seq.setPk(seqPk);
		}
	}

	/**
	 * Field-by-field copy of the four key fields, so normalise can change the copy without
	 * touching the caller's key.
	 */
	static WorkInstructionPK copyKey(WorkInstructionPK pk) {
		WorkInstructionPK copy = new WorkInstructionPK();
		copy.setPartNumber(pk.getPartNumber());
		copy.setPartType(pk.getPartType());
		copy.setPartFrom(pk.getPartFrom());
		copy.setSetId(pk.getSetId());
		return copy;
	}
}
