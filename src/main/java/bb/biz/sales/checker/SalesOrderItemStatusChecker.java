/*
 * Accepts a sales order item's status only from a fixed list, and refuses NOT REVIEWED or
 * CANCELLED for an item that has quantity shipped or in shipment.
 */
package bb.biz.sales.checker;

import bb.biz.BaseChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.SalesOrderItemVO;

import java.math.BigDecimal;

/**
 * Checks the status of a sales order item: one of NOT REVIEWED, OPEN, CLOSED or CANCELLED, and an
 * item with quantity already shipped or being shipped cannot go back to NOT REVIEWED or be
 * cancelled.
 */
public class SalesOrderItemStatusChecker extends BaseChecker {

	public SalesOrderItemStatusChecker(String target, SalesOrderItemVO item) {
		super(target, item);
	}

	@Override
	public void execute() throws BizException {
		SalesOrderItemVO item = (SalesOrderItemVO) getValue();
		// A null status becomes empty and fails the list below. Case and padding are ignored, so '
		// open ' passes.
		String status = item.getStatus() == null ? "" : item.getStatus().trim().toUpperCase();
		// The key names the item in error messages, such as 'SO5.2', and is null when the item has
		// no key.
		String key = item.getPk() == null ? null : item.getPk().getSalesOrderNumber() + "."
				+ item.getPk().getSalesOrderItemNumber();
		if (!status.equals("NOT REVIEWED") && !status.equals("OPEN") && !status.equals("CLOSED")
				&& !status.equals("CANCELLED")) {
			throw new BizException(getTarget(), BIZReason.CAN_NOT_CHANGE_STATUS, key);
		}
		// Adds the shipped quantity to the quantity in shipment, counting nulls as zero. For
		// example, 0 shipped and 3 in shipment gives 3, which blocks NOT REVIEWED and CANCELLED.
		BigDecimal shipped = item.getQuantityShipped() == null ? BigDecimal.ZERO : item.getQuantityShipped();
		if (item.getSipQty() != null) {
			shipped = shipped.add(item.getSipQty());
		}
		// compareTo ignores scale, so a quantity of 0.00 counts as zero and does not block any
		// status.
		if (shipped.compareTo(BigDecimal.ZERO) != 0
				&& (status.equals("NOT REVIEWED") || status.equals("CANCELLED"))) {
			throw new BizException(getTarget(), BIZReason.ITEM_STATUS_IS_FORBIDDEN_TO_CHANGE_CURRENTLY, key);
		}
	}
}
