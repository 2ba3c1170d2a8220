/*
 * Stores a new message from the current user. The constructor queues a not-null check and a
 * non-empty check on the receivers. execute passes the receiver list through
 * BB2Util.initMessageStatus and builds the message record, using empty strings for a missing
 * subject, text or reference. It stamps the sender and send time and adds the record through
 * BB2CommonDao. A database failure becomes a save error, and nothing is returned.
 */
package bb.biz.common.executer;

import bb.access.dao.BB2CommonDao;
import bb.access.po.Message;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.MessageAgent;
import bb.common2.BB2Account;

import java.util.Date;

/**
 * Sends a short message from the user to the ";"-separated receivers; it stays unread by each of
 * them until read.
 */
public class AddMessageExecuter extends Executer {

	private MessageAgent agent;

	public AddMessageExecuter(MessageAgent agent, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("MESSAGE", agent));
		append(new NotEmptyStringChecker("RECEIVERS", agent.getReceivers()));
		this.agent = agent;
	}

	@Override
	public Object execute() throws BizException {
		// The prepared string is written to receiver, all-receiver and status alike, so every
		// receiver starts from the same status value.
		String receivers = BB2Util.initMessageStatus(agent.getReceivers());
		Message po = new Message();
		po.setReceiver(receivers);
		po.setAllReceiver(receivers);
		po.setStatus(receivers);
		// Nulls become empty strings, so these stored fields are never null.
		po.setSubject(agent.getSubject() == null ? "" : agent.getSubject());
		po.setContext(agent.getContext() == null ? "" : agent.getContext());
		po.setRefId(agent.getRefId() == null ? "" : agent.getRefId());
		// The sender is recorded both by user name and by legal name.
		po.setSendUsername(getUserName());
		po.setSendFrom(getLegalName());
		po.setSendDate(new Date());
		try {
			new BB2CommonDao(getAccount()).addMessage(po);
		} catch (DBAccessException e) {
			throw new BizException(e, "MESSAGE", BIZReason.SAVE_TO_DB_ERROR);
		}
		return null;
	}
}
