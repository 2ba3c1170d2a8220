package bb.access.dao;
import bb.common.BB2Util;
import bb.common.ClosingStatementItemResult;
import bb.common.ClosingStatementTotalResult;
import bb.common.DBAccessException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

// Query helpers that build closing statement items and totals for GL accounts.
public class AccountGLDao extends BaseDao {

  /**
   * Net profit for the month and the year to date, summed over level-1 income and expense rows of
   * the user's TempAccountsBalance snapshot, and the same month-to-date figure for the month
   * before; credit minus debit, so income raises the total and expenses lower it.
   */
  private ClosingStatementTotalResult findNetProfit(String userName, String monthYear, String companyUnitId) throws DBAccessException {
    String hql = "select sum(temp.credit - temp.debit) as mtd,  sum(temp.yearCredit - temp.yearDebit) as ytd " +
        " from TempAccountsBalance temp " +
        " where temp.level = 1 " +
        " and temp.accountType in ('RN','EG','EL','EN','EW','RO','EO','ET') " +
        " and temp.user = :USERNAME " +
        " and temp.monthYear = :MONTTHYEAR ";

    // The parameter key is spelled MONTTHYEAR in the query text too; both must change together or
    // binding fails.
    HashMap<String, String> map = new HashMap<>();
    map.put("USERNAME", userName);
    map.put("MONTTHYEAR", monthYear);

    // The unit filter is added only when a unit id is given, so an empty or null id sums every
    // unit; the id is trimmed before binding.
    if (BB2Util.isNotEmptyString(companyUnitId)) {
      hql += " and temp.companyUnitId = :COMPANYUNITID ";
      map.put("COMPANYUNITID", companyUnitId.trim());
    }
    // One aggregate row comes back as an Object array of mtd and ytd; each sum is null when no row
    // matches, so those totals stay unset on the result.
    Object tempResult = queryObject(hql, map);
    // The previous month is worked out from the monthYear string, so the second query's key has to
    // be in the same format as the first.
    String preMonthYear = getLastMonthYearMonth(monthYear);

    ClosingStatementTotalResult result = new ClosingStatementTotalResult();
    if (tempResult != null) {
      Object[] item = (Object[]) tempResult;
      if (item[0] != null)
        result.setMonthToDate((BigDecimal) item[0]);
      if (item[1] != null)
        result.setYearToDate((BigDecimal) item[1]);
    }

    // Same filter as the first query but only the month-to-date sum, run against the previous
    // month's snapshot.
    String hql2 = "select sum(temp.credit - temp.debit) as mtd " +
        " from TempAccountsBalance temp " +
        " where temp.level = 1 " +
        " and temp.accountType in ('RN','EG','EL','EN','EW','RO','EO','ET') " +
        " and temp.user = :USERNAME " +
        " and temp.monthYear = :MONTTHYEAR ";

    HashMap<String, String> map2 = new HashMap<>();
    map2.put("USERNAME", userName);
    map2.put("MONTTHYEAR", preMonthYear);

    if (BB2Util.isNotEmptyString(companyUnitId)) {
      hql2 += " and temp.companyUnitId = :COMPANYUNITID ";
      map2.put("COMPANYUNITID", companyUnitId.trim());
    }
    // A single selected column comes back as a bare BigDecimal, not an array, which is why this is
    // cast directly.
    tempResult = queryObject(hql2, map2);
    if (tempResult != null) {
      // Left unset when the previous month has no rows, so the percentage step sees no prior
      // total.
      result.setPreviousMonthTotal((BigDecimal) tempResult);
    }
    // The change percent is derived from this month's and last month's totals, so both queries
    // have to finish before this call.
    return calculatChangePercent(result);
  }

  /**
   * Current-asset lines from the closed GL for one month, one result per account, in
   * account-number order.
   */
  private List findCurrentAssetsItems(String monthYear, String companyUnitId, String languageCode) throws DBAccessException {
    // The left join with its language test keeps accounts that have no translation; the case
    // expression then falls back to the chart description, so column 8 is never null just because
    // a translation is missing.
    String hql = "select ga.accountNumber, " +
        " ga.description, " +
        " ga.level, " +
        " ga.upLevelAccount, " +
        " gl_closed.accountType, " +
        " gl_closed.debitOrCredit, " +
        " gl_closed.amount, " +
        " ga.items, " +
        " (case when des.description is null then ga.description else des.description end) " +
        " from GlClosed gl_closed, AccountsChart ga left join ga.multiLanuageDescription des with (des.pk.language = :LANGUAGECODE " +
        " or des.pk.language is null ) where ga.accountNumber = gl_closed.pk.accountNumber " +
        " and gl_closed.pk.month = :MONTTHYEAR " +
        " and ga.accountType = 'AC' ";

    HashMap<String, String> map = new HashMap<>();
    map.put("MONTTHYEAR", monthYear);
    map.put("LANGUAGECODE", languageCode);

    if (BB2Util.isNotEmptyString(companyUnitId)) {
      hql += " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
      map.put("COMPANYUNITID", companyUnitId.trim());
    }
    // Ordering by account number keeps parents and children next to each other for the statement
    // layout, as long as numbers sort that way.
    hql += " order by ga.accountNumber ";

    List poList = query(hql, map);
    List result = new ArrayList();
    if (poList != null && poList.size() > 0) {
      Iterator iter = poList.iterator();
      while (iter.hasNext()) {
        // Column positions follow the select list; column 1, the raw chart description, is not
        // used because column 8 already carries the localised one.
        Object[] item = (Object[]) iter.next();
        ClosingStatementItemResult resultItem = new ClosingStatementItemResult();
        resultItem.setAccountNumber((String) item[0]);
        resultItem.setLevel((String) item[2]);
        resultItem.setUpLevelAccountNumber((String) item[3]);
        resultItem.setAccountType((String) item[4]);
        resultItem.setCreditOrDebit((String) item[5]);
        // Asset rows with a debit balance add to the total and any other flag subtracts; a null
        // flag throws here.
        String addOrSubtract = ((String) item[5]).equalsIgnoreCase("D") ? "ADD" : "SUBTRACT";
        resultItem.setAddOrSubtract(addOrSubtract);
        resultItem.setBalance((BigDecimal) item[6]);
        // items must map to a Byte, or this cast fails at run time.
        resultItem.setItems((Byte) item[7]);
        resultItem.setAccountDescription((String) item[8]);
        result.add(resultItem);
      }
    }
    return result;
  }

  /**
   * Other-asset lines (type AL), built the same way as the current assets.
   */
  private List findOtherAssets(String monthYear, String companyUnitId, String languageCode) throws DBAccessException {
    String hql = "select ga.accountNumber, " +
        " ga.description, " +
        " ga.level, " +
        " ga.upLevelAccount, " +
        " gl_closed.accountType, " +
        " gl_closed.debitOrCredit, " +
        " gl_closed.amount, " +
        " ga.items, " +
        " (case when des.description is null then ga.description else des.description end) " +
        " from GlClosed gl_closed, AccountsChart ga left join ga.multiLanuageDescription des with (des.pk.language = :LANGUAGECODE " +
        " or des.pk.language is null ) where ga.accountNumber = gl_closed.pk.accountNumber " +
        " and gl_closed.pk.month = :MONTTHYEAR " +
        " and gl_closed.accountType = 'AL' ";

    HashMap<String, String> map = new HashMap<String, String>();
    map.put("MONTTHYEAR", monthYear);
    map.put("LANGUAGECODE", languageCode);

    if (BB2Util.isNotEmptyString(companyUnitId)) {
      hql += " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
      map.put("COMPANYUNITID", companyUnitId.trim());
    }
    hql += " order by ga.accountNumber ";

    List poList = query(hql, map);
    List result = new ArrayList();
    if (poList != null && poList.size() > 0) {
      Iterator iter = poList.iterator();
      while (iter.hasNext()) {
        Object[] item = (Object[]) iter.next();
        ClosingStatementItemResult resultItem = new ClosingStatementItemResult();
        resultItem.setAccountNumber((String) item[0]);
        resultItem.setLevel((String) item[2]);
        resultItem.setUpLevelAccountNumber((String) item[3]);
        resultItem.setAccountType((String) item[4]);
        resultItem.setCreditOrDebit((String) item[5]);
        String addOrSubtract = ((String) item[5]).equalsIgnoreCase("D") ? "ADD" : "SUBTRACT";
        resultItem.setAddOrSubtract(addOrSubtract);
        resultItem.setBalance((BigDecimal) item[6]);
        resultItem.setItems((Byte) item[7]);
        resultItem.setAccountDescription((String) item[8]);
        result.add(resultItem);
      }
    }
    return result;
  }

  /**
   * Fixed-asset lines (type AF), built the same way as the current assets.
   */
  private List findFixedAssets(String monthYear, String companyUnitId, String languageCode) throws DBAccessException {
    String hql =
        "select ga.accountNumber, " + " ga.description, " + " ga.level, " + " ga.upLevelAccount, " + " gl_closed.accountType, " + " gl_closed.debitOrCredit, " + " gl_closed.amount, " +
            " ga.items, " + " (case when des.description is null then ga.description else des.description end) " +
            " from GlClosed gl_closed, AccountsChart ga left join ga.multiLanuageDescription des with (des.pk.language = :LANGUAGECODE " +
            " or des.pk.language is null ) where ga.accountNumber = gl_closed.pk.accountNumber " + " and gl_closed.pk.month = :MONTTHYEAR " + " and gl_closed.accountType = 'AF' ";

    HashMap<String, String> map = new HashMap<String, String>();
    map.put("MONTTHYEAR", monthYear);
    map.put("LANGUAGECODE", languageCode);

    if (BB2Util.isNotEmptyString(companyUnitId)) {
      hql += " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
      map.put("COMPANYUNITID", companyUnitId.trim());
    }
    hql += " order by ga.accountNumber ";

    List poList = query(hql, map);
    List result = new ArrayList();
    if (poList != null && poList.size() > 0) {
      Iterator iter = poList.iterator();
      while (iter.hasNext()) {
        Object[] item = (Object[]) iter.next();
        ClosingStatementItemResult resultItem = new ClosingStatementItemResult();
        resultItem.setAccountNumber((String) item[0]);
        resultItem.setLevel((String) item[2]);
        resultItem.setUpLevelAccountNumber((String) item[3]);
        resultItem.setAccountType((String) item[4]);
        resultItem.setCreditOrDebit((String) item[5]);
        String addOrSubtract = ((String) item[5]).equalsIgnoreCase("D") ? "ADD" : "SUBTRACT";
        resultItem.setAddOrSubtract(addOrSubtract);
        resultItem.setBalance((BigDecimal) item[6]);
        resultItem.setItems((Byte) item[7]);
        resultItem.setAccountDescription((String) item[8]);
        result.add(resultItem);
      }
    }
    return result;
  }

  /**
   * Net fixed assets for the month: level-1 AF rows summed separately per debit/credit flag, then
   * combined as debit minus credit.
   */
  private BigDecimal getFixedAssetsAmount(String monthYear, String companyUnitId) throws DBAccessException {
    String hql = "select gl_closed.debitOrCredit , sum(gl_closed.amount) " +
        " from GlClosed gl_closed, AccountsChart ga " +
        " where gl_closed.pk.accountNumber = ga.accountNumber " +
        " and gl_closed.pk.month = :MONTTHYEAR " +
        " and ga.level = 1 " +
        " and gl_closed.accountType in ('AF') ";

    HashMap<String, String> map = new HashMap<>();
    map.put("MONTTHYEAR", monthYear);

    if (BB2Util.isNotEmptyString(companyUnitId)) {
      hql += " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
      map.put("COMPANYUNITID", companyUnitId.trim());
    }
    // Grouping by the flag gives at most one row per flag; for example, D 1000 and C 200 combine
    // to 800.
    hql += " group by gl_closed.debitOrCredit";

    List poList = query(hql, map);
    // Starts at zero, so a month with no rows returns zero rather than null.
    BigDecimal result = BigDecimal.ZERO;
    if (poList != null && poList.size() > 0) {
      Iterator iter = poList.iterator();
      while (iter.hasNext()) {
        Object[] item = (Object[]) iter.next();
        String dc = (String) item[0];
        BigDecimal amount = (BigDecimal) item[1];
        // Anything that is not D, including lower case c, is taken as credit and subtracted; a
        // null flag would throw.
        if (!dc.equalsIgnoreCase("D")) {
          amount = amount.negate();
        }
        result = result.add(amount);
      }
    }
    return result;
  }

  /**
   * Net depreciation (type AD) at level 1, worked out with the same debit minus credit rule as the
   * fixed assets.
   */
  private BigDecimal getTotalDepreciation(String monthYear, String companyUnitId) throws DBAccessException {
    String hql = "select gl_closed.debitOrCredit , sum(gl_closed.amount) " +
        " from GlClosed gl_closed, AccountsChart ga " +
        " where gl_closed.pk.accountNumber = ga.accountNumber " +
        " and gl_closed.pk.month = :MONTTHYEAR " +
        " and ga.level = 1 " +
        " and gl_closed.accountType in ('AD') ";

    HashMap<String, String> map = new HashMap<>();
    map.put("MONTTHYEAR", monthYear);

    if (BB2Util.isNotEmptyString(companyUnitId)) {
      hql += " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
      map.put("COMPANYUNITID", companyUnitId.trim());
    }
    hql += " group by gl_closed.debitOrCredit";
    List poList = query(hql, map);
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

  /**
   * Depreciation lines (type AD); like the other asset items, a debit balance is marked ADD.
   */
  private List findLessDepreciation(String monthYear, String companyUnitId, String languageCode) throws DBAccessException {
    String hql = "select ga.accountNumber, " +
        " ga.description, " +
        " ga.level, " +
        " ga.upLevelAccount, " +
        " gl_closed.accountType, " +
        " gl_closed.debitOrCredit, " +
        " gl_closed.amount, " +
        " ga.items, " +
        " (case when des.description is null then ga.description else des.description end) " +
        " from GlClosed gl_closed, AccountsChart ga left join ga.multiLanuageDescription des with (des.pk.language = :LANGUAGECODE " +
        " or des.pk.language is null ) where ga.accountNumber = gl_closed.pk.accountNumber " +
        " and gl_closed.pk.month = :MONTTHYEAR " +
        " and gl_closed.accountType = 'AD' ";

    HashMap<String, String> map = new HashMap<>();
    map.put("MONTTHYEAR", monthYear);
    map.put("LANGUAGECODE", languageCode);

    if (BB2Util.isNotEmptyString(companyUnitId)) {
      hql += " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
      map.put("COMPANYUNITID", companyUnitId.trim());
    }
    hql += " order by ga.accountNumber ";

    List poList = query(hql, map);
    List result = new ArrayList();
    if (poList != null && poList.size() > 0) {
      Iterator iter = poList.iterator();
      while (iter.hasNext()) {
        Object[] item = (Object[]) iter.next();
        ClosingStatementItemResult resultItem = new ClosingStatementItemResult();
        resultItem.setAccountNumber((String) item[0]);
        resultItem.setLevel((String) item[2]);
        resultItem.setUpLevelAccountNumber((String) item[3]);
        resultItem.setAccountType((String) item[4]);
        resultItem.setCreditOrDebit((String) item[5]);
        String addOrSubtract = ((String) item[5]).equalsIgnoreCase("D") ? "ADD" : "SUBTRACT";
        resultItem.setAddOrSubtract(addOrSubtract);
        resultItem.setBalance((BigDecimal) item[6]);
        resultItem.setItems((Byte) item[7]);
        resultItem.setAccountDescription((String) item[8]);
        result.add(resultItem);
      }
    }
    return result;
  }

  /**
   * Liability lines for the account type passed in; unlike the asset items, a credit balance
   * counts as ADD.
   */
  private List findLiabilites(String monthYear, String companyUnitId, String languageCode, String accountType) throws DBAccessException {
    String hql = "select ga.accountNumber, " +
        " ga.description, " +
        " ga.level, " +
        " ga.upLevelAccount, " +
        " gl_closed.accountType, " +
        " gl_closed.debitOrCredit, " +
        " gl_closed.amount, " +
        " ga.items, " +
        " (case when des.description is null then ga.description else des.description end) " +
        " from GlClosed gl_closed, AccountsChart ga left join ga.multiLanuageDescription des with (des.pk.language = :LANGUAGECODE " +
        " or des.pk.language is null ) where ga.accountNumber = gl_closed.pk.accountNumber " +
        " and gl_closed.pk.month = :MONTTHYEAR " +
        " and gl_closed.accountType = :ACCOUNTTYPE ";

    HashMap<String, String> map = new HashMap<>();
    map.put("MONTTHYEAR", monthYear);
    map.put("LANGUAGECODE", languageCode);
    map.put("ACCOUNTTYPE", accountType);

    if (BB2Util.isNotEmptyString(companyUnitId)) {
      hql += " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
      map.put("COMPANYUNITID", companyUnitId.trim());
    }
    hql += " order by ga.accountNumber ";

    List poList = query(hql, map);
    List result = new ArrayList();
    if (poList != null && poList.size() > 0) {
      Iterator iter = poList.iterator();
      while (iter.hasNext()) {
        Object[] item = (Object[]) iter.next();
        ClosingStatementItemResult resultItem = new ClosingStatementItemResult();
        resultItem.setAccountNumber((String) item[0]);
        resultItem.setLevel((String) item[2]);
        resultItem.setUpLevelAccountNumber((String) item[3]);
        resultItem.setAccountType((String) item[4]);
        resultItem.setCreditOrDebit((String) item[5]);
        // Credit-normal side: C adds and any other flag subtracts, the mirror of the asset
        // methods.
        String addOrSubtract = ((String) item[5]).equalsIgnoreCase("C") ? "ADD" : "SUBTRACT";
        resultItem.setAddOrSubtract(addOrSubtract);
        resultItem.setBalance((BigDecimal) item[6]);
        resultItem.setItems((Byte) item[7]);
        resultItem.setAccountDescription((String) item[8]);
        result.add(resultItem);
      }
    }
    return result;
  }

  /**
   * Net total for one liability type at level 1, credit minus debit; for example, C 500 and D 50
   * give 450.
   */
  private BigDecimal getTotalLiabilities(String monthYear, String companyUnitId, String accountType) throws DBAccessException {
    String hql = "select gl_closed.debitOrCredit , sum(gl_closed.amount) " +
        " from GlClosed gl_closed, AccountsChart ga " +
        " where gl_closed.pk.accountNumber = ga.accountNumber " +
        " and gl_closed.pk.month = :MONTTHYEAR " +
        " and ga.level = 1 " +
        " and gl_closed.accountType in (:ACCOUNTTYPE) ";

    HashMap<String, String> map = new HashMap<>();
    map.put("MONTTHYEAR", monthYear);
    map.put("ACCOUNTTYPE", accountType);

    if (BB2Util.isNotEmptyString(companyUnitId)) {
      hql += " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
      map.put("COMPANYUNITID", companyUnitId.trim());
    }
    hql += " group by gl_closed.debitOrCredit";
    List poList = query(hql, map);
    BigDecimal result = BigDecimal.ZERO;
    if (poList != null && poList.size() > 0) {
      Iterator iter = poList.iterator();
      while (iter.hasNext()) {
        Object[] item = (Object[]) iter.next();
        String dc = (String) item[0];
        BigDecimal amount = (BigDecimal) item[1];
        // Any flag other than C is subtracted, so a liability with a debit balance lowers the
        // total.
        if (!dc.equalsIgnoreCase("C")) {
          amount = amount.negate();
        }
        result = result.add(amount);
      }
    }
    return result;
  }

  /**
   * Long-term liabilities (type LL), the same credit minus debit sum with the type fixed in the
   * query.
   */
  private BigDecimal getTotalLongtermLiabilities(String monthYear, String companyUnitId) throws DBAccessException {
    String hql = "select gl_closed.debitOrCredit , sum(gl_closed.amount) " +
        " from GlClosed gl_closed, AccountsChart ga " +
        " where gl_closed.pk.accountNumber = ga.accountNumber " +
        " and gl_closed.pk.month = :MONTTHYEAR " +
        " and ga.level = 1 " +
        " and gl_closed.accountType in ('LL') ";

    HashMap<String, String> map = new HashMap<>();
    map.put("MONTTHYEAR", monthYear);

    if (BB2Util.isNotEmptyString(companyUnitId)) {
      hql += " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
      map.put("COMPANYUNITID", companyUnitId.trim());
    }
    hql += " group by gl_closed.debitOrCredit";
    List poList = query(hql, map);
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

  /**
   * Equity lines (type QN), credit-normal like the liabilities.
   */
  private List findEquity(String monthYear, String companyUnitId, String languageCode) throws DBAccessException {
    String hql = "select ga.accountNumber, " +
        " ga.description, " +
        " ga.level, " +
        " ga.upLevelAccount, " +
        " gl_closed.accountType, " +
        " gl_closed.debitOrCredit, " +
        " gl_closed.amount, " +
        " ga.items, " +
        " (case when des.description is null then ga.description else des.description end) " +
        " from GlClosed gl_closed, AccountsChart ga left join ga.multiLanuageDescription des with (des.pk.language = :LANGUAGECODE " +
        " or des.pk.language is null ) where ga.accountNumber = gl_closed.pk.accountNumber " +
        " and gl_closed.pk.month = :MONTTHYEAR " +
        " and gl_closed.accountType = 'QN' ";

    HashMap<String, String> map = new HashMap<>();
    map.put("MONTTHYEAR", monthYear);
    map.put("LANGUAGECODE", languageCode);

    if (BB2Util.isNotEmptyString(companyUnitId)) {
      hql += " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
      map.put("COMPANYUNITID", companyUnitId.trim());
    }
    hql += " order by ga.accountNumber ";

    List poList = query(hql, map);
    List result = new ArrayList();
    if (poList != null && poList.size() > 0) {
      Iterator iter = poList.iterator();
      while (iter.hasNext()) {
        Object[] item = (Object[]) iter.next();
        ClosingStatementItemResult resultItem = new ClosingStatementItemResult();
        resultItem.setAccountNumber((String) item[0]);
        resultItem.setLevel((String) item[2]);
        resultItem.setUpLevelAccountNumber((String) item[3]);
        resultItem.setAccountType((String) item[4]);
        resultItem.setCreditOrDebit((String) item[5]);
        String addOrSubtract = ((String) item[5]).equalsIgnoreCase("C") ? "ADD" : "SUBTRACT";
        resultItem.setAddOrSubtract(addOrSubtract);
        resultItem.setBalance((BigDecimal) item[6]);
        resultItem.setItems((Byte) item[7]);
        resultItem.setAccountDescription((String) item[8]);
        result.add(resultItem);
      }
    }
    return result;
  }

  /**
   * Revenue rows (RN, RO) from the user's balance snapshot, mapped by alias straight onto
   * ClosingStatementItemResult properties, so each alias has to match a property name.
   */
  private List findRevenueItems(String userName, String monthYear, String companyUnitId) throws DBAccessException {
    String hql = "select temp_gl.accountNumber as accountNumber, " +
        " temp_gl.description as accountDescription, " +
        " temp_gl.level as level, " +
        " temp_gl.items as items, " +
        " temp_gl.upLevelAccountNumber as upLevelAccountNumber, " +
        " temp_gl.accountType as accountType, " +
        " temp_gl.debitOrCredit as creditOrDebit, " +
        " (temp_gl.credit - temp_gl.debit) as monthToDate, " +
        " (temp_gl.yearCredit - temp_gl.yearDebit) as yearToDate " +
        " from TempAccountsBalance temp_gl" +
        " where temp_gl.accountType in ('RN','RO')" +
        " and temp_gl.user = :USERNAME " +
        " and temp_gl.monthYear = :MONTTHYEAR ";

    HashMap<String, String> map = new HashMap<>();
    map.put("USERNAME", userName);
    map.put("MONTTHYEAR", monthYear);

    if (BB2Util.isNotEmptyString(companyUnitId)) {
      hql += " and temp_gl.companyUnitId = :COMPANYUNITID ";
      map.put("COMPANYUNITID", companyUnitId.trim());
    }
    hql += " order by temp_gl.accountNumber ";

    // The first row is 0 and the limit is Integer.MAX_VALUE, so every matching row is returned
    // with no paging.
    List poList = findByHqlTransformer(hql, map, ClosingStatementItemResult.class, 0, Integer.MAX_VALUE);

    return poList;
  }

}
