/*
 * Checks one company unit id against CompanyUnitDao when it is run; the value and the target come
 * from BaseChecker.
 */
package bb.biz.company.checker;

import bb.access.dao.CompanyUnitDao;
import bb.biz.BaseChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;

/**
 * Refuses a company unit id that has no company unit; an empty id or "0" (no unit) passes.
 */
public class CompanyUnitIdExistChecker extends BaseChecker {

	public CompanyUnitIdExistChecker(String target, String companyUnitId) {
		super(target, companyUnitId);
	}

	@Override
	public void execute() throws BizException {
		String id = (String) getValue();
		// A blank id, or "0" after trimming (for example " 0 "), is accepted without a lookup.
		if (BB2Util.isEmptyString(id) || id.trim().equals("0")) {
			return;
		}
		try {
			// The id is trimmed for the lookup, but the error reports it as given.
			if (!new CompanyUnitDao(getAccount()).isCompanyUnitExistent(id.trim())) {
				throw new BizException(getTarget(), BIZReason.COMPANY_UNIT_NOT_EXIST, id);
			}
		} catch (DBAccessException e) {
			// A lookup failure becomes a find error on the same target.
			throw new BizException(e, getTarget(), BIZReason.FIND_DB_ERROR);
		}
	}
}
