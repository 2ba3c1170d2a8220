/*
 * Approves a request for quote by working on its persistent object. It loads the request by number
 * through RfqDao and requires a pending status. It sets the request and its pending items to OPEN,
 * with the user's legal name as last changer, and updates it. It returns the request read back as
 * a value object.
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
import bb.common.RequestForQuoteVO;
import bb.common2.BB2Account;

import java.util.Iterator;

/**
 * Approves a request for quote that is NOT APPROVED (or has no status yet, as a new one has): it
 * and its not approved items become OPEN (it may then be sent to the vendor and made into a
 * purchase order). Returns it as stored.
 */
public class ApproveRequestForQuoteExecuter extends Executer {

	private String requestForQuoteNumber;

	public ApproveRequestForQuoteExecuter(RequestForQuoteVO vo, BB2Account account) throws BizException {
		// Only the number of the given value object is used.
		this(vo == null ? null : vo.getRequestForQuoteNumber(), account);
	}

	public ApproveRequestForQuoteExecuter(String requestForQuoteNumber, BB2Account account) throws BizException {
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
			// Passes for NOT APPROVED in any case or an exactly empty status; a null status
			// matches neither test and is refused as already approved, as is OPEN.
			if (!"NOT APPROVED".equalsIgnoreCase(po.getStatus()) && !"".equals(po.getStatus()))
				throw new BizException("REQUEST_FOR_QUOTE", BIZReason.OBJECT_ALREADY_APPROVED, requestForQuoteNumber);
			po.setStatus("OPEN");
			po.setLastChangeUser(getLegalName());
			for (Iterator<RequestForQuoteItem> it = po.getRequestForQuoteItem().iterator(); it.hasNext();) {
				RequestForQuoteItem item = it.next();
				// Example: items that are NOT APPROVED, empty and CANCELLED become OPEN, OPEN and
				// CANCELLED.
				if ("NOT APPROVED".equalsIgnoreCase(item.getStatus()) || "".equals(item.getStatus()))
					item.setStatus("OPEN");
			}
			// The status changes reach the database only through this update of the loaded object.
			dao.update(po);
			return dao.getRequestForQuoteByRfqNumber(requestForQuoteNumber);
		} catch (DBAccessException e) {
			throw new BizException(e, "REQUEST_FOR_QUOTE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
