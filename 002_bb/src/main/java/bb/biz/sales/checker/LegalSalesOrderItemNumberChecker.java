package bb.biz.sales.checker;

import bb.biz.BaseChecker;
import bb.common.BIZReason;
import bb.common.BizException;

/**
 * Refuses a sales order item number that is not a positive whole number (items are numbered
 * 1, 2, 3 …; the next free number is found by counting on from them).
 */
public class LegalSalesOrderItemNumberChecker extends BaseChecker {

	public LegalSalesOrderItemNumberChecker(String target, String itemNumber) {
		super(target, itemNumber);
	}

	@Override
	public void execute() throws BizException {
		String itemNumber = (String) getValue();
		if (itemNumber == null || !itemNumber.trim().matches("[0-9]{1,9}")
				|| Integer.parseInt(itemNumber.trim()) <= 0) {
			throw new BizException(getTarget(), BIZReason.ILLEGAL_SALES_ORDER_ITEM_NUMBER, itemNumber);
		}
	}
}
