/*
 * Looks up the trimmed, upper-cased quote number through QuoteDao. An empty number is refused as
 * QUOTE_NOT_EXIST without a lookup, and lookup errors become FIND_DB_ERROR.
 */
package bb.biz.sales.checker;

import bb.access.dao.QuoteDao;
import bb.biz.BaseChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;

/**
 * Refuses a quote number that has no quote.
 */
public class QuoteExistChecker extends BaseChecker {

	public QuoteExistChecker(String target, String quoteNumber) {
		super(target, quoteNumber);
	}

	@Override
	public void execute() throws BizException {
		String quoteNumber = (String) getValue();
		try {
			if (BB2Util.isEmptyString(quoteNumber)
					|| !new QuoteDao(getAccount()).isQuoteExist(quoteNumber.trim().toUpperCase())) {
				// The message carries the number as it was given, before trimming.
				throw new BizException(getTarget(), BIZReason.QUOTE_NOT_EXIST, quoteNumber);
			}
		} catch (DBAccessException e) {
			throw new BizException(e, getTarget(), BIZReason.FIND_DB_ERROR);
		}
	}
}
