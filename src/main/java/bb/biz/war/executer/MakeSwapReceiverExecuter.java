/*
 * The constructor loads the swap shipper and checks every requested item against it before
 * anything is written. execute() then builds the receiver, moves the stock and updates the shipper
 * and swap order in one pass. The two halves share the shipperItems map: the constructor fills it
 * from the shipper's own item objects, and execute() looks items up in it by number and changes
 * them in place. Those changes reach the database only through dao.update(shipper), so that call
 * must stay after the item loop.
 */
package bb.biz.war.executer;

import bb.access.dao.SwapOrderDao;
import bb.access.dao.SwapReceiverDao;
import bb.access.dao.WareHouseReceiverDao;
import bb.access.po.SwapOrder;
import bb.access.po.SwapOrderItem;
import bb.access.po.SwapReceiver;
import bb.access.po.SwapReceiverItem;
import bb.access.po.SwapShipper;
import bb.access.po.SwapShipperItem;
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
import bb.common.SwapReceiverItemPK;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Receives what a vendor sends back for a swap shipper: a new swap receiver (numbered SWR…) gets
 * one item per shipper item received, the quantities go on hand at the warehouse locations given
 * and are no longer on order. A shipper item (and its swap order item) closes once all of it is
 * back, the shipper and the swap order once all their items are. execute() returns the list rows
 * of the new receiver.
 */
public class MakeSwapReceiverExecuter extends Executer {

	/**
	 * The order number on this agent is trimmed and upper-cased in the constructor, and every
	 * later step uses that form.
	 */
	private ReceiverAgent agent;
	private SwapShipper shipper;
	/**
	 * Keyed by shipper item number. The values are the shipper's own item objects, so quantity and
	 * status changes made to them are saved with the shipper.
	 */
	private Map<String, SwapShipperItem> shipperItems = new HashMap<String, SwapShipperItem>();

	public MakeSwapReceiverExecuter(ReceiverAgent agent, BB2Account account) throws BizException {
		super(account);
		this.agent = agent;
		append(new NotNullChecker("RECEIVER_AGENT", agent));
		// Nothing further can be checked without an agent, so only the not-null checker is
		// registered.
		if (agent == null) {
			return;
		}
		append(new NotEmptyStringChecker("SWAP_SHIPPER_NUMBER", agent.getOrderNumber())).append(
				new NotEmptyCollectionChecker("ITEMS_TO_RECEIVER", agent.getItems()));
		// Calling trim() on a null number would throw a NullPointerException, so the number lookup
		// is skipped and only the registered checkers report the problem.
		if (agent.getOrderNumber() == null) {
			return;
		}
		agent.setOrderNumber(agent.getOrderNumber().trim().toUpperCase());
		agent.refresh();
		try {
			shipper = (SwapShipper) new SwapOrderDao(getAccount()).findPoByPk(SwapShipper.class, agent.getOrderNumber());
		} catch (DBAccessException e) {
			throw new BizException(e, "SWAP_SHIPPER");
		}
		if (shipper == null) {
			throw new BizException("SWAP_SHIPPER", BIZReason.SWAP_SHIPPER_NOT_EXIST, agent.getOrderNumber());
		}
		// A closed shipper is refused whatever the case of its status text.
		if ("CLOSED".equalsIgnoreCase(shipper.getStatus())) {
			throw new BizException("SWAP_SHIPPER", BIZReason.CAN_NOT_BE_RECEIVED, agent.getOrderNumber());
		}
		for (SwapShipperItem item : shipper.getSwapShipperItems()) {
			shipperItems.put(item.getPk().getSwapShipperItemNumber(), item);
		}
		if (agent.getItems() != null) {
			for (ReceiverItemAgent itemAgent : agent.getItems()) {
				SwapShipperItem item = shipperItems.get(itemAgent.getOrderItemNumber());
				if (item == null) {
					throw new BizException("SWAP_SHIPPER_ITEM", BIZReason.SWAP_SHIPPER_ITEM_NOT_EXIST, agent
							.getOrderNumber()
							+ "." + itemAgent.getOrderItemNumber());
				}
				// Blocks receiving more than was shipped. Example: shipped 10 and received 6 so
				// far; a request for 5 gives 11, which is over 10 and refused, while a request for
				// 4 reaches exactly 10 and is allowed.
				if (nz(item.getReceivedQty()).add(itemAgent.getTotalReceivedQty()).compareTo(nz(item.getShippedQty())) > 0) {
					throw new BizException("SWAP_SHIPPER_ITEM", BIZReason.SHIP_QTY_IS_SMALLER_THAN_RECEIVE_QTY, agent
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
			SwapOrderDao dao = new SwapOrderDao(getAccount());
			// The swap order may be absent; every later use checks it for null.
			SwapOrder order = (SwapOrder) dao.findPoByPk(SwapOrder.class, shipper.getSwapOrderNumber());
			String number = new WareHouseReceiverDao(getAccount()).getNextSwapReceiverNumber();
			// The received date defaults to now when it is not given, while the last change date
			// is always the actual time.
			Date now = agent.getReceivedDate() == null ? new Date() : agent.getReceivedDate();
			SwapReceiver receiver = new SwapReceiver();
			receiver.setSwapReceiverNumber(number);
			receiver.setSwapShipperNumber(shipper.getSwapShipperNumber());
			receiver.setSwapOrderNumber(shipper.getSwapOrderNumber());
			receiver.setVendorId(shipper.getVendorId());
			receiver.setStatus("OPEN");
			receiver.setReceivedBy(getLegalName());
			receiver.setReceivedDate(now);
			receiver.setLastChangeUser(getLegalName());
			receiver.setLastChangeDate(new Date());

			for (ReceiverItemAgent itemAgent : agent.getItems()) {
				BigDecimal qty = itemAgent.getTotalReceivedQty();
				// An item with a null or zero quantity gets no receiver item and moves no stock.
				if (qty == null || qty.signum() == 0) {
					continue;
				}
				// Cannot be null here, because the constructor refused any item number missing
				// from this map.
				SwapShipperItem shipperItem = shipperItems.get(itemAgent.getOrderItemNumber());
				BB2Part part = new BB2Part(shipperItem.getPartNumber(), shipperItem.getPartType(), shipperItem
						.getPartFrom());
				String refDoc1 = shipper.getSwapShipperNumber() + "." + itemAgent.getOrderItemNumber();
				String refDoc2 = number + "." + itemAgent.getOrderItemNumber();
				SwapOrderItem orderItem = null;
				if (order != null) {
					// Finds the order item that has the same number as the shipper item. If
					// several match, the last one wins.
					for (SwapOrderItem oi : order.getSwapOrderItems()) {
						if (oi.getPk().getSwapOrderItem().equals(itemAgent.getOrderItemNumber())) {
							orderItem = oi;
						}
					}
				}
				// A part numbered NA moves no stock, but it still gets a receiver item and its
				// received quantities are updated.
				if (!"NA".equalsIgnoreCase(part.getPartNumber())) {
					// Cost precedence for each location: the detail's own cost, then the order
					// item's average cost, then the part's average cost.
					BigDecimal cost = orderItem != null && orderItem.getAvgCost() != null ? orderItem.getAvgCost()
							: CommonUtil.getAvgCost(part.getPartPk(), part.getPartFrom(), getSystem());
					for (ReceiverItemDetailAgent detail : itemAgent.getReceivedToDetails()) {
						if (nz(detail.getReceivedQty()).signum() == 0) {
							continue;
						}
						// A detail without a location falls back to the item-level location.
						String location = BB2Util.isEmptyString(detail.getLocation()) ? itemAgent.getOneLocations() : detail
								.getLocation();
						ServerWarehouseUtil.receiveToWarehouse(part, detail.getReceivedQty(), detail.getCost() == null ? cost
								: detail.getCost(), location, refDoc1, refDoc2, getAccount());
					}
					// On-order stock drops by the item's total quantity, not by the sum of its
					// detail quantities.
					CommonUtil.subtractOnOrderQtyOfPart(part.getPartPk(), part.getPartFrom(), qty, getSystem());
					CommonUtil.resetLastDate(part, getAccount(), false);
				}

				SwapReceiverItem item = new SwapReceiverItem();
				SwapReceiverItemPK pk = new SwapReceiverItemPK();
				pk.setSwapReceiverNumber(number);
				pk.setSwapReceiverItemNumber(itemAgent.getOrderItemNumber());
				item.setPk(pk);
				item.setPartNumber(shipperItem.getPartNumber());
				item.setPartType(shipperItem.getPartType());
				item.setPartFrom(shipperItem.getPartFrom());
				item.setDescription(orderItem == null ? "" : orderItem.getDescription());
				item.setUnit(shipperItem.getUnit());
				item.setShippedQty(shipperItem.getShippedQty());
				item.setReceivedQty(qty);
				item.setLocation(itemAgent.getOneLocations());
				item.setItemComments(itemAgent.getComments() == null ? "" : itemAgent.getComments());
				item.setStatus("OPEN");
				receiver.getSwapReceiverItems().add(item);

				// Example: shipped 10, received 6 earlier, 4 now gives 10, which reaches the
				// shipped quantity, so the item closes.
				shipperItem.setReceivedQty(nz(shipperItem.getReceivedQty()).add(qty));
				if (shipperItem.getReceivedQty().compareTo(nz(shipperItem.getShippedQty())) >= 0) {
					shipperItem.setStatus("CLOSED");
				}
				if (orderItem != null) {
					orderItem.setReceivedQty(nz(orderItem.getReceivedQty()).add(qty));
					// The order item closes against its swap quantity, not against the shipped
					// quantity.
					if (orderItem.getReceivedQty().compareTo(nz(orderItem.getSwapQty())) >= 0) {
						orderItem.setStatus("CLOSED");
					}
				}
			}
			// Every item of the shipper counts, including items that are not in this receipt, and
			// a cancelled item keeps the shipper open.
			boolean allClosed = true;
			for (SwapShipperItem item : shipper.getSwapShipperItems()) {
				allClosed &= "CLOSED".equalsIgnoreCase(item.getStatus());
			}
			if (allClosed) {
				shipper.setStatus("CLOSED");
			}
			shipper.setLastChangeDate(new Date());
			dao.add(receiver, number);
			dao.update(shipper);
			if (order != null) {
				boolean orderClosed = true;
				for (SwapOrderItem oi : order.getSwapOrderItems()) {
					// Unlike the shipper check, cancelled items count as done here.
					orderClosed &= "CLOSED".equalsIgnoreCase(oi.getStatus()) || "CANCELLED".equalsIgnoreCase(oi.getStatus());
				}
				if (orderClosed) {
					order.setStatus("CLOSED");
				}
				order.setLastChangeDate(new Date());
				dao.update(order);
			}
			return new ArrayList(new SwapReceiverDao(getAccount()).findSwapReceivers(number, null, null, null, null,
					null, null, null, null, null, 0, 0));
		} catch (DBAccessException e) {
			throw new BizException(e, "SWAP_RECEIVER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	private static BigDecimal nz(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}
}
