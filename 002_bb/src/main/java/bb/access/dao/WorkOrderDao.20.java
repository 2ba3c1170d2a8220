package bb.access.dao;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.WOCostStatisticsReportListResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WorkOrderDao extends BaseDao{
	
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




}
