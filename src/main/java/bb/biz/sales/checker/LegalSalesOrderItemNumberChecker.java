/*
 * Validates the item number held by BaseChecker with a digit pattern and a positive test, and
 * throws ILLEGAL_SALES_ORDER_ITEM_NUMBER on failure.
 */
package bb.biz.sales.checker;

import bb.biz.BaseChecker;
import bb.common.BIZReason;
import bb.common.BizException;

/**
 * Refuses a sales order item number that is not a positive whole number, such as 001 or 12 (the
 * next free item number is found by counting on from the numbers in use).
 */
public class LegalSalesOrderItemNumberChecker extends BaseChecker {

	public LegalSalesOrderItemNumberChecker(String target, String itemNumber) {
		super(target, itemNumber);
	}

	@Override
	public void execute() throws BizException {
		String itemNumber = (String) getValue();
		// The 1-to-9 digit limit keeps parseInt within int range (at most 999999999), so it cannot
		// throw. "000" passes the pattern but parses to 0 and is refused, while " 7 " passes after
		// trimming.
		if (itemNumber == null || !itemNumber.trim().matches("[0-9]{1,9}")
				|| Integer.parseInt(itemNumber.trim()) <= 0) {
			throw new BizException(getTarget(), BIZReason.ILLEGAL_SALES_ORDER_ITEM_NUMBER, itemNumber);
		}
	}
}
