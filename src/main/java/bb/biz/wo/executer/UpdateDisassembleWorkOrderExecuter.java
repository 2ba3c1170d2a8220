/*
 * Supplies the disassemble-work-order hooks that UpdateOrderExecuter calls: loading the stored
 * order, naming it, per-item accounting, the deletion check, the approval decision and the final
 * write. The hooks share state held by the superclass: the submitted order (getOrderVO), the
 * stored order (orderPO) and deletedItems, all of which must be filled before the hooks run.
 * addOrderApproval may swap the submitted items for the stored ones, so what updateOrderPO writes
 * depends on that hook having run first.
 */
package bb.biz.wo.executer;

import bb.access.dao.CompanySettingsDao;
import bb.access.dao.DisassembleWorkOrderDao;
import bb.access.dao.OrderApprovalDao;
import bb.access.po.DisassembleWorkOrder;
import bb.access.po.DisassembleWorkOrderItem;
import bb.access.po.OrderApproval;
import bb.access.po.PO;
import bb.access.po.PVFactory;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CompanyVO;
import bb.common.DBAccessException;
import bb.common.DisassembleWorkOrderItemPK;
import bb.common.DisassembleWorkOrderItemVO;
import bb.common.DisassembleWorkOrderVO;
import bb.common.VO;
import bb.common2.BB2Account;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Saves a changed disassemble work order with its items (the checks, status and on-demand
 * bookkeeping of UpdateOrderExecuter; a disassemble work order takes the assemblies it takes
 * apart out of stock). An item of which assemblies were already shipped to it cannot be deleted.
 * When the company approves order changes, the item changes of an OPEN order wait for approval
 * (the order is held) unless this update is that approval. Returns the order number.
 */
public class UpdateDisassembleWorkOrderExecuter extends UpdateOrderExecuter {

	public UpdateDisassembleWorkOrderExecuter(DisassembleWorkOrderVO vo, BB2Account account) throws BizException {
		// A plain update is not an approval, so its item changes can still be held for approval.
		this(vo, false, account);
	}

	public UpdateDisassembleWorkOrderExecuter(DisassembleWorkOrderVO vo, boolean isApproval, BB2Account account)
			throws BizException {
		// Passes true as the second superclass argument where UpdateWorkOrderExecuter passes
		// false; that flag is interpreted by UpdateOrderExecuter.
		super(vo, true, isApproval, account);
	}

	@Override
	public PO getOrderPO(VO vo) throws DBAccessException {
		// Finds the stored order by the number in the submitted value; the cast relies on the
		// superclass handing over a DisassembleWorkOrderVO.
		return new DisassembleWorkOrderDao(getAccount()).getDisassembleWorkOrderByDwo(((DisassembleWorkOrderVO) vo)
				.getDisassembleWorkOrderNumber());
	}

	@Override
	public String getOrderDisplayName() {
		return "DISASSEMBLE_WORK_ORDER";
	}

	@Override
	public String getOrderType() {
		// Passed to OrderChangeApproval.record as the order type of an approval record.
		return "DisassembleWorkOrder";
	}

	@Override
	protected VO countAccount(VO item) throws BizException {
		try {
			// A database failure is wrapped with no field name or reason, unlike the
			// SAVE_TO_DB_ERROR of the other executers.
			return new DisassembleWorkOrderDao(getAccount()).countAccount((DisassembleWorkOrderItemVO) item);
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
	}

	@Override
	protected void checkDeletedItems() throws BizException {
		// Collects the item keys that are still in the submission; any stored item whose key is
		// absent counts as deleted.
		DisassembleWorkOrderVO vo = (DisassembleWorkOrderVO) getOrderVO();
		Set<DisassembleWorkOrderItemPK> kept = new HashSet<DisassembleWorkOrderItemPK>();
		for (Iterator<DisassembleWorkOrderItemVO> it = vo.getDisassembleWorkOrderItem().iterator(); it.hasNext();)
			kept.add(it.next().getPk());
		for (Iterator it = ((DisassembleWorkOrder) orderPO).getDisassembleWorkOrderItem().iterator(); it.hasNext();) {
			DisassembleWorkOrderItem item = (DisassembleWorkOrderItem) it.next();
			// One removed item with a non-zero shipped quantity rejects the whole update, for
			// example item 2001.3 with 5 shipped. Removed items with a null or zero shipped
			// quantity pass.
			if (!kept.contains(item.getPk()) && item.getQuantityShip() != null && item.getQuantityShip().signum() != 0)
				throw new BizException("DISASSEMBLE_WORK_ORDER_ITEM",
						BIZReason.CAN_NOT_CHANGE_DISASSEMBLE_WORK_ORDER_ITEM_QTY_ISSUED, item.getPk()
								.getDisassembleWorkOrderNumber()
								+ "." + item.getPk().getDisassembleWorkOrderItemNumber());
		}
	}

	@Override
	protected void addOrderApproval(boolean isApproval) throws BizException {
		DisassembleWorkOrderVO vo = (DisassembleWorkOrderVO) getOrderVO();
		DisassembleWorkOrder stored = (DisassembleWorkOrder) orderPO;
		try {
			CompanyVO company = new CompanySettingsDao(getAccount()).getCompanySettings();
			// Nothing is held when this update is the approval itself, when there are no company
			// settings or they do not use change approval, or when the stored order is not OPEN.
			// An approval also clears the hold.
			if (isApproval || company == null || !company.isUseOrderChangeApproval() || !"OPEN".equals(stored.getStatus())) {
				if (isApproval)
					vo.setHold(false);
				return;
			}
			OrderApproval approval = OrderChangeApproval.record(vo.getDisassembleWorkOrderNumber(), getOrderType(),
					getLegalName(), vo.getDisassembleWorkOrderItem(), stored.getDisassembleWorkOrderItem(),
					new OrderApprovalDao(getAccount()));
			// A null record means there is nothing to approve, so the submitted items go ahead
			// unchanged.
			if (approval == null)
				return;
			// The submitted items are replaced with copies of the stored ones and the stored
			// status is kept, so the later write leaves the items as they were while the order is
			// held.
			Set<DisassembleWorkOrderItemVO> items = new HashSet<DisassembleWorkOrderItemVO>();
			for (Iterator it = stored.getDisassembleWorkOrderItem().iterator(); it.hasNext();)
				items.add((DisassembleWorkOrderItemVO) PVFactory.getInstance().getVO(it.next()));
			vo.setDisassembleWorkOrderItem(items);
			vo.setStatus(stored.getStatus());
			vo.setHold(true);
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
	}

	/**
	 * Writes the order: deleted items go, changed items take the submitted values and new items are
	 * added.
	 */
	@Override
	public void updateOrderPO(PO po) throws DBAccessException {
		DisassembleWorkOrder order = (DisassembleWorkOrder) po;
		DisassembleWorkOrderVO vo = (DisassembleWorkOrderVO) getOrderVO();
		DisassembleWorkOrderDao dao = new DisassembleWorkOrderDao(getAccount());
		// Indexes the stored items by key so that each deleted or submitted item is matched with a
		// single lookup.
		Map<DisassembleWorkOrderItemPK, DisassembleWorkOrderItem> stored = new HashMap<DisassembleWorkOrderItemPK, DisassembleWorkOrderItem>();
		for (Iterator it = order.getDisassembleWorkOrderItem().iterator(); it.hasNext();) {
			DisassembleWorkOrderItem item = (DisassembleWorkOrderItem) it.next();
			stored.put(item.getPk(), item);
		}
		// A deleted item is taken out of the map and out of the order's collection before the dao
		// deletes it, so the update loop below never copies values onto it. Keys the stored order
		// lacks are ignored.
		for (VO deleted : deletedItems) {
			DisassembleWorkOrderItem item = stored.remove(((DisassembleWorkOrderItemVO) deleted).getPk());
			if (item != null) {
				order.getDisassembleWorkOrderItem().remove(item);
				dao.delete(item);
			}
		}
		for (Iterator<DisassembleWorkOrderItemVO> it = vo.getDisassembleWorkOrderItem().iterator(); it.hasNext();) {
			DisassembleWorkOrderItemVO itemVo = it.next();
			// A submitted item with a stored key has its values copied onto the stored object; any
			// other item becomes a new object added to the order.
			DisassembleWorkOrderItem item = stored.get(itemVo.getPk());
			if (item != null)
				PVFactory.getInstance().copyVOToPO(itemVo, item);
			else
				order.getDisassembleWorkOrderItem().add(PVFactory.getInstance().getPO(itemVo));
		}
		// Unlike the work order write, totals are not counted again here before saving.
		dao.updateDisassembleWorkOrderPo(order);
	}
}
