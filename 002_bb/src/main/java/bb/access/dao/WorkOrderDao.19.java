package bb.access.dao;
import bb.access.po.PVFactory;
import bb.access.po.PartUseType;
import bb.access.po.WorkOrderDocument;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.PartUseTypeVO;
import bb.common.WOCostStatisticsReportListResult;
import bb.common.WorkOrderDocumentVO;
import bb.common.WorkOrderItemPK;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WorkOrderDao extends BaseDao{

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
	
	
	
}
