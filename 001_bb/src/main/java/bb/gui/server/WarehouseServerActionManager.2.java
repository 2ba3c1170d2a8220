package bb.gui.server;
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
import bb.common.PartPK;
import bb.common.PartWithOnhandDetailInfoResult;
import bb.common.ProformaInvoiceItemListResult;
import bb.common.ProformaInvoiceItemPK;
import bb.common.ProformaInvoiceItemResult;
import bb.common.ProformaInvoiceListResult;
import bb.common.ProformaInvoiceVO;
import bb.common.SalesOrderItemPK;
import bb.common.WOReceiverDetail;
import bb.common.WorkOrderItemPK;
import bb.common.WorkOrderReceiverVO;
import bb.common.box.WarehouseBox;
import bb.gui.ServerActionException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Warehouse server action manager. Implements the warehouse box interface methods for work
 * order receivers, proforma invoices, packing boxes, part on-hand stock, and on-loan items,
 * delegating to the shared server action helpers.
 */
public class WarehouseServerActionManager extends AbstractServerActionManager implements
		WarehouseBox {

	public int getWorkOrderReceiversCountByWorkOrderItemPk(WorkOrderItemPK woiPk)
			throws ServerActionException {
		return getObjectsCountByRestriction(woiPk);
	}

	public WorkOrderReceiverVO findWOReceiverByPk(Long pk)
			throws ServerActionException {
		return (WorkOrderReceiverVO) getObject(pk);
	}

	public Collection<WOReceiverDetail> findWOReceiverItems(
			String workOrder, String workOrderItem, String customerId,
			String pn, String pa, String partFrom, Date fromDate, Date toDate,
			String accountNumber, String companyUnitId,
			String[] branchWarehouses, boolean isIncludeNA, String project,
			String serial, int firstIndex, int maxLength)
			throws ServerActionException {
		// Boxes the arguments in the exact order of the parameter list, with the paging pair last;
		// the array must stay aligned index for index with the types array below.
		Object[] params = { workOrder, workOrderItem, customerId, pn, pa,
				partFrom, fromDate, toDate, accountNumber, companyUnitId,
				branchWarehouses, isIncludeNA, project, serial,
				new Integer(firstIndex), new Integer(maxLength) };
		// The explicit types are needed because boolean and int are boxed in the params array, so
		// their runtime classes alone would not match the primitive parameters; the order must
		// mirror params exactly.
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
		// Same filter arguments as the paged query but without firstIndex and maxLength, so this
		// call returns the full unpaged set.
		Object[] params = { workOrder, workOrderItem, customerId, pn, pa,
				partFrom, fromDate, toDate, accountNumber, companyUnitId,
				branchWarehouses, isIncludeNA, project, serial };
		// Fourteen entries, matching params one for one; boolean.class stands for the primitive
		// flag that is boxed above.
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
		// Takes the same filter arguments as the item queries so the count can be paired with the
		// paged list; keep the three parameter lists in step.
		Object[] params = { workOrder, workOrderItem, customerId, pn, pa,
				partFrom, fromDate, toDate, accountNumber, companyUnitId,
				branchWarehouses, isIncludeNA, project, serial };
		// Types mirror params one for one; String[].class matches the branch warehouse array
		// rather than a single String.
		Class[] types = { String.class, String.class, String.class,
				String.class, String.class, String.class, Date.class,
				Date.class, String.class, String.class, String[].class,
				boolean.class, String.class, String.class };
		// The result is unboxed from Integer, so a null result would throw a NullPointerException
		// here.
		return ((Integer) invoke(params, types)).intValue();
	}

	public String addProformaInvoice(String customerId)
			throws ServerActionException {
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
		// Only the value object is passed, so the call resolves without an explicit type list; the
		// returned object replaces the caller's copy.
		return (ProformaInvoiceVO) invoke(new Object[] { vo });
	}

	public String finishProformaShipper(ProformaInvoiceVO pfVo,
			boolean deleteZero, boolean withoutBoxInfo)
			throws ServerActionException {
		// The two flags are boxed as Boolean, and no types array is given.
		return (String) invoke(new Object[] { pfVo,
				new Boolean(deleteZero), new Boolean(withoutBoxInfo) });
	}

	public Collection<ProformaInvoiceListResult> findAllProformaInvoices(
			int firstIndex, int maxLength) throws ServerActionException {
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
		// Unboxes the Boolean result; a null reply would throw a NullPointerException.
		return ((Boolean) invoke(new Object[] { pfNumber })).booleanValue();
	}

	public PackingBoxItemVO initPackingBoxItemVO(PackingBoxPK boxPk,
			SalesOrderItemPK itemPk, BigDecimal qty)
			throws ServerActionException {
		// Argument order is box key, sales order item key, then quantity.
		Object[] args = new Object[] { boxPk, itemPk, qty };
		return (PackingBoxItemVO) invoke(args);
	}

	public Collection<PackingBoxItemVO> findPackingBoxItem(String pfNumber,
			PartPK partPk, String partFrom) throws ServerActionException {
		return (Collection<PackingBoxItemVO>) invoke(new Object[] { pfNumber,
				partPk, partFrom });
	}

	public void removeProformaInvoiceItem(ProformaInvoiceItemPK itemPk)
			throws ServerActionException {
		invoke(new Object[] { itemPk });
	}

	public Collection<ProformaInvoiceItemResult> findProformaInvoiceItemResults(
			String PfInvoiceNumber) throws ServerActionException {
		return (Collection<ProformaInvoiceItemResult>) invoke(new Object[] { PfInvoiceNumber });
	}

	public PackingBoxPK addPackingBox(String pfNumber)
			throws ServerActionException {
		return (PackingBoxPK) addObject(pfNumber);
	}

	public PackingBoxVO updatePackingBox(PackingBoxVO vo)
			throws ServerActionException {
		return (PackingBoxVO) updateObject(vo);
	}

	public PackingBoxPK addSalesOrderItemToPackingBox(
			PackingBoxSalesOrderItemAgent agent) throws ServerActionException {
		return (PackingBoxPK) invoke(new Object[] { agent });
	}

	public PackingBoxPK addSalesOrderToPackingBox(ArrayList list)
			throws ServerActionException {
		return (PackingBoxPK) invoke(new Object[] { list });
	}

	public PackingBoxItemVO updatePackingBoxItem(PackingBoxItemPK pk,
			Map newQty, String customerPO, String serial)
			throws ServerActionException {
		Object[] args = new Object[] { pk, newQty, customerPO, serial };
		// The types array declares Map instead of the runtime class of newQty, so any Map
		// implementation can be passed; the trailing comma adds no element.
		Class[] types = new Class[] { PackingBoxItemPK.class, Map.class,
				String.class, String.class, };
		return (PackingBoxItemVO) invoke(args, types);
	}

	public PackingBoxVO updatePackingBoxItems(HashMap map,
			PackingBoxPK pk) throws ServerActionException {
		// No types are given, so the runtime classes of map and pk are what get matched.
		return (PackingBoxVO) invoke(new Object[] {map, pk});
	}

	public PackingBoxPK removeSalesOrderItemToPackingBox(PackingBoxItemPK pk)
			throws ServerActionException {
		return (PackingBoxPK) invoke(new Object[] { pk });
	}

	public Integer getNextPackingBoxNumber(ProformaInvoiceVO vo)
			throws ServerActionException {
		return (Integer) invoke(new Object[] { vo });
	}

	public int getAllPackingBoxsCount() throws ServerActionException {
		return getAllCount();
	}

	public Collection<PackingBoxesResult> findPackingBoxesByPfNumberAndCustomerId(
			String customerId, String pfNumberExp) throws ServerActionException {
		// Both arguments are Strings, and the explicit types keep the order customerId, then
		// pfNumberExp.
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
		return findObjectsWithRestriction(pfNumberRegex, firstIndex, maxLength);
	}

	public int getPackingBoxesCountByPfNumber(String pfNumberRegex)
			throws ServerActionException {
		return getObjectsCountByRestriction(pfNumberRegex);
	}

	public Collection<PackingBoxItemListResult> findPackingBoxItemListResultsByPfNumbeAndPBNumber(
			String pfNumberExp, int packingBoxNumber, int firstIndex,
			int maxLength) throws ServerActionException {
		// The box number is boxed as Integer and sent as a second restriction after the PF number
		// expression.
		return findObjectsWithRestriction(pfNumberExp, new Integer(
				packingBoxNumber), firstIndex, maxLength);
	}

	public int getPackingBoxItemListResultsCountByPfNumbeAndPBNumber(
			String pfNumberExp, int packingBoxNumber)
			throws ServerActionException {
		// Uses the same two restrictions as the paged item query above, so the count covers the
		// same rows.
		return getObjectsCountByRestriction(pfNumberExp,
				new Integer(packingBoxNumber));
	}

	public Collection<PackingBoxItemListResult> findPackingBoxItemListResultsByPfNumbe(
			String pfNumberExp, int firstIndex, int maxLength)
			throws ServerActionException {
		return findObjectsWithRestriction(pfNumberExp, firstIndex, maxLength);
	}

	public int getPackingBoxItemListResultsCountByPfNumbe(String pfNumberExp)
			throws ServerActionException {
		return getObjectsCountByRestriction(pfNumberExp);
	}

	public Collection<ProformaInvoiceListResult> findProformaInvoiceListResultsByPfNumber(
			String pfNumberExp, int firstIndex, int maxLength)
			throws ServerActionException {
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
		// firstIndex and maxLength are autoboxed into Integers; int.class in the types array
		// matches them to the primitive parameters.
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
		// The Integer result is auto-unboxed on return, so a null reply throws a
		// NullPointerException.
		return (Integer) invoke(new Object[] { from, to, pfNumberLike, pnLike, paLike, soNumberLike,
				customerIdLike, status }, new Class[] { Date.class, Date.class, String.class,
				String.class, String.class, String.class, String.class, String.class });
	}

	/**
	 * Empty body: the call does nothing and sends no request.
	 */
	public void addPartOnhand(PartOnhandVO vo) throws ServerActionException {
	}

	/**
	 * Empty body: the call does nothing and sends no request.
	 */
	public void updatePartOnhand(PartOnhandVO vo) throws ServerActionException {
	}

	/**
	 * Empty body: the call does nothing and sends no request.
	 */
	public void deletePartOnhand(PartOnhandVO vo) throws ServerActionException {
	}

	public PartOnhandPK addNewLocation(BB2Part part, String location, String warehouse)
			throws ServerActionException {
		// Argument order is part, location, then warehouse.
		return (PartOnhandPK) invoke(new Object[] { part, location, warehouse });
	}

	public Collection<PartOnhandVO> findAllPartOnhand(int firstIndex,
			int maxLength) throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}

	public int getAllPartOnhandCount() throws ServerActionException {
		return getAllCount();
	}

	public PartOnhandVO findPartOnhandByPk(PartOnhandPK pk)
			throws ServerActionException {
		return (PartOnhandVO) getObject(pk);
	}

	public PartWithOnhandDetailInfoResult getPartOnhandDetailInfoByPartPk(BB2Part part)
			throws ServerActionException {
		return (PartWithOnhandDetailInfoResult) getObject(part);
	}

	public OnLoanVO addOnLoan(OnLoanVO vo) throws ServerActionException {
		return (OnLoanVO) addObject(vo);
	}

	public String updateOnLoan(OnLoanVO vo) throws ServerActionException {
		return (String) updateObject(vo);
	}

	public OnLoanItemVO initOnLoanItem(OnLoanVO soVo, PartPK partPk,
			BigDecimal quantity, boolean isTool) throws ServerActionException {
		// isTool is autoboxed to Boolean; with no types array, only the runtime classes of the
		// arguments are matched.
		Object[] args = new Object[] { soVo, partPk, quantity, isTool };
		return (OnLoanItemVO) invoke(args);
	}

	public String reviewOnLoan(OnLoanVO loanVo) throws ServerActionException {
		return (String) invoke(new Object[] { loanVo });
	}

	public OnLoanVO getOnLoanByLoanNumber(String loanNumber)
			throws ServerActionException {
		return (OnLoanVO) getObject(loanNumber);
	}

	public Collection<OnLoanListResult> findAllOnLoans(int firstIndex,
			int maxLength) throws ServerActionException {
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
		// Same argument shape as setOnLoanItemReferenceDocTwo; only the calling method tells the
		// two apart.
		invoke(new Object[] { pk, referenceDoc });
	}

	public void setOnLoanItemReferenceDocTwo(OnLoanItemPK pk,
			String referenceDoc) throws ServerActionException {
		invoke(new Object[] { pk, referenceDoc });
	}

	public void clearOnLoanItemReferenceDocOne(String referenceDoc)
			throws ServerActionException {
		// Only the reference document string is passed, with no item key.
		invoke(new Object[] { referenceDoc });
	}

	public void clearOnLoanItemReferenceDocTwo(String referenceDoc)
			throws ServerActionException {
		invoke(new Object[] { referenceDoc });
	}

	public Collection<OnLoanItemListResult> findLoanItemByPartPk(
			PartPK pk, String partFrom, int firstIndex, int maxLength)
			throws ServerActionException {
		// The part key and partFrom are both sent as restrictions, in that order, ahead of the
		// paging pair.
		return findObjectsWithRestriction(pk, partFrom, firstIndex, maxLength);
	}

	public int getLoanItemByPartPkCount(PartPK pk,String partFromType)
			throws ServerActionException {
		return getObjectsCountByRestriction(pk,partFromType);
	}

	public Collection<OnLoanListResult> findOnLoansByLoanNumber(
			String loanNumberExp, int firstIndex, int maxLength)
			throws ServerActionException {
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
		// Unboxes the Boolean result; a null reply would throw a NullPointerException.
		return ((Boolean) invoke(new Object[] { pk })).booleanValue();
	}

	public Collection<OnLoanItemListResult> findOnLoanItemsByDate(
			PartPK partPk, String customerId, String salesMan, String status,
			boolean isDeliveryDate, Date fromDate, Date toDate, int firstIndex,
			int maxLength) throws ServerActionException {
		// isDeliveryDate is autoboxed while the paging ints are boxed explicitly; the types array
		// below declares all three as primitives.
		Object[] params = { partPk, customerId, salesMan, status,
				isDeliveryDate, fromDate, toDate, new Integer(firstIndex),
				new Integer(maxLength) };
		// Nine entries, matching params one for one, with primitive classes for the flag and the
		// paging pair.
		Class[] types = { PartPK.class, String.class, String.class,
				String.class, boolean.class, Date.class, Date.class,
				int.class, int.class };
		return (Collection<OnLoanItemListResult>) invoke(params, types);
	}

	public int getOnLoanItemsCountByDate(PartPK partPk,
			String customerId, String salesMan, String status,
			boolean isDeliveryDate, Date fromDate, Date toDate)
			throws ServerActionException {
		// Same filters as findOnLoanItemsByDate without the paging pair, so the count matches the
		// paged list.
		Object[] params = { partPk, customerId, salesMan, status,
				isDeliveryDate, fromDate, toDate };
		Class[] types = { PartPK.class, String.class, String.class,
				String.class, boolean.class, Date.class, Date.class };
		// Unboxes the Integer result; a null reply would throw a NullPointerException.
		return ((Integer) invoke(params, types)).intValue();
	}

	public Collection<OnLoanItemListResult> findAllOnLoanByAddressId(String addressId, int firstIndex, int maxLength)
			throws ServerActionException {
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
		// Argument order is the cost list, the part, then the comments.
		return (PartWithOnhandDetailInfoResult) invoke(new Object[] { partOnhandWithAverageCostList, part, comments });
	}

	public void batchMoveLocation(Map<PartOnhandPK, BigDecimal> data, String warehousePrefix) throws ServerActionException {
		// Map.class is declared so that any Map implementation of data matches the call.
		invoke(new Object[] {data, warehousePrefix}, 
				new Class[] {Map.class, String.class});
	}

	public InventoryAdjustmentDetailResult getInventoryAdjustmentDetail(BB2Part part) throws ServerActionException {
		return (InventoryAdjustmentDetailResult) getObject(part);
	}

}
