/*
 * Client-side facade for purchasing work: purchase orders, requests for quote, returns to vendor,
 * worksheets, approvals, messages, receivers, vendor contracts, swap orders and part boilerplates.
 * Each public method packs its arguments into an Object array or passes them straight to a helper
 * inherited from AbstractServerActionManager, then casts the returned Object to its declared type.
 * No call names the operation it wants, so that choice is made inside the inherited helpers, not
 * here. Where primitives must travel in an Object array they are boxed, and a parallel Class array
 * restates the exact parameter types that boxing hides. Most list queries come as a paged find and
 * a count taking the same filters, and one shared instance is created lazily through a nested
 * holder class.
 */
package bb.gui.server;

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
import bb.common.box.PurchasingBox;
import bb.gui.ServerActionException;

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
 * Implements PurchasingBox, so its public signatures follow that interface. It declares no
 * instance fields, so every call depends only on its arguments and on whatever state the inherited
 * base class keeps.
 */
public class PurchasingServerActionManager extends AbstractServerActionManager implements PurchasingBox {

	/**
	 * Lazy singleton holder: the JVM initializes this nested class, and so builds the instance,
	 * only when getInstance first touches it. Class initialization runs once under the JVM's own
	 * lock, so concurrent first calls still share a single instance without explicit
	 * synchronization.
	 */
	static class PurchasingServerActionManagerHolder {
		static PurchasingServerActionManager instance = new PurchasingServerActionManager();
	}
	
	/**
	 * The first call loads the holder class, which runs this class's implicit constructor and,
	 * through it, the AbstractServerActionManager constructor. Later calls return that same
	 * object.
	 */
	public static PurchasingServerActionManager getInstance() {
		return PurchasingServerActionManagerHolder.instance;
	}
	
	/**
	 * Hook for the base class that returns a fixed module key. Unlike the other methods it makes
	 * no remote call and never throws.
	 */
	protected String getModuleName() {
		return "PurchasingAccess";
	}


	/**
	 * Only the user id is sent. The cast requires the helper to return a PurchaseOrderVO, and any
	 * other type raises ClassCastException here rather than in the caller.
	 */
	public PurchaseOrderVO addPurchaseOrder(String userId) throws ServerActionException{
		return (PurchaseOrderVO)addObject(userId);
	}
	
	/**
	 * The whole conversion request travels inside the single agent object, so adding options means
	 * changing SO2POAgent, not this signature.
	 */
	public PurchaseOrderVO copyPurchaseOrderFromSalesOrder(SO2POAgent agent) throws ServerActionException{
		return (PurchaseOrderVO)invoke(new Object[]{agent});
	}
	
	/**
	 * Returns the String that the update helper yields rather than the updated order. A caller
	 * that needs the stored state afterwards has to reload it, for example through
	 * getPurchaseOrderByPoNumber.
	 */
	public String updatePurchaseOrder(PurchaseOrderVO purVO) throws ServerActionException{
		return (String)updateObject(purVO);
	}
	
	/**
	 * Both arguments are plain Strings in a fixed order, rfq number first and then user name.
	 * Swapping them still compiles and passes the wrong values.
	 */
	public String addPurchaseOrderFromRequestForQuote(String rfqNumber, String userName) throws ServerActionException{
		return (String)invoke(new Object[]{rfqNumber, userName});
	}
	
	/**
	 * Has the same arity as the String overload below. The argument arrays of the two differ only
	 * in the runtime class of their single element, a PurchaseOrderVO here and a String there.
	 */
	public PurchaseOrderVO approvePurchaseOrder(PurchaseOrderVO purVO) throws ServerActionException{
		return (PurchaseOrderVO)invoke(new Object[]{purVO});
	}
	
	/**
	 * The Boolean cast is unboxed automatically to fit the boolean return, so a null result throws
	 * NullPointerException here instead of reading as false.
	 */
	public boolean isPurchaseOrderExistent(String poNumber) throws ServerActionException{
		return (Boolean)invoke(new Object[]{poNumber});
	}
	
	public PurchaseOrderVO approvePurchaseOrder(String poNumber) throws ServerActionException{
		return (PurchaseOrderVO)invoke(new Object[]{poNumber});
	}
	
	/**
	 * The element order poNumber, itemNum, partPk, itemQty is the only mapping to the receiving
	 * operation, because no Class array accompanies it. A BigDecimal quantity keeps exact
	 * decimals, so 2.50 is not rounded on the way out.
	 */
	public PurchaseOrderItemVO initPurchaseOrderItemForPart(String poNumber, String itemNum, PartPK partPk, BigDecimal itemQty) throws ServerActionException{
		Object[] args = new Object[]{poNumber, itemNum, partPk, itemQty};
		
		return (PurchaseOrderItemVO)invoke(args);
	}
	
	/**
	 * Paged read of every purchase order, paired with the count below. For example, with a total
	 * of 45 and a size of 20, the pages start at offsets 0, 20 and 40.
	 */
	public Collection<PurchaseOrderListResult> findAllPurchaseOrders(int offset, int size) throws ServerActionException{
		return findAllObjects(offset, size);
	}
	
	public int getAllPurchaseOrdersCount() throws ServerActionException{
		return getAllCount();
	}
	
	/**
	 * The user id is the single restriction value. getOpenPurchaseOrderCount passes the same value
	 * so that the count and the pages stay consistent.
	 */
	public Collection<PurchaseOrderListResult> findOpenPurchaseOrder(String userId, int offset, int size) throws ServerActionException{
		return findObjectsWithRestriction(userId, offset, size);
	}
	
	public int getOpenPurchaseOrderCount(String userId) throws ServerActionException{
		return getObjectsCountByRestriction(userId);
	}
	
	public PurchaseOrderVO getPurchaseOrderByPoNumber(String poNumber) throws ServerActionException{
		return (PurchaseOrderVO)getObject(poNumber);
	}
	
	public Collection<PurchaseOrderItemListResult> findAllPurchaseOrderItems(int offset, int size) throws ServerActionException{
		return findAllObjects(offset, size);
	}
	
	public int getAllPurchaseOrderItemsCount() throws ServerActionException{
		return getAllCount();
	}
	
	/**
	 * Returns the same kind of check-list rows as findPurchaseOrderCheckListResults, but calls
	 * findAllObjects with no restriction instead of filtering by user.
	 */
	public Collection<PurchaseOrderCheckListResult> findAllPurchaseOrderCheckListResults(int offset, int size)
			throws ServerActionException{
		return findAllObjects(offset, size);
	}
	
	public int getAllPurchaseOrderCheckListResultsCount()
 throws ServerActionException{
		return getAllCount();
	}
	
	public Collection<PurchaseOrderCheckListResult> findPurchaseOrderCheckListResults(String userId, int offset, int size)
			throws ServerActionException{
		return findObjectsWithRestriction(userId, offset, size);
	}
	
	public int getPurchaseOrderCheckListResultsCount(String userId)
 throws ServerActionException{
		return getObjectsCountByRestriction(userId);
	}
	
	/**
	 * Restricts by a PartPK object rather than a string. Whatever equality the helper applies
	 * therefore depends on how PartPK compares.
	 */
	public Collection<PurchaseOrderItemListResult> findPurchaseOrderItemsByPartPk(PartPK partPk, int offset, int size) throws ServerActionException{
		return findObjectsWithRestriction(partPk, offset, size);
	}
	public int getPurchaseOrderItemCountByPartPk(PartPK partPk) throws ServerActionException{
		return getObjectsCountByRestriction(partPk);
	}
	/**
	 * Sends exactly the same arguments as findPurchaseOrderItemsByPartPk. Nothing at this call
	 * site separates open items from all items except the method itself.
	 */
	public Collection<PurchaseOrderItemListResult> findOpenPurchaseOrderItemsByPartPk(PartPK partPk, int offset, int size) throws ServerActionException{
		return findObjectsWithRestriction(partPk, offset, size);
	}
	
	public int getOpenPurchaseOrderItemCountByPartPk(PartPK partPk) throws ServerActionException{
		return getObjectsCountByRestriction(partPk);
	}
	/**
	 * Two restriction values, part number and part type, come before offset and size.
	 * getPurchaseOrderItemCountByPartNumberLike must get the same pair for the counts to match the
	 * pages.
	 */
	public Collection<PurchaseOrderItemListResult> findPurchaseOrderItemsByPartNumberLike(String partNumber, String partType, int offset, int size) throws ServerActionException{
		return findObjectsWithRestriction(partNumber, partType, offset, size);
	}
	public int getPurchaseOrderItemCountByPartNumberLike(String partNumber, String partType) throws ServerActionException{
		return getObjectsCountByRestriction(partNumber, partType);
	}
	public Collection<PurchaseOrderListResult> findPurchaseOrderByPoNumber(String poNumber, int offset, int size) throws ServerActionException{
		return findObjectsWithRestriction(poNumber, offset, size);
	}
	public int getPurchaseOrderCountByPoNumber(String poNumber) throws ServerActionException{
		return getObjectsCountByRestriction(poNumber);
	}
	public Collection<PurchaseOrderListResult> findOpenPurchaseOrderByProjectLike(String projectName, int offset, int size) throws ServerActionException{
		return findObjectsWithRestriction(projectName, offset, size);
	}
	public int getOpenPurchaseOrderCountsByProjectLike(String projectName) throws ServerActionException{
		return getObjectsCountByRestriction(projectName);
	}
	public Collection<PurchaseOrderListResult> findOpenPurchaseOrderByRequesterLike(String requester, int offset, int size) throws ServerActionException{
		return findObjectsWithRestriction(requester, offset, size);
	}
	public int getOpenPurchaseOrderCountsByRequesterLike(String requester) throws ServerActionException{
		return getObjectsCountByRestriction(requester);
	}
	/**
	 * Unfiltered paged read. Its count partner is getOpenPurchaseOrderNotAcknowledged, which
	 * returns an int even though its name has no Count suffix.
	 */
	public Collection<PurchaseOrderListResult> findOpenPurchaseOrderNotAcknowledged(int offset, int size) throws ServerActionException{
		return findAllObjects(offset, size);
	}
	public int getOpenPurchaseOrderNotAcknowledged() throws ServerActionException{
		return getAllCount();
	}
	public Collection<PurchaseOrderOpenDueListResult> findOpenPurchaseOrderItems(int offset, int size) throws ServerActionException{
		return findAllObjects(offset, size);
	}
	public int getOpenPurchaseOrderItemCount() throws ServerActionException{
		return getAllCount();
	}
	public Collection<PurchaseOrderOpenDueListResult> findPastDuePurchaseOrderItems(int offset, int size) throws ServerActionException{
		return findAllObjects(offset, size);
	}
	public int getPastDuePurchaseOrderItemCount() throws ServerActionException{
		return getAllCount();
	}
	/**
	 * An empty Object array means the operation takes no parameters. The raw Collection cast does
	 * not check elements at runtime, so a non-Money element fails only when it is read as Money.
	 */
	public Collection<Money> findPastDuePurchaseOrderTotal() throws ServerActionException{
		return (Collection)invoke(new Object[]{});
	}
	public Collection<Money> findOpenPurchaseOrderTotal() throws ServerActionException{
		return (Collection)invoke(new Object[]{});
	}
	/**
	 * Count and find for ship-via take vendorId then shipVia in the same order. Keeping the order
	 * identical keeps the pager's total consistent with its rows.
	 */
	public int getOpenPurchaseOrderItemByShipVia(String vendorId, String shipVia) throws ServerActionException{
		return getObjectsCountByRestriction(vendorId, shipVia);
	}
	public Collection<PurchaseOrderOpenDueListResult> findOpenPurchaseOrderItemByShipVia(String vendorId, String shipVia
	,int offset
 , int size) throws ServerActionException{
		return findObjectsWithRestriction(vendorId, shipVia, offset, size);
	}
	public int getPastDuePurchaseOrderItemByShipVia(String vendorId
, String shipVia) throws ServerActionException{
		return getObjectsCountByRestriction(vendorId, shipVia);
	}
	public Collection<PurchaseOrderOpenDueListResult> findPastDuePurchaseOrderItemByShipVia(String vendorId, String shipVia
	,int offset
 , int size) throws ServerActionException{
		return findObjectsWithRestriction(vendorId, shipVia, offset, size);
	}
	/**
	 * Has no paging and no filter, so the whole result is returned in one collection.
	 */
	public Collection<PartDueAddressListResult> findPoDueVendors()
			throws ServerActionException{
		return (Collection)invoke(new Object[]{});
	}
	/**
	 * Goes through invoke rather than findObjectsWithRestriction because it carries four filters.
	 * Offset and size are boxed with new Integer, and since no Class array is given, only the
	 * Integer runtime class describes them.
	 */
	public Collection<PurchaseOrderListResult> findPurchaseOrderByRange(String fromPoNumber
	,String toPoNumber
 , String likeVendorId
 , String shipVia
 ,int offset
			, int size)
	throws ServerActionException{
		return (Collection)invoke(new Object[]{fromPoNumber, toPoNumber, likeVendorId, shipVia, new Integer(offset), new Integer(size)});
	}
	/**
	 * Matches the four filters of findPurchaseOrderByRange. The Integer result is unboxed with
	 * intValue, so a null return throws NullPointerException.
	 */
	public int getPurchaseOrderCountByRange(String fromPoNumber
	,String toPoNumber
 , String likeVendorId
, String shipVia)
	throws ServerActionException{
		return ((Integer)invoke(new Object[]{fromPoNumber, toPoNumber, likeVendorId, shipVia})).intValue();
	}
	/**
	 * Gathers eighteen filters, including a free-form Map for extra criteria. Passing null for any
	 * String filter is allowed at this level, because the array simply carries the null.
	 */
	public int getPurchaseOrderItemCountByDate(String dateType
	,java.util.Date fromDate
 , java.util.Date toDate
 , String status
 , String partNumberLike
 , String partType
 , String shipto
 , String vendorId
 , String project
 , String requester
 , String buyer
 , String currency
 , String relatedDoc
 , String accountNumber
 , String companyUnitId
 , boolean isHold
		 , String productCode
 ,Map moreParameters)
	throws ServerActionException{
		// The boolean isHold travels as a Boolean object at index 15 (zero-based) of the eighteen
		// values, right between companyUnitId and productCode.
		Object[] parameter=new Object[]{dateType, fromDate, toDate, status, partNumberLike, partType, shipto, vendorId, project, requester, buyer, currency, relatedDoc, accountNumber, companyUnitId,new Boolean(isHold),productCode,moreParameters};
		// Restates each parameter type in the same order as the values. Index 15 is boolean.class
		// because the boxed Boolean in the value array cannot show that the parameter is
		// primitive, and the last entry is Map.class rather than the runtime map class.
		Class[] types = new Class[]{String.class,Date.class, Date.class,  String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class,String.class,String.class,boolean.class,String.class,java.util.Map.class};
		return ((Integer)invoke(parameter,types)).intValue();
	}
	/**
	 * Takes the same eighteen filters as getPurchaseOrderItemCountByDate and
	 * findPurchaseOrderItemByDate, so one set of screen criteria can drive the totals, the count
	 * and the rows.
	 */
	public Collection<TotalByDateResult> findPoTotalByDateResults(String dateType, Date fromDate, Date toDate, String status
	,String partNumberLike
	,String partType
 , String shipto
 , String vendorId
,String project
	,String requester
	,String buyer
	,String currency
	,String relatedDoc
	,String accountNumber
	,String companyUnitId
,boolean isHold
	     ,String productCode
,Map moreParameters)
  throws ServerActionException{
		Object[] parameter=new Object[]{dateType, fromDate, toDate, status, partNumberLike, partType, shipto, vendorId, project, requester, buyer, currency, relatedDoc, accountNumber, companyUnitId,new Boolean(isHold),productCode,moreParameters};
		// Identical to the count method's type array. If a filter is added to one of the three
		// date methods, both arrays in each of the three have to change together.
		Class[] types = new Class[]{String.class,Date.class, Date.class,  String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class,String.class,String.class,boolean.class,String.class,java.util.Map.class};
		
		return (Collection<TotalByDateResult>)invoke(parameter,types);
	}
	public Collection<PurchaseOrderItemListResult> findPurchaseOrderItemByDate(String dateType
	,java.util.Date fromDate
 , java.util.Date toDate
 , String status
 , String partNumberLike
 , String partType
 , String shipto
 , String vendorId
 , String project
 , String requester
 , String buyer
 , String currency
 , String relatedDoc
 , String accountNumber
 , String companyUnitId
 , boolean isHold
		 , String productCode
 ,Map moreParameters
 ,int offset
 ,int size)
	throws ServerActionException{
		// The twenty values end with offset and size boxed as Integer. Appending them after
		// moreParameters keeps the first eighteen positions the same as in the count call.
		Object[] parameter=new Object[]{dateType, fromDate, toDate, status, partNumberLike, partType, shipto, vendorId, project, requester, buyer, currency, relatedDoc, accountNumber, companyUnitId,new Boolean(isHold),productCode,moreParameters,new Integer(offset),new Integer(size)};
		// The last two entries are int.class, which declares primitive paging parameters even
		// though the values are Integer objects. Using Integer.class instead would describe a
		// different parameter type.
		Class[] types = new Class[]{String.class,Date.class, Date.class,  String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class,String.class,String.class,boolean.class,String.class,java.util.Map.class,int.class,int.class};
		return (Collection<PurchaseOrderItemListResult>)invoke(parameter,types);
	}
	


	/**
	 * Paged orders for one address. It shares its call shape with
	 * findOpenPurchaseOrderByAddressId, and only the method differs.
	 */
	public Collection<PurchaseOrderListResult> findAllPurchaseOrderByAddressId(String addressId,int offset ,int size)
	throws ServerActionException{
		return findObjectsWithRestriction(addressId,offset,size);
	}
	
	public int getAllPurchaseOrderCountByAddressId(String addressId) throws ServerActionException{
		return getObjectsCountByRestriction(addressId);
	}
	
	public Collection<PurchaseOrderListResult> findOpenPurchaseOrderByAddressId(String addressId
,int offset,int size) throws ServerActionException{
		return findObjectsWithRestriction(addressId,offset,size);
	}
	
	public int getOpenPurchaseOrderCountByAddressId(String addressId) throws ServerActionException{
		return getObjectsCountByRestriction(addressId);
	}
	
	/**
	 * The type string is a second restriction value, after the address id. The item-level finds
	 * for all, open and past-due items by address all use this same two-value shape.
	 */
	public Collection<PurchaseOrderItemListResult> findAllPurchaseOrderItemsByAddressId(String addressId
,String type
	,int offset,int size
) throws ServerActionException{
		return findObjectsWithRestriction(addressId,type,offset,size);
	}
	
	public int getAllPurchaseOrderItemsCountByAddressId(String addressId
,String type) throws ServerActionException{
		return getObjectsCountByRestriction(addressId,type);
	}
	
	public Collection<PurchaseOrderItemListResult> findOpenPurchaseOrderItemsByAddressId(String addressId
,String type
, int offset
, int size
) throws ServerActionException{
		return findObjectsWithRestriction(addressId,type,offset,size);
	}
	
	public int getOpenPurchaseOrderItemsCountByAddressId(String addressId
,String type) throws ServerActionException{
		return getObjectsCountByRestriction(addressId,type);
	}
	
	public Collection<PurchaseOrderItemListResult> findPastDuePurchaseOrderItemsByAddressId(String addressId
,String type
, int offset
, int size
) throws ServerActionException{
		return findObjectsWithRestriction(addressId,type,offset,size);
	}
	
	public int getPastDuePurchaseOrderItemsCountByAddressId(String addressId
,String type) throws ServerActionException{
		return getObjectsCountByRestriction(addressId,type);
	}
	
	/**
	 * The primitive flag is boxed with new Boolean so that it can travel as an Object restriction
	 * value. The matching count boxes it the same way.
	 */
	public Collection<BB2PartOnDemandListResult> findBB2PartOnDemandListResultForPart(boolean compessSuff
	, int offset
, int size
) throws ServerActionException{
		return findObjectsWithRestriction(new Boolean(compessSuff),offset,size);
	}
	
	/**
	 * Returns a count despite a name without Count, and it pairs with
	 * findBB2PartOnDemandListResultForPart.
	 */
	public int getBB2PartOnDemandListResultForPart(boolean compessSuff) throws ServerActionException{
		return getObjectsCountByRestriction(new Boolean(compessSuff));
	}
	
	
	/**
	 * Like addPurchaseOrder, it sends just the user id through addObject, and the new RFQ comes
	 * back as the returned value object.
	 */
	public RequestForQuoteVO addRequestForQuote(String userId) throws ServerActionException{
		return (RequestForQuoteVO)addObject(userId);
	}
	
	public String updateRequestForQuote(RequestForQuoteVO rfqVO)
			throws ServerActionException{
		return (String)updateObject(rfqVO);
	}
	
	/**
	 * Overload pair with approveRequestForQuote(String). The single array element's class, a
	 * RequestForQuoteVO or a String, is the only difference between the two calls.
	 */
	public RequestForQuoteVO approveRequestForQuote(RequestForQuoteVO rfqVO)
			throws ServerActionException{
		return (RequestForQuoteVO)invoke(new Object[]{rfqVO});
	}
	
	public RequestForQuoteVO approveRequestForQuote(String rfqNumber)
			throws ServerActionException{
		return (RequestForQuoteVO)invoke(new Object[]{rfqNumber});
	}
	
	public boolean isRequestForQuoteExistent(String rfqNumber)
			throws ServerActionException{
		return (Boolean)invoke(new Object[]{rfqNumber});
	}
	
	/**
	 * Five values in fixed order, with appendOn second and vendorItemNumber last.
	 * initRequestForQuoteItemForTool builds the identical array, so the two differ only by method.
	 */
	public RequestForQuoteItemVO initRequestForQuoteItemForPart(String rfqNumber, String appendOn, PartPK partPk, BigDecimal quoteQty, String vendorItemNumber)
			throws ServerActionException{
		Object[] args = new Object[]{rfqNumber, appendOn, partPk, quoteQty, vendorItemNumber};
		
		return (RequestForQuoteItemVO)invoke(args);
	}
	
	public RequestForQuoteVO getRequestForQuoteByRfqNumber(String requestForQuoteNumber)
			throws ServerActionException{
		return (RequestForQuoteVO)getObject(requestForQuoteNumber);
	}
	
	/**
	 * Unfiltered paged check list. findRfqCheckListResults narrows the same rows by user id.
	 */
	public Collection<RequestForQuoteCheckListResult> findAllRfqCheckListResults(int offset, int size)
			throws ServerActionException{
		return findAllObjects(offset, size);
	}
	
	public int getAllRfqCheckListResultsCount()
 throws ServerActionException{
		return getAllCount();
	}
	
	public Collection<RequestForQuoteItemListResult> findOpenRequestForQuoteItemListResults(int offset, int size)
			throws ServerActionException{
		return findAllObjects(offset, size);
	}
	
	public int getOpenRequestForQuoteItemListResultsCount()
 throws ServerActionException{
		return getAllCount();
	}
	
	public Collection<RequestForQuoteItemListResult> findCancelledRequestForQuoteItemListResults(int offset, int size)
throws ServerActionException{
		return findAllObjects(offset, size);
	}
	
	public int getCancelledRequestForQuoteItemListResultsCount()
throws ServerActionException{
		return getAllCount();
	}


	public Collection<RequestForQuoteItemListResult> findDueRequestForQuoteItemListResults(int offset, int size)
throws ServerActionException{
		return findAllObjects(offset, size);
	}
	
	public int getDueRequestForQuoteItemListResultsCount()
throws ServerActionException{
		return getAllCount();
	}
	
	/**
	 * Restriction by RFQ number, paired with getRequestForQuoteListResultsCountByRfqNumber, which
	 * receives the same string.
	 */
	public Collection<RequestForQuoteListResult> findRequestForQuoteListResultsByRfqNumber(String requestForQuoteNumber, int offset, int size)
throws ServerActionException{
		return findObjectsWithRestriction(requestForQuoteNumber, offset, size);
	}
	
	public int getRequestForQuoteListResultsCountByRfqNumber(String requestForQuoteNumber)
			throws ServerActionException{
		return getObjectsCountByRestriction(requestForQuoteNumber);
	}
	
	public Collection<RequestForQuoteItemListResult> findRequestForQuoteItemListResultsByPartNumberLike(String partNumberReg, String partType, int offset, int size)
throws ServerActionException{
		return findObjectsWithRestriction(partNumberReg, partType, offset, size);
	}
	
	public int getRequestForQuoteItemListResultsCountByPartNumberLike(String partNumberReg, String partType)
throws ServerActionException{
		return getObjectsCountByRestriction(partNumberReg, partType);
	}
	
	
	
	/**
	 * Creation takes an AddRTVAgent rather than a ReturnToVendorVO and returns a String from
	 * addObject, unlike addRequestForQuote, which returns a VO.
	 */
	public String addReturnToVendor(AddRTVAgent tvVO)
			throws ServerActionException{
		return (String)addObject(tvVO);
	}
	
	public String updateReturnToVendor(ReturnToVendorVO rtvVO)
			throws ServerActionException{
		return (String)updateObject(rtvVO);
	}
	
	/**
	 * Both approveReturnToVendor overloads return String, whereas the purchase order and RFQ
	 * approvals return value objects.
	 */
	public String approveReturnToVendor(ReturnToVendorVO rtvVO)
			throws ServerActionException{
		return (String)invoke(new Object[]{rtvVO});
	}
	
	public String approveReturnToVendor(String returnToVendorNumber)
			throws ServerActionException{
		return (String)invoke(new Object[]{returnToVendorNumber});
	}
	
	public boolean isReturnToVendorExistent(String returnToVendorNumber)
 throws ServerActionException{
		return (Boolean)invoke(new Object[]{returnToVendorNumber});
	}
	
	public Collection<ReturnToVendorCheckListResult> findAllRtvCheckListResults(int offset, int size)
throws ServerActionException{
		return findAllObjects(offset, size);
	}
	
	public int getAllRtvCheckListResultsCount()
throws ServerActionException{
		return getAllCount();
	}
	
	/**
	 * Array order is rtvNumber, appendOn, partPk, qty. initReturnToVendorItemForTool sends the
	 * same four values under another method.
	 */
	public ReturnToVendorItemVO initReturnToVendorItemForPart(String rtvNumber, String appendOn, PartPK partPk, BigDecimal qty)
			throws ServerActionException{
		Object[] args = new Object[]{rtvNumber, appendOn, partPk, qty};
		
		return (ReturnToVendorItemVO)invoke(args);
	}
	
	public ReturnToVendorVO getReturnToVendorByRtvNumber(String returnToVendorNumber)
throws ServerActionException{
		return (ReturnToVendorVO)getObject(returnToVendorNumber);
	}
	
	/**
	 * The single vendor id string is the restriction, and the count method below must receive the
	 * identical string.
	 */
	public Collection<ReturnToVendorListResult> findReturnToVendorListResultsByVendorId(String vendorIdReg, int offset, int size)
throws ServerActionException{
		return findObjectsWithRestriction(vendorIdReg, offset, size);
	}
	
	public int getReturnToVendorListResultsCountByVendorId(String vendorIdReg)
			throws ServerActionException{
		return getObjectsCountByRestriction(vendorIdReg);
	}
	
	public Collection<ReturnToVendorListResult> findOpenReturnToVendorListResultsByRtvNumber(String rtvNumber, int offset, int size)
throws ServerActionException{
		return findObjectsWithRestriction(rtvNumber, offset, size);
	}
	
	public int getOpenReturnToVendorListResultsCountByRtvNumber(String rtvNumber)
			throws ServerActionException{
		return getObjectsCountByRestriction(rtvNumber);
	}
	
	public Collection<ReturnToVendorListResult> findReturnToVendorListResultsByRtvNumber(String rtvNumberReg, int offset, int size)
throws ServerActionException{
		return findObjectsWithRestriction(rtvNumberReg, offset, size);
	}
	
	public int getReturnToVendorListResultsCountByRtvNumber(String rtvNumberReg)
			throws ServerActionException{
		return getObjectsCountByRestriction(rtvNumberReg);
	}
	
	/**
	 * Unfiltered paged read of due items, paired with getDueReturnToVendorItemListResultsCount.
	 */
	public Collection<ReturnToVendorItemListResult> findDueReturnToVendorItemListResults(int offset, int size)
throws ServerActionException{
		return findAllObjects(offset, size);
	}
	
	public int getDueReturnToVendorItemListResultsCount()
throws ServerActionException{
		return getAllCount();
	}
	
	public Collection<ReturnToVendorItemListResult> findOpenReturnToVendorItemListResults(int offset, int size)
throws ServerActionException{
		return findAllObjects(offset, size);
	}
	
	public int getOpenReturnToVendorItemListResultsCount()
throws ServerActionException{
		return getAllCount();
	}
	
	/**
	 * Two restriction values, part number then part type, mirror the purchase order item search by
	 * part number.
	 */
	public Collection<ReturnToVendorItemListResult> findReturnToVendorItemListResultsByPartNumberLike(String partNumberReg, String partType, int offset, int size)
throws ServerActionException{
		return findObjectsWithRestriction(partNumberReg, partType, offset, size);
	}
	
	public int getReturnToVendorItemListResultsCountByPartNumberLike(String partNumberReg, String partType)
throws ServerActionException{
		return getObjectsCountByRestriction(partNumberReg, partType);
	}

	
	
	/**
	 * No-argument creation through invoke with an empty array, unlike the VO overload further
	 * down, which goes through addObject.
	 */
	public PurchaseWorkSheetVO addPurchaseWorkSheet()
	throws ServerActionException{
		return (PurchaseWorkSheetVO)invoke(new Object[]{});
	}
	
/**
 * The raw ArrayList travels as one element. Its contents are not typed or checked here.
 */
public PurchaseWorkSheetVO addPurchaseWorkSheet(ArrayList numList)
	throws ServerActionException{
		return (PurchaseWorkSheetVO)invoke(new Object[]{numList});
	}

	/**
	 * This overload passes the prepared VO to addObject, so the same method name reaches two
	 * different inherited helpers depending on the argument.
	 */
	public PurchaseWorkSheetVO addPurchaseWorkSheet(PurchaseWorkSheetVO pwsvo)
	throws ServerActionException{
		return (PurchaseWorkSheetVO)addObject(pwsvo);
	}

	
	public PurchaseWorkSheetVO updatePurchaseWorkSheet(PurchaseWorkSheetVO pwsvo)
	throws ServerActionException {
		return (PurchaseWorkSheetVO)updateObject(pwsvo);
	}

	/**
	 * Deletes by passing the whole VO, while other deletions here pass only a key string.
	 */
	public void deletePurchaseWorkSheet(PurchaseWorkSheetVO PurchaseWorkSheet)
	throws ServerActionException{
		deleteObject(PurchaseWorkSheet);
	}
	
	public boolean isPurchaseWorkSheetExistent(PurchaseWorkSheetPK pwsPK)
	throws ServerActionException{
		return (Boolean)invoke(new Object[]{pwsPK});
	}
	
	/**
	 * Turns one worksheet into a collection of new purchase order rows. The unchecked generic cast
	 * means the element type is not verified until an element is used.
	 */
	public Collection<PurchaseOrderListResult> makePurchaseOrders(PurchaseWorkSheetVO purchaseWorkSheetVO)
	throws ServerActionException{
		return (Collection<PurchaseOrderListResult>)invoke(new Object[]{purchaseWorkSheetVO});
	}
	
	public Collection<RequestForQuoteListResult> makeRequestForQuotes(PurchaseWorkSheetVO purchaseWorkSheetVO)
	throws ServerActionException{
		return (Collection<RequestForQuoteListResult>)invoke(new Object[]{purchaseWorkSheetVO});
	}

	/**
	 * findMyPurchaseWorkSheet below has the same unfiltered call. Which rows count as "mine" is
	 * not expressed in these arguments.
	 */
	public Collection<PurchaseWorkSheetVO> findAllPurchaseWorkSheet(int offset, int size)
	throws ServerActionException{
		 return findAllObjects(offset, size);
	}
	
	public int getAllPurchaseWorkSheetCount()
	throws ServerActionException{
		return getAllCount();
	}

	public Collection<PurchaseWorkSheetVO> findMyPurchaseWorkSheet(int offset, int size)
	throws ServerActionException{
		 return findAllObjects(offset, size);
	}
	
	public int getMyPurchaseWorkSheetByCount()
	throws ServerActionException{
		return getAllCount();
	}
	
	public Collection<PurchaseWorkSheetVO> findPurchaseWorkSheetByEmployeeEmailLike(String employeeEmailLike, int offset, int size)
	throws ServerActionException{
		 return findObjectsWithRestriction(employeeEmailLike, offset, size);
	}
	
	/**
	 * Calls getObject with the same PurchaseWorkSheetPK type as getPurchaseWorkSheetByPk but casts
	 * the result to a Collection. A result of another type would throw ClassCastException at this
	 * line.
	 */
	public Collection<PurchaseWorkSheetItemWithRelatedInfoResult> findPurchaseWorkSheetItemsByWorkSheetPk(PurchaseWorkSheetPK workSheetPk)
	throws ServerActionException{
		Object obj =  getObject(workSheetPk);
		return (Collection<PurchaseWorkSheetItemWithRelatedInfoResult>)obj;
	}
	
	public PurchaseWorkSheetVO getPurchaseWorkSheetByPk(PurchaseWorkSheetPK purchaseWorkSheetPk)
	throws ServerActionException{
		return (PurchaseWorkSheetVO)getObject(purchaseWorkSheetPk);
	}
	
	public int getPurchaseWorkSheetByCountByEmployeeId(String employeeId)
	throws ServerActionException{
		return getObjectsCountByRestriction(employeeId);
	}
	
	public int getPurchaseWorkSheetCountByEmployeeEmailLike(String employeeEmail)
	throws ServerActionException{
		return getObjectsCountByRestriction(employeeEmail);
	}
	
	public PurchaseWorkSheetItemVO addPurchaseWorkSheetItem(PurchaseWorkSheetItemVO purchaseWorkSheetItemVO)
	throws ServerActionException{
		return (PurchaseWorkSheetItemVO)addObject(purchaseWorkSheetItemVO);
	}
	
	public void updatePurchaseWorkSheetItem(PurchaseWorkSheetItemVO purchaseWorkSheetItemVO)
	throws ServerActionException{
		updateObject(purchaseWorkSheetItemVO);
	}
	
	public void deletePurchaseWorkSheetItem(PurchaseWorkSheetItemVO purchaseWorkSheetItemVO)
	throws ServerActionException{
		deleteObject(purchaseWorkSheetItemVO);
	}
	
	/**
	 * Four values go through invoke, and the result is a
	 * PurchaseWorkSheetItemWithRelatedInfoResult rather than a plain item VO.
	 */
	public PurchaseWorkSheetItemWithRelatedInfoResult initPurchaseWorkSheetItemForPart(PurchaseWorkSheetPK purchaseWorkSheetPk, String appendOn, PartPK forPartPk, BigDecimal quoteQty)
	throws ServerActionException{
		Object[] args = new Object[]{purchaseWorkSheetPk, appendOn, forPartPk, quoteQty};
		
		return (PurchaseWorkSheetItemWithRelatedInfoResult)invoke(args);
	}

	/**
	 * Implements the interface method by handing the whole BB2Part to getObject.
	 */
	@Override
	public BB2PartMrpResult getMrpResult(BB2Part part) throws ServerActionException {
		return (BB2PartMrpResult)getObject(part);
	}

	/**
	 * The report agent is sent as the single argument, and the part keys come back as a
	 * collection.
	 */
	@Override
	public Collection<PartPK> getPartPKList(MrpReportAgent tmpMrpReportAgent)
			throws ServerActionException {
		return (Collection<PartPK>)invoke(new Object[]{tmpMrpReportAgent});
	}

	@Override
	public Collection<PartInMrpListResult> findPartInMrpListResult(List<PartPK> pks) throws ServerActionException {
		// Gives List.class explicitly because the list's runtime class is some concrete
		// implementation such as ArrayList. Declaring the interface type keeps the described
		// parameter as List whatever implementation the caller passes.
		return (Collection<PartInMrpListResult>)invoke(new Object[]{pks},new Class[]{List.class});
	}

	/**
	 * Overloaded by getMrpItemResult(PartPK, boolean, boolean) further down. This form sends the
	 * part with a report agent instead of two flags.
	 */
	@Override
	public MrpItemResult getMrpItemResult(PartPK part, MrpReportAgent tmp)
			throws ServerActionException {
		return (MrpItemResult)invoke(new Object[]{part,tmp});
	}
	
	/**
	 * Creation of an RTV approval goes through invoke with an employee id and returns a String,
	 * not through addObject as the purchase order approval does.
	 */
	public String addRTVApproval(String employeeId) throws ServerActionException {
		return (String)invoke(new Object[] {employeeId});
	}
	public String updateRTVApproval(RTVApprovalVO vo) throws ServerActionException {
		return (String)updateObject(vo);
	}
	
	public void deleteRTVApproval(String approvalId) throws ServerActionException {
		deleteObject(approvalId);
	}
	
	public RTVApprovalVO getRTVApproval(String approvalId) throws ServerActionException{
		return (RTVApprovalVO)getObject(approvalId);
	}
	/**
	 * Casts the helper's result to List before returning it as a Collection. If the helper
	 * returned a collection that is not a List, this line would throw ClassCastException.
	 */
	public Collection<RTVApprovalVO> findAllRTVApprovals(int offset, int size) throws ServerActionException{
		return (List)findAllObjects(offset, size);
	}
	public int getAllRTVApprovalsCount() throws ServerActionException{
		return getAllCount();
	}
	
	/**
	 * Creates an approval record keyed by user name through addObject and expects the new
	 * PurchaseOrderApprovalVO back.
	 */
	public PurchaseOrderApprovalVO addPurchaseOrderApproval(String approvalUserName)
			throws ServerActionException{
		return (PurchaseOrderApprovalVO)addObject(approvalUserName);
	}
	
	public PurchaseOrderApprovalVO updatePurchaseOrderApproval(PurchaseOrderApprovalVO purApprovalVO)
			throws ServerActionException{
		return (PurchaseOrderApprovalVO)updateObject(purApprovalVO);
	}
	
	public void deletePurchaseOrderApproval(String employeeId)
 throws ServerActionException{
		deleteObject(employeeId);
	}
	
	/**
	 * Identical to getPurchaseOrderApprovalByEmployeeId: both pass one String to getObject and
	 * cast the result to the same type.
	 */
	public PurchaseOrderApprovalVO getPurchaseOrderApprovalByUserNumber(String approvalUserId)
 throws ServerActionException{
		return (PurchaseOrderApprovalVO)getObject(approvalUserId);
	}
	public PurchaseOrderApprovalVO getPurchaseOrderApprovalByEmployeeId(String approvalUserId)
			throws ServerActionException{
		return (PurchaseOrderApprovalVO)getObject(approvalUserId);
	}
	
	public boolean isPurchaseOrderApprovalExistent(String approvalUserId)
 throws ServerActionException{
		return (Boolean)invoke(new Object[]{approvalUserId});
	}
	
	public Collection<PurchaseOrderApprovalVO> findAllPurchaseOrderApprovals(int offset, int size)
 throws ServerActionException{
		return findAllObjects(offset, size);
	}
	
	public int getAllPurchaseOrderApprovalsCount()
 throws ServerActionException{
		return getAllCount();
	}
	
	
	
	public PurchaseOrderItemVO addPurchaseOrderItem(PurchaseOrderItemVO itemVO)
	throws ServerActionException{
		return (PurchaseOrderItemVO)addObject(itemVO);
	}

	/**
	 * Both "clear all" methods take a PurchaseOrderItemPK, while the two clear methods below take
	 * an order number string. The result is discarded, so only a thrown ServerActionException
	 * reports a failure.
	 */
	public void clearAllReferenceDocOnesToPurchaseOrderItem(PurchaseOrderItemPK itemPK)
	throws ServerActionException{
		invoke(new Object[]{itemPK});
	}
	
	public void clearAllReferenceDocTwoesToPurchaseOrderItem(PurchaseOrderItemPK itemPK)
	throws ServerActionException{
		invoke(new Object[]{itemPK});
	}
	
	public void clearPurchaseOrderItemReferenceDocOne(String orderNumber)
	throws ServerActionException{
		invoke(new Object[]{orderNumber});
	}
	
	public void clearPurchaseOrderItemReferenceDocTwo(String orderNumber)
	throws ServerActionException{
		invoke(new Object[]{orderNumber});
	}
	
	public void deletePurchaseOrder(PurchaseOrderVO vo)
	throws ServerActionException{
		deleteObject(vo);
	}

	public void deletePurchaseOrderItem(PurchaseOrderItemVO itemVO)
	throws ServerActionException{
		deleteObject(itemVO);
	}

	/**
	 * Passes an order number string to deleteObject, while deletePurchaseOrderItem passes an item
	 * VO. The argument's class is the only difference between the two calls.
	 */
	public void deletePurchaseOrderItems(String orderNumber)
	throws ServerActionException{
		deleteObject(orderNumber);
	}

	public void deleteRequestForQuote(RequestForQuoteVO vo)
	throws ServerActionException{
		deleteObject(vo);
	}

	public void deleteReturnToVendor(ReturnToVendorVO vo)
	throws ServerActionException{
		deleteObject(vo);
	}

	/**
	 * A single-argument restriction with no offset or size, so every item of the order comes back
	 * at once.
	 */
	public Collection<PurchaseOrderItemVO> findPurchaseOrderItemsByPoNumber(String orderNumber)
	throws ServerActionException{
		return findObjectsWithRestriction(orderNumber);
	}

	/**
	 * The boolean is boxed as the second element, and offset and size follow as Integer. No Class
	 * array is passed, so the value types alone describe the call.
	 */
	public Collection<PurchaseWorkSheetVO> findPurchaseWorkSheetByEmployeeId(String employeeId
	,boolean returnRestulset
 , int offset
 , int size)
	throws ServerActionException{
		Object[] objs = new Object[]{ employeeId, new Boolean(returnRestulset), new Integer(offset), new Integer(size)};
		return (Collection<PurchaseWorkSheetVO>)invoke(objs);
	}

	/**
	 * Overloaded with the five-value version below. This one inserts a Boolean dueFlag before the
	 * paging pair, so the arrays have six and five elements.
	 */
	public Collection<RequestForQuoteItemListResult> findRequestForQuoteItemListResults(String partNumberLike
	, String partType
	,String vendorId
 ,boolean dueFlag , int offset
 , int size)
	throws ServerActionException{
		Object[] objs = new Object[]{partNumberLike, partType, vendorId, new Boolean(dueFlag), new Integer(offset), new Integer(size)};
		return (Collection<RequestForQuoteItemListResult>)invoke(objs);
	}

	public Collection<RequestForQuoteItemListResult> findRequestForQuoteItemListResults(String partNumberLike, String partType
,String vendorId
 , int offset
 , int size)
	throws ServerActionException{
		Object[] objs = new Object[]{partNumberLike, partType, vendorId, new Integer(offset), new Integer(size)};
		return (Collection<RequestForQuoteItemListResult>)invoke(objs);
	}

	/**
	 * Three string filters followed by paging. getRequestForQuoteListResultsCount takes three
	 * filters named differently, so callers must check that they pass matching values.
	 */
	public Collection<RequestForQuoteListResult> findRequestForQuoteListResults(String rfqNumber,String status, String vendorId
 , int offset
 , int size)
	throws ServerActionException{
		Object[] objs = new Object[]{rfqNumber, status, vendorId, new Integer(offset), new Integer(size)};
		return (Collection<RequestForQuoteListResult>)invoke(objs);
	}
	

	public Collection<RequestForQuoteListResult> findRequestForQuoteListResultsByVendorId(String vendorId
 , int offset
, int size)
	throws ServerActionException{
		// The explicit cast is redundant for the generic helper, but it makes the returned element
		// type visible at the call.
		return (Collection<RequestForQuoteListResult>)findObjectsWithRestriction(vendorId,offset,size);
	}

	/**
	 * Overloaded with the six-value version below, which adds a boolean after the third string and
	 * names its strings differently.
	 */
	public Collection<ReturnToVendorItemListResult> findReturnToVendorItemListResults(String partNumberLike, String toNumber, String docType
 , int offset
 , int size)
	throws ServerActionException{
		Object[] objs = new Object[]{partNumberLike, toNumber, docType, new Integer(offset), new Integer(size)};
		return (Collection<ReturnToVendorItemListResult>)invoke(objs);
	}

	/**
	 * The boolean named docType is boxed at index 3, and dueFlag here is a String rather than a
	 * boolean.
	 */
	public Collection<ReturnToVendorItemListResult> findReturnToVendorItemListResults(String partNumberLike
, String userId, String dueFlag
	,boolean docType, int offset, int size)
	throws ServerActionException{
		Object[] objs = new Object[]{partNumberLike, userId, dueFlag, new Boolean(docType), new Integer(offset), new Integer(size)};
		return (Collection<ReturnToVendorItemListResult>)invoke(objs);
	}

	public Collection<ReturnToVendorListResult> findReturnToVendorListResults(String partNumberLike, String toNumber, String docType
	,int offset ,int size)
	throws ServerActionException{
		Object[] objs = new Object[]{partNumberLike,toNumber, docType, new Integer(offset), new Integer(size)};
		return (Collection<ReturnToVendorListResult>)invoke(objs);
	}

	public Collection<RequestForQuoteCheckListResult> findRfqCheckListResults(String userId, int offset, int size)
	throws ServerActionException{
		return findObjectsWithRestriction(userId,offset,size);
	}

	public Collection<ReturnToVendorCheckListResult> findRtvCheckListResults(String userId, int offset, int size)
	throws ServerActionException{
		return findObjectsWithRestriction(userId,offset,size);
	}

	public int getPurchaseOrderItemCountByPoNumber(String purchaseOrderNumberLike)
	throws ServerActionException{
		return getObjectsCountByRestriction(purchaseOrderNumberLike);
	}

	public String getPurchaseOrderStatus(String purchaseOrderNumber)
	throws ServerActionException{
		return (String)getObject(purchaseOrderNumber);
	}

	/**
	 * Three-value count, overloaded by the four-value version that appends a boxed Boolean.
	 * Because there is no Class array, the array length and element classes are all that tell them
	 * apart.
	 */
	public int getRequestForQuoteItemListResultsCount(String partNumberLike, String partType, String vendrId)
	throws ServerActionException{
		Object[] objs = new Object[]{partNumberLike, partType, vendrId};
		return ((Integer)invoke(objs)).intValue();
	}

	public int getRequestForQuoteItemListResultsCount(String partNumberLike, String partType, String vendorId
	,boolean docType)
	throws ServerActionException{
		Object[] objs = new Object[]{partNumberLike, partType, vendorId, new Boolean(docType)};
		return ((Integer)invoke(objs)).intValue();
	}

	public int getRequestForQuoteListResultsCount(String rfqNumberLike, String projectLike, String buyerLike)
	throws ServerActionException{
		Object[] objs = new Object[]{rfqNumberLike, projectLike, buyerLike};
		return ((Integer)invoke(objs)).intValue();
	}

	public int getRequestForQuoteListResultsCountByVendorId(String vendorIdReg)
	throws ServerActionException{
		return getObjectsCountByRestriction(vendorIdReg);
	}

	public String getRequestForQuoteStatus(String requestForQuoteNumber)
	throws ServerActionException{
		return (String)getObject(requestForQuoteNumber);
	}

	/**
	 * Another Boolean unboxing, so a null result throws NullPointerException.
	 */
	public boolean isRequestForQuoteOPEN(String rfqNumber)
	throws ServerActionException{
		return (Boolean)invoke(new Object[]{rfqNumber});
	}

	/**
	 * The four values end with a boxed Boolean. The three-string overload below omits it.
	 */
	public int getReturnToVendorItemListResultsCount(String partNumberLike
, String rtvNumberLike, String vendorName
	, boolean docType)
	throws ServerActionException{
		Object[] objs = new Object[]{partNumberLike, rtvNumberLike, vendorName, new Boolean(docType)};
		return  ((Integer)invoke(objs)).intValue();
	}

	public int getReturnToVendorItemListResultsCount(String partNumberLike
	, String partType, String vendorId)
			throws ServerActionException{
		Object[] objs = new Object[]{partNumberLike, partType, vendorId};
		return  ((Integer)invoke(objs)).intValue();
	}

	public int getReturnToVendorListResultsCount(String partNumberLike
, String partType, String vendorId)
	throws ServerActionException{
		Object[] objs = new Object[]{partNumberLike, partType, vendorId};
		return  ((Integer)invoke(objs)).intValue();
	}

	public String getReturnToVendorStatus(String returnToVendorNumber)
	throws ServerActionException{
		return (String)getObject(returnToVendorNumber);
	}

	public int getRfqCheckListResultsCount(String userId)
	throws ServerActionException{
		return getObjectsCountByRestriction(userId);
	}

	public int getRtvCheckListResultsCount(String userId)
	throws ServerActionException{
		return getObjectsCountByRestriction(userId);
	}

	/**
	 * Builds the same five-element array as initRequestForQuoteItemForPart. Tool and part items
	 * differ only by the method called.
	 */
	public RequestForQuoteItemVO initRequestForQuoteItemForTool(String rfqNumber, String appendOn, PartPK partPk, BigDecimal quoteQty, String vendorItemNumber)
	throws ServerActionException{
		Object[] objs = new Object[]{rfqNumber, appendOn, partPk, quoteQty, vendorItemNumber};
		return (RequestForQuoteItemVO)invoke(objs);
	}

	public ReturnToVendorItemVO initReturnToVendorItemForTool(String rtvNumber, String appendOn, PartPK partPk, BigDecimal qty)
	throws ServerActionException{
		Object[] objs = new Object[]{rtvNumber, appendOn, partPk, qty};
		return (ReturnToVendorItemVO)invoke(objs);
	}

	public boolean isPurchaseOrderItemExistent(PurchaseOrderItemPK purchaseOrderItemPk)
	throws ServerActionException{
		return (Boolean)invoke(new Object[]{purchaseOrderItemPk});
	}

	/**
	 * Sets reference document one for a single item. The clear methods above remove the references
	 * again, by item key or by whole order number.
	 */
	public void setPurchaseOrderItemReferenceDocOne(PurchaseOrderItemPK purchaseOrderItemPk, String refdocOne)
	throws ServerActionException{
		invoke(new Object[]{purchaseOrderItemPk, refdocOne});
	}

	public void setPurchaseOrderItemReferenceDocTwo(PurchaseOrderItemPK purchaseOrderItemPk, String refdocTwo)
	throws ServerActionException{
		invoke(new Object[]{purchaseOrderItemPk, refdocTwo});
	}

	public void updatePurchaseOrderItem(PurchaseOrderItemVO purchaseOrderItemPk)
	throws ServerActionException{
		;
	}

	/**
	 * The buyer code is the only restriction. The four buyer finds below share this shape and
	 * differ only by method, each with its own count method.
	 */
	public Collection<PurchaseOrderOpenDueListResult> findDuePurchaseOrderItemByBuyerCode(String buyerCode
, int offset,int size)
	throws ServerActionException{
		return findObjectsWithRestriction(buyerCode,offset,size);
	}

	public Collection<PurchaseOrderOpenDueListResult> findOpenPurchaseOrderByBuyer(String buyerCode
, int offset,int size)
	throws ServerActionException{
		return findObjectsWithRestriction(buyerCode,offset,size);
	}
	
	public Collection<PurchaseOrderOpenDueListResult> findOpenPurchaseOrderItemByBuyerCode(String buyerCode
, int offset,int size)
	throws ServerActionException{
		return findObjectsWithRestriction(buyerCode,offset,size);
	}

	public Collection<PurchaseOrderOpenDueListResult> findPastDuePurchaseOrderByBuyer(String buyerCode
, int offset,int size)
	throws ServerActionException{
		return findObjectsWithRestriction(buyerCode,offset,size);
	}
	
	public int getDuePurchaseOrderItemCountByBuyerCode(String buyerCode)
	throws ServerActionException{
		return getObjectsCountByRestriction(buyerCode);
	}
	
	public int getOpenPurchaseOrderCountByBuyer(String buyerCode)
	throws ServerActionException{
		return getObjectsCountByRestriction(buyerCode);
	}

	public int getOpenPurchaseOrderItemCountByBuyerCode(String buyerCode)
	throws ServerActionException{
		return getObjectsCountByRestriction(buyerCode);
	}

	public int getPastDuePurchaseOrderCountByBuyer(String buyerCode)
	throws ServerActionException{
		return getObjectsCountByRestriction(buyerCode);
	}

	/**
	 * Uses firstIndex and maxRow in the paging role that offset and size play elsewhere. They are
	 * passed in the same positions after the two restriction values.
	 */
	public Collection<PartWithInventoryInfoListResult> findPartByBuyerCode(String buyerCode
	, String productCode
	, int firstIndex
			, int maxRow)
	throws ServerActionException{
		return findObjectsWithRestriction(buyerCode, productCode, firstIndex, maxRow);
	}

	public int getPartByBuyerCodeCount(String buyerCode
	, String productCode)
	throws ServerActionException{
		return getObjectsCountByRestriction(buyerCode, productCode);
	}
	
	/**
	 * Takes no arguments and returns the current audit results. auditing below submits a part
	 * number list, and getAuditLog returns the log object.
	 */
	public Collection<AuditOnDemandResult> getAuditResults()
		throws ServerActionException {
		return (Collection<AuditOnDemandResult>)invoke(new Object[]{});
	}
	
	/**
	 * The raw ArrayList is passed as one element, so its contents are not checked here.
	 */
	public Collection<AuditOnDemandResult> auditing(ArrayList partNumberList)
	throws ServerActionException {
		return (Collection<AuditOnDemandResult>)invoke(new Object[]{partNumberList});
	}
	
	public AuditLogVO getAuditLog()
	throws ServerActionException {
		return (AuditLogVO)invoke(new Object[]{});
	}
	
	
	/**
	 * Boilerplate create, update and delete follow the same addObject, updateObject and
	 * deleteObject pattern. Deletion needs only the id string.
	 */
	public PurchaseOrderBoilerplateVO addPurchaseOrderBP(PurchaseOrderBoilerplateVO corevo) throws ServerActionException{
		return (PurchaseOrderBoilerplateVO)addObject(corevo);
	}

	public void deletePurchaseOrderBP(String boilerplateId) throws ServerActionException{
		deleteObject(boilerplateId);
	}

	public PurchaseOrderBoilerplateVO updatePurchaseOrderBP(PurchaseOrderBoilerplateVO corevo) throws ServerActionException{
		return (PurchaseOrderBoilerplateVO)updateObject(corevo);
	}

	public int getAllPurchaseOrderBPCount() throws ServerActionException{
		return getAllCount();
	}

	public Collection<PurchaseOrderBoilerplateVO> findAllPurchaseOrderBP(int firstIndex, int size) throws ServerActionException{
		return findAllObjects(firstIndex, size);
	}
	
	/**
	 * Count by boilerplate id pattern, paired with findPurchaseOrderBPBybpID, which receives the
	 * same string.
	 */
	public int getPurchaseOrderBPCountBybpID(String boilerplateIdLike) throws ServerActionException{
		return getObjectsCountByRestriction(boilerplateIdLike);
	}

	public Collection<PurchaseOrderBoilerplateVO> findPurchaseOrderBPBybpID(String purchaseOrderBoilerplateIdLike
	,int firstIndex,	int size)
			throws ServerActionException{
		return findObjectsWithRestriction(purchaseOrderBoilerplateIdLike,firstIndex, size);
	}
	
	public PurchaseOrderBoilerplateVO getPurchaseOrderBPByPk(String purchaseOrderBoilerplateId)
 throws ServerActionException{
		return (PurchaseOrderBoilerplateVO)getObject(purchaseOrderBoilerplateId);
	}

	public boolean isPurchaseOrderBoilerplateExist(String purchaseOrderBoilerplateId)
	throws ServerActionException {
		return (Boolean)invoke(new Object[]{purchaseOrderBoilerplateId});
	}
	
	/**
	 * Four values in order: source item key, target key, target type and quantity. The RefdocVO
	 * returned is what updateRefdocTwo later sends back.
	 */
	public RefdocVO addRefdocTwo(PurchaseOrderItemPK fromPOItem
			,String toObjectKey, String toObjectType, BigDecimal qty) throws ServerActionException {
		Object[] objs = new Object[]{fromPOItem,toObjectKey,toObjectType,qty};
		return (RefdocVO)invoke(objs);
	}

	public RefdocVO updateRefdocTwo(RefdocVO refdocVo) throws ServerActionException {
		return (RefdocVO)updateObject(refdocVo);
	}

	/**
	 * Deletes by BB2RefdocPK rather than by the RefdocVO, so callers keep the key from the VO they
	 * created.
	 */
	public void deleteRefdocTwo(BB2RefdocPK refdocPK)
			throws ServerActionException {
		deleteObject(refdocPK);
	}
	
	/**
	 * The explicit booleanValue call does the same unboxing as the implicit casts elsewhere, and a
	 * null result throws NullPointerException just the same.
	 */
	public boolean isPurchaseOrderInMyPrintList(String pk) throws ServerActionException{
		return ((Boolean)invoke(new Object[]{pk})).booleanValue();
	}
		
	/**
	 * Passes the whole list of order numbers as one object to deleteObject, rather than deleting
	 * one number at a time.
	 */
	public void deleteMyPrintList(ArrayList purchaseOrderNumberList) throws ServerActionException{
		deleteObject(purchaseOrderNumberList);
	}
	
	public MyPrintListVO addMyPrintList(String purchaseOrderNumber) throws ServerActionException{
		return (MyPrintListVO)addObject(purchaseOrderNumber);
	}
	
	/**
	 * Clears by user id and reports success as a boolean, whereas deleteMyPrintList removes chosen
	 * orders and returns nothing.
	 */
	public boolean clearMyPurchaseOrderPrintList(String userid) throws ServerActionException{
		return ((Boolean)invoke(new Object[]{userid})).booleanValue();
	}
	
	public Collection<PurchaseOrderListResult> findMyPoPrintList() throws ServerActionException{
		return (Collection<PurchaseOrderListResult>)invoke((new Object[]{}));
	}
	
	/**
	 * RFQ message operations all go through invoke. A message is created from an RFQ number and
	 * then addressed by its own message number.
	 */
	public RfqMessageVO addRfqMessage(String rfqNumber) throws ServerActionException{
	return (RfqMessageVO)invoke(new Object[]{rfqNumber});
	}
	
	/**
	 * The message number and validation code are checked together. Swapping the two strings still
	 * compiles.
	 */
	public boolean validateRfqMessage(String refqmsgNumber, String valCode) throws ServerActionException{
		return ((Boolean)invoke(new Object[]{refqmsgNumber,valCode})).booleanValue();
	}
	
	public RfqMessageVO getRfqMessage(String rfqMessageNumber) throws ServerActionException{
		return (RfqMessageVO)invoke(new Object[]{rfqMessageNumber});
	}
	
	public RfqMessageVO getRfqMessageByRfqNumber(String rfqNumber) throws ServerActionException{
		return (RfqMessageVO)invoke(new Object[]{rfqNumber});
	}
	
	public RfqMessageVO updateRfqMessage(RfqMessageVO rfqMsgvo) throws ServerActionException{
		return (RfqMessageVO)invoke(new Object[]{rfqMsgvo});
	}
	
	public String getRfqMessageStatus(String rfqMessageNumber) throws ServerActionException{
		return (String)invoke(new Object[]{rfqMessageNumber});
	}
	
	public Collection<RfqMessageListResult> findAllRfqMessages() throws ServerActionException{
		return (Collection<RfqMessageListResult>)invoke(new Object[]{});
	}
	
	public int getAllRfqMessageCount() throws ServerActionException{
		return ((Integer)invoke(new Object[]{})).intValue();
	}
	
	/**
	 * The String[] status array is placed as one element of the Object array. Java arrays are
	 * covariant, so a String[] is also an Object[], but wrapping it keeps it a single argument
	 * instead of letting it be read as the argument list.
	 */
	public Collection<RfqMessageListResult> findRfqMessagesByStatusAndID(String[] status,String vendId, int offset, int size) throws ServerActionException{
		return (Collection<RfqMessageListResult>)invoke(new Object[]{status,vendId, new Integer(offset), new Integer(size)});
	}
	
	public int getRfqMessageCountByStatusAndID(String[] status,String vendId) throws ServerActionException{
		return ((Integer)invoke(new Object[]{status,vendId})).intValue();
	}
	
	/**
	 * The Hashtable of item data and the boxed updateMaster flag ride along with the number and
	 * comment, so acceptance can update items and, depending on the flag, the master record in one
	 * call.
	 */
	public RfqMessageVO acceptRfqMessage(String vendorMessageNumber, String vendComment, Hashtable requestForQuoteItemMap,boolean updateMaster) throws ServerActionException{
		return (RfqMessageVO)invoke(new Object[]{vendorMessageNumber,vendComment,requestForQuoteItemMap,new Boolean(updateMaster)});
	}
	
	/**
	 * Five values with two boxed Boolean flags at indexes 3 and 4. Their order, resend before
	 * updateRfqItem, is the only thing that tells them apart.
	 */
	public RfqMessageVO refuseRfqMessage(String vendorMessageNumber, String vendComment, Hashtable requestForQuoteItemMap,boolean resend,boolean updateRfqItem ) throws ServerActionException{
		return (RfqMessageVO)invoke(new Object[]{vendorMessageNumber,vendComment,requestForQuoteItemMap,new Boolean(resend),new Boolean(updateRfqItem)});
	}
	
	/**
	 * Same first three values as accept and refuse, but with no flag.
	 */
	public RfqMessageVO saveRfqMessage(String vendorMessageNumber, String vendComment, Hashtable requestForQuoteItemMap) throws ServerActionException{
		return (RfqMessageVO)invoke(new Object[]{vendorMessageNumber,vendComment,requestForQuoteItemMap});
	}
	
	/**
	 * The PO message methods mirror the RFQ message ones: save takes three values, refuse adds one
	 * boxed Boolean, and accept takes three.
	 */
	public PoMessageVO savePoMessage(String poMsgNumber,String msg,Hashtable map) throws ServerActionException{
		return (PoMessageVO)invoke(new Object[]{poMsgNumber,msg,map});
	}
	
	public PoMessageVO refusePoMessage(String poMsgNumber,String msg,Hashtable map,boolean update) throws ServerActionException{
		return (PoMessageVO)invoke(new Object[]{poMsgNumber,msg,map,new Boolean(update)});
	}
	
	public PoMessageVO acceptPoMessage(String poMsgNumber,String msg,Hashtable map) throws ServerActionException{
		return (PoMessageVO)invoke(new Object[]{poMsgNumber,msg,map});
	}
	
	public PoMessageVO getPoMessage(String poMsgNumber) throws ServerActionException{
		return (PoMessageVO)invoke(new Object[]{poMsgNumber});
	}
	
	public boolean isPoMessageExistent(String poNumber) throws ServerActionException{
		return ((Boolean)invoke(new Object[]{poNumber})).booleanValue();
	}
	
	public PoMessageVO addPoMessage(String poNumber)  throws ServerActionException{
		return (PoMessageVO)invoke(new Object[]{poNumber});
	}
	
	public String getPoMessageStatus(String poNumber) throws ServerActionException{
		return (String)invoke(new Object[]{poNumber});
	}
	
	public PoMessageVO getPoMessageByPoNumber(String poNumber)
	throws ServerActionException{
		return (PoMessageVO)invoke(new Object[]{poNumber});
	}
	
	public int getAllPoMessageCount()
			throws ServerActionException{
		return ((Integer)invoke(new Object[]{})).intValue();
	}
	
	public Collection<PoMessageListResult> findAllPoMessages() throws ServerActionException{
		return (Collection<PoMessageListResult> )invoke(new Object[]{});
	}
	
	/**
	 * As with RFQ messages, the status array travels as one element. Offset and size are boxed
	 * after the vendor id.
	 */
	public Collection<PoMessageListResult> findPoMessagesByStatusAndID(String[] status,String vendId, int offset, int size) throws ServerActionException{
		return (Collection<PoMessageListResult>)invoke(new Object[]{status,vendId, new Integer(offset), new Integer(size)});
	}
	
	public int getPoMessageCountByStatusAndID(String[] status,String vendId) throws ServerActionException{
		return ((Integer)invoke(new Object[]{status,vendId})).intValue();
	}
	
	/**
	 * Builds the exchange object for one purchase order number in a single call.
	 */
	public PO2SOExchange createPO2SOExchange(String poNumber)
		throws ServerActionException{
    return (PO2SOExchange)invoke(new Object[]{poNumber});
  }	
	
	/**
	 * Overload pair with addPfReceiver(ProformaReceiverPackingBoxAgent). Both call addObject, and
	 * only the argument's class differs.
	 */
	public String addPfReceiver(String vendorId)
	throws ServerActionException{
		return (String)addObject(vendorId);
	}

	public PfReceiverVO getPfReceiver(String pfReceiverNumber)
	throws ServerActionException{
		return (PfReceiverVO)getObject(pfReceiverNumber);
	}

	/**
	 * Cast to Set, so a result that is not a Set throws ClassCastException here.
	 */
	public Set<PfReceiverItemResult> getPfReceiverItemResult(String pfReceiverNumber)
	throws ServerActionException{
		return (Set<PfReceiverItemResult>)invoke(new Object[]{pfReceiverNumber});
	}

	/**
	 * Count through invoke with an empty array, although the matching find uses findAllObjects.
	 */
	public int getAllPfReceiversCount()
	throws ServerActionException{
		return ((Integer)invoke(new Object[]{})).intValue();
	}
	
	public Collection<PrReceiverListResult> findAllPfReceivers(int offset, int size)
	throws ServerActionException{
		return findAllObjects(offset, size);
	}

	public Collection<PrReceiverListResult> findPfReceiversListResult(String dateTypeDropDown
	, Date dateFrom
	,Date dateTo
	,String vendId
, String shipVia
, String status
, int offset , int size)
	throws ServerActionException{
		// Declares offset and size as Integer.class, while most paged calls here use int.class.
		// The two are distinct Class objects, so the type array cannot be copied between those
		// methods unchanged.
		Class[] types = new Class[]{String.class, Date.class, Date.class, String.class,String.class, String.class, Integer.class,Integer.class};
		Object[] objs = new Object[]{dateTypeDropDown, dateFrom,dateTo,vendId, shipVia, status, new Integer(offset),new Integer(size)};
		return (Collection<PrReceiverListResult>)invoke(objs, types);
	}

	/**
	 * Same first six types as the paged version, without the paging pair, so that the count and
	 * the rows use one set of filters.
	 */
	public int getPfReceiversListResultCount(String dateTypeDropDown, Date dateFrom,Date dateTo,String vendId, String shipVia, String status)
	throws ServerActionException{
		Class[] types = new Class[]{String.class, Date.class, Date.class, String.class,String.class, String.class};
		Object[] objs = new Object[]{dateTypeDropDown, dateFrom,dateTo,vendId, shipVia, status};
		return ((Integer)invoke(objs, types)).intValue();
	}

	public int getPfReceiversCountByPfNumber(String pfNumberLike)
	throws ServerActionException{
		return getObjectsCountByRestriction(pfNumberLike);
	}

	public Collection<PrReceiverListResult> findPfReceiversByPfNumber(String pfNumberLike, int offset, int size)
	throws ServerActionException{
		return findObjectsWithRestriction(pfNumberLike, offset, size);
	}

	public int getPfReceiversCountByVendorId(String vendorId)
	throws ServerActionException{
		return getObjectsCountByRestriction(vendorId);
	}

	public Collection<PrReceiverListResult> findPfReceiversByVendorId(String vendorId, int offset, int size)
	throws ServerActionException{
		return findObjectsWithRestriction(vendorId, offset, size);
	}

	public int getPfReceiversOpenCountByVendorId(String vendorId)
	throws ServerActionException{
		return getObjectsCountByRestriction(vendorId);
	}
	
	public Collection<PrReceiverListResult> findPfReceiversOpenByVendorId(String vendorId, int offset, int size)
	throws ServerActionException{
		return findObjectsWithRestriction(vendorId, offset, size);
	}

	/**
	 * Overloaded by the four-argument version below, which passes items and packing boxes
	 * explicitly with a Class array. This one sends only the receiver number and an agent.
	 */
	public String finishProformaReceiver(String pr, FinishProformaReceiverAgent payInitAgent)
	throws ServerActionException{
		return (String)invoke(new Object[]{pr,payInitAgent});
	}

	public String finishProformaReceiver(String pfReceiverNumber, PfReceiverItemResult vo,
 HashSet<PrPackingBoxItemVO> packingBoxItems, String packingListNumber) throws ServerActionException {
		// Declares HashSet.class, the concrete class, so a caller cannot pass some other Set. The
		// parameter type enforces that at compile time as well.
		Class[] types = new Class[]{String.class, PfReceiverItemResult.class, HashSet.class, String.class};
		Object[] objs = new Object[]{pfReceiverNumber,vo,packingBoxItems,packingListNumber};
		return (String)invoke(objs, types);
	}

	public PrPackingBoxVO getPrPackingBox(PrPackingBoxPK prPackingBoxPK)

			throws ServerActionException {

	return (PrPackingBoxVO)getObject(prPackingBoxPK);
	}

	public PurchaseOrderItemVO getPurchaseOrderItemByPk(PurchaseOrderItemPK PK)
	throws ServerActionException{

		return (PurchaseOrderItemVO)getObject(PK);
	}

	/**
	 * Overloaded with the agent form below. This one sends one vendor and one sequence key and
	 * returns a single String, while the agent form returns a collection of Strings.
	 */
	public String addPurchaseOrderFromWISeq(String vendorID, WorkOrderWorkInstructionSequencePK seqPKs)
			throws ServerActionException{
		return (String)invoke(new Object[]{vendorID,seqPKs});
	}

	public Collection<String> addPurchaseOrderFromWISeq(POForWISeqAgent agent)
			throws ServerActionException{
		return (Collection<String>)invoke(new Object[]{agent});
	}
	
	/**
	 * Uses findObjectByRestrictions with two restriction values, the proforma invoice VO and the
	 * target address id. The result is cast to the agent that
	 * addPfReceiver(ProformaReceiverPackingBoxAgent) accepts.
	 */
	public ProformaReceiverPackingBoxAgent initProformaReceiverPackingBoxs(ProformaInvoiceVO prvo,String toAddressId)
	throws ServerActionException{
		return (ProformaReceiverPackingBoxAgent)findObjectByRestrictions(prvo,toAddressId);
	}
	public String addPfReceiver(ProformaReceiverPackingBoxAgent pragent) throws ServerActionException {
		return (String)addObject(pragent);
	}
	/**
	 * SuppressWarnings silences only the compile-time unchecked warning for the generic cast. No
	 * element type check happens at runtime. It is overloaded by the later version that adds
	 * folder and takes originator in place of requester.
	 */
	@SuppressWarnings("unchecked")
	public Collection<ReturnToVendorByDateListResult> findReturnToVendorItemsListResults(String partNumberLike
	,String partType
,String status, String buyerCode, String vendor
	,String accountNumber, String fundingSrc, String relatedDoc
,String office,boolean rtvDateSelected
	, Date fromDate, Date toDate
	,String project, String requester,String buyer, String entedBy
		, String estimated
	, int offset, int size) throws ServerActionException{
		// Nineteen types. Index 9 is boolean.class for rtvDateSelected, and the last two are
		// int.class for paging.
		Class[] types = new Class[]{String.class, String.class, String.class,String.class, String.class, String.class,String.class, String.class, String.class,boolean.class, Date.class, Date.class,String.class,String.class, String.class,String.class,String.class,  int.class, int.class};
		// The values line up with the types: new Boolean at index 9 and the two Integer paging
		// values at 17 and 18.
		Object[] objs = new Object[]{partNumberLike, partType, status, buyerCode, vendor,accountNumber, fundingSrc, relatedDoc,office, new Boolean(rtvDateSelected), fromDate, toDate,project ,requester,buyer, entedBy, estimated,new Integer(offset), new Integer(size)};
		return  (Collection<ReturnToVendorByDateListResult>)invoke(objs, types);
	}

	/**
	 * Seventeen values: the paged version's array without offset and size, so the count matches
	 * the rows.
	 */
	public int getReturnToVendorItemsListResultsCount(String partNumberLike,String partType
,String status, String buyerCode, String vendor
,String accountNumber, String fundingSrc, String relatedDoc
,String office ,boolean rtvDateSelected,Date fromDate, Date toDate
		,String project ,String requester,String buyer, String entedBy, String estimated)
	throws ServerActionException{
		Class[] types = new Class[]{String.class, String.class, String.class,String.class, String.class, String.class,String.class, String.class, String.class,boolean.class, Date.class, Date.class,String.class,String.class, String.class,String.class,String.class};
		Object[] objs = new Object[]{partNumberLike, partType, status, buyerCode, vendor,accountNumber, fundingSrc, relatedDoc,office, new Boolean(rtvDateSelected), fromDate, toDate,project ,requester,buyer, entedBy, estimated};
		return  ((Integer)invoke(objs, types)).intValue();
	}

	/**
	 * Only paging is sent, with int.class types, and the count partner calls invoke with no
	 * arguments at all.
	 */
	@SuppressWarnings("unchecked")
	public Collection<ReturnToVendorByDateListResult> findCancelledReturnToVendorItemsListResults(int offset, int size)
	throws ServerActionException{
		Class[] types = new Class[]{int.class, int.class};
		Object[] objs = new Object[]{new Integer(offset), new Integer(size)};
		return (Collection<ReturnToVendorByDateListResult>)invoke(objs, types);
	}

	public int getCancelledReturnToVendorItemsListResultsCount()
	throws ServerActionException{
		
		// invoke with no arguments, an inherited overload distinct from the empty-array form used
		// elsewhere.
		return ((Integer)invoke()).intValue();
	}
	
	/**
	 * Twenty values: folder is inserted after entedBy, so estimated moves to index 17 and paging
	 * to 18 and 19. The seventeen-type overload above is not interchangeable with this one.
	 */
	@SuppressWarnings("unchecked")
	public Collection<ReturnToVendorByDateListResult> findReturnToVendorItemsListResults(String partNumberLike,String partType
,String status
, String buyerCode, String vendor
	, String accountNumber,String fundingSrc
	,String relatedDoc,String office
	, boolean rtvDateSelected
 , Date fromDate, Date toDate, String project
 , String originator,String buyer, String entedBy,String folder
	, String estimated, int offset, int size)
	throws ServerActionException{
		Class[] types = new Class[]{String.class, String.class, String.class,String.class, String.class, String.class,String.class, String.class, String.class,boolean.class, Date.class, Date.class,String.class,String.class, String.class,String.class,String.class,String.class, int.class,int.class};
		Object[] objs = new Object[]{partNumberLike, partType, status, buyerCode, vendor,accountNumber, fundingSrc, relatedDoc,office, new Boolean(rtvDateSelected), fromDate, toDate,project, originator,buyer, entedBy,folder, estimated,new Integer(offset), new Integer(size)};
		return (Collection<ReturnToVendorByDateListResult>)invoke(objs, types);
	}

/**
 * Eighteen types and values, the paged overload's arrays without the two int paging entries.
 */
public int getReturnToVendorItemsListResultsCount(String partNumberLike
			,String partType
, String status, String buyerCode, String vendor
			,String accountNumber, String fundingSrc, String relatedDoc
			, String office,boolean rtvDateSelected, Date fromDate, Date toDate, String project, String originator, String buyer
			, String entedBy,String folder, String estimated)
					throws ServerActionException{
		Class[] types = new Class[]{String.class, String.class, String.class,String.class, String.class, String.class,String.class, String.class, String.class,boolean.class, Date.class, Date.class,String.class,String.class, String.class,String.class,String.class,String.class};
		Object[] objs = new Object[]{partNumberLike, partType, status, buyerCode, vendor,accountNumber, fundingSrc, relatedDoc,office, new Boolean(rtvDateSelected), fromDate, toDate,project ,originator,buyer, entedBy,folder, estimated};
		return  ((Integer)invoke(objs, types)).intValue();
	}

	/**
	 * Two boxed Boolean flags follow the part key, in contrast to the overload that takes an
	 * MrpReportAgent.
	 */
	public MrpItemResult getMrpItemResult(PartPK part, boolean minFlag, boolean pastDueFlag)
	throws ServerActionException{
		return (MrpItemResult)invoke(new Object[]{part, new Boolean(minFlag), new Boolean(pastDueFlag)});
	}


	/**
	 * Takes a related document string, not a return number, and returns shipper item rows.
	 */
	public Collection<RtvShipperItemListResult> getRtvShipperByPoNumber(String relatedDoc) throws ServerActionException{
		return (Collection<RtvShipperItemListResult>)invoke(new Object[]{relatedDoc});
	}

	/**
	 * Overload of addRequestForQuote(String). This one copies from an existing RFQ through invoke
	 * with a boxed flag, while the one-argument form goes through addObject.
	 */
	public RequestForQuoteVO addRequestForQuote(String vendorId, String copyRfqNumber, boolean copyAll)
	throws ServerActionException{
		return (RequestForQuoteVO)invoke(new Object[]{vendorId,copyRfqNumber, new Boolean(copyAll)});
	}

	public RequestForQuoteVO addRfqFromQuote(String vendorId, String copyQuoteNumber) throws ServerActionException{
		return (RequestForQuoteVO)invoke(new Object[]{vendorId,copyQuoteNumber});
	}

	public RequestForQuoteVO addRfqFromSO(String vendorId, String soNumber,boolean copyCommodity) throws ServerActionException{
		// Gives boolean.class for copyCommodity, because the boxed Boolean in the values would
		// otherwise suggest a wrapper parameter.
		return (RequestForQuoteVO)invoke(new Object[]{vendorId,soNumber,new Boolean(copyCommodity)},new Class[]{String.class,String.class,boolean.class});
	}

	public PurchaseWorkSheetVO addPOWSFromSO(String soNumber) throws ServerActionException{
		return (PurchaseWorkSheetVO)invoke(new Object[]{soNumber},new Class[]{String.class});
	}

	public PurchaseWorkSheetVO addPOWSFromQuote(String quoteNumber) throws ServerActionException{
		return (PurchaseWorkSheetVO)invoke(new Object[]{quoteNumber},new Class[]{String.class});
	}

	/**
	 * Offset and count are boxed, and no Class array is supplied.
	 */
	public Collection<PurchaseOrderListResult> findOpenPurchaseOrdertRelatedDoc(String poNumber, String relatedDoc ,int firstRow, int totalRow)
	throws ServerActionException{
		return (Collection<PurchaseOrderListResult>)invoke(new Object[]{poNumber, relatedDoc, new Integer(firstRow), new Integer(totalRow)});
	}

	public int getOpenPurchaseOrdertRelatedDocCount(String poNumber, String relatedDoc) throws ServerActionException{
		return ((Integer)invoke(new Object[]{poNumber, relatedDoc})).intValue();
	}

	/**
	 * Integer.valueOf produces the same Integer type as new Integer used elsewhere. It may hand
	 * back a cached instance, which makes no difference to a receiver reading the value.
	 */
	public Collection<PurchaseOrderListResult> findOpenPurchaseOrderForReceiver(String vendorId,int firstRow,int Total)
		throws ServerActionException{
		return(Collection<PurchaseOrderListResult>)invoke(new Object[]{vendorId,Integer.valueOf(firstRow),Integer.valueOf(Total)});
	}
	

	public int getOpenPurchaseOrderForReceiverCount(String vendorId)
			throws ServerActionException{
		return ((Integer)invoke(new Object[]{vendorId})).intValue();
	}

	public String copyPurchaseOrderFromPurchaseOrder(PO2POAgent po2poAgent)
			throws ServerActionException {
		return (String)invoke(new Object[]{po2poAgent});
	}

	
	public Collection<PartTraceableInfoResult> findAllPartTraceableByPN(String poNumber)
			throws ServerActionException{
		return (Collection<PartTraceableInfoResult>)invoke(new Object[]{poNumber});
	}

	public Collection<PartDwfAgent> getPurchaseOrderItemDwf(String poNumber)
		throws ServerActionException{
		return (Collection<PartDwfAgent>)invoke(new Object[]{poNumber});
	}

	public Collection<PartDwfAgent> getRfqOrderItemDwf(String rfqNumber)
		throws ServerActionException{
		return (Collection<PartDwfAgent>)invoke(new Object[]{rfqNumber});
	}

	/**
	 * All vendor contract create, update and delete calls go through invoke with the VO rather
	 * than through addObject, updateObject and deleteObject.
	 */
	public String addVendorContractPrice(VendorContractPriceVO cpVO)
		throws ServerActionException{
		return (String)invoke(new Object[]{cpVO});
	}

	public String updateVendorContractPrice(VendorContractPriceVO cpVO)
	throws ServerActionException{
		return (String)invoke(new Object[]{cpVO});
	}

	public void deleteVendorContractPrice(VendorContractPriceVO cpVO)
	throws ServerActionException{
		invoke(new Object[]{cpVO});
	}

	public VendorContractPriceVO getVendorContractPriceById(String contractId)
	throws ServerActionException{
		return (VendorContractPriceVO)invoke(new Object[]{contractId});
	}
	
	public boolean isVendorContractPriceExistent(String contractId)
	throws ServerActionException{
		return ((Boolean)invoke(new Object[]{contractId})).booleanValue();
	}

	/**
	 * The second paging value is named rows here but sits in the same position as size elsewhere.
	 */
	public Collection<VendorContractPriceVO> findAllVendorContracts(int offset, int rows)
	throws ServerActionException{
		return (Collection<VendorContractPriceVO>)invoke(new Object[]{new Integer(offset), new Integer(rows)});
	}

	public int getAllVendorContractsCount() throws ServerActionException{
		return ((Integer)invoke(new Object[]{})).intValue();
	}

	public Collection<VendorContractPriceVO> findVendorContractsByContractNumber(String numLike
	,int offset, int rows)
	throws ServerActionException{
		return (Collection<VendorContractPriceVO>)invoke(new Object[]{numLike,new Integer(offset), new Integer(rows)});
	}

	public int getVendorContractsCountByContractNumber(String numLike)
	throws ServerActionException{
		return ((Integer)invoke(new Object[]{numLike})).intValue();
	}

	public VendorContractPriceVendorVO addVendorContractPriceVendor(VendorContractPriceVendorVO cpcVO)
	throws ServerActionException{
		return (VendorContractPriceVendorVO)invoke(new Object[]{cpcVO});
	}

	public VendorContractPriceVendorVO updateVendorContractPriceVendor(VendorContractPriceVendorVO cpcVO)
	throws ServerActionException{
		return (VendorContractPriceVendorVO)invoke(new Object[]{cpcVO});
	}

	public void deleteVendorContractPriceVendor(VendorContractPriceVendorVO cpcVO)
	throws ServerActionException{
		invoke(new Object[]{cpcVO});
	}

	public VendorContractPriceVendorVO getVendorContractPriceVendor(VendorContractPriceVendorPK pk)
	throws ServerActionException{
		return (VendorContractPriceVendorVO)invoke(new Object[]{pk});
	}

	public boolean isVendorContractPriceVendorExistent(VendorContractPriceVendorPK pk)
	throws ServerActionException{
		return ((Boolean)invoke(new Object[]{pk})).booleanValue();
	}

	public Collection<VendorContractPriceVendorVO> findContractVendorsByContractNumber(String contractId
	, int offset, int rows)
	throws ServerActionException{
		return (Collection<VendorContractPriceVendorVO>)invoke(new Object[]{contractId,new Integer(offset), new Integer(rows)});
	}

	public int getContractVendorsCountByContractNumber(String contractId)
	throws ServerActionException{
		return ((Integer)invoke(new Object[]{contractId})).intValue();
	}

	public VendorContractPriceItemVO addVendorContractPriceItem(VendorContractPriceItemVO cpiVO)
	throws ServerActionException{
		return (VendorContractPriceItemVO)invoke(new Object[]{cpiVO});
	}

	/**
	 * Casts the result to ArrayList, so a result that is not an ArrayList throws
	 * ClassCastException even though the declared return is only Collection.
	 */
	public Collection<VendorContractPriceItemVO> addVendorContractPriceItems(ArrayList itemlist)
	throws ServerActionException{
		return (ArrayList)invoke(new Object[]{itemlist});
	}

	public VendorContractPriceItemVO updateVendorContractPriceItem(VendorContractPriceItemVO cpiVO)
	throws ServerActionException{
		return (VendorContractPriceItemVO)invoke(new Object[]{cpiVO});
	}

	public void deleteVendorContractPriceItem(VendorContractPriceItemVO cpiVO)
	throws ServerActionException{
		invoke(new Object[]{cpiVO});
	}

	public VendorContractPriceItemVO getVendorContractPriceItem(VendorContractPriceItemPK pk)
	throws ServerActionException{
		return (VendorContractPriceItemVO)invoke(new Object[]{pk});
	}

	public boolean isVendorContractPriceItemExistent(VendorContractPriceItemPK pk)
	throws ServerActionException{
		return ((Boolean)invoke(new Object[]{pk})).booleanValue();
	}

	public Collection<VendorContractPriceItemVO> findVendorContractItemsByContractNumber(String contractId
	,int offset, int rows)
	throws ServerActionException{
		return (Collection<VendorContractPriceItemVO>)invoke(new Object[]{contractId,new Integer(offset), new Integer(rows)});
	}

	public int getVendorContractItemsCountByContractNumber(String contractId)
	throws ServerActionException{
		return ((Integer)invoke(new Object[]{contractId})).intValue();
	}

	/**
	 * Sends the string with boxed paging and expects contract vendor rows back.
	 * getVendorContractsByAddressIdCount passes the same single value.
	 */
	public Collection<VendorContractPriceVendorVO> findVendorContractsByAddressId(String contractId
	,int offset, int rows)
	throws ServerActionException{
		return (Collection<VendorContractPriceVendorVO>)invoke(new Object[]{contractId,new Integer(offset), new Integer(rows)});
	}

	public int getVendorContractsByAddressIdCount(String contractId)
	throws ServerActionException{
		return ((Integer)invoke(new Object[]{contractId})).intValue();
	}

	/**
	 * Five filter strings and boxed paging. The count and total methods below take the same five
	 * strings in the same order.
	 */
	public Collection<POStatisticsResult> findAllPurchaseOrderStatistics(String project
	,String refdoc
,String vendor
, String originator
	,String orderType
	 , int firstRow, int totalRow)
	throws ServerActionException{
		return (Collection<POStatisticsResult>)invoke(new Object[]{project, refdoc, vendor, originator,orderType, new Integer(firstRow), new Integer(totalRow)});
	}

	public int getAllPurchaseOrderStatisticsCount(String project, String refdoc
,String vendor, String originator
	,String orderType)
	throws ServerActionException{
		return ((Integer)invoke(new Object[]{project, refdoc, vendor, originator,orderType})).intValue();
	}
	
	/**
	 * Returns totals for the same five filters as the statistics list, so a screen can show rows
	 * and sums from one set of criteria.
	 */
	public Collection<TotalByDateResult> getAllPurchaseOrderStatisticsTotal(String project, String refdoc
,String vendor, String originator
	,String orderType)
	throws ServerActionException{
		return (Collection<TotalByDateResult>)invoke(new Object[]{project, refdoc, vendor, originator,orderType});
	}

	/**
	 * The three document methods each send one MiscDocAgent. Upload and delete return the document
	 * list, and download returns the file.
	 */
	public BB2File downloadPODoc(MiscDocAgent agent) throws ServerActionException{
		return (BB2File)invoke(new Object[]{agent});
	}

	public Collection<PurchaseOrderDocumentVO> uploadOrUpdatePODoc(MiscDocAgent agent) throws ServerActionException{
		return (Collection<PurchaseOrderDocumentVO>)invoke(new Object[]{agent});
	}

	public Collection<PurchaseOrderDocumentVO> deletePODoc(MiscDocAgent agent) throws ServerActionException{
		return (Collection<PurchaseOrderDocumentVO>)invoke(new Object[]{agent});
	}

	/**
	 * The record id is a boxed Long, so a null id passes through this method unchanged.
	 */
	public PurchaseOrderDocumentVO getPurchaseOrderDocumentByID(Long docRecId)
	throws ServerActionException{
		return (PurchaseOrderDocumentVO)invoke(new Object[]{docRecId});
	}

	/**
	 * Totals for the same vendor and ship-via pair that the ship-via count and find use.
	 */
	public Collection<TotalByDateResult> getOpenPurchaseOrderItemByShipViaTotal(String vendorId, String shipVia)
		throws ServerActionException{
		return (Collection<TotalByDateResult>)invoke(new Object[]{vendorId, shipVia});
	}

	public Collection<TotalByDateResult> getPastDuePurchaseOrderItemByShipViaTotal(String vendorId, String shipVia)
	throws ServerActionException{
		return (Collection<TotalByDateResult>)invoke(new Object[]{vendorId,shipVia});
	}

	public boolean checkOrderItemExist(OrderPK orderPK)
	throws ServerActionException{
		return ((Boolean)invoke(new Object[]{orderPK})).booleanValue();
	}


	/**
	 * Seven values with explicit types: the two day offsets as int.class and includeInSit as
	 * boolean.class, each boxed in the value array.
	 */
	public OntimeDeliveryRateResult getVendorOnTimeDeliveryRate(String vendorId,Date fromDate, Date toDate,String isReceiverDate, int subDays,int addtionDays,boolean includeInSit) throws ServerActionException{
		return (OntimeDeliveryRateResult)invoke(new Object[]{vendorId, fromDate,toDate,isReceiverDate,new Integer(subDays), new Integer(addtionDays),new Boolean(includeInSit)},new Class[]{String.class, Date.class,Date.class,String.class,int.class,int.class,boolean.class});
	}

	/**
	 * Declared as LinkedHashMap, whose iteration follows insertion order, so callers walk the date
	 * keys in the order the map was filled. A plain HashMap cast would throw ClassCastException
	 * here.
	 */
	public LinkedHashMap<Date,OntimeDeliveryRateResult> getLast12MonthOntimeDeliveryRate(String vendorId, String isReceiverDate,int subDays, int addtionDays)
	throws ServerActionException{
		return (LinkedHashMap<Date,OntimeDeliveryRateResult>)invoke(new Object[]{vendorId,isReceiverDate,new Integer(subDays),new Integer(addtionDays)});
	}

	/**
	 * Six values with explicit types, paging last as int.class. getVendorPurchaseOrderItemCount
	 * below drops only the paging pair.
	 */
	public Collection<PurchaseOrderItemListResult> findVendorPurchaseOrderItems(String vendorId,Date fromDate ,Date toDate
, String statuslike, int firstRow, int totalRow) throws ServerActionException{
		return (Collection<PurchaseOrderItemListResult>)invoke(new Object[]{vendorId, fromDate, toDate, statuslike,new Integer(firstRow), new Integer(totalRow)},new Class[]{String.class, Date.class, Date.class, String.class,int.class,int.class});
	}

	public int getVendorPurchaseOrderItemCount(String vendorId
, Date fromDate, Date toDate, String statuslike)
	throws ServerActionException{
		return ((Integer)invoke(new Object[]{vendorId,fromDate, toDate, statuslike},new Class[]{String.class, Date.class, Date.class, String.class})).intValue();
	}
 
	/**
	 * Paging is boxed with Integer.valueOf, and there is no Class array.
	 */
	public Collection<PurchaseOrderListResult> findOpenPurchaseOrderwithPrepay(String poNumber, int firstRow,int total) throws ServerActionException{
        return (Collection<PurchaseOrderListResult>)invoke(new Object[]{poNumber,Integer.valueOf(firstRow),Integer.valueOf(total)});
    }

	public int getOpenPurchaseOrderwithPrepayCount(String poNumber) throws ServerActionException{
        return ((Integer)invoke(new Object[]{poNumber})).intValue();
    }

	public MrpItemOrderDemandRecordsResult getMrpItemOrderDemandRecordsResult(PartPK part, MrpReportAgent agent) throws ServerActionException{
		return (MrpItemOrderDemandRecordsResult)invoke(new Object[]{part, agent});
	}
	/**
	 * Uses getObject and casts the result to Boolean, so a null result throws NullPointerException
	 * on unboxing.
	 */
	public boolean isRfqMessageExistent(String rfqNUmber) throws ServerActionException {
		return (Boolean)getObject(rfqNUmber);
	}

	public boolean validatePoMessage(String poMsgNumber, String valicateCode) throws ServerActionException {
		// findObjectByRestrictions receives the message number and the code as two restriction
		// values, and its result is unboxed as a boolean.
		return (Boolean)findObjectByRestrictions(poMsgNumber,valicateCode);
	}

	public PoMessageVO updatePoMessageByVendor(PoMessageVO vo) throws ServerActionException {
		return (PoMessageVO)getObject(vo);
	}

	public void approvePoMessageByVendor(String poMessageNumber, String status) throws ServerActionException {
		  getObjectByRestrictions(poMessageNumber,status);

	}
	/**
	 * Same getObject-to-Boolean pattern as isRfqMessageExistent, with the same
	 * NullPointerException on a null result.
	 */
	public boolean isPfReceiverExistent(String pfReceiverNumber)
			throws ServerActionException {
		return (Boolean)getObject(pfReceiverNumber);
	}

	public void updatePfReceiver(PfReceiverVO pfReceiverVO)
			throws ServerActionException {
	    updateObject(pfReceiverVO);
	}

	public void deletePfReceiver(String pfReceiverNumber)
			throws ServerActionException {
		 deleteObject(pfReceiverNumber);
	}

	/**
	 * Generic pass-through: the target name, method name, values and types travel as four
	 * elements, with Object[].class and Class[].class declared explicitly. The nested arrays are
	 * not compared in length here, so a mismatch between values and types is not caught by this
	 * method.
	 */
	public Object executeDaoMethod(String daoName, String methodName, Object[] values, Class[] types)
	throws ServerActionException {
	    return invoke(new Object[]{daoName,methodName,values,types},new Class[]{String.class,String.class,Object[].class,Class[].class});
	}
	
	/**
	 * Same pass-through as executeDaoMethod but without a method name, so three elements are sent.
	 */
	public Object execute(String executerName,Object[] values, Class[] types)
	throws ServerActionException {
	    return invoke(new Object[]{executerName,values,types},new Class[]{String.class,Object[].class,Class[].class});
	}

	@SuppressWarnings("unchecked")
	public Collection<OntimeDeliveryRateListResult> findVendorOnTimeDeliveryRateByVendorId(String vendorId
, Date fromDate, Date toDate
, String isReceiverDate
, int subDays
			, int addtionDays
, boolean includeInSit, int firstRow, int totalRow) throws ServerActionException {
		// Nine types. The paging pair is int.class at the end, after the same seven used by the
		// count method.
		Class[] types = new Class[]{String.class, Date.class, Date.class, String.class, int.class, int.class,boolean.class,int.class,int.class};
		Object[] objs = new Object[]{vendorId, fromDate, toDate, isReceiverDate,new Integer(subDays),new Integer(addtionDays), new Boolean(includeInSit), new Integer(firstRow), new Integer(totalRow)};
		return (Collection<OntimeDeliveryRateListResult>)invoke(objs, types);
	}

	public int getVendorOnTimeDeliveryRateCountByVendorId(String vendorId
, Date fromDate, Date toDate, String isReceiverDate, int subDays
, int addDays, boolean includeInSit) throws ServerActionException {
		Class[] types = new Class[]{String.class, Date.class, Date.class, String.class, int.class, int.class, boolean.class};
		Object[] objs = new Object[]{vendorId, fromDate, toDate, isReceiverDate, new Integer(subDays), new Integer(addDays), new Boolean(includeInSit)};
		return ((Integer)invoke(objs, types)).intValue();
	}

	/**
	 * Takes no arguments and returns chart data as one result object.
	 */
	public IncomeByMonthChartResult getNext12MonthPoShipAmount() throws ServerActionException {
		return (IncomeByMonthChartResult)invoke(new Object[]{});
	}

	/**
	 * Paid and applied prepay amounts come from separate calls with the same order number. Each
	 * returns a BigDecimal, and either may be null if the helper returns null.
	 */
	public BigDecimal getPurchaseOrderApPrepayPaid(String poNumber) throws ServerActionException {
		return (BigDecimal)invoke(new Object[]{poNumber});
	}
	public BigDecimal getPurchaseOrderApPrepayApply(String poNumber) throws ServerActionException {
		return (BigDecimal)invoke(new Object[]{poNumber});
	}

	/**
	 * The order number array is sent as one element, and each returned Map is untyped.
	 */
	public Collection<Map> findPurchaseOrderApPrepays(String[] poNumbers)
			throws ServerActionException {
		return (Collection<Map>)invoke(new Object[]{poNumbers});
	}

	public Collection<PurchaseOrderItemVO> getPOItemsforRtv(String partnumber)
			throws ServerActionException {
		return (Collection<PurchaseOrderItemVO>)invoke(new Object[]{partnumber});
	}

	/**
	 * Four pattern strings and boxed paging. The count method below takes the same four strings.
	 */
	public Collection<PurchaseOrderListResult> findPurchaseOrdersForReceiving(String toNumberLike
	,String vendorNameLike
	,String partnumberLike
, String partTypeLike
			, int firstRow
, int total) throws ServerActionException {
		return (Collection<PurchaseOrderListResult>)invoke(new Object[]{toNumberLike,vendorNameLike,partnumberLike,partTypeLike,Integer.valueOf(firstRow),Integer.valueOf(total)});
	}

	public int getPurchaseOrdersForReceivingCount(String toNumberLike
	,String vendorNameLike
	,String partnumberLike
	, String partTypeLike) throws ServerActionException {
		return ((Integer)invoke(new Object[]{toNumberLike,vendorNameLike,partnumberLike,partTypeLike})).intValue();
	}

	public String cancelPurchaseOrder(String poNumber)
			throws ServerActionException {
		return (String)invoke(new Object[]{poNumber});
	}
	
	/**
	 * Uses the inherited isObjectExistent, which already returns a boolean, so no cast or unboxing
	 * is needed.
	 */
	public boolean isRFQMessageItemExist(RequestForQuoteItemPK pk)
			throws ServerActionException {
		return isObjectExistent(pk);
	}

	public int getVendorPurchaseOrderByDateCount(String vendorId
			, Date fromDate
			, Date toDate
			, String status
			, String enterBy) throws ServerActionException {
		// Five values whose types are declared explicitly, matching the first five of
		// findVendorPurchaseOrderByDate.
		Object[] objs = new Object[]{vendorId, fromDate, toDate, status, enterBy};
		Class[] type = new Class[]{String.class, Date.class, Date.class, String.class, String.class};
		return ((Integer)invoke(objs, type)).intValue();
	}

	public Collection<VendorTotalAmountInPO> findVendorPurchaseOrderByDate(String vendorId
			, Date fromDate
			, Date toDate
			, String status
			, String enterBy
			,int firstRow, int maxRow) throws ServerActionException {
		Object[] objs = new Object[]{vendorId, fromDate, toDate, status, enterBy, new Integer(firstRow), new Integer(maxRow)};
		Class[] type = new Class[]{String.class, Date.class, Date.class, String.class, String.class, int.class, int.class};
		return  (Collection<VendorTotalAmountInPO>)invoke(objs, type);
	}

	public Collection<PurchaseOrderItemListResult> findVendorPurchaseOrderItemsByDate(String vendorId
			, Date fromDate
			, Date toDate
			, String status
			, String returnStatus
			, int firstRow, int maxRow) throws ServerActionException {
		
		// Same shape as findVendorPurchaseOrderByDate, except that the fifth value is a return
		// status instead of the entering user.
		Object[] objs = new Object[]{vendorId, fromDate, toDate, status, returnStatus, new Integer(firstRow), new Integer(maxRow)};
		Class[] type = new Class[]{String.class, Date.class, Date.class, String.class, String.class, int.class, int.class};
		return  (Collection<PurchaseOrderItemListResult>)invoke(objs, type);
	}

	public int getVendorPurchaseOrderItemCountByDate(String vendorId, Date fromDate, Date toDate, String status, String returnStatus) throws ServerActionException{
		Object[] objs = new Object[]{vendorId, fromDate, toDate, status, returnStatus};
		Class[] type = new Class[]{String.class, Date.class, Date.class, String.class, String.class};
		return  ((Integer)invoke(objs, type)).intValue();
	}

	public Collection<PurchaseOrderItemListResult> findPurchaseOrderItemsByRelatedDoc(String refDoc
, String itemNumberLike
, String partTypeLike
			, Date expectedBy, Date enterBy, String status
, int firstRow, int maxRow)throws ServerActionException
	{
		 // Eight types, with two Dates at indexes 3 and 4 and int paging last. The count and total
		 // methods below use the first six unchanged.
		 Class[] type = new Class[]{String.class,String.class,String.class,Date.class,Date.class,String.class,int.class,int.class};
		 Object[] objs = new Object[]{refDoc,itemNumberLike,partTypeLike,expectedBy,enterBy,status,new Integer(firstRow),new Integer(maxRow)};
		 return  (Collection<PurchaseOrderItemListResult>)invoke(objs,type);
	}

	public int getPurchaseOrderItemCountByRelatedDoc(String refDoc
			, String itemNumberLike
			, String partTypeLike
			, Date expectedBy
			, Date enterBy, String status) throws ServerActionException {
		 Class[] type = new Class[]{String.class,String.class,String.class,Date.class,Date.class,String.class};
		 Object[] objs = new Object[]{refDoc,itemNumberLike,partTypeLike,expectedBy,enterBy,status};
		 return  ((Integer)invoke(objs,type)).intValue();
	}

	/**
	 * Returns totals for the same six filters as findPurchaseOrderItemsByRelatedDoc, so totals
	 * match the listed rows.
	 */
	public Collection<TotalByDateResult> getPurchaseOrderTotalResultByRelatedDoc(String refDoc
			, String itemNumberLike
			, String partTypeLike
			, Date expectedBy
			, Date enterBy, String status) throws ServerActionException {
		 Class[] type = new Class[]{String.class,String.class,String.class,Date.class,Date.class,String.class};
		 Object[] objs = new Object[]{refDoc,itemNumberLike,partTypeLike,expectedBy,enterBy,status};
		 return  (Collection<TotalByDateResult>)invoke(objs,type);
	}

	public Collection<TotalAmountInPOByRefDoc> findTotalPOByRelatedDoc(String status
			, String owner
			, Date fromDate
			, Date toDate
			, String OrderFrom
			, String orderTypeLike
			, int firstRow
			, int maxRow) throws ServerActionException {
		  // Eight values, status then owner. The Date pair sits at indexes 2 and 3, unlike the
		  // item searches, where it sits at 3 and 4.
		  Object[] paras = new Object[]{status,owner,fromDate,toDate,OrderFrom,orderTypeLike,new Integer(firstRow), new Integer(maxRow)};
		  Class[] types = new Class[]{String.class,String.class,Date.class,Date.class,String.class,String.class,int.class,int.class};
		  return (Collection<TotalAmountInPOByRefDoc>)invoke(paras,types);
	}

	public int getTotalPOByRelatedDocCount(String status, String owner
			, Date fromDate, Date toDate, String OrderFrom
			, String orderTypeLike) throws ServerActionException {
		Object[] paras = new Object[]{status,owner,fromDate,toDate,OrderFrom,orderTypeLike};
		Class[] types = new Class[]{String.class,String.class,Date.class,Date.class,String.class,String.class};
		return ((Integer)invoke(paras,types)).intValue();
	}

	/**
	 * Same positions as findTotalPOByRelatedDoc, with a part type pattern in the owner slot.
	 */
	public Collection<TotalAmountInPOByRefDoc> findTotalPOItemByRefDoc1(String status, String partTypeLike, Date fromDate
			, Date toDate, String OrderFrom, String orderTypeLike, int firstRow, int maxRow) throws ServerActionException {
		Object[] paras = new Object[]{status,partTypeLike,fromDate,toDate,OrderFrom,orderTypeLike,new Integer(firstRow), new Integer(maxRow)};
		Class[] types = new Class[]{String.class,String.class,Date.class,Date.class,String.class,String.class,int.class,int.class};
		return (Collection<TotalAmountInPOByRefDoc>)invoke(paras,types);
	}

	public int getTotalPOItemByRefDoc1Count(String status, String partTypeLike, Date fromDate
			, Date toDate, String OrderFrom, String orderTypeLike) throws ServerActionException {
		Object[] paras = new Object[]{status,partTypeLike,fromDate,toDate,OrderFrom,orderTypeLike};
		Class[] types = new Class[]{String.class,String.class,Date.class,Date.class,String.class,String.class};
		return ((Integer)invoke(paras,types)).intValue();
	}

	/**
	 * Returns POItemByRefDoc1ListResult rows instead of PurchaseOrderItemListResult, using the
	 * same eight-position layout as findPurchaseOrderItemsByRelatedDoc.
	 */
	public Collection<POItemByRefDoc1ListResult> findPurchaseOrderItemsByRefDoc1(String refDoc
			, String itemNumberLike, String partTypeLike, Date expectedBy, Date enterBy, String status, int firstRow, int maxRow) throws ServerActionException {
		Object[] paras = new Object[]{refDoc,itemNumberLike,partTypeLike,expectedBy,enterBy,status,new Integer(firstRow), new Integer(maxRow)};
		Class[] types = new Class[]{String.class,String.class,String.class,Date.class,Date.class,String.class,int.class,int.class};
		return (Collection<POItemByRefDoc1ListResult>)invoke(paras,types);
	}

	public int getPurchaseOrderItemCountByRefDoc1(String refDoc
			, String itemNumberLike, String partTypeLike, Date expectedBy, Date enterBy, String status) throws ServerActionException {
		Object[] paras = new Object[]{refDoc,itemNumberLike,partTypeLike,expectedBy,enterBy,status};
		Class[] types = new Class[]{String.class,String.class,String.class,Date.class,Date.class,String.class};
		return ((Integer)invoke(paras,types)).intValue();
	}

	public Collection<PurchaseOrderItemListResult> findCancelledPurchaseOrderItems(int firstRow, int maxRow) throws ServerActionException {
		Object[] paras = new Object[]{new Integer(firstRow), new Integer(maxRow)};
		Class[] types = new Class[]{int.class,int.class};
		return (Collection<PurchaseOrderItemListResult>)invoke(paras,types);
	}

	/**
	 * invoke with no arguments, mirroring getCancelledReturnToVendorItemsListResultsCount.
	 */
	public int getCancelledPurchaseOrderItemsCount() throws ServerActionException {

		return ((Integer)invoke()).intValue();
	}

	/**
	 * Four explicit types, two Dates first. There is no paging, so the whole result comes back at
	 * once.
	 */
	public Collection<PurchaseOrderContractResult> findPurchaseContract(Date openDate
			, Date endDate, String shipVia, String vendorId) throws ServerActionException {
		Object[] paras = new Object[]{openDate, endDate, shipVia, vendorId};
		Class[] types = new Class[]{Date.class, Date.class, String.class, String.class};
		return (Collection<PurchaseOrderContractResult>)invoke(paras,types);
	}

	/**
	 * Uses the same filters and types as findTotalPOItemByRefDoc1, so only the method
	 * distinguishes grouping by project.
	 */
	public Collection<TotalAmountInPOByRefDoc> findTotalPOByProject(String status, String partTypeLike, Date fromDate
			, Date toDate, String OrderFrom, String orderTypeLike, int firstRow, int maxRow) throws ServerActionException {
		Object[] paras = new Object[]{status,partTypeLike,fromDate,toDate,OrderFrom,orderTypeLike,new Integer(firstRow), new Integer(maxRow)};
		Class[] types = new Class[]{String.class,String.class,Date.class,Date.class,String.class,String.class,int.class,int.class};
		return (Collection<TotalAmountInPOByRefDoc>)invoke(paras,types);
	}

	public int getTotalPOByProjectCount(String status, String partTypeLike, Date fromDate
			, Date toDate, String OrderFrom, String orderTypeLike) throws ServerActionException {
		Object[] paras = new Object[]{status,partTypeLike,fromDate,toDate,OrderFrom,orderTypeLike};
		Class[] types = new Class[]{String.class,String.class,Date.class,Date.class,String.class,String.class};
		return ((Integer)invoke(paras,types)).intValue();
	}

	/**
	 * The project name leads the same eight-position layout used for the related document item
	 * search.
	 */
	public Collection<PurchaseOrderItemListResult> findPurchaseOrderItemsByProject(String projectName
			, String itemNumberLike, String partTypeLike
			, Date expectedBy, Date enterBy
			, String status, int firstRow, int maxRow) throws ServerActionException {
		Object[] paras = new Object[]{projectName,itemNumberLike,partTypeLike,expectedBy,enterBy,status,new Integer(firstRow), new Integer(maxRow)};
		Class[] types = new Class[]{String.class,String.class,String.class,Date.class,Date.class,String.class,int.class,int.class};
		return (Collection<PurchaseOrderItemListResult>)invoke(paras,types);
	}

	public int getPurchaseOrderItemCountByProject(String projectName
			, String itemNumberLike
			, String partTypeLike, Date expectedBy
			, Date enterBy, String status) throws ServerActionException {
		Object[] paras = new Object[]{projectName,itemNumberLike,partTypeLike,expectedBy,enterBy,status};
		Class[] types = new Class[]{String.class,String.class,String.class,Date.class,Date.class,String.class};
		return ((Integer)invoke(paras,types)).intValue();
	}

	/**
	 * Nine filters. The overload at 2125 takes seven, replacing project, buyer and requester with
	 * a boolean flag, so the two are told apart by array length and types.
	 */
	public int getRequestForQuoteItemListResultsCountByPartNumberAndDateLike(
			String itemNumberLike, String partTypeLike
			, String dateOption
			, Date expectedBy, Date enterBy, String vendorId, String projectName, String buyer, String requester) throws ServerActionException {
		Object[] paras = new Object[]{itemNumberLike, partTypeLike, dateOption, expectedBy, enterBy, vendorId, projectName, buyer, requester};
		Class[] types = new Class[]{String.class,String.class,String.class,Date.class,Date.class,String.class,String.class,String.class,String.class};
		return ((Integer)invoke(paras,types)).intValue();
	}

	/**
	 * Eleven values ending in int paging. It pairs with the nine-filter count above.
	 */
	public Collection<RequestForQuoteItemListResult> findRequestForQuoteItemListResultsByPartNumberAndDateLike(
			String itemNumberLike, String partTypeLike, String dateOption
			, Date expectedBy, Date enterBy, String vendorId, String projectName, String buyer, String requester, int firstRow, int maxRow) throws ServerActionException {
		Object[] paras = new Object[]{itemNumberLike, partTypeLike, dateOption, expectedBy, enterBy, vendorId, projectName, buyer, requester, new Integer(firstRow), new Integer(maxRow)};
		Class[] types = new Class[]{String.class,String.class,String.class,Date.class,Date.class,String.class,String.class,String.class,String.class,int.class,int.class};
		return (Collection<RequestForQuoteItemListResult>)invoke(paras,types);
	}
	public Collection<RequestForQuoteItemListResult> findRequestForQuoteItemListResultsByPartNumberAndDateLike(
			String itemNumberLike, String partTypeLike, String dateOption
			, Date expectedBy, Date enterBy, String vendorId, boolean isVendorIdLike, int firstRow, int maxRow) throws ServerActionException {
		// isVendorIdLike is autoboxed into the Object array, and boolean.class in the types
		// restores its primitive type.
		Object[] paras = new Object[]{itemNumberLike, partTypeLike, dateOption, expectedBy, enterBy, vendorId, isVendorIdLike, new Integer(firstRow), new Integer(maxRow)};
		Class[] types = new Class[]{String.class,String.class,String.class,Date.class,Date.class,String.class,boolean.class,int.class,int.class};
		return (Collection<RequestForQuoteItemListResult>)invoke(paras,types);
	}

	public int getRequestForQuoteItemListResultsCountByPartNumberAndDateLike(String itemNumberLike
				, String partTypeLike, String dateOption, Date expectedBy
			, Date enterBy, String vendorId, boolean isVendorIdLike) throws ServerActionException {
			Object[] paras = new Object[]{itemNumberLike, partTypeLike, dateOption, expectedBy, enterBy, vendorId, isVendorIdLike};
			Class[] types = new Class[]{String.class,String.class,String.class,Date.class,Date.class,String.class,boolean.class};
			return ((Integer)invoke(paras,types)).intValue();
		}

	/**
	 * Creation returns a String from addObject, unlike addSwapOrderApproval, which returns a VO.
	 */
	public String addSwapOrder(String userId) throws ServerActionException {
		return (String)addObject(userId);
	}

	public void deleteSwapOrder(SwapOrderVO vo) throws ServerActionException {
		deleteObject(vo);
	}

	public Collection<SwapOrderListResult> findOpenSwapOrder(String userId
			, int firstRow, int rows) throws ServerActionException {
		
		// Paging here is declared as Integer.class, not int.class. getOpenSwapOrderCount sends
		// only the user id.
		return (Collection<SwapOrderListResult>)invoke(new Object[]{userId, new Integer(firstRow),new Integer(rows)},new Class[]{String.class,Integer.class,Integer.class});
	}
	public Collection<SwapOrderItemListResult> findSwapOrderByDate(String toNumber
			, PartPK partPk, String dateOption, Date fromDate, Date toDate
			, String vendorId, String buyer, String projectName, String relatedDoc
			, String status, String itemFrom, int startRow, int rows) throws ServerActionException {
		
		// startRow and rows are autoboxed. The trailing comma inside the array initializer is
		// legal Java and adds no element, so there are thirteen values for thirteen types.
		return (Collection<SwapOrderItemListResult>)invoke(new Object[]{toNumber, partPk, dateOption, fromDate, toDate, vendorId, buyer, projectName, relatedDoc, status, itemFrom,startRow, rows,},new Class[]{String.class, PartPK.class, String.class, Date.class, Date.class, String.class, String.class, String.class, String.class, String.class, String.class,Integer.class
		,Integer.class});
	}

	public int getOpenSwapOrderCount(String userId) throws ServerActionException {

		return ((Integer)invoke(new Object[]{userId},new Class[]{String.class})).intValue();
	}

	public int getSwapOrderCountByDate(String toNumber, PartPK partPk, String dateOption, Date fromDate, Date toDate, String vendorId, String buyer, String projectName, String relatedDoc, String status, String itemFrom) throws ServerActionException {
		
		// Eleven values and types, the paged call's arrays without the two Integer paging entries.
		return ((Integer)invoke(new Object[]{toNumber, partPk, dateOption, fromDate, toDate, vendorId, buyer, projectName, relatedDoc, status, itemFrom},new Class[]{String.class, PartPK.class, String.class, Date.class, Date.class, String.class, String.class, String.class, String.class, String.class, String.class})).intValue();
	}

	/**
	 * Paging is declared as int.class, while findOpenSwapOrder uses Integer.class.
	 */
	public Collection<SwapOrderItemListResult> findCancelledSwapOrder(int startRow, int rows) throws ServerActionException {
		return (Collection<SwapOrderItemListResult>)invoke(new Object[]{new Integer(startRow),new Integer(rows)},new Class[]{int.class, int.class});
	}

	public int getCancelledSwapOrderCount() throws ServerActionException {
		
		return ((Integer)invoke()).intValue();
	}

	public SwapOrderVO getSwapOrderVOBySwapNumber(String swapNumber)
			throws ServerActionException{
		return (SwapOrderVO)getObject(swapNumber);
	}

	public SwapOrderVO updateSwapOrder(SwapOrderVO swVO) throws ServerActionException {
		return (SwapOrderVO)updateObject(swVO);
	}

	/**
	 * Approval sends the whole VO and returns the updated VO.
	 */
	public SwapOrderVO approvalSwapOrder(SwapOrderVO swVO) throws ServerActionException {

		return (SwapOrderVO)invoke(new Object[]{swVO});
	}

	/**
	 * The boolean named operator is boxed at index 3. There is no Class array, so its Boolean
	 * runtime class is all that describes it.
	 */
	public SwapOrderItemVO initSwapOrderItem(SwapOrderVO vo, PartPK partPk, BigDecimal qty, boolean operator) throws ServerActionException {
		
		return (SwapOrderItemVO)invoke(new Object[]{vo,partPk,qty,new Boolean(operator)});
	}

	public Collection<SwapOrderListResult> findSwapOrders(String userId
			, String toNumberLike, String relatedDoc, String buyer
			, String vendorIdLike, String[] statusType, Date fromDate
			, Date toDate, int firstRow, int total) throws ServerActionException {
		// Ten values. The status array is declared as String[].class and travels as one element,
		// and paging is Integer.class.
		return (Collection<SwapOrderListResult>)invoke(
				new Object[]{userId, toNumberLike, relatedDoc, buyer, vendorIdLike, statusType,fromDate,toDate,new Integer(firstRow), new Integer(total)}
				,new Class[]{String.class, String.class, String.class,String.class, String.class, String [].class,Date.class,Date.class,Integer.class, Integer.class});
	}

	public int getSwapOrdersCount(String userId, String toNumberLike
			, String relatedDoc, String buyer, String vendorIdLike
			, String[] statusType, Date fromDate, Date toDate) throws ServerActionException {
		// Eight values, the find's arrays without paging.
		return ((Integer)
				invoke(new Object[]{userId, toNumberLike, relatedDoc, buyer, vendorIdLike,statusType,fromDate,toDate}
				,new Class[]{String.class, String.class, String.class,String.class, String.class,String [].class,Date.class,Date.class})).intValue();
	}

	public SwapOrderApprovalVO addSwapOrderApproval(String user) throws ServerActionException {
		return (SwapOrderApprovalVO)addObject(user);
	}

	public void deleteSwapOrderApproval(String user) throws ServerActionException {
		deleteObject(user);
	}

	/**
	 * Paging is boxed and sent without types, while the count calls invoke with no arguments.
	 */
	public Collection<SwapOrderApprovalVO> findAllSwapOrderApproval(int startRow, int total) throws ServerActionException {
		return (Collection<SwapOrderApprovalVO>)invoke(new Object[]{new Integer(startRow), new Integer(total)});
	}

	public int getAllSwapOrderApprovalCount() throws ServerActionException {
		return ((Integer)invoke()).intValue();
	}

	/**
	 * Looks up by employee id through invoke with an explicit String type, not through getObject.
	 */
	public SwapOrderApprovalVO getSwapOrderApprovalByEmployeeId(String user) throws ServerActionException {
		return (SwapOrderApprovalVO)invoke(new Object[]{user},new Class[]{String.class});
	}

	public void updateSwapOrderApproval(SwapOrderApprovalVO vo) throws ServerActionException {
		updateObject(vo);
	}

	/**
	 * Declares Collection.class so that whatever concrete collection the caller passes is
	 * described by the interface type.
	 */
	public void importTempMpn(Collection<Map> cpns) throws ServerActionException {
		invoke(new Object[]{cpns}, new Class[]{Collection.class});
	}

	public Collection<Map> findAllMPNParts() throws ServerActionException {
		
		return (Collection<Map>)invoke(new Object[]{});
	}

	/**
	 * Declares the concrete ArrayList.class, matching the parameter type, whereas importTempMpn
	 * uses the Collection interface.
	 */
	public void saveMPNPart(ArrayList<Map> partMpnList)
			throws ServerActionException {
		invoke(new Object[]{partMpnList}, new Class[]{ArrayList.class});
	}

	@Override
	public String addPurchaseOrderByMPNPart(String userId)
			throws ServerActionException {
		return (String)invoke(new Object[]{userId});
	}

	
	/**
	 * Two explicit types, BB2Part and String. The result is a BigDecimal cost and may be null if
	 * the helper returns null.
	 */
	public BigDecimal getInitDefaultCostPerUnit(BB2Part part, String vendorId)
			throws ServerActionException {
		return (BigDecimal)invoke(new Object[]{part,vendorId},new Class[]{BB2Part.class, String.class});
	}

	/**
	 * The three cancel calls each send one number with an explicit String type and return a
	 * String.
	 */
	public String cancelRfq(String rfqNumber)throws ServerActionException {
		return (String)invoke(new Object[]{rfqNumber},new Class[]{String.class});
	}

	public String cancelSwap(String swNumber) throws ServerActionException {
		return (String)invoke(new Object[]{swNumber},new Class[]{String.class});
	}

	public String cancelRTV(String rtvNumber) throws ServerActionException {
		return (String)invoke(new Object[]{rtvNumber},new Class[]{String.class});
	}

	
	public Collection<PurchaseOrderItemListResult> findPurchaseOrdersByRefdoc(String poNumberLike
			, String partNumberLike
			, String masterNumberLike
			, Date fromDate
			, Date toDate
			, String shipToAtLike
			, Map shipTo
			, int startRow
			, int total) throws ServerActionException {
		// startRow and total are autoboxed. Map.class describes shipTo whatever map implementation
		// is passed.
		return (Collection<PurchaseOrderItemListResult>)invoke(new Object[]{
				poNumberLike, partNumberLike, masterNumberLike, fromDate
				, toDate, shipToAtLike, shipTo, startRow, total},
				new Class[]{
				String.class, String.class, String.class, Date.class
				, Date.class, String.class, Map.class, int.class, int.class
				});
	}

	
	public int getPurchaseOrdersCountByByRefdoc(String poNumberLike
			, String partNumberLike
			, String masterNumberLike, Date fromDate, Date toDate
			, String shipToAtLike, Map shipTo) throws ServerActionException {
		// Seven values, the paged call's arrays without paging, so the count matches the rows.
		return ((Integer)invoke(new Object[]{
				poNumberLike, partNumberLike, masterNumberLike, fromDate, toDate, shipToAtLike, shipTo},
				new Class[]{
				String.class, String.class, String.class, Date.class, Date.class, String.class, Map.class
				})).intValue();
	}

	
	public int getPurchasedPartInfor(Date fromDate, Date toDate
			, String countType, String partType, String relateDoc
			, String deptCode
			, String accountNo) throws ServerActionException {
		// Seven filters, the two Dates first. The returned count is unboxed, so a null result
		// throws NullPointerException.
		return ((Integer)invoke(new Object[]{
				fromDate, toDate, countType, partType, relateDoc, deptCode, accountNo},
				new Class[]{
				Date.class, Date.class, String.class, String.class, String.class, String.class, String.class
				})).intValue();
	}

	
	public Collection<InventoryListResult> findPurchasedPartInfor(Date fromDate
			, Date toDate
			, String countType, String partType, String relateDoc
			, String deptCode
			, String accountNo, int firstRow
			, int maxRow) throws ServerActionException {
		// The count's seven filters plus autoboxed firstRow and maxRow declared as int.class.
		return (Collection<InventoryListResult>)invoke(new Object[]{
				fromDate, toDate, countType, partType, relateDoc, deptCode, accountNo, firstRow, maxRow},
				new Class[]{
				Date.class, Date.class, String.class, String.class, String.class, String.class, String.class, int.class, int.class
				});
	}

	
	public Collection<PurchaseOrderItemListResult> getPurchaseOrdersByRefdocTotal(String poNumberLike
			, String partNumberLike
			, String masterNumberLike, Date fromDate, Date toDate
			, String shipToAtLike, Map shipTo) throws ServerActionException {
		// Totals for the same seven filters as findPurchaseOrdersByRefdoc, returned as item list
		// rows.
		return (Collection<PurchaseOrderItemListResult>)invoke(new Object[]{
				poNumberLike, partNumberLike, masterNumberLike, fromDate, toDate, shipToAtLike, shipTo},
				new Class[]{
				String.class, String.class, String.class, Date.class, Date.class, String.class, Map.class
				});
	}

	@Override
	public BigDecimal getLastYearReceiverAvgCost(Map clientMap)
			throws ServerActionException {
		
		// The single client map is declared as Map.class, and the average comes back as a
		// BigDecimal.
		return (BigDecimal)invoke(new Object[]{clientMap},
				new Class[]{Map.class});
	}

	@Override
	public Collection<PartBoilerplateListResult> findPartBPListResultByPart(
			Map pageParameter, int offset, int total)
			throws ServerActionException {
		// Paging is boxed and declared as Integer.class. findPartBPsByPart and
		// findPartRequiredReportDetailList use the same three-value layout.
		return (Collection<PartBoilerplateListResult>)invoke(new Object[]{pageParameter, new Integer(offset), new Integer(total)},
				new Class[]{Map.class, Integer.class, Integer.class});
	}


	@Override
	public int getPartBPListResultByPartCount(Map pageParameter)
			throws ServerActionException {
		// Count for the same page parameter map as findPartBPListResultByPart.
		return ((Integer)invoke(new Object[]{pageParameter},
				new Class[]{Map.class})).intValue();
	}

	@Override
	public void deletePartBp(Map parameters) throws ServerActionException {
		// Deletion is driven entirely by the map's contents, and the result is discarded.
		invoke(new Object[]{parameters},
				new Class[]{Map.class});

	}


	@Override
	public void updatePartBPs(Map clientMap) throws ServerActionException {
		invoke(new Object[]{clientMap},
				new Class[]{Map.class});
	}

	@Override
	public Collection<PartBoilerplateVO> findPartBPsByPart(Map pageParameter,
			int offset, int total) throws ServerActionException {
		
		// Same map and paging layout as findPartBPListResultByPart, but the rows are cast to
		// PartBoilerplateVO.
		return (Collection<PartBoilerplateVO>)invoke(new Object[]{pageParameter,new Integer(offset), new Integer(total)},
				new Class[]{Map.class, Integer.class, Integer.class});
	}

	@Override
	public Collection<PartRequiredReportDetailListResult> findPartRequiredReportDetailList(Map pageParameter, int offset, int total) throws ServerActionException {
		return (Collection<PartRequiredReportDetailListResult>)invoke(new Object[]{pageParameter, new Integer(offset), new Integer(total)},
				new Class[]{Map.class, Integer.class, Integer.class});
	}

	@Override
	public Collection<PurchaseOrderBoilerplateVO> getAllDefaultBP() throws ServerActionException {
		
		// invoke with no arguments. The unchecked cast accepts any Collection without checking its
		// elements.
		return (Collection<PurchaseOrderBoilerplateVO>)invoke();
	}

	@Override
	public Collection<PfReceiverVO> findPfReceiverByRelatedDoc
			(String toNumberLike, String vendIdLike)
			throws ServerActionException {
		
		// Two pattern strings with explicit String types, and no paging.
		return (Collection<PfReceiverVO>)invoke(new Object[]{toNumberLike,vendIdLike},
				new Class[]{String.class, String.class});
	}

}
