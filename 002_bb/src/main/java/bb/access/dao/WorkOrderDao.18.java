package bb.access.dao;

import bb.access.po.WorkInstruction;
import bb.access.po.WorkInstructionSequence;
import bb.access.po.WorkOrderDocument;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.OrderBy;
import bb.common.PartPK;
import bb.common.WOIssuedByMonthChartResult;
import bb.common.WOIssuedByMonthResult;
import bb.common.WOItemPartDetailNotIssue;
import bb.common.WorkInstructionPK;
import bb.common.WorkOrderDocumentVO;
import bb.common.WorkOrderItemListResult;
import bb.common.WorkOrderItemPK;
import bb.login.FacadeServlet;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WorkOrderDao extends BaseDao {

	/**
	 * Returns null rather than an empty set when any key is blank, or when the part type is ALL,
	 * since no single part can be matched then; callers must check for null.
	 */
	private Set<Map<String,BigDecimal>> getItemIssuedWithNCR(String woNum, String itemNum, String pn, String pa, String partFrom) throws DBAccessException {
		if (woNum == null || woNum.trim().equalsIgnoreCase("") || 
			itemNum == null || itemNum.trim().equalsIgnoreCase("") ||
			pn == null || pn.trim().equalsIgnoreCase("") ||
			pa == null || pa.trim().equalsIgnoreCase("") || pa.trim().toUpperCase().equalsIgnoreCase("ALL") ||
			partFrom == null || partFrom.trim().equalsIgnoreCase(""))
			return null;
		
		String hql1 = "select ncrNumber,inspectedQty from NonConformanceReport where workOrderNumber = :WO and partNumber = :PN and partType = :PA and partFrom = :PF ";
		HashMap ncrMap = new HashMap();
		// NCRs store the work order and item as one value joined by a dot, for example "1001" and
		// "3" become "1001.3".
		ncrMap.put("WO", woNum+"."+itemNum);
		ncrMap.put("PN", pn);
		ncrMap.put("PA", pa);
		ncrMap.put("PF", partFrom);
		
		hql1 += " order by ncrNumber ";
		List lis = this.queryWithOutOrderBy(hql1, ncrMap);
		
		
		Set<Map<String,BigDecimal>> rsult = new HashSet<Map<String,BigDecimal>>();
		Iterator its = lis.iterator();
		while(its.hasNext()){ 
			Object[] itm = (Object[])its.next();
			String ncrNumber = "";
			BigDecimal inspectedQty = BigDecimal.ZERO;
			if( itm[0]!= null) ncrNumber = (String)itm[0];
			if( itm[1]!= null) inspectedQty = (BigDecimal)itm[1];
			// Each NCR is wrapped in its own one-entry map so the set holds number and inspected
			// quantity as pairs; two NCRs with the same number and quantity are equal maps and
			// collapse into one entry.
			LinkedHashMap has = new LinkedHashMap();
			has.put(ncrNumber, inspectedQty);
			rsult.add(has);
		}
		
		return rsult;
	}

	private List getOrderItemTotalIssuedCountByMonth(Date date) throws DBAccessException {
		Date from = BB2Util.getMonthFirstDate(date);
		Date to = BB2Util.getMonthLastDate(date);
		String hql = "select sum(wois.issueQuantity),sum(wois.issueQuantity*wois.cost) from WorkOrderItemIssue wois where wois.dateIssued between :FROMDATE and :TODATE ";
		HashMap map = new HashMap();
		map.put("FROMDATE", from);
		map.put("TODATE", to);
		return query(hql, map);
	}

	private List getOrderItemTotalReceivedCountByMonth(Date date) throws DBAccessException {
		Date from = BB2Util.getMonthFirstDate(date);
		Date to = BB2Util.getMonthLastDate(date);
		String hql = "select sum(woim.qtyAssy),sum(woim.qtyAssy*woim.cost) from WorkOrderReceiver woim where woim.dateMade between :FROMDATE and :TODATE ";
		HashMap map = new HashMap();
		map.put("FROMDATE", from);
		map.put("TODATE", to);
		return query(hql, map);
	}

	private WOIssuedByMonthChartResult getOverIssueItemByMonth(int monthCount, Date endDate) throws DBAccessException {
		Calendar cal = Calendar.getInstance();
		if (endDate == null)
			endDate = new Date();
		cal.setTime(endDate);
		// Steps back so the loop ends on the month of endDate. For monthCount 3 and an end in
		// June, the first month is April, then May, then June.
		cal.add(cal.MONTH, -monthCount + 1);
		WOIssuedByMonthChartResult result = new WOIssuedByMonthChartResult();
		ArrayList<WOIssuedByMonthResult> issuedByMonthList = new ArrayList();

		BigDecimal totalIssued=BigDecimal.ZERO;
		BigDecimal totalRec=BigDecimal.ZERO;
		BigDecimal totalIssuedCost = BigDecimal.ZERO;
		BigDecimal totalRecCost = BigDecimal.ZERO;
		
		// Each month runs two aggregate queries; a sum over no rows comes back as null and is read
		// as zero, so an empty month still gets a row with all zero values.
		for (int i = 0; i < monthCount; i++) {
			BigDecimal issueQuantity = BigDecimal.ZERO;
			BigDecimal recQuantity = BigDecimal.ZERO;
			BigDecimal issueCost = BigDecimal.ZERO;
			BigDecimal recCost = BigDecimal.ZERO;
			
			WOIssuedByMonthResult issuedResult = new WOIssuedByMonthResult();
			Date date = cal.getTime();
			List issuedList = getOrderItemTotalIssuedCountByMonth(date);
			if (issuedList != null && issuedList.size() > 0) {
				Object[] element = (Object[]) issuedList.get(0);
				issueQuantity = element[0] != null ? (BigDecimal) element[0] : BigDecimal.ZERO;
				issueCost = element[1] != null ? (BigDecimal)element[1] : BigDecimal.ZERO; 
			}

			List recList = getOrderItemTotalReceivedCountByMonth(date);
			if (recList != null && recList.size() > 0) {
				Object[] element = (Object[]) recList.get(0);
				recQuantity = element[0] != null ? (BigDecimal) element[0] : BigDecimal.ZERO;
				recCost = element[1] != null ? (BigDecimal)element[1] : BigDecimal.ZERO;
			}
			issuedResult.setDate(BB2Util.getMonthFirstDate(date));
			issuedResult.setIssueQuantity(issueQuantity);
			issuedResult.setIssueCost(issueCost);

			issuedResult.setRecQuantity(recQuantity);
			issuedResult.setRecCost(recCost);
			issuedByMonthList.add(issuedResult);

			totalRec = totalRec.add(recQuantity);
			totalIssued = totalIssued.add(issueQuantity);
			
			totalIssuedCost = totalIssuedCost.add(issueCost);
			totalRecCost = totalRecCost.add(recCost);
			// Moves the calendar forward only after both queries for this month, so every month in
			// the range is read exactly once.
			cal.add(cal.MONTH, 1);
		}
		result.setTotalRec(totalRec);
		result.setTotalIssued(totalIssued);
		
		result.setTotalIssuedCost(totalIssuedCost);
		result.setTotalRecCost(totalRecCost);
		result.setIssuedByMonthList(issuedByMonthList);
		
		return result;
	}

	public WOIssuedByMonthChartResult getOverIssueItemByMonth(int monthCount) throws DBAccessException {
		return this.getOverIssueItemByMonth(monthCount, null);
	}

	public List<WorkOrderItemListResult> findWorkOrderItemByVendorId(String vendorId, Date from, Date to, int firstIndex, int maxLength) throws DBAccessException {
		// A missing or future end date is capped at now, so the delivery filter below always has
		// an upper bound and the from-only case never happens.
		to = (to == null || to.after(new Date())) ? (new Date()) : (to);
		// Native SQL, not HQL: the column order in this select is the index used when reading
		// item[] below, so any added column must keep these positions in step.
		String hql = "" 
				+ " select woi.wo, " 
				+ " woi.wi, " 
				+ " woi.pn, " // 2
				+ " woi.pa, " 
				+ " woi.pn_from, " 
				+ " woi.description, " // 5
				+ " woi.qty, " 
				+ " woi.asm, " 
				+ " woi.unit, " 
				+ " woi.start_date, " 
				+ " wo.id, " // 10
				+ " ab.name, " 
				+ " woi.delivery, " 
				+ " wo.originator, " 
				+ " woi.comments, " 
				+ " woi.status, " // 15 
				+ " woi.man_status, "
				+ " wo.comments, " 
				+ " woi.priority, " 
				+ " wo.project, " 
				+ " wo.reldoc, " // 20 
				+ " woi.cost, " 
				+ " woi.wo_net, " 
				+ " wo.currency, " 
				+ " woi.set_id, " 
				+ " max(woim.date_made) as competeDate " // 25
				+ " from wo LEFT JOIN  ab ON wo.id = ab.id,woi LEFT JOIN woim ON woim.wo = woi.wo and woim.wi = woi.wi"
				+ " where wo.wo = woi.wo and woi.qty !=0 " 
				+ " and woi.status not like 'NOT APPROVED%' and woi.status not like 'CANCELLED%' " 
				+ " and wo.id = :ADD_ID ";

		HashMap map = new HashMap();
		map.put("ADD_ID", vendorId);
		if (from != null && to != null) {
			map.put("FROM_DATE", new java.sql.Date(from.getTime()));
			map.put("TO_DATE", new java.sql.Date(to.getTime()));
			hql += " and woi.delivery between :FROM_DATE and :TO_DATE ";
		} else if (from == null && to != null) {
			map.put("TO_DATE", new java.sql.Date(to.getTime()));
			hql += " and woi.delivery <= :TO_DATE ";
		}

		// The group by lets max(woim.date_made) give the latest receipt per item across the
		// left-joined receiver rows; items with no receipt get a null completed date.
		hql += " group by woi.wo,woi.wi " + " order by woi.wo desc,woi.wi asc";

		List list = this.nativeSqlQuery(hql, map, firstIndex, maxLength);
		List result = new ArrayList();
		Iterator it = list.iterator();
		while (it.hasNext()) {
			Object[] item = (Object[]) it.next();
			String woNum = (String) item[0];
			String itemNum = (String) item[1];
			String pn = (String) item[2];
			String pa = (String) item[3];
			// toString instead of a cast, so this throws if pn_from is null.
			String partFrom = item[4].toString();

			String desc = (String) item[5];
			BigDecimal qty = (BigDecimal) item[6];
			BigDecimal asm = ((BigDecimal) item[7]);
			String unit = (String) item[8];
			Date startDate = (Date) item[9];
			String venId = (String) item[10];
			String vendorName = (String) item[11];
			Date dueDate = (Date) item[12];
			String originator = (String) item[13];
			String comments = (String) item[14];
			String woiStatus = (String) item[15];
			String mfgStatus = (String) item[16];
			String woComments = (String) item[17];
			String priority = (String) item[18];
			String project = (String) item[19];
			String relatedDoc = (String) item[20];
			BigDecimal costPerUnit = ((BigDecimal) item[21]);
			BigDecimal extendPrice = ((BigDecimal) item[22]);
			String currency = (String) item[23];
			String setId = (String) item[24];
			Date competeDate = (Date) item[25];
			WorkOrderItemListResult itemResult = new WorkOrderItemListResult();

			WorkOrderItemPK itemPk = new WorkOrderItemPK();
			itemPk.setWorkOrderNumber(woNum);
			itemPk.setWorkOrderItemNumber(itemNum);
			PartPK partPk = new PartPK(pn, pa);
			itemResult.setWoItemPk(itemPk);
			itemResult.setPartPk(partPk);
			itemResult.setPartFrom(partFrom);
			itemResult.setPartDesc(desc);
			itemResult.setOriginator(originator);
			itemResult.setComments(comments);
			itemResult.setDueDate(dueDate);
			itemResult.setQty(qty);
			itemResult.setAsm(asm);
			itemResult.setStatus(woiStatus);
			itemResult.setUnit(unit);
			itemResult.setVendorId(venId);
			itemResult.setVendorName(vendorName);
			itemResult.setStartDate(startDate);
			itemResult.setMfgStatus(mfgStatus);
			itemResult.setWoComments(woComments);
			itemResult.setPriority(priority);
			itemResult.setProject(project);
			itemResult.setRelatedDoc(relatedDoc);
			itemResult.setCostPerUnit(costPerUnit);
			itemResult.setExtendPrice(extendPrice);
			itemResult.setCurrency(currency);
			itemResult.setSetId(setId);
			itemResult.setCompletedDate(competeDate);
			result.add(itemResult);
		}

		return result;
	}

	public int getWorkOrderItemByVendorIdCount(String vendorId, Date from, Date to) throws DBAccessException {
		// Same end-date capping as the list query, so the count and the page agree on the filter.
		// Here the filter is on dateRequired, the mapped field for the delivery column.
		to = (to == null || to.after(new Date())) ? (new Date()) : (to);
		String hql = ""
				+ " select count(*) "
				+ " from WorkOrder wo, WorkOrderItem woi "
				+ " left join wo.vendorAddressInfo ab "
				+ " where wo.workOrderNumber = woi.pk.workOrderNumber and woi.quantity !=0 "
				+ " and woi.status not like 'NOT APPROVED%' and woi.status not like 'CANCELLED%' "
				+ " and wo.vendorId = :ADD_ID ";

		HashMap map = new HashMap();
		map.put("ADD_ID", vendorId);
		if (from != null && to != null) {
			map.put("FROM_DATE", new java.sql.Date(from.getTime()));
			map.put("TO_DATE", new java.sql.Date(to.getTime()));
			hql += " and woi.dateRequired between :FROM_DATE and :TO_DATE ";
		} else if (from == null && to != null) {
			map.put("TO_DATE", new java.sql.Date(to.getTime()));
			hql += " and woi.dateRequired <= :TO_DATE ";
		}

		hql += " order by woi.pk.workOrderNumber Desc, woi.pk.workOrderItemNumber asc ";

		return this.getCount(hql, map);
	}

	public boolean isRequiredExpired(WorkInstructionPK pk, Date startDate, Date requiredDate) throws DBAccessException {
		WorkInstruction instruction = new WorkInstructionDao(this.getBB2Account()).getWorkInstructionPOByPk(pk);
		Set sequences = instruction.getSequences();
		BigDecimal totalTimes = BigDecimal.ZERO;
		Iterator it = sequences.iterator();
		while (it.hasNext()) {
			WorkInstructionSequence sequence = (WorkInstructionSequence) it.next();
			BigDecimal totalTime = sequence.getEstHours();
			totalTimes = totalTimes.add(totalTime);
		}
		long startTime = startDate.getTime();
		long reqTime = requiredDate.getTime();
		// Adds the summed estimated hours to the start time in milliseconds, for example 1.5 hours
		// adds 5,400,000 ms. Any sequence with null hours makes the add throw.
		startTime = (long) (startTime + totalTimes.doubleValue() * 60 * 60 * 1000);
		// Returns true when start plus work fits on or before the required date, and false when it
		// runs past it.
		if (startTime > reqTime) {
			return false;
		} else {
			return true;
		}
	}

	public boolean isAddressIdUsedInWO(String addressId) throws DBAccessException {
		// An address counts as in use if it is the vendor, bill-to or ship-to of any work order
		// that is not closed or cancelled.
		String hql = "select count(*) from WorkOrder wo where (wo" + ".vendorId = :VENDORID "
				+ " or wo.billToId = :BILLTOID or wo.shipToId = :SHIPTOID) "
				+ "  and wo.status not like 'CLOSED%' and wo.status not like 'CANCELLED%'";
		HashMap map = new HashMap();
		map.put("VENDORID", addressId.trim());
		map.put("BILLTOID", addressId.trim());
		map.put("SHIPTOID", addressId.trim());
		return this.isExist(hql, map);
	}

	public Collection<WOItemPartDetailNotIssue> findPartInWorkOrderPartDetail(String woNumber, String pnLike,
			String paLike, String pfLike, String ProjectName,
			boolean isRefDoc, String dateType, Date dateFrom, Date dateTo, int firstIndex, int maxLength) throws DBAccessException {
		// FacadeServlet holds a shared ordering that the base query applies; it is saved and
		// cleared here so the sub-work-order lookup below runs unordered.
		OrderBy orderBy = FacadeServlet.getOrderBy();
		FacadeServlet.setOrderBy(null);
		// An empty part source defaults to INVENTORY; TOOL ROOM switches the joined entity to
		// Tool, otherwise Part holds the stock figures.
		pfLike = BB2Util.isNotEmptyString(pfLike) ? pfLike : "INVENTORY";
		String part = pfLike.equalsIgnoreCase("TOOL ROOM") ? "Tool" : "Part";

		String hql =
				"select wois.partNumber as partNumber,"
						+ " wois.partType as partType, "
						+ " wois.partFrom as partFrom, "
						+ " wois.description  as partDesc, "
						+
						" wois.quantity as quantity, wois.issueQuantity as issueQuantity, "
						+ " pt.partInventory.onhand as onhand, "
						+ " pt.partInventory.onOrderQty as onOrderQty, "
						+ " pt.partInventory.onDemandQty as onDemandQty, "
						+ " pt.partInventory.averageCost as avgCost, "
						+ " pt.partInventory.standardCost as stdCost, "
						+
						" woi.pk.workOrderNumber, woi.pk.workOrderItemNumber "
						+
						" from WorkOrderItem woi,WorkOrderItemIssue wois, "
						+ part + " as pt,WorkOrder wo "
						+ " where woi.pk.workOrderNumber = wois.pk.workOrderNumber "
						+ " and woi.pk.workOrderItemNumber = wois.pk.workOrderItemNumber "
						+ " and wo.workOrderNumber = woi.pk.workOrderNumber "
						+ " and pt.pk.partNumber = wois.partNumber "
						+ " and pt.pk.partType = wois.partType "
						+ " and woi.status = :STATUS ";

		HashMap map = new HashMap();
		map.put("STATUS", "OPEN");

		String date = "DUEDATE".equals(dateType) ? "woi.dateRequired" : "woi.startDate";
		if (dateFrom != null) {
			hql += " and " + date + " >=:DATEFROM";
			map.put("DATEFROM", dateFrom);
		}

		if (dateTo != null) {
			hql += " and " + date + " <=:DATETO";
			map.put("DATETO", dateTo);
		}

		if (BB2Util.isNotEmptyString(woNumber)) {
			hql += " and wois.pk.workOrderNumber in (:WO)";
			// The filter covers the given work order and all its sub work orders, bound as an
			// array for the in list.
			map.put("WO", findAllSubWorkOrderByWorkOrder(woNumber).toArray());
		}

		if (BB2Util.isNotEmptyString(ProjectName)) {
			hql += " and wo.project like :PROJECT";
			map.put("PROJECT", ProjectName + "%");
		}

		if (BB2Util.isNotEmptyString(pnLike)) {
			hql += " and wois.partNumber like :PARTNUMBER";
			map.put("PARTNUMBER", pnLike + "%");
		}

		if (BB2Util.isNotEmptyString(paLike) && !paLike.trim().equals("ALL")) {
			hql += " and wois.partType = :PTYPE ";
			map.put("PTYPE", paLike.trim());
		}

		if (!isRefDoc) {
			// Unless reference documents are wanted, issues whose first reference document starts
			// with W are left out; null and empty ones are kept.
			hql += " and (wois.referenceDoc1 is null or wois.referenceDoc1 ='' or wois.referenceDoc1 not like :WOSTART) ";
			map.put("WOSTART", "W%");
		}

		// The part source is always applied as a prefix match, so INVENTORY also matches longer
		// values that begin with it.
		hql += " and wois.partFrom like :PFLIKE";
		map.put("PFLIKE", pfLike + "%");

		// The caller's ordering is restored only around the paged query, so the part-lookup calls
		// in the loop below run with no global ordering; it is cleared again right after so a
		// later query in the same request does not inherit it.
		FacadeServlet.setOrderBy(orderBy);
		List list = this.query(hql, map, firstIndex, maxLength);
		FacadeServlet.setOrderBy(null);
		List result = new ArrayList();

		Map partmap = new HashMap();
		Iterator it = list.iterator();
		while (it.hasNext()) {
			Object[] item = (Object[]) it.next();
			String pn = (String) item[0];
			String pa = (String) item[1];
			String partFrom = (String) item[2];
			// A null required or issued quantity is read as zero; stock and cost columns are
			// passed through as they are, null included.
			BigDecimal qty = item[4] == null ? BigDecimal.ZERO : (BigDecimal) item[4];
			BigDecimal issueQty = item[5] == null ? BigDecimal.ZERO : (BigDecimal) item[5];
			String wo = (String) item[11];
			String woi = (String) item[12];
			PartPK pk = new PartPK(pn, pa);
			BB2Part bb2part = new BB2Part(pk, partFrom);
			String desc = (String) item[3];
			BigDecimal onhand = (BigDecimal) item[6];
			BigDecimal onorder = (BigDecimal) item[7];
			BigDecimal ondemand = (BigDecimal) item[8];
			BigDecimal avgCost = (BigDecimal) item[9];
			BigDecimal stdCost = (BigDecimal) item[10];
			List woiList = new ArrayList();
			woiList.add(wo + "." + woi);
			List pmList = null;
			if (pk != null) {
				// Manufacturers come from the tool or part table to match where the row's part
				// came from; this is one extra query per result row.
				if (partFrom.equalsIgnoreCase("TOOL ROOM"))
					pmList = new ToolDao(this.getBB2Account()).findToolManufacturersByPartPk(pk);
				else
					pmList = new PartDao(this.getBB2Account()).findPartManufacturersByPartPk(pk);
			}

			WOItemPartDetailNotIssue itemResult = new WOItemPartDetailNotIssue();
			itemResult.setPart(bb2part);
			itemResult.setDescription(desc);
			itemResult.setQuantity(qty);
			itemResult.setIssueQuantity(issueQty);
			itemResult.setOnhand(onhand);
			itemResult.setOnorder(onorder);
			itemResult.setOndemand(ondemand);
			itemResult.setPmList(pmList);
			itemResult.setAvgCost(avgCost);
			itemResult.setStdCost(stdCost);
			itemResult.setWoItems(woiList);
			result.add(itemResult);
			partmap.put(bb2part, itemResult);
		}
		return result;
	}

	public int getPartInWorkOrderPartDetailCount(String woNumber, String pnLike,
			String paLike, String pfLike, String ProjectName,
			boolean isRefDoc, String dateType, Date dateFrom, Date dateTo) throws DBAccessException {
		// Clears the shared ordering so the count query is not given an order by.
		FacadeServlet.getOrderBy();
		FacadeServlet.setOrderBy(null);
		pfLike = BB2Util.isNotEmptyString(pfLike) ? pfLike : "INVENTORY";
		String part = pfLike.equalsIgnoreCase("TOOL ROOM") ? "Tool" : "Part";

		String hql =
				"select count(wois.partNumber) "
						+ "from WorkOrderItem woi,WorkOrderItemIssue wois, "
						+ part + " as part,WorkOrder wo "
						+ " where woi.pk.workOrderNumber = wois.pk.workOrderNumber "
						+ " and woi.pk.workOrderItemNumber = wois.pk.workOrderItemNumber "
						+ " and wo.workOrderNumber = woi.pk.workOrderNumber "
						+ " and part.pk.partNumber = wois.partNumber "
						+ " and part.pk.partType = wois.partType "
						+ " and woi.status = :STATUS ";

		HashMap map = new HashMap();
		map.put("STATUS", "OPEN");

		String date = "DUEDATE".equals(dateType) ? "woi.dateRequired" : "woi.startDate";
		if (dateFrom != null) {
			hql += " and " + date + " >=:DATEFROM";
			map.put("DATEFROM", dateFrom);
		}

		if (dateTo != null) {
			hql += " and " + date + " <=:DATETO";
			map.put("DATETO", dateTo);
		}

		if (BB2Util.isNotEmptyString(woNumber)) {
			hql += " and wois.pk.workOrderNumber in ( :WO)";
			map.put("WO", findAllSubWorkOrderByWorkOrder(woNumber).toArray());
		}

		if (BB2Util.isNotEmptyString(ProjectName)) {
			hql += " and wo.project like :PROJECT";
			map.put("PROJECT", ProjectName + "%");
		}

		if (BB2Util.isNotEmptyString(pnLike)) {
			hql += " and wois.partNumber like :PARTNUMBER";
			map.put("PARTNUMBER", pnLike + "%");
		}

		if (BB2Util.isNotEmptyString(paLike) && !paLike.trim().equals("ALL")) {
			hql += " and wois.partType = :PTYPE ";
			map.put("PTYPE", paLike.trim());
		}

		// Always true after the default above, so this filter always applies, matching the list
		// query.
		if (BB2Util.isNotEmptyString(pfLike)) {
			hql += " and wois.partFrom like :PFLIKE";
			map.put("PFLIKE", pfLike + "%");
		}

		if (!isRefDoc) {
			hql += " and (wois.referenceDoc1 is null or wois.referenceDoc1 ='' or wois.referenceDoc1 not like :WOSTART) ";
			map.put("WOSTART", "W%");
		}

		return this.getCount(hql, map);
	}

	public WorkOrderDocumentVO getWorkOrderDocByID(Long controlNumber) throws DBAccessException {
		return (WorkOrderDocumentVO) findByPk(WorkOrderDocument.class, controlNumber);
	}

	public WorkOrderDocument getWorkOrderDocumentPoByID(Long controlNumber) throws DBAccessException {
		return (WorkOrderDocument) findPoByPk(WorkOrderDocument.class, controlNumber);
	}

}
