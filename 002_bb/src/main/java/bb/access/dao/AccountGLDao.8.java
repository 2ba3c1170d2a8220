package bb.access.dao;
import bb.access.po.FiscalYearSettings;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.Reason;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class AccountGLDao extends BaseDao {

    /**
     * Counts debit rows for the account that fall within the open fiscal years. Returns false
     * without querying when no open fiscal year is found.
     */
    public boolean isAccountDebitInOpenFiscalYear(String accountNumber) throws DBAccessException {

        String hql = "select count(*) from AccountDebit gd "
            + "where gd.accountNumber = :ACCOUNTNUMBER ";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("ACCOUNTNUMBER", accountNumber);

        AccountFiscalYearSettingsDao settingDao = new AccountFiscalYearSettingsDao(
            this.getBB2Account());
        Collection<FiscalYearSettings> list = settingDao.getOpenFiscalYearSettingsPo();

        if (list != null && !list.isEmpty()) {
            Iterator iter = list.iterator();

            while (iter.hasNext()) {

                FiscalYearSettings element = (FiscalYearSettings) iter.next();
                Date startDate = element.getStartDate();
                Date endDate = element.getEndDate();

                // A year with neither date set adds no condition. If every open year is like that,
                // the query counts all of the account's debits.
                if (startDate != null || endDate != null) {

                    if (startDate != null && endDate == null) {

                        // Each open year's range is joined with "and", not "or". With several open
                        // years, a row must fall inside every appended range to be counted.
                        hql = hql
                            + " and gd.transactionDate >= '"
                            + new java.sql.Date(startDate.getTime())
                            + "' ";

                    } else if (startDate == null && endDate != null) {

                        // The end date is exclusive here, unlike the inclusive "between" used when
                        // both dates are set.
                        hql = hql
                            + " and gd.transactionDate < '"
                            + new java.sql.Date(endDate.getTime())
                            + "' ";

                    } else {

                        hql = hql
                            + " and gd.transactionDate between '"
                            + new java.sql.Date(startDate.getTime())
                            + "' and '"
                            + new java.sql.Date(endDate.getTime())
                            + "' ";
                    }
                }
            }

            // The map carries only ACCOUNTNUMBER, because the date bounds are written into the
            // query text.
            return this.isExist(hql, map);
        } else {
            return false;
        }
    }

    /**
     * Sums the account's debits except those of one transaction number. The sum of no rows comes
     * back as null, not zero.
     */
    public BigDecimal getAccountDebitTotalByAccountNumber(String accountNumber, String glNumber)
        throws DBAccessException {

        String hql = "select sum(debit) from AccountDebit where "
            + "accountNumber = :ACCOUNTNUMBER and "
            + "pk.transactionNumber != :GLNUMBER";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("ACCOUNTNUMBER", accountNumber);
        map.put("GLNUMBER", glNumber);
        return (BigDecimal) this.queryObject(hql, map);
    }

    /**
     * get account total credit by transaction date
     *
     * @param fromDate transaction date
     * @param toDate transaction date
     * @return Map[AccountNo,AccountTotal]
     */
    public Map findCnAccountTotalCrecitByDate(String companyUnitId, Date fromDate,
                                               Date toDate) throws DBAccessException {

        String hql = "select gc.accountNumber,ga.accountType, "
            + "sum(gc.credit) as total  from AccountCredit gc,"
            + "AccountsChart ga "
            + "  where gc.accountNumber = ga.accountNumber ";
        HashMap<String, String> map = new HashMap<String, String>();
        if (BB2Util.isNotEmptyString(companyUnitId)) {
            map.put("COMPANYUNITID", companyUnitId.trim());
            // Matches the unit itself and its dotted sub-units. For example, "10" matches "10" and
            // "10.2", but not "100".
            map.put("COMPANYUNITPREFIX", companyUnitId.trim() + ".%");
            hql += " and (gc.companyUnitId = :COMPANYUNITID"
                + " or gc.companyUnitId like :COMPANYUNITPREFIX)";
        }
        // This check runs after the unit filter is built, but it throws before any query runs, so
        // no date means no result at all.
        if ((fromDate == null) || (toDate == null)) {
            throw new DBAccessException(new Reason("DATE ARGUMENT WRONG"));
        }
        // "between" includes both ends, so a transaction dated on toDate is counted.
        hql += " and gc.transactionDate between '"
            + new java.sql.Date(fromDate.getTime()) + "' " + " and '"
            + new java.sql.Date(toDate.getTime()) + "' ";
        // group by
        hql += " group by gc.accountNumber ";
        List poList = this.query(hql, map);

        Map result = new TreeMap();

        if (poList != null && poList.size() > 0) {
            Iterator iter = poList.iterator();

            while (iter.hasNext()) {
                Object[] item = (Object[]) iter.next();
                String accountNumber = ((String) item[0]).toUpperCase();
                String accountType = ((String) item[1]).toUpperCase();
                BigDecimal total = (BigDecimal) item[2];
                // For account types starting with E or R, the grouped sum is discarded and
                // replaced by a per-account sum that leaves out type 'F' transactions. This issues
                // one extra query per such account. When that sum finds no rows, the total becomes
                // zero rather than null.
                if(accountType.startsWith("E") || accountType.startsWith("R")){
                    BigDecimal actualAmount = getCreditActualAmount(accountNumber,companyUnitId,fromDate,toDate);
                    total = (actualAmount == null) ? BigDecimal.ZERO : actualAmount;
                }
                // Types other than E or R keep the plain grouped sum, which includes type 'F'
                // transactions.
                result.put(accountNumber, total);
            }

        }
        return result;
    }

    /**
     * This is the debit mirror of findCnAccountTotalCrecitByDate and follows the same rules for
     * the unit, dates and E/R override.
     */
    public Map findCnAccountTotalDebitByDate(String companyUnitId, Date fromDate,
                                              Date toDate) throws DBAccessException {

        String hql = "select gd.accountNumber ,ga.accountType, "
            + "sum(gd.debit) as total  from AccountDebit gd,"
            + "AccountsChart ga  where gd.accountNumber = ga.accountNumber ";
        HashMap<String, String> map = new HashMap<String, String>();
        if (BB2Util.isNotEmptyString(companyUnitId)) {
            map.put("COMPANYUNITID", companyUnitId.trim());
            map.put("COMPANYUNITPREFIX", companyUnitId.trim() + ".%");
            hql += " and (gd.companyUnitId = :COMPANYUNITID"
                + " or gd.companyUnitId like :COMPANYUNITPREFIX)";
        }
        if ((fromDate == null) || (toDate == null)) {
            throw new DBAccessException(new Reason("DATE ARGUMENT WRONG"));
        }
        hql += " and gd.transactionDate between '"
            + new java.sql.Date(fromDate.getTime()) + "' " + " and '"
            + new java.sql.Date(toDate.getTime()) + "' ";
        // group by
        hql += " group by gd.accountNumber ";

        List poList = this.query(hql, map);

        Map result = new TreeMap();

        if (poList != null && poList.size() > 0) {
            Iterator iter = poList.iterator();

            while (iter.hasNext()) {
                Object[] item = (Object[]) iter.next();
                String accountNumber = ((String) item[0]).toUpperCase();
                String accountType = ((String) item[1]).toUpperCase();
                BigDecimal total = (BigDecimal) item[2];
                // The debit total of E and R accounts is recomputed without type 'F' transactions,
                // and no rows gives zero.
                if(accountType.startsWith("E") || accountType.startsWith("R")){
                    BigDecimal actulAmout= getDebitActualAmount(accountNumber,companyUnitId,fromDate,toDate);
                    total = actulAmout == null ? BigDecimal.ZERO : actulAmout;
                }
                result.put(accountNumber, total);
            }

        }
        return result;
    }

    /**
     * Sums the credit of an account, leaving out general ledger transactions of type 'F'
     */
    private BigDecimal getCreditActualAmount(String accountNumber,String companyUnitId,
                                              Date fromDate, Date toDate) throws DBAccessException {
        // The inner join with GeneralLedger drops credit rows whose transaction number has no
        // ledger entry, so this total can be lower than the plain sum.
        String hql = "select sum(gc.credit) as total  from AccountCredit gc, GeneralLedger gl "+
                " where gc.pk.transactionNumber = gl.transactionNumber "+
                " and gc.accountNumber = :ACCOUNTNUMBER "+
                " and gl.transactionType != 'F'" ;
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("ACCOUNTNUMBER", accountNumber);
        if (BB2Util.isNotEmptyString(companyUnitId)) {
            map.put("COMPANYUNITID", companyUnitId.trim());
            map.put("COMPANYUNITPREFIX", companyUnitId.trim() + ".%");
            hql += " and (gc.companyUnitId = :COMPANYUNITID"
                   + " or gc.companyUnitId like :COMPANYUNITPREFIX)";
        }
        // Both dates are required, and the caller has already checked them, so this only guards
        // direct use.
        if ((fromDate == null) || (toDate == null)) {
               throw new DBAccessException(new Reason("DATE ARGUMENT WRONG"));
        }
        hql+=" and gc.transactionDate between '"
                   + new java.sql.Date(fromDate.getTime()) + "' " + " and '"
                   + new java.sql.Date(toDate.getTime()) + "' ";
        return (BigDecimal) this.queryObject(hql, map);
    }

    /**
     * Sums the debit of an account, leaving out general ledger transactions of type 'F'
     */
    private BigDecimal getDebitActualAmount(String accountNumber,String companyUnitId,
                                             Date fromDate, Date toDate) throws DBAccessException {
        // As in the credit version, debit rows without a matching ledger entry are not summed.
        String hql = "select sum(gd.debit) as total  from AccountDebit gd, GeneralLedger gl "+
        " where gd.pk.transactionNumber = gl.transactionNumber "+
        " and gd.accountNumber = :ACCOUNTNUMBER "+
        "and gl.transactionType != 'F'" ;
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("ACCOUNTNUMBER", accountNumber);
        if (BB2Util.isNotEmptyString(companyUnitId)) {
             map.put("COMPANYUNITID", companyUnitId.trim());
             map.put("COMPANYUNITPREFIX", companyUnitId.trim() + ".%");
             hql = hql + " and (gd.companyUnitId = :COMPANYUNITID"
                   + " or gd.companyUnitId like :COMPANYUNITPREFIX)";
        }
        if ((fromDate == null) || (toDate == null)) {
               throw new DBAccessException(new Reason("DATE ARGUMENT WRONG"));
        }
        hql= hql + " and gd.transactionDate between '"
                   + new java.sql.Date(fromDate.getTime()) + "' " + " and '"
                   + new java.sql.Date(toDate.getTime()) + "' ";

        // The result is null when nothing matches, and callers map that to zero.
        return (BigDecimal) this.queryObject(hql, map);
    }
    /**
     * account credit in a given schedule
     */
    public Map findAccountTotalCrecitByDate(String companyUnitId, Date fromDate,
                                             Date toDate) throws DBAccessException {

        // "1=1" lets every later filter start with "and", whether or not the unit filter is added.
        String hql = "select gc.accountNumber , sum(gc.credit) as total  from AccountCredit gc "
            + " where 1=1 ";
        HashMap<String, String> map = new HashMap<String, String>();
        if (BB2Util.isNotEmptyString(companyUnitId)) {
            map.put("COMPANYUNITID", companyUnitId.trim());
            map.put("COMPANYUNITPREFIX", companyUnitId.trim() + ".%");
            hql += " and (gc.companyUnitId = :COMPANYUNITID"
                + " or gc.companyUnitId like :COMPANYUNITPREFIX)";
        }
        // Both dates give an inclusive range, and only toDate gives everything up to and including
        // that day. A fromDate without a toDate, or no dates at all, throws.
        if ((fromDate != null) && (toDate != null)) {
            hql += " and gc.transactionDate between '"
                + new java.sql.Date(fromDate.getTime()) + "' "
                + " and '" + new java.sql.Date(toDate.getTime()) + "' ";
        } else if ((fromDate == null) && (toDate != null)) {
            hql += " and gc.transactionDate <= '"
                + new java.sql.Date(toDate.getTime()) + "' ";
        } else {
            throw new DBAccessException(new Reason("DATE ARGUMENT WRONG"));
        }
        // group by
        hql += " group by gc.accountNumber ";
        List poList = this.query(hql, map);

        Map result = new TreeMap();

        if (poList != null && poList.size() > 0) {
            Iterator iter = poList.iterator();

            while (iter.hasNext()) {
                Object[] item = (Object[]) iter.next();
                String accountNumber = ((String) item[0]).toUpperCase();
                // The sum is taken straight from the row and is not defaulted.
                BigDecimal total = (BigDecimal) item[1];
                result.put(accountNumber, total);
            }
        }
        return result;
    }

    /**
     * Query the totals of AccountCredit
     *
     * @param usePost true - query the posted GL only; false - query all GL
     */
    public Map findAccountTotalCrecitByDate(String companyUnitId, Date fromDate,
                                             Date toDate, boolean usePost) throws DBAccessException {
        // Joining GeneralLedger is needed for the posted filter. It also leaves out credits whose
        // transaction has no ledger entry, even when usePost is false.
        String hql = "select gc.accountNumber , sum(gc.credit) as total  from AccountCredit gc, GeneralLedger gl "
            + " where gc.pk.transactionNumber = gl.transactionNumber ";
        HashMap<String, String> map = new HashMap<String, String>();
        if (BB2Util.isNotEmptyString(companyUnitId)) {
            map.put("COMPANYUNITID", companyUnitId.trim());
            map.put("COMPANYUNITPREFIX", companyUnitId.trim() + ".%");
            hql += " and (gc.companyUnitId = :COMPANYUNITID"
                + " or gc.companyUnitId like :COMPANYUNITPREFIX)";
        }
        if ((fromDate != null) && (toDate != null)) {
            hql += " and gc.transactionDate between '"
                + new java.sql.Date(fromDate.getTime()) + "' "
                + " and '" + new java.sql.Date(toDate.getTime()) + "' ";
        } else if ((fromDate == null) && (toDate != null)) {
            hql += " and gc.transactionDate <= '"
                + new java.sql.Date(toDate.getTime()) + "' ";
        } else {
            throw new DBAccessException(new Reason("DATE ARGUMENT WRONG"));
        }
        // is posted?
        if (usePost) {
            // Applied after the date clause and before "group by", so the query stays valid.
            hql += " and gl.posted = true ";
        }
        // group by
        hql += " group by gc.accountNumber ";
        List poList = this.query(hql, map);

        Map result = new TreeMap();

        if (poList != null && poList.size() > 0) {
            Iterator iter = poList.iterator();

            while (iter.hasNext()) {
                Object[] item = (Object[]) iter.next();
                String accountNumber = ((String) item[0]).toUpperCase();
                BigDecimal total = (BigDecimal) item[1];
                result.put(accountNumber, total);
            }
        }
        return result;
    }

    /**
     * account debit in a given schedule
     */
    public Map findAccountTotalDebitByDate(String companyUnitId, Date fromDate,
                                            Date toDate) throws DBAccessException {
        // Unlike the credit counterpart, both dates are required here. A null fromDate throws
        // instead of meaning "up to toDate".
        String hql = "select gd.accountNumber , sum(gd.debit) as total  from AccountDebit gd "
            + " where 1=1 ";
        HashMap<String, String> map = new HashMap<String, String>();
        if (BB2Util.isNotEmptyString(companyUnitId)) {
            map.put("COMPANYUNITID", companyUnitId.trim());
            map.put("COMPANYUNITPREFIX", companyUnitId.trim() + ".%");
            hql += " and (gd.companyUnitId = :COMPANYUNITID"
                + " or gd.companyUnitId like :COMPANYUNITPREFIX)";
        }
        if ((fromDate == null) || (toDate == null)) {
            throw new DBAccessException(new Reason("DATE ARGUMENT WRONG"));
        }
        hql += " and gd.transactionDate between '"
            + new java.sql.Date(fromDate.getTime()) + "' " + " and '"
            + new java.sql.Date(toDate.getTime()) + "' ";
        // group by
        hql += " group by gd.accountNumber ";

        List poList = this.query(hql, map);

        Map result = new TreeMap();

        if (poList != null && poList.size() > 0) {
            Iterator iter = poList.iterator();

            while (iter.hasNext()) {
                Object[] item = (Object[]) iter.next();
                String accountNumber = ((String) item[0]).toUpperCase();
                BigDecimal total = (BigDecimal) item[1];
                result.put(accountNumber, total);
            }
        }
        return result;
    }

    /**
     * Query the totals of AccountDebit
     *
     * @param usePost true - query the posted GL only; false - query all GL
     */
    public Map findAccountTotalDebitByDate(String companyUnitId, Date fromDate,
                                            Date toDate, boolean usePost) throws DBAccessException {
        // The join with GeneralLedger drops debits that have no ledger entry, whatever usePost is
        // set to.
        String hql = "select gd.accountNumber , sum(gd.debit) as total  from AccountDebit gd, GeneralLedger gl "
            + " where gd.pk.transactionNumber = gl.transactionNumber ";
        HashMap<String, String> map = new HashMap<String, String>();
        if (BB2Util.isNotEmptyString(companyUnitId)) {
            map.put("COMPANYUNITID", companyUnitId.trim());
            map.put("COMPANYUNITPREFIX", companyUnitId.trim() + ".%");
            hql += " and (gd.companyUnitId = :COMPANYUNITID"
                + " or gd.companyUnitId like :COMPANYUNITPREFIX)";
        }
        if ((fromDate != null) && (toDate != null)) {
            hql += " and gd.transactionDate between '"
                + new java.sql.Date(fromDate.getTime()) + "' "
                + " and '" + new java.sql.Date(toDate.getTime()) + "' ";
        } else if ((fromDate == null) && (toDate != null)) {
            // Only toDate gives every debit up to and including that day.
            hql += " and gd.transactionDate <= '"
                + new java.sql.Date(toDate.getTime()) + "' ";
        } else {
            throw new DBAccessException(new Reason("DATE ARGUMENT WRONG"));
        }
        // is posted?
        if (usePost) {
            hql += " and gl.posted = true ";
        }
        // group by
        hql += " group by gd.accountNumber ";

        List poList = this.query(hql, map);

        Map result = new TreeMap();

        if (poList != null && poList.size() > 0) {
            Iterator iter = poList.iterator();

            while (iter.hasNext()) {
                Object[] item = (Object[]) iter.next();
                String accountNumber = ((String) item[0]).toUpperCase();
                BigDecimal total = (BigDecimal) item[1];
                result.put(accountNumber, total);
            }
        }
        return result;
    }


    /**
     * account originalCredit in a given schedule
     */
    public Map findAccountTotalOriginalCrecitByDate(String companyUnitId, Date fromDate,
                                                     Date toDate) throws DBAccessException {
        // Sums originalCredit rather than credit. Both dates are required, and the range includes
        // both ends.
        String hql = "select gc.accountNumber , sum(gc.originalCredit) as total "
            + " from AccountCredit gc "
            + " where 1=1 ";
        HashMap<String, String> map = new HashMap<String, String>();
        if (BB2Util.isNotEmptyString(companyUnitId)) {
            map.put("COMPANYUNITID", companyUnitId.trim());
            map.put("COMPANYUNITPREFIX", companyUnitId.trim() + ".%");
            hql += " and (gc.companyUnitId = :COMPANYUNITID"
                + " or gc.companyUnitId like :COMPANYUNITPREFIX)";
        }
        if ((fromDate == null) || (toDate == null)) {
            throw new DBAccessException(new Reason("DATE ARGUMENT WRONG"));
        }
        hql += " and gc.transactionDate between '"
            + new java.sql.Date(fromDate.getTime()) + "' " + " and '"
            + new java.sql.Date(toDate.getTime()) + "' ";
        // group by
        hql += " group by gc.accountNumber ";

        List poList = this.query(hql, map);

        Map result = new TreeMap();

        if (poList != null && poList.size() > 0) {
            Iterator iter = poList.iterator();

            while (iter.hasNext()) {
                Object[] item = (Object[]) iter.next();
                String accountNumber = ((String) item[0]).toUpperCase();
                BigDecimal total = (BigDecimal) item[1];
                result.put(accountNumber, total);
            }
        }
        return result;
    }

    /**
     * account originalDebit in a given schedule
     */
    public Map findAccountTotalOriginalDebitByDate(String companyUnitId, Date fromDate,
                                                    Date toDate) throws DBAccessException {
        // Sums originalDebit. Both dates are required, and the range includes both ends.
        String hql = "select gd.accountNumber , sum(gd.originalDebit) as total  "
            + "from AccountDebit gd "
            + " where 1=1 ";
        HashMap<String, String> map = new HashMap<String, String>();
        if (BB2Util.isNotEmptyString(companyUnitId)) {
            map.put("COMPANYUNITID", companyUnitId.trim());
            map.put("COMPANYUNITPREFIX", companyUnitId.trim() + ".%");
            hql += " and (gd.companyUnitId = :COMPANYUNITID"
                + " or gd.companyUnitId like :COMPANYUNITPREFIX)";
        }
        if ((fromDate == null) || (toDate == null)) {
            throw new DBAccessException(new Reason("DATE ARGUMENT WRONG"));
        }
        hql += " and gd.transactionDate between '"
            + new java.sql.Date(fromDate.getTime()) + "' " + " and '"
            + new java.sql.Date(toDate.getTime()) + "' ";
        // group by
        hql += " group by gd.accountNumber ";
        List poList = this.query(hql, map);

        Map result = new TreeMap();

        if (poList != null && poList.size() > 0) {
            Iterator iter = poList.iterator();

            while (iter.hasNext()) {
                Object[] item = (Object[]) iter.next();
                String accountNumber = ((String) item[0]).toUpperCase();
                BigDecimal total = (BigDecimal) item[1];
                result.put(accountNumber, total);
            }
        }
        return result;
    }

    /**
     * get cash amount
     */
    public BigDecimal getCashTotal(String monthYear, String companyUnitId) throws DBAccessException {

        // Combines the level-1 'AC' accounts whose type starts with C, read from the closed
        // balances of one month.
        String hql = "select ga.debitOrCredit, sum(gl_closed.amount) "
            + " from GlClosed gl_closed, AccountsChart ga "
            + " where gl_closed.pk.accountNumber = ga.accountNumber "
            + " and gl_closed.pk.month = :MONTHYEAR "
            + " and ga.level = 1 "
            + " and ga.accountType = 'AC' "
            + " and ga.type like 'C%'";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("MONTHYEAR", monthYear);
        // Without a unit, every unit's closed balance is added together. With a unit, only an
        // exact match counts, with no sub-unit prefix.
        if (BB2Util.isNotEmptyString(companyUnitId)) {
            map.put("COMPANYUNITID", companyUnitId.trim());
            hql += " and gl_closed.pk.companyUnitId = :COMPANYUNITID";
        }
        // group by
        hql += " group by ga.debitOrCredit";

        // There is at most one row per debitOrCredit value.
        List poList = this.query(hql, map);
        BigDecimal result = BigDecimal.ZERO;
        if (poList != null && poList.size() > 0) {
            Iterator iter = poList.iterator();

            while (iter.hasNext()) {
                Object[] item = (Object[]) iter.next();
                String dc = (String) item[0];
                BigDecimal amount = ((BigDecimal) item[1]);
                // Any side other than "D" is subtracted. For example, D 500 and C 200 give 300. A
                // null side here would throw.
                if (!dc.equalsIgnoreCase("D")) {
                    amount = amount.negate();
                }
                result = result.add(amount);
            }
        }
        // When no rows are found, the result is zero.
        return result;
    }

    /**
     * get accounts Receivable amount
     */
    private BigDecimal getAccountsReceivable(String monthYear) throws DBAccessException {

        // Reads the closed balance of the account set as gaAr, at level 1 with type 'AC'.
        String hql = "select ga.debitOrCredit , sum(gl_closed.amount)"
            + "  from GlClosed gl_closed, AccountsChart ga, AccountingSettings co_acc "
            + " where gl_closed.pk.accountNumber = ga.accountNumber "
            + " and co_acc.gaAr = ga.accountNumber "
            + " and gl_closed.pk.month = :MONTHYEAR "
            + " and ga.level = 1 "
            + " and ga.accountType = 'AC' "
            + " and gl_closed.pk.companyUnitId = :COMPANYUNITID "
            + "group by ga.debitOrCredit";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("MONTHYEAR", monthYear);
        // The unit is always "0", and there is no parameter to choose another.
        map.put("COMPANYUNITID", "0");

        List poList = this.query(hql, map);
        BigDecimal result = BigDecimal.ZERO;
        if (poList != null && poList.size() > 0) {
            Iterator iter = poList.iterator();

            while (iter.hasNext()) {
                Object[] item = (Object[]) iter.next();
                String dc = (String) item[0];
                BigDecimal amount = ((BigDecimal) item[1]);
                // As in getCashTotal, the credit side is subtracted, so the result is debit minus
                // credit.
                if (!dc.equalsIgnoreCase("D")) {
                    amount = amount.negate();
                }
                result = result.add(amount);
            }
        }
        return result;
    }

    /**
     * get inventory amount
     */
    private BigDecimal getInventoryAmount(String monthYear) throws DBAccessException {

        // An account named in more than one of the three settings columns still joins once per
        // settings row that matches.
        String hql = "select ga.debitOrCredit , sum(gl_closed.amount)"
            + "  from GlClosed gl_closed, AccountsChart ga, AccountingSettings co_acc "
            + " where gl_closed.pk.accountNumber = ga.accountNumber "
            + " and (co_acc.woDebitAccount = ga.accountNumber "
            + " or co_acc.poDebitAccount = ga.accountNumber "
            + " or co_acc.soCreditAccount = ga.accountNumber )"
            + " and gl_closed.pk.month = :MONTHYEAR "
            + " and ga.level = 1 "
            + " and ga.accountType = 'AC' "
            + " and gl_closed.pk.companyUnitId = :COMPANYUNITID "
            + " group by ga.debitOrCredit";

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("MONTHYEAR", monthYear);
        // The unit is always "0" here as well.
        map.put("COMPANYUNITID", "0");

        List poList = this.query(hql, map);
        BigDecimal result = BigDecimal.ZERO;
        if (poList != null && poList.size() > 0) {
            Iterator iter = poList.iterator();

            while (iter.hasNext()) {
                Object[] item = (Object[]) iter.next();
                String dc = (String) item[0];
                BigDecimal amount = ((BigDecimal) item[1]);
                // The result is debit minus credit, for example D 1000 and C 250 give 750.
                if (!dc.equalsIgnoreCase("D")) {
                    amount = amount.negate();
                }
                result = result.add(amount);
            }
        }
        return result;
    }
}
