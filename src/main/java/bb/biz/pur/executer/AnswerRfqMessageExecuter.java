/*
 * Records the buyer's answer on a request for quote message and, when asked, copies the comments
 * into the request itself. The message is loaded first, both to check that it exists and to learn
 * its request number. VgDao then saves the comments, item comments and status and may update the
 * message for resending, after which RfqDao updates the request. The item comment table is keyed
 * by RfqMessageItemPK, and request items are matched to it by item number alone.
 */
package bb.biz.pur.executer;

import bb.access.dao.RfqDao;
import bb.access.dao.VgDao;
import bb.access.po.RequestForQuote;
import bb.access.po.RequestForQuoteItem;
import bb.access.po.RfqMessage;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.RfqMessageItemPK;
import bb.common2.BB2Account;

import java.util.Hashtable;
import java.util.Iterator;

/**
 * The buyer's answer to a vendor's reply on a request for quote message: the message keeps the
 * comments given (and the item comments of the table, by message item key) and becomes ACCEPTED,
 * REFUSED, or NEW again with a fresh validation code when it is refused to be sent again. With
 * updateRequestForQuote the comments are also written to the request for quote and its items.
 * Returns the message as stored.
 */
public class AnswerRfqMessageExecuter extends Executer {

	private String messageNumber;

	private String comments;

	private Hashtable itemComments;

	private boolean accept;

	private boolean updateRequestForQuote;

	private boolean resend;

	public AnswerRfqMessageExecuter(String messageNumber, String comments, Hashtable itemComments, boolean accept,
			boolean updateRequestForQuote, boolean resend, BB2Account account) throws BizException {
		super(account);
		this.messageNumber = messageNumber == null ? null : messageNumber.trim().toUpperCase();
		this.comments = comments;
		this.itemComments = itemComments;
		this.accept = accept;
		this.updateRequestForQuote = updateRequestForQuote;
		this.resend = resend;
		append(new NotEmptyStringChecker("RFQ_MESSAGE", this.messageNumber));
	}

	@Override
	public Object execute() throws BizException {
		VgDao dao = new VgDao(getAccount());
		try {
			RfqMessage message = dao.getRfqMessagePO(messageNumber);
			if (message == null)
				throw new BizException("RFQ_MESSAGE", BIZReason.MESSAGE_NOT_EXIST, messageNumber);
			// Accept takes priority: with accept and resend both true the status is ACCEPTED, yet
			// the resend update below still runs.
			String status = accept ? "ACCEPTED" : resend ? "NEW" : "REFUSED";
			dao.saveRfqMessage(messageNumber, comments, itemComments, status);
			// The message is fetched again rather than reused from above, so the update sees what
			// saveRfqMessage stored.
			if (resend)
				dao.updateRfqMessagePO(dao.getRfqMessagePO(messageNumber));
			if (updateRequestForQuote) {
				RfqDao rfqDao = new RfqDao(getAccount());
				// The request number comes from the message read before the save; a request no
				// longer found is passed over without error.
				RequestForQuote rfq = (RequestForQuote) rfqDao.findPoByPk(RequestForQuote.class, message.getRfqNumber());
				if (rfq != null) {
					// Null comments leave the request's comments untouched, while an empty string
					// replaces them.
					if (comments != null)
						rfq.setRfqComments(comments);
					for (Iterator<RequestForQuoteItem> it = rfq.getRequestForQuoteItem().iterator(); it.hasNext();) {
						RequestForQuoteItem item = it.next();
						String comment = itemComment(item.getPk().getRequestForQuoteItemNumber());
						// Only items with a matching entry get a new comment; the rest keep
						// theirs.
						if (comment != null)
							item.setRfqItemComments(comment);
					}
					rfq.setLastChangeUser(getLegalName());
					rfqDao.update(rfq);
				}
			}
			return dao.getRfqMessage(messageNumber);
		} catch (DBAccessException e) {
			throw new BizException(e, "RFQ_MESSAGE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	/**
	 * Scans all keys and returns the comment of the first whose item number equals itemNumber,
	 * ignoring the message number in the key. For example, a key with item number 2 supplies the
	 * comment for request item 2. If several keys share an item number, the table's iteration
	 * order decides which one wins. A null table or null number gives null.
	 */
	private String itemComment(String itemNumber) {
		if (itemComments == null)
			return null;
		for (Iterator it = itemComments.keySet().iterator(); it.hasNext();) {
			RfqMessageItemPK pk = (RfqMessageItemPK) it.next();
			if (itemNumber != null && itemNumber.equals(pk.getItemNumber()))
				return (String) itemComments.get(pk);
		}
		return null;
	}
}
