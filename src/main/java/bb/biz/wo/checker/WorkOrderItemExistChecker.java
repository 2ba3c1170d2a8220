/*
 * Rejects a null key before any database access, then asks WorkOrderDao whether the item exists.
 * Both refusals use WORK_ORDER_ITEM_NOT_EXIST.
 */
package bb.biz.wo.checker;

import bb.access.dao.WorkOrderDao;
import bb.biz.BaseChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.WorkOrderItemPK;

/**
 * Refuses a work order item key that has no work order item.
 */
public class WorkOrderItemExistChecker extends BaseChecker {

	public WorkOrderItemExistChecker(String target, WorkOrderItemPK pk) {
		super(target, pk);
	}

	@Override
	public void execute() throws BizException {
		WorkOrderItemPK pk = (WorkOrderItemPK) getValue();
		// A null key is refused without detail, since there is no number to report.
		if (pk == null)
			throw new BizException(getTarget(), BIZReason.WORK_ORDER_ITEM_NOT_EXIST);
		try {
			// The refusal detail is "work order number.item number".
			if (!new WorkOrderDao(getAccount()).isWorkOrderItemExist(pk))
				throw new BizException(getTarget(), BIZReason.WORK_ORDER_ITEM_NOT_EXIST, pk.getWorkOrderNumber() + "."
						+ pk.getWorkOrderItemNumber());
		} catch (DBAccessException e) {
			// Lookup failures are reported as FIND_DB_ERROR.
			throw new BizException(e, getTarget(), BIZReason.FIND_DB_ERROR);
		}
	}
}
