package bb.access.dao;
import bb.access.po.PVFactory;
import bb.biz.CommonUtil;
import bb.common.BB2DoubleCost;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.WOItemPartDetailNotIssue;
import bb.common.WorkOrderItemInWipListResult;
import bb.common.WorkOrderItemPartDetailInWipVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class WorkOrderDao extends BaseDao {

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
          // divide(exchanged, 4) uses the legacy rounding-mode constant 4, which is ROUND_HALF_UP,
          // so each currency total is rounded half up at the scale of avgCost before it is added.
          // The rate is looked up for today, not for the month being summed.
          avgTotalAmount = avgTotalAmount.add(avgCost.divide(exchanged, 4));
          stdTotalAmount = stdTotalAmount.add(stdCost.divide(exchanged, 4));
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
          // rate with rounding mode 4 (half up), so both sides of the subtraction at the end are
          // converted the same way.
          avgTotalAmount = avgTotalAmount.add(avgCost.divide(exchanged,4));
          stdTotalAmount = stdTotalAmount.add(stdCost.divide(exchanged,4));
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
}
