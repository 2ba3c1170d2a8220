/*
 * Checks a check run number against the stored AP check runs. The trimmed number is looked up
 * through AccountAPCheckRunDao, and the exist flag given at construction decides which outcome is
 * refused. A database failure becomes FIND_AP_CHECK_RUN_ERROR.
 */
package bb.biz.acc.checker;

import bb.access.dao.AccountAPCheckRunDao;
import bb.biz.BaseChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;

/**
 * Refuses a check run number that has no check run (exist true) or that already has one (exist
 * false).
 */
public class APCheckRunExistChecker extends BaseChecker {

	/**
	 * Set once by the constructor: true demands the check run, false forbids it.
	 */
	private boolean exist;

	public APCheckRunExistChecker(String target, String checkRunNumber, boolean exist) {
		super(target, checkRunNumber);
		this.exist = exist;
	}

	@Override
	public void execute() throws BizException {
		String checkRunNumber = (String) getValue();
		boolean found;
		try {
			// A null number counts as not found without any lookup, so it is refused when exist is
			// true and passes when exist is false.
			found = checkRunNumber != null
					&& new AccountAPCheckRunDao(getAccount()).getAccountPayableCheckRunPoByPk(checkRunNumber.trim()) != null;
		} catch (DBAccessException e) {
			throw new BizException(e, getTarget(), BIZReason.FIND_AP_CHECK_RUN_ERROR);
		}
		if (exist && !found) {
			throw new BizException(getTarget(), BIZReason.AP_CHECK_RUN_NOT_EXIST, checkRunNumber);
		}
		if (!exist && found) {
			throw new BizException(getTarget(), BIZReason.AP_CHECK_RUN_ALREADY_EXIST, checkRunNumber);
		}
	}
}
