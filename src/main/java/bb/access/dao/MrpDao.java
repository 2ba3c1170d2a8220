/*
 * Gathers material requirement figures for parts: stock numbers from the part's inventory, the
 * open orders that supply it and the orders that demand it. getMrpItemResult(part, minFlag,
 * pastDueFlag) does the core arithmetic, what still must be ordered, and the report variants layer
 * agent options on top of it. Order and demand lists come from WareHouseInventoryDao created with
 * the same account. Missing stock values count as zero throughout via the zero helper, and order
 * quantities are never negative.
 */
package bb.access.dao;

import bb.access.po.Part;

import bb.common.BB2Part;
import bb.common.BB2PartMrpResult;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.MrpItemOrderDemandRecordsResult;
import bb.common.MrpItemResult;
import bb.common.MrpReportAgent;
import bb.common.PartInMrpListResult;
import bb.common.PartInventoryVO;
import bb.common.PartPK;

import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Material requirements of one part: its stock figures and the open orders that supply or demand it.
 */
public class MrpDao extends BaseDao {

	public MrpDao(BB2Account account) {
		super(account);
	}

	public BB2PartMrpResult getMrpResult(BB2Part part) throws DBAccessException {
		// A null part or key yields null rather than an empty result.
		if (part == null || part.getPartPk() == null) {
			return null;
		}
		BB2PartMrpResult result = new BB2PartMrpResult();
		result.setPart(part);
		HashMap map = new HashMap();
		map.put("PN", part.getPartPk().getPartNumber());
		map.put("PA", part.getPartPk().getPartType());
		// The left join keeps a part that has no inventory row, its stock columns then null; the
		// indices below must follow the select's column order.
		Object[] row = (Object[]) queryObject("select ps.description, ps.drawing, ps.bill, ps.hold, ps.revision,"
				+ " pt.onhand, pt.workInProcessQty, pt.onOrderQty, pt.onDemandQty, pt.minQty, pt.maxQty,"
				+ " pt.leadTime, pt.quarterUsage, pt.yearUsage"
				+ " from Part ps left join ps.partInventory pt where ps.pk.partNumber = :PN and ps.pk.partType = :PA", map);
		// With no part found the stock fields stay unset but the order lists are still filled.
		if (row != null) {
			result.setDescription((String) row[0]);
			result.setDwg((String) row[1]);
			result.setBom((String) row[2]);
			result.setHold((String) row[3]);
			result.setRev((String) row[4]);
			result.setOnhand((BigDecimal) row[5]);
			result.setInWip((BigDecimal) row[6]);
			result.setOnorder((BigDecimal) row[7]);
			result.setOndemand((BigDecimal) row[8]);
			result.setMinQty((BigDecimal) row[9]);
			result.setMaxQty((BigDecimal) row[10]);
			result.setLeadtime((BigDecimal) row[11]);
			result.setQtrUsage((BigDecimal) row[12]);
			result.setYrUsage((BigDecimal) row[13]);
		}
		WareHouseInventoryDao inventoryDao = new WareHouseInventoryDao(getBB2Account());
		result.setPurchaseOrderOnOrderResult(inventoryDao.findPurchaseOrderOnOrderResult(part, null, null));
		result.setWorkOrderOnOrderResult(inventoryDao.findWorkOrderOnOrderResult(part, null, null));
		result.setSalesOrderOnDemandResult(inventoryDao.findSalesOrderOnDemandResult(part, null, null, null));
		result.setWorkOrderOnDemandResult(inventoryDao.findWorkOrderOnDemandResult(part, null, null));
		result.setSalesOrderOrphanedResult(inventoryDao.findSalesOrderOrphanedResult(part, null, null));
		return result;
	}

	/**
	 * The parts an MRP report covers: not deleted, in the agent's part number range, of its buyer
	 * code, commodity code and make or buy, and on its sales order or work order when it names one.
	 */
	public List<PartPK> getPartPKList(MrpReportAgent agent) throws DBAccessException {
		HashMap map = new HashMap();
		// Deleted parts are always excluded, even with no agent.
		String hql = "select ps.pk.partNumber, ps.pk.partType from Part ps where ps.deleted = :DELETED";
		map.put("DELETED", Boolean.FALSE);
		if (agent != null) {
			if (BB2Util.isNotEmptyString(agent.getPartNumberFrom())) {
				// The range compares part numbers as strings, so "A100" to "A200" also takes
				// "A15".
				hql += " and ps.pk.partNumber >= :PNFROM";
				map.put("PNFROM", agent.getPartNumberFrom().trim());
			}
			if (BB2Util.isNotEmptyString(agent.getPartNumberTo())) {
				hql += " and ps.pk.partNumber <= :PNTO";
				map.put("PNTO", agent.getPartNumberTo().trim());
			}
			if (BB2Util.isNotEmptyString(agent.getBuyerCode()) && !"ALL".equalsIgnoreCase(agent.getBuyerCode().trim())) {
				hql += " and ps.buyerCode = :BUYERCODE";
				map.put("BUYERCODE", agent.getBuyerCode().trim());
			}
			if (BB2Util.isNotEmptyString(agent.getCommodityCode()) && !"ALL".equalsIgnoreCase(agent.getCommodityCode().trim())) {
				hql += " and ps.commodityCode = :COMMODITYCODE";
				map.put("COMMODITYCODE", agent.getCommodityCode().trim());
			}
			if (BB2Util.isNotEmptyString(agent.getMakeBuy()) && !"ALL".equalsIgnoreCase(agent.getMakeBuy().trim())) {
				hql += " and ps.makeBuy = :MAKEBUY";
				map.put("MAKEBUY", agent.getMakeBuy().trim());
			}
			if (BB2Util.isNotEmptyString(agent.getSalesOrderNumber())) {
				hql += " and exists (select soi.pk.salesOrderNumber from SalesOrderItem soi where soi.pk.salesOrderNumber = :SO"
						+ " and soi.partNumber = ps.pk.partNumber and soi.partType = ps.pk.partType)";
				// Order numbers are trimmed and upper-cased before matching; a part qualifies when
				// any item of that order names it.
				map.put("SO", agent.getSalesOrderNumber().trim().toUpperCase());
			}
			if (BB2Util.isNotEmptyString(agent.getWorkOrderNumber())) {
				hql += " and exists (select woi.pk.workOrderNumber from WorkOrderItem woi where woi.pk.workOrderNumber = :WO"
						+ " and woi.partNumber = ps.pk.partNumber and woi.partType = ps.pk.partType)";
				map.put("WO", agent.getWorkOrderNumber().trim().toUpperCase());
			}
		}
		hql += " order by ps.pk.partNumber, ps.pk.partType";
		List<PartPK> result = new ArrayList<PartPK>();
		for (Object o : queryWithOutOrderBy(hql, map)) {
			Object[] row = (Object[]) o;
			result.add(new PartPK((String) row[0], (String) row[1]));
		}
		return result;
	}

	/**
	 * A part's MRP line for a report: as getMrpItemResult(part, minQty, false), with the orders
	 * and demands not approved or reviewed yet counted when the agent computes them, and the date
	 * the order must be placed by (today plus the lead time) when it shows lead times.
	 */
	public MrpItemResult getMrpItemResult(PartPK part, MrpReportAgent agent) throws DBAccessException {
		// With an agent its minimum quantity flag decides whether minimum stock is added to the
		// need; past due is never computed here.
		MrpItemResult result = getMrpItemResult(part, agent != null && agent.isMinQty(), false);
		if (agent == null) {
			return result;
		}
		if (agent.isComputeOrpSOWO()) {
			// Adds sales demand not reviewed yet and takes off purchase orders not approved yet:
			// must order 10, not reviewed 5, not approved 20 gives -5, clamped to 0.
			BigDecimal need = zero(result.getMustOrder()).add(zero(result.getNotReviewedOnDemandQty()))
					.subtract(zero(result.getNotReviewedOnOrderQty()));
			result.setMustOrder(need.signum() < 0 ? BigDecimal.ZERO : need);
		}
		if (agent.isLeadTime() && result.getPartInventory() != null) {
			// The lead time is cut to its integer part; a missing lead time counts as zero, giving
			// today.
			result.setBeforeDate(BB2Util.getDateAfter(new Date(), zero(result.getPartInventory().getLeadTime()).intValue()));
			result.setMustOrderBefore(result.getMustOrder().toPlainString());
		}
		return result;
	}

	/**
	 * A part's MRP line: its inventory, what it still must be ordered (demand, plus the minimum
	 * stock with minFlag, less on hand and on order), the quantities on purchase orders not
	 * approved and on sales orders not reviewed, and with pastDueFlag what must be ordered now
	 * for the open sales order demand already past due.
	 */
	public MrpItemResult getMrpItemResult(PartPK part, boolean minFlag, boolean pastDueFlag) throws DBAccessException {
		// Stock figures come from the part's inventory record; without one every figure is zero
		// and only the pending order queries contribute.
		MrpItemResult result = new MrpItemResult();
		result.setPart(part);
		PartInventoryVO inventory = new PartDao(getBB2Account()).getPartInventoryByPk(part);
		result.setPartInventory(inventory);
		BigDecimal onhand = inventory == null ? BigDecimal.ZERO : zero(inventory.getOnhand());
		BigDecimal onOrder = inventory == null ? BigDecimal.ZERO : zero(inventory.getOnOrderQty());
		BigDecimal onDemand = inventory == null ? BigDecimal.ZERO : zero(inventory.getOnDemandQty());
		BigDecimal minQty = inventory == null || !minFlag ? BigDecimal.ZERO : zero(inventory.getMinQty());
		result.setOnDemandQty(onDemand);
		HashMap map = new HashMap();
		map.put("PN", part.getPartNumber());
		map.put("PA", part.getPartType());
		// Remaining quantity on items of purchase orders still NOT APPROVED, ordered minus
		// received.
		result.setNotReviewedOnOrderQty(zero((BigDecimal) queryObject("select sum(poi.quantityOrdered - poi.quantityReceived)"
				+ " from PurchaseOrder po, PurchaseOrderItem poi where po.purchaseOrderNumber = poi.pk.purchaseOrderNumber"
				+ " and po.status = 'NOT APPROVED' and poi.partNumber = :PN and poi.partType = :PA", map)));
		result.setNotReviewedOnDemandQty(zero((BigDecimal) queryObject("select sum(soi.quantityOrdered - soi.quantityShipped)"
				+ " from SalesOrderItem soi where soi.status = 'NOT REVIEWED' and soi.partNumber = :PN and soi.partType = :PA", map)));
		// Demand 50, minimum 10, on hand 20, on order 15 give 25 to order; a negative result
		// becomes zero.
		BigDecimal need = onDemand.add(minQty).subtract(onhand).subtract(onOrder);
		result.setMustOrder(need.signum() < 0 ? BigDecimal.ZERO : need);
		if (pastDueFlag) {
			Date today = BB2Util.getDateWithMinTime(new Date());
			// TODAY is put into the shared map only after the other queries ran, so they never see
			// it.
			map.put("TODAY", today);
			BigDecimal pastDue = zero((BigDecimal) queryObject("select sum(soi.quantityOrdered - soi.quantityShipped)"
					+ " from SalesOrderItem soi where soi.status like 'OPEN%' and soi.partNumber = :PN and soi.partType = :PA"
					+ " and soi.deliveryDate < :TODAY", map));
			// Past due is open sales demand with a delivery date before the start of today; 30
			// past due with 20 on hand means 10 now, clamped at zero.
			BigDecimal mustNow = pastDue.subtract(onhand);
			result.setBeforeDate(today);
			result.setMustOrderBefore((mustNow.signum() < 0 ? BigDecimal.ZERO : mustNow).toPlainString());
		}
		return result;
	}

	/**
	 * One MRP list row per part given (in that order; a part not found is left out): its
	 * description, stock figures and what it still must be ordered.
	 */
	public List<PartInMrpListResult> findPartInMrpListResult(List<PartPK> pks) throws DBAccessException {
		List<PartInMrpListResult> result = new ArrayList<PartInMrpListResult>();
		if (pks == null) {
			return result;
		}
		for (PartPK pk : pks) {
			if (pk == null) {
				continue;
			}
			HashMap map = new HashMap();
			map.put("PN", pk.getPartNumber());
			map.put("PA", pk.getPartType());
			Object description = queryObject("select ps.description from Part ps where ps.pk.partNumber = :PN and ps.pk.partType = :PA", map);
			// A part with a null description is kept when it exists, so the existence check runs
			// only then.
			if (description == null && !isExist(bb.access.po.Part.class, pk)) {
				continue;
			}
			// Called without the minimum flag, so must order leaves out the minimum quantity shown
			// in the same row.
			MrpItemResult mrp = getMrpItemResult(pk, false, false);
			PartInMrpListResult row = new PartInMrpListResult();
			row.setPartNumber(pk.getPartNumber());
			row.setPartType(pk.getPartType());
			row.setDescription((String) description);
			PartInventoryVO inventory = mrp.getPartInventory();
			row.setOnhand(inventory == null ? BigDecimal.ZERO : zero(inventory.getOnhand()));
			row.setOnOrderQty(inventory == null ? BigDecimal.ZERO : zero(inventory.getOnOrderQty()));
			row.setOnDemandQty(inventory == null ? BigDecimal.ZERO : zero(inventory.getOnDemandQty()));
			row.setMinQty(inventory == null ? BigDecimal.ZERO : zero(inventory.getMinQty()));
			row.setLeadTime(inventory == null ? BigDecimal.ZERO : zero(inventory.getLeadTime()));
			row.setMustOrder(mrp.getMustOrder());
			result.add(row);
		}
		return result;
	}

	/**
	 * A part's MRP line for a report (as getMrpItemResult(part, agent)) with the open orders that
	 * supply it and the orders that demand it; the orphaned sales orders when the agent computes
	 * them.
	 */
	public MrpItemOrderDemandRecordsResult getMrpItemOrderDemandRecordsResult(PartPK part, MrpReportAgent agent) throws DBAccessException {
		if (part == null) {
			return null;
		}
		MrpItemOrderDemandRecordsResult result = new MrpItemOrderDemandRecordsResult();
		result.setPart(part);
		result.setMrpItemResult(getMrpItemResult(part, agent));
		BB2Part bb2Part = new BB2Part();
		bb2Part.setPartPk(part);
		WareHouseInventoryDao inventoryDao = new WareHouseInventoryDao(getBB2Account());
		result.setPurchaseOrderOnOrderResult(inventoryDao.findPurchaseOrderOnOrderResult(bb2Part, null, null));
		result.setWorkOrderOnOrderResult(inventoryDao.findWorkOrderOnOrderResult(bb2Part, null, null));
		result.setSalesOrderOnDemandResult(inventoryDao.findSalesOrderOnDemandResult(bb2Part, null, null, null));
		result.setWorkOrderOnDemandResult(inventoryDao.findWorkOrderOnDemandResult(bb2Part, null, null));
		// Unlike getMrpResult, the orphaned sales orders are fetched only when the agent asks for
		// them.
		if (agent != null && agent.isComputeOrpSOWO()) {
			result.setSalesOrderOrphanedResult(inventoryDao.findSalesOrderOrphanedResult(bb2Part, null, null));
		}
		return result;
	}

	/**
	 * Null counts as zero, so sums and stock fields can be added without null checks.
	 */
	private static BigDecimal zero(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}
}
