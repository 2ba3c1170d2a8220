/*
 * Numbers a new instruction one past the highest number under the current year's prefix, or
 * normalises a given number and checks it against existing ones. It then resets the lifecycle
 * fields and adds the instruction, returning the DAO's result.
 */
package bb.biz.man.oi.executer;

import bb.access.dao.OperatingInstructionDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common.OperatingInstructionsVO;
import bb.common2.BB2Account;

import java.util.Date;

/**
 * Adds an operating instruction, numbered OI + year + sequence when it has no number; it starts
 * NOT APPROVED, created now.
 */
public class AddOperatingInstructionExecuter extends Executer {

	private OperatingInstructionsVO vo;

	public AddOperatingInstructionExecuter(OperatingInstructionsVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("OPERATING_INSTRUCTION", vo));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		OperatingInstructionDao dao = new OperatingInstructionDao(getAccount());
		try {
			if (BB2Util.isEmptyString(vo.getOperatingInstructionsNumber())) {
				String prefix = OperatingInstructionNumber.yearPrefix(Constant.Prefix.OI);
				// The sequence is one past the highest stored number of full length under this
				// prefix; if there is none, the sequence is 1.
				vo.setOperatingInstructionsNumber(OperatingInstructionNumber.next(prefix, dao
						.getMaxOperatingInstructionsNumber(prefix, prefix.length() + OperatingInstructionNumber.SEQUENCE_DIGITS)));
			} else {
				vo.setOperatingInstructionsNumber(vo.getOperatingInstructionsNumber().trim().toUpperCase());
				if (dao.isOperatingInstructionsExist(vo.getOperatingInstructionsNumber()))
					throw new BizException("OPERATING_INSTRUCTION", BIZReason.DUPLICATE_KEY_ITEM,
							vo.getOperatingInstructionsNumber());
			}
			// Status, all three signatures and the report link are reset whatever the caller sent,
			// so every new instruction starts at the beginning of the approve, finish, inspect and
			// close chain.
			vo.setStatus("NOT APPROVED");
			vo.setInspectionReportNumber("");
			vo.setStaffSign("");
			vo.setRelatedInspectorSign("");
			vo.setResultSign("");
			// A creation date given by the caller is kept.
			if (vo.getCreatedDate() == null)
				vo.setCreatedDate(new Date());
			return dao.addOperatingInstructions(vo);
		} catch (DBAccessException e) {
			throw new BizException(e, "OPERATING_INSTRUCTION", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
