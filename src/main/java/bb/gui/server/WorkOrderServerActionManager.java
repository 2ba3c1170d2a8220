/*
 * Client-side proxy for the work order, disassemble work order, worksheet, work instruction,
 * approval, reference document, document, part use type and report operations, shared through the
 * single instance from getInstance. Most methods do no work of their own. They place their
 * arguments in an Object array, sometimes with a matching Class array that pins the declared
 * parameter types, and pass them to one inherited helper: invoke, getObject, addObject,
 * updateObject, deleteObject, findObjectsWithRestriction, findAllObjects,
 * getObjectsCountByRestriction, getAllCount or isObjectExistent. Each reply is then cast, unboxed
 * or returned as is. Many paged queries have a count method that takes the same filters, in the
 * same order, without firstIndex and maxLength, so a page and its total are fetched by separate
 * calls. The class has no instance fields; the shared values are the holder's instance and one
 * constant two-String type array.
 */
package bb.gui.server;

import bb.common.BB2DoubleCost;
import bb.common.BB2DoubleString;
import bb.common.BB2Part;
import bb.common.BB2RefdocPK;
import bb.common.BOMCanAssyAgent;
import bb.common.BOMCanAssyListResult;
import bb.common.BillPK;
import bb.common.DisassembleWorkOrderApprovalVO;
import bb.common.DisassembleWorkOrderDocumentVO;
import bb.common.DisassembleWorkOrderIssueVO;
import bb.common.DisassembleWorkOrderItemListResult;
import bb.common.DisassembleWorkOrderItemPK;
import bb.common.DisassembleWorkOrderItemPartDetailItemResult;
import bb.common.DisassembleWorkOrderItemPartDetailResult;
import bb.common.DisassembleWorkOrderItemReceiverPK;
import bb.common.DisassembleWorkOrderItemReceiverVO;
import bb.common.DisassembleWorkOrderItemVO;
import bb.common.DisassembleWorkOrderListResult;
import bb.common.DisassembleWorkOrderVO;
import bb.common.EmployeeLaborAgent;
import bb.common.GeneralLedgerVO;
import bb.common.InvokeException;
import bb.common.IssuingItemResult;
import bb.common.MasterWorkOrderTreeItemResult;
import bb.common.MiscDocAgent;
import bb.common.OntimeDeliveryRateListResult;
import bb.common.OntimeDeliveryRateResult;
import bb.common.OrderApprovalVO;
import bb.common.POAndWOStatusResult;
import bb.common.PartIssueTotalResult;
import bb.common.PartIssuedVO;
import bb.common.PartPK;
import bb.common.PartReceivedVO;
import bb.common.PartUseTypeVO;
import bb.common.RefdocVO;
import bb.common.RemovePORefDocAgent;
import bb.common.WO2WOAgent;
import bb.common.WOCostStatisticsReportListResult;
import bb.common.WOItemPartDetailNotIssue;
import bb.common.WorkInstructionPK;
import bb.common.WorkInstructionVO;
import bb.common.WorkOrderApprovalVO;
import bb.common.WorkOrderBoilerplateVO;
import bb.common.WorkOrderCheckListResult;
import bb.common.WorkOrderDocumentVO;
import bb.common.WorkOrderIssueStatisticsResult;
import bb.common.WorkOrderItemAgent;
import bb.common.WorkOrderItemCanAssyAgent;
import bb.common.WorkOrderItemCanAssyResult;
import bb.common.WorkOrderItemInWipListResult;
import bb.common.WorkOrderItemInfoResult;
import bb.common.WorkOrderItemIssueCheckResult;
import bb.common.WorkOrderItemIssuePK;
import bb.common.WorkOrderItemIssueVO;
import bb.common.WorkOrderItemLaborCostListResult;
import bb.common.WorkOrderItemListResult;
import bb.common.WorkOrderItemPK;
import bb.common.WorkOrderItemPartDetailInWipVO;
import bb.common.WorkOrderItemPartDetailItemResult;
import bb.common.WorkOrderItemPartDetailResult;
import bb.common.WorkOrderItemReviewCostResult;
import bb.common.WorkOrderItemTimeDetailResult;
import bb.common.WorkOrderItemTimeDetailVO;
import bb.common.WorkOrderItemVO;
import bb.common.WorkOrderListResult;
import bb.common.WorkOrderOverIssueListResult;
import bb.common.WorkOrderReceiverVO;
import bb.common.WorkOrderTimeCardVO;
import bb.common.WorkOrderVO;
import bb.common.WorkOrderWorkInstructionListResult;
import bb.common.WorkOrderWorkInstructionPK;
import bb.common.WorkOrderWorkInstructionSequenceDateAgent;
import bb.common.WorkOrderWorkInstructionSequencePK;
import bb.common.WorkOrderWorkInstructionSequenceVO;
import bb.common.WorkOrderWorkInstructionVO;
import bb.common.WorkOrderWorkItemDateAgent;
import bb.common.WorkOrderWorkSheetItemVO;
import bb.common.WorkOrderWorkSheetItemWithRelatedInfoResult;
import bb.common.WorkOrderWorkSheetPK;
import bb.common.WorkOrderWorkSheetVO;
import bb.common.box.WorkOrderBox;
import bb.gui.ServerActionException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Client-side proxy for the work order module. Each method packs its arguments into an Object
 * array and hands them to the inherited invoke, getObject, findObjectsWithRestriction or similar
 * helpers. It then casts the untyped result to the return type the box interface declares. A wrong
 * cast fails at run time with ClassCastException, not at compile time.
 */
public class WorkOrderServerActionManager extends AbstractServerActionManager implements WorkOrderBox {
	/**
	 * Holder idiom: the JVM builds the single instance lazily, the first time getInstance touches
	 * this class. Class initialisation is thread-safe, so no locking is needed.
	 */
	static class WorkOrderServerActionManagerHolder {
		/**
		 * Nothing in this class reassigns the field after the holder is initialised, so every
		 * getInstance call returns the same proxy object.
		 */
		static WorkOrderServerActionManager instance = new WorkOrderServerActionManager();
	}

	/**
	 * This static accessor is the public way to reach the proxy. The holder class is
	 * package-visible, so code in bb.gui.server could also read its field directly.
	 */
	public static WorkOrderServerActionManager getInstance() {
		return WorkOrderServerActionManagerHolder.instance;
	}

	/**
	 * This is the one value this subclass supplies to its superclass for identifying itself. It is
	 * a constant, so every call made through this proxy reports the same module name.
	 */
	@Override
	protected String getModuleName() {
		return "WorkOrderAccess";
	}

	/**
	 * This is the open-order page lookup. getOpenWorkOrderListResultsByWoNumberCount, just below,
	 * sends woNumber alone. Both call invoke directly, whereas the non-open variant further down
	 * goes through the restriction helpers. The collection cast is unchecked, so a reply holding
	 * other element types fails only when a caller reads an element.
	 */
	@Override
	public Collection<WorkOrderItemListResult> findOpenWorkOrderListResultsByWoNumber(String woNumber, int firstIndex,
			int maxLength) throws ServerActionException {
		// firstIndex and maxLength are boxed explicitly. Without a type array, the argument
		// classes seen are Integer rather than int.
		return (Collection<WorkOrderItemListResult>) invoke(
				new Object[] { woNumber, Integer.valueOf(firstIndex), Integer.valueOf(maxLength) });
	}

	/**
	 * woNumber is the same filter the paged open-order query sends first. Keep the two methods in
	 * step when a filter is added, or the total will not match the pages.
	 */
	@Override
	public int getOpenWorkOrderListResultsByWoNumberCount(String woNumber) throws ServerActionException {
		// A null result from invoke would throw NullPointerException on intValue.
		return ((Integer) invoke(new Object[] { woNumber })).intValue();
	}

	/**
	 * Unlike the open variant above, the number here is the only restriction given to
	 * findObjectsWithRestriction. No operation name is passed: just the restriction value and the
	 * two paging ints.
	 */
	@Override
	public Collection<WorkOrderItemListResult> findWorkOrderListResultsByWoNumber(String woNumber, int firstIndex,
			int maxLength) throws ServerActionException {
		// Paged lookup through the shared restriction helper. The paired count method passes the
		// same restriction without paging, so both must use the same key.
		return (Collection<WorkOrderItemListResult>) this.findObjectsWithRestriction(woNumber, firstIndex, maxLength);
	}

	/**
	 * This uses the same single restriction as the paged lookup above. The helper's result is
	 * already an int, so nothing is cast or unboxed here, and a null cannot turn into
	 * NullPointerException at this line.
	 */
	@Override
	public int getWorkOrderListResultsCountByWoNumber(String woNumber) throws ServerActionException {
		return this.getObjectsCountByRestriction(woNumber);
	}

	/**
	 * The restriction shape matches the woNumber lookup, but the value is a vendor id and the
	 * elements are order-level WorkOrderListResult rows, not item-level rows.
	 * getWorkOrderListResultsCountByVendorId sends the same restriction for the total.
	 */
	@Override
	public Collection<WorkOrderListResult> findWorkOrderListResultsByVendorId(String vendorId, int firstIndex,
			int maxLength) throws ServerActionException {
		return (Collection<WorkOrderListResult>) this.findObjectsWithRestriction(vendorId, firstIndex, maxLength);
	}

	@Override
	public int getWorkOrderListResultsCountByVendorId(String vendorId) throws ServerActionException {
		return this.getObjectsCountByRestriction(vendorId);
	}

	/**
	 * The arguments are the same as in findWorkOrderListResultsByWoNumber, yet the rows are
	 * WorkOrderListResult. The values sent cannot tell the two lookups apart; only the method
	 * called differs.
	 */
	@Override
	public Collection<WorkOrderListResult> findOpenWorkOrderListResults(String woNumber, int firstIndex, int maxLength)
			throws ServerActionException {
		return (Collection<WorkOrderListResult>) this.findObjectsWithRestriction(woNumber, firstIndex, maxLength);
	}

	@Override
	public int getOpenWorkOrderListResultsCount(String woNumber) throws ServerActionException {
		return this.getObjectsCountByRestriction(woNumber);
	}

	/**
	 * There is no paging and no count companion, so the whole filtered result comes back in one
	 * collection. Every value is passed through unchecked, null dates and null Strings included.
	 * The status and dateType Strings sit in the last two positions, after the two flags.
	 */
	@Override
	public Collection<WorkOrderItemListResult> findAllTopMasterWorkOrder(Date fromDate, Date toDate, String projectName,
			String workOrderNumber, String partNumber, String partType, boolean isShowCost, boolean isShowMainWO,
			String status, String dateType) throws ServerActionException {
		// The Class array lists Boolean.TYPE for the two flags because the parameters are
		// primitive booleans. The autoboxed values in the Object array would otherwise suggest
		// Boolean.class. The ten entries must match the ten parameters one for one and in order.
		return (Collection<WorkOrderItemListResult>) this.invoke(
				new Object[] { fromDate, toDate, projectName, workOrderNumber, partNumber, partType, isShowCost,
						isShowMainWO, status, dateType },
				new Class[] { Date.class, Date.class, String.class, String.class, String.class, String.class,
						Boolean.TYPE, Boolean.TYPE, String.class, String.class });

	}

	/**
	 * A single POAndWOStatusResult is returned for the date range and project. The Class array
	 * names both Date positions, so their declared types do not depend on the values, even when a
	 * bound is null.
	 */
	@Override
	public POAndWOStatusResult findPOAndWOStatus(Date fromDate, Date toDate, String project)
			throws ServerActionException {
		return (POAndWOStatusResult) this.invoke(new Object[] { fromDate, toDate, project },
				new Class[] { Date.class, Date.class, String.class });
	}

	/**
	 * The Boolean reply is unboxed, so a null reply throws NullPointerException instead of reading
	 * as false.
	 */
	@Override
	public boolean isWorkOrderExist(String woNumber) throws ServerActionException {
		return ((Boolean) invoke(new Object[] { woNumber })).booleanValue();
	}

	/**
	 * Returns null without calling the service, for any id.
	 */
	@Override
	public String getWorkOrderVendorIDByWo(String id) throws InvokeException {
		return null;
	}

	/**
	 * This looks up the order through getObject with the String id.
	 * getWorkOrderWithOrderApplyByWo, just below, uses the same helper and cast with a Long. The
	 * runtime type of the single argument (String here, Long there) is the only difference in what
	 * the two calls send.
	 */
	@Override
	public WorkOrderVO getWorkOrderByWo(String id) throws ServerActionException {
		return (WorkOrderVO) this.getObject(id);
	}

	@Override
	public WorkOrderVO getWorkOrderWithOrderApplyByWo(Long orderApplyID) throws ServerActionException {
		return (WorkOrderVO) this.getObject(orderApplyID);
	}

	/**
	 * The One and Two setters send an identical pair, item key then document string. The two clear
	 * methods below send only the document string. Which reference slot is touched is not encoded
	 * in any argument value.
	 */
	@Override
	public void setWorkOrderItemReferenceDocOne(WorkOrderItemPK pk, String referenceDoc) throws ServerActionException {
		this.invoke(new Object[] { pk, referenceDoc });
	}

	@Override
	public void setWorkOrderItemReferenceDocTwo(WorkOrderItemPK pk, String referenceDoc) throws ServerActionException {
		this.invoke(new Object[] { pk, referenceDoc });
	}

	/**
	 * No item key is sent, only the document string, so the clear is scoped by that string alone
	 * and not by one work order item.
	 */
	@Override
	public void clearWorkOrderItemReferenceDocOne(String referenceDoc) throws ServerActionException {
		this.invoke(new Object[] { referenceDoc });
	}

	@Override
	public void clearWorkOrderItemReferenceDocTwo(String referenceDoc) throws ServerActionException {
		this.invoke(new Object[] { referenceDoc });
	}

	/**
	 * A new work order is created from an address id through addObject, and the reply is cast to
	 * String. Any other reply type throws ClassCastException, while a null reply passes through as
	 * null.
	 */
	@Override
	public String addWorkOrder(String addressId) throws ServerActionException {
		return (String) this.addObject(addressId);
	}

	/**
	 * The update returns a String reply, not the VO. Callers that need the saved state must fetch
	 * it again, for example with getWorkOrderByWo.
	 */
	@Override
	public String updateWorkOrder(WorkOrderVO vo) throws ServerActionException {
		return (String) this.updateObject(vo);
	}

	/**
	 * Cancelling goes through invoke with the bare number and returns a String reply.
	 * deleteWorkOrder, below, is the path that takes a whole VO and goes through deleteObject.
	 */
	@Override
	public String cancelWorkOrder(String woNumber) throws ServerActionException {
		return (String) this.invoke(new Object[] { woNumber });
	}

	/**
	 * Callers should use the returned VO. This method copies nothing from the reply back into the
	 * vo that was passed in.
	 */
	@Override
	public WorkOrderVO approveWorkOrder(WorkOrderVO vo) throws ServerActionException {
		return (WorkOrderVO) this.invoke(new Object[] { vo });
	}

	@Override
	public void deleteWorkOrder(WorkOrderVO vo) throws ServerActionException {
		this.deleteObject(vo);
	}

	/**
	 * Convenience overload; it always calls the full form with setupByMfg set to false.
	 */
	public WorkOrderItemPK setupWorkOrderItem(WorkOrderItemPK itemPk, ArrayList items) throws ServerActionException {
		return setupWorkOrderItem(itemPk, items, false);
	}

	/**
	 * items is a raw ArrayList, so its element type is not checked at compile time. Whatever the
	 * list holds is sent as the single second argument, and setupByMfg travels third.
	 */
	@Override
	public WorkOrderItemPK setupWorkOrderItem(WorkOrderItemPK itemPk, ArrayList items, boolean setupByMfg)
			throws ServerActionException {
		// setupByMfg is autoboxed to Boolean in the argument array.
		return (WorkOrderItemPK) this.invoke(new Object[] { itemPk, items, setupByMfg });
	}

	/**
	 * The order is number, item number, part key, quantity. qty is a BigDecimal, so its scale
	 * travels with the value, and 5 and 5.00 are different objects when sent.
	 */
	@Override
	public WorkOrderItemVO initWorkOrderItemForPart(String woNumber, String itemNum, PartPK partPk, BigDecimal qty)
			throws ServerActionException {
		// Same argument shape as initWorkOrderItemForTool; only the called operation differs.
		Object[] parameters = { woNumber, itemNum, partPk, qty };
		return (WorkOrderItemVO) this.invoke(parameters);
	}

	@Override
	public WorkOrderItemVO initWorkOrderItemForTool(String woNumber, String itemNum, PartPK partPk, BigDecimal qty)
			throws ServerActionException {
		Object[] parameters = { woNumber, itemNum, partPk, qty };
		return (WorkOrderItemVO) this.invoke(parameters);
	}

	/**
	 * The key is sent alone and the Boolean reply is unboxed. A null reply throws
	 * NullPointerException rather than meaning the item is absent.
	 */
	@Override
	public boolean isWorkOrderItemExist(WorkOrderItemPK pk) throws ServerActionException {
		return ((Boolean) this.invoke(new Object[] { pk })).booleanValue();
	}

	/**
	 * The String reply is returned as is. Nothing is unboxed, so, unlike the Boolean and Integer
	 * lookups in this class, a null reply does not throw here.
	 */
	@Override
	public String getVendorForWorkOrder(String woNumber) throws ServerActionException {
		return (String) this.invoke(new Object[] { woNumber });
	}

	/**
	 * Two restriction values, the part number pattern and then the part type, come ahead of the
	 * paging ints. getWorkOrderItemListResultsCountByPartNumberLike passes the same two in the
	 * same order, so the total matches the pages.
	 */
	@Override
	public Collection<WorkOrderItemListResult> findWorkOrderItemListResultsByPartNumberLike(String partNumberLike,
			String partType, int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<WorkOrderItemListResult>) this.findObjectsWithRestriction(partNumberLike, partType,
				firstIndex, maxLength);
	}

	@Override
	public int getWorkOrderItemListResultsCountByPartNumberLike(String partNumberLike, String partType)
			throws ServerActionException {
		return this.getObjectsCountByRestriction(partNumberLike, partType);
	}

	/**
	 * The PartPK is the sole restriction. getOpenWorkOrderItemListResultsByPartPkCount, below,
	 * sends the same key for the total.
	 */
	@Override
	public Collection<WorkOrderItemListResult> findOpenWorkOrderItemListResultsByPartPK(PartPK partPk, int firstIndex,
			int maxLength) throws ServerActionException {
		return (Collection<WorkOrderItemListResult>) this.findObjectsWithRestriction(partPk, firstIndex, maxLength);
	}

	@Override
	public int getOpenWorkOrderItemListResultsByPartPkCount(PartPK partPk) throws ServerActionException {
		return this.getObjectsCountByRestriction(partPk);
	}

	/**
	 * findAllObjects takes only the paging ints, so no due-date filter is sent as an argument. The
	 * matching total comes from getDueWorkOrderItemListResultsCount through getAllCount.
	 */
	@Override
	public Collection<WorkOrderItemListResult> findDueWorkOrderItemListResults(int firstIndex, int maxLength)
			throws ServerActionException {
		return (Collection<WorkOrderItemListResult>) this.findAllObjects(firstIndex, maxLength);
	}

	@Override
	public int getDueWorkOrderItemListResultsCount() throws ServerActionException {
		return this.getAllCount();
	}

	/**
	 * All three primitives are autoboxed to Boolean and Integer, and no Class array is given,
	 * unlike findWOItemsCanIssue below. The no-argument getOpenWorkOrderItemListResultsCount sends
	 * nothing, so orderByDateRequiredAsc plays no part in that total.
	 */
	@Override
	public Collection<WorkOrderItemListResult> findOpenWorkOrderItemListResults(boolean orderByDateRequiredAsc,
			int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<WorkOrderItemListResult>) this
				.invoke(new Object[] { orderByDateRequiredAsc, firstIndex, maxLength });
	}

	/**
	 * There are seven values. getWOItemsCanIssueCount repeats the first five with the same types
	 * in the same order, so a filter added here must also be added there at the same position.
	 */
	@Override
	public Collection<WorkOrderItemListResult> findWOItemsCanIssue(String partFrom, boolean isDueDateType,
			Date fromDate, Date toDate, boolean showAllIssued, int firstIndex, int maxLength)
			throws ServerActionException {
		// Explicit types are passed because autoboxing turns the primitives into Boolean and
		// Integer objects. The array records that the declared parameters are boolean and int.
		return (Collection<WorkOrderItemListResult>) this.invoke(new Object[] { partFrom, isDueDateType, fromDate,
				toDate, showAllIssued, firstIndex, maxLength },
				new Class[] { String.class, boolean.class, Date.class, Date.class, boolean.class, int.class,
						int.class });
	}

	@Override
	public int getWOItemsCanIssueCount(String partFrom, boolean isDueDateType, Date fromDate, Date toDate,
			boolean showAllIssued) throws ServerActionException {
		// Unboxing the Integer result with intValue throws NullPointerException if the call
		// returns null.
		return ((Integer) this.invoke(
				new Object[] { partFrom, isDueDateType, fromDate, toDate, showAllIssued },
				new Class[] { String.class, boolean.class, Date.class, Date.class, boolean.class })).intValue();
	}

	/**
	 * This is a no-argument total through getAllCount, the same helper behind
	 * getDueWorkOrderItemListResultsCount. The two methods send identical (empty) arguments.
	 */
	@Override
	public int getOpenWorkOrderItemListResultsCount() throws ServerActionException {
		return this.getAllCount();
	}

	/**
	 * This is the one-filter overload. The overload below adds onlyApprovedWOItem as a second
	 * restriction value, and each overload has a count overload that sends the matching
	 * restriction values.
	 */
	@Override
	public Collection<WorkOrderItemListResult> findNotSetupWorkOrderItemListResults(String woNumber, int firstIndex,
			int maxLength) throws ServerActionException {
		return (Collection<WorkOrderItemListResult>) this.findObjectsWithRestriction(woNumber, firstIndex, maxLength);
	}

	@Override
	public int getNotSetupWorkOrderItemListResultsCount(String woNumber) throws ServerActionException {
		return this.getObjectsCountByRestriction(woNumber);
	}

	@Override
	public Collection<WorkOrderItemListResult> findNotSetupWorkOrderItemListResults(String woNumber,
			boolean onlyApprovedWOItem, int firstIndex, int maxLength) throws ServerActionException {
		// onlyApprovedWOItem is boxed explicitly so the restriction carries a Boolean. The count
		// method below must pass the same two restriction values.
		return (Collection<WorkOrderItemListResult>) this.findObjectsWithRestriction(woNumber,
				Boolean.valueOf(onlyApprovedWOItem), firstIndex, maxLength);
	}

	@Override
	public int getNotSetupWorkOrderItemListResultsCount(String woNumber, boolean onlyApprovedWOItem)
			throws ServerActionException {
		return this.getObjectsCountByRestriction(woNumber, Boolean.valueOf(onlyApprovedWOItem));
	}

	/**
	 * Because the status filter is an array, several statuses can be sent in one call, and a null
	 * array is passed through as null. findWorkOrderItemListResultsByDateTotal and
	 * getWorkOrderItemListResultsCountByDate take the same fourteen filters, in this order,
	 * without the paging pair.
	 */
	@Override
	public Collection<WorkOrderItemListResult> findWorkOrderItemListResultsByDate(String dateType, Date fromDate,
			Date toDate, String partNumberLike, String partType, String vendId, String[] status, String project,
			String originator, String relateDoc, String contact, String accountNumber, String companyUnitId,
			boolean isHold, int firstIndex, int maxLength) throws ServerActionException {
		// Sixteen parameters; the status filter is a String array, so its type is given as
		// String[].class. firstIndex and maxLength are boxed here but declared as int in the type
		// array below. The two arrays must keep the same length and order.
		Object[] parameters = { dateType, fromDate, toDate, partNumberLike, partType, vendId, status, project,
				originator, relateDoc, contact, accountNumber, companyUnitId, isHold, new Integer(firstIndex),
				new Integer(maxLength) };
		// Sixteen entries, one per value: index 6 is String[].class for status, index 13 is
		// boolean.class for isHold, and indexes 14 and 15 are int.class for the two paging values.
		// Adding a filter means inserting at the same index in both arrays.
		Class[] parameterTypes = { String.class, Date.class, Date.class, String.class, String.class, String.class,
				String[].class, String.class, String.class, String.class, String.class, String.class, String.class,
				boolean.class, int.class, int.class };
		return (Collection<WorkOrderItemListResult>) this.invoke(parameters, parameterTypes);
	}

	@Override
	public Collection<WorkOrderItemListResult> findWorkOrderItemListResultsByDateTotal(String dateType, Date fromDate,
			Date toDate, String partNumberLike, String partType, String vendId, String[] status, String project,
			String originator, String relateDoc, String contact, String accountNumber, String companyUnitId,
			boolean isHold) throws ServerActionException {
		// Same filter set as the paged query above, minus firstIndex and maxLength.
		Object[] parameters = { dateType, fromDate, toDate, partNumberLike, partType, vendId, status, project,
				originator, relateDoc, contact, accountNumber, companyUnitId, isHold };
		// This is the paged type array with its last two int entries removed. It ends at index 13
		// with boolean.class for isHold, matching the fourteen values above.
		Class[] parameterTypes = { String.class, Date.class, Date.class, String.class, String.class, String.class,
				String[].class, String.class, String.class, String.class, String.class, String.class, String.class,
				boolean.class };
		return (Collection<WorkOrderItemListResult>) this.invoke(parameters, parameterTypes);
	}

	/**
	 * The value and type arrays are the same fourteen entries as in the Total query above. Only
	 * the reply differs: an Integer here, a collection there.
	 */
	@Override
	public int getWorkOrderItemListResultsCountByDate(String dateType, Date fromDate, Date toDate,
			String partNumberLike, String partType, String vendId, String[] status, String project, String originator,
			String relateDoc, String contact, String accountNumber, String companyUnitId, boolean isHold)
			throws ServerActionException {
		Object[] parameters = { dateType, fromDate, toDate, partNumberLike, partType, vendId, status, project,
				originator, relateDoc, contact, accountNumber, companyUnitId, isHold };
		Class[] parameterTypes = { String.class, Date.class, Date.class, String.class, String.class, String.class,
				String[].class, String.class, String.class, String.class, String.class, String.class, String.class,
				boolean.class };
		// The cast to Integer is auto-unboxed to int for the return. A null result would throw
		// NullPointerException here.
		return (Integer) this.invoke(parameters, parameterTypes);
	}

	/**
	 * status is a String array, so one call can ask for several order statuses. Its declared type
	 * in clazz is String[].class, at index 1.
	 */
	@Override
	public Collection<WorkOrderListResult> findWorkOrderListResults(String woNumber, String[] status,
			String vendorId, int firstIndex, int maxLength) throws ServerActionException {
		// The positions in this array must match clazz below: woNumber, status, vendorId,
		// firstIndex, maxLength.
		Object[] parameters = { woNumber, status, vendorId, firstIndex, maxLength };
		Class[] clazz = { String.class, String[].class, String.class, int.class, int.class };
		return (Collection<WorkOrderListResult>) invoke(parameters, clazz);
	}

	/**
	 * This is the count companion to findWorkOrderListResults. It uses the first three entries of
	 * that method's arrays, so woNumber, status and vendorId must stay in this order in both
	 * methods.
	 */
	@Override
	public int getWorkOrderListResultsCount(String woNumber, String[] status, String vendorId)
			throws ServerActionException {
		Object[] parameters = { woNumber, status, vendorId };
		Class[] clazz = { String.class, String[].class, String.class };
		return ((Integer) invoke(parameters, clazz)).intValue();
	}

	/**
	 * The vendor id pattern is the only restriction. getOpenWorkOrderCountByVendorId sends the
	 * same value through the count helper.
	 */
	@Override
	public Collection<WorkOrderItemListResult> findOpenWorkOrderByVendorId(String addressIdLike, int firstIndex,
			int maxLength) throws ServerActionException {
		return (Collection<WorkOrderItemListResult>) findObjectsWithRestriction(addressIdLike, firstIndex, maxLength);
	}

	@Override
	public int getOpenWorkOrderCountByVendorId(String addressIdLike) throws ServerActionException {
		return this.getObjectsCountByRestriction(addressIdLike);
	}

	/**
	 * findAllObjects receives only paging, so no check-list filter is sent.
	 * getAllWorkOrderCheckListResultsCount gives the total through getAllCount.
	 * findWorkOrderCheckListResults, further down, is the variant that takes a startWith
	 * restriction.
	 */
	@Override
	public Collection<WorkOrderCheckListResult> findAllWorkOrderCheckListResults(int firstIndex, int maxLength)
			throws ServerActionException {
		return (Collection<WorkOrderCheckListResult>) this.findAllObjects(firstIndex, maxLength);
	}

	@Override
	public int getAllWorkOrderCheckListResultsCount() throws ServerActionException {
		return this.getAllCount();
	}

	/**
	 * Like the other findAllObjects lookups, this sends only the paging ints. The part-hold
	 * condition is not an argument here.
	 */
	@Override
	public Collection<WorkOrderItemListResult> findWorkOrderItemListResultsWithPartHold(int firstIndex, int maxLength)
			throws ServerActionException {
		return (Collection<WorkOrderItemListResult>) this.findAllObjects(firstIndex, maxLength);
	}

	/**
	 * Counts work order item list results which contain part holds.
	 * 
	 * @return number of work order item list results.
	 */
	@Override
	public int getWorkOrderItemListResultsWithPartHoldCount() throws ServerActionException {
		return this.getAllCount();
	}

	/**
	 * Three overloads share this name. This one adds one part with a quantity and returns the
	 * resulting detail row. The next takes quantities, cost and description without a part. The
	 * third takes maps and returns nothing.
	 */
	@Override
	public WorkOrderItemPartDetailItemResult addWorkOrderItemIssue(WorkOrderItemPK itemPk, BB2Part partPk,
			BigDecimal qty) throws ServerActionException {
		Object[] parameters = { itemPk, partPk, qty };
		return (WorkOrderItemPartDetailItemResult) this.invoke(parameters);
	}

	/**
	 * The positions are item key, qty, qtyIssued, cost, description. qty and qtyIssued are both
	 * BigDecimal and sit side by side, so a call that swaps them still compiles and sends the
	 * values the wrong way round.
	 */
	@Override
	public WorkOrderItemPartDetailItemResult addWorkOrderItemIssue(WorkOrderItemPK itemPk, BigDecimal qty,
			BigDecimal qtyIssued, BigDecimal cost, String description) throws ServerActionException {
		return (WorkOrderItemPartDetailItemResult) this.invoke(
				new Object[] { itemPk, qty, qtyIssued, cost, description });
	}

	/**
	 * The part-to-quantity and part-to-comment maps are LinkedHashMaps, so their insertion order
	 * travels with them. The comments map is keyed by the same BB2Part entries as the quantity
	 * map.
	 */
	@Override
	public void addWorkOrderItemIssue(WorkOrderItemPK itemPk, LinkedHashMap<BB2Part, BigDecimal> map,
			LinkedHashMap<BB2Part, String> commentsMap) throws ServerActionException {
		this.invoke(new Object[] { itemPk, map, commentsMap });
	}

	/**
	 * Same shape as the bulk add: part quantities plus comments keyed by the same parts.
	 */
	@Override
	public void updateWorkOrderItemIssue(WorkOrderItemPK itemPk, LinkedHashMap<BB2Part, BigDecimal> map,
			LinkedHashMap<BB2Part, String> updateCommentsMap) throws ServerActionException {
		this.invoke(new Object[] { itemPk, map, updateCommentsMap });
	}

	/**
	 * This single-row update goes through updateObject, whereas the map-based update above goes
	 * through invoke. The reply is cast to a part detail item result, not to the
	 * WorkOrderItemIssueVO that was sent.
	 */
	@Override
	public WorkOrderItemPartDetailItemResult updateWorkOrderItemIssue(WorkOrderItemIssueVO vo)
			throws ServerActionException {
		return (WorkOrderItemPartDetailItemResult) this.updateObject(vo);

	}

	/**
	 * Three single-issue delete overloads pass a VO, a key or an IssuingItemResult to
	 * deleteObject. Java chooses the overload from the static type of the argument at the call
	 * site, not from its runtime class.
	 */
	@Override
	public void deleteWorkOrderItemIssue(WorkOrderItemIssueVO vo) throws ServerActionException {
		this.deleteObject(vo);
	}

	@Override
	public void deleteWorkOrderItemIssue(WorkOrderItemIssuePK issuePk) throws ServerActionException {
		this.deleteObject(issuePk);
	}

	@Override
	public void deleteWorkOrderItemIssue(IssuingItemResult item) throws ServerActionException {
		this.deleteObject(item);
	}

	/**
	 * The whole list goes to deleteObject as one argument; the items are not deleted one by one
	 * here.
	 */
	@Override
	public void deleteWorkOrderItemIssues(ArrayList<WorkOrderItemIssuePK> items) throws ServerActionException {
		this.deleteObject(items);
	}

	/**
	 * The issue key goes to getObject, and the reply is cast to the VO.
	 * getWorkOrderItemPartDetailItemResult, just below, sends the same key type but casts to a
	 * detail item result instead.
	 */
	@Override
	public WorkOrderItemIssueVO getWorkOrderItemIssueByPk(WorkOrderItemIssuePK issuePk) throws ServerActionException {
		return (WorkOrderItemIssueVO) this.getObject(issuePk);
	}

	@Override
	public WorkOrderItemPartDetailItemResult getWorkOrderItemPartDetailItemResult(WorkOrderItemIssuePK pk)
			throws ServerActionException {
		return (WorkOrderItemPartDetailItemResult) this.getObject(pk);
	}

	/**
	 * The three values are order number, item number and part. Here the item is identified by two
	 * Strings rather than by a WorkOrderItemPK, as it is in findWorkOrderItemIssues below.
	 */
	@Override
	public Collection<WorkOrderItemIssueVO> findOpenAndIssuedWorkOrderItemIssues(String woNumber, String itemNumber,
			BB2Part part) throws ServerActionException {
		return (Collection<WorkOrderItemIssueVO>) this.invoke(new Object[] { woNumber, itemNumber, part });
	}

	@Override
	public Collection<WorkOrderItemIssueVO> findWorkOrderItemIssues(WorkOrderItemPK itemPk)
			throws ServerActionException {
		// No cast is needed because the helper's return type is taken as the declared collection
		// type.
		return this.findObjectsWithRestriction(itemPk);
	}

	/**
	 * The key is declared as WorkOrderItemPK and both bounds as Date, so a null date still carries
	 * its declared type. This variant returns issues for one item within the date range.
	 */
	@Override
	public Collection<WorkOrderItemIssueVO> findWorkOrderItemWithWipIssues(WorkOrderItemPK itemPk, Date fromDate,
			Date toDate) throws ServerActionException {
		return (Collection<WorkOrderItemIssueVO>) this.invoke(new Object[] { itemPk, fromDate, toDate },
				new Class[] { WorkOrderItemPK.class, Date.class, Date.class });
	}

	/**
	 * The count uses the same item key restriction as findWorkOrderItemIssues, so the list and the
	 * total for one item come from matching restrictions.
	 */
	@Override
	public int getWorkOrderItemIssuesCount(WorkOrderItemPK itemPk) throws ServerActionException {
		return this.getObjectsCountByRestriction(itemPk);
	}

	@Override
	public Short getNextWorkOrderItemIssueItemNumber(WorkOrderItemPK orderItemPk) throws ServerActionException {
		// The next issue item number comes back as a Short, so item numbers for one work order
		// item fit in the Short range.
		return (Short) this.getObject(orderItemPk);
	}

	/**
	 * This sets the first reference document on one issue row.
	 * clearWorkOrderItemIssueReferenceDocOne, below, sends only the document string, with no issue
	 * key.
	 */
	@Override
	public void setWorkOrderItemIssueReferenceDocOne(WorkOrderItemIssuePK pk, String referenceDoc)
			throws ServerActionException {
		this.invoke(new Object[] { pk, referenceDoc });
	}

	@Override
	public void clearWorkOrderItemIssueReferenceDocOne(String referenceDoc) throws ServerActionException {
		this.invoke(new Object[] { referenceDoc });
	}

	/**
	 * The time detail VO returned is the reply, not the argument. The update, get and delete below
	 * key time details by a Long, while the count uses the item key.
	 */
	@Override
	public WorkOrderItemTimeDetailVO addWorkOrderItemTimeDetail(WorkOrderItemTimeDetailVO vo)
			throws ServerActionException {
		return (WorkOrderItemTimeDetailVO) this.addObject(vo);
	}

	/**
	 * The reply must be a Long. An Integer reply of 5 would throw ClassCastException here, even
	 * though 5 fits in a long, because a cast does not convert between number wrapper types.
	 */
	@Override
	public Long addEmployeeLabor(EmployeeLaborAgent agent) throws ServerActionException {
		return (Long) invoke(new Object[] { agent });
	}

	@Override
	public WorkOrderItemTimeDetailVO updateWorkOrderItemTimeDetail(WorkOrderItemTimeDetailVO vo)
			throws ServerActionException {
		return (WorkOrderItemTimeDetailVO) this.updateObject(vo);
	}

	@Override
	public WorkOrderItemTimeDetailVO getWorkOrderItemTimeDetailByPk(Long pk)
			throws ServerActionException {
		return (WorkOrderItemTimeDetailVO) this.getObject(pk);
	}

	/**
	 * The time detail is deleted by its Long key alone. That key is the same type
	 * getWorkOrderItemTimeDetailByPk uses to fetch the row.
	 */
	@Override
	public void deleteWorkOrderItemTimeDetail(Long pk) throws ServerActionException {
		this.deleteObject(pk);
	}

	/**
	 * This counts time details for one item, with the item key as the restriction.
	 */
	@Override
	public int getWorkOrderItemTimeDetailsCount(WorkOrderItemPK itemPk) throws ServerActionException {
		return this.getObjectsCountByRestriction(itemPk);
	}

	@Override
	public Collection<WorkOrderTimeCardVO> findWorkOrderTimeCards(WorkOrderItemPK itemPk)
			throws ServerActionException {
		// Time cards are fetched through getObject, and the single result is cast to a collection.
		return (Collection<WorkOrderTimeCardVO>) this.getObject(itemPk);
	}

	/**
	 * A new approval is created from an employee id alone. The returned VO is the only handle this
	 * method gives to what was created.
	 */
	@Override
	public WorkOrderApprovalVO addWorkOrderApproval(String employeeId) throws ServerActionException {
		return (WorkOrderApprovalVO) this.addObject(employeeId);
	}

	@Override
	public WorkOrderApprovalVO updateWorkOrderApproval(WorkOrderApprovalVO woApprovalVO)
			throws ServerActionException {
		return (WorkOrderApprovalVO) this.updateObject(woApprovalVO);
	}

	@Override
	public void deleteWorkOrderApproval(WorkOrderApprovalVO woApprovalVO) throws ServerActionException {
		this.deleteObject(woApprovalVO);
	}

	/**
	 * This is the String overload of the approval delete. Both overloads reach deleteObject, one
	 * with the VO and one with the bare id, and the static argument type picks the overload.
	 */
	@Override
	public void deleteWorkOrderApproval(String employeeId) throws ServerActionException {
		this.deleteObject(employeeId);
	}

	/**
	 * Both approval lookups send one String to getObject: a user name here and an employee id in
	 * the method below. Their argument values cannot tell them apart.
	 */
	@Override
	public WorkOrderApprovalVO getWorkOrderApprovalByUserNumber(String userName) throws ServerActionException {
		return (WorkOrderApprovalVO) this.getObject(userName);
	}

	@Override
	public WorkOrderApprovalVO getWorkOrderApprovalByEmployeeId(String employeeId) throws ServerActionException {
		return (WorkOrderApprovalVO) this.getObject(employeeId);
	}

	@Override
	public boolean isWorkOrderApprovalExistent(String approvalUserName) throws ServerActionException {
		return ((Boolean) this.invoke(new Object[] { approvalUserName })).booleanValue();
	}

	/**
	 * This is a paged approval list. getAllWorkOrderApprovalsCount gives the total through
	 * getAllCount with no arguments.
	 */
	@Override
	public Collection<WorkOrderApprovalVO> findAllWorkOrderApprovals(int firstIndex, int maxLength)
			throws ServerActionException {
		return (Collection<WorkOrderApprovalVO>) this.findAllObjects(firstIndex, maxLength);
	}

	@Override
	public int getAllWorkOrderApprovalsCount() throws ServerActionException {
		return this.getAllCount();
	}

	@Override
	public WorkOrderWorkSheetVO addWorkOrderWorkSheet() throws ServerActionException {
		// The empty argument array still makes a call, and the new worksheet is built without
		// input.
		return (WorkOrderWorkSheetVO) this.invoke(new Object[] {});
	}

	/**
	 * The raw ArrayList is sent as one argument, and its element type is not checked here.
	 */
	@Override
	public WorkOrderWorkSheetVO addWorkOrderWorkSheet(ArrayList list) throws ServerActionException {
		return (WorkOrderWorkSheetVO) this.invoke(new Object[] { list });
	}

	/**
	 * The third overload sends a prepared VO through addObject, whereas the no-argument and list
	 * overloads above go through invoke.
	 */
	@Override
	public WorkOrderWorkSheetVO addWorkOrderWorkSheet(WorkOrderWorkSheetVO pwsVO)
			throws ServerActionException {
		return (WorkOrderWorkSheetVO) this.addObject(pwsVO);
	}

	@Override
	public WorkOrderWorkSheetVO updateWorkOrderWorkSheet(WorkOrderWorkSheetVO pwsVO)
			throws ServerActionException {
		return (WorkOrderWorkSheetVO) this.updateObject(pwsVO);
	}

	@Override
	public void deleteWorkOrderWorkSheet(WorkOrderWorkSheetVO pwsVO) throws ServerActionException {
		this.deleteObject(pwsVO);
	}

	@Override
	public boolean isWorkOrderWorkSheetExistent(WorkOrderWorkSheetPK pk)
			throws ServerActionException {
		return ((Boolean) this.invoke(new Object[] { pk })).booleanValue();
	}

	/**
	 * The next worksheet number for one employee comes back as an Integer. It is not unboxed here,
	 * so a null reply reaches the caller as null.
	 */
	@Override
	public Integer getNextWorkOrderWorkSheetNumber(String employeeId) throws ServerActionException {
		return (Integer) this.getObject(employeeId);
	}

	/**
	 * A single worksheet VO is turned into work order item rows. The reply collection is cast
	 * unchecked, so element types are checked only when the rows are read.
	 */
	@Override
	public Collection<WorkOrderItemListResult> makeWorkOrders(WorkOrderWorkSheetVO pwsVO)
			throws ServerActionException {
		return (Collection<WorkOrderItemListResult>) this.invoke(new Object[] { pwsVO });
	}

	@Override
	public WorkOrderWorkSheetVO getWorkOrderWorkSheetByPk(WorkOrderWorkSheetPK pk)
			throws ServerActionException {
		return (WorkOrderWorkSheetVO) this.getObject(pk);
	}

	@Override
	public Collection<WorkOrderWorkSheetVO> findAllWorkOrderWorkSheet(int firstIndex, int maxLength)
			throws ServerActionException {
		// The result is returned as the helper's collection type without an explicit cast.
		return this.findAllObjects(firstIndex, maxLength);
	}

	@Override
	public int getAllWorkOrderWorkSheetCount() throws ServerActionException {
		return this.getAllCount();
	}

	/**
	 * This lists worksheets a page at a time for one employee id.
	 * getWorkOrderWorkSheetByCountByEmployeeId supplies the total with the same restriction.
	 */
	@Override
	public Collection<WorkOrderWorkSheetVO> findWorkOrderWorkSheetByEmployeeId(String employeeId, int firstIndex,
			int maxLength) throws ServerActionException {
		return this.findObjectsWithRestriction(employeeId, firstIndex, maxLength);
	}

	@Override
	public int getWorkOrderWorkSheetByCountByEmployeeId(String employeeId) throws ServerActionException {
		return this.getObjectsCountByRestriction(employeeId);
	}

	/**
	 * The email pattern is the only restriction. getWorkOrderWorkSheetCountByEmployeeEmailLike
	 * sends the same value for the total.
	 */
	@Override
	public Collection<WorkOrderWorkSheetVO> findWorkOrderWorkSheetByEmployeeEmailLike(String employeeEmailLike,
			int firstIndex, int maxLength) throws ServerActionException {
		return this.findObjectsWithRestriction(employeeEmailLike, firstIndex, maxLength);
	}

	@Override
	public int getWorkOrderWorkSheetCountByEmployeeEmailLike(String employeeEmailLike) throws ServerActionException {
		return this.getObjectsCountByRestriction(employeeEmailLike);
	}

	/**
	 * The worksheet item goes through addObject, and the reply is cast back to the item VO type.
	 */
	@Override
	public WorkOrderWorkSheetItemVO addWorkOrderWorkSheetItem(WorkOrderWorkSheetItemVO pwsItemVO)
			throws ServerActionException {
		return (WorkOrderWorkSheetItemVO) this.addObject(pwsItemVO);
	}

	@Override
	public void updateWorkOrderWorkSheetItem(WorkOrderWorkSheetItemVO pwsItemVO)
			throws ServerActionException {
		// Intentionally does nothing.
	}

	@Override
	public void deleteWorkOrderWorkSheetItem(WorkOrderWorkSheetItemVO pwsItemVO)
			throws ServerActionException {
		this.deleteObject(pwsItemVO);
	}

	/**
	 * This lists the items of one worksheet, with related information, by worksheet key. There is
	 * no paging and no count companion.
	 */
	@Override
	public Collection<WorkOrderWorkSheetItemWithRelatedInfoResult> findWorkOrderWorkSheetItemsByWorkSheetPk(
			WorkOrderWorkSheetPK workSheetPk) throws ServerActionException {
		return (Collection<WorkOrderWorkSheetItemWithRelatedInfoResult>) this
				.invoke(new Object[] { workSheetPk });
	}

	/**
	 * The next item number is computed from the whole worksheet VO, not from its key, and comes
	 * back as an Integer that is not unboxed here.
	 */
	@Override
	public Integer getNextWorkOrderWorkSheetItemNumber(WorkOrderWorkSheetVO vo)
			throws ServerActionException {
		return (Integer) this.invoke(new Object[] { vo });
	}

	/**
	 * The four values match initWorkOrderItemForPart, except that the first is a worksheet key
	 * rather than an order number. The Tool variant below sends identical values in the same
	 * order.
	 */
	@Override
	public WorkOrderWorkSheetItemWithRelatedInfoResult initWorkOrderWorkSheetItemForPart(WorkOrderWorkSheetPK pk,
			String itemNum, PartPK partPk, BigDecimal qty) throws ServerActionException {
		Object[] parameters = { pk, itemNum, partPk, qty };
		return (WorkOrderWorkSheetItemWithRelatedInfoResult) this.invoke(parameters);
	}

	@Override
	public WorkOrderWorkSheetItemWithRelatedInfoResult initWorkOrderWorkSheetItemForTool(WorkOrderWorkSheetPK pk,
			String itemNum, PartPK partPk, BigDecimal qty) throws ServerActionException {
		Object[] parameters = { pk, itemNum, partPk, qty };
		return (WorkOrderWorkSheetItemWithRelatedInfoResult) this.invoke(parameters);
	}

	/**
	 * Three overloads add a work order work instruction: from a prepared VO, from a VO plus its
	 * item VO, or from an item key plus a work instruction key. Each returns the reply cast to the
	 * instruction VO.
	 */
	@Override
	public WorkOrderWorkInstructionVO addWorkOrderWorkInstruction(WorkOrderWorkInstructionVO vo)
			throws ServerActionException {
		return (WorkOrderWorkInstructionVO) this.invoke(new Object[] { vo });
	}

	@Override
	public WorkOrderWorkInstructionVO addWorkOrderWorkInstruction(
			WorkOrderWorkInstructionVO vo, WorkOrderItemVO wiVO)
			throws ServerActionException {
		return (WorkOrderWorkInstructionVO) this.invoke(new Object[] { vo, wiVO });
	}

	@Override
	public WorkOrderWorkInstructionVO addWorkOrderWorkInstruction(WorkOrderItemPK woItemPk, WorkInstructionPK wiPk)
			throws ServerActionException {
		Object[] parameters = { woItemPk, wiPk };
		return (WorkOrderWorkInstructionVO) this.invoke(parameters);
	}

	/**
	 * A sequence is added through addObject. The removal methods below use deleteObject with
	 * either the owning instruction key or the sequence VO.
	 */
	@Override
	public WorkOrderWorkInstructionSequenceVO addWorkOrderWorkInstructionSequence(
			WorkOrderWorkInstructionSequenceVO seq) throws ServerActionException {
		return (WorkOrderWorkInstructionSequenceVO) this.addObject(seq);
	}

	/**
	 * This deletes every sequence of one work order work instruction.
	 * deleteWorkOrderWorkInstruction, two methods below, passes the same key type to deleteObject,
	 * so the argument alone does not distinguish the two deletes.
	 */
	@Override
	public void deleteAllWorkOrderWorkInstructionSequences(WorkOrderWorkInstructionPK wowiPk)
			throws ServerActionException {
		this.deleteObject(wowiPk);
	}

	@Override
	public void deleteWorkOrderWorkInstruction(WorkOrderWorkInstructionVO wowi) throws ServerActionException {
		this.deleteObject(wowi);
	}

	@Override
	public void deleteWorkOrderWorkInstruction(WorkOrderWorkInstructionPK wowiPk) throws ServerActionException {
		this.deleteObject(wowiPk);
	}

	@Override
	public void deleteWorkOrderWorkInstructionSequence(WorkOrderWorkInstructionSequenceVO wowiSeq)
			throws ServerActionException {
		this.deleteObject(wowiSeq);
	}

	@Override
	public Collection<WorkOrderItemListResult> findOpenWorkOrderItemListResults(String woNumberLike,
			String partNumberLike, String partType, int firstIndex, int maxLength) throws ServerActionException {
		// Paging values are boxed as Integer with no type array, so the argument classes are
		// Integer.
		Object[] parameters = { woNumberLike, partNumberLike, partType, new Integer(firstIndex),
				new Integer(maxLength) };
		return (Collection<WorkOrderItemListResult>) this.invoke(parameters);
	}

	/**
	 * startWith is the sole restriction. getWorkOrderCheckListResultsCount, further down, sends
	 * the same value for the total.
	 */
	@Override
	public Collection<WorkOrderCheckListResult> findWorkOrderCheckListResults(String startWith, int firstIndex,
			int maxLength) throws ServerActionException {
		return (Collection<WorkOrderCheckListResult>) this.findObjectsWithRestriction(startWith, firstIndex, maxLength);
	}

	/**
	 * Seven values, with isDue autoboxed. The five-argument getWorkOrderItemListResultsCount
	 * repeats the first five in the same order.
	 */
	@Override
	public Collection<WorkOrderItemListResult> findWorkOrderItemListResults(String woNumberLike, String partNumberLike,
			String partType, String status, boolean isDue, int firstIndex, int maxLength)
			throws ServerActionException {
		Object[] parameters = { woNumberLike, partNumberLike, partType, status, isDue,
				new Integer(firstIndex), new Integer(maxLength) };
		return (Collection<WorkOrderItemListResult>) this.invoke(parameters);
	}

	/**
	 * This overload leaves out the order number pattern and isDue. Its total comes from the
	 * three-argument getWorkOrderItemListResultsCount.
	 */
	@Override
	public Collection<WorkOrderItemListResult> findWorkOrderItemListResults(String partNumberLike, String partType,
			String status, int firstIndex, int maxLength) throws ServerActionException {
		Object[] parameters = { partNumberLike, partType, status, new Integer(firstIndex), new Integer(maxLength) };
		return (Collection<WorkOrderItemListResult>) this.invoke(parameters);
	}

	/**
	 * This lists sequences by the instruction key without paging.
	 * getWorkOrderWorkInstructionSequencesCount gives the count for the same key through the count
	 * helper.
	 */
	@Override
	public Collection<WorkOrderWorkInstructionSequenceVO> findWorkOrderWorkInstructionSequences(
			WorkOrderWorkInstructionPK wowiPk) throws ServerActionException {
		return (Collection<WorkOrderWorkInstructionSequenceVO>) this.invoke(new Object[] { wowiPk });
	}

	/**
	 * This is the count companion to the five-argument findOpenWorkOrderItemListResults. It sends
	 * the same three filters in the same order.
	 */
	@Override
	public int getOpenWorkOrderItemListResultsCount(String woNumberLike, String partNumberLike, String partType)
			throws ServerActionException {
		Object[] parameters = { woNumberLike, partNumberLike, partType };
		return ((Integer) this.invoke(parameters)).intValue();
	}

	@Override
	public Collection<WorkOrderItemListResult> findOpenUnHoldWorkOrderItemListResults(String woNumberLike,
			String partNumberLike, String partType, boolean showAllIssued, int firstIndex, int maxLength)
			throws ServerActionException {

		// showAllIssued, firstIndex and maxLength are autoboxed, and no type array is given.
		return (Collection<WorkOrderItemListResult>) this
				.invoke(new Object[] { woNumberLike, partNumberLike, partType, showAllIssued, firstIndex, maxLength });
	}

	@Override
	public int getOpenUnHoldWorkOrderItemListResultsCount(String woNumberLike, String partNumberLike, String partType,
			boolean showAllIssued) throws ServerActionException {
		// The Integer result is auto-unboxed, so null would throw NullPointerException.
		return (Integer) this.invoke(new Object[] { woNumberLike, partNumberLike, partType, showAllIssued });
	}

	/**
	 * getPartDetailResultNoNA, near the end, sends the same item key to getObject and casts to the
	 * same result type.
	 */
	@Override
	public WorkOrderItemPartDetailResult getPartDetailResult(WorkOrderItemPK woItemPk) throws ServerActionException {
		return (WorkOrderItemPartDetailResult) this.getObject(woItemPk);
	}

	@Override
	public WorkOrderItemTimeDetailResult getTimeDetailResult(WorkOrderItemPK woItemPk) throws ServerActionException {
		return (WorkOrderItemTimeDetailResult) this.getObject(woItemPk);
	}

	/**
	 * This returns the receivers of a whole work order, looked up by its number. The reply is cast
	 * to a collection of WorkOrderReceiverVO.
	 */
	@Override
	public Collection<WorkOrderReceiverVO> getWOReceiverItemListResultsOfWorkOrder(String woNumber)
			throws ServerActionException {
		return (Collection<WorkOrderReceiverVO>) this.invoke(new Object[] { woNumber });
	}

	@Override
	public int getWorkOrderCheckListResultsCount(String startWith) throws ServerActionException {
		return this.getObjectsCountByRestriction(startWith);
	}

	/**
	 * getWorkOrderItemByIdForWOLabel, below, sends the same key to getObject and applies the same
	 * cast.
	 */
	@Override
	public WorkOrderItemVO getWorkOrderItemById(WorkOrderItemPK woItemPk) throws ServerActionException {
		return (WorkOrderItemVO) this.getObject(woItemPk);
	}

	@Override
	public WorkOrderItemVO getWorkOrderItemByIdForWOLabel(WorkOrderItemPK itemPk) throws ServerActionException {
		return (WorkOrderItemVO) this.getObject(itemPk);
	}

	/**
	 * The key and both dates are given their declared types, so null bounds keep Date as their
	 * declared type.
	 */
	@Override
	public WorkOrderItemVO getWorkOrderItemWithWIById(WorkOrderItemPK woItemPk, Date fromDate, Date toDate)
			throws ServerActionException {
		return (WorkOrderItemVO) this.invoke(new Object[] { woItemPk, fromDate, toDate },
				new Class[] { WorkOrderItemPK.class, Date.class, Date.class });
	}

	/**
	 * Count companion to the seven-argument findWorkOrderItemListResults, covering its first five
	 * values; isDue is autoboxed.
	 */
	@Override
	public int getWorkOrderItemListResultsCount(String woNumberLike, String partNumberLike, String partType,
			String status, boolean isDue) throws ServerActionException {
		Object[] parameters = { woNumberLike, partNumberLike, partType, status, isDue };
		return ((Integer) this.invoke(parameters)).intValue();
	}

	/**
	 * This count and getWorkOrderItemListResultsWithoutLikeCount, below, send identical values in
	 * the same order. The arguments do not show the difference between them.
	 */
	@Override
	public int getWorkOrderItemListResultsCount(String partNumberLike, String partType, String status)
			throws ServerActionException {
		return ((Integer) this.invoke(new Object[] { partNumberLike, partType, status })).intValue();
	}

	@Override
	public int getWorkOrderItemListResultsWithoutLikeCount(String partNumberLike, String partType, String status)
			throws ServerActionException {
		return ((Integer) this.invoke(new Object[] { partNumberLike, partType, status })).intValue();
	}

	/**
	 * getWorkOrderWorkInstructionByWoItemPk, below, takes a WorkOrderItemPK instead of the
	 * instruction key, but both go through getObject with the same cast.
	 */
	@Override
	public WorkOrderWorkInstructionVO getWorkOrderWorkInstructionByPk(WorkOrderWorkInstructionPK wowiPk)
			throws ServerActionException {
		return (WorkOrderWorkInstructionVO) this.getObject(wowiPk);
	}

	@Override
	public WorkOrderWorkInstructionVO getWorkOrderWorkInstructionByWoItemPk(WorkOrderItemPK pk)
			throws ServerActionException {
		return (WorkOrderWorkInstructionVO) this.getObject(pk);
	}

	/**
	 * A part and a set id String select the instruction. getWISetIDs, further down, returns String
	 * values for the same BB2Part type.
	 */
	@Override
	public WorkInstructionVO getManWorkInstructionByWoItemPk(BB2Part part, String setId) throws ServerActionException {
		return (WorkInstructionVO) this.invoke(new Object[] { part, setId });
	}

	/**
	 * Both keys are sent in the order item key, then work instruction key. The Boolean reply is
	 * unboxed, so a null reply throws NullPointerException.
	 */
	@Override
	public boolean isWorkInstructionExist(WorkOrderItemPK itemPk, WorkInstructionPK pk) throws ServerActionException {
		return ((Boolean) this.invoke(new Object[] { itemPk, pk })).booleanValue();
	}

	@Override
	public WorkOrderWorkInstructionSequenceVO getWorkOrderWorkInstructionSequenceByPk(
			WorkOrderWorkInstructionSequencePK seqPk) throws ServerActionException {
		return (WorkOrderWorkInstructionSequenceVO) this.getObject(seqPk);
	}

	@Override
	public int getWorkOrderWorkInstructionSequencesCount(WorkOrderWorkInstructionPK wowiPk)
			throws ServerActionException {
		return this.getObjectsCountByRestriction(wowiPk);
	}

	/**
	 * The shape matches the Part and Tool initialisers, except that the third value is a
	 * description String rather than a PartPK.
	 */
	@Override
	public WorkOrderItemVO initWorkOrderItemForNA(String woNumber, String itemNum, String naDesc,
			BigDecimal qty) throws ServerActionException {
		Object[] parameters = { woNumber, itemNum, naDesc, qty };
		return (WorkOrderItemVO) this.invoke(parameters);
	}

	@Override
	public boolean isWorkOrderWorkInstructionExist(WorkOrderWorkInstructionPK wowiPk)
			throws ServerActionException {
		return ((Boolean) this.invoke(new Object[] { wowiPk })).booleanValue();
	}

	@Override
	public WorkOrderWorkInstructionVO updateWorkOrderWorkInstruction(WorkOrderWorkInstructionVO wowi)
			throws ServerActionException {
		return (WorkOrderWorkInstructionVO) this.updateObject(wowi);
	}

	@Override
	public Collection<WorkOrderItemCanAssyResult> getWorkOrderItemCanAssyResults(WorkOrderItemCanAssyAgent agent)
			throws ServerActionException {
		// The result is cast to List, then returned as a Collection. Any result that is not a List
		// fails with ClassCastException.
		List<WorkOrderItemCanAssyResult> workOrderItemCanAssyResults = (List<WorkOrderItemCanAssyResult>) this
				.invoke(new Object[] { agent });
		return workOrderItemCanAssyResults;
	}

	/**
	 * The reply of updateObject is discarded here. The other update methods in this class return
	 * theirs.
	 */
	@Override
	public void updateWorkOrderWorkInstructionSequence(WorkOrderWorkInstructionSequenceVO wowiSeq)
			throws ServerActionException {
		this.updateObject(wowiSeq);
	}

	/**
	 * addRefdocOne, below, sends the same four value types in the same order. The values alone do
	 * not distinguish the two.
	 */
	@Override
	public RefdocVO addRefdocTwo(WorkOrderItemPK woItemPk, String orderNumber, String itemNumber,
			BigDecimal refdocQty) throws ServerActionException {
		return (RefdocVO) this.invoke(new Object[] { woItemPk, orderNumber, itemNumber, refdocQty });
	}

	@Override
	public RefdocVO updateRefdocTwo(RefdocVO vo) throws ServerActionException {
		return (RefdocVO) this.updateObject(vo);
	}

	/**
	 * The reference document is deleted by its BB2RefdocPK. deleteRefdocOne passes the same key
	 * type to deleteObject.
	 */
	@Override
	public void deleteRefdocTwo(BB2RefdocPK pk) throws ServerActionException {
		this.deleteObject(pk);
	}

	@Override
	public RefdocVO addRefdocOne(WorkOrderItemPK woItemPk, String forderNumber, String fItemNumber,
			BigDecimal refdocQty) throws ServerActionException {
		return (RefdocVO) this.invoke(new Object[] { woItemPk, forderNumber, fItemNumber, refdocQty });
	}

	@Override
	public RefdocVO updateRefdocOne(RefdocVO vo) throws ServerActionException {
		return (RefdocVO) this.updateObject(vo);
	}

	@Override
	public void deleteRefdocOne(BB2RefdocPK pk) throws ServerActionException {
		this.deleteObject(pk);
	}

	/**
	 * The boilerplate VO goes through addObject, and the reply is cast back to the VO type.
	 */
	@Override
	public WorkOrderBoilerplateVO addWorkOrderBP(WorkOrderBoilerplateVO vo)
			throws ServerActionException {
		return (WorkOrderBoilerplateVO) this.addObject(vo);
	}

	@Override
	public WorkOrderBoilerplateVO updateWorkOrderBP(WorkOrderBoilerplateVO vo)
			throws ServerActionException {
		return (WorkOrderBoilerplateVO) this.updateObject(vo);
	}

	/**
	 * The boilerplate is deleted by its String id alone, not by its VO.
	 */
	@Override
	public void deleteWorkOrderBP(String bpID) throws ServerActionException {
		this.deleteObject(bpID);
	}

	@Override
	public int getAllWorkOrderBPCount() throws ServerActionException {
		return this.getAllCount();
	}

	/**
	 * Like findWorkOrderBPByBPId below, this returns the helper's result with no explicit cast.
	 * getAllWorkOrderBPCount is its total.
	 */
	@Override
	public Collection<WorkOrderBoilerplateVO> findAllWorkOrderBP(int firstIndex, int maxLength)
			throws ServerActionException {
		return this.findAllObjects(firstIndex, maxLength);
	}

	/**
	 * This counts by the boilerplate id pattern. findWorkOrderBPByBPId sends the same restriction
	 * ahead of the paging ints.
	 */
	@Override
	public int getWorkOrderBPCountByBPId(String boilerplateId) throws ServerActionException {
		return this.getObjectsCountByRestriction(boilerplateId);
	}

	@Override
	public Collection<WorkOrderBoilerplateVO> findWorkOrderBPByBPId(String boilerplateId, int firstIndex,
			int maxLength) throws ServerActionException {
		return this.findObjectsWithRestriction(boilerplateId, firstIndex, maxLength);
	}

	@Override
	public WorkOrderBoilerplateVO getWorkOrderBPByPk(String workOrderBoilerplateId) throws ServerActionException {
		return (WorkOrderBoilerplateVO) this.getObject(workOrderBoilerplateId);
	}

	@Override
	public boolean isWorkOrderBoilerplateExist(String workOrderBoilerplateId) throws ServerActionException {
		return ((Boolean) this.invoke(new Object[] { workOrderBoilerplateId })).booleanValue();
	}

	/**
	 * Five values, with the paging ints autoboxed and no Class array. getWorkOrderIssuedDetail,
	 * just below, returns an int for the same three filters.
	 */
	@Override
	public Collection<PartIssuedVO> findWorkOrderIssuedDetail(WorkOrderItemPK pk, BB2Part part, String description,
			int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<PartIssuedVO>) this.invoke(new Object[] { pk, part, description, firstIndex, maxLength });
	}

	@Override
	public int getWorkOrderIssuedDetail(WorkOrderItemPK pk, BB2Part part, String description)
			throws ServerActionException {
		return ((Integer) this.invoke(new Object[] { pk, part, description })).intValue();
	}

	/**
	 * A fourth String, woisii, is added to the three filters, and the reply is a single total
	 * result rather than a list.
	 */
	@Override
	public PartIssueTotalResult getWorkOrderIssuedDetailTotal(WorkOrderItemPK pk, BB2Part part, String description,
			String woisii) throws ServerActionException {
		return (PartIssueTotalResult) this.invoke(new Object[] { pk, part, description, woisii });
	}

	/**
	 * Shared parameter-type array for the order lookups that take an order number and an item
	 * number, in that order. It is never changed, so every caller can reuse it, but its length and
	 * order must stay in step with each two-string parameter array it is passed with.
	 */
	private static final Class[] DOUBLE_STRING_TYPE = { String.class, String.class };

	@Override
	public Collection<RefdocVO> getSubOrders(String orderNumber, String orderItemNumber) throws ServerActionException {
		// The result is cast to List even though the declared return type is Collection. The
		// service must return a List implementation.
		return (List<RefdocVO>) this.invoke(new Object[] { orderNumber, orderItemNumber }, DOUBLE_STRING_TYPE);
	}

	/**
	 * The values and the shared type array are the same as in getSubOrders. Here the reply is cast
	 * only to Collection, so any Collection implementation passes this cast.
	 */
	@Override
	public Collection<RefdocVO> getParentOrder(String orderNumber, String orderItemNumber)
			throws ServerActionException {
		return (Collection<RefdocVO>) this.invoke(new Object[] { orderNumber, orderItemNumber }, DOUBLE_STRING_TYPE);
	}

	@Override
	public boolean isOrderHaveSubOrders(String orderNumber, String orderItemNumber) throws ServerActionException {
		// A null Boolean from the service would throw NullPointerException on booleanValue.
		return ((Boolean) this.invoke(new Object[] { orderNumber, orderItemNumber }, DOUBLE_STRING_TYPE))
				.booleanValue();
	}

	/**
	 * This is the Boolean counterpart to getParentOrder, with the same two values and type array.
	 * Unboxing throws NullPointerException on a null reply.
	 */
	@Override
	public boolean isOrderHaveParentOrder(String orderNumber, String orderItemNumber) throws ServerActionException {
		return ((Boolean) this.invoke(new Object[] { orderNumber, orderItemNumber }, DOUBLE_STRING_TYPE))
				.booleanValue();
	}

	@Override
	public Collection<MasterWorkOrderTreeItemResult> getMasterWorkOrderTreeItem(BillPK billPk, WorkOrderItemPK woItemPk,
			BigDecimal qty, boolean calculateOrphan, String languageCode) throws ServerActionException {
		// calculateOrphan is boxed explicitly. The result must be a List.
		return (List<MasterWorkOrderTreeItemResult>) this
				.invoke(new Object[] { billPk, woItemPk, qty, Boolean.valueOf(calculateOrphan), languageCode });
	}

	@Override
	public Collection<WorkOrderItemListResult> addWorkOrderFromMasterWorkOrder(Date dueDate,
			WorkOrderItemPK masterWOPk, HashMap<String, HashSet<WorkOrderItemAgent>> map)
			throws ServerActionException {
		// The map groups WorkOrderItemAgent sets under String keys and is typed as HashMap in the
		// parameter-type array. A different Map implementation would still fit the declared
		// HashMap parameter only if it extends HashMap.
		return (Collection<WorkOrderItemListResult>) this.invoke(new Object[] { dueDate, masterWOPk,
				map }, new Class[] { Date.class, WorkOrderItemPK.class, HashMap.class });
	}

	@Override
	public boolean isWorkOrderWorkInstructionSequencesFinished(WorkOrderWorkInstructionSequencePK pk)
			throws ServerActionException {
		// Uses the inherited existence check with the sequence key, so true here means an object
		// for that key exists.
		return this.isObjectExistent(pk);
	}

	@Override
	public Collection<WorkOrderOverIssueListResult> findOverIssueItemList(boolean isDueDateType, Date fromDate,
			Date toDate, String vendorId, String workOrderNumber, String workOrderItemNumber, String partNumber,
			String partType, String serial, String lot, int firstIndex, int maxLength) throws ServerActionException {
		// Twelve arguments with primitive types for the flag and the paging values. The count
		// method below repeats the first ten.
		return (List<WorkOrderOverIssueListResult>) this
				.invoke(new Object[] { isDueDateType, fromDate, toDate, vendorId, workOrderNumber, workOrderItemNumber,
						partNumber, partType, serial, lot, firstIndex, maxLength },
						new Class[] { boolean.class, Date.class, Date.class, String.class, String.class, String.class,
								String.class, String.class, String.class, String.class, int.class, int.class });
	}

	@Override
	public int getOverIssueItemListCount(boolean isDueDateType, Date fromDate, Date toDate, String vendorId,
			String workOrderNumber, String workOrderItemNumber, String partNumber, String partType, String serial,
			String lot) throws ServerActionException {
		// Same ten filters as the list query, in the same order.
		return (Integer) this
				.invoke(new Object[] { isDueDateType, fromDate, toDate, vendorId, workOrderNumber, workOrderItemNumber,
						partNumber, partType, serial, lot },
						new Class[] { boolean.class, Date.class, Date.class, String.class, String.class, String.class,
								String.class, String.class, String.class, String.class });
	}

	/**
	 * All copy settings travel inside the agent. The reply is cast to String, so a null reply
	 * passes through as null.
	 */
	@Override
	public String copyWorkOrderFromWorkOrder(WO2WOAgent agent) throws ServerActionException {
		return (String) this.invoke(new Object[] { agent });
	}

	/**
	 * finish is autoboxed, and no Class array is given.
	 * isWorkOrderWorkInstructionSequencesFinished, earlier, takes the same key type and answers
	 * through isObjectExistent.
	 */
	@Override
	public void finishWorkOrderWorkInstructionSequence(WorkOrderWorkInstructionSequencePK pk, boolean finish)
			throws ServerActionException {
		this.invoke(new Object[] { pk, finish });
	}

	@Override
	public Collection<WorkOrderItemInfoResult> findAllMasterWorkOrder(String workOrderNumber, String relatedDoc,
			String partNumber, String partType, int firstIndex, int maxLength) throws ServerActionException {
		// Six untyped arguments; the paging ints are autoboxed.
		Collection<WorkOrderItemInfoResult> wois = (Collection<WorkOrderItemInfoResult>) this.invoke(
				new Object[] { workOrderNumber, relatedDoc, partNumber, partType, firstIndex, maxLength });
		return wois;
	}

	/**
	 * This is the count companion with the same four Strings. The Integer cast is unboxed on
	 * return, so a null reply throws NullPointerException.
	 */
	@Override
	public int getAllMasterWorkOrderCount(String workOrderNumber, String relatedDoc, String partNumber,
			String partType) throws ServerActionException {
		return (Integer) this.invoke(new Object[] { workOrderNumber, relatedDoc, partNumber, partType });
	}

	/**
	 * This looks up the sub-orders of one item by its key. The reply is cast unchecked to a
	 * collection of item VOs.
	 */
	@Override
	public Collection<WorkOrderItemVO> getSubWorkOrderByWorkOrderItemPK(WorkOrderItemPK itemPk)
			throws ServerActionException {
		return (Collection<WorkOrderItemVO>) this.invoke(new Object[] { itemPk });
	}

	@Override
	public Collection<PartPK> getPartCanAssy(BOMCanAssyAgent agent) throws ServerActionException {
		// The result must be a List of PartPK.
		return (List<PartPK>) this.invoke(new Object[] { agent });
	}

	/**
	 * The key list is sent as one ArrayList argument. The reply must be a List, since it is cast
	 * to List before being returned as a Collection.
	 */
	@Override
	public Collection<BOMCanAssyListResult> getBOMCanAssyListResults(ArrayList<PartPK> pks)
			throws ServerActionException {
		List<BOMCanAssyListResult> bomCanAssyListResults = (List<BOMCanAssyListResult>) this
				.invoke(new Object[] { pks });
		return bomCanAssyListResults;
	}

	/**
	 * This is a batch save: the whole list of sequence date agents goes as one argument, so the
	 * items are not sent one at a time here.
	 */
	@Override
	public void saveWoItemSeqStartDate(ArrayList<WorkOrderWorkInstructionSequenceDateAgent> data)
			throws ServerActionException {
		this.invoke(new Object[] { data });
	}

	@Override
	public String getWOWISeqDescription(WorkOrderWorkInstructionSequencePK pk) throws ServerActionException {
		return (String) this.invoke(new Object[] { pk });
	}

	/**
	 * As with the sequence dates above, the item date list goes as a single argument in one call.
	 */
	@Override
	public void saveWorkOrderItemDate(ArrayList<WorkOrderWorkItemDateAgent> woiList) throws ServerActionException {
		this.invoke(new Object[] { woiList });
	}

	@Override
	public Collection<WOItemPartDetailNotIssue> findWorkOrderItemPartDetailNotIssues(String woNumber,
			String vendorId, Date from, Date to, int firstIndex, int maxLength)
			throws ServerActionException {
		// The result must be a List; paging types are declared as int.
		return (List<WOItemPartDetailNotIssue>) this
				.invoke(new Object[] { woNumber, vendorId, from, to, firstIndex, maxLength },
						new Class[] { String.class, String.class, Date.class, Date.class, int.class, int.class });
	}

	/**
	 * This is the count for the same four filters, with the same declared types as the first four
	 * positions of the paged query.
	 */
	@Override
	public int getWorkOrderItemPartDetailNotIssuesCount(String woNumber, String vendorId, Date from, Date to)
			throws ServerActionException {
		return (Integer) this.invoke(new Object[] { woNumber, vendorId, from, to },
				new Class[] { String.class, String.class, Date.class, Date.class });
	}

	@Override
	public OntimeDeliveryRateResult getVendorOnTimeDeliveryRate(String vendorId, Date from, Date to,
			int delayDays, int beforeDays) throws ServerActionException {
		// delayDays and beforeDays are primitive ints, declared as int.class.
		return (OntimeDeliveryRateResult) this
				.invoke(new Object[] { vendorId, from, to, delayDays, beforeDays },
						new Class[] { String.class, Date.class, Date.class, int.class, int.class });
	}

	/**
	 * No Class array is given here, so the day counts are sent as boxed Integer values.
	 * getVendorOnTimeDeliveryRate, above, declares its day counts as int.class.
	 */
	@Override
	public LinkedHashMap<Date, OntimeDeliveryRateResult> getLast12MonthOntimeDeliveryRate(String vendorId,
			int overDueDays, int advanceDays) throws ServerActionException {
		// The LinkedHashMap cast keeps the map's iteration order, keyed by Date.
		return (LinkedHashMap<Date, OntimeDeliveryRateResult>) this
				.invoke(new Object[] { vendorId, overDueDays, advanceDays });
	}

	/**
	 * Five values, typed explicitly. getWorkOrderItemByVendorIdCount, below, repeats the first
	 * three with the same types.
	 */
	@Override
	public Collection<WorkOrderItemListResult> findWorkOrderItemByVendorId(String vendorId, Date from, Date to,
			int firstIndex, int maxLength) throws ServerActionException {
		return (List<WorkOrderItemListResult>) this
				.invoke(new Object[] { vendorId, from, to, firstIndex, maxLength },
						new Class[] { String.class, Date.class, Date.class, int.class, int.class });
	}

	@Override
	public int getWorkOrderItemByVendorIdCount(String vendorId, Date from, Date to) throws ServerActionException {
		return (Integer) this.invoke(new Object[] { vendorId, from, to },
				new Class[] { String.class, Date.class, Date.class });
	}

	/**
	 * The cost review takes the item key and a description, and returns a WorkOrderItemPK from the
	 * reply rather than a result object.
	 */
	@Override
	public WorkOrderItemPK reviewWorkOrderItemCost(WorkOrderItemPK pk, String desc) throws ServerActionException {
		return (WorkOrderItemPK) this.invoke(new Object[] { pk, desc });

	}

	@Override
	public Collection<WorkOrderItemReviewCostResult> findWorkOrderItemReviewCostResults(String woLike,
			String vendorID, String pnLike, String reviewedBy, Date fromDate, Date toDate,
			int firstIndex, int maxLength) throws ServerActionException {
		// Eight arguments; the two dates come before the paging ints. The count below drops only
		// the paging.
		return (List<WorkOrderItemReviewCostResult>) this.invoke(
				new Object[] { woLike, vendorID, pnLike, reviewedBy, fromDate, toDate, firstIndex,
						maxLength },
				new Class[] { String.class, String.class, String.class, String.class, Date.class, Date.class,
						int.class, int.class });
	}

	/**
	 * The count uses the six filters of the reviewed query, with both dates typed as Date.
	 */
	@Override
	public int getWorkOrderItemReviewCostResultsCount(String woLike, String vendorID, String pnLike,
			String reviewedBy, Date fromDate, Date toDate) throws ServerActionException {
		return (Integer) this.invoke(
				new Object[] { woLike, vendorID, pnLike, reviewedBy, fromDate, toDate },
				new Class[] { String.class, String.class, String.class, String.class, Date.class, Date.class });
	}

	@Override
	public Collection<WorkOrderItemReviewCostResult> findNotReviewedWorkOrderItemReviewCostResults(String woLike,
			String vendorID, String pnLike, Date fromDate, Date toDate, int firstIndex, int maxLength)
			throws ServerActionException {
		// Same filters as the reviewed query, without reviewedBy.
		return (List<WorkOrderItemReviewCostResult>) this.invoke(
				new Object[] { woLike, vendorID, pnLike, fromDate, toDate, firstIndex, maxLength },
				new Class[] { String.class, String.class, String.class, Date.class, Date.class, int.class, int.class });
	}

	/**
	 * This is the count for the five not-reviewed filters. Its type array is the paged one without
	 * the two int entries.
	 */
	@Override
	public int getNotReviewedWorkOrderItemReviewCostResultsCount(String woLike, String vendorID,
			String pnLike, Date fromDate, Date toDate) throws ServerActionException {
		return (Integer) this.invoke(new Object[] { woLike, vendorID, pnLike, fromDate, toDate },
				new Class[] { String.class, String.class, String.class, Date.class, Date.class });
	}

	@Override
	public Collection<BB2DoubleString> getTotalWorkOrderInstructionSeq(String partNumber, String partType,
			String workOrderNumber, String status) throws ServerActionException {
		// This call and the count below take the same four String filters in the same order.
		return (Collection<BB2DoubleString>) this.invoke(new Object[] { partNumber, partType, workOrderNumber, status },
				new Class[] { String.class, String.class, String.class, String.class });

	}

	@Override
	public int getWorkOrderInstructionSeqCount(String partNumber, String partType, String workOrderNumber,
			String status) throws ServerActionException {
		return ((Integer) this.invoke(new Object[] { partNumber, partType, workOrderNumber, status },
				new Class[] { String.class, String.class, String.class, String.class })).intValue();
	}

	/**
	 * This returns a page for the same four filters as getWorkOrderInstructionSeqCount, which
	 * gives the total. getTotalWorkOrderInstructionSeq takes the same filters without paging and
	 * returns a different element type.
	 */
	@Override
	public Collection<WorkOrderWorkInstructionListResult> findWorkOrderInstructionSeq(String partNumber,
			String partType, String workOrderNumber, String status, int firstIndex, int maxLength)
			throws ServerActionException {
		return (Collection<WorkOrderWorkInstructionListResult>) this.invoke(
				new Object[] { partNumber, partType, workOrderNumber, status, firstIndex, maxLength },
				new Class[] { String.class, String.class, String.class, String.class, int.class, int.class });
	}

	/**
	 * The sum is a BigDecimal reply. It is not unboxed, so a null reply is returned as null.
	 */
	@Override
	public BigDecimal getWorkOrderItemWorkCenterSumCost(WorkOrderItemPK itemPk) throws ServerActionException {
		return (BigDecimal) this.getObject(itemPk);
	}

	/**
	 * The part is the only restriction, and the helper's collection is returned with no explicit
	 * cast.
	 */
	@Override
	public Collection<String> getWISetIDs(BB2Part part) throws ServerActionException {
		return findObjectsWithRestriction(part);
	}

	@Override
	public BOMCanAssyListResult getBOMCanAssyListResult(PartPK pk) throws ServerActionException {
		return (BOMCanAssyListResult) this.getObject(pk);
	}

	/**
	 * The work instruction key and the two dates are typed explicitly, and the Boolean reply is
	 * unboxed. A null reply throws NullPointerException.
	 */
	@Override
	public boolean isRequiredDateExpired(WorkInstructionPK pk, Date startDate, Date requiredDate)
			throws ServerActionException {
		return ((Boolean) this.invoke(new Object[] { pk, startDate, requiredDate },
				new Class[] { WorkInstructionPK.class, Date.class, Date.class })).booleanValue();
	}

	@Override
	public Collection<OntimeDeliveryRateListResult> findVendorOnTimeDeliveryRateByVendorId(String vendorId, Date from,
			Date to, int delayDays, int beforeDays, int firstIndex, int maxLength) throws ServerActionException {
		// Seven arguments; the paging ints follow the two day counts.
		return (Collection<OntimeDeliveryRateListResult>) this.invoke(
				new Object[] { vendorId, from, to, delayDays, beforeDays, firstIndex, maxLength },
				new Class[] { String.class, Date.class, Date.class, int.class, int.class, int.class, int.class });
	}

	/**
	 * The count repeats the first five values and types of the paged query above.
	 */
	@Override
	public int getVendorOnTimeDeliveryRateCountByVendorId(String vendorId, Date from, Date to, int delayDays,
			int beforeDays) throws ServerActionException {
		return (Integer) this.invoke(new Object[] { vendorId, from, to, delayDays, beforeDays },
				new Class[] { String.class, Date.class, Date.class, int.class, int.class });
	}

	/**
	 * One String period value goes out and a BB2DoubleCost comes back. The format of monthYear is
	 * not checked here.
	 */
	@Override
	public BB2DoubleCost getWorkOrderItemPartInWipTotal(String monthYear) throws ServerActionException {
		return (BB2DoubleCost) invoke(new Object[] { monthYear });
	}

	@Override
	public Collection<WorkOrderItemPartDetailInWipVO> findWoiDetailInWipByGlNumber(String glNumber, Date fromDate,
			Date toDate, int firstIndex, int maxLength) throws ServerActionException {
		// The count below uses the same glNumber and date range without paging.
		return (Collection<WorkOrderItemPartDetailInWipVO>) invoke(
				new Object[] { glNumber, fromDate, toDate, firstIndex, maxLength },
				new Class[] { String.class, Date.class, Date.class, int.class, int.class });
	}

	/**
	 * This counts for the same three filters. Its type array mirrors the first three types of the
	 * paged query above.
	 */
	@Override
	public int getWoiDetailInWipCountByGlNumber(String glNumber, Date fromDate, Date toDate)
			throws ServerActionException {
		Object[] parameters = { glNumber, fromDate, toDate };
		Class[] paramClassifiers = { String.class, Date.class, Date.class };
		return (Integer) invoke(parameters, paramClassifiers);
	}

	@Override
	public Collection<WorkOrderItemInWipListResult> findWorkOrderItemInWipList(String monthYear, int firstIndex,
			int maxLength) throws ServerActionException {
		// Paging ints are autoboxed without a type array. The count uses the restriction helper
		// with the same monthYear.
		return (Collection<WorkOrderItemInWipListResult>) invoke(new Object[] { monthYear, firstIndex, maxLength });
	}

	@Override
	public int getWorkOrderItemInWipListCount(String monthYear) throws ServerActionException {
		return getObjectsCountByRestriction(monthYear);
	}

	@Override
	public Collection<WOItemPartDetailNotIssue> findPartInWorkOrderPartDetail(String woNumber, String pnLike,
			String paLike, String pfLike, String project, boolean isRefDoc, String dateType, Date dateFrom,
			Date dateTo, int firstIndex, int maxLength) throws ServerActionException {
		// isRefDoc is declared as primitive boolean. The count below repeats the first nine
		// arguments.
		return (Collection<WOItemPartDetailNotIssue>) invoke(
				new Object[] { woNumber, pnLike, paLike, pfLike, project, isRefDoc, dateType, dateFrom, dateTo,
						firstIndex, maxLength },
				new Class[] { String.class, String.class, String.class, String.class, String.class, boolean.class,
						String.class, Date.class, Date.class, int.class, int.class });
	}

	/**
	 * The count repeats the first nine values and types of findPartInWorkOrderPartDetail, with
	 * isRefDoc at index 5.
	 */
	@Override
	public int getPartInWorkOrderPartDetailCount(String woNumber, String pnLike, String paLike, String pfLike,
			String project, boolean isRefDoc, String dateType, Date dateFrom, Date dateTo)
			throws ServerActionException {
		return (Integer) invoke(
				new Object[] { woNumber, pnLike, paLike, pfLike, project, isRefDoc, dateType, dateFrom, dateTo },
				new Class[] { String.class, String.class, String.class, String.class, String.class, boolean.class,
						String.class, Date.class, Date.class });
	}

	/**
	 * The work instruction key goes first and the order item key second. The parameter types
	 * differ, so a swapped call does not compile.
	 */
	@Override
	public void synchronizeWiSeqToWowiSeq(WorkInstructionPK wiPK, WorkOrderItemPK woiPK) throws ServerActionException {
		invoke(new Object[] { wiPK, woiPK });
	}

	/**
	 * The document agent is sent alone, and nothing is returned. The upload and download methods
	 * below take the same agent type.
	 */
	@Override
	public void deleteFTPWODoc(MiscDocAgent agent) throws ServerActionException {
		this.invoke(new Object[] { agent });
	}

	@Override
	public byte[] downloadFTPWODoc(MiscDocAgent agent) throws ServerActionException {
		// The document content is returned whole as a byte array.
		return (byte[]) this.invoke(new Object[] { agent });
	}

	/**
	 * This lists the document records of one work order by its number. getWorkOrderDocumentByID,
	 * below, fetches one record by its Long control number.
	 */
	@Override
	public Collection<WorkOrderDocumentVO> findWorkOrderDocumentInfo(String workOrderNumber)
			throws ServerActionException {
		return (Collection<WorkOrderDocumentVO>) this.invoke(new Object[] { workOrderNumber });
	}

	@Override
	public WorkOrderDocumentVO getWorkOrderDocumentByID(Long controlNumber) throws ServerActionException {
		return (WorkOrderDocumentVO) invoke(new Object[] { controlNumber });
	}

	/**
	 * Upload and update share one call. The reply is a collection of document VOs, not a single
	 * record.
	 */
	@Override
	public Collection<WorkOrderDocumentVO> uploadOrUpdateFTPWODoc(MiscDocAgent agent) throws ServerActionException {
		return (Collection<WorkOrderDocumentVO>) this.invoke(new Object[] { agent });
	}

	/**
	 * Approve and cancel send the same Long id and reason pair. deleteOrderChangeByID, below,
	 * sends the id alone.
	 */
	@Override
	public void approveOrderChangeByID(Long orderChangeId, String reason) throws ServerActionException {
		invoke(new Object[] { orderChangeId, reason });
	}

	@Override
	public void cancelOrderChangeByID(Long orderChangeId, String reason) throws ServerActionException {
		invoke(new Object[] { orderChangeId, reason });
	}

	@Override
	public void deleteOrderChangeByID(Long orderChangeId) throws ServerActionException {
		invoke(new Object[] { orderChangeId });
	}

	/**
	 * This is a single approval lookup by order number. findOrderApprovalByVO, below, pages
	 * through approvals that match an example VO.
	 */
	@Override
	public OrderApprovalVO getOrderApprovalByOrder(String orderNumber) throws ServerActionException {
		return (OrderApprovalVO) invoke(new Object[] { orderNumber });
	}

	@Override
	public Collection<OrderApprovalVO> findOrderApprovalByVO(OrderApprovalVO vo, int firstIndex, int maxLength)
			throws ServerActionException {
		return (Collection<OrderApprovalVO>) invoke(new Object[] { vo, firstIndex, maxLength });
	}

	@Override
	public Collection<WorkOrderIssueStatisticsResult> findWorkOrderIssueStatisticsResults(Date from, Date to,
			String project, String partNumber, String partType, String partFrom, int firstIndex, int maxLength)
			throws ServerActionException {
		// Eight arguments; the count below repeats the first six.
		return (Collection<WorkOrderIssueStatisticsResult>) invoke(
				new Object[] { from, to, project, partNumber, partType, partFrom, firstIndex,
						maxLength },
				new Class[] { Date.class, Date.class, String.class, String.class, String.class, String.class, int.class,
						int.class });
	}

	/**
	 * The count repeats the first six values and types of findWorkOrderIssueStatisticsResults.
	 */
	@Override
	public int getdWorkOrderIssueStatisticsResultsCount(Date from, Date to, String project,
			String partNumber, String partType, String partFrom) throws ServerActionException {
		return (Integer) invoke(
				new Object[] { from, to, project, partNumber, partType, partFrom },
				new Class[] { Date.class, Date.class, String.class, String.class, String.class, String.class });
	}

	/**
	 * The lookup key is the use type String passed to getObject. Add, update and delete below use
	 * the matching generic helpers with the VO.
	 */
	@Override
	public PartUseTypeVO findPartUseTypeByPK(String useType) throws ServerActionException {
		return (PartUseTypeVO) this.getObject(useType);
	}

	@Override
	public PartUseTypeVO updatePartUseType(PartUseTypeVO vo) throws ServerActionException {
		return (PartUseTypeVO) this.updateObject(vo);
	}

	@Override
	public PartUseTypeVO addPartUseType(PartUseTypeVO vo) throws ServerActionException {
		return (PartUseTypeVO) this.addObject(vo);
	}

	@Override
	public void deletePartUseType(PartUseTypeVO vo) throws ServerActionException {
		this.deleteObject(vo);
	}

	@Override
	public Collection<PartUseTypeVO> findPartUseType(String partNumber, String partType, String partFrom,
			String useType, int firstIndex, int maxLength) throws ServerActionException {
		// Paging is declared as Integer.class here, unlike the int.class used for paging elsewhere
		// in this class.
		return (Collection<PartUseTypeVO>) invoke(
				new Object[] { partNumber, partType, partFrom, useType, firstIndex, maxLength },
				new Class[] { String.class, String.class, String.class, String.class, Integer.class, Integer.class });
	}

	/**
	 * The count sends the four String filters of findPartUseType, with all four typed as String.
	 */
	@Override
	public int findPartUseTypeCount(String partNumber, String partType, String partFrom, String useType)
			throws ServerActionException {
		return (Integer) invoke(new Object[] { partNumber, partType, partFrom, useType },
				new Class[] { String.class, String.class, String.class, String.class });
	}

	@Override
	public Collection<PartUseTypeVO> findAllPartUseType() throws ServerActionException {
		// No-argument invoke.
		return (Collection<PartUseTypeVO>) invoke();
	}

	@Override
	public boolean isExistPartInUseType(PartPK pk) throws ServerActionException {
		// The Boolean is auto-unboxed, so null would throw NullPointerException.
		return (Boolean) invoke(new Object[] { pk });
	}

	/**
	 * This sends the same key and cast as getPartDetailResult. Only the method called differs.
	 */
	@Override
	public WorkOrderItemPartDetailResult getPartDetailResultNoNA(WorkOrderItemPK woItemPk)
			throws ServerActionException {
		return (WorkOrderItemPartDetailResult) this.getObject(woItemPk);
	}

	/**
	 * Not part of the box interface, and it declares a plain Exception.
	 */
	public Collection<WorkOrderCheckListResult> findWorkOrderOpenListResults(String startWith, int firstIndex,
			int maxLength) throws Exception {
		// The unchecked cast reaches the restriction helper's result.
		// getWorkOrderOpenListResultsCount sends the same startWith value.
		return (Collection<WorkOrderCheckListResult>) findObjectsWithRestriction(startWith, firstIndex, maxLength);
	}

	/**
	 * Count companion to findWorkOrderOpenListResults, using the same startWith restriction.
	 */
	public int getWorkOrderOpenListResultsCount(String startWith) throws Exception {
		return getObjectsCountByRestriction(startWith);
	}

	/**
	 * This mirrors addWorkOrder: an address id goes through addObject, and the reply is cast to
	 * String.
	 */
	@Override
	public String addDisassembleWorkOrder(String addressId) throws ServerActionException {
		return (String) this.addObject(addressId);
	}

	/**
	 * This is the disassemble counterpart of getWorkOrderByWo.
	 * getDisassembleWorkOrderWithOrderApplyByDwo, near the end, sends a Long to the same helper.
	 */
	@Override
	public DisassembleWorkOrderVO getDisassembleWorkOrderByDwo(String id) throws ServerActionException {
		return (DisassembleWorkOrderVO) this.getObject(id);
	}

	@Override
	public String updateDisassembleWorkOrder(DisassembleWorkOrderVO vo)
			throws ServerActionException {
		return (String) this.updateObject(vo);
	}

	/**
	 * Cancelling sends the bare number through invoke and returns the String reply.
	 */
	@Override
	public String cancelDisassembleWorkOrder(String disassembleWorkOrderNumber) throws ServerActionException {
		return (String) this.invoke(new Object[] { disassembleWorkOrderNumber });
	}

	/**
	 * This lists the issue rows of one disassemble order by its number. The reply is cast
	 * unchecked.
	 */
	@Override
	public Collection<DisassembleWorkOrderIssueVO> getDWOShipperItemListResultsOfDisassembleWorkOrder(
			String disassembleWorkOrderNumber) throws ServerActionException {
		return (Collection<DisassembleWorkOrderIssueVO>) this.invoke(new Object[] { disassembleWorkOrderNumber });
	}

	/**
	 * Callers should use the returned VO, since nothing from the reply is copied back into vo.
	 */
	@Override
	public DisassembleWorkOrderVO approveDisassembleWorkOrder(DisassembleWorkOrderVO vo)
			throws ServerActionException {
		return (DisassembleWorkOrderVO) this.invoke(new Object[] { vo });
	}

	@Override
	public boolean isDisassembleWorkOrderItemExist(DisassembleWorkOrderItemPK pk) throws ServerActionException {
		return ((Boolean) this.invoke(new Object[] { pk })).booleanValue();
	}

	@Override
	public DisassembleWorkOrderItemVO initDisassembleWorkOrderItem(String dwoNumber, String itemNum, PartPK partPk,
			BigDecimal qty, String partFrom, String naDesc) throws ServerActionException {
		// The type array pins PartPK and BigDecimal, so null values in those positions still match
		// the declared signature.
		Object[] parameters = { dwoNumber, itemNum, partPk, qty, partFrom, naDesc };
		Class[] paramClasss = { String.class, String.class, PartPK.class, BigDecimal.class, String.class, String.class };
		return (DisassembleWorkOrderItemVO) this.invoke(parameters, paramClasss);
	}

	/**
	 * There is no setupByMfg flag, unlike setupWorkOrderItem. The raw ArrayList is sent unchecked
	 * as the second argument.
	 */
	@Override
	public DisassembleWorkOrderItemPK setupDisassembleWorkOrderItem(DisassembleWorkOrderItemPK itemPk,
			ArrayList items) throws ServerActionException {
		return (DisassembleWorkOrderItemPK) this.invoke(new Object[] { itemPk, items });
	}

	@Override
	public DisassembleWorkOrderItemPartDetailResult getDwoPartDetailResult(DisassembleWorkOrderItemPK woItemPk)
			throws ServerActionException {
		return (DisassembleWorkOrderItemPartDetailResult) this.getObject(woItemPk);
	}

	/**
	 * The reply is cast to a detail item result rather than to the receiver VO that was sent.
	 */
	@Override
	public DisassembleWorkOrderItemPartDetailItemResult updateDisassembleWorkOrderItemReceiver(
			DisassembleWorkOrderItemReceiverVO vo) throws ServerActionException {
		return (DisassembleWorkOrderItemPartDetailItemResult) this.updateObject(vo);
	}

	@Override
	public DisassembleWorkOrderItemPartDetailItemResult getDisassembleWorkOrderItemPartDetailItemResult(
			DisassembleWorkOrderItemReceiverPK pk) throws ServerActionException {
		return (DisassembleWorkOrderItemPartDetailItemResult) this.getObject(pk);
	}

	/**
	 * The positions are item key, qty, qtyReceived, cost, description. The three BigDecimal values
	 * sit side by side, so a swapped call still compiles.
	 */
	@Override
	public DisassembleWorkOrderItemPartDetailItemResult addDisassembleWorkOrderItemReceiver(
			DisassembleWorkOrderItemPK itemPk, BigDecimal qty, BigDecimal qtyReceived,
			BigDecimal cost, String description) throws ServerActionException {
		return (DisassembleWorkOrderItemPartDetailItemResult) this.invoke(
				new Object[] { itemPk, qty, qtyReceived, cost, description });
	}

	@Override
	public DisassembleWorkOrderItemPartDetailItemResult addDisassembleWorkOrderItemReceiver(
			DisassembleWorkOrderItemPK itemPk, BB2Part partPk, BigDecimal qty, BigDecimal cost)
			throws ServerActionException {
		// The explicit types separate this overload from the five-argument receiver add above.
		Object[] paramter = { itemPk, partPk, qty, cost };
		Class[] clazz = { DisassembleWorkOrderItemPK.class, BB2Part.class, BigDecimal.class, BigDecimal.class };
		return (DisassembleWorkOrderItemPartDetailItemResult) this.invoke(paramter, clazz);
	}

	@Override
	public void addDisassembleWorkOrderItemReceiver(DisassembleWorkOrderItemPK itemPk,
			LinkedHashMap<BB2Part, BigDecimal> map) throws ServerActionException {
		// The LinkedHashMap keeps the part order of the quantities.
		this.invoke(new Object[] { itemPk, map });
	}

	/**
	 * This has the same argument shape as the map-based receiver add above, item key then
	 * part-to-quantity map.
	 */
	@Override
	public void updateDisassembleWorkOrderItemReceiver(DisassembleWorkOrderItemPK itemPk,
			LinkedHashMap<BB2Part, BigDecimal> map) throws ServerActionException {
		this.invoke(new Object[] { itemPk, map });
	}

	/**
	 * This is the disassemble counterpart of addWorkOrderApproval: an employee id goes through
	 * addObject.
	 */
	@Override
	public DisassembleWorkOrderApprovalVO addDisassembleWorkOrderApproval(String employeeId)
			throws ServerActionException {
		return (DisassembleWorkOrderApprovalVO) this.addObject(employeeId);
	}

	@Override
	public DisassembleWorkOrderApprovalVO updateDisassembleWorkOrderApproval(
			DisassembleWorkOrderApprovalVO woApprovalVO) throws ServerActionException {
		return (DisassembleWorkOrderApprovalVO) this.updateObject(woApprovalVO);
	}

	@Override
	public void deleteDisassembleWorkOrderApproval(DisassembleWorkOrderApprovalVO dwoApprovalVO)
			throws ServerActionException {
		this.deleteObject(dwoApprovalVO);
	}

	/**
	 * This is the String overload of the delete. The static argument type at the call site picks
	 * between it and the VO overload above.
	 */
	@Override
	public void deleteDisassembleWorkOrderApproval(String employeeId) throws ServerActionException {
		this.deleteObject(employeeId);
	}

	/**
	 * As with the work order approvals, both lookups here send one String to getObject, a user
	 * name or an employee id.
	 */
	@Override
	public DisassembleWorkOrderApprovalVO getDisassembleWorkOrderApprovalByUserNumber(String userName)
			throws ServerActionException {
		return (DisassembleWorkOrderApprovalVO) this.getObject(userName);
	}

	@Override
	public DisassembleWorkOrderApprovalVO getDisassembleWorkOrderApprovalByEmployeeId(String employeeId)
			throws ServerActionException {
		return (DisassembleWorkOrderApprovalVO) this.getObject(employeeId);
	}

	@Override
	public boolean isDisassembleWorkOrderApprovalExistent(String approvalUserName) throws ServerActionException {
		return ((Boolean) this.invoke(new Object[] { approvalUserName })).booleanValue();
	}

	/**
	 * This is a paged approval list, paired with getAllDisassembleWorkOrderApprovalsCount through
	 * getAllCount.
	 */
	@Override
	public Collection<DisassembleWorkOrderApprovalVO> findAllDisassembleWorkOrderApprovals(int firstIndex, int maxLength)
			throws ServerActionException {
		return (Collection<DisassembleWorkOrderApprovalVO>) this.findAllObjects(firstIndex, maxLength);
	}

	@Override
	public int getAllDisassembleWorkOrderApprovalsCount() throws ServerActionException {
		return this.getAllCount();
	}

	/**
	 * The upload reply is a collection of disassemble document VOs for the agent's order.
	 */
	@Override
	public Collection<DisassembleWorkOrderDocumentVO> uploadOrUpdateFTPDWODoc(MiscDocAgent agent)
			throws ServerActionException {
		return (Collection<DisassembleWorkOrderDocumentVO>) this.invoke(new Object[] { agent });
	}

	/**
	 * The whole document content comes back as one byte array.
	 */
	@Override
	public byte[] downloadFTPDWODoc(MiscDocAgent agent) throws ServerActionException {
		return (byte[]) this.invoke(new Object[] { agent });
	}

	/**
	 * Document records for one disassemble order are looked up by its number.
	 */
	@Override
	public Collection<DisassembleWorkOrderDocumentVO> findDisassembleWorkOrderDocumentInfo(
			String disassembleWorkOrderNumber) throws ServerActionException {
		return (Collection<DisassembleWorkOrderDocumentVO>) this.invoke(new Object[] { disassembleWorkOrderNumber });
	}

	@Override
	public DisassembleWorkOrderDocumentVO getDisassembleWorkOrderDocumentByID(Long controlNumber)
			throws ServerActionException {
		return (DisassembleWorkOrderDocumentVO) invoke(new Object[] { controlNumber });
	}

	@Override
	public void deleteFTPDWODoc(MiscDocAgent agent) throws ServerActionException {
		this.invoke(new Object[] { agent });
	}

	/**
	 * The receiver overloads pass a VO, a key or a list of keys to deleteObject. The list goes as
	 * one argument.
	 */
	@Override
	public void deleteDisassembleWorkOrderItemReceiver(DisassembleWorkOrderItemReceiverVO vo)
			throws ServerActionException {
		this.deleteObject(vo);
	}

	@Override
	public void deleteDisassembleWorkOrderItemReceiver(DisassembleWorkOrderItemReceiverPK issuePk)
			throws ServerActionException {
		this.deleteObject(issuePk);
	}

	@Override
	public void deleteDisassembleWorkOrderItemReceivers(ArrayList<DisassembleWorkOrderItemReceiverPK> items)
			throws ServerActionException {
		this.deleteObject(items);
	}

	@Override
	public DisassembleWorkOrderItemVO getDisassembleWorkOrderItemById(DisassembleWorkOrderItemPK woItemPk)
			throws ServerActionException {
		return (DisassembleWorkOrderItemVO) this.getObject(woItemPk);
	}

	/**
	 * Both paging values are boxed explicitly with no Class array.
	 * getOpenDisassembleWorkOrderListResultsByDwoNumberCount sends the number alone.
	 */
	@Override
	public Collection<DisassembleWorkOrderItemListResult> findOpenDisassembleWorkOrderListResultsByDwoNumber(
			String dwoNumber, int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<DisassembleWorkOrderItemListResult>) this
				.invoke(new Object[] { dwoNumber, Integer.valueOf(firstIndex), Integer.valueOf(maxLength) });
	}

	@Override
	public int getOpenDisassembleWorkOrderListResultsByDwoNumberCount(String dwoNumber)
			throws ServerActionException {
		return ((Integer) this.invoke(new Object[] { dwoNumber })).intValue();
	}

	/**
	 * The part number and type come before the paging ints, which are typed int.class. The count
	 * below sends the first two with their String types.
	 */
	@Override
	public Collection<DisassembleWorkOrderItemListResult> findDisassembleWorkOrderListResultsByPN(String partNumber,
			String partType, int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<DisassembleWorkOrderItemListResult>) this.invoke(
				new Object[] { partNumber, partType, firstIndex, maxLength },
				new Class[] { String.class, String.class, int.class, int.class });
	}

	@Override
	public int getDisassembleWorkOrderListResultsByPNCount(String partNumber, String partType)
			throws ServerActionException {
		return ((Integer) this.invoke(new Object[] { partNumber, partType },
				new Class[] { String.class, String.class })).intValue();
	}

	/**
	 * The vendor id is typed String and the paging int.class. The count below types its single
	 * vendor id the same way.
	 */
	@Override
	public Collection<DisassembleWorkOrderItemListResult> findOpenDisassembleWorkOrderListResultsByVendorId(
			String vendorId, int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<DisassembleWorkOrderItemListResult>) this.invoke(
				new Object[] { vendorId, firstIndex, maxLength },
				new Class[] { String.class, int.class, int.class });
	}

	@Override
	public int getOpenDisassembleWorkOrderListResultsByVendorIdCount(String vendorId) throws ServerActionException {
		return ((Integer) this.invoke(new Object[] { vendorId }, new Class[] { String.class })).intValue();
	}

	@Override
	public int getCancelledDisassembleWorkOrderListResultsCount() throws ServerActionException {
		// No-argument invoke; a null result would throw NullPointerException on intValue.
		return ((Integer) this.invoke()).intValue();
	}

	/**
	 * This is the paged list paired with getCancelledDisassembleWorkOrderListResultsCount above.
	 * Both send no filter, only paging here.
	 */
	@Override
	public Collection<DisassembleWorkOrderItemListResult> findCancelledDisassembleWorkOrderListResults(int firstIndex,
			int maxLength) throws ServerActionException {

		return (Collection<DisassembleWorkOrderItemListResult>) this.invoke(new Object[] { firstIndex, maxLength },
				new Class[] { int.class, int.class });
	}

	@Override
	public int getDisassembleWorkOrderListResultsByDateCount(String dateType, Date dateFrom, Date dateTo,
			String partNumber, String partType, String vendorId, String project, String creater, String docRef,
			String contact, String status, boolean isLock, String accounting, String companyUnit)
			throws ServerActionException {
		// Fourteen arguments with isLock as primitive boolean. The list query below adds paging at
		// the end.
		return ((Integer) this.invoke(
				new Object[] { dateType, dateFrom, dateTo, partNumber, partType, vendorId, project, creater,
						docRef, contact, status, isLock, accounting, companyUnit },
				new Class[] { String.class, Date.class, Date.class, String.class, String.class, String.class,
						String.class, String.class, String.class, String.class, String.class, boolean.class,
						String.class, String.class }))
										.intValue();
	}

	/**
	 * The fourteen filters match getDisassembleWorkOrderListResultsByDateCount in the same order,
	 * with paging added at indexes 14 and 15.
	 */
	@Override
	public Collection<DisassembleWorkOrderItemListResult> findDisassembleWorkOrderListResultsByDate(String dateType,
			Date dateFrom, Date dateTo, String partNumber, String partType, String vendorId, String project,
			String creater, String docRef, String contact, String status, boolean isLock, String accounting,
			String companyUnit, int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<DisassembleWorkOrderItemListResult>) this.invoke(
				new Object[] { dateType, dateFrom, dateTo, partNumber, partType, vendorId, project, creater,
						docRef, contact, status, isLock, accounting, companyUnit, firstIndex, maxLength },
				new Class[] { String.class, Date.class, Date.class, String.class, String.class, String.class,
						String.class, String.class, String.class, String.class, String.class, boolean.class,
						String.class, String.class, int.class, int.class });
	}

	@Override
	public Collection<DisassembleWorkOrderItemListResult> findNotCreateGlOfDisassembleWorkOrderItem(String dateType,
			Date dateFrom, Date dateTo, String partNumber, String partType, String vendorId, String project,
			String creater, String docRef, String contact, String accounting, String companyUnit)
			throws ServerActionException {
		// Twelve String and Date filters, the same as the date list without status and isLock.
		return (Collection<DisassembleWorkOrderItemListResult>) this.invoke(
				new Object[] { dateType, dateFrom, dateTo, partNumber, partType, vendorId, project, creater,
						docRef, contact, accounting, companyUnit },
				new Class[] { String.class, Date.class, Date.class, String.class, String.class, String.class,
						String.class, String.class, String.class, String.class, String.class, String.class });
	}

	/**
	 * The PartPK is the sole restriction. getOpenDisassembleWorkOrderItemListResultsByPartPkCount
	 * sends the same key for the total.
	 */
	@Override
	public Collection<DisassembleWorkOrderItemListResult> findOpenDisassembleWorkOrderItemListResultsByPartPK(PartPK partPk,
			int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<DisassembleWorkOrderItemListResult>) this.findObjectsWithRestriction(partPk, firstIndex,
				maxLength);
	}

	@Override
	public int getOpenDisassembleWorkOrderItemListResultsByPartPkCount(PartPK partPk) throws ServerActionException {
		return this.getObjectsCountByRestriction(partPk);
	}

	/**
	 * The number is the only restriction. getDisassembleWorkOrderListResultsCountByDwoNumber sends
	 * the same value for the total.
	 */
	@Override
	public Collection<DisassembleWorkOrderItemListResult> findDisassembleWorkOrderListResultsByDwoNumber(
			String dwoNumber, int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<DisassembleWorkOrderItemListResult>) this.findObjectsWithRestriction(dwoNumber,
				firstIndex, maxLength);
	}

	@Override
	public int getDisassembleWorkOrderListResultsCountByDwoNumber(String dwoNumber)
			throws ServerActionException {
		return this.getObjectsCountByRestriction(dwoNumber);
	}

	/**
	 * Five values, with the paging ints autoboxed and no Class array. The count below gives
	 * explicit types for the same three filters.
	 */
	@Override
	public Collection<PartReceivedVO> findDisassembleWorkOrderReceivedDetail(DisassembleWorkOrderItemPK pk,
			BB2Part part, String description, int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<PartReceivedVO>) this.invoke(new Object[] { pk, part, description, firstIndex, maxLength });
	}

	@Override
	public int getDisassembleWorkOrderReceivedDetail(DisassembleWorkOrderItemPK pk, BB2Part part, String description)
			throws ServerActionException {
		// Types are given explicitly here, unlike the paged detail query above.
		return ((Integer) this.invoke(new Object[] { pk, part, description },
				new Class[] { DisassembleWorkOrderItemPK.class, BB2Part.class, String.class })).intValue();
	}

	@Override
	public Object[] getDisassembleWorkOrderReceivedDetailTotal(DisassembleWorkOrderItemPK pk, BB2Part part,
			String description) throws ServerActionException {
		// Returns a raw Object array, so callers must know the element positions and types.
		return (Object[]) this.invoke(new Object[] { pk, part, description });
	}

	/**
	 * The Long id goes to getObject, and the reply is cast to the disassemble order VO.
	 */
	@Override
	public DisassembleWorkOrderVO getDisassembleWorkOrderWithOrderApplyByDwo(Long orderApplyID)
			throws ServerActionException {
		return (DisassembleWorkOrderVO) this.getObject(orderApplyID);
	}

	@Override
	public BigDecimal getDWIPartDetailTotalReceivedCost(DisassembleWorkOrderItemPK dwiPk)
			throws ServerActionException {
		// The single key is passed with its declared type.
		return (BigDecimal) this.invoke(new Object[] { dwiPk }, new Class[] { DisassembleWorkOrderItemPK.class });
	}

	/**
	 * The single key is declared as WorkOrderItemPK, and the BigDecimal reply is returned without
	 * unboxing.
	 */
	@Override
	public BigDecimal getWorkOrderItemMaxReceivableQty(WorkOrderItemPK itemPk) throws ServerActionException {
		return (BigDecimal) this.invoke(new Object[] { itemPk }, new Class[] { WorkOrderItemPK.class });
	}

	@Override
	public HashMap<WorkOrderItemPK, BigDecimal> getWorkOrderMaxReceivableQty(String workOrderNumber)
			throws ServerActionException {
		// The workOrderNumber argument is passed with its declared type.
		return (HashMap<WorkOrderItemPK, BigDecimal>) this.invoke(new Object[] { workOrderNumber },
				new Class[] { String.class });
	}

	@Override
	public GeneralLedgerVO batchDisassembelWorkOrderGLByDwoItem(DisassembleWorkOrderItemPK[] pks,
			String companyUnitId, String glSummary) throws ServerActionException {
		// The keys go as a DisassembleWorkOrderItemPK array, declared with the array class.
		return (GeneralLedgerVO) this.invoke(new Object[] { pks, companyUnitId, glSummary },
				new Class[] { DisassembleWorkOrderItemPK[].class, String.class, String.class });
	}

	@Override
	public List<DisassembleWorkOrderListResult> findDisassembleWorkOrderListResultById(String dwoNumber,
			String[] status, String vendorId, int firstIndex, int maxLength) throws ServerActionException {
		// The positions must match clazz: number, status array, vendor, then paging.
		Object[] obj = { dwoNumber, status, vendorId, firstIndex, maxLength };
		Class[] clazz = { String.class, String[].class, String.class, int.class, int.class };
		return (List<DisassembleWorkOrderListResult>) invoke(obj, clazz);
	}

	/**
	 * This is the count companion that reuses the first three values and types of
	 * findDisassembleWorkOrderListResultById, in the same order.
	 */
	@Override
	public int getDisassembleWorkOrderListResultByIdCount(String dwoNumber, String[] status, String vendorId)
			throws ServerActionException {
		Object[] obj = { dwoNumber, status, vendorId };
		Class[] clazz = { String.class, String[].class, String.class };
		return ((Integer) invoke(obj, clazz)).intValue();
	}

	/**
	 * The paging ints are autoboxed with no Class array, and no owner id is passed.
	 * getAllMyWorkOrderWorkSheetCount, below, sends no arguments at all.
	 */
	@Override
	public Collection<WorkOrderWorkSheetVO> findAllMyWorkOrderWorkSheet(int firstIndex, int maxLength)
			throws ServerActionException {
		return (Collection<WorkOrderWorkSheetVO>) this.invoke(new Object[] { firstIndex, maxLength });

	}

	/**
	 * This is a no-argument invoke. Unboxing with intValue throws NullPointerException on a null
	 * reply.
	 */
	@Override
	public int getAllMyWorkOrderWorkSheetCount() throws ServerActionException {
		return ((Integer) this.invoke()).intValue();
	}

	@Override
	public int getWorkOrderItemLaborCostCount(Date dateFrom, Date dateTo, String workOrderNumber,
			String workOrderItem, String vendorID, Map clientParamter) throws ServerActionException {
		// clientParamter is declared as Map.class. The list query below adds paging.
		return ((Integer) invoke(
				new Object[] { dateFrom, dateTo, workOrderNumber, workOrderItem, vendorID, clientParamter },
				new Class[] { Date.class, Date.class, String.class, String.class, String.class, Map.class }))
										.intValue();
	}

	/**
	 * Eight values. The first six match getWorkOrderItemLaborCostCount, with clientParamter typed
	 * as the Map interface so any Map implementation fits.
	 */
	@Override
	public List<WorkOrderItemLaborCostListResult> findWorkOrderItemLaborCost(Date dateFrom, Date dateTo,
			String workOrderNumber, String workOrderItem, String vendorID, Map clientParamter, int firstIndex,
			int maxLength) throws ServerActionException {
		Object[] parameters = { dateFrom, dateTo, workOrderNumber, workOrderItem, vendorID, clientParamter, firstIndex,
				maxLength };
		Class[] clazz = { Date.class, Date.class, String.class, String.class, String.class, Map.class, int.class,
				int.class };
		return (List<WorkOrderItemLaborCostListResult>) invoke(parameters, clazz);
	}

	@Override
	public Collection<WOCostStatisticsReportListResult> findWorkOrderItemInWipByDateList(String workOrderNumber,
			String woItemNumber, String vendorId, Date dateFrom, Date dateTo, Map clientMap, int firstIndex,
			int maxLength) throws ServerActionException {
		// The count and total methods below repeat the first six arguments.
		return (Collection<WOCostStatisticsReportListResult>) invoke(new Object[] { workOrderNumber, woItemNumber,
				vendorId, dateFrom, dateTo, clientMap, firstIndex, maxLength },
				new Class[] { String.class, String.class, String.class, Date.class, Date.class, Map.class, int.class,
						int.class });
	}

	/**
	 * The count repeats the first six values and types of findWorkOrderItemInWipByDateList. The
	 * Integer is unboxed on return.
	 */
	@Override
	public int getWorkOrderItemInWipByDateListCount(String workOrderNumber, String woItemNumber, String vendorId,
			Date dateFrom, Date dateTo, Map clientMap) throws ServerActionException {
		return (Integer) invoke(new Object[] { workOrderNumber, woItemNumber, vendorId, dateFrom, dateTo, clientMap },
				new Class[] { String.class, String.class, String.class, Date.class, Date.class, Map.class });
	}

	/**
	 * The same six filters are sent, but the reply is a List of report rows rather than a number.
	 */
	@Override
	public List<WOCostStatisticsReportListResult> getWorkOrderItemInWipByDateListTotal(String workOrderNumber,
			String woItemNumber, String vendorId, Date dateFrom, Date dateTo, Map clientMap)
			throws ServerActionException {
		return (List<WOCostStatisticsReportListResult>) invoke(
				new Object[] { workOrderNumber, woItemNumber, vendorId, dateFrom, dateTo, clientMap },
				new Class[] { String.class, String.class, String.class, Date.class, Date.class, Map.class });
	}

	@Override
	public List<WorkOrderItemIssueCheckResult> findWorkOrderItemIssueByBB2part(WorkOrderItemPK woItemPk,
			BB2Part bb2Part) throws ServerActionException {
		// The two key types are declared explicitly.
		return (List<WorkOrderItemIssueCheckResult>) invoke(new Object[] { woItemPk, bb2Part },
				new Class[] { WorkOrderItemPK.class, BB2Part.class });
	}

	/**
	 * The agent carries everything the reference-document update needs. Nothing is returned.
	 */
	@Override
	public void updateWorkOrderItemRefDoc(RemovePORefDocAgent agent) throws ServerActionException {
		invoke(new Object[] { agent });
	}

}
