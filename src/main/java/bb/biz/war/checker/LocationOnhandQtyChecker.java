/*
 * Checks a shipment against on-hand stock per part and location. It first walks every item and
 * detail, summing the shipped quantities per part, part type and location key and noting whether
 * each key is a tool-room part. It then reads the matching tool or part on-hand record for each
 * key and compares it with the total.
 */
package bb.biz.war.checker;

import bb.access.dao.SalesOrderDao;
import bb.access.dao.WareHouseInventoryDao;
import bb.access.po.PartOnhand;
import bb.access.po.SalesOrderItem;
import bb.access.po.ToolOnhand;
import bb.biz.BaseChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartOnhandPK;
import bb.common.SalesOrderItemPK;
import bb.common.ShipperAgent;
import bb.common.ShipperItemAgent;
import bb.common.ShipperItemDetailAgent;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Refuses a sales order shipment that takes more of a part from a warehouse location than the
 * location holds. The quantities of all items shipping the same part from the same location are
 * added up first.
 */
public class LocationOnhandQtyChecker extends BaseChecker {

	public LocationOnhandQtyChecker(String target, ShipperAgent agent) {
		super(target, agent);
	}

	@Override
	public void execute() throws BizException {
		ShipperAgent agent = (ShipperAgent) getValue();
		// A null agent or item list has nothing to check and passes.
		if (agent == null || agent.getItems() == null) {
			return;
		}
		try {
			SalesOrderDao soDao = new SalesOrderDao(getAccount());
			Map<PartOnhandPK, BigDecimal> wanted = new LinkedHashMap<PartOnhandPK, BigDecimal>();
			Map<PartOnhandPK, Boolean> tools = new LinkedHashMap<PartOnhandPK, Boolean>();
			for (ShipperItemAgent item : agent.getItems()) {
				SalesOrderItem soItem = soDao.getSalesOrderItemPoByPk(new SalesOrderItemPK(agent.getOrderNumber(), item
						.getItemNumber()));
				// Items without a stored order line, with part number NA, or without details are
				// skipped.
				if (soItem == null || "NA".equalsIgnoreCase(soItem.getPartNumber()) || item.getShipperItemDetails() == null) {
					continue;
				}
				for (ShipperItemDetailAgent detail : item.getShipperItemDetails()) {
					// Only details issued from WAREHOUSE with both a shipped quantity and a
					// location are counted.
					if (!"WAREHOUSE".equalsIgnoreCase(detail.getIssuedFrom()) || detail.getShippedQty() == null
							|| detail.getLocate() == null) {
						continue;
					}
					// The location is trimmed and upper-cased, so " a1 " and "A1" add into the
					// same total.
					PartOnhandPK pk = new PartOnhandPK(soItem.getPartNumber(), soItem.getPartType(), detail.getLocate()
							.trim().toUpperCase());
					BigDecimal qty = wanted.get(pk);
					wanted.put(pk, qty == null ? detail.getShippedQty() : qty.add(detail.getShippedQty()));
					// The tool flag comes from the order line's part source. When several items
					// share a key, the last one seen sets the flag.
					tools.put(pk, Boolean.valueOf("TOOL ROOM".equalsIgnoreCase(soItem.getPartFrom())));
				}
			}
			WareHouseInventoryDao dao = new WareHouseInventoryDao(getAccount());
			for (Map.Entry<PartOnhandPK, BigDecimal> e : wanted.entrySet()) {
				PartOnhandPK pk = e.getKey();
				// A missing on-hand record or quantity counts as zero, so any positive total at
				// that location is refused.
				BigDecimal onhand = BigDecimal.ZERO;
				if (tools.get(pk).booleanValue()) {
					ToolOnhand oh = dao.findToolOnhandPoByPk(pk);
					if (oh != null && oh.getOnHandQuantity() != null) {
						onhand = oh.getOnHandQuantity();
					}
				} else {
					PartOnhand oh = dao.findPartOnhandPoByPk(pk);
					if (oh != null && oh.getOnHandQuantity() != null) {
						onhand = oh.getOnHandQuantity();
					}
				}
				// For example, items shipping 3 and 4 of part P from A1 total 7; with 5 on hand
				// the check fails with "P@A1". The LinkedHashMap keeps first-seen order, so the
				// first over-drawn key is the one reported.
				if (e.getValue().compareTo(onhand) > 0) {
					throw new BizException(getTarget(), BIZReason.SHIP_QTY_IS_OVER_THAN_LOCATION_ONHAND, pk.getPartNumber()
							+ "@" + pk.getLocation());
				}
			}
		} catch (DBAccessException e) {
			throw new BizException(e, getTarget(), BIZReason.FIND_DB_ERROR);
		}
	}
}
