package bb.access.dao;
import bb.common.BB2Part;
import bb.common.DBAccessException;
import bb.common.RemovePORefDocAgent;
import bb.common.WorkOrderItemIssueCheckResult;
import bb.common.WorkOrderItemPK;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Data access object for {@link WorkOrder}.
 * 
 */
public class WorkOrderDao extends BaseDao {

	/**
	 * 初始化dateFrom , dateTo之间需要计算的工单，工单行
	 * 
	 * @param workOrderNumber
	 * @param woItemNumber
	 * @param dateFrom
	 * @param dateTo
	 * @throws DBAccessException
	 */
	public void initWorkOrderItemInWipDataByDateList(String workOrderNumber,
			String woItemNumber, String vendorId, Date dateFrom, Date dateTo, Map clientMap)
			throws DBAccessException {

		// One parameter map is reused for every statement; each step clears it before the helper
		// calls that add their own date parameters, so names from an earlier statement never leak
		// into the next.
		HashMap map = new HashMap();
		String day = getDay(dateFrom, dateTo);
		String userName = getBB2Account().getUserName();

		// Rows are keyed by user and day; deleting them first makes a rerun for the same user and
		// range replace rather than duplicate the previous result.
		String sql = " delete from inwiptemp where user =:USER and day = :DAY ";
		map.clear();
		map.put("USER", userName);
		map.put("DAY", day);

		updateBySql(sql, map);

		// add all the wo wi in the date
		map.clear();
		// Labor rows must exist before the issued-cost steps, because the update below only fills
		// rows already present and the next insert only adds work order lines that are still
		// missing.
		sql = " insert into inwiptemp(user,day,wo,wi,totalhour,totaltimecost) ";
		sql += getSplitWorkOrderItemLaborCostSqlByDate(":USER,:DAY,", dateFrom,
				dateTo, map);

		// USER and DAY are put after the helper call, so they are set even if the helper writes
		// into the map.
		map.put("USER", userName);
		map.put("DAY", day);

		updateBySql(sql, map);

		// update issued cost in the date

		map.clear();
		sql = "  update inwiptemp temp ,";
		sql += " ( select wo,wi ,sum(pi.isu*pi.cost) as issuedCost ";
		sql += " from pt_issued pi ";
		sql += " where 1=1 ";
		sql += getWorkOrderItemInWipDateStr("pi.date_issued", dateFrom, dateTo,
				map);
		sql += " group by wo,wi ) a set totalissuecost = a.issuedCost ";
		sql += " where temp.wo = a.wo and temp.wi = a.wi and temp.user = :USER and temp.day = :DAY ";

		map.put("USER", userName);
		map.put("DAY", day);

		updateBySql(sql, map);

		// add the issue cost items not yet in the temp table for the date
		map.clear();
		// The not-exists check limits this insert to lines with issued cost but no labor row, so
		// each work order line ends up with at most one row per user and day.
		sql = " insert into inwiptemp(user,day,wo,wi,totalissuecost) ";
		sql += " select :USER,:DAY,wo,wi,sum(pi.isu*pi.cost) as issuedCost ";
		sql += " from pt_issued pi ";
		sql += " where 1=1 ";
		sql += " and not exists (select 1 from inwiptemp temp ";
		sql += "                where temp.wo = pi.wo ";
		sql += "                and temp.wi = pi.wi ";
		sql += "                 and temp.user =:USER and temp.day = :DAY)";
		sql += getWorkOrderItemInWipDateStr("pi.date_issued", dateFrom, dateTo,
				map);
		sql += " group by wo,wi ";
		map.put("USER", userName);
		map.put("DAY", day);
		updateBySql(sql, map);

		// update information in the date
		map.clear();
		// Descriptive columns are filled last so they cover rows from both inserts; rows whose
		// work order or line has no match in wo and woi keep their previous values.
		sql = " update inwiptemp temp,wo,woi ";
		sql += " set temp.pa = woi.pa ,";
		sql += " temp.pn =woi.pn ,";
		sql += " temp.pn_from = woi.pn_from,";
		sql += " temp.description = woi.description,";
		sql += " temp.startdate = woi.start_date,";
		sql += " temp.daterequired = woi.delivery,";
		sql += " temp.qty = woi.qty,";
		sql += " temp.asm = woi.asm,";
		sql += " temp.status = woi.status,";
		sql += " temp.vendorid = wo.id ";
		sql += " where wo.wo = woi.wo ";
		sql += " and temp.wo = wo.wo ";
		sql += " and temp.wi = woi.wi ";
		sql += " and temp.user = :USER ";
		sql += " and temp.day = :DAY ";
		
		map.put("USER", userName);
		map.put("DAY", day);
		updateBySql(sql, map);
	}

	

	/**
	 * 查询工单行下指定零件(P/N/PA/PF)的发料数量
	 * 
	 * @param woItemPk
	 * @param bb2Part
	 * @return
	 * @throws DBAccessException
	 */
	public List<WorkOrderItemIssueCheckResult> findWorkOrderItemIssueCheckByBB2part(
			WorkOrderItemPK woItemPk, BB2Part bb2Part) throws DBAccessException {

		// Each result row is an array of work order number, line number and quantity, read by
		// position below.
		String hql = "select pk.workOrderNumber, pk.workOrderItemNumber, quantity "
				+ "from WorkOrderItemIssue issue "
				+ " where issue.pk.workOrderNumber = :WO "
				+ " and issue.pk.workOrderItemNumber = :WI "
				+ " and issue.partNumber = :PN "
				+ " and issue.partType = :PA "
				+ " and issue.partFrom = :PF ";

		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("WO", woItemPk.getWorkOrderNumber());
		map.put("WI", woItemPk.getWorkOrderItemNumber());
		map.put("PN", bb2Part.getPartPk().getPartNumber());
		map.put("PA", bb2Part.getPartPk().getPartType());
		map.put("PF", bb2Part.getPartFrom());

		List<WorkOrderItemIssueCheckResult> result = new ArrayList<WorkOrderItemIssueCheckResult>();

		List list = query(hql, map);
		Iterator it = list.iterator();
		while (it.hasNext()) {
			Object[] items = (Object[]) it.next();
			if (items == null) {
				continue;
			}

			WorkOrderItemIssueCheckResult woicResult = new WorkOrderItemIssueCheckResult();

			String workOrderNumber = (String) items[0];
			String workOrderItemNumber = (String) items[1];
			BigDecimal quantity = (BigDecimal) items[2];

			woicResult.setOrderNumber(workOrderNumber);
			woicResult.setItemNumber(workOrderItemNumber);
			woicResult.setQuantity(quantity);

			result.add(woicResult);
		}

		return result;
	}

	
	/**
	 * 更新分户行的参考文档
	 * 
	 * @throws DBAccessException
	 */
	public void updateWorkOrderItemRefDoc(RemovePORefDocAgent agent)
			throws DBAccessException {
		// Finds purchase order lines referenced to this work order line for the same part,
		// excluding the one given in the agent.
		String hql1 = "select poi.pk.purchaseOrderNumber,"
				+ "poi.pk.purchaseOrderItemNumber "
				+ "from Refdoc refdoc,PurchaseOrderItem poi "
				+ "where poi.pk.purchaseOrderNumber = refdoc.forderNumber " // refdoc与poi关联
				+ " and poi.pk.purchaseOrderItemNumber = refdoc.titemNumber "
				+ "and refdoc.torderNumber = :WONUMBER "
				+ " and refdoc.titemNumber =:WOINUMBER "
				+ "and poi.partNumber = :PARTNUMBER "
				+ "and poi.partType = :PARTTYPE "
				+ "and poi.partFrom = :PARTFROM "
				+ " and (refdoc.forderNumber != :PURCHASEORDERNUMBER "
				+ "or refdoc.fitemNumber != :PURCHASEORDERITEMNUMBER) "
				+ "order by poi.pk.purchaseOrderNumber ";
		HashMap map = new HashMap();
		map.put("WONUMBER", agent.getWoNumber());
		map.put("WOINUMBER", agent.getWoiNumber());
		map.put("PARTNUMBER", agent.getPartPK().getPartNumber());
		map.put("PARTTYPE", agent.getPartPK().getPartType());
		map.put("PARTFROM", agent.getPartFrom());
		map.put("PURCHASEORDERITEMNUMBER", agent.getPoiNumber());
		map.put("PURCHASEORDERNUMBER", agent.getPoNumber());

		// The two purchase order keys are used only in this query and are removed so the update
		// below receives only the parameters it names.
		List data = query(hql1, map, 0, Integer.MAX_VALUE);
		map.remove("PURCHASEORDERITEMNUMBER");
		map.remove("PURCHASEORDERNUMBER");

		// With no match the reference is set to the empty string; with several matches the loop
		// keeps the last one in purchase order number order, for example "PO2.3" after "PO1.1".
		String refDoc = "";
		// 从refdoc中取值
		if (data != null && data.size() > 0) {
			Iterator<Object[]> it = data.iterator();
			while (it.hasNext()) {
				Object obj[] = (Object[]) it.next();
				String poNumber = (String) obj[0];
				String poiNumber = (String) obj[1];
				refDoc = poNumber + "." + poiNumber;
			}
		}

		String hql = "update WorkOrderItemIssue  wois "
				+ "set wois.referenceDoc1 = :REFDOC "
				+ " where wois.pk.workOrderNumber = :WONUMBER "
				+ "and wois.pk.workOrderItemNumber = :WOINUMBER "
				+ "and wois.partNumber = :PARTNUMBER "
				+ "and wois.partType=:PARTTYPE " + "and wois.partFrom = :PARTFROM";
		map.put("REFDOC", refDoc);

		update(hql, map);
	}

}
