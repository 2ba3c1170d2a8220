package bb.access.dao;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.WorkOrderItemListResult;
import bb.common.WorkOrderItemPK;
import bb.common.WorkOrderItemPartDetail;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

public class WorkOrderDao
  extends BaseDao
{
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
      BigDecimal issueRate = (BigDecimal) rMap.get(pk1);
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
      return findWorkOrderItemListResults("", "", "", "OPEN", false, " woi.dateRequired asc", null, true,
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
}
