/*
 * Fails with RMA_NOT_EXIST when the RMA number is blank or matches no stored RMA, and with
 * FIND_DB_ERROR when the lookup itself fails.
 */
package bb.biz.sales.checker;

import bb.access.dao.RmaDao;
import bb.access.po.ReturnMaterialAuthorization;
import bb.biz.BaseChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;

/**
 * Refuses an RMA number that has no RMA.
 */
public class RMAExistChecker extends BaseChecker {

	public RMAExistChecker(String target, String rmaNumber) {
		super(target, rmaNumber);
	}

	@Override
	public void execute() throws BizException {
		String rmaNumber = (String) getValue();
		try {
			// A blank number is refused without a query; otherwise the lookup uses the trimmed,
			// upper-cased number, so " r123" finds R123, while the error reports the number as
			// given.
			if (BB2Util.isEmptyString(rmaNumber)
					|| !new RmaDao(getAccount()).isExist(ReturnMaterialAuthorization.class, rmaNumber.trim().toUpperCase())) {
				throw new BizException(getTarget(), BIZReason.RMA_NOT_EXIST, rmaNumber);
			}
		} catch (DBAccessException e) {
			throw new BizException(e, getTarget(), BIZReason.FIND_DB_ERROR);
		}
	}
}
