package bb.access.dao;

import bb.access.po.CustomerVendorAddress;
import bb.access.po.Part;
import bb.access.po.Tool;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.WorkOrderCheckListResult;
import bb.common.WorkOrderItemListResult;
import bb.common.WorkOrderItemPK;
import bb.common.WorkOrderItemVO;
import bb.common.WorkOrderVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WorkOrderDao extends BaseDao {

	public Collection<WorkOrderItemListResult> findWorkOrderItemListResultsByDate(String[] woLike, String dateType,
			Date fromDate, Date toDate, String partNumberLike, String partType, String vendId, String[] status,
			String project, boolean isProjectLike, String originator, String relateDoc, String contact,
			boolean needLoadRefDoc, String accountNumber, String companyUnitId, String partNumbers, boolean hold,
			boolean needCanAsm, int firstIndex, int maxLength) throws DBAccessException {

		// Issue totals per item, summed over wois rows; it is built with the same filter as the
		// list query but is not executed in this method.
		String issue_rate_sql = "select wois.wo as wo,wois.wi as wi,wois.pn as pn,wois.pa as pa,wois.pn_from as pf "
				+ ",sum(isu) as isu ,sum(wois.qty) as qty "
				+ "from wo left join woi on wo.wo = woi.wo "
				+ "left join wois wois on wois.wo=woi.wo and woi.wi= wois.wi where wois.wo is not null ";

		String sql1 = "select woi.wo as workOrderNumber, woi.wi as workOrderItemNumber, woi.pn as partNumber, "
				+ "woi.pa as partType, woi.pn_from as partFrom, woi.description as description, woi.qty as quantity, "
				+ "woi.asm as quantityAsm, woi.unit as unit, woi.start_date as startDate, wo.id as vendorId, "
				+ "ab.name as name, woi.delivery as dateRequired, wo.originator as originator, "
				+ "woi.comments as workOrderItemComments, woi.notes as workOrderItemPrivateNotes, woi.status as status, "
				+ " woi.priority as priority, "
				+ "wo.project as project, woi.man_status as mfgStatus, woi.reldoc as relatedDoc, woi.cost as costPerUnit, "
				+ "woi.wo_net as extendPrice, wo.currency as currency, "
				+ "wo.dacct1 as debitAccount,wo.co_unit_id as companyUnitId, "
				+ "max(woim.date_made) as competeDate, (woi.qty - woi.asm) as toBeAsm, "
				+ " '0' as canAsm, wo.reldoc as orderRelatedDoc "
				+ " ,woi.std_cost as stdCost " + " from wo LEFT JOIN  ab ON wo.id = ab.id, "
				+ "woi LEFT JOIN woim ON woim.wo = woi.wo and woim.wi = woi.wi  " + "where wo.wo = woi.wo ";

		// Named parameters collected by the filter builder, shared by both SQL strings since they
		// get the same filter text appended.
		HashMap map = new HashMap();
		String sql = findWorkOrderItemListResultsByDateFilter(woLike, dateType, fromDate, toDate, partNumberLike,
				partType, vendId, status, project, isProjectLike, originator, relateDoc, contact, needLoadRefDoc,
				accountNumber, companyUnitId, partNumbers, hold, map);

		// The filter is appended before group by / order by, so it must yield only "and ..."
		// clauses that follow the existing where condition.
		issue_rate_sql += sql + " group by wois.wo,wois.wi,wois.pn,wois.pa,wois.pn_from order by woi.wo desc,woi.wi asc";

		sql1 += sql;

		// Grouping by wo and wi collapses the woim join to one row per item, so max(date_made) is
		// that item's latest completion date.
		sql1 += " group by woi.wo,woi.wi order by woi.wo desc,woi.wi asc";

		// Column positions in each row follow the select list of sql1: index 28 is the constant
		// canAsm column and is not read, so orderRelatedDoc is 29 and stdCost is 30.
		List list = nativeSqlQuery(sql1, map, firstIndex, maxLength);

		List result = new java.util.ArrayList();

		Iterator iter = list.iterator();
		HashMap<WorkOrderItemPK, BigDecimal> rMap = null;

		while (iter.hasNext()) {

			Object[] item = (Object[]) iter.next();
			String woNum = (String) item[0];
			String itemNum = (String) item[1];
			String pn = (String) item[2];
			String pa = (String) item[3];
			// toString rather than a cast, so this column may come back as a non-String type; a
			// null value here throws.
			String partFrom = item[4].toString();
			String desc = (String) item[5];
			// Numeric columns go through toString so any numeric JDBC type becomes a BigDecimal; a
			// null value throws instead of giving zero.
			BigDecimal qty = new BigDecimal(item[6].toString());
			BigDecimal asm = new BigDecimal(item[7].toString());

			String unit = (String) item[8];
			Date startDate = (Date) item[9];
			String vendorId = (String) item[10];
			String vendorName = (String) item[11];
			Date dueDate = (Date) item[12];
			String woOriginator = (String) item[13];
			String comments = (String) item[14];
			String privateNotes = (String) item[15];
			String woiStatus = (String) item[16];
			String priority = (String) item[17];
			String woProject = (String) item[18];
			String mfgStatus = (String) item[19];
			String relatedDoc = (String) item[20];
			BigDecimal costPerUnit = new BigDecimal(item[21].toString());
			BigDecimal extendPrice = new BigDecimal(item[22].toString());
			String currency = (String) item[23];

			String accountNumber2 = (String) item[24];
			String companyUnitId2 = (String) item[25];

			Date competeDate = (Date) item[26];
			BigDecimal toBeAsm = new BigDecimal(item[27].toString());
			String orderRelatedDoc = (String) item[29];
			BigDecimal stdCost = new BigDecimal(item[30].toString());

			LinkedHashSet refDoc1 = null;
			LinkedHashSet refDoc2 = null;
			// Per-item loading costs two queries per row; the batched fill after the loop runs
			// whether or not this flag is set.
			if (needLoadRefDoc) {
				List tempResult = new bb.access.dao.RefDocDao(getBB2Account()).getRefdocElementsforRefDocOne(woNum,
						itemNum);
				if (tempResult != null && tempResult.size() > 0) {
					refDoc1 = new LinkedHashSet(tempResult);
				}
				tempResult = new bb.access.dao.RefDocDao(getBB2Account()).getRefdocElementsforRefDocTwo(woNum, itemNum);
				if (tempResult != null && tempResult.size() > 0) {
					refDoc2 = new LinkedHashSet(tempResult);
				}
			}

			WorkOrderItemListResult itemResult = new WorkOrderItemListResult();
			WorkOrderItemPK itemPk = new WorkOrderItemPK();
			itemPk.setWorkOrderNumber(woNum);
			itemPk.setWorkOrderItemNumber(itemNum);
			PartPK partPk = new PartPK(pn, pa);
			itemResult.setWoItemPk(itemPk);
			itemResult.setPartPk(partPk);
			itemResult.setPartFrom(partFrom);
			itemResult.setPartDesc(desc);
			itemResult.setOriginator(woOriginator);
			itemResult.setComments(comments);
			itemResult.setNotes(privateNotes);
			itemResult.setDueDate(dueDate);
			itemResult.setQty(qty);
			itemResult.setAsm(asm);
			itemResult.setStatus(woiStatus);
			itemResult.setUnit(unit);
			itemResult.setVendorId(vendorId);
			itemResult.setVendorName(vendorName);
			itemResult.setStartDate(startDate);
			itemResult.setProject(woProject);
			itemResult.setPriority(priority);
			itemResult.setRefDoc2(refDoc2);
			itemResult.setRefDoc1(refDoc1);
			itemResult.setMfgStatus(mfgStatus);
			itemResult.setRelatedDoc(relatedDoc);
			itemResult.setExtendPrice(extendPrice);
			itemResult.setCostPerUnit(costPerUnit);
			itemResult.setCurrency(currency);
			itemResult.setCompletedDate(competeDate);
			itemResult.setAccountNumber(accountNumber2);
			itemResult.setCompanyUnitId(companyUnitId2);
			itemResult.setToBeAsm(toBeAsm);
			itemResult.setOrderRelatedDoc(orderRelatedDoc);
			itemResult.setStandardCost(stdCost);

			// Tool-room items take their shipping weight from the tool record, all others from the
			// part record; if no record is found, the weight stays unset.
			if ("TOOL ROOM".equalsIgnoreCase(partFrom)) {
				Tool tool = new ToolDao(getBB2Account()).getToolPoByPk(partPk);
				if (tool != null) {
					itemResult.setWeight(tool.getShippingWeight());
					itemResult.setWeightUnit(tool.getShippingWeightUnit());
				}
			} else {
				Part part = new PartDao(getBB2Account()).getPartPoByPk(partPk);
				if (part != null) {
					itemResult.setWeight(part.getShippingWeight());
					itemResult.setWeightUnit(part.getShippingWeightUnit());
				}
			}

			result.add(itemResult);

		}
		// reference documents are loaded in batches of at most MAX_SIZE items
		int MAX_SIZE = 1000;
		// Items are split into chunks of MAX_SIZE so each batched lookup gets at most 1000 keys.
		// For example, 2500 items give chunks 0-999, 1000-1999 and 2000-2499.
		if (result != null && !result.isEmpty()) {
			int size = result.size();
			if (size > MAX_SIZE) {
				int first = 0;
				while (size > MAX_SIZE) {
					// subList is a view of result, so fillWOItemRefdocs updates the same result
					// objects.
					List subList = result.subList(first, first + MAX_SIZE);
					size = size - MAX_SIZE;
					first = first + MAX_SIZE;
					fillWOItemRefdocs(subList);
				}
				// size is the remainder after the full chunks and is between 1 and MAX_SIZE here;
				// it is 0 when the count is an exact multiple.
				if (size != 0) {
					List subList = result.subList(first, first + size);
					fillWOItemRefdocs(subList);
				}
			} else {
				fillWOItemRefdocs(result);
			}
		}
		return result;
	}

	/**
	 * Fills reference-document sets for each item with two batched queries keyed by
	 * "workOrderNumber.itemNumber", e.g. "W1234.001", instead of querying per item.
	 */
	private void fillWOItemRefdocs(List result) throws DBAccessException {
		Iterator<WorkOrderItemListResult> iit = result.iterator();
		String[] orderAndItems = new String[result.size()];
		int i = 0;
		while (iit.hasNext()) {
			WorkOrderItemListResult ir = iit.next();
			orderAndItems[i] = ir.getWoItemPk().getWorkOrderNumber() + "."
					+ ir.getWoItemPk().getWorkOrderItemNumber();
			i++;
		}
		RefDocDao refDao = new RefDocDao(getBB2Account());
		Map<String, Set> refdocOnes = refDao.getRefdocOnes(orderAndItems);
		Map<String, Set> refdocTwos = refDao.getRefdocTwos(orderAndItems);
		iit = result.iterator();
		while (iit.hasNext()) {
			WorkOrderItemListResult ir = iit.next();
			String orderAndItem = ir.getWoItemPk().getWorkOrderNumber() + "."
					+ ir.getWoItemPk().getWorkOrderItemNumber();
			// Items with no entry keep their current sets; existing values are never cleared to
			// null.
			if (refdocOnes.get(orderAndItem) != null) {
				ir.setRefDocOnes(refdocOnes.get(orderAndItem));
			}
			if (refdocTwos.get(orderAndItem) != null) {
				ir.setRefDocTwoes(refdocTwos.get(orderAndItem));
			}
		}
	}

	/**
	 * Shortcut that counts with prefix-matched project, an empty related doc, no contact filter
	 * and the hold filter off.
	 */
	public int getWorkOrderItemListResultsCountByDate(String woLike, String dateType, Date fromDate, Date toDate,
			String partNumberLike, String partType, String vendId, String[] status, String project, String originator,
			String accountNumber, String companyUnitId) throws DBAccessException {

		return getWorkOrderItemListResultsCountByDate(woLike, dateType, fromDate, toDate, partNumberLike, partType,
				vendId, status, project, true, originator, "", null, accountNumber, companyUnitId, false);

	}

	public int getWorkOrderItemListResultsCountByDate(String woLike, String dateType, Date fromDate, Date toDate,
			String partNumberLike, String partType, String vendId, String[] status, String project,
			boolean isProjectLike, String originator, String relateDoc, String contact, String accountNumber,
			String companyUnitId, Boolean isHold) throws DBAccessException {

		// HQL count over entities; its filters should stay in step with the SQL filter used by the
		// list query, or page counts and rows will disagree.
		String hql = "select count(*)  from WorkOrder wo, WorkOrderItem woi left join wo.vendorAddressInfo ab  where "
				+ "wo.workOrderNumber = woi.pk.workOrderNumber ";

		HashMap map = new HashMap();
		java.sql.Date fDate = null;
		java.sql.Date tDate = null;
		if (fromDate != null) {
			// The range covers whole days: the from date moves to the start of its day and the to
			// date to the end of its day.
			fDate = new java.sql.Date(BB2Util.getDateWithMinTime(fromDate).getTime());
		}
		if (toDate != null) {
			tDate = new java.sql.Date(BB2Util.getDateWithMaxTime(toDate).getTime());
		}

		if (woLike != null && (!(woLike.trim().equalsIgnoreCase("")))) {
			hql += " and wo.workOrderNumber like :WO";
			// Text filters are prefix matches: "WO12" matches every work order number starting
			// with "WO12".
			map.put("WO", woLike + "%");
		}

		if ((vendId != null) && (!(vendId.trim().equalsIgnoreCase("")))) {
			hql += " and wo.vendorId like :ID";
			map.put("ID", vendId + "%");
		}

		if ((partNumberLike != null) && (!(partNumberLike.trim().equalsIgnoreCase("")))) {
			hql += " and woi.partNumber like :PART";
			map.put("PART", partNumberLike + "%");
		}

		if (relateDoc != null && !"".equals(relateDoc)) {
			hql += " and wo.relatedDoc like :RELATEDOC";
			map.put("RELATEDOC", relateDoc.trim() + "%");
		}

		if ((partType != null) && (!(partType.equalsIgnoreCase("")))
				&& (!partType.equalsIgnoreCase("ALL"))) {
			hql += " and woi.partType = :PARTTYPE";
			map.put("PARTTYPE", partType.trim().toUpperCase());
		}

		// With no status, an empty or null first entry, or "ALL" first, every status except
		// CANCELLED is counted; only the first array entry is checked for these markers.
		if ((status == null) || (status.length == 0) || (status[0] == null) || ("".equals(status[0]))
				|| ("ALL".equals(status[0]))) {
			hql += " and woi.status != :STATUS ";
			map.put("STATUS", "CANCELLED");
		} else {
			hql += " and woi.status in (:STATUS) ";
			map.put("STATUS", status);
		}

		String dateTypeCol = "";
		if (BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("WO DATE")) {
			dateTypeCol = "wo.entered";
		} else if (BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("STARTDATE")) {
			dateTypeCol = "woi.startDate";
		} else {
			dateTypeCol = "woi.dateRequired";
		}

		if (dateTypeCol != null && !"".equals(dateTypeCol)) {
			if (fDate != null && tDate != null) {

				hql += " and " + dateTypeCol + " between :FDATE and :TDATE ";
				map.put("FDATE", fDate);
				map.put("TDATE", tDate);
			} else if (fDate != null && toDate == null) {
				hql += " and " + dateTypeCol + " >= :FDATE ";
				map.put("FDATE", fDate);
			} else if (fDate == null && toDate != null) {
				hql += " and " + dateTypeCol + " <= :TDATE ";
				map.put("TDATE", tDate);
			}

		}

		// Hold only narrows the result when true; false means held and unheld orders are both
		// counted. A null isHold throws when unboxed.
		if (isHold) {
			hql += " and wo.hold = :HOLD";
			map.put("HOLD", isHold);
		}

		if ((project != null) && (!(project.trim().equalsIgnoreCase("")))) {
			// The prefix match upper-cases the project, but the exact match uses the value as
			// given.
			if (isProjectLike) {
				hql += " and wo.project like :PROJECT";
				map.put("PROJECT", project.trim().toUpperCase() + "%");
			} else {
				map.put("PROJECT", project);
				hql += " and wo.project = :PROJECT";
			}
		}

		if ((originator != null) && (!(originator.trim().equalsIgnoreCase("")))) {
			hql += " and wo.originator like :ORIGINATOR";
			map.put("ORIGINATOR", originator.trim().toUpperCase() + "%");
		}

		if ((contact != null) && (!(contact.trim().equalsIgnoreCase("")))) {
			hql += " and wo.contact like :CONTACT";
			map.put("CONTACT", contact.trim().toUpperCase() + "%");
		}

		if (BB2Util.isNotEmptyString(accountNumber)) {
			hql += " and wo.debitAccount = :ACCOUNTNUMBER";
			map.put("ACCOUNTNUMBER", accountNumber);
		}

		// A company unit of "0" means no company-unit filter.
		if (BB2Util.isNotEmptyString(companyUnitId) && !companyUnitId.trim().equalsIgnoreCase("0")) {
			hql += " and wo.companyUnitId = :COMPANYUNITID";
			map.put("COMPANYUNITID", companyUnitId);
		}

		return getCount(hql, map);
	}

	/**
	 * Open items are those in OPEN or NOT APPROVED status; the other filters are left empty.
	 */
	public Collection<WorkOrderItemListResult> findOpenWorkOrderListResultsByWoNumber(String woNumber, int firstIndex,
			int maxLength) throws DBAccessException {
		return this.findWorkOrderItemListResultsByDate(woNumber, null, null, null, null, null, null,
				new String[] { "OPEN", "NOT APPROVED" }, null,
				null, false, null, null, firstIndex, maxLength);
	}

	public int getOpenWorkOrderListResultsByWoNumberCount(String woNumber) throws DBAccessException {
		return this.getWorkOrderItemListResultsCountByDate(woNumber, null, null, null, null, null, null,
				new String[] { "OPEN", "NOT APPROVED" }, null, null, null, null);
	}

	/**
	 * Lists NOT APPROVED work orders whose number starts with startWith, newest number first, one
	 * row per order.
	 */
	public List findWorkOrderCheckListResults(String startWith, int firstIndex, int maxLength)
			throws DBAccessException {
		String hql = "select wo.workOrderNumber, wo.vendorId, ab.name, wo.originator, wo.entered, wo.delivery, "
				+ "wo.grantTotal, wo.currency, wo.project, wo.priority, wo.workOrderComments, "
				+ "wo.status  from WorkOrder wo left join wo.vendorAddressInfo ab  where wo.workOrderNumber like :WO "
				+ "and status='NOT APPROVED' order by wo.workOrderNumber DESC ";

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("WO", startWith + "%");

		List poList = query(hql, map, firstIndex, maxLength);
		List result = new ArrayList();
		if ((poList == null) || (poList.size() == 0)) {
			return result;
		}
		Iterator iter = poList.iterator();
		while (iter.hasNext()) {
			Object[] item = (Object[]) iter.next();
			String woNumber = (String) item[0];
			String vendorId = (String) item[1];
			String vendorName = (String) item[2];
			String originator = (String) item[3];
			Date woDate = (Date) item[4];
			Date delivery = (Date) item[5];
			BigDecimal apTotal = (BigDecimal) item[6];
			String currency = (String) item[7];
			String project = (String) item[8];
			String priority = (String) item[9];
			String comments = (String) item[10];
			String status = (String) item[11];

			WorkOrderCheckListResult resultItem = new WorkOrderCheckListResult();
			resultItem.setWoNumber(woNumber);
			resultItem.setWoDate(woDate);
			resultItem.setApTotal(apTotal);
			resultItem.setOriginator(originator);
			resultItem.setCurrency(currency);
			resultItem.setDueDate(delivery);
			resultItem.setStatus(status);
			resultItem.setVendorId(vendorId);
			resultItem.setVendorName(vendorName);
			resultItem.setProject(project);
			resultItem.setPriority(priority);
			resultItem.setComments(comments);

			result.add(resultItem);

		}

		return result;
	}

	public int getWorkOrderCheckListResultsCount(String startWith) throws DBAccessException {
		String hql = "select count(*) from WorkOrder as wo where wo.workOrderNumber like :WO and status='NOT APPROVED'";

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("WO", startWith + "%");

		return getCount(hql, map);
	}

	public boolean isWorkOrderItemExist(WorkOrderItemPK pk) throws DBAccessException {
		String hql = "select count(*) from WorkOrderItem woi  where woi.pk.workOrderNumber = :WO "
				+ "and woi.pk.workOrderItemNumber = :WI";

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("WO", pk.getWorkOrderNumber());
		map.put("WI", pk.getWorkOrderItemNumber());

		return isExist(hql, map);
	}

	public boolean isWOIByPartPKExistent(PartPK pk, String partFrom) throws DBAccessException {
		// Only items whose status does not start with CLOSED or CANCELLED count as existing.
		String hql = "select count(*) from WorkOrderItem woi where "
				+ "woi.partNumber = :PN and woi.partType = :PA "
				+ " and woi.partFrom = :PARTFROM and woi.status not like 'CLOSED%' and woi.status not like 'CANCELLED%'";

		HashMap map = new HashMap();
		map.put("PN", pk.getPartNumber());
		map.put("PA", pk.getPartType());
		map.put("PARTFROM", partFrom);

		return isExist(hql, map);
	}

	/**
	 * fieldName is pasted into the HQL text, so it must be a WorkOrder property name from code,
	 * not user input.
	 */
	private Object getWorkOrderField(String woNumber, String fieldName) throws DBAccessException {
		String hql = "select wo." + fieldName + " from WorkOrder as wo where wo.workOrderNumber=:WONUMBER";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("WONUMBER", woNumber);
		return queryObject(hql, map);
	}

	public String getVendorForWorkOrder(String woNumber) throws DBAccessException {
		return (String) getWorkOrderField(woNumber, "vendorId");
	}

	public String getProjectForWorkOrder(String woNumber) throws DBAccessException {
		return (String) getWorkOrderField(woNumber, "project");
	}

	public int getCurrentWorkOrderNumberLength(String woNumberLike) throws DBAccessException {
		// max(length) can come back as a non-integer numeric type, so it is read through its
		// string form and rounded; if nothing matches it is null and the method returns 0.
		String sql = "select max(length(wo)) as maxlength from wo where wo like :WO_LIKE ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("WO_LIKE", woNumberLike + "%");
		Object length = queryObjectWithSql(sql, map);
		if (length == null) {
			return 0;
		} else {
			return Math.round(Double.valueOf(length.toString()).floatValue());
		}
	}

	public String getMaxWoNumber(String woNumber, String yearCode, int digits) throws DBAccessException {
		String queryMaxNumber = woNumber + yearCode;
		// Each "_" matches exactly one character in LIKE, so the pattern fixes the total length.
		// For example, prefix "WO", year "24" and 6 digits give "WO24____", which matches only
		// numbers with four characters after the year.
		for (int ii = 1; ii <= (digits - (yearCode.length())); ii++) {
			queryMaxNumber += "_";
		}
		// Descending string order puts the highest number first, and queryObject takes it; this
		// matches numeric order only because every match has the same length.
		String hql = "select workOrderNumber from WorkOrder where workOrderNumber like :WO_PREFIX order by workOrderNumber desc ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("WO_PREFIX", queryMaxNumber);
		return (String) queryObject(hql, map);
	}

	/**
	 * The next item number is one more than the highest existing item number, zero-padded to three
	 * digits: items 001 and 007 give "008", and no items give "001". Every item number must parse
	 * as an integer.
	 */
	public String getNextWorkOrderItemNumber(WorkOrderVO vo) throws DBAccessException {
		int i = 0;
		Iterator it = vo.getWorkOrderItem().iterator();
		while (it.hasNext()) {
			WorkOrderItemVO item = (WorkOrderItemVO) it.next();
			Integer num = new Integer(item.getPk().getWorkOrderItemNumber());
			i = Math.max(i, num.intValue());
		}
		i++;
		java.text.DecimalFormat numberFormat = new java.text.DecimalFormat("000");
		numberFormat.setParseIntegerOnly(true);
		// Only the lowest three digits are kept, so a value past 999 wraps: 1000 formats as "000".
		numberFormat.setMaximumIntegerDigits(3);
		numberFormat.setMinimumIntegerDigits(3);
		String newNum = numberFormat.format(i);
		return newNum;
	}

	public bb.common.WorkOrderVO setVendorInfo(WorkOrderVO vo, String vendorId) throws DBAccessException {
		CustomerVendorAddress vendor = new AddressDao(getBB2Account()).getCustomerVendorPOById(vendorId);
		// The local currency is read before the vendor check, even when the vendor is not found.
		String currency = new CompanySettingsDao(getBB2Account()).getLocalCurrency();

		// With an unknown vendor, the value object comes back unchanged. Otherwise only blank
		// fields are filled, and the currency default is the company's local currency, not the
		// vendor's.
		if (vendor != null) {
			vo.setVendorId(vendorId);
			if ((vo.getCurrency() == null) || (vo.getCurrency().trim().equals(""))) {
				vo.setCurrency(currency);
			}
			if ((vo.getLanguage() == null) || (vo.getLanguage().trim().equals(""))) {
				vo.setLanguage(vendor.getLanguage());
			}
			if ((vo.getShipVia() == null) || (vo.getShipVia().trim().equals(""))) {
				vo.setShipVia(vendor.getVendorShipVia());
			}
			if ((vo.getTerms() == null) || (vo.getTerms().trim().equals(""))) {
				vo.setTerms(vendor.getVendorTerms());
			}
		}
		return vo;
	}

}
