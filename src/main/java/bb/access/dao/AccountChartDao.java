/*
 * Maintains the chart of accounts, the report categories that group accounts, and the company unit
 * account mappings. Searches build HQL from shared helpers that also fill named parameters.
 * chartFilters builds the number, type, report and description conditions, and unitFilter builds
 * the company unit condition. Every helper's text refers to AccountsChart by the alias ga, so
 * queries using them must use that alias. Descriptions are swapped for a requested language after
 * paging, and category amounts are summed from the closed balances of unit "0" only.
 */
package bb.access.dao;

import bb.access.po.AccountsChart;
import bb.access.po.AccountsChartCategory;
import bb.access.po.AccountsChartMapping;
import bb.access.po.PVFactory;
import bb.common.AccountsChartCategoryListResult;
import bb.common.AccountsChartCategoryVO;
import bb.common.AccountsChartMappingPK;
import bb.common.AccountsChartMappingVO;
import bb.common.AccountsChartVO;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.MultiLanguageAccountsChartVO;
import bb.common.ProfitAndLossAccountsResult;
import bb.common2.BB2Account;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Data access for the chart of accounts, the report categories accounts are grouped in, and the
 * mappings of company unit accounts. Account types starting with A, L or Q belong to the balance
 * sheet, those starting with R or E to the profit and loss statement.
 */
public class AccountChartDao extends BaseDao {

    /**
     * Spliced into HQL as text; each condition matches the first letter of the account type.
     */
    private static final String BALANCE_SHEET_TYPES = " (ga.accountType like 'A%' or ga.accountType like 'L%' or ga.accountType like 'Q%') ";
    private static final String PROFIT_LOSS_TYPES = " (ga.accountType like 'R%' or ga.accountType like 'E%') ";

    public AccountChartDao(BB2Account account) {
        super(account);
    }

    public AccountsChartVO getAccountsChartByPk(String accountNumber) throws DBAccessException {
        return (AccountsChartVO) findByPk(AccountsChart.class, accountNumber);
    }

    public AccountsChart getAccountsChartPoByPk(String accountNumber) throws DBAccessException {
        return (AccountsChart) findPoByPk(AccountsChart.class, accountNumber);
    }

    public boolean isAccountsExist(String accountNumber) throws DBAccessException {
        // A null number gives false without querying the database; otherwise the number is trimmed
        // before the lookup.
        return accountNumber != null && isExist(AccountsChart.class, accountNumber.trim());
    }

    /**
     * The account when it is kept for the company unit: a blank unit or "0" means any unit, and an
     * account without a unit is kept for every unit.
     */
    public AccountsChart getAccountsChartPoByCompanyUnit(String accountNumber, String companyUnitId)
            throws DBAccessException {
        HashMap map = new HashMap();
        // The unit condition is built before ACCOUNTNUMBER is put into the map. The order does not
        // matter, because the parameters are looked up by name.
        String hql = "from AccountsChart ga where ga.accountNumber = :ACCOUNTNUMBER " + unitFilter(companyUnitId, map);
        map.put("ACCOUNTNUMBER", accountNumber);
        return (AccountsChart) queryObject(hql, map);
    }

    public AccountsChartVO getAccountsChartByCompanyUnit(String accountNumber, String companyUnitId)
            throws DBAccessException {
        AccountsChart po = getAccountsChartPoByCompanyUnit(accountNumber, companyUnitId);
        return po == null ? null : (AccountsChartVO) PVFactory.getInstance().getVO(po);
    }

    /**
     * A blank or "0" unit returns "" and puts nothing into the map. Any other unit is trimmed and
     * matches accounts of that unit and accounts whose unit is blank, "0" or null. For example,
     * unit "3" keeps accounts of unit 3 and every shared account.
     */
    private String unitFilter(String companyUnitId, HashMap map) {
        if (BB2Util.isEmptyString(companyUnitId) || companyUnitId.trim().equals("0")) {
            return "";
        }
        map.put("COMPANYUNITID", companyUnitId.trim());
        return " and (ga.companyUnitId = :COMPANYUNITID or ga.companyUnitId = '' or ga.companyUnitId = '0' "
                + " or ga.companyUnitId is null) ";
    }

    public List<AccountsChartVO> getAllFirstLevelAccountCharts() throws DBAccessException {
        // level is compared as the string '1'. No paging is applied.
        String hql = "from AccountsChart ga where ga.level = '1' order by ga.accountNumber";
        return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, null));
    }

    public List<AccountsChartVO> findAllAccountsCharts(boolean includeInactive, int firstIndex, int maxLength)
            throws DBAccessException {
        // Unless inactive accounts are wanted, only active ones are kept.
        // getAllAccountsChartsCount applies the same condition so the two agree.
        String hql = "from AccountsChart ga " + (includeInactive ? "" : " where ga.active = true ")
                + " order by ga.accountNumber";
        return PVFactory.getInstance().getVOList(query(hql, firstIndex, maxLength));
    }

    public int getAllAccountsChartsCount(boolean includeInactive) throws DBAccessException {
        String hql = "select count(*) from AccountsChart ga " + (includeInactive ? "" : " where ga.active = true ");
        return getCount(hql, null);
    }

    /**
     * The account number is a prefix match.
     */
    public Collection<AccountsChartVO> findAccountsChartsById(String accountNumber, int firstIndex, int maxLength)
            throws DBAccessException {
        String hql = "from AccountsChart ga where ga.accountNumber like :ACCOUNTNUMBER order by ga.accountNumber";
        HashMap map = new HashMap();
        // A null number gives "%", which matches every account.
        map.put("ACCOUNTNUMBER", prefix(accountNumber));
        return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
    }

    public int getAccountsChartsByIdCount(String accountNumber) throws DBAccessException {
        String hql = "select count(*) from AccountsChart ga where ga.accountNumber like :ACCOUNTNUMBER";
        HashMap map = new HashMap();
        map.put("ACCOUNTNUMBER", prefix(accountNumber));
        return getCount(hql, map);
    }

    /**
     * Accounts by number and type (prefix matches). A report type ("BS", or "PL", "EBITDA",
     * "TAX") keeps the accounts of that statement; the "description" entry of more, when given,
     * is a prefix match on the description. Descriptions come in the given language when the
     * account has one.
     */
    public Collection<AccountsChartVO> findAccountsChartsList(String accountNumber, String language,
            String accountType, String categoryReportType, Map more, int firstIndex, int maxLength)
            throws DBAccessException {
        HashMap map = new HashMap();
        // No sub type is passed here, so only the number, type, report type and description
        // conditions can apply.
        String hql = "from AccountsChart ga where 1=1 "
                + chartFilters(accountNumber, accountType, null, categoryReportType, more, map)
                + " order by ga.accountNumber";
        // The description filter runs in the query on the account's own description, before
        // translate swaps in the language's text. A prefix typed in another language therefore
        // does not match.
        return translate(PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength)), language);
    }

    public int getAccountsChartsCountList(String accountNumber, String language, String accountType,
            String categoryReportType, Map more) throws DBAccessException {
        HashMap map = new HashMap();
        String hql = "select count(*) from AccountsChart ga where 1=1 "
                + chartFilters(accountNumber, accountType, null, categoryReportType, more, map);
        return getCount(hql, map);
    }

    /**
     * Accounts kept for a company unit (see getAccountsChartPoByCompanyUnit), by number, type and
     * sub type (prefix matches).
     */
    public Collection<AccountsChartVO> findAccountsChartsByCompanyUnit(String accountNumber, String language,
            String accountType, String companyUnitId, String accountSubType, Map more, int firstIndex,
            int maxLength) throws DBAccessException {
        HashMap map = new HashMap();
        // The unit condition follows the chart conditions. Both start with "and", so their order
        // is free. No report type is passed.
        String hql = "from AccountsChart ga where 1=1 "
                + chartFilters(accountNumber, accountType, accountSubType, null, more, map)
                + unitFilter(companyUnitId, map) + " order by ga.accountNumber";
        return translate(PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength)), language);
    }

    public int getAccountsChartsCountByCompanyUnit(String accountNumber, String language, String accountType,
            String companyUnitId, String accountSubType, Map more) throws DBAccessException {
        HashMap map = new HashMap();
        String hql = "select count(*) from AccountsChart ga where 1=1 "
                + chartFilters(accountNumber, accountType, accountSubType, null, more, map)
                + unitFilter(companyUnitId, map);
        return getCount(hql, map);
    }

    private String chartFilters(String accountNumber, String accountType, String accountSubType,
            String reportType, Map more, HashMap map) {
        String hql = "";
        // Each non-blank argument adds one trimmed prefix condition. Blank or null arguments add
        // nothing.
        if (BB2Util.isNotEmptyString(accountNumber)) {
            hql += " and ga.accountNumber like :ACCOUNTNUMBER ";
            map.put("ACCOUNTNUMBER", prefix(accountNumber));
        }
        if (BB2Util.isNotEmptyString(accountType)) {
            hql += " and ga.accountType like :ACCOUNTTYPE ";
            map.put("ACCOUNTTYPE", prefix(accountType));
        }
        if (BB2Util.isNotEmptyString(accountSubType)) {
            hql += " and ga.accountSubType like :ACCOUNTSUBTYPE ";
            map.put("ACCOUNTSUBTYPE", prefix(accountSubType));
        }
        if (BB2Util.isNotEmptyString(reportType)) {
            // Only "BS" (trimmed, in any case) selects the balance sheet types. Any other
            // non-blank value, such as "PL", "EBITDA", "TAX" or a misspelling, selects the profit
            // and loss types.
            hql += " and " + ("BS".equalsIgnoreCase(reportType.trim()) ? BALANCE_SHEET_TYPES : PROFIT_LOSS_TYPES);
        }
        // more may be null. A description that is not a String, or is blank, is ignored.
        Object description = more == null ? null : more.get("description");
        if (description instanceof String && BB2Util.isNotEmptyString((String) description)) {
            hql += " and ga.description like :DESCRIPTION ";
            map.put("DESCRIPTION", prefix((String) description));
        }
        return hql;
    }

    /**
     * Puts the description of the given language, when the account has one, in place of the
     * account's own description.
     */
    private List translate(List charts, String language) {
        // A null list or blank language returns the list untouched.
        if (charts == null || BB2Util.isEmptyString(language)) {
            return charts;
        }
        for (Iterator it = charts.iterator(); it.hasNext();) {
            AccountsChartVO vo = (AccountsChartVO) it.next();
            if (vo.getMultiLanuageDescription() == null) {
                continue;
            }
            // The language is compared ignoring case, and blank descriptions are skipped. If
            // several entries match, the last one wins. The VOs are changed in place and the same
            // list is returned.
            for (Iterator d = vo.getMultiLanuageDescription().iterator(); d.hasNext();) {
                MultiLanguageAccountsChartVO desc = (MultiLanguageAccountsChartVO) d.next();
                if (desc.getPk() != null && language.equalsIgnoreCase(desc.getPk().getLanguage())
                        && BB2Util.isNotEmptyString(desc.getDescription())) {
                    vo.setDescription(desc.getDescription());
                }
            }
        }
        return charts;
    }

    /**
     * The bank and cash accounts payments can be received into.
     */
    public Collection<AccountsChartVO> findArPaymentAccounts() throws DBAccessException {
        // The sub types must equal 'CASH' or 'BANK' exactly; no prefix match is used. No paging is
        // applied.
        String hql = "from AccountsChart ga where ga.accountSubType in ('CASH', 'BANK') order by ga.accountNumber";
        return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, null));
    }

    public boolean isAccountNumberHasChild(String accountNumber, String companyUnitId) throws DBAccessException {
        HashMap map = new HashMap();
        // An account counts as having a child when another account names it as its up-level
        // account, within the unit scope given by unitFilter.
        String hql = "select count(*) from AccountsChart ga where ga.upLevelAccount = :ACCOUNTNUMBER "
                + unitFilter(companyUnitId, map);
        map.put("ACCOUNTNUMBER", accountNumber);
        return isExist(hql, map);
    }

    /**
     * Whether the account is audited in foreign currencies.
     */
    public boolean isForeignCurrencyAcc(String accountNumber) throws DBAccessException {
        // The flag is stored as the string '1'.
        String hql = "select count(*) from AccountsChart ga where ga.accountNumber = :ACCOUNTNUMBER "
                + " and ga.auditForeignCurrency = '1'";
        HashMap map = new HashMap();
        map.put("ACCOUNTNUMBER", accountNumber);
        return isExist(hql, map);
    }

    /**
     * Gives an account a new number in the chart, its sub accounts, its descriptions, the ledger
     * lines and the closed balances.
     */
    public void updateAccountNumber(String oldNumber, String newNumber) throws DBAccessException {
        // The same OLD/NEW map serves all six native SQL statements, which run one after another
        // on the table and column names as they stand.
        HashMap map = new HashMap();
        map.put("OLD", oldNumber);
        map.put("NEW", newNumber);
        updateBySql("update ga set ga = :NEW where ga = :OLD", map);
        updateBySql("update ga set ga2 = :NEW where ga2 = :OLD", map);
        updateBySql("update multi_language_ga set ga = :NEW where ga = :OLD", map);
        updateBySql("update gc set ga = :NEW where ga = :OLD", map);
        updateBySql("update gd set ga = :NEW where ga = :OLD", map);
        updateBySql("update gl_closed set ga = :NEW where ga = :OLD", map);
    }

    // ------------------------------------------------------------------ report categories

    public AccountsChartCategoryVO getAccountsChartCategoryByPk(Long id) throws DBAccessException {
        return (AccountsChartCategoryVO) findByPk(AccountsChartCategory.class, id);
    }

    public void updateAccountsChartCategory(AccountsChartCategoryVO vo) throws DBAccessException {
        update(PVFactory.getInstance().getPO(vo));
    }

    public void updateAccountChartCategorys(List<AccountsChartCategoryVO> list) throws DBAccessException {
        // A null list does nothing. Otherwise each category is converted and updated one at a
        // time.
        if (list == null) {
            return;
        }
        for (AccountsChartCategoryVO vo : list) {
            updateAccountsChartCategory(vo);
        }
    }

    public Collection<AccountsChartCategoryVO> findBalanceSheetCategoryByName(String categoryName, int firstIndex,
            int maxLength) throws DBAccessException {
        // The public category methods fix the report type and the predefined flag and pass only
        // the name through.
        return findCategoryByName("BS", false, categoryName, firstIndex, maxLength);
    }

    public int getBalanceSheetCategoryCountByName(String categoryName) throws DBAccessException {
        return getCategoryCountByName("BS", false, categoryName);
    }

    public Collection<AccountsChartCategoryVO> findFrofitLossCategoryByName(String categoryName, int firstIndex,
            int maxLength) throws DBAccessException {
        return findCategoryByName("PL", false, categoryName, firstIndex, maxLength);
    }

    public int getFrofitLossCategoryCountByName(String categoryName) throws DBAccessException {
        return getCategoryCountByName("PL", false, categoryName);
    }

    public Collection<AccountsChartCategoryVO> findTaxDetailCategoryByName(String categoryName, int firstIndex,
            int maxLength) throws DBAccessException {
        return findCategoryByName("TAX", false, categoryName, firstIndex, maxLength);
    }

    public int getTaxDetailCategoryCountByName(String categoryName) throws DBAccessException {
        return getCategoryCountByName("TAX", false, categoryName);
    }

    public Collection<AccountsChartCategoryVO> findTaxDetailPredefineCategoryByName(String categoryName,
            int firstIndex, int maxLength) throws DBAccessException {
        return findCategoryByName("TAX", true, categoryName, firstIndex, maxLength);
    }

    /**
     * The only count of predefined categories here, and it is for PL.
     */
    public int getFrofitLossPredefineCategoryCountByName(String categoryName) throws DBAccessException {
        return getCategoryCountByName("PL", true, categoryName);
    }

    /**
     * The categories of one report, predefined ones or the company's own; the name is a prefix
     * match.
     */
    private Collection<AccountsChartCategoryVO> findCategoryByName(String reportType, boolean predefine,
            String categoryName, int firstIndex, int maxLength) throws DBAccessException {
        HashMap map = new HashMap();
        // Ordered by the category's sequence, and by name when sequences tie.
        String hql = "from AccountsChartCategory cat " + categoryFilters(reportType, predefine, categoryName, map)
                + " order by cat.sequence, cat.categoryName";
        return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
    }

    private int getCategoryCountByName(String reportType, boolean predefine, String categoryName)
            throws DBAccessException {
        HashMap map = new HashMap();
        String hql = "select count(*) from AccountsChartCategory cat "
                + categoryFilters(reportType, predefine, categoryName, map);
        return getCount(hql, map);
    }

    /**
     * Always puts all three parameters and returns a clause that starts with "where", so callers
     * must not add their own where. A null or blank name becomes "%" and matches every category of
     * the report.
     */
    private String categoryFilters(String reportType, boolean predefine, String categoryName, HashMap map) {
        map.put("REPORTTYPE", reportType);
        map.put("PREDEFINE", Boolean.valueOf(predefine));
        map.put("CATEGORYNAME", prefix(categoryName));
        return " where cat.reportType = :REPORTTYPE and cat.predefine = :PREDEFINE "
                + " and cat.categoryName like :CATEGORYNAME ";
    }

    /**
     * Copies the predefined tax detail categories the company does not have yet (by name) into
     * its own ones.
     */
    public void importTaxDetailCategoryFromPredefine() throws DBAccessException {
        HashMap map = new HashMap();
        // An empty name selects every predefined TAX category.
        String hql = "from AccountsChartCategory cat " + categoryFilters("TAX", true, "", map);
        List predefined = queryWithOutOrderBy(hql, map);
        for (Iterator it = predefined.iterator(); it.hasNext();) {
            AccountsChartCategory pre = (AccountsChartCategory) it.next();
            HashMap params = new HashMap();
            params.put("REPORTTYPE", "TAX");
            params.put("CATEGORYNAME", pre.getCategoryName());
            // A predefined category is skipped when the company already has its own TAX category
            // with exactly that name.
            if (isExist("select count(*) from AccountsChartCategory cat where cat.reportType = :REPORTTYPE "
                    + " and cat.predefine = false and cat.categoryName = :CATEGORYNAME", params)) {
                continue;
            }
            // Copies name, report type, sequence and description into a new object marked as the
            // company's own. The id is not copied, and add is given a null key.
            AccountsChartCategory own = new AccountsChartCategory();
            own.setCategoryName(pre.getCategoryName());
            own.setReportType(pre.getReportType());
            own.setSequence(pre.getSequence());
            own.setDescription(pre.getDescription());
            own.setPredefine(false);
            add(own, null);
        }
    }

    public boolean isCategoryUsedInAccountsChart(Long categoryId) throws DBAccessException {
        // A category is in use if any of the three link fields of an account points to it.
        String hql = "select count(*) from AccountsChart ga where ga.categoryId = :ID "
                + " or ga.ebitdaCategoryId = :ID or ga.taxCategoryId = :ID";
        HashMap map = new HashMap();
        map.put("ID", categoryId);
        return isExist(hql, map);
    }

    /**
     * Takes the category off every account that is in it.
     */
    public void clearCategoryInAccountsChart(Long categoryId) throws DBAccessException {
        HashMap map = new HashMap();
        map.put("ID", categoryId);
        // Three separate updates, one for each link field, so the category is cleared wherever an
        // account refers to it.
        updateByHql("update AccountsChart set categoryId = null where categoryId = :ID", map);
        updateByHql("update AccountsChart set ebitdaCategoryId = null where ebitdaCategoryId = :ID", map);
        updateByHql("update AccountsChart set taxCategoryId = null where taxCategoryId = :ID", map);
    }

    /**
     * The closed balance of each balance sheet category in a month (all company units).
     */
    public Collection<AccountsChartCategoryListResult> findBalanceSheetOfCategory(String monthYear)
            throws DBAccessException {
        return findCategoryAmounts("BS", monthYear);
    }

    public Collection<AccountsChartCategoryListResult> findProfitLossOfCategory(String monthYear)
            throws DBAccessException {
        return findCategoryAmounts("PL", monthYear);
    }

    private Collection<AccountsChartCategoryListResult> findCategoryAmounts(String reportType, String monthYear)
            throws DBAccessException {
        // Only accounts whose categoryId points to a category of the report are summed, and only
        // closed balances of unit "0" for that month. Accounts without a category do not appear.
        String hql = "select cat.id as categoryId, cat.categoryName as categoryName, sum(glc.amount) as amount "
                + " from AccountsChartCategory cat, AccountsChart ga, GlClosed glc "
                + " where ga.categoryId = cat.id and glc.pk.accountNumber = ga.accountNumber "
                + " and glc.pk.month = :MONTHYEAR and glc.pk.companyUnitId = '0' and cat.reportType = :REPORTTYPE "
                + " group by cat.id, cat.categoryName order by cat.sequence, cat.categoryName";
        HashMap map = new HashMap();
        map.put("MONTHYEAR", monthYear);
        map.put("REPORTTYPE", reportType);
        return findByHqlTransformer(hql, map, AccountsChartCategoryListResult.class);
    }

    /**
     * The closed amount of each EBITDA category in a month (company unit "0"): the accounts are
     * linked to it by their EBITDA category.
     */
    public Collection<AccountsChartCategoryListResult> findEbitdaOfCategory(String monthYear) throws DBAccessException {
        return findLinkedCategoryAmounts("ebitdaCategoryId", monthYear);
    }

    /** As findEbitdaOfCategory, for the tax categories of the accounts. */
    public Collection<AccountsChartCategoryListResult> findTaxOfCategory(String monthYear) throws DBAccessException {
        return findLinkedCategoryAmounts("taxCategoryId", monthYear);
    }

    private Collection<AccountsChartCategoryListResult> findLinkedCategoryAmounts(String link, String monthYear)
            throws DBAccessException {
        // link is inserted into the HQL as text; the callers pass only the two fixed field names.
        // No report type is checked, because the category is reached through that link field.
        String hql = "select cat.id as categoryId, cat.categoryName as categoryName, sum(glc.amount) as amount "
                + " from AccountsChartCategory cat, AccountsChart ga, GlClosed glc "
                + " where ga." + link + " = cat.id and glc.pk.accountNumber = ga.accountNumber "
                + " and glc.pk.month = :MONTHYEAR and glc.pk.companyUnitId = '0' "
                + " group by cat.id, cat.categoryName order by cat.sequence, cat.categoryName";
        HashMap map = new HashMap();
        map.put("MONTHYEAR", monthYear);
        return findByHqlTransformer(hql, map, AccountsChartCategoryListResult.class);
    }

    public Collection<ProfitAndLossAccountsResult> findAllProfitAndLossAccounts() throws DBAccessException {
        // Reuses the profit and loss type condition, so this list holds the accounts whose types
        // start with R or E.
        String hql = "select ga.accountNumber as accountNumber, ga.description as description, "
                + " ga.accountType as accountType, ga.level as level from AccountsChart ga where "
                + PROFIT_LOSS_TYPES + " order by ga.accountNumber";
        return findByHqlTransformer(hql, null, ProfitAndLossAccountsResult.class);
    }

    // ------------------------------------------------------------------ company unit mappings

    public void deleteAccountsChartMapping(AccountsChartMappingPK pk) throws DBAccessException {
        deletePO(AccountsChartMapping.class, pk);
    }

    public Collection<AccountsChartMappingVO> findChartsAccountMappingBySubcompanyId(String companyUnitId,
            int firstIndex, int maxLength) throws DBAccessException {
        // An exact match on the unit, without trimming.
        String hql = "from AccountsChartMapping acm where acm.pk.companyUnitId = :COMPANYUNITID "
                + " order by acm.pk.accountNumber";
        HashMap map = new HashMap();
        map.put("COMPANYUNITID", companyUnitId);
        return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
    }

    public int getChartsAccountMappingBySubcompanyIdCount(String companyUnitId) throws DBAccessException {
        String hql = "select count(*) from AccountsChartMapping acm where acm.pk.companyUnitId = :COMPANYUNITID";
        HashMap map = new HashMap();
        map.put("COMPANYUNITID", companyUnitId);
        return getCount(hql, map);
    }

    /**
     * Trims and appends "%", so " 10 " gives "10%". A null value gives "%", which matches
     * everything.
     */
    private static String prefix(String s) {
        return (s == null ? "" : s.trim()) + "%";
    }
}
