/*
 * Compares three views of one part's stock: the total kept on PartInventory, the sum of its
 * PartOnhand location rows, and a figure rebuilt from LogInventory movements from a start date on.
 * Callers first use getPartNumPrefix, getPartCount, getPartPKs and getPartPKsCount to choose and
 * page through the PartInventory keys under a part number prefix. They then call
 * getPartOnHandAuditResult once for each key. Every query goes through the BaseDao helpers with
 * named parameters held in a HashMap, and an empty filter string leaves its condition out.
 */
package bb.access.dao;

import bb.access.po.LogInventory;
import bb.access.po.PartInventory;
import bb.access.po.PartOnhand;

import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.PartOnHandAuditResult;
import bb.common.PartPK;

import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;

/**
 * Audit of part on hand quantities: the part inventory total against the stock locations and the inventory log since a date.
 */
public class WareHouseAuditDao extends BaseDao {

	public WareHouseAuditDao(BB2Account account) {
		super(account);
	}

	/**
	 * Returns each distinct leading piece of the part numbers, len characters long and sorted, so
	 * parts can be audited in groups. With len 3, "ABC-100" and "ABC-200" both give "ABC". The
	 * like filter is a prefix match on the trimmed text.
	 */
	public Collection<String> getPartNumPrefix(int len, String partNumberLike, Date startDate) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "select distinct substring(pt.pk.partNumber, 1, :LEN) from PartInventory pt where 1=1";
		map.put("LEN", len);
		if (BB2Util.isNotEmptyString(partNumberLike)) {
			hql += " and pt.pk.partNumber like :PARTNUMBERLIKE";
			map.put("PARTNUMBERLIKE", partNumberLike.trim() + "%");
		}
		hql += " order by 1";
		return query(hql, map);
	}

	/**
	 * Counts the PartInventory rows under the same prefix filter, for paging or progress.
	 */
	public int getPartCount(String partNumberLike, Date startDate) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from PartInventory pt where 1=1";
		if (BB2Util.isNotEmptyString(partNumberLike)) {
			hql += " and pt.pk.partNumber like :PARTNUMBERLIKE";
			map.put("PARTNUMBERLIKE", partNumberLike.trim() + "%");
		}
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * Keys come back sorted by part number and then part type, and an empty prefix selects every
	 * part.
	 */
	public Collection<PartPK> getPartPKs(String partNumberPrefix, Date startDate) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "select pt.pk from PartInventory pt where 1=1";
		if (BB2Util.isNotEmptyString(partNumberPrefix)) {
			hql += " and pt.pk.partNumber like :PARTNUMBERPREFIX";
			map.put("PARTNUMBERPREFIX", partNumberPrefix.trim() + "%");
		}
		hql += " order by pt.pk.partNumber, pt.pk.partType";
		return query(hql, map);
	}

	public int getPartPKsCount(String partNumberPrefix, Date startDate) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from PartInventory pt where 1=1";
		if (BB2Util.isNotEmptyString(partNumberPrefix)) {
			hql += " and pt.pk.partNumber like :PARTNUMBERPREFIX";
			map.put("PARTNUMBERPREFIX", partNumberPrefix.trim() + "%");
		}
		return getCount("select count(*) " + hql, map);
	}

	public PartOnHandAuditResult getPartOnHandAuditResult(PartPK pk, Date startDate) throws DBAccessException {
		PartOnHandAuditResult result = new PartOnHandAuditResult();
		result.setPartPk(pk);
		HashMap map = new HashMap();
		map.put("PN", pk.getPartNumber());
		map.put("PA", pk.getPartType());
		// A part missing from PartInventory gets zero rather than null, and so does a part with no
		// location rows, so the three figures can always be compared.
		BigDecimal onhand = (BigDecimal) queryObject("select pt.onhand from PartInventory pt where pt.pk.partNumber = :PN and pt.pk.partType = :PA", map);
		result.setOnhand(onhand == null ? BigDecimal.ZERO : onhand);
		BigDecimal located = (BigDecimal) queryObject("select sum(p.onHandQuantity) from PartOnhand p where p.pk.partNumber = :PN and p.pk.partType = :PA", map);
		result.setLocationOnhand(located == null ? BigDecimal.ZERO : located);
		// Only log rows for stock from INVENTORY count, and with a start date only rows changed on
		// or after it. FDATE enters the shared map only after the two queries above have run, so
		// those queries bind PN and PA alone.
		String logHql = "from LogInventory logpt where logpt.partNumber = :PN and logpt.partType = :PA and logpt.partFrom = 'INVENTORY'";
		if (startDate != null) {
			logHql += " and logpt.lastChangeDate >= :FDATE";
			map.put("FDATE", BB2Util.getDateWithMinTime(startDate));
		}
		// A single aggregate row holds the in total, the out total and the smallest ii, which is
		// taken as the first log row in the window. The sums are null when no row matches.
		Object[] sums = (Object[]) queryObject("select sum(logpt.inQty), sum(logpt.outQty), min(logpt.ii) " + logHql, map);
		BigDecimal in = sums == null || sums[0] == null ? BigDecimal.ZERO : (BigDecimal) sums[0];
		BigDecimal out = sums == null || sums[1] == null ? BigDecimal.ZERO : (BigDecimal) sums[1];
		BigDecimal start = result.getOnhand();
		// The starting figure is the oldOnhand of that first log row. With no log rows it falls
		// back to the current onhand, and the rebuilt figure then equals onhand.
		if (sums != null && sums[2] != null) {
			LogInventory first = (LogInventory) findPoByPk(LogInventory.class, (Long) sums[2]);
			start = first.getOldOnhand();
		}
		result.setStartOnhand(start);
		result.setInQty(in);
		result.setOutQty(out);
		// Example: a first logged old onhand of 10, with 5 in and 3 out, gives a log on hand of 12
		// to set against onhand and locationOnhand.
		result.setLogOnhand(start.add(in).subtract(out));
		return result;
	}
}
