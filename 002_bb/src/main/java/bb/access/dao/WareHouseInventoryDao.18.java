package bb.access.dao;
import bb.common.BB2Part;
import bb.common.BB2PartMrpResult;
import bb.common.BB2PartTotalInQADetailResult;
import bb.common.BB2PartTotalInSipDetailResult;
import bb.common.BB2PartTotalInSitDetailResult;
import bb.common.BB2PartTotalInWipDetailResult;
import bb.common.BB2PartTotalOndemandDetailResult;
import bb.common.BB2PartTotalOnloanDetailResult;
import bb.common.BB2PartTotalOnorderDetailResult;
import bb.common.BB2QtyAndMoneyMap;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.Money;
import bb.common.PartInQAVO;
import bb.common.PartOnhandPK;
import bb.common.PartOnhandVO;
import bb.common.QtyAndMoney;
import bb.common.ToolOnhandVO;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class WareHouseInventoryDao extends BaseDao {
	public BB2PartTotalOnorderDetailResult getTotalOnorderDetail(BB2Part part) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("PARTNUMBER", part.getPartPk().getPartNumber());
		map.put("PARTTYPE", part.getPartPk().getPartType());
		String ps = "Part";
		String pt = "PartInventory";
		// Parts whose source is "TOOL ROOM", in any case, are kept in Tool and ToolInventory
		// instead of Part and PartInventory. Every lookup in this class makes the same switch.
		// Only these two fixed entity names are ever put into the query text, while part values
		// are always bound as parameters.
		if (part.getPartFrom().equalsIgnoreCase("TOOL ROOM")) {
			ps = "Tool";
			pt = "ToolInventory";
		}
		String hql = "select ps.description, pt.onOrderQty from " + ps + " as ps, " + pt
				+ " as pt where ps.pk.partNumber=pt.pk.partNumber and ps.pk.partType=pt.pk.partType"
				+ " and ps.pk.partNumber= :PARTNUMBER and ps.pk.partType= :PARTTYPE ";
		// One row at most is read. The join on partNumber and partType matches the composite key,
		// so a second row is not expected.
		List list = query(hql, map, 0, 1);
		// Returns null, not an empty result, when the part has no description and inventory pair,
		// so callers must check for null.
		if (list == null || list.size() == 0) {
			return null;
		}
		Object[] items = (Object[]) list.get(0);
		String desc = (String) items[0];
		// The quantity is parsed from toString(), which accepts any numeric type the mapping
		// returns. A null quantity column would make this throw a NullPointerException.
		BigDecimal order = new BigDecimal(items[1].toString());
		BB2PartTotalOnorderDetailResult result = new BB2PartTotalOnorderDetailResult();
		result.setDescription(desc);
		result.setPart(part);
		result.setTotalOnorder(order);

		// A null date filter and the "OPEN" status limit the detail lines to open documents. The
		// order of these calls does not matter, since each one only reads.
		result.setPoDetails(findPurchaseOrderOnOrderResult(part, null, "OPEN"));
		result.setWoDetails(findWorkOrderOnOrderResult(part, null, "OPEN"));
		result.setSwsDetails(findSwapShipperOnOrderResult(part, null, "OPEN"));
		result.setDwoDetails(findDisassembleWorkOrderOnOrderResult(part, null, "OPEN"));

		return result;
	}

	public BB2PartTotalOndemandDetailResult getTotalOndemandDetail(BB2Part part) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("PARTNUMBER", part.getPartPk().getPartNumber());
		map.put("PARTTYPE", part.getPartPk().getPartType());
		String ps = "Part";
		String pt = "PartInventory";
		if (part.getPartFrom().equalsIgnoreCase("TOOL ROOM")) {
			ps = "Tool";
			pt = "ToolInventory";
		}
		String hql = "select ps.description, pt.onDemandQty from " + ps + " as ps, " + pt
				+ " as pt where ps.pk.partNumber=pt.pk.partNumber and ps.pk.partType=pt.pk.partType"
				+ " and ps.pk.partNumber=:PARTNUMBER  and ps.pk.partType= :PARTTYPE ";

		List list = query(hql, map, 0, 1);
		if (list == null || list.size() == 0) {
			return null;
		}
		Object[] items = (Object[]) list.get(0);
		String desc = (String) items[0];
		BigDecimal ondemand = new BigDecimal(items[1].toString());
		BB2PartTotalOndemandDetailResult result = new BB2PartTotalOndemandDetailResult();
		result.setDescription(desc);
		result.setPart(part);
		result.setTotalOndemand(ondemand);
		// Sales and disassemble lookups take "" as one argument and null as another. The work
		// order and nonproductive lookups pass null for status as well.
		result.setSoDetails(findSalesOrderOnDemandResult(part, "", null, "OPEN"));
		result.setWoDetails(findWorkOrderOnDemandResult(part, null, null));
		result.setDwoDetails(findDisassembleWorkOrderOnDemandResult(part, "", null, "OPEN"));
		result.setNpDetails(findNonproductivePickingOnDemandResult(part, null, null));
		return result;
	}

	// quarter or year usage summary
	public BB2PartTotalOndemandDetailResult getTotalUsageDetail(BB2Part part, boolean isYr) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("PARTNUMBER", part.getPartPk().getPartNumber());
		map.put("PARTTYPE", part.getPartPk().getPartType());
		String ps = "Part";
		String pt = "PartInventory";
		if (part.getPartFrom().equalsIgnoreCase("TOOL ROOM")) {
			ps = "Tool";
			pt = "ToolInventory";
		}
		String usage = " pt.quarterUsage ";
		// Quarter window start. The date goes to the usage detail finders, while the total comes
		// from the stored quarterUsage, so the total and the detail lines may not agree.
		Date date = BB2Util.getDateAfter(-3, 2);
		if (isYr) {
			usage = " pt.yearUsage ";
			// Year mode switches the total to yearUsage and widens the detail window to match.
			date = BB2Util.getDateAfter(-1, 1);
		}
		String hql = "select ps.description, " + usage + " from " + ps + " as ps, " + pt
				+ " as pt where ps.pk.partNumber=pt.pk.partNumber and ps.pk.partType=pt.pk.partType"
				+ " and ps.pk.partNumber=:PARTNUMBER  and ps.pk.partType= :PARTTYPE ";

		List list = query(hql, map, 0, 1);
		if (list == null || list.size() == 0) {
			return null;
		}
		Object[] items = (Object[]) list.get(0);
		String desc = (String) items[0];
		BigDecimal ondemand = new BigDecimal(items[1].toString());
		BB2PartTotalOndemandDetailResult result = new BB2PartTotalOndemandDetailResult();
		result.setDescription(desc);
		result.setPart(part);
		result.setTotalOndemand(ondemand);
		result.setSoDetails(findSalesOrderUsageResult(part, "", date));
		result.setWoDetails(findWorkOrderUsageResult(part, null, date, true));
		result.setDwoDetails(findDisassembleWorkOrderUsageResult(part, "", date));
		result.setRmaDetails(findRMAUsageResult(part, date));
		result.setNpDetails(findNonproductivePickingUsageResult(part, null, date));
		return result;
	}

	public BB2PartTotalInWipDetailResult getTotalInWipDetail(BB2Part part) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("PARTNUMBER", part.getPartPk().getPartNumber());
		map.put("PARTTYPE", part.getPartPk().getPartType());

		String ps = "Part";
		String pt = "PartInventory";
		if (part.getPartFrom().equalsIgnoreCase("TOOL ROOM")) {
			ps = "Tool";
			pt = "ToolInventory";
		}
		String hql = "select ps.description, pt.workInProcessQty from " + ps + " as ps, " + pt
				+ " as pt where ps.pk.partNumber=pt.pk.partNumber and ps.pk.partType=pt.pk.partType and ps.pk.partNumber=:PARTNUMBER and ps.pk.partType= :PARTTYPE ";
		List list = query(hql, map, 0, 1);
		if (list == null || list.size() == 0) {
			return null;
		}
		Object[] items = (Object[]) list.get(0);
		String desc = (String) items[0];
		BigDecimal wip = new BigDecimal(items[1].toString());
		BB2PartTotalInWipDetailResult result = new BB2PartTotalInWipDetailResult();
		result.setDescription(desc);
		result.setPart(part);
		result.setTotalInWip(wip);
		result.setDetails(findWorkOrderInWipResult(part));
		result.setDwoDetails(findDisassembleWorkOrderInWipResult(part));
		return result;
	}

	public BB2PartTotalInSipDetailResult getTotalInSipDetail(BB2Part part) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("PARTNUMBER", part.getPartPk().getPartNumber());
		map.put("PARTTYPE", part.getPartPk().getPartType());
		String ps = "Part";
		String pt = "PartInventory";
		if (part.getPartFrom().equalsIgnoreCase("TOOL ROOM")) {
			ps = "Tool";
			pt = "ToolInventory";
		}
		String hql = "select ps.description, pt.shipInProcessQty from " + ps + " as ps, " + pt
				+ " as pt where ps.pk.partNumber=pt.pk.partNumber and ps.pk.partType=pt.pk.partType and ps.pk.partNumber= :PARTNUMBER  and ps.pk.partType=:PARTTYPE ";
		List list = query(hql, map, 0, 1);
		if (list == null || list.size() == 0) {
			return null;
		}
		Object[] items = (Object[]) list.get(0);
		String desc = (String) items[0];
		BigDecimal sip = new BigDecimal(items[1].toString());
		BB2PartTotalInSipDetailResult result = new BB2PartTotalInSipDetailResult();
		result.setDescription(desc);
		result.setPart(part);
		result.setTotalInSip(sip);
		result.setDetails(findBB2PartInSipItemResults(part));
		return result;
	}

	public BB2PartTotalInSitDetailResult getTotalInSitDetail(BB2Part part) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("PARTNUMBER", part.getPartPk().getPartNumber());
		map.put("PARTTYPE", part.getPartPk().getPartType());
		String ps = "Part";
		String pt = "PartInventory";
		if (part.getPartFrom().equalsIgnoreCase("TOOL ROOM")) {
			ps = "Tool";
			pt = "ToolInventory";
		}
		String hql = "select ps.description, pt.shipInTransactionQty from " + ps + " as ps, " + pt
				+ " as pt where ps.pk.partNumber=pt.pk.partNumber and ps.pk.partType=pt.pk.partType and ps.pk.partNumber= :PARTNUMBER and ps.pk.partType=:PARTTYPE ";
		List list = query(hql, map, 0, 1);
		if (list == null || list.size() == 0) {
			return null;
		}
		Object[] items = (Object[]) list.get(0);
		String desc = (String) items[0];
		BigDecimal sit = new BigDecimal(items[1].toString());
		BB2PartTotalInSitDetailResult result = new BB2PartTotalInSitDetailResult();
		result.setDescription(desc);
		result.setPart(part);
		result.setTotalInSit(sit);
		result.setDetails(findBB2PartInSitItemResults(part));
		return result;
	}

	public BB2PartTotalOnloanDetailResult getTotalOnLoanResult(BB2Part part) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("PARTNUMBER", part.getPartPk().getPartNumber());
		map.put("PARTTYPE", part.getPartPk().getPartType());
		String ps = "Part";
		String pt = "PartInventory";
		if (part.getPartFrom().equalsIgnoreCase("TOOL ROOM")) {
			ps = "Tool";
			pt = "ToolInventory";
		}
		String hql = "select ps.description, pt.onloanQty from " + ps + " as ps, " + pt
				+ " as pt where ps.pk.partNumber=pt.pk.partNumber and ps.pk.partType=pt.pk.partType and ps.pk.partNumber= :PARTNUMBER  and ps.pk.partType=:PARTTYPE";
		List list = query(hql, map, 0, 1);
		if (list == null || list.size() == 0) {
			return null;
		}
		Object[] items = (Object[]) list.get(0);
		String desc = (String) items[0];
		BigDecimal onloan = new BigDecimal(items[1].toString());
		BB2PartTotalOnloanDetailResult result = new BB2PartTotalOnloanDetailResult();
		result.setDescription(desc);
		result.setPart(part);
		result.setTotalOnloan(onloan);
		result.setDetails(findBB2PartOnLoanItemResult(part));
		return result;
	}

	public BB2PartTotalInQADetailResult getTotalInQAResult(BB2Part part) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("PARTNUMBER", part.getPartPk().getPartNumber());
		map.put("PARTTYPE", part.getPartPk().getPartType());
		String ps = "Part";
		String pt = "PartInventory";
		if (part.getPartFrom().equalsIgnoreCase("TOOL ROOM")) {
			ps = "Tool";
			pt = "ToolInventory";
		}
		String hql = "select ps.description, pt.inQualityCheckingQty from " + ps + " as ps, " + pt
				+ " as pt where ps.pk.partNumber=pt.pk.partNumber and ps.pk.partType=pt.pk.partType and ps.pk.partNumber= :PARTNUMBER  and ps.pk.partType=:PARTTYPE";
		List list = query(hql, map, 0, 1);
		if (list == null || list.size() == 0) {
			return null;
		}
		Object[] items = (Object[]) list.get(0);
		String desc = (String) items[0];
		BigDecimal totalInQA = new BigDecimal(items[1].toString());
		BB2PartTotalInQADetailResult result = new BB2PartTotalInQADetailResult();
		result.setDescription(desc);
		result.setPart(part);
		result.setTotalInQA(totalInQA);
		result.setDetails(getAllPartInQAsFor(part));
		return result;
	}

	public List<PartInQAVO> getAllPartInQAsFor(BB2Part part) throws DBAccessException {
		// Starts at offset 0 with Integer.MAX_VALUE as the page size, which means all QA rows are
		// loaded without paging.
		return findAllPartInQAsFor(part, 0, Integer.MAX_VALUE);
	}

	/**
	 * Builds the planning view from one query: the part header fields, then the inventory
	 * quantities, usage and lead time. Returns null when the part has no inventory row.
	 */
	public BB2PartMrpResult getMrpResult(BB2Part part) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("PARTNUMBER", part.getPartPk().getPartNumber());
		map.put("PARTTYPE", part.getPartPk().getPartType());
		String ps = "Part";
		String pt = "PartInventory";
		if (part.getPartFrom().equalsIgnoreCase("TOOL ROOM")) {
			ps = "Tool";
			pt = "ToolInventory";
		}
		String hql = "select ps.description, ps.revision, ps.hold, ps.drawing, ps.bill, pt.onhand, pt.onOrderQty, pt.onDemandQty, pt.workInProcessQty, pt.minQty, pt.maxQty, pt.yearUsage, pt.quarterUsage, pt.leadTime from "
				+ ps + " as ps, " + pt
				+ " as pt where ps.pk.partNumber=pt.pk.partNumber and ps.pk.partType=pt.pk.partType and ps.pk.partNumber=:PARTNUMBER and ps.pk.partType=:PARTTYPE ";
		List list = query(hql, map, 0, 1);
		if (list == null || list.size() == 0) {
			return null;
		}
		Object[] items = (Object[]) list.get(0);
		String desc = (String) items[0];
		String rev = (String) items[1];
		String hold = (String) items[2];
		String dwg = (String) items[3];
		String bom = (String) items[4];
		// The indexes follow the select list order. If a column is added or reordered in the
		// query, these must change with it. Each numeric column must be non-null or parsing
		// throws.
		BigDecimal onhand = new BigDecimal(items[5].toString());
		BigDecimal onorder = new BigDecimal(items[6].toString());
		BigDecimal ondemand = new BigDecimal(items[7].toString());
		BigDecimal wip = new BigDecimal(items[8].toString());
		BigDecimal min = new BigDecimal(items[9].toString());
		BigDecimal max = new BigDecimal(items[10].toString());
		BigDecimal yrUsage = new BigDecimal(items[11].toString());
		BigDecimal qtrUsage = new BigDecimal(items[12].toString());
		BigDecimal leadtime = new BigDecimal(items[13].toString());
		BB2PartMrpResult result = new BB2PartMrpResult();
		result.setDescription(desc);
		result.setPart(part);
		result.setBom(bom);
		result.setDwg(dwg);
		result.setHold(hold);
		result.setInWip(wip);
		result.setLeadtime(leadtime);
		result.setMaxQty(max);
		result.setMinQty(min);
		result.setOndemand(ondemand);
		result.setOnhand(onhand);
		result.setOnorder(onorder);
		result.setYrUsage(yrUsage);
		result.setQtrUsage(qtrUsage);
		result.setRev(rev);
		result.setPurchaseOrderOnOrderResult(findPurchaseOrderOnOrderResult(part, null, "OPEN"));
		result.setWorkOrderOnOrderResult(findWorkOrderOnOrderResult(part, null, "OPEN"));
		result.setSalesOrderOnDemandResult(findSalesOrderOnDemandResult(part, "", null, "OPEN"));
		result.setWorkOrderOnDemandResult(findWorkOrderOnDemandResult(part, null, null));
		result.setSalesOrderOrphanedResult(findSalesOrderOrphanedResult(part, "", null));
		return result;
	}

	private BB2QtyAndMoneyMap getPartInventoryInSipSummary() throws DBAccessException {
		BB2QtyAndMoneyMap result = new BB2QtyAndMoneyMap();
		result.put(BB2QtyAndMoneyMap.INSIP, new QtyAndMoney());
		// Counts parts with a positive ship-in-process quantity and values them at quantity times
		// average cost. Company is joined without a condition, so the grouping is by currency, and
		// only the first group is read because of the 0, 1 limit. If several companies hold
		// different currencies, only one currency's figures are returned.
		String hql = "select count(*) as num, sum(pt.shipInProcessQty*pt.averageCost) as total, co.currency from PartInventory pt, Company as co where pt.shipInProcessQty>0 group by co.currency";
		List list = query(hql, 0, 1);
		if (list != null && list.size() > 0) {
			Object[] items = (Object[]) list.get(0);
			BigDecimal num = new BigDecimal(items[0].toString());
			// sum() over the positive rows. This row is reached only when count > 0, because the
			// group by returns no rows when nothing matches, which leaves the zero case to the
			// else branch.
			BigDecimal total = new BigDecimal(items[1].toString());
			String currency = (String) items[2];
			Money money = new Money(currency, total);
			result.get(BB2QtyAndMoneyMap.INSIP).setMoney(money);
			result.get(BB2QtyAndMoneyMap.INSIP).setQty(num);
		} else {
			// With no stock in ship-in-process, the summary still gets a zero quantity and zero
			// money in the company currency. If there is no Company row at all, the INSIP entry
			// stays an empty QtyAndMoney.
			hql = "select co.currency from Company as co ";
			list = query(hql, 0, 1);
			if (list != null && list.size() > 0) {
				BigDecimal num = BigDecimal.ZERO;
				BigDecimal total = BigDecimal.ZERO;
				// A single-column select comes back as the value itself, not as an Object[], so it
				// is cast straight to String.
				String currency = (String) list.get(0);
				Money money = new Money(currency, total);
				result.get(BB2QtyAndMoneyMap.INSIP).setMoney(money);
				result.get(BB2QtyAndMoneyMap.INSIP).setQty(num);
			}
		}
		return result;
	}

	private BB2QtyAndMoneyMap getPartInventoryInSitSummary() throws DBAccessException {
		BB2QtyAndMoneyMap result = new BB2QtyAndMoneyMap();
		result.put(BB2QtyAndMoneyMap.INSIT, new QtyAndMoney());
		// Same shape as the in-process summary, but over shipInTransactionQty. The
		// currency-grouping caveat and the zero fallback apply here in the same way.
		String hql = "select count(*) as num, sum(pt.shipInTransactionQty*pt.averageCost) as total, co.currency from PartInventory pt, Company as co where pt.shipInTransactionQty>0 group by co.currency";
		List list = query(hql, 0, 1);
		if (list != null && list.size() > 0) {
			Object[] items = (Object[]) list.get(0);
			BigDecimal num = new BigDecimal(items[0].toString());
			BigDecimal total = new BigDecimal(items[1].toString());
			String currency = (String) items[2];
			Money money = new Money(currency, total);
			result.get(BB2QtyAndMoneyMap.INSIT).setMoney(money);
			result.get(BB2QtyAndMoneyMap.INSIT).setQty(num);
		} else {

			hql = "select co.currency from Company as co ";
			list = query(hql, 0, 1);
			if (list != null && list.size() > 0) {
				BigDecimal num = BigDecimal.ZERO;
				BigDecimal total = BigDecimal.ZERO;
				String currency = (String) list.get(0);
				Money money = new Money(currency, total);
				result.get(BB2QtyAndMoneyMap.INSIT).setMoney(money);
				result.get(BB2QtyAndMoneyMap.INSIT).setQty(num);
			}
		}
		return result;
	}

	public BB2QtyAndMoneyMap getPartInventoryInSipAndInSitSummary() throws DBAccessException {
		BB2QtyAndMoneyMap map = getPartInventoryInSipSummary();
		BB2QtyAndMoneyMap map1 = getPartInventoryInSitSummary();
		// Merges the two summaries into one map under INSIP and INSIT. The in-process map is the
		// base, so its INSIP entry is kept as built.
		map.put(BB2QtyAndMoneyMap.INSIT, map1.get(BB2QtyAndMoneyMap.INSIT));
		return map;
	}

	/**
	 * Creates a zero-quantity on-hand row at this location for the part, or for the tool when its
	 * source is "TOOL ROOM". It returns the key that was used.
	 */
	public PartOnhandPK addNewLocation(BB2Part part, String location, String warehouse) throws DBAccessException {
		if (location == null) {
			location = "";
		}
		// Location keys are stored trimmed and in upper case, so " a1 " and "A1" map to the same
		// key. A null location becomes the empty location.
		location = location.trim().toUpperCase();
		PartOnhandPK pk = new PartOnhandPK();
		pk.setLocation(location);
		pk.setPartNumber(part.getPartPk().getPartNumber());
		pk.setPartType(part.getPartPk().getPartType());

		if (part.getPartFrom().equalsIgnoreCase("TOOL ROOM")) {
			ToolOnhandVO vo = new ToolOnhandVO();
			vo.setPk(pk);
			vo.setOnHandQuantity(BigDecimal.ZERO);
			vo.setWarehouse(warehouse);
			addToolOnhand(vo);
		} else {
			PartOnhandVO vo = new PartOnhandVO();
			vo.setPk(pk);
			vo.setOnHandQuantity(BigDecimal.ZERO);
			vo.setWarehouse(warehouse);
			addPartOnhand(vo);
		}
		return pk;
	}

	/**
	 * Passes false for the first flag of the shared finder. The count method below passes the same
	 * flag, which keeps the page and the total consistent.
	 */
	public List findBB2PartOnDemandListResultForPart(boolean compessSuff, int firstIndex, int maxLength) throws DBAccessException {
		return findBB2PartOnDemandListResult(false, compessSuff, firstIndex, maxLength);
	}

	public int getBB2PartOnDemandListResultForPart(boolean compessSuff) throws DBAccessException {
		return getBB2PartOnDemandListResultsCount(false, compessSuff);

	}

}
