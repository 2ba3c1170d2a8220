package bb.access.dao;
import bb.access.po.PVFactory;
import bb.access.po.WorkOrderApproval;
import bb.access.po.WorkOrderItemPartDetailInWip;
import bb.access.po.WorkOrderItemTimeDetail;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.WorkOrderApprovalVO;
import bb.common.WorkOrderItemLaborCostListResult;
import bb.common.WorkOrderItemPK;
import bb.common.WorkOrderItemTimeDetailResult;
import bb.common.WorkOrderItemTimeDetailVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressWarnings("rawtypes")
public class WorkOrderDao extends BaseDao {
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
		WorkOrderItemTimeDetailVO vo = (WorkOrderItemTimeDetailVO)findByPk(WorkOrderItemTimeDetail.class, pk);
		return vo;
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
}
