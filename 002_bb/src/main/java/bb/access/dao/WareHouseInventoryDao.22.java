package bb.access.dao;

import bb.access.po.PVFactory;
import bb.common.BB2Part;
import bb.common.BB2PartByDateResult;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.HistoricalInventoryTotalResult;
import bb.common.HistoricalInventoryVO;
import bb.common.InventoryTotalCostResult;
import bb.common.PartPK;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Query methods for warehouse inventory: part-by-date summaries, historical
 * inventory lookups, totals, counts and report lists built from HQL or SQL
 * strings and parameter maps.
 */
public class WareHouseInventoryDao extends BaseDao {

	/**
	 * For each part in the page of current inventory, runs three more queries (inventory log,
	 * issued parts, receipts) and fills one result. The same limitFrom/limitCount also page each
	 * of those per-part queries.
	 */
	public List<BB2PartByDateResult> findPartByDate(Date dateFrom,
			int limitFrom, int limitCount) throws DBAccessException {
		List<BB2PartByDateResult> res = new ArrayList<BB2PartByDateResult>();

		//from current inventory
		StringBuilder sb = new StringBuilder();
		sb
				.append("select ")
				.append("ps.pk.partNumber as partNumber, ")
				.append("ps.pk.partType as partType, ")
				.append("pt.onhand as newOnhand, ")
				.append("sum(pt.onhand*pt.averageCost) as newTotalCost ")
				.append("from Part ps left join ps.partInventory as pt ");

		// Grouping by part number alone gives one row per part number, with the cost summed over
		// its inventory rows.
		sb.append(" group by ps.pk.partNumber ");
		sb.append("order by ps.pk.partNumber asc");

		final String hql = sb.toString();

		final List list = query(hql, limitFrom, limitCount);
		if (list != null) {
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				// Columns come back in select order: part number, part type, new onhand, new total
				// cost.
				Object[] items = (Object[]) iter.next();

				final String pn = (String) items[0];
				final String pa = (String) items[1];
				final BigDecimal newOnhand = (BigDecimal) items[2];
				final BigDecimal newTotalCost = (BigDecimal) items[3];

				// Old, issued and received fields stay unset when their query returns no row for
				// this part.
				final BB2PartByDateResult result = new BB2PartByDateResult();
				result.setNewOnhand(newOnhand);
				result.setNewTotalCost(newTotalCost);

				//BB2 part_from always is INVENTORY
				final String pf = "INVENTORY";

				//from log_inventory
				sb = new StringBuilder();
				sb
						.append("select ")
						.append("logpt.oldOnhand as oldOnhand, ")
						.append(
								"sum(logpt.oldOnhand*logpt.oldCost) as oldTotalCost ")
						.append("from LogInventory logpt ");

				sb.append(
						"where logpt.partNumber= :PN and logpt.partType = :PA ")
						.append("and logpt.partFrom = :PF ");

				// Sets the start date to midnight of its own day, so the log, issue and receipt
				// filters cover the whole first day. Setting the same fields again leaves the
				// value unchanged, so doing this for every part is harmless.
				if (dateFrom != null) {
					Calendar rightNow = Calendar.getInstance();//获得当前系统时间
					rightNow.setTime(dateFrom);
					rightNow.set(Calendar.HOUR_OF_DAY, 0);
					rightNow.set(Calendar.MINUTE, 0);
					rightNow.set(Calendar.SECOND, 0);
					dateFrom = rightNow.getTime();
				}

				final HashMap logmap = new HashMap();
				logmap.put("PN", pn);
				logmap.put("PA", pa);
				logmap.put("PF", pf);

				if (dateFrom != null) {
					sb.append("and logpt.lastChangeDate >= :FDATE ");
					logmap.put("FDATE", new Timestamp(dateFrom.getTime()));
				}

				sb.append("group by logpt.partNumber ");
				sb.append("order by logpt.partNumber asc");

				final String loghql = sb.toString();

				// When no log row matches, the part field is never set on this result, because the
				// part is only attached here.
				final List loglist = query(loghql, logmap, limitFrom, limitCount);
				if (loglist != null) {
					Iterator logiter = loglist.iterator();
					while (logiter.hasNext()) {
						Object[] logitems = (Object[]) logiter.next();

						final BigDecimal oldOnhand = (BigDecimal) logitems[0];
						final BigDecimal oldTotalCost = (BigDecimal) logitems[1];

						// The part key always uses the fixed INVENTORY origin, the same value used
						// in the filters.
						final BB2Part part = new BB2Part(pn, pa, pf);

						result.setPart(part);
						result.setOldOnhand(oldOnhand);
						result.setOldTotalCost(oldTotalCost);
					}
				}

				//log_part_issued
				sb = new StringBuilder();
				sb
						.append("select ")
						.append("sum(pis.qtyIssued) as totalIssuedQty, ")
						.append(
								"sum(pis.cost*pis.qtyIssued) as totalIssuedCost ")
						.append("from PartIssued pis ");

				sb
						.append(
								"where pis.partNumber= :PN and pis.partType = :PA ")
						.append("and pis.partFrom = :PF ");

				final HashMap issuemap = new HashMap();
				// Issue and receipt filters bind a java.sql.Date, which carries the day. The log
				// filter binds a Timestamp.
				if (dateFrom != null) {
					issuemap
							.put("DATEFROM", new java.sql.Date(dateFrom
									.getTime()));
					sb.append("and pis.dateIssued  >= :DATEFROM ");
				}

				issuemap.put("PN", pn);
				issuemap.put("PA", pa);
				issuemap.put("PF", pf);

				sb.append("group by pis.partNumber ");
				sb.append("order by pis.partNumber asc");

				final String issuehql = sb.toString();

				final List issuelist = query(issuehql, issuemap, limitFrom, limitCount);
				if (issuelist != null) {
					Iterator issueiter = issuelist.iterator();
					while (issueiter.hasNext()) {
						Object[] issueitem = (Object[]) issueiter.next();

						final BigDecimal totalIssuedQty = (BigDecimal) issueitem[0];
						final BigDecimal totalIssuedCost = (BigDecimal) issueitem[1];

						result.setTotalIssuedQty(totalIssuedQty);
						result.setTotalIssuedCost(totalIssuedCost);
					}
				}

				//por
				sb = new StringBuilder();
				// Receiver and ReceiverItem are listed together, and the filter names only item
				// fields and the receiver date.
				sb
						.append("select ")
						.append("sum(pori.quantityReceived) as totalReceiveQty, ")
						.append(
								"sum(pori.costPerUnit*pori.quantityReceived) as totalReceivedCost ")
						.append(
								"from Receiver por, ReceiverItem pori ");

				sb
						.append(
								"where pori.partNumber= :PN and pori.partType = :PA ")
						.append("and pori.partFrom = :PF ");

				final HashMap recmap = new HashMap();
				if (dateFrom != null) {
					recmap.put("DATEFROM", new java.sql.Date(dateFrom
							.getTime()));
					sb.append("and por.dateReceived  >= :DATEFROM ");
				}

				recmap.put("PN", pn);
				recmap.put("PA", pa);
				recmap.put("PF", pf);

				sb.append("group by pori.partNumber ");
				sb.append("order by pori.partNumber asc");

				final String rechql = sb.toString();

				final List reclist = query(rechql, recmap, limitFrom, limitCount);
				if (reclist != null) {
					Iterator reciter = reclist.iterator();
					while (reciter.hasNext()) {
						Object[] recitems = (Object[]) reciter.next();

						final BigDecimal totalReceiveQty = (BigDecimal) recitems[0];
						final BigDecimal totalReceivedCost = (BigDecimal) recitems[1];

						result.setTotalReceiveQty(totalReceiveQty);
						result.setTotalReceivedCost(totalReceivedCost);
					}
				}

				// Every part in the page gets a result, even when no log, issue or receipt row
				// matched it.
				res.add(result);
			}
		}

		return res;
	}

	@SuppressWarnings("unchecked")
	public int getPartCountByDate(Date dateFrom) throws DBAccessException {
		StringBuilder sb = new StringBuilder();
		// Joins log rows to parts by number and type, so this counts matching log rows, not
		// distinct parts.
		sb
				.append("select ")
				.append("count(*) ")
				.append(
						"from LogInventory logpt,Part ps left join ps.partInventory as pt ")
				.append(
						"where ps.pk.partNumber=logpt.partNumber and ps.pk.partType = logpt.partType ");

		// Midnight start date, as in findPartByDate, so the whole first day is counted.
		if (dateFrom != null) {
			Calendar rightNow = Calendar.getInstance();//获得当前系统时间
			rightNow.setTime(dateFrom);
			rightNow.set(Calendar.HOUR_OF_DAY, 0);
			rightNow.set(Calendar.MINUTE, 0);
			rightNow.set(Calendar.SECOND, 0);
			dateFrom = rightNow.getTime();
		}

		final HashMap map = new HashMap();
		if (dateFrom != null) {
			sb.append(" and logpt.lastChangeDate >= :FDATE ");
			map.put("FDATE", new Timestamp(dateFrom.getTime()));
		}

		sb.append("order by ps.pk.partNumber asc");

		final String hql = sb.toString();
		return getCount(hql, map);
	}

	public List findHistoricalInventoryDates(int limitFrom, int limitCount)
			throws DBAccessException {
		final String hql = "select distinct date from HistoricalInventory order by date desc";
		return query(hql, limitFrom, limitCount);
	}

	public int getHistoricalInventoryDatesCount() throws DBAccessException {
		final String hql = "select count(distinct date) from HistoricalInventory ";
		return getCount(hql, null);
	}

	public List getPartsByHistoricalInventorys(String pnLike, String paLike,
			Date fDate, Date tDate) throws DBAccessException {
		final ArrayList result = new ArrayList();

		// The "1=1" lets each optional filter be added with a leading "and".
		String hql = "select distinct partNumber from HistoricalInventory where 1=1 ";
		HashMap<String, Object> map = new HashMap<String, Object>();

		if (pnLike != null && !"".equals(pnLike.trim())) {
			hql += " and partNumber like :PN ";
			// Prefix match: "AB" becomes "AB%". A blank or whitespace-only value adds no filter.
			map.put("PN", pnLike.trim() + "%");
		}

		if (BB2Util.isNotAllString(paLike)) {
			hql += " and partType = :PA";
			map.put("PA", paLike.trim());
		}

		if (fDate != null) {
			hql += " and date >= :FDATE";
			map.put("FDATE", new Timestamp(fDate.getTime()));
		}
		if (tDate != null) {
			hql += " and date <= :TDATE";
			map.put("TDATE", new Timestamp(tDate.getTime()));
		}

		hql += " order by partNumber ";

		List list = query(hql, map);

		if (list != null && !list.isEmpty()) {
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				String pn = (String) iter.next();
				// Only the part number comes from the query. Every key gets the fixed type "P/A",
				// and numbers are distinct, so each number appears once.
				PartPK pk = new PartPK(pn, "P/A");
				result.add(pk);
			}
		}

		return result;
	}

	public List<HistoricalInventoryTotalResult> getHistoricalInventoryTotalResults(
			String pnLike, String paLike, Date fDate, Date tDate)
			throws DBAccessException {
		String hql = "select date as date, "
				+ "sum(averageCost*onhand) as totalByAvgCost, "
				+ "sum(standardCost*onhand) as totalByStdCost "
				+ "from HistoricalInventory where 1=1";

		HashMap<String, Object> map = new HashMap<String, Object>();

		if (pnLike != null && !"".equals(pnLike.trim())) {
			hql += " and partNumber like :PN";
			map.put("PN", pnLike.trim() + "%");
		}

		if (BB2Util.isNotAllString(paLike)) {
			hql += " and partType = :PA";
			map.put("PA", paLike.trim());
		}

		if (fDate != null) {
			hql += " and date >= :FDATE";
			// The bounds are widened to the start of fDate's day and the end of tDate's day, so
			// both whole days are included. The list and total methods below bind the dates as
			// given instead.
			map.put("FDATE", new Timestamp(BB2Util.getDateWithMinTime(fDate).getTime()));
		}
		if (tDate != null) {
			hql += " and date <= :TDATE";
			map.put("TDATE", new Timestamp(BB2Util.getDateWithMaxTime(tDate).getTime()));
		}

		hql += " group by date";

		return this.findByHqlTransformer(hql, map, HistoricalInventoryTotalResult.class);
	}

	/**
	 * Queries a single date by using it as both the lower and upper bound.
	 */
	public List<HistoricalInventoryVO> findAllHistoricalInventorys(
			String pnLike, String paLike, Date date, boolean isShowOnHand,
			int firstIndex, int maxlength) throws DBAccessException {
		return findHistoricalInventorys(pnLike, paLike, date, date,
				isShowOnHand, firstIndex, maxlength);
	}

	public List<HistoricalInventoryVO> findHistoricalInventorys(String pnLike,
			String paLike, Date fDate, Date tDate, int firstIndex, int maxlength)
			throws DBAccessException {
		return findHistoricalInventorys(pnLike, paLike, fDate, tDate, false,
				firstIndex, maxlength);
	}

	private List<HistoricalInventoryVO> findHistoricalInventorys(
			String pnLike, String paLike, Date fDate, Date tDate,
			boolean isShowOnHand, int firstIndex, int maxlength)
			throws DBAccessException {
		String hql = "from HistoricalInventory where 1=1";

		HashMap<String, Object> map = new HashMap<String, Object>();

		if (pnLike != null && !"".equals(pnLike.trim())) {
			hql += " and partNumber like :PN";
			map.put("PN", pnLike.trim() + "%");
		}

		if (BB2Util.isNotAllString(paLike)) {
			hql += " and partType = :PA";
			map.put("PA", paLike.trim());
		}

		if (fDate != null) {
			hql += " and date >= :FDATE";
			map.put("FDATE", fDate);
		}
		if (tDate != null) {
			hql += " and date <= :TDATE";
			map.put("TDATE", tDate);
		}

		if (isShowOnHand) {
			// Keeps only rows whose onhand is not zero.
			hql += " and (onhand != 0)";
		}

		return PVFactory.getInstance().getVOList(
				query(hql, map, firstIndex, maxlength));
	}

	/**
	 * The caller's map supplies PN and/or PA as collections for the "in" lists. When a date is
	 * given, the map must be non-null, and FDATE/TDATE are written into it, so the caller's map
	 * changes.
	 */
	public List<HistoricalInventoryVO> findHistoricalInventorys(HashMap map,
			Date fDate, Date tDate) throws DBAccessException {
		String hql = "from HistoricalInventory where 1=1";

		if (map != null && map.containsKey("PN")) {
			hql += " and partNumber in (:PN)";
		}

		if (map != null && map.containsKey("PA")) {
			hql += " and partType in (:PA)";
		}

		if (fDate != null) {
			hql += " and date >= :FDATE";
			map.put("FDATE", fDate);
		}
		if (tDate != null) {
			hql += " and date <= :TDATE";
			map.put("TDATE", tDate);
		}

		return PVFactory.getInstance().getVOList(query(hql, map));
	}

	public Collection<InventoryTotalCostResult> findHisotricalInentorysTotal(
			String pnLike, String paLike, Date fDate, Date tDate,
			boolean isShowOnHand) throws DBAccessException {

		// Total inventory quantity is QA + onhand + ship-in-process + work-in-process. Each bucket
		// is valued at average, standard and list price, and the sums are grouped per date.
		String hql = "select "
				+ "date as date, "
				+ " sum((pt.inQualityCheckingQty + pt.onhand + pt.shipInProcessQty + pt.workInProcessQty)*pt.averageCost) as totalInventoryAvgCost, "
				+ " sum((pt.inQualityCheckingQty + pt.onhand + pt.shipInProcessQty + pt.workInProcessQty)*pt.standardCost) as totalInventoryStdCost, "
				+ " sum((pt.inQualityCheckingQty + pt.onhand + pt.shipInProcessQty + pt.workInProcessQty)*pt.listPrice) as totalInventoryListPrice, "

				+ " sum(pt.onhand*pt.averageCost) as totalOnhandAvgCost, "
				+ " sum(pt.onhand*pt.standardCost) as totalOnhandStdCost, "
				+ " sum(pt.onhand*pt.listPrice) as totalOnhandListPrice, "

				+ " sum(pt.inQualityCheckingQty*pt.averageCost) as totalInQaAvgCost, "
				+ " sum(pt.inQualityCheckingQty*pt.standardCost) as totalInQaStdCost, "
				+ " sum(pt.inQualityCheckingQty*pt.listPrice) as totalInQaListPrice, "

				+ " sum(pt.workInProcessQty*pt.averageCost) as totalInWipAvgCost, "
				+ " sum(pt.workInProcessQty*pt.standardCost) as totalInWipStdCost, "
				+ " sum(pt.workInProcessQty*pt.listPrice) as totalInWipListPrice, "

				+ " sum(pt.shipInProcessQty*pt.averageCost) as totalInSipAvgCost, "
				+ " sum(pt.shipInProcessQty*pt.standardCost) as totalInSipStdCost, "
				+ " sum(pt.shipInProcessQty*pt.listPrice) as totalInSipListPrice "

				+ " from HistoricalInventory as pt " + " where 1 = 1 ";

		HashMap<String, Object> map = new HashMap<String, Object>();

		if (pnLike != null && !"".equals(pnLike.trim())) {
			hql += " and partNumber like :PN";
			map.put("PN", pnLike.trim() + "%");
		}

		if (BB2Util.isNotAllString(paLike)) {
			hql += " and partType = :PA";
			map.put("PA", paLike.trim());
		}

		if (fDate != null) {
			hql += " and date >= :FDATE";
			map.put("FDATE", fDate);
		}
		if (tDate != null) {
			hql += " and date <= :TDATE";
			map.put("TDATE", tDate);
		}

		if (isShowOnHand) {
			hql += " and (onhand != 0)";
		}

		hql += " group by date";

		// Column aliases must match the property names of InventoryTotalCostResult for the
		// transformer to fill it.
		return super.findByHqlTransformer(hql, map,
				InventoryTotalCostResult.class);
	}

	public int getHistoricalInventorysCount(String pnLike, String paLike,
			Date date, boolean isShowOnHand) throws DBAccessException {

		String hql = "select count(*) from HistoricalInventory where 1=1";

		HashMap<String, Object> map = new HashMap<String, Object>();

		if (pnLike != null && !"".equals(pnLike.trim())) {
			hql += " and partNumber like :PN";
			map.put("PN", pnLike.trim() + "%");
		}

		if (BB2Util.isNotAllString(paLike)) {
			hql += " and partType = :PA";
			map.put("PA", paLike.trim());
		}

		// Exact match on the stored date, not a whole-day range.
		if (date != null) {
			hql += " and date = :DATE";
			map.put("DATE", date);
		}

		if (isShowOnHand) {
			hql += " and (onhand != 0)";
		}

		return getCount(hql, map);
	}

	// native SQL on the bpt table
	public int getInventoryReportListCount(String pnLike, String paLike,
			Date fDate, Date tDate) throws DBAccessException {
		// Native SQL: it uses table and column names, not entity names. Counting distinct (pn, pa)
		// pairs matches the rows listed by getInventoryReportList for the same filters.
		String sql = "SELECT count(DISTINCT pn,pa) from bpt where 1=1";
		HashMap<String, Object> map = new HashMap<String, Object>();

		if (pnLike != null && !"".equals(pnLike.trim())) {
			sql += " and pn like :PN";
			map.put("PN", pnLike.trim() + "%");
		}

		// Unlike the other methods, the part type filter here is skipped for empty input and for
		// the literal "ALL".
		if (BB2Util.isNotEmptyString(paLike)
				&& !paLike.trim().equals("ALL")) {
			sql += " and pa = :PA";
			map.put("PA", paLike.trim());
		}

		if (fDate != null) {
			sql += " and bdate >= :FDATE";
			map.put("FDATE", fDate);
		}
		if (tDate != null) {
			sql += " and bdate <= :TDATE";
			map.put("TDATE", tDate);
		}

		// The count comes back as an object, and its text form is parsed to an int.
		return Integer.parseInt(queryObjectWithSql(sql, map).toString());
	}

	public HashMap getInventoryReportList(String pnLike, String paLike,
			Date fDate, Date tDate, int firstIndex, int maxLength)
			throws DBAccessException {
		String hql = "SELECT DISTINCT bpt.partNumber, bpt.partType from HistoricalInventory bpt where 1=1";
		HashMap<String, Object> map = new HashMap<String, Object>();

		if (pnLike != null && !"".equals(pnLike.trim())) {
			hql += " and bpt.partNumber like :PN";
			map.put("PN", pnLike.trim() + "%");
		}

		if (BB2Util.isNotEmptyString(paLike)
				&& !paLike.trim().equals("ALL")) {
			hql += " and bpt.partType = :PA";
			map.put("PA", paLike.trim());
		}

		if (fDate != null) {
			hql += " and bpt.date >= :FDATE";
			map.put("FDATE", fDate);
		}
		if (tDate != null) {
			hql += " and bpt.date <= :TDATE";
			map.put("TDATE", tDate);
		}
		hql += " order by bpt.partNumber";
		List<Object[]> list = query(hql, map, firstIndex, maxLength);

		HashMap result = new HashMap();

		// The two arrays are parallel: pns[i] and pas[i] come from the same row. An empty page
		// gives two zero-length arrays.
		String[] pns = new String[list.size()];
		String[] pas = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			pns[i] = (String) list.get(i)[0];
			pas[i] = (String) list.get(i)[1];
		}

		result.put("PN", pns);
		result.put("PA", pas);

		return result;
	}

	public boolean isHistoricalInventoryDate(Date date)
			throws DBAccessException {
		// Covers the whole calendar day of date, from its earliest to its latest time.
		Date from = BB2Util.getDateWithMinTime(date);
		Date to = BB2Util.getDateWithMaxTime(date);

		final String hql = "select count(*) from HistoricalInventory where date between :FDATE and :TDATE";
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("FDATE", from);
		map.put("TDATE", to);
		return isExist(hql, map);
	}

	public int getInventoryCostVarianceCount(String partNumber,
			String partType, String makeBuy, BigDecimal variancePercent)
			throws DBAccessException {

		String hql = "select count(*) "
				+ "from Part ps left join ps.partInventory pt "
				+ " where 1=1 ";

		HashMap map = new HashMap();

		if (BB2Util.isNotEmptyString(partNumber)) {
			hql += " and ps.pk.partNumber like :PN ";
			map.put("PN", partNumber.trim() + "%");
		}

		if (BB2Util.isNotAllString(partType)) {
			hql += " and ps.pk.partType = :PA ";
			map.put("PA", partType.trim());
		}

		if (BB2Util.isNotAllString(makeBuy)) {
			hql += " and ps.makeBuy = :MAKEBUY ";
			map.put("MAKEBUY", makeBuy.trim());
		}

		// compareTo ignores scale, so 0.00 also counts as zero. variancePercent must not be null.
		boolean zero = BigDecimal.ZERO.compareTo(variancePercent) == 0;
		// a zero threshold counts only parts that have some variance
		hql += " and abs(pt.standardCost - pt.averageCost)/pt.averageCost*100 " + ((zero) ? ">" : ">=") + " :VARIANCEPERCENT ";
		map.put("VARIANCEPERCENT", variancePercent);

		return getCount(hql, map);
	}

}
