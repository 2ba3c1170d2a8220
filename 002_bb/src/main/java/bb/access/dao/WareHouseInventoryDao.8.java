package bb.access.dao;
import bb.access.po.InventoryAdjustment;
import bb.access.po.PVFactory;
import bb.biz.CommonUtil;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.DisassembleWorkOrderItemPK;
import bb.common.InventoryAdjustmentDetailResult;
import bb.common.InventoryAdjustmentListResult;
import bb.common.InventoryAdjustmentVO;
import bb.common.PartBasicInfo;
import bb.common.PartInventoryVO;
import bb.common.PartOnhandVO;
import bb.common.PartOnhandWithAverageCostResult;
import bb.common.PartPK;
import bb.common.SalesOrderItemPK;
import bb.common.SalesOrderOrphanedResult;
import bb.common.ToolBasicInfo;
import bb.common.ToolInventoryVO;
import bb.common.ToolOnhandVO;
import bb.common.ToolOnhandWithAverageCostResult;
import bb.common.WorkOrderInWipResult;
import bb.common.WorkOrderItemPK;
import bb.common.WorkOrderNotSetupResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Data access for warehouse inventory: work-order and sales-order demand,
 * work in progress, on-hand quantities and inventory adjustments.
 */
@SuppressWarnings("unchecked")
public class WareHouseInventoryDao extends BaseDao {
	public ArrayList findDisassembleWorkOrderInWipResult(BB2Part part)
			throws DBAccessException {
		// Returns null, not an empty list, when there is no part or key to match. Callers must
		// handle both outcomes.
		if (part == null || part.getPartPk() == null) {
			return null;
		}

		String hql = "select dwo.vendorId, "
				+ " dwoi.pk.disassembleWorkOrderItemNumber, "
				+ " dwoi.pk.disassembleWorkOrderNumber, "
				+ " dwoi.partNumber, "
				+ " dwoi.partType, "
				+ " dwoi.quantity, "
				+ " dwoi.quantityShip, "
				+ " dwoi.dateRequired, "
				+ " dwoi.delayDays, "
				+ " dwoi.partFrom "
				+ " from DisassembleWorkOrder dwo , DisassembleWorkOrderItem dwoi "
				+ " where dwoi.pk.disassembleWorkOrderNumber = dwo.disassembleWorkOrderNumber "
				+ " and dwoi.partFrom = :PFROM "
				+ " and dwoi.status like :STATUS "
				+ " and dwoi.quantity != 0 "
				+ " and dwoi.partNumber = :PN "
				+ " and dwoi.partType = :PTYPE "
				+ " group by dwoi.pk.disassembleWorkOrderItemNumber, dwoi.pk.disassembleWorkOrderNumber ";
		HashMap map = new HashMap();
		map.put("PFROM", part.getPartFrom());
		map.put("PN", part.getPartPk().getPartNumber());
		map.put("PTYPE", part.getPartPk().getPartType());
		// The trailing wildcard matches every status that starts with OPEN.
		map.put("STATUS", "OPEN%");

		List list = query(hql, map);
		if (list == null)
			return null;

		ArrayList result = new ArrayList();
		Iterator it = list.iterator();
		while (it.hasNext()) {
			Object[] objs = (Object[]) it.next();
			String id = (String) objs[0];
			String workOrderItemNumber = (String) objs[1];
			String workOrderNumber = (String) objs[2];
			String partNumber = (String) objs[3];
			String partType = (String) objs[4];
			BigDecimal quantityDemand = (BigDecimal) objs[5];
			BigDecimal quantityIssued = (BigDecimal) objs[6];
			Date dateRequired = (Date) objs[7];
			Integer delayDays = (Integer) objs[8];
			String partFrom = (String) objs[9];

			BigDecimal wipQty = BigDecimal.ZERO;

			DisassembleWorkOrderItemPK pk = new DisassembleWorkOrderItemPK(
					workOrderNumber, workOrderItemNumber);
			// A new DAO is built for every row, so each result costs one extra query.
			DisassembleWorkOrderDao dao = new DisassembleWorkOrderDao(
					getBB2Account());
			// WIP for a disassemble item is the shipped quantity beyond the smallest receiver
			// quantity. It stays zero when there is no receiver figure or receivers already cover
			// what was shipped.
			BigDecimal minReceiverQuantity = dao.getMinReceiverQtyOfDWOI(pk);
			if (minReceiverQuantity != null
					&& minReceiverQuantity.compareTo(quantityIssued) < 0) {
				wipQty = quantityIssued.subtract(minReceiverQuantity);
			}

			PartPK partPk = new PartPK(partNumber, partType);

			// The disassemble keys are reused as a work-order item key so both kinds of order fit
			// one result type.
			WorkOrderItemPK workOrderItemPk = new WorkOrderItemPK(
					workOrderNumber, workOrderItemNumber);

			WorkOrderInWipResult infoResult = new WorkOrderInWipResult();
			infoResult.setPartPk(partPk);
			infoResult.setWorkOrderItemPk(workOrderItemPk);
			// Disassemble items carry no work-order assembly quantities, so both are set to zero.
			infoResult.setWoiQty(BigDecimal.ZERO);
			infoResult.setWoiQtyAsm(BigDecimal.ZERO);
			infoResult.setDeliveryDate(dateRequired);
			infoResult.setQuantityInWip(wipQty);
			infoResult.setQuantityDemanded(quantityDemand);
			infoResult.setQuantityIssued(quantityIssued);
			infoResult.setId(id);
			infoResult.setDelayDays(delayDays);
			infoResult.setPartFrom(partFrom);

			result.add(infoResult);
		}

		return result;
	}

	public BigDecimal getPartInWipQty(BB2Part part) throws DBAccessException {
		BigDecimal result = BigDecimal.ZERO;

		// WIP per issue line is the issued quantity minus the share already consumed by assembled
		// output, scaled by the ratio of assembled to ordered quantity and rounded to 4 places.
		// With 10 issued, 3 per-item quantity, 20 ordered and 5 assembled, the row gives 10 -
		// round(3 * 0.25, 4) = 9.25. The quantity != 0 filter keeps the division from failing.
		String hql = "select sum(wois.issueQuantity - round(wois.quantity * (woi.quantityAsm/woi.quantity),4)) as wip "
				+ " from WorkOrderItem woi, "
				+ " WorkOrderItemIssue wois "
				+ " where woi.pk.workOrderNumber = wois.pk.workOrderNumber "
				+ " and woi.pk.workOrderItemNumber = wois.pk.workOrderItemNumber "
				+ " and woi.status = 'OPEN' "
				+ " and woi.quantity != 0 "
				+ " and wois.partNumber = :PN "
				+ " and wois.partType = :PA "
				+ " and wois.partFrom = :PN_FROM "
				+ " group by wois.partNumber, wois.partType, wois.partFrom ";
		HashMap map = new HashMap();
		map.put("PN", part.getPartPk().getPartNumber());
		map.put("PA", part.getPartPk().getPartType());
		map.put("PN_FROM", part.getPartFrom());

		BigDecimal result1 = (BigDecimal) queryObject(hql, map);
		if (result1 != null && result1.compareTo(BigDecimal.ZERO) != 0) {
			result = result.add(result1);
		}

		// The result adds work-order WIP to disassemble-order WIP. A missing or zero work-order
		// sum leaves only the disassemble part.
		result = result.add(getWIPInDwo(part));

		return result;

	}

	private BigDecimal getWIPInDwo(BB2Part part) throws DBAccessException {
		// For each open disassemble item, the received quantity is scaled by the ratio of item
		// quantity to receiver quantity. The smallest result across receivers counts as fully
		// received, since the item is only complete up to its least received output. With 10
		// shipped and receivers scaling to 6 and 8, WIP is 10 - 6 = 4.
		String hql = "select dwoi.quantityShip as quantityShip, min(dwoim.receivedQuantity *(dwoi.quantity/dwoim.quantity)) as quantityReceived "
				+ " from DisassembleWorkOrderItem dwoi, "
				+ " DisassembleWorkOrderItemReceiver dwoim "
				+ " where dwoi.pk.disassembleWorkOrderNumber = dwoim.pk.disassembleWorkOrderNumber "
				+ " and dwoi.pk.disassembleWorkOrderItemNumber = dwoim.pk.disassembleWorkOrderItemNumber "
				+ " and dwoi.status = 'OPEN' "
				+ " and dwoi.quantity != 0 "
				+ " and dwoi.partNumber = :PN "
				+ " and dwoi.partType = :PA "
				+ " and dwoi.partFrom = :PN_FROM "
				+ " group by dwoi.pk.disassembleWorkOrderNumber, dwoi.pk.disassembleWorkOrderItemNumber,dwoi.quantityShip ";

		HashMap map = new HashMap();
		map.put("PN", part.getPartPk().getPartNumber());
		map.put("PA", part.getPartPk().getPartType());
		map.put("PN_FROM", part.getPartFrom());

		List list = query(hql, map);
		Iterator iter = list.iterator();
		BigDecimal wip = BigDecimal.ZERO;

		while (iter.hasNext()) {
			Object[] obj = (Object[]) iter.next();
			BigDecimal quantityShip = (BigDecimal) obj[0];
			BigDecimal quantityReceived = (BigDecimal) obj[1];
			// Items without a receiver row do not appear in the join at all. A null aggregate or a
			// null ship quantity is skipped rather than treated as zero.
			if (quantityReceived == null || quantityShip == null) {
				continue;
			}
			BigDecimal quantityWip = quantityShip.subtract(quantityReceived);
			// A negative WIP, where more was received than shipped, is dropped instead of reducing
			// the total.
			if (quantityWip.compareTo(BigDecimal.ZERO) > 0) {
				wip = wip.add(quantityWip);
			}

		}
		return wip;
	}

	public ArrayList findWorkOrderNotSetupOnDemandResult(BB2Part part,
			String customerId, Date tDate) throws DBAccessException {
		if (part == null || part.getPartPk() == null) {
			return null;
		}

		// Parts sourced from the tool room take their components from tool lists. All other parts
		// take them from bills of material. A null part source throws here.
		String billItemClassName = part.getPartFrom().equalsIgnoreCase(
				"TOOL ROOM") ? "ToolListItem" : "BillItem";

		String hql = "select wo.vendorId, "
				+ " woi.pk.workOrderNumber, "
				+ " woi.pk.workOrderItemNumber, "
				+ " woi.delayDays, "
				+ " woi.partNumber, "
				+ " woi.partType, "
				+ " woi.partFrom, "
				+ " woi.quantity, "
				+ " woi.quantityAsm, "
				+ " woi.dateRequired, "
				+ " woi.referenceDoc1, "
				+ " woi.referenceDoc2, "
				+ " woi.description, "
				+ " sum(bn.partQuantity), "
				+ " woi.dateRequired "
				+ " from WorkOrder wo , WorkOrderItem woi, "
				+ billItemClassName
				+ " bn "
				+ " where woi.pk.workOrderNumber = wo.workOrderNumber "
				+ " and bn.partNumber = :PN "
				+ " and bn.partType = :PTYPE "
				+ " and bn.pk.billNumber = woi.partNumber "
				+ " and bn.pk.billType = woi.partType "
				+ " and woi.status like :STATUS "
				+ " and woi.partFrom =:PFROM "
				+ " and woi.mfgStatus = :MFGSTATUS "
				+ " and woi.quantity > woi.quantityAsm ";
		HashMap map = new HashMap();
		map.put("PFROM", part.getPartFrom());
		map.put("PN", part.getPartPk().getPartNumber());
		map.put("PTYPE", part.getPartPk().getPartType());
		map.put("STATUS", "OPEN%");
		map.put("MFGSTATUS", "NOT SETUP");
		// The customer filter is a prefix match, and an empty string is treated the same as no
		// filter.
		if (customerId != null && !customerId.equals("")) {
			hql += " and wo.vendorId like :ID ";
			map.put("ID", customerId + "%");
		}
		if (tDate != null) {
			hql += " and woi.dateRequired <=:TDATE ";
			// The cutoff is passed as a SQL date, so the time of day is dropped from the
			// comparison.
			map.put("TDATE", new java.sql.Date(tDate.getTime()));
		}
		// Each row is one work-order item per component part, earliest required date first.
		hql += " group by woi.pk.workOrderNumber, woi.pk.workOrderItemNumber, bn.partNumber "
				+ "order by woi.dateRequired asc";

		List list = query(hql, map);
		if (list == null)
			return null;

		ArrayList result = new ArrayList();
		Iterator it = list.iterator();
		while (it.hasNext()) {
			Object[] objs = (Object[]) it.next();
			String id = (String) objs[0];
			String workOrderNumber = (String) objs[1];
			String workOrderItemNumber = (String) objs[2];
			Integer delayDays = (Integer) objs[3];
			String partNumber = (String) objs[4];
			String partType = (String) objs[5];
			String partFrom = (String) objs[6];
			BigDecimal workOrderItemQuantity = (BigDecimal) objs[7];
			BigDecimal quantityAsm = (BigDecimal) objs[8];
			Date dateRequired = (Date) objs[9];
			String refDoc1 = (String) objs[10];
			String refDoc2 = (String) objs[11];
			String description = (String) objs[12];
			BigDecimal billItemQuantity = (BigDecimal) objs[13];
			Date arriveDate = (Date) objs[14];
			BigDecimal quantityNotAsm = workOrderItemQuantity
					.subtract(quantityAsm);
			// Demand for the component is quantity per bill, summed over matching bill rows, times
			// the units not yet assembled. For example, 2 per unit times (10 - 4) gives 12.
			BigDecimal quantityOnDemand = billItemQuantity
					.multiply(quantityNotAsm);

			PartPK partPk = new PartPK(partNumber, partType);

			WorkOrderItemPK workOrderItemPk = new WorkOrderItemPK(
					workOrderNumber, workOrderItemNumber);

			WorkOrderNotSetupResult infoResult = new WorkOrderNotSetupResult();
			infoResult.setId(id);
			infoResult.setQuantityOnDemand(quantityOnDemand);
			infoResult.setWorkOrderItemPk(workOrderItemPk);
			infoResult.setDelayDays(delayDays);
			infoResult.setPartPk(partPk);
			infoResult.setPartFrom(partFrom);
			infoResult.setWorkOrderItemQuantity(workOrderItemQuantity);
			infoResult.setQuantityAsm(quantityAsm);
			infoResult.setQuantityNotAsm(quantityNotAsm);
			infoResult.setDeliveryDate(dateRequired);
			infoResult.setDescription(description);
			infoResult.setRefDoc1(refDoc1);
			infoResult.setRefDoc2(refDoc2);
			// Arrival is the required date pushed out by the item's delay days. A null delay
			// throws.
			infoResult.setArriveDate(BB2Util.getDateAfter(arriveDate,
					delayDays.intValue()));

			result.add(infoResult);
		}

		return result;
	}

	public ArrayList findSalesOrderOrphanedResult(BB2Part part,
			String customerId, Date tDate) throws DBAccessException {
		if (part == null || part.getPartPk() == null) {
			return null;
		}

		String billItemClassName = part.getPartFrom().equalsIgnoreCase(
				"TOOL ROOM") ? "ToolListItem" : "BillItem";

		String hql = "select so.customerId, "
				+ " soi.pk.salesOrderNumber, "
				+ " sum(bn.partQuantity), "
				+ " soi.pk.salesOrderItemNumber, "
				+ " soi.delayDays, "
				+ " soi.partNumber, "
				+ " soi.partType, "
				+ " soi.partFrom, "
				+ " soi.quantityOrdered, "
				+ " soi.quantityShipped, "
				+ " soi.deliveryDate, "
				+ " soi.referenceDoc1, "
				+ " soi.referenceDoc2, "
				+ " soi.salesItemDescription, "
				+ " soi.arriveDate "
				+ " from SalesOrder so , SalesOrderItem soi, "
				+ billItemClassName
				+ " bn "
				+ " where soi.pk.salesOrderNumber = so.salesOrderNumber "
				+ " and bn.partNumber = :PN "
				+ " and bn.partType = :PTYPE "
				+ " and bn.pk.billNumber = soi.partNumber "
				+ " and bn.pk.billType = soi.partType "
				+ " and soi.status like :STATUS "
				+ " and soi.referenceDoc1 = '' "
				+ " and soi.partFrom = :PFROM "
				+ " and soi.quantityOrdered > soi.quantityShipped ";
		HashMap map = new HashMap();
		map.put("PFROM", part.getPartFrom());
		map.put("PN", part.getPartPk().getPartNumber());
		map.put("PTYPE", part.getPartPk().getPartType());
		map.put("STATUS", "OPEN%");
		if (customerId != null && !customerId.equals("")) {
			hql += " and so.customerId like :ID ";
			map.put("ID", customerId + "%");
		}
		if (tDate != null) {
			hql += " and soi.deliveryDate <=:TDATE ";
			map.put("TDATE", new java.sql.Date(tDate.getTime()));
		}
		hql += " group by soi.pk.salesOrderNumber, soi.pk.salesOrderItemNumber, bn.partNumber "
				+ "order by soi.deliveryDate asc ";

		List list = query(hql, map);
		if (list == null)
			return null;

		ArrayList result = new ArrayList();
		Iterator it = list.iterator();
		while (it.hasNext()) {
			Object[] objs = (Object[]) it.next();
			String custId = (String) objs[0];
			// Column 2 holds the summed bill quantity, so the indices below do not follow the
			// variable order.
			BigDecimal billQuantity = (BigDecimal) objs[2];
			String salesOrderNumber = (String) objs[1];
			String salesOrderItemNumber = (String) objs[3];
			Integer delayDays = (Integer) objs[4];
			String partNumber = (String) objs[5];
			String partType = (String) objs[6];
			String partFrom = (String) objs[7];
			BigDecimal salesOrderItemQuantity = (BigDecimal) objs[8];
			BigDecimal quantityShipped = (BigDecimal) objs[9];
			Date deliveryDate = (Date) objs[10];
			String refDoc1 = (String) objs[11];
			String refDoc2 = (String) objs[12];
			String description = (String) objs[13];
			Date arriveDate = (Date) objs[14];
			BigDecimal quantityNotShipped = salesOrderItemQuantity
					.subtract(quantityShipped);
			// Demand is quantity per bill times the quantity still unshipped.
			BigDecimal quantityOnDemand = billQuantity
					.multiply(quantityNotShipped);

			PartPK partPk = new PartPK(partNumber, partType);

			SalesOrderItemPK workOrderItemPk = new SalesOrderItemPK(
					salesOrderNumber, salesOrderItemNumber);

			SalesOrderOrphanedResult infoResult = new SalesOrderOrphanedResult();
			infoResult.setCustomerId(custId);
			infoResult.setQuantityOnDemand(quantityOnDemand);
			infoResult.setSalesOrderItemPk(workOrderItemPk);
			infoResult.setDelayDays(delayDays);
			infoResult.setPartPk(partPk);
			infoResult.setPartFrom(partFrom);
			infoResult.setQuantityOrdered(salesOrderItemQuantity);
			infoResult.setQuantityShipped(quantityShipped);
			infoResult.setQuantityNotShipped(quantityNotShipped);
			infoResult.setDeliveryDate(deliveryDate);
			infoResult.setDescription(description);
			infoResult.setRefDoc1(refDoc1);
			infoResult.setRefDoc2(refDoc2);
			// Unlike the work-order case, the stored arrive date is used as it is, with no delay
			// added.
			infoResult.setArriveDate(arriveDate);

			result.add(infoResult);
		}

		return result;
	}

	public InventoryAdjustmentDetailResult getInventoryAdjustmentDetail(
			BB2Part bb2Part) throws DBAccessException {
		InventoryAdjustmentDetailResult result = new InventoryAdjustmentDetailResult();
		BigDecimal totalOnhand = BigDecimal.ZERO;
		List onHandDetail = new ArrayList();
		PartInventoryVO ptVo = new PartInventoryVO();
		ToolInventoryVO ttVo = new ToolInventoryVO();
		List partOnhandInfoList = new ArrayList();

		// The part source decides whether part or tool tables are read. Anything other than
		// INVENTORY is handled as a tool.
		if (bb2Part.getPartFrom().trim().equalsIgnoreCase("INVENTORY")) {
			totalOnhand = getTotalOnhand(bb2Part.getPartPk(), false);
			ptVo = new PartDao(getBB2Account()).getPartInventoryByPk(bb2Part
					.getPartPk());

			onHandDetail = findPartOnhandByPartPk(bb2Part.getPartPk(), false);
			Iterator iter = onHandDetail.iterator();
			while (iter.hasNext()) {
				PartOnhandVO item = (PartOnhandVO) iter.next();
				PartOnhandWithAverageCostResult onhandWithAvgCost = new PartOnhandWithAverageCostResult();
				onhandWithAvgCost.setPartOnhandVo(item);
				// Every on-hand row carries the same part-level average cost.
				onhandWithAvgCost.setAverageCost(ptVo.getAverageCost());
				partOnhandInfoList.add(onhandWithAvgCost);
			}

			PartBasicInfo partInfo = new PartDao(getBB2Account())
					.getPartBasicInfo(bb2Part.getPartPk());
			result.setPartInfo(partInfo);
			result.setPartInventoryInfo(ptVo);
		} else {
			totalOnhand = getTotalOnhand(bb2Part.getPartPk(), true);
			ttVo = new ToolDao(getBB2Account()).getToolInventoryByPk(bb2Part
					.getPartPk());

			// The flag passed here is false, while the total above passes true. The detail rows
			// and the total may therefore count different sets.
			onHandDetail = findToolOnhandByPartPk(bb2Part.getPartPk(), false);
			Iterator iter = onHandDetail.iterator();
			while (iter.hasNext()) {
				ToolOnhandVO item = (ToolOnhandVO) iter.next();
				ToolOnhandWithAverageCostResult onhandWithAvgCost = new ToolOnhandWithAverageCostResult();
				onhandWithAvgCost.setToolOnhandVo(item);
				onhandWithAvgCost.setAverageCost(ttVo.getAverageCost());
				partOnhandInfoList.add(onhandWithAvgCost);
			}

			ToolBasicInfo toolInfo = new ToolDao(getBB2Account())
					.getToolBasicInfo(bb2Part.getPartPk());
			result.setToolInfo(toolInfo);
			result.setToolInventoryInfo(ttVo);
		}

		// The last adjustment may be null when the part has never been counted.
		InventoryAdjustmentVO inventoryAdjustment = getInventoryAdjustment(bb2Part);
		result.setLastAdjustment(inventoryAdjustment);
		result.setTotalOnhand(totalOnhand);
		result.setAverageCostResultList(partOnhandInfoList);
		result.setPartFrom(bb2Part.getPartFrom());
		return result;
	}

	public InventoryAdjustmentListResult getInventoryAdjustmentListResult(
			BB2Part part) throws DBAccessException {
		String hql = "from InventoryAdjustment ia "
				+ " where ia.partNumber = :PARTNUMBER "
				+ " and ia.partType = :PARTTYPE "
				+ " and ia.partFrom = :PARTFROM "
				+ " order by ia.countedDate desc";

		HashMap map = new HashMap();
		map.put("PARTNUMBER", part.getPartPk().getPartNumber());
		map.put("PARTTYPE", part.getPartPk().getPartType());
		map.put("PARTFROM", part.getPartFrom());

		// Only the newest row by counted date is fetched.
		List poList = query(hql, map, 0, 1);

		InventoryAdjustmentVO result0 = null;
		if (poList != null && poList.size() != 0) {
			InventoryAdjustment po = (InventoryAdjustment) poList.get(0);
			// The value object supplies the fields copied below, and the description is looked up
			// only when an adjustment exists.
			result0 = (InventoryAdjustmentVO) PVFactory.getInstance().getVO(po);

			InventoryAdjustmentListResult result = new InventoryAdjustmentListResult();
			String desc = CommonUtil.getPartDescription(part, getLanguage(),
					getSystem());
			result.setDescription(desc);
			result.setComments(result0.getComments());
			result.setCountedBy(result0.getCountedBy());
			result.setCountedDate(result0.getCountedDate());
			result.setLastChangeDate(result0.getLastChangeDate());
			result.setLastChangeUser(result0.getLastChangeUser());
			result.setNewCost(result0.getNewCost());
			result.setNewOnhandQty(result0.getNewOnhandQty());
			result.setOldCost(result0.getOldCost());
			result.setOldOnhandQty(result0.getOldOnhandQty());
			result.setVersion(result0.getVersion());
			return result;
		}

		// Returns null when no adjustment is recorded for the part.
		return null;
	}

	public InventoryAdjustmentVO getInventoryAdjustment(BB2Part part)
			throws DBAccessException {
		String hql = "from InventoryAdjustment ia "
				+ " where ia.partNumber = :PARTNUMBER "
				+ " and ia.partType = :PARTTYPE "
				+ " and ia.partFrom = :PARTFROM "
				+ " order by ia.countedDate desc";

		HashMap map = new HashMap();
		// The key fields are read directly from the part here, not through its primary key as the
		// other methods do.
		map.put("PARTNUMBER", part.getPartNumber());
		map.put("PARTTYPE", part.getPartType());
		map.put("PARTFROM", part.getPartFrom());

		List poList = query(hql, map, 0, 1);

		InventoryAdjustmentVO result = null;
		if (poList != null && poList.size() != 0) {
			InventoryAdjustment po = (InventoryAdjustment) poList.get(0);
			result = (InventoryAdjustmentVO) PVFactory.getInstance().getVO(po);
		}

		return result;
	}
}
