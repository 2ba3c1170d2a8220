/*
 * Checks that an engineering change request number refers to a stored request.
 */
package bb.biz.eng.checker;

import bb.access.dao.ECRequestDao;
import bb.biz.BaseChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;

/**
 * Refuses an engineering change request number that has no request.
 */
public class EcrExistChecker extends BaseChecker {

	public EcrExistChecker(String target, String ecrNumber) {
		super(target, ecrNumber);
	}

	@Override
	public void execute() throws BizException {
		String ecrNumber = (String) getValue();
		try {
			// A value isEmptyString accepts is refused without a lookup; otherwise the trimmed
			// number is looked up, while the error reports it as given.
			if (BB2Util.isEmptyString(ecrNumber) || !new ECRequestDao(getAccount()).isECRExistent(ecrNumber.trim())) {
				throw new BizException(getTarget(), BIZReason.ECR_NOT_EXIST, ecrNumber);
			}
		} catch (DBAccessException e) {
			throw new BizException(e, getTarget(), BIZReason.FIND_DB_ERROR);
		}
	}
}
