/*
 * The constructor normalizes the RTV number, loads an open RTV, and checks each requested line
 * against the RTV items before anything moves. It keeps the RTV, its items by number and the DAO
 * used later. execute() builds the shipper, issues stock per detail, adds up the AP subtotal and
 * raises each item's shipped quantity. It then saves the shipper and the RTV through the same DAO.
 */
package bb.biz.war.executer;

import bb.access.dao.RtvDao;
import bb.access.dao.WareHouseShippingDao;
import bb.access.po.ReturnToVendor;
import bb.access.po.ReturnToVendorItem;
import bb.access.po.RtvShipper;
import bb.access.po.RtvShipperItem;
import bb.biz.CommonUtil;
import bb.biz.Executer;
import bb.biz.common.NotEmptyCollectionChecker;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Part;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.RtvShipperItemPK;
import bb.common.ShipperAgent;
import bb.common.ShipperItemAgent;
import bb.common.ShipperItemDetailAgent;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Ships the items of an open return to vendor (RTV) back to the vendor: a new RTV shipper
 * (numbered RTVSH…) gets one item per RTV item shipped, the quantities leave the warehouse
 * locations they are taken from. An RTV item closes once all of it is shipped, the RTV once all
 * its items are. execute() returns the RTV shipper number.
 */
public class MakeRtvShipperExecuter extends Executer {

	private ShipperAgent agent;
	/**
	 * Created in the constructor once the RTV number is known; execute() reuses it to save both
	 * the shipper and the RTV.
	 */
	private RtvDao dao;
	private ReturnToVendor rtv;
	private Map<String, ReturnToVendorItem> rtvItems = new HashMap<String, ReturnToVendorItem>();

	public MakeRtvShipperExecuter(ShipperAgent agent, BB2Account account) throws BizException {
		super(account);
		this.agent = agent;
		append(new NotNullChecker("SHIPPER_AGENT", agent));
		// Without an agent the constructor stops after the null check, so the RTV is never loaded.
		if (agent == null) {
			return;
		}
		append(new NotEmptyStringChecker("RTV_NUMBER", agent.getOrderNumber())).append(
				new NotEmptyCollectionChecker("ITEMS_TO_SHIP", agent.getItems()));
		if (agent.getOrderNumber() == null) {
			return;
		}
		// Normalized before the lookup, so input that differs only in case or surrounding spaces
		// finds the same RTV.
		agent.setOrderNumber(agent.getOrderNumber().trim().toUpperCase());
		agent.refresh();
		dao = new RtvDao(getAccount());
		try {
			rtv = (ReturnToVendor) dao.findPoByPk(ReturnToVendor.class, agent.getOrderNumber());
		} catch (DBAccessException e) {
			throw new BizException(e, "RETURN_TO_VENDOR");
		}
		if (rtv == null) {
			throw new BizException("RETURN_TO_VENDOR", BIZReason.RETURN_TO_VENDOR_NOT_EXIST, agent.getOrderNumber());
		}
		// Any status other than OPEN, compared without regard to case, is refused.
		if (!"OPEN".equalsIgnoreCase(rtv.getStatus())) {
			throw new BizException("RETURN_TO_VENDOR", BIZReason.RETURN_TO_VENDOR_NOT_OPEN, agent.getOrderNumber());
		}
		for (ReturnToVendorItem item : rtv.getRtvItems()) {
			rtvItems.put(item.getPk().getReturnToVendorItemNumber(), item);
		}
		if (agent.getItems() != null) {
			for (ShipperItemAgent itemAgent : agent.getItems()) {
				ReturnToVendorItem item = rtvItems.get(itemAgent.getItemNumber());
				if (item == null) {
					throw new BizException("RETURN_TO_VENDOR_ITEM", BIZReason.RETURN_TO_VENDOR_ITEM_NOT_EXIST, agent
							.getOrderNumber()
							+ "." + itemAgent.getItemNumber());
				}
				if ("CLOSED".equalsIgnoreCase(item.getStatus())) {
					throw new BizException("RETURN_TO_VENDOR_ITEM", BIZReason.RTV_ORDER_ITEM_ALREADY_SHIPPED, agent
							.getOrderNumber()
							+ "." + itemAgent.getItemNumber());
				}
				// Over-ship check: quantity 8, already shipped 5 and 4 more give 9 > 8, which is
				// refused. A null shipped or ordered quantity counts as zero.
				if (nz(item.getShip()).add(itemAgent.getTotalShippedQty()).compareTo(nz(item.getQuantity())) > 0) {
					throw new BizException("RETURN_TO_VENDOR_ITEM", BIZReason.SHIP_QTY_IS_OVER_THAN_RTV_ITEM_ORDERED, agent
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
			String number = new WareHouseShippingDao(getAccount()).getNextRtvShipperNumber();
			Date now = new Date();
			RtvShipper shipper = new RtvShipper();
			shipper.setRtvShipperNumber(number);
			shipper.setReturnToVendorNumber(rtv.getReturnToVendorNumber());
			shipper.setVendorId(rtv.getVendorId());
			// The bill-to is set to the vendor id itself.
			shipper.setBillToId(rtv.getVendorId());
			shipper.setShipToId(rtv.getShipTo());
			shipper.setStatus("OPEN");
			shipper.setShippedBy(getLegalName());
			shipper.setShippedDate(now);
			// Ship via and carrier from the agent override the RTV's values only when they are
			// non-null; an empty string still overrides.
			shipper.setShipVia(agent.getShipVia() == null ? rtv.getShipVia() : agent.getShipVia());
			shipper.setCarrier(agent.getCarrier() == null ? rtv.getCarrier() : agent.getCarrier());
			shipper.setTracking(agent.getTracking() == null ? "" : agent.getTracking());
			shipper.setIncoterm(rtv.getIncoterm());
			shipper.setIncotermPlacePort(rtv.getIncotermPlacePort());
			shipper.setCurrency(rtv.getCurrency());
			shipper.setTerms(rtv.getTerms());
			shipper.setBp(rtv.getBp());
			// The agent's freight value becomes the shipper's AP freight and is zero when absent.
			shipper.setApFreight(agent.getArFreight() == null ? BigDecimal.ZERO : agent.getArFreight());
			shipper.setLastChangeUser(getLegalName());
			shipper.setLastChangeDate(now);
			BigDecimal sub = BigDecimal.ZERO;

			for (ShipperItemAgent itemAgent : agent.getItems()) {
				BigDecimal qty = itemAgent.getTotalShippedQty();
				// Zero-quantity lines add no shipper item and leave the RTV item unchanged.
				if (qty.signum() == 0) {
					continue;
				}
				ReturnToVendorItem rtvItem = rtvItems.get(itemAgent.getItemNumber());
				BB2Part part = new BB2Part(rtvItem.getPartNumber(), rtvItem.getPartType(), rtvItem.getPartFrom());
				String refDoc1 = rtv.getReturnToVendorNumber() + "." + itemAgent.getItemNumber();
				String refDoc2 = number + "." + itemAgent.getItemNumber();
				if (!"NA".equalsIgnoreCase(part.getPartNumber())) {
					for (ShipperItemDetailAgent detail : itemAgent.getShipperItemDetails()) {
						// Stock is issued only for a non-zero detail that is marked as from the
						// warehouse or not marked at all; details from any other source move no
						// stock here.
						if (nz(detail.getShippedQty()).signum() != 0
								&& ("WAREHOUSE".equalsIgnoreCase(detail.getIssuedFrom()) || detail.getIssuedFrom() == null)) {
							// A detail without its own cost is issued at the RTV item's unit cost.
							ServerWarehouseUtil.issueFromWarehouse(part, detail.getShippedQty(), detail.getCost() == null
									? rtvItem.getCostPerUnit() : detail.getCost(), detail.getLocate(), refDoc1, refDoc2,
									getAccount());
						}
					}
					CommonUtil.resetLastDate(part, getAccount(), true);
				}
				RtvShipperItem item = new RtvShipperItem();
				RtvShipperItemPK pk = new RtvShipperItemPK();
				pk.setRtvShipperNumber(number);
				pk.setRtvShipperItemNumber(itemAgent.getItemNumber());
				item.setPk(pk);
				item.setReturnToVendorNumber(rtv.getReturnToVendorNumber());
				item.setReturnToVendorItemNumber(itemAgent.getItemNumber());
				item.setPartNumber(rtvItem.getPartNumber());
				item.setPartType(rtvItem.getPartType());
				item.setPartFrom(rtvItem.getPartFrom());
				item.setDescription(rtvItem.getDescription());
				item.setUnit(rtvItem.getUnit());
				// qty holds the RTV item's full quantity, while qtyShip holds only what this
				// shipper sends.
				item.setQty(rtvItem.getQuantity());
				item.setQtyShip(qty);
				item.setCostPerUnit(nz(rtvItem.getCostPerUnit()));
				item.setDateShipped(now);
				item.setLocation(itemAgent.getOneLocations());
				item.setSerialNumber(itemAgent.getSerial() == null ? "" : itemAgent.getSerial());
				item.setComments(itemAgent.getComment() == null ? "" : itemAgent.getComment());
				item.setStatus("OPEN");
				shipper.getRtvShipperItems().add(item);
				// Example: 3 units at 12.345 plus 2 at 5 add up to 37.035 + 10 = 47.035, which is
				// rounded half up to 47.04 below.
				sub = sub.add(qty.multiply(item.getCostPerUnit()));

				// The item closes once the shipped total reaches its quantity: 8 ordered, 5
				// shipped before and 3 now closes it.
				rtvItem.setShip(nz(rtvItem.getShip()).add(qty));
				if (rtvItem.getShip().compareTo(nz(rtvItem.getQuantity())) >= 0) {
					rtvItem.setStatus("CLOSED");
				}
			}
			shipper.setApSub(sub.setScale(2, BigDecimal.ROUND_HALF_UP));
			shipper.setApTax(BigDecimal.ZERO);
			// Tax is fixed at zero, so the total is the subtotal plus freight, for example 47.04 +
			// 15.00 = 62.04.
			shipper.setApTotal(shipper.getApSub().add(shipper.getApFreight()));
			boolean allClosed = true;
			// Every RTV item counts here, not just the lines shipped now; one item still open
			// keeps the RTV open.
			for (ReturnToVendorItem item : rtv.getRtvItems()) {
				allClosed &= "CLOSED".equalsIgnoreCase(item.getStatus()) || "CANCELLED".equalsIgnoreCase(item.getStatus());
			}
			if (allClosed) {
				rtv.setStatus("CLOSED");
			}
			rtv.setLastChangeDate(now);
			// The shipper and the RTV are saved only after all of the stock issues above.
			dao.add(shipper, number);
			dao.update(rtv);
			return number;
		} catch (DBAccessException e) {
			throw new BizException(e, "RTV_SHIPPER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	/**
	 * Treats a missing quantity as zero, so sums and comparisons never see null.
	 */
	private static BigDecimal nz(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}
}
