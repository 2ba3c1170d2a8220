package bb.access.dao;
import bb.access.po.TempInventoryNotUsed;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.StockTransactionAdjustmentResult;
import bb.common.StockTransactionPOReceiverResult;
import bb.common.StockTransactionPartInfoResult;
import bb.common.StockTransactionSOShipperResult;
import bb.common.StockTransactionWOReceiverResult;
import bb.common.StockTransactionWOShipperResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Read-only queries over stock movements (PO receipts, WO receipts, SO shipments, WO part issues,
 * inventory adjustments), each as a paged find method plus a count method that share one filter
 * builder so both see the same rows.
 */
public class WareHouseInventoryDao extends BaseDao {

	/**
	 * Returns one page of PO receiver lines, newest receipt first, or null rather than an empty
	 * list when nothing matches.
	 */
	public List findStockTransactionPOReceiverResults(Date from, Date to, String pnLike, String pnType, int firstIndex,
			int maxLength) throws DBAccessException {
		// A null prefix becomes "" so the LIKE pattern is just "%" and every part number matches.
		if (pnLike == null)
			pnLike = "";
		HashMap map = new HashMap();

		// Prefix match only: "AB" becomes "AB%". Any % or _ typed by the caller is not escaped and
		// acts as a wildcard.
		map.put("PNLIKE", pnLike + "%");
		String hql = "select poir.pk.receiverNumber, poir.pk.receiverItemNumber, poir.purchaseOrderNumber,  por.vendorId, poir.receivedBy, poir.quantityReceived, por.dateReceived, poir.partNumber, poir.partType, poir.partFrom from ReceiverItem as poir, Receiver as por where por.receiverNumber=poir.pk.receiverNumber and poir.partNumber like :PNLIKE ";

		// The filter appends clauses and puts FDATE, TDATE and PNTYPE into the same map, so it
		// must run after the base query is built and before the order by.
		hql += getStockTransactionPOReceiverFilter(from, to, pnType, map);

		hql += " order by por.dateReceived desc ";

		List list = query(hql, map, firstIndex, maxLength);
		// Null rows are skipped, so a page can hold fewer results than maxLength.
		if (list != null && list.size() != 0) {
			List results = new ArrayList();
			for (Iterator it = list.iterator(); it.hasNext();) {
				Object obj = it.next();
				if (obj == null)
					continue;
				// Array positions follow the select list above; reorder both together or the casts
				// fail.
				Object[] items = (Object[]) obj;
				String rn = (String) items[0];
				String itemNumber = (String) items[1];
				String po = (String) items[2];
				String vendorId = (String) items[3];
				String recBy = (String) items[4];
				BigDecimal recQty = (BigDecimal) items[5];
				Date recDate = (Date) items[6];
				String pn = (String) items[7];
				String pa = (String) items[8];
				String pfrom = (String) items[9];
				BB2Part part = new BB2Part(pn, pa, pfrom);
				StockTransactionPOReceiverResult result = new StockTransactionPOReceiverResult();
				result.setItemNumber(itemNumber);
				result.setPart(part);
				result.setPoNumber(po);

				result.setReceivedBy(recBy);
				result.setReceivedDate(recDate);
				result.setReceiverNumber(rn);
				result.setRecQty(recQty);
				result.setVendorId(vendorId);
				results.add(result);
			}
			return results;
		}
		return null;

	}

	/**
	 * Must stay in step with the find query's from, where and filter so paging totals match the
	 * listed rows.
	 */
	public int getStockTransactionPOReceiverResultsCount(Date from, Date to, String pnLike, String pnType)
			throws DBAccessException {
		if (pnLike == null)
			pnLike = "";
		HashMap map = new HashMap();

		map.put("PNLIKE", pnLike + "%");
		String hql = "select count(*) from ReceiverItem as poir, Receiver as por where por.receiverNumber=poir.pk.receiverNumber and poir.partNumber like :PNLIKE ";

		hql += getStockTransactionPOReceiverFilter(from, to, pnType, map);

		return getCount(hql, map);
	}

	/**
	 * Builds the date and part type clauses for work order receipts against woim.dateMade and
	 * woim.partType. Dates are widened to whole days: from goes to the start of its day, to goes
	 * to the end of its day, so from == to covers that one full day.
	 */
	private String getStockTransactionWOReceiverFilter(Date from, Date to, String pnType, HashMap map) {
		String hql = "";
		String fDate = null;
		String tDate = null;
		if (from != null) {
			from = BB2Util.getDateWithMinTime(from);
			// Dates are bound as local date-time strings, not Date objects, so the comparison
			// depends on how the database converts that string format.
			fDate = BB2Util.getDateTimeLocalString(from);
		}
		if (to != null) {
			to = BB2Util.getDateWithMaxTime(to);
			tDate = BB2Util.getDateTimeLocalString(to);
		}

		// Only the bounds that were given are applied. With neither date there is no date clause
		// at all.
		if (BB2Util.isNotEmptyString(fDate) && BB2Util.isNotEmptyString(tDate)) {
			hql += " and woim.dateMade between :FDATE and :TDATE ";
			map.put("FDATE", fDate);
			map.put("TDATE", tDate);
		} else if (BB2Util.isNotEmptyString(fDate) && BB2Util.isEmptyString(tDate)) {
			hql += " and woim.dateMade >= :FDATE ";
			map.put("FDATE", fDate);
		} else if (BB2Util.isEmptyString(fDate) && BB2Util.isNotEmptyString(tDate)) {
			hql += " and woim.dateMade <= :TDATE ";
			map.put("TDATE", tDate);
		}

		// Null, blank or "ALL" (any case) means no part type filter. Any other value is trimmed
		// and upper-cased, so " raw " is matched as "RAW".
		if (pnType != null) {
			if (!pnType.trim().equals("") && !pnType.trim().equalsIgnoreCase("ALL")) {
				map.put("PNTYPE", pnType.trim().toUpperCase());
				hql += " and woim.partType= :PNTYPE ";
			}
		}
		return hql;
	}

	/**
	 * Returns one page of work order receipts, newest dateMade first, or null when nothing
	 * matches.
	 */
	public List findStockTransactionWOReceiverResults(Date from, Date to, String pnLike, String pnType, int firstIndex,
			int maxLength) throws DBAccessException {
		if (pnLike == null)
			pnLike = "";
		HashMap map = new HashMap();

		map.put("PNLIKE", pnLike + "%");
		// The inner join on workOrderNumber drops receipts with no matching WorkOrder.
		String hql = "select woim.workOrderNumber, woim.workOrderItemNumber,  wo.vendorId, woim.qtyAssy, woim.dateMade, woim.partNumber, woim.partType, woim.partFrom from WorkOrderReceiver as woim, WorkOrder as wo where wo.workOrderNumber=woim.workOrderNumber and woim.partNumber like :PNLIKE ";

		hql += getStockTransactionWOReceiverFilter(from, to, pnType, map);

		hql += " order by woim.dateMade desc ";

		List list = query(hql, map, firstIndex, maxLength);
		if (list != null && list.size() != 0) {
			List results = new ArrayList();
			for (Iterator it = list.iterator(); it.hasNext();) {
				Object obj = it.next();
				if (obj == null)
					continue;
				Object[] items = (Object[]) obj;
				String wo = (String) items[0];
				String itemNumber = (String) items[1];
				String vendorId = (String) items[2];
				BigDecimal recQty = (BigDecimal) items[3];
				Date recDate = (Date) items[4];
				String pn = (String) items[5];
				String pa = (String) items[6];
				String pfrom = (String) items[7];
				BB2Part part = new BB2Part(pn, pa, pfrom);
				StockTransactionWOReceiverResult result = new StockTransactionWOReceiverResult();
				result.setWoNumber(wo);
				result.setItemNumber(itemNumber);
				result.setPart(part);
				result.setReceivedDate(recDate);
				result.setRecQty(recQty);
				result.setVendorId(vendorId);
				results.add(result);
			}
			return results;
		}
		return null;
	}

	/**
	 * Uses the same join and filter as the find query so the count matches.
	 */
	public int getStockTransactionWOReceiverResultsCount(Date from, Date to, String pnLike, String pnType)
			throws DBAccessException {
		if (pnLike == null)
			pnLike = "";
		HashMap map = new HashMap();

		map.put("PNLIKE", pnLike + "%");
		String hql = "select count(*) from WorkOrderReceiver as woim, WorkOrder as wo where wo.workOrderNumber=woim.workOrderNumber and woim.partNumber like :PNLIKE ";

		hql += getStockTransactionWOReceiverFilter(from, to, pnType, map);

		return getCount(hql, map);
	}

	/**
	 * Builds the SO shipment filter. The date range is applied to the shipper header's dateShipped
	 * (sos), while the part type is applied to the line (sois).
	 */
	private String getStockTransactionSOShipperFilter(Date from, Date to, String pnType, HashMap map) {
		String hql = "";
		String fDate = null;
		String tDate = null;
		if (from != null) {
			from = BB2Util.getDateWithMinTime(from);
			fDate = BB2Util.getDateTimeLocalString(from);
		}
		if (to != null) {
			to = BB2Util.getDateWithMaxTime(to);
			tDate = BB2Util.getDateTimeLocalString(to);
		}

		if (BB2Util.isNotEmptyString(fDate) && BB2Util.isNotEmptyString(tDate)) {
			hql += " and sos.dateShipped between :FDATE and :TDATE  ";
			map.put("FDATE", fDate);
			map.put("TDATE", tDate);
		} else if (BB2Util.isNotEmptyString(fDate) && BB2Util.isEmptyString(tDate)) {
			hql += " and sos.dateShipped >= :FDATE ";
			map.put("FDATE", fDate);
		} else if (BB2Util.isEmptyString(fDate) && BB2Util.isNotEmptyString(tDate)) {
			hql += " and sos.dateShipped <= :TDATE ";
			map.put("TDATE", tDate);
		}

		if (pnType != null) {
			if (!pnType.trim().equals("") && !pnType.trim().equalsIgnoreCase("ALL")) {
				map.put("PNTYPE", pnType.trim().toUpperCase());
				hql += " and sois.partType= :PNTYPE ";
			}
		}
		return hql;
	}

	/**
	 * Returns one page of shipment lines, or null when nothing matches. The filter tests the
	 * header date, but the results are ordered by and report the line's own dateShipped.
	 */
	public List findStockTransactionSOShipperResults(Date from, Date to, String pnLike, String pnType, int firstIndex,
			int maxLength) throws DBAccessException {
		if (pnLike == null)
			pnLike = "";
		HashMap map = new HashMap();
		map.put("PNLIKE", pnLike + "%");
		String hql = "select sois.pk.shipperNumber,  sois.pk.shipperItemNumber,  sos.customerId,  sos.shippedBy,  sois.quantityShip,  sois.dateShipped,  sois.partNumber,  sois.partType,  sois.partFrom,  sos.salesOrderNumber   from ShipperItem as sois, Shipper as sos  where sos.shipperNumber=sois.pk.shipperNumber and  sois.partNumber like :PNLIKE ";
		hql += getStockTransactionSOShipperFilter(from, to, pnType, map);

		hql += " order by sois.dateShipped desc ";

		List list = query(hql, map, firstIndex, maxLength);
		if (list != null && list.size() != 0) {
			List results = new ArrayList();
			for (Iterator it = list.iterator(); it.hasNext();) {
				Object obj = it.next();
				if (obj == null)
					continue;
				Object[] items = (Object[]) obj;
				String sn = (String) items[0];
				String itemNumber = (String) items[1];
				String custId = (String) items[2];
				String shippedBy = (String) items[3];
				BigDecimal shippedQty = (BigDecimal) items[4];
				Date shippedDate = (Date) items[5];
				String pn = (String) items[6];
				String pa = (String) items[7];
				String pfrom = (String) items[8];
				BB2Part part = new BB2Part(pn, pa, pfrom);
				// The sales order number is the last column selected, so it is read from index 9
				// after the part fields.
				String so = (String) items[9];
				StockTransactionSOShipperResult result = new StockTransactionSOShipperResult();
				result.setShipperNumber(sn);
				result.setItemNumber(itemNumber);
				result.setPart(part);

				result.setShippedBy(shippedBy);
				result.setShippedDate(shippedDate);
				result.setShippedQty(shippedQty);
				result.setCustomerId(custId);
				result.setSoNumber(so);
				results.add(result);
			}
			return results;
		}
		return null;
	}

	/**
	 * Uses the same join and the same header-date filter as the find query so the totals agree.
	 */
	public int getStockTransactionSOShipperResultsCount(Date from, Date to, String pnLike, String pnType)
			throws DBAccessException {
		if (pnLike == null)
			pnLike = "";
		HashMap map = new HashMap();

		map.put("PNLIKE", pnLike + "%");
		String hql = "select count(*) from ShipperItem as sois, Shipper as sos where sos.shipperNumber=sois.pk.shipperNumber and sois.partNumber like :PNLIKE ";

		hql += getStockTransactionSOShipperFilter(from, to, pnType, map);

		return getCount(hql, map);
	}

	/**
	 * Builds the filter for parts issued to work orders, using pti.dateIssued and pti.partType in
	 * the same way as the other filters.
	 */
	private String getStockTransactionWOShipperResultsFilter(Date from, Date to, String pnType, HashMap map) {
		String hql = "";
		String fDate = null;
		String tDate = null;
		if (from != null) {
			from = BB2Util.getDateWithMinTime(from);
			fDate = BB2Util.getDateTimeLocalString(from);
		}
		if (to != null) {
			to = BB2Util.getDateWithMaxTime(to);
			tDate = BB2Util.getDateTimeLocalString(to);
		}

		if (BB2Util.isNotEmptyString(fDate) && BB2Util.isNotEmptyString(tDate)) {
			hql += " and pti.dateIssued between :FDATE and :TDATE ";
			map.put("FDATE", fDate);
			map.put("TDATE", tDate);
		} else if (BB2Util.isNotEmptyString(fDate) && BB2Util.isEmptyString(tDate)) {
			hql += " and pti.dateIssued >= :FDATE ";
			map.put("FDATE", fDate);
		} else if (BB2Util.isEmptyString(fDate) && BB2Util.isNotEmptyString(tDate)) {
			hql += " and pti.dateIssued <= :TDATE ";
			map.put("TDATE", tDate);
		}

		if (pnType != null) {
			if (!pnType.trim().equals("") && !pnType.trim().equalsIgnoreCase("ALL")) {
				map.put("PNTYPE", pnType.trim().toUpperCase());
				hql += " and pti.partType= :PNTYPE ";
			}
		}
		return hql;
	}

	/**
	 * Returns one page of part issues, newest dateIssued first, or null when nothing matches. This
	 * query reads one entity only, with no join.
	 */
	public List findStockTransactionWOShipperResults(Date from, Date to, String pnLike, String pnType, int firstIndex,
			int maxLength) throws DBAccessException {
		if (pnLike == null)
			pnLike = "";
		HashMap map = new HashMap();

		map.put("PNLIKE", pnLike + "%");
		String hql = "select pti.workOrderNumber, pti.workOrderItemNumber,  pti.vendorId, pti.qtyIssued, pti.dateIssued, pti.partNumber, pti.partType, pti.partFrom from PartIssued as pti where pti.partNumber like :PNLIKE ";

		hql += getStockTransactionWOShipperResultsFilter(from, to, pnType, map);

		// The unqualified dateIssued resolves against pti, the only entity in the query.
		hql += " order by dateIssued desc ";

		List list = query(hql, map, firstIndex, maxLength);
		if (list != null && list.size() != 0) {
			List results = new ArrayList();
			for (Iterator it = list.iterator(); it.hasNext();) {
				Object obj = it.next();
				if (obj == null)
					continue;
				Object[] items = (Object[]) obj;
				String wo = (String) items[0];
				String itemNumber = (String) items[1];
				// The vendorId column is stored as the customer id on this result type.
				String custId = (String) items[2];
				// The quantity goes through toString because its mapped type is not cast directly
				// here. A null quantity would throw here.
				BigDecimal issueQty = new BigDecimal(items[3].toString());
				Date issueDate = (Date) items[4];
				String pn = (String) items[5];
				String pa = (String) items[6];
				String pfrom = (String) items[7];
				BB2Part part = new BB2Part(pn, pa, pfrom);
				StockTransactionWOShipperResult result = new StockTransactionWOShipperResult();
				result.setWoNumber(wo);
				result.setItemNumber(itemNumber);
				result.setPart(part);

				result.setCustomerId(custId);
				result.setIssuedQty(issueQty);
				result.setIssuedDate(issueDate);
				results.add(result);
			}
			return results;
		}
		return null;
	}

	public int getStockTransactionWOShipperResultsCount(Date from, Date to, String pnLike, String pnType)
			throws DBAccessException {
		if (pnLike == null)
			pnLike = "";
		HashMap map = new HashMap();

		map.put("PNLIKE", pnLike + "%");
		String hql = "select count(*) from PartIssued as pti where pti.partNumber like :PNLIKE ";

		hql += getStockTransactionWOShipperResultsFilter(from, to, pnType, map);

		return getCount(hql, map);
	}

	/**
	 * Builds the filter for inventory adjustments using unqualified countedDate and partType,
	 * which resolve against InventoryAdjustment, the only entity queried.
	 */
	private String getStockTransactionAdjustmentResultFilter(Date from, Date to, String pnType, HashMap map) {
		String hql = "";
		String fDate = null;
		String tDate = null;
		if (from != null) {
			from = BB2Util.getDateWithMinTime(from);
			fDate = BB2Util.getDateTimeLocalString(from);
		}
		if (to != null) {
			to = BB2Util.getDateWithMaxTime(to);
			tDate = BB2Util.getDateTimeLocalString(to);
		}

		if (BB2Util.isNotEmptyString(fDate) && BB2Util.isNotEmptyString(tDate)) {
			hql += " and countedDate between :FDATE  and :TDATE ";
			map.put("FDATE", fDate);
			map.put("TDATE", tDate);
		} else if (BB2Util.isNotEmptyString(fDate) && BB2Util.isEmptyString(tDate)) {
			hql += " and countedDate >= :FDATE ";
			map.put("FDATE", fDate);
		} else if (BB2Util.isEmptyString(fDate) && BB2Util.isNotEmptyString(tDate)) {
			hql += " and countedDate <= :TDATE ";
			map.put("TDATE", tDate);
		}

		if (pnType != null) {
			if (!pnType.trim().equals("") && !pnType.trim().equalsIgnoreCase("ALL")) {
				// This clause has no trailing space, so anything appended after it must start with
				// a space, as the order by does.
				hql += " and partType=:PNTYPE";
				map.put("PNTYPE", pnType.trim().toUpperCase());
			}
		}
		return hql;
	}

	/**
	 * Returns one page of adjustments, newest count first, or null when nothing matches. The
	 * adjusted quantity is computed in the query as new minus old, for example old 10 and new 7
	 * gives -3.
	 */
	public List findStockTransactionAdjustmentResults(Date from, Date to, String pnLike, String pnType, int firstIndex,
			int maxLength) throws DBAccessException {

		if (pnLike == null)
			pnLike = "";
		HashMap map = new HashMap();

		map.put("PNLIKE", pnLike + "%");
		String hql = "select comments, countedDate,  countedBy, oldOnhandQty, newOnhandQty, newOnhandQty-oldOnhandQty,  partNumber, partType from InventoryAdjustment where partNumber like :PNLIKE  ";

		hql += getStockTransactionAdjustmentResultFilter(from, to, pnType, map);

		hql += " order by countedDate desc ";

		List list = query(hql, map, firstIndex, maxLength);
		if (list != null && list.size() != 0) {
			List results = new ArrayList();
			for (Iterator it = list.iterator(); it.hasNext();) {
				Object obj = it.next();
				if (obj == null)
					continue;
				Object[] items = (Object[]) obj;
				String comme = (String) items[0];
				Date counted = (Date) items[1];
				String countedBy = (String) items[2];
				BigDecimal oldOnhand = (BigDecimal) items[3];
				BigDecimal newOnnahd = (BigDecimal) items[4];
				BigDecimal addQty = (BigDecimal) items[5];
				String pn = (String) items[6];
				String pa = (String) items[7];
				// Adjustment rows carry no part source, so the part is always tagged "INVENTORY".
				BB2Part part = new BB2Part(pn, pa, "INVENTORY");
				StockTransactionAdjustmentResult result = new StockTransactionAdjustmentResult();
				result.setAdjustedQty(addQty);
				result.setComments(comme);
				result.setCounted(counted);
				result.setCountedBy(countedBy);
				result.setNewOnhand(newOnnahd);
				result.setOldOnhand(oldOnhand);
				result.setPart(part);
				results.add(result);
			}
			return results;
		}
		return null;
	}

	public int getStockTransactionAdjustmentResultsCount(Date from, Date to, String pnLike, String pnType)
			throws DBAccessException {
		if (pnLike == null)
			pnLike = "";
		HashMap map = new HashMap();

		map.put("PNLIKE", pnLike + "%");
		String hql = "select count(*) from InventoryAdjustment where partNumber like :PNLIKE  ";

		hql += getStockTransactionAdjustmentResultFilter(from, to, pnType, map);

		return getCount(hql, map);
	}

	/**
	 * Loads one part's stock figures joined with its master record by both number and type.
	 * Returns null when either row is missing. pk must not be null.
	 */
	public StockTransactionPartInfoResult getStockTransactionPartInfoResultByPartPk(PartPK pk)
			throws DBAccessException {
		String hql = "select pt.pk.partNumber,  pt.pk.partType,  pt.minQty,  pt.maxQty,  pt.yearUsage,  pt.quarterUsage,  pt.onhand,  pt.onDemandQty,  pt.onOrderQty,  pt.workInProcessQty,  pt.leadTime,  ps.revision,  ps.hold,  ps.drawing,  ps.bill,  ps.description  from Part ps, PartInventory pt  where ps.pk.partNumber = pt.pk.partNumber  and ps.pk.partType  = pt.pk.partType   and pt.pk.partNumber = :PN   and pt.pk.partType  = :PTYPE";
		HashMap map = new HashMap();
		map.put("PTYPE", pk.getPartType());
		map.put("PN", pk.getPartNumber());
		Object obj = queryObject(hql, map);
		if (obj == null)
			return null;
		StockTransactionPartInfoResult infoResult = new StockTransactionPartInfoResult();
		// The index order follows the select list: 0 to 1 are the key, 2 to 10 are inventory
		// figures, and 11 to 15 are Part fields.
		Object[] objs = (Object[]) obj;
		String partNumber = (String) objs[0];
		String partType = (String) objs[1];
		BB2Part part = new BB2Part(partNumber, partType, "INVENTORY");
		BigDecimal minQty = (BigDecimal) objs[2];
		BigDecimal maxQty = (BigDecimal) objs[3];
		BigDecimal yearUsage = (BigDecimal) objs[4];
		BigDecimal quarterUsage = (BigDecimal) objs[5];
		BigDecimal onhand = (BigDecimal) objs[6];
		BigDecimal ondemand = (BigDecimal) objs[7];
		BigDecimal onorder = (BigDecimal) objs[8];
		BigDecimal inwip = (BigDecimal) objs[9];
		BigDecimal leadtime = (BigDecimal) objs[10];
		String rev = (String) objs[11];
		String hold = (String) objs[12];
		String drawing = (String) objs[13];
		String bom = (String) objs[14];
		String descript = (String) objs[15];
		infoResult.setBill(bom);
		infoResult.setMaxQty(maxQty);
		infoResult.setMinQty(minQty);
		infoResult.setYUsage(yearUsage);
		infoResult.setQtrUsage(quarterUsage);
		infoResult.setOnhand(onhand);
		infoResult.setOndemand(ondemand);
		infoResult.setOnorder(onorder);
		infoResult.setInWip(inwip);
		infoResult.setLendTime(leadtime);
		infoResult.setHold(hold);
		infoResult.setDwg(drawing);
		infoResult.setBill(bom);
		infoResult.setRev(rev);
		infoResult.setDescription(descript);
		infoResult.setPart(part);
		return infoResult;
	}

	/**
	 * Adds the record through the base add with a null second argument.
	 */
	public void addTempInventoryNotUsed(TempInventoryNotUsed po) throws DBAccessException {
		add(po, null);
	}

}
