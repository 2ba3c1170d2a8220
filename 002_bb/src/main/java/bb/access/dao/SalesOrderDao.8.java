package bb.access.dao;

import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.Money;
import bb.common.PartPK;
import bb.common.SalesOrderItemListResult;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Data base access object for sales order.
 */
public class SalesOrderDao extends BaseDao {
    
    /**
     * Finds open sales order items that have stock on hand in the inventory or tool room
     * and are not yet fully shipped.
     */
    public List findAllSOItemsCanShip(String partFrom, Date fromDate, Date toDate, Boolean hold,
            int firstIndex, int maxLength) throws DBAccessException {
        // Any partFrom other than "INVENTORY", including null, selects the tool room inventory
        // entity and the "TOOL ROOM" source. Both values come from fixed literals, so only those
        // two strings are ever joined into the HQL.
        String pt = "INVENTORY".equalsIgnoreCase(partFrom) ? "PartInventory" :"ToolInventory";
        String pf = "INVENTORY".equalsIgnoreCase(partFrom) ? "INVENTORY" : "TOOL ROOM";
        // Widening the bounds to the start and end of their days makes the date filter inclusive
        // of whole days.
        fromDate = (fromDate == null ? null : BB2Util.getDateWithMinTime(fromDate));
        toDate = (toDate == null ? null : BB2Util.getDateWithMaxTime(toDate));
        String hql = "select soi.pk.salesOrderNumber, " +
                " soi.pk.salesOrderItemNumber, " +
                " soi.partNumber, " +
                " soi.partType, " +
                " soi.partFrom, " +
                " soi.salesItemDescription, " +
                " so.salesOrderDate, " +
                " soi.deliveryDate, " +
                " soi.quantityOrdered, " +
                " soi.quantityShipped, " +
                " soi.pricePerUnit, " +
                " soi.discount, " +
                " so.customerId, " +
                " so.customerPo, " +
                " soi.shipVia, " +
                " soi.status, " +
                " so.salesman, " +
                " soi.unit, " +
                " soi.sipQty, " +
                " soi.original, " +
                " soi.delayDays, " +
                " soi.extendPrice, " +
                " soi.accountReceivableOpen, " +
                " soi.accountReceivableShip, " +
                " pt.shipInProcessQty , " +
                " so.currency, " +
                " pt.onhand, " +
                " pt.onDemandQty, " +
                " pt.onOrderQty, " +
                " pt.workInProcessQty, " +
                " pt.shipInTransactionQty, " +
                " soi.bill, soi.actual " +
                " from SalesOrder so , SalesOrderItem soi, " + pt + " pt " +
                " where so.salesOrderNumber = soi.pk.salesOrderNumber " + 
                " and soi.partNumber = pt.pk.partNumber and soi.partType = pt.pk.partType " +
                " and soi.partFrom = '" + pf + "' " +
                " and pt.onhand > '0' and soi.quantityOrdered>soi.quantityShipped+soi.sipQty and so.status=soi.status and soi.status like 'OPEN%'"
                + " and so.hold = false";
        
        HashMap map = new HashMap();
        if (fromDate != null && toDate != null) {
            hql += " and soi.deliveryDate between :FROM_DATE and :TO_DATE ";
            map.put("FROM_DATE", new Timestamp(fromDate.getTime()));
            map.put("TO_DATE", new Timestamp(toDate.getTime()));
        } else if (fromDate != null && toDate == null) {
            hql += " and soi.deliveryDate >= :FROM_DATE ";
            map.put("FROM_DATE", new Timestamp(fromDate.getTime()));
        } else if (fromDate == null && toDate != null) {
            hql += " and soi.deliveryDate <= :TO_DATE ";
            map.put("TO_DATE", new Timestamp(toDate.getTime()));
        }
        
        if (hold != null) {
            hql += " and so.hold = :HOLD";
            map.put("HOLD", hold);
        }
        // The ordering is needed for firstIndex and maxLength to page through the rows
        // consistently from call to call.
        hql += " order by soi.deliveryDate asc,soi.pk.salesOrderNumber desc,soi.pk.salesOrderItemNumber asc";
        
        List poList = query(hql, map, firstIndex, maxLength);
        if (poList == null) {
            return null;
        }
        
        List result = new ArrayList();
        Iterator iter = poList.iterator();
        while (iter.hasNext()) {
            // These positions must follow the select list above exactly. Adding or moving a column
            // shifts every later index.
            Object[] item = (Object[])iter.next();
            
            String soNumber = (String)item[0];
            String soItemNumber = (String)item[1];
            String pn = (String)item[2];
            String pa = (String)item[3];
            String itemPartFrom = (String)item[4];
            String soItemDesc = (String)item[5];
            Date soDate = (Date)item[6];
            Date soiDeliveryDate = (Date)item[7];
            BigDecimal orderQty = (BigDecimal)item[8];
            BigDecimal shippedQty = (BigDecimal)item[9];
            BigDecimal pricePerUnit = (BigDecimal)item[10];
            BigDecimal discount = (BigDecimal)item[11];
            String custId = (String)item[12];
            String custPo = (String)item[13];
            String shipVia = (String)item[14];
            String soiStatus = (String)item[15];
            String salesman = (String)item[16];
            String unit = (String)item[17];
            BigDecimal soSipQty = (BigDecimal)item[18];
            Date originalDate = (Date)item[19];
            // An unboxing cast, so a null delayDays in the database throws a NullPointerException
            // here.
            int delayDays = (Integer)item[20];
            BigDecimal arNet = (BigDecimal)item[21];
            BigDecimal arOpen = (BigDecimal)item[22];
            BigDecimal arShip = (BigDecimal)item[23];
            
            BigDecimal sip = (BigDecimal)item[24];
            String curr = (String) item[25];
            BigDecimal onhandQty = (BigDecimal)item[26];
            BigDecimal onDemanQty = (BigDecimal)item[27];
            BigDecimal onOrderQty = (BigDecimal)item[28];
            BigDecimal wipQty = (BigDecimal)item[29];
            BigDecimal sitQty = (BigDecimal)item[30];
            String bill = (String)item[31];
            // Column 32 is soi.actual, and it is stored as the last shipped date.
            Date lastShipDate = (Date)item[32];
            SalesOrderItemListResult resultItem = new SalesOrderItemListResult();
            resultItem.setSoNumber(soNumber);
            resultItem.setSoItemNumber(soItemNumber);
            resultItem.setPartPk(new PartPK(pn, pa));
            resultItem.setPartFrom(itemPartFrom);
            resultItem.setItemDescription(soItemDesc);
            resultItem.setSoDate(soDate);
            resultItem.setDeliveryDate(soiDeliveryDate);
            resultItem.setOrderedQty(orderQty);
            resultItem.setShippedQty(shippedQty);
            resultItem.setDiscount(discount);
            resultItem.setPricePerUnit(pricePerUnit);
            resultItem.setCustomerId(custId);
            resultItem.setCustomerPo(custPo);
            resultItem.setSalesman(salesman);
            resultItem.setShipVia(shipVia);
            resultItem.setStatus(soiStatus);
            resultItem.setUnit(unit);
            resultItem.setSoSipQty(soSipQty);
            resultItem.setOriginalDelivery(originalDate);
            resultItem.setDelayDays(delayDays);
            resultItem.setAccountReceivableOpen(arOpen);
            resultItem.setAccountReceivableShip(arShip);
            resultItem.setExtendPrice(arNet);
            
            resultItem.setSipQty(sip);
            resultItem.setOnHandQty(onhandQty);
            resultItem.setOnDemandQty(onDemanQty);
            resultItem.setOnOrderQty(onOrderQty);
            resultItem.setWipQty(wipQty);
            resultItem.setSitQty(sitQty);
            resultItem.setCurrency(curr);
            resultItem.setLastShippedDate(lastShipDate);
            // "P/A" parts count as assembly when they have a bill, otherwise as part
            String POA = "";
            // For a part type other than "P/A", partOrAssy stays the empty string.
            if(pa!=null && pa.trim().equalsIgnoreCase("P/A")){
                if(bill!=null && !"".equals(bill)){
                    POA="A";
                }else{
                    POA="P";
                }
            }
            resultItem.setPartOrAssy(POA);
            // Shortage here is ordered - (sipQty + shipped). Example: 10 ordered, 3 in ship
            // process, 2 shipped gives 5. Every row already passed quantityOrdered >
            // quantityShipped + sipQty, so the result is always positive.
            resultItem.setShortAgeQty(resultItem.getOrderedQty().subtract(resultItem.getSoSipQty().add(resultItem.getShippedQty())));
            result.add(resultItem);
        }
        return result;
    }

    /**
     * This count must keep the same from clause and where conditions as findAllSOItemsCanShip, or
     * the page counts will disagree with the rows returned.
     */
    public int getAllSOItemsCanShipCount(String partFrom, Date fromDate, Date toDate, Boolean hold)
            throws DBAccessException {
        String pt = "INVENTORY".equalsIgnoreCase(partFrom) ? "PartInventory" :"ToolInventory";
        String pf = "INVENTORY".equalsIgnoreCase(partFrom) ? "INVENTORY" : "TOOL ROOM";
        fromDate = (fromDate == null ? null : BB2Util.getDateWithMinTime(fromDate));
        toDate = (toDate == null ? null : BB2Util.getDateWithMaxTime(toDate));
        String hql = "select count(*) from SalesOrder so , SalesOrderItem soi, " + pt + " pt " +
                " where so.salesOrderNumber = soi.pk.salesOrderNumber " + 
                " and soi.partNumber = pt.pk.partNumber and soi.partType = pt.pk.partType " +
                " and soi.partFrom = '" + pf + "' " +
                " and pt.onhand > '0' and soi.quantityOrdered>soi.quantityShipped+soi.sipQty and so.status=soi.status and soi.status like 'OPEN%'"
                + " and so.hold = false";
        
        HashMap map = new HashMap();
        if (fromDate != null && toDate != null) {
            hql += " and soi.deliveryDate between :FROM_DATE and :TO_DATE ";
            map.put("FROM_DATE", new Timestamp(fromDate.getTime()));
            map.put("TO_DATE", new Timestamp(toDate.getTime()));
        } else if (fromDate != null && toDate == null) {
            hql += " and soi.deliveryDate >= :FROM_DATE ";
            map.put("FROM_DATE", new Timestamp(fromDate.getTime()));
        } else if (fromDate == null && toDate != null) {
            hql += " and soi.deliveryDate <= :TO_DATE ";
            map.put("TO_DATE", new Timestamp(toDate.getTime()));
        }
        
        if (hold != null) {
            hql += " and so.hold = :HOLD ";
            map.put("HOLD", hold);
        }
        
        return getCount(hql, map);
    }
    /**
     * Gets open sales orders total money value for given customer ID.
     * @param customerId customer ID.
     * @throws bb.common.DBAccessException
     * @return total money value.
     */
    public Money getAllOpenSalesOrdersTotalMoneyValue(String customerId) throws DBAccessException {
        // Each open line is valued at (ordered - shipped) * price * (1 - discount/100) / exchange.
        // Example: 10 ordered, 4 shipped, price 5, discount 20 and exchange 2 give 6*5*0.8/2 = 12.
        String hql = "select sum((soi.quantityOrdered-soi.quantityShipped)*soi.pricePerUnit*(1-soi.discount/100)/so.exchange) as total, " +
                "co.currency from Company as co, SalesOrderItem as soi, SalesOrder as so  " +
                "where so.salesOrderNumber=soi.pk.salesOrderNumber and soi.status=:STATUS and so.customerId like :ID  group by soi.status";
        HashMap map = new HashMap();
        // The ID is matched as a prefix, so "AB" also picks up customers "AB1" and "ABC".
        map.put("ID", customerId + "%");
        map.put("STATUS", "OPEN");
        return getTotalMoneyWithCurrency(hql, map);
    }

    /**
     * Gets due sales orders total money value for given customer ID.
     * @param customerId customer ID.
     * @throws bb.common.DBAccessException
     * @return total money value.
     */
    public Money getAllDueSalesOrdersTotalMoneyValue(String customerId) throws DBAccessException {
        String hql = "select sum((soi.quantityOrdered-soi.quantityShipped)*soi.pricePerUnit*(1-soi.discount/100)/so.exchange) as total, " +
                "co.currency from Company as co, SalesOrderItem as soi, SalesOrder as so  " +
                "where so.salesOrderNumber=soi.pk.salesOrderNumber and soi.status=:STATUS and soi.deliveryDate<:DATE and so.customerId like :ID " +
                "group by soi.status";
        HashMap map = new HashMap();
        map.put("ID", customerId + "%");
        // "Due" means a delivery date strictly before today's date, taken from the JVM clock.
        map.put("DATE", new java.sql.Date(System.currentTimeMillis()));
	map.put("STATUS", "OPEN");
        return getTotalMoneyWithCurrency(hql, map);
    }

  /**
   * get all open sales orders total
   *
   * @throws bb.common.DBAccessException
   * @return total money value.
   */
  public Money getAllOpenSalesOrdersTotalMoneyValue() throws DBAccessException {
    String hql =
        "select sum((soi.quantityOrdered-soi.quantityShipped)*soi.pricePerUnit*(1-soi.discount/100)/so.exchange) as total, " +
        "co.currency from Company as co, SalesOrderItem as soi, SalesOrder as so  " +
        "where so.salesOrderNumber=soi.pk.salesOrderNumber and soi.status=:STATUS group by soi.status";
    HashMap map = new HashMap();
    map.put("STATUS", "OPEN");
    return getTotalMoneyWithCurrency(hql, map);
  }

  /**
   * Finds all due SO items.
   *
   * @param firstIndex first index of returned items.
   * @param maxLength max length of returned items.
   * @throws bb.common.DBAccessException
   * @return item containing SalesOrderItemListResult.
   */
  public List findAllDueSoItems(int firstIndex, int maxLength) throws DBAccessException {
    // The positional arguments to findSalesOrderItems ask for OPEN items, filtered by the "SHIP
    // DATE" column up to the current time, over the requested page.
    return findSalesOrderItems(null, null, null, null, null, null, null, null, null, "OPEN", null, null,
                               "SHIP DATE", null, new Date(System.currentTimeMillis()), null, true, firstIndex, maxLength);
  }

  /**
   * Gets all due SO items count.
   *
   * @throws bb.common.DBAccessException
   * @return item count.
   */
  public int getAllDueSoItemsCount() throws DBAccessException {
    // These arguments must match those in findAllDueSoItems so that the count lines up with the
    // listed items.
    return getSalesOrderItemsCount(null, null, null, null, null, null, null, null, null, "OPEN", null, null,
                               "SHIP DATE", null, new Date(System.currentTimeMillis()), null);
  }

  /**
   * Finds open inventory sales order items whose open quantity exceeds the quantity on hand.
   */
  public List findSpecialSalesOrderItems(String partNumberLike, String partType, String salesOrderNumber, String customerID,
                                       boolean isDue, String shipvia, int firstIndex, int maxLength) throws DBAccessException {
    String hql =
        "select soi.pk.salesOrderNumber, " +
        " soi.pk.salesOrderItemNumber, " +
        " soi.partNumber, " +
        " soi.partType, " +
        " soi.partFrom, " +
        " soi.salesItemDescription, " +
        " so.salesOrderDate, " +
        " soi.deliveryDate, " +
        " soi.quantityOrdered, " +
        " soi.quantityShipped, " +
        " soi.pricePerUnit, " +
        " soi.discount, " +
        " so.customerId, " +
        " so.customerPo, " +
        " soi.shipVia, " +
        " soi.status, " +
        " so.salesman, " +
        " soi.unit, " +
        " soi.sipQty, " +
        " soi.original, " +
        " pt.onhand, " + 
        " pt.onDemandQty, " +
        " pt.onOrderQty, " +
        " pt.workInProcessQty, " +
        " soi.bill, soi.actual " +
        " from SalesOrder so , SalesOrderItem soi, PartInventory as pt  " +
        "where so.salesOrderNumber = soi.pk.salesOrderNumber" +
        " and soi.status='OPEN' and soi.partFrom='INVENTORY'" +
        " and soi.partNumber=pt.pk.partNumber and soi.partType=pt.pk.partType" +
        " and pt.onhand<(soi.quantityOrdered-soi.quantityShipped) ";

    HashMap map = new HashMap();
    if (partNumberLike != null && !partNumberLike.trim().equals("")) {
      hql += " and soi.partNumber like :PN ";
      map.put("PN", partNumberLike + "%");
    }

    // An empty part type or "ALL" (in any case) leaves part type unfiltered.
    if (partType != null && !partType.trim().equals("") && !partType.trim().equalsIgnoreCase("ALL")) {
      hql += " and soi.partType = :PTYPE ";
      map.put("PTYPE", partType);
    }

    if (salesOrderNumber != null && !salesOrderNumber.trim().equals("")) {
      hql += " and soi.pk.salesOrderNumber like :SO ";
      map.put("SO", salesOrderNumber + "%");
    }

    if (customerID != null && !customerID.trim().equals("")) {
      hql += " and so.customerId like :CUSTOMERID ";
      map.put("CUSTOMERID", customerID + "%");
    }

    // With isDue, only items whose delivery date is before today are kept.
    if (isDue) {
      hql += " and soi.deliveryDate < :DELIVERYDATE ";
      map.put("DELIVERYDATE", new java.sql.Date(System.currentTimeMillis()));
    }

    if (shipvia != null && !shipvia.trim().equals("")) {
      // The filter is applied to the order's shipVia, but the sorting below uses the item's
      // shipVia.
      hql += " and so.shipVia like :SHIPVIA ";
      map.put("SHIPVIA", shipvia + "%");
    }

    // When a ship-via filter is given, rows are grouped by ship via and then by delivery date.
    // Otherwise they follow sales order and item number.
    if (shipvia != null && !shipvia.trim().equals("")) {
      hql += " order by soi.shipVia, soi.deliveryDate asc ";
    } else {
      hql += " order by soi.pk.salesOrderNumber, soi.pk.salesOrderItemNumber asc ";
    }

    List poList = query(hql, map, firstIndex, maxLength);
    if (poList == null) {
      return null;
    }

    List result = new ArrayList();
    Iterator iter = poList.iterator();
    while (iter.hasNext()) {
      Object[] item = (Object[])iter.next();

      String soNumber = (String)item[0];
      String soItemNumber = (String)item[1];
      String pn = (String)item[2];
      String pa = (String)item[3];
      String partFrom = (String)item[4];
      String soItemDesc = (String)item[5];
      Date soDate = (Date)item[6];
      Date soiDeliveryDate = (Date)item[7];
      BigDecimal orderQty = (BigDecimal)item[8];
      BigDecimal shippedQty = (BigDecimal)item[9];
      BigDecimal pricePerUnit = (BigDecimal)item[10];
      BigDecimal discount = (BigDecimal)item[11];
      String custId = (String)item[12];
      String custPo = (String)item[13];
      String shipVia = (String)item[14];
      String soiStatus = (String)item[15];
      String salesman  = (String)item[16];
      String unit = (String)item[17];
      // Here column 18 (sipQty) is stored with setSipQty, whereas findAllSOItemsCanShip stores it
      // with setSoSipQty.
      BigDecimal sipQty = (BigDecimal)item[18];
      Date originalDate = (Date)item[19];
      BigDecimal onhandQty = (BigDecimal)item[20];
      BigDecimal onDemanQty = (BigDecimal)item[21];
      BigDecimal onOrderQty = (BigDecimal)item[22];
      BigDecimal wipQty = (BigDecimal)item[23];
      String bill = (String)item[24];
      // Column 25 is soi.actual, and it is stored as the last shipped date.
      Date lastShipDate = (Date) item[25];

      // Unlike findAllSOItemsCanShip, this shortage subtracts on-hand stock and ignores the
      // ship-in-process quantity. Example: 10 ordered, 2 shipped, 3 on hand gives 5. The query
      // keeps only rows where onhand < ordered - shipped, so the value is positive.
      BigDecimal shortAge = orderQty.subtract(shippedQty).subtract(onhandQty);
      SalesOrderItemListResult resultItem = new SalesOrderItemListResult();
      resultItem.setSoNumber(soNumber);
      resultItem.setSoItemNumber(soItemNumber);
      resultItem.setPartPk(new PartPK(pn, pa));
      resultItem.setPartFrom(partFrom);
      resultItem.setItemDescription(soItemDesc);
      resultItem.setSoDate(soDate);
      resultItem.setDeliveryDate(soiDeliveryDate);
      resultItem.setOrderedQty(orderQty);
      resultItem.setShippedQty(shippedQty);
      resultItem.setDiscount(discount);
      resultItem.setPricePerUnit(pricePerUnit);
      resultItem.setCustomerId(custId);
      resultItem.setCustomerPo(custPo);
      resultItem.setSalesman(salesman);
      resultItem.setShipVia(shipVia);
      resultItem.setStatus(soiStatus);
      resultItem.setUnit(unit);
      resultItem.setSipQty(sipQty);
      resultItem.setOriginalDelivery(originalDate);
      resultItem.setOnHandQty(onhandQty);
      resultItem.setOnDemandQty(onDemanQty);
      resultItem.setOnOrderQty(onOrderQty);
      resultItem.setWipQty(wipQty);
      resultItem.setShortAgeQty(shortAge);
      resultItem.setLastShippedDate(lastShipDate);

      // "P/A" parts count as assembly when they have a bill, otherwise as part
      String POA = "";
      if(pa!=null && pa.trim().equalsIgnoreCase("P/A")){
          if(bill!=null && !"".equals(bill)){
              POA="A";
          }else{
              POA="P";
          }
      }
      resultItem.setPartOrAssy(POA);
      result.add(resultItem);
    }
    return result;
  }



  /**
   * Gets the count of open inventory sales order items whose open quantity exceeds the quantity on hand.
   *
   * @throws bb.common.DBAccessException
   * @return item count.
   */
  public int getSpecialSalesOrderItemsCount(String partNumberLike, String partType, String salesOrderNumber, String customerID,
                                        boolean isDue, String shipvia) throws DBAccessException {
    String hql =
        "select count(*) " +
        "from SalesOrder so , SalesOrderItem soi, PartInventory as pt  " +
        "where so.salesOrderNumber = soi.pk.salesOrderNumber" +
        " and soi.status='OPEN' and soi.partFrom='INVENTORY'" +
        " and soi.partNumber=pt.pk.partNumber and soi.partType=pt.pk.partType" +
        " and pt.onhand<(soi.quantityOrdered-soi.quantityShipped) ";

    HashMap map = new HashMap();
    if (partNumberLike != null && !partNumberLike.trim().equals("")) {
      hql += " and soi.partNumber like :PN ";
      map.put("PN", partNumberLike + "%");
    }

    if (partType != null && !partType.trim().equals("") && !partType.trim().equalsIgnoreCase("ALL")) {
      hql += " and soi.partType = :PTYPE ";
      map.put("PTYPE", partType);
    }

    if (salesOrderNumber != null && !salesOrderNumber.trim().equals("")) {
      hql += " and soi.pk.salesOrderNumber like :SO ";
      map.put("SO", salesOrderNumber + "%");
    }

    if (customerID != null && !customerID.trim().equals("")) {
      hql += " and so.customerId like :CUSTOMERID ";
      map.put("CUSTOMERID", customerID + "%");
    }

    if (isDue) {
      hql += " and soi.deliveryDate < :DELIVERYDATE ";
      map.put("DELIVERYDATE", new java.sql.Date(System.currentTimeMillis()));
    }

    if (shipvia != null && !shipvia.trim().equals("")) {
      hql += " and so.shipVia like :SHIPVIA ";
      map.put("SHIPVIA", shipvia + "%");
    }

    if (shipvia != null && !shipvia.trim().equals("")) {
      hql += " order by soi.shipVia, soi.deliveryDate asc ";
    } else {
      hql += " order by soi.pk.salesOrderNumber, soi.pk.salesOrderItemNumber asc ";
    }
    return getCount(hql, map);
  }

  /**
   * Gets all due sales orders total money value.
   *
   * @throws bb.common.DBAccessException
   * @return total money value.
   */
  public Money getAllDueSalesOrdersTotalMoneyValue() throws DBAccessException {
    // An empty dateType skips the range filter, so this returns every open item due before today.
    return getDueSalesOrdersTotalMoneyValueByDate("",null, null);
  }

    public Money getDueSalesOrdersTotalMoneyValueByDate(String dateType, Date fromDate, Date toDate) throws DBAccessException {
        String hql = "select sum((soi.quantityOrdered-soi.quantityShipped)*soi.pricePerUnit*(1-soi.discount/100)/so.exchange) as total, " +
                "co.currency from Company as co, SalesOrderItem as soi, SalesOrder as so  " +
                "where so.salesOrderNumber=soi.pk.salesOrderNumber and soi.status=:STATUS and soi.deliveryDate<:DATE ";
        String columnName = "";
        // Only "ORIGINAL SHIP DATE" (in any case) ranges on soi.original. Any other value ranges
        // on soi.deliveryDate.
        if("ORIGINAL SHIP DATE".equalsIgnoreCase(dateType)){
            columnName="soi.original";
        }else{
            columnName="soi.deliveryDate";
        }

        HashMap map = new HashMap();
        // The "due before today" condition on deliveryDate always applies, and any range filter is
        // added on top of it.
        map.put("DATE", new java.sql.Date(System.currentTimeMillis()));
        map.put("STATUS", "OPEN");
        // With a null or empty dateType, fromDate and toDate are ignored.
        if(dateType != null && !"".equalsIgnoreCase(dateType)){
            if (fromDate != null && toDate != null) {
                hql += " and "+ columnName + " between :FROMDATE and :TODATE ";
                // These bounds are passed as java.sql.Date values without any time widening,
                // unlike the Timestamp bounds used in findAllSOItemsCanShip.
                map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
                map.put("TODATE", new java.sql.Date(toDate.getTime()));
            }else if(fromDate != null && toDate == null){
                hql += " and " + columnName+" >= :FROMDATE ";
                map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
            }else if(fromDate == null && toDate != null){
                hql += " and " + columnName +" <= :TODATE ";
                map.put("TODATE", new java.sql.Date(toDate.getTime()));
            }
        }
        hql += " group by soi.status";
        return getTotalMoneyWithCurrency(hql, map);
    }

  /**
   * Finds Sales Order Items by Sales Order Number.
   *
   * @param salesOrderNumber Sales Order Number.
   * @throws bb.common.DBAccessException
   * @return item containing SalesOrderItemListResult.
   */
  public List findSalesOrderItemBySalesOrderNumber(String salesOrderNumber) throws DBAccessException {
    // This fetches every item of the order in one result (first index 0, no practical limit), with
    // the sales order number passed as the third argument.
    return findSalesOrderItems(null, null, salesOrderNumber, null, null, null, null, null, null, null, null, null,
                               "SO DATE", null, null, null, false, 0, Integer.MAX_VALUE);
  }


}
