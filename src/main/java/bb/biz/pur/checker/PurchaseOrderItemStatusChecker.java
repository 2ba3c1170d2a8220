/*
 * Normalizes the status by trimming and upper-casing it, and builds a "number.item" key that is
 * used only in error messages. The received quantity plus the quantity in transit decides whether
 * NOT APPROVED or CANCELLED is still allowed.
 */
package bb.biz.pur.checker;

import bb.biz.BaseChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.PurchaseOrderItemVO;

import java.math.BigDecimal;

/**
 * Checks the status of a purchase order item: one of NOT APPROVED, OPEN, CLOSED or CANCELLED, and
 * an item with quantity already received or in transit cannot go back to NOT APPROVED or be
 * cancelled.
 */
public class PurchaseOrderItemStatusChecker extends BaseChecker {

	public PurchaseOrderItemStatusChecker(String target, PurchaseOrderItemVO item) {
		super(target, item);
	}

	@Override
	public void execute() throws BizException {
		// The item's methods are called without a null test, so a null item must be refused before
		// this checker runs.
		PurchaseOrderItemVO item = (PurchaseOrderItemVO) getValue();
		// A null status becomes empty, which then fails the list of allowed statuses.
		String status = item.getStatus() == null ? "" : item.getStatus().trim().toUpperCase();
		// Null when the item has no pk; it only labels the error.
		String key = item.getPk() == null ? null : item.getPk().getPurchaseOrderNumber() + "."
				+ item.getPk().getPurchaseOrderItemNumber();
		if (!status.equals("NOT APPROVED") && !status.equals("OPEN") && !status.equals("CLOSED")
				&& !status.equals("CANCELLED")) {
			throw new BizException(getTarget(), BIZReason.CAN_NOT_CHANGE_STATUS, key);
		}
		// Null quantities count as zero: 0 received with 5 in transit totals 5, which blocks
		// CANCELLED; only a total of exactly zero allows it.
		BigDecimal received = item.getQuantityReceived() == null ? BigDecimal.ZERO : item.getQuantityReceived();
		if (item.getSitQty() != null) {
			received = received.add(item.getSitQty());
		}
		if (received.compareTo(BigDecimal.ZERO) != 0
				&& (status.equals("NOT APPROVED") || status.equals("CANCELLED"))) {
			throw new BizException(getTarget(), BIZReason.ITEM_STATUS_IS_FORBIDDEN_TO_CHANGE_CURRENTLY, key);
		}
	}
}
