/*
 * Reads and writes the inventory movement log and builds a stock age snapshot. The log list and
 * count methods build one HQL string and a map of named parameters together, adding a clause and
 * its value only for each filter that is given. Each find method has a count twin with the same
 * filters, so a pager's total matches its pages. The stock age pair first rebuilds the
 * temp_not_used rows tagged with STOCK_AGE_USER and then reads them back. The location methods
 * total log movements and on-hand stock for locations matching a prefix.
 */
package bb.access.dao;

import bb.access.po.LogInventory;
import bb.access.po.PVFactory;
import bb.access.po.TempInventoryNotUsed;

import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.LogInventoryListResult;
import bb.common.LogInventoryVO;

import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Data access for the inventory movement log (LogInventory, table log_inventory) and the stock age table (temp_not_used).
 */
public class LogInventoryDao extends BaseDao {

	/**
	 * Tags the temp_not_used rows this class owns, so rebuilding the snapshot deletes and refills
	 * only these rows.
	 */
	private static final String STOCK_AGE_USER = "STOCK_AGE";
	/**
	 * Each column is aliased to its own name so the transformer can map rows by name; the trailing
	 * space keeps it apart from the "from" clause appended after it.
	 */
	private static final String LOGSEL = "select logpt.ii as ii, logpt.lastChangeDate as lastChangeDate, logpt.lastChangeUser as lastChangeUser, logpt.partNumber as partNumber, logpt.partType as partType, logpt.partFrom as partFrom, logpt.location as location, logpt.referenceDoc1 as referenceDoc1, logpt.referenceDoc2 as referenceDoc2, logpt.inQty as inQty, logpt.outQty as outQty, logpt.inCost as inCost, logpt.outCost as outCost, logpt.oldOnhand as oldOnhand, logpt.newOnhand as newOnhand, logpt.oldCost as oldCost, logpt.newCost as newCost, logpt.serial as serial ";

	public LogInventoryDao(BB2Account account) {
		super(account);
	}

	public LogInventoryVO addLogInventory(LogInventoryVO vo) throws DBAccessException {
		LogInventory po = (LogInventory) PVFactory.getInstance().getPO(vo);
		// The stored entity is turned back into a value object so the caller gets what add
		// returned rather than its own input.
		LogInventory result = (LogInventory) add(po, null);
		return (LogInventoryVO) PVFactory.getInstance().getVO(result);
	}

	public void updateLogInventory(LogInventoryVO vo) throws DBAccessException {
		update(PVFactory.getInstance().getPO(vo));
	}

	public void deleteLogInventory(LogInventoryVO vo) throws DBAccessException {
		delete(PVFactory.getInstance().getPO(vo));
	}

	public LogInventoryVO getLogInventoryByPk(Long ii) throws DBAccessException {
		return (LogInventoryVO) findByPk(LogInventory.class, ii);
	}

	public Collection<LogInventoryListResult> findAllLogInventory(int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = LOGSEL;
		// The "1=1" lets every later clause start with " and" whatever filters are added; newest
		// entries come first by descending ii.
		String hql = "from LogInventory logpt where 1=1";
		hql += " order by logpt.ii desc";
		return findByHqlTransformer(select + hql, map, LogInventoryListResult.class, firstIndex, maxLength);
	}

	public int getAllLogInventoryCount() throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from LogInventory logpt where 1=1";
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * Entries for one part (number, type and source must all match) changed within the last month,
	 * newest first.
	 */
	public Collection<LogInventoryListResult> findLogInventoryByPartInOneMonth(BB2Part part, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = LOGSEL;
		String hql = "from LogInventory logpt where 1=1";
		hql += " and logpt.partNumber = :PN";
		map.put("PN", part.getPartPk().getPartNumber());
		hql += " and logpt.partType = :PA";
		map.put("PA", part.getPartPk().getPartType());
		hql += " and logpt.partFrom = :PF";
		map.put("PF", part.getPartFrom());
		hql += " and logpt.lastChangeDate >= :FDATE";
		// The cutoff is now minus one calendar month, keeping the time of day; on 31 March at
		// 10:00 it becomes the end of February at 10:00, since Calendar clamps the day.
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.MONTH, -1);
		map.put("FDATE", cal.getTime());
		hql += " order by logpt.ii desc";
		return findByHqlTransformer(select + hql, map, LogInventoryListResult.class, firstIndex, maxLength);
	}

	/**
	 * Must keep the same clauses as findLogInventoryByPartInOneMonth so the count matches its
	 * pages.
	 */
	public int getLogInventoryCountByPartInOneMonth(BB2Part part) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from LogInventory logpt where 1=1";
		hql += " and logpt.partNumber = :PN";
		map.put("PN", part.getPartPk().getPartNumber());
		hql += " and logpt.partType = :PA";
		map.put("PA", part.getPartPk().getPartType());
		hql += " and logpt.partFrom = :PF";
		map.put("PF", part.getPartFrom());
		hql += " and logpt.lastChangeDate >= :FDATE";
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.MONTH, -1);
		map.put("FDATE", cal.getTime());
		return getCount("select count(*) " + hql, map);
	}

	public Collection<LogInventoryListResult> findLogInventoryByPartLike(String partNumberLike, String partType, String partFrom, String operator, String location, Date startDate, Date endDate, boolean listOtherLocationsForSamePart, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = LOGSEL;
		String hql = "from LogInventory logpt where 1=1";
		if (BB2Util.isNotEmptyString(partNumberLike)) {
			hql += " and logpt.partNumber like :PARTNUMBERLIKE";
			// The trimmed text plus "%" makes a prefix match, so "AB " finds "AB100" and "ABC".
			map.put("PARTNUMBERLIKE", partNumberLike.trim() + "%");
		}
		// "ALL" in any letter case, like an empty value, turns the filter off.
		if (BB2Util.isNotEmptyString(partType) && !"ALL".equalsIgnoreCase(partType.trim())) {
			hql += " and logpt.partType = :PARTTYPE";
			map.put("PARTTYPE", partType.trim());
		}
		if (BB2Util.isNotEmptyString(partFrom) && !"ALL".equalsIgnoreCase(partFrom.trim())) {
			hql += " and logpt.partFrom = :PARTFROM";
			map.put("PARTFROM", partFrom.trim());
		}
		if (BB2Util.isNotEmptyString(operator)) {
			hql += " and logpt.lastChangeUser like :OPERATOR";
			map.put("OPERATOR", operator.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(location)) {
			hql += " and logpt.location like :LOCATION";
			map.put("LOCATION", location.trim() + "%");
		}
		if (startDate != null) {
			hql += " and logpt.lastChangeDate >= :STARTDATE";
			// Start and end are stretched to the start and end of their days, so the same date for
			// both covers that whole day.
			map.put("STARTDATE", BB2Util.getDateWithMinTime(startDate));
		}
		if (endDate != null) {
			hql += " and logpt.lastChangeDate <= :ENDDATE";
			map.put("ENDDATE", BB2Util.getDateWithMaxTime(endDate));
		}
		// Sorting by part first groups each part's entries, newest first within it.
		hql += " order by logpt.partNumber, logpt.partType, logpt.ii desc";
		return findByHqlTransformer(select + hql, map, LogInventoryListResult.class, firstIndex, maxLength);
	}

	/**
	 * Must keep exactly the clauses of findLogInventoryByPartLike, or page totals and pages drift
	 * apart.
	 */
	public int getLogInventoryCountByPartLike(String partNumberLike, String partType, String partFrom, String operator, String location, Date startDate, Date endDate, boolean listOtherLocationsForSamePart) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from LogInventory logpt where 1=1";
		if (BB2Util.isNotEmptyString(partNumberLike)) {
			hql += " and logpt.partNumber like :PARTNUMBERLIKE";
			map.put("PARTNUMBERLIKE", partNumberLike.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partType) && !"ALL".equalsIgnoreCase(partType.trim())) {
			hql += " and logpt.partType = :PARTTYPE";
			map.put("PARTTYPE", partType.trim());
		}
		if (BB2Util.isNotEmptyString(partFrom) && !"ALL".equalsIgnoreCase(partFrom.trim())) {
			hql += " and logpt.partFrom = :PARTFROM";
			map.put("PARTFROM", partFrom.trim());
		}
		if (BB2Util.isNotEmptyString(operator)) {
			hql += " and logpt.lastChangeUser like :OPERATOR";
			map.put("OPERATOR", operator.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(location)) {
			hql += " and logpt.location like :LOCATION";
			map.put("LOCATION", location.trim() + "%");
		}
		if (startDate != null) {
			hql += " and logpt.lastChangeDate >= :STARTDATE";
			map.put("STARTDATE", BB2Util.getDateWithMinTime(startDate));
		}
		if (endDate != null) {
			hql += " and logpt.lastChangeDate <= :ENDDATE";
			map.put("ENDDATE", BB2Util.getDateWithMaxTime(endDate));
		}
		return getCount("select count(*) " + hql, map);
	}

	public int getLogInventoryCountByPartLike(String partNumberLike, String partType, String partFrom, String operator, String location, Date startDate, Date endDate) throws DBAccessException {
		// Delegates with listOtherLocationsForSamePart set to true.
		return getLogInventoryCountByPartLike(partNumberLike, partType, partFrom, operator, location, startDate, endDate, true);
	}

	/**
	 * Rebuilds this class's stock age rows and returns how many there are; the delete must run
	 * before the insert, or a second call would add every part twice.
	 */
	public int getInventoryNotUsedInMonthsResultsforAppCount(Date date) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("USERNAME", STOCK_AGE_USER);
		updateBySql("delete from temp_not_used where username = :USERNAME", map);
		// Without a date the months are counted up to now.
		map.put("DATE", date == null ? new Date() : date);
		// One row per pt row; the age is whole months from the later of last_in and last_out
		// (either one alone when the other is null) to DATE, e.g. last in 15 January, last out 10
		// March, DATE 20 September gives 6.
		updateBySql("insert into temp_not_used (pn, pa, pn_from, username, months, stock_months, onhand, effective)"
				+ " select pt.pn, pt.pa, 'INVENTORY', :USERNAME, 0,"
				+ " timestampdiff(MONTH, greatest(coalesce(pt.last_in, pt.last_out), coalesce(pt.last_out, pt.last_in)), :DATE),"
				+ " pt.onhand, now() from pt", map);
		// The count query binds only USERNAME, so the parameter used by the insert is dropped
		// first.
		map.remove("DATE");
		return getSqlCount("select count(*) from temp_not_used where username = :USERNAME", map);
	}

	public List findInventoryNotUsedInMonthsResultsforApp(Date date, int firstIndex, int maxLength) throws DBAccessException {
		// Called for its side effect of refreshing the snapshot; its count is not used here.
		getInventoryNotUsedInMonthsResultsforAppCount(date);
		HashMap map = new HashMap();
		String select = "select t.partNumber, t.partType, t.onhand, t.stockMonths ";
		String hql = "from TempInventoryNotUsed t where t.username = :USERNAME";
		map.put("USERNAME", STOCK_AGE_USER);
		// Oldest stock first, ties broken by part number.
		hql += " order by t.stockMonths desc, t.partNumber";
		return query(select + hql, map, firstIndex, maxLength);
	}

	/**
	 * The movements of inventory parts at the locations starting with locationPrefix between
	 * fromDate and toDate, one row per part (ordered by part): part number, part type, quantity
	 * in, quantity out, amount in and amount out.
	 */
	public List findLocationMovements(Date fromDate, Date toDate, String partNumberLike, String partType,
			String locationPrefix, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// Amounts are quantity times unit cost per entry, summed, so 2 in at 5 and 3 in at 4 give
		// 22.
		String hql = "select logpt.partNumber, logpt.partType, sum(logpt.inQty), sum(logpt.outQty),"
				+ " sum(logpt.inQty * logpt.inCost), sum(logpt.outQty * logpt.outCost) from LogInventory logpt"
				+ " where logpt.partFrom = 'INVENTORY'";
		hql += locationFilter(partNumberLike, partType, locationPrefix, map);
		if (fromDate != null) {
			hql += " and logpt.lastChangeDate >= :STARTDATE";
			map.put("STARTDATE", BB2Util.getDateWithMinTime(fromDate));
		}
		if (toDate != null) {
			hql += " and logpt.lastChangeDate <= :ENDDATE";
			map.put("ENDDATE", BB2Util.getDateWithMaxTime(toDate));
		}
		hql += " group by logpt.partNumber, logpt.partType order by logpt.partNumber, logpt.partType";
		// Paging here counts grouped rows, one per part and type.
		return queryWithOutOrderBy(hql, map, firstIndex, maxLength);
	}

	/**
	 * The quantities in and out of one inventory part at the locations starting with
	 * locationPrefix after the given date: {in, out}, zero when there was none.
	 */
	public BigDecimal[] getLocationMovementsAfter(String partNumber, String partType, String locationPrefix, Date date)
			throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "select sum(logpt.inQty), sum(logpt.outQty) from LogInventory logpt where logpt.partFrom = 'INVENTORY'"
				+ " and logpt.partNumber = :PN and logpt.partType = :PA";
		map.put("PN", partNumber);
		map.put("PA", partType);
		if (BB2Util.isNotEmptyString(locationPrefix)) {
			hql += " and logpt.location like :LOCATION";
			map.put("LOCATION", locationPrefix.trim() + "%");
		}
		if (date != null) {
			hql += " and logpt.lastChangeDate > :DATE";
			// The date is moved to the end of its day and compared with ">", so only entries from
			// the next day on count.
			map.put("DATE", BB2Util.getDateWithMaxTime(date));
		}
		Object[] row = (Object[]) queryObject(hql, map);
		// A sum over no rows comes back null, which becomes zero; values are rebuilt from their
		// text so any numeric type the query yields works.
		BigDecimal in = row == null || row[0] == null ? BigDecimal.ZERO : new BigDecimal(row[0].toString());
		BigDecimal out = row == null || row[1] == null ? BigDecimal.ZERO : new BigDecimal(row[1].toString());
		return new BigDecimal[] { in, out };
	}

	/**
	 * The on-hand quantity of one inventory part at the locations starting with locationPrefix
	 * (all locations when none is given).
	 */
	public BigDecimal getLocationOnhand(String partNumber, String partType, String locationPrefix)
			throws DBAccessException {
		HashMap map = new HashMap();
		// Sums over every location row of the part, or only those matching the prefix.
		String hql = "select sum(oh.onHandQuantity) from PartOnhand oh where oh.pk.partNumber = :PN and oh.pk.partType = :PA";
		map.put("PN", partNumber);
		map.put("PA", partType);
		if (BB2Util.isNotEmptyString(locationPrefix)) {
			hql += " and oh.pk.location like :LOCATION";
			map.put("LOCATION", locationPrefix.trim() + "%");
		}
		Object sum = queryObject(hql, map);
		return sum == null ? BigDecimal.ZERO : new BigDecimal(sum.toString());
	}

	/**
	 * Appends the part number prefix, part type and location prefix clauses and puts their values
	 * into the given map, so the caller must pass the same map to the query.
	 */
	private String locationFilter(String partNumberLike, String partType, String locationPrefix, Map map) {
		String hql = "";
		if (BB2Util.isNotEmptyString(partNumberLike)) {
			hql += " and logpt.partNumber like :PARTNUMBERLIKE";
			map.put("PARTNUMBERLIKE", partNumberLike.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partType) && !"ALL".equalsIgnoreCase(partType.trim())) {
			hql += " and logpt.partType = :PARTTYPE";
			map.put("PARTTYPE", partType.trim());
		}
		if (BB2Util.isNotEmptyString(locationPrefix)) {
			hql += " and logpt.location like :LOCATION";
			map.put("LOCATION", locationPrefix.trim() + "%");
		}
		return hql;
	}
}
