/*
 * Reads and writes GlCashFlowBudget rows (amount per account, company unit and month code) and
 * GlFiscalYearBudget rows (amount per account, company unit and fiscal year). Actual amounts are
 * measured from AccountDebit and AccountCredit lines joined to GeneralLedger. Month lists come
 * from month(), which gives each GlMonthBudgetVO its code and its first and last instant; range
 * queries first turn a pair of codes into such a list. Two unit conventions coexist. The report
 * queries use unitFilter, where a blank or "0" unit adds no condition and so sums every unit,
 * while the find*Amounts and save* methods use unit(), which stores and matches "0" exactly.
 */
package bb.access.dao;

import bb.access.po.AccountsChart;
import bb.access.po.FiscalYearSettings;
import bb.access.po.GlCashFlowBudget;
import bb.access.po.GlFiscalYearBudget;
import bb.common.AccountsChartResult;
import bb.common.AllBudgetResult;
import bb.common.BB2Util;
import bb.common.CashFlowMonthTotalResult;
import bb.common.DBAccessException;
import bb.common.GlMonthBudgetVO;
import bb.common.YearMonthManager;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Data access for budgets: the cash flow budget of each account by month and the budget of each
 * account for a whole fiscal year, each per company unit ("0" or blank for the whole company),
 * with the actual amounts booked (debits less credits) to compare them with. Months are named by
 * their month code ("JAN24").
 */
public class GlBudgetDao extends BaseDao {

    public GlBudgetDao(BB2Account account) {
        super(account);
    }

    public GlMonthBudgetVO getCurrentMonthYear() throws DBAccessException {
        // Offset 0 gives the month containing today.
        return month(new Date(), 0);
    }

    public GlMonthBudgetVO getMonthYearAfter12Month() throws DBAccessException {
        // Twelve months on from the current month. Example: from any date in March, this gives
        // March of the next year.
        return month(new Date(), 12);
    }

    /**
     * The current month and the 14 months after it.
     */
    public Collection<GlMonthBudgetVO> get15MonthYear() throws DBAccessException {
        List<GlMonthBudgetVO> result = new ArrayList<GlMonthBudgetVO>();
        for (int i = 0; i < 15; i++) {
            // Each step counts from the current month, so i = 0 is this month and i = 14 is the
            // fourteenth month after it.
            result.add(month(new Date(), i));
        }
        return result;
    }

    /**
     * The months from one month code to another, both included.
     */
    public Collection<GlMonthBudgetVO> findMonthList(String fromMonthYear, String toMonthYear)
            throws DBAccessException {
        List<GlMonthBudgetVO> result = new ArrayList<GlMonthBudgetVO>();
        Date from = YearMonthManager.getMonthFirstDate(fromMonthYear);
        Date to = YearMonthManager.getMonthFirstDate(toMonthYear);
        // A code that YearMonthManager cannot turn into a date gives an empty list instead of an
        // exception.
        if (from == null || to == null) {
            return result;
        }
        for (String code : YearMonthManager.getYearMonths(from, to)) {
            // Each code is turned back into its first date so that month() can fill in that
            // month's start and end instants.
            result.add(month(YearMonthManager.getMonthFirstDate(code), 0));
        }
        return result;
    }

    private static GlMonthBudgetVO month(Date date, int monthsLater) {
        Calendar cal = Calendar.getInstance();
        // Moving to the first day before adding months keeps the day from being clamped at a month
        // end. Example: from 31 January, adding 1 month to 1 January gives 1 February, whose code
        // and bounds are then taken.
        cal.setTime(BB2Util.getMonthFirstDate(date));
        cal.add(Calendar.MONTH, monthsLater);
        GlMonthBudgetVO vo = new GlMonthBudgetVO();
        vo.setMonthYear(YearMonthManager.getYearMonth(cal.getTime()));
        vo.setStartMonth(BB2Util.getMonthFirstDate(cal.getTime()));
        // endMonth is the last day of the month at its latest time, so range queries include the
        // whole last day.
        vo.setEndMonth(BB2Util.getMonthLastDateMaxTime(cal.getTime()));
        return vo;
    }

    /**
     * The cash flow budgets of the months from one code to another, by account and month; with
     * the actual amounts of those months when asked for.
     */
    public AllBudgetResult findCashFlowBudget(String companyUnitId, String fromMonthYear, String toMonthYear,
            boolean needActual) throws DBAccessException {
        AllBudgetResult result = new AllBudgetResult();
        Collection<GlMonthBudgetVO> months = findMonthList(fromMonthYear, toMonthYear);
        List<String> codes = new ArrayList<String>();
        for (GlMonthBudgetVO m : months) {
            codes.add(m.getMonthYear());
        }
        result.setMonthYears(codes);
        // With no months, the result carries an empty month list and no budgets, and no query is
        // run with an empty IN list.
        if (codes.isEmpty()) {
            return result;
        }
        HashMap map = new HashMap();
        // Sums per account and month, so several rows for one account and month add up to one
        // amount. Example: when unitFilter adds no condition, units 1 and 2 with 100 and 50 give
        // 150 for the whole company.
        String hql = "select b.accountNumber, b.monthYear, sum(b.amount) from GlCashFlowBudget b "
                + " where b.monthYear in (:MONTHS) " + unitFilter("b", companyUnitId, map)
                + " group by b.accountNumber, b.monthYear";
        // The month codes are bound as a collection for the IN clause; the map already holds
        // COMPANYUNITID if unitFilter added it.
        map.put("MONTHS", codes);
        for (Iterator it = queryWithOutOrderBy(hql, map).iterator(); it.hasNext();) {
            Object[] row = (Object[]) it.next();
            put(result.getBudgets(), (String) row[0], (String) row[1], (BigDecimal) row[2]);
        }
        if (needActual) {
            // Actuals are computed only for accounts that have a budget somewhere in the range,
            // but for every month of the range. Each one costs two sum queries, so 3 accounts over
            // 12 months run 72 debit and 72 credit queries.
            for (String account : new ArrayList<String>(result.getBudgets().keySet())) {
                for (GlMonthBudgetVO m : months) {
                    put(result.getActuals(), account, m.getMonthYear(),
                            getActualAmount(account, companyUnitId, m.getStartMonth(), m.getEndMonth()));
                }
            }
        }
        // Descriptions are added last, so they cover exactly the accounts that have budgets.
        describe(result);
        return result;
    }

    /**
     * The cash flow budget of all accounts of each month from one code to another.
     */
    public Collection<CashFlowMonthTotalResult> findCashFlowMonthTotalBudget(String companyUnitId,
            String fromMonthYear, String toMonthYear) throws DBAccessException {
        List<CashFlowMonthTotalResult> result = new ArrayList<CashFlowMonthTotalResult>();
        for (GlMonthBudgetVO m : findMonthList(fromMonthYear, toMonthYear)) {
            HashMap map = new HashMap();
            // One query runs per month; a month with no rows gives a null sum, which is stored as
            // zero.
            String hql = "select sum(b.amount) from GlCashFlowBudget b where b.monthYear = :MONTH "
                    + unitFilter("b", companyUnitId, map);
            map.put("MONTH", m.getMonthYear());
            BigDecimal total = (BigDecimal) queryObject(hql, map);
            CashFlowMonthTotalResult row = new CashFlowMonthTotalResult();
            row.setMonthYear(m.getMonthYear());
            row.setBudget(total == null ? BigDecimal.ZERO : total);
            result.add(row);
        }
        return result;
    }

    /**
     * Spreads each fiscal year budget evenly over the months of the fiscal year, replacing the
     * cash flow budgets of those accounts and months.
     */
    public void updateCashFlowFromFiscalYearBudget(String fiscalYear) throws DBAccessException {
        // Nothing is changed when the fiscal year has no settings row or lacks either date.
        FiscalYearSettings fy = new AccountFiscalYearSettingsDao(getBB2Account()).findFiscalYearSettingsPoByPk(fiscalYear);
        if (fy == null || fy.getStartDate() == null || fy.getEndDate() == null) {
            return;
        }
        List<String> codes = new ArrayList<String>(YearMonthManager.getYearMonths(fy.getStartDate(), fy.getEndDate()));
        if (codes.isEmpty()) {
            return;
        }
        HashMap map = new HashMap();
        map.put("FISCALYEAR", fiscalYear);
        // The budgets of every unit for the year are loaded with no unit filter, and each is
        // spread into its own unit.
        List budgets = queryWithOutOrderBy("from GlFiscalYearBudget b where b.fiscalYear = :FISCALYEAR", map);
        BigDecimal months = new BigDecimal(codes.size());
        for (Iterator it = budgets.iterator(); it.hasNext();) {
            GlFiscalYearBudget budget = (GlFiscalYearBudget) it.next();
            HashMap params = new HashMap();
            params.put("ACCOUNTNUMBER", budget.getAccountNumber());
            params.put("COMPANYUNITID", budget.getCompanyUnitId());
            params.put("MONTHS", codes);
            // The old cash flow rows for this account and unit are deleted only for the fiscal
            // year's months before the new ones are added; months outside the fiscal year keep
            // their rows.
            updateByHql("delete from GlCashFlowBudget where accountNumber = :ACCOUNTNUMBER "
                    + " and companyUnitId = :COMPANYUNITID and monthYear in (:MONTHS)", params);
            BigDecimal amount = budget.getAmount() == null ? BigDecimal.ZERO : budget.getAmount();
            // Each month's share is rounded half up to two decimals, so the months may not add
            // back exactly to the annual amount, and a null budget spreads as zero. Example: 1000
            // over 12 months gives 83.33 each, 999.96 in total.
            BigDecimal perMonth = amount.divide(months, 2, BigDecimal.ROUND_HALF_UP);
            for (String code : codes) {
                GlCashFlowBudget cash = new GlCashFlowBudget();
                cash.setAccountNumber(budget.getAccountNumber());
                cash.setCompanyUnitId(budget.getCompanyUnitId());
                cash.setMonthYear(code);
                cash.setAmount(perMonth);
                // Without an account the change user is empty rather than the call failing.
                cash.setLastChangeUser(getBB2Account() == null ? "" : getBB2Account().getUserName());
                cash.setLastChangeDate(new Date());
                add(cash, null);
            }
        }
    }

    /**
     * The budgets of a fiscal year by account (keyed by the fiscal year); with the actual amounts
     * of the year when asked for.
     */
    public AllBudgetResult findFiscalYearBudget(String fiscalYear, String companyUnitId, boolean needActual)
            throws DBAccessException {
        AllBudgetResult result = new AllBudgetResult();
        HashMap map = new HashMap();
        // The inner key is the fiscal year itself, so each account row has a single entry, unlike
        // the month keys of findCashFlowBudget.
        String hql = "select b.accountNumber, sum(b.amount) from GlFiscalYearBudget b where b.fiscalYear = :FISCALYEAR "
                + unitFilter("b", companyUnitId, map) + " group by b.accountNumber";
        map.put("FISCALYEAR", fiscalYear);
        for (Iterator it = queryWithOutOrderBy(hql, map).iterator(); it.hasNext();) {
            Object[] row = (Object[]) it.next();
            put(result.getBudgets(), (String) row[0], fiscalYear, (BigDecimal) row[1]);
        }
        if (needActual) {
            FiscalYearSettings fy = new AccountFiscalYearSettingsDao(getBB2Account()).findFiscalYearSettingsPoByPk(fiscalYear);
            // Without a settings row the budgets are still returned, only without actuals.
            // Otherwise each actual covers the fiscal year's start to end dates as whole days.
            if (fy != null) {
                for (String account : new ArrayList<String>(result.getBudgets().keySet())) {
                    put(result.getActuals(), account, fiscalYear,
                            getActualAmount(account, companyUnitId, fy.getStartDate(), fy.getEndDate()));
                }
            }
        }
        describe(result);
        return result;
    }

    /**
     * The budget and the actual amount of the current fiscal year of each of the accounts.
     */
    public AccountsChartResult findFiscalYearBudgetAndActualAmountByCharts(String[] accountNumbers,
            String companyUnitId, String userName) throws DBAccessException {
        AccountsChartResult result = new AccountsChartResult();
        FiscalYearSettings fy = new AccountFiscalYearSettingsDao(getBB2Account()).getCurrentFiscalYearSettingsPo();
        // With no current fiscal year or no accounts, the result is empty and has no fiscal year
        // set.
        if (fy == null || accountNumbers == null) {
            return result;
        }
        result.setFiscalYear(fy.getFy());
        for (int i = 0; i < accountNumbers.length; i++) {
            HashMap map = new HashMap();
            String hql = "select sum(b.amount) from GlFiscalYearBudget b where b.fiscalYear = :FISCALYEAR "
                    + " and b.accountNumber = :ACCOUNTNUMBER " + unitFilter("b", companyUnitId, map);
            map.put("FISCALYEAR", fy.getFy());
            map.put("ACCOUNTNUMBER", accountNumbers[i]);
            // Budget and actual are looked up per account, and a missing budget counts as zero;
            // the actual covers the current fiscal year's dates.
            BigDecimal budget = (BigDecimal) queryObject(hql, map);
            result.getBudgets().put(accountNumbers[i], budget == null ? BigDecimal.ZERO : budget);
            result.getActuals().put(accountNumbers[i],
                    getActualAmount(accountNumbers[i], companyUnitId, fy.getStartDate(), fy.getEndDate()));
        }
        return result;
    }

    /**
     * Debits less credits booked to the account between the dates (whole days).
     */
    private BigDecimal getActualAmount(String accountNumber, String companyUnitId, Date from, Date to)
            throws DBAccessException {
        BigDecimal debit = sum("select sum(line.debit) from AccountDebit line, GeneralLedger gl ", accountNumber,
                companyUnitId, from, to);
        BigDecimal credit = sum("select sum(line.credit) from AccountCredit line, GeneralLedger gl ", accountNumber,
                companyUnitId, from, to);
        // Example: 500 debited and 200 credited in the period give 300; with no lines at all, both
        // sums are zero and so is the result.
        return debit.subtract(credit);
    }

    private BigDecimal sum(String select, String accountNumber, String companyUnitId, Date from, Date to)
            throws DBAccessException {
        HashMap map = new HashMap();
        // Lines are joined to their GeneralLedger row by transaction number, so the date condition
        // applies to the transaction date, while the unit condition applies to the line.
        String hql = select + " where gl.transactionNumber = line.pk.transactionNumber "
                + " and line.accountNumber = :ACCOUNTNUMBER and gl.transactionDate between :FROMDATE and :TODATE "
                + unitFilter("line", companyUnitId, map);
        map.put("ACCOUNTNUMBER", accountNumber);
        // Widened to whole days, so "between" includes every time on both the first and the last
        // date.
        map.put("FROMDATE", BB2Util.getDateWithMinTime(from));
        map.put("TODATE", BB2Util.getDateWithMaxTime(to));
        BigDecimal value = (BigDecimal) queryObject(hql, map);
        return value == null ? BigDecimal.ZERO : value;
    }

    private static String unitFilter(String alias, String companyUnitId, HashMap map) {
        // A blank or "0" unit means the whole company: no condition and no parameter are added, so
        // the amounts of all units are summed.
        if (BB2Util.isEmptyString(companyUnitId) || companyUnitId.trim().equals("0")) {
            return "";
        }
        map.put("COMPANYUNITID", companyUnitId.trim());
        return " and " + alias + ".companyUnitId = :COMPANYUNITID ";
    }

    private static void put(Map<String, Map<String, BigDecimal>> amounts, String account, String key,
            BigDecimal amount) {
        Map<String, BigDecimal> row = amounts.get(account);
        if (row == null) {
            // A TreeMap keeps each account's entries sorted by key as strings, and month codes
            // such as "JAN24" do not sort by date, so the display order of months is the one in
            // monthYears.
            row = new TreeMap<String, BigDecimal>();
            amounts.put(account, row);
        }
        // A null amount is stored as zero, so every entry present holds a number.
        row.put(key, amount == null ? BigDecimal.ZERO : amount);
    }

    private void describe(AllBudgetResult result) throws DBAccessException {
        AccountChartDao charts = new AccountChartDao(getBB2Account());
        for (String account : result.getBudgets().keySet()) {
            // An account with no chart row gets an empty description rather than being left out.
            AccountsChart chart = charts.getAccountsChartPoByPk(account);
            result.getDescriptions().put(account, chart == null ? "" : chart.getDescription());
        }
    }

    /** The cash flow budget of each account in the month for the company unit ("0" if none). */
    public Map<String, BigDecimal> findCashFlowBudgetAmounts(String companyUnitId, String monthYear)
            throws DBAccessException {
        HashMap map = new HashMap();
        // Unlike unitFilter, unit() always binds a value, so a blank unit matches only rows stored
        // with unit "0", not the sum over all units.
        map.put("COMPANYUNITID", unit(companyUnitId));
        map.put("MONTH", monthYear);
        return amounts(queryWithOutOrderBy("select b.accountNumber, sum(b.amount) from GlCashFlowBudget b "
                + " where b.companyUnitId = :COMPANYUNITID and b.monthYear = :MONTH group by b.accountNumber", map));
    }

    /** The budget of each account in the fiscal year for the company unit ("0" if none). */
    public Map<String, BigDecimal> findFiscalYearBudgetAmounts(String companyUnitId, String fiscalYear)
            throws DBAccessException {
        HashMap map = new HashMap();
        map.put("COMPANYUNITID", unit(companyUnitId));
        map.put("FISCALYEAR", fiscalYear);
        return amounts(queryWithOutOrderBy("select b.accountNumber, sum(b.amount) from GlFiscalYearBudget b "
                + " where b.companyUnitId = :COMPANYUNITID and b.fiscalYear = :FISCALYEAR group by b.accountNumber", map));
    }

    /**
     * Replaces the account's cash flow budget of the month for the company unit ("0" if none);
     * a null amount just removes it.
     */
    public void saveCashFlowBudget(String companyUnitId, String accountNumber, String monthYear, BigDecimal amount)
            throws DBAccessException {
        HashMap map = new HashMap();
        map.put("COMPANYUNITID", unit(companyUnitId));
        map.put("ACCOUNTNUMBER", accountNumber);
        map.put("MONTH", monthYear);
        // Deleting first means any number of earlier rows for this unit, account and month are
        // replaced by the single new row; a zero amount still leaves a row, unlike null.
        updateByHql("delete from GlCashFlowBudget where companyUnitId = :COMPANYUNITID and accountNumber = :ACCOUNTNUMBER "
                + " and monthYear = :MONTH", map);
        if (amount != null) {
            GlCashFlowBudget po = new GlCashFlowBudget();
            po.setCompanyUnitId(unit(companyUnitId));
            po.setAccountNumber(accountNumber);
            po.setMonthYear(monthYear);
            po.setAmount(amount);
            po.setLastChangeUser(getBB2Account() == null ? "" : getBB2Account().getUserName());
            po.setLastChangeDate(new Date());
            add(po, null);
        }
    }

    /** As saveCashFlowBudget, for the account's budget of a fiscal year. */
    public void saveFiscalYearBudget(String companyUnitId, String accountNumber, String fiscalYear, BigDecimal amount)
            throws DBAccessException {
        HashMap map = new HashMap();
        map.put("COMPANYUNITID", unit(companyUnitId));
        map.put("ACCOUNTNUMBER", accountNumber);
        map.put("FISCALYEAR", fiscalYear);
        // The same delete-then-insert as saveCashFlowBudget, keyed by fiscal year instead of
        // month.
        updateByHql("delete from GlFiscalYearBudget where companyUnitId = :COMPANYUNITID "
                + " and accountNumber = :ACCOUNTNUMBER and fiscalYear = :FISCALYEAR", map);
        if (amount != null) {
            GlFiscalYearBudget po = new GlFiscalYearBudget();
            po.setCompanyUnitId(unit(companyUnitId));
            po.setAccountNumber(accountNumber);
            po.setFiscalYear(fiscalYear);
            po.setAmount(amount);
            po.setLastChangeUser(getBB2Account() == null ? "" : getBB2Account().getUserName());
            po.setLastChangeDate(new Date());
            add(po, null);
        }
    }

    private static String unit(String companyUnitId) {
        // A blank unit becomes "0"; any other value is trimmed, so " 2 " is stored and matched as
        // "2".
        return BB2Util.isEmptyString(companyUnitId) ? "0" : companyUnitId.trim();
    }

    private static Map<String, BigDecimal> amounts(List rows) {
        Map<String, BigDecimal> result = new TreeMap<String, BigDecimal>();
        for (Iterator it = rows.iterator(); it.hasNext();) {
            Object[] row = (Object[]) it.next();
            // Rows are keyed by account number in sorted order, and an account whose sum is null
            // gets zero.
            result.put((String) row[0], row[1] == null ? BigDecimal.ZERO : (BigDecimal) row[1]);
        }
        return result;
    }
}
