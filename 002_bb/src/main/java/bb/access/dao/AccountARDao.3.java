package bb.access.dao;
import bb.access.po.PVFactory;
import bb.common.AccountingTotalMoneyResult;
import bb.common.BB2Util;
import bb.common.CustomerPrepayStatementListResult;
import bb.common.CustomerStatementListResult;
import bb.common.DBAccessException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Data access object for all ar objects
 */
public class AccountARDao extends BaseDao {

    /**
     * Returns a map with "AR" and "AP" value lists of entries that are not CANCELLED, and
     * "ARTotal" and "APTotal" lists of per-currency sums. With a non-empty tracking value, every
     * query is narrowed to entries starting with it. For example, "12" matches "123" but not
     * "0123".
     */
    public Map findAPAR(String tracking) throws DBAccessException {
        HashMap returnMap = new HashMap();
        HashMap params = new HashMap();


        String hql = "from AccountsReceivableInfo ar where ar.status != :STATUS ";
        params.put("STATUS", "CANCELLED");
        if (BB2Util.isNotEmptyString(tracking)) {

            hql += " and  ar.tracking like :VENDORINVOICE";
            params.put("VENDORINVOICE", tracking+"%");
        }
        List list = PVFactory.getInstance().getVOList(query(hql, params));
        returnMap.put("AR", list);

        hql = "from AccountsPayableInfo ap where ap.status != :STATUS ";
        params.put("STATUS", "CANCELLED");
        if (BB2Util.isNotEmptyString(tracking)) {
            // The prefix pattern is matched against both the tracking and the vendor invoice
            // fields, so one search value finds payables by either field.
            hql += "and (ap.tracking like :VENDORINVOICE or ap.vendorInvoice like :VENDORINVOICE)";
        }
        list = PVFactory.getInstance().getVOList(query(hql, params));
        returnMap.put("AP", list);

        AccountingTotalMoneyResult AccountingTotalMoneyResult;

        hql = "select sum(ar.subUnitTotal), " +
                " sum(ar.arShip), " +
                " sum(ar.arOpen), " +
                " sum(ar.subDiscountTotal), " +
                " sum(ar.subNetTotal), " +
                " sum(ar.taxTotal), " +
                " sum(ar.freightTotal), " +
                " sum(ar.grandTotal), " +
                " sum(ar.paid), " +
                " sum(ar.amountDue), " +
                " ar.currency " +
                " from AccountsReceivableInfo ar " +
                " where ar.status != :STATUS ";
        if (BB2Util.isNotEmptyString(tracking)) {
            hql += " and  ar.tracking like :VENDORINVOICE";
        }

        // Grouping by currency gives one totals row per currency, so amounts in different
        // currencies are never added together.
        hql += " group by ar.currency ";


        // The same params map serves all four queries, so the STATUS and VENDORINVOICE values
        // bound for the first query carry over; VENDORINVOICE is only referenced in the query text
        // when tracking is non-empty.
        list = query(hql, params);
        List result = new ArrayList();
        if (list != null && !list.isEmpty()) {
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                Object[] item = (Object[]) iter.next();
                BigDecimal unitTotal = (BigDecimal) item[0];
                BigDecimal totalShip = (BigDecimal) item[1];
                BigDecimal totalOpen = (BigDecimal) item[2];
                BigDecimal totalDisc = (BigDecimal) item[3];
                BigDecimal totalNet = (BigDecimal) item[4];
                BigDecimal totalTax = (BigDecimal) item[5];
                BigDecimal totalFreight = (BigDecimal) item[6];
                BigDecimal totalGrand = (BigDecimal) item[7];
                BigDecimal totalPaid = (BigDecimal) item[8];
                BigDecimal totalDue = (BigDecimal) item[9];
                String currency = (String) item[10];

                // One result object is built per currency group. A sum over only null values comes
                // back as null, and it is stored here unchanged.
                AccountingTotalMoneyResult = new AccountingTotalMoneyResult();
                AccountingTotalMoneyResult.setAmountDue(totalDue);
                AccountingTotalMoneyResult.setCurrency(currency);
                AccountingTotalMoneyResult.setDiscountTotal(totalDisc);
                AccountingTotalMoneyResult.setFreightTotal(totalFreight);
                AccountingTotalMoneyResult.setGrandTotal(totalGrand);
                AccountingTotalMoneyResult.setOpenTotal(totalOpen);
                AccountingTotalMoneyResult.setShipTotal(totalShip);
                AccountingTotalMoneyResult.setTotalNet(totalNet);
                AccountingTotalMoneyResult.setTotalPaid(totalPaid);
                AccountingTotalMoneyResult.setTotalTax(totalTax);
                AccountingTotalMoneyResult.setUnitTotal(unitTotal);
                result.add(AccountingTotalMoneyResult);
            }
        }
        returnMap.put("ARTotal", result);

        // The column order here differs from the AR totals query: apNet is summed twice, at
        // positions 0 and 4, the currency is at index 9 and freight is last at index 10, so the
        // casts below must follow this order rather than the AR one.
        hql = "select sum(ap.apNet), " +
                " sum(ap.apRecieved), " +
                " sum(ap.apOpen), " +
                " sum(ap.apDiscount), " +
                " sum(ap.apNet), " +
                " sum(ap.apTax), " +
                " sum(ap.apTotal), " +
                " sum(ap.paid), " +
                " sum(ap.due), " +
                " ap.currency, " +
                " sum(ap.apFreight) " +
                " from AccountsPayableInfo ap " +
                " where ap.status != :STATUS ";
        if (BB2Util.isNotEmptyString(tracking)) {
            hql += " and (ap.tracking like :VENDORINVOICE or ap.vendorInvoice like :VENDORINVOICE) ";
        }
        hql += " group by ap.currency ";

        list = query(hql, params);
        // Unlike "ARTotal", the "APTotal" key is only put when at least one group comes back, so
        // callers see no entry at all, not an empty list, when no payables match.
        if (list != null && !list.isEmpty()) {
            List<AccountingTotalMoneyResult> apTotals = new ArrayList<AccountingTotalMoneyResult>();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                Object[] item = (Object[]) iter.next();
                BigDecimal unitTotal = (BigDecimal) item[0];
                BigDecimal totalShip = (BigDecimal) item[1];
                BigDecimal totalOpen = (BigDecimal) item[2];
                BigDecimal totalDisc = (BigDecimal) item[3];
                BigDecimal totalNet = (BigDecimal) item[4];
                BigDecimal totalTax = (BigDecimal) item[5];
                BigDecimal totalGrand = (BigDecimal) item[6];
                BigDecimal totalPaid = (BigDecimal) item[7];
                BigDecimal totalDue = (BigDecimal) item[8];
                String currency = (String) item[9];
                BigDecimal totalFreight = (BigDecimal) item[10];

                AccountingTotalMoneyResult = new AccountingTotalMoneyResult();
                AccountingTotalMoneyResult.setAmountDue(totalDue);
                AccountingTotalMoneyResult.setCurrency(currency);
                AccountingTotalMoneyResult.setDiscountTotal(totalDisc);
                AccountingTotalMoneyResult.setGrandTotal(totalGrand);
                AccountingTotalMoneyResult.setOpenTotal(totalOpen);
                AccountingTotalMoneyResult.setShipTotal(totalShip);
                AccountingTotalMoneyResult.setTotalNet(totalNet);
                AccountingTotalMoneyResult.setTotalPaid(totalPaid);
                AccountingTotalMoneyResult.setTotalTax(totalTax);
                AccountingTotalMoneyResult.setUnitTotal(unitTotal);
                AccountingTotalMoneyResult.setFreightTotal(totalFreight);
                apTotals.add(AccountingTotalMoneyResult);
            }
            returnMap.put("APTotal", apTotals);
        }
        return returnMap;
    }

    /**
     * Returns one page of receivables whose invoice number starts with "I". Every text filter is
     * trimmed and then matched as a prefix. The filters must stay the same as in
     * getARsCountByInvoiceNumbers so that the page and the count agree.
     */
    public List findARsByInvoiceNumbers(String invoiceNumber,
                                        String status,
                                        String customerId,
                                        Date startDate,
                                        Date endDate,
                                        String shippedby,
                                        String salesman,
                                        boolean withoutTracking,
                                        int firstIndex,
                                        int maxLength) throws DBAccessException {
        String hql = "from AccountsReceivableInfo as ar " +
                " where ar.invoiceNumber like 'I%'";
        HashMap map = new HashMap();

        if (invoiceNumber != null && !invoiceNumber.trim().equals("")) {
            map.put("INVOICE", invoiceNumber.trim() + "%");
            hql += " and ar.invoiceNumber like :INVOICE ";
        }

        // A blank status or "ALL" in any case does not select every status. It still leaves out
        // CANCELLED entries, and STATUS is then bound to "CANCELLED" for the != test.
        if (status != null && !status.trim().equals("") && !status.trim().equalsIgnoreCase("ALL")) {
            map.put("STATUS", status.trim());
            hql += " and ar.status = :STATUS ";
        } else {
            hql += " and ar.status != :STATUS ";
            map.put("STATUS", "CANCELLED");
        }

        if (withoutTracking) {
            // An empty string counts as having no tracking, the same as null.
            hql += " and (ar.tracking is null or ar.tracking = '') ";
        }

        if (customerId != null && !customerId.trim().equals("")) {
            map.put("customerId", customerId.trim() + "%");
            hql += " and ar.customerId like :customerId ";
        }

        if (startDate != null) {
            // The start date is widened to the earliest time of its day and the end date to the
            // latest time of its day, so both bounding days are included in full.
            map.put("startDate", BB2Util.getDateWithMinTime(startDate));
            hql += " and ar.adate >= :startDate ";
        }
        if (endDate != null) {
            map.put("endDate", BB2Util.getDateWithMaxTime(endDate));
            hql += " and ar.adate <= :endDate ";
        }

        if (BB2Util.isNotEmptyString(shippedby)) {
            map.put("shippedby", shippedby.trim() + "%");
            hql += " and ar.shippedBy like :shippedby ";
        }
        if (BB2Util.isNotEmptyString(salesman)) {
            map.put("salesman", salesman.trim() + "%");
            hql += " and ar.salesman like :salesman ";
        }
        hql += " order by ar.invoiceNumber";

        return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
    }

    /**
     * Counts the rows findARsByInvoiceNumbers would return before paging. It builds the same
     * conditions but without ordering, which a count does not need.
     */
    public int getARsCountByInvoiceNumbers(String invoiceNumber,
                                           String status,
                                           String customerId,
                                           Date startDate,
                                           Date endDate,
                                           String shippedby,
                                           String salesman,
                                           boolean withoutTracking) throws DBAccessException {
        String hql = "select count(*) from AccountsReceivableInfo as ar " +
                " where ar.invoiceNumber like 'I%'";
        HashMap map = new HashMap();

        if (invoiceNumber != null && !invoiceNumber.trim().equals("")) {
            map.put("INVOICE", invoiceNumber.trim() + "%");
            hql += " and ar.invoiceNumber like :INVOICE ";
        }

        if (status != null && !status.trim().equals("") && !status.trim().equalsIgnoreCase("ALL")) {
            map.put("STATUS", status.trim());
            hql += " and ar.status = :STATUS ";
        } else {
            hql += " and ar.status != :STATUS ";
            map.put("STATUS", "CANCELLED");
        }

        if (withoutTracking) {
            hql += " and (ar.tracking is null or ar.tracking = '') ";
        }

        if (customerId != null && !customerId.trim().equals("")) {
            map.put("customerId", customerId.trim() + "%");
            hql += " and ar.customerId like :customerId ";
        }

        if (startDate != null) {
            map.put("startDate", BB2Util.getDateWithMinTime(startDate));
            hql += " and ar.adate >= :startDate ";
        }
        if (endDate != null) {
            map.put("endDate", BB2Util.getDateWithMaxTime(endDate));
            hql += " and ar.adate <= :endDate ";
        }

        if (BB2Util.isNotEmptyString(shippedby)) {
            map.put("shippedby", shippedby.trim() + "%");
            hql += " and ar.shippedBy like :shippedby ";
        }
        if (BB2Util.isNotEmptyString(salesman)) {
            map.put("salesman", salesman.trim() + "%");
            hql += " and ar.salesman like :salesman ";
        }
        return getCount(hql, map);
    }

    /**
     * Query customer statement by customerId, the statement is based on invoice list
     *
     * @param customerId
     * @param currency
     * @param firstIndex
     * @param maxLength
     * @return collection of CustomerStatementListResult
     * @throws DBAccessException
     */
    public Collection<CustomerStatementListResult> findStatementById(String customerId, String currency,
            int firstIndex, int maxLength) throws DBAccessException {
        return findCustomerStatements(customerId, currency, null, null, firstIndex, maxLength);
    }

    /**
     * Query customer statement by customerId, the statement is based on invoice list
     *
     * @param customerId
     * @param currency
     * @param toDate
     * @param firstIndex
     * @param maxLength
     * @return collection of CustomerStatementListResult
     * @throws DBAccessException
     */
    public Collection<CustomerStatementListResult> findStatementById(String customerId, String currency,
            Date toDate, int firstIndex, int maxLength) throws DBAccessException {
        return findCustomerStatements(customerId, currency, null, toDate, firstIndex, maxLength);
    }

    /**
     * Query statement by customer or bill-to id, the statement is based on invoice list
     *
     * @param customerId
     * @param idType "CUSTOMER" to match the customer id, anything else to match the bill-to id
     * @param currency
     * @param toDate
     * @param firstIndex
     * @param maxLength
     * @return collection of CustomerStatementListResult
     * @throws DBAccessException
     */
    public Collection<CustomerStatementListResult> findStatementById(String customerId, String idType,
            String currency, Date toDate, int firstIndex, int maxLength) throws DBAccessException {
        return findCustomerStatements(customerId, idType, currency, null, toDate, firstIndex, maxLength);
    }

    /**
     * Query customer prepay statement by customerId.
     *
     * @param customerId
     * @param currency
     * @param firstIndex
     * @param maxLength
     * @return collection of CustomerPrepayStatementListResult
     * @throws DBAccessException
     */
    public Collection<CustomerPrepayStatementListResult> findCustomerPrepayStatementById(String customerId,
            String currency, int firstIndex, int maxLength) throws DBAccessException {
        return findCustomerPrepayStatements(customerId, currency, null, null, firstIndex, maxLength);
    }

    /**
     * Query customer prepay statement by customerId.
     *
     * @param customerId
     * @param currency
     * @param toDate
     * @param firstIndex
     * @param maxLength
     * @return collection of CustomerPrepayStatementListResult
     * @throws DBAccessException
     */
    public Collection<CustomerPrepayStatementListResult> findCustomerPrepayStatementById(String customerId,
            String currency, Date toDate, int firstIndex, int maxLength) throws DBAccessException {
        return findCustomerPrepayStatements(customerId, currency, null, toDate, firstIndex, maxLength);
    }

    /**
     * Query prepay statement by customer or bill-to id.
     *
     * @param customerId
     * @param idType "CUSTOMER" to match the customer id, anything else to match the bill-to id
     * @param currency
     * @param toDate
     * @param firstIndex
     * @param maxLength
     * @return collection of CustomerPrepayStatementListResult
     * @throws DBAccessException
     */
    public Collection<CustomerPrepayStatementListResult> findCustomerPrepayStatementById(String customerId,
            String idType, String currency, Date toDate, int firstIndex, int maxLength)
            throws DBAccessException {
        return findCustomerPrepayStatements(customerId, idType, currency, null, toDate,
                firstIndex, maxLength);
    }

    /**
     * Get the number of customer prepay statement records by customerId
     *
     * @param customerId
     * @param currency
     * @return Int value, the total records of customer prepay statement
     * @throws DBAccessException
     */
    public int getCustomerPrepayStatementCountById(String customerId, String currency)
            throws DBAccessException {
        return getCustomerPrepayStatementCountById(customerId, currency, null, null);
    }


    public Collection<CustomerStatementListResult> findCustomerStatements(String customerId, String currency,
            Date fromDate, Date toDate, int firstIndex, int maxLength) throws DBAccessException {
        return findCustomerStatements(customerId, "CUSTOMER", currency, fromDate, toDate,
                firstIndex, maxLength);
    }

    /**
     * Lists OPEN* receivables for a customer id or a bill-to id, one page at a time. A null idType
     * falls back to the bill-to id. The amounts are rounded half-up to 2 decimals. For example,
     * 10.005 becomes 10.01.
     */
    @SuppressWarnings("unchecked")
    public Collection<CustomerStatementListResult> findCustomerStatements(String id, String idType,
            String currency, Date fromDate, Date toDate, int firstIndex, int maxLength) throws DBAccessException {
        // A null idType gives false, so the query matches on the bill-to id.
        boolean customer = idType != null ? idType.equalsIgnoreCase("CUSTOMER") : false;
        String hql = "select invoiceNumber, "
                + " dateInvoiced, "
                + " paydate, "
                + " customerPoNumber, "
                + " grandTotal, "
                + " paid, "
                + " amountDue, "
                + " salesOrderNumber "
                + " from AccountsReceivableInfo where "
                + (customer ? " customerId = :ID " : " billTo = :ID")
                + " and status like :STATUS ";

        HashMap map = new HashMap();
        map.put("ID", id);
        // The prefix pattern "OPEN%" takes in every status starting with OPEN, not only the exact
        // value.
        map.put("STATUS", "OPEN%");

        // The date bounds apply to paydate, not the invoice date. Converting to java.sql.Date
        // binds a date with no time, and "between" includes both ends.
        if (fromDate != null && toDate != null) {
            hql += " and paydate between :FDATE and :TDATE ";
            map.put("FDATE", new java.sql.Date(fromDate.getTime()));
            map.put("TDATE", new java.sql.Date(toDate.getTime()));
        } else if (fromDate != null && toDate == null) {
            hql += " and paydate >= :FDATE ";
            map.put("FDATE", new java.sql.Date(fromDate.getTime()));
        } else if (fromDate == null && toDate != null) {
            hql += " and paydate <= :TDATE ";
            map.put("TDATE", new java.sql.Date(toDate.getTime()));
        }
        if (BB2Util.isNotEmptyString(currency)) {
            hql += " and currency = :CURRENCY ";
            map.put("CURRENCY", currency);
        }
        hql += customer ? " order by customerId" : " order by billTo ";
        List poList = query(hql, map, firstIndex, maxLength);

        List result = new ArrayList();
        if (poList != null && poList.size() > 0) {
            Iterator iter = poList.iterator();
            while (iter.hasNext()) {
                Object[] item = (Object[]) iter.next();
                CustomerStatementListResult resultItem = new CustomerStatementListResult();
                resultItem.setInvoiceNumber((String) item[0]);
                resultItem.setDateInvoiced((Date) item[1]);
                resultItem.setDate((Date) item[2]);
                resultItem.setCustomerPo((String) item[3]);
                // This reads the value through toString, so the number type the query returns does
                // not matter. A null total, paid or due value throws NullPointerException here.
                resultItem.setTotalDue(new BigDecimal(item[4].toString()).setScale(2, BigDecimal.ROUND_HALF_UP));
                resultItem.setAmountPaid(new BigDecimal(item[5].toString()).setScale(2, BigDecimal.ROUND_HALF_UP));
                resultItem.setBalanceDue(new BigDecimal(item[6].toString()).setScale(2, BigDecimal.ROUND_HALF_UP));
                resultItem.setSalesOrder((String) item[7]);
                result.add(resultItem);
            }
        }
        return result;
    }

    public int getCustomerStatementsCount(String customerId, String currency, Date fromDate, Date toDate)
            throws DBAccessException {
        return getCustomerStatementsCount(customerId, "CUSTOMER", currency, fromDate, toDate);
    }

    /**
     * Uses the same filters as findCustomerStatements so the count matches the listed rows. Here
     * idType must not be null, because it is dereferenced directly.
     */
    public int getCustomerStatementsCount(String id, String idType, String currency, Date fromDate, Date toDate)
            throws DBAccessException {
        String hql = "select count(*) from AccountsReceivableInfo where "
                + (idType.equalsIgnoreCase("CUSTOMER") ? " customerId = :ID " : " billTo = :ID")
                + " and status like :STATUS ";
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("ID", id);
        map.put("STATUS", "OPEN%");

        if (fromDate != null && toDate != null) {
            hql += " and paydate between :FDATE and :TDATE ";
            map.put("FDATE", new java.sql.Date(fromDate.getTime()));
            map.put("TDATE", new java.sql.Date(toDate.getTime()));
        } else if (fromDate != null && toDate == null) {
            hql += " and paydate >= :FDATE ";
            map.put("FDATE", new java.sql.Date(fromDate.getTime()));
        } else if (fromDate == null && toDate != null) {
            hql += " and paydate <= :TDATE ";
            map.put("TDATE", new java.sql.Date(toDate.getTime()));
        }
        if (BB2Util.isNotEmptyString(currency)) {
            hql += " and currency = :CURRENCY ";
            map.put("CURRENCY", currency);
        }
        return getCount(hql, map);
    }

    public Collection<CustomerPrepayStatementListResult> findCustomerPrepayStatements(String customerId,
            String currency, Date fromDate, Date toDate, int firstIndex, int maxLength) throws DBAccessException {
        return findCustomerPrepayStatements(customerId, "CUSTOMER", currency, fromDate, toDate, firstIndex, maxLength);
    }

    /**
     * Lists open prepay items for a customer id or a bill-to id through a result transformer. The
     * select aliases must match the property names of CustomerPrepayStatementListResult. idType
     * must not be null. firstIndex and maxLength are not applied, so every matching item is
     * returned.
     */
    public Collection<CustomerPrepayStatementListResult> findCustomerPrepayStatements(String customerId,
            String idType, String currency, Date fromDate, Date toDate, int firstIndex, int maxLength)
            throws DBAccessException {
        boolean customer = idType.equalsIgnoreCase("CUSTOMER");
        String hql = "select item.pk as pk, "
                + " item.dateRequired as dateRequired, "
                + " prepay.salesOrderNumber as salesOrder, "
                + " prepay.customerPO as customerPO, "
                + " item.arpiPrepay as totalDue, "
                + " item.arpiPrepayGl as amountPaid, "
                + " item.arpiPrepayDue as balanceDue "
                + " from ArPrepay prepay "
                + " left join prepay.arPrepayItem item "
                + (customer ? " where prepay.customerId = :ID " : " where prepay.billToId = :ID ")
                + " and item.status = :STATUS ";

        HashMap map = new HashMap();
        map.put("ID", customerId);
        map.put("STATUS", "OPEN");

        if (fromDate != null && toDate != null) {
            hql += " and item.dateRequired between :FDATE and :TDATE ";
            map.put("FDATE", new java.sql.Date(fromDate.getTime()));
            map.put("TDATE", new java.sql.Date(toDate.getTime()));
        } else if (fromDate != null && toDate == null) {
            hql += " and item.dateRequired >= :FDATE ";
            map.put("FDATE", new java.sql.Date(fromDate.getTime()));
        } else if (fromDate == null && toDate != null) {
            hql += " and item.dateRequired <= :TDATE ";
            map.put("TDATE", new java.sql.Date(toDate.getTime()));
        }
        if (BB2Util.isNotEmptyString(currency)) {
            hql += " and prepay.currency = :CURRENCY ";
            map.put("CURRENCY", currency);
        }
        // Rows come back sorted only by the id being matched. Since that id is the same on every
        // row, their order is otherwise up to the database.
        hql += customer ? " order by prepay.customerId " : " order by prepay.billToId ";
        return findByHqlTransformer(hql, map, CustomerPrepayStatementListResult.class);
    }

    /**
     * Get the number of customer prepay statement records by customerId
     *
     * @param customerId
     * @param currency
     * @param fromDate
     * @param toDate
     * @return Int value, the total records of customer prepay statement
     * @throws DBAccessException
     */
    private int getCustomerPrepayStatementCountById(String customerId, String currency, Date fromDate, Date toDate) throws DBAccessException 
    {
    	String hql = "select count(*) from ArPrepay prepay "
    				+ " left join prepay.arPrepayItem item "
    				+ " where prepay.customerId = :ID and item.status = :STATUS ";
    	HashMap<String, Object> map = new HashMap<String, Object>();
    	map.put("ID", customerId);
    	map.put("STATUS", "OPEN");

    	if (fromDate != null && toDate != null) {
    		hql += " and item.dateRequired between :FDATE and :TDATE ";
    		map.put("FDATE", new java.sql.Date(fromDate.getTime()));
    		map.put("TDATE", new java.sql.Date(toDate.getTime()));
    	} else if (fromDate != null && toDate == null) {
    		hql += " and item.dateRequired >= :FDATE ";
    		map.put("FDATE", new java.sql.Date(fromDate.getTime()));
    	} else if (fromDate == null && toDate != null) {
    		hql += " and item.dateRequired <= :TDATE ";
    		map.put("TDATE", new java.sql.Date(toDate.getTime()));
    	}
    	if (BB2Util.isNotEmptyString(currency)) {
    		hql += " and prepay.currency = :CURRENCY ";
    		map.put("CURRENCY", currency);
    	}
    	return getCount(hql, map);
    }

}
