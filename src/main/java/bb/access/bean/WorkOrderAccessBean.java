/*
 * Gives callers a single entry point for work orders and disassemble work orders. It covers
 * listing and counting, creating, approving and cancelling orders, issuing and receiving parts,
 * work sheets, work instructions and their sequences, reference document links, boilerplate text,
 * part use types, delivery rates and document transfer. Most reads go straight to one of the DAOs,
 * built fresh on each call. Most state-changing operations go to an executer object, whose untyped
 * execute() result is cast here. The class keeps no fields of its own, so it requires no call
 * order; every call reads the account back from BasicBean. Paged listings come as a find method
 * and a count method over the same filters, and the fixed arguments each pair passes must stay
 * identical for page totals to match the rows.
 */
package bb.access.bean;

import bb.access.dao.BoilerplateDao;
import bb.access.dao.DisassembleWorkOrderDao;
import bb.access.dao.InfoCenterDao;
import bb.access.dao.OrderApprovalDao;
import bb.access.dao.RefDocDao;
import bb.access.dao.WareHouseReceiverDao;
import bb.access.dao.WareHouseShippingDao;
import bb.access.dao.WorkInstructionDao;
import bb.access.dao.WorkOrderDao;
import bb.access.dao.WorkOrderWorkInstructionDao;
import bb.access.dao.WorkOrderWorkSheetDao;
import bb.access.po.PVFactory;
import bb.access.po.Refdoc;
import bb.biz.common.executer.AddRefdocExecuter;
import bb.biz.common.executer.UpdateRefdocExecuter;
import bb.biz.war.executer.ListWorkOrderItemCanAssyExecuter;
import bb.biz.wo.executer.AddDisassembleWorkOrderApprovalExecuter;
import bb.biz.wo.executer.AddDisassembleWorkOrderExecuter;
import bb.biz.wo.executer.AddDisassembleWorkOrderItemReceiverExecuter;
import bb.biz.wo.executer.AddEmployeeLaborExecuter;
import bb.biz.wo.executer.AddMultipleWorkOrderFromMasterWorkOrderExecuter;
import bb.biz.wo.executer.AddPartUseTypeExecuter;
import bb.biz.wo.executer.AddWorkOrderApprovalExecuter;
import bb.biz.wo.executer.AddWorkOrderExecuter;
import bb.biz.wo.executer.AddWorkOrderItemIssueExecuter;
import bb.biz.wo.executer.AddWorkOrderItemTimeDetailExecuter;
import bb.biz.wo.executer.AddWorkOrderWorkInstructionExecuter;
import bb.biz.wo.executer.AddWorkOrderWorkSheetExecuter;
import bb.biz.wo.executer.ApprovalOrderApprovalExecuter;
import bb.biz.wo.executer.ApproveDisassembleWorkOrderExecuter;
import bb.biz.wo.executer.ApproveWorkOrderExecuter;
import bb.biz.wo.executer.BatchAddDisassembleWorkOrderItemReceiverExecuter;
import bb.biz.wo.executer.BatchAddWorkOrderItemIssueExecuter;
import bb.biz.wo.executer.BatchDeleteDisassembleWorkOrderItemReceiverExecuter;
import bb.biz.wo.executer.BatchDeleteWorkOrderItemIssueExecuter;
import bb.biz.wo.executer.BatchDisassembelWorkOrderGLExecuter;
import bb.biz.wo.executer.BatchUpdateDisassembleWorkOrderItemReceiverExecuter;
import bb.biz.wo.executer.BatchUpdateWorkOrderItemIssueExecuter;
import bb.biz.wo.executer.CancelDisassembleWorkOrderExecuter;
import bb.biz.wo.executer.CancelWorkOrderExecuter;
import bb.biz.wo.executer.CopyWorkOrderExcuter;
import bb.biz.wo.executer.DeleteDisassembleWorkOrderItemReceiverExecuter;
import bb.biz.wo.executer.DeleteWorkOrderItemIssueExecuter;
import bb.biz.wo.executer.FindPOAndWOStatusExecuter;
import bb.biz.wo.executer.FindTopMainWorkOrderIssueCostExecuter;
import bb.biz.wo.executer.MakeWorkOrderFromWorkSheetExecuter;
import bb.biz.wo.executer.RejectOrderApprovalExecuter;
import bb.biz.wo.executer.ReviewWorkOrderItemCostExecuter;
import bb.biz.wo.executer.SetupDisassembleWorkOrderItemExecuter;
import bb.biz.wo.executer.SetupWorkOrderItemExecuter;
import bb.biz.wo.executer.UpdateDisassembleWorkOrderApprovalExecuter;
import bb.biz.wo.executer.UpdateDisassembleWorkOrderExecuter;
import bb.biz.wo.executer.UpdateDisassembleWorkOrderItemReceiverExecuter;
import bb.biz.wo.executer.UpdatePartUseTypeExecuter;
import bb.biz.wo.executer.UpdateWorkOrderApprovalExecuter;
import bb.biz.wo.executer.UpdateWorkOrderExecuter;
import bb.biz.wo.executer.UpdateWorkOrderItemIssueExecuter;
import bb.biz.wo.executer.UpdateWorkOrderItemTimeDetailExecuter;
import bb.biz.wo.executer.UpdateWorkOrderWorkInstructionExecuter;
import bb.biz.wo.executer.UpdateWorkOrderWorkSheetExecuter;
import bb.common.BB2DoubleCost;
import bb.common.BB2DoubleString;
import bb.common.BB2Part;
import bb.common.BB2RefdocPK;
import bb.common.BOMCanAssyAgent;
import bb.common.BOMCanAssyListResult;
import bb.common.BillPK;
import bb.common.BizException;
import bb.common.DBAccessException;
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
import bb.common.PartPK;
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
import bb.common2.BB2Account;
import bb.doc.FTPDWODocDeleteExecuter;
import bb.doc.FTPDWODocDownloadExecuter;
import bb.doc.FTPDWODocUploadExecuter;
import bb.doc.FTPWoDocDeleteExecuter;
import bb.doc.FTPWoDocDownloadExecuter;
import bb.doc.FTPWoDocUploadExecuter;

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
 * Facade over the work order and disassemble work order DAOs and executers. Every method builds a
 * fresh DAO or executer bound to the account passed to the constructor, so each call runs under
 * that account. DBAccessException from a DAO and BizException from an executer are both rethrown
 * as InvokeException, so callers handle a single checked exception type.
 */
public class WorkOrderAccessBean extends BasicBean implements WorkOrderBox {

	/**
	 * The account is handed to BasicBean and read back through getBB2Account() on every call. It
	 * is never cached in a local field, so every DAO and executer sees the same account.
	 */
	public WorkOrderAccessBean(BB2Account bb2Account) {
		// No null check is made on the account here, so whatever is passed is what every later DAO
		// and executer receives through getBB2Account().
		super(bb2Account);
	}

	/**
	 * The fourth DAO argument is fixed to null here and in the matching count method.
	 */
	public Collection<WorkOrderListResult> findWorkOrderListResults(String woNum,
			String[] status, String vendId, int startIpartTypendex, int maxLength)
			throws InvokeException {
		try {
			// A new WorkOrderDao is built for each call, so no query state or cached result
			// carries over from an earlier call on this bean.
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			// The paging start parameter is forwarded unchanged next to maxLength. Pair this with
			// getWorkOrderListResultsCount using the same woNum, status and vendId, or the number
			// of pages shown will not match the rows.
			return wdao.findWorkOrderListResults(woNum, status, vendId, null, startIpartTypendex,
					maxLength);
		} catch (DBAccessException e) {
			// The DAO failure is passed into the InvokeException, so callers see one checked type
			// whatever went wrong in the query.
			throw new InvokeException(e);
		}
	}

	/**
	 * Passes null in the same fourth position as findWorkOrderListResults, keeping list and count
	 * on the same filter.
	 */
	public int getWorkOrderListResultsCount(String woNum, String[] status,
			String vendId) throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			// Returns the DAO's count as is. With a null status array, the DAO alone decides
			// whether a status filter applies.
			return wdao.getWorkOrderListResultsCount(woNum, status, vendId, null);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Lists open work orders filtered by startWith, one page at a time from firstIndex.
	 * getOpenWorkOrderListResultsCount with the same prefix gives the total a pager needs.
	 */
	public Collection<WorkOrderListResult> findOpenWorkOrderListResults(
			String startWith, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			return wdao.findOpenWorkOrderListResults(startWith, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Total behind findOpenWorkOrderListResults for the same startWith. For example, 45 rows shown
	 * 20 at a time need three pages: two full and one holding 5.
	 */
	public int getOpenWorkOrderListResultsCount(String startWith)
			throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			return wdao.getOpenWorkOrderListResultsCount(startWith);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The executer result is cast without checking, so a different return type from the executer
	 * shows up as ClassCastException, not InvokeException.
	 */
	public Collection<WorkOrderItemListResult> findAllTopMasterWorkOrder(
			Date fromDate, Date toDate, String pa, String wo, String relateDoc , String issueDetail,
			boolean showOpenIssue, boolean isShowPaymentRequ, String vendId , String type) throws InvokeException {
		try {
			// All ten filters plus the account go into the executer constructor in the order
			// received. The executer, not a DAO, builds this cost listing, so it takes no paging
			// arguments.
			return (Collection<WorkOrderItemListResult>) new FindTopMainWorkOrderIssueCostExecuter(
					 fromDate, toDate,  pa, wo, relateDoc  ,  issueDetail, showOpenIssue,  isShowPaymentRequ, vendId,  type, getBB2Account()).execute();
		} catch (BizException e) {
			// Only BizException is wrapped. A runtime exception thrown inside the executer reaches
			// the caller unchanged.
			throw new InvokeException(e);
		}
	}

	/**
	 * Only the work order number is set. The boolean filter is false and every other criterion is
	 * null.
	 */
	public Collection<WorkOrderItemListResult> findWorkOrderListResultsByWoNumber(
			String woNumber, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			// Thirteen filter arguments come before the paging pair and only the first is
			// non-null. A new filter must go into its own slot of the DAO signature, not be
			// appended at the end.
			return wdao.findWorkOrderItemListResultsByDate(woNumber,  null, null, null, null, null, null, null, null, null, false, null, null, firstIndex,
					maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count counterpart of findWorkOrderListResultsByWoNumber. It takes fewer DAO arguments but
	 * also leaves everything except the number null.
	 */
	public int getWorkOrderListResultsCountByWoNumber(String woNumber)
			throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			// Twelve arguments here: woNumber plus eleven nulls. The find call also passes a false
			// flag that this count overload does not take, so keep both keyed on the same woNumber
			// for the total to match.
			return wdao.getWorkOrderItemListResultsCountByDate(woNumber, null, null, null, null, null, null, null, null, null, null, null);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Returns item-level rows for open orders filtered by startWith, where
	 * findOpenWorkOrderListResults returns order-level rows.
	 * getOpenWorkOrderListResultsByWoNumberCount is the matching total.
	 */
	public Collection<WorkOrderItemListResult> findOpenWorkOrderListResultsByWoNumber(
			String startWith, int firstIndex, int maxLength) throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			return wdao.findOpenWorkOrderListResultsByWoNumber(startWith, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Total for findOpenWorkOrderListResultsByWoNumber under the same prefix.
	 */
	public int getOpenWorkOrderListResultsByWoNumberCount(String startWith) throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			return wdao.getOpenWorkOrderListResultsByWoNumberCount(startWith);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * An empty work order number and null status mean only the vendor narrows the result.
	 */
	public Collection<WorkOrderListResult> findWorkOrderListResultsByVendorId(
			String vendorId, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			// Calls the same DAO method as findWorkOrderListResults, so the rows have the same
			// shape; only the fixed argument values differ.
			return wdao.findWorkOrderListResults("", null, vendorId, null,
					firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Uses the same empty number and null status as findWorkOrderListResultsByVendorId, so the
	 * count pairs with that list.
	 */
	public int getWorkOrderListResultsCountByVendorId(String vendorId)
			throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			// The arguments line up one for one with the find call above, minus the paging pair.
			return wdao.getWorkOrderListResultsCount("",null, vendorId, null);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Passes the four filters and the paging pair straight to the DAO. getAllMasterWorkOrderCount
	 * takes the same four filters and returns the total.
	 */
	public Collection<WorkOrderItemInfoResult> findAllMasterWorkOrder(
			String relatedDoc, String orderNumber, String itemNumber,
			String customerId, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			return wdao.findAllMasterWorkOrder(relatedDoc, orderNumber, itemNumber, customerId, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findAllMasterWorkOrder. Pass identical filter values or the page count will not
	 * agree with the rows.
	 */
	public int getAllMasterWorkOrderCount(String relatedDoc, String orderNumber,
			String itemNumber, String customerId) throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			return wdao.getAllMasterWorkOrderCount(relatedDoc, orderNumber, itemNumber, customerId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads the sub work orders below one work order item from the DAO and returns them as item
	 * value objects.
	 */
	public Collection<WorkOrderItemVO> getSubWorkOrderByWorkOrderItemPK(
			WorkOrderItemPK wop) throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			return wdao.getSubWorkOrderByWorkOrderItemPK(wop);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Dereferences the looked-up work order directly. A lookup that returns no order ends in a
	 * NullPointerException, which is not converted to InvokeException.
	 */
	public String getWorkOrderVendorIDByWo(String orderNumber)
			throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			// Reuses the DAO lookup behind getWorkOrderByWo and keeps only the vendor id.
			// getVendorForWorkOrder reaches the vendor through a separate DAO method instead.
			return wdao.getWorkOrderHasWiByWo(orderNumber).getVendorId();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns the DAO result with no check, so for an unknown number the caller gets exactly what
	 * the DAO gives back.
	 */
	public WorkOrderVO getWorkOrderByWo(String orderNumber)
			throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			return wdao.getWorkOrderHasWiByWo(orderNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The executer is built with the flag set to true and its result is cast to WorkOrderVO.
	 * getDisassembleWorkOrderWithOrderApplyByDwo uses the same executer and flag but casts to
	 * DisassembleWorkOrderVO, so the result type depends on which kind of order the id refers to.
	 */
	public WorkOrderVO getWorkOrderWithOrderApplyByWo(Long workOrderNumber)
			throws InvokeException {
		try {
			// A ClassCastException from this cast is not caught. A caller asking for the wrong
			// kind of order gets a runtime exception rather than InvokeException.
			return (WorkOrderVO) new ApprovalOrderApprovalExecuter(
					workOrderNumber, true, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Delegates with an empty prefix, so the listing covers whatever the DAO matches for an empty
	 * startWith.
	 */
	public Collection findAllWorkOrderCheckListResults(int firstIndex,
			int maxLength) throws InvokeException {
		// Goes through the public method on this bean, so it shares that method's DAO call and
		// exception wrapping.
		return this.findWorkOrderCheckListResults("", firstIndex, maxLength);
	}

	/**
	 * Uses the same empty prefix as findAllWorkOrderCheckListResults, so the count matches that
	 * listing.
	 */
	public int getAllWorkOrderCheckListResultsCount() throws InvokeException {
		// Delegates to getWorkOrderCheckListResultsCount and inherits its wrapping.
		return this.getWorkOrderCheckListResultsCount("");
	}

	/**
	 * Check-list rows filtered by startWith and paged by firstIndex and maxLength.
	 * getWorkOrderCheckListResultsCount with the same prefix gives the total.
	 */
	public Collection<WorkOrderCheckListResult> findWorkOrderCheckListResults(
			String startWith, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			return wdao.findWorkOrderCheckListResults(startWith, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count behind findWorkOrderCheckListResults, and through delegation behind
	 * getAllWorkOrderCheckListResultsCount too.
	 */
	public int getWorkOrderCheckListResultsCount(String startWith)
			throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			return wdao.getWorkOrderCheckListResultsCount(startWith);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Asks the DAO whether an item with this key exists. A DAO failure becomes InvokeException
	 * rather than false, so callers can tell an error from absence.
	 */
	public boolean isWorkOrderItemExist(WorkOrderItemPK pk)
			throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			return wdao.isWorkOrderItemExist(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Vendor lookup through its own DAO method, without loading the whole order as
	 * getWorkOrderVendorIDByWo does.
	 */
	public String getVendorForWorkOrder(String woNumber) throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			return wdao.getVendorForWorkOrder(woNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Creates a work order through AddWorkOrderExecuter from adId and returns the String the
	 * executer yields, cast without a check.
	 */
	public String addWorkOrder(String adId) throws InvokeException {
		try {
			return (String) new AddWorkOrderExecuter(adId, getBB2Account())
					.execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Updates go through UpdateWorkOrderExecuter rather than the DAO, so whatever rules that
	 * executer applies run on every update made through this bean.
	 */
	public String updateWorkOrder(WorkOrderVO vo) throws InvokeException {
		try {
			return (String) new UpdateWorkOrderExecuter(vo, getBB2Account())
					.execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Cancellation is done by CancelWorkOrderExecuter, keyed by order number. A rejection raised
	 * as BizException is rethrown wrapped.
	 */
	public String cancelWorkOrder(String woNumber) throws InvokeException {
		try {
			return (String) new CancelWorkOrderExecuter(woNumber,
					getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Approval is handed to ApproveWorkOrderExecuter with the whole value object, and its result
	 * is cast back to WorkOrderVO.
	 */
	public WorkOrderVO approveWorkOrder(WorkOrderVO vo) throws InvokeException {
		try {
			return (WorkOrderVO) new ApproveWorkOrderExecuter(vo,
					getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes directly through the DAO with no executer, unlike cancelWorkOrder, so no
	 * executer-level step runs before the delete.
	 */
	public void deleteWorkOrder(WorkOrderVO vo) throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			wdao.deleteWorkOrder(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Existence check by order number. A DAO failure surfaces as InvokeException, never as false.
	 */
	public boolean isWorkOrderExist(String woNumber) throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			return wdao.isWorkOrderExist(woNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Passes the item key and reviewUsername to ReviewWorkOrderItemCostExecuter and returns the
	 * WorkOrderItemPK it yields.
	 */
	public WorkOrderItemPK reviewWorkOrderItemCost(WorkOrderItemPK pk,
			String reviewUsername) throws InvokeException {
		try {
			return (WorkOrderItemPK) new ReviewWorkOrderItemCostExecuter(pk,
					reviewUsername, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * parts is a raw ArrayList whose element type is set by SetupWorkOrderItemExecuter.
	 * isSetupByContract is forwarded unchanged.
	 */
	public WorkOrderItemPK setupWorkOrderItem(WorkOrderItemPK pk,
			ArrayList parts, boolean isSetupByContract)
			throws InvokeException {
		try {
			return (WorkOrderItemPK) new SetupWorkOrderItemExecuter(pk, parts,
					isSetupByContract, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads a single item by key through the DAO.
	 */
	public WorkOrderItemVO getWorkOrderItemById(WorkOrderItemPK pk)
			throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			return wdao.getWorkOrderItemById(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Same DAO call as getWorkOrderItemById; the label use gets no separate lookup.
	 */
	public WorkOrderItemVO getWorkOrderItemByIdForWOLabel(WorkOrderItemPK pk)
			throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			// This method must change on its own if the label ever needs different data, since for
			// now it returns exactly what getWorkOrderItemById returns.
			return wdao.getWorkOrderItemById(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Item lookup that also takes a date range. fromDate and toDate go to the DAO unchanged, and
	 * the DAO decides how they limit the result.
	 */
	public WorkOrderItemVO getWorkOrderItemWithWIById(WorkOrderItemPK pk, Date fromDate, Date toDate)
			throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			return wdao.getWorkOrderItemWithWIById(pk, fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * The whole list of item dates is saved in one DAO call.
	 */
	public void saveWorkOrderItemDate(ArrayList<WorkOrderWorkItemDateAgent> wolist)
			throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			// An empty list still makes the DAO call; the DAO decides what a call with no entries
			// does.
			wdao.saveWorkOrderItemDate(wolist);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}

	}
	
	/**
	 * Declares BizException as well as InvokeException. A BizException from the DAO passes
	 * straight through instead of being wrapped.
	 */
	public WorkOrderItemVO initWorkOrderItemForNA(String woNumber, String naPN, String naPA,
			BigDecimal qty) throws InvokeException, BizException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			// Returns the item value object the DAO builds from woNumber, naPN, naPA and qty.
			return wdao.initWorkOrderItemForNA(woNumber, naPN, naPA, qty);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Like the other init methods, BizException escapes unwrapped and only DBAccessException
	 * becomes InvokeException.
	 */
	public WorkOrderItemVO initWorkOrderItemForPart(String woNumber,
			String partFrom, PartPK toPart, BigDecimal qty)
			throws InvokeException, BizException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			// partFrom, toPart and qty go to the DAO together, and the result comes back exactly
			// as the DAO built it.
			return wdao.initWorkOrderItemForPart(woNumber, partFrom, toPart,
					qty);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * BizException passes to the caller as-is; only DBAccessException is wrapped.
	 */
	public WorkOrderItemVO initWorkOrderItemForTool(String woNumber,
			String toolId, PartPK partPk, BigDecimal qty)
			throws InvokeException, BizException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			// Tool variant of the init calls: toolId and partPk go to the DAO with the quantity.
			return wdao.initWorkOrderItemForTool(woNumber,
					toolId, partPk,	qty);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Sets the first reference document number on one item through the DAO.
	 * setWorkOrderItemReferenceDocTwo sets the second slot the same way.
	 */
	public void setWorkOrderItemReferenceDocOne(WorkOrderItemPK wopk,
			String docNumber) throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			wdao.setWorkOrderItemReferenceDocOne(wopk, docNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Second reference document slot, following the same pattern as the first.
	 */
	public void setWorkOrderItemReferenceDocTwo(WorkOrderItemPK wopk,
			String docNumber) throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			wdao.setWorkOrderItemReferenceDocTwo(wopk, docNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Takes only the document number, not an item key, so the DAO's match on docNumber decides
	 * which items are cleared.
	 */
	public void clearWorkOrderItemReferenceDocOne(String docNumber)
			throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			wdao.clearWorkOrderItemReferenceDocOne(docNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Same as clearWorkOrderItemReferenceDocOne, but for the second slot.
	 */
	public void clearWorkOrderItemReferenceDocTwo(String docNumber)
			throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			wdao.clearWorkOrderItemReferenceDocTwo(docNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public String copyWorkOrderFromWorkOrder(WO2WOAgent copyAgent) throws InvokeException {
		try {
			// The copy agent is handed whole to the executer, and the String it returns is cast
			// without a check.
			return (String) new CopyWorkOrderExcuter(copyAgent ,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	

	/**
	 * This overload always restricts to approved work order items by passing true.
	 */
	public Collection<WorkOrderItemListResult> findNotSetupWorkOrderItemListResults(String woNumber, int firstIndex,
			int maxLength) throws InvokeException {
		try {
			WorkOrderDao wDao = new WorkOrderDao(getBB2Account());
			// Its total comes from getNotSetupWorkOrderItemListResultsCount(woNumber), since both
			// fix the approved-only flag to true.
			return wDao.findNotSetupWorkOrderItemListResults(woNumber, true , firstIndex,
					maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count that matches the two-argument find above, with approved-only fixed to true.
	 */
	public int getNotSetupWorkOrderItemListResultsCount(String woNumber) throws InvokeException {

		try {
			WorkOrderDao wDao = new WorkOrderDao(getBB2Account());
			// Keep this true in step with the two-argument find overload, or the count and the
			// pages will differ.
			return wDao.getNotSetupWorkOrderItemListResultsCount(woNumber, true);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}

	}
	
	/**
	 * Same query as the shorter overload, but the caller chooses whether to restrict to approved
	 * items.
	 */
	public Collection<WorkOrderItemListResult> findNotSetupWorkOrderItemListResults(
	            String woNumber, boolean onlyApprovedWOItem ,int firstIndex,
	            int maxLength) throws InvokeException {
		try {
			WorkOrderDao wDao = new WorkOrderDao(getBB2Account());
			// The flag and the paging pair go to the DAO as given. Pair this with the two-argument
			// count overload, using the same flag.
			return wDao.findNotSetupWorkOrderItemListResults(woNumber,  onlyApprovedWOItem, firstIndex , maxLength); 
		} catch (DBAccessException e) {
			 throw new InvokeException(e);
		}
	}

	/**
	 * The first parameter is named partNumber but is passed in the slot the find overload fills
	 * with the work order number.
	 */
	public int getNotSetupWorkOrderItemListResultsCount(String partNumber, boolean onlyApprovedWOItem)
	        throws InvokeException {
		try {
			WorkOrderDao wDao = new WorkOrderDao(getBB2Account());
			// Pair this with the four-argument find overload and the same flag value so totals
			// match the rows.
			return wDao.getNotSetupWorkOrderItemListResultsCount(partNumber,  onlyApprovedWOItem);  
		} catch (DBAccessException e) {
			 throw new InvokeException(e);
		}
	}
	
	/**
	 * Item listing filtered by number, part, status and vendor, with onlyForApproval forwarded.
	 * getWorkOrderItemListResultsCount with the same five values gives the total;
	 * findDueWorkOrderItemListResults reuses this DAO method with fixed values.
	 */
	public Collection<WorkOrderItemListResult> findWorkOrderItemListResults(String woNumber, String partNumber ,String status,String vendId ,
            boolean onlyForApproval, int firstIndex,
            int maxLength) throws InvokeException {
		try {
			WorkOrderDao wDao = new WorkOrderDao(getBB2Account());
			return wDao.findWorkOrderItemListResults(woNumber, partNumber,status,vendId,onlyForApproval, firstIndex,
					maxLength);   
		} catch (DBAccessException e) {
			 throw new InvokeException(e);
		}
	}

	/**
	 * Count for the seven-argument item listing. getDueWorkOrderItemListResultsCount calls the
	 * same DAO count with fixed values.
	 */
	public int getWorkOrderItemListResultsCount(String woNumber, String partNumber , String status,String vendId ,boolean onlyForApproval)
	        throws InvokeException {
		try {
			WorkOrderDao wDao = new WorkOrderDao(getBB2Account());
			return wDao.getWorkOrderItemListResultsCount(woNumber, partNumber, status, vendId, onlyForApproval);  
		} catch (DBAccessException e) {
			 throw new InvokeException(e);
		}
	}
	
	/**
	 * Overload filtered by part pattern, part type and status. The three-argument
	 * getWorkOrderItemListResultsCount with the same values is its total.
	 */
	public Collection<WorkOrderItemListResult> findWorkOrderItemListResults(
			String partNumberLike, String partType,
			String status, int firstIndex, int maxLength) throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			return wdao.findWorkOrderItemListResults(partNumberLike,
					partType, status, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Three-argument count. getOpenWorkOrderItemListResultsCount reuses it with fixed values.
	 */
	public int getWorkOrderItemListResultsCount(String partNumberLike,
			String partType, String status)
			throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			return wdao.getWorkOrderItemListResultsCount(partNumberLike,
					partType, status);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Runs the eight-argument count with an empty first argument and fixed flags false, null,
	 * true, false. The two version strings are passed in the slots after the part.
	 */
	public int getWorkOrderItemListResultsWithoutLikeCount(
			String partNumberFrom, String plcVersion, String version)
			throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			// This eight-argument DAO count is a different overload from the three- and
			// five-argument counts used elsewhere in this bean, so changing its fixed flags
			// affects only this method.
			return wdao.getWorkOrderItemListResultsCount("", partNumberFrom,
					plcVersion, version, false, null, true, false);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Open items for one part, paged. getOpenWorkOrderItemListResultsByPartPkCount with the same
	 * key gives the total.
	 */
	public Collection<WorkOrderItemListResult> findOpenWorkOrderItemListResultsByPartPK(
			PartPK pk, int firstIndex, int maxLength) throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			return wdao.findOpenWorkOrderItemListResultsByPartPK(pk,
					firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Total for findOpenWorkOrderItemListResultsByPartPK.
	 */
	public int getOpenWorkOrderItemListResultsByPartPkCount(PartPK partPk)
			throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			return wdao.getOpenWorkOrderItemListResultsByPartPkCount(partPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Sets only the part number and alternative patterns in the by-date query; every other filter
	 * is null and the boolean is false.
	 */
	public Collection<WorkOrderItemListResult> findWorkOrderItemListResultsByPartNumberLike(
			String partNumberLike, String partAlternativeNumberLike,
			int firstIndex, int maxLength) throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			// The two patterns sit in the fifth and sixth of thirteen filter slots; moving either
			// one changes which column it filters.
			return wdao.findWorkOrderItemListResultsByDate(null,  null, null, null, partNumberLike,
					partAlternativeNumberLike, null, null, null,  null, false, null, null,  firstIndex,
					maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findWorkOrderItemListResultsByPartNumberLike, with the same two patterns and all
	 * else null.
	 */
	public int getWorkOrderItemListResultsCountByPartNumberLike(
			String partNumberLike, String partAlternativeNumberLike)
			throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			// Twelve arguments, with the patterns again fifth and sixth as in the find call, so
			// the count covers the same rows.
			return wdao.getWorkOrderItemListResultsCountByDate(null, null, null, null, partNumberLike,
					partAlternativeNumberLike, null, null, null, null,  null,null);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Open items paged, with the boolean order forwarded to the DAO unchanged.
	 */
	public Collection<WorkOrderItemListResult> findOpenWorkOrderItemListResults(
			boolean order, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			return wdao.findOpenWorkOrderItemListResults(order, firstIndex,
					maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Empty part pattern and type with the literal status OPEN.
	 */
	public int getOpenWorkOrderItemListResultsCount() throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			// Goes through the three-argument item count, not an open-items count. Part and type
			// are empty strings, so OPEN is the only non-empty filter.
			return wdao.getWorkOrderItemListResultsCount("", "", "OPEN");
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Items that can take an issue, filtered by part, due-date range and canIssueOnly, with
	 * isDueDateAsc forwarded. getWOItemsCanIssueCount takes the same five values.
	 */
	public Collection<WorkOrderItemListResult> findWOItemsCanIssue(
			String partsFrom, boolean isDueDateAsc, Date fromDueDate,
			Date toDueDate, boolean canIssueOnly, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			return wdao.findWOItemsCanIssue(partsFrom, isDueDateAsc,
					fromDueDate, toDueDate, canIssueOnly, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findWOItemsCanIssue. It also takes isDueDateAsc so the two signatures line up with
	 * each other.
	 */
	public int getWOItemsCanIssueCount(String partsFrom, boolean isDueDateAsc,
			Date fromDueDate, Date toDueDate, boolean canIssueOnly)
			throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			return wdao.getWOItemsCanIssueCount(partsFrom, isDueDateAsc,
					fromDueDate, toDueDate, canIssueOnly);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Open items filtered by order, part and vendor. getOpenWorkOrderItemListResultsCount with the
	 * same three strings gives the total.
	 */
	public Collection<WorkOrderItemListResult> findOpenWorkOrderItemListResults(
			String wo, String part, String vendor, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			return wdao.findOpenWorkOrderItemListResults(wo, part, vendor,
					firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Three-string count that pairs with the find method above.
	 */
	public int getOpenWorkOrderItemListResultsCount(String wo, String part,
			String vendor) throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			return wdao.getOpenWorkOrderItemListResultsCount(wo, part, vendor);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Despite the name, the hold flag from the caller is passed through, so the caller decides
	 * between held and unheld items.
	 */
	public Collection<WorkOrderItemListResult> findOpenUnHoldWorkOrderItemListResults(
			String wo, String part, String vendor, boolean hold,
			int firstIndex, int maxLength) throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			// Calls the DAO's unhold query, not its open-items query. The rows therefore come from
			// a different query than findOpenWorkOrderItemListResults, even though both names say
			// open.
			return wdao.findUnHoldWorkOrderItemListResults(wo, part, vendor,
					hold, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findOpenUnHoldWorkOrderItemListResults, with the same hold flag.
	 */
	public int getOpenUnHoldWorkOrderItemListResultsCount(String wo,
			String part, String vendor, boolean hold) throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			return wdao
					.getUnHoldWorkOrderItemListResultsCount(wo, part, vendor,
							hold);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<WorkOrderItemListResult> findDueWorkOrderItemListResults(
			int firstIndex, int maxLength) throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			// Reuses the five-filter item listing with fixed values: three empty strings, the
			// literal OPEN in the fourth position, and true for the flag. The count method passes
			// the same five.
			return wdao.findWorkOrderItemListResults("", "", "", "OPEN", true,
					firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getDueWorkOrderItemListResultsCount() throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			// Same five fixed values as findDueWorkOrderItemListResults, so this count matches
			// those pages.
			return wdao.getWorkOrderItemListResultsCount("", "", "", "OPEN",
					true);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The leading null and the fixed true, false, "" and true arguments are set here, not by the
	 * caller. The total and count methods below must be kept aligned with them.
	 */
	public Collection<WorkOrderItemListResult> findWorkOrderItemListResultsByDate(
			String dateField, Date from, Date to, String partNumberLike,
			String partType, String vendId, String[] status, String project,
			String originator, String relatedDoc,  String contact, String accountNumber, String deptId,
			boolean isHold, int firstIndex, int maxLength)
			throws InvokeException {
		// dateField, from and to travel together as the date filter. The remaining filters map one
		// for one onto the DAO slots named in the comment below.
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			// The true after project and the false after contact are fixed, and the empty string
			// sits before isHold.
			return wdao.findWorkOrderItemListResultsByDate(null,dateField, from, to,
					partNumberLike, partType, vendId, status, project, true, originator, relatedDoc, contact, false,
						accountNumber, deptId, "", isHold,
					true, firstIndex, maxLength);
		} catch (DBAccessException e) {
			// A DAO failure is wrapped and nothing is returned, so callers never receive part of a
			// result.
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Same fixed arguments as findWorkOrderItemListResultsByDate, but with no paging, so the DAO
	 * gets the whole filtered set for totals.
	 */
	public Collection<WorkOrderItemListResult> findWorkOrderItemListResultsByDateTotal(
			String dateField, Date from, Date to, String partNumberLike,
			String partType, String vendId, String[] status, String project,
			String originator, String relatedDoc,  String contact, String accountNumber, String deptId,
			boolean isHold)
			throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			// Ends at isHold, without the trailing true and paging pair that
			// findWorkOrderItemListResultsByDate passes.
			return wdao.findWorkOrderItemListResultsByDateTotal(null,dateField, from, to,
					partNumberLike, partType, vendId, status, project, true, originator, relatedDoc, contact, false,
						accountNumber, deptId, "", isHold);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count counterpart of findWorkOrderItemListResultsByDate. It passes the same leading null and
	 * the true after project.
	 */
	public int getWorkOrderItemListResultsCountByDate(String dateField,
			Date from, Date to, String partNumberLike, String partType,
			String vendId, String[] status, String project,
			String originator, String relatedDoc, String contact, String accountNumber, String deptId, boolean isHold)
			throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			// Sixteen arguments. Contact is followed directly by accountNumber, with no false and
			// no empty string between them, so this count overload differs in shape from the find
			// call even though the filter values match.
			return wdao.getWorkOrderItemListResultsCountByDate(null,
					dateField, from, to, partNumberLike, partType,
					vendId, status, project, true, originator, relatedDoc, contact, accountNumber, deptId, isHold);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Status is fixed to the single value OPEN; only the vendor and that status narrow the query.
	 */
	public Collection<WorkOrderItemListResult> findOpenWorkOrderByVendorId(
			String vendorId, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			// vendorId sits seventh and the OPEN array eighth among thirteen filters. A new array
			// is built on every call.
			return wdao.findWorkOrderItemListResultsByDate(null, null, null, null, null, null, vendorId, new String[] {"OPEN"}, null,
			 null, false, null, null,
					firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Uses the same OPEN-only status array as findOpenWorkOrderByVendorId.
	 */
	public int getOpenWorkOrderCountByVendorId(String vendorId)
			throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			// Twelve arguments, with vendorId seventh and the OPEN array eighth as in the find
			// call.
			return wdao.getWorkOrderItemListResultsCountByDate(null, null, null, null, null, null, vendorId,  new String[] {"OPEN"}, null, null,  null ,null);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Listing from the DAO's part-hold query, paged. getWorkOrderItemListResultsWithPartHoldCount
	 * is its total.
	 */
	public Collection<WorkOrderItemListResult> findWorkOrderItemListResultsWithPartHold(
			int firstIndex, int maxLength) throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			return wdao.findWorkOrderItemListResultsWithPartHold(firstIndex,
					maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Total for the part-hold listing.
	 */
	public int getWorkOrderItemListResultsWithPartHoldCount()
			throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			return wdao.getWorkOrderItemListResultsWithPartHoldCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Review-cost rows filtered by order pattern, customer, part pattern, reviewer and date range.
	 * The count method takes the same six filters.
	 */
	public Collection<WorkOrderItemReviewCostResult> findWorkOrderItemReviewCostResults(
			String workOrderNumberLike, String customerId, String partKeyLike,
			String reviewedUser, Date start, Date end, int firstIndex,
			int maxLength) throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			return wdao.findWorkOrderItemReviewCostResults(workOrderNumberLike,
					customerId, partKeyLike, reviewedUser, start, end,
					firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findWorkOrderItemReviewCostResults.
	 */
	public int getWorkOrderItemReviewCostResultsCount(
			String workOrderNumberLike, String customerId, String partKeyLike,
			String reviewedUser, Date start, Date end) throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			return wdao.getWorkOrderItemReviewCostResultsCount(
					workOrderNumberLike, customerId, partKeyLike, reviewedUser,
					start, end);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Same filters as the reviewed listing minus reviewedUser, through the DAO's not-reviewed
	 * query.
	 */
	public Collection<WorkOrderItemReviewCostResult> findNotReviewedWorkOrderItemReviewCostResults(
			String workOrderNumberLike, String customerId, String partKeyLike,
			Date start, Date end, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			return wdao.findNotReviewedWorkOrderItemReviewCostResults(workOrderNumberLike,
					customerId, partKeyLike, start, end, firstIndex,
					maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the not-reviewed listing, with the same five filters.
	 */
	public int getNotReviewedWorkOrderItemReviewCostResultsCount(
			String workOrderNumberLike, String customerId, String partKeyLike,
			Date start, Date end) throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			return wdao.getNotReviewedWorkOrderItemReviewCostResultsCount(
					workOrderNumberLike, customerId, partKeyLike,
					start, end);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Adds one issue line for a part and quantity on the item through the executer. The
	 * part-detail row the executer returns is cast and handed back.
	 */
	public WorkOrderItemPartDetailItemResult addWorkOrderItemIssue(
			WorkOrderItemPK pk, BB2Part part, BigDecimal qty)
			throws InvokeException {
		try {
			return (WorkOrderItemPartDetailItemResult) new AddWorkOrderItemIssueExecuter(
					pk, part, qty, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * This overload carries explicit quantity, issued quantity, cost and description instead of a
	 * part.
	 */
	public WorkOrderItemPartDetailItemResult addWorkOrderItemIssue(
			WorkOrderItemPK woItemPK, BigDecimal qty, BigDecimal qtyIssued,
			BigDecimal cost, String description) throws InvokeException {
		try {
			
			// Uses the five-argument executer constructor, which takes quantities, cost and a
			// description but no part.
			return (WorkOrderItemPartDetailItemResult) new AddWorkOrderItemIssueExecuter(
					woItemPK, qty, qtyIssued, cost,  description, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Insertion order of the linked maps is kept, so parts are handed to the batch executer in the
	 * order the caller added them.
	 */
	@Override
	public void addWorkOrderItemIssue(WorkOrderItemPK woItemPK, LinkedHashMap<BB2Part,BigDecimal> qtyMap,  LinkedHashMap<BB2Part, String> commentsMap)
			throws InvokeException {
		try {
			// Returns nothing, so a caller that needs the new lines must read them back
			// afterwards, for example with findWorkOrderItemIssues.
			new BatchAddWorkOrderItemIssueExecuter(woItemPK, qtyMap, commentsMap, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Updates one issue line through the executer and returns its part-detail row.
	 */
	public WorkOrderItemPartDetailItemResult updateWorkOrderItemIssue(
			WorkOrderItemIssueVO done) throws InvokeException {
		try {
			return (WorkOrderItemPartDetailItemResult) new UpdateWorkOrderItemIssueExecuter(
					done, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * The quantity and comment maps are keyed by part, and both go to the batch executer
	 * unchanged.
	 */
	@Override
	public void updateWorkOrderItemIssue(WorkOrderItemPK woItemPk, LinkedHashMap<BB2Part,BigDecimal> issueQtyMap, LinkedHashMap<BB2Part,String> issueCommentsMap)
			throws InvokeException {
		try {
			// Both maps are handed over exactly as the caller built them; this method does not
			// check that they hold the same parts.
			new BatchUpdateWorkOrderItemIssueExecuter(woItemPk, issueQtyMap, issueCommentsMap, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Three overloads accept a value object, a key, or an issuing result, and all use the same
	 * delete executer.
	 */
	public void deleteWorkOrderItemIssue(WorkOrderItemIssueVO done)
			throws InvokeException {
		try {
			// Deletes by value object; the executer decides which fields identify the row.
			new DeleteWorkOrderItemIssueExecuter(done, getBB2Account())
					.execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Key-based overload of the same delete executer.
	 */
	public void deleteWorkOrderItemIssue(WorkOrderItemIssuePK done)
			throws InvokeException {
		try {
			new DeleteWorkOrderItemIssueExecuter(done, getBB2Account())
					.execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes the whole list through one batch executer call, not one executer per key.
	 */
	public void deleteWorkOrderItemIssues(ArrayList<WorkOrderItemIssuePK> doneList)
			throws InvokeException {
		try {
			// An empty list is passed to the executer as it is, with no check here.
			new BatchDeleteWorkOrderItemIssueExecuter(doneList, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes the issue line described by an issuing result row, using the same executer as the
	 * other delete overloads.
	 */
	public void deleteWorkOrderItemIssue(IssuingItemResult item)
			throws InvokeException {
		try {
			new DeleteWorkOrderItemIssueExecuter(item, getBB2Account())
					.execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads one issue line by key straight from the DAO.
	 */
	public WorkOrderItemIssueVO getWorkOrderItemIssueByPk(
			WorkOrderItemIssuePK pk) throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			return wdao.getWorkOrderItemIssueByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Part-detail row for one issue key, the same type the add and update methods return.
	 */
	public WorkOrderItemPartDetailItemResult getWorkOrderItemPartDetailItemResult(
			WorkOrderItemIssuePK pk) throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			return wdao.getWorkOrderItemPartDetailItemResult(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Part detail of a whole item through the one-argument DAO form. getPartDetailResultNoNA calls
	 * the two-argument form instead.
	 */
	public WorkOrderItemPartDetailResult getPartDetailResult(
			WorkOrderItemPK pk) throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			return wdao.getPartDetailResult(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * All issue lines of one item, unpaged. getWorkOrderItemIssuesCount gives their number.
	 */
	public Collection<WorkOrderItemIssueVO> findWorkOrderItemIssues(
			WorkOrderItemPK pk) throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			return wdao.findWorkOrderItemIssues(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Issue lines of an item, limited by fromDate and toDate through the DAO's WIP query.
	 */
	public Collection<WorkOrderItemIssueVO> findWorkOrderItemWithWipIssues(
			WorkOrderItemPK pk, Date fromDate, Date toDate) throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			return wdao.findWorkOrderItemWithWipIssues(pk,fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Issue lines for a target order, item number and part, as the DAO selects open and issued
	 * ones.
	 */
	public Collection<WorkOrderItemIssueVO> findOpenAndIssuedWorkOrderItemIssues(
			String toWoNumber, String toItemNumber, BB2Part part)
			throws InvokeException {

		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			return wdao.findOpenAndIssuedWorkOrderItemIssues(toWoNumber,
					toItemNumber, part);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count of an item's issue lines, matching findWorkOrderItemIssues.
	 */
	public int getWorkOrderItemIssuesCount(WorkOrderItemPK pk)
			throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			return wdao.getWorkOrderItemIssuesCount(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Next issue line number for the item, as the DAO computes it, returned as a Short.
	 */
	public Short getNextWorkOrderItemIssueItemNumber(WorkOrderItemPK wo)
			throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			return wdao.getNextWorkOrderItemIssueItemNumber(wo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Sets the first reference document on one issue line.
	 */
	public void setWorkOrderItemIssueReferenceDocOne(WorkOrderItemIssuePK pk,
			String docNumber) throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			wdao.setWorkOrderItemIssueReferenceDocOne(pk, docNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Clears that reference by document number, so the DAO decides which issue lines match.
	 */
	public void clearWorkOrderItemIssueReferenceDocOne(String docNumber)
			throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			wdao.clearWorkOrderItemIssueReferenceDocOne(docNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Part lines not yet issued, filtered by order, supplier and date range. The count method
	 * takes the same four filters.
	 */
	public Collection<WOItemPartDetailNotIssue> findWorkOrderItemPartDetailNotIssues(
			String woNumber, String supplierId, Date from, Date to,
			int firstIndex, int maxLength) throws InvokeException {
		try {
			WorkOrderDao wo = new WorkOrderDao(getBB2Account());
			return wo.findWorkOrderItemPartDetailNotIssues(woNumber,
					supplierId, from, to, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findWorkOrderItemPartDetailNotIssues.
	 */
	public int getWorkOrderItemPartDetailNotIssuesCount(String woNumber,
			String supplierId, Date from, Date to) throws InvokeException {
		try {
			WorkOrderDao wo = new WorkOrderDao(getBB2Account());
			return wo.getWorkOrderItemPartDetailNotIssuesCount(woNumber,
					supplierId, from, to);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The name says in WIP, but the DAO method called is the issued list; the date type is passed
	 * through.
	 */
	public Collection<WorkOrderItemInWipListResult> findWorkOrderItemInWipList(
			String dateType, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			WorkOrderDao wo = new WorkOrderDao(getBB2Account());
			// The date type is the only filter; the paging pair goes to the DAO unchanged.
			return wo.findWorkOrderItemIssuedList(dateType, firstIndex,
					maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findWorkOrderItemInWipList, using the same issued-list query.
	 */
	public int getWorkOrderItemInWipListCount(String dateType)
			throws InvokeException {
		try {
			WorkOrderDao wo = new WorkOrderDao(getBB2Account());
			// Using the same dateType as the list keeps the count consistent with the pages.
			return wo.getWorkOrderItemIssuedListCount(dateType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Catches every Exception, not just DBAccessException, so runtime failures in the DAO also
	 * come back as InvokeException.
	 */
	public BB2DoubleCost getWorkOrderItemPartInWipTotal(String dateType)
			throws InvokeException {
		try {
			WorkOrderDao wo = new WorkOrderDao(getBB2Account());
			// Calls the DAO's issued total, the same issued-list family the WIP list and count
			// use, so the total covers the same rows.
			return wo.getWorkOrderItemPartIssuedTotal(dateType);
		} catch (Exception e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Count of WIP detail rows for a GL number and date range. findWoiDetailInWipByGlNumber takes
	 * the same three values plus paging.
	 */
	public int getWoiDetailInWipCountByGlNumber(String glNum ,Date fromDate, Date toDate) throws InvokeException {
		
		try {
			WorkOrderDao wo = new WorkOrderDao(getBB2Account());
			return wo.getWoiDetailInWipCountByGlNumber(glNum,fromDate,toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Paged WIP detail for a GL number, pairing with getWoiDetailInWipCountByGlNumber.
	 */
	public Collection<WorkOrderItemPartDetailInWipVO> findWoiDetailInWipByGlNumber(
			String glNum ,Date fromDate, Date toDate ,int firstIndex ,int maxLength)throws InvokeException {
		
			try {
				WorkOrderDao wo = new WorkOrderDao(getBB2Account());
				return wo.findWoiDetailInWipByGlNumber(glNum,fromDate,toDate, firstIndex , maxLength);
			} catch (DBAccessException e) {
			throw new InvokeException(e);
			}
	}

	/**
	 * Part detail search over order number, part fields, project, isRefDoc and a typed date range.
	 * The count method takes the same nine values.
	 */
	public Collection<WOItemPartDetailNotIssue> findPartInWorkOrderPartDetail(
			String woNumber, String pn, String pa, String pf, String project,
			boolean isRefDoc, String dateType, Date dateFrom, Date dateTo,
			int firstIndex, int maxLength) throws InvokeException {
		try {
			WorkOrderDao wo = new WorkOrderDao(getBB2Account());
			return wo.findPartInWorkOrderPartDetail(woNumber, pn, pa, pf, project,
					isRefDoc, dateType, dateFrom, dateTo, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findPartInWorkOrderPartDetail.
	 */
	public int getPartInWorkOrderPartDetailCount(String woNumber, String pn,
			String pa, String pf, String project, boolean isRefDoc,
			String dateType, Date dateFrom, Date dateTo) throws InvokeException {
		try {
			WorkOrderDao wo = new WorkOrderDao(getBB2Account());
			return wo.getPartInWorkOrderPartDetailCount(woNumber, pn, pa, pf,
					project, isRefDoc, dateType, dateFrom, dateTo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Adds a time detail through the executer and returns the value object the executer yields.
	 */
	public WorkOrderItemTimeDetailVO addWorkOrderItemTimeDetail(
			WorkOrderItemTimeDetailVO vo) throws InvokeException {
		try {
			return (WorkOrderItemTimeDetailVO) new AddWorkOrderItemTimeDetailExecuter(
					vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Records employee labor through the executer. The Long it returns is cast without a check.
	 */
	public Long addEmployeeLabor(EmployeeLaborAgent vo) throws InvokeException {
		try {
			return (Long) new AddEmployeeLaborExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Time detail update through the executer.
	 */
	public WorkOrderItemTimeDetailVO updateWorkOrderItemTimeDetail(
			WorkOrderItemTimeDetailVO vo) throws InvokeException {
		try {
			return (WorkOrderItemTimeDetailVO) new UpdateWorkOrderItemTimeDetailExecuter(
					vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads one time detail by its Long key.
	 */
	public WorkOrderItemTimeDetailVO getWorkOrderItemTimeDetailByPk(Long pk)
			throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			return wdao.getWorkOrderItemTimeDetailByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes a time detail straight through the DAO, with no executer.
	 */
	public void deleteWorkOrderItemTimeDetail(Long pk) throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			wdao.deleteWorkOrderItemTimeDetail(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Time detail summary for one item.
	 */
	public WorkOrderItemTimeDetailResult getTimeDetailResult(
			WorkOrderItemPK pk) throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			return wdao.getTimeDetailResult(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Time cards of one item, unpaged.
	 */
	public Collection<WorkOrderTimeCardVO> findWorkOrderTimeCards(
			WorkOrderItemPK pk) throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			return wdao.findWorkOrderTimeCards(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count of time details on the item.
	 */
	public int getWorkOrderItemTimeDetailsCount(WorkOrderItemPK pk)
			throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			return wdao.getWorkOrderItemTimeDetailsCount(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Sum of work center cost for the item, as the DAO computes it.
	 */
	public BigDecimal getWorkOrderItemWorkCenterSumCost(WorkOrderItemPK pk)
			throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			return wdao.getWorkOrderItemWorkCenterSumCost(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Creates a work order approval entry for the username through the executer.
	 */
	public WorkOrderApprovalVO addWorkOrderApproval(String username)
			throws InvokeException {
		try {
			return (WorkOrderApprovalVO) new AddWorkOrderApprovalExecuter(
					username, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Updates an approval through the executer and returns the value object it yields.
	 */
	public WorkOrderApprovalVO updateWorkOrderApproval(
			WorkOrderApprovalVO vo) throws InvokeException {
		try {
			return (WorkOrderApprovalVO) new UpdateWorkOrderApprovalExecuter(
					vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes an approval by value object straight through the DAO.
	 */
	public void deleteWorkOrderApproval(WorkOrderApprovalVO vo)
			throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			wdao.deleteWorkOrderApproval(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes by employee id; the DAO decides which approvals match.
	 */
	public void deleteWorkOrderApproval(String empId) throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			wdao.deleteWorkOrderApproval(empId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Approval entry by user number.
	 */
	public WorkOrderApprovalVO getWorkOrderApprovalByUserNumber(
			String username) throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			return wdao.getWorkOrderApprovalByUserNumber(username);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Approval entry by employee id.
	 */
	public WorkOrderApprovalVO getWorkOrderApprovalByEmployeeId(String empId)
			throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			return wdao.getWorkOrderApprovalByEmployeeId(empId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Existence check by username, with DAO failures wrapped rather than reported as false.
	 */
	public boolean isWorkOrderApprovalExistent(String username)
			throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			return wdao.isWorkOrderApprovalExistent(username);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged list of approvals, paired with getAllWorkOrderApprovalsCount.
	 */
	public Collection<WorkOrderApprovalVO> findAllWorkOrderApprovals(
			int firstIndex, int maxLength) throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			return wdao.findAllWorkOrderApprovals(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Total for findAllWorkOrderApprovals.
	 */
	public int getAllWorkOrderApprovalsCount() throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			return wdao.getAllWorkOrderApprovalsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The three addWorkOrderWorkSheet overloads each pick a different executer constructor: none,
	 * a raw item list, or a value object. This one passes only the account.
	 */
	public WorkOrderWorkSheetVO addWorkOrderWorkSheet()
			throws InvokeException {
		try {
			return (WorkOrderWorkSheetVO) new AddWorkOrderWorkSheetExecuter(
					getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Takes a raw ArrayList of items whose element type is set by the executer.
	 */
	public WorkOrderWorkSheetVO addWorkOrderWorkSheet(ArrayList items)
	        throws InvokeException {
		try {
			return (WorkOrderWorkSheetVO) new AddWorkOrderWorkSheetExecuter(items,
					getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Value-object overload of the sheet add.
	 */
	public WorkOrderWorkSheetVO addWorkOrderWorkSheet(
			WorkOrderWorkSheetVO vo) throws InvokeException {
		try {
			return (WorkOrderWorkSheetVO) new AddWorkOrderWorkSheetExecuter(
					vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Sheet update through the executer.
	 */
	public WorkOrderWorkSheetVO updateWorkOrderWorkSheet(WorkOrderWorkSheetVO vo)
	        throws InvokeException {
		try {
			return (WorkOrderWorkSheetVO) new UpdateWorkOrderWorkSheetExecuter(
					vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void deleteWorkOrderWorkSheet(
			WorkOrderWorkSheetVO vo) throws InvokeException {
		try {
			// Sheet deletion goes straight to WorkOrderWorkSheetDao, not through an executer.
			WorkOrderWorkSheetDao wdao = new WorkOrderWorkSheetDao(
					getBB2Account());
			wdao.deleteWorkOrderWorkSheet(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Existence check by sheet key.
	 */
	public boolean isWorkOrderWorkSheetExistent(WorkOrderWorkSheetPK vo)
			throws InvokeException {
		try {
			WorkOrderWorkSheetDao wdao = new WorkOrderWorkSheetDao(
					getBB2Account());
			return wdao.isWorkOrderWorkSheetExistent(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}


	/**
	 * Next sheet number for the username, from the DAO.
	 */
	public Integer getNextWorkOrderWorkSheetNumber(String username)
			throws InvokeException {
		try {
			WorkOrderWorkSheetDao wdao = new WorkOrderWorkSheetDao(
					getBB2Account());
			return wdao.getNextWorkOrderWorkSheetNumber(username);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The executer result is cast to a typed collection without a check.
	 */
	public Collection<WorkOrderItemListResult> makeWorkOrders(WorkOrderWorkSheetVO w )
			throws InvokeException {
		try {
			// Turns the sheet into work orders in one executer call and returns the item rows it
			// yields.
			return (Collection<WorkOrderItemListResult>) new MakeWorkOrderFromWorkSheetExecuter(
					w, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads one sheet by key.
	 */
	public WorkOrderWorkSheetVO getWorkOrderWorkSheetByPk(
			WorkOrderWorkSheetPK pk) throws InvokeException {
		try {
			WorkOrderWorkSheetDao wdao = new WorkOrderWorkSheetDao(
					getBB2Account());
			return wdao.getWorkOrderWorkSheetByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged list of all sheets. getAllWorkOrderWorkSheetCount gives the total.
	 */
	public Collection<WorkOrderWorkSheetVO> findAllWorkOrderWorkSheet(
			int firstIndex, int maxLength) throws InvokeException {
		try {
			WorkOrderWorkSheetDao wdao = new WorkOrderWorkSheetDao(
					getBB2Account());
			return wdao.findAllWorkOrderWorkSheet(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Total for findAllWorkOrderWorkSheet.
	 */
	public int getAllWorkOrderWorkSheetCount() throws InvokeException {
		try {
			WorkOrderWorkSheetDao wdao = new WorkOrderWorkSheetDao(
					getBB2Account());
			return wdao.getAllWorkOrderWorkSheetCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Takes no user argument, so any per-user filter can only come from the account the DAO is
	 * built with. It is the total for findAllMyWorkOrderWorkSheet.
	 */
	public int getAllMyWorkOrderWorkSheetCount() throws InvokeException {
		try {
			WorkOrderWorkSheetDao wdao = new WorkOrderWorkSheetDao(
					getBB2Account());
			return wdao.getAllMyWorkOrderWorkSheetCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Sheets of one employee, paired with getWorkOrderWorkSheetByCountByEmployeeId.
	 */
	public Collection<WorkOrderWorkSheetVO> findWorkOrderWorkSheetByEmployeeId(
			String employeeId, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			WorkOrderWorkSheetDao wdao = new WorkOrderWorkSheetDao(
					getBB2Account());
			return wdao.findWorkOrderWorkSheetByEmployeeId(employeeId,
					firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Like its count, takes no user argument; the DAO gets only the account.
	 */
	public Collection<WorkOrderWorkSheetVO> findAllMyWorkOrderWorkSheet(
			int firstIndex, int maxLength) throws InvokeException {
		try {
			WorkOrderWorkSheetDao wdao = new WorkOrderWorkSheetDao(
					getBB2Account());
			return wdao.findAllMyWorkOrderWorkSheet(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findWorkOrderWorkSheetByEmployeeId.
	 */
	public int getWorkOrderWorkSheetByCountByEmployeeId(String employeeId)
			throws InvokeException {
		try {
			WorkOrderWorkSheetDao wdao = new WorkOrderWorkSheetDao(
					getBB2Account());
			return wdao.getWorkOrderWorkSheetByCountByEmployeeId(employeeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Sheets matched by an employee email pattern, paged.
	 */
	public Collection<WorkOrderWorkSheetVO> findWorkOrderWorkSheetByEmployeeEmailLike(
			String employeeEmailLike, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			WorkOrderWorkSheetDao wdao = new WorkOrderWorkSheetDao(
					getBB2Account());
			return wdao.findWorkOrderWorkSheetByEmployeeEmailLike(
					employeeEmailLike, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the email-pattern search, with the same pattern.
	 */
	public int getWorkOrderWorkSheetCountByEmployeeEmailLike(
			String employeeEmailLike) throws InvokeException {
		try {
			WorkOrderWorkSheetDao wdao = new WorkOrderWorkSheetDao(
					getBB2Account());
			return wdao
					.getWorkOrderWorkSheetCountByEmployeeEmailLike(employeeEmailLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Adds a sheet item directly through the DAO and returns the object the DAO gives back.
	 */
	public WorkOrderWorkSheetItemVO addWorkOrderWorkSheetItem(
			WorkOrderWorkSheetItemVO vo) throws InvokeException {
		try {
			WorkOrderWorkSheetDao wdao = new WorkOrderWorkSheetDao(
					getBB2Account());
			return wdao.addWorkOrderWorkSheetItem(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Sheet item update through the DAO, with no executer.
	 */
	public void updateWorkOrderWorkSheetItem(
			WorkOrderWorkSheetItemVO vo) throws InvokeException {
		try {
			WorkOrderWorkSheetDao wdao = new WorkOrderWorkSheetDao(
					getBB2Account());
			wdao.updateWorkOrderWorkSheetItem(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Sheet item deletion through the DAO.
	 */
	public void deleteWorkOrderWorkSheetItem(
			WorkOrderWorkSheetItemVO vo) throws InvokeException {
		try {
			WorkOrderWorkSheetDao wdao = new WorkOrderWorkSheetDao(
					getBB2Account());
			wdao.deleteWorkOrderWorkSheetItem(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * All items of a sheet with related info, unpaged.
	 */
	public Collection<WorkOrderWorkSheetItemWithRelatedInfoResult> findWorkOrderWorkSheetItemsByWorkSheetPk(
			WorkOrderWorkSheetPK vo) throws InvokeException {
		try {
			WorkOrderWorkSheetDao wdao = new WorkOrderWorkSheetDao(
					getBB2Account());
			return wdao.findWorkOrderWorkSheetItemsByWorkSheetPk(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Next item number for the sheet, from the DAO.
	 */
	public Integer getNextWorkOrderWorkSheetItemNumber(WorkOrderWorkSheetVO vo)
			throws InvokeException {
		try {
			WorkOrderWorkSheetDao wdao = new WorkOrderWorkSheetDao(
					getBB2Account());
			return wdao.getNextWorkOrderWorkSheetItemNumber(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The current account's user name is passed to the DAO, so the new sheet item is created for
	 * the signed-in user.
	 */
	public WorkOrderWorkSheetItemWithRelatedInfoResult initWorkOrderWorkSheetItemForPart(
			WorkOrderWorkSheetPK newPk, String partFrom, PartPK toPart,
			BigDecimal toPartQty) throws InvokeException {
		try {
			WorkOrderWorkSheetDao wdao = new WorkOrderWorkSheetDao(
					getBB2Account());
			// The account is read twice, once to build the DAO and once for the user name. Both
			// reads return the account held by BasicBean.
			return wdao.initWorkOrderWorkSheetItemForPart(newPk, partFrom,
					toPart, toPartQty, getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Also passes the current user name, like the part variant.
	 */
	public WorkOrderWorkSheetItemWithRelatedInfoResult initWorkOrderWorkSheetItemForTool(
			WorkOrderWorkSheetPK newPk, String partFrom, PartPK toPart,
			BigDecimal toPartQty) throws InvokeException {
		try {
			WorkOrderWorkSheetDao wdao = new WorkOrderWorkSheetDao(
					getBB2Account());
			// Same argument order as the part variant, including the current user name, but
			// through the DAO's tool method.
			return wdao.initWorkOrderWorkSheetItemForTool(newPk, partFrom,
					toPart, toPartQty, getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Sequence totals as string pairs, filtered by task code, description, order and status; the
	 * DAO builds the pairs.
	 */
	public Collection<BB2DoubleString> getTotalWorkOrderInstructionSeq(
			String taskCode, String desc, String orderNumber, String status)
			throws InvokeException {
		try {
			WorkOrderWorkInstructionDao wdao = new WorkOrderWorkInstructionDao(
					getBB2Account());
			return wdao.getTotalWorkOrderInstructionSeq(taskCode, desc,
					orderNumber, status);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count with the same four filters as findWorkOrderInstructionSeq.
	 */
	public int getWorkOrderInstructionSeqCount(String taskCode, String desc,
			String orderNumber, String status) throws InvokeException {
		try {
			WorkOrderWorkInstructionDao wdao = new WorkOrderWorkInstructionDao(
					getBB2Account());
			return wdao.getWorkOrderInstructionSeqCount(taskCode, desc,
					orderNumber, status);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged sequence listing. Pair it with getWorkOrderInstructionSeqCount using the same four
	 * filters.
	 */
	public Collection<WorkOrderWorkInstructionListResult> findWorkOrderInstructionSeq(
			String taskCode, String desc, String orderNumber, String status,
			int firstIndex, int maxLength) throws InvokeException {
		try {
			WorkOrderWorkInstructionDao wdao = new WorkOrderWorkInstructionDao(
					getBB2Account());
			return wdao.findWorkOrderInstructionSeq(taskCode, desc,
					orderNumber, status, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Adds a work order work instruction from an item key and an instruction key through the
	 * executer. The value-object overloads further down go to the DAO instead.
	 */
	public WorkOrderWorkInstructionVO addWorkOrderWorkInstruction(
			WorkOrderItemPK woItemPK, WorkInstructionPK wiPK)
			throws InvokeException {
		try {
			return (WorkOrderWorkInstructionVO) new AddWorkOrderWorkInstructionExecuter(
					woItemPK, wiPK, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes by value object through the DAO.
	 */
	public void deleteWorkOrderWorkInstruction(
			WorkOrderWorkInstructionVO vo) throws InvokeException {
		try {
			WorkOrderWorkInstructionDao wdao = new WorkOrderWorkInstructionDao(
					getBB2Account());
			wdao.deleteWorkOrderWorkInstruction(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Key-based delete through the DAO.
	 */
	public void deleteWorkOrderWorkInstruction(
			WorkOrderWorkInstructionPK vo) throws InvokeException {
		try {
			WorkOrderWorkInstructionDao wdao = new WorkOrderWorkInstructionDao(
					getBB2Account());
			wdao.deleteWorkOrderWorkInstruction(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Instruction update through the executer.
	 */
	public WorkOrderWorkInstructionVO updateWorkOrderWorkInstruction(
			WorkOrderWorkInstructionVO vo) throws InvokeException {
		try {
			return (WorkOrderWorkInstructionVO) new UpdateWorkOrderWorkInstructionExecuter(
					vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Existence check by instruction key.
	 */
	public boolean isWorkOrderWorkInstructionExist(
			WorkOrderWorkInstructionPK vo) throws InvokeException {
		try {
			WorkOrderWorkInstructionDao wdao = new WorkOrderWorkInstructionDao(
					getBB2Account());
			return wdao.isWorkOrderWorkInstructionExist(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Removes every sequence under the given instruction key in one DAO call.
	 */
	public void deleteAllWorkOrderWorkInstructionSequences(
			WorkOrderWorkInstructionPK pk) throws InvokeException {
		try {
			WorkOrderWorkInstructionDao wdao = new WorkOrderWorkInstructionDao(
					getBB2Account());
			wdao.deleteAllWorkOrderWorkInstructionSequences(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads one instruction by key.
	 */
	public WorkOrderWorkInstructionVO getWorkOrderWorkInstructionByPk(
			WorkOrderWorkInstructionPK vo) throws InvokeException {
		try {
			WorkOrderWorkInstructionDao wdao = new WorkOrderWorkInstructionDao(
					getBB2Account());
			return wdao.getWorkOrderWorkInstructionByPk(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Copies the work instruction's sequences onto the work order item's instruction; both keys
	 * are required.
	 */
	@Override
	public void synchronizeWiSeqToWowiSeq(WorkInstructionPK workInstructionPK, WorkOrderItemPK woItemPK)
			throws InvokeException {
		try {
			WorkOrderWorkInstructionDao wdao = new WorkOrderWorkInstructionDao(
					getBB2Account());
			// The copy is a single DAO call. This method does not call
			// deleteAllWorkOrderWorkInstructionSequences first, so what happens to sequences
			// already on the item is up to the DAO.
			wdao.synchronizeWiSeqToWowiSeq(workInstructionPK, woItemPK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Work order work instruction linked to one item.
	 */
	public WorkOrderWorkInstructionVO getWorkOrderWorkInstructionByWoItemPk(WorkOrderItemPK vo) throws InvokeException {
		try {
			WorkOrderWorkInstructionDao wdao = new WorkOrderWorkInstructionDao(
					getBB2Account());
			return wdao.getWorkOrderWorkInstructionByWoItemPk(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Returns a WorkInstructionVO looked up from a part and a set id; both go to the DAO
	 * unchanged.
	 */
	public WorkInstructionVO getManWorkInstructionByWoItemPk(BB2Part vo, String setId) throws InvokeException {
		try {
			WorkOrderWorkInstructionDao wdao = new WorkOrderWorkInstructionDao(
					getBB2Account());
			return wdao.getManWorkInstructionByWoItemPk(vo ,setId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	

	/**
	 * Checks whether the instruction is on the given item.
	 */
	public boolean isWorkInstructionExist(WorkOrderItemPK woItemPK,
			WorkInstructionPK pk) throws InvokeException {
		try {
			WorkOrderWorkInstructionDao wdao = new WorkOrderWorkInstructionDao(
					getBB2Account());
			return wdao.isWorkInstructionExist(woItemPK, pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Adds an instruction from a value object straight through the DAO, bypassing the executer
	 * used by the key-based overload.
	 */
	public WorkOrderWorkInstructionVO addWorkOrderWorkInstruction(
			WorkOrderWorkInstructionVO wo) throws InvokeException {
		try {
			WorkOrderWorkInstructionDao wdao = new WorkOrderWorkInstructionDao(
					getBB2Account());
			return wdao.addWorkOrderWorkInstruction(wo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Same as the one-argument form, but also hands the item value object to the DAO.
	 */
	public WorkOrderWorkInstructionVO addWorkOrderWorkInstruction(
			WorkOrderWorkInstructionVO wo, WorkOrderItemVO wiVO) throws InvokeException {
		try {
			WorkOrderWorkInstructionDao wdao = new WorkOrderWorkInstructionDao(
					getBB2Account());
			return wdao.addWorkOrderWorkInstruction(wo, wiVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Adds one sequence and returns the DAO's result.
	 */
	public WorkOrderWorkInstructionSequenceVO addWorkOrderWorkInstructionSequence(
			WorkOrderWorkInstructionSequenceVO vo) throws InvokeException {
		try {
			WorkOrderWorkInstructionDao wdao = new WorkOrderWorkInstructionDao(
					getBB2Account());
			return wdao.addWorkOrderWorkInstructionSequence(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes one sequence.
	 */
	public void deleteWorkOrderWorkInstructionSequence(
			WorkOrderWorkInstructionSequenceVO vo) throws InvokeException {
		try {
			WorkOrderWorkInstructionDao wdao = new WorkOrderWorkInstructionDao(
					getBB2Account());
			wdao.deleteWorkOrderWorkInstructionSequence(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Updates one sequence.
	 */
	public void updateWorkOrderWorkInstructionSequence(
			WorkOrderWorkInstructionSequenceVO vo) throws InvokeException {
		try {
			WorkOrderWorkInstructionDao wdao = new WorkOrderWorkInstructionDao(
					getBB2Account());
			wdao.updateWorkOrderWorkInstructionSequence(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The sign flag is passed to the DAO unchanged when the sequence is marked finished.
	 */
	public void finishWorkOrderWorkInstructionSequence(
			WorkOrderWorkInstructionSequencePK vo, boolean sign)
			throws InvokeException {
		try {
			WorkOrderWorkInstructionDao wdao = new WorkOrderWorkInstructionDao(
					getBB2Account());
			// The key and the flag go through together in one call.
			wdao.finishWorkOrderWorkInstructionSequence(vo, sign);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads one sequence by key.
	 */
	public WorkOrderWorkInstructionSequenceVO getWorkOrderWorkInstructionSequenceByPk(
			WorkOrderWorkInstructionSequencePK vo) throws InvokeException {
		try {
			WorkOrderWorkInstructionDao wdao = new WorkOrderWorkInstructionDao(
					getBB2Account());
			return wdao.getWorkOrderWorkInstructionSequenceByPk(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Sequences of an instruction, unpaged. getWorkOrderWorkInstructionSequencesCount counts them.
	 */
	public Collection<WorkOrderWorkInstructionSequenceVO> findWorkOrderWorkInstructionSequences(
			WorkOrderWorkInstructionPK vo) throws InvokeException {
		try {
			WorkOrderWorkInstructionDao wdao = new WorkOrderWorkInstructionDao(
					getBB2Account());
			return wdao.findWorkOrderWorkInstructionSequences(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count of sequences under an instruction.
	 */
	public int getWorkOrderWorkInstructionSequencesCount(
			WorkOrderWorkInstructionPK vo) throws InvokeException {
		try {
			WorkOrderWorkInstructionDao wdao = new WorkOrderWorkInstructionDao(
					getBB2Account());
			return wdao.getWorkOrderWorkInstructionSequencesCount(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Finished check for one sequence key.
	 */
	public boolean isWorkOrderWorkInstructionSequencesFinished(
			WorkOrderWorkInstructionSequencePK vo) throws InvokeException {
		try {
			WorkOrderWorkInstructionDao wdao = new WorkOrderWorkInstructionDao(
					getBB2Account());
			return wdao.isWorkOrderWorkInstructionSequencesFinished(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * All sequence start dates in the list are saved in one DAO call.
	 */
	public void saveWoItemSeqStartDate(ArrayList<WorkOrderWorkInstructionSequenceDateAgent> wisList)
			throws InvokeException {
		try {
			WorkOrderWorkInstructionDao wdao = new WorkOrderWorkInstructionDao(
					getBB2Account());
			// An empty list is passed on unchanged; the DAO decides what that does.
			wdao.saveWoItemSeqStartDate(wisList);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Description text of one sequence.
	 */
	public String getWOWISeqDescription(WorkOrderWorkInstructionSequencePK wop) throws InvokeException {
		try {
			WorkOrderWorkInstructionDao wdao = new WorkOrderWorkInstructionDao(
					getBB2Account());
			return wdao.getWOWISeqDescription(wop);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<WorkOrderReceiverVO> getWOReceiverItemListResultsOfWorkOrder(
			String woNum) throws InvokeException {
		try {
			// Reads receiver rows through the warehouse receiver DAO rather than WorkOrderDao.
			WareHouseReceiverDao wdao = new WareHouseReceiverDao(getBB2Account());
			return wdao.getWOReceiverItemListResultsOfWorkOrder(woNum);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
	}


	/**
	 * Builds the reference key with the given work order item first and the order/item pair
	 * second. addRefdocOne uses the opposite order, so swapping which method a caller uses
	 * reverses the direction of the link.
	 */
	public RefdocVO addRefdocTwo(WorkOrderItemPK wopk, String orderWONumber, String itemWONumber,
			BigDecimal qty) throws InvokeException {

		// For example, wopk (W1, 1) with order O5 and item 2 gives the key (W1, 1, O5, 2);
		// addRefdocOne would build (O5, 2, W1, 1) from the same input.
		try {
			// Key layout here is (this WO number, this WO item number, linked order number, linked
			// item number).
			return (RefdocVO) new AddRefdocExecuter(new BB2RefdocPK(wopk
					.getWorkOrderNumber(), wopk.getWorkOrderItemNumber(), orderWONumber, itemWONumber), qty, getBB2Account()).execute();
		} catch (BizException ex) {
			throw new InvokeException(ex);
		}
	}
	

	/**
	 * Does the same thing as updateRefdocOne. The value object is converted to its persistent form
	 * through PVFactory before the executer runs, and the cast to Refdoc assumes the factory
	 * returns that type for a RefdocVO.
	 */
	public RefdocVO updateRefdocTwo(RefdocVO vo) throws InvokeException {
		try {
			// If the factory returns another type, the cast throws ClassCastException, which is
			// not turned into InvokeException.
			return (RefdocVO) new UpdateRefdocExecuter((Refdoc) PVFactory.getInstance()
					.getPO(vo), getBB2Account()).execute();
		} catch (BizException ex) {
			throw new InvokeException(ex);
		}
	}

	/**
	 * Deletes by the full four-part key, so the caller must build the key in the same order used
	 * when the reference was added.
	 */
	public void deleteRefdocTwo(BB2RefdocPK pk) throws InvokeException {

		try {
			RefDocDao dao = new RefDocDao(getBB2Account());
			// Goes to RefDocDao directly without an executer, unlike the add and update methods.
			dao.deleteRefdoc(pk);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}
	
	

	/**
	 * Same executer as addRefdocTwo, but the caller's order/item pair goes first and the work
	 * order item second. This makes the given order the leading side of the reference.
	 */
	public RefdocVO addRefdocOne(WorkOrderItemPK wopk, String orderNumber, String itemNumber,
			BigDecimal qty) throws InvokeException {
		// With wopk (W1, 1), order O5 and item 2, the key is (O5, 2, W1, 1), the reverse of
		// addRefdocTwo's layout.
		try {
			// Key layout here is (linked order number, linked item number, this WO number, this WO
			// item number).
			return (RefdocVO) new AddRefdocExecuter(new BB2RefdocPK(orderNumber,
					itemNumber, wopk.getWorkOrderNumber(),
					wopk.getWorkOrderItemNumber()), qty, getBB2Account()).execute();
		} catch (BizException ex) {
			throw new InvokeException(ex);
		}
	}

	/**
	 * Same body as updateRefdocTwo; which side of the link the record describes comes from the key
	 * already stored in the VO.
	 */
	public RefdocVO updateRefdocOne(RefdocVO vo) throws InvokeException {
		try {
			// The executer updates the Refdoc persistent object from PVFactory, and its RefdocVO
			// result is cast without a check.
			return (RefdocVO) new UpdateRefdocExecuter((Refdoc) PVFactory.getInstance()
					.getPO(vo), getBB2Account()).execute();
		} catch (BizException ex) {
			throw new InvokeException(ex);
		}
	}

	/**
	 * Same DAO call as deleteRefdocTwo; only the key order the caller supplies tells the two
	 * apart.
	 */
	public void deleteRefdocOne(BB2RefdocPK pk) throws InvokeException {

		try {
			RefDocDao dao = new RefDocDao(getBB2Account());
			// The delete path is identical to deleteRefdocTwo.
			dao.deleteRefdoc(pk);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}
	
	
	/**
	 * Boilerplate add through BoilerplateDao, returning the DAO's object.
	 */
	public WorkOrderBoilerplateVO addWorkOrderBP(
			WorkOrderBoilerplateVO vo) throws InvokeException {
		try {
			BoilerplateDao bdao = new BoilerplateDao(getBB2Account());
			return bdao.addWOBP(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Boilerplate update through the DAO.
	 */
	public WorkOrderBoilerplateVO updateWorkOrderBP(
			WorkOrderBoilerplateVO vo) throws InvokeException {
		try {
			BoilerplateDao bdao = new BoilerplateDao(getBB2Account());
			return bdao.updateWOBP(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes boilerplate by its String key.
	 */
	public void deleteWorkOrderBP(String pk) throws InvokeException {
		try {
			BoilerplateDao bdao = new BoilerplateDao(getBB2Account());
			bdao.deleteWOBP(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Total for findAllWorkOrderBP.
	 */
	public int getAllWorkOrderBPCount() throws InvokeException {
		try {
			BoilerplateDao bdao = new BoilerplateDao(getBB2Account());
			return bdao.getAllWOBPCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged boilerplate list.
	 */
	public Collection<WorkOrderBoilerplateVO> findAllWorkOrderBP(int firstIndex, int maxLength)
			throws InvokeException {
		try {
			BoilerplateDao bdao = new BoilerplateDao(getBB2Account());
			return bdao.findAllWOBP(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findWorkOrderBPByBPId.
	 */
	public int getWorkOrderBPCountByBPId(String id) throws InvokeException {
		try {
			BoilerplateDao bdao = new BoilerplateDao(getBB2Account());
			return bdao.getWOBPCountByBPId(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged boilerplate rows for one BP id.
	 */
	public Collection<WorkOrderBoilerplateVO> findWorkOrderBPByBPId(String id, int firstIndex,
			int maxLength) throws InvokeException {
		try {
			BoilerplateDao bdao = new BoilerplateDao(getBB2Account());
			return bdao.findWOBPByBPId(id, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One boilerplate entry by key.
	 */
	public WorkOrderBoilerplateVO getWorkOrderBPByPk(String pk) throws InvokeException {
		try {
			BoilerplateDao bdao = new BoilerplateDao(getBB2Account());
			return bdao.getWOBPByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Existence check by key.
	 */
	public boolean isWorkOrderBoilerplateExist(String key) throws InvokeException {
		try {
			BoilerplateDao bdao = new BoilerplateDao(getBB2Account());
			return bdao.isWorkOrderBoilerplateExist(key);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Issued detail rows from the warehouse shipping DAO, returned as a raw List.
	 * getWorkOrderIssuedDetail gives their count.
	 */
	public List findWorkOrderIssuedDetail(WorkOrderItemPK woItemPk,
			BB2Part part, String description, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			WareHouseShippingDao dao = new WareHouseShippingDao(
					getBB2Account());
			return dao.findWorkOrderIssuedDetail(woItemPk, part, description,
					 firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}

	}

	/**
	 * Returns an int count although named like a getter for the detail.
	 */
	public int getWorkOrderIssuedDetail(WorkOrderItemPK woItemPk,
			BB2Part part, String description) throws InvokeException {
		try {
			WareHouseShippingDao dao = new WareHouseShippingDao(
					getBB2Account());
			// Same three filters as findWorkOrderIssuedDetail, so the count covers the same rows.
			return dao.getWorkOrderIssuedDetail(woItemPk, part, description);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	// get total for list
	public PartIssueTotalResult getWorkOrderIssuedDetailTotal(
			WorkOrderItemPK woItemPk, BB2Part part, String description, String woisii)
			throws InvokeException {
		try {
			WareHouseShippingDao dao = new WareHouseShippingDao(
					getBB2Account());
			// woisii goes to the DAO on top of the three filters the list and the count use.
			return dao.getWorkOrderIssuedDetailTotal(woItemPk, part,
					description,woisii);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Set ids of work instructions for a part, through WorkInstructionDao.
	 */
	public Collection<String> getWISetIDs(BB2Part bb2part)
			throws InvokeException {
		try {
			WorkInstructionDao ds= new WorkInstructionDao(getBB2Account());
			return ds.getWISetIDs(bb2part);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Sub orders recorded for an order and item, read from the reference document data.
	 */
	public Collection<RefdocVO> getSubOrders(String orderWoNumber, String itemWoNumber) throws InvokeException{
		try {
			RefDocDao dao = new RefDocDao(getBB2Account());
			return dao.getSubOrders(orderWoNumber, itemWoNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Parent orders for an order and item, through the DAO's getParentOrders.
	 */
	public Collection<RefdocVO> getParentOrder(String orderWoNumber, String itemWoNumber) throws InvokeException{
		try {
			RefDocDao dao = new RefDocDao(getBB2Account());
			return dao.getParentOrders(orderWoNumber, itemWoNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Whether the order and issue number have sub orders in the reference data.
	 */
	public boolean isOrderHaveSubOrders(String woNumber, String issueNumber)
			throws InvokeException {
		try {
			RefDocDao dao = new RefDocDao(getBB2Account());
			return dao.isOrderHaveSubOrders(woNumber, issueNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Whether the order and issue number have a parent order.
	 */
	public boolean isOrderHaveParentOrder(String woNumber, String issueNumber)
			throws InvokeException {
		try {
			RefDocDao dao = new RefDocDao(getBB2Account());
			return dao.isOrderHaveParentOrder(woNumber, issueNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Tree rows for a master work order, built from a BOM key, an item key, a check quantity, a
	 * sub-part flag and a language.
	 */
	public Collection<MasterWorkOrderTreeItemResult> getMasterWorkOrderTreeItem(
			BillPK bomKey, WorkOrderItemPK wPk, BigDecimal checkQty,
			boolean getSubPart, String language) throws InvokeException {
		try {
			WorkOrderDao dao = new WorkOrderDao(getBB2Account());
			return dao.getMasterWorkOrderTreeItem(bomKey, wPk, checkQty,
					getSubPart, language);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Declared to throw Exception. Only BizException is wrapped into InvokeException, so any other
	 * failure from the executer reaches the caller unchanged.
	 */
	public Collection<WorkOrderItemListResult> addWorkOrderFromMasterWorkOrder(Date dueDate,
			WorkOrderItemPK masterWOPk, HashMap<String, HashSet<WorkOrderItemAgent>> subToManyMainWOMap) throws Exception {
		try {
			// The map groups, per string key, the set of main work order item agents that the sub
			// order feeds. Its content is passed through untouched.
			return (Collection<WorkOrderItemListResult>) new AddMultipleWorkOrderFromMasterWorkOrderExecuter(dueDate,
					masterWOPk, subToManyMainWOMap, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Over-issue count over ten filters. findOverIssueItemList takes the same ten plus paging.
	 */
	public int getOverIssueItemListCount(boolean isDuedateType, Date start,
			Date end, String vendId, String wo, String woItem, String pn,
			String pa, String pf, String po) throws InvokeException {
		try {
			WorkOrderDao dao = new WorkOrderDao(getBB2Account());
			return dao.getOverIssueItemListCount(isDuedateType, start, end,
					vendId, wo, woItem, pn, pa, pf, po);

		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged over-issue rows, pairing with getOverIssueItemListCount.
	 */
	public Collection<WorkOrderOverIssueListResult> findOverIssueItemList(
			boolean isDuedateType, Date start, Date end, String vendId,
			String wo, String woItem, String pn, String pa, String pf,
			String po, int firstIndex, int maxLength) throws InvokeException {
		try {
			WorkOrderDao dao = new WorkOrderDao(getBB2Account());
			return dao.findOverIssueItemList(isDuedateType, start, end,
					vendId, wo, woItem, pn, pa, pf, po, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The executer result is cast to List, a narrower type than the declared Collection return
	 * type.
	 */
	public Collection<WorkOrderItemCanAssyResult> getWorkOrderItemCanAssyResults(
			WorkOrderItemCanAssyAgent agent) throws InvokeException {
		try {
			// This executer comes from bb.biz.war.executer, unlike the bb.biz.wo executers used by
			// the other work order operations here.
			return (List<WorkOrderItemCanAssyResult>) new ListWorkOrderItemCanAssyExecuter(agent,
					getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Parts that can be assembled for the agent, from the receiver DAO.
	 */
	public Collection<PartPK> getPartCanAssy(BOMCanAssyAgent agent)
			throws InvokeException {
		try {
			WareHouseReceiverDao dao = new WareHouseReceiverDao(getBB2Account());
			return dao.getPartCanAssy(agent);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Can-assemble result for one parent part.
	 */
	public BOMCanAssyListResult getBOMCanAssyListResult(PartPK parent)
			throws InvokeException {
		try {
			WareHouseReceiverDao dao = new WareHouseReceiverDao(getBB2Account());
			return dao.getBOMCanAssyListResult(parent);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Same result for a list of parents in one DAO call.
	 */
	public Collection<BOMCanAssyListResult> getBOMCanAssyListResults(
			ArrayList<PartPK> parts) throws InvokeException {
		try {
			WareHouseReceiverDao dao = new WareHouseReceiverDao(getBB2Account());
			return dao.getBOMCanAssyListResults(parts);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The source is fixed to the literal WorkOrder with a null second filter, false, and four
	 * empty strings. The count and rate methods below use the same literal so their figures agree.
	 */
	public Collection<OntimeDeliveryRateListResult> findVendorOnTimeDeliveryRateByVendorId(
			String vendId, Date from, Date to, int overDueDays, int advancedDays,
			int firstIndex, int maxLength) throws InvokeException {
		try {
			InfoCenterDao dao = new InfoCenterDao(getBB2Account());
			// The fourteen arguments run: vendor, the two dates, null, the two day limits,
			// WorkOrder, false, four empty strings, then paging.
			return dao.findVendorOnTimeDeleveryRateByVendorId(vendId, from,
					to, null, overDueDays,advancedDays,"WorkOrder", false,"","","","",
					firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Same fixed WorkOrder source and false flag as the list method, without the empty string
	 * filters.
	 */
	public int getVendorOnTimeDeliveryRateCountByVendorId(String vendId,
			Date from, Date to, int overDueDays, int advancedDays) throws InvokeException {
		try {
			InfoCenterDao dao = new InfoCenterDao(getBB2Account());
			// Eight arguments, the same as the first eight of the list call.
			return dao.getVendorOnTimeDeleveryRateCountByVendorId(vendId, from,
					to, null, overDueDays,advancedDays,"WorkOrder", false);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public OntimeDeliveryRateResult getVendorOnTimeDeliveryRate(String vendId, Date from,
			Date to, int overDueDays, int advancedDays) throws InvokeException {
		try {
			InfoCenterDao dao = new InfoCenterDao(getBB2Account());
			// Same eight arguments as the count, returning one summary rate.
			return dao.getVendorOnTimeDeliveryRate(vendId, from,
					to, null, overDueDays,advancedDays,"WorkOrder", false);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Uses the WorkOrder source with null in the second slot. The map is keyed by date for the
	 * twelve-month series.
	 */
	public Map<Date, OntimeDeliveryRateResult> getLast12MonthOntimeDeliveryRate(String vendId, 
			int overDueDays, int advanceDays) throws InvokeException {
		try {
			InfoCenterDao dao = new InfoCenterDao(getBB2Account());
			// The argument order differs from the other rate calls: here the source string comes
			// before the day limits.
			return dao.getLast12MonthOntimeDeliveryRate(vendId,null,"WorkOrder",overDueDays,advanceDays);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Items of a vendor in a date range, paged. getWorkOrderItemByVendorIdCount is the total.
	 */
	public Collection<WorkOrderItemListResult> findWorkOrderItemByVendorId(
			String vendId, Date from, Date to, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			WorkOrderDao dao = new WorkOrderDao(getBB2Account());
			return dao.findWorkOrderItemByVendorId(vendId, from, to, 
					firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findWorkOrderItemByVendorId.
	 */
	public int getWorkOrderItemByVendorIdCount(String vendId, Date from, Date to)
			throws InvokeException {
		try {
			WorkOrderDao dao = new WorkOrderDao(getBB2Account());
			return dao.getWorkOrderItemByVendorIdCount(vendId, from, to);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Forwards to the DAO's isRequiredExpired with the instruction key and both dates.
	 */
	public boolean isRequiredDateExpired(WorkInstructionPK wiOldKey,
			Date receivedDate, Date requiredDate) throws InvokeException {
		try {
			WorkOrderDao dao = new WorkOrderDao(getBB2Account());
			return dao.isRequiredExpired(wiOldKey, receivedDate, requiredDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Only BizException is wrapped here, unlike the download and delete methods, which catch every
	 * Exception.
	 */
	public Collection<WorkOrderDocumentVO> uploadOrUpdateFTPWODoc(MiscDocAgent miscDocAgent)
			throws InvokeException {
		try {
			// Returns the document rows the upload executer produces, cast without a check.
			return (Collection<WorkOrderDocumentVO>) new FTPWoDocUploadExecuter(miscDocAgent,
					getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Catches all exceptions, so a failed transfer or a wrong result type in the byte[] cast
	 * surfaces as InvokeException.
	 */
	public byte[] downloadFTPWODoc(MiscDocAgent miscDocAgent)
			throws InvokeException {
		try {
			// The file content comes back as bytes from the executer.
			return (byte[])new FTPWoDocDownloadExecuter(miscDocAgent,
					getBB2Account()).execute();
		} catch (Exception e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Catches all exceptions, runtime ones included, and wraps them as InvokeException.
	 */
	public void deleteFTPWODoc(MiscDocAgent miscDocAgent) throws InvokeException {
		try {
			new FTPWoDocDeleteExecuter(miscDocAgent, getBB2Account()).execute();
		} catch (Exception e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Document records of one work order.
	 */
	public Collection<WorkOrderDocumentVO> findWorkOrderDocumentInfo(String workOrderNumber)
			throws InvokeException {
		try {
			WorkOrderDao dao = new WorkOrderDao(getBB2Account());
			return dao.findWorkOrderDocumentInfo(workOrderNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One document record by its Long id.
	 */
	public WorkOrderDocumentVO getWorkOrderDocumentByID(Long id)
			throws InvokeException {
		try {
			WorkOrderDao dao = new WorkOrderDao(getBB2Account());
			return dao.getWorkOrderDocByID(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Uses the two-argument executer constructor with the approving user, and the executer's
	 * return value is discarded.
	 */
	public void approveOrderChangeByID(Long id, String approveUser)
			throws InvokeException {
		try {
			// getWorkOrderWithOrderApplyByWo builds this executer with a boolean; this form takes
			// the approving user instead, and the result is not used.
			new ApprovalOrderApprovalExecuter(id, approveUser, getBB2Account())
					.execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Rejection with the flag set to true and the acting user recorded. deleteOrderChangeByID uses
	 * the same executer with false and an empty user name.
	 */
	public void cancelOrderChangeByID(Long id, String approveUser)
			throws InvokeException {
		try {
			// approveUser and true go to the reject executer together with the id.
			new RejectOrderApprovalExecuter(id,approveUser, true, getBB2Account())
					.execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reuses the reject executer with the flag set to false and an empty user. The flag is the
	 * only thing that sets this apart from cancelOrderChangeByID.
	 */
	public void deleteOrderChangeByID(Long id) throws InvokeException {
		try {
			new RejectOrderApprovalExecuter(id,"", false, getBB2Account())
					.execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads the approval record through the DAO's warning lookup for the given order.
	 */
	public OrderApprovalVO getOrderApprovalByOrder(String order)
			throws InvokeException {
		try {
			OrderApprovalDao dao = new OrderApprovalDao(getBB2Account());
			// The DAO method called is getWaringOrderApprovalVO, which returns one approval for
			// the order.
			return dao.getWaringOrderApprovalVO(order);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The value object is passed whole as the search criteria, with paging.
	 */
	public Collection<OrderApprovalVO> findOrderApprovalByVO(OrderApprovalVO vo,
			int firstIndex, int maxLength) throws InvokeException {
		try {
			OrderApprovalDao dao = new OrderApprovalDao(getBB2Account());
			return dao.findOrderApprovalByVO(vo, firstIndex,
					maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Issue statistics over a date range, a code and part fields. The count method takes the same
	 * six filters.
	 */
	public Collection<WorkOrderIssueStatisticsResult> findWorkOrderIssueStatisticsResults(
			Date from, Date to, String code, String pn, String pa, String pf,
			int firstIndex, int maxLength) throws InvokeException {
		try {
			WorkOrderDao dao = new WorkOrderDao(getBB2Account());
			return dao.findWorkOrderIssueStatisticsResults(from, to, code, pn,
					pa, pf, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findWorkOrderIssueStatisticsResults.
	 */
	public int getdWorkOrderIssueStatisticsResultsCount(Date from, Date to,
			String code, String pn, String pa, String pf) throws InvokeException {
		try {
			WorkOrderDao dao = new WorkOrderDao(getBB2Account());
			return dao.getdWorkOrderIssueStatisticsResultsCount(from, to, code,
					pn, pa, pf);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Part use type by its String key.
	 */
	public PartUseTypeVO findPartUseTypeByPK(String typePK)
			throws InvokeException {
		try {
			WorkOrderDao dao = new WorkOrderDao(getBB2Account());
			return dao.findPartUseTypeByPK(typePK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Part use type update through the executer.
	 */
	public PartUseTypeVO updatePartUseType(PartUseTypeVO vo)
			throws InvokeException {
		try {
			return (PartUseTypeVO) new UpdatePartUseTypeExecuter(vo,getBB2Account())
					.execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Part use type add through the executer.
	 */
	public PartUseTypeVO addPartUseType(PartUseTypeVO vo) throws InvokeException {
		try {
			return (PartUseTypeVO) new AddPartUseTypeExecuter(vo,getBB2Account())
					.execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Delete straight through the DAO.
	 */
	public void deletePartUseType(PartUseTypeVO vo) throws InvokeException {
		try {
			WorkOrderDao dao = new WorkOrderDao(getBB2Account());
			dao.deletePartUseType(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged search over part fields and type. findPartUseTypeCount takes the same four filters.
	 */
	public Collection<PartUseTypeVO> findPartUseType(String pn, String pa, String pf, String type, int firstIndex, int maxLength) throws InvokeException {
		try {
			WorkOrderDao dao = new WorkOrderDao(getBB2Account());
			return dao.findPartUseType(pn,pa,pf,type, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Count for findPartUseType.
	 */
	public int findPartUseTypeCount(String pn, String pa, String pf, String type) throws InvokeException {
		
		try {
			WorkOrderDao dao = new WorkOrderDao(getBB2Account());
			return dao.findPartUseTypeCount(pn,pa,pf,type);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Every part use type, unpaged.
	 */
	public Collection<PartUseTypeVO> findAllPartUseType() throws InvokeException {
		try {
			WorkOrderDao dao = new WorkOrderDao(getBB2Account());
			return dao.findAllPartUseType();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public POAndWOStatusResult findPOAndWOStatus(Date fromDate, Date toDate,
			String project) throws InvokeException {
		try {
			
			// The executer gathers purchase order and work order status for the range and project;
			// no DAO is called here.
			return (POAndWOStatusResult) new FindPOAndWOStatusExecuter(fromDate, toDate,
					project, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Whether the part appears in any use type.
	 */
	public boolean isExistPartInUseType(PartPK pk) throws InvokeException {
		try {
			WorkOrderDao dao = new WorkOrderDao(getBB2Account());
			return dao.isExistPartInUseType(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The false passed to the DAO is what sets this apart from getPartDetailResult, which uses the
	 * single-argument form.
	 */
	public WorkOrderItemPartDetailResult getPartDetailResultNoNA(
			WorkOrderItemPK woItemPk) throws InvokeException {
		try {
			WorkOrderDao wdao = new WorkOrderDao(getBB2Account());
			return wdao.getPartDetailResult(woItemPk, false);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Creates a disassemble work order through its executer, following the same pattern as
	 * addWorkOrder.
	 */
	public String addDisassembleWorkOrder(String adId) throws InvokeException {
		try {
			return (String) new AddDisassembleWorkOrderExecuter(adId, getBB2Account())
					.execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
	

	/**
	 * Reads a disassemble order by number.
	 */
	public DisassembleWorkOrderVO getDisassembleWorkOrderByDwo(String dwoNumber)
			throws InvokeException {
		try {
			DisassembleWorkOrderDao dao = new DisassembleWorkOrderDao(getBB2Account());
			return dao.getDisassembleWorkOrderVOByDwo(dwoNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}


	/**
	 * Update through the executer; the String result is cast without a check.
	 */
	public String updateDisassembleWorkOrder(DisassembleWorkOrderVO vo) throws InvokeException {
		try {
			return (String) new UpdateDisassembleWorkOrderExecuter(vo, getBB2Account())
					.execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Cancellation through the executer.
	 */
	public String cancelDisassembleWorkOrder(String dwoNumber)
			throws InvokeException {
		try {
			return (String) new CancelDisassembleWorkOrderExecuter(dwoNumber,
					getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Shipper item rows of a disassemble order.
	 */
	public Collection<DisassembleWorkOrderIssueVO> getDWOShipperItemListResultsOfDisassembleWorkOrder(String dwoNum)
			throws InvokeException {
		
		try {
			DisassembleWorkOrderDao wdao = new DisassembleWorkOrderDao(getBB2Account());
			return wdao.getDWOshipperItemListResultsOfDisassembleWorkOrder(dwoNum);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
	}
	
	/**
	 * Approval through the executer, returning the value object it yields.
	 */
	public DisassembleWorkOrderVO approveDisassembleWorkOrder(
			DisassembleWorkOrderVO vo) throws InvokeException {
		try {
			return (DisassembleWorkOrderVO) new ApproveDisassembleWorkOrderExecuter(vo,
					getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}


	/**
	 * Existence check by item key.
	 */
	public boolean isDisassembleWorkOrderItemExist(DisassembleWorkOrderItemPK pk)
			throws InvokeException {
		try {
			DisassembleWorkOrderDao wdao = new DisassembleWorkOrderDao(getBB2Account());
			return wdao.isDisassembleWorkOrderItemExist(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * BizException from the DAO propagates directly; DBAccessException is wrapped.
	 */
	public DisassembleWorkOrderItemVO initDisassembleWorkOrderItem(
			String woNumber, String dwoNumber, PartPK toPart,
			BigDecimal toPartQty, String partFrom, String NName)
			throws InvokeException, BizException {
		try {
			DisassembleWorkOrderDao wdao = new DisassembleWorkOrderDao(getBB2Account());
			// Six arguments go to the DAO: both order numbers, the target part and quantity,
			// partFrom and NName.
			return wdao.initDisassembleWorkOrderItem(woNumber,
					dwoNumber, toPart, toPartQty, partFrom, NName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Setup with a raw parts list, like setupWorkOrderItem but without the contract flag.
	 */
	public DisassembleWorkOrderItemPK setupDisassembleWorkOrderItem(
			DisassembleWorkOrderItemPK pk, ArrayList parts)
			throws InvokeException {
		try {
			return (DisassembleWorkOrderItemPK) new SetupDisassembleWorkOrderItemExecuter(pk, parts,
					 getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Calls the DAO with true, the opposite flag from getPartDetailResultNoNA.
	 */
	public DisassembleWorkOrderItemPartDetailResult getDwoPartDetailResult(
			DisassembleWorkOrderItemPK dwoItemPk) throws InvokeException {
		try {
			DisassembleWorkOrderDao wdao = new DisassembleWorkOrderDao(getBB2Account());
			// This is DisassembleWorkOrderDao's own getPartDetailResult, not the WorkOrderDao
			// method of the same name.
			return wdao.getPartDetailResult(dwoItemPk, true);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Updates one receiver line and returns its part-detail row.
	 */
	public DisassembleWorkOrderItemPartDetailItemResult updateDisassembleWorkOrderItemReceiver(
			DisassembleWorkOrderItemReceiverVO done) throws InvokeException {
		try {
			return (DisassembleWorkOrderItemPartDetailItemResult) new UpdateDisassembleWorkOrderItemReceiverExecuter(
					done, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Part-detail row for one receiver key.
	 */
	public DisassembleWorkOrderItemPartDetailItemResult getDisassembleWorkOrderItemPartDetailItemResult(
			DisassembleWorkOrderItemReceiverPK pk) throws InvokeException {
		try {
			DisassembleWorkOrderDao wdao = new DisassembleWorkOrderDao(getBB2Account());
			return wdao.getDisassembleWorkOrderItemPartDetailItemResult(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public DisassembleWorkOrderItemPartDetailItemResult addDisassembleWorkOrderItemReceiver(
			DisassembleWorkOrderItemPK woItemPK, BigDecimal qty, BigDecimal qtyReceived,
			BigDecimal cost, String description) throws InvokeException {
		try {
			
			// Five-argument constructor with quantities, cost and description, but no part.
			return (DisassembleWorkOrderItemPartDetailItemResult) new AddDisassembleWorkOrderItemReceiverExecuter(
					woItemPK, qty, qtyReceived, cost,  description, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Part-based receiver add with quantity and cost.
	 */
	public DisassembleWorkOrderItemPartDetailItemResult addDisassembleWorkOrderItemReceiver(
			DisassembleWorkOrderItemPK pk, BB2Part part, BigDecimal qty, BigDecimal cost)
			throws InvokeException {
		try {
			return (DisassembleWorkOrderItemPartDetailItemResult) new AddDisassembleWorkOrderItemReceiverExecuter(
					pk, part, qty, cost, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Batch receiver add from one part-to-quantity map; unlike the issue batch, there is no
	 * comments map.
	 */
	@Override
	public void addDisassembleWorkOrderItemReceiver(DisassembleWorkOrderItemPK woItemPK, LinkedHashMap<BB2Part,BigDecimal> qtyMap)
			throws InvokeException {
		try {
			new BatchAddDisassembleWorkOrderItemReceiverExecuter(woItemPK,qtyMap, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Batch receiver update, with the same map shape.
	 */
	@Override
	public void updateDisassembleWorkOrderItemReceiver(DisassembleWorkOrderItemPK woItemPk, LinkedHashMap<BB2Part,BigDecimal> iQtyMap)
			throws InvokeException {
		try {
			new BatchUpdateDisassembleWorkOrderItemReceiverExecuter(woItemPk,iQtyMap, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Approval entry for an employee id through the executer.
	 */
	public DisassembleWorkOrderApprovalVO addDisassembleWorkOrderApproval(String employeeId)
			throws InvokeException {
		try {
			return (DisassembleWorkOrderApprovalVO) new AddDisassembleWorkOrderApprovalExecuter(
					employeeId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Approval update through the executer.
	 */
	public DisassembleWorkOrderApprovalVO updateDisassembleWorkOrderApproval(
			DisassembleWorkOrderApprovalVO vo) throws InvokeException {
		try {
			return (DisassembleWorkOrderApprovalVO) new UpdateDisassembleWorkOrderApprovalExecuter(
					vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes an approval by value object.
	 */
	public void deleteDisassembleWorkOrderApproval(DisassembleWorkOrderApprovalVO vo)
			throws InvokeException {
		try {
			DisassembleWorkOrderDao wdao = new DisassembleWorkOrderDao(getBB2Account());
			wdao.deleteDisassembleWorkOrderApproval(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes approvals by employee id.
	 */
	public void deleteDisassembleWorkOrderApproval(String empId) throws InvokeException {
		try {
			DisassembleWorkOrderDao wdao = new DisassembleWorkOrderDao(getBB2Account());
			wdao.deleteDisassembleWorkOrderApproval(empId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Approval by user number.
	 */
	public DisassembleWorkOrderApprovalVO getDisassembleWorkOrderApprovalByUserNumber(String username)
			throws InvokeException {
		try {
			DisassembleWorkOrderDao wdao = new DisassembleWorkOrderDao(getBB2Account());
			return wdao.getDisassembleWorkOrderApprovalByUserNumber(username);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Approval by employee id.
	 */
	public DisassembleWorkOrderApprovalVO getDisassembleWorkOrderApprovalByEmployeeId(String empId)
			throws InvokeException {
		try {
			DisassembleWorkOrderDao wdao = new DisassembleWorkOrderDao(getBB2Account());
			return wdao.getDisassembleWorkOrderApprovalByEmployeeId(empId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Existence check by username.
	 */
	public boolean isDisassembleWorkOrderApprovalExistent(String username)
			throws InvokeException {
		try {
			DisassembleWorkOrderDao wdao = new DisassembleWorkOrderDao(getBB2Account());
			return wdao.isDisassembleWorkOrderApprovalExistent(username);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged approvals, with getAllDisassembleWorkOrderApprovalsCount as the total.
	 */
	public Collection<DisassembleWorkOrderApprovalVO> findAllDisassembleWorkOrderApprovals(
			int firstIndex, int maxLength) throws InvokeException {
		try {
			DisassembleWorkOrderDao wdao = new DisassembleWorkOrderDao(getBB2Account());
			return wdao.findAllDisassembleWorkOrderApprovals(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Total for the approval list.
	 */
	public int getAllDisassembleWorkOrderApprovalsCount() throws InvokeException {
		try {
			DisassembleWorkOrderDao wdao = new DisassembleWorkOrderDao(getBB2Account());
			return wdao.getAllDisassembleWorkOrderApprovalsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Only BizException is wrapped; a runtime failure in the upload executer propagates unchanged.
	 */
	public Collection<DisassembleWorkOrderDocumentVO> uploadOrUpdateFTPDWODoc(MiscDocAgent miscDocAgent)
			throws InvokeException {
		try {
			// The result is cast to a collection of document rows without a check.
			return (Collection<DisassembleWorkOrderDocumentVO>) new FTPDWODocUploadExecuter(miscDocAgent,
					getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Catches all exceptions, including a failed byte[] cast, and wraps them as InvokeException.
	 */
	public byte[] downloadFTPDWODoc(MiscDocAgent miscDocAgent)
			throws InvokeException {
		try {
			return (byte[])new FTPDWODocDownloadExecuter(miscDocAgent,
					getBB2Account()).execute();
		} catch (Exception e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Catches all exceptions and wraps them as InvokeException.
	 */
	public void deleteFTPDWODoc(MiscDocAgent miscDocAgent) throws InvokeException {
		try {
			new FTPDWODocDeleteExecuter(miscDocAgent, getBB2Account()).execute();
		} catch (Exception e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Document records of a disassemble order.
	 */
	public Collection<DisassembleWorkOrderDocumentVO> findDisassembleWorkOrderDocumentInfo(String workOrderNumber)
			throws InvokeException {
		try {
			DisassembleWorkOrderDao dao = new DisassembleWorkOrderDao(getBB2Account());
			return dao.findDisassembleWorkOrderDocumentInfo(workOrderNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One document record by id.
	 */
	public DisassembleWorkOrderDocumentVO getDisassembleWorkOrderDocumentByID(Long id)
			throws InvokeException {
		try {
			DisassembleWorkOrderDao dao = new DisassembleWorkOrderDao(getBB2Account());
			return dao.getDisassembleWorkOrderDocByID(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	
	/**
	 * Receiver delete by value object through the executer.
	 */
	public void deleteDisassembleWorkOrderItemReceiver(
			DisassembleWorkOrderItemReceiverVO done)
	        throws InvokeException {
		try {
			new DeleteDisassembleWorkOrderItemReceiverExecuter(done,
					getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Key-based receiver delete through the same executer.
	 */
	public void deleteDisassembleWorkOrderItemReceiver(DisassembleWorkOrderItemReceiverPK done)
	        throws InvokeException {
		try {
			new DeleteDisassembleWorkOrderItemReceiverExecuter(done,
					getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * All keys go to one batch executer call.
	 */
	public void deleteDisassembleWorkOrderItemReceivers(ArrayList<DisassembleWorkOrderItemReceiverPK> doneList)
	        throws InvokeException {
		try {
			new BatchDeleteDisassembleWorkOrderItemReceiverExecuter(doneList, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * One disassemble item by key.
	 */
	public DisassembleWorkOrderItemVO getDisassembleWorkOrderItemById(DisassembleWorkOrderItemPK pk) throws InvokeException {
		try {
			DisassembleWorkOrderDao wdao = new DisassembleWorkOrderDao(getBB2Account());
			return wdao.getDisassembleWorkOrderItemById(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Open disassemble items filtered by startWith, paged.
	 * getOpenDisassembleWorkOrderListResultsByDwoNumberCount is the total.
	 */
	public Collection<DisassembleWorkOrderItemListResult> findOpenDisassembleWorkOrderListResultsByDwoNumber(
			String startWith, int firstIndex, int maxLength) throws InvokeException {
		try {
			DisassembleWorkOrderDao wdao = new DisassembleWorkOrderDao(getBB2Account());
			return wdao.findOpenDisassembleWorkOrderListResultsByDwoNumber(startWith, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Empty number and null vendor leave those filters open, so only the part number and
	 * alternative narrow the search.
	 */
	public int getDisassembleWorkOrderListResultsByPNCount(String pn, String pa) throws InvokeException {
		try {
			DisassembleWorkOrderDao wdao = new DisassembleWorkOrderDao(getBB2Account());
			// Four-argument count: an empty number, pn, pa and a null vendor.
			// findDisassembleWorkOrderListResultsByPN passes the same four.
			return wdao.findDisassembleWorkOrderItemListResultsByDwoPKStatusCount("", pn, pa, null);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Paged rows for the part number and alternative, using the same four filters as the count.
	 */
	public Collection<DisassembleWorkOrderItemListResult> findDisassembleWorkOrderListResultsByPN(String pn, String pa, int firstIndex, int maxLength) throws InvokeException {
		try {
			DisassembleWorkOrderDao wdao = new DisassembleWorkOrderDao(getBB2Account());
			return wdao.findDisassembleWorkOrderItemListResultsByDwoPKStatus("", pn, pa, null, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Open here means the two statuses OPEN and NOT APPROVED. The matching find method uses the
	 * same pair, so counts and pages agree.
	 */
	public int getOpenDisassembleWorkOrderListResultsByVendorIdCount(
			String vendor) throws InvokeException {
		try {
			DisassembleWorkOrderDao wdao = new DisassembleWorkOrderDao(getBB2Account());
			// The status array selects the five-argument DAO overload rather than the
			// four-argument one used by the part search.
			return wdao.findDisassembleWorkOrderItemListResultsByDwoPKStatusCount("", "", "", vendor, new String[]{"OPEN", "NOT APPROVED"});
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Keep this status pair identical to getOpenDisassembleWorkOrderListResultsByVendorIdCount, or
	 * paging totals stop matching the rows returned.
	 */
	public Collection<DisassembleWorkOrderItemListResult> findOpenDisassembleWorkOrderListResultsByVendorId(String vendId, 
			int firstIndex, int maxLength) throws InvokeException {
		try {
			DisassembleWorkOrderDao wdao = new DisassembleWorkOrderDao(getBB2Account());
			// A fresh status array is built on every call.
			return wdao.findDisassembleWorkOrderItemListResultsByDwoPKStatus("", "", "", vendId,  new String[]{"OPEN", "NOT APPROVED"}, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Status filter is CANCELLED only; the empty strings leave number, part and vendor unfiltered.
	 */
	public int getCancelledDisassembleWorkOrderListResultsCount() throws InvokeException {
		try {
			DisassembleWorkOrderDao wdao = new DisassembleWorkOrderDao(getBB2Account());
			// The vendor here is the empty string, where the part search passes null.
			return wdao.findDisassembleWorkOrderItemListResultsByDwoPKStatusCount("", "", "", "", new String[]{"CANCELLED"});
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Must use the same CANCELLED filter as the count method above.
	 */
	public Collection<DisassembleWorkOrderItemListResult> findCancelledDisassembleWorkOrderListResults(
			int firstIndex, int maxLength) throws InvokeException {
		try {
			DisassembleWorkOrderDao wdao = new DisassembleWorkOrderDao(getBB2Account());
			return wdao.findDisassembleWorkOrderItemListResultsByDwoPKStatus("", "", "", "", new String[]{"CANCELLED"}, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * The single status is wrapped in a one-element array. A null status becomes an array holding
	 * one null, not a null array.
	 */
	public int getDisassembleWorkOrderListResultsByDateCount(String dateType,
			Date dateFrom, Date dateTo, String pn, String pa,
			String vendId, String projectCode, String createdUser,
			String relateDoc, String contact,
			String status,boolean reverse, String accountNumber, String deptId)
			throws InvokeException {
		try {
			DisassembleWorkOrderDao wdao = new DisassembleWorkOrderDao(getBB2Account());
			// Seventeen arguments: a leading null, the date filter, part fields, vendor, the
			// status array, project, true, user, related doc, contact, account, department, null
			// and reverse.
			return wdao.findDisassembleWorkOrderItemListResultsByDateCount(null,
					dateType, dateFrom, dateTo, pn, pa, vendId, new String[] {status},
					projectCode, true, createdUser, relateDoc, contact,
					accountNumber, deptId, null, reverse);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Wraps the status into a one-element array like the count method, so a list and its count use
	 * the same status filter. This call passes true after contact, but the count call does not
	 * take that argument.
	 */
	public Collection<DisassembleWorkOrderItemListResult> findDisassembleWorkOrderListResultsByDate(String dateType,
			Date dateFrom, Date dateTo, String pn, String pa,
			String supplierId, String projectCode, String createdUser,
			String relateDoc, String contact,
			String status,boolean reverse, String accountNumber, String deptId,
			int firstIndex, int maxLength) throws InvokeException {
		try {
			DisassembleWorkOrderDao wdao = new DisassembleWorkOrderDao(getBB2Account());
			// Eighteen filter arguments plus paging. supplierId fills the slot the count fills
			// with vendId.
			return wdao.findDisassembleWorkOrderItemListResultsByDate(null,
					dateType, dateFrom, dateTo, pn, pa, supplierId, new String[] {status},
					projectCode, true, createdUser, relateDoc, contact, true,
					accountNumber, deptId, null, reverse ,firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Fixed to status CLOSED. The paging window is Integer.MIN_VALUE to Integer.MAX_VALUE, which
	 * asks the DAO for every matching row in one call. The extra true before the window is the
	 * only argument that differs from findDisassembleWorkOrderListResultsByDate.
	 */
	public Collection<DisassembleWorkOrderItemListResult> findNotCreateGlOfDisassembleWorkOrderItem(String dateType,
			Date dateFrom, Date dateTo, String pn, String pa,
			String vendId, String projectCode, String createdUser,
			String relateDoc, String contact,
			String accountNumber, String deptId)
			throws InvokeException {
		// Takes no status, reverse or paging from the caller; all three are fixed inside.
		try {
			DisassembleWorkOrderDao wdao = new DisassembleWorkOrderDao(getBB2Account());
			// The false in the reverse position means results are never reversed here.
			return wdao.findDisassembleWorkOrderItemListResultsByDate(null,
					dateType, dateFrom, dateTo, pn, pa, vendId, new String[] {"CLOSED"},
					projectCode, true, createdUser, relateDoc, contact, true,
					accountNumber, deptId, null, false, true, Integer.MIN_VALUE, Integer.MAX_VALUE);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	
	/**
	 * Total for findOpenDisassembleWorkOrderListResultsByDwoNumber.
	 */
	public int getOpenDisassembleWorkOrderListResultsByDwoNumberCount(
			String startWith) throws InvokeException {
		try {
			DisassembleWorkOrderDao wdao = new DisassembleWorkOrderDao(getBB2Account());
			return wdao
					.getOpenDisassembleWorkOrderListResultsByDwoNumberCount(startWith);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Open disassemble items for one part, paged.
	 */
	public Collection<DisassembleWorkOrderItemListResult> findOpenDisassembleWorkOrderItemListResultsByPartPK(
			PartPK pk, int firstIndex, int maxLength) throws InvokeException {
		try {
			DisassembleWorkOrderDao wdao = new DisassembleWorkOrderDao(getBB2Account());
			return wdao.findOpenDisassembleWorkOrderItemListResultsByPartPK(pk,
					firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the part listing, from the DAO's find-named count method.
	 */
	public int getOpenDisassembleWorkOrderItemListResultsByPartPkCount(
			PartPK partPk) throws InvokeException {
		try {
			DisassembleWorkOrderDao wdao = new DisassembleWorkOrderDao(getBB2Account());
			return wdao.findOpenDisassembleWorkOrderItemListResultsByPartPKCount(partPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Only the number is given; part, alternative and vendor are null.
	 */
	public Collection<DisassembleWorkOrderItemListResult> findDisassembleWorkOrderListResultsByDwoNumber(
			String dwoNumber, int firstIndex, int maxLength) throws InvokeException {
		try {
			DisassembleWorkOrderDao wdao = new DisassembleWorkOrderDao(getBB2Account());
			// Four filters before paging, the same four-argument form the part search uses.
			return wdao.findDisassembleWorkOrderItemListResultsByDwoPKStatus(dwoNumber, null, null, null, 
					firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Count with the same number and three nulls as
	 * findDisassembleWorkOrderListResultsByDwoNumber.
	 */
	public int getDisassembleWorkOrderListResultsCountByDwoNumber(
			String dwoNumber) throws InvokeException {
		try {
			DisassembleWorkOrderDao wdao = new DisassembleWorkOrderDao(getBB2Account());
			return wdao.findDisassembleWorkOrderItemListResultsByDwoPKStatusCount(dwoNumber, null, null, null);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Received detail rows from WareHouseShippingDao, returned as a raw List and paged.
	 */
	public List findDisassembleWorkOrderReceivedDetail(
			DisassembleWorkOrderItemPK pk, BB2Part part, String description,
			int firstIndex, int maxLength) throws InvokeException {
		try {
			WareHouseShippingDao dao = new WareHouseShippingDao(
					getBB2Account());
			return dao.findDisassembleWorkOrderReceivedDetail(pk, part, description,
					 firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count counterpart of findDisassembleWorkOrderReceivedDetail, but it queries
	 * WareHouseReceiverDao, not WareHouseShippingDao.
	 */
	public int getDisassembleWorkOrderReceivedDetail(DisassembleWorkOrderItemPK pk,
			BB2Part part, String description) throws InvokeException {
		try {
			WareHouseReceiverDao dao = new WareHouseReceiverDao(
					getBB2Account());
			// Same three filters as the list, so the count covers the same filter values even
			// though it comes from another DAO.
			return dao.getDisassembleWorkOrderReceivedDetail(pk, part, description);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Returns the DAO's raw Object array; callers must know the element order the DAO uses.
	 */
	public Object[] getDisassembleWorkOrderReceivedDetailTotal(DisassembleWorkOrderItemPK dwoItemPk, BB2Part part, String description)
			throws InvokeException {
		try {
			WareHouseReceiverDao dao = new WareHouseReceiverDao(
					getBB2Account());
			// The same three filters as the list and the count.
			return dao.getDisassembleWorkOrderReceivedDetailTotal(dwoItemPk, part,
					description);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Same executer and flag as getWorkOrderWithOrderApplyByWo. The cast succeeds only when the id
	 * refers to a disassemble work order.
	 */
	public DisassembleWorkOrderVO getDisassembleWorkOrderWithOrderApplyByDwo(Long id)
			throws InvokeException {
		try {
			// A failed cast raises ClassCastException, which is not wrapped.
			return (DisassembleWorkOrderVO) new ApprovalOrderApprovalExecuter(id,
					true, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Total received cost for one disassemble item, as the DAO sums it.
	 */
	public BigDecimal getDWIPartDetailTotalReceivedCost(
			DisassembleWorkOrderItemPK dwoItemPK) throws InvokeException {
		try {
			DisassembleWorkOrderDao dao = new DisassembleWorkOrderDao(getBB2Account());
			return dao.getDWIPartDetailTotalReceivedCost(dwoItemPK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Largest quantity still receivable for one item, from the receiver DAO.
	 */
	public BigDecimal getWorkOrderItemMaxReceivableQty(WorkOrderItemPK woItemPk)
			throws InvokeException {
		try {
			WareHouseReceiverDao dao = new WareHouseReceiverDao(getBB2Account());
			return dao.getWorkOrderItemMaxReceivableQty(woItemPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * The same figure for every item of an order, keyed by item key.
	 */
	public HashMap<WorkOrderItemPK, BigDecimal> getWorkOrderMaxReceivableQty(String workOrderNumber)
			throws InvokeException {
		try {
			WareHouseReceiverDao dao = new WareHouseReceiverDao(getBB2Account());
			return dao.getWorkOrderMaxReceivableQty(workOrderNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Passes the whole key array to one executer, so the general ledger record covers all given
	 * items together.
	 */
	public GeneralLedgerVO batchDisassembelWorkOrderGLByDwoItem(
			DisassembleWorkOrderItemPK[] pks, String glType, String glSummary)
			throws InvokeException {
		try {
			// glType and glSummary go with the keys, and the GeneralLedgerVO result is cast
			// without a check.
			return (GeneralLedgerVO) new BatchDisassembelWorkOrderGLExecuter(
					pks, glType, glSummary, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Disassemble orders by number, statuses and supplier, paged. The count method takes the same
	 * three.
	 */
	public List<DisassembleWorkOrderListResult> findDisassembleWorkOrderListResultById(
			String dwoNumberFrom, String[] status, String supplierID,
			int firstIndex, int max) throws InvokeException {
		try {
			DisassembleWorkOrderDao dao = new DisassembleWorkOrderDao(getBB2Account());
			return dao.findDisassembleWorkOrderListResultById(dwoNumberFrom, status, supplierID,
					firstIndex, max);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findDisassembleWorkOrderListResultById.
	 */
	public int getDisassembleWorkOrderListResultByIdCount(String dwoNumberFrom,
			String[] status, String supplierID) throws InvokeException {
		try {
			DisassembleWorkOrderDao dao = new DisassembleWorkOrderDao(getBB2Account());
			return dao.getDisassembleWorkOrderListResultByIdCount(dwoNumberFrom, status, supplierID);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The map is passed raw to the DAO. The matching find method must receive the same map to keep
	 * count and page consistent.
	 */
	public int getWorkOrderItemLaborCostCount(Date dateFrom, Date dateTo,
			String wo, String woi, String vendId, Map mechMap  ) throws InvokeException {
		try {
			WorkOrderDao dao = new WorkOrderDao(getBB2Account());
			// Six filters, identical to the find call minus paging.
			return dao.getWorkOrderItemLaborCostCount(dateFrom, dateTo, wo, woi, vendId, mechMap);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged labor cost rows, pairing with getWorkOrderItemLaborCostCount.
	 */
	public List<WorkOrderItemLaborCostListResult> findWorkOrderItemLaborCost(Date dateFrom, Date dateTo,
			String wo, String woi, String vendId, Map mechMap, int firstIndex, int maxLength) throws InvokeException {
		try {
			WorkOrderDao dao = new WorkOrderDao(getBB2Account());
			return dao.findWorkOrderItemLaborCost(dateFrom, dateTo, wo, woi, vendId, mechMap, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	
	/**
	 * The client map and paging go straight to the DAO, and the count and total methods below take
	 * the same filters.
	 */
	public Collection<WOCostStatisticsReportListResult> findWorkOrderItemInWipByDateList(
			String workOrderNumber, String itemNo, String vendor, Date dateFrom,
			Date dateTo, Map clientMap, int firstIndex, int maxLength) throws InvokeException {
		try {
			WorkOrderDao wo = new WorkOrderDao(getBB2Account());
			// Order, item and vendor filters with a date range and the client map, then paging.
			return wo.findWorkOrderItemInWipByDateList( workOrderNumber, itemNo, vendor,
					 dateFrom, dateTo, clientMap,firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count with the same six filters as the WIP-by-date list.
	 */
	public int getWorkOrderItemInWipByDateListCount(String woNumber,
			String itemNum, String vendor, Date from, Date to, Map clientMap) throws InvokeException {
		try {
			WorkOrderDao wo = new WorkOrderDao(getBB2Account());
			return wo.getWorkOrderItemInWipByDateListCount(woNumber,  itemNum, vendor, from, to, clientMap);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Unpaged total over the same filters as findWorkOrderItemInWipByDateList.
	 */
	public List<WOCostStatisticsReportListResult> getWorkOrderItemInWipByDateListTotal(
			String wo, String woItem, String vendor, Date from, Date to, Map clientMap)
			throws InvokeException {
		try {
			WorkOrderDao wo1 = new WorkOrderDao(getBB2Account());
			// The local is named wo1 because the parameter wo already holds the order number.
			return wo1.findWorkOrderItemInWipByDateListTotal(wo, woItem,vendor,from, to,clientMap);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Issue check rows for one item and part, from the DAO's issue check query.
	 */
	public List<WorkOrderItemIssueCheckResult> findWorkOrderItemIssueByBB2part(
			WorkOrderItemPK woItemPK, BB2Part part) throws InvokeException {
		try {
			WorkOrderDao dao = new WorkOrderDao(getBB2Account());
			return dao.findWorkOrderItemIssueCheckByBB2part(woItemPK, part);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Updates item reference documents from the agent's contents in one DAO call.
	 */
	public void updateWorkOrderItemRefDoc(RemovePORefDocAgent agent) throws InvokeException {
		try {
			WorkOrderDao dao = new WorkOrderDao(getBB2Account());
			dao.updateWorkOrderItemRefDoc(agent);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

}
