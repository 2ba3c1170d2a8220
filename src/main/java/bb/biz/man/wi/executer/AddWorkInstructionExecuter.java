/*
 * The constructor registers checks that the key and its part or tool exist. execute normalises the
 * key, refuses a key that is already used and builds a new instruction record. The author and last
 * changer are the acting user, and the author date is now.
 */
package bb.biz.man.wi.executer;

import bb.access.dao.WorkInstructionDao;
import bb.biz.Executer;
import bb.common.BB2Part;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.WorkInstructionPK;
import bb.common.WorkInstructionVO;
import bb.common2.BB2Account;

import java.util.Date;

/**
 * Adds an empty work instruction (no sequences yet, not approved) for a part; an empty set id
 * takes the part's next free one, and the part's first instruction becomes its default one.
 */
public class AddWorkInstructionExecuter extends Executer {

	private WorkInstructionPK pk;

	public AddWorkInstructionExecuter(WorkInstructionPK pk, BB2Account account) throws BizException {
		super(account);
		this.pk = pk;
		WorkInstructionUtil.appendPartCheckers(this, pk);
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		WorkInstructionDao dao = new WorkInstructionDao(getAccount());
		try {
			// Must run before the existence check and the default lookup, because it may assign
			// the set id and it upper-cases the key those lookups use.
			WorkInstructionUtil.normalise(pk, dao);
			if (dao.isWorkInstructionExist(pk))
				throw new BizException("WORK_INSTRUCTION", BIZReason.WORK_INSTRUCTION_ALREADY_EXIST, pk.getSetId());
			// The new instruction is the first one for the part when the part has no default
			// instruction yet.
			boolean first = dao.getDefaultWorkInstructionByPartPK(new BB2Part(pk.getPartNumber(), pk.getPartType(),
					pk.getPartFrom())) == null;
			WorkInstructionVO vo = new WorkInstructionVO();
			vo.setPk(pk);
			vo.setStatus("NOT APPROVED");
			// "Y" marks the default; every later instruction gets "".
			vo.setDefaultWi(first ? "Y" : "");
			vo.setAuthor(getLegalName());
			vo.setAdate(new Date());
			vo.setLastChangeUser(getLegalName());
			return dao.addWorkInstruction(vo);
		} catch (DBAccessException e) {
			throw new BizException(e, "WORK_INSTRUCTION", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
