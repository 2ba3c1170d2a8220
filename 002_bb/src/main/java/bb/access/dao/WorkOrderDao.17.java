package bb.access.dao;

import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.BillItemOnHandWithPartInfoResult;
import bb.common.BillPK;
import bb.common.DBAccessException;
import bb.common.MasterWorkOrderTreeItemResult;
import bb.common.PartPK;
import bb.common.WorkOrderItemListResult;
import bb.common.WorkOrderItemPK;
import bb.common.WorkOrderOverIssueListResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public class WorkOrderDao extends BaseDao {

	public List<MasterWorkOrderTreeItemResult> getMasterWorkOrderTreeItem(BillPK billPk, WorkOrderItemPK woItemPk, BigDecimal qty, boolean includeOrphaned, String languageCode) throws DBAccessException {
		List<MasterWorkOrderTreeItemResult> result = new ArrayList<MasterWorkOrderTreeItemResult>();
		List<BillItemOnHandWithPartInfoResult> tempresult = new BillDao(getBB2Account()).findBillItemOnHandWithPartInfoByBillPk(billPk, languageCode, false, "");
		if (tempresult == null || tempresult.size() == 0) {// 如果为空,则返回
			// An empty BOM returns null rather than an empty list, so orphan set-up items are not
			// looked up at all in that case and callers must handle null.
			return null;
		}
		// A null, zero or negative qty falls back to 1, so part quantities are never scaled by
		// zero or a negative number.
		BigDecimal itemQty = (qty != null && qty.compareTo(BigDecimal.ZERO) > 0) ? qty : BigDecimal.ONE;
		// Holds the part numbers expanded from the BOM; they are later excluded by the NOT IN
		// filter of the orphan query, so every slot must be filled before that call.
		String[] bomParts = new String[tempresult.size()]; // 从BOM展开出来的PART
		int ii = 0;
		for (BillItemOnHandWithPartInfoResult item : tempresult) {
			MasterWorkOrderTreeItemResult resultItem = new MasterWorkOrderTreeItemResult(item);
			// The part source is fixed to INVENTORY, so issue rows with any other partFrom value
			// for the same part are not counted in the set-up and issued totals.
			BB2Part bb2Part = new BB2Part(item.getPartPk().getPartNumber(), item.getPartPk().getPartType(), "INVENTORY");
			// Each BOM line runs one aggregate query; if that query returns no row the array holds
			// nulls and the calls below would throw.
			BigDecimal[] timeDetail = this.getWorkOrderTimeDetailInfoForMasterWorkOrder(woItemPk, bb2Part);
			// Index 0 is the issue row count; any nonzero count marks the BOM part as already set
			// up.
			resultItem.setAlreadySetup(timeDetail[0].compareTo(BigDecimal.ZERO) == 0 ? false : true);
			resultItem.setSetupQty(timeDetail[1]);
			resultItem.setIssuedQty(timeDetail[2]);
			// Order quantity is what is still to be issued: set-up total minus issued total, e.g.
			// 10 set up and 4 issued gives 6. It can be negative when more was issued than set up.
			resultItem.setOrderQty(resultItem.getSetupQty().subtract(resultItem.getIssuedQty()));
			resultItem.setOrphan(false); // 不是孤立零件
			// BOM quantity is per unit, so it is multiplied by the item quantity and rounded half
			// up to two decimals, e.g. 0.333 x 3 = 0.999 becomes 1.00.
			resultItem.setPartQuantity(resultItem.getPartQuantity().multiply(itemQty).setScale(2, BigDecimal.ROUND_HALF_UP));
			result.add(resultItem);
			bomParts[ii] = bb2Part.getPartNumber();
			ii++;
		}
		// Orphans are issue rows for parts not in the BOM; they are appended after all BOM lines.
		if (includeOrphaned) {
			List orphanedItem = this.findOrphanSetupItem(woItemPk, bomParts, languageCode);
			if (orphanedItem != null && orphanedItem.size() > 0) {
				result.addAll(orphanedItem);
			}
		}
		return result;
	}

	// 获取孤立缺货总表
	private List<MasterWorkOrderTreeItemResult> findOrphanSetupItem(WorkOrderItemPK woItemPk, String[] bomParts, String languageCode) throws DBAccessException {
		List<MasterWorkOrderTreeItemResult> result = new ArrayList<MasterWorkOrderTreeItemResult>();
		// The language join is a left join filtered in its WITH clause, so parts lacking a
		// description in that language still appear with a null localized description.
		String hql = "select wois.partNumber, " + "wois.partType, " + " wois.partFrom, " + " wois.modelNumber, " + " ps.revision, " + " pd.description, " + " sum(wois.quantity) as setupQty, "
				+ " sum(wois.issueQuantity) as issuQty, " + " pt.onhand, " + " pt.onDemandQty, " + " pt.onOrderQty, " + " pt.workInProcessQty, " + " pt.shipInProcessQty, "
				+ " pt.shipInTransactionQty, " + " ps.bill, " + " ps.wi, " + " ps.hold, " + " ps.drawing, " + " ps.traceable, " + " ps.traceableLevel, " + " ps.partUnit, "
				+ " ps.description, " + " ps.detectionStandard as detectionStandard " + " from WorkOrderItemIssue wois, Part ps " + " left join ps.partInventory pt "
				+ " left join ps.multiLanguage pd " + " with pd.pk.languageCode = :LANGUAGE_CODE " + " where wois.partNumber = ps.pk.partNumber " + " and wois.partType  = ps.pk.partType "
				+ " and wois.pk.workOrderNumber = :WO_NUMBER " + " and wois.pk.workOrderItemNumber = :WOI_NUMBER " + " and wois.partNumber not in (:PART_NO) " + " group by wois.partNumber, wois.partType ";
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("LANGUAGE_CODE", languageCode);
		map.put("WO_NUMBER", woItemPk.getWorkOrderNumber());
		map.put("WOI_NUMBER", woItemPk.getWorkOrderItemNumber());
		map.put("PART_NO", bomParts);

		List temp = this.query(hql, map);
		if (temp != null && temp.size() > 0) {
			for (Iterator iter = temp.iterator(); iter.hasNext();) {
				Object[] element = (Object[]) iter.next();
				String pn = (String) element[0];
				String pa = (String) element[1];
				String mn = (String) element[3];
				String rv = (String) element[4];
				String pdDescription = (String) element[5];
				// Sums are read through toString because the numeric type of a sum depends on the
				// mapping; a group always has at least one row, so these sums are not expected to
				// be null here.
				BigDecimal setupQty = new BigDecimal(element[6].toString());
				BigDecimal issuQty = new BigDecimal(element[7].toString());
				BigDecimal onhand = (BigDecimal) element[8];
				BigDecimal onDemand = (BigDecimal) element[9];
				BigDecimal onOrder = (BigDecimal) element[10];
				BigDecimal wip = (BigDecimal) element[11];
				BigDecimal sip = (BigDecimal) element[12];
				BigDecimal sit = (BigDecimal) element[13];
				String bill = (String) element[14];
				String wi = (String) element[15];
				String hold = (String) element[16];
				String drawing = (String) element[17];
				String traceable = (String) element[18];
				Byte traceableLevel = (Byte) element[19];
				String unit = (String) element[20];
				String description = (String) element[21];
				String detectionStandard = (String) element[22];

				MasterWorkOrderTreeItemResult resultItem = new MasterWorkOrderTreeItemResult();
				resultItem.setPartPk(new PartPK(pn, pa));
				resultItem.setModelNumber(mn);
				resultItem.setRevision(rv);
				// The localized description wins unless it is null or blank, in which case the
				// part's own description is used.
				description = (pdDescription != null && !pdDescription.trim().equalsIgnoreCase("")) ? pdDescription : description;
				resultItem.setDescription(description);

				resultItem.setSetupQty(setupQty);
				resultItem.setIssuedQty(issuQty);
				resultItem.setOnhand(onhand);
				resultItem.setOndemand(onDemand);
				resultItem.setOnorder(onOrder);
				resultItem.setInWip(wip);
				resultItem.setInSip(sip);
				resultItem.setInSit(sit);
				resultItem.setBill(bill);
				resultItem.setWi(wi);
				resultItem.setHold(hold);
				resultItem.setDrawing(drawing);
				resultItem.setTraceable(traceable);
				resultItem.setTraceableLevel(traceableLevel);
				resultItem.setPartUnit(unit);
				// Orphans come from existing issue rows, so they are always marked as already set
				// up.
				resultItem.setAlreadySetup(true);
				resultItem.setOrphan(true); // 表明这个零件是孤立的,即在BOM中并没有此零件
				resultItem.setDetectionStandard(detectionStandard);
				resultItem.setOrderQty(resultItem.getSetupQty().subtract(resultItem.getIssuedQty()));
				result.add(resultItem);
			}
		}
		return result;
	}

	// 根据从Master WorkOrder中的零件信息，去找WorkOrderItemIssue表，返回此零件在该WorkOrder中的备料总数和备料领料数;
	// 结果数组0-元素存此零件的个数,用来判断是不是孤立零件
	// 结果数组1-元素存此零件的备料总数(SetupQty)
	// 结果数组2-元素存此零件已被开领料的总数(IssuQty)
	private BigDecimal[] getWorkOrderTimeDetailInfoForMasterWorkOrder(WorkOrderItemPK woItemPk, BB2Part bb2Part) throws DBAccessException {
		String hql = "select count(wois.partNumber) as nn, " + " sum(wois.quantity) as setupQty, " + " sum(wois.issueQuantity) as issuQty " + " from WorkOrderItemIssue wois "
				+ " where wois.pk.workOrderNumber = :WO_NUMBER " + " and wois.pk.workOrderItemNumber = :WOI_NUMBER " + " and wois.partNumber = :PN " + " and wois.partType = :PA "
				+ " and wois.partFrom = :PN_FROM ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("WO_NUMBER", woItemPk.getWorkOrderNumber());
		map.put("WOI_NUMBER", woItemPk.getWorkOrderItemNumber());
		map.put("PN", bb2Part.getPartNumber());
		map.put("PA", bb2Part.getPartType());
		map.put("PN_FROM", bb2Part.getPartFrom());
		BigDecimal[] result = new BigDecimal[3]; // 3个向量，
		List list = this.query(hql, map);
		if (list != null && list.size() > 0) {
			Object[] resultItem = (Object[]) list.get(0);
			// Sums over no matching rows come back null, so each value defaults to zero.
			BigDecimal count = BigDecimal.ZERO;
			BigDecimal setupQty = BigDecimal.ZERO;
			BigDecimal issueQty = BigDecimal.ZERO;
			if (resultItem[0] != null) {
				count = new BigDecimal(resultItem[0].toString());
			}
			if (resultItem[1] != null) {
				setupQty = new BigDecimal(resultItem[1].toString());
			}
			if (resultItem[2] != null) {
				issueQty = new BigDecimal(resultItem[2].toString());
			}
			result[0] = count;
			result[1] = setupQty;
			result[2] = issueQty;
		}
		return result;
	}

	/**
	 * Native SQL against the raw tables: open work order items for inventory parts that carry a
	 * non-empty hold, newest work order first, paged by firstIndex and maxLength.
	 */
	public List findWorkOrderItemListResultsWithPartHold(int firstIndex, int maxLength) throws DBAccessException {
		// The completion date is the latest date_made among joined woim rows, and is null when
		// none exist because of the left join.
		String hql = "select woi.wo, woi.wi, "
				+ "woi.pn, woi.pa, CAST(woi.pn_from as char) as pn_from, woi.description, woi.qty, woi.asm, woi.unit, woi.start_date, "
				+ "wo.id, ab.name, woi.delivery, wo.originator, woi.comments, woi.status,  woi.man_status,  wo.comments,  woi.set_id,  max(woim.date_made) as competeDate " + " from ps,wo LEFT JOIN  "
				+ "ab ON wo.id = ab.id, woi LEFT JOIN woim ON woim.wo = woi.wo and woim.wi = woi.wi where wo.wo = woi.wo  " + "and woi.status LIKE 'OPEN%' AND ps.pn = woi.pn AND "
				+ "ps.pa = woi.pa AND length(ps.hold) > 0  and woi.pn_from='INVENTORY' group by woi.wo,woi.wi order by woi.wo desc,woi.wi asc";

		List list = this.queryWithSqlWithOrderBy(hql, null, null, firstIndex, maxLength);
		List<WorkOrderItemListResult> result = new ArrayList<WorkOrderItemListResult>();
		for (Iterator it = list.iterator(); it.hasNext();) {
			Object[] item = (Object[]) it.next();
			String woNum = (String) item[0];
			String itemNum = (String) item[1];
			String pn = (String) item[2];
			String pa = (String) item[3];
			String partFrom = (String) item[4];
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
			String woComments = (String) item[17];
			String setId = (String) item[18];
			Date competeDate = (Date) item[19];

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

	/**
	 * Counts the same open, held, inventory-part items as the paged list, but without its group
	 * by, so duplicates a group would merge are counted here.
	 */
	public int getWorkOrderItemListResultsWithPartHoldCount() throws DBAccessException {

		String hql = "SELECT count(*) FROM WorkOrderItem as woi, "
				+ "Part as ps WHERE woi.status LIKE 'OPEN%' AND ps.pk.partNumber = woi.partNumber AND ps.pk.partType = woi.partType AND length(ps.hold) > 0 AND woi.partFrom='INVENTORY'";

		return this.getCount(hql, null);
	}

	/**
	 * Counts over-issued rows: issued quantity above the BOM quantity and not zero. Filters and
	 * date handling must stay in step with findOverIssueItemList so the count matches the paged
	 * list.
	 */
	public int getOverIssueItemListCount(boolean isDueDateType, Date fromDate, Date toDate, String vendorId, String workOrderNumber, String workOrderItemNumber, String partNumber,
			String partType, String serial, String lot) throws DBAccessException {
		String hql = "select count(*) " + " from WorkOrderItem woi, WorkOrderItemIssue wois, WorkOrder wo " + " where woi.pk.workOrderNumber = wois.pk.workOrderNumber "
				+ " and wo.workOrderNumber = woi.pk.workOrderNumber " + "and woi.pk.workOrderItemNumber = wois.pk.workOrderItemNumber " + "and wois.issueQuantity > wois.bomItemQty "
				+ "and wois.issueQuantity!=0 ";
		HashMap map = new HashMap();
		// Dates are widened to the start of the first day and the end of the last day, so a
		// single-day range covers the whole day.
		fromDate = fromDate == null ? null : BB2Util.getDateWithMinTime(fromDate);
		toDate = toDate == null ? null : BB2Util.getDateWithMaxTime(toDate);

		if (vendorId != null && !vendorId.trim().equalsIgnoreCase("")) {
			hql += " and wo.vendorId = :VENDOR_ID ";
			map.put("VENDOR_ID", vendorId);
		}

		// Text filters are prefix matches; a trailing % is added to the given value.
		if (workOrderNumber != null && !workOrderNumber.trim().equalsIgnoreCase("")) {
			hql += " and wo.workOrderNumber like :WO";
			map.put("WO", workOrderNumber + "%");
		}

		if (workOrderItemNumber != null && !workOrderItemNumber.trim().equalsIgnoreCase("")) {
			hql += " and woi.pk.workOrderItemNumber like :WOI";
			map.put("WOI", workOrderItemNumber + "%");
		}

		if (partNumber != null && !partNumber.trim().equalsIgnoreCase("")) {
			hql += " and wois.partNumber like :PART";
			map.put("PART", partNumber + "%");
		}

		// Empty or ALL means no part type filter; a given type is trimmed and upper-cased before
		// the exact match.
		if (partType != null && !partType.equalsIgnoreCase("") && !partType.equalsIgnoreCase("ALL")) {
			hql += " and wois.partType = :PARTTYPE";
			map.put("PARTTYPE", partType.trim().toUpperCase());
		}

		if (serial != null && !serial.equalsIgnoreCase("") && !serial.equalsIgnoreCase("ALL")) {
			hql += " and wois.serial like :SERIAL";
			map.put("SERIAL", serial + "%");
		}

		if (lot != null && !lot.equalsIgnoreCase("") && !lot.equalsIgnoreCase("ALL")) {
			hql += " and wois.lot like :LOT";
			map.put("LOT", lot + "%");
		}

		// Either bound may be missing: both give a between range, one gives an open-ended range,
		// and none adds no date filter. isDueDateType picks the required date, otherwise the start
		// date.
		if (fromDate != null && toDate != null) {
			if (isDueDateType) {
				hql += " and woi.dateRequired between :FDATE and :TDATE ";
				map.put("FDATE", fromDate);
				map.put("TDATE", toDate);
			} else {
				hql += " and woi.startDate between :FDATE and :TDATE ";
				map.put("FDATE", fromDate);
				map.put("TDATE", toDate);
			}
		} else if (fromDate != null && toDate == null) {
			if (isDueDateType) {
				hql += " and woi.dateRequired >= :FDATE ";
				map.put("FDATE", fromDate);
			} else {
				hql += " and woi.startDate >= :FDATE ";
				map.put("FDATE", fromDate);
			}
		} else if (fromDate == null && toDate != null) {
			if (isDueDateType) {
				hql += " and woi.dateRequired <= :TDATE ";
				map.put("TDATE", toDate);
			} else {
				hql += " and woi.startDate <= :TDATE ";
				map.put("TDATE", toDate);
			}
		}
		// The count runs over a grouped query, so its result depends on how getCount treats
		// grouped rows.
		hql += " group by woi.pk.workOrderNumber, woi.pk.workOrderItemNumber," + "wois.partNumber,wois.pk.itemNumber ";

		return this.getCount(hql, map);
	}

	/**
	 * Pages over-issued issue rows with the same filters as the count, sorted by work order, item
	 * and part number.
	 */
	public List findOverIssueItemList(boolean isDueDateType, Date fromDate, Date toDate, String vendorId, String workOrderNumber, String workOrderItemNumber, String partNumber, String partType,
			String serial, String lot, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select woi.pk.workOrderNumber as workOrderNumber, " + " woi.pk.workOrderItemNumber as workOrderItemNumber , " + " wo.vendorId as vendorId, "
				+ " wois.partNumber as partNumber, " + " wois.partType as partType, " + " wois.partFrom as partFrom, " + " wois.description as partDescription, "
				+ " wois.bomItemQty as bomQty, " + " wois.quantity as setupQty, " + " wois.issueQuantity as issueQuantity, " + " wois.serial as serial, " + " wois.lot as lot, "
				+ " woi.dateRequired as dateRequired, " + " woi.startDate as startDate " + " from WorkOrderItem woi, WorkOrderItemIssue wois, WorkOrder wo "
				+ " where woi.pk.workOrderNumber = wois.pk.workOrderNumber " + " and wo.workOrderNumber = woi.pk.workOrderNumber "
				+ "and woi.pk.workOrderItemNumber = wois.pk.workOrderItemNumber " + " and wois.issueQuantity > wois.bomItemQty " + "and wois.issueQuantity !=0";
		HashMap map = new HashMap();
		fromDate = fromDate == null ? null : BB2Util.getDateWithMinTime(fromDate);
		toDate = toDate == null ? null : BB2Util.getDateWithMaxTime(toDate);
		if (vendorId != null && !vendorId.trim().equalsIgnoreCase("")) {
			hql += " and wo.vendorId = :VENDOR_ID ";
			map.put("VENDOR_ID", vendorId);
		}

		if (workOrderNumber != null && !workOrderNumber.trim().equalsIgnoreCase("")) {
			hql += " and wo.workOrderNumber like :WO";
			map.put("WO", workOrderNumber + "%");
		}

		if (workOrderItemNumber != null && !workOrderItemNumber.trim().equalsIgnoreCase("")) {
			hql += " and woi.pk.workOrderItemNumber like :WOI";
			map.put("WOI", workOrderItemNumber + "%");
		}

		if (partNumber != null && !partNumber.trim().equalsIgnoreCase("")) {
			hql += " and wois.partNumber like :PART";
			map.put("PART", partNumber + "%");
		}

		if (partType != null && !partType.equalsIgnoreCase("") && !partType.equalsIgnoreCase("ALL")) {
			hql += " and wois.partType = :PARTTYPE";
			map.put("PARTTYPE", partType.trim().toUpperCase());
		}

		if (serial != null && !serial.equalsIgnoreCase("") && !serial.equalsIgnoreCase("ALL")) {
			hql += " and wois.serial like :SERIAL";
			map.put("SERIAL", serial + "%");
		}

		if (lot != null && !lot.equalsIgnoreCase("") && !lot.equalsIgnoreCase("ALL")) {
			hql += " and wois.lot like :LOT";
			map.put("LOT", lot + "%");
		}

		if (fromDate != null && toDate != null) {
			if (isDueDateType) {
				hql += " and woi.dateRequired between :FDATE and :TDATE ";
				map.put("FDATE", fromDate);
				map.put("TDATE", toDate);
			} else {
				hql += " and woi.startDate between :FDATE and :TDATE ";
				map.put("FDATE", fromDate);
				map.put("TDATE", toDate);
			}
		} else if (fromDate != null && toDate == null) {
			if (isDueDateType) {
				hql += " and woi.dateRequired >= :FDATE ";
				map.put("FDATE", fromDate);
			} else {
				hql += " and woi.startDate >= :FDATE ";
				map.put("FDATE", fromDate);
			}
		} else if (fromDate == null && toDate != null) {
			if (isDueDateType) {
				hql += " and woi.dateRequired <= :TDATE ";
				map.put("TDATE", toDate);
			} else {
				hql += " and woi.startDate <= :TDATE ";
				map.put("TDATE", toDate);
			}
		}

		hql += " group by woi.pk.workOrderNumber, woi.pk.workOrderItemNumber," + "wois.partNumber,wois.pk.itemNumber "
				+ "order by woi.pk.workOrderNumber, woi.pk.workOrderItemNumber,wois.partNumber asc ";

		// Rows are fetched from firstIndex, at most maxLength of them.
		List list = this.query(hql, map, firstIndex, maxLength);

		List<WorkOrderOverIssueListResult> result = new ArrayList<WorkOrderOverIssueListResult>();
		for (Iterator it = list.iterator(); it.hasNext();)

		{
			Object[] item = (Object[]) it.next();
			String woNum = (String) item[0];
			String itemNum = (String) item[1];
			String vId = (String) item[2];
			String pn = (String) item[3];
			String pa = (String) item[4];
			String partFrom = (String) item[5];
			String desc = (String) item[6];
			BigDecimal bitemqty = (BigDecimal) item[7];
			BigDecimal qty = (BigDecimal) item[8];
			BigDecimal issqty = (BigDecimal) item[9];
			String Serial = (String) item[10];
			String Lot = (String) item[11];
			Date dateRequired = (Date) item[12];
			Date startDate = (Date) item[13];

			PartPK partPk = new PartPK(pn, pa);
			WorkOrderOverIssueListResult res = new WorkOrderOverIssueListResult();
			res.setWorkOrderNumber(woNum);
			res.setWorkOrderItemNumber(itemNum);
			res.setVendorId(vId);
			res.setPartPk(partPk);
			res.setPartFrom(partFrom);
			res.setPartDescription(desc);
			res.setBomQty(bitemqty);
			res.setSetupQty(qty);
			res.setIssueQuantity(issqty);
			res.setSerial(Serial);
			res.setLot(Lot);
			res.setStartDate(startDate);
			res.setDateRequired(dateRequired);
			// One further lookup runs per row for issued quantities with NCR; the set is only
			// attached when it is not null.
			Set<Map<String, BigDecimal>> set = this.getItemIssuedWithNCR(woNum, itemNum, pn, pa, partFrom);
			if (set != null)
				res.setNcr(set);
			result.add(res);
		}
		return result;
	}

}
