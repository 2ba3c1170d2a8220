/*
 * Cancels a disassemble work order in two passes over its items. The first pass only checks. An
 * item with a nonzero shipped quantity, or with any receiver line whose received quantity is
 * nonzero, aborts the call before any item is changed. The second pass skips CLOSED items,
 * reverses the booking of OPEN ones through WorkOrderStockUtil and marks the rest CANCELLED. Then
 * the order itself is marked CANCELLED, stamped with the user's legal name and saved in one
 * update.
 */
package bb.biz.wo.executer;

import bb.access.dao.DisassembleWorkOrderDao;
import bb.access.po.DisassembleWorkOrder;
import bb.access.po.DisassembleWorkOrderItem;
import bb.access.po.DisassembleWorkOrderItemReceiver;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.util.Iterator;

/**
 * Cancels a disassemble work order to which no assembly was shipped and from which nothing was
 * received: its items that are not closed are CANCELLED (an OPEN one takes back its demand and
 * what it had on order), and so is the order. Returns the order number.
 */
public class CancelDisassembleWorkOrderExecuter extends Executer {

	private String number;

	public CancelDisassembleWorkOrderExecuter(String number, BB2Account account) throws BizException {
		super(account);
		// Trimmed and upper-cased so a number typed as " dwo5 " finds DWO5; null stays null for
		// the checker.
		this.number = number == null ? null : number.trim().toUpperCase();
		append(new NotEmptyStringChecker("DISASSEMBLE_WORK_ORDER_NUMBER", this.number));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		DisassembleWorkOrderDao dao = new DisassembleWorkOrderDao(getAccount());
		try {
			DisassembleWorkOrder po = dao.getDisassembleWorkOrderByDwo(number);
			if (po == null)
				throw new BizException("DISASSEMBLE_WORK_ORDER", BIZReason.DISASSEMBLE_WORK_ORDER_NOT_EXIST, number);
			// An order already cancelled or closed cannot change status again.
			if ("CANCELLED".equalsIgnoreCase(po.getStatus()) || "CLOSED".equalsIgnoreCase(po.getStatus()))
				throw new BizException("DISASSEMBLE_WORK_ORDER", BIZReason.CAN_NOT_CHANGE_STATUS, number);
			// Checking runs in its own loop so that no item is booked back or re-statused when a
			// later item turns out to block the cancellation.
			for (Iterator it = po.getDisassembleWorkOrderItem().iterator(); it.hasNext();) {
				DisassembleWorkOrderItem item = (DisassembleWorkOrderItem) it.next();
				// Names the item in error messages as order number, a dot, then item number.
				String key = number + "." + item.getPk().getDisassembleWorkOrderItemNumber();
				if (item.getQuantityShip() != null && item.getQuantityShip().signum() != 0)
					throw new BizException("DISASSEMBLE_WORK_ORDER_ITEM",
							BIZReason.CAN_NOT_CHANGE_DISASSEMBLE_WORK_ORDER_ITEM_QTY_ISSUED, key);
				for (DisassembleWorkOrderItemReceiver receiver : dao.getDisassembleWorkOrderItemReceiversByDWOItemPk(item
						.getPk())) {
					if (receiver.getReceivedQuantity() != null && receiver.getReceivedQuantity().signum() != 0)
						throw new BizException("DISASSEMBLE_WORK_ORDER_ITEM",
								BIZReason.DISASSEMBLE_WORK_ORDER_ALREADY_SETUP_OR_RUN, key);
				}
			}
			WorkOrderStockUtil stock = new WorkOrderStockUtil(getAccount());
			for (Iterator it = po.getDisassembleWorkOrderItem().iterator(); it.hasNext();) {
				DisassembleWorkOrderItem item = (DisassembleWorkOrderItem) it.next();
				// Closed items keep their status. Every other item ends CANCELLED, but only OPEN
				// ones get a booking change.
				if ("CLOSED".equalsIgnoreCase(item.getStatus()))
					continue;
				// The booking is reversed with a factor of -1, and only for OPEN items.
				if ("OPEN".equalsIgnoreCase(item.getStatus()))
					stock.book(item, -1);
				item.setStatus("CANCELLED");
			}
			po.setStatus("CANCELLED");
			po.setLastChangeUser(getLegalName());
			// The item status changes were made on the order's own item collection before this
			// single update.
			dao.updateDisassembleWorkOrderPo(po);
			return number;
		} catch (DBAccessException e) {
			throw new BizException(e, "DISASSEMBLE_WORK_ORDER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
