/*
 * Builds the summary figures and chart series behind an information-center view. It covers
 * engineering, quality, sales, receivables and payables, warehouse, purchasing, work orders,
 * on-time delivery and per-customer monthly totals. Most public methods work out date windows with
 * Calendar and BB2Util (current month, previous month, fiscal year, last 365 days, current week),
 * ask other DAOs or run HQL and native SQL through the query helpers inherited from BaseDao, and
 * copy the answers into a result object. The chart methods first find the currencies present in a
 * window, then step period by period through private money and count helpers, so each found
 * currency gets an entry for each period it visits. The on-time methods share initParameters for
 * table and column names, and the customer reports run one amount query per customer on a paged
 * customer list. Every DAO is created per call from the same account, and the class holds no field
 * besides the logger.
 */
package bb.access.dao;

import bb.access.po.FiscalYearSettings;
import bb.common.AccountInfoCenterItemResult;
import bb.common.AccountInfoCenterResult;
import bb.common.BB2DoubleCost;
import bb.common.BB2FiscalYearDate;
import bb.common.BB2QtyAndMoneyMap;
import bb.common.BB2Util;
import bb.common.CustomerVendorAddressInfoVO;
import bb.common.DBAccessException;
import bb.common.EngineeringInfoCenterResult;
import bb.common.IncomeByMonthChartResult;
import bb.common.InfoByFiscalChartResult;
import bb.common.InfoByMonthChartResult;
import bb.common.InfoByMonthResult;
import bb.common.InventoryAmountByMonth;
import bb.common.MonthSoOrArByCustomerResult;
import bb.common.OntimeDeliveryRateListResult;
import bb.common.OntimeDeliveryRateResult;
import bb.common.OutputValueByMonthResult;
import bb.common.PurchasingInfoCenterResult;
import bb.common.QualityInfoCenterResult;
import bb.common.SalesInfoCenterResult;
import bb.common.WareHousingInfoCenterResult;
import bb.common.WorkOrderInfoCenterResult;
import bb.common.YearMonthManager;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.log4j.Logger;

/**
 * @description Info Center DaoService Implementation.
 */

public class InfoCenterDao extends BaseDao {
    /**
     * One logger for the class, used only for the informational messages in the warehouse and
     * purchasing summaries, which write the month number and several purchase-order and receiver
     * amounts on every call.
     */
    private static Logger logger = Logger.getLogger(InfoCenterDao.class);

    /**
     * The account is handed to BaseDao and read back through getBB2Account whenever a
     * collaborating DAO is created, so every query made by this class and by the DAOs it builds
     * runs against the same account.
     */
    public InfoCenterDao(BB2Account account) {
        super(account);
    }

    /**
     * Engineering Information Report
     * 
     * @return
     * @throws DBAccessException
     */
    public EngineeringInfoCenterResult getEngineeringInfoCenterResult()
            throws DBAccessException {
        // Each figure is an independent count from a separate DAO call, so the order of the calls
        // below does not matter. The false argument to the engineering-change and EC-request
        // counters is passed through unchanged, and its meaning rests with those DAOs.
        EngineeringChangeDao ecnDao = new EngineeringChangeDao(getBB2Account());
        int pastDueEcnCount = ecnDao.getDueEngineeringChangesCount(false);
        int openEcnCount = ecnDao.getOpenEngineeringChangesCount(false);

        // Parts on Hold
        int partOnHodCount = new PartDao(getBB2Account())
                .getPartsCountByOnHold();

        EngineeringDrawingDao dwfDao = new EngineeringDrawingDao(
                getBB2Account());
        int dwfCount = dwfDao.getAllDwfDrawingsCount();
        // The current-month drawing count passes today's date. The last-month count further down
        // passes a date in the previous month to the same method, so the two counts differ only in
        // the date given.
        int dwfAddedCurrentMonthCount = dwfDao
                .getDwfDrawingsUploadedCountInMonth(new Date());
        // The status counts match the literal strings CANCELLED, NOT APPROVED and OBSOLETE exactly
        // as written here. Changing the spelling or case changes which engineering changes are
        // counted.
        int cancelledEcnCount = ecnDao.getEngineeringChangesCountByStatus(
                false, "CANCELLED");
        int notApproveEcnCount = ecnDao.getEngineeringChangesCountByStatus(
                false, "NOT APPROVED");
        int obsoleteEcnCount = ecnDao.getEngineeringChangesCountByStatus(false,
                "OBSOLETE");
        // drawings added last month
        Calendar now = Calendar.getInstance();
        // Moving to day 1 before stepping back a month keeps the date from clamping. For example,
        // 31 March minus one month would otherwise land on 28/29 February, not in the previous
        // month proper.
        now.set(Calendar.DAY_OF_MONTH, 1);
        now.add(Calendar.MONTH, -1);
        int dwfAddedLastMonthCount = dwfDao
                .getDwfDrawingsUploadedCountInMonth(now.getTime());

        // open EDC count
        int openEdcCount = new EngineeringDCDao(getBB2Account())
                .getOpenDCCount();
        // Open ECRequests
        int openEcrCount = new ECRequestDao(getBB2Account())
                .getOpenECRequestsCount(false);

        // Every value is gathered before the result object is created. A DBAccessException from
        // any DAO call therefore leaves the method before anything is built, and callers never see
        // a partly filled result.
        EngineeringInfoCenterResult vo = new EngineeringInfoCenterResult();
        vo.setPastDueEcnCount(new Integer(pastDueEcnCount));
        vo.setOpenEcnCount(new Integer(openEcnCount));
        vo.setPartOnholdCount(new Integer(partOnHodCount));
        vo.setDwfCount(new Integer(dwfCount));
        vo.setDwfAddedCurrentMonthCount(new Integer(dwfAddedCurrentMonthCount));
        vo.setDwfAddedLastMonthCount(new Integer(dwfAddedLastMonthCount));
        vo.setOpenEdcCount(openEdcCount);
        vo.setOpenEcrCount(openEcrCount);
        vo.setCancelledEcnCount(cancelledEcnCount);
        vo.setNotApproveEcnCount(notApproveEcnCount);
        vo.setObsoleteEcnCount(obsoleteEcnCount);
        return vo;
    }

    /**
     * Quality Information Report
     * 
     * @return
     * @throws DBAccessException
     */
    public QualityInfoCenterResult getQualityInfoCenterResult()
            throws DBAccessException {
        NonConformanceDao dao = new NonConformanceDao(getBB2Account());
        // Calendar.MONTH is zero-based (January is 0, December is 11), and the month helpers
        // receive it in that form, as the 0 and 11 used for a full calendar year elsewhere in this
        // class show.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH);
        Date cmStartDate = BB2Util.getMonthStartDate(year, month);
        Date cmEndDate = BB2Util.getMonthEndDate(year, month);
        // last month
        if (month == 0) {
            // The previous month of January is December of the year before, so month 0 wraps to 11
            // and the year drops by one. For example, January of a year gives December of the
            // previous year. Any other month just steps back by one within the same year.
            month = 11;
            year = year - 1;
        } else {
            month = month - 1;
        }
        Date lmStartDate = BB2Util.getMonthStartDate(year, month);
        Date lmEndDate = BB2Util.getMonthEndDate(year, month);
        // get reject TOTAL QTY
        BigDecimal cRejectTotalQty = dao
                .getRejectQtyTotal(cmStartDate, cmEndDate, "");
        // The same empty filter as the current-month call is used, so the two reject totals are
        // directly comparable. Either total may come back null, and that case is handled when the
        // result is filled below.
        BigDecimal lRejectTotalQty = dao
                .getRejectQtyTotal(lmStartDate, lmEndDate, "");

        // OPEN NCR
        int openNcrCount = dao.getOpenNCRsCount();
        // Past Due NCR
        int pastDueNcrCount = dao.getDueNCRsCount();
        // Total Value In QA
        BigDecimal totalInQaByCost = new WareHouseInventoryDao(getBB2Account())
                .getInventoryTotalResult().getTotalInQaByAvgCost();

        QualityInfoCenterResult vo = new QualityInfoCenterResult();
        vo.setOpenNcrCount(new Integer(openNcrCount));
        vo.setPastDueNcrCount(new Integer(pastDueNcrCount));
        vo.setTotalInQaByCost(totalInQaByCost);
        // A month with no rejects comes back null and is reported as zero.
        vo.setCurrentMonthRejectQty(cRejectTotalQty == null ? BigDecimal.ZERO
                : cRejectTotalQty);
        vo.setLastMonthRejectQty(lRejectTotalQty == null ? BigDecimal.ZERO
                : lRejectTotalQty);
        return vo;
    }

    /**
     * Sales Values and Backlog Report.
     * 
     * @return
     * @throws DBAccessException
     */
    public SalesInfoCenterResult getSalesInfoCenterResult()
            throws DBAccessException {
        // Order figures come from SalesOrderDao, invoice figures from AccountARDao and the
        // twelve-month margin from WareHouseShippingDao. The from and to variables are reused for
        // every window below, so each window must be assigned immediately before the calls that
        // read it.
        SalesInfoCenterResult vo = new SalesInfoCenterResult();

        SalesOrderDao soDao = new SalesOrderDao(getBB2Account());
        AccountARDao arDao = new AccountARDao(getBB2Account());
        AccountFiscalYearSettingsDao fyDao = new AccountFiscalYearSettingsDao(
                getBB2Account());
        WareHouseShippingDao shipDao = new WareHouseShippingDao(
                getBB2Account());

        Date fyStart = null;
        Date fyEnd = null;
        Date lfyStart = null;
        Date lfyEnd = null;
        // Get fiscal year start date and fiscal year end date
        FiscalYearSettings fyPO = fyDao.getCurrentFiscalYearSettingsPo();
        if (fyPO != null) {
            fyStart = fyPO.getStartDate();
            fyEnd = fyPO.getEndDate();
        } else {// for defensive
            // if no fiscal data , start date is first day of current year
            int year = Calendar.getInstance().get(Calendar.YEAR);
            fyStart = BB2Util.getMonthStartDate(year, 0);
            fyEnd = BB2Util.getMonthEndDate(year, 11);
        }

        // last fiscal year
        FiscalYearSettings lfyPO = fyDao.getLastFiscalYearSettingsPo(null);
        // The last-fiscal-year bounds feed only the two last-year totals near the end of the
        // method, the invoiced total and the sales order total. None of the monthly, weekly or
        // average figures read them.
        if (lfyPO != null) {
            lfyStart = lfyPO.getStartDate();
            lfyEnd = lfyPO.getEndDate();
        } else {// for defensive
            // if no fiscal data , use the whole last calendar year
            int year = Calendar.getInstance().get(Calendar.YEAR);
            lfyStart = BB2Util.getMonthStartDate(year - 1, 0);
            lfyEnd = BB2Util.getMonthEndDate(year - 1, 11);
        }

        // The company currency is only copied onto the result for display. None of the amounts in
        // this method are converted with it.
        String currency = new CompanySettingsDao(getBB2Account())
                .getCompanySettings().getCurrency();

        // year and month are read from the clock here and read again before the invoice windows,
        // because the previous-month step below changes both variables in place.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH);

        // current month
        Date from = BB2Util.getMonthStartDate(year, month);
        Date to = BB2Util.getMonthEndDate(year, month);
        // Each window is queried three times with the same from and to pair: order value, order
        // count and order item count. The three figures therefore describe the same set of sales
        // orders.
        BigDecimal cmSoAccount = soDao.getSalesOrderAddedAccount(from, to);
        int cmSoCount = soDao.getSalesOrderAddedCount(from, to);
        int cmSoiCount = soDao.getSalesOrderItemsAddedCount(from, to);

        // last month
        if (month == 0) {
            // Same wrap as in the quality report: month 0 becomes 11 and the year drops by one, so
            // the previous-month window of a January run falls in December of the year before.
            month = 11;
            year = year - 1;
        } else {
            month = month - 1;
        }
        from = BB2Util.getMonthStartDate(year, month);
        to = BB2Util.getMonthEndDate(year, month);
        BigDecimal lmSoAccount = soDao.getSalesOrderAddedAccount(from, to);
        int lmSoCount = soDao.getSalesOrderAddedCount(from, to);
        int lmSoiCount = soDao.getSalesOrderItemsAddedCount(from, to);

        // fiscal year
        from = fyStart;
        // The fiscal-year figures use the bounds resolved at the top of the method, taken either
        // from the fiscal settings or from the calendar-year fallback.
        to = fyEnd;
        BigDecimal fySoAccount = soDao.getSalesOrderAddedAccount(from, to);
        int fySoCount = soDao.getSalesOrderAddedCount(from, to);
        int fySoiCount = soDao.getSalesOrderItemsAddedCount(from, to);

        // every month avg value
        from = BB2Util.getDateAfter(-365);
        // The "average" window is the last 365 days up to today, not the fiscal year. Its totals
        // are divided by 12 below to give a monthly mean. For example, 1200 orders in that span
        // give an average of 100 per month.
        to = BB2Util.getDateAfter(0);
        BigDecimal mAvgSoAccount = soDao.getSalesOrderAddedAccount(from, to);
        int mAvgSoCount = soDao.getSalesOrderAddedCount(from, to);
        int mAvgCount = soDao.getSalesOrderItemsAddedCount(from, to);

        // divide is given a rounding mode and no scale, so the quotient keeps the dividend's
        // scale: 1000.00 / 12 gives 83.33 and not 83.3333.
        BigDecimal avgFySoAccount = mAvgSoAccount.divide(new BigDecimal(12), BigDecimal.ROUND_HALF_UP);
        // Integer division truncates: 25 orders in the year give 2 per month.
        int avgFySoCount = mAvgSoCount / 12;
        int avgFySoiCount = mAvgCount / 12;

        // sales backlog
        BigDecimal openSoAccount = soDao.getOpenSalesOrderAccount();
        // The backlog figures are not tied to any of the date windows above. The DAO decides which
        // orders count as open, past due or past due by original promise.
        BigDecimal dueSoAccount = soDao.getDueSalesOrderAccount();
        BigDecimal duePromiseSoAccount = soDao
                .getOriginalDueSalesOrderAccount();
        int dueSoCount = soDao.getDueSalesOrderCount();

        int soWishPartOnholdCount = soDao.getSalesOrderItemCountWithPartOnHold();

        // invoice
        // current month
        year = Calendar.getInstance().get(Calendar.YEAR);
        // Resets year and month to the current month, because they were rolled back to the
        // previous month for the order figures above.
        month = Calendar.getInstance().get(Calendar.MONTH);
        from = BB2Util.getMonthStartDate(year, month);
        to = BB2Util.getMonthEndDate(year, month);
        // Invoice value and gross margin are fetched as a pair for each window. The margin
        // percentage is formed later as margin × 100 / value, so both must cover the same window.
        BigDecimal cmArAccount = arDao.getARAccount(from, to);
        BigDecimal cmArGrossMarginAccount = arDao.getARGrossMarginAccount(from,
                to);

        // last month
        if (month == 0) {
            month = 11;
            year = year - 1;
        } else {
            month = month - 1;
        }
        from = BB2Util.getMonthStartDate(year, month);
        to = BB2Util.getMonthEndDate(year, month);
        BigDecimal lmArAccount = arDao.getARAccount(from, to);
        BigDecimal lmArGrossMarginAccount = arDao.getARGrossMarginAccount(from,
                to);

        // current fiscal year
        from = fyStart;
        to = fyEnd;
        BigDecimal fyArAccount = arDao.getARAccount(from, to);
        BigDecimal fyArGrossMarginAccount = arDao.getARGrossMarginAccount(from,
                to);

        // every month avg value
        from = BB2Util.getDateAfter(-365);
        // The same 365-day span as the order average, so the invoice and order averages cover
        // identical days.
        to = BB2Util.getDateAfter(0);
        BigDecimal mAvgArAccount = arDao.getARAccount(from, to);
        BigDecimal mAvgArGrossMarginAccount = arDao.getARGrossMarginAccount(
                from, to);

        // Both invoice averages use divide with a rounding mode but no scale, so they keep the
        // scale of the totals the DAO returns. The average margin percentage further down divides
        // these already rounded averages.
        BigDecimal avgFyArAccount = mAvgArAccount
                .divide(new BigDecimal(12), BigDecimal.ROUND_HALF_UP);
        BigDecimal avgFyArGrossMarginAccount = mAvgArGrossMarginAccount
                .divide(new BigDecimal(12), BigDecimal.ROUND_HALF_UP);

        // last year
        from = lfyStart;
        // Both last-year totals share the last fiscal year's bounds: the invoiced total from the
        // receivables DAO and the added sales-order value from the sales order DAO.
        to = lfyEnd;
        BigDecimal lyFyArAccount = arDao.getARAccount(from, to);
        BigDecimal lyFySoAccount = soDao.getSalesOrderAddedAccount(from, to);

        // total sales margin of the last 12 months
        BigDecimal totalSalesMargin = shipDao.getSalesOrder12MonthTotalMargin();

        // From here the result is filled. Totals from the DAOs are passed to the setters as
        // returned. The null and zero checks appear only where a margin percentage has to be
        // computed.
        vo.setCurrentMonthSalesOrderAccount(cmSoAccount);
        vo.setCurrency(currency);
        vo.setCurrentMonthInvoicedAccount(cmArAccount);
        // A null or zero invoiced total yields a margin of zero, which avoids a division by zero.
        if (cmArAccount == null || cmArAccount.floatValue() == 0) {
            vo.setCurrentMonthInvoiceGrossMargin(BigDecimal.ZERO);
        } else {
            // The quotient keeps the scale of margin × 100, which is the margin's own scale. For
            // example, 250.00 of margin on 1000.00 invoiced gives 25000.00 / 1000.00 = 25.00.
            vo.setCurrentMonthInvoiceGrossMargin(cmArGrossMarginAccount
                    .multiply(BigDecimal.valueOf(100)).divide(cmArAccount, BigDecimal.ROUND_HALF_UP));
        }
        vo.setCurrentMonthSalesItemCount(new Integer(cmSoiCount));
        vo.setCurrentMonthSalesOrderCount(new Integer(cmSoCount));

        vo.setEachMonthInvoiceAvgAccount(avgFyArAccount);
        // The average margin divides the twelve-month averages rather than the raw 365-day totals.
        // Since both were divided by 12, the ratio matches the raw totals apart from the rounding
        // done at that step.
        if (avgFyArAccount == null || avgFyArAccount.floatValue() == 0) {
            vo.setEachMonthInvoiceAvgGrossMargin(BigDecimal.ZERO);
        } else {
            vo.setEachMonthInvoiceAvgGrossMargin(avgFyArGrossMarginAccount
                    .multiply(BigDecimal.valueOf(100)).divide(avgFyArAccount,
                            BigDecimal.ROUND_HALF_UP));
        }
        vo.setEachMonthSalesItemAvgCount(new Integer(avgFySoiCount));
        vo.setEachMonthSalesOrderAvgAccount(avgFySoAccount);
        vo.setEachMonthSalesOrderAvgCount(new Integer(avgFySoCount));

        vo.setFiscalYearInvoiceAccount(fyArAccount);
        // The fiscal-year margin follows the same zero guard and the same scale rule as the
        // current-month margin.
        if (fyArAccount == null || fyArAccount.floatValue() == 0) {
            vo.setFiscalYearInvoiceGrossMargin(BigDecimal.ZERO);
        } else {
            vo.setFiscalYearInvoiceGrossMargin(fyArGrossMarginAccount
                    .multiply(BigDecimal.valueOf(100)).divide(fyArAccount, BigDecimal.ROUND_HALF_UP));
        }

        vo.setFiscalYearSalesItemCount(new Integer(fySoiCount));
        vo.setFiscalYearSalesOrderAccount(fySoAccount);
        vo.setFiscalYearSalesOrderCount(new Integer(fySoCount));
        vo.setLastFiscalYearInvoiceAccount(lyFyArAccount);
        vo.setLastFiscalYearSalesAccount(lyFySoAccount);
        vo.setLastMonthInvoiceAccount(lmArAccount);
        // This branch divides by lmArAccount without a null test. A zero margin short-circuits to
        // zero before any division. Unlike the other margins, it is rounded to 2 decimals.
        if (lmArGrossMarginAccount == null
                || lmArGrossMarginAccount.floatValue() == 0
                || lmArAccount.floatValue() == 0) {
            vo.setLastMonthInvoiceGrossMargin(BigDecimal.ZERO);
        } else {
            // Rounded to 2 decimal places, half up: a margin of 123.456 on 1000 gives 12.35.
            vo.setLastMonthInvoiceGrossMargin(lmArGrossMarginAccount.multiply(
                    BigDecimal.valueOf(100)).divide(lmArAccount, 2,
                    BigDecimal.ROUND_HALF_UP));
        }
        vo.setLastMonthSalesItemCount(new Integer(lmSoiCount));
        vo.setLastMonthSalesOrderAccount(lmSoAccount);
        vo.setLastMonthSalesOrderCount(new Integer(lmSoCount));
        vo.setOpenSalesAccount(openSoAccount);
        vo.setPastDueSalesAccount(dueSoAccount);
        vo.setPastDueSalesCount(new Integer(dueSoCount));
        // sales order items with part on hold
        vo.setSalesCountWithPartOnHold(new Integer(soWishPartOnholdCount));
        // past due sales by original promise date
        vo.setDueOriginalPromiseSalesAccount(duePromiseSoAccount);
        // The twelve-month margin is passed through exactly as the shipping DAO returns it. No
        // percentage is applied to it here.
        vo.setLastTwevMonthsTotalSalesGrossMargin(totalSalesMargin);
        // current week values, starting on Monday
        Calendar calendar = Calendar.getInstance();
        // Calendar.DAY_OF_WEEK is 1 for Sunday through 7 for Saturday; dayOfWeek counts from
        // Monday 1 to Sunday 7. For a Wednesday, DAY_OF_WEEK is 4, dayOfWeek is 3 and mondayPlus
        // is -2, which moves back to Monday. On a Sunday, dayOfWeek is 7 and mondayPlus is -6, so
        // the week starts on the Monday before it.
        int dayOfWeek = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        // mondayPlus is the number of days to move back to Monday. It is 0 on a Monday and 1 -
        // dayOfWeek otherwise, so a Saturday (DAY_OF_WEEK 7, dayOfWeek 6) gives -5.
        int mondayPlus;
        if (dayOfWeek == 1) {
            mondayPlus = 0;
        } else {
            mondayPlus = 1 - dayOfWeek;
        }
        // Adding a negative number of days with add(DATE, ...) crosses month and year boundaries
        // as needed, so a week that began in the previous month or year still starts on the right
        // Monday.
        GregorianCalendar currentDate = new GregorianCalendar();
        currentDate.add(GregorianCalendar.DATE, mondayPlus);
        from = BB2Util.getDateWithMinTime(currentDate.getTime());
        // The week window runs from Monday at midnight to seven days later. The order, item and
        // invoice queries below all share this from/to pair.
        to = BB2Util.getDateAddDay(from, 7);
        BigDecimal wkSoAccount = soDao.getSalesOrderAddedAccount(from, to);
        int wkSoCount = soDao.getSalesOrderAddedCount(from, to);
        int wkSoiCount = soDao.getSalesOrderItemsAddedCount(from, to);

        // invoice
        BigDecimal wkArGrossMarginAccount = arDao.getARGrossMarginAccount(from,
                to);
        BigDecimal wkArAccount = arDao.getARAccount(from, to);

        vo.setCurrentWeekSalesOrderCount(new Integer(wkSoCount));
        vo.setCurrentWeekSalesItemCount(new Integer(wkSoiCount));
        vo.setCurrentWeekInvoicedAccount(wkArAccount);
        if (wkArAccount == null || wkArAccount.floatValue() == 0) {
            vo.setCurrentWeekInvoiceGrossMargin(BigDecimal.ZERO);
        } else {
            vo.setCurrentWeekInvoiceGrossMargin(wkArGrossMarginAccount
                    .multiply(BigDecimal.valueOf(100)).divide(wkArAccount, BigDecimal.ROUND_HALF_UP));
        }
        vo.setCurrentWeekSalesOrderAccount(wkSoAccount);

        return vo;
    }

    /**
     * Sales Values and Backlog Report. --"orders for every month in range"
     * 
     * @param from
     *            :start date
     * @param to
     *            :end date
     * @return Map<Date, BigDecimal>
     * @throws DBAccessException
     */
    public Map<Date, BigDecimal> getSalesChartResult(Date from, Date to)
            throws DBAccessException {
        // get rid of time.
        from = BB2Util.getDateWithoutTime(from);
        // Both ends lose their time of day, so the loop comparison is by date only. A to date in
        // the middle of a month still includes that month, because the month's first day compares
        // less than or equal to it.
        to = BB2Util.getDateWithoutTime(to);
        // LinkedHashMap keeps entries in insertion order, so iterating the result returns the
        // months in ascending order, the order in which the loop produces them.
        LinkedHashMap<Date, BigDecimal> result = new LinkedHashMap<Date, BigDecimal>();
        SalesOrderDao soDao = new SalesOrderDao(getBB2Account());
        BigDecimal cmSoAccount;
        Date monthLastDay;
        // get start year and month
        Calendar cal = Calendar.getInstance();
        // The loop starts at from's month. If the first day of that month is already after to, the
        // loop never runs and an empty map is returned.
        cal.setTime(from);
        // Starting each step on day 1 keeps add(MONTH, 1) from clamping: 31 Jan + 1 month would
        // otherwise become 28 Feb and drift.
        cal.set(Calendar.DATE, 1);
        // based on order date every month's order

        while (cal.getTime().compareTo(to) <= 0) {
            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH);
            // Each month is queried from its first day to the month end given by BB2Util,
            // including the first and last months. A from or to date in the middle of a month
            // still returns that whole month's value.
            monthLastDay = BB2Util.getMonthEndDate(year, month);
            cmSoAccount = soDao.getSalesOrderAddedAccount(cal.getTime(),
                    monthLastDay);
            // The key is the first day of the month, taken from the calendar. The value is
            // whatever the DAO returns for that month.
            result.put(cal.getTime(), cmSoAccount);
            cal.add(Calendar.MONTH, 1);
        }

        return result;
    }

    /*
     * Current AR and AP Data
     */
    public AccountInfoCenterResult getAccountInfoCenterResult()
            throws DBAccessException {
        AccountInfoCenterResult vo = new AccountInfoCenterResult();
        String hql;
        // AR open
        hql = "select count(*) as count, "
                + " ar.currency as currency, "
                + " sum(ar.amountDue) as total "
                + " from AccountsReceivable as ar "
                + " where ar.status like 'OPEN%' group by ar.currency ";
        // One row per currency. Amounts in different currencies are never summed together.
        List<AccountInfoCenterItemResult> itemList = findByHqlTransformer(hql,
                AccountInfoCenterItemResult.class, 0, Integer.MAX_VALUE);
        // The Set is built from the list, so rows that are equal by the item class's equals and
        // hashCode collapse into one. The list itself is kept, because the due-percentage matching
        // below walks it by index.
        vo.setArOpenItems(new HashSet<AccountInfoCenterItemResult>(itemList));
        // AR due
        java.sql.Date dueDate = new java.sql.Date(System.currentTimeMillis());
        hql = "select count(*) as count, "
                + " ar.currency as currency, "
                + " sum(ar.amountDue) as total "
                + " from AccountsReceivable as ar "
                + " where ar.status like 'OPEN%' and ar.paydate < :DUE_DATE"
                + " group by ar.currency ";
        // Parameter map for the :DUE_DATE placeholder. The open query above has no parameters and
        // uses the findByHqlTransformer overload without a map.
        Map map1 = new HashMap();
        map1.put("DUE_DATE", dueDate);
        List<AccountInfoCenterItemResult> dueItemList = findByHqlTransformer(
                hql, map1, AccountInfoCenterItemResult.class, 0,
                Integer.MAX_VALUE);
        // The due Set is built before any percentage is set, but it holds the same item objects as
        // dueItemList, so the percentages assigned below are visible through the Set's objects as
        // well.
        vo.setArDueItems(new HashSet<AccountInfoCenterItemResult>(dueItemList));
        AccountInfoCenterItemResult dueItem, item;
        // Each due row is matched to the open row of the same currency, and the percentage is due
        // / open. For example, 2500 due of 10000 open gives 0.2500 × 100 = "25.00%".
        if (dueItemList != null) {
            // Both lists are grouped by currency, so each holds one row per distinct currency
            // value. The nested scan pairs each due row with an open row of the same currency.
            for (int i = 0; i < dueItemList.size(); i++) {
                dueItem = dueItemList.get(i);
                for (int j = 0; j < itemList.size(); j++) {
                    item = itemList.get(j);
                    // An open row with a zero total sets "100.00%" without stopping the scan. A
                    // later row for the same currency with a non-zero total can still overwrite
                    // it.
                    if (!BigDecimal.ZERO.equals(item.getTotal())) {
                        // equalsIgnoreCase pairs rows whose currencies differ only in letter case.
                        if (dueItem.getCurrency().equalsIgnoreCase(
                                item.getCurrency())) {
                            // The ratio is taken to 4 places with HALF_DOWN, multiplied by 100 and
                            // then set to 2 places with HALF_UP. For example, 1 due of 3 open
                            // gives 0.3333, then 33.3300, then "33.33%". BigDecimal's toString
                            // supplies the digits before "%" is appended.
                            dueItemList
                                    .get(i)
                                    .setPercent(
                                            dueItem.getTotal()
                                                    .divide(item.getTotal(), 4,
                                                            BigDecimal.ROUND_HALF_DOWN)
                                                    .multiply(new BigDecimal(
                                                            100)).setScale(2,
                                                            BigDecimal.ROUND_HALF_UP)
                                                    + "%");
                            // Stop at the first currency match so that one due row gets one
                            // percentage.
                            break;
                        }
                    } else {
                        dueItemList.get(i).setPercent("100.00%");
                    }
                }
            }
        }
        // AP open
        hql = "select count(*) as count, "
                + " ap.currency as currency, "
                + " sum(ap.due) as total "
                + " from AccountsPayable as ap "
                + " where ap.status like 'OPEN%' group by ap.currency ";
        // The payables open and due queries sum ap.due and filter on ap.payDate. Apart from those
        // columns they mirror the receivables pair above.
        List<AccountInfoCenterItemResult> apOpenItemList = findByHqlTransformer(
                hql, AccountInfoCenterItemResult.class, 0, Integer.MAX_VALUE);
        vo.setApOpenItems(new HashSet<AccountInfoCenterItemResult>(
                apOpenItemList));
        // AP due
        hql = "select count(*) as count, "
                + " ap.currency as currency, "
                + " sum(ap.due) as total "
                + " from AccountsPayable as ap "
                + " where ap.status like 'OPEN%' and ap.payDate < :DUE_DATE"
                + " group by ap.currency ";
        // A separate parameter map is built, but it binds the same dueDate instant as the
        // receivables query, so both due lists are cut at the same moment.
        Map map = new HashMap();
        map.put("DUE_DATE", dueDate);
        List<AccountInfoCenterItemResult> apDueItemList = findByHqlTransformer(
                hql, map, AccountInfoCenterItemResult.class, 0,
                Integer.MAX_VALUE);
        vo.setApDueItems(new HashSet<AccountInfoCenterItemResult>(apDueItemList));
        AccountInfoCenterItemResult apDueItem, apItem;
        if (apDueItemList != null) {
            for (int i = 0; i < apDueItemList.size(); i++) {
                apDueItem = apDueItemList.get(i);
                for (int j = 0; j < apOpenItemList.size(); j++) {
                    apItem = apOpenItemList.get(j);
                    // Same due-to-open percentage as for AR: the currency match is
                    // case-insensitive, and a zero open total gives "100.00%".
                    if (!BigDecimal.ZERO.equals(apItem.getTotal())) {
                        if (apDueItem.getCurrency().equalsIgnoreCase(
                                apItem.getCurrency())) {
                            apDueItemList
                                    .get(i)
                                    .setPercent(
                                            apDueItem
                                                    .getTotal()
                                                    .divide(apItem.getTotal(),
                                                            4,
                                                            BigDecimal.ROUND_HALF_DOWN)
                                                    .multiply(new BigDecimal(
                                                            100)).setScale(2,
                                                            BigDecimal.ROUND_HALF_UP)
                                                    + "%");
                            break;
                        }
                    } else {
                        apDueItemList.get(i).setPercent("100.00%");
                    }
                }
            }
        }
        return vo;
    }

    /**
     * Part Inventory and Inventory Value Report
     * 
     * @return
     * @throws DBAccessException
     */
    public WareHousingInfoCenterResult getWareHousingInfoCenterResult()
            throws DBAccessException {
        // The figures come from four DAOs: sales orders for the due and on-hold counts, shipping
        // and receiving for the document counts by window, and inventory for the sip/sit quantity
        // and money summary.
        WareHousingInfoCenterResult vo = new WareHousingInfoCenterResult();

        SalesOrderDao soDao = new SalesOrderDao(getBB2Account());
        WareHouseReceiverDao recDao = new WareHouseReceiverDao(getBB2Account());
        WareHouseShippingDao shDao = new WareHouseShippingDao(getBB2Account());
        WareHouseInventoryDao inventoryDao = new WareHouseInventoryDao(
                getBB2Account());
        AccountFiscalYearSettingsDao fyDao = new AccountFiscalYearSettingsDao(
                getBB2Account());

        Date fyStart = null;
        Date fyEnd = null;

        // Get fiscal year start date and fiscal year end date
        FiscalYearSettings fyPO = fyDao.getCurrentFiscalYearSettingsPo();
        if (fyPO != null) {
            fyStart = fyPO.getStartDate();
            fyEnd = fyPO.getEndDate();
        } else {// for defensive
            // if no fiscal data , start date is first day of current year
            int year = Calendar.getInstance().get(Calendar.YEAR);
            fyStart = BB2Util.getMonthStartDate(year, 0);
            fyEnd = BB2Util.getMonthEndDate(year, 11);
        }

        // year and month are read from the clock rather than from the fiscal settings. They drive
        // only the current-month and calendar-year windows, while the fiscal window uses fyStart
        // and fyEnd.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH);
        // Due SO counts
        int dueSoCount = soDao.getDueSalesOrderCount();
        // sales order items with part on hold
        int soWithPartOnholdCount = soDao.getSalesOrderItemCountWithPartOnHold();

        // Logs the zero-based month at info level on every call, so January is written as 0.
        logger.info("### test month=" + month);
        // current month
        Date cmStartDate = BB2Util.getMonthStartDate(year, month);
        Date cmEndDate = BB2Util.getMonthEndDate(year, month);
        // current fiscal year
        Date cyStartDate = fyStart;
        Date cyEndDate = fyEnd;
        // current calendar year
        Date ytdStartDate = BB2Util.getMonthStartDate(year, 0);
        // "Year to date" here is the whole calendar year, January through December, so the window
        // also includes the months still to come.
        Date ytdEndDate = BB2Util.getMonthEndDate(year, 11);

        // current month
        int cmShCount = shDao.getShipperCount(cmStartDate, cmEndDate);
        // Shipper and receiver counts come in pairs: headers and items for the current month, and
        // headers only for the fiscal and calendar years.
        int cmShItemCount = shDao.getShipperItemCount(cmStartDate, cmEndDate);
        int cmRecCount = recDao.getReceiverCount(cmStartDate, cmEndDate);
        int cmRecItemCount = recDao
                .getReceiverItemCount(cmStartDate, cmEndDate);

        // current fiscal year
        int fyShCount = shDao.getShipperCount(cyStartDate, cyEndDate);
        int fyRecCount = recDao.getReceiverCount(cyStartDate, cyEndDate);
        // current year
        int ytdShCount = shDao.getShipperCount(ytdStartDate, ytdEndDate);
        int ytdRecCount = recDao.getReceiverCount(ytdStartDate, ytdEndDate);

        // inSip inSit total costs and item counts.
        BB2QtyAndMoneyMap map = inventoryDao.getPartInventoryInSipAndInSitSummary();

        vo.setCurrentMonthReceiverCount(new Integer(cmRecCount));
        vo.setCurrentMonthReceiverItemCount(new Integer(cmRecItemCount));
        vo.setCurrentMonthShipperCount(new Integer(cmShCount));
        vo.setCurrentMonthShipperItemCount(new Integer(cmShItemCount));
        vo.setDueSOCount(new Integer(dueSoCount));
        vo.setFyReceiverCount(new Integer(fyRecCount));
        vo.setFyShippperCount(new Integer(fyShCount));
        vo.setSoWithPartOnHoldCount(new Integer(soWithPartOnholdCount));
        vo.setYtdReceiverCount(new Integer(ytdRecCount));
        vo.setYtdShipperCount(new Integer(ytdShCount));
        // These lines assume the summary map always holds both the INSIP and INSIT entries. A
        // missing entry would throw here.
        vo.setInSipCount(new Integer(
                map.get(BB2QtyAndMoneyMap.INSIP).getQty().intValue()));
        // The count above is the quantity truncated to an int by intValue, so a quantity of 2.5
        // becomes 2. The money total is passed through unchanged.
        vo.setInSipTotal(map.get(BB2QtyAndMoneyMap.INSIP).getMoney());
        vo.setInSitCount(new Integer(
                map.get(BB2QtyAndMoneyMap.INSIT).getQty().intValue()));
        vo.setInSitTotal(map.get(BB2QtyAndMoneyMap.INSIT).getMoney());

        return vo;
    }

    /**
     * Purchasing Values and Backlog Report
     * 
     * @return
     * @throws DBAccessException
     */
    public PurchasingInfoCenterResult getPurchasingInfoCenterResult()
            throws DBAccessException {
        // Purchase orders and receivers are each measured over four windows: current month,
        // previous month, fiscal year and the last 365 days. The 365-day totals are turned into
        // monthly averages. Backlog figures for open and due orders are added without any window.
        PurchasingInfoCenterResult vo = new PurchasingInfoCenterResult();
        PurchaseOrderDao pDao = new PurchaseOrderDao(getBB2Account());
        WareHouseReceiverDao recDao = new WareHouseReceiverDao(getBB2Account());
        AccountFiscalYearSettingsDao fyDao = new AccountFiscalYearSettingsDao(
                getBB2Account());

        Date fyStart = null;
        Date fyEnd = null;

        // Get fiscal year start date and fiscal year end date
        FiscalYearSettings fyPO = fyDao.getCurrentFiscalYearSettingsPo();
        if (fyPO != null) {
            fyStart = fyPO.getStartDate();
            fyEnd = fyPO.getEndDate();
        } else {// for defensive
            // if no fiscal data , start date is first day of current year
            int year = Calendar.getInstance().get(Calendar.YEAR);
            fyStart = BB2Util.getMonthStartDate(year, 0);
            fyEnd = BB2Util.getMonthEndDate(year, 11);
        }

        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH);
        // current month
        Date cmStartDate = BB2Util.getMonthStartDate(year, month);
        Date cmEndDate = BB2Util.getMonthEndDate(year, month);
        // current fiscal year long date
        Date fyStartDate = fyStart;
        Date fyEndDate = fyEnd;
        // last 365 days
        Date lyStartDate = BB2Util.getDateAfter(-365);
        // The 365-day window ends today. Its totals are divided by 12 below, so it stands for an
        // average month rather than for the fiscal year.
        Date lyEndDate = BB2Util.getDateAfter(0);
        // last month
        if (month == 0) {
            month = 11;
            year = year - 1;
        } else {
            month = month - 1;
        }
        Date lmStartDate = BB2Util.getMonthStartDate(year, month);
        Date lmEndDate = BB2Util.getMonthEndDate(year, month);

        // current month
        BigDecimal cmPAccount = pDao.getPurchaserAccount(cmStartDate, cmEndDate);
        // The current, previous-month and fiscal-year purchase-order values are each written to
        // the info log as soon as they are fetched.
        logger.info("### PurchasingInfoCenterResult .current PO account="
                + cmPAccount);
        int cmPCount = pDao.getPurchaserCount(cmStartDate, cmEndDate);
        int cmPoiCount = pDao.getPurchaserItemCount(cmStartDate, cmEndDate);
        // last month
        BigDecimal lmPAccount = pDao.getPurchaserAccount(lmStartDate, lmEndDate);
        logger.info("### PurchasingInfoCenterResult .last PO account="
                + lmPAccount);
        int lmPCount = pDao.getPurchaserCount(lmStartDate, lmEndDate);
        int lmPoiCount = pDao.getPurchaserItemCount(lmStartDate, lmEndDate);
        // current fiscal year
        BigDecimal fyPAccount = pDao.getPurchaserAccount(fyStartDate, fyEndDate);
        logger.info("### PurchasingInfoCenterResult .fy PO account="
                + fyPAccount);

        int fyPCount = pDao.getPurchaserCount(fyStartDate, fyEndDate);
        int fyPoiCount = pDao.getPurchaserItemCount(fyStartDate, fyEndDate);
        // monthly average over the last 365 days
        BigDecimal cyPAccount = pDao.getPurchaserAccount(lyStartDate, lyEndDate)
                .divide(new BigDecimal(12), BigDecimal.ROUND_HALF_UP);
        // Dividing by 12.0 keeps the fraction. A count of 25 gives about 2.0833, where integer
        // division would give 2.
        double cyPCount = pDao.getPurchaserCount(lyStartDate, lyEndDate) / 12.0;
        // Item counts are also divided by 12.0, so the averages stay fractional. They are turned
        // into BigDecimal only when they are set on the result.
        double cyPoiCount = pDao.getPurchaserItemCount(lyStartDate, lyEndDate) / 12.0;

        // The open, due and original-promise-due amounts and the due count are not bounded by any
        // window. The DAO decides what open and due mean.
        BigDecimal openPAccount = pDao.getOpenPurchaseOrderAccount();
        BigDecimal duePAccount = pDao.getDuePurchaseOrderAccount();
        int duePCount = pDao.getDuePurchaseOrderCount();
        // past due purchase orders by original promise date
        BigDecimal dueOrigialPaccount = pDao
                .getOriginalDuePurchaseOrderAccount();
        // purchase orders with part on hold
        int pPartholdCount = pDao.getPurchaseOrderWithPartOnHoldCount();
        // receiver
        // current month
        BigDecimal cmRAccount = recDao.getReceiverAccount(cmStartDate, cmEndDate);
        logger.info("### PurchasingInfoCenterResult .current Rec account="
                + cmRAccount);
        int cmRCount = recDao.getReceiverCount(cmStartDate, cmEndDate);
        int cmRItemCount = recDao.getReceiverItemCount(cmStartDate, cmEndDate);
        // last month
        BigDecimal lmRAccount = recDao.getReceiverAccount(lmStartDate, lmEndDate);
        int lmRCount = recDao.getReceiverCount(lmStartDate, lmEndDate);
        int lmRItemCount = recDao.getReceiverItemCount(lmStartDate, lmEndDate);
        // current fiscal year
        BigDecimal fyRAccount = recDao.getReceiverAccount(fyStartDate, fyEndDate);
        int fyRCount = recDao.getReceiverCount(fyStartDate, fyEndDate);
        int fyRItemCount = recDao.getReceiverItemCount(fyStartDate, fyEndDate);
        // monthly average over the last 365 days
        BigDecimal cyRAccount = recDao
                .getReceiverAccount(lyStartDate, lyEndDate).divide(
                        new BigDecimal(12), BigDecimal.ROUND_HALF_UP);

        // Receiver header and item averages follow the same 12.0 division as the purchase-order
        // averages. The averaged receiver value uses divide with a rounding mode, so it keeps the
        // scale of the DAO total.
        double cyRCount = recDao.getReceiverCount(lyStartDate, lyEndDate) / 12.0;
        double cyRItemCount = recDao.getReceiverItemCount(lyStartDate, lyEndDate) / 12.0;

        // new BigDecimal(double) carries the binary expansion of the double, so 25/12.0 becomes a
        // long decimal, not 2.0833.
        vo.setAvgFyPoAddedCount(new BigDecimal(cyPCount));
        vo.setAvgFyPoiAddedCount(new BigDecimal(cyPoiCount));
        vo.setAvgFyPurchaserAccount(cyPAccount);
        vo.setAvgFyReceiverAccount(cyRAccount);
        vo.setAvgFyReceiverCount(new BigDecimal(cyRCount));
        vo.setAvgFyReceiverItemCount(new BigDecimal(cyRItemCount));

        vo.setCurrentMonthPoAddedCount(new Integer(cmPCount));
        vo.setCurrentMonthPoiAddedCount(new Integer(cmPoiCount));
        vo.setCurrentMonthPurchaseAccount(cmPAccount);
        // current month received value
        vo.setCurrentMonthReceiverAccount(cmRAccount);
        vo.setCurrentMonthReceiverCount(new Integer(cmRCount));
        vo.setCurrentMonthReceiverItemCount(new Integer(cmRItemCount));

        vo.setFyPoAddedCount(new Integer(fyPCount));
        vo.setFyPoiAddedCount(new Integer(fyPoiCount));
        vo.setFyPurchaserAccount(fyPAccount);
        // current fiscal year received value
        vo.setFyReceiverAccount(fyRAccount);
        vo.setFyReceiverCount(new Integer(fyRCount));
        vo.setFyReceiverItemCount(new Integer(fyRItemCount));

        vo.setLastMonthPoAddedCount(new Integer(lmPCount));
        vo.setLastMonthPoiAddedCount(new Integer(lmPoiCount));
        vo.setLastMonthPurchaseAccount(lmPAccount);
        // last month received Value
        vo.setLastMonthReceiverAccount(lmRAccount);
        vo.setLastMonthReceiverCount(new Integer(lmRCount));
        vo.setLastMonthReceiverItemCount(new Integer(lmRItemCount));

        vo.setOpenPurchaseAccount(openPAccount);
        vo.setDuePurchaseAccount(duePAccount);
        vo.setDuePurchaseCount(new Integer(duePCount));
        vo.setDueOriginalPromisePurchaseAccount(dueOrigialPaccount);
        vo.setPurchaseWithPartOnHoldCount(new Integer(pPartholdCount));
        return vo;
    }

    /**
     * Work Order Backlog Report
     * 
     * @return
     * @throws DBAccessException
     */
    public WorkOrderInfoCenterResult getWorkOrderInfoCenterResult()
            throws DBAccessException {
        // Both queries price the remaining quantity of each item as (quantity - quantityAsm) ×
        // costPerUnit. For example, 10 ordered and 4 assembled at 2.50 gives 15.00.
        WorkOrderInfoCenterResult result = new WorkOrderInfoCenterResult();
        String hql = "SELECT count(pk.workOrderItemNumber), "
                + "sum((quantity - quantityAsm)*costPerUnit)"
                + " FROM WorkOrderItem WHERE status LIKE 'OPEN%' AND dateRequired < now()";
        // queryObject returns the single aggregate row as an Object[] holding the count and the
        // sum. The extra dateRequired < now() test makes this first query the past-due subset of
        // the open query that follows.
        Object[] due = (Object[]) queryObject(hql);
        // The sums are null when no open item matches. The fields are then left unset rather than
        // zeroed.
        if (due != null && due.length == 2 && due[0] != null && due[1] != null) {
            // Both values are converted through toString, so numeric types such as Long or Double
            // from the query layer become BigDecimal and Integer alike.
            result.setPastDueWOAccount(new BigDecimal(due[1].toString()));
            result.setPastDueWOCount(new Integer(due[0].toString()));
        }

        hql = "SELECT count(pk.workOrderItemNumber), "
                + "sum((quantity - quantityAsm)*costPerUnit)"
                + " FROM WorkOrderItem WHERE status LIKE 'OPEN%'";
        Object[] open = (Object[]) queryObject(hql);
        if (open != null && open.length == 2 && open[0] != null
                && open[1] != null) {
            result.setOpenWOAccount(new BigDecimal(open[1].toString()));
            result.setOpenWOCount(new Integer(open[0].toString()));
        }
        // work orders with part on hold
        WorkOrderDao workDao = new WorkOrderDao(getBB2Account());
        result.setWithPartHoldWOCount(workDao
                .getWorkOrderItemListResultsWithPartHoldCount());
        return result;
    }

    /**
     * Whole-calendar-month form of the money helper: it passes MONTH as the date type and
     * otherwise delegates unchanged.
     */
    private Map<String, BigDecimal> getOrderTotalMoneyByMonth(Date date,
            String orderType, boolean includeCancel) throws DBAccessException {
        return getOrderTotalMoneyByMonth(date, "MONTH", orderType,
                includeCancel);
    }

    /**
     * Maps an entity name to the columns the generic money query needs. The order types sum a
     * total on the header; Receiver and AccountsReceivable sum quantity × price over joined items.
     */
    private Map<String, BigDecimal> getOrderTotalMoneyByMonth(Date date,
            String dateType, String orderType, boolean includeCancel)
            throws DBAccessException {
        // The five checks are independent ifs, and each name matches at most one of them, so their
        // order does not matter. An unmatched orderType leaves every column empty and isOrder
        // false.
        Boolean isOrder = false;
        String dateColumn = "";
        String qty = "";
        String price = "";
        String orderNumber = "";
        // date column
        if (orderType.trim().equalsIgnoreCase("PurchaseOrder")) {
            dateColumn = "poDate";
            isOrder = true;
        }
        if (orderType.trim().equalsIgnoreCase("WorkOrder")) {
            dateColumn = "entered";
            isOrder = true;
        }
        if (orderType.trim().equalsIgnoreCase("SalesOrder")) {
            dateColumn = "salesOrderDate";
            isOrder = true;
        }
        if (orderType.trim().equalsIgnoreCase("Receiver")) {
            dateColumn = "dateReceived";
            qty = "quantityReceived";
            price = "costPerUnit";
            orderNumber = "receiverNumber";
            isOrder = false;
        }
        if (orderType.trim().equalsIgnoreCase("AccountsReceivable")) {
            dateColumn = "dateInvoiced";
            qty = "qtyShipped";
            price = "listPrice";
            orderNumber = "invoiceNumber";
            isOrder = false;
        }

        // Passes null for both the status filter and fromDate. With a null fromDate the target's
        // date window is well defined only for the MONTH and DAY date types.
        return getOrderTotalMoneyByMonth(date, dateType, orderType, dateColumn,
                qty, price, orderNumber, includeCancel, isOrder, null, null);
    }

    private Map<String, BigDecimal> getOrderTotalMoneyByMonth(Date date,
            String orderType, String dateColumn, String qtyColumn,
            String priceColumn, String orderNumber, boolean includeCancel,
            boolean isOrder, String status) throws DBAccessException {
        return getOrderTotalMoneyByMonth(date, "MONTH", orderType, dateColumn,
                qtyColumn, priceColumn, orderNumber, includeCancel, isOrder,
                status, null);
    }

    /**
     * Builds and runs one HQL sum grouped by currency for the window, and returns upper-cased
     * currency to total at scale 2. isOrder chooses a sum of grantTotal on the header. Otherwise
     * items are joined to headers through ar.<orderNumber> = ari.pk.<orderNumber> and each line is
     * priced with its percentage discount.
     */
    private Map<String, BigDecimal> getOrderTotalMoneyByMonth(Date date,
            String dateType, String orderType, String dateColumn,
            String qtyColumn, String priceColumn, String orderNumber,
            boolean includeCancel, boolean isOrder, String status, Date fromDate)
            throws DBAccessException {
        Date from = null;
        Date to = null;
        // MONTH covers the whole calendar month of 'date', and DAY covers that single day. Any
        // other value runs from fromDate's start to date's end, so fromDate must be non-null in
        // that case.
        if (dateType.equalsIgnoreCase("MONTH")) {
            from = BB2Util.getMonthFirstDate(date);
            to = BB2Util.getMonthLastDate(date);
        } else if (dateType.equalsIgnoreCase("DAY")) {
            from = BB2Util.getDateWithMinTime(date);
            to = BB2Util.getDateWithMaxTime(date);
        } else {
            from = BB2Util.getDateWithMinTime(fromDate);
            to = BB2Util.getDateWithMaxTime(date);
        }

        String hql = "";
        // Bare column names are qualified with the header alias "ar". Names that already carry an
        // alias, such as "ari.deliveryDate", are used as given.
        if (dateColumn.indexOf(".") == -1) {
            dateColumn = "ar." + dateColumn;
        }
        // ord table
        if (isOrder) {
            // Header sums use the grantTotal column as named on the order entities. Unless
            // includeCancel is set, cancelled headers are left out.
            hql = "select sum(grantTotal), currency "
                    + " from "
                    + orderType
                    + " ar "
                    + " where "
                    + dateColumn
                    + " between :FROMDATE and :TODATE "
                    + (includeCancel ? "" : " and ar.status != 'CANCELLED' ");
        } else {
            // order item table
            if (orderType.trim().equalsIgnoreCase("AccountsReceivable")) {
                // For bill-and-hold invoices the ordered quantity is billed, otherwise the shipped
                // quantity. The discount is a percentage: 2 × 10.00 with 5 off gives 19.00.
                hql = "select sum((case when ar.billAndHold = '' then ari.qtyShipped"
                        + " else ari.qtyOrdered end )* ari."
                        + priceColumn + "*(1-ari.discount/100)) as total ,"
                        + "ar.currency " + " from " + orderType + " ar, "
                        + orderType + "Item ari " + " where ar." + orderNumber
                        + " = ari.pk." + orderNumber + " " + " and "
                        + dateColumn + " between :FROMDATE and :TODATE "
                        + (includeCancel ? "" : " and ari.status != 'CANCELLED' ");
            } else {
                // Adding 0 lets the qty column be an expression such as "quantityOrdered -
                // ari.quantityShipped".
                hql = "select sum((ari." + qtyColumn + " + 0) "
                        + "*ari." + priceColumn
                        + "*(1-ari.discount/100)) as total ,"
                        + "ar.currency " + " from " + orderType + " ar, "
                        + orderType + "Item ari " + " where ar." + orderNumber
                        + " = ari.pk." + orderNumber + " " + " and "
                        + dateColumn + " between :FROMDATE and :TODATE"
                        + (includeCancel ? "" : " and ari.status != 'CANCELLED' ");
            }
        }
        // The status is concatenated into the query text, not bound. Callers pass fixed literals
        // such as "OPEN".
        if (BB2Util.isNotEmptyString(status)) {
            hql += " and ari.status = '" + status + "' ";
        }
        // Grouping by currency returns one row per currency value, and the loop below normalises
        // those rows into map keys.
        hql += " group by currency";

        Map map = new HashMap();
        map.put("FROMDATE", from);
        map.put("TODATE", to);
        Map<String, BigDecimal> result = new HashMap<String, BigDecimal>();
        // query returns each row as an Object[] of sum and currency. The sum is cast straight to
        // BigDecimal, so the columns that are summed must produce a BigDecimal.
        List list = query(hql, map);
        if (list != null && !list.isEmpty()) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Object[] items = (Object[]) it.next();
                BigDecimal tot = (BigDecimal) items[0];
                String currency = ((String) items[1]);

                // A currency with no summable value still appears, with a value of zero.
                tot = tot == null ? BigDecimal.ZERO : tot;
                // Rows with a blank currency are dropped. Keys are trimmed and upper-cased, so
                // "usd " and "USD" share one entry.
                if (currency != null && !currency.trim().equalsIgnoreCase("")) {
                    // Each total is rounded to 2 places with HALF_UP. For example, 19.005 becomes
                    // 19.01.
                    result.put(currency.trim().toUpperCase(),
                            tot.setScale(2, BigDecimal.ROUND_HALF_UP));
                }

            }
        }
        return result;
    }

    // only for PURCHASE ORDER ITEM's Arrive Date
    private Map<String, BigDecimal> getPurchaseOrderTotalMoneyByMonth(
            Date fromDate, Date toDate) throws DBAccessException {
        // The window runs from the start of fromDate's day to the end of toDate's day, so a range
        // of a single day covers that whole day.
        Date from = BB2Util.getDateWithMinTime(fromDate);
        Date to = BB2Util.getDateWithMaxTime(toDate);

        // Each line is valued as quantityOrdered × costPerUnit less the percentage discount. This
        // is the full ordered quantity, with no received quantity subtracted.
        String hql = "select sum(poi.quantityOrdered*"
                + "poi.costPerUnit*(1-poi.discount/100)) as total , ";
        hql += " po.currency  from PurchaseOrder po, PurchaseOrderItem poi ";
        hql += " where po.purchaseOrderNumber = poi.pk.purchaseOrderNumber "
                + "and poi.arriveDate between :FROMDATE and :TODATE ";
        // Only items still OPEN are counted, bucketed by arrive date rather than order date.
        hql += " and poi.status = 'OPEN' ";
        hql += " group by currency";

        Map map = new HashMap();
        map.put("FROMDATE", from);
        map.put("TODATE", to);
        // Same normalisation as the generic money helper: null sums become zero, blank currencies
        // are dropped, keys are trimmed and upper-cased, and totals are rounded to 2 places.
        Map<String, BigDecimal> result = new HashMap<String, BigDecimal>();
        List list = query(hql, map);
        if (list != null && !list.isEmpty()) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Object[] items = (Object[]) it.next();
                BigDecimal tot = (BigDecimal) items[0];
                String currency = ((String) items[1]);

                tot = tot == null ? BigDecimal.ZERO : tot;
                if (currency != null && !currency.trim().equalsIgnoreCase("")) {
                    result.put(currency.trim().toUpperCase(),
                            tot.setScale(2, BigDecimal.ROUND_HALF_UP));
                }

            }
        }
        return result;
    }

    private Map<String, Integer> getOrderTotalCountByMonth(Date date,
            String orderType, String dateColumn, String orderNumber,
            boolean includeCancel, boolean isOrder, String status)
            throws DBAccessException {
        return getOrderTotalCountByMonth(date, "MONTH", orderType, dateColumn,
                orderNumber, includeCancel, isOrder, status, null);
    }

    /**
     * Counts rows per currency in the window. Order types count headers, while the joined item
     * form counts item rows, so an order with three matching items counts three. Keys are trimmed
     * and upper-cased. Unlike the money helper, only null currencies are skipped, so a blank
     * currency string is kept as an empty key.
     */
    private Map<String, Integer> getOrderTotalCountByMonth(Date date,
            String dateType, String orderType, String dateColumn,
            String orderNumber, boolean includeCancel, boolean isOrder,
            String status, Date fromDate) throws DBAccessException {
        Date from = null;
        Date to = null;
        if (dateType.equalsIgnoreCase("MONTH")) {
            from = BB2Util.getMonthFirstDate(date);
            to = BB2Util.getMonthLastDate(date);
        } else if (dateType.equalsIgnoreCase("DAY")) {
            from = BB2Util.getDateWithMinTime(date);
            to = BB2Util.getDateWithMaxTime(date);
        } else {
            from = BB2Util.getDateWithMinTime(fromDate);
            to = BB2Util.getDateWithMaxTime(date);
        }

        Map map = new HashMap();
        String hql = "";
        if (dateColumn.indexOf(".") == -1) {
            dateColumn = "ar." + dateColumn;
        }
        // ord table
        if (isOrder) {
            hql = "select currency, count(*)" + " from " + orderType + " ar "
                    + " where " + dateColumn
                    + " between :FROMDATE and :TODATE "
                    + (includeCancel ? "" : " and ar.status != 'CANCELLED' ");
        } else {
            // order item table
            hql = "select ar.currency, count(*)  " + " from " + orderType
                    + " ar, " + orderType + "Item ari " + " where ar."
                    + orderNumber + " = ari.pk." + orderNumber + " "
                    + " and " + dateColumn + " between :FROMDATE and :TODATE"
                    + (includeCancel ? "" : " and ari.status != 'CANCELLED' ");
        }
        if (BB2Util.isNotEmptyString(status)) {
            hql += " and ari.status = '" + status + "' ";
        }
        hql += " group by currency";

        map.put("FROMDATE", from);
        map.put("TODATE", to);

        Map result = new HashMap();
        List list = query(hql, map);
        if (list != null && !list.isEmpty()) {
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                Object[] element = (Object[]) iter.next();
                String currency = (String) element[0];
                // count(*) may come back as Long or Integer depending on the query layer. Going
                // through toString covers both.
                Integer count = Integer.valueOf(element[1].toString());
                if (currency != null) {
                    result.put(currency.trim().toUpperCase(), count);
                }
            }
        }
        return result;
    }

    private Map<String, Integer> getOrderTotalCountByMonth(Date date,
            String orderType, boolean includeCancel) throws DBAccessException {
        return getOrderTotalCountByMonth(date, "MONTH", orderType, includeCancel);
    }

    /**
     * Resolves the date column and, for the joined types, the key column, then delegates with no
     * status filter and no fromDate. Order types leave orderNumber empty, because their query does
     * not join items.
     */
    private Map<String, Integer> getOrderTotalCountByMonth(Date date,
            String dateType, String orderType, boolean includeCancel)
            throws DBAccessException {
        // date column
        String dateColumn = "";
        Boolean isOrder = false;
        String orderNumber = "";

        if (orderType.trim().equalsIgnoreCase("PurchaseOrder")) {
            dateColumn = "poDate";
            isOrder = true;
        }
        if (orderType.trim().equalsIgnoreCase("WorkOrder")) {
            dateColumn = "entered";
            isOrder = true;
        }
        if (orderType.trim().equalsIgnoreCase("SalesOrder")) {
            dateColumn = "salesOrderDate";
            isOrder = true;
        }
        if (orderType.trim().equalsIgnoreCase("Receiver")) {
            dateColumn = "dateReceived";
            orderNumber = "receiverNumber";
            isOrder = false;
        }
        if (orderType.trim().equalsIgnoreCase("AccountsReceivable")) {
            dateColumn = "dateInvoiced";
            orderNumber = "invoiceNumber";
            isOrder = false;
        }

        return getOrderTotalCountByMonth(date, dateType, orderType, dateColumn,
                orderNumber, includeCancel, isOrder, null, null);
    }

    /**
     * Counts item rows for every order type, order types included, by joining <orderType>Item on
     * the order-number key named below. getOrderInfoByMonth stores the result as each period's
     * item count, next to the header count.
     */
    private Map<String, Integer> getOrderItemTotalCountByMonth(Date date,
            String dateType, String orderType, boolean includeCancel)
            throws DBAccessException {
        // date column
        Date from = null;
        Date to = null;
        // Only MONTH and DAY are handled here. Any other type leaves from and to null.
        if (dateType.equalsIgnoreCase("MONTH")) {
            from = BB2Util.getMonthFirstDate(date);
            to = BB2Util.getMonthLastDate(date);
        } else if (dateType.equalsIgnoreCase("DAY")) {
            from = BB2Util.getDateWithMinTime(date);
            to = BB2Util.getDateWithMaxTime(date);
        }
        String dateColumn = "";
        String orderNumber = "";

        if (orderType.trim().equalsIgnoreCase("PurchaseOrder")) {
            dateColumn = "poDate";
            orderNumber = "purchaseOrderNumber";
        }
        if (orderType.trim().equalsIgnoreCase("WorkOrder")) {
            dateColumn = "entered";
            orderNumber = "workOrderNumber";
        }
        if (orderType.trim().equalsIgnoreCase("SalesOrder")) {
            dateColumn = "salesOrderDate";
            orderNumber = "salesOrderNumber";
        }
        if (orderType.trim().equalsIgnoreCase("Receiver")) {
            dateColumn = "dateReceived";
            orderNumber = "receiverNumber";
        }
        if (orderType.trim().equalsIgnoreCase("AccountsReceivable")) {
            dateColumn = "dateInvoiced";
            orderNumber = "invoiceNumber";
        }

        // Counts item rows per currency, not headers, joined through the order number key.
        String hql = "select wo.currency, count(*) " + " from " + orderType
                + " as wo, " + orderType + "Item as woi  " + " where wo."
                + dateColumn + " between :FROMDATE and :TODATE " + " and wo."
                + orderNumber + " = woi.pk." + orderNumber + " "
                + (includeCancel ? "" : " and woi.status != 'CANCELLED' ")
                + " group by currency";

        Map map = new HashMap();
        map.put("FROMDATE", from);
        map.put("TODATE", to);
        Map result = new HashMap();
        List list = query(hql, map);
        if (list != null && !list.isEmpty()) {
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                Object[] element = (Object[]) iter.next();
                String currency = (String) element[0];
                Integer count = Integer.valueOf(element[1].toString());
                if (currency != null) {
                    result.put(currency.trim().toUpperCase(), count);
                }
            }
        }
        return result;
    }

    /**
     * Monthly form of the currency lookup. No end date is passed, so the window always ends in the
     * current month.
     */
    private List<String> getAllCurrencyByMonthes(int monthCount,
            String orderType) throws DBAccessException {
        return getAllCurrencyByMonthes(monthCount, "MONTH", orderType, null,
                null);
    }

    /**
     * Returns the distinct currencies, trimmed and upper-cased, of orderType headers whose date
     * falls in the window. The chart methods use them to decide which currency series to build.
     */
    private List<String> getAllCurrencyByMonthes(int monthCount, String dateType,
            String orderType, Date toDate, Date fromDate)
            throws DBAccessException {
        // date column
        String dateColumn = "";
        if (orderType.trim().equalsIgnoreCase("PurchaseOrder")) {
            dateColumn = "poDate";
        }
        if (orderType.trim().equalsIgnoreCase("WorkOrder")) {
            dateColumn = "entered";
        }
        if (orderType.trim().equalsIgnoreCase("SalesOrder")) {
            dateColumn = "salesOrderDate";
        }
        if (orderType.trim().equalsIgnoreCase("Receiver")) {
            dateColumn = "dateReceived";
        }
        if (orderType.trim().equalsIgnoreCase("AccountsReceivable")) {
            dateColumn = "dateInvoiced";
        }

        Calendar cal = Calendar.getInstance();
        Date to = null, from = null;
        // MONTH spans monthCount calendar months ending with toDate's month, or the current one
        // when toDate is null. For example,
        // monthCount 12 in March covers 1 April of last year to 31 March. DAY steps back
        // monthCount - 1 days.
        if (dateType.equalsIgnoreCase("MONTH")) {
            if (toDate != null) {
                cal.setTime(toDate);
            }
            // For example, monthCount 3 with a toDate in May: to becomes the last day of May, the
            // calendar moves back 2 months to March, and from becomes the first day of March.
            to = BB2Util.getMonthLastDate(cal.getTime());
            cal.add(Calendar.MONTH, 1 - monthCount);
            from = BB2Util.getMonthFirstDate(cal.getTime());
        } else if (dateType.equalsIgnoreCase("DAY")) {
            // With DAY and monthCount 7, the window spans seven days ending on toDate: the
            // calendar steps back 6 days and from is that day's start. A given toDate is used with
            // its own time of day, not moved to the end of the day.
            if (toDate != null) {
                to = toDate;
                cal.setTime(toDate);
            } else {
                to = BB2Util.getDateWithMaxTime(cal.getTime());
            }
            cal.add(Calendar.DAY_OF_YEAR, 1 - monthCount);
            from = BB2Util.getDateWithMinTime(cal.getTime());
        } else {
            // For other date types, a monthCount of 0 makes the from default the same day as 'to'.
            if (toDate != null) {
                to = BB2Util.getDateWithMaxTime(toDate);
                cal.setTime(toDate);
            } else {
                to = BB2Util.getDateWithMaxTime(cal.getTime());
            }
            if (fromDate != null) {
                from = BB2Util.getDateWithMaxTime(fromDate);
            } else {
                cal.add(Calendar.DAY_OF_YEAR, 1 - monthCount);
                from = BB2Util.getDateWithMinTime(cal.getTime());
            }
        }

        // Cancelled records are not excluded here, so a currency seen only on cancelled orders
        // still gets a series, which the chart fills with zeros when cancelled orders are
        // excluded.
        String hql = "select distinct currency " + " from " + orderType + ""
                + " where " + dateColumn
                + " between :FROMDATE and :TODATE ";

        Map map = new HashMap();
        map.put("FROMDATE", from);
        map.put("TODATE", to);

        List result = new ArrayList();
        List list = query(hql, map);
        if (list != null && !list.isEmpty()) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                String items = (String) it.next();
                // Null and blank currencies are skipped, and the rest are upper-cased to match the
                // money and count map keys.
                if (items != null && !items.trim().equalsIgnoreCase("")) {
                    result.add(items.trim().toUpperCase());
                }
            }
        }
        return result;
    }

    /**
     * Revenue by Currency By Month Report by order.
     * 
     * @param orderType
     *            Work Orders, Purchase Orders, Sales Orders
     * @return InfoByMonthChartResult
     * @throws DBAccessException
     */
    public InfoByMonthChartResult getOrderInfoByFiscalYear(String orderType)
            throws DBAccessException {
        AccountFiscalYearSettingsDao fyDao = new AccountFiscalYearSettingsDao(
                getBB2Account());

        // The fiscal settings supply both the number of months and the last date. The chart walks
        // back that many months from the end date, and cancelled orders are excluded.
        BB2FiscalYearDate fiscalYearDate = fyDao.getFiscalYearEndDateAndMonth();
        return getOrderInfoByMonth(fiscalYearDate.getMonthCount(),
                fiscalYearDate.getEndDate(), orderType);
    }

    public InfoByMonthChartResult getOrderInfoByFiscalYear(
            String fyNumber, String orderType) throws DBAccessException {
        AccountFiscalYearSettingsDao fyDao = new AccountFiscalYearSettingsDao(
                getBB2Account());
        // Same as the current-year form, but for the fiscal year that fyNumber identifies.
        // Cancelled orders are excluded here as well.
        BB2FiscalYearDate fiscalYearDate = fyDao
                .getFiscalYearEndDateAndMonth(fyNumber);
        return getOrderInfoByMonth(fiscalYearDate.getMonthCount(),
                fiscalYearDate.getEndDate(), orderType,false);
    }

    /**
     * With no end date the chart ends in the current month and covers the monthCount months before
     * and including it.
     */
    public InfoByMonthChartResult getOrderInfoByMonth(int monthCount,
            String orderType) throws DBAccessException {
        return getOrderInfoByMonth(monthCount, null, orderType, false);
    }

    public InfoByMonthChartResult getOrderInfoByMonth(int monthCount,
            String orderType, boolean includeCancel) throws DBAccessException {
        return getOrderInfoByMonth(monthCount, null, orderType, includeCancel);
    }

    private InfoByMonthChartResult getOrderInfoByMonth(int monthCount,
            Date endDate, String orderType) throws DBAccessException {
        return getOrderInfoByMonth(monthCount, endDate, orderType, false);
    }

    private InfoByMonthChartResult getOrderInfoByMonth(int monthCount,
            Date endDate, String orderType, boolean includeCancel)
            throws DBAccessException {
        return getOrderInfoByMonth(monthCount, endDate, "MONTH", orderType,
                includeCancel);
    }

    /**
     * Builds the per-currency series. result maps each currency to period start → money, order
     * count and item count, and infoTotalMap holds the money summed over all periods. Each period
     * costs three queries (money, header count, item count), so a 12-month chart makes 36 queries
     * plus one for the currencies.
     */
    public InfoByMonthChartResult getOrderInfoByMonth(int monthCount,
            Date endDate, String dateType, String orderType, boolean includeCancel)
            throws DBAccessException {
        List currencys = getAllCurrencyByMonthes(monthCount, dateType, orderType,
                endDate, null);
        // No currency in the window means no chart at all: the result is null, not an empty
        // result.
        if (currencys != null && currencys.size() > 0) {
            Map<String, HashMap<Date, InfoByMonthResult>> result = new HashMap<String, HashMap<Date, InfoByMonthResult>>();
            Map<String, BigDecimal> infoTotalMap = new HashMap<String, BigDecimal>();
            Iterator iter = currencys.iterator();
            while (iter.hasNext()) {
                String currency = (String) iter.next();
                // Every currency found in the window gets a row for every period, with zeros
                // filled in below. This keeps the series aligned.
                result.put(currency, new HashMap<Date, InfoByMonthResult>());
                infoTotalMap.put(currency, new BigDecimal(0));
            }

            Calendar cal = Calendar.getInstance();
            if (endDate == null) {
                // A null end date means now. The currency lookup above received the same null and
                // also fell back to the clock, so both cover the same periods.
                endDate = new Date();
            }
            cal.setTime(endDate);
            // Walks backwards from endDate, one month or one day per step, for monthCount steps.
            for (int month = 0; month < monthCount; month++) {
                Date date = cal.getTime();
                Map<String, BigDecimal> moneyResult = getOrderTotalMoneyByMonth(
                        date, dateType, orderType, includeCancel);
                Map<String, Integer> countResult = getOrderTotalCountByMonth(
                        date, dateType, orderType, includeCancel);
                Map<String, Integer> itemCountResult = getOrderItemTotalCountByMonth(
                        date, dateType, orderType, includeCancel);

                // Only the currencies returned by the lookup are filled. An amount in moneyResult
                // for a currency outside that list is ignored.
                Iterator iter1 = result.keySet().iterator();
                while (iter1.hasNext()) {
                    String currency = (String) iter1.next();
                    HashMap<Date, InfoByMonthResult> resultItem = result
                            .get(currency);
                    BigDecimal totalMoney = infoTotalMap.get(currency);
                    InfoByMonthResult monthItem = new InfoByMonthResult();
                    BigDecimal money = moneyResult.get(currency);
                    money = money == null ? BigDecimal.ZERO : money;
                    Integer orderCount = countResult.get(currency);
                    orderCount = orderCount == null ? 0 : orderCount;
                    Integer itemCount = itemCountResult.get(currency);
                    itemCount = itemCount == null ? 0 : itemCount;

                    monthItem.setItemTotalCount(itemCount);
                    monthItem.setTotalCount(orderCount);
                    monthItem.setTotalMoney(money);
                    totalMoney = totalMoney.add(money);
                    // Each month is keyed by its first day and each day by its midnight, so the
                    // keys line up with the chart axis.
                    if (dateType.equalsIgnoreCase("MONTH")) {
                        resultItem.put(BB2Util.getMonthFirstDate(date),
                                monthItem);
                    } else if (dateType.equalsIgnoreCase("DAY")) {
                        resultItem.put(BB2Util.getDateWithMinTime(date),
                                monthItem);
                    }
                    // BigDecimal.add returns a new object, so the running total must be written
                    // back to infoTotalMap after each period or the sum would be lost.
                    infoTotalMap.put(currency, totalMoney);
                }

                if (dateType.equalsIgnoreCase("MONTH")) {
                    cal.add(Calendar.MONTH, -1);
                } else if (dateType.equalsIgnoreCase("DAY")) {
                    cal.add(Calendar.DAY_OF_YEAR, -1);
                }

            }

            InfoByMonthChartResult chartResult = new InfoByMonthChartResult();
            chartResult.setInfoByMonthMap(result);
            chartResult.setInfoTotalMap(infoTotalMap);
            return chartResult;
        }
        return null;
    }

    /**
     * Open sales order backlog by currency and month of delivery date.
     * 
     * @param fromDate
     *            start of the range
     * @param toDate
     *            end of the range, today if null
     * @param includeCancel
     *            whether cancelled items are included
     * @return InfoByMonthChartResult
     * @throws DBAccessException
     */
    public InfoByMonthChartResult getSalesOrderBacklogInfoByMonth(Date fromDate,
            Date toDate, boolean includeCancel) throws DBAccessException {
        AccountFiscalYearSettingsDao fyDao = new AccountFiscalYearSettingsDao(
                getBB2Account());

         // The result of this call is not used.
         fyDao.getFiscalYearEndDateAndMonth();
        // The backlog is measured on item delivery dates and on the open remainder,
        // quantityOrdered minus quantityShipped, counting only items whose status is OPEN.
        String orderType = "SalesOrder";
        String dateColumn = "deliveryDate";
        String orderNumber = "salesOrderNumber";

        // The currencies come from headers whose salesOrderDate lies in the range, while the
        // amounts below use the items' delivery dates.
        List currencys = getAllCurrencyByMonthes(0, "NONE", orderType, toDate,
                fromDate);
        if (currencys != null && currencys.size() > 0) {
            Map<String, HashMap<Date, InfoByMonthResult>> result = new HashMap<String, HashMap<Date, InfoByMonthResult>>();
            Map<String, BigDecimal> infoTotalMap = new HashMap<String, BigDecimal>();
            Iterator iter = currencys.iterator();
            while (iter.hasNext()) {
                String currency = (String) iter.next();
                result.put(currency, new HashMap<Date, InfoByMonthResult>());
                infoTotalMap.put(currency, new BigDecimal(0));
            }

            Calendar cal = Calendar.getInstance();
            if (toDate == null) {
                toDate = new Date();
            }
            cal.setTime(toDate);
            // The loop covers every month from fromDate's month to toDate's month inclusive. For
            // example, 15 Jan to 10 Mar gives an offset of 2, so 3 months.
            int monthCount = BB2Util.getMonthOffset(fromDate, toDate);
            monthCount = monthCount + 1;
            // Rewinds to the first month of the range before stepping forward.
            cal.add(Calendar.MONTH, 1 - monthCount);
            for (int month = 0; month < monthCount; month++) {
                // Months in the middle span their first day at minimum time to their last day at
                // maximum time.
                Date to = BB2Util.getMonthLastDateMaxTime(cal.getTime());
                Date from = BB2Util.getMonthFirstDateMinTime(cal.getTime());
                // The first month starts at fromDate rather than day 1, and the last month ends at
                // toDate rather than month end, so partial months are clipped.
                if (month == 0) {
                    from = fromDate;
                    to = BB2Util.getMonthLastDateMaxTime(fromDate);
                }
                if (month == monthCount - 1) {
                    // In a range of one month both adjustments apply, giving exactly fromDate to
                    // toDate.
                    to = toDate;
                }
                // The NONE date type makes the helper use this loop's from and to as given. The
                // ari-qualified date column skips the ar. prefix. For example, 10 ordered and 4
                // shipped at 5.00 with no discount gives 30.00.
                Map<String, BigDecimal> moneyResult = getOrderTotalMoneyByMonth(
                        to, "NONE", orderType, "ari." + dateColumn,
                        "quantityOrdered - ari.quantityShipped",
                        "pricePerUnit", orderNumber, includeCancel, false,
                        "OPEN", from);
                // The item count uses the same window as the money, so each month's count covers
                // only that month.
                Map<String, Integer> itemCountResult = getOrderTotalCountByMonth(
                        to, "NONE", orderType, "ari." + dateColumn,
                        orderNumber, includeCancel, false, "OPEN", from);
                Iterator iter1 = result.keySet().iterator();
                while (iter1.hasNext()) {
                    String currency = (String) iter1.next();
                    HashMap<Date, InfoByMonthResult> resultItem = result
                            .get(currency);
                    BigDecimal totalMoney = infoTotalMap.get(currency);
                    InfoByMonthResult monthItem = new InfoByMonthResult();
                    BigDecimal money = moneyResult.get(currency);
                    money = money == null ? BigDecimal.ZERO : money;
                    Integer itemCount = itemCountResult.get(currency);
                    itemCount = itemCount == null ? 0 : itemCount;

                    monthItem.setItemTotalCount(itemCount);
                    monthItem.setTotalMoney(money);
                    totalMoney = totalMoney.add(money);
                    // Keyed by the first day of the month that 'to' falls in.
                    resultItem.put(BB2Util.getMonthFirstDate(to), monthItem);
                    infoTotalMap.put(currency, totalMoney);
                }

                // Only the month of the calendar is read, so day clamping when stepping from a
                // 31st (the 31st going back to the 28th, for example) does not shift any window.
                cal.add(Calendar.MONTH, 1);

            }

            InfoByMonthChartResult chartResult = new InfoByMonthChartResult();
            chartResult.setInfoByMonthMap(result);
            chartResult.setInfoTotalMap(infoTotalMap);
            return chartResult;
        }
        return null;
    }

    /**
     * Revenue by Currency By Month Report by purchase order
     * 
     * @return InfoByMonthChartResult
     * @throws DBAccessException
     */
    public InfoByMonthChartResult getPurchaseOrderBacklogInfoByMonth(
            Date fromDate, Date toDate) throws DBAccessException {
        AccountFiscalYearSettingsDao fyDao = new AccountFiscalYearSettingsDao(
                getBB2Account());

         fyDao.getFiscalYearEndDateAndMonth();

        // The currencies come from purchase order headers by poDate in the range, while the
        // amounts come from item arrive dates.
        List currencys = getAllCurrencyByMonthes(0, "NONE", "PurchaseOrder",
                toDate, fromDate);
        if (currencys != null && currencys.size() > 0) {
            Map<String, HashMap<Date, InfoByMonthResult>> result = new HashMap<String, HashMap<Date, InfoByMonthResult>>();
            Map<String, BigDecimal> infoTotalMap = new HashMap<String, BigDecimal>();
            Iterator iter = currencys.iterator();
            while (iter.hasNext()) {
                String currency = (String) iter.next();
                result.put(currency, new HashMap<Date, InfoByMonthResult>());
                infoTotalMap.put(currency, new BigDecimal(0));
            }

            Calendar cal = Calendar.getInstance();
            // toDate is used without a null default, unlike the sales backlog version.
            cal.setTime(toDate);
            int monthCount = BB2Util.getMonthOffset(fromDate, toDate);
            monthCount = monthCount + 1;
            cal.add(Calendar.MONTH, 1 - monthCount);
            for (int month = 0; month < monthCount; month++) {
                Date to = BB2Util.getMonthLastDateMaxTime(cal.getTime());
                Date from = BB2Util.getMonthFirstDateMinTime(cal.getTime());
                if (month == 0) {
                    from = fromDate;
                    to = BB2Util.getMonthLastDateMaxTime(fromDate);
                }
                if (month == monthCount - 1) {
                    to = toDate;
                }
                // Each month calls the purchase-order money helper with the clipped window. It
                // returns money only, so these monthly results carry no order or item counts.
                Map<String, BigDecimal> moneyResult = getPurchaseOrderTotalMoneyByMonth(
                        from, to);
                Iterator iter1 = result.keySet().iterator();
                while (iter1.hasNext()) {
                    String currency = (String) iter1.next();
                    HashMap<Date, InfoByMonthResult> resultItem = result
                            .get(currency);
                    BigDecimal totalMoney = infoTotalMap.get(currency);
                    InfoByMonthResult monthItem = new InfoByMonthResult();
                    BigDecimal money = moneyResult.get(currency);
                    money = money == null ? BigDecimal.ZERO : money;
                    monthItem.setTotalMoney(money);
                    totalMoney = totalMoney.add(money);
                    resultItem.put(BB2Util.getMonthFirstDate(to), monthItem);
                    infoTotalMap.put(currency, totalMoney);
                }

                cal.add(Calendar.MONTH, 1);

            }

            InfoByMonthChartResult chartResult = new InfoByMonthChartResult();
            chartResult.setInfoByMonthMap(result);
            chartResult.setInfoTotalMap(infoTotalMap);
            return chartResult;
        }
        return null;
    }

    public OutputValueByMonthResult getFiscalYearOutputValue()
            throws DBAccessException {
        AccountFiscalYearSettingsDao fyDao = new AccountFiscalYearSettingsDao(
                getBB2Account());

        // Uses the fiscal year's month count and end date, so the chart walks that fiscal year's
        // months backwards from its last month.
        BB2FiscalYearDate fiscalYearDate = fyDao.getFiscalYearEndDateAndMonth();
        return getWorkOrderOutputByMonth(fiscalYearDate.getMonthCount(),
                fiscalYearDate.getEndDate());
    }

    public OutputValueByMonthResult getWorkOrderOutputByMonth(int monthCount,
            Date endDate) throws DBAccessException {
        OutputValueByMonthResult result = new OutputValueByMonthResult();
        // A HashMap does not keep its keys in order, so the months, keyed by their first day, come
        // back in no particular sequence.
        Map<Date, BigDecimal> outputValueByMonth = new HashMap<Date, BigDecimal>();
        BigDecimal totalMoney = BigDecimal.ZERO;
        Calendar cal = Calendar.getInstance();
        if (endDate == null) {
            endDate = new Date();
        }
        cal.setTime(endDate);
        for (int i = 0; i < monthCount; i++) {
            Date date = cal.getTime();
            // One query per month. A month with no receipts gives a null sum, which is counted as
            // zero in both the map and the total.
            BigDecimal everyMonthMoney = getOutputValueByDate(date);
            everyMonthMoney = everyMonthMoney == null ? BigDecimal.ZERO
                    : everyMonthMoney;
            totalMoney = totalMoney.add(everyMonthMoney);
            outputValueByMonth.put(BB2Util.getMonthFirstDate(date),
                    everyMonthMoney);
            cal.add(Calendar.MONTH, -1);
        }
        result.setTotalOutputValue(totalMoney);
        result.setMonthOutputValues(outputValueByMonth);

        return result;
    }

    /**
     * Output value is the sum of cost × qtyAssy over work order receivers made in the calendar
     * month of date. For example, 3 assemblies at a cost of 40.00 give 120.00.
     */
    private BigDecimal getOutputValueByDate(Date date) throws DBAccessException {
        Date from = BB2Util.getMonthFirstDate(date);
        Date to = BB2Util.getMonthLastDate(date);
        Map map = new HashMap();
        String hql = "select sum(cost*qtyAssy) "
                + " from WorkOrderReceiver  where dateMade between :FROMDATE and :TODATE ";
        map.put("FROMDATE", from);
        map.put("TODATE", to);
        return (BigDecimal) queryObject(hql, map);
    }

    /**
     * Returns how many vendor ids have at least one qualifying item, which pages the list from
     * findVendorOnTimeDeleveryRateByVendorId. The query text and filters match that method's
     * total-item query, without its ordering.
     */
    public int getVendorOnTimeDeleveryRateCountByVendorId(String vendorId,
            Date from, Date to, String dateType, int delayDays, int beforeDays,
            String orderType, boolean includeInSit, String salesman,
            String partNumber, String partType, String incoterm)
            throws DBAccessException {
        // A missing or future end date is clamped to now, and a start after the end yields 0
        // items.
        to = (to == null || to.after(new Date())) ? new Date() : to;
        // Day tolerances are taken as absolute values, so -3 and 3 behave the same.
        delayDays = delayDays < 0 ? -delayDays : delayDays;
        beforeDays = beforeDays < 0 ? -beforeDays : beforeDays;
        if (from != null) {
            if (from.after(to)) {
                return 0;
            }
        }
        // initParameters supplies native table and column names (for example po and poi with qty
        // and rcv). They are placed into the SQL text, not bound as parameters.
        Object[] obj = initParameters(orderType, dateType);
        String orderNumber = (String) obj[0];
        String orderItemType = (String) obj[1];
        String dateColumn = (String) obj[2];
        String status = (String) obj[3];
        String quality = (String) obj[4];
        String shipQty = (String) obj[5];
        // Total items per vendor: only rows with a non-zero ordered quantity count, excluding the
        // unapproved or unreviewed status from initParameters and cancelled items.
        String totalItemsql = "select sum(1) as total, po.id ,ab.name  from "
                + orderNumber
                + " as po, "
                + orderItemType
                + " as poi,"
                + "ab as ab "
                + " where po."
                + orderNumber
                + " = poi."
                + orderNumber
                + " and po.id = ab.id "
                + " and poi."
                + quality
                + " != 0 "
                + " and poi.status not like '"
                + status
                + "%' "
                + " and poi.status not like '" + "CANCELLED" + "%' ";

        Map map = new HashMap();
        if (vendorId != null && !vendorId.trim().equals("")) {
            // Vendor ids match by prefix: "AB" matches "AB1" and "AB2".
            map.put("ADD_ID", vendorId.trim() + "%");
            totalItemsql += " and po.id like :ADD_ID ";
        }
        // to is never null after the clamp above, so the second branch is the one taken whenever
        // from is null.
        if (from != null && to != null) {
            map.put("FROM_DATE", new java.sql.Date(from.getTime()));
            map.put("TO_DATE", new java.sql.Date(to.getTime()));
            totalItemsql += " and " + dateColumn
                    + " between :FROM_DATE and :TO_DATE ";
        } else if (from == null && to != null) {
            map.put("TO_DATE", new java.sql.Date(to.getTime()));
            totalItemsql += " and " + dateColumn + " <= :TO_DATE ";
        }
        // optional filters
        if (BB2Util.isNotEmptyString(salesman)) {
            totalItemsql += " and po.salesman like :SALESMAN ";
            map.put("SALESMAN", salesman + "%");
        }

        if (BB2Util.isNotEmptyString(partNumber)) {
            totalItemsql += " and poi.pn like:PN ";
            map.put("PN", partNumber + "%");
        }

        // The part type is matched exactly, while part number and salesman are prefix matches
        // through the appended "%".
        if (BB2Util.isNotAllString(partType)) {
            totalItemsql += " and poi.pa = :PA ";
            map.put("PA", partType);
        }

        if (BB2Util.isNotEmptyString(incoterm)) {
            totalItemsql += " and po.incoterm = :INCOTER ";
            map.put("INCOTER", incoterm);
        }
        // No space is added before "group by": every fragment appended above ends with a space,
        // and that keeps the SQL valid.
        totalItemsql += "group by po.id ";
        // With group by po.id there is one row per vendor, and that is what gets counted.
        return getSqlCount(totalItemsql, map);
    }

    /**
     * Shorter form without the salesman, part and incoterm filters and without the ab join, so
     * vendors that have no ab row are still counted.
     */
    public int getVendorOnTimeDeleveryRateCountByVendorId(String vendorId,
            Date from, Date to, String dateType, int delayDays, int beforeDays,
            String orderType, boolean includeInSit) throws DBAccessException {
        to = (to == null || to.after(new Date())) ? new Date() : to;
        delayDays = delayDays < 0 ? -delayDays : delayDays;
        beforeDays = beforeDays < 0 ? -beforeDays : beforeDays;
        if (from != null) {
            if (from.after(to)) {
                return 0;
            }
        }
        Object[] obj = initParameters(orderType, dateType);
        String orderNumber = (String) obj[0];
        String orderItemType = (String) obj[1];
        String dateColumn = (String) obj[2];
        String status = (String) obj[3];
        String quality = (String) obj[4];
        String shipQty = (String) obj[5];
        String totalItemsql = "select sum(1) as total, po.id   from "
                + orderNumber
                + " as po, "
                + orderItemType
                + " as poi "
                + " where po."
                + orderNumber
                + " = poi."
                + orderNumber
                + " "
                + " and poi."
                + quality
                + " != 0 "
                + " and poi.status not like '"
                + status
                + "%' "
                + " and poi.status not like 'CANCELLED%' ";

        Map map = new HashMap();
        if (vendorId != null && !vendorId.trim().equals("")) {
            map.put("ADD_ID", vendorId.trim() + "%");
            totalItemsql += " and po.id like :ADD_ID ";
        }
        if (from != null && to != null) {
            map.put("FROM_DATE", new java.sql.Date(from.getTime()));
            map.put("TO_DATE", new java.sql.Date(to.getTime()));
            totalItemsql += " and " + dateColumn
                    + " between :FROM_DATE and :TO_DATE ";
        } else if (from == null && to != null) {
            map.put("TO_DATE", new java.sql.Date(to.getTime()));
            totalItemsql += " and " + dateColumn + " <= :TO_DATE ";
        }
        totalItemsql += "group by po.id ";
        return getSqlCount(totalItemsql, map);
    }

    /**
     * On-time delivery counts and rate per vendor: total item count, on-time
     * delivered item count and their percentage. When in-transit items are
     * included, the shipped quantity adds the in-transit quantity and the
     * later of the actual date and the PR ship date is used.
     * 
     * @param vendorId
     *            :vendor id prefix
     * @param from
     *            :PO item date 'from'
     * @param to
     *            :PO item date 'to'
     * @return
     * @throws DBAccessException
     */
    public Collection<OntimeDeliveryRateListResult> findVendorOnTimeDeleveryRateByVendorId(
            String vendorId, Date from, Date to, String dateType,
            int delayDays, int beforeDays, String orderType,
            boolean includeInSit, String salesman, String partNumber,
            String partType, String incoterm, int firstIndex, int maxLength)
            throws DBAccessException {
        // Here a from date after the clamped to returns null rather than an empty list, while the
        // count method returns 0 for the same case.
        to = (to == null || to.after(new Date())) ? new Date() : to;
        delayDays = delayDays < 0 ? -delayDays : delayDays;
        beforeDays = beforeDays < 0 ? -beforeDays : beforeDays;
        if (from != null) {
            if (from.after(to)) {
                return null;
            }
        }

        Object[] obj = initParameters(orderType, dateType);
        String orderNumber = (String) obj[0];
        String orderItemType = (String) obj[1];
        String dateColumn = (String) obj[2];
        String status = (String) obj[3];
        String quality = (String) obj[4];
        String shipQty = (String) obj[5];
        // Two queries are run. The first counts on-time items per vendor for all vendors matching
        // the filters, with no paging. The second counts all items per vendor, paged. Each rate
        // joins the two by vendor id.
        String ontimeItemSql = "select sum(1) as total,po.id  from "
                + orderNumber + " as po, " + orderItemType + " as poi ";

        String poiShip = "poi." + shipQty;

        // include in-transit quantities from PR items
        if (includeInSit) {
            // The subquery takes, for each po and item number, the latest ship_date among vg_pr
            // rows whose id starts with the vendor id. The left join keeps items without such a
            // row, with a null pr_date.
            String subSql = "(select pri.po,pri.pri as pi,max(ship_date) as pr_date from vg_pri pri left join vg_pr pr on pri.pr = pr.pr  where pr.id like :PR_ID"
                    + " group by pri.po,pri.pri) as pr";
            ontimeItemSql += " left join " + subSql
                    + " on poi.po = pr.po and poi.pi = pr.pi ";
            // With includeInSit, the delivered quantity is the shipped column plus poi.sit. For
            // example, qty 10 with 6 received and 4 in sit satisfies qty <= 10.
            poiShip = "(poi." + shipQty + "+ poi.sit )";
        }

        // An item qualifies only when its ordered quantity is non-zero, some quantity has been
        // delivered and the delivered quantity covers the order. The date test is added further
        // down.
        ontimeItemSql += " where po."
                + orderNumber
                + " = poi."
                + orderNumber
                + " "
                + " and poi."
                + quality
                + " != 0 and "
                + poiShip
                + " !=0 "
                + " and poi.status not like '"
                + status
                + "%' "
                + " and poi.status not like 'CANCELLED%' "
                + " and poi."
                + quality
                + "<= "
                + poiShip
                + " ";

        Map map = new HashMap();
        if (includeInSit) {
            map.put("PR_ID", vendorId + "%");
        }
        if (from != null && to != null) {
            map.put("FROM_DATE", new java.sql.Date(from.getTime()));
            map.put("TO_DATE", new java.sql.Date(to.getTime()));
            ontimeItemSql += " and " + dateColumn
                    + " between :FROM_DATE and :TO_DATE ";
        } else if (from == null && to != null) {
            map.put("TO_DATE", new java.sql.Date(to.getTime()));
            ontimeItemSql += " and " + dateColumn + " <= :TO_DATE ";
        }

        // vendor filter
        if (vendorId != null && !vendorId.trim().equals("")) {
            map.put("ADD_ID", vendorId.trim() + "%");
            ontimeItemSql += " and po.id like :ADD_ID ";
        }

        // An item with no actual date is measured against now.
        String dateSql = " if(poi.actual is null, now(), poi.actual) ";
        // use the later of actual date and PR date
        if (includeInSit) {
            // Uses the later of the actual date and the PR date, and now when both are missing.
            dateSql = " if(poi.actual is null and pr.pr_date is null, now(),if(poi.actual is null,pr.pr_date,if(poi.actual < pr.pr_date,pr.pr_date,poi.actual))) ";
        }

        // datediff(due, delivered) is positive when early. Items count when they are at most
        // delayDays late and at most beforeDays early. For example, with delay 3 and before 5 the
        // range is -3..5. A beforeDays of 0 puts no limit on earliness.
        if (beforeDays != 0) {
            // For example, with delayDays 2 and beforeDays 4: an item due on the 10th and
            // delivered on the 12th gives -2 and counts, one delivered on the 13th gives -3 and
            // does not, and one delivered on the 5th gives 5, which is too early.
            ontimeItemSql += " and datediff(" + dateColumn + "," + dateSql
                    + ") between :DELAY and :BEFORE ";
            map.put("DELAY", 0 - delayDays);
            map.put("BEFORE", beforeDays);
        } else {
            ontimeItemSql += " and datediff(" + dateColumn + "," + dateSql
                    + ") >= :DELAY ";
            map.put("DELAY", 0 - delayDays);
        }

        // optional filters
        if (BB2Util.isNotEmptyString(salesman)) {
            ontimeItemSql += " and po.salesman like :SALESMAN ";
            map.put("SALESMAN", salesman + "%");
        }

        if (BB2Util.isNotEmptyString(partNumber)) {
            ontimeItemSql += " and poi.pn like:PN ";
            map.put("PN", partNumber + "%");
        }

        if (BB2Util.isNotAllString(partType)) {
            ontimeItemSql += " and poi.pa = :PA ";
            map.put("PA", partType);
        }

        if (BB2Util.isNotEmptyString(incoterm)) {
            ontimeItemSql += " and po.incoterm = :INCOTER ";
            map.put("INCOTER", incoterm);
        }
        ontimeItemSql += " group by po.id ";
        List ontimeList = queryWithSqlWithOutOrderBy(ontimeItemSql, map);
        // On-time counts are keyed by vendor id, so the paged total rows below can look them up.
        Map ontimeMap = new TreeMap();
        if (ontimeList != null && ontimeList.size() > 0) {
            Iterator iter = ontimeList.iterator();
            while (iter.hasNext()) {
                Object[] item = (Object[]) iter.next();
                BigDecimal total = BigDecimal.ZERO;
                if (item[0] != null) {
                    // sum(1) may come back as any numeric type of the driver, so it is read
                    // through toString into a BigDecimal.
                    total = new BigDecimal(item[0].toString());
                }
                String customerId = (String) item[1];
                ontimeMap.put(customerId, total);
            }
        }

        // total items per vendor
        map.clear();
        // The parameter map was cleared just above, so the DELAY, BEFORE and PR_ID bindings of the
        // on-time query do not carry over into this query.
        String totalItemsql = "select sum(1) as total, po.id ,ab.name  from "
                + orderNumber
                + " as po, "
                + orderItemType
                + " as poi,"
                + "ab as ab "
                + " where po."
                + orderNumber
                + " = poi."
                + orderNumber
                + " and po.id = ab.id "
                + " and poi."
                + quality
                + " != 0 "
                + " and poi.status not like '"
                + status
                + "%' "
                + " and poi.status not like '" + "CANCELLED" + "%' ";

        if (vendorId != null && !vendorId.trim().equals("")) {
            map.put("ADD_ID", vendorId.trim() + "%");
            totalItemsql += " and po.id like :ADD_ID ";
        }
        if (from != null && to != null) {
            map.put("FROM_DATE", new java.sql.Date(from.getTime()));
            map.put("TO_DATE", new java.sql.Date(to.getTime()));
            totalItemsql += " and " + dateColumn
                    + " between :FROM_DATE and :TO_DATE ";
        } else if (from == null && to != null) {
            map.put("TO_DATE", new java.sql.Date(to.getTime()));
            totalItemsql += " and " + dateColumn + " <= :TO_DATE ";
        }
        // optional filters
        if (BB2Util.isNotEmptyString(salesman)) {
            totalItemsql += " and po.salesman like :SALESMAN ";
            map.put("SALESMAN", salesman + "%");
        }

        if (BB2Util.isNotEmptyString(partNumber)) {
            totalItemsql += " and poi.pn like:PN ";
            map.put("PN", partNumber + "%");
        }

        if (BB2Util.isNotAllString(partType)) {
            totalItemsql += " and poi.pa = :PA ";
            map.put("PA", partType);
        }

        if (BB2Util.isNotEmptyString(incoterm)) {
            totalItemsql += " and po.incoterm = :INCOTER ";
            map.put("INCOTER", incoterm);
        }
        // Only this query is paged. The on-time map above covers all vendors, so every page finds
        // its counts.
        totalItemsql += "group by po.id order by po.id ";

        // Rows come back as Object[] of total, vendor id and ab.name. The null argument and the
        // paging bounds are passed to the helper as given.
        List poList = queryWithSqlWithOrderBy(totalItemsql, map, null,
                firstIndex, maxLength);

        List<OntimeDeliveryRateListResult> result = new ArrayList<OntimeDeliveryRateListResult>();
        if (poList != null && poList.size() > 0) {
            Iterator poit = poList.iterator();
            // Iterate all vendors in this period
            while (poit.hasNext()) {
                OntimeDeliveryRateListResult listResult = new OntimeDeliveryRateListResult();
                Object[] item = (Object[]) poit.next();
                BigDecimal total = BigDecimal.ZERO;
                if (item[0] != null) {
                    total = new BigDecimal(item[0].toString());
                }
                // Counts are set at scale 0 with HALF_UP, so the rate below divides whole numbers.
                String customerId = (String) item[1];
                String name = (String) item[2];
                listResult.setId(customerId);
                listResult.setName(name);
                // item total
                listResult.setTotalItemCount(total.setScale(0,
                        BigDecimal.ROUND_HALF_UP));
                // vendors without on-time items count as 0
                BigDecimal onTimeDelivedItemCount = BigDecimal.ZERO;
                if (null != ontimeMap.get(customerId)) {
                    onTimeDelivedItemCount = (BigDecimal) ontimeMap
                            .get(customerId);
                }

                listResult.setOnTimeDelivedItemCount(onTimeDelivedItemCount
                        .setScale(0, BigDecimal.ROUND_HALF_UP));
                // The rate is a percentage with 2 decimals: 6 on time of 7 gives 0.8571, shown as
                // 85.71. The total is at least 1 because each row comes from a grouped sum(1).
                listResult
                        .setOnTimeDeliveryRate(listResult
                                .getOnTimeDelivedItemCount()
                                .divide(listResult.getTotalItemCount(), 4,
                                        BigDecimal.ROUND_HALF_UP)
                                .movePointRight(2));
                result.add(listResult);
            }

        }
        return result;
    }

    public OntimeDeliveryRateResult getVendorOnTimeDeliveryRate(
            String vendorId, Date from, Date to, String dateType,
            int delayDays, int beforeDays, String orderType,
            boolean includeInSit, String salesman, String partNumber,
            String partType, String incoterm) throws DBAccessException {
        // Computes one vendor's total and on-time item counts with two single-value queries bound
        // to po.id = :ADD_ID. The rate is on-time / total to 4 places, moved two digits right. For
        // example, 17 of 20 gives 0.8500, shown as 85.00.
        OntimeDeliveryRateResult result = new OntimeDeliveryRateResult();
        delayDays = delayDays < 0 ? -delayDays : delayDays;
        beforeDays = beforeDays < 0 ? -beforeDays : beforeDays;
        to = (to == null || to.after(new Date())) ? new Date() : to;
        // A vendor id that resolves to no address returns null before any counting.
        if (vendorId != null && !vendorId.trim().equalsIgnoreCase("")) {
            CustomerVendorAddressInfoVO addressVo = new AddressDao(
                    getBB2Account())
                    .getCustomerVendorInfoVOById(vendorId.toUpperCase());
            if (addressVo == null) {
                return null;
            }
            result.setAddressInfo(addressVo);
        }
        if (from != null) {
            if (from.after(to)) {
                return null;
            }
        }
        Map map = new HashMap();
        // ADD_ID is bound as given, while the address lookup above used the upper-cased id.
        map.put("ADD_ID", vendorId);
        Object[] obj = initParameters(orderType, dateType);
        String orderNumber = (String) obj[0];
        String orderItemType = (String) obj[1];
        String dateColumn = (String) obj[2];
        String status = (String) obj[3];
        String quality = (String) obj[4];
        String shipQty = (String) obj[5];
        String totalItemSql = "select sum(1) as total  from " + orderNumber
                + " as po, " + orderItemType + " as poi ";

        totalItemSql += " where po."
                + orderNumber
                + " = poi."
                + orderNumber
                + " "
                + " and poi."
                + quality
                + " != 0 "
                + " and poi.status not like '"
                + status
                + "%' "
                + " and poi.status not like '"
                + "CANCELLED"
                + "%' " + " and po.id = :ADD_ID ";
        if (from != null && to != null) {
            map.put("FROM_DATE", new java.sql.Date(from.getTime()));
            map.put("TO_DATE", new java.sql.Date(to.getTime()));
            totalItemSql += " and " + dateColumn
                    + " between :FROM_DATE and :TO_DATE ";
        } else if (from == null && to != null) {
            map.put("TO_DATE", new java.sql.Date(to.getTime()));
            totalItemSql += " and " + dateColumn + " <= :TO_DATE ";
        }

        // The date filter is appended a second time with the same parameters. Both copies restrict
        // the query identically.
        if (from != null && to != null) {
            map.put("FROM_DATE", new java.sql.Date(from.getTime()));
            map.put("TO_DATE", new java.sql.Date(to.getTime()));

            totalItemSql += " and " + dateColumn
                    + " between :FROM_DATE and :TO_DATE ";
        } else if (from == null && to != null) {
            map.put("TO_DATE", new java.sql.Date(to.getTime()));
            totalItemSql += " and " + dateColumn + " <= :TO_DATE ";
        }
        // optional filters
        if (BB2Util.isNotEmptyString(salesman)) {
            totalItemSql += " and po.salesman like :SALESMAN ";
            map.put("SALESMAN", salesman + "%");
        }

        if (BB2Util.isNotEmptyString(partNumber)) {
            totalItemSql += " and poi.pn like:PN ";
            map.put("PN", partNumber + "%");
        }

        if (BB2Util.isNotAllString(partType)) {
            totalItemSql += " and poi.pa = :PA ";
            map.put("PA", partType);
        }

        if (BB2Util.isNotEmptyString(incoterm)) {
            totalItemSql += " and po.incoterm = :INCOTER ";
            map.put("INCOTER", incoterm);
        }

        // Grouping by po.id under an exact id match yields at most one row, so queryObjectWithSql
        // receives a single value.
        totalItemSql += " group by po.id ";

        Object totalItemObj = queryObjectWithSql(totalItemSql, map);
        // No matching items, or a total of 0 or less, returns null. This is what keeps the rate
        // division from dividing by zero.
        if (totalItemObj == null) {
            return null;
        }
        result.setTotalItemCount(new BigDecimal(totalItemObj.toString()));
        if (result.getTotalItemCount().compareTo(BigDecimal.ZERO) <= 0) {
            return null;
        }
        map.clear();
        map.put("ADD_ID", vendorId);
        // The on-time query repeats the total query's filters and adds the delivered-quantity and
        // date tests. The on-time items are therefore a subset of the total, and the rate stays
        // between 0 and 100.
        String ontimeItemSql = "select sum(1) as total  from " + orderNumber
                + " as po, " + orderItemType + " as poi ";
        // optionally count in-transit quantities from PR items
        String poiShip = "poi." + shipQty;
        if (includeInSit) {
            // Here the vg_pr id is matched exactly, like the po.id test, instead of by prefix as
            // in the list method.
            String subSql = "(select pri.po,pri.pri as pi,max(pr_date) as pr_date from vg_pri pri left join vg_pr pr on pri.pr = pr.pr  where pr.id = :ADD_ID"
                    + " group by pri.po,pri.pri) as pr";
            ontimeItemSql += " left join " + subSql
                    + " on poi.po = pr.po and poi.pi = pr.pi ";
            poiShip = "(poi." + shipQty + "+ poi.sit )";
        }

        ontimeItemSql += " where po."
                + orderNumber
                + " = poi."
                + orderNumber
                + " "
                + " and poi."
                + quality
                + " != 0 and "
                + poiShip
                + " !=0 "
                + " and poi.status not like '"
                + status
                + "%' "
                + " and poi.status not like '"
                + "CANCELLED"
                + "%' "
                + " and po.id = :ADD_ID and poi." + quality + "<= "
                + poiShip + " ";

        if (from != null && to != null) {
            map.put("FROM_DATE", new java.sql.Date(from.getTime()));
            map.put("TO_DATE", new java.sql.Date(to.getTime()));

            ontimeItemSql += " and " + dateColumn
                    + " between :FROM_DATE and :TO_DATE ";
        } else if (from == null && to != null) {
            map.put("TO_DATE", new java.sql.Date(to.getTime()));
            ontimeItemSql += " and " + dateColumn + " <= :TO_DATE ";
        }

        String dateSql = " if(poi.actual is null, now(), poi.actual) ";
        // use the later of actual date and PR date
        if (includeInSit) {
            // This date expression also covers a null pr_date when an actual date exists, and
            // keeps the actual date in that case.
            dateSql = "if(poi.actual is null and pr.pr_date is null, now(),if(poi.actual is null,pr.pr_date,if(pr.pr_date is null, poi.actual,if(poi.actual < pr.pr_date,pr.pr_date,poi.actual))))";
        }

        if (beforeDays != 0) {
            ontimeItemSql += " and datediff(" + dateColumn + "," + dateSql
                    + ") between :DELAY and :BEFORE ";
            map.put("DELAY", 0 - delayDays);
            map.put("BEFORE", beforeDays);
        } else {
            ontimeItemSql += " and datediff(" + dateColumn + "," + dateSql
                    + ") >= :DELAY ";
            map.put("DELAY", 0 - delayDays);
        }
        // optional filters
        if (BB2Util.isNotEmptyString(salesman)) {
            ontimeItemSql += " and po.salesman like :SALESMAN ";
            map.put("SALESMAN", salesman + "%");
        }

        if (BB2Util.isNotEmptyString(partNumber)) {
            ontimeItemSql += " and poi.pn like:PN ";
            map.put("PN", partNumber + "%");
        }

        if (BB2Util.isNotAllString(partType)) {
            ontimeItemSql += " and poi.pa = :PA ";
            map.put("PA", partType);
        }

        if (BB2Util.isNotEmptyString(incoterm)) {
            ontimeItemSql += " and po.incoterm = :INCOTER ";
            map.put("INCOTER", incoterm);
        }
        ontimeItemSql += " group by po.id ";

        Object onTimeItemObj = queryObjectWithSql(ontimeItemSql, map);
        // No on-time rows means an on-time count of 0, so the rate is 0.00.
        if (onTimeItemObj == null) {
            onTimeItemObj = BigDecimal.ZERO;
        }
        result.setOnTimeDelivedItemCount(new BigDecimal(onTimeItemObj
                .toString()));
        result.setOnTimeDeliveryRate(result.getOnTimeDelivedItemCount().divide(
                result.getTotalItemCount(), 4, BigDecimal.ROUND_HALF_UP)
                .movePointRight(2));
        return result;
    }

    public OntimeDeliveryRateResult getVendorOnTimeDeliveryRate(
            String vendorId, Date from, Date to, String dateType,
            int delayDays, int beforeDays, String orderType,
            boolean includeInSit) throws DBAccessException {
        // Same computation as the longer overload, without the salesman, part and incoterm filters
        // and with the date filter applied once.
        OntimeDeliveryRateResult result = new OntimeDeliveryRateResult();
        delayDays = delayDays < 0 ? -delayDays : delayDays;
        beforeDays = beforeDays < 0 ? -beforeDays : beforeDays;
        to = (to == null || to.after(new Date())) ? new Date() : to;
        if (vendorId != null && !vendorId.trim().equalsIgnoreCase("")) {
            CustomerVendorAddressInfoVO addressVo = new AddressDao(
                    getBB2Account())
                    .getCustomerVendorInfoVOById(vendorId.toUpperCase());
            if (addressVo == null) {
                return null;
            }
            result.setAddressInfo(addressVo);
        }
        if (from != null) {
            if (from.after(to)) {
                return null;
            }
        }
        Map map = new HashMap();
        map.put("ADD_ID", vendorId);
        Object[] obj = initParameters(orderType, dateType);
        String orderNumber = (String) obj[0];
        String orderItemType = (String) obj[1];
        String dateColumn = (String) obj[2];
        String status = (String) obj[3];
        String quality = (String) obj[4];
        String shipQty = (String) obj[5];
        String totalItemSql = "select sum(1) as total  from " + orderNumber
                + " as po, " + orderItemType + " as poi ";

        totalItemSql += " where po."
                + orderNumber
                + " = poi."
                + orderNumber
                + " "
                + " and poi."
                + quality
                + " != 0 "
                + " and poi.status not like '"
                + status
                + "%' "
                + " and poi.status not like '"
                + "CANCELLED"
                + "%' " + " and po.id = :ADD_ID ";

        if (from != null && to != null) {
            map.put("FROM_DATE", new java.sql.Date(from.getTime()));
            map.put("TO_DATE", new java.sql.Date(to.getTime()));
            totalItemSql += " and " + dateColumn
                    + " between :FROM_DATE and :TO_DATE ";
        } else if (from == null && to != null) {
            map.put("TO_DATE", new java.sql.Date(to.getTime()));
            totalItemSql += " and " + dateColumn + " <= :TO_DATE ";
        }
        totalItemSql += " group by po.id ";

        Object totalItemObj = queryObjectWithSql(totalItemSql, map);
        if (totalItemObj == null) {
            return null;
        }
        result.setTotalItemCount(new BigDecimal(totalItemObj.toString()));
        if (result.getTotalItemCount().compareTo(BigDecimal.ZERO) <= 0) {
            return null;
        }
        map.clear();
        map.put("ADD_ID", vendorId);
        String ontimeItemSql = "select sum(1) as total  from " + orderNumber
                + " as po, " + orderItemType + " as poi ";

        // optionally count in-transit quantities from PR items
        String poiShip = "poi." + shipQty;
        if (includeInSit) {
            String subSql = "(select pri.po,pri.pri as pi,max(ship_date) as pr_date from vg_pri pri left join vg_pr pr on pri.pr = pr.pr  where pr.id = :ADD_ID"
                    + " group by pri.po,pri.pri) as pr";
            ontimeItemSql += " left join " + subSql
                    + " on poi.po = pr.po and poi.pi = pr.pi ";
            poiShip = "(poi." + shipQty + "+ poi.sit )";
        }

        ontimeItemSql += " where po."
                + orderNumber
                + " = poi."
                + orderNumber
                + " "
                + " and poi."
                + quality
                + " != 0 and "
                + poiShip
                + " !=0 "
                + " and poi.status not like '"
                + status
                + "%' "
                + " and poi.status not like '"
                + "CANCELLED"
                + "%' "
                + " and po.id = :ADD_ID and poi." + quality + "<= "
                + poiShip + " ";

        if (from != null && to != null) {
            map.put("FROM_DATE", new java.sql.Date(from.getTime()));
            map.put("TO_DATE", new java.sql.Date(to.getTime()));

            ontimeItemSql += " and " + dateColumn
                    + " between :FROM_DATE and :TO_DATE ";
        } else if (from == null && to != null) {
            map.put("TO_DATE", new java.sql.Date(to.getTime()));
            ontimeItemSql += " and " + dateColumn + " <= :TO_DATE ";
        }
        String dateSql = " if(poi.actual is null, now(), poi.actual) ";
        // use the later of actual date and PR ship date
        if (includeInSit) {
            dateSql = "if(poi.actual is null and pr.pr_date is null, now(),if(poi.actual is null,pr.pr_date,if(pr.pr_date is null ,poi.actual,if(poi.actual < pr.pr_date,pr.pr_date,poi.actual))))";
        }
        if (beforeDays != 0) {
            ontimeItemSql += " and datediff(" + dateColumn + "," + dateSql
                    + ") between :DELAY and :BEFORE ";
            map.put("DELAY", 0 - delayDays);
            map.put("BEFORE", beforeDays);
        } else {
            ontimeItemSql += " and datediff(" + dateColumn + "," + dateSql
                    + ") >= :DELAY ";
            map.put("DELAY", 0 - delayDays);
        }
        ontimeItemSql += " group by po.id ";

        Object onTimeItemObj = queryObjectWithSql(ontimeItemSql, map);
        if (onTimeItemObj == null) {
            onTimeItemObj = BigDecimal.ZERO;
        }
        result.setOnTimeDelivedItemCount(new BigDecimal(onTimeItemObj
                .toString()));
        result.setOnTimeDeliveryRate(result.getOnTimeDelivedItemCount().divide(
                result.getTotalItemCount(), 4, BigDecimal.ROUND_HALF_UP)
                .movePointRight(2));
        return result;
    }

    public InventoryAmountByMonth getInventoryAmountByDate(Date startDate,
            Date endDate) throws DBAccessException {
        Date fromDate = startDate;
        Date toDate = endDate;
        AccountFiscalYearSettingsDao fyDao = new AccountFiscalYearSettingsDao(
                getBB2Account());
        // The fiscal settings are read on every call, but they are used only when one of the two
        // dates is missing.
        BB2FiscalYearDate fiscalYearDate = fyDao.getFiscalYearEndDateAndMonth();
        // Both dates are needed. If either one is missing, the whole current fiscal year is used.
        if (startDate == null || endDate == null) {
            fromDate = fiscalYearDate.getStartDate();
            toDate = fiscalYearDate.getEndDate();
        }
        // Moving from to the first of its month lets the loop step exactly one month at a time
        // with no day clamping.
        fromDate = BB2Util.getMonthFirstDate(fromDate);

        // The end is moved to the first day of the month after toDate and used exclusively. For
        // example, January to March loops over January, February and March.
        toDate = BB2Util.getDateAfter(BB2Util.getMonthFirstDate(toDate), 1,
                Calendar.MONTH);
        InventoryAmountByMonth amountByMonth = new InventoryAmountByMonth();
        Map<String, BigDecimal> avgCost = new LinkedHashMap<String, BigDecimal>();
        Map<String, BigDecimal> stdCost = new LinkedHashMap<String, BigDecimal>();
        while (fromDate.before(toDate)) {
            // The year-month string is the map key, in insertion order, and also the lookup
            // argument.
            String monthYear = BB2Util.getYearMonth(fromDate);
            // One query per month. The LinkedHashMaps keep the year-month keys in ascending order,
            // matching the loop.
            BB2DoubleCost cost = getInventoryAmountByYearMonth(monthYear);
            avgCost.put(monthYear, cost.getAvgAmount());
            stdCost.put(monthYear, cost.getStdAmount());
            fromDate = BB2Util.getDateAfter(fromDate, 1, Calendar.MONTH);
        }
        amountByMonth.setAvgCost(avgCost);
        amountByMonth.setStdCost(stdCost);
        return amountByMonth;
    }

    private BB2DoubleCost getInventoryAmountByYearMonth(String monthYear)
            throws DBAccessException {
        // The month's first and last dates are derived from the year-month string by
        // YearMonthManager, so this lookup depends only on that string.
        Date startDate = YearMonthManager.getMonthFirstDate(monthYear);
        Date endDate = YearMonthManager.getMonthEndDate(monthYear);

        // Sums on-hand × average cost and on-hand × standard cost per snapshot date, newest date
        // first. The result is read through queryObject as a single Object[] row.
        String hql = "select sum(bpt.onhand*bpt.averageCost),sum(bpt.onhand*bpt.standardCost) "
                + " from HistoricalInventory bpt"
                + " where bpt.date between :FROMDATE and :TODATE group by bpt.date order by bpt.date desc";
        Map map = new HashMap();
        map.put("FROMDATE", startDate);
        map.put("TODATE", endDate);
        Object[] objs = (Object[]) queryObject(hql, map);
        BB2DoubleCost cost = new BB2DoubleCost();
        // A month with no snapshot leaves both amounts unset on the returned cost.
        if (objs != null) {
            BigDecimal avgCost = BigDecimal.ZERO;
            BigDecimal stdCost = BigDecimal.ZERO;
            // A null sum in either column is replaced by zero, so a snapshot row always yields two
            // amounts.
            if (objs[0] != null) {
                avgCost = new BigDecimal(objs[0].toString());
            }
            if (objs[1] != null) {
                stdCost = new BigDecimal(objs[1].toString());
            }
            cost.setAvgAmount(avgCost);
            cost.setStdAmount(stdCost);
        }
        return cost;
    }

    public LinkedHashMap<Date, OntimeDeliveryRateResult> getLast12MonthOntimeDeliveryRate(
            String vendorId, String dateType, String orderType,
            int overDueDays, int advanceDays, String salesman,
            String partNumber, String partType, String incoterm)
            throws DBAccessException {
        // A negative overdue tolerance counts as 0, while the advance tolerance is made positive.
        int days = overDueDays < 0 ? 0 : overDueDays;
        advanceDays = Math.abs(advanceDays);
        // This covers the twelve full months before the current one. For example, on 15 Mar 2024
        // the end is 29 Feb 2024 and the start is 1 Mar 2023.
        Calendar rightNow = Calendar.getInstance();
        rightNow.set(Calendar.DAY_OF_MONTH, 1);
        rightNow.add(Calendar.DAY_OF_MONTH, -1);
        Date endDate = rightNow.getTime();
        rightNow.add(Calendar.MONTH, -12);
        rightNow.add(Calendar.DAY_OF_MONTH, 1);
        Date fromDate = rightNow.getTime();
        Map map = new HashMap();
        // The vendor is trimmed and upper-cased and matched exactly, not by prefix.
        map.put("VENDOR", vendorId.trim().toUpperCase());
        map.put("FROM", new java.sql.Date(fromDate.getTime()));
        map.put("TO", new java.sql.Date(endDate.getTime()));
        Object[] obj = initParameters(orderType, dateType);
        String orderNumber = (String) obj[0];
        String orderItemType = (String) obj[1];
        String dateColumn = (String) obj[2];
        String status = (String) obj[3];
        String quality = (String) obj[4];
        String shipQty = (String) obj[5];
        String sql = "";
        // advanceDays of 0 puts no limit on earliness: an item is on time when datediff(due,
        // delivered) >= -days. Otherwise the datediff must lie between -days and advanceDays. In
        // both cases the shipped quantity must cover the ordered one. Rows are counted with
        // conditional sums, so total counts every item, on time or not.
        if (advanceDays == 0) {
            // Each row gives the on-time count, the item total, their ratio and the month as
            // "yyyy-MM-01". The ratio is a fraction, for example 0.8567.
            sql = "select sum(if (datediff("
                    + dateColumn
                    + ","
                    + "if(poi.actual is null, now(), poi.actual))>=(-1)*"
                    + days
                    + " and poi."
                    + shipQty
                    + ">=poi."
                    + quality
                    + ", 1, 0)) as otd, "
                    + " sum(1) as total, "
                    + " sum(if (datediff("
                    + dateColumn
                    + ","
                    + "if(poi.actual is null, now(), poi.actual))>=(-1)*"
                    + days
                    + " and poi."
                    + shipQty
                    + ">=poi."
                    + quality
                    + ", 1, 0))/sum(1) as rate, "
                    +

                    " date_format(" + dateColumn
                    + ", '%Y-%m-01') as month " + " from " + orderNumber
                    + " as po, " + orderItemType + " as poi "
                    + " where po." + orderNumber + " = poi." + orderNumber
                    + " and " + quality + " != 0 " + " and poi.status not like '"
                    + status + "%' " + " and poi.status not like 'CANCELLED%' "
                    + " and " + dateColumn + " between :FROM and :TO "
                    + " and po.id = :VENDOR ";
        } else {
            sql = "select sum(if (datediff("
                    + dateColumn
                    + ","
                    + "if(poi.actual is null, now(), poi.actual)) between (-1)*"
                    + days
                    + " and "
                    + advanceDays
                    + " and poi."
                    + shipQty
                    + ">=poi."
                    + quality
                    + ", 1, 0)) as otd, "
                    + " sum(1) as total, "
                    + " sum(if (datediff("
                    + dateColumn
                    + ","
                    + "if(poi.actual is null, now(), poi.actual)) between (-1)*"
                    + days
                    + " and "
                    + advanceDays
                    + " and poi."
                    + shipQty
                    + ">=poi."
                    + quality
                    + ", 1, 0))/sum(1) as rate, "
                    +

                    " date_format(" + dateColumn
                    + ", '%Y-%m-01') as month " + " from " + orderNumber
                    + " as po, " + orderItemType + " as poi "
                    + " where po." + orderNumber + " = poi." + orderNumber
                    + " and " + quality + " != 0 " + " and poi.status not like '"
                    + status + "%' " + " and poi.status not like 'CANCELLED%' "
                    + " and " + dateColumn + " between :FROM and :TO "
                    + " and po.id = :VENDOR ";

        }
        // optional filters
        if (BB2Util.isNotEmptyString(salesman)) {
            sql += " and po.salesman like :SALESMAN ";
            map.put("SALESMAN", salesman + "%");
        }

        if (BB2Util.isNotEmptyString(partNumber)) {
            sql += " and poi.pn like :PN ";
            map.put("PN", partNumber + "%");
        }

        // A part type of "all" adds no filter.
        if (BB2Util.isNotEmptyString(partType)
                && BB2Util.isNotAllString(partType)) {
            // if partType is all , don't query partType
            sql += " and poi.pa = :PA";
            map.put("PA", partType);
        }

        if (BB2Util.isNotEmptyString(incoterm)) {
            sql += " and po.incoterm like :INCOTERM ";
            map.put("INCOTERM", incoterm + "%");
        }
        // The rows are grouped by the month alias from date_format, one per calendar month that
        // has items. Months without items are absent from the returned map.
        sql += " group by po.id , month order by po.id, month desc";
        List list = queryWithSqlWithOutOrderBy(sql, map);
        if (list != null && list.size() > 0) {
            // Insertion order keeps the SQL order, newest month first.
            LinkedHashMap result = new LinkedHashMap();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                Object[] element = (Object[]) iter.next();
                // Columns 0 to 2 are otd, total and rate as selected. Column 3 is the month string
                // in the yyyy-MM-01 form, which is parsed back to a Date.
                BigDecimal ontimeItem = new BigDecimal(element[0].toString());
                BigDecimal totalItem = new BigDecimal(element[1].toString());
                BigDecimal ontimeRate = new BigDecimal(element[2].toString());
                Date month = null;
                try {
                    // A month string that fails to parse leaves a null key.
                    month = df.parse(element[3].toString());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                OntimeDeliveryRateResult resultItem = new OntimeDeliveryRateResult();
                resultItem.setAddressInfo(null);
                resultItem.setOnTimeDelivedItemCount(ontimeItem);
                resultItem.setTotalItemCount(totalItem);
                // Fraction to percent, rounded to 2 decimals: 0.85674 gives 85.67.
                resultItem.setOnTimeDeliveryRate(ontimeRate
                        .movePointRight(2)
                        .setScale(2, BigDecimal.ROUND_HALF_UP));
                result.put(month, resultItem);
            }
            return result;
        }
        return null;
    }

    public LinkedHashMap<Date, OntimeDeliveryRateResult> getLast12MonthOntimeDeliveryRate(
            String vendorId, String dateType, String orderType,
            int overDueDays, int advanceDays) throws DBAccessException {
        // Same as the filtered overload, without the salesman, part and incoterm filters. Here the
        // group by clause is built into each SQL string.
        int days = overDueDays < 0 ? 0 : overDueDays;
        advanceDays = Math.abs(advanceDays);
        Calendar rightNow = Calendar.getInstance();
        rightNow.set(Calendar.DAY_OF_MONTH, 1);
        rightNow.add(Calendar.DAY_OF_MONTH, -1);
        Date endDate = rightNow.getTime();
        rightNow.add(Calendar.MONTH, -12);
        rightNow.add(Calendar.DAY_OF_MONTH, 1);
        Date fromDate = rightNow.getTime();
        Map map = new HashMap();
        map.put("VENDOR", vendorId.trim().toUpperCase());
        map.put("FROM", new java.sql.Date(fromDate.getTime()));
        map.put("TO", new java.sql.Date(endDate.getTime()));
        Object[] obj = initParameters(orderType, dateType);
        String orderNumber = (String) obj[0];
        String orderItemType = (String) obj[1];
        String dateColumn = (String) obj[2];
        String status = (String) obj[3];
        String quality = (String) obj[4];
        String shipQty = (String) obj[5];
        String sql = "";
        // grouped by vendor and month
        if (advanceDays == 0) {
            sql = "select sum(if (datediff("
                    + dateColumn
                    + ","
                    + "if(poi.actual is null, now(), poi.actual))>=(-1)*"
                    + days
                    + " and poi."
                    + shipQty
                    + ">=poi."
                    + quality
                    + ", 1, 0)) as otd, "
                    + " sum(1) as total, "
                    + " sum(if (datediff("
                    + dateColumn
                    + ","
                    + "if(poi.actual is null, now(), poi.actual))>=(-1)*"
                    + days
                    + " and poi."
                    + shipQty
                    + ">=poi."
                    + quality
                    + ", 1, 0))/sum(1) as rate, "
                    +

                    " date_format(" + dateColumn
                    + ", '%Y-%m-01') as month " + " from " + orderNumber
                    + " as po, " + orderItemType + " as poi "
                    + " where po." + orderNumber + " = poi." + orderNumber
                    + " and " + quality + " != 0 " + " and poi.status not like '"
                    + status + "%' " + " and poi.status not like 'CANCELLED%' "
                    + " and " + dateColumn + " between :FROM and :TO "
                    + " and po.id = :VENDOR "
                    + " group by po.id , month order by po.id, month desc";
        } else {
            sql = "select sum(if (datediff("
                    + dateColumn
                    + ","
                    + "if(poi.actual is null, now(), poi.actual)) between (-1)*"
                    + days
                    + " and "
                    + advanceDays
                    + " and poi."
                    + shipQty
                    + ">=poi."
                    + quality
                    + ", 1, 0)) as otd, "
                    + " sum(1) as total, "
                    + " sum(if (datediff("
                    + dateColumn
                    + ","
                    + "if(poi.actual is null, now(), poi.actual)) between (-1)*"
                    + days
                    + " and "
                    + advanceDays
                    + " and poi."
                    + shipQty
                    + ">=poi."
                    + quality
                    + ", 1, 0))/sum(1) as rate, "
                    +

                    " date_format(" + dateColumn
                    + ", '%Y-%m-01') as month " + " from " + orderNumber
                    + " as po, " + orderItemType + " as poi "
                    + " where po." + orderNumber + " = poi." + orderNumber
                    + " and " + quality + " != 0 " + " and poi.status not like '"
                    + status + "%' " + " and poi.status not like 'CANCELLED%' "
                    + " and " + dateColumn + " between :FROM and :TO "
                    + " and po.id = :VENDOR "
                    + " group by po.id , month order by po.id, month desc";

        }
        List list = queryWithSqlWithOutOrderBy(sql, map);
        if (list != null && list.size() > 0) {
            LinkedHashMap result = new LinkedHashMap();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                Object[] element = (Object[]) iter.next();
                BigDecimal ontimeItem = new BigDecimal(element[0].toString());
                BigDecimal totalItem = new BigDecimal(element[1].toString());
                BigDecimal ontimeRate = new BigDecimal(element[2].toString());
                Date month = null;
                try {
                    month = df.parse(element[3].toString());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                OntimeDeliveryRateResult resultItem = new OntimeDeliveryRateResult();
                resultItem.setAddressInfo(null);
                resultItem.setOnTimeDelivedItemCount(ontimeItem);
                resultItem.setTotalItemCount(totalItem);
                resultItem.setOnTimeDeliveryRate(ontimeRate
                        .movePointRight(2)
                        .setScale(2, BigDecimal.ROUND_HALF_UP));
                result.put(month, resultItem);
            }
            return result;
        }
        return null;
    }

    /**
     * Order totals by currency for each month of the current fiscal year.
     * 
     * @param orderType
     * @return InfoByFiscalChartResult
     * @throws DBAccessException
     */
    public InfoByFiscalChartResult getFiscalYearInfoCenter(String orderType)
            throws DBAccessException {
        AccountFiscalYearSettingsDao fyDao = new AccountFiscalYearSettingsDao(
                getBB2Account());
        // Delegates with the fiscal month count and end date. The result is a money-only chart
        // with cancelled orders included.
        BB2FiscalYearDate fiscalYearDate = fyDao.getFiscalYearEndDateAndMonth();
        return getInfoCenterByMonth(fiscalYearDate.getMonthCount(),
                fiscalYearDate.getEndDate(), orderType);
    }

    public InfoByFiscalChartResult getInfoCenterByMonth(int monthCount,
            Date endDate, String orderType) throws DBAccessException {
        // Money-only form of the monthly chart. The true passed to the money helper includes
        // cancelled orders, and no order or item counts are fetched.
        List currencys = getAllCurrencyByMonthes(monthCount, orderType);
        if (currencys != null && currencys.size() > 0) {
            Map<String, HashMap<Date, BigDecimal>> result = new HashMap<String, HashMap<Date, BigDecimal>>();
            Map<String, BigDecimal> infoTotalMap = new HashMap<String, BigDecimal>();
            Iterator iter = currencys.iterator();
            while (iter.hasNext()) {
                String currency = (String) iter.next();
                result.put(currency, new HashMap<Date, BigDecimal>());
                infoTotalMap.put(currency, new BigDecimal(0));
            }
            Calendar cal = Calendar.getInstance();
            if (endDate == null) {
                endDate = new Date();
            }
            cal.setTime(endDate);
            for (int i = 0; i < monthCount; i++) {
                Date date = cal.getTime();
                Map<String, BigDecimal> moneyResult = getOrderTotalMoneyByMonth(
                        date, orderType, true);
                Iterator iter1 = result.keySet().iterator();
                while (iter1.hasNext()) {
                    String currency = (String) iter1.next();
                    HashMap<Date, BigDecimal> resultItem = result.get(currency);
                    BigDecimal totalMoney = infoTotalMap.get(currency);
                    BigDecimal money = moneyResult.get(currency);
                    money = money == null ? BigDecimal.ZERO : money;
                    totalMoney = totalMoney.add(money);
                    resultItem.put(BB2Util.getMonthFirstDate(date), money);
                    infoTotalMap.put(currency, totalMoney);
                }

                cal.add(Calendar.MONTH, -1);

            }

            InfoByFiscalChartResult chartResult = new InfoByFiscalChartResult();
            chartResult.setInfoByMonthMap(result);
            chartResult.setInfoTotalMap(infoTotalMap);
            return chartResult;
        }
        return null;
    }

    /**
     * Resolves table names and column names for the given order type and date
     * type: order table, item table, date column, excluded status, ordered qty
     * column and shipped qty column.
     */
    private Object[] initParameters(String orderType, String dateType) {
        // Returns {order table, item table, date column, excluded status prefix, ordered qty
        // column, shipped qty column}. Callers read them by these indexes. An unknown order type
        // gives all empty strings.
        String orderNumber = "";
        String orderItemType = "";
        String dateColumn = "";
        String status = "";
        String quality = "";
        String shipQty = "";
        // Purchase orders date by poi.arrive_date unless dateType names ORIGINAL SHIP DATE or SHIP
        // DATE. Every date column uses the poi alias, which matches the "as poi" alias the callers
        // give the item table for every type.
        if (orderType != null
                && orderType.trim().equalsIgnoreCase("PurchaseOrder")) {
            orderNumber = "po";
            orderItemType = "poi";
            dateColumn = "poi.arrive_date";
            status = "NOT APPROVED";
            quality = "qty";
            shipQty = "rcv";
            if (dateType != null
                    && dateType.trim().equalsIgnoreCase("ORIGINAL SHIP DATE")) {
                dateColumn = "poi.original";
            } else if (dateType != null
                    && dateType.trim().equalsIgnoreCase("SHIP DATE")) {
                dateColumn = "poi.delivery";
            }
        }

        if (orderType != null
                && orderType.trim().equalsIgnoreCase("SalesOrder")) {
            orderNumber = "so";
            orderItemType = "soi";
            // Sales orders date by delivery, or by the original date when dateType asks for it.
            // Other dateTypes are ignored.
            dateColumn = "poi.delivery";
            status = "NOT REVIEWED";
            quality = "qty";
            shipQty = "ship";
            if (dateType != null
                    && dateType.trim().equalsIgnoreCase("ORIGINAL SHIP DATE")) {
                dateColumn = "poi.original";
            }
        }

        if (orderType != null
                && orderType.trim().equalsIgnoreCase("WorkOrder")) {
            orderNumber = "wo";
            orderItemType = "woi";
            // Work orders always date by poi.delivery and use asm as the shipped column. dateType
            // is ignored for them.
            dateColumn = "poi.delivery";
            status = "NOT APPROVED";
            quality = "qty";
            shipQty = "asm";
        }
        Object[] result = { orderNumber, orderItemType, dateColumn, status,
                quality, shipQty };
        return result;
    }

    /**
     * @param orderType
     * @return IncomeByMonthChartResult
     * @throws DBAccessException
     */
    public IncomeByMonthChartResult getNext12MonthOrderAmount(String orderType)
            throws DBAccessException {
        Calendar rightNow = Calendar.getInstance();
        // Month windows start on day 1 of the current month, so adding a month never clamps.
        rightNow.set(Calendar.DAY_OF_MONTH, 1);
        Date startDate = rightNow.getTime();
        // A TreeMap keeps the month keys in ascending date order.
        Map<Date, BigDecimal> infoByMonthMap = new TreeMap<Date, BigDecimal>();
        // Past due is every OPEN remainder dated before this month. It is kept apart from the
        // twelve monthly buckets.
        BigDecimal pastDueAmount = getOrderAmountByDate(startDate, orderType,
                true);
        BigDecimal totalAmount = BigDecimal.ZERO;
        int monthCount = 12;
        // Twelve buckets: the current month and the eleven that follow it. Each bucket runs from
        // that month's first day to its last day.
        for (int i = 0; i < monthCount; i++) {
            Date date = rightNow.getTime();
            // totalAmount sums the twelve monthly buckets only. The past-due amount is reported
            // separately and is not part of it.
            BigDecimal money = getOrderAmountByDate(date, orderType, false);
            totalAmount = totalAmount.add(money);
            infoByMonthMap.put(BB2Util.getMonthFirstDate(date), money);
            rightNow.add(Calendar.MONTH, 1);
        }
        IncomeByMonthChartResult chartResult = new IncomeByMonthChartResult();
        chartResult.setPastDueAmount(pastDueAmount);
        chartResult.setInfoByMonthMap(infoByMonthMap);
        chartResult.setTotalAmount(totalAmount);
        return chartResult;
    }

    /**
     * current month , other months's values and past due values.
     * 
     * @param date
     * @param orderType
     * @param isPastDue
     * @return BigDecimal total order amount.
     * @throws DBAccessException
     */
    public BigDecimal getOrderAmountByDate(Date date, String orderType,
            boolean isPastDue) throws DBAccessException {
        // Only SalesOrder and PurchaseOrder have column mappings here. Any other orderType leaves
        // every column name empty.
        String orderQty = "";
        String shipQty = "";
        String orderItemType = "";
        String orderNumber = "";
        String shipDate = "";
        String unit = "";
        if (orderType != null
                && orderType.trim().equalsIgnoreCase("SalesOrder")) {
            orderQty = "quantityOrdered";
            shipQty = "quantityShipped";
            orderItemType = "SalesOrderItem";
            orderNumber = "salesOrderNumber";
            shipDate = "deliveryDate";
            unit = "pricePerUnit";
        }
        if (orderType != null
                && orderType.trim().equalsIgnoreCase("PurchaseOrder")) {
            orderQty = "quantityOrdered";
            shipQty = "quantityReceived";
            orderItemType = "PurchaseOrderItem";
            orderNumber = "purchaseOrderNumber";
            shipDate = "dateRequired";
            unit = "costPerUnit";
        }

        Date from = BB2Util.getMonthFirstDate(date);
        Date to = BB2Util.getMonthLastDate(date);
        // Open remainder per order in that order's currency, after discount and tax. For example,
        // 5 left × 10.00 with 10% off and 8% tax gives 48.60.
        String hql = "select po.exchange,sum((poi."
                + orderQty
                + "-poi."
                + shipQty
                + ")*poi."
                + unit
                + "*(1-poi.discount/100)*(1+poi.taxRate/100)) "
                + " from "
                + orderType
                + " po,"
                + orderItemType
                + " poi "
                + " where po."
                + orderNumber
                + " = poi.pk."
                + orderNumber
                + " "
                + " and poi.status like '"
                + "OPEN"
                + "%' ";
        Map map = new HashMap();
        // The past-due case uses only the lower bound, so it includes every open item dated before
        // the first day of date's month.
        if (isPastDue) {
            hql += " and poi." + shipDate + " < :FROMDATE  ";
            map.put("FROMDATE", from);
        } else {
            hql += " and poi." + shipDate + " between :FROMDATE and :TODATE ";
            map.put("FROMDATE", from);
            map.put("TODATE", to);
        }
        // Grouping per order gives each order its own exchange rate.
        hql += " group by po." + orderNumber + " ";
        BigDecimal result = BigDecimal.ZERO;
        List list = query(hql, map);
        if (list != null && !list.isEmpty()) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Object[] items = (Object[]) it.next();
                // Rows are Object[] of exchange rate and open total, one per order. Both values
                // are cast straight to BigDecimal.
                BigDecimal exchange = (BigDecimal) items[0];
                BigDecimal tot = (BigDecimal) items[1];
                tot = tot == null ? BigDecimal.ZERO : tot;
                exchange = exchange == null ? BigDecimal.ONE : exchange;
                // Dividing by the order's exchange rate converts it into one currency before
                // summing. A missing rate counts as 1.
                BigDecimal total = tot.divide(exchange, BigDecimal.ROUND_HALF_UP);
                // The quotient keeps the total's scale. For example, 48.60 at an exchange rate of
                // 1.35 gives 36.00.
                result = result.add(total);
            }
        }
        return result;
    }

    // Monthly sales order / invoice reports grouped by customer.

    public int getMonthSoOrArByCustomerCount(Date fromMonth, Date toMonth,
            String arStatus, String customerId, String monthReportType,
            Map moreParameters) throws DBAccessException {
        // Counts distinct customers that have sales order items passing the filters. The matching
        // findMonthSoOrArByCustomer overload uses the count for paging.
        String hql = "select  count(distinct so.customerId) from SalesOrder so, SalesOrderItem soi  "
                + " where 1=1 and so.salesOrderNumber = soi.pk.salesOrderNumber ";
        Map map = new HashMap();
        if (BB2Util.isNotEmptyString(customerId)) {
            hql = hql + " and so.customerId = :ID ";
            map.put("ID", customerId);
        }
        // handle the status: a given status filters on it, otherwise the
        // invoice report excludes cancelled items.
        if (BB2Util.isNotAllString(arStatus)) {
            hql += " and soi.status = :ARSTATUS ";
            map.put("ARSTATUS", arStatus);
        } else if (monthReportType.equals("AccountsReceivable")) {
            hql += " and soi.status != :ARSTATUS ";
            map.put("ARSTATUS", "CANCELLED");
        }
        // handle the dates
        if (toMonth != null && fromMonth != null) {
            // The dates widen to whole months, from the first day of fromMonth at minimum time to
            // the last day of toMonth at maximum time. Both must be given, or no date filter is
            // added.
            Date formDate2 = BB2Util.getMonthFirstDateMinTime(fromMonth);
            Date toDate2 = BB2Util.getMonthLastDateMaxTime(toMonth);
            hql += " and so.salesOrderDate between  :FROMDATE AND :TODATE ";
            map.put("FROMDATE", formDate2);
            map.put("TODATE", toDate2);
        }

        // The product-code filter is a prefix match on the Part row whose number and type match
        // the item, found through a correlated subquery. An empty code adds no filter.
        if (moreParameters != null
                && moreParameters.containsKey("PRODUCTCODE")) {
            if (!"".equalsIgnoreCase((String) moreParameters
                    .get("PRODUCTCODE"))) {
                hql += " and "
                        + "(select distinct ps.productCode"
                        + " from Part as ps where ps.pk.partNumber = soi.partNumber and ps.pk.partType = soi.partType)"
                        + " like :PRODUCTCODE ";
                map.put("PRODUCTCODE", moreParameters.get("PRODUCTCODE")
                        + "%");
            }
        }
        return getCount(hql, map);
    }

    public int getMonthSoOrArByCustomerCount(Date fromMonth, Date toMonth,
            String arStatus, String customerId, String monthReportType,
            boolean includeCM, Map moreParameters) throws DBAccessException {
        // Invoice form of the count. The status filter applies to the invoice header, while the
        // product-code filter applies to its items.
        String hql = "select  count(distinct so.customerId) from AccountsReceivable so, AccountsReceivableItem soi  "
                + " where 1=1 and so.invoiceNumber = soi.pk.invoiceNumber ";
        Map map = new HashMap();
        // Unless credit memos are wanted, only invoice numbers starting with "I" are counted.
        // Credit memos start with "CM".
        if (!includeCM) {
            hql += " and so.invoiceNumber like 'I%'";
        }
        if (BB2Util.isNotEmptyString(customerId)) {
            hql = hql + " and so.customerId = :ID ";
            map.put("ID", customerId);
        }
        // handle the status: a given status filters on it, otherwise the
        // invoice report excludes cancelled invoices.
        if (BB2Util.isNotAllString(arStatus)) {
            hql += " and so.status = :ARSTATUS ";
            map.put("ARSTATUS", arStatus);
        } else if (monthReportType.equals("AccountsReceivable")) {
            hql += " and so.status != :ARSTATUS ";
            map.put("ARSTATUS", "CANCELLED");
        }
        // handle the dates
        if (toMonth != null && fromMonth != null) {
            Date formDate2 = BB2Util.getMonthFirstDateMinTime(fromMonth);
            Date toDate2 = BB2Util.getMonthLastDateMaxTime(toMonth);
            hql += " and so.dateInvoiced between  :FROMDATE AND :TODATE ";
            map.put("FROMDATE", formDate2);
            map.put("TODATE", toDate2);
        }

        if (moreParameters != null
                && moreParameters.containsKey("PRODUCTCODE")) {
            if (!"".equalsIgnoreCase((String) moreParameters
                    .get("PRODUCTCODE"))) {
                hql += " and "
                        + "(select distinct ps.productCode"
                        + " from Part as ps where ps.pk.partNumber = soi.partNumber and ps.pk.partType = soi.partType)"
                        + " like :PRODUCTCODE ";
                map.put("PRODUCTCODE", moreParameters.get("PRODUCTCODE")
                        + "%");
            }
        }
        return getCount(hql, map);
    }

    public int getMonthSoOrArByCustomerCount(Date fromMonth, Date toMonth,
            String arStatus, String customerId, String monthReportType,
            boolean isOnlyCM, boolean includeCM) throws DBAccessException {
        String tableName = "SalesOrder";
        String hqlWhere = "";
        String dateColumn = "dateInvoiced";
        if (monthReportType.equals("SalesOrder")) {
            tableName = "SalesOrder";
            dateColumn = "salesOrderDate";
        } else if (monthReportType
                .equals("AccountsReceivable")) {
            tableName = "AccountsReceivable";
            dateColumn = "dateInvoiced";
            // Only CM takes precedence over the includeCM flag.
            if (isOnlyCM) {
                hqlWhere += " and so.invoiceNumber like 'CM%'";
            } else if (!includeCM) {
                hqlWhere += " and so.invoiceNumber like 'I%'";
            }
        }
        String hql = "select  count(distinct so.customerId) from " + tableName
                + " so" + " where 1=1 ";
        Map map = new HashMap();
        if (BB2Util.isNotEmptyString(customerId)) {
            hql += "and so.customerId = :ID ";
            map.put("ID", customerId);
        }
        // handle the status: a given status filters on it, otherwise the
        // invoice report excludes cancelled invoices.
        if (BB2Util.isNotAllString(arStatus)) {
            hql += "and so.status = :ARSTATUS ";
            map.put("ARSTATUS", arStatus);
        } else if (monthReportType
                .equals("AccountsReceivable")) {
            hql += " and so.status != :ARSTATUS ";
            map.put("ARSTATUS", "CANCELLED");
        }
        // handle the dates
        if (toMonth != null && fromMonth != null) {
            Date formDate2 = BB2Util.getMonthFirstDateMinTime(fromMonth);
            Date toDate2 = BB2Util.getMonthLastDateMaxTime(toMonth);
            hql += " and so." + dateColumn + " between  :FROMDATE AND :TODATE";
            map.put("FROMDATE", formDate2);
            map.put("TODATE", toDate2);
        }
        // hqlWhere is appended after the other filters. Each of its fragments starts with " and",
        // so placing it last does not change the result.
        return getCount(hql + hqlWhere, map);
    }

    public Collection<MonthSoOrArByCustomerResult> findMonthSoOrArByCustomer(
            Date fromMonth, Date toMonth, String arStatus, String customerId,
            String monthReportType, Map moreParameters, int firstIndex,
            int maxLength) throws DBAccessException {
        // Pages distinct customers by id and name. The left join to the customer address keeps
        // customers without one, with a null name. One monthly-amount query then runs per customer
        // on the page, so a page of 20 customers costs 21 queries.
        String hql = "select distinct so.customerId,customer.name "
                + " from  SalesOrder so left join so.customerAddressInfo customer, "
                + "SalesOrderItem soi " + " where 1 = 1 "
                + " and so.salesOrderNumber = soi.pk.salesOrderNumber ";
        Map map = new HashMap();
        if (BB2Util.isNotEmptyString(customerId)) {
            hql += "and so.customerId = :ID ";
            map.put("ID", customerId);
        }
        // handle the status: a given status filters on it, otherwise
        // cancelled items are excluded.
        if (BB2Util.isNotAllString(arStatus)) {
            hql += "and soi.status = :ARSTATUS ";
            map.put("ARSTATUS", arStatus);
        } else {
            hql += " and soi.status != :ARSTATUS ";
            map.put("ARSTATUS", "CANCELLED");
        }
        // handle the dates
        if (toMonth != null && fromMonth != null) {
            Date formDate2 = BB2Util.getMonthFirstDateMinTime(fromMonth);
            Date toDate2 = BB2Util.getMonthLastDateMaxTime(toMonth);
            hql += " and so.salesOrderDate between  :FROMDATE AND :TODATE";
            map.put("FROMDATE", formDate2);
            map.put("TODATE", toDate2);
        }

        if (moreParameters != null
                && moreParameters.containsKey("PRODUCTCODE")) {
            if (!"".equalsIgnoreCase((String) moreParameters
                    .get("PRODUCTCODE"))) {
                hql += " and "
                        + "(select distinct ps.productCode"
                        + " from Part as ps where ps.pk.partNumber = soi.partNumber and ps.pk.partType = soi.partType)"
                        + " like :PRODUCTCODE ";
                map.put("PRODUCTCODE", moreParameters.get("PRODUCTCODE")
                        + "%");
            }
        }

        List list = query(hql, map, firstIndex, maxLength);
        List<MonthSoOrArByCustomerResult> result = new ArrayList<MonthSoOrArByCustomerResult>();
        if (list != null && !list.isEmpty()) {
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                Object[] item = (Object[]) iter.next();
                String customerId2 = (String) item[0];
                String customerName2 = (String) item[1];
                MonthSoOrArByCustomerResult ar = new MonthSoOrArByCustomerResult();
                ar.setCustomerId(customerId2);
                ar.setCustomerName(customerName2);
                // The per-customer map uses the same status, date and product-code filters, so its
                // months describe the same items as the customer list.
                ar.setMonthAmountMap(findSoMonthMoneyByCustomerId(fromMonth,
                        toMonth, arStatus, customerId2, monthReportType,
                        moreParameters));
                result.add(ar);
            }
        }
        return result;
    }

    /**
     * Sums item arTotal divided by the order's exchange rate for each month label, and adds the
     * overall total under "total". For example, an item of 135.00 at a rate of 1.35 adds 100 to
     * its month.
     */
    public Map<String, BigDecimal> findSoMonthMoneyByCustomerId(Date fromMonth,
            Date toMonth, String arStatus, String customerId,
            String monthReportType, Map moreParameters)
            throws DBAccessException {
        // The month label is a short month name and two-digit year, for example "Jan24",
        // upper-cased to "JAN24" below.
        String hql = "select  sum(soi.arTotal/so.exchange) as grandTotal, DATE_FORMAT(so.salesOrderDate,'%b%y') "
                + " from SalesOrder so , SalesOrderItem soi  where so.salesOrderNumber = soi.pk.salesOrderNumber ";
        // Status and dates are gathered into one fragment before the customer and product-code
        // filters are appended. The fragment order does not affect the result, because every
        // fragment is joined with "and".
        String hqlStatusAndDate = "";
        Map map = new HashMap();
        // handle the status.
        if (BB2Util.isNotAllString(arStatus)) {
            hqlStatusAndDate += " and soi.status = :ARSTATUS ";
            map.put("ARSTATUS", arStatus);
        } else {
            hqlStatusAndDate += " and soi.status != :ARSTATUS ";
            map.put("ARSTATUS", "CANCELLED");
        }
        // handle the dates
        if (toMonth != null && fromMonth != null) {
            Date formDate2 = BB2Util.getMonthFirstDateMinTime(fromMonth);
            Date toDate2 = BB2Util.getMonthLastDateMaxTime(toMonth);
            hqlStatusAndDate += " and so.salesOrderDate between  :FROMDATE AND :TODATE";
            map.put("FROMDATE", formDate2);
            map.put("TODATE", toDate2);
        }

        hql += hqlStatusAndDate;
        if (BB2Util.isNotEmptyString(customerId)) {
            hql += " and so.customerId = :ID ";
            map.put("ID", customerId);
        }

        if (moreParameters != null
                && moreParameters.containsKey("PRODUCTCODE")) {
            if (!"".equalsIgnoreCase((String) moreParameters
                    .get("PRODUCTCODE"))) {
                hql += " and "
                        + "(select distinct ps.productCode"
                        + " from Part as ps where ps.pk.partNumber = soi.partNumber and ps.pk.partType = soi.partType)"
                        + " like :PRODUCTCODE ";
                map.put("PRODUCTCODE", moreParameters.get("PRODUCTCODE")
                        + "%");
            }
        }

        // One row per month label. Labels from different years stay apart only through the year
        // digits.
        hql += " group by DATE_FORMAT(so.salesOrderDate,'%b%y') ";
        // Rows are Object[] of the converted sum and the month label, in no particular order. Keys
        // identify the months, not their position.
        List list = queryWithOutOrderBy(hql, map);
        Map<String, BigDecimal> result = new HashMap<String, BigDecimal>();
        BigDecimal total = BigDecimal.ZERO;
        if (list != null && !list.isEmpty()) {
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                Object[] item = (Object[]) iter.next();
                BigDecimal grandTotal = (BigDecimal) item[0];
                String yearMonth = (String) item[1];
                result.put(yearMonth.toUpperCase(), grandTotal);
                total = total.add(grandTotal);
            }
        }
        // "total" sits in the same map as the month keys and holds the sum of all months.
        result.put("total", total);
        return result;
    }

    public Collection<MonthSoOrArByCustomerResult> findMonthSoOrArByCustomer(
            Date fromMonth, Date toMonth, String arStatus, String customerId,
            String monthReportType, boolean includeCM, Map moreParameters,
            int firstIndex, int maxLength) throws DBAccessException {
        // Invoice form of the paged customer list. Only I-numbered invoices are listed unless
        // credit memos are included, and each amount map is built with the same filters.
        String hql = "select distinct so.customerId,customer.name "
                + " from  AccountsReceivable so left join so.customerAddressInfo customer, "
                + "AccountsReceivableItem soi " + " where 1 = 1 "
                + " and so.invoiceNumber = soi.pk.invoiceNumber ";
        Map map = new HashMap();
        if (!includeCM) {
            hql += " and so.invoiceNumber like 'I%'";
        }
        if (BB2Util.isNotEmptyString(customerId)) {
            hql += "and so.customerId = :ID ";
            map.put("ID", customerId);
        }
        // handle the status: a given status filters on it, otherwise
        // cancelled items are excluded.
        if (BB2Util.isNotAllString(arStatus)) {
            hql += "and soi.status = :ARSTATUS ";
            map.put("ARSTATUS", arStatus);
        } else {
            hql += " and soi.status != :ARSTATUS ";
            map.put("ARSTATUS", "CANCELLED");
        }
        // handle the dates
        if (toMonth != null && fromMonth != null) {
            Date formDate2 = BB2Util.getMonthFirstDateMinTime(fromMonth);
            Date toDate2 = BB2Util.getMonthLastDateMaxTime(toMonth);
            hql += " and so.dateInvoiced between  :FROMDATE AND :TODATE";
            map.put("FROMDATE", formDate2);
            map.put("TODATE", toDate2);
        }

        if (moreParameters != null
                && moreParameters.containsKey("PRODUCTCODE")) {
            if (!"".equalsIgnoreCase((String) moreParameters
                    .get("PRODUCTCODE"))) {
                hql += " and "
                        + "(select distinct ps.productCode"
                        + " from Part as ps where ps.pk.partNumber = soi.partNumber and ps.pk.partType = soi.partType)"
                        + " like :PRODUCTCODE ";
                map.put("PRODUCTCODE", moreParameters.get("PRODUCTCODE")
                        + "%");
            }
        }

        List list = query(hql, map, firstIndex, maxLength);
        List<MonthSoOrArByCustomerResult> result = new ArrayList<MonthSoOrArByCustomerResult>();
        if (list != null && !list.isEmpty()) {
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                Object[] item = (Object[]) iter.next();
                String customerId2 = (String) item[0];
                String customerName2 = (String) item[1];
                MonthSoOrArByCustomerResult ar = new MonthSoOrArByCustomerResult();
                ar.setCustomerId(customerId2);
                ar.setCustomerName(customerName2);
                ar.setMonthAmountMap(findArMonthMoneyByCustomerId(fromMonth,
                        toMonth, arStatus, customerId2, monthReportType,
                        includeCM, moreParameters));
                result.add(ar);
            }
        }
        return result;
    }

    public Map<String, BigDecimal> findArMonthMoneyByCustomerId(Date fromMonth,
            Date toMonth, String arStatus, String customerId,
            String monthReportType, boolean includeCM, Map moreParameters)
            throws DBAccessException {
        // Same shape as the sales-order amount map, but over invoice items by dateInvoiced, with
        // the I-number filter applied when credit memos are excluded.
        String hql = "select  sum(soi.arTotal / so.exchange ) as grandTotal, ";
        hql += " DATE_FORMAT(so.dateInvoiced,'%b%y')";
        hql += " from AccountsReceivable so, AccountsReceivableItem soi "
                + " where 1 = 1 " + " and so.invoiceNumber = soi.pk.invoiceNumber ";
        String hqlStatusAndDate = "";
        Map map = new HashMap();
        if (!includeCM) {
            hql += " and so.invoiceNumber like 'I%'";
        }
        // handle the status.
        if (BB2Util.isNotAllString(arStatus)) {
            hqlStatusAndDate += " and soi.status = :ARSTATUS ";
            map.put("ARSTATUS", arStatus);
        } else {
            hqlStatusAndDate += " and soi.status != :ARSTATUS ";
            map.put("ARSTATUS", "CANCELLED");
        }
        // handle the dates
        if (toMonth != null && fromMonth != null) {
            Date formDate2 = BB2Util.getMonthFirstDateMinTime(fromMonth);
            Date toDate2 = BB2Util.getMonthLastDateMaxTime(toMonth);
            hqlStatusAndDate += " and so.dateInvoiced between  :FROMDATE AND :TODATE";
            map.put("FROMDATE", formDate2);
            map.put("TODATE", toDate2);
        }

        hql += hqlStatusAndDate;
        if (BB2Util.isNotEmptyString(customerId)) {
            hql += " and so.customerId = :ID ";
            map.put("ID", customerId);
        }

        if (moreParameters != null
                && moreParameters.containsKey("PRODUCTCODE")) {
            if (!"".equalsIgnoreCase((String) moreParameters
                    .get("PRODUCTCODE"))) {
                hql += " and "
                        + "(select distinct ps.productCode"
                        + " from Part as ps where ps.pk.partNumber = soi.partNumber and ps.pk.partType = soi.partType)"
                        + " like :PRODUCTCODE ";
                map.put("PRODUCTCODE", moreParameters.get("PRODUCTCODE")
                        + "%");
            }
        }

        hql += " group by DATE_FORMAT(so.dateInvoiced,'%b%y') ";
        List list = queryWithOutOrderBy(hql, map);
        Map<String, BigDecimal> result = new HashMap<String, BigDecimal>();
        BigDecimal total = BigDecimal.ZERO;
        if (list != null && !list.isEmpty()) {
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                Object[] item = (Object[]) iter.next();
                BigDecimal grandTotal = (BigDecimal) item[0];
                String yearMonth = (String) item[1];
                result.put(yearMonth.toUpperCase(), grandTotal);
                total = total.add(grandTotal);
            }
        }
        result.put("total", total);
        return result;
    }

    public Collection<MonthSoOrArByCustomerResult> findMonthSoOrArByCustomer(
            Date fromMonth, Date toMonth, String arStatus, String customerId,
            String monthReportType, boolean isOnlyCM, boolean includeCM,
            Map clientMap, int firstIndex, int maxLength)
            throws DBAccessException {
        String tableName = "SalesOrder";
        String hqlWhere = "";
        String dateColumn = "dateInvoiced";
        if (monthReportType.equals("SalesOrder")) {
            tableName = "SalesOrder";
            dateColumn = "salesOrderDate";
        } else if (monthReportType
                .equals("AccountsReceivable")) {
            tableName = "AccountsReceivable";
            dateColumn = "dateInvoiced";
            if (isOnlyCM) {
                hqlWhere += " and so.invoiceNumber like 'CM%'";
            } else if (!includeCM) {
                hqlWhere += " and so.invoiceNumber like 'I%'";
            }
        }
        // There is no item join here, so the status filter and the date range apply to headers
        // only.
        String hql = "select  distinct so.customerId,customer.name "
                + " from  " + tableName
                + " so left join so.customerAddressInfo customer "
                + " where 1 = 1 ";
        Map map = new HashMap();
        if (BB2Util.isNotEmptyString(customerId)) {
            hql += "and so.customerId = :ID ";
            map.put("ID", customerId);
        }
        // handle the status: a given status filters on it, otherwise
        // cancelled orders are excluded.
        if (BB2Util.isNotAllString(arStatus)) {
            hql += "and so.status = :ARSTATUS ";
            map.put("ARSTATUS", arStatus);
        } else {
            hql += " and so.status != :ARSTATUS ";
            map.put("ARSTATUS", "CANCELLED");
        }
        // handle the dates
        if (toMonth != null && fromMonth != null) {
            Date formDate2 = BB2Util.getMonthFirstDateMinTime(fromMonth);
            Date toDate2 = BB2Util.getMonthLastDateMaxTime(toMonth);
            hql += " and so." + dateColumn + " between  :FROMDATE AND :TODATE";
            map.put("FROMDATE", formDate2);
            map.put("TODATE", toDate2);
        }

        boolean showTop5 = false;
        if (clientMap != null && clientMap.get("showTop5") != null) {
            // showTop5 must be stored as a Boolean. Any other type fails the cast.
            showTop5 = (Boolean) clientMap.get("showTop5");
        }
        List list = null;
        // The top-five mode reads every customer so that all of them can be ranked before cutting.
        if (showTop5) {
            list = query(hql + hqlWhere, map, Integer.MIN_VALUE,
                    Integer.MAX_VALUE);
        } else {
            list = query(hql + hqlWhere, map, firstIndex, maxLength);
        }
        List<MonthSoOrArByCustomerResult> result = new ArrayList<MonthSoOrArByCustomerResult>();
        if (list != null && !list.isEmpty()) {
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                Object[] item = (Object[]) iter.next();
                String customerId2 = (String) item[0];
                String customerName2 = (String) item[1];
                MonthSoOrArByCustomerResult ar = new MonthSoOrArByCustomerResult();
                ar.setCustomerId(customerId2);
                ar.setCustomerName(customerName2);
                // The amount map is built with a null client map, so it is a single customer's
                // map. Its filters match the list query, so its totals cover the same headers.
                ar.setMonthAmountMap(findSoOrArMonthMoneyByCustomerId(
                        fromMonth, toMonth, arStatus, customerId2,
                        monthReportType, isOnlyCM, includeCM, null));
                result.add(ar);
            }
        }
        if (showTop5) {
            // Sorted descending by each customer's "total", so the five kept are the largest
            // totals. Entries without an amount map compare as equal.
            Collections.sort(result, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    if (o1 instanceof MonthSoOrArByCustomerResult
                            && o2 instanceof MonthSoOrArByCustomerResult) {
                        MonthSoOrArByCustomerResult r1 = (MonthSoOrArByCustomerResult) o1;
                        MonthSoOrArByCustomerResult r2 = (MonthSoOrArByCustomerResult) o2;
                        if (r1.getMonthAmountMap() != null
                                && r2.getMonthAmountMap() != null) {
                            BigDecimal total1 = BigDecimal.ZERO;
                            BigDecimal total2 = BigDecimal.ZERO;
                            if (r1.getMonthAmountMap().get("total") != null) {
                                total1 = r1.getMonthAmountMap()
                                        .get("total");
                            }
                            if (r2.getMonthAmountMap().get("total") != null) {
                                total2 = r2.getMonthAmountMap()
                                        .get("total");
                            }
                            return total2.compareTo(total1);
                        }
                    }
                    return 0;
                }
            });
            // With fewer than five customers, all of them are returned.
            if (result.size() >= 5) {
                List<MonthSoOrArByCustomerResult> top5List = new ArrayList<MonthSoOrArByCustomerResult>();
                // Collections.sort is stable, so customers with equal totals keep the order the
                // query returned them in.
                for (MonthSoOrArByCustomerResult monthResult : result) {
                    top5List.add(monthResult);
                    if (top5List.size() >= 5) {
                        break;
                    }
                }
                return top5List;
            } else {
                return result;
            }
        }
        return result;
    }

    /**
     * Shortcut to the sales-order amount map with no product-code filter. monthReportType is
     * passed along, but that method does not branch on it.
     */
    public Map<String, BigDecimal> findSoOrArMonthMoneyByCustomerId(
            Date fromMonth, Date toMonth, String arStatus, String customerId,
            String monthReportType) throws DBAccessException {
        return findSoMonthMoneyByCustomerId(fromMonth, toMonth, arStatus,
                customerId, monthReportType, null);
    }

    public Map<String, BigDecimal> findSoOrArMonthMoneyByCustomerId(
            Date fromMonth, Date toMonth, String arStatus, String customerId,
            String monthReportType, boolean includeCM, Map moreParameters)
            throws DBAccessException {
        // Produces the same map shape as findArMonthMoneyByCustomerId: converted invoice item
        // totals per month label, plus a "total" entry.
        String hql = "select  sum(soi.arTotal / so.exchange ) as grandTotal, ";
        hql += " DATE_FORMAT(so.dateInvoiced,'%b%y')";
        hql += " from AccountsReceivable so , AccountsReceivableItem soi "
                + " where 1 = 1 " + " and so.invoiceNumber = soi.pk.invoiceNumber ";
        if (!includeCM) {
            hql += " and so.invoiceNumber like 'I%' ";
        }
        String hqlStatusAndDate = "";
        Map map = new HashMap();
        // handle the status.
        Map mapTop = new HashMap();
        if (BB2Util.isNotAllString(arStatus)) {
            hqlStatusAndDate += " and soi.status = :ARSTATUS ";
            map.put("ARSTATUS", arStatus);
            mapTop.put("ARSTATUS", arStatus);
        } else {
            hqlStatusAndDate += " and soi.status != :ARSTATUS ";
            map.put("ARSTATUS", "CANCELLED");
            mapTop.put("ARSTATUS", "CANCELLED");
        }
        // handle the dates
        if (toMonth != null && fromMonth != null) {
            Date formDate2 = BB2Util.getMonthFirstDateMinTime(fromMonth);
            Date toDate2 = BB2Util.getMonthLastDateMaxTime(toMonth);
            hqlStatusAndDate += " and so.dateInvoiced between  :FROMDATE AND :TODATE";
            map.put("FROMDATE", formDate2);
            map.put("TODATE", toDate2);
            mapTop.put("FROMDATE", formDate2);
            mapTop.put("TODATE", toDate2);
        }

        hql += hqlStatusAndDate;
        if (BB2Util.isNotEmptyString(customerId)) {
            hql += " and so.customerId = :ID ";
            map.put("ID", customerId);
        }

        if (moreParameters != null
                && moreParameters.containsKey("PRODUCTCODE")) {
            if (!"".equalsIgnoreCase((String) moreParameters
                    .get("PRODUCTCODE"))) {
                hql += " and "
                        + "(select distinct ps.productCode"
                        + " from Part as ps where ps.pk.partNumber = soi.partNumber and ps.pk.partType = soi.partType)"
                        + " like :PRODUCTCODE ";
                map.put("PRODUCTCODE", moreParameters.get("PRODUCTCODE")
                        + "%");
            }
        }

        hql += " group by DATE_FORMAT(so.dateInvoiced,'%b%y') ";
        List list = queryWithOutOrderBy(hql, map);
        Map<String, BigDecimal> result = new HashMap<String, BigDecimal>();
        BigDecimal total = BigDecimal.ZERO;
        if (list != null && !list.isEmpty()) {
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                Object[] item = (Object[]) iter.next();
                BigDecimal grandTotal = (BigDecimal) item[0];
                String yearMonth = (String) item[1];
                result.put(yearMonth.toUpperCase(), grandTotal);
                total = total.add(grandTotal);
            }
        }
        result.put("total", total);
        return result;
    }

    public Map<String, BigDecimal> findSoOrArMonthMoneyByCustomerId(
            Date fromMonth, Date toMonth, String arStatus, String customerId,
            String monthReportType, boolean isOnlyCM, boolean includeCM,
            Map clientMap) throws DBAccessException {
        // Header-level amount map. It sums the header total divided by the exchange rate per month
        // label, for one customer or, in top-five mode, for the five customers with the largest
        // converted totals combined.
        String tableName = "SalesOrder";
        String hqlWhere = "";
        String dateColumn = "dateInvoiced";
        String columnTotal = "grandTotal";
        if (monthReportType.equals("SalesOrder")) {
            tableName = "SalesOrder";
            // Sales orders store their total as "grantTotal" and invoices store it as
            // "grandTotal".
            columnTotal = "grantTotal";
            dateColumn = "salesOrderDate";
        } else if (monthReportType
                .equals("AccountsReceivable")) {
            tableName = "AccountsReceivable";
            dateColumn = "dateInvoiced";
            columnTotal = "grandTotal";
            if (isOnlyCM) {
                hqlWhere += " and so.invoiceNumber like 'CM%'";
            } else if (!includeCM) {
                hqlWhere += " and so.invoiceNumber like 'I%'";
            }
        }

        String hql = "select  sum(so." + columnTotal + " / so.exchange ), ";
        hql += " DATE_FORMAT(so." + dateColumn + ",'%b%y')";
        hql += " from " + tableName + " so";
        hql += " where 1=1 ";
        String hqlStatusAndDate = "";
        Map map = new HashMap();
        // handle the status.
        Map mapTop = new HashMap();
        if (BB2Util.isNotAllString(arStatus)) {
            hqlStatusAndDate += " and so.status = :ARSTATUS ";
            map.put("ARSTATUS", arStatus);
            mapTop.put("ARSTATUS", arStatus);
        } else {
            hqlStatusAndDate += " and so.status != :ARSTATUS ";
            map.put("ARSTATUS", "CANCELLED");
            mapTop.put("ARSTATUS", "CANCELLED");
        }
        // handle the dates
        if (toMonth != null && fromMonth != null) {
            Date formDate2 = BB2Util.getMonthFirstDateMinTime(fromMonth);
            Date toDate2 = BB2Util.getMonthLastDateMaxTime(toMonth);
            hqlStatusAndDate += " and so." + dateColumn
                    + " between  :FROMDATE AND :TODATE";
            map.put("FROMDATE", formDate2);
            map.put("TODATE", toDate2);
            mapTop.put("FROMDATE", formDate2);
            mapTop.put("TODATE", toDate2);
        }

        hql += hqlStatusAndDate;

        boolean showTop5 = false;
        if (clientMap != null && clientMap.get("showTop5") != null) {
            showTop5 = (Boolean) clientMap.get("showTop5");
        }

        // Picks five customer ids, ordered descending by converted total, and restricts the monthly
        // sums to them. In this mode customerId is ignored.
        if (showTop5) {
            String hqlTop5 = " select customerId from " + tableName;
            hqlTop5 += " as so where 1=1 ";
            hqlTop5 += hqlStatusAndDate;
            hqlTop5 += hqlWhere;
            hqlTop5 += " group by customerId order by sum(so." + columnTotal
                    + "/so.exchange) desc ";
            // mapTop carries only the status and date parameters, which matches the query that
            // reuses hqlStatusAndDate.
            List customerList = queryWithOutOrderBy(hqlTop5, mapTop, 0, 5);
            // The id list is bound to the IN clause as a collection. With five ids, each month
            // holds the combined sum of those five customers.
            hql += " and so.customerId in (:ID) ";
            map.put("ID", customerList);
        } else if (BB2Util.isNotEmptyString(customerId)) {
            hql += " and so.customerId = :ID ";
            map.put("ID", customerId);
        }
        // hqlWhere goes after the customer filter and before the group by. The top-five query
        // appended it too, so both queries select the same invoice numbers.
        hql += hqlWhere;

        hql += " group by DATE_FORMAT(so." + dateColumn + ",'%b%y') ";
        List list = queryWithOutOrderBy(hql, map);
        Map<String, BigDecimal> result = new HashMap<String, BigDecimal>();
        BigDecimal total = BigDecimal.ZERO;
        if (list != null && !list.isEmpty()) {
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                Object[] item = (Object[]) iter.next();
                BigDecimal grandTotal = (BigDecimal) item[0];
                String yearMonth = (String) item[1];
                result.put(yearMonth.toUpperCase(), grandTotal);
                total = total.add(grandTotal);
            }
        }
        // "total" holds the sum of all monthly values. In top-five mode it is the combined total
        // of the five selected customers.
        result.put("total", total);
        return result;
    }
}
