/*
 * Looks up the fiscal years of an account by key, by date and by status, and works out how many
 * months they span. Date lookups go through findFiscalYearSettingsPoByDate, and the current-year,
 * previous-year and accounting-period checks all build on it; the VO variants wrap the PO results.
 * When no year covers today, getFiscalYearEndDateAndMonth falls back to the calendar year, so
 * callers always get dates and a month count.
 */
package bb.access.dao;

import bb.access.po.FiscalYearSettings;
import bb.access.po.PVFactory;
import bb.common.BB2FiscalYearDate;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.FiscalYearSettingsVO;
import bb.common2.BB2Account;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;

/**
 * Data access for the fiscal years and their accounting periods.
 */
public class AccountFiscalYearSettingsDao extends BaseDao {

    public AccountFiscalYearSettingsDao(BB2Account account) {
        super(account);
    }

    public int getAllFiscalYearSettingsCount() throws DBAccessException {
        return getCount("select count(*) from FiscalYearSettings", null);
    }

    public Collection<FiscalYearSettingsVO> findAllFiscalYearSettings(int firstIndex, int maxLength)
            throws DBAccessException {
        String hql = "from FiscalYearSettings fy order by fy.startDate desc";
        return PVFactory.getInstance().getVOList(query(hql, firstIndex, maxLength));
    }

    public FiscalYearSettingsVO findFiscalYearSettingsByPk(String fy) throws DBAccessException {
        return (FiscalYearSettingsVO) findByPk(FiscalYearSettings.class, fy);
    }

    public FiscalYearSettings findFiscalYearSettingsPoByPk(String fy) throws DBAccessException {
        return (FiscalYearSettings) findPoByPk(FiscalYearSettings.class, fy);
    }

    public boolean isFiscalYearSettingsExist(String fy) throws DBAccessException {
        return isExist(FiscalYearSettings.class, fy);
    }

    /**
     * The fiscal year the date falls in, or null.
     */
    public FiscalYearSettings findFiscalYearSettingsPoByDate(Date date) throws DBAccessException {
        // A year matches if any part of the date's day lies in it: the year must start by the end
        // of that day and must not end before its start, so an end date stored at midnight still
        // matches later times on that day. If years overlap, the one that starts last comes first.
        String hql = "from FiscalYearSettings fy where fy.startDate <= :DATE and fy.endDate >= :DAYSTART "
                + " order by fy.startDate desc";
        HashMap map = new HashMap();
        map.put("DATE", BB2Util.getDateWithMaxTime(date));
        map.put("DAYSTART", BB2Util.getDateWithMinTime(date));
        return (FiscalYearSettings) queryObject(hql, map);
    }

    public FiscalYearSettingsVO findFiscalYearSettingsByDate(Date date) throws DBAccessException {
        FiscalYearSettings po = findFiscalYearSettingsPoByDate(date);
        return po == null ? null : (FiscalYearSettingsVO) PVFactory.getInstance().getVO(po);
    }

    /**
     * The fiscal year today falls in, or null.
     */
    public FiscalYearSettings getCurrentFiscalYearSettingsPo() throws DBAccessException {
        return findFiscalYearSettingsPoByDate(new Date());
    }

    public FiscalYearSettingsVO getCurrentFiscalYearSettings() throws DBAccessException {
        return findFiscalYearSettingsByDate(new Date());
    }

    /**
     * The fiscal year before the given one (before the current one when fy is null), or null.
     */
    public FiscalYearSettings getLastFiscalYearSettingsPo(String fy) throws DBAccessException {
        // If no year is found for fy, or none covers today, the search falls back to now and gives
        // the latest year that ended before the present.
        FiscalYearSettings year = fy == null ? getCurrentFiscalYearSettingsPo() : findFiscalYearSettingsPoByPk(fy);
        Date before = year == null ? new Date() : year.getStartDate();
        // The end date must be strictly before the start date, and the results are ordered by end
        // date descending, so the nearest earlier year comes first rather than the oldest.
        String hql = "from FiscalYearSettings fy where fy.endDate < :BEFORE order by fy.endDate desc";
        HashMap map = new HashMap();
        map.put("BEFORE", before);
        return (FiscalYearSettings) queryObject(hql, map);
    }

    public Collection<FiscalYearSettings> getOpenFiscalYearSettingsPo() throws DBAccessException {
        // Ordered by start date ascending, so the earliest open year is first.
        String hql = "from FiscalYearSettings fy where fy.status = :STATUS order by fy.startDate";
        HashMap map = new HashMap();
        map.put("STATUS", "OPEN");
        return queryWithOutOrderBy(hql, map);
    }

    public boolean isCurrentFYUseAccountingPeriod() throws DBAccessException {
        FiscalYearSettings fy = getCurrentFiscalYearSettingsPo();
        // False when no year covers today, as well as when the year does not use accounting
        // periods.
        return fy != null && fy.isUseAccountPeriod();
    }

    /**
     * Whether a ledger transaction is dated in the fiscal year.
     */
    public boolean isFiscalYearUsed(String fy) throws DBAccessException {
        FiscalYearSettings year = findFiscalYearSettingsPoByPk(fy);
        // A missing year, or one lacking either date, counts as unused without querying the
        // ledger.
        if (year == null || year.getStartDate() == null || year.getEndDate() == null) {
            return false;
        }
        String hql = "select count(*) from GeneralLedger gl where gl.transactionDate between :FROMDATE and :TODATE";
        HashMap map = new HashMap();
        // The bounds are widened to the start of the first day and the end of the last, so
        // transactions at any time on the boundary days are counted.
        map.put("FROMDATE", BB2Util.getDateWithMinTime(year.getStartDate()));
        map.put("TODATE", BB2Util.getDateWithMaxTime(year.getEndDate()));
        return isExist(hql, map);
    }

    /**
     * The dates and number of months of the current fiscal year; the calendar year when none is
     * kept.
     */
    public BB2FiscalYearDate getFiscalYearEndDateAndMonth() throws DBAccessException {
        return toFiscalYearDate(getCurrentFiscalYearSettingsPo());
    }

    public BB2FiscalYearDate getFiscalYearEndDateAndMonth(String fy) throws DBAccessException {
        return toFiscalYearDate(findFiscalYearSettingsPoByPk(fy));
    }

    private static BB2FiscalYearDate toFiscalYearDate(FiscalYearSettings fy) {
        BB2FiscalYearDate result = new BB2FiscalYearDate();
        Date start;
        Date end;
        if (fy != null && fy.getStartDate() != null && fy.getEndDate() != null) {
            start = fy.getStartDate();
            end = fy.getEndDate();
        } else {
            // The fallback runs from January through December of the current year, because months
            // are zero-based in Calendar.
            int year = Calendar.getInstance().get(Calendar.YEAR);
            start = BB2Util.getMonthStartDate(year, 0);
            end = BB2Util.getMonthEndDate(year, 11);
        }
        Calendar from = Calendar.getInstance();
        from.setTime(start);
        Calendar to = Calendar.getInstance();
        to.setTime(end);
        // Counts calendar months inclusively and ignores days: a year from April to the next March
        // gives 1*12 + 2 - 3 + 1 = 12, and a year that starts or ends mid-month still counts that
        // whole month.
        int months = (to.get(Calendar.YEAR) - from.get(Calendar.YEAR)) * 12 + to.get(Calendar.MONTH)
                - from.get(Calendar.MONTH) + 1;
        result.setStartDate(start);
        result.setEndDate(end);
        result.setMonthCount(months);
        return result;
    }
}
