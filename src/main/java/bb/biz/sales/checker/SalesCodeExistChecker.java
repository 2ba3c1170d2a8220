/*
 * A validation step that fails unless SalesCodeDao finds a sales code for the given id.
 */
package bb.biz.sales.checker;

import bb.access.dao.SalesCodeDao;
import bb.biz.BaseChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;

/**
 * Refuses a sales code that is not defined.
 */
public class SalesCodeExistChecker extends BaseChecker {

	public SalesCodeExistChecker(String target, String salesCodeId) {
		super(target, salesCodeId);
	}

	@Override
	public void execute() throws BizException {
		String salesCodeId = (String) getValue();
		try {
			// An empty id fails at once, with no query. Otherwise the lookup uses the trimmed id,
			// so ' A1 ' is looked up as 'A1', while the error still reports the id as it was
			// given.
			if (BB2Util.isEmptyString(salesCodeId)
					|| new SalesCodeDao(getAccount()).getSalesCodeByPk(salesCodeId.trim()) == null) {
				throw new BizException(getTarget(), BIZReason.SALES_CODE_NOT_EXIST, salesCodeId);
			}
		} catch (DBAccessException e) {
			// A database failure gets its own reason, so SALES_CODE_NOT_EXIST is kept for codes
			// that truly are missing.
			throw new BizException(e, getTarget(), BIZReason.FIND_SALES_CODE_ERROR);
		}
	}
}
