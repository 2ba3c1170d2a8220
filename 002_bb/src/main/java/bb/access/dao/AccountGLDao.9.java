package bb.access.dao;
import bb.access.po.TempAccountsBalance;
import bb.common.AccountingBalanceSheetResult;
import bb.common.BB2Util;
import bb.common.ClosingStatementTotalResult;
import bb.common.DBAccessException;
import bb.common.ShareHoldersEquityResult;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class AccountGLDao extends BaseDao {

    // ********************************Balance Sheet Begin**********************
    private BigDecimal getOtherCurrentAssetsAmount(String monthYear)
            throws DBAccessException {

        // The side of each row is taken from the chart (ga.debitOrCredit), not from the closed
        // record. Accounts set as the WO, PO and SO default accounts in AccountingSettings are
        // excluded, and so are types starting with C. The company unit is fixed at "0".
        String hql = "select ga.debitOrCredit , sum(gl_closed.amount) "
                + " from GlClosed gl_closed, AccountsChart ga, AccountingSettings co_acc "
                + " where gl_closed.pk.accountNumber = ga.accountNumber "
                + " and co_acc.woDebitAccount != ga.accountNumber "
                + " and co_acc.poDebitAccount != ga.accountNumber "
                + " and co_acc.soCreditAccount != ga.accountNumber "
                + " and ga.type not like 'C%' "
                + " and gl_closed.pk.month = :MONTHYEAR "
                + " and ga.level = 1 "
                + " and ga.accountType = 'AC' "
                + " and gl_closed.pk.companyUnitId = :COMPANYUNITID "
                + " group by ga.debitOrCredit";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("MONTHYEAR", monthYear);
        map.put("COMPANYUNITID", "0");
        List poList = this.query(hql, map);
        BigDecimal result = BigDecimal.ZERO;
        if (poList != null && poList.size() > 0) {
            Iterator iter = poList.iterator();
            while (iter.hasNext()) {
                Object[] item = (Object[]) iter.next();
                String dc = (String) item[0];
                BigDecimal amount = (BigDecimal) item[1];

                // Asset totals are reported as debit-positive: rows whose side is anything but "D"
                // are subtracted. Example: debit sum 500 and credit sum 120 give 380. A null side
                // value would throw here.
                if (!dc.equalsIgnoreCase("D")) {
                    amount = amount.negate();
                }
                result = result.add(amount);
            }
        }
        return result;
    }

    private BigDecimal getTotalCurrentAssetsAmount(String monthYear,
            String companyUnitId) throws DBAccessException {

        // In this method and the other totals that take a companyUnitId, both the side and the
        // account type are read from the closed record rather than from the chart.
        String hql = "select gl_closed.debitOrCredit , sum(gl_closed.amount) "
                + " from GlClosed gl_closed, AccountsChart ga "
                + " where gl_closed.pk.accountNumber = ga.accountNumber "
                + " and gl_closed.pk.month = :MONTHYEAR "
                + " and ga.level = 1 "
                + " and gl_closed.accountType = 'AC' ";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("MONTHYEAR", monthYear);
        // A blank or empty companyUnitId leaves out the unit filter, so the sum covers all units.
        // A value that is not blank is trimmed before it is bound.
        if (BB2Util.isNotEmptyString(companyUnitId)) {
            hql += " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
            map.put("COMPANYUNITID", companyUnitId.trim());
        }

        hql += " group by gl_closed.debitOrCredit";
        List poList = this.query(hql, map);
        BigDecimal result = BigDecimal.ZERO;
        if (poList != null && poList.size() > 0) {
            Iterator iter = poList.iterator();
            while (iter.hasNext()) {
                Object[] item = (Object[]) iter.next();
                String dc = (String) item[0];
                BigDecimal amount = (BigDecimal) item[1];
                if (!dc.equalsIgnoreCase("D")) {
                    amount = amount.negate();
                }
                result = result.add(amount);
            }
        }
        return result;
    }

    private BigDecimal getLongTermsAssetsAmount(String monthYear,
            String companyUnitId) throws DBAccessException {

        String hql = "select gl_closed.debitOrCredit , sum(gl_closed.amount) "
                + " from GlClosed gl_closed, AccountsChart ga "
                + " where gl_closed.pk.accountNumber = ga.accountNumber "
                + " and gl_closed.pk.month = :MONTHYEAR "
                + " and ga.level = 1 "
                + " and gl_closed.accountType = 'AL' ";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("MONTHYEAR", monthYear);
        if (BB2Util.isNotEmptyString(companyUnitId)) {
            hql += " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
            map.put("COMPANYUNITID", companyUnitId.trim());
        }
        hql += " group by gl_closed.debitOrCredit";
        List poList = this.query(hql, map);
        BigDecimal result = BigDecimal.ZERO;
        if (poList != null && poList.size() > 0) {
            Iterator iter = poList.iterator();
            while (iter.hasNext()) {
                Object[] item = (Object[]) iter.next();
                String dc = (String) item[0];
                BigDecimal amount = (BigDecimal) item[1];
                if (!dc.equalsIgnoreCase("D")) {
                    amount = amount.negate();
                }
                result = result.add(amount);
            }
        }
        return result;
    }

    private BigDecimal getPropertiesEquipmentAmount(String monthYear)
            throws DBAccessException {

        // Property and equipment cover the AF and AD types together; the side comes from the chart
        // and the unit is fixed at "0".
        String hql = "select ga.debitOrCredit , sum(gl_closed.amount) "
                + " from GlClosed gl_closed, AccountsChart ga "
                + " where gl_closed.pk.accountNumber = ga.accountNumber "
                + " and gl_closed.pk.month =:MONTHYEAR "
                + " and ga.level = 1 "
                + " and ga.accountType in ('AF', 'AD') "
                + " and gl_closed.pk.companyUnitId = :COMPANYUNITID "
                + " group by ga.debitOrCredit";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("MONTHYEAR", monthYear);
        map.put("COMPANYUNITID", "0");
        List poList = this.query(hql, map);
        BigDecimal result = BigDecimal.ZERO;
        if (poList != null && poList.size() > 0) {
            Iterator iter = poList.iterator();
            while (iter.hasNext()) {
                Object[] item = (Object[]) iter.next();
                String dc = (String) item[0];
                BigDecimal amount = (BigDecimal) item[1];
                if (!dc.equalsIgnoreCase("D")) {
                    amount = amount.negate();
                }
                result = result.add(amount);
            }
        }
        return result;
    }

    private BigDecimal getTotalAssetsAmount(String monthYear,
            String companyUnitId) throws DBAccessException {
        String hql = "select gl_closed.debitOrCredit , sum(gl_closed.amount) "
                + " from GlClosed gl_closed, AccountsChart ga "
                + " where gl_closed.pk.accountNumber = ga.accountNumber "
                + " and gl_closed.pk.month = :MONTHYEAR "
                + " and ga.level = 1 "
                + " and gl_closed.accountType like 'A%'";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("MONTHYEAR", monthYear);
        if (BB2Util.isNotEmptyString(companyUnitId)) {
            hql += " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
            map.put("COMPANYUNITID", companyUnitId.trim());
        }
        hql += " group by gl_closed.debitOrCredit";
        List poList = this.query(hql, map);
        BigDecimal result = BigDecimal.ZERO;
        if (poList != null && poList.size() > 0) {
            Iterator iter = poList.iterator();
            while (iter.hasNext()) {
                Object[] item = (Object[]) iter.next();
                String dc = (String) item[0];
                BigDecimal amount = (BigDecimal) item[1];
                if (!dc.equalsIgnoreCase("D")) {
                    amount = amount.negate();
                }
                result = result.add(amount);
            }
        }
        return result;
    }

    private BigDecimal getAccountsPayableAmount(String monthYear)
            throws DBAccessException {

        // Only accounts equal to the gaAp setting are summed. If AccountingSettings holds more
        // than one row, the join can count a matching account once for each row.
        String hql = "select ga.debitOrCredit , sum(gl_closed.amount) "
                + " from GlClosed gl_closed, AccountsChart ga, AccountingSettings co_acc "
                + " where gl_closed.pk.accountNumber = ga.accountNumber "
                + " and co_acc.gaAp = ga.accountNumber "
                + " and gl_closed.pk.month = :MONTHYEAR "
                + " and ga.level = 1 "
                + " and gl_closed.pk.companyUnitId = :COMPANYUNITID "
                + " group by ga.debitOrCredit";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("MONTHYEAR", monthYear);
        map.put("COMPANYUNITID", "0");
        List poList = this.query(hql, map);
        BigDecimal result = BigDecimal.ZERO;
        if (poList != null && poList.size() > 0) {
            Iterator iter = poList.iterator();
            while (iter.hasNext()) {
                Object[] item = (Object[]) iter.next();
                String dc = (String) item[0];
                BigDecimal amount = (BigDecimal) item[1];
                // Liability totals are reported as credit-positive, the reverse of the asset
                // methods: any side other than "C" is subtracted. Example: credit 900 and debit
                // 200 give 700.
                if (!dc.equalsIgnoreCase("C")) {
                    amount = amount.negate();
                }
                result = result.add(amount);
            }
        }
        return result;
    }

    private BigDecimal getTotalCurrentLiabilityAmount(String monthYear,
            String companyUnitId) throws DBAccessException {

        String hql = "select gl_closed.debitOrCredit , sum(gl_closed.amount) "
                + " from GlClosed gl_closed, AccountsChart ga "
                + " where gl_closed.pk.accountNumber = ga.accountNumber "
                + " and gl_closed.pk.month = :MONTHYEAR "
                + " and ga.level = 1 "
                + " and gl_closed.accountType = 'LC'";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("MONTHYEAR", monthYear);
        if (BB2Util.isNotEmptyString(companyUnitId)) {
            hql += " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
            map.put("COMPANYUNITID", companyUnitId.trim());
        }
        hql += " group by gl_closed.debitOrCredit ";
        List poList = this.query(hql, map);
        BigDecimal result = BigDecimal.ZERO;
        if (poList != null && poList.size() > 0) {
            Iterator iter = poList.iterator();
            while (iter.hasNext()) {
                Object[] item = (Object[]) iter.next();
                String dc = (String) item[0];
                BigDecimal amount = (BigDecimal) item[1];
                if (!dc.equalsIgnoreCase("C")) {
                    amount = amount.negate();
                }
                result = result.add(amount);
            }
        }
        return result;
    }

    private BigDecimal getTotalLiabilityAmount(String monthYear,
            String companyUnitId) throws DBAccessException {
        String hql = "select gl_closed.debitOrCredit , sum(gl_closed.amount) "
                + " from GlClosed gl_closed, AccountsChart ga "
                + " where gl_closed.pk.accountNumber = ga.accountNumber "
                + " and gl_closed.pk.month = :MONTHYEAR "
                + " and ga.level = 1 "
                + " and gl_closed.accountType like 'L%'";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("MONTHYEAR", monthYear);
        if (BB2Util.isNotEmptyString(companyUnitId)) {
            hql += " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
            map.put("COMPANYUNITID", companyUnitId.trim());
        }
        hql += " group by gl_closed.debitOrCredit ";
        List poList = this.query(hql, map);
        BigDecimal result = BigDecimal.ZERO;
        if (poList != null && poList.size() > 0) {
            Iterator iter = poList.iterator();
            while (iter.hasNext()) {
                Object[] item = (Object[]) iter.next();
                String dc = (String) item[0];
                BigDecimal amount = (BigDecimal) item[1];
                if (!dc.equalsIgnoreCase("C")) {
                    amount = amount.negate();
                }
                result = result.add(amount);
            }
        }
        return result;
    }

    private Set findShareHoldersEquity(String monthYear) throws DBAccessException {
        // Unlike the other balance sheet queries, this one returns one row per level-1 QN account,
        // with no grouping. The "like 'QN'" has no wildcard, so it matches like an equality.
        String hql = "select ga.accountNumber as accountNumber, "
                + " ga.description as accountDescription, "
                + " ga.debitOrCredit as debitOrCredit, "
                + " gl_closed.amount as amount "
                + " from GlClosed gl_closed, AccountsChart ga "
                + " where gl_closed.pk.accountNumber = ga.accountNumber "
                + " and gl_closed.pk.month = :MONTHYEAR "
                + " and ga.level = 1 "
                + " and ga.accountType like 'QN' and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("MONTHYEAR", monthYear);
        map.put("COMPANYUNITID", "0");
        List list = this.findByHqlTransformer(hql, map, ShareHoldersEquityResult.class, 0, Integer.MAX_VALUE);
        Set result = new HashSet();
        if (list != null && list.size() > 0) {
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                ShareHoldersEquityResult item = (ShareHoldersEquityResult) iter.next();
                // The amount is negated in place on each result bean before the beans are copied
                // into the set, so the set holds credit-positive values.
                if (!item.getDebitOrCredit().equalsIgnoreCase("C")) {
                    item.setAmount(item.getAmount().negate());
                }
            }
            // A HashSet drops beans that compare equal, so two rows with the same values may
            // collapse into one, depending on the equals method of ShareHoldersEquityResult.
            result = new HashSet(list);
        }
        return result;
    }

    private BigDecimal getRetainedEarningAmount(String monthYear,
            String companyUnitId) throws DBAccessException {
        String hql = "select gl_closed.debitOrCredit , sum(gl_closed.amount) "
                + " from GlClosed gl_closed, AccountsChart ga "
                + " where gl_closed.pk.accountNumber = ga.accountNumber "
                + " and gl_closed.pk.month = :MONTHYEAR "
                + " and ga.level = 1 "
                + " and ((gl_closed.accountType like 'L%' ) or (gl_closed.accountType like 'A%')  or (gl_closed.accountType = 'QN') ) ";

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("MONTHYEAR", monthYear);
        if (BB2Util.isNotEmptyString(companyUnitId)) {
            hql += " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
            map.put("COMPANYUNITID", companyUnitId.trim());
        }
        hql += " group by gl_closed.debitOrCredit ";
        List poList = this.query(hql, map);
        BigDecimal result = BigDecimal.ZERO;
        if (poList != null && poList.size() > 0) {
            Iterator iter = poList.iterator();
            while (iter.hasNext()) {
                Object[] item = (Object[]) iter.next();
                String dc = (String) item[0];
                BigDecimal amount = (BigDecimal) item[1];
                // Retained earnings run over asset, liability and QN accounts together with
                // debit-positive signs, so the result is assets minus liabilities minus equity.
                // Example: assets 1000, liabilities 600, QN 300 give 100.
                if (!dc.equalsIgnoreCase("D")) {
                    amount = amount.negate();
                }
                result = result.add(amount);
            }
        }
        return result;
    }

    private BigDecimal getTotalShareholderAmount(String monthYear,
            String companyUnitId) throws DBAccessException {
        String hql = "select gl_closed.debitOrCredit , sum(gl_closed.amount) "
                + " from GlClosed gl_closed, AccountsChart ga "
                + " where gl_closed.pk.accountNumber = ga.accountNumber "
                + " and gl_closed.pk.month = :MONTHYEAR "
                + " and ga.level = 1 "
                + " and gl_closed.accountType = 'QN' ";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("MONTHYEAR", monthYear);
        if (BB2Util.isNotEmptyString(companyUnitId)) {
            hql += " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
            map.put("COMPANYUNITID", companyUnitId.trim());
        }
        hql += " group by gl_closed.debitOrCredit ";
        List poList = this.query(hql, map);
        BigDecimal result = BigDecimal.ZERO;
        if (poList != null && poList.size() > 0) {
            Iterator iter = poList.iterator();
            while (iter.hasNext()) {
                Object[] item = (Object[]) iter.next();
                String dc = (String) item[0];
                BigDecimal amount = (BigDecimal) item[1];
                if (!dc.equalsIgnoreCase("C")) {
                    amount = amount.negate();
                }
                result = result.add(amount);
            }
        }
        // Total shareholders' equity is the credit-positive QN sum plus the retained earnings
        // amount, so that total liabilities plus equity can equal total assets.
        return result.add(getRetainedEarningAmount(monthYear, companyUnitId));
    }

    /**
     * This builds the whole balance sheet for company unit "0". Some parts use the unit as a
     * parameter and others have "0" written into the query. Cash, receivables and inventory come
     * from inherited helpers.
     */
    public AccountingBalanceSheetResult findBalanceSheet(String monthYear)
            throws DBAccessException {
        AccountingBalanceSheetResult result = new AccountingBalanceSheetResult();
        result.setCash(getCashTotal(monthYear, "0"));
        result.setTradeAccount(this.getAccountsReceivable(monthYear));
        result.setInventory(getInventoryAmount(monthYear));
        result.setOtherCurrentAssets(getOtherCurrentAssetsAmount(monthYear));
        result.setTotalCurrentAssets(getTotalCurrentAssetsAmount(monthYear, "0"));
        result.setTotalAssets(getTotalAssetsAmount(monthYear, "0"));
        result.setLongTermAssets(getLongTermsAssetsAmount(monthYear, "0"));
        result.setPropertyEquipments(getPropertiesEquipmentAmount(monthYear));
        result.setAccountsPayable(getAccountsPayableAmount(monthYear));
        result.setTotalCurrentLiabilities(getTotalCurrentLiabilityAmount(monthYear, "0"));
        result.setTotalLiabilities(getTotalLiabilityAmount(monthYear, "0"));
        result.setRetainedEarnings(getRetainedEarningAmount(monthYear, "0"));
        result.setTotalShareholdersEquity(getTotalShareholderAmount(monthYear, "0"));
        result.setShareholders(findShareHoldersEquity(monthYear));
        // This relies on both totals being set first; they are never null, because every sum
        // method starts from zero.
        result.setTotalLiabilityesEquity(result.getTotalLiabilities().add(result.getTotalShareholdersEquity()));
        return result;
    }

    /**
     * Stores one temporary balance row; null is passed on as the second argument of the inherited
     * add.
     */
    public void addTempAccountsBalancePo(TempAccountsBalance po) throws DBAccessException {
        add(po, null);
    }

    /**
     * Removes the temporary balance rows one user built for one month and unit. The unit here is
     * bound as given, with no trim or blank check, unlike the report queries.
     */
    public void deleteTempAccountsBalance(String userName, String monthYear,
            String companyUnitId) throws DBAccessException {
        // The parameter name MONTTHYEAR is spelled this way in every TempAccountsBalance query,
        // and the map keys must match it exactly.
        String hql = " delete from TempAccountsBalance "
                + " where user = :USERNAME "
                + " and monthYear = :MONTTHYEAR "
                + " and companyUnitId = :COMPANYUNITID ";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("USERNAME", userName);
        map.put("MONTTHYEAR", monthYear);
        map.put("COMPANYUNITID", companyUnitId);
        delete(hql, map);
    }

    /**
     * This always returns true, so callers always rebuild the temporary balances.
     */
    public boolean isNeedReloadTempAccountTempAccountsBalance(String userName,
            String monthYear) throws DBAccessException {
        return true;
    }

    private ClosingStatementTotalResult findGrossRevenue(String userName,
            String monthYear, String companyUnitId) throws DBAccessException {
        //MTD and YTD
        String hql = "select sum(temp.credit - temp.debit) as mtd, "
                + " sum(temp.yearCredit - temp.yearDebit) as ytd "
                + " from TempAccountsBalance temp "
                + " where temp.level = 1 "
                + " and temp.accountType in ('RN') "
                + " and temp.user = :USERNAME "
                + " and temp.monthYear = :MONTTHYEAR ";
        HashMap<String, String> map = new HashMap<String, String>();

        map.put("USERNAME", userName);
        map.put("MONTTHYEAR", monthYear);
        if (BB2Util.isNotEmptyString(companyUnitId)) {
            hql += " and temp.companyUnitId = :COMPANYUNITID ";
            map.put("COMPANYUNITID", companyUnitId.trim());
        }

        // The single result row is an array of two sums. Either one can be null when no rows
        // match.
        Object tempResult = this.queryObject(hql, map);
        // The previous month key comes from an inherited helper, and the same user and unit
        // filters are applied to it.
        String preMonthYear = this.getLastMonthYearMonth(monthYear);
        ClosingStatementTotalResult result = new ClosingStatementTotalResult();
        if (tempResult != null) {
            Object[] item = (Object[]) tempResult;
            if (item[0] != null) {
                result.setMonthToDate((BigDecimal) item[0]);
            }
            if (item[1] != null) {
                result.setYearToDate((BigDecimal) item[1]);
            }
        }
        //Previous Month Total
        String hql2 = "select sum(temp.credit - temp.debit) as mtd "
                + " from TempAccountsBalance temp "
                + " where temp.level = 1 "
                + " and temp.accountType in ('RN') "
                + " and temp.user = :USERNAME "
                + " and temp.monthYear = :MONTTHYEAR ";
        HashMap<String, String> map2 = new HashMap<String, String>();

        map2.put("USERNAME", userName);
        map2.put("MONTTHYEAR", preMonthYear);
        if (BB2Util.isNotEmptyString(companyUnitId)) {
            hql2 += " and temp.companyUnitId = :COMPANYUNITID ";
            map2.put("COMPANYUNITID", companyUnitId.trim());
        }
        tempResult = this.queryObject(hql2, map2);
        if (tempResult != null) {
            // The second query selects a single sum, so the result is a BigDecimal itself, not an
            // array.
            result.setPreviousMonthTotal((BigDecimal) tempResult);
        }
        return this.calculatChangePercent(result);
    }

    private ClosingStatementTotalResult findCostOfGoodsSold(String userName,
            String monthYear, String companyUnitId) throws DBAccessException {
        //MTD and YTD
        String hql = "select sum(temp.debit - temp.credit) as mtd, "
                + " sum(temp.yearDebit - temp.yearCredit) as ytd "
                + " from TempAccountsBalance temp "
                + " where temp.level = 1 "
                + " and temp.accountType in ('EG') "
                + " and temp.user = :USERNAME "
                + " and temp.monthYear = :MONTTHYEAR ";
        HashMap<String, String> map = new HashMap<String, String>();

        map.put("USERNAME", userName);
        map.put("MONTTHYEAR", monthYear);
        if (BB2Util.isNotEmptyString(companyUnitId)) {
            hql += " and temp.companyUnitId = :COMPANYUNITID ";
            map.put("COMPANYUNITID", companyUnitId.trim());
        }

        Object tempResult = this.queryObject(hql, map);
        String preMonthYear = this.getLastMonthYearMonth(monthYear);
        ClosingStatementTotalResult result = new ClosingStatementTotalResult();
        if (tempResult != null) {
            Object[] item = (Object[]) tempResult;
            if (item[0] != null) {
                result.setMonthToDate((BigDecimal) item[0]);
            }
            if (item[1] != null) {
                result.setYearToDate((BigDecimal) item[1]);
            }
        }
        //Previous Month Total
        String hql2 = "select sum(temp.debit - temp.credit) as mtd "
                + " from TempAccountsBalance temp "
                + " where temp.level = 1 "
                + " and temp.accountType in ('EG') "
                + " and temp.user = :USERNAME "
                + " and temp.monthYear = :MONTTHYEAR ";
        HashMap<String, String> map2 = new HashMap<String, String>();

        map2.put("USERNAME", userName);
        map2.put("MONTTHYEAR", preMonthYear);
        if (BB2Util.isNotEmptyString(companyUnitId)) {
            hql2 += " and temp.companyUnitId = :COMPANYUNITID ";
            map2.put("COMPANYUNITID", companyUnitId.trim());
        }
        tempResult = this.queryObject(hql2, map2);
        if (tempResult != null) {
            result.setPreviousMonthTotal((BigDecimal) tempResult);
        }
        return this.calculatChangePercent(result);
    }

    private ClosingStatementTotalResult calculatChangePercent(
            ClosingStatementTotalResult result) {
        // The query sums come back null when no rows match, so each total is defaulted to zero
        // before the percent is calculated.
        if (result.getMonthToDate() == null) {
            result.setMonthToDate(BigDecimal.ZERO);
        }

        if (result.getYearToDate() == null) {
            result.setYearToDate(BigDecimal.ZERO);
        }

        if (result.getPreviousMonthTotal() == null) {
            result.setPreviousMonthTotal(BigDecimal.ZERO);
        }

        // Division is skipped when the previous month is zero, leaving the change percent null
        // rather than throwing an ArithmeticException. Callers must handle a null percent.
        if (result.getPreviousMonthTotal().compareTo(BigDecimal.ZERO) == 0) {
            result.setChangePercent(null);
        } else {
            // Percent change of month-to-date against the previous month, scaled to 4 places and
            // moved two places right. Example: mtd 150, previous 120 gives 30/120 = 0.2500, shown
            // as 25.00. Negative previous totals keep their sign in the divisor, so the sign of
            // the result can flip.
            BigDecimal pct = result.getMonthToDate().subtract(result.getPreviousMonthTotal()).divide(result.getPreviousMonthTotal(), 4, BigDecimal.ROUND_HALF_UP).movePointRight(2);
            result.setChangePercent(pct);
        }
        return result;
    }
}
