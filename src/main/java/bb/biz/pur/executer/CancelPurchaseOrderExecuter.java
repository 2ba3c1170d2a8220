/*
 * The purchase order is read as a VO and then passes several gates in turn: an already cancelled
 * order returns at once, an order carrying an app number is refused, and any item with received or
 * in-transit quantity stops the cancellation. Only after every item has passed does the second
 * pass release on-order stock through WareHouseInventoryDao and mark each item and the header
 * CANCELLED. One updatePurchaseOrder call writes the result.
 */
package bb.biz.pur.executer;

import bb.access.dao.PurchaseOrderDao;
import bb.access.dao.WareHouseInventoryDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.pur.checker.IsPurchaseOrderExistChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PurchaseOrderItemVO;
import bb.common.PurchaseOrderVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Iterator;

/**
 * Cancels a purchase order that nothing has been received on and that has no prepayment: the order
 * and its items become CANCELLED, and what an open order still had on order is taken off the parts'
 * on-order quantities. execute() returns the new status.
 */
public class CancelPurchaseOrderExecuter extends Executer {

	private static final String CANCELLED = "CANCELLED";

	private String purchaseOrderNumber;

	public CancelPurchaseOrderExecuter(String purchaseOrderNumber, BB2Account account) throws BizException {
		super(account);
		this.purchaseOrderNumber = purchaseOrderNumber == null ? null : purchaseOrderNumber.trim().toUpperCase();
		append(new NotEmptyStringChecker("PURCHASE_ORDER", this.purchaseOrderNumber));
		append(new IsPurchaseOrderExistChecker("PURCHASE_ORDER", this.purchaseOrderNumber));
	}

	@Override
	public Object execute() throws BizException {
		PurchaseOrderDao dao = new PurchaseOrderDao(getAccount());
		WareHouseInventoryDao inventoryDao = new WareHouseInventoryDao(getAccount());
		try {
			PurchaseOrderVO vo = dao.getPurchaseOrderByPoNumber(purchaseOrderNumber);
			// Cancelling twice is harmless: an order already CANCELLED returns the same status
			// without reading items, touching stock or writing anything.
			if (CANCELLED.equalsIgnoreCase(vo.getStatus()))
				return CANCELLED;
			// Any non-empty app number blocks the cancel, whatever its amounts are.
			if (BB2Util.isNotEmptyString(vo.getAppNumber()))
				throw new BizException("PURCHASE_ORDER", BIZReason.CAN_NOT_CANCEL_PO_WITH_APP, purchaseOrderNumber);
			for (Iterator<PurchaseOrderItemVO> it = vo.getPurchaseOrderItem().iterator(); it.hasNext();) {
				PurchaseOrderItemVO item = it.next();
				if (positive(item.getQuantityReceived()) || positive(item.getSitQty()))
					throw new BizException("PURCHASE_ORDER_ITEM", BIZReason.PURCHASE_ORDER_ITEM_ALREADY_RECEIVED_OR_IN_SIT,
							item.getPk().getPurchaseOrderItemNumber());
			}
			// Stock is released only when the header is OPEN; a NOT APPROVED order never added to
			// on-order, so nothing is subtracted from it.
			boolean onOrder = "OPEN".equalsIgnoreCase(vo.getStatus());
			for (Iterator<PurchaseOrderItemVO> it = vo.getPurchaseOrderItem().iterator(); it.hasNext();) {
				PurchaseOrderItemVO item = it.next();
				// Any item status that begins with OPEN qualifies, in any case; items in other
				// states are marked cancelled without touching stock.
				if (onOrder && item.getStatus() != null && item.getStatus().toUpperCase().startsWith("OPEN"))
					inventoryDao.subtractPartOnOder(item);
				item.setStatus(CANCELLED);
			}
			vo.setStatus(CANCELLED);
			vo.setLastChangeUser(getLegalName());
			vo.setLastChangeDate(new Date());
			dao.updatePurchaseOrder(vo);
			return CANCELLED;
		} catch (DBAccessException e) {
			throw new BizException(e, "PURCHASE_ORDER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	/**
	 * Null, zero and negative quantities all count as nothing received.
	 */
	private static boolean positive(BigDecimal value) {
		return value != null && value.signum() > 0;
	}
}
