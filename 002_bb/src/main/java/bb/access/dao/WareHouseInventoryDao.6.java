package bb.access.dao;

import bb.access.po.Company;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.RMAReceiverResult;
import bb.common.ReturnMaterialAuthorizationItemPK;
import bb.common.WorkOrderItemPK;
import bb.common.WorkOrderOnDemandResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WareHouseInventoryDao extends BaseDao {
	/**
	 * Lists work order items that consume the given part, one result per work order item, ordered
	 * by required date. Returns null when the part or its key is missing, or when the query
	 * returns null.
	 */
	public ArrayList findWorkOrderUsageResult(BB2Part aPart, String customerId, Date fDate, boolean includeToleranceQty)
			throws DBAccessException {
		if (aPart == null || aPart.getPartPk() == null)
			return null;
		CompanySettingsDao cad = new CompanySettingsDao(this.getBB2Account());
		Company po = cad.getCompanySettingsPO();
		boolean mrpSumScrapQty = po.isUseOperationScrap() && includeToleranceQty;
		HashMap map = new HashMap();
		// A missing start date falls back to a date worked out by the utility, so the issue-date
		// filter is always applied.
		if (fDate == null)
			fDate = BB2Util.getDateAfter(-1, 1);
		java.sql.Date start = new java.sql.Date(fDate.getTime());
		String hql = "select wo.vendorId, ";
		hql += " wois.pk.workOrderItemNumber, ";
		hql += " wois.pk.workOrderNumber, ";
		hql += " wois.quantity, ";
		hql += " pi.qtyIssued, ";
		hql += " woi.partNumber,  woi.partType,  wois.quantity,  woi.quantityAsm,  woi.dateRequired,  woi.referenceDoc1,  woi.referenceDoc2,  woi.description,  woi.delayDays,  woi.partFrom,  woi.startDate,  woi.dateRequired,  wois.scrapQty,  pi.locate  from WorkOrder wo , WorkOrderItem woi, WorkOrderItemIssue wois,PartIssued pi  where wois.pk.workOrderNumber = wo.workOrderNumber  \tand wois.pk.workOrderNumber = woi.pk.workOrderNumber  \tand wois.pk.workOrderItemNumber = woi.pk.workOrderItemNumber  \tand wois.pk.itemNumber = pi.woisii and wois.pk.workOrderNumber=pi.workOrderNumber  \tand wois.pk.workOrderItemNumber = pi.workOrderItemNumber  \tand pi.partFrom = :PFROM  \tand pi.partNumber = :PN  \tand pi.partType = :PTYPE ";

		// The start date is built from fDate just above, so this check is always true and the
		// TDATE filter is always added.
		if (start != null) {
			hql += " and pi.dateIssued >:TDATE ";
			map.put("TDATE", start);
		}
		if (customerId != null && !customerId.trim().equals("")) {
			hql += " and wo.vendorId like :ID ";
			map.put("ID", customerId + "%");
		}
		hql += " order by woi.dateRequired ASC ";
		map.put("PFROM", aPart.getPartFrom());
		map.put("PN", aPart.getPartPk().getPartNumber());
		map.put("PTYPE", aPart.getPartPk().getPartType());
		List v = query(hql, map);
		if (v == null)
			return null;
		Map<WorkOrderItemPK, WorkOrderOnDemandResult> woOnDemandMap = new HashMap<WorkOrderItemPK, WorkOrderOnDemandResult>();
		ArrayList result = new ArrayList();
		Iterator it = v.iterator();
		while (it.hasNext()) {
			Object[] objs = (Object[]) it.next();
			String id = (String) objs[0];
			String workOrderItemNumber = (String) objs[1];
			String workOrderNumber = (String) objs[2];
			BigDecimal quantityDemanded = (BigDecimal) objs[3];
			BigDecimal quantityIssued = (BigDecimal) objs[4];
			String partNumber = (String) objs[5];
			String partType = (String) objs[6];
			BigDecimal workOrderItemQuantity = (BigDecimal) objs[7];
			BigDecimal quantityAsm = (BigDecimal) objs[8];
			Date dateRequired = (Date) objs[9];
			String refDoc1 = (String) objs[10];
			String refDoc2 = (String) objs[11];
			String description = (String) objs[12];
			Integer delayDays = (Integer) objs[13];
			String partFrom = (String) objs[14];
			Date startDate = (Date) objs[15];
			Date arriveDate = (Date) objs[16];
			BigDecimal scrapQty = (BigDecimal) objs[17];
			String locate = (String) objs[18];
			BigDecimal quantityOnDemand = BigDecimal.ZERO;
			// Scrap is counted as extra demand only when the company uses operation scrap and the
			// caller asks for tolerance quantities. With demand 10, scrap 2 and issued 3, that
			// gives 9 instead of 7.
			if (mrpSumScrapQty) {
				quantityOnDemand = scrapQty.add(quantityDemanded).subtract(quantityIssued);
			} else {
				quantityOnDemand = quantityDemanded.subtract(quantityIssued);
			}
			BigDecimal quantityNotAsm = null;
			quantityNotAsm = workOrderItemQuantity.subtract(quantityAsm);
			PartPK partPk = new PartPK(partNumber, partType);
			WorkOrderItemPK workOrderItemPk = new WorkOrderItemPK(workOrderNumber, workOrderItemNumber);

			WorkOrderOnDemandResult infoResult;
			// One work order item can have several issue rows, one per location; they are folded
			// into the first result seen for that item. For example, an item demanding 10 with
			// issues of 3 and 4 ends with quantity issued 7 and quantity on demand 3.
			if (woOnDemandMap.containsKey(workOrderItemPk)) {
				infoResult = woOnDemandMap.get(workOrderItemPk);
				Map locates = infoResult.getLocations();
				infoResult.setQuantityIssued(infoResult.getQuantityIssued().add(quantityIssued));
				// Only the issued quantity is subtracted here; a repeated issue row for the same
				// item does not add the demand or scrap again, so demand is counted once per work
				// order item.
				infoResult.setQuantityOnDemand(infoResult.getQuantityOnDemand().subtract(quantityIssued));
				// Later issue rows add their location and quantity to the map built from the first
				// row, so all issue locations for the item stay on one result.
				infoResult.setLocations(merLocates(locates, "{" + locate + ":" + quantityIssued + "}"));
				continue;
			}
			infoResult = new WorkOrderOnDemandResult();
			Map locations = new LinkedHashMap();
			locations.put(locate, quantityIssued);

			infoResult.setId(id);
			infoResult.setWorkOrderItemPk(workOrderItemPk);
			infoResult.setPartFrom(partFrom);
			infoResult.setQuantityDemanded(quantityDemanded);
			infoResult.setQuantityIssued(quantityIssued);
			infoResult.setQuantityOnDemand(quantityOnDemand);
			infoResult.setPartPk(partPk);
			infoResult.setWorkOrderItemQuantity(workOrderItemQuantity);
			infoResult.setQuantityAsm(quantityAsm);
			infoResult.setQuantityNotAsm(quantityNotAsm);
			infoResult.setDeliveryDate(dateRequired);
			infoResult.setDelayDays(delayDays);
			infoResult.setDescription(description);
			infoResult.setRefDoc1(refDoc1);
			infoResult.setRefDoc2(refDoc2);
			infoResult.setStartDate(startDate);
			// The arrive date is the second required-date column moved forward by delayDays; a
			// null delayDays would fail here.
			infoResult.setArriveDate(BB2Util.getDateAfter(arriveDate, delayDays.intValue()));
			infoResult.setLocations(locations);

			woOnDemandMap.put(workOrderItemPk, infoResult);
			result.add(infoResult);
		}
		return result;
	}

	/**
	 * Lists disassembly work order items that produce the given part, merged by item key, and then
	 * appends the matching negative-quantity work order receipts. Returns null when the part or
	 * its key is missing, or when the query returns null.
	 */
	public ArrayList findDisassembleWorkOrderUsageResult(BB2Part aPart, String customerId, Date tDate)
			throws DBAccessException {

		if (aPart == null || aPart.getPartPk() == null)
			return null;
		String dateHql = "";
		HashMap map = new HashMap();

		if (tDate != null) {
			dateHql = " and dwois.LastChangeDate > :TDATE ";
			map.put("TDATE", new java.sql.Date(tDate.getTime()));
		}
		if (customerId != null && !customerId.trim().equals("")) {
			dateHql += " and dwo.vendorId like :ID ";
			map.put("ID", customerId + "%");
		}
		String hql = "select dwo.vendorId,  dwoi.pk.disassembleWorkOrderItemNumber,  dwoi.pk.disassembleWorkOrderNumber,  dwoi.partNumber,  dwoi.partType,  dwoi.quantity,  dwois.qtyShip,  dwoi.dateRequired,  dwoi.description,  dwoi.delayDays,  dwoi.partFrom,  dwoi.startDate,  dwoi.dateRequired,  dwois.locations  from DisassembleWorkOrder dwo , DisassembleWorkOrderItem dwoi,DisassembleWorkOrderIssue dwois  where dwoi.pk.disassembleWorkOrderNumber = dwo.disassembleWorkOrderNumber  and dwois.disassembleWorkOrderNumber = dwo.disassembleWorkOrderNumber  and dwois.disassembleWorkOrderItemNumber = dwoi.pk.disassembleWorkOrderItemNumber  and dwoi.partFrom = :PFROM  and dwoi.partNumber = :PN  and dwoi.partType = :PTYPE "
				+ dateHql + " order by dwoi.dateRequired ASC ";
		map.put("PFROM", aPart.getPartFrom());
		map.put("PN", aPart.getPartPk().getPartNumber());
		map.put("PTYPE", aPart.getPartPk().getPartType());
		List v = query(hql, map);
		if (v == null)
			return null;
		ArrayList result = new ArrayList();
		Map<WorkOrderItemPK, WorkOrderOnDemandResult> dwoOnDemandMap = new HashMap<WorkOrderItemPK, WorkOrderOnDemandResult>();
		Iterator it = v.iterator();
		while (it.hasNext()) {
			Object[] objs = (Object[]) it.next();
			String id = (String) objs[0];
			String workOrderItemNumber = (String) objs[1];
			String workOrderNumber = (String) objs[2];
			String partNumber = (String) objs[3];
			String partType = (String) objs[4];
			BigDecimal quantityOrdered = (BigDecimal) objs[5];
			BigDecimal quantityShipped = (BigDecimal) objs[6];
			Date dateRequired = (Date) objs[7];
			String description = (String) objs[8];
			Integer delayDays = (Integer) objs[9];
			String partFrom = (String) objs[10];
			Date startDate = (Date) objs[11];
			Date arriveDate = (Date) objs[12];
			Map locates = (Map) objs[13];
			BigDecimal quantityOnDemand = BigDecimal.ZERO;

			quantityOnDemand = quantityOrdered.subtract(quantityShipped);
			PartPK partPk = new PartPK(partNumber, partType);

			WorkOrderItemPK workOrderItemPk = new WorkOrderItemPK(workOrderNumber, workOrderItemNumber);

			WorkOrderOnDemandResult infoResult;
			// Extra issue rows for the same disassembly item add their shipped quantity to the
			// assembled total and take it off the quantity on demand; their locations are merged
			// into the first row's map.
			if (dwoOnDemandMap.containsKey(workOrderItemPk)) {
				infoResult = dwoOnDemandMap.get(workOrderItemPk);
				if (infoResult == null)
					continue;
				infoResult.setQuantityAsm(infoResult.getQuantityAsm().add(quantityShipped));
				infoResult.setQuantityOnDemand(infoResult.getQuantityOnDemand().subtract(quantityShipped));
				infoResult.setLocations(merLocates(infoResult.getLocations(), locates));
				continue;
			}

			infoResult = new WorkOrderOnDemandResult();

			infoResult.setId(id);
			infoResult.setWorkOrderItemPk(workOrderItemPk);
			infoResult.setPartFrom(partFrom);
			infoResult.setQuantityOnDemand(quantityOnDemand);
			infoResult.setPartPk(partPk);
			infoResult.setWorkOrderItemQuantity(quantityOrdered);
			infoResult.setQuantityAsm(quantityShipped);
			infoResult.setDeliveryDate(dateRequired);
			infoResult.setDelayDays(delayDays);
			infoResult.setDescription(description);
			infoResult.setStartDate(startDate);
			infoResult.setArriveDate(BB2Util.getDateAfter(arriveDate, delayDays.intValue()));
			infoResult.setLocations(locates);

			dwoOnDemandMap.put(workOrderItemPk, infoResult);

			result.add(infoResult);
		}
		// Receipts from work orders with negative item quantities are appended after the
		// disassembly rows, so the whole list is not sorted by required date. This call replaces
		// the list and can return null if its own query returns null.
		result = findDisaWorkOrderUsageResult(aPart, tDate, result);
		return result;
	}

	/**
	 * Appends receipt rows from work orders whose item quantity is negative to the given list and
	 * returns that same list. The rows are grouped per work order item and part, and the received
	 * quantity is summed.
	 */
	public ArrayList findDisaWorkOrderUsageResult(BB2Part aPart, Date tDate, ArrayList result)
			throws DBAccessException {
		if (aPart == null || aPart.getPartPk() == null)
			return null;
		HashMap map = new HashMap();

		String hql = "select wo.vendorId,  woi.pk.workOrderItemNumber,  woi.pk.workOrderNumber,  woim.partNumber,  woim.partType,  woi.quantity,  sum(woim.qtyAssy),  woi.dateRequired,  woi.description,  woi.referenceDoc1,  woi.referenceDoc2,  woi.partFrom,  woi.delayDays,  wo.shipToId,  woi.dateRequired  from WorkOrder wo , WorkOrderItem woi, WorkOrderReceiver woim   where woim.workOrderNumber = wo.workOrderNumber  and woim.workOrderNumber = woi.pk.workOrderNumber  and woim.workOrderItemNumber = woi.pk.workOrderItemNumber  and woim.partFrom =:PFROM  and woim.partNumber = :PN  and woim.partType = :PTYPE ";
		// Only work order items with a negative quantity are taken here; the signs are flipped
		// further down so the stored values come out positive.
		hql += " and woi.quantity < 0 ";
		if (tDate != null) {
			hql += " and woim.LastChangeDate >:TDATE ";
			map.put("TDATE", new java.sql.Date(tDate.getTime()));
		}

		// Every non-aggregated column in the select list depends on these group keys, which gives
		// one row per work order item and part, with the received quantity summed in the select.
		hql += " group by woi.pk.workOrderNumber, woi.pk.workOrderItemNumber, woim.partNumber  ";

		hql += " order by woi.dateRequired asc ";

		map.put("PFROM", aPart.getPartFrom());
		map.put("PN", aPart.getPartPk().getPartNumber());
		map.put("PTYPE", aPart.getPartPk().getPartType());
		List v = query(hql, map);
		if (v == null)
			return null;
		Iterator it = v.iterator();
		while (it.hasNext()) {
			Object[] objs = (Object[]) it.next();
			String id = (String) objs[0];
			String workOrderItemNumber = (String) objs[1];
			String workOrderNumber = (String) objs[2];
			String partNumber = (String) objs[3];
			String partType = (String) objs[4];
			BigDecimal quantityOrdered = (BigDecimal) objs[5];
			BigDecimal quantityAsm = (BigDecimal) objs[6];
			Date dateRequired = (Date) objs[7];
			String description = (String) objs[8];

			String refDoc1 = (String) objs[9];
			String refDoc2 = (String) objs[10];

			String partFrom = (String) objs[11];
			Integer delayDays = (Integer) objs[12];

			String shipToId = (String) objs[13];
			Date arriveDate = (Date) objs[14];
			BigDecimal quantityOnOrder = BigDecimal.ZERO;

			// The difference is taken on the raw negative values before they are negated. For
			// example, an ordered quantity of -10 and an assembled quantity of -4 give -6, which
			// is stored as 6.
			quantityOnOrder = quantityOrdered.subtract(quantityAsm);

			PartPK partPk = new PartPK();


			WorkOrderItemPK workOrderItemPk = new WorkOrderItemPK();
			WorkOrderOnDemandResult infoResult = new WorkOrderOnDemandResult();
			workOrderItemPk.setWorkOrderNumber(workOrderNumber);
			workOrderItemPk.setWorkOrderItemNumber(workOrderItemNumber);
			partPk.setPartNumber(partNumber);
			partPk.setPartType(partType);
			infoResult.setPartPk(partPk);
			infoResult.setWorkOrderItemPk(workOrderItemPk);
			infoResult.setDeliveryDate(dateRequired);
			// disassembly work orders carry negative quantities; report them as positive
			if (quantityOrdered != null)
				quantityOrdered = quantityOrdered.negate();
			infoResult.setWorkOrderItemQuantity(quantityOrdered);
			if (quantityAsm != null)
				quantityAsm = quantityAsm.negate();
			infoResult.setQuantityAsm(quantityAsm);
			if (quantityOnOrder != null)
				quantityOnOrder = quantityOnOrder.negate();
			infoResult.setQuantityOnDemand(quantityOnOrder);
			infoResult.setId(id);
			infoResult.setDescription(description);
			infoResult.setRefDoc1(refDoc1);
			infoResult.setRefDoc2(refDoc2);
			infoResult.setDelayDays(delayDays);
			infoResult.setPartFrom(partFrom);
			infoResult.setArriveDate(BB2Util.getDateAfter(arriveDate, delayDays.intValue()));

			result.add(infoResult);
		}
		return result;
	}

	/**
	 * Lists RMA receipts of the given part, newest receipt first, with one result per RMA item.
	 * Returns null when the part or its key is missing, or when nothing matches.
	 */
	public ArrayList findRMAUsageResult(BB2Part part, Date tDate) throws DBAccessException {
		if (part == null || part.getPartPk() == null)
			return null;
		HashMap map = new HashMap();

		String hql = "select rmair.rmaNumber, ";
		hql += "             rmair.pk.itemNumber,";
		hql += "             rmai.quantity,";
		hql += "             rmair.quantityRcv,";
		hql += "             rmar.dateReceived,";
		hql += "             rmair.description,";
		hql += "             rma.customerId,";
		hql += "             rma.billToId,";
		hql += "             rma.shipToId, ";
		hql += "             rmair.locations ";
		hql += "      from ReturnMaterialAuthorization rma,ReturnMaterialAuthorizationItem rmai ";
		hql += "      ,RMAReceiverItem rmair,RMAReceiver rmar ";
		hql += "      where rma.rmaNumber = rmai.pk.rmaNumber ";
		hql += "      and rmai.pk.rmaNumber = rmair.rmaNumber and rmai.pk.rmaItemNumber = rmair.pk.itemNumber ";
		hql += "      and rmair.pk.receiverNumber = rmar.receiverNumber ";
		hql += "      and rmair.partNumber = :PN and rmair.partType = :PA and rmair.partFrom = :PF ";
		map.put("PN", part.getPartNumber());
		map.put("PA", part.getPartType());
		map.put("PF", part.getPartFrom());
		// The date filter is applied to the receiver's received date; a null date leaves it out
		// and returns receipts of any age.
		if (tDate != null) {
			hql += " and rmar.dateReceived >:TDATE ";
			map.put("TDATE", new java.sql.Date(tDate.getTime()));
		}
		hql += " order by rmar.dateReceived desc ";

		List list = query(hql, map);

		if (list == null || list.size() < 1)
			return null;

		ArrayList<RMAReceiverResult> result = new ArrayList<RMAReceiverResult>();

		Iterator it = list.iterator();

		Map<ReturnMaterialAuthorizationItemPK, RMAReceiverResult> rmarMap = new HashMap<ReturnMaterialAuthorizationItemPK, RMAReceiverResult>();
		while (it.hasNext()) {
			Object[] objs = (Object[]) it.next();
			String rmaNumber = (String) objs[0];
			String itemNumber = (String) objs[1];
			BigDecimal quantity = (BigDecimal) objs[2];
			BigDecimal receivedQuantity = (BigDecimal) objs[3];
			Date delivery = (Date) objs[4];
			String description = (String) objs[5];
			String customerId = (String) objs[6];
			String billToId = (String) objs[7];
			String shipToId = (String) objs[8];
			Map locations = (Map) objs[9];

			ReturnMaterialAuthorizationItemPK rmaItemPk = new ReturnMaterialAuthorizationItemPK(rmaNumber, itemNumber);
			RMAReceiverResult rmaReceiverResult;
			// One RMA item can be received on several receivers. Later rows add their received
			// quantity and locations to the first result for that item, which is the newest
			// receipt because of the sort order.
			if (rmarMap.containsKey(rmaItemPk)) {
				rmaReceiverResult = rmarMap.get(rmaItemPk);
				if (rmaReceiverResult == null)
					continue;
				rmaReceiverResult.setReceivedQuantity(rmaReceiverResult.getReceivedQuantity().add(receivedQuantity));
				rmaReceiverResult.setLocations(merLocates(rmaReceiverResult.getLocations(), locations));
				continue;
			}

			rmaReceiverResult = new RMAReceiverResult();

			rmaReceiverResult.setPk(rmaItemPk);
			rmaReceiverResult.setQuantity(quantity);
			rmaReceiverResult.setReceivedQuantity(receivedQuantity);
			rmaReceiverResult.setDelivery(delivery);
			rmaReceiverResult.setDescription(description);
			rmaReceiverResult.setCustomerId(customerId);
			rmaReceiverResult.setBillToId(billToId);
			rmaReceiverResult.setShipToId(shipToId);
			rmaReceiverResult.setLocations(locations);

			rmarMap.put(rmaItemPk, rmaReceiverResult);

			result.add(rmaReceiverResult);
		}

		return result;
	}

}
