/*
 * Turns a QOExchange into a new quote. It checks that the exchange is not null, builds a QuoteVO
 * from the exchange's parties and reference, and returns whatever AddQuoteExecuter returns for it.
 */
package bb.biz.sales.executer;

import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BizException;
import bb.common.QOExchange;
import bb.common.QuoteVO;
import bb.common2.BB2Account;

/**
 * Makes a new quote from an imported QOExchange, for the customer, bill-to, ship-to, contact and
 * customer reference it carries, added as AddQuoteExecuter adds quotes. execute() returns the
 * stored quote.
 */
public class CreateQuoteOrderByExchangeExecuter extends Executer {

	/**
	 * Read only in execute(), after the null check has run.
	 */
	private QOExchange exchange;

	public CreateQuoteOrderByExchangeExecuter(QOExchange exchange, BB2Account account) throws BizException {
		super(account);
		this.exchange = exchange;
		append(new NotNullChecker("QO_EXCHANGE", exchange));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		QuoteVO vo = new QuoteVO();
		vo.setCustomerId(exchange.getCustomerId());
		vo.setBillToId(exchange.getBillToId());
		vo.setShipToId(exchange.getShipToId());
		// A null contact or reference becomes "", while customer, bill-to and ship-to are passed
		// on as they are, null included.
		vo.setContact(exchange.getContact() == null ? "" : exchange.getContact());
		vo.setCustomerRefNumber(exchange.getCustomerRefNumber() == null ? "" : exchange.getCustomerRefNumber());
		return new AddQuoteExecuter(vo, getAccount()).execute();
	}
}
