/*
 * Checks that a PO2SOExchange was given and then always fails. The exchange is not stored, so
 * execute() has nothing to read from it.
 */
package bb.biz.sales.executer;

import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.PO2SOExchange;
import bb.common2.BB2Account;

/**
 * Makes a sales order from a customer's purchase order exported as a PO2SOExchange. The
 * exchange does not carry the purchase order's customer, lines or terms yet, so there is nothing
 * to make an order of: the exchange is refused as an invalid argument.
 */
public class CreateSalesOrderByExchangeExecuter extends Executer {

	/**
	 * Only the null check uses the exchange.
	 */
	public CreateSalesOrderByExchangeExecuter(PO2SOExchange exchange, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("PO2SO_EXCHANGE", exchange));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		// Reached only once the checks have passed; no value is ever returned.
		throw new BizException("PO2SO_EXCHANGE", BIZReason.INVALID_ARGUMENT);
	}
}
