/*
 * Checks the new status against a fixed list, then reads the stored status of the same order to
 * apply the rule for cancelled orders.
 */
package bb.biz.sales.checker;

import bb.access.dao.SalesOrderDao;
import bb.biz.BaseChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.SalesOrderVO;

/**
 * Checks the status an edited sales order is saved with: one of NOT REVIEWED, OPEN, CLOSED or
 * CANCELLED, and a cancelled order may only stay cancelled or be reopened as NOT REVIEWED.
 */
public class SalesOrderStatusChecker extends BaseChecker {

	public SalesOrderStatusChecker(String target, SalesOrderVO soVo) {
		super(target, soVo);
	}

	@Override
	public void execute() throws BizException {
		SalesOrderVO soVo = (SalesOrderVO) getValue();
		// A null status becomes empty and fails the list. Case and padding are ignored.
		String status = soVo.getStatus() == null ? "" : soVo.getStatus().trim().toUpperCase();
		if (!status.equals("NOT REVIEWED") && !status.equals("OPEN") && !status.equals("CLOSED")
				&& !status.equals("CANCELLED")) {
			// The error reports the status as the caller sent it, not in normalised form.
			throw new BizException(getTarget(), BIZReason.CAN_NOT_CHANGE_STATUS, soVo.getStatus());
		}
		try {
			// The stored status is read by order number. When none comes back, the cancelled rule
			// is skipped.
			String oldStatus = new SalesOrderDao(getAccount()).getSalesOrderStatus(soVo.getSalesOrderNumber());
			// For example, stored 'Cancelled' with new 'OPEN' fails, while 'CANCELLED' to 'NOT
			// REVIEWED' passes.
			if (oldStatus != null && oldStatus.trim().equalsIgnoreCase("CANCELLED") && !status.equals("CANCELLED")
					&& !status.equals("NOT REVIEWED")) {
				throw new BizException(getTarget(), BIZReason.STATUS_ONLY_CAN_CHANGE_TO_NOTREVIEWED,
						soVo.getSalesOrderNumber());
			}
		} catch (DBAccessException e) {
			// A failure while reading the stored status is reported as FIND_SALES_ORDER_ERROR.
			throw new BizException(e, getTarget(), BIZReason.FIND_SALES_ORDER_ERROR);
		}
	}
}
