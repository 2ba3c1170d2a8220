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

}
