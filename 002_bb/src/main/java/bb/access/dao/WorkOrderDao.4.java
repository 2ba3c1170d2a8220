package bb.access.dao;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.WorkOrderItemListResult;
import bb.common.WorkOrderItemPK;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WorkOrderDao extends BaseDao {

	/**
	 * Counts the rows that findWOItemsCanIssue would page over, using the same part source and
	 * date rules. When showAllIssued is true the count also requires wo.hold = false; when it is
	 * false the count has no hold filter at all, while the list always applies wo.hold = false.
	 */
	public int getWOItemsCanIssueCount(String partFrom,
			boolean isDueDateType, Date fromDate, Date toDate, boolean showAllIssued)
			throws DBAccessException {

		// Any partFrom other than "INVENTORY" (ignoring case), null included, selects the tp table
		// and the "TOOL ROOM" source.
		String pt = "INVENTORY".equalsIgnoreCase(partFrom) ? "pt"
				: "tp";
		String pf = "INVENTORY".equalsIgnoreCase(partFrom) ? "INVENTORY"
				: "TOOL ROOM";
		// The dates are widened to whole days, so a range that starts and ends on the same day
		// covers that entire day.
		fromDate = fromDate == null ? null : BB2Util.getDateWithMinTime(fromDate);
		toDate = toDate == null ? null : BB2Util.getDateWithMaxTime(toDate);
		String sql = "";
		if (showAllIssued) {
			sql += "select count(*) from wo, woi , "  
					+ pt + " pt " 
					+ " where woi.pn = pt.pn "
					+ " and wo.wo = woi.wo "
					+ " and woi.pa = pt.pa " 
					+ " and woi.pn_from = '" + pf + "' "
					+ " and pt.onhand > '0' " 
					+ " and wo.status=woi.status and woi.status like 'OPEN%' and wo.hold = false ";
		} else {
			// The join with wois can repeat an item, so the count uses distinct (wo, wi) to match
			// the grouped list.
			sql += "select count(distinct woi.wo, woi.wi) from " + pt + " pt " 
				+" ,wo"
				+" ,woi , wois"
				+" where wo.wo = woi.wo and woi.pn = pt.pn and woi.pa = pt.pa " 
				+" and woi.pn_from = '"
				+ pf + "' " 
				+ "and pt.onhand > '0' " 
				+ "and wo.status=woi.status and woi.status like 'OPEN%' "
				+ "and wois.wo = woi.wo and wois.wi= woi.wi and wois.isu < wois.qty ";
			
		}
		HashMap map = new HashMap();
		// When only one bound is given the range is open-ended on the other side, and when neither
		// is given there is no date filter. The map receives only the parameters that appear in
		// the SQL.
		if (fromDate != null && toDate != null) {
			if (isDueDateType) {
				sql += " and woi.delivery between :FROM_DATE and :TO_DATE ";
			} else {
				sql += " and woi.start_date between :FROM_DATE and :TO_DATE ";
			}
			map.put("FROM_DATE", new java.sql.Timestamp(fromDate.getTime()));
			map.put("TO_DATE", new java.sql.Timestamp(toDate.getTime()));
		} else if (fromDate != null && toDate == null) {
			if (isDueDateType) {
				sql += " and woi.delivery >= :FROM_DATE ";
			} else {
				sql += " and woi.start_date >= :FROM_DATE ";
			}
			map.put("FROM_DATE", new java.sql.Timestamp(fromDate.getTime()));

		} else if (fromDate == null && toDate != null) {
			if (isDueDateType) {
				sql += " and woi.delivery <= :TO_DATE ";
			} else {
				sql += " and woi.start_date <= :TO_DATE ";
			}
			map.put("TO_DATE", new java.sql.Timestamp(toDate.getTime()));

		}
		return this.getSqlCount(sql, map);
	}

	public Collection<WorkOrderItemListResult> findWorkOrderItemListResultsByDate(
			String woLike, String dateType, Date fromDate, Date toDate,
			String partNumberLike, String partType, String vendId, String[] status,
			String project, String originator, boolean needLoadRefDoc, String accountNumber,
			String companyUnitId, int firstIndex, int maxLength) throws DBAccessException {
		String[] woLikes = null;
		if (BB2Util.isNotEmptyString(woLike)) {
			woLikes = new String[] { woLike };
		}

		return this.findWorkOrderItemListResultsByDate(woLikes, dateType,
				fromDate, toDate, partNumberLike, partType, vendId, status, project,
				originator, null, needLoadRefDoc, accountNumber,companyUnitId, "" , firstIndex, maxLength);
	}

	/**
	 * Returns one WorkOrderItemListResult per (wo, wi) for open, not-held items whose part has
	 * stock on hand. Unless showAllIssued is true, only items with some wois row where isu < qty
	 * are included.
	 */
	public Collection findWOItemsCanIssue(String partFrom,
			boolean isDueDateType, Date fromDate, Date toDate, boolean showAllIssued,
			int firstIndex, int maxLength) throws DBAccessException {
		String pt = "INVENTORY".equalsIgnoreCase(partFrom) ? "pt"
				: "tp";
		String pf = "INVENTORY".equalsIgnoreCase(partFrom) ? "INVENTORY"
				: "TOOL ROOM";

		fromDate = fromDate == null ? null : BB2Util.getDateWithMinTime(fromDate);
		toDate = toDate == null ? null : BB2Util.getDateWithMaxTime(toDate);
		
		
		// The column order here must match the indexes item[0] through item[19] used below.
		// competeDate is the latest woim.date_made, and it is null when there is no woim row.
		String sql = "select woi.wo, woi.wi, woi.pn, woi.pa, woi.pn_from, woi.description, woi.qty, "
		+ "woi.asm, woi.unit, woi.start_date, wo.id, ab.name, woi.delivery, wo.originator, "
		+ "woi.comments, woi.status,  woi.man_status,  wo.comments,  woi.set_id,  max(woim.date_made) as competeDate ";
		
		if (showAllIssued){
			sql += " from  "+ pt + " pt"
			+" ,wo LEFT JOIN  ab ON wo.id = ab.id"
			+ ", woi LEFT JOIN woim ON woim.wo = woi.wo and woim.wi = woi.wi"
			+" where wo.wo = woi.wo "
			+" and woi.pn = pt.pn " 
			+" and woi.pa = pt.pa "
			+" and woi.pn_from = '"	+ pf + "' " 
			+"and pt.onhand > '0' "
			+" and wo.status=woi.status and woi.status like 'OPEN%' ";
		}else{
			sql += "from " + pt + " pt"
			+" ,wo LEFT JOIN  ab ON wo.id = ab.id"
			+",woi LEFT JOIN woim ON woim.wo = woi.wo and woim.wi = woi.wi"
			+", wois "
			+" where wo.wo = woi.wo "
			+" and woi.pn = pt.pn " 
			+" and woi.pa = pt.pa "
			+" and woi.pn_from = '"	+ pf + "' " 
			+ "and pt.onhand > '0' "
			+ "and wo.status=woi.status and woi.status like 'OPEN%' "
			+ "and wois.wo = woi.wo and wois.wi= woi.wi"
			+ " and wois.isu < wois.qty";
		}
		HashMap map = new HashMap();
		if (fromDate != null && toDate != null) {
			if (isDueDateType) {
				sql += " and woi.delivery between :FROM_DATE and :TO_DATE ";
			} else {
				sql += " and woi.start_date between :FROM_DATE and :TO_DATE ";
			}
			map.put("FROM_DATE", new java.sql.Timestamp(fromDate.getTime()));
			map.put("TO_DATE", new java.sql.Timestamp(toDate.getTime()));
		} else if (fromDate != null && toDate == null) {
			if (isDueDateType) {
				sql += " and woi.delivery >= :FROM_DATE ";
			} else {
				sql += " and woi.start_date >= :FROM_DATE ";
			}
			map.put("FROM_DATE", new java.sql.Timestamp(fromDate.getTime()));

		} else if (fromDate == null && toDate != null) {
			if (isDueDateType) {
				sql += " and woi.delivery <= :TO_DATE ";
			} else {
				sql += " and woi.start_date <= :TO_DATE ";
			}
			map.put("TO_DATE", new java.sql.Timestamp(toDate.getTime()));

		}
		// The hold and group-by clauses are appended after the date filters so that the WHERE
		// clause is complete before GROUP BY.
		sql += " and wo.hold = false ";
		sql += " group by woi.wo,woi.wi ";
		sql += " order by woi.delivery asc,woi.wo desc,woi.wi asc";
		List list = this.nativeSqlQuery(sql, map, firstIndex, maxLength);
		List result = new ArrayList();
		for (Iterator it = list.iterator(); it.hasNext();) {
			Object[] item = (Object[]) (Object[]) it.next();
			String woNum = (String) item[0];
			String itemNum = (String) item[1];
			String pn = (String) item[2];
			String pa = (String) item[3];
			// pn_from is read with toString rather than a cast, so a null value here throws.
			String itemPartFrom = item[4].toString();
			String desc = (String) item[5];
			BigDecimal qty = (BigDecimal) item[6];
			BigDecimal asm = (BigDecimal) item[7];
			String unit = (String) item[8];
			Date startDate = (Date) item[9];
			String vendorId = (String) item[10];
			String vendorName = (String) item[11];
			Date dueDate = (Date) item[12];
			String originator = (String) item[13];
			String comments = (String) item[14];
			String woiStatus = (String) item[15];
			String mfgStatus = (String) item[16];
			String woComments  = (String) item[17];
			String setId  = (String) item[18];
			Date competeDate = (Date) item[19];
			WorkOrderItemListResult itemResult = new WorkOrderItemListResult();
			WorkOrderItemPK itemPk = new WorkOrderItemPK();
			itemPk.setWorkOrderNumber(woNum);
			itemPk.setWorkOrderItemNumber(itemNum);

			PartPK partPk = new PartPK(pn, pa);

			itemResult.setWoItemPk(itemPk);
			itemResult.setPartPk(partPk);
			itemResult.setPartFrom(itemPartFrom);
			itemResult.setPartDesc(desc);
			itemResult.setOriginator(originator);
			itemResult.setComments(comments);
			itemResult.setDueDate(dueDate);
			itemResult.setQty(qty);
			itemResult.setAsm(asm);
			itemResult.setStatus(woiStatus);
			itemResult.setUnit(unit);
			itemResult.setVendorId(vendorId);
			itemResult.setVendorName(vendorName);
			itemResult.setStartDate(startDate);
			itemResult.setMfgStatus(mfgStatus);
			itemResult.setWoComments(woComments);
			itemResult.setSetId(setId);
			itemResult.setCompletedDate(competeDate);
			
			result.add(itemResult);
		}
		return result;
	}

	public Collection<WorkOrderItemListResult> findWorkOrderItemListResultsByDate(
			String[] woLike, String dateType, Date fromDate, Date toDate,
			String partNumberLike, String partType, String vendId, String[] status,
			String project, String contact, String originator, boolean needLoadRefDoc, String accountNumber, String companyUnitId, String partNumbers,
			int firstIndex, int maxLength) throws DBAccessException {
		return this.findWorkOrderItemListResultsByDate(woLike, dateType,
				fromDate, toDate, partNumberLike, partType, vendId, status, project, true,
				originator, "", contact, needLoadRefDoc, accountNumber, companyUnitId, partNumbers, false, false, firstIndex, maxLength);
	}

	public Collection<WorkOrderItemListResult> findWorkOrderItemListResultsByDate(
			String[] woLike, String dateType, Date fromDate, Date toDate,
			String partNumberLike, String partType, String vendId, String[] status,
			String project, boolean isProjectLike, String contact, String originator, boolean needLoadRefDoc, String accountNumber, String companyUnitId, String partNumbers,
			int firstIndex, int maxLength) throws DBAccessException {
		return this.findWorkOrderItemListResultsByDate(woLike, dateType,
				fromDate, toDate, partNumberLike, partType, vendId, status, project, isProjectLike,
				originator, "", contact, needLoadRefDoc, accountNumber, companyUnitId, partNumbers, false, false, firstIndex, maxLength);
	}

	/**
	 * Returns the smallest issued-to-required ratio over the parts in the list, with rows for the
	 * same part (pn, pa, pn_from) summed first. Column 6 is read as the quantity and column 5 as
	 * the issued amount. TEN is the starting value, so any real ratio below it replaces it; if it
	 * is never replaced, ZERO is returned.
	 */
	private BigDecimal getIssuedRate(List list) throws DBAccessException{
		BigDecimal v = BigDecimal.TEN;
		HashMap<BB2Part, BigDecimal[]> dataMap = new HashMap<BB2Part, BigDecimal[]>();
		if(list!=null && !list.isEmpty()){
			Iterator<Object[]> it = list.iterator();
			while(it.hasNext()){
				Object[] o = it.next();
				
				// Both constructors throw on a value that is not numeric, and toString throws on a
				// null column, so the null checks on the next lines never take effect.
				BigDecimal qty= new BigDecimal(o[6].toString());
				BigDecimal issu = new BigDecimal(o[5].toString());
				qty = qty == null ? BigDecimal.ZERO : qty;
				issu = issu == null ? BigDecimal.ZERO : issu;
				
				
				String pn = o[2].toString();
				String pa = o[3].toString();
				String pf = o[4].toString();
				BB2Part part = new BB2Part(pn, pa, pf);
				BigDecimal[] qtyAndIssu = dataMap.get(part);
				if (qtyAndIssu == null){
					qtyAndIssu = new BigDecimal[]{BigDecimal.ZERO,BigDecimal.ZERO};
				}
				// Running totals per part: two rows of qty 4 and 6 for the same part end with qty
				// 10 in the map.
				qty = qty.add(qtyAndIssu[0]);
				issu = issu.add(qtyAndIssu[1]);
				
				qtyAndIssu = new BigDecimal[]{qty,issu};
				dataMap.put(part, qtyAndIssu);
			}
		}
		// This dereferences list without a null check, so a null list throws here even though the
		// first loop allowed it.
		if(!list.isEmpty()){
			Iterator<Object[]> it = list.iterator();
			while(it.hasNext()){
				Object[] i = it.next();
				BigDecimal qty= new BigDecimal(i[6].toString());
				BigDecimal issu = new BigDecimal(i[5].toString());
				String pn = i[2].toString();
				String pa = i[3].toString();
				String pf = i[4].toString();
				BB2Part part = new BB2Part(pn,pa,pf);
				
				BigDecimal[] qtyAndIssu = dataMap.get(part);
				if(qtyAndIssu == null){
					continue;
				}
				// The per-row values are replaced by the part's summed totals, so each part yields
				// the same ratio on every one of its rows.
				qty = qtyAndIssu[0];
				issu = qtyAndIssu[1];
				
				// A part with zero total quantity forces the result to ZERO. A later part can
				// still lower v by calling min, but it cannot raise it again.
				if (qty.compareTo(BigDecimal.ZERO) == 0){
					v = BigDecimal.ZERO;
					continue;
				}
				// The ratio is rounded up to 10 places, so issued 1 of qty 3 gives 0.3333333334.
				// The smallest ratio across parts wins.
				v = v.min(issu.divide(qty, 10, BigDecimal.ROUND_CEILING));
				
			}
		}
		// A ratio of exactly 10 is also mapped to ZERO, because it cannot be told apart from the
		// starting value.
		if (v.compareTo(BigDecimal.TEN) == 0){
			return BigDecimal.ZERO;
		}
		return v;
	
	}
	/**
	 * Groups consecutive rows by (wo, wi) and maps each group to its issued rate. The rows must
	 * arrive sorted by wo and wi, since a key that shows up in two separate runs is overwritten by
	 * the later run.
	 */
	private HashMap<WorkOrderItemPK, BigDecimal> getIssuedRates(List list) throws DBAccessException { 
		
		HashMap<WorkOrderItemPK, BigDecimal> map =	new HashMap<WorkOrderItemPK, BigDecimal>();
		if(list!=null && !list.isEmpty()){
			Iterator<Object[]> it = list.iterator();
			WorkOrderItemPK lastPk = new WorkOrderItemPK();
			ArrayList tempList = new ArrayList();
			while(it.hasNext()){
				Object[] objs = it.next();
				String wo = (String)objs[0];
				String wi = (String)objs[1];
				WorkOrderItemPK pk = new WorkOrderItemPK(wo,wi);
				// On the first row, lastPk is the empty starting key, so that empty key is put in
				// the map with the rate of an empty list, which is ZERO.
				if(!lastPk.equals(pk)){
					BigDecimal r = getIssuedRate(tempList);
					map.put(lastPk, r);
					tempList.clear();
				}
				tempList.add(objs);
				// The last group has no following row to trigger a flush, so it is stored here.
				if(!it.hasNext()){
					BigDecimal r = getIssuedRate(tempList);
					map.put(pk, r);
				}
				lastPk = pk;
				
			}
		}
		return map;
		
	}
	
	@SuppressWarnings("unchecked")
	private String findWorkOrderItemListResultsByDateFilter(String[] woLike,
			String dateType, Date fromDate, Date toDate, String partNumberLike,
			String partType, String vendId, String[] status, String project, boolean isProjectLike,
			String originator, String relateDoc, String contact, boolean needLoadRefDoc, String accountNumber, String companyUnitId,String partNumbers,
			boolean hold, Map map) {
		// The bounds are widened to start of day and end of day, then converted to java.sql.Date.
		// Depending on the driver, the time part may be dropped.
		java.sql.Date fDate = null;
		java.sql.Date tDate = null;
		if (fromDate != null) {
			fDate = new java.sql.Date(BB2Util.getDateWithMinTime(fromDate).getTime());
		}
		if (toDate != null) {
			tDate = new java.sql.Date(BB2Util.getDateWithMaxTime(toDate).getTime());
		}
		String sql = "";
		// Each prefix becomes its own parameter WO0, WO1, and so on, and they are OR-ed together:
		// {"A1","B2"} gives (wo like 'A1%' or wo like 'B2%').
		if (woLike != null && woLike.length > 0) {
			int i = 0;
			String or = "";
			sql += " and ( ";
			for (String wo : woLike) {
				sql += or + " wo.wo like :WO" + i + " ";
				map.put("WO" + i, wo + "%");
				i++;
				or = "or";
			}
			sql += " )";
		}
		if (vendId != null && !vendId.trim().equalsIgnoreCase("")) {
			sql += " and wo.id like :ID";
			map.put("ID", vendId + "%");
		}
		if (partNumberLike != null && !partNumberLike.trim().equalsIgnoreCase("")){
			sql += " and woi.pn like :PART";
			map.put("PART", partNumberLike + "%");
		}
		if(BB2Util.isNotEmptyString(partNumbers)){
			sql += " and woi.pn in (:PARTS) ";
			// This is split on commas without trimming each element, so "P1, P2" matches "P1" and
			// " P2".
			map.put("PARTS", partNumbers.trim().split(","));
		}
		if (partType != null && !partType.equalsIgnoreCase("") && !partType.equalsIgnoreCase("ALL")){
			sql += " and woi.pa = :PARTTYPE";
			map.put("PARTTYPE", partType.trim().toUpperCase());
		}
		// Only the first element decides whether the status list is used. When the list is empty
		// or its first element is "ALL", every status except CANCELLED is included.
		if (status != null && status.length != 0 && status[0] != null && !"".equals(status[0]) && !"ALL".equals(status[0])) {
			sql += " and woi.status in (:STATUS) ";
			map.put("STATUS", status);
		} else {
			sql += " and woi.status != :STATUS ";
			map.put("STATUS", "CANCELLED");
		}
		String dateTypeCol = "";
		if (BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("WO DATE")) {
			dateTypeCol = "wo.entered";
		} else if (BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("STARTDATE")){
			dateTypeCol = "woi.start_date";
		} else {
			//default or issue date
			dateTypeCol = "woi.delivery";
		}
		// No date filter is applied when dateType is empty or "ISSUEDATE", even if dates are
		// given.
		if (dateTypeCol != null && !"".equals(dateTypeCol) && BB2Util.isNotEmptyString(dateType)
				&& !dateType.trim().equalsIgnoreCase("ISSUEDATE")) {
			if (fDate != null && tDate!= null) {
				sql += " and " + dateTypeCol + " between :FDATE and :TDATE ";
				map.put("FDATE", fDate);
				map.put("TDATE", tDate);
			} else if (fDate != null && toDate == null) {
				sql += " and " + dateTypeCol + " >= :FDATE ";
				map.put("FDATE", fDate);
			} else if (fDate == null && toDate != null) {
				sql += " and " + dateTypeCol + " <= :TDATE ";
				map.put("TDATE", tDate);
			}
		}

		// The hold filter is added only when hold is true; false means held and non-held orders
		// are both included.
		if (hold) {
			sql += " and wo.hold = :HOLD";
			map.put("HOLD", hold);
		}
		
		if (project != null && !project.trim().equalsIgnoreCase("")) {
			if (isProjectLike) {
				sql += " and wo.project like :PROJECT";
				map.put("PROJECT", project.trim().toUpperCase() + "%");
			} else {
				map.put("PROJECT", project);
				sql += " and wo.project = :PROJECT";
			}
		}
		
		
		if (originator != null && !originator.trim().equalsIgnoreCase("")) {
			sql += " and wo.originator like :ORIGINATOR";
			map.put("ORIGINATOR", originator.trim().toUpperCase() + "%");
		}
		if (relateDoc != null && !"".equals((relateDoc))) {
			sql += " and wo.reldoc like :RELATEDOC";
			map.put("RELATEDOC", relateDoc.trim() + "%");
		}
		
		if (contact != null && !contact.trim().equalsIgnoreCase("")) {
			sql += " and wo.contact like :CONTACT";
			map.put("CONTACT", contact.trim().toUpperCase() + "%");
		}
		
		if(BB2Util.isNotEmptyString(accountNumber)){
			sql += " and wo.dacct1 = :ACCOUNTNUMBER";
			map.put("ACCOUNTNUMBER", accountNumber);
		}
		
		// A company unit id of "0" means no company unit filter is applied.
		if(BB2Util.isNotEmptyString(companyUnitId) && !companyUnitId.trim().equalsIgnoreCase("0")){
			sql += " and wo.co_unit_id = :COMPANYUNITID";
			map.put("COMPANYUNITID", companyUnitId);
		}
		
		
		return sql;
	}

	/**
	 * Returns a list that holds at most one aggregate row of totals over the filtered items.
	 * Weight is taken from tm for TOOL ROOM parts and from ps for all others.
	 */
	public Collection<WorkOrderItemListResult> findWorkOrderItemListResultsByDateTotal(
			String[] woLike, String dateType, Date fromDate, Date toDate,
			String partNumberLike, String partType, String vendId, String[] status,
			String project, boolean isProjectLike, String originator, String relateDoc, String contact, boolean needLoadRefDoc, String accountNumber, String companyUnitId, String partNumbers, boolean hold) throws DBAccessException {
		
		String sql = "select sum(woi.qty) as quantity, sum(woi.asm) as quantityAsm, sum(woi.cost) as costPerUnit, sum(woi.qty - woi.asm) as toBeAsm ";
		sql +=" ,sum(woi.std_cost*woi.qty) as stdCost ";
		sql +=" ,sum(woi.std_cost*woi.asm) as asmStdCost ";
		sql +=" ,sum(woi.std_cost*(woi.qty - woi.asm)) as toBeStdCost ";
		sql +=" ,sum(if(woi.pn_from='TOOL ROOM',tm.wt,ps.wt)*woi.qty) as weight ";
		sql +=" ,sum(if(woi.pn_from='TOOL ROOM',tm.wt,ps.wt)*woi.asm) as totalAsmWeight ";
		sql +=" ,sum(if(woi.pn_from='TOOL ROOM',tm.wt,ps.wt)*(woi.qty - woi.asm)) as totalToBeAsmWeight ";
		sql += "from wo LEFT JOIN  ab ON wo.id = ab.id,";
		sql += " woi  ";
		sql +=" left join ps on woi.pa = ps.pa and woi.pn=ps.pn ";
		sql +=" left join tm on woi.pa = tm.pa and woi.pn = tm.pn ";
		sql += " where wo.wo = woi.wo ";
		
		HashMap map = new HashMap();
		
		sql += this.findWorkOrderItemListResultsByDateFilter(woLike, dateType,
				fromDate, toDate, partNumberLike, partType, vendId, 
				status, project, isProjectLike, originator, relateDoc, contact,
				needLoadRefDoc, accountNumber, companyUnitId, partNumbers, hold, map);

		List list = this.queryWithSqlWithOutOrderBy(sql, map);
		
		List<WorkOrderItemListResult> result = new ArrayList();
		Iterator it = list.iterator();
		if (it.hasNext()) {
			Object[] obj = (Object[])(Object[])it.next();
			BigDecimal totalQty = BB2Util.getBigDecimal(obj[0]);
			BigDecimal totalQtyAsm = BB2Util.getBigDecimal(obj[1]);
			BigDecimal totalCostPerUnit = BB2Util.getBigDecimal(obj[2]);
			BigDecimal totalToBeAsm = BB2Util.getBigDecimal(obj[3]);
			BigDecimal totalStdCost = BB2Util.getBigDecimal(obj[4]);
			BigDecimal totalAsmStdCost = BB2Util.getBigDecimal(obj[5]);
			BigDecimal totalToBeStdCost = BB2Util.getBigDecimal(obj[6]);
			// The weight totals are converted to double, so they lose BigDecimal precision.
			double totalWeight = BB2Util.getBigDecimal(obj[7]).doubleValue();
			double totalAsmWeight = BB2Util.getBigDecimal(obj[8]).doubleValue();
			double totalToBeAsmWeight = BB2Util.getBigDecimal(obj[9]).doubleValue();
			
			WorkOrderItemListResult wors = new WorkOrderItemListResult();
			wors.setQty(totalQty);
			wors.setAsm(totalQtyAsm);
			wors.setCostPerUnit(totalCostPerUnit);
			wors.setToBeAsm(totalToBeAsm);
			wors.setStandardCost(totalStdCost);
			wors.setTotalAsmStandardCost(totalAsmStdCost);
			wors.setTotalToBeAsmStandardCost(totalToBeStdCost);
			wors.setTotalWeight(totalWeight);
			wors.setTotalAsmWeight(totalAsmWeight);
			wors.setTotalToBeAsmWeight(totalToBeAsmWeight);
			
			result.add(wors);
		}
		return result;
	}

}
