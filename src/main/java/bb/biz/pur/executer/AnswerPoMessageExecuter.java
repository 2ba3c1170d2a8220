/*
 * Records the buyer's answer on a purchase order message. After checking that the message exists,
 * VgDao saves the comments, the item comment table and the new status in one call. When resending,
 * the message is updated once more, and then it is read back.
 */
package bb.biz.pur.executer;

import bb.access.dao.VgDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.util.Hashtable;

/**
 * The buyer's answer to a vendor's reply on a purchase order message: the message keeps the
 * comments given (and the item comments of the table, by message item key) and becomes ACCEPTED,
 * REFUSED, or NEW again with a fresh validation code when it is refused to be sent again.
 * Returns the message as stored.
 */
public class AnswerPoMessageExecuter extends Executer {

	private String messageNumber;

	private String comments;

	private Hashtable itemComments;

	private boolean accept;

	private boolean resend;

	public AnswerPoMessageExecuter(String messageNumber, String comments, Hashtable itemComments, boolean accept,
			boolean resend, BB2Account account) throws BizException {
		super(account);
		this.messageNumber = messageNumber == null ? null : messageNumber.trim().toUpperCase();
		this.comments = comments;
		this.itemComments = itemComments;
		this.accept = accept;
		this.resend = resend;
		append(new NotEmptyStringChecker("PO_MESSAGE", this.messageNumber));
	}

	@Override
	public Object execute() throws BizException {
		VgDao dao = new VgDao(getAccount());
		try {
			// Only existence is checked, not the current status, so a message already answered can
			// be answered again.
			if (!dao.isPoMessageExistentByPoMessageNumber(messageNumber))
				throw new BizException("PO_MESSAGE", BIZReason.MESSAGE_NOT_EXIST, messageNumber);
			// Accept wins over resend: accept true gives ACCEPTED even with resend true; accept
			// false gives NEW with resend and REFUSED without.
			dao.savePoMessage(messageNumber, comments, itemComments, accept ? "ACCEPTED" : resend ? "NEW" : "REFUSED");
			// Runs whenever resend is set, also when accept made the status ACCEPTED; the message
			// is fetched after the save so the update works on the saved state.
			if (resend)
				dao.updatePoMessage(dao.getPoMessagePO(messageNumber));
			return dao.getPoMessage(messageNumber);
		} catch (DBAccessException e) {
			throw new BizException(e, "PO_MESSAGE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
