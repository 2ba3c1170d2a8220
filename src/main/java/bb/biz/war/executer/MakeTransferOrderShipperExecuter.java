/*
 * execute() builds the new transfer shipper from the order held by the constructor. For each item
 * it moves stock out per detail line, totals the quantity and cost, and adds a shipper item. The
 * constructor looks the order up, rejects unknown, closed or over-shipped items, and fills
 * orderItems with the order's own item objects. execute() changes those objects in place and saves
 * them through toDao.updateTransferOrder. toDao is created in the constructor and reused in
 * execute(), so execute() depends on the constructor having reached the order lookup.
 */
package bb.biz.war.executer;

import bb.access.dao.TransferOrderDao;
import bb.access.dao.WareHouseShippingDao;
import bb.access.po.LogInventory;
import bb.access.po.TransferOrder;
import bb.access.po.TransferOrderItem;
import bb.access.po.TransferShipper;
import bb.access.po.TransferShipperItem;
import bb.biz.CommonUtil;
import bb.biz.Executer;
import bb.biz.common.NotEmptyCollectionChecker;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Part;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.ShipperAgent;
import bb.common.ShipperItemAgent;
import bb.common.ShipperItemDetailAgent;
import bb.common.TransferShipperItemPK;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Ships the items of an open transfer order: a new transfer shipper (numbered TSH…) gets one item
 * per order item shipped, the quantities leave the warehouse locations they are taken from and
 * go in transfer (in-STO) until the transfer receiver takes them in. An order item is closed
 * once all of it is shipped, the order once all its items are. execute() returns the transfer
 * shipper number.
 */
public class MakeTransferOrderShipperExecuter extends Executer {

	private ShipperAgent agent;
	/**
	 * Created in the constructor and used in execute() to save both the new shipper and the
	 * updated order.
	 */
	private TransferOrderDao toDao;
	private TransferOrder order;
	/**
	 * Keyed by order item number. It holds the order's own item objects, so changes to them are
	 * saved with the order.
	 */
	private Map<String, TransferOrderItem> orderItems = new LinkedHashMap<String, TransferOrderItem>();

	public MakeTransferOrderShipperExecuter(ShipperAgent agent, BB2Account account) throws BizException {
		super(account);
		this.agent = agent;
		append(new NotNullChecker("SHIPPER_AGENT", agent));
		if (agent == null) {
			return;
		}
		append(new NotEmptyStringChecker("TRANSFER_ORDER_NUMBER", agent.getOrderNumber())).append(
				new NotEmptyCollectionChecker("ITEMS_TO_SHIP", agent.getItems()));
		if (agent.getOrderNumber() == null) {
			return;
		}
		agent.setOrderNumber(agent.getOrderNumber().trim().toUpperCase());
		agent.refresh();
		toDao = new TransferOrderDao(getAccount());
		try {
			order = toDao.getTransferOrderPoById(agent.getOrderNumber());
		} catch (DBAccessException e) {
			throw new BizException(e, "TRANSFER_ORDER");
		}
		if (order == null) {
			throw new BizException("TRANSFER_ORDER", BIZReason.TRANSFER_ORDER_NOT_EXIST, agent.getOrderNumber());
		}
		// Only an order with status OPEN can be shipped, compared without regard to case.
		if (!"OPEN".equalsIgnoreCase(order.getStatus())) {
			throw new BizException("TRANSFER_ORDER", BIZReason.TRANSFER_ORDER_NOT_OPEN, agent.getOrderNumber());
		}
		for (TransferOrderItem item : order.getTransferOrderItems()) {
			orderItems.put(item.getPk().getTransferOrderItemNumber(), item);
		}
		if (agent.getItems() != null) {
			for (ShipperItemAgent itemAgent : agent.getItems()) {
				TransferOrderItem item = orderItems.get(itemAgent.getItemNumber());
				if (item == null) {
					throw new BizException("TRANSFER_ORDER_ITEM",
							BIZReason.TRANSFER_ORDER_ITEM_NOT_EXIST_FOR_THIS_TRANSFER_SHIPPER_ITEM, agent.getOrderNumber()
									+ "." + itemAgent.getItemNumber());
				}
				if ("CLOSED".equalsIgnoreCase(item.getStatus())) {
					throw new BizException("TRANSFER_ORDER_ITEM", BIZReason.SHIPPER_ITEM_HAS_SHIPPED_COMPLETELY, agent.getOrderNumber() + "."
							+ itemAgent.getItemNumber());
				}
				// Example: transfer quantity 10 and shipped 7 so far; a request for 4 gives 11 and
				// is refused, while a request for 3 closes the item later.
				if (nz(item.getShippedQty()).add(itemAgent.getTotalShippedQty()).compareTo(nz(item.getTransferQty())) > 0) {
					throw new BizException("TRANSFER_ORDER_ITEM", BIZReason.SHIP_QTY_IS_OVER_THAN_TRANSFER_ITEM_ORDERED,
							agent.getOrderNumber() + "." + itemAgent.getItemNumber());
				}
			}
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			String number = new WareHouseShippingDao(getAccount()).getNextTransferShipperNumber();
			// One timestamp is used for the shipper's date, its last change and every item's
			// shipped date.
			Date now = new Date();
			TransferShipper shipper = new TransferShipper();
			shipper.setTransferShipperNumber(number);
			shipper.setTransferOrderNumber(order.getTransferOrderNumber());
			shipper.setStatus("OPEN");
			shipper.setShippedDate(now);
			shipper.setShippedBy(getLegalName());
			shipper.setTracking(agent.getTracking() == null ? "" : agent.getTracking());
			shipper.setFromAddressId(order.getFromAddressId());
			shipper.setFromAddressInfo(order.getFromAddressInfo());
			shipper.setToAddressId(order.getToAddressId());
			shipper.setToAddressInfo(order.getToAddressInfo());
			// Ship via and carrier given on the agent override the order's values.
			shipper.setShipVia(agent.getShipVia() == null ? order.getShipVia() : agent.getShipVia());
			shipper.setCarrier(agent.getCarrier() == null ? order.getCarrier() : agent.getCarrier());
			shipper.setIncoterm(order.getIncoterm());
			shipper.setIncotermPlacePort(order.getIncotermPlacePort());
			shipper.setCurrency(order.getCurrency());
			shipper.setLastChangeUser(getLegalName());
			shipper.setLastChangeDate(now);

			for (ShipperItemAgent itemAgent : agent.getItems()) {
				if (itemAgent.getTotalShippedQty().signum() == 0) {
					continue;
				}
				TransferOrderItem orderItem = orderItems.get(itemAgent.getItemNumber());
				BB2Part part = new BB2Part(orderItem.getPartNumber(), orderItem.getPartType(), orderItem.getPartFrom());
				String refDoc1 = order.getTransferOrderNumber() + "." + itemAgent.getItemNumber();
				String refDoc2 = number + "." + itemAgent.getItemNumber();
				// The quantity and cost amount are summed from the detail lines, so the item
				// records what the details moved, not the agent's total.
				BigDecimal qty = BigDecimal.ZERO;
				BigDecimal amount = BigDecimal.ZERO;
				for (ShipperItemDetailAgent detail : itemAgent.getShipperItemDetails()) {
					BigDecimal detailQty = nz(detail.getShippedQty());
					if (detailQty.signum() == 0) {
						continue;
					}
					// A detail cost overrides the part's average cost. nz() on the next lines
					// treats a missing cost as zero in the amount.
					BigDecimal cost = detail.getCost() == null ? CommonUtil.getAvgCost(part.getPartPk(), part
							.getPartFrom(), getSystem()) : detail.getCost();
					qty = qty.add(detailQty);
					amount = amount.add(detailQty.multiply(nz(cost)));
					LogInventory log = CommonUtil.getNewInstanceOfLogInventory(part, getLegalName(), refDoc1, detail
							.getLocate(), getSystem());
					// Stock issued from the warehouse, or with no source named, leaves on-hand
					// stock at the detail location. For any other source, on-hand stock is left
					// alone and the log names where the stock came from.
					if ("WAREHOUSE".equalsIgnoreCase(detail.getIssuedFrom()) || detail.getIssuedFrom() == null) {
						CommonUtil.subtractOnHandQtyOfPart(part.getPartPk(), part.getPartFrom(), detailQty, detail
								.getLocate(), getSystem());
					} else if (log != null) {
						log.setSerial("Ship " + detailQty + " from " + detail.getIssuedFrom());
					}
					// The negated quantity is passed, and the log records in-transfer stock rising
					// by detailQty: 5 shipped raises the old in-transfer value by 5.
					CommonUtil.subtractInSTOQtyOfPart(part.getPartPk(), part.getPartFrom(), detailQty.negate(), getSystem());
					if (log != null) {
						log.setNewInTO(log.getOldInTO().add(detailQty));
					}
					CommonUtil.saveLogInventory(log, null, detailQty, null, cost, refDoc2, getSystem());
				}

				TransferShipperItem item = new TransferShipperItem();
				item.setPk(new TransferShipperItemPK(number, itemAgent.getItemNumber()));
				item.setPartNumber(orderItem.getPartNumber());
				item.setPartType(orderItem.getPartType());
				item.setPartFrom(orderItem.getPartFrom());
				item.setDescription(orderItem.getDescription());
				item.setTransferQty(orderItem.getTransferQty());
				item.setShippedQty(qty);
				item.setReceivedQty(BigDecimal.ZERO);
				// Weighted average cost. Example: 3 units at 10 and 1 at 14 give an amount of 44
				// over a quantity of 4, so 11.000000. If every detail was zero, the average is 0
				// rather than a division by zero.
				item.setAvgCost(qty.signum() == 0 ? BigDecimal.ZERO : amount.divide(qty, 6, RoundingMode.HALF_UP));
				item.setStdCost(CommonUtil.getStdCost(part.getPartNumber(), part.getPartType(), part.getPartFrom(),
						getSystem()));
				item.setShippedDate(now);
				item.setStatus("OPEN");
				item.setRefDoc1(refDoc1);
				item.setItemComments(itemAgent.getComment() == null ? "" : itemAgent.getComment());
				ServerWarehouseUtil.mergeItemLocationsAndTrackings(item, itemAgent);
				shipper.getTransferShipperItems().add(item);

				orderItem.setShippedQty(nz(orderItem.getShippedQty()).add(qty));
				if (orderItem.getShippedQty().compareTo(nz(orderItem.getTransferQty())) >= 0) {
					orderItem.setStatus("CLOSED");
				}
				// The last date is reset only when the details actually moved stock.
				if (qty.signum() > 0) {
					CommonUtil.resetLastDate(part, getAccount(), true);
				}
			}
			// When every agent had a zero total, no shipper item exists, and this exception is
			// thrown before the shipper or order is saved.
			if (shipper.getTransferShipperItems().isEmpty()) {
				throw new BizException("TRANSFER_SHIPPER", BIZReason.NO_ITEM_TO_TRANSFER, order.getTransferOrderNumber());
			}
			boolean allClosed = true;
			// A cancelled item counts as done, so an order closes once each item is either fully
			// shipped or cancelled.
			for (TransferOrderItem orderItem : order.getTransferOrderItems()) {
				allClosed &= "CLOSED".equalsIgnoreCase(orderItem.getStatus())
						|| "CANCELLED".equalsIgnoreCase(orderItem.getStatus());
			}
			if (allClosed) {
				order.setStatus("CLOSED");
			}
			order.setLastChangeUser(getLegalName());
			order.setLastChangeDate(now);
			// The new shipper is added before the order, which carries the updated items, is
			// saved.
			toDao.add(shipper, number);
			toDao.updateTransferOrder(order);
			return number;
		} catch (DBAccessException e) {
			throw new BizException(e, "TRANSFER_SHIPPER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	private static BigDecimal nz(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}
}
