/*
 * Removes a part security level. execute() first checks that the level exists and that no part
 * uses it, failing otherwise with PART_SECURITY_LEVEL_NOT_EXIST or PART_SECURITY_LEVEL_IS_USED.
 */
package bb.biz.eng.executer;

import bb.access.dao.PartDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

/**
 * Deletes a part security level that no part carries.
 */
public class DeletePartSecurityLevelExecuter extends Executer {

	private String levelId;

	public DeletePartSecurityLevelExecuter(String levelId, BB2Account account) throws BizException {
		super(account);
		this.levelId = levelId;
		append(new NotEmptyStringChecker("SECURITY_LEVEL", levelId));
	}

	@Override
	public Object execute() throws BizException {
		try {
			PartDao dao = new PartDao(getAccount());
			if (!dao.isPartSecurityLevelExistent(levelId)) {
				throw new BizException("SECURITY_LEVEL", BIZReason.PART_SECURITY_LEVEL_NOT_EXIST, levelId);
			}
			// The usage check runs after the existence check, so an unknown level is always
			// reported as not existing rather than as used.
			if (dao.isLevelInPartExistent(levelId)) {
				throw new BizException("SECURITY_LEVEL", BIZReason.PART_SECURITY_LEVEL_IS_USED, levelId);
			}
			dao.deletePartSecurityLevel(levelId);
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "SECURITY_LEVEL", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
