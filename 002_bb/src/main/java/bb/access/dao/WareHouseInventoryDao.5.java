package bb.access.dao;

import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.PartVO;
import bb.common.SalesOrderItemPK;
import bb.common.SalesOrderOnDemandResult;
import bb.common.WorkOrderItemPK;
import bb.common.WorkOrderOnOrderResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WareHouseInventoryDao extends BaseDao {

	public ArrayList findDisassembleWorkOrderOnOrderResult(
			BB2Part part, Date tDate, String status) throws DBAccessException {
		if (part == null || part.getPartPk() == null)
			return null;

		String dateHql = "";
		HashMap map = new HashMap();
		if (tDate != null) {
			dateHql = " and dwoi.dateRequired <=:TDATE ";
			// The bound is passed as java.sql.Date, so only the day part of tDate is compared
			// against the required date.
			map.put("TDATE", new java.sql.Date(tDate.getTime()));
		}

		String hql = " select dwo.vendorId, "
				+ " receiver.pk.disassembleWorkOrderItemNumber, "
				+ " receiver.pk.disassembleWorkOrderNumber, "
				+ " receiver.partNumber, "
				+ " receiver.partType, "
				+ " receiver.quantity, "
				+ " receiver.receivedQuantity, "
				+ " dwoi.dateRequired, "
				+ " receiver.partFrom, "
				+ " dwoi.delayDays, "
				+ " dwo.shipToId "
				+ " ,dwoi.revision "
				+ " from DisassembleWorkOrderItemReceiver receiver,DisassembleWorkOrder dwo , DisassembleWorkOrderItem dwoi "
				+ " where receiver.pk.disassembleWorkOrderNumber = dwo.disassembleWorkOrderNumber "
				+ " and receiver.pk.disassembleWorkOrderNumber = dwoi.pk.disassembleWorkOrderNumber "
				+ " and receiver.pk.disassembleWorkOrderItemNumber = dwoi.pk.disassembleWorkOrderItemNumber "
				+ " and receiver.partFrom =:PFROM "
				+ " and dwoi.status like :STATUS "
				+ " and receiver.partNumber = :PN and receiver.partType = :PTYPE "
				+ dateHql + " order by dwoi.dateRequired asc ";
		map.put("PFROM", part.getPartFrom());
		map.put("PN", part.getPartPk().getPartNumber());
		map.put("PTYPE", part.getPartPk().getPartType());
		// A trailing percent sign turns status into a prefix match for the like clause; a null
		// status becomes the pattern "null%".
		map.put("STATUS", status + "%");

		List list = query(hql, map);
		if (list == null)
			return null;

		ArrayList result = new ArrayList();
		Iterator it = list.iterator();
		while (it.hasNext()) {
			Object[] objs = (Object[]) it.next();
			String id = (String) objs[0];
			String disassembleWorkOrderItemNumber = (String) objs[1];
			String disassembleWorkOrderNumber = (String) objs[2];
			String partNumber = (String) objs[3];
			String partType = (String) objs[4];
			BigDecimal quantityOrdered = (BigDecimal) objs[5];
			BigDecimal receivedQuantity = (BigDecimal) objs[6];
			Date dateRequired = (Date) objs[7];
			String partFrom = (String) objs[8];
			Integer delayDays = (Integer) objs[9];
			String shipToId = (String) objs[10];
             String revision =(String)objs[11];

			// Quantity on order is what has not yet been received. Example: 10 ordered and 4
			// received leaves 6. A null received quantity fails here.
			BigDecimal quantityOnOrder = quantityOrdered
					.subtract(receivedQuantity);

			PartPK partPk = new PartPK();
			WorkOrderItemPK workOrderItemPk = new WorkOrderItemPK();
			WorkOrderOnOrderResult infoResult = new WorkOrderOnOrderResult();
			workOrderItemPk.setWorkOrderNumber(disassembleWorkOrderNumber);
			workOrderItemPk.setWorkOrderItemNumber(disassembleWorkOrderItemNumber);
			partPk.setPartNumber(partNumber);
			partPk.setPartType(partType);
			infoResult.setPartPk(partPk);
			infoResult.setWorkOrderItemPk(workOrderItemPk);
			infoResult.setDeliveryDate(dateRequired);
			infoResult.setQuantityOnOrder(quantityOnOrder);
			infoResult.setQuantityOrdered(quantityOrdered);
			infoResult.setQuantityAsm(receivedQuantity);
			infoResult.setId(id);
			infoResult.setShipToId(shipToId);

			// A part lookup runs for every row; a part that cannot be found here makes the
			// description call fail.
			PartDao partDao = new PartDao(getBB2Account());
			PartVO partVo = partDao.getPartByPk(partPk);
			infoResult.setDescription(partVo.getDescription());
			infoResult.setDelayDays(delayDays);
			infoResult.setPartFrom(partFrom);
			infoResult.setArriveDate(BB2Util.getDateAfter(delayDays, delayDays));
            // The revision goes into the client map, which is created only when the result has
            // none, so entries already in an existing map are kept.
            Map clientMap =infoResult.getClientMap();
            if(clientMap==null){
            clientMap = new HashMap();
             clientMap.put("revision",revision);
             infoResult.setClientMap(clientMap);
            }else {
              clientMap.put("revision",revision);
            }
			result.add(infoResult);
		}
		return result;
	}


	public ArrayList findSalesOrderOnDemandResult(BB2Part part,
			String customerId, Date tDate, String status)
			throws DBAccessException {
		if (part == null || part.getPartPk() == null)
			return null;

		String hql = "select so.customerId, "
				+ " soi.pk.salesOrderNumber, "
				+ " soi.pk.salesOrderItemNumber, "
				+ " soi.partNumber, "
				+ " soi.partType, "
				+ " soi.salesItemDescription, "
				+ " soi.referenceDoc1, "
				+ " soi.referenceDoc2, "
				+ " soi.quantityOrdered, "
				+ " soi.quantityShipped, "
				+ " soi.deliveryDate, "
				+ " soi.delayDays, "
				+ " soi.partFrom, "
				+ " soi.shipVia, "
				+ " soi.sipQty, "
				+ " soi.arriveDate, so.customerPo "
				+ " ,soi.revision "
				+ " from SalesOrder so, SalesOrderItem soi "
				+ " where so.salesOrderNumber = soi.pk.salesOrderNumber "
				+ " and soi.partFrom = :PFROM "
				+ " and soi.status like :STATUS "
				+ " and soi.partNumber = :PN and soi.partType = :PTYPE ";

		HashMap map = new HashMap();
		if (customerId != null && !customerId.trim().equals("")) {
			hql += " and so.customerId like :ID ";
			map.put("ID", customerId + "%");
		}
		if (tDate != null) {
			hql += " and soi.deliveryDate <=:TDATE ";
			map.put("TDATE", new java.sql.Date(tDate.getTime()));
		}
		hql += " order by soi.deliveryDate ASC ";

		map.put("PFROM", part.getPartFrom());
		map.put("PN", part.getPartPk().getPartNumber());
		map.put("PTYPE", part.getPartPk().getPartType());
		map.put("STATUS", status + "%");

		List list = query(hql, map);
		if (list == null)
			return null;

		ArrayList result = new ArrayList();
		Iterator it = list.iterator();
		while (it.hasNext()) {
			Object[] objs = (Object[]) it.next();
			String custId = (String) objs[0];
			String salesOrderNumber = (String) objs[1];
			String salesOrderItemNumber = (String) objs[2];
			String partNumber = (String) objs[3];
			String partType = (String) objs[4];
			String description = (String) objs[5];
			String refDoc1 = (String) objs[6];
			String refDoc2 = (String) objs[7];
			BigDecimal quantityOrdered = (BigDecimal) objs[8];
			BigDecimal quantityShipped = (BigDecimal) objs[9];
			Date deliveryDate = (Date) objs[10];
			Integer delayDays = (Integer) objs[11];
			String partFrom = (String) objs[12];
			String shipVia = (String) objs[13];
			BigDecimal sip = (BigDecimal) objs[14];
			Date arriveDate = (Date) objs[15];
			String customerPo = (String) objs[16];
            String revision=(String)objs[17];
			// Demand counts both shipped and sip quantity as covered. Example: ordered 10, shipped
			// 4, sip 3 leaves 3 on demand. A null shipped or sip value fails here.
			BigDecimal quantityOnDemand = quantityOrdered
					.subtract(quantityShipped.add(sip));

			PartPK partPk = new PartPK();
			SalesOrderItemPK salesOrderItemPk = new SalesOrderItemPK();
			SalesOrderOnDemandResult infoResult = new SalesOrderOnDemandResult();
			salesOrderItemPk.setSalesOrderNumber(salesOrderNumber);
			salesOrderItemPk.setSalesOrderItemNumber(salesOrderItemNumber);
			partPk.setPartNumber(partNumber);
			partPk.setPartType(partType);
			infoResult.setPartPk(partPk);
			infoResult.setSalesOrderItemPk(salesOrderItemPk);
			infoResult.setDescription(description);
			infoResult.setRefDoc1(refDoc1);
			infoResult.setRefDoc2(refDoc2);
			infoResult.setDeliveryDate(deliveryDate);
			infoResult.setQuantityOnDemand(quantityOnDemand);
			infoResult.setQuantityOrdered(quantityOrdered);
			infoResult.setQuantityShipped(quantityShipped);
			infoResult.setCustomerId(custId);
			infoResult.setDelayDays(delayDays);
			infoResult.setPartFrom(partFrom);
			infoResult.setShipVia(shipVia);
			infoResult.setArriveDate(arriveDate);
			infoResult.setCustomerPo(customerPo);

            Map clientMap =infoResult.getClientMap();
            if(clientMap==null){
            clientMap = new HashMap();
             clientMap.put("revision",revision);
             infoResult.setClientMap(clientMap);
            }else {
              clientMap.put("revision",revision);
            }
			result.add(infoResult);
		}
		return result;
	}

	/**
	 * Builds the usage query for either shipper items or open pro-forma items and adds the ID and
	 * TDATE parameters to map as a side effect; the caller still has to add PFROM, PN and PTYPE.
	 * The select list differs by type, and getSalesOrderUsageResultByHql reads it by position.
	 */
	private String getHqlByOrderType(boolean isShipper, String customerId, java.sql.Date start, HashMap map) {

		String hql = "select so.customerId, ";
		hql += " soi.pk.salesOrderNumber, ";
		hql += " soi.pk.salesOrderItemNumber, ";
		hql += " soi.partNumber, ";
		hql += " soi.partType, ";
		hql += " soi.salesItemDescription, ";
		hql += " soi.referenceDoc1, ";
		hql += " soi.referenceDoc2, ";
		hql += " soi.quantityOrdered, ";
		if (isShipper) {
			hql += " si.quantityShip, ";
		} else {
			hql += " pfari.qtyShipped, ";
		}
		hql += " soi.deliveryDate, ";
		hql += " soi.delayDays, ";
		hql += " soi.partFrom, ";
		hql += " soi.shipVia, ";
		hql += " soi.sipQty, ";
		hql += " soi.arriveDate ";
		if (isShipper) {
			hql += " ,si.locations ";
			hql += " ,so.customerPo ";
		} else {
			hql += " ,so.customerPo ";
		}
		hql += " from SalesOrder so , SalesOrderItem soi ";
		if (isShipper) {
			hql += "  ,ShipperItem si ";
		} else {
			hql += "  ,ProformaInvoiceItem pfari,ProformaInvoice pfar ";
		}
		hql += " where so.salesOrderNumber = soi.pk.salesOrderNumber ";
		if (isShipper) {
			hql += " and soi.pk.salesOrderNumber = si.salesOrder ";
			hql += " and soi.pk.salesOrderItemNumber = si.pk.shipperItemNumber ";
		} else {
			hql += " and pfar.pfInvoiceNumber = pfari.pk.pfInvoiceNumber ";
			hql += " and soi.pk.salesOrderNumber = pfari.pk.salesOrderNumber ";
			hql += " and soi.pk.salesOrderItemNumber = pfari.pk.salesOrderItem ";
		}
		hql += " and soi.partFrom = :PFROM ";
		hql += " and soi.partNumber = :PN ";
		hql += " and soi.partType = :PTYPE ";
		if(!isShipper){
		  hql+=" and pfar.status = 'OPEN'";
		}

		if (customerId != null && !customerId.trim().equals("")) {
			hql += " and so.customerId like :ID ";
			map.put("ID", customerId + "%");
		}

		// Only strictly later ship dates count, so items shipped on the start date itself are left
		// out.
		if (start != null) {
			if (isShipper) {
				hql += " and si.dateShipped >:TDATE ";
			} else {
				hql += " and pfar.dateShipped >:TDATE ";
			}

			map.put("TDATE", start);
		}

		hql += " order by soi.deliveryDate ASC ";
		return hql;
	}

	/**
	 * Runs the usage query and folds rows of the same sales order item into one result. Returns
	 * null when the query returns null.
	 */
	private ArrayList<SalesOrderOnDemandResult> getSalesOrderUsageResultByHql(boolean isShipper, String hql, HashMap map) throws DBAccessException{
		List list = query(hql, map);
		if (list == null)
			return null;

		ArrayList<SalesOrderOnDemandResult> result = new ArrayList<SalesOrderOnDemandResult>();
		Iterator it = list.iterator();
		Map<SalesOrderItemPK, SalesOrderOnDemandResult> soMap = new HashMap<SalesOrderItemPK, SalesOrderOnDemandResult>();
		while (it.hasNext()) {
			Object[] objs = (Object[]) it.next();
			String custId = (String) objs[0];
			String salesOrderNumber = (String) objs[1];
			String salesOrderItemNumber = (String) objs[2];
			String partNumber = (String) objs[3];
			String partType = (String) objs[4];
			String description = (String) objs[5];
			String refDoc1 = (String) objs[6];
			String refDoc2 = (String) objs[7];
			BigDecimal quantityOrdered = (BigDecimal) objs[8];
			BigDecimal quantityShipped = (BigDecimal) objs[9];
			Date deliveryDate = (Date) objs[10];
			Integer delayDays = (Integer) objs[11];
			String partFrom = (String) objs[12];
			String shipVia = (String) objs[13];
			BigDecimal sip = (BigDecimal) objs[14];
			Date arriveDate = (Date) objs[15];
			String customerPo = "";
			Map locations = new HashMap();
			if (isShipper) {
				// The shipper query adds locations before customerPo, so customerPo moves from
				// index 16 to 17 here; a change to the select list in getHqlByOrderType must keep
				// these indexes in step.
				locations = (Map) objs[16];
				customerPo = (String) objs[17];
				// For shipper rows sip is zeroed, so demand is ordered minus shipped; for
				// pro-forma rows shipped is zeroed, so demand is ordered minus sip. Example:
				// ordered 10, shipped 4, sip 3 gives 6 for a shipper row and 7 for a pro-forma
				// row.
				sip = BigDecimal.ZERO; //Shipper Item
			} else {
				 customerPo=(String)objs[16];
				 quantityShipped=BigDecimal.ZERO; //SO and Pro-Forma item
			}
			
			BigDecimal quantityOnDemand = quantityOrdered.subtract(quantityShipped.add(sip));
			// rows of the same sales order item are merged into one result
			PartPK partPk = new PartPK();
			SalesOrderItemPK salesOrderItemPk = new SalesOrderItemPK();
			salesOrderItemPk.setSalesOrderNumber(salesOrderNumber);
			salesOrderItemPk.setSalesOrderItemNumber(salesOrderItemNumber);
			if (soMap.containsKey(salesOrderItemPk)) {
				// The key was just checked, so a null value here means a null was stored for this
				// item; such rows are skipped without touching any total.
				SalesOrderOnDemandResult infoResult = soMap.get(salesOrderItemPk);
				if (infoResult == null)
					continue;
				// A repeated row adds only its own shipped quantity: it is taken off the demand
				// and added to the shipped total, so ordered minus shipped stays consistent across
				// the merged rows.
				infoResult.setQuantityOnDemand(infoResult.getQuantityOnDemand().subtract(quantityShipped));
				infoResult.setQuantityShipped(infoResult.getQuantityShipped().add(quantityShipped));
				infoResult.setLocations(merLocates(infoResult.getLocations(), locations));
			} else {
				SalesOrderOnDemandResult infoResult = new SalesOrderOnDemandResult();
				partPk.setPartNumber(partNumber);
				partPk.setPartType(partType);
				infoResult.setPartPk(partPk);
				infoResult.setSalesOrderItemPk(salesOrderItemPk);
				infoResult.setDescription(description);
				infoResult.setRefDoc1(refDoc1);
				infoResult.setRefDoc2(refDoc2);
				infoResult.setDeliveryDate(deliveryDate);
				infoResult.setQuantityOnDemand(quantityOnDemand);
				infoResult.setQuantityOrdered(quantityOrdered);
				infoResult.setQuantityShipped(quantityShipped);
				infoResult.setCustomerId(custId);
				infoResult.setDelayDays(delayDays);
				infoResult.setPartFrom(partFrom);
				infoResult.setShipVia(shipVia);
				infoResult.setArriveDate(arriveDate);
				infoResult.setLocations(locations);
				infoResult.setCustomerPo(customerPo);
				infoResult.setQuantituInSip(sip);

				// Only the first row of each sales order item creates a result, so the list keeps
				// the delivery date order of the first occurrence.
				soMap.put(salesOrderItemPk, infoResult);
				result.add(infoResult);
			}

		}
		return result;
		
	}
	
	/**
	 * Finds the shipper usage of a part.
	 * 
	 * @param part
	 * @param customerId
	 * @param startDate
	 *            only items shipped after this date are included
	 * @return
	 * @throws DBAccessException
	 */
	public ArrayList findSalesOrderUsageResult(BB2Part part, String customerId,
			Date startDate) throws DBAccessException {

		if (part == null || part.getPartPk() == null)
			return null;

		// Without a start date, a default from BB2Util.getDateAfter(-1, 1) is used as the lower
		// bound.
		if (startDate == null)
			startDate = BB2Util.getDateAfter(-1, 1);
		java.sql.Date start = new java.sql.Date(startDate.getTime());

		HashMap map = new HashMap();
		String hql = getHqlByOrderType(true, customerId, start, map);
	
		
		map.put("PFROM", part.getPartFrom());
		map.put("PN", part.getPartPk().getPartNumber());
		map.put("PTYPE", part.getPartPk().getPartType());
				
		ArrayList result = new ArrayList();
		
		// Only shipper usage is collected; a null or empty result gives an empty list rather than
		// null.
		ArrayList shipperResult = getSalesOrderUsageResultByHql(true, hql, map);
		if (shipperResult != null && shipperResult.size() != 0)
			result.addAll(shipperResult);
	
		return result;
	}

	/**
	 * Adds the quantities of locates2 into locates1, per location.
	 * 
	 * @param locates1
	 * @param locates2
	 * @return the merged map
	 */

	@SuppressWarnings("unchecked")
	private Map merLocates(Map locates1, Map locates2) {
		// An empty or null side returns the other map itself, not a copy, so callers may end up
		// sharing one map.
		if (locates2 == null || locates2.size() < 1)
			return locates1;
		if (locates1 == null || locates1.size() < 1)
			return locates2;

		// Quantities are added only where both maps hold a non-null value for the key; they are
		// read through toString, so any numeric type is accepted.
		for (Object o: locates1.keySet()) {
			if (locates2.containsKey(o) && locates1.get(o) != null && locates2.get(o) != null) {
				BigDecimal qty = new BigDecimal(locates1.get(o).toString());
				BigDecimal addQty = new BigDecimal(locates2.get(o).toString());
				locates1.put(o, qty.add(addQty));
			}
		}

		// Keys found only in locates2 are copied over unchanged. locates1 is changed in place and
		// returned.
		for (Object key: locates2.keySet()) {
			if (!locates1.containsKey(key))
				locates1.put(key, locates2.get(key));
		}

		return locates1;
	}

	// parses a string like {A3:10;A4:1} and adds its quantities into the map
	private Map merLocates(Map map, String locate) {
        // When a map is given it is updated in place; otherwise a new insertion-ordered map is
        // used.
        Map locatesMap = new LinkedHashMap();
        if (map != null)
        	locatesMap = map;
        
        if (BB2Util.isEmptyString(locate))
        	return locatesMap;
        
        String[] locates = locate.trim().split(";");
        if (locates == null || locates.length < 1)
        	return locatesMap;
        for (int i = 0; i < locates.length; i++) {
        	String loc = locates[i];
        	if (BB2Util.isEmptyString(loc))
        		continue;
        	loc = loc.trim();
        	if (loc.startsWith("{"))
        		loc = loc.substring(1);
        	if (loc.endsWith("}"))
        		loc = loc.substring(0, loc.length()-1);
        	// Parts without exactly one colon or with an empty quantity are skipped; a non-numeric
        	// quantity makes the BigDecimal constructor throw.
        	String[] locAndQty = loc.split(":");
        	if (locAndQty == null || locAndQty.length != 2 || BB2Util.isEmptyString(locAndQty[1]))
        		continue;
        	BigDecimal qty = new BigDecimal(locAndQty[1]);
        	// Zero quantities are dropped, so a location with 0 is never added to the map.
        	if (BigDecimal.ZERO.compareTo(qty) == 0)
        		continue;
        	// A quantity already in the map is added to. Example: {A3:10;A3:2} gives A3 = 12.
        	if (locatesMap.containsKey(locAndQty[0]) && locatesMap.get(locAndQty[0]) != null) {
        		qty = qty.add(new BigDecimal(locatesMap.get(locAndQty[0]).toString()));
        	}
        	locatesMap.put(locAndQty[0], qty);
        }
        
        return locatesMap;
	}
}
