/*
 * Reads a stored quote and returns a new QOExchange carrying five of its header fields. The
 * constructor normalizes the number and queues a non-empty check and an existence check; execute()
 * looks the quote up and copies the fields across.
 */
package bb.biz.sales.executer;

import bb.access.dao.QuoteDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.sales.checker.QuoteExistChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.QOExchange;
import bb.common.QuoteVO;
import bb.common2.BB2Account;

/**
 * Packs a quote for export to another company as a QOExchange: its customer, bill-to, ship-to,
 * contact and customer reference, which the receiving side replaces with its own.
 */
public class CreateQOExchangeExecuter extends Executer {

	private String quoteNumber;

	public CreateQOExchangeExecuter(String quoteNumber, BB2Account account) throws BizException {
		super(account);
		// Trimmed and upper-cased for the lookup; a null stays null and is left for the non-empty
		// check.
		this.quoteNumber = quoteNumber == null ? null : quoteNumber.trim().toUpperCase();
		// Both checks get the number as the caller passed it.
		append(new NotEmptyStringChecker("QUOTE_NUMBER", quoteNumber)).append(new QuoteExistChecker("QUOTE", quoteNumber));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		QuoteVO quote;
		try {
			quote = new QuoteDao(getAccount()).getQuoteById(quoteNumber);
		} catch (DBAccessException e) {
			throw new BizException(e, "QUOTE", BIZReason.FIND_QUOTE_ITEM_ERROR);
		}
		// Only the parties and the customer reference are carried, so items, terms and prices do
		// not travel with the exchange.
		QOExchange exchange = new QOExchange();
		exchange.setCustomerId(quote.getCustomerId());
		exchange.setBillToId(quote.getBillToId());
		exchange.setShipToId(quote.getShipToId());
		exchange.setContact(quote.getContact());
		exchange.setCustomerRefNumber(quote.getCustomerRefNumber());
		return exchange;
	}
}
