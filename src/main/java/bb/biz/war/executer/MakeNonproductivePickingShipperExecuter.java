/*
 * Validates the whole shipper agent against its nonproductive picking in the constructor, then
 * writes the issue lines in execute(). The constructor trims and upper-cases the picking number,
 * loads the picking, indexes its items by picking item number and rejects unknown items or
 * quantities beyond what is left. execute() reuses that map and the loaded picking, so it depends
 * on the constructor having got that far. Per item, each non-zero detail is issued and recorded,
 * then the item's issued quantity and status change, and the picking is saved once at the end.
 */
package bb.biz.war.executer;

import bb.access.dao.NonproductivePickingDao;
import bb.access.dao.WareHouseShippingDao;
import bb.access.po.NonproductivePicking;
import bb.access.po.NonproductivePickingItem;
import bb.access.po.NonproductivePickingItemIssued;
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
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Issues the parts of an open nonproductive picking from the warehouse: each detail taken from a
 * location is an issue line under one new issue number (IS…), the quantities leave the location
 * and no longer count as on demand. An item closes once all of it is issued, the picking once
 * all its items are. execute() returns the number of issue lines written.
 */
public class MakeNonproductivePickingShipperExecuter extends Executer {

	private ShipperAgent agent;
	private NonproductivePickingDao dao;
	private NonproductivePicking picking;
	/**
	 * Picking items keyed by picking item number, filled in the constructor; execute() looks up
	 * each agent item here and changes these same objects, which belong to the picking updated at
	 * the end.
	 */
	private Map<String, NonproductivePickingItem> items = new HashMap<String, NonproductivePickingItem>();

	public MakeNonproductivePickingShipperExecuter(ShipperAgent agent, BB2Account account) throws BizException {
		super(account);
		this.agent = agent;
		append(new NotNullChecker("SHIPPER_AGENT", agent));
		// A null agent returns early so no further check or lookup runs; the check registered
		// above is what reports it.
		if (agent == null) {
			return;
		}
		append(new NotEmptyStringChecker("NONPRODUCTIVE_PICKING_NUMBER", agent.getOrderNumber())).append(
				new NotEmptyCollectionChecker("ITEMS_TO_SHIP", agent.getItems()));
		// Trimming a null number would fail, so the constructor stops here and leaves the
		// registered string check to report it.
		if (agent.getOrderNumber() == null) {
			return;
		}
		// The normalized number is written back to the agent, so the lookup and every later
		// reference use it.
		agent.setOrderNumber(agent.getOrderNumber().trim().toUpperCase());
		agent.refresh();
		dao = new NonproductivePickingDao(getAccount());
		try {
			picking = (NonproductivePicking) dao.findPoByPk(NonproductivePicking.class, agent.getOrderNumber());
		} catch (DBAccessException e) {
			throw new BizException(e, "NONPRODUCTIVE_PICKING");
		}
		if (picking == null) {
			throw new BizException("NONPRODUCTIVE_PICKING", BIZReason.NONPRODUCTIVE_PICKING_NOT_EXIST, agent
					.getOrderNumber());
		}
		if (!"OPEN".equalsIgnoreCase(picking.getStatus())) {
			throw new BizException("NONPRODUCTIVE_PICKING", BIZReason.NONPRODUCTIVE_PICKING_NOT_OPEN, agent
					.getOrderNumber());
		}
		// Indexing the items lets both validation and execute() find an item with one lookup.
		for (NonproductivePickingItem item : picking.getItems()) {
			items.put(item.getPk().getPickingItemNumber(), item);
		}
		if (agent.getItems() != null) {
			for (ShipperItemAgent itemAgent : agent.getItems()) {
				NonproductivePickingItem item = items.get(itemAgent.getItemNumber());
				if (item == null) {
					throw new BizException("NONPRODUCTIVE_PICKING_ITEM", BIZReason.SHIPPER_ITEM_NOT_EXIST, agent
							.getOrderNumber()
							+ "." + itemAgent.getItemNumber());
				}
				// Example: quantity 10, issued 6, shipping 5 gives 11 > 10 and fails; shipping 4
				// reaches exactly 10 and passes. The check uses the agent's total, not each
				// detail.
				if (nz(item.getIssuedQuantity()).add(itemAgent.getTotalShippedQty()).compareTo(nz(item.getQuantity())) > 0) {
					throw new BizException("NONPRODUCTIVE_PICKING_ITEM", BIZReason.SHIPPED_QTY_IS_OVER, agent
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
			// One issue number is taken for the whole run and shared by all lines written.
			String number = new WareHouseShippingDao(getAccount()).getNextNonproductivePickingShipperNumber();
			Date now = new Date();
			int lines = 0;
			for (ShipperItemAgent itemAgent : agent.getItems()) {
				BigDecimal qty = itemAgent.getTotalShippedQty();
				// Items with nothing shipped keep their quantities and status.
				if (qty.signum() == 0) {
					continue;
				}
				NonproductivePickingItem item = items.get(itemAgent.getItemNumber());
				BB2Part part = new BB2Part(item.getPartNumber(), item.getPartType(), item.getPartFrom());
				String refDoc1 = picking.getPickingNumber() + "." + itemAgent.getItemNumber();
				String refDoc2 = number + "." + itemAgent.getItemNumber();
				for (ShipperItemDetailAgent detail : itemAgent.getShipperItemDetails()) {
					BigDecimal detailQty = nz(detail.getShippedQty());
					if (detailQty.signum() == 0) {
						continue;
					}
					// A missing detail cost becomes the average cost for parts other than NA; for
					// NA it stays null and is stored as zero.
					BigDecimal cost = detail.getCost();
					if (!"NA".equalsIgnoreCase(part.getPartNumber())) {
						if (cost == null) {
							cost = CommonUtil.getAvgCost(part.getPartPk(), part.getPartFrom(), getSystem());
						}
						// Stock leaves the location only when issued from WAREHOUSE or with no
						// source given; other sources are still recorded as issue lines.
						if ("WAREHOUSE".equalsIgnoreCase(detail.getIssuedFrom()) || detail.getIssuedFrom() == null) {
							ServerWarehouseUtil.issueFromWarehouse(part, detailQty, cost, detail.getLocate(), refDoc1,
									refDoc2, getAccount());
						}
					}
					NonproductivePickingItemIssued issued = new NonproductivePickingItemIssued();
					issued.setShipperNumber(number);
					issued.setPickingNumber(picking.getPickingNumber());
					issued.setPickingItemNumber(itemAgent.getItemNumber());
					issued.setPartNumber(item.getPartNumber());
					issued.setPartType(item.getPartType());
					issued.setPartFrom(item.getPartFrom());
					issued.setDescription(item.getDescription());
					issued.setQtyIssued(detailQty);
					issued.setCost(nz(cost));
					issued.setDateIssued(now);
					issued.setLocate(detail.getLocate() == null ? "" : detail.getLocate());
					issued.setIssuedBy(getLegalName());
					// The location map holds one entry, the detail's location and quantity, or
					// stays empty when no location was given.
					Map locations = new LinkedHashMap();
					if (detail.getLocate() != null) {
						locations.put(detail.getLocate(), detailQty);
					}
					issued.setLocations(locations);
					dao.add(issued, null);
					lines++;
				}
				// On-demand quantity drops by the item's total, once per item rather than per
				// detail.
				if (!"NA".equalsIgnoreCase(part.getPartNumber())) {
					CommonUtil.subtractOnDemandQtyOfPart(part.getPartPk(), part.getPartFrom(), qty, getSystem());
					CommonUtil.resetLastDate(part, getAccount(), true);
					CommonUtil.recountUsage(part, getAccount());
				}
				// Example: quantity 10, issued 6, now 4 gives 10 and closes the item; now 3 gives
				// 9 and the status is left as it was.
				item.setIssuedQuantity(nz(item.getIssuedQuantity()).add(qty));
				if (item.getIssuedQuantity().compareTo(nz(item.getQuantity())) >= 0) {
					item.setStatus("CLOSED");
				}
			}
			// Every item of the picking counts, not only those shipped now; CANCELLED items count
			// as done.
			boolean allClosed = true;
			for (NonproductivePickingItem item : picking.getItems()) {
				allClosed &= "CLOSED".equalsIgnoreCase(item.getStatus()) || "CANCELLED".equalsIgnoreCase(item.getStatus());
			}
			if (allClosed) {
				picking.setStatus("CLOSED");
			}
			picking.setLastChangeUser(getLegalName());
			picking.setLastChangeDate(now);
			dao.update(picking);
			// Zero when every quantity was zero.
			return Integer.valueOf(lines);
		} catch (DBAccessException e) {
			throw new BizException(e, "NONPRODUCTIVE_PICKING", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	private static BigDecimal nz(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}
}
