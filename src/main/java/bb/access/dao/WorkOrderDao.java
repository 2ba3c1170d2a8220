package bb.access.dao;

import bb.access.po.PVFactory;
import bb.access.po.WorkOrder;
import bb.access.po.WorkOrderItem;
import bb.biz.wo.executer.ServerOrderUtil;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.PartBasicInfo;
import bb.common.PartPK;
import bb.common.ToolBasicInfo;
import bb.common.WorkOrderItemInfoResult;
import bb.common.WorkOrderItemPK;
import bb.common.WorkOrderItemVO;
import bb.common.WorkOrderListResult;
import bb.common.WorkOrderVO;
import bb.common.WorkOrderWorkInstructionPK;
import bb.common.WorkOrderWorkInstructionSequenceVO;
import bb.common.WorkOrderWorkItemDateAgent;
import bb.common2.BB2Account;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import bb.access.po.Refdoc;
import bb.common.RefdocElement;
import bb.common.WorkOrderItemListResult;
import java.util.HashSet;
import bb.common.WorkOrderItemPartDetail;
import java.sql.Timestamp;
import java.util.regex.Pattern;
import bb.access.po.CustomerVendorAddress;
import bb.access.po.Part;
import bb.access.po.Tool;
import bb.common.WorkOrderCheckListResult;
import java.util.LinkedHashSet;
import bb.access.po.WorkOrderItemIssue;
import bb.biz.CommonUtil;
import bb.common.BizException;
import bb.common.CompanyVO;
import bb.common.ToolVO;
import bb.common.WorkOrderItemIssuePK;
import bb.common.WorkOrderItemIssueVO;
import java.text.DecimalFormat;
import bb.common.BB2PartInventoryResult;
import bb.common.BillPK;
import bb.common.WorkOrderItemPartDetailItemResult;
import bb.access.po.PartInventory;
import bb.access.po.ToolInventory;
import bb.common.PartManufacturerVO;
import bb.common.ToolManufacturerVO;
import bb.common.WOItemCostControlAgent;
import bb.common.WorkOrderItemPartDetailResult;
import bb.common.PartInventoryVO;
import bb.common.ReceiverAgent;
import java.math.RoundingMode;
import bb.common.BB2DoubleCost;
import bb.common.WOItemPartDetailNotIssue;
import bb.common.WorkOrderItemInWipListResult;
import bb.common.WorkOrderItemPartDetailInWipVO;
import bb.access.po.WorkOrderApproval;
import bb.access.po.WorkOrderItemPartDetailInWip;
import bb.access.po.WorkOrderItemTimeDetail;
import bb.common.WorkOrderApprovalVO;
import bb.common.WorkOrderItemLaborCostListResult;
import bb.common.WorkOrderItemTimeDetailResult;
import bb.common.WorkOrderItemTimeDetailVO;
import bb.common.JobProcessSheetListResult;
import bb.common.MrpReportAgent;
import bb.common.WoItemPickListResult;
import bb.common.PartOnhandVO;
import bb.common.ToolOnhandVO;
import bb.common.WoItemPickListItemResult;
import bb.common.WoTotalPickListResult;
import bb.access.po.PartUseType;
import bb.common.RefdocVO;
import bb.common.WorkOrderIssueStatisticsResult;
import java.util.LinkedHashMap;
import org.hibernate.Hibernate;
import bb.common.WoItemWorkInstructionListResult;
import bb.common.WorkCenterLoadAgent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import bb.common.WorkCenterRunTimeAgent;
import bb.common.WorkCenterRunTimeListResult;
import bb.common.WorkCenterRunTimeTotalResult;
import bb.common.WorkOrderItemReviewCostResult;
import java.util.Calendar;
import bb.common.BillItemOnHandWithPartInfoResult;
import bb.common.MasterWorkOrderTreeItemResult;
import bb.common.WorkOrderOverIssueListResult;
import bb.access.po.WorkInstruction;
import bb.access.po.WorkInstructionSequence;
import bb.access.po.WorkOrderDocument;
import bb.common.OrderBy;
import bb.common.WOIssuedByMonthChartResult;
import bb.common.WOIssuedByMonthResult;
import bb.common.WorkInstructionPK;
import bb.common.WorkOrderDocumentVO;
import bb.login.FacadeServlet;
import bb.common.PartUseTypeVO;
import bb.common.WOCostStatisticsReportListResult;
import bb.common.RemovePORefDocAgent;
import bb.common.WorkOrderItemIssueCheckResult;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class WorkOrderDao extends BaseDao {

	public WorkOrderDao(BB2Account bb2Account) {
		super(bb2Account);
	}

	// 加单及修改功能
	public WorkOrderVO addWorkOrder(WorkOrderVO vo) throws DBAccessException {
		// Lead times are filled on the converted PO before it is saved, so they are stored with
		// the insert; any lead time that is already set, such as on an imported order, is kept.
		WorkOrder po = (WorkOrder) PVFactory.getInstance().getPO(vo);

		// 计算流程多久
		Iterator<WorkOrderItem> it = po.getWorkOrderItem().iterator();
		while (it.hasNext()) {
			WorkOrderItem item = it.next();
			// import 的 WO 已经配置了 leadTime，则不需要重新计算。
			if (item.getLeadTime() == null)
				ServerOrderUtil.setItemLeadTime(item, getBB2Account());
		}

		WorkOrder result = (WorkOrder) add(po, po.getWorkOrderNumber());
		return (WorkOrderVO) PVFactory.getInstance().getVO(result);
	}

	public String addWorkOrder(WorkOrder po) throws DBAccessException {
		// In this overload the lead times are set after the add, on the returned object, and are
		// written only by the flush that follows.
		WorkOrder result = (WorkOrder) add(po, po.getWorkOrderNumber());
		// 计算流程多久
		Iterator<WorkOrderItem> it = result.getWorkOrderItem().iterator();
		while (it.hasNext()) {
			WorkOrderItem item = it.next();
			if (item.getLeadTime() == null) {
				ServerOrderUtil.setItemLeadTime(item, getBB2Account());
			}
		}
		// The flush sends the lead-time changes to the database before the number is returned.
		flushCurrentSession();
		return result.getWorkOrderNumber();
	}

	public void updateWorkOrder(WorkOrderVO vo) throws DBAccessException {
		WorkOrder po = (WorkOrder) PVFactory.getInstance().getPO(vo);
		update(po);
	}

	public void updateWorkOrderPo(WorkOrder po) throws DBAccessException {
		update(po);
	}

	public void updateWorkOrderItem(WorkOrderItemVO vo) throws DBAccessException {
		WorkOrderItem po = (WorkOrderItem) PVFactory.getInstance().getPO(vo);
		update(po);
	}

	public void updateWorkOrderItemPo(WorkOrderItem po) throws DBAccessException {
		update(po);
	}

	public void deleteWorkOrder(WorkOrderVO vo) throws DBAccessException {

		WorkOrder po = (WorkOrder) PVFactory.getInstance().getPO(vo);
		delete(po);
	}

	// 判断工单号是否已经存在
	public boolean isWorkOrderExist(String woNumber) throws DBAccessException {
		String hql = "select count(*) from WorkOrder wo "
				+ " where wo.workOrderNumber = :WO";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("WO", woNumber);
		return isExist(hql, map);
	}

	public int getWorkOrderWorkInstructionVersion(WorkOrderWorkInstructionPK pk)
			throws DBAccessException {
		String hql = "select version from WorkOrderWorkInstruction wwi "
				+ " where wwi.pk.workOrderNumber = :WONUMBER"
				+ " and wwi.pk.workOrderItemNumber = :WOINUMBER";
		HashMap map = new HashMap();
		map.put("WONUMBER", pk.getWorkOrderNumber());
		map.put("WOINUMBER", pk.getWorkOrderItemNumber());
		// A missing row gives null, and unboxing it into int throws.
		return (Integer) queryObject(hql, map);
	}

	/**
	 * 取出WO号码下所有WOI的ASM组件用量
	 * 
	 * @param woNumber
	 * @return Object[] [part(PartNumber-partType-From),Quantity]
	 * @throws DBAccessException
	 */
	public HashMap<WorkOrderItemPK, Object[]> getAllWorkOrderAsmQty(
			String woNumber) throws DBAccessException {
		String hql = "select pk,partNumber,partType,partFrom,quantityAsm from WorkOrderItem woi "
				+ " where pk.workOrderNumber = :WO";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("WO", woNumber);
		List<Object[]> list = query(hql, map);
		HashMap<WorkOrderItemPK, Object[]> result = new HashMap<WorkOrderItemPK, Object[]>();
		if (list != null && !list.isEmpty()) {
			// Each row maps the item key to a two-element array of part and assembly quantity; a
			// null column throws on toString.
			for (Object[] o : list) {
				result
						.put(
								(WorkOrderItemPK) o[0],
								new Object[] {
										new BB2Part(o[1].toString(), o[2]
												.toString(), o[3].toString()),
										new BigDecimal(o[4].toString()) });
			}
		}
		return result;
	}

	public String getWorkOrderStatus(String woNumber) throws DBAccessException {
		String hql = "select status from WorkOrder "
				+ " where workOrderNumber = :WO";
		HashMap map = new HashMap();
		map.put("WO", woNumber);
		List poList = query(hql, map);
		// Returns null when the order does not exist; otherwise the first row is returned.
		if (poList == null || poList.size() == 0) {
			return null;
		} else {
			return (String) poList.get(0);
		}
	}

	public String getWorkOrderCurrency(String woNumber)
			throws DBAccessException {
		String hql = "select currency from WorkOrder "
				+ " where workOrderNumber = :WO";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("WO", woNumber);
		List poList = query(hql, map);
		if (poList == null || poList.size() == 0) {
			return null;
		} else {
			return (String) poList.get(0);
		}
	}

	public Object[] getWorkOrderProject(String woNumber)
			throws DBAccessException {
		String hql = "select project,approvedBy from WorkOrder "
				+ " where workOrderNumber = :WO";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("WO", woNumber);
		// The result is an array of two elements, project and approver, or null when nothing is
		// found.
		return (Object[]) queryObject(hql, map);
	}

	public String getWorkOrderLanguageCode(String woNumber)
			throws DBAccessException {
		String hql = "select language from WorkOrder "
				+ " where workOrderNumber = :WO";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("WO", woNumber);
		String result = (String) queryObject(hql, map);
		System.out.println("WO language Code:" + result);
		return result;
	}

	// 取出wo的 vendor id
	public String getWorkOrderVendorId(String woNumber)
			throws DBAccessException {
		String hql = "select vendorId " + "from WorkOrder "
				+ " where workOrderNumber = :WO";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("WO", woNumber);
		List poList = query(hql, map);
		if (poList == null || poList.size() == 0) {
			return null;
		} else {
			return (String) poList.get(0);
		}
	}

	// 记录工单最后修改用户
	public void setWorkOrderLastUserName(String woNumber, String userName)
			throws DBAccessException {
		String hql = "update WorkOrder set lastChangeUser = :USERNAME where wo = :WO";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("WO", woNumber);
		map.put("USERNAME", userName);
		updateByHql(hql, map);
	}

	/**
	 * 如果工单下所有的工单项都非 OPEN，则关闭工单。
	 * 
	 * @param woNumber
	 */
	public void closeWorkOrderIfAllowed(String woNumber)
			throws DBAccessException {
		String hql;
		hql = "select count(*) "
				+ " from WorkOrderItem woi"
				+ " where woi.status = :STATUS "
				+ " and woi.pk.workOrderNumber = :WO ";
		HashMap<String, String> map0 = new HashMap<String, String>();
		map0.put("STATUS", "OPEN");
		map0.put("WO", woNumber);
		int count = getCount(hql, map0);
		// The order is closed when no item is OPEN, which includes an order with no items at all.
		if (count <= 0) {
			String hql2 = "update WorkOrder set status ='CLOSED' where wo = :WO";
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("WO", woNumber);
			updateByHql(hql2, map);
		}
	}

	private String findWorkOrderListFilter(String woNumber, String[] status,
			String vendId, Boolean hold, Map map) {
		String hql = "";
		// The status filter is applied only when the first entry is neither null, empty nor ALL;
		// later entries do not affect this check.
		if (status != null && status.length != 0 && status[0] != null
				&& !"".equals(status[0]) && !"ALL".equals(status[0])) {
			hql += " and wo.status in (:STATUS) ";
			// The whole array is bound to the IN list.
			map.put("STATUS", status);
		}
		if (vendId != null && (!vendId.equalsIgnoreCase(""))) {

			hql += " and wo.vendorId like :VENDORID";

			// The vendor id is trimmed and upper-cased and used as a prefix match.
			map.put("VENDORID", vendId.trim().toUpperCase() + "%");
		}

		if (hold != null) {
			hql += " and wo.hold = :HOLD";
			map.put("HOLD", hold);
		}
		return hql;
	}

	public List findWorkOrderListResults(String woNumber, String[] status,
			String vendId, Boolean hold, int firstIndex, int maxLength)
			throws DBAccessException {
		String hql = "select wo.workOrderNumber, wo.entered, "
				+ "wo.vendorId, ab.name, "
				+ "wo.delivery, wo.originator, " + "wo.project, wo.priority, "
				+ "wo.workOrderComments, wo.status, " + " wo.changeOrder " +
				"  from WorkOrder wo" + " left join wo.vendorAddressInfo ab "
				+ " where wo.workOrderNumber like :WO";

		HashMap map = new HashMap();
		// The order number is matched as a prefix; a null number becomes the pattern "null%".
		map.put("WO", woNumber + "%");
		// The same filter builder is used by the count query, so both return the same set of
		// orders.
		hql += findWorkOrderListFilter(woNumber, status, vendId, hold, map);
		hql += " order by wo.workOrderNumber desc";
		List list = query(hql, map, firstIndex, maxLength);
		List result = new ArrayList();
		Iterator it = list.iterator();
		while (it.hasNext()) {
			Object[] item = (Object[]) it.next();
			String woNum = (String) item[0];
			java.util.Date woDate = (java.util.Date) item[1];
			String vendorId = (String) item[2];
			String vendorName = (String) item[3];
			java.util.Date delivery = (java.util.Date) item[4];
			String originator = (String) item[5];
			String project = (String) item[6];
			String priority = (String) item[7];
			String comments = (String) item[8];
			String woStatus = (String) item[9];
			String changeOrder = (String) item[10];
			WorkOrderListResult itemResult = new WorkOrderListResult();
			itemResult.setWoNumber(woNum);
			itemResult.setWoDate(woDate);
			itemResult.setOriginator(originator);
			itemResult.setComments(comments);
			itemResult.setDelivery(delivery);
			itemResult.setProject(project);
			itemResult.setPriority(priority);
			itemResult.setStatus(woStatus);
			itemResult.setVendorId(vendorId);
			itemResult.setVendorName(vendorName);
			itemResult.setChangeOrder(changeOrder);
			result.add(itemResult);
		}
		return result;
	}

	public int getWorkOrderListResultsCount(String woNumber, String[] status,
			String vendId, Boolean hold) throws DBAccessException {
		String hql = "select count(*) from WorkOrder wo "
				+ " where wo.workOrderNumber like :WO ";

		HashMap map = new HashMap();
		map.put("WO", woNumber + "%");
		hql += findWorkOrderListFilter(woNumber, status, vendId, hold, map);
		return getCount(hql, map);
	}

	/**
	 * 查询开启的工单清单。
	 * 
	 * @param woNumber
	 * @param firstIndex
	 * @param maxLength
	 * @return
	 * @throws DBAccessException
	 */
	public List findOpenWorkOrderListResults(String woNumber, int firstIndex,
			int maxLength) throws DBAccessException {
		return findWorkOrderListResults(woNumber, new String[] { "OPEN" },
				null, false, firstIndex, maxLength);
	}

	public int getOpenWorkOrderListResultsCount(String woNumber)
			throws DBAccessException {
		return getWorkOrderListResultsCount(woNumber,
				new String[] { "OPEN" }, null, false);
	}

	public WorkOrderVO getWorkOrderByWo(String id) throws DBAccessException {
		if (id == null) {
			return null;
		}

		// Keys are trimmed and upper-cased before lookup, so the lookup ignores case and
		// surrounding spaces.
		return (WorkOrderVO) findByPk(WorkOrder.class, id.trim().toUpperCase());
	}

	public WorkOrderVO getWorkOrderHasWiByWo(String id)
			throws DBAccessException {
		return getWorkOrderHasWiByWo(id, false);
	}

	/**
	 * 读取一个工单的WI信息
	 * 
	 * @param id
	 *            工单号码
	 * @param isIr
	 *            是否是check
	 * @return 工单信息对象
	 * @throws DBAccessException
	 */
	public WorkOrderVO getWorkOrderHasWiByWo(String id, boolean isIr)
			throws DBAccessException {

		// A null or empty id returns null before any lookup.
		if (!BB2Util.isNotEmptyString(id)) {

			return null;
		}

		WorkOrderVO vo = (WorkOrderVO) findByPk(WorkOrder.class, id.trim()
				.toUpperCase());

		if (vo == null) {

			return null;
		}

		Set<WorkOrderItemVO> itemVOSet = vo.getWorkOrderItem();

		WorkOrderWorkInstructionDao wowiDao = new WorkOrderWorkInstructionDao(
				getBB2Account());
		PartDao partDao = new PartDao(getBB2Account());
		ToolDao toolDao = new ToolDao(getBB2Account());
		if (itemVOSet != null) {

			for (WorkOrderItemVO item : itemVOSet) {

				// The current sequence is looked up only for items with a set id; the other items
				// keep their sequence fields unchanged.
				if (BB2Util.isNotEmptyString(item.getSetId())) {

					WorkOrderWorkInstructionSequenceVO wowiSeqVO = wowiDao
							.getWowiCurrentInstrucationSeqByWoItemPk(item
									.getPk());

					if (wowiSeqVO != null && wowiSeqVO.getPk() != null) {

						String workInstructionSequence = wowiSeqVO
								.getPk()
								.getWorkInstructionSequence();
						String wowiCurrentInstrucationSeqWC = wowiSeqVO
								.getWorkCenterId();
						String wowiCurrentInstrucationSeqWCDesc = wowiDao
								.getWOWISeqDescription(wowiSeqVO.getPk());

						item
								.setWowiCurrentInstrucationSeq(workInstructionSequence);
						item
								.setWowiCurrentInstrucationSeqWC(wowiCurrentInstrucationSeqWC);
						item
								.setWowiCurrentInstrucationSeqWCDesc(wowiCurrentInstrucationSeqWCDesc);
					}
				}
				// if check, compute the max quantity the supplier can issue
				if (!"NA".equalsIgnoreCase(item.getPartNumber())) {
					if (isIr) {
						WareHouseReceiverDao receiverDao = new WareHouseReceiverDao(
								getBB2Account());
						BigDecimal issuRate = receiverDao.getIssuedRate(item
								.getPk().getWorkOrderNumber(), item.getPk()
								.getWorkOrderItemNumber(), vo.getVendorId());
						// The returned quantity is overwritten with quantity times the issued
						// rate; the VO no longer holds the ordered quantity.
						BigDecimal maxIrQty = item.getQuantity().multiply(
								issuRate);
						item.setQuantity(maxIrQty);
					}
					// Any part source other than INVENTORY, including a missing one, is looked up
					// as a tool; a null part source throws here.
					if (item.getPartFrom().equals("INVENTORY")) {
						PartBasicInfo info = partDao
								.getPartBasicInfo(new PartPK(item
										.getPartNumber(), item.getPartType()));
						// The hold is copied only when it is non-empty, so an existing hold on the
						// item is never cleared.
						if (info != null && info.getHold() != null
								&& !info.getHold().isEmpty()) {
							item.setHold(info.getHold());
						}
					} else {
						ToolBasicInfo info = toolDao
								.getToolBasicInfo(new PartPK(item
										.getPartNumber(), item.getPartType()));
						if (info != null && info.getHold() != null
								&& !info.getHold().isEmpty()) {
							item.setHold(info.getHold());
						}
					}
				}

			}
		}
		return vo;
	}

	public WorkOrder getWorkOrderPoByWo(String id) throws DBAccessException {
		if (id == null) {
			return null;
		}

		return (WorkOrder) findPoByPk(WorkOrder.class, id.trim().toUpperCase());
	}

	public void deleteWorkOrderItems(String woNumber) throws DBAccessException {
		String hql = "delete from WorkOrderItem where wo = :WO";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("WO", woNumber);
		delete(hql, map);
	}

	public WorkOrderItemVO getWorkOrderItemById(WorkOrderItemPK itemPk)
			throws DBAccessException {

		WorkOrderItemVO itemVO = (WorkOrderItemVO) findByPk(
				WorkOrderItem.class, itemPk);

		return itemVO;
	}

	public WorkOrderItemVO getWorkOrderItemWithWIById(WorkOrderItemPK itemPk,
			Date fromDate, Date toDate) throws DBAccessException {
		WorkOrderItemVO itemVO = (WorkOrderItemVO) findByPk(
				WorkOrderItem.class, itemPk);
		if (itemVO == null) {
			return null;
		}

		BigDecimal totalNonIssueCost = BigDecimal.ZERO;
		BigDecimal totalIssuedCost = BigDecimal.ZERO;
		BigDecimal partAvgCost = BigDecimal.ZERO;
		Collection subWOIssueParts = findWorkOrderIssuePartsByDate(itemPk,
				fromDate, toDate);
		for (Object issuePart : subWOIssueParts) {
			Object[] issuePartArray = (Object[]) issuePart;
			BigDecimal issueQuantity = (BigDecimal) issuePartArray[0];
			BigDecimal cost = (BigDecimal) issuePartArray[1];
			String isHasSubWorkOrder = (String) issuePartArray[2];
			BigDecimal totalQuantity = (BigDecimal) issuePartArray[5];
			String partNumber = (String) issuePartArray[6];
			String partType = (String) issuePartArray[7];
			// The average cost is read for every row, so partAvgCost never carries a value over
			// from the previous row.
			BigDecimal[] qty = new PartDao(getBB2Account()).getPartQtys(
					new PartPK(partNumber, partType),
					new String[] { "averageCost" });
			if (qty != null && qty.length > 0) {
				partAvgCost = qty[0];
			} else {
				partAvgCost = cost;
			}
			// A zero or negative recorded cost is replaced by the part's average cost, or by the
			// cost itself when no average is returned, so issued quantities are still priced.
			if (cost.compareTo(BigDecimal.ZERO) <= 0) {
				cost = partAvgCost;
			}
			// Only rows whose third column is empty are counted. Example: total 10, issued 4,
			// average 2.5, cost 3 gives 15 added to the non-issued total and 12 added to the
			// issued total.
			if (!BB2Util.isNotEmptyString(isHasSubWorkOrder)) {
				totalNonIssueCost = totalNonIssueCost.add(partAvgCost
						.multiply(totalQuantity.subtract(issueQuantity)));
				totalIssuedCost = totalIssuedCost.add(cost
						.multiply(issueQuantity));
			}
		}
		itemVO.setWoTotal(totalNonIssueCost);
		itemVO.setWoSub(totalIssuedCost);
		WorkOrderWorkInstructionDao wowiDao = new WorkOrderWorkInstructionDao(
				getBB2Account());
		WorkOrderWorkInstructionSequenceVO wowiSeqVO = wowiDao
				.getWowiCurrentInstrucationSeqByWoItemPk(itemPk);
		if (wowiSeqVO != null && wowiSeqVO.getPk() != null) {
			String workInstructionSequence = wowiSeqVO.getPk()
					.getWorkInstructionSequence();
			String wowiCurrentInstrucationSeqWC = wowiSeqVO.getWorkCenterId();
			String wowiCurrentInstrucationSeqWCDesc = wowiSeqVO
					.getDescription();
			itemVO
					.setWowiCurrentInstrucationSeq(workInstructionSequence);
			itemVO.setWowiCurrentInstrucationSeqWC(wowiCurrentInstrucationSeqWC);
			itemVO
					.setWowiCurrentInstrucationSeqWCDesc(wowiCurrentInstrucationSeqWCDesc);
			itemVO.setSetId(wowiSeqVO.getSetId());
		} else {
			// With no current sequence the fields are set to a single space rather than null.
			itemVO.setWowiCurrentInstrucationSeq(" ");
			itemVO.setWowiCurrentInstrucationSeqWC(" ");
			itemVO.setWowiCurrentInstrucationSeqWCDesc(" ");
			itemVO.setSetId(" ");
		}
		return itemVO;
	}

	public WorkOrderItem getWorkOrderItemPoById(WorkOrderItemPK itemPk)
			throws DBAccessException {

		return (WorkOrderItem) findPoByPk(WorkOrderItem.class, itemPk);
	}

	// set manual input WO
	public void setWorkOrderItemMfgStatus(WorkOrderItemPK itemPk,
			String mfgStatus) throws DBAccessException {
		String hql = "update WorkOrderItem set mfgStatus = :MFGSTATUS"
				+ " where wo = :WO" + " and wi = :WI";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("MFGSTATUS", mfgStatus);
		map.put("WO", itemPk.getWorkOrderNumber());
		map.put("WI", itemPk.getWorkOrderItemNumber());
		updateByHql(hql, map);
	}

	/**
	 * 查找一个工单项对应的SO 的最晚出货日.
	 * 
	 * @param itemPk
	 * @return 最晚出货日
	 * @throws DBAccessException
	 */
	public java.util.Date[] getSOMaxShipDateByWorkOrderItemPK(
			WorkOrderItemPK itemPk) throws DBAccessException {

		String hql = "select max(soi.deliveryDate)," + "max(soi.actual) "
				+ "from SalesOrderItem soi," + "WorkOrderItem woi"
				+ " left join woi.refDocTwoes ref " + " where"
				+ " ref.torderNumber = soi.pk.salesOrderNumber " + " and  "
				+ "ref.titemNumber = soi.pk.salesOrderItemNumber " + " and "
				+ "woi.pk.workOrderNumber = :WORKORDERNUMBER " + " and "
				+ "woi.pk.workOrderItemNumber = :WORKORDERITEMNUMBER ";

		HashMap map = new HashMap();
		map.put("WORKORDERNUMBER", itemPk.getWorkOrderNumber());
		map.put("WORKORDERITEMNUMBER", itemPk.getWorkOrderItemNumber());
		Object obj = queryObject(hql, map);
		// Both entries stay null when nothing matches; index 0 holds the latest delivery date and
		// index 1 the latest actual date.
		java.util.Date[] res = { null, null };
		if (obj != null) {
			Object[] i = (Object[]) obj;
			if (i.length > 0) {
				res[0] = (java.util.Date) i[0];
			}
			if (i.length > 1) {
				res[1] = (java.util.Date) i[1];
			}

		}
		return res;
	}

	public Date[] getWorkOrderItemStartAndRequireDate(WorkOrderItemPK itemPk)
			throws DBAccessException {
		String hql = "select startDate,dateRequired from WorkOrderItem where pk.workOrderNumber=:WO and pk.workOrderItemNumber=:WI";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("WO", itemPk.getWorkOrderNumber());
		map.put("WI", itemPk.getWorkOrderItemNumber());
		Object obj = queryObject(hql, map);
		// Index 0 holds the start date and index 1 the required date; both are null when the item
		// is not found.
		Date[] res = { null, null };
		if (obj != null) {
			Object[] i = (Object[]) obj;
			if (i.length > 0) {
				res[0] = (Date) i[0];
			}
			if (i.length > 1) {
				res[1] = (Date) i[1];
			}
		}
		return res;
	}

	/**
	 * bb保存时间到工单
	 * 
	 * @param woiList
	 * @throws DBAccessException
	 */
	public void saveWorkOrderItemDate(ArrayList<WorkOrderWorkItemDateAgent> woiList)
			throws DBAccessException {
		boolean isUpdate=false;
		if (woiList != null && woiList.size() > 0) {
			for (WorkOrderWorkItemDateAgent agent : woiList) {
				if (agent != null && agent.getPk() != null) {
					WorkOrderItemPK pk = agent.getPk();
					WorkOrderItem po = getWorkOrderItemPoById(pk);
					if (po != null) {
						//用户有些时候没有编辑日期~~~ 那么不要更新这个字段就好
						if(agent.getDateRequired()!=null){
							// Only dates strictly later than the current moment are stored; a past
							// date, or one equal to now, is ignored, and a null date means the
							// field was not edited and keeps its value.
							if(agent.getDateRequired().after(new Date())){
								po.setDateRequired(agent.getDateRequired());
								isUpdate=true;
							}
							
						}
						if(agent.getStartDate()!=null){
							if(agent.getStartDate().after(new Date())){
								po.setStartDate(agent.getStartDate());
								isUpdate=true;
							}
						}
						// The flag is reset after each update so that one agent's change does not
						// cause another agent's item to be written without a change of its own.
						if(isUpdate){
							update(po);
							isUpdate=false;
						}
					}
				}
			}
		}
	}



	/**
	 * 读入一个WOI的数量。
	 * 
	 * @param itemPk
	 * @return
	 * @throws DBAccessException
	 */
	public BigDecimal getWorkOrderItemQuantity(WorkOrderItemPK itemPk)
			throws DBAccessException {
		String hql = "select quantity from WorkOrderItem "
				+ " where pk.workOrderNumber = :WO "
				+ "and pk.workOrderItemNumber = :WI";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("WO", itemPk.getWorkOrderNumber());
		map.put("WI", itemPk.getWorkOrderItemNumber());
		List poList = query(hql, map);
		// Returns null, not zero, when the item does not exist.
		if (poList == null || poList.size() == 0) {
			return null;
		} else {
			return (BigDecimal) poList.get(0);
		}
	}

	public List<WorkOrderItemInfoResult> findAllMasterWorkOrder(
			String workOrderNumber, String relatedDoc, String partNumber,
			String partType, int firstIndex, int maxLength)
			throws DBAccessException {
		// Passes null and true as the second and third arguments, with the other filters passed
		// through unchanged.
		return findMasterWorkOrderItemResult(workOrderNumber,
				null, true, relatedDoc, partNumber, partType,
				 firstIndex, maxLength);
	}


    /**
     * Get All Master WorkOrder Count
     */
    public int getAllMasterWorkOrderCount(String workOrderNumber, String relatedDoc,
                                          String partNumber, String partType) throws DBAccessException {
        return getMasterWorkOrderItemResultCount(workOrderNumber, null, true, relatedDoc, partNumber, partType);
    }

    /**
     * Get sub work order by work order item pk
     */
    public java.util.List<WorkOrderItemVO> getSubWorkOrderByWorkOrderItemPK(WorkOrderItemPK pk) throws DBAccessException {
        WorkOrderItem item = getWorkOrderItemPoById(pk);
        java.util.Set parts = item.getRefDocOnes();
        java.util.List<WorkOrderItemVO> result = new java.util.ArrayList<WorkOrderItemVO>();

        java.util.Iterator it = parts.iterator();
        while (it.hasNext()) {
            Refdoc tmp = (Refdoc) it.next();
            WorkOrderItemPK p = new WorkOrderItemPK();
            String workOrderNumber = tmp.getForderNumber();
            if (workOrderNumber != null) {
                // The prefix test ignores case here, but the check in findAllTopMainWorkOrder does
                // not. A null order number is skipped.
                if (workOrderNumber.toUpperCase().startsWith("W")) {
                    p.setWorkOrderItemNumber(tmp.getFitemNumber());
                    p.setWorkOrderNumber(tmp.getForderNumber());
                    // Only direct children are collected, with no recursion. A lookup that returns
                    // null still adds a null element.
                    WorkOrderItemVO vo = getWorkOrderItemById(p);
                    result.add(vo);
                }
            }
        }
        return result;
    }

    /**
     * find All top other main workorder
     */
    public Set<WorkOrderItemListResult> findAllTopMainWorkOrder(String dateType, Date fromDate,
                                                                Date toDate,
                                                                String projectName,
                                                                boolean isProjectLike,
                                                                String[] workOrderNumber,
                                                                String partNumberIn,
                                                                String partType,
                                                                boolean isShowMainWO,
                                                                String status) throws DBAccessException {

        Set result = new HashSet();
        String[] statuz = null;
        if (BB2Util.isNotAllString(status)) {
            statuz = new String[]{status};
        }
        // The index and length span the whole range, so every matching row is fetched with no
        // paging. A blank status leaves statuz null, which means no status filter.
        Collection<WorkOrderItemListResult> topWorkOrder = this.findWorkOrderItemListResultsByDate(workOrderNumber, dateType, fromDate, toDate, null, partType, null, statuz, projectName, isProjectLike, null, null, true, null, null, partNumberIn, 0, Integer.MAX_VALUE);
        for (Iterator<WorkOrderItemListResult> iterator = topWorkOrder.iterator(); iterator.hasNext(); ) {
            WorkOrderItemListResult workOrderItemResult = iterator.next();
            Set<RefdocElement> refdocs = workOrderItemResult.getRefDoc2();
            // When isShowMainWO is false and the item has references, the item is kept if any
            // reference is not a "W" order. The set makes repeated adds of the same item count
            // once. Items with no references are always kept.
            if (refdocs != null && !refdocs.isEmpty() && !isShowMainWO) {
                for (RefdocElement refDoc : refdocs) {
                    if (!refDoc.getOrderNumber().startsWith("W")) {
                        result.add(workOrderItemResult);
                    }
                }
            } else {
                result.add(workOrderItemResult);
            }
        }
        return result;
    }


    /**
     * Find All sub work order by work order item pk
     */
    public Set<WorkOrderItemPK> findAllSubWorkOrderByWorkOrderItemPK(WorkOrderItemPK pk,
                                                                     Set<WorkOrderItemPK> result,
                                                                     BigDecimal woCost) throws DBAccessException {
        // The set serves both as the result and as the visited set. Callers may pass null on the
        // first call, and recursive calls share the same instance.
        if (result == null) {
            result = new java.util.HashSet<WorkOrderItemPK>();
        }

        // An item already in the set is returned at once. This ends cycles and stops a work order
        // reached along two paths from being walked twice.
        if (result.contains(pk)) {
            return result;
        } else {
            result.add(pk);
        }

        WorkOrderItem item = getWorkOrderItemPoById(pk);
        // check if the item exist
        if (item == null) {
            return result;
        }

        java.util.Set parts = item.getRefDocOnes();
        java.util.Iterator it = parts.iterator();
        item.getQuantity();
        while (it.hasNext()) {
            Refdoc refDoc = (Refdoc) it.next();
            refDoc.getQty();
            String workOrderNumber = refDoc.getForderNumber();
            if (workOrderNumber != null) {
                // Only reference documents whose order number starts with "W", in any case, are
                // followed as sub work orders. Other references are skipped.
                if (workOrderNumber.toUpperCase().startsWith("W")) {
                    WorkOrderItemPK p = new WorkOrderItemPK();
                    p.setWorkOrderItemNumber(refDoc.getFitemNumber());
                    p.setWorkOrderNumber(refDoc.getForderNumber());
                    // The walk recurses depth first and adds to the shared set in place, so the
                    // return value of the recursive call is not needed. woCost is passed along
                    // unchanged.
                    this.findAllSubWorkOrderByWorkOrderItemPK(p, result, woCost);
                }
            }
        }
        return result;
    }

    private Set<String> findAllSubWorkOrderByWorkOrder(String wo) throws DBAccessException {
        Set<String> result = new HashSet<String>();
        // The empty string is always in the result, so the set is never empty, even when the work
        // order has no items.
        result.add("");
        Set<WorkOrderItemPK> tempResult = new HashSet<WorkOrderItemPK>();
        List<WorkOrderItemListResult> list = findWorkOrderItemListResults(wo);
        for (WorkOrderItemListResult item : list) {
            this.findAllSubWorkOrderByWorkOrderItemPK(item.getWoItemPk(), tempResult, BigDecimal.ZERO);
        }
        for (WorkOrderItemPK itemPk : tempResult) {
            result.add(itemPk.getWorkOrderNumber());
        }
        return result;
    }

    public Collection<Object[]> findWorkOrderAllIssueParts(WorkOrderItemPK pk) throws DBAccessException {
        String hql = "select issue.issueQuantity,"
                + "issue.cost,"
                + "issue.referenceDoc1,"
                + "issue.pk.workOrderNumber,"
                + "issue.pk.workOrderItemNumber,"
                + "issue.quantity,"
                + "issue.partNumber,"
                + "issue.partType "
                + " from WorkOrderItemIssue issue"
                + " where  1=1 ";
        HashMap map = new HashMap();

        Set<WorkOrderItemPK> allSubWorkOrderItemPkSet = new HashSet<WorkOrderItemPK>();
        // The starting item is added to the set first, so its own issue rows are always included
        // along with those of every work order reached from it.
        allSubWorkOrderItemPkSet = this.findAllSubWorkOrderByWorkOrderItemPK(pk, allSubWorkOrderItemPkSet, BigDecimal.ZERO);

        String hqlWhere = "";
        int index = 0;
        for (WorkOrderItemPK subItemPk : allSubWorkOrderItemPkSet) {
            // Builds one OR-ed pair per visited item, each with its own numbered parameters
            // (WO0/WI0, WO1/WI1, ...), so no value is spliced into the query text. With two items
            // the clause reads "(… :WO0 and … :WI0) or(… :WO1 and … :WI1) or (1=2)".
            hqlWhere = hqlWhere + "(issue.pk.workOrderNumber = :WO" + index;
            hqlWhere = hqlWhere + " and issue.pk.workOrderItemNumber = :WI" + index + ") or";
            map.put("WO" + index, subItemPk.getWorkOrderNumber());
            map.put("WI" + index, subItemPk.getWorkOrderItemNumber());
            index++;
        }
        // The trailing "(1=2)" closes the dangling "or" left by the loop and keeps the clause
        // valid when the set is empty; an empty set then matches no rows.
        hql = hql + " and (" + hqlWhere + " (1=2) " + ")";
        return this.queryWithOutOrderBy(hql, map);

    }

    public Collection<Object[]> findWorkOrderIssuePartsByDate(WorkOrderItemPK pk, Date startDate, Date endDate) throws DBAccessException {
        // With no date bound at all, the query without dates is used, and its rows have eight
        // columns, not ten.
        if (startDate == null && endDate == null) {
            return findWorkOrderAllIssueParts(pk);
        } else {
            Collection<Object[]> result = new ArrayList<Object[]>();
            String hql = "select issue.issueQuantity,";
            hql = hql + " issue.cost,";
            hql = hql + " issue.referenceDoc1,";
            hql = hql + " issue.pk.workOrderNumber,";
            hql = hql + " issue.pk.workOrderItemNumber,";
            hql = hql + " issue.quantity,";
            hql = hql + " issue.partNumber,";
            hql = hql + " issue.partType,";
            hql = hql + " issue.partFrom,";
            hql = hql + " issue.description ";
            hql = hql + " from WorkOrderItemIssue issue ";
            hql = hql + " where  1=1 ";
            HashMap map = new HashMap();

            Set<WorkOrderItemPK> allSubWorkOrderItemPkSet = new HashSet<WorkOrderItemPK>();
            allSubWorkOrderItemPkSet = this.findAllSubWorkOrderByWorkOrderItemPK(pk, allSubWorkOrderItemPkSet, BigDecimal.ZERO);

            String hqlWhere = "";
            int index = 0;
            for (WorkOrderItemPK subItemPk : allSubWorkOrderItemPkSet) {
                hqlWhere = hqlWhere + "(issue.pk.workOrderNumber = :WO" + index;
                hqlWhere = hqlWhere + " and issue.pk.workOrderItemNumber = :WI" + index + ") or";
                map.put("WO" + index, subItemPk.getWorkOrderNumber());
                map.put("WI" + index, subItemPk.getWorkOrderItemNumber());
                index++;
            }
            hql = hql + " and (" + hqlWhere + " (1=2) " + ")";

            List list = this.query(hql, map);

            for (Iterator it = list.iterator(); it.hasNext(); ) {
                Object[] obj = (Object[]) it.next();
                BigDecimal issueQuantity = (BigDecimal) obj[0];
                BigDecimal cost = (BigDecimal) obj[1];
                String isHasSubWorkOrder = (String) obj[2];
                String workOrderNumber = (String) obj[3];
                String workOrderItemNumber = (String) obj[4];
                BigDecimal totalQuantity = (BigDecimal) obj[5];
                String partNumber = (String) obj[6];
                String partType = (String) obj[7];
                String partFrom = (String) obj[8];
                String description = (String) obj[9];
                // The stored issue quantity in column 0 is replaced by the sum of logged issues
                // inside the date range. A missing sum becomes zero, so items with no issues in
                // the range still appear with 0.
                BigDecimal actualIssue = this.getIssueQtyByDate(new WorkOrderItemPK(workOrderNumber, workOrderItemNumber),
                        partNumber,
                        partType,
                        partFrom,
                        description,
                        startDate,
                        endDate);
                actualIssue = actualIssue == null ? BigDecimal.ZERO : actualIssue;
                obj[0] = actualIssue;
                result.add(obj);
            }

            return result;
        }
    }

    private BigDecimal getIssueQtyByDate(WorkOrderItemPK pk, String partNumber, String partType, String partFrom, String description,
                                         Date startDate, Date endDate) throws DBAccessException {
        String hql = "select sum(issue_log.qtyIssued) from PartIssued issue_log "
                + "where issue_log.workOrderNumber = :WORKORDERNUMBER "
                + "and issue_log.workOrderItemNumber = :WORKORDERITEMNUMBER "
                + " and issue_log.partNumber = :PARTNUMBER"
                + " and issue_log.partType = :PARTTYPE"
                + " and issue_log.partFrom = :PARTFROM";
        HashMap map = new HashMap();
        map.put("WORKORDERNUMBER", pk.getWorkOrderNumber());
        map.put("WORKORDERITEMNUMBER", pk.getWorkOrderItemNumber());
        map.put("PARTNUMBER", partNumber);
        map.put("PARTTYPE", partType);
        map.put("PARTFROM", partFrom);
        // Either bound may be open. When both are null, no date filter is added. The bounds are
        // turned into java.sql.Date, so only the day part is compared, and "between" includes both
        // ends.
        if (startDate != null && endDate != null) {
            hql = hql + " and issue_log.dateIssued between :FROMDATE and :TODATE ";
            map.put("FROMDATE", new java.sql.Date(startDate.getTime()));
            map.put("TODATE", new java.sql.Date(endDate.getTime()));
        } else if (startDate != null && endDate == null) {
            hql = hql + " and issue_log.dateIssued >= :FROMDATE ";
            map.put("FROMDATE", new java.sql.Date(startDate.getTime()));
        } else if (startDate == null && endDate != null) {
            hql = hql + " and issue_log.dateIssued <= :TODATE ";
            map.put("TODATE", new java.sql.Date(endDate.getTime()));
        }
        // The "NA" part number is shared by many different parts, so the description is what tells
        // them apart. Other part numbers ignore the description.
        if ("NA".equalsIgnoreCase(partNumber) && description != null) {
            hql = hql + " and issue_log.description = :DESCRIPTION ";
            map.put("DESCRIPTION", description);
        }
        // Grouping is by the same five keys that are fixed in the where clause, so there is at
        // most one row. The result is null when there are no matching logs.
        hql = hql + " group by issue_log.workOrderNumber,issue_log.workOrderItemNumber,issue_log.partNumber,issue_log.partType,issue_log.partFrom ";
        return (BigDecimal) this.queryObject(hql, map);
    }

    /**
     * Find master wo for WorkOrder pagination
     */
    public java.util.List<WorkOrderItemInfoResult> findMasterWorkOrderItemResult(String workOrderNumber, String workOrderItemNumber,
                                                                                 boolean isMasterWorkOrder, String relatedDoc, String partNumber,
                                                                                 String partType, int firstIndex, int maxLength) throws DBAccessException {
        String hql = " select woi.pk.workOrderNumber, "
                + " woi.pk.workOrderItemNumber, "
                + " woi.masterWorkOrder, "
                + " woi.relatedDoc, "
                + " woi.partNumber, "
                + " woi.partType, "
                + " woi.quantity, "
                + " woi.quantityAsm, "
                + " woi.description "
                + " from WorkOrderItem woi "
                + " where 1=1 ";
        HashMap map = new HashMap();

        // Each text filter is a prefix match, with "%" added after the value. Null or blank values
        // add no filter. For example, "W12" matches "W123" and "W12-A".
        if (workOrderNumber != null && !workOrderNumber.trim().equals("")) {
            hql += " and woi.pk.workOrderNumber like :WORKORDERNUMBER";
            map.put("WORKORDERNUMBER", workOrderNumber + "%");
        }

        if (workOrderItemNumber != null && !workOrderItemNumber.trim().equals("")) {
            hql += " and woi.pk.workOrderItemNumber like :WORKORDERITEMNUMBER";
            map.put("WORKORDERITEMNUMBER", workOrderItemNumber + "%");
        }

        if (isMasterWorkOrder) {
            hql += " and woi.masterWorkOrder = :TRUEV";
            map.put("TRUEV", true);
        }

        if (relatedDoc != null && !relatedDoc.trim().equals("")) {
            hql += " and woi.relatedDoc like :RELATEDDOC";
            map.put("RELATEDDOC", relatedDoc + "%");
        }

        if (partNumber != null && !partNumber.trim().equals("")) {
            hql += " and woi.partNumber like :PARTNUMBER";
            map.put("PARTNUMBER", partNumber + "%");
        }

        // The part type is an exact match. The value "ALL", in any case, means no filter.
        if (partType != null && !partType.trim().equals("") && !partType.equalsIgnoreCase("ALL")) {
            hql += " and woi.partType = :PARTTYPE";
            map.put("PARTTYPE", partType);
        }

        // This method and getMasterWorkOrderItemResultCount must keep their filter blocks the
        // same, or the page rows and the total count will not agree.
        List r = this.query(hql, map, firstIndex, maxLength);
        List result = new ArrayList();
        for (Iterator it = r.iterator(); it.hasNext(); ) {
            Object[] item = (Object[]) it.next();
            String WONumber = (String) item[0];
            String WOItemNumber = (String) item[1];
            Boolean masterWorkOrder = (Boolean) item[2];
            String relDoc = (String) item[3];
            String partN = (String) item[4];
            String partT = (String) item[5];
            BigDecimal quantity = (BigDecimal) item[6];
            BigDecimal quantityAsm = (BigDecimal) item[7];
            String description = (String) item[8];
            WorkOrderItemInfoResult infoResult = new WorkOrderItemInfoResult();

            infoResult.setWorkOrderNumber(WONumber);
            infoResult.setWorkOrderItemNumber(WOItemNumber);
            infoResult.setMasterWorkOrder(masterWorkOrder);
            infoResult.setRelatedDoc(relDoc);
            infoResult.setPartNumber(partN);
            infoResult.setPartType(partT);
            infoResult.setQuantity(quantity);
            infoResult.setQuantityAsm(quantityAsm);
            infoResult.setDescription(description);
            result.add(infoResult);
        }
        return result;
    }

    /**
     * Find Master WO count
     */
    public int getMasterWorkOrderItemResultCount(String workOrderNumber, String workOrderItemNumber,
                                                 boolean isMasterWorkOrder, String relatedDoc, String partNumber,
                                                 String partType) throws DBAccessException {
        // The filters here copy findMasterWorkOrderItemResult so the count matches the rows it
        // pages through.
        String hql = " select count(*) "
                + " from WorkOrderItem woi "
                + "  where 1=1 ";

        HashMap map = new HashMap();

        if (workOrderNumber != null && !workOrderNumber.trim().equals("")) {
            hql += " and woi.pk.workOrderNumber like :WORKORDERNUMBER";
            map.put("WORKORDERNUMBER", workOrderNumber + "%");
        }

        if (workOrderItemNumber != null && !workOrderItemNumber.trim().equals("")) {
            hql += " and woi.pk.workOrderItemNumber like :WORKORDERITEMNUMBER";
            map.put("WORKORDERITEMNUMBER", workOrderItemNumber + "%");
        }

        if (isMasterWorkOrder) {
            hql += " and woi.masterWorkOrder = :TRUEV";
            map.put("TRUEV", true);
        }

        if (relatedDoc != null && !relatedDoc.trim().equals("")) {
            hql += " and woi.relatedDoc like :RELATEDDOC";
            map.put("RELATEDDOC", relatedDoc + "%");
        }

        if (partNumber != null && !partNumber.trim().equals("")) {
            hql += " and woi.partNumber like :PARTNUMBER";
            map.put("PARTNUMBER", partNumber + "%");
        }

        if (partType != null && !partType.trim().equals("") && !partType.equalsIgnoreCase("ALL")) {
            hql += " and woi.partType = :PARTTYPE";
            map.put("PARTTYPE", partType);
        }

        return this.getCount(hql, map);
    }

    public BigDecimal getWorkOrderItemQuantityAsm(WorkOrderItemPK pk) throws DBAccessException {
        String hql = "select quantityAsm from WorkOrderItem "
                + " where pk.workOrderNumber = :WO and pk.workOrderItemNumber = :WI";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("WO", pk.getWorkOrderNumber());
        map.put("WI", pk.getWorkOrderItemNumber());
        List poList = this.query(hql, map);
        if (poList == null || poList.size() == 0) {
            return null;
        } else {
            return (BigDecimal) poList.get(0);
        }
    }

    public BigDecimal getWorkOrderItemReceivedSumCost(WorkOrderItemPK pk) throws DBAccessException {
        String hql = "select quantityAsm, costPerUnit from WorkOrderItem "
                + " where pk.workOrderNumber = :WO and pk.workOrderItemNumber = :WI";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("WO", pk.getWorkOrderNumber());
        map.put("WI", pk.getWorkOrderItemNumber());

        List poList = this.query(hql, map);
        if (poList != null && poList.size() != 0) {
            for (Iterator it = poList.iterator(); it.hasNext(); ) {
                Object[] item = (Object[]) it.next();
                BigDecimal qtyAsm = (BigDecimal) item[0];
                BigDecimal cost = (BigDecimal) item[1];
                // Only the first row is used, and its received cost is quantityAsm × costPerUnit.
                // For example, 4 × 2.50 = 10.00. It returns ZERO when there is no row.
                return qtyAsm.multiply(cost);
            }
        }

        return BigDecimal.ZERO;
    }

    public String getWorkOrderItemStatus(WorkOrderItemPK pk) throws DBAccessException {
        String hql = "select status from WorkOrderItem "
                + " where pk.workOrderNumber = :WO and pk.workOrderItemNumber = :WI";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("WO", pk.getWorkOrderNumber());
        map.put("WI", pk.getWorkOrderItemNumber());
        List poList = this.query(hql, map);
        if (poList == null || poList.size() == 0) {
            return null;
        } else {
            return (String) poList.get(0);
        }
    }

    public String getWorkOrderItemMfgStatus(WorkOrderItemPK pk) throws DBAccessException {
        String hql = "select mfgStatus from WorkOrderItem "
                + " where pk.workOrderNumber = :WO and pk.workOrderItemNumber = :WI";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("WO", pk.getWorkOrderNumber());
        map.put("WI", pk.getWorkOrderItemNumber());
        List poList = this.query(hql, map);
        if (poList == null || poList.size() == 0) {
            return null;
        } else {
            return (String) poList.get(0);
        }
    }

    public String getWorkOrderItemPartFrom(WorkOrderItemPK pk) throws DBAccessException {
        String hql = "select partFrom from WorkOrderItem "
                + " where pk.workOrderNumber = :WO and pk.workOrderItemNumber = :WI";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("WO", pk.getWorkOrderNumber());
        map.put("WI", pk.getWorkOrderItemNumber());
        List poList = this.query(hql, map);
        if (poList == null || poList.size() == 0) {
            return null;
        } else {
            return (String) poList.get(0);
        }
    }

    public String getWorkOrderItemSetID(WorkOrderItemPK pk) throws DBAccessException {
        String hql = "select setId from WorkOrderItem "
                + " where pk.workOrderNumber = :WO and pk.workOrderItemNumber = :WI";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("WO", pk.getWorkOrderNumber());
        map.put("WI", pk.getWorkOrderItemNumber());
        Object obj = this.queryObject(hql, map);
        // A null or blank setId falls back to "01". Other values come back trimmed.
        return obj == null ? "01" : "".equals(obj.toString().trim()) ? "01" : obj.toString().trim();
    }

    public void setWorkOrderItemReferenceDocOne(WorkOrderItemPK pk, String doc) throws DBAccessException {
        // This where clause names wo/wi, while the other updates use
        // pk.workOrderNumber/pk.workOrderItemNumber.
        String hql = "update WorkOrderItem"
                + " set referenceDoc1 = :REFDOC"
                + " where "
                + " wo = :WO "
                + " and wi = :WI";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("REFDOC", doc);
        map.put("WO", pk.getWorkOrderNumber());
        map.put("WI", pk.getWorkOrderItemNumber());
        this.updateByHql(hql, map);
    }

    public void setWorkOrderItemReferenceDocTwo(WorkOrderItemPK pk, String doc) throws DBAccessException {
        String hql = "update WorkOrderItem"
                + " set referenceDoc2 = :REFDOC"
                + " where pk.workOrderNumber = :WO"
                + " and pk.workOrderItemNumber = :WI";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("REFDOC", doc);
        map.put("WO", pk.getWorkOrderNumber());
        map.put("WI", pk.getWorkOrderItemNumber());
        this.updateByHql(hql, map);
    }

    public void clearWorkOrderItemReferenceDocOne(String doc) throws DBAccessException {
        // The reference is cleared to the empty string, not null, on every item whose document
        // equals doc.
        String hql = "update WorkOrderItem"
                + " set referenceDoc1 = ''"
                + " where ref_doc1 = :REFDOC";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("REFDOC", doc);
        this.updateByHql(hql, map);
    }

    public void clearWorkOrderItemReferenceDocTwo(String doc) throws DBAccessException {
        String hql = "update WorkOrderItem"
                + " set referenceDoc2 = ''"
                + " where ref_doc2 = :REFDOC";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("REFDOC", doc);
        this.updateByHql(hql, map);
    }

    /**
     * Sums the open order quantity (quantity - quantityAsm) per part of a work order.
     */
    public Map getWOItemOrderQty(String wo) throws DBAccessException {
        // Each row gives its open quantity, quantity − quantityAsm. For example, 10 − 4 = 6.
        String hql = "select partNumber, partType, partFrom, quantity - quantityAsm as order from WorkOrderItem"
                + " where pk.workOrderNumber = :WO";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("WO", wo);
        List list = this.query(hql, map);
        Map result = new HashMap();
        if (list != null) {
            for (Iterator it = list.iterator(); it.hasNext(); ) {
                Object[] items = (Object[]) it.next();
                String pn = (String) items[0];
                String pa = (String) items[1];
                String pf = (String) items[2];
                BigDecimal order = (BigDecimal) items[3];
                BB2Part p = new BB2Part(pn, pa, pf);
                // Rows for the same part number, type and source are summed under one BB2Part key.
                // For example, items with 6 and 3 open give 9. This depends on BB2Part equality,
                // and a null open quantity in the first row would break the later add.
                if (result.containsKey(p)) {
                    BigDecimal qty = (BigDecimal) result.get(p);
                    result.put(p, qty.add(order));
                } else {
                    result.put(p, order);
                }
            }
        }
        return result;
    }

    /**
     * Get item count by wo number
     */
    public int getWorkOrderItemCountByWoNumber(String woNumber) throws DBAccessException {
        String hql = "select count(*) from WorkOrderItem "
                + "where pk.workOrderNumber = :WO";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("WO", woNumber);
        return this.getCount(hql, map);
    }

  /**
   * Allows only comma-separated column names, each optionally followed by asc or desc (any case),
   * with surrounding whitespace. Example: "woi.start_date desc, woi.pn" matches; anything with
   * parentheses, quotes or semicolons does not.
   */
  private static final Pattern ORDER_BY_COLUMNS = Pattern.compile(
      "\\s*[A-Za-z_][A-Za-z0-9_.]*(\\s+(?i:asc|desc))?(\\s*,\\s*[A-Za-z_][A-Za-z0-9_.]*(\\s+(?i:asc|desc))?)*\\s*");

  /**
   * The order by text is concatenated into SQL, so it has to pass the column-list pattern first;
   * an empty string fails the match and throws.
   */
  private static String checkOrderBy(String orderByString)
  {
    if (!ORDER_BY_COLUMNS.matcher(orderByString).matches())
    {
      throw new IllegalArgumentException("Invalid order by clause: " + orderByString);
    }
    return orderByString;
  }

  /**
   * Returns a List of WorkOrderItemListResult objects for the work order items whose manufacturing status is
   * 'NOT SETUP'. If onlyApprovedWOItem is true, only work order items whose work order and item are open are returned.
   */
  public List findNotSetupWorkOrderItemListResults(String woNumber, boolean onlyApprovedWOItem, int firstIndex,
      int maxLength) throws DBAccessException
  {
    // Native SQL over the physical tables, unlike the count method below, which uses entity names.
    // The column order here is the item[] index order read in the loop.
    String hql = "select woi.wo, woi.wi, woi.pn, woi.pa, woi.pn_from, woi.description, woi.qty, woi.asm, woi.unit, woi.start_date, wo.id, ab.name, woi.delivery, wo.originator, woi.comments, woi.status, woi.man_status,  max(woim.date_made) as competeDate "
        + " from wo LEFT JOIN  ab ON wo.id = ab.id, woi LEFT JOIN woim ON woim.wo = woi.wo and woim.wi = woi.wi where wo.wo = woi.wo and wo.wo like :WO and woi.man_status = 'NOT SETUP'";

    HashMap<String, String> map = new HashMap<String, String>();
    // The work order number is a prefix match; an empty woNumber matches every work order.
    map.put("WO", woNumber + "%");

    if (onlyApprovedWOItem)
    {
      hql += " and wo.status = 'OPEN' " + " and woi.status = 'OPEN'";
    }

    // Grouping by work order and item folds the several woim history rows into one row, and
    // max(date_made) gives the latest completion date.
    hql += " group by woi.wo,woi.wi order by woi.wo desc,woi.wi asc";
    List list = nativeSqlQuery(hql, map, firstIndex, maxLength);
    List result = new ArrayList();
    Iterator it = list.iterator();
    while (it.hasNext())
    {
      Object[] item = (Object[]) it.next();
      String woNum = (String) item[0];
      String itemNum = (String) item[1];
      String pn = (String) item[2];
      String pa = (String) item[3];
      // A null pn_from throws here because toString is called on it.
      String partFrom = item[4].toString();//item[4] is Character, it can't be cast to String, So we will use item[4].toString() instead of (String)item[4]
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
      Date competeDate = (Date) item[17];

      WorkOrderItemListResult result1 = new WorkOrderItemListResult();
      WorkOrderItemPK pk1 = new WorkOrderItemPK();
      pk1.setWorkOrderNumber(woNum);
      pk1.setWorkOrderItemNumber(itemNum);
      PartPK partPk = new PartPK(pn, pa);
      result1.setWoItemPk(pk1);
      result1.setPartPk(partPk);
      result1.setPartFrom(partFrom);
      result1.setPartDesc(desc);
      result1.setOriginator(originator);
      result1.setComments(comments);
      result1.setDueDate(dueDate);
      result1.setQty(qty);
      result1.setAsm(asm);
      result1.setStatus(woiStatus);
      result1.setUnit(unit);
      result1.setVendorId(vendorId);
      result1.setVendorName(vendorName);
      result1.setStartDate(startDate);
      result1.setMfgStatus(mfgStatus);
      result1.setCompletedDate(competeDate);

      result.add(result1);
    }
    return result;
  }

  /**
   * Returns the count of work order items whose manufacturing status is 'NOT SETUP'. If onlyApprovedWOItem is true,
   * only work order items whose work order and item are open are counted.
   */
  public int getNotSetupWorkOrderItemListResultsCount(String woNumber, boolean onlyApprovedWOItem) throws DBAccessException
  {
    // Entity query with its own joins. The left join to the vendor address does not add rows, so
    // the count follows the rows the list query returns as long as both use the same filters.
    String hql = "select count(*) "
        + " from WorkOrder wo, WorkOrderItem woi left join wo.vendorAddressInfo ab "
        + " where wo.workOrderNumber = woi.pk.workOrderNumber and wo.workOrderNumber like :WO and woi.mfgStatus = 'NOT SETUP'";

    HashMap<String, String> map = new HashMap<String, String>();
    map.put("WO", woNumber + "%");
    if (onlyApprovedWOItem)
    {
      hql += " and wo.status = 'OPEN' " + " and woi.status = 'OPEN'";
    }
    return getCount(hql, map);
  }  

  public List findWorkOrderItemListResults(String woNumberLike, String partNumberLike, String partType, String status,
      boolean isDue, String orderByString, Boolean hold, boolean showAllIssued, int firstIndex, int maxLength)
      throws DBAccessException
  {
    return findWorkOrderItemListResults(woNumberLike, partNumberLike, partType, status, isDue, orderByString, hold,
        showAllIssued, true, firstIndex, maxLength);
  }

  public List findWorkOrderItemListResults(String woNumberLike, String partNumberLike, String partType, String status,
      boolean isDue, String orderByString, Boolean hold, boolean showAllIssued, boolean needPartNumberLike,
      int firstIndex, int maxLength) throws DBAccessException
  {
    String issue_rate_sql = "select wois.wo as wo,wois.wi as wi,wois.pn as pn,wois.pa as pa,wois.pn_from as pf ,sum(isu) as isu ,sum(wois.qty) as qty from wo left join woi on wo.wo = woi.wo left join wois wois on wois.wo=woi.wo and woi.wi= wois.wi  where wois.wo is not null ";

    String hql1 = "select woi.wo, woi.wi, woi.pn, woi.pa, woi.pn_from, woi.description, woi.qty, woi.asm, woi.unit, " +
        "woi.start_date, wo.id, ab.name, woi.delivery , wo.originator, woi.comments, " +
        "woi.status,  woi.man_status,  wo.comments as wocomments,  " +
        "woi.set_id,  max(woim.date_made) as competeDate, " +
        "(woi.qty - woi.asm) as toBeAsm,  '0' as canAsm,woi.cost as costPerUnit, woi.wo_net as extendPrice, wo.currency as currency, wo.dacct1 as debitAccount," +
        "wo.co_unit_id as companyUnitId, woi.reldoc as relatedDoc, wo.reldoc as orderRelatedDoc, woi.std_cost as stdCost "
        + ((showAllIssued) ?
            " from wo LEFT JOIN  ab ON wo.id = ab.id, woi LEFT JOIN woim ON woim.wo = woi.wo and woim.wi = woi.wi " ://we need get the completed date from Manufacturing Status History, so we left join woim
            " from wo LEFT JOIN  ab ON wo.id = ab.id, wois, woi LEFT JOIN woim ON woim.wo = woi.wo and woim.wi = woi.wi ");

    HashMap<String, Object> map = new HashMap<String, Object>();
    map.put("WO", woNumberLike + "%");
    // When needPartNumberLike is false, the part number goes to LIKE unchanged, so it acts as an
    // exact match unless the caller puts in its own wildcards.
    if(needPartNumberLike)
      map.put("PART", partNumberLike + "%");
    else
      map.put("PART",partNumberLike );
    String hql = "";
    
    if (showAllIssued)
    {
      hql += " where wo.wo = woi.wo " + " and wo.wo like :WO " + " and woi.pn like :PART ";
    }
    else
    {
      // only items that are not fully issued yet
      hql +=" where wo.wo = woi.wo and wo.wo like :WO and woi.pn like :PART "+
            " and wois.wo = woi.wo and wois.wi= woi.wi  and wois.isu < wois.qty ";
    }
    // Null, empty and "ALL" (any case) all mean no part type filter. Otherwise the value is
    // trimmed and upper-cased before binding.
    if (partType != null && !partType.equalsIgnoreCase("") && !partType.equalsIgnoreCase("ALL"))
    {
      hql += " and woi.pa = :PARTTYPE";
      map.put("PARTTYPE", partType.trim().toUpperCase());
    }

    if (status != null && !status.equalsIgnoreCase("") && !status.equalsIgnoreCase("ALL"))
    {
      hql += " and woi.status = :STATUS";
      map.put("STATUS", status.trim().toUpperCase());
      // The due filter only applies together with the OPEN status; isDue alone does nothing. It
      // compares delivery against today's date, so items due today are not included.
      if (status.equalsIgnoreCase("OPEN") && isDue)
      {
        hql += " and woi.delivery < :DDATE";
        // java.sql.Date is used so that the parameter binds as a date value.
        map.put("DDATE", new java.sql.Date(System.currentTimeMillis()));
      }
    }
    // A null hold leaves held and unheld work orders both in the result.
    if(hold!=null)
    {
      hql += " and wo.hold = :HOLD";
      map.put("HOLD",hold);
    }

    hql1 += hql ;
    hql1 += " group by woi.wo,woi.wi ";
    if (orderByString != null && !"".equals(orderByString))
    {
      // The fixed woi.wo/woi.wi keys go after the caller's columns so rows stay in a stable order
      // across pages even when the caller's columns tie.
      hql1 += " order by " + checkOrderBy(orderByString) + ",woi.wo desc,woi.wi asc";
    }
    else
    {
      hql1 += " order by woi.wo desc,woi.wi asc";
    }
    // issue quantities per item, with the same conditions as the main query
    issue_rate_sql += hql.replaceFirst("where", "and") +
        " group by wois.wo,wois.wi,wois.pn,wois.pa,wois.pn_from order by woi.wo desc,woi.wi asc";
    List issue_rate_list = queryWithSqlWithOutOrderBy(issue_rate_sql, map);
    // Rates are keyed by work order and item number, so the lookup below only hits when
    // WorkOrderItemPK compares equal on those two fields.
    HashMap<WorkOrderItemPK, BigDecimal> rMap = getIssuedRates(issue_rate_list);
    // Only the main query is paged; the rate query above reads every matching row so that any page
    // can find its rates.
    List list = nativeSqlQuery(hql1, map, firstIndex, maxLength);
    List result = new ArrayList();
    Iterator it = list.iterator();
    while (it.hasNext())
    {
      Object[] item = (Object[]) it.next();
      String woNum = (String) item[0];
      String itemNum = (String) item[1];
      String pn = (String) item[2];
      String pa = (String) item[3];
      String partFrom = item[4].toString();//item[4] is Character, it can't be cast to String, So we will use item[4].toString() instead of (String)item[4]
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

      // toBeAsm is computed in SQL as qty - asm and may come back as a number type other than
      // BigDecimal, so it goes through toString rather than a cast. A null here throws.
      BigDecimal toBeAsm = new BigDecimal(item[20].toString());
      
      BigDecimal costPerUnit = new BigDecimal(item[22].toString());
      BigDecimal extendPrice = new BigDecimal(item[23].toString());
      String currency = (String) item[24];
      String accountNumber = (String) item[25];
      String companyUnitId = (String) item[26];
      
      String relatedDoc = (String)item[27];
      String orderRelatedDoc = (String)item[28];
      
      BigDecimal stdCost = (BigDecimal) item[29];
      
      WorkOrderItemListResult result1 = new WorkOrderItemListResult();
      WorkOrderItemPK pk1 = new WorkOrderItemPK();
      pk1.setWorkOrderNumber(woNum);
      pk1.setWorkOrderItemNumber(itemNum);
      PartPK partPk = new PartPK(pn, pa);
      result1.setWoItemPk(pk1);
      result1.setPartPk(partPk);
      result1.setPartFrom(partFrom);
      result1.setPartDesc(desc);
      result1.setOriginator(originator);
      result1.setComments(comments);
      result1.setDueDate(dueDate);
      result1.setQty(qty);
      result1.setAsm(asm);
      result1.setStatus(woiStatus);
      result1.setUnit(unit);
      result1.setVendorId(vendorId);
      result1.setVendorName(vendorName);
      result1.setStartDate(startDate);
      result1.setMfgStatus(mfgStatus);
      result1.setWoComments(woComments);
      result1.setSetId(setId);
      result1.setCompletedDate(competeDate);
      result1.setToBeAsm(toBeAsm);

      result1.setCostPerUnit(costPerUnit);
      result1.setExtendPrice(extendPrice);
      result1.setCurrency(currency);
      result1.setAccountNumber(accountNumber);
      result1.setCompanyUnitId(companyUnitId);
      
      result1.setRelatedDoc(relatedDoc);
      result1.setOrderRelatedDoc(orderRelatedDoc);
      result1.setStandardCost(stdCost);
      // Items with no issue rows get no rate entry and count as nothing issued, so canAsm falls to
      // zero after the max below.
      BigDecimal issueRate = rMap.get(pk1);
      if (issueRate == null)
        issueRate = BigDecimal.ZERO;
      // can assemble = qty * issue rate - assembled
      BigDecimal canAsm = qty.multiply(issueRate).subtract(asm).setScale(4, BigDecimal.ROUND_HALF_UP);
      // never show a negative value
      canAsm = canAsm.max(BigDecimal.ZERO);
      result1.setCanAsm(canAsm);

      result.add(result1);
    }
    return result;
  }

  public List<WorkOrderItemPartDetail> findNotClosedWoItemPartDetail(int firstIndex, int maxLength)
      throws DBAccessException
  {
    String hql = "select woi.pk as woItemPk,  temp_ps.pk as partPk,  wois.partFrom as partFrom,  woi.relatedDoc as relatedDoc,  wois.description  as partDesc,  wois.quantity as quantity, wois.issueQuantity as issueQuantity,  wois.dateIssued as dateIssued,  wois.LDATE as lastDate,  wois.cost as cost,  wois.unit as unit,  woi.status as status,  wois.bomNumber as bomNumber,  wois.bomItemNumber as bomItemNumber,  woi.mfgStatus as mfgStatus,  woi.original as original,  woi.actual as actual "
        + " from WorkOrderItem woi,WorkOrderItemIssue wois,TempPartsToDelete temp_ps "
        + " where woi.pk.workOrderNumber = wois.pk.workOrderNumber  and woi.pk.workOrderItemNumber = wois.pk.workOrderItemNumber and temp_ps.pk.partNumber = wois.partNumber  and temp_ps.pk.partType = wois.partType  and temp_ps.deleted = '1'  and wois.partFrom = :PARTFROM  and woi.status not like :CLOSED and woi.status not like :CANCELLED ";
    // The filter values are bound as parameters; the trailing % lets status values that begin with
    // CLOSED or CANCELLED also be left out.
    HashMap map = new HashMap();
    map.put("PARTFROM", "INVENTORY");
    map.put("CLOSED", "CLOSED%");
    map.put("CANCELLED", "CANCELLED%");
    return findByHqlTransformer(hql, map, WorkOrderItemPartDetail.class, firstIndex, maxLength);
  }

  public int getNotClosedWoItemPartDetailCount() throws DBAccessException
  {
    // Uses the same joins and filters as findNotClosedWoItemPartDetail so the count matches that
    // list.
    String hql = "select count(*) "
        + " from WorkOrderItem woi,WorkOrderItemIssue wois,TempPartsToDelete temp_ps "
        + " where woi.pk.workOrderNumber = wois.pk.workOrderNumber  and woi.pk.workOrderItemNumber = wois.pk.workOrderItemNumber and temp_ps.pk.partNumber = wois.partNumber  and temp_ps.pk.partType = wois.partType  and temp_ps.deleted = '1'  and wois.partFrom = :PARTFROM  and woi.status not like :CLOSED and woi.status not like :CANCELLED ";
    HashMap map = new HashMap();
    map.put("PARTFROM", "INVENTORY");
    map.put("CLOSED", "CLOSED%");
    map.put("CANCELLED", "CANCELLED%");
    return getCount(hql, map);
  }

  public List findWorkOrderItemListResults(String woNumberLike, String partNumberLike, String partType, String status,
      boolean isDue, int firstIndex, int maxLength) throws DBAccessException
  {
    return findWorkOrderItemListResults(woNumberLike, partNumberLike, partType, status, isDue, null, null, true,
        firstIndex, maxLength);
  }

  public int getWorkOrderItemListResultsCount(String woNumberLike, String partNumberLike, String partType,
      String status, boolean isDue) throws DBAccessException
  {
    return getWorkOrderItemListResultsCount(woNumberLike, partNumberLike, partType, status, isDue, null, true);
  }

  public int getWorkOrderItemListResultsCount(String woNumberLike, String partNumberLike, String partType,
      String status, boolean isDue, Boolean hold, boolean showAllIssued) throws DBAccessException
  {
    return getWorkOrderItemListResultsCount(woNumberLike, partNumberLike, partType, status, isDue, hold,
        showAllIssued, true);
  }

  public int getWorkOrderItemListResultsCount(String woNumberLike, String partNumberLike, String partType,
      String status, boolean isDue, Boolean hold, boolean showAllIssued, boolean needPartNumberLike)
      throws DBAccessException
  {
    // This must apply the same filters as findWorkOrderItemListResults so page counts line up. The
    // not-fully-issued branch counts distinct (wo, wi) pairs because the wois join gives one row
    // per issue.
    String sql = "";
    if (showAllIssued)
    {
      sql += "select count(*) from woi, wo where wo.wo = woi.wo and woi.wo like :WO and woi.pn like :PART";
    }
    else
    {
      // only items that are not fully issued yet
      sql += "select count(distinct woi.wo,woi.wi) from wo LEFT JOIN  ab ON wo.id = ab.id, wois, woi LEFT JOIN woim ON woim.wo = woi.wo and woim.wi = woi.wi where wo.wo = woi.wo and wo.wo like :WO and woi.pn like :PART and wois.wo = woi.wo and wois.wi= woi.wi and wois.isu < wois.qty ";
    }
    HashMap<String, Object> map = new HashMap<String, Object>();
    map.put("WO", woNumberLike + "%");
    if(needPartNumberLike)
      map.put("PART", partNumberLike + "%");
    else
      map.put("PART",partNumberLike );
    if (partType != null && !partType.equalsIgnoreCase("") && !partType.equalsIgnoreCase("ALL"))
    {
      sql += " and woi.pa = :PARTTYPE";
      map.put("PARTTYPE", partType.trim().toUpperCase());
    }
    if (status != null && !status.equalsIgnoreCase("") && !status.equalsIgnoreCase("ALL"))
    {
      sql += " and woi.status = :STATUS";
      map.put("STATUS", status.trim().toUpperCase());
      if (status.equalsIgnoreCase("OPEN") && isDue)
      {
        sql += " and woi.delivery < :DDATE";
        map.put("DDATE", new java.sql.Date(System.currentTimeMillis()));
      }
    }
    if(hold!=null)
    {
      sql += " and wo.hold = :HOLD";
      map.put("HOLD",hold);
    }
    return getSqlCount(sql, map);
  }

  public List findWorkOrderItemListResults(String partNumberLike, String partType, String status, int firstIndex,
      int maxLength) throws DBAccessException
  {
    return findWorkOrderItemListResults("", partNumberLike, partType, status, false, firstIndex, maxLength);
  }

  public int getWorkOrderItemListResultsCount(String partNumberLike, String partType, String status)
      throws DBAccessException
  {
    return getWorkOrderItemListResultsCount("", partNumberLike, partType, status, false);
  }

  public List findOpenWorkOrderItemListResultsByPartPK(PartPK partPk, int firstIndex, int maxLength)
      throws DBAccessException
  {
    return findWorkOrderItemListResults("", partPk.getPartNumber(), partPk.getPartType(), "OPEN", false, firstIndex,
        maxLength);
  }

  public int getOpenWorkOrderItemListResultsByPartPkCount(PartPK partPk) throws DBAccessException
  {
    return getWorkOrderItemListResultsCount("", partPk.getPartNumber(), partPk.getPartType(), "OPEN", false);
  }

  public List findOpenWorkOrderItemListResults(String woNumberLike, String partNumberLike, String partType,
      int firstIndex, int maxLength) throws DBAccessException
  {
    return findWorkOrderItemListResults(woNumberLike, partNumberLike, partType, "OPEN", false, firstIndex,
        maxLength);
  }

  public int getOpenWorkOrderItemListResultsCount(String woNumberLike, String partNumberLike, String partType)
      throws DBAccessException
  {
    return getWorkOrderItemListResultsCount(woNumberLike, partNumberLike, partType, "OPEN", false);
  }

  public List findUnHoldWorkOrderItemListResults(String woNumberLike, String partNumberLike, String partType,
      boolean showAllIssued, int firstIndex, int maxLength) throws DBAccessException
  {
    return findWorkOrderItemListResults(woNumberLike, partNumberLike, partType, "OPEN", false, null,
        Boolean.valueOf(false), showAllIssued, firstIndex, maxLength);
  }

  public int getUnHoldWorkOrderItemListResultsCount(String woNumberLike, String partNumberLike, String partType,
      boolean showAllIssued) throws DBAccessException
  {
    return getWorkOrderItemListResultsCount(woNumberLike, partNumberLike, partType, "OPEN", false,
        Boolean.valueOf(false), showAllIssued);
  }

  public List findDueWorkOrderItemListResults(String woNumberLike, String partNumberLike, String partType,
      int firstIndex, int maxLength) throws DBAccessException
  {
    return findWorkOrderItemListResults(woNumberLike, partNumberLike, partType, "OPEN", true, firstIndex, maxLength);
  }

  public int getDueWorkOrderItemListResultsCount(String woNumberLike, String partNumberLike, String partType)
      throws DBAccessException
  {
    return getWorkOrderItemListResultsCount(woNumberLike, partNumberLike, partType, "OPEN", true);
  }

  public List findWorkOrderItemListResults(String woNumberLike) throws DBAccessException
  {
    // Integer.MAX_VALUE as the page size returns every matching row in one page.
    return findWorkOrderItemListResults(woNumberLike, "", "", "", false, 0, Integer.MAX_VALUE);
  }

  public int getWorkOrderItemListResultsCount(String woNumberLike) throws DBAccessException
  {
    return getWorkOrderItemListResultsCount(woNumberLike, "", "", "", false);
  }

  public Collection findOpenWorkOrderItemListResults(boolean orderByDateRequiredAsc, int firstIndex, int maxLength)
      throws DBAccessException
  {
    if (orderByDateRequiredAsc)
    {
      // Goes through checkOrderBy, which accepts this column text; the leading space is allowed by
      // the pattern.
      return findWorkOrderItemListResults("", "", "", "OPEN", false, " woi.delivery asc", null, true,
          firstIndex, maxLength);
    }
    // Here "OPEN" goes in as the partType argument and status is the empty string.
    return findWorkOrderItemListResults("", "", "OPEN", firstIndex, maxLength);
  }

  /**
   * Returns the keys of open, not held work order items that still have issues not fully issued,
   * started on or before toDate.
   */
  public List findWOItemsAllIssued(Date toDate) throws DBAccessException
  {
    // Moving toDate to the end of its day means items starting any time on toDate are kept by the
    // <= filter below. A null toDate means no start date limit.
    toDate = toDate == null ? null : BB2Util.getDateWithMaxTime(toDate);
    // Only keeps items whose status equals the work order's and begins with OPEN. The inner join
    // to issues with issueQuantity != quantity keeps only items that still have an issue not fully
    // issued; an item with several such issues comes back once per issue.
    String hql = "select woi.pk from WorkOrder wo ,WorkOrderItem woi, WorkOrderItemIssue wois "
        + " where wo.workOrderNumber = woi.pk.workOrderNumber  and wo.status=woi.status and woi.status like 'OPEN%'  and wois.pk.workOrderNumber = woi.pk.workOrderNumber and wois.pk.workOrderItemNumber= woi.pk.workOrderItemNumber and wois.issueQuantity != wois.quantity";
    HashMap map = new HashMap();
    if (toDate != null)
    {
      hql += " and woi.startDate <= :TO_DATE";
      map.put("TO_DATE", new Timestamp(toDate.getTime()));
    }
    hql += " and wo.hold = false";
    return queryWithOutOrderBy(hql, map);
  }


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
			Object[] item = (Object[]) it.next();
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
			Object[] obj = (Object[])it.next();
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
		return numberFormat.format(i);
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

    //*************** Count work order accounting information *************** 
    public WorkOrder setVendorInfo(WorkOrder po, String vendorId) throws DBAccessException {
        CompanySettingsDao coDao = new CompanySettingsDao(getBB2Account());
        // The currency defaults to the company's local currency, not the vendor's. Language,
        // ship-via and terms come from the vendor.
        String currency = coDao.getLocalCurrency();
        AddressDao aDao = new AddressDao(getBB2Account());
        CustomerVendorAddress vendor = aDao.getCustomerVendorPOById(vendorId);
        // An unknown vendor leaves the order unchanged, including its vendor id.
        if (vendor != null) {
            po.setVendorId(vendorId);
            // Blank or null fields are filled in; values already set are kept.
            if (po.getCurrency() == null || po.getCurrency().trim().equals("")) po.setCurrency(currency);
            if (po.getLanguage() == null || po.getLanguage().trim().equals("")) po.setLanguage(vendor.getLanguage());
            if (po.getShipVia() == null || po.getShipVia().trim().equals("")) po.setShipVia(vendor.getVendorShipVia());
            if (po.getTerms() == null || po.getTerms().trim().equals("")) po.setTerms(vendor.getVendorTerms());
        }
        return po;
    }

    public WorkOrderItemVO setBB2PartInfo(WorkOrderItemVO vo, BB2Part part) throws DBAccessException {
        BB2CommonDao dao = new BB2CommonDao(getBB2Account());
        String desc = dao.getBB2PartDescription(part, "");
        vo.setPartNumber(part.getPartPk().getPartNumber());
        vo.setPartType(part.getPartPk().getPartType());
        vo.setPartFrom(part.getPartFrom());
        // A description the caller has already set is kept; the part description fills only a
        // blank one.
        if (vo.getDescription() == null || vo.getDescription().trim().equals("")) vo.setDescription(desc);
        return vo;
    }

    public WorkOrderItemVO setToolInfo(PartPK partPk, WorkOrderItemVO vo) throws DBAccessException {
        ToolDao toolDao = new ToolDao(getBB2Account());
        ToolVO tool = toolDao.getToolByPk(partPk);
        // An unknown tool leaves the item unchanged.
        if (tool != null) {
            vo.setPartNumber(partPk.getPartNumber());
            vo.setPartType(partPk.getPartType());
            vo.setPartFrom("TOOL ROOM");
            vo.setDescription(tool.getDescription());
        }
        return vo;
    }

    public WorkOrderItemVO countAccount(WorkOrderItemVO itemVo) throws DBAccessException {
        if (itemVo == null || itemVo.getPk() == null) return null;
        BigDecimal qty = itemVo.getQuantity();
        BigDecimal cost = itemVo.getCostPerUnit();
        // Discount and tax rate are held as percentages, so 10 becomes 0.10. Both must be
        // non-null, or this throws.
        BigDecimal discount = itemVo.getDiscount().movePointLeft(2);
        BigDecimal taxRate = itemVo.getTaxRate().movePointLeft(2);
        BigDecimal apMade = itemVo.getWoMade();
        // Each stage is rounded to 2 places half-up before the next uses it, so discount and tax
        // are taken from already-rounded amounts. Example: qty 3, cost 10.005 gives sub 30.02
        // (from 30.015); discount 10 gives 3.00; net 27.02; tax rate 8 gives 2.16 (from 2.1616);
        // total 29.18; with 5.00 already made, open is 22.02.
        BigDecimal itemSubTotal = qty.multiply(cost).setScale(2, BigDecimal.ROUND_HALF_UP);
        BigDecimal itemTotalDiscount = itemSubTotal.multiply(discount).setScale(2, BigDecimal.ROUND_HALF_UP);
        BigDecimal apNet = itemSubTotal.subtract(itemTotalDiscount);
        // Open is measured against the net before tax, not against the total with tax.
        BigDecimal apOpen = apNet.subtract(apMade);
        BigDecimal itemTotalTax = apNet.multiply(taxRate).setScale(2, BigDecimal.ROUND_HALF_UP);
        BigDecimal apTotal = apNet.add(itemTotalTax);

        itemVo.setExtendPrice(apNet);
        itemVo.setWoOpen(apOpen);
        itemVo.setWoTotal(apTotal);

        itemVo.setWoSub(itemSubTotal);
        itemVo.setWoDisc(itemTotalDiscount);
        itemVo.setWoTax(itemTotalTax);

        return itemVo;
    }

    public WorkOrderItem countAccount(WorkOrderItem itemPo) throws DBAccessException {
        if (itemPo == null || itemPo.getPk() == null) return null;
        BigDecimal qty = itemPo.getQuantity();
        BigDecimal cost = itemPo.getCostPerUnit();
        BigDecimal discount = itemPo.getDiscount().movePointLeft(2);
        BigDecimal taxRate = itemPo.getTaxRate().movePointLeft(2);
        BigDecimal apMade = itemPo.getWoMade();
        // Same rounding chain as the value-object version: sub, then discount, then tax, each
        // rounded to 2 places half-up. The two versions must stay in step so that stored and
        // displayed totals agree.
        BigDecimal itemSubTotal = qty.multiply(cost).setScale(2, BigDecimal.ROUND_HALF_UP);
        BigDecimal itemTotalDiscount = itemSubTotal.multiply(discount).setScale(2, BigDecimal.ROUND_HALF_UP);
        BigDecimal apNet = itemSubTotal.subtract(itemTotalDiscount);
        BigDecimal apOpen = apNet.subtract(apMade);
        BigDecimal itemTotalTax = apNet.multiply(taxRate).setScale(2, BigDecimal.ROUND_HALF_UP);
        BigDecimal apTotal = apNet.add(itemTotalTax);

        itemPo.setExtendPrice(apNet);
        itemPo.setWoOpen(apOpen);
        itemPo.setWoTotal(apTotal);

        itemPo.setWoSub(itemSubTotal);
        itemPo.setWoDisc(itemTotalDiscount);
        itemPo.setWoTax(itemTotalTax);

        return itemPo;
    }

    /**
     * Rolls item amounts up into the order header. A null item list leaves the order untouched,
     * while an empty list sets every total to zero plus freight.
     */
    public WorkOrderVO countAccount(WorkOrderVO vo) throws DBAccessException {
        if (vo == null) return null;
        if (vo.getWorkOrderItem() == null) return vo;
        Iterator it = vo.getWorkOrderItem().iterator();
        BigDecimal apSub = BigDecimal.ZERO;
        BigDecimal apDisc = BigDecimal.ZERO;
        BigDecimal apNet = BigDecimal.ZERO;
        BigDecimal apRcvd = BigDecimal.ZERO;
        BigDecimal apOpen = BigDecimal.ZERO;
        BigDecimal apTax = BigDecimal.ZERO;
        BigDecimal apTotal = BigDecimal.ZERO;
        while (it.hasNext()) {
            WorkOrderItemVO item = (WorkOrderItemVO) it.next();
            // Every item is recomputed before it is summed, so the header totals never use stale
            // item values. An item with a null key makes countAccount return null, and the lines
            // below then throw.
            item = countAccount(item);
            apSub = apSub.add(item.getWoSub());
            apDisc = apDisc.add(item.getWoDisc());
            apNet = apNet.add(item.getExtendPrice());
            apRcvd = apRcvd.add(item.getWoMade());
            apOpen = apOpen.add(item.getWoOpen());
            apTax = apTax.add(item.getWoTax());
            apTotal = apTotal.add(item.getWoTotal());
        }
        // Freight is added once at order level after the item loop, so it appears in the grand
        // total but not in the subtotal, tax or open amount.
        apTotal = apTotal.add(vo.getTotalFreight());
        vo.setWoSub(apSub);
        vo.setWoDisc(apDisc);
        vo.setSubTotal(apNet);
        vo.setWoMade(apRcvd);
        vo.setWoOpen(apOpen);
        vo.setTotalTax(apTax);
        vo.setGrantTotal(apTotal);
        return vo;
    }

    /**
     * Persistent-object form of the header roll-up; it must match the value-object version.
     */
    public WorkOrder countAccount(WorkOrder po) throws DBAccessException {
        if (po == null) return null;
        if (po.getWorkOrderItem() == null) return po;
        Iterator it = po.getWorkOrderItem().iterator();
        BigDecimal apSub = BigDecimal.ZERO;
        BigDecimal apDisc = BigDecimal.ZERO;
        BigDecimal apNet = BigDecimal.ZERO;
        BigDecimal apRcvd = BigDecimal.ZERO;
        BigDecimal apOpen = BigDecimal.ZERO;
        BigDecimal apTax = BigDecimal.ZERO;
        BigDecimal apTotal = BigDecimal.ZERO;
        while (it.hasNext()) {
            WorkOrderItem item = (WorkOrderItem) it.next();
            item = countAccount(item);
            apSub = apSub.add(item.getWoSub());
            apDisc = apDisc.add(item.getWoDisc());
            apNet = apNet.add(item.getExtendPrice());
            apRcvd = apRcvd.add(item.getWoMade());
            apOpen = apOpen.add(item.getWoOpen());
            apTax = apTax.add(item.getWoTax());
            apTotal = apTotal.add(item.getWoTotal());
        }
        apTotal = apTotal.add(po.getTotalFreight());
        po.setWoSub(apSub);
        po.setWoDisc(apDisc);
        po.setSubTotal(apNet);
        po.setWoMade(apRcvd);
        po.setWoOpen(apOpen);
        po.setTotalTax(apTax);
        po.setGrantTotal(apTotal);
        return po;
    }

    //*************** Utility ***************
    public BB2Part getPartOfWorkOrderItem(WorkOrderItemPK itemPk) throws DBAccessException {

        HashMap<String, String> h = new HashMap<String, String>();

        String hql = "select partNumber, partType, partFrom "
                + " from WorkOrderItem "
                + " where pk.workOrderNumber=:WORKORDER_NO and pk.workOrderItemNumber=:ITEM_NO ";

        h.put("WORKORDER_NO", itemPk.getWorkOrderNumber());
        h.put("ITEM_NO", itemPk.getWorkOrderItemNumber());

        List ls = query(hql, h);
        // Returns null when the item row does not exist.
        BB2Part part = null;
        if (ls != null && ls.size() > 0) {
            // The select returns columns in the order part number, type, source, which is the
            // order the BB2Part constructor takes.
            Object[] items = (Object[]) ls.get(0);
            String pn = (String) items[0];
            String pa = (String) items[1];
            String pf = (String) items[2];
            part = new BB2Part(pn, pa, pf);
        }
        return part;
    }

    //*************** Init Work Order Item ***************
    public WorkOrderItemVO initWorkOrderItem(String woNumber,
                                             String itemNum,
                                             PartPK partPk,
                                             BigDecimal qty,
                                             String partFrom,
                                             String naDesc) throws DBAccessException, BizException {
        // Returns null when the work order is not found. Part and tool are looked up only when a
        // part key is given.
        WorkOrderVO vo = getWorkOrderByWo(woNumber);
        CompanySettingsDao coDao = new CompanySettingsDao(getBB2Account());
        CompanyVO co = coDao.getCompanySettings();

        Part part = null;
        ToolVO tool = null;
        if (partPk != null) {
            part = new PartDao(getBB2Account()).getPartPoByPk(partPk);
            tool = new ToolDao(getBB2Account()).getToolByPk(partPk);
        }

        if (vo != null) {
            WorkOrderItemVO item = new WorkOrderItemVO();
            //woi-no
            String itemNumber = itemNum;
            // Only the last three characters of a longer item number are kept, so "12345" becomes
            // "345". An empty string asks for the next free number instead.
            if (itemNum.length() > 3) itemNumber = itemNum.substring(itemNum.length() - 3);
            // itemNum must not be null, since length() is called on it above.
            String newItemNum = itemNumber.equalsIgnoreCase("") ? getNextWorkOrderItemNumber(vo) : itemNumber;

            DecimalFormat numberFormat = new DecimalFormat("000");
            numberFormat.setParseIntegerOnly(true);
            numberFormat.setMaximumIntegerDigits(3);
            numberFormat.setMinimumIntegerDigits(3);

            // The number must parse as an integer, or this throws NumberFormatException. It is
            // then zero-padded to three digits, so "7" becomes "007".
            String newItemNumber = numberFormat.format(new Integer(newItemNum).intValue());

            WorkOrderItemPK itemPk = new WorkOrderItemPK(woNumber, newItemNumber);
            item.setPk(itemPk);


            /* use the part description as item description */
            String descript = "";

            //by default
            item.setLeadTime(BigDecimal.ZERO);

            // The part must exist and the source must be exactly "INVENTORY" after trimming. Any
            // other case, including an unknown part, falls to the tool branch or the generic "NA"
            // line.
            if (part != null && partFrom != null && "INVENTORY".equals(partFrom.trim())) {
                item.setPartNumber(partPk.getPartNumber());
                item.setPartType(partPk.getPartType());
                item.setPartFrom("INVENTORY");
                descript = CommonUtil.getPartDescription(new BB2Part(partPk, "INVENTORY"), vo.getLanguage(), getBB2Account().getSystem());

                if (part.getPartInventory() != null) {
                    String currency = vo.getCurrency();
                    BigDecimal exchange = CommonUtil.getCurrencyExchangeRate(new Date(), currency, getBB2Account());
                    // A missing exchange rate falls back to 1, so costs pass through unconverted
                    // rather than failing.
                    exchange = exchange == null ? BigDecimal.ONE : exchange;

                    // The original cost stays in the inventory currency, with no exchange applied.
                    // Cost per unit and standard cost per unit below are converted into the
                    // order's currency.
                    BigDecimal originalCost = part.getPartInventory().getAverageCost();
                    if (co != null && co.getWorkOrderCostControlBy() != null && "STD COST".equals(co.getWorkOrderCostControlBy().trim())) {
                        originalCost = part.getPartInventory().getStandardCost();
                    }

                    item.setOriginalCost(originalCost);
                    item.setCostPerUnit(part.getPartInventory().getAverageCost().multiply(exchange));
                    item.setStdCostPerUnit(part.getPartInventory().getStandardCost().multiply(exchange));

                    // The over-percent allowance applies only when cost control is on, the
                    // original cost is at or above the configured start, and the configured
                    // percent is not negative. Otherwise the allowance is zero.
                    if (co != null && co.isUseWorkOrderCostControl() && item.getOriginalCost().compareTo(co.getWorkOrderCostStart()) >= 0 && co.getWorkOrderOverPercent().compareTo(BigDecimal.ZERO) >= 0) {
                        item.setOverPercent(co.getWorkOrderOverPercent());
                    } else {
                        item.setOverPercent(BigDecimal.ZERO);
                    }

                    item.setLeadTime(part.getPartInventory().getLeadTime());
                }

                item.setDwg(part.getDrawing());
                item.setModelNumber(part.getModelNumber());
                item.setRevision(part.getRevision());
                item.setUnit(part.getPartUnit());
                item.setWiFlag(part.getWi());
                item.setSetId(new WorkInstructionDao(getBB2Account()).getDefaultWISetId(new BB2Part(partPk, "INVENTORY")));
            } else if (tool != null && partFrom != null && "TOOL ROOM".equals(partFrom.trim())) {
                item.setPartNumber(partPk.getPartNumber());
                item.setPartType(partPk.getPartType());
                item.setPartFrom("TOOL ROOM");
                // The description and the default instruction set both use the tool-room source.
                descript = CommonUtil.getPartDescription(new BB2Part(partPk, "TOOL ROOM"), vo.getLanguage(), getBB2Account().getSystem());
                item.setSetId(new WorkInstructionDao(getBB2Account()).getDefaultWISetId(new BB2Part(partPk, "TOOL ROOM")));

                if (tool.getPartInventory() != null) {
                    String currency = vo.getCurrency();
                    BigDecimal exchange = CommonUtil.getCurrencyExchangeRate(new Date(), currency, getBB2Account());
                    exchange = exchange == null ? BigDecimal.ONE : exchange;

                    BigDecimal originalCost = tool.getPartInventory().getAverageCost();
                    if (co != null && co.getWorkOrderCostControlBy() != null && "STD COST".equals(co.getWorkOrderCostControlBy().trim())) {
                        originalCost = tool.getPartInventory().getStandardCost();
                    }

                    item.setOriginalCost(originalCost);
                    item.setCostPerUnit(tool.getPartInventory().getAverageCost().multiply(exchange));
                    item.setStdCostPerUnit(tool.getPartInventory().getStandardCost().multiply(exchange));

                    if (co != null && co.isUseWorkOrderCostControl() && item.getOriginalCost().compareTo(co.getWorkOrderCostStart()) >= 0 && co.getWorkOrderOverPercent().compareTo(BigDecimal.ZERO) >= 0) {
                        item.setOverPercent(co.getWorkOrderOverPercent());
                    } else {
                        item.setOverPercent(BigDecimal.ZERO);
                    }

                    item.setLeadTime(tool.getPartInventory().getLeadTime());
                }

                item.setDwg(tool.getDrawing());
                item.setModelNumber(tool.getModelNumber());
                item.setRevision(tool.getRevision());
                item.setUnit(tool.getPartUnit());
            } else {
                item.setPartNumber("NA");
                item.setPartType("P/A");
                item.setPartFrom("INVENTORY");

                String currency = vo.getCurrency();
                BigDecimal exchange = CommonUtil.getCurrencyExchangeRate(new Date(), currency, getBB2Account());
                exchange = exchange == null ? new BigDecimal(1) : exchange;
            }
            item.setDescription(descript);
            item.setStatus(vo.getStatus());
            item.setMfgStatus("NOT SETUP");

            // A new item takes tax rate, discount, delay days and date required from the first
            // non-null existing item, so all lines on one order share the same terms. Only the
            // first order item gets its terms from the vendor.
            if (!vo.getWorkOrderItem().isEmpty()) {
                Iterator it = vo.getWorkOrderItem().iterator();
                while (it.hasNext()) {
                    WorkOrderItemVO item0 = (WorkOrderItemVO) it.next();
                    if (item0 != null) {
                        item.setTaxRate(item0.getTaxRate());
                        item.setDiscount(item0.getDiscount());
                        item.setDelayDays(item0.getDelayDays());
                        item.setDateRequired(item0.getDateRequired());
                        break;
                    }
                }
            } else {
                AddressDao aDao = new AddressDao(getBB2Account());
                CustomerVendorAddress vendor = aDao.getCustomerVendorPOById(vo.getVendorId());
                if (vendor != null) {
                    item.setTaxRate(vendor.getVendorTaxRate());
                    item.setDiscount(vendor.getVendorDiscount());
                } else {
                    item.setTaxRate(BigDecimal.ZERO);
                    item.setDiscount(BigDecimal.ZERO);
                    item.setDelayDays(0);
                }
            }
            item.setQuantity(qty);

            return item;
        }
        return null;
    }

    public WorkOrderItemVO initWorkOrderItemForNA(String woNumber,
                                                  String itemNum,
                                                  String naDesc,
                                                  BigDecimal qty)
            throws DBAccessException, BizException {
        // The source "NA" matches neither branch, so the item becomes the generic line.
        return initWorkOrderItem(woNumber, itemNum, null, qty, "NA", naDesc);
    }

    public WorkOrderItemVO initWorkOrderItemForPart(String woNumber,
                                                    String itemNum,
                                                    PartPK partPk,
                                                    BigDecimal qty) throws DBAccessException, BizException {
        //NOTE: if part is not in inventory, we can not get part info from inventory
        return initWorkOrderItem(woNumber, itemNum, partPk, qty, "INVENTORY", null);
    }

    public WorkOrderItemVO initWorkOrderItemForTool(String woNumber,
                                                    String itemNum,
                                                    PartPK partPk,
                                                    BigDecimal qty) throws DBAccessException, BizException {
        return initWorkOrderItem(woNumber, itemNum, partPk, qty, "TOOL ROOM", null);
    }

    //*************** Work Order Item Issue ***************
    public WorkOrderItemIssueVO addWorkOrderItemIssue(WorkOrderItemIssueVO vo) throws DBAccessException {
        WorkOrderItemIssue po = (WorkOrderItemIssue) PVFactory.getInstance().getPO(vo);
        WorkOrderItemIssue result = addWorkOrderItemIssuePo(po);
        return (WorkOrderItemIssueVO) PVFactory.getInstance().getVO(result);
    }

    public WorkOrderItemIssue addWorkOrderItemIssuePo(WorkOrderItemIssue po) throws DBAccessException {
        return (WorkOrderItemIssue) add(po, po.getPk());
    }

    public void updateWorkOrderItemIssue(WorkOrderItemIssueVO vo) throws DBAccessException {
        WorkOrderItemIssue po = (WorkOrderItemIssue) PVFactory.getInstance().getPO(vo);
        // The last date is stamped on every update made through the value object. The
        // persistent-object overload leaves it as it is.
        po.setLastDate(new Date());
        update(po);
    }

    public void updateWorkOrderItemIssue(WorkOrderItemIssue po) throws DBAccessException {
        update(po);
    }

    public Short getWorkOrderItemIssueMaxItemNumber(WorkOrderItemPK woItemPk) throws DBAccessException {

        HashMap<String, String> h = new HashMap<String, String>();
        String hql = "select max(wois.pk.itemNumber) as maxItemNumber "
                + " from WorkOrderItemIssue wois "
                + " where wois.pk.workOrderNumber = :WO_NUM "
                + " and wois.pk.workOrderItemNumber = :WOI_NUM ";
        h.put("WO_NUM", woItemPk.getWorkOrderNumber());
        h.put("WOI_NUM", woItemPk.getWorkOrderItemNumber());
        // max() over no rows yields null, so the caller must handle an item that has no issues
        // yet.
        return (Short) queryObject(hql, h);
    }

    public WorkOrderItemIssueVO getWorkOrderItemIssueByPk(WorkOrderItemIssuePK issuePk) throws DBAccessException {
        return (WorkOrderItemIssueVO) findByPk(WorkOrderItemIssue.class, issuePk);
    }

    public WorkOrderItemIssue getWorkOrderItemIssuePoByPk(WorkOrderItemIssuePK issuePk) throws DBAccessException {
        return (WorkOrderItemIssue) findPoByPk(WorkOrderItemIssue.class, issuePk);
    }

    public WorkOrderItemIssue getWorkOrderItemIssueByBb2part(WorkOrderItemPK woItemPk, BB2Part bb2Part)
            throws DBAccessException {

        String hql = "from WorkOrderItemIssue issue "
                + " where issue.pk.workOrderNumber = :WO "
                + " and issue.pk.workOrderItemNumber = :WI "
                + " and issue.partNumber = :PN "
                + " and issue.partType = :PA "
                + " and issue.partFrom = :PF ";

        HashMap<String, String> h = new HashMap<String, String>();

        h.put("WO", woItemPk.getWorkOrderNumber());
        h.put("WI", woItemPk.getWorkOrderItemNumber());

        h.put("PN", bb2Part.getPartPk().getPartNumber());
        h.put("PA", bb2Part.getPartPk().getPartType());
        h.put("PF", bb2Part.getPartFrom());

        // Expects at most one matching issue; the list form below returns every match.
        return (WorkOrderItemIssue) queryObject(hql, h);
    }

    public List<WorkOrderItemIssueVO> findWorkOrderItemIssueByBB2part(WorkOrderItemPK woItemPk, BB2Part bb2Part)
            throws DBAccessException {

        String hql = "from WorkOrderItemIssue issue "
                + " where issue.pk.workOrderNumber = :WO "
                + " and issue.pk.workOrderItemNumber = :WI "
                + " and issue.partNumber = :PN "
                + " and issue.partType = :PA "
                + " and issue.partFrom = :PF ";

        HashMap<String, String> h = new HashMap<String, String>();

        h.put("WO", woItemPk.getWorkOrderNumber());
        h.put("WI", woItemPk.getWorkOrderItemNumber());

        h.put("PN", bb2Part.getPartPk().getPartNumber());
        h.put("PA", bb2Part.getPartPk().getPartType());
        h.put("PF", bb2Part.getPartFrom());

        return query(hql, h);
    }

    public void deleteWorkOrderItemIssue(WorkOrderItemIssueVO vo) throws DBAccessException {
        WorkOrderItemIssue po = (WorkOrderItemIssue) PVFactory.getInstance().getPO(vo);
        delete(po);
    }

    public void deleteWorkOrderItemIssue(WorkOrderItemIssuePK issuePk) throws DBAccessException {
        deletePO(WorkOrderItemIssue.class, issuePk);
    }

    public void deleteWorkOrderItemIssue(WorkOrderItemPK itemPk, BB2Part part) throws DBAccessException {

        String hql = "delete from WorkOrderItemIssue "
                + " where wo = :WO and wi = :WI and pn =:PN and pa=:PA and pn_from=:PF";

        HashMap<String, String> h = new HashMap<String, String>();

        h.put("WO", itemPk.getWorkOrderNumber());
        h.put("WI", itemPk.getWorkOrderItemNumber());
        h.put("PN", part.getPartNumber());
        h.put("PA", part.getPartType());
        h.put("PF", part.getPartFrom());

        delete(hql, h);

    }



	public boolean isWorkOrderItemIssueExist(WorkOrderItemIssuePK pk)
			throws DBAccessException {
		String hql = "select count(*) "
				+ "from WorkOrderItemIssue issue "
				+ " where issue.pk.workOrderNumber = :WO "
				+ "and issue.pk.workOrderItemNumber = :WI "
				+ "and issue.pk.itemNumber = :ITEM";
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("WO", pk.getWorkOrderNumber());
		map.put("WI", pk.getWorkOrderItemNumber());
		map.put("ITEM", pk.getItemNumber());

		return isExist(hql, map);

	}

	/**
	 * Matches on part identity (number, type, source) within one work order item, not on the issue
	 * item number.
	 */
	public boolean isWorkOrderItemIssueExist(WorkOrderItemPK pk,BB2Part part)
			throws DBAccessException {
		String hql = "select count(*) "
				+ "from WorkOrderItemIssue issue "
				+ " where issue.partNumber = :PN "
				+ "and issue.partType = :PTYPE "
				+ "and issue.partFrom = :PFROM "
				+ "and issue.pk.workOrderNumber = :WO "
				+ "and issue.pk.workOrderItemNumber = :WI";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("PN", part.getPartPk().getPartNumber());
		map.put("PTYPE", part.getPartPk().getPartType());
		map.put("PFROM", part.getPartFrom());
		map.put("WO", pk.getWorkOrderNumber());
		map.put("WI", pk.getWorkOrderItemNumber());

		return isExist(hql, map);

	}

	/**
	 * Returns null when the line does not exist, so callers must check before using the key.
	 */
	public PartPK getPartPkOfWorkOrderItemIssue(WorkOrderItemIssuePK pk)
			throws DBAccessException {
		String hql = "select issue.partNumber, issue.partType "
				+ "from  WorkOrderItemIssue issue "
				+ " where issue.pk.workOrderNumber = :WO "
				+ "and issue.pk.workOrderItemNumber = :WI "
				+ "and issue.pk.itemNumber = :ITEM";
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("WO", pk.getWorkOrderNumber());
		map.put("WI", pk.getWorkOrderItemNumber());
		map.put("ITEM", pk.getItemNumber());

		List list = query(hql, map);
		if (list != null && list.size() > 0) {
			Object[] objs = (Object[]) list.get(0);
			String partNumber = (String) objs[0];
			String partType = (String) objs[1];
			return new PartPK(partNumber, partType);
		}

		return null;

	}

	public String getPartFromOfWorkOrderItemIssue(WorkOrderItemIssuePK pk)
			throws DBAccessException {
		String hql = "select issue.partFrom "
				+ "from  WorkOrderItemIssue issue "
				+ " where issue.pk.workOrderNumber = :WO "
				+ "and issue.pk.workOrderItemNumber = :WI "
				+ "and issue.pk.itemNumber = :ITEM";
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("WO", pk.getWorkOrderNumber());
		map.put("WI", pk.getWorkOrderItemNumber());
		map.put("ITEM", pk.getItemNumber());

		List list = query(hql, map);
		if (list != null && list.size() > 0) {
			return (String) list.get(0);
		}

		return null;

	}

	private BigDecimal getSumIssuedCost(WorkOrderItemPK pk)
			throws DBAccessException {
		BigDecimal res = BigDecimal.ZERO;
		// Sums issueQuantity × cost across every issue line of one work order item. The aggregate
		// is null when there are no lines, which is why null is treated as zero below.
		String hql = "select sum(issueQuantity*cost) from WorkOrderItemIssue where pk.workOrderNumber =:WO and pk.workOrderItemNumber =:WI";

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("WO", pk.getWorkOrderNumber());
		map.put("WI", pk.getWorkOrderItemNumber());
		Object obj = queryObject(hql, map);
		if (obj != null) {
			// Converts through toString because the type of the aggregate depends on the mapping.
			// The original value is kept at full scale.
			res = res.add(new BigDecimal(obj.toString()));
		}

		return res;
	}

	public void alarmWorkOrderItemCost(WorkOrderItemPK pk)
			throws DBAccessException {

		// Does nothing when the work order item does not exist.
		WorkOrderItem po = getWorkOrderItemPoById(pk);
		if (po != null) {
			// Items that are not approved or are cancelled are skipped without updating the flag.
			if ("NOT APPROVED".equals(po.getStatus())
					|| "CANCELLED".equals(po.getStatus())) {
				return;
			}

			// Items that have already been reviewed keep their current alarm flag. A blank or
			// whitespace-only reviewer does not count as a review.
			if (po.getReviewedDate() != null && po.getReviewedBy() != null
					&& !"".equals(po.getReviewedBy().trim())) {
				return;
			}

			// Zero or negative quantity or cost, "NA" parts and tool-room parts are never checked,
			// and their flag is left untouched.
			if (po.getQuantity().compareTo(BigDecimal.ZERO) <= 0
					|| po.getOriginalCost().compareTo(BigDecimal.ZERO) <= 0
					|| "NA".equals(po.getPartNumber())
					|| "TOOL ROOM".equals(po.getPartFrom())) {
				return;
			}

			// Over-run tolerance, as a per-unit amount: originalCost × overPercent/100, rounded
			// half up to 4 places. Example: cost 12.50, overPercent 10 gives
			// 1.2500.
			BigDecimal varCost = po.getOriginalCost().multiply(
					po.getOverPercent().movePointLeft(2)).setScale(4, BigDecimal.ROUND_HALF_UP);
			if (varCost.compareTo(BigDecimal.ZERO) <= 0) {
				po.setCostAlarm(false);
			} else {
				BigDecimal sumcost = getSumIssuedCost(pk);
				// If nothing has been issued yet, or the sum comes back as zero, the alarm is
				// cleared rather than left as it was.
				if (sumcost.compareTo(BigDecimal.ZERO) <= 0) {
					po.setCostAlarm(false);
				} else {
					// Raises the alarm only when the total issued cost is strictly above quantity
					// × (originalCost + tolerance). Example: qty 4, cost 12.50, tolerance 1.25
					// gives a limit of 55.00, so 55.00 does not alarm and 55.01 does.
					if (sumcost.compareTo(po.getQuantity().multiply(
							po.getOriginalCost().add(varCost))) > 0) {
						po.setCostAlarm(true);
					} else {
						po.setCostAlarm(false);
					}
				}
			}

			// Persists the flag on every path that gets this far, so a stale alarm is cleared once
			// cost falls back within the limit.
			this.update(po);
		}
	}

	public BigDecimal getIssueQuantityOfWorkOrderItemIssue(
			WorkOrderItemIssuePK pk) throws DBAccessException {
		String hql = "select issue.issueQuantity "
				+ "from  WorkOrderItemIssue issue "
				+ " where issue.pk.workOrderNumber = :WO "
				+ "and issue.pk.workOrderItemNumber = :WI "
				+ "and issue.pk.itemNumber = :ITEM";
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("WO", pk.getWorkOrderNumber());
		map.put("WI", pk.getWorkOrderItemNumber());
		map.put("ITEM", pk.getItemNumber());

		List list = query(hql, map);
		if (list != null && list.size() > 0) {
			return (BigDecimal) list.get(0);
		}

		return null;

	}

	public BigDecimal getCostOfWorkOrderItemIssue(WorkOrderItemIssuePK pk)
			throws DBAccessException {
		String hql = "select issue.cost "
				+ "from  WorkOrderItemIssue issue "
				+ " where issue.pk.workOrderNumber = :WO "
				+ "and issue.pk.workOrderItemNumber = :WI "
				+ "and issue.pk.itemNumber = :ITEM";
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("WO", pk.getWorkOrderNumber());
		map.put("WI", pk.getWorkOrderItemNumber());
		map.put("ITEM", pk.getItemNumber());

		List list = query(hql, map);
		if (list != null && list.size() > 0) {
			return (BigDecimal) list.get(0);
		}

		return null;

	}

	/**
	 * Outstanding demand is ordered minus issued. Example: 10 ordered and 3 issued gives 7. The
	 * result can be negative when more was issued than ordered.
	 */
	public BigDecimal getPartDemandQtyOfWorkOrderItemIssue(
			WorkOrderItemIssuePK pk) throws DBAccessException {
		String hql = "select issue.quantity, issue.issueQuantity "
				+ "from  WorkOrderItemIssue issue "
				+ " where issue.pk.workOrderNumber = :WO "
				+ "and issue.pk.workOrderItemNumber = :WI "
				+ "and issue.pk.itemNumber = :ITEM";
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("WO", pk.getWorkOrderNumber());
		map.put("WI", pk.getWorkOrderItemNumber());
		map.put("ITEM", pk.getItemNumber());

		List list = query(hql, map);
		if (list != null && list.size() > 0) {
			Object[] objs = (Object[]) list.get(0);
			BigDecimal qty = (BigDecimal) objs[0];
			BigDecimal issue = (BigDecimal) objs[1];
			// Throws NullPointerException if either quantity column is null.
			BigDecimal demand = qty.subtract(issue);

			return demand;
		}

		return null;

	}

	public String getPartDescriptionOfWorkOrderItemIssue(WorkOrderItemIssuePK pk)
			throws DBAccessException {
		String hql = "select issue.description  "
				+ "from  WorkOrderItemIssue issue "
				+ " where issue.pk.workOrderNumber = :WO "
				+ "and issue.pk.workOrderItemNumber = :WI "
				+ "and issue.pk.itemNumber = :ITEM";
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("WO", pk.getWorkOrderNumber());
		map.put("WI", pk.getWorkOrderItemNumber());
		map.put("ITEM", pk.getItemNumber());
		// Returns null when no line matches.
		return (String) queryObject(hql, map);
	}
	
	/**
	 * The same part can appear on several lines of one item, so only the first row is read.
	 * Returns "" instead of null when nothing matches, unlike the key-based lookups, which return
	 * null.
	 */
	public String getPartDescriptionOfWorkOrderItemIssue(WorkOrderItemPK itemPk,PartPK partPk,
			String partFrom) throws DBAccessException {
		String hql = "select issue.description from  WorkOrderItemIssue issue "
				+ " where issue.pk.workOrderNumber = :WO "
				+ "and issue.pk.workOrderItemNumber = :WI "
				+ "and issue.partNumber = :PART "
				+ "and issue.partType = :PARTTYPE "
				+ "and issue.partFrom = :FROM";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("WO", itemPk.getWorkOrderNumber());
		map.put("WI", itemPk.getWorkOrderItemNumber());
		map.put("PART", partPk.getPartNumber());
		map.put("PARTTYPE", partPk.getPartType());
		map.put("FROM", partFrom);
		
		List list = query(hql, map,0,1);
		if (list !=null && list.size()>0){
			return (String)list.get(0);
		}
		return "";
	}
	

	/**
	 * Same matching and empty-string fallback as the description lookup above.
	 */
	public String getPartUnitOfWorkOrderItemIssue(WorkOrderItemPK itemPk,PartPK partPk,
			String partFrom) throws DBAccessException {
		String hql = "select issue.unit from  WorkOrderItemIssue issue "
				+ " where issue.pk.workOrderNumber = :WO "
				+ "and issue.pk.workOrderItemNumber = :WI "
				+ "and issue.partNumber = :PART "
				+ "and issue.partType = :PARTTYPE "
				+ "and issue.partFrom = :FROM";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("WO", itemPk.getWorkOrderNumber());
		map.put("WI", itemPk.getWorkOrderItemNumber());
		map.put("PART", partPk.getPartNumber());
		map.put("PARTTYPE", partPk.getPartType());
		map.put("FROM", partFrom);
		
		List list = query(hql, map,0,1);
		if (list !=null && list.size()>0){
			return (String)list.get(0);
		}
		return "";
	}
	
	
	/**
	 * True only when the line exists and has a non-zero issued quantity. A line issued and then
	 * reversed back to zero counts as not issued.
	 */
	public boolean hasWorkOrderItemIssueBeenIssued(WorkOrderItemIssuePK pk)
			throws DBAccessException {
		String hql = "select count(*) "
				+ "from  WorkOrderItemIssue issue "
				+ " where issue.pk.workOrderNumber = :WO "
				+ "and issue.pk.workOrderItemNumber = :WI "
				+ "and issue.pk.itemNumber = :ITEM "
				+ "and issue.issueQuantity != 0 ";
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("WO", pk.getWorkOrderNumber());
		map.put("WI", pk.getWorkOrderItemNumber());
		map.put("ITEM", pk.getItemNumber());

		boolean exist = isExist(hql, map);

		return exist;
	}

	

	/**
	 * Returns one more than the highest existing item number, or 1 when there are none. Gaps are
	 * not reused, and the result is cast to short without a range check, so values above 32767
	 * wrap.
	 */
	public Short getNextWorkOrderItemIssueItemNumber(
			WorkOrderItemPK orderItemPk) throws DBAccessException {
		int i = 0;
		Iterator it = this.findWorkOrderItemIssues(orderItemPk).iterator();
		while (it.hasNext()) {
			WorkOrderItemIssueVO item = (WorkOrderItemIssueVO) it.next();
			int num = item.getPk().getItemNumber().intValue();
			i = Math.max(i, num);
		}
		i++;
		return new Short((short) i);
	}

	

	/**
	 * Lists open items that build the given bill and consume the given part, with both sides
	 * restricted to the "INVENTORY" source. An item appears once per matching issue line, so keys
	 * can repeat.
	 */
	public List getOpenWorkOrderItemPKList(BillPK billPk, PartPK pk)
			throws DBAccessException {
		String hql = "select woi.pk from WorkOrderItem woi, WorkOrderItemIssue wois "
				+ "where wois.pk.workOrderNumber=woi.pk.workOrderNumber and wois.pk.workOrderItemNumber=woi.pk.workOrderItemNumber "
				+ "and woi.status=:STATUS "
				+ "and woi.partNumber=:BN "
				+ "and woi.partType=:BA "
				+ "and woi.partFrom=:BF "
				+ "and wois.partNumber=:PN "
				+ "and wois.partType=:PA "
				+ "and wois.partFrom=:PF "
				+ "order by woi.pk.workOrderNumber,woi.pk.workOrderItemNumber asc";

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("STATUS", "OPEN");
		map.put("BN", billPk.getBillNumber());
		map.put("BA", billPk.getBillType());
		map.put("BF", "INVENTORY");
		map.put("PN", pk.getPartNumber());
		map.put("PA", pk.getPartType());
		map.put("PF", "INVENTORY");

		return query(hql, map);
	}

	/**
	 * Reuses the issue line already tied to this reference document. If there is none, it builds a
	 * new key with the next item number. The new key is not saved here.
	 */
	public WorkOrderItemIssuePK getWorkOrderItemIssuePkForNA(
			WorkOrderItemPK orderItemPk, String refDoc2)
			throws DBAccessException {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("WO", orderItemPk.getWorkOrderNumber());
		map.put("WI", orderItemPk.getWorkOrderItemNumber());
		map.put("REFDOC", refDoc2);
		String hql = "select pk from WorkOrderItemIssue where pk.workOrderNumber=:WO "
				+ "and pk.workOrderItemNumber=:WI "
				+ "and referenceDoc1=:REFDOC";

		WorkOrderItemIssuePK issPk = (WorkOrderItemIssuePK) queryObject(hql,
				map);

		if (issPk == null) {
			issPk = new WorkOrderItemIssuePK();
			issPk.setWorkOrderNumber(orderItemPk.getWorkOrderNumber());
			issPk.setWorkOrderItemNumber(orderItemPk.getWorkOrderItemNumber());
			issPk.setItemNumber(this.getNextWorkOrderItemIssueItemNumber(orderItemPk));

		}
		return issPk;
	}

	/**
	 * Only matches lines whose part number is "NA". The sibling key lookup above does not filter
	 * on part number.
	 */
	public WorkOrderItemIssue getWorkOrderItemIssueForNA(
			WorkOrderItemPK orderItemPk, String refDoc2)
			throws DBAccessException {
		String hql = "from WorkOrderItemIssue where pk.workOrderNumber=:WO "
				+ "and pk.workOrderItemNumber=:WI and partNumber=:PN and referenceDoc1=:REFDOC";

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("WO", orderItemPk.getWorkOrderNumber());
		map.put("WI", orderItemPk.getWorkOrderItemNumber());
		map.put("REFDOC", refDoc2);
		map.put("PN", "NA");
		return (WorkOrderItemIssue) this.queryObject(hql, map);

	}

	/**
	 * Returns null when the issue line is missing. Onhand, onorder and ondemand stay unset when
	 * there is no inventory record for the part.
	 */
	public WorkOrderItemPartDetailItemResult getWorkOrderItemPartDetailItemResult(
			WorkOrderItemIssuePK pk) throws DBAccessException {

		WorkOrderItemIssueVO issue = this.getWorkOrderItemIssueByPk(pk);
		if (issue == null) {
			return null;
		}
		PartPK partPk = new PartPK(issue.getPartNumber(), issue.getPartType());

		String partFrom = issue.getPartFrom();
		BigDecimal avgCost = CommonUtil.getAvgCost(partPk, partFrom, getBB2Account().getSystem());
		WareHouseInventoryDao inventoryDao = new WareHouseInventoryDao(this
				.getBB2Account());
		BB2PartInventoryResult inventoryResult = inventoryDao
				.findBB2PartInventoryResult(new BB2Part(partPk, partFrom));

		WorkOrderItemPartDetailItemResult itemResult = new WorkOrderItemPartDetailItemResult();
		itemResult.setIssueVo(issue);
		itemResult.setAvgCost(avgCost);
		itemResult.setStdCost(CommonUtil.getStdCost(issue.getPartNumber(), issue.getPartType(), 
				partFrom,getBB2Account().getSystem()));
		if (inventoryResult != null) {
			itemResult.setOnhand(inventoryResult.getOnhand());
			itemResult.setOnorder(inventoryResult.getOnOrderQty());
			itemResult.setOndemand(inventoryResult.getOnDemandQty());
		}

		return itemResult;
	}

	
	
    /**
     * Builds the part detail view of one work order item: its header fields, one row per issue
     * with inventory or tool room figures, and cost totals. Returns null when the item does not
     * exist. With isNeedNA false, issues whose part number is exactly 'NA' are left out of the
     * rows and the totals.
     */
    public WorkOrderItemPartDetailResult getPartDetailResult(
            WorkOrderItemPK itemPk, boolean isNeedNA) throws DBAccessException {
        WorkOrderItemVO item = this.getWorkOrderItemById(itemPk);
        if (item == null) {
            return null;
        }
        WorkOrderItemPartDetailResult result = new WorkOrderItemPartDetailResult();
        result.setWoItemPk(item.getPk());
        result.setPartPk(new PartPK(item.getPartNumber(), item.getPartType()));
        result.setPartFrom(item.getPartFrom());
		BB2Part bb2Part = new BB2Part(result.getPartPk(), result.getPartFrom());
		String desc = CommonUtil.getPartDescription(bb2Part, getLanguage(), getSystem());		
		// A blank looked-up description counts as missing, so the item's own stored description is
		// kept instead.
		if (desc == null || desc.trim().equalsIgnoreCase("")) {
			desc = item.getDescription();
		}
		
		
        result.setDescription(desc);
        result.setQuantity(item.getQuantity());
        result.setStartDate(item.getStartDate());
        result.setDeliveryDate(item.getDateRequired());
        result.setWiSetId(item.getSetId());
        result.setStatus(item.getStatus());
        
        result.setCostAlarm(item.isCostAlarm());
        result.setReviewedBy(item.getReviewedBy());
        result.setReviewedDate(item.getReviewedDate());
        result.setReviewedDesc(item.getReviewDescription());
        // Cost control figures are only filled in when the item carries a cost alarm; otherwise
        // they stay unset on the result.
        if(result.isCostAlarm()) {
        	// overPercent is a percentage, so movePointLeft(2) turns it into a fraction. Example:
        	// originalCost 12.50 and overPercent 10 give 12.50 * 0.10 = 1.2500 as the allowed
        	// variance per unit.
        	result.setVarianceCost(item.getOriginalCost().multiply(item.getOverPercent().movePointLeft(2)).setScale(4,BigDecimal.ROUND_HALF_UP));
        	result.setSumCost(this.getSumIssuedCost(item.getPk()).setScale(2,BigDecimal.ROUND_HALF_UP));
        	// Control cost is quantity times the unit cost plus its allowed variance. Example:
        	// quantity 4, originalCost 12.50 and variance 1.25 give 4 * 13.75 = 55.00. diffCost is
        	// then issued cost minus this, so a positive value means spending is over the allowed
        	// amount.
        	result.setTotControlCost(result.getQuantity().multiply(item.getOriginalCost().add(result.getVarianceCost())).setScale(2,BigDecimal.ROUND_HALF_UP));
        	result.setDiffCost(result.getSumCost().subtract(result.getTotControlCost()));
        }
        result.setWiFlag(item.getWiFlag());
        
        List list = null;
        
        list = this.findWorkOrderItemIssues(itemPk, isNeedNA);
        
        // LinkedHashSet keeps the rows in the order the issues were read, which is pk.itemNumber
        // ascending.
        Set set = new LinkedHashSet();
        
        BigDecimal issuedCost = BigDecimal.ZERO;
        BigDecimal bomCost = BigDecimal.ZERO;
        BigDecimal shortageCost = BigDecimal.ZERO;
        
        BigDecimal issuedStdCost = BigDecimal.ZERO;
        BigDecimal bomStdCost = BigDecimal.ZERO;
        BigDecimal shortageStdCost = BigDecimal.ZERO;
        
        for (Iterator it = list.iterator(); it.hasNext();) {
            WorkOrderItemIssueVO issue = (WorkOrderItemIssueVO) it.next();
            // Null issues and issues without a key are skipped entirely. They add no row and
            // nothing to the totals.
            if (issue == null || issue.getPk() == null) {
                continue;
            }
            PartPK partPk = new PartPK(issue.getPartNumber(), issue
                    .getPartType());
            String partFrom = issue.getPartFrom();
            
            bb2Part = new BB2Part(partPk, partFrom);
            desc = CommonUtil.getPartDescription(bb2Part, getLanguage(), getSystem());
            // The stored issue description is only replaced when the lookup yields a non-blank
            // text.
            if (desc != null && !desc.trim().equalsIgnoreCase("")) {
            	issue.setDescription(desc);
            }
            
            WorkOrderItemPartDetailItemResult itemResult = new WorkOrderItemPartDetailItemResult();
            itemResult.setIssueVo(issue);
            // inventory data is looked up for real parts only, from the inventory or the tool room
            if (!"NA".equalsIgnoreCase(partPk.getPartNumber())) {
            	
            	// Part sources are compared case-insensitively. Any source other than INVENTORY
            	// and TOOL ROOM gets no stock or cost figures, so its standard cost stays unset.
            	if ("INVENTORY".equalsIgnoreCase(partFrom) ) {
            		PartInventory pt = new PartDao(this.getBB2Account()).getPartInventory(partPk);
                    if (pt != null) {
                        itemResult.setAvgCost(pt.getAverageCost());
                        itemResult.setStdCost(pt.getStandardCost());
                        itemResult.setOnorder(pt.getOnOrderQty());
                        itemResult.setOndemand(pt.getOnDemandQty());
                        itemResult.setOnhand(pt.getOnhand());          
                        List<PartManufacturerVO> partManufacturer = null; 
                        if( issue!=null && BB2Util.isNotEmptyString(issue.getPartNumber()) && BB2Util.isNotEmptyString(issue.getPartType())){
                        	partManufacturer =	new PartDao(this.getBB2Account()).findPartManufacturersByPartPk(new PartPK(issue.getPartNumber(),issue.getPartType()));                      	
                        }
        	            itemResult.setPartManufacturer(partManufacturer);
                    }
                }else if ("TOOL ROOM".equalsIgnoreCase(partFrom) ){
                    ToolInventory tp = new ToolDao(this.getBB2Account()).getToolInventory(partPk);
                    if (tp != null) {
                        itemResult.setAvgCost(tp.getAverageCost());
                        itemResult.setStdCost(tp.getStandardCost());
                        itemResult.setOnorder(tp.getOnOrderQty());
                        itemResult.setOndemand(tp.getOnDemandQty());   
                        itemResult.setOnhand(tp.getOnhand()); 
                        List<ToolManufacturerVO> toolManufacturer = null; 
                        if( issue!=null && BB2Util.isNotEmptyString(issue.getPartNumber()) && BB2Util.isNotEmptyString(issue.getPartType())){
                        	toolManufacturer =	new ToolDao(this.getBB2Account()).findToolManufacturersByPartPk(new PartPK(issue.getPartNumber(),issue.getPartType()));                      	
                        }
                        // Tool manufacturers are copied into PartManufacturerVO so both sources
                        // expose one list type. When the list is empty, the manufacturer field is
                        // left unset rather than set to an empty list.
                        if(toolManufacturer!=null && toolManufacturer.size()>0){
                        	List<PartManufacturerVO> partManufacturer = new ArrayList<PartManufacturerVO>();
                        	for(ToolManufacturerVO toolm : toolManufacturer){
                        		if(toolm!=null){
                        			PartManufacturerVO partm = new PartManufacturerVO();
                        			partm.setPk(toolm.getPk());
                        			partm.setManufacturerId(toolm.getManufacturerId());
                        			partm.setManufacturerName(toolm.getManufacturerName());
                        			partm.setManufacturerPartNumber(toolm.getManufacturerPartNumber());
                        			partm.setManufacturerPartRev(toolm.getManufacturerPartRev());
                        			partManufacturer.add(partm);
                        		}
                        	}
                        	
                        	itemResult.setPartManufacturer(partManufacturer);
                        }
                    }
                }
            }
            // Actual cost uses each issue's own cost. Issued cost counts what was handed out, and
            // BOM cost counts what was required.
            issuedCost = issuedCost.add(issue.getIssueQuantity().multiply(issue.getCost()));
            bomCost = bomCost.add(issue.getQuantity().multiply(issue.getCost()));
            // Reassigned on every pass, so after the loop it holds the total BOM cost minus the
            // total issued cost. Example: required 10 at 2.00 and issued 6 give 20.00 - 12.00 =
            // 8.00.
            shortageCost = bomCost.subtract(issuedCost);
            // NA parts use the issue's cost, all others the standard cost, zero when none was found
            BigDecimal cost = "NA".equalsIgnoreCase(partPk.getPartNumber())?issue.getCost():
                itemResult.getStdCost() == null ? BigDecimal.ZERO : itemResult.getStdCost();
            issuedStdCost = issuedStdCost.add(issue.getIssueQuantity().multiply(cost));
            bomStdCost = bomStdCost.add(issue.getQuantity().multiply(cost));
            shortageStdCost = bomStdCost.subtract(issuedStdCost);
            
            set.add(itemResult);
        }
        
        // Only the issued and BOM totals are rounded to 2 places. Both shortage values are stored
        // as computed in the loop.
        issuedCost = issuedCost.setScale(2, BigDecimal.ROUND_HALF_UP);
        bomCost = bomCost.setScale(2, BigDecimal.ROUND_HALF_UP);
        issuedStdCost = issuedStdCost.setScale(2, BigDecimal.ROUND_HALF_UP);
        bomStdCost = bomStdCost.setScale(2, BigDecimal.ROUND_HALF_UP);
        
        result.setBomCost(bomCost);
        result.setIssuedCost(issuedCost);
        result.setShortageCost(shortageCost);
        
        result.setBomStdCost(bomStdCost);
        result.setIssuedStdCost(issuedStdCost);
        result.setShortageStdCost(shortageStdCost);
        
        result.setItems(set);
        
        // Reference documents are copied only when the item has at least one, so an empty list
        // leaves the result's field unset.
        if(item.getRefDocTwoes() != null && item.getRefDocTwoes().size() > 0 ){
        	result.setRefDocTwoes(item.getRefDocTwoes());
        }
        
        return result;
    }

    /**
     * Same as above, with NA issues included.
     */
    public WorkOrderItemPartDetailResult getPartDetailResult(
            WorkOrderItemPK itemPk) throws DBAccessException {
        return getPartDetailResult(itemPk, true);
    }
    
    // for cost control
    public WOItemCostControlAgent getWOItemCostControlAgent(WorkOrderItemPK itemPk) throws DBAccessException {
        WorkOrderItemVO item = this.getWorkOrderItemById(itemPk);
        if ( (item == null) || (item.getQuantity().compareTo(BigDecimal.ZERO) <= 0) ||
        		"NA".equals(item.getPartNumber()) ||
        		"TOOL ROOM".equals(item.getPartFrom())) {
        	return null;
        }
        
        WOItemCostControlAgent result = new WOItemCostControlAgent();
        result.setPk(item.getPk());
        result.setPart(new BB2Part(item.getPartNumber(), item.getPartType(), item.getPartFrom()));
        result.setQty(item.getQuantity());
        result.setCostAlarm(item.isCostAlarm());
        result.setReviewedBy(item.getReviewedBy());
        result.setReviewedDate(item.getReviewedDate());
        result.setReviewedDesc(item.getReviewDescription());
        
        // Same variance and control cost arithmetic as getPartDetailResult, here applied to every
        // qualifying item whether or not it is alarmed.
        result.setVarianceCost(item.getOriginalCost().multiply(item.getOverPercent().movePointLeft(2)).setScale(4,BigDecimal.ROUND_HALF_UP));
        result.setSumCost(this.getSumIssuedCost(item.getPk()).setScale(2,BigDecimal.ROUND_HALF_UP));
        result.setTotControlCost(result.getQty().multiply(item.getOriginalCost().add(result.getVarianceCost())).setScale(2,BigDecimal.ROUND_HALF_UP));
        result.setDiffCost(result.getSumCost().subtract(result.getTotControlCost()));
        return result;    	
    }
    
    /**
     * Issues with a positive issued quantity for one part, restricted to work order items whose
     * status is OPEN. The work order number and item number act as trimmed prefix filters and are
     * ignored when blank.
     */
    public Collection<WorkOrderItemIssueVO> findOpenAndIssuedWorkOrderItemIssues(String woNumber,String itemNumber,BB2Part part) throws DBAccessException{
    	// inWip is the issued quantity minus this issue's share of the assembled quantity.
    	// Example: issue quantity 10, item quantity 5 and quantityAsm 2 give 10/5 * 2 = 4
    	// consumed, so with 6 issued, inWip is 2. A zero item quantity returns the issued quantity
    	// as is, which avoids dividing by zero.
    	String hql = "select wois.pk as pk, wois.quantity as quantity, wois.issueQuantity as issueQuantity, wois.dateIssued as dateIssued," +
    			" wois.serial as serial, wois.lot as lot, wois.referenceDoc1 as referenceDoc1, wois.cost as cost " +
    			" ,case when woi.quantity = 0 then wois.issueQuantity " +
   				"   else (wois.issueQuantity-(wois.quantity/woi.quantity)*woi.quantityAsm) end as inWip " +
    			" from WorkOrderItemIssue wois, WorkOrderItem woi " +
    			" where wois.pk.workOrderNumber = woi.pk.workOrderNumber " +
    			" and wois.pk.workOrderItemNumber = woi.pk.workOrderItemNumber " +
    			" and woi.status = 'OPEN' "+
    			" and wois.partNumber = :PN " +
    			" and wois.partType = :PA " +
    			" and wois.partFrom = :PF " +
    			" and wois.issueQuantity > '0' "; 
    			
    	HashMap<String, String> map = new HashMap<String, String>();
    	map.put("PN", part.getPartNumber());
    	map.put("PA", part.getPartType());
    	map.put("PF", part.getPartFrom());
		if(woNumber != null && !("").equals(woNumber.trim())) {
			hql += " and woi.pk.workOrderNumber like :WO ";
			// Appending % makes this a prefix match. For example, "WO12" also matches "WO123".
			map.put("WO", woNumber.trim()+"%");
		}
		
		if(itemNumber != null && !("").equals(itemNumber.trim()) ) {
			hql += " and woi.pk.workOrderItemNumber like :WINUMBER ";
			map.put("WINUMBER", itemNumber.trim()+"%");
		}
		
		hql += " order by wois.pk.workOrderNumber, wois.pk.workOrderItemNumber ";
		return this.findByHqlTransformer(hql, map, WorkOrderItemIssueVO.class);
    }
    
    private List findWorkOrderItemIssuesByDate(WorkOrderItemPK itemPk, Date fromDate,
            Date toDate) throws DBAccessException {

        // With no bounds, the stored issues are returned directly.
        if (fromDate == null && toDate == null) {
            return findWorkOrderItemIssues(itemPk);
        }

        // the date range is not applied to the issues; a copy of the list is returned
        List result = new ArrayList();
        List list = findWorkOrderItemIssues(itemPk);
        if (list != null && list.size() > 0) {
            for (Iterator it = list.iterator(); it.hasNext();) {
                WorkOrderItemIssueVO issue = (WorkOrderItemIssueVO) it.next();
                result.add(issue);
            }
        }

        return result;
    }

    public List findWorkOrderItemIssues(WorkOrderItemPK itemPk)
            throws DBAccessException {
        return findWorkOrderItemIssues(itemPk, true);
    }

    /**
     * Issues of one work order item in pk.itemNumber order. isNeedNA false drops rows whose part
     * number is 'NA'.
     */
    public List findWorkOrderItemIssues(WorkOrderItemPK itemPk, boolean isNeedNA)
            throws DBAccessException {

        String hql = "from WorkOrderItemIssue where pk.workOrderNumber =:WO "
                + " and pk.workOrderItemNumber =:WI ";
        if(!isNeedNA){
        	hql += " And partNumber!='NA'";
        }
        HashMap map = new HashMap();
        map.put("WO", itemPk.getWorkOrderNumber());
        map.put("WI", itemPk.getWorkOrderItemNumber());

        hql += " order by pk.itemNumber asc";
        List list = PVFactory.getInstance().getVOList(query(hql, map));

        return list;
    }
    
    /**
     * Rows are grouped by part number, type and revision, so each part and revision combination
     * appears once.
     */
    public List findMergerWorkOrderItemIssues(WorkOrderItemPK itemPk)
    throws DBAccessException {
        String hql = "from WorkOrderItemIssue woii where pk.workOrderNumber =:WO "
        + " and pk.workOrderItemNumber =:WI ";
        HashMap map = new HashMap();
        map.put("WO", itemPk.getWorkOrderNumber());
        map.put("WI", itemPk.getWorkOrderItemNumber());
        // group by PartInfo
        hql += " group by woii.partNumber, woii.partType, woii.revision";
        hql += " order by pk.itemNumber asc";
        return PVFactory.getInstance().getVOList(query(hql, map));
    }
    
    /**
     * Whole work order totals. Non-NA issues are summed per part number, type and revision. NA
     * issues are appended afterwards, one row each and unsummed, because they are not grouped.
     */
    public List findWorkOrderTotalIssues(String woNumber)
    throws DBAccessException {
		String hql = "select woii.id as pk," +
				"woii.referenceDoc1 as referenceDoc1," +
				"woii.bomLastChangeTimes as bomLastChangeTimes,"+
				"woii.bomColor as bomColor,"+
				"woii.bomLevel as bomLevel,"+
				"woii.bomNumber as bomNumber,"+
				"woii.bnIi as bnIi,"+
				"woii.bomItemQty as bomItemQty,"+
				"woii.bomItemNumber as bomItemNumber,"+
				"woii.bc as bc,"+
				"woii.partNumber as partNumber,"+
				"woii.partType as partType," +
				"woii.partFrom as partFrom," +
				"woii.modelNumber as modelNumber," +
				"woii.revision as revision," +
				"woii.description as description," +
				"sum(woii.quantity) as quantity," +
				"sum(woii.issueQuantity) as issueQuantity," +
				"woii.dateIssued as dateIssued," +
				"woii.lastDate as lastDate," +
				"woii.cost as cost," +
				"woii.unit as unit," +
				"woii.serial as serial," +
				"woii.lot as lot," +
				"woii.replacedItem as replacedItem," +
				"woii.comments as comments," +
				"sum(woii.scrapQty) as scrapQty," +
				"sum(woii.bomScrapQty) as bomScrapQty " +
				"from WorkOrderItemIssue woii " +
				"where woii.pk.workOrderNumber =:WO and woii.partNumber <> 'NA'";

        HashMap map = new HashMap();
        map.put("WO", woNumber);

		hql += " group by woii.partNumber, woii.partType, woii.revision";
		hql += " order by woii.partNumber asc";
		List noneNAList = this.findByHqlTransformer(hql, map, WorkOrderItemIssueVO.class);
		
		String nahql = "from WorkOrderItemIssue woii where woii.pk.workOrderNumber =:WO and woii.partNumber = 'NA'";
		nahql += " order by woii.partNumber asc";
		
		HashMap mapNA = new HashMap();
		mapNA.put("WO", woNumber);
		
		List naList = PVFactory.getInstance().getVOList(query(nahql, mapNA));
		
		// The NA rows always come after the grouped rows. If the grouped query yields null, the NA
		// rows are dropped.
		if (noneNAList != null)		noneNAList.addAll(naList);
		return noneNAList;
    }

    /**
     * Issues of one item whose part exists in Part with recoil = 0. The inner join also drops
     * issues that have no matching Part row.
     */
    public List findWorkOrderItemIssuesWithoutBlackflush(WorkOrderItemPK itemPk)
    throws DBAccessException {

    	String hql = "select woii.id as pk," +
    			"woii.referenceDoc1 as referenceDoc1," +
    			"woii.bomLastChangeTimes as bomLastChangeTimes,"+
    			"woii.bomColor as bomColor,"+
    			"woii.bomLevel as bomLevel,"+
    			"woii.bomNumber as bomNumber,"+
    			"woii.bnIi as bnIi,"+
    			"woii.bomItemQty as bomItemQty,"+
    			"woii.bomItemNumber as bomItemNumber,"+
    			"woii.bc as bc,"+
    			"woii.partNumber as partNumber,"+
    			"woii.partType as partType," +
    			"woii.partFrom as partFrom," +
    			"woii.modelNumber as modelNumber," +
    			"woii.revision as revision," +
    			"woii.description as description," +
    			"woii.quantity as quantity," +
    			"woii.issueQuantity as issueQuantity," +
    			"woii.dateIssued as dateIssued," +
    			"woii.lastDate as lastDate," +
    			"woii.cost as cost," +
    			"woii.unit as unit," +
    			"woii.serial as serial," +
    			"woii.lot as lot," +
    			"woii.replacedItem as replacedItem," +
    			"woii.comments as comments," +
    			"woii.scrapQty as scrapQty," +
    			"woii.bomScrapQty as bomScrapQty "+
    			"from WorkOrderItemIssue woii, Part ps " +
    			"where woii.pk.workOrderNumber =:WO and woii.pk.workOrderItemNumber =:WI " +
    			"and woii.partNumber = ps.pk.partNumber and woii.partType = ps.pk.partType " +
    			"and ps.recoil = 0";
	
	HashMap map = new HashMap();
	map.put("WO", itemPk.getWorkOrderNumber());
	map.put("WI", itemPk.getWorkOrderItemNumber());
	
	hql += " order by woii.pk.itemNumber asc";
	List noneNAList = this.findByHqlTransformer(hql, map, WorkOrderItemIssueVO.class);
	
	// This NA query is filtered by work order number only, so it brings in NA issues from every
	// item of the work order, not just itemPk.
	String nahql = "from WorkOrderItemIssue woii where woii.pk.workOrderNumber =:WO and woii.partNumber = 'NA'";
	nahql += " order by woii.partNumber asc";
	
	HashMap mapNA = new HashMap();
	mapNA.put("WO", itemPk.getWorkOrderNumber());
	
	List naList = PVFactory.getInstance().getVOList(query(nahql, mapNA));
	
	if (noneNAList != null)		noneNAList.addAll(naList);
	return noneNAList;
}

    /**
     * Grouped form of findWorkOrderItemIssuesWithoutBlackflush. Quantities are summed per part
     * number, type and revision within the item, and the NA rows again cover the whole work order.
     */
    public List findMergerWorkOrderItemIssuesWithoutBlackflush(WorkOrderItemPK itemPk)
    throws DBAccessException {

    	String hql = "select woii.id as pk," +
    			"woii.referenceDoc1 as referenceDoc1," +
    			"woii.bomLastChangeTimes as bomLastChangeTimes,"+
    			"woii.bomColor as bomColor,"+
    			"woii.bomLevel as bomLevel,"+
    			"woii.bomNumber as bomNumber,"+
    			"woii.bnIi as bnIi,"+
    			"woii.bomItemQty as bomItemQty,"+
    			"woii.bomItemNumber as bomItemNumber,"+
    			"woii.bc as bc,"+
    			"woii.partNumber as partNumber,"+
    			"woii.partType as partType," +
    			"woii.partFrom as partFrom," +
    			"woii.modelNumber as modelNumber," +
    			"woii.revision as revision," +
    			"woii.description as description," +
    			"sum(woii.quantity) as quantity," +
    			"sum(woii.issueQuantity) as issueQuantity," +
    			"woii.dateIssued as dateIssued," +
    			"woii.lastDate as lastDate," +
    			"woii.cost as cost," +
    			"woii.unit as unit," +
    			"woii.serial as serial," +
    			"woii.lot as lot," +
    			"woii.replacedItem as replacedItem," +
    			"woii.comments as comments," +
    			"sum(woii.scrapQty) as scrapQty," +
    			"sum(woii.bomScrapQty) as bomScrapQty " +
    			"from WorkOrderItemIssue woii, Part ps " +
    			"where woii.pk.workOrderNumber =:WO and woii.pk.workOrderItemNumber =:WI " +
    			"and woii.partNumber = ps.pk.partNumber and woii.partType = ps.pk.partType " +
    			"and ps.recoil = 0";
	
	HashMap map = new HashMap();
	map.put("WO", itemPk.getWorkOrderNumber());
	map.put("WI", itemPk.getWorkOrderItemNumber());
	
	// group by PartInfo
	hql += " group by woii.partNumber, woii.partType, woii.revision";
	hql += " order by woii.pk.itemNumber asc";
	List noneNAList = this.findByHqlTransformer(hql, map, WorkOrderItemIssueVO.class);
	
	String nahql = "from WorkOrderItemIssue woii where woii.pk.workOrderNumber =:WO and woii.partNumber = 'NA'";
	nahql += "";
	nahql += " order by woii.partNumber asc";
	
	HashMap mapNA = new HashMap();
	mapNA.put("WO", itemPk.getWorkOrderNumber());
	
	List naList = PVFactory.getInstance().getVOList(query(nahql, mapNA));
	
	if (noneNAList != null)		noneNAList.addAll(naList);
	return noneNAList;
}
    
    /**
     * Whole work order totals limited to parts with recoil = 0, grouped like
     * findWorkOrderTotalIssues, with all NA issues of the work order appended unsummed.
     */
    public List findWorkOrderTotalIssuesWithoutBlackflush(String woNumber)
    throws DBAccessException {

    	String hql = "select woii.id as pk," +
    			"woii.referenceDoc1 as referenceDoc1," +
    			"woii.bomLastChangeTimes as bomLastChangeTimes,"+
    			"woii.bomColor as bomColor,"+
    			"woii.bomLevel as bomLevel,"+
    			"woii.bomNumber as bomNumber,"+
    			"woii.bnIi as bnIi,"+
    			"woii.bomItemQty as bomItemQty,"+
    			"woii.bomItemNumber as bomItemNumber,"+
    			"woii.bc as bc,"+
    			"woii.partNumber as partNumber,"+
    			"woii.partType as partType," +
    			"woii.partFrom as partFrom," +
    			"woii.modelNumber as modelNumber," +
    			"woii.revision as revision," +
    			"woii.description as description," +
    			"sum(woii.quantity) as quantity," +
    			"sum(woii.issueQuantity) as issueQuantity," +
    			"woii.dateIssued as dateIssued," +
    			"woii.lastDate as lastDate," +
    			"woii.cost as cost," +
    			"woii.unit as unit," +
    			"woii.serial as serial," +
    			"woii.lot as lot," +
    			"woii.replacedItem as replacedItem," +
    			"woii.comments as comments," +
    			"sum(woii.scrapQty) as scrapQty," +
    			"sum(woii.bomScrapQty) as bomScrapQty " +
    			"from WorkOrderItemIssue woii, Part ps " +
    			"where woii.pk.workOrderNumber =:WO " +
    			"and woii.partNumber = ps.pk.partNumber and woii.partType = ps.pk.partType " +
    			"and ps.recoil = 0";
	
	HashMap map = new HashMap();
	map.put("WO", woNumber);
	
	// group by PartInfo
	hql += " group by woii.partNumber, woii.partType, woii.revision";
	hql += " order by woii.partNumber asc";
	List noneNAList = this.findByHqlTransformer(hql, map, WorkOrderItemIssueVO.class);
	
	String nahql = "from WorkOrderItemIssue woii where woii.pk.workOrderNumber =:WO and woii.partNumber = 'NA'";
	nahql += " order by woii.partNumber asc";
	
	HashMap mapNA = new HashMap();
	mapNA.put("WO", woNumber);
	
	List naList = PVFactory.getInstance().getVOList(query(nahql, mapNA));
	
	if (noneNAList != null)		noneNAList.addAll(naList);
	return noneNAList;
}


    /**
     * Loads the issues in the date range and adds each part's WIP quantity and average cost to it.
     * When the part has no inventory record, WIP is zero and the row's own cost is used as the
     * average.
     */
    public List findWorkOrderItemWithWipIssues(WorkOrderItemPK itemPk, java.util.Date lastCheckCostDate, java.util.Date date) throws DBAccessException {
        List<WorkOrderItemIssueVO> list = findWorkOrderItemIssuesByDate(itemPk, lastCheckCostDate, date);
        for (WorkOrderItemIssueVO vo : list) {
            PartInventoryVO partInventoryVO = new PartDao(getBB2Account()).
                    getPartInventoryByPk(new PartPK(vo.getPartNumber(), vo.getPartType()));
            if (partInventoryVO != null) {
                vo.setInWip(partInventoryVO.getWorkInProcessQty());
                vo.setPartAvgCost(partInventoryVO.getAverageCost());
            } else {
                vo.setInWip(BigDecimal.ZERO);
                vo.setPartAvgCost(vo.getCost());
            }

            // 没有记录成本时，改用零件的平均价格
            if (vo.getCost().compareTo(BigDecimal.ZERO) <= 0) {
                vo.setCost(vo.getPartAvgCost());
            }
        }
        return list;
    }

    public int getWorkOrderItemIssuesCount(WorkOrderItemPK itemPk) throws DBAccessException {
        String hql = "select count(*) from WorkOrderItemIssue where pk.workOrderNumber = :WO and pk.workOrderItemNumber = :WI";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("WO", itemPk.getWorkOrderNumber());
        map.put("WI", itemPk.getWorkOrderItemNumber());
        return getCount(hql, map);
    }

    /**
     * Prices the share of each issue row consumed by the assembled quantity (assembled plus
     * qtyAsmAppend, divided by the item quantity) at the row's recorded cost. The share is capped
     * at 100%, and each row is capped at its issued quantity.
     */
    private BigDecimal getWorkOrderItemPartDetailSumAvgCost(WorkOrderItemPK itemPk, BigDecimal qtyAsmAppend) throws DBAccessException {
        BigDecimal sumCost = BigDecimal.ZERO;

        BigDecimal qty = getWorkOrderItemQuantity(itemPk);
        if (qty == null || qty.compareTo(BigDecimal.ZERO) == 0) {
            return BigDecimal.ZERO;
        }
        BigDecimal qtyAsm = getWorkOrderItemQuantityAsm(itemPk);

        if (qtyAsm == null || qtyAsmAppend == null || qtyAsm.add(qtyAsmAppend).compareTo(BigDecimal.ZERO) == 0) {
            return BigDecimal.ZERO;
        }
        // The rate is kept to 8 decimals, for example 3 / 7 = 0.42857143. A rate above 1 is cut to
        // 1 so over-assembly never charges more than the full quantity.
        BigDecimal consumeRate = (qtyAsm.add(qtyAsmAppend)).divide(qty, 8, RoundingMode.HALF_UP);
        if (consumeRate.compareTo(BigDecimal.ZERO) <= 0) {
            return BigDecimal.ZERO;
        }

        if (consumeRate.compareTo(BigDecimal.ONE) > 0) {
            consumeRate = BigDecimal.ONE;
        }

        String hql = "select wois.quantity, wois.cost, wois.issueQuantity from WorkOrderItemIssue wois where wois.pk.workOrderNumber = :WO and wois.pk.workOrderItemNumber = :WI";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("WO", itemPk.getWorkOrderNumber());
        map.put("WI", itemPk.getWorkOrderItemNumber());
        List list = query(hql, map);
        if (list != null && list.size() > 0) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                Object[] item = (Object[]) iterator.next();
                BigDecimal quantity = (BigDecimal) item[0];
                BigDecimal cost = (BigDecimal) item[1];
                BigDecimal qtyIssued = (BigDecimal) item[2];
                // When more has been issued than was planned, the issued quantity is used as the
                // base, so the rate applies to everything issued.
                if (qtyIssued.compareTo(quantity) > 0) {
                    quantity = qtyIssued;
                }
                // Example: quantity 10, rate 0.5, issued 3 gives min(5, 3) = 3.
                BigDecimal usedQty = quantity.multiply(consumeRate).compareTo(qtyIssued) >= 0 ? qtyIssued : quantity.multiply(consumeRate);
                sumCost = sumCost.add(usedQty.multiply(cost));
            }
        }

        return sumCost;
    }


    /**
     * The same proration as the average-cost version, but each part is priced at its standard
     * cost. NA parts have no part record, so they keep the row's own cost.
     */
    private BigDecimal getWorkOrderItemPartDetailSumStdCost(WorkOrderItemPK itemPk, BigDecimal qtyAsmAppend) throws DBAccessException {
        BigDecimal sumCost = BigDecimal.ZERO;

        BigDecimal qty = getWorkOrderItemQuantity(itemPk);
        if (qty == null || qty.compareTo(BigDecimal.ZERO) == 0) {
            return BigDecimal.ZERO;
        }
        BigDecimal qtyAsm = getWorkOrderItemQuantityAsm(itemPk);

        if (qtyAsm == null || qtyAsmAppend == null || qtyAsm.add(qtyAsmAppend).compareTo(BigDecimal.ZERO) == 0) {
            return BigDecimal.ZERO;
        }
        BigDecimal consumeRate = (qtyAsm.add(qtyAsmAppend)).divide(qty, 8, RoundingMode.HALF_UP);
        if (consumeRate.compareTo(BigDecimal.ZERO) <= 0) {
            return BigDecimal.ZERO;
        }

        if (consumeRate.compareTo(BigDecimal.ONE) > 0) {
            consumeRate = BigDecimal.ONE;
        }

        String hql = "select wois.quantity, wois.cost, wois.issueQuantity, wois.partNumber, wois.partType, wois.partFrom " +
                "from WorkOrderItemIssue wois " +
                " where wois.pk.workOrderNumber = :WO and wois.pk.workOrderItemNumber = :WI";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("WO", itemPk.getWorkOrderNumber());
        map.put("WI", itemPk.getWorkOrderItemNumber());
        List list = query(hql, map);
        if (list != null && list.size() > 0) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                Object[] item = (Object[]) iterator.next();
                BigDecimal quantity = (BigDecimal) item[0];
                BigDecimal cost = (BigDecimal) item[1];
                BigDecimal qtyIssued = (BigDecimal) item[2];
                String partNumber = (String) item[3];
                String partType = (String) item[4];
                String partFrom = (String) item[5];
                // Unlike the average-cost version, the planned quantity is not raised to the
                // issued quantity here.
                BigDecimal usedQty = quantity.multiply(consumeRate).compareTo(qtyIssued) >= 0 ? qtyIssued : quantity.multiply(consumeRate);
                if ("NA".equalsIgnoreCase(partNumber)) {
                    sumCost = sumCost.add(usedQty.multiply(cost));
                } else {
                    sumCost = sumCost.add(usedQty.multiply(CommonUtil.getStdCost(partNumber, partType, partFrom, getBB2Account().getSystem())));
                }
            }
        }

        return sumCost;
    }

    /**
     * Cost of assembled but not yet received material: the prorated cost minus what receipts have
     * already carried away. The result is floored at zero.
     */
    public BigDecimal getWorkOrderItemQuantityAsmButNotReceivedPartDetailSumAvgCost(WorkOrderItemPK itemPk, BigDecimal qtyAsmAppend) throws DBAccessException {
        BigDecimal sumCost = getWorkOrderItemPartDetailSumAvgCost(itemPk, qtyAsmAppend);
        BigDecimal sumCostReceived = new WareHouseReceiverDao(getBB2Account()).getWorkOrderItemReceivedOfPartDetailSumCost(itemPk);
        BigDecimal result = sumCost.subtract(sumCostReceived);
        if (result == null || result.compareTo(BigDecimal.ZERO) < 0) {
            result = BigDecimal.ZERO;
        }
        return result;
    }

    public BigDecimal getWorkOrderItemQuantityAsmButNotReceivedPartDetailSumStdCost(WorkOrderItemPK itemPk, BigDecimal qtyAsmAppend) throws DBAccessException {
        BigDecimal sumCost = getWorkOrderItemPartDetailSumStdCost(itemPk, qtyAsmAppend);
        BigDecimal sumCostReceived = new WareHouseReceiverDao(getBB2Account()).getWorkOrderItemReceivedOfPartDetailSumCost(itemPk);
        BigDecimal result = sumCost.subtract(sumCostReceived);
        if (result == null || result.compareTo(BigDecimal.ZERO) < 0) {
            result = BigDecimal.ZERO;
        }
        return result;
    }

    public void setWorkOrderItemIssueReferenceDocOne(WorkOrderItemIssuePK pk, String referenceDocOne) throws DBAccessException {
        // The item number is put into the query text as the decimal value of its low byte, so
        // values above 127 wrap to negative numbers.
        String hql = "update WorkOrderItemIssue set referenceDoc1 = :REF where " +
                " wo = :WO " +
                " and wi = :WI " +
                " and ii = '" + pk.getItemNumber().byteValue() + "'";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("REF", referenceDocOne);
        map.put("WO", pk.getWorkOrderNumber());
        map.put("WI", pk.getWorkOrderItemNumber());
        updateByHql(hql, map);
    }

    public void clearWorkOrderItemIssueReferenceDocOne(String referenceDocOne) throws DBAccessException {
        String hql = "update WorkOrderItemIssue set referenceDoc1 = '' where ref_doc1 = :REF";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("REF", referenceDocOne);
        updateByHql(hql, map);
    }

    public void addQuantityShippedToWorkOrderItemIssue(WorkOrderItemIssuePK pk, BigDecimal qty, BigDecimal cost,
                                                       String serial, String lot, boolean isSetDateIssued) throws DBAccessException {
        addQuantityShippedToWorkOrderItemIssue(pk, qty, cost, serial, lot, isSetDateIssued, null);
    }

    /**
     * Adds qty to an issue row and recomputes its cost as the weighted average of the old and new
     * quantities. Example: 10 at 2.00 plus 5 at 5.00 gives 60 / 15 = 4.00. A missing row is
     * ignored without error.
     */
    public void addQuantityShippedToWorkOrderItemIssue(WorkOrderItemIssuePK pk, BigDecimal qty, BigDecimal cost,
                                                       String serial, String lot, boolean isSetDateIssued, ReceiverAgent receiverAgent) throws DBAccessException {
        WorkOrderItemIssue po = getWorkOrderItemIssuePoByPk(pk);
        if (po == null) {
            return;
        }

        BigDecimal issueQty = po.getIssueQuantity();//已经发货量
        BigDecimal costOld = po.getCost();
        BigDecimal newCost = cost;
        BigDecimal allIssueQty = issueQty.add(qty);//总发货量
        // When old and new quantities cancel out to zero there is nothing to average against, so
        // the new cost is kept. A zero new cost keeps the old one instead.
        if (allIssueQty.compareTo(BigDecimal.ZERO) != 0) {
            BigDecimal allCost = qty.multiply(cost).add(issueQty.multiply(costOld));
            newCost = allCost.divide(allIssueQty, CompanySettingsDao.getDecimalLength(getBB2Account()), RoundingMode.HALF_UP);
        } else {
            // equals also compares scale, so a cost of 0.00 is not treated as zero here.
            if (cost.equals(BigDecimal.ZERO)) {
                newCost = costOld;
            } else {
                newCost = cost;
            }
        }

        po.setCost(newCost);
        po.setIssueQuantity(po.getIssueQuantity().add(qty));
        if (isSetDateIssued) {

            Date dateIssued = null;
            // The receiver date takes precedence over the received date, and today's date is used
            // only when neither is set.
            if (receiverAgent != null && receiverAgent.getReceiverDate() != null) {
                dateIssued = receiverAgent.getReceiverDate();
            } else if (receiverAgent != null && receiverAgent.getReceivedDate() != null) {
                dateIssued = receiverAgent.getReceivedDate();
            }

            if (dateIssued == null) {
                dateIssued = new java.sql.Date(System.currentTimeMillis());
            }
            WareHouseReceiverDao rdao = new WareHouseReceiverDao(getBB2Account());
            Date maxIssueDate = rdao.findDateMaxIssuedByWoisii(dateIssued, pk);
            // The issue date never moves back before the latest issue date already recorded for
            // this row.
            if (maxIssueDate != null && maxIssueDate.after(dateIssued)) {
                dateIssued = maxIssueDate;
            }

            po.setDateIssued(dateIssued);
        }
        // The serial is appended, separated by a space, only when it is not already one of the
        // space-separated entries. The comparison ignores case and surrounding spaces.
        if (serial != null && !"".equals(serial.trim())) {
            String oldSerial = po.getSerial();
            String[] texts = oldSerial.split(" ");
            boolean isAppendSerial = true;
            for (String text : texts) {
                if (text != null && text.trim().equalsIgnoreCase(serial.trim())) {
                    isAppendSerial = false;
                    break;
                }
            }
            if (po.getSerial().trim().equalsIgnoreCase(serial.trim()))
                isAppendSerial = false;
            if (isAppendSerial)
                po.setSerial((po.getSerial() + " " + serial).trim());
        }
        if (lot != null && !"".equals(lot.trim())) {
            String oldLot = po.getLot();
            String[] texts = oldLot.split(" ");
            boolean isAppendLot = true;
            for (String text : texts) {
                if (text != null && text.trim().equalsIgnoreCase(lot.trim())) {
                    isAppendLot = false;
                    break;
                }
            }
            if (oldLot.trim().equalsIgnoreCase(lot.trim()))
                isAppendLot = false;
            if (isAppendLot)
                po.setLot((po.getLot() + " " + lot).trim());
        }
        update(po);
    }

    public void addQuantityShippedToWorkOrderItemIssue(WorkOrderItemIssuePK pk, BigDecimal qty, BigDecimal cost,
                                                       String serial, String lot) throws DBAccessException {

        addQuantityShippedToWorkOrderItemIssue(pk, qty, cost, serial, lot, null);
    }

    public void addQuantityShippedToWorkOrderItemIssue(WorkOrderItemIssuePK pk, BigDecimal qty, BigDecimal cost,
                                                       String serial, String lot, ReceiverAgent receiverAgent) throws DBAccessException {
        addQuantityShippedToWorkOrderItemIssue(pk, qty, cost, serial, lot, true, receiverAgent);

    }

    /**
     * Spreads a shipped quantity over every issue row of one part on a work order item and
     * rewrites each row's issued quantity so the total is applied in row order. Returns false for
     * a null key, a part number of NA, or when no matching row with quantity above zero exists.
     */
    public boolean addAndTemperQuantityIssuedForWorkOrderItemIssue(WorkOrderItemPK itemPk, PartPK partPk, String partFrom,
                                                                   BigDecimal qtyShipped, BigDecimal cost,
                                                                   String serial, String lot, ReceiverAgent receiverAgent) throws DBAccessException {
        if (itemPk == null || partPk == null || partPk.getPartNumber() == null ||
                partPk.getPartNumber().trim().equalsIgnoreCase("NA")) {
            return false;
        }

        if (qtyShipped == null) qtyShipped = BigDecimal.ZERO;

        if (partFrom == null || partFrom.trim().equals("")) partFrom = "INVENTORY";

        // A zero shipped quantity still rebalances the rows, but then no issue date is stamped on
        // them.
        boolean isAddQuantityShippedToWoi = !(qtyShipped.compareTo(BigDecimal.ZERO) == 0);

        String hql = "select sum(issue.issueQuantity) " +
                "from WorkOrderItemIssue issue " +
                " where issue.quantity>0 " +
                "and issue.pk.workOrderNumber = :WO " +
                "and issue.pk.workOrderItemNumber = :WI " +
                "and issue.partNumber = :PART " +
                "and issue.partType = :PARTTYPE " +
                "and issue.partFrom = :PFROM";

        HashMap<String, String> map = new HashMap<String, String>();
        // Every key is trimmed and upper-cased here, so matching depends on the stored values
        // being upper case too.
        map.put("WO", itemPk.getWorkOrderNumber().trim().toUpperCase());
        map.put("WI", itemPk.getWorkOrderItemNumber().trim().toUpperCase());
        map.put("PART", partPk.getPartNumber().trim().toUpperCase());
        map.put("PARTTYPE", partPk.getPartType().trim().toUpperCase());
        map.put("PFROM", partFrom.trim().toUpperCase());
        List list = queryWithOutOrderBy(hql, map);
        if (list != null && list.size() > 0) {
            BigDecimal totalIssue = (BigDecimal) list.get(0);
            // A sum of null means no rows matched, so nothing is distributed.
            if (totalIssue == null) return false;
            totalIssue = totalIssue.add(qtyShipped);

            String hql2 = "select issue.pk, issue.quantity, issue.issueQuantity " +
                    "from WorkOrderItemIssue issue " +
                    " where issue.quantity>0 " +
                    "and issue.pk.workOrderNumber =:WO " +
                    " and issue.pk.workOrderItemNumber = :WI " +
                    " and issue.partNumber = :PART " +
                    " and issue.partType = :PARTTYPE " +
                    " and issue.partFrom = :PFROM ";

            List list2 = queryWithOutOrderBy(hql2, map);
            if (list2 != null && list2.size() > 0) {
                Iterator iterator = list2.iterator();
                while (iterator.hasNext()) {
                    Object[] item = (Object[]) iterator.next();
                    WorkOrderItemIssuePK issuePk = (WorkOrderItemIssuePK) item[0];
                    BigDecimal qty = (BigDecimal) item[1];
                    BigDecimal issueQty = (BigDecimal) item[2];
                    BigDecimal shortQty = qty.subtract(issueQty);

                    String tSer = serial;
                    String tLot = lot;
                    // A row whose planned quantity the remaining total covers is brought up to
                    // exactly its planned quantity, and that quantity is taken out of the running
                    // total. Example: a total of 10 over rows planned at 4 and 8 gives the first
                    // row 4 and leaves 6 for the second.
                    if (totalIssue.compareTo(qty) >= 0) {

                        totalIssue = totalIssue.subtract(qty);
                        if (shortQty.compareTo(BigDecimal.ZERO) != 0) {
                            // A negative short quantity means the row was over-issued and is being
                            // reduced, so the serial and lot are not appended to it.
                            if (shortQty.compareTo(BigDecimal.ZERO) < 0) {
                                tSer = null;
                                tLot = null;
                            }
                            addQuantityShippedToWorkOrderItemIssue(issuePk, shortQty, cost, tSer, tLot, isAddQuantityShippedToWoi, receiverAgent);
                        }
                    } else if (totalIssue.compareTo(qty) < 0 && totalIssue.compareTo(BigDecimal.ZERO) > 0) {

                        // The last partly covered row receives whatever is left, and this is the
                        // difference from what it already holds. The rows after it then see a
                        // total of zero.
                        BigDecimal newIssued = totalIssue.subtract(issueQty);
                        if (newIssued.compareTo(BigDecimal.ZERO) != 0) {
                            if (newIssued.compareTo(BigDecimal.ZERO) < 0) {
                                tSer = null;
                                tLot = null;
                            }
                            addQuantityShippedToWorkOrderItemIssue(issuePk, newIssued, cost, tSer, tLot, isAddQuantityShippedToWoi, receiverAgent);
                        }

                        totalIssue = BigDecimal.ZERO;
                    } else if (totalIssue.compareTo(BigDecimal.ZERO) == 0 && issueQty.compareTo(BigDecimal.ZERO) != 0) {
                        if (issueQty.compareTo(BigDecimal.ZERO) > 0) {
                            tSer = null;
                            tLot = null;
                        }
                        addQuantityShippedToWorkOrderItemIssue(issuePk, issueQty.negate(), cost, tSer, tLot, isAddQuantityShippedToWoi, receiverAgent);
                    }
                }


                // Anything left after every row is filled to its planned quantity is added to the
                // first matching row returned. This call goes through the six-argument overload,
                // so the receiver agent's date is not used for it.
                if (totalIssue.compareTo(BigDecimal.ZERO) > 0) {
                    BigDecimal remainder = totalIssue;
                    String hql5 = "select issue.pk from WorkOrderItemIssue issue " +
                            " where issue.quantity>0 " +
                            "and issue.pk.workOrderNumber =:WO " +
                            " and issue.pk.workOrderItemNumber = :WI " +
                            " and issue.partNumber = :PART " +
                            " and issue.partType = :PARTTYPE " +
                            " and issue.partFrom = :PFROM ";

                    List list5 = queryWithOutOrderBy(hql5, map, 0, 1);
                    if (list5 != null && list5.size() > 0) {
                        WorkOrderItemIssuePK issuePk = (WorkOrderItemIssuePK) list5.get(0);
                        addQuantityShippedToWorkOrderItemIssue(issuePk, remainder, cost, serial, lot, isAddQuantityShippedToWoi);
                    }
                }
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public boolean isPartAlreadyExistInPartDetail(BB2Part part, WorkOrderItemPK woItemPk, String refDoc1) throws DBAccessException {
        if (part == null) {
            return false;
        }

        // NA is a placeholder part number shared by unrelated entries, so for NA the reference
        // document is also matched to tell them apart.
        boolean isNA = part.getPartPk().getPartNumber().trim().equalsIgnoreCase("NA");
        String hql = "select count(*) from WorkOrderItemIssue wois " +
                " where wois.pk.workOrderNumber = :WO_NUM " +
                " and wois.pk.workOrderItemNumber = :WOI_NUM " +
                " and wois.partNumber = :PN " +
                " and wois.partType = :PA " +
                " and wois.partFrom = :PF ";

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("WO_NUM", woItemPk.getWorkOrderNumber());
        map.put("WOI_NUM", woItemPk.getWorkOrderItemNumber());
        map.put("PN", part.getPartPk().getPartNumber());
        map.put("PA", part.getPartPk().getPartType());
        map.put("PF", part.getPartFrom());
        if (isNA) {
            hql += " and wois.referenceDoc1 = :REF_DOC ";
            map.put("REF_DOC", refDoc1);
        }

        return isExist(hql, map);
    }


    public WorkOrderItemIssue getWorkOrderItemIssueItem(BB2Part part, WorkOrderItemPK woItemPk, String refDoc1) throws DBAccessException {
        if (part == null) {
            return null;
        }

        boolean isNA = part.getPartPk().getPartNumber().trim().equalsIgnoreCase("NA");
        String hql = "from WorkOrderItemIssue wois " +
                " where wois.pk.workOrderNumber = :WO_NUM " +
                " and wois.pk.workOrderItemNumber = :WOI_NUM " +
                " and wois.partNumber = :PN " +
                " and wois.partType = :PA " +
                " and wois.partFrom = :PF ";

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("WO_NUM", woItemPk.getWorkOrderNumber());
        map.put("WOI_NUM", woItemPk.getWorkOrderItemNumber());
        map.put("PN", part.getPartPk().getPartNumber());
        map.put("PA", part.getPartPk().getPartType());
        map.put("PF", part.getPartFrom());
        if (isNA) {
            hql += " and wois.referenceDoc1 = :REF_DOC ";
            map.put("REF_DOC", refDoc1);
        }

        // The same NA rule as isPartAlreadyExistInPartDetail applies, so both methods agree on
        // which row is meant.
        return (WorkOrderItemIssue) queryObject(hql, map);
    }


  /**
   * 查询工单明细下已发料未入账列表
   * 数据范围是:
   * 1.工单是OPEN的
   * 2.工单明细是OPEN的
   * 3.工单明细子表的发料数 大于 领料数
   * @param woNumber 工单号
   * @param vendorId 供应商
   * @param from 开始生产时间
   * @param to 结束生产时间
   * @param firstIndex 起始记录位置
   * @param maxLength 最大记录条数
   * @return List of WOItemPartDetailNotIssue
   * @throws DBAccessException 
   */
  public List<WOItemPartDetailNotIssue> findWorkOrderItemPartDetailNotIssues(
      String woNumber, String vendorId, Date from, Date to, int firstIndex,
      int maxLength) throws DBAccessException {
    List<WOItemPartDetailNotIssue> result = new ArrayList<WOItemPartDetailNotIssue>();
    String hql = "select woi.pk.workOrderNumber as wo,";
    hql += " woi.pk.workOrderItemNumber as wi,";
    hql += " woi.partNumber as asm_pn,";
    hql += " woi.partType as asm_pa,";
    hql += " woi.partFrom as asm_pf,";
    hql += " woi.quantity as asm_qty, ";
    hql += " woi.quantityAsm as asm_asm,";
    hql += " woi.startDate as start_date,";
    hql += " woi.dateRequired as delivery, ";
    hql += " wois.partNumber as pn,";
    hql += " wois.partType as pa,";
    hql += " wois.partFrom as pf,";
    hql += " wois.quantity as qty,";
    hql += " wois.issueQuantity as isu, ";
    hql += " pt.onhand as onhand, ";
    hql += " pt.averageCost as cost ";
    hql += " FROM WorkOrder as wo,WorkOrderItem as woi,WorkOrderItemIssue as wois,PartInventory as pt ";
    hql += " where wo.status='OPEN' ";
    hql += " AND wo.workOrderNumber=woi.pk.workOrderNumber ";
    hql += " AND woi.status='OPEN' ";
    hql += " and woi.pk.workOrderNumber=wois.pk.workOrderNumber ";
    hql += " and woi.pk.workOrderItemNumber=wois.pk.workOrderItemNumber ";
    hql += " and wois.quantity>0 ";
    hql += " and wois.quantity>wois.issueQuantity and wois.partNumber=pt.pk.partNumber and pt.pk.partType= wois.partType ";

    HashMap map = new HashMap();

    // A blank work order number adds no filter. A non-blank one is matched as a prefix without
    // trimming, while the vendor id below is trimmed before the % is appended.
    if (woNumber != null && !woNumber.trim().equalsIgnoreCase("")) {
      hql += " and woi.pk.workOrderNumber like :WO ";
      map.put("WO", woNumber + "%");
    }

    // Only an exact empty string is ignored. A vendor id of spaces is trimmed to "" and becomes
    // "%", which matches every vendor.
    if (vendorId != null && !("").equalsIgnoreCase(vendorId)) {
      hql += " and wo.vendorId like :ID ";
      map.put("ID", vendorId.trim() + "%");
    }

    // Dates are widened to the start of the from day and the end of the to day, so whole days are
    // included. Either bound may be given alone.
    if (from != null && to != null) {
      hql += " and woi.startDate between :FROM and :TO ";
      map.put("FROM", new java.sql.Date(BB2Util.getDateWithMinTime(from)
          .getTime()));
      map.put("TO", new java.sql.Date(BB2Util.getDateWithMaxTime(to).getTime()));
    } else if (from != null && to == null) {
      hql += " and woi.startDate >= :FROM ";
      map.put("FROM", new java.sql.Date(BB2Util.getDateWithMinTime(from)
          .getTime()));
    } else if (from == null && to != null) {
      hql += " and woi.startDate <= :TO ";
      map.put("TO", new java.sql.Date(BB2Util.getDateWithMaxTime(to).getTime()));
    }

    // Paging depends on this order being stable; the key columns after quantity keep rows with
    // equal quantity in a fixed order between pages.
    hql += " order by woi.quantity,wois.partNumber,woi.pk.workOrderNumber,woi.pk.workOrderItemNumber ";

    List list = query(hql, map, firstIndex, maxLength);

    Iterator iter = list.iterator();

    while (iter.hasNext()) {

      // Column positions follow the select list above; adding or reordering a selected column
      // means changing these indexes too.
      Object[] element = (Object[]) iter.next();
      String workOrderNumber = (String) element[0];
      String workOrderItemNumber = (String) element[1];
      String asmPartNumber = (String) element[2];
      String asmPartType = (String) element[3];
      String asmPartFrom = (String) element[4];
      BigDecimal woiQquantity = (BigDecimal) element[5];
      BigDecimal quantityAsm = (BigDecimal) element[6];
      Date startDate = (Date) element[7];
      Date deliveryDate = (Date) element[8];
      String partNumber = (String) element[9];
      String partType = (String) element[10];
      String partFrom = (String) element[11];
      BigDecimal quantity = (BigDecimal) element[12];
      BigDecimal issueQuantity = (BigDecimal) element[13];
      BigDecimal onhand = (BigDecimal) element[14];
      BigDecimal cost = (BigDecimal) element[15];

      BB2Part part = new BB2Part(partNumber, partType, partFrom);
      BB2Part asmPart = new BB2Part(asmPartNumber, asmPartType, asmPartFrom);
      WOItemPartDetailNotIssue isuResult = new WOItemPartDetailNotIssue();
      isuResult.setWorkOrderNumber(workOrderNumber);
      isuResult.setWorkOrderItemNumber(workOrderItemNumber);
      isuResult.setAsmPart(asmPart);
      isuResult.setWoiQquantity(woiQquantity);
      isuResult.setQuantityAsm(quantityAsm);
      isuResult.setStartDate(startDate);
      isuResult.setDeliveryDate(deliveryDate);
      isuResult.setQuantity(quantity);
      isuResult.setPart(part);
      isuResult.setIssueQuantity(issueQuantity);
      isuResult.setOnhand(onhand);
      isuResult.setAvgCost(cost);
      result.add(isuResult);
    }
    return result;

  }

  /**
   * 查询工单明细下已发料未入账列表数量
   * @param woNumber 工单号
   * @param vendorId 供应商
   * @param from 开始生产时间
   * @param to 结束生产时间
   * @throws DBAccessException 
   */
  public int getWorkOrderItemPartDetailNotIssuesCount(String woNumber,
      String vendorId, Date from, Date to) throws DBAccessException {
    // The joins and filters must stay the same as in findWorkOrderItemPartDetailNotIssues so the
    // count matches the paged list.
    String hql = "SELECT count(*) FROM WorkOrder as wo,WorkOrderItem as woi,WorkOrderItemIssue as wois,PartInventory as pt where wo.status='OPEN' "
        + "AND wo.workOrderNumber=woi.pk.workOrderNumber "
        + "and woi.status='OPEN' "
        + "and woi.pk.workOrderNumber=wois.pk.workOrderNumber "
        + "and woi.pk.workOrderItemNumber=wois.pk.workOrderItemNumber "
        + "and wois.quantity>0 "
        + "and wois.quantity>wois.issueQuantity and wois.partNumber=pt.pk.partNumber and pt.pk.partType=wois.partType ";
    HashMap map = new HashMap();
    if (woNumber != null && !woNumber.trim().equalsIgnoreCase("")) {
      hql += " and woi.pk.workOrderNumber like :WO ";
      map.put("WO", woNumber + "%");
    }
    if (vendorId != null && !("").equalsIgnoreCase(vendorId)) {
      hql += " and wo.vendorId like :ID ";
      map.put("ID", vendorId.trim() + "%");
    }
    if (from != null && to != null) {
      hql += " and woi.startDate between :FROM and :TO ";
      map.put("FROM", new java.sql.Date(BB2Util.getDateWithMinTime(from)
          .getTime()));
      map.put("TO", new java.sql.Date(BB2Util.getDateWithMaxTime(to).getTime()));
    } else if (from != null && to == null) {
      hql += " and woi.startDate >= :FROM ";
      map.put("FROM", new java.sql.Date(BB2Util.getDateWithMinTime(from)
          .getTime()));
    } else if (from == null && to != null) {
      hql += " and woi.startDate <= :TO ";
      map.put("TO", new java.sql.Date(BB2Util.getDateWithMaxTime(to).getTime()));
    }
    // The order by has no effect on the count and is kept only so the clause matches the list
    // query.
    hql += " order by woi.quantity,wois.partNumber,woi.pk.workOrderNumber,woi.pk.workOrderItemNumber";

    return getCount(hql, map);

  }
  
  /**
   * 查询工单在制品的条数
   * 
   * @param glNumber
   *          平台GL号
   * @param fromDate
   *          平台GL的开启日期（即创建日期）
   * @param toDate
   *          平台GL的结束日期（即过账日期）
   * @throws DBAccessException
   */
  public int getWoiDetailInWipCountByGlNumber(String glNumber, Date fromDate, Date toDate) throws DBAccessException {
    // A null glNumber becomes the pattern "null%". The dates are inlined as yyyy-mm-dd literals
    // without time widening, and the upper bound differs by case: strict "<" when only toDate is
    // given, inclusive "between" when both are given.
    String hql = "select count(*) from WorkOrderItemPartDetailInWip as wip where wip.transactionNumber like :TRANSACTIONNUMBER ";
    if (fromDate != null || toDate != null) {
      if (fromDate != null && toDate == null) {
        hql += " and wip.dateIssued >= '" + new java.sql.Date(fromDate.getTime()) + "' ";
      } else if (fromDate == null && toDate != null) {
        hql += " and wip.dateIssued < '" + new java.sql.Date(toDate.getTime()) + "' ";
      } else {
        hql += " and wip.dateIssued between '" + new java.sql.Date(fromDate.getTime()) + "' and '"
            + new java.sql.Date(toDate.getTime()) + "' ";
      }
    }
    HashMap map = new HashMap();
    map.put("TRANSACTIONNUMBER", glNumber + "%");

    return getCount(hql, map);
  }
  
  /**
   * 查询工单在制品列表
   * 
   * @param glNumber
   *          平台GL号
   * @param fromDate
   *          平台GL的开启日期（即创建日期）
   * @param toDate
   *          平台GL的结束日期（即过账日期）
   * @param firstIndex
   *          起始记录位置
   * @param maxLength
   *          页面显示最大条数
   * @throws DBAccessException
   */
  public Collection<WorkOrderItemPartDetailInWipVO> findWoiDetailInWipByGlNumber(String glNumber, Date fromDate, Date toDate,
      int firstIndex, int maxLength) throws DBAccessException {
    // The filters must stay the same as in getWoiDetailInWipCountByGlNumber so the count and the
    // paged list agree.
    String hql = "from WorkOrderItemPartDetailInWip as wip where wip.transactionNumber like :TRANSACTIONNUMBER ";
    if (fromDate != null || toDate != null) {
      if (fromDate != null && toDate == null) {
        hql += " and wip.dateIssued >= '" + new java.sql.Date(fromDate.getTime()) + "' ";
      } else if (fromDate == null && toDate != null) {
        hql += " and wip.dateIssued < '" + new java.sql.Date(toDate.getTime()) + "' ";
      } else {
        hql += " and wip.dateIssued between '" + new java.sql.Date(fromDate.getTime()) + "' and '"
            + new java.sql.Date(toDate.getTime()) + "' ";
      }
    }

    hql += " order by wip.workOrderNumber,wip.workOrderItemNumber asc ";

    HashMap map = new HashMap();
    map.put("TRANSACTIONNUMBER", glNumber + "%");

    return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
  }

  /**
   * 查询工单在制品列表
   * 
   * @param monthYear
   *          月份
   * @param firstIndex
   *          起始记录位置
   * @param maxLength
   *          页面显示最大条数
   * @throws DBAccessException 
   */
  public Collection<WorkOrderItemInWipListResult> findWorkOrderItemIssuedList(String monthYear,
      int firstIndex, int maxLength) throws DBAccessException {
    // The month boundaries come from the GL calendar, so the same range is used here and in the
    // WIP cost lookup below.
    AccountGLDao glDao = new AccountGLDao(getBB2Account());
    Date startDate = glDao.getMonthFirstDate(monthYear);
    Date endDate = glDao.getMonthEndDate(monthYear);

    String hql = "select woi.pk.workOrderNumber as workOrderNumber, woi.pk.workOrderItemNumber as workOrderItemNumber, wois.pk.itemNumber as itemNumber, "
        + " wois.partNumber as partNumber, wois.partType as partType, wois.partFrom as partFrom, wois.referenceDoc1 as relatedDoc, wois.description as partDesc,"
        + " wois.quantity as qty, sum(pti.qtyIssued) as issuedQty, wo.originator as originator, woi.mfgStatus as mfgStatus, pti.cost as avgCost,  pti.stdCost as stdCost, "
        + " wois.cost as issueAvgCost,  pti.dateIssued as dateIssue,  wo.currency as currency, sum(pti.qtyIssued*pti.cost) as avgTotalAmount, ";
    hql += " sum(pti.qtyIssued*pti.stdCost) as stdTotalAmount  from WorkOrder wo , WorkOrderItem woi , WorkOrderItemIssue wois , PartIssued pti "
        + " where wo.workOrderNumber = woi.pk.workOrderNumber  and woi.pk.workOrderNumber = wois.pk.workOrderNumber"
        + " and woi.pk.workOrderItemNumber = wois.pk.workOrderItemNumber  and pti.workOrderNumber = wois.pk.workOrderNumber"
        + " and pti.workOrderItemNumber = wois.pk.workOrderItemNumber  and pti.partNumber = wois.partNumber  and pti.partType = wois.partType "
        + " and pti.partFrom = wois.partFrom  and pti.dateIssued between :FROMDATE and :TODATE and wo.useWip = 1 ";
    // Ties each issue record to a single issue line, so that a part appearing on several lines of
    // the same work order item is not counted more than once.
    hql += " and pti.woisii = wois.pk.itemNumber ";

    HashMap map = new HashMap();
    map.put("FROMDATE", startDate);
    map.put("TODATE", endDate);
    // Issued quantities and amounts are summed per issue line. The non-aggregated columns in the
    // select rely on the database accepting them without a group by entry.
    hql += " group by wois.pk.workOrderNumber,wois.pk.workOrderItemNumber,wois.pk.itemNumber order by woi.pk.workOrderNumber asc";

    List<WorkOrderItemInWipListResult> list = findByHqlTransformer(hql, map, WorkOrderItemInWipListResult.class, firstIndex, maxLength);
    List<WorkOrderItemInWipListResult> result = new ArrayList<WorkOrderItemInWipListResult>();
    if(list != null && list.size() > 0){
      for(WorkOrderItemInWipListResult inWip : list){
        // Subtracts from the issued sums the WIP cost, standard cost and quantity recorded for the
        // same issue line in the same month, so each row shows only what is still outstanding.
        // Example: issued 10 at total 500, with 4 worth 200 in WIP, leaves 6 and 300.
        Object[] cost = getWorkOrderPartDetailIssuedCost(inWip.getWorkOrderNumber(),inWip.getWorkOrderItemNumber(),inWip.getItemNumber(),startDate,endDate);
          
        inWip.setAvgTotalAmount(inWip.getAvgTotalAmount().subtract((BigDecimal)cost[0]));
        inWip.setStdTotalAmount(inWip.getStdTotalAmount().subtract((BigDecimal)cost[1]));
        inWip.setIssuedQty(inWip.getIssuedQty().subtract((BigDecimal)cost[2]));
        // The average cost shown is replaced by the part's current average cost, not the cost on
        // the issue records.
        inWip.setAvgCost(CommonUtil.getAvgCost(new PartPK(inWip.getPartNumber(), inWip.getPartType()),
            inWip.getPartFrom(), getSystem()));
        //去除avgTotalAmount为0的记录
        if(inWip.getAvgTotalAmount().compareTo(BigDecimal.ZERO) != 0 ){
          result.add(inWip);
        }
      }
    }
    return result;
  }

  /**
   * 查询工单在制品的总条数
   * 
   * @param monthYear
   *          月份
   * @throws DBAccessException 
   */
  public int getWorkOrderItemIssuedListCount(String monthYear) throws DBAccessException {
    AccountGLDao glDao = new AccountGLDao(getBB2Account());
    Date startDate = glDao.getMonthFirstDate(monthYear);
    Date endDate = glDao.getMonthEndDate(monthYear);
    String hql = "select woi.pk.workOrderNumber as workOrderNumber, woi.pk.workOrderItemNumber as workOrderItemNumber, wois.pk.itemNumber as itemNumber, "
        + " sum(pti.qtyIssued*pti.cost) as avgTotalAmount, ";
    hql += " sum(pti.qtyIssued*pti.stdCost) as stdTotalAmount  from WorkOrder wo, WorkOrderItem woi,WorkOrderItemIssue wois,PartIssued pti "
        + " where wo.workOrderNumber = woi.pk.workOrderNumber  and woi.pk.workOrderNumber = wois.pk.workOrderNumber"
        + " and woi.pk.workOrderItemNumber = wois.pk.workOrderItemNumber  and pti.workOrderNumber = wois.pk.workOrderNumber"
        + " and pti.workOrderItemNumber = wois.pk.workOrderItemNumber  and pti.partNumber = wois.partNumber  and pti.partType = wois.partType "
        + " and pti.partFrom = wois.partFrom  and pti.dateIssued between :FROMDATE and :TODATE and wo.useWip = 1 ";
    hql += " and pti.woisii = wois.pk.itemNumber ";
    
    HashMap map = new HashMap();
    map.put("FROMDATE", startDate);
    map.put("TODATE", endDate);
    hql += " group by wois.pk.workOrderNumber,wois.pk.workOrderItemNumber,wois.pk.itemNumber order by woi.pk.workOrderNumber asc";

    List list = query(hql, map);
    if(list != null && list.size() > 0){
      Iterator it = list.iterator();
      while(it.hasNext()){
        Object[] items = (Object[])it.next();
        String workOrderNumber = (String)items[0];
        String workOrderItemNumber = (String)items[1];
        // The item number is read as Short and passed as a Short parameter; it must match the type
        // of the mapped itemNumber field.
        Short itemNumber = (Short)items[2];
        
        Object[] cost = getWorkOrderPartDetailIssuedCost(workOrderNumber,workOrderItemNumber,itemNumber,startDate,endDate);
        
        
        BigDecimal avgCost = (BigDecimal)items[3];
        BigDecimal stdCost = (BigDecimal)items[4];
    
        // This must apply the same zero filter as findWorkOrderItemIssuedList so the count matches
        // the listed rows. Only the average amount decides; the standard amount read above is not
        // used.
        if(avgCost.subtract((BigDecimal)cost[0]).compareTo(BigDecimal.ZERO) == 0){
          it.remove();
        }
      }
    }
    // The count comes from the full list after removal, not from a count(*) query, because the
    // filter needs each group's subtracted amount.
    return list.size();
  }
  
  // 按币别汇总当月在制品成本，换算汇率后加总
  private BB2DoubleCost getWorkOrderPartDetailIssuedCost(String monthYear) throws DBAccessException, BizException{
    AccountGLDao glDao = new AccountGLDao(getBB2Account());
    Date startDate = glDao.getMonthFirstDate(monthYear);
    Date endDate = glDao.getMonthEndDate(monthYear);
    
    String hql = "select wo.currency,sum(woip.woisCost) as avgTotalCost, "
               + " sum(woip.woisStdCost) as stdTotalCost "
               + " from WorkOrderItemPartDetailInWip woip,WorkOrder wo "
               + " where woip.workOrderNumber = wo.workOrderNumber" 
               + " and woip.dateIssued " 
               + " between :FROMDATE and :TODATE";

    HashMap map = new HashMap();
    map.put("FROMDATE", startDate);
    map.put("TODATE", endDate);
    
    hql += " group by wo.currency ";

    List list = query(hql, map);
    
    BB2DoubleCost result = new BB2DoubleCost();
    BigDecimal avgTotalAmount = BigDecimal.ZERO;
    BigDecimal stdTotalAmount = BigDecimal.ZERO;
    if(list != null && list.size() > 0){
      Iterator iter = list.iterator();
      while(iter.hasNext()){
        Object[] item = (Object[]) iter.next();
        BigDecimal avgCost = BigDecimal.ZERO;
        BigDecimal stdCost = BigDecimal.ZERO;
        if((item[1]) != null){
          avgCost = new BigDecimal(item[1].toString());
        }
        if(item[2] != null){
          stdCost = new BigDecimal(item[2].toString());
        }
        String currency = (String) item[0];
        // Groups whose currency is blank are skipped entirely and add nothing to either total; a
        // null currency would throw here before the check.
        if (!currency.trim().equalsIgnoreCase("")) {
          // 如果有币别的数据，则将币别转换后再加总
          BigDecimal exchanged = CommonUtil.getCurrencyExchangeRate(new Date(), currency,
              getBB2Account());
          // Each currency total is divided by the rate and rounded half up at the scale of avgCost
          // before it is added.
          // The rate is looked up for today, not for the month being summed.
          avgTotalAmount = avgTotalAmount.add(avgCost.divide(exchanged, BigDecimal.ROUND_HALF_UP));
          stdTotalAmount = stdTotalAmount.add(stdCost.divide(exchanged, BigDecimal.ROUND_HALF_UP));
        }
      }
    }
    result.setAvgAmount(avgTotalAmount);
    result.setStdAmount(stdTotalAmount);
    return result;
  }
  
  // 返回指定工单明细子项在期间内的在制品成本：[平均成本合计, 标准成本合计, 数量合计]
  private Object[] getWorkOrderPartDetailIssuedCost(String workOrderNumber, String workOrderItemNumber, Short itemNumber, Date startDate, Date endDate) throws DBAccessException{
    String hql = "select sum(woip.woisCost) as avgTotalCost, "+" sum(woip.woisStdCost) as stdTotalCost, "
        +" sum(woip.qtyInWip) as qty " 
        +" from WorkOrderItemPartDetailInWip woip " 
        +" where woip.workOrderNumber = :WORKORDERNUMBER " 
        +" and woip.workOrderItemNumber = :WORKORDERITEMNUMBER " 
        +" and woip.itemNumber = :ITEMNUMBER ";
        hql += " and woip.dateIssued between :STARTDATE and :ENDDATE ";
              
        HashMap map = new HashMap();
          map.put("WORKORDERNUMBER", workOrderNumber);
          map.put("WORKORDERITEMNUMBER", workOrderItemNumber);
          map.put("ITEMNUMBER", itemNumber);  
          map.put("STARTDATE", startDate);  
          map.put("ENDDATE", endDate);
    
          Object[] result = new Object[3];
          // queryObject is read as a single Object[] row of three sums; because there is no group
          // by, the row is expected even when no records match, and each sum then comes back null
          // and is treated as zero.
          Object[] objs = (Object[])queryObject(hql, map);
          BigDecimal avgCost = BigDecimal.ZERO;
          BigDecimal stdCost = BigDecimal.ZERO;
          BigDecimal qty = BigDecimal.ZERO;
          if(objs[0] != null){
            avgCost = new BigDecimal(objs[0].toString());
          }
          if(objs[1] != null){
            stdCost = new BigDecimal(objs[1].toString());
          }
          if(objs[2] != null){
            qty = new BigDecimal(objs[2].toString());
          }
          result[0] = avgCost;
          result[1] = stdCost;
          result[2] = qty;
    return result;
  }
  
  // 当月工单发料总额（换算汇率后）减去已计入在制品的成本
  public BB2DoubleCost getWorkOrderItemPartIssuedTotal(String monthYear) throws DBAccessException, BizException{
    AccountGLDao glDao = new AccountGLDao(getBB2Account());
    Date startDate = glDao.getMonthFirstDate(monthYear);
    Date endDate = glDao.getMonthEndDate(monthYear);
    String hql = "select  wo.currency as currency,  sum(pti.qtyIssued*pti.cost) as avgTotalAmount, ";
    hql += " sum(pti.qtyIssued*pti.stdCost) as stdTotalAmount  from WorkOrder wo, WorkOrderItem woi,WorkOrderItemIssue wois,PartIssued pti "
        + " where wo.workOrderNumber = woi.pk.workOrderNumber  and woi.pk.workOrderNumber = wois.pk.workOrderNumber"
        + " and woi.pk.workOrderItemNumber = wois.pk.workOrderItemNumber  and pti.workOrderNumber = wois.pk.workOrderNumber "
        + " and pti.workOrderItemNumber = wois.pk.workOrderItemNumber  and pti.partNumber = wois.partNumber  and pti.partType = wois.partType "
        + " and pti.partFrom = wois.partFrom  and pti.dateIssued between :FROMDATE and :TODATE and wo.useWip = 1 ";
    hql += " "
        + " and pti.woisii = wois.pk.itemNumber ";
    
    HashMap map = new HashMap();
    map.put("FROMDATE", startDate);
    map.put("TODATE", endDate);
    
    hql += " group by wo.currency ";
    
    List list = query(hql, map);
    
    BB2DoubleCost result = new BB2DoubleCost();
    BigDecimal avgTotalAmount = BigDecimal.ZERO;
    BigDecimal stdTotalAmount = BigDecimal.ZERO;
    if(list != null && list.size() > 0){
      Iterator iter = list.iterator();
      while(iter.hasNext()){
        Object[] item = (Object[]) iter.next();
        BigDecimal avgCost = BigDecimal.ZERO;
        BigDecimal stdCost = BigDecimal.ZERO;
        if(item[1] != null){
          avgCost = new BigDecimal(item[1].toString());
        }
        if(item[2] != null){
          stdCost = new BigDecimal(item[2].toString());
        }
        String currency = (String)item[0];
        if (!currency.trim().equalsIgnoreCase(""))
        {
          // 如果有币别的数据，则将币别转换后再加总
          BigDecimal exchanged = CommonUtil.getCurrencyExchangeRate(new Date(), currency, getBB2Account());
          // Same conversion as the in-WIP cost total: each currency group is divided by today's
          // rate, rounded half up, so both sides of the subtraction at the end are
          // converted the same way.
          avgTotalAmount = avgTotalAmount.add(avgCost.divide(exchanged,BigDecimal.ROUND_HALF_UP));
          stdTotalAmount = stdTotalAmount.add(stdCost.divide(exchanged,BigDecimal.ROUND_HALF_UP));
        }
      }
    }
    // The month's issued total, minus the cost already in WIP for the same month. Example: issued
    // 1000.0000 and in WIP 250.0000 gives 750.0000; a negative result is possible and is not
    // clamped.
    BB2DoubleCost cost = getWorkOrderPartDetailIssuedCost(monthYear);
    result.setAvgAmount(avgTotalAmount.subtract(cost.getAvgAmount()));
    result.setStdAmount(stdTotalAmount.subtract(cost.getStdAmount()));
    return result;
  }

	/**
	 * A null or empty list is a no-op. Each element is added on its own, so a failure partway
	 * leaves the earlier elements added.
	 */
	public void addWorkOrderPartDetailInWips(List<WorkOrderItemPartDetailInWip> woiPartDetails) throws DBAccessException{
		if(woiPartDetails!=null && woiPartDetails.size() >0 ){
			for(WorkOrderItemPartDetailInWip woiPartDetail : woiPartDetails){
				add(woiPartDetail,null);
			}
		}
	}

	public WorkOrderItemTimeDetailVO addWorkOrderItemTimeDetail(
			WorkOrderItemTimeDetailVO vo) throws DBAccessException {
		WorkOrderItemTimeDetail po = (WorkOrderItemTimeDetail)PVFactory.getInstance().getPO(vo);
		// The detail is added with its ii value as the key.
		WorkOrderItemTimeDetail result = (WorkOrderItemTimeDetail)add(po, po.getIi());
		return (WorkOrderItemTimeDetailVO)PVFactory.getInstance().getVO(result);
	}

	public WorkOrderItemTimeDetail addWorkOrderItemTimeDetailPo(
			WorkOrderItemTimeDetail po) throws DBAccessException {
		return (WorkOrderItemTimeDetail)add(po, po.getIi());
	}

	public void updateWorkOrderItemTimeDetail(WorkOrderItemTimeDetailVO vo)
			throws DBAccessException {
		WorkOrderItemTimeDetail po = (WorkOrderItemTimeDetail)PVFactory.getInstance().getPO(vo);
		update(po);
	}

	public WorkOrderItemTimeDetailVO getWorkOrderItemTimeDetailByPk(Long pk)
			throws DBAccessException {
		return (WorkOrderItemTimeDetailVO)findByPk(WorkOrderItemTimeDetail.class, pk);
	}

	public void deleteWorkOrderItemTimeDetail(Long pk)
			throws DBAccessException {
		deletePO(WorkOrderItemTimeDetail.class, pk);
	}

	public boolean isWorkOrderItemTimeDetailExist(Long pk)
			throws DBAccessException {
		String hql = "select count(*) from WorkOrderItemTimeDetail detail "
				+ " where detail.ii = :PART";
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("PART", pk);
		return isExist(hql, map);
	}
	
	public boolean isWorkOrderItemTimeDetailExist(Long woItemPk, String workCenter)
			throws DBAccessException {
		String hql = "select count(*) from WorkOrderItemTimeDetail detail "
				+ " where detail.ii = :PART and detail.workCenter = :WC ";
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("PART", woItemPk);
		map.put("WC",workCenter);
		return isExist(hql, map);
	}

	public WorkOrderItemTimeDetailResult getTimeDetailResult(WorkOrderItemPK itemPk) throws DBAccessException {
		String hql = "select woi.pk, woi.partNumber, woi.partType, woi.partFrom, woi.description, ";
		hql += " woi.quantity, woi.startDate, woi.dateRequired, woi.setId, woi.status ";
		hql += " from WorkOrderItem woi ";
		hql += " where woi.pk.workOrderNumber = :WO ";
		hql += " and woi.pk.workOrderItemNumber = :ITEM ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("WO", itemPk.getWorkOrderNumber());
		map.put("ITEM", itemPk.getWorkOrderItemNumber());

		List list = this.query(hql, map);

		// Only the first matching row is used. When the item does not exist, null is returned and
		// no time details are loaded.
		if (list != null && list.size() > 0) {
			Object[] items = (Object[]) list.get(0);
			WorkOrderItemPK woiPk = (WorkOrderItemPK)items[0];
			String woiPartNumber = (String)items[1];
			String woiPartType = (String) items[2];
			String woiPartFrom = (String) items[3];
			String woiDesc = (String) items[4];
			BigDecimal woiQty = (BigDecimal) items[5];
			Date woiStartDate = (Date) items[6];
			Date woiDateRequired = (Date) items[7];
			String woiSetId = (String) items[8];
			String woiStatus = (String) items[9];

			WorkOrderItemTimeDetailResult result = new WorkOrderItemTimeDetailResult();
			result.setWoItemPk(woiPk);
			result.setPartPk(new PartPK(woiPartNumber, woiPartType));
			result.setPartFrom(woiPartFrom);
			result.setDescription(woiDesc);
			result.setQuantity(woiQty);
			result.setStartDate(woiStartDate);
			result.setDeliveryDate(woiDateRequired);
			result.setWiSetId(woiSetId);
			result.setStatus(woiStatus);

			List list2 = this.findWorkOrderItemTimeDetails(itemPk);
			List<WorkOrderItemTimeDetailVO> set = new ArrayList<WorkOrderItemTimeDetailVO>();
			BigDecimal totalCost = BigDecimal.ZERO;
			BigDecimal totalLabor = BigDecimal.ZERO;
			// Time details are split by isEmployeeLaborCost into labor and other cost, each adding
			// hours times cost. Rounding to two places half-up is applied only to the totals, not
			// to each line, so the grand total is rounded from the unrounded sum.
			for (Iterator it = list2.iterator(); it.hasNext();) {
				WorkOrderItemTimeDetailVO timeDetail = (WorkOrderItemTimeDetailVO) it.next();
				if (timeDetail == null) {
					continue;
				}
				if (timeDetail.isEmployeeLaborCost()) {
					totalLabor = totalLabor.add(timeDetail.getHours().multiply(timeDetail.getCost()));
				} else {
					totalCost = totalCost.add(timeDetail.getHours().multiply(timeDetail.getCost()));
				}
				set.add(timeDetail);
			}
			result.setTotalCost(totalCost.setScale(2, BigDecimal.ROUND_HALF_UP));
			result.setTotalLabor(totalLabor.setScale(2, BigDecimal.ROUND_HALF_UP));
			result.setTotal(totalCost.add(totalLabor).setScale(2, BigDecimal.ROUND_HALF_UP));

			result.setItems(set);

			return result;
		} else {
			return null;
		}
	}
	
	/**
	 * Each non-empty argument adds a prefix match: for example, "WO12" binds "WO12%". Parameters
	 * are added to the caller's map, so the text and the bindings stay in step. The returned text
	 * starts with a space and each clause with "and", so it can be appended straight after a where
	 * clause.
	 */
	private String getFindWorkOrderItemLaborCostFilter(String workOrderNumber,String workOrderItem,String vendorID,Map clientParamter,HashMap map){
		String hql =" ";
		if(BB2Util.isNotEmptyString(workOrderNumber)){
			hql+=" and wo.workOrderNumber like :WORKORDERNUMBER ";
			map.put("WORKORDERNUMBER",workOrderNumber+"%");
		}
		if(BB2Util.isNotEmptyString(vendorID)){
			hql+=" and wo.vendorId like :VENDORID ";
			map.put("VENDORID",vendorID+"%");
		}
		if(BB2Util.isNotEmptyString(workOrderItem)){
			hql+=" and woic.workOrderItemNumber like :WORKORDERITEMNUMBER ";
			map.put("WORKORDERITEMNUMBER",workOrderItem+"%");
		}
		return hql;
	}
	public int getWorkOrderItemLaborCostCount(Date dateFrom,Date dateTo,String workOrderNumber,String workOrderItem,String vendorID,Map clientParamter) throws DBAccessException{
		HashMap map = new HashMap();
		String hql = "select count(*) from  ";
		hql+=" WorkOrder wo,WorkOrderItem woi,WorkOrderItemTimeDetail woic ";
		hql+=" where wo.workOrderNumber=woi.pk.workOrderNumber ";
		hql+=" and woi.pk.workOrderNumber = woic.workOrderNumber ";
		hql+=" and woi.pk.workOrderItemNumber = woic.workOrderItemNumber ";
		hql+=" and woic.timeOn < :DATETO ";
		// A reversed range is swapped so that DATEFROM is always the earlier bound. Without the
		// swap, the timeOn/timeOff window below would match nothing.
		if (dateFrom!=null && dateTo!=null && dateFrom.after(dateTo)){
			Date dateFlag=dateTo;
			dateTo=dateFrom;
			dateFrom=dateFlag;
		}
		if (dateFrom!=null){
			// Entries that are still open (timeOff is null) count as overlapping any start date.
			hql+=" and (woic.timeOff > :DATEFROM or woic.timeOff is null) ";
			map.put("DATEFROM", BB2Util.getDateWithMinTime(dateFrom));
		}
		if (dateTo==null){
			dateTo=new Date();
		}
		map.put("DATETO", BB2Util.getDateWithMaxTime(dateTo));
		hql+=this.getFindWorkOrderItemLaborCostFilter(workOrderNumber, workOrderItem, vendorID,clientParamter,map);
		// Rows are grouped per work order item, so the count is taken over groups. It has to keep
		// the same joins and filters as findWorkOrderItemLaborCost for paging to line up with it.
		hql+=" group by wo.workOrderNumber,woi.pk.workOrderItemNumber ";

		return this.getCount(hql, map);
	}
	
	public List<WorkOrderItemLaborCostListResult> findWorkOrderItemLaborCost(Date dateFrom,Date dateTo,String workOrderNumber,String workOrderItem,String vendorID,Map clientParamter	, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "select woic.workOrderNumber,";
		hql+= " woic.workOrderItemNumber,";
		hql+= " wo.entered as entered,";
		hql+= " wo.vendorId as vendorId,";
		hql+= " woi.partFrom as partFrom,";
		hql+=" woi.partNumber as partNumber,";
		hql+=" woi.partType as partType,";
		hql+=" woi.description as description,";
		hql+=" woi.workOrderItemComments as itemComments,";
		
		if (dateFrom==null){
			// With no lower bound, an open entry (no timeOff) counts hours from timeOn up to
			// DATETO, but never more than its recorded hours; an entry that runs past DATETO is
			// cut at DATETO. For example, timeOn at 08:00 and DATETO at 23:59:59 gives about 16.0
			// hours, so an open entry with 20 recorded hours contributes 16.0 and one with 10
			// contributes 10.
			hql+=" sum(case when woic.timeOff > :DATETO then (timestampdiff(second,woic.timeOn,:DATETO)/3600.0) ";
			hql+="          when woic.timeOff is null and (timestampdiff(second,woic.timeOn,:DATETO)/3600.0) < woic.hours ";
			hql+="                then (timestampdiff(second,woic.timeOn,:DATETO)/3600.0) ";
			hql+=" else woic.hours ";
			hql+=" end) as totalMfgTime ";
		}
		else{
			// Each branch clips one entry to the overlap with [DATEFROM, DATETO], in hours from
			// timestampdiff seconds divided by 3600.0. For example, an entry from 06:00 to 10:00
			// with DATEFROM at 08:00 contributes 7200/3600.0 = 2.0 hours. Entries wholly inside
			// the window fall through to their recorded hours.
			hql+=" sum(case when woic.timeOn < :DATEFROM and woic.timeOff < :DATETO then (timestampdiff(second,:DATEFROM,woic.timeOff)/3600.0) ";
			hql+="          when woic.timeOff > :DATETO and woic.timeOn > :DATEFROM then (timestampdiff(second,woic.timeOn,:DATETO)/3600.0) ";
			hql+="          when woic.timeOn <  :DATEFROM and woic.timeOff > :DATETO then (timestampdiff(second,:DATEFROM,:DATETO)/3600.0) ";
			hql+="          when woic.timeOn <  :DATEFROM and woic.timeOff is null and (timestampdiff(second,:DATEFROM,:DATETO)/3600.0) < woic.hours ";
			hql+="                             then (timestampdiff(second,:DATEFROM,:DATETO)/3600.0) ";
			hql+="          when woic.timeOn >  :DATEFROM and woic.timeOff is null and (timestampdiff(second,woic.timeOn,:DATETO)/3600.0) < woic.hours ";
			hql+="                             then (timestampdiff(second,woic.timeOn,:DATETO)/3600.0) ";
			hql+=" else woic.hours ";
			hql+=" end) as totalMfgTime ";
		}
		
		hql+=" from WorkOrderItemTimeDetail woic ,";
		hql+=" WorkOrder wo, ";
		hql+=" WorkOrderItem woi ";
		hql+=" where wo.workOrderNumber = woi.pk.workOrderNumber ";
		hql+=" and wo.workOrderNumber = woic.workOrderNumber ";
		hql+=" and woi.pk.workOrderItemNumber = woic.workOrderItemNumber ";
		hql+=" and woic.timeOn < :DATETO ";
		// The swap happens after the select clause has been chosen, so the branch above is picked
		// on the caller's dateFrom, before any reordering. The same parameter names are bound
		// either way.
		if (dateFrom!=null && dateTo!=null && dateFrom.after(dateTo)){
			Date dateFlag=dateTo;
			dateTo=dateFrom;
			dateFrom=dateFlag;
		}
		if (dateFrom!=null){
			hql+=" and (woic.timeOff > :DATEFROM or woic.timeOff is null) ";
			map.put("DATEFROM", BB2Util.getDateWithMinTime(dateFrom));
		}
		hql+=this.getFindWorkOrderItemLaborCostFilter(workOrderNumber, workOrderItem, vendorID,clientParamter,map);
		hql+=" group by woic.workOrderNumber,woic.workOrderItemNumber";
		// A missing upper bound defaults to the end of the current day. This runs after the filter
		// text is built, so only the bound value changes.
		if (dateTo==null){
			dateTo=new Date();
		}
		// DATETO is bound here as a local date-time string, not a Date as in the count query. The
		// query text above uses the timeOn comparison and the timestampdiff calls against this
		// same value.
		map.put("DATETO", BB2Util.getDateTimeLocalString(BB2Util.getDateWithMaxTime(dateTo)));

		Collection collection= this.query(hql,map,firstIndex,maxLength);
		// Returns null, not an empty list, when no rows match. Callers have to check for null.
		if(collection==null || collection.size() <1){
			return null;
		}
		
		Iterator iter=collection.iterator();
		List<WorkOrderItemLaborCostListResult> list = new ArrayList<WorkOrderItemLaborCostListResult>();
		while (iter.hasNext()){
			Object obj=iter.next();
			if (obj==null){
				continue;
			}
			Object[] item=(Object[])obj;
			String woNumber=(String)item[0];
			String woItemNumber=(String)item[1];
			Date entered=(Date)item[2];
			String vendorId=(String)item[3];
			String partFrom=(String)item[4];
			String partNumber=(String)item[5];
			String partType=(String)item[6];
			String description=(String)item[7];
			String itemComments=(String)item[8];
			// The hours sum is read through toString, so any numeric type the database returns
			// converts. A null sum becomes 0.
			BigDecimal hours=new BigDecimal(item[9]!=null ? item[9].toString():"0");
			
			WorkOrderItemLaborCostListResult result = new WorkOrderItemLaborCostListResult();
			result.setWorkOrderNumber( woNumber );
			result.setWorkOrderItemNumber( woItemNumber );
			result.setEntered( entered );
			result.setVendorId( vendorId );
			result.setPartFrom(partFrom);
			result.setPartNumber(partNumber);
			result.setPartType(partType);
			result.setDescription(description );
			result.setItemComments(itemComments);
			result.setTotalMfgTime(hours);
			list.add(result);
		}

		return list;

	}

	@SuppressWarnings("unchecked")
	public List findWorkOrderItemTimeDetails(WorkOrderItemPK itemPk) throws DBAccessException {
		// The ordering by sequence and then ii gives a stable order for the result built in
		// getTimeDetailResult.
		String hql = "from WorkOrderItemTimeDetail "
				+ " where workOrderNumber = :WO "
				+ " and workOrderItemNumber = :ITEM "+" order by workInstructionSequence,ii ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("WO", itemPk.getWorkOrderNumber());
		map.put("ITEM", itemPk.getWorkOrderItemNumber());
		return PVFactory.getInstance().getVOList(this.query(hql, map));
	}
	
	@SuppressWarnings("unchecked")
	public List findWorkOrderTimeCards(WorkOrderItemPK itemPk) throws DBAccessException {
		String hql = "from WorkOrderTimeCard "
				+ " where workOrderNumber = :WO "
				+ " and workOrderItemNumber = :ITEM "+" order by employeeId,ii ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("WO", itemPk.getWorkOrderNumber());
		map.put("ITEM", itemPk.getWorkOrderItemNumber());
		return PVFactory.getInstance().getVOList(this.query(hql, map));
	}

	public int getWorkOrderItemTimeDetailsCount(WorkOrderItemPK itemPk) throws DBAccessException {
		String hql = "select count(*) from WorkOrderItemTimeDetail detail"
				+ " where detail.workOrderNumber = :WO "
				+ " and detail.workOrderItemNumber = :ITEM";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("WO", itemPk.getWorkOrderNumber());
		map.put("ITEM", itemPk.getWorkOrderItemNumber());
		return this.getCount("select count(*) from WorkOrderItemTimeDetail detail"
				+ " where detail.workOrderNumber = :WO "
				+ " and detail.workOrderItemNumber = :ITEM", map);
	}

	/*
	 * 各工序材料成本總和 = Hours * Cost Sum
	 */
	public BigDecimal getWorkOrderItemWorkCenterSumCost( WorkOrderItemPK itemPk ) throws DBAccessException{
		String hql = "select sum(detail.hours * detail.cost) as total_cost from WorkOrderItemTimeDetail detail "+
		" where detail.workOrderNumber = :WO "+
		" and detail.workOrderItemNumber = :ITEM "+
		" and detail.employeeLaborCost = false ";
		
		HashMap <String, String> map = new HashMap<String, String>();
		map.put("WO",  itemPk.getWorkOrderNumber());
		map.put("ITEM",  itemPk.getWorkOrderItemNumber());

		// A sum over no rows gives null, which is returned as zero so that callers can subtract
		// without a check.
		BigDecimal result = (BigDecimal) this.queryObject(hql, map);
		if( result != null ){
			return result;
		}else{
			return BigDecimal.ZERO;
		}
	}
	
	public BigDecimal getWorkOrderItemEmployeeLaborSumCost( WorkOrderItemPK itemPk ) throws DBAccessException{
		String hql = "select sum(detail.hours * detail.cost) as total_cost from WorkOrderItemTimeDetail detail "+
		" where detail.workOrderNumber = :WO "+
		" and detail.workOrderItemNumber = :ITEM "+
		" and detail.employeeLaborCost = true ";
		
		HashMap <String, String> map = new HashMap<String, String>();
		map.put("WO",  itemPk.getWorkOrderNumber());
		map.put("ITEM",  itemPk.getWorkOrderItemNumber());

		BigDecimal result = (BigDecimal) this.queryObject(hql, map);
		if( result != null ){
			return result;
		}else{
			return BigDecimal.ZERO;
		}
	}
	/*
	 * 各工序已製造數量但未入庫材料成本總和 = wos wc.sum_cost - wr wc.sum_cost
	 */
	public BigDecimal getWorkOrderItemQuantityAsmButNotReceivedWorkCenterSumCost( WorkOrderItemPK itemPk ) throws DBAccessException{
		// Cost still in work is the non-labor total minus what the warehouse receiver records as
		// received. The result can be negative if the received cost exceeds the recorded cost.
		BigDecimal sumCost = getWorkOrderItemWorkCenterSumCost( itemPk );
		BigDecimal sumCostReceived = new WareHouseReceiverDao(this.getBB2Account()).getWorkOrderItemReceivedOfWorkCenterSumCost( itemPk );
		return sumCost.subtract(sumCostReceived);
	}
	
	public BigDecimal getWorkOrderItemQuantityAsmButNotReceivedEmployeeLaborSumCost( WorkOrderItemPK itemPk ) throws DBAccessException{
		BigDecimal sumCost = getWorkOrderItemEmployeeLaborSumCost( itemPk );
		BigDecimal sumCostReceived = new WareHouseReceiverDao(this.getBB2Account()).getWorkOrderItemReceivedOfEmployeeLaborSumCost( itemPk );
		return sumCost.subtract(sumCostReceived);
	}

	/**
	 * The employee a system user stands for (the user's reference id), or null.
	 */
	public String getEmployeeIdOfUser(String userName) throws DBAccessException {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("NAME", userName);
		return (String) queryObject("select u.refId from BizboxUser u where u.userName = :NAME", map);
	}

	public WorkOrderApprovalVO addWorkOrderApproval(
			WorkOrderApprovalVO woApprovalVO) throws DBAccessException {
		WorkOrderApproval po = (WorkOrderApproval)PVFactory.getInstance().getPO(woApprovalVO);
		// An approval is keyed by employeeId. The delete and lookup methods below use the same
		// key.
		WorkOrderApproval result= (WorkOrderApproval)add(po, po.getEmployeeId());
		return (WorkOrderApprovalVO)PVFactory.getInstance().getVO(result);
	}

	public void updateWorkOrderApproval(WorkOrderApprovalVO woApprovalVO)
			throws DBAccessException {
		WorkOrderApproval po = (WorkOrderApproval)PVFactory.getInstance().getPO(woApprovalVO);
		update(po);
	}

	public void deleteWorkOrderApproval(WorkOrderApprovalVO woApprovalVO)
			throws DBAccessException {
		deleteWorkOrderApproval(woApprovalVO.getEmployeeId());
	}

	public void deleteWorkOrderApproval(String employeeId) throws DBAccessException {
		deletePO(WorkOrderApproval.class, employeeId);
	}

	public WorkOrderApprovalVO getWorkOrderApprovalByBizBoxUserNumber(String bizboxUserName) throws DBAccessException {
		String hql = "select pa from WorkOrderApproval as pa, BizboxUser as user where pa.employeeId=user.refId and user.userName = :NAME";
		HashMap<String,String> map = new HashMap<String, String>();
		map.put("NAME", bizboxUserName);
		// Only the first approval linked to the user is read, through a join on employeeId and the
		// user's refId.
		List poList = this.query(hql,map,0,1);
		if(poList==null || poList.size() == 0){
			return null;
		}
		WorkOrderApproval po = (WorkOrderApproval)poList.get(0);
		return (WorkOrderApprovalVO)PVFactory.getInstance().getVO(po);
	}
	
	public WorkOrderApprovalVO getWorkOrderApprovalByUserNumber(String userName) throws DBAccessException {
		String hql = "from WorkOrderApproval where userName = :NAME";
		HashMap<String,String> map = new HashMap<String, String>();
		map.put("NAME", userName);
		List poList = this.query(hql,map);
		if(poList==null || poList.size() == 0){
			return null;
		}
		WorkOrderApproval po = (WorkOrderApproval)poList.get(0);
		return (WorkOrderApprovalVO)PVFactory.getInstance().getVO(po);
	}
	
	public WorkOrderApprovalVO getWorkOrderApprovalByEmployeeId(String employeeId) throws DBAccessException {
		return (WorkOrderApprovalVO)findByPk(WorkOrderApproval.class, employeeId);

	}

	public boolean isWorkOrderApprovalExistent(String employeeId)
			throws DBAccessException {
		String hql = "select count(*) from WorkOrderApproval "
				+ " where employeeId = :ID";
		HashMap<String,String> map = new HashMap<String, String>();
		map.put("ID", employeeId);
		return isExist(hql, map);
	}

	public List findAllWorkOrderApprovals(int firstIndex, int maxLength)
			throws DBAccessException {
		String hql = "from WorkOrderApproval";
		List list = this.query(hql,firstIndex,maxLength);
		List result = new ArrayList();
		for(Iterator it= list.iterator(); it.hasNext();){
			WorkOrderApproval po= (WorkOrderApproval)it.next();
			if(po==null){
				continue;
			}
			WorkOrderApprovalVO vo= (WorkOrderApprovalVO)PVFactory.getInstance().getVO(po);
			result.add(vo);
		}
		return result;
	}


	public int getAllWorkOrderApprovalsCount() throws DBAccessException {
		String hql = "select count(*) from WorkOrderApproval";
		return this.getCount(hql, null);
	}

	public void clearAllReferenceDocOnesToWorkOrderItem(WorkOrderItemPK pk) throws DBAccessException{
		// The reference text has the form "workOrderNumber.itemNumber", for example "WO100.3". It
		// has to match exactly how the referencing documents stored it.
		String referenceDoc = pk.getWorkOrderNumber() + "." + pk.getWorkOrderItemNumber();
		WorkOrderDao woDao = new WorkOrderDao(getBB2Account());
		SalesOrderDao salesDao = new SalesOrderDao(getBB2Account());
		NonConformanceDao ncrDao = new NonConformanceDao(getBB2Account());
		woDao.clearWorkOrderItemReferenceDocOne(referenceDoc);
		woDao.clearWorkOrderItemIssueReferenceDocOne(referenceDoc);
		salesDao.clearSalesOrderItemReferenceDocOne(referenceDoc);
		ncrDao.clearNCRReferenceDocOne(referenceDoc);
	}

	public void clearAllReferenceDocTwoesToWorkOrderItem(WorkOrderItemPK pk) throws DBAccessException{
		String referenceDoc = pk.getWorkOrderNumber() + "." + pk.getWorkOrderItemNumber();
		PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
		clearWorkOrderItemReferenceDocTwo(referenceDoc);
		purDao.clearPurchaseOrderItemReferenceDocTwo(referenceDoc);
	}


    /**
     * Writes this item's reference ("order.item") as reference doc two of the work order
     * or purchase order item named in its reference doc one.
     *
     * @param item
     * @throws DBAccessException
     */
    public void setReferenceDocTwoToWorkOrderItem(WorkOrderItemVO item) throws DBAccessException {
        // Only a null item or null key skips the work; a null reference doc one is not checked
        // here and fails on the equalsIgnoreCase call.
        if (item == null || item.getPk() == null || item.getReferenceDoc1().equalsIgnoreCase("")) {
            return;
        }
        String workOrderRefDocOne = item.getReferenceDoc1();
        WorkOrderItemPK pk = item.getPk();
        // The value written is this item's own key joined by a dot, e.g. order "W100" item "3"
        // gives "W100.3".
        String referenceDoc = pk.getWorkOrderNumber() + "." + pk.getWorkOrderItemNumber();
        // The dot is escaped because split takes a regular expression. "W200.5" splits to ["W200",
        // "5"]; anything after a second dot is ignored.
        String[] splits = workOrderRefDocOne.split("\\.");
        if (splits.length >= 2) {
            String order = splits[0];
            String itemNum = splits[1];
            // Orders starting with "W" and orders starting with "P" or "MP" both go through a
            // WorkOrderDao on the same account; prefixes other than these cause no write.
            if (order.startsWith("W")) {
                WorkOrderItemPK orderItemPk = new WorkOrderItemPK(order, itemNum);
                WorkOrderDao woDao = new WorkOrderDao(getBB2Account());
                woDao.setWorkOrderItemReferenceDocTwo(orderItemPk, referenceDoc);
            } else if (order.startsWith("P") || order.startsWith("MP")) {
                WorkOrderItemPK orderItemPk = new WorkOrderItemPK(order, itemNum);
                WorkOrderDao purDao = new WorkOrderDao(getBB2Account());
                purDao.setWorkOrderItemReferenceDocTwo(orderItemPk, referenceDoc);


            }
        } else if (splits.length == 1) {

        }
    }

    /**
     * Finding the ordered part number in the Work Order Items.
     *
     * @param agent
     * @param isTool
     * @return list of PartPK
     * @throws DBAccessException
     */
    public List findOrderedPartNumber(MrpReportAgent agent, boolean isTool) throws DBAccessException {
        // Tools are matched against the Tool table and rows taken from the tool room; other parts
        // use the Part table and inventory. The join keeps only items whose part exists in that
        // table.
        String partFrom = isTool ? "TOOL ROOM" : "INVENTORY";
        String partTable = isTool ? "Tool" : "Part";
        String hql = "SELECT distinct woi.partNumber, woi.partType "
                + " FROM WorkOrderItem woi, " + partTable + " ps "
                + " where woi.pk.workOrderNumber like :WO "
                + " and woi.partFrom = :FROM "
                + " and woi.partNumber = ps.pk.partNumber "
                + " and woi.partType = ps.pk.partType "
                + " and woi.partNumber not like 'NA%' ";

        HashMap<String, String> map = new HashMap<String, String>();
        // The order number is matched as a prefix, so "W1" also matches "W10" and "W123". A null
        // order number becomes the prefix "null".
        map.put("WO", agent.getWorkOrderNumber() + "%");
        map.put("FROM", partFrom);
        // The buyer code is a prefix match, unlike the commodity code, which must match exactly.
        if (agent.getBuyerCode() != null && !agent.getBuyerCode().equals("")) {
            hql += " and ps.buyerCode like :CODE";
            map.put("CODE", agent.getBuyerCode() + "%");
        }
        // Only MAKE, BUY or BOTH, in any case and with spaces trimmed, add a filter; any other
        // non-blank value adds none. MAKE and BUY put the caller's trimmed text into the query,
        // keeping its case.
        if (agent.getMakeBuy() == null || agent.getMakeBuy().trim().equalsIgnoreCase("")) {
            //do nothing
        } else {
            if (agent.getMakeBuy().trim().equalsIgnoreCase("MAKE")) {
                hql += " and ps.makeBuy = '" + agent.getMakeBuy().trim() + "'";
            } else if (agent.getMakeBuy().trim().equalsIgnoreCase("BUY")) {
                hql += " and ps.makeBuy = '" + agent.getMakeBuy().trim() + "'";
            } else if (agent.getMakeBuy().trim().equalsIgnoreCase("BOTH")) {
                hql += " and ps.makeBuy in ('MAKE','BUY') ";
            }

        }
        if (agent.getCommodityCode() != null && !agent.getCommodityCode().equals("")) {
            hql += " and ps.commodityCode = :CCODE";
            map.put("CCODE", agent.getCommodityCode());
        }
        // The part number range is chosen here. With only a lower bound, parts strictly greater
        // than it match, so the bound itself is excluded.
        if ((agent.getPartNumberFrom() != null && !agent.getPartNumberFrom().trim().equals(""))
                && (agent.getPartNumberTo() == null || agent.getPartNumberTo().trim().equals(""))) {

            hql += " and ps.pk.partNumber > :PARTFROM ";
            map.put("PARTFROM", agent.getPartNumberFrom());
        } else if ((agent.getPartNumberFrom() != null && !agent.getPartNumberFrom().trim().equals(""))
                || (agent.getPartNumberTo() == null || agent.getPartNumberTo().trim().equals(""))) {
            if ((agent.getPartNumberFrom() != null && !agent.getPartNumberFrom().trim().equals(""))
                    && (agent.getPartNumberTo() != null && !agent.getPartNumberTo().trim().equals(""))) {
                hql += " and ps.pk.partNumber between :PARTFROM and :PARTTO ";
                map.put("PARTFROM", agent.getPartNumberFrom());
                map.put("PARTTO", agent.getPartNumberTo());
            }
        } else {
            hql += " and ps.pk.partNumber < :PARTTO";
            map.put("PARTTO", agent.getPartNumberTo());
        }

        List poList = query(hql, map);
        List result = new ArrayList();
        // An empty or null query result gives an empty list, never null.
        if (poList == null || poList.size() <= 0) {
            return result;
        }
        Iterator iter = poList.iterator();
        while (iter.hasNext()) {
            // Each row is a two-element array in select order: part number, then part type.
            Object[] item = (Object[]) iter.next();
            String pn = (String) item[0];
            String pa = (String) item[1];
            PartPK partPk = new PartPK(pn, pa);
            result.add(partPk);
        }
        return result;
        
    }

    /**
     * Finding the demanded part number in the Work Order Item Issues.
     *
     * @param agent
     * @param isTool
     * @return list of PartPK
     * @throws DBAccessException
     */
    public List findDemandPartNumber(MrpReportAgent agent, boolean isTool) throws DBAccessException {
        String partFrom = isTool ? "TOOL ROOM" : "INVENTORY";
        String partTable = isTool ? "Tool" : "Part";
        // Same filters as findOrderedPartNumber, but the part numbers come from item issues
        // instead of items.
        String hql = "SELECT distinct wois.partNumber, wois.partType "
                + " FROM WorkOrderItemIssue wois, " + partTable + " ps "
                + " where wois.pk.workOrderNumber like :WO"
                + " and wois.partFrom = :FROM"
                + " and wois.partNumber = ps.pk.partNumber "
                + " and wois.partType = ps.pk.partType "
                + " and wois.partNumber not like 'NA%' ";

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("WO", agent.getWorkOrderNumber() + "%");
        map.put("FROM", partFrom);
        if (agent.getBuyerCode() != null && !agent.getBuyerCode().equals("")) {
            hql += " and ps.buyerCode like :CODE";
            map.put("CODE", agent.getBuyerCode() + "%");
        }
        if (agent.getMakeBuy() == null || agent.getMakeBuy().trim().equalsIgnoreCase("")) {
            //do nothing
        } else {
            if (agent.getMakeBuy().trim().equalsIgnoreCase("MAKE")) {
                hql += " and ps.makeBuy = '" + agent.getMakeBuy().trim() + "'";
            } else if (agent.getMakeBuy().trim().equalsIgnoreCase("BUY")) {
                hql += " and ps.makeBuy = '" + agent.getMakeBuy().trim() + "'";
            } else if (agent.getMakeBuy().trim().equalsIgnoreCase("BOTH")) {
                hql += " and ps.makeBuy in ('MAKE','BUY') ";
            }

        }
        if (agent.getCommodityCode() != null && !agent.getCommodityCode().equals("")) {
            hql += " and ps.commodityCode = :CCODE";
            map.put("CCODE", agent.getCommodityCode());
        }
        // The range rules match findOrderedPartNumber: a lower bound alone is exclusive, both
        // bounds are an inclusive between, and an upper bound alone is exclusive.
        if ((agent.getPartNumberFrom() != null && !agent.getPartNumberFrom().trim().equals(""))
                && (agent.getPartNumberTo() == null || agent.getPartNumberTo().trim().equals(""))) {

            hql += " and ps.pk.partNumber > :PARTFROM";
            map.put("PARTFROM", agent.getPartNumberFrom());
        } else if ((agent.getPartNumberFrom() != null && !agent.getPartNumberFrom().trim().equals(""))
                || (agent.getPartNumberTo() == null || agent.getPartNumberTo().trim().equals(""))) {
            if ((agent.getPartNumberFrom() != null && !agent.getPartNumberFrom().trim().equals(""))
                    && (agent.getPartNumberTo() != null && !agent.getPartNumberTo().trim().equals(""))) {
                hql += " and ps.pk.partNumber between :PARTFROM and :PARTTO ";
                map.put("PARTFROM", agent.getPartNumberFrom());
                map.put("PARTTO", agent.getPartNumberTo());
            }
        } else {
            hql += " and ps.pk.partNumber < :PARTTO ";
            map.put("PARTTO", agent.getPartNumberTo());
        }

        List poList = query(hql, map);
        List result = new ArrayList();
        if (poList == null || poList.size() <= 0) {
            return result;
        }
        Iterator iter = poList.iterator();
        while (iter.hasNext()) {
            Object[] item = (Object[]) iter.next();
            String pn = (String) item[0];
            String pa = (String) item[1];
            PartPK partPk = new PartPK(pn, pa);
            result.add(partPk);
        }
        return result;
    }

    /**
     * Finding the Orphaned WorkOrderItems list.
     *
     * @param agent
     * @param isTool
     * @throws DBAccessException
     */
    public List findOrphanedWorkOrderItemPart(MrpReportAgent agent, boolean isTool) throws DBAccessException {
        // Returns null rather than an empty list when the agent has orphan computation turned off.
        // A null agent gets past this check and then fails on the first agent call below.
        if (agent != null && !agent.isComputeOrpSOWO()) {
            return null;
        }

        String hql = "";
        if (!isTool) {
            // Open inventory items with an empty reference doc one are joined to their bill lines
            // with quantity above zero; the parts returned are the bill's child parts, not the
            // item's own part.
            hql = "select distinct bn.partNumber, bn.partType  "
                    + "from BillItem bn, WorkOrderItem woi, Part ps  "
                    + "where bn.pk.billNumber = woi.partNumber  "
                    + "and bn.pk.billType = woi.partType "
                    + " and bn.partQuantity > 0 "
                    + " and woi.partFrom = 'INVENTORY' "
                    + " and woi.referenceDoc1 = '' "
                    + " and woi.status like 'OPEN%' "
                    + " and woi.partNumber not like 'NA%' "
                    + " and ps.pk.partNumber = bn.partNumber "
                    + " and ps.pk.partType = bn.partType ";
        } else {
            // Tool variant of the orphan query, using tool list lines, the Tool table and tool
            // room items.
            hql = "select distinct bn.partNumber, bn.partType  "
                    + "from ToolListItem bn, WorkOrderItem woi, Tool ps  "
                    + "where bn.pk.billNumber = woi.partNumber  "
                    + "and bn.pk.billType = woi.partType "
                    + " and bn.partQuantity > 0 "
                    + " and woi.partFrom = 'TOOL ROOM' "
                    + " and woi.referenceDoc1 = '' "
                    + " and woi.status like 'OPEN%' "
                    + " and woi.partNumber not like 'NA%' "
                    + " and ps.pk.partNumber = bn.partNumber "
                    + " and ps.pk.partType = bn.partType ";
        }
        // Unlike the other two finders, this query has no order number filter, so it covers all
        // open items.
        HashMap<String, String> map = new HashMap<String, String>();
        if (agent.getBuyerCode() != null && !agent.getBuyerCode().equals("")) {
            hql += " and ps.buyerCode like :CODE";
            map.put("CODE", agent.getBuyerCode() + "%");
        }
        if (agent.getMakeBuy() == null || agent.getMakeBuy().trim().equalsIgnoreCase("")) {
            //do nothing
        } else {
            if (agent.getMakeBuy().trim().equalsIgnoreCase("MAKE")) {
                hql += " and ps.makeBuy = '" + agent.getMakeBuy().trim() + "'";
            } else if (agent.getMakeBuy().trim().equalsIgnoreCase("BUY")) {
                hql += " and ps.makeBuy = '" + agent.getMakeBuy().trim() + "'";
            } else if (agent.getMakeBuy().trim().equalsIgnoreCase("BOTH")) {
                hql += " and ps.makeBuy in ('MAKE','BUY') ";
            }

        }
        if (agent.getCommodityCode() != null && !agent.getCommodityCode().equals("")) {
            hql += " and ps.commodityCode = :CCODE";
            map.put("CCODE", agent.getCommodityCode());
        }
        if ((agent.getPartNumberFrom() != null && !agent.getPartNumberFrom().trim().equals(""))
                && (agent.getPartNumberTo() == null || agent.getPartNumberTo().trim().equals(""))) {

            hql += " and ps.pk.partNumber > :PARTFROM";
            map.put("PARTFROM", agent.getPartNumberFrom());
        } else if ((agent.getPartNumberFrom() != null && !agent.getPartNumberFrom().trim().equals(""))
                || (agent.getPartNumberTo() == null || agent.getPartNumberTo().trim().equals(""))) {
            if ((agent.getPartNumberFrom() != null && !agent.getPartNumberFrom().trim().equals(""))
                    && (agent.getPartNumberTo() != null && !agent.getPartNumberTo().trim().equals(""))) {
                hql += " and ps.pk.partNumber between :PARTFROM and :PARTTO ";
                map.put("PARTFROM", agent.getPartNumberFrom());
                map.put("PARTTO", agent.getPartNumberTo());
            }
        } else {
            hql += " and ps.pk.partNumber < :PARTTO";
            map.put("PARTTO", agent.getPartNumberTo());
        }

        List poList = query(hql, map);
        List result = new ArrayList();
        if (poList == null || poList.size() <= 0) {
            return result;
        }
        Iterator iter = poList.iterator();
        while (iter.hasNext()) {
            Object[] item = (Object[]) iter.next();
            String pn = (String) item[0];
            String pa = (String) item[1];
            PartPK partPk = new PartPK(pn, pa);
            result.add(partPk);
        }
        return result;
    }

    
    /**
     * Despite the name, this passes false for the lookup flag, so the order number is matched as a
     * prefix, the same as the non-lookup method.
     */
    public List findJobProcessSheetListResultsByLookup(String woNumber,
            int firstIndex, int maxLength) throws DBAccessException {
        return findJobProcessSheetListResults(woNumber, false, firstIndex,
                maxLength);
    }

    /**
     * Also passes false, so the count uses the same prefix match as the list.
     */
    public int getJobProcessSheetListResultsCountByLookup(String woNumber) throws DBAccessException {
        return getJobProcessSheetListResultsCount(woNumber, false);
    }

    public List findJobProcessSheetListResults(String woNumberLike,
            int firstIndex, int maxLength) throws DBAccessException {
        return findJobProcessSheetListResults(woNumberLike, false, firstIndex,
                maxLength);
    }

    public int getJobProcessSheetListResultsCount(String woNumberLike) throws DBAccessException {
        return getJobProcessSheetListResultsCount(woNumberLike, false);
    }

    private List findJobProcessSheetListResults(String woNumberLike,
            boolean isLookup, int firstIndex, int maxLength)
            throws DBAccessException {
        // A null order number becomes an empty prefix, which with the like match selects every
        // open item.
        woNumberLike = (woNumberLike == null) ? "" : woNumberLike.trim().toUpperCase();

        String hql = "select woi.pk.workOrderNumber, woi.pk.workOrderItemNumber, woi.partNumber, "
                + "woi.partType, woi.partFrom, woi.description, woi.quantity, woi.quantityAsm, "
                + "woi.dateRequired, woi.status, woi.referenceDoc1, woi.referenceDoc2, "
                + " wo.vendorId, "
                + " woi.setId "
                + "  from WorkOrderItem woi, WorkOrder wo "
                + " where woi.status='OPEN' and wo.workOrderNumber=woi.pk.workOrderNumber ";
        HashMap<String, String> map = new HashMap<String, String>();

        if (isLookup) {
            hql += " and woi.pk.workOrderNumber = :WO";
            map.put("WO", woNumberLike);
        } else {
            hql += " and woi.pk.workOrderNumber like :WO";
            map.put("WO", woNumberLike + "%");
        }
        // Ordering by order and item number keeps pages from firstIndex stable between calls.
        hql += " order by woi.pk.workOrderNumber, woi.pk.workOrderItemNumber asc";
        List list = query(hql, map, firstIndex, maxLength);

        List result = new ArrayList();
        // Casts follow the select order; quantities come back as BigDecimal and the required date
        // as Date.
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
            Date dueDate = (Date) item[8];
            String woiStatus = (String) item[9];
            String refDoc1 = (String) item[10];
            String refDoc2 = (String) item[11];
            String vendorId = (String) item[12];
            String setId = (String) item[13];

            JobProcessSheetListResult itemResult = new JobProcessSheetListResult();
            WorkOrderItemPK itemPk = new WorkOrderItemPK();
            itemPk.setWorkOrderNumber(woNum);
            itemPk.setWorkOrderItemNumber(itemNum);
            PartPK partPk = new PartPK(pn, pa);

            itemResult.setWoItemItemPk(itemPk);
            itemResult.setPartPk(partPk);
            itemResult.setPartFrom(partFrom);
            itemResult.setDescription(desc);
            itemResult.setDueDate(dueDate);
            itemResult.setQuantity(qty);
            itemResult.setQuantityAsm(asm);
            itemResult.setStatus(woiStatus);
            itemResult.setRefDoc1(refDoc1);
            itemResult.setRefDoc2(refDoc2);
            itemResult.setVendorId(vendorId);
            itemResult.setSetId(setId);
            result.add(itemResult);
        }
        return result;
    }

    private int getJobProcessSheetListResultsCount(String woNumberLike, boolean isLookup) throws DBAccessException {
        woNumberLike = (woNumberLike == null) ? "" : woNumberLike.trim().toUpperCase();

        // Must keep the same status and order number filter as the list query so page counts
        // agree.
        String hql = "select count(*) from WorkOrderItem woi where woi.status = 'OPEN' ";
        HashMap<String, String> map = new HashMap<String, String>();
        if (isLookup) {
            hql += " and woi.pk.workOrderNumber = :WO";
            map.put("WO", woNumberLike);
        } else {
            hql += " and woi.pk.workOrderNumber like :WO";
            map.put("WO", woNumberLike + "%");
        }
        return getCount(hql, map);
    }

    public WoItemPickListResult getWoItemPickListResult(WorkOrderItemPK itemPk, boolean seperateByBranchWarehouse, String locationPrefix) throws DBAccessException {
        return getWoItemPickListResult(itemPk, null, seperateByBranchWarehouse, locationPrefix);
    }

    public Collection<WoItemPickListResult> findWoItemPickListResultsByVendorId(
            String vendorId) throws DBAccessException {
        return findWoItemPickListResultsByDate(null, null, null, null, null, vendorId);
    }

    public Collection<WoItemPickListResult> findWoItemPickListResultsByDate(String dateType, Date fromDate, Date toDate,
            String partNumberLike, String partType, String vendorId) throws DBAccessException {
        // Only OPEN items are fetched, from index 0 up to Integer.MAX_VALUE rows, so the whole
        // match is loaded in one call.
        Collection<WorkOrderItemListResult> c = findWorkOrderItemListResultsByDate(null, dateType, fromDate, toDate,
                partNumberLike, partType, vendorId, new String[]{"OPEN"}, null, null, false, null, null, 0, Integer.MAX_VALUE);
        ArrayList<WoItemPickListResult> list = new ArrayList<WoItemPickListResult>();
        for (Iterator<WorkOrderItemListResult> it = c.iterator(); it.hasNext();) {
            WorkOrderItemListResult result = it.next();
            // Each item is read again one by one, without splitting by branch warehouse and with
            // an empty location prefix, so this costs one extra lookup per item.
            WoItemPickListResult picklist = getWoItemPickListResult(result.getWoItemPk(), false, "");
            list.add(picklist);
        }
        return list;
    }


	/**
	 * Builds the pick list for one work order item, scaling each issue line by the requested
	 * quantity. Returns null when the work order or its item is not found.
	 */
	public WoItemPickListResult getWoItemPickListResult(WorkOrderItemPK itemPk, BigDecimal qty, boolean seperateByBranchWarehouse, String locationPrefix) throws DBAccessException {
		WorkOrderVO woVo = getWorkOrderByWo(itemPk.getWorkOrderNumber());
		WorkOrderItemVO woiVo = getWorkOrderItemById(itemPk);

		if(woVo == null || woiVo == null) return null;
		WoItemPickListResult result = new WoItemPickListResult();

		result.setPartFrom(woiVo.getPartFrom());
		result.setPartPk(new PartPK(woiVo.getPartNumber(), woiVo.getPartType()));

		BB2Part bb2Part = new BB2Part(result.getPartPk(), result.getPartFrom());
		String desc = CommonUtil.getPartDescription(bb2Part, getLanguage(), getSystem());
		
		if(desc == null || desc.trim().equals("")) desc = woiVo.getDescription();
		
		result.setDescription(desc);
		// A null, zero or negative requested quantity falls back to the item's own quantity, which
		// makes pct 1 and the issue lines come out at their stored amounts.
		if ((qty==null) || (qty!=null && qty.compareTo(BigDecimal.ZERO) <= 0)) qty=woiVo.getQuantity();
		result.setTopOrder(getTopWorkOrder(itemPk, true));	
		result.setQuantity(qty);
		result.setRevision(woiVo.getRevision());
		result.setChangeOrder(woVo.getChangeOrder());
		result.setQtyAsm(woiVo.getQuantityAsm());
		result.setPartUnit(woiVo.getUnit());
		result.setWoDate(woVo.getEntered());
		result.setWoItemPk(itemPk);
		result.setWoItemStatus(woiVo.getStatus());
		result.setWoStatus(woVo.getStatus());
		result.setWorkOrderItemComments(woiVo.getWorkOrderItemComments());
		result.setWorkOrderItemPrivateNotes(woiVo.getWorkOrderItemPrivateNotes());
		result.setProject(woVo.getProject());
		result.setVendorId(woVo.getVendorAddressInfo().getId());
		result.setVendorName(woVo.getVendorAddressInfo().getName());
		result.setDateRequired(woiVo.getDateRequired());
		result.setStartDate(woiVo.getStartDate());
		result.setLocationPrefix(locationPrefix);
		
		if (woiVo.getRefDocTwoes() != null && woiVo.getRefDocTwoes().size() > 0) {
			result.setRefDocTwoes(woiVo.getRefDocTwoes());
		}
		

		WoItemPickListItemResult r = null;
		List issues = null;
		
		// Forcing a zero or null item quantity to 1 keeps the division below from throwing
		// ArithmeticException; this also changes the quantity on the loaded item object itself.
		if (woiVo.getQuantity() == null || woiVo.getQuantity().compareTo(BigDecimal.ZERO) == 0) {
			woiVo.setQuantity(new BigDecimal(1));
		}
		// pct is the requested build quantity over the item's own quantity, rounded half-up to
		// qty's scale; with qty 10 and item quantity 4 it is 3 (2.5 rounded up), not 2.5, so
		// fractional ratios lose precision unless qty carries decimal places.
		BigDecimal pct = qty.divide(woiVo.getQuantity(),BigDecimal.ROUND_HALF_UP);
		
	 	// With recoil enabled, issues posted by backflush are left out of the pick list.
	 	boolean isRecoil = new CompanySettingsDao(this.getBB2Account()).getCompanySettingsPO().isRecoil();
	 	if(isRecoil) {
	 		issues = findWorkOrderItemIssuesWithoutBlackflush(itemPk);
	 	} else {
	 		issues = findWorkOrderItemIssues(itemPk);
	 	}
		

		Set items = new LinkedHashSet();
		Iterator it2 = issues.iterator();
		CompanyVO co=new CompanySettingsDao(this.getBB2Account()).getCompanySettings();
		boolean isUseBranchWarehouse = co.isUseBranchWarehouse();
		String split=co.getWarehouseLocationSplitChar();
		
		
		while (it2.hasNext()) {
			WorkOrderItemIssueVO itemVo = (WorkOrderItemIssueVO) it2.next();
			// Splitting by warehouse happens only when the caller asks for it, the company setting
			// enables it, and the part number is not "NA"; every other line takes the unsplit
			// path.
			if(seperateByBranchWarehouse&&isUseBranchWarehouse&&!"NA".equalsIgnoreCase(itemVo.getPartNumber())){
				PartPK partPk=new PartPK(itemVo.getPartNumber(), itemVo.getPartType());
				desc = CommonUtil.getPartDescription(new BB2Part(partPk, itemVo.getPartFrom()), getLanguage(), getSystem());
				if(desc == null || desc.trim().equals("")) desc = itemVo.getDescription();
				Map<String, WoItemPickListItemResult> map = new HashMap<String, WoItemPickListItemResult>();
				// Parts sourced from inventory look up part onhand; any other source is looked up
				// as tool onhand.
				if("INVENTORY".equalsIgnoreCase(itemVo.getPartFrom())){
					List<PartOnhandVO> partOnhands = new WareHouseInventoryDao(
							this.getBB2Account()).findPartOnhandByPartPk(partPk);
					if (partOnhands != null && !partOnhands.isEmpty()) {
						for (PartOnhandVO onhand : partOnhands) {
							String warehousePrefix="";
							String location=onhand.getPk().getLocation();
							// A prefix is taken only when the split string occurs after the first
							// character; a location without it, or starting with it, goes to the
							// "" group, so all such stock merges into one line.
							if(location.length()>0&&location.indexOf(split)>0)
								warehousePrefix = onhand.getPk().getLocation().substring(0,location.indexOf(split));
							// The map is created fresh for every issue line, so onhand rows are
							// grouped by warehouse prefix only within one issue, never across
							// issues.
							r = map.get(warehousePrefix);
							if (r == null) {
								r = new WoItemPickListItemResult();
								r.setWarehousePrefix(warehousePrefix);
								r.setPartFrom(itemVo.getPartFrom());
								r.setPartPk(partPk);
								r.setDescription(desc);
								r.setPartUnit(itemVo.getUnit());
								r.setQtyIssued(itemVo.getIssueQuantity());
								r.setQuantity(itemVo.getQuantity().multiply(pct));
								r.setQtyRequired(itemVo.getQuantity().multiply(pct).subtract(itemVo.getIssueQuantity()));
								r.setWoItemIssuePk(itemVo.getPk());
								r.setRevision(itemVo.getRevision());
								r.setLastDate(itemVo.getLastDate());
								r.setComments(itemVo.getComments());
								r.setScrapQty(itemVo.getScrapQty());
								// The result is added to the set before its onhand and location
								// are filled in; later mutation of a member can change its hash if
								// the item class overrides hashCode, so the set is used only for
								// ordering here.
								items.add(r);								
								map.put(warehousePrefix, r);
							}
							// handle part on hands
							r.getPartOnhands().add(onhand);
							// Onhand is accumulated over every location sharing the prefix; for
							// two locations with 5 and 3 on hand the line shows 8.
							r.setOnhand(r.getOnhand().add(onhand.getOnHandQuantity()));							
							
							// Locations are joined with ", " in the order the onhand query returns
							// them, giving e.g. "A-1, A-2".
							if (!r.getLocation().isEmpty()) {
								r.setLocation(r.getLocation() + ", ");
							}
							r.setLocation(r.getLocation() + onhand.getPk().getLocation());
						}
					}else{
						// With no onhand rows the part still appears, built the same way as when
						// branch warehouse separation is off.
						items.add(getResultIsNotUseBranchWarehouse(itemVo, pct,locationPrefix));
					}					
				}else{
					List<ToolOnhandVO> toolOnhands = new WareHouseInventoryDao(
							this.getBB2Account()).findToolOnhandByPartPk(partPk);
					if (toolOnhands != null && !toolOnhands.isEmpty()) {
						for (ToolOnhandVO onhand : toolOnhands) {
							String warehousePrefix="";
							String location=onhand.getPk().getLocation();
							if(location.length()>0&&location.indexOf(split)>0)
								warehousePrefix = onhand.getPk().getLocation().substring(0,location.indexOf(split));
							r = map.get(warehousePrefix);
							if (r == null) {
								r = new WoItemPickListItemResult();
								r.setWarehousePrefix(warehousePrefix);
								r.setPartFrom(itemVo.getPartFrom());
								r.setPartPk(partPk);
								r.setDescription(desc);
								r.setPartUnit(itemVo.getUnit());
								r.setQtyIssued(itemVo.getIssueQuantity());
								r.setQuantity(itemVo.getQuantity().multiply(pct));
								r.setQtyRequired(itemVo.getQuantity().multiply(pct).subtract(itemVo.getIssueQuantity()));
								r.setWoItemIssuePk(itemVo.getPk());
								r.setRevision(itemVo.getRevision());
								r.setLastDate(itemVo.getLastDate());
								r.setComments(itemVo.getComments());
								r.setScrapQty(itemVo.getScrapQty());
								items.add(r);
								map.put(warehousePrefix, r);
							}
							// handle part on hands
							r.getPartOnhands().add(onhand);
							r.setOnhand(r.getOnhand().add(onhand.getOnHandQuantity()));							
							
							if (!r.getLocation().isEmpty()) {
								r.setLocation(r.getLocation() + ", ");
							}
							r.setLocation(r.getLocation() + onhand.getPk().getLocation());
						}
					}else{
						items.add(getResultIsNotUseBranchWarehouse(itemVo, pct,locationPrefix));
					}	
				}
			}else{
				items.add(getResultIsNotUseBranchWarehouse(itemVo, pct,locationPrefix));
			}			
		}
	
		
		result.setItems(items);
		
		return result;
	}

	/**
	 * Same header as the per-item pick list, but issues come from the merged queries and each line
	 * is built by getResultMerger without any warehouse split.
	 */
	public WoItemPickListResult getMergerWoItemPickListResult(WorkOrderItemPK itemPk, BigDecimal qty, String locationPrefix) throws DBAccessException {
		WorkOrderVO woVo = getWorkOrderByWo(itemPk.getWorkOrderNumber());
		WorkOrderItemVO woiVo = getWorkOrderItemById(itemPk);

		if(woVo == null || woiVo == null) return null;
		WoItemPickListResult result = new WoItemPickListResult();

		result.setPartFrom(woiVo.getPartFrom());
		result.setPartPk(new PartPK(woiVo.getPartNumber(), woiVo.getPartType()));

		BB2Part bb2Part = new BB2Part(result.getPartPk(), result.getPartFrom());
		String desc = CommonUtil.getPartDescription(bb2Part, getLanguage(), getSystem());
		
		if(desc == null || desc.trim().equals("")) desc = woiVo.getDescription();
		
		result.setDescription(desc);
		if ((qty==null) || (qty!=null && qty.compareTo(BigDecimal.ZERO) <= 0)) qty=woiVo.getQuantity();
		result.setTopOrder(getTopWorkOrder(itemPk, true));
		result.setQuantity(qty);
		result.setRevision(woiVo.getRevision());
		result.setChangeOrder(woVo.getChangeOrder());
		result.setQtyAsm(woiVo.getQuantityAsm());
		result.setPartUnit(woiVo.getUnit());
		result.setWoDate(woVo.getEntered());
		result.setWoItemPk(itemPk);
		result.setWoItemStatus(woiVo.getStatus());
		result.setWoStatus(woVo.getStatus());
		result.setWorkOrderItemComments(woiVo.getWorkOrderItemComments());
		result.setWorkOrderItemPrivateNotes(woiVo.getWorkOrderItemPrivateNotes());
		result.setProject(woVo.getProject());
		result.setVendorId(woVo.getVendorAddressInfo().getId());
		result.setVendorName(woVo.getVendorAddressInfo().getName());
		result.setDateRequired(woiVo.getDateRequired());
		result.setStartDate(woiVo.getStartDate());
		result.setLocationPrefix(locationPrefix);
		
		if (woiVo.getRefDocTwoes() != null && woiVo.getRefDocTwoes().size() > 0) {
			result.setRefDocTwoes(woiVo.getRefDocTwoes());
		}
		

		List issues = null;
		
		if (woiVo.getQuantity() == null || woiVo.getQuantity().compareTo(BigDecimal.ZERO) == 0) {
			woiVo.setQuantity(new BigDecimal(1));
		}
		// Same ratio and half-up rounding to qty's scale as in the per-item pick list.
		BigDecimal pct = qty.divide(woiVo.getQuantity(),BigDecimal.ROUND_HALF_UP);
		
	 	boolean isRecoil = new CompanySettingsDao(this.getBB2Account()).getCompanySettingsPO().isRecoil();
	 	if(isRecoil) {
	 		issues = findMergerWorkOrderItemIssuesWithoutBlackflush(itemPk);
	 	} else {
	 		issues = findMergerWorkOrderItemIssues(itemPk);
	 	}
		

		Set items = new LinkedHashSet();
		Iterator it2 = issues.iterator();
		CompanyVO co=new CompanySettingsDao(this.getBB2Account()).getCompanySettings();
		boolean isUseBranchWarehouse = co.isUseBranchWarehouse();
		String split=co.getWarehouseLocationSplitChar();
		
		
		while (it2.hasNext()) {
			WorkOrderItemIssueVO itemVo = (WorkOrderItemIssueVO) it2.next();
			items.add(getResultMerger(itemVo, pct,locationPrefix));
		}
	
		
		result.setItems(items);
		
		return result;
	}

	

	/**
	 * Builds the pick list for a whole work order at full quantity: every line uses a ratio of 1
	 * instead of a requested build quantity. Returns null when the work order is not found.
	 */
	public WoTotalPickListResult getWoTotalPickListResult(String woNumber,boolean seperateByBranchWarehouse, String locationPrefix) throws DBAccessException {
		WorkOrderVO woVo = getWorkOrderByWo(woNumber);
		if (woVo == null) return null;

		Collection workorderItems = woVo.getWorkOrderItem();
		WoTotalPickListResult result = new WoTotalPickListResult();
		result.setWorkOrderNumber(woVo.getWorkOrderNumber());
		result.setWoDate(woVo.getEntered());
		result.setWoStatus(woVo.getStatus());
		result.setChangeOrder(woVo.getChangeOrder());
		result.setVendorId(woVo.getVendorId());
		result.setVendorName(woVo.getVendorAddressInfo().getName());
		result.setLocationPrefix(locationPrefix);
		
		List issues = null;

	 	boolean isRecoil = new CompanySettingsDao(this.getBB2Account()).getCompanySettingsPO().isRecoil();
		
	 	//Comments
		List comments = null;
		// Comments are read for every issue of the work order, including backflushed ones,
		// regardless of the recoil setting used for the issues themselves.
		String hql = "select woii.pk.workOrderNumber, woii.pk.workOrderItemNumber, woii.comments, woii.partNumber, woii.partType, woii.pk.itemNumber"
					+" from WorkOrderItemIssue woii"
					+" where woii.pk.workOrderNumber = :WO";
		HashMap maps = new HashMap();
		maps.put("WO", woVo.getWorkOrderNumber());
		comments = query(hql, maps);
		if(isRecoil) {
	 		issues = findWorkOrderTotalIssuesWithoutBlackflush(woNumber);
	 	} else {
	 		issues = findWorkOrderTotalIssues(woNumber);	 		
	 	}
		
		WoItemPickListItemResult r = null;

		Set items = new LinkedHashSet();
		Iterator it2 = issues.iterator();
		CompanyVO co=new CompanySettingsDao(this.getBB2Account()).getCompanySettings();
		boolean isUseBranchWarehouse = co.isUseBranchWarehouse();
		String split=co.getWarehouseLocationSplitChar();
		
		while (it2.hasNext()) {
			WorkOrderItemIssueVO itemVo = (WorkOrderItemIssueVO) it2.next();
			if(seperateByBranchWarehouse&&isUseBranchWarehouse&&!"NA".equalsIgnoreCase(itemVo.getPartNumber())){
				PartPK partPk=new PartPK(itemVo.getPartNumber(), itemVo.getPartType());
				String desc = CommonUtil.getPartDescription(new BB2Part(partPk, itemVo.getPartFrom()), getLanguage(), getSystem());
				if(desc == null || desc.trim().equals("")) desc = itemVo.getDescription();
				Map<String, WoItemPickListItemResult> map = new HashMap<String, WoItemPickListItemResult>();
				if("INVENTORY".equalsIgnoreCase(itemVo.getPartFrom())){
					List<PartOnhandVO> partOnhands = new WareHouseInventoryDao(
							this.getBB2Account()).findPartOnhandByPartPk(partPk);
					if (partOnhands != null && !partOnhands.isEmpty()) {
						for (PartOnhandVO onhand : partOnhands) {
							String warehousePrefix="";
							String location=onhand.getPk().getLocation();
							if(location.length()>0&&location.indexOf(split)>0)
								warehousePrefix = onhand.getPk().getLocation().substring(0,location.indexOf(split));
							r = map.get(warehousePrefix);
							if (r == null) {
								r = new WoItemPickListItemResult();
								r.setDescription(desc);
								r.setWarehousePrefix(warehousePrefix);
								r.setPartFrom(itemVo.getPartFrom());
								r.setPartPk(partPk);
								r.setPartUnit(itemVo.getUnit());
								// Multiplying by one keeps the same arithmetic as the scaled pick
								// list while leaving the quantity unchanged.
								r.setQuantity(itemVo.getQuantity().multiply(BigDecimal.ONE));
								r.setQtyRequired(itemVo.getQuantity().multiply(BigDecimal.ONE).subtract(itemVo.getIssueQuantity()));
								r.setQtyIssued(itemVo.getIssueQuantity());
								r.setWoItemIssuePk(itemVo.getPk());
								r.setRevision(itemVo.getRevision());
								r.setLastDate(itemVo.getLastDate());
								r.setComments(itemVo.getComments());
								r.setScrapQty(itemVo.getScrapQty());
								items.add(r);								
								map.put(warehousePrefix, r);
							}
							// handle part on hands
							r.getPartOnhands().add(onhand);
							r.setOnhand(r.getOnhand().add(onhand.getOnHandQuantity()));							
							
							if (!r.getLocation().isEmpty()) {
								r.setLocation(r.getLocation() + ", ");
							}
							r.setLocation(r.getLocation() + onhand.getPk().getLocation());
						}
					}else{
						items.add(getResultIsNotUseBranchWarehouse(itemVo, BigDecimal.ONE,locationPrefix));
					}					
				}else{
					List<ToolOnhandVO> toolOnhands = new WareHouseInventoryDao(
							this.getBB2Account()).findToolOnhandByPartPk(partPk);
					if (toolOnhands != null && !toolOnhands.isEmpty()) {
						for (ToolOnhandVO onhand : toolOnhands) {
							String warehousePrefix="";
							String location=onhand.getPk().getLocation();
							if(location.length()>0&&location.indexOf(split)>0)
								warehousePrefix = onhand.getPk().getLocation().substring(0,location.indexOf(split));
							r = map.get(warehousePrefix);
							// Tool lines built here set neither quantity nor required quantity,
							// unlike the inventory branch above.
							if (r == null) {
								r = new WoItemPickListItemResult();
								r.setDescription(desc);
								r.setWarehousePrefix(warehousePrefix);
								r.setPartFrom(itemVo.getPartFrom());
								r.setPartPk(partPk);
								r.setPartUnit(itemVo.getUnit());
								r.setQtyIssued(itemVo.getIssueQuantity());
								r.setWoItemIssuePk(itemVo.getPk());
								r.setRevision(itemVo.getRevision());
								r.setLastDate(itemVo.getLastDate());
								r.setComments(itemVo.getComments());
								r.setScrapQty(itemVo.getScrapQty());
								items.add(r);
								map.put(warehousePrefix, r);
							}
							// handle part on hands
							r.getPartOnhands().add(onhand);
							r.setOnhand(r.getOnhand().add(onhand.getOnHandQuantity()));							
							
							if (!r.getLocation().isEmpty()) {
								r.setLocation(r.getLocation() + ", ");
							}
							r.setLocation(r.getLocation() + onhand.getPk().getLocation());
						}
					}else{
						items.add(getResultIsNotUseBranchWarehouse(itemVo, BigDecimal.ONE,locationPrefix));
					}	
				}
			}else{
				items.add(getResultIsNotUseBranchWarehouse(itemVo, BigDecimal.ONE,locationPrefix));
			}			
		}
	
		// Each comment is attached to every pick line with the same part number and type, keyed by
		// "workOrder.item"; a later comment with the same key replaces an earlier one, and empty
		// comments are skipped.
		if(comments!=null&&!comments.isEmpty()){
			Iterator its=comments.iterator();
			while(its.hasNext()){
				Object[] coItem=(Object[])its.next();
				String workOrderNumber=(String)coItem[0];
				String workOrderItemNumber=(String)coItem[1];
				String originalComment=(String)coItem[2];
				String partNumber=(String)coItem[3];
				String partType=(String)coItem[4];
				// The item number column is read as a Short, so the mapped field must stay a short
				// type or this cast fails.
				Short itemNumber=(Short)coItem[5];
				for (Object object : items) {
					WoItemPickListItemResult wiResult=(WoItemPickListItemResult)object;
					if(wiResult.getPartPk().getPartNumber().equals(partNumber)
							&&wiResult.getPartPk().getPartType().equals(partType)
							&&BB2Util.isNotEmptyString(originalComment))
					wiResult.getComment().put(workOrderNumber+"."+workOrderItemNumber, originalComment);
				}
			}
		}
		
		result.setItems(items);

		return result;
	}


    /**
     * Builds a pick list for one work order, with one result row per issue line. Each row carries
     * the quantity needed, the on-hand amount and the locations with their warehouse under the
     * given prefix. The method returns null when the work order is unknown.
     */
    public WoTotalPickListResult getMergerWoTotalPickListResult(String woNumber,
            boolean seperateByBranchWarehouse, String locationPrefix) throws DBAccessException {
        WorkOrderVO woVo = getWorkOrderByWo(woNumber);
        if (woVo == null) {
            return null;
        }
        // The items are touched so they load while the session is open.
        woVo.getWorkOrderItem();
        WoTotalPickListResult result = new WoTotalPickListResult();
        result.setWorkOrderNumber(woVo.getWorkOrderNumber());
        result.setWoDate(woVo.getEntered());
        result.setWoStatus(woVo.getStatus());
        result.setChangeOrder(woVo.getChangeOrder());
        result.setVendorId(woVo.getVendorId());
        result.setVendorName(woVo.getVendorAddressInfo().getName());
        result.setLocationPrefix(locationPrefix);

        List issues = null;
        // Under the recoil company setting, issues handled by backflush are left out of the pick
        // list.
        boolean isRecoil = new CompanySettingsDao(getBB2Account()).getCompanySettingsPO().isRecoil();
        List comments = null;
        String hql = "select woii.pk.workOrderNumber, woii.pk.workOrderItemNumber, woii.comments, woii.partNumber, woii.partType, woii.pk.itemNumber from WorkOrderItemIssue woii where woii.pk.workOrderNumber = :WO";
        HashMap maps = new HashMap();
        maps.put("WO", woVo.getWorkOrderNumber());
        comments = query(hql, maps);
        if (isRecoil) {
            issues = this.findWorkOrderTotalIssuesWithoutBlackflush(woNumber);
        } else {
            issues = this.findWorkOrderTotalIssues(woNumber);
        }

        // A LinkedHashSet keeps the issue order. Rows are only merged if WoItemPickListItemResult
        // treats them as equal.
        Set items = new LinkedHashSet();

        {
            /* copy information to result. */
            for (Iterator it = issues.iterator(); it.hasNext();) {
                WorkOrderItemIssueVO itemVo = (WorkOrderItemIssueVO) it.next();
                // The multiplier of one means that the full issue quantity is required.
                items.add(this.getResultMerger(itemVo, BigDecimal.ONE, locationPrefix));
            }
            if (comments != null && !comments.isEmpty()) {
                for (Iterator its = comments.iterator(); its.hasNext();) {
                    Object[] coItem = (Object[]) its.next();
                    String workOrderNumber = (String) coItem[0];
                    String workOrderItemNumber = (String) coItem[1];
                    String originalComment = (String) coItem[2];
                    String partNumber = (String) coItem[3];
                    String partType = (String) coItem[4];
                    Short itemNumber = (Short) coItem[5];
                    for (Object object : items) {
                        WoItemPickListItemResult wiResult = (WoItemPickListItemResult) object;
                        // A comment from an issue line is attached to every pick row with the same
                        // part number and type. It is keyed by "workOrder.item", so a second
                        // comment for the same item replaces the first one. Blank comments are
                        // skipped.
                        if (wiResult.getPartPk().getPartNumber().equals(partNumber)
                                && wiResult.getPartPk().getPartType().equals(partType)
                                && BB2Util.isNotEmptyString(originalComment)) {
                            wiResult.getComment().put(
                                    workOrderNumber + "." + workOrderItemNumber, originalComment);
                        }
                    }
                }
            }
        }
        result.setItems(items);
        return result;
    }

    /**
     * This is the same as getResultMerger, except that the location lists only the location,
     * without the warehouse.
     */
    private WoItemPickListItemResult getResultIsNotUseBranchWarehouse(
            WorkOrderItemIssueVO itemVo, BigDecimal pct, String locationPrefix)
            throws DBAccessException {
        WoItemPickListItemResult itemResult = new WoItemPickListItemResult();
        itemResult.setPartFrom(itemVo.getPartFrom());
        itemResult.setPartPk(new PartPK(itemVo.getPartNumber(), itemVo.getPartType()));
        BB2Part bb2Part = new BB2Part(itemResult.getPartPk(), itemResult.getPartFrom());
        WareHouseInventoryDao wareDao = new WareHouseInventoryDao(getBB2Account());
        String desc = CommonUtil.getPartDescription(bb2Part, getLanguage(), getSystem());
        // When the part master has no description, or only a blank one, the issue line's own
        // description is used instead.
        if (desc == null || desc.trim().equals("")) {
            desc = itemVo.getDescription();
        }
        itemResult.setDescription(desc);
        itemResult.setPartUnit(itemVo.getUnit());
        itemResult.setQtyIssued(itemVo.getIssueQuantity());
        // The quantity is scaled by pct, and the amount still required is the scaled quantity
        // minus what has already been issued. For example, 10 × 0.5 − 2 gives 3. The amount can go
        // below zero when more was issued than is needed.
        itemResult.setQuantity(itemVo.getQuantity().multiply(pct));
        itemResult.setQtyRequired(itemVo.getQuantity().multiply(pct)
                .subtract(itemVo.getIssueQuantity()));
        itemResult.setWoItemIssuePk(itemVo.getPk());
        itemResult.setRevision(itemVo.getRevision());
        itemResult.setLastDate(itemVo.getLastDate());
        itemResult.setComments(itemVo.getComments());
        itemResult.setScrapQty(itemVo.getScrapQty());

        String location = wareDao.getAllLocation(bb2Part, locationPrefix);
        BigDecimal onhand = CommonUtil.getTotalOnhand(bb2Part, locationPrefix, getSystem());
        itemResult.setOnhand(onhand);
        itemResult.setLocation(location);
        return itemResult;
    }

    private WoItemPickListItemResult getResultMerger(WorkOrderItemIssueVO itemVo, BigDecimal pct,
            String locationPrefix) throws DBAccessException {
        WoItemPickListItemResult itemResult = new WoItemPickListItemResult();
        itemResult.setPartFrom(itemVo.getPartFrom());
        itemResult.setPartPk(new PartPK(itemVo.getPartNumber(), itemVo.getPartType()));
        BB2Part bb2Part = new BB2Part(itemResult.getPartPk(), itemResult.getPartFrom());
        WareHouseInventoryDao wareDao = new WareHouseInventoryDao(getBB2Account());
        String desc = CommonUtil.getPartDescription(bb2Part, getLanguage(), getSystem());
        if (desc == null || desc.trim().equals("")) {
            desc = itemVo.getDescription();
        }
        itemResult.setDescription(desc);
        itemResult.setPartUnit(itemVo.getUnit());
        itemResult.setQtyIssued(itemVo.getIssueQuantity());
        itemResult.setQuantity(itemVo.getQuantity().multiply(pct));
        itemResult.setQtyRequired(itemVo.getQuantity().multiply(pct)
                .subtract(itemVo.getIssueQuantity()));
        itemResult.setWoItemIssuePk(itemVo.getPk());
        itemResult.setRevision(itemVo.getRevision());
        itemResult.setLastDate(itemVo.getLastDate());
        itemResult.setComments(itemVo.getComments());
        itemResult.setScrapQty(itemVo.getScrapQty());

        // The location lists the warehouse together with each location under the prefix.
        String location = wareDao.getAllLocationAndWarehouse(bb2Part, locationPrefix);
        BigDecimal onhand = CommonUtil.getTotalOnhand(bb2Part, locationPrefix, getSystem());
        itemResult.setOnhand(onhand);
        itemResult.setLocation(location);
        return itemResult;
    }

    /**
     * Walks up the reference documents of a work order item and returns a comma-separated list of
     * the top-level "order.item" keys. Sales orders are listed only when no reference is a work
     * order. Referenced work orders are followed recursively with isTop set to false.
     */
    public String getTopWorkOrder(WorkOrderItemPK itemPk, boolean isTop)
            throws DBAccessException {
        String result = "";
        boolean hasMasterOrder = false;
        boolean isTopSales = true;
        WorkOrderItemVO woiVo = getWorkOrderItemById(itemPk);
        if (woiVo != null) {
            Set<RefdocVO> refs = woiVo.getRefDocTwoes();
            if (refs != null && refs.size() > 0) {
                for (RefdocVO ref : refs) {
                    // A single work-order reference is enough to stop sales orders being listed at
                    // this level.
                    if (ref.getTorderNumber().startsWith("W")) {
                        isTopSales = false;
                    }
                }
                for (RefdocVO ref : refs) {
                    String orderNumber = ref.getTorderNumber();
                    String itemNumber = ref.getTitemNumber();
                    if (isTopSales && orderNumber.startsWith("S")) {
                        result += orderNumber + "." + itemNumber + ",";
                    } else if (orderNumber.startsWith("W")) {
                        hasMasterOrder = true;
                        result += this.getTopWorkOrder(new WorkOrderItemPK(orderNumber, itemNumber),
                                false);
                    }
                }
                // The item itself is listed when it has no parent work order, or when it is
                // reached by recursion. A top-level call with parent work orders lists only what
                // the recursion returns.
                if (!hasMasterOrder || !isTop) {
                    result += itemPk.getWorkOrderNumber() + "." + itemPk.getWorkOrderItemNumber()
                            + ",";
                }
            } else if (refs == null || refs.size() == 0) {
                result += itemPk.getWorkOrderNumber() + "." + itemPk.getWorkOrderItemNumber() + ",";
            }
        }
        // Each key is appended with a trailing comma, so the last one is stripped here. An unknown
        // item gives an empty result.
        return BB2Util.removeLastComma(result);
    }


    public ArrayList<WorkOrderIssueStatisticsResult> findWorkOrderIssueStatisticsResults(
            Date from, Date to, String project, String partNumber, String partType,
            String partFrom, int firstIndex, int maxLength) throws DBAccessException {
        // The statistics page is read from the issue totals with no date, project or part filter.
        // The filters reach only the use-type amounts and the grouping below.
        String sql = "select pn as partNumber,pa as partType ,pn_from  as partFrom,"
                + "description,project, total_cost as totalIssue from work_order_issue_total woit "
                + "order by project,woit.pa,woit.pa,woit.pn_from desc";

        LinkedHashMap types = new LinkedHashMap();
        types.put("partNumber", Hibernate.STRING);
        types.put("partType", Hibernate.STRING);
        types.put("partFrom", Hibernate.STRING);
        types.put("description", Hibernate.STRING);
        types.put("project", Hibernate.STRING);
        types.put("totalIssue", Hibernate.BIG_DECIMAL);
        ArrayList<WorkOrderIssueStatisticsResult> list = (ArrayList<WorkOrderIssueStatisticsResult>) this
                .findBySqlTransformer(sql, null, types, WorkOrderIssueStatisticsResult.class,
                        firstIndex, maxLength);


        // The per-project use-type amounts are looked up in this map by project name. A null map
        // or a null page of rows makes the whole statistic null.
        HashMap map = (HashMap) getIssueAmountTatolByPartUseType(from, to, project, partNumber,
                partType);
        if (map == null || list == null) {
            return null;
        }
        // When a project has no entry in the amount map, it gets zeroes for every known use type.
        // All such projects share this one map instance, so a change to one item's map shows in
        // all of them.
        HashMap useTypeMap = new HashMap();
        ArrayList useTypeList = (ArrayList) findAllPartUseTypePO();
        Iterator useTypeIter = useTypeList.iterator();
        while (useTypeIter.hasNext()) {
            PartUseType po = (PartUseType) useTypeIter.next();
            useTypeMap.put(po.getUseType(), BigDecimal.ZERO);
        }
        ArrayList<WorkOrderIssueStatisticsResult> result = new ArrayList<WorkOrderIssueStatisticsResult>();
        Iterator iter = list.iterator();
        while (iter.hasNext()) {
            WorkOrderIssueStatisticsResult item = (WorkOrderIssueStatisticsResult) iter.next();
            // Rows with an empty project keep whatever map the query left them, and they are still
            // added to the result.
            if (!"".equals(item.getProject())) {
                WorkOrderIssueStatisticsResult issue = (WorkOrderIssueStatisticsResult) map
                        .get(item.getProject());

                if (issue != null) {
                    item.setMap(issue.getMap());
                } else {
                    item.setMap(useTypeMap);
                }
            }
            result.add(item);
        }

        // There are three modes. A part number with no project gives a report for each project
        // that used the part. A part number with a project gives a report for that one project.
        // Otherwise, every project is reported with its own total row.
        if (partNumber != null && !"".equals(partNumber) && (project == null || "".equals(project))) {

            // This lists the projects in the issue totals that used the part, narrowed by part
            // type unless the type is empty or "ALL". An empty list makes the method return null.
            String sql2 = "select project from work_order_issue_total where pn = :PN ";

            HashMap partMap = new HashMap();
            partMap.put("PN", partNumber);
            if (partType != null && !"".equals(partType) && !"ALL".equals(partType)) {
                sql2 += " and pa =:PA";
                partMap.put("PA", partType);
            }
            sql2 += " group by project";
            List projectList = this.queryWithSqlWithOutOrderBy(sql2, partMap);
            if (projectList == null || projectList.isEmpty()) {
                return null;
            }

            HashMap orderMap = new HashMap();
            Iterator iterOrder = result.iterator();
            ArrayList<WorkOrderIssueStatisticsResult> totalList = new ArrayList<WorkOrderIssueStatisticsResult>();
            while (iterOrder.hasNext()) {
                WorkOrderIssueStatisticsResult item = (WorkOrderIssueStatisticsResult) iterOrder
                        .next();
                String tempProject = item.getProject();

                // Rows are grouped by project in the order they were read, so each group keeps the
                // query's sort order.
                Set keys = orderMap.keySet();
                if (keys.contains(tempProject)) {
                    ArrayList proList = (ArrayList) orderMap.get(tempProject);
                    proList.add(item);
                    orderMap.put(tempProject, proList);
                } else {
                    ArrayList proList = new ArrayList();
                    proList.add(item);
                    orderMap.put(tempProject, proList);
                }
            }
            Iterator proIter = projectList.iterator();
            while (proIter.hasNext()) {
                String pro = (String) proIter.next();
                // Each project from the part query is expected to have rows in the fetched page. A
                // project that falls outside the paged range has no group here.
                ArrayList itemList = (ArrayList) orderMap.get(pro);
                Iterator itemListIter = itemList.iterator();
                BigDecimal issueSubtotal = BigDecimal.ZERO;
                HashMap itemMap = new HashMap();
                // The check for empty and the check for size zero test the same condition. With no
                // items, the map stays empty and the use-type total is zero.
                if (!itemList.isEmpty() && itemList.size() != 0) {
                    // the project's use-type amounts are taken from its first item
                    WorkOrderIssueStatisticsResult firstItem = (WorkOrderIssueStatisticsResult) itemList
                            .get(0);
                    itemMap = firstItem.getMap();
                }
                ArrayList<WorkOrderIssueStatisticsResult> totalIssueList = new ArrayList<WorkOrderIssueStatisticsResult>();
                while (itemListIter.hasNext()) {
                    WorkOrderIssueStatisticsResult item = (WorkOrderIssueStatisticsResult) itemListIter
                            .next();

                    issueSubtotal = issueSubtotal.add(item.getTotalIssue());
                    totalIssueList.add(item);
                }
                BigDecimal totalAmount = BigDecimal.ZERO;
                // The use-type amounts of the project are summed into one figure, and that figure
                // is then spread over the project's items.
                Set itemKeys = itemMap.keySet();
                Iterator itemkeyIter = itemKeys.iterator();
                while (itemkeyIter.hasNext()) {
                    String itemKey = (String) itemkeyIter.next();
                    BigDecimal amount = (BigDecimal) itemMap.get(itemKey);
                    totalAmount = totalAmount.add(amount);
                }
                BigDecimal totalMaterialShare = BigDecimal.ZERO;
                BigDecimal totalSubTotal = BigDecimal.ZERO;
                itemListIter = totalIssueList.iterator();
                while (itemListIter.hasNext()) {
                    WorkOrderIssueStatisticsResult item = (WorkOrderIssueStatisticsResult) itemListIter
                            .next();
                    BigDecimal materialShare = BigDecimal.ZERO;
                    // When every item in the project issued zero, the shares stay zero, which
                    // avoids a division by zero.
                    if (issueSubtotal.compareTo(BigDecimal.ZERO) != 0) {
                        // Each item's share of the project's use-type amount is proportional to
                        // its issue total: share = totalIssue * totalAmount / issueSubtotal. Items
                        // issuing 30 and 70 against a use-type amount of 50 get shares 15.0000 and
                        // 35.0000, so the project subtotal is 100 + 50 = 150.
                        materialShare = item.getTotalIssue().multiply(totalAmount)
                                .divide(issueSubtotal, BigDecimal.ROUND_HALF_UP)
                                .setScale(4, BigDecimal.ROUND_HALF_UP);
                    }
                    BigDecimal subTotal = item.getTotalIssue().add(materialShare);
                    totalMaterialShare = totalMaterialShare.add(materialShare);
                    totalSubTotal = totalSubTotal.add(subTotal);
                    item.setMaterialShare(materialShare);
                    item.setSubTotal(subTotal);
                    // Every item of the project counts toward the subtotals, but only rows for the
                    // requested part, and its type unless the type is empty or "ALL", are returned
                    // before the project's "Total" row.
                    if (partType == null || "".equals(partType) || "ALL".equals(partType)) {
                        if (partNumber.equals(item.getPartNumber())) {
                            totalList.add(item);
                        }
                    } else {
                        if (partNumber.equals(item.getPartNumber())
                                && partType.equals(item.getPartType())) {
                            totalList.add(item);
                        }
                    }

                }

                // The synthetic row carries only the totals, with "Total" put in the project field
                // to mark it.
                WorkOrderIssueStatisticsResult totalItem = new WorkOrderIssueStatisticsResult();

                totalItem.setTotalIssue(issueSubtotal);
                totalItem.setMaterialShare(totalMaterialShare);
                totalItem.setSubTotal(totalSubTotal);
                totalItem.setProject("Total");
                totalList.add(totalItem);
            }
            return totalList;

        }
        else
            if (partNumber != null && !"".equals(partNumber) && project != null
                    && !"".equals(project)) {

                HashMap orderMap = new HashMap();
                Iterator iterOrder = result.iterator();
                while (iterOrder.hasNext()) {
                    WorkOrderIssueStatisticsResult item = (WorkOrderIssueStatisticsResult) iterOrder
                            .next();
                    String tempProject = item.getProject();
                    // Only rows of the requested project are grouped. If none are in the fetched
                    // page, the method returns null.
                    if (project.equals(tempProject)) {
                        Set keys = orderMap.keySet();
                        if (keys.contains(tempProject)) {
                            ArrayList proList = (ArrayList) orderMap.get(project);
                            proList.add(item);
                            orderMap.put(project, proList);
                        } else {
                            ArrayList proList = new ArrayList();
                            proList.add(item);
                            orderMap.put(project, proList);
                        }
                    }
                }
                if (orderMap.size() <= 0) {
                    return null;
                }
                ArrayList<WorkOrderIssueStatisticsResult> totalList = new ArrayList<WorkOrderIssueStatisticsResult>();
                ArrayList itemList = (ArrayList) orderMap.get(project);
                Iterator itemListIter = itemList.iterator();
                BigDecimal issueSubtotal = BigDecimal.ZERO;
                HashMap itemMap = new HashMap();
                if (!itemList.isEmpty() && itemList.size() != 0) {
                    // the project's use-type amounts are taken from its first item
                    WorkOrderIssueStatisticsResult firstItem = (WorkOrderIssueStatisticsResult) itemList
                            .get(0);
                    itemMap = firstItem.getMap();
                }
                ArrayList<WorkOrderIssueStatisticsResult> totalIssueList = new ArrayList<WorkOrderIssueStatisticsResult>();
                while (itemListIter.hasNext()) {
                    WorkOrderIssueStatisticsResult item = (WorkOrderIssueStatisticsResult) itemListIter
                            .next();

                    issueSubtotal = issueSubtotal.add(item.getTotalIssue());
                    totalIssueList.add(item);
                }
                BigDecimal totalAmount = BigDecimal.ZERO;
                Set itemKeys = itemMap.keySet();
                Iterator itemkeyIter = itemKeys.iterator();
                while (itemkeyIter.hasNext()) {
                    String itemKey = (String) itemkeyIter.next();
                    BigDecimal amount = (BigDecimal) itemMap.get(itemKey);
                    totalAmount = totalAmount.add(amount);
                }
                BigDecimal totalMaterialShare = BigDecimal.ZERO;
                BigDecimal totalSubTotal = BigDecimal.ZERO;
                itemListIter = totalIssueList.iterator();
                while (itemListIter.hasNext()) {
                    WorkOrderIssueStatisticsResult item = (WorkOrderIssueStatisticsResult) itemListIter
                            .next();
                    BigDecimal materialShare = BigDecimal.ZERO;
                    if (issueSubtotal.compareTo(BigDecimal.ZERO) != 0) {
                        materialShare = item.getTotalIssue().multiply(totalAmount)
                                .divide(issueSubtotal, BigDecimal.ROUND_HALF_UP)
                                .setScale(4, BigDecimal.ROUND_HALF_UP);
                    }
                    BigDecimal subTotal = item.getTotalIssue().add(materialShare);
                    totalMaterialShare = totalMaterialShare.add(materialShare);
                    totalSubTotal = totalSubTotal.add(subTotal);
                    item.setMaterialShare(materialShare);
                    item.setSubTotal(subTotal);
                    if (partType == null || "".equals(partType) || "ALL".equals(partType)) {
                        if (partNumber.equals(item.getPartNumber())) {
                            totalList.add(item);
                        }
                    } else {
                        if (partNumber.equals(item.getPartNumber())
                                && partType.equals(item.getPartType())) {
                            totalList.add(item);
                        }
                    }
                }

                WorkOrderIssueStatisticsResult totalItem = new WorkOrderIssueStatisticsResult();

                totalItem.setTotalIssue(issueSubtotal);
                totalItem.setMaterialShare(totalMaterialShare);
                totalItem.setSubTotal(totalSubTotal);
                totalItem.setProject("Total");
                totalList.add(totalItem);
                return totalList;
            } else {
                HashMap orderMap = new HashMap();
                Iterator iterOrder = result.iterator();
                while (iterOrder.hasNext()) {
                    WorkOrderIssueStatisticsResult item = (WorkOrderIssueStatisticsResult) iterOrder
                            .next();
                    // Rows are kept when the part type matches, or when the filter is empty or
                    // "ALL". A null part type fails on the first comparison of each row.
                    if (item.getPartType().equals(partType)
                            || "".equals(partType)
                            || "ALL".equals(partType)) {
                        String tempProject = item.getProject();

                        Set keys = orderMap.keySet();
                        // Only the first row of each project keeps its project name and use-type
                        // map. Later rows are blanked, so the project is shown once and its shares
                        // come from the first row's map.
                        if (keys.contains(tempProject)) {
                            ArrayList proList = (ArrayList) orderMap.get(tempProject);
                            item.setProject("");
                            item.setMap(new HashMap());
                            proList.add(item);
                            orderMap.put(tempProject, proList);
                        } else {
                            ArrayList proList = new ArrayList();
                            proList.add(item);
                            orderMap.put(tempProject, proList);
                        }
                    }
                }
                ArrayList<WorkOrderIssueStatisticsResult> totalList = new ArrayList<WorkOrderIssueStatisticsResult>();
                // In this mode the groups come from a HashMap, so the projects appear in no set
                // order. Each group is followed by its own "Total" row.
                Set keys = orderMap.keySet();
                Iterator keyIter = keys.iterator();

                while (keyIter.hasNext()) {
                    String key = (String) keyIter.next();
                    ArrayList itemList = (ArrayList) orderMap.get(key);
                    Iterator itemListIter = itemList.iterator();
                    BigDecimal issueSubtotal = BigDecimal.ZERO;
                    HashMap itemMap = new HashMap();
                    if (!itemList.isEmpty() && itemList.size() != 0) {
                        // the project's use-type amounts are taken from its first item
                        WorkOrderIssueStatisticsResult firstItem = (WorkOrderIssueStatisticsResult) itemList
                                .get(0);
                        itemMap = firstItem.getMap();
                    }
                    ArrayList<WorkOrderIssueStatisticsResult> totalIssueList = new ArrayList<WorkOrderIssueStatisticsResult>();
                    while (itemListIter.hasNext()) {
                        WorkOrderIssueStatisticsResult item = (WorkOrderIssueStatisticsResult) itemListIter
                                .next();

                        issueSubtotal = issueSubtotal.add(item.getTotalIssue());
                        totalIssueList.add(item);
                    }
                    BigDecimal totalAmount = BigDecimal.ZERO;
                    Set itemKeys = itemMap.keySet();
                    Iterator itemkeyIter = itemKeys.iterator();
                    while (itemkeyIter.hasNext()) {
                        String itemKey = (String) itemkeyIter.next();
                        BigDecimal amount = (BigDecimal) itemMap.get(itemKey);
                        totalAmount = totalAmount.add(amount);
                    }
                    BigDecimal totalMaterialShare = BigDecimal.ZERO;
                    BigDecimal totalSubTotal = BigDecimal.ZERO;
                    itemListIter = totalIssueList.iterator();
                    while (itemListIter.hasNext()) {
                        WorkOrderIssueStatisticsResult item = (WorkOrderIssueStatisticsResult) itemListIter
                                .next();
                        BigDecimal materialShare = BigDecimal.ZERO;
                        if (issueSubtotal.compareTo(BigDecimal.ZERO) != 0) {
                            materialShare = item.getTotalIssue().multiply(totalAmount)
                                    .divide(issueSubtotal, BigDecimal.ROUND_HALF_UP)
                                    .setScale(4, BigDecimal.ROUND_HALF_UP);
                        }

                        BigDecimal subTotal = item.getTotalIssue().add(materialShare);
                        totalMaterialShare = totalMaterialShare.add(materialShare);
                        totalSubTotal = totalSubTotal.add(subTotal);
                        item.setMaterialShare(materialShare);
                        item.setSubTotal(subTotal);
                        totalList.add(item);
                    }

                    WorkOrderIssueStatisticsResult totalItem = new WorkOrderIssueStatisticsResult();

                    totalItem.setTotalIssue(issueSubtotal);
                    totalItem.setMaterialShare(totalMaterialShare);
                    totalItem.setSubTotal(totalSubTotal);
                    totalItem.setProject("Total");
                    totalList.add(totalItem);
                }
                return totalList;
            }

    }

    
    
    public int getdWorkOrderIssueStatisticsResultsCount(Date fromDate, Date toDate,
            String project, String pn, String pa, String pagg) throws DBAccessException {

        String sql = "";

        // The stat table is a regular table dropped and rebuilt on every call, so its name is
        // shared by every call and its contents last only until the next one.
        sql = "DROP table IF Exists work_order_issue_stat";
        updateBySql(sql);

        sql = " CREATE TABLE `work_order_issue_stat` ( "
                + "`pn` varchar(50) NOT NULL default '',  "
                + "`pa` varchar(50) NOT NULL default 'P/A',  "
                + "`pn_from` enum('INVENTORY','TOOL ROOM') NOT NULL default 'INVENTORY',  "
                + "`description` varchar(255) NOT NULL default '',  "
                + "`wo` varchar(10) NOT NULL default '',  "
                + "`wi` varchar(10) NOT NULL default '',  "
                + "`ref_wo` varchar(10) NOT NULL default '',  "
                + "`ref_wi` varchar(10) NOT NULL default '',  "
                + "`forder` varchar(20) NOT NULL default '',  "
                + "`fitem` varchar(10) NOT NULL default '',  "
                + "`ii` smallint(5) unsigned NOT NULL default '0',  "
                + "`detail_pn` varchar(20) NOT NULL default '',  "
                + "`detail_pa` varchar(20) NOT NULL default 'P/A',  "
                + "`detail_pn_from` enum('INVENTORY','TOOL ROOM') NOT NULL default 'INVENTORY',  "
                + "`date_issued` date default NULL,  "
                + "`cost` decimal(20,4) NOT NULL default '0.0000',  "
                + "`isu` decimal(20,4) NOT NULL default '0.0000',  "
                + "`flag` varchar(1) NOT NULL default '',  "
                + "`project` varchar(20) NOT NULL default '',   "
                + "PRIMARY KEY  (`wo`,`wi`,`ii`,`ref_wo`,`ref_wi`)  "
                + ") ENGINE=MyISAM DEFAULT CHARSET=utf8";

        updateBySql(sql);

        // Seeds one row per issue of each top-level item whose part has no use type. Items with no
        // refdoc link, or linked through a torder starting with S, are kept. ref_wo/ref_wi start
        // equal to wo/wi. Characters 1-7 of ref_doc1 become forder and characters 9-11 become
        // fitem, so character 8 is skipped: "ABCDEFG-123" gives forder "ABCDEFG" and fitem "123".
        sql = "insert ignore into `work_order_issue_stat`  select woi1.pn as pn, woi1.pa as pa,woi1.pn_from as pn_from, " +
                "woi1.description as description,  " +
                "woi1.wo as wo,woi1.wi as wi, woi1.wo as ref_wo,woi1.wi as ref_wi,substring(wois.ref_doc1,1,7) " +
                "as forder,substring(wois.ref_doc1,9,3) as fitem, wois.ii as ii,  wois.pn as detail_pn,wois.pa as detail_pa," +
                "wois.pn_from as detail_pn_from,wois.date_issued as date_issued, wois.cost as cost,wois.isu as isu ,'' as flag " +
                ",'' as project  " +
                "from wo,wois ,woi woi1 left join part_use_type put on put.pn = woi1.pn and put.pa = woi1.pa " +
                "left join refdoc ref on woi1.wo = ref.forder and woi1.wi = ref.fitem  " +
                "where woi1.wo = wois.wo and woi1.wi = wois.wi and woi1.wo = wo.wo and " +
                "((ref.forder is null and ref.fitem is null) or ref.torder like 'S%') and put.pn is null ";

        Map valuMap = new HashMap();

        if (BB2Util.isNotEmptyString(project)) {
            sql += " and wo.project like :PROJECT ";
            valuMap.put("PROJECT", (project.trim() + "%"));
        }

        if (BB2Util.isNotEmptyString(pn)) {
            sql += " and woi1.pn like :PARTNUMBER ";
            valuMap.put("PARTNUMBER", (pn.trim() + "%"));
        }

        if (BB2Util.isNotEmptyString(pa)) {
            sql += " and woi1.pa = :PARTTYPE ";
            valuMap.put("PARTTYPE", pa.trim());
        }

        if (BB2Util.isNotEmptyString(pagg)) {
            sql += " and woi1.pn_from = :PARTFROM ";
            valuMap.put("PARTFROM", pagg.trim());
        }

        java.sql.Date from = null;
        java.sql.Date to = null;
        if (fromDate != null) {
            from = new java.sql.Date(fromDate.getTime());
        }
        if (toDate != null) {
            to = new java.sql.Date(toDate.getTime());
        }

        // Rows that carry a ref_doc1 pass the date filter whatever their date, so issues that
        // point to another order survive the seed step and can be expanded below.
        if (from != null || to != null) {
            if (from == null && to != null) {
                // With only an upper bound, issues with no date are kept as well.
                sql += " and (date_issued <= :TO or date_issued is null " + " or wois.ref_doc1 is not null ) ";

                valuMap.put("TO", to);
            } else if (from != null && to == null) {
                sql += " and ((date_issued >= :FROM) or (wois.ref_doc1 is not null)) ";

                valuMap.put("FROM", from);
            } else {
                sql += " and ( (date_issued between :FROM and :TO) " + "or wois.ref_doc1 is not null ) ";
                valuMap.put("FROM", from);
                valuMap.put("TO", to);
            }
        }

        updateBySql(sql, valuMap);

        String subsql = "";

        sql = "select count(*) from work_order_issue_stat where forder != '' ";
        // Each pass replaces the rows whose forder is still set with the issue rows of the order
        // they point to. The pass repeats until no row has a non-empty forder, so it ends only
        // when every reference chain ends.
        while (getSqlCount(sql) != 0) {
            // References whose forder starts with P are cleared first. Those rows then stay as
            // plain rows and are not followed.
            subsql = "update work_order_issue_stat set forder = '',fitem = '' where forder like 'P%'";
            updateBySql(subsql);

            // Current parent rows are flagged before the insert. The child rows come in with flag
            // '', so the delete at the end of the pass removes only the parents.
            subsql = "update work_order_issue_stat set flag = 'Y' where forder != ''";
            updateBySql(subsql);

            // Child rows keep the top-level wo/wi of their parent and record the followed order in
            // ref_wo/ref_wi. Because both are in the primary key, the same ii reached through
            // different referenced orders is kept. An exact repeat is dropped by insert ignore.
            subsql = "insert ignore into `work_order_issue_stat`  select woi1.pn as pn,woi1.pa as pa,woi1.pn_from as pn_from, " +
                    "woi1.description as description, woi1.wo as wo,woi1.wi as wi,woi1.forder as ref_wo,woi1.fitem as ref_wi," +
                    "substring(wois.ref_doc1,1,7) as forder,substring(wois.ref_doc1,9,3) as fitem, wois.ii as ii,wois.pn as detail_pn, " +
                    "wois.pa as detail_pa,wois.pn_from as detail_pn_from,wois.date_issued as date_issued,wois.cost as cost,wois.isu as isu,  " +
                    "'' as flag, '' as project  from (work_order_issue_stat woi1,wois)  left join woi woi2 on woi2.wo =" +
                    "woi1.forder and woi2.wi = woi1.fitem  and  woi2.pn = wois.pn and woi2.pa = wois.pa and woi2.pn_from = wois.pn_from " +
                    " where woi1.forder = wois.wo and woi1.fitem = wois.wi ";

            // The map is cleared on every pass because only the date parameters used by this
            // statement may be bound.
            valuMap.clear();

            if (from != null || to != null) {
                if (from == null && to != null) {
                    subsql += " and (wois.date_issued <= :TO or wois.date_issued is null " +
                            " or wois.ref_doc1 != '') ";
                    valuMap.put("TO", to);
                } else if (from != null && to == null) {
                    subsql += " and ((wois.date_issued >= :FROM) or wois.ref_doc1 != '') ";
                    valuMap.put("FROM", from);
                } else {
                    subsql += " and ((wois.date_issued between :FROM and :TO) " +
                            " or wois.ref_doc1 != '') ";
                    valuMap.put("FROM", from);
                    valuMap.put("TO", to);
                }
            }

            updateBySql(subsql, valuMap);

            subsql = "delete from work_order_issue_stat where flag = 'Y'";
            updateBySql(subsql);
        }

        // Project is filled only after expansion, since every inserted row carries project ''.
        sql = "update work_order_issue_stat stat, wo set stat.project = wo.project " +
                "where stat.wo = wo.wo";
        updateBySql(sql);

        // summarize result into work_order_issue_total table

        sql = "DROP table IF Exists work_order_issue_total";
        updateBySql(sql);

        sql = " CREATE TABLE `work_order_issue_total` ( "
                + "`pn` varchar(50) NOT NULL default '',  "
                + "`pa` varchar(50) NOT NULL default 'P/A',  "
                + "`pn_from` enum('INVENTORY','TOOL ROOM') NOT NULL default 'INVENTORY',  "
                + "`description` varchar(255) NOT NULL default '',  "
                + "`project` varchar(20) NOT NULL default '' , "
                + "`total_cost` decimal(20,4) NOT NULL default '0.0000' "
                + ") ENGINE=MyISAM DEFAULT CHARSET=utf8";

        updateBySql(sql);

        // Totals are grouped by part and project. The date condition is applied again here without
        // the ref_doc1 exception, so rows kept only for expansion are left out of the sums.
        sql = "insert ignore into work_order_issue_total  " +
                "select pn,pa,pn_from,description,project, sum(isu * cost) as total_cost " +
                "from work_order_issue_stat stat where pn != 'NA' ";

        String date_con = "";
        valuMap.clear();

        if (from != null || to != null) {
            if (from == null && to != null) {
                date_con = " and (date_issued <= :TO or date_issued is null ) ";
                valuMap.put("TO", to);
            } else if (from != null && to == null) {
                date_con = " and (date_issued >= :FROM ) ";
                valuMap.put("FROM", from);
            } else {
                date_con = " and (date_issued between :FROM and :TO ) ";
                valuMap.put("FROM", from);
                valuMap.put("TO", to);
            }
        }

        sql += date_con + " group by pn,pa,pn_from,project ";
        updateBySql(sql, valuMap);

        // Rows whose part number is NA are grouped by description instead, so each description
        // gets its own total rather than being merged under one part.
        sql = "insert ignore into work_order_issue_total  " +
                "select pn,pa,pn_from,description,project, sum(isu * cost) as total_cost " +
                "from work_order_issue_stat where pn = 'NA' ";

        sql += date_con + " group by description,project ";
        updateBySql(sql, valuMap);

        sql = "select count(*) from work_order_issue_total";
        // The count returned is of the total table, not of the per-issue stat rows.
        return getSqlCount(sql, null, false);

    }


    /**
     * Builds a map from project to a result whose map holds use type to issued amount (isu times
     * cost). Only parts that have a use type take part. Returns null when the query returns null.
     */
    public Map getIssueAmountTatolByPartUseType(Date fromDate, Date toDate,
            String project, String pn, String pa) throws DBAccessException {

        Map result = null;

        String sql = "select wo.project as project, ut.use_type as useType, sum(wois.isu*wois.cost) as issueAmount " +
                " from wo,woi,wois,part_use_type ut " +
                "where wo.wo = woi.wo and woi.wo = wois.wo and woi.wi = wois.wi " +
                " and woi.pn = ut.pn and woi.pa = ut.pa and woi.pn_from = ut.pf ";

        java.sql.Date from = null;
        java.sql.Date to = null;
        if (fromDate != null) {
            from = new java.sql.Date(fromDate.getTime());
        }
        if (toDate != null) {
            to = new java.sql.Date(toDate.getTime());
        }

        Map valuMap = new HashMap();
        // With no dates at all, no date condition is added. With only an upper bound, undated
        // issues are kept.
        if (from == null && to != null) {
            sql += " and (wois.date_issued <= :TO or wois.date_issued is null ) ";
            valuMap.put("TO", to);
        } else if (from != null && to == null) {
            sql += " and (wois.date_issued >= :FROM ) ";
            valuMap.put("FROM", from);
        } else if (from != null && to != null) {
            sql += " and (wois.date_issued between :FROM and :TO ) ";
            valuMap.put("FROM", from);
            valuMap.put("TO", to);
        }
        if (BB2Util.isNotEmptyString(project)) {
            sql += " and wo.project like :PROJECT";
            // The project is matched as a prefix without trimming, unlike the stat count above.
            valuMap.put("PROJECT", project + "%");
        }

        if (BB2Util.isNotEmptyString(pn)) {
            sql += " and wois.pn = :PN";
            valuMap.put("PN", pn);
        }

        if (BB2Util.isNotEmptyString(pa)) {
            sql += " and wois.pa = :PA";
            valuMap.put("PA", pa);
        }

        sql += " group by ut.use_type,wo.project";

        List list = queryWithSqlWithOutOrderBy(sql, valuMap);

        if (list == null)
            return null;

        result = new HashMap();
        Iterator iter = list.iterator();
        WorkOrderIssueStatisticsResult issue = null;
        while (iter.hasNext()) {
            Object[] item = (Object[]) iter.next();
            String woProject = (String) item[0];
            String useType = (String) item[1];
            BigDecimal issutAmount = BigDecimal.ZERO;
            issutAmount = new BigDecimal(item[2].toString());
            // A project already seen gets the next use type added to its existing result rather
            // than a new one.
            issue = (WorkOrderIssueStatisticsResult) result.get(woProject);
            if (issue != null) {
                Map issueMap = issue.getMap();
                issueMap.put(useType, issutAmount);
            } else {
                issue = new WorkOrderIssueStatisticsResult();
                Map issueMap = issue.getMap();
                issueMap.put(useType, issutAmount);
            }
            result.put(woProject, issue);
        }

        // every project gets a zero amount for the use types it has no issues for
        ArrayList PartUseTypeList = (ArrayList) findAllPartUseTypePO();
        Iterator ptIter = null;
        Set keys = result.keySet();
        Iterator keysIter = keys.iterator();
        while (keysIter.hasNext()) {
            String key = (String) keysIter.next();
            WorkOrderIssueStatisticsResult item = (WorkOrderIssueStatisticsResult) result.get(key);
            Map itemMap = item.getMap();
            Set itemKeys = itemMap.keySet();

            // The iterator is taken again for each project, because one iterator can only be
            // walked once.
            ptIter = PartUseTypeList.iterator();
            while (ptIter.hasNext()) {
                PartUseType po = (PartUseType) ptIter.next();
                if (!itemKeys.contains(po.getUseType())) {
                    itemMap.put(po.getUseType(), BigDecimal.ZERO);
                }
            }
            item.setMap(itemMap);
            result.put(key, item);
        }


        return result;
    }


    
    /**
     * Returns two maps keyed by work center: index 0 holds remaining run hours and index 1 holds
     * remaining setup hours. The agent must supply both dates.
     */
    public ArrayList<HashMap<String,BigDecimal>> getWorkCenterLoads(final WorkCenterLoadAgent agent) throws DBAccessException{
        
        final java.sql.Date from=new java.sql.Date(agent.getFromDate().getTime());
        final java.sql.Date to=new java.sql.Date(agent.getToDate().getTime());
        // The temporary table wo_load lives in this connection's session, so all statements below
        // must use the same connection.
        Object obj = execute(new HibernateInvoker(){
            public Object invoke(Session session)
                throws HibernateException, DBAccessException {
                
                HashMap<String,BigDecimal> loads=new HashMap<String, BigDecimal>();
                HashMap<String,BigDecimal> setups=new HashMap<String, BigDecimal>();
                Connection con=session.connection();
                Statement state=null;
                try {
                    state = con.createStatement();
                    // date and filter values are bound as parameters
                    try (PreparedStatement createState = con.prepareStatement("create temporary table wo_load(primary key(wo,wi,seq))" +
                            " SELECT woi.wo as wo, woi.wi as wi, wo_wi.seq as seq, wo_wi.wc as wc, IF(wo_wi.avg_hrs=0,wo_wi.est_hrs," +
                            "wo_wi.avg_hrs)*(woi.qty-woi.asm) AS load_hrs, " +
                            " IF(wo_wi.avg_setup=0,wo_wi.est_setup,wo_wi.avg_setup)*(woi.qty-woi.asm) AS setup_hrs," +
                            " IF(wo_wi.finished=0,'','Y') AS fini " +
                            " FROM woi,wo_wi,wc" +
                            " WHERE wo_wi.wo = woi.wo and wo_wi.wi=woi.wi " +
                            "and wo_wi.set_id = woi.set_id and wo_wi.pn = woi.pn and wo_wi.pa=woi.pa and wo_wi.pn_from=woi.pn_from " +
                            "AND woi.status='OPEN' AND woi.qty>woi.asm AND woi.delivery between ? " +
                            "AND ? AND wo_wi.wc=wc.wc and wc.wc like ? and wc.department like ? " +
                            "ORDER by woi.wo,woi.wi,wo_wi.wc,wo_wi.seq")) {
                        createState.setDate(1, from);
                        createState.setDate(2, to);
                        // The work center and department filters are prefixes. An empty value
                        // matches every row, and a null value becomes the text "null%".
                        createState.setString(3, agent.getWorkCenterLike() + "%");
                        createState.setString(4, agent.getDepartmentLike() + "%");
                        createState.executeUpdate();
                    }
                    
                    // Routing rows of the standard instructions (wi) are added only for wo/wi/seq
                    // keys that have no order-specific row in wo_wi, because insert ignore keeps
                    // the row already loaded. An item with an empty set_id takes the instructions
                    // of set 01. These rows get fini '' and so always count as unfinished.
                    try (PreparedStatement insertState = con.prepareStatement("insert ignore into wo_load " +
                            "SELECT woi.wo as wo, woi.wi as wi, wi.seq as seq, wi.wc as wc, IF(wi.avg_hrs=0,wi.est_hrs,wi.avg_hrs)*(woi.qty-woi.asm) AS load_hrs, " +
                            " IF(wi.avg_setup=0,wi.est_setup,wi.avg_setup)*(woi.qty-woi.asm) AS setup_hrs," +
                            "'' AS fini " +
                            "FROM woi,wi,wc " +
                            "WHERE (wi.set_id = woi.set_id or (wi.set_id = '01' and woi.set_id='')) and wi.pn = woi.pn and wi.pa=woi.pa and wi.pn_from=woi.pn_from " +
                            "AND woi.status='OPEN' AND woi.qty>woi.asm AND woi.delivery between ? " +
                            "AND ? AND wi.wc=wc.wc and wc.wc like ? and wc.department like ? " +
                            "ORDER by wi.wc,wi.seq")) {
                        insertState.setDate(1, from);
                        insertState.setDate(2, to);
                        insertState.setString(3, agent.getWorkCenterLike() + "%");
                        insertState.setString(4, agent.getDepartmentLike() + "%");
                        insertState.executeUpdate();
                    }
                    
                    // Finished steps are left out of the sums. Hours come from the average when it
                    // is non-zero and from the estimate otherwise, times the open quantity
                    // qty-asm. For example, avg 0, est 1.5, qty 10 and asm 4 give 1.5 × 6 = 9
                    // hours.
                    ResultSet res=state.executeQuery("select wc as wc, sum(load_hrs) as load_hrs, sum(setup_hrs) as setup_hrs " +
                            "from wo_load where fini!='Y' group by wc order by wc");
                    while(res.next()){
                        String wc=res.getString("wc");
                        BigDecimal load=res.getBigDecimal("load_hrs");
                        BigDecimal setup=res.getBigDecimal("setup_hrs");
                        loads.put(wc,load);
                        setups.put(wc,setup);
                    }
                    state.executeUpdate("drop table wo_load");
                } catch (SQLException e) {
                    throw new DBAccessException(e);
                } finally{
                    if (con!=null){
                        try {
                            con.close();
                        } catch (SQLException e) {
                            throw new DBAccessException(e);
                        }
                    }
                    if (state!=null){
                        try {
                            state.close();
                        } catch (SQLException e) {
                            throw new DBAccessException(e);
                        }
                    }
                }
                ArrayList<HashMap<String,BigDecimal>> results=new ArrayList<HashMap<String,BigDecimal>>();
                results.add(loads);
                results.add(setups);
                return results;
            }
        });
        return (ArrayList<HashMap<String, BigDecimal>>) obj;
    }

    /**
     * Pages over open items that have at least one work instruction for their part, with the
     * newest work order first. The order number is matched as an upper-cased, trimmed prefix. An
     * empty or null pattern adds no filter.
     */
    private List findWoItemWorkInstructionListResults(String woNumberLike,
            Date from, Date to, int firstIndex,int maxLength ) throws DBAccessException {
        String hql="select woi.pk.workOrderNumber, woi.pk.workOrderItemNumber, woi.partNumber, woi.partType, woi.partFrom, " +
        "woi.description, woi.quantity, woi.dateRequired "+
        " from WorkOrderItem woi " +
        " where exists " +
        "(select 1 from WorkInstruction wi_status where woi.partFrom = wi_status.pk.partFrom and " +
        " woi.partNumber =wi_status.pk.partNumber and woi.partType=wi_status.pk.partType ) " +
        " and woi.status LIKE 'OPEN%' ";
        HashMap<String, String> map = new HashMap();
        if (woNumberLike != null && !woNumberLike.equalsIgnoreCase("")) {
            hql += " and woi.pk.workOrderNumber like :WO";
            map.put("WO", woNumberLike.trim().toUpperCase() + "%");
        }
        if (from != null || to != null) {
            if (from != null && to == null) {
                // Dates are written into the query as yyyy-mm-dd text from java.sql.Date, so the
                // time of day of the argument is dropped.
                hql += " and woi.dateRequired >= '"+new java.sql.Date(from.getTime())+"' ";
            } else if (from == null && to != null) {
                hql += " and woi.dateRequired <= '"+new java.sql.Date(to.getTime())+"' ";
            } else {
                hql += " and woi.dateRequired between '"+new java.sql.Date(from.getTime())+
                    "' and '"+new java.sql.Date(to.getTime())+"' ";
            }
        }
        hql += " order by woi.pk.workOrderNumber desc";
        List list=query(hql, map, firstIndex, maxLength);
        List result=new ArrayList();
        Iterator it=list.iterator();
        while (it.hasNext()){
            Object[] item=(Object[])it.next();
            String woNum=(String)item[0];
            String itemNum=(String)item[1];
            String pn=(String)item[2];
            String pa=(String)item[3];
            String pf=(String)item[4];
            String desc=(String)item[5];
            BigDecimal qty=(BigDecimal)item[6];
            Date dueDate=(Date)item[7];
            WoItemWorkInstructionListResult itemResult=new WoItemWorkInstructionListResult();
            BB2Part part=new BB2Part(pn, pa, pf);
            itemResult.setDescription(desc);
            itemResult.setDueDate(dueDate);
            itemResult.setPart(part);
            itemResult.setQty(qty);
            itemResult.setWorkOrderItemNumber(itemNum);
            itemResult.setWorkOrderNumber(woNum);
            result.add(itemResult);
        }
        return result;
    }

    /**
     * The filters here must stay the same as in the finder above, so that the count agrees with
     * the pages it returns.
     */
    private int getWoItemWorkInstructionListResultsCount(String woNumberLike,
            Date from, Date to) throws DBAccessException {
        String hql="select count(*) from WorkOrderItem woi " +
        " where exists " +
        "(select 1 from WorkInstruction wi_status where woi.partFrom = wi_status.pk.partFrom and " +
        "  woi.partNumber =wi_status.pk.partNumber and woi.partType=wi_status.pk.partType ) " +
        " and woi.status LIKE 'OPEN%' ";
        HashMap<String, String> map = new HashMap();
        if (woNumberLike != null && !woNumberLike.equalsIgnoreCase("")) {
            hql += " and woi.pk.workOrderNumber like :WO";
            map.put("WO", woNumberLike.trim().toUpperCase() + "%");
        }
        if (from != null || to != null) {
            if (from != null && to == null) {
                hql += " and woi.dateRequired >= '"+new java.sql.Date(from.getTime())+"' ";
            } else if (from == null && to != null) {
                hql += " and woi.dateRequired <= '"+new java.sql.Date(to.getTime())+"' ";
            } else {
                hql += " and woi.dateRequired between '"+new java.sql.Date(from.getTime())+
                    "' and '"+new java.sql.Date(to.getTime())+"' ";
            }
        }
        return getCount(hql, map);
    }

    /**
     * Filters by order number only. Both date bounds are null, so no date condition is added.
     */
    public List findWoItemWorkInstructionListResults(String woNumberLike,
            int firstIndex,int maxLength) throws DBAccessException {
        return findWoItemWorkInstructionListResults(woNumberLike, null, null, firstIndex, maxLength);
    }

    public int getWoItemWorkInstructionListResultsCount(String woNumberLike)
            throws DBAccessException {
        return getWoItemWorkInstructionListResultsCount(woNumberLike, null, null);
    }

    /**
     * Filters by due date only. A null order pattern adds no order condition.
     */
    public List findWoItemWorkInstructionListResults(Date from,
            Date to, int firstIndex, int maxLength) throws DBAccessException {
        return findWoItemWorkInstructionListResults(null, from, to, firstIndex, maxLength);
    }

    public int getWoItemWorkInstructionListResultsCount(Date from, Date to)
            throws DBAccessException {
        return getWoItemWorkInstructionListResultsCount(null, from, to);
    }


    /* *
     * 车间的指定时间段内的负荷计算结果
     * @param agent 查询条件
     * @return WorkCenterRunTimeTotalResult 负荷计算结果
     * @throws DBAccessException
     */
    public WorkCenterRunTimeTotalResult getWorkCenterRunTimeTotalResult(WorkCenterRunTimeAgent agent) throws DBAccessException {
        WorkCenterLoadAgent agent2 = new WorkCenterLoadAgent();
        agent2.setWorkCenterLike(agent.getWorkCenter() == null ? "" : agent.getWorkCenter().trim().toUpperCase());
        agent2.setDepartmentLike("");
        Date from = null;
        Date to = null;
        // A missing start date defaults to the day from getDateAfter(0); a missing end date is the
        // start plus 6 days, e.g. start on the 1st gives the 7th, a seven-day window.
        from = agent.getFromDate() == null ? BB2Util.getDateAfter(0) : agent.getFromDate();
        if (agent.getToDate() == null) {
            // 未指定结束日期时，默认取起始日期后6天
            Calendar cal = Calendar.getInstance();
            cal.setTime(from);
            cal.add(Calendar.DAY_OF_YEAR, 6);
            to = cal.getTime();
        } else {
            to = agent.getToDate();
        }
        // 构造结果
        WorkCenterRunTimeTotalResult result = new WorkCenterRunTimeTotalResult();
        // The result echoes the dates as requested, which may be null, not the defaulted window
        // actually used for the load query.
        result.setFromDate(agent.getFromDate());
        result.setToDate(agent.getToDate());
        result.setWorkCenter(agent.getWorkCenter());
        agent2.setFromDate(from);
        agent2.setToDate(to);
        ArrayList<HashMap<String, BigDecimal>> list = getWorkCenterLoads(agent2);
        if (list == null || list.size() < 2) {
            return result;
        }
        // 计算加工总时间(安装时间和加工时间)
        HashMap<String, BigDecimal> hrs = list.get(0);
        HashMap<String, BigDecimal> setup = list.get(1);

        // Lookup uses the work center as passed, without the trim and upper-casing used for the
        // query filter, so a differently cased name finds no entry.
        if (hrs.containsKey(agent.getWorkCenter())) {
            result.setSumRunTime(hrs.get(agent.getWorkCenter()));
        }
        if (setup.containsKey(agent.getWorkCenter())) {
            result.setSumSetupTime(setup.get(agent.getWorkCenter()));
        }
        // Relies on the result's run and setup totals being non-null when no map entry was found.
        result.setSumTime(result.getSumRunTime().add(result.getSumSetupTime()));
        return result;
    }

    /* *
     * <p>分页查询负荷计算结果</p>
     * @param agent 查询条件
     * @param firstIndex 起始索引，一般用于分页
     * @param maxLength 最大数量，一般用于分页的页大小
     * @return List<WorkCenterRunTimeListResult> 查询结果
     * @throws DBAccessException
     */
    public List findWorkCenterRunTimeListResults(WorkCenterRunTimeAgent agent, int firstIndex, int maxLength) throws DBAccessException {
        java.sql.Date from = null;
        java.sql.Date to = null;
        // The table is dropped first so a leftover wo_load from an earlier call on the same
        // connection does not make the create fail.
        this.updateBySql("drop table if exists `wo_load`;");
        // The temporary table's primary key (wo, wi, seq) is what makes the later "insert ignore"
        // skip routing rows already taken from wo_wi, so per-order routing steps win over the
        // standard routing in wi.
        String sql = "create temporary table wo_load(primary key(wo,wi,seq)) "
                + "SELECT woi.wo,  woi.wi,  woi.pn,  woi.pa,  woi.pn_from,  woi.description,  wo.id,  wo_wi.seq,  wo_wi.wc,  woi.delivery,  "
                + "woi.qty-woi.asm AS qty,  IF(wo_wi.avg_hrs=0,wo_wi.est_hrs,wo_wi.avg_hrs) as avgHours,  "
                + "IF(wo_wi.avg_setup=0,wo_wi.est_setup,wo_wi.avg_setup) as avgSetup,  "
                + "(woi.qty-woi.asm)*IF(wo_wi.avg_hrs=0,wo_wi.est_hrs,wo_wi.avg_hrs) as sumHrs,  "
                + "(woi.qty-woi.asm)*IF(wo_wi.avg_setup=0,wo_wi.est_setup,wo_wi.avg_setup) as sumsetup,  "
                + "IF(wo_wi.finished=0,'','Y') AS fini  FROM wo_wi, woi, wo  where wo_wi.wc= :WC"
                + " and wo.wo=woi.wo "
                + " and woi.set_id=wo_wi.set_id and woi.wo=wo_wi.wo and woi.wi=wo_wi.wi "
                + " and woi.pn=wo_wi.pn and woi.pa=wo_wi.pa and woi.pn_from=wo_wi.pn_from "
                + " and woi.status='" + "OPEN" + "' "
                + " and woi.qty>woi.asm ";
        if (agent.getFromDate() != null) {
            from = new java.sql.Date(agent.getFromDate().getTime());
        }
        if (agent.getToDate() != null) {
            to = new java.sql.Date(agent.getToDate().getTime());
        }
        HashMap map = new HashMap();
        // The work center must not be null here; it is trimmed and upper-cased before it is bound,
        // unlike in the total-load method, which looks results up with the raw value.
        map.put("WC", agent.getWorkCenter().trim().toUpperCase());
        // Both dates give an inclusive BETWEEN range, one date gives an open-ended range, and no
        // dates leave delivery unfiltered.
        if (from != null && to != null) {
            sql += " and woi.delivery BETWEEN :FROM AND :TO";
            map.put("FROM", from);
            map.put("TO", to);
        } else if (from == null && to != null) {
            sql += " and woi.delivery <= :TO ";
            map.put("TO", to);
        } else if (from != null && to == null) {
            sql += " and woi.delivery >= :FROM";
            map.put("FROM", from);
        }
        sql += " order by woi.delivery, woi.wo, woi.wi, wo_wi.seq asc";
        this.updateBySql(sql, map);
        // Second pass adds standard routing steps from wi for open items that had no matching
        // wo_wi row at the same sequence; duplicates on (wo, wi, seq) are dropped silently by
        // "insert ignore".
        sql = "insert ignore into wo_load "
                + "SELECT woi.wo,  woi.wi,  woi.pn,  woi.pa,  woi.pn_from,  woi.description,  wo.id,  wi.seq,  wi.wc,  woi.delivery,  "
                + "woi.qty-woi.asm AS qty,  IF(wi.avg_hrs=0,wi.est_hrs,wi.avg_hrs) as avgHours,  "
                + "IF(wi.avg_setup=0,wi.est_setup,wi.avg_setup) as avgSetup,  "
                + "(woi.qty-woi.asm)*IF(wi.avg_hrs=0,wi.est_hrs,wi.avg_hrs) as sumHrs,  "
                + "(woi.qty-woi.asm)*IF(wi.avg_setup=0,wi.est_setup,wi.avg_setup) as sumsetup,  "
                + "'' AS fini FROM wi, woi, wo  where wi.wc= :WC"
                + " and wo.wo=woi.wo "
                + " and (woi.set_id=wi.set_id or (woi.set_id='' and wi.set_id='01')) and woi.pn=wi.pn and woi.pa=wi.pa and woi.pn_from=wi.pn_from "
                + " and woi.status='" + "OPEN" + "' "
                + " and woi.qty>woi.asm ";
        map = new HashMap();
        map.put("WC", agent.getWorkCenter().trim().toUpperCase());
        if (from != null && to != null) {
            sql += " and woi.delivery BETWEEN :FROM AND :TO ";
            map.put("FROM", from);
            map.put("TO", to);
        } else if (from == null && to != null) {
            sql += " and woi.delivery <= :TO ";
            map.put("TO", to);
        } else if (from != null && to == null) {
            sql += " and woi.delivery >= :FROM ";
            map.put("FROM", from);
        }
        sql += " order by woi.delivery, woi.wo, woi.wi, wi.seq asc ";
        this.updateBySql(sql, map);
        sql = "SELECT wo, wi, pn, pa, pn_from, description, "
                + " id, seq, wc, delivery, qty, avgHours, avgSetup, sumHrs, sumsetup FROM wo_load "
                + " order by delivery, wo, wi, seq asc";
        // Paging is applied only to the final select, after both passes fill wo_load, so page
        // boundaries follow the delivery, wo, wi, seq order over the merged rows.
        List list = queryWithSqlWithOrderBy(sql, null, null, firstIndex, maxLength);
        List result = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Object item[] = (Object[]) it.next();
            String woNum = (String) item[0];
            String wiNum = (String) item[1];
            String pn = (String) item[2];
            String pa = (String) item[3];
            String pf = item[4].toString();
            String desc = (String) item[5];
            String vendorId = (String) item[6];
            String seqNum = (String) item[7];
            String wc = (String) item[8];
            Date dueDate = (Date) item[9];

            // Values go through Double before BigDecimal, so results carry binary floating-point
            // digits, e.g. 0.1 becomes 0.1000000000000000055511151231257827.
            BigDecimal qty = new BigDecimal(Double.parseDouble(item[10].toString()));
            BigDecimal avgHrs = new BigDecimal(Double.parseDouble(item[11].toString()));
            BigDecimal avgSetup = new BigDecimal(Double.parseDouble(item[12].toString()));
            BigDecimal sumhrs = new BigDecimal(Double.parseDouble(item[13].toString()));
            BigDecimal sumSetup = new BigDecimal(Double.parseDouble(item[14].toString()));

            WorkCenterRunTimeListResult results = new WorkCenterRunTimeListResult();
            results.setAvgHrs(avgHrs);
            results.setAvgSetup(avgSetup);
            results.setDescription(desc);
            results.setDueDate(dueDate);
            results.setNotCompletedQty(qty);
            results.setPart(new BB2Part(pn, pa, pf));
            results.setSeqNumber(seqNum);
            results.setSumHrs(sumhrs);
            results.setSumSetup(sumSetup);
            results.setSumTime(sumhrs.add(sumSetup));
            results.setVendorId(vendorId);
            results.setWorkCenter(wc);
            results.setWorkOrderItemNumber(wiNum);
            results.setWorkOrderNumber(woNum);
            result.add(results);
        }
        // The table is dropped only on the normal path; if a query throws, wo_load stays on the
        // connection until the next call drops it first.
        this.updateBySql("drop table wo_load");
        return result;
    }

    /* *
     * <p>按照指定的条件，查询负荷计算结果的数量</p>
     * @param agent 查询条件
     * @return int 负荷计算结果的数量
     * @throws DBAccessException
     */
    public int getWorkCenterRunTimeListResultsCount(WorkCenterRunTimeAgent agent) throws DBAccessException {
        java.sql.Date from = null;
        java.sql.Date to = null;
        this.updateBySql("drop table if exists `wo_load`;");
        String sql = "create temporary table wo_load(primary key(wo,wi,seq)) "
                + "SELECT woi.wo,  woi.wi,  woi.pn,  woi.pa,  woi.pn_from,  woi.description,  wo.id,  wo_wi.seq,  wo_wi.wc,  woi.delivery,  "
                + "woi.qty-woi.asm AS qty,  IF(wo_wi.avg_hrs=0,wo_wi.est_hrs,wo_wi.avg_hrs) as avgHours,  "
                + "IF(wo_wi.avg_setup=0,wo_wi.est_setup,wo_wi.avg_setup) as avgSetup,  "
                + "(woi.qty-woi.asm)*IF(wo_wi.avg_hrs=0,wo_wi.est_hrs,wo_wi.avg_hrs) as sumHrs,  "
                + "(woi.qty-woi.asm)*IF(wo_wi.avg_setup=0,wo_wi.est_setup,wo_wi.avg_setup) as sumsetup,  "
                + "IF(wo_wi.finished=0,'','Y') AS fini  FROM wo_wi, woi, wo  where wo_wi.wc= :WC"
                + " and wo.wo=woi.wo "
                + " and woi.set_id=wo_wi.set_id and woi.wo=wo_wi.wo and woi.wi=wo_wi.wi "
                + " and woi.pn=wo_wi.pn and woi.pa=wo_wi.pa and woi.pn_from=wo_wi.pn_from "
                + " and woi.status='" + "OPEN" + "' "
                + " and woi.qty>woi.asm ";

        if (agent.getFromDate() != null) {
            from = new java.sql.Date(agent.getFromDate().getTime());
        }
        if (agent.getToDate() != null) {
            to = new java.sql.Date(agent.getToDate().getTime());
        }

        HashMap map = new HashMap();
        map.put("WC", agent.getWorkCenter().trim().toUpperCase());

        if (from != null && to != null) {
            sql += " and woi.delivery BETWEEN :FROM AND :TO";
            map.put("FROM", from);
            map.put("TO", to);
        } else if (from == null && to != null) {
            sql += " and woi.delivery <= :TO ";
            map.put("TO", to);
        } else if (from != null && to == null) {
            sql += " and woi.delivery >= :FROM";
            map.put("FROM", from);
        }

        sql += " order by woi.delivery, woi.wo, woi.wi, wo_wi.seq asc ";
        this.updateBySql(sql, map);

        sql = "insert ignore into wo_load "
                + "SELECT woi.wo,  woi.wi,  woi.pn,  woi.pa,  woi.pn_from,  woi.description,  wo.id,  wi.seq,  wi.wc,  woi.delivery,  "
                + "woi.qty-woi.asm AS qty,  IF(wi.avg_hrs=0,wi.est_hrs,wi.avg_hrs) as avgHours,  "
                + "IF(wi.avg_setup=0,wi.est_setup,wi.avg_setup) as avgSetup,  "
                + "(woi.qty-woi.asm)*IF(wi.avg_hrs=0,wi.est_hrs,wi.avg_hrs) as sumHrs,  "
                + "(woi.qty-woi.asm)*IF(wi.avg_setup=0,wi.est_setup,wi.avg_setup) as sumsetup,  "
                + "'' AS fini FROM wi, woi, wo  where wi.wc= :WC"
                + " and wo.wo=woi.wo "
                + " and (woi.set_id=wi.set_id or (woi.set_id='' and wi.set_id='01')) and woi.pn=wi.pn and woi.pa=wi.pa and woi.pn_from=wi.pn_from "
                + " and woi.status='" + "OPEN" + "' "
                + " and woi.qty>woi.asm ";

        map = new HashMap();
        map.put("WC", agent.getWorkCenter().trim().toUpperCase());
        if (from != null && to != null) {
            sql += " and woi.delivery BETWEEN :FROM AND :TO ";
            map.put("FROM", from);
            map.put("TO", to);
        } else if (from == null && to != null) {
            sql += " and woi.delivery <= :TO ";
            map.put("TO", to);
        } else if (from != null && to == null) {
            sql += " and woi.delivery >= :FROM ";
            map.put("FROM", from);
        }
        sql += " order by woi.delivery, woi.wo, woi.wi, wi.seq asc ";
        this.updateBySql(sql, map);

        sql = "select count(*) from wo_load";
        int count = this.getSqlCount(sql, null, false);
        this.updateBySql("drop table wo_load");
        return count;
    }

    /* *
     * 设置工单项的ref doc2的值
     * @param itemPk 工单项的主键
     * @param refdoc2 关联的参考文档
     * @throws DBAccessException
     */
    public void setRefDoc2(WorkOrderItemPK itemPk, String refdoc2) throws DBAccessException {
        String hql = "update WorkOrderItem set referenceDoc2=:REFDOC where wo=:WO and wi=:WI";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("WO", itemPk.getWorkOrderNumber());
        map.put("WI", itemPk.getWorkOrderItemNumber());
        map.put("REFDOC", refdoc2);
        update(hql, map);
    }

    /* *
     * 获取工单项的说明
     * @param itemPk 工单项主键
     * @return String 若没有设置，则返回空字符串
     * @throws DBAccessException
     */
    public String getWorkOrderItemDescription(WorkOrderItemPK itemPk) throws DBAccessException {
        String hql = "select woi.description from WorkOrderItem woi "
                + " where woi.pk.workOrderNumber = :WO_NUM "
                + " and woi.pk.workOrderItemNumber = :WOI_NUM ";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("WO_NUM", itemPk.getWorkOrderNumber());
        map.put("WOI_NUM", itemPk.getWorkOrderItemNumber());
        String result = (String) queryObject(hql, map);
        if (result == null) {
            result = "";
        }
        return result;
    }

    /**
     * 设置工单项为"RUN"状态
     * @param itemPk 工单项主键
     * @throws DBAccessException
     */
    public void setWorkOrderItemRuning(WorkOrderItemPK itemPk) throws DBAccessException {
        // Does nothing when no item exists for the key.
        WorkOrderItem po = getWorkOrderItemPoById(itemPk);
        if (po == null) {
            return;
        }
        po.setMfgStatus("RUN");
        updateWorkOrderItemPo(po);
    }

    // 未审核时按开工日期过滤，已审核时按审核人和审核日期过滤
    private List<WorkOrderItemReviewCostResult> findWorkOrderItemReviewCostResults(String woLike, String vendorID,
            String pnLike, boolean unReviewed, String reviewedBy,
            Date fromDate, Date toDate, int firstIndex, int maxLength) throws DBAccessException {
        List<WorkOrderItemReviewCostResult> result = new ArrayList<WorkOrderItemReviewCostResult>();
        String hql = "select wo.vendorId as vendorId, "
                + "woi.pk as pk, "
                + "woi.partNumber as partNumber, woi.partType as partType, woi.partFrom as partFrom,"
                + "woi.overPercent as overPercent, woi.quantity as quantity, woi.quantityAsm as quantityAsm, woi.description as description, woi.startDate as startDate, woi.dateRequired as dateRequired, "
                + " woi.reviewedDate as reviewedDate, woi.reviewedBy as reviewedBy, woi.reviewDescription as reviewDescription, woi.originalCost as originalCost, woi.status as status "
                + " from WorkOrder wo, WorkOrderItem woi "
                + "where wo.workOrderNumber=woi.pk.workOrderNumber and woi.costAlarm=1 ";
        HashMap<String, Object> map = new HashMap<String, Object>();
        if (woLike != null && !"".equals(woLike.trim())) {
            hql += " and wo.workOrderNumber like :WO ";
            map.put("WO", woLike + "%");
        }
        if (vendorID != null && !"".equals(vendorID.trim())) {
            hql += " and wo.vendorId like :VID ";
            map.put("VID", vendorID + "%");
        }
        if (pnLike != null && !"".equals(pnLike.trim())) {
            hql += " and woi.partNumber like :PN ";
            map.put("PN", pnLike + "%");
        }
        if (unReviewed) {
            if (fromDate != null) {
                hql += " and woi.startDate >= :FDATE ";
                // Dates are widened to the start and end of their day, so both bounds are
                // inclusive whole days.
                map.put("FDATE", new java.sql.Date(BB2Util.getDateWithMinTime(fromDate).getTime()));
            }
            if (toDate != null) {
                hql += " and woi.startDate <= :TDATE ";
                map.put("TDATE", new java.sql.Date(BB2Util.getDateWithMaxTime(toDate).getTime()));
            }
        } else {
            if (reviewedBy != null && !"".equals(reviewedBy.trim())) {
                hql += " and woi.reviewedBy like :REVIEWOR ";
                map.put("REVIEWOR", reviewedBy + "%");
            }
            if (fromDate != null) {
                // Items never reviewed pass the reviewed-date filters, so they also show in
                // reviewed listings.
                hql += " and (woi.reviewedDate >= :FDATE or woi.reviewedDate is null) ";
                map.put("FDATE", new java.sql.Timestamp(BB2Util.getDateWithMinTime(fromDate).getTime()));
            }
            if (toDate != null) {
                hql += " and (woi.reviewedDate <= :TDATE or woi.reviewedDate is null)";
                map.put("TDATE", new java.sql.Timestamp(BB2Util.getDateWithMaxTime(toDate).getTime()));
            }
        }
        hql += " order by wo.workOrderNumber ";
        List<WorkOrderItemReviewCostResult> list = findByHqlTransformer(hql, map, WorkOrderItemReviewCostResult.class, firstIndex, maxLength);
        if (!list.isEmpty()) {
            for (WorkOrderItemReviewCostResult i : list) {
                // Variance is original cost times overPercent as a fraction, e.g. 10.00 at 5%
                // gives 0.5000; control cost is quantity times cost plus variance, e.g. 3 × 10.50
                // = 31.50.
                i.setVarianceCost(i.getOriginalCost().multiply(i.getOverPercent().movePointLeft(2)).setScale(4, BigDecimal.ROUND_HALF_UP));
                // One issued-cost query runs per row, so a page of n rows makes n further queries.
                i.setSumCost(getSumIssuedCost(i.getPk()).setScale(2, BigDecimal.ROUND_HALF_UP));
                i.setTotControlCost(i.getQuantity().multiply(i.getOriginalCost().add(i.getVarianceCost())).setScale(2, BigDecimal.ROUND_HALF_UP));
                // Positive difference means issued cost exceeds the controlled cost.
                i.setDiffCost(i.getSumCost().subtract(i.getTotControlCost()));
                result.add(i);
            }
        }
        return result;
    }

    /**
     * Must build the same where clause as the list query so counts and pages agree.
     */
    private int getWorkOrderItemReviewCostResultsCount(String woLike, String vendorID, String pnLike, boolean unReviewed,
            String reviewedBy, Date fromDate, Date toDate) throws DBAccessException {
        String hql = "select count(*) from WorkOrder wo, WorkOrderItem woi "
                + "where wo.workOrderNumber=woi.pk.workOrderNumber and woi.costAlarm=1 ";
        HashMap<String, Object> map = new HashMap<String, Object>();
        if (woLike != null && !"".equals(woLike.trim())) {
            hql += " and wo.workOrderNumber like :WO ";
            map.put("WO", woLike + "%");
        }
        if (vendorID != null && !"".equals(vendorID.trim())) {
            hql += " and wo.vendorId like :VID ";
            map.put("VID", vendorID + "%");
        }
        if (pnLike != null && !"".equals(pnLike.trim())) {
            hql += " and woi.partNumber like :PN ";
            map.put("PN", pnLike + "%");
        }
        if (unReviewed) {
            if (fromDate != null) {
                hql += " and woi.startDate >= :FDATE ";
                map.put("FDATE", new java.sql.Date(BB2Util.getDateWithMinTime(fromDate).getTime()));
            }
            if (toDate != null) {
                hql += " and woi.startDate <= :TDATE ";
                map.put("TDATE", new java.sql.Date(BB2Util.getDateWithMaxTime(toDate).getTime()));
            }
        } else {
            if (reviewedBy != null && !"".equals(reviewedBy.trim())) {
                hql += " and woi.reviewedBy like :REVIEWOR ";
                map.put("REVIEWOR", reviewedBy + "%");
            }
            if (fromDate != null) {
                hql += " and (woi.reviewedDate >= :FDATE or woi.reviewedDate is null) ";
                map.put("FDATE", new java.sql.Timestamp(BB2Util.getDateWithMinTime(fromDate).getTime()));
            }
            if (toDate != null) {
                hql += " and (woi.reviewedDate <= :TDATE or woi.reviewedDate is null)";
                map.put("TDATE", new java.sql.Timestamp(BB2Util.getDateWithMaxTime(toDate).getTime()));
            }
        }
        return getCount(hql, map);
    }

    /**
     * Reviewed listing: filters by reviewer and reviewed date rather than start date.
     */
    public List<WorkOrderItemReviewCostResult> findWorkOrderItemReviewCostResults(String woLike, String vendorID,
            String pnLike, String reviewedBy, Date fromDate, Date toDate, int firstIndex, int maxLength) throws DBAccessException {
        return findWorkOrderItemReviewCostResults(woLike, vendorID, pnLike, false, reviewedBy, fromDate, toDate, firstIndex, maxLength);
    }

    public int getWorkOrderItemReviewCostResultsCount(String woLike, String vendorID, String pnLike,
            String reviewedBy, Date fromDate, Date toDate) throws DBAccessException {
        return getWorkOrderItemReviewCostResultsCount(woLike, vendorID, pnLike, false, reviewedBy, fromDate, toDate);
    }

    /**
     * Not-reviewed listing: filters by start date and ignores reviewer.
     */
    public List<WorkOrderItemReviewCostResult> findNotReviewedWorkOrderItemReviewCostResults(String woLike, String vendorID,
            String pnLike, Date fromDate, Date toDate, int firstIndex, int maxLength) throws DBAccessException {
        return findWorkOrderItemReviewCostResults(woLike, vendorID, pnLike, true, null, fromDate, toDate, firstIndex, maxLength);
    }

    public int getNotReviewedWorkOrderItemReviewCostResultsCount(String woLike, String vendorID, String pnLike,
            Date fromDate, Date toDate) throws DBAccessException {
        return getWorkOrderItemReviewCostResultsCount(woLike, vendorID, pnLike, true, null, fromDate, toDate);
    }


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


	public void addWorkOrderocumentPo(WorkOrderDocument po) 
	throws DBAccessException
	{
		// The document is stored under its ii value as the key.
		add(po,po.getIi());
	}
	
	public void updateWorkOrderDocument(WorkOrderDocument po) 
	throws DBAccessException
	{
		update(po);
		
	}
	
	public void deleteWorkOrderDocument(Long pk)
	throws DBAccessException
	{
		deletePO(WorkOrderDocument.class,pk);
		
	}
	
	
	
	public Collection<WorkOrderDocumentVO> findWorkOrderDocumentInfo(String workOrderNumber)
	throws DBAccessException
	{
		// Newest documents come first, by descending ii.
		String hql="from WorkOrderDocument woDoc  where woDoc.woNumber = :WORKORDER_NUMBER " +
		" order by ii desc ";
		HashMap map = new HashMap();
		map.put("WORKORDER_NUMBER",workOrderNumber);
		return PVFactory.getInstance().getVOList(query(hql,map));
	}
	
	/*****************PartUseType*********************/
	
	
	
	public PartUseTypeVO findPartUseTypeByPK(String useType) 
	throws DBAccessException{
		return (PartUseTypeVO)findByPk(PartUseType.class,useType);
	}
	
	public PartUseType findPartUseTypePOByPK(String useType) 
	throws DBAccessException{
		return (PartUseType)findPoByPk(PartUseType.class,useType);
	}
	
	public PartUseType findPartUseTypePO(BB2Part part) 
	throws DBAccessException{
		String hql="from PartUseType where partNumber =:PN and partType = :PT and partFrom = :PF";
		HashMap map = new HashMap();
		map.put("PN",part.getPartNumber());
		map.put("PT",part.getPartType());
		map.put("PF",part.getPartFrom());
		// queryObject expects at most one row per part number, type and source.
		return (PartUseType)queryObject(hql,map);
	}



	public void updatePartUseType(PartUseTypeVO vo) 
	throws DBAccessException{
		PartUseType po = (PartUseType)PVFactory.getInstance().getPO(vo);
		update(po);
	}
	
	public void updatePartUseTypePO(PartUseType po) 
	throws DBAccessException{
		update(po);
	}
	
	public PartUseTypeVO addPartUseType(PartUseTypeVO vo) 
	throws DBAccessException{
		PartUseType po = (PartUseType)PVFactory.getInstance().getPO(vo);
		// The returned VO is built from the stored result, not from the input vo.
		PartUseType result = (PartUseType)add(po,po.getUseType());
		return (PartUseTypeVO)PVFactory.getInstance().getVO(result);
	}
	
	public void deletePartUseType(PartUseTypeVO vo)
	throws DBAccessException{
		PartUseType po = (PartUseType)PVFactory.getInstance().getPO(vo);
		delete(po);
		
	}
	
	public Collection<PartUseTypeVO> findPartUseType(
		String partNumber
		,String partType
		,String partFrom
		,String useType
		,int firstIndex
		,int maxLength)
	throws DBAccessException
	{
		// "1=1" lets every optional filter be added with a leading "and".
		String hql = "from PartUseType where 1=1 ";
		HashMap map  = new HashMap();
		if(BB2Util.isNotEmptyString(partNumber)){
			hql = hql + " and partNumber =:PN";
			map.put("PN",partNumber);
		}
		// Part type uses isNotAllString, not isNotEmptyString, so an "all" type value adds no
		// filter; this must match the same check in the count method.
		if(BB2Util.isNotAllString(partType)){
			hql = hql + " and partType = :PT";
			map.put("PT",partType);
		}
		if(BB2Util.isNotEmptyString(partFrom)){
			hql = hql + " and partFrom = :PF";
			map.put("PF",partFrom);
		}
		if(BB2Util.isNotEmptyString(useType)){
			hql = hql + " and useType = :UT";
			map.put("UT",useType);
		}
		
		return PVFactory.getInstance().getVOList(query(hql,map,firstIndex,maxLength));
		
	}
	
	/**
	 * Builds the same filters as findPartUseType, so a paged list and its total stay consistent;
	 * change both together.
	 */
	public int findPartUseTypeCount(
		String partNumber
		,String partType
		,String partFrom
		,String useType
		)
	throws DBAccessException
	{
		String hql = "select count(*) from PartUseType where 1=1 ";
		HashMap map = new HashMap(); 
		if(BB2Util.isNotEmptyString(partNumber)){
			hql = hql + " and partNumber =:PN";
			map.put("PN",partNumber);
		}
		if(BB2Util.isNotAllString(partType)){
			hql = hql + " and partType = :PT";
			map.put("PT",partType);
		}
		if(BB2Util.isNotEmptyString(partFrom)){
			hql = hql + " and partFrom = :PF";
			map.put("PF",partFrom);
		}
		if(BB2Util.isNotEmptyString(useType)){
			hql = hql + " and useType = :UT";
			map.put("UT",useType);
		}
		return getCount(hql,map);
		
	}
	
	public Collection<PartUseTypeVO> findAllPartUseType() 
	throws DBAccessException
	{
		String hql = "from PartUseType";
		return PVFactory.getInstance().getVOList(query(hql));
	}
	public Collection<PartUseType> findAllPartUseTypePO() 
	throws DBAccessException
	{
		String hql = "from PartUseType";
		return query(hql);
	}
	
	public boolean  isExistPartInUseType(PartPK pk) 
	throws DBAccessException
	{
		String hql = "from PartUseType ut where ut.partNumber = :PN and ut.partType = :PT ";
		HashMap map = new HashMap();
		map.put("PN",pk.getPartNumber());
		map.put("PT",pk.getPartType());
		List list = query(hql,map);
		// Returns true if at least one use type row matches the part number and type, whatever its
		// partFrom.
		if(list == null || list.isEmpty()){
			return false;
		}
		else if(list.size() > 0){
			return true;
		}else{
			return false;
		}
	}

	public List findWorkOrderItemIssuesPOofBackflush(WorkOrderItemPK itemPk)
	throws DBAccessException
	{
		String hql ="select woii from WorkOrderItemIssue as woii, Part as ps where " +
		"woii.pk.workOrderNumber =:WO " +
		" and woii.pk.workOrderItemNumber =:WI " +
		"And woii.partNumber!='NA' " +
		"and woii.partNumber = ps.pk.partNumber " +
		"and woii.partType = ps.pk.partType " +
		"and ps.recoil = :RECOIL ";
		HashMap  map = new HashMap();
		map.put("WO",itemPk.getWorkOrderNumber());
		map.put("WI",itemPk.getWorkOrderItemNumber());
		map.put("RECOIL",true);
		// Issues come back sorted by item number so backflush handles them in a fixed order.
		hql=hql+" order by woii.pk.itemNumber asc";
		return query(hql,map);
		
	}
	
	public Short getWorkOrdetItemIssueiiByRefDoc(WorkOrderItemPK pk,String refdoc,BB2Part part)
	throws DBAccessException
	{
		return this.getWorkOrdetItemIssueiiByRefDoc(pk.getWorkOrderNumber(), pk
		.getWorkOrderItemNumber(), refdoc,part);
	}
	
	public Short getWorkOrdetItemIssueiiByRefDoc(String woNumber,String woItemNumber,String refdoc,BB2Part part) 
	throws DBAccessException
	{
		
		// Any missing work order, item or reference document gives item number 1 without running a
		// query.
		if(BB2Util.isEmptyString(woNumber) || BB2Util.isEmptyString(woItemNumber)
			|| BB2Util.isEmptyString(refdoc)
		){
			return Short.valueOf("1");
		}
		
		String hql = "select pk.itemNumber as ii from WorkOrderItemIssue where pk.workOrderNumber = :WORKORDERNUMBER ";
		hql += " and pk.workOrderItemNumber = :WORKORDERITEMNUMBER ";
		hql += " and referenceDoc1 = :REFERENCEDOC ";
		HashMap map = new HashMap();
		map.put("WORKORDERNUMBER",woNumber);
		map.put("WORKORDERITEMNUMBER",woItemNumber);
		map.put("REFERENCEDOC",refdoc);
		Short result = (Short)queryObject(hql,map);
		// The lookup by reference document is tried first. Only when it finds nothing, and all
		// three part keys are given, does it fall back to matching the issue by part.
		if(result == null 
				&& part != null
				&&  BB2Util.isNotEmptyString(part.getPartFrom())
				&&  BB2Util.isNotEmptyString(part.getPartNumber())
				&&  BB2Util.isNotEmptyString(part.getPartType())
		){
			hql=" select pk.itemNumber as ii from WorkOrderItemIssue ";
			hql+=" where pk.workOrderNumber = :WORKORDERNUMBER  ";
			hql+=" and pk.workOrderItemNumber = :WORKORDERITEMNUMBER ";
			hql+=" and partNumber = :PARTNUMBER ";
			hql+=" and partType = :PARTTYPE ";
			hql+=" and partFrom = :PARTFROM ";
			map.clear();
			map.put("WORKORDERNUMBER",woNumber);
			map.put("WORKORDERITEMNUMBER",woItemNumber);
			map.put("PARTFROM",part.getPartFrom());
			map.put("PARTNUMBER",part.getPartNumber());
			map.put("PARTTYPE",part.getPartType());
			result = (Short)queryObject(hql,map);
		}
		return result;
	}
	
	/**
	 * Adds the shared filters to the live query. The number, item and vendor filters are prefix
	 * matches, for example "WO12" becomes "WO12%". A status of "ALL", in any case, adds no status
	 * filter. Cancelled items are always left out.
	 */
	private String getWorkOrderItemInWipByDateListCon(String workOrderNumber, String woItemNumber,
			String vendorId, Map clientMap, HashMap map) {
		String sql = " and woi.status != 'CANCELLED' ";
		
		if(BB2Util.isNotEmptyString(workOrderNumber)){
			sql += " and woi.wo like :WORKORDERNUMBER ";
			map.put("WORKORDERNUMBER", workOrderNumber + "%"); 
		}
		if(clientMap !=null && !clientMap.isEmpty() 
				&& clientMap.get("status") !=null){
			String status = clientMap.get("status").toString();
			if(!"ALL".equalsIgnoreCase(status)){
				sql += " and woi.status = :WISTATUS ";
				map.put("WISTATUS", status);
			}
		}
		if(BB2Util.isNotEmptyString(woItemNumber)){
			sql += " and woi.wi like :WORKORDERITEM ";
			map.put("WORKORDERITEM", woItemNumber + "%"); 
		}
		if(BB2Util.isNotEmptyString(vendorId)){
			sql += " and wo.id like :VENDORID ";
			map.put("VENDORID", vendorId + "%"); 
		}
		return sql;
	}

	private String getWorkOrderItemInWipDateStr(String dateStr,Date dateFrom,Date dateTo,HashMap map){
		String sql = "";
		// With no column name no date condition is added, and neither parameter is put into the
		// map.
		if(BB2Util.isEmptyString(dateStr)){
			return sql;
		}
		
		 if(dateFrom !=null){
		    	sql += " and " + dateStr + " >= :PDATEFROM ";
		    	map.put("PDATEFROM", dateFrom);
		    } 
		    
		    if(dateTo!=null){
		    	sql += " and " + dateStr + " <= :PDATETO ";
		    	// The upper bound is moved to the latest time of that day, so the whole dateTo day
		    	// is included.
		    	map.put("PDATETO", BB2Util.getDateWithMaxTime(dateTo));
		    }

		 return sql;
	}
	
	public int getWorkOrderItemInWipByDateListCount(String workOrderNumber, String woItemNumber,
			String vendorId, Date dateFrom,
			Date dateTo, Map clientMap) throws DBAccessException {

		String sql = "select count(*) from woi ";
		int count = this.getSqlCount(sql, new HashMap());
		HashMap map = new HashMap();
		// Above 1000000 rows in woi, the count is read from the per-user, per-day table inwiptemp
		// instead of the joined live query; that table is refilled on every call here, before the
		// count is taken.
		if(count>1000000){
			initWorkOrderItemInWipDataByDateList(workOrderNumber,
					woItemNumber,
					vendorId,
					dateFrom,
					dateTo,
					clientMap);
			String userName = this.getBB2Account().getUserName();
			String day = this.getDay(dateFrom, dateTo);
			map.clear();
			sql = "select count(*) from inwiptemp ";
			sql +=" where user=:USER ";
			map.put("USER", userName);
			sql += " and day=:DAY ";
			map.put("DAY", day);
			sql += " and status != 'CANCELLED' ";
			sql +=" and (totalissuecost is not null or totaltimecost is not null )";
			sql +=" and (totalissuecost != 0 or totaltimecost != 0 ) ";
			
			if(BB2Util.isNotEmptyString(workOrderNumber)){
				sql += " and wo like :WORKORDERNUMBER ";
				map.put("WORKORDERNUMBER", workOrderNumber + "%"); 
			}
			if(clientMap !=null && !clientMap.isEmpty() 
					&& clientMap.get("status") !=null){
				String status = clientMap.get("status").toString();
				if(!"ALL".equalsIgnoreCase(status)){
					sql += " and status = :WISTATUS ";
					map.put("WISTATUS", status);
				}
			}
			if(BB2Util.isNotEmptyString(woItemNumber)){
				sql += " and wi like :WORKORDERITEM ";
				map.put("WORKORDERITEM", woItemNumber + "%"); 
			}
			if(BB2Util.isNotEmptyString(vendorId)){
				sql += " and vendorid like :VENDORID ";
				map.put("VENDORID", vendorId + "%"); 
			}
			// Grouping by wo and wi makes getSqlCount see one row per work order item, so the
			// count must match the per-item grouping of the live branch below.
			sql += " group by wo,wi ";
		}else{
			map.clear();
			sql = " select count(*) ";
			sql += " from wo inner join woi on wo.wo = woi.wo ";
			sql += " left join wois on woi.wi = wois.wi and woi.wo = wois.wo ";
			sql += " left join (select pi.wo as wo,pi.wi as wi,sum(pi.isu*pi.cost) as issuedCost ";
			sql += "            from pt_issued pi ,wo ,woi ";
			sql += "\t        where wo.wo = pi.wo ";
			sql += "                 and woi.wo = wo.wo and woi.wi = pi.wi ";
			// The date range limits only which issued parts are summed; work order items with no
			// issue in the range can still show through their labor cost.
			sql += getWorkOrderItemInWipDateStr("pi.date_issued", dateFrom, dateTo, map);
			sql += "            group by wo,wi) pt on pt.wo = woi.wo and pt.wi = woi.wi ";
			sql += " left join (";
			sql += getSplitWorkOrderItemLaborCostSqlByDate("",dateFrom,dateTo,map);
			sql += "           ) woic on woi.wo = woic.wo and woi.wi = woic.wi ";
			sql += " where 1 = 1 ";
			// Keeps only items with some cost: at least one of the two costs is present and not
			// both are zero.
			sql +=" and (pt.issuedCost is not null or woic.timeCost is not null )";
			sql +=" and (pt.issuedCost != 0 or woic.timeCost != 0 ) ";
			
			sql += this.getWorkOrderItemInWipByDateListCon(workOrderNumber,
				woItemNumber,
				vendorId,
				clientMap,
				map);
			// Counts groups of work order items, while the list method groups by work order and
			// vendor, so this count and the number of rows in the list can differ.
			sql += " group by woi.wo,woi.wi ";
		}  

		return getSqlCount(sql, map);
	}

	
	public Collection<WOCostStatisticsReportListResult> findWorkOrderInWipGroupbyWoByDateList(String workOrderNumber,
			String woItemNumber,
			String vendorId, 
			Date dateFrom,
			Date dateTo,
			Map clientMap,
			int firstIndex,
			int maxLength) 
	throws DBAccessException {
		
		String sql = "select count(*) from woi ";
		int count = this.getSqlCount(sql, new HashMap());
		
		
		HashMap map = new HashMap();
		if(count>1000000){
			String userName = this.getBB2Account().getUserName();
			String day = this.getDay(dateFrom, dateTo);
			map.clear();
			sql = " select count(*) from inwiptemp";
			sql += " where  user=:USER ";
			map.put("USER", userName);
			sql += " and day=:DAY ";
			map.put("DAY", day);
			// Unlike the count method, this only fills inwiptemp when no rows exist yet for this
			// user and day, so rows already stored for that user and day are reused as they are,
			// whatever the filters.
			if(this.getSqlCount(sql, map) < 1){
				this.initWorkOrderItemInWipDataByDateList(workOrderNumber,
						woItemNumber,
						vendorId,
						dateFrom,
						dateTo,
						clientMap);
			}
			
			
			map.clear();
			sql = " select wo,";
			sql += " status,";
			sql += "sum(totalissuecost),";
			sql += "sum(totaltimecost),";
			// Null costs count as 0 in the total, so an item with only labor cost still adds to
			// it; for example, a null issue cost plus a time cost of 12.5 gives 12.5.
			sql += " sum(case when totalissuecost is null then 0 else totalissuecost end ";
			sql += "   + case when totaltimecost is null then 0 else totaltimecost end ) as avgTotalAmount, ";
			sql += "vendorid,";
			sql += "sum(totalhour)";
			sql += " from inwiptemp ";
			sql += " where user=:USER ";
			map.put("USER", userName);
			sql += " and day=:DAY ";
			map.put("DAY", day);
			sql += " and status != 'CANCELLED' ";
			sql +=" and (totalissuecost is not null or totaltimecost is not null )";
			sql +=" and (totalissuecost != 0 or totaltimecost != 0 ) ";
			
			if(BB2Util.isNotEmptyString(workOrderNumber)){
				sql += " and wo like :WORKORDERNUMBER ";
				map.put("WORKORDERNUMBER", workOrderNumber + "%"); 
			}
			if(clientMap !=null && !clientMap.isEmpty() 
					&& clientMap.get("status") !=null){
				String status = clientMap.get("status").toString();
				if(!"ALL".equalsIgnoreCase(status)){
					sql += " and status = :WISTATUS ";
					map.put("WISTATUS", status);
				}
			}
			if(BB2Util.isNotEmptyString(woItemNumber)){
				sql += " and wi like :WORKORDERITEM ";
				map.put("WORKORDERITEM", woItemNumber + "%"); 
			}
			if(BB2Util.isNotEmptyString(vendorId)){
				sql += " and vendorid like :VENDORID ";
				map.put("VENDORID", vendorId + "%"); 
			}
			// Rows here are grouped by work order and vendor, so one work order can appear once
			// per vendor.
			sql += " group by wo,vendorid ";
			sql += " order by wo desc ";
			
		}else{
			map.clear();
			sql = " select wo.wo as workOrderNumber, ";
			sql += " wo.status as status,";
			sql += " sum(pt.issuedCost) as issueTotalAmount,";
			sql += " sum(woic.timeCost) as totalTimeCost,";
			sql += " sum(case when pt.issuedCost is null then 0 else pt.issuedCost end ";
			sql += "   + case when woic.timeCost is null then 0 else woic.timeCost end ) as avgTotalAmount, ";
			sql += " wo.id as vendorId ";
			sql += " ,sum(woic.totalHour) as totalHour ";
			sql += " from wo inner join woi on wo.wo = woi.wo ";
			sql += " left join (select pi.wo as wo,pi.wi as wi,sum(pi.isu*pi.cost) as issuedCost ";
			sql += "            from pt_issued pi ,wo ,woi ";
			sql += "\t        where wo.wo = pi.wo ";
			sql += "                 and woi.wo = wo.wo and woi.wi = pi.wi ";
			sql += getWorkOrderItemInWipDateStr("pi.date_issued", dateFrom, dateTo, map);
			sql += "            group by wo,wi) pt on pt.wo = woi.wo and pt.wi = woi.wi ";
			sql += " left join ( ";
			sql += getSplitWorkOrderItemLaborCostSqlByDate("",dateFrom,dateTo,map);
			sql += "           ) woic on woi.wo = woic.wo and woi.wi = woic.wi ";
			sql += " where 1 = 1 ";
			sql +=" and (pt.issuedCost is not null or woic.timeCost is not null )";
			sql +=" and (pt.issuedCost != 0 or woic.timeCost != 0 ) ";
			sql += this.getWorkOrderItemInWipByDateListCon(workOrderNumber,
				woItemNumber,
				vendorId,
				clientMap,
				map);
			sql += " group by wo.wo,wo.id ";
			sql += " order by wo.wo desc ";
		}
		
	
		// Column order in both branches must stay the same: number, status, issue cost, time cost,
		// total, vendor, hours, because the loop below reads the columns by position.
		List list1 = queryWithSqlWithOutOrderBy(sql,map,null,firstIndex,maxLength);
		// A null list from the query is passed on as null, not as an empty collection.
		if(list1 == null){
			return null;
		}
		    
		
		Iterator iter = list1.iterator();
		List<WOCostStatisticsReportListResult> list = new ArrayList<WOCostStatisticsReportListResult>();
		while(iter.hasNext()){
			Object[] items = (Object[])iter.next(); 
			if(items == null){
				continue;
			}
			WOCostStatisticsReportListResult result = new WOCostStatisticsReportListResult();
			String woNumber = (String)items[0];
			String status=(String)items[1];
			// Aggregate columns may come back as null or as different numeric types; each one is
			// turned into a BigDecimal through its string form, and null becomes 0.
			BigDecimal issueTotalAmount = new BigDecimal(
				(items[2] != null ? items[2].toString():"0")
			);
			BigDecimal totalTimeCost = new BigDecimal(
				(items[3] != null ? items[3].toString():"0")
			);
			BigDecimal avgTotalAmount = new BigDecimal(
				(items[4] != null ? items[4].toString():"0")
			);
			String vendor = (String)items[5];
			BigDecimal totalHours = new BigDecimal(
					(items[6] != null ? items[6].toString():"0")
			);
			
			result.setWorkOrderNumber(woNumber);
			result.setStartDate(null);
			result.setDateRequired(null);
			result.setDateFrom(dateFrom);
			result.setDateTo(dateTo);
			result.setVendorId(vendor);

			
			result.setQty(null);
			result.setQuantityAsm(null);
			if(issueTotalAmount != null){
				// The three amounts are rounded half up to 2 places, for example 3.145 becomes
				// 3.15. Hours are kept unrounded.
				result.setIssueTotalAmount(issueTotalAmount.setScale(2,BigDecimal.ROUND_HALF_UP));
			}
			if(totalTimeCost != null){
				result.setTotalTimeCost(totalTimeCost.setScale(2,BigDecimal.ROUND_HALF_UP));
			}
			if(avgTotalAmount != null){
				result.setAvgTotalAmount(avgTotalAmount.setScale(2,BigDecimal.ROUND_HALF_UP));
			}
			if(totalHours != null){
				result.setTotalHours(totalHours);
			}
			list.add(result);
		}
		return list;
	}

	
	public Collection<WOCostStatisticsReportListResult> findWorkOrderItemInWipByDateList(
			String workOrderNumber, String woItemNumber,
			String vendorId, 
			final Date dateFrom, Date dateTo,Map clientMap,
			int firstIndex,int maxLength)
	throws DBAccessException {
		//grouped by work order when the client asks for it
		if(clientMap !=null 
				&& clientMap.size() >0 
				&&clientMap.get("isOrderByWo")!=null){
			// The isOrderByWo value must be a Boolean, or this cast throws.
			boolean isOrderByWo = (Boolean)clientMap.get("isOrderByWo");
			if(isOrderByWo){
				return this.findWorkOrderInWipGroupbyWoByDateList(workOrderNumber,
						woItemNumber,vendorId,dateFrom,dateTo,clientMap,firstIndex,maxLength);
			}
		}
		
		
		HashMap map = new HashMap();
		String sql = "select count(*) from woi ";
		// The row count of woi picks the data source: above 1,000,000 rows the report reads from
		// inwiptemp, otherwise it joins the live tables.
		int count = getSqlCount(sql,new HashMap());
		 //large tables are read from the inwiptemp table
		 if(count >1000000){
		 // inwiptemp rows are keyed by user and day, so this must build the same key as the totals
		 // method that fills the table.
		 String userName = this.getBB2Account().getUserName();
		 String day = getDay(dateFrom,dateTo);
		
		 // map is reused here and must hold only the parameters of the query built next.
		 map.clear();
		   sql = "select wo,";
		   sql +="wi,";
		   sql +="pn,";
		   sql +="pa,";
		   sql +="pn_from,";
		   sql +="description,";
		   sql +="startdate,";
		   sql +="daterequired,";
		   sql +="qty,";
		   sql +="asm,";
		   sql +="status,";
		   sql +="totalissuecost,";
		   sql +="totaltimecost,";
		   // The sum adds issue and time cost with nulls taken as 0, so one missing cost does not
		   // null the whole total.
		   sql +=" sum(case when totalissuecost is null then 0 else totalissuecost end ";
		   sql +="   + case when totaltimecost is null then 0 else totaltimecost end ) as avgTotalAmount, ";
		   sql +="vendorid,";
		   sql +="totalhour";
		   sql +=" from inwiptemp" ;
		   sql +=" where user=:USER " ;
		   map.put("USER",userName);
		   sql +=" and day=:DAY ";
		   map.put("DAY",day);
		   sql +=" and status != 'CANCELLED' " ;
		   // These two filters drop items that have no cost at all or only zero cost.
		   sql +=" and (totalissuecost is not null or totaltimecost is not null )" ;
		   sql +=" and (totalissuecost != 0 or totaltimecost != 0 ) " ;
		   if(BB2Util.isNotEmptyString(workOrderNumber)){
			   sql +=" and wo like :WORKORDERNUMBER " ;
			   map.put("WORKORDERNUMBER",workOrderNumber + "%");
		   }
		   if(clientMap !=null 
				   && !clientMap.isEmpty() 
				    && clientMap.get("status")!=null){
			   String status = clientMap.get("status").toString();
			   // A status of "ALL", in any case, means no status filter.
			   if(!"ALL".equalsIgnoreCase(status)){
				   sql +=" and status = :WISTATUS ";
				   map.put("WISTATUS",status);
			   }
		   }
		   if(BB2Util.isNotEmptyString(woItemNumber)){
			   sql +=" and wi like :WORKORDERITEM " ;
			   map.put("WORKORDERITEM",woItemNumber + "%");
		   }
		   if(BB2Util.isNotEmptyString(vendorId)){
			   sql +=" and vendorid like :VENDORID " ;
			   map.put("VENDORID",vendorId + "%");
		   }
		   // Grouping here drops startdate, daterequired, qty and other selected columns, so those
		   // values come from whichever row the database returns for each group.
		   sql +=" group by wo,wi,pn,pa,pn_from,description,vendorid ";
		   sql +=" order by wo desc ";
		 }else{
		   map.clear();
		     sql = " select woi.wo as workOrderNumber, ";
			   sql +=" woi.wi as workOrderItemNumber, ";
			   sql +=" woi.pn as partNumber,";
			   sql +=" woi.pa as partType,";
			   sql +=" woi.pn_from as partFrom,";
			   sql +=" woi.description as partDesc,";
			   sql +=" woi.start_date as startDate,";
			   sql +=" woi.delivery as dateRequired,";
			   sql +=" woi.qty as qty,";
			   sql +=" woi.asm as quantityAsm,";
			   sql +=" woi.status as status,";
			   sql +=" pt.issuedCost as issueTotalAmount,";
			   sql +=" woic.timeCost as totalTimeCost,";
			   sql +=" sum(case when pt.issuedCost is null then 0 else pt.issuedCost end ";
			   sql +="   + case when woic.timeCost is null then 0 else woic.timeCost end ) as avgTotalAmount, ";
			   sql +=" wo.id as vendorId ";
			   sql +=" ,woic.totalHour as totalHour ";
			   sql +=" from wo inner join woi on wo.wo = woi.wo ";
		       
		       //all pt_issued cost
		   sql +=" left join (select pi.wo as wo,pi.wi as wi,sum(pi.isu*pi.cost) as issuedCost ";
		   sql +="            from pt_issued pi ,wo ,woi ";
		   sql +="\t        where wo.wo = pi.wo ";
		   sql +="                 and woi.wo = wo.wo and woi.wi = pi.wi ";
		   sql +=getWorkOrderItemInWipDateStr("pi.date_issued",dateFrom,dateTo,map);
		   sql +="            group by wo,wi) pt on pt.wo = woi.wo and pt.wi = woi.wi ";
		      
		   
		   //main sql and labor cost sql
		   sql +=" left join ( ";
		   sql +=getSplitWorkOrderItemLaborCostSqlByDate("",dateFrom,dateTo,map);
		   sql +="           ) woic on woi.wo = woic.wo and woi.wi = woic.wi ";
		  
		   // "1 = 1" lets every later condition start with "and".
		   sql +=" where 1 = 1 ";
		    sql +=" and (pt.issuedCost is not null or woic.timeCost is not null )" ;
		   sql +=" and (pt.issuedCost != 0 or woic.timeCost != 0 ) " ;
		 			   
		   sql +=getWorkOrderItemInWipByDateListCon(workOrderNumber, woItemNumber,vendorId, clientMap, map);
		   
		   sql +=" group by woi.wo,woi.wi,woi.pn,woi.pa,woi.pn_from,woi.description,wo.id ";
		   sql +=" order by woi.wo desc ";
		 }
   // firstIndex and maxLength page the result; the SQL already carries its own order by.
   List list = this.queryWithSqlWithOutOrderBy(sql,map,null,firstIndex,maxLength);
   if(list == null)return null;
   Iterator iter = list.iterator();
   List<WOCostStatisticsReportListResult> list1 = new ArrayList<WOCostStatisticsReportListResult>();
   while(iter.hasNext()){
   	// Column positions follow the select list of both branches, so a change to either select order
   	// must be matched here.
   	Object[] items = (Object[])iter.next();
   	if(items==null)continue;
   	WOCostStatisticsReportListResult result = new WOCostStatisticsReportListResult();
   	//添加 每条信息
   	
   	String woNumber = (String)items[0];
	String wiNumber = (String)items[1];
	String partNumber = (String)items[2];
	String partType = (String)items[3];
	String partFrom = (String)items[4];
	String partDesc = (String)items[5];
	Date startDate = (Date)items[6];
	Date dateRequired = (Date)items[7];
	String status = (String)items[10];
	
	//number
	BigDecimal qty = new BigDecimal(items[8]!=null?items[8].toString():"0");
	BigDecimal quantityAsm = new BigDecimal(items[9]!=null?items[9].toString():"0");
	BigDecimal issueTotalAmount = new BigDecimal(items[11]!=null?items[11].toString():"0");
	BigDecimal totalTimeCost = new BigDecimal(items[12]!=null?items[12].toString():"0");
	BigDecimal avgTotalAmount = new BigDecimal(items[13]!=null?items[13].toString():"0");
	String vendor = (String)items[14];
	BigDecimal totalHours = new BigDecimal(items[15]!=null?items[15].toString():"0");
	
	result.setWorkOrderNumber(woNumber);
	result.setWorkOrderItemNumber(wiNumber);
	result.setPartNumber(partNumber);
	result.setPartType(partType);
	result.setPartFrom(partFrom);
	result.setPartDesc(partDesc);
	result.setStartDate(startDate);
	result.setDateRequired(dateRequired);
	result.setStatus(status);
	result.setDateFrom(dateFrom);
	result.setDateTo(dateTo);
	result.setVendorId(vendor);
	if(qty!=null)	
	result.setQty(qty.setScale(2,BigDecimal.ROUND_HALF_UP));
	if(quantityAsm!=null)	
	  result.setQuantityAsm(quantityAsm.setScale(2,BigDecimal.ROUND_HALF_UP));
	if(issueTotalAmount!=null)	
	  result.setIssueTotalAmount(issueTotalAmount.setScale(2,BigDecimal.ROUND_HALF_UP));
	if(totalTimeCost!=null)	
	  result.setTotalTimeCost(totalTimeCost.setScale(2,BigDecimal.ROUND_HALF_UP));
	if(avgTotalAmount!=null)	
	  result.setAvgTotalAmount(avgTotalAmount.setScale(2,BigDecimal.ROUND_HALF_UP));
	if(totalHours!=null) 
	   result.setTotalHours(totalHours);
   	list1.add(result);
   }
	return list1;
	}




/**
 * Returns the grand totals for the same filters as the list query; on large tables it fills
 * inwiptemp first if this user and day has no rows yet.
 */
public List<WOCostStatisticsReportListResult> findWorkOrderItemInWipByDateListTotal(String workOrderNumber,
   String woItemNumber,
	String vendorId, 
	Date dateFrom,
	Date dateTo,
	Map clientMap)
			throws DBAccessException {
		HashMap map = new HashMap();
		String sql = "select count(*) from woi ";
		int count = getSqlCount(sql,new HashMap());
		 if(count >1000000){
		 String userName = this.getBB2Account().getUserName();
		 String day = getDay(dateFrom,dateTo);
		 
		 map.clear();
		   // fill inwiptemp when it holds nothing yet for this user and day
		   sql = " select count(*) from inwiptemp where  user=:USER  and day=:DAY ";
		   map.put("USER", userName);
		   map.put("DAY", day);
		   // inwiptemp is filled only once per user and day, so later calls reuse those rows even
		   // if the filters differ.
		   if(this.getSqlCount(sql,map)<1){
			   this.initWorkOrderItemInWipDataByDateList(workOrderNumber, woItemNumber,
						vendorId, dateFrom, dateTo,clientMap);
		   }
		 
		   map.clear();
		    sql = "select sum(totalissuecost),";
		    sql +="sum(totaltimecost),";
		    sql +="sum(case when totalissuecost is null then 0 else totalissuecost end  + case when totaltimecost is null then 0 else totaltimecost end),";
		    sql +="sum(totalhour) ";
		    sql +=" from inwiptemp ";
		    sql +=" where user = :USER ";
		    sql +=" and day = :DAY ";
		    map.put("USER", userName);
			map.put("DAY", day);
		    sql +=" and status != 'CANCELLED' ";
		    sql +=" and (totalissuecost is not null or totaltimecost is not null )" ;
			sql +=" and (totalissuecost != 0 or totaltimecost != 0 ) ";
			
			 if(BB2Util.isNotEmptyString(workOrderNumber)){
				   sql +=" and wo like :WORKORDERNUMBER " ;
				   map.put("WORKORDERNUMBER",workOrderNumber + "%");
			   }
			   if(clientMap !=null 
					   && !clientMap.isEmpty() 
					   && clientMap.get("status")!=null){ 
				   String status = clientMap.get("status").toString();
				   if(!"ALL".equalsIgnoreCase(status)){
					   sql +=" and status = :WISTATUS ";
					   map.put("WISTATUS",status);
				   }
			   }
			   if(BB2Util.isNotEmptyString(woItemNumber)){
				   sql +=" and wi like :WORKORDERITEM " ;
				   map.put("WORKORDERITEM",woItemNumber + "%");
			   }
			   if(BB2Util.isNotEmptyString(vendorId)){
				   sql +=" and vendorid like :VENDORID " ;
				   map.put("VENDORID",vendorId + "%");
			   }
			  
		 }else{
		
		 sql = " select ";
		   sql +=" sum(pt.issuedCost) as issueAvgCost,";
		   sql +=" sum(woic.timeCost) as totalTimeCost,";
		   sql +=" sum(case when pt.issuedCost is null then 0 else pt.issuedCost end ";
		   sql +="   + case when woic.timeCost is null then 0 else woic.timeCost end ) as avgTotalAmount";
		   sql +=" , sum(woic.totalHour) as totalHours ";
		   sql +=" from wo inner join woi on wo.wo = woi.wo ";
	       
	       //all pt_issued cost
	   sql +=" left join (select pi.wo as wo,pi.wi as wi,sum(pi.isu*pi.cost) as issuedCost ";
	   sql +="            from pt_issued pi ,wo ,woi ";
	   sql +="\t        where wo.wo = pi.wo ";
	   sql +="                 and woi.wo = wo.wo and woi.wi = pi.wi ";
	   sql +=getWorkOrderItemInWipDateStr("pi.date_issued",dateFrom,dateTo,map);
	   sql +="            group by wo,wi) pt on pt.wo = woi.wo and pt.wi = woi.wi ";
	      
	   
	   //main sql and labor cost sql
	   sql +=" left join ( ";
	   sql +=getSplitWorkOrderItemLaborCostSqlByDate("",dateFrom,dateTo,map);
	   sql +="           ) woic on woi.wo = woic.wo and woi.wi = woic.wi ";
	  
	   sql +=" where 1 = 1 ";
	   sql +=" and (pt.issuedCost is not null or woic.timeCost is not null )" ;
	   sql +=" and (pt.issuedCost != 0 or woic.timeCost != 0 ) " ;
	 			   
	   sql +=getWorkOrderItemInWipByDateListCon(workOrderNumber, woItemNumber,vendorId, clientMap, map);
	   
	   
	   // The having clause refers to the select aliases, so those names must stay as they are.
	   sql +=" having (issueAvgCost !=0 or totalTimeCost !=0) ";
		 }
   List list = this.queryWithSqlWithOrderBy(sql,map);
   if(list == null)return null;
 
   List<WOCostStatisticsReportListResult> list1 = new ArrayList<WOCostStatisticsReportListResult>();
   Iterator iter = list.iterator();
   while(iter.hasNext()){
   	Object[] items = (Object[])iter.next();
   	if(items==null)continue;
   	WOCostStatisticsReportListResult result = new WOCostStatisticsReportListResult();
   	//添加 每条信息
   	
   	//number
   	BigDecimal issueAvgCost = new BigDecimal(items[0]!=null?items[0].toString():"0");
   	BigDecimal totalTimeCost = new BigDecimal(items[1]!=null?items[1].toString():"0");
   	BigDecimal avgTotalAmount = new BigDecimal(items[2]!=null?items[2].toString():"0");
   	BigDecimal totalHours = new BigDecimal(items[3]!=null?items[3].toString():"0");
	
	if(issueAvgCost!=null)	
	result.setIssueAvgCost(issueAvgCost.setScale(2,BigDecimal.ROUND_HALF_UP));
	if(totalTimeCost!=null)	
	result.setTotalTimeCost(totalTimeCost.setScale(2,BigDecimal.ROUND_HALF_UP));
	if(avgTotalAmount!=null)	
	result.setAvgTotalAmount(avgTotalAmount.setScale(2,BigDecimal.ROUND_HALF_UP));
	if(totalHours!=null)	
	result.setTotalHours(totalHours.setScale(2,BigDecimal.ROUND_HALF_UP));
   	list1.add(result);
   }
	return list1;
}

/**
 * Builds the labor-cost subquery per work order item (wo, wi) with totalHour and timeCost columns,
 * and puts the date parameters it uses into map; head, when not empty, goes straight after
 * "select".
 */
private String getSplitWorkOrderItemLaborCostSqlByDate(String head,Date dateFrom,Date dateTo,HashMap map){
	String sql = "select ";
	if(BB2Util.isNotEmptyString(head)){
		sql +=head+"";
	}

     sql +=" wo,wi, ";
	
	// When dateFrom is null the range is open at the start, so only the end bound clips a labor
	// record; hours run from time_on to the end bound and never exceed the booked hrs.
	if(dateFrom==null){
	// labor hours up to the end date, capped at the booked hours
	sql +=" sum(case when time_off >= :LABORDATETO ";
	sql +="           and (timestampdiff(second,time_on,:LABORDATETO)/3600.0) < woic.hrs ";
	sql +="              then (timestampdiff(second,time_on,:LABORDATETO)/3600.0) ";
	sql +="          when time_off is null and (timestampdiff(second,time_on,:LABORDATETO)/3600.0) < woic.hrs ";
	sql +="              then (timestampdiff(second,time_on,:LABORDATETO)/3600.0) ";
	sql +="          else woic.hrs ";
	sql +="     end) as totalHour, ";
	
	sql +=" sum(case when time_off >= :LABORDATETO ";
	sql +="           and (timestampdiff(second,time_on,:LABORDATETO)/3600.0) < woic.hrs ";
	sql +="              then (timestampdiff(second,time_on,:LABORDATETO)/3600.0)*woic.cost ";
	sql +="          when time_off is null and (timestampdiff(second,time_on,:LABORDATETO)/3600.0) < woic.hrs ";
	sql +="              then (timestampdiff(second,time_on,:LABORDATETO)/3600.0)*woic.cost ";
	sql +="          else woic.hrs*woic.cost ";
	sql +="     end) as timeCost ";
	
	
	}else{
	// labor hours clipped to the date range, capped at the booked hours
                sql +=" sum(case when woic.time_on <= :LABORDATEFROM and woic.time_off <= :LABORDATETO ";
	    sql +="            and (timestampdiff(second,:LABORDATEFROM,woic.time_off)/3600.0) < woic.hrs ";
        sql +="                    then (timestampdiff(second,:LABORDATEFROM,woic.time_off)/3600.0) ";  
        sql +="          when woic.time_off >= :LABORDATETO and woic.time_on >= :LABORDATEFROM ";
        sql +="            and  (timestampdiff(second,woic.time_on,:LABORDATETO)/3600.0) < woic.hrs ";
        sql +="                    then (timestampdiff(second,woic.time_on,:LABORDATETO)/3600.0) ";
        sql +="          when woic.time_on <=  :LABORDATEFROM and woic.time_off >= :LABORDATETO ";
        sql +="            and (timestampdiff(second,:LABORDATEFROM,:LABORDATETO)/3600.0) < woic.hrs ";
        sql +="                    then (timestampdiff(second,:LABORDATEFROM,:LABORDATETO)/3600.0) ";
        sql +="          when woic.time_on <=  :LABORDATEFROM and woic.time_off is null ";
        sql +="               and (timestampdiff(second,:LABORDATEFROM,:LABORDATETO)/3600.0) < woic.hrs ";
        sql +="                    then (timestampdiff(second,:LABORDATEFROM,:LABORDATETO)/3600.0) ";
        sql +="          when woic.time_on >=  :LABORDATEFROM and woic.time_off is null ";
        sql +="               and (timestampdiff(second,woic.time_on,:LABORDATETO)/3600.0) < woic.hrs ";
        sql +="                    then (timestampdiff(second,woic.time_on,:LABORDATETO)/3600.0) ";
        sql +="          else woic.hrs ";
        sql +=" end) as totalHour, ";


                     // This sum repeats the case logic of totalHour with each branch multiplied by
                     // woic.cost, so both must be kept in step or hours and cost will disagree.
                     sql +=" sum(case when woic.time_on <= :LABORDATEFROM and woic.time_off <= :LABORDATETO ";
         sql +="            and (timestampdiff(second,:LABORDATEFROM,woic.time_off)/3600.0) < woic.hrs ";
     sql +="                    then (timestampdiff(second,:LABORDATEFROM,woic.time_off)/3600.0)*woic.cost ";  
     sql +="          when woic.time_off >= :LABORDATETO and woic.time_on >= :LABORDATEFROM ";
     sql +="            and  (timestampdiff(second,woic.time_on,:LABORDATETO)/3600.0) < woic.hrs ";
     sql +="                    then (timestampdiff(second,woic.time_on,:LABORDATETO)/3600.0)*woic.cost ";
     sql +="          when woic.time_on <=  :LABORDATEFROM and woic.time_off >= :LABORDATETO ";
     sql +="            and (timestampdiff(second,:LABORDATEFROM,:LABORDATETO)/3600.0) < woic.hrs ";
     sql +="                    then (timestampdiff(second,:LABORDATEFROM,:LABORDATETO)/3600.0)*woic.cost ";
     sql +="          when woic.time_on <=  :LABORDATEFROM and woic.time_off is null ";
     sql +="               and (timestampdiff(second,:LABORDATEFROM,:LABORDATETO)/3600.0) < woic.hrs ";
     sql +="                    then (timestampdiff(second,:LABORDATEFROM,:LABORDATETO)/3600.0)*woic.cost ";
     sql +="          when woic.time_on >=  :LABORDATEFROM and woic.time_off is null ";
     sql +="               and (timestampdiff(second,woic.time_on,:LABORDATETO)/3600.0) < woic.hrs ";
     sql +="                    then (timestampdiff(second,woic.time_on,:LABORDATETO)/3600.0)*woic.cost ";
     sql +="          else woic.hrs*woic.cost ";
     sql +=" end) as timeCost ";
		
	
	}
	 sql +="            from woic ";
	 // LABORDATETO is one day past dateTo, so this bound keeps every labor record that starts on
	 // the last selected day.
	 sql +=" where woic.time_on < :LABORDATETO ";
	if(dateFrom!=null){
	 // Open records (time_off null) still count when a start date is given, as long as they began
	 // before the end bound.
	 sql +=" and (woic.time_off >= :LABORDATEFROM or woic.time_off is null) " ;
	 // Only set when dateFrom is given, since only the dateFrom branch of the SQL refers to
	 // :LABORDATEFROM.
	 map.put("LABORDATEFROM",BB2Util.getDateLocalString(BB2Util.getDateWithMinTime(dateFrom)));
	}
	if(dateTo==null){	
		// With no end date the bound is the start of tomorrow, as a Date rather than the local
		// string used in the other branch.
		map.put("LABORDATETO",BB2Util.getDateWithMinTime(BB2Util.getDateAddDay(new Date(),1)));	
	}else{		
		// Adding one day turns the inclusive end date into an exclusive bound; e.g. dateTo of the
		// 10th gives a bound on the 11th.
		map.put("LABORDATETO",BB2Util.getDateLocalString(BB2Util.getDateAddDay(dateTo,1)));	
	}
	 sql +="            group by wo,wi ";
	return sql;
}

/**
 * Builds the key used for the day column of inwiptemp from the range; a missing date is replaced
 * by today with an extra "-", so an open range keys apart from a closed one that ends on the same
 * day.
 */
private String getDay(Date dateFrom,Date dateTo){
	String day="";
	 if(dateFrom==null){
		 day="-"+BB2Util.getDateLocalString(new Date());
	 }else{
		 day=BB2Util.getDateLocalString(dateFrom); 
	 }
	 day +="-";
	 if(dateTo==null){
		 day +="-"+BB2Util.getDateLocalString(new Date()); 
	 }else{
		 day +=BB2Util.getDateLocalString(dateTo); 
	 }
	 return day;
}


	/*
	 * Data access object for {@link WorkOrder}.
	 * 
	 */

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
				Object obj[] = it.next();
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
