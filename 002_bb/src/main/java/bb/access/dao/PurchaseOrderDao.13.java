package bb.access.dao;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.POItemByRefDoc1ListResult;
import bb.common.PurchaseOrderItemListResult;
import bb.common.TotalAmountInPOByRefDoc;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class PurchaseOrderDao extends BaseDao {

	
	
	public java.util.Collection<TotalAmountInPOByRefDoc> findTotalPOItemByRefDoc1(
			String startWith, String refDoc,
			java.util.Date fromDate, java.util.Date toDate, String dateType, String status, int firstIndex, int maxLength)
			throws DBAccessException {

		Collection<TotalAmountInPOByRefDoc> result = new ArrayList<TotalAmountInPOByRefDoc>();
		// Each amount is multiplied by ref1.qty/poi.quantityOrdered, so a row counts only the
		// share of the item linked to this ref doc. Dividing by po.exchange puts every order in
		// one currency. Example: 10 ordered at 5, 10% discount, 8% tax, exchange 1, ref qty 4
		// gives subTotal 50*0.4=20, totalDiscount 5*0.4=2, totalTax 3.6*0.4=1.44 and grandTotal
		// 48.6*0.4=19.44. totalReceived and totalOpen apply the discount but not the tax.
		String hql = "select ref1.forderNumber as refdoc, " + 
        " sum((poi.quantityOrdered*poi.costPerUnit/po.exchange)*(ref1.qty/poi.quantityOrdered)) as subTotal, " +
		" sum((poi.quantityOrdered*poi.costPerUnit*poi.discount/100/po.exchange)*(ref1.qty/poi.quantityOrdered)) as totalDiscount, " +
		" sum((poi.quantityOrdered*poi.costPerUnit*(1-poi.discount/100)*poi.taxRate/100/po.exchange)*(ref1.qty/poi.quantityOrdered)) as totalTax, " +
		" sum((poi.quantityOrdered*poi.costPerUnit*(1-poi.discount/100)*(1+poi.taxRate/100)/po.exchange)*(ref1.qty/poi.quantityOrdered)) as grandTotal, " +
		" sum(((poi.quantityReceived*poi.costPerUnit*(1-poi.discount/100))/po.exchange)*(ref1.qty/poi.quantityOrdered)) as totalReceived, " +
		" sum((((poi.quantityOrdered-poi.quantityReceived)*poi.costPerUnit*(1-poi.discount/100))/po.exchange)*(ref1.qty/poi.quantityOrdered)) as totalOpen " + 
		" from PurchaseOrder po, PurchaseOrderItem poi ,Refdoc ref1 where po.purchaseOrderNumber = poi.pk.purchaseOrderNumber "
				+ " and ref1.torderNumber = poi.pk.purchaseOrderNumber and ref1.titemNumber = poi.pk.purchaseOrderItemNumber"
				+ " and poi.pk.purchaseOrderNumber like :STARTWITH";
		HashMap<String, String> map = new HashMap<String, String>();
		// The PO number is matched as a prefix, so "MP" selects every order whose number starts
		// with MP.
		map.put("STARTWITH", startWith + "%");

		String dateColumn = "";

		// Only "PO DATE" and "SHIP DATE" (trimmed, any case) are recognised. A null, empty or
		// unknown dateType filters on poi.arriveDate.
		if(BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("PO DATE"))
			dateColumn = "po.poDate";
		else if(dateType!=null && dateType.trim().equalsIgnoreCase("SHIP DATE"))
			dateColumn = "poi.dateRequired";
		else
			dateColumn = "poi.arriveDate";
		
		if (BB2Util.isNotEmptyString(refDoc)) {
			// Ref doc is a prefix match here. The item queries below use an exact match instead.
			hql += " and ref1.forderNumber like :REFDOC";
			map.put("REFDOC", refDoc + "%");
		}
		// java.sql.Date prints as yyyy-mm-dd, so the time of day is dropped and whole days are
		// compared. "between" includes both end dates. If both dates are null, no date filter is
		// added.
		if(fromDate != null && toDate == null) {
			hql += " and "+dateColumn+" >= '" + new java.sql.Date(fromDate.getTime()) + "' ";
		} else if (fromDate != null && toDate != null) {
			hql += " and "+dateColumn+" between '" + new java.sql.Date(fromDate.getTime())
					+ "' and '" + new java.sql.Date(toDate.getTime()) + "'";
		}  else if (fromDate == null && toDate != null) {
			hql += " and "+dateColumn+" <= '" + new java.sql.Date(toDate.getTime()) + "' " ;
		} 
		// STATUS is bound without a wildcard here, so "like" matches the exact value unless the
		// caller puts in a pattern. Without a specific status, cancelled items are excluded.
		if (BB2Util.isNotAllString(status)) {
			hql += " and poi.status like :STATUS";
			map.put("STATUS", status);
		} else {
			hql += " and poi.status != 'CANCELLED' ";
		}
		// Grouping by ref doc gives one TotalAmountInPOByRefDoc per forderNumber. The select
		// aliases must match that class's properties for the transformer to fill them.
		hql += " group by ref1.forderNumber ";

		result = this.findByHqlTransformer(hql, map, TotalAmountInPOByRefDoc.class, firstIndex, maxLength);
		return result;
	}
	
	public int getTotalPOItemByRefDoc1Count(String startWith, String refDoc,
			java.util.Date fromDate, java.util.Date toDate, String dateType, String status)
			throws DBAccessException {

		Collection<TotalAmountInPOByRefDoc> result = new ArrayList<TotalAmountInPOByRefDoc>();
		// Counts distinct forderNumber values so the total equals the number of groups the find
		// query returns. The joins and filters below must stay identical to
		// findTotalPOItemByRefDoc1, or paging totals will not match the rows.
		String hql = "select count(distinct ref1.forderNumber) from PurchaseOrder po, PurchaseOrderItem poi ,Refdoc ref1 where po.purchaseOrderNumber = poi.pk.purchaseOrderNumber "
				+ " and ref1.torderNumber = poi.pk.purchaseOrderNumber and ref1.titemNumber = poi.pk.purchaseOrderItemNumber"
				+ " and poi.pk.purchaseOrderNumber like :STARTWITH";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("STARTWITH", startWith + "%");
		String dateColumn = "";
		if(BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("PO DATE"))
			dateColumn = "po.poDate";
		else if(dateType!=null && dateType.trim().equalsIgnoreCase("SHIP DATE"))
			dateColumn = "poi.dateRequired";
		else
			dateColumn = "poi.arriveDate";
		
		if (BB2Util.isNotEmptyString(refDoc)) {
			hql += " and ref1.forderNumber like :REFDOC";
			map.put("REFDOC", refDoc + "%");
		}
		if(fromDate != null && toDate == null) {
			hql += " and "+dateColumn+" >= '" + new java.sql.Date(fromDate.getTime()) + "' ";
		} else if (fromDate != null && toDate != null) {
			hql += " and "+dateColumn+" between '" + new java.sql.Date(fromDate.getTime())
					+ "' and '" + new java.sql.Date(toDate.getTime()) + "'";
		}  else if (fromDate == null && toDate != null) {
			hql += " and "+dateColumn+" <= '" + new java.sql.Date(toDate.getTime()) + "' " ;
		} 
		// This must match the status handling in findTotalPOItemByRefDoc1, so the count agrees
		// with the totals.
		if (BB2Util.isNotAllString(status)) {
			hql += " and poi.status like :STATUS";
			map.put("STATUS", status);
		} else {
			hql += " and poi.status != 'CANCELLED' ";
		}
		int totalCount = getCount(hql, map);
		
		return totalCount;
	}
	
	

	public java.util.Collection<POItemByRefDoc1ListResult> findPurchaseOrderItemsByRefDoc1(String startWith, 
			String status, String dateType, 
			java.util.Date startDate, java.util.Date toDate, String refDoc, int firstIndex, int maxLength)
			throws DBAccessException {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("STARTWITH", startWith + "%");
		String dateColumn = "";
		if(dateType!=null && dateType.trim().equalsIgnoreCase("PO DATE"))
			dateColumn = "po.poDate";
		else if(dateType!=null && dateType.trim().equalsIgnoreCase("SHIP DATE"))
			dateColumn = "poi.dateRequired";
		else
			dateColumn = "poi.arriveDate";
		// "MP" orders refer to tool room parts, all others to inventory parts
		String partFrom = startWith.equals("MP") ? "TOOL ROOM" : "INVENTORY";
		String hql = "select poi.pk.purchaseOrderNumber,  "
				+ "poi.pk.purchaseOrderItemNumber,  poi.dateRequired,  "
				+ "poi.partNumber,  poi.partType,  poi.description,  "
				+ "poi.quantityOrdered,  poi.quantityReceived,  poi.unit,  "
				+ "poi.costPerUnit,  poi.discount,  poi.apNet,  poi.status,  "
				+ "po.buyer,  po.vendorId,  po.poDate,  po.projectName,  po.requester,  poi.delayDays,"
				+ "  poi.apOpen,  poi.apReceived,  po.shipToId,  po.currency,  poi.itemTotalTax,  poi.arriveDate,"
				+ "  po.relatedDoc,  poi.actual,  po.debitAccount, po.companyUnitId, ref1.forderNumber "
				+ " from PurchaseOrder po, PurchaseOrderItem poi ,Refdoc ref1 where po.purchaseOrderNumber = poi.pk.purchaseOrderNumber "
				+ " and ref1.torderNumber = poi.pk.purchaseOrderNumber and ref1.titemNumber = poi.pk.purchaseOrderItemNumber"
				+ " and poi.pk.purchaseOrderNumber like :STARTWITH";

		// Unlike the totals query, the status gets a trailing %, so it matches as a prefix.
		if (BB2Util.isNotAllString(status)) {
			map.put("STATUS", status + "%");
			hql += " and poi.status like :STATUS ";
		} else {
			hql += " and poi.status != 'CANCELLED'  ";
		}
		if(startDate != null && toDate == null) {
			hql += " and "+dateColumn+" >= '" + new java.sql.Date(startDate.getTime()) + "' ";
		} else if (startDate != null && toDate != null) {
			hql += " and "+dateColumn+" between '" + new java.sql.Date(startDate.getTime())
					+ "' and '" + new java.sql.Date(toDate.getTime()) + "'";
		}  else if (startDate == null && toDate != null) {
			hql += " and "+dateColumn+" <= '" + new java.sql.Date(toDate.getTime()) + "' " ;
		} 

		if (BB2Util.isNotEmptyString(refDoc)) {
			// Exact match on the trimmed ref doc, so surrounding spaces in the input do not block
			// a match.
			hql += " and ref1.forderNumber = :REFDOC";
			map.put("REFDOC", refDoc.trim());
		}
		// A fixed ordering keeps pages stable between calls that use different firstIndex values.
		hql += " order by poi.pk.purchaseOrderNumber Desc, poi.pk.purchaseOrderItemNumber asc ";

		List poList = this.query(hql, map, firstIndex, maxLength);
		List result = new ArrayList();
		// When no rows are found, an empty list is returned, never null.
		if (poList == null || poList.size() == 0)
			return result;
		Object[] item;
		Iterator iter = poList.iterator();
		while (iter.hasNext()) {
			// Each row is an Object[] in the order of the select list. Every item[n] index below
			// depends on that order, so adding or moving a selected column means renumbering these
			// casts.
			item = (Object[])(Object[]) iter.next();
			String poNumber, poItemNumber, partNumber, partType, 
					poItemDescription, unit, poiStatus, poBuyer, poVendorId, poProject, poRequester, shipTo, curr, reldoc, accountNumber, companyUnitId,refDoc1; 
			Date dateRequire; 
			BigDecimal qtyOrdered, quantityReceived, costPerUnit, discount, extendPrice, apOpen, apReceived, itemTotalTax; 
			Integer delayDays;
			Date poDate, arriveDate,lastReceiveDate;
			poNumber = (String) item[0];
			poItemNumber = (String) item[1];
			dateRequire = (Date) item[2];
			partNumber = (String) item[3];
			partType = (String) item[4];
			poItemDescription = (String) item[5];
			qtyOrdered = (BigDecimal) item[6];
			quantityReceived = (BigDecimal) item[7];
			unit = (String) item[8];
			costPerUnit = (BigDecimal) item[9];
			discount = (BigDecimal) item[10];
			extendPrice = (BigDecimal) item[11];
			poiStatus = (String) item[12];
			poBuyer = (String) item[13];
			poVendorId = (String) item[14];
			poDate = (Date) item[15];
			poProject = (String) item[16];
			poRequester = (String) item[17];
			delayDays = (Integer) item[18];
			apOpen = (BigDecimal) item[19];
			apReceived = (BigDecimal) item[20];
			shipTo = (String) item[21];
			curr = (String) item[22];
			itemTotalTax = (BigDecimal) item[23];
			arriveDate = (Date) item[24];
			reldoc = (String) item[25];
			// Index 26 is poi.actual in the select list, and it is stored as the last receive
			// date.
			lastReceiveDate = (Date) item[26];
			accountNumber = (String) item[27];
			companyUnitId = (String) item[28];
			// Index 29 is ref1.forderNumber, which is only selected in this query.
			refDoc1 = (String)item[29];
			
			POItemByRefDoc1ListResult resultItem = new POItemByRefDoc1ListResult();
			resultItem.setPoNumber(poNumber);
			resultItem.setItemDescription(poItemDescription);
			resultItem.setPoItemNumber(poItemNumber);
			resultItem.setDeleveryDate(dateRequire);
			// delayDays is unboxed here, so every matching row needs a non-null poi.delayDays.
			resultItem.setDelayDays(delayDays.intValue());
			// Part origin comes from the PO prefix computed above, not from the row.
			resultItem.setPartPk(new BB2Part(partNumber,partType,partFrom));
			resultItem.setOrderQty(qtyOrdered);
			resultItem.setReceivedQty(quantityReceived);
			resultItem.setUnit(unit);
			resultItem.setCostPerUnit(costPerUnit);
			resultItem.setDiscount(discount);
			resultItem.setExtendPrice(extendPrice);
			resultItem.setPoItemStatus(poiStatus);
			resultItem.setBuyer(poBuyer);
			resultItem.setVendorId(poVendorId);
			resultItem.setPoDate(poDate);
			resultItem.setProject(poProject);
			resultItem.setRequester(poRequester);
			resultItem.setApOpen(apOpen);
			resultItem.setApReceived(apReceived);
			resultItem.setShipto(shipTo);
			resultItem.setCurrency(curr);
			resultItem.setItemTotalTax(itemTotalTax);
			resultItem.setArriveDate(arriveDate);
			resultItem.setRelatedDoc(reldoc);
			resultItem.setLastReceiveDate(lastReceiveDate);
			resultItem.setAccountNumber(accountNumber);
			resultItem.setCompanyUnitId(companyUnitId);
			resultItem.setRefDoc1(refDoc1);
			result.add(resultItem);
		}

		return result;
	}
	
	public int getPurchaseOrderItemCountByRefDoc1(String startWith, 
			String status, String dateType, 
			java.util.Date startDate, java.util.Date toDate, String refDoc)
			throws DBAccessException {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("STARTWITH", startWith + "%");
		String dateColumn = "";
		if(dateType!=null && dateType.trim().equalsIgnoreCase("PO DATE"))
			dateColumn = "po.poDate";
		else if(dateType!=null && dateType.trim().equalsIgnoreCase("SHIP DATE"))
			dateColumn = "poi.dateRequired";
		else
			dateColumn = "poi.arriveDate";
		String partFrom = startWith.equals("MP") ? "TOOL ROOM" : "INVENTORY";
		// Counts joined item/ref-doc rows, one per Refdoc link. Filters must stay in step with
		// findPurchaseOrderItemsByRefDoc1 so paging totals agree.
		String hql = "select count(*)"
				+ " from PurchaseOrder po, PurchaseOrderItem poi ,Refdoc ref1 where po.purchaseOrderNumber = poi.pk.purchaseOrderNumber "
				+ " and ref1.torderNumber = poi.pk.purchaseOrderNumber and ref1.titemNumber = poi.pk.purchaseOrderItemNumber"
				+ " and poi.pk.purchaseOrderNumber like :STARTWITH";

		if (BB2Util.isNotAllString(status)) {
			map.put("STATUS", status + "%");
			hql += " and poi.status like :STATUS ";
		} else {
			hql += " and poi.status != 'CANCELLED'  ";
		}
		if(startDate != null && toDate == null) {
			hql += " and "+dateColumn+" >= '" + new java.sql.Date(startDate.getTime()) + "' ";
		} else if (startDate != null && toDate != null) {
			hql += " and "+dateColumn+" between '" + new java.sql.Date(startDate.getTime())
					+ "' and '" + new java.sql.Date(toDate.getTime()) + "'";
		}  else if (startDate == null && toDate != null) {
			hql += " and "+dateColumn+" <= '" + new java.sql.Date(toDate.getTime()) + "' " ;
		} 

		if (BB2Util.isNotEmptyString(refDoc)) {
			hql += " and ref1.forderNumber = :REFDOC";
			map.put("REFDOC", refDoc.trim());
		}

		return this.getCount(hql, map);
	}

	/**
	 * Lists only items with status exactly 'CANCELLED', with no Refdoc join, so each item appears
	 * once.
	 */
	public List findCancelledPurchaseOrderItems(int firstIndex, int maxLength)
			throws DBAccessException {
		String hql = "select poi.pk.purchaseOrderNumber,  "
				+ "poi.pk.purchaseOrderItemNumber,  poi.dateRequired,  "
				+ "poi.partNumber,  poi.partType,  poi.description,  "
				+ "poi.quantityOrdered,  poi.quantityReceived,  poi.unit,  "
				+ "poi.costPerUnit,  poi.discount,  poi.apNet,  poi.status,  "
				+ "po.buyer,  po.vendorId,  po.poDate,  po.projectName,  po.requester,  poi.delayDays,"
				+ "  poi.apOpen,  poi.apReceived,  po.shipToId,  po.currency,  poi.itemTotalTax,  poi.arriveDate,"
				+ "  po.relatedDoc,  poi.actual,  po.debitAccount, po.companyUnitId  "
				+ "from PurchaseOrder po, PurchaseOrderItem poi "
				+ " where po.purchaseOrderNumber = poi.pk.purchaseOrderNumber "
				+ " and poi.status = 'CANCELLED'"
				+ " order by poi.pk.purchaseOrderNumber Desc, poi.pk.purchaseOrderItemNumber asc ";

		// This query takes no parameters, so the overload without a map is used.
		List poList = this.query(hql, firstIndex, maxLength);

		List result = new ArrayList();
		if (poList == null || poList.size() == 0)
			return result;
		Object[] item;
		Iterator iter = poList.iterator();
		while (iter.hasNext()) {
			// Column indexes follow the select list, which matches findPurchaseOrderItemsByRefDoc1
			// except that it has no ref doc column.
			item = (Object[])(Object[]) iter.next();
			String poNumber, poItemNumber, partNumber, partType, 
					poItemDescription, unit, poiStatus, poBuyer, poVendorId, poProject, poRequester, shipTo, curr, reldoc, accountNumber, companyUnitId; 
			Date dateRequire; 
			BigDecimal qtyOrdered, quantityReceived, costPerUnit, discount, extendPrice, apOpen, apReceived, itemTotalTax; 
			Integer delayDays;
			Date poDate, arriveDate,lastReceiveDate;
			poNumber = (String) item[0];
			poItemNumber = (String) item[1];
			dateRequire = (Date) item[2];
			partNumber = (String) item[3];
			partType = (String) item[4];
			poItemDescription = (String) item[5];
			qtyOrdered = (BigDecimal) item[6];
			quantityReceived = (BigDecimal) item[7];
			unit = (String) item[8];
			costPerUnit = (BigDecimal) item[9];
			discount = (BigDecimal) item[10];
			extendPrice = (BigDecimal) item[11];
			poiStatus = (String) item[12];
			poBuyer = (String) item[13];
			poVendorId = (String) item[14];
			poDate = (Date) item[15];
			poProject = (String) item[16];
			poRequester = (String) item[17];
			delayDays = (Integer) item[18];
			apOpen = (BigDecimal) item[19];
			apReceived = (BigDecimal) item[20];
			shipTo = (String) item[21];
			curr = (String) item[22];
			itemTotalTax = (BigDecimal) item[23];
			arriveDate = (Date) item[24];
			reldoc = (String) item[25];
			lastReceiveDate = (Date) item[26];
			accountNumber = (String) item[27];
			companyUnitId = (String) item[28];
			
			PurchaseOrderItemListResult resultItem = new PurchaseOrderItemListResult();
			resultItem.setPoNumber(poNumber);
			resultItem.setItemDescription(poItemDescription);
			resultItem.setPoItemNumber(poItemNumber);
			resultItem.setDeleveryDate(dateRequire);
			// As above, a null poi.delayDays would fail on unboxing.
			resultItem.setDelayDays(delayDays.intValue());
			// Cancelled items are always reported as inventory parts, whatever their PO prefix.
			resultItem.setPartPk(new BB2Part(partNumber,partType,"INVENTORY"));
			resultItem.setOrderQty(qtyOrdered);
			resultItem.setReceivedQty(quantityReceived);
			resultItem.setUnit(unit);
			resultItem.setCostPerUnit(costPerUnit);
			resultItem.setDiscount(discount);
			resultItem.setExtendPrice(extendPrice);
			resultItem.setPoItemStatus(poiStatus);
			resultItem.setBuyer(poBuyer);
			resultItem.setVendorId(poVendorId);
			resultItem.setPoDate(poDate);
			resultItem.setProject(poProject);
			resultItem.setRequester(poRequester);
			resultItem.setApOpen(apOpen);
			resultItem.setApReceived(apReceived);
			resultItem.setShipto(shipTo);
			resultItem.setCurrency(curr);
			resultItem.setItemTotalTax(itemTotalTax);
			resultItem.setArriveDate(arriveDate);
			resultItem.setRelatedDoc(reldoc);
			resultItem.setLastReceiveDate(lastReceiveDate);
			resultItem.setAccountNumber(accountNumber);
			resultItem.setCompanyUnitId(companyUnitId);
			result.add(resultItem);
		}
		return result;
	}
	
	/**
	 * Uses the same join and status condition as findCancelledPurchaseOrderItems, so the count
	 * matches its rows.
	 */
	public int getCancelledPurchaseOrderItemsCount() throws DBAccessException {
		HashMap<String, String> map = new HashMap<String, String>();
		String hql = "select count(*) "
				+ " from PurchaseOrder po, PurchaseOrderItem poi "
				+ " where po.purchaseOrderNumber = poi.pk.purchaseOrderNumber "
				+ " and poi.status = 'CANCELLED'"
				+ " ";
		// An empty map is passed because the query has no named parameters.
		return getCount(hql, map);
	}

}
