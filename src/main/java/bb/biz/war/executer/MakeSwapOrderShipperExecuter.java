/*
 * The constructor normalizes the swap order number, loads an open order, and checks each requested
 * line against its items before anything moves. execute() builds the swap shipper, issues stock
 * per detail and puts the shipped quantity on order for the part or tool. It raises each order
 * item's shipped total and saves the shipper and the order through the DAO created in the
 * constructor. A shipper that ends up with no lines is refused before anything is saved.
 */
package bb.biz.war.executer;

import bb.access.dao.PartDao;
import bb.access.dao.SwapOrderDao;
import bb.access.dao.ToolDao;
import bb.access.dao.WareHouseShippingDao;
import bb.access.po.SwapOrder;
import bb.access.po.SwapOrderItem;
import bb.access.po.SwapShipper;
import bb.access.po.SwapShipperItem;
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
import bb.common.SwapShipperItemPK;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Ships the items of an open swap order to the vendor: a new swap shipper (numbered SWS…) gets
 * one item per order item shipped, the quantities leave the warehouse locations and are on order
 * until the vendor's replacements are received. execute() returns the swap shipper number.
 */
public class MakeSwapOrderShipperExecuter extends Executer {

	private ShipperAgent agent;
	private SwapOrderDao dao;
	private SwapOrder order;
	/**
	 * Keyed by swap order item number; execute() updates these same objects, which are saved with
	 * the order.
	 */
	private Map<String, SwapOrderItem> orderItems = new HashMap<String, SwapOrderItem>();

	public MakeSwapOrderShipperExecuter(ShipperAgent agent, BB2Account account) throws BizException {
		super(account);
		this.agent = agent;
		append(new NotNullChecker("SHIPPER_AGENT", agent));
		if (agent == null) {
			return;
		}
		append(new NotEmptyStringChecker("SWAP_ORDER_NUMBER", agent.getOrderNumber())).append(
				new NotEmptyCollectionChecker("ITEMS_TO_SHIP", agent.getItems()));
		if (agent.getOrderNumber() == null) {
			return;
		}
		agent.setOrderNumber(agent.getOrderNumber().trim().toUpperCase());
		agent.refresh();
		dao = new SwapOrderDao(getAccount());
		try {
			order = (SwapOrder) dao.findPoByPk(SwapOrder.class, agent.getOrderNumber());
		} catch (DBAccessException e) {
			throw new BizException(e, "SWAP_ORDER");
		}
		if (order == null) {
			throw new BizException("SWAP_ORDER", BIZReason.SWAP_ORDER_NOT_EXIST, agent.getOrderNumber());
		}
		// Any status other than OPEN, compared without regard to case, is refused.
		if (!"OPEN".equalsIgnoreCase(order.getStatus())) {
			throw new BizException("SWAP_ORDER", BIZReason.SWAP_ORDER_NOT_OPEN, agent.getOrderNumber());
		}
		for (SwapOrderItem item : order.getSwapOrderItems()) {
			orderItems.put(item.getPk().getSwapOrderItem(), item);
		}
		if (agent.getItems() != null) {
			for (ShipperItemAgent itemAgent : agent.getItems()) {
				SwapOrderItem item = orderItems.get(itemAgent.getItemNumber());
				if (item == null) {
					throw new BizException("SWAP_ORDER_ITEM", BIZReason.SWAP_ORDER_ITEM_NOT_EXIST_FOR_THIS_SWAP_SHIPPER_ITEM,
							agent.getOrderNumber() + "." + itemAgent.getItemNumber());
				}
				if ("CLOSED".equalsIgnoreCase(item.getStatus())) {
					throw new BizException("SWAP_ORDER_ITEM", BIZReason.SWAP_ORDER_ITEM_ALREADY_SHIPPED, agent
							.getOrderNumber()
							+ "." + itemAgent.getItemNumber());
				}
				// Over-ship check against the swap quantity: swap 4, shipped 3 and 2 more give 5 >
				// 4, which is refused. A null quantity counts as zero.
				if (nz(item.getShippedQty()).add(itemAgent.getTotalShippedQty()).compareTo(nz(item.getSwapQty())) > 0) {
					throw new BizException("SWAP_ORDER_ITEM", BIZReason.SHIP_QTY_IS_OVER_THAN_SWAP_ITEM_ORDERED, agent
							.getOrderNumber()
							+ "." + itemAgent.getItemNumber());
				}
			}
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			String number = new WareHouseShippingDao(getAccount()).getNextSwapShipperNumber();
			Date now = new Date();
			SwapShipper shipper = new SwapShipper();
			shipper.setSwapShipperNumber(number);
			shipper.setSwapOrderNumber(order.getSwapOrderNumber());
			shipper.setVendorId(order.getVendorId());
			shipper.setStatus("OPEN");
			shipper.setShippedBy(getLegalName());
			shipper.setShippedDate(now);
			// Ship via and carrier from the agent override the order's values only when they are
			// non-null.
			shipper.setShipVia(agent.getShipVia() == null ? order.getShipVia() : agent.getShipVia());
			shipper.setCarrier(agent.getCarrier() == null ? order.getCarrier() : agent.getCarrier());
			shipper.setTracking(agent.getTracking() == null ? "" : agent.getTracking());
			shipper.setIncoterm(order.getIncoterm());
			shipper.setIncotermPlacePort(order.getIncotermPlacePort());
			shipper.setLastChangeUser(getLegalName());
			shipper.setLastChangeDate(now);

			for (ShipperItemAgent itemAgent : agent.getItems()) {
				BigDecimal qty = itemAgent.getTotalShippedQty();
				// Zero-quantity lines add no shipper item and leave the order item unchanged.
				if (qty.signum() == 0) {
					continue;
				}
				SwapOrderItem orderItem = orderItems.get(itemAgent.getItemNumber());
				BB2Part part = new BB2Part(orderItem.getPartNumber(), orderItem.getPartType(), orderItem.getPartFrom());
				String refDoc1 = order.getSwapOrderNumber() + "." + itemAgent.getItemNumber();
				String refDoc2 = number + "." + itemAgent.getItemNumber();
				if (!"NA".equalsIgnoreCase(part.getPartNumber())) {
					for (ShipperItemDetailAgent detail : itemAgent.getShipperItemDetails()) {
						// Stock is issued only for a non-zero detail that is marked as from the
						// warehouse or not marked at all.
						if (nz(detail.getShippedQty()).signum() != 0
								&& ("WAREHOUSE".equalsIgnoreCase(detail.getIssuedFrom()) || detail.getIssuedFrom() == null)) {
							// The detail's cost is passed as given, with no fallback to an order
							// cost.
							ServerWarehouseUtil.issueFromWarehouse(part, detail.getShippedQty(), detail.getCost(), detail
									.getLocate(), refDoc1, refDoc2, getAccount());
						}
					}
					// Parts from the tool room raise the tool's on-order quantity and all others
					// the part's, each by the whole line quantity rather than per detail.
					if ("TOOL ROOM".equalsIgnoreCase(part.getPartFrom())) {
						new ToolDao(getAccount()).addToolOnOrderQty(part.getPartPk(), qty);
					} else {
						new PartDao(getAccount()).addPartOnOrderQty(part.getPartPk(), qty);
					}
					CommonUtil.resetLastDate(part, getAccount(), true);
				}
				SwapShipperItem item = new SwapShipperItem();
				item.setPk(new SwapShipperItemPK(number, itemAgent.getItemNumber()));
				item.setPartNumber(orderItem.getPartNumber());
				item.setPartType(orderItem.getPartType());
				item.setPartFrom(orderItem.getPartFrom());
				item.setUnit(orderItem.getUnit());
				item.setSwapQty(orderItem.getSwapQty());
				item.setShippedQty(qty);
				// Nothing is received yet, so the received quantity starts at zero.
				item.setReceivedQty(BigDecimal.ZERO);
				item.setStatus("OPEN");
				shipper.getSwapShipperItems().add(item);

				// Only the shipped total grows; unlike the RTV shipper, the order item and the
				// order are never closed here.
				orderItem.setShippedQty(nz(orderItem.getShippedQty()).add(qty));
			}
			// Reached when every line had a zero quantity; in that case no stock moved either, so
			// refusing here leaves nothing written by this method.
			if (shipper.getSwapShipperItems().isEmpty()) {
				throw new BizException("SWAP_SHIPPER", BIZReason.SWAP_SHIPPER_ITEM_NOT_EXIST, order.getSwapOrderNumber());
			}
			order.setLastChangeDate(now);
			// The shipper and the order are saved together, only after all of the stock and
			// on-order updates above.
			dao.add(shipper, number);
			dao.update(order);
			return number;
		} catch (DBAccessException e) {
			throw new BizException(e, "SWAP_SHIPPER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	private static BigDecimal nz(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}
}
