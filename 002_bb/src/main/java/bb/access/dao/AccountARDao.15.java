package bb.access.dao;

import bb.access.po.GeneralLedger;
import bb.access.po.PVFactory;
import bb.common.AccountsReceivableVO;
import bb.common.AllUnbilledGLResult;
import bb.common.BB2Util;
import bb.common.CustomerStatementResult;
import bb.common.DBAccessException;
import bb.common.PaymentInvoicesResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class AccountARDao extends BaseDao
{
  /**
   * Fills the result with the customer's non-cancelled invoices in the date range, oldest first,
   * and their grand total. A null or empty currency means all currencies.
   */
  private CustomerStatementResult findTransactionInvoice(CustomerStatementResult result, String customer, Date startDate, Date endDate, String currency) throws DBAccessException
  {
    String hql = "from AccountsReceivable as ar where ar.customerId = :ID and ar.invoicedDate between :STARTDATE and :ENDDATE and ar.status != :STATUS ";
    HashMap map = new HashMap();

    map.put("ID", customer);
    // The start is moved to the earliest time and the end to the latest time of their days, so
    // invoices anywhere on either boundary day are included.
    map.put("STARTDATE", BB2Util.getDateWithMinTime(startDate));
    map.put("ENDDATE", BB2Util.getDateWithMaxTime(endDate));
    map.put("STATUS", "CANCELLED");

    if(BB2Util.isNotEmptyString(currency)){
      hql += " and ar.currency = :CURRENCY";
      map.put("CURRENCY", currency);
    }
    hql += " order by ar.invoicedDate ";
    List<AccountsReceivableVO> transactionInvoices = PVFactory.getInstance().getVOList(query(hql, map));
    result.setTransactionInvoices(transactionInvoices);

    // The same filters as the listing query are used so the transaction total covers exactly the
    // listed invoices. Re-putting CURRENCY replaces the value already in the map with the same
    // one.
    hql = "select sum(ar.grandTotal) from AccountsReceivable as ar where ar.customerId = :ID and ar.invoicedDate between :STARTDATE and :ENDDATE and ar.status != :STATUS";
    if(BB2Util.isNotEmptyString(currency)){
      hql += " and ar.currency = :CURRENCY";
      map.put("CURRENCY", currency);
    }
    BigDecimal transactionAmount = BigDecimal.ZERO;
    Object obj = queryObject(hql, map);
    // SUM returns null when no row matches, in which case the total stays zero.
    if(null != obj){
      transactionAmount = new BigDecimal(obj.toString());
    }
    result.setTransactionAmount(transactionAmount);
    return result;
  }
  /**
   * Amount due before the start date, plus receipts recorded from the start date on
   * against invoices dated before it.
   */
  private BigDecimal getBalanceForward(String customer, Date startDate, String currency) throws DBAccessException{
    // amountDue is summed for all non-cancelled entries dated before midnight of the start date.
    String hql = "select sum(ar.amountDue) from AccountsReceivable as ar where ar.customerId = :ID and ar.adate < :STARTDATE and ar.status != :STATUS";
    HashMap map = new HashMap();

    map.put("ID", customer);
    map.put("STARTDATE", BB2Util.getDateWithMinTime(startDate));
    map.put("STATUS", "CANCELLED");

    if(BB2Util.isNotEmptyString(currency)){
      hql += " and ar.currency = :CURRENCY";
      map.put("CURRENCY", currency);
    }
    BigDecimal result = BigDecimal.ZERO;
    Object obj = queryObject(hql, map);
    if(null != obj){
      result = new BigDecimal(obj.toString());
    }
    HashMap dueMap = new HashMap();
    dueMap.put("ID", customer);
    dueMap.put("FROM", BB2Util.getDateWithMinTime(startDate));
    dueMap.put("TYPE", "R");
    dueMap.put("STATUS", "CANCELLED");
    dueMap.put("CURRENCY", currency);
    String sql = "select sum(gl.received) as paymentAmount from gl, ar, ab as addr  where gl.id = addr.id and gl.ar = ar.ar " +
    "and ar.invoiced < :FROM and gl.td >= :FROM  and (gl.ar like 'I%' or gl.ar like 'CM%') and gl.tt = :TYPE and ar.status != :STATUS and " +
    " gl.id =:ID and gl.currency = :CURRENCY ";
    Object due = queryObjectWithSql(sql, dueMap);
    if(null!=due){
      result = result.add(new BigDecimal(due.toString()));
    }
    return result;
  }
  private CustomerStatementResult findARPayment(CustomerStatementResult result, String customer, Date startDate, Date endDate, String currency) throws DBAccessException{
    // Received amounts are stored negative in the ledger, so multiplying by -1 gives positive
    // payment totals. Rows are grouped per check run and check number, giving one statement line
    // per payment.
    String hql = " select gl.checkRunNumber as checkRunNumber, gl.adate as adate, gl.checkNumber as checkNumber, sum(received*-1) as received from GeneralLedger as gl " +
    "where gl.customerId =:ID and gl.transactionDate between :FROM  and :TO and (gl.invoiceNumber like 'I%' or gl.invoiceNumber like 'CM%') and gl.transactionType = :TYPE";

    HashMap map = new HashMap();
    map.put("ID", customer);
    map.put("FROM", BB2Util.getDateWithMinTime(startDate));
    map.put("TO", BB2Util.getDateWithMaxTime(endDate));
    map.put("TYPE", "R");

    if(BB2Util.isNotEmptyString(currency)){
      hql += " and gl.currency = :CURRENCY";
      map.put("CURRENCY", currency);
    }
    hql += " group by gl.checkRunNumber, gl.checkNumber";
    List<PaymentInvoicesResult> list  = findByHqlTransformer(hql, map, PaymentInvoicesResult.class);
    BigDecimal paymentAmount = BigDecimal.ZERO;
    Iterator<PaymentInvoicesResult> iter = list.iterator();
    // The payment total is summed in Java from the grouped rows rather than by a separate query,
    // so it always matches the lines listed.
    while(iter.hasNext()){
      PaymentInvoicesResult item = iter.next();
      paymentAmount = paymentAmount.add(item.getReceived());
      // findPaymentInvoices fills the item in place with the invoices paid by this check, so the
      // list handed to the result already carries them.
      item = findPaymentInvoices(customer, startDate, endDate, item, currency);
    }
    result.setPaymentInvoices(list);
    result.setPaymentAmount(paymentAmount);
    return result;
  }
  private PaymentInvoicesResult findPaymentInvoices(String customer, Date startDate, Date endDate, PaymentInvoicesResult result, String currency) throws DBAccessException{
    // Selects every invoice line paid by one check run and check number, with the amount sign
    // flipped to positive.
    String hql = " select gl.invoiceNumber as invoiceNumber, (gl.received*-1) as received from GeneralLedger as gl where gl.customerId =:ID and gl.adate between :FROM  and :TO and (gl.invoiceNumber like 'I%' or gl.invoiceNumber like 'CM%') and gl.checkRunNumber = :RUNNUMBER and gl.checkNumber = :CHECKNUMBER and gl.transactionType = :TYPE";
    HashMap  map = new HashMap ();
    map.put("ID", customer);
    map.put("FROM", startDate);
    map.put("TO", endDate);
    map.put("RUNNUMBER", result.getCheckRunNumber());
    map.put("CHECKNUMBER", result.getCheckNumber());
    map.put("TYPE", "R");

    if(BB2Util.isNotEmptyString(currency)){
      hql += " and gl.currency = :CURRENCY";
      map.put("CURRENCY", currency);
    }
    List list = findByHqlTransformer(hql, map, GeneralLedger.class);

    result.setPaymentInvoices(PVFactory.getInstance().getVOList(list));
    return result;
  }
  public List findARsByArIds(Set<String> setAr) throws DBAccessException
  {
    // A null or empty set returns null rather than an empty list, so callers must check for null.
    if(setAr != null && setAr.size()>=1){
      String hql = "from AccountsReceivable as ar where ar in (:ARS) ";
      HashMap map = new HashMap();

      map.put("ARS", setAr.toArray());

      // Integer.MIN_VALUE and Integer.MAX_VALUE are passed as the paging arguments.
      return query(hql, map, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }
    return null;
}
  /**
   * Lists unbilled shipper items joined to their ledger entry and shipper, ordered by ledger
   * transaction number. Returns an empty list, never null, when nothing matches.
   */
  public Collection<AllUnbilledGLResult> findAllUnbilledGLList(Date fromDate, Date toDate, String shipper, String customerID) throws DBAccessException{
  	String hql = "select sois.pk.shipperNumber, sois.pk.shipperItemNumber, sois.salesOrder, sois.glNumber, sois.partNumber, sois.partType, sois.partFrom, sois.description, sos.customerId from GeneralLedger gl, ShipperItem sois, Shipper sos where gl.transactionNumber = sois.glNumber and sois.pk.shipperNumber = sos.shipperNumber and sois.status = :STATUS";
  	HashMap map = new HashMap();
  	map.put("STATUS", "UNBILLED");
  	// With only one date given, the range is open on the other side. With both dates, both day
  	// boundaries are included.
  	if(fromDate != null || toDate != null){
  		if(fromDate != null && toDate == null){
        hql += " and gl.transactionDate >= :FROM ";
        map.put("FROM", BB2Util.getDateWithMinTime(fromDate));
      }else if(fromDate == null && toDate != null) {
        hql += " and gl.transactionDate <= :TO ";
        map.put("TO", BB2Util.getDateWithMaxTime(toDate));
      }else {
      	hql += " and gl.transactionDate between :FROM and :TO ";
      	map.put("FROM", BB2Util.getDateWithMinTime(fromDate));
      	map.put("TO", BB2Util.getDateWithMaxTime(toDate));
      }
  	}
  	if(BB2Util.isNotEmptyString(shipper)){
  		hql += " and sos.shipperNumber = :SHIPPER ";
  		map.put("SHIPPER", shipper);
  	}
  	if(BB2Util.isNotEmptyString(customerID)){
  		hql += " and sos.customerId = :CUSTOMER ";
  		map.put("CUSTOMER", customerID);
  	}
  	hql += " order by gl.transactionNumber asc ";
  	List list = query(hql, map);
  	List<AllUnbilledGLResult> result = new ArrayList<AllUnbilledGLResult>();
  	if(list != null && !list.isEmpty()){
      Iterator iter = list.iterator();
      while(iter.hasNext()){
        // Each row is an Object array in the select order, so index 0 is the shipper number and
        // index 8 is the customer. Reordering the select clause means changing these indexes too.
        Object[] item = (Object[])iter.next();
        String shipperNumber = (String)item[0];
        String shipperItemNumber = (String)item[1];
        String salesOrder = (String)item[2];
        String number = (String)item[3];
        String partNumber = (String)item[4];
        String partType = (String)item[5];
        String partFrom = (String)item[6];
        String description = (String)item[7];
        String customer = (String)item[8];
        AllUnbilledGLResult resultItem = new AllUnbilledGLResult();
        resultItem.setShipperItemNumber(shipperItemNumber);
        resultItem.setShipperNumber(shipperNumber);
        resultItem.setSalesOrder(salesOrder);
        resultItem.setGlNumber(number);
        resultItem.setPartNumber(partNumber);
        resultItem.setPartType(partType);
        resultItem.setPartFrom(partFrom);
        resultItem.setDescription(description);
        resultItem.setCustomerID(customer);
        result.add(resultItem);
      }
  	}
    return result;
  }
  /**
   * Uses the same joins and filters as findAllUnbilledGLList, so the count matches the list size.
   * Any filter changed in one method must be changed in the other.
   */
  public int getAllUnbilledGLCount(Date fromDate, Date toDate, String shipper, String customerID) throws DBAccessException{
  	String hql = "select count(*) from GeneralLedger gl, ShipperItem sois, Shipper sos where gl.transactionNumber = sois.glNumber and sois.pk.shipperNumber = sos.shipperNumber and sois.status = :STATUS";
  	HashMap map = new HashMap();
  	map.put("STATUS", "UNBILLED");
  	if(fromDate != null || toDate != null){
  		if(fromDate != null && toDate == null){
        hql += " and gl.transactionDate >= :FROM ";
        map.put("FROM", BB2Util.getDateWithMinTime(fromDate));
      }else if(fromDate == null && toDate != null) {
        hql += " and gl.transactionDate <= :TO ";
        map.put("TO", BB2Util.getDateWithMaxTime(toDate));
      }else {
      	hql += " and gl.transactionDate between :FROM and :TO ";
      	map.put("FROM", BB2Util.getDateWithMinTime(fromDate));
      	map.put("TO", BB2Util.getDateWithMaxTime(toDate));
      }
  	}
  	if(BB2Util.isNotEmptyString(shipper)){
  		hql += " and sos.shipperNumber = :SHIPPER ";
  		map.put("SHIPPER", shipper);
  	}
  	if(BB2Util.isNotEmptyString(customerID)){
  		hql += " and sos.customerId = :CUSTOMER ";
  		map.put("CUSTOMER", customerID);
  	}
    return getCount(hql, map);
  }
}
