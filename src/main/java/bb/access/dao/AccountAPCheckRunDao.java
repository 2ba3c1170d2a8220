/*
 * Serves check runs and their items from the AccountPayableCheckRun and AccountPayableCheckRunItem
 * mappings. It offers paged listings with matching counts, totals and check-number ranges of one
 * run, the items that make up each check, a report joining runs with items over a date range, and
 * the last run number for a numbering pattern. Each query is built as HQL text together with a
 * parameter map filled in the same step. The shared builders itemsOfCheck and checkRunByDate keep
 * paired queries on the same conditions. Items belong to a run through pk.checkRunNumber, and a
 * check is the group of a run's items that share a checkNumber.
 */
package bb.access.dao;

import bb.access.po.AccountPayableCheck;
import bb.access.po.AccountPayableCheckRun;
import bb.access.po.AccountPayableCheckRunItem;
import bb.access.po.PVFactory;
import bb.common.AccountPayableCheckRunItemVO;
import bb.common.AccountPayableCheckRunVO;
import bb.common.ApCheckRunListResult;
import bb.common.BB2Util;
import bb.common.CheckRunItemTotalResult;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Data access for check runs (the payables chosen to be paid together) and their items.
 */
public class AccountAPCheckRunDao extends BaseDao {

    public AccountAPCheckRunDao(BB2Account account) {
        super(account);
    }

    /**
     * The number of items of the run and the sum of the amounts they are paid by.
     */
    public CheckRunItemTotalResult getCheckRunItemTotal(String checkRunNumber) throws DBAccessException {
        // The aliases count and total name the CheckRunItemTotalResult fields the transformer
        // fills, so they must keep matching that class.
        String hql = "select count(*) as count, sum(item.toBePaid) as total "
                + " from AccountPayableCheckRunItem item where item.pk.checkRunNumber = :CHECKRUNNUMBER";
        HashMap map = new HashMap();
        map.put("CHECKRUNNUMBER", checkRunNumber);
        CheckRunItemTotalResult result = (CheckRunItemTotalResult) getObjectByHqlTransformer(hql, map,
                CheckRunItemTotalResult.class);
        // A null result is replaced by an empty one, so callers never receive null.
        if (result == null) {
            result = new CheckRunItemTotalResult();
        }
        // In SQL, sum over no rows is null while count is 0. An empty run therefore reports count
        // 0 and, after this step, total 0 instead of null.
        if (result.getTotal() == null) {
            result.setTotal(BigDecimal.ZERO);
        }
        // The run number is not in the select, so it is copied from the argument.
        result.setCheckRunNumber(checkRunNumber);
        return result;
    }

    public int getAllAccountPayableCheckRunsCount() throws DBAccessException {
        return getCount("select count(*) from AccountPayableCheckRun", null);
    }

    public Collection<AccountPayableCheckRunVO> findAllAccountPayableCheckRuns(int firstIndex, int maxLength)
            throws DBAccessException {
        // Runs are sorted by run number descending, compared as text.
        String hql = "from AccountPayableCheckRun run order by run.checkRunNumber desc";
        return PVFactory.getInstance().getVOList(query(hql, firstIndex, maxLength));
    }

    public AccountPayableCheckRunVO getAccountPayableCheckRunByPk(String checkRunNumber) throws DBAccessException {
        // findByPk gives the converted value object. getAccountPayableCheckRunPoByPk below gives
        // the persistent one, which is the form updateAccountPayableCheckRunPo takes.
        return (AccountPayableCheckRunVO) findByPk(AccountPayableCheckRun.class, checkRunNumber);
    }

    public AccountPayableCheckRun getAccountPayableCheckRunPoByPk(String checkRunNumber) throws DBAccessException {
        return (AccountPayableCheckRun) findPoByPk(AccountPayableCheckRun.class, checkRunNumber);
    }

    public void updateAccountPayableCheckRunPo(AccountPayableCheckRun po) throws DBAccessException {
        update(po);
    }

    public Collection<AccountPayableCheckRunItemVO> findAPCheckRunItemByCheckRunNumber(String checkRunNumber)
            throws DBAccessException {
        // Ordering by check number, then payable number, keeps each check's items together.
        String hql = "from AccountPayableCheckRunItem item where item.pk.checkRunNumber = :CHECKRUNNUMBER "
                + " order by item.checkNumber, item.pk.apNumber";
        HashMap map = new HashMap();
        map.put("CHECKRUNNUMBER", checkRunNumber);
        // No paging arguments are passed, so all items of the run come back in one list.
        return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map));
    }

    /**
     * The items of one check of the run. A blank vendor leaves the vendor out of the match.
     */
    public Collection<AccountPayableCheckRunItemVO> findCheckRunItemByCheckNo(String checkRunNumber,
            String checkNumber, String vendorId) throws DBAccessException {
        HashMap map = new HashMap();
        // itemsOfCheck fills map while building the clause, and the ordering is appended after it.
        String hql = itemsOfCheck(checkRunNumber, checkNumber, vendorId, map) + " order by item.pk.apNumber";
        return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map));
    }

    /**
     * A check made from the items of one check of the run: payee, currency and the sum of the
     * amounts they are paid by; null when the run has no such items.
     */
    public AccountPayableCheck getCheckInfoFromCheckRunItem(String checkRunNumber, String checkNumber,
            String vendorId) throws DBAccessException {
        HashMap map = new HashMap();
        // These are the same conditions as findCheckRunItemByCheckNo. Here the persistent items
        // are read as they are, so their amounts and payee fields can be used directly.
        List items = queryWithOutOrderBy(itemsOfCheck(checkRunNumber, checkNumber, vendorId, map), map);
        if (items == null || items.isEmpty()) {
            return null;
        }
        AccountPayableCheck check = new AccountPayableCheck();
        BigDecimal amount = BigDecimal.ZERO;
        // A null toBePaid adds nothing to the sum. Vendor, currency and exchange are overwritten
        // on each pass, so the last item's values win. For example, items of 100.00, null and
        // 50.25 give a check amount of 150.25.
        for (Iterator it = items.iterator(); it.hasNext();) {
            AccountPayableCheckRunItem item = (AccountPayableCheckRunItem) it.next();
            if (item.getToBePaid() != null) {
                amount = amount.add(item.getToBePaid());
            }
            check.setVendorId(item.getVendorId());
            check.setCurrency(item.getCurrency());
            check.setExchange(item.getExchange());
        }
        // Run and check number come from the arguments, not the items, so they keep the caller's
        // form.
        check.setCheckRunNumber(checkRunNumber);
        check.setCheckNumber(checkNumber);
        check.setAmount(amount);
        // The check is built in memory only; this method does not store it.
        return check;
    }

    /**
     * Fills map as a side effect, so the caller must run the returned text with the same map. The
     * run and check numbers are bound as given, without trimming; only vendorId is trimmed.
     */
    private String itemsOfCheck(String checkRunNumber, String checkNumber, String vendorId, HashMap map) {
        String hql = "from AccountPayableCheckRunItem item where item.pk.checkRunNumber = :CHECKRUNNUMBER "
                + " and item.checkNumber = :CHECKNUMBER ";
        map.put("CHECKRUNNUMBER", checkRunNumber);
        map.put("CHECKNUMBER", checkNumber);
        // A blank vendor, as BB2Util.isNotEmptyString judges it, adds neither a condition nor a
        // parameter.
        if (BB2Util.isNotEmptyString(vendorId)) {
            hql += " and item.vendorId = :VENDORID ";
            map.put("VENDORID", vendorId.trim());
        }
        return hql;
    }

    /**
     * Check numbers are compared as strings, so this is the highest in text order: with mixed
     * widths, "999" ranks above "1000". In SQL, max over a run with no items gives null.
     */
    public String getMaxCheckNumber(String checkRunNumber) throws DBAccessException {
        String hql = "select max(item.checkNumber) from AccountPayableCheckRunItem item "
                + " where item.pk.checkRunNumber = :CHECKRUNNUMBER";
        HashMap map = new HashMap();
        map.put("CHECKRUNNUMBER", checkRunNumber);
        return (String) queryObject(hql, map);
    }

    /**
     * Like getMaxCheckNumber, this compares check numbers in text order.
     */
    public String getMinCheckNumber(String checkRunNumber) throws DBAccessException {
        String hql = "select min(item.checkNumber) from AccountPayableCheckRunItem item "
                + " where item.pk.checkRunNumber = :CHECKRUNNUMBER";
        HashMap map = new HashMap();
        map.put("CHECKRUNNUMBER", checkRunNumber);
        return (String) queryObject(hql, map);
    }

    /**
     * The run number is a prefix match.
     */
    public Collection<AccountPayableCheckRunVO> findAPCheckRunsByCheckRunNumberLike(String checkRunNumber,
            int firstIndex, int maxLength) throws DBAccessException {
        String hql = "from AccountPayableCheckRun run where run.checkRunNumber like :CHECKRUNNUMBER "
                + " order by run.checkRunNumber desc";
        HashMap map = new HashMap();
        // A null number becomes an empty prefix, leaving only "%", which matches every run.
        map.put("CHECKRUNNUMBER", (checkRunNumber == null ? "" : checkRunNumber.trim()) + "%");
        return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
    }

    public int getAPCheckRunsCountByCheckRunNumberLike(String checkRunNumber) throws DBAccessException {
        String hql = "select count(*) from AccountPayableCheckRun run where run.checkRunNumber like :CHECKRUNNUMBER";
        HashMap map = new HashMap();
        // This builds the same pattern as findAPCheckRunsByCheckRunNumberLike, so the count
        // matches the listing.
        map.put("CHECKRUNNUMBER", (checkRunNumber == null ? "" : checkRunNumber.trim()) + "%");
        return getCount(hql, map);
    }

    /**
     * The items of the runs in a date range, one row per item. The date is the run's transaction
     * date, or the payable's pay date when dateCondition names the pay date ("PAY..."); a missing
     * bound leaves that side open. Check number and vendor are prefix matches, the debit account
     * is the run's payable account and the credit account its bank account.
     */
    public Collection<ApCheckRunListResult> findApCheckRunByDate(Date fromDate, Date toDate, String checkNumber,
            String vendorId, String debitAccount, String creditAccount, String dateCondition, int firstIndex,
            int maxLength) throws DBAccessException {
        HashMap map = new HashMap();
        // Each alias names an ApCheckRunListResult field that the transformer fills, so renaming
        // one means renaming the other.
        String hql = "select run.checkRunNumber as checkRunNumber, run.transactionDate as transactionDate, "
                + " item.checkNumber as checkNumber, item.vendorId as vendorId, item.pk.apNumber as apNumber, "
                + " item.currency as currency, item.toBePaid as toBePaid, run.gaChecking as gaChecking, "
                + " run.gaAp as gaAp, item.status as status, item.transactionNo as transactionNo "
                + checkRunByDate(fromDate, toDate, checkNumber, vendorId, debitAccount, creditAccount, dateCondition, map)
                + " order by run.checkRunNumber desc, item.checkNumber";
        return findByHqlTransformer(hql, map, ApCheckRunListResult.class, firstIndex, maxLength);
    }

    public int getApCheckRunCountByDate(Date fromDate, Date toDate, String checkNumber, String vendorId,
            String debitAccount, String creditAccount, String dateCondition) throws DBAccessException {
        HashMap map = new HashMap();
        // Uses the same from and where text as findApCheckRunByDate, so the total agrees with the
        // pages it counts.
        String hql = "select count(*) "
                + checkRunByDate(fromDate, toDate, checkNumber, vendorId, debitAccount, creditAccount, dateCondition, map);
        return getCount(hql, map);
    }

    private String checkRunByDate(Date fromDate, Date toDate, String checkNumber, String vendorId,
            String debitAccount, String creditAccount, String dateCondition, HashMap map) {
        // Runs are joined to items through the item key, so a run without items never appears.
        String hql = " from AccountPayableCheckRun run, AccountPayableCheckRunItem item "
                + " where run.checkRunNumber = item.pk.checkRunNumber ";
        // Only a condition that starts with PAY after trimming and upper-casing selects the item's
        // pay date. For example, " payDate" picks item.payDate, while null, blank or "TRANSACTION"
        // fall back to run.transactionDate.
        String date = dateCondition != null && dateCondition.trim().toUpperCase().startsWith("PAY") ? "item.payDate"
                : "run.transactionDate";
        if (fromDate != null) {
            hql += " and " + date + " >= :FROMDATE ";
            // Both bounds compare inclusively (>= and <=). Each date is bound after passing
            // through its BB2Util time helper.
            map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
        }
        if (toDate != null) {
            hql += " and " + date + " <= :TODATE ";
            map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
        }
        if (BB2Util.isNotEmptyString(checkNumber)) {
            hql += " and item.checkNumber like :CHECKNUMBER ";
            // For example, a check number of " 10" becomes the prefix pattern "10%"; the vendor
            // below is handled the same way.
            map.put("CHECKNUMBER", checkNumber.trim() + "%");
        }
        if (BB2Util.isNotEmptyString(vendorId)) {
            hql += " and item.vendorId like :VENDORID ";
            map.put("VENDORID", vendorId.trim() + "%");
        }
        if (BB2Util.isNotEmptyString(debitAccount)) {
            // The account filters are exact matches on the run's fields, not the item's.
            hql += " and run.gaAp = :DEBITACCOUNT ";
            map.put("DEBITACCOUNT", debitAccount.trim());
        }
        if (BB2Util.isNotEmptyString(creditAccount)) {
            hql += " and run.gaChecking = :CREDITACCOUNT ";
            map.put("CREDITACCOUNT", creditAccount.trim());
        }
        return hql;
    }

    public void addAccountPayableCheckRunPo(AccountPayableCheckRun po) throws DBAccessException {
        // The run's own number is passed as the key.
        add(po, po.getCheckRunNumber());
    }

    /**
     * The highest check run number of the prefix and year code with digits (year code included)
     * after the prefix, or null.
     */
    public String getMaxCheckRunNumber(String prefix, String yearCode, int digits) throws DBAccessException {
        // Each missing digit adds one single-character wildcard. For example, prefix "R", yearCode
        // "7" and digits 4 give "R7___", which matches "R7001" but not "R70001". A yearCode
        // already as long as digits adds no wildcards.
        String like = prefix + yearCode;
        for (int i = yearCode.length(); i < digits; i++) {
            like += "_";
        }
        HashMap map = new HashMap();
        map.put("CHECKRUNNUMBER", like);
        // Because every match has the same width, descending text order puts the highest number
        // first. The value queryObject gives is taken as the maximum, and it is null when nothing
        // matches.
        return (String) queryObject("select run.checkRunNumber from AccountPayableCheckRun run "
                + " where run.checkRunNumber like :CHECKRUNNUMBER order by run.checkRunNumber desc", map);
    }
}
