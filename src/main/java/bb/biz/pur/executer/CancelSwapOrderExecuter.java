/*
 * The constructor normalizes the swap order number and registers not-empty and existence checkers
 * for it. execute() loads the order and refuses it if any item already has a shipped quantity.
 * Otherwise every item and then the header become CANCELLED, with the last-change user and time
 * set, and one dao.update saves the result. The header's current status is not consulted.
 */
package bb.biz.pur.executer;

import bb.access.dao.SwapOrderDao;
import bb.access.po.SwapOrder;
import bb.access.po.SwapOrderItem;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.pur.checker.SwapOrderExistChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.util.Date;
import java.util.Iterator;

/**
 * Cancels a swap order none of whose items has been shipped: it and its items become CANCELLED.
 * execute() returns the new status.
 */
public class CancelSwapOrderExecuter extends Executer {

	private static final String CANCELLED = "CANCELLED";

	private String swapOrderNumber;

	public CancelSwapOrderExecuter(String swapOrderNumber, BB2Account account) throws BizException {
		super(account);
		this.swapOrderNumber = swapOrderNumber == null ? null : swapOrderNumber.trim().toUpperCase();
		append(new NotEmptyStringChecker("SWAP_ORDER", this.swapOrderNumber));
		append(new SwapOrderExistChecker("SWAP_ORDER", this.swapOrderNumber));
	}

	@Override
	public Object execute() throws BizException {
		SwapOrderDao dao = new SwapOrderDao(getAccount());
		try {
			SwapOrder po = (SwapOrder) dao.findPoByPk(SwapOrder.class, swapOrderNumber);
			// Checking everything before changing anything means one shipped item leaves the whole
			// order exactly as it was.
			for (Iterator<SwapOrderItem> it = po.getSwapOrderItems().iterator(); it.hasNext();) {
				SwapOrderItem item = it.next();
				// A null or zero shipped quantity counts as not shipped; only a positive value
				// blocks the cancel.
				if (item.getShippedQty() != null && item.getShippedQty().signum() > 0)
					throw new BizException("SWAP_ORDER_ITEM", BIZReason.SWAP_ORDER_ITEM_ALREADY_SHIPPED,
							item.getPk().getSwapOrderItem());
			}
			for (Iterator<SwapOrderItem> it = po.getSwapOrderItems().iterator(); it.hasNext();) {
				// The loop does not filter, so items in every state are set to CANCELLED.
				it.next().setStatus(CANCELLED);
			}
			po.setStatus(CANCELLED);
			po.setLastChangeUser(getLegalName());
			po.setLastChangeDate(new Date());
			dao.update(po);
			return CANCELLED;
		} catch (DBAccessException e) {
			throw new BizException(e, "SWAP_ORDER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
