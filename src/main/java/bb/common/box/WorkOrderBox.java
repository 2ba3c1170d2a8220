/*
 * Declares one interface for work-order operations, with no bodies, fields or default methods, so
 * it fixes no shared state and no order of calls. The areas it covers are work orders and their
 * items, item issues and time details, approvals, worksheets, work-instruction sequences,
 * reference documents, boilerplate, part use types, delivery-rate figures and disassemble work
 * orders. Many list queries come in pairs. A find method takes the filters plus start and count
 * and returns a collection, and a count method takes the same filters without start and count.
 * Each method except getWorkOrderVendorIDByWo declares throws Exception, so callers must catch or
 * propagate it.
 */
package bb.common.box;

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
 * Interface members are implicitly public and abstract, so the explicit modifiers here change
 * nothing. Because no method has a default body, any implementing class must supply every declared
 * operation before it compiles.
 */
public abstract interface WorkOrderBox
{
  /**
   * This is the paged half of a pair with getWorkOrderListResultsCount, which takes the same
   * woNumber, status array and vendorId in the same order. status is a String array, so one call
   * can pass several values.
   */
  public abstract Collection<WorkOrderListResult> findWorkOrderListResults(String woNumber, String[] status, String vendorId, int start, int count)
    throws Exception;

  public abstract int getWorkOrderListResultsCount(String woNumber, String[] status, String vendorId)
    throws Exception;

  /**
   * Takes the same woNumber as findWorkOrderListResults but returns WorkOrderItemListResult rather
   * than WorkOrderListResult. Its count partner, getWorkOrderListResultsCountByWoNumber, takes
   * only woNumber.
   */
  public abstract Collection<WorkOrderItemListResult> findWorkOrderListResultsByWoNumber(String woNumber, int start, int count)
    throws Exception;

  public abstract int getWorkOrderListResultsCountByWoNumber(String woNumber)
    throws Exception;

  /**
   * The open variant of the by-woNumber query. Its count partner puts "Count" after "ByWoNumber"
   * in its name, unlike the non-open pair just above.
   */
  public abstract Collection<WorkOrderItemListResult> findOpenWorkOrderListResultsByWoNumber(String woNumber, int start, int count)
    throws Exception;

  public abstract int getOpenWorkOrderListResultsByWoNumberCount(String woNumber)
    throws Exception;

  public abstract Collection<WorkOrderListResult> findOpenWorkOrderListResults(String woNumber, int start, int count)
    throws Exception;

  public abstract int getOpenWorkOrderListResultsCount(String woNumber)
    throws Exception;

  /**
   * Takes no start or count, so the full match comes back in one collection. includeClosed and
   * onlyMaster are plain booleans, so a caller must pass both on every call.
   */
  public abstract Collection<WorkOrderItemListResult> findAllTopMasterWorkOrder(Date fromDate, Date toDate, String woNumber, String partNumber, String status, String user, boolean includeClosed, boolean onlyMaster, String category, String wiSetID)
    throws Exception;

  public abstract Collection<WorkOrderListResult> findWorkOrderListResultsByVendorId(String vendorId, int start, int count)
    throws Exception;

  public abstract int getWorkOrderListResultsCountByVendorId(String vendorId)
    throws Exception;

  /**
   * Returns WorkOrderItemInfoResult in pages. getAllMasterWorkOrderCount takes the same four
   * strings in the same order.
   */
  public abstract Collection<WorkOrderItemInfoResult> findAllMasterWorkOrder(String woNumber, String partNumber, String status, String user, int start, int count)
    throws Exception;

  public abstract int getAllMasterWorkOrderCount(String woNumber, String partNumber, String status, String user)
    throws Exception;

  /**
   * Looks up by a single item key and returns a collection of WorkOrderItemVO, so one key can
   * yield several results or none.
   */
  public abstract Collection<WorkOrderItemVO> getSubWorkOrderByWorkOrderItemPK(WorkOrderItemPK woItemPk)
    throws Exception;

  /**
   * Keyed by a boxed Long orderApplyId rather than a woNumber string. A boxed parameter lets a
   * caller pass null without a compile error.
   */
  public abstract WorkOrderVO getWorkOrderWithOrderApplyByWo(Long orderApplyId)
    throws Exception;

  /**
   * The throws clause names InvokeException alone, without Exception. Whether a caller must catch
   * anything therefore depends on where InvokeException sits in the exception hierarchy.
   */
  public abstract String getWorkOrderVendorIDByWo(String woNumber)
    throws InvokeException;

  public abstract WorkOrderVO getWorkOrderByWo(String woNumber)
    throws Exception;

  /**
   * The setter takes an item key plus refDoc, while clearWorkOrderItemReferenceDocOne takes refDoc
   * alone. Clearing is therefore addressed by the document value, not by an item key.
   */
  public abstract void setWorkOrderItemReferenceDocOne(WorkOrderItemPK woItemPk, String refDoc)
    throws Exception;

  /**
   * Same shape as the first reference-doc slot. Slots One and Two each have their own set and
   * clear pair, so changing one slot's calls does not touch the other.
   */
  public abstract void setWorkOrderItemReferenceDocTwo(WorkOrderItemPK woItemPk, String refDoc)
    throws Exception;

  public abstract void clearWorkOrderItemReferenceDocOne(String refDoc)
    throws Exception;

  public abstract void clearWorkOrderItemReferenceDocTwo(String refDoc)
    throws Exception;

  /**
   * Takes everything through a WO2WOAgent and returns a String.
   */
  public abstract String copyWorkOrderFromWorkOrder(WO2WOAgent agent)
    throws Exception;

  /**
   * Takes a user string along with the item key and returns a WorkOrderItemPK.
   */
  public abstract WorkOrderItemPK reviewWorkOrderItemCost(WorkOrderItemPK woItemPk, String user)
    throws Exception;

  /**
   * items is a raw ArrayList, so the compiler checks nothing about its elements, and a wrong
   * element type surfaces only at run time. force is a separate boolean flag.
   */
  public abstract WorkOrderItemPK setupWorkOrderItem(WorkOrderItemPK woItemPk, ArrayList items, boolean force)
    throws Exception;

  public abstract WorkOrderItemVO getWorkOrderItemById(WorkOrderItemPK woItemPk)
    throws Exception;

  public abstract WorkOrderItemVO getWorkOrderItemByIdForWOLabel(WorkOrderItemPK woItemPk)
    throws Exception;

  /**
   * Same key as getWorkOrderItemById plus a fromDate and toDate pair.
   */
  public abstract WorkOrderItemVO getWorkOrderItemWithWIById(WorkOrderItemPK woItemPk, Date fromDate, Date toDate)
    throws Exception;

  /**
   * Unlike setupWorkOrderItem, this list is typed to WorkOrderWorkItemDateAgent, so the compiler
   * rejects other element types. It returns nothing.
   */
  public abstract void saveWorkOrderItemDate(ArrayList<WorkOrderWorkItemDateAgent> dateAgents)
    throws Exception;

  /**
   * Overloaded with the four-argument form below that adds a boolean setup. Each overload has a
   * matching getNotSetupWorkOrderItemListResultsCount overload with the same filters.
   */
  public abstract Collection<WorkOrderItemListResult> findNotSetupWorkOrderItemListResults(String woNumber, int start, int count)
    throws Exception;

  public abstract int getNotSetupWorkOrderItemListResultsCount(String woNumber)
    throws Exception;

  public abstract Collection<WorkOrderItemListResult> findNotSetupWorkOrderItemListResults(String woNumber, boolean setup, int start, int count)
    throws Exception;

  public abstract int getNotSetupWorkOrderItemListResultsCount(String woNumber, boolean setup)
    throws Exception;

  /**
   * The richer overload adds status and setup to woNumber, partNumber and vendorId. Its count
   * partner drops only start and count.
   */
  public abstract Collection<WorkOrderItemListResult> findWorkOrderItemListResults(String woNumber, String partNumber, String status, String vendorId, boolean setup, int start, int count)
    throws Exception;

  public abstract int getWorkOrderItemListResultsCount(String woNumber, String partNumber, String status, String vendorId, boolean setup)
    throws Exception;

  /**
   * The three-filter overload, paired with the three-string getWorkOrderItemListResultsCount.
   */
  public abstract Collection<WorkOrderItemListResult> findWorkOrderItemListResults(String woNumber, String partNumber, String vendorId, int start, int count)
    throws Exception;

  public abstract int getWorkOrderItemListResultsCount(String woNumber, String partNumber, String vendorId)
    throws Exception;

  /**
   * Takes the same three strings in the same order as getWorkOrderItemListResultsCount just above.
   * The two count methods differ in name only.
   */
  public abstract int getWorkOrderItemListResultsWithoutLikeCount(String woNumber, String partNumber, String vendorId)
    throws Exception;

  /**
   * Filters by a PartPK key object rather than a part-number string. The count partner spells it
   * "PartPk".
   */
  public abstract Collection<WorkOrderItemListResult> findOpenWorkOrderItemListResultsByPartPK(PartPK partPk, int start, int count)
    throws Exception;

  public abstract int getOpenWorkOrderItemListResultsByPartPkCount(PartPK partPk)
    throws Exception;

  /**
   * Takes partNumber and vendorId with paging. getWorkOrderItemListResultsCountByPartNumberLike
   * takes the same two strings.
   */
  public abstract Collection<WorkOrderItemListResult> findWorkOrderItemListResultsByPartNumberLike(String partNumber, String vendorId, int start, int count)
    throws Exception;

  public abstract int getWorkOrderItemListResultsCountByPartNumberLike(String partNumber, String vendorId)
    throws Exception;

  public abstract Collection<WorkOrderItemListResult> findOpenWorkOrderItemListResults(boolean setup, int start, int count)
    throws Exception;

  public abstract int getOpenWorkOrderItemListResultsCount()
    throws Exception;

  /**
   * The count partner, getWOItemsCanIssueCount, takes the same woNumber, setup, date pair and
   * onHold in the same order.
   */
  public abstract Collection<WorkOrderItemListResult> findWOItemsCanIssue(String woNumber, boolean setup, Date fromDate, Date toDate, boolean onHold, int start, int count)
    throws Exception;

  public abstract int getWOItemsCanIssueCount(String woNumber, boolean setup, Date fromDate, Date toDate, boolean onHold)
    throws Exception;

  /**
   * The three-string open overload. getOpenWorkOrderItemListResultsCount has a matching
   * three-string overload.
   */
  public abstract Collection<WorkOrderItemListResult> findOpenWorkOrderItemListResults(String woNumber, String partNumber, String vendorId, int start, int count)
    throws Exception;

  public abstract int getOpenWorkOrderItemListResultsCount(String woNumber, String partNumber, String vendorId)
    throws Exception;

  public abstract Collection<WorkOrderItemListResult> findOpenUnHoldWorkOrderItemListResults(String woNumber, String vendorId, String user, boolean setup, int start, int count)
    throws Exception;

  /**
   * The parameters are named wo and vendor here but woNumber and vendorId in the finder. Java
   * binds arguments by position, so callers must keep the order woNumber, vendorId, user, setup.
   */
  public abstract int getOpenUnHoldWorkOrderItemListResultsCount(String wo, String vendor, String user, boolean setup)
    throws Exception;

  /**
   * Takes no filters at all, only start and count. getDueWorkOrderItemListResultsCount takes no
   * arguments.
   */
  public abstract Collection<WorkOrderItemListResult> findDueWorkOrderItemListResults(int start, int count)
    throws Exception;

  public abstract int getDueWorkOrderItemListResultsCount()
    throws Exception;

  /**
   * Takes fourteen filters before start and count, including a String array pn and a boolean
   * showNA. With this many adjacent String parameters, swapping two of them still compiles, so
   * call sites must follow this order exactly.
   */
  public abstract Collection<WorkOrderItemListResult> findWorkOrderItemListResultsByDate(String woNumber, Date fromDate, Date toDate, String partNumber, String vendorId, String user, String[] pn, String issueItem, String category, String initiationType, String status, String reportType, String reportOption, boolean showNA, int start, int count)
    throws Exception;

  /**
   * Takes the same fourteen filters as findWorkOrderItemListResultsByDate but no start or count,
   * and still returns a collection of WorkOrderItemListResult.
   */
  public abstract Collection<WorkOrderItemListResult> findWorkOrderItemListResultsByDateTotal(String woNumber, Date fromDate, Date toDate, String partNumber, String vendorId, String user, String[] pn, String issueItem, String category, String initiationType, String status, String reportType, String reportOption, boolean showNA)
    throws Exception;

  /**
   * Count partner of findWorkOrderItemListResultsByDate, with the same fourteen filters in the
   * same order.
   */
  public abstract int getWorkOrderItemListResultsCountByDate(String woNumber, Date fromDate, Date toDate, String partNumber, String vendorId, String user, String[] pn, String issueItem, String category, String initiationType, String status, String reportType, String reportOption, boolean showNA)
    throws Exception;

  /**
   * Paged by vendorId. getOpenWorkOrderCountByVendorId takes that same single string.
   */
  public abstract Collection<WorkOrderItemListResult> findOpenWorkOrderByVendorId(String vendorId, int start, int count)
    throws Exception;

  public abstract int getOpenWorkOrderCountByVendorId(String vendorId)
    throws Exception;

  /**
   * The unfiltered checklist query. The overload-free sibling findWorkOrderCheckListResults adds a
   * woNumber filter, and each has its own count method.
   */
  public abstract Collection<WorkOrderCheckListResult> findAllWorkOrderCheckListResults(int start, int count)
    throws Exception;

  public abstract int getAllWorkOrderCheckListResultsCount()
    throws Exception;

  public abstract Collection<WorkOrderCheckListResult> findWorkOrderCheckListResults(String woNumber, int start, int count)
    throws Exception;

  public abstract int getWorkOrderCheckListResultsCount(String woNumber)
    throws Exception;

  /**
   * Three initializers share woNumber, itemNumber and a BigDecimal qty. This one takes a
   * description in place of a PartPK, while the Part and Tool forms below take a PartPK.
   */
  public abstract WorkOrderItemVO initWorkOrderItemForNA(String woNumber, String itemNumber, String description, BigDecimal qty)
    throws Exception;

  public abstract WorkOrderItemVO initWorkOrderItemForPart(String woNumber, String itemNumber, PartPK partPk, BigDecimal qty)
    throws Exception;

  /**
   * Same parameter list as initWorkOrderItemForPart. The two differ only by name, so the compiler
   * cannot catch a call to the wrong one.
   */
  public abstract WorkOrderItemVO initWorkOrderItemForTool(String woNumber, String itemNumber, PartPK partPk, BigDecimal qty)
    throws Exception;

  public abstract boolean isWorkOrderItemExist(WorkOrderItemPK woItemPk)
    throws Exception;

  public abstract String getVendorForWorkOrder(String woNumber)
    throws Exception;

  /**
   * Takes only a vendorId and returns a String. updateWorkOrder and cancelWorkOrder also return
   * String, approveWorkOrder returns a WorkOrderVO, and deleteWorkOrder returns nothing.
   */
  public abstract String addWorkOrder(String vendorId)
    throws Exception;

  public abstract String updateWorkOrder(WorkOrderVO workOrderVO)
    throws Exception;

  public abstract String cancelWorkOrder(String woNumber)
    throws Exception;

  public abstract WorkOrderVO approveWorkOrder(WorkOrderVO workOrderVO)
    throws Exception;

  public abstract void deleteWorkOrder(WorkOrderVO workOrderVO)
    throws Exception;

  public abstract boolean isWorkOrderExist(String woNumber)
    throws Exception;

  /**
   * Takes no filters, only paging. getWorkOrderItemListResultsWithPartHoldCount takes no
   * arguments.
   */
  public abstract Collection<WorkOrderItemListResult> findWorkOrderItemListResultsWithPartHold(int start, int count)
    throws Exception;

  public abstract int getWorkOrderItemListResultsWithPartHoldCount()
    throws Exception;

  /**
   * Takes woNumber, partNumber, woitemStatus, vendorId and a date pair. The not-reviewed variant
   * below takes the same list without partNumber.
   */
  public abstract Collection<WorkOrderItemReviewCostResult> findWorkOrderItemReviewCostResults(String woNumber, String partNumber, String woitemStatus, String vendorId, Date fromDate, Date toDate, int start, int count)
    throws Exception;

  public abstract int getWorkOrderItemReviewCostResultsCount(String woNumber, String partNumber, String woitemStatus, String vendorId, Date fromDate, Date toDate)
    throws Exception;

  /**
   * Its count partner matches its five filters without partNumber, so the two review-cost pairs
   * cannot be swapped at a call site.
   */
  public abstract Collection<WorkOrderItemReviewCostResult> findNotReviewedWorkOrderItemReviewCostResults(String woNumber, String woitemStatus, String vendorId, Date fromDate, Date toDate, int start, int count)
    throws Exception;

  public abstract int getNotReviewedWorkOrderItemReviewCostResultsCount(String woNumber, String woitemStatus, String vendorId, Date fromDate, Date toDate)
    throws Exception;

  /**
   * Single-part overload, taking a BB2Part and a quantity and returning the detail row as a
   * WorkOrderItemPartDetailItemResult.
   */
  public abstract WorkOrderItemPartDetailItemResult addWorkOrderItemIssue(WorkOrderItemPK woItemPk, BB2Part part, BigDecimal qty)
    throws Exception;

  /**
   * The costed overload takes quantity, unit cost, total cost and a description instead of a part.
   * All three figures are BigDecimal, so they are passed as exact decimals rather than binary
   * doubles.
   */
  public abstract WorkOrderItemPartDetailItemResult addWorkOrderItemIssue(WorkOrderItemPK woItemPk, BigDecimal qty, BigDecimal unitCost, BigDecimal totalCost, String description)
    throws Exception;

  /**
   * The bulk overload takes parallel LinkedHashMaps keyed by BB2Part. Iteration follows insertion
   * order, and a part put twice keeps one entry: putting 2 and then 3 for an equal part leaves
   * only 3. A part present in partQtys but absent from partNotes yields null from partNotes.get.
   */
  public abstract void addWorkOrderItemIssue(WorkOrderItemPK woItemPk, LinkedHashMap<BB2Part, BigDecimal> partQtys, LinkedHashMap<BB2Part, String> partNotes)
    throws Exception;

  /**
   * Takes a whole WorkOrderItemIssueVO and returns the refreshed detail row. The map overload
   * below instead takes an item key with the same two LinkedHashMaps as the bulk add.
   */
  public abstract WorkOrderItemPartDetailItemResult updateWorkOrderItemIssue(WorkOrderItemIssueVO woItemIssueVO)
    throws Exception;

  public abstract void updateWorkOrderItemIssue(WorkOrderItemPK woItemPk, LinkedHashMap<BB2Part, BigDecimal> partQtys, LinkedHashMap<BB2Part, String> partNotes)
    throws Exception;

  /**
   * Four delete forms target an issue: by VO, by a single WorkOrderItemIssuePK, by an ArrayList of
   * keys, and by an IssuingItemResult.
   */
  public abstract void deleteWorkOrderItemIssue(WorkOrderItemIssueVO woItemIssueVO)
    throws Exception;

  public abstract void deleteWorkOrderItemIssues(ArrayList<WorkOrderItemIssuePK> woItemIssuePks)
    throws Exception;

  public abstract void deleteWorkOrderItemIssue(WorkOrderItemIssuePK woItemIssuePk)
    throws Exception;

  public abstract void deleteWorkOrderItemIssue(IssuingItemResult issuingItem)
    throws Exception;

  /**
   * Both lookups take a WorkOrderItemIssuePK. This one returns the stored VO, and the next returns
   * the detail-row result type.
   */
  public abstract WorkOrderItemIssueVO getWorkOrderItemIssueByPk(WorkOrderItemIssuePK woItemIssuePk)
    throws Exception;

  public abstract WorkOrderItemPartDetailItemResult getWorkOrderItemPartDetailItemResult(WorkOrderItemIssuePK woItemIssuePk)
    throws Exception;

  public abstract WorkOrderItemPartDetailResult getPartDetailResult(WorkOrderItemPK woItemPk)
    throws Exception;

  /**
   * Filters by woNumber, status and a BB2Part rather than by an item key. The next two take a
   * WorkOrderItemPK, and the second of them adds a date pair.
   */
  public abstract Collection<WorkOrderItemIssueVO> findOpenAndIssuedWorkOrderItemIssues(String woNumber, String status, BB2Part part)
    throws Exception;

  public abstract Collection<WorkOrderItemIssueVO> findWorkOrderItemIssues(WorkOrderItemPK woItemPk)
    throws Exception;

  public abstract Collection<WorkOrderItemIssueVO> findWorkOrderItemWithWipIssues(WorkOrderItemPK woItemPk, Date fromDate, Date toDate)
    throws Exception;

  public abstract int getWorkOrderItemIssuesCount(WorkOrderItemPK woItemPk)
    throws Exception;

  /**
   * Returns a boxed Short. A short value cannot exceed 32767, so any numbering scheme must stay
   * within that range.
   */
  public abstract Short getNextWorkOrderItemIssueItemNumber(WorkOrderItemPK woItemPk)
    throws Exception;

  /**
   * Single slot only. Like the item-level clear methods, the clear here is addressed by refDoc
   * alone, with no key.
   */
  public abstract void setWorkOrderItemIssueReferenceDocOne(WorkOrderItemIssuePK woItemIssuePk, String refDoc)
    throws Exception;

  public abstract void clearWorkOrderItemIssueReferenceDocOne(String refDoc)
    throws Exception;

  /**
   * Paged, with the same woNumber, partNumber and date pair as
   * getWorkOrderItemPartDetailNotIssuesCount.
   */
  public abstract Collection<WOItemPartDetailNotIssue> findWorkOrderItemPartDetailNotIssues(String woNumber, String partNumber, Date fromDate, Date toDate, int start, int count)
    throws Exception;

  public abstract int getWorkOrderItemPartDetailNotIssuesCount(String woNumber, String partNumber, Date fromDate, Date toDate)
    throws Exception;

  /**
   * Paged by woNumber. getWorkOrderItemInWipListCount and getWorkOrderItemPartInWipTotal take the
   * same single string, the latter returning a BB2DoubleCost.
   */
  public abstract Collection<WorkOrderItemInWipListResult> findWorkOrderItemInWipList(String woNumber, int start, int count)
    throws Exception;

  public abstract int getWorkOrderItemInWipListCount(String woNumber)
    throws Exception;

  public abstract BB2DoubleCost getWorkOrderItemPartInWipTotal(String woNumber)
    throws Exception;

  /**
   * Here the count method precedes its finder. Both take glNumber and the date pair, and the
   * finder adds start and count.
   */
  public abstract int getWoiDetailInWipCountByGlNumber(String glNumber, Date fromDate, Date toDate)
    throws Exception;

  public abstract Collection<WorkOrderItemPartDetailInWipVO> findWoiDetailInWipByGlNumber(String glNumber, Date fromDate, Date toDate, int start, int count)
    throws Exception;

  /**
   * Takes nine filters including a boolean onHold. The count partner repeats all nine in the same
   * order.
   */
  public abstract Collection<WOItemPartDetailNotIssue> findPartInWorkOrderPartDetail(String woNumber, String partNumber, String status, String vendorId, String employee, boolean onHold, String user, Date fromDate, Date toDate, int start, int count)
    throws Exception;

  public abstract int getPartInWorkOrderPartDetailCount(String woNumber, String partNumber, String status, String vendorId, String employee, boolean onHold, String user, Date fromDate, Date toDate)
    throws Exception;

  /**
   * Add and update both take and return a WorkOrderItemTimeDetailVO. The lookup and the delete use
   * a Long timeDetailId instead.
   */
  public abstract WorkOrderItemTimeDetailVO addWorkOrderItemTimeDetail(WorkOrderItemTimeDetailVO workOrderItemTimeDetailVO)
    throws Exception;

  /**
   * Takes an EmployeeLaborAgent and returns a boxed Long.
   */
  public abstract Long addEmployeeLabor(EmployeeLaborAgent laborAgent)
    throws Exception;

  public abstract WorkOrderItemTimeDetailVO updateWorkOrderItemTimeDetail(WorkOrderItemTimeDetailVO workOrderItemTimeDetailVO)
    throws Exception;

  public abstract WorkOrderItemTimeDetailVO getWorkOrderItemTimeDetailByPk(Long timeDetailId)
    throws Exception;

  public abstract void deleteWorkOrderItemTimeDetail(Long timeDetailId)
    throws Exception;

  /**
   * Takes the same item key as findWorkOrderTimeCards, getWorkOrderItemTimeDetailsCount and
   * getWorkOrderItemWorkCenterSumCost, each returning a different view.
   */
  public abstract WorkOrderItemTimeDetailResult getTimeDetailResult(WorkOrderItemPK woItemPk)
    throws Exception;

  public abstract Collection<WorkOrderTimeCardVO> findWorkOrderTimeCards(WorkOrderItemPK woItemPk)
    throws Exception;

  public abstract int getWorkOrderItemTimeDetailsCount(WorkOrderItemPK woItemPk)
    throws Exception;

  public abstract BigDecimal getWorkOrderItemWorkCenterSumCost(WorkOrderItemPK woItemPk)
    throws Exception;

  /**
   * Approvals are created from an employeeId string, updated by VO, and deleted by either VO or
   * employeeId. Lookups exist by userNumber and by employeeId.
   */
  public abstract WorkOrderApprovalVO addWorkOrderApproval(String employeeId)
    throws Exception;

  public abstract WorkOrderApprovalVO updateWorkOrderApproval(WorkOrderApprovalVO workOrderApprovalVO)
    throws Exception;

  public abstract void deleteWorkOrderApproval(WorkOrderApprovalVO workOrderApprovalVO)
    throws Exception;

  public abstract void deleteWorkOrderApproval(String employeeId)
    throws Exception;

  public abstract WorkOrderApprovalVO getWorkOrderApprovalByUserNumber(String userNumber)
    throws Exception;

  public abstract WorkOrderApprovalVO getWorkOrderApprovalByEmployeeId(String employeeId)
    throws Exception;

  public abstract boolean isWorkOrderApprovalExistent(String employeeId)
    throws Exception;

  /**
   * Paged. getAllWorkOrderApprovalsCount takes no arguments.
   */
  public abstract Collection<WorkOrderApprovalVO> findAllWorkOrderApprovals(int start, int count)
    throws Exception;

  public abstract int getAllWorkOrderApprovalsCount()
    throws Exception;

  /**
   * Three overloads: no argument, a raw ArrayList whose element type the compiler does not check,
   * and a full WorkOrderWorkSheetVO. Each returns a WorkOrderWorkSheetVO.
   */
  public abstract WorkOrderWorkSheetVO addWorkOrderWorkSheet()
    throws Exception;

  public abstract WorkOrderWorkSheetVO addWorkOrderWorkSheet(ArrayList items)
    throws Exception;

  public abstract WorkOrderWorkSheetVO addWorkOrderWorkSheet(WorkOrderWorkSheetVO workOrderWorkSheetVO)
    throws Exception;

  public abstract WorkOrderWorkSheetVO updateWorkOrderWorkSheet(WorkOrderWorkSheetVO workOrderWorkSheetVO)
    throws Exception;

  public abstract void deleteWorkOrderWorkSheet(WorkOrderWorkSheetVO workOrderWorkSheetVO)
    throws Exception;

  public abstract boolean isWorkOrderWorkSheetExistent(WorkOrderWorkSheetPK workSheetPk)
    throws Exception;

  /**
   * Returns a boxed Integer for a given employeeId. getNextWorkOrderWorkSheetItemNumber instead
   * takes the whole worksheet VO.
   */
  public abstract Integer getNextWorkOrderWorkSheetNumber(String employeeId)
    throws Exception;

  /**
   * Takes one worksheet VO and returns a collection of WorkOrderItemListResult, so a single call
   * can yield several rows.
   */
  public abstract Collection<WorkOrderItemListResult> makeWorkOrders(WorkOrderWorkSheetVO workOrderWorkSheetVO)
    throws Exception;

  public abstract WorkOrderWorkSheetVO getWorkOrderWorkSheetByPk(WorkOrderWorkSheetPK workSheetPk)
    throws Exception;

  public abstract Collection<WorkOrderWorkSheetVO> findAllWorkOrderWorkSheet(int start, int count)
    throws Exception;

  public abstract int getAllWorkOrderWorkSheetCount()
    throws Exception;

  /**
   * Takes no employee argument, like findAllMyWorkOrderWorkSheet. Neither signature says whose
   * worksheets are meant.
   */
  public abstract int getAllMyWorkOrderWorkSheetCount()
    throws Exception;

  public abstract Collection<WorkOrderWorkSheetVO> findWorkOrderWorkSheetByEmployeeId(String employeeId, int start, int count)
    throws Exception;

  public abstract Collection<WorkOrderWorkSheetVO> findAllMyWorkOrderWorkSheet(int start, int count)
    throws Exception;

  /**
   * Count partner of findWorkOrderWorkSheetByEmployeeId, with the same single employeeId string.
   */
  public abstract int getWorkOrderWorkSheetByCountByEmployeeId(String employeeId)
    throws Exception;

  /**
   * Paged by an email string. getWorkOrderWorkSheetCountByEmployeeEmailLike takes that same
   * string.
   */
  public abstract Collection<WorkOrderWorkSheetVO> findWorkOrderWorkSheetByEmployeeEmailLike(String email, int start, int count)
    throws Exception;

  public abstract int getWorkOrderWorkSheetCountByEmployeeEmailLike(String email)
    throws Exception;

  /**
   * Add returns the VO, while update and delete return nothing. Items are listed per worksheet
   * through a WorkOrderWorkSheetPK.
   */
  public abstract WorkOrderWorkSheetItemVO addWorkOrderWorkSheetItem(WorkOrderWorkSheetItemVO workOrderWorkSheetItemVO)
    throws Exception;

  public abstract void updateWorkOrderWorkSheetItem(WorkOrderWorkSheetItemVO workOrderWorkSheetItemVO)
    throws Exception;

  public abstract void deleteWorkOrderWorkSheetItem(WorkOrderWorkSheetItemVO workOrderWorkSheetItemVO)
    throws Exception;

  public abstract Collection<WorkOrderWorkSheetItemWithRelatedInfoResult> findWorkOrderWorkSheetItemsByWorkSheetPk(WorkOrderWorkSheetPK workSheetPk)
    throws Exception;

  public abstract Integer getNextWorkOrderWorkSheetItemNumber(WorkOrderWorkSheetVO workOrderWorkSheetVO)
    throws Exception;

  /**
   * Declares both InvokeException and Exception. Because the clause includes Exception, a caller
   * must handle Exception whatever InvokeException's type is.
   */
  public abstract WorkOrderWorkSheetItemWithRelatedInfoResult initWorkOrderWorkSheetItemForPart(WorkOrderWorkSheetPK workOrderWorkSheetPk, String routingItemNumber, PartPK partPk, BigDecimal qty)
    throws InvokeException, Exception;

  /**
   * Same parameter list as the Part form, differing only by name.
   */
  public abstract WorkOrderWorkSheetItemWithRelatedInfoResult initWorkOrderWorkSheetItemForTool(WorkOrderWorkSheetPK workOrderWorkSheetPk, String routingItemNumber, PartPK partPk, BigDecimal qty)
    throws InvokeException, Exception;

  /**
   * Returns BB2DoubleString pairs without paging. The count and the paged finder below take the
   * same four strings in the same order.
   */
  public abstract Collection<BB2DoubleString> getTotalWorkOrderInstructionSeq(String woNumber, String partNumber, String wiSetID, String status)
    throws Exception;

  public abstract int getWorkOrderInstructionSeqCount(String woNumber, String partNumber, String wiSetID, String status)
    throws Exception;

  public abstract Collection<WorkOrderWorkInstructionListResult> findWorkOrderInstructionSeq(String woNumber, String partNumber, String wiSetID, String status, int start, int count)
    throws Exception;

  /**
   * The first of three addWorkOrderWorkInstruction overloads, built from two keys. The other two
   * take a VO, and one of them also takes a WorkOrderItemVO.
   */
  public abstract WorkOrderWorkInstructionVO addWorkOrderWorkInstruction(WorkOrderItemPK woItemPk, WorkInstructionPK wiPk)
    throws Exception;

  /**
   * Deletes by VO or by WorkOrderWorkInstructionPK. deleteAllWorkOrderWorkInstructionSequences
   * uses that same key.
   */
  public abstract void deleteWorkOrderWorkInstruction(WorkOrderWorkInstructionVO wowiVO)
    throws Exception;

  public abstract void deleteWorkOrderWorkInstruction(WorkOrderWorkInstructionPK wowiPk)
    throws Exception;

  public abstract WorkOrderWorkInstructionVO updateWorkOrderWorkInstruction(WorkOrderWorkInstructionVO wowiVO)
    throws Exception;

  public abstract boolean isWorkOrderWorkInstructionExist(WorkOrderWorkInstructionPK wowiPk)
    throws Exception;

  public abstract void deleteAllWorkOrderWorkInstructionSequences(WorkOrderWorkInstructionPK wowiPk)
    throws Exception;

  public abstract WorkOrderWorkInstructionVO getWorkOrderWorkInstructionByPk(WorkOrderWorkInstructionPK wowiPk)
    throws Exception;

  /**
   * Takes the source WorkInstructionPK first and the WorkOrderItemPK second. Both are key types,
   * so swapping them fails to compile.
   */
  public abstract void synchronizeWiSeqToWowiSeq(WorkInstructionPK wiPK, WorkOrderItemPK woItemPK)
    throws Exception;

  public abstract WorkOrderWorkInstructionVO getWorkOrderWorkInstructionByWoItemPk(WorkOrderItemPK woItemPk)
    throws Exception;

  /**
   * Takes a BB2Part and a wiSetID, with no WorkOrderItemPK among its parameters.
   */
  public abstract WorkInstructionVO getManWorkInstructionByWoItemPk(BB2Part part, String wiSetID)
    throws Exception;

  public abstract boolean isWorkInstructionExist(WorkOrderItemPK woItemPk, WorkInstructionPK wiPk)
    throws Exception;

  public abstract WorkOrderWorkInstructionVO addWorkOrderWorkInstruction(WorkOrderWorkInstructionVO wowiVO)
    throws Exception;

  public abstract WorkOrderWorkInstructionVO addWorkOrderWorkInstruction(WorkOrderWorkInstructionVO wowiVO, WorkOrderItemVO woItemVO)
    throws Exception;

  /**
   * Add returns the VO, while update and delete take a VO and return nothing.
   */
  public abstract WorkOrderWorkInstructionSequenceVO addWorkOrderWorkInstructionSequence(WorkOrderWorkInstructionSequenceVO wowiSeqVO)
    throws Exception;

  public abstract void deleteWorkOrderWorkInstructionSequence(WorkOrderWorkInstructionSequenceVO wowiSeqVO)
    throws Exception;

  public abstract void updateWorkOrderWorkInstructionSequence(WorkOrderWorkInstructionSequenceVO wowiSeqVO)
    throws Exception;

  /**
   * The boolean finished is passed explicitly, so the same call can set or clear the finished
   * state for one sequence key.
   */
  public abstract void finishWorkOrderWorkInstructionSequence(WorkOrderWorkInstructionSequencePK wowiSeqPk, boolean finished)
    throws Exception;

  public abstract WorkOrderWorkInstructionSequenceVO getWorkOrderWorkInstructionSequenceByPk(WorkOrderWorkInstructionSequencePK wowiSeqPk)
    throws Exception;

  /**
   * Takes the parent WorkOrderWorkInstructionPK, not a sequence key. Its count partner takes the
   * same key.
   */
  public abstract Collection<WorkOrderWorkInstructionSequenceVO> findWorkOrderWorkInstructionSequences(WorkOrderWorkInstructionPK wowiPk)
    throws Exception;

  public abstract int getWorkOrderWorkInstructionSequencesCount(WorkOrderWorkInstructionPK wowiPk)
    throws Exception;

  public abstract boolean isWorkOrderWorkInstructionSequencesFinished(WorkOrderWorkInstructionSequencePK wowiSeqPk)
    throws Exception;

  /**
   * The list is typed to WorkOrderWorkInstructionSequenceDateAgent, so the compiler checks its
   * elements.
   */
  public abstract void saveWoItemSeqStartDate(ArrayList<WorkOrderWorkInstructionSequenceDateAgent> params)
    throws Exception;

  public abstract String getWOWISeqDescription(WorkOrderWorkInstructionSequencePK wowiSeqPk)
    throws Exception;

  /**
   * Returns WorkOrderReceiverVO rows for one woNumber, without paging.
   */
  public abstract Collection<WorkOrderReceiverVO> getWOReceiverItemListResultsOfWorkOrder(String woNumber)
    throws Exception;

  /**
   * Slots Two and One share the same shape. Add takes an item key, refType, refNumber and a
   * BigDecimal qty, update takes a RefdocVO, and delete takes a BB2RefdocPK.
   */
  public abstract RefdocVO addRefdocTwo(WorkOrderItemPK woItemPk, String refType, String refNumber, BigDecimal qty)
    throws Exception;

  public abstract RefdocVO updateRefdocTwo(RefdocVO refdocVO)
    throws Exception;

  public abstract void deleteRefdocTwo(BB2RefdocPK refdocPk)
    throws Exception;

  public abstract RefdocVO addRefdocOne(WorkOrderItemPK woItemPk, String refType, String refNumber, BigDecimal qty)
    throws Exception;

  public abstract RefdocVO updateRefdocOne(RefdocVO refdocVO)
    throws Exception;

  public abstract void deleteRefdocOne(BB2RefdocPK refdocPk)
    throws Exception;

  /**
   * Boilerplate is keyed by a String bpId throughout: add and update take the VO, while delete,
   * lookup and the existence check take bpId.
   */
  public abstract WorkOrderBoilerplateVO addWorkOrderBP(WorkOrderBoilerplateVO boilerplateVO)
    throws Exception;

  public abstract WorkOrderBoilerplateVO updateWorkOrderBP(WorkOrderBoilerplateVO boilerplateVO)
    throws Exception;

  public abstract void deleteWorkOrderBP(String bpId)
    throws Exception;

  /**
   * The unfiltered count takes no arguments. The by-bpId count and finder take the same bpId
   * string.
   */
  public abstract int getAllWorkOrderBPCount()
    throws Exception;

  public abstract Collection<WorkOrderBoilerplateVO> findAllWorkOrderBP(int start, int count)
    throws Exception;

  public abstract int getWorkOrderBPCountByBPId(String bpId)
    throws Exception;

  public abstract Collection<WorkOrderBoilerplateVO> findWorkOrderBPByBPId(String bpId, int start, int count)
    throws Exception;

  public abstract WorkOrderBoilerplateVO getWorkOrderBPByPk(String bpId)
    throws Exception;

  public abstract boolean isWorkOrderBoilerplateExist(String bpId)
    throws Exception;

  /**
   * getWorkOrderIssuedDetail returns int and takes this finder's arguments without start and
   * count, so it acts as the count partner despite its name.
   */
  public abstract Collection<PartIssuedVO> findWorkOrderIssuedDetail(WorkOrderItemPK woItemPk, BB2Part part, String status, int start, int count)
    throws Exception;

  public abstract int getWorkOrderIssuedDetail(WorkOrderItemPK woItemPk, BB2Part part, String status)
    throws Exception;

  /**
   * Adds a type string to the three filters the detail finder and count use, and returns a
   * PartIssueTotalResult.
   */
  public abstract PartIssueTotalResult getWorkOrderIssuedDetailTotal(WorkOrderItemPK woItemPk, BB2Part part, String status, String type)
    throws Exception;

  /**
   * Returns plain Strings for one BB2Part.
   */
  public abstract Collection<String> getWISetIDs(BB2Part part)
    throws Exception;

  /**
   * Sub and parent lookups take an orderNumber and orderType pair and return RefdocVO collections.
   * The two boolean methods below take the same pair.
   */
  public abstract Collection<RefdocVO> getSubOrders(String orderNumber, String orderType)
    throws Exception;

  public abstract Collection<RefdocVO> getParentOrder(String orderNumber, String orderType)
    throws Exception;

  public abstract boolean isOrderHaveSubOrders(String orderNumber, String orderType)
    throws Exception;

  public abstract boolean isOrderHaveParentOrder(String orderNumber, String orderType)
    throws Exception;

  /**
   * Takes a BillPK, an item key, a BigDecimal qty, a boolean committed and a billType string, and
   * returns tree rows.
   */
  public abstract Collection<MasterWorkOrderTreeItemResult> getMasterWorkOrderTreeItem(BillPK billPK, WorkOrderItemPK woItemPK, BigDecimal qty, boolean committed, String billType)
    throws Exception;

  /**
   * Agents arrive grouped by String key in HashSets, so adding an agent equal to one already in
   * the set leaves the set unchanged. The map itself allows one set per key.
   */
  public abstract Collection<WorkOrderItemListResult> addWorkOrderFromMasterWorkOrder(Date startDate, WorkOrderItemPK woItemPK, HashMap<String, HashSet<WorkOrderItemAgent>> agentsHashMap)
    throws Exception;

  /**
   * rootWoItemPK is passed as a String, not a WorkOrderItemPK. The count partner takes the same
   * ten filters in the same order.
   */
  public abstract Collection<WorkOrderOverIssueListResult> findOverIssueItemList(boolean closedItems, Date fromDate, Date toDate, String partNumber, String woNumber, String wiSetID, String woitemStatus, String user, String rootWoItemPK, String overIssueType, int start, int count)
    throws Exception;

  public abstract int getOverIssueItemListCount(boolean closedItems, Date fromDate, Date toDate, String partNumber, String woNumber, String wiSetID, String woitemStatus, String user, String rootWoItemPK, String overIssueType)
    throws Exception;

  /**
   * Each can-assy query takes its own agent type: WorkOrderItemCanAssyAgent here and
   * BOMCanAssyAgent for getPartCanAssy.
   */
  public abstract Collection<WorkOrderItemCanAssyResult> getWorkOrderItemCanAssyResults(WorkOrderItemCanAssyAgent canAssyAgent)
    throws Exception;

  public abstract Collection<PartPK> getPartCanAssy(BOMCanAssyAgent canAssyAgent)
    throws Exception;

  /**
   * The single form takes one PartPK. The plural form below takes an ArrayList of them and returns
   * a collection.
   */
  public abstract BOMCanAssyListResult getBOMCanAssyListResult(PartPK partPK)
    throws Exception;

  public abstract Collection<BOMCanAssyListResult> getBOMCanAssyListResults(ArrayList<PartPK> partPks)
    throws Exception;

  /**
   * The finder takes lateDueDays with startYear, startMonth and months. The count below takes
   * lateDueDays and earlyDueDays instead, so the two parameter lists differ beyond paging.
   */
  public abstract Collection<OntimeDeliveryRateListResult> findVendorOnTimeDeliveryRateByVendorId(String vendorId, Date fromDate, Date toDate, int lateDueDays, int startYear, int startMonth, int months)
    throws Exception;

  public abstract int getVendorOnTimeDeliveryRateCountByVendorId(String vendorId, Date fromDate, Date toDate, int lateDueDays, int earlyDueDays)
    throws Exception;

  public abstract OntimeDeliveryRateResult getVendorOnTimeDeliveryRate(String vendorId, Date fromDate, Date toDate, int lateDays, int earlyDays)
    throws Exception;

  /**
   * Returns a Map keyed by Date. Date equality compares milliseconds, so a lookup must use the
   * exact same instant as the stored key.
   */
  public abstract Map<Date, OntimeDeliveryRateResult> getLast12MonthOntimeDeliveryRate(String vendorId, int lateDays, int earlyDays)
    throws Exception;

  /**
   * Paged by vendorId and a date pair. getWorkOrderItemByVendorIdCount takes the same three
   * arguments.
   */
  public abstract Collection<WorkOrderItemListResult> findWorkOrderItemByVendorId(String vendorId, Date fromDate, Date toDate, int start, int count)
    throws Exception;

  public abstract int getWorkOrderItemByVendorIdCount(String vendorId, Date fromDate, Date toDate)
    throws Exception;

  public abstract boolean isRequiredDateExpired(WorkInstructionPK wiPk, Date fromDate, Date toDate)
    throws Exception;

  /**
   * Upload, download and delete all take a MiscDocAgent. Download returns the whole content as one
   * byte array in memory.
   */
  public abstract Collection<WorkOrderDocumentVO> uploadOrUpdateFTPWODoc(MiscDocAgent docAgent)
    throws Exception;

  public abstract byte[] downloadFTPWODoc(MiscDocAgent docAgent)
    throws Exception;

  public abstract void deleteFTPWODoc(MiscDocAgent docAgent)
    throws Exception;

  /**
   * Lists document info per woNumber. A single document is fetched by a Long documentId.
   */
  public abstract Collection<WorkOrderDocumentVO> findWorkOrderDocumentInfo(String woNumber)
    throws Exception;

  public abstract WorkOrderDocumentVO getWorkOrderDocumentByID(Long documentId)
    throws Exception;

  /**
   * Approve and cancel take a user string with the Long id, while delete takes only the id.
   */
  public abstract void approveOrderChangeByID(Long orderChangeId, String user)
    throws Exception;

  public abstract void cancelOrderChangeByID(Long orderChangeId, String user)
    throws Exception;

  public abstract void deleteOrderChangeByID(Long orderChangeId)
    throws Exception;

  /**
   * Takes an OrderApprovalVO as the filter, with paging. getOrderApprovalByOrder returns a single
   * VO for an orderNumber.
   */
  public abstract Collection<OrderApprovalVO> findOrderApprovalByVO(OrderApprovalVO orderApprovalVO, int start, int count)
    throws Exception;

  public abstract OrderApprovalVO getOrderApprovalByOrder(String orderNumber)
    throws Exception;

  public abstract Collection<WorkOrderIssueStatisticsResult> findWorkOrderIssueStatisticsResults(Date fromDate, Date toDate, String customerNumber, String workOrderNumber, String category, String wiSetID, int start, int count)
    throws Exception;

  /**
   * Count partner of findWorkOrderIssueStatisticsResults, with the same six filters.
   */
  public abstract int getdWorkOrderIssueStatisticsResultsCount(Date fromDate, Date toDate, String customerNumber, String workOrderNumber, String category, String wiSetID)
    throws Exception;

  /**
   * Part use types are keyed by a String useTypeId for lookup. Update, add and delete take the VO.
   */
  public abstract PartUseTypeVO findPartUseTypeByPK(String useTypeId)
    throws Exception;

  public abstract PartUseTypeVO updatePartUseType(PartUseTypeVO partUseTypeVO)
    throws Exception;

  public abstract PartUseTypeVO addPartUseType(PartUseTypeVO partUseTypeVO)
    throws Exception;

  public abstract void deletePartUseType(PartUseTypeVO partUseTypeVO)
    throws Exception;

  public abstract Collection<PartUseTypeVO> findPartUseType(String useTypeId, String partNumber, String description, String category, int start, int count)
    throws Exception;

  /**
   * Despite its find prefix this returns int. It is the count partner of findPartUseType, with the
   * same four strings.
   */
  public abstract int findPartUseTypeCount(String useTypeId, String partNumber, String description, String category)
    throws Exception;

  /**
   * Returns every entry with no paging or filter.
   */
  public abstract Collection<PartUseTypeVO> findAllPartUseType()
    throws Exception;

  /**
   * Takes a date pair and vendorId and returns one POAndWOStatusResult.
   */
  public abstract POAndWOStatusResult findPOAndWOStatus(Date startDate, Date endDate, String vendorId)
    throws Exception;

  /**
   * Takes a PartPK and returns a boolean.
   */
  public abstract boolean isExistPartInUseType(PartPK partPk)
    throws Exception;

  /**
   * Same argument as getPartDetailResult, with a distinct method name.
   */
  public abstract WorkOrderItemPartDetailResult getPartDetailResultNoNA(WorkOrderItemPK woItemPk)
    throws Exception;

  /**
   * Disassemble orders mirror the work-order lifecycle: add from a vendorId returns a String,
   * update and cancel return String, and approve returns the VO.
   */
  public abstract String addDisassembleWorkOrder(String vendorId)
    throws Exception;

  public abstract DisassembleWorkOrderVO getDisassembleWorkOrderByDwo(String dwoNumber)
    throws Exception;

  public abstract String updateDisassembleWorkOrder(DisassembleWorkOrderVO dwoVO)
    throws Exception;

  public abstract String cancelDisassembleWorkOrder(String dwoNumber)
    throws Exception;

  /**
   * Returns DisassembleWorkOrderIssueVO rows for one dwoNumber, without paging.
   */
  public abstract Collection<DisassembleWorkOrderIssueVO> getDWOShipperItemListResultsOfDisassembleWorkOrder(String dwoNumber)
    throws Exception;

  public abstract DisassembleWorkOrderVO approveDisassembleWorkOrder(DisassembleWorkOrderVO dwoVO)
    throws Exception;

  public abstract boolean isDisassembleWorkOrderItemExist(DisassembleWorkOrderItemPK dwoItemPk)
    throws Exception;

  /**
   * One initializer covers every kind, taking type and description strings along with PartPK and
   * qty. Work-order items instead use three separately named initializers.
   */
  public abstract DisassembleWorkOrderItemVO initDisassembleWorkOrderItem(String dwoNumber, String itemNumber, PartPK partPk, BigDecimal qty, String type, String description)
    throws Exception;

  /**
   * items is a raw ArrayList, and there is no force flag, unlike setupWorkOrderItem.
   */
  public abstract DisassembleWorkOrderItemPK setupDisassembleWorkOrderItem(DisassembleWorkOrderItemPK dwoItemPk, ArrayList items)
    throws Exception;

  public abstract DisassembleWorkOrderItemPartDetailResult getDwoPartDetailResult(DisassembleWorkOrderItemPK dwoItemPk)
    throws Exception;

  /**
   * Receivers can be updated from a VO or in bulk from a LinkedHashMap keyed by BB2Part. The bulk
   * form has no notes map, unlike the issue-side bulk methods.
   */
  public abstract DisassembleWorkOrderItemPartDetailItemResult updateDisassembleWorkOrderItemReceiver(DisassembleWorkOrderItemReceiverVO receiverVO)
    throws Exception;

  public abstract DisassembleWorkOrderItemPartDetailItemResult getDisassembleWorkOrderItemPartDetailItemResult(DisassembleWorkOrderItemReceiverPK receiverPk)
    throws Exception;

  /**
   * The costed overload takes quantity, unit cost, total cost and a description. The part overload
   * below takes a BB2Part, quantity and unit cost.
   */
  public abstract DisassembleWorkOrderItemPartDetailItemResult addDisassembleWorkOrderItemReceiver(DisassembleWorkOrderItemPK dwoItemPk, BigDecimal qty, BigDecimal unitCost, BigDecimal totalCost, String description)
    throws Exception;

  public abstract DisassembleWorkOrderItemPartDetailItemResult addDisassembleWorkOrderItemReceiver(DisassembleWorkOrderItemPK dwoItemPk, BB2Part part, BigDecimal qty, BigDecimal unitCost)
    throws Exception;

  /**
   * Map keys follow BB2Part equality, so one part appears once, and its quantity is the value last
   * put for it.
   */
  public abstract void addDisassembleWorkOrderItemReceiver(DisassembleWorkOrderItemPK dwoItemPk, LinkedHashMap<BB2Part, BigDecimal> partQtys)
    throws Exception;

  public abstract void updateDisassembleWorkOrderItemReceiver(DisassembleWorkOrderItemPK dwoItemPk, LinkedHashMap<BB2Part, BigDecimal> partQtys)
    throws Exception;

  /**
   * The disassemble approval set mirrors the work-order approval set: add from an employeeId,
   * update by VO, delete by VO or employeeId, and lookups by userNumber or employeeId.
   */
  public abstract DisassembleWorkOrderApprovalVO addDisassembleWorkOrderApproval(String employeeId)
    throws Exception;

  public abstract DisassembleWorkOrderApprovalVO updateDisassembleWorkOrderApproval(DisassembleWorkOrderApprovalVO dwoApprovalVO)
    throws Exception;

  public abstract void deleteDisassembleWorkOrderApproval(DisassembleWorkOrderApprovalVO dwoApprovalVO)
    throws Exception;

  public abstract void deleteDisassembleWorkOrderApproval(String employeeId)
    throws Exception;

  public abstract DisassembleWorkOrderApprovalVO getDisassembleWorkOrderApprovalByUserNumber(String userNumber)
    throws Exception;

  public abstract DisassembleWorkOrderApprovalVO getDisassembleWorkOrderApprovalByEmployeeId(String employeeId)
    throws Exception;

  public abstract boolean isDisassembleWorkOrderApprovalExistent(String employeeId)
    throws Exception;

  public abstract Collection<DisassembleWorkOrderApprovalVO> findAllDisassembleWorkOrderApprovals(int start, int count)
    throws Exception;

  public abstract int getAllDisassembleWorkOrderApprovalsCount()
    throws Exception;

  /**
   * Same MiscDocAgent shape as the work-order document methods, returning disassemble document
   * types instead.
   */
  public abstract Collection<DisassembleWorkOrderDocumentVO> uploadOrUpdateFTPDWODoc(MiscDocAgent docAgent)
    throws Exception;

  public abstract byte[] downloadFTPDWODoc(MiscDocAgent docAgent)
    throws Exception;

  public abstract void deleteFTPDWODoc(MiscDocAgent docAgent)
    throws Exception;

  public abstract Collection<DisassembleWorkOrderDocumentVO> findDisassembleWorkOrderDocumentInfo(String dwoNumber)
    throws Exception;

  public abstract DisassembleWorkOrderDocumentVO getDisassembleWorkOrderDocumentByID(Long documentId)
    throws Exception;

  /**
   * Receivers can be deleted by VO, by a single key, or by an ArrayList of keys.
   */
  public abstract void deleteDisassembleWorkOrderItemReceiver(DisassembleWorkOrderItemReceiverVO receiverVO)
    throws Exception;

  public abstract void deleteDisassembleWorkOrderItemReceiver(DisassembleWorkOrderItemReceiverPK receiverPk)
    throws Exception;

  public abstract void deleteDisassembleWorkOrderItemReceivers(ArrayList<DisassembleWorkOrderItemReceiverPK> receiverPks)
    throws Exception;

  public abstract DisassembleWorkOrderItemVO getDisassembleWorkOrderItemById(DisassembleWorkOrderItemPK dwoItemPk)
    throws Exception;

  /**
   * Paged by dwoNumber, with a matching single-string count.
   */
  public abstract Collection<DisassembleWorkOrderItemListResult> findOpenDisassembleWorkOrderListResultsByDwoNumber(String dwoNumber, int start, int count)
    throws Exception;

  public abstract int getOpenDisassembleWorkOrderListResultsByDwoNumberCount(String dwoNumber)
    throws Exception;

  /**
   * Takes dwoNumber and partNumber. getDisassembleWorkOrderListResultsByPNCount takes the same
   * pair.
   */
  public abstract Collection<DisassembleWorkOrderItemListResult> findDisassembleWorkOrderListResultsByPN(String dwoNumber, String partNumber, int start, int count)
    throws Exception;

  public abstract int getDisassembleWorkOrderListResultsByPNCount(String dwoNumber, String partNumber)
    throws Exception;

  public abstract Collection<DisassembleWorkOrderItemListResult> findOpenDisassembleWorkOrderListResultsByVendorId(String vendorId, int start, int count)
    throws Exception;

  public abstract int getOpenDisassembleWorkOrderListResultsByVendorIdCount(String vendorId)
    throws Exception;

  /**
   * The cancelled count takes no arguments, matching the paging-only
   * findCancelledDisassembleWorkOrderListResults.
   */
  public abstract int getCancelledDisassembleWorkOrderListResultsCount()
    throws Exception;

  /**
   * The finder and its count take the same fourteen filters, ending with purchaserOrderNumber and
   * initiationType, with showNA as a boolean.
   */
  public abstract Collection<DisassembleWorkOrderItemListResult> findDisassembleWorkOrderListResultsByDate(String dwoNumber, Date fromDate, Date toDate, String partNumber, String vendorId, String user, String shipperNumber, String status, String invoiceNumber, String category, String type, boolean showNA, String purchaserOrderNumber, String initiationType, int start, int count)
    throws Exception;

  /**
   * Takes twelve filters with no paging. It omits purchaserOrderNumber and initiationType and
   * takes showNA as a String, unlike the boolean in the date finder.
   */
  public abstract Collection<DisassembleWorkOrderItemListResult> findNotCreateGlOfDisassembleWorkOrderItem(String dwoNumber, Date fromDate, Date toDate, String partNumber, String vendorId, String user, String shipperNumber, String status, String invoiceNumber, String category, String type, String showNA)
    throws Exception;

  public abstract int getDisassembleWorkOrderListResultsByDateCount(String dwoNumber, Date fromDate, Date toDate, String partNumber, String vendorId, String user, String shipperNumber, String status, String invoiceNumber, String category, String type, boolean showNA, String purchaserOrderNumber, String initiationType)
    throws Exception;

  public abstract Collection<DisassembleWorkOrderItemListResult> findCancelledDisassembleWorkOrderListResults(int start, int count)
    throws Exception;

  /**
   * Keyed by PartPK and paged. The count partner spells it "PartPk".
   */
  public abstract Collection<DisassembleWorkOrderItemListResult> findOpenDisassembleWorkOrderItemListResultsByPartPK(PartPK partPk, int start, int count)
    throws Exception;

  public abstract int getOpenDisassembleWorkOrderItemListResultsByPartPkCount(PartPK partPk)
    throws Exception;

  public abstract Collection<DisassembleWorkOrderItemListResult> findDisassembleWorkOrderListResultsByDwoNumber(String dwoNumber, int start, int count)
    throws Exception;

  public abstract int getDisassembleWorkOrderListResultsCountByDwoNumber(String dwoNumber)
    throws Exception;

  /**
   * getDisassembleWorkOrderReceivedDetail returns int and takes this finder's arguments without
   * start and count.
   */
  public abstract Collection<PartReceivedVO> findDisassembleWorkOrderReceivedDetail(DisassembleWorkOrderItemPK dwoItemPk, BB2Part part, String status, int start, int count)
    throws Exception;

  public abstract int getDisassembleWorkOrderReceivedDetail(DisassembleWorkOrderItemPK dwoItemPk, BB2Part part, String status)
    throws Exception;

  /**
   * Returns an untyped Object array. This signature fixes neither the length nor the element
   * types, so callers must cast each element.
   */
  public abstract Object[] getDisassembleWorkOrderReceivedDetailTotal(DisassembleWorkOrderItemPK dwoItemPk, BB2Part part, String status)
    throws Exception;

  /**
   * Mirrors getWorkOrderWithOrderApplyByWo: a boxed Long id that can be null at compile time.
   */
  public abstract DisassembleWorkOrderVO getDisassembleWorkOrderWithOrderApplyByDwo(Long orderApplyId)
    throws Exception;

  public abstract BigDecimal getDWIPartDetailTotalReceivedCost(DisassembleWorkOrderItemPK dwoItemPk)
    throws Exception;

  /**
   * Returns one BigDecimal per item key. The whole-order form below returns a HashMap keyed by
   * WorkOrderItemPK, so lookups depend on that key's equals and hashCode.
   */
  public abstract BigDecimal getWorkOrderItemMaxReceivableQty(WorkOrderItemPK woItemPk)
    throws Exception;

  public abstract HashMap<WorkOrderItemPK, BigDecimal> getWorkOrderMaxReceivableQty(String woNumber)
    throws Exception;

  /**
   * Takes an array of item keys with refType and entryType, and returns a single GeneralLedgerVO.
   */
  public abstract GeneralLedgerVO batchDisassembelWorkOrderGLByDwoItem(DisassembleWorkOrderItemPK[] dwoItemPK, String refType, String entryType)
    throws Exception;

  /**
   * Returns a List rather than a Collection, with a status array as in findWorkOrderListResults.
   * The count partner drops start and count.
   */
  public abstract List<DisassembleWorkOrderListResult> findDisassembleWorkOrderListResultById(String dwoNumber, String[] status, String vendorId, int start, int count)
    throws Exception;

  public abstract int getDisassembleWorkOrderListResultByIdCount(String dwoNumber, String[] status, String vendorId)
    throws Exception;

  /**
   * drNormalBalance is a raw Map, so the compiler checks neither keys nor values. The count comes
   * before its finder and shares its six filters.
   */
  public abstract int getWorkOrderItemLaborCostCount(Date fromDate, Date toDate, String status, String wiSetID, String glNumberPrefix, Map drNormalBalance)
    throws Exception;

  public abstract List<WorkOrderItemLaborCostListResult> findWorkOrderItemLaborCost(Date fromDate, Date toDate, String status, String wiSetID, String glNumberPrefix, Map drNormalBalance, int start, int count)
    throws Exception;

  /**
   * Raw Map again. The count and the Total form below take the same six filters, and Total returns
   * a List with no paging.
   */
  public abstract Collection<WOCostStatisticsReportListResult> findWorkOrderItemInWipByDateList(String vendorId, String woNumber, String user, Date fromDate, Date toDate, Map drNormalBalanceMap, int start, int count)
    throws Exception;

  public abstract int getWorkOrderItemInWipByDateListCount(String vendorId, String woNumber, String user, Date fromDate, Date toDate, Map drNormalBalanceMap)
    throws Exception;

  public abstract List<WOCostStatisticsReportListResult> getWorkOrderItemInWipByDateListTotal(String vendorId, String woNumber, String user, Date fromDate, Date toDate, Map drNormalBalanceMap)
    throws Exception;

  /**
   * Takes an item key and a BB2Part and returns a List of check results.
   */
  public abstract List<WorkOrderItemIssueCheckResult> findWorkOrderItemIssueByBB2part(WorkOrderItemPK woItemPk, BB2Part part)
    throws Exception;

  /**
   * Takes a RemovePORefDocAgent and returns nothing.
   */
  public abstract void updateWorkOrderItemRefDoc(RemovePORefDocAgent removePORefDocAgent)
    throws Exception;
}
