/*
 * Deletes one message through BB2CommonDao, taking the received or the sent path by a flag fixed
 * at construction. Execute returns null on success.
 */
package bb.biz.common.executer;

import bb.access.dao.BB2CommonDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.util.Collections;

/**
 * Deletes a message for the user: from the received messages when isReceiver is set, else from
 * the sent ones.
 */
public class DeleteMessageExecuer extends Executer {

	private Long id;

	private boolean isReceiver;

	public DeleteMessageExecuer(Long id, boolean isReceiver, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("MESSAGE_ID", id));
		this.id = id;
		this.isReceiver = isReceiver;
	}

	@Override
	public Object execute() throws BizException {
		try {
			BB2CommonDao dao = new BB2CommonDao(getAccount());
			if (isReceiver) {
				// The received-message delete takes a collection, so the single id is wrapped in a
				// one-element set; the sent path takes the id alone.
				dao.deleteReveivedMessage(Collections.singleton(id));
			} else {
				dao.deleteSentMessage(id);
			}
		} catch (DBAccessException e) {
			// A database error from either delete becomes a save error on MESSAGE.
			throw new BizException(e, "MESSAGE", BIZReason.SAVE_TO_DB_ERROR);
		}
		return null;
	}
}
