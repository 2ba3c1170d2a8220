/*
 * Implements ManagementBox on the client for dashboard, on-time and chart data. Each method places
 * its parameters, in declared order and with primitives autoboxed, into an Object array. It hands
 * that array to an invoke overload inherited from AbstractServerActionManager and casts the reply
 * to the interface's return type. One shared instance is created lazily through a nested holder
 * class, and the paged sales-margin queries use the inherited findAllObjects and getAllCount
 * instead of invoke.
 */
package bb.gui.server;

import bb.common.AccountInfoCenterResult;
import bb.common.EngineeringInfoCenterResult;
import bb.common.InfoByFiscalChartResult;
import bb.common.InfoByMonthChartResult;
import bb.common.InventoryAmountByMonth;
import bb.common.OnTimeAgent;
import bb.common.OutputValueByMonthResult;
import bb.common.PurchaseOnTimeResult;
import bb.common.PurchaseOrderOnTimeResult;
import bb.common.PurchasingInfoCenterResult;
import bb.common.QualityInfoCenterResult;
import bb.common.SalesInfoCenterResult;
import bb.common.SalesOnTimeResult;
import bb.common.SalesOrder12MonthMarginResult;
import bb.common.SalesOrderOnTimeResult;
import bb.common.WOIssuedByMonthChartResult;
import bb.common.WareHousingInfoCenterResult;
import bb.common.WorkOrderInfoCenterResult;
import bb.common.box.ManagementBox;
import bb.gui.ServerActionException;

import java.util.Collection;
import java.util.Date;

public class ManageServerActionManager extends AbstractServerActionManager
        implements ManagementBox {

    /**
     * Initialization on demand holder class idiom
     */
    static class ManageServerActionManagerHolder {

        /**
         * Built when the holder class is first initialized, which is the first getInstance call;
         * JVM class initialization runs once and is thread-safe, so no locking is needed.
         */
        static ManageServerActionManager instance = new ManageServerActionManager();
    }

    public static ManageServerActionManager getInstance() {
        return ManageServerActionManagerHolder.instance;
    }

    @Override
    protected String getModuleName() {
        // A constant handed to the base class through this abstract hook, so it is the same on
        // every call.
        return "ManagementAccess";
    }

    @Override
    public SalesInfoCenterResult getSalesInfoCenterResult() throws ServerActionException {
        // A reply of another type fails here with ClassCastException, while a null reply passes
        // the cast unchanged; the same holds for every cast below.
        return (SalesInfoCenterResult) invoke(new Object[]{});
    }

    @Override
    public EngineeringInfoCenterResult getEngineeringInfoCenterResult() throws ServerActionException {
        return (EngineeringInfoCenterResult) invoke(new Object[]{});
    }

    @Override
    public QualityInfoCenterResult getQualityInfoCenterResult() throws ServerActionException {
        return (QualityInfoCenterResult) invoke(new Object[]{});
    }

    @Override
    public AccountInfoCenterResult getAccountInfoCenterResult() throws ServerActionException {
        return (AccountInfoCenterResult) invoke(new Object[]{});
    }

    @Override
    public WareHousingInfoCenterResult getWareHousingInfoCenterResult()throws ServerActionException {
        return (WareHousingInfoCenterResult) invoke(new Object[]{});
        
    }

    @Override
    public PurchasingInfoCenterResult getPurchasingInfoCenterResult() throws ServerActionException {
        return (PurchasingInfoCenterResult) invoke(new Object[]{});
    }

    @Override
    public WorkOrderInfoCenterResult getWorkOrderInfoCenterResult() throws ServerActionException {
        return (WorkOrderInfoCenterResult) invoke(new Object[]{});
    }

    @Override
    public SalesOrderOnTimeResult getSalesOrderOnTimeResult() throws ServerActionException {
        return (SalesOrderOnTimeResult) invoke(new Object[]{});
    }

    @Override
    public PurchaseOrderOnTimeResult getPurchaseOrderOnTimeResult() throws ServerActionException {
        return (PurchaseOrderOnTimeResult) invoke(new Object[]{});
    }

    @Override
    public Collection<SalesOrder12MonthMarginResult> findSalesOrder12MonthMarginResults(
            int firstIndex, int maxLength) throws ServerActionException {
        // firstIndex and maxLength pass through unchanged; the cast is unchecked, so a wrong
        // element type only shows when an element is read.
        return (Collection<SalesOrder12MonthMarginResult>) findAllObjects(firstIndex, maxLength);
    }

    @Override
    public int getSalesOrder12MonthMarginResultsCount() throws ServerActionException {
        // This count and the paged lookup above are the only methods here that use the inherited
        // all-objects helpers rather than invoke.
        return getAllCount();
    }

    @Override
    public InfoByMonthChartResult getSalesInfoByMonth(int monthCount,boolean includeCancel)
            throws ServerActionException {
        // Both primitives are autoboxed into the array, monthCount as Integer and includeCancel as
        // Boolean, in declared order.
        return (InfoByMonthChartResult) invoke(new Object[]{monthCount,includeCancel});
    }

    @Override
    public InfoByMonthChartResult getSalesOrderBacklogInfoByMonth(Date fromDate, Date toDate)
            throws ServerActionException {
        // Dates go in from-then-to order, as the same Date objects the caller passed.
        return (InfoByMonthChartResult) invoke(new Object[]{fromDate, toDate});
    }

    @Override
    public InfoByMonthChartResult getPurchaseOrderBacklogInfoByMonth(Date fromDate, Date toDate)
            throws ServerActionException {
        return (InfoByMonthChartResult) invoke(new Object[]{fromDate, toDate});
    }

    @Override
    public InfoByMonthChartResult getSalesInfoByFiscalYear(String fyNumber) throws ServerActionException {
        // The fiscal year String is passed as given, with no parsing or check here, so null or an
        // unknown value reaches invoke unchanged.
        return (InfoByMonthChartResult) invoke(new Object[]{fyNumber});
    }

    @Override
    public InfoByMonthChartResult getInvoicesInfoByFiscalYear(String fyNumber) throws ServerActionException {
        return (InfoByMonthChartResult) invoke(new Object[]{fyNumber});
    }
    
    @Override
    public InfoByMonthChartResult getInvoicesInfoByMonth(int monthCount) throws ServerActionException {
        return (InfoByMonthChartResult) invoke(new Object[]{monthCount});
    }
      
    @Override
    public SalesOnTimeResult getSalesOnTimeResult(OnTimeAgent agent) throws ServerActionException {
        // The OnTimeAgent is the only argument; the purchase on-time query below takes the same
        // agent type.
        return (SalesOnTimeResult) invoke(new Object[]{agent});
    }

    @Override
    public PurchaseOnTimeResult getPurchaseOnTimeResult(OnTimeAgent agent) throws ServerActionException {
        return (PurchaseOnTimeResult) invoke(new Object[]{agent});
    }

    @Override
    public InfoByMonthChartResult getPurchaseInfoByMonth(int monthCount)
            throws ServerActionException {
        return (InfoByMonthChartResult) invoke(new Object[]{monthCount});
    }

    @Override
    public InfoByMonthChartResult getPurchaseInfoByFiscalYear() throws ServerActionException {
        // Takes no fiscal-year argument, unlike getSalesInfoByFiscalYear, which passes an
        // fyNumber.
        return (InfoByMonthChartResult) invoke(new Object[]{});
    }
    
    @Override
    public InfoByMonthChartResult getWOInfoByMonth(int monthCount) throws ServerActionException {
        return (InfoByMonthChartResult) invoke(new Object[]{monthCount});
    }

    @Override
    public InfoByMonthChartResult getWOInfoByFiscalYear() throws ServerActionException {
        return (InfoByMonthChartResult) invoke(new Object[]{});
    }

    @Override
    public WOIssuedByMonthChartResult getOverIssueItemByMonth(int monthCount) throws ServerActionException {
        // Takes the same int month count as the other monthly queries, but the reply is cast to
        // WOIssuedByMonthChartResult.
        return (WOIssuedByMonthChartResult) invoke(new Object[]{monthCount});
    }

    @Override
    public OutputValueByMonthResult getFiscalYearOutputValue() throws ServerActionException {
        return (OutputValueByMonthResult) invoke(new Object[]{});
    }

    @Override
    public InfoByFiscalChartResult getPOFiscalYearInfoCenter() throws ServerActionException {
        // The only fiscal-year query here whose reply is cast to InfoByFiscalChartResult.
        return (InfoByFiscalChartResult) invoke(new Object[]{});
    }

    @Override
    public InfoByMonthChartResult getReceiversInfoByFiscalYear() throws ServerActionException {
        return (InfoByMonthChartResult) invoke(new Object[]{});
    }

    @Override
    public InfoByMonthChartResult getReceiversInfoByMonth(int monthCount) throws ServerActionException {
        return (InfoByMonthChartResult) invoke(new Object[]{monthCount});
    }

    @Override
    public InventoryAmountByMonth getInventoryAmountByDate(Date startDate, Date endDate) throws ServerActionException {
        // Unlike the other date-range queries, parameter types go explicitly beside the values; a
        // null Date has no runtime class, so the values alone could not show its type.
        return (InventoryAmountByMonth) invoke(new Object[]{startDate, endDate},new Class[]{Date.class,Date.class});
    }
    
    @Override
    public AccountInfoCenterResult getAccountInfoDashBoardResult() throws ServerActionException {
        // Uses the argument-less invoke overload rather than passing an empty array.
        return (AccountInfoCenterResult) invoke();
    }

    @Override
    public InfoByMonthChartResult getSalesInfoDashBoardByFiscalYear() throws ServerActionException {
        return (InfoByMonthChartResult) invoke();
    }

    @Override
    public InfoByMonthChartResult getSalesInfoByDays(int daysCount, Date toDate,
            boolean isIncludeCanceled) throws ServerActionException {
        // The type array names the boxed Integer for daysCount but the primitive boolean for the
        // flag, in argument order, while the value array autoboxes the count and the flag.
        return (InfoByMonthChartResult) invoke(new Object[]{daysCount, toDate, isIncludeCanceled},
                new Class[]{Integer.class, Date.class, boolean.class});
    }

    @Override
    public InfoByMonthChartResult getInvoicesInfoByDays(int daysCount, Date toDate,
            boolean isIncludeCanceled) throws ServerActionException {
        // Mirrors getSalesInfoByDays, with the same argument order and the same type array.
        return (InfoByMonthChartResult) invoke(new Object[]{daysCount, toDate, isIncludeCanceled},
                new Class[]{Integer.class, Date.class, boolean.class});
    }
}
