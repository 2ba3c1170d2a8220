/*
 * Client-side facade for warehouse operations. One shared instance, reached through getInstance,
 * implements WarehouseBox by handing most calls' arguments to helpers inherited from
 * AbstractServerActionManager and casting the reply to the declared return type. Record calls use
 * addObject, updateObject, deleteObject, getObject or isObjectExistent. Paged lists use
 * findAllObjects or findObjectsWithRestriction with firstIndex and maxLength, and are mostly
 * paired with a count method that takes the same filters without paging. Other calls use invoke
 * with an Object array of values and, where given, a parallel Class array of declared types. The
 * class declares no fields of its own, so calls share no state beyond the singleton.
 */
package bb.gui.server;

import bb.common.IssueItemAgent;
import bb.common.IssuingItemResult;
import bb.common.IssuingResult;
import bb.common.POReceiverItemListResult;
import bb.common.PartPK;
import bb.common.PoReceiverByDateSummaryResult;
import bb.common.PuttoInQAAgent;
import bb.common.RMAReceiverListResult;
import bb.common.ReceiverAgent;
import bb.common.ReceiverInfoVO;
import bb.common.ReceiverShipAgent;
import bb.common.ReceiverVO;
import bb.common.ReceivingResult;
import bb.common.ShipperAgent;
import bb.common.ShipperInfoVO;
import bb.common.ShipperItemListResult;
import bb.common.ShipperItemPK;
import bb.common.ShipperItemVO;
import bb.common.ShipperItemVoResult;
import bb.common.ShipperListResult;
import bb.common.ShipperVO;
import bb.common.ShippingResult;
import bb.common.TotalByDateResult;
import bb.common.WorkOrderItemPK;
import bb.common.WorkOrderItemSetupItemAgent;
import bb.common.WorkOrderItemVO;
import bb.common.WorkOrderReceiverVO;
import bb.common.WorkOrderVO;
import bb.common.box.WarehouseBox;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import bb.common.BB2Part;
import bb.common.InventoryAdjustmentDetailResult;
import bb.common.OnLoanItemListResult;
import bb.common.OnLoanItemPK;
import bb.common.OnLoanItemVO;
import bb.common.OnLoanListResult;
import bb.common.OnLoanVO;
import bb.common.PackingBoxItemListResult;
import bb.common.PackingBoxItemPK;
import bb.common.PackingBoxItemVO;
import bb.common.PackingBoxPK;
import bb.common.PackingBoxSalesOrderItemAgent;
import bb.common.PackingBoxVO;
import bb.common.PackingBoxesResult;
import bb.common.PartOnhandPK;
import bb.common.PartOnhandVO;
import bb.common.PartWithOnhandDetailInfoResult;
import bb.common.ProformaInvoiceItemListResult;
import bb.common.ProformaInvoiceItemPK;
import bb.common.ProformaInvoiceItemResult;
import bb.common.ProformaInvoiceListResult;
import bb.common.ProformaInvoiceVO;
import bb.common.SalesOrderItemPK;
import bb.common.WOReceiverDetail;
import java.math.BigDecimal;
import bb.common.BB2RefdocPK;
import bb.common.BillPK;
import bb.common.BomPickListResult;
import bb.common.InventoryAdjustmentListResult;
import bb.common.InventoryAdjustmentVO;
import bb.common.InventoryCycleResult;
import bb.common.InventoryListResult;
import bb.common.InventoryTotalCostResult;
import bb.common.LogInventoryListResult;
import bb.common.LogInventoryVO;
import bb.common.Money;
import bb.common.PackingBoxSalesOrderItemResult;
import bb.common.PartInWipForIDListResult;
import bb.common.PartIssueTotalResult;
import bb.common.PartIssuedListResult;
import bb.common.PartOnhandResult;
import bb.common.PartWithExcessiveInventoryListResult;
import bb.common.PartWithWipQtyListResult;
import bb.common.ReceiverItemPK;
import bb.common.RefdocVO;
import bb.common.WoItemPickListResult;
import bb.common.WoTotalPickListResult;
import bb.common.AddPhysicalInventoryAgent;
import bb.common.BB2PartInventoryResult;
import bb.common.BB2PartMrpResult;
import bb.common.BB2PartTotalInQADetailResult;
import bb.common.BB2PartTotalInSipDetailResult;
import bb.common.BB2PartTotalInSitDetailResult;
import bb.common.BB2PartTotalInWipDetailResult;
import bb.common.BB2PartTotalOndemandDetailResult;
import bb.common.BB2PartTotalOnhandDetailResult;
import bb.common.BB2PartTotalOnloanDetailResult;
import bb.common.BB2PartTotalOnorderDetailResult;
import bb.common.InventoryMonthReport;
import bb.common.InventoryNotUsedInMonthsResult;
import bb.common.InventoryNotUsedTotal;
import bb.common.InventoryTotalResult;
import bb.common.MfrMpnListResult;
import bb.common.PartWithoutLocateResult;
import bb.common.PhysicalInventoryListResult;
import bb.common.PhysicalInventoryPK;
import bb.common.PhysicalInventoryStatusVO;
import bb.common.PurchaseOrderItemPK;
import bb.common.RtvShipperVO;
import bb.common.StockTransactionAdjustmentResult;
import bb.common.StockTransactionPOReceiverResult;
import bb.common.StockTransactionPartInfoResult;
import bb.common.StockTransactionSOShipperResult;
import bb.common.StockTransactionWOReceiverResult;
import bb.common.StockTransactionWOShipperResult;
import bb.common.VendorPartPK;
import bb.common.VendorPartVO;
import java.util.HashSet;
import bb.common.CurrencyVO;
import bb.common.HighUsagePartResult;
import bb.common.LnShipperItemListResult;
import bb.common.LnShipperListResult;
import bb.common.OnloanShipperVO;
import bb.common.PartInQAResult;
import bb.common.PartInQAVO;
import bb.common.PartWithQAQtyListResult;
import bb.common.PartWithSITQtyListResult;
import bb.common.PartWithSipQtyListResult;
import bb.common.PhysicalInventoryListTotalResult;
import bb.common.PullFromWorkOrderPartDetailAgent;
import bb.common.RMAReceiverItemListResult;
import bb.common.RMAReceiverItemVO;
import bb.common.RMAReceiverVO;
import bb.common.RebackInQAAgent;
import bb.common.RtvShipperListResult;
import bb.common.SalesOrderShipDateListResult;
import bb.common.ShippingItemResult;
import bb.common.CycleCountAgent;
import bb.common.CycleCountListResult;
import bb.common.CycleCountListTotalResult;
import bb.common.CycleCountPK;
import bb.common.CycleCountStatusVO;
import bb.common.HistoricalInventoryVO;
import bb.common.InventoryReportListResult;
import bb.common.OnloanReceiverItemListResult;
import bb.common.OnloanReceiverListResult;
import bb.common.OnloanReceiverVO;
import bb.common.OnloanReviewVO;
import bb.common.PartClassInfoResult;
import bb.common.PartClassVO;
import bb.common.TakeCycleCountAgent;
import bb.common.AuditOnDemandResult;
import bb.common.AuditPartInQAResult;
import bb.common.BB2DoubleCost;
import bb.common.BB2PartInSipItemResult;
import bb.common.HistoricalInventoryTotalResult;
import bb.common.InSipAudittListResult;
import bb.common.InventoryAuditReportResult;
import bb.common.LabelTemplateVO;
import bb.common.MyPrintListVO;
import bb.common.PartCostVarianceListResult;
import bb.common.PartOnHandAuditResult;
import bb.common.PartWithOnLoanQtyListResult;
import bb.common.PartWithQtyListResult;
import bb.common.PurchaseOrderItemVO;
import bb.common.ReceiverItemVO;
import bb.common.RtvShipperItemListResult;
import bb.common.ToolOnhandVO;
import bb.common.WorkOrderIssuedOrderListResult;
import bb.common.BB2PartTotalInSTODetailResult;
import bb.common.LocationResult;
import bb.common.SoPickListResult;
import bb.common.SwapOrderListResult;
import bb.common.SwapShipperItemListResult;
import bb.common.SwapShipperListResult;
import bb.common.SwapShipperVO;
import bb.common.TransferOrderApprovalVO;
import bb.common.TransferOrderItemListResult;
import bb.common.TransferOrderItemVO;
import bb.common.TransferOrderListResult;
import bb.common.TransferOrderVO;
import bb.common.TransferReceiverItemListResult;
import bb.common.TransferReceiverListResult;
import bb.common.TransferReceiverVO;
import bb.common.TransferShipperItemListResult;
import bb.common.TransferShipperListResult;
import bb.common.TransferShipperVO;
import bb.common.WarehouseVO;
import bb.common.DWOIssueDetail;
import bb.common.DepartmentLocationForBackflushVO;
import bb.common.DisassembleWorkOrderIssuingResult;
import bb.common.DisassembleWorkOrderItemPK;
import bb.common.DisassembleWorkOrderReceivingResult;
import bb.common.NonproductivePickingApprovalVO;
import bb.common.NonproductivePickingItemResult;
import bb.common.NonproductivePickingTypeVO;
import bb.common.NonproductivePickingVO;
import bb.common.PartReceivedListResult;
import bb.common.PartWithSTOQtyListResult;
import bb.common.ReceiverItemAgent;
import bb.common.SwapReceiverItemListResult;
import bb.common.SwapReceiverListResult;
import bb.common.SwapReceiverVO;
import bb.common.GateCardItemResult;
import bb.common.GateCardItemVO;
import bb.common.GateCardResult;
import bb.common.GateCardReviewVO;
import bb.common.GateCardVO;
import bb.common.NonproductivePickingItemIssuedListResult;
import bb.common.NonproductivePickingItemVO;
import bb.common.OnloanReceiverItemPK;
import bb.common.OnloanReceiverItemVO;
import bb.common.OnloanShipperItemPK;
import bb.common.OnloanShipperItemVO;
import bb.common.PartWithExcessiveInventoryAllowanceListResult;
import bb.common.RMAReceiverItemPK;
import bb.common.RtvShipperItemPK;
import bb.common.RtvShipperItemVO;
import bb.common.SwapReceiverItemPK;
import bb.common.SwapReceiverItemVO;
import bb.common.SwapShipperItemPK;
import bb.common.SwapShipperItemVO;
import bb.common.TransferReceiverItemPK;
import bb.common.TransferReceiverItemVO;
import bb.common.TransferShipperItemPK;
import bb.common.TransferShipperItemVO;
import bb.common.WorkOrderItemIssuedTotalResult;

/**
 * Raw Map, List, Collection, ArrayList and Class types appear in many signatures and casts, so
 * raw-type warnings are suppressed for the whole class. Casts such as (Collection<ShipperInfoVO>)
 * are unchecked because of erasure. A reply holding the wrong element type passes the cast and
 * fails with ClassCastException only when a caller reads an element.
 */
@SuppressWarnings("rawtypes")
public class WarehouseServerActionManager extends AbstractServerActionManager implements WarehouseBox {

    /**
     * Initialization-on-demand holder. The JVM initializes this nested class, and so builds the
     * instance, only when getInstance first reads the field. Class initialization is serialized by
     * the JVM, so concurrent first calls still see a single instance without explicit locking.
     */
    static class WarehouseServerActionManagerHolder {
        static WarehouseServerActionManager instance = new WarehouseServerActionManager();
    }

    /**
     * Callers that go through this accessor share one object. The manager declares no fields of
     * its own, so sharing it does not carry request data from one call into the next.
     */
    public static WarehouseServerActionManager getInstance() {
        return WarehouseServerActionManagerHolder.instance;
    }

    /**
     * Hook required by the abstract base, returning the fixed literal "WareHouseAccess". The text
     * is returned exactly as written, capital H included, so any edit to it changes what the base
     * class receives from this hook.
     */
    @Override
    protected String getModuleName() {
        return "WareHouseAccess";
    }

    // public shipper actions

    @Override
    public ShipperVO addShipper(ShipperVO vo) throws ServerActionException {
        // Passes vo to the inherited addObject and narrows the reply to ShipperVO. A reply of
        // another type throws ClassCastException at this cast, while a null reply reaches the
        // caller unchanged.
        return (ShipperVO) addObject(vo);
    }

    @Override
    public void deleteShipper(ShipperVO vo) throws ServerActionException {
        // Returns nothing, so a caller learns of a failure only through ServerActionException. It
        // takes the same value object shape as addShipper and updateShipper.
        deleteObject(vo);
    }

    @Override
    public ShipperVO updateShipper(ShipperVO vo) throws ServerActionException {
        // Expects the refreshed ShipperVO back from updateObject. updateReceiver further down
        // instead casts its update reply to String.
        return (ShipperVO) updateObject(vo);
    }

    // public work order item actions

    public IssuingResult getWorkOrderItemIssuingResult(WorkOrderItemPK woiPK, boolean withOtherLocation) throws ServerActionException {
        // Picks one of two calls to the three-argument overload. When
        // ClientUtil.isWarehouseAppAvailable() is true, the extra map carries
        // enableWarehouseApp=true; otherwise null is sent rather than an empty map. Example: a key
        // with withOtherLocation false and the app available becomes
        // getWorkOrderItemIssuingResult(key, false, {enableWarehouseApp=true}).
        if (ClientUtil.isWarehouseAppAvailable()) {
            // Add the flag to the last parameter.
            Map moreParameters = new HashMap();
            // A fresh raw HashMap is built on each call, so the flag never carries over between
            // requests. The key text and the autoboxed Boolean.TRUE match those used in
            // getNonproductivePickingShippingResult, so both paths should be edited together.
            moreParameters.put("enableWarehouseApp", true);
            return getWorkOrderItemIssuingResult(woiPK, withOtherLocation, moreParameters);
        }

        // Without the warehouse app the third argument is null, not an empty map. The receiving
        // side therefore sees a missing parameter map as null.
        return getWorkOrderItemIssuingResult(woiPK, withOtherLocation, null);
    }

    @Override
    public IssuingResult getWorkOrderItemIssuingResult(WorkOrderItemPK woiPK, boolean withOtherLocation, Map moreParameters) throws ServerActionException {
        // The declared types matter here. withOtherLocation is boxed into a Boolean and declared
        // Boolean.class. moreParameters may be null, which has no runtime class, so only the Class
        // array can describe that slot as a Map.
        return (IssuingResult) invoke(new Object[]{woiPK, withOtherLocation, moreParameters},
                new Class[]{WorkOrderItemPK.class, Boolean.class, Map.class});
    }

    @Override
    public void issuePartsToWorkOrderItem(IssueItemAgent agent) throws ServerActionException {
        // Single-agent form that sends just the value array, with no declared types. The ArrayList
        // overload below returns an Integer, and the compiler picks between the two from the
        // static type of the argument.
        invoke(new Object[]{agent});
    }

    @Override
    public Integer issuePartsToWorkOrderItem(ArrayList issueItemAgents) throws ServerActionException {
        // The reply is cast to Integer but not unboxed. A null reply therefore reaches the caller
        // as null, instead of throwing the way the int-returning count methods would.
        return (Integer) invoke(new Object[]{issueItemAgents});
    }

    @Override
    public Object[] addWorkOrderAndIssueParts(WorkOrderVO vo, WorkOrderItemVO woiVO, ArrayList<WorkOrderItemSetupItemAgent> agentList,
                                              Set<IssueItemAgent> issueItemAgentSet, ReceiverAgent agent)
            throws ServerActionException {
        // Creates the work order and issues parts in one request. The five declared types keep
        // every slot described even when an argument is null. The reply is an untyped Object
        // array, so callers read its entries by position and cast each one themselves.
        return (Object[]) invoke(new Object[]{vo, woiVO, agentList, issueItemAgentSet, agent},
                new Class[]{WorkOrderVO.class, WorkOrderItemVO.class, ArrayList.class, Set.class, ReceiverAgent.class});
    }

    @Override
    public Collection<IssuingItemResult> getIssuingItemResultForWorkOrderItem(WorkOrderItemPK woiPK) throws ServerActionException {
        // The cast to Collection<IssuingItemResult> is unchecked. Element types are checked only
        // when the caller reads them.
        return (Collection<IssuingItemResult>) invoke(new Object[]{woiPK});
    }

    // public shipper actions

    @Override
    public ShipperVO getShipperById(String pk) throws ServerActionException {
        // Both lookups go through getObject and differ only in key type: a String shipper number
        // here, a ShipperItemPK below. Each reply is cast directly to the expected value object.
        return (ShipperVO) getObject(pk);
    }

    @Override
    public ShipperItemVO getShipperItemByPK(ShipperItemPK pk) throws ServerActionException {
        return (ShipperItemVO) getObject(pk);
    }

    @Override
    public Collection<ShipperInfoVO> findShippersBySo(String salesOrderNumber, int firstIndex, int maxLength) throws ServerActionException {
        // Paged search with one restriction value, the sales order number, passed ahead of
        // firstIndex and maxLength. getShippersCountBySo sends the same value without paging, so a
        // table can show one page and still size its pager from the total.
        return findObjectsWithRestriction(salesOrderNumber, firstIndex, maxLength);
    }

    @Override
    public int getShippersCountBySo(String salesOrderNumber) throws ServerActionException {
        // Must stay in step with findShippersBySo. If the restriction passed there changes, the
        // count here has to change the same way, or the total will not describe the rows being
        // paged.
        return getObjectsCountByRestriction(salesOrderNumber);
    }

    @Override
    public int getAllShippersCount() throws ServerActionException {
        // Unfiltered count paired with findAllShippers below. Neither call sends any restriction.
        return getAllCount();
    }

    @Override
    public Collection<ShipperInfoVO> findAllShippers(int firstIndex, int maxLength) throws ServerActionException {
        return findAllObjects(firstIndex, maxLength);
    }

    @Override
    public Collection<ShipperInfoVO> findShippersByShipperNumber(String sn, int firstIndex, int maxLength) throws ServerActionException {
        // Same call shape as findShippersBySo, with the shipper number as the restriction. Nothing
        // in the arguments tells the two searches apart; only the method called separates them.
        return findObjectsWithRestriction(sn, firstIndex, maxLength);
    }

    @Override
    public int getShippersCountByShipperNumber(String sn) throws ServerActionException {
        return getObjectsCountByRestriction(sn);
    }

    @Override
    public void shipPartToNCR(String ncrNumber, Set<PuttoInQAAgent> putToInQAAgentSet, Set woPartDetailAgentSet)
            throws ServerActionException {
        // The second and third slots are both declared Set.class. Generic type arguments are
        // erased at runtime, so Set<PuttoInQAAgent> and the raw woPartDetailAgentSet look alike as
        // values. Only their order tells them apart, and swapping them still compiles.
        invoke(new Object[]{ncrNumber, putToInQAAgentSet, woPartDetailAgentSet},
                new Class[]{String.class, Set.class, Set.class});
    }

    @Override
    public ShippingResult getSalesOrderShippingResult(String salesOrderNumber) throws ServerActionException {
        // The three shipping-result lookups, by sales order, RTV and loan agreement number, each
        // hand a bare String to getObject. The key carries no tag saying which kind of number it
        // is, so the method called is the only thing that separates them.
        return (ShippingResult) getObject(salesOrderNumber);
    }

    @Override
    public ShippingResult getRtvShippingResult(String rtvNumber) throws ServerActionException {
        return (ShippingResult) getObject(rtvNumber);
    }

    @Override
    public String makeSaleOrderShipper(ShipperAgent agent) throws ServerActionException {
        // Creates a sales order shipper from the agent and returns the String reply. The cast is
        // the only check made on the reply type.
        return (String) invoke(new Object[]{agent});
    }

    @Override
    public ShippingResult getOnLoanShippingResult(String loanAgreementNumber) throws ServerActionException {
        return (ShippingResult) getObject(loanAgreementNumber);
    }

    @Override
    public String makeRtvShipper(ShipperAgent agent) throws ServerActionException {
        // Same one-argument shape as makeSaleOrderShipper, with a ShipperAgent in and a String
        // out, but for RTV shippers.
        return (String) invoke(new Object[]{agent});
    }

    @Override
    public Collection<ShipperListResult> findShipperListResultsByShipperNumber(String sn, int firstIndex, int maxLength) throws ServerActionException {
        // Shipper list results come in find/count pairs keyed by shipper number, sales order
        // number, salesman or customer id. Each find adds firstIndex and maxLength after the
        // single restriction value that its count sends alone.
        return findObjectsWithRestriction(sn, firstIndex, maxLength);
    }

    @Override
    public int getShipperListResultsCountByShipperNumber(String sn) throws ServerActionException {
        return getObjectsCountByRestriction(sn);
    }

    @Override
    public Collection<ShipperListResult> findShipperListResultsBySalesOrderNumber(String salesOrderNumber, int firstIndex, int maxLength)
            throws ServerActionException {
        return findObjectsWithRestriction(salesOrderNumber, firstIndex, maxLength);
    }

    @Override
    public int getShipperListResultsCountBySalesOrderNumber(String salesOrderNumber) throws ServerActionException {
        return getObjectsCountByRestriction(salesOrderNumber);
    }

    @Override
    public Collection<ShipperListResult> findShipperListResultsBySalesman(String salesman, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(salesman, firstIndex, maxLength);
    }

    @Override
    public int getShipperListResultsCountBySalesman(String salesman) throws ServerActionException {
        return getObjectsCountByRestriction(salesman);
    }

    @Override
    public Collection<ShipperListResult> findShipperListResultsByCustomerId(String customerId, int firstIndex, int maxLength)
            throws ServerActionException {
        return findObjectsWithRestriction(customerId, firstIndex, maxLength);
    }

    @Override
    public int getShipperListResultsCountByCustomerId(String customerId) throws ServerActionException {
        return getObjectsCountByRestriction(customerId);
    }

    @Override
    public Collection<ShipperItemListResult> findShipperItemListResultsByShipperNumber(String sn, int firstIndex, int maxLength) throws ServerActionException {
        // Item-level counterpart of findShipperListResultsByShipperNumber. The argument shape is
        // identical; only the element type of the reply differs, ShipperItemListResult instead of
        // ShipperListResult.
        return findObjectsWithRestriction(sn, firstIndex, maxLength);
    }

    @Override
    public int getShipperItemListResultsCountByShipperNumber(String sn) throws ServerActionException {
        return getObjectsCountByRestriction(sn);
    }

    @Override
    public Collection<ShipperItemListResult> findShipperItemListResultsBySalesOrderNumber(String salesOrderNumber, int firstIndex, int maxLength)
            throws ServerActionException {
        return findObjectsWithRestriction(salesOrderNumber, firstIndex, maxLength);
    }

    @Override
    public int getShipperItemListResultsCountBySalesOrderNumber(String salesOrderNumber) throws ServerActionException {
        return getObjectsCountByRestriction(salesOrderNumber);
    }

    @Override
    public Collection<ShipperItemListResult> findShipperItemListResultsByPartNumber(String pn, String pt, int firstIndex, int maxLength)
            throws ServerActionException {
        // Two restriction values come before the paging bounds, part number first, then part type.
        // The count below sends the same pair in the same order.
        return findObjectsWithRestriction(pn, pt, firstIndex, maxLength);
    }

    @Override
    public int getShipperItemListResultsCountByPartNumber(String pn, String pt) throws ServerActionException {
        return getObjectsCountByRestriction(pn, pt);
    }

    @Override
    public Collection<ShipperItemListResult> findShipperItemListResultsByCustomerId(String customerId, int firstIndex, int maxLength)
            throws ServerActionException {
        return findObjectsWithRestriction(customerId, firstIndex, maxLength);
    }

    @Override
    public int getShipperItemListResultsCountByCustomerId(String customerId) throws ServerActionException {
        return getObjectsCountByRestriction(customerId);
    }

    @Override
    public Collection<ShipperItemListResult> findShipperItemListResults(Date startDate, Date endDate, String sn,
                                                                        String salesOrderNumber, String salesman,
                                                                        String project, String partNumber, String partType,
                                                                        String customerId, String status,
                                                                        String accountNumber, String companyUnitId,
                                                                        String[] branchWarehouses, int firstIndex, int maxLength)
            throws ServerActionException {
        // Fifteen values with a parallel type array: two Dates, ten Strings, the String[] of
        // branch warehouses, then the two page bounds. The ints at positions 13 and 14 are boxed
        // to Integer to fit the Object array, while their declared types stay int.class. Adding a
        // filter means inserting at the same position in both arrays.
        return (Collection) invoke
                (
                        new Object[]
                                {
                                        startDate,
                                        endDate,
                                        sn,
                                        salesOrderNumber,
                                        salesman,
                                        project,
                                        partNumber,
                                        partType,
                                        customerId,
                                        status,
                                        accountNumber,
                                        companyUnitId,
                                        branchWarehouses,
                                        firstIndex,
                                        maxLength
                                },
                        new Class[]
                                {
                                        Date.class,
                                        Date.class,
                                        String.class,
                                        String.class,
                                        String.class,
                                        String.class,
                                        String.class,
                                        String.class,
                                        String.class,
                                        String.class,
                                        String.class,
                                        String.class,
                                        String[].class,
                                        int.class,
                                        int.class
                                }
                );
    }

    @Override
    public int getShipperItemListResultsCount(Date startDate, Date endDate, String sn, String salesOrderNumber,
                                              String salesman, String project, String partNumber, String partType,
                                              String customerId, String status, String accountNumber,
                                              String companyUnitId, String[] branchWarehouses) throws ServerActionException {
        // Thirteen values: the filters of findShipperItemListResults without paging. The reply is
        // cast to Integer and unboxed to int on return, so a null reply throws
        // NullPointerException here.
        return (Integer) invoke(new Object[]{startDate, endDate, sn, salesOrderNumber,
                salesman, project, partNumber, partType,
                customerId, status, accountNumber,
                companyUnitId, branchWarehouses},
                new Class[]{Date.class, Date.class, String.class, String.class,
                        String.class, String.class, String.class, String.class,
                        String.class, String.class, String.class,
                        String.class, String[].class});
    }

    @Override
    public Collection<TotalByDateResult> findShipperItemListResultsTotal(Date fromDate, Date toDate, String sn, String salesman,
                                                                         String salesOrderNumber, String partNumber, String partType, String customerId,
                                                                         String status, String accountNumber, String companyUnitId,
                                                                         String[] branchWarehouses, Map moreParameters) throws ServerActionException {


        // The argument order differs from findShipperItemListResults. Here salesman comes before
        // salesOrderNumber, project is absent, and a moreParameters Map ends the list, so values
        // cannot be forwarded positionally from the list call.
        return (Collection<TotalByDateResult>) invoke(new Object[]{fromDate, toDate, sn, salesman, salesOrderNumber, partNumber, partType,
                customerId, status, accountNumber, companyUnitId, branchWarehouses, moreParameters},
                new Class[]{Date.class, Date.class, String.class, String.class,
                        String.class, String.class, String.class,
                        String.class, String.class, String.class, String.class,
                        String[].class, Map.class});
    }

    @Override
    public Collection<ShipperItemVoResult> findShipperItemListResult(String shipperNumber) throws ServerActionException {
        // One shipper number in, a collection of ShipperItemVoResult out. There is no type array,
        // so a null number goes out with no declared type.
        return (Collection<ShipperItemVoResult>) invoke(new Object[]{shipperNumber});
    }

    // public purchase order actions

    @Override
    public ReceivingResult getPurchaseOrderReceivingResult(String pn) throws ServerActionException {
        // Receiving results are fetched through getObject with a bare String key. This one takes
        // the purchase order number; the work order and RMA variants below take their own numbers
        // in the same way.
        return (ReceivingResult) getObject(pn);
    }


    // receiver actions

    @Override
    public Collection<String> makePurchaseOrderReceiver(ReceiverAgent agent) throws ServerActionException {
        // Two overloads share this name. A ReceiverAgent yields a Collection<String>, while the
        // ReceiverShipAgent form below yields a single String; the compiler chooses by the static
        // type of the agent.
        return (Collection<String>) invoke(new Object[]{agent});
    }

    @Override
    public Collection<ReceiverInfoVO> findReceiverInfoByReceiverNumber(ArrayList receiverNumbers) throws ServerActionException {
        // Takes a raw list of receiver numbers as the one restriction, with no paging. The count
        // partner below sends the same list.
        return findObjectsWithRestriction(receiverNumbers);
    }

    @Override
    public int getReceiverInfoCountByReceiverNumber(ArrayList receiverNumbers) throws ServerActionException {
        return getObjectsCountByRestriction(receiverNumbers);
    }

    @Override
    public String makePurchaseOrderReceiver(ReceiverShipAgent agent) throws ServerActionException {
        // ReceiverShipAgent overload. It returns one String instead of the collection returned by
        // the ReceiverAgent form.
        return (String) invoke(new Object[]{agent});
    }


    @Override
    public ReceivingResult getWorkOrderReceivingResult(String wo) throws ServerActionException {
        // Work order receiving result keyed by the work order number string, fetched through
        // getObject like the purchase order variant.
        return (ReceivingResult) getObject(wo);
    }

    @Override
    public String makeWorkOrderReceiver(ReceiverAgent agent) throws ServerActionException {
        return (String) invoke(new Object[]{agent});
    }

    @Override
    public String addWorkOrderAndReceiveParts(WorkOrderVO woClientVO) throws Exception {
        // Declares throws Exception rather than ServerActionException. Any caller must therefore
        // catch or declare the broader checked exception.
        return (String) invoke(new Object[]{woClientVO});
    }

    @Override
    public Collection<RMAReceiverListResult> makeRmaReceiver(ReceiverAgent agent) throws ServerActionException {
        // Declared to return a Collection but cast to List. A reply that is some other Collection,
        // such as a Set, fails here with ClassCastException.
        return (List<RMAReceiverListResult>) invoke(new Object[]{agent});
    }

    @Override
    public ReceivingResult getRmaReceivingResult(String pn) throws ServerActionException {
        return (ReceivingResult) getObject(pn);
    }

    @Override
    public ReceiverVO addReceiver(ReceiverVO vo) throws ServerActionException {
        return (ReceiverVO) addObject(vo);
    }

    @Override
    public String updateReceiver(ReceiverVO vo) throws ServerActionException {
        // Returns the update reply cast to String. updateShipper, by contrast, expects the
        // refreshed value object back.
        return (String) updateObject(vo);
    }

    @Override
    public void deleteReceiver(ReceiverVO vo) throws ServerActionException {
        // Two delete overloads both go to deleteObject. This one sends the whole ReceiverVO; the
        // next sends only its String key.
        deleteObject(vo);
    }

    @Override
    public void deleteReceiver(String pk) throws ServerActionException {
        deleteObject(pk);
    }

    @Override
    public int getAllReceiversCount() throws ServerActionException {
        return getAllCount();
    }

    /**
     * getObject keyed by the String receiver number, with the reply narrowed to ReceiverVO.
     */
    @Override
    public ReceiverVO getReceiverById(String pk) throws ServerActionException {
        return (ReceiverVO) getObject(pk);
    }

    @Override
    public Collection<ReceiverInfoVO> findReceiversByRn(String rn, int firstIndex, int maxLength) throws ServerActionException {
        // Paged receiver info by receiver number. getReceiversCountByRn sends the same rn without
        // paging.
        return findObjectsWithRestriction(rn, firstIndex, maxLength);
    }

    @Override
    public int getReceiversCountByRn(String rn) throws ServerActionException {
        return getObjectsCountByRestriction(rn);
    }

    @Override
    public Collection<POReceiverItemListResult> findPOReceiverItems(String poNumber,
                                                                    String project,
                                                                    String vendorId,
                                                                    String pn,
                                                                    String pa,
                                                                    String paFrom,
                                                                    Date fromDate, Date toDate,
                                                                    String status,
                                                                    String currency,
                                                                    String accountNumber,
                                                                    String companyUnitId,
                                                                    String[] branchWarehouses,
                                                                    Map moreParameters,
                                                                    int firstIndex,
                                                                    int maxLength)
            throws ServerActionException {
        // Sixteen values in the order the type array below declares them: six Strings, two Dates,
        // four Strings, the String[] of branch warehouses, the moreParameters Map, then firstIndex
        // and maxLength. Unlike several other searches, the Map comes before the page bounds.
        Object[] parameters =
                {
                        poNumber,
                        project,
                        vendorId,
                        pn,
                        pa,
                        paFrom,
                        fromDate,
                        toDate,
                        status,
                        currency,
                        accountNumber,
                        companyUnitId,
                        branchWarehouses,
                        moreParameters,
                        firstIndex,
                        maxLength
                };
        // java.util.Date.class names the same class as the imported Date.class, so the qualified
        // spelling changes nothing. The last two entries are int.class, while the matching values
        // are boxed Integers.
        Class[] parameterTypes =
                {
                        String.class,
                        String.class,
                        String.class,
                        String.class,
                        String.class,
                        String.class,
                        java.util.Date.class,
                        java.util.Date.class,
                        String.class,
                        String.class,
                        String.class,
                        String.class,
                        String[].class,
                        Map.class,
                        int.class,
                        int.class
                };
        // Unchecked cast of the reply; element types are not verified here.
        return (Collection<POReceiverItemListResult>) invoke(parameters, parameterTypes);
    }

    @Override
    public int getPOReceiverItemsCount(String poNumber,
                                       String project,
                                       String vendorId,
                                       String pn,
                                       String pa,
                                       String paFrom,
                                       Date fromDate, Date toDate,
                                       String status,
                                       String currency,
                                       String accountNumber,
                                       String companyUnitId,
                                       String[] branchWarehouses,
                                       Map moreParameters)
            throws ServerActionException {
        // The same first fourteen values as findPOReceiverItems, with the page bounds dropped.
        // Both calls filter alike, so the count matches the rows that can be paged.
        Object[] parameters =
                {
                        poNumber,
                        project,
                        vendorId,
                        pn,
                        pa,
                        paFrom,
                        fromDate,
                        toDate,
                        status,
                        currency,
                        accountNumber,
                        companyUnitId,
                        branchWarehouses,
                        moreParameters
                };
        Class[] parameterTypes =
                {
                        String.class,
                        String.class,
                        String.class,
                        String.class,
                        String.class,
                        String.class,
                        java.util.Date.class,
                        java.util.Date.class,
                        String.class,
                        String.class,
                        String.class,
                        String.class,
                        String[].class,
                        Map.class
                };
        // The reply is cast to Integer and unboxed to the int return, so a null reply throws
        // NullPointerException.
        return (Integer) invoke(parameters, parameterTypes);
    }

    @Override
    public Collection<POReceiverItemListResult> findPoReceiverItemWithAPListResultsByDate(String recNumber,
                                                                                          String vendorId,
                                                                                          String pnLike,
                                                                                          String paType,
                                                                                          String paFrom,
                                                                                          Date fromDate,
                                                                                          Date toDate,
                                                                                          String rstatus,
                                                                                          String currency,
                                                                                          String accountNumber,
                                                                                          String companyUnitId,
                                                                                          String apNumber,
                                                                                          String apItemStatus,
                                                                                          int firstIndex,
                                                                                          int maxLength) throws ServerActionException {
        // Fifteen values: recNumber, vendorId, pnLike, paType, paFrom, two Dates, then rstatus,
        // currency, accountNumber, companyUnitId, apNumber, apItemStatus, and the two int page
        // bounds. This search has no branch warehouse array and no Map.
        return (Collection<POReceiverItemListResult>) invoke(new Object[]{recNumber, vendorId, pnLike,
                paType, paFrom, fromDate, toDate, rstatus,
                currency, accountNumber, companyUnitId, apNumber,
                apItemStatus, firstIndex, maxLength},
                new Class[]{String.class, String.class, String.class,
                        String.class, String.class, Date.class, Date.class,
                        String.class, String.class, String.class,
                        String.class, String.class,
                        String.class, int.class, int.class});
    }

    @Override
    public int getPoReceiverItemWithAPListResultByDateCount(String recNumber,
                                                            String vendorId,
                                                            String pnLike,
                                                            String paType,
                                                            String paFrom,
                                                            Date fromDate,
                                                            Date toDate,
                                                            String rstatus,
                                                            String currency,
                                                            String accountNumber,
                                                            String companyUnitId,
                                                            String apNumber,
                                                            String apItemStatus) throws ServerActionException {
        // Thirteen values matching the list call without paging. The declared types end with
        // String.class for apItemStatus.
        return (Integer) invoke(new Object[]{recNumber, vendorId, pnLike,
                paType, paFrom, fromDate, toDate, rstatus,
                currency, accountNumber, companyUnitId, apNumber, apItemStatus},
                new Class[]{String.class, String.class, String.class,
                        String.class, String.class, Date.class, Date.class,
                        String.class, String.class, String.class,
                        String.class, String.class, String.class});
    }

    @Override
    public Collection<TotalByDateResult> getTotalPOReceiverResult(String poNumber,
                                                                  String project,
                                                                  String vendorId,
                                                                  String pn,
                                                                  String pa,
                                                                  String paFrom,
                                                                  Date fromDate, Date toDate,
                                                                  String status,
                                                                  String currency,
                                                                  String accountNumber,
                                                                  String companyUnitId,
                                                                  String[] branchWarehouses,
                                                                  Map moreParameters)
            throws ServerActionException {
        // Fourteen values identical to those of getPOReceiverItemsCount. Only the expected reply
        // differs: a collection of TotalByDateResult instead of a count.
        Object[] parameters =
                {
                        poNumber,
                        project,
                        vendorId,
                        pn,
                        pa,
                        paFrom,
                        fromDate,
                        toDate,
                        status,
                        currency,
                        accountNumber,
                        companyUnitId,
                        branchWarehouses,
                        moreParameters
                };
        Class[] parameterTypes =
                {
                        String.class,
                        String.class,
                        String.class,
                        String.class,
                        String.class,
                        String.class,
                        java.util.Date.class,
                        java.util.Date.class,
                        String.class,
                        String.class,
                        String.class,
                        String.class,
                        String[].class,
                        Map.class
                };
        return (Collection<TotalByDateResult>) invoke(parameters, parameterTypes);
    }

    @Override
    public PoReceiverByDateSummaryResult getPoReceiverByDateSummaryResult(String vendorId, String pnLike,
                                                                          String paType, Date fromDate, Date toDate,
                                                                          String rstatus) throws ServerActionException {
        // Six values with no type array. A fromDate or toDate passed as null has no runtime class,
        // so nothing records that those slots hold Dates.
        Object[] params = {vendorId, pnLike, paType, fromDate, toDate, rstatus};
        return (PoReceiverByDateSummaryResult) invoke(params);
    }

    @Override
    public Collection<POReceiverItemListResult> findOpenPOReceiverItemsByPartPK(PartPK pk, int firstIndex, int maxLength) throws ServerActionException {
        // Open receiver items for one part key. The same PartPK restriction feeds the count below.
        return (Collection<POReceiverItemListResult>) findObjectsWithRestriction(pk, firstIndex, maxLength);
    }

    @Override
    public int getOpenPOReceiverItemsCountByPartPK(PartPK pk) throws ServerActionException {
        return getObjectsCountByRestriction(pk);
    }

    @Override
    public Collection<POReceiverItemListResult> findPOReceiverItemsByPartPK(PartPK pk, int firstIndex, int maxLength) throws ServerActionException {
        // Same call shape as findOpenPOReceiverItemsByPartPK; only the method name separates the
        // open subset from all items.
        return (Collection<POReceiverItemListResult>) findObjectsWithRestriction(pk, firstIndex, maxLength);
    }

    @Override
    public int getPOReceiverItemsCountByPartPK(PartPK pk) throws ServerActionException {
        return getObjectsCountByRestriction(pk);
    }

    @Override
    public Collection<POReceiverItemListResult> findPoReceiverItemsByPoNumber(String poNumber) throws ServerActionException {
        // Raw Collection cast, so the declared element type is not checked.
        return (Collection) invoke(new Object[]{poNumber});
    }

    @Override
    public List<String> findPoReceiverItemsByPoNumberWithoutAPorPA(String poNumber) throws ServerActionException {
        // The reply is cast to List<String> with no check on its elements.
        return (List<String>) invoke(new Object[]{poNumber});
    }

    @Override
    public void addWOReceiver(WorkOrderReceiverVO vo) throws ServerActionException{
        // The reply from addObject is discarded. Callers get nothing back beyond the absence of an
        // exception.
        addObject(vo);
    }

    @Override
    public void deleteWOReceiver(WorkOrderReceiverVO vo) throws ServerActionException{
    }

    @Override
    public void updateWOReceiver(WorkOrderReceiverVO vo) throws ServerActionException{
    }

    @Override
    public Collection<WorkOrderReceiverVO> findAllWorkOrderReceivers(int firstIndex, int maxLength) throws ServerActionException{
        // Unfiltered paging over work order receivers. getAllWorkOrderReceiversCount gives the
        // matching total.
        return (Collection<WorkOrderReceiverVO>) findAllObjects(firstIndex, maxLength);
    }

    @Override
    public int getAllWorkOrderReceiversCount() throws ServerActionException{
        return getAllCount();
    }

    @Override
    public Collection<WorkOrderReceiverVO> findWorkOrderReceiversByWorkOrderItemPk(WorkOrderItemPK woiPK, int firstIndex, int maxLength) throws ServerActionException {
        // Paged by work order item key. The count partner that follows sends the same key alone.
        return (Collection<WorkOrderReceiverVO>) findObjectsWithRestriction(woiPK, firstIndex, maxLength);
    }


	/*
	 * Warehouse server action manager. Implements the warehouse box interface methods for work
	 * order receivers, proforma invoices, packing boxes, part on-hand stock, and on-loan items,
	 * delegating to the shared server action helpers.
	 */

	public int getWorkOrderReceiversCountByWorkOrderItemPk(WorkOrderItemPK woiPk)
			throws ServerActionException {
		// Count partner of findWorkOrderReceiversByWorkOrderItemPk. Both pass the item key as the
		// only restriction.
		return getObjectsCountByRestriction(woiPk);
	}

	public WorkOrderReceiverVO findWOReceiverByPk(Long pk)
			throws ServerActionException {
		// The Long key goes straight to getObject and the reply is narrowed to
		// WorkOrderReceiverVO.
		return (WorkOrderReceiverVO) getObject(pk);
	}

	public Collection<WOReceiverDetail> findWOReceiverItems(
			String workOrder, String workOrderItem, String customerId,
			String pn, String pa, String partFrom, Date fromDate, Date toDate,
			String accountNumber, String companyUnitId,
			String[] branchWarehouses, boolean isIncludeNA, String project,
			String serial, int firstIndex, int maxLength)
			throws ServerActionException {
		// Sixteen values. new Integer wraps the page bounds explicitly, giving the same Integer
		// values autoboxing would. isIncludeNA autoboxes to Boolean while its declared type is
		// boolean.class.
		Object[] params = { workOrder, workOrderItem, customerId, pn, pa,
				partFrom, fromDate, toDate, accountNumber, companyUnitId,
				branchWarehouses, isIncludeNA, project, serial,
				new Integer(firstIndex), new Integer(maxLength) };
		Class[] types = { String.class, String.class, String.class,
				String.class, String.class, String.class, Date.class,
				Date.class, String.class, String.class, String[].class,
				boolean.class, String.class, String.class, int.class, int.class };
		return (Collection<WOReceiverDetail>) invoke(params, types);
	}

	public Collection<WOReceiverDetail> findWOReceiverItemsTotal(
			String workOrder, String workOrderItem, String customerId,
			String pn, String pa, String partFrom, Date fromDate, Date toDate,
			String accountNumber, String companyUnitId,
			String[] branchWarehouses, boolean isIncludeNA, String project,
			String serial) throws ServerActionException {
		// The same fourteen filters as findWOReceiverItems without paging. The reply is a
		// collection of totals rather than a page of rows.
		Object[] params = { workOrder, workOrderItem, customerId, pn, pa,
				partFrom, fromDate, toDate, accountNumber, companyUnitId,
				branchWarehouses, isIncludeNA, project, serial };
		Class[] types = { String.class, String.class, String.class,
				String.class, String.class, String.class, Date.class,
				Date.class, String.class, String.class, String[].class,
				boolean.class, String.class, String.class };
		return (Collection<WOReceiverDetail>) invoke(params, types);
	}

	public int getWOReceiverItemsCount(String workOrder,
			String workOrderItem, String customerId, String pn, String pa,
			String partFrom, Date fromDate, Date toDate, String accountNumber,
			String companyUnitId, String[] branchWarehouses,
			boolean isIncludeNA, String project, String serial)
			throws ServerActionException {
		Object[] params = { workOrder, workOrderItem, customerId, pn, pa,
				partFrom, fromDate, toDate, accountNumber, companyUnitId,
				branchWarehouses, isIncludeNA, project, serial };
		Class[] types = { String.class, String.class, String.class,
				String.class, String.class, String.class, Date.class,
				Date.class, String.class, String.class, String[].class,
				boolean.class, String.class, String.class };
		// Explicit intValue after the cast; a null reply throws NullPointerException.
		return ((Integer) invoke(params, types)).intValue();
	}

	public String addProformaInvoice(String customerId)
			throws ServerActionException {
		// Two overloads call addObject. This one sends just the customerId and expects a String;
		// the next sends a full ProformaInvoiceVO and expects it back. The argument passed decides
		// how the reply is cast.
		return (String) addObject(customerId);
	}

	public ProformaInvoiceVO addProformaInvoice(ProformaInvoiceVO vo)
			throws ServerActionException {
		return (ProformaInvoiceVO) addObject(vo);
	}

	public void deleteProformaInvoice(ProformaInvoiceVO vo)
			throws ServerActionException {
		deleteObject(vo);
	}

	public ProformaInvoiceVO updateProformaInvoice(ProformaInvoiceVO vo)
			throws ServerActionException {
		return (ProformaInvoiceVO) updateObject(vo);
	}

	public ProformaInvoiceVO refreshProformaInvoice(ProformaInvoiceVO vo)
			throws ServerActionException {
		// Re-reads the invoice through invoke rather than getObject, passing the whole value
		// object instead of its key.
		return (ProformaInvoiceVO) invoke(new Object[] { vo });
	}

	public String finishProformaShipper(ProformaInvoiceVO pfVo,
			boolean deleteZero, boolean withoutBoxInfo)
			throws ServerActionException {
		// new Boolean builds boxes equal in value to Boolean.valueOf. With no type array, only the
		// runtime classes of the three values describe them.
		return (String) invoke(new Object[] { pfVo,
				new Boolean(deleteZero), new Boolean(withoutBoxInfo) });
	}

	public Collection<ProformaInvoiceListResult> findAllProformaInvoices(
			int firstIndex, int maxLength) throws ServerActionException {
		// Unfiltered paging, with getAllProformaInvoicesCount as the total.
		return findAllObjects(firstIndex, maxLength);
	}

	public int getAllProformaInvoicesCount() throws ServerActionException {
		return getAllCount();
	}

	public ProformaInvoiceVO getPFInvoiceByPFNumber(String pfNumber)
			throws ServerActionException {
		return (ProformaInvoiceVO) getObject(pfNumber);
	}

	public boolean isPFSOHoldByPFNumber(String pfNumber)
			throws ServerActionException {
		// The reply is cast to Boolean and unboxed, so a null reply throws NullPointerException.
		return ((Boolean) invoke(new Object[] { pfNumber })).booleanValue();
	}

	public PackingBoxItemVO initPackingBoxItemVO(PackingBoxPK boxPk,
			SalesOrderItemPK itemPk, BigDecimal qty)
			throws ServerActionException {
		// Three values with no declared types: box key, sales order item key, and a BigDecimal
		// quantity. Fractional quantities therefore pass through without rounding.
		Object[] args = new Object[] { boxPk, itemPk, qty };
		return (PackingBoxItemVO) invoke(args);
	}

	public Collection<PackingBoxItemVO> findPackingBoxItem(String pfNumber,
			PartPK partPk, String partFrom) throws ServerActionException {
		// Invoice number, part key and partFrom text are sent without types; the reply is an
		// unchecked collection cast.
		return (Collection<PackingBoxItemVO>) invoke(new Object[] { pfNumber,
				partPk, partFrom });
	}

	public void removeProformaInvoiceItem(ProformaInvoiceItemPK itemPk)
			throws ServerActionException {
		// Removes one proforma invoice item by key; no reply is read.
		invoke(new Object[] { itemPk });
	}

	public Collection<ProformaInvoiceItemResult> findProformaInvoiceItemResults(
			String PfInvoiceNumber) throws ServerActionException {
		return (Collection<ProformaInvoiceItemResult>) invoke(new Object[] { PfInvoiceNumber });
	}

	public PackingBoxPK addPackingBox(String pfNumber)
			throws ServerActionException {
		// Adds a box under the given proforma number through addObject. It expects the box key
		// back, not a value object.
		return (PackingBoxPK) addObject(pfNumber);
	}

	public PackingBoxVO updatePackingBox(PackingBoxVO vo)
			throws ServerActionException {
		return (PackingBoxVO) updateObject(vo);
	}

	public PackingBoxPK addSalesOrderItemToPackingBox(
			PackingBoxSalesOrderItemAgent agent) throws ServerActionException {
		// Returns the PackingBoxPK reply. removeSalesOrderItemToPackingBox below returns the same
		// reply type.
		return (PackingBoxPK) invoke(new Object[] { agent });
	}

	public PackingBoxPK addSalesOrderToPackingBox(ArrayList list)
			throws ServerActionException {
		// Raw ArrayList whose element type is not declared here, sent as the single value.
		return (PackingBoxPK) invoke(new Object[] { list });
	}

	public PackingBoxItemVO updatePackingBoxItem(PackingBoxItemPK pk,
			Map newQty, String customerPO, String serial)
			throws ServerActionException {
		// newQty is a Map, not a number. The customer PO and serial ride along as plain Strings.
		Object[] args = new Object[] { pk, newQty, customerPO, serial };
		// The trailing comma after String.class is legal in a Java array initializer and adds no
		// element. The array still holds four types for the four values.
		Class[] types = new Class[] { PackingBoxItemPK.class, Map.class,
				String.class, String.class, };
		return (PackingBoxItemVO) invoke(args, types);
	}

	public PackingBoxVO updatePackingBoxItems(HashMap map,
			PackingBoxPK pk) throws ServerActionException {
		// The HashMap and the box key are sent without declared types.
		return (PackingBoxVO) invoke(new Object[] {map, pk});
	}

	public PackingBoxPK removeSalesOrderItemToPackingBox(PackingBoxItemPK pk)
			throws ServerActionException {
		return (PackingBoxPK) invoke(new Object[] { pk });
	}

	public Integer getNextPackingBoxNumber(ProformaInvoiceVO vo)
			throws ServerActionException {
		// Asks for the next box number for an invoice. The Integer cast lets a null reply through
		// to the caller.
		return (Integer) invoke(new Object[] { vo });
	}

	public int getAllPackingBoxsCount() throws ServerActionException {
		return getAllCount();
	}

	public Collection<PackingBoxesResult> findPackingBoxesByPfNumberAndCustomerId(
			String customerId, String pfNumberExp) throws ServerActionException {
		// Two Strings with declared types, customerId first and the proforma number pattern
		// second. That order is the reverse of the method name's wording.
		return (Collection<PackingBoxesResult>) invoke(new Object[] {
				customerId, pfNumberExp }, new Class[] { String.class,
				String.class });
	}

	public PackingBoxVO getPackingBoxByPk(PackingBoxPK pk)
			throws ServerActionException {
		return (PackingBoxVO) getObject(pk);
	}

	public Collection<PackingBoxVO> findPackingBoxesByPfNumber(
			String pfNumberRegex, int firstIndex, int maxLength) throws ServerActionException {
		// Paged by a proforma number pattern. The count below sends the same pattern.
		return findObjectsWithRestriction(pfNumberRegex, firstIndex, maxLength);
	}

	public int getPackingBoxesCountByPfNumber(String pfNumberRegex)
			throws ServerActionException {
		return getObjectsCountByRestriction(pfNumberRegex);
	}

	public Collection<PackingBoxItemListResult> findPackingBoxItemListResultsByPfNumbeAndPBNumber(
			String pfNumberExp, int packingBoxNumber, int firstIndex,
			int maxLength) throws ServerActionException {
		// The box number is boxed with new Integer and placed after pfNumberExp, ahead of the page
		// bounds. The count partner boxes it the same way, so both restrictions match.
		return findObjectsWithRestriction(pfNumberExp, new Integer(
				packingBoxNumber), firstIndex, maxLength);
	}

	public int getPackingBoxItemListResultsCountByPfNumbeAndPBNumber(
			String pfNumberExp, int packingBoxNumber)
			throws ServerActionException {
		return getObjectsCountByRestriction(pfNumberExp,
				new Integer(packingBoxNumber));
	}

	public Collection<PackingBoxItemListResult> findPackingBoxItemListResultsByPfNumbe(
			String pfNumberExp, int firstIndex, int maxLength)
			throws ServerActionException {
		// One-restriction variant with no box number, paired with the count below.
		return findObjectsWithRestriction(pfNumberExp, firstIndex, maxLength);
	}

	public int getPackingBoxItemListResultsCountByPfNumbe(String pfNumberExp)
			throws ServerActionException {
		return getObjectsCountByRestriction(pfNumberExp);
	}

	public Collection<ProformaInvoiceListResult> findProformaInvoiceListResultsByPfNumber(
			String pfNumberExp, int firstIndex, int maxLength)
			throws ServerActionException {
		// Proforma list results are searched by number pattern or by customer id, each a
		// find/count pair passing the single value to the restriction helpers.
		return findObjectsWithRestriction(pfNumberExp, firstIndex, maxLength);
	}

	public int getProformaInvoiceListResultsCountByPfNumber(String pfNumberExp)
			throws ServerActionException {
		return getObjectsCountByRestriction(pfNumberExp);
	}

	public Collection<ProformaInvoiceListResult> findProformaInvoiceListResultsByCustomerId(
			String customerId, int firstIndex, int maxLength)
			throws ServerActionException {
		return findObjectsWithRestriction(customerId, firstIndex, maxLength);
	}

	public int getProformaInvoiceListResultsCountByCustomerId(String customerId)
			throws ServerActionException {
		return getObjectsCountByRestriction(customerId);
	}

	public Collection<ProformaInvoiceListResult> findOpenProformaInvoiceListResults(
			int firstIndex, int maxLength) throws ServerActionException {
		// Open proforma invoices use the unfiltered findAllObjects helper. The count method,
		// despite ByPfNumber in its name, takes no number and calls getAllCount.
		return findAllObjects(firstIndex, maxLength);
	}

	public int getOpenProformaInvoiceListResultsCountByPfNumber()
			throws ServerActionException {
		return getAllCount();
	}

	public Collection<ProformaInvoiceItemListResult> findProformaInvoiceItems(
			Date from, Date to, String pfNumberLike, String pnLike,
			String paLike, String soNumberLike, String customerIdLike,
			String status, int firstIndex, int maxLength)
			throws ServerActionException {
		// Ten values: two Dates, six Strings, then int.class page bounds. The count below drops
		// the last two.
		return (Collection<ProformaInvoiceItemListResult>) invoke(
				new Object[] { from, to, pfNumberLike, pnLike, paLike,
						soNumberLike, customerIdLike, status, firstIndex,
						maxLength }, new Class[] { Date.class, Date.class,
						String.class, String.class, String.class, String.class,
						String.class, String.class, int.class, int.class });
	}

	public int getProformaInvoiceItemsCount(Date from, Date to, String pfNumberLike, String pnLike, String paLike,
			String soNumberLike, String customerIdLike, String status)
			throws ServerActionException {
		return (Integer) invoke(new Object[] { from, to, pfNumberLike, pnLike, paLike, soNumberLike,
				customerIdLike, status }, new Class[] { Date.class, Date.class, String.class,
				String.class, String.class, String.class, String.class, String.class });
	}

	public void addPartOnhand(PartOnhandVO vo) throws ServerActionException {
	}

	public void updatePartOnhand(PartOnhandVO vo) throws ServerActionException {
	}

	public void deletePartOnhand(PartOnhandVO vo) throws ServerActionException {
	}

	public PartOnhandPK addNewLocation(BB2Part part, String location, String warehouse)
			throws ServerActionException {
		// Returns a PartOnhandPK for the part, location and warehouse values, which are sent
		// without declared types.
		return (PartOnhandPK) invoke(new Object[] { part, location, warehouse });
	}

	public Collection<PartOnhandVO> findAllPartOnhand(int firstIndex,
			int maxLength) throws ServerActionException {
		// Unfiltered paging over on-hand records, with getAllPartOnhandCount as the total.
		return findAllObjects(firstIndex, maxLength);
	}

	public int getAllPartOnhandCount() throws ServerActionException {
		return getAllCount();
	}

	public PartOnhandVO findPartOnhandByPk(PartOnhandPK pk)
			throws ServerActionException {
		// Keyed lookup of one on-hand record through getObject.
		return (PartOnhandVO) getObject(pk);
	}

	public PartWithOnhandDetailInfoResult getPartOnhandDetailInfoByPartPk(BB2Part part)
			throws ServerActionException {
		// getObject keyed by a BB2Part rather than by a PartPK.
		return (PartWithOnhandDetailInfoResult) getObject(part);
	}

	public OnLoanVO addOnLoan(OnLoanVO vo) throws ServerActionException {
		return (OnLoanVO) addObject(vo);
	}

	public String updateOnLoan(OnLoanVO vo) throws ServerActionException {
		// The update reply is a String, as in updateReceiver.
		return (String) updateObject(vo);
	}

	public OnLoanItemVO initOnLoanItem(OnLoanVO soVo, PartPK partPk,
			BigDecimal quantity, boolean isTool) throws ServerActionException {
		// isTool autoboxes to Boolean. No type array is given, so only the runtime classes
		// describe the four values.
		Object[] args = new Object[] { soVo, partPk, quantity, isTool };
		return (OnLoanItemVO) invoke(args);
	}

	public String reviewOnLoan(OnLoanVO loanVo) throws ServerActionException {
		// The review reply is a String.
		return (String) invoke(new Object[] { loanVo });
	}

	public OnLoanVO getOnLoanByLoanNumber(String loanNumber)
			throws ServerActionException {
		return (OnLoanVO) getObject(loanNumber);
	}

	public Collection<OnLoanListResult> findAllOnLoans(int firstIndex,
			int maxLength) throws ServerActionException {
		// findAllOnLoans and findCheckList both call findAllObjects with paging only, and their
		// counts both call getAllCount. Nothing in the arguments separates the two lists.
		return findAllObjects(firstIndex, maxLength);
	}

	public int getAllOnLoanCount() throws ServerActionException {
		return getAllCount();
	}

	public Collection<OnLoanListResult> findCheckList(int firstIndex, int maxLength)
			throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}

	public int getCheckListCount() throws ServerActionException {
		return getAllCount();
	}

	public void setOnLoanItemReferenceDocOne(OnLoanItemPK pk,
			String referenceDoc) throws ServerActionException {
		// The One and Two setters send the same item key and reference document text; the method
		// called is the only difference.
		invoke(new Object[] { pk, referenceDoc });
	}

	public void setOnLoanItemReferenceDocTwo(OnLoanItemPK pk,
			String referenceDoc) throws ServerActionException {
		invoke(new Object[] { pk, referenceDoc });
	}

	public void clearOnLoanItemReferenceDocOne(String referenceDoc)
			throws ServerActionException {
		// Clears by reference document text alone, with no item key. The Two variant below has the
		// same shape.
		invoke(new Object[] { referenceDoc });
	}

	public void clearOnLoanItemReferenceDocTwo(String referenceDoc)
			throws ServerActionException {
		invoke(new Object[] { referenceDoc });
	}

	public Collection<OnLoanItemListResult> findLoanItemByPartPk(
			PartPK pk, String partFrom, int firstIndex, int maxLength)
			throws ServerActionException {
		// Part key and partFrom are two restrictions placed before paging. The count partner names
		// its second value partFromType but sends it in the same position.
		return findObjectsWithRestriction(pk, partFrom, firstIndex, maxLength);
	}

	public int getLoanItemByPartPkCount(PartPK pk,String partFromType)
			throws ServerActionException {
		return getObjectsCountByRestriction(pk,partFromType);
	}

	public Collection<OnLoanListResult> findOnLoansByLoanNumber(
			String loanNumberExp, int firstIndex, int maxLength)
			throws ServerActionException {
		// Loan number pattern restriction with paging. The PO number search below has the same
		// shape.
		return findObjectsWithRestriction(loanNumberExp, firstIndex, maxLength);
	}

	public int getOnLoansByLoanNumberCount(String loanNumberExp)
			throws ServerActionException {
		return getObjectsCountByRestriction(loanNumberExp);
	}

	public Collection<OnLoanListResult> findOnLoansByPoNumber(String poNumberExp,
			int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(poNumberExp, firstIndex, maxLength);
	}

	public int getOnLoansByPoNumberCount(String poNumberExp)
			throws ServerActionException {
		return getObjectsCountByRestriction(poNumberExp);
	}

	public boolean isOnLoanItemExist(OnLoanItemPK pk)
			throws ServerActionException {
		// Unboxed Boolean; a null reply throws NullPointerException.
		return ((Boolean) invoke(new Object[] { pk })).booleanValue();
	}

	public Collection<OnLoanItemListResult> findOnLoanItemsByDate(
			PartPK partPk, String customerId, String salesMan, String status,
			boolean isDeliveryDate, Date fromDate, Date toDate, int firstIndex,
			int maxLength) throws ServerActionException {
		// Nine values. isDeliveryDate autoboxes to Boolean but is declared boolean.class, and the
		// page bounds are boxed with explicit new Integer.
		Object[] params = { partPk, customerId, salesMan, status,
				isDeliveryDate, fromDate, toDate, new Integer(firstIndex),
				new Integer(maxLength) };
		Class[] types = { PartPK.class, String.class, String.class,
				String.class, boolean.class, Date.class, Date.class,
				int.class, int.class };
		return (Collection<OnLoanItemListResult>) invoke(params, types);
	}

	public int getOnLoanItemsCountByDate(PartPK partPk,
			String customerId, String salesMan, String status,
			boolean isDeliveryDate, Date fromDate, Date toDate)
			throws ServerActionException {
		// Seven values: the find call's filters without paging.
		Object[] params = { partPk, customerId, salesMan, status,
				isDeliveryDate, fromDate, toDate };
		Class[] types = { PartPK.class, String.class, String.class,
				String.class, boolean.class, Date.class, Date.class };
		return ((Integer) invoke(params, types)).intValue();
	}

	public Collection<OnLoanItemListResult> findAllOnLoanByAddressId(String addressId, int firstIndex, int maxLength)
			throws ServerActionException {
		// The all, open and past-due searches by address id send the same one-value restriction.
		// Only the method name separates them.
		return findObjectsWithRestriction(addressId, firstIndex, maxLength);
	}

	public int getAllOnLoanCountByAddressId(String addressId)
			throws ServerActionException {
		return getObjectsCountByRestriction(addressId);
	}

	public Collection<OnLoanItemListResult> findAllOpenOnLoanByAddressId(String addressId,
			int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(addressId, firstIndex, maxLength);
	}

	public int getAllOpenOnLoanCountByAddressId(String addressId)
			throws ServerActionException {
		return getObjectsCountByRestriction(addressId);
	}

	public Collection<OnLoanItemListResult> findAllPastDueLoanByAddressId(
			String addressId, int firstIndex, int maxLength)
			throws ServerActionException {
		return findObjectsWithRestriction(addressId, firstIndex, maxLength);
	}

	public int getAllPastDueLoanCountByAddressId(String addressId)
			throws ServerActionException {
		return getObjectsCountByRestriction(addressId);
	}

	public Collection<OnLoanItemListResult> findAllOpenLoan(int firstIndex,
			int maxLength) throws ServerActionException {
		// The open and due loan lists both use unfiltered paging with getAllCount totals.
		return findAllObjects(firstIndex, maxLength);
	}

	public int getAllOpenLoanCount() throws ServerActionException {
		return getAllCount();
	}

	public Collection<OnLoanItemListResult> findAllDueLoan(int firstIndex,
			int maxLength) throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}

	public int getAllDueLoanCount() throws ServerActionException {
		return getAllCount();
	}

	public PartWithOnhandDetailInfoResult adjustInventory(
			ArrayList partOnhandWithAverageCostList, BB2Part part, String comments) throws ServerActionException {
		// Sends the raw list, the part and a comment text, and expects the part's on-hand detail
		// back as a PartWithOnhandDetailInfoResult.
		return (PartWithOnhandDetailInfoResult) invoke(new Object[] { partOnhandWithAverageCostList, part, comments });
	}

	public void batchMoveLocation(Map<PartOnhandPK, BigDecimal> data, String warehousePrefix) throws ServerActionException {
		// Declares Map.class so the slot type does not depend on which Map implementation the
		// caller passes, for example a HashMap or a TreeMap.
		invoke(new Object[] {data, warehousePrefix}, 
				new Class[] {Map.class, String.class});
	}

	public InventoryAdjustmentDetailResult getInventoryAdjustmentDetail(BB2Part part) throws ServerActionException {
		// getObject keyed by BB2Part, with the reply narrowed to the adjustment detail.
		return (InventoryAdjustmentDetailResult) getObject(part);
	}


	public InventoryAdjustmentListResult getInventoryAdjustmentListResult(BB2Part key) throws ServerActionException {
		return (InventoryAdjustmentListResult) getObject(key);		
	}
	
	/**
	 * Long key. The declared return type is written fully qualified, even though the import makes
	 * the short name available.
	 */
	public bb.common.InventoryAdjustmentVO getInventoryAdjustment(Long key) throws ServerActionException {
		return (InventoryAdjustmentVO) getObject(key);		
	}
	
	public Collection<InventoryAdjustmentListResult> findInventoryAdjustmentRecords(BB2Part key, int firstIndex, int maxLength) throws ServerActionException {
		// Paged adjustment records for one part. The overload below searches by patterns and dates
		// instead.
		return findObjectsWithRestriction(key, firstIndex, maxLength);		
	}
	
	public int getInventoryAdjustmentRecordsCount(BB2Part key) throws ServerActionException {
		return getObjectsCountByRestriction(key);		
	}
	
	public Collection<InventoryAdjustmentListResult> findInventoryAdjustmentRecords(String pnLike, String paLike, String locateLike, String countedBy, Date fromDate, Date toDate, int firstIndex, int maxLength) throws ServerActionException {
		// Object values[] is the C-style array declaration and means the same as Object[] values.
		// The eight values line up with the eight types in classes.
		Object values[] = {pnLike, paLike, locateLike, countedBy, fromDate, toDate, new Integer(firstIndex), new Integer(maxLength)};
		Class classes[] = {String.class, String.class, String.class, String.class, Date.class, Date.class, int.class, int.class};
		return (Collection) invoke(values, classes);		
	}
	
	public int getInventoryAdjustmentRecordsCount(String pnLike, String paLike, String locateLike, String countedBy, Date fromDate, Date toDate) throws ServerActionException {
		Object values[] = {pnLike, paLike, locateLike, countedBy, fromDate, toDate};
		Class classes[] = {String.class, String.class, String.class, String.class, Date.class, Date.class};
		// Six values matching the find overload without paging.
		return (Integer) invoke(values, classes);		
	}

	public Money getPartWithWipQtyTotal() throws ServerActionException {
		// Empty value array, so the request carries no arguments.
		return (Money) invoke(new Object[] {});
	}

	public Collection<PartWithWipQtyListResult> findPartWithWipQtyListResults(boolean partActiveOnly,
			int firstIndex, int length) throws ServerActionException {
		// partActiveOnly is boxed with Boolean.valueOf and passed as the restriction, ahead of the
		// page bounds.
		return findObjectsWithRestriction(Boolean.valueOf(partActiveOnly),
				firstIndex, length);
	}

	public int getPartWithWipQtyListResultsCount() throws ServerActionException {
		return getAllCount();
	}

	public Collection<PartInWipForIDListResult> findPartInWipForIDListResultsByVendorID(
			String vendorName, String locate, String partType,
			String buyerCode, int firstIndex, int maxLength) throws ServerActionException {
		// The page bounds are declared Integer.class here, not int.class as in most searches, so
		// the declared types name the wrapper class.
		return (Collection<PartInWipForIDListResult>) invoke(new Object[] {
				vendorName, locate, partType, buyerCode, Integer.valueOf(firstIndex), Integer.valueOf(maxLength) }, new Class[] {
				String.class, String.class, String.class, String.class, Integer.class, Integer.class });
	}

	public int getPartInWipForIDListResultsCountByVendorID(String vendorName,
			String locate, String partType, String buyerCode) throws ServerActionException {
		// The count and the total below share the same four filters and declared types.
		return (Integer) invoke(new Object[] { vendorName, locate, partType, buyerCode }, new Class[] {
				String.class, String.class, String.class, String.class });
	}
	
	public PartInWipForIDListResult getPartInWipForIDListResultsTotalByVendorID(
			String vendorName, String locate, String partType,
			String buyerCode) throws ServerActionException {
		return (PartInWipForIDListResult) invoke(new Object[] { vendorName, locate, partType, buyerCode }, new Class[] {
				String.class, String.class, String.class, String.class });
	}

	public PartWithExcessiveInventoryListResult getPartWithExcessiveInventoryTotal(
			String active, String pnLike, String partType, String paLike,
			String operator, Map parameters) throws ServerActionException {
		// Six values with the parameters Map last.
		return (PartWithExcessiveInventoryListResult) invoke(new Object[] {
				active, pnLike, partType, paLike, operator, parameters },
				new Class[] { String.class, String.class, String.class,
						String.class, String.class, Map.class });
	}

	public Collection<InventoryListResult> findInventoryListResults(
			boolean partInStock, boolean partInWip, boolean partInSip,
			boolean partInQa, String locate, String pn1, String pn2,
			String pn3, String paLike, String typeLike, String comCodeLike, String isoLanguage, String moduleLike, String buildTypeLike,
			int firstIndex, int maxLength)
			throws ServerActionException {
		// Sixteen values with no type array: four flags boxed with Boolean.valueOf, ten Strings
		// including isoLanguage, then paging boxed with Integer.valueOf.
		return (Collection<InventoryListResult>) invoke(new Object[] {
				Boolean.valueOf(partInStock), Boolean.valueOf(partInWip),
				Boolean.valueOf(partInSip), Boolean.valueOf(partInQa), locate, pn1, pn2,
				pn3, paLike, typeLike, comCodeLike, isoLanguage, moduleLike, buildTypeLike, Integer.valueOf(firstIndex),
				Integer.valueOf(maxLength) });

	}
	
	public int getInventoryListResultsCount(boolean partInStock,
			boolean partInWip, boolean partInSip, boolean partInQa, String locate, String pn1, String pn2,
			String pn3, String paLike, String typeLike, String comCodeLike, String isoLanguage, String moduleLike, String buildTypeLike)
			throws ServerActionException {
		// Fourteen values: the list filters without paging.
		return (Integer) invoke(new Object[] {
				Boolean.valueOf(partInStock), Boolean.valueOf(partInWip),
				Boolean.valueOf(partInSip), Boolean.valueOf(partInQa), locate, pn1, pn2,
				pn3, paLike, typeLike, comCodeLike, isoLanguage, moduleLike, buildTypeLike });
	}
	
	public InventoryTotalCostResult getInventoryListResultsCost(boolean partInStock,
         boolean partInWip, boolean partInSip, boolean partInQa, String locate, String pn1, String pn2,
         String pn3, String paLike, String typeLike, String comCodeLike, String moduleLike, String buildTypeLike)
         throws ServerActionException {
	   // Thirteen values. Unlike the list and count calls there is no isoLanguage argument, so
	   // arguments cannot be forwarded positionally from those calls.
	   return (InventoryTotalCostResult) invoke(new Object[] {
	         Boolean.valueOf(partInStock), Boolean.valueOf(partInWip),
	         Boolean.valueOf(partInSip), Boolean.valueOf(partInQa), locate, pn1, pn2,
	         pn3, paLike, typeLike, comCodeLike, moduleLike, buildTypeLike });
	}

	public Collection<PartWithExcessiveInventoryListResult> findPartWithExcessiveInventoryListResults(
			String active, String pnLike, String partType, String paLike,
			String operator, Map parameters, int firstIndex, int length)
			throws ServerActionException {
		// Eight values, with the parameters Map ahead of int.class page bounds.
		return (Collection<PartWithExcessiveInventoryListResult>) invoke(
				new Object[] { active, pnLike, partType, paLike, operator,
						parameters, Integer.valueOf(firstIndex),
						Integer.valueOf(length) }, new Class[] { String.class,
						String.class, String.class, String.class, String.class,
						Map.class, int.class, int.class });
	}

	public int getPartWithExcessiveInventoryListResultsCount(String active,
			String pnLike, String partType, String paLike, String operator,
			Map parameters) throws ServerActionException {
		// Six values: the list filters without paging.
		return (Integer) invoke(new Object[] { active, pnLike, partType, paLike,
				operator, parameters }, new Class[] { String.class,
				String.class, String.class, String.class, String.class,
				Map.class });
	}
	
	public Collection<PartWithWipQtyListResult> findPartWithWipQtyListResults(String pnLike, String paLike, int firstIndex, int length) throws ServerActionException {
      // Part-number and part-alias patterns plus paging. The tool variants below have the same
      // shape.
      return findObjectsWithRestriction(pnLike, paLike, firstIndex, length);
   }

   public int getPartWithWipQtyListResultsCount(String pnLike, String paLike) throws ServerActionException {
      return getObjectsCountByRestriction(pnLike, paLike);
   }

   public Collection<PartWithExcessiveInventoryListResult> findPartWithExcessiveInventoryListResults(String pnLike, String paLike, int firstIndex, int length) throws ServerActionException {
      return findObjectsWithRestriction(pnLike, paLike, firstIndex, length);
   }

   public int getPartWithExcessiveInventoryListResultsCount(String pnLike, String paLike) throws ServerActionException {
      return getObjectsCountByRestriction(pnLike, paLike);
   }   

   public Collection<PartWithWipQtyListResult> findToolWithWipQtyListResults(String pnLike, String paLike, int firstIndex, int length) throws ServerActionException {
      // The tool variants send the same two patterns as the part variants; only the method name
      // separates them.
      return findObjectsWithRestriction(pnLike, paLike, firstIndex, length);
   }

   public int getToolWithWipQtyListResultsCount(String pnLike, String paLike) throws ServerActionException {
      return getObjectsCountByRestriction(pnLike, paLike);
   }

   public Collection<PartWithExcessiveInventoryListResult> findToolWithExcessiveInventoryListResults(String pnLike, String paLike, int firstIndex, int length) throws ServerActionException {
      return findObjectsWithRestriction(pnLike, paLike, firstIndex, length);
   }

   public int getToolWithExcessiveInventoryListResultsCount(String pnLike, String paLike) throws ServerActionException {
      return getObjectsCountByRestriction(pnLike, paLike);
   }

   public Collection<LogInventoryListResult> findLogInventoryByPart(BB2Part part, int firstIndex, int maxLength) throws ServerActionException {
      // Log inventory for one part, using the BB2Part as restriction.
      return findObjectsWithRestriction(part, firstIndex, maxLength);
   }

   public int getLogInventoryCountByPart(BB2Part part) throws ServerActionException {
      return getObjectsCountByRestriction(part);
   }
   
   public Collection<LogInventoryListResult> findLogInventoryByPartLike(String pnLike, String paLike, String locate, String operator, String locateToLike,
         Date fromDate, Date toDate, boolean listOtherLocationsForSamePart, int firstIndex, int maxLength) throws ServerActionException {
      // Ten values. The flag is boxed with new Boolean and declared Boolean.class, unlike the
      // int.class page bounds, so the declared types mix wrapper and primitive.
      return (Collection<LogInventoryListResult>) invoke(new Object[] { pnLike, paLike, locate, operator, locateToLike, fromDate, toDate, new Boolean(listOtherLocationsForSamePart), new Integer(firstIndex),
            new Integer(maxLength) }, new Class[] { String.class, String.class, String.class, String.class, String.class, Date.class, Date.class, Boolean.class, int.class, int.class });
   }

   public int getLogInventoryCountByPartLike(String pnLike, String paLike, String locate, String operator, String locateToLike,
         Date fromDate, Date toDate, boolean listOtherLocationsForSamePart) throws ServerActionException {
      // Same eight filters. Here the flag is boxed with Boolean.valueOf, which yields an equal
      // value.
      return (Integer) invoke(new Object[] { pnLike, paLike, locate, operator, locateToLike, fromDate, toDate, Boolean.valueOf(listOtherLocationsForSamePart) }, new Class[] { String.class, String.class,
            String.class, String.class, String.class, Date.class, Date.class, Boolean.class });
   }

   public Collection<LogInventoryListResult> findLogInventorySimpleByPartLike(String pnLike, String paLike, String locate,
         Date fromDate, Date toDate, int firstIndex, int maxLength) throws ServerActionException {
      // Simple variant with seven values. It has no operator, no locateToLike and no flag.
      return (Collection<LogInventoryListResult>) invoke(new Object[] { pnLike, paLike, locate, fromDate, toDate, new Integer(firstIndex), new Integer(maxLength) }, new Class[] { String.class, String.class, String.class, Date.class, Date.class, int.class, int.class });
   }

   public int getLogInventoryCountSimpleByPartLike(String pnLike, String paLike, String locate,
         Date fromDate, Date toDate) throws ServerActionException {
      return (Integer) invoke(new Object[] { pnLike, paLike, locate, fromDate, toDate }, new Class[] { String.class, String.class, String.class, Date.class, Date.class });
   }
   
   public LogInventoryVO addLogInventory(LogInventoryVO newVO) throws ServerActionException {
      // Log inventory records follow the plain add, delete, update, count and keyed lookup
      // pattern.
      return (LogInventoryVO) addObject(newVO);
   }

   /**
    * The parameter is named LogInventoryVO, like its own type. Inside the method that name refers
    * to the parameter.
    */
   public void deleteLogInventory(LogInventoryVO LogInventoryVO) throws ServerActionException {
      deleteObject(LogInventoryVO);
   }
   
   public void updateLogInventory(LogInventoryVO LogInventoryVO) throws ServerActionException {
      updateObject(LogInventoryVO);
   }

   public int getAllLogInventoryCount() throws ServerActionException {
      return getAllCount();
   }

   public Collection<LogInventoryListResult> findAllLogInventory(int firstIndex, int maxLength) throws ServerActionException {
      return findAllObjects(firstIndex, maxLength);
   }

   public LogInventoryVO getLogInventoryByPk(Long logItemNumber) throws ServerActionException {
      return (LogInventoryVO) getObject(logItemNumber);
   }

	public BomPickListResult getBomPickList(BillPK pk, BigDecimal qty) throws ServerActionException {
		// Bill key and BigDecimal quantity are sent without declared types.
		return (BomPickListResult) invoke(new Object[] {pk, qty});
	}

   public WoItemPickListResult getWoItemPickListResult(WorkOrderItemPK wiPK, BigDecimal pickQty) throws ServerActionException {
      // Convenience overload that passes an empty string as locate. getWoItemPickListResult(key,
      // qty) is therefore the same call as getWoItemPickListResult(key, qty, "").
      return getWoItemPickListResult(wiPK, pickQty, "");
   }
   
   public WoItemPickListResult getMergerWoItemPickListResult(WorkOrderItemPK wiPK, BigDecimal pickQty, String locate) throws ServerActionException {
      // The merger and plain pick lists send identical values; only the method called separates
      // them.
      return (WoItemPickListResult) invoke(new Object[] {wiPK, pickQty, locate});
   }
   
   public WoItemPickListResult getWoItemPickListResult(WorkOrderItemPK wiPK, BigDecimal pickQty, String locate) throws ServerActionException {
      return (WoItemPickListResult) invoke(new Object[] {wiPK, pickQty, locate});
   }

	public WoTotalPickListResult getWoTotalPickListResult(String woNumber, BigDecimal pickQty, String locate) throws ServerActionException {
		// The total pick list takes a work order number string where the item variants take a
		// WorkOrderItemPK.
		return (WoTotalPickListResult) invoke(new Object[] { woNumber, pickQty, locate });
	}

   public WoTotalPickListResult getMergerWoTotalPickListResult(String woNumber, BigDecimal pickQty, String locate) throws ServerActionException {
      return (WoTotalPickListResult) invoke(new Object[] { woNumber, pickQty, locate });
   }

   public Collection<WoItemPickListResult> findWoItemPickListResultsByVendorId(String vendorId) throws ServerActionException {
		return (Collection<WoItemPickListResult>) invoke(new Object[] {vendorId});
	}

	public Collection<WoItemPickListResult> findWoItemPickListResultsByDate(String status, Date fromDate, Date toDate, String pnLike, String paLike, String vendorIdLike) throws ServerActionException {
		// Six values with declared types, with status first.
		return (Collection<WoItemPickListResult>) invoke(new Object[] {status, fromDate, toDate, pnLike, paLike, vendorIdLike}, new Class[] {String.class, Date.class, Date.class, String.class, String.class, String.class});
	}
	
	public RefdocVO addRefdocTwo(ShipperItemPK shPk, String refdocType, String refdocNumber) throws ServerActionException {
		// The two addRefdocTwo overloads send the item key, type and number without declared
		// types. The compiler picks the overload by key type, ShipperItemPK or ReceiverItemPK.
		return (RefdocVO) invoke(new Object[] {shPk, refdocType, refdocNumber});
	}
	
	public RefdocVO addRefdocTwo(ReceiverItemPK rnPk, String refdocType, String refdocNumber) throws ServerActionException {
		return (RefdocVO) invoke(new Object[] {rnPk, refdocType, refdocNumber});
	}
	
	public RefdocVO updateRefdocTwo(RefdocVO refdoc) throws ServerActionException {
		// Reference documents are updated and deleted through the plain object helpers.
		return (RefdocVO) updateObject(refdoc);
	}
	
	public void deleteRefdocTwo(BB2RefdocPK refdocPK) throws ServerActionException {
		deleteObject(refdocPK);
	}
	
	public Collection<PackingBoxSalesOrderItemResult> findPackingBoxSalesOrderItemResults(String soNumber) throws ServerActionException {
		return (Collection<PackingBoxSalesOrderItemResult>) invoke(new Object[] {soNumber});
	}
	
	public Collection<PartOnhandResult> findPartOnhandResultsByLocate(String pnLike, String paLike, String locate, String operator, boolean includeZeroOnhand, boolean listOtherLocationsForSamePart, int firstIndex, int maxLength) throws ServerActionException {
		// Eight values with no type array. Both flags use Boolean.valueOf and the page bounds use
		// Integer.valueOf; the count takes only the first five.
		return (Collection<PartOnhandResult>) invoke(new Object[] {pnLike, paLike, locate, operator, Boolean.valueOf(includeZeroOnhand), Boolean.valueOf(listOtherLocationsForSamePart), Integer.valueOf(firstIndex), Integer.valueOf(maxLength)});
	}

	public PartOnhandResult findPartOnhandTotalResultsByLocate(String pnLike, String paLike, String locate, String operator, boolean includeZeroOnhand) throws ServerActionException {
      // Total over the same five filters as the count.
      return (PartOnhandResult) invoke(new Object[] {pnLike, paLike, locate, operator, Boolean.valueOf(includeZeroOnhand)});		
	}
	
	public int getPartOnhandResultsCountByLocate(String pnLike, String paLike, String locateLike, String operator, boolean includeZeroOnhand) throws ServerActionException {
		return (Integer) invoke(new Object[] {pnLike, paLike, locateLike, operator, Boolean.valueOf(includeZeroOnhand)});
	}
	
   public Collection<PartOnhandResult> findNegativePartOnhandResults(String pnLike, String paLike, String buyerLike, boolean listOtherLocationsForSamePart, int firstIndex, int maxLength) throws ServerActionException {
      // Six values. The flag for listing other locations is sent only with the paged call, not
      // with the count.
      return (Collection<PartOnhandResult>) invoke(new Object[] { pnLike, paLike, buyerLike, Boolean.valueOf(listOtherLocationsForSamePart), Integer.valueOf(firstIndex), Integer.valueOf(maxLength) });
   }

   public int getNegativePartOnhandResultsCount(String pnLike, String paLike, String buyerLike) throws ServerActionException {
      return (Integer) invoke(new Object[] { pnLike, paLike, buyerLike });
   }

   public Collection<InventoryListResult> findInventoryListResultsByCommodityCode(String pnLike, String paLike, String comCodeLike, String buercodeLike, int firstIndex, int maxLength) throws ServerActionException {
		// Commodity code search, with the parameter buercodeLike passed fourth.
		return (Collection<InventoryListResult>) invoke(new Object[] {pnLike, paLike, comCodeLike, buercodeLike, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)});
	}
	
	public int getInventoryListResultsCountByCommodityCode(String pnLike, String paLike, String comCodeLike, String buercodeLike) throws ServerActionException {
		return (Integer) invoke(new Object[] {pnLike, paLike, comCodeLike, buercodeLike});
	}
	
	public Collection<InventoryCycleResult> findInventoryCycleResults(String locate, int firstIndex, int length) throws ServerActionException {
		// Paged by a location pattern.
		return findObjectsWithRestriction(locate, firstIndex, length);
	}

	public int getInventoryCycleResults(String locate) throws ServerActionException {
		// Despite its name, returns an int count for the same location restriction.
		return getObjectsCountByRestriction(locate);
	}

	public PartIssueTotalResult getPartIssueTotalResult(Date fromDate,
			Date toDate, String relatedDocLike, String woNumLike,
			String woItemNumLike, String batchNumberLike, String employeeLike, String pnLike,
			String paLike, String soNumLike, String vendorIDLike, String[] toLocation) throws ServerActionException {
		
		// Twelve values with types, ending with toLocation as a String[].
		return (PartIssueTotalResult) invoke(new Object[] { fromDate, toDate, relatedDocLike, woNumLike, woItemNumLike,
				batchNumberLike, employeeLike, pnLike, paLike, soNumLike, vendorIDLike, toLocation },
		      new Class[] { Date.class, Date.class, String.class, String.class, String.class,
               String.class, String.class, String.class, String.class, String.class, String.class, String[].class });
	}

	public Collection<PartIssuedListResult> findPartIssuedByDate(Date fromDate, Date toDate, String relatedDocLike, String woNumLike,
			String woItemNumLike, String batchNumberLike, String employeeLike, String pnLike, String paLike,
			String soNumLike, String vendorIDLike, boolean listCurrentOnhand, String[] toLocation, int firstIndex, int maxLength)
			throws ServerActionException {
		// Fifteen values. listCurrentOnhand at position 11 is absent from the count and total
		// calls, where toLocation follows vendorIDLike directly.
		return (Collection<PartIssuedListResult>) invoke(new Object[] { fromDate, toDate, relatedDocLike, woNumLike,
				woItemNumLike, batchNumberLike, employeeLike, pnLike, paLike, soNumLike, vendorIDLike, listCurrentOnhand,
				toLocation, Integer.valueOf(firstIndex), Integer.valueOf(maxLength) }, new Class[] { Date.class,
				Date.class, String.class, String.class, String.class, String.class, String.class, String.class,
				String.class, String.class, String.class, boolean.class, String[].class, int.class, int.class });
	}

	public int getPartIssuedCountByDate(Date fromDate, Date toDate, String relatedDocLike, String woNumLike,
			String woItemNumLike, String batchNumberLike, String employeeLike, String pnLike, String paLike,
			String soNumLike, String vendorIDLike, String[] toLocation) throws ServerActionException {
		// Twelve values matching the total call.
		return (Integer) invoke(new Object[] { fromDate, toDate, relatedDocLike, woNumLike, woItemNumLike,
            batchNumberLike, employeeLike, pnLike, paLike, soNumLike, vendorIDLike, toLocation }, new Class[] { Date.class, Date.class,
            String.class, String.class, String.class, String.class, String.class, String.class, String.class,
            String.class, String.class, String[].class });
	}



	public InventoryNotUsedTotal getInventoryNotUsedCostInMonths(int months) throws ServerActionException {
		// The month count is sent as an Integer with no type array. The Date overload below
		// declares its type.
		return (InventoryNotUsedTotal)invoke(new Object[]{new Integer(months)});
	}

	public Collection<InventoryNotUsedInMonthsResult> findInventoryNotUsedInMonthsResults(int months, boolean showZeroOnhandItems, int firstIndex, int maxlength) throws ServerActionException {
		// Cast to List, although the method declares Collection.
		return (List<InventoryNotUsedInMonthsResult>)invoke(new Object[]{new Integer(months), new Boolean(showZeroOnhandItems), new Integer(firstIndex), new Integer(maxlength)});
	}
	
	public int getInventoryNotUsedInMonthsResultsCount(int months, boolean showZeroOnhandItems) throws ServerActionException {
		return ((Integer)invoke(new Object[]{new Integer(months), new Boolean(showZeroOnhandItems)}));
	}
	
	public InventoryNotUsedTotal getInventoryNotUsedCostInMonths(Date fromDate) throws ServerActionException {
		// The Date overload declares Date.class, so a null fromDate still has a declared type. The
		// int overload's boxed month value cannot be null.
		return (InventoryNotUsedTotal)invoke(new Object[]{fromDate}, new Class[] {Date.class});
	}

	public Collection<InventoryNotUsedInMonthsResult> findInventoryNotUsedInMonthsResults(Date fromDate, boolean showZeroOnhandItems, int firstIndex, int maxLength) throws ServerActionException {
		// Four values declared Date.class, Boolean.class, Integer.class and Integer.class, wrapper
		// types throughout, unlike the int.class bounds used elsewhere.
		return (Collection<InventoryNotUsedInMonthsResult>)invoke(new Object[]{fromDate, new Boolean(showZeroOnhandItems), new Integer(firstIndex), new Integer(maxLength)}, 
																																		new Class[] {Date.class, Boolean.class, Integer.class, Integer.class});
	}

	public int getInventoryNotUsedInMonthsResultsCount(Date fromDate, boolean showZeroOnhandItems) throws ServerActionException {
		return ((Integer)invoke(new Object[]{fromDate, new Boolean(showZeroOnhandItems)}, new Class[] {Date.class, Boolean.class}));
	}
	
	public Collection<StockTransactionPOReceiverResult> findStockTransactionPOReceiverResults(Date from, Date to,String pnLike,String pnType,
			int firstIndex, int maxLength) throws ServerActionException {
		// The five stock transaction searches (PO receiver, WO receiver, SO shipper, WO shipper
		// and adjustment) send from, to, pnLike and pnType plus paging with the same declared
		// types. Only the method called separates them.
		return (Collection<StockTransactionPOReceiverResult>)invoke(new Object[]{from, to,pnLike,pnType,new Integer(firstIndex),new Integer(maxLength)},
				new Class[] {Date.class, Date.class, String.class, String.class,int.class,int.class});
	}

	public int getStockTransactionPOReceiverResultsCount(Date from, Date to,String pnLike,String pnType) throws ServerActionException {
		// The count partners send the same four filters without paging.
		return ((Integer)invoke(new Object[] {from, to,pnLike,pnType}, new Class[] {Date.class, Date.class, String.class, String.class}));
	}
	
	public Collection<StockTransactionWOReceiverResult> findStockTransactionWOReceiverResults(Date from, Date to,String pnLike,String pnType,
			int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<StockTransactionWOReceiverResult>)invoke(new Object[]{from, to,pnLike,pnType,new Integer(firstIndex),new Integer(maxLength)},
				new Class[] {Date.class, Date.class, String.class, String.class,int.class,int.class});
	}

	public int getStockTransactionWOReceiverResultsCount(Date from, Date to,String pnLike,String pnType) throws ServerActionException {
		return ((Integer)invoke(new Object[] {from, to,pnLike,pnType}, new Class[] {Date.class, Date.class, String.class, String.class}));
	}

	public Collection<StockTransactionSOShipperResult> findStockTransactionSOShipperResults(Date from, Date to,String pnLike,String pnType,
			int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<StockTransactionSOShipperResult>)invoke(new Object[]{from, to,pnLike,pnType,new Integer(firstIndex),new Integer(maxLength)},
				new Class[] {Date.class, Date.class, String.class, String.class,int.class,int.class});
	}

	public int getStockTransactionSOShipperResultsCount(Date from, Date to,String pnLike,String pnType) throws ServerActionException {
		return ((Integer)invoke(new Object[] {from, to,pnLike,pnType}, new Class[] {Date.class, Date.class, String.class, String.class}));
	}
	
	public Collection<StockTransactionWOShipperResult> findStockTransactionWOShipperResults(Date from, Date to,String pnLike,String pnType,
			int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<StockTransactionWOShipperResult>)invoke(new Object[]{from, to,pnLike,pnType,new Integer(firstIndex),new Integer(maxLength)},
				new Class[] {Date.class, Date.class, String.class, String.class,int.class,int.class});
	}

	public int getStockTransactionWOShipperResultsCount(Date from, Date to,String pnLike,String pnType) throws ServerActionException {
		return ((Integer)invoke(new Object[] {from, to,pnLike,pnType}, new Class[] {Date.class, Date.class, String.class, String.class}));
	}
	
	public Collection<StockTransactionAdjustmentResult> findStockTransactionAdjustmentResults(Date from, Date to,String pnLike,String pnType,
			int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<StockTransactionAdjustmentResult>)invoke(new Object[]{from, to,pnLike,pnType,new Integer(firstIndex),new Integer(maxLength)},
				new Class[] {Date.class, Date.class, String.class, String.class,int.class,int.class});
	}
	
	public int getStockTransactionAdjustmentResultsCount(Date from, Date to,String pnLike,String pnType) throws ServerActionException {
		return ((Integer)invoke(new Object[] {from, to,pnLike,pnType}, new Class[] {Date.class, Date.class, String.class, String.class}));
	}
	
	public StockTransactionPartInfoResult getStockTransactionPartInfoResultByPartPk(PartPK pk) throws ServerActionException {
		// getObject keyed by PartPK, with the reply narrowed to the part info result.
		return (StockTransactionPartInfoResult)getObject(pk); 
	}
	
	public InventoryTotalResult getInventoryTotalResult() throws ServerActionException {
		// Empty value array.
		return (InventoryTotalResult)invoke(new Object[]{});
	}

	public BB2PartTotalOnhandDetailResult getTotalOnhandDetail(BB2Part part)
			throws ServerActionException {
		// The per-part total detail lookups use getObject with the BB2Part as key. The reply type
		// names which total is meant.
		return (BB2PartTotalOnhandDetailResult)getObject(part);
	}

	public BB2PartTotalOnorderDetailResult getTotalOnorderDetail(BB2Part part)
			throws ServerActionException {
		return (BB2PartTotalOnorderDetailResult)getObject(part);
	}

	public BB2PartTotalOndemandDetailResult getTotalOndemandDetail(BB2Part part)
			throws ServerActionException {
		return (BB2PartTotalOndemandDetailResult)getObject(part);
	}
	
  public BB2PartTotalOndemandDetailResult getTotalUsageDetail(BB2Part part,boolean isYr) throws ServerActionException {
		// isYr is boxed with new Boolean and declared boolean.class.
		return (BB2PartTotalOndemandDetailResult)invoke(new Object[] {part,new Boolean(isYr)},new Class[] {BB2Part.class,boolean.class});
  }

	public BB2PartTotalInQADetailResult getTotalInQAResult(BB2Part part) throws ServerActionException {
		// Uses invoke instead of getObject, unlike the neighbouring total lookups.
		return (BB2PartTotalInQADetailResult)invoke(new Object[] {part});
	}

	public BB2PartTotalInWipDetailResult getTotalInWipDetail(BB2Part part)
			throws ServerActionException {
		return (BB2PartTotalInWipDetailResult)getObject(part);
	}

	public BB2PartTotalInSipDetailResult getTotalInSipDetail(BB2Part part)
			throws ServerActionException {
		return (BB2PartTotalInSipDetailResult)getObject(part);
	}

	public BB2PartTotalInSitDetailResult getTotalInSitDetail(BB2Part part)
			throws ServerActionException {
		return (BB2PartTotalInSitDetailResult)getObject(part);
	}

	public BB2PartTotalOnloanDetailResult getTotalOnLoanResult(BB2Part part)
			throws ServerActionException {
		return (BB2PartTotalOnloanDetailResult)getObject(part);
	}
	
	public void auditOnDemand(BB2Part part) throws ServerActionException {
		// The audit calls send the part and read no reply. auditUsage and auditInSTO also declare
		// the BB2Part type.
		invoke(new Object[] {part});
	}

	public void auditOnOrder(BB2Part part) throws ServerActionException {
		invoke(new Object[] {part});
	}

	public void auditInWip(BB2Part part) throws ServerActionException {
		invoke(new Object[] {part});
	}
	
	public void auditUsage(BB2Part part) throws ServerActionException {
		invoke(new Object[] {part},new Class[]{BB2Part.class});	
	}

	public void auditInSTO(BB2Part part) throws ServerActionException {
		invoke(new Object[] {part},new Class[]{BB2Part.class});
	}

	public BB2PartMrpResult getMrpResult(BB2Part part)
			throws ServerActionException {
		return (BB2PartMrpResult)getObject(part);
	}
	
	public Integer getNextPhysicalWorkSheetNumber() throws ServerActionException {
		// Next worksheet number; a null reply passes through the Integer cast.
		return (Integer)invoke(new Object[]{});
	}
	
	public int takeInitPhysicalInventory(int workSheetNumber,String description,String orderBy,
		boolean zerolocation, boolean zeroPhysicalCount, boolean backflush, boolean onlyBackflushLocation) throws ServerActionException{
		// Seven values with no types: worksheet number, description, orderBy, and four flags boxed
		// with new Boolean.
		return ((Integer)invoke(new Object[]{new Integer(workSheetNumber),description,orderBy,new Boolean(zerolocation),new Boolean(zeroPhysicalCount),new Boolean(backflush),new Boolean(onlyBackflushLocation)}));
	}
	
	public PhysicalInventoryPK addPhysicalInventory(AddPhysicalInventoryAgent agent)  throws ServerActionException {
		// addObject with an agent returns the new physical inventory key.
		return (PhysicalInventoryPK)addObject(agent);
	}
	
	public int getPhysicalWorkSheetTotalPagesNumber(int workSheetNumber) throws ServerActionException {
		return (Integer)invoke(new Object[]{new Integer(workSheetNumber)});
	}
	
	public Collection<PhysicalInventoryPK> updatePhysicalInventory(ArrayList list) throws ServerActionException {
		// Raw list in, collection of record keys out.
		return (Collection<PhysicalInventoryPK>)invoke(new Object[]{list});
	}
	
	public int commitPhysicalInventory(int worksheetNumber,int pageNumber) throws ServerActionException {
		// Commits one page of a worksheet. The Integer reply is unboxed to int.
		return (Integer)invoke(new Object[]{new Integer(worksheetNumber),new Integer(pageNumber)});
	}
	
	public Collection<PhysicalInventoryStatusVO> findPhysicalWorkSheetListResults(int firstIndex,int maxLength) throws ServerActionException {
		// Worksheet statuses with unfiltered paging.
		return findAllObjects(firstIndex,maxLength);
	}
	
	public int getPhysicalWorkSheetListResultsCount() throws ServerActionException 
	{
		return getAllCount();
	}
	
	public Collection<PhysicalInventoryListResult> findPhysicalInventoryListResults(int worksheetNumber,int pageNubmer,int firstIndex,int maxLength) throws ServerActionException 
	{
		// Cast to ArrayList, which is narrower than Collection, so any other Collection type fails
		// here with ClassCastException.
		return (ArrayList)findObjectsWithRestriction(new Integer(worksheetNumber),new Integer(pageNubmer),firstIndex,maxLength);
	}
	
	public int getPhysicalInventoryListResultsCount(int worksheetNumber,int pageNubmer) throws ServerActionException 
	{
		return getObjectsCountByRestriction(new Integer(worksheetNumber),new Integer(pageNubmer));
	}
	
	public Collection<PhysicalInventoryListResult> findPhysicalInventoryListResultsWithAvgCost(int worksheetNumber,int pageNubmer,int firstIndex,int maxLength) throws ServerActionException 
	{
		// Same restriction as findPhysicalInventoryListResults; only the method called adds
		// average cost.
		return findObjectsWithRestriction(new Integer(worksheetNumber),new Integer(pageNubmer),firstIndex,maxLength);
	}
	
	public int getPhysicalInventoryListResultsWithAvgCostCount(int worksheetNumber,int pageNubmer) throws ServerActionException 
	{
		return getObjectsCountByRestriction(new Integer(worksheetNumber),new Integer(pageNubmer));
	}
	
	public Collection<PhysicalInventoryListResult> findPhysicalInventoryListResults(int worksheetNumber,int firstIndex,int maxLength) throws ServerActionException 
	{
		// Worksheet-only overload. The pair above adds a page number.
		return findObjectsWithRestriction(new Integer(worksheetNumber),firstIndex,maxLength);
	}
	
	public int getPhysicalInventoryListResultsCount(int worksheetNumber) throws ServerActionException 
	{
		return getObjectsCountByRestriction(new Integer(worksheetNumber));
	}
	
	public Collection<PhysicalInventoryListResult> findCommitPhysicalInventoryListResults(int workSheetNumber,boolean showUnCommittedOnly,
																	int firstIndex,int maxLength) throws ServerActionException
	{
		// The flag is boxed with new Boolean as the second restriction.
		return findObjectsWithRestriction(new Integer(workSheetNumber),new Boolean(showUnCommittedOnly),firstIndex,maxLength);
	}
	
	public int getCommitPhysicalInventoryListResultsCount(int workSheetNumber,boolean showUnCommittedOnly)  throws ServerActionException
	{
		return getObjectsCountByRestriction(new Integer(workSheetNumber),new Boolean(showUnCommittedOnly));
	}
	
	public boolean isPhysicalWorkSheetExist(int worksheetNumber) throws ServerActionException 
	{
		// Unboxed Boolean; a null reply throws NullPointerException.
		return ((Boolean)invoke(new Object[]{new Integer(worksheetNumber)}));
	}
	
	public boolean isPhysicalWorkSheetPageExist(int worksheetNumber,int pageNumber) throws ServerActionException 
	{
		return ((Boolean)invoke(new Object[]{new Integer(worksheetNumber),new Integer(pageNumber)}));
	}

	public Collection<MfrMpnListResult> getMfrMpnListResultsFor(PurchaseOrderItemPK itemPk) throws ServerActionException {
		// Overloads chosen by key type: purchase order item or sales order item.
		return (Collection<MfrMpnListResult>)invoke(new Object[] {itemPk});
	}

	public Collection<MfrMpnListResult> getMfrMpnListResultsFor(SalesOrderItemPK itemPk) throws ServerActionException {
		return (Collection<MfrMpnListResult>)invoke(new Object[] {itemPk});
	}

	public Collection<PartPK> auditLastInventoryDate(String pnLike,String paType,Date start)throws ServerActionException 
	{
		// Three values declared String, String and Date, with a raw Collection cast on the reply.
		return (Collection)invoke(new Object[]{pnLike,paType,start},new Class[]{String.class,String.class,Date.class});
	}
	
	public Collection<BB2PartInventoryResult> findBB2PartInventoryResults(HashSet bb2Parts) throws ServerActionException {
		// getObject keyed by a HashSet of parts, with the reply cast to List.
		return (List<BB2PartInventoryResult>)getObject(bb2Parts);
	}
	
	public RtvShipperVO getRtvShipperById(String rtvShipperNumber) throws ServerActionException {
		return (RtvShipperVO)getObject(rtvShipperNumber);
	}

	public Collection<PartOnhandVO> findPartOnhandIsZeroByPart(PartPK pk,int firstIndex,int maxLength) throws ServerActionException
	{
		// Cast to List, although the method declares Collection.
		return (List<PartOnhandVO>)invoke(new Object[]{pk,new Integer(firstIndex),new Integer(maxLength)});
	}
	
	public int getPartOnhandIsZeroByPartCount(PartPK pk) throws ServerActionException 
	{
		return ((Integer)invoke(new Object[]{pk}));
	}
	
	public Collection<PartWithoutLocateResult> findPartWithoutLocationList(PartPK pk, int firstIndex, int maxLength ) throws ServerActionException 
	{
		return (List)invoke( new Object [] { pk, new Integer( firstIndex ), new Integer( maxLength ) } );
	}
	
	public Collection<PartWithoutLocateResult> findPartWithOnHandList(boolean isChecked,String partNumber,String partType, int firstIndex, int maxLength )
		throws ServerActionException{
		// The flag is boxed with new Boolean and declared Boolean.class.
		return (List)invoke( new Object [] { new Boolean(isChecked),partNumber,partType, new Integer( firstIndex ), new Integer( maxLength )}
		,new Class[]{Boolean.class,String.class,String.class, int.class, int.class} );
	}

	public int getPartWithoutLocationCount( PartPK pk ) throws ServerActionException {
		return ( (Integer)invoke( new Object [] { pk } ) ).intValue();
	}
	
	public int getPartWithOnHandCount(boolean isChecked,String partNumber, String partType ) throws ServerActionException {
		return ( (Integer)invoke( new Object [] { new Boolean(isChecked),partNumber,partType },new Class[]{Boolean.class,String.class,String.class}) ).intValue();
	}

	public BigDecimal[] getTransferOrderInventoryAmount(Date[] dates) throws ServerActionException {
		// One Date array in, an array of BigDecimal amounts out. Nothing here checks that the two
		// lengths match.
		return (BigDecimal[]) invoke( new Object[] {dates} );
	}

	public Collection<InventoryMonthReport> findInventoryMonthReportTotal(Date bDate, Date eDate, String partNumberLike, String partTypeLike ) throws ServerActionException 
	{
		return (Collection)invoke( new Object [] { bDate, eDate, partNumberLike, partTypeLike } );
	}
	
	public Collection<InventoryMonthReport> findInventoryMonthReport( Date bDate, Date eDate, String partNumberLike, String partTypeLike, int firstIndex, int maxLength ) throws ServerActionException 
	{
		// Six values with no type array.
		return (List)invoke( new Object [] { bDate, eDate, partNumberLike, partTypeLike, new Integer( firstIndex ), new Integer( maxLength ) } );
	}
	
	public int getInventoryMonthReportCount( Date bDate, Date eDate, String partNumberLike, String partTypeLike ) throws ServerActionException 
	{
		return ( (Integer)invoke( new Object [] { bDate, eDate, partNumberLike, partTypeLike } ) ).intValue();		
	}
	
	public Collection<InventoryListResult> findInventoryListResultOnlyWithMinQty(String productCode,String commodityCode,boolean isExclude,Map moreParameters,int firstIndex,int maxLength)throws ServerActionException
	{
		// Six values: the isExclude flag boxed with new Boolean, the moreParameters Map, then
		// int.class page bounds.
		return (Collection)invoke(new Object[]{productCode,commodityCode,new Boolean(isExclude),moreParameters,new Integer( firstIndex ), new Integer( maxLength )}
		,new Class[]{String.class, String.class,Boolean.class, Map.class,int.class, int.class});
	}
	
	public int getInventoryListResultCountOnlyWithMinQty(String productCode,String commodityCode,boolean isExclude,Map moreParameters) throws ServerActionException
	{
		return ( (Integer)invoke( new Object [] { productCode,commodityCode,new Boolean(isExclude),moreParameters },
				new Class[]{String.class, String.class,Boolean.class, Map.class} ) ).intValue();		
	}
	public Collection<InventoryListResult> findInventoryListResultGTMaxQty(String productCode,String commodityCode,int firstIndex,int maxLength)throws ServerActionException
	{
		// Four values declared String, String, int and int.
		return (Collection)invoke(new Object[]{productCode,commodityCode,new Integer( firstIndex ), new Integer( maxLength )},
				new Class[]{String.class, String.class,int.class, int.class});
	}
	
	public int getInventoryListResultGTMaxQtyCount(String productCode,String commodityCode)throws ServerActionException
	{
		return ( (Integer)invoke( new Object [] { productCode,commodityCode},new Class[]{String.class, String.class} ) ).intValue();	
	}
	
	public VendorPartVO addVendorPart(VendorPartVO vo) throws ServerActionException {
		return (VendorPartVO)addObject(vo);
	}

	public boolean isVendorPartExistent(VendorPartPK primaryKey) throws ServerActionException {
		// isObjectExistent returns a boolean directly, so no cast or unboxing is needed.
		return isObjectExistent(primaryKey);
	}

	public VendorPartVO getVendorPart(VendorPartPK pk) throws ServerActionException {
		return (VendorPartVO)getObject(pk);
	}

	public void updateVendorPart(VendorPartVO vo) throws ServerActionException {
		updateObject(vo);
	}

	public void deleteVendorPart(VendorPartPK pk) throws ServerActionException {
		deleteObject(pk);
	}


	/*
	 * Warehouse server actions: each method forwards its arguments to the server
	 * through the shared invocation helpers and casts the returned result.
	 */

	public Collection<VendorPartVO> findVendorParts(String vendorPartNumber, String vendorPartType, String vendorPartFrom, String vendorId, String partNumber, String partType, String partFrom, int firstIndex, int maxLength) throws ServerActionException {

		// Nine values with no types; firstIndex and maxLength autobox to Integer.
		return (Collection<VendorPartVO>) invoke(new Object[] {vendorPartNumber, vendorPartType, vendorPartFrom, vendorId, partNumber, partType, partFrom, firstIndex, maxLength});
	}

	public int getVendorPartsCount(String vendorPartNumber, String vendorPartType, String vendorPartFrom, String vendorId, String partNumber, String partType, String partFrom) throws ServerActionException {

		// Seven values: the search filters without paging.
		return (Integer) invoke(new Object[] {vendorPartNumber, vendorPartType, vendorPartFrom, vendorId, partNumber, partType, partFrom });
	}

	public RMAReceiverVO getRMAReceiver(String receiverNumber) throws ServerActionException {

		// The RMA receiver is fetched through invoke rather than getObject.
		return (RMAReceiverVO) invoke(new Object[] { receiverNumber });
	}

	public Collection<RtvShipperListResult> findRtvShipperListResultsByRTVShipperNumber(String rtvShipperNumber, int firstIndex, int maxLength) throws ServerActionException {
		// RTV shipper lists are searched by shipper number, RTV number, PO number, vendor id or
		// shipper, each a find/count pair with one restriction.
		return findObjectsWithRestriction(rtvShipperNumber, firstIndex, maxLength);
	}

	public int getRtvShipperListResultsCountByRTVShipperNumber(String rtvShipperNumber) throws ServerActionException {
		return getObjectsCountByRestriction(rtvShipperNumber);
	}

	public Collection<RtvShipperListResult> findRtvShipperListResultsByRTVNumber(String rtvNumber, int firstIndex, int maxLength) throws ServerActionException {

		return findObjectsWithRestriction(rtvNumber, firstIndex, maxLength);
	}

	public int getRtvShipperListResultsCountByRTVNumber(String rtvNumber) throws ServerActionException {
		return getObjectsCountByRestriction(rtvNumber);
	}

	public Collection<RtvShipperListResult> findRtvShipperListResultsByPONumber(String poNumber, int firstIndex, int maxLength) throws ServerActionException {

		return findObjectsWithRestriction(poNumber, firstIndex, maxLength);
	}

	public int getRtvShipperListResultsCountByPONumber(String poNumber) throws ServerActionException {
		return getObjectsCountByRestriction(poNumber);
	}

	public Collection<RtvShipperListResult> findRtvShipperListResultsByVendorID(String vendorID, int firstIndex, int maxLength) throws ServerActionException {

		return findObjectsWithRestriction(vendorID, firstIndex, maxLength);
	}

	public int getRtvShipperListResultsCountByVendorID(String vendorID) throws ServerActionException {
		return getObjectsCountByRestriction(vendorID);
	}

	public Collection<RtvShipperListResult> findRtvShipperListResultsByShippedBy(String shippedby, int firstIndex, int maxLength) throws ServerActionException {

		return findObjectsWithRestriction(shippedby, firstIndex, maxLength);
	}

	public int getRtvShipperListResultsCountByShippedBy(String shippedby) throws ServerActionException {
		return getObjectsCountByRestriction(shippedby);
	}

	public String updateRMAReceiver(RMAReceiverVO vo) throws ServerActionException {
		// The update reply is a String.
		return (String) updateObject(vo);
	}

	public String updateRtvShipper(RtvShipperVO vo) throws ServerActionException {

		return (String) updateObject(vo);
	}

	public void setRtvShipperVendorPicked(RtvShipperVO vo) throws ServerActionException {

		// No reply is read.
		invoke(new Object[] { vo });
	}

	public Collection<RMAReceiverItemVO> getRMAReceiverItemsforRMANumber(String rmaNumber) throws ServerActionException {

		// Cast to List, although the method declares Collection.
		return (List<RMAReceiverItemVO>) invoke(new Object[] { rmaNumber });

	}

	public Collection<RMAReceiverListResult> findRMAReceiverListResultsByRMAReceiverNumber(String rmaRecNumber, int firstIndex, int maxLength) throws ServerActionException {

		// The paging values go through invoke rather than findObjectsWithRestriction, while the
		// count partner below uses getObjectsCountByRestriction.
		return (List<RMAReceiverListResult>) invoke(new Object[] { rmaRecNumber, firstIndex, maxLength });
	}

	public int getRMAReceiverListResultsCountByRMAReceiverNumber(String rmaRecNumber) throws ServerActionException {
		return getObjectsCountByRestriction(rmaRecNumber);
	}

	public Collection<RMAReceiverListResult> findRMAReceiverListResultsByCustID(String CustID, int firstIndex, int maxLength) throws ServerActionException {
		return (List<RMAReceiverListResult>) invoke(new Object[] { CustID, firstIndex, maxLength });
	}

	public int getRMAReceiverListResultsCountByCustID(String CustID) throws ServerActionException {

		return getObjectsCountByRestriction(CustID);
	}

	public Collection<RMAReceiverItemListResult> findRMAReceiverItemListResultsByRMAReceiverNumber(String rmaRecNumber, int firstIndex, int maxLength) throws ServerActionException {
		return (List<RMAReceiverItemListResult>) invoke(new Object[] { rmaRecNumber, firstIndex, maxLength });
	}

	public int getRMAReceiverItemListResultsCountByRMAReceiverNumber(String rmaRecNumber) throws ServerActionException {
		return getObjectsCountByRestriction(rmaRecNumber);
	}

	public Collection<RMAReceiverItemListResult> findRMAReceiverItemListResultsByCustID(String custID, int firstIndex, int maxLength) throws ServerActionException {
		return (List<RMAReceiverItemListResult>) invoke(new Object[] { custID, firstIndex, maxLength });
	}

	public int getRMAReceiverItemListResultsCountByCustID(String custID) throws ServerActionException {
		return getObjectsCountByRestriction(custID);
	}

	public Collection<RMAReceiverItemListResult> findRMAReceiverItemListResultsByPartNumber(String partNumber, String partType, int firstIndex, int maxLength) throws ServerActionException {
		// Four values: part number, part type, then paging.
		return (List<RMAReceiverItemListResult>) invoke(new Object[] { partNumber, partType, firstIndex, maxLength });
	}

	public int getRMAReceiverItemListResultsCountByPartNumber(String partNumber, String partType) throws ServerActionException {
		// Two values, with the reply cast to Integer.
		return (Integer) invoke(new Object[] { partNumber, partType });
	}

	public ShippingItemResult getShippingItemResult(SalesOrderItemPK pk) throws ServerActionException {
		// getObject keyed by a sales order item key.
		return (ShippingItemResult) getObject(pk);
	}

	public Collection<PartInQAVO> getAllPartInQAsfor(BB2Part part, String ncrNumber) throws ServerActionException {
		// Part and NCR number are sent without declared types.
		return (Collection<PartInQAVO>) invoke(new Object[] { part, ncrNumber });
	}

	public void rebackInQAtoWareHouse(HashSet<RebackInQAAgent> sets) throws ServerActionException {
		// The whole set of agents is sent as one value.
		invoke(new Object[] { sets });
	}

	public void putParttoInQA(HashSet<PuttoInQAAgent> sets, String ncrNumber) throws ServerActionException {
		// Set plus NCR number; pullFromWorkOrderPartDetail and linkNCRtoPartInQA below have the
		// same shape.
		invoke(new Object[] { sets, ncrNumber });
	}

	public void pullFromWorkOrderPartDetail(HashSet<PullFromWorkOrderPartDetailAgent> sets, String ncrNumber) throws ServerActionException {
		invoke(new Object[] { sets, ncrNumber });
	}

	public void linkNCRtoPartInQA(HashSet<Integer> sets, String ncrNumber) throws ServerActionException {
		invoke(new Object[] { sets, ncrNumber });
	}

	public Collection<ShipperItemListResult> findShipperItemListResultsBySerialNumber(String snNumber, String soNumber, String partNumber, String partType, String customerId, String arNumber, String serialNumber, String[] branchWarehouses, int firsIndex, int maxLength) throws ServerActionException {
		// Ten values with no declared types; branchWarehouses is a String[].
		return (Collection<ShipperItemListResult>) invoke(new Object[] { snNumber, soNumber, partNumber, partType, customerId, arNumber, serialNumber, branchWarehouses, firsIndex, maxLength });
	}

	public int getShipperItemListResultsCountBySerialNumber(String snNumber, String soNumber, String partNumber, String partType, String customerId, String arNumber, String serialNumber, String[] branchWarehouses) throws ServerActionException {
		return (Integer) invoke(new Object[] { snNumber, soNumber, partNumber, partType, customerId, arNumber, serialNumber, branchWarehouses });
	}

	public PhysicalInventoryListTotalResult getPhysicalInventoryListTotalResultWithAvgCost(int worksheetNumber, int pageNumber) throws ServerActionException {
		// Worksheet and page numbers are autoboxed.
		return (PhysicalInventoryListTotalResult) invoke(new Object[] { worksheetNumber, pageNumber });
	}

	public Collection<RMAReceiverItemListResult> findRMAReceiverItemListResultsBySONumber(String soNumber, int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<RMAReceiverItemListResult>) invoke(new Object[] { soNumber, firstIndex, maxLength });
	}	
	
	public int getRMAReceiverItemListResultsCountBySONumber(String soNumber) throws ServerActionException {
		return (Integer) invoke(new Object[] { soNumber });
	}	
	
	public int getHighUsagePartResultsCount() throws ServerActionException {
		// Empty value array.
		return (Integer) invoke(new Object[] {});
	}	
	
	public Collection<HighUsagePartResult> findHighUsagePartResults(int firstIndex, int maxLength) throws ServerActionException {
		return (List<HighUsagePartResult>) invoke(new Object[] { firstIndex, maxLength });
	}	
	
	public Collection<RMAReceiverListResult> findRMAReceiverWithoutCMListResults(String rmaRecNumber, int firstIndex, int maxLength) throws ServerActionException {
		return (List<RMAReceiverListResult>) invoke(new Object[] { rmaRecNumber, firstIndex, maxLength });
	}	
	
	public int getRMAReceiverWithoutCMListResultsCount(String rmaRecNumber) throws ServerActionException {
		return (Integer) invoke(new Object[] { rmaRecNumber });
	}	
	
	public Map<CurrencyVO, BigDecimal> getRMAReceiverWithoutCMListResultsTotal(String rmaRecNumber) throws ServerActionException {
		// Declares String.class, and the reply is cast to a Map from currency to amount.
		return (Map<CurrencyVO, BigDecimal>) invoke(new Object[] { rmaRecNumber }, new Class[] { String.class });
	}	
	
	public Collection<PartInQAVO> findAllPartInQAsWithoutNCR(BB2Part part, int firstIndex, int maxLength) throws ServerActionException {
		// Part plus paging, sent through invoke.
		return (Collection<PartInQAVO>) invoke(new Object[] { part, firstIndex, maxLength });
	}
	
	public int getAllPartInQAsWithoutNCRCount(BB2Part part) throws ServerActionException {
		return (Integer) invoke(new Object[] { part });
	}	
	
	public PartInQAResult getPartsInQAsWithoutNCR(BB2Part part) throws ServerActionException {
		return (PartInQAResult) invoke(new Object[] { part });
	}	
	
	public PhysicalInventoryListTotalResult getPhysicalInventoryTotalResultWithAvgCost(int worksheetNumber) throws ServerActionException {
		return (PhysicalInventoryListTotalResult) invoke(new Object[] {worksheetNumber });
	}

	public Collection<PhysicalInventoryListResult> findPhysicalInventoryListByPartNumber(int worksheetNumber, String pnLike, String partType, String location, int firstIndex, int maxLength)  throws ServerActionException {
		// Six values with the worksheet number first.
		return (List<PhysicalInventoryListResult>) invoke(new Object[] {worksheetNumber, pnLike, partType, location, firstIndex, maxLength});
	}
	
	public int getPhysicalInventoryListByPartNumberCount(int worksheetNumber, String pnLike, String partType, String location) throws ServerActionException {
		return (Integer) invoke(new Object[] {worksheetNumber, pnLike, partType, location});
	}
	
	public Collection<PartWithSipQtyListResult> findPartWithSipQtyListResults(boolean includesDetails, int firstIndex, int length) throws ServerActionException {
		// includesDetails is autoboxed.
		return  (Collection<PartWithSipQtyListResult>) invoke(new Object[] {includesDetails, firstIndex, length});
	}
	
	public int getPartWithSipQtyListResultsCount() throws ServerActionException {
		return (Integer) invoke(new Object[] {});
	}
	
	public PartWithSipQtyListResult getPartWithSipQtyTotal() throws ServerActionException {
		return (PartWithSipQtyListResult) invoke(new Object[] {});
	}

	public Collection<PartWithSITQtyListResult> findPartWithSITQtyListResults(String pnExp, String paExp, boolean isTool, boolean includesRefDetails, int firstIndex, int length) throws ServerActionException {
		return (Collection<PartWithSITQtyListResult>) invoke(new Object[] {pnExp, paExp, includesRefDetails, isTool, firstIndex, length});
	}

	public int getPartWithSITQtyListResultsCount(String pnExp, String paExp, boolean isTool) throws ServerActionException {
		return (Integer) invoke(new Object[] {pnExp, paExp, isTool});
	}
	
	public PartWithSITQtyListResult getPartWithSITQtyTotal(String pnExp, String paExp, boolean isTool) throws ServerActionException {
		return (PartWithSITQtyListResult) invoke(new Object[] {pnExp, paExp, isTool});
	}
	
	public Collection<PartWithQAQtyListResult> findPartWithQAQtyListResults(boolean includesDetails, int firstIndex, int length) throws ServerActionException {
		return (Collection<PartWithQAQtyListResult>) invoke(new Object[] {includesDetails, firstIndex, length});
	}
	
	public int getPartWithQAQtyListResultsCount() throws ServerActionException {
		return (Integer) invoke(new Object[] {});
	}

	public PartWithQAQtyListResult getPartWithQAQtyTotal() throws ServerActionException {
		return (PartWithQAQtyListResult) invoke(new Object[] {});
	}
	
	public Collection<ProformaInvoiceListResult> findAllNotClosedProformaInvoices(int firstIndex, int maxLength) throws ServerActionException {
		// The not-closed proforma list is paged through invoke.
		return (List<ProformaInvoiceListResult>) invoke(new Object[] {firstIndex, maxLength});
	}
	
	public int getAllNotClosedProformaInvoicesCount() throws ServerActionException {
		return (Integer) invoke(new Object[] {});
	}
	
	public Collection<SalesOrderShipDateListResult> findSalesOrderShipDateListResultsByDate(String soNumber, String custID, String partNumber, Date fDate, Date tDate, int firstIndex, int maxLength) throws ServerActionException {
		// Seven values with declared types.
		return (List<SalesOrderShipDateListResult>) invoke(new Object[] {soNumber, custID, partNumber, fDate, tDate, firstIndex, maxLength}, new Class[] {String.class, String.class, String.class, Date.class, Date.class, int.class, int.class});
	}
	
	public int getSalesOrderShipDateListResultsCountByDate(String soNumber, String custID, String partNumber, Date fDate, Date tDate) throws ServerActionException {
		return (Integer) invoke(new Object[] {soNumber, custID, partNumber, fDate, tDate}, new Class[] {String.class, String.class, String.class, Date.class, Date.class});
	}
	
	public String makeOnLoanShipper(ShipperAgent vo) throws ServerActionException {
		// Creates an on-loan shipper from a ShipperAgent, like makeSaleOrderShipper.
		return (String) invoke (new Object[] {vo});
	}
	
	public OnloanShipperVO updateOnloanShipper(OnloanShipperVO vo) throws ServerActionException {
		// Updates through invoke rather than updateObject.
		return (OnloanShipperVO) invoke (new Object[] {vo});
	}
	
	public OnloanShipperVO getOnloanShipperById(String lnShipperNumber) throws ServerActionException {
		return (OnloanShipperVO) invoke (new Object[] {lnShipperNumber});
	}
	
	public Collection<OnloanShipperVO> findOnloanShippersByLn(String loanNumber, int firstIndex, int maxLength) throws ServerActionException {
		// Loan number plus paging, with a List cast.
		return (List<OnloanShipperVO>) invoke (new Object[] {loanNumber, firstIndex, maxLength});
	}
	
	public int getOnloanShippersCountByLn(String loanNumber) throws ServerActionException {
		return (Integer) invoke (new Object[] {loanNumber});
	}
	
	public Collection<OnloanShipperVO> findAllOnloanShippers(int firstIndex, int maxLength) throws ServerActionException {
		return (List<OnloanShipperVO>) invoke (new Object[] {firstIndex, maxLength});
	}
	
	public int getAllOnloanShippersCount() throws ServerActionException {
		return (Integer) invoke (new Object[] {});
	}
	
	public Collection<LnShipperListResult> findOnloanShipperListResultsByOnloanShipperNumber(String lnShipperNumber, int firstIndex, int maxLength) throws ServerActionException {
		return (List<LnShipperListResult>) invoke (new Object[] {lnShipperNumber, firstIndex, maxLength});
	}
	
	public int getOnloanShipperListResultsCountByOnloanShipperNumber(String lnShipperNumber) throws ServerActionException {
		return (Integer) invoke (new Object[] {lnShipperNumber});
	}
	
	public Collection<LnShipperListResult> findOnloanShipperListResultsByLoanNumber(String loanNumber, int firsIndex, int maxLength) throws ServerActionException {
		return (List<LnShipperListResult>) invoke (new Object[] {loanNumber, firsIndex, maxLength});
	}
	
	public int getOnloanShipperListResultsCountByLoanNumber(String loanNumber) throws ServerActionException {
		return (Integer) invoke (new Object[] {loanNumber});
	}
	
	public Collection<LnShipperListResult> findOnloanShipperListResultsBySalesman(String salesman, int firsIndex, int maxLength) throws ServerActionException {
		return (List<LnShipperListResult>) invoke (new Object[] {salesman, firsIndex, maxLength});
	}
	
	public int getOnloanShipperListResultsCountBySalesman(String salesman) throws ServerActionException {
		return (Integer) invoke (new Object[] {salesman});
	}
	
	public Collection<LnShipperListResult> findOnloanShipperListResultsByCustomerId(String customerId, int firsIndex, int maxLength) throws ServerActionException {
		return (List<LnShipperListResult>) invoke (new Object[] {customerId, firsIndex, maxLength});
	}
	
	public int getOnloanShipperListResultsCountByCustomerId(String customerId) throws ServerActionException {
		return (Integer) invoke (new Object[] {customerId});
	}
	
	public Collection<LnShipperItemListResult> findLnShipperItemListResults(Date fromDate, Date toDate, String lnShipperNumber, String loanNumber, String partNumber, String partType, String customerId, String status, int firsIndex, int maxLength) throws ServerActionException {
		// Ten values with declared types.
		return (List<LnShipperItemListResult>) invoke (new Object[] {fromDate, toDate, lnShipperNumber, loanNumber, partNumber, partType, customerId, status, firsIndex, maxLength}, new Class[] {Date.class, Date.class, String.class, String.class, String.class, String.class, String.class, String.class, int.class, int.class});
	}
	
	public int getLnShipperItemListResultsCount(Date fromDate, Date toDate, String lnShipperNumber, String loanNumber, String partNumber, String partType, String customerId, String status) throws ServerActionException {
		// Eight values: the list filters without paging.
		return (Integer) invoke (new Object[] {fromDate, toDate, lnShipperNumber, loanNumber, partNumber, partType, customerId, status}, new Class[] {Date.class, Date.class, String.class, String.class, String.class, String.class, String.class, String.class});
	}


	/*
	 * Warehouse server action manager. Each method forwards its arguments through
	 * the inherited invoke or deleteObject helpers of the superclass.
	 */

    /*
     *
     * LnShipper
     *
     */

    /**
     * Retrieve all of the LnShipperItemListResult records matching the criteria.
     */
    @Override
    public Collection<LnShipperItemListResult> findLnShipperItemListResultsByPartNumber(String partNumberLike, String partType, int firstIndex, int maxLen)
            throws ServerActionException {
        return (List<LnShipperItemListResult>) invoke(new Object[]{partNumberLike, partType, firstIndex, maxLen});
    }

    /**
     * Retrieve the count of all LnShipperItems matching the criteria.
     */
    @Override
    public int getLnShipperItemListResultsCountByPartNumber(String partNumberLike, String partType)
            throws ServerActionException {
        // Cast, then intValue; a null reply throws NullPointerException.
        return ((Integer) invoke(new Object[]{partNumberLike, partType})).intValue();
    }

    /**
     * Retrieve all of the LnShipperItemListResult of the specified customerId.
     */
    @Override
    public Collection<LnShipperItemListResult> findLnShipperItemListResultsByCustomerId(String customerId, int firstIndex, int maxLen)
            throws ServerActionException {
        return (List<LnShipperItemListResult>) invoke(new Object[]{customerId, firstIndex, maxLen});
    }

    /**
     * Retrieve the count of all LnShipperItemListResult of the specified customerId.
     */
    @Override
    public int getLnShipperItemListResultsCountByCustomerId(String customerId) throws ServerActionException {
        return ((Integer) invoke(new Object[]{customerId})).intValue();
    }

    /*
     *
     * OnloanReceiver
     *
     */
    @Override
    public ReceivingResult getOnloanReceivingResult(String lnShipperNumber) throws ServerActionException {
        // Onloan receiving result keyed by the shipper number.
        return (ReceivingResult) invoke(new Object[]{lnShipperNumber});
    }

    @Override
    public Collection<OnloanReceiverListResult> makeOnloanReceiver(ReceiverAgent agent) throws ServerActionException {
        // Cast to List, although the method declares Collection.
        return (List<OnloanReceiverListResult>) invoke(new Object[]{agent});
    }

    @Override
    public String updateOnloanReceiver(OnloanReceiverVO vo) throws ServerActionException {
        return (String) invoke(new Object[]{vo});
    }

    @Override
    public OnloanReceiverVO getOnloanReceiver(String onloanReceiverNumber) throws ServerActionException {
        return (OnloanReceiverVO) invoke(new Object[]{onloanReceiverNumber});
    }

    @Override
    public boolean isOnloanReceiverExist(String onloanReceiverNumber) throws ServerActionException {
        // Cast to Boolean and unboxed on return.
        return (Boolean) invoke(new Object[]{onloanReceiverNumber});
    }

    @Override
    public Collection<OnloanReceiverListResult> findOnloanReceiverListResultsByOnloanReceiverNumber(String onloanReceiverNumberString, int firstIndex, int maxLength) throws ServerActionException {
        // Raw List cast.
        return (List) invoke(new Object[]{onloanReceiverNumberString, firstIndex, maxLength});
    }

    @Override
    public int getOnloanReceiverListResultsCountByOnloanReceiverNumber(String onloanReceiverNumberString) throws ServerActionException {
        return ((Integer) invoke(new Object[]{onloanReceiverNumberString})).intValue();
    }

    @Override
    public Collection<OnloanReceiverListResult> findOnloanReceiverListResultsByCustID(String custID, int firstIndex, int maxLength) throws ServerActionException {
        return (List) invoke(new Object[]{custID, firstIndex, maxLength});
    }

    @Override
    public int getOnloanReceiverListResultsCountByCustID(String custID) throws ServerActionException {
        return ((Integer) invoke(new Object[]{custID})).intValue();
    }

    @Override
    public Collection<OnloanReceiverListResult> findOnloanReceiverListResultsByLnShipperNumber(String lnShipperNumber, int firstIndex, int maxLength) throws ServerActionException {
        return (List) invoke(new Object[]{lnShipperNumber, firstIndex, maxLength});
    }

    @Override
    public int getOnloanReceiverListResultsCountByLnShipperNumber(String lnShipperNumber) throws ServerActionException {
        return ((Integer) invoke(new Object[]{lnShipperNumber})).intValue();
    }

    @Override
    public Collection<LnShipperListResult> findOpenOnloanShipperForReceiver(String lnShipperNumberExp, int firstIndex, int maxLength) throws ServerActionException {
        // Open shipper pattern plus paging.
        return (List<LnShipperListResult>) invoke(new Object[]{lnShipperNumberExp, firstIndex, maxLength});
    }

    @Override
    public int getOpenOnloanShipperForReceiverCount(String lnShipperNumberExp) throws ServerActionException {
        return ((Integer) invoke(new Object[]{lnShipperNumberExp})).intValue();
    }

    @Override
    public Collection<OnloanReceiverItemListResult> findOnloanReceiverItemListResultsByOnloanReceiverNumber(String onloanReceiverNumberString, int firstIndex, int maxLength) throws ServerActionException {
        return (List<OnloanReceiverItemListResult>) invoke(new Object[]{onloanReceiverNumberString, firstIndex, maxLength});
    }

    @Override
    public int getOnloanReceiverItemListResultsCountByOnloanReceiverNumber(String onloanReceiverNumberString) throws ServerActionException {
        return ((Integer) invoke(new Object[]{onloanReceiverNumberString})).intValue();
    }

    @Override
    public Collection<OnloanReceiverItemListResult> findOnloanReceiverItemListResultsByCustID(String custID, int firstIndex, int maxLength) throws ServerActionException {
        return (List<OnloanReceiverItemListResult>) invoke(new Object[]{custID, firstIndex, maxLength});
    }

    @Override
    public int getOnloanReceiverItemListResultsCountByCustID(String custID) throws ServerActionException {
        return ((Integer) invoke(new Object[]{custID})).intValue();
    }

    @Override
    public Collection<OnloanReceiverItemListResult> findOnloanReceiverItemListResultsByPartNumber(String partNumber, String partType, int firstIndex, int maxLength) throws ServerActionException {
        return (List<OnloanReceiverItemListResult>) invoke(new Object[]{partNumber, partType, firstIndex, maxLength});
    }

    @Override
    public int getOnloanReceiverItemListResultsCountByPartNumber(String partNumber, String partType) throws ServerActionException {
        return ((Integer) invoke(new Object[]{partNumber, partType})).intValue();
    }

    @Override
    public Collection<OnloanReceiverItemListResult> findOnloanReceiverItemListResultsByLnShipperNumber(String lnShipperNumber, int firstIndex, int maxLength) throws ServerActionException {
        return (List<OnloanReceiverItemListResult>) invoke(new Object[]{lnShipperNumber, firstIndex, maxLength});
    }

    @Override
    public int getOnloanReceiverItemListResultsCountByLnShipperNumber(String lnShipperNumber) throws ServerActionException {
        return ((Integer) invoke(new Object[]{lnShipperNumber})).intValue();
    }

    @Override
    public Collection<OnLoanListResult> findOpenOnLoansForShipper(String loanNumberExp, int firstIndex, int maxLength) throws ServerActionException {
        // Loan number pattern plus paging.
        return (Collection<OnLoanListResult>) invoke(new Object[]{loanNumberExp, firstIndex, maxLength});
    }

    @Override
    public int getOpenOnLoansForShipperCount(String loanNumberExp) throws ServerActionException {
        return ((Integer) invoke(new Object[]{loanNumberExp})).intValue();
    }

    @Override
    public Collection<String> getAllNotClosedPFNumbers() throws ServerActionException {
        // Empty value array.
        return (List<String>) invoke(new Object[]{});
    }

    @Override
    public ProformaInvoiceListResult checkCloseProformaInvoice(String pfNum) throws ServerActionException {

        // Returns a ProformaInvoiceListResult for the one number.
        return (ProformaInvoiceListResult) invoke(new Object[]{pfNum});
    }

    @Override
    public Collection<String> closeProformaInvoices(ArrayList<String> pfnums) throws ServerActionException {
        // Closing a batch of numbers returns a List of strings.
        return (List<String>) invoke(new Object[]{pfnums});
    }

    @Override
    public Collection<ProformaInvoiceListResult> getProformaInvoiceListResults(ArrayList<String> pfnums) throws ServerActionException {
        // A list of numbers in, list results out.
        return (List<ProformaInvoiceListResult>) invoke(new Object[]{pfnums});
    }

    /*
     *
     * PackingBox
     *
     */
    @Override
    public void deletePackingBox(PackingBoxPK pk) throws ServerActionException {
        // Deletes by key through deleteObject.
        deleteObject(pk);
    }
    /**
     *
     * OnloanControl MethodCalls
     *
     */

    @Override
    public OnloanReviewVO addOnloanControl(String employeeID) throws ServerActionException {
        // Adds a control record through invoke, keyed by employee ID, and returns an
        // OnloanReviewVO.
        return (OnloanReviewVO) invoke(new Object[]{employeeID});
    }

    @Override
    public OnloanReviewVO updateOnloanControl(OnloanReviewVO onloanControlVO) throws ServerActionException {
        return (OnloanReviewVO) invoke(new Object[]{onloanControlVO});
    }

    @Override
    public void deleteOnloanControl(String employeeID) throws ServerActionException {
        invoke(new Object[]{employeeID});
    }

    @Override
    public Collection<OnloanReviewVO> findAllOnloanControl(int start, int max) throws ServerActionException {
        // start and max are the page bounds.
        return (Collection<OnloanReviewVO>) invoke(new Object[]{start, max});
    }

    @Override
    public int getAllOnloanControlCount() throws ServerActionException {
        return ((Integer) invoke(new Object[]{})).intValue();
    }

    @Override
    public OnloanReviewVO getOnloanControlByEmployeeId(String employeeID) throws ServerActionException {
        return (OnloanReviewVO) invoke(new Object[]{employeeID});
    }

    @Override
    public OnloanReviewVO getOnloanControlByEmoloyeeTrueName(String userTrueName) throws ServerActionException {
        return (OnloanReviewVO) invoke(new Object[]{userTrueName});

    }

    @Override
    public Collection<OnloanReviewVO> findOnloanControlByUserTrueNameLike(String userTrueNameLike, int firstIndex, int maxLen) throws ServerActionException {
        return (Collection<OnloanReviewVO>) invoke(new Object[]{userTrueNameLike, firstIndex, maxLen});
    }

    @Override
    public int getOnloanControlCountByUserTrueNameLike(String userTrueNameLike) throws ServerActionException {
        return ((Integer) invoke(new Object[]{userTrueNameLike})).intValue();
    }

    @Override
    public boolean isOnloanControlRecorded(String employeeID) throws ServerActionException {
        // Unboxed Boolean.
        return ((Boolean) invoke(new Object[]{employeeID})).booleanValue();
    }

    /*
     *
     * HistoricalInventory
     *
     */
    @Override
    public Collection<HistoricalInventoryVO> findHistoricalInventorys(String pnLike, String paLike, Date date, boolean isShowOnHand, int firstIndex, int maxlength) throws ServerActionException {
        // Six values, with the flag declared boolean.class.
        return (List<HistoricalInventoryVO>) invoke(new Object[]{pnLike, paLike, date, isShowOnHand, firstIndex, maxlength},
                new Class[]{String.class, String.class, Date.class, boolean.class, int.class, int.class});
    }

    @Override
    public int getHistoricalInventorysCount(String pnLike, String paLike, Date date, boolean isShowOnHand) throws ServerActionException {
        return ((Integer) invoke(new Object[]{pnLike, paLike, date, isShowOnHand},
                new Class[]{String.class, String.class, Date.class, boolean.class})).intValue();
    }

    @Override
    public Collection<InventoryTotalCostResult> findHistoricalInventorysTotal(String pnLike, String paLike, Date fDate, Date tDate, boolean isShowOnhand) throws ServerActionException {
        // Five values with declared types.
        return (Collection<InventoryTotalCostResult>) invoke(new Object[]{pnLike, paLike, fDate, tDate, isShowOnhand},
                new Class[]{String.class, String.class, Date.class, Date.class, boolean.class});
    }

    @Override
    public Collection<Date> findHistoricalInventoryDates(int firstIndex, int maxLength) throws ServerActionException {
        // Two paging values, with a List cast.
        return (List<Date>) invoke(new Object[]{firstIndex, maxLength});
    }

    /*
     *
     * InventoryReport
     *
     */
    @Override
    public Collection<InventoryReportListResult> findInventoryReportList(String part, String loc, Date dateBegin, Date dateEnd, int firstIndex, int maxLen) throws ServerActionException {
        // Six values with declared types.
        return (List<InventoryReportListResult>) invoke(new Object[]{part, loc, dateBegin, dateEnd, firstIndex, maxLen},
                new Class[]{String.class, String.class, Date.class, Date.class, int.class, int.class});
    }

    @Override
    public int getInventoryReportListCount(String part, String loc, Date dateBegin, Date dateEnd) throws ServerActionException {
        // Four values: the list filters without paging.
        return ((Integer) invoke(new Object[]{part, loc, dateBegin, dateEnd}, new Class[]{String.class, String.class, Date.class, Date.class})).intValue();
    }

    /*
     *
     * OnloanExchange
     *
     */
    @Override
    public Collection<ReceiverInfoVO> findOpenReceiversByRn(String rn, int firstIndex, int maxLen) throws ServerActionException {
        // Receiver number plus paging.
        return (Collection<ReceiverInfoVO>) invoke(new Object[]{rn, firstIndex, maxLen});
    }

    @Override
    public int getOpenReceiversCountByRn(String rn) throws ServerActionException {
        return ((Integer) invoke(new Object[]{rn})).intValue();
    }

    /*
     *
     * PartClass
     *
     */
    @Override
    public PartClassVO addPartClass(PartClassVO vo) throws ServerActionException {
        // Adds through invoke rather than addObject.
        return (PartClassVO) invoke(new Object[]{vo});
    }

    @Override
    public PartClassVO updatePartClass(PartClassVO vo, boolean autoCount) throws ServerActionException {
        // autoCount is autoboxed.
        return (PartClassVO) invoke(new Object[]{vo, autoCount});
    }

    @Override
    public PartClassVO getPartClassByID(String id) throws ServerActionException {
        return (PartClassVO) invoke(new Object[]{id});
    }

    @Override
    public void deletePartClass(String id) throws ServerActionException {
        // Deletes by string ID; no reply is read.
        invoke(new Object[]{id});
    }

    @Override
    public Collection<PartClassVO> findPartClasses(int firstIndex, int maxLen) throws ServerActionException {
        // Paging only.
        return (List<PartClassVO>) invoke(new Object[]{firstIndex, maxLen});
    }

    @Override
    public int getPartClassesCount() throws ServerActionException {
        return ((Integer) invoke(new Object[]{})).intValue();
    }

    @Override
    public Collection<String> getPartClassesList() throws ServerActionException {
        // Empty value array.
        return (List<String>) invoke(new Object[]{});
    }

    @Override
    public Collection<String> getPartClassesToAlarm() throws ServerActionException {
        return (List<String>) invoke(new Object[]{});
    }

    @Override
    public Collection<PartClassInfoResult> findPartClassInfoResult(String pnLike, String partProductType, String partClassId, int firstIndex, int maxLen) throws ServerActionException {
        // Five values.
        return (List<PartClassInfoResult>) invoke(new Object[]{pnLike, partProductType, partClassId, firstIndex, maxLen});
    }

    @Override
    public int getPartClassInfoResultCount(String pnLike, String partProductType, String partClassId) throws ServerActionException {
        return ((Integer) invoke(new Object[]{pnLike, partProductType, partClassId})).intValue();
    }

    @Override
    public Collection<PartClassInfoResult> findPartWithoutClassInfoResult(String pnLike, String pdLike, String partProductType, String commodityType, int firstIndex, int maxLen)
            throws ServerActionException {
        // Six values.
        return (List<PartClassInfoResult>) invoke(new Object[]{pnLike, pdLike, partProductType, commodityType, firstIndex, maxLen});
    }

    @Override
    public int getPartWithoutClassInfoResultCount(String pnLike, String pdLike, String partProductType, String commodityType) throws ServerActionException {
        return ((Integer) invoke(new Object[]{pnLike, pdLike, partProductType, commodityType})).intValue();
    }

    @Override
    public void updatePartPartClass(HashSet<PartPK> partPKs, String partClassId) throws ServerActionException {
        // Declares HashSet.class, the concrete parameter type, rather than Set.class.
        invoke(new Object[]{partPKs, partClassId},
                new Class[]{HashSet.class, String.class});
    }

    /**
     *
     * CycleCount
     *
     */
    @Override
    public Integer getNextCycleWorkSheetNumber() throws ServerActionException {
        // Next cycle worksheet number; a null reply passes through the Integer cast.
        return (Integer) invoke(new Object[]{});
    }

    @Override
    public int takeInitCycleCount(TakeCycleCountAgent agent) throws ServerActionException {
        // The agent is sent alone.
        return ((Integer) invoke(new Object[]{agent})).intValue();
    }

    @Override
    public CycleCountPK addCycleCount(AddPhysicalInventoryAgent agent) throws ServerActionException {
        // Reuses AddPhysicalInventoryAgent for cycle counts and returns a CycleCountPK.
        return (CycleCountPK) invoke(new Object[]{agent});
    }

    @Override
    public Collection<CycleCountPK> updateCycleCount(ArrayList<CycleCountAgent> ccas) throws ServerActionException {
        // A list of agents in, a list of keys out.
        return (List<CycleCountPK>) invoke(new Object[]{ccas});
    }

    @Override
    public int commitCycleCount(int workSheetNumber) throws ServerActionException {
        // Unboxed count reply.
        return ((Integer) invoke(new Object[]{workSheetNumber})).intValue();
    }

    @Override
    public int getCycleWorkSheetTotalPagesNumber(int workSheetNumber) throws ServerActionException {
        return ((Integer) invoke(new Object[]{workSheetNumber})).intValue();
    }

    @Override
    public Collection<CycleCountStatusVO> findCycleWorkSheetListResults(int firstIndex, int maxLen) throws ServerActionException {
        // Two overloads chosen by arity.
        return (List<CycleCountStatusVO>) invoke(new Object[]{firstIndex, maxLen});
    }

    @Override
    public int getCycleWorkSheetListResultsCount() throws ServerActionException {
        return ((Integer) invoke(new Object[]{})).intValue();
    }

    @Override
    public Collection<CycleCountStatusVO> findCycleWorkSheetListResults(int workSheetNumber, int firstIndex, int maxLen) throws ServerActionException {
        return (List<CycleCountStatusVO>) invoke(new Object[]{workSheetNumber, firstIndex, maxLen});
    }

    @Override
    public int getCycleWorkSheetListResultsCount(int workSheetNumber) throws ServerActionException {
        return ((Integer) invoke(new Object[]{workSheetNumber})).intValue();
    }

    @Override
    public List<CycleCountListResult> findCycleCountListResults(int cycleWorkSheetNumber, int pageNum, int firstIndex, int maxLength) throws ServerActionException {
        // Returns a List of results.
        return (List<CycleCountListResult>) invoke(new Object[]{cycleWorkSheetNumber, pageNum, firstIndex, maxLength});
    }

    @Override
    public int getCycleCountListResultsCount(int cycleWorkSheetNumber, int pageNum) throws ServerActionException {
        return ((Integer) invoke(new Object[]{cycleWorkSheetNumber, pageNum})).intValue();
    }

    @Override
    public Collection<CycleCountListResult> findCycleCountListByPartNumber(int cycleWorkSheetNumber, String partNumberLike, String partType, int firstIndex, int maxLen) throws ServerActionException {
        return (List<CycleCountListResult>) invoke(new Object[]{cycleWorkSheetNumber, partNumberLike, partType, firstIndex, maxLen});
    }

    @Override
    public int getCycleCountListByPartNumberCount(int cycleWorkSheetNumber, String partNumberLike, String partType) throws ServerActionException {
        return ((Integer) invoke(new Object[]{cycleWorkSheetNumber, partNumberLike, partType})).intValue();
    }

    @Override
    public Collection<CycleCountListResult> findCycleCountListResultsWithAvgCost(int cycleWorkSheetNumber, int pageNum, int firstIndex, int maxLength) throws ServerActionException {
        return (List<CycleCountListResult>) invoke(new Object[]{cycleWorkSheetNumber, pageNum, firstIndex, maxLength});
    }

    @Override
    public List<CycleCountListResult> findMakeGLCycleCountListResults(int cycleWorkSheetNumber, int pageNum, String pnLike, String partType, String locateLike, String countedByLike, int firstIndex, int maxLength) throws ServerActionException {
        // Eight values with declared types.
        return (List<CycleCountListResult>) invoke(new Object[]{cycleWorkSheetNumber, pageNum, pnLike, partType, locateLike, countedByLike, firstIndex, maxLength},
                new Class[]{int.class, int.class, String.class, String.class, String.class, String.class, int.class, int.class});
    }

    @Override
    public int getCycleCountListResultsWithAvgCostCount(int cycleWorkSheetNumber, int pageNum) throws ServerActionException {
        return ((Integer) invoke(new Object[]{cycleWorkSheetNumber, pageNum})).intValue();
    }

    @Override
    public CycleCountListTotalResult getCycleCountListTotalResultWithAvgCost(int cycleWorkSheetNumber, int pageNum) throws ServerActionException {
        return (CycleCountListTotalResult) invoke(new Object[]{cycleWorkSheetNumber, pageNum});
    }

    @Override
    public CycleCountListTotalResult getCycleCountTotalResultWithAvgCost(int cycleWorkSheetNumber) throws ServerActionException {
        return (CycleCountListTotalResult) invoke(new Object[]{cycleWorkSheetNumber});
    }

    @Override
    public Collection<CycleCountListResult> findCycleCountListResults(int cycleWorkSheetNumber, int firstIndex, int maxLength) throws ServerActionException {
        return (List<CycleCountListResult>) invoke(new Object[]{cycleWorkSheetNumber, firstIndex, maxLength});
    }

    @Override
    public int getCycleCountListResultsCount(int cycleWorkSheetNumber) throws ServerActionException {
        return ((Integer) invoke(new Object[]{cycleWorkSheetNumber})).intValue();
    }


    @Override
    public List<CycleCountListResult> findCommitCycleCountListResults(int worksheetNumber, boolean showUnCommittedOnly, int firstIndex, int maxLength)
            throws ServerActionException {
        // Mixed boxing: Integer.valueOf for the ints and autoboxing for the flag.
        return (List<CycleCountListResult>) invoke(new Object[]{Integer.valueOf(worksheetNumber), showUnCommittedOnly, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)});
    }

    @Override
    public int getCommitCycleCountListResultsCount(int worksheetNumber, boolean showUnCommittedOnly) throws ServerActionException {
        return ((Integer) invoke(new Object[]{Integer.valueOf(worksheetNumber), showUnCommittedOnly})).intValue();
    }

    @Override
    public boolean isCycleWorkSheetExist(int worksheetNumber) throws ServerActionException {
        // Unboxed Boolean.
        return ((Boolean) invoke(new Object[]{Integer.valueOf(worksheetNumber)})).booleanValue();
    }

    @Override
    public boolean isCycleWorkSheetPageExist(int worksheetNumber, int pageNumber) throws ServerActionException {
        return ((Boolean) invoke(new Object[]{Integer.valueOf(worksheetNumber), Integer.valueOf(pageNumber)})).booleanValue();
    }

    @Override
    public int updateCycleCountStatus(CycleCountStatusVO vo) throws ServerActionException {
        // Unboxed Integer.
        return ((Integer) invoke(new Object[]{vo})).intValue();
    }

    @Override
    public CycleCountStatusVO getCycleCountStatusVO(int workSheetNumber) throws ServerActionException {
        // The worksheet number is boxed with Integer.valueOf.
        return (CycleCountStatusVO) invoke(new Object[]{Integer.valueOf(workSheetNumber)});
    }

    @SuppressWarnings("unchecked")
    @Override
    public InventoryAuditReportResult getAuditInventoryReport(PartPK pk, Date fDate, Date tDate) throws ServerActionException {
        // Three values with declared types.
        return (InventoryAuditReportResult) invoke(new Object[]{pk, fDate, tDate}, new Class[]{PartPK.class, Date.class, Date.class});
    }
    @Override
    public Collection<InSipAudittListResult> findInSipAuditReport(String partNumber, String partType, String partFrom, int firstIndex, int maxlength)
            throws ServerActionException {
        // The page bounds are declared Integer.class.
        return (Collection<InSipAudittListResult>) invoke(new Object[]{partNumber, partType , partFrom, firstIndex, maxlength}, 
                new Class[]{String.class, String.class, String.class,Integer.class, Integer.class});
    }

    @Override
    public Collection<OnloanReceiverListResult> getOnloanReceiversByLn(String onLoanNumber) throws ServerActionException {
        // Single loan number.
        return (Collection<OnloanReceiverListResult>) invoke(new Object[]{onLoanNumber});
    }

    @Override
    public void subtractPartOnOder(PurchaseOrderItemVO item) throws ServerActionException {
        // Subtracting on-order quantity goes through updateObject and adding goes through
        // addObject. The part and tool variants send the same PurchaseOrderItemVO.
        updateObject(item);
    }

    @Override
    public void subtractToolOnOder(PurchaseOrderItemVO item) throws ServerActionException {
        updateObject(item);
    }

    @Override
    public void addPartOnOder(PurchaseOrderItemVO item) throws ServerActionException {
        addObject(item);
    }

    @Override
    public void addToolOnOder(PurchaseOrderItemVO item) throws ServerActionException {
        addObject(item);
    }

    @Override
    public PartWithWipQtyListResult getTotalPartWithWipQtyCost() throws ServerActionException {
        // Empty value array.
        return (PartWithWipQtyListResult) invoke(new Object[]{});
    }

    @Override
    public Collection<WorkOrderIssuedOrderListResult> findWorkOrderIssuedOrderList(WorkOrderItemPK pk) throws ServerActionException {
        // findObjectsWithRestriction with a single argument and no paging.
        return (Collection<WorkOrderIssuedOrderListResult>) findObjectsWithRestriction(pk);
    }

    @Override
    public int getWorkOrderIssuedOrderCount(WorkOrderItemPK pk) throws ServerActionException {
        return getObjectsCountByRestriction(pk);
    }

    @Override
    public PhysicalInventoryStatusVO getPhysicalInventoryStatusVO(int workSheetNumber) throws ServerActionException {
        // The int key is autoboxed for getObject.
        return (PhysicalInventoryStatusVO) getObject(workSheetNumber);
    }

    @Override
    public int updatePhysicalInventoryStatus(PhysicalInventoryStatusVO vo) throws ServerActionException {
        return getObjectsCountByRestriction(vo);
    }

    @Override
    public Collection<RtvShipperItemListResult> findRtvShipperItemListResultsByRTVShipperNumber(String rtvShipperNumber, int firstIndex, int maxLength)
            throws ServerActionException {
        // The RTV shipper item lists mirror the shipper lists, with find/count pairs keyed by one
        // restriction value.
        return (Collection<RtvShipperItemListResult>) findObjectsWithRestriction(rtvShipperNumber, firstIndex, maxLength);
    }

    @Override
    public int getRtvShipperItemListResultsCountByRTVShipperNumber(String rtvShipperNumber) throws ServerActionException {
        return getObjectsCountByRestriction(rtvShipperNumber);
    }

    @Override
    public Collection<RtvShipperItemListResult> findRtvShipperItemListResultsByRTVNumber(String rtvNumber, int firstIndex, int maxLength)
            throws ServerActionException {
        return (Collection<RtvShipperItemListResult>) findObjectsWithRestriction(rtvNumber, firstIndex, maxLength);
    }

    @Override
    public int getRtvShipperItemListResultsCountByRTVNumber(String rtvNumber) throws ServerActionException {
        return getObjectsCountByRestriction(rtvNumber);
    }

    @Override
    public Collection<RtvShipperItemListResult> findRtvShipperItemListResultsByPONumber(String poNumber, int firstIndex, int maxLength)
            throws ServerActionException {
        return (Collection<RtvShipperItemListResult>) findObjectsWithRestriction(poNumber, firstIndex, maxLength);
    }

    @Override
    public int getRtvShipperItemListResultsCountByPONumber(String poNumber) throws ServerActionException {
        return getObjectsCountByRestriction(poNumber);
    }

    @Override
    public Collection<RtvShipperItemListResult> findRtvShipperItemListResultsByVendorID(String vendorID, int firstIndex, int maxLength)
            throws ServerActionException {
        return (Collection<RtvShipperItemListResult>) findObjectsWithRestriction(vendorID, firstIndex, maxLength);
    }

    @Override
    public int getRtvShipperItemListResultsCountByVendorID(String vendorID) throws ServerActionException {
        return getObjectsCountByRestriction(vendorID);
    }

    @Override
    public Collection<RtvShipperItemListResult> findRtvShipperItemListResultsByPartNumber(String partNumber, String partType, int firstIndex, int maxLength)
            throws ServerActionException {
        // Two restrictions: part number, then part type.
        return (Collection<RtvShipperItemListResult>) findObjectsWithRestriction(partNumber, partType, firstIndex, maxLength);
    }

    @Override
    public int getRtvShipperItemListResultsCountByPartNumber(String partNumber, String partType) throws ServerActionException {
        return getObjectsCountByRestriction(partNumber, partType);
    }

    @Override
    public Collection<RtvShipperItemListResult> getRtvShipperItemListResultsOfRtv(String rtvNumber) throws ServerActionException {
        // No paging.
        return (Collection<RtvShipperItemListResult>) findObjectsWithRestriction(rtvNumber);
    }

    @Override
    public Collection<RtvShipperItemListResult> findRtvShipperItemListResultsByDate(String rtvShipperNumber, String rtvNumber, String vendorId, String partNumber,
            String partType, String status, Date fromDate, Date toDate, int firstIndex, int maxLength) throws ServerActionException {
        // Integer.TYPE is the same Class object as int.class, so these declared types match the
        // int.class used elsewhere.
        return (Collection<RtvShipperItemListResult>) invoke(new Object[]{rtvShipperNumber, rtvNumber, vendorId, partNumber, partType, status, fromDate, toDate,
                Integer.valueOf(firstIndex), Integer.valueOf(maxLength)}, new Class[]{String.class, String.class, String.class, String.class, String.class,
                        String.class, Date.class, Date.class, Integer.TYPE, Integer.TYPE});
    }

    @Override
    public int getRtvShipperItemListResultsCountByDate(String rtvShipperNumber, String rtvNumber, String vendorId, String partNumber, String partType,
            String status, Date fromDate, Date toDate) throws ServerActionException {
        // Eight values with declared types.
        return ((Integer) invoke(new Object[]{rtvShipperNumber, rtvNumber, vendorId, partNumber, partType, status, fromDate, toDate},
                new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, Date.class, Date.class})).intValue();
    }

    @Override
    public Collection<PartInQAVO> getAllPartInQAsWithoutNCR(BB2Part part) throws ServerActionException {
        // BB2Part restriction without paging, unlike findAllPartInQAsWithoutNCR, which pages
        // through invoke.
        return (Collection<PartInQAVO>) findObjectsWithRestriction(part);
    }

    @Override
    public Collection<String> getPartNumPrefix(int num, String pnLike, Date startDate) throws ServerActionException {
        // The count is declared Integer.TYPE.
        return (Collection<String>) invoke(new Object[]{Integer.valueOf(num), pnLike, startDate}, new Class[]{Integer.TYPE, String.class, Date.class});
    }

    @Override
    public int getTotalPartToAuditCount(String pnLike, Date startDate) throws ServerActionException {
        // Two restrictions: pnLike and startDate.
        return getObjectsCountByRestriction(pnLike, startDate);
    }

    @Override
    public Collection<PartPK> getPartPKsToAudit(String pnPrefix, Date startDate) throws ServerActionException {
        // Uses findObjectByRestrictions, a different inherited helper from
        // findObjectsWithRestriction.
        return (Collection<PartPK>) findObjectByRestrictions(pnPrefix, startDate);
    }

    @Override
    public int getPartPKsToAuditCount(String pnPrefix, Date startDate) throws ServerActionException {
        return getObjectsCountByRestriction(pnPrefix, startDate);
    }

    @Override
    public PartOnHandAuditResult getPartOnHandAuditResult(PartPK pk, Date date) throws ServerActionException {
        // getObjectByRestrictions with two values.
        return (PartOnHandAuditResult) getObjectByRestrictions(pk, date);
    }


    @Override
    public Collection<BB2PartInSipItemResult> findBB2PartInSipItemResults(BB2Part part) throws ServerActionException {
        return (Collection<BB2PartInSipItemResult>) invoke(new Object[]{part});
    }

    @Override
    public Collection<PartPK> getPartsByHistoricalInventorys(String pnLike, String paLike, Date fDate, Date tDate) throws ServerActionException {
        // Four values with declared types.
        return (Collection<PartPK>) invoke(new Object[]{pnLike, paLike, fDate, tDate},
                new Class[]{String.class, String.class, Date.class, Date.class});
    }

    @Override
    public Collection<HistoricalInventoryTotalResult> getHistoricalInventoryTotalResults(String pnLike, String paLike, Date fDate, Date tDate)
            throws ServerActionException {
        return (Collection<HistoricalInventoryTotalResult>) invoke(new Object[]{pnLike, paLike, fDate, tDate}, new Class[]{String.class,
                String.class, Date.class, Date.class});
    }

    @Override
    public int getHistoricalInventoryDatesCount() throws ServerActionException {
        // Unfiltered count.
        return getAllCount();
    }

    @Override
    public int getPageNumberInWorkSheetByPart(PartPK partPK, String location, int workSheetNumber, String tagNumber) throws ServerActionException {
        // Four values.
        return ((Integer) invoke(new Object[]{partPK, location, Integer.valueOf(workSheetNumber), tagNumber})).intValue();
    }

    @Override
    public InventoryAuditReportResult makeAuditInventoryByPhyInventory(PartPK pk, Date fDate, Date tDate) throws ServerActionException {
        // Three values.
        return (InventoryAuditReportResult) invoke(new Object[]{pk, fDate, tDate});
    }

    @Override
    public Collection<PartPK> findPhysicalInventoryPart(String pnLike, String paLike, Date fDate, Date tDate) throws ServerActionException {
        return (Collection<PartPK>) invoke(new Object[]{pnLike, paLike, fDate, tDate});
    }

    @Override
	public Collection<PartCostVarianceListResult> findInventoryCostVarianceCount(String partNumber, String partType, String makeBuy, BigDecimal variancePercent, int firstIndex, int maxLength) throws ServerActionException {
		// Six values, with BigDecimal.
		return (Collection<PartCostVarianceListResult>)invoke(new Object[]{partNumber, partType, makeBuy, variancePercent, firstIndex, maxLength});
	}

	@Override
	public int getInventoryCostVarianceCount(String partNumber, String partType, String makeBuy, BigDecimal variancePercent) throws ServerActionException {
		// Four values.
		return ((Integer) invoke(new Object[]{partNumber, partType, makeBuy, variancePercent})).intValue();
	}

    @Override
    public Collection<PartWithOnLoanQtyListResult> findPartOnLoanQtyListResults(int firstIndex, int maxLength) throws ServerActionException {
        // Paging only.
        return (Collection<PartWithOnLoanQtyListResult>) invoke(new Object[]{firstIndex, maxLength});
    }

    @Override
    public int getPartOnLoanQtyListResultsCount() throws ServerActionException {
        return ((Integer) invoke(new Object[]{})).intValue();
    }

    @Override
    public PartWithOnLoanQtyListResult getPartOnLoanTotalAmount() throws ServerActionException {
        return (PartWithOnLoanQtyListResult) invoke(new Object[]{});
    }

    @Override
    public MyPrintListVO addReceiverToMyPrintList(String receiverNumber) throws ServerActionException {
        // Single number.
        return (MyPrintListVO) invoke(new Object[]{receiverNumber});
    }

    @Override
    public MyPrintListVO addShipperToMyPrintList(String shipperNumber) throws ServerActionException {
        return (MyPrintListVO) invoke(new Object[]{shipperNumber});
    }

    @SuppressWarnings("unchecked")
    @Override
    public void deleteMyReceiverPrintList(List receiverNumberList) throws ServerActionException {
        // Declares List.class; unchecked warnings are suppressed.
        invoke(new Object[]{receiverNumberList}, new Class[]{List.class});
    }

    @SuppressWarnings("unchecked")
    @Override
    public void deleteMyShipperPrintList(List ShipperNumberList) throws ServerActionException {
        invoke(new Object[]{ShipperNumberList}, new Class[]{List.class});
    }

    @Override
    public Collection<ReceiverInfoVO> getMyReceiverPrintList() throws ServerActionException {
        // Empty value array.
        return (Collection<ReceiverInfoVO>) invoke(new Object[]{});
    }

    @Override
    public Collection<ShipperListResult> getMyShipperPrintList() throws ServerActionException {
        return (Collection<ShipperListResult>) invoke(new Object[]{});
    }

    @Override
    public boolean isReceiverInMyPrintList(String receiverNumber) throws ServerActionException {
        // Unboxed Boolean.
        return ((Boolean) invoke(new Object[]{receiverNumber})).booleanValue();
    }

    @Override
    public boolean isShipperInMyPrintList(String shipperNumber) throws ServerActionException {
        return ((Boolean) invoke(new Object[]{shipperNumber})).booleanValue();
    }

    @Override
    public boolean isShipperExist(String shipperNumber) throws ServerActionException {
        // Unboxed Boolean.
        return (Boolean) invoke(new Object[]{shipperNumber});
    }

    @Override
    public boolean isReceiverExist(String receiverNumber) throws ServerActionException {
        return (Boolean) invoke(new Object[]{receiverNumber});
    }

    @Override
    public ReceiverItemVO getReceiverItemByPK(ReceiverItemPK pk) throws ServerActionException {
        // Declares ReceiverItemPK.class.
        return (ReceiverItemVO) invoke(new Object[]{pk}, new Class[]{ReceiverItemPK.class});
    }

    @Override
    public Collection<PartWithQtyListResult> findPartOnOrderQtyListResults(int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<PartWithQtyListResult>) invoke(new Object[]{firstIndex, maxLength});
    }

    @Override
    public int getPartOnOrderQtyListResultsCount() throws ServerActionException {
        // No-argument invoke form.
        return ((Integer) invoke()).intValue();
    }

    @Override
    public BB2DoubleCost getPartOnOrderTotalAmount() throws ServerActionException {
        // No-argument form.
        return (BB2DoubleCost) invoke();
    }

    @Override
    public Collection<PartWithQtyListResult> findPartOnDemandQtyListResults(int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<PartWithQtyListResult>) invoke(new Object[]{firstIndex, maxLength});
    }

    @Override
    public int getPartOnDemandQtyListResultsCount() throws ServerActionException {
        return ((Integer) invoke()).intValue();
    }

    @Override
    public BB2DoubleCost getPartOnDemandTotalAmount() throws ServerActionException {
        return (BB2DoubleCost) invoke();
    }

    @Override
    public Collection<InventoryListResult> findInventoryListResultWithMinAndMaxQty(int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<InventoryListResult>) invoke(new Object[]{firstIndex, maxLength});
    }

    @Override
    public int getInventoryListResultWithMinAndMaxQtyCount() throws ServerActionException {
        return ((Integer) invoke()).intValue();
    }

    @Override
    public BB2DoubleCost getPartWithMaxQtyTotalAmount() throws ServerActionException {
        // No-argument form.
        return (BB2DoubleCost) invoke();
    }

    @Override
    public BB2DoubleCost getPartWithMinQtyTotalAmount() throws ServerActionException {
        return (BB2DoubleCost) invoke();
    }

    @Override
    public Collection<PartOnhandVO> findPartOnhandByPk(PartPK pk) throws ServerActionException {
        // This findPartOnhandByPk(PartPK) returns a collection, while the PartOnhandPK overload
        // returns one record through getObject.
        return (Collection<PartOnhandVO>) invoke(new Object[]{pk});
    }

    @Override
    public Collection<ToolOnhandVO> findToolOnhandByPk(PartPK pk) throws ServerActionException {
        return (Collection<ToolOnhandVO>) invoke(new Object[]{pk});
    }

    @Override
    public Collection<ToolOnhandVO> updateToolOnhandDetail(HashSet onhandDetailVo, PartPK pk) throws ServerActionException {
        // Declares HashSet.class and PartPK.class.
        return (Collection<ToolOnhandVO>) invoke(new Object[]{onhandDetailVo, pk}, new Class[]{HashSet.class, PartPK.class});
    }

    @Override
    public void auditAllOnHand() throws ServerActionException {
        // Empty value array.
        invoke(new Object[]{});
    }

    @Override
    public Collection<AuditOnDemandResult> findAllOnHandAudit(String partNumber, String partType, int firstIndex, int maxLength) throws ServerActionException {
        // Four values.
        return (Collection<AuditOnDemandResult>) invoke(new Object[]{partNumber, partType, firstIndex, maxLength});
    }

    @Override
    public int getAllOnHandAuditCount(String partNumber, String partType) throws ServerActionException {
        return ((Integer) invoke(new Object[]{partNumber, partType})).intValue();
    }

    @Override
	public Collection<AuditPartInQAResult> findTotalAuditPartInQA(
			String pnLike, String pnType, String pnFrom, int firstIndex, int maxLength) throws ServerActionException {
		// Five values.
		return (Collection<AuditPartInQAResult>)invoke(new Object[]{pnLike, pnType, pnFrom, firstIndex, maxLength});
	}
    
    @Override
	public Collection<AuditPartInQAResult> getAuditPartInQA(
			String pnLike, String pnType, String pnFrom) throws ServerActionException {
		return (Collection<AuditPartInQAResult>)invoke(new Object[]{pnLike, pnType, pnFrom});
	}

	@Override
	public int getTotalAuditPartInQACount(String pnLike, String pnType, String pnFrom) throws ServerActionException {
		return ((Integer) invoke(new Object[]{pnLike, pnType, pnFrom})).intValue();
	}

    @Override
    public Collection<PartOnhandVO> findPartOnHandByLocation(String location) throws ServerActionException {
        // Location only.
        return (Collection<PartOnhandVO>) invoke(new Object[]{location});
    }

    @Override
    public Collection<PhysicalInventoryListResult> findPhysicalInventoryListResultsByLocation(int worksheetNumber, String location) throws ServerActionException {
        // Two values.
        return (Collection<PhysicalInventoryListResult>) invoke(new Object[]{worksheetNumber, location});
    }
    
    @Override
	public LabelTemplateVO addLabelTemplate(LabelTemplateVO vo)
			throws ServerActionException {
		// Label templates follow the plain add, update, lookup, existence and delete pattern.
		return (LabelTemplateVO) addObject(vo);
	}

	@Override
	public void updateLabelTemplate(LabelTemplateVO vo) throws ServerActionException {
		updateObject(vo);
	}

	@Override
	public LabelTemplateVO getLabelTemplate(int ii) throws ServerActionException {
		// The int key is autoboxed.
		return (LabelTemplateVO) getObject(ii);
	}

	@Override
	public boolean isLabelTemplateExist(int ii) throws ServerActionException {
		return isObjectExistent(ii);
	}

	@Override
	public void deleteLabelTemplate(int ii) throws ServerActionException {
		deleteObject(ii);
	}

	@Override
	public Collection<LabelTemplateVO> findAllLabelTemplate(int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<LabelTemplateVO>) findAllObjects(firstIndex, maxLength);
	}

	@Override
	public int getAllLabelTemplateCount() throws ServerActionException {
		return getAllCount();
	}

	@Override
	public LabelTemplateVO getActiveLabelTemplateByType(String labelType) throws ServerActionException {
		// The String label type goes to getObject.
		return (LabelTemplateVO) getObject(labelType);
	}

	@Override
	public void activeLabelTemplate(int ii) throws ServerActionException {
		// Int autoboxed.
		invoke(new Object[]{ii});
	}
	
	@Override
	public int getPartLocationCount(String location) throws ServerActionException {
		// Location restriction.
		return (getObjectsCountByRestriction(location));
	}

	@Override
	public Collection<String> findPartLocation(String location, int firstIndex, int maxLength) throws ServerActionException {
		// Location plus paging.
		return (Collection<String>)(findObjectsWithRestriction(location, firstIndex, maxLength));
	}


	/*
	 * Server-call methods for warehouses, transfer orders, transfer shippers and receivers,
	 * and swap orders, each of which forwards its arguments to the server through the inherited
	 * invoke, addObject, updateObject, deleteObject, getObject and count helpers.
	 */

    @Override
    public Collection<LnShipperItemListResult> findLnShipperItemListResultsByLnNumber(String lnNumber, int firstIndex, int maxLength) throws ServerActionException {
        // Three values.
        return (Collection<LnShipperItemListResult>) invoke(new Object[]{lnNumber, firstIndex, maxLength});
    }

    @Override
    public Collection<OnloanReceiverItemListResult> findOnloanReceiverItemListResultsByLnNumber(String lnNumber, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<OnloanReceiverItemListResult>) invoke(new Object[]{lnNumber, firstIndex, maxLength});
    }

    @Override
    public boolean isPFFinished(String pfInvoiceNumber) throws ServerActionException {
        // Unboxed Boolean.
        return (Boolean) invoke(new Object[]{pfInvoiceNumber});
    }

    @Override
    public Collection<RtvShipperListResult> findVendorNotPickRtvShippers(int firstIndex, int maxLength) throws ServerActionException {
        // Paging only.
        return (Collection<RtvShipperListResult>) invoke(new Object[]{firstIndex, maxLength});
    }

    @Override
    public int getVendorNotPickRtvShippersCount() throws ServerActionException {
        return (Integer) invoke(new Object[]{});
    }

    @Override
    public BB2PartInventoryResult getInventoryByBB2Part(BB2Part pk) throws ServerActionException {
        // Single part.
        return (BB2PartInventoryResult) invoke(new Object[]{pk});
    }

    @Override
    public SoPickListResult getSoPickListResult(String soNumber) throws ServerActionException {
        // Sales order number.
        return (SoPickListResult) invoke(new Object[]{soNumber});
    }

    @Override
    public BomPickListResult getToolListsPickList(BillPK tbomPk, BigDecimal returnQty) throws ServerActionException {
        // Bill key and BigDecimal.
        return (BomPickListResult) invoke(new Object[]{tbomPk, returnQty});
    }

    @Override
    public void addWarehouse(WarehouseVO vo) throws ServerActionException {
        // addObject with the value object.
        addObject(vo);
    }

    @Override
    public void updateWarehouse(WarehouseVO vo) throws ServerActionException {
        updateObject(vo);

    }

    @Override
    public void deleteWarehouse(String warehousePK) throws ServerActionException {
        // String key.
        deleteObject(warehousePK);
    }

    @Override
    public WarehouseVO getWarehouseByPK(String warehousePK) throws ServerActionException {
        // String key.
        return (WarehouseVO) getObject(warehousePK);
    }

    @Override
    public boolean isWarehouseExist(String warehousePK) throws ServerActionException {
        // isObjectExistent.
        return isObjectExistent(warehousePK);
    }

    @Override
    public boolean isWarehouseUsing(String warehousePK) throws ServerActionException {
        return isObjectExistent(warehousePK);
    }

    public Collection<WarehouseVO> findAllWarehouses(int firstIndex, int maxLength) throws ServerActionException {
        // Convenience overload that sends null for moreParameters.
        return findAllWarehouses(null, firstIndex, maxLength);
    }

    @Override
    public Collection<WarehouseVO> findAllWarehouses(Map moreParameters, int firstIndex, int maxLength) throws ServerActionException {
        // Declares Map.class and Integer.class.
        return (Collection<WarehouseVO>) invoke(new Object[]{moreParameters, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)},
                new Class[]{Map.class, Integer.class, Integer.class});
    }

    @Override
    public int getAllWarehousesCount() throws ServerActionException {
        return getAllCount();
    }

    @Override
    public void moveWarehouse(String fromPrefix, String ToPrefix) throws ServerActionException {
        // Two prefix strings.
        invoke(new Object[]{fromPrefix, ToPrefix});
    }

    @Override
    public Collection<LocationResult> findLocationResultWithoutWarehouse() throws ServerActionException {
        // Empty value array.
        return (Collection<LocationResult>) invoke(new Object[]{});
    }

    @Override
    public void initWarehouse(String locationPk, String warehouse, String makeFrom) throws ServerActionException {
        // Three strings.
        invoke(new Object[]{locationPk, warehouse, makeFrom});
    }

    @Override
    public TransferOrderVO addTransferOrder(TransferOrderVO transferOrderVO) throws ServerActionException {
        // Adds through invoke.
        return (TransferOrderVO) invoke(new Object[]{transferOrderVO});
    }

    @Override
    public TransferOrderVO getTransferOrderByPk(String pk) throws ServerActionException {
        return (TransferOrderVO) invoke(new Object[]{pk});
    }

    @Override
    public void updateTransferOrder(TransferOrderVO transferOrder) throws ServerActionException {
        invoke(new Object[]{transferOrder});
    }

    @Override
    public TransferOrderItemVO initTransferOrderItem(TransferOrderVO parent, PartPK partPK, BigDecimal qty, boolean isRequired) throws ServerActionException {
        // isRequired is boxed with Boolean.valueOf.
        return (TransferOrderItemVO) invoke(new Object[]{parent, partPK, qty, Boolean.valueOf(isRequired)});
    }

    @Override
    public TransferOrderVO approvalTransferOrder(TransferOrderVO vo) throws ServerActionException {
        // Single value object.
        return (TransferOrderVO) invoke(new Object[]{vo});
    }

    @Override
    public TransferOrderApprovalVO addTransferOrderApproval(TransferOrderApprovalVO objectVO) throws ServerActionException {
        return (TransferOrderApprovalVO) invoke(new Object[]{objectVO});
    }

    @Override
    public void deleteTransferOrderApproval(String employeeId) throws ServerActionException {
        invoke(new Object[]{employeeId});
    }

    @Override
    public Collection<TransferOrderApprovalVO> findAllTransferOrderApproval(int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<TransferOrderApprovalVO>) invoke(new Object[]{firstIndex, maxLength});
    }

    @Override
    public int getAllTransferOrderApprovalCount() throws ServerActionException {
        // Empty value array.
        return (Integer) invoke(new Object[]{});
    }

    @Override
    public TransferOrderApprovalVO getTransferOrderApprovalByEmployeeId(String employeeId) throws ServerActionException {
        return (TransferOrderApprovalVO) invoke(new Object[]{employeeId});
    }

    @Override
    public boolean isTransferOrderApprovalExist(String employeeId) throws ServerActionException {
        // Boolean unboxed.
        return (Boolean) invoke(new Object[]{employeeId});
    }

    @Override
    public void updateTransferOrderApproval(TransferOrderApprovalVO objectVO) throws ServerActionException {
        invoke(new Object[]{objectVO});
    }


    @Override
    public Collection<TransferOrderListResult> findTransferOrderByDate(
            String tonumber, String fromAddrId, String toAddressId,
            String transferType, String status, Date beginIssueDate, Date endIssueDate,
            int firstIndex, int maxLength) throws ServerActionException {

        // Nine values.
        return (Collection<TransferOrderListResult>) invoke(
                new Object[]{tonumber, fromAddrId, toAddressId, transferType, status, beginIssueDate, endIssueDate, firstIndex, maxLength},
                new Class[]{String.class, String.class, String.class, String.class, String.class, Date.class, Date.class, Integer.TYPE, Integer.TYPE});
    }

    @Override
    public Collection<TransferOrderItemListResult> findTransferOrderItemsByDate(
            String tonumber, String transferType, String partNum, String partFrom,
            String status, String dateRule, Date fromDate, Date toDate,
            int firstIndex, int maxLength) throws ServerActionException {

        // Ten values.
        return (Collection<TransferOrderItemListResult>) invoke(
                new Object[]{tonumber, transferType, partNum, partFrom, status, dateRule, fromDate, toDate, firstIndex, maxLength},
                new Class[]{String.class, String.class, String.class, String.class, String.class, String.class,
                    Date.class, Date.class, Integer.TYPE, Integer.TYPE});
    }

    @Override
    public int getTransferOrderByDateCount(
            String tonumber, String fromAddrId, String toAddressId,
            String transferType, String status, Date fromDate, Date toDate) throws ServerActionException {

        // Seven values.
        return (Integer) invoke(
                new Object[]{tonumber, fromAddrId, toAddressId, transferType, status, fromDate,  toDate},
                new Class[]{String.class, String.class, String.class, String.class, String.class, Date.class, Date.class});
    }

    @Override
    public int getTransferOrderItemsByDateCount(
            String tonumber, String transferType, String partNum, String partFrom,
            String status, String dateRule, Date fromDate, Date toDate) throws ServerActionException {

        return (Integer) invoke(
                new Object[]{tonumber, transferType, partNum, partFrom, status, dateRule, fromDate, toDate},
                new Class[]{String.class, String.class, String.class, String.class, String.class, String.class,
                    Date.class, Date.class});
    }

    @Override
    public ShippingResult getTransferOrderShippingResult(String transferOrderNumber) throws ServerActionException {
        // Transfer order number.
        return (ShippingResult) invoke(new Object[]{transferOrderNumber});
    }

    @Override
    public Collection<TransferOrderListResult> findOpenTransferOrderForShipper(String to, int firstIndex, int maxLength) throws ServerActionException {
        // Paging values.
        return (Collection<TransferOrderListResult>) invoke(new Object[]{to, firstIndex, maxLength});
    }

    @Override
    public int getOpenTransferOrderForShipperCount(String to) throws ServerActionException {
        return (Integer) invoke(new Object[]{to});
    }

    @Override
    public String makeTransferOrderShipper(ShipperAgent agent) throws ServerActionException {
        // Single agent.
        return (String) invoke(new Object[]{agent});
    }

    @Override
    public TransferShipperVO getTransferShipper(String shipper) throws ServerActionException {
        return (TransferShipperVO) invoke(new Object[]{shipper});
    }

    @Override
    public TransferReceiverVO getTransferReceiverById(String receiver) throws ServerActionException {
        return (TransferReceiverVO) invoke(new Object[]{receiver});
    }

    @Override
    public TransferShipperVO updateTransferShipper(TransferShipperVO vo) throws ServerActionException {
        // Single value object.
        return (TransferShipperVO) invoke(new Object[]{vo});
    }

    @Override
    public Collection<TransferShipperListResult> findTransferShipperByDate(
            String shipNum, String tonumber, String fromAddrId, String toAddrId, String status, Date fromDate, Date toDate,
            int firstIndex, int maxLength) throws ServerActionException {

        // Nine values.
        return (Collection<TransferShipperListResult>) invoke(
                new Object[]{shipNum, tonumber, fromAddrId, toAddrId, status, fromDate, toDate, firstIndex, maxLength},
                new Class[]{String.class, String.class, String.class, String.class, String.class, Date.class, Date.class, Integer.TYPE, Integer.TYPE});
    }

    @Override
    public int getTransferShipperByDateCount(String shipNum, String tonumber, String fromAddrId, String toAddrId,
            String status, Date fromDate, Date toDate) throws ServerActionException {

        return (Integer) invoke(
                new Object[]{shipNum, tonumber, fromAddrId, toAddrId, status, fromDate,  toDate},
                new Class[]{String.class, String.class, String.class, String.class, String.class, Date.class, Date.class});
    }

    @Override
    public ReceivingResult getTransferReceivingResult(String transferOrderNumber) throws ServerActionException {
        // Transfer order number.
        return (ReceivingResult) invoke(new Object[]{transferOrderNumber});
    }

    @Override
    public Collection<TransferReceiverListResult> makeTransferReceiver(ReceiverAgent agent) throws ServerActionException {
        // Single agent.
        return (Collection<TransferReceiverListResult>) invoke(new Object[]{agent});
    }

    @Override
    public Collection<TransferReceiverListResult> findTransferReceiverListResultsbyDate(
            String transferReceiverNumber, String transferShipperNumber, String transferOrderNumber, String fromAddrId,
            String toAddrId, String status, Date fromDate, Date toDate, int firstIndex, int maxLength) throws ServerActionException {

        // Ten values.
        return (Collection<TransferReceiverListResult>) invoke(
                new Object[]{transferReceiverNumber, transferShipperNumber, transferOrderNumber, fromAddrId,
                    toAddrId, status, fromDate, toDate, firstIndex, maxLength},
                new Class[]{String.class, String.class, String.class, String.class, String.class, String.class,
                    Date.class, Date.class, Integer.TYPE, Integer.TYPE});
    }

    @Override
    public int getTransferReceiverListResultsbyDateCount(
            String transferReceiverNumber, String transferShipperNumber, String transferOrderNumber, String fromAddrId,
            String toAddrId, String status, Date fromDate, Date toDate) throws ServerActionException {

        return (Integer) invoke(
                new Object[]{transferReceiverNumber, transferShipperNumber, transferOrderNumber, fromAddrId,
                    toAddrId, status, fromDate,  toDate},
                new Class[]{String.class, String.class, String.class, String.class, String.class, String.class,
                    Date.class, Date.class});
    }

    @Override
    public String updateTransferReceiver(TransferReceiverVO vo) throws ServerActionException {
        // Single value object.
        return (String) invoke(new Object[]{vo});
    }

    @Override
    public String transferPart(String toNumber) throws ServerActionException {
        // Transfer order number.
        return (String) invoke(new Object[]{toNumber});
    }

    @Override
    public BB2PartTotalInSTODetailResult getTotalInSTODetail(BB2Part bb2Part) throws ServerActionException {
        // Single part.
        return (BB2PartTotalInSTODetailResult) invoke(new Object[]{bb2Part});
    }



    @Override
    public Collection<TransferShipperListResult> findTransferShipperItemsByDate(
        String shipNum, String tonumber, String fromAddrId, String toAddrId,
        String partNumber, String partType,  String partFrom, String type, Date fromDate, Date toDate,int firstIndex, int maxLength) throws ServerActionException
    {

        // Twelve values with Integer.TYPE bounds.
        return (Collection<TransferShipperListResult>)invoke(
            new Object[]{shipNum, tonumber, fromAddrId, toAddrId, partNumber, partType, partFrom, type, fromDate, toDate, firstIndex, maxLength},
            new Class[]{String.class, String.class, String.class, String.class, String.class,
                        String.class,String.class, String.class, Date.class, Date.class, Integer.TYPE, Integer.TYPE});
   }

   @Override
   public TransferShipperItemListResult findTransferShipperItemsTotalByDate(
        String shipNum, String tonumber, String fromAddrId, String toAddrId,
        String partNumber, String partType,  String partFrom, String type, Date fromDate, Date toDate) throws ServerActionException {


        // Ten values: the filters without paging.
        return (TransferShipperItemListResult)invoke(
            new Object[]{shipNum, tonumber, fromAddrId, toAddrId, partNumber, partType, partFrom, type, fromDate, toDate},
            new Class[]{String.class, String.class, String.class, String.class, String.class,
                        String.class,String.class, String.class, Date.class, Date.class});
    }


    @Override
    public int getTransferShipperItemsByDateCount(
        String shipNum, String tonumber, String fromAddrId, String toAddrId, String partNumber,
        String partType,  String partFrom, String type, Date fromDate, Date toDate) throws ServerActionException {


        return (Integer)invoke(
            new Object[]{shipNum, tonumber, fromAddrId, toAddrId, partNumber, partType, partFrom, type, fromDate, toDate},
            new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class,
                        String.class, Date.class, Date.class});
    }

    @Override
    public Collection<TransferReceiverItemListResult> findTransferReceiverItemsByDate(
        String transferReceiverNumber, String query,String type, String model, String companyFrom, String lotNo, Date fromDate,
        Date toDate,  String fromaddr, String toaddr, int firstIndex, int maxLength) throws ServerActionException
    {

        // Twelve values.
        return (Collection<TransferReceiverItemListResult>)invoke(
            new Object[]{transferReceiverNumber, query, type, model, companyFrom, lotNo, fromDate, toDate, fromaddr, toaddr, firstIndex, maxLength},
            new Class[]{String.class, String.class, String.class, String.class, String.class, String.class,
                        Date.class, Date.class, String.class, String.class, Integer.TYPE, Integer.TYPE});
    }

    @Override
    public int getTransferReceiverItemsByDate(
        String transferReceiverNumber, String query,String type, String model, String companyFrom,
        String lotNo, Date fromDate, Date toDate,  String fromaddr, String toaddr) throws ServerActionException
    {
        // Named like a finder but returns a count.
        return (Integer)invoke(
            new Object[]{transferReceiverNumber, query, type, model, companyFrom, lotNo, fromDate, toDate, fromaddr, toaddr},
            new Class[]{String.class, String.class, String.class, String.class, String.class,
                        String.class, Date.class, Date.class, String.class, String.class});

    }

    @Override
    public TransferReceiverItemListResult findTransferReceiverItemsTotalByDate(
        String transferReceiverNumber, String query,String type, String model, String companyFrom, String lotNo, Date fromDate,
        Date toDate,  String fromaddr, String toaddr) throws ServerActionException
    {

        return (TransferReceiverItemListResult)invoke(
            new Object[]{transferReceiverNumber, query, type, model, companyFrom, lotNo, fromDate, toDate, fromaddr, toaddr},
            new Class[]{String.class, String.class, String.class, String.class, String.class, String.class,
                        Date.class, Date.class, String.class, String.class});
    }

   @Override
   public boolean isLocationExist(String location) throws ServerActionException {
        return (Boolean) invoke(new String[]{location});
    }

     @Override
     public boolean isMakeNcr(BB2Part bb2Part, String itemId) throws ServerActionException {
        // Two values.
        return (Boolean) invoke(new Object[]{bb2Part, itemId});
    }

    // SWAP order and shipping operation
    @Override
    public Collection<SwapOrderListResult> findOpenSwapOrderForShipper(String soNumber, int firstIndex, int maxLength)  throws ServerActionException{
        // Three values with declared types.
        return (Collection<SwapOrderListResult>)invoke(new Object[]{soNumber, firstIndex, maxLength}, new Class[]{String.class, Integer.class, Integer.class});
    }

    @Override
    public Collection<SwapShipperItemListResult> findSwapShipperItemsByDate(String shipperNumber, String swoNumber, String vendorId, String status,
                            String partNumber, String partType, String partCode, Date fromDate, Date toDate, int firstIndex, int maxLength) throws ServerActionException{
        // Eleven values.
        return (Collection<SwapShipperItemListResult>)invoke(new Object[]{shipperNumber, swoNumber, vendorId, status, partNumber,
                partType, partCode, fromDate, toDate, firstIndex, maxLength},
                new Class[]{String.class, String.class, String.class, String.class, String.class, String.class,
                            String.class, Date.class, Date.class, Integer.class, Integer.class});

    }

    @Override
    public Collection<SwapShipperListResult> findSwapShippers(String shipperNumber, String swoNumber, String vendorId, String status, String buyer, String bom, String location,
                                                              Date fromDate, Date toDate, int firstIndex, int maxLength) throws ServerActionException{
        // Eleven values.
        return (Collection<SwapShipperListResult>)invoke(new Object[]{shipperNumber, swoNumber, vendorId, status, buyer,
                bom, location,  fromDate, toDate, firstIndex, maxLength}, new Class[]{String.class, String.class, String.class, String.class,
                            String.class, String.class, String.class, Date.class, Date.class, Integer.class, Integer.class});
    }

    @Override
    public int getOpenSwapOrderForShipperCount(String swoNumber) throws ServerActionException{
        // One value with a declared type.
        return (Integer)invoke(new Object[]{swoNumber}, new Class[]{String.class});
    }

    @Override
    public SwapShipperVO getSwapShipperVO(String key) throws ServerActionException{
        // String key.
        return (SwapShipperVO)getObject(key);
    }

    @Override
    public int getSwapShipperItemsByDateCount(String shipperNumber, String swoNumber, String vendorId, String status,
                            String partNumber, String partType, String partCode, Date fromDate, Date toDate) throws ServerActionException {

        return (Integer)invoke(new Object[]{shipperNumber, swoNumber, vendorId, status, partNumber,
                partType, partCode, fromDate, toDate},
                new Class[]{String.class, String.class, String.class, String.class, String.class, String.class,
                            String.class, Date.class, Date.class});
    }

    @Override
    public int getSwapShippersCount(String shipperNumber, String swoNumber, String vendorId, String status, String buyer, String bom, String location,
                                    Date fromDate, Date toDate) throws ServerActionException {

         return (Integer)invoke(new Object[]{shipperNumber, swoNumber, vendorId, status, buyer,
                                             bom, location,  fromDate, toDate},
                                new Class[]{String.class, String.class, String.class, String.class,
                            String.class, String.class, String.class, Date.class, Date.class});
    }

    @Override
    public String makeSwapOrderShipper(ShipperAgent agent) throws ServerActionException {
        // Single agent.
        return (String)invoke(new Object[]{agent});
    }


    @Override
    public SwapShipperVO updateSwapShipper(SwapShipperVO vo) throws ServerActionException{
        // Update through updateObject.
        return (SwapShipperVO)updateObject(vo);
    }


	/*
	 * Manager for server actions: warehouse module
	 */
    public Collection<SwapReceiverItemListResult> findSwapReceiverItemByDate(String swapReceiverNumber, String swapShipperNumber, String swoNumber, String vendorId, String status, String partNumber, String partType, String partFrom, Date fromDate, Date toDate, int firstIndex, int maxLength) throws ServerActionException {
        // Twelve values.
        return (Collection<SwapReceiverItemListResult>) invoke(
                new Object[]{swapReceiverNumber, swapShipperNumber, swoNumber, vendorId, status, partNumber, partType, partFrom, fromDate, toDate, firstIndex, maxLength},
                new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, Date.class, Date.class, Integer.class, Integer.class}
        );
    }

    public Collection<SwapReceiverListResult> findSwapReceivers(String swapReceiverNumber, String swapShipperNumber, String swoNumber, String vendorId, String status, String buyer, String project, String relatedDoc, Date fromDate, Date toDate, int firstIndex, int maxLength) throws ServerActionException {
        // Twelve values.
        return (Collection<SwapReceiverListResult>) invoke(
                new Object[]{swapReceiverNumber, swapShipperNumber, swoNumber, vendorId, status, buyer, project, relatedDoc, fromDate, toDate, firstIndex, maxLength},
                new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, Date.class, Date.class, Integer.class, Integer.class}
        );
    }

    public int getSwapReceiverItemByDateCount(String swapReceiverNumber, String swapShipperNumber, String swoNumber, String vendorId, String status, String partNumber, String partType, String partFrom, Date fromDate, Date toDate) throws ServerActionException {
        // Ten values.
        return ((Integer) invoke(
                new Object[]{swapReceiverNumber, swapShipperNumber, swoNumber, vendorId, status, partNumber, partType, partFrom, fromDate, toDate},
                new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, Date.class, Date.class}
        )).intValue();
    }

    public SwapReceiverVO getSwapReceiverVO(String swapReceiverNumber) throws ServerActionException {
        // String key.
        return (SwapReceiverVO) getObject(swapReceiverNumber);
    }

    public int getSwapReceiversCount(String swapReceiverNumber, String swapShipperNumber, String swoNumber, String vendorId, String status, String buyer, String project, String relatedDoc, Date fromDate, Date toDate) throws ServerActionException {
        return ((Integer) invoke(
                new Object[]{swapReceiverNumber, swapShipperNumber, swoNumber, vendorId, status, buyer, project, relatedDoc, fromDate, toDate},
                new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, Date.class, Date.class}
        )).intValue();
    }

    public List<SwapReceiverListResult> makeSwapReceiver(ReceiverAgent swapReceiver) throws ServerActionException {
        // Single agent.
        return (List<SwapReceiverListResult>) invoke(
                new Object[]{swapReceiver}
        );
    }

    public String updateSwapReceiver(SwapReceiverVO vo) throws ServerActionException {
        // Single value object.
        return (String) invoke(
                new Object[]{vo}
        );
    }

    public ShippingResult getSwapOrderShippingResult(String swoNumber) throws ServerActionException {
        // Swap order number.
        return (ShippingResult) invoke(
                new Object[]{swoNumber}
        );
    }

    public ReceivingResult getSwapReceivingResult(String swapShipperNumber) throws ServerActionException {
        // Swap shipper number.
        return (ReceivingResult) invoke(
                new Object[]{swapShipperNumber}
        );
    }

    public Collection<TransferReceiverItemListResult> findTransferReceiverItems(String transferOrderNumber) throws ServerActionException {
        // One value with a declared type.
        return (Collection<TransferReceiverItemListResult>) invoke(
                new Object[]{transferOrderNumber}, new Class[]{String.class}
        );
    }

    public Collection<TransferShipperListResult> findTransferShipperItems(String transferOrderNumber) throws ServerActionException {
        // One value with a declared type.
        return (Collection<TransferShipperListResult>) invoke(
                new Object[]{transferOrderNumber}, new Class[]{String.class}
        );
    }

    public Collection findPosAdjustLocationResult(String locate) throws ServerActionException {
        // Location.
        return (Collection) invoke(
                new Object[]{locate}
        );
    }

    public List<POReceiverItemListResult> findReceiversByBuyerCode(String buyerCode, int firstResult, int maxResults) throws ServerActionException {
        // Three values.
        return (List<POReceiverItemListResult>) invoke(
                new Object[]{buyerCode, firstResult, maxResults},
                new Class[]{String.class, int.class, int.class}
        );
    }

    public int getReceiversByBuyerCodeCount(String buyerCode) throws ServerActionException {
        // One value.
        return ((Integer) invoke(
                new Object[]{buyerCode},
                new Class[]{String.class}
        )).intValue();
    }

    public Collection<PartIssuedListResult> findA2PartIssuedByDate(Date from, Date to, String id, String woNumber, String woItemNumber, String relatedDoc, String picker, String pnLike, String paLike, String orderNumber, String project, boolean showCurrentOnhand, String[] branchWarehouses, int firstIndex, int maxLength) throws ServerActionException {
        // Fifteen values with Boolean.TYPE.
        return (Collection<PartIssuedListResult>) invoke(
                new Object[]{from, to, id, woNumber, woItemNumber, relatedDoc, picker, pnLike, paLike, orderNumber, project, showCurrentOnhand, branchWarehouses, firstIndex, maxLength},
                new Class[]{Date.class, Date.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, Boolean.TYPE, String[].class, Integer.TYPE, Integer.TYPE}
        );
    }

    public int getA2PartIssuedCountByDate(Date from, Date to, String id, String woNumber, String woItemNumber, String relatedDoc, String picker, String pnLike, String paLike, String orderNumber, String project, String[] branchWarehouses) throws ServerActionException {
        // Twelve values.
        return ((Integer) invoke(
                new Object[]{from, to, id, woNumber, woItemNumber, relatedDoc, picker, pnLike, paLike, orderNumber, project, branchWarehouses},
                new Class[]{Date.class, Date.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String[].class}
        )).intValue();
    }

    public List findBackfulshMaterialPartOnhandResults(String partNumber, String partType, boolean onlyShowBackflushLocate, int iFirstIndex, int iMaxRow) throws ServerActionException {
        // Five values.
        return (List) invoke(
                new Object[]{partNumber, partType, Boolean.valueOf(onlyShowBackflushLocate), iFirstIndex, iMaxRow},
                new Class[]{String.class, String.class, Boolean.class, Integer.TYPE, Integer.TYPE}
        );
    }

    public int getBackflushMaterialPartOnhandResultsCount(String partNumber, String partType, boolean onlyShowBackflushLocate) throws ServerActionException {
        // Three values.
        return ((Integer) invoke(
                new Object[]{partNumber, partType, Boolean.valueOf(onlyShowBackflushLocate)},
                new Class[]{String.class, String.class, Boolean.class}
        )).intValue();
    }

    public Collection<PartWithSTOQtyListResult> findPartWithSTOQtyListResults(String pnExp, String paExp, boolean isIncludeRefDetails, boolean isTool, int firstIndex, int maxLength) throws ServerActionException {
        // Six values.
        return (Collection<PartWithSTOQtyListResult>) invoke(
                new Object[]{pnExp, paExp, Boolean.valueOf(isIncludeRefDetails), Boolean.valueOf(isTool), Integer.valueOf(firstIndex), Integer.valueOf(maxLength)},
                new Class[]{String.class, String.class, Boolean.class, Boolean.class, Integer.class, Integer.class}
        );
    }

    public int getPartWithSTOQtyListResultsCount(String pnExp, String paExp, boolean isTool) throws ServerActionException {
        // Here isTool autoboxes, while the find method uses Boolean.valueOf; the value is the
        // same.
        return ((Integer) invoke(
                new Object[]{pnExp, paExp, isTool},
                new Class[]{String.class, String.class, Boolean.class}
        )).intValue();
    }

    public PartWithSTOQtyListResult getPartWithSTOQtyTotal(String pnExp, String paExp, boolean isTool) throws ServerActionException {
        // Three values.
        return (PartWithSTOQtyListResult) invoke(
                new Object[]{pnExp, paExp, Boolean.valueOf(isTool)}
        );
    }

    public DisassembleWorkOrderReceivingResult getDisassembleWorkOrderReceivingResult(DisassembleWorkOrderItemPK itemPk, boolean withOtherLocation) throws ServerActionException {
        // Two values.
        return (DisassembleWorkOrderReceivingResult) invoke(
                new Object[]{itemPk, Boolean.valueOf(withOtherLocation)}
        );
    }

    public DisassembleWorkOrderIssuingResult getDisassembleWorkOrderItemIssuingResult(String disassembleWorkOrderNumber) throws ServerActionException {
        // String key.
        return (DisassembleWorkOrderIssuingResult) getObject(disassembleWorkOrderNumber);
    }

    public DepartmentLocationForBackflushVO addDepartmentLocationForBackflush(DepartmentLocationForBackflushVO vo) throws ServerActionException {
        // addObject.
        return (DepartmentLocationForBackflushVO) addObject(vo);
    }

    public NonproductivePickingApprovalVO addNonproductivePickingApproval(String employee) throws ServerActionException {
        // addObject with a String.
        return (NonproductivePickingApprovalVO) addObject(employee);
    }

    public NonproductivePickingTypeVO addNonproductivePickingType(NonproductivePickingTypeVO vo) throws ServerActionException {
        return (NonproductivePickingTypeVO) addObject(vo);
    }

    public void deleteDepartmentLocationForBackflush(ArrayList<DepartmentLocationForBackflushVO> vos) throws ServerActionException {
        // A list is passed to deleteObject.
        deleteObject(vos);
    }

    public void deleteNonproductivePickingApproval(NonproductivePickingApprovalVO vo) throws ServerActionException {
        deleteObject(vo);
    }

    public void deleteNonproductivePickingType(NonproductivePickingTypeVO vo) throws ServerActionException {
        deleteObject(vo);
    }

    public List<DepartmentLocationForBackflushVO> findAllDepartmentLocationForBackflushs(int firstIndex, int maxLength) throws ServerActionException {
        // Paging only.
        return (List<DepartmentLocationForBackflushVO>) invoke(
                new Object[]{firstIndex, maxLength},
                new Class[]{Integer.class, Integer.class}
        );
    }

    public List<NonproductivePickingTypeVO> findAllNonproductivePickingTypes(int firstIndex, int maxLength) throws ServerActionException {
        return (List<NonproductivePickingTypeVO>) invoke(
                new Object[]{firstIndex, maxLength},
                new Class[]{Integer.class, Integer.class}
        );
    }

    public NonproductivePickingTypeVO findNonproductivePickingTypeByKey(int key) throws ServerActionException {
        // Int key.
        return (NonproductivePickingTypeVO) getObject(key);
    }

    public NonproductivePickingTypeVO findNonproductivePickingTypeByName(String name) throws ServerActionException {
        // Name key.
        return (NonproductivePickingTypeVO) getObject(name);
    }

    public List<NonproductivePickingApprovalVO> findAllNonproductivePickingApprovals(int firstIndex, int maxLength) throws ServerActionException {
        return (List<NonproductivePickingApprovalVO>) invoke(
                new Object[]{firstIndex, maxLength},
                new Class[]{Integer.class, Integer.class}
        );
    }

    public int getAllDepartmentLocationForBackflushsCount() throws ServerActionException {
        // No-argument form.
        return ((Integer) invoke()).intValue();
    }

    public void issuePartsToDisassembleWorkOrder(IssueItemAgent agent) throws ServerActionException {
        // Single agent.
        invoke(new Object[]{agent});
    }

    public Integer issuePartsToDisassembleWorkOrder(ArrayList agent) throws ServerActionException {
        // Raw ArrayList.
        return (Integer) invoke(new Object[]{agent});
    }

    public int getAllNonproductivePickingApprovalsCount() throws ServerActionException {
        return ((Integer) invoke()).intValue();
    }

    public int getAllNonproductivePickingTypesCount() throws ServerActionException {
        return ((Integer) invoke()).intValue();
    }

    public DepartmentLocationForBackflushVO getDepartmentLocationForBackflushByPk(String key) throws ServerActionException {
        return (DepartmentLocationForBackflushVO) getObject(key);
    }

    public NonproductivePickingApprovalVO getNonproductivePickingApprovalByPk(String key) throws ServerActionException {
        return (NonproductivePickingApprovalVO) getObject(key);
    }

    public DepartmentLocationForBackflushVO updateDepartmentLocationForBackflush(DepartmentLocationForBackflushVO vo) throws ServerActionException {
        return (DepartmentLocationForBackflushVO) updateObject(vo);
    }

    public NonproductivePickingApprovalVO updateNonproductivePickingAprroval(NonproductivePickingApprovalVO vo) throws ServerActionException {
        return (NonproductivePickingApprovalVO) updateObject(vo);
    }

    public NonproductivePickingTypeVO updateNonproductivePickingType(NonproductivePickingTypeVO vo) throws ServerActionException {
        return (NonproductivePickingTypeVO) updateObject(vo);
    }

    public DisassembleWorkOrderItemPK makeDisassembleWorkOrderReceiver(Set<ReceiverItemAgent> receiver) throws ServerActionException {
        // Declares Set.class.
        return (DisassembleWorkOrderItemPK) invoke(new Object[]{receiver}, new Class[]{Set.class});
    }

    public Collection<DWOIssueDetail> findDWOIssueItems(String disassembleWorkOrder,
                                                        String disassembleWorkOrderItem,
                                                        String customerId,
                                                        String pn,
                                                        String pa,
                                                        Date fromDate,
                                                        Date toDate,
                                                        String accountNumber,
                                                        String companyUnitId,
                                                        String[] branchWarehouses,
                                                        boolean isIncludeNA,
                                                        int firstIndex,
                                                        int maxLength) throws ServerActionException {
        // Thirteen values.
        Object[] params = new Object[]{disassembleWorkOrder,
                disassembleWorkOrderItem,
                customerId,
                pn,
                pa,
                fromDate,
                toDate,
                accountNumber,
                companyUnitId,
                branchWarehouses,
                isIncludeNA,
                new Integer(firstIndex),
                new Integer(maxLength)};
        // Thirteen types.
        Class[] types = new Class[]{String.class,
                String.class,
                String.class,
                String.class,
                String.class,
                Date.class,
                Date.class,
                String.class,
                String.class,
                String[].class,
                boolean.class,
                int.class,
                int.class};

        // Cast.
        return (Collection<DWOIssueDetail>) invoke(params, types);
    }

    public int getDWOIssueItemsCount(String disassembleWorkOrder,
                                     String disassembleWorkOrderItem,
                                     String customerId,
                                     String pn,
                                     String pa,
                                     Date fromDate,
                                     Date toDate,
                                     String accountNumber,
                                     String companyUnitId,
                                     String[] branchWarehouses,
                                     boolean isIncludeNA) throws ServerActionException {
        // Eleven values.
        Object[] params = new Object[]{disassembleWorkOrder,
                disassembleWorkOrderItem,
                customerId,
                pn,
                pa,
                fromDate,
                toDate,
                accountNumber,
                companyUnitId,
                branchWarehouses,
                isIncludeNA};
        Class[] types = new Class[]{String.class,
                String.class,
                String.class,
                String.class,
                String.class,
                Date.class,
                Date.class,
                String.class,
                String.class,
                String[].class,
                boolean.class};

        // Cast to Integer.
        return (Integer) invoke(params, types);
    }

    public Collection getDWOIssueListResultsByDwoNumber(String workOrderNumber, int firstIndex, int maxLength) throws ServerActionException {
        // Three values.
        return (Collection) invoke(
                new Object[]{workOrderNumber, firstIndex, maxLength},
                new Class[]{String.class, int.class, int.class}
        );
    }

    public int getDWOIssueListResultsCountByDwoNumber(String workOrderNumber) throws ServerActionException {
        // Unboxed.
        return ((Integer) invoke(
                new Object[]{workOrderNumber}
        )).intValue();
    }

    public Collection getDWOReceiverListResultsByDwoNumber(String workOrderNumber, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection) invoke(
                new Object[]{workOrderNumber, firstIndex, maxLength},
                new Class[]{String.class, int.class, int.class}
        );
    }

    public int getDWOReceiverListResultsCountByDwoNumber(String workOrderNumber) throws ServerActionException {
        return ((Integer) invoke(
                new Object[]{workOrderNumber}
        )).intValue();
    }

    public PartReceivedListResult getPartReceivedTotalResult(Date from, Date to, String id, String dwoNumber, String dwoItemNumber, String relatedDoc, String pnLike, String paLike, String orderNumber, String project, String[] branchWarehouses) throws ServerActionException {
        // Eleven values.
        return (PartReceivedListResult) invoke(
                new Object[]{from, to, id, dwoNumber, dwoItemNumber, relatedDoc, pnLike, paLike, orderNumber, project, branchWarehouses},
                new Class[]{Date.class, Date.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String[].class}
        );
    }

    public Collection<PartReceivedListResult> findPartReceivedByDate(Date from, Date to, String id, String dwoNumber, String dwoItemNumber, String relatedDoc, String pnLike, String paLike, String orderNumber, String project, boolean showCurrentOnhand, String[] branchWarehouses, int firstIndex, int maxLength) throws ServerActionException {
        // Fourteen values.
        return (Collection<PartReceivedListResult>) invoke(
                new Object[]{from, to, id, dwoNumber, dwoItemNumber, relatedDoc, pnLike, paLike, orderNumber, project, showCurrentOnhand, branchWarehouses, firstIndex, maxLength},
                new Class[]{Date.class, Date.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, Boolean.TYPE, String[].class, Integer.TYPE, Integer.TYPE}
        );
    }

    public int getPartReceivedCountByDate(Date from, Date to, String id, String dwoNumber, String dwoItemNumber, String relatedDoc, String pnLike, String paLike, String orderNumber, String project, String[] branchWarehouses) throws ServerActionException {
        // Eleven values.
        return ((Integer) invoke(
                new Object[]{from, to, id, dwoNumber, dwoItemNumber, relatedDoc, pnLike, paLike, orderNumber, project, branchWarehouses},
                new Class[]{Date.class, Date.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String[].class}
        )).intValue();
    }

    public NonproductivePickingVO addNonproductivePicking(NonproductivePickingVO vo) throws ServerActionException {
        // addObject.
        return (NonproductivePickingVO) addObject(vo);
    }

    public NonproductivePickingVO approveNonproductivePicking(NonproductivePickingVO vo) throws ServerActionException {
        // Single value object.
        return (NonproductivePickingVO) invoke(
                new Object[]{vo}
        );
    }

    /**
     * @param pickingNumber The Non Productive Picking Order Number
     * @param status        The Picking Order status
     * @param id            The keyword in description or comment
     * @param orderType     The Nonproductive Picking order type
     * @param fromDate      The from date
     * @param toDate        The to date
     * @param requester     The picking order requester
     * @param project       The project code
     * @param firstIndex    The first result index
     * @param maxLength     The max length
     */
    public Collection<NonproductivePickingItemResult> findNonproductivePickingItemResults(String pickingNumber, String status, String id, String orderType, Date fromDate, Date toDate, String partNumber, String partType, String partFrom, String requester, String project, String dateType, int firstIndex, int maxLength) throws ServerActionException {
        // Fourteen values.
        return (Collection<NonproductivePickingItemResult>) invoke(
                new Object[]{pickingNumber, status, id, orderType, fromDate, toDate, partNumber, partType, partFrom, requester, project, dateType, firstIndex, maxLength},
                new Class[]{String.class, String.class, String.class, String.class, Date.class, Date.class, String.class, String.class, String.class, String.class, String.class, String.class, Integer.class, Integer.class}
        );
    }

    /**
     * @param pickingNumber The Non Productive Picking Order Number
     * @param status        The Picking Order status
     * @param id            The keyword in description or comment
     * @param orderType     The Nonproductive Picking order type
     * @param fromDate      The from date of created
     * @param toDate        The to date of created
     * @param requester     The picking order requester
     * @param project       The project code
     * @param firstIndex    The first result index
     * @param maxLength     The max length
     */
    public Collection<NonproductivePickingVO> findNonproductivePickings(String pickingNumber, String status, String id, String orderType, Date fromDate, Date toDate, String requester, String project, int firstIndex, int maxLength) throws ServerActionException {
        // Ten values.
        return (Collection<NonproductivePickingVO>) invoke(
                new Object[]{pickingNumber, status, id, orderType, fromDate, toDate, requester, project, firstIndex, maxLength},
                new Class[]{String.class, String.class, String.class, String.class, Date.class, Date.class, String.class, String.class, Integer.class, Integer.class}
        );
    }

    public NonproductivePickingVO getNonproductivePickingByPk(String pickingNumber) throws ServerActionException {
        // String key.
        return (NonproductivePickingVO) getObject(pickingNumber);
    }

    public int getNonproductivePickingItemResultsCount(String pickingNumber, String status, String id, String orderType, Date fromDate, Date toDate, String partNumber, String partType, String partFrom, String requester, String project, String dateType) throws ServerActionException {
        // Twelve values.
        return ((Integer) invoke(
                new Object[]{pickingNumber, status, id, orderType, fromDate, toDate, partNumber, partType, partFrom, requester, project, dateType},
                new Class[]{String.class, String.class, String.class, String.class, Date.class, Date.class, String.class, String.class, String.class, String.class, String.class, String.class}
        )).intValue();
    }



	public int getNonproductivePickingsCount(String pickingNumber, String location,String destination,String requester, Date fromDate, Date toDate,String orderBy,String requestType) throws ServerActionException {
		// Eight values.
		return (Integer) invoke(
		    new Object[] { pickingNumber, location, destination,requester, fromDate, toDate,orderBy,requestType},
		    new Class[] { String.class, String.class, String.class, String.class, Date.class, Date.class ,String.class,String.class});
	}
	public void updateNonproductivePicking(NonproductivePickingVO vo) throws ServerActionException {
		// updateObject.
		updateObject(vo);
	}
	public NonproductivePickingItemVO InitNonproductivePickingItem(NonproductivePickingVO vo,BB2Part p, BigDecimal quantity) throws ServerActionException {
		// Three values.
		return (NonproductivePickingItemVO) invoke(
		    new Object[] { vo, p,quantity },
		    new Class[] { NonproductivePickingVO.class, BB2Part.class,BigDecimal.class });
	}
		
	@SuppressWarnings("unchecked")
	public Collection<Map> findNeedCycleCountParts(ArrayList<AuditOnDemandResult> audits, int firstIndex, int maxLength) throws ServerActionException{
		// Three values.
		return (Collection<Map>)invoke(new Object[]{audits,firstIndex,maxLength});
	}

	public int getNeedCycleCountPartsCount(ArrayList<AuditOnDemandResult> audits) throws ServerActionException{
		// Single list.
		return (Integer)invoke(new Object[]{audits});
	}
	public int takeInitCycleCount(Collection<Map> audits, int empNumber, int wn, String cycleCountHeader, String reservedBy, boolean zerolocation, boolean zeroPhysicalCount) throws ServerActionException{
		// Seven values.
		return (Integer)invoke(
				new Object[]{audits, empNumber, wn, cycleCountHeader, reservedBy, zerolocation, zeroPhysicalCount},
				new Class[]{Collection.class,int.class,int.class,String.class,String.class, boolean.class, boolean.class});
	}

	@SuppressWarnings("unchecked")
	public Collection<NonproductivePickingItemIssuedListResult> findNonproductivePickingItemIssuedList(
			String monthYear, int firstRecordIndex, int maxRecords)
			throws ServerActionException {
			
		// Three values.
		return (Collection<NonproductivePickingItemIssuedListResult>)invoke(new Object[]{monthYear,firstRecordIndex,maxRecords});
		
	}

	public BB2DoubleCost getNonproductivePickingItemIssuedTotal(String monthYear) throws ServerActionException {
		
		// Month-year string.
		return (BB2DoubleCost) invoke(new Object[]{monthYear});
	}
	
	/**
	 * Get Shipping information
	 */
	public ShippingResult getNonproductivePickingShippingResult(String pickingNumber) throws ServerActionException {
		
		// Same enableWarehouseApp flag as getWorkOrderItemIssuingResult.
		if (ClientUtil.isWarehouseAppAvailable()) {
			Map moreParameters = new HashMap();
			moreParameters.put("enableWarehouseApp", true);
			return getNonproductivePickingShippingResult(pickingNumber, moreParameters);
		}	
		
		// Null map.
		return getNonproductivePickingShippingResult(pickingNumber, null);
	}
	
	public ShippingResult getNonproductivePickingShippingResult(String pickingNumber, Map moreParameters) throws ServerActionException {
		// Declares String.class and Map.class.
		return (ShippingResult) invoke(new Object[]{pickingNumber,moreParameters},
				new Class[]{String.class,Map.class});
	}
	
	public Integer makeNonproductivePickingShipper(ShipperAgent shipperAgent) throws ServerActionException {
		
		// Parses the reply's toString; for example, an Integer 7 reply becomes 7.
		return Integer.valueOf(invoke(new Object[]{shipperAgent}).toString());
	}

	@SuppressWarnings("unchecked")
	public List findNonproductivePickingIssuedItems(Date fromDate, Date toDate, String id
        , String npNumber, String npItemNumber, String pnLike, String paLike, String pfLike
        , String orderNumber, String[] branchWarehouses, String picker, String project
        , int firstRecordIndex, int maxRecords) throws ServerActionException{
		// Fourteen values.
		return (List)invoke(new Object[] { fromDate, toDate, id
                                         , npNumber, npItemNumber, pnLike, paLike, pfLike
		                                 , orderNumber, branchWarehouses, picker, project
                                         , Integer.valueOf(firstRecordIndex), Integer.valueOf(maxRecords) }
                          , new Class[] { Date.class, Date.class, String.class
                                        , String.class, String.class, String.class, String.class, String.class
                                        , String.class, String[].class, String.class, String.class 
                                        , Integer.class, Integer.class } );
	}

	public int getNonproductivePickingIssuedItemsCount(Date fromDate, Date toDate, String id
        , String npNumber, String npItemNumber, String pnLike, String paLike, String pfLike
        , String orderNumber, String[] branchWarehouses, String picker, String project
        ) throws ServerActionException{
		// Twelve values.
		return (Integer)invoke(new Object[] { fromDate, toDate, id
                                            , npNumber, npItemNumber, pnLike, paLike, pfLike
                                            , orderNumber, branchWarehouses, picker, project }
                              , new Class[] { Date.class, Date.class, String.class
                                            , String.class, String.class, String.class, String.class, String.class
                                            , String.class, String[].class, String.class, String.class }  );
	}

	public PartIssueTotalResult getNonproductivePickingIssueTotalResult(Date fromDate, Date toDate, String id
        , String npNumber, String npItemNumber, String pnLike, String paLike
        , String orderNumber, String[] branchWarehouses, String picker, String project) throws ServerActionException{
		// Eleven values.
		return (PartIssueTotalResult)invoke(new Object[] { fromDate, toDate, id
                                                         , npNumber, npItemNumber, pnLike, paLike
                                                         , orderNumber, branchWarehouses, picker, project }
                  , new Class[] { Date.class, Date.class, String.class
                                , String.class, String.class, String.class, String.class
                                , String.class, String[].class, String.class, String.class }  );
	}

	public String makePhysicalInventoryGL(BigDecimal totalQuantity, List listAuditOnDemandForInventory, String glCategory,
			String[] inventoryAccount, String[] assetLossesAccount) throws ServerActionException{ 
		// Five values.
		return (String)invoke(new Object[] {totalQuantity,listAuditOnDemandForInventory, 
							glCategory, inventoryAccount, assetLossesAccount }, 
					new Class[] {BigDecimal.class, List.class,String.class, String[].class,String[].class} );
	}
	
	public Collection<InventoryMonthReport> findLocationInventoryReport(Date beginDate, Date endDate, String partNoLike
        , String partInUses, String location
        , int firstRecordIndex, int maxRecords )throws ServerActionException{
		// Seven values.
		return (Collection<InventoryMonthReport>)invoke(new Object[] {beginDate, endDate, partNoLike
                                                                    , partInUses, location
                                                                    , firstRecordIndex, maxRecords }
			                      , new Class[] { Date.class, Date.class, String.class
                                                , String.class, String.class, int.class, int.class }  );
	}

	public int getLocationInventoryReportCount(Date beginDate, Date endDate, String partNoLike
	        , String partInUses, String location) throws ServerActionException{
		// Five values.
		return (Integer)invoke(new Object[] {beginDate, endDate, partNoLike
                                           , partInUses, location }
	            , new Class[] { Date.class, Date.class, String.class, String.class, String.class }  );
	}

	public InventoryMonthReport getLocationInventoryReportTotal(Date beginDate, Date endDate, String partNoLike
	        , String partInUses, String location) throws ServerActionException{
		// Five values.
		return (InventoryMonthReport)invoke(new Object[] { beginDate, endDate, partNoLike
																									 , partInUses, location }
		              	, new Class[] { Date.class, Date.class, String.class, String.class, String.class }  );
	}

	public List findPhysicalInventoryListResults(int cn, int en, String partNumber, String partInUses, String locationNumber, String categoryName) throws ServerActionException{
		// Six values.
		return (List)invoke(new Object[] { Integer.valueOf(cn), en, partNumber, partInUses, locationNumber, categoryName },
				new Class[] {Integer.class, Integer.class, String.class, String.class, String.class, String.class});
	}
	
	public TransferReceiverItemVO getTransferReceiverItemByPk(TransferReceiverItemPK pk) throws ServerActionException {
		// Declares the key type.
		return (TransferReceiverItemVO) invoke(
	            new Object[] { pk },
	            new Class[] { TransferReceiverItemPK.class } );
	}	
	
	public RMAReceiverItemVO getRMAReceiverItemByPk(RMAReceiverItemPK pk) throws ServerActionException {
		return (RMAReceiverItemVO)invoke(
									new Object[]{pk},
									new Class[]{RMAReceiverItemPK.class});
	}
	
	public SwapReceiverItemVO getSwapReceiverItemByPk(SwapReceiverItemPK pk) throws ServerActionException {
		return (SwapReceiverItemVO)invoke(
									new Object[]{pk},
									new Class[]{SwapReceiverItemPK.class});
	}
	
	public OnloanReceiverItemVO getOnloanReceiverItemByPk(OnloanReceiverItemPK pk) throws ServerActionException {
		return (OnloanReceiverItemVO)invoke(
									new Object[]{pk},
									new Class[]{OnloanReceiverItemPK.class});
	}
	
	public RtvShipperItemVO getRtvShipperItemByPk(RtvShipperItemPK pk) throws ServerActionException {
		return (RtvShipperItemVO)invoke(
									new Object[]{pk},
									new Class[]{RtvShipperItemPK.class});		
	}
	
	public SwapShipperItemVO getSwapShipperItemByPk(SwapShipperItemPK pk) throws ServerActionException {
		return (SwapShipperItemVO)invoke(new Object[]{pk},
				new Class[]{SwapShipperItemPK.class});
	}
	
	public TransferShipperItemVO getTransferShipperItemByPk(TransferShipperItemPK tspk) throws ServerActionException {
		return (TransferShipperItemVO)invoke(new Object[]{tspk},
				new Class[]{TransferShipperItemPK.class});
	}
	
	public OnloanShipperItemVO getOnloanShipperItemByPK(OnloanShipperItemPK oipk) throws ServerActionException {
		return (OnloanShipperItemVO)invoke(new Object[]{oipk},
				new Class[]{OnloanShipperItemPK.class});
	}
	
	public ArrayList<WorkOrderItemIssuedTotalResult> findIssuedPartTotal(
	        WorkOrderItemPK workOrderItemPK, PartPK partPK, String relatedDoc,
	        String modelNumber, String common, String dateType, Date dateFrom,
	        Date dateTo, int firstRecordIndex, int maxRecords)
	        throws ServerActionException {
		// Cast to ArrayList.
		return (ArrayList) invoke(
		    new Object[] { workOrderItemPK, partPK, relatedDoc, modelNumber,
		                  common, dateType, dateFrom, dateTo,
		                  Integer.valueOf(firstRecordIndex),
		                  Integer.valueOf(maxRecords) },
		    new Class[] { WorkOrderItemPK.class, PartPK.class, String.class,
		                 String.class, String.class, String.class, Date.class,
		                 Date.class, Integer.class, Integer.class });
	}

	public int getIssuedPartTotalCount(WorkOrderItemPK workOrderItemPK,
	        PartPK partPK, String relatedDoc, String modelNumber, String common,
	        String dateType, Date dateFrom, Date dateTo)
	        throws ServerActionException {

		// Eight values.
		return (Integer) invoke(
		    new Object[] { workOrderItemPK, partPK, relatedDoc, modelNumber,
		                  common, dateType, dateFrom, dateTo },
		    new Class[] { WorkOrderItemPK.class, PartPK.class, String.class,
		                 String.class, String.class, String.class, Date.class,
		                 Date.class });
	}

	public List findPhysicalInventoryListResultsForSpecificWarehouse(
	        int worksheetNumber, int en, String partNumber, String partInUses,
	        String locationNumber, String categoryName,
	        String showUnCommittedOnly, int firstrecord, int maximumrecord)
	        throws ServerActionException {
		// Nine values.
		return (List) invoke(new Object[] {
		    Integer.valueOf(worksheetNumber),
		    Integer.valueOf(en),
		    partNumber,
		    partInUses,
		    locationNumber,
		    categoryName,
		    showUnCommittedOnly,
		    Integer.valueOf(firstrecord),
		    Integer.valueOf(maximumrecord)
		    },
		    new Class[] { Integer.class, Integer.class, String.class,
		        String.class, String.class, String.class,
		        String.class, Integer.class, Integer.class });
	}
	
	public List findInventoryNotUsedInMonthsResultsforApp(Date date,
			int firstrecord, int maximumrecord) throws ServerActionException {
		
		// Three values.
		return (List) invoke(
		         new Object[] { date, Integer.valueOf(firstrecord),
		        		        Integer.valueOf(maximumrecord) },
		    new Class[] { Date.class, Integer.class, Integer.class });
	}
	
	public int getInventoryNotUsedInMonthsResultsforAppCount(Date date)
			throws ServerActionException{
		// Parses toString.
		return Integer.valueOf(invoke(new Object[] {date},
				new Class[] {Date.class}).toString());
	}
	
	public List findOnhandQualityStatue(Date endDate) throws ServerActionException{
		// One date.
		return (List)invoke(new Object[] { endDate },
				new Class[] { Date.class });
	}
	
	public Collection<InventoryListResult> findInventoryListWithMinAndMaxQty(String partNumber, Date fromDate,
			Date toDate, int firstrecord, int maximumrecord) throws ServerActionException {
		// Five values.
		return (List) invoke(new Object[] { partNumber,fromDate,toDate,Integer.valueOf(firstrecord), Integer.valueOf(maximumrecord) },
				 new Class[] { String.class, Date.class, Date.class ,  Integer.class, Integer.class});
	}

	public int getInventoryListResultCountOnlyWithMinAndMaxQty(String partNumber) throws ServerActionException {
		// Parses toString.
		return Integer.valueOf(invoke(new Object[] { partNumber },
				new Class[] { String.class }).toString());
	}

	public Collection<InventoryListResult> findInventoryTotalByProductCode(String partNumber,
			int firstrecord, int maximumrecord) throws ServerActionException {
		// Three values.
		return (List)invoke(new Object[] { partNumber, Integer.valueOf(firstrecord), Integer.valueOf(maximumrecord)},
				new Class[] { String.class, Integer.class, Integer.class });
	}

	public int getInventoryTotalCountByProductCode(String partNumber) throws ServerActionException {
		// Parses toString.
		return Integer.valueOf(invoke(new Object[] { partNumber },
				new Class[] { String.class }).toString());
	}
	
	public GateCardVO addGateCard(String department)throws ServerActionException{
		// addObject with a String.
		return (GateCardVO)addObject(department);
	}
	
	public GateCardVO getGateCardByGCNumber(String gcNumber)throws ServerActionException{
		// String key.
		return (GateCardVO)getObject(gcNumber);
	}

	public String updateGateCard(GateCardVO vo)throws ServerActionException{
		// String reply.
		return (String)updateObject(vo);
	}
	
	public Collection<GateCardResult> findGateCard(String gcNumber, int firstrecord, int maximumrecord)throws ServerActionException{
		// Three values.
		return (Collection)invoke(new Object[]{gcNumber,Integer.valueOf(firstrecord),Integer.valueOf(maximumrecord)},
				new Class[]{String.class,Integer.class,Integer.class});
	}
	
	public int getGateCardCount(String gcNumber)throws ServerActionException{
		// Parses toString.
		return Integer.valueOf(invoke(new Object[]{gcNumber},new Class[]{String.class}).toString());
	}
	
	public GateCardVO addGateCard(GateCardVO vo)throws ServerActionException{
		// addObject.
		return (GateCardVO)addObject(vo);
	}
	
	public void deleteGateCard(GateCardVO vo)throws ServerActionException{
		// deleteObject.
		deleteObject(vo);
	}
	
	public List<GateCardItemVO> findGateCardItemResult(String gcNumber, String gciNumber, String partNumber, String partAlias, String partFolio) throws ServerActionException {
		// Five values.
		return (List)invoke(new Object[] {gcNumber, gciNumber, partNumber, partAlias, partFolio},
				new Class[] {String.class, String.class, String.class, String.class, String.class} );
	}
	
	public List<GateCardVO> findGateCardResult(String gci, String ng) throws ServerActionException {
		// Two values.
		return (List)invoke(new Object[] {gci, ng},
				new Class[] {String.class, String.class} );
	}
	
	public GateCardVO reviewGateCard(String gateCardNumber) throws ServerActionException {
		// One value.
		return (GateCardVO)invoke(new Object[] {gateCardNumber},
		    new Class[] { String.class });
	}
	
	public GateCardReviewVO addGateCardControl(String employeeId) throws ServerActionException {
		// addObject.
		return (GateCardReviewVO)addObject(employeeId);
	}
	
	public GateCardReviewVO updateGateCardControl(GateCardReviewVO vo) throws ServerActionException {
		// updateObject.
		return (GateCardReviewVO)updateObject(vo);
	}
	
	public GateCardReviewVO getGateCardControlByEmployeeId(String employeeId) throws ServerActionException {
		// getObject.
		return (GateCardReviewVO)getObject(employeeId);
	}
	
	public List<GateCardReviewVO> findAllGateCardControl(int firstrecord, int maximumrecord) throws ServerActionException {
		// Two values.
		return (List)invoke(new Object[] { Integer.valueOf(firstrecord), Integer.valueOf(maximumrecord)},
				new Class[] { Integer.class, Integer.class });
	}
	
	public Integer getAllGateCardControlCount() throws ServerActionException {
		// No-argument form.
		return (Integer)invoke();
	}
	
	public void deleteGateCardControl(String employeeId) throws ServerActionException {
		// One value.
		invoke(new Object[] {employeeId}, new Class[] {String.class});
	}
	
	public Collection<PartWithExcessiveInventoryAllowanceListResult> findPartWithExcessiveInventoryAllowanceListResults(
	        String pn, String partInUses, String partAlias, String partFolio,
	        Date monthFrom, Date monthTo, Map paramters, int firstRecordIndex,
	        int maxRecords) throws ServerActionException {
		// Nine values.
		return (Collection<PartWithExcessiveInventoryAllowanceListResult>) invoke(
		    new Object[] { pn, partInUses, partAlias, partFolio, monthFrom, monthTo,
		                  paramters, Integer.valueOf(firstRecordIndex),
		                  Integer.valueOf(maxRecords) },
		    new Class[] { String.class, String.class, String.class, String.class,
		                 Date.class, Date.class, Map.class, int.class, int.class });
	}
	
	public Integer getPartWithExcessiveInventoryAllowanceListResultsCount(
	        String pn, String partInUses, String alias, String desc,
	        Date fromDate, Date toDate, Map paramters) throws ServerActionException {
		// Seven values.
		return (Integer) invoke(
		    new Object[] { pn, partInUses, alias, desc, fromDate, toDate, paramters },
		    new Class[] { String.class, String.class, String.class, String.class,
		                 Date.class, Date.class, Map.class });
	}
	
	public Collection<GateCardItemResult>  findGateCardItemByDate(Date startDate, Date endDate, String pn, String pa, String vendorID, String contact, String status, int firstrecord, int maximumrecord) throws ServerActionException {
		// Nine values.
		return (Collection<GateCardItemResult>)invoke(
	        new Object[] { startDate, endDate, pn, pa, vendorID, contact, status, Integer.valueOf(firstrecord), Integer.valueOf(maximumrecord) },
	        new Class[] { Date.class, Date.class, String.class, String.class, String.class, String.class, String.class, Integer.class, Integer.class } );
	}
	
	public Integer getGateCardItemCountByDate(Date startDate, Date endDate, String pn, String pa, String vendorID, String contact, String status) throws ServerActionException {
		// Parses toString.
		return Integer.valueOf(invoke(
	        new Object[] { startDate, endDate, pn, pa, vendorID, contact, status },
	        new Class[] { Date.class, Date.class, String.class, String.class, String.class, String.class, String.class } ).toString());
	}
	
	public List<GateCardItemVO> isExistsOpenOrNotApproved(String pn, String pa, String gci) throws ServerActionException {
		// Three values.
		return (List)invoke(
				new Object[] { pn, pa, gci },
				new Class[] { String.class, String.class, String.class } );
	}
}
