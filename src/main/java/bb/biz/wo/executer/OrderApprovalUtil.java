/*
 * Serves order change approvals for four order types. The type is chosen by the approval's order
 * type string (case ignored) when reading an order and releasing its hold, and by the VO class
 * when saving. getWaitingApproval and getOrder give the approval and its order VO. saveApproved
 * runs that type's update executer with true as its second argument, and setStatus records the
 * approval's outcome. releaseHold clears the order's hold once no WAITING approval of it is left.
 * The type strings in getOrder and releaseHold must match; an unknown type makes getOrder fail
 * with NO_SUCH_ORDER and releaseHold do nothing.
 */
package bb.biz.wo.executer;

import bb.access.dao.DisassembleWorkOrderDao;
import bb.access.dao.OrderApprovalDao;
import bb.access.dao.PurchaseOrderDao;
import bb.access.dao.SalesOrderDao;
import bb.access.dao.WorkOrderDao;
import bb.access.po.DisassembleWorkOrder;
import bb.access.po.OrderApproval;
import bb.access.po.PurchaseOrder;
import bb.access.po.SalesOrder;
import bb.access.po.WorkOrder;
import bb.biz.pur.executer.UpdatePurchaseOrderExecuter;
import bb.biz.sales.executer.UpdateSalesOrderExecuter;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.DisassembleWorkOrderVO;
import bb.common.OrderApprovalVO;
import bb.common.PurchaseOrderVO;
import bb.common.SalesOrderVO;
import bb.common.WorkOrderVO;
import bb.common2.BB2Account;

import java.util.Collection;

/**
 * The orders an order change approval can be for ("SalesOrder", "PurchaseOrder", "WorkOrder",
 * "DisassembleWorkOrder"): reading the order, saving it as the approved change, and taking its
 * hold off once no change of it waits any more.
 */
class OrderApprovalUtil {

	private BB2Account account;

	OrderApprovalUtil(BB2Account account) {
		this.account = account;
	}

	/**
	 * The approval, which must exist and still wait.
	 */
	OrderApprovalVO getWaitingApproval(Long id) throws BizException, DBAccessException {
		// A null id counts as not found, and so does any status other than WAITING (case ignored);
		// both report NO_SUCH_ORDER.
		OrderApprovalVO approval = id == null ? null : (OrderApprovalVO) new OrderApprovalDao(account).findByPk(
				OrderApproval.class, id);
		if (approval == null || !OrderChangeApproval.WAITING.equalsIgnoreCase(approval.getStatus()))
			throw new BizException("ORDER_APPROVAL", BIZReason.NO_SUCH_ORDER, id);
		return approval;
	}

	Object getOrder(OrderApprovalVO approval) throws BizException, DBAccessException {
		String type = approval.getOrderType();
		String number = approval.getOrderNumber();
		// An unknown order type leaves order null, so it is reported as a missing order.
		Object order = null;
		if ("SalesOrder".equalsIgnoreCase(type))
			order = new SalesOrderDao(account).getSalesOrderById(number);
		else if ("PurchaseOrder".equalsIgnoreCase(type))
			order = new PurchaseOrderDao(account).getPurchaseOrderByPoNumber(number);
		else if ("WorkOrder".equalsIgnoreCase(type))
			order = new WorkOrderDao(account).getWorkOrderByWo(number);
		else if ("DisassembleWorkOrder".equalsIgnoreCase(type))
			order = new DisassembleWorkOrderDao(account).getDisassembleWorkOrderVOByDwo(number);
		if (order == null)
			throw new BizException("ORDER_APPROVAL", BIZReason.NO_SUCH_ORDER, number);
		return order;
	}

	/**
	 * Saves the order (with the change applied) through its update, as the approval of the change.
	 */
	void saveApproved(Object order) throws BizException {
		// Dispatch goes by the VO class getOrder returned; an object of any other class matches no
		// branch and nothing is saved.
		if (order instanceof SalesOrderVO)
			new UpdateSalesOrderExecuter((SalesOrderVO) order, true, account).execute();
		else if (order instanceof PurchaseOrderVO)
			new UpdatePurchaseOrderExecuter((PurchaseOrderVO) order, true, account).execute();
		else if (order instanceof WorkOrderVO)
			new UpdateWorkOrderExecuter((WorkOrderVO) order, true, account).execute();
		else if (order instanceof DisassembleWorkOrderVO)
			new UpdateDisassembleWorkOrderExecuter((DisassembleWorkOrderVO) order, true, account).execute();
	}

	/**
	 * Takes the hold off the order when no change of it waits for approval any more.
	 */
	void releaseHold(String type, String number) throws BizException, DBAccessException {
		OrderApprovalVO waiting = new OrderApprovalVO();
		waiting.setOrderNumber(number);
		waiting.setOrderType(type);
		waiting.setStatus(OrderChangeApproval.WAITING);
		// Asks for at most one waiting approval of this order (start 0, size 1), since a single
		// one is enough to keep the hold.
		Collection<OrderApprovalVO> approvals = new OrderApprovalDao(account).findOrderApprovalByVO(waiting, 0, 1);
		if (approvals != null && !approvals.isEmpty())
			return;
		// Each branch writes only when the order exists and is on hold, so an order without a hold
		// is left unwritten.
		if ("SalesOrder".equalsIgnoreCase(type)) {
			SalesOrderDao dao = new SalesOrderDao(account);
			SalesOrder po = dao.getSalesOrderPoById(number);
			if (po != null && po.isHold()) {
				po.setHold(false);
				dao.update(po);
			}
		} else if ("PurchaseOrder".equalsIgnoreCase(type)) {
			PurchaseOrderDao dao = new PurchaseOrderDao(account);
			PurchaseOrder po = dao.getPurchaseOrderPoByPoNumber(number);
			if (po != null && po.isHold()) {
				po.setHold(false);
				dao.update(po);
			}
		} else if ("WorkOrder".equalsIgnoreCase(type)) {
			WorkOrderDao dao = new WorkOrderDao(account);
			WorkOrder po = dao.getWorkOrderPoByWo(number);
			if (po != null && po.isHold()) {
				po.setHold(false);
				dao.update(po);
			}
		} else if ("DisassembleWorkOrder".equalsIgnoreCase(type)) {
			DisassembleWorkOrderDao dao = new DisassembleWorkOrderDao(account);
			DisassembleWorkOrder po = dao.getDisassembleWorkOrderByDwo(number);
			if (po != null && po.isHold()) {
				po.setHold(false);
				dao.update(po);
			}
		}
	}

	/**
	 * Sets the approval's status.
	 */
	void setStatus(Long id, String status, String description) throws DBAccessException {
		OrderApprovalDao dao = new OrderApprovalDao(account);
		OrderApproval po = (OrderApproval) dao.findPoByPk(OrderApproval.class, id);
		po.setStatus(status);
		// A null or empty description keeps the stored description.
		if (description != null && description.length() > 0)
			po.setDescription(description);
		dao.update(po);
	}
}
