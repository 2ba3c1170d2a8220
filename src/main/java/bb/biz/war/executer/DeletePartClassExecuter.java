/*
 * Normalizes the ID and checks that the part class exists before checking that no part uses it;
 * only then does it delete the class. A missing class is therefore reported as missing rather than
 * as in use.
 */
package bb.biz.war.executer;

import bb.access.dao.PhysicalInventoryDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

/**
 * Deletes a part class that exists and that no part is assigned to.
 */
public class DeletePartClassExecuter extends Executer {

	private String id;

	public DeletePartClassExecuter(String partClassID, BB2Account account) throws BizException {
		super(account);
		this.id = partClassID;
		append(new NotEmptyStringChecker("PART_CLASS_ID", partClassID));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		// Surrounding spaces and case are dropped, so " ab1 " is looked up and deleted as "AB1";
		// every check and the delete use this key.
		String key = id.trim().toUpperCase();
		try {
			PhysicalInventoryDao dao = new PhysicalInventoryDao(getAccount());
			if (!dao.isPartClassExist(key)) {
				throw new BizException("PART_CLASS_ID", BIZReason.PART_CLASS_NOT_EXIST, key);
			}
			if (dao.isPartClassUsing(key)) {
				throw new BizException("PART_CLASS_ID", BIZReason.PART_CLASS_IS_USED, key);
			}
			dao.deletePartClass(key);
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "PART_CLASS", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
