/*
 * Loads the quote and returns at once if it is already cancelled, and refuses a closed one.
 * Otherwise it marks the quote and every item CANCELLED, raises its version and saves it.
 */
package bb.biz.sales.executer;

import bb.access.dao.QuoteDao;
import bb.access.po.Quote;
import bb.access.po.QuoteItem;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.sales.checker.QuoteExistChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.util.Date;
import java.util.Iterator;

/**
 * Cancels a quote with all its items; a closed quote cannot be cancelled, a cancelled one is left
 * as it is. execute() returns the quote number.
 */
public class CancelQuoteExecuter extends Executer {

	private String quoteNumber;

	public CancelQuoteExecuter(String quoteNumber, BB2Account account) throws BizException {
		super(account);
		// The number is trimmed and upper-cased for the lookup and the return value; the checkers
		// are given the value as it was passed.
		this.quoteNumber = quoteNumber == null ? null : quoteNumber.trim().toUpperCase();
		append(new NotEmptyStringChecker("QUOTE_NUMBER", quoteNumber)).append(new QuoteExistChecker("QUOTE", quoteNumber));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			QuoteDao dao = new QuoteDao(getAccount());
			Quote po = dao.getQuotePoById(quoteNumber);
			// Cancelling twice is harmless: the second call returns before any change, so the
			// version is not raised again.
			if ("CANCELLED".equalsIgnoreCase(po.getStatus())) {
				return quoteNumber;
			}
			if ("CLOSED".equalsIgnoreCase(po.getStatus())) {
				throw new BizException("QUOTE", BIZReason.CAN_NOT_CHANGE_STATUS, quoteNumber);
			}
			// Every item is cancelled, whatever its own status.
			for (Iterator it = po.getQuoteItems().iterator(); it.hasNext();) {
				((QuoteItem) it.next()).setStatus("CANCELLED");
			}
			po.setStatus("CANCELLED");
			po.setLastUser(getLegalName());
			po.setLastChangeDate(new Date());
			// The version rises by one and starts at 1 when missing, e.g. 3 becomes 4.
			po.setVersion(Integer.valueOf(po.getVersion() == null ? 1 : po.getVersion().intValue() + 1));
			dao.updateQuote(po);
		} catch (DBAccessException e) {
			throw new BizException(e, "QUOTE", BIZReason.SAVE_TO_DB_ERROR);
		}
		return quoteNumber;
	}
}
