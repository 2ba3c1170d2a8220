/*
 * Looks up the trimmed, upper-cased part type in the company settings. A null or empty type fails
 * before any query, and a database failure becomes FIND_DB_ERROR.
 */
package bb.biz.eng.checker;

import bb.access.dao.CompanySettingsDao;
import bb.biz.BaseChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;

/**
 * Refuses a part type that is not one of the company's part types (compared upper-cased).
 */
public class PartTypeExistChecker extends BaseChecker {

	public PartTypeExistChecker(String target, String partType) {
		super(target, partType);
	}

	@Override
	public void execute() throws BizException {
		String partType = (String) getValue();
		try {
			// The short-circuit keeps trim() from running on a null type; " p/a " is queried as
			// "P/A".
			if (BB2Util.isEmptyString(partType)
					|| !new CompanySettingsDao(getAccount()).isPartTypeExist(partType.trim().toUpperCase())) {
				throw new BizException(getTarget(), BIZReason.PART_TYPE_NOT_EXIST, partType);
			}
		} catch (DBAccessException e) {
			throw new BizException(e, getTarget(), BIZReason.FIND_DB_ERROR);
		}
	}
}
