/*
 * Throws PURCHASE_ORDER_NOT_EXIST when the number is empty or when PurchaseOrderDao finds no order
 * under its trimmed, upper-cased form.
 */
package bb.biz.pur.checker;

import bb.access.dao.PurchaseOrderDao;
import bb.biz.BaseChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;

/**
 * Refuses a purchase order number that has no purchase order.
 */
public class IsPurchaseOrderExistChecker extends BaseChecker {

	public IsPurchaseOrderExistChecker(String target, String purchaseOrderNumber) {
		super(target, purchaseOrderNumber);
	}

	@Override
	public void execute() throws BizException {
		String value = (String) getValue();
		if (BB2Util.isEmptyString(value)) {
			throw new BizException(getTarget(), BIZReason.PURCHASE_ORDER_NOT_EXIST, value);
		}
		// A lower-case " po12 " is looked up as "PO12", while the error message shows " po12 " as
		// entered.
		String key = value.trim().toUpperCase();
		try {
			if (!new PurchaseOrderDao(getAccount()).isPurchaseOrderExistent(key)) {
				throw new BizException(getTarget(), BIZReason.PURCHASE_ORDER_NOT_EXIST, value);
			}
		} catch (DBAccessException e) {
			// A database failure is rethrown with the target only and no reason code.
			throw new BizException(e, getTarget());
		}
	}
}
