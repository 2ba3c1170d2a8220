/*
 * Throws SWAP_ORDER_NOT_EXIST when the number is empty or when SwapOrderDao finds no SwapOrder
 * under its trimmed, upper-cased form.
 */
package bb.biz.pur.checker;

import bb.access.dao.SwapOrderDao;
import bb.access.po.SwapOrder;
import bb.biz.BaseChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;

/**
 * Refuses a swap order number that has no swap order.
 */
public class SwapOrderExistChecker extends BaseChecker {

	public SwapOrderExistChecker(String target, String swapOrderNumber) {
		super(target, swapOrderNumber);
	}

	@Override
	public void execute() throws BizException {
		String value = (String) getValue();
		if (BB2Util.isEmptyString(value)) {
			throw new BizException(getTarget(), BIZReason.SWAP_ORDER_NOT_EXIST, value);
		}
		// The lookup uses the normalized key, while the error reports the value as given.
		String key = value.trim().toUpperCase();
		try {
			if (!new SwapOrderDao(getAccount()).isExist(SwapOrder.class, key)) {
				throw new BizException(getTarget(), BIZReason.SWAP_ORDER_NOT_EXIST, value);
			}
		} catch (DBAccessException e) {
			// A database failure is rethrown with the target only and no reason code.
			throw new BizException(e, getTarget());
		}
	}
}
