package bb.access.dao;

import bb.biz.CommonUtil;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.InventoryTotalCostResult;
import bb.common.PartOnhandAndCostResult;
import bb.common.PartOnhandResult;
import bb.common.PartOnhandVO;
import bb.common.PartPK;
import bb.common.ToolOnhandVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WareHouseInventoryDao extends BaseDao {

	/*
	 * Builds the location, part number, part type and zero on-hand filters and
	 * puts their parameters into the given map.
	 */
	private String findPartOnhandResultsByLocateDealWithWhere(String locate, String partNumber, String partType,
			boolean listZeroOnhand, HashMap map) {
		String hql = "";
		// A null or blank locate adds no location condition. Without a comma, the trimmed value is
		// used as a prefix, so "A1" matches "A1" and "A10".
		if (locate != null && !locate.trim().equals("")) {
			int index = locate.indexOf(",");
			if (index == -1) {
				hql += " and p.pk.location like :LOCATE ";
				map.put("LOCATE", locate.trim() + "%");
			} else {
				String[] ss = locate.split(",");
				// String.split drops trailing empty strings, so an input such as "A1," gives one
				// element and takes the single-location path.
				if (ss.length == 1) {
					hql += " and p.pk.location like :LOCATE ";
					map.put("LOCATE", ss[0].trim() + "%");
				} else {
					int len = ss.length;
					String tempSql = "";
					// Parameter names use the split index, so blank entries leave gaps. For
					// example, "A1, ,B2" binds LOCATE0 and LOCATE2. Each non-blank entry becomes a
					// prefix match joined with "or".
					for (int i = 0; i < len; i++) {
						String s = ss[i];
						if (s == null || s.trim().equals("")) {
							continue;
						}
						if (BB2Util.isNotEmptyString(tempSql)) {
							tempSql += " or p.pk.location like :LOCATE" + i + " ";
							map.put("LOCATE" + i, s.trim() + "%");
						} else {
							tempSql += " p.pk.location like :LOCATE" + i + " ";
							map.put("LOCATE" + i, s.trim() + "%");
						}
					}
					// only blank locations given: no location condition
					if (BB2Util.isNotEmptyString(tempSql)) {
						hql += " and ( " + tempSql + " ) ";
					}
				}
			}
		}
		if (BB2Util.isNotEmptyString(partNumber)) {
			hql += " and ps.pk.partNumber like :PN ";
			map.put("PN", partNumber.trim() + "%");
		}

		if (BB2Util.isNotAllString(partType)) {
			hql += " and ps.pk.partType = :PA ";
			map.put("PA", partType.trim());
		}

		// Unless zero on-hand is requested, only rows with a positive quantity are returned. Zero
		// and negative quantities are both left out.
		if (!listZeroOnhand) {
			hql += " and p.onHandQuantity>0 ";
		}

		return hql;
	}

	/*
	 * The following function returns the total Onhand quantity and the total
	 * value (average cost & standard cost)
	 * 
	 */
	public PartOnhandResult findPartOnhandTotalResultsByLocate(String locate, String partNumber, String partType,
			String partFrom, boolean listZeroOnhand) throws DBAccessException {

		boolean separateCost = CommonUtil.isSeparateCostBetweenWarehouse(this.getSystem());

		// Throws NullPointerException when partFrom is null. The exact value "TOOL ROOM" switches
		// the query to the tool tables, and every other value uses the part tables.
		boolean tool = partFrom.equals("TOOL ROOM");

		String partOnhandTable = tool ? "ToolOnhand" : "PartOnhand";
		String partTable = tool ? "Tool" : "Part";

		// The sums cover every matching location row. With separate warehouse costing, the average
		// cost comes from each on-hand row. Otherwise it comes from the part-level inventory row.
		String hql = "select  sum(p.onHandQuantity) as totalOnhand, "
				+ (separateCost ? " sum(p.averageCost*p.onHandQuantity) as avgCost, "
						: " sum(pt.averageCost*p.onHandQuantity) as avgCost, ")
				+ " sum(pt.standardCost*p.onHandQuantity) as stdCost" + " from "
				+ partOnhandTable + " p, " + partTable + " ps left join ps.partInventory as pt "
				+ " where ps.pk.partNumber=p.pk.partNumber and ps.pk.partType=p.pk.partType ";

		HashMap map = new HashMap();
		hql += findPartOnhandResultsByLocateDealWithWhere(locate, partNumber, partType, listZeroOnhand, map);

		Object[] obj = (Object[]) super.queryObject(hql, map);
		PartOnhandResult result = new PartOnhandResult();

		// If nothing matches, the sums come back as nulls, so the result totals stay null rather
		// than zero.
		if (obj != null && obj.length == 3) {
			BigDecimal totalOnhand = (BigDecimal) obj[0];
			BigDecimal totalAvgCost = (BigDecimal) obj[1];
			BigDecimal totalStdCost = (BigDecimal) obj[2];

			result.setTotalOnhand(totalOnhand);
			result.setTotalAvgCost(totalAvgCost);
			result.setTotalStdCost(totalStdCost);
		}

		return result;
	}

	/*
	 * Get Onhand Qty by Locate if check listOtherLocationsForSamePart will list
	 * all the location where is the same
	 */
	public List findPartOnhandResultsByLocate(String locate, String partNumber, String partType, String partFrom,
			boolean listZeroOnhand, boolean listOtherLocationsForSamePart, int firstIndex, int maxLength)
			throws DBAccessException {

		boolean separateCost = CommonUtil.isSeparateCostBetweenWarehouse(this.getSystem());

		boolean tool = partFrom.equals("TOOL ROOM");

		String partOnhandTable = tool ? "ToolOnhand" : "PartOnhand";
		String partTable = tool ? "Tool" : "Part";

		String hql = "select p.pk.partNumber, p.pk.partType,  p.pk.location,  p.onHandQuantity,  pt.onhand, "
				+ " (case when (pd.description is null) then ps.description else pd.description end), "
				+ " pt.shipInProcessQty, " + " pt.workInProcessQty,"
				+ (tool ? "'' as lastOutDate," : " pt.lastOutDate,")
				+ (separateCost ? " p.averageCost, " : " pt.averageCost, ") + " pt.standardCost, " + " ps.partUnit, "
				+ " ps.shippingWeight, " + " ps.shippingWeightUnit, " + " pt.onloanQty as onLoan "
				+ " from " + partOnhandTable + " p, " + partTable + " ps left join ps.partInventory as pt left join ps.multiLanguage as pd with pd.pk.languageCode = :LANGUAGECODE "
				+ " where ps.pk.partNumber=p.pk.partNumber and ps.pk.partType=p.pk.partType ";

		HashMap map = new HashMap();
		// The description join's "with" clause references :LANGUAGECODE, so this parameter must be
		// in the map before the query runs.
		map.put("LANGUAGECODE", this.getBB2Account().getLanguage());
		hql += findPartOnhandResultsByLocateDealWithWhere(locate, partNumber, partType, listZeroOnhand, map);

		// Rows come back ordered by location and then by part number, and firstIndex and maxLength
		// page over that order.
		hql += " order by p.pk.location, p.pk.partNumber asc";

		List list = super.query(hql, map, firstIndex, maxLength);

		List result = new ArrayList();

		if (list != null) {
			Iterator it = list.iterator();
			while (it.hasNext()) {
				Object[] items = (Object[]) it.next();

				String pn = (String) items[0];
				String pa = (String) items[1];
				String loca = (String) items[2];
				BigDecimal onhand = (BigDecimal) items[3];
				BigDecimal totOnhand = (BigDecimal) items[4];
				String desc = (String) items[5];
				BigDecimal inSIP = (BigDecimal) items[6];

				BigDecimal inWIP = (BigDecimal) items[7];
				Date lastOutDate = null;

				// The tool query selects an empty string literal in place of lastOutDate, so only
				// a real Date is kept and anything else leaves lastOutDate null.
				if (items[8] instanceof Date) {
					lastOutDate = (Date) items[8];
				}

				BigDecimal avgCost = (BigDecimal) items[9];
				BigDecimal stdCost = (BigDecimal) items[10];

				String partUnit = (String) items[11];
				Float shippingWeight = (Float) items[12];
				String shippingWeightUnit = (String) items[13];

				BigDecimal onLoan = (BigDecimal) items[14];

				BB2Part part = new BB2Part(new PartPK(pn, pa), partFrom);

				PartOnhandResult res = new PartOnhandResult();
				res.setDescription(desc);
				res.setTotalOnhand(totOnhand);
				res.setPart(part);
				res.setInSIP(inSIP);
				res.setInWIP(inWIP);

				res.setLastOutDate(lastOutDate);

				res.setPartUnit(partUnit);
				res.setShippingWeight(shippingWeight);
				res.setShippingWeightUnit(shippingWeightUnit);

				res.setOnLoan(onLoan);

				// A row's total is its unit cost times its on-hand quantity at this location. For
				// example, 2.50 × 4 = 10.00. When the cost is null, both the unit cost and the
				// total are left unset.
				if (avgCost != null) {
					res.setTotalAvgCost(avgCost.multiply(onhand));
					res.setAvgCost(avgCost);
				}
				if (stdCost != null) {
					res.setStdCost(stdCost);
					res.setTotalStdCost(stdCost.multiply(onhand));
				}

				res.setListOtherLocationsForSamePart(listOtherLocationsForSamePart);

				// When other locations are requested, the map holds every location of the part,
				// keyed by location, in HashMap order. The quantities come from a separate lookup
				// rather than from this row.
				if (listOtherLocationsForSamePart && partTable.equals("Part")) {
					ArrayList<PartOnhandVO> lo = this.findPartOnhandByPartPk(part.getPartPk());
					Map<String, PartOnhandAndCostResult> onhandMap = new HashMap<String, PartOnhandAndCostResult>();
					for (PartOnhandVO item : lo) {
						PartOnhandAndCostResult locateResult = new PartOnhandAndCostResult();

						locateResult.setQty(item.getOnHandQuantity());
						if (avgCost != null) {
							// With separate costing, each location's total uses its own average
							// cost. Otherwise it uses the part-level cost from the query row. The
							// standard cost is always the part-level value.
							locateResult.setAvgCost((separateCost ? item.getAverageCost() : avgCost)
									.multiply(item.getOnHandQuantity()));
						}
						if (stdCost != null) {
							locateResult.setStdCost(stdCost.multiply(item.getOnHandQuantity()));
						}
						onhandMap.put(item.getPk().getLocation(), locateResult);
					}
					res.setLocates(onhandMap);
				} else if (listOtherLocationsForSamePart && partTable.equals("Tool")) {
					ArrayList<ToolOnhandVO> lo = this.findToolOnhandByPartPk(part.getPartPk());
					Map<String, PartOnhandAndCostResult> onhandMap = new HashMap<String, PartOnhandAndCostResult>();
					for (ToolOnhandVO item : lo) {
						PartOnhandAndCostResult locateResult = new PartOnhandAndCostResult();
						locateResult.setQty(item.getOnHandQuantity());
						if (avgCost != null) {
							locateResult.setAvgCost((separateCost ? item.getAverageCost() : avgCost)
									.multiply(item.getOnHandQuantity()));
						}
						if (stdCost != null) {
							locateResult.setStdCost(stdCost.multiply(item.getOnHandQuantity()));
						}
						onhandMap.put(item.getPk().getLocation(), locateResult);
					}
					res.setLocates(onhandMap);
				} else {
					Map<String, PartOnhandAndCostResult> onhandMap = new LinkedHashMap<String, PartOnhandAndCostResult>();
					PartOnhandAndCostResult locateResult = new PartOnhandAndCostResult();
					locateResult.setQty(onhand);
					if (avgCost != null) {
						locateResult.setAvgCost(avgCost.multiply(onhand));
					}
					if (stdCost != null) {
						locateResult.setStdCost(stdCost.multiply(onhand));
					}
					onhandMap.put(loca, locateResult);
					res.setLocates(onhandMap);
				}

				result.add(res);
			}
		}
		return result;
	}

	/**
	 * Counts the rows that findPartOnhandResultsByLocate would list with the same filters, for
	 * paging.
	 */
	public int getPartOnhandResultsCountByLocate(String locate, String partNumber, String partType, String partFrom,
			boolean listZeroOnhand) throws DBAccessException {

		boolean tool = partFrom.equals("TOOL ROOM");

		String partOnhandTable = tool ? "ToolOnhand" : "PartOnhand";
		String partTable = tool ? "Tool" : "Part";

		String hql = "select count(*) from " + partOnhandTable + " p, " + partTable
				+ " ps left join ps.partInventory as pt " + " where ps.pk.partNumber=p.pk.partNumber"
				+ " and ps.pk.partType=p.pk.partType ";

		HashMap map = new HashMap();
		hql += findPartOnhandResultsByLocateDealWithWhere(locate, partNumber, partType, listZeroOnhand, map);

		hql += " order by p.pk.location, p.pk.partNumber asc";

		return super.getCount(hql, map);

	}

	/*
	 * Lists the part locations with negative on-hand quantity, optionally
	 * limited by a part number range or prefix and a part type.
	 */
	public List findNegativePartOnhandResults(String pn1, String pn2, String pnType, boolean listOtherLocationsForSamePart,
			int firstIndex, int maxLength) throws DBAccessException {

		boolean separateCost = CommonUtil.isSeparateCostBetweenWarehouse(this.getSystem());

		// Negative on-hand rows are always read from the part tables, never the tool tables.
		String hql = "select p.pk.partNumber,  p.pk.partType,  p.pk.location,  p.onHandQuantity,  pt.onhand, "
				+ " ps.description, " + " pt.shipInProcessQty, " + ((separateCost) ? " p.averageCost, " : " pt.averageCost, ")
				+ " pt.standardCost " + " from PartOnhand p, Part ps left join ps.partInventory as pt "
				+ " where ps.pk.partNumber=p.pk.partNumber " + " and ps.pk.partType=p.pk.partType "
				+ " and p.onHandQuantity <0 ";

		HashMap map = new HashMap();
		// When both bounds are non-blank, the untrimmed values form an inclusive "between" range.
		// When only one is given, that value is used as a prefix, with pn1 taking precedence.
		if (pn1 != null && !pn1.trim().equals("") && pn2 != null && !pn2.trim().equals("")) {
			map.put("PN1", pn1);
			map.put("PN2", pn2);
			hql += " and p.pk.partNumber between :PN1 and :PN2 ";
		} else if ((pn1 != null && !pn1.trim().equals("")) || (pn2 != null && !pn2.trim().equals(""))) {
			String pn = "";
			if (pn1 != null && !pn1.trim().equals("")) {
				pn = pn1;
			} else if (pn2 != null && !pn2.trim().equals("")) {
				pn = pn2;
			}
			map.put("PN", pn + "%");
			hql += " and p.pk.partNumber like :PN ";
		}

		// A blank type or "ALL" in any case adds no type filter. Other values are trimmed and
		// upper-cased before the exact match.
		if (pnType != null && !pnType.trim().equals("") && !pnType.trim().equalsIgnoreCase("ALL")) {
			map.put("PNTYPE", pnType.trim().toUpperCase());
			hql += " and p.pk.partType= :PNTYPE ";
		}

		hql += " order by p.pk.partNumber asc ";

		List list = super.query(hql, map, firstIndex, maxLength);

		List result = new ArrayList();

		if (list != null) {
			Iterator it = list.iterator();
			while (it.hasNext()) {
				Object[] items = (Object[]) it.next();

				String pn = (String) items[0];
				String pa = (String) items[1];
				String loca = (String) items[2];
				BigDecimal onhand = (BigDecimal) items[3];
				BigDecimal totOnhand = (BigDecimal) items[4];
				String desc = (String) items[5];
				BigDecimal inSIP = (BigDecimal) items[6];
				BigDecimal avgCost = (BigDecimal) items[7];
				BigDecimal stdCost = (BigDecimal) items[8];

				// Parts from this query are always built with the "INVENTORY" source.
				BB2Part part = new BB2Part(new PartPK(pn, pa), "INVENTORY");

				PartOnhandResult res = new PartOnhandResult();
				res.setDescription(desc);
				res.setTotalOnhand(totOnhand);
				res.setPart(part);
				res.setInSIP(inSIP);
				res.setTotalAvgCost(avgCost.multiply(onhand));
				res.setTotalStdCost(stdCost.multiply(onhand));
				res.setListOtherLocationsForSamePart(listOtherLocationsForSamePart);

				if (listOtherLocationsForSamePart) {
					ArrayList<PartOnhandVO> lo = this.findPartOnhandByPartPk(part.getPartPk());
					Map<String, PartOnhandAndCostResult> onhandMap = new HashMap<String, PartOnhandAndCostResult>();
					for (PartOnhandVO item : lo) {
						PartOnhandAndCostResult locateResult = new PartOnhandAndCostResult();
						locateResult.setQty(item.getOnHandQuantity());
						locateResult.setAvgCost(
								((separateCost) ? item.getAverageCost() : avgCost).multiply(item.getOnHandQuantity()));
						locateResult.setStdCost(stdCost.multiply(item.getOnHandQuantity()));
						onhandMap.put(item.getPk().getLocation(), locateResult);
					}
					res.setLocates(onhandMap);
				} else {
					Map<String, PartOnhandAndCostResult> onhandMap = new LinkedHashMap<String, PartOnhandAndCostResult>();
					PartOnhandAndCostResult locateResult = new PartOnhandAndCostResult();
					locateResult.setQty(onhand);
					locateResult.setAvgCost(avgCost.multiply(onhand));
					locateResult.setStdCost(stdCost.multiply(onhand));
					onhandMap.put(loca, locateResult);
					res.setLocates(onhandMap);
				}

				result.add(res);
			}
		}

		return result;
	}

	/**
	 * Applies the same part number and type filters as findNegativePartOnhandResults, so the count
	 * matches its paged rows.
	 */
	public int getNegativePartOnhandResultsCount(String pn1, String pn2, String pnType) throws DBAccessException {

		String hql = "select count(*) from PartOnhand p, Part ps left join ps.partInventory as pt where ps.pk.partNumber=p.pk.partNumber and ps.pk.partType=p.pk.partType and p.onHandQuantity <0 ";

		HashMap map = new HashMap();
		if (pn1 != null && !pn1.trim().equals("") && pn2 != null && !pn2.trim().equals("")) {
			map.put("PN1", pn1);
			map.put("PN2", pn2);
			hql += " and p.pk.partNumber between :PN1 and :PN2 ";
		} else if ((pn1 != null && !pn1.trim().equals("")) || (pn2 != null && !pn2.trim().equals(""))) {
			String pn = "";
			if (pn1 != null && !pn1.trim().equals("")) {
				pn = pn1;
			} else if (pn2 != null && !pn2.trim().equals("")) {
				pn = pn2;
			}
			map.put("PN", pn + "%");
			hql += " and p.pk.partNumber like :PN ";
		}

		if (pnType != null && !pnType.trim().equals("") && !pnType.trim().equalsIgnoreCase("ALL")) {
			map.put("PNTYPE", pnType.trim().toUpperCase());
			hql += " and p.pk.partType= :PNTYPE ";
		}

		return super.getCount(hql, map);
	}

	public List findInventoryListResults(boolean showOnhandPartsOnly, boolean showInWipOnly, boolean showInSipOnly,
			boolean showInQaOnly, String descriptionLike, String pnFrom, String pnTo, String includePart, String partType,
			String partComeFrom, String comCodeLike, String languageCode, String modelNumberLike, String productCode,
			int firstIndex, int maxLength) throws DBAccessException {

		// Passes every filter and the paging bounds through unchanged.
		return this.findInventoryListResultsAll(showOnhandPartsOnly, showInWipOnly, showInSipOnly, showInQaOnly,
				descriptionLike, pnFrom, pnTo, includePart, partType, partComeFrom, comCodeLike, languageCode,
				modelNumberLike, productCode, firstIndex, maxLength);

	}

	/*
	 * Total cost of the inventory list for the given filters.
	 */
	public InventoryTotalCostResult getInventoryListResultsCost(boolean showOnhandPartsOnly, boolean showInWipOnly,
			boolean showInSipOnly, boolean showInQaOnly, String descriptionLike, String pnFrom, String pnTo, String includePart,
			String partType, String partComeFrom, String comCodeLike, String modelNumberLike, String productCode)
			throws DBAccessException {

		// Takes the same filters as the list query except the language code and paging, so the
		// total covers every matching row, not one page.
		return getInventoryTotalCostResult(showOnhandPartsOnly, showInWipOnly, showInSipOnly, showInQaOnly,
				descriptionLike, pnFrom, pnTo, includePart, partType, partComeFrom, comCodeLike, modelNumberLike,
				productCode);
	}

}
