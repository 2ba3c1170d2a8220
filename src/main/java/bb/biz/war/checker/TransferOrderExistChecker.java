/*
 * Validates that a transfer order number names a stored transfer order, found by primary key
 * through the transfer order DAO.
 */
package bb.biz.war.checker;

import bb.access.dao.TransferOrderDao;
import bb.access.po.TransferOrder;
import bb.biz.BaseChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;

/**
 * Refuses a transfer order number that has no transfer order.
 */
public class TransferOrderExistChecker extends BaseChecker {

	public TransferOrderExistChecker(String target, String transferOrderNumber) {
		super(target, transferOrderNumber);
	}

	@Override
	public void execute() throws BizException {
		String value = (String) getValue();
		if (BB2Util.isEmptyString(value)) {
			// A blank number is refused with the not-found reason; this check has no optional
			// mode.
			throw new BizException(getTarget(), BIZReason.TRANSFER_ORDER_NOT_EXIST, value);
		}
		// The key is trimmed and upper-cased, so " to4 " is looked up as "TO4"; messages keep the
		// raw value.
		String key = value.trim().toUpperCase();
		try {
			if (!new TransferOrderDao(getAccount()).isExist(TransferOrder.class, key)) {
				throw new BizException(getTarget(), BIZReason.TRANSFER_ORDER_NOT_EXIST, value);
			}
		} catch (DBAccessException e) {
			// Database failures are wrapped on the target with no reason code.
			throw new BizException(e, getTarget());
		}
	}
}
