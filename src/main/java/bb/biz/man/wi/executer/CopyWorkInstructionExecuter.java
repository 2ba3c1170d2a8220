/*
 * The source is read from the database first, so only stored content is copied. The target key is
 * copied and normalised, which may assign the next free set id. An occupied target is deleted when
 * replace is set and refused otherwise. The default flag is decided only after any such delete.
 * addCopy is package-visible and also used by CopyToAddWorkInstructionExecuter.
 */
package bb.biz.man.wi.executer;

import bb.access.dao.WorkInstructionDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Part;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.WorkInstructionPK;
import bb.common.WorkInstructionSequenceVO;
import bb.common.WorkInstructionVO;
import bb.common2.BB2Account;

import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Copies a work instruction with its sequences to another key (another part or set id) as a new,
 * not approved instruction. An instruction already at the target is replaced when replace is
 * set and refused otherwise.
 */
public class CopyWorkInstructionExecuter extends Executer {

	private WorkInstructionPK sourcePk;

	private WorkInstructionPK targetPk;

	private boolean replace;

	public CopyWorkInstructionExecuter(WorkInstructionPK sourcePk, WorkInstructionPK targetPk, boolean replace,
			BB2Account account) throws BizException {
		super(account);
		this.sourcePk = sourcePk;
		this.targetPk = targetPk;
		this.replace = replace;
		append(new NotNullChecker("WORK_INSTRUCTION", sourcePk));
		WorkInstructionUtil.appendPartCheckers(this, targetPk);
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		WorkInstructionDao dao = new WorkInstructionDao(getAccount());
		try {
			// A missing source fails before the target is touched, so no replacement delete
			// happens for a bad source.
			WorkInstructionVO source = dao.getWorkInstructionByPk(sourcePk);
			if (source == null)
				throw new BizException("WORK_INSTRUCTION", BIZReason.WORK_INSTRUCTION_NOT_EXIST, sourcePk.getSetId());
			// Normalising a copy leaves the caller's targetPk unchanged.
			WorkInstructionPK pk = WorkInstructionUtil.copyKey(targetPk);
			WorkInstructionUtil.normalise(pk, dao);
			if (dao.isWorkInstructionExist(pk)) {
				if (!replace)
					throw new BizException("WORK_INSTRUCTION", BIZReason.WORK_INSTRUCTION_ALREADY_EXIST, pk.getSetId());
				// The old target instruction is removed before the default check below, so a
				// replaced default leaves the part without one and the copy takes its place.
				dao.deleteWorkInstruction(pk);
			}
			// For example, if the replaced target was the part's only default, this lookup now
			// finds none and the copy is stored with "Y".
			boolean first = dao.getDefaultWorkInstructionByPartPK(new BB2Part(pk.getPartNumber(), pk.getPartType(),
					pk.getPartFrom())) == null;
			return addCopy(dao, source, pk, first, getLegalName());
		} catch (DBAccessException e) {
			throw new BizException(e, "WORK_INSTRUCTION", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	/**
	 * Adds the instruction (a copy of source's fields and sequences) under the key, not approved.
	 */
	static WorkInstructionVO addCopy(WorkInstructionDao dao, WorkInstructionVO source, WorkInstructionPK pk,
			boolean isDefault, String legalName) throws DBAccessException {
		WorkInstructionVO vo = new WorkInstructionVO();
		vo.setPk(pk);
		// Only revision, description and comment come from the source; status, default flag,
		// author and dates are set fresh.
		vo.setWorkInstructionRev(source.getWorkInstructionRev());
		vo.setDescription(source.getDescription());
		vo.setComment(source.getComment());
		vo.setStatus("NOT APPROVED");
		vo.setDefaultWi(isDefault ? "Y" : "");
		vo.setAuthor(legalName);
		vo.setAdate(new Date());
		vo.setLastChangeUser(legalName);
		// The sequence objects are the source's own, not copies; clearing their pictures and
		// re-keying them below changes the source object in place.
		Set sequences = new HashSet();
		if (source.getSequences() != null) {
			for (Iterator it = source.getSequences().iterator(); it.hasNext();) {
				WorkInstructionSequenceVO seq = (WorkInstructionSequenceVO) it.next();
				// Pictures are never copied; each sequence starts with an empty picture set.
				seq.setWorkInstructionPictures(new HashSet());
				sequences.add(seq);
			}
		}
		vo.setSequences(sequences);
		// Rewrites each sequence's part and set fields to the new key while keeping its sequence
		// number.
		WorkInstructionUtil.setSequenceKeys(vo);
		dao.addWorkInstruction(vo);
		// Read back so the caller gets the stored instruction with its sequences.
		return dao.getWorkInstructionByPk(pk);
	}
}
