package bb.gui.server;
import bb.common.BB2Part;
import bb.common.BB2PartInventoryResult;
import bb.common.BB2PartTotalInSTODetailResult;
import bb.common.BillPK;
import bb.common.BomPickListResult;
import bb.common.LnShipperItemListResult;
import bb.common.LocationResult;
import bb.common.OnloanReceiverItemListResult;
import bb.common.PartPK;
import bb.common.ReceiverAgent;
import bb.common.ReceivingResult;
import bb.common.RtvShipperListResult;
import bb.common.ShipperAgent;
import bb.common.ShippingResult;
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
import bb.common.box.WarehouseBox;
import bb.gui.ServerActionException;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

/**
 * Server-call methods for warehouses, transfer orders, transfer shippers and receivers,
 * and swap orders, each of which forwards its arguments to the server through the inherited
 * invoke, addObject, updateObject, deleteObject, getObject and count helpers.
 */
public class WarehouseServerActionManager extends AbstractServerActionManager implements WarehouseBox {

    @Override
    public Collection<LnShipperItemListResult> findLnShipperItemListResultsByLnNumber(String lnNumber, int firstIndex, int maxLength) throws ServerActionException {
        // firstIndex and maxLength are autoboxed to Integer when placed in the Object array.
        return (Collection<LnShipperItemListResult>) invoke(new Object[]{lnNumber, firstIndex, maxLength});
    }

    @Override
    public Collection<OnloanReceiverItemListResult> findOnloanReceiverItemListResultsByLnNumber(String lnNumber, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<OnloanReceiverItemListResult>) invoke(new Object[]{lnNumber, firstIndex, maxLength});
    }

    @Override
    public boolean isPFFinished(String pfInvoiceNumber) throws ServerActionException {
        // The reply is unboxed to boolean, so a null reply throws NullPointerException.
        return (Boolean) invoke(new Object[]{pfInvoiceNumber});
    }

    @Override
    public Collection<RtvShipperListResult> findVendorNotPickRtvShippers(int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<RtvShipperListResult>) invoke(new Object[]{firstIndex, maxLength});
    }

    @Override
    public int getVendorNotPickRtvShippersCount() throws ServerActionException {
        // An empty argument array is passed; the result is unboxed to int, so a null reply throws
        // NullPointerException.
        return (Integer) invoke(new Object[]{});
    }

    @Override
    public BB2PartInventoryResult getInventoryByBB2Part(BB2Part pk) throws ServerActionException {
        return (BB2PartInventoryResult) invoke(new Object[]{pk});
    }

    @Override
    public SoPickListResult getSoPickListResult(String soNumber) throws ServerActionException {
        return (SoPickListResult) invoke(new Object[]{soNumber});
    }

    @Override
    public BomPickListResult getToolListsPickList(BillPK tbomPk, BigDecimal returnQty) throws ServerActionException {
        return (BomPickListResult) invoke(new Object[]{tbomPk, returnQty});
    }

    @Override
    public void addWarehouse(WarehouseVO vo) throws ServerActionException {
        // Goes through the generic addObject helper instead of a named invoke.
        addObject(vo);
    }

    @Override
    public void updateWarehouse(WarehouseVO vo) throws ServerActionException {
        updateObject(vo);

    }

    @Override
    public void deleteWarehouse(String warehousePK) throws ServerActionException {
        // Deletion is keyed by the warehouse primary key string alone.
        deleteObject(warehousePK);
    }

    @Override
    public WarehouseVO getWarehouseByPK(String warehousePK) throws ServerActionException {
        return (WarehouseVO) getObject(warehousePK);
    }

    @Override
    public boolean isWarehouseExist(String warehousePK) throws ServerActionException {
        // Existence is checked through the inherited isObjectExistent helper using the key.
        return isObjectExistent(warehousePK);
    }

    @Override
    public boolean isWarehouseUsing(String warehousePK) throws ServerActionException {
        return isObjectExistent(warehousePK);
    }

    public Collection<WarehouseVO> findAllWarehouses(int firstIndex, int maxLength) throws ServerActionException {
        // Passes a null map to the three-argument overload. Any change to that overload's type
        // array also changes this call.
        return findAllWarehouses(null, firstIndex, maxLength);
    }

    @Override
    public Collection<WarehouseVO> findAllWarehouses(Map moreParameters, int firstIndex, int maxLength) throws ServerActionException {
        // Both page bounds are boxed explicitly and declared as Integer.class, not Integer.TYPE.
        // Whatever reads this Class array sees the boxed type, so it must stay in step with the
        // matching declaration.
        return (Collection<WarehouseVO>) invoke(new Object[]{moreParameters, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)},
                new Class[]{Map.class, Integer.class, Integer.class});
    }

    @Override
    public int getAllWarehousesCount() throws ServerActionException {
        // Delegates to the inherited getAllCount helper.
        return getAllCount();
    }

    @Override
    public void moveWarehouse(String fromPrefix, String ToPrefix) throws ServerActionException {
        // The two prefixes are sent in from-then-to order. Swapping them reverses the move.
        invoke(new Object[]{fromPrefix, ToPrefix});
    }

    @Override
    public Collection<LocationResult> findLocationResultWithoutWarehouse() throws ServerActionException {
        return (Collection<LocationResult>) invoke(new Object[]{});
    }

    @Override
    public void initWarehouse(String locationPk, String warehouse, String makeFrom) throws ServerActionException {
        invoke(new Object[]{locationPk, warehouse, makeFrom});
    }

    @Override
    public TransferOrderVO addTransferOrder(TransferOrderVO transferOrderVO) throws ServerActionException {
        // Returns the transfer order the server sends back rather than the one passed in.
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
        // isRequired is boxed explicitly so it can sit in the Object array.
        return (TransferOrderItemVO) invoke(new Object[]{parent, partPK, qty, Boolean.valueOf(isRequired)});
    }

    @Override
    public TransferOrderVO approvalTransferOrder(TransferOrderVO vo) throws ServerActionException {
        // Returns the order the server sends back, so callers should use the returned object after
        // approval.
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
        // Page bounds are autoboxed and no explicit type array is supplied.
        return (Collection<TransferOrderApprovalVO>) invoke(new Object[]{firstIndex, maxLength});
    }

    @Override
    public int getAllTransferOrderApprovalCount() throws ServerActionException {
        return (Integer) invoke(new Object[]{});
    }

    @Override
    public TransferOrderApprovalVO getTransferOrderApprovalByEmployeeId(String employeeId) throws ServerActionException {
        return (TransferOrderApprovalVO) invoke(new Object[]{employeeId});
    }

    @Override
    public boolean isTransferOrderApprovalExist(String employeeId) throws ServerActionException {
        // Unboxed from the reply, so a null reply throws NullPointerException.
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

        // The Class array pairs with the argument array by position, so both must have the same
        // length and order. Integer.TYPE stands for primitive int and is a different Class object
        // from Integer.class. The first and last dates may be null; a null element has no runtime
        // class, so the declared Date.class here is what describes it.
        return (Collection<TransferOrderListResult>) invoke(
                new Object[]{tonumber, fromAddrId, toAddressId, transferType, status, beginIssueDate, endIssueDate, firstIndex, maxLength},
                new Class[]{String.class, String.class, String.class, String.class, String.class, Date.class, Date.class, Integer.TYPE, Integer.TYPE});
    }

    @Override
    public Collection<TransferOrderItemListResult> findTransferOrderItemsByDate(
            String tonumber, String transferType, String partNum, String partFrom,
            String status, String dateRule, Date fromDate, Date toDate,
            int firstIndex, int maxLength) throws ServerActionException {

        // Ten arguments and ten declared types, matched by position. Adding a filter means
        // inserting it at the same index in both arrays.
        return (Collection<TransferOrderItemListResult>) invoke(
                new Object[]{tonumber, transferType, partNum, partFrom, status, dateRule, fromDate, toDate, firstIndex, maxLength},
                new Class[]{String.class, String.class, String.class, String.class, String.class, String.class,
                    Date.class, Date.class, Integer.TYPE, Integer.TYPE});
    }

    @Override
    public int getTransferOrderByDateCount(
            String tonumber, String fromAddrId, String toAddressId,
            String transferType, String status, Date fromDate, Date toDate) throws ServerActionException {

        // The count call takes the same filters as findTransferOrderByDate but leaves out the two
        // page bounds. Keep the filter order identical so a count and its pages describe the same
        // rows.
        return (Integer) invoke(
                new Object[]{tonumber, fromAddrId, toAddressId, transferType, status, fromDate,  toDate},
                new Class[]{String.class, String.class, String.class, String.class, String.class, Date.class, Date.class});
    }

    @Override
    public int getTransferOrderItemsByDateCount(
            String tonumber, String transferType, String partNum, String partFrom,
            String status, String dateRule, Date fromDate, Date toDate) throws ServerActionException {

        // Same filters, in the same order, as findTransferOrderItemsByDate, minus firstIndex and
        // maxLength.
        return (Integer) invoke(
                new Object[]{tonumber, transferType, partNum, partFrom, status, dateRule, fromDate, toDate},
                new Class[]{String.class, String.class, String.class, String.class, String.class, String.class,
                    Date.class, Date.class});
    }

    @Override
    public ShippingResult getTransferOrderShippingResult(String transferOrderNumber) throws ServerActionException {
        return (ShippingResult) invoke(new Object[]{transferOrderNumber});
    }

    @Override
    public Collection<TransferOrderListResult> findOpenTransferOrderForShipper(String to, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<TransferOrderListResult>) invoke(new Object[]{to, firstIndex, maxLength});
    }

    @Override
    public int getOpenTransferOrderForShipperCount(String to) throws ServerActionException {
        return (Integer) invoke(new Object[]{to});
    }

    @Override
    public String makeTransferOrderShipper(ShipperAgent agent) throws ServerActionException {
        // Returns the String reply from the server.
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
        return (TransferShipperVO) invoke(new Object[]{vo});
    }

    @Override
    public Collection<TransferShipperListResult> findTransferShipperByDate(
            String shipNum, String tonumber, String fromAddrId, String toAddrId, String status, Date fromDate, Date toDate,
            int firstIndex, int maxLength) throws ServerActionException {

        // The int page bounds are declared as Integer.TYPE. The swap-order finders further down
        // declare theirs as Integer.class instead.
        return (Collection<TransferShipperListResult>) invoke(
                new Object[]{shipNum, tonumber, fromAddrId, toAddrId, status, fromDate, toDate, firstIndex, maxLength},
                new Class[]{String.class, String.class, String.class, String.class, String.class, Date.class, Date.class, Integer.TYPE, Integer.TYPE});
    }

    @Override
    public int getTransferShipperByDateCount(String shipNum, String tonumber, String fromAddrId, String toAddrId,
            String status, Date fromDate, Date toDate) throws ServerActionException {

        // Filter order matches findTransferShipperByDate without the paging pair.
        return (Integer) invoke(
                new Object[]{shipNum, tonumber, fromAddrId, toAddrId, status, fromDate,  toDate},
                new Class[]{String.class, String.class, String.class, String.class, String.class, Date.class, Date.class});
    }

    @Override
    public ReceivingResult getTransferReceivingResult(String transferOrderNumber) throws ServerActionException {
        return (ReceivingResult) invoke(new Object[]{transferOrderNumber});
    }

    @Override
    public Collection<TransferReceiverListResult> makeTransferReceiver(ReceiverAgent agent) throws ServerActionException {
        // One receiver call returns a collection of receiver list results.
        return (Collection<TransferReceiverListResult>) invoke(new Object[]{agent});
    }

    @Override
    public Collection<TransferReceiverListResult> findTransferReceiverListResultsbyDate(
            String transferReceiverNumber, String transferShipperNumber, String transferOrderNumber, String fromAddrId,
            String toAddrId, String status, Date fromDate, Date toDate, int firstIndex, int maxLength) throws ServerActionException {

        // The string filters come first, then the date range, then paging. The two arrays must
        // agree position for position.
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

        // Same eight filters as findTransferReceiverListResultsbyDate, in the same order.
        return (Integer) invoke(
                new Object[]{transferReceiverNumber, transferShipperNumber, transferOrderNumber, fromAddrId,
                    toAddrId, status, fromDate,  toDate},
                new Class[]{String.class, String.class, String.class, String.class, String.class, String.class,
                    Date.class, Date.class});
    }

    @Override
    public String updateTransferReceiver(TransferReceiverVO vo) throws ServerActionException {
        // Returns the String reply from the server.
        return (String) invoke(new Object[]{vo});
    }

    @Override
    public String transferPart(String toNumber) throws ServerActionException {
        return (String) invoke(new Object[]{toNumber});
    }

    @Override
    public BB2PartTotalInSTODetailResult getTotalInSTODetail(BB2Part bb2Part) throws ServerActionException {
        return (BB2PartTotalInSTODetailResult) invoke(new Object[]{bb2Part});
    }



    @Override
    public Collection<TransferShipperListResult> findTransferShipperItemsByDate(
        String shipNum, String tonumber, String fromAddrId, String toAddrId,
        String partNumber, String partType,  String partFrom, String type, Date fromDate, Date toDate,int firstIndex, int maxLength) throws ServerActionException
    {

        // Twelve arguments. Eight strings come before the two dates, and the declared types list
        // them in exactly that sequence.
        return (Collection<TransferShipperListResult>)invoke(
            new Object[]{shipNum, tonumber, fromAddrId, toAddrId, partNumber, partType, partFrom, type, fromDate, toDate, firstIndex, maxLength},
            new Class[]{String.class, String.class, String.class, String.class, String.class,
                        String.class,String.class, String.class, Date.class, Date.class, Integer.TYPE, Integer.TYPE});
   }

   @Override
   public TransferShipperItemListResult findTransferShipperItemsTotalByDate(
        String shipNum, String tonumber, String fromAddrId, String toAddrId,
        String partNumber, String partType,  String partFrom, String type, Date fromDate, Date toDate) throws ServerActionException {


        // Takes the same ten filters as findTransferShipperItemsByDate without paging, and returns
        // a single totals result rather than a collection.
        return (TransferShipperItemListResult)invoke(
            new Object[]{shipNum, tonumber, fromAddrId, toAddrId, partNumber, partType, partFrom, type, fromDate, toDate},
            new Class[]{String.class, String.class, String.class, String.class, String.class,
                        String.class,String.class, String.class, Date.class, Date.class});
    }


    @Override
    public int getTransferShipperItemsByDateCount(
        String shipNum, String tonumber, String fromAddrId, String toAddrId, String partNumber,
        String partType,  String partFrom, String type, Date fromDate, Date toDate) throws ServerActionException {


        // Filter order must match findTransferShipperItemsByDate so the count lines up with its
        // pages.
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

        // The two address filters come after the date range here, unlike the shipper finders. The
        // type array mirrors that placement.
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
        // Uses the same ten filters, in the same order, as findTransferReceiverItemsByDate. It is
        // cast to Integer and unboxed, so a null reply throws NullPointerException.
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

        // Totals counterpart of findTransferReceiverItemsByDate, using the same filters and no
        // paging.
        return (TransferReceiverItemListResult)invoke(
            new Object[]{transferReceiverNumber, query, type, model, companyFrom, lotNo, fromDate, toDate, fromaddr, toaddr},
            new Class[]{String.class, String.class, String.class, String.class, String.class, String.class,
                        Date.class, Date.class, String.class, String.class});
    }

   @Override
   public boolean isLocationExist(String location) throws ServerActionException {
        // The argument array is created as a String[], not an Object[]. It still passes as an
        // Object[] because Java arrays are covariant.
        return (Boolean) invoke(new String[]{location});
    }

     @Override
     public boolean isMakeNcr(BB2Part bb2Part, String itemId) throws ServerActionException {
        return (Boolean) invoke(new Object[]{bb2Part, itemId});
    }

    // SWAP order and shipping operation
    @Override
    public Collection<SwapOrderListResult> findOpenSwapOrderForShipper(String soNumber, int firstIndex, int maxLength)  throws ServerActionException{
        // The page bounds are declared as Integer.class, so the boxed type is what gets
        // advertised. The transfer-order finders above use Integer.TYPE.
        return (Collection<SwapOrderListResult>)invoke(new Object[]{soNumber, firstIndex, maxLength}, new Class[]{String.class, Integer.class, Integer.class});
    }

    @Override
    public Collection<SwapShipperItemListResult> findSwapShipperItemsByDate(String shipperNumber, String swoNumber, String vendorId, String status,
                            String partNumber, String partType, String partCode, Date fromDate, Date toDate, int firstIndex, int maxLength) throws ServerActionException{
        // Eleven arguments. Seven strings, then two dates, then two boxed Integer page bounds.
        return (Collection<SwapShipperItemListResult>)invoke(new Object[]{shipperNumber, swoNumber, vendorId, status, partNumber,
                partType, partCode, fromDate, toDate, firstIndex, maxLength},
                new Class[]{String.class, String.class, String.class, String.class, String.class, String.class,
                            String.class, Date.class, Date.class, Integer.class, Integer.class});

    }

    @Override
    public Collection<SwapShipperListResult> findSwapShippers(String shipperNumber, String swoNumber, String vendorId, String status, String buyer, String bom, String location,
                                                              Date fromDate, Date toDate, int firstIndex, int maxLength) throws ServerActionException{
        // The buyer, bom and location filters sit between status and the date range. The type
        // array repeats that order.
        return (Collection<SwapShipperListResult>)invoke(new Object[]{shipperNumber, swoNumber, vendorId, status, buyer,
                bom, location,  fromDate, toDate, firstIndex, maxLength}, new Class[]{String.class, String.class, String.class, String.class,
                            String.class, String.class, String.class, Date.class, Date.class, Integer.class, Integer.class});
    }

    @Override
    public int getOpenSwapOrderForShipperCount(String swoNumber) throws ServerActionException{
        // Declares a single String parameter, so a null swoNumber still has a stated type.
        return (Integer)invoke(new Object[]{swoNumber}, new Class[]{String.class});
    }

    @Override
    public SwapShipperVO getSwapShipperVO(String key) throws ServerActionException{
        // Unlike the transfer shipper getter, this goes through the generic getObject helper.
        return (SwapShipperVO)getObject(key);
    }

    @Override
    public int getSwapShipperItemsByDateCount(String shipperNumber, String swoNumber, String vendorId, String status,
                            String partNumber, String partType, String partCode, Date fromDate, Date toDate) throws ServerActionException {

        // Same nine filters as findSwapShipperItemsByDate, without paging.
        return (Integer)invoke(new Object[]{shipperNumber, swoNumber, vendorId, status, partNumber,
                partType, partCode, fromDate, toDate},
                new Class[]{String.class, String.class, String.class, String.class, String.class, String.class,
                            String.class, Date.class, Date.class});
    }

    @Override
    public int getSwapShippersCount(String shipperNumber, String swoNumber, String vendorId, String status, String buyer, String bom, String location,
                                    Date fromDate, Date toDate) throws ServerActionException {

         // Same filters, in the same order, as findSwapShippers, without paging.
         return (Integer)invoke(new Object[]{shipperNumber, swoNumber, vendorId, status, buyer,
                                             bom, location,  fromDate, toDate},
                                new Class[]{String.class, String.class, String.class, String.class,
                            String.class, String.class, String.class, Date.class, Date.class});
    }

    @Override
    public String makeSwapOrderShipper(ShipperAgent agent) throws ServerActionException {
        return (String)invoke(new Object[]{agent});
    }


    @Override
    public SwapShipperVO updateSwapShipper(SwapShipperVO vo) throws ServerActionException{
        // Returns whatever updateObject yields, cast to SwapShipperVO.
        return (SwapShipperVO)updateObject(vo);
    }
}
