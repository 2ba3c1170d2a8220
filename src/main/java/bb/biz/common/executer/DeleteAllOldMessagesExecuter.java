/*
 * Deletes old messages through BB2CommonDao for the caller's account. The constructor records the
 * date and queues a not-null check on it; execute does the delete and returns nothing.
 */
package bb.biz.common.executer;

import bb.access.dao.BB2CommonDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.util.Date;

/**
 * Removes every message sent before the given day.
 */
public class DeleteAllOldMessagesExecuter extends Executer {

	private Date date;

	public DeleteAllOldMessagesExecuter(Date date, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("DATE", date));
		this.date = date;
	}

	@Override
	public Object execute() throws BizException {
		try {
			// The date goes through BB2Util.getDateWithMinTime before the delete, so the cutoff is
			// that derived value, not the raw time passed in.
			new BB2CommonDao(getAccount()).deleteMessagesBefore(BB2Util.getDateWithMinTime(date));
		} catch (DBAccessException e) {
			// A database failure is rethrown as a save error on the target MESSAGE.
			throw new BizException(e, "MESSAGE", BIZReason.SAVE_TO_DB_ERROR);
		}
		return null;
	}
}
