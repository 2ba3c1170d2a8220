package bb.access.dao;

import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;

/**
 * Data access for non-conformance reports (NCR).
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class NonConformanceDao extends BaseDao {

	public NonConformanceDao(BB2Account account) {
		super(account);
	}

	/**
	 * The status of an NCR, or null when there is no such NCR.
	 */
	public String getNCRStatus(String ncrNumber) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("NCR", ncrNumber);
		return (String) queryObject("select ncr.status from NonConformanceReport ncr where ncr.ncrNumber = :NCR", map);
	}

	public int getOpenNCRsCount() throws DBAccessException {
		HashMap map = new HashMap();
		map.put("STATUS", "OPEN");
		return getCount("select count(*) from NonConformanceReport ncr where ncr.status = :STATUS", map);
	}

	/**
	 * Open NCRs whose due date has passed.
	 */
	public int getDueNCRsCount() throws DBAccessException {
		HashMap map = new HashMap();
		map.put("STATUS", "OPEN");
		map.put("TODAY", BB2Util.getDateWithMinTime(new Date()));
		return getCount("select count(*) from NonConformanceReport ncr where ncr.status = :STATUS "
				+ " and ncr.dueDate < :TODAY", map);
	}

	/**
	 * The quantity rejected (scrapped, reworked, regraded or waived) on the NCRs dated in the
	 * range, of one vendor when vendorId is not empty; null when there are none.
	 */
	public BigDecimal getRejectQtyTotal(Date fromDate, Date toDate, String vendorId) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "select sum(ncr.qtyScrap + ncr.qtyRework + ncr.qtyRegrade + ncr.qtyWaiver) "
				+ " from NonConformanceReport ncr where ncr.ncrDate between :FROMDATE and :TODATE ";
		map.put("FROMDATE", fromDate);
		map.put("TODATE", toDate);
		if (BB2Util.isNotEmptyString(vendorId)) {
			hql += " and ncr.vendorId = :VENDORID ";
			map.put("VENDORID", vendorId.trim());
		}
		return (BigDecimal) queryObject(hql, map);
	}

	/**
	 * Clears the first reference document of the NCRs that point to doc ("order.item").
	 */
	public void clearNCRReferenceDocOne(String doc) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("REFDOC", doc);
		updateByHql("update NonConformanceReport set referenceDoc1 = '' where referenceDoc1 = :REFDOC", map);
	}

	public void clearNCRReferenceDocTwo(String doc) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("REFDOC", doc);
		updateByHql("update NonConformanceReport set referenceDoc2 = '' where referenceDoc2 = :REFDOC", map);
	}
}
