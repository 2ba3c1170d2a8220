/*
 * Declares the contract for warehouse work: shippers and receivers for many document kinds,
 * proforma invoices and packing boxes, on-hand and QA stock, physical and cycle counts, transfer,
 * swap and nonproductive picking orders, gate cards and inventory reports. Most queries are pairs.
 * A find method takes filters plus start and count and returns one slice, and a count method takes
 * the same filters and returns the total, so a pager calls both with identical filter values.
 * Keys, agents and numbers returned by some methods are the argument types of others. Every method
 * declares throws Exception, so each call site must catch or rethrow it.
 */
package bb.common.box;

import bb.common.AddPhysicalInventoryAgent;
import bb.common.AuditOnDemandResult;
import bb.common.AuditPartInQAResult;
import bb.common.BB2DoubleCost;
import bb.common.BB2Part;
import bb.common.BB2PartInSipItemResult;
import bb.common.BB2PartInventoryResult;
import bb.common.BB2PartMrpResult;
import bb.common.BB2PartTotalInQADetailResult;
import bb.common.BB2PartTotalInSTODetailResult;
import bb.common.BB2PartTotalInSipDetailResult;
import bb.common.BB2PartTotalInSitDetailResult;
import bb.common.BB2PartTotalInWipDetailResult;
import bb.common.BB2PartTotalOndemandDetailResult;
import bb.common.BB2PartTotalOnhandDetailResult;
import bb.common.BB2PartTotalOnloanDetailResult;
import bb.common.BB2PartTotalOnorderDetailResult;
import bb.common.BB2RefdocPK;
import bb.common.BillPK;
import bb.common.BomPickListResult;
import bb.common.CurrencyVO;
import bb.common.CycleCountAgent;
import bb.common.CycleCountListResult;
import bb.common.CycleCountListTotalResult;
import bb.common.CycleCountPK;
import bb.common.CycleCountStatusVO;
import bb.common.DWOIssueDetail;
import bb.common.DepartmentLocationForBackflushVO;
import bb.common.DisassembleWorkOrderIssuingResult;
import bb.common.DisassembleWorkOrderItemPK;
import bb.common.DisassembleWorkOrderReceivingResult;
import bb.common.GateCardItemResult;
import bb.common.GateCardItemVO;
import bb.common.GateCardResult;
import bb.common.GateCardReviewVO;
import bb.common.GateCardVO;
import bb.common.HighUsagePartResult;
import bb.common.HistoricalInventoryTotalResult;
import bb.common.HistoricalInventoryVO;
import bb.common.InSipAudittListResult;
import bb.common.InventoryAdjustmentDetailResult;
import bb.common.InventoryAdjustmentListResult;
import bb.common.InventoryAdjustmentVO;
import bb.common.InventoryAuditReportResult;
import bb.common.InventoryCycleResult;
import bb.common.InventoryListResult;
import bb.common.InventoryMonthReport;
import bb.common.InventoryNotUsedInMonthsResult;
import bb.common.InventoryNotUsedTotal;
import bb.common.InventoryReportListResult;
import bb.common.InventoryTotalCostResult;
import bb.common.InventoryTotalResult;
import bb.common.IssueItemAgent;
import bb.common.IssuingItemResult;
import bb.common.IssuingResult;
import bb.common.LabelTemplateVO;
import bb.common.LnShipperItemListResult;
import bb.common.LnShipperListResult;
import bb.common.LocationResult;
import bb.common.LogInventoryListResult;
import bb.common.LogInventoryVO;
import bb.common.MfrMpnListResult;
import bb.common.Money;
import bb.common.MyPrintListVO;
import bb.common.NonproductivePickingApprovalVO;
import bb.common.NonproductivePickingItemIssuedListResult;
import bb.common.NonproductivePickingItemResult;
import bb.common.NonproductivePickingItemVO;
import bb.common.NonproductivePickingTypeVO;
import bb.common.NonproductivePickingVO;
import bb.common.OnLoanItemListResult;
import bb.common.OnLoanItemPK;
import bb.common.OnLoanItemVO;
import bb.common.OnLoanListResult;
import bb.common.OnLoanVO;
import bb.common.OnloanReceiverItemListResult;
import bb.common.OnloanReceiverItemPK;
import bb.common.OnloanReceiverItemVO;
import bb.common.OnloanReceiverListResult;
import bb.common.OnloanReceiverVO;
import bb.common.OnloanReviewVO;
import bb.common.OnloanShipperItemPK;
import bb.common.OnloanShipperItemVO;
import bb.common.OnloanShipperVO;
import bb.common.POReceiverItemListResult;
import bb.common.PackingBoxItemListResult;
import bb.common.PackingBoxItemPK;
import bb.common.PackingBoxItemVO;
import bb.common.PackingBoxPK;
import bb.common.PackingBoxSalesOrderItemAgent;
import bb.common.PackingBoxSalesOrderItemResult;
import bb.common.PackingBoxVO;
import bb.common.PackingBoxesResult;
import bb.common.PartClassInfoResult;
import bb.common.PartClassVO;
import bb.common.PartCostVarianceListResult;
import bb.common.PartInQAResult;
import bb.common.PartInQAVO;
import bb.common.PartInWipForIDListResult;
import bb.common.PartIssueTotalResult;
import bb.common.PartIssuedListResult;
import bb.common.PartOnHandAuditResult;
import bb.common.PartOnhandPK;
import bb.common.PartOnhandResult;
import bb.common.PartOnhandVO;
import bb.common.PartPK;
import bb.common.PartReceivedListResult;
import bb.common.PartWithExcessiveInventoryAllowanceListResult;
import bb.common.PartWithExcessiveInventoryListResult;
import bb.common.PartWithOnLoanQtyListResult;
import bb.common.PartWithOnhandDetailInfoResult;
import bb.common.PartWithQAQtyListResult;
import bb.common.PartWithQtyListResult;
import bb.common.PartWithSITQtyListResult;
import bb.common.PartWithSTOQtyListResult;
import bb.common.PartWithSipQtyListResult;
import bb.common.PartWithWipQtyListResult;
import bb.common.PartWithoutLocateResult;
import bb.common.PhysicalInventoryListResult;
import bb.common.PhysicalInventoryListTotalResult;
import bb.common.PhysicalInventoryPK;
import bb.common.PhysicalInventoryStatusVO;
import bb.common.PoReceiverByDateSummaryResult;
import bb.common.ProformaInvoiceItemListResult;
import bb.common.ProformaInvoiceItemPK;
import bb.common.ProformaInvoiceItemResult;
import bb.common.ProformaInvoiceListResult;
import bb.common.ProformaInvoiceVO;
import bb.common.PullFromWorkOrderPartDetailAgent;
import bb.common.PurchaseOrderItemPK;
import bb.common.PurchaseOrderItemVO;
import bb.common.PuttoInQAAgent;
import bb.common.RMAReceiverItemListResult;
import bb.common.RMAReceiverItemPK;
import bb.common.RMAReceiverItemVO;
import bb.common.RMAReceiverListResult;
import bb.common.RMAReceiverVO;
import bb.common.RebackInQAAgent;
import bb.common.ReceiverAgent;
import bb.common.ReceiverInfoVO;
import bb.common.ReceiverItemAgent;
import bb.common.ReceiverItemPK;
import bb.common.ReceiverItemVO;
import bb.common.ReceiverShipAgent;
import bb.common.ReceiverVO;
import bb.common.ReceivingResult;
import bb.common.RefdocVO;
import bb.common.RtvShipperItemListResult;
import bb.common.RtvShipperItemPK;
import bb.common.RtvShipperItemVO;
import bb.common.RtvShipperListResult;
import bb.common.RtvShipperVO;
import bb.common.SalesOrderItemPK;
import bb.common.SalesOrderShipDateListResult;
import bb.common.ShipperAgent;
import bb.common.ShipperInfoVO;
import bb.common.ShipperItemListResult;
import bb.common.ShipperItemPK;
import bb.common.ShipperItemVO;
import bb.common.ShipperItemVoResult;
import bb.common.ShipperListResult;
import bb.common.ShipperVO;
import bb.common.ShippingItemResult;
import bb.common.ShippingResult;
import bb.common.SoPickListResult;
import bb.common.StockTransactionAdjustmentResult;
import bb.common.StockTransactionPOReceiverResult;
import bb.common.StockTransactionPartInfoResult;
import bb.common.StockTransactionSOShipperResult;
import bb.common.StockTransactionWOReceiverResult;
import bb.common.StockTransactionWOShipperResult;
import bb.common.SwapOrderListResult;
import bb.common.SwapReceiverItemListResult;
import bb.common.SwapReceiverItemPK;
import bb.common.SwapReceiverItemVO;
import bb.common.SwapReceiverListResult;
import bb.common.SwapReceiverVO;
import bb.common.SwapShipperItemListResult;
import bb.common.SwapShipperItemPK;
import bb.common.SwapShipperItemVO;
import bb.common.SwapShipperListResult;
import bb.common.SwapShipperVO;
import bb.common.TakeCycleCountAgent;
import bb.common.ToolOnhandVO;
import bb.common.TotalByDateResult;
import bb.common.TransferOrderApprovalVO;
import bb.common.TransferOrderItemListResult;
import bb.common.TransferOrderItemVO;
import bb.common.TransferOrderListResult;
import bb.common.TransferOrderVO;
import bb.common.TransferReceiverItemListResult;
import bb.common.TransferReceiverItemPK;
import bb.common.TransferReceiverItemVO;
import bb.common.TransferReceiverListResult;
import bb.common.TransferReceiverVO;
import bb.common.TransferShipperItemListResult;
import bb.common.TransferShipperItemPK;
import bb.common.TransferShipperItemVO;
import bb.common.TransferShipperListResult;
import bb.common.TransferShipperVO;
import bb.common.VendorPartPK;
import bb.common.VendorPartVO;
import bb.common.WOReceiverDetail;
import bb.common.WarehouseVO;
import bb.common.WoItemPickListResult;
import bb.common.WoTotalPickListResult;
import bb.common.WorkOrderIssuedOrderListResult;
import bb.common.WorkOrderItemIssuedTotalResult;
import bb.common.WorkOrderItemPK;
import bb.common.WorkOrderItemSetupItemAgent;
import bb.common.WorkOrderItemVO;
import bb.common.WorkOrderReceiverVO;
import bb.common.WorkOrderVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Interface methods are implicitly public and abstract, so the repeated modifiers change nothing.
 * An implementing class must declare every method public and give each one a body, since none has
 * a default. The interface has no fields, so any state that calls share lives in the implementing
 * class.
 */
public interface WarehouseBox {

	public abstract ShipperVO addShipper(ShipperVO shipper) throws Exception;

	/**
	 * Six methods accept this same ShipperAgent type: the sales order, on-loan, RTV, transfer
	 * order, swap order and nonproductive picking shipper makers. The document kind is chosen by
	 * which method is called, not by anything in the agent's type. Five of them return a String;
	 * makeNonproductivePickingShipper returns an Integer instead.
	 */
	public abstract String makeSaleOrderShipper(ShipperAgent shipperAgent)
			throws Exception;

	public abstract String makeOnLoanShipper(ShipperAgent shipperAgent)
			throws Exception;

	public abstract String makeRtvShipper(ShipperAgent shipperAgent)
			throws Exception;

	public abstract String updateRtvShipper(RtvShipperVO rtvShipper)
			throws Exception;

	/**
	 * Takes the whole RtvShipperVO like updateRtvShipper but returns nothing, so a caller that
	 * needs a result string after marking the shipper must use updateRtvShipper.
	 */
	public abstract void setRtvShipperVendorPicked(RtvShipperVO rtvShipper)
			throws Exception;

	public abstract void deleteShipper(ShipperVO shipper) throws Exception;

	public abstract ShipperVO updateShipper(ShipperVO shipper) throws Exception;

	public abstract ShipperVO getShipperById(String id) throws Exception;

	public abstract ShipperItemVO getShipperItemByPK(ShipperItemPK shipperItemPK)
			throws Exception;

	public abstract boolean isShipperExist(String shipperNumber)
			throws Exception;

	/**
	 * Pairs with getVendorNotPickRtvShippersCount, which takes no filter at all. For example, with
	 * a count of 45 and 20 rows per screen a caller needs three slices, of 20, 20 and 5 rows.
	 */
	public abstract Collection<RtvShipperListResult> findVendorNotPickRtvShippers(
			int start, int count) throws Exception;

	public abstract int getVendorNotPickRtvShippersCount() throws Exception;

	/**
	 * Returns ShipperInfoVO rows, while findShipperListResultsBySalesOrderNumber returns
	 * ShipperListResult rows for the same kind of key. Each has its own count method, so page
	 * totals must come from the count that matches the find method in use.
	 */
	public abstract Collection<ShipperInfoVO> findShippersBySo(
			String salesOrderNumber, int start, int count) throws Exception;

	public abstract int getShippersCountBySo(String salesOrderNumber)
			throws Exception;

	public abstract int getAllShippersCount() throws Exception;

	public abstract Collection<ShipperInfoVO> findAllShippers(int start,
			int count) throws Exception;

	public abstract Collection<ShipperInfoVO> findShippersByShipperNumber(
			String shipperNumber, int start, int count) throws Exception;

	public abstract int getShippersCountByShipperNumber(String shipperNumber)
			throws Exception;

	/**
	 * The agents are typed as Set<PuttoInQAAgent>, but partInQAs is a raw Set. The compiler checks
	 * nothing about its elements, so a wrong element type can only surface at run time. Because
	 * both arguments are sets, elements that compare equal are held once.
	 */
	public abstract void shipPartToNCR(String ncrNumber,
			Set<PuttoInQAAgent> agents, Set partInQAs) throws Exception;

	public abstract Collection<ShipperListResult> getMyShipperPrintList()
			throws Exception;

	public abstract boolean isShipperInMyPrintList(String ShipperNumber)
			throws Exception;

	public abstract MyPrintListVO addShipperToMyPrintList(String ShipperNumber)
			throws Exception;

	/**
	 * printList is a raw List, so its element type is not fixed by the signature and the compiler
	 * cannot catch a caller passing the wrong kind of element.
	 */
	public abstract void deleteMyShipperPrintList(List printList)
			throws Exception;

	public abstract Collection<ShipperListResult> findShipperListResultsByShipperNumber(
			String shipperNumber, int start, int count) throws Exception;

	public abstract int getShipperListResultsCountByShipperNumber(
			String shipperNumber) throws Exception;

	public abstract Collection<ShipperListResult> findShipperListResultsBySalesOrderNumber(
			String salesOrderNumber, int start, int count) throws Exception;

	public abstract int getShipperListResultsCountBySalesOrderNumber(
			String salesOrderNumber) throws Exception;

	public abstract Collection<ShipperListResult> findShipperListResultsBySalesman(
			String salesman, int start, int count) throws Exception;

	public abstract int getShipperListResultsCountBySalesman(String salesman)
			throws Exception;

	public abstract Collection<ShipperListResult> findShipperListResultsByCustomerId(
			String customerId, int start, int count) throws Exception;

	public abstract int getShipperListResultsCountByCustomerId(String customerId)
			throws Exception;

	public abstract Collection<ShipperItemListResult> findShipperItemListResultsByShipperNumber(
			String shipperNumber, int start, int count) throws Exception;

	public abstract int getShipperItemListResultsCountByShipperNumber(
			String shipperNumber) throws Exception;

	public abstract Collection<ShipperItemListResult> findShipperItemListResultsBySalesOrderNumber(
			String salesOrderNumber, int start, int count) throws Exception;

	public abstract int getShipperItemListResultsCountBySalesOrderNumber(
			String salesOrderNumber) throws Exception;

	/**
	 * The customerId narrows the part number search; both Strings sit side by side, so swapping
	 * them still compiles.
	 */
	public abstract Collection<ShipperItemListResult> findShipperItemListResultsByPartNumber(
			String partNumber, String customerId, int start, int count)
			throws Exception;

	/**
	 * The first argument lines up by position with the find method's partNumber, whatever its name
	 * here. Pass the same part number and customerId used for the find call so the total matches
	 * the pages shown.
	 */
	public abstract int getShipperItemListResultsCountByPartNumber(
			String partNumberNumber, String customerId) throws Exception;

	public abstract Collection<ShipperItemListResult> findShipperItemListResultsByCustomerId(
			String customerId, int start, int count) throws Exception;

	public abstract int getShipperItemListResultsCountByCustomerId(
			String customerId) throws Exception;

	/**
	 * The filters are thirteen parameters, ten of them adjacent Strings, so they match only by
	 * position: a swapped warehouse and location still compiles. getShipperItemListResultsCount
	 * takes the same thirteen in the same order, without start and count.
	 */
	public abstract Collection<ShipperItemListResult> findShipperItemListResults(
			Date fromDate, Date toDate, String shipperNumber,
			String salesOrderNumber, String partNumber, String customerId,
			String salesman, String warehouse, String location,
			String partClass, String partType, String status,
			String[] extraFilter, int start, int count) throws Exception;

	public abstract int getShipperItemListResultsCount(Date fromDate,
			Date toDate, String shipperNumber, String salesOrderNumber,
			String partNumber, String customerId, String salesman,
			String warehouse, String location, String partClass,
			String partType, String status, String[] extraFilter)
			throws Exception;

	/**
	 * Takes the list filters up to partType, then has no status parameter and adds a raw Map of
	 * options after extraFilter. The totals therefore come from a filter set that cannot be
	 * narrowed by status the way the list and count can.
	 */
	public abstract Collection<TotalByDateResult> findShipperItemListResultsTotal(
			Date fromDate, Date toDate, String shipperNumber,
			String salesOrderNumber, String partNumber, String customerId,
			String salesman, String warehouse, String location,
			String partClass, String partType, String[] extraFilter, Map options)
			throws Exception;

	/**
	 * Has no start or count, so a caller cannot ask for a slice: the call is made once per shipper
	 * number. Its row type, ShipperItemVoResult, differs from the ShipperItemListResult rows of
	 * the paged item searches.
	 */
	public abstract Collection<ShipperItemVoResult> findShipperItemListResult(
			String shipperNumber) throws Exception;

	/**
	 * Filters are nine Strings and a String array before the paging pair.
	 * getShipperItemListResultsCountBySerialNumber takes the same ten in the same order.
	 */
	public abstract Collection<ShipperItemListResult> findShipperItemListResultsBySerialNumber(
			String serialNumber, String partNumberNumber,
			String salesOrderNumber, String customerId, String salesman,
			String warehouse, String location, String[] extraFilters,
			int start, int count) throws Exception;

	public abstract int getShipperItemListResultsCountBySerialNumber(
			String serialNumber, String partNumberNumber,
			String salesOrderNumber, String customerId, String salesman,
			String warehouse, String location, String[] extraFilters)
			throws Exception;

	/**
	 * Purchase order, work order, RMA, on-loan, transfer and swap lookups all return the same
	 * ReceivingResult type, so code that reads one of them can read any.
	 */
	public abstract ReceivingResult getPurchaseOrderReceivingResult(
			String purchaseOrderNumber) throws Exception;

	public abstract ReceivingResult getWorkOrderReceivingResult(
			String workOrderNumber) throws Exception;

	public abstract ReceivingResult getRmaReceivingResult(String rmaNumber)
			throws Exception;

	/**
	 * The sales order, RTV, on-loan, transfer order, swap order and nonproductive picking lookups
	 * all return ShippingResult. getShippingItemResult narrows to a single sales order item by its
	 * key.
	 */
	public abstract ShippingResult getSalesOrderShippingResult(
			String salesOrderNumber) throws Exception;

	public abstract ShippingItemResult getShippingItemResult(
			SalesOrderItemPK salesOrderItemPK) throws Exception;

	public abstract ShippingResult getRtvShippingResult(String rtvNumber)
			throws Exception;

	public abstract ShippingResult getOnLoanShippingResult(String onLoanNumber)
			throws Exception;

	/**
	 * options is a raw Map, so neither the keys nor the values are typed by the signature.
	 * getTotal is a plain boolean with no named alternative, so call sites show only true or
	 * false.
	 */
	public abstract IssuingResult getWorkOrderItemIssuingResult(
			WorkOrderItemPK workOrderItemPK, boolean getTotal, Map options)
			throws Exception;

	public abstract Collection<IssuingItemResult> getIssuingItemResultForWorkOrderItem(
			WorkOrderItemPK workOrderItemPK) throws Exception;

	/**
	 * One overload takes a single agent and returns nothing. The next takes a raw ArrayList of
	 * agents and returns an Integer. Java picks the overload from the argument's declared type, so
	 * a list held in a variable declared as List or Collection does not match the ArrayList form;
	 * copy it into an ArrayList first.
	 */
	public abstract void issuePartsToWorkOrderItem(IssueItemAgent agent)
			throws Exception;

	public abstract Integer issuePartsToWorkOrderItem(ArrayList issueAgents)
			throws Exception;

	/**
	 * Returns an untyped Object array, so the caller must cast each element, and the signature
	 * does not say what sits at which index. The setup items come as an ArrayList, which keeps
	 * order and duplicates. The part agents come as a Set, where agents that compare equal
	 * collapse into one.
	 */
	public abstract Object[] addWorkOrderAndIssueParts(WorkOrderVO workOrder,
			WorkOrderItemVO workOrderItem,
			ArrayList<WorkOrderItemSetupItemAgent> sysSetupItems,
			Set<IssueItemAgent> partAgents, ReceiverAgent receiverAgent)
			throws Exception;

	public abstract String makeWorkOrderReceiver(ReceiverAgent agent)
			throws Exception;

	public abstract String addWorkOrderAndReceiveParts(WorkOrderVO workOrder)
			throws Exception;

	public abstract ReceiverVO addReceiver(ReceiverVO receiver)
			throws Exception;

	public abstract boolean isReceiverExist(String receiverNumber)
			throws Exception;

	public abstract ReceiverItemVO getReceiverItemByPK(
			ReceiverItemPK receiverItemPK) throws Exception;

	/**
	 * receiverNumbers is a raw ArrayList, and so is the argument of
	 * getReceiverInfoCountByReceiverNumber. Element types are unchecked, and a List or Set must be
	 * copied into an ArrayList before it can be passed.
	 */
	public abstract Collection<ReceiverInfoVO> findReceiverInfoByReceiverNumber(
			ArrayList receiverNumbers) throws Exception;

	public abstract int getReceiverInfoCountByReceiverNumber(
			ArrayList receiverNumbers) throws Exception;

	/**
	 * With a ReceiverAgent this returns a Collection of Strings; the overload taking a
	 * ReceiverShipAgent returns one String. A caller that switches agent type must also change how
	 * it reads the result.
	 */
	public abstract Collection<String> makePurchaseOrderReceiver(
			ReceiverAgent agent) throws Exception;

	public abstract String makePurchaseOrderReceiver(ReceiverShipAgent agent)
			throws Exception;

	/**
	 * The two deleteReceiver overloads take a ReceiverVO or a String id. These types are
	 * unrelated, so a bare null argument is ambiguous and will not compile until it is cast to one
	 * of them.
	 */
	public abstract void deleteReceiver(ReceiverVO receiver) throws Exception;

	public abstract void deleteReceiver(String receiverId) throws Exception;

	public abstract String updateReceiver(ReceiverVO receiver) throws Exception;

	public abstract int getAllReceiversCount() throws Exception;

	public abstract ReceiverVO getReceiverById(String id) throws Exception;

	public abstract Collection<ReceiverInfoVO> findReceiversByRn(
			String receiverNumber, int start, int count) throws Exception;

	public abstract int getReceiversCountByRn(String receiverNumber)
			throws Exception;

	/**
	 * The open-receiver search and its count take only a receiver number, the same as the
	 * unfiltered pair above. They are paged and counted separately, so the two totals must not be
	 * mixed on one screen.
	 */
	public abstract Collection<ReceiverInfoVO> findOpenReceiversByRn(
			String receiverNumber, int start, int count) throws Exception;

	public abstract int getOpenReceiversCountByRn(String receiverNumber)
			throws Exception;

	public abstract Collection<ReceiverInfoVO> getMyReceiverPrintList()
			throws Exception;

	public abstract boolean isReceiverInMyPrintList(String receiverNumber)
			throws Exception;

	public abstract MyPrintListVO addReceiverToMyPrintList(
			String receiverNumber) throws Exception;

	public abstract void deleteMyReceiverPrintList(List printList)
			throws Exception;

	/**
	 * poNumber comes first here. findPoReceiverItemWithAPListResultsByDate instead starts with
	 * vendorId and puts poNumber eleventh, so arguments copied between the two calls must be
	 * reordered. getPOReceiverItemsCount and getTotalPOReceiverResult take this method's fourteen
	 * filters in the same order.
	 */
	public abstract Collection<POReceiverItemListResult> findPOReceiverItems(
			String poNumber, String partNumber, String vendorId,
			String warehouse, String location, String buyer, Date fromDate,
			Date toDate, String partClass, String partType, String status,
			String refdoc, String[] extraFilters, Map options, int start,
			int count) throws Exception;

	public abstract int getPOReceiverItemsCount(String poNumber,
			String partNumber, String vendorId, String warehouse,
			String location, String buyer, Date fromDate, Date toDate,
			String partClass, String partType, String status, String refdoc,
			String[] extraFilters, Map options) throws Exception;

	/**
	 * This count takes thirteen filters ending in poNumber, receiverNumber and invoiceNumber, and
	 * has no extraFilters or options. Its find partner takes the same thirteen in the same order,
	 * plus start and count.
	 */
	public abstract int getPoReceiverItemWithAPListResultByDateCount(
			String vendorId, String partNumber, String warehouse,
			String location, String buyer, Date fromDate, Date toDate,
			String partClass, String partType, String status, String poNumber,
			String receiverNumber, String invoiceNumber) throws Exception;

	public abstract Collection<POReceiverItemListResult> findPoReceiverItemWithAPListResultsByDate(
			String vendorId, String partNumber, String warehouse,
			String location, String buyer, Date fromDate, Date toDate,
			String partClass, String partType, String status, String poNumber,
			String receiverNumber, String invoiceNumber, int start, int count)
			throws Exception;

	public abstract Collection<TotalByDateResult> getTotalPOReceiverResult(
			String poNumber, String partNumber, String vendorId,
			String warehouse, String location, String buyer, Date fromDate,
			Date toDate, String partClass, String partType, String status,
			String refdoc, String[] extraFilters, Map options)
			throws Exception;

	/**
	 * Takes only six filters, with customerId first and partClass last after the dates. Arguments
	 * built for findPOReceiverItems cannot be reused here without reordering.
	 */
	public abstract PoReceiverByDateSummaryResult getPoReceiverByDateSummaryResult(
			String customerId, String partNumber, String warehouse,
			Date fromDate, Date toDate, String partClass) throws Exception;

	/**
	 * Only open receiver items are selected here. findPOReceiverItemsByPartPK takes the same
	 * PartPK, and each has its own count.
	 */
	public abstract Collection<POReceiverItemListResult> findOpenPOReceiverItemsByPartPK(
			PartPK partPK, int start, int count) throws Exception;

	public abstract int getOpenPOReceiverItemsCountByPartPK(PartPK partPK)
			throws Exception;

	public abstract Collection<POReceiverItemListResult> findPOReceiverItemsByPartPK(
			PartPK partPK, int start, int count) throws Exception;

	public abstract int getPOReceiverItemsCountByPartPK(PartPK partPK)
			throws Exception;

	public abstract Collection<POReceiverItemListResult> findPoReceiverItemsByPoNumber(
			String poNumber) throws Exception;

	/**
	 * Returns plain Strings in a List rather than result rows, and has no paging, so the whole
	 * answer for the purchase order comes back in one call.
	 */
	public abstract List<String> findPoReceiverItemsByPoNumberWithoutAPorPA(
			String poNumber) throws Exception;

	public abstract void addWOReceiver(WorkOrderReceiverVO woReceiver)
			throws Exception;

	public abstract void deleteWOReceiver(WorkOrderReceiverVO woReceiver)
			throws Exception;

	public abstract void updateWOReceiver(WorkOrderReceiverVO woReceiver)
			throws Exception;

	public abstract Collection<WorkOrderReceiverVO> findAllWorkOrderReceivers(
			int start, int count) throws Exception;

	public abstract int getAllWorkOrderReceiversCount() throws Exception;

	public abstract Collection<WorkOrderReceiverVO> findWorkOrderReceiversByWorkOrderItemPk(
			WorkOrderItemPK workOrderItemPk, int start, int count)
			throws Exception;

	public abstract int getWorkOrderReceiversCountByWorkOrderItemPk(
			WorkOrderItemPK workOrderItemPk) throws Exception;

	/**
	 * The key is a boxed Long, and an int literal does not box to Long. A call such as
	 * findWOReceiverByPk(5) does not compile; write 5L.
	 */
	public abstract WorkOrderReceiverVO findWOReceiverByPk(Long WOReceiverPk)
			throws Exception;

	/**
	 * findWOReceiverItems, findWOReceiverItemsTotal and getWOReceiverItemsCount share fourteen
	 * filters in one order. includeAll sits between extraFilters and Status, and receiverNumber
	 * comes last. The total returns a Collection of WOReceiverDetail, the same type as the rows,
	 * not a single number.
	 */
	public abstract Collection<WOReceiverDetail> findWOReceiverItems(
			String workOrderNumber, String partNumber, String vendorId,
			String warehouse, String location, String buyer, Date fromDate,
			Date toDate, String partClass, String partType,
			String[] extraFilters, boolean includeAll, String Status,
			String receiverNumber, int start, int count) throws Exception;

	public abstract Collection<WOReceiverDetail> findWOReceiverItemsTotal(
			String workOrderNumber, String partNumber, String vendorId,
			String warehouse, String location, String buyer, Date fromDate,
			Date toDate, String partClass, String partType,
			String[] extraFilters, boolean includeAll, String Status,
			String receiverNumber) throws Exception;

	public abstract int getWOReceiverItemsCount(String workOrderNumber,
			String partNumber, String vendorId, String warehouse,
			String location, String buyer, Date fromDate, Date toDate,
			String partClass, String partType, String[] extraFilters,
			boolean includeAll, String Status, String receiverNumber)
			throws Exception;

	/**
	 * Returns the same RMAReceiverListResult row type that the RMA receiver searches below return.
	 * A caller can therefore show what was just made with the same code that renders search
	 * results.
	 */
	public abstract Collection<RMAReceiverListResult> makeRmaReceiver(
			ReceiverAgent agent) throws Exception;

	public abstract String updateRMAReceiver(RMAReceiverVO rmaReceiver)
			throws Exception;

	public abstract RMAReceiverVO getRMAReceiver(String rmaReceiverNumber)
			throws Exception;

	/**
	 * Unpaged, so the call returns every receiver item for the RMA number at once.
	 */
	public abstract Collection<RMAReceiverItemVO> getRMAReceiverItemsforRMANumber(
			String rmaNumber) throws Exception;

	public abstract Collection<RMAReceiverListResult> findRMAReceiverListResultsByRMAReceiverNumber(
			String rmaReceiverNumber, int start, int count) throws Exception;

	public abstract int getRMAReceiverListResultsCountByRMAReceiverNumber(
			String rmaReceiverNumber) throws Exception;

	public abstract Collection<RMAReceiverListResult> findRMAReceiverListResultsByCustID(
			String customerId, int start, int count) throws Exception;

	public abstract int getRMAReceiverListResultsCountByCustID(String customerId)
			throws Exception;

	/**
	 * Selects RMA receivers for a customer through a separate query from the plain customer
	 * search. getRMAReceiverWithoutCMListResultsTotal sums the same customer's rows by currency.
	 */
	public abstract Collection<RMAReceiverListResult> findRMAReceiverWithoutCMListResults(
			String customerId, int start, int count) throws Exception;

	public abstract int getRMAReceiverWithoutCMListResultsCount(
			String customerId) throws Exception;

	public abstract Collection<RMAReceiverItemListResult> findRMAReceiverItemListResultsByRMAReceiverNumber(
			String rmaReceiverNumber, int start, int count) throws Exception;

	public abstract int getRMAReceiverItemListResultsCountByRMAReceiverNumber(
			String rmaReceiverNumber) throws Exception;

	public abstract Collection<RMAReceiverItemListResult> findRMAReceiverItemListResultsByCustID(
			String customerId, int start, int count) throws Exception;

	public abstract int getRMAReceiverItemListResultsCountByCustID(
			String customerId) throws Exception;

	public abstract Collection<RMAReceiverItemListResult> findRMAReceiverItemListResultsBySONumber(
			String salesOrderNumber, int start, int count) throws Exception;

	public abstract int getRMAReceiverItemListResultsCountBySONumber(
			String salesOrderNumber) throws Exception;

	public abstract Collection<RMAReceiverItemListResult> findRMAReceiverItemListResultsByPartNumber(
			String partNumber, String customerId, int start, int count)
			throws Exception;

	public abstract int getRMAReceiverItemListResultsCountByPartNumber(
			String partNumberNumber, String customerId) throws Exception;

	/**
	 * Returns OnloanReceiverListResult rows, the type the on-loan receiver searches also return.
	 */
	public abstract Collection<OnloanReceiverListResult> makeOnloanReceiver(
			ReceiverAgent agent) throws Exception;

	public abstract String updateOnloanReceiver(OnloanReceiverVO onloanReceiver)
			throws Exception;

	/**
	 * getOnloanReceiver returns one VO for a loan number, while getOnloanReceiversByLn returns a
	 * collection of list rows for the same kind of argument. Pick by whether one receiver or all
	 * of them is wanted.
	 */
	public abstract OnloanReceiverVO getOnloanReceiver(String loanNumber)
			throws Exception;

	public abstract Collection<OnloanReceiverListResult> getOnloanReceiversByLn(
			String loanNumber) throws Exception;

	public abstract boolean isOnloanReceiverExist(String loanNumber)
			throws Exception;

	public abstract Collection<OnloanReceiverListResult> findOnloanReceiverListResultsByOnloanReceiverNumber(
			String onloanReceiverNumber, int start, int count) throws Exception;

	public abstract int getOnloanReceiverListResultsCountByOnloanReceiverNumber(
			String onloanReceiverNumber) throws Exception;

	public abstract Collection<OnloanReceiverListResult> findOnloanReceiverListResultsByCustID(
			String customerId, int start, int count) throws Exception;

	public abstract int getOnloanReceiverListResultsCountByCustID(
			String customerId) throws Exception;

	public abstract Collection<OnloanReceiverListResult> findOnloanReceiverListResultsByLnShipperNumber(
			String lnShipperNumber, int start, int count) throws Exception;

	public abstract int getOnloanReceiverListResultsCountByLnShipperNumber(
			String lnShipperNumber) throws Exception;

	/**
	 * Returns on-loan shipper rows (LnShipperListResult) rather than receivers.
	 * getOpenOnloanShipperForReceiverCount takes the same customerId for the total.
	 */
	public abstract Collection<LnShipperListResult> findOpenOnloanShipperForReceiver(
			String customerId, int start, int count) throws Exception;

	public abstract int getOpenOnloanShipperForReceiverCount(String customerId)
			throws Exception;

	public abstract ReceivingResult getOnloanReceivingResult(String loanNumber)
			throws Exception;

	public abstract Collection<OnloanReceiverItemListResult> findOnloanReceiverItemListResultsByOnloanReceiverNumber(
			String onloanReceiverNumber, int start, int count) throws Exception;

	public abstract int getOnloanReceiverItemListResultsCountByOnloanReceiverNumber(
			String onloanReceiverNumber) throws Exception;

	public abstract Collection<OnloanReceiverItemListResult> findOnloanReceiverItemListResultsByCustID(
			String customerId, int start, int count) throws Exception;

	public abstract int getOnloanReceiverItemListResultsCountByCustID(
			String customerId) throws Exception;

	public abstract Collection<OnloanReceiverItemListResult> findOnloanReceiverItemListResultsByPartNumber(
			String partNumber, String customerId, int start, int count)
			throws Exception;

	public abstract int getOnloanReceiverItemListResultsCountByPartNumber(
			String partNumberNumber, String customerId) throws Exception;

	public abstract Collection<OnloanReceiverItemListResult> findOnloanReceiverItemListResultsByLnShipperNumber(
			String lnShipperNumber, int start, int count) throws Exception;

	public abstract int getOnloanReceiverItemListResultsCountByLnShipperNumber(
			String lnShipperNumber) throws Exception;

	public abstract Collection<OnloanReceiverItemListResult> findOnloanReceiverItemListResultsByLnNumber(
			String loanNumber, int start, int count) throws Exception;

	/**
	 * Two overloads share this name: a String in gives a String back, and a ProformaInvoiceVO in
	 * gives a ProformaInvoiceVO back. A bare null argument is ambiguous between them and must be
	 * cast.
	 */
	public abstract String addProformaInvoice(String customNumber)
			throws Exception;

	public abstract ProformaInvoiceVO addProformaInvoice(
			ProformaInvoiceVO proformaInvoice) throws Exception;

	public abstract void deleteProformaInvoice(ProformaInvoiceVO proformaInvoice)
			throws Exception;

	public abstract ProformaInvoiceVO updateProformaInvoice(
			ProformaInvoiceVO proformaInvoice) throws Exception;

	public abstract ProformaInvoiceVO refreshProformaInvoice(
			ProformaInvoiceVO proformaInvoice) throws Exception;

	/**
	 * printShipper and needs are adjacent booleans, so only their position tells them apart.
	 * finishProformaShipper(pf, false, true) and (pf, true, false) both compile.
	 */
	public abstract String finishProformaShipper(
			ProformaInvoiceVO proformaInvoice, boolean printShipper,
			boolean needs) throws Exception;

	public abstract Collection<ProformaInvoiceListResult> findAllProformaInvoices(
			int start, int count) throws Exception;

	public abstract Collection<ProformaInvoiceItemResult> findProformaInvoiceItemResults(
			String pfNumber) throws Exception;

	public abstract int getAllProformaInvoicesCount() throws Exception;

	/**
	 * getAllNotClosedPFNumbers returns a Collection<String>, but closeProformaInvoices only
	 * accepts an ArrayList<String>. Passing the first result into the second therefore needs new
	 * ArrayList<String>(numbers). checkCloseProformaInvoice inspects a single number and returns
	 * its list row.
	 */
	public abstract Collection<String> getAllNotClosedPFNumbers()
			throws Exception;

	public abstract ProformaInvoiceListResult checkCloseProformaInvoice(
			String pfNumber) throws Exception;

	public abstract Collection<String> closeProformaInvoices(
			ArrayList<String> pfNumbers) throws Exception;

	public abstract Collection<ProformaInvoiceListResult> findAllNotClosedProformaInvoices(
			int start, int count) throws Exception;

	public abstract int getAllNotClosedProformaInvoicesCount() throws Exception;

	/**
	 * The box is chosen by a primitive int number together with the pf number. A null Integer from
	 * getNextPackingBoxNumber would throw NullPointerException if unboxed into this argument.
	 */
	public abstract Collection<PackingBoxItemListResult> findPackingBoxItemListResultsByPfNumbeAndPBNumber(
			String pfNumber, int packingBoxNumber, int start, int count)
			throws Exception;

	public abstract int getPackingBoxItemListResultsCountByPfNumbeAndPBNumber(
			String pfNumber, int packingBoxNumber) throws Exception;

	public abstract Collection<PackingBoxItemListResult> findPackingBoxItemListResultsByPfNumbe(
			String pfNumber, int start, int count) throws Exception;

	public abstract int getPackingBoxItemListResultsCountByPfNumbe(
			String pfNumber) throws Exception;

	public abstract Collection<ProformaInvoiceListResult> findProformaInvoiceListResultsByPfNumber(
			String pfNumber, int start, int count) throws Exception;

	public abstract int getProformaInvoiceListResultsCountByPfNumber(
			String pfNumber) throws Exception;

	public abstract Collection<ProformaInvoiceListResult> findProformaInvoiceListResultsByCustomerId(
			String customerId, int start, int count) throws Exception;

	public abstract int getProformaInvoiceListResultsCountByCustomerId(
			String customerId) throws Exception;

	public abstract Collection<ProformaInvoiceListResult> findOpenProformaInvoiceListResults(
			int start, int count) throws Exception;

	/**
	 * Takes no arguments despite its name, so it is the count that goes with
	 * findOpenProformaInvoiceListResults.
	 */
	public abstract int getOpenProformaInvoiceListResultsCountByPfNumber()
			throws Exception;

	public abstract Collection<ProformaInvoiceItemListResult> findProformaInvoiceItems(
			Date fromDate, Date toDate, String pfNumber, String partNumber,
			String customerId, String salesman, String warehouse,
			String location, int start, int count) throws Exception;

	public abstract int getProformaInvoiceItemsCount(Date fromDate, Date toDate,
			String pfNumber, String partNumber, String customerId,
			String salesman, String warehouse, String location)
			throws Exception;

	public abstract ProformaInvoiceVO getPFInvoiceByPFNumber(String pfNumber)
			throws Exception;

	public abstract boolean isPFSOHoldByPFNumber(String pfNumber)
			throws Exception;

	/**
	 * Accepts only an ArrayList, so numbers held in another collection must be copied in first.
	 */
	public abstract Collection<ProformaInvoiceListResult> getProformaInvoiceListResults(
			ArrayList<String> pfNumbers) throws Exception;

	/**
	 * Takes the packing box key, a sales order item key and a BigDecimal quantity, and returns a
	 * PackingBoxItemVO.
	 */
	public abstract PackingBoxItemVO initPackingBoxItemVO(
			PackingBoxPK packingBoxPk, SalesOrderItemPK soiPk,
			BigDecimal quantity) throws Exception;

	public abstract Collection<PackingBoxItemVO> findPackingBoxItem(
			String pfNumber, PartPK partPk, String warehouse) throws Exception;

	public abstract void removeProformaInvoiceItem(ProformaInvoiceItemPK piiPk)
			throws Exception;

	/**
	 * The PackingBoxPK returned here is the key type that getPackingBoxByPk, updatePackingBoxItems
	 * and deletePackingBox accept.
	 */
	public abstract PackingBoxPK addPackingBox(String pfNumber) throws Exception;

	public abstract PackingBoxVO updatePackingBox(PackingBoxVO packingBox)
			throws Exception;

	/**
	 * Adding or removing a sales order item returns the PackingBoxPK of the box involved. The
	 * remove call receives only the item key, so that key is how the box is identified.
	 */
	public abstract PackingBoxPK addSalesOrderItemToPackingBox(
			PackingBoxSalesOrderItemAgent agent) throws Exception;

	/**
	 * sois is a raw ArrayList, so its element type is unchecked at compile time.
	 */
	public abstract PackingBoxPK addSalesOrderToPackingBox(ArrayList sois)
			throws Exception;

	public abstract PackingBoxPK removeSalesOrderItemToPackingBox(
			PackingBoxItemPK pkbPk) throws Exception;

	/**
	 * Takes packing quantities as a raw Map plus a warehouse and location for one item. The plural
	 * updatePackingBoxItems requires a HashMap, so a TreeMap or other Map must be copied into a
	 * HashMap for that call.
	 */
	public abstract PackingBoxItemVO updatePackingBoxItem(
			PackingBoxItemPK packinxBoxItemPk, Map packingQuantity,
			String warehouse, String location) throws Exception;

	public abstract void deletePackingBox(PackingBoxPK packingBoxPk)
			throws Exception;

	public abstract PackingBoxVO updatePackingBoxItems(HashMap packingQuantity,
			PackingBoxPK packginBoxPk) throws Exception;

	/**
	 * Returns a boxed Integer. Assigning it to an int, or passing it where an int box number is
	 * expected, unboxes it and throws NullPointerException if it is null.
	 */
	public abstract Integer getNextPackingBoxNumber(
			ProformaInvoiceVO proformaInvoice) throws Exception;

	public abstract int getAllPackingBoxsCount() throws Exception;

	public abstract Collection<PackingBoxesResult> findPackingBoxesByPfNumberAndCustomerId(
			String pfNumber, String customerName) throws Exception;

	public abstract PackingBoxVO getPackingBoxByPk(PackingBoxPK packingBoxPk)
			throws Exception;

	public abstract Collection<PackingBoxVO> findPackingBoxesByPfNumber(
			String pfNumber, int start, int count) throws Exception;

	public abstract int getPackingBoxesCountByPfNumber(String pfNumber)
			throws Exception;

	/**
	 * toolOnHands is a raw HashSet, so tool on-hand entries that compare equal are held once and
	 * their iteration order is not defined. The result is typed Collection<ToolOnhandVO>.
	 */
	public abstract Collection<ToolOnhandVO> updateToolOnhandDetail(
			HashSet toolOnHands, PartPK partPk) throws Exception;

	public abstract void addPartOnhand(PartOnhandVO partOnhand)
			throws Exception;

	public abstract void updatePartOnhand(PartOnhandVO partOnhand)
			throws Exception;

	public abstract void deletePartOnhand(PartOnhandVO partOnhand)
			throws Exception;

	/**
	 * Returns the PartOnhandPK for the part, warehouse and location. That key is the argument type
	 * of findPartOnhandByPk(PartOnhandPK), which returns a single VO.
	 */
	public abstract PartOnhandPK addNewLocation(BB2Part part, String warehouse,
			String location) throws Exception;

	public abstract Collection<PartOnhandVO> findAllPartOnhand(int start,
			int count) throws Exception;

	public abstract int getAllPartOnhandCount() throws Exception;

	public abstract PartOnhandVO findPartOnhandByPk(PartOnhandPK partOnhandPk)
			throws Exception;

	/**
	 * The parameter is a full BB2Part despite its name. adjustInventory returns this same
	 * PartWithOnhandDetailInfoResult type.
	 */
	public abstract PartWithOnhandDetailInfoResult getPartOnhandDetailInfoByPartPk(
			BB2Part partPk) throws Exception;

	/**
	 * subtractPartOnOder, subtractToolOnOder, addPartOnOder and addToolOnOder each take one
	 * purchase order item. Part and tool quantities go through separate methods, so a caller must
	 * pick the one that matches the item.
	 */
	public abstract void subtractPartOnOder(
			PurchaseOrderItemVO purchaseOrderItem) throws Exception;

	public abstract void subtractToolOnOder(
			PurchaseOrderItemVO purchaseOrderItem) throws Exception;

	public abstract void addPartOnOder(PurchaseOrderItemVO purchaseOrderItem)
			throws Exception;

	public abstract void addToolOnOder(PurchaseOrderItemVO purchaseOrderItem)
			throws Exception;

	public abstract OnLoanVO addOnLoan(OnLoanVO onLoan) throws Exception;

	public abstract String updateOnLoan(OnLoanVO onLoan) throws Exception;

	/**
	 * isMLandMR is a single boolean with no named alternative. The quantity is a BigDecimal, so a
	 * caller passes new BigDecimal("2") or BigDecimal.valueOf(2), not an int.
	 */
	public abstract OnLoanItemVO initOnLoanItem(OnLoanVO onLoan,
			PartPK partPk, BigDecimal quantity, boolean isMLandMR)
			throws Exception;

	public abstract String reviewOnLoan(OnLoanVO onLoan) throws Exception;

	public abstract OnLoanVO getOnLoanByLoanNumber(String onLoanNumber)
			throws Exception;

	public abstract Collection<OnLoanListResult> findAllOnLoans(int start,
			int count) throws Exception;

	public abstract int getAllOnLoanCount() throws Exception;

	public abstract Collection<OnLoanListResult> findCheckList(int start,
			int count) throws Exception;

	public abstract int getCheckListCount() throws Exception;

	/**
	 * Reference documents one and two are set per loan item key, but cleared by loan number
	 * through clearOnLoanItemReferenceDocOne and Two. Clearing therefore acts on a whole loan, not
	 * on one item.
	 */
	public abstract void setOnLoanItemReferenceDocOne(OnLoanItemPK onLoanItemPK,
			String referDocOne) throws Exception;

	public abstract void setOnLoanItemReferenceDocTwo(OnLoanItemPK onLoanItemPK,
			String referDocTwo) throws Exception;

	public abstract void clearOnLoanItemReferenceDocOne(String loanNumber)
			throws Exception;

	public abstract void clearOnLoanItemReferenceDocTwo(String loanNumber)
			throws Exception;

	public abstract Collection<OnLoanItemListResult> findLoanItemByPartPk(
			PartPK partPK, String customerId, int start, int count)
			throws Exception;

	public abstract int getLoanItemByPartPkCount(PartPK partPK, String customerId)
			throws Exception;

	public abstract Collection<OnLoanListResult> findOnLoansByLoanNumber(
			String loanNumber, int start, int count) throws Exception;

	public abstract int getOnLoansByLoanNumberCount(String loanNumber)
			throws Exception;

	public abstract Collection<OnLoanListResult> findOpenOnLoansForShipper(
			String customerId, int start, int count) throws Exception;

	public abstract int getOpenOnLoansForShipperCount(String customerId)
			throws Exception;

	public abstract Collection<OnLoanListResult> findOnLoansByPoNumber(
			String poNumber, int start, int count) throws Exception;

	public abstract int getOnLoansByPoNumberCount(String poNumber)
			throws Exception;

	public abstract boolean isOnLoanItemExist(OnLoanItemPK onLoanItemPk)
			throws Exception;

	/**
	 * Filters are a PartPK, three Strings, the open boolean and two dates.
	 * getOnLoanItemsCountByDate takes the same seven in the same order.
	 */
	public abstract Collection<OnLoanItemListResult> findOnLoanItemsByDate(
			PartPK partPK, String customerId, String status, String loan,
			boolean open, Date fromDate, Date toDate, int start, int count)
			throws Exception;

	public abstract int getOnLoanItemsCountByDate(PartPK partPK,
			String customerId, String status, String loan, boolean open,
			Date fromDate, Date toDate) throws Exception;

	/**
	 * Three families select loans by address: all, open and past due. Each has its own paged find
	 * and count taking the same addressId.
	 */
	public abstract Collection<OnLoanItemListResult> findAllOnLoanByAddressId(
			String addressId, int start, int count) throws Exception;

	public abstract int getAllOnLoanCountByAddressId(String addressId)
			throws Exception;

	public abstract Collection<OnLoanItemListResult> findAllOpenOnLoanByAddressId(
			String addressId, int start, int count) throws Exception;

	public abstract int getAllOpenOnLoanCountByAddressId(String addressId)
			throws Exception;

	public abstract Collection<OnLoanItemListResult> findAllPastDueLoanByAddressId(
			String addressId, int start, int count) throws Exception;

	public abstract int getAllPastDueLoanCountByAddressId(String addressId)
			throws Exception;

	public abstract Collection<OnLoanItemListResult> findAllOpenLoan(int start,
			int count) throws Exception;

	public abstract int getAllOpenLoanCount() throws Exception;

	public abstract Collection<OnLoanItemListResult> findAllDueLoan(int start,
			int count) throws Exception;

	public abstract int getAllDueLoanCount() throws Exception;

	/**
	 * The control is added and deleted by a true-name String, but looked up by employee id and
	 * tested by isOnloanControlRecorded(employeeId). A caller holding only one of the two values
	 * cannot use every method.
	 */
	public abstract OnloanReviewVO addOnloanControl(String trueName)
			throws Exception;

	public abstract OnloanReviewVO updateOnloanControl(
			OnloanReviewVO onLoanControl) throws Exception;

	public abstract void deleteOnloanControl(String trueName) throws Exception;

	public abstract Collection<OnloanReviewVO> findAllOnloanControl(int start,
			int count) throws Exception;

	public abstract int getAllOnloanControlCount() throws Exception;

	public abstract OnloanReviewVO getOnloanControlByEmployeeId(String employeeId)
			throws Exception;

	public abstract OnloanReviewVO getOnloanControlByEmoloyeeTrueName(
			String employeeTrueName) throws Exception;

	public abstract Collection<OnloanReviewVO> findOnloanControlByUserTrueNameLike(
			String employeeTrueName, int start, int count) throws Exception;

	public abstract int getOnloanControlCountByUserTrueNameLike(
			String employeeTrueName) throws Exception;

	public abstract boolean isOnloanControlRecorded(String employeeId)
			throws Exception;

	/**
	 * list is a raw ArrayList, so its elements are unchecked at compile time. The result is the
	 * same detail type that getPartOnhandDetailInfoByPartPk returns.
	 */
	public abstract PartWithOnhandDetailInfoResult adjustInventory(ArrayList list,
			BB2Part part, String detailReason) throws Exception;

	/**
	 * Each PartOnhandPK can be a key only once, so two moves out of the same on-hand record must
	 * be merged into one quantity first. For example, 3 and 2 become 5 before the call. Every
	 * entry goes to the single destinationLocation.
	 */
	public abstract void batchMoveLocation(Map<PartOnhandPK, BigDecimal> map,
			String destinationLocation) throws Exception;

	public abstract InventoryAdjustmentDetailResult getInventoryAdjustmentDetail(
			BB2Part part) throws Exception;

	public abstract InventoryAdjustmentListResult getInventoryAdjustmentListResult(
			BB2Part part) throws Exception;

	/**
	 * The key is a boxed Long, so an int literal argument needs an L suffix to compile.
	 */
	public abstract InventoryAdjustmentVO getInventoryAdjustment(Long key)
			throws Exception;

	/**
	 * The findInventoryAdjustmentRecords overloads differ in their first parameter: a BB2Part, or
	 * a String part number followed by location, shipper and date filters. The count overloads
	 * mirror each one.
	 */
	public abstract Collection<InventoryAdjustmentListResult> findInventoryAdjustmentRecords(
			BB2Part part, int start, int count) throws Exception;

	public abstract int getInventoryAdjustmentRecordsCount(BB2Part part)
			throws Exception;

	public abstract Collection<InventoryAdjustmentListResult> findInventoryAdjustmentRecords(
			String partNumber, String warehouse, String location,
			String shipperNumber, Date fromDate, Date toDate, int start,
			int count) throws Exception;

	public abstract int getInventoryAdjustmentRecordsCount(String partNumber,
			String warehouse, String location, String shipperNumber,
			Date fromDate, Date toDate) throws Exception;

	/**
	 * Returns Money. getTotalPartWithWipQtyCost gives a PartWithWipQtyListResult, the row type,
	 * for a WIP total.
	 */
	public abstract Money getPartWithWipQtyTotal() throws Exception;

	/**
	 * The findPartWithWipQtyListResults overloads differ by first parameter: a boolean includeAll,
	 * or erpGroup and buyer Strings. The only count with no arguments has no includeAll, so the
	 * flag does not change the total it returns.
	 */
	public abstract Collection<PartWithWipQtyListResult> findPartWithWipQtyListResults(
			boolean includeAll, int start, int count) throws Exception;

	public abstract PartWithWipQtyListResult getTotalPartWithWipQtyCost()
			throws Exception;

	public abstract int getPartWithWipQtyListResultsCount() throws Exception;

	public abstract Collection<PartWithSipQtyListResult> findPartWithSipQtyListResults(
			boolean includeAll, int start, int count) throws Exception;

	public abstract int getPartWithSipQtyListResultsCount() throws Exception;

	public abstract PartWithSipQtyListResult getPartWithSipQtyTotal()
			throws Exception;

	/**
	 * The SIT total and count take warehouse, location and includeAll. The list adds
	 * includeAllWarehouse before start, and that flag has no counterpart in the total or count.
	 */
	public abstract PartWithSITQtyListResult getPartWithSITQtyTotal(
			String warehouse, String location, boolean includeAll)
			throws Exception;

	public abstract int getPartWithSITQtyListResultsCount(String warehouse,
			String location, boolean includeAll) throws Exception;

	public abstract Collection<PartWithSITQtyListResult> findPartWithSITQtyListResults(
			String warehouse, String location, boolean includeAll,
			boolean includeAllWarehouse, int start, int count) throws Exception;

	public abstract Collection<PartWithQAQtyListResult> findPartWithQAQtyListResults(
			boolean includeAll, int start, int count) throws Exception;

	public abstract int getPartWithQAQtyListResultsCount() throws Exception;

	public abstract PartWithQAQtyListResult getPartWithQAQtyTotal()
			throws Exception;

	public abstract Collection<PartWithOnLoanQtyListResult> findPartOnLoanQtyListResults(
			int start, int count) throws Exception;

	public abstract int getPartOnLoanQtyListResultsCount() throws Exception;

	/**
	 * The on-loan total returns a PartWithOnLoanQtyListResult. The on-order and on-demand totals
	 * return BB2DoubleCost, so the three totals cannot be read through one type.
	 */
	public abstract PartWithOnLoanQtyListResult getPartOnLoanTotalAmount()
			throws Exception;

	public abstract Collection<PartWithQtyListResult> findPartOnOrderQtyListResults(
			int start, int count) throws Exception;

	public abstract int getPartOnOrderQtyListResultsCount() throws Exception;

	public abstract BB2DoubleCost getPartOnOrderTotalAmount() throws Exception;

	public abstract Collection<PartWithQtyListResult> findPartOnDemandQtyListResults(
			int start, int count) throws Exception;

	public abstract int getPartOnDemandQtyListResultsCount() throws Exception;

	public abstract BB2DoubleCost getPartOnDemandTotalAmount() throws Exception;

	public abstract Collection<InventoryListResult> findInventoryListResultWithMinAndMaxQty(
			int start, int count) throws Exception;

	public abstract int getInventoryListResultWithMinAndMaxQtyCount()
			throws Exception;

	/**
	 * The min and max totals return BB2DoubleCost and take no filters, like
	 * findInventoryListResultWithMinAndMaxQty and its count.
	 */
	public abstract BB2DoubleCost getPartWithMinQtyTotalAmount() throws Exception;

	public abstract BB2DoubleCost getPartWithMaxQtyTotalAmount() throws Exception;

	/**
	 * The WIP-for-ID list, count and total share four String filters in one order: partNumber,
	 * workOrderNumber, vendorId, customerId.
	 */
	public abstract Collection<PartInWipForIDListResult> findPartInWipForIDListResultsByVendorID(
			String partNumber, String workOrderNumber, String vendorId,
			String customerId, int start, int count) throws Exception;

	public abstract int getPartInWipForIDListResultsCountByVendorID(
			String partNumber, String workOrderNumber, String vendorId,
			String customerId) throws Exception;

	public abstract PartInWipForIDListResult getPartInWipForIDListResultsTotalByVendorID(
			String partNumber, String workOrderNumber, String vendorId,
			String customerId) throws Exception;

	/**
	 * The total, list and count share warehouse, location, erpGroup, vendorId, buyer and a raw Map
	 * of options. A shorter overload of the list and count takes only warehouse and erpGroup.
	 */
	public abstract PartWithExcessiveInventoryListResult getPartWithExcessiveInventoryTotal(
			String warehouse, String location, String erpGroup,
			String vendorId, String buyer, Map options) throws Exception;

	public abstract Collection<PartWithExcessiveInventoryListResult> findPartWithExcessiveInventoryListResults(
			String warehouse, String location, String erpGroup, String vendorId,
			String buyer, Map options, int start, int count) throws Exception;

	public abstract int getPartWithExcessiveInventoryListResultsCount(
			String warehouse, String location, String erpGroup, String vendorId,
			String buyer, Map options) throws Exception;

	public abstract Collection<PartWithWipQtyListResult> findPartWithWipQtyListResults(
			String erpGroup, String buyer, int start, int count)
			throws Exception;

	public abstract int getPartWithWipQtyListResultsCount(String erpGroup,
			String buyer) throws Exception;

	public abstract Collection<PartWithExcessiveInventoryListResult> findPartWithExcessiveInventoryListResults(
			String warehouse, String erpGroup, int start, int count)
			throws Exception;

	public abstract int getPartWithExcessiveInventoryListResultsCount(
			String warehouse, String erpGroup) throws Exception;

	/**
	 * The tool WIP and tool excessive-inventory queries have the same shapes as the part versions
	 * above. They return the same row types, PartWithWipQtyListResult and
	 * PartWithExcessiveInventoryListResult.
	 */
	public abstract Collection<PartWithWipQtyListResult> findToolWithWipQtyListResults(
			String customerId, String buyer, int start, int count)
			throws Exception;

	public abstract int getToolWithWipQtyListResultsCount(String customerId,
			String buyer) throws Exception;

	public abstract Collection<PartWithExcessiveInventoryListResult> findToolWithExcessiveInventoryListResults(
			String warehouse, String erpGroup, int start, int count)
			throws Exception;

	public abstract int getToolWithExcessiveInventoryListResultsCount(
			String warehouse, String erpGroup) throws Exception;

	public abstract Collection<LogInventoryListResult> findLogInventoryByPart(
			BB2Part part, int start, int count) throws Exception;

	public abstract int getLogInventoryCountByPart(BB2Part part) throws Exception;

	/**
	 * In the count that follows, the fifth parameter sits where this method has assignedTo, so
	 * that slot must receive the same value. includingFulfilled is last here before start and
	 * count.
	 */
	public abstract Collection<LogInventoryListResult> findLogInventoryByPartLike(
			String partNumber, String erpGroup, String logBy, String reason,
			String assignedTo, Date actualFilledFromDate,
			Date actualFilledToDate, boolean includingFulfilled, int start,
			int count) throws Exception;

	public abstract int getLogInventoryCountByPartLike(String partNumber,
			String erpGroup, String logBy, String reason, String employeeId,
			Date actualFilledFromDate, Date actualFilledToDate,
			boolean includingFulfilled) throws Exception;

	/**
	 * The simple log search and its count share partNumber, customerId, buyer and two dates, in
	 * that order.
	 */
	public abstract Collection<LogInventoryListResult> findLogInventorySimpleByPartLike(
			String partNumber, String customerId, String buyer,
			Date actualFilledFromDate, Date actualFilledToDate, int start,
			int count) throws Exception;

	public abstract int getLogInventoryCountSimpleByPartLike(String partNumber,
			String customerId, String buyer, Date fromDate, Date toDate)
			throws Exception;

	public abstract LogInventoryVO addLogInventory(LogInventoryVO logInventory)
			throws Exception;

	public abstract void deleteLogInventory(LogInventoryVO logInventory)
			throws Exception;

	public abstract void updateLogInventory(LogInventoryVO logInventory)
			throws Exception;

	public abstract int getAllLogInventoryCount() throws Exception;

	public abstract Collection<LogInventoryListResult> findAllLogInventory(
			int start, int count) throws Exception;

	/**
	 * A boxed Long key, so int literals need the L suffix.
	 */
	public abstract LogInventoryVO getLogInventoryByPk(Long pk) throws Exception;

	/**
	 * The BOM and tool-list pick lists take a BillPK and a BigDecimal quantity.
	 */
	public abstract BomPickListResult getBomPickList(BillPK bbBomPK,
			BigDecimal quantity) throws Exception;

	public abstract BomPickListResult getToolListsPickList(BillPK bbBomPK,
			BigDecimal quantity) throws Exception;

	/**
	 * The plain and merger variants of the work order item and total pick lists have identical
	 * parameters and result types. The compiler cannot catch a call to the wrong one.
	 */
	public abstract WoItemPickListResult getWoItemPickListResult(
			WorkOrderItemPK workOrderItemPK, BigDecimal quantity, String location)
			throws Exception;

	public abstract WoItemPickListResult getMergerWoItemPickListResult(
			WorkOrderItemPK workOrderItemPK, BigDecimal quantity, String location)
			throws Exception;

	public abstract WoTotalPickListResult getWoTotalPickListResult(
			String workOrderNumber, BigDecimal Quantity, String location)
			throws Exception;

	public abstract WoTotalPickListResult getMergerWoTotalPickListResult(
			String workOrderNumber, BigDecimal Quantity, String location)
			throws Exception;

	public abstract Collection<WoItemPickListResult> findWoItemPickListResultsByVendorId(
			String vendorId) throws Exception;

	public abstract Collection<WoItemPickListResult> findWoItemPickListResultsByDate(
			String customerId, Date fromDate, Date toDate,
			String bomReference, String location, String status)
			throws Exception;

	public abstract SoPickListResult getSoPickListResult(String salesOrderNumber)
			throws Exception;

	/**
	 * The two addRefdocTwo overloads differ only by key type: a shipper item or a receiver item. A
	 * null key must be cast to pick one.
	 */
	public abstract RefdocVO addRefdocTwo(ShipperItemPK shipperItemPK,
			String refdocOne, String refdocTwo) throws Exception;

	public abstract RefdocVO addRefdocTwo(ReceiverItemPK receiverItemPK,
			String refdocOne, String refdocTwo) throws Exception;

	public abstract RefdocVO updateRefdocTwo(RefdocVO refdocTwo)
			throws Exception;

	public abstract void deleteRefdocTwo(BB2RefdocPK refdoucTwoPK)
			throws Exception;

	public abstract Collection<PackingBoxSalesOrderItemResult> findPackingBoxSalesOrderItemResults(
			String address) throws Exception;

	public abstract Collection<PartOnhandVO> findPartOnHandByLocation(
			String locate) throws Exception;

	/**
	 * includeAll appears only in the list. findPartOnhandTotalResultsByLocate and
	 * getPartOnhandResultsCountByLocate take the first five filters without it. The total comes
	 * back as one PartOnhandResult, the same type as the rows.
	 */
	public abstract Collection<PartOnhandResult> findPartOnhandResultsByLocate(
			String locate, String pn, String erpGroup, String buyer,
			boolean includeZeroQty, boolean includeAll, int start, int count)
			throws Exception;

	public abstract PartOnhandResult findPartOnhandTotalResultsByLocate(
			String locate, String pn, String erpGroup, String buyer,
			boolean includeZeroQty) throws Exception;

	public abstract int getPartOnhandResultsCountByLocate(String locate,
			String pn, String erpGroup, String buyer, boolean includeZeroQty)
			throws Exception;

	/**
	 * The negative on-hand list takes includeZeroQty, but its count takes only locate, pn and
	 * erpGroup.
	 */
	public abstract Collection<PartOnhandResult> findNegativePartOnhandResults(
			String locate, String pn, String erpGroup, boolean includeZeroQty,
			int start, int count) throws Exception;

	public abstract int getNegativePartOnhandResultsCount(String locate,
			String pn, String erpGroup) throws Exception;

	/**
	 * The min-quantity list and count share warehouse, location, includeAll and a raw Map of
	 * options. The greater-than-max pair takes only warehouse and location.
	 */
	public abstract Collection<InventoryListResult> findInventoryListResultOnlyWithMinQty(
			String warehouse, String location, boolean includeAll, Map options,
			int start, int count) throws Exception;

	public abstract int getInventoryListResultCountOnlyWithMinQty(
			String warehouse, String location, boolean includeAll, Map options)
			throws Exception;

	public abstract Collection<InventoryListResult> findInventoryListResultGTMaxQty(
			String warehouse, String location, int start, int count)
			throws Exception;

	public abstract int getInventoryListResultGTMaxQtyCount(String warehouse,
			String location) throws Exception;

	/**
	 * Four booleans come first, then ten Strings, all matched by position. Swapping includeZeroQty
	 * and includeAll, or pn and erpGroup, compiles. getInventoryListResultsCount takes the same
	 * fourteen. getInventoryListResultsCost takes the first thirteen and has no productCode.
	 */
	public abstract Collection<InventoryListResult> findInventoryListResults(
			boolean includeZeroQty, boolean includeMinQtyNotMet,
			boolean includeExcessiveQty, boolean includeAll, String partType,
			String pn, String erpGroup, String warehouse, String location,
			String customerId, String buyer, String extraFilter,
			String commodityCode, String productCode, int start, int count)
			throws Exception;

	public abstract int getInventoryListResultsCount(boolean includeZeroQty,
			boolean includeMinQtyNotMet, boolean includeExcessiveQty,
			boolean includeAll, String partType, String pn, String erpGroup,
			String warehouse, String location, String customerId, String buyer,
			String extraFilter, String commodityCode, String productCode)
			throws Exception;

	public abstract Collection<InventoryListResult> findInventoryListResultsByCommodityCode(
			String extraFilter, String pn, String warehouse, String location,
			int start, int count) throws Exception;

	public abstract int getInventoryListResultsCountByCommodityCode(
			String extraFilter, String pn, String warehouse, String location)
			throws Exception;

	public abstract Collection<InventoryCycleResult> findInventoryCycleResults(
			String productHelpInfo, int start, int count) throws Exception;

	public abstract int getInventoryCycleResults(String buyer) throws Exception;

	/**
	 * The order differs from the issued-part list: here partType comes fourth and erpGroup fifth,
	 * with no partCategory. findPartIssuedByDate puts partCategory fourth and partType fifth and
	 * has no erpGroup. Arguments cannot be copied across unchanged.
	 */
	public abstract PartIssueTotalResult getPartIssueTotalResult(Date fromDate,
			Date toDate, String partNumber, String partType, String erpGroup,
			String warehouse, String location, String workOrderNumber,
			String salesOrderNumber, String customerId, String buyer,
			String[] extraFilter) throws Exception;

	/**
	 * includingSTK sits between buyer and the filter array and appears only in the list.
	 * getPartIssuedCountByDate takes the remaining twelve filters in the same order.
	 */
	public abstract Collection<PartIssuedListResult> findPartIssuedByDate(
			Date fromDate, Date toDate, String partNumber, String partCategory,
			String partType, String warehouse, String location,
			String workOrderNumber, String salesOrderNumber, String customerId,
			String buyer, boolean includingSTK, String[] extreFilter, int start,
			int count) throws Exception;

	public abstract int getPartIssuedCountByDate(Date fromDate, Date toDate,
			String partNumber, String partCategory, String partType,
			String warehouse, String location, String workOrderNumber,
			String salesOrderNumber, String customerId, String buyer,
			String[] extraFilter) throws Exception;

	/**
	 * Unpaged list of issued orders for one work order item, with a matching count.
	 */
	public abstract Collection<WorkOrderIssuedOrderListResult> findWorkOrderIssuedOrderList(
			WorkOrderItemPK workOrderItemPK) throws Exception;

	public abstract int getWorkOrderIssuedOrderCount(WorkOrderItemPK workOrderItemPK)
			throws Exception;

	/**
	 * Each "not used" query has an overload taking an int month and one taking a Date, for the
	 * total, the list and the count. Java picks by the argument type, so passing 6 selects the
	 * month form and passing a Date the date form.
	 */
	public abstract InventoryNotUsedTotal getInventoryNotUsedCostInMonths(int month)
			throws Exception;

	public abstract Collection<InventoryNotUsedInMonthsResult> findInventoryNotUsedInMonthsResults(
			int month, boolean isBalanceOverZero, int start, int count)
			throws Exception;

	public abstract int getInventoryNotUsedInMonthsResultsCount(int month,
			boolean isBalanceOverZero) throws Exception;

	public abstract InventoryNotUsedTotal getInventoryNotUsedCostInMonths(Date date)
			throws Exception;

	public abstract Collection<InventoryNotUsedInMonthsResult> findInventoryNotUsedInMonthsResults(
			Date date, boolean isBalanceOverZero, int start, int count)
			throws Exception;

	public abstract int getInventoryNotUsedInMonthsResultsCount(Date date,
			boolean isBalanceOverZero) throws Exception;

	/**
	 * The five stock transaction families (PO receiver, WO receiver, SO shipper, WO shipper,
	 * adjustment) share one filter list: fromDate, toDate, partNumber, warehouse. Each list has a
	 * count taking those four.
	 */
	public abstract Collection<StockTransactionPOReceiverResult> findStockTransactionPOReceiverResults(
			Date fromDate, Date toDate, String partNumber, String warehouse,
			int start, int count) throws Exception;

	public abstract int getStockTransactionPOReceiverResultsCount(Date fromDate,
			Date toDate, String partNumber, String warehouse) throws Exception;

	public abstract Collection<StockTransactionWOReceiverResult> findStockTransactionWOReceiverResults(
			Date fromDate, Date toDate, String partNumber, String warehouse,
			int start, int count) throws Exception;

	public abstract int getStockTransactionWOReceiverResultsCount(Date fromDate,
			Date toDate, String partNumber, String warehouse) throws Exception;

	public abstract Collection<StockTransactionSOShipperResult> findStockTransactionSOShipperResults(
			Date fromDate, Date toDate, String partNumber, String warehouse,
			int start, int count) throws Exception;

	public abstract int getStockTransactionSOShipperResultsCount(Date fromDate,
			Date toDate, String partNumber, String warehouse) throws Exception;

	public abstract Collection<StockTransactionWOShipperResult> findStockTransactionWOShipperResults(
			Date fromDate, Date toDate, String partNumber, String warehouse,
			int start, int count) throws Exception;

	public abstract int getStockTransactionWOShipperResultsCount(Date fromDate,
			Date toDate, String partNumber, String warehouse) throws Exception;

	public abstract Collection<StockTransactionAdjustmentResult> findStockTransactionAdjustmentResults(
			Date fromDate, Date toDate, String partNumber, String warehouse,
			int start, int count) throws Exception;

	public abstract int getStockTransactionAdjustmentResultsCount(Date fromDate,
			Date toDate, String partNumber, String warehouse) throws Exception;

	public abstract StockTransactionPartInfoResult getStockTransactionPartInfoResultByPartPk(
			PartPK partPK) throws Exception;

	public abstract InventoryTotalResult getInventoryTotalResult()
			throws Exception;

	/**
	 * Matches the inventory list filters except that productCode is absent, so a cost total cannot
	 * be narrowed by product code.
	 */
	public abstract InventoryTotalCostResult getInventoryListResultsCost(
			boolean includeZeroQty, boolean includeMinQtyNotMet,
			boolean includeExcessiveQty, boolean includeAll, String partType,
			String pn, String erpGroup, String warehouse, String location,
			String customerId, String buyer, String extraFilter,
			String commodityCode) throws Exception;

	/**
	 * The per-part detail queries each take a BB2Part and return their own result type.
	 */
	public abstract BB2PartTotalOnhandDetailResult getTotalOnhandDetail(
			BB2Part aPart) throws Exception;

	public abstract BB2PartTotalOnorderDetailResult getTotalOnorderDetail(
			BB2Part aPart) throws Exception;

	public abstract BB2PartTotalOndemandDetailResult getTotalOndemandDetail(
			BB2Part aPart) throws Exception;

	/**
	 * Returns the same result type as getTotalOndemandDetail and adds includingSTK.
	 */
	public abstract BB2PartTotalOndemandDetailResult getTotalUsageDetail(
			BB2Part aPart, boolean includingSTK) throws Exception;

	public abstract BB2PartTotalInWipDetailResult getTotalInWipDetail(
			BB2Part aPart) throws Exception;

	public abstract BB2PartTotalInSipDetailResult getTotalInSipDetail(
			BB2Part aPart) throws Exception;

	public abstract Collection<BB2PartInSipItemResult> findBB2PartInSipItemResults(
			BB2Part aPart) throws Exception;

	public abstract BB2PartTotalInSitDetailResult getTotalInSitDetail(
			BB2Part aPart) throws Exception;

	public abstract BB2PartTotalOnloanDetailResult getTotalOnLoanResult(
			BB2Part aPart) throws Exception;

	public abstract BB2PartTotalInQADetailResult getTotalInQAResult(
			BB2Part aPart) throws Exception;

	/**
	 * The audit calls take one part and return nothing. auditAllOnHand takes no part at all.
	 */
	public abstract void auditOnDemand(BB2Part aPart) throws Exception;

	public abstract void auditOnOrder(BB2Part aPart) throws Exception;

	public abstract void auditInWip(BB2Part aPart) throws Exception;

	public abstract void auditUsage(BB2Part part) throws Exception;

	public abstract void auditInSTO(BB2Part part) throws Exception;

	public abstract BB2PartMrpResult getMrpResult(BB2Part aPart) throws Exception;

	/**
	 * Returns a boxed Integer, while takeInitPhysicalInventory takes an int. Passing the result
	 * straight in unboxes it and throws NullPointerException if it is null.
	 */
	public abstract Integer getNextPhysicalWorkSheetNumber() throws Exception;

	/**
	 * The last four parameters are adjacent booleans, so only their position tells includingQty,
	 * includingPriceZero, isMlevel and isMlowlevel apart.
	 */
	public abstract int takeInitPhysicalInventory(int workSheetNumber,
			String erpGroup, String location, boolean includingQty,
			boolean includingPriceZero, boolean isMlevel, boolean isMlowlevel)
			throws Exception;

	/**
	 * The same AddPhysicalInventoryAgent type also feeds addCycleCount, which returns a
	 * CycleCountPK instead of a PhysicalInventoryPK.
	 */
	public abstract PhysicalInventoryPK addPhysicalInventory(
			AddPhysicalInventoryAgent agent) throws Exception;

	/**
	 * physicalInventories is a raw ArrayList, unlike updateCycleCount whose list is typed
	 * ArrayList<CycleCountAgent>.
	 */
	public abstract Collection<PhysicalInventoryPK> updatePhysicalInventory(
			ArrayList physicalInventories) throws Exception;

	public abstract int getPageNumberInWorkSheetByPart(PartPK partPK,
			String erpGroup, int workSheetNumber, String location)
			throws Exception;

	/**
	 * A physical worksheet is committed one page at a time, while commitCycleCount takes only a
	 * worksheet number.
	 */
	public abstract int commitPhysicalInventory(int worksheetNumber, int pageNumber)
			throws Exception;

	public abstract int getPhysicalWorkSheetTotalPagesNumber(int worksheetNumber)
			throws Exception;

	public abstract Collection<PhysicalInventoryStatusVO> findPhysicalWorkSheetListResults(
			int startPosition, int count) throws Exception;

	public abstract int getPhysicalWorkSheetListResultsCount() throws Exception;

	/**
	 * Three overloads share this name. Four ints are worksheet, page, start and count; three ints
	 * are worksheet, start and count. A third form takes ints and Strings and returns a raw List.
	 * For example, (7, 2, 0, 50) reads page 2 of sheet 7, while (7, 0, 50) reads the whole sheet,
	 * so dropping an argument silently changes the meaning.
	 */
	public abstract Collection<PhysicalInventoryListResult> findPhysicalInventoryListResults(
			int worksheetNumber, int pageNumber, int startPosition, int count)
			throws Exception;

	/**
	 * getPhysicalInventoryListResultsCount also has a one-int form for a whole worksheet. Use the
	 * form that matches the find call being paged.
	 */
	public abstract int getPhysicalInventoryListResultsCount(int worksheetNumber,
			int pageNumber) throws Exception;

	public abstract Collection<PhysicalInventoryListResult> findPhysicalInventoryListResultsByLocation(
			int worksheetNumber, String location) throws Exception;

	/**
	 * The part number search adds location and erpGroup. The cycle count version of this search
	 * has no erpGroup.
	 */
	public abstract Collection<PhysicalInventoryListResult> findPhysicalInventoryListByPartNumber(
			int worksheetNumber, String partNumber, String location,
			String erpGroup, int start, int count) throws Exception;

	public abstract int getPhysicalInventoryListByPartNumberCount(
			int worksheetNumber, String partNumber, String location,
			String erpGroup) throws Exception;

	public abstract Collection<PhysicalInventoryListResult> findPhysicalInventoryListResultsWithAvgCost(
			int worksheetNumber, int pageNumber, int startPosition, int count)
			throws Exception;

	public abstract int getPhysicalInventoryListResultsWithAvgCostCount(
			int worksheetNumber, int pageNumber) throws Exception;

	public abstract PhysicalInventoryListTotalResult getPhysicalInventoryListTotalResultWithAvgCost(
			int workSheetNumber, int pageNumber) throws Exception;

	public abstract PhysicalInventoryListTotalResult getPhysicalInventoryTotalResultWithAvgCost(
			int workSheetNumber) throws Exception;

	public abstract Collection<PhysicalInventoryListResult> findPhysicalInventoryListResults(
			int worksheetNumber, int startPosition, int count) throws Exception;

	public abstract int getPhysicalInventoryListResultsCount(int worksheetNumber)
			throws Exception;

	/**
	 * committed selects which side of the commit the rows come from. Its count takes the same
	 * worksheet and flag.
	 */
	public abstract Collection<PhysicalInventoryListResult> findCommitPhysicalInventoryListResults(
			int worksheetNumber, boolean committed, int startPosition, int count)
			throws Exception;

	public abstract int getCommitPhysicalInventoryListResultsCount(
			int worksheetNumber, boolean committed) throws Exception;

	public abstract boolean isPhysicalWorkSheetExist(int worksheetNumber)
			throws Exception;

	public abstract boolean isPhysicalWorkSheetPageExist(int worksheetNumber,
			int pageNumber) throws Exception;

	public abstract PhysicalInventoryStatusVO getPhysicalInventoryStatusVO(
			int worksheetNumber) throws Exception;

	public abstract int updatePhysicalInventoryStatus(
			PhysicalInventoryStatusVO physicalInventoryStatus) throws Exception;

	public abstract InventoryAuditReportResult makeAuditInventoryByPhyInventory(
			PartPK partPK, Date fromDate, Date toDate) throws Exception;

	public abstract Collection<PartPK> findPhysicalInventoryPart(
			String warehouse, String location, Date fromDate, Date toDate)
			throws Exception;

	/**
	 * Returns a raw List, so the element type is not stated and each element must be cast by the
	 * caller.
	 */
	public abstract List findPhysicalInventoryListResults(int workSheetNumber,
			int pageNumber, String erpGroup, String buyer, String location,
			String partType) throws Exception;

	public abstract Integer getNextCycleWorkSheetNumber() throws Exception;

	/**
	 * Two takeInitCycleCount overloads exist. One takes a TakeCycleCountAgent. The other takes the
	 * Collection<Map> from findNeedCycleCountParts, a worksheet number, a start page, a
	 * description, a location and two booleans.
	 */
	public abstract int takeInitCycleCount(TakeCycleCountAgent agent)
			throws Exception;

	public abstract CycleCountPK addCycleCount(AddPhysicalInventoryAgent agent)
			throws Exception;

	public abstract Collection<CycleCountPK> updateCycleCount(
			ArrayList<CycleCountAgent> agents) throws Exception;

	public abstract int commitCycleCount(int workSheetNumber) throws Exception;

	public abstract int getCycleWorkSheetTotalPagesNumber(int workSheetNumber)
			throws Exception;

	/**
	 * findCycleWorkSheetListResults with two ints is start and count. With three ints it is
	 * worksheet, start and count, so an extra leading int changes what each position means.
	 */
	public abstract Collection<CycleCountStatusVO> findCycleWorkSheetListResults(
			int start, int count) throws Exception;

	public abstract int getCycleWorkSheetListResultsCount() throws Exception;

	public abstract Collection<CycleCountStatusVO> findCycleWorkSheetListResults(
			int worksheetNumber, int start, int count) throws Exception;

	public abstract int getCycleWorkSheetListResultsCount(int workSheetNumber)
			throws Exception;

	public abstract Collection<CycleCountListResult> findCycleCountListResults(
			int worksheetNumber, int pageNumber, int startPosition, int count)
			throws Exception;

	public abstract int getCycleCountListResultsCount(int worksheetNumber,
			int pageNumber) throws Exception;

	public abstract Collection<CycleCountListResult> findCycleCountListByPartNumber(
			int worksheetNumber, String partNumber, String location, int start,
			int count) throws Exception;

	public abstract int getCycleCountListByPartNumberCount(int worksheetNumber,
			String partNumber, String location) throws Exception;

	public abstract Collection<CycleCountListResult> findCycleCountListResultsWithAvgCost(
			int worksheetNumber, int pageNumber, int startPosition, int count)
			throws Exception;

	/**
	 * Returns a typed List<CycleCountListResult>, unlike the raw List of the matching physical
	 * inventory method.
	 */
	public abstract List<CycleCountListResult> findMakeGLCycleCountListResults(int worksheetNumber,
			int pageNumber, String erpGroup, String buyer, String location,
			String partType, int start, int count) throws Exception;

	public abstract int getCycleCountListResultsWithAvgCostCount(int worksheetNumber,
			int pageNumber) throws Exception;

	public abstract CycleCountListTotalResult getCycleCountListTotalResultWithAvgCost(
			int workSheetNumber, int pageNumber) throws Exception;

	public abstract CycleCountListTotalResult getCycleCountTotalResultWithAvgCost(
			int workSheetNumber) throws Exception;

	public abstract Collection<CycleCountListResult> findCycleCountListResults(
			int worksheetNumber, int startPosition, int count) throws Exception;

	public abstract int getCycleCountListResultsCount(int worksheetNumber)
			throws Exception;

	public abstract Collection<CycleCountListResult> findCommitCycleCountListResults(
			int worksheetNumber, boolean committed, int startPosition, int count)
			throws Exception;

	public abstract int getCommitCycleCountListResultsCount(int worksheetNumber,
			boolean committed) throws Exception;

	public abstract boolean isCycleWorkSheetExist(int worksheetNumber)
			throws Exception;

	public abstract boolean isCycleWorkSheetPageExist(int worksheetNumber,
			int pageNumber) throws Exception;

	public abstract int updateCycleCountStatus(CycleCountStatusVO cycleCountStatus)
			throws Exception;

	public abstract CycleCountStatusVO getCycleCountStatusVO(int worksheetNumber)
			throws Exception;

	/**
	 * The getMfrMpnListResultsFor overloads are chosen by key type: a purchase order item or a
	 * sales order item.
	 */
	public abstract Collection<MfrMpnListResult> getMfrMpnListResultsFor(
			PurchaseOrderItemPK poiPK) throws Exception;

	public abstract Collection<MfrMpnListResult> getMfrMpnListResultsFor(
			SalesOrderItemPK soiPK) throws Exception;

	/**
	 * Returns part keys, the type that makeAuditInventoryByPhyInventory takes one at a time.
	 */
	public abstract Collection<PartPK> auditLastInventoryDate(String erpGroup,
			String location, Date beginDate) throws Exception;

	/**
	 * partPks is a raw HashSet. A Collection<PartPK> from another method must be copied into a
	 * HashSet, which drops keys that compare equal.
	 */
	public abstract Collection<BB2PartInventoryResult> findBB2PartInventoryResults(
			HashSet partPks) throws Exception;

	public abstract RtvShipperVO getRtvShipperById(String id) throws Exception;

	public abstract Collection<RtvShipperListResult> findRtvShipperListResultsByRTVShipperNumber(
			String rtvShipperNumber, int start, int count) throws Exception;

	public abstract int getRtvShipperListResultsCountByRTVShipperNumber(
			String rtvShipperNumber) throws Exception;

	public abstract Collection<RtvShipperListResult> findRtvShipperListResultsByRTVNumber(
			String rtvNumber, int start, int count) throws Exception;

	public abstract int getRtvShipperListResultsCountByRTVNumber(String rtvNumber)
			throws Exception;

	public abstract Collection<RtvShipperListResult> findRtvShipperListResultsByPONumber(
			String poNumber, int start, int count) throws Exception;

	public abstract int getRtvShipperListResultsCountByPONumber(String poNumber)
			throws Exception;

	public abstract Collection<RtvShipperListResult> findRtvShipperListResultsByVendorID(
			String customerId, int start, int count) throws Exception;

	public abstract int getRtvShipperListResultsCountByVendorID(String customerId)
			throws Exception;

	public abstract Collection<RtvShipperListResult> findRtvShipperListResultsByShippedBy(
			String shippedBy, int start, int count) throws Exception;

	public abstract int getRtvShipperListResultsCountByShippedBy(String shippedBy)
			throws Exception;

	public abstract Collection<RtvShipperItemListResult> findRtvShipperItemListResultsByRTVShipperNumber(
			String rtvShipperNumber, int start, int count) throws Exception;

	public abstract int getRtvShipperItemListResultsCountByRTVShipperNumber(
			String rtvShipperNumber) throws Exception;

	public abstract Collection<RtvShipperItemListResult> findRtvShipperItemListResultsByRTVNumber(
			String rtvNumber, int start, int count) throws Exception;

	public abstract int getRtvShipperItemListResultsCountByRTVNumber(
			String rtvNumber) throws Exception;

	public abstract Collection<RtvShipperItemListResult> findRtvShipperItemListResultsByPONumber(
			String poNumber, int start, int count) throws Exception;

	public abstract int getRtvShipperItemListResultsCountByPONumber(
			String poNumber) throws Exception;

	public abstract Collection<RtvShipperItemListResult> findRtvShipperItemListResultsByVendorID(
			String customerId, int start, int count) throws Exception;

	public abstract int getRtvShipperItemListResultsCountByVendorID(
			String customerId) throws Exception;

	public abstract Collection<RtvShipperItemListResult> findRtvShipperItemListResultsByPartNumber(
			String partNumber, String customerId, int start, int count)
			throws Exception;

	public abstract int getRtvShipperItemListResultsCountByPartNumber(
			String partNumberNumber, String customerId) throws Exception;

	/**
	 * Unpaged, returning every RTV shipper item row for the RTV number in one call.
	 */
	public abstract Collection<RtvShipperItemListResult> getRtvShipperItemListResultsOfRtv(
			String rtvNumber) throws Exception;

	/**
	 * Filters are six Strings then two dates. getRtvShipperItemListResultsCountByDate takes the
	 * same eight in the same order.
	 */
	public abstract Collection<RtvShipperItemListResult> findRtvShipperItemListResultsByDate(
			String rtvShipperNumber, String rtvNumber, String purchaseOrderNumber,
			String customerId, String partNumber, String locate,
			Date shipToDateFrom, Date shipToDateTo, int start, int count)
			throws Exception;

	public abstract int getRtvShipperItemListResultsCountByDate(
			String rtvShipperNumber, String rtvNumber, String purchaseOrderNumber,
			String customerId, String partNumber, String locate,
			Date shipToDateFrom, Date shipToDateTo) throws Exception;

	public abstract OnloanShipperVO updateOnloanShipper(
			OnloanShipperVO onloanShipper) throws Exception;

	public abstract OnloanShipperVO getOnloanShipperById(String id)
			throws Exception;

	public abstract Collection<OnloanShipperVO> findOnloanShippersByLn(
			String loanNumber, int start, int count) throws Exception;

	public abstract int getOnloanShippersCountByLn(String loanNumber)
			throws Exception;

	public abstract Collection<OnloanShipperVO> findAllOnloanShippers(int start,
			int count) throws Exception;

	public abstract int getAllOnloanShippersCount() throws Exception;

	public abstract Collection<LnShipperListResult> findOnloanShipperListResultsByOnloanShipperNumber(
			String lnShipperNumber, int start, int count) throws Exception;

	public abstract int getOnloanShipperListResultsCountByOnloanShipperNumber(
			String lnShipperNumber) throws Exception;

	public abstract Collection<LnShipperListResult> findOnloanShipperListResultsByLoanNumber(
			String loanNumber, int start, int count) throws Exception;

	public abstract int getOnloanShipperListResultsCountByLoanNumber(
			String loanNumber) throws Exception;

	public abstract Collection<LnShipperListResult> findOnloanShipperListResultsBySalesman(
			String loanNumber, int start, int count) throws Exception;

	public abstract int getOnloanShipperListResultsCountBySalesman(
			String loanNumber) throws Exception;

	public abstract Collection<LnShipperListResult> findOnloanShipperListResultsByCustomerId(
			String customerId, int start, int count) throws Exception;

	public abstract int getOnloanShipperListResultsCountByCustomerId(
			String customerId) throws Exception;

	public abstract Collection<LnShipperItemListResult> findLnShipperItemListResultsByLnNumber(
			String loanNumber, int start, int count) throws Exception;

	/**
	 * The on-loan shipper item search and count share two dates then six Strings, with warehouse
	 * and location last.
	 */
	public abstract Collection<LnShipperItemListResult> findLnShipperItemListResults(
			Date fromDate, Date toDate, String lnShipperNumber,
			String loanNumber, String partNumber, String customerId,
			String warehouse, String location, int start, int count)
			throws Exception;

	public abstract int getLnShipperItemListResultsCount(Date fromDate,
			Date toDate, String lnShipperNumber, String loanNumber,
			String partNumber, String customerId, String warehouse,
			String location) throws Exception;

	public abstract Collection<LnShipperItemListResult> findLnShipperItemListResultsByPartNumber(
			String partNumber, String customerId, int start, int count)
			throws Exception;

	public abstract int getLnShipperItemListResultsCountByPartNumber(
			String partNumberNumber, String customerId) throws Exception;

	public abstract Collection<LnShipperItemListResult> findLnShipperItemListResultsByCustomerId(
			String customerId, int start, int count) throws Exception;

	public abstract int getLnShipperItemListResultsCountByCustomerId(
			String customerId) throws Exception;

	public abstract VendorPartVO addVendorPart(VendorPartVO vendorPart)
			throws Exception;

	public abstract boolean isVendorPartExistent(VendorPartPK vendorPartPK)
			throws Exception;

	public abstract VendorPartVO getVendorPart(VendorPartPK vendorPartPK)
			throws Exception;

	public abstract void updateVendorPart(VendorPartVO vendorPart)
			throws Exception;

	public abstract void deleteVendorPart(VendorPartPK vendorPartPK)
			throws Exception;

	/**
	 * The vendor part search and count share seven String filters in one order, so only position
	 * keeps partmfg, erpGroup, erpCategory and erpType apart.
	 */
	public abstract Collection<VendorPartVO> findVendorParts(
			String vendorId, String partNumber, String partmfg,
			String erpGroup, String erpCategory, String erpType, String location,
			int start, int count) throws Exception;

	public abstract int getVendorPartsCount(String vendorId, String partNumber,
			String partmfg, String erpGroup, String erpCategory, String erpType,
			String location) throws Exception;

	public abstract Collection<PartInQAVO> getAllPartInQAsfor(BB2Part part,
			String customerId) throws Exception;

	/**
	 * Takes a HashSet, so agents that compare equal are held once and the order in which they are
	 * visited is not defined.
	 */
	public abstract void rebackInQAtoWareHouse(HashSet<RebackInQAAgent> rebackAgents)
			throws Exception;

	/**
	 * The two findPartOnhandByPk overloads differ by key type. A PartOnhandPK returns one VO, and
	 * a PartPK returns a collection of them.
	 */
	public abstract Collection<PartOnhandVO> findPartOnhandByPk(PartPK partPK)
			throws Exception;

	public abstract Collection<ToolOnhandVO> findToolOnhandByPk(PartPK toolPK)
			throws Exception;

	public abstract Collection<PartOnhandVO> findPartOnhandIsZeroByPart(
			PartPK partPK, int start, int count) throws Exception;

	public abstract int getPartOnhandIsZeroByPartCount(PartPK partPK)
			throws Exception;

	public abstract Collection<PartWithoutLocateResult> findPartWithoutLocationList(
			PartPK partPK, int start, int count) throws Exception;

	/**
	 * isQtyZero, location and place are shared, in that order, with getPartWithOnHandCount.
	 */
	public abstract Collection<PartWithoutLocateResult> findPartWithOnHandList(
			boolean isQtyZero, String location, String place, int start,
			int count) throws Exception;

	public abstract int getPartWithoutLocationCount(PartPK partPK)
			throws Exception;

	public abstract int getPartWithOnHandCount(boolean isQtyZero, String location,
			String place) throws Exception;

	/**
	 * Takes and returns arrays. The signature does not tie the result length to the number of
	 * dates passed.
	 */
	public abstract BigDecimal[] getTransferOrderInventoryAmount(Date[] dates)
			throws Exception;

	public abstract Collection<InventoryMonthReport> findInventoryMonthReportTotal(
			Date fromDate, Date toDate, String location, String warehouse)
			throws Exception;

	public abstract Collection<InventoryMonthReport> findInventoryMonthReport(
			Date fromDate, Date toDate, String location, String warehouse,
			int start, int count) throws Exception;

	public abstract int getInventoryMonthReportCount(Date fromDate, Date toDate,
			String location, String warehouse) throws Exception;

	public abstract Collection<PartInQAVO> getAllPartInQAsWithoutNCR(BB2Part part)
			throws Exception;

	/**
	 * putParttoInQA and pullFromWorkOrderPartDetail take HashSets of agents plus one address
	 * String for the whole batch. Every agent in a call shares that address.
	 */
	public abstract void putParttoInQA(HashSet<PuttoInQAAgent> agents,
			String qaAddress) throws Exception;

	public abstract void pullFromWorkOrderPartDetail(
			HashSet<PullFromWorkOrderPartDetailAgent> pullFromWoAgents,
			String woAddress) throws Exception;

	/**
	 * The ids arrive as a HashSet<Integer>, so a repeated id is linked once.
	 */
	public abstract void linkNCRtoPartInQA(HashSet<Integer> partInQaIDs,
			String ncrNumber) throws Exception;

	public abstract PartInQAResult getPartsInQAsWithoutNCR(BB2Part partPK)
			throws Exception;

	public abstract Collection<PartInQAVO> findAllPartInQAsWithoutNCR(
			BB2Part part, int start, int count) throws Exception;

	public abstract int getAllPartInQAsWithoutNCRCount(BB2Part partPK)
			throws Exception;

	/**
	 * The QA audit can be read paged with a count, or whole through getAuditPartInQA, which takes
	 * the same three filters.
	 */
	public abstract Collection<AuditPartInQAResult> findTotalAuditPartInQA(
			String customerId, String salesman, String partNumber, int start,
			int count) throws Exception;

	public abstract int getTotalAuditPartInQACount(String customerId,
			String salesman, String partNumber) throws Exception;

	public abstract Collection<AuditPartInQAResult> getAuditPartInQA(
			String customerId, String salesman, String partNumber)
			throws Exception;

	public abstract int getHighUsagePartResultsCount() throws Exception;

	public abstract Collection<HighUsagePartResult> findHighUsagePartResults(
			int start, int count) throws Exception;

	/**
	 * Returns prefix Strings of the kind getTotalPartToAuditCount, getPartPKsToAudit and
	 * getPartPKsToAuditCount take as their first argument.
	 */
	public abstract Collection<String> getPartNumPrefix(int length,
			String erpGroup, Date auditDate) throws Exception;

	public abstract int getTotalPartToAuditCount(String prefix, Date date)
			throws Exception;

	public abstract Collection<PartPK> getPartPKsToAudit(String prefix, Date date)
			throws Exception;

	public abstract int getPartPKsToAuditCount(String prefix, Date date)
			throws Exception;

	public abstract PartOnHandAuditResult getPartOnHandAuditResult(
			PartPK partPK, Date toDate) throws Exception;

	public abstract Collection<SalesOrderShipDateListResult> findSalesOrderShipDateListResultsByDate(
			String salesOrderNumber, String customerId, String partNumber,
			Date shipDateFrom, Date shipDateTo, int start, int count)
			throws Exception;

	public abstract int getSalesOrderShipDateListResultsCountByDate(
			String salesOrderNumber, String customerId, String partNumber,
			Date shipDateFrom, Date shipDateTo) throws Exception;

	/**
	 * The dates are selected by fiscal year and period, but getHistoricalInventoryDatesCount takes
	 * no arguments, so its total is not narrowed by them.
	 */
	public abstract Collection<Date> findHistoricalInventoryDates(
			int currentFiscalYear, int fiscalPeriod) throws Exception;

	public abstract int getHistoricalInventoryDatesCount() throws Exception;

	public abstract Collection<PartPK> getPartsByHistoricalInventorys(
			String location, String warehouse, Date inventoryDate,
			Date minInventoryDate) throws Exception;

	public abstract Collection<HistoricalInventoryTotalResult> getHistoricalInventoryTotalResults(
			String location, String warehouse, Date inventoryDate,
			Date minInventoryDate) throws Exception;

	/**
	 * The list and count take isMaxDate but no minInventoryDate. The totals method takes both
	 * minInventoryDate and isMaxDate.
	 */
	public abstract Collection<HistoricalInventoryVO> findHistoricalInventorys(
			String location, String warehouse, Date inventoryDate,
			boolean isMaxDate, int start, int count) throws Exception;

	public abstract Collection<InventoryTotalCostResult> findHistoricalInventorysTotal(
			String location, String warehouse, Date inventoryDate,
			Date minInventoryDate, boolean isMaxDate) throws Exception;

	public abstract int getHistoricalInventorysCount(String location,
			String warehouse, Date inventoryDate, boolean isMaxDate)
			throws Exception;

	public abstract Collection<InventoryReportListResult> findInventoryReportList(
			String partClass, String warehouse, Date fromDate, Date toDate,
			int start, int count) throws Exception;

	public abstract int getInventoryReportListCount(String partClass,
			String warehouse, Date fromDate, Date toDate) throws Exception;

	public abstract InventoryAuditReportResult getAuditInventoryReport(
			PartPK partPK, Date fromDate, Date reportDate) throws Exception;

	public abstract Collection<InSipAudittListResult> findInSipAuditReport(
			String buyer, String warehouse, String workOrderNumber, int start,
			int count) throws Exception;

	public abstract PartClassVO addPartClass(PartClassVO partClass)
			throws Exception;

	/**
	 * updateCommodityCode is a bare boolean beside the VO, with no named alternative.
	 */
	public abstract PartClassVO updatePartClass(PartClassVO partClass,
			boolean updateCommodityCode) throws Exception;

	public abstract PartClassVO getPartClassByID(String id) throws Exception;

	public abstract void deletePartClass(String id) throws Exception;

	public abstract Collection<PartClassVO> findPartClasses(int start, int count)
			throws Exception;

	public abstract int getPartClassesCount() throws Exception;

	public abstract Collection<String> getPartClassesList() throws Exception;

	public abstract Collection<String> getPartClassesToAlarm() throws Exception;

	/**
	 * Takes a HashSet of part keys, so each part is reclassed once however often it was added.
	 */
	public abstract void updatePartPartClass(HashSet<PartPK> partPKs,
			String partClass) throws Exception;

	public abstract Collection<PartClassInfoResult> findPartClassInfoResult(
			String plasssName, String erpGroup, String buyer, int start,
			int count) throws Exception;

	public abstract int getPartClassInfoResultCount(String plasssName,
			String erpGroup, String buyer) throws Exception;

	public abstract Collection<PartClassInfoResult> findPartWithoutClassInfoResult(
			String partNumber, String erpGroup, String erpCategory,
			String buyer, int start, int count) throws Exception;

	public abstract int getPartWithoutClassInfoResultCount(String partNumber,
			String erpGroup, String erpCategory, String buyer) throws Exception;

	public abstract int getInventoryCostVarianceCount(String partClass,
			String buyer, String erpCategory, BigDecimal minQty) throws Exception;

	/**
	 * Returns a collection of rows, not a number, despite its name. getInventoryCostVarianceCount
	 * takes the same four filters and gives the total.
	 */
	public abstract Collection<PartCostVarianceListResult> findInventoryCostVarianceCount(
			String partClass, String buyer, String erpCategory,
			BigDecimal minQty, int start, int count) throws Exception;

	/**
	 * findAllOnHandAudit returns a Collection, but findNeedCycleCountParts needs an
	 * ArrayList<AuditOnDemandResult>. Copy the result into an ArrayList to pass it along.
	 */
	public abstract Collection<AuditOnDemandResult> findAllOnHandAudit(
			String erpGroup, String buyer, int start, int count) throws Exception;

	public abstract int getAllOnHandAuditCount(String erpGroup, String buyer)
			throws Exception;

	public abstract void auditAllOnHand() throws Exception;

	public abstract LabelTemplateVO addLabelTemplate(LabelTemplateVO labelTemplate)
			throws Exception;

	public abstract void updateLabelTemplate(LabelTemplateVO labelTemplate)
			throws Exception;

	/**
	 * Label templates are keyed by an int id. getActiveLabelTemplateByType finds one by a type
	 * String, and activeLabelTemplate takes the id.
	 */
	public abstract LabelTemplateVO getLabelTemplate(int labelTemplateId)
			throws Exception;

	public abstract boolean isLabelTemplateExist(int labelTemplateId)
			throws Exception;

	public abstract void deleteLabelTemplate(int labelTemplateId)
			throws Exception;

	public abstract Collection<LabelTemplateVO> findAllLabelTemplate(int start,
			int count) throws Exception;

	public abstract int getAllLabelTemplateCount() throws Exception;

	public abstract LabelTemplateVO getActiveLabelTemplateByType(
			String templateType) throws Exception;

	public abstract void activeLabelTemplate(int labelTemplateId)
			throws Exception;

	public abstract int getPartLocationCount(String warehouse) throws Exception;

	public abstract Collection<String> findPartLocation(String warehouse,
			int start, int count) throws Exception;

	public abstract boolean isPFFinished(String pfNumber) throws Exception;

	/**
	 * Returns the same BB2PartInventoryResult type as the rows of findBB2PartInventoryResults.
	 */
	public abstract BB2PartInventoryResult getInventoryByBB2Part(BB2Part partPK)
			throws Exception;

	public abstract void addWarehouse(WarehouseVO warehouseVO) throws Exception;

	public abstract void updateWarehouse(WarehouseVO warehouseVO) throws Exception;

	public abstract void deleteWarehouse(String id) throws Exception;

	public abstract WarehouseVO getWarehouseByPK(String warehouse)
			throws Exception;

	public abstract boolean isWarehouseExist(String warehouse) throws Exception;

	public abstract boolean isWarehouseUsing(String warehouse) throws Exception;

	/**
	 * The list takes a raw Map of options, but getAllWarehousesCount takes none, so its total is
	 * not narrowed by those options.
	 */
	public abstract Collection<WarehouseVO> findAllWarehouses(Map options,
			int start, int count) throws Exception;

	public abstract int getAllWarehousesCount() throws Exception;

	/**
	 * Both warehouses are Strings in source-then-destination order, so a reversed call compiles.
	 */
	public abstract void moveWarehouse(String sourceWarehouse,
			String destinationWarehouse) throws Exception;

	public abstract Collection<LocationResult> findLocationResultWithoutWarehouse()
			throws Exception;

	public abstract void initWarehouse(String warehouse, String locationCode,
			String operator) throws Exception;

	public abstract TransferOrderVO addTransferOrder(TransferOrderVO transferOrder)
			throws Exception;

	public abstract TransferOrderVO getTransferOrderByPk(String toNumber)
			throws Exception;

	public abstract void updateTransferOrder(TransferOrderVO transferOrder)
			throws Exception;

	/**
	 * qty is a BigDecimal and isQaPart a bare boolean.
	 */
	public abstract TransferOrderItemVO initTransferOrderItem(
			TransferOrderVO transferOrder, PartPK partPK, BigDecimal qty,
			boolean isQaPart) throws Exception;

	public abstract TransferOrderVO approvalTransferOrder(
			TransferOrderVO transferOrder) throws Exception;

	/**
	 * Transfer order approvals are added and updated as VOs, and fetched, tested and deleted by
	 * employee id.
	 */
	public abstract TransferOrderApprovalVO addTransferOrderApproval(
			TransferOrderApprovalVO gta) throws Exception;

	public abstract void updateTransferOrderApproval(TransferOrderApprovalVO gta)
			throws Exception;

	public abstract TransferOrderApprovalVO getTransferOrderApprovalByEmployeeId(
			String employeeId) throws Exception;

	public abstract int getAllTransferOrderApprovalCount() throws Exception;

	public abstract Collection<TransferOrderApprovalVO> findAllTransferOrderApproval(
			int start, int count) throws Exception;

	public abstract boolean isTransferOrderApprovalExist(String employeeId)
			throws Exception;

	public abstract void deleteTransferOrderApproval(String employeeId)
			throws Exception;

	public abstract Collection<TransferOrderListResult> findTransferOrderByDate(
			String customerId, String buyer, String partType,
			String warehouseFrom, String warehouseTo,
			Date fromDate, Date toDate, int start, int count) throws Exception;

	public abstract int getTransferOrderByDateCount(String customerId,
			String buyer, String partType, String warehouseFrom,
			String warehouseTo, Date fromDate, Date toDate)
			throws Exception;

	/**
	 * Filters are six Strings then two dates. getTransferOrderItemsByDateCount takes the same
	 * eight in the same order.
	 */
	public abstract Collection<TransferOrderItemListResult> findTransferOrderItemsByDate(
			String TransferOrderNumber, String partNumber, String warehouseFrom,
			String warehouseTo, String partType, String status, Date fromDate,
			Date toDate, int start, int count) throws Exception;

	public abstract int getTransferOrderItemsByDateCount(
			String TransferOrderNumber, String partNumber, String warehouseFrom,
			String warehouseTo, String partType, String status, Date fromDate,
			Date toDate) throws Exception;

	public abstract ShippingResult getTransferOrderShippingResult(
			String TransferOrderNumber) throws Exception;

	public abstract Collection<TransferOrderListResult> findOpenTransferOrderForShipper(
			String customerId, int start, int count) throws Exception;

	public abstract int getOpenTransferOrderForShipperCount(String warehouse)
			throws Exception;

	public abstract String makeTransferOrderShipper(ShipperAgent shipperAgent)
			throws Exception;

	public abstract TransferShipperVO getTransferShipper(String id)
			throws Exception;

	public abstract TransferReceiverVO getTransferReceiverById(String id)
			throws Exception;

	public abstract TransferShipperVO updateTransferShipper(
			TransferShipperVO transferShipper) throws Exception;

	public abstract Collection<TransferShipperListResult> findTransferShipperByDate(
			String transferShipper, String workOrderNumber, String partNumber,
			String warehouseFrom, String warehouseTo, Date fromDate,
			Date toDate, int start, int count) throws Exception;

	public abstract int getTransferShipperByDateCount(String transferShipper,
			String workOrderNumber, String partNumber, String warehouseFrom,
			String warehouseTo, Date fromDate, Date toDate) throws Exception;

	public abstract ReceivingResult getTransferReceivingResult(
			String customerId) throws Exception;

	public abstract Collection<TransferReceiverListResult> makeTransferReceiver(
			ReceiverAgent receiverAgent) throws Exception;

	public abstract Collection<TransferReceiverListResult> findTransferReceiverListResultsbyDate(
			String transferShipper, String workOrderNumber, String partNumber,
			String warehouseFrom, String warehouseTo, String partType,
			Date fromDate, Date toDate, int start, int count) throws Exception;

	public abstract int getTransferReceiverListResultsbyDateCount(
			String transferShipper, String workOrderNumber, String partNumber,
			String warehouseFrom, String warehouseTo, String partType,
			Date fromDate, Date toDate) throws Exception;

	public abstract String updateTransferReceiver(
			TransferReceiverVO transferReceiver) throws Exception;

	public abstract String transferPart(String IPCNumber) throws Exception;

	public abstract BB2PartTotalInSTODetailResult getTotalInSTODetail(
			BB2Part part) throws Exception;

	/**
	 * Here partType and partCategory come before the ship dates. The transfer receiver item search
	 * puts the dates before partType and partCategory. Adjacent Strings share a type, so a swap
	 * compiles silently. The total and count put warehouse and location where this list has
	 * warehouseFrom and warehouseTo.
	 */
	public abstract Collection<TransferShipperListResult> findTransferShipperItemsByDate(
			String transferShipperNumber, String transferOrderNumber,
			String partNumber, String warehouseFrom, String warehouseTo,
			String product, String partType, String partCategory,
			Date shipFromDate, Date shipToDate, int start, int count)
			throws Exception;

	public abstract TransferShipperItemListResult findTransferShipperItemsTotalByDate(
			String transferShipperNumber, String transferOrderNumber,
			String partNumber, String warehouse, String location,
			String product, String partType, String partCategory,
			Date shipFromDate, Date shipToDate) throws Exception;

	public abstract int getTransferShipperItemsByDateCount(
			String transferShipperNumber, String transferOrderNumber,
			String partNumber, String warehouse, String location,
			String product, String partType, String partCategory,
			Date shipFromDate, Date shipToDate) throws Exception;

	public abstract Collection<TransferReceiverItemListResult> findTransferReceiverItemsByDate(
			String transferShipperNumber, String transferOrderNumber,
			String partNumber, String warehouseFrom, String warehouseTo,
			String product, Date fromDate, Date toDate, String partType,
			String partCategory, int start, int count) throws Exception;

	public abstract TransferReceiverItemListResult findTransferReceiverItemsTotalByDate(
			String transferReceiver, String transferOrderNumber,
			String partNumber, String warehouse, String location,
			String product, Date fromDate, Date toDate, String partType,
			String partCategory) throws Exception;

	/**
	 * Returns an int and takes the receiver item search's ten filters in the same order, so it
	 * serves as that search's count.
	 */
	public abstract int getTransferReceiverItemsByDate(String transferShipper,
			String transferOrderNumber, String partNumber, String warehouseFrom,
			String warehouseTo, String product, Date fromDate, Date toDate,
			String partType, String partCategory) throws Exception;

	public abstract boolean isLocationExist(String locationName)
			throws Exception;

	public abstract boolean isMakeNcr(BB2Part bb2Part, String location)
			throws Exception;

	public abstract String makeSwapOrderShipper(ShipperAgent shipperAgent)
			throws Exception;

	public abstract SwapShipperVO updateSwapShipper(SwapShipperVO swapShipper)
			throws Exception;

	public abstract SwapShipperVO getSwapShipperVO(String swapShipperNumber)
			throws Exception;

	/**
	 * The swap shipper search has no product filter, unlike the swap receiver search and count,
	 * which add product after warehouseTo.
	 */
	public abstract Collection<SwapShipperListResult> findSwapShippers(
			String swapShipperNumber, String swapOrderNumber, String partNumber,
			String warehouseFrom, String warehouseTo, String partType,
			String partCategory, Date fromDate, Date toDate, int start,
			int count) throws Exception;

	public abstract int getSwapShippersCount(String swapShipperNumber,
			String swapOrderNumber, String partNumber, String warehouseFrom,
			String warehouseTo, String partType, String partCategory,
			Date fromDate, Date toDate) throws Exception;

	/**
	 * The swap shipper item search and count share nine filters in one order, with product before
	 * partType.
	 */
	public abstract Collection<SwapShipperItemListResult> findSwapShipperItemsByDate(
			String swapShipperNumber, String swapOrderNumber, String partNumber,
			String warehouseFrom, String warehouseTo, String product,
			String partType, Date shipFromDate, Date shipToDate, int start,
			int count) throws Exception;

	public abstract int getSwapShipperItemsByDateCount(String swapShipperNumber,
			String swapOrderNumber, String partNumber, String warehouseFrom,
			String warehouseTo, String product, String partType,
			Date shipFromDate, Date shipToDate) throws Exception;

	public abstract Collection<SwapOrderListResult> findOpenSwapOrderForShipper(
			String customerId, int start, int count) throws Exception;

	public abstract int getOpenSwapOrderForShipperCount(String warehouse)
			throws Exception;

	public abstract ShippingResult getSwapOrderShippingResult(
			String swapOrderNumber) throws Exception;

	/**
	 * Returns a List of the same SwapReceiverListResult rows that findSwapReceivers returns.
	 */
	public abstract List<SwapReceiverListResult> makeSwapReceiver(
			ReceiverAgent receiverAgent) throws Exception;

	public abstract String updateSwapReceiver(SwapReceiverVO swapReceiver)
			throws Exception;

	public abstract SwapReceiverVO getSwapReceiverVO(String swapReceiverNumber)
			throws Exception;

	public abstract int getSwapReceiverItemByDateCount(String swapReceiver,
			String swapOrderNumber, String partNumber, String warehouseFrom,
			String warehouseTo, String product, String partType,
			String partCategory, Date fromDate, Date toDate) throws Exception;

	/**
	 * The swap receiver item search and count take ten filters. partCategory follows partType,
	 * then the dates.
	 */
	public abstract Collection<SwapReceiverItemListResult> findSwapReceiverItemByDate(
			String swapReceiver, String swapOrderNumber, String partNumber,
			String warehouseFrom, String warehouseTo, String product,
			String partType, String partCategory, Date fromDate, Date toDate,
			int start, int count) throws Exception;

	public abstract int getSwapReceiversCount(String swapShipperNumber,
			String swapOrderNumber, String partNumber, String warehouseFrom,
			String warehouseTo, String product, String partType,
			String partCategory, Date fromDate, Date toDate) throws Exception;

	public abstract Collection<SwapReceiverListResult> findSwapReceivers(
			String swapShipperNumber, String swapOrderNumber, String partNumber,
			String warehouseFrom, String warehouseTo, String product,
			String partType, String partCategory, Date fromDate, Date toDate,
			int start, int count) throws Exception;

	public abstract ReceivingResult getSwapReceivingResult(String swapOrderNumber)
			throws Exception;

	/**
	 * Unpaged. The transfer shipper version returns TransferShipperListResult rows, the same type
	 * as the transfer shipper date search.
	 */
	public abstract Collection<TransferReceiverItemListResult> findTransferReceiverItems(
			String transferReceiverNumber) throws Exception;

	public abstract Collection<TransferShipperListResult> findTransferShipperItems(
			String transferShipperNumber) throws Exception;

	/**
	 * Returns a raw Collection, so each element must be cast by the caller.
	 */
	public abstract Collection findPosAdjustLocationResult(String partNumber)
			throws Exception;

	public abstract List<POReceiverItemListResult> findReceiversByBuyerCode(
			String employeeName, int start, int count) throws Exception;

	public abstract int getReceiversByBuyerCodeCount(String employeeName)
			throws Exception;

	/**
	 * Takes the same fifteen parameters in the same order as findPartIssuedByDate.
	 * getA2PartIssuedCountByDate mirrors getPartIssuedCountByDate.
	 */
	public abstract Collection<PartIssuedListResult> findA2PartIssuedByDate(
			Date fromDate, Date toDate, String partNumber, String partCategory,
			String partType, String warehouse, String location,
			String workOrderNumber, String salesOrderNumber, String customerId,
			String buyer, boolean includingSTK, String[] extraFilter, int start,
			int count) throws Exception;

	public abstract int getA2PartIssuedCountByDate(Date fromDate, Date toDate,
			String partNumber, String partCategory, String partType,
			String warehouse, String location, String workOrderNumber,
			String salesOrderNumber, String customerId, String buyer,
			String[] extraFilter) throws Exception;

	/**
	 * Returns a raw List. The count that follows takes the same three filters.
	 */
	public abstract List findBackfulshMaterialPartOnhandResults(String locate,
			String pn, boolean includeZeroQty, int start, int count)
			throws Exception;

	public abstract int getBackflushMaterialPartOnhandResultsCount(
			String locate, String pn, boolean includeZeroQty) throws Exception;

	/**
	 * The STO count and total take warehouse, location and includeAll. The list adds
	 * includeAllWarehouse before start.
	 */
	public abstract int getPartWithSTOQtyListResultsCount(String warehouse,
			String location, boolean includeAll) throws Exception;

	public abstract Collection<PartWithSTOQtyListResult> findPartWithSTOQtyListResults(
			String warehouse, String location, boolean includeAll,
			boolean includeAllWarehouse, int start, int count) throws Exception;

	public abstract PartWithSTOQtyListResult getPartWithSTOQtyTotal(
			String warehouse, String location, boolean includeAll)
			throws Exception;

	/**
	 * includAllWorkOrders is a bare boolean. The key type matches what
	 * makeDisassembleWorkOrderReceiver returns.
	 */
	public abstract DisassembleWorkOrderReceivingResult getDisassembleWorkOrderReceivingResult(
			DisassembleWorkOrderItemPK disassembleWorkOrderItemPK,
			boolean includAllWorkOrders) throws Exception;

	/**
	 * Takes a String, not the DisassembleWorkOrderItemPK used by the receiving query.
	 */
	public abstract DisassembleWorkOrderIssuingResult getDisassembleWorkOrderItemIssuingResult(
			String disassembleWorkOrderItemPK) throws Exception;

	public abstract DepartmentLocationForBackflushVO getDepartmentLocationForBackflushByPk(
			String departmentId) throws Exception;

	public abstract DepartmentLocationForBackflushVO addDepartmentLocationForBackflush(
			DepartmentLocationForBackflushVO departmentLocationForBackflush)
			throws Exception;

	/**
	 * Deletion takes an ArrayList of VOs, so any other list type must be copied first.
	 */
	public abstract void deleteDepartmentLocationForBackflush(
			ArrayList<DepartmentLocationForBackflushVO> departmentLocationForBackflushes)
			throws Exception;

	public abstract DepartmentLocationForBackflushVO updateDepartmentLocationForBackflush(
			DepartmentLocationForBackflushVO departmentLocationForBackflush)
			throws Exception;

	public abstract List<DepartmentLocationForBackflushVO> findAllDepartmentLocationForBackflushs(
			int start, int count) throws Exception;

	public abstract int getAllDepartmentLocationForBackflushsCount()
			throws Exception;

	/**
	 * Picking types can be found by int key or by name. Add, update and delete take the VO.
	 */
	public abstract NonproductivePickingTypeVO findNonproductivePickingTypeByKey(
			int typeKey) throws Exception;

	public abstract NonproductivePickingTypeVO findNonproductivePickingTypeByName(
			String typeName) throws Exception;

	public abstract NonproductivePickingTypeVO addNonproductivePickingType(
			NonproductivePickingTypeVO nonproductivePickingType)
			throws Exception;

	public abstract void deleteNonproductivePickingType(
			NonproductivePickingTypeVO nonproductivePickingType)
			throws Exception;

	public abstract NonproductivePickingTypeVO updateNonproductivePickingType(
			NonproductivePickingTypeVO nonproductivePickingType)
			throws Exception;

	public abstract List<NonproductivePickingTypeVO> findAllNonproductivePickingTypes(
			int start, int count) throws Exception;

	public abstract int getAllNonproductivePickingTypesCount() throws Exception;

	public abstract NonproductivePickingApprovalVO getNonproductivePickingApprovalByPk(
			String employeeId) throws Exception;

	/**
	 * An approval is added from an employee id but deleted by passing the VO.
	 */
	public abstract NonproductivePickingApprovalVO addNonproductivePickingApproval(
			String employeeId) throws Exception;

	public abstract NonproductivePickingApprovalVO updateNonproductivePickingAprroval(
			NonproductivePickingApprovalVO nonproductivePickingAprroval)
			throws Exception;

	public abstract void deleteNonproductivePickingApproval(
			NonproductivePickingApprovalVO nonproductivePickingAprroval)
			throws Exception;

	public abstract List<NonproductivePickingApprovalVO> findAllNonproductivePickingApprovals(
			int start, int count) throws Exception;

	public abstract int getAllNonproductivePickingApprovalsCount()
			throws Exception;

	/**
	 * Takes a Set, so receiver item agents that compare equal are held once. The returned key is
	 * the argument type of getDisassembleWorkOrderReceivingResult.
	 */
	public abstract DisassembleWorkOrderItemPK makeDisassembleWorkOrderReceiver(
			Set<ReceiverItemAgent> agents) throws Exception;

	/**
	 * Like the work order form, one overload takes a single agent and returns nothing, and the
	 * other takes a raw ArrayList and returns an Integer.
	 */
	public abstract void issuePartsToDisassembleWorkOrder(IssueItemAgent agent)
			throws Exception;

	public abstract Integer issuePartsToDisassembleWorkOrder(
			ArrayList issueAgents) throws Exception;

	/**
	 * includeAll sits after the filter array. getDWOIssueItemsCount takes the same eleven filters
	 * in the same order.
	 */
	public abstract Collection<DWOIssueDetail> findDWOIssueItems(
			String disassembleWorkOrderNumber, String buyer, String erpGroup,
			String erpType, String warehouse, Date fromDate, Date endDate,
			String location, String vendorId, String[] extraFilter,
			boolean includeAll, int start, int count) throws Exception;

	public abstract int getDWOIssueItemsCount(String disassembleWorkOrderNumber,
			String buyer, String erpGroup, String erpType, String warehouse,
			Date fromDate, Date endDate, String location, String vendorId,
			String[] extraFilter, boolean includeAll) throws Exception;

	/**
	 * Both DWO list methods return a raw Collection, so elements must be cast.
	 */
	public abstract Collection getDWOIssueListResultsByDwoNumber(
			String disassembleWorkOrderNumber, int start, int count)
			throws Exception;

	public abstract int getDWOIssueListResultsCountByDwoNumber(
			String disassembleWorkOrderNumber) throws Exception;

	public abstract Collection getDWOReceiverListResultsByDwoNumber(
			String disassembleWorkOrderNumber, int start, int count)
			throws Exception;

	public abstract int getDWOReceiverListResultsCountByDwoNumber(
			String disassembleWorkOrderNumber) throws Exception;

	/**
	 * includeAll appears only in the list. The total and count take the other eleven filters in
	 * the same order.
	 */
	public abstract PartReceivedListResult getPartReceivedTotalResult(
			Date fromDate, Date toDate, String partNumber, String partCategory,
			String partType, String warehouse, String location,
			String purchaseOrderNumber, String customerId, String buyer,
			String[] extraFilter) throws Exception;

	public abstract Collection<PartReceivedListResult> findPartReceivedByDate(
			Date fromDate, Date toDate, String partNumber, String partCategory,
			String partType, String warehouse, String location,
			String purchaseOrderNumber, String customerId, String buyer,
			boolean includeAll, String[] extraFilter, int start, int count)
			throws Exception;

	public abstract int getPartReceivedCountByDate(Date fromDate, Date toDate,
			String partNumber, String partCategory, String partType,
			String warehouse, String location, String purchaseOrderNumber,
			String customerId, String buyer, String[] extraFilter)
			throws Exception;

	public abstract NonproductivePickingVO getNonproductivePickingByPk(
			String pickingNumber) throws Exception;

	public abstract NonproductivePickingVO addNonproductivePicking(
			NonproductivePickingVO nonproductivePicking) throws Exception;

	public abstract void updateNonproductivePicking(
			NonproductivePickingVO nonproductivePicking) throws Exception;

	public abstract NonproductivePickingVO approveNonproductivePicking(
			NonproductivePickingVO nonproductivePicking) throws Exception;

	/**
	 * The header search filters by logBy, while the item search filters by approvedBy in the same
	 * slot.
	 */
	public abstract Collection<NonproductivePickingVO> findNonproductivePickings(
			String pickingNumber, String nonproductivePickingTypeName,
			String status, String logBy, Date fromDate, Date toDate,
			String erpGroup, String location, int start, int count)
			throws Exception;

	public abstract int getNonproductivePickingsCount(String pickingNumber,
			String nonproductivePickingTypeName, String status, String logBy,
			Date fromDate, Date toDate, String erpGroup, String location)
			throws Exception;

	public abstract Collection<NonproductivePickingItemResult> findNonproductivePickingItemResults(
			String pickingNumber, String nonproductivePickingTypeName,
			String status, String approvedBy, Date fromDate, Date toDate,
			String partNumber, String partType, String erpGroup,
			String location, String erpCategory, String buyer, int start,
			int count) throws Exception;

	public abstract int getNonproductivePickingItemResultsCount(
			String pickingNumber, String nonproductivePickingTypeName,
			String status, String approvedBy, Date fromDate, Date toDate,
			String partNumber, String partType, String erpGroup,
			String location, String erpCategory, String buyer) throws Exception;

	/**
	 * The quantity passed in is named onHandQty and is a BigDecimal.
	 */
	public abstract NonproductivePickingItemVO InitNonproductivePickingItem(
			NonproductivePickingVO nonproductivePicking, BB2Part part,
			BigDecimal onHandQty) throws Exception;

	/**
	 * The Collection<Map> result is the first argument type of takeInitCycleCount's long overload.
	 * Each Map is raw, so its keys and values are untyped.
	 */
	public abstract Collection<Map> findNeedCycleCountParts(
			ArrayList<AuditOnDemandResult> parts, int start, int count)
			throws Exception;

	public abstract int getNeedCycleCountPartsCount(
			ArrayList<AuditOnDemandResult> parts) throws Exception;

	public abstract int takeInitCycleCount(Collection<Map> parts,
			int workSheetNumber, int startPageNumber,
			String cycleWorkSheetDescription, String location,
			boolean includingQty, boolean includingPriceZero) throws Exception;

	/**
	 * lotsOptions is a raw Map.
	 */
	public abstract ShippingResult getNonproductivePickingShippingResult(
			String NPNumber, Map lotsOptions) throws Exception;

	public abstract Collection<NonproductivePickingItemIssuedListResult> findNonproductivePickingItemIssuedList(
			String pickingNumber, int start, int count) throws Exception;

	public abstract BB2DoubleCost getNonproductivePickingItemIssuedTotal(
			String pickingNumber) throws Exception;

	public abstract Integer makeNonproductivePickingShipper(
			ShipperAgent shipperAgent) throws Exception;

	/**
	 * Returns a raw List. The count and total take the same filters without start and count.
	 */
	public abstract List findNonproductivePickingIssuedItems(Date fromDate,
			Date toDate, String shipperNumber, String nonProductPickingNumber,
			String partNumber, String partCategory, String partType,
			String erpGroup, String erpCategory, String[] extraFilter,
			String buyer, String locate, int start, int count) throws Exception;

	public abstract int getNonproductivePickingIssuedItemsCount(Date fromDate,
			Date toDate, String shipperNumber, String nonProductPickingNumber,
			String partNumber, String partCategory, String partType,
			String erpGroup, String erpCategory, String[] extraFilter,
			String buyer, String locate) throws Exception;

	public abstract PartIssueTotalResult getNonproductivePickingIssueTotalResult(
			Date fromDate, Date toDate, String shipperNumber,
			String nonProductPickingNumber, String partNumber,
			String partCategory, String partType, String erpGroup,
			String[] extraFilter, String buyer, String locate) throws Exception;

	/**
	 * priceDifferences is a raw List. The two String arrays are positional, so tax authorities and
	 * employee names must not be swapped.
	 */
	public abstract String makePhysicalInventoryGL(BigDecimal totalIncrease,
			List priceDifferences, String account, String[] taxAuthoritys,
			String[] employNames) throws Exception;

	/**
	 * The location report list, count and total share five filters in one order.
	 */
	public abstract Collection<InventoryMonthReport> findLocationInventoryReport(
			Date fromDate, Date toDate, String location, String warehouse,
			String partClass, int start, int count) throws Exception;

	public abstract int getLocationInventoryReportCount(Date fromDate,
			Date toDate, String location, String warehouse, String partClass)
			throws Exception;

	public abstract InventoryMonthReport getLocationInventoryReportTotal(
			Date fromDate, Date toDate, String location, String warehouse,
			String partClass) throws Exception;

	/**
	 * Each item-by-key getter takes its own key type. They cannot be mixed up, because a key of
	 * another kind does not compile.
	 */
	public abstract TransferReceiverItemVO getTransferReceiverItemByPk(
			TransferReceiverItemPK transferReceiverItemPK) throws Exception;

	public abstract RMAReceiverItemVO getRMAReceiverItemByPk(
			RMAReceiverItemPK rmaReceiverItemPK) throws Exception;

	public abstract SwapReceiverItemVO getSwapReceiverItemByPk(
			SwapReceiverItemPK swapReceiverItemPK) throws Exception;

	public abstract OnloanReceiverItemVO getOnloanReceiverItemByPk(
			OnloanReceiverItemPK onloanReceiverItemPK) throws Exception;

	public abstract RtvShipperItemVO getRtvShipperItemByPk(
			RtvShipperItemPK rtvShipperItemPK) throws Exception;

	public abstract SwapShipperItemVO getSwapShipperItemByPk(
			SwapShipperItemPK swapShipperItemPK) throws Exception;

	public abstract TransferShipperItemVO getTransferShipperItemByPk(
			TransferShipperItemPK transferShipperItemPK) throws Exception;

	public abstract OnloanShipperItemVO getOnloanShipperItemByPK(
			OnloanShipperItemPK onloanShipperItemPK) throws Exception;

	/**
	 * Returns the concrete ArrayList type. The count takes the same eight filters.
	 */
	public abstract ArrayList<WorkOrderItemIssuedTotalResult> findIssuedPartTotal(
			WorkOrderItemPK workOrderItemPK, PartPK partPK, String type,
			String warehouse, String location, String buyer, Date fromDate,
			Date toDate, int start, int count) throws Exception;

	public abstract int getIssuedPartTotalCount(WorkOrderItemPK workOrderItemPK,
			PartPK partPK, String type, String warehouse, String location,
			String buyer, Date fromDate, Date toDate) throws Exception;

	/**
	 * The last parameter is the count, named countInt. The result is a raw List.
	 */
	public abstract List findPhysicalInventoryListResultsForSpecificWarehouse(
			int workSheetNumber, int pageNumber, String erpGroup,
			String buyer, String location, String partType, String warehouse,
			int start, int countInt) throws Exception;

	/**
	 * Only a Date form exists here, unlike the not-used queries that also take an int month.
	 */
	public abstract List findInventoryNotUsedInMonthsResultsforApp(Date date,
			int startPosition, int countInt) throws Exception;

	public abstract int getInventoryNotUsedInMonthsResultsforAppCount(Date date)
			throws Exception;

	public abstract List findOnhandQualityStatue(Date inventoryLastPlanDate)
			throws Exception;

	/**
	 * The list takes a date range, but its count takes only the warehouse, so the range does not
	 * narrow the total.
	 */
	public abstract Collection<InventoryListResult> findInventoryListWithMinAndMaxQty(
			String WarehouseL, Date fromDate, Date toDate, int start, int count)
			throws Exception;

	public abstract int getInventoryListResultCountOnlyWithMinAndMaxQty(
			String WarehouseL) throws Exception;

	public abstract Collection<InventoryListResult> findInventoryTotalByProductCode(
			String productCode, int start, int count) throws Exception;

	public abstract int getInventoryTotalCountByProductCode(String productCode)
			throws Exception;

	/**
	 * Returns one BigDecimal per CurrencyVO key rather than a single sum. A lookup with a
	 * separately built CurrencyVO finds an entry only if the map treats the two keys as equal.
	 */
	public abstract Map<CurrencyVO, BigDecimal> getRMAReceiverWithoutCMListResultsTotal(
			String customerId) throws Exception;

	/**
	 * Two addGateCard overloads take a String or a GateCardVO. A bare null argument is ambiguous
	 * and must be cast.
	 */
	public abstract GateCardVO addGateCard(String gcNumber) throws Exception;

	public abstract GateCardVO getGateCardByGCNumber(String gcNumber)
			throws Exception;

	public abstract String updateGateCard(GateCardVO gateCard) throws Exception;

	public abstract Collection<GateCardResult> findGateCard(String gcNumber,
			int start, int count) throws Exception;

	public abstract int getGateCardCount(String gcNumber) throws Exception;

	public abstract GateCardVO addGateCard(GateCardVO gcNumber) throws Exception;

	public abstract void deleteGateCard(GateCardVO gateCard) throws Exception;

	public abstract List<GateCardItemVO> findGateCardItemResult(
			String gcNumber, String partNumber, String buyer, String warehouse,
			String polNumber) throws Exception;

	public abstract List<GateCardVO> findGateCardResult(String ogcLocation,
			String purArr) throws Exception;

	public abstract GateCardVO reviewGateCard(String gcNumber) throws Exception;

	public abstract GateCardReviewVO updateGateCardControl(
			GateCardReviewVO gateCardControl) throws Exception;

	public abstract GateCardReviewVO addGateCardControl(String employeeId)
			throws Exception;

	public abstract List<GateCardReviewVO> findAllGateCardControl(int start,
			int count) throws Exception;

	/**
	 * Returns a boxed Integer, unlike most counts. Unboxing a null result into an int throws
	 * NullPointerException. The same applies to the gate card item and excessive-allowance counts.
	 */
	public abstract Integer getAllGateCardControlCount() throws Exception;

	public abstract GateCardReviewVO getGateCardControlByEmployeeId(
			String employeeId) throws Exception;

	public abstract void deleteGateCardControl(String employeeId)
			throws Exception;

	/**
	 * Filters are four Strings, two dates and a raw Map. The count takes the same seven in order.
	 */
	public abstract Collection<PartWithExcessiveInventoryAllowanceListResult> findPartWithExcessiveInventoryAllowanceListResults(
			String warehouse, String erpGroup, String buyer, String pn,
			Date colFromDate, Date colToDate, Map options, int begin, int count)
			throws Exception;

	public abstract Integer getPartWithExcessiveInventoryAllowanceListResultsCount(
			String warehouse, String erpGroup, String buyer, String pn,
			Date colFromDate, Date colToDate, Map options) throws Exception;

	/**
	 * Two dates then five Strings. getGateCardItemCountByDate takes the same seven in the same
	 * order.
	 */
	public abstract Collection<GateCardItemResult> findGateCardItemByDate(
			Date fromDate, Date toDate, String gateCardnumber,
			String location, String reason, String buyer, String partNumber,
			int start, int count) throws Exception;

	public abstract Integer getGateCardItemCountByDate(Date fromDate, Date toDate,
			String gateCardnumber, String location, String reason, String buyer,
			String partNumber) throws Exception;

	/**
	 * Returns a list, not a boolean, despite its name. A caller tests it for emptiness or reads
	 * its items.
	 */
	public abstract List<GateCardItemVO> isExistsOpenOrNotApproved(String status,
			String partNUmber, String buyer) throws Exception;
}
