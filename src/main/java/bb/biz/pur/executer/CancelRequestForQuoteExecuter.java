/*
 * The request for quote is loaded by its trimmed, upper-cased number, and a missing record is
 * reported as not existing. A CLOSED request is refused. Any other request, including one already
 * CANCELLED, is marked CANCELLED with all of its items, and the last-change user is set before a
 * single dao.update.
 */
package bb.biz.pur.executer;

import bb.access.dao.RfqDao;
import bb.access.po.RequestForQuote;
import bb.access.po.RequestForQuoteItem;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.util.Iterator;

/**
 * Cancels a request for quote that has not been made into a purchase order (is not CLOSED): it and
 * its items become CANCELLED. execute() returns the new status.
 */
public class CancelRequestForQuoteExecuter extends Executer {

	private static final String CANCELLED = "CANCELLED";

	private String requestForQuoteNumber;

	public CancelRequestForQuoteExecuter(String requestForQuoteNumber, BB2Account account) throws BizException {
		super(account);
		this.requestForQuoteNumber = requestForQuoteNumber == null ? null : requestForQuoteNumber.trim().toUpperCase();
		append(new NotEmptyStringChecker("REQUEST_FOR_QUOTE", this.requestForQuoteNumber));
	}

	@Override
	public Object execute() throws BizException {
		RfqDao dao = new RfqDao(getAccount());
		try {
			RequestForQuote po = (RequestForQuote) dao.findPoByPk(RequestForQuote.class, requestForQuoteNumber);
			if (po == null)
				throw new BizException("REQUEST_FOR_QUOTE", BIZReason.REQUEST_FOR_QUOTE_NOT_EXIST, requestForQuoteNumber);
			// Only CLOSED blocks the cancel, in any case; NOT APPROVED, OPEN and CANCELLED
			// requests all go through.
			if ("CLOSED".equalsIgnoreCase(po.getStatus()))
				throw new BizException("REQUEST_FOR_QUOTE", BIZReason.CAN_NOT_CHANGE_STATUS, requestForQuoteNumber);
			po.setStatus(CANCELLED);
			po.setLastChangeUser(getLegalName());
			// Every item is cancelled whatever its own status is, so the items always end up
			// matching the header.
			for (Iterator<RequestForQuoteItem> it = po.getRequestForQuoteItem().iterator(); it.hasNext();) {
				it.next().setStatus(CANCELLED);
			}
			dao.update(po);
			return CANCELLED;
		} catch (DBAccessException e) {
			throw new BizException(e, "REQUEST_FOR_QUOTE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
