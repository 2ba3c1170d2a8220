/*
 * Declares everything a purchasing implementation must offer. It covers purchase orders, requests
 * for quote, returns to vendor, swap orders, purchase work sheets and proforma receivers, plus
 * vendor messages, vendor contract prices, boilerplates, MRP and report queries. Documents are
 * created from a user or vendor id, or copied from another document through an agent or a number,
 * and then updated, approved, cancelled or deleted. Creation returns either the value object or
 * only the new number as a String. The paging pair goes under several names (offset and size,
 * firstIndex, firstRow, startRow), and every method declares Exception.
 */
package bb.common.box;

import bb.common.AddRTVAgent;
import bb.common.AuditLogVO;
import bb.common.AuditOnDemandResult;
import bb.common.BB2File;
import bb.common.BB2Part;
import bb.common.BB2PartMrpResult;
import bb.common.BB2PartOnDemandListResult;
import bb.common.BB2RefdocPK;
import bb.common.FinishProformaReceiverAgent;
import bb.common.IncomeByMonthChartResult;
import bb.common.InventoryListResult;
import bb.common.MiscDocAgent;
import bb.common.Money;
import bb.common.MrpItemOrderDemandRecordsResult;
import bb.common.MrpItemResult;
import bb.common.MrpReportAgent;
import bb.common.MyPrintListVO;
import bb.common.OntimeDeliveryRateListResult;
import bb.common.OntimeDeliveryRateResult;
import bb.common.OrderPK;
import bb.common.PO2POAgent;
import bb.common.PO2SOExchange;
import bb.common.POForWISeqAgent;
import bb.common.POItemByRefDoc1ListResult;
import bb.common.POStatisticsResult;
import bb.common.PartBoilerplateListResult;
import bb.common.PartBoilerplateVO;
import bb.common.PartDueAddressListResult;
import bb.common.PartDwfAgent;
import bb.common.PartInMrpListResult;
import bb.common.PartPK;
import bb.common.PartRequiredReportDetailListResult;
import bb.common.PartTraceableInfoResult;
import bb.common.PartWithInventoryInfoListResult;
import bb.common.PfReceiverItemResult;
import bb.common.PfReceiverVO;
import bb.common.PoMessageListResult;
import bb.common.PoMessageVO;
import bb.common.PrPackingBoxItemVO;
import bb.common.PrPackingBoxPK;
import bb.common.PrPackingBoxVO;
import bb.common.PrReceiverListResult;
import bb.common.ProformaInvoiceVO;
import bb.common.ProformaReceiverPackingBoxAgent;
import bb.common.PurchaseOrderApprovalVO;
import bb.common.PurchaseOrderBoilerplateVO;
import bb.common.PurchaseOrderCheckListResult;
import bb.common.PurchaseOrderContractResult;
import bb.common.PurchaseOrderDocumentVO;
import bb.common.PurchaseOrderItemListResult;
import bb.common.PurchaseOrderItemPK;
import bb.common.PurchaseOrderItemVO;
import bb.common.PurchaseOrderListResult;
import bb.common.PurchaseOrderOpenDueListResult;
import bb.common.PurchaseOrderVO;
import bb.common.PurchaseWorkSheetItemVO;
import bb.common.PurchaseWorkSheetItemWithRelatedInfoResult;
import bb.common.PurchaseWorkSheetPK;
import bb.common.PurchaseWorkSheetVO;
import bb.common.RTVApprovalVO;
import bb.common.RefdocVO;
import bb.common.RequestForQuoteCheckListResult;
import bb.common.RequestForQuoteItemListResult;
import bb.common.RequestForQuoteItemPK;
import bb.common.RequestForQuoteItemVO;
import bb.common.RequestForQuoteListResult;
import bb.common.RequestForQuoteVO;
import bb.common.ReturnToVendorByDateListResult;
import bb.common.ReturnToVendorCheckListResult;
import bb.common.ReturnToVendorItemListResult;
import bb.common.ReturnToVendorItemVO;
import bb.common.ReturnToVendorListResult;
import bb.common.ReturnToVendorVO;
import bb.common.RfqMessageListResult;
import bb.common.RfqMessageVO;
import bb.common.RtvShipperItemListResult;
import bb.common.SO2POAgent;
import bb.common.SwapOrderApprovalVO;
import bb.common.SwapOrderItemListResult;
import bb.common.SwapOrderItemVO;
import bb.common.SwapOrderListResult;
import bb.common.SwapOrderVO;
import bb.common.TotalAmountInPOByRefDoc;
import bb.common.TotalByDateResult;
import bb.common.VendorContractPriceItemPK;
import bb.common.VendorContractPriceItemVO;
import bb.common.VendorContractPriceVO;
import bb.common.VendorContractPriceVendorPK;
import bb.common.VendorContractPriceVendorVO;
import bb.common.VendorTotalAmountInPO;
import bb.common.WorkOrderWorkInstructionSequencePK;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Contract for the purchasing module: purchase orders and their approvals, requests for quote,
 * returns to vendor, purchase work sheets, proforma receivers, swap orders, MRP and purchasing
 * reports. Paged finders take an offset and a size and pair with a count method over the same
 * filters.
 */
public interface PurchasingBox {

	/**
	 * A new order is made from a user id and returned as a value object. The copy from a sales
	 * order takes an SO2POAgent instead.
	 */
	public PurchaseOrderVO addPurchaseOrder(String userId) throws Exception;

	public PurchaseOrderVO copyPurchaseOrderFromSalesOrder(SO2POAgent agent) throws Exception;

	/**
	 * Update returns a String rather than the updated object, unlike approvePurchaseOrder, which
	 * returns a PurchaseOrderVO.
	 */
	public String updatePurchaseOrder(PurchaseOrderVO purVO) throws Exception;

	/**
	 * Turning a request for quote into an order needs the RFQ number and a user name, and returns
	 * a String.
	 */
	public String addPurchaseOrderFromRequestForQuote(String rfqNumber, String userName) throws Exception;

	/**
	 * Approval has two overloads, by value object or by order number, and both return the order.
	 */
	public PurchaseOrderVO approvePurchaseOrder(PurchaseOrderVO purVO) throws Exception;

	/**
	 * The same order number addresses getPurchaseOrderByPoNumber, getPurchaseOrderStatus and
	 * cancelPurchaseOrder.
	 */
	public boolean isPurchaseOrderExistent(String poNumber) throws Exception;

	public PurchaseOrderVO approvePurchaseOrder(String poNumber) throws Exception;

	/**
	 * Builds a PurchaseOrderItemVO for a part from the order number, an item number string, the
	 * part key and a quantity. addPurchaseOrderItem is the separate call that takes such an item.
	 */
	public PurchaseOrderItemVO initPurchaseOrderItemForPart(String poNumber, String itemNum, PartPK partPk, BigDecimal itemQty) throws Exception;

	public Collection<PurchaseOrderListResult> findAllPurchaseOrders(int offset, int size) throws Exception;

	public int getAllPurchaseOrdersCount() throws Exception;

	/**
	 * Open orders are filtered by user id, and the count takes the same id.
	 */
	public Collection<PurchaseOrderListResult> findOpenPurchaseOrder(String userId, int offset, int size) throws Exception;

	public int getOpenPurchaseOrderCount(String userId) throws Exception;

	public PurchaseOrderVO getPurchaseOrderByPoNumber(String poNumber) throws Exception;

	public Collection<PurchaseOrderItemListResult> findAllPurchaseOrderItems(int offset, int size) throws Exception;

	public int getAllPurchaseOrderItemsCount() throws Exception;

	/**
	 * Check lists come in two forms: all, or for one user id. Each has its own count.
	 */
	public Collection<PurchaseOrderCheckListResult> findAllPurchaseOrderCheckListResults(int offset, int size) throws Exception;

	public int getAllPurchaseOrderCheckListResultsCount() throws Exception;

	public Collection<PurchaseOrderCheckListResult> findPurchaseOrderCheckListResults(String userId, int offset, int size) throws Exception;

	public int getPurchaseOrderCheckListResultsCount(String userId) throws Exception;

	/**
	 * Items by exact part key come in all and open forms. A further pair matches by part number
	 * and part type, and each finder has its own count.
	 */
	public Collection<PurchaseOrderItemListResult> findPurchaseOrderItemsByPartPk(PartPK partPk, int offset, int size) throws Exception;

	public int getPurchaseOrderItemCountByPartPk(PartPK partPk) throws Exception;

	public Collection<PurchaseOrderItemListResult> findOpenPurchaseOrderItemsByPartPk(PartPK partPk, int offset, int size) throws Exception;

	public int getOpenPurchaseOrderItemCountByPartPk(PartPK partPk) throws Exception;

	public Collection<PurchaseOrderItemListResult> findPurchaseOrderItemsByPartNumberLike(String partNumber, String partType, int offset, int size) throws Exception;

	public int getPurchaseOrderItemCountByPartNumberLike(String partNumber, String partType) throws Exception;

	/**
	 * Orders by number, then open orders by project or requester pattern. The counts for the
	 * latter are named with Counts.
	 */
	public Collection<PurchaseOrderListResult> findPurchaseOrderByPoNumber(String poNumber, int offset, int size) throws Exception;

	public int getPurchaseOrderCountByPoNumber(String poNumber) throws Exception;

	public Collection<PurchaseOrderListResult> findOpenPurchaseOrderByProjectLike(String projectName, int offset, int size) throws Exception;

	public int getOpenPurchaseOrderCountsByProjectLike(String projectName) throws Exception;

	public Collection<PurchaseOrderListResult> findOpenPurchaseOrderByRequesterLike(String requester, int offset, int size) throws Exception;

	public int getOpenPurchaseOrderCountsByRequesterLike(String requester) throws Exception;

	/**
	 * Lists open orders not acknowledged. The method that counts them is named
	 * getOpenPurchaseOrderNotAcknowledged and returns an int.
	 */
	public Collection<PurchaseOrderListResult> findOpenPurchaseOrderNotAcknowledged(int offset, int size) throws Exception;

	public int getOpenPurchaseOrderNotAcknowledged() throws Exception;

	/**
	 * Open and past-due item lists share PurchaseOrderOpenDueListResult and are paged by offset
	 * and size.
	 */
	public Collection<PurchaseOrderOpenDueListResult> findOpenPurchaseOrderItems(int offset, int size) throws Exception;

	public int getOpenPurchaseOrderItemCount() throws Exception;

	public Collection<PurchaseOrderOpenDueListResult> findPastDuePurchaseOrderItems(int offset, int size) throws Exception;

	public int getPastDuePurchaseOrderItemCount() throws Exception;

	/**
	 * Totals come back as a collection of Money rather than a single BigDecimal.
	 */
	public Collection<Money> findPastDuePurchaseOrderTotal() throws Exception;

	public Collection<Money> findOpenPurchaseOrderTotal() throws Exception;

	/**
	 * Open and past-due items by vendor and ship via. Each count comes before its finder, and
	 * getOpenPurchaseOrderItemByShipViaTotal and getPastDuePurchaseOrderItemByShipViaTotal return
	 * the matching totals.
	 */
	public int getOpenPurchaseOrderItemByShipVia(String vendorId, String shipVia) throws Exception;

	public Collection<PurchaseOrderOpenDueListResult> findOpenPurchaseOrderItemByShipVia(String vendorId, String shipVia, int offset, int size) throws Exception;

	public int getPastDuePurchaseOrderItemByShipVia(String vendorId, String shipVia) throws Exception;

	public Collection<PurchaseOrderOpenDueListResult> findPastDuePurchaseOrderItemByShipVia(String vendorId, String shipVia, int offset, int size) throws Exception;

	/**
	 * Vendors with due orders, returned as PartDueAddressListResult rows without paging.
	 */
	public Collection<PartDueAddressListResult> findPoDueVendors() throws Exception;

	/**
	 * Range search between two order numbers, narrowed by a vendor id pattern and ship via, with a
	 * count over the same four filters.
	 */
	public Collection<PurchaseOrderListResult> findPurchaseOrderByRange(String fromPoNumber, String toPoNumber, String likeVendorId, String shipVia, int offset, int size) throws Exception;

	public int getPurchaseOrderCountByRange(String fromPoNumber, String toPoNumber, String likeVendorId, String shipVia) throws Exception;

	/**
	 * Count, totals and item finder share one filter list. It holds a date type, a from-to range,
	 * status, part pattern and type, ship-to, vendor, project, requester, buyer, currency, related
	 * doc, account, company unit, a hold flag, product code and a raw Map of extra parameters.
	 * Adding a filter means changing all three signatures in step.
	 */
	public int getPurchaseOrderItemCountByDate(String dateType, java.util.Date fromDate, java.util.Date toDate, String status, String partNumberLike, String partType, String shipto, String vendorId, String project, String requester, String buyer, String currency, String relatedDoc, String accountNumber, String companyUnitId, boolean isHold, String productCode, Map moreParameters) throws Exception;

	/**
	 * Totals for the same filters come back as TotalByDateResult rows, not as one number.
	 */
	public Collection<TotalByDateResult> findPoTotalByDateResults(String dateType, Date fromDate, Date toDate, String status, String partNumberLike, String partType, String shipto, String vendorId, String project, String requester, String buyer, String currency, String relatedDoc, String accountNumber, String companyUnitId, boolean isHold, String productCode, Map moreParameters) throws Exception;

	public Collection<PurchaseOrderItemListResult> findPurchaseOrderItemByDate(String dateType, java.util.Date fromDate, java.util.Date toDate, String status, String partNumberLike, String partType, String shipto, String vendorId, String project, String requester, String buyer, String currency, String relatedDoc, String accountNumber, String companyUnitId, boolean isHold, String productCode, Map moreParameters, int offset, int size) throws Exception;

	/**
	 * Lookups by address id: orders all or open, and items all, open or past due. The item methods
	 * also take a type string.
	 */
	public Collection<PurchaseOrderListResult> findAllPurchaseOrderByAddressId(String addressId, int offset, int size) throws Exception;

	public int getAllPurchaseOrderCountByAddressId(String addressId) throws Exception;

	public Collection<PurchaseOrderListResult> findOpenPurchaseOrderByAddressId(String addressId, int offset, int size) throws Exception;

	public int getOpenPurchaseOrderCountByAddressId(String addressId) throws Exception;

	public Collection<PurchaseOrderItemListResult> findAllPurchaseOrderItemsByAddressId(String addressId, String type, int offset, int size) throws Exception;

	public int getAllPurchaseOrderItemsCountByAddressId(String addressId, String type) throws Exception;

	public Collection<PurchaseOrderItemListResult> findOpenPurchaseOrderItemsByAddressId(String addressId, String type, int offset, int size) throws Exception;

	public int getOpenPurchaseOrderItemsCountByAddressId(String addressId, String type) throws Exception;

	public Collection<PurchaseOrderItemListResult> findPastDuePurchaseOrderItemsByAddressId(String addressId, String type, int offset, int size) throws Exception;

	public int getPastDuePurchaseOrderItemsCountByAddressId(String addressId, String type) throws Exception;

	/**
	 * The flag is named compessSuff. The method that counts for the same flag is
	 * getBB2PartOnDemandListResultForPart and returns an int.
	 */
	public Collection<BB2PartOnDemandListResult> findBB2PartOnDemandListResultForPart(boolean compessSuff, int offset, int size) throws Exception;

	public int getBB2PartOnDemandListResultForPart(boolean compessSuff) throws Exception;

	/**
	 * Requests for quote follow the order pattern: add from a user id, update returning a String,
	 * and approval by value object or by number.
	 */
	public RequestForQuoteVO addRequestForQuote(String userId) throws Exception;

	public String updateRequestForQuote(RequestForQuoteVO rfqVO) throws Exception;

	public RequestForQuoteVO approveRequestForQuote(RequestForQuoteVO rfqVO) throws Exception;

	public RequestForQuoteVO approveRequestForQuote(String rfqNumber) throws Exception;

	public boolean isRequestForQuoteExistent(String rfqNumber) throws Exception;

	/**
	 * Builds an RFQ item from the RFQ number, an appendOn string, the part key, a quantity and the
	 * vendor's item number. initRequestForQuoteItemForTool takes the same arguments.
	 */
	public RequestForQuoteItemVO initRequestForQuoteItemForPart(String rfqNumber, String appendOn, PartPK partPk, BigDecimal quoteQty, String vendorItemNumber) throws Exception;

	public RequestForQuoteVO getRequestForQuoteByRfqNumber(String requestForQuoteNumber) throws Exception;

	/**
	 * Check lists exist for all users here, and per user through findRfqCheckListResults and
	 * getRfqCheckListResultsCount.
	 */
	public Collection<RequestForQuoteCheckListResult> findAllRfqCheckListResults(int offset, int size) throws Exception;

	public int getAllRfqCheckListResultsCount() throws Exception;

	/**
	 * Open, cancelled and due RFQ item lists each take paging and each have a count.
	 */
	public Collection<RequestForQuoteItemListResult> findOpenRequestForQuoteItemListResults(int offset, int size) throws Exception;

	public int getOpenRequestForQuoteItemListResultsCount() throws Exception;

	public Collection<RequestForQuoteItemListResult> findCancelledRequestForQuoteItemListResults(int offset, int size) throws Exception;

	public int getCancelledRequestForQuoteItemListResultsCount() throws Exception;

	public Collection<RequestForQuoteItemListResult> findDueRequestForQuoteItemListResults(int offset, int size) throws Exception;

	public int getDueRequestForQuoteItemListResultsCount() throws Exception;

	/**
	 * RFQ lookups by number and by part number and type. The part version takes a parameter named
	 * partNumberReg.
	 */
	public Collection<RequestForQuoteListResult> findRequestForQuoteListResultsByRfqNumber(String requestForQuoteNumber, int offset, int size) throws Exception;

	public int getRequestForQuoteListResultsCountByRfqNumber(String requestForQuoteNumber) throws Exception;

	public Collection<RequestForQuoteItemListResult> findRequestForQuoteItemListResultsByPartNumberLike(String partNumberReg, String partType, int offset, int size) throws Exception;

	public int getRequestForQuoteItemListResultsCountByPartNumberLike(String partNumberReg, String partType) throws Exception;

	/**
	 * A return to vendor is added from an AddRTVAgent and known afterwards by the returned String.
	 * Update, both approvals and cancelRTV also return Strings.
	 */
	public String addReturnToVendor(AddRTVAgent tvVO) throws Exception;

	public String updateReturnToVendor(ReturnToVendorVO rtvVO) throws Exception;

	public String approveReturnToVendor(ReturnToVendorVO rtvVO) throws Exception;

	public String approveReturnToVendor(String returnToVendorNumber) throws Exception;

	public boolean isReturnToVendorExistent(String returnToVendorNumber) throws Exception;

	public Collection<ReturnToVendorCheckListResult> findAllRtvCheckListResults(int offset, int size) throws Exception;

	public int getAllRtvCheckListResultsCount() throws Exception;

	/**
	 * The item initializer mirrors the RFQ one without the vendor item number.
	 * initReturnToVendorItemForTool takes the same arguments.
	 */
	public ReturnToVendorItemVO initReturnToVendorItemForPart(String rtvNumber, String appendOn, PartPK partPk, BigDecimal qty) throws Exception;

	public ReturnToVendorVO getReturnToVendorByRtvNumber(String returnToVendorNumber) throws Exception;

	/**
	 * Three list finders: by vendor id, open returns by number, and all returns by number, each
	 * with a count.
	 */
	public Collection<ReturnToVendorListResult> findReturnToVendorListResultsByVendorId(String vendorIdReg, int offset, int size) throws Exception;

	public int getReturnToVendorListResultsCountByVendorId(String vendorIdReg) throws Exception;

	public Collection<ReturnToVendorListResult> findOpenReturnToVendorListResultsByRtvNumber(String rtvNumber, int offset, int size) throws Exception;

	public int getOpenReturnToVendorListResultsCountByRtvNumber(String rtvNumber) throws Exception;

	public Collection<ReturnToVendorListResult> findReturnToVendorListResultsByRtvNumber(String rtvNumberReg, int offset, int size) throws Exception;

	public int getReturnToVendorListResultsCountByRtvNumber(String rtvNumberReg) throws Exception;

	/**
	 * Due and open return items, then items by part number and type, each paged and counted.
	 */
	public Collection<ReturnToVendorItemListResult> findDueReturnToVendorItemListResults(int offset, int size) throws Exception;

	public int getDueReturnToVendorItemListResultsCount() throws Exception;

	public Collection<ReturnToVendorItemListResult> findOpenReturnToVendorItemListResults(int offset, int size) throws Exception;

	public int getOpenReturnToVendorItemListResultsCount() throws Exception;

	public Collection<ReturnToVendorItemListResult> findReturnToVendorItemListResultsByPartNumberLike(String partNumberReg, String partType, int offset, int size) throws Exception;

	public int getReturnToVendorItemListResultsCountByPartNumberLike(String partNumberReg, String partType) throws Exception;

	/**
	 * Three ways to add a work sheet: empty, from a raw ArrayList of numbers, or from a value
	 * object.
	 */
	public PurchaseWorkSheetVO addPurchaseWorkSheet() throws Exception;

	public PurchaseWorkSheetVO addPurchaseWorkSheet(ArrayList numList) throws Exception;

	public PurchaseWorkSheetVO addPurchaseWorkSheet(PurchaseWorkSheetVO pwsvo) throws Exception;

	public PurchaseWorkSheetVO updatePurchaseWorkSheet(PurchaseWorkSheetVO pwsvo) throws Exception;

	/**
	 * Deletion takes the whole value object, while existence is checked by PurchaseWorkSheetPK.
	 */
	public void deletePurchaseWorkSheet(PurchaseWorkSheetVO PurchaseWorkSheet) throws Exception;

	public boolean isPurchaseWorkSheetExistent(PurchaseWorkSheetPK pwsPK) throws Exception;

	/**
	 * A work sheet can be turned into orders or into requests for quote, and each call returns
	 * list rows of those documents.
	 */
	public Collection<PurchaseOrderListResult> makePurchaseOrders(PurchaseWorkSheetVO purchaseWorkSheetVO) throws Exception;

	public Collection<RequestForQuoteListResult> makeRequestForQuotes(PurchaseWorkSheetVO purchaseWorkSheetVO) throws Exception;

	public Collection<PurchaseWorkSheetVO> findAllPurchaseWorkSheet(int offset, int size) throws Exception;

	public int getAllPurchaseWorkSheetCount() throws Exception;

	/**
	 * findMyPurchaseWorkSheet takes no user argument, so whose sheets it returns is up to the
	 * implementation. Its count is getMyPurchaseWorkSheetByCount.
	 */
	public Collection<PurchaseWorkSheetVO> findMyPurchaseWorkSheet(int offset, int size) throws Exception;

	public int getMyPurchaseWorkSheetByCount() throws Exception;

	/**
	 * Sheets by employee email pattern, counted by getPurchaseWorkSheetCountByEmployeeEmailLike.
	 */
	public Collection<PurchaseWorkSheetVO> findPurchaseWorkSheetByEmployeeEmailLike(String employeeEmailLike, int offset, int size) throws Exception;

	/**
	 * The items of one sheet come with related information, unpaged, keyed by PurchaseWorkSheetPK.
	 */
	public Collection<PurchaseWorkSheetItemWithRelatedInfoResult> findPurchaseWorkSheetItemsByWorkSheetPk(PurchaseWorkSheetPK workSheetPk) throws Exception;

	public PurchaseWorkSheetVO getPurchaseWorkSheetByPk(PurchaseWorkSheetPK purchaseWorkSheetPk) throws Exception;

	public int getPurchaseWorkSheetByCountByEmployeeId(String employeeId) throws Exception;

	public int getPurchaseWorkSheetCountByEmployeeEmailLike(String employeeEmail) throws Exception;

	/**
	 * Item add returns the item, while update and delete return nothing.
	 */
	public PurchaseWorkSheetItemVO addPurchaseWorkSheetItem(PurchaseWorkSheetItemVO purchaseWorkSheetItemVO) throws Exception;

	public void updatePurchaseWorkSheetItem(PurchaseWorkSheetItemVO purchaseWorkSheetItemVO) throws Exception;

	public void deletePurchaseWorkSheetItem(PurchaseWorkSheetItemVO purchaseWorkSheetItemVO) throws Exception;

	/**
	 * Builds a sheet item with related info from the sheet key, an appendOn string, the part key
	 * and a quantity.
	 */
	public PurchaseWorkSheetItemWithRelatedInfoResult initPurchaseWorkSheetItemForPart(PurchaseWorkSheetPK purchaseWorkSheetPk, String appendOn, PartPK forPartPk, BigDecimal quoteQty) throws Exception;

	/**
	 * MRP calls: a result per BB2Part, part keys chosen by an MrpReportAgent, list rows for a list
	 * of keys, and an item result per part and agent. A second getMrpItemResult further down takes
	 * two flags instead of the agent.
	 */
	public BB2PartMrpResult getMrpResult(BB2Part part) throws Exception;

	public Collection<PartPK> getPartPKList(MrpReportAgent tmpMrpReportAgent) throws Exception;

	public Collection<PartInMrpListResult> findPartInMrpListResult(List<PartPK> pks) throws Exception;

	public MrpItemResult getMrpItemResult(PartPK part, MrpReportAgent tmp) throws Exception;

	/**
	 * RTV approvals are added from an employee id, and the returned String is the approval id that
	 * read and delete take.
	 */
	public String addRTVApproval(String employeeId) throws Exception;

	public String updateRTVApproval(RTVApprovalVO vo) throws Exception;

	public void deleteRTVApproval(String approvalId) throws Exception;

	public RTVApprovalVO getRTVApproval(String approvalId) throws Exception;

	public Collection<RTVApprovalVO> findAllRTVApprovals(int offset, int size) throws Exception;

	public int getAllRTVApprovalsCount() throws Exception;

	/**
	 * Order approvals are added from a user name, deleted by employee id, and read by user number
	 * or by employee id.
	 */
	public PurchaseOrderApprovalVO addPurchaseOrderApproval(String approvalUserName) throws Exception;

	public PurchaseOrderApprovalVO updatePurchaseOrderApproval(PurchaseOrderApprovalVO purApprovalVO) throws Exception;

	public void deletePurchaseOrderApproval(String employeeId) throws Exception;

	public PurchaseOrderApprovalVO getPurchaseOrderApprovalByUserNumber(String approvalUserId) throws Exception;

	public PurchaseOrderApprovalVO getPurchaseOrderApprovalByEmployeeId(String approvalUserId) throws Exception;

	public boolean isPurchaseOrderApprovalExistent(String approvalUserId) throws Exception;

	public Collection<PurchaseOrderApprovalVO> findAllPurchaseOrderApprovals(int offset, int size) throws Exception;

	public int getAllPurchaseOrderApprovalsCount() throws Exception;

	/**
	 * Item-level maintenance on orders. The two clear-all calls take an item key and empty its
	 * first or second reference documents.
	 */
	public PurchaseOrderItemVO addPurchaseOrderItem(PurchaseOrderItemVO itemVO) throws Exception;

	public void clearAllReferenceDocOnesToPurchaseOrderItem(PurchaseOrderItemPK itemPK) throws Exception;

	public void clearAllReferenceDocTwoesToPurchaseOrderItem(PurchaseOrderItemPK itemPK) throws Exception;

	/**
	 * These clear the reference documents per order number, where the two calls above work per
	 * item key.
	 */
	public void clearPurchaseOrderItemReferenceDocOne(String orderNumber) throws Exception;

	public void clearPurchaseOrderItemReferenceDocTwo(String orderNumber) throws Exception;

	/**
	 * Delete an order by value object, one item by value object, or all items of an order by its
	 * number.
	 */
	public void deletePurchaseOrder(PurchaseOrderVO vo) throws Exception;

	public void deletePurchaseOrderItem(PurchaseOrderItemVO itemVO) throws Exception;

	public void deletePurchaseOrderItems(String orderNumber) throws Exception;

	public void deleteRequestForQuote(RequestForQuoteVO vo) throws Exception;

	public void deleteReturnToVendor(ReturnToVendorVO vo) throws Exception;

	/**
	 * All items of one order, unpaged.
	 */
	public Collection<PurchaseOrderItemVO> findPurchaseOrderItemsByPoNumber(String orderNumber) throws Exception;

	/**
	 * Takes a returnRestulset flag in addition to employee id and paging.
	 */
	public Collection<PurchaseWorkSheetVO> findPurchaseWorkSheetByEmployeeId(String employeeId, boolean returnRestulset, int offset, int size) throws Exception;

	/**
	 * These two overloads differ only by the trailing dueFlag boolean. The counts have matching
	 * overloads, where that boolean is named docType.
	 */
	public Collection<RequestForQuoteItemListResult> findRequestForQuoteItemListResults(String partNumberLike, String partType, String vendorId, boolean dueFlag, int offset, int size) throws Exception;

	public Collection<RequestForQuoteItemListResult> findRequestForQuoteItemListResults(String partNumberLike, String partType, String vendorId, int offset, int size) throws Exception;

	/**
	 * RFQ lists by number, status and vendor, and by vendor alone. The count overloads take three
	 * patterns or a vendor id.
	 */
	public Collection<RequestForQuoteListResult> findRequestForQuoteListResults(String rfqNumber, String status, String vendorId, int offset, int size) throws Exception;

	public Collection<RequestForQuoteListResult> findRequestForQuoteListResultsByVendorId(String vendorId, int offset, int size) throws Exception;

	/**
	 * Two overloads with paging. The first takes three Strings; the second takes a user id, a
	 * String dueFlag and a boolean docType.
	 */
	public Collection<ReturnToVendorItemListResult> findReturnToVendorItemListResults(String partNumberLike, String toNumber, String docType, int offset, int size) throws Exception;

	public Collection<ReturnToVendorItemListResult> findReturnToVendorItemListResults(String partNumberLike, String userId, String dueFlag, boolean docType, int offset, int size) throws Exception;

	public Collection<ReturnToVendorListResult> findReturnToVendorListResults(String partNumberLike, String toNumber, String docType, int offset, int size) throws Exception;

	/**
	 * Per-user check lists for RFQs and returns. Their counts are getRfqCheckListResultsCount and
	 * getRtvCheckListResultsCount.
	 */
	public Collection<RequestForQuoteCheckListResult> findRfqCheckListResults(String userId, int offset, int size) throws Exception;

	public Collection<ReturnToVendorCheckListResult> findRtvCheckListResults(String userId, int offset, int size) throws Exception;

	public int getPurchaseOrderItemCountByPoNumber(String purchaseOrderNumberLike) throws Exception;

	/**
	 * The status lookups for orders, quotes and returns each take one number and return a String.
	 */
	public String getPurchaseOrderStatus(String purchaseOrderNumber) throws Exception;

	public int getRequestForQuoteItemListResultsCount(String partNumberLike, String partType, String vendrId) throws Exception;

	public int getRequestForQuoteItemListResultsCount(String partNumberLike, String partType, String vendorId, boolean docType) throws Exception;

	public int getRequestForQuoteListResultsCount(String rfqNumberLike, String projectLike, String buyerLike) throws Exception;

	public int getRequestForQuoteListResultsCountByVendorId(String vendorIdReg) throws Exception;

	public String getRequestForQuoteStatus(String requestForQuoteNumber) throws Exception;

	/**
	 * Returns a boolean for one RFQ number, a narrower check than getRequestForQuoteStatus.
	 */
	public boolean isRequestForQuoteOPEN(String rfqNumber) throws Exception;

	/**
	 * Count overloads for return items: three patterns plus a boolean, or part pattern, part type
	 * and vendor.
	 */
	public int getReturnToVendorItemListResultsCount(String partNumberLike, String rtvNumberLike, String vendorName, boolean docType) throws Exception;

	public int getReturnToVendorItemListResultsCount(String partNumberLike, String partType, String vendorId) throws Exception;

	public int getReturnToVendorListResultsCount(String partNumberLike, String partType, String vendorId) throws Exception;

	public String getReturnToVendorStatus(String returnToVendorNumber) throws Exception;

	public int getRfqCheckListResultsCount(String userId) throws Exception;

	public int getRtvCheckListResultsCount(String userId) throws Exception;

	public RequestForQuoteItemVO initRequestForQuoteItemForTool(String rfqNumber, String appendOn, PartPK partPk, BigDecimal quoteQty, String vendorItemNumber) throws Exception;

	public ReturnToVendorItemVO initReturnToVendorItemForTool(String rtvNumber, String appendOn, PartPK partPk, BigDecimal qty) throws Exception;

	public boolean isPurchaseOrderItemExistent(PurchaseOrderItemPK purchaseOrderItemPk) throws Exception;

	/**
	 * Sets one reference document on one item by key, the per-item counterpart of the clear calls.
	 */
	public void setPurchaseOrderItemReferenceDocOne(PurchaseOrderItemPK purchaseOrderItemPk, String refdocOne) throws Exception;

	public void setPurchaseOrderItemReferenceDocTwo(PurchaseOrderItemPK purchaseOrderItemPk, String refdocTwo) throws Exception;

	/**
	 * The argument is named purchaseOrderItemPk but has the type of the whole item value object.
	 */
	public void updatePurchaseOrderItem(PurchaseOrderItemVO purchaseOrderItemPk) throws Exception;

	/**
	 * By buyer code: due, open and past-due items and orders, each with a count over the same
	 * code.
	 */
	public Collection<PurchaseOrderOpenDueListResult> findDuePurchaseOrderItemByBuyerCode(String buyerCode, int offset, int size) throws Exception;

	public Collection<PurchaseOrderOpenDueListResult> findOpenPurchaseOrderByBuyer(String buyerCode, int offset, int size) throws Exception;

	public Collection<PurchaseOrderOpenDueListResult> findOpenPurchaseOrderItemByBuyerCode(String buyerCode, int offset, int size) throws Exception;

	public Collection<PurchaseOrderOpenDueListResult> findPastDuePurchaseOrderByBuyer(String buyerCode, int offset, int size) throws Exception;

	public int getDuePurchaseOrderItemCountByBuyerCode(String buyerCode) throws Exception;

	public int getOpenPurchaseOrderCountByBuyer(String buyerCode) throws Exception;

	public int getOpenPurchaseOrderItemCountByBuyerCode(String buyerCode) throws Exception;

	public int getPastDuePurchaseOrderCountByBuyer(String buyerCode) throws Exception;

	/**
	 * Parts by buyer code and product code, paged by firstIndex and maxRow, with a count over both
	 * codes.
	 */
	public Collection<PartWithInventoryInfoListResult> findPartByBuyerCode(String buyerCode, String productCode, int firstIndex, int maxRow) throws Exception;

	public int getPartByBuyerCodeCount(String buyerCode, String productCode) throws Exception;

	/**
	 * Audit calls: read results, run auditing on a raw ArrayList of part numbers, and read the
	 * audit log.
	 */
	public Collection<AuditOnDemandResult> getAuditResults() throws Exception;

	public Collection<AuditOnDemandResult> auditing(ArrayList partNumberList) throws Exception;

	public AuditLogVO getAuditLog() throws Exception;

	/**
	 * Order boilerplates are managed by id. Add and update return the value object, and delete
	 * takes only the id.
	 */
	public PurchaseOrderBoilerplateVO addPurchaseOrderBP(PurchaseOrderBoilerplateVO corevo) throws Exception;

	public void deletePurchaseOrderBP(String boilerplateId) throws Exception;

	public PurchaseOrderBoilerplateVO updatePurchaseOrderBP(PurchaseOrderBoilerplateVO corevo) throws Exception;

	public int getAllPurchaseOrderBPCount() throws Exception;

	public Collection<PurchaseOrderBoilerplateVO> findAllPurchaseOrderBP(int firstIndex, int size) throws Exception;

	/**
	 * Boilerplates by id pattern, with count and paged finder.
	 */
	public int getPurchaseOrderBPCountBybpID(String boilerplateIdLike) throws Exception;

	public Collection<PurchaseOrderBoilerplateVO> findPurchaseOrderBPBybpID(String purchaseOrderBoilerplateIdLike, int firstIndex, int size) throws Exception;

	public PurchaseOrderBoilerplateVO getPurchaseOrderBPByPk(String purchaseOrderBoilerplateId) throws Exception;

	public boolean isPurchaseOrderBoilerplateExist(String purchaseOrderBoilerplateId) throws Exception;

	/**
	 * Links an order item to an object given by key and type, with a quantity, and returns the
	 * RefdocVO. Update works on that record, and delete on its BB2RefdocPK.
	 */
	public RefdocVO addRefdocTwo(PurchaseOrderItemPK fromPOItem, String toObjectKey, String toObjectType, BigDecimal qty) throws Exception;

	public RefdocVO updateRefdocTwo(RefdocVO refdocVo) throws Exception;

	public void deleteRefdocTwo(BB2RefdocPK refdocPK) throws Exception;

	/**
	 * The print list is keyed by order numbers. Clearing takes a user id and returns a boolean,
	 * while findMyPoPrintList takes no argument.
	 */
	public boolean isPurchaseOrderInMyPrintList(String pk) throws Exception;

	public void deleteMyPrintList(ArrayList purchaseOrderNumberList) throws Exception;

	public MyPrintListVO addMyPrintList(String purchaseOrderNumber) throws Exception;

	public boolean clearMyPurchaseOrderPrintList(String userid) throws Exception;

	public Collection<PurchaseOrderListResult> findMyPoPrintList() throws Exception;

	/**
	 * RFQ messages are added from an RFQ number and later read by message number or RFQ number.
	 * validateRfqMessage checks a message number against a code.
	 */
	public RfqMessageVO addRfqMessage(String rfqNumber) throws Exception;

	public boolean validateRfqMessage(String refqmsgNumber, String valCode) throws Exception;

	public RfqMessageVO getRfqMessage(String rfqMessageNumber) throws Exception;

	public RfqMessageVO getRfqMessageByRfqNumber(String rfqNumber) throws Exception;

	public RfqMessageVO updateRfqMessage(RfqMessageVO rfqMsgvo) throws Exception;

	public String getRfqMessageStatus(String rfqMessageNumber) throws Exception;

	public Collection<RfqMessageListResult> findAllRfqMessages() throws Exception;

	public int getAllRfqMessageCount() throws Exception;

	/**
	 * The status filter is a String array, passed together with a vendor id. The count takes the
	 * same two.
	 */
	public Collection<RfqMessageListResult> findRfqMessagesByStatusAndID(String[] status, String vendId, int offset, int size) throws Exception;

	public int getRfqMessageCountByStatusAndID(String[] status, String vendId) throws Exception;

	/**
	 * Accept, refuse and save carry the vendor's comment and a raw Hashtable of RFQ items. Accept
	 * adds an updateMaster flag; refuse adds resend and updateRfqItem flags.
	 */
	public RfqMessageVO acceptRfqMessage(String vendorMessageNumber, String vendComment, Hashtable requestForQuoteItemMap, boolean updateMaster) throws Exception;

	public RfqMessageVO refuseRfqMessage(String vendorMessageNumber, String vendComment, Hashtable requestForQuoteItemMap, boolean resend, boolean updateRfqItem) throws Exception;

	public RfqMessageVO saveRfqMessage(String vendorMessageNumber, String vendComment, Hashtable requestForQuoteItemMap) throws Exception;

	/**
	 * Order messages mirror RFQ messages with a raw Hashtable, and only refusePoMessage adds a
	 * boolean.
	 */
	public PoMessageVO savePoMessage(String poMsgNumber, String msg, Hashtable map) throws Exception;

	public PoMessageVO refusePoMessage(String poMsgNumber, String msg, Hashtable map, boolean update) throws Exception;

	public PoMessageVO acceptPoMessage(String poMsgNumber, String msg, Hashtable map) throws Exception;

	public PoMessageVO getPoMessage(String poMsgNumber) throws Exception;

	/**
	 * Exists, add, status and lookup all take the order number. getPoMessage takes the message
	 * number instead.
	 */
	public boolean isPoMessageExistent(String poNumber) throws Exception;

	public PoMessageVO addPoMessage(String poNumber) throws Exception;

	public String getPoMessageStatus(String poNumber) throws Exception;

	public PoMessageVO getPoMessageByPoNumber(String poNumber) throws Exception;

	public int getAllPoMessageCount() throws Exception;

	public Collection<PoMessageListResult> findAllPoMessages() throws Exception;

	public Collection<PoMessageListResult> findPoMessagesByStatusAndID(String[] status, String vendId, int offset, int size) throws Exception;

	public int getPoMessageCountByStatusAndID(String[] status, String vendId) throws Exception;

	/**
	 * Builds a PO2SOExchange from one order number.
	 */
	public PO2SOExchange createPO2SOExchange(String poNumber) throws Exception;

	/**
	 * Proforma receivers are added from a vendor id, or from a packing box agent with the second
	 * overload, and return the new number as a String.
	 */
	public String addPfReceiver(String vendorId) throws Exception;

	public PfReceiverVO getPfReceiver(String pfReceiverNumber) throws Exception;

	/**
	 * Items of one receiver come back as a Set of PfReceiverItemResult rather than a list.
	 */
	public Set<PfReceiverItemResult> getPfReceiverItemResult(String pfReceiverNumber) throws Exception;

	public int getAllPfReceiversCount() throws Exception;

	public Collection<PrReceiverListResult> findAllPfReceivers(int offset, int size) throws Exception;

	/**
	 * Filtered by a date type string with a range, vendor, ship via and status. The count takes
	 * the same six.
	 */
	public Collection<PrReceiverListResult> findPfReceiversListResult(String dateTypeDropDown, Date dateFrom, Date dateTo, String vendId, String shipVia, String status, int offset, int size) throws Exception;

	public int getPfReceiversListResultCount(String dateTypeDropDown, Date dateFrom, Date dateTo, String vendId, String shipVia, String status) throws Exception;

	public int getPfReceiversCountByPfNumber(String pfNumberLike) throws Exception;

	public Collection<PrReceiverListResult> findPfReceiversByPfNumber(String pfNumberLike, int offset, int size) throws Exception;

	public int getPfReceiversCountByVendorId(String vendorId) throws Exception;

	public Collection<PrReceiverListResult> findPfReceiversByVendorId(String vendorId, int offset, int size) throws Exception;

	public int getPfReceiversOpenCountByVendorId(String vendorId) throws Exception;

	public Collection<PrReceiverListResult> findPfReceiversOpenByVendorId(String vendorId, int offset, int size) throws Exception;

	/**
	 * Two finishProformaReceiver overloads: one with a FinishProformaReceiverAgent, and one with
	 * an item result, a HashSet of packing box items and a packing list number. Both return a
	 * String.
	 */
	public String finishProformaReceiver(String pr, FinishProformaReceiverAgent payInitAgent) throws Exception;

	public String finishProformaReceiver(String pfReceiverNumber, PfReceiverItemResult vo, HashSet<PrPackingBoxItemVO> packingBoxItems, String packingListNumber) throws Exception;

	public PrPackingBoxVO getPrPackingBox(PrPackingBoxPK prPackingBoxPK) throws Exception;

	public PurchaseOrderItemVO getPurchaseOrderItemByPk(PurchaseOrderItemPK PK) throws Exception;

	/**
	 * Orders from work instruction sequences, either by vendor and one sequence key, returning one
	 * String, or by agent, returning a collection of Strings.
	 */
	public String addPurchaseOrderFromWISeq(String vendorID, WorkOrderWorkInstructionSequencePK seqPKs) throws Exception;

	public Collection<String> addPurchaseOrderFromWISeq(POForWISeqAgent agent) throws Exception;

	/**
	 * Builds a packing box agent from a proforma invoice and a destination address id. The second
	 * addPfReceiver overload takes such an agent.
	 */
	public ProformaReceiverPackingBoxAgent initProformaReceiverPackingBoxs(ProformaInvoiceVO prvo, String toAddressId) throws Exception;

	public String addPfReceiver(ProformaReceiverPackingBoxAgent pragent) throws Exception;

	/**
	 * Two long overloads. The first takes seventeen filters including requester. The second swaps
	 * requester for originator and adds folder, for eighteen. Each has a count with its exact
	 * filter list.
	 */
	public Collection<ReturnToVendorByDateListResult> findReturnToVendorItemsListResults(String partNumberLike, String partType, String status, String buyerCode, String vendor, String accountNumber, String fundingSrc, String relatedDoc, String office, boolean rtvDateSelected, Date fromDate, Date toDate, String project, String requester, String buyer, String entedBy, String estimated, int offset, int size) throws Exception;

	public int getReturnToVendorItemsListResultsCount(String partNumberLike, String partType, String status, String buyerCode, String vendor, String accountNumber, String fundingSrc, String relatedDoc, String office, boolean rtvDateSelected, Date fromDate, Date toDate, String project, String requester, String buyer, String entedBy, String estimated) throws Exception;

	/**
	 * Cancelled return items, paged, with a count.
	 */
	public Collection<ReturnToVendorByDateListResult> findCancelledReturnToVendorItemsListResults(int offset, int size) throws Exception;

	public int getCancelledReturnToVendorItemsListResultsCount() throws Exception;

	public Collection<ReturnToVendorByDateListResult> findReturnToVendorItemsListResults(String partNumberLike, String partType, String status, String buyerCode, String vendor, String accountNumber, String fundingSrc, String relatedDoc, String office, boolean rtvDateSelected, Date fromDate, Date toDate, String project, String originator, String buyer, String entedBy, String folder, String estimated, int offset, int size) throws Exception;

	public int getReturnToVendorItemsListResultsCount(String partNumberLike, String partType, String status, String buyerCode, String vendor, String accountNumber, String fundingSrc, String relatedDoc, String office, boolean rtvDateSelected, Date fromDate, Date toDate, String project, String originator, String buyer, String entedBy, String folder, String estimated) throws Exception;

	/**
	 * MRP item result with minFlag and pastDueFlag in place of an MrpReportAgent.
	 */
	public MrpItemResult getMrpItemResult(PartPK part, boolean minFlag, boolean pastDueFlag) throws Exception;

	public Collection<RtvShipperItemListResult> getRtvShipperByPoNumber(String relatedDoc) throws Exception;

	/**
	 * New RFQs for a vendor can be copied from another RFQ with a copyAll flag, from a quote, or
	 * from a sales order with a copyCommodity flag. Work sheets can likewise start from a sales
	 * order or a quote.
	 */
	public RequestForQuoteVO addRequestForQuote(String vendorId, String copyRfqNumber, boolean copyAll) throws Exception;

	public RequestForQuoteVO addRfqFromQuote(String vendorId, String copyQuoteNumber) throws Exception;

	public RequestForQuoteVO addRfqFromSO(String vendorId, String soNumber, boolean copyCommodity) throws Exception;

	public PurchaseWorkSheetVO addPOWSFromSO(String soNumber) throws Exception;

	public PurchaseWorkSheetVO addPOWSFromQuote(String quoteNumber) throws Exception;

	/**
	 * Open orders by number and related document, and open orders for a vendor's receiving, each
	 * with a count.
	 */
	public Collection<PurchaseOrderListResult> findOpenPurchaseOrdertRelatedDoc(String poNumber, String relatedDoc, int firstRow, int totalRow) throws Exception;

	public int getOpenPurchaseOrdertRelatedDocCount(String poNumber, String relatedDoc) throws Exception;

	public Collection<PurchaseOrderListResult> findOpenPurchaseOrderForReceiver(String vendorId, int firstRow, int Total) throws Exception;

	public int getOpenPurchaseOrderForReceiverCount(String vendorId) throws Exception;

	/**
	 * The order-to-order copy is driven by a PO2POAgent and returns a String, while the
	 * sales-order copy returns a PurchaseOrderVO.
	 */
	public String copyPurchaseOrderFromPurchaseOrder(PO2POAgent po2poAgent) throws Exception;

	public Collection<PartTraceableInfoResult> findAllPartTraceableByPN(String poNumber) throws Exception;

	/**
	 * Drawing data per item of an order or RFQ, returned as PartDwfAgent collections.
	 */
	public Collection<PartDwfAgent> getPurchaseOrderItemDwf(String poNumber) throws Exception;

	public Collection<PartDwfAgent> getRfqOrderItemDwf(String rfqNumber) throws Exception;

	/**
	 * Vendor contract prices have three levels: the contract by id, its vendors by
	 * VendorContractPriceVendorPK, and its items by VendorContractPriceItemPK. Contract add and
	 * update return a String; vendor and item writes return the value object.
	 */
	public String addVendorContractPrice(VendorContractPriceVO cpVO) throws Exception;

	public String updateVendorContractPrice(VendorContractPriceVO cpVO) throws Exception;

	public void deleteVendorContractPrice(VendorContractPriceVO cpVO) throws Exception;

	public VendorContractPriceVO getVendorContractPriceById(String contractId) throws Exception;

	public boolean isVendorContractPriceExistent(String contractId) throws Exception;

	public Collection<VendorContractPriceVO> findAllVendorContracts(int offset, int rows) throws Exception;

	public int getAllVendorContractsCount() throws Exception;

	public Collection<VendorContractPriceVO> findVendorContractsByContractNumber(String numLike, int offset, int rows) throws Exception;

	public int getVendorContractsCountByContractNumber(String numLike) throws Exception;

	public VendorContractPriceVendorVO addVendorContractPriceVendor(VendorContractPriceVendorVO cpcVO) throws Exception;

	public VendorContractPriceVendorVO updateVendorContractPriceVendor(VendorContractPriceVendorVO cpcVO) throws Exception;

	public void deleteVendorContractPriceVendor(VendorContractPriceVendorVO cpcVO) throws Exception;

	public VendorContractPriceVendorVO getVendorContractPriceVendor(VendorContractPriceVendorPK pk) throws Exception;

	public boolean isVendorContractPriceVendorExistent(VendorContractPriceVendorPK pk) throws Exception;

	public Collection<VendorContractPriceVendorVO> findContractVendorsByContractNumber(String contractId, int offset, int rows) throws Exception;

	public int getContractVendorsCountByContractNumber(String contractId) throws Exception;

	public VendorContractPriceItemVO addVendorContractPriceItem(VendorContractPriceItemVO cpiVO) throws Exception;

	/**
	 * The batch add takes a raw ArrayList.
	 */
	public Collection<VendorContractPriceItemVO> addVendorContractPriceItems(ArrayList itemlist) throws Exception;

	public VendorContractPriceItemVO updateVendorContractPriceItem(VendorContractPriceItemVO cpiVO) throws Exception;

	public void deleteVendorContractPriceItem(VendorContractPriceItemVO cpiVO) throws Exception;

	public VendorContractPriceItemVO getVendorContractPriceItem(VendorContractPriceItemPK pk) throws Exception;

	public boolean isVendorContractPriceItemExistent(VendorContractPriceItemPK pk) throws Exception;

	public Collection<VendorContractPriceItemVO> findVendorContractItemsByContractNumber(String contractId, int offset, int rows) throws Exception;

	public int getVendorContractItemsCountByContractNumber(String contractId) throws Exception;

	public Collection<VendorContractPriceVendorVO> findVendorContractsByAddressId(String contractId, int offset, int rows) throws Exception;

	public int getVendorContractsByAddressIdCount(String contractId) throws Exception;

	/**
	 * Statistics by project, related doc, vendor, originator and order type: a paged list, a
	 * count, and totals as TotalByDateResult rows.
	 */
	public Collection<POStatisticsResult> findAllPurchaseOrderStatistics(String project, String refdoc, String vendor, String originator, String orderType, int firstRow, int totalRow) throws Exception;

	public int getAllPurchaseOrderStatisticsCount(String project, String refdoc, String vendor, String originator, String orderType) throws Exception;

	public Collection<TotalByDateResult> getAllPurchaseOrderStatisticsTotal(String project, String refdoc, String vendor, String originator, String orderType) throws Exception;

	/**
	 * Order documents go through a MiscDocAgent. Download returns a BB2File, upload and delete
	 * return the order's document list, and one document is read by its Long record id.
	 */
	public BB2File downloadPODoc(MiscDocAgent agent) throws Exception;

	public Collection<PurchaseOrderDocumentVO> uploadOrUpdatePODoc(MiscDocAgent agent) throws Exception;

	public Collection<PurchaseOrderDocumentVO> deletePODoc(MiscDocAgent agent) throws Exception;

	public PurchaseOrderDocumentVO getPurchaseOrderDocumentByID(Long docRecId) throws Exception;

	public Collection<TotalByDateResult> getOpenPurchaseOrderItemByShipViaTotal(String vendorId, String shipVia) throws Exception;

	public Collection<TotalByDateResult> getPastDuePurchaseOrderItemByShipViaTotal(String vendorId, String shipVia) throws Exception;

	/**
	 * Existence check for an item addressed by OrderPK.
	 */
	public boolean checkOrderItemExist(OrderPK orderPK) throws Exception;

	/**
	 * On-time rate for a vendor over a range. isReceiverDate is a String, subDays and addtionDays
	 * are day counts, and includeInSit is a flag. The per-vendor list and count further down take
	 * the same seven arguments.
	 */
	public OntimeDeliveryRateResult getVendorOnTimeDeliveryRate(String vendorId, Date fromDate, Date toDate, String isReceiverDate, int subDays, int addtionDays, boolean includeInSit) throws Exception;

	/**
	 * The last-12-month rates come in a LinkedHashMap keyed by Date, whose iteration follows
	 * insertion order.
	 */
	public LinkedHashMap<Date, OntimeDeliveryRateResult> getLast12MonthOntimeDeliveryRate(String vendorId, String isReceiverDate, int subDays, int addtionDays) throws Exception;

	public Collection<PurchaseOrderItemListResult> findVendorPurchaseOrderItems(String vendorId, Date fromDate, Date toDate, String statuslike, int firstRow, int totalRow) throws Exception;

	public int getVendorPurchaseOrderItemCount(String vendorId, Date fromDate, Date toDate, String statuslike) throws Exception;

	/**
	 * Open orders with prepay by order number. Paid and applied prepay are BigDecimal per order,
	 * and findPurchaseOrderApPrepays takes an array of order numbers and returns raw Maps.
	 */
	public Collection<PurchaseOrderListResult> findOpenPurchaseOrderwithPrepay(String poNumber, int firstRow, int total) throws Exception;

	public int getOpenPurchaseOrderwithPrepayCount(String poNumber) throws Exception;

	public MrpItemOrderDemandRecordsResult getMrpItemOrderDemandRecordsResult(PartPK part, MrpReportAgent agent) throws Exception;

	public boolean isRfqMessageExistent(String rfqNUmber) throws Exception;

	public boolean validatePoMessage(String poMsgNumber, String valicateCode) throws Exception;

	public PoMessageVO updatePoMessageByVendor(PoMessageVO vo) throws Exception;

	public void approvePoMessageByVendor(String poMessageNumber, String status) throws Exception;

	public boolean isPfReceiverExistent(String pfReceiverNumber) throws Exception;

	public void updatePfReceiver(PfReceiverVO pfReceiverVO) throws Exception;

	public void deletePfReceiver(String pfReceiverNumber) throws Exception;

	/**
	 * Generic dispatch by a DAO name and method name, or by an executer name, with an array of
	 * values and an array of their Class types. The result comes back as Object for the caller to
	 * cast.
	 */
	public Object executeDaoMethod(String daoName, String methodName, Object[] values, Class[] types) throws Exception;

	public Object execute(String executerName, Object[] values, Class[] types) throws Exception;

	public Collection<OntimeDeliveryRateListResult> findVendorOnTimeDeliveryRateByVendorId(String vendorId, Date fromDate, Date toDate, String isReceiverDate, int subDays, int addtionDays, boolean includeInSit, int firstRow, int totalRow) throws Exception;

	public int getVendorOnTimeDeliveryRateCountByVendorId(String vendorId, Date fromDate, Date toDate, String isReceiverDate, int subDays, int addDays, boolean includeInSit) throws Exception;

	/**
	 * Shipped amounts for the next 12 months use IncomeByMonthChartResult rather than the chart
	 * types used elsewhere.
	 */
	public IncomeByMonthChartResult getNext12MonthPoShipAmount() throws Exception;

	public BigDecimal getPurchaseOrderApPrepayPaid(String poNumber) throws Exception;

	public BigDecimal getPurchaseOrderApPrepayApply(String poNumber) throws Exception;

	public Collection<Map> findPurchaseOrderApPrepays(String[] poNumbers) throws Exception;

	/**
	 * Order items for a return, by part number, unpaged.
	 */
	public Collection<PurchaseOrderItemVO> getPOItemsforRtv(String partnumber) throws Exception;

	/**
	 * Orders for receiving, matched by order number, vendor name, part number and part type
	 * patterns, with a count.
	 */
	public Collection<PurchaseOrderListResult> findPurchaseOrdersForReceiving(String toNumberLike, String vendorNameLike, String partnumberLike, String partTypeLike, int firstRow, int total) throws Exception;

	public int getPurchaseOrdersForReceivingCount(String toNumberLike, String vendorNameLike, String partnumberLike, String partTypeLike) throws Exception;

	/**
	 * cancelPurchaseOrder, cancelRfq, cancelSwap and cancelRTV all return a String.
	 */
	public String cancelPurchaseOrder(String poNumber) throws Exception;

	public boolean isRFQMessageItemExist(RequestForQuoteItemPK pk) throws Exception;

	/**
	 * Vendor orders by date with status and entered-by filters, summed per vendor as
	 * VendorTotalAmountInPO. The item variant below takes returnStatus in place of entered-by.
	 */
	public int getVendorPurchaseOrderByDateCount(String vendorId, Date fromDate, Date toDate, String status, String enterBy) throws Exception;

	public Collection<VendorTotalAmountInPO> findVendorPurchaseOrderByDate(String vendorId, Date fromDate, Date toDate, String status, String enterBy, int firstRow, int maxRow) throws Exception;

	public Collection<PurchaseOrderItemListResult> findVendorPurchaseOrderItemsByDate(String vendorId, Date fromDate, Date toDate, String status, String returnStatus, int firstRow, int maxRow) throws Exception;

	public int getVendorPurchaseOrderItemCountByDate(String vendorId, Date fromDate, Date toDate, String status, String returnStatus) throws Exception;

	/**
	 * Items by related document with expectedBy and enterBy dates. List, count and totals share
	 * the same six filters.
	 */
	public Collection<PurchaseOrderItemListResult> findPurchaseOrderItemsByRelatedDoc(String refDoc, String itemNumberLike, String partTypeLike, Date expectedBy, Date enterBy, String status, int firstRow, int maxRow) throws Exception;

	public int getPurchaseOrderItemCountByRelatedDoc(String refDoc, String itemNumberLike, String partTypeLike, Date expectedBy, Date enterBy, String status) throws Exception;

	public Collection<TotalByDateResult> getPurchaseOrderTotalResultByRelatedDoc(String refDoc, String itemNumberLike, String partTypeLike, Date expectedBy, Date enterBy, String status) throws Exception;

	/**
	 * Totals grouped by related document, first reference document or project. Each grouping has a
	 * paged list and a count over status, a date range, an order source and an order type pattern.
	 */
	public Collection<TotalAmountInPOByRefDoc> findTotalPOByRelatedDoc(String status, String owner, Date fromDate, Date toDate, String OrderFrom, String orderTypeLike, int firstRow, int maxRow) throws Exception;

	public int getTotalPOByRelatedDocCount(String status, String owner, Date fromDate, Date toDate, String OrderFrom, String orderTypeLike) throws Exception;

	public Collection<TotalAmountInPOByRefDoc> findTotalPOItemByRefDoc1(String status, String partTypeLike, Date fromDate, Date toDate, String OrderFrom, String orderTypeLike, int firstRow, int maxRow) throws Exception;

	public int getTotalPOItemByRefDoc1Count(String status, String partTypeLike, Date fromDate, Date toDate, String OrderFrom, String orderTypeLike) throws Exception;

	/**
	 * Items of one first reference document use POItemByRefDoc1ListResult rather than the usual
	 * item row.
	 */
	public Collection<POItemByRefDoc1ListResult> findPurchaseOrderItemsByRefDoc1(String refDoc, String itemNumberLike, String partTypeLike, Date expectedBy, Date enterBy, String status, int firstRow, int maxRow) throws Exception;

	public int getPurchaseOrderItemCountByRefDoc1(String refDoc, String itemNumberLike, String partTypeLike, Date expectedBy, Date enterBy, String status) throws Exception;

	public Collection<PurchaseOrderItemListResult> findCancelledPurchaseOrderItems(int firstRow, int maxRow) throws Exception;

	public int getCancelledPurchaseOrderItemsCount() throws Exception;

	/**
	 * Contracts over an open date and an end date, with ship via and vendor, unpaged.
	 */
	public Collection<PurchaseOrderContractResult> findPurchaseContract(Date openDate, Date endDate, String shipVia, String vendorId) throws Exception;

	public Collection<TotalAmountInPOByRefDoc> findTotalPOByProject(String status, String partTypeLike, Date fromDate, Date toDate, String OrderFrom, String orderTypeLike, int firstRow, int maxRow) throws Exception;

	public int getTotalPOByProjectCount(String status, String partTypeLike, Date fromDate, Date toDate, String OrderFrom, String orderTypeLike) throws Exception;

	public Collection<PurchaseOrderItemListResult> findPurchaseOrderItemsByProject(String projectName, String itemNumberLike, String partTypeLike, Date expectedBy, Date enterBy, String status, int firstRow, int maxRow) throws Exception;

	public int getPurchaseOrderItemCountByProject(String projectName, String itemNumberLike, String partTypeLike, Date expectedBy, Date enterBy, String status) throws Exception;

	/**
	 * Two count and finder pairs. One takes a date option, vendor, project, buyer and requester;
	 * the other takes vendor and an isVendorIdLike flag.
	 */
	public int getRequestForQuoteItemListResultsCountByPartNumberAndDateLike(String itemNumberLike, String partTypeLike, String dateOption, Date expectedBy, Date enterBy, String vendorId, String projectName, String buyer, String requester) throws Exception;

	public Collection<RequestForQuoteItemListResult> findRequestForQuoteItemListResultsByPartNumberAndDateLike(String itemNumberLike, String partTypeLike, String dateOption, Date expectedBy, Date enterBy, String vendorId, String projectName, String buyer, String requester, int firstRow, int maxRow) throws Exception;

	public Collection<RequestForQuoteItemListResult> findRequestForQuoteItemListResultsByPartNumberAndDateLike(String itemNumberLike, String partTypeLike, String dateOption, Date expectedBy, Date enterBy, String vendorId, boolean isVendorIdLike, int firstRow, int maxRow) throws Exception;

	public int getRequestForQuoteItemListResultsCountByPartNumberAndDateLike(String itemNumberLike, String partTypeLike, String dateOption, Date expectedBy, Date enterBy, String vendorId, boolean isVendorIdLike) throws Exception;

	/**
	 * Swap orders are added from a user id and returned as a String. They are then read by swap
	 * number, and updated and approved through the value object.
	 */
	public String addSwapOrder(String userId) throws Exception;

	public void deleteSwapOrder(SwapOrderVO vo) throws Exception;

	public Collection<SwapOrderListResult> findOpenSwapOrder(String userId, int firstRow, int rows) throws Exception;

	/**
	 * Swap items by number, part key, date option and range, vendor, buyer, project, related doc,
	 * status and itemFrom. The count takes the same eleven.
	 */
	public Collection<SwapOrderItemListResult> findSwapOrderByDate(String toNumber, PartPK partPk, String dateOption, Date fromDate, Date toDate, String vendorId, String buyer, String projectName, String relatedDoc, String status, String itemFrom, int startRow, int rows) throws Exception;

	public int getOpenSwapOrderCount(String userId) throws Exception;

	public int getSwapOrderCountByDate(String toNumber, PartPK partPk, String dateOption, Date fromDate, Date toDate, String vendorId, String buyer, String projectName, String relatedDoc, String status, String itemFrom) throws Exception;

	public Collection<SwapOrderItemListResult> findCancelledSwapOrder(int startRow, int rows) throws Exception;

	public int getCancelledSwapOrderCount() throws Exception;

	public SwapOrderVO getSwapOrderVOBySwapNumber(String swapNumber) throws Exception;

	public SwapOrderVO updateSwapOrder(SwapOrderVO swVO) throws Exception;

	public SwapOrderVO approvalSwapOrder(SwapOrderVO swVO) throws Exception;

	/**
	 * Builds a swap item from the order, a part key and a quantity, plus a boolean named operator.
	 */
	public SwapOrderItemVO initSwapOrderItem(SwapOrderVO vo, PartPK partPk, BigDecimal qty, boolean operator) throws Exception;

	/**
	 * The status filter is a String array, as in the message finders.
	 */
	public Collection<SwapOrderListResult> findSwapOrders(String userId, String toNumberLike, String relatedDoc, String buyer, String vendorIdLike, String[] statusType, Date fromDate, Date toDate, int firstRow, int total) throws Exception;

	public int getSwapOrdersCount(String userId, String toNumberLike, String relatedDoc, String buyer, String vendorIdLike, String[] statusType, Date fromDate, Date toDate) throws Exception;

	/**
	 * Swap approvals are added, deleted and read by a user String, and updated through the value
	 * object.
	 */
	public SwapOrderApprovalVO addSwapOrderApproval(String user) throws Exception;

	public void deleteSwapOrderApproval(String user) throws Exception;

	public Collection<SwapOrderApprovalVO> findAllSwapOrderApproval(int startRow, int total) throws Exception;

	public int getAllSwapOrderApprovalCount() throws Exception;

	public SwapOrderApprovalVO getSwapOrderApprovalByEmployeeId(String user) throws Exception;

	public void updateSwapOrderApproval(SwapOrderApprovalVO vo) throws Exception;

	/**
	 * MPN data moves as raw Maps: import a collection of rows, read all parts, and save an
	 * ArrayList of Maps. An order is then built from MPN parts for a user id, returning a String.
	 */
	public void importTempMpn(Collection<Map> cpns) throws Exception;

	public Collection<Map> findAllMPNParts() throws Exception;

	public void saveMPNPart(ArrayList<Map> partMpnList) throws Exception;

	public String addPurchaseOrderByMPNPart(String userId) throws Exception;

	/**
	 * Default unit cost for a part and a vendor.
	 */
	public BigDecimal getInitDefaultCostPerUnit(BB2Part part, String vendorId) throws Exception;

	public String cancelRfq(String rfqNumber) throws Exception;

	public String cancelSwap(String swNumber) throws Exception;

	public String cancelRTV(String rtvNumber) throws Exception;

	/**
	 * Orders by reference document, using number and part patterns, a date range, a ship-to
	 * pattern and a raw Map. The count and the totals take the same seven, and the totals come as
	 * item list rows.
	 */
	public Collection<PurchaseOrderItemListResult> findPurchaseOrdersByRefdoc(String poNumberLike, String partNumberLike, String masterNumberLike, Date fromDate, Date toDate, String shipToAtLike, Map shipTo, int startRow, int total) throws Exception;

	public int getPurchaseOrdersCountByByRefdoc(String poNumberLike, String partNumberLike, String masterNumberLike, Date fromDate, Date toDate, String shipToAtLike, Map shipTo) throws Exception;

	/**
	 * Purchased part information: the int count first, then the paged InventoryListResult list,
	 * over the same seven filters.
	 */
	public int getPurchasedPartInfor(Date fromDate, Date toDate, String countType, String partType, String relateDoc, String deptCode, String accountNo) throws Exception;

	public Collection<InventoryListResult> findPurchasedPartInfor(Date fromDate, Date toDate, String countType, String partType, String relateDoc, String deptCode, String accountNo, int firstRow, int maxRow) throws Exception;

	public Collection<PurchaseOrderItemListResult> getPurchaseOrdersByRefdocTotal(String poNumberLike, String partNumberLike, String masterNumberLike, Date fromDate, Date toDate, String shipToAtLike, Map shipTo) throws Exception;

	/**
	 * Average receiver cost over the last year, from a raw Map of client values.
	 */
	public BigDecimal getLastYearReceiverAvgCost(Map clientMap) throws Exception;

	/**
	 * Part boilerplates are read, deleted and updated through raw Maps of parameters.
	 */
	public Collection<PartBoilerplateListResult> findPartBPListResultByPart(Map pageParameter, int offset, int total) throws Exception;

	public int getPartBPListResultByPartCount(Map pageParameter) throws Exception;

	public void deletePartBp(Map parameters) throws Exception;

	public void updatePartBPs(Map clientMap) throws Exception;

	public Collection<PartBoilerplateVO> findPartBPsByPart(Map pageParameter, int offset, int total) throws Exception;

	/**
	 * Required-part report details, from a parameter Map with paging.
	 */
	public Collection<PartRequiredReportDetailListResult> findPartRequiredReportDetailList(Map pageParameter, int offset, int total) throws Exception;

	/**
	 * Default order boilerplates, unpaged.
	 */
	public Collection<PurchaseOrderBoilerplateVO> getAllDefaultBP() throws Exception;

	/**
	 * Proforma receivers by number pattern and vendor pattern, unpaged.
	 */
	public Collection<PfReceiverVO> findPfReceiverByRelatedDoc(String toNumberLike, String vendIdLike) throws Exception;
}
