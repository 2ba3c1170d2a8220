/*
 * Builds a query-by-example value object with the order number, the order type and status
 * "WAITING", and asks OrderApprovalDao for matches. Any match refuses the change; an empty result
 * lets it pass.
 */
package bb.biz.wo.checker;

import bb.access.dao.OrderApprovalDao;
import bb.biz.BaseChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.OrderApprovalVO;

import java.util.Collection;

/**
 * Refuses a change of an order (of the given type: "SalesOrder", "PurchaseOrder", "WorkOrder" ...)
 * while an earlier change of it still waits for approval.
 */
public class OrderApprovalExistChecker extends BaseChecker {

	/**
	 * Narrows the search to approvals of this order type, so equal numbers of different order
	 * types do not block each other.
	 */
	private String orderType;

	public OrderApprovalExistChecker(String target, String orderNumber, String orderType) {
		super(target, orderNumber);
		this.orderType = orderType;
	}

	@Override
	public void execute() throws BizException {
		String orderNumber = (String) getValue();
		OrderApprovalVO waiting = new OrderApprovalVO();
		waiting.setOrderNumber(orderNumber);
		waiting.setOrderType(orderType);
		waiting.setStatus("WAITING");
		try {
			// The 0 and 1 arguments are passed straight to the DAO; only whether the result is
			// empty matters here.
			Collection<OrderApprovalVO> approvals = new OrderApprovalDao(getAccount()).findOrderApprovalByVO(waiting, 0, 1);
			// A null result is treated like an empty one and passes.
			if (approvals != null && !approvals.isEmpty())
				throw new BizException(getTarget(), BIZReason.ITEM_STATUS_IS_FORBIDDEN_TO_CHANGE_CURRENTLY, orderNumber);
		} catch (DBAccessException e) {
			// A failed lookup refuses the change as FIND_DB_ERROR instead of letting it through.
			throw new BizException(e, getTarget(), BIZReason.FIND_DB_ERROR);
		}
	}
}
