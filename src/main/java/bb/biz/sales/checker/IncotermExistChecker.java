/*
 * Checks the value given at construction against the incoterm table through SalesAffixDao, trimmed
 * and upper-cased. An empty value fails without a lookup, and lookup errors become FIND_DB_ERROR.
 */
package bb.biz.sales.checker;

import bb.access.dao.SalesAffixDao;
import bb.biz.BaseChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;

/**
 * Refuses an incoterm that is not in the incoterm list.
 */
public class IncotermExistChecker extends BaseChecker {

	public IncotermExistChecker(String target, String incoterm) {
		super(target, incoterm);
	}

	@Override
	public void execute() throws BizException {
		String incoterm = (String) getValue();
		try {
			if (BB2Util.isEmptyString(incoterm)
					|| new SalesAffixDao(getAccount()).getIncotermById(incoterm.trim().toUpperCase()) == null) {
				// The message carries the incoterm as it was given, before trimming.
				throw new BizException(getTarget(), BIZReason.INCOTERM_NOT_EXIST, incoterm);
			}
		} catch (DBAccessException e) {
			throw new BizException(e, getTarget(), BIZReason.FIND_DB_ERROR);
		}
	}
}
