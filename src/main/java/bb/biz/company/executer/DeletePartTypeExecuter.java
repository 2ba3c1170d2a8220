/*
 * Trims the part type and requires it to be non-empty. execute refuses a type that does not exist
 * or that some part still uses, deletes it, and returns the full list of part types that remain.
 */
package bb.biz.company.executer;

import bb.access.dao.CompanySettingsDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

/**
 * Deletes a part type that no part uses; returns the part types left.
 */
public class DeletePartTypeExecuter extends Executer {

	private String partType;

	public DeletePartTypeExecuter(String partType, BB2Account account) throws BizException {
		super(account);
		append(new NotEmptyStringChecker("PART_TYPE", partType));
		this.partType = partType.trim();
	}

	@Override
	public Object execute() throws BizException {
		try {
			CompanySettingsDao dao = new CompanySettingsDao(getAccount());
			if (!dao.isPartTypeExist(partType)) {
				throw new BizException("PART_TYPE", BIZReason.PART_TYPE_NOT_EXIST, partType);
			}
			// Existence is tested before use, so an unknown type is reported as not existing
			// rather than as in use.
			if (dao.isPartTypeUsing(partType)) {
				throw new BizException("PART_TYPE", BIZReason.PART_TYPE_IS_USED, partType);
			}
			dao.deletePartType(partType);
			// The range 0 to Integer.MAX_VALUE asks for the list without a practical limit.
			return dao.findAllPartType(0, Integer.MAX_VALUE);
		} catch (DBAccessException e) {
			// A database failure in any of the checks, the delete or the re-read is reported as a
			// save error.
			throw new BizException(e, "PART_TYPE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
