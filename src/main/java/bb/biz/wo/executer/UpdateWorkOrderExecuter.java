/*
 * Supplies the work-order hooks that UpdateOrderExecuter calls: loading the stored order, naming
 * it, per-item accounting, the deletion check, the approval decision and the write. The hooks read
 * state the superclass holds, namely the submitted order, orderPO and deletedItems.
 * addOrderApproval may put the stored items back in place of the submitted ones before
 * updateOrderPO writes them. The write also gives new items a lead time and recounts the order's
 * totals.
 */
package bb.biz.wo.executer;

import bb.access.dao.CompanySettingsDao;
import bb.access.dao.OrderApprovalDao;
import bb.access.dao.WorkOrderDao;
import bb.access.po.OrderApproval;
import bb.access.po.PO;
import bb.access.po.PVFactory;
import bb.access.po.WorkOrder;
import bb.access.po.WorkOrderItem;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CompanyVO;
import bb.common.DBAccessException;
import bb.common.VO;
import bb.common.WorkOrderItemIssueVO;
import bb.common.WorkOrderItemPK;
import bb.common.WorkOrderItemVO;
import bb.common.WorkOrderVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Saves a changed work order with its items (the checks, status and on-order bookkeeping of
 * UpdateOrderExecuter; a work order receives what it makes). An item that has been assembled or
 * has had parts issued to it cannot be deleted. When the company approves order changes, the item
 * changes of an OPEN order wait for approval instead (the order is held) unless this update is
 * that approval. Returns the work order number.
 */
public class UpdateWorkOrderExecuter extends UpdateOrderExecuter {

	public UpdateWorkOrderExecuter(WorkOrderVO vo, BB2Account account) throws BizException {
		// A plain update is not an approval, so its item changes can be held.
		this(vo, false, account);
	}

	public UpdateWorkOrderExecuter(WorkOrderVO vo, boolean isApproval, BB2Account account) throws BizException {
		// Passes false as the second superclass argument, where the disassemble variant passes
		// true.
		super(vo, false, isApproval, account);
	}

	@Override
	public PO getOrderPO(VO vo) throws DBAccessException {
		// Finds the stored order by the number in the submitted value; the cast relies on a
		// WorkOrderVO.
		return new WorkOrderDao(getAccount()).getWorkOrderPoByWo(((WorkOrderVO) vo).getWorkOrderNumber());
	}

	@Override
	public String getOrderDisplayName() {
		return "WORK_ORDER";
	}

	@Override
	public String getOrderType() {
		// Passed to OrderChangeApproval.record as the order type of an approval record.
		return "WorkOrder";
	}

	@Override
	protected VO countAccount(VO item) throws BizException {
		try {
			// A database failure is wrapped with no field name or reason.
			return new WorkOrderDao(getAccount()).countAccount((WorkOrderItemVO) item);
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
	}

	@Override
	protected void checkDeletedItems() throws BizException {
		WorkOrderVO vo = (WorkOrderVO) getOrderVO();
		Set<WorkOrderItemPK> kept = new HashSet<WorkOrderItemPK>();
		for (Iterator<WorkOrderItemVO> it = vo.getWorkOrderItem().iterator(); it.hasNext();)
			kept.add(it.next().getPk());
		WorkOrderDao dao = new WorkOrderDao(getAccount());
		try {
			for (Iterator it = ((WorkOrder) orderPO).getWorkOrderItem().iterator(); it.hasNext();) {
				WorkOrderItem item = (WorkOrderItem) it.next();
				if (kept.contains(item.getPk()))
					continue;
				// The key is used in the error messages, in the form order.item, for example
				// 1001.2.
				String key = item.getPk().getWorkOrderNumber() + "." + item.getPk().getWorkOrderItemNumber();
				// Assembly is checked first; a removed item with a non-zero assembled quantity is
				// rejected as already set up or run.
				if (item.getQuantityAsm() != null && item.getQuantityAsm().signum() != 0)
					throw new BizException("WORK_ORDER_ITEM", BIZReason.WORK_ORDER_ALREADY_SETUP_OR_RUN, key);
				// Every issue line of the removed item is read; a single non-zero issued quantity
				// rejects the update, while null or zero issues pass.
				for (Object issue : dao.findWorkOrderItemIssues(item.getPk())) {
					BigDecimal issued = ((WorkOrderItemIssueVO) issue).getIssueQuantity();
					if (issued != null && issued.signum() != 0)
						throw new BizException("WORK_ORDER_ITEM", BIZReason.SOME_PARTS_HAVE_BEEN_ISSUED_TO_WO, key);
				}
			}
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
	}

	@Override
	protected void addOrderApproval(boolean isApproval) throws BizException {
		WorkOrderVO vo = (WorkOrderVO) getOrderVO();
		WorkOrder stored = (WorkOrder) orderPO;
		try {
			CompanyVO company = new CompanySettingsDao(getAccount()).getCompanySettings();
			// Nothing is held when this is the approval itself, when there are no company settings
			// or change approval is off, or when the stored order is not OPEN. An approval clears
			// the hold flag.
			if (isApproval || company == null || !company.isUseOrderChangeApproval() || !"OPEN".equals(stored.getStatus())) {
				if (isApproval)
					vo.setHold(false);
				return;
			}
			OrderApproval approval = OrderChangeApproval.record(vo.getWorkOrderNumber(), getOrderType(), getLegalName(), vo
					.getWorkOrderItem(), stored.getWorkOrderItem(), new OrderApprovalDao(getAccount()));
			// A null record means no change needs approval, so the submitted items are written as
			// given.
			if (approval == null)
				return;
			// The item changes now wait for approval: the order keeps its stored items and is held.
			Set<WorkOrderItemVO> items = new HashSet<WorkOrderItemVO>();
			for (Iterator it = stored.getWorkOrderItem().iterator(); it.hasNext();)
				items.add((WorkOrderItemVO) PVFactory.getInstance().getVO(it.next()));
			vo.setWorkOrderItem(items);
			vo.setStatus(stored.getStatus());
			vo.setHold(true);
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
	}

	/**
	 * Writes the order: deleted items go, changed items take the submitted values, new items are
	 * added (with their lead time), and the totals are counted again.
	 */
	@Override
	public void updateOrderPO(PO po) throws DBAccessException {
		WorkOrder order = (WorkOrder) po;
		WorkOrderVO vo = (WorkOrderVO) getOrderVO();
		WorkOrderDao dao = new WorkOrderDao(getAccount());
		// Indexes the stored items by key for one-lookup matching of deleted and submitted items.
		Map<WorkOrderItemPK, WorkOrderItem> stored = new HashMap<WorkOrderItemPK, WorkOrderItem>();
		for (Iterator it = order.getWorkOrderItem().iterator(); it.hasNext();) {
			WorkOrderItem item = (WorkOrderItem) it.next();
			stored.put(item.getPk(), item);
		}
		// A deleted item leaves the map and the order's collection before the dao deletes it, so
		// the loop below does not update it. Unknown keys are ignored.
		for (VO deleted : deletedItems) {
			WorkOrderItem item = stored.remove(((WorkOrderItemVO) deleted).getPk());
			if (item != null) {
				order.getWorkOrderItem().remove(item);
				dao.delete(item);
			}
		}
		for (Iterator<WorkOrderItemVO> it = vo.getWorkOrderItem().iterator(); it.hasNext();) {
			WorkOrderItemVO itemVo = it.next();
			// A submitted item with a stored key is copied onto the stored object; any other item
			// is built as a new object.
			WorkOrderItem item = stored.get(itemVo.getPk());
			if (item != null) {
				PVFactory.getInstance().copyVOToPO(itemVo, item);
			} else {
				item = (WorkOrderItem) PVFactory.getInstance().getPO(itemVo);
				// Only a new item with a null or zero lead time gets one from ServerOrderUtil;
				// existing items keep whatever the copy gave them.
				if (item.getLeadTime() == null || item.getLeadTime().signum() == 0)
					ServerOrderUtil.setItemLeadTime(item, getAccount());
				order.getWorkOrderItem().add(item);
			}
		}
		// Totals are counted after all item changes, so they reflect the final item set before the
		// order is saved.
		dao.countAccount(order);
		dao.updateWorkOrderPo(order);
	}
}
