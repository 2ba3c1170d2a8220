/*
 * Serves as the base for each lifecycle step: subclasses fix the start and target statuses and an
 * error reason, and may override canChange and change. execute loads the stored instruction by
 * number, asks canChange, sets the target status, lets change adjust signatures and writes the
 * instruction back. It returns null, so callers must re-read the instruction to see the result. A
 * missing instruction and a database error each raise their own reason.
 */
package bb.biz.man.oi.executer;

import bb.access.dao.OperatingInstructionDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.OperatingInstructionsVO;
import bb.common.Reason;
import bb.common2.BB2Account;

/**
 * A step of an operating instruction's life: the stored instruction must be in the step's
 * starting status (else the step's reason is thrown); it then takes the step's new status, and
 * whatever else the step changes, and is saved.
 */
abstract class OperatingInstructionStatusExecuter extends Executer {

	private OperatingInstructionsVO vo;

	private String fromStatus;

	private String toStatus;

	/**
	 * The reason thrown when canChange refuses, so each step reports its own error.
	 */
	private Reason wrongStatus;

	OperatingInstructionStatusExecuter(OperatingInstructionsVO vo, String fromStatus, String toStatus,
			Reason wrongStatus, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		this.fromStatus = fromStatus;
		this.toStatus = toStatus;
		this.wrongStatus = wrongStatus;
		append(new NotNullChecker("OPERATING_INSTRUCTION", vo));
		if (vo != null)
			append(new NotEmptyStringChecker("OPERATING_INSTRUCTION", vo.getOperatingInstructionsNumber()));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		OperatingInstructionDao dao = new OperatingInstructionDao(getAccount());
		// Only the number is taken from the given object; its other fields are ignored and the
		// stored copy is what gets changed.
		String number = vo.getOperatingInstructionsNumber();
		try {
			OperatingInstructionsVO stored = dao.getOperatingInstructions(number);
			if (stored == null)
				throw new BizException("OPERATING_INSTRUCTION", BIZReason.OPERATING_INSTRUCTION_NOT_EXIST, number);
			if (!canChange(stored))
				throw new BizException("OPERATING_INSTRUCTION", wrongStatus, number);
			// The status is set before change runs, so change already sees the new status.
			stored.setStatus(toStatus);
			change(stored);
			dao.updateOperatingInstructions(stored);
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "OPERATING_INSTRUCTION", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	/**
	 * Whether the stored instruction may take this step: by default, whether it is in the starting
	 * status.
	 */
	protected boolean canChange(OperatingInstructionsVO stored) {
		// Compared ignoring case; a null stored status never matches.
		return fromStatus.equalsIgnoreCase(stored.getStatus());
	}

	/**
	 * What the step changes besides the status; nothing by default.
	 */
	protected void change(OperatingInstructionsVO stored) {
	}
}
