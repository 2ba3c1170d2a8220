package bb.access.bean;
import bb.access.dao.PointOfSaleDao;
import bb.access.dao.SwapOrderDao;
import bb.access.dao.SwapReceiverDao;
import bb.access.dao.SwapShipperDao;
import bb.access.dao.TransferReceiverDao;
import bb.access.dao.TransferShipperDao;
import bb.access.dao.WareHouseInventoryDao;
import bb.access.dao.WareHouseReceiverDao;
import bb.access.dao.WareHouseShippingDao;
import bb.biz.war.executer.MakeSwapOrderShipperExecuter;
import bb.biz.war.executer.MakeSwapReceiverExecuter;
import bb.biz.war.executer.MakeTransferReceiverExecuter;
import bb.biz.war.executer.TransferPartExecuter;
import bb.biz.war.executer.UpdateSwapReceiverExecuter;
import bb.biz.war.executer.UpdateSwapShipperExecuter;
import bb.biz.war.executer.UpdateTransferReceiverExecuter;
import bb.common.BB2Part;
import bb.common.BB2PartTotalInSTODetailResult;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.InvokeException;
import bb.common.POReceiverItemListResult;
import bb.common.PartIssuedListResult;
import bb.common.PartWithSTOQtyListResult;
import bb.common.ReceiverAgent;
import bb.common.ReceivingResult;
import bb.common.ShipperAgent;
import bb.common.ShippingResult;
import bb.common.SwapOrderListResult;
import bb.common.SwapReceiverItemListResult;
import bb.common.SwapReceiverListResult;
import bb.common.SwapReceiverVO;
import bb.common.SwapShipperItemListResult;
import bb.common.SwapShipperListResult;
import bb.common.SwapShipperVO;
import bb.common.TransferReceiverItemListResult;
import bb.common.TransferReceiverListResult;
import bb.common.TransferReceiverVO;
import bb.common.TransferShipperItemListResult;
import bb.common.TransferShipperListResult;
import bb.common.box.WarehouseBox;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Facade that implements WarehouseBox by delegating each call to a DAO or an executer. A new DAO
 * or executer is built on every call from getBB2Account(), so nothing is cached or shared between
 * calls. Only the checked DBAccessException or BizException is wrapped in InvokeException; runtime
 * exceptions pass through unwrapped.
 */
public class WareHouseAccessBean extends BasicBean implements WarehouseBox {

  @Override
  public Collection<TransferShipperListResult> findTransferShipperByDate(String transferShipperNumber,
      String transferOrderNumber, String fromAddressId, String toAddressId, String status,
      Date from, Date to, int firstIndex, int maxLength) throws InvokeException {
    // The list methods pass firstIndex and maxLength through unchanged. The matching count method
    // takes the same filters without paging, so callers should pass identical filters to both or
    // the page totals will not line up.
    try {
      return new TransferShipperDao(getBB2Account()).findTransferShipperByDate(
          transferShipperNumber, transferOrderNumber, fromAddressId, toAddressId, status, from, to,
          firstIndex, maxLength);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public int getTransferShipperByDateCount(String transferShipperNumber, String transferOrderNumber,
      String fromAddressId, String toAddressId, String status, Date from, Date to)
      throws InvokeException {
    try {
      return new TransferShipperDao(getBB2Account()).getTransferShipperByDateCount(
          transferShipperNumber, transferOrderNumber, fromAddressId, toAddressId, status, from, to);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public ReceivingResult getTransferReceivingResult(String transferShipperNumber)
      throws InvokeException {
    try {
      return new TransferReceiverDao(getBB2Account())
          .getTransferReceivingResult(transferShipperNumber);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public Collection<TransferReceiverListResult> makeTransferReceiver(ReceiverAgent agent)
      throws InvokeException {
    try {
      // execute() is cast to a List here, so a result of any other type fails with
      // ClassCastException. That is a runtime exception, so the catch below does not wrap it.
      return (List<TransferReceiverListResult>)
          new MakeTransferReceiverExecuter(agent, getBB2Account()).execute();
    } catch (BizException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public Collection<TransferReceiverListResult> findTransferReceiverListResultsbyDate(
      String transferReceiverNumber, String transferShipperNumber, String transferOrderNumber,
      String status, String fromAddressId, String toAddressId, Date from, Date to, int firstIndex,
      int maxLength) throws Exception {
    try {
      return new TransferReceiverDao(getBB2Account()).findTransferReceiverListResultsbyDate(
          transferReceiverNumber, transferShipperNumber, transferOrderNumber, status,
          fromAddressId, toAddressId, from, to, firstIndex, maxLength);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public int getTransferReceiverListResultsbyDateCount(String transferReceiverNumber,
      String transferShipperNumber, String transferOrderNumber, String status,
      String fromAddressId, String toAddressId, Date from, Date to) throws Exception {
    try {
      return new TransferReceiverDao(getBB2Account())
          .getTransferReceiverListResultsbyDateCount(transferReceiverNumber, transferShipperNumber,
              transferOrderNumber, status, fromAddressId, toAddressId, from, to);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public String updateTransferReceiver(TransferReceiverVO vo) throws InvokeException {
    try {
      // The String cast assumes this executer returns a String. Any other type throws
      // ClassCastException, which escapes unwrapped.
      return (String) new UpdateTransferReceiverExecuter(vo, getBB2Account()).execute();
    } catch (BizException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public String transferPart(String transferOrderNumber) throws InvokeException {
    try {
      // The result is cast to String, the same as the other executer calls. A BizException raised
      // by the executer is wrapped in InvokeException.
      return (String) new TransferPartExecuter(transferOrderNumber, getBB2Account()).execute();
    } catch (BizException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public BB2PartTotalInSTODetailResult getTotalInSTODetail(BB2Part part) throws InvokeException {
    // A read-only lookup delegated to WareHouseInventoryDao, with DBAccessException wrapped.
    try {
      return new WareHouseInventoryDao(getBB2Account()).getTotalInSTODetail(part);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public Collection<TransferShipperListResult> findTransferShipperItemsByDate(
      String transferShipperNumber, String transferOrderNumber, String fromAddressId,
      String toAddressId, String partNumber, String partType, String partFrom, String status,
      Date from, Date to, int firstIndex, int maxLength) throws InvokeException {
    try {
      return new TransferShipperDao(getBB2Account()).findTransferShipperItemsByDate(
          transferShipperNumber, transferOrderNumber, fromAddressId, toAddressId, partNumber,
          partType, partFrom, status, from, to, firstIndex, maxLength);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public TransferShipperItemListResult findTransferShipperItemsTotalByDate(
      String transferShipperNumber, String transferOrderNumber, String fromAddressId,
      String toAddressId, String partNumber, String partType, String partFrom, String status,
      Date from, Date to) throws InvokeException {
    try {
      return new TransferShipperDao(getBB2Account()).findTransferShipperItemsTotalByDate(
          transferShipperNumber, transferOrderNumber, fromAddressId, toAddressId, partNumber,
          partType, partFrom, status, from, to);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public int getTransferShipperItemsByDateCount(String transferShipperNumber,
      String transferOrderNumber, String fromAddressId, String toAddressId, String partNumber,
      String partType, String partFrom, String status, Date from, Date to) throws InvokeException {
    try {
      return new TransferShipperDao(getBB2Account()).getTransferShipperItemsByDateCount(
          transferShipperNumber, transferOrderNumber, fromAddressId, toAddressId, partNumber,
          partType, partFrom, status, from, to);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public Collection<TransferReceiverItemListResult> findTransferReceiverItemsByDate(
      String transferReceiverNumber, String partNumber, String partType, String productCode,
      String partFrom, String status, Date from, Date to, String fromAddressId, String toAddressId,
      int firstIndex, int maxLength) throws InvokeException {
    try {
      // The second DAO argument is fixed to null because this interface does not expose it. The
      // count method getTransferReceiverItemsByDate calls a DAO method with no such argument, so
      // keep the other filters in the same order in both calls.
      return new TransferReceiverDao(getBB2Account()).findTransferReceiverItemsByDate(
          transferReceiverNumber, null, partNumber, partType, productCode, partFrom, status, from,
          to, fromAddressId, toAddressId, firstIndex, maxLength);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public TransferReceiverItemListResult findTransferReceiverItemsTotalByDate(
      String transferReceiverNumber, String partNumber, String partType, String productCode,
      String partFrom, String status, Date from, Date to, String fromAddressId, String toAddressId)
      throws InvokeException {
    try {
      // The same null is passed in the second position as in findTransferReceiverItemsByDate, so
      // the totals row covers the same rows as the paged list.
      return new TransferReceiverDao(getBB2Account()).findTransferReceiverItemsTotalByDate(
          transferReceiverNumber, null, partNumber, partType, productCode, partFrom, status, from,
          to, fromAddressId, toAddressId);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public int getTransferReceiverItemsByDate(String transferReceiverNumber, String partNumber,
      String partType, String productCode, String partFrom, String status, Date from, Date to,
      String fromAddressId, String toAddressId) throws InvokeException {
    try {
      return new TransferReceiverDao(getBB2Account()).getTransferReceiverItemsByDate(
          transferReceiverNumber, partNumber, partType, productCode, partFrom, status, from, to,
          fromAddressId, toAddressId);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public boolean isMakeNcr(BB2Part part, String receivedFrom) throws InvokeException {
    try {
      return new WareHouseInventoryDao(getBB2Account()).isMakeNcr(part, receivedFrom);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  // Swap Shipper
  @Override
  public String makeSwapOrderShipper(ShipperAgent agent) throws InvokeException {
    try {
      // The executer result is cast to String, and a ClassCastException is not wrapped.
      return (String) new MakeSwapOrderShipperExecuter(agent, getBB2Account()).execute();
    } catch (BizException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public SwapShipperVO updateSwapShipper(SwapShipperVO vo) throws InvokeException {
    try {
      // The executer result is cast to SwapShipperVO and returned as is. It is not guaranteed to
      // be the same instance as the vo passed in.
      return (SwapShipperVO) new UpdateSwapShipperExecuter(vo, getBB2Account()).execute();
    } catch (BizException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public SwapShipperVO getSwapShipperVO(String swapShipperNumber) throws InvokeException {
    try {
      return new SwapShipperDao(getBB2Account()).getSwapShipperVO(swapShipperNumber);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public Collection<SwapShipperListResult> findSwapShippers(String swapShipperNumber,
      String swoNumber, String vendorId, String status, String buyer, String project,
      String relatedDoc, Date fromDate, Date toDate, int firstIndex, int maxLength)
      throws InvokeException {
    try {
      return new SwapShipperDao(getBB2Account()).findSwapShippers(swapShipperNumber, swoNumber,
          vendorId, status, buyer, project, relatedDoc, fromDate, toDate, firstIndex, maxLength);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public int getSwapShippersCount(String swapShipperNumber, String swoNumber, String vendorId,
      String status, String buyer, String project, String relatedDoc, Date fromDate, Date toDate)
      throws InvokeException {
    try {
      return new SwapShipperDao(getBB2Account()).getSwapShippersCount(swapShipperNumber, swoNumber,
          vendorId, status, buyer, project, relatedDoc, fromDate, toDate);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public Collection<SwapShipperItemListResult> findSwapShipperItemsByDate(String swapShipperNumber,
      String swoNumber, String vendorId, String status, String partNumber, String partType,
      String partFrom, Date fromDate, Date toDate, int firstIndex, int maxLength)
      throws InvokeException {
    try {
      return new SwapShipperDao(getBB2Account()).findSwapShipperItemsByDate(swapShipperNumber,
          swoNumber, vendorId, status, partNumber, partType, partFrom, fromDate, toDate, firstIndex,
          maxLength);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public int getSwapShipperItemsByDateCount(String swapShipperNumber, String swoNumber,
      String vendorId, String status, String partNumber, String partType, String partFrom,
      Date fromDate, Date toDate) throws InvokeException {
    try {
      return new SwapShipperDao(getBB2Account()).getSwapShipperItemsByDateCount(swapShipperNumber,
          swoNumber, vendorId, status, partNumber, partType, partFrom, fromDate, toDate);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public Collection<SwapOrderListResult> findOpenSwapOrderForShipper(String swoNumber,
      int firstIndex, int maxLength) throws InvokeException {
    try {
      // Paged lookup of open swap orders. getOpenSwapOrderForShipperCount takes the same swoNumber
      // filter.
      return new SwapOrderDao(getBB2Account()).findOpenSwapOrderForShipper(swoNumber, firstIndex,
          maxLength);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public int getOpenSwapOrderForShipperCount(String swoNumber) throws InvokeException {
    try {
      return new SwapOrderDao(getBB2Account()).getOpenSwapOrderForShipperCount(swoNumber);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public ShippingResult getSwapOrderShippingResult(String swoNumber) throws InvokeException {
    try {
      return new SwapShipperDao(getBB2Account()).getSwapOrderShippingResult(swoNumber);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  // Swap Receiver
  @Override
  @SuppressWarnings("unchecked")
  public List<SwapReceiverListResult> makeSwapReceiver(ReceiverAgent agent) throws InvokeException {
    try {
      // Unchecked cast of the executer result, as in makeTransferReceiver. A wrong element type is
      // not caught here; it only fails later, when a caller reads an element.
      return (List<SwapReceiverListResult>) new MakeSwapReceiverExecuter(agent, getBB2Account())
          .execute();
    } catch (BizException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public String updateSwapReceiver(SwapReceiverVO vo) throws InvokeException {
    try {
      // The result is cast to String, and BizException becomes InvokeException.
      return (String) new UpdateSwapReceiverExecuter(vo, getBB2Account()).execute();
    } catch (BizException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public SwapReceiverVO getSwapReceiverVO(String swapReceiverNumber) throws InvokeException {
    try {
      return new SwapReceiverDao(getBB2Account()).getSwapReceiverVO(swapReceiverNumber);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public Collection<SwapReceiverListResult> findSwapReceivers(String swapReceiverNumber,
      String swapShipperNumber, String swoNumber, String vendorId, String status, String buyer,
      String project, String relatedDoc, Date fromDate, Date toDate, int firstIndex, int maxLength)
      throws InvokeException {
    try {
      return new SwapReceiverDao(getBB2Account()).findSwapReceivers(swapReceiverNumber,
          swapShipperNumber, swoNumber, vendorId, status, buyer, project, relatedDoc, fromDate,
          toDate, firstIndex, maxLength);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public int getSwapReceiversCount(String swapReceiverNumber, String swapShipperNumber,
      String swoNumber, String vendorId, String status, String buyer, String project,
      String relatedDoc, Date fromDate, Date toDate) throws InvokeException {
    try {
      return new SwapReceiverDao(getBB2Account()).getSwapReceiversCount(swapReceiverNumber,
          swapShipperNumber, swoNumber, vendorId, status, buyer, project, relatedDoc, fromDate,
          toDate);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public Collection<SwapReceiverItemListResult> findSwapReceiverItemByDate(
      String swapReceiverNumber, String swapShipperNumber, String swoNumber, String vendorId,
      String status, String partNumber, String partType, String partFrom, Date fromDate,
      Date toDate, int firstIndex, int maxLength) throws InvokeException {
    try {
      return new SwapReceiverDao(getBB2Account()).findSwapReceiverItemByDate(swapReceiverNumber,
          swapShipperNumber, swoNumber, vendorId, status, partNumber, partType, partFrom, fromDate,
          toDate, firstIndex, maxLength);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public int getSwapReceiverItemByDateCount(String swapReceiverNumber, String swapShipperNumber,
      String swoNumber, String vendorId, String status, String partNumber, String partType,
      String partFrom, Date fromDate, Date toDate) throws InvokeException {
    try {
      return new SwapReceiverDao(getBB2Account()).getSwapReceiverItemByDateCount(
          swapReceiverNumber, swapShipperNumber, swoNumber, vendorId, status, partNumber, partType,
          partFrom, fromDate, toDate);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public ReceivingResult getSwapReceivingResult(String swapShipperNumber) throws InvokeException {
    try {
      return new SwapReceiverDao(getBB2Account()).getSwapReceivingResult(swapShipperNumber);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public Collection<TransferReceiverItemListResult> findTransferReceiverItems(
      String transferOrderNumber) throws InvokeException {
    try {
      return new TransferReceiverDao(getBB2Account())
          .findTransferReceiverItems(transferOrderNumber);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public Collection<TransferShipperListResult> findTransferShipperItems(
      String transferOrderNumber) throws InvokeException {
    try {
      return new TransferShipperDao(getBB2Account()).findTransferShipperItems(transferOrderNumber);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public Collection findPosAdjustLocationResult(String locate) throws InvokeException {
    try {
      return new PointOfSaleDao(getBB2Account()).findPosAdjustLocationResult(locate);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public List<POReceiverItemListResult> findReceiversByBuyerCode(String buyerCode, int firstIndex,
      int maxLength) throws InvokeException {
    try {
      return new WareHouseReceiverDao(getBB2Account()).findReceiversByBuyerCode(buyerCode,
          firstIndex, maxLength);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public int getReceiversByBuyerCodeCount(String buyerCode) throws InvokeException {
    try {
      return new WareHouseReceiverDao(getBB2Account()).getReceiversByBuyerCodeCount(buyerCode);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public Collection<PartIssuedListResult> findA2PartIssuedByDate(Date from, Date to, String id,
      String woNumber, String woItemNumber, String relatedDoc, String picker, String pnLike,
      String paLike, String orderNumber, String project, boolean showCurrentOnhand,
      String[] branchWarehouses, int firstIndex, int maxLength) throws InvokeException {
    try {
      // The booleans and the null are fixed arguments that this interface does not expose. The
      // count call below passes the same trailing false, so list and count stay aligned. If either
      // fixed value changes, change both calls together.
      return new WareHouseShippingDao(getBB2Account()).findPartIssuedItems(from, to, id, woNumber,
          woItemNumber, relatedDoc, picker, false, pnLike, paLike, null, orderNumber, project,
          showCurrentOnhand, branchWarehouses, false, firstIndex, maxLength);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public int getA2PartIssuedCountByDate(Date from, Date to, String id, String woNumber,
      String woItemNumber, String relatedDoc, String picker, String pnLike, String paLike,
      String orderNumber, String project, String[] branchWarehouses) throws InvokeException {
    try {
      // This call takes no showCurrentOnhand. The count depends only on the shared filters and the
      // trailing false, so it matches the list no matter which flag the list was given.
      return new WareHouseShippingDao(getBB2Account()).getPartIssuedCountByDate(from, to, id,
          woNumber, woItemNumber, relatedDoc, picker, pnLike, paLike, orderNumber, project,
          branchWarehouses, false);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public List findBackfulshMaterialPartOnhandResults(String partNumber, String partType,
      boolean onlyShowBackflushLocate, int firstIndex, int maxLength) throws InvokeException {
    try {
      return new WareHouseInventoryDao(getBB2Account()).findBackfulshMaterialPartOnhandResults(
          partNumber, partType, onlyShowBackflushLocate, firstIndex, maxLength);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public int getBackflushMaterialPartOnhandResultsCount(String partNumber, String partType,
      boolean onlyShowBackflushLocate) throws InvokeException {
    try {
      return new WareHouseInventoryDao(getBB2Account())
          .getBackflushMaterialPartOnhandResultsCount(partNumber, partType, onlyShowBackflushLocate);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public Collection<PartWithSTOQtyListResult> findPartWithSTOQtyListResults(String pnExp,
      String paExp, boolean isIncludeRefDetails, boolean isTool, int firstIndex, int maxLength)
      throws InvokeException {
    try {
      // The interface declares isIncludeRefDetails before isTool, but this DAO call passes isTool
      // first. Keep that positional order if either signature is changed.
      return new WareHouseInventoryDao(getBB2Account()).findPartWithSTOQtyListResults(pnExp, paExp,
          isTool, isIncludeRefDetails, firstIndex, maxLength);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }
}
