/*
 * Reads the current number from the RMA itself, draws a new one from RmaDao when it is empty, and
 * writes the result back through BaseFilter.setValue using the method name given at construction.
 */
package bb.biz.sales.checker;

import bb.access.dao.RmaDao;
import bb.biz.BaseFilter;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.ReturnMaterialAuthorizationVO;

/**
 * Gives a new RMA its number: the next free RMA number when it has none yet, written through the
 * named setter; a number already given is only upper-cased.
 */
public class NewRMANumberFilter extends BaseFilter {

	public NewRMANumberFilter(ReturnMaterialAuthorizationVO rma, String target, String method, String rmaNumber) {
		super(rma, target, method, rmaNumber);
	}

	@Override
	public void execute() throws BizException {
		String number = ((ReturnMaterialAuthorizationVO) getSource()).getRmaNumber();
		try {
			// A lookup failure becomes FIND_DB_ERROR; a given " r123 " becomes "R123".
			number = BB2Util.isEmptyString(number) ? new RmaDao(getAccount()).getNextRmaNumber()
					: number.trim().toUpperCase();
		} catch (DBAccessException e) {
			throw new BizException(e, getTarget(), BIZReason.FIND_DB_ERROR);
		}
		// A false result from setValue is raised as METHOD_NOT_EXIST, naming the method.
		if (!setValue(number)) {
			throw new BizException(getTarget(), BIZReason.METHOD_NOT_EXIST, getMethod());
		}
	}
}
