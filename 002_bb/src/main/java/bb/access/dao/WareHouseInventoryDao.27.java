package bb.access.dao;
import bb.access.po.PVFactory;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.GateCardItemResult;
import bb.common.GateCardItemVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Reads inventory usage and gate card items through HQL, with parameters passed in HashMaps. The
 * gate card list and count methods build the same filters and must be kept in step.
 */
public class WareHouseInventoryDao extends BaseDao {
	// Usage of a part in the period: shipped, issued, disassembly issued and nonproductive issued
	// quantities, minus receipts of negative work order items and RMA receipts.
	public BigDecimal getSumOfUsage(BB2Part part, Date startDate, Date toDate)
	throws DBAccessException {

		BigDecimal sum = BigDecimal.ZERO;
		// If either date is null the result is zero and no query runs. The java.sql.Date values
		// keep the full millisecond time of the given dates, so the range is not widened to whole
		// days.
		if (startDate != null && toDate != null) {
			java.sql.Date start = new java.sql.Date(startDate.getTime());
			java.sql.Date to = new java.sql.Date(toDate.getTime());
			HashMap pmap = new HashMap();
			pmap.put("PF", part.getPartFrom());
			pmap.put("PN", part.getPartNumber());
			pmap.put("PT", part.getPartType());
			pmap.put("FDATE", start);
			pmap.put("TDATE", to);
			// Each query groups by the part key or sums over one part, so it returns one value or
			// null. Null means no rows and adds nothing. Only positive shipped quantities are
			// counted.
			String hql = "select sum(quantityShip) as usage from ShipperItem where dateShipped between :FDATE and :TDATE and quantityShip>0 "
					+ "and partNumber=:PN and partType=:PT and partFrom=:PF " + "group by partNumber, partType, partFrom";
			Object temp = this.queryObject(hql, pmap);
			if (temp != null)
				sum = sum.add(new BigDecimal(temp.toString()));

			hql = " select sum(pi.qtyIssued) from PartIssued pi,WorkOrderItemIssue wois ";
			hql = hql + " where pi.woisii = wois.pk.itemNumber and pi.workOrderNumber = wois.pk.workOrderNumber ";
			hql = hql + "  and pi.workOrderItemNumber = wois.pk.workOrderItemNumber and pi.dateIssued between :FDATE and :TDATE ";
			hql = hql + "  and pi.partNumber=:PN and pi.partType=:PT and pi.partFrom=:PF ";
			hql = hql + " group by pi.partNumber, pi.partType, pi.partFrom ";
			temp = this.queryObject(hql, pmap);
			if (temp != null)
				sum = sum.add(new BigDecimal(temp.toString()));
			// Receipts on work order items with negative quantity are subtracted. This query has
			// no quantity > 0 filter and no group by, so a negative sum would increase the usage.
			hql = "select sum(woim.qtyAssy) from WorkOrderItem wi,WorkOrderReceiver woim ";
			hql = hql + " where wi.pk.workOrderNumber = woim.workOrderNumber and wi.pk.workOrderItemNumber = woim.workOrderItemNumber  and wi.quantity < 0  and woim.partNumber=:PN and woim.partType=:PT and woim.partFrom=:PF ";
			hql = hql + " and woim.LastChangeDate between :FDATE and :TDATE  ";
			temp = this.queryObject(hql, pmap);
			if (temp != null)
				sum = sum.subtract(new BigDecimal(temp.toString()));

			hql = "select sum(qtyShip) as usage ";
			hql = hql + " from DisassembleWorkOrderIssue ";
			hql = hql + " where LastChangeDate between :FDATE and :TDATE ";
			hql = hql + " and partNumber=:PN and partType=:PT and partFrom=:PF group by partNumber, partType, partFrom";
			temp = this.queryObject(hql, pmap);
			if (temp != null)
				sum = sum.add(new BigDecimal(temp.toString()));
			// RMA receipts with positive quantity are subtracted. The left join is filtered on
			// item fields, so items with no match drop out.
			hql = "select sum(rmari.quantityRcv) as usage from RMAReceiver rmar left join rmar.items rmari where rmari.quantityRcv > 0 and rmari.partNumber=:PN and rmari.partType=:PT and rmari.partFrom=:PF and rmar.dateReceived between :FDATE and :TDATE group by rmari.partNumber, rmari.partType, rmari.partFrom ";
			temp = this.queryObject(hql, pmap);
			if (temp != null)
				sum = sum.subtract(new BigDecimal(temp.toString()));

			// Only positive nonproductive issues are counted, as with shipments.
			hql = "select sum(qtyIssued) as usage from NonproductivePickingItemIssued where dateIssued between :FDATE and :TDATE  and qtyIssued >0 and partNumber=:PN and partType=:PT and partFrom=:PF group by partNumber, partType, partFrom";
			temp = this.queryObject(hql, pmap);
			if (temp != null)
				sum = sum.add(new BigDecimal(temp.toString()));

			return sum;
		} else
			return BigDecimal.ZERO;

	}

	/**
	 * True when at least one GateCardReview row exists for the employee, based on the count from
	 * isExist.
	 */
	public boolean isGateCardApprovalExistent(String employeeId) throws DBAccessException {
		String hql = "select count(*) from GateCardReview  where employeeId = :ID";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("ID", employeeId);
		return isExist(hql, map);

	}

	/**
	 * Returns one page of gate card items, firstIndex and length, using the same filters as
	 * getGateCardItemCountByDate. Empty filter strings are ignored.
	 */
	public List<GateCardItemResult> findGateCardItemByDate(Date fromDate,
		Date toDate, // 选择查询的DATE类型

		String pn, String pa, String vendorID,
		String contact, String status,
		int firstIndex, int length)
	throws DBAccessException {
		String hql =
			" select gci.pk.gateCardNumber, gci.pk.gateCardItemNumber, gci.partNumber,  gci.partType,"
				+ " gc.departmentID,  gc.contact, gci.status,gci.outedQuantity,  "
				+ "gci.gateCardItemComments, gc.original, gci.partFrom, gc.originator, gc.phone "
				+ " from GateCard gc, GateCardItem gci  where gc.gateCardNumber = gci.pk.gateCardNumber ";
		HashMap<String, Object> params = new HashMap<String, Object>();

		// Dates are widened to the start of fromDate and the end of toDate, so both boundary days
		// are fully included. Either bound may be given alone.
		if (fromDate != null && toDate != null) {
			hql = hql + " and gc.original between :FDATE and :TDATE";
			params.put("FDATE", BB2Util.getDateWithMinTime(fromDate));
			params.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
		} else if (fromDate != null && toDate == null) {
			hql = hql + " and gc.original >= :FDATE";
			params.put("FDATE", BB2Util.getDateWithMinTime(fromDate));
		} else if (fromDate == null && toDate != null) {
			hql = hql + " and gc.original <= :TDATE";
			params.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
		}

		if (BB2Util.isNotEmptyString(pn)) {
			hql = hql + " and gci.partNumber = :PARTNUMBER ";
			params.put("PARTNUMBER", pn);
		}

		if (BB2Util.isNotEmptyString(pa)) {
			hql = hql + " and gci.partType = :PARTTYPE ";
			params.put("PARTTYPE", pa);
		}

		if (BB2Util.isNotEmptyString(vendorID)) {
			hql = hql + " and gc.departmentID = :ID ";
			params.put("ID", vendorID);
		}

		if (BB2Util.isNotEmptyString(contact)) {
			hql = hql + " and gc.contact = :CONTACT ";
			params.put("CONTACT", contact);
		}

		// A status is matched as a prefix, so "OPEN" also matches any status that starts with it.
		// Blank, "ALL" or "CANCELLED" (case-insensitive) falls through to excluding cancelled
		// items, so cancelled items are never returned by this filter.
		if (status != null && !status.trim().equals("") && !status.trim().toUpperCase().equals("ALL") && !status.trim().toUpperCase().equals("CANCELLED")) {
			params.put("STATUS", status + "%");
			hql = hql + " and gci.status like :STATUS ";
		} else {
			hql = hql + " and gci.status != 'CANCELLED'";
		}

		// 执行查询
		List list = this.query(hql, params, firstIndex, length);
		List<GateCardItemResult> results = new ArrayList<GateCardItemResult>();
		if (list != null) {
			Iterator it = list.iterator();
			while (it.hasNext()) {
				// The column order follows the select list above. Index 7 must not be null,
				// because toString is called on it. Index 9 is the gate card's original date.
				Object[] items = (Object[]) it.next();
				String gateCardNumber = (String) items[0];
				String gateCardItemNumber = (String) items[1];
				String partNumber = (String) items[2];
				String partType = (String) items[3];
				String departmentID = (String) items[4];
				String gcContact = (String) items[5];
				String gcStatus = (String) items[6];
				BigDecimal outedQuantity = new BigDecimal(items[7].toString());
				String gateCardItemComments = (String) items[8];
				Date original = (Date) items[9];
				String partFrom = (String) items[10];
				String originator = (String) items[11];
				String phone = (String) items[12];

				GateCardItemResult res = new GateCardItemResult();
				res.setGateCardNumber(gateCardNumber);
				res.setGateCardItemNumber(gateCardItemNumber);
				BB2Part partPk = new BB2Part(partNumber, partType, partFrom);
				res.setPartPk(partPk);
				res.setDepartmentID(departmentID);
				res.setContact(gcContact);
				res.setOutedQuantity(outedQuantity);

				res.setGateCardItemComments(gateCardItemComments);
				res.setOriginal(original);
				res.setOriginator(originator);
				res.setStatus(gcStatus);
				res.setPhone(phone);
				results.add(res);
			}
		}
		// Fill the reference documents in batches of at most MAX_SIZE items
		if (results != null && !results.isEmpty()) {
			// Reference documents are looked up in slices of at most 1000 keys, which keeps each
			// lookup bounded. For example, 2500 results give slices of 0-1000, 1000-2000 and
			// 2000-2500. The slices are views of results, so the setters fill the returned
			// objects.
			final int MAX_SIZE = 1000;
			int size = results.size();
			if (size > MAX_SIZE) {
				int first = 0;
				while (size > MAX_SIZE) {
					List subList = results.subList(first, first + MAX_SIZE);
					size = size - MAX_SIZE;
					first = first + MAX_SIZE;
					fillGCItemRefdocs(subList);
				}
				if (size != 0) {
					List subList = results.subList(first, first + size);
					fillGCItemRefdocs(subList);
				}
			} else {
				fillGCItemRefdocs(results);
			}
		}
		return results;
	}

	private void fillGCItemRefdocs(List result) throws DBAccessException {
		if (result == null || result.isEmpty())
			return;

		Iterator<GateCardItemResult> it = result.iterator();
		String[] orderAndItems = new String[result.size()];
		int i = 0;
		while (it.hasNext()) {
			GateCardItemResult ir = it.next();
			// The key is gateCardNumber + "." + gateCardItemNumber. The lookup map from RefDocDao
			// is read with this same format, so both places must match.
			orderAndItems[i] = ir.getGateCardNumber() + "." + ir.getGateCardItemNumber();
			i++;
		}
		RefDocDao refDao = new RefDocDao(getBB2Account());
		Map<String, Set> refdocTwos = refDao.getRefdocTwos(orderAndItems);
		it = result.iterator();
		while (it.hasNext()) {
			GateCardItemResult ir = it.next();
			String orderAndItem = ir.getGateCardNumber() + "." + ir.getGateCardItemNumber();
			// Items with no entry in the map keep whatever reference documents they already had.
			if (refdocTwos.get(orderAndItem) != null)
				ir.setRefDocTwoes(refdocTwos.get(orderAndItem));
		}
	}

	/**
	 * Counts the rows that findGateCardItemByDate would return without paging. The filter clauses
	 * must stay identical to that method.
	 */
	public Integer getGateCardItemCountByDate(Date fromDate, Date toDate, String pn,
		String pa, String vendorID, String contact, String status) throws DBAccessException {
		String hql =
			" select count(*) from GateCard gc, GateCardItem gci  where gc.gateCardNumber = gci.pk.gateCardNumber ";
		HashMap<String, Object> params = new HashMap<String, Object>();

		if (fromDate != null && toDate != null) {
			hql = hql + " and gc.original between :FDATE and :TDATE";
			params.put("FDATE", BB2Util.getDateWithMinTime(fromDate));
			params.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
		} else if (fromDate != null && toDate == null) {
			hql = hql + " and gc.original >= :FDATE";
			params.put("FDATE", BB2Util.getDateWithMinTime(fromDate));
		} else if (fromDate == null && toDate != null) {
			hql = hql + " and gc.original <= :TDATE";
			params.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
		}

		if (BB2Util.isNotEmptyString(pn)) {
			hql = hql + " and gci.partNumber = :PARTNUMBER ";
			params.put("PARTNUMBER", pn);
		}

		if (BB2Util.isNotEmptyString(pa)) {
			hql = hql + " and gci.partType = :PARTTYPE ";
			params.put("PARTTYPE", pa);
		}

		if (BB2Util.isNotEmptyString(vendorID)) {
			hql = hql + " and gc.departmentID = :ID ";
			params.put("ID", vendorID);
		}

		if (BB2Util.isNotEmptyString(contact)) {
			hql = hql + " and gc.contact = :CONTACT ";
			params.put("CONTACT", contact);
		}

		if (status != null && !status.trim().equals("") && !status.trim().toUpperCase().equals("ALL") && !status.trim().toUpperCase().equals("CANCELLED")) {
			params.put("STATUS", status + "%");
			hql = hql + " and gci.status like :STATUS ";
		} else {
			hql = hql + " and gci.status != 'CANCELLED'";
		}

		return this.getCount(hql, params);
	}


	/**
	 * Returns matching items rather than a boolean. Status is matched as a substring, so any
	 * status containing "OPEN" or "NOT APPROVED" qualifies. Blank part fields are ignored, so with
	 * all three blank every open or not approved item is returned.
	 */
	public List<GateCardItemVO> isExistsOpenOrNotApproved(String pn, String pa, String pnFrom)
		throws DBAccessException {
		// "1=1" lets each optional filter be appended with "and".
		String hql = " from GateCardItem  where 1=1 ";
		HashMap<String, Object> params = new HashMap<String, Object>();

		if (BB2Util.isNotEmptyString(pn)) {
			hql = hql + " and partNumber = :PARTNUMBER ";
			params.put("PARTNUMBER", pn);
		}

		if (BB2Util.isNotEmptyString(pa)) {
			hql = hql + " and partType = :PARTTYPE ";
			params.put("PARTTYPE", pa);
		}

		if (BB2Util.isNotEmptyString(pnFrom)) {
			hql = hql + " and partFrom = :PARTFROM ";
			params.put("PARTFROM", pnFrom);
		}

		hql = hql + " and (status like :STATUS1 or status like :STATUS2)";
		params.put("STATUS1", "%OPEN%");
		params.put("STATUS2", "%NOT APPROVED%");

		return PVFactory.getInstance().getVOList(this.query(hql, params));
	}

}
