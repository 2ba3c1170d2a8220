/*
 * Serves the purchasing client's calls for one account, building a component for each call. A DAO
 * from bb.access.dao handles reads and simple writes. An executer from bb.biz handles actions that
 * create, approve, copy, cancel or answer documents, and its Object result is cast to the declared
 * type. Purchase order lists keep to PO_PREFIX unless the caller passes its own prefix, and most
 * lists come with a count that takes the same filters so the client can page. Some calls chain DAO
 * steps, such as updating a row and reading it back. executeDaoMethod and execute reach any DAO or
 * executer by name through reflection.
 */
package bb.access.bean;

import bb.access.dao.BoilerplateDao;
import bb.access.dao.ContractDao;
import bb.access.dao.InfoCenterDao;
import bb.access.dao.MrpDao;
import bb.access.dao.MyPrintListDao;
import bb.access.dao.PartDao;
import bb.access.dao.PurchaseOrderDao;
import bb.access.dao.PurchaseWorkSheetDao;
import bb.access.dao.RefDocDao;
import bb.access.dao.RfqDao;
import bb.access.dao.RtvDao;
import bb.access.dao.RtvShipperDao;
import bb.access.dao.SwapOrderDao;
import bb.access.dao.VgDao;
import bb.access.dao.WareHouseInventoryDao;
import bb.access.po.PVFactory;
import bb.access.po.Refdoc;
import bb.biz.pur.executer.AddPfReceiverByPackingBoxExecuter;
import bb.biz.pur.executer.FinishProformaReceiverExecuter;
import bb.biz.pur.executer.InitProformaReceiverPackingBoxsExecuter;
import bb.biz.pur.executer.AddSwapOrderApprovalExecuter;
import bb.biz.pur.executer.UpdateSwapOrderApprovalExecuter;
import bb.biz.Executer;
import bb.biz.common.executer.AddRefdocExecuter;
import bb.biz.common.executer.UpdateRefdocExecuter;
import bb.biz.man.mpur.executer.AddMPurchaseOrderApprovalExecuter;
import bb.biz.man.mpur.executer.UpdateMPurchaseOrderApprovalExecuter;
import bb.biz.pur.executer.AddPfReceiverExecuter;
import bb.biz.pur.executer.AddPoMessageExecuter;
import bb.biz.pur.executer.AddPurchaseOrderByMPNPartExecuter;
import bb.biz.pur.executer.AddPurchaseOrderExecuter;
import bb.biz.pur.executer.AddPurchaseOrderForWISeqExecuter;
import bb.biz.pur.executer.AddPurchaseOrderFromRequestForQuoteExecuter;
import bb.biz.pur.executer.AddPurchaseOrderFromSalesOrderExecuter;
import bb.biz.pur.executer.AddPurchaseOrderFromWISeqExecuter;
import bb.biz.pur.executer.AddPurchaseWorkSheetExecuter;
import bb.biz.pur.executer.AddPurchaseWorkSheetFromQuoteExecuter;
import bb.biz.pur.executer.AddPurchaseWorkSheetFromSalesOrderExecuter;
import bb.biz.pur.executer.AddRequestForQuoteExecuter;
import bb.biz.pur.executer.AddRequestForQuoteFromQuoteExecuter;
import bb.biz.pur.executer.AddRequestForQuoteFromSalesOrderExecuter;
import bb.biz.pur.executer.AddRfqMessageExecuter;
import bb.biz.pur.executer.AddSwapOrderExecuter;
import bb.biz.pur.executer.AddVendorContractPriceExecuter;
import bb.biz.pur.executer.AnswerPoMessageExecuter;
import bb.biz.pur.executer.AnswerRfqMessageExecuter;
import bb.biz.pur.executer.ApprovePurchaseOrderExecuter;
import bb.biz.pur.executer.ApproveRequestForQuoteExecuter;
import bb.biz.pur.executer.AddRTVApprovalExecuter;
import bb.biz.pur.executer.ApproveReturnToVendorExecuter;
import bb.biz.pur.executer.ApproveSwapOrderExecuter;
import bb.biz.pur.executer.CancelPurchaseOrderExecuter;
import bb.biz.pur.executer.CancelRequestForQuoteExecuter;
import bb.biz.pur.executer.CancelReturnToVendorExecuter;
import bb.biz.pur.executer.CancelSwapOrderExecuter;
import bb.biz.pur.executer.CopyPurchaseOrderExecuter;
import bb.biz.pur.executer.DeletePurchaseOrderDocumentExecuter;
import bb.biz.pur.executer.DownloadPurchaseOrderDocumentExecuter;
import bb.biz.pur.executer.FinishProformaReceiverByItemExecuter;
import bb.biz.pur.executer.InitSwapOrderItemExecuter;
import bb.biz.pur.executer.MakePurchaseOrderFromWorkSheetExecuter;
import bb.biz.pur.executer.MakeRequestForQuoteFromWorkSheetExecuter;
import bb.biz.pur.executer.UpdatePurchaseOrderExecuter;
import bb.biz.pur.executer.UpdatePurchaseWorkSheetExecuter;
import bb.biz.pur.executer.UpdateRequestForQuoteExecuter;
import bb.biz.pur.executer.UpdateRTVApprovalExecuter;
import bb.biz.pur.executer.UpdateReturnToVendorExecuter;
import bb.biz.pur.executer.UpdateSwapOrderExecuter;
import bb.biz.pur.executer.UpdateVendorContractPriceExecuter;
import bb.biz.pur.executer.UploadPurchaseOrderDocumentExecuter;
import bb.common.AddRTVAgent;
import bb.common.AuditLogVO;
import bb.common.AuditOnDemandResult;
import bb.common.BB2File;
import bb.common.BB2Part;
import bb.common.BB2PartMrpResult;
import bb.common.BB2PartOnDemandListResult;
import bb.common.BB2RefdocPK;
import bb.common.BB2Util;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.FinishProformaReceiverAgent;
import bb.common.IncomeByMonthChartResult;
import bb.common.InventoryListResult;
import bb.common.InvokeException;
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
import bb.common2.BB2Account;

import java.lang.reflect.InvocationTargetException;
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
 * The server side of the purchasing module (module "PurchasingAccess"): purchase orders and their
 * approvers, requests for quote, returns to vendor, purchase work sheets, vendor messages, proforma
 * receivers, swap orders, vendor contract prices, MRP and the purchasing reports. Each call hands on
 * to the purchasing DAOs or executers, turning their exceptions into InvokeException.
 */
public class PurchasingAccessBean extends BasicBean implements PurchasingBox {

	/** Purchase orders of this module are numbered P...; MP... belongs to manufacturing. */
	private static final String PO_PREFIX = "P";

	/**
	 * The number prefix of requests for quote, used by the all-requests check list and by the
	 * by-vendor lists and counts.
	 */
	private static final String RFQ_PREFIX = "RFQ";

	/**
	 * The number prefix of returns to vendor, used by the check list and by the by-vendor lists
	 * and counts.
	 */
	private static final String RTV_PREFIX = "RTV";

	/** The order type the info center's delivery figures take for purchase orders. */
	private static final String ORDER_TYPE = "PurchaseOrder";

	/**
	 * The account goes to BasicBean; every DAO and executer below is built on it.
	 */
	public PurchasingAccessBean(BB2Account account) {
		super(account);
	}

	/**
	 * The purchase order number prefix a list by address is limited to: the one the caller gives,
	 * else the purchasing one.
	 */
	private static String prefix(String type) {
		// A given type is trimmed, so " MP " becomes "MP"; when BB2Util.isEmptyString holds for
		// it, "P" is used instead.
		return BB2Util.isEmptyString(type) ? PO_PREFIX : type.trim();
	}

	/**
	 * AddPurchaseOrderExecuter returns an Object that is cast to PurchaseOrderVO. A result of any
	 * other type would surface as a ClassCastException, which is not wrapped.
	 */
	@Override
	public PurchaseOrderVO addPurchaseOrder(String vendorId) throws InvokeException {
		try {
			return (PurchaseOrderVO) new AddPurchaseOrderExecuter(vendorId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The executer copies the sales order named in the SO2POAgent into a new purchase order and
	 * returns it.
	 */
	@Override
	public PurchaseOrderVO copyPurchaseOrderFromSalesOrder(SO2POAgent agent) throws InvokeException {
		try {
			return (PurchaseOrderVO) new AddPurchaseOrderFromSalesOrderExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Saving goes through UpdatePurchaseOrderExecuter rather than the DAO, so its business
	 * failures reach the caller as InvokeException.
	 */
	@Override
	public String updatePurchaseOrder(PurchaseOrderVO purVO) throws InvokeException {
		try {
			return (String) new UpdatePurchaseOrderExecuter(purVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * rfqNumber and vendorId go to the executer as given; the String it returns is passed back.
	 */
	@Override
	public String addPurchaseOrderFromRequestForQuote(String rfqNumber, String vendorId) throws InvokeException {
		try {
			return (String) new AddPurchaseOrderFromRequestForQuoteExecuter(rfqNumber, vendorId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Approves from the order the client holds. The String overload below approves by number
	 * through the same executer class.
	 */
	@Override
	public PurchaseOrderVO approvePurchaseOrder(PurchaseOrderVO purVO) throws InvokeException {
		try {
			return (PurchaseOrderVO) new ApprovePurchaseOrderExecuter(purVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * A plain existence check by number, read straight from PurchaseOrderDao without an executer.
	 */
	@Override
	public boolean isPurchaseOrderExistent(String poNumber) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).isPurchaseOrderExistent(poNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Given only the order number, ApprovePurchaseOrderExecuter does the approval itself.
	 */
	@Override
	public PurchaseOrderVO approvePurchaseOrder(String poNumber) throws InvokeException {
		try {
			return (PurchaseOrderVO) new ApprovePurchaseOrderExecuter(poNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Prepares an item for a part on an order. The DAO raises both database and business failures,
	 * so both are wrapped.
	 */
	@Override
	public PurchaseOrderItemVO initPurchaseOrderItemForPart(String poNumber, String itemNum, PartPK partPk, BigDecimal itemQty) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).initPurchaseOrderItemForPart(poNumber, itemNum, partPk, itemQty);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Pages all purchasing orders, with offset and size as the window; getAllPurchaseOrdersCount
	 * counts the same P-numbered set.
	 */
	@Override
	public Collection<PurchaseOrderListResult> findAllPurchaseOrders(int offset, int size) throws InvokeException {
		try {
			// Purchasing lists keep to the P numbers; the MP ones are the manufacturing module's.
			return new PurchaseOrderDao(getBB2Account()).findAllPurchaseOrders(PO_PREFIX, offset, size);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Counts the same P-numbered orders that findAllPurchaseOrders pages through.
	 */
	@Override
	public int getAllPurchaseOrdersCount() throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getAllPurchaseOrdersCount(PO_PREFIX);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Unlike findAllPurchaseOrders, the prefix comes from the client, so this can also list
	 * manufacturing orders.
	 */
	@Override
	public Collection<PurchaseOrderListResult> findOpenPurchaseOrder(String startWith, int offset, int size) throws InvokeException {
		try {
			// The client passes the number prefix of the orders to list.
			return new PurchaseOrderDao(getBB2Account()).findOpenPurchaseOrder(startWith, offset, size);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count for findOpenPurchaseOrder; pass the same startWith so the totals agree.
	 */
	@Override
	public int getOpenPurchaseOrderCount(String startWith) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getOpenPurchaseOrderCount(startWith);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * A whole order by number. createPO2SOExchange makes the same DAO call to fill its exchange.
	 */
	@Override
	public PurchaseOrderVO getPurchaseOrderByPoNumber(String poNumber) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPurchaseOrderByPoNumber(poNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * All items of P-numbered orders, paged; getAllPurchaseOrderItemsCount counts the same rows.
	 */
	@Override
	public Collection<PurchaseOrderItemListResult> findAllPurchaseOrderItems(int offset, int size) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findAllPurchaseOrderItems(PO_PREFIX, offset, size);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The item count under PO_PREFIX, used to size the pages of findAllPurchaseOrderItems.
	 */
	@Override
	public int getAllPurchaseOrderItemsCount() throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getAllPurchaseOrderItemsCount(PO_PREFIX);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Delegates to the prefix-taking form with PO_PREFIX, so the two can never disagree about
	 * which orders the check list covers.
	 */
	@Override
	public Collection<PurchaseOrderCheckListResult> findAllPurchaseOrderCheckListResults(int offset, int size) throws InvokeException {
		return findPurchaseOrderCheckListResults(PO_PREFIX, offset, size);
	}

	/**
	 * The same delegation for the count, keeping it in step with
	 * findAllPurchaseOrderCheckListResults.
	 */
	@Override
	public int getAllPurchaseOrderCheckListResultsCount() throws InvokeException {
		return getPurchaseOrderCheckListResultsCount(PO_PREFIX);
	}

	/**
	 * The prefix is chosen by the caller; the "All" forms above reach here with "P".
	 */
	@Override
	public Collection<PurchaseOrderCheckListResult> findPurchaseOrderCheckListResults(String startWith, int offset, int size) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findPurchaseOrderCheckListResults(startWith, offset, size);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count for findPurchaseOrderCheckListResults; it must get the same prefix.
	 */
	@Override
	public int getPurchaseOrderCheckListResultsCount(String startWith) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPurchaseOrderCheckListResultsCount(startWith);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Items of one part on P orders. The PartPK carries both the part number and the part type.
	 */
	@Override
	public Collection<PurchaseOrderItemListResult> findPurchaseOrderItemsByPartPk(PartPK partPk, int offset, int size) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findPurchaseOrderItemsByPartPk(partPk, PO_PREFIX, offset, size);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count for findPurchaseOrderItemsByPartPk, with the same part key and prefix.
	 */
	@Override
	public int getPurchaseOrderItemCountByPartPk(PartPK partPk) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPurchaseOrderItemCountByPartPk(partPk, PO_PREFIX);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Only the open items of the part; getOpenPurchaseOrderItemCountByPartPk is its count.
	 */
	@Override
	public Collection<PurchaseOrderItemListResult> findOpenPurchaseOrderItemsByPartPk(PartPK partPk, int offset, int size) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findOpenPurchaseOrderItemsByPartPk(partPk, PO_PREFIX, offset, size);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count paired with findOpenPurchaseOrderItemsByPartPk.
	 */
	@Override
	public int getOpenPurchaseOrderItemCountByPartPk(PartPK partPk) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getOpenPurchaseOrderItemCountByPartPk(partPk, PO_PREFIX);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * partNumber and partType go to the DAO's like search together with PO_PREFIX.
	 */
	@Override
	public Collection<PurchaseOrderItemListResult> findPurchaseOrderItemsByPartNumberLike(String partNumber, String partType, int offset, int size) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findPurchaseOrderItemsByPartNumberLike(partNumber, partType, PO_PREFIX, offset, size);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count for the same part number pattern and type.
	 */
	@Override
	public int getPurchaseOrderItemCountByPartNumberLike(String partNumber, String partType) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPurchaseOrderItemCountByPartNumberLike(partNumber, partType, PO_PREFIX);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Not limited by PO_PREFIX: the given number is the only filter, so any order kind can be
	 * found here.
	 */
	@Override
	public Collection<PurchaseOrderListResult> findPurchaseOrderByPoNumber(String poNumber, int offset, int size) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findPurchaseOrderByPoNumber(poNumber, offset, size);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count for the same number filter, also without the prefix.
	 */
	@Override
	public int getPurchaseOrderCountByPoNumber(String poNumber) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPurchaseOrderCountByPoNumber(poNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Open P orders whose project matches the name; the count below must get the same name.
	 */
	@Override
	public Collection<PurchaseOrderListResult> findOpenPurchaseOrderByProjectLike(String projectName, int offset, int size) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findOpenPurchaseOrderByProjectLike(PO_PREFIX, projectName, offset, size);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count paired with findOpenPurchaseOrderByProjectLike.
	 */
	@Override
	public int getOpenPurchaseOrderCountsByProjectLike(String projectName) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getOpenPurchaseOrderCountsByProjectLike(PO_PREFIX, projectName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Open P orders by requester, paired with getOpenPurchaseOrderCountsByRequesterLike.
	 */
	@Override
	public Collection<PurchaseOrderListResult> findOpenPurchaseOrderByRequesterLike(String requester, int offset, int size) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findOpenPurchaseOrderByRequesterLike(PO_PREFIX, requester, offset, size);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count for the same requester pattern within PO_PREFIX.
	 */
	@Override
	public int getOpenPurchaseOrderCountsByRequesterLike(String requester) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getOpenPurchaseOrderCountsByRequesterLike(PO_PREFIX, requester);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<PurchaseOrderListResult> findOpenPurchaseOrderNotAcknowledged(int offset, int size) throws InvokeException {
		try {
			// Open orders the vendor has not acknowledged yet.
			return new PurchaseOrderDao(getBB2Account()).findOpenPurchaseOrderByAcknowledged(PO_PREFIX, false, offset, size);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Passes the same false as the list, so the list and its count cover the same orders.
	 */
	@Override
	public int getOpenPurchaseOrderNotAcknowledged() throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getOpenPurchaseOrderByAcknowledged(PO_PREFIX, false);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Lists open items rather than orders, as PurchaseOrderOpenDueListResult rows.
	 */
	@Override
	public Collection<PurchaseOrderOpenDueListResult> findOpenPurchaseOrderItems(int offset, int size) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findOpenPurchaseOrderItems(PO_PREFIX, offset, size);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count paired with findOpenPurchaseOrderItems.
	 */
	@Override
	public int getOpenPurchaseOrderItemCount() throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getOpenPurchaseOrderItemCount(PO_PREFIX);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Past-due items of P orders; getPastDuePurchaseOrderItemCount gives the total for paging.
	 */
	@Override
	public Collection<PurchaseOrderOpenDueListResult> findPastDuePurchaseOrderItems(int offset, int size) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findPastDuePurchaseOrderItems(PO_PREFIX, offset, size);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count paired with findPastDuePurchaseOrderItems.
	 */
	@Override
	public int getPastDuePurchaseOrderItemCount() throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPastDuePurchaseOrderItemCount(PO_PREFIX);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The totals come back as a collection of Money rather than one amount, so a caller must read
	 * every entry.
	 */
	@Override
	public Collection<Money> findPastDuePurchaseOrderTotal() throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findPastDuePurchaseOrderTotal(PO_PREFIX);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The open totals, in the same collection-of-Money form as the past-due totals.
	 */
	@Override
	public Collection<Money> findOpenPurchaseOrderTotal() throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findOpenPurchaseOrderTotal(PO_PREFIX);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Counts open items by vendor and ship-via, with PO_PREFIX first as in the other purchasing
	 * lists.
	 */
	@Override
	public int getOpenPurchaseOrderItemByShipVia(String vendorId, String shipVia) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getOpenPurchaseOrderItemByShipVia(PO_PREFIX, vendorId, shipVia);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The list for the same vendor and ship-via filters that getOpenPurchaseOrderItemByShipVia
	 * counts.
	 */
	@Override
	public Collection<PurchaseOrderOpenDueListResult> findOpenPurchaseOrderItemByShipVia(String vendorId, String shipVia, int offset, int size) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findOpenPurchaseOrderItemByShipVia(PO_PREFIX, vendorId, shipVia, offset, size);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The past-due counterpart of the open ship-via count.
	 */
	@Override
	public int getPastDuePurchaseOrderItemByShipVia(String vendorId, String shipVia) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPastDuePurchaseOrderItemByShipVia(PO_PREFIX, vendorId, shipVia);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The list for the same filters as getPastDuePurchaseOrderItemByShipVia.
	 */
	@Override
	public Collection<PurchaseOrderOpenDueListResult> findPastDuePurchaseOrderItemByShipVia(String vendorId, String shipVia, int offset, int size) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findPastDuePurchaseOrderItemByShipVia(PO_PREFIX, vendorId, shipVia, offset, size);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Vendors with due items on P orders, returned unpaged.
	 */
	@Override
	public Collection<PartDueAddressListResult> findPoDueVendors() throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findPoDueVendors(PO_PREFIX);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<PurchaseOrderListResult> findPurchaseOrderByRange(String fromPoNumber, String toPoNumber, String likeVendorId, String status, int offset, int size) throws InvokeException {
		try {
			// The fourth filter is the order status the range is limited to.
			return new PurchaseOrderDao(getBB2Account()).findPurchaseOrderByRange(PO_PREFIX, fromPoNumber, toPoNumber, likeVendorId, status, offset, size);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count with the same four filters as findPurchaseOrderByRange.
	 */
	@Override
	public int getPurchaseOrderCountByRange(String fromPoNumber, String toPoNumber, String likeVendorId, String status) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPurchaseOrderCountByRange(PO_PREFIX, fromPoNumber, toPoNumber, likeVendorId, status);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * dateType moves from first place here to after vendorId in the DAO call. The literal true
	 * after relatedDoc is also passed by findPurchaseOrderItemByDate, which keeps the two in step.
	 */
	@Override
	public int getPurchaseOrderItemCountByDate(String dateType, java.util.Date fromDate, java.util.Date toDate, String status, String partNumberLike, String partType, String shipto, String vendorId, String project, String requester, String buyer, String currency, String relatedDoc, String accountNumber, String companyUnitId, boolean isHold, String productCode, Map moreParameters) throws InvokeException {
		try {
			// The part number and type make the part key; related documents are matched as a prefix.
			return new PurchaseOrderDao(getBB2Account()).getPurchaseOrderItemCount(PO_PREFIX, new PartPK(partNumberLike, partType), status, shipto, vendorId, dateType, fromDate, toDate, project, requester, buyer, currency, relatedDoc, true, accountNumber, companyUnitId, isHold, productCode, moreParameters);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Totals for the same date filters, with a PartPK built from partNumberLike and partType. This
	 * DAO method takes no flag after relatedDoc.
	 */
	@Override
	public Collection<TotalByDateResult> findPoTotalByDateResults(String dateType, Date fromDate, Date toDate, String status, String partNumberLike, String partType, String shipto, String vendorId, String project, String requester, String buyer, String currency, String relatedDoc, String accountNumber, String companyUnitId, boolean isHold, String productCode, Map moreParameters) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findTotalByDateResults(PO_PREFIX, new PartPK(partNumberLike, partType), status, shipto, vendorId, dateType, fromDate, toDate, project, requester, buyer, currency, relatedDoc, accountNumber, companyUnitId, isHold, productCode, moreParameters);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The paged item list for the date filters. Keep every argument identical to
	 * getPurchaseOrderItemCountByDate so the pager's total is right.
	 */
	@Override
	public Collection<PurchaseOrderItemListResult> findPurchaseOrderItemByDate(String dateType, java.util.Date fromDate, java.util.Date toDate, String status, String partNumberLike, String partType, String shipto, String vendorId, String project, String requester, String buyer, String currency, String relatedDoc, String accountNumber, String companyUnitId, boolean isHold, String productCode, Map moreParameters, int offset, int size) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findPurchaseOrderItems(PO_PREFIX, new PartPK(partNumberLike, partType), status, shipto, vendorId, dateType, fromDate, toDate, project, requester, buyer, currency, relatedDoc, true, accountNumber, companyUnitId, isHold, productCode, moreParameters, offset, size);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * All P orders tied to one address, paged.
	 */
	@Override
	public Collection<PurchaseOrderListResult> findAllPurchaseOrderByAddressId(String addressId, int offset, int size) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findAllPurchaseOrderByAddressId(PO_PREFIX, addressId, offset, size);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count paired with findAllPurchaseOrderByAddressId.
	 */
	@Override
	public int getAllPurchaseOrderCountByAddressId(String addressId) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getAllPurchaseOrderCountByAddressId(PO_PREFIX, addressId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Only the open P orders of the address.
	 */
	@Override
	public Collection<PurchaseOrderListResult> findOpenPurchaseOrderByAddressId(String addressId, int offset, int size) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findOpenPurchaseOrderByAddressId(PO_PREFIX, addressId, offset, size);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count paired with findOpenPurchaseOrderByAddressId.
	 */
	@Override
	public int getOpenPurchaseOrderCountByAddressId(String addressId) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getOpenPurchaseOrderCountByAddressId(PO_PREFIX, addressId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * With type "MP" this lists the address's items on manufacturing orders; with a blank type it
	 * lists purchasing ones.
	 */
	@Override
	public Collection<PurchaseOrderItemListResult> findAllPurchaseOrderItemsByAddressId(String addressId, String type, int offset, int size) throws InvokeException {
		try {
			// The type, when given, is the order number prefix the list keeps to.
			return new PurchaseOrderDao(getBB2Account()).findAllPurchaseOrderItemsByAddressId(prefix(type), addressId, offset, size);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The same prefix(type) rule as the list, so list and count agree for any type.
	 */
	@Override
	public int getAllPurchaseOrderItemsCountByAddressId(String addressId, String type) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getAllPurchaseOrderItemsCountByAddressId(prefix(type), addressId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Open items of the address, under the prefix from prefix(type).
	 */
	@Override
	public Collection<PurchaseOrderItemListResult> findOpenPurchaseOrderItemsByAddressId(String addressId, String type, int offset, int size) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findOpenPurchaseOrderItemsByAddressId(prefix(type), addressId, offset, size);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count paired with findOpenPurchaseOrderItemsByAddressId.
	 */
	@Override
	public int getOpenPurchaseOrderItemsCountByAddressId(String addressId, String type) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getOpenPurchaseOrderItemsCountByAddressId(prefix(type), addressId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Past-due items of the address, under the same prefix rule.
	 */
	@Override
	public Collection<PurchaseOrderItemListResult> findPastDuePurchaseOrderItemsByAddressId(String addressId, String type, int offset, int size) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findPastDuePurchaseOrderItemsByAddressId(prefix(type), addressId, offset, size);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count paired with findPastDuePurchaseOrderItemsByAddressId.
	 */
	@Override
	public int getPastDuePurchaseOrderItemsCountByAddressId(String addressId, String type) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPastDuePurchaseOrderItemsCountByAddressId(prefix(type), addressId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Read from WareHouseInventoryDao. The compessSuff flag goes through unchanged; pass the same
	 * value to the count.
	 */
	@Override
	public Collection<BB2PartOnDemandListResult> findBB2PartOnDemandListResultForPart(boolean compessSuff, int offset, int size) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).findBB2PartOnDemandListResultForPart(compessSuff, offset, size);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count for the same compessSuff value.
	 */
	@Override
	public int getBB2PartOnDemandListResultForPart(boolean compessSuff) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getBB2PartOnDemandListResultForPart(compessSuff);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * A new request for quote for a vendor. The three-argument addRequestForQuote further down
	 * falls back to this same executer when nothing is copied.
	 */
	@Override
	public RequestForQuoteVO addRequestForQuote(String vendorId) throws InvokeException {
		try {
			return (RequestForQuoteVO) new AddRequestForQuoteExecuter(vendorId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Saves through UpdateRequestForQuoteExecuter and passes back its String result.
	 */
	@Override
	public String updateRequestForQuote(RequestForQuoteVO rfqVO) throws InvokeException {
		try {
			return (String) new UpdateRequestForQuoteExecuter(rfqVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Approves the request the client holds; the overload below approves by number.
	 */
	@Override
	public RequestForQuoteVO approveRequestForQuote(RequestForQuoteVO rfqVO) throws InvokeException {
		try {
			return (RequestForQuoteVO) new ApproveRequestForQuoteExecuter(rfqVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Approval by number through the same executer class.
	 */
	@Override
	public RequestForQuoteVO approveRequestForQuote(String rfqNumber) throws InvokeException {
		try {
			return (RequestForQuoteVO) new ApproveRequestForQuoteExecuter(rfqNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * An existence check read straight from RfqDao.
	 */
	@Override
	public boolean isRequestForQuoteExistent(String rfqNumber) throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).isRequestForQuoteExistent(rfqNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * appendOn and vendorItemNumber go to the DAO unchanged, with the part key and quantity.
	 */
	@Override
	public RequestForQuoteItemVO initRequestForQuoteItemForPart(String rfqNumber, String appendOn, PartPK partPk, BigDecimal quoteQty, String vendorItemNumber) throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).initRequestForQuoteItemForPart(rfqNumber, appendOn, partPk, quoteQty, vendorItemNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The whole request by number, straight from RfqDao.
	 */
	@Override
	public RequestForQuoteVO getRequestForQuoteByRfqNumber(String requestForQuoteNumber) throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).getRequestForQuoteByRfqNumber(requestForQuoteNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The check list over all RFQ-numbered requests, by delegation so the prefix is set in one
	 * place.
	 */
	@Override
	public Collection<RequestForQuoteCheckListResult> findAllRfqCheckListResults(int offset, int size) throws InvokeException {
		return findRfqCheckListResults(RFQ_PREFIX, offset, size);
	}

	@Override
	public int getAllRfqCheckListResultsCount() throws InvokeException {
		// The count through the same delegation, so it matches findAllRfqCheckListResults.
		return getRfqCheckListResultsCount(RFQ_PREFIX);
	}

	@Override
	public Collection<RequestForQuoteItemListResult> findOpenRequestForQuoteItemListResults(int offset, int size) throws InvokeException {
		try {
			// No part filter (two empty strings) and status OPEN. Every request-for-quote item
			// list in this class passes the leading false.
			return new RfqDao(getBB2Account()).findRequestForQuoteItemListResults(false, "", "", "OPEN", offset, size);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getOpenRequestForQuoteItemListResultsCount() throws InvokeException {
		try {
			// The count with the same false, "", "", "OPEN" arguments.
			return new RfqDao(getBB2Account()).getRequestForQuoteItemListResultsCount(false, "", "", "OPEN");
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<RequestForQuoteItemListResult> findCancelledRequestForQuoteItemListResults(int offset, int size) throws InvokeException {
		try {
			// The same as the open list but with status CANCELLED.
			return new RfqDao(getBB2Account()).findRequestForQuoteItemListResults(false, "", "", "CANCELLED", offset, size);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getCancelledRequestForQuoteItemListResultsCount() throws InvokeException {
		try {
			// The count with the same CANCELLED arguments.
			return new RfqDao(getBB2Account()).getRequestForQuoteItemListResultsCount(false, "", "", "CANCELLED");
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<RequestForQuoteItemListResult> findDueRequestForQuoteItemListResults(int offset, int size) throws InvokeException {
		try {
			// The extra true after "OPEN" selects the due form of the DAO method.
			// findRequestForQuoteItemListResults with isDue lets callers set that flag.
			return new RfqDao(getBB2Account()).findRequestForQuoteItemListResults(false, "", "", "OPEN", true, offset, size);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getDueRequestForQuoteItemListResultsCount() throws InvokeException {
		try {
			// The count with the same OPEN and true arguments.
			return new RfqDao(getBB2Account()).getRequestForQuoteItemListResultsCount(false, "", "", "OPEN", true);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<RequestForQuoteListResult> findRequestForQuoteListResultsByRfqNumber(String requestForQuoteNumber, int offset, int size) throws InvokeException {
		try {
			// The number is the only filter; status and vendor are left empty.
			return new RfqDao(getBB2Account()).findRequestForQuoteListResults(requestForQuoteNumber, "", "", offset, size);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getRequestForQuoteListResultsCountByRfqNumber(String requestForQuoteNumber) throws InvokeException {
		try {
			// The count with the same number-only filter.
			return new RfqDao(getBB2Account()).getRequestForQuoteListResultsCount(requestForQuoteNumber, "", "");
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<RequestForQuoteItemListResult> findRequestForQuoteItemListResultsByPartNumberLike(String partNumberReg, String partType, int offset, int size) throws InvokeException {
		try {
			// A part filter only, with the status left empty.
			return new RfqDao(getBB2Account()).findRequestForQuoteItemListResults(false, partNumberReg, partType, "", offset, size);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getRequestForQuoteItemListResultsCountByPartNumberLike(String partNumberReg, String partType) throws InvokeException {
		try {
			// The count for the same part filter.
			return new RfqDao(getBB2Account()).getRequestForQuoteItemListResultsCount(false, partNumberReg, partType, "");
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String addReturnToVendor(AddRTVAgent tvVO) throws InvokeException {
		throw new InvokeException(new UnsupportedOperationException("AddRTVAgent has no members, so it carries no vendor or items to make a return to vendor from"));
	}

	/**
	 * Saves the return through UpdateReturnToVendorExecuter and passes back its String result.
	 */
	@Override
	public String updateReturnToVendor(ReturnToVendorVO rtvVO) throws InvokeException {
		try {
			return (String) new UpdateReturnToVendorExecuter(rtvVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Approves the return the client holds; the overload below approves by number.
	 */
	@Override
	public String approveReturnToVendor(ReturnToVendorVO rtvVO) throws InvokeException {
		try {
			return (String) new ApproveReturnToVendorExecuter(rtvVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Approval by number through the same executer class.
	 */
	@Override
	public String approveReturnToVendor(String returnToVendorNumber) throws InvokeException {
		try {
			return (String) new ApproveReturnToVendorExecuter(returnToVendorNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * An existence check read straight from RtvDao.
	 */
	@Override
	public boolean isReturnToVendorExistent(String returnToVendorNumber) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).isReturnToVendorExistent(returnToVendorNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The check list over all RTV-numbered returns, delegated with RTV_PREFIX.
	 */
	@Override
	public Collection<ReturnToVendorCheckListResult> findAllRtvCheckListResults(int offset, int size) throws InvokeException {
		return findRtvCheckListResults(RTV_PREFIX, offset, size);
	}

	@Override
	public int getAllRtvCheckListResultsCount() throws InvokeException {
		// The count through the same delegation.
		return getRtvCheckListResultsCount(RTV_PREFIX);
	}

	/**
	 * appendOn goes to the DAO unchanged, with the part key and quantity.
	 */
	@Override
	public ReturnToVendorItemVO initReturnToVendorItemForPart(String rtvNumber, String appendOn, PartPK partPk, BigDecimal qty) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).initReturnToVendorItemForPart(rtvNumber, appendOn, partPk, qty);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The whole return by number, from RtvDao.
	 */
	@Override
	public ReturnToVendorVO getReturnToVendorByRtvNumber(String returnToVendorNumber) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).getReturnToVendorByRtvNumber(returnToVendorNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * A vendor pattern only, within RTV-numbered returns; the status is left empty.
	 */
	@Override
	public Collection<ReturnToVendorListResult> findReturnToVendorListResultsByVendorId(String vendorIdReg, int offset, int size) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).findReturnToVendorListResults(RTV_PREFIX, "", vendorIdReg, offset, size);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count for the same vendor filter.
	 */
	@Override
	public int getReturnToVendorListResultsCountByVendorId(String vendorIdReg) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).getReturnToVendorListResultsCount(RTV_PREFIX, "", vendorIdReg);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The given number with status OPEN and no vendor filter.
	 */
	@Override
	public Collection<ReturnToVendorListResult> findOpenReturnToVendorListResultsByRtvNumber(String rtvNumber, int offset, int size) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).findReturnToVendorListResults(rtvNumber, "OPEN", "", offset, size);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count with the same OPEN filter.
	 */
	@Override
	public int getOpenReturnToVendorListResultsCountByRtvNumber(String rtvNumber) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).getReturnToVendorListResultsCount(rtvNumber, "OPEN", "");
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The number only, any status.
	 */
	@Override
	public Collection<ReturnToVendorListResult> findReturnToVendorListResultsByRtvNumber(String rtvNumberReg, int offset, int size) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).findReturnToVendorListResults(rtvNumberReg, "", "", offset, size);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count for the same number pattern.
	 */
	@Override
	public int getReturnToVendorListResultsCountByRtvNumber(String rtvNumberReg) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).getReturnToVendorListResultsCount(rtvNumberReg, "", "");
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Open due items: status OPEN with the true flag, as for requests for quote.
	 */
	@Override
	public Collection<ReturnToVendorItemListResult> findDueReturnToVendorItemListResults(int offset, int size) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).findReturnToVendorItemListResults(false, "", "", "OPEN", true, offset, size);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count with the same OPEN and true arguments.
	 */
	@Override
	public int getDueReturnToVendorItemListResultsCount() throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).getReturnToVendorItemListResultsCount(false, "", "", "OPEN", true);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Open items without the due flag.
	 */
	@Override
	public Collection<ReturnToVendorItemListResult> findOpenReturnToVendorItemListResults(int offset, int size) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).findReturnToVendorItemListResults(false, "", "", "OPEN", offset, size);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count paired with findOpenReturnToVendorItemListResults.
	 */
	@Override
	public int getOpenReturnToVendorItemListResultsCount() throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).getReturnToVendorItemListResultsCount(false, "", "", "OPEN");
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * A part filter only; the status is empty.
	 */
	@Override
	public Collection<ReturnToVendorItemListResult> findReturnToVendorItemListResultsByPartNumberLike(String partNumberReg, String partType, int offset, int size) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).findReturnToVendorItemListResults(false, partNumberReg, partType, "", offset, size);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count for the same part filter.
	 */
	@Override
	public int getReturnToVendorItemListResultsCountByPartNumberLike(String partNumberReg, String partType) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).getReturnToVendorItemListResultsCount(false, partNumberReg, partType, "");
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * An empty work sheet. The next two overloads seed it from numList or from a sheet the client
	 * filled in.
	 */
	@Override
	public PurchaseWorkSheetVO addPurchaseWorkSheet() throws InvokeException {
		try {
			return (PurchaseWorkSheetVO) new AddPurchaseWorkSheetExecuter(getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The same executer class, given the caller's number list.
	 */
	@Override
	public PurchaseWorkSheetVO addPurchaseWorkSheet(ArrayList numList) throws InvokeException {
		try {
			return (PurchaseWorkSheetVO) new AddPurchaseWorkSheetExecuter(numList, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The same executer class, given a whole work sheet.
	 */
	@Override
	public PurchaseWorkSheetVO addPurchaseWorkSheet(PurchaseWorkSheetVO pwsvo) throws InvokeException {
		try {
			return (PurchaseWorkSheetVO) new AddPurchaseWorkSheetExecuter(pwsvo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Saves through UpdatePurchaseWorkSheetExecuter and returns the sheet it gives back.
	 */
	@Override
	public PurchaseWorkSheetVO updatePurchaseWorkSheet(PurchaseWorkSheetVO pwsvo) throws InvokeException {
		try {
			return (PurchaseWorkSheetVO) new UpdatePurchaseWorkSheetExecuter(pwsvo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deleted straight through the DAO, without an executer.
	 */
	@Override
	public void deletePurchaseWorkSheet(PurchaseWorkSheetVO pwsVO) throws InvokeException {
		try {
			new PurchaseWorkSheetDao(getBB2Account()).deletePurchaseWorkSheet(pwsVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * An existence check by the sheet's key.
	 */
	@Override
	public boolean isPurchaseWorkSheetExistent(PurchaseWorkSheetPK pwsPK) throws InvokeException {
		try {
			return new PurchaseWorkSheetDao(getBB2Account()).isPurchaseWorkSheetExistent(pwsPK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Turns the sheet into purchase orders and returns their list rows. The generic cast is
	 * unchecked, so element types are not verified here.
	 */
	@Override
	public Collection<PurchaseOrderListResult> makePurchaseOrders(PurchaseWorkSheetVO purchaseWorkSheetVO) throws InvokeException {
		try {
			return (Collection<PurchaseOrderListResult>) new MakePurchaseOrderFromWorkSheetExecuter(purchaseWorkSheetVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The same pattern, making requests for quote from the sheet.
	 */
	@Override
	public Collection<RequestForQuoteListResult> makeRequestForQuotes(PurchaseWorkSheetVO purchaseWorkSheetVO) throws InvokeException {
		try {
			return (Collection<RequestForQuoteListResult>) new MakeRequestForQuoteFromWorkSheetExecuter(purchaseWorkSheetVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The false fills the DAO parameter that findPurchaseWorkSheetByEmployeeId takes from its
	 * caller as returnRestulset.
	 */
	@Override
	public Collection<PurchaseWorkSheetVO> findAllPurchaseWorkSheet(int offset, int size) throws InvokeException {
		try {
			return new PurchaseWorkSheetDao(getBB2Account()).findAllPurchaseWorkSheet(false, offset, size);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count with the same false.
	 */
	@Override
	public int getAllPurchaseWorkSheetCount() throws InvokeException {
		try {
			return new PurchaseWorkSheetDao(getBB2Account()).getAllPurchaseWorkSheetCount(false);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * "My" sheets are those of the account's user name.
	 */
	@Override
	public Collection<PurchaseWorkSheetVO> findMyPurchaseWorkSheet(int offset, int size) throws InvokeException {
		try {
			return new PurchaseWorkSheetDao(getBB2Account()).findPurchaseWorkSheetByBizboxUser(getBB2Account().getUserName(), false, offset, size);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count for the same user name.
	 */
	@Override
	public int getMyPurchaseWorkSheetByCount() throws InvokeException {
		try {
			return new PurchaseWorkSheetDao(getBB2Account()).getPurchaseWorkSheetByCountByBizboxUser(getBB2Account().getUserName(), false);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Filtered by an employee e-mail pattern, with the usual false.
	 */
	@Override
	public Collection<PurchaseWorkSheetVO> findPurchaseWorkSheetByEmployeeEmailLike(String employeeEmailLike, int offset, int size) throws InvokeException {
		try {
			return new PurchaseWorkSheetDao(getBB2Account()).findPurchaseWorkSheetByEmployeeEmailLike(employeeEmailLike, false, offset, size);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * A sheet's items with their related information, unpaged.
	 */
	@Override
	public Collection<PurchaseWorkSheetItemWithRelatedInfoResult> findPurchaseWorkSheetItemsByWorkSheetPk(PurchaseWorkSheetPK workSheetPk) throws InvokeException {
		try {
			return new PurchaseWorkSheetDao(getBB2Account()).findPurchaseWorkSheetItemsByWorkSheetPk(workSheetPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The whole sheet by key.
	 */
	@Override
	public PurchaseWorkSheetVO getPurchaseWorkSheetByPk(PurchaseWorkSheetPK purchaseWorkSheetPk) throws InvokeException {
		try {
			return new PurchaseWorkSheetDao(getBB2Account()).getPurchaseWorkSheetByPk(purchaseWorkSheetPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count by employee id, with the usual false.
	 */
	@Override
	public int getPurchaseWorkSheetByCountByEmployeeId(String employeeId) throws InvokeException {
		try {
			return new PurchaseWorkSheetDao(getBB2Account()).getPurchaseWorkSheetByCountByEmployeeId(employeeId, false);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count by e-mail pattern, paired with findPurchaseWorkSheetByEmployeeEmailLike.
	 */
	@Override
	public int getPurchaseWorkSheetCountByEmployeeEmailLike(String employeeEmail) throws InvokeException {
		try {
			return new PurchaseWorkSheetDao(getBB2Account()).getPurchaseWorkSheetCountByEmployeeEmailLike(employeeEmail, false);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Adds the item straight through the DAO and returns the VO the DAO gives back.
	 */
	@Override
	public PurchaseWorkSheetItemVO addPurchaseWorkSheetItem(PurchaseWorkSheetItemVO purchaseWorkSheetItemVO) throws InvokeException {
		try {
			return new PurchaseWorkSheetDao(getBB2Account()).addPurchaseWorkSheetItem(purchaseWorkSheetItemVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Writes the item through the DAO, without an executer.
	 */
	@Override
	public void updatePurchaseWorkSheetItem(PurchaseWorkSheetItemVO purchaseWorkSheetItemVO) throws InvokeException {
		try {
			new PurchaseWorkSheetDao(getBB2Account()).updatePurchaseWorkSheetItem(purchaseWorkSheetItemVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes the item through the DAO.
	 */
	@Override
	public void deletePurchaseWorkSheetItem(PurchaseWorkSheetItemVO purchaseWorkSheetItemVO) throws InvokeException {
		try {
			new PurchaseWorkSheetDao(getBB2Account()).deletePurchaseWorkSheetItem(purchaseWorkSheetItemVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public PurchaseWorkSheetItemWithRelatedInfoResult initPurchaseWorkSheetItemForPart(PurchaseWorkSheetPK purchaseWorkSheetPk, String appendOn, PartPK forPartPk, BigDecimal quoteQty) throws InvokeException {
		try {
			// The account's language is added for the DAO; callers cannot choose it.
			return new PurchaseWorkSheetDao(getBB2Account()).initPurchaseWorkSheetItemForPart(purchaseWorkSheetPk, appendOn, forPartPk, quoteQty, getBB2Account().getLanguage());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The MRP result for one part, from MrpDao.
	 */
	@Override
	public BB2PartMrpResult getMrpResult(BB2Part part) throws InvokeException {
		try {
			return new MrpDao(getBB2Account()).getMrpResult(part);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The part keys that the report agent selects.
	 */
	@Override
	public Collection<PartPK> getPartPKList(MrpReportAgent tmpMrpReportAgent) throws InvokeException {
		try {
			return new MrpDao(getBB2Account()).getPartPKList(tmpMrpReportAgent);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * MRP rows for the given part keys.
	 */
	@Override
	public Collection<PartInMrpListResult> findPartInMrpListResult(List<PartPK> pks) throws InvokeException {
		try {
			return new MrpDao(getBB2Account()).findPartInMrpListResult(pks);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The agent form of getMrpItemResult; a two-flag form appears further down.
	 */
	@Override
	public MrpItemResult getMrpItemResult(PartPK part, MrpReportAgent tmp) throws InvokeException {
		try {
			return new MrpDao(getBB2Account()).getMrpItemResult(part, tmp);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Adds a return-to-vendor approver by employee id. Contrast addPurchaseOrderApproval, which
	 * takes a user name.
	 */
	@Override
	public String addRTVApproval(String employeeId) throws InvokeException {
		try {
			return (String) new AddRTVApprovalExecuter(employeeId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Saves through UpdateRTVApprovalExecuter and passes back its String result.
	 */
	@Override
	public String updateRTVApproval(RTVApprovalVO vo) throws InvokeException {
		try {
			return (String) new UpdateRTVApprovalExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deleted straight through RtvDao.
	 */
	@Override
	public void deleteRTVApproval(String approvalId) throws InvokeException {
		try {
			new RtvDao(getBB2Account()).deleteRTVApproval(approvalId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One approver by id.
	 */
	@Override
	public RTVApprovalVO getRTVApproval(String approvalId) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).getRTVApproval(approvalId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * All return-to-vendor approvers, paged.
	 */
	@Override
	public Collection<RTVApprovalVO> findAllRTVApprovals(int offset, int size) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).findAllRTVApprovals(offset, size);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count paired with findAllRTVApprovals.
	 */
	@Override
	public int getAllRTVApprovalsCount() throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).getAllRTVApprovalsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Purchase order approvers are added through the manufacturing executer
	 * AddMPurchaseOrderApprovalExecuter, after the user name is turned into an employee id.
	 */
	@Override
	public PurchaseOrderApprovalVO addPurchaseOrderApproval(String approvalUserName) throws InvokeException {
		try {
			// The purchasing pane picks a user; the executer takes the employee the user stands for.
			String employeeId = approvalUserName == null ? null : new bb.access.dao.WorkOrderDao(getBB2Account())
					.getEmployeeIdOfUser(approvalUserName.trim());
			// A name that maps to no employee stops here with
			// BIZBOX_USER_NOT_EXIST_FOR_THIS_EMPLOYEE, reporting the untrimmed name. A null name
			// skips this check and reaches the executer as a null employee id.
			if (approvalUserName != null && BB2Util.isEmptyString(employeeId)) {
				throw new BizException("USER_NAME", bb.common.BIZReason.BIZBOX_USER_NOT_EXIST_FOR_THIS_EMPLOYEE,
						approvalUserName);
			}
			// The lookup must come first, because the executer takes an employee id, not a user
			// name.
			return (PurchaseOrderApprovalVO) new AddMPurchaseOrderApprovalExecuter(employeeId, getBB2Account()).execute();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Saved through the manufacturing executer, as for the add.
	 */
	@Override
	public PurchaseOrderApprovalVO updatePurchaseOrderApproval(PurchaseOrderApprovalVO purApprovalVO) throws InvokeException {
		try {
			return (PurchaseOrderApprovalVO) new UpdateMPurchaseOrderApprovalExecuter(purApprovalVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deleted straight through the DAO by employee id.
	 */
	@Override
	public void deletePurchaseOrderApproval(String employeeId) throws InvokeException {
		try {
			new PurchaseOrderDao(getBB2Account()).deletePurchaseOrderApproval(employeeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The value is passed as a user number here and as an employee id in the next method; the two
	 * lookups use different keys.
	 */
	@Override
	public PurchaseOrderApprovalVO getPurchaseOrderApprovalByUserNumber(String approvalUserId) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPurchaseOrderApprovalByBizBoxUserNumber(approvalUserId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The same approver lookup, keyed by employee id.
	 */
	@Override
	public PurchaseOrderApprovalVO getPurchaseOrderApprovalByEmployeeId(String approvalUserId) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPurchaseOrderApprovalByEmployeeId(approvalUserId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * An existence check by the given id.
	 */
	@Override
	public boolean isPurchaseOrderApprovalExistent(String approvalUserId) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).isPurchaseOrderApprovalExistent(approvalUserId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * All purchase order approvers, paged.
	 */
	@Override
	public Collection<PurchaseOrderApprovalVO> findAllPurchaseOrderApprovals(int offset, int size) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findAllPurchaseOrderApprovals(offset, size);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count paired with findAllPurchaseOrderApprovals.
	 */
	@Override
	public int getAllPurchaseOrderApprovalsCount() throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getAllPurchaseOrderApprovalsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Adds the item straight through the DAO, without an executer.
	 */
	@Override
	public PurchaseOrderItemVO addPurchaseOrderItem(PurchaseOrderItemVO itemVO) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).addPurchaseOrderItem(itemVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Clears the item's reference documents of the first kind; the Twoes form below clears the
	 * second kind.
	 */
	@Override
	public void clearAllReferenceDocOnesToPurchaseOrderItem(PurchaseOrderItemPK itemPK) throws InvokeException {
		try {
			new PurchaseOrderDao(getBB2Account()).clearAllReferenceDocOnesToPurchaseOrderItem(itemPK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The second-kind counterpart of the method above.
	 */
	@Override
	public void clearAllReferenceDocTwoesToPurchaseOrderItem(PurchaseOrderItemPK itemPK) throws InvokeException {
		try {
			new PurchaseOrderDao(getBB2Account()).clearAllReferenceDocTwoesToPurchaseOrderItem(itemPK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Keyed by order number, not by item key: it clears the first reference document on the
	 * order's items.
	 */
	@Override
	public void clearPurchaseOrderItemReferenceDocOne(String orderNumber) throws InvokeException {
		try {
			new PurchaseOrderDao(getBB2Account()).clearPurchaseOrderItemReferenceDocOne(orderNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The second-kind counterpart, also by order number.
	 */
	@Override
	public void clearPurchaseOrderItemReferenceDocTwo(String orderNumber) throws InvokeException {
		try {
			new PurchaseOrderDao(getBB2Account()).clearPurchaseOrderItemReferenceDocTwo(orderNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deleted straight through the DAO.
	 */
	@Override
	public void deletePurchaseOrder(PurchaseOrderVO vo) throws InvokeException {
		try {
			new PurchaseOrderDao(getBB2Account()).deletePurchaseOrder(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes one item through the DAO.
	 */
	@Override
	public void deletePurchaseOrderItem(PurchaseOrderItemVO itemVO) throws InvokeException {
		try {
			new PurchaseOrderDao(getBB2Account()).deletePurchaseOrderItem(itemVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes every item of the given order number.
	 */
	@Override
	public void deletePurchaseOrderItems(String orderNumber) throws InvokeException {
		try {
			new PurchaseOrderDao(getBB2Account()).deletePurchaseOrderItems(orderNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteRequestForQuote(RequestForQuoteVO vo) throws InvokeException {
		try {
			new RfqDao(getBB2Account()).deleteRequestForQuote(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteReturnToVendor(ReturnToVendorVO vo) throws InvokeException {
		try {
			new RtvDao(getBB2Account()).deleteReturnToVendor(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * All items of an order, unpaged.
	 */
	@Override
	public Collection<PurchaseOrderItemVO> findPurchaseOrderItemsByPoNumber(String orderNumber) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findPurchaseOrderItemsByPoNumber(orderNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * returnRestulset goes through unchanged, unlike the other work-sheet lists, which fix it to
	 * false.
	 */
	@Override
	public Collection<PurchaseWorkSheetVO> findPurchaseWorkSheetByEmployeeId(String employeeId, boolean returnRestulset, int offset, int size) throws InvokeException {
		try {
			return new PurchaseWorkSheetDao(getBB2Account()).findPurchaseWorkSheetByEmployeeId(employeeId, returnRestulset, offset, size);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The caller supplies status and isDue; the fixed lists above are this method with "OPEN" or
	 * "CANCELLED".
	 */
	@Override
	public Collection<RequestForQuoteItemListResult> findRequestForQuoteItemListResults(String partNumberLike, String partType, String status, boolean isDue, int offset, int size) throws InvokeException {
		try {
			// The third value is the item status, as for the manufacturing requests.
			return new RfqDao(getBB2Account()).findRequestForQuoteItemListResults(false, partNumberLike, partType, status, isDue, offset, size);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The form without isDue, with the same leading false.
	 */
	@Override
	public Collection<RequestForQuoteItemListResult> findRequestForQuoteItemListResults(String partNumberLike, String partType, String status, int offset, int size) throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).findRequestForQuoteItemListResults(false, partNumberLike, partType, status, offset, size);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * All three filters come from the caller; the ByRfqNumber and ByVendorId forms fix two of
	 * them.
	 */
	@Override
	public Collection<RequestForQuoteListResult> findRequestForQuoteListResults(String rfqNumber, String status, String vendorId, int offset, int size) throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).findRequestForQuoteListResults(rfqNumber, status, vendorId, offset, size);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * A vendor filter within RFQ-numbered requests.
	 */
	@Override
	public Collection<RequestForQuoteListResult> findRequestForQuoteListResultsByVendorId(String vendorId, int offset, int size) throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).findRequestForQuoteListResults(RFQ_PREFIX, "", vendorId, offset, size);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The form without isDue.
	 */
	@Override
	public Collection<ReturnToVendorItemListResult> findReturnToVendorItemListResults(String partNumberLike, String partType, String status, int offset, int size) throws InvokeException {
		try {
			// The second and third values are the part type and the item status.
			return new RtvDao(getBB2Account()).findReturnToVendorItemListResults(false, partNumberLike, partType, status, offset, size);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The caller sets isDue, as in the request-for-quote form.
	 */
	@Override
	public Collection<ReturnToVendorItemListResult> findReturnToVendorItemListResults(String partNumberLike, String partType, String status, boolean isDue, int offset, int size) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).findReturnToVendorItemListResults(false, partNumberLike, partType, status, isDue, offset, size);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * All three filters come from the caller.
	 */
	@Override
	public Collection<ReturnToVendorListResult> findReturnToVendorListResults(String rtvNumberLike, String status, String vendorId, int offset, int size) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).findReturnToVendorListResults(rtvNumberLike, status, vendorId, offset, size);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The check list under the caller's prefix; the "All" form reaches here with RFQ_PREFIX.
	 */
	@Override
	public Collection<RequestForQuoteCheckListResult> findRfqCheckListResults(String startWith, int offset, int size) throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).findRfqCheckListResults(startWith, offset, size);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The check list under the caller's prefix; the "All" form reaches here with RTV_PREFIX.
	 */
	@Override
	public Collection<ReturnToVendorCheckListResult> findRtvCheckListResults(String startWith, int offset, int size) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).findRtvCheckListResults(startWith, offset, size);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * An item count for an order number pattern.
	 */
	@Override
	public int getPurchaseOrderItemCountByPoNumber(String purchaseOrderNumberLike) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPurchaseOrderItemCountByPoNumber(purchaseOrderNumberLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The order's status text from the DAO.
	 */
	@Override
	public String getPurchaseOrderStatus(String purchaseOrderNumber) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPurchaseOrderStatus(purchaseOrderNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Must match the list's status for the count to agree.
	 */
	@Override
	public int getRequestForQuoteItemListResultsCount(String partNumberLike, String partType, String status) throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).getRequestForQuoteItemListResultsCount(false, partNumberLike, partType, status);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Must match the list's status and isDue.
	 */
	@Override
	public int getRequestForQuoteItemListResultsCount(String partNumberLike, String partType, String status, boolean isDue) throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).getRequestForQuoteItemListResultsCount(false, partNumberLike, partType, status, isDue);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count with the same three filters as findRequestForQuoteListResults.
	 */
	@Override
	public int getRequestForQuoteListResultsCount(String rfqNumber, String status, String vendorId) throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).getRequestForQuoteListResultsCount(rfqNumber, status, vendorId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The vendor count within the RFQ prefix, matching findRequestForQuoteListResultsByVendorId.
	 */
	@Override
	public int getRequestForQuoteListResultsCountByVendorId(String vendorIdReg) throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).getRequestForQuoteListResultsCount(RFQ_PREFIX, "", vendorIdReg);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The request's status text from RfqDao.
	 */
	@Override
	public String getRequestForQuoteStatus(String requestForQuoteNumber) throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).getRequestForQuoteStatus(requestForQuoteNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * RfqDao answers whether the request is OPEN.
	 */
	@Override
	public boolean isRequestForQuoteOPEN(String rfqNumber) throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).isRequestForQuoteOPEN(rfqNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count with the same isDue as the matching return-to-vendor list.
	 */
	@Override
	public int getReturnToVendorItemListResultsCount(String partNumberLike, String partType, String status, boolean isDue) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).getReturnToVendorItemListResultsCount(false, partNumberLike, partType, status, isDue);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count without isDue.
	 */
	@Override
	public int getReturnToVendorItemListResultsCount(String partNumberLike, String partType, String status) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).getReturnToVendorItemListResultsCount(false, partNumberLike, partType, status);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count with the same three filters as findReturnToVendorListResults.
	 */
	@Override
	public int getReturnToVendorListResultsCount(String rtvNumberLike, String status, String vendorId) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).getReturnToVendorListResultsCount(rtvNumberLike, status, vendorId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The return's status text from RtvDao.
	 */
	@Override
	public String getReturnToVendorStatus(String returnToVendorNumber) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).getReturnToVendorStatus(returnToVendorNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count for findRfqCheckListResults with the same prefix.
	 */
	@Override
	public int getRfqCheckListResultsCount(String startWith) throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).getRfqCheckListResultsCount(startWith);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count for findRtvCheckListResults with the same prefix.
	 */
	@Override
	public int getRtvCheckListResultsCount(String startWith) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).getRtvCheckListResultsCount(startWith);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The tool form of the item initialiser, taking the same arguments as
	 * initRequestForQuoteItemForPart.
	 */
	@Override
	public RequestForQuoteItemVO initRequestForQuoteItemForTool(String rfqNumber, String appendOn, PartPK partPk, BigDecimal quoteQty, String vendorItemNumber) throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).initRequestForQuoteItemForTool(rfqNumber, appendOn, partPk, quoteQty, vendorItemNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The tool form for returns to vendor, taking the same arguments as
	 * initReturnToVendorItemForPart.
	 */
	@Override
	public ReturnToVendorItemVO initReturnToVendorItemForTool(String rtvNumber, String appendOn, PartPK partPk, BigDecimal qty) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).initReturnToVendorItemForTool(rtvNumber, appendOn, partPk, qty);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * An existence check by item key.
	 */
	@Override
	public boolean isPurchaseOrderItemExistent(PurchaseOrderItemPK purchaseOrderItemPk) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).isPurchaseOrderItemExistent(purchaseOrderItemPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Sets the first reference document on one item; the clear methods above remove it.
	 */
	@Override
	public void setPurchaseOrderItemReferenceDocOne(PurchaseOrderItemPK purchaseOrderItemPk, String refdocOne) throws InvokeException {
		try {
			new PurchaseOrderDao(getBB2Account()).setPurchaseOrderItemReferenceDocOne(purchaseOrderItemPk, refdocOne);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Sets the second reference document on one item.
	 */
	@Override
	public void setPurchaseOrderItemReferenceDocTwo(PurchaseOrderItemPK purchaseOrderItemPk, String refdocTwo) throws InvokeException {
		try {
			new PurchaseOrderDao(getBB2Account()).setPurchaseOrderItemReferenceDocTwo(purchaseOrderItemPk, refdocTwo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Writes the whole item straight through the DAO, without an executer.
	 */
	@Override
	public void updatePurchaseOrderItem(PurchaseOrderItemVO purchaseOrderItemPk) throws InvokeException {
		try {
			new PurchaseOrderDao(getBB2Account()).updatePurchaseOrderItem(purchaseOrderItemPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The two trues select open, due items. findOpenPurchaseOrderItemByBuyerCode passes true,
	 * false to the same DAO method, so the second flag alone separates the two lists.
	 */
	@Override
	public Collection<PurchaseOrderOpenDueListResult> findDuePurchaseOrderItemByBuyerCode(String buyerCode, int offset, int size) throws InvokeException {
		try {
			// Open items whose arrival date has passed.
			return new PurchaseOrderDao(getBB2Account()).findOpenDuePurchaseOrderItemByBuyerCode(PO_PREFIX, true, true, buyerCode, offset, size);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Open P orders for one buyer code.
	 */
	@Override
	public Collection<PurchaseOrderOpenDueListResult> findOpenPurchaseOrderByBuyer(String buyerCode, int offset, int size) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findOpenPurchaseOrderByBuyer(PO_PREFIX, buyerCode, offset, size);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The open-items list that uses true, false.
	 */
	@Override
	public Collection<PurchaseOrderOpenDueListResult> findOpenPurchaseOrderItemByBuyerCode(String buyerCode, int offset, int size) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findOpenDuePurchaseOrderItemByBuyerCode(PO_PREFIX, true, false, buyerCode, offset, size);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Past-due P orders for one buyer code.
	 */
	@Override
	public Collection<PurchaseOrderOpenDueListResult> findPastDuePurchaseOrderByBuyer(String buyerCode, int offset, int size) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findPastDuePurchaseOrderByBuyer(PO_PREFIX, buyerCode, offset, size);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Passes true, true as the due list does, so the two pair up.
	 */
	@Override
	public int getDuePurchaseOrderItemCountByBuyerCode(String buyerCode) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getOpenDuePurchaseOrderItemCountByBuyerCode(PO_PREFIX, true, true, buyerCode);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count paired with findOpenPurchaseOrderByBuyer.
	 */
	@Override
	public int getOpenPurchaseOrderCountByBuyer(String buyerCode) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getOpenPurchaseOrderCountByBuyer(PO_PREFIX, buyerCode);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Passes true, false, pairing with findOpenPurchaseOrderItemByBuyerCode.
	 */
	@Override
	public int getOpenPurchaseOrderItemCountByBuyerCode(String buyerCode) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getOpenDuePurchaseOrderItemCountByBuyerCode(PO_PREFIX, true, false, buyerCode);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count paired with findPastDuePurchaseOrderByBuyer.
	 */
	@Override
	public int getPastDuePurchaseOrderCountByBuyer(String buyerCode) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPastDuePurchaseOrderCountByBuyer(PO_PREFIX, buyerCode);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<PartWithInventoryInfoListResult> findPartByBuyerCode(String buyerCode, String productCode, int firstIndex, int maxRow) throws InvokeException {
		try {
			// The account's language and a fixed false go to PartDao with the buyer code and the
			// page window.
			return new PartDao(getBB2Account()).findPartByBuyerCode(buyerCode, getBB2Account().getLanguage(), false, firstIndex, maxRow);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getPartByBuyerCodeCount(String buyerCode, String productCode) throws InvokeException {
		try {
			// The same language and false as the list, so the count agrees.
			return new PartDao(getBB2Account()).getPartByBuyerCodeCount(buyerCode, getBB2Account().getLanguage(), false);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AuditOnDemandResult> getAuditResults() throws InvokeException {
		try {
			// Parts whose on-hand quantity differs from the sum of their locations.
			return new WareHouseInventoryDao(getBB2Account()).findAllOnHandAudit(null, null, 0, Integer.MAX_VALUE);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Audits the listed parts one at a time with a single DAO and joins the results in list order;
	 * a part listed twice is audited twice.
	 */
	@Override
	public Collection<AuditOnDemandResult> auditing(ArrayList partNumberList) throws InvokeException {
		try {
			Collection<AuditOnDemandResult> result = new ArrayList<AuditOnDemandResult>();
			WareHouseInventoryDao dao = new WareHouseInventoryDao(getBB2Account());
			for (Object o : partNumberList) {
				// An element may be a PartPK, which gives both number and type. Any other element
				// is turned into text by String.valueOf and used as the number, with no type.
				String partNumber = o instanceof PartPK ? ((PartPK) o).getPartNumber() : String.valueOf(o);
				String partType = o instanceof PartPK ? ((PartPK) o).getPartType() : null;
				// Each query uses the same 0 to Integer.MAX_VALUE window as getAuditResults.
				result.addAll(dao.findAllOnHandAudit(partNumber, partType, 0, Integer.MAX_VALUE));
			}
			return result;
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public AuditLogVO getAuditLog() throws InvokeException {
		// No audit log is kept (AuditLog has no persistent class), so no audit time is known.
		return null;
	}

	/**
	 * Boilerplates are added, updated and counted through PurchaseOrderDao, but
	 * findAllPurchaseOrderBP reads them through BoilerplateDao.
	 */
	@Override
	public PurchaseOrderBoilerplateVO addPurchaseOrderBP(PurchaseOrderBoilerplateVO corevo) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).addPurchaseOrderBP(corevo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deleted by id through PurchaseOrderDao.
	 */
	@Override
	public void deletePurchaseOrderBP(String boilerplateId) throws InvokeException {
		try {
			new PurchaseOrderDao(getBB2Account()).deletePurchaseOrderBP(boilerplateId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns the VO the DAO gives back after the update.
	 */
	@Override
	public PurchaseOrderBoilerplateVO updatePurchaseOrderBP(PurchaseOrderBoilerplateVO corevo) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).updatePurchaseOrderBP(corevo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count for the all-boilerplates list, which is read through a different DAO.
	 */
	@Override
	public int getAllPurchaseOrderBPCount() throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getAllPurchaseOrderBPCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Listed through BoilerplateDao, while its count getAllPurchaseOrderBPCount comes from
	 * PurchaseOrderDao.
	 */
	@Override
	public Collection<PurchaseOrderBoilerplateVO> findAllPurchaseOrderBP(int firstIndex, int size) throws InvokeException {
		try {
			return new BoilerplateDao(getBB2Account()).findAllPurchaseOrderBP(firstIndex, size);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count for an id pattern, paired with findPurchaseOrderBPBybpID.
	 */
	@Override
	public int getPurchaseOrderBPCountBybpID(String boilerplateIdLike) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPurchaseOrderBPCountBybpID(boilerplateIdLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The paged list for the same id pattern.
	 */
	@Override
	public Collection<PurchaseOrderBoilerplateVO> findPurchaseOrderBPBybpID(String purchaseOrderBoilerplateIdLike, int firstIndex, int size) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findPurchaseOrderBPBybpID(purchaseOrderBoilerplateIdLike, firstIndex, size);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One boilerplate by id.
	 */
	@Override
	public PurchaseOrderBoilerplateVO getPurchaseOrderBPByPk(String purchaseOrderBoilerplateId) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPurchaseOrderBPByPk(purchaseOrderBoilerplateId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * An existence check by id.
	 */
	@Override
	public boolean isPurchaseOrderBoilerplateExist(String purchaseOrderBoilerplateId) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).isPurchaseOrderBoilerplateExist(purchaseOrderBoilerplateId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public RefdocVO addRefdocTwo(PurchaseOrderItemPK fromPOItem, String toObjectKey, String toObjectType, BigDecimal qty) throws InvokeException {
		try {
			// The refdoc key is built from the item's order number and item number plus the
			// target's key and type; qty goes to the executer beside it.
			return (RefdocVO) new AddRefdocExecuter(new BB2RefdocPK(fromPOItem.getPurchaseOrderNumber(), fromPOItem.getPurchaseOrderItemNumber(), toObjectKey, toObjectType), qty, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public RefdocVO updateRefdocTwo(RefdocVO refdocVo) throws InvokeException {
		try {
			// The VO is first turned into its persistent Refdoc through PVFactory, because the
			// executer works on that object.
			return (RefdocVO) new UpdateRefdocExecuter((Refdoc) PVFactory.getInstance().getPO(refdocVo), getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deleted by key through RefDocDao, without an executer.
	 */
	@Override
	public void deleteRefdocTwo(BB2RefdocPK refdocPK) throws InvokeException {
		try {
			new RefDocDao(getBB2Account()).deleteRefdoc(refdocPK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Print lists are kept per user: every print-list call here adds the account's user name.
	 */
	@Override
	public boolean isPurchaseOrderInMyPrintList(String pk) throws InvokeException {
		try {
			return new MyPrintListDao(getBB2Account()).isOrderInMyPrintList(pk, getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Removes the listed order numbers from this user's list.
	 */
	@Override
	public void deleteMyPrintList(ArrayList purchaseOrderNumberList) throws InvokeException {
		try {
			new MyPrintListDao(getBB2Account()).deleteMyPrintList(purchaseOrderNumberList, getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Adds one order to this user's list and returns the entry.
	 */
	@Override
	public MyPrintListVO addMyPrintList(String purchaseOrderNumber) throws InvokeException {
		try {
			return new MyPrintListDao(getBB2Account()).addMyPrintList(purchaseOrderNumber, getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public boolean clearMyPurchaseOrderPrintList(String orderNumberLike) throws InvokeException {
		try {
			// The client passes the order number prefix whose entries are taken off the user's list.
			return new MyPrintListDao(getBB2Account()).clearMyPrintList(orderNumberLike, getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads the user's list through PurchaseOrderDao, limited to P orders.
	 */
	@Override
	public Collection<PurchaseOrderListResult> findMyPoPrintList() throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findMyPoPrintList(PO_PREFIX, getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * A vendor message for the request, made by AddRfqMessageExecuter.
	 */
	@Override
	public RfqMessageVO addRfqMessage(String rfqNumber) throws InvokeException {
		try {
			return (RfqMessageVO) new AddRfqMessageExecuter(rfqNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * valCode goes to VgDao with the message number, and the yes/no answer is passed back.
	 */
	@Override
	public boolean validateRfqMessage(String refqmsgNumber, String valCode) throws InvokeException {
		try {
			return new VgDao(getBB2Account()).validateRfqMessage(refqmsgNumber, valCode);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One message by its own number.
	 */
	@Override
	public RfqMessageVO getRfqMessage(String rfqMessageNumber) throws InvokeException {
		try {
			return new VgDao(getBB2Account()).getRfqMessage(rfqMessageNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The message of a request, found by the request number.
	 */
	@Override
	public RfqMessageVO getRfqMessageByRfqNumber(String rfqNumber) throws InvokeException {
		try {
			return new VgDao(getBB2Account()).getRfqMessageByRfqNumber(rfqNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Updates the message, then reads it back through the same DAO, so the caller gets the stored
	 * state.
	 */
	@Override
	public RfqMessageVO updateRfqMessage(RfqMessageVO rfqMsgvo) throws InvokeException {
		try {
			VgDao dao = new VgDao(getBB2Account());
			dao.updateRfqMessage(rfqMsgvo);
			return dao.getRfqMessage(rfqMsgvo.getRfqMessageNumber());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The message status by message number.
	 */
	@Override
	public String getRfqMessageStatus(String rfqMessageNumber) throws InvokeException {
		try {
			return new VgDao(getBB2Account()).getRfqMessageStatusByRfqMessageNumber(rfqMessageNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * All request-for-quote messages, unpaged.
	 */
	@Override
	public Collection<RfqMessageListResult> findAllRfqMessages() throws InvokeException {
		try {
			return new VgDao(getBB2Account()).findAllRfqMessages();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count of all request-for-quote messages.
	 */
	@Override
	public int getAllRfqMessageCount() throws InvokeException {
		try {
			return new VgDao(getBB2Account()).getAllRfqMessageCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * status holds several statuses at once, and vendId narrows the list to one vendor.
	 */
	@Override
	public Collection<RfqMessageListResult> findRfqMessagesByStatusAndID(String[] status, String vendId, int offset, int size) throws InvokeException {
		try {
			return new VgDao(getBB2Account()).findRfqMessagesByStatusAndID(status, vendId, offset, size);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count with the same status array and vendor.
	 */
	@Override
	public int getRfqMessageCountByStatusAndID(String[] status, String vendId) throws InvokeException {
		try {
			return new VgDao(getBB2Account()).getRfqMessageCountByStatusAndID(status, vendId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public RfqMessageVO acceptRfqMessage(String vendorMessageNumber, String vendComment, Hashtable requestForQuoteItemMap, boolean updateMaster) throws InvokeException {
		try {
			// Accept passes true, updateMaster, false to AnswerRfqMessageExecuter, so the resend
			// position is always false on accept.
			return (RfqMessageVO) new AnswerRfqMessageExecuter(vendorMessageNumber, vendComment, requestForQuoteItemMap, true, updateMaster, false, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public RfqMessageVO refuseRfqMessage(String vendorMessageNumber, String vendComment, Hashtable requestForQuoteItemMap, boolean resend, boolean updateRfqItem) throws InvokeException {
		try {
			// Refuse passes false, updateRfqItem, resend, filling the same three flags that accept
			// sets.
			return (RfqMessageVO) new AnswerRfqMessageExecuter(vendorMessageNumber, vendComment, requestForQuoteItemMap, false, updateRfqItem, resend, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public RfqMessageVO saveRfqMessage(String vendorMessageNumber, String vendComment, Hashtable requestForQuoteItemMap) throws InvokeException {
		try {
			VgDao dao = new VgDao(getBB2Account());
			// The message's current status is read first and passed back in as the status
			// argument, then the message is reread for the caller.
			dao.saveRfqMessage(vendorMessageNumber, vendComment, requestForQuoteItemMap, dao.getRfqMessageStatusByRfqMessageNumber(vendorMessageNumber));
			return dao.getRfqMessage(vendorMessageNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public PoMessageVO savePoMessage(String poMsgNumber, String msg, Hashtable map) throws InvokeException {
		try {
			VgDao dao = new VgDao(getBB2Account());
			// Unlike saveRfqMessage, null goes in the status position; approvePoMessageByVendor
			// uses the same DAO call with a real status.
			dao.savePoMessage(poMsgNumber, msg, map, null);
			return dao.getPoMessage(poMsgNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public PoMessageVO refusePoMessage(String poMsgNumber, String msg, Hashtable map, boolean update) throws InvokeException {
		try {
			// Refuse passes false and the caller's update flag; accept below passes true, false.
			return (PoMessageVO) new AnswerPoMessageExecuter(poMsgNumber, msg, map, false, update, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public PoMessageVO acceptPoMessage(String poMsgNumber, String msg, Hashtable map) throws InvokeException {
		try {
			// Accept fixes the update flag to false.
			return (PoMessageVO) new AnswerPoMessageExecuter(poMsgNumber, msg, map, true, false, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One order message by its number.
	 */
	@Override
	public PoMessageVO getPoMessage(String poMsgNumber) throws InvokeException {
		try {
			return new VgDao(getBB2Account()).getPoMessage(poMsgNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * An existence check keyed by the value passed in, named poNumber.
	 */
	@Override
	public boolean isPoMessageExistent(String poNumber) throws InvokeException {
		try {
			return new VgDao(getBB2Account()).isPoMessageExistent(poNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * An order message made by AddPoMessageExecuter.
	 */
	@Override
	public PoMessageVO addPoMessage(String poNumber) throws InvokeException {
		try {
			return (PoMessageVO) new AddPoMessageExecuter(poNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The status of the order's message.
	 */
	@Override
	public String getPoMessageStatus(String poNumber) throws InvokeException {
		try {
			return new VgDao(getBB2Account()).getPoMessageStatus(poNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The message looked up by order number.
	 */
	@Override
	public PoMessageVO getPoMessageByPoNumber(String poNumber) throws InvokeException {
		try {
			return new VgDao(getBB2Account()).getPoMessageByPoNumber(poNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count of all order messages.
	 */
	@Override
	public int getAllPoMessageCount() throws InvokeException {
		try {
			return new VgDao(getBB2Account()).getAllPoMessageCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * All order messages, unpaged.
	 */
	@Override
	public Collection<PoMessageListResult> findAllPoMessages() throws InvokeException {
		try {
			return new VgDao(getBB2Account()).findAllPoMessages();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The status array and vendor filter, as for request-for-quote messages.
	 */
	@Override
	public Collection<PoMessageListResult> findPoMessagesByStatusAndID(String[] status, String vendId, int offset, int size) throws InvokeException {
		try {
			return new VgDao(getBB2Account()).findPoMessagesByStatusAndID(status, vendId, offset, size);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count with the same status array and vendor.
	 */
	@Override
	public int getPoMessageCountByStatusAndID(String[] status, String vendId) throws InvokeException {
		try {
			return new VgDao(getBB2Account()).getPoMessageCountByStatusAndID(status, vendId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public PO2SOExchange createPO2SOExchange(String poNumber) throws InvokeException {
		try {
			// The exchange gets only the order read by the DAO; no other member is set here.
			PO2SOExchange exchange = new PO2SOExchange();
			exchange.setPurchaseOrder(new PurchaseOrderDao(getBB2Account()).getPurchaseOrderByPoNumber(poNumber));
			return exchange;
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The vendor-only form; the agent form further down builds the receiver from packing boxes.
	 */
	@Override
	public String addPfReceiver(String vendorId) throws InvokeException {
		try {
			return (String) new AddPfReceiverExecuter(vendorId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One proforma receiver by number.
	 */
	@Override
	public PfReceiverVO getPfReceiver(String pfReceiverNumber) throws InvokeException {
		try {
			return new VgDao(getBB2Account()).getPfReceiver(pfReceiverNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The receiver's items, as a Set.
	 */
	@Override
	public Set<PfReceiverItemResult> getPfReceiverItemResult(String pfReceiverNumber) throws InvokeException {
		try {
			return new VgDao(getBB2Account()).getPfReceiverItemResult(pfReceiverNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count paired with findAllPfReceivers.
	 */
	@Override
	public int getAllPfReceiversCount() throws InvokeException {
		try {
			return new VgDao(getBB2Account()).getAllPfReceiversCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * All proforma receivers, paged.
	 */
	@Override
	public Collection<PrReceiverListResult> findAllPfReceivers(int offset, int size) throws InvokeException {
		try {
			return new VgDao(getBB2Account()).findAllPfReceivers(offset, size);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * getPfReceiversListResultCount reorders its arguments the same way; keep the two in step.
	 */
	@Override
	public Collection<PrReceiverListResult> findPfReceiversListResult(String dateTypeDropDown, Date dateFrom, Date dateTo, String vendId, String shipVia, String status, int offset, int size) throws InvokeException {
		try {
			// The DAO takes the status and vendor first and the date type after the dates.
			return new VgDao(getBB2Account()).findPfReceiversListResult(status, vendId, dateFrom, dateTo, dateTypeDropDown, shipVia, offset, size);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getPfReceiversListResultCount(String dateTypeDropDown, Date dateFrom, Date dateTo, String vendId, String shipVia, String status) throws InvokeException {
		try {
			// The same reordering as the list: status and vendor first, date type after the dates.
			return new VgDao(getBB2Account()).getPfReceiversListResultCount(status, vendId, dateFrom, dateTo, dateTypeDropDown, shipVia);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count for a receiver number pattern.
	 */
	@Override
	public int getPfReceiversCountByPfNumber(String pfNumberLike) throws InvokeException {
		try {
			return new VgDao(getBB2Account()).getPfReceiversCountByPfNumber(pfNumberLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The paged list for the same pattern.
	 */
	@Override
	public Collection<PrReceiverListResult> findPfReceiversByPfNumber(String pfNumberLike, int offset, int size) throws InvokeException {
		try {
			return new VgDao(getBB2Account()).findPfReceiversByPfNumber(pfNumberLike, offset, size);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count by vendor.
	 */
	@Override
	public int getPfReceiversCountByVendorId(String vendorId) throws InvokeException {
		try {
			return new VgDao(getBB2Account()).getPfReceiversCountByVendorId(vendorId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The paged list by vendor.
	 */
	@Override
	public Collection<PrReceiverListResult> findPfReceiversByVendorId(String vendorId, int offset, int size) throws InvokeException {
		try {
			return new VgDao(getBB2Account()).findPfReceiversByVendorId(vendorId, offset, size);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Only open receivers of the vendor are counted.
	 */
	@Override
	public int getPfReceiversOpenCountByVendorId(String vendorId) throws InvokeException {
		try {
			return new VgDao(getBB2Account()).getPfReceiversOpenCountByVendorId(vendorId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The paged list of the vendor's open receivers.
	 */
	@Override
	public Collection<PrReceiverListResult> findPfReceiversOpenByVendorId(String vendorId, int offset, int size) throws InvokeException {
		try {
			return new VgDao(getBB2Account()).findPfReceiversOpenByVendorId(vendorId, offset, size);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Finishes a whole receiver with the payment agent. The overload below finishes by one item,
	 * with its packing box items and list number.
	 */
	@Override
	public String finishProformaReceiver(String pr, FinishProformaReceiverAgent payInitAgent) throws InvokeException {
		try {
			return (String) new FinishProformaReceiverExecuter(pr, payInitAgent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The by-item finish through FinishProformaReceiverByItemExecuter.
	 */
	@Override
	public String finishProformaReceiver(String pfReceiverNumber, PfReceiverItemResult vo, HashSet<PrPackingBoxItemVO> packingBoxItems, String packingListNumber) throws InvokeException {
		try {
			return (String) new FinishProformaReceiverByItemExecuter(pfReceiverNumber, vo, packingBoxItems, packingListNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One packing box by key, from VgDao.
	 */
	@Override
	public PrPackingBoxVO getPrPackingBox(PrPackingBoxPK prPackingBoxPK) throws InvokeException {
		try {
			return new VgDao(getBB2Account()).getPrPackingBox(prPackingBoxPK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One item by its key.
	 */
	@Override
	public PurchaseOrderItemVO getPurchaseOrderItemByPk(PurchaseOrderItemPK PK) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPurchaseOrderItemByPk(PK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The single-sequence form. The agent form below passes true to
	 * AddPurchaseOrderForWISeqExecuter and returns several numbers.
	 */
	@Override
	public String addPurchaseOrderFromWISeq(String vendorID, WorkOrderWorkInstructionSequencePK seqPKs) throws InvokeException {
		try {
			return (String) new AddPurchaseOrderFromWISeqExecuter(vendorID, seqPKs, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The true is fixed here; the result is cast to a collection of order numbers without checking
	 * its elements.
	 */
	@Override
	public Collection<String> addPurchaseOrderFromWISeq(POForWISeqAgent agent) throws InvokeException {
		try {
			return (Collection<String>) new AddPurchaseOrderForWISeqExecuter(agent, true, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Lays out packing boxes for the invoice toward the given address; the returned agent feeds
	 * addPfReceiver below.
	 */
	@Override
	public ProformaReceiverPackingBoxAgent initProformaReceiverPackingBoxs(ProformaInvoiceVO prvo, String toAddressId) throws InvokeException {
		try {
			return (ProformaReceiverPackingBoxAgent) new InitProformaReceiverPackingBoxsExecuter(prvo, toAddressId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Builds the receiver from the packing-box agent that initProformaReceiverPackingBoxs
	 * returned.
	 */
	@Override
	public String addPfReceiver(ProformaReceiverPackingBoxAgent pragent) throws InvokeException {
		try {
			return (String) new AddPfReceiverByPackingBoxExecuter(pragent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ReturnToVendorByDateListResult> findReturnToVendorItemsListResults(String partNumberLike, String partType, String status, String buyerCode, String vendor, String accountNumber, String fundingSrc, String relatedDoc, String office, boolean rtvDateSelected, Date fromDate, Date toDate, String project, String requester, String buyer, String entedBy, String estimated, int offset, int size) throws InvokeException {
		throw new InvokeException(new UnsupportedOperationException("ReturnToVendorByDateListResult has no members to carry the return to vendor items"));
	}

	@Override
	public int getReturnToVendorItemsListResultsCount(String partNumberLike, String partType, String status, String buyerCode, String vendor, String accountNumber, String fundingSrc, String relatedDoc, String office, boolean rtvDateSelected, Date fromDate, Date toDate, String project, String requester, String buyer, String entedBy, String estimated) throws InvokeException {
		throw new InvokeException(new UnsupportedOperationException("ReturnToVendorByDateListResult has no members, so the list this counts cannot be given"));
	}

	@Override
	public Collection<ReturnToVendorByDateListResult> findCancelledReturnToVendorItemsListResults(int offset, int size) throws InvokeException {
		throw new InvokeException(new UnsupportedOperationException("ReturnToVendorByDateListResult has no members to carry the return to vendor items"));
	}

	@Override
	public int getCancelledReturnToVendorItemsListResultsCount() throws InvokeException {
		throw new InvokeException(new UnsupportedOperationException("ReturnToVendorByDateListResult has no members, so the list this counts cannot be given"));
	}

	@Override
	public Collection<ReturnToVendorByDateListResult> findReturnToVendorItemsListResults(String partNumberLike, String partType, String status, String buyerCode, String vendor, String accountNumber, String fundingSrc, String relatedDoc, String office, boolean rtvDateSelected, Date fromDate, Date toDate, String project, String originator, String buyer, String entedBy, String folder, String estimated, int offset, int size) throws InvokeException {
		throw new InvokeException(new UnsupportedOperationException("ReturnToVendorByDateListResult has no members to carry the return to vendor items"));
	}

	@Override
	public int getReturnToVendorItemsListResultsCount(String partNumberLike, String partType, String status, String buyerCode, String vendor, String accountNumber, String fundingSrc, String relatedDoc, String office, boolean rtvDateSelected, Date fromDate, Date toDate, String project, String originator, String buyer, String entedBy, String folder, String estimated) throws InvokeException {
		throw new InvokeException(new UnsupportedOperationException("ReturnToVendorByDateListResult has no members, so the list this counts cannot be given"));
	}

	/**
	 * The two-flag form of getMrpItemResult, without a report agent.
	 */
	@Override
	public MrpItemResult getMrpItemResult(PartPK part, boolean minFlag, boolean pastDueFlag) throws InvokeException {
		try {
			return new MrpDao(getBB2Account()).getMrpItemResult(part, minFlag, pastDueFlag);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Return-to-vendor shipper items for a related document.
	 */
	@Override
	public Collection<RtvShipperItemListResult> getRtvShipperByPoNumber(String relatedDoc) throws InvokeException {
		try {
			return new RtvShipperDao(getBB2Account()).getRtvShipperByPoNumber(relatedDoc);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * copyAll reaches the executer only when a request is copied.
	 */
	@Override
	public RequestForQuoteVO addRequestForQuote(String vendorId, String copyRfqNumber, boolean copyAll) throws InvokeException {
		try {
			// Without a request to copy this is a new, empty request for the vendor.
			if (BB2Util.isEmptyString(copyRfqNumber)) {
				return (RequestForQuoteVO) new AddRequestForQuoteExecuter(vendorId, getBB2Account()).execute();
			}
			return (RequestForQuoteVO) new AddRequestForQuoteExecuter(copyRfqNumber, copyAll, vendorId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * A request for quote copied from a quote, for the vendor.
	 */
	@Override
	public RequestForQuoteVO addRfqFromQuote(String vendorId, String copyQuoteNumber) throws InvokeException {
		try {
			return (RequestForQuoteVO) new AddRequestForQuoteFromQuoteExecuter(vendorId, copyQuoteNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * A request for quote from a sales order; copyCommodity goes to the executer unchanged.
	 */
	@Override
	public RequestForQuoteVO addRfqFromSO(String vendorId, String soNumber, boolean copyCommodity) throws InvokeException {
		try {
			return (RequestForQuoteVO) new AddRequestForQuoteFromSalesOrderExecuter(vendorId, soNumber, copyCommodity, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * A work sheet made from a sales order.
	 */
	@Override
	public PurchaseWorkSheetVO addPOWSFromSO(String soNumber) throws InvokeException {
		try {
			return (PurchaseWorkSheetVO) new AddPurchaseWorkSheetFromSalesOrderExecuter(soNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * A work sheet made from a quote.
	 */
	@Override
	public PurchaseWorkSheetVO addPOWSFromQuote(String quoteNumber) throws InvokeException {
		try {
			return (PurchaseWorkSheetVO) new AddPurchaseWorkSheetFromQuoteExecuter(quoteNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * startWith is the caller's prefix, so this can cover any order kind; the related document
	 * narrows it.
	 */
	@Override
	public Collection<PurchaseOrderListResult> findOpenPurchaseOrdertRelatedDoc(String startWith, String relatedDoc, int firstRow, int totalRow) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findOpenPurchaseOrdertRelatedDoc(startWith, relatedDoc, firstRow, totalRow);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count with the same prefix and related document.
	 */
	@Override
	public int getOpenPurchaseOrdertRelatedDocCount(String startWith, String relatedDoc) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getOpenPurchaseOrdertRelatedDocCount(startWith, relatedDoc);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Open orders for receiving under the caller's prefix.
	 */
	@Override
	public Collection<PurchaseOrderListResult> findOpenPurchaseOrderForReceiver(String startWith, int firstRow, int Total) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findOpenPurchaseOrderForReceiver(startWith, firstRow, Total);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count paired with findOpenPurchaseOrderForReceiver.
	 */
	@Override
	public int getOpenPurchaseOrderForReceiverCount(String startWith) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getOpenPurchaseOrderForReceiverCount(startWith);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The executer copies the order that the PO2POAgent describes and returns the new number.
	 */
	@Override
	public String copyPurchaseOrderFromPurchaseOrder(PO2POAgent po2poAgent) throws InvokeException {
		try {
			return (String) new CopyPurchaseOrderExecuter(po2poAgent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Traceable part information for an order's parts.
	 */
	@Override
	public Collection<PartTraceableInfoResult> findAllPartTraceableByPN(String poNumber) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findAllPartTraceableByPN(poNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The order items' PartDwfAgent entries.
	 */
	@Override
	public Collection<PartDwfAgent> getPurchaseOrderItemDwf(String poNumber) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPurchaseOrderItemDwf(poNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Read through PurchaseOrderDao, not RfqDao, although it is keyed by a request number.
	 */
	@Override
	public Collection<PartDwfAgent> getRfqOrderItemDwf(String rfqNumber) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getRfqOrderItemDwf(rfqNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Contracts are added and updated through executers but deleted straight through ContractDao.
	 */
	@Override
	public String addVendorContractPrice(VendorContractPriceVO cpVO) throws InvokeException {
		try {
			return (String) new AddVendorContractPriceExecuter(cpVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The update executer's String result is passed back.
	 */
	@Override
	public String updateVendorContractPrice(VendorContractPriceVO cpVO) throws InvokeException {
		try {
			return (String) new UpdateVendorContractPriceExecuter(cpVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deleted through ContractDao, without an executer.
	 */
	@Override
	public void deleteVendorContractPrice(VendorContractPriceVO cpVO) throws InvokeException {
		try {
			new ContractDao(getBB2Account()).deleteVendorContractPrice(cpVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One contract by id.
	 */
	@Override
	public VendorContractPriceVO getVendorContractPriceById(String contractId) throws InvokeException {
		try {
			return new ContractDao(getBB2Account()).getVendorContractPriceById(contractId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * An existence check by contract id.
	 */
	@Override
	public boolean isVendorContractPriceExistent(String contractId) throws InvokeException {
		try {
			return new ContractDao(getBB2Account()).isVendorContractPriceExistent(contractId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * All vendor contracts, paged by offset and rows.
	 */
	@Override
	public Collection<VendorContractPriceVO> findAllVendorContracts(int offset, int rows) throws InvokeException {
		try {
			return new ContractDao(getBB2Account()).findAllVendorContracts(offset, rows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count paired with findAllVendorContracts.
	 */
	@Override
	public int getAllVendorContractsCount() throws InvokeException {
		try {
			return new ContractDao(getBB2Account()).getAllVendorContractsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Contracts whose number matches the pattern.
	 */
	@Override
	public Collection<VendorContractPriceVO> findVendorContractsByContractNumber(String numLike, int offset, int rows) throws InvokeException {
		try {
			return new ContractDao(getBB2Account()).findVendorContractsByContractNumber(numLike, offset, rows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count for the same pattern.
	 */
	@Override
	public int getVendorContractsCountByContractNumber(String numLike) throws InvokeException {
		try {
			return new ContractDao(getBB2Account()).getVendorContractsCountByContractNumber(numLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Adds the contract's vendor row and returns the DAO's VO.
	 */
	@Override
	public VendorContractPriceVendorVO addVendorContractPriceVendor(VendorContractPriceVendorVO cpcVO) throws InvokeException {
		try {
			return new ContractDao(getBB2Account()).addVendorContractPriceVendor(cpcVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public VendorContractPriceVendorVO updateVendorContractPriceVendor(VendorContractPriceVendorVO cpcVO) throws InvokeException {
		try {
			// Updates the row, then rereads it by the VO's key, so the caller sees the stored row.
			ContractDao dao = new ContractDao(getBB2Account());
			dao.updateVendorContractPriceVendor(cpcVO);
			return dao.getVendorContractPriceVendor(cpcVO.getPk());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes the vendor row through the DAO.
	 */
	@Override
	public void deleteVendorContractPriceVendor(VendorContractPriceVendorVO cpcVO) throws InvokeException {
		try {
			new ContractDao(getBB2Account()).deleteVendorContractPriceVendor(cpcVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One contract vendor row by key.
	 */
	@Override
	public VendorContractPriceVendorVO getVendorContractPriceVendor(VendorContractPriceVendorPK pk) throws InvokeException {
		try {
			return new ContractDao(getBB2Account()).getVendorContractPriceVendor(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * An existence check by the vendor row's key.
	 */
	@Override
	public boolean isVendorContractPriceVendorExistent(VendorContractPriceVendorPK pk) throws InvokeException {
		try {
			return new ContractDao(getBB2Account()).isVendorContractPriceVendorExistent(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The vendors of one contract, paged.
	 */
	@Override
	public Collection<VendorContractPriceVendorVO> findContractVendorsByContractNumber(String contractId, int offset, int rows) throws InvokeException {
		try {
			return new ContractDao(getBB2Account()).findVendorContractVendorsByContractNumber(contractId, offset, rows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count paired with findContractVendorsByContractNumber.
	 */
	@Override
	public int getContractVendorsCountByContractNumber(String contractId) throws InvokeException {
		try {
			return new ContractDao(getBB2Account()).getVendorContractVendorsCountByContractNumber(contractId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Adds one item and returns the DAO's VO.
	 */
	@Override
	public VendorContractPriceItemVO addVendorContractPriceItem(VendorContractPriceItemVO cpiVO) throws InvokeException {
		try {
			return new ContractDao(getBB2Account()).addVendorContractPriceItem(cpiVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Adds the items one by one with a single DAO and returns them in input order. Each element is
	 * cast to VendorContractPriceItemVO; a ClassCastException from another type is not wrapped.
	 */
	@Override
	public Collection<VendorContractPriceItemVO> addVendorContractPriceItems(ArrayList itemlist) throws InvokeException {
		try {
			ContractDao dao = new ContractDao(getBB2Account());
			ArrayList<VendorContractPriceItemVO> result = new ArrayList<VendorContractPriceItemVO>();
			for (Object item : itemlist) {
				result.add(dao.addVendorContractPriceItem((VendorContractPriceItemVO) item));
			}
			return result;
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public VendorContractPriceItemVO updateVendorContractPriceItem(VendorContractPriceItemVO cpiVO) throws InvokeException {
		try {
			// Updates the item, then rereads it by the VO's key, as for vendor rows.
			ContractDao dao = new ContractDao(getBB2Account());
			dao.updateVendorContractPriceItem(cpiVO);
			return dao.getVendorContractPriceItem(cpiVO.getPk());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes the item through the DAO.
	 */
	@Override
	public void deleteVendorContractPriceItem(VendorContractPriceItemVO cpiVO) throws InvokeException {
		try {
			new ContractDao(getBB2Account()).deleteVendorContractPriceItem(cpiVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One contract item by key.
	 */
	@Override
	public VendorContractPriceItemVO getVendorContractPriceItem(VendorContractPriceItemPK pk) throws InvokeException {
		try {
			return new ContractDao(getBB2Account()).getVendorContractPriceItem(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * An existence check by item key.
	 */
	@Override
	public boolean isVendorContractPriceItemExistent(VendorContractPriceItemPK pk) throws InvokeException {
		try {
			return new ContractDao(getBB2Account()).isVendorContractPriceItemExistent(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The items of one contract, paged.
	 */
	@Override
	public Collection<VendorContractPriceItemVO> findVendorContractItemsByContractNumber(String contractId, int offset, int rows) throws InvokeException {
		try {
			return new ContractDao(getBB2Account()).findVendorContractItemsByContractNumber(contractId, offset, rows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count paired with findVendorContractItemsByContractNumber.
	 */
	@Override
	public int getVendorContractItemsCountByContractNumber(String contractId) throws InvokeException {
		try {
			return new ContractDao(getBB2Account()).getVendorContractItemsCountByContractNumber(contractId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Looks up by address id; the value arrives in the parameter contractId.
	 */
	@Override
	public Collection<VendorContractPriceVendorVO> findVendorContractsByAddressId(String contractId, int offset, int rows) throws InvokeException {
		try {
			return new ContractDao(getBB2Account()).findVendorContractsByAddressId(contractId, offset, rows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count for the same address id.
	 */
	@Override
	public int getVendorContractsByAddressIdCount(String contractId) throws InvokeException {
		try {
			return new ContractDao(getBB2Account()).getVendorContractsByAddressIdCount(contractId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Order statistics filtered by project, reference document, vendor, originator and order type.
	 */
	@Override
	public Collection<POStatisticsResult> findAllPurchaseOrderStatistics(String project, String refdoc, String vendor, String originator, String orderType, int firstRow, int totalRow) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findAllPurchaseOrderStatistics(project, refdoc, vendor, originator, orderType, firstRow, totalRow);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count with the same five filters.
	 */
	@Override
	public int getAllPurchaseOrderStatisticsCount(String project, String refdoc, String vendor, String originator, String orderType) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getAllPurchaseOrderStatisticsCount(project, refdoc, vendor, originator, orderType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Totals for the same five filters.
	 */
	@Override
	public Collection<TotalByDateResult> getAllPurchaseOrderStatisticsTotal(String project, String refdoc, String vendor, String originator, String orderType) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getAllPurchaseOrderStatisticsTotal(project, refdoc, vendor, originator, orderType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The executer returns the document file described by the MiscDocAgent.
	 */
	@Override
	public BB2File downloadPODoc(MiscDocAgent agent) throws InvokeException {
		try {
			return (BB2File) new DownloadPurchaseOrderDocumentExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Uploads or updates a document and returns the order's document list, cast without checking
	 * its elements.
	 */
	@Override
	public Collection<PurchaseOrderDocumentVO> uploadOrUpdatePODoc(MiscDocAgent agent) throws InvokeException {
		try {
			return (Collection<PurchaseOrderDocumentVO>) new UploadPurchaseOrderDocumentExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes a document and returns the remaining list in the same way.
	 */
	@Override
	public Collection<PurchaseOrderDocumentVO> deletePODoc(MiscDocAgent agent) throws InvokeException {
		try {
			return (Collection<PurchaseOrderDocumentVO>) new DeletePurchaseOrderDocumentExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One document record by its Long id.
	 */
	@Override
	public PurchaseOrderDocumentVO getPurchaseOrderDocumentByID(Long docRecId) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPurchaseOrderDocumentByID(docRecId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Open totals by vendor and ship-via, within PO_PREFIX.
	 */
	@Override
	public Collection<TotalByDateResult> getOpenPurchaseOrderItemByShipViaTotal(String vendorId, String shipVia) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getOpenPurchaseOrderItemByShipViaTotal(PO_PREFIX, vendorId, shipVia);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Past-due totals by vendor and ship-via, within PO_PREFIX.
	 */
	@Override
	public Collection<TotalByDateResult> getPastDuePurchaseOrderItemByShipViaTotal(String vendorId, String shipVia) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPastDuePurchaseOrderItemByShipViaTotal(PO_PREFIX, vendorId, shipVia);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Whether the order key names an existing item.
	 */
	@Override
	public boolean checkOrderItemExist(OrderPK orderPK) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).checkOrderItemExist(orderPK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The DAO takes ORDER_TYPE after the day offsets here but before them in
	 * getLast12MonthOntimeDeliveryRate.
	 */
	@Override
	public OntimeDeliveryRateResult getVendorOnTimeDeliveryRate(String vendorId, Date fromDate, Date toDate, String isReceiverDate, int subDays, int addtionDays, boolean includeInSit) throws InvokeException {
		try {
			// The date type is passed as the client names it ("isReceiverDate"), the day offsets as given.
			return new InfoCenterDao(getBB2Account()).getVendorOnTimeDeliveryRate(vendorId, fromDate, toDate, isReceiverDate, subDays, addtionDays, ORDER_TYPE, includeInSit);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The map is keyed by Date, one entry per month, and ORDER_TYPE comes before the day offsets.
	 */
	@Override
	public LinkedHashMap<Date, OntimeDeliveryRateResult> getLast12MonthOntimeDeliveryRate(String vendorId, String isReceiverDate, int subDays, int addtionDays) throws InvokeException {
		try {
			return new InfoCenterDao(getBB2Account()).getLast12MonthOntimeDeliveryRate(vendorId, isReceiverDate, ORDER_TYPE, subDays, addtionDays);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * A vendor's items between two dates, under a status pattern.
	 */
	@Override
	public Collection<PurchaseOrderItemListResult> findVendorPurchaseOrderItems(String vendorId, Date fromDate, Date toDate, String statuslike, int firstRow, int totalRow) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findVendorPurchaseOrderItems(vendorId, fromDate, toDate, statuslike, firstRow, totalRow);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count with the same vendor, dates and status pattern.
	 */
	@Override
	public int getVendorPurchaseOrderItemCount(String vendorId, Date fromDate, Date toDate, String statuslike) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getVendorPurchaseOrderItemCount(vendorId, fromDate, toDate, statuslike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Open orders with prepayment under the caller's prefix.
	 */
	@Override
	public Collection<PurchaseOrderListResult> findOpenPurchaseOrderwithPrepay(String startWith, int firstRow, int total) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findOpenPurchaseOrderwithPrepay(startWith, firstRow, total);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count paired with findOpenPurchaseOrderwithPrepay.
	 */
	@Override
	public int getOpenPurchaseOrderwithPrepayCount(String startWith) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getOpenPurchaseOrderwithPrepayCount(startWith);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The demand records behind one part's MRP item, from MrpDao.
	 */
	@Override
	public MrpItemOrderDemandRecordsResult getMrpItemOrderDemandRecordsResult(PartPK part, MrpReportAgent agent) throws InvokeException {
		try {
			return new MrpDao(getBB2Account()).getMrpItemOrderDemandRecordsResult(part, agent);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * An existence check keyed by the request number.
	 */
	@Override
	public boolean isRfqMessageExistent(String rfqNUmber) throws InvokeException {
		try {
			return new VgDao(getBB2Account()).isRfqMessageExistent(rfqNUmber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * valicateCode goes to VgDao with the message number.
	 */
	@Override
	public boolean validatePoMessage(String poMsgNumber, String valicateCode) throws InvokeException {
		try {
			return new VgDao(getBB2Account()).validatePoMessage(poMsgNumber, valicateCode);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public PoMessageVO updatePoMessageByVendor(PoMessageVO vo) throws InvokeException {
		try {
			// Updates the message, then reads it back by its own number.
			VgDao dao = new VgDao(getBB2Account());
			dao.updatePoMessage(vo);
			return dao.getPoMessage(vo.getPoMessageNumber());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void approvePoMessageByVendor(String poMessageNumber, String status) throws InvokeException {
		try {
			VgDao dao = new VgDao(getBB2Account());
			// The match ignores case, so "vendor approved" also approves. Any other status is
			// saved with the message's present comments, which are read first and passed back
			// unchanged.
			if ("VENDOR APPROVED".equalsIgnoreCase(status)) {
				// The approval is recorded under the account's user name.
				dao.aprovePoMessage(poMessageNumber, getBB2Account().getUserName());
			} else {
				dao.savePoMessage(poMessageNumber, dao.getPoMessageComments(poMessageNumber), null, status);
			}
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * An existence check for a receiver number.
	 */
	@Override
	public boolean isPfReceiverExistent(String pfReceiverNumber) throws InvokeException {
		try {
			return new VgDao(getBB2Account()).isPfReceiverExistent(pfReceiverNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Writes the receiver through VgDao, without an executer.
	 */
	@Override
	public void updatePfReceiver(PfReceiverVO pfReceiverVO) throws InvokeException {
		try {
			new VgDao(getBB2Account()).updatePfReceiver(pfReceiverVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes the receiver by number through VgDao.
	 */
	@Override
	public void deletePfReceiver(String pfReceiverNumber) throws InvokeException {
		try {
			new VgDao(getBB2Account()).deletePfReceiver(pfReceiverNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Runs the public method of a data access class of bb.access.dao (its simple name, or a qualified
	 * name) for this bean's account and returns what it returns.
	 */
	@Override
	public Object executeDaoMethod(String daoName, String methodName, Object[] values, Class[] types) throws InvokeException {
		try {
			// A name without a dot gets the package, so "PartDao" becomes "bb.access.dao.PartDao";
			// a dotted name is used as given.
			String className = daoName.indexOf('.') < 0 ? "bb.access.dao." + daoName : daoName;
			// Any name that does not end up in bb.access.dao is refused. The
			// IllegalArgumentException is caught below and reaches the caller as an
			// InvokeException.
			if (!className.startsWith("bb.access.dao.")) {
				throw new IllegalArgumentException("Not a data access class of bb.access.dao: " + daoName);
			}
			Class daoClass = Class.forName(className);
			// The DAO must have a public constructor that takes only a BB2Account.
			Object dao = daoClass.getConstructor(BB2Account.class).newInstance(getBB2Account());
			// getMethod finds public methods only and matches types exactly as given; values must
			// line up with types position by position.
			return daoClass.getMethod(methodName, types).invoke(dao, values);
		} catch (InvocationTargetException e) {
			// The DAO's own exception is unwrapped from InvocationTargetException, so the caller
			// sees it as the cause.
			throw new InvokeException(e.getCause());
		} catch (Exception e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Builds the executer of the given class (qualified name) from the values and this bean's
	 * account, which its constructors take last, and returns what execute() returns.
	 */
	@Override
	public Object execute(String executerName, Object[] values, Class[] types) throws InvokeException {
		try {
			// The account is appended as the last constructor parameter. Types {String.class} and
			// values {"P1"} look up a constructor (String, BB2Account) and call it with "P1" and
			// the account.
			Class[] constructorTypes = new Class[types.length + 1];
			System.arraycopy(types, 0, constructorTypes, 0, types.length);
			constructorTypes[types.length] = BB2Account.class;
			Object[] arguments = new Object[values.length + 1];
			System.arraycopy(values, 0, arguments, 0, values.length);
			arguments[values.length] = getBB2Account();
			// A class that is not an Executer fails the cast and is caught below like any other
			// exception.
			Executer executer = (Executer) Class.forName(executerName).getConstructor(constructorTypes).newInstance(arguments);
			return executer.execute();
		} catch (InvocationTargetException e) {
			// Exceptions thrown inside the executer's constructor are unwrapped here, the same way
			// as for DAO methods.
			throw new InvokeException(e.getCause());
		} catch (Exception e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<OntimeDeliveryRateListResult> findVendorOnTimeDeliveryRateByVendorId(String vendorId, Date fromDate, Date toDate, String isReceiverDate, int subDays, int addtionDays, boolean includeInSit, int firstRow, int totalRow) throws InvokeException {
		try {
			// The four nulls fill DAO filters that this call leaves unset.
			return new InfoCenterDao(getBB2Account()).findVendorOnTimeDeleveryRateByVendorId(vendorId, fromDate, toDate, isReceiverDate, subDays, addtionDays, ORDER_TYPE, includeInSit, null, null, null, null, firstRow, totalRow);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getVendorOnTimeDeliveryRateCountByVendorId(String vendorId, Date fromDate, Date toDate, String isReceiverDate, int subDays, int addDays, boolean includeInSit) throws InvokeException {
		try {
			// The count with the same vendor, dates, date type, day offsets and in-transit flag as
			// the list.
			return new InfoCenterDao(getBB2Account()).getVendorOnTimeDeleveryRateCountByVendorId(vendorId, fromDate, toDate, isReceiverDate, subDays, addDays, ORDER_TYPE, includeInSit);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public IncomeByMonthChartResult getNext12MonthPoShipAmount() throws InvokeException {
		try {
			// The next twelve months of order amounts, under ORDER_TYPE.
			return new InfoCenterDao(getBB2Account()).getNext12MonthOrderAmount(ORDER_TYPE);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public BigDecimal getPurchaseOrderApPrepayPaid(String poNumber) throws InvokeException {
		try {
			// What was paid as prepayment is the prepayment posted to the general ledger.
			return new PurchaseOrderDao(getBB2Account()).getPurchaseOrderApPrepayGl(poNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The applied prepayment, read from PurchaseOrderDao.
	 */
	@Override
	public BigDecimal getPurchaseOrderApPrepayApply(String poNumber) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPurchaseOrderApPrepayApply(poNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * All the order numbers go to the DAO in one call.
	 */
	@Override
	public Collection<Map> findPurchaseOrderApPrepays(String[] poNumbers) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findPurchaseOrderApPrepays(poNumbers);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Order items available for a return to vendor of the given part.
	 */
	@Override
	public Collection<PurchaseOrderItemVO> getPOItemsforRtv(String partnumber) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPOItemsforRtv(partnumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Orders for receiving, matched by order number, vendor name and part patterns.
	 */
	@Override
	public Collection<PurchaseOrderListResult> findPurchaseOrdersForReceiving(String toNumberLike, String vendorNameLike, String partnumberLike, String partTypeLike, int firstRow, int total) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findPurchaseOrdersForReceiving(toNumberLike, vendorNameLike, partnumberLike, partTypeLike, firstRow, total);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count with the same four patterns.
	 */
	@Override
	public int getPurchaseOrdersForReceivingCount(String toNumberLike, String vendorNameLike, String partnumberLike, String partTypeLike) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPurchaseOrdersForReceivingCount(toNumberLike, vendorNameLike, partnumberLike, partTypeLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Cancels through CancelPurchaseOrderExecuter and passes back its String result.
	 */
	@Override
	public String cancelPurchaseOrder(String poNumber) throws InvokeException {
		try {
			return (String) new CancelPurchaseOrderExecuter(poNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Checked in VgDao by the request-for-quote item key.
	 */
	@Override
	public boolean isRFQMessageItemExist(RequestForQuoteItemPK pk) throws InvokeException {
		try {
			return new VgDao(getBB2Account()).isRfqMessageItemExistent(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getVendorPurchaseOrderByDateCount(String vendorId, Date fromDate, Date toDate, String status, String enterBy) throws InvokeException {
		try {
			// The client passes the date type and the status under the names status and enterBy.
			return new PurchaseOrderDao(getBB2Account()).getVendorPurchaseOrderByDate(vendorId, fromDate, toDate, status, enterBy);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The same five filters as getVendorPurchaseOrderByDateCount.
	 */
	@Override
	public Collection<VendorTotalAmountInPO> findVendorPurchaseOrderByDate(String vendorId, Date fromDate, Date toDate, String status, String enterBy, int firstRow, int maxRow) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findVendorPurchaseOrderByDate(vendorId, fromDate, toDate, status, enterBy, firstRow, maxRow);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<PurchaseOrderItemListResult> findVendorPurchaseOrderItemsByDate(String vendorId, Date fromDate, Date toDate, String status, String returnStatus, int firstRow, int maxRow) throws InvokeException {
		try {
			// Cancelled items are left out unless the status asks for them; not approved ones are listed.
			return new PurchaseOrderDao(getBB2Account()).findVendorPurchaseOrderItemsByDate(vendorId, fromDate, toDate, status, returnStatus, false, firstRow, maxRow);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The same false as the list keeps the count in step.
	 */
	@Override
	public int getVendorPurchaseOrderItemCountByDate(String vendorId, Date fromDate, Date toDate, String status, String returnStatus) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getVendorPurchaseOrderItemCountByDate(vendorId, fromDate, toDate, status, returnStatus, false);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Items by related document, with item number and part type patterns and two dates.
	 */
	@Override
	public Collection<PurchaseOrderItemListResult> findPurchaseOrderItemsByRelatedDoc(String refDoc, String itemNumberLike, String partTypeLike, Date expectedBy, Date enterBy, String status, int firstRow, int maxRow) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findPurchaseOrderItemsByRelatedDoc(refDoc, itemNumberLike, partTypeLike, expectedBy, enterBy, status, firstRow, maxRow);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count with the same six filters.
	 */
	@Override
	public int getPurchaseOrderItemCountByRelatedDoc(String refDoc, String itemNumberLike, String partTypeLike, Date expectedBy, Date enterBy, String status) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPurchaseOrderItemCountByRelatedDoc(refDoc, itemNumberLike, partTypeLike, expectedBy, enterBy, status);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Totals with the same six filters.
	 */
	@Override
	public Collection<TotalByDateResult> getPurchaseOrderTotalResultByRelatedDoc(String refDoc, String itemNumberLike, String partTypeLike, Date expectedBy, Date enterBy, String status) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPurchaseOrderTotalResultByRelatedDoc(refDoc, itemNumberLike, partTypeLike, expectedBy, enterBy, status);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Order totals grouped by related document, paged.
	 */
	@Override
	public Collection<TotalAmountInPOByRefDoc> findTotalPOByRelatedDoc(String status, String owner, Date fromDate, Date toDate, String OrderFrom, String orderTypeLike, int firstRow, int maxRow) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findTotalPOByRelatedDoc(status, owner, fromDate, toDate, OrderFrom, orderTypeLike, firstRow, maxRow);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count with the same six filters.
	 */
	@Override
	public int getTotalPOByRelatedDocCount(String status, String owner, Date fromDate, Date toDate, String OrderFrom, String orderTypeLike) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getTotalPOByRelatedDocCount(status, owner, fromDate, toDate, OrderFrom, orderTypeLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Item totals by the first reference document, paged.
	 */
	@Override
	public Collection<TotalAmountInPOByRefDoc> findTotalPOItemByRefDoc1(String status, String partTypeLike, Date fromDate, Date toDate, String OrderFrom, String orderTypeLike, int firstRow, int maxRow) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findTotalPOItemByRefDoc1(status, partTypeLike, fromDate, toDate, OrderFrom, orderTypeLike, firstRow, maxRow);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count with the same six filters.
	 */
	@Override
	public int getTotalPOItemByRefDoc1Count(String status, String partTypeLike, Date fromDate, Date toDate, String OrderFrom, String orderTypeLike) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getTotalPOItemByRefDoc1Count(status, partTypeLike, fromDate, toDate, OrderFrom, orderTypeLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Items by the first reference document, as POItemByRefDoc1ListResult rows.
	 */
	@Override
	public Collection<POItemByRefDoc1ListResult> findPurchaseOrderItemsByRefDoc1(String refDoc, String itemNumberLike, String partTypeLike, Date expectedBy, Date enterBy, String status, int firstRow, int maxRow) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findPurchaseOrderItemsByRefDoc1(refDoc, itemNumberLike, partTypeLike, expectedBy, enterBy, status, firstRow, maxRow);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count with the same six filters.
	 */
	@Override
	public int getPurchaseOrderItemCountByRefDoc1(String refDoc, String itemNumberLike, String partTypeLike, Date expectedBy, Date enterBy, String status) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPurchaseOrderItemCountByRefDoc1(refDoc, itemNumberLike, partTypeLike, expectedBy, enterBy, status);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Cancelled order items, paged, with no prefix filter.
	 */
	@Override
	public Collection<PurchaseOrderItemListResult> findCancelledPurchaseOrderItems(int firstRow, int maxRow) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findCancelledPurchaseOrderItems(firstRow, maxRow);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count paired with findCancelledPurchaseOrderItems.
	 */
	@Override
	public int getCancelledPurchaseOrderItemsCount() throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getCancelledPurchaseOrderItemsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Contract lines by date range, ship-via and vendor, unpaged.
	 */
	@Override
	public Collection<PurchaseOrderContractResult> findPurchaseContract(Date openDate, Date endDate, String shipVia, String vendorId) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findPurchaseContract(openDate, endDate, shipVia, vendorId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Order totals grouped by project, paged.
	 */
	@Override
	public Collection<TotalAmountInPOByRefDoc> findTotalPOByProject(String status, String partTypeLike, Date fromDate, Date toDate, String OrderFrom, String orderTypeLike, int firstRow, int maxRow) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findTotalPOByProject(status, partTypeLike, fromDate, toDate, OrderFrom, orderTypeLike, firstRow, maxRow);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count with the same six filters.
	 */
	@Override
	public int getTotalPOByProjectCount(String status, String partTypeLike, Date fromDate, Date toDate, String OrderFrom, String orderTypeLike) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getTotalPOByProjectCount(status, partTypeLike, fromDate, toDate, OrderFrom, orderTypeLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Items of one project, paged.
	 */
	@Override
	public Collection<PurchaseOrderItemListResult> findPurchaseOrderItemsByProject(String projectName, String itemNumberLike, String partTypeLike, Date expectedBy, Date enterBy, String status, int firstRow, int maxRow) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findPurchaseOrderItemsByProject(projectName, itemNumberLike, partTypeLike, expectedBy, enterBy, status, firstRow, maxRow);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count with the same six filters.
	 */
	@Override
	public int getPurchaseOrderItemCountByProject(String projectName, String itemNumberLike, String partTypeLike, Date expectedBy, Date enterBy, String status) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPurchaseOrderItemCountByProject(projectName, itemNumberLike, partTypeLike, expectedBy, enterBy, status);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getRequestForQuoteItemListResultsCountByPartNumberAndDateLike(String itemNumberLike, String partTypeLike, String dateOption, Date expectedBy, Date enterBy, String vendorId, String projectName, String buyer, String requester) throws InvokeException {
		try {
			// Fixes isVendorIdLike to true and passes the project, buyer and requester filters;
			// the overload below lets the caller set the flag and leaves those three null.
			return new RfqDao(getBB2Account()).getRequestForQuoteItemCountByDate(itemNumberLike, partTypeLike, dateOption, expectedBy, enterBy, vendorId, true, projectName, buyer, requester);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<RequestForQuoteItemListResult> findRequestForQuoteItemListResultsByPartNumberAndDateLike(String itemNumberLike, String partTypeLike, String dateOption, Date expectedBy, Date enterBy, String vendorId, String projectName, String buyer, String requester, int firstRow, int maxRow) throws InvokeException {
		try {
			// The list twin of the count above, with the same fixed true.
			return new RfqDao(getBB2Account()).findRequestForQuoteItemsByDate(itemNumberLike, partTypeLike, dateOption, expectedBy, enterBy, vendorId, true, projectName, buyer, requester, firstRow, maxRow);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<RequestForQuoteItemListResult> findRequestForQuoteItemListResultsByPartNumberAndDateLike(String itemNumberLike, String partTypeLike, String dateOption, Date expectedBy, Date enterBy, String vendorId, boolean isVendorIdLike, int firstRow, int maxRow) throws InvokeException {
		try {
			// The caller sets isVendorIdLike; project, buyer and requester are null.
			return new RfqDao(getBB2Account()).findRequestForQuoteItemsByDate(itemNumberLike, partTypeLike, dateOption, expectedBy, enterBy, vendorId, isVendorIdLike, null, null, null, firstRow, maxRow);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getRequestForQuoteItemListResultsCountByPartNumberAndDateLike(String itemNumberLike, String partTypeLike, String dateOption, Date expectedBy, Date enterBy, String vendorId, boolean isVendorIdLike) throws InvokeException {
		try {
			// The count twin of the overload above, with the same three nulls.
			return new RfqDao(getBB2Account()).getRequestForQuoteItemCountByDate(itemNumberLike, partTypeLike, dateOption, expectedBy, enterBy, vendorId, isVendorIdLike, null, null, null);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String addSwapOrder(String vendorId) throws InvokeException {
		try {
			// A new swap order for the vendor; the executer returns its number.
			return (String) new AddSwapOrderExecuter(vendorId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteSwapOrder(SwapOrderVO vo) throws InvokeException {
		try {
			// Deleted straight through SwapOrderDao.
			new SwapOrderDao(getBB2Account()).deleteSwapOrder(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<SwapOrderListResult> findOpenSwapOrder(String swapNumberLike, int firstRow, int rows) throws InvokeException {
		try {
			// The client passes the swap order number prefix; open means OPEN or NOT APPROVED.
			return new SwapOrderDao(getBB2Account()).findSwapOrders(null, swapNumberLike, null, null, null, new String[] { "OPEN", "NOT APPROVED" }, null, null, firstRow, rows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * toNumber and the other filters go straight to SwapOrderDao; keep the list and the count
	 * identical.
	 */
	@Override
	public Collection<SwapOrderItemListResult> findSwapOrderByDate(String toNumber, PartPK partPk, String dateOption, Date fromDate, Date toDate, String vendorId, String buyer, String projectName, String relatedDoc, String status, String itemFrom, int startRow, int rows) throws InvokeException {
		try {
			return new SwapOrderDao(getBB2Account()).findSwapOrderItemsByDate(toNumber, partPk, dateOption, fromDate, toDate, vendorId, buyer, projectName, relatedDoc, status, itemFrom, startRow, rows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getOpenSwapOrderCount(String swapNumberLike) throws InvokeException {
		try {
			// The same OPEN and NOT APPROVED pair and null filters as findOpenSwapOrder.
			return new SwapOrderDao(getBB2Account()).getSwapOrdersCount(null, swapNumberLike, null, null, null, new String[] { "OPEN", "NOT APPROVED" }, null, null);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getSwapOrderCountByDate(String toNumber, PartPK partPk, String dateOption, Date fromDate, Date toDate, String vendorId, String buyer, String projectName, String relatedDoc, String status, String itemFrom) throws InvokeException {
		try {
			// The count with the same filters as findSwapOrderByDate.
			return new SwapOrderDao(getBB2Account()).getSwapOrderItemsByDateCount(toNumber, partPk, dateOption, fromDate, toDate, vendorId, buyer, projectName, relatedDoc, status, itemFrom);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<SwapOrderItemListResult> findCancelledSwapOrder(int startRow, int rows) throws InvokeException {
		try {
			// Cancelled swap order items, paged.
			return new SwapOrderDao(getBB2Account()).findCancelledSwapOrderItems(startRow, rows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getCancelledSwapOrderCount() throws InvokeException {
		try {
			// The count paired with findCancelledSwapOrder.
			return new SwapOrderDao(getBB2Account()).getCancelledSwapOrderItemsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public SwapOrderVO getSwapOrderVOBySwapNumber(String swapNumber) throws InvokeException {
		try {
			// One swap order by number.
			return new SwapOrderDao(getBB2Account()).getSwapOrderVOBySwapNumber(swapNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public SwapOrderVO updateSwapOrder(SwapOrderVO swVO) throws InvokeException {
		try {
			// Saves through UpdateSwapOrderExecuter and returns the VO it gives back.
			return (SwapOrderVO) new UpdateSwapOrderExecuter(swVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public SwapOrderVO approvalSwapOrder(SwapOrderVO swVO) throws InvokeException {
		try {
			// Approves through ApproveSwapOrderExecuter.
			return (SwapOrderVO) new ApproveSwapOrderExecuter(swVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public SwapOrderItemVO initSwapOrderItem(SwapOrderVO vo, PartPK partPk, BigDecimal qty, boolean operator) throws InvokeException {
		try {
			// operator goes to InitSwapOrderItemExecuter with the order, part and quantity.
			return (SwapOrderItemVO) new InitSwapOrderItemExecuter(vo, partPk, qty, operator, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<SwapOrderListResult> findSwapOrders(String userId, String toNumberLike, String relatedDoc, String buyer, String vendorIdLike, String[] statusType, Date fromDate, Date toDate, int firstRow, int total) throws InvokeException {
		try {
			// The first value is the user who made the orders.
			return new SwapOrderDao(getBB2Account()).findSwapOrders(userId, toNumberLike, relatedDoc, buyer, vendorIdLike, statusType, fromDate, toDate, firstRow, total);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count with the same eight filters as findSwapOrders.
	 */
	@Override
	public int getSwapOrdersCount(String userId, String toNumberLike, String relatedDoc, String buyer, String vendorIdLike, String[] statusType, Date fromDate, Date toDate) throws InvokeException {
		try {
			return new SwapOrderDao(getBB2Account()).getSwapOrdersCount(userId, toNumberLike, relatedDoc, buyer, vendorIdLike, statusType, fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * A swap order approver added through AddSwapOrderApprovalExecuter.
	 */
	@Override
	public SwapOrderApprovalVO addSwapOrderApproval(String user) throws InvokeException {
		try {
			return (SwapOrderApprovalVO) new AddSwapOrderApprovalExecuter(user, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deleted straight through the DAO.
	 */
	@Override
	public void deleteSwapOrderApproval(String user) throws InvokeException {
		try {
			new SwapOrderDao(getBB2Account()).deleteSwapOrderApproval(user);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * All swap order approvers, paged.
	 */
	@Override
	public Collection<SwapOrderApprovalVO> findAllSwapOrderApproval(int startRow, int total) throws InvokeException {
		try {
			return new SwapOrderDao(getBB2Account()).findAllSwapOrderApproval(startRow, total);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count paired with findAllSwapOrderApproval.
	 */
	@Override
	public int getAllSwapOrderApprovalCount() throws InvokeException {
		try {
			return new SwapOrderDao(getBB2Account()).getAllSwapOrderApprovalCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One approver, looked up with the given value as the employee id.
	 */
	@Override
	public SwapOrderApprovalVO getSwapOrderApprovalByEmployeeId(String user) throws InvokeException {
		try {
			return new SwapOrderDao(getBB2Account()).getSwapOrderApprovalByEmployeeId(user);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The executer's result is not returned.
	 */
	@Override
	public void updateSwapOrderApproval(SwapOrderApprovalVO vo) throws InvokeException {
		try {
			new UpdateSwapOrderApprovalExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Imports the given maps as temporary MPN rows through PurchaseOrderDao.
	 */
	@Override
	public void importTempMpn(Collection<Map> cpns) throws InvokeException {
		try {
			new PurchaseOrderDao(getBB2Account()).importTempMpn(cpns);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * All MPN parts, as maps.
	 */
	@Override
	public Collection<Map> findAllMPNParts() throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findAllMPNParts();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * saveMPNParts receives the whole list in one call.
	 */
	@Override
	public void saveMPNPart(ArrayList<Map> partMpnList) throws InvokeException {
		try {
			new PurchaseOrderDao(getBB2Account()).saveMPNParts(partMpnList);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Builds an order for the vendor from the MPN parts; the number comes from the executer.
	 */
	@Override
	public String addPurchaseOrderByMPNPart(String vendorId) throws InvokeException {
		try {
			return (String) new AddPurchaseOrderByMPNPartExecuter(vendorId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The DAO raises both database and business failures, and both are wrapped alike.
	 */
	@Override
	public BigDecimal getInitDefaultCostPerUnit(BB2Part part, String vendorId) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getInitDefaultCostPerUnit(part, vendorId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Cancels through CancelRequestForQuoteExecuter.
	 */
	@Override
	public String cancelRfq(String rfqNumber) throws InvokeException {
		try {
			return (String) new CancelRequestForQuoteExecuter(rfqNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Cancels through CancelSwapOrderExecuter.
	 */
	@Override
	public String cancelSwap(String swNumber) throws InvokeException {
		try {
			return (String) new CancelSwapOrderExecuter(swNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Cancels through CancelReturnToVendorExecuter.
	 */
	@Override
	public String cancelRTV(String rtvNumber) throws InvokeException {
		try {
			return (String) new CancelReturnToVendorExecuter(rtvNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Items matched by order, part and master number patterns, dates and ship-to filters, paged.
	 */
	@Override
	public Collection<PurchaseOrderItemListResult> findPurchaseOrdersByRefdoc(String poNumberLike, String partNumberLike, String masterNumberLike, Date fromDate, Date toDate, String shipToAtLike, Map shipTo, int startRow, int total) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findPurchaseOrdersByRefdoc(poNumberLike, partNumberLike, masterNumberLike, fromDate, toDate, shipToAtLike, shipTo, startRow, total);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count with the same seven filters.
	 */
	@Override
	public int getPurchaseOrdersCountByByRefdoc(String poNumberLike, String partNumberLike, String masterNumberLike, Date fromDate, Date toDate, String shipToAtLike, Map shipTo) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPurchaseOrdersCountByByRefdoc(poNumberLike, partNumberLike, masterNumberLike, fromDate, toDate, shipToAtLike, shipTo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * An int count, paired with findPurchasedPartInfor, which takes the same seven filters.
	 */
	@Override
	public int getPurchasedPartInfor(Date fromDate, Date toDate, String countType, String partType, String relateDoc, String deptCode, String accountNo) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPurchasedPartInfor(fromDate, toDate, countType, partType, relateDoc, deptCode, accountNo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The paged list for the same filters, as InventoryListResult rows.
	 */
	@Override
	public Collection<InventoryListResult> findPurchasedPartInfor(Date fromDate, Date toDate, String countType, String partType, String relateDoc, String deptCode, String accountNo, int firstRow, int maxRow) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findPurchasedPartInfor(fromDate, toDate, countType, partType, relateDoc, deptCode, accountNo, firstRow, maxRow);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Totals with the same seven filters as findPurchaseOrdersByRefdoc.
	 */
	@Override
	public Collection<PurchaseOrderItemListResult> getPurchaseOrdersByRefdocTotal(String poNumberLike, String partNumberLike, String masterNumberLike, Date fromDate, Date toDate, String shipToAtLike, Map shipTo) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPurchaseOrdersByRefdocTotal(poNumberLike, partNumberLike, masterNumberLike, fromDate, toDate, shipToAtLike, shipTo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The client's map goes to the DAO as it is.
	 */
	@Override
	public BigDecimal getLastYearReceiverAvgCost(Map clientMap) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getLastYearReceiverAvgCost(clientMap);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Part boilerplate rows for the page parameters, paged.
	 */
	@Override
	public Collection<PartBoilerplateListResult> findPartBPListResultByPart(Map pageParameter, int offset, int total) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findPartBPListResultByPart(pageParameter, offset, total);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count with the same page parameters.
	 */
	@Override
	public int getPartBPListResultByPartCount(Map pageParameter) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPartBPListResultByPartCount(pageParameter);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes the part boilerplates that the map describes.
	 */
	@Override
	public void deletePartBp(Map parameters) throws InvokeException {
		try {
			new PurchaseOrderDao(getBB2Account()).deletePartBp(parameters);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Updates the part boilerplates from the client's map.
	 */
	@Override
	public void updatePartBPs(Map clientMap) throws InvokeException {
		try {
			new PurchaseOrderDao(getBB2Account()).updatePartBPs(clientMap);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Part boilerplate VOs for the page parameters, paged.
	 */
	@Override
	public Collection<PartBoilerplateVO> findPartBPsByPart(Map pageParameter, int offset, int total) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findPartBPsByPart(pageParameter, offset, total);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Detail rows of the part-required report, paged.
	 */
	@Override
	public Collection<PartRequiredReportDetailListResult> findPartRequiredReportDetailList(Map pageParameter, int offset, int total) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findPartRequiredReportDetailList(pageParameter, offset, total);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * All default order boilerplates, unpaged.
	 */
	@Override
	public Collection<PurchaseOrderBoilerplateVO> getAllDefaultBP() throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getAllDefaultBP();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Proforma receivers matched by related document and vendor id patterns.
	 */
	@Override
	public Collection<PfReceiverVO> findPfReceiverByRelatedDoc(String toNumberLike, String vendIdLike) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findPfReceiverByRelatedDoc(toNumberLike, vendIdLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
}
