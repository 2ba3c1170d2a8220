package bb.access.dao;
import bb.access.po.GateCard;
import bb.access.po.PVFactory;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.GateCardItemVO;
import bb.common.GateCardResult;
import bb.common.GateCardVO;
import bb.common.InventoryListResult;
import bb.common.OnhandQualityResult;
import bb.common.PartPK;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;

public class WareHouseInventoryDao extends BaseDao {

	@SuppressWarnings("unchecked")
	public List findOnhandQualityStatue(Date date) throws DBAccessException {
		ArrayList<OnhandQualityResult> results = new ArrayList<OnhandQualityResult>();
		// A LinkedHashMap keeps insertion order, and the result rows are returned in that order:
		// quality rows, then three empty rows, then age rows.
		LinkedHashMap<String, OnhandQualityResult> map = new LinkedHashMap<String, OnhandQualityResult>();
		// line numbers the rows in the order they are created and continues across both blocks.
		int line = 1;
		// The third sum adds obsolete, damaged, sluggish and other, so nonNormal is the total of
		// the four category columns that follow it.
		String selectSql = "select sum(pt.onhand), sum(pt.app_normal), sum(pt.app_obsolete+pt.app_damaged+pt.app_sluggish+pt.app_other), sum(pt.app_obsolete),sum(pt.app_damaged),sum(pt.app_sluggish),sum(pt.app_other) ";
		String sql = selectSql + "from pt_onhand as pt";
		List list = queryWithSqlWithOutOrderBy(sql, null);
		if (list != null) {

			// An aggregate query without group by returns exactly one row, so only the first row
			// is read. A null sum becomes zero.
			Object[] item = (Object[]) list.iterator().next();
			BigDecimal onhandQuality = item[0] == null ? BigDecimal.ZERO
					: new BigDecimal(item[0].toString());
			OnhandQualityResult result = new OnhandQualityResult(
					"onhandQuality", line++, onhandQuality);
			map.put("onhandQuality", result);
			BigDecimal normal = item[1] == null ? BigDecimal.ZERO
					: new BigDecimal(item[1].toString());
			result = new OnhandQualityResult("normal", line++, normal);
			map.put("normal", result);
			BigDecimal nonNormal = item[2] == null ? BigDecimal.ZERO
					: new BigDecimal(item[2].toString());
			result = new OnhandQualityResult("nonNormal", line++, nonNormal);
			map.put("nonNormal", result);
			BigDecimal obsolete = item[3] == null ? BigDecimal.ZERO
					: new BigDecimal(item[3].toString());
			result = new OnhandQualityResult("obsolete", line++, obsolete);
			map.put("obsolete", result);
			BigDecimal damaged = item[4] == null ? BigDecimal.ZERO
					: new BigDecimal(item[4].toString());
			result = new OnhandQualityResult("damaged", line++, damaged);
			map.put("damaged", result);
			BigDecimal sluggish = item[5] == null ? BigDecimal.ZERO
					: new BigDecimal(item[5].toString());
			result = new OnhandQualityResult("sluggish", line++, sluggish);
			map.put("sluggish", result);
			BigDecimal other = item[6] == null ? BigDecimal.ZERO
					: new BigDecimal(item[6].toString());
			result = new OnhandQualityResult("other", line++, other);
			map.put("other", result);
		}
		// whs is appended after the seven sums, so it is read from item[7].
		sql = selectSql + " ,whs from pt_onhand as pt group by whs";
		list = queryWithSqlWithOutOrderBy(sql, null);
		if (list != null) {
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				Object[] item = (Object[]) iter.next();
				String whs = (String) item[7];
				BigDecimal onhandQuality = item[0] == null ? BigDecimal.ZERO
						: new BigDecimal(item[0].toString());
				// The per-warehouse values are attached to the rows created by the totals query
				// above, keyed by warehouse code.
				OnhandQualityResult result = map.get("onhandQuality");
				Map whsMap = result.getMap();
				whsMap.put(whs, onhandQuality);
				map.put("onhandQuality", result);
				BigDecimal normal = item[1] == null ? BigDecimal.ZERO
						: new BigDecimal(item[1].toString());
				result = map.get("normal");
				whsMap = result.getMap();
				whsMap.put(whs, normal);
				map.put("normal", result);
				BigDecimal nonNormal = item[2] == null ? BigDecimal.ZERO
						: new BigDecimal(item[2].toString());
				result = map.get("nonNormal");
				whsMap = result.getMap();
				whsMap.put(whs, nonNormal);
				map.put("nonNormal", result);
				BigDecimal obsolete = item[3] == null ? BigDecimal.ZERO
						: new BigDecimal(item[3].toString());
				result = map.get("obsolete");
				whsMap = result.getMap();
				whsMap.put(whs, obsolete);
				map.put("obsolete", result);
				BigDecimal damaged = item[4] == null ? BigDecimal.ZERO
						: new BigDecimal(item[4].toString());
				result = map.get("damaged");
				whsMap = result.getMap();
				whsMap.put(whs, damaged);
				map.put("damaged", result);
				BigDecimal sluggish = item[5] == null ? BigDecimal.ZERO
						: new BigDecimal(item[5].toString());
				result = map.get("sluggish");
				whsMap = result.getMap();
				whsMap.put(whs, sluggish);
				map.put("sluggish", result);
				BigDecimal other = item[6] == null ? BigDecimal.ZERO
						: new BigDecimal(item[6].toString());
				result = map.get("other");
				whsMap = result.getMap();
				whsMap.put(whs, other);
				map.put("other", result);
			}
		}

		// build three other empty result rows
		OnhandQualityResult otherResult = new OnhandQualityResult("other1");
		map.put("other1", otherResult);
		otherResult = new OnhandQualityResult("other2");
		map.put("other2", otherResult);
		otherResult = new OnhandQualityResult("other3");
		map.put("other3", otherResult);

		// This call runs before the age query because that query joins temp_not_used, which it
		// reads the stock months from.
		LogInventoryDao dao = new LogInventoryDao(getBB2Account());
		dao.getInventoryNotUsedInMonthsResultsforAppCount(date);
		// Age buckets are under 12 months, 12 to 23, 24 to 35, and 36 or more. A part with no
		// temp_not_used row has a null stock_months, so it counts in the total but in no bucket.
		selectSql = "select sum(pt.onhand), "
				+ "sum((case when temp.stock_months < 12 then pt.onhand end)) as one, "
				+ "sum((case when temp.stock_months < 24 and temp.stock_months >= 12 then pt.onhand end)) as two,"
				+ "sum((case when temp.stock_months < 36 and temp.stock_months >= 24 then pt.onhand end)) as three,"
				+ "sum((case when temp.stock_months >= 36 then pt.onhand end)) as four ";
		sql = "from pt as pt left join temp_not_used as temp on pt.pn = temp.pn and pt.pa = temp.pa";
		list = queryWithSqlWithOutOrderBy(selectSql + sql, null);
		if (list != null) {
			Object[] item = (Object[]) list.iterator().next();
			BigDecimal onhandTime = item[0] == null ? BigDecimal.ZERO
					: new BigDecimal(item[0].toString());
			OnhandQualityResult result = new OnhandQualityResult("onhandTime",
					line++, onhandTime);
			map.put("onhandTime", result);
			BigDecimal one = item[1] == null ? BigDecimal.ZERO
					: new BigDecimal(item[1].toString());
			result = new OnhandQualityResult("one", line++, one);
			map.put("one", result);
			BigDecimal two = item[2] == null ? BigDecimal.ZERO
					: new BigDecimal(item[2].toString());
			result = new OnhandQualityResult("two", line++, two);
			map.put("two", result);
			BigDecimal three = item[3] == null ? BigDecimal.ZERO
					: new BigDecimal(item[3].toString());
			result = new OnhandQualityResult("three", line++, three);
			map.put("three", result);
			BigDecimal four = item[4] == null ? BigDecimal.ZERO
					: new BigDecimal(item[4].toString());
			result = new OnhandQualityResult("four", line++, four);
			map.put("four", result);
		}
		// pt.whs follows the five sums here, so it is read from item[5].
		sql = ",pt.whs from pt_onhand as pt left join temp_not_used as temp on pt.pn = temp.pn and pt.pa = temp.pa group by pt.whs";
		list = queryWithSqlWithOutOrderBy(selectSql + sql, null);

		if (list != null) {
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				Object[] item = (Object[]) iter.next();
				String whs = (String) item[5];
				BigDecimal onhandTime = item[0] == null ? BigDecimal.ZERO
						: new BigDecimal(item[0].toString());
				// The per-warehouse age values are attached to the rows created by the total age
				// query.
				OnhandQualityResult result = map.get("onhandTime");
				Map whsMap = result.getMap();
				whsMap.put(whs, onhandTime);
				map.put("onhandTime", result);

				BigDecimal one = item[1] == null ? BigDecimal.ZERO
						: new BigDecimal(item[1].toString());
				result = map.get("one");
				whsMap = result.getMap();
				whsMap.put(whs, one);
				map.put("one", result);

				BigDecimal two = item[2] == null ? BigDecimal.ZERO
						: new BigDecimal(item[2].toString());
				result = map.get("two");
				whsMap = result.getMap();
				whsMap.put(whs, two);
				map.put("two", result);

				BigDecimal three = item[3] == null ? BigDecimal.ZERO
						: new BigDecimal(item[3].toString());
				result = map.get("three");
				whsMap = result.getMap();
				whsMap.put(whs, three);
				map.put("three", result);

				BigDecimal four = item[4] == null ? BigDecimal.ZERO
						: new BigDecimal(item[4].toString());
				result = map.get("four");
				whsMap = result.getMap();
				whsMap.put(whs, four);
				map.put("four", result);
			}
		}

		Set<String> set = map.keySet();
		Iterator<String> it = set.iterator();
		while (it.hasNext()) {
			String key = it.next();
			results.add(map.get(key));
		}

		return results;
	}

	@SuppressWarnings("unchecked")
	public Collection<InventoryListResult> findInventoryListWithMinAndMaxQty(String productCode,
			Date fromDate, Date toDate, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();

		/** date filter for the sold quantity subquery */
		String dateHql = "";
		if (fromDate != null && toDate != null) {
			dateHql += " and " + "rao.salesDate between :FDATE and :TDATE";
			map.put("FDATE", BB2Util.getDateWithMinTime(fromDate));
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
		} else if (fromDate != null && toDate == null) {
			dateHql += " and " + "rao.salesDate >= :FDATE";
			map.put("FDATE", BB2Util.getDateWithMinTime(fromDate));
		} else if (fromDate == null && toDate != null) {
			dateHql += " and " + "rao.salesDate <= :TDATE";
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
		}
		// In the sold subquery, items on orders with checkReturn = 1 count as negative quantities,
		// so returns reduce the total. With no matching items the subquery yields null.
		String hql = "select pt.pk.partNumber,pt.pk.partType, pt.onhand, pt.averageCost, ps.description, pt.minQty,pt.maxQty,pt.onOrderQty, pt.listPrice, ps.productCode, "
				+ " (select sum(case when rao.checkReturn=1 then (raoi.quantity*(-1)) else raoi.quantity end) from RunningAccountOrder rao left join rao.runningAccountOrderItems raoi where raoi.partNumber = pt.pk.partNumber and pt.pk.partType  = raoi.partType "
				+ dateHql + ") as sold "

				+ " from PartWithLocation as ps, PartInventory as pt "
				+ " where ps.pk.partNumber = pt.pk.partNumber "
				+ " and ps.pk.partType  = pt.pk.partType and ps.deleted = '' ";

		if (BB2Util.isNotEmptyString(productCode)) {
			// The product code is matched as a prefix. For example, "AB" matches every code that
			// starts with AB.
			hql += " and ps.productCode like :PRODUCTCODE ";
			map.put("PRODUCTCODE", productCode + "%");
		}

		// Grouping by the part key gives one row per part.
		hql += " group by pt.pk.partNumber,pt.pk.partType";

		List list = query(hql, map, firstIndex, maxLength);
		List results = new ArrayList();
		if (list != null) {
			Iterator it = list.iterator();
			while (it.hasNext()) {
				Object[] items = (Object[]) it.next();
				String pn = (String) items[0];
				String pa = (String) items[1];
				BigDecimal onhand = (BigDecimal) items[2];
				BigDecimal cost = (BigDecimal) items[3];
				String desc = (String) items[4];
				BigDecimal minQty = new BigDecimal(items[5].toString());
				BigDecimal maxQty = new BigDecimal(items[6].toString());
				BigDecimal order = new BigDecimal(items[7].toString());
				BigDecimal listPrice = new BigDecimal(items[8].toString());
				String proCode = (String) items[9];
				// A null sold sum becomes zero.
				BigDecimal sold = new BigDecimal(items[10] != null ? items[10].toString() : "0");
				BigDecimal gpm = BigDecimal.ZERO; // GPM means gross profit margin
				// A zero list price would make the division fail, so the margin stays zero in that
				// case.
				if (listPrice.compareTo(BigDecimal.ZERO) != 0) {
					// The margin is (list price minus cost) divided by list price, rounded half up
					// (mode 4) at the scale of the difference. setScale(6, 4) then fixes six
					// decimals, and movePointRight(2) turns the ratio into a percentage. For
					// example, list 3.00 and cost 2.00 give 1.00 / 3.00 = 0.33, which becomes
					// 33.0000.
					gpm = listPrice.subtract(cost).divide(listPrice, 4).setScale(6, 4)
							.movePointRight(2);
				}
				BB2Part part = new BB2Part(new PartPK(pn, pa), "INVENTORY");
				InventoryListResult res = new InventoryListResult();
				res.setCost(cost);
				res.setDescription(desc);
				res.setOnhand(onhand);
				res.setPart(part);
				res.setMinQty(minQty);
				res.setMaxQty(maxQty);
				res.setOnOrder(order);
				res.setListPrice(listPrice);
				res.setProductCode(proCode);
				res.setSold(sold);
				res.setProfitMarginByAvgCost(gpm);
				results.add(res);
			}
		}
		return results;
	}

	public int getInventoryListResultCountOnlyWithMinAndMaxQty(String productCode)
			throws DBAccessException {
		// This count uses the same joins and filters as findInventoryListWithMinAndMaxQty, so it
		// can size the paging for that list.
		String hql = "select count(*)  from PartWithLocation as ps, PartInventory as pt "
				+ " where ps.pk.partNumber = pt.pk.partNumber "
				+ " and ps.pk.partType  = pt.pk.partType and ps.deleted = '' ";
		HashMap map = new HashMap();
		if (BB2Util.isNotEmptyString(productCode)) {
			hql += " and ps.productCode like :PRODUCTCODE ";
			map.put("PRODUCTCODE", productCode + "%");
		}

		return getCount(hql, map);
	}

	@SuppressWarnings("unchecked")
	public Collection<InventoryListResult> findInventoryTotalByProductCode(String productCode,
			int firstIndex, int length) throws DBAccessException {
		String hql = "select sum(pt.averageCost*pt.onhand) as totalCost, sum(pt.listPrice*pt.onhand) as totalRetail, ps.productCode  from PartWithLocation as ps, PartInventory as pt  where ps.pk.partNumber = pt.pk.partNumber  and ps.pk.partType  = pt.pk.partType and ps.deleted = '' ";
		HashMap map = new HashMap();

		if (BB2Util.isNotEmptyString(productCode)) {
			hql += " and ps.productCode like :PRODUCTCODE ";
			map.put("PRODUCTCODE", productCode + '%');
		}
		hql += " group by ps.productCode ";
		final List list = query(hql, map, firstIndex, length);

		ArrayList<InventoryListResult> result = new ArrayList<InventoryListResult>();

		Iterator iter = list.iterator();
		while (iter.hasNext()) {
			Object[] items = (Object[]) iter.next();
			BigDecimal totalCost = (BigDecimal) items[0];
			BigDecimal totalRetail = (BigDecimal) items[1];
			String proCode = (String) items[2];

			BigDecimal gpm = BigDecimal.ZERO;
			// This is the same margin formula as the per-part list, applied to totals per product
			// code. A zero retail total leaves the margin at zero.
			if (totalRetail.compareTo(BigDecimal.ZERO) != 0) {
				gpm = totalRetail.subtract(totalCost).divide(totalRetail, 4).setScale(6, 4)
						.movePointRight(2);
			}

			InventoryListResult res = new InventoryListResult();
			res.setCost(totalCost);
			res.setListPrice(totalRetail);
			res.setProductCode(proCode);
			res.setProfitMarginByAvgCost(gpm);
			result.add(res);

		}

		return result;

	}

	public int getInventoryTotalCountByProductCode(String productCode) throws DBAccessException {
		String hql = "select count(*)  from PartWithLocation as ps, PartInventory as pt  where ps.pk.partNumber = pt.pk.partNumber  and ps.pk.partType  = pt.pk.partType and ps.deleted = '' ";
		HashMap map = new HashMap();
		if (BB2Util.isNotEmptyString(productCode)) {
			hql += " and ps.productCode like :PRODUCTCODE ";
			map.put("PRODUCTCODE", productCode + "%");
		}
		// Rows are grouped per product code, matching findInventoryTotalByProductCode.
		hql += " group by ps.productCode ";
		return getCount(hql, map);
	}

	/**
	 * 
	 * @param gcVO
	 *            -- add a gate card
	 */
	public GateCardVO addGateCard(GateCardVO gcVO) throws DBAccessException {
		GateCard po = (GateCard) PVFactory.getInstance().getPO(gcVO);
		// The gate card number is passed to add() along with the entity.
		GateCard result = (GateCard) add(po, po.getGateCardNumber());
		return (GateCardVO) PVFactory.getInstance().getVO(result);
	}

	/**
	 * 
	 * @param gateCardNumber
	 */
	public GateCardVO getGateCardByGCNumber(String gateCardNumber) throws DBAccessException {
		String hql = " from GateCard where 1=1 ";
		HashMap<String, Object> maps = new HashMap<String, Object>();
		// An empty number adds no filter, so the query is not narrowed to one card.
		if (BB2Util.isNotEmptyString(gateCardNumber)) {
			hql += " and gateCardNumber = :GATECARDNUMBER ";
			maps.put("GATECARDNUMBER", gateCardNumber);
		}

		return (GateCardVO) getVo(hql, maps);
	}

	public GateCard getGateCard(String gateCardNumber) throws DBAccessException {
		if (gateCardNumber == null) {
			return null;
		}
		// The key is trimmed and upper-cased before lookup, so " gc240001" finds GC240001. A null
		// number returns null without querying.
		return (GateCard) findPoByPk(GateCard.class, gateCardNumber.trim().toUpperCase());
	}

	/**
	 * @param gcVO
	 * @throws DBAccessException
	 */
	public void updateGateCard(GateCardVO gcVO) throws DBAccessException {
		GateCard po = (GateCard) PVFactory.getInstance().getPO(gcVO);
		update(po);
	}

	/**
	 * @param po
	 * @throws DBAccessException
	 */
	public void updateGateCard(GateCard po) throws DBAccessException {
		update(po);
	}

	/**
	 * 
	 * @param gcNumber
	 * @return
	 * @throws DBAccessException
	 */
	@SuppressWarnings("unchecked")
	public Collection<GateCardResult> findGateCard(String gcNumber, int firstIndex, int length)
			throws DBAccessException {
		String hql = " select gc.gateCardNumber, gc.lastChangeUser, gc.gateCardComments , gc.status, gc.departmentID, gc.originator, gc.original  "
				+ " from GateCard gc where 1=1 ";
		HashMap<String, Object> maps = new HashMap<String, Object>();
		if (BB2Util.isNotEmptyString(gcNumber)) {
			// The card number is matched as a prefix, the same as in getGateCardCount, so the
			// count agrees with this list.
			hql += " and gateCardNumber like :GATECARDNUMBER ";
			maps.put("GATECARDNUMBER", gcNumber + "%");
		}

		List list = query(hql, maps, firstIndex, length);
		ArrayList<GateCardResult> result = new ArrayList<GateCardResult>();
		Iterator iter = list.iterator();
		while (iter.hasNext()) {
			Object[] items = (Object[]) iter.next();
			String gateCardNumber = (String) items[0];
			String lastChangeUser = (String) items[1];
			String gateCardComments = (String) items[2];
			String status = (String) items[3];
			String detartmentID = (String) items[4];
			String originator = (String) items[5];
			Date original = (Date) items[6];
			GateCardResult res = new GateCardResult();

			res.setGateCardNumber(gateCardNumber);
			res.setDepartmentID(detartmentID);
			res.setGateCardComments(gateCardComments);
			res.setOriginal(original);
			res.setOriginator(originator);
			res.setStatus(status);

			result.add(res);
		}

		return result;
	}

	/**
	 * 
	 * @param gcNumber
	 * @return
	 * @throws DBAccessException
	 */
	public int getGateCardCount(String gcNumber) throws DBAccessException {
		String hql = " select count(*) from GateCard gc where 1=1 ";
		HashMap<String, Object> maps = new HashMap<String, Object>();
		if (BB2Util.isNotEmptyString(gcNumber)) {
			hql += " and gateCardNumber like :GATECARDNUMBER ";
			maps.put("GATECARDNUMBER", gcNumber + "%");
		}

		return getCount(hql, maps);
	}

	/**
	 * 
	 * get the next gc number
	 * 
	 * @return return next gc number
	 * @throws DBAccessException
	 * 
	 */
	public String getNextGateCardNumber() throws DBAccessException {
		Calendar rightNow = Calendar.getInstance();
		int currentYear = rightNow.get(Calendar.YEAR);
		String nextGCNumber = "";

		String hqlLike = "";
		String numberRule = "";

		/**
		 * before the change rule year the suffix is 4 digits
		 */
		int suffixDigit = 4;
		// The prefix is "GC" plus the two-digit current year, so numbering restarts with each
		// calendar year.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yy");
		String year = dateFormat.format(rightNow.getTime());
		String gcPrefix = "GC";
		gcPrefix = gcPrefix + year;
		// Years before the company's change-rule year use a 4-digit suffix; from that year on the
		// suffix is 5 digits. The LIKE pattern, the format mask and the first number all follow
		// this width.
		if (currentYear < new CompanySettingsDao(getBB2Account()).getCompanySettings()
				.getChangeRule()) {
			nextGCNumber = gcPrefix + "0001";

			hqlLike = "____";
			numberRule = "0000";
			suffixDigit = 4;

		} else {
			/** from the change rule year on, the suffix is 5 digits */
			nextGCNumber = gcPrefix + "00001";

			hqlLike = "_____";
			numberRule = "00000";
			suffixDigit = 5;
		}

		// Each underscore in the LIKE pattern matches exactly one character, so only numbers with
		// this year's prefix and the current suffix width are considered. Because every candidate
		// has the same length, sorting the strings in descending order puts the highest numeric
		// suffix first.
		String hql = "select gateCardNumber from GateCard where gateCardNumber like '" + gcPrefix
				+ hqlLike + "' order by gateCardNumber desc";

		final String hql2 = hql;
		Object obj = execute(new HibernateInvoker() {
			@Override
			public Object invoke(Session session) throws HibernateException {
				Query query = session.createQuery(hql2);
				// Only the single highest existing number is needed.
				query.setFirstResult(0);
				query.setMaxResults(1);
				List list = query.list();
				if (list == null || list.size() == 0)
					return null;
				else
					return list.get(0);
			}
		});

		// If no card matches this year's pattern, the preset first number (suffix 0001 or 00001)
		// is returned.
		if (obj != null) {
			String rfqNumber = obj.toString();
			// The text after the prefix is the numeric suffix. For example, GC240123 gives 123, so
			// the next number is GC240124.
			String oldNum = rfqNumber.substring(gcPrefix.length());
			int num = Integer.parseInt(oldNum) + 1;

			// The format pads the result to exactly suffixDigit digits, which keeps later string
			// sorting in step with numeric order.
			DecimalFormat numberFormat = new DecimalFormat(numberRule);
			numberFormat.setParseIntegerOnly(true);
			numberFormat.setMaximumIntegerDigits(suffixDigit);
			numberFormat.setMinimumIntegerDigits(suffixDigit);
			String newNum = numberFormat.format(num);
			nextGCNumber = gcPrefix + newNum;

		}

		return nextGCNumber;
	}

	/**
	 * 
	 * @param partNumber
	 * @param partType
	 * @param poi
	 * @return
	 * @throws DBAccessException
	 */
	@SuppressWarnings("unchecked")
	public List<GateCardItemVO> findGateCardItemResult(String partNumber, String partType,
			String poi, String soi, String status) throws DBAccessException {
		String hql = " from GateCardItem  where 1=1 ";
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Each empty argument is left out of the filter. With all arguments empty, every
		// GateCardItem is returned.
		if (BB2Util.isNotEmptyString(partNumber)) {
			hql += " and partNumber = :PARTNUMBER ";
			params.put("PARTNUMBER", partNumber);
		}
		if (BB2Util.isNotEmptyString(partType)) {
			hql += " and partType = :PARTTYPE ";
			params.put("PARTTYPE", partType);
		}
		if (BB2Util.isNotEmptyString(poi)) {
			hql += " and purchaseOrderItemNumber = :POI ";
			params.put("POI", poi);
		}
		if (BB2Util.isNotEmptyString(status)) {
			hql += " and status = :STATUS ";
			params.put("STATUS", status);
		}
		if (BB2Util.isNotEmptyString(soi)) {
			hql += " and salesOrderItemNumber = :SOI ";
			params.put("SOI", soi);
		}

		return (PVFactory.getInstance().getVOList(query(hql, params)));
	}

}
