/*
 * Reads and writes fixed assets, asset types, asset usage records and monthly depreciation rows
 * through the inherited BaseDao query helpers. Every search assembles an HQL string and a shared
 * HashMap of named parameters. Each optional filter appends one " and ..." clause and puts its
 * parameter under a matching name, so the clause text and the map must always be built together.
 * List, count and sum variants of a search share one clause builder, so a count or total matches
 * the rows a paged list returns. The depreciation reports combine asset rows with sums over
 * AssetDepreciate, bounded by month ends or fiscal-year dates.
 */
package bb.access.dao;

import bb.access.po.Asset;
import bb.access.po.AssetType;
import bb.access.po.AssetUsage;
import bb.access.po.FiscalYearSettings;
import bb.access.po.PVFactory;
import bb.common.AssetAddOrDisposalsReport;
import bb.common.AssetDepreciateDetailReport;
import bb.common.AssetDepreciateVO;
import bb.common.AssetReportSumResult;
import bb.common.AssetTypeVO;
import bb.common.AssetUsagePK;
import bb.common.AssetUsageVO;
import bb.common.AssetVO;
import bb.common.BB2Util;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common.YearMonthManager;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Data access for fixed assets, their types, their usage periods and their monthly depreciation.
 * Text filters are prefix matches and a blank filter is left out.
 */
public class AssetDao extends BaseDao {

    /**
     * The assetStatus value that marks an asset as disposed of. Disposal reports require it, and
     * the depreciation queries exclude assets that carry it.
     */
    private static final String DISPOSED = "DISPOSED";

    /**
     * The account goes to BaseDao, and findAssetDepreciateDetails reads it back to build the
     * fiscal-year DAO for the same account.
     */
    public AssetDao(BB2Account account) {
        super(account);
    }

    // ------------------------------------------------------------------ assets

    public void addAsset(AssetVO vo) throws DBAccessException {
        // The factory turns the VO into its persistent Asset, and the asset number is passed to
        // add as the key.
        Asset po = (Asset) PVFactory.getInstance().getPO(vo);
        add(po, po.getAssetNumber());
    }

    public AssetVO findAssetByPk(String assetNumber) throws DBAccessException {
        return (AssetVO) findByPk(Asset.class, assetNumber);
    }

    public int getAllAssetsCount() throws DBAccessException {
        return getCount("select count(*) from Asset", null);
    }

    public Collection<AssetVO> findAllAssets(int firstIndex, int maxLength) throws DBAccessException {
        // Ordering by asset number keeps the pages given by firstIndex and maxLength in a fixed
        // order from call to call.
        return PVFactory.getInstance().getVOList(query("from Asset a order by a.assetNumber", firstIndex, maxLength));
    }

    /**
     * The departments assets are used in.
     */
    public Collection<String> getUsingDepartmentList() throws DBAccessException {
        // Both null and empty department ids are excluded, so the list holds only real department
        // values, each once and sorted.
        String hql = "select distinct a.departmentID from Asset a where a.departmentID is not null "
                + " and a.departmentID != '' order by a.departmentID";
        return queryWithOutOrderBy(hql, null);
    }

    public Collection<AssetVO> findAssetsByAssetNumber(String assetNumber, int firstIndex, int maxLength)
            throws DBAccessException {
        HashMap map = new HashMap();
        // The constant "1=1" lets every filter start with " and". A blank assetNumber adds
        // nothing, so the query then pages through all assets.
        String hql = "from Asset a where 1=1 " + like("a.assetNumber", "ASSETNUMBER", assetNumber, map)
                + " order by a.assetNumber";
        return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
    }

    public int getAssetsCountByAssetNumber(String assetNumber) throws DBAccessException {
        HashMap map = new HashMap();
        // Builds the same clause and parameter as findAssetsByAssetNumber, so this count gives the
        // total for that paged list.
        return getCount("select count(*) from Asset a where 1=1 "
                + like("a.assetNumber", "ASSETNUMBER", assetNumber, map), map);
    }

    /**
     * Assets by their properties; the asset number is matched exactly when exactNumber is true.
     */
    public Collection<AssetVO> findAssetsList(String assetNumber, boolean exactNumber, String assetType,
            String depreciationType, String depreciateStatus, String location, String departmentID,
            String amortizationExpenseAccount, String usingStatus, String assignTo, String status, int firstIndex,
            int maxLength) throws DBAccessException {
        HashMap map = new HashMap();
        // assetFilters fills map with exactly the named parameters that its clause text refers to.
        // The query must therefore use this same map.
        String hql = "from Asset a where 1=1 " + assetFilters(assetNumber, exactNumber, assetType, depreciationType,
                depreciateStatus, location, departmentID, amortizationExpenseAccount, usingStatus, assignTo, status, map)
                + " order by a.assetNumber";
        return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
    }

    public int getAssetsCount(String assetNumber, String assetType, String depreciationType,
            String depreciateStatus, String location, String departmentID, String amortizationExpenseAccount,
            String usingStatus, String assignTo, String status) throws DBAccessException {
        HashMap map = new HashMap();
        // Passes false for exactNumber, so here the asset number is always matched as a prefix.
        return getCount("select count(*) from Asset a where 1=1 " + assetFilters(assetNumber, false, assetType,
                depreciationType, depreciateStatus, location, departmentID, amortizationExpenseAccount, usingStatus,
                assignTo, status, map), map);
    }

    public Collection<AssetVO> findAssetsList(String assetNumber, String departmentID, String usingStatus,
            String assignTo, int firstIndex, int maxLength) throws DBAccessException {
        // Nulls drop those filters, leaving only number, department, using status and assignee,
        // with the number matched as a prefix.
        return findAssetsList(assetNumber, false, null, null, null, null, departmentID, null, usingStatus, assignTo,
                null, firstIndex, maxLength);
    }

    public int getAssetsCount(String assetNumber, String departmentID, String usingStatus, String assignTo)
            throws DBAccessException {
        return getAssetsCount(assetNumber, null, null, null, null, departmentID, null, usingStatus, assignTo, null);
    }

    /**
     * Returns only " and ..." fragments, and the caller supplies the "where 1=1" they attach to.
     * Each non-blank argument adds one clause and one map entry, and parameter names must stay
     * distinct because they share one map.
     */
    private String assetFilters(String assetNumber, boolean exactNumber, String assetType, String depreciationType,
            String depreciateStatus, String location, String departmentID, String amortizationExpenseAccount,
            String usingStatus, String assignTo, String status, HashMap map) {
        String hql = "";
        // An exact match needs both the flag and a non-blank number. Otherwise like handles it,
        // and a blank number then adds no clause at all.
        if (exactNumber && BB2Util.isNotEmptyString(assetNumber)) {
            hql += " and a.assetNumber = :ASSETNUMBER ";
            map.put("ASSETNUMBER", assetNumber.trim());
        } else {
            hql += like("a.assetNumber", "ASSETNUMBER", assetNumber, map);
        }
        hql += like("a.assetType", "ASSETTYPE", assetType, map);
        hql += like("a.depreciationType", "DEPRECIATIONTYPE", depreciationType, map);
        hql += like("a.depreciateStatus", "DEPRECIATESTATUS", depreciateStatus, map);
        hql += like("a.location", "LOCATION", location, map);
        hql += like("a.departmentID", "DEPARTMENTID", departmentID, map);
        // The parameter is named EXPENSEACCOUNT, not after the property. Any new filter must use
        // the same name in its clause and its map entry.
        hql += like("a.amortizationExpenseAccount", "EXPENSEACCOUNT", amortizationExpenseAccount, map);
        hql += like("a.usingStatus", "USINGSTATUS", usingStatus, map);
        hql += like("a.assignTo", "ASSIGNTO", assignTo, map);
        // A status equal to Constant.Status.ALL, after trimming and in any letter case, is treated
        // like a blank status, so no status filter is added.
        hql += like("a.status", "STATUS", status != null && status.trim().equalsIgnoreCase(Constant.Status.ALL) ? null
                : status, map);
        return hql;
    }

    /**
     * Prefix match: for a blank value it returns an empty string and leaves map untouched.
     * Otherwise it stores the trimmed value plus "%" under name and returns the matching clause.
     */
    private static String like(String property, String name, String value, HashMap map) {
        if (BB2Util.isEmptyString(value)) {
            return "";
        }
        // For example, value " FA01 " stores "FA01%", which matches FA01 and FA0123 but not XFA01.
        map.put(name, value.trim() + "%");
        return " and " + property + " like :" + name + " ";
    }

    // ------------------------------------------------------------------ additions and disposals

    /**
     * Assets acquired in the date range (either bound may be missing).
     */
    public Collection<AssetAddOrDisposalsReport> findAssetAdditions(String assetNumber, String assetType,
            String departmentID, String location, Date fromDate, Date toDate, int firstIndex, int maxLength)
            throws DBAccessException {
        // Additions are keyed on acquisitionDate with disposed false, so the asset's status is not
        // checked.
        return findAddOrDisposals("a.acquisitionDate", false, assetNumber, assetType, departmentID, location, fromDate,
                toDate, firstIndex, maxLength);
    }

    public int getAssetAdditionsCount(String assetNumber, String assetType, String departmentID, String location,
            Date fromDate, Date toDate) throws DBAccessException {
        HashMap map = new HashMap();
        // The count reuses the from/where clause that the list and the sum use, so all three agree
        // for the same filters.
        return getCount("select count(*) " + addOrDisposals("a.acquisitionDate", false, assetNumber, assetType,
                departmentID, location, fromDate, toDate, map), map);
    }

    public AssetReportSumResult getAssetAdditionsSum(String assetNumber, String assetType, String departmentID,
            String location, Date fromDate, Date toDate) throws DBAccessException {
        return sumAddOrDisposals("a.acquisitionDate", false, assetNumber, assetType, departmentID, location, fromDate,
                toDate);
    }

    /**
     * Assets disposed of in the date range (either bound may be missing).
     */
    public Collection<AssetAddOrDisposalsReport> findAssetDisposals(String assetNumber, String assetType,
            String departmentID, String location, Date fromDate, Date toDate, int firstIndex, int maxLength)
            throws DBAccessException {
        // Disposals need a disposalDate and also assetStatus equal to DISPOSED.
        return findAddOrDisposals("a.disposalDate", true, assetNumber, assetType, departmentID, location, fromDate,
                toDate, firstIndex, maxLength);
    }

    public int getAssetDisposalsCount(String assetNumber, String assetType, String departmentID, String location,
            Date fromDate, Date toDate) throws DBAccessException {
        HashMap map = new HashMap();
        return getCount("select count(*) " + addOrDisposals("a.disposalDate", true, assetNumber, assetType,
                departmentID, location, fromDate, toDate, map), map);
    }

    public AssetReportSumResult getAssetDisposalsSum(String assetNumber, String assetType, String departmentID,
            String location, Date fromDate, Date toDate) throws DBAccessException {
        return sumAddOrDisposals("a.disposalDate", true, assetNumber, assetType, departmentID, location, fromDate,
                toDate);
    }

    private Collection<AssetAddOrDisposalsReport> findAddOrDisposals(String date, boolean disposed,
            String assetNumber, String assetType, String departmentID, String location, Date fromDate, Date toDate,
            int firstIndex, int maxLength) throws DBAccessException {
        HashMap map = new HashMap();
        // The aliases must match the property names of AssetAddOrDisposalsReport so the
        // transformer can fill each row. The chosen date column is returned under the alias
        // "date".
        String hql = "select a.assetNumber as assetNumber, a.description as description, a.assetType as assetType, "
                + " a.departmentID as departmentID, a.location as location, " + date + " as date, "
                + " a.acquisitionCost as acquisitionCost, a.depreciatedAccm as depreciatedAccm "
                + addOrDisposals(date, disposed, assetNumber, assetType, departmentID, location, fromDate, toDate, map)
                + " order by a.assetNumber";
        return findByHqlTransformer(hql, map, AssetAddOrDisposalsReport.class, firstIndex, maxLength);
    }

    private AssetReportSumResult sumAddOrDisposals(String date, boolean disposed, String assetNumber,
            String assetType, String departmentID, String location, Date fromDate, Date toDate)
            throws DBAccessException {
        HashMap map = new HashMap();
        // No group by clause, so the query yields one row: the number of matching assets and their
        // summed cost and accumulated depreciation. Under SQL, the sums are null when no asset
        // matches.
        String hql = "select count(*) as count, sum(a.acquisitionCost) as acquisitionCost, "
                + " sum(a.depreciatedAccm) as depreciatedAccm "
                + addOrDisposals(date, disposed, assetNumber, assetType, departmentID, location, fromDate, toDate, map);
        return (AssetReportSumResult) getObjectByHqlTransformer(hql, map, AssetReportSumResult.class);
    }

    private String addOrDisposals(String date, boolean disposed, String assetNumber, String assetType,
            String departmentID, String location, Date fromDate, Date toDate, HashMap map) {
        // The date argument is a property path inserted into the HQL text as it is. Only the fixed
        // columns passed by the methods above reach it.
        String hql = " from Asset a where " + date + " is not null ";
        if (disposed) {
            // The status is bound as a parameter instead of being written into the text, which
            // keeps the quoting to the query layer.
            hql += " and a.assetStatus = :DISPOSED ";
            map.put("DISPOSED", DISPOSED);
        }
        hql += like("a.assetNumber", "ASSETNUMBER", assetNumber, map);
        hql += like("a.assetType", "ASSETTYPE", assetType, map);
        hql += like("a.departmentID", "DEPARTMENTID", departmentID, map);
        hql += like("a.location", "LOCATION", location, map);
        // Both bounds are inclusive and widened to whole days: fromDate starts at its minimum time
        // and toDate runs to its maximum. A record dated late on toDate is therefore still
        // included.
        if (fromDate != null) {
            hql += " and " + date + " >= :FROMDATE ";
            map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
        }
        if (toDate != null) {
            hql += " and " + date + " <= :TODATE ";
            map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
        }
        return hql;
    }

    // ------------------------------------------------------------------ depreciation

    public Collection<AssetDepreciateVO> findAssetDepreciates(String assetNumber, String monthYear,
            String departmentID, String location, String usingStatus, String assetType,
            String amortizationExpenseAccount, String transactionNumber, int firstIndex, int maxLength)
            throws DBAccessException {
        HashMap map = new HashMap();
        // Sorted by asset, then by date, so each asset's depreciation rows appear in date order
        // within a page.
        String hql = "from AssetDepreciate d where 1=1 " + depreciateFilters(assetNumber, monthYear, departmentID,
                location, usingStatus, assetType, amortizationExpenseAccount, transactionNumber, map)
                + " order by d.assetNumber, d.depreciateDate";
        return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
    }

    public int getAssetDepreciatesCount(String assetNumber, String monthYear, String departmentID, String location,
            String usingStatus, String assetType, String amortizationExpenseAccount, String transactionNumber)
            throws DBAccessException {
        HashMap map = new HashMap();
        return getCount("select count(*) from AssetDepreciate d where 1=1 " + depreciateFilters(assetNumber,
                monthYear, departmentID, location, usingStatus, assetType, amortizationExpenseAccount,
                transactionNumber, map), map);
    }

    public AssetReportSumResult getAssetDepreciatesSum(String assetNumber, String monthYear, String departmentID,
            String location, String usingStatus, String assetType, String amortizationExpenseAccount,
            String transactionNumber) throws DBAccessException {
        HashMap map = new HashMap();
        // One summary row: the count of matching depreciation rows, their summed amounts and their
        // summed depreciatedAccm values.
        String hql = "select count(*) as count, sum(d.depreciateAmount) as depreciateAmount, "
                + " sum(d.depreciatedAccm) as depreciatedAccm from AssetDepreciate d where 1=1 "
                + depreciateFilters(assetNumber, monthYear, departmentID, location, usingStatus, assetType,
                        amortizationExpenseAccount, transactionNumber, map);
        return (AssetReportSumResult) getObjectByHqlTransformer(hql, map, AssetReportSumResult.class);
    }

    private String depreciateFilters(String assetNumber, String monthYear, String departmentID, String location,
            String usingStatus, String assetType, String amortizationExpenseAccount, String transactionNumber,
            HashMap map) {
        // The first fragment comes straight from like, so it is empty or starts with " and",
        // fitting the caller's "where 1=1".
        String hql = like("d.assetNumber", "ASSETNUMBER", assetNumber, map);
        // Unlike the other filters, the month is matched exactly on its trimmed text, not as a
        // prefix.
        if (BB2Util.isNotEmptyString(monthYear)) {
            hql += " and d.monthYear = :MONTHYEAR ";
            map.put("MONTHYEAR", monthYear.trim());
        }
        hql += like("d.departmentID", "DEPARTMENTID", departmentID, map);
        hql += like("d.location", "LOCATION", location, map);
        hql += like("d.usingStatus", "USINGSTATUS", usingStatus, map);
        hql += like("d.assetType", "ASSETTYPE", assetType, map);
        hql += like("d.amortizationExpenseAccount", "EXPENSEACCOUNT", amortizationExpenseAccount, map);
        hql += like("d.transactionNumber", "TRANSACTIONNUMBER", transactionNumber, map);
        return hql;
    }

    /**
     * The depreciation booked for the asset, up to and including a month when one is given.
     */
    public BigDecimal getDepreciatedAccm(String assetNumber, String monthYear) throws DBAccessException {
        HashMap map = new HashMap();
        // Here the asset number is bound exactly, with no "%", so only that one asset's rows are
        // summed.
        String hql = "select sum(d.depreciateAmount) from AssetDepreciate d where d.assetNumber = :ASSETNUMBER ";
        map.put("ASSETNUMBER", assetNumber);
        if (BB2Util.isNotEmptyString(monthYear)) {
            // Rows are bounded by the month's end date. If that date comes back null, no bound is
            // added and the sum covers all months.
            Date end = YearMonthManager.getMonthEndDate(monthYear);
            if (end != null) {
                hql += " and d.depreciateDate <= :END ";
                map.put("END", end);
            }
        }
        BigDecimal accm = (BigDecimal) queryObject(hql, map);
        // A sum over no rows is null, for example for an asset never depreciated, and is returned
        // as zero.
        return accm == null ? BigDecimal.ZERO : accm;
    }

    /**
     * The months depreciation was booked in (for one asset when given), newest first.
     */
    public Collection<String> findAllAssetsDepreciationMonths(String assetNumber, int firstIndex, int maxLength)
            throws DBAccessException {
        HashMap map = new HashMap();
        // Grouping gives one row per month. The months are sorted by the latest depreciateDate in
        // each, not by the month text, so the newest month comes first.
        String hql = "select d.monthYear from AssetDepreciate d where 1=1 "
                + like("d.assetNumber", "ASSETNUMBER", assetNumber, map)
                + " group by d.monthYear order by max(d.depreciateDate) desc";
        return queryWithOutOrderBy(hql, map, firstIndex, maxLength);
    }

    public int getAllAssetsDepreciationMonthsCount(String assetNumber) throws DBAccessException {
        HashMap map = new HashMap();
        return getCount("select d.monthYear from AssetDepreciate d where 1=1 "
                + like("d.assetNumber", "ASSETNUMBER", assetNumber, map) + " group by d.monthYear", map);
    }

    /**
     * The assets in depreciation in the month (not disposed of); unless isShowAll, only those not
     * depreciated in the month yet.
     */
    public int getAssetsListCountByIsDeperciationCount(String assetNumber, String assetType, String location,
            String departmentID, String accountCode, String usingStatus, String monthYear, boolean isShowAll)
            throws DBAccessException {
        HashMap map = new HashMap();
        // The explicit "is null" test keeps assets with no status. Under SQL comparison rules,
        // "!=" alone would drop them.
        String hql = "select count(*) from Asset a where (a.assetStatus is null or a.assetStatus != :DISPOSED) "
                + like("a.assetNumber", "ASSETNUMBER", assetNumber, map)
                + like("a.assetType", "ASSETTYPE", assetType, map) + like("a.location", "LOCATION", location, map)
                + like("a.departmentID", "DEPARTMENTID", departmentID, map)
                + like("a.amortizationExpenseAccount", "EXPENSEACCOUNT", accountCode, map)
                + like("a.usingStatus", "USINGSTATUS", usingStatus, map);
        // The parameter is bound when the query runs, so putting it after the text is built is
        // enough.
        map.put("DISPOSED", DISPOSED);
        // Adds the depreciation-window clause and its three parameters: INDEPRECIATE, MONTHEND and
        // FIRSTDAYEND.
        hql += inDepreciation(monthYear, map);
        if (!isShowAll) {
            // Leaves out assets that already have a depreciation row for monthYear. MONTHYEAR is
            // put only here because only this clause names it.
            hql += " and a.assetNumber not in (select d.assetNumber from AssetDepreciate d where d.monthYear = :MONTHYEAR) ";
            map.put("MONTHYEAR", monthYear);
        }
        return getCount(hql, map);
    }

    /**
     * Assets in depreciation whose depreciation runs in the month: started by the month's end and
     * ending after its first day (the end date, start plus useful life, is not depreciated).
     */
    private static String inDepreciation(String monthYear, HashMap map) {
        // Only assets whose depreciateStatus equals the IN_DEPRECIATE constant qualify.
        map.put("INDEPRECIATE", Constant.Depreciation.DepreciateStatus.IN_DEPRECIATE);
        map.put("MONTHEND", YearMonthManager.getMonthEndDate(monthYear));
        // The lower bound is the first day of the month at its maximum time. An asset whose
        // depreciateEndDate falls on the first of a month therefore drops out of that month but
        // still counts in the month before.
        map.put("FIRSTDAYEND", BB2Util.getDateWithMaxTime(YearMonthManager.getMonthFirstDate(monthYear)));
        return " and a.depreciateStatus = :INDEPRECIATE and a.depreciateStartDate <= :MONTHEND "
                + " and a.depreciateEndDate > :FIRSTDAYEND ";
    }

    /**
     * The assets getAssetsListCountByIsDeperciationCount counts, by asset number.
     */
    public List<Asset> findAssetsListByIsDeperciation(String assetNumber, String assetType, String location,
            String departmentID, String accountCode, String usingStatus, String monthYear, boolean isShowAll,
            int firstIndex, int maxLength) throws DBAccessException {
        HashMap map = new HashMap();
        // Same clauses and parameters as the count method, so the count gives the total for these
        // pages.
        String hql = "from Asset a where (a.assetStatus is null or a.assetStatus != :DISPOSED) "
                + like("a.assetNumber", "ASSETNUMBER", assetNumber, map)
                + like("a.assetType", "ASSETTYPE", assetType, map) + like("a.location", "LOCATION", location, map)
                + like("a.departmentID", "DEPARTMENTID", departmentID, map)
                + like("a.amortizationExpenseAccount", "EXPENSEACCOUNT", accountCode, map)
                + like("a.usingStatus", "USINGSTATUS", usingStatus, map);
        map.put("DISPOSED", DISPOSED);
        hql += inDepreciation(monthYear, map);
        if (!isShowAll) {
            hql += " and a.assetNumber not in (select d.assetNumber from AssetDepreciate d where d.monthYear = :MONTHYEAR) ";
            map.put("MONTHYEAR", monthYear);
        }
        // Returns the persistent Asset objects themselves, not VOs converted by the factory as the
        // other finders do.
        return queryWithOutOrderBy(hql + " order by a.assetNumber", map, firstIndex, maxLength);
    }

    /**
     * Whether an asset is of the type.
     */
    public boolean isAssetTypeUsed(String assetTypeId) throws DBAccessException {
        HashMap map = new HashMap();
        map.put("ASSETTYPE", assetTypeId);
        // True when at least one asset refers to the type id by exact match, for example before a
        // type is removed.
        return isExist("select count(*) from Asset a where a.assetType = :ASSETTYPE", map);
    }

    /**
     * Per asset: its cost, the depreciation of the fiscal year and all depreciation up to the end
     * of the year.
     */
    public Collection<AssetDepreciateDetailReport> findAssetDepreciateDetails(String fiscalYear,
            String assetNumber, String assetType, String departmentID, String location, String accountCode,
            String status) throws DBAccessException {
        // The fiscal year is loaded by a second DAO for the same account. It may be null or lack
        // dates, and the loop below allows for both.
        FiscalYearSettings fy = new AccountFiscalYearSettingsDao(getBB2Account()).findFiscalYearSettingsPoByPk(fiscalYear);
        HashMap map = new HashMap();
        // The aliases match AssetDepreciateDetailReport properties. The status is plain
        // prefix-matched here, with no special case for the ALL value.
        String hql = "select a.assetNumber as assetNumber, a.description as description, a.assetType as assetType, "
                + " a.departmentID as departmentID, a.location as location, a.amortizationExpenseAccount as accountCode, "
                + " a.acquisitionCost as acquisitionCost from Asset a where 1=1 "
                + like("a.assetNumber", "ASSETNUMBER", assetNumber, map)
                + like("a.assetType", "ASSETTYPE", assetType, map)
                + like("a.departmentID", "DEPARTMENTID", departmentID, map)
                + like("a.location", "LOCATION", location, map)
                + like("a.amortizationExpenseAccount", "EXPENSEACCOUNT", accountCode, map)
                + like("a.status", "STATUS", status, map) + " order by a.assetNumber";
        // Not paged, so every matching asset is read, and each is then filled by the queries
        // below.
        List rows = findByHqlTransformer(hql, map, AssetDepreciateDetailReport.class);
        for (Iterator it = rows.iterator(); it.hasNext();) {
            AssetDepreciateDetailReport row = (AssetDepreciateDetailReport) it.next();
            // A fresh map for each asset, so parameters from one asset never reach the next
            // asset's queries.
            HashMap params = new HashMap();
            params.put("ASSETNUMBER", row.getAssetNumber());
            String sum = "select sum(d.depreciateAmount) from AssetDepreciate d where d.assetNumber = :ASSETNUMBER ";
            BigDecimal year = null;
            BigDecimal accm;
            // Only a fiscal year with both dates gives year-bounded figures. Each asset then costs
            // two extra sum queries.
            if (fy != null && fy.getStartDate() != null && fy.getEndDate() != null) {
                params.put("END", BB2Util.getDateWithMaxTime(fy.getEndDate()));
                // Accumulated depreciation covers all rows up to the end of the fiscal year's last
                // day, including earlier years.
                accm = (BigDecimal) queryObject(sum + " and d.depreciateDate <= :END ", params);
                params.put("START", BB2Util.getDateWithMinTime(fy.getStartDate()));
                // END is already in params, so this query bounds both ends. For example, rows of
                // 100 in the year and 300 before it give a year figure of 100 and an accumulated
                // figure of 400.
                year = (BigDecimal) queryObject(sum + " and d.depreciateDate between :START and :END ", params);
            } else {
                // Without usable fiscal-year dates, the accumulated figure is the asset's total
                // depreciation and the year figure stays zero.
                accm = (BigDecimal) queryObject(sum, params);
            }
            // Null sums, from assets with no matching rows, are reported as zero.
            row.setYearDepreciation(year == null ? BigDecimal.ZERO : year);
            row.setDepreciatedAccm(accm == null ? BigDecimal.ZERO : accm);
        }
        return rows;
    }

    // ------------------------------------------------------------------ asset types

    public void updateAssetType(AssetTypeVO vo) throws DBAccessException {
        // The VO is converted to its persistent form and stored with update.
        update(PVFactory.getInstance().getPO(vo));
    }

    public AssetTypeVO getAssetType(String assetTypeId) throws DBAccessException {
        return (AssetTypeVO) findByPk(AssetType.class, assetTypeId);
    }

    public Collection<AssetTypeVO> findAllAssetTypes(int firstIndex, int maxLength) throws DBAccessException {
        return PVFactory.getInstance().getVOList(query("from AssetType t order by t.assetTypeId", firstIndex, maxLength));
    }

    public int getAllAssetTypesCount() throws DBAccessException {
        return getCount("select count(*) from AssetType", null);
    }

    // ------------------------------------------------------------------ usage

    /**
     * Stores the usage (numbered after the asset's last one when it has no item number) and
     * returns all usages of the asset.
     */
    public Collection<AssetUsageVO> addAssetUsage(AssetUsageVO vo) throws DBAccessException {
        AssetUsage po = (AssetUsage) PVFactory.getInstance().getPO(vo);
        // Only a usage without an item number gets one assigned. A given number is kept as it is.
        if (po.getPk().getItemNumber() == null) {
            HashMap map = new HashMap();
            map.put("ASSETNUMBER", po.getPk().getAssetNumber());
            Integer last = (Integer) queryObject(
                    "select max(u.pk.itemNumber) from AssetUsage u where u.pk.assetNumber = :ASSETNUMBER", map);
            // The next number is one past the asset's highest. For example, usages numbered 1, 2
            // and 5 give 6, and an asset with none gives 1.
            po.getPk().setItemNumber(Integer.valueOf(last == null ? 1 : last.intValue() + 1));
        }
        // The composite key of asset number and item number identifies the new row.
        add(po, po.getPk());
        // Reads back every usage of the asset, ordered by item number, so the caller sees the list
        // with the new row included.
        return getAssetUsageById(po.getPk().getAssetNumber());
    }

    public void deleteAssetUsage(AssetUsagePK pk) throws DBAccessException {
        deletePO(AssetUsage.class, pk);
    }

    public void updateAssetUsage(AssetUsageVO vo) throws DBAccessException {
        update(PVFactory.getInstance().getPO(vo));
    }

    public AssetUsageVO getAssetUsagebyPk(AssetUsagePK pk) throws DBAccessException {
        return (AssetUsageVO) findByPk(AssetUsage.class, pk);
    }

    public Collection<AssetUsageVO> getAssetUsageById(String assetNumber) throws DBAccessException {
        // Exact match on the asset number, ordered by item number, which is the numbering
        // addAssetUsage continues.
        String hql = "from AssetUsage u where u.pk.assetNumber = :ASSETNUMBER order by u.pk.itemNumber";
        HashMap map = new HashMap();
        map.put("ASSETNUMBER", assetNumber);
        return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map));
    }
}
