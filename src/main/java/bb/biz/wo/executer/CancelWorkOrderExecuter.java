/*
 * Cancels a work order in two passes over its items. First every item is checked: a nonzero
 * assembled quantity, or any part detail line with a nonzero issued quantity, aborts the call
 * before anything changes. Then items that are not CLOSED become CANCELLED, and OPEN ones reverse
 * their booking through WorkOrderStockUtil. Finally the order itself is set CANCELLED, stamped
 * with the user's legal name and saved.
 */
package bb.biz.wo.executer;

import bb.access.dao.WorkOrderDao;
import bb.access.po.WorkOrder;
import bb.access.po.WorkOrderItem;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.WorkOrderItemIssueVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Iterator;

/**
 * Cancels a work order nothing was made by or issued to: its items that are not closed are
 * CANCELLED (an OPEN one takes back what it had on order and on demand), and so is the order.
 * Returns the work order number.
 */
public class CancelWorkOrderExecuter extends Executer {

	private String woNumber;

	public CancelWorkOrderExecuter(String woNumber, BB2Account account) throws BizException {
		super(account);
		// Normalized so " wo12 " and "WO12" find the same order; null stays null for the checker.
		this.woNumber = woNumber == null ? null : woNumber.trim().toUpperCase();
		append(new NotEmptyStringChecker("WORK_ORDER_NUMBER", this.woNumber));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		WorkOrderDao dao = new WorkOrderDao(getAccount());
		try {
			WorkOrder po = dao.getWorkOrderPoByWo(woNumber);
			if (po == null)
				throw new BizException("WORK_ORDER", BIZReason.WORK_ORDER_NOT_EXIST, woNumber);
			if ("CANCELLED".equalsIgnoreCase(po.getStatus()) || "CLOSED".equalsIgnoreCase(po.getStatus()))
				throw new BizException("WORK_ORDER", BIZReason.CAN_NOT_CHANGE_STATUS, woNumber);
			for (Iterator it = po.getWorkOrderItem().iterator(); it.hasNext();) {
				WorkOrderItem item = (WorkOrderItem) it.next();
				// Error key of the form work order number, a dot, item number.
				String key = woNumber + "." + item.getPk().getWorkOrderItemNumber();
				if (item.getQuantityAsm() != null && item.getQuantityAsm().signum() != 0)
					throw new BizException("WORK_ORDER_ITEM", BIZReason.WORK_ORDER_ALREADY_SETUP_OR_RUN, key);
				// The issue rows come back untyped and are cast to WorkOrderItemIssueVO; a null
				// issue quantity counts as nothing issued.
				for (Object issue : dao.findWorkOrderItemIssues(item.getPk())) {
					BigDecimal issued = ((WorkOrderItemIssueVO) issue).getIssueQuantity();
					if (issued != null && issued.signum() != 0)
						throw new BizException("WORK_ORDER_ITEM", BIZReason.SOME_PARTS_HAVE_BEEN_ISSUED_TO_WO, key);
				}
			}
			WorkOrderStockUtil stock = new WorkOrderStockUtil(getAccount());
			for (Iterator it = po.getWorkOrderItem().iterator(); it.hasNext();) {
				WorkOrderItem item = (WorkOrderItem) it.next();
				if ("CLOSED".equalsIgnoreCase(item.getStatus()))
					continue;
				// The booking is reversed with a factor of -1 only for OPEN items; items of other
				// non-closed statuses are cancelled as they are.
				if ("OPEN".equalsIgnoreCase(item.getStatus()))
					stock.book(item, -1);
				item.setStatus("CANCELLED");
			}
			po.setStatus("CANCELLED");
			po.setLastChangeUser(getLegalName());
			dao.updateWorkOrderPo(po);
			return woNumber;
		} catch (DBAccessException e) {
			throw new BizException(e, "WORK_ORDER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
