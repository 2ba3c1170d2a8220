/*
 * A validation step that fails unless SalesOrderDao reports a sales order for the given number.
 */
package bb.biz.sales.checker;

import bb.access.dao.SalesOrderDao;
import bb.biz.BaseChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;

/**
 * Refuses a sales order number that has no sales order.
 */
public class SalesOrderExistChecker extends BaseChecker {

	public SalesOrderExistChecker(String target, String salesOrderNumber) {
		super(target, salesOrderNumber);
	}

	@Override
	public void execute() throws BizException {
		String soNumber = (String) getValue();
		try {
			// An empty or null number fails without touching the database. Otherwise the number is
			// trimmed and upper-cased first, so ' so12 ' is checked as 'SO12'.
			if (BB2Util.isEmptyString(soNumber)
					|| !new SalesOrderDao(getAccount()).isSalesOrderExist(soNumber.trim().toUpperCase())) {
				throw new BizException(getTarget(), BIZReason.SALES_ORDER_NOT_EXIST, soNumber);
			}
		} catch (DBAccessException e) {
			// A database failure is reported as FIND_SALES_ORDER_ERROR, which keeps it apart from
			// the not-exist reason.
			throw new BizException(e, getTarget(), BIZReason.FIND_SALES_ORDER_ERROR);
		}
	}
}
