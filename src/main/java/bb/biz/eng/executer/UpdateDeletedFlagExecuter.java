/*
 * Sets or clears the deleted flag of an existing part. The constructor queues checks that the key
 * is given and the part exists. execute() passes the flag, with the acting user's legal name, to
 * the part DAO in one call.
 */
package bb.biz.eng.executer;

import bb.access.dao.PartDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.biz.eng.checker.PartExistChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common2.BB2Account;

/**
 * Marks a part as deleted, or takes the mark away.
 */
public class UpdateDeletedFlagExecuter extends Executer {

	private PartPK pk;

	private boolean deleted;

	public UpdateDeletedFlagExecuter(PartPK pk, boolean deleted, BB2Account account) throws BizException {
		super(account);
		this.pk = pk;
		this.deleted = deleted;
		append(new NotNullChecker("PART", pk)).append(new PartExistChecker("PART", pk));
	}

	@Override
	public Object execute() throws BizException {
		try {
			new PartDao(getAccount()).updateDeletedFlag(pk, deleted, getLegalName());
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "PART", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
