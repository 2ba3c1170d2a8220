/*
 * The same checks as the disassemble approval run in the same order: approver record, existing
 * order, status NOT APPROVED. Opened items are booked through WorkOrderStockUtil, and the header
 * gets its status and approval stamp. A single update then saves the header, and the order is read
 * back by its number.
 */
package bb.biz.wo.executer;

import bb.access.dao.WorkOrderDao;
import bb.access.po.WorkOrder;
import bb.access.po.WorkOrderItem;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.WorkOrderVO;
import bb.common2.BB2Account;

import java.util.Date;
import java.util.Iterator;

/**
 * Approves a NOT APPROVED work order; only a work order approver may. The order and its not
 * approved items become OPEN, each opened item puts what it makes on order and demands its part
 * detail, and the order records who approved it and when. Returns the order as stored.
 */
public class ApproveWorkOrderExecuter extends Executer {

	private WorkOrderVO vo;

	public ApproveWorkOrderExecuter(WorkOrderVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("WORK_ORDER", vo));
		if (vo != null)
			append(new NotNullChecker("WORK_ORDER_NUMBER", vo.getWorkOrderNumber()));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		WorkOrderDao dao = new WorkOrderDao(getAccount());
		try {
			if (dao.getWorkOrderApprovalByBizBoxUserNumber(getUserName()) == null)
				throw new BizException("WORK_ORDER_APPROVAL", BIZReason.WORK_ORDER_APPROVAL_NOT_EXIST, getAccount().getEmployeeId());
			WorkOrder po = dao.getWorkOrderPoByWo(vo.getWorkOrderNumber());
			if (po == null)
				throw new BizException("WORK_ORDER", BIZReason.WORK_ORDER_NOT_EXIST, vo.getWorkOrderNumber());
			if (!"NOT APPROVED".equalsIgnoreCase(po.getStatus()))
				throw new BizException("WORK_ORDER", BIZReason.OBJECT_ALREADY_APPROVED, vo.getWorkOrderNumber());
			WorkOrderStockUtil stock = new WorkOrderStockUtil(getAccount());
			for (Iterator it = po.getWorkOrderItem().iterator(); it.hasNext();) {
				WorkOrderItem item = (WorkOrderItem) it.next();
				// Only NOT APPROVED (in any case) and empty statuses are opened; a null status
				// matches neither test, so such an item keeps its state and is not booked.
				if ("NOT APPROVED".equalsIgnoreCase(item.getStatus()) || "".equals(item.getStatus())) {
					item.setStatus("OPEN");
					stock.book(item, 1);
				}
			}
			po.setStatus("OPEN");
			// The approver and the last changer are both the current user's legal name, and the
			// approval date is the current time at this step.
			po.setApprovedBy(getLegalName());
			po.setApproved(new Date());
			po.setLastChangeUser(getLegalName());
			dao.updateWorkOrderPo(po);
			// The result is read fresh by number after the update.
			return dao.getWorkOrderByWo(vo.getWorkOrderNumber());
		} catch (DBAccessException e) {
			throw new BizException(e, "WORK_ORDER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
