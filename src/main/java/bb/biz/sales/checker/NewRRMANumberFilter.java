/*
 * Reads the current number from the request itself, draws a new one from SGSaleDao when it is
 * empty, and writes the result back through BaseFilter.setValue using the method name given at
 * construction.
 */
package bb.biz.sales.checker;

import bb.access.dao.SGSaleDao;
import bb.biz.BaseFilter;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.RequestForRMAVO;

/**
 * Gives a new request for RMA its number: the next free one when it has none yet, written
 * through the named setter; a number already given is only upper-cased.
 */
public class NewRRMANumberFilter extends BaseFilter {

	public NewRRMANumberFilter(RequestForRMAVO rrma, String target, String method, String rrmaNumber) {
		super(rrma, target, method, rrmaNumber);
	}

	@Override
	public void execute() throws BizException {
		String number = ((RequestForRMAVO) getSource()).getRrmaNumber();
		try {
			// A lookup failure becomes FIND_DB_ERROR; a given " r9 " becomes "R9".
			number = BB2Util.isEmptyString(number) ? new SGSaleDao(getAccount()).getNextRRMANumber()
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
