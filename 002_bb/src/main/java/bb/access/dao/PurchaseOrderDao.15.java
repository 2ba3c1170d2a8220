package bb.access.dao;
import bb.access.po.PVFactory;
import bb.access.po.PurchaseOrderItem;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.PurchaseOrderItemListResult;
import bb.common.PurchaseOrderItemVO;
import bb.common.RefdocVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PurchaseOrderDao extends BaseDao {

	/**
	 * 根据fromRef的规则 来从采购订单中查找，一般不会同时存在以上的所有条件，返回值按币种汇总
	 */
	public Collection<PurchaseOrderItemListResult> getPurchaseOrdersByRefdocTotal(String poNumber, String woNumber,
			String woItemNumber, Date dateFrom, Date dateTo, String status, Map clientMap) throws DBAccessException {
		String hql = "select po.currency as currency, ";
		hql += " sum(poi.quantityOrdered) as qtyOrdered , ";
		hql += " sum(poi.quantityReceived) as quantityReceived, ";
		hql += " sum(poi.apNet) as extprice ";
		// 查询参考单据的采购订单
		hql += " from PurchaseOrder po , PurchaseOrderItem poi ";
		hql += " , WorkOrder wo , WorkOrderItemIssue wois ";
		hql += " , Refdoc refdoc ";
		hql += " where wois.partType = poi.partType ";
		hql += " and wo.workOrderNumber = wois.pk.workOrderNumber ";
		hql += " and refdoc.torderNumber = wo.workOrderNumber ";
		hql += " and refdoc.titemNumber = wois.pk.workOrderItemNumber ";
		hql += " and refdoc.forderNumber = po.purchaseOrderNumber ";
		hql += " and refdoc.fitemNumber = poi.pk.purchaseOrderItemNumber ";
		hql += " and poi.pk.purchaseOrderNumber = po.purchaseOrderNumber ";
		hql += " and wois.partNumber = poi.partNumber ";

		HashMap map = new HashMap();
		// The work order number, PO number and vendor are prefix matches (value + "%"). The work
		// order item number and status must match exactly, and a status of "ALL" in any case turns
		// the status filter off.
		if (BB2Util.isNotEmptyString(woNumber)) {
			hql += " and refdoc.torderNumber like :WONUMBER ";
			map.put("WONUMBER", woNumber + "%");
		}
		if (BB2Util.isNotEmptyString(woItemNumber)) {
			hql += " and refdoc.titemNumber = :WOITEMNUMBER ";
			map.put("WOITEMNUMBER", woItemNumber);
		}
		if (BB2Util.isNotEmptyString(poNumber)) {
			hql += " and poi.pk.purchaseOrderNumber like :PONUMBER";
			map.put("PONUMBER", poNumber + "%");
		}
		if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status)) {
			hql += " and poi.status = :STATUS ";
			map.put("STATUS", status);
		}
		// A missing or blank vendorId in clientMap adds no vendor filter. Any non-null value must
		// be a String, or the cast fails.
		String vendorId = "";
		if (clientMap.get("vendorId") != null)
			vendorId = (String) clientMap.get("vendorId");
		if (BB2Util.isNotEmptyString(vendorId)) {
			hql += " and po.vendorId like :VENDORID ";
			map.put("VENDORID", vendorId + "%");
		}
		// The two date bounds are widened to whole days: the start is set to its minimum time and
		// the end to its maximum time. This way the last selected day is included in full.
		if (dateFrom != null || dateTo != null) {
			if (dateFrom != null && dateTo != null) {
				hql += " and po.poDate between :DATEFROM and :DATETO ";
				map.put("DATEFROM", BB2Util.getDateWithMinTime(dateFrom));
				map.put("DATETO", BB2Util.getDateWithMaxTime(dateTo));
			} else if (dateFrom != null && dateTo == null) {
				hql += " and po.poDate >= :DATEFROM ";
				map.put("DATEFROM", BB2Util.getDateWithMinTime(dateFrom));
			} else if (dateFrom == null && dateTo != null) {
				hql += " and po.poDate <= :DATETO ";
				map.put("DATETO", BB2Util.getDateWithMaxTime(dateTo));
			}
		}

		// This returns one row per currency with the summed quantities and net amount. A null sum
		// falls back to zero below.
		hql += " group by po.currency ";
		// The result list is read only after the receiver totals are built. Only the iterator is
		// taken here.
		List c = query(hql, map);
		if (c == null)
			return null;
		Iterator it = c.iterator();

		Map<String, BigDecimal> recQtyToWoMap = new HashMap<String, BigDecimal>();
		Map<String, BigDecimal> extToWoMap = new HashMap<String, BigDecimal>();
		map.clear();
		// This second query has no join to Refdoc or the work order tables and no woNumber filter;
		// the work order match happens later in getTotalRecToWo, against the receiver item's
		// locations.
		hql = " select po.currency as currency, ";// 0
		hql += " poi.costPerUnit as price, ";// 1
		hql += " poi.pk.purchaseOrderItemNumber as purchaseOrderItemNumber, ";// 2
		hql += " poir.locations as locations ";// 3
		hql += " from ReceiverItem poir ,PurchaseOrderItem poi,PurchaseOrder po ";
		hql += " where poir.purchaseOrderNumber = poi.pk.purchaseOrderNumber ";
		hql += " and poir.pk.receiverItemNumber = poi.pk.purchaseOrderItemNumber ";
		hql += " and poi.pk.purchaseOrderNumber  = po.purchaseOrderNumber ";
		if (BB2Util.isNotEmptyString(poNumber)) {
			hql += " and poi.pk.purchaseOrderNumber like :PONUMBER ";
			map.put("PONUMBER", poNumber + "%");
		}
		if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status)) {
			hql += " and poi.status = :STATUS ";
			map.put("STATUS", status);
		}
		if (BB2Util.isNotEmptyString(vendorId)) {
			hql += " and po.vendorId like :VENDORID ";
			map.put("VENDORID", vendorId + "%");
		}
		if (dateFrom != null || dateTo != null) {
			if (dateFrom != null && dateTo != null) {
				hql += " and po.poDate between :DATEFROM and :DATETO ";
				map.put("DATEFROM", BB2Util.getDateWithMinTime(dateFrom));
				map.put("DATETO", BB2Util.getDateWithMaxTime(dateTo));
			} else if (dateFrom != null && dateTo == null) {
				hql += " and po.poDate >= :DATEFROM ";
				map.put("DATEFROM", BB2Util.getDateWithMinTime(dateFrom));
			} else if (dateFrom == null && dateTo != null) {
				hql += " and po.poDate <= :DATETO ";
				map.put("DATETO", BB2Util.getDateWithMaxTime(dateTo));
			}
		}
		// Each row is one receiver item. Its received quantity is charged at poi.costPerUnit and
		// summed per trimmed currency. For example, 3 and 2 units received to the work order at a
		// cost of 10 give 5 and 50 for that currency.
		List locateList = queryWithOutOrderBy(hql, map);
		if (locateList != null && locateList.size() > 0) {
			Iterator iter = locateList.iterator();
			while (iter.hasNext()) {
				Object[] obj = (Object[]) iter.next();
				if (obj == null)
					continue;
				String currency = (String) obj[0];
				BigDecimal price = new BigDecimal(obj[1] != null ? obj[1].toString() : "0");
				Map locations = (Map) obj[3];
				if (BB2Util.isEmptyString(currency) || locations == null || locations.size() < 1)
					continue;
				// The currency is trimmed before it becomes a map key, but the grouped totals
				// below use the untrimmed po.currency. A padded currency code would then find no
				// match, and receivedToWo would stay null.
				currency = currency.trim();
				BigDecimal totalRec = getTotalRecToWo(locations, woNumber, woItemNumber);
				BigDecimal totalExtPrice = BigDecimal.ZERO;
				if (price != null)
					totalExtPrice = price.multiply(totalRec);
				if (recQtyToWoMap.get(currency) != null)
					recQtyToWoMap.put(currency, recQtyToWoMap.get(currency).add(totalRec));
				else
					recQtyToWoMap.put(currency, totalRec);
				if (extToWoMap.get(currency) != null)
					extToWoMap.put(currency, extToWoMap.get(currency).add(totalExtPrice));
				else
					extToWoMap.put(currency, totalExtPrice);
			}
		}
		List<PurchaseOrderItemListResult> resultList = new ArrayList<PurchaseOrderItemListResult>();
		while (it.hasNext()) {
			Object[] item = (Object[]) it.next();
			if (item == null)
				continue;
			String currency = (String) item[0];
			BigDecimal qtyOrdered = new BigDecimal(item[1] != null ? item[1].toString() : "0");
			BigDecimal quantityReceived = new BigDecimal(item[2] != null ? item[2].toString() : "0");
			BigDecimal extprice = new BigDecimal(item[3] != null ? item[3].toString() : "0");
			PurchaseOrderItemListResult result = new PurchaseOrderItemListResult();
			result.setCurrency(currency);
			result.setOrderQty(qtyOrdered);
			result.setReceivedQty(quantityReceived);
			result.setExtendPrice(extprice);
			// A currency with no receipts to the work order gets null here, not zero, for both
			// receivedToWo and receivedToWoTotal.
			result.setReceivedToWo(recQtyToWoMap.get(currency));
			result.setReceivedToWoTotal(extToWoMap.get(currency));
			resultList.add(result);
		}
		return resultList;
	}

	/**
	 * 根据fromRef的规则 来从采购订单中查找，一般不会同时存在以上的所有条件，返回值为分页
	 */
	public Collection<PurchaseOrderItemListResult> findPurchaseOrdersByRefdoc(String poNumber, String woNumber,
			String woItemNumber, Date dateFrom, Date dateTo, String status, Map clientMap, int firstIndex, int maxLength)
			throws DBAccessException {
		String hql = " select distinct poi.pk, poi, ";// 0
		hql += " poi.pk.purchaseOrderItemNumber, ";// 1
		hql += " poi.dateRequired, ";// 2
		hql += " poi.partNumber, ";// 3
		hql += " poi.partType, ";// 4
		hql += " poi.description, ";// 5
		hql += " poi.quantityOrdered, ";// 6
		hql += " poi.quantityReceived, ";// 7
		hql += " poi.unit, ";// 8
		hql += " poi.costPerUnit, ";// 9
		hql += " poi.discount, ";// 10
		hql += " poi.apNet, ";// 11
		hql += " poi.status, ";// 12
		hql += " po.buyer, ";// 13
		hql += " po.vendorId, ";// 14
		hql += " po.poDate, ";// 15
		hql += " po.projectName, "; // 16
		hql += " po.requester, ";// 17
		hql += " poi.delayDays, ";// 18
		hql += " poi.apOpen, ";// 19
		hql += " poi.apReceived, ";// 20
		hql += " po.shipToId, ";// 21
		hql += " po.currency, "; // 22
		hql += " poi.itemTotalTax, ";// 23
		hql += " poi.arriveDate, ";// 24
		hql += " po.relatedDoc, ";// 25
		hql += " poi.actual, ";// 26
		hql += " po.debitAccount,"; // 27
		hql += " po.companyUnitId,";// 28
		// 查询参考单据的采购订单
		hql += " wo.workOrderNumber as woNumber ,";// 29
		hql += " wois.pk.workOrderItemNumber as wiNumber,";// 30
		hql += " refdoc.qty as refqty ";// 31
		hql += " from PurchaseOrder po , PurchaseOrderItem poi ";
		hql += " , WorkOrder wo , WorkOrderItemIssue wois ";
		hql += " , Refdoc refdoc ";
		hql += " where wois.partType = poi.partType ";
		hql += " and wo.workOrderNumber = wois.pk.workOrderNumber ";
		hql += " and refdoc.torderNumber = wo.workOrderNumber ";
		hql += " and refdoc.titemNumber = wois.pk.workOrderItemNumber ";
		hql += " and refdoc.forderNumber = po.purchaseOrderNumber ";
		hql += " and refdoc.fitemNumber = poi.pk.purchaseOrderItemNumber ";
		hql += " and poi.pk.purchaseOrderNumber = po.purchaseOrderNumber ";
		hql += " and wois.partNumber = poi.partNumber ";
		// Unlike the summary query, this paged list always leaves out items with status NOT
		// APPROVED.
		hql += " and poi.status != 'NOT APPROVED' ";

		HashMap map = new HashMap();
		if (BB2Util.isNotEmptyString(woNumber)) {
			hql += " and refdoc.torderNumber like :WONUMBER ";
			map.put("WONUMBER", woNumber + "%");
		}
		if (BB2Util.isNotEmptyString(woItemNumber)) {
			hql += " and refdoc.titemNumber = :WOITEMNUMBER ";
			map.put("WOITEMNUMBER", woItemNumber);
		}
		if (BB2Util.isNotEmptyString(poNumber)) {
			hql += " and poi.pk.purchaseOrderNumber like :PONUMBER";
			map.put("PONUMBER", poNumber + "%");
		}
		if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status)) {
			hql += " and poi.status = :STATUS ";
			map.put("STATUS", status);
		}
		String vendorId = "";
		if (clientMap.get("vendorId") != null)
			vendorId = (String) clientMap.get("vendorId");
		if (BB2Util.isNotEmptyString(vendorId)) {
			hql += " and po.vendorId like :VENDORID ";
			map.put("VENDORID", vendorId + "%");
		}
		if (dateFrom != null || dateTo != null) {
			if (dateFrom != null && dateTo != null) {
				hql += " and po.poDate between :DATEFROM and :DATETO ";
				map.put("DATEFROM", BB2Util.getDateWithMinTime(dateFrom));
				map.put("DATETO", BB2Util.getDateWithMaxTime(dateTo));
			} else if (dateFrom != null && dateTo == null) {
				hql += " and po.poDate >= :DATEFROM ";
				map.put("DATEFROM", BB2Util.getDateWithMinTime(dateFrom));
			} else if (dateFrom == null && dateTo != null) {
				hql += " and po.poDate <= :DATETO ";
				map.put("DATETO", BB2Util.getDateWithMaxTime(dateTo));
			}
		}
		// A stable order is needed so that firstIndex and maxLength page through the same sequence
		// on every call.
		hql += " order by po.purchaseOrderNumber desc ,poi.pk.purchaseOrderItemNumber ";

		List c = query(hql, map, firstIndex, maxLength);
		if (c == null)
			return null;
		Iterator it = c.iterator();
		Collection<PurchaseOrderItemListResult> results = new ArrayList<PurchaseOrderItemListResult>();
		// 要根据po和poi一起找
		Map<String, Map<String, BigDecimal>> poRefDoc = new HashMap<String, Map<String, BigDecimal>>();
		// This query loads receiver locations for every matching PO item, not only the current
		// page. It ignores the vendor filter, but it is applied only to rows already found by the
		// paged query.
		map.clear();
		hql = " select por.receiverNumber as receiverNumber, ";// 0
		hql += " poi.pk.purchaseOrderNumber as purchaseOrderNumber, ";// 1
		hql += " poi.pk.purchaseOrderItemNumber as purchaseOrderItemNumber, ";// 2
		hql += " poir.locations as locations ";// 3
		hql += " from Receiver por ,ReceiverItem poir ,PurchaseOrderItem poi,PurchaseOrder po ";
		hql += " where por.receiverNumber = poir.pk.receiverNumber ";
		hql += " and por.purchaseOrderNumber = poi.pk.purchaseOrderNumber ";
		hql += " and poir.pk.receiverItemNumber = poi.pk.purchaseOrderItemNumber ";
		hql += " and poi.pk.purchaseOrderNumber  = po.purchaseOrderNumber ";
		if (BB2Util.isNotEmptyString(poNumber)) {
			hql += " and poi.pk.purchaseOrderNumber like :PONUMBER";
			map.put("PONUMBER", poNumber + "%");
		}
		if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status)) {
			hql += " and poi.status = :STATUS ";
			map.put("STATUS", status);
		}
		if (dateFrom != null || dateTo != null) {
			if (dateFrom != null && dateTo != null) {
				hql += " and po.poDate between :DATEFROM and :DATETO ";
				map.put("DATEFROM", BB2Util.getDateWithMinTime(dateFrom));
				map.put("DATETO", BB2Util.getDateWithMaxTime(dateTo));
			} else if (dateFrom != null && dateTo == null) {
				hql += " and po.poDate >= :DATEFROM ";
				map.put("DATEFROM", BB2Util.getDateWithMinTime(dateFrom));
			} else if (dateFrom == null && dateTo != null) {
				hql += " and po.poDate <= :DATETO ";
				map.put("DATETO", BB2Util.getDateWithMaxTime(dateTo));
			}
		}
		// Rows from several receivers for the same PO item are merged into one map through
		// copyToWoMap. That map is keyed "wo.item", matching wowi below.
		hql += " order by poi.pk.purchaseOrderNumber,poi.pk.purchaseOrderItemNumber";

		Collection collection = queryWithOutOrderBy(hql, map);
		if (collection != null && collection.size() > 0) {
			Iterator iter = collection.iterator();
			// poRefDoc is created above and is never null here.
			if (poRefDoc == null)
				poRefDoc = new HashMap<String, Map<String, BigDecimal>>();
			while (iter.hasNext()) {
				Object[] obj = (Object[]) iter.next();
				if (obj == null)
					continue;
				String rn = (String) obj[0];
				String po = (String) obj[1];
				String pi = (String) obj[2];
				Map locations = (Map) obj[3];
				if (BB2Util.isEmptyString(po) || BB2Util.isEmptyString(pi) || locations == null || locations.size() < 1)
					continue;
				// The key is "PO.item", for example "P100.2". It is rebuilt the same way from the
				// paged row when matching below.
				String popi = po + "." + pi; // 根据po号和poi号获取到关联的wo
				if (poRefDoc.get(popi) != null) {
					copyToWoMap(locations, poRefDoc.get(popi));
				} else {
					Map<String, BigDecimal> toWoMap = new HashMap<String, BigDecimal>();
					copyToWoMap(locations, toWoMap);
					poRefDoc.put(popi, toWoMap);

				}
			}
		}
		// The first query selects poi.pk before poi, so every column index in the list below is
		// shifted by one; off keeps the "// n" labels on the select usable as written.
		int off = 1;
		while (it.hasNext()) {
			Object[] item = (Object[]) it.next();
			// Column 0 is the composite key, selected only so that distinct works on it; the
			// entity itself sits at index 1.
			PurchaseOrderItem poItem = (PurchaseOrderItem) item[0 + off];
			// 取 PurchaseOrderItem po
			PurchaseOrderItemVO poItemVO = (PurchaseOrderItemVO) PVFactory.getInstance().getVO(poItem);
			String poItemNumber = (String) item[1 + off];
			Date dateRequire = (Date) item[2 + off];
			String partNumber = (String) item[3 + off];
			String partType = (String) item[4 + off];
			String poItemDescription = (String) item[5 + off];
			BigDecimal qtyOrdered = (BigDecimal) item[6 + off];
			BigDecimal quantityReceived = (BigDecimal) item[7 + off];
			String unit = (String) item[8 + off];
			BigDecimal costPerUnit = (BigDecimal) item[9 + off];
			BigDecimal discount = (BigDecimal) item[10 + off];
			BigDecimal extendPrice = (BigDecimal) item[11 + off];
			String poiStatus = (String) item[12 + off];
			String poBuyer = (String) item[13 + off];
			String poVendorId = (String) item[14 + off];
			Date poDate = (Date) item[15 + off];
			String poProject = (String) item[16 + off];
			String poRequester = (String) item[17 + off];
			Integer delayDays = (Integer) item[18 + off];
			BigDecimal apOpen = (BigDecimal) item[19 + off];
			BigDecimal apReceived = (BigDecimal) item[20 + off];
			String shipTo = (String) item[21 + off];
			String curr = (String) item[22 + off];
			BigDecimal itemTotalTax = (BigDecimal) item[23 + off];
			Date arriveDate = (Date) item[24 + off];
			String reldoc = (String) item[25 + off];
			Date lastReceiveDate = (Date) item[26 + off];
			String accountNumber2 = (String) item[27 + off];
			String companyUnitId2 = (String) item[28 + off];

			String workOrderNumber = (String) item[29 + off];
			String wiNumber = (String) item[30 + off];
			BigDecimal refqty = (BigDecimal) item[31 + off];

			// Rows that PVFactory cannot turn into a VO with a key are dropped, so a page can hold
			// fewer than maxLength results.
			if (poItemVO == null || poItemVO.getPk() == null)
				continue;
			// Each result carries exactly one Refdoc, the link from this PO item to the work order
			// item of the joined row. A PO item linked to several work order items appears once
			// per link.
			Set refDocTwoes = new HashSet();
			RefdocVO refdoc = new RefdocVO();
			refdoc.setForderNumber(poItem.getPk().getPurchaseOrderNumber());
			refdoc.setFitemNumber(poItemNumber);
			refdoc.setTorderNumber(workOrderNumber);
			refdoc.setTitemNumber(wiNumber);
			refdoc.setQty(refqty);
			refDocTwoes.add(refdoc);

			PurchaseOrderItemListResult resultItem = new PurchaseOrderItemListResult();
			resultItem.setPoNumber(poItem.getPk().getPurchaseOrderNumber());
			resultItem.setItemDescription(poItemDescription);
			resultItem.setPoItemNumber(poItemNumber);
			resultItem.setDeleveryDate(dateRequire);
			// delayDays is unboxed without a null check. A row with no delay days throws a
			// NullPointerException.
			resultItem.setDelayDays(delayDays.intValue());
			// The part key is always built with type "INVENTORY", whatever the item's own
			// category.
			resultItem.setPartPk(new BB2Part(partNumber, partType, "INVENTORY"));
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
			resultItem.setAccountNumber(accountNumber2);
			resultItem.setCompanyUnitId(companyUnitId2);
			resultItem.setRefDocTwoes(refDocTwoes);

			// 设置to
			String popi = poItem.getPk().getPurchaseOrderNumber() + "." + poItemNumber;
			// The received-to-WO values are set only when a receiver location recorded a quantity
			// for this exact work order item. Otherwise both values stay unset.
			String wowi = workOrderNumber + "." + wiNumber;
			if (poRefDoc != null && poRefDoc.get(popi) != null && poRefDoc.get(popi).get(wowi) != null) {
				BigDecimal receiverToWo = poRefDoc.get(popi).get(wowi);
				resultItem.setReceivedToWo(receiverToWo);
				// The total is the quantity times costPerUnit, for example 4 × 12.50 = 50.00.
				// Discount and tax are not included.
				resultItem.setReceivedToWoTotal(receiverToWo.multiply(costPerUnit));
			}

			results.add(resultItem);
		}

		return results;
	}

}
