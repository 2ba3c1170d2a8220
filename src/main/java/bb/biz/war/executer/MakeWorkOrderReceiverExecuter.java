/*
 * The constructor loads the work order, rejects missing, closed or over-received items, and fills
 * the items map with the order's own item objects. For each item with a quantity, execute()
 * receives stock per detail line, writes a receipt record straight away, and adds to the item's
 * assembled quantity and made value. It then closes the order if needed and saves it once at the
 * end. Receipts are added one by one inside the loop, before the single work order update.
 */
package bb.biz.war.executer;

import bb.access.dao.WorkOrderDao;
import bb.access.po.WorkOrder;
import bb.access.po.WorkOrderItem;
import bb.access.po.WorkOrderReceiver;
import bb.biz.CommonUtil;
import bb.biz.Executer;
import bb.biz.common.NotEmptyCollectionChecker;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.ReceiverAgent;
import bb.common.ReceiverItemAgent;
import bb.common.ReceiverItemDetailAgent;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Receives what a work order made: for each work order item received, the quantity goes on hand
 * at the warehouse locations given, at the item's unit cost (the part's average cost when it has
 * none), is no longer on order, and is recorded as made (a work order receipt). An item closes
 * once all of it is made, the work order once all its items are. execute() returns the work
 * order number.
 */
public class MakeWorkOrderReceiverExecuter extends Executer {

	private ReceiverAgent agent;
	private WorkOrder workOrder;
	/**
	 * Keyed by work order item number. Its values belong to workOrder, so updateWorkOrderPo saves
	 * every change made to them.
	 */
	private Map<String, WorkOrderItem> items = new HashMap<String, WorkOrderItem>();

	public MakeWorkOrderReceiverExecuter(ReceiverAgent agent, BB2Account account) throws BizException {
		super(account);
		this.agent = agent;
		append(new NotNullChecker("RECEIVER_AGENT", agent));
		if (agent == null) {
			return;
		}
		append(new NotEmptyStringChecker("WORK_ORDER_NUMBER", agent.getOrderNumber())).append(
				new NotEmptyCollectionChecker("ITEMS_TO_RECEIVER", agent.getItems()));
		if (agent.getOrderNumber() == null) {
			return;
		}
		agent.setOrderNumber(agent.getOrderNumber().trim().toUpperCase());
		agent.refresh();
		try {
			workOrder = new WorkOrderDao(getAccount()).getWorkOrderPoByWo(agent.getOrderNumber());
		} catch (DBAccessException e) {
			throw new BizException(e, "WORK_ORDER");
		}
		if (workOrder == null) {
			throw new BizException("WORK_ORDER", BIZReason.WORK_ORDER_NOT_EXIST, agent.getOrderNumber());
		}
		if (!"OPEN".equalsIgnoreCase(workOrder.getStatus())) {
			throw new BizException("WORK_ORDER", BIZReason.WORK_ORDER_NOT_OPEN, agent.getOrderNumber());
		}
		// The item collection is untyped here, so each element is cast.
		for (Object o : workOrder.getWorkOrderItem()) {
			WorkOrderItem item = (WorkOrderItem) o;
			items.put(item.getPk().getWorkOrderItemNumber(), item);
		}
		if (agent.getItems() != null) {
			for (ReceiverItemAgent itemAgent : agent.getItems()) {
				WorkOrderItem item = items.get(itemAgent.getOrderItemNumber());
				if (item == null) {
					throw new BizException("WORK_ORDER_ITEM", BIZReason.WORK_ORDER_ITEM_NOT_EXIST, agent.getOrderNumber()
							+ "." + itemAgent.getOrderItemNumber());
				}
				if ("CLOSED".equalsIgnoreCase(item.getStatus())) {
					throw new BizException("WORK_ORDER_ITEM", BIZReason.WORK_ORDER_ITEM_HAS_CLOSED, agent.getOrderNumber()
							+ "." + itemAgent.getOrderItemNumber());
				}
				// Example: quantity 5 with 3 assembled; a request for 3 gives 6 and is refused,
				// while a request for 2 reaches 5 and closes the item.
				if (nz(item.getQuantityAsm()).add(itemAgent.getTotalReceivedQty()).compareTo(nz(item.getQuantity())) > 0) {
					throw new BizException("WORK_ORDER_ITEM", BIZReason.NEW_QTY_RECEIVED_IS_MORE_THAN_QTY_SHORTAGE, agent
							.getOrderNumber()
							+ "." + itemAgent.getOrderItemNumber());
				}
			}
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			WorkOrderDao dao = new WorkOrderDao(getAccount());
			// The received date, or now, becomes the receipt's made date and the item's actual
			// date.
			Date now = agent.getReceivedDate() == null ? new Date() : agent.getReceivedDate();
			for (ReceiverItemAgent itemAgent : agent.getItems()) {
				BigDecimal qty = itemAgent.getTotalReceivedQty();
				if (qty == null || qty.signum() == 0) {
					continue;
				}
				WorkOrderItem item = items.get(itemAgent.getOrderItemNumber());
				BB2Part part = new BB2Part(item.getPartNumber(), item.getPartType(), item.getPartFrom());
				String refDoc = workOrder.getWorkOrderNumber() + "." + itemAgent.getOrderItemNumber();
				boolean na = "NA".equalsIgnoreCase(part.getPartNumber());
				// An item without a unit cost uses the part's average cost. A part numbered NA
				// keeps zero or its own cost.
				BigDecimal cost = nz(item.getCostPerUnit());
				if (cost.signum() == 0 && !na) {
					cost = CommonUtil.getAvgCost(part.getPartPk(), part.getPartFrom(), getSystem());
				}
				if (!na) {
					for (ReceiverItemDetailAgent detail : itemAgent.getReceivedToDetails()) {
						if (nz(detail.getReceivedQty()).signum() == 0) {
							continue;
						}
						String location = BB2Util.isEmptyString(detail.getLocation()) ? itemAgent.getOneLocations() : detail
								.getLocation();
						// A detail cost applies only to that warehouse receipt. The receipt record
						// and the made value use the item-level cost. Both reference documents are
						// the same order.item text.
						ServerWarehouseUtil.receiveToWarehouse(part, detail.getReceivedQty(), detail.getCost() == null ? cost
								: detail.getCost(), location, refDoc, refDoc, getAccount());
					}
					CommonUtil.subtractOnOrderQtyOfPart(part.getPartPk(), part.getPartFrom(), qty, getSystem());
					CommonUtil.resetLastDate(part, getAccount(), false);
				}
				WorkOrderReceiver receipt = new WorkOrderReceiver();
				receipt.setWorkOrderNumber(workOrder.getWorkOrderNumber());
				receipt.setWorkOrderItemNumber(itemAgent.getOrderItemNumber());
				receipt.setPartNumber(item.getPartNumber());
				receipt.setPartType(item.getPartType());
				receipt.setPartFrom(item.getPartFrom());
				receipt.setQtyAssy(qty);
				receipt.setCost(cost);
				receipt.setDateMade(now);
				receipt.setLastChangeDate(new Date());
				dao.add(receipt, null);

				item.setQuantityAsm(nz(item.getQuantityAsm()).add(qty));
				// The running total is rounded to 2 places after adding. Example: 0 plus 3 ×
				// 12.345 = 37.035 becomes 37.04.
				item.setWoMade(nz(item.getWoMade()).add(qty.multiply(cost)).setScale(2, BigDecimal.ROUND_HALF_UP));
				item.setActual(now);
				if (item.getQuantityAsm().compareTo(nz(item.getQuantity())) >= 0) {
					item.setStatus("CLOSED");
				}
			}
			boolean allClosed = true;
			// Items not received this time count too, and a cancelled item counts as done.
			for (WorkOrderItem item : items.values()) {
				allClosed &= "CLOSED".equalsIgnoreCase(item.getStatus()) || "CANCELLED".equalsIgnoreCase(item.getStatus());
			}
			if (allClosed) {
				workOrder.setStatus("CLOSED");
			}
			dao.updateWorkOrderPo(workOrder);
			return workOrder.getWorkOrderNumber();
		} catch (DBAccessException e) {
			throw new BizException(e, "WORK_ORDER_RECEIVER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	private static BigDecimal nz(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}
}
