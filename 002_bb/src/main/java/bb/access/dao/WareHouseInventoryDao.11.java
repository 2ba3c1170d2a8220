package bb.access.dao;

import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.PartInWipForIDListResult;
import bb.common.PartOnhandVO;
import bb.common.PartPK;
import bb.common.PartWithExcessiveInventoryListResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Inventory reports: parts still in work-in-progress against open work orders, stock above its min
 * or max, and on-hand quantity per location. Part and tool inventory share the same queries; only
 * the entity names change.
 */
public class WareHouseInventoryDao extends BaseDao {
            

	/**
	 * One page of work-in-progress rows, one per work order item and issued inventory part, for
	 * open work orders. The result is the row returned by the left joins and the grouping. Parts
	 * whose numbers start with "NA" and zero quantities are left out, which also keeps the
	 * division by woi.quantity safe.
	 */
	private List findPartInWipForIDListResults(final String woLike,
			final String pnLike, final String partType, final String vendorIdLike,
			final int pageIndex, final int pageLength)
			throws DBAccessException {
		// The language code is spliced into the query text rather than bound as a parameter, so it
		// must come from the account and never from request input.
		final String languageCode = getBB2Account().getLanguage();
		String hql = new StringBuilder()
		.append("SELECT wo.vendorId, wois.pk.workOrderNumber, wois.pk.workOrderItemNumber, wois.partNumber, wois.partType, wois.partFrom, woi.partNumber, woi.partType, woi.partFrom, woi.description, sum(wois.issueQuantity) as tisu, pt.averageCost, pt.standardCost, sum(wois.issueQuantity)-sum(wois.quantity)*woi.quantityAsm/woi.quantity as wip, (case when (pd.description is null) then ps.description else pd.description end) as part_in_wip_description ")
		.append("FROM WorkOrderItemIssue as wois, WorkOrderItem as woi, WorkOrder as wo, Part as ps ")
		.append("left join ps.partInventory as pt ")
		.append("left join ps.multiLanguage as pd with pd.pk.languageCode = '").append(languageCode).append("' ")
		.append("where ps.pk.partNumber = wois.partNumber and ps.pk.partType = wois.partType ")
		.append("and wois.partFrom='INVENTORY' ")
		.append("and wois.pk.workOrderNumber=woi.pk.workOrderNumber ")
		.append("AND wois.pk.workOrderItemNumber=woi.pk.workOrderItemNumber ")
		.append("AND woi.status LIKE 'OPEN%' ")
		.append("AND wois.partNumber not like 'NA%' ")
		.append("AND wois.pk.workOrderNumber = wo.workOrderNumber ")
		.append("and wois.issueQuantity != 0 ").append(
				"and woi.quantity != 0").toString();
		Map map = new HashMap();
		if (BB2Util.isNotEmptyString(woLike)) {
			// Each text filter is a prefix match: "WO1" becomes "WO1%", which matches any work
			// order number starting with WO1.
			map.put("WOLIKE", woLike + "%");
			hql += " and wois.pk.workOrderNumber like :WOLIKE ";
		}
		if (BB2Util.isNotEmptyString(pnLike)) {
			map.put("PNLIKE", pnLike + "%");
			hql += " and wois.partNumber like :PNLIKE ";
		}
		// isNotAllString is used so that a part type of "ALL" adds no filter. The type is trimmed
		// and upper-cased and matched exactly, unlike the prefix filters around it.
		if (BB2Util.isNotAllString(partType)) {
			map.put("PARTTYPE", partType.trim().toUpperCase());
			hql += " and wois.partType = :PARTTYPE ";
		}
		if (BB2Util.isNotEmptyString(vendorIdLike)) {
			map.put("VENDORIDLIKE", vendorIdLike + "%");
			hql += " and wo.vendorId like :VENDORIDLIKE ";
		}
		// Grouping by issue line keeps one row per work order item and issued part. The sums in
		// the select list are taken over all issues in that group.
		hql += " group by wois.pk.workOrderNumber,wois.pk.workOrderItemNumber,wois.partNumber, wois.partType, wois.partFrom order by wois.pk.workOrderNumber,wois.pk.workOrderItemNumber,wois.partNumber, wois.partType, wois.partFrom";
		List list = query(hql, map, pageIndex, pageLength);
		List results = new ArrayList();
		if (list != null) {
			for (final Iterator it = list.iterator(); it.hasNext();) {
				Object[] items = (Object[]) it.next();
				String vendorId = (String) items[0];
				String woNum = (String) items[1];
				String wiNum = (String) items[2];
				String pnInWip = (String) items[3];
				String paInWip = (String) items[4];
				String pfInWip = (String) items[5];
				String pn = (String) items[6];
				String pa = (String) items[7];
				String pf = (String) items[8];
				String desc = (String) items[9];
				// Aggregates and costs can come back null, for example when no inventory row
				// exists through the left join. They are read as zero so the result never holds a
				// null amount.
				BigDecimal issue = (items[10] == null) ? BigDecimal.ZERO : new BigDecimal(items[10].toString());
				BigDecimal avgcost = (items[11] == null) ? BigDecimal.ZERO : new BigDecimal(items[11].toString());
				BigDecimal stdcost = (items[12] == null) ? BigDecimal.ZERO : new BigDecimal(items[12].toString());
				BigDecimal wip = (items[13] == null) ? BigDecimal.ZERO : new BigDecimal(items[13].toString());
                String partInWipDescription = (String) items[14];
				BB2Part partInWip = new BB2Part(pnInWip, paInWip, pfInWip);
				BB2Part part = new BB2Part(pn, pa, pf);
				PartInWipForIDListResult result = new PartInWipForIDListResult();
				result.setAvgCost(avgcost);
				result.setStdCost(stdcost);
				result.setDescription(desc);
				result.setInWipQty(wip);
				result.setIssuedQty(issue);
				result.setPartInWip(partInWip);
				result.setPart(part);
				result.setVendorId(vendorId);
				result.setWorkorderItemNumber(wiNum);
				result.setWorkOrderNumber(woNum);
                result.setPartInWipDescription(partInWipDescription);
				results.add(result);
			}
		}
		return results;
	}

	/**
	 * The filters must match findPartInWipForIDListResults exactly, or the page count will not
	 * agree with the rows returned. The query keeps the group by, so what getCount counts depends
	 * on how it treats grouped queries.
	 */
	private int getPartInWipForIDListResultsCount(final String woLike,
			final String pnLike, final String partType, final String vendorIdLike)
			throws DBAccessException {
		String hql = "SELECT count(*) FROM WorkOrderItemIssue as wois, WorkOrderItem as woi, WorkOrder as wo, Part as ps left join ps.partInventory as pt where ps.pk.partNumber = wois.partNumber and ps.pk.partType = wois.partType and wois.partFrom='INVENTORY' and wois.pk.workOrderNumber=woi.pk.workOrderNumber AND wois.pk.workOrderItemNumber=woi.pk.workOrderItemNumber  AND woi.status LIKE 'OPEN%' AND wois.partNumber not like 'NA%' AND wois.pk.workOrderNumber = wo.workOrderNumber and wois.issueQuantity != 0 and woi.quantity  != 0";
		Map map = new HashMap();
		if (BB2Util.isNotEmptyString(woLike)) {
			map.put("WOLIKE", woLike + "%");
			hql += " and wois.pk.workOrderNumber like :WOLIKE ";
		}
		if (BB2Util.isNotEmptyString(pnLike)) {
			map.put("PNLIKE", pnLike + "%");
			hql += " and wois.partNumber like :PNLIKE ";
		}
		if (BB2Util.isNotAllString(partType)) {
			map.put("PARTTYPE", partType.trim().toUpperCase());
			hql += " and wois.partType = :PARTTYPE ";
		}
		if (BB2Util.isNotEmptyString(vendorIdLike)) {
			map.put("VENDORIDLIKE", vendorIdLike + "%");
			hql += " and wo.vendorId like :VENDORIDLIKE ";
		}
		hql += " group by wois.pk.workOrderNumber,wois.pk.workOrderItemNumber,wois.partNumber, wois.partType, wois.partFrom order by wois.pk.workOrderNumber,wois.pk.workOrderItemNumber,wois.partNumber, wois.partType, wois.partFrom";
		return getCount(hql, map);
	}

	/**
	 * Totals across all matching rows, not just one page. The cost columns hold cost times WIP
	 * quantity, rounded to 4 places on each row before they are added up.
	 */
	private PartInWipForIDListResult getPartInWipForIDListTotalResults(
			final String woLike, final String pnLike, final String partType,
			final String vendorIdLike) throws DBAccessException {
		// Native SQL, not HQL: IF() and round() go to the database as written, and the column
		// names differ from the entity names used by the two methods above. The filters must be
		// kept in step with those methods by hand.
		String sql = "SELECT  sum(round(pt.avg_cost * (IF(woi.qty = 0 ,wois.isu,wois.isu - round(wois.qty * (woi.asm/woi.qty),10))),4)) as wipAvgTotal,sum(round(pt.std_cost  * (IF(woi.qty = 0 ,wois.isu,wois.isu - round(wois.qty * (woi.asm/woi.qty),10))),4)) as wipStdTotal ,sum(wois.isu)-sum(wois.qty)*woi.asm/woi.qty as wip ,sum(wois.isu) as tisu  from wois as wois, woi as woi, wo as wo, ps as ps left join pt as pt on ps.pn = pt.pn and ps.pa = pt.pa  where ps.pn = wois.pn and ps.pa = wois.pa  and wois.pn_from='INVENTORY'  and wois.wo = woi.wo  and wois.wi = woi.wi  and woi.status like 'OPEN%'  and wois.pn not like 'NA%'  and wois.wo = wo.wo  and wois.isu != 0  and woi.qty != 0";
		Map map = new HashMap();
		if (BB2Util.isNotEmptyString(woLike)) {
			map.put("WOLIKE", woLike + "%");
			sql += " and wois.wo like :WOLIKE ";
		}
		if (BB2Util.isNotEmptyString(pnLike)) {
			map.put("PNLIKE", pnLike + "%");
			sql += " and wois.pn like :PNLIKE ";
		}
		if (BB2Util.isNotAllString(partType)) {
			map.put("PARTTYPE", partType.trim().toUpperCase());
			sql += " and wois.pa = :PARTTYPE ";
		}
		if (BB2Util.isNotEmptyString(vendorIdLike)) {
			map.put("VENDORIDLIKE", vendorIdLike + "%");
			sql += " and wo.id like :VENDORIDLIKE ";
		}
		sql += " group by wois.wo,wois.wi,wois.pn, wois.pa, wois.pn_from order by wois.wo,wois.wi,wois.pn, wois.pa, wois.pn_from";
		List list = queryWithSqlWithOrderBy(sql, map);
		BigDecimal avgTotal = BigDecimal.ZERO;
		BigDecimal stdTotal = BigDecimal.ZERO;
		BigDecimal issueTotal = BigDecimal.ZERO;
		BigDecimal wipTotal = BigDecimal.ZERO;

		if (list != null) {
			for (final Iterator it = list.iterator(); it.hasNext();) {
				Object[] items = (Object[]) it.next();
				// Every grouped row adds to the totals, so the result is the grand total over all
				// matching groups, not one page of them.
				avgTotal = avgTotal.add(new BigDecimal(items[0].toString()));
				stdTotal = stdTotal.add(new BigDecimal(items[1].toString()));
				issueTotal = issueTotal.add(new BigDecimal(items[3].toString()));
				wipTotal = wipTotal.add(new BigDecimal(items[2].toString()));
			}
		}
		final PartInWipForIDListResult result = new PartInWipForIDListResult();
		result.setAvgCost(avgTotal);
		result.setStdCost(stdTotal);
		result.setInWipQty(wipTotal);
		result.setIssuedQty(issueTotal);
		return result;
	}

	/**
	 * Returns the total for all items with excessive inventory
	 */
	public PartWithExcessiveInventoryListResult getPartWithExcessiveInventoryTotal(final String status, final String pnExp, final String paExp, final String pnDesc, final String buyerCode, final Map clientMap, final boolean isTool) throws DBAccessException {
        String pt = "PartInventory";
        String ps = "Part";        
        if(isTool) {
            pt = "ToolInventory";
            ps = "Tool";
        }
        Map map = new HashMap();
        String excessive = "pt.onhand+pt.onOrderQty-pt.onDemandQty";
        // Unlike the list and count methods, the status is not trimmed here, so " MAX" falls back
        // to the plain formula. Callers should pass the same trimmed value to all three.
        if (BB2Util.isNotEmptyString(status) && status.equalsIgnoreCase("MAX")) {
            excessive += "-pt.maxQty";
        } else if (BB2Util.isNotEmptyString(status) && status.equalsIgnoreCase("MIN")) {
            excessive += "-pt.minQty";
        }
        String hql = new StringBuilder().append("select sum((").append(excessive).append(")*pt.averageCost), ")
                .append("sum((").append(excessive).append(")*pt.standardCost) ").append("from ").append(pt)
                .append(" as pt ,").append(ps).append(" as ps ").toString();
        hql += "where (" + excessive + ")>0 ";
        hql += " and pt.pk.partNumber =ps.pk.partNumber and pt.pk.partType = ps.pk.partType ";
        if (pnExp != null && !pnExp.trim().equals("")) {
            hql += " and pt.pk.partNumber like :PN ";
            map.put("PN", pnExp + "%");
        }
        // A part type of "ALL" is skipped only here; the list and count methods would use "ALL%"
        // as a prefix.
        if (paExp != null && !paExp.trim().equals("") && !paExp.trim().equalsIgnoreCase("ALL")) {
            hql += " and pt.pk.partType like :PTYPE";
            map.put("PTYPE", paExp + "%");
        }
        if (BB2Util.isNotEmptyString(pnDesc)) {
            hql += " and ps.description like :DESCRIPTION ";
            map.put("DESCRIPTION", pnDesc + "%");
        }
        if (BB2Util.isNotEmptyString(buyerCode)) {
            hql += " and ps.buyerCode like :BUYERCODE ";
            map.put("BUYERCODE", buyerCode.trim() + "%");
        }
        Object [] items = (Object [])queryObject(hql,map);
        // When no row matches, the sums may come back null, and items[0].toString() would then
        // throw; only a two-column row is turned into a result.
        if (items != null && items.length == 2) {
            BigDecimal totalAvgCost = new BigDecimal(items[0].toString());
            BigDecimal totalStdCost = new BigDecimal(items[1].toString());
            final PartWithExcessiveInventoryListResult result = new PartWithExcessiveInventoryListResult();
            result.setExcessiveTotalAvgCost(totalAvgCost);
            result.setExcessiveTotalStdCost(totalStdCost);
            return result;
        }
        return null;
    }

	/**
	 * Gets a list of items with excessive inventory. 'Excessive Qty' is defined
	 * as (On Hand + On Order - On Demand), less the max or min quantity when
	 * status is MAX or MIN.
	 */
	public List<PartWithExcessiveInventoryListResult> findPartWithExcessiveInventoryListResults(final String status, final String pnExp, final String paExp, final String pnDesc, final String buyerCodeExp, final Map clientMap, final boolean isTool,
			final int pageIndex, final int pageLength) throws DBAccessException {
		final List<PartWithExcessiveInventoryListResult> result = new ArrayList<PartWithExcessiveInventoryListResult>();
        String ps = "Part";
        String pt = "PartInventory";
        if(isTool) {
            ps = "Tool";
            pt = "ToolInventory";
        }

        String excessive = "pt.onhand+pt.onOrderQty-pt.onDemandQty";
        if (BB2Util.isNotEmptyString(status) && status.trim().equalsIgnoreCase("MAX")) {
            excessive += "-pt.maxQty";
        } else if (BB2Util.isNotEmptyString(status) && status.trim().equalsIgnoreCase("MIN")) {
            excessive += "-pt.minQty";
        }
 
        String hql = "select pt.pk, ";
        hql += "ps.description, ";
        hql += "pt.onhand, ";
        hql += "pt.onOrderQty, ";
        hql += "pt.onDemandQty, ";
        hql += "pt.minQty, ";
        hql += "pt.maxQty, ";
        hql += "pt.yearUsage, ";
        hql += "pt.quarterUsage, ";
        hql += "pt.averageCost, ";
        hql += "pt.standardCost, ";
        hql += new StringBuilder()
                .append(excessive).append(", ")
                .append("pt.averageCost*(")
                .append(excessive)
                .append("), ").toString();
        hql += "pt.standardCost*(" + excessive + "),";
		hql += "ps.buyerCode ";
		hql += "from " + pt + " as pt, " + ps;
        hql += " as ps where ps.pk.partNumber =pt.pk.partNumber and ps.pk.partType=pt.pk.partType ";
        Map map = new HashMap();
        if (pnExp != null && !pnExp.trim().equals("")) {
            map.put("PNEXP", pnExp + "%");
            hql += " and pt.pk.partNumber like :PNEXP ";
        }
        if (paExp != null && !paExp.trim().equals("")) {
            map.put("PAEXP", paExp + "%");
            hql += " and pt.pk.partType like :PAEXP ";
        }
        if (BB2Util.isNotEmptyString(pnDesc)) {
            hql += " and ps.description like :DESCRIPTION ";
            map.put("DESCRIPTION", pnDesc + "%");
        }
        if (BB2Util.isNotEmptyString(buyerCodeExp)) {
            hql += " and ps.buyerCode like :BUYERCODE ";
            map.put("BUYERCODE", buyerCodeExp.trim() + "%");
        }
        hql += " and (" + excessive + ")>0 order by pt.pk.partNumber ASC";
        List list = query(hql, map, pageIndex, pageLength);
        if (list != null && !list.isEmpty()) {
            for (Iterator it = list.iterator(); it.hasNext();) {
                Object[] items = (Object[]) it.next();
                PartPK partPk = (PartPK) items[0];
                String desc = (String) items[1];
                BigDecimal onHand = (BigDecimal) items[2];
                BigDecimal onOrder = (BigDecimal) items[3];
                BigDecimal onDemand = (BigDecimal) items[4];
                BigDecimal minQty = (BigDecimal) items[5];
                BigDecimal maxQty = (BigDecimal) items[6];
                BigDecimal yrQty = (BigDecimal) items[7];
                BigDecimal qrQty = (BigDecimal) items[8];
                BigDecimal avgCost = (BigDecimal) items[9];
                BigDecimal stdCost = (BigDecimal) items[10];
                BigDecimal excessQty = (BigDecimal) items[11];
                BigDecimal excessiveTotalAvgCost = (BigDecimal) items[12];
                BigDecimal excessiveTotalStdCost = (BigDecimal) items[13];
                String buyerCode = (String) items[14];
                final PartWithExcessiveInventoryListResult itemResult = new PartWithExcessiveInventoryListResult();
                itemResult.setPartPk(partPk);
                itemResult.setDescription(desc);
                itemResult.setOnDemand(onDemand);
                itemResult.setOnHand(onHand);
                itemResult.setOnOrder(onOrder);
                itemResult.setMinQty(minQty);
                itemResult.setMaxQty(maxQty);
                itemResult.setYrQty(yrQty);
                itemResult.setQrQty(qrQty);
                itemResult.setExcessiveQty(excessQty);
                itemResult.setAvgCost(avgCost);
                itemResult.setStdCost(stdCost);
                // The database product is rounded half up to 4 decimal places. A null cost makes
                // the product null, and setScale on it would throw.
                itemResult.setExcessiveTotalAvgCost(excessiveTotalAvgCost.setScale(4,BigDecimal.ROUND_HALF_UP));
                itemResult.setExcessiveTotalStdCost(excessiveTotalStdCost.setScale(4,BigDecimal.ROUND_HALF_UP));
                itemResult.setBuyerCode(buyerCode);
                // The source is fixed from isTool and not read from the database.
                String partFrom = isTool ? "TOOL ROOM" : "INVENTORY";
                itemResult.setPartFrom(partFrom);
                result.add(itemResult);
            }
        }
        return result;
    }

	/**
	 * The count uses the same filters and the same excessive > 0 test as the list method, so that
	 * paging agrees. The order by has no effect on the count.
	 */
	public int getPartWithExcessiveInventoryListResultsCount(final String status, final String pnExp, final String paExp, final String pnDesc, final String buyerCode, final Map clienMap, final boolean isTool) throws DBAccessException {
        String ps = "Part";
        String pt = "PartInventory";
        if(isTool) {
            ps = "Tool";
            pt = "ToolInventory";
        }

        String excessive = "pt.onhand+pt.onOrderQty-pt.onDemandQty";
        if (BB2Util.isNotEmptyString(status) && status.trim().equalsIgnoreCase("MAX")) {
            excessive += "-pt.maxQty";
        } else if (BB2Util.isNotEmptyString(status) && status.trim().equalsIgnoreCase("MIN")) {
            excessive += "-pt.minQty";
        }

        String hql = new StringBuilder()
                .append("select count(*) from ").append(pt).append(" as pt, ").append(ps).append(" as ps")
                .append(" where ps.pk.partNumber =pt.pk.partNumber and ps.pk.partType=pt.pk.partType").toString();
        Map map = new HashMap();
        if (pnExp != null && !pnExp.trim().equals("")) {
            map.put("PNEXP", pnExp + "%");
            hql += " and pt.pk.partNumber like :PNEXP ";
        }
        if (paExp != null && !paExp.trim().equals("")) {
            map.put("PAEXP", paExp + "%");
            hql += " and pt.pk.partType like :PAEXP ";
        }
        if (BB2Util.isNotEmptyString(pnDesc)) {
            hql += " and ps.description like :DESCRIPTION ";
            map.put("DESCRIPTION", pnDesc + "%");
        }
        if (BB2Util.isNotEmptyString(buyerCode)) {
            hql += " and ps.buyerCode like :BUYERCODE ";
            map.put("BUYERCODE", buyerCode.trim() + "%");
        }
        hql += " and (" + excessive + ")>0 order by pt.pk.partNumber ASC";
        return getCount(hql, map);
	}

	/**************************************************************************************************************
	*************** WareHouseInventory Enquiry - Part information by location *********************************
	**************************************************************************************************************/
	public List<PartOnhandVO> findPartOnHandByLocation(final String location) throws DBAccessException {
		// Lists every part and type stored at exactly this location, with its description. The
		// location is trimmed, and a null location throws.
		String hql = "select pt_onhand.pk as pk, "
			+ " pt_onhand.onHandQuantity as onHandQuantity, "
			+ " ps.description as bb2description "
			+ " from PartOnhand pt_onhand, Part ps "
			+ " where ps.pk.partNumber=pt_onhand.pk.partNumber"
			+ " and ps.pk.partType=pt_onhand.pk.partType ";
		Map map = new HashMap();
		hql += " and pt_onhand.pk.location = :LOCATION ";
		map.put("LOCATION", location.trim());
		hql += " order by pt_onhand.pk.partNumber, pt_onhand.pk.partType";
		return findByHqlTransformer(hql, map, PartOnhandVO.class);
	}
    
    public BigDecimal getPartOnhandByLocate(String locate, String partNumber, String partType) throws DBAccessException {
        // By default the part number is matched as a prefix.
        return getPartOnhandByLocate(locate, partNumber, partType,true);
    }
    
    /**
     * Sums on-hand quantity over the rows that match. When partLike is false, the part number must
     * match exactly. The location is always a prefix match, and "ALL" or empty for the type or
     * location adds no filter. When nothing matches, the sum is null and zero is returned.
     */
    public BigDecimal getPartOnhandByLocate(String locate, String partNumber, String partType,boolean partLike) throws DBAccessException {
        // "1 = 1" lets every optional filter be added with a leading "and".
        String hql = "select sum(p.onHandQuantity) as onhand from PartOnhand p where 1 = 1 ";
        Map map = new HashMap();
        if(BB2Util.isNotEmptyString(partNumber)) {
            if(partLike){
                hql += " and p.pk.partNumber like :PN ";
                map.put("PN", partNumber.trim() + "%");
            } else {
                hql += " and p.pk.partNumber = :PN ";
                map.put("PN", partNumber.trim());
            }
            
        }
        if(BB2Util.isNotAllString(partType)) {
            hql += " and p.pk.partType = :PA ";
            map.put("PA",partType.trim());
        }
        if(BB2Util.isNotAllString(locate)) {
            hql += " and p.pk.location like :LOCATE ";
            map.put("LOCATE", locate.trim() + "%");
        }
        Object obj = queryObject(hql,map);
        if(obj != null) {
            return new BigDecimal(obj.toString());
        }
        return BigDecimal.ZERO;
    }

	/**************************************************************************************************************
	*************** end WareHouseInventory Enquiry - Part information by location *********************************
	**************************************************************************************************************/

}
