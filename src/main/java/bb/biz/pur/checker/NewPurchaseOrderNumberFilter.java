/*
 * Reads the current number and replaces an empty one with the DAO's next number, or a given one
 * with its trimmed, upper-cased form. It then writes the result back through setValue onto the
 * source object.
 */
package bb.biz.pur.checker;

import bb.access.dao.PurchaseOrderDao;
import bb.biz.BaseFilter;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;

/**
 * Gives a new purchase order its number: the next free purchase order number when it has none yet, written
 * through the named setter; a number already given is only upper-cased. The source is the
 * purchase order (persistent or value object).
 */
public class NewPurchaseOrderNumberFilter extends BaseFilter {

	public NewPurchaseOrderNumberFilter(Object purchaseOrder, String target, String method, String purchaseOrderNumber) {
		super(purchaseOrder, target, method, purchaseOrderNumber);
	}

	@Override
	public void execute() throws BizException {
		String number = (String) getValue();
		try {
			number = BB2Util.isEmptyString(number) ? new PurchaseOrderDao(getAccount()).getNextPurchaseOrderNumber(false)
					: number.trim().toUpperCase();
		} catch (DBAccessException e) {
			// A failure while fetching the next number is reported as FIND_DB_ERROR.
			throw new BizException(e, getTarget(), BIZReason.FIND_DB_ERROR);
		}
		// A false return means the named setter could not be used, reported with the method name.
		if (!setValue(number)) {
			throw new BizException(getTarget(), BIZReason.METHOD_NOT_EXIST, getMethod());
		}
	}
}
