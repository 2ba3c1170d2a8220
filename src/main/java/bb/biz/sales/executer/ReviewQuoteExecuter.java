/*
 * The constructor trims and upper-cases the quote number before it is used for lookups. execute()
 * loads the stored quote and requires its status to be NOT REVIEWED. It then opens the matching
 * items and the header, raises the version and writes the record back. Finally it returns the
 * quote as re-read through getQuoteById.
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
 * Reviews a quote: a NOT REVIEWED quote and its NOT REVIEWED items become OPEN, stamped with the
 * reviewer and the date. A quote reviewed already is refused. execute() returns the quote.
 */
public class ReviewQuoteExecuter extends Executer {

	private String quoteNumber;

	public ReviewQuoteExecuter(String quoteNumber, BB2Account account) throws BizException {
		super(account);
		this.quoteNumber = quoteNumber == null ? null : quoteNumber.trim().toUpperCase();
		append(new NotEmptyStringChecker("QUOTE_NUMBER", quoteNumber)).append(new QuoteExistChecker("QUOTE", quoteNumber));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			QuoteDao dao = new QuoteDao(getAccount());
			Quote po = dao.getQuotePoById(quoteNumber);
			// Any status other than NOT REVIEWED, compared ignoring case, counts as already
			// reviewed.
			if (!"NOT REVIEWED".equalsIgnoreCase(po.getStatus())) {
				throw new BizException("QUOTE", BIZReason.QUOTE_ALREADY_REVIEWED, quoteNumber);
			}
			for (Iterator it = po.getQuoteItems().iterator(); it.hasNext();) {
				QuoteItem item = (QuoteItem) it.next();
				// Items in any other status keep it.
				if ("NOT REVIEWED".equalsIgnoreCase(item.getStatus())) {
					item.setStatus("OPEN");
				}
			}
			po.setStatus("OPEN");
			po.setReviewed(new Date());
			po.setReviewedBy(getLegalName());
			po.setLastUser(getLegalName());
			po.setLastChangeDate(new Date());
			// The version goes up by one, and a null version becomes 1.
			po.setVersion(Integer.valueOf(po.getVersion() == null ? 1 : po.getVersion().intValue() + 1));
			dao.updateQuote(po);
			// Returns the quote as re-read after the update, not the record just written.
			return dao.getQuoteById(quoteNumber);
		} catch (DBAccessException e) {
			throw new BizException(e, "QUOTE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
