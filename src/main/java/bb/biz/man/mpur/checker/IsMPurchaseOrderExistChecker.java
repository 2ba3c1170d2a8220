/*
 * Checker that fails when a manufacturing purchase order number is null or has no stored purchase
 * order.
 */
package bb.biz.man.mpur.checker;

import bb.access.dao.PurchaseOrderDao;
import bb.biz.BaseChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;

/**
 * Refuses a manufacturing purchase order number that has no purchase order.
 */
public class IsMPurchaseOrderExistChecker extends BaseChecker {

	public IsMPurchaseOrderExistChecker(String target, String purchaseOrderNumber) {
		super(target, purchaseOrderNumber);
	}

	@Override
	public void execute() throws BizException {
		// The value is cast to String, so the checker must be built with the number itself.
		String number = (String) getValue();
		try {
			// The lookup uses the trimmed, upper-cased number: " mp24001 " is looked up as
			// "MP24001". The error carries the raw value, and a database failure becomes
			// GET_PURCHASE_ORDER_ERROR instead.
			if (number == null || !new PurchaseOrderDao(getAccount()).isPurchaseOrderExistent(number.trim().toUpperCase()))
				throw new BizException(getTarget(), BIZReason.PURCHASE_ORDER_NOT_EXIST, number);
		} catch (DBAccessException e) {
			throw new BizException(e, getTarget(), BIZReason.GET_PURCHASE_ORDER_ERROR);
		}
	}
}
