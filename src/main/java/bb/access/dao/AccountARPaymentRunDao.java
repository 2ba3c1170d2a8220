/*
 * Reads and writes payment runs and their items, and reports on them. Most searches build HQL text
 * with named parameters in a HashMap that is filled as each optional condition is appended. The
 * date searches share one from/where clause built by paymentByDate, so the list, the per-currency
 * totals and the count always apply identical filters. getMaxPaymentRunNumber gives the highest
 * existing run number for a prefix and year code.
 */
package bb.access.dao;

import bb.access.po.ARPaymentRun;
import bb.access.po.PVFactory;
import bb.common.ARPaymentRunItemVO;
import bb.common.ARPaymentRunListResult;
import bb.common.ARPaymentRunVO;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.PaymentRunItemTotalResult;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Data access for AR payment runs (the invoices or prepayments paid together) and their items.
 */
public class AccountARPaymentRunDao extends BaseDao {

    public AccountARPaymentRunDao(BB2Account account) {
        super(account);
    }

    /**
     * The items of one payment of the run. A blank customer leaves the customer out of the match.
     */
    public Collection<ARPaymentRunItemVO> findPaymentRunItemByPaymentNo(String paymentRunNumber,
            String paymentNumber, String customerId) throws DBAccessException {
        // The run number and the payment number are exact matches and are not trimmed. The
        // customer condition is appended only when a customer is given.
        String hql = "from ARPaymentRunItem item where item.pk.paymentRunNumber = :PAYMENTRUNNUMBER "
                + " and item.paymentNumber = :PAYMENTNUMBER ";
        HashMap map = new HashMap();
        map.put("PAYMENTRUNNUMBER", paymentRunNumber);
        map.put("PAYMENTNUMBER", paymentNumber);
        if (BB2Util.isNotEmptyString(customerId)) {
            hql += " and item.customerId = :CUSTOMERID ";
            map.put("CUSTOMERID", customerId.trim());
        }
        // The order by is appended last so that it follows the optional customer condition.
        hql += " order by item.pk.invoiceNumber";
        // No first index or length is passed, so every matching item comes back in one list.
        return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map));
    }

    /**
     * Deletes the run with its items.
     */
    public void deleteARPaymentRun(ARPaymentRunVO vo) throws DBAccessException {
        // Only the run number is read from the VO.
        deletePO(ARPaymentRun.class, vo.getPaymentRunNumber());
    }

    /**
     * The number of items of the run and the sum of the payments received for them.
     */
    public PaymentRunItemTotalResult getPaymentRunItemTotal(String paymentRunNumber) throws DBAccessException {
        // A single aggregate row. The aliases count and total are the names under which the
        // transformer fills PaymentRunItemTotalResult.
        String hql = "select count(*) as count, sum(item.paid) as total "
                + " from ARPaymentRunItem item where item.pk.paymentRunNumber = :PAYMENTRUNNUMBER";
        HashMap map = new HashMap();
        map.put("PAYMENTRUNNUMBER", paymentRunNumber);
        PaymentRunItemTotalResult result = (PaymentRunItemTotalResult) getObjectByHqlTransformer(hql, map,
                PaymentRunItemTotalResult.class);
        // An empty result is replaced with an empty object so the caller always gets a non-null
        // result.
        if (result == null) {
            result = new PaymentRunItemTotalResult();
        }
        // sum over no rows is null in SQL, so a run without items would have a null total; it
        // becomes zero instead.
        if (result.getTotal() == null) {
            result.setTotal(BigDecimal.ZERO);
        }
        // The query does not select the run number, so it is copied from the argument onto the
        // result.
        result.setPaymentRunNumber(paymentRunNumber);
        return result;
    }

    public int getAllARPaymentRunsCount() throws DBAccessException {
        return getCount("select count(*) from ARPaymentRun", null);
    }

    public Collection<ARPaymentRunVO> findAllARPaymentRuns(int firstIndex, int maxLength) throws DBAccessException {
        // Highest run number first.
        String hql = "from ARPaymentRun run order by run.paymentRunNumber desc";
        return PVFactory.getInstance().getVOList(query(hql, firstIndex, maxLength));
    }

    public ARPaymentRunVO getARPaymentRunByPk(String paymentRunNumber) throws DBAccessException {
        return (ARPaymentRunVO) findByPk(ARPaymentRun.class, paymentRunNumber);
    }

    /**
     * The run number is a prefix match.
     */
    public Collection<ARPaymentRunVO> findARPaymentRunsByPaymentNumberLike(String paymentRunNumber, int firstIndex,
            int maxLength) throws DBAccessException {
        String hql = "from ARPaymentRun run where run.paymentRunNumber like :PAYMENTRUNNUMBER "
                + " order by run.paymentRunNumber desc";
        HashMap map = new HashMap();
        // A null number becomes "%" and matches every run; otherwise the number is trimmed and
        // used as a prefix.
        map.put("PAYMENTRUNNUMBER", (paymentRunNumber == null ? "" : paymentRunNumber.trim()) + "%");
        return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
    }

    public int getARPaymentRunsCountByPaymentNumberLike(String paymentRunNumber) throws DBAccessException {
        String hql = "select count(*) from ARPaymentRun run where run.paymentRunNumber like :PAYMENTRUNNUMBER";
        HashMap map = new HashMap();
        map.put("PAYMENTRUNNUMBER", (paymentRunNumber == null ? "" : paymentRunNumber.trim()) + "%");
        return getCount(hql, map);
    }

    /**
     * The items of the runs in a date range (run transaction date, either bound may be missing),
     * one row per item. Payment number and customer are prefix matches, the debit account is the
     * run's bank account and the credit account its receivable account; the "currency" entry of
     * more, when given, selects one currency.
     */
    public Collection<ARPaymentRunListResult> findArPaymentByDate(Date fromDate, Date toDate, String paymentNumber,
            String customerId, String debitAccount, String creditAccount, Map more, int firstIndex, int maxLength)
            throws DBAccessException {
        HashMap map = new HashMap();
        String hql = "select run.paymentRunNumber as paymentRunNumber, run.transactionDate as transactionDate, "
                + " item.paymentNumber as paymentNumber, item.customerId as customerId, "
                + " item.pk.invoiceNumber as invoiceNumber, item.paid as paid, item.paid as amount, "
                + " item.currency as currency, run.gaChecking as gaChecking, item.status as status, "
                + " item.transactionNo as transactionNo "
                + paymentByDate(fromDate, toDate, paymentNumber, customerId, debitAccount, creditAccount, more, map)
                + " order by run.paymentRunNumber desc, item.paymentNumber";
        // Rows are paged by firstIndex and maxLength.
        return findByHqlTransformer(hql, map, ARPaymentRunListResult.class, firstIndex, maxLength);
    }

    /**
     * The sums of the payments findArPaymentByDate lists, one row per currency.
     */
    public Collection<ARPaymentRunListResult> getArPaymentByDateTotal(Date fromDate, Date toDate,
            String paymentNumber, String customerId, String debitAccount, String creditAccount, Map more)
            throws DBAccessException {
        HashMap map = new HashMap();
        // The sums are grouped by currency so that amounts in different currencies are never added
        // together. A search spanning two currencies gives two rows.
        String hql = "select sum(item.paid) as amount, item.currency as currency "
                + paymentByDate(fromDate, toDate, paymentNumber, customerId, debitAccount, creditAccount, more, map)
                + " group by item.currency";
        return findByHqlTransformer(hql, map, ARPaymentRunListResult.class);
    }

    public int getArPaymentCountByDate(Date fromDate, Date toDate, String paymentNumber, String customerId,
            String debitAccount, String creditAccount, Map more) throws DBAccessException {
        HashMap map = new HashMap();
        // Counts one row per item, the same rows findArPaymentByDate pages through.
        String hql = "select count(*) "
                + paymentByDate(fromDate, toDate, paymentNumber, customerId, debitAccount, creditAccount, more, map);
        return getCount(hql, map);
    }

    /**
     * Fills the caller's map as a side effect. Each caller must pass a new map and put it into the
     * same query as the returned text, or the named parameters will not match the clause.
     */
    private String paymentByDate(Date fromDate, Date toDate, String paymentNumber, String customerId,
            String debitAccount, String creditAccount, Map more, HashMap map) {
        // The run and its items are joined on the run number, giving one row per item.
        String hql = " from ARPaymentRun run, ARPaymentRunItem item "
                + " where run.paymentRunNumber = item.pk.paymentRunNumber ";
        if (fromDate != null) {
            // Both bounds are inclusive. A missing bound leaves that side of the range open.
            hql += " and run.transactionDate >= :FROMDATE ";
            map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
        }
        if (toDate != null) {
            hql += " and run.transactionDate <= :TODATE ";
            map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
        }
        if (BB2Util.isNotEmptyString(paymentNumber)) {
            hql += " and item.paymentNumber like :PAYMENTNUMBER ";
            // Payment number and customer are trimmed prefix matches: "C1" matches both "C1" and
            // "C105".
            map.put("PAYMENTNUMBER", paymentNumber.trim() + "%");
        }
        if (BB2Util.isNotEmptyString(customerId)) {
            hql += " and item.customerId like :CUSTOMERID ";
            map.put("CUSTOMERID", customerId.trim() + "%");
        }
        if (BB2Util.isNotEmptyString(debitAccount)) {
            // The account filters are exact, trimmed matches on the run's accounts. They are not
            // prefix matches.
            hql += " and run.gaChecking = :DEBITACCOUNT ";
            map.put("DEBITACCOUNT", debitAccount.trim());
        }
        if (BB2Util.isNotEmptyString(creditAccount)) {
            hql += " and run.gaAr = :CREDITACCOUNT ";
            map.put("CREDITACCOUNT", creditAccount.trim());
        }
        // more may be null or may lack "currency". A currency that is not a String, or is blank,
        // adds no condition.
        Object currency = more == null ? null : more.get("currency");
        if (currency instanceof String && BB2Util.isNotEmptyString((String) currency)) {
            hql += " and item.currency = :CURRENCY ";
            map.put("CURRENCY", ((String) currency).trim());
        }
        return hql;
    }

    public ARPaymentRun getARPaymentRunPoByPk(String paymentRunNumber) throws DBAccessException {
        return (ARPaymentRun) findPoByPk(ARPaymentRun.class, paymentRunNumber);
    }

    public void addARPaymentRunPo(ARPaymentRun po) throws DBAccessException {
        add(po, po.getPaymentRunNumber());
    }

    public void updateARPaymentRunPo(ARPaymentRun po) throws DBAccessException {
        update(po);
    }

    /**
     * The highest payment run number of the prefix and year code with digits (year code
     * included) after the prefix, or null.
     */
    public String getMaxPaymentRunNumber(String prefix, String yearCode, int digits) throws DBAccessException {
        // The pattern is the prefix and year code followed by one "_" for each remaining digit.
        // For prefix "PR", year code "A" and 4 digits it is "PRA___". Each "_" matches exactly one
        // character, so only numbers of that full length match, and among equal lengths the
        // descending order puts the highest first. A year code as long as digits adds no "_".
        String like = prefix + yearCode;
        for (int i = yearCode.length(); i < digits; i++) {
            like += "_";
        }
        HashMap map = new HashMap();
        map.put("PAYMENTRUNNUMBER", like);
        // Only the first value of the descending list is wanted.
        return (String) queryObject("select run.paymentRunNumber from ARPaymentRun run "
                + " where run.paymentRunNumber like :PAYMENTRUNNUMBER order by run.paymentRunNumber desc", map);
    }
}
