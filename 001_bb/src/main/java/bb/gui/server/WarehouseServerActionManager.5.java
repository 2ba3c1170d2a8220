package bb.gui.server;
import bb.common.BB2Part;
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
import bb.common.PhysicalInventoryListResult;
import bb.common.PhysicalInventoryListTotalResult;
import bb.common.ProformaInvoiceListResult;
import bb.common.PullFromWorkOrderPartDetailAgent;
import bb.common.PuttoInQAAgent;
import bb.common.RMAReceiverItemListResult;
import bb.common.RMAReceiverItemVO;
import bb.common.RMAReceiverListResult;
import bb.common.RMAReceiverVO;
import bb.common.RebackInQAAgent;
import bb.common.RtvShipperListResult;
import bb.common.RtvShipperVO;
import bb.common.SalesOrderItemPK;
import bb.common.SalesOrderShipDateListResult;
import bb.common.ShipperAgent;
import bb.common.ShipperItemListResult;
import bb.common.ShippingItemResult;
import bb.common.VendorPartVO;
import bb.common.box.WarehouseBox;
import bb.gui.ServerActionException;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Warehouse server actions: each method forwards its arguments to the server
 * through the shared invocation helpers and casts the returned result.
 */
public class WarehouseServerActionManager extends AbstractServerActionManager implements WarehouseBox {

	/**
	 * The arguments are packed in declaration order into one array, and the two paging ints are
	 * autoboxed to Integer. Adding, removing or reordering a parameter changes what the server
	 * receives.
	 */
	public Collection<VendorPartVO> findVendorParts(String vendorPartNumber, String vendorPartType, String vendorPartFrom, String vendorId, String partNumber, String partType, String partFrom, int firstIndex, int maxLength) throws ServerActionException {

		return (Collection<VendorPartVO>) invoke(new Object[] {vendorPartNumber, vendorPartType, vendorPartFrom, vendorId, partNumber, partType, partFrom, firstIndex, maxLength});
	}

	/**
	 * This takes the same seven filters as findVendorParts without the paging pair. Keep the two
	 * methods in step so that the count matches the rows being paged.
	 */
	public int getVendorPartsCount(String vendorPartNumber, String vendorPartType, String vendorPartFrom, String vendorId, String partNumber, String partType, String partFrom) throws ServerActionException {

		// The result is unboxed from Integer, so a null reply throws NullPointerException here
		// instead of returning 0.
		return (Integer) invoke(new Object[] {vendorPartNumber, vendorPartType, vendorPartFrom, vendorId, partNumber, partType, partFrom });
	}

	public RMAReceiverVO getRMAReceiver(String receiverNumber) throws ServerActionException {

		return (RMAReceiverVO) invoke(new Object[] { receiverNumber });
	}

	/**
	 * The shared restriction helper is given only the single filter value plus paging. This is the
	 * same call shape as the other RtvShipper lookups below, which differ only in the method that
	 * invokes it.
	 */
	public Collection<RtvShipperListResult> findRtvShipperListResultsByRTVShipperNumber(String rtvShipperNumber, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(rtvShipperNumber, firstIndex, maxLength);
	}

	/**
	 * This is the count companion to the shipper-number lookup. It passes the same restriction so
	 * that page totals agree with the rows returned.
	 */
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

	/**
	 * The reply of the generic update is cast to String, so the server must answer with a String
	 * for this call.
	 */
	public String updateRMAReceiver(RMAReceiverVO vo) throws ServerActionException {
		return (String) updateObject(vo);
	}

	public String updateRtvShipper(RtvShipperVO vo) throws ServerActionException {

		return (String) updateObject(vo);
	}

	public void setRtvShipperVendorPicked(RtvShipperVO vo) throws ServerActionException {

		invoke(new Object[] { vo });
	}

	/**
	 * The cast is to List while the declared return is Collection, so any non-List reply fails
	 * with ClassCastException.
	 */
	public Collection<RMAReceiverItemVO> getRMAReceiverItemsforRMANumber(String rmaNumber) throws ServerActionException {

		return (List<RMAReceiverItemVO>) invoke(new Object[] { rmaNumber });

	}

	public Collection<RMAReceiverListResult> findRMAReceiverListResultsByRMAReceiverNumber(String rmaRecNumber, int firstIndex, int maxLength) throws ServerActionException {

		// Paging is passed as firstIndex then maxLength after the filter. The count for the same
		// filter goes through getObjectsCountByRestriction rather than invoke.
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
		return (List<RMAReceiverItemListResult>) invoke(new Object[] { partNumber, partType, firstIndex, maxLength });
	}

	public int getRMAReceiverItemListResultsCountByPartNumber(String partNumber, String partType) throws ServerActionException {
		// This count goes through invoke with both part fields rather than the single-restriction
		// helper, because two filter values are needed.
		return (Integer) invoke(new Object[] { partNumber, partType });
	}

	public ShippingItemResult getShippingItemResult(SalesOrderItemPK pk) throws ServerActionException {
		// The lookup is by the composite sales-order item key through the generic getObject
		// helper.
		return (ShippingItemResult) getObject(pk);
	}

	public Collection<PartInQAVO> getAllPartInQAsfor(BB2Part part, String ncrNumber) throws ServerActionException {
		return (Collection<PartInQAVO>) invoke(new Object[] { part, ncrNumber });
	}

	/**
	 * The whole set is sent as one argument in a single call rather than one call per element.
	 */
	public void rebackInQAtoWareHouse(HashSet<RebackInQAAgent> sets) throws ServerActionException {
		invoke(new Object[] { sets });
	}

	/**
	 * The set and the NCR number travel together in one call, so every agent in the set is paired
	 * with the same NCR number.
	 */
	public void putParttoInQA(HashSet<PuttoInQAAgent> sets, String ncrNumber) throws ServerActionException {
		invoke(new Object[] { sets, ncrNumber });
	}

	public void pullFromWorkOrderPartDetail(HashSet<PullFromWorkOrderPartDetailAgent> sets, String ncrNumber) throws ServerActionException {
		invoke(new Object[] { sets, ncrNumber });
	}

	/**
	 * The set holds Integer identifiers, and all of them are linked to the one NCR number given.
	 */
	public void linkNCRtoPartInQA(HashSet<Integer> sets, String ncrNumber) throws ServerActionException {
		invoke(new Object[] { sets, ncrNumber });
	}

	public Collection<ShipperItemListResult> findShipperItemListResultsBySerialNumber(String snNumber, String soNumber, String partNumber, String partType, String customerId, String arNumber, String serialNumber, String[] branchWarehouses, int firsIndex, int maxLength) throws ServerActionException {
		// The branchWarehouses array is sent as a single element of the argument array, not spread
		// into separate arguments.
		return (Collection<ShipperItemListResult>) invoke(new Object[] { snNumber, soNumber, partNumber, partType, customerId, arNumber, serialNumber, branchWarehouses, firsIndex, maxLength });
	}

	public int getShipperItemListResultsCountBySerialNumber(String snNumber, String soNumber, String partNumber, String partType, String customerId, String arNumber, String serialNumber, String[] branchWarehouses) throws ServerActionException {
		return (Integer) invoke(new Object[] { snNumber, soNumber, partNumber, partType, customerId, arNumber, serialNumber, branchWarehouses });
	}

	/**
	 * Both values are ints and are autoboxed. Compare getPhysicalInventoryTotalResultWithAvgCost,
	 * which takes only the worksheet number.
	 */
	public PhysicalInventoryListTotalResult getPhysicalInventoryListTotalResultWithAvgCost(int worksheetNumber, int pageNumber) throws ServerActionException {
		return (PhysicalInventoryListTotalResult) invoke(new Object[] { worksheetNumber, pageNumber });
	}

	public Collection<RMAReceiverItemListResult> findRMAReceiverItemListResultsBySONumber(String soNumber, int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<RMAReceiverItemListResult>) invoke(new Object[] { soNumber, firstIndex, maxLength });
	}	
	
	public int getRMAReceiverItemListResultsCountBySONumber(String soNumber) throws ServerActionException {
		return (Integer) invoke(new Object[] { soNumber });
	}	
	
	public int getHighUsagePartResultsCount() throws ServerActionException {
		// An empty argument array is sent for the no-filter count. The result is unboxed, so a
		// null reply throws.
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
		// The single String type is passed explicitly so that a null receiver number still gives a
		// one-argument String signature.
		return (Map<CurrencyVO, BigDecimal>) invoke(new Object[] { rmaRecNumber }, new Class[] { String.class });
	}	
	
	public Collection<PartInQAVO> findAllPartInQAsWithoutNCR(BB2Part part, int firstIndex, int maxLength) throws ServerActionException {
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
		return (List<PhysicalInventoryListResult>) invoke(new Object[] {worksheetNumber, pnLike, partType, location, firstIndex, maxLength});
	}
	
	public int getPhysicalInventoryListByPartNumberCount(int worksheetNumber, String pnLike, String partType, String location) throws ServerActionException {
		return (Integer) invoke(new Object[] {worksheetNumber, pnLike, partType, location});
	}
	
	public Collection<PartWithSipQtyListResult> findPartWithSipQtyListResults(boolean includesDetails, int firstIndex, int length) throws ServerActionException {
		// includesDetails is passed ahead of the paging pair. The count for this list takes no
		// arguments, so it does not depend on that flag.
		return  (Collection<PartWithSipQtyListResult>) invoke(new Object[] {includesDetails, firstIndex, length});
	}
	
	public int getPartWithSipQtyListResultsCount() throws ServerActionException {
		return (Integer) invoke(new Object[] {});
	}
	
	public PartWithSipQtyListResult getPartWithSipQtyTotal() throws ServerActionException {
		return (PartWithSipQtyListResult) invoke(new Object[] {});
	}

	public Collection<PartWithSITQtyListResult> findPartWithSITQtyListResults(String pnExp, String paExp, boolean isTool, boolean includesRefDetails, int firstIndex, int length) throws ServerActionException {
		// Arguments are packed positionally, so their order in this array is what the server
		// receives, whatever the parameter order of this method.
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
		return (List<ProformaInvoiceListResult>) invoke(new Object[] {firstIndex, maxLength});
	}
	
	public int getAllNotClosedProformaInvoicesCount() throws ServerActionException {
		return (Integer) invoke(new Object[] {});
	}
	
	public Collection<SalesOrderShipDateListResult> findSalesOrderShipDateListResultsByDate(String soNumber, String custID, String partNumber, Date fDate, Date tDate, int firstIndex, int maxLength) throws ServerActionException {
		// The parameter types are listed explicitly because a null argument carries no runtime
		// class, so the types cannot be read from the values when a filter or date is left empty.
		// Keep this array in the same order and length as the argument array.
		return (List<SalesOrderShipDateListResult>) invoke(new Object[] {soNumber, custID, partNumber, fDate, tDate, firstIndex, maxLength}, new Class[] {String.class, String.class, String.class, Date.class, Date.class, int.class, int.class});
	}
	
	public int getSalesOrderShipDateListResultsCountByDate(String soNumber, String custID, String partNumber, Date fDate, Date tDate) throws ServerActionException {
		// Parameter types are given explicitly for the same reason as the list query: any of the
		// three strings or two dates may be null. The order must match the argument array.
		return (Integer) invoke(new Object[] {soNumber, custID, partNumber, fDate, tDate}, new Class[] {String.class, String.class, String.class, Date.class, Date.class});
	}
	
	public String makeOnLoanShipper(ShipperAgent vo) throws ServerActionException {
		// The created shipper is returned as a String, which is the server reply cast directly.
		return (String) invoke (new Object[] {vo});
	}
	
	public OnloanShipperVO updateOnloanShipper(OnloanShipperVO vo) throws ServerActionException {
		// The updated object returned by the server is handed back to the caller as the result.
		return (OnloanShipperVO) invoke (new Object[] {vo});
	}
	
	public OnloanShipperVO getOnloanShipperById(String lnShipperNumber) throws ServerActionException {
		return (OnloanShipperVO) invoke (new Object[] {lnShipperNumber});
	}
	
	public Collection<OnloanShipperVO> findOnloanShippersByLn(String loanNumber, int firstIndex, int maxLength) throws ServerActionException {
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
		// Both dates and every string filter may be null, so the parameter types are spelled out
		// rather than taken from the values. Both arrays hold ten entries in the same order, with
		// the two paging ints last as int.class.
		return (List<LnShipperItemListResult>) invoke (new Object[] {fromDate, toDate, lnShipperNumber, loanNumber, partNumber, partType, customerId, status, firsIndex, maxLength}, new Class[] {Date.class, Date.class, String.class, String.class, String.class, String.class, String.class, String.class, int.class, int.class});
	}
	
	public int getLnShipperItemListResultsCount(Date fromDate, Date toDate, String lnShipperNumber, String loanNumber, String partNumber, String partType, String customerId, String status) throws ServerActionException {
		// This has the same eight filters and explicit types as the item list query, without the
		// paging pair. Keep the two arrays in step with each other and with the list call.
		return (Integer) invoke (new Object[] {fromDate, toDate, lnShipperNumber, loanNumber, partNumber, partType, customerId, status}, new Class[] {Date.class, Date.class, String.class, String.class, String.class, String.class, String.class, String.class});
	}
}
