package bb.access.dao;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.TotalByDateResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 * SalesOrderDao
 * @description SalesOrder dao class.
 *
 */
public class SalesOrderDao extends BaseDao {

  /**
   * <pre>
   * findTotalByDateResults(根据条件获取总金额)
   * @description 按SO的币别分组汇总金额、毛利及毛利率
   *
   * @param partNumberLike 料件编号
   * @param partType 子料库
   * @param dateColumn 日期栏位
   * @param fromDate 开始日期
   * @param toDate 结束日期
   * @param customerIdLike 客户编号(模糊查询)
   * @param includeCustomerIds (以逗号分隔)(客户，允许输入多个客户编号)
   * @param excludeCustomerIds (以逗号分隔)(客户，排除的多个客户编号)
   * @param salesMan 业务员
   * @param salesCodeId 业务员代号
   * @param currency 币别
   * @param productCode 产品代码
   * @param commodityCode 商品代码
   * @param projectName 项目
   * @param accountNumber 付款条件
   * @param companyUnitId 公司
   * @param isHold 只查HOLD单
   * @param state 訂單的州或省
   * @param incotermPort 天地人單的出貨港
   * @param moreParameters 其他查询条件(incoterm, itemComments, shipVia)
   * @return 每个币别一笔TotalByDateResult
   * @throws DBAccessException
   * </pre>
   */
  public List findTotalByDateResults(String partNumberLike, String partType,
                                     String customerIdLike, String includeCustomerIds, String excludeCustomerIds,
                                     String salesMan,
                                     String status, String productCode, String commodityCode, String projectName,
                                     String dateColumn, Date fromDate, Date toDate, String currency, String salesCodeId,
                                     String accountNumber, String companyUnitId,
                                     boolean isHold,
                                     String state, String incotermPort,
                                     Map moreParameters) throws DBAccessException {
    // 将日期栏位名称转换为对应的HQL属性.
    if ("SO DATE".equalsIgnoreCase(dateColumn)) {
      dateColumn = "so.salesOrderDate";
    }
    if ("SHIP DATE".equalsIgnoreCase(dateColumn)) {
      dateColumn = "soi.deliveryDate";
    }
    if( "ARRIVAL DATE".equalsIgnoreCase(dateColumn) ) {
      dateColumn = "soi.arriveDate";
    }
    if ("ORIGINAL SHIP DATE".equalsIgnoreCase(dateColumn)) {
      dateColumn = "soi.original";
    }
    String hql = "select sum(soi.extendPrice) as subTotal, "
        + " sum(soi.accountReceivableShip) as totalShip, "
        + " sum(soi.accountReceivableOpen) as totalOpen, "
        + " sum(soi.accountReceivableTax) as totalTax, "
        + " sum(soi.arTotal) as grandTotal, "
        + " so.currency as currency , "
        + "sum(soi.margin) as totalMargin,"
        + "sum(soi.cost*soi.quantityOrdered) as cost, "
        + "sum(soi.stdCost*soi.quantityOrdered) as stdCost, "
        + " sum(soi.marginByStdCost) as totalMarginStdCost " +
        " from SalesOrder so left join so.customerAddressInfo ab , SalesOrderItem soi " +
        " where so.salesOrderNumber = soi.pk.salesOrderNumber ";

    HashMap map = new HashMap();
    // 料件编号.
    if (partNumberLike != null && !partNumberLike.trim().equals("")) {
      hql += " and soi.partNumber like :PN ";
      map.put("PN", partNumberLike + "%");
    }
    // 子库.
    if (partType != null && !partType.trim().equals("")
        && !partType.trim().equalsIgnoreCase("ALL")) {
      hql += " and soi.partType = :PTYPE ";
      map.put("PTYPE", partType);
    }
    // 只查HOLD单
    if (isHold) {
      hql += " and so.hold =:HOLD";
      map.put("HOLD", isHold);
    }
    // 客户.
    if (customerIdLike != null && !customerIdLike.trim().equals("")) {
      hql += " and so.customerId like :CUSTOMERID ";
      map.put("CUSTOMERID", customerIdLike + "%");
    }
    if (includeCustomerIds != null && !includeCustomerIds.trim().equals("")) {
      hql += " and so.customerId in " + buildInParameters(includeCustomerIds, "INCLUDECUSTOMERID", map) + " ";
    }
    if (excludeCustomerIds != null && !excludeCustomerIds.trim().equals("")) {
      hql += " and so.customerId not in " + buildInParameters(excludeCustomerIds, "EXCLUDECUSTOMERID", map) + " ";
    }

    // 业务员.
    if (salesMan != null && !salesMan.trim().equals("")) {
      hql += " and so.salesman like :SALESMAN ";
      map.put("SALESMAN", salesMan + "%");
    }

    if (salesCodeId != null && !salesCodeId.trim().equals("")) {
      hql += " and so.salesCodeId like :SALESCODEID ";
      map.put("SALESCODEID", salesCodeId.trim() + "%");
    }
    
    // 状态,ALL的话, 要排除Cancelled的SOItem.
    if (status != null && !status.trim().equals("") && !status.trim().equalsIgnoreCase("ALL")) {
      hql += " and soi.status like :STATUS ";
      map.put("STATUS", status + "%");
    } else {
      hql += " and soi.status !=  :STATUS ";
      map.put("STATUS", "CANCELLED");
    }

    // 产品代码.
    if (productCode != null && !productCode.trim().equals("")) {
      hql += " and (select distinct ps.productCode from Part as ps where ps.pk.partNumber = soi.partNumber "
          + "and ps.pk.partType = soi.partType) like :PRODUCTCODE ";
      map.put("PRODUCTCODE", productCode + "%");
    }

    // 商品代码.
    if (commodityCode != null && !commodityCode.trim().equals("")) {
      hql += " and soi.commodityCode like :COMMODITYCODE ";
      map.put("COMMODITYCODE", commodityCode + "%");
    }

    // Project.
    if (projectName != null && !projectName.trim().equals("")) {
      hql += " and so.projectName like :PROJECTNAME ";
      map.put("PROJECTNAME", projectName + "%");
    }

    // 日期: 有可能只选择Date To的情况.
    if (fromDate != null && toDate != null) {
      java.sql.Date fDate = new java.sql.Date(fromDate.getTime());
      java.sql.Date tDate = new java.sql.Date(toDate.getTime());

      hql += " and " + dateColumn + " between :FROMDATE and :TODATE ";
      map.put("FROMDATE", fDate);
      map.put("TODATE", tDate);
    } else if (fromDate != null && toDate == null) {
      java.sql.Date fDate = new java.sql.Date(fromDate.getTime());
      hql += " and " + dateColumn + " >= :FROMDATE ";
      map.put("FROMDATE", fDate);
    } else if (fromDate == null && toDate != null) {
      java.sql.Date tDate = new java.sql.Date(toDate.getTime());
      hql += " and " + dateColumn + " <= :TODATE ";
      map.put("TODATE", tDate);
    }

    // 币别.
    if (currency != null && !currency.trim().equals("")) {
      hql += " and so.currency like :CURR ";
      map.put("CURR", currency.trim() + "%");
    }
    if (BB2Util.isNotEmptyString(accountNumber)) {
      hql += " and so.creditAccount = :ACCOUNTNUMBER";
      map.put("ACCOUNTNUMBER", accountNumber);
    }

    if (BB2Util.isNotEmptyString(companyUnitId) &&
        !companyUnitId.trim().equalsIgnoreCase("0")) {
      hql += " and so.companyUnitId = :COMPANYUNITID";
      map.put("COMPANYUNITID", companyUnitId);
    }

    //要添加所在省份的查询条件
    if( BB2Util.isNotEmptyString(state) ) {
      hql += " and ab.state like :STATE ";
      map.put("STATE", state.trim() + "%");
    }

    /*
    *天地人要以出货港来查询
    */
    if( BB2Util.isNotEmptyString(incotermPort) ) {
      hql += " and so.incotermPlacePort like :INCOTERMPORT ";
      map.put("INCOTERMPORT", incotermPort.trim() + "%");
    }

    //判断moreParameters里的其他条件
    if( moreParameters != null && moreParameters.size() > 0 ) {
      String incoterm = (String)moreParameters.get("incoterm");
      if( BB2Util.isNotEmptyString(incoterm) ) {
        hql += " and so.incoterm like :INCOTERM ";
        map.put("INCOTERM", incoterm.trim() + "%");
      }

      String itemComments = (String)moreParameters.get("itemComments");
      if( BB2Util.isNotEmptyString(itemComments) ) {
        hql += " and soi.salesOrderItemComments like :ITEMCOMMENTS ";
        map.put("ITEMCOMMENTS", "%" + itemComments.trim() + "%");
      }

      String shipVia = (String)moreParameters.get("shipVia");
      if( BB2Util.isNotEmptyString(shipVia) ) {
        hql += " and soi.shipVia like :SHIPVIA ";
        map.put("SHIPVIA", "%" + shipVia.trim() + "%");
      }
    }

    // 根据SO中的Currency作为分组依据.
    hql += " group by so.currency ";

    List list = query(hql, map);
    if (list == null) {
      return null;
    }

    Iterator it = list.iterator();
    List result = new ArrayList();
    while (it.hasNext()) {
      Object[] items = (Object[]) it.next();
      BigDecimal subTotal = (BigDecimal) items[0];
      BigDecimal totalShip = (BigDecimal) items[1];
      BigDecimal totalOpen = (BigDecimal) items[2];
      BigDecimal totalTax = (BigDecimal) items[3];
      BigDecimal grantTotal = (BigDecimal) items[4];
      String curr = (String) items[5];
      BigDecimal TMargin = (BigDecimal)items[6];
      BigDecimal cost = (BigDecimal)items[7];
      BigDecimal  stdCost = (BigDecimal)items[8];
      BigDecimal TPMargin = (BigDecimal)items[9];

      BigDecimal totalExtendPrice = TMargin.add(cost);
      BigDecimal totalMarginPercent = BigDecimal.ZERO;
      if( BigDecimal.ZERO.compareTo(totalExtendPrice) != 0 ) {
        // 总毛利率=总毛利额/总金额*100%
        totalMarginPercent = TMargin.divide(totalExtendPrice,4,BigDecimal.ROUND_HALF_UP).movePointRight(2);
      }

      BigDecimal totalStdPrice = TPMargin.add(stdCost);
      BigDecimal  totalMarginPercentByStdCost = BigDecimal.ZERO;
      if( BigDecimal.ZERO.compareTo(totalStdPrice) != 0 ) {
        totalMarginPercentByStdCost = TPMargin.divide(totalStdPrice,4,BigDecimal.ROUND_HALF_UP).movePointRight(2);
      }

      String MarginAndMarginPercent = TMargin + " / "+totalMarginPercent+" % ";
      String  MarginAndMCostPercent = TPMargin+" / "+totalMarginPercentByStdCost+" % ";
      TotalByDateResult itemResult = new TotalByDateResult();

      itemResult.setCurrency(curr);
      itemResult.setGrandTotal(grantTotal);
      itemResult.setSubTotal(subTotal);
      itemResult.setTotalOpen(totalOpen);
      itemResult.setTotalRecOrShip(totalShip);
      itemResult.setTotalTax(totalTax);
      itemResult.setTotalMargin(TMargin);
      itemResult.setTotalMarginPercent(totalMarginPercent);
      itemResult.setTotalCostMargin(TPMargin);
      itemResult.setTotalStdCostMarginPercent(totalMarginPercentByStdCost);
      itemResult.setMarginAndMarginPercent(MarginAndMarginPercent);
      itemResult.setMarginAndMCostPercent(MarginAndMCostPercent);

      result.add(itemResult);
    }
    return result;
  }

  /**
   * <pre>
   * findSalesOrderItemsByDate(根据条件获取SO Item,且可以根据日期栏位过滤数据)
   *
   * @param includeCustomerIds (以逗号分隔)(客户，允许输入多个客户编号)
   * @param excludeCustomerIds (以逗号分隔)(客户，排除的多个客户编号)
   * @param productCode 产品代码
   * @param commodityCode 商品代码
   * @param projectName 项目
   * @param accountNumber 付款条件
   * @param companyUnitId 公司
   * @param state  所在省份
   * @param incotermPort 出货港
   * @throws DBAccessException
   * </pre>
   */
  public List findSalesOrderItemsByDate(String partNumberLike, String partType,
                                        String customerIdLike, String includeCustomerIds, String excludeCustomerIds,
                                        String salesMan,
                                        String status, String productCode, String commodityCode, String projectName,
                                        String relatedDoc, String dateColumn, Date fromDate, Date toDate,
                                        String currency, String salesCodeId,String accountNumber,
                                        String companyUnitId,
                                        boolean isHold,
                                        String state,
                                        String incotermPort,
                                        Map moreParameters,
                                        int firstIndex, int maxLength) throws
      DBAccessException {
    return findSalesOrderItems(partNumberLike, partType, null, null,
        customerIdLike, includeCustomerIds,excludeCustomerIds, null,
        salesMan, status, productCode, commodityCode, projectName, relatedDoc,
        dateColumn, fromDate, toDate, currency, salesCodeId, true, null,
        accountNumber,true, companyUnitId,isHold,state,incotermPort,moreParameters,null,null,null,null,firstIndex, maxLength);
  }
  /**
   * <pre>
   * findSalesOrderItemsByDate(根据条件获取SO Item,且可以根据日期栏位过滤数据)
   *
   * @param includeCustomerIds (以逗号分隔)(客户，允许输入多个客户编号)
   * @param excludeCustomerIds (以逗号分隔)(客户，排除的多个客户编号)
   * @param productCode 产品代码
   * @param commodityCode 商品代码
   * @param projectName 项目
   * @param accountNumber 付款条件
   * @param companyUnitId 公司
   * @param state  所在省份
   * @param incotermPort 出货港
   * @throws DBAccessException
   * </pre>
   */
  public List findSalesOrderItemsByDate(String partNumberLike, String partType,
                                        String customerIdLike, String includeCustomerIds, String excludeCustomerIds,
                                        String salesMan,
                                        String status, String productCode, String commodityCode, String projectName,
                                        String relatedDoc, String dateColumn, Date fromDate, Date toDate,
                                        String currency, String salesCodeId,String accountNumber,
                                        String companyUnitId,
                                        boolean isHold,
                                        String state,
                                        String incotermPort,
                                        int firstIndex,
                                        int maxLength) throws
      DBAccessException {
    return findSalesOrderItems(partNumberLike, partType, null, null,
        customerIdLike,includeCustomerIds,excludeCustomerIds, null,
        salesMan, status, productCode, commodityCode, projectName, relatedDoc,
        dateColumn, fromDate, toDate, currency, salesCodeId, true, null,
        accountNumber,true, companyUnitId,isHold,state,incotermPort,null,null,null,null,null,firstIndex, maxLength);
  }


  /**
   * <pre>
   * 查询数量.
   *
   * @param includeCustomerIds (以逗号分隔)(客户，允许输入多个客户编号)
   * @param excludeCustomerIds (以逗号分隔)(客户，排除的多个客户编号)
   * @param productCode 产品代码
   * @param commodityCode 商品代码
   * @param projectName 项目
   * @param accountNumber 付款条件
   * @param companyUnitId 公司
   * @param state  所在省份
   * @param incotermPort 出货港
   * @throws DBAccessException
   * </pre>
   */

  public int getSalesOrderItemsCountByDate(String partNumberLike, String partType,
                                        String customerIdLike, String includeCustomerIds, String excludeCustomerIds,
                                        String salesMan,
                                        String status, String productCode, String commodityCode, String projectName,
                                        String relatedDoc, String dateColumn, Date fromDate, Date toDate,
                                        String currency, String salesCodeId,String accountNumber,
                                        String companyUnitId,
                                        boolean isHold ,
                                        String state,
                                        String incotermPort,
                                           Map moreParameters) throws
      DBAccessException {
    return getSalesOrderItemsCount(partNumberLike,partType,null, null,customerIdLike, includeCustomerIds, excludeCustomerIds,null,
        salesMan, status, productCode, commodityCode, projectName, relatedDoc,
        dateColumn, fromDate, toDate, currency, salesCodeId,accountNumber,
        companyUnitId,isHold,state,incotermPort,moreParameters,null,null,null,null);
  }


  public List findAllPastDueSoItemsByAddressId(String addressId, int firstIndex, int maxLength) throws
      DBAccessException {
    return findSalesOrderItems(null,null, null,null,
      addressId, null,null,
      null, null, "OPEN", null, null, "SHIP DATE",null,
      new Date(System.currentTimeMillis()), null, true, firstIndex , maxLength);
  }

  public int getAllPastDueSoItemsCountByAddressId(String addressId) throws
      DBAccessException {
    return getSalesOrderItemsCount(null,null, null,null,
        addressId,null,null,
        null, null, "OPEN", null, null,
        "SHIP DATE", null, new Date(System.currentTimeMillis()), null);
  }

  public List findAllOpenSoItemsByAddressId(String addressId, int firstIndex, int maxLength) throws
      DBAccessException {
    return findSalesOrderItems(null,null, null,null,
        addressId,null,null,
        null, null, "OPEN", null, null, "SHIP DATE",null,
        null, null, true, firstIndex , maxLength);
  }

  public int getAllOpenSoItemsCountByAddressId(String addressId) throws
      DBAccessException {
    return getSalesOrderItemsCount(null,null, null,null,
        addressId, null, null,
        null, null, "OPEN", null, null, "SHIP DATE",null,
        null, null);
  }

  public List findAllSoItems(String salesOrder, String addressId, String pn, int firstIndex,
                             int maxLength) throws DBAccessException {
    return findSalesOrderItems(pn, null, salesOrder, null,
        addressId, null, null,
        null, null,null, null, null, "SHIP DATE",null,
        null, null, true, firstIndex, maxLength);
  }

  public int getAllSoItemsCount(String salesOrder, String addressId, String pn) throws
      DBAccessException {
    return getSalesOrderItemsCount(pn, null, salesOrder, null,
        addressId, null, null,
        null, null, null, null, null, "SHIP DATE",null,
        null, null);
  }

  public List findAllSoItemsByMultiID(String salesOrder, String id, String pn, int firstIndex,
                             int maxLength) throws DBAccessException {
    return findSalesOrderItems(pn, null, salesOrder, null,
        null, id,
        null,null, null,null, null, null, "SHIP DATE",null,
        null, null, true, firstIndex, maxLength);
  }

  public int getAllSoItemsCountByMultiID(String salesOrder, String id, String pn) throws
      DBAccessException {
    return getSalesOrderItemsCount(pn, null, salesOrder, null,
        null, id, null,
        null, null,null, null, null, "SHIP DATE",null,
        null, null);
  }

  public List findAllOpenSoItems(String salesOrderNumber, String addessId, String pn, int firstIndex,
                             int maxLength) throws DBAccessException {
    return findSalesOrderItems(pn, null, salesOrderNumber, null,
        addessId, null,null,
        null, null,"OPEN", null, null, "SHIP DATE",null,
        null, null, true, firstIndex, maxLength);
  }

  public int getAllOpenSoItemsCount(String salesOrciNumber, String addressId, String pn) throws
      DBAccessException {
    return getSalesOrderItemsCount(pn, null, salesOrciNumber, null,
        addressId,null,null,
        null, null, "OPEN", null, null, "SHIP DATE",null,
        null, null);
  }

  public List findAllOpenSoItemsByMultiID(String soNumber, String addessId, String pn, int firstIndex,
                             int maxLength) throws DBAccessException {
    return findSalesOrderItems(pn, null, soNumber, null,
        null,
        addessId, null, null, null, "OPEN", null, null, "SHIP DATE",null,
        null, null, true, firstIndex, maxLength);
  }

  public int getAllOpenSoItemsCountByMultiID(String soNumber, String addessId, String pn) throws
      DBAccessException {
    return getSalesOrderItemsCount(pn, null, soNumber, null,
        null, addessId, null, null, null, "OPEN", null, null, "SHIP DATE",null,
        null, null);
  }

  public List findAllOpenSoItemsByAddressIdandShipVia(String addressId, String shipVia, int firstIndex,
                                                  int maxLength) throws
      DBAccessException {

    List list = findSalesOrderItems(null,null, null,null,
        addressId,null,null,
        shipVia, null, "OPEN", null, null, "SHIP DATE", null,
        null, null, true, firstIndex, maxLength);
    return list;
  }

  public int getAllOpenSoItemsCountByAddressIdandShipVia(String addressId, String shipVia) throws
      DBAccessException {
    return getSalesOrderItemsCount(null, null, null, null,
        addressId, null,null,
        shipVia, null, "OPEN", null, null, "SHIP DATE",null,
        null, null);
  }


  public List findAllSoItemsByAddressId(String addessId, int firstIndex, int maxLength) throws
      DBAccessException {
    return findSalesOrderItems(null, null, null, null,
        addessId,
        null,null, null, null, null, null, null,
        "SHIP DATE",null,
        null, null, false, firstIndex , maxLength);
  }

  public int getAllSoItemsCountByAddressId(String addessId) throws
      DBAccessException {
    return getSalesOrderItemsCount(null, null,
        null, null,
        addessId,
        null,null,
        null, null, null, null, null,
        "SHIP DATE",null,
        null, null);
  }

  /**
   * <pre>
   * findAllOpenSoItems(获取所有的Open SO item)
   *
   * @param ordered 是否按出货日期升序排列
   * @param firstIndex
   * @param maxLength
   * @throws DBAccessException
   * </pre>
   */
  public List findAllOpenSoItems(boolean ordered,
                                   int firstIndex,
                                   int maxLength)throws DBAccessException {
    if( ordered ) {
      return findSalesOrderItems( null,
          null,  null,
          null,  null,
          null,  null,
          null,  null,
          "OPEN",  null,
        null,  null,
        null,  "SHIP DATE",
          null,  null,
          null,  null,
          true,  " soi.deliveryDate asc ",  null,  false,
          null,  false,  null,
          null,  null,  null,
          null,  null,  null,
          firstIndex,  maxLength );
    }
    else {
      return findSalesOrderItems( null,
          null,  null,
          null,  null,
          null,  null,
          null,  null,
          "OPEN",  null,
        null,  null,
        null,  "SHIP DATE",
          null,  null,
          null,  null,
          true,  null,  null,  false,
          null,  false,  null,
          null,  null,  null,
          null,  null,  null,
          firstIndex,  maxLength );
    }
  }

  /**
   * <pre>
   * getAllOpenSoItemsCount() (獲取所有的Open SO item的數量)
   *
   * @throws DBAccessException
   * </pre>
   */
  public int getAllOpenSoItemsCount() throws DBAccessException {
    return getSalesOrderItemsCount( null, null, null,
        null, null, null,
        null, null, null, "OPEN", null,
        null,
        "SHIP DATE", null, null,
        null );
}

  /**
   * 将以逗号分隔的编号转换为带命名参数的in子句, 并把参数值放入map.
   */
  private static String buildInParameters(String ids, String prefix, Map map) {
    StringBuffer sb = new StringBuffer("(");
    String[] parts = ids.split(",");
    int n = 0;
    for (int i = 0; i < parts.length; i++) {
      String id = parts[i].trim();
      if (id.length() == 0) {
        continue;
      }
      String name = prefix + n;
      if (n > 0) {
        sb.append(", ");
      }
      sb.append(":").append(name);
      map.put(name, id);
      n++;
    }
    if (n == 0) {
      String name = prefix + n;
      sb.append(":").append(name);
      map.put(name, "");
    }
    sb.append(")");
    return sb.toString();
  }

}
