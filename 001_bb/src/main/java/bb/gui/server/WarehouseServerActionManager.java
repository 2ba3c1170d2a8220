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

public class WarehouseServerActionManager extends AbstractServerActionManager implements WarehouseBox {
    /**
     * The holder class is loaded only on the first getInstance call. Java class initialization
     * then builds the single instance once, even when several threads call at the same time, with
     * no explicit locking.
     */
    static class WarehouseServerActionManagerHolder {
        static WarehouseServerActionManager instance = new WarehouseServerActionManager();
    }

    /**
     * Returns the one shared manager held by the holder class, so every caller works with the same
     * object.
     */
    public static WarehouseServerActionManager getInstance() {
        return WarehouseServerActionManagerHolder.instance;
    }

    @Override
    protected String getModuleName() {
        // The module name these shipper, receiver and work order calls are grouped under. Changing
        // it changes where every call in this class is directed.
        return "WareHouseAccess";
    }

    // public shipper actions

    @Override
    public ShipperVO addShipper(ShipperVO vo) throws ServerActionException {
        return (ShipperVO) addObject(vo);
    }

    @Override
    public void deleteShipper(ShipperVO vo) throws ServerActionException {
        deleteObject(vo);
    }

    @Override
    public ShipperVO updateShipper(ShipperVO vo) throws ServerActionException {
        return (ShipperVO) updateObject(vo);
    }

    // public work order item actions

    public IssuingResult getWorkOrderItemIssuingResult(WorkOrderItemPK woiPK, boolean withOtherLocation) throws ServerActionException {
        // When the warehouse app is available, the "enableWarehouseApp" flag travels to the
        // three-argument overload in a fresh map. Otherwise the map argument is null, so the
        // receiving side has to accept a null map as well as a map holding the flag.
        if (ClientUtil.isWarehouseAppAvailable()) {
            // Add the flag to the last parameter.
            Map moreParameters = new HashMap();
            moreParameters.put("enableWarehouseApp", true);
            return getWorkOrderItemIssuingResult(woiPK, withOtherLocation, moreParameters);
        }

        return getWorkOrderItemIssuingResult(woiPK, withOtherLocation, null);
    }

    @Override
    public IssuingResult getWorkOrderItemIssuingResult(WorkOrderItemPK woiPK, boolean withOtherLocation, Map moreParameters) throws ServerActionException {
        // The two arrays are read side by side: each Class entry describes the value at the same
        // position, so adding or reordering a parameter means changing both arrays together. The
        // boolean is autoboxed into the Object array and is declared here as Boolean.class rather
        // than boolean.class.
        return (IssuingResult) invoke(new Object[]{woiPK, withOtherLocation, moreParameters},
                new Class[]{WorkOrderItemPK.class, Boolean.class, Map.class});
    }

    @Override
    public void issuePartsToWorkOrderItem(IssueItemAgent agent) throws ServerActionException {
        invoke(new Object[]{agent});
    }

    @Override
    public Integer issuePartsToWorkOrderItem(ArrayList issueItemAgents) throws ServerActionException {
        return (Integer) invoke(new Object[]{issueItemAgents});
    }

    @Override
    public Object[] addWorkOrderAndIssueParts(WorkOrderVO vo, WorkOrderItemVO woiVO, ArrayList<WorkOrderItemSetupItemAgent> agentList,
                                              Set<IssueItemAgent> issueItemAgentSet, ReceiverAgent agent)
            throws ServerActionException {
        // Five values with explicit declared types. The list of setup agents is declared as
        // ArrayList.class and the issue agents as Set.class, so the concrete argument kinds must
        // still fit those types.
        return (Object[]) invoke(new Object[]{vo, woiVO, agentList, issueItemAgentSet, agent},
                new Class[]{WorkOrderVO.class, WorkOrderItemVO.class, ArrayList.class, Set.class, ReceiverAgent.class});
    }

    @Override
    public Collection<IssuingItemResult> getIssuingItemResultForWorkOrderItem(WorkOrderItemPK woiPK) throws ServerActionException {
        return (Collection<IssuingItemResult>) invoke(new Object[]{woiPK});
    }

    // public shipper actions

    @Override
    public ShipperVO getShipperById(String pk) throws ServerActionException {
        return (ShipperVO) getObject(pk);
    }

    @Override
    public ShipperItemVO getShipperItemByPK(ShipperItemPK pk) throws ServerActionException {
        return (ShipperItemVO) getObject(pk);
    }

    @Override
    public Collection<ShipperInfoVO> findShippersBySo(String salesOrderNumber, int firstIndex, int maxLength) throws ServerActionException {
        // Paging arguments: firstIndex is where the page starts and maxLength caps the number of
        // rows returned. The matching getShippersCountBySo takes the same restriction without
        // paging.
        return findObjectsWithRestriction(salesOrderNumber, firstIndex, maxLength);
    }

    @Override
    public int getShippersCountBySo(String salesOrderNumber) throws ServerActionException {
        return getObjectsCountByRestriction(salesOrderNumber);
    }

    @Override
    public int getAllShippersCount() throws ServerActionException {
        return getAllCount();
    }

    @Override
    public Collection<ShipperInfoVO> findAllShippers(int firstIndex, int maxLength) throws ServerActionException {
        return findAllObjects(firstIndex, maxLength);
    }

    @Override
    public Collection<ShipperInfoVO> findShippersByShipperNumber(String sn, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(sn, firstIndex, maxLength);
    }

    @Override
    public int getShippersCountByShipperNumber(String sn) throws ServerActionException {
        return getObjectsCountByRestriction(sn);
    }

    @Override
    public void shipPartToNCR(String ncrNumber, Set<PuttoInQAAgent> putToInQAAgentSet, Set woPartDetailAgentSet)
            throws ServerActionException {
        // woPartDetailAgentSet is a raw Set, and both sets are declared as Set.class. The NCR
        // number must be the first entry, ahead of the two sets.
        invoke(new Object[]{ncrNumber, putToInQAAgentSet, woPartDetailAgentSet},
                new Class[]{String.class, Set.class, Set.class});
    }

    @Override
    public ShippingResult getSalesOrderShippingResult(String salesOrderNumber) throws ServerActionException {
        // Sales order, RTV and on-loan shipping results are all fetched by a single String key and
        // cast to ShippingResult.
        return (ShippingResult) getObject(salesOrderNumber);
    }

    @Override
    public ShippingResult getRtvShippingResult(String rtvNumber) throws ServerActionException {
        return (ShippingResult) getObject(rtvNumber);
    }

    @Override
    public String makeSaleOrderShipper(ShipperAgent agent) throws ServerActionException {
        return (String) invoke(new Object[]{agent});
    }

    @Override
    public ShippingResult getOnLoanShippingResult(String loanAgreementNumber) throws ServerActionException {
        return (ShippingResult) getObject(loanAgreementNumber);
    }

    @Override
    public String makeRtvShipper(ShipperAgent agent) throws ServerActionException {
        return (String) invoke(new Object[]{agent});
    }

    @Override
    public Collection<ShipperListResult> findShipperListResultsByShipperNumber(String sn, int firstIndex, int maxLength) throws ServerActionException {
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

    /**
     * Both the part number and the part type are passed as restrictions, and the count method
     * below takes the same pair in the same order.
     */
    @Override
    public Collection<ShipperItemListResult> findShipperItemListResultsByPartNumber(String pn, String pt, int firstIndex, int maxLength)
            throws ServerActionException {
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
        // The fifteen values and fifteen types must stay in the same order. The two Date bounds
        // come first, then ten String filters, then the String[] branch warehouse list. Paging
        // goes last, and its entries are declared as int.class to match the int parameters. For
        // example, position 12 holds branchWarehouses with String[].class, and positions 13 and 14
        // hold firstIndex and maxLength.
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
        // The count takes the same filters in the same order as findShipperItemListResults, minus
        // the two paging values, so it has thirteen values and thirteen types. Keep the two
        // methods aligned so that a count and a page of results describe the same set of rows.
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


        // Here the filter order is fromDate, toDate, sn, salesman, salesOrderNumber, which differs
        // from findShipperItemListResults, where salesOrderNumber comes before salesman. Each
        // value must be placed in the slot that matches its own type entry, not copied over from
        // the other method.
        return (Collection<TotalByDateResult>) invoke(new Object[]{fromDate, toDate, sn, salesman, salesOrderNumber, partNumber, partType,
                customerId, status, accountNumber, companyUnitId, branchWarehouses, moreParameters},
                new Class[]{Date.class, Date.class, String.class, String.class,
                        String.class, String.class, String.class,
                        String.class, String.class, String.class, String.class,
                        String[].class, Map.class});
    }

    @Override
    public Collection<ShipperItemVoResult> findShipperItemListResult(String shipperNumber) throws ServerActionException {
        return (Collection<ShipperItemVoResult>) invoke(new Object[]{shipperNumber});
    }

    // public purchase order actions

    @Override
    public ReceivingResult getPurchaseOrderReceivingResult(String pn) throws ServerActionException {
        // Purchase order, work order and RMA receiving results are each fetched by a single String
        // key and cast to ReceivingResult.
        return (ReceivingResult) getObject(pn);
    }


    // receiver actions

    @Override
    public Collection<String> makePurchaseOrderReceiver(ReceiverAgent agent) throws ServerActionException {
        return (Collection<String>) invoke(new Object[]{agent});
    }

    /**
     * The whole list of receiver numbers is passed as a single restriction, with no paging
     * arguments.
     */
    @Override
    public Collection<ReceiverInfoVO> findReceiverInfoByReceiverNumber(ArrayList receiverNumbers) throws ServerActionException {
        return findObjectsWithRestriction(receiverNumbers);
    }

    @Override
    public int getReceiverInfoCountByReceiverNumber(ArrayList receiverNumbers) throws ServerActionException {
        return getObjectsCountByRestriction(receiverNumbers);
    }

    @Override
    public String makePurchaseOrderReceiver(ReceiverShipAgent agent) throws ServerActionException {
        return (String) invoke(new Object[]{agent});
    }


    @Override
    public ReceivingResult getWorkOrderReceivingResult(String wo) throws ServerActionException {
        return (ReceivingResult) getObject(wo);
    }

    @Override
    public String makeWorkOrderReceiver(ReceiverAgent agent) throws ServerActionException {
        return (String) invoke(new Object[]{agent});
    }

    /**
     * Unlike the other methods in this class, this one declares the broad Exception rather than
     * ServerActionException.
     */
    @Override
    public String addWorkOrderAndReceiveParts(WorkOrderVO woClientVO) throws Exception {
        return (String) invoke(new Object[]{woClientVO});
    }

    @Override
    public Collection<RMAReceiverListResult> makeRmaReceiver(ReceiverAgent agent) throws ServerActionException {
        // The result is cast to List even though the method returns a Collection, so the value
        // coming back has to be a List.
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

    /**
     * Returns a String from the update instead of the updated ReceiverVO that updateShipper
     * returns.
     */
    @Override
    public String updateReceiver(ReceiverVO vo) throws ServerActionException {
        return (String) updateObject(vo);
    }

    @Override
    public void deleteReceiver(ReceiverVO vo) throws ServerActionException {
        deleteObject(vo);
    }

    /**
     * Deletes by primary key string rather than by value object. The overload above deletes using
     * the ReceiverVO.
     */
    @Override
    public void deleteReceiver(String pk) throws ServerActionException {
        deleteObject(pk);
    }

    @Override
    public int getAllReceiversCount() throws ServerActionException {
        return getAllCount();
    }

    @Override
    public ReceiverVO getReceiverById(String pk) throws ServerActionException {
        return (ReceiverVO) getObject(pk);
    }

    @Override
    public Collection<ReceiverInfoVO> findReceiversByRn(String rn, int firstIndex, int maxLength) throws ServerActionException {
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
        // The sixteen values are kept in a named array so they can be lined up against
        // parameterTypes one for one. moreParameters comes before the paging values. Its position
        // must agree with the Map.class entry at index 13, and the two ints sit at indexes 14 and
        // 15.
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
        // Mirrors the parameters array entry for entry. java.util.Date is written out in full, but
        // it is the same Date type that is imported at the top of the file.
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
        // The same filter list as findPOReceiverItems, but without firstIndex and maxLength. That
        // leaves fourteen entries, with the Map as the last one.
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
        // Has fourteen types to match the fourteen values above. Map.class is the final entry
        // because no paging values follow it.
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
        // Fifteen values paired with fifteen types. The Dates are at positions 5 and 6, and the
        // paging ints come last as int.class. Unlike the PO receiver searches, this one has no
        // branch warehouse array and no Map.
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
        // The same thirteen filters as findPoReceiverItemWithAPListResultsByDate without the
        // paging pair. Keep both methods in the same order so that counts match the pages of
        // results.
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
        // The same fourteen filters, in the same order, as getPOReceiverItemsCount, so totals and
        // counts are computed over identical criteria.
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
        // No Class array is passed here, unlike the other multi-argument calls in this class. Each
        // value, including any null date or filter, is passed as it stands.
        Object[] params = {vendorId, pnLike, paType, fromDate, toDate, rstatus};
        return (PoReceiverByDateSummaryResult) invoke(params);
    }

    @Override
    public Collection<POReceiverItemListResult> findOpenPOReceiverItemsByPartPK(PartPK pk, int firstIndex, int maxLength) throws ServerActionException {
        // Open items and all items use the same PartPK restriction shape. They differ only in
        // which call is made.
        return (Collection<POReceiverItemListResult>) findObjectsWithRestriction(pk, firstIndex, maxLength);
    }

    @Override
    public int getOpenPOReceiverItemsCountByPartPK(PartPK pk) throws ServerActionException {
        return getObjectsCountByRestriction(pk);
    }

    @Override
    public Collection<POReceiverItemListResult> findPOReceiverItemsByPartPK(PartPK pk, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<POReceiverItemListResult>) findObjectsWithRestriction(pk, firstIndex, maxLength);
    }

    @Override
    public int getPOReceiverItemsCountByPartPK(PartPK pk) throws ServerActionException {
        return getObjectsCountByRestriction(pk);
    }

    @Override
    public Collection<POReceiverItemListResult> findPoReceiverItemsByPoNumber(String poNumber) throws ServerActionException {
        return (Collection) invoke(new Object[]{poNumber});
    }

    @Override
    public List<String> findPoReceiverItemsByPoNumberWithoutAPorPA(String poNumber) throws ServerActionException {
        // The result is cast to a List of Strings, one for each entry found for the purchase
        // order.
        return (List<String>) invoke(new Object[]{poNumber});
    }

    @Override
    public void addWOReceiver(WorkOrderReceiverVO vo) throws ServerActionException{
        // The value returned by addObject is discarded, because this method returns nothing.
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
        return (Collection<WorkOrderReceiverVO>) findAllObjects(firstIndex, maxLength);
    }

    @Override
    public int getAllWorkOrderReceiversCount() throws ServerActionException{
        return getAllCount();
    }

    @Override
    public Collection<WorkOrderReceiverVO> findWorkOrderReceiversByWorkOrderItemPk(WorkOrderItemPK woiPK, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<WorkOrderReceiverVO>) findObjectsWithRestriction(woiPK, firstIndex, maxLength);
    }
}
