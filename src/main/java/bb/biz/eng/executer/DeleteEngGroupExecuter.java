/*
 * Removes an engineering group. execute() first checks that the group exists and is not
 * referenced, failing otherwise with ENG_GROUP_NOT_EXIST or ENG_GROUP_IS_USED.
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
 * Deletes an engineering group that has no sub-groups, no members and no parts.
 */
public class DeleteEngGroupExecuter extends Executer {

	private String id;

	public DeleteEngGroupExecuter(String id, BB2Account account) throws BizException {
		super(account);
		this.id = id;
		append(new NotEmptyStringChecker("ENG_GROUP", id));
	}

	@Override
	public Object execute() throws BizException {
		try {
			PartDao dao = new PartDao(getAccount());
			if (!dao.isEngGroupExistent(id)) {
				throw new BizException("ENG_GROUP", BIZReason.ENG_GROUP_NOT_EXIST, id);
			}
			// Three kinds of reference block the delete: items under the group, user assignments
			// to it and parts carrying it. Any one of them is enough to fail.
			if (dao.isEngGrouphasItem(id) || dao.isEngGroupInEngGroupUserExist(id) || dao.isEngGroupInPartExistent(id)) {
				throw new BizException("ENG_GROUP", BIZReason.ENG_GROUP_IS_USED, id);
			}
			dao.deleteEngGroup(id);
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "ENG_GROUP", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
