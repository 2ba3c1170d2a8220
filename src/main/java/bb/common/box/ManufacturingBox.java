/*
 * Declares the service contract for the manufacturing side of the program: time cards, work
 * centers and their load, tool calibrations, tools and tool lists, work instructions with their
 * pictures, documents and RFCs, engineering changes and requests, equipment, purchasing (purchase
 * orders, RFQs, RTVs, purchase work sheets), work calendars, operating instructions and inspection
 * reports. Data enters and leaves as VO objects, PK key objects, agent objects and Result objects,
 * all from bb.common. Many listings come in pairs: a find method returning a Collection windowed
 * by imin and imax, and a get method returning an int for the same filters without those two. The
 * types declare no shared state and no required call order. Every method except
 * updatesReturnToVendor declares throws Exception, so callers must catch or rethrow Exception.
 */
package bb.common.box;

import bb.common.BB2File;
import bb.common.BB2Part;
import bb.common.BB2PartMrpResult;
import bb.common.BB2Picture;
import bb.common.BillItemPK;
import bb.common.BillPK;
import bb.common.DBAccessException;
import bb.common.EmployeeTimeCardResult;
import bb.common.EngineeringChangeListResult;
import bb.common.EngineeringChangeRequestListResult;
import bb.common.EngineeringChangeRequestVO;
import bb.common.EngineeringChangeVO;
import bb.common.EquipmentListResult;
import bb.common.EquipmentVO;
import bb.common.InspectionItemPK;
import bb.common.InspectionItemVO;
import bb.common.InspectionReportInfoVO;
import bb.common.InspectionReportInspectMethodVO;
import bb.common.InspectionReportVO;
import bb.common.JobProcessSheetListResult;
import bb.common.JobProcessSheetResult;
import bb.common.MaintenanceItemPK;
import bb.common.MaintenanceItemVO;
import bb.common.MiscDocAgent;
import bb.common.OIPrincipalVO;
import bb.common.OnloanDocumentVO;
import bb.common.OperatingInstructionsInspectStandardVO;
import bb.common.OperatingInstructionsManualVO;
import bb.common.OperatingInstructionsTypeVO;
import bb.common.OperatingInstructionsVO;
import bb.common.OperatingOutputFileTypeVO;
import bb.common.POForWISeqAgent;
import bb.common.PartPK;
import bb.common.PurchaseOrderApprovalVO;
import bb.common.PurchaseOrderBoilerplateVO;
import bb.common.PurchaseOrderCheckListResult;
import bb.common.PurchaseOrderItemListResult;
import bb.common.PurchaseOrderItemPK;
import bb.common.PurchaseOrderItemVO;
import bb.common.PurchaseOrderListResult;
import bb.common.PurchaseOrderOpenDueListResult;
import bb.common.PurchaseOrderVO;
import bb.common.PurchaseWorkSheetItemWithRelatedInfoResult;
import bb.common.PurchaseWorkSheetPK;
import bb.common.PurchaseWorkSheetVO;
import bb.common.RequestForQuoteCheckListResult;
import bb.common.RequestForQuoteItemListResult;
import bb.common.RequestForQuoteItemVO;
import bb.common.RequestForQuoteListResult;
import bb.common.RequestForQuoteVO;
import bb.common.ReturnToVendorCheckListResult;
import bb.common.ReturnToVendorItemListResult;
import bb.common.ReturnToVendorItemVO;
import bb.common.ReturnToVendorListResult;
import bb.common.ReturnToVendorVO;
import bb.common.RtvShipperItemListResult;
import bb.common.ToolBasicInfo;
import bb.common.ToolCalibrateListResult;
import bb.common.ToolCalibrationVO;
import bb.common.ToolInventoryVO;
import bb.common.ToolListDetailCostResult;
import bb.common.ToolListItemVO;
import bb.common.ToolListItemWithToolInfoResult;
import bb.common.ToolListVO;
import bb.common.ToolListWithToolInfoResult;
import bb.common.ToolManufacturerVO;
import bb.common.ToolVO;
import bb.common.ToolVendorVO;
import bb.common.ToolWhereUsedResult;
import bb.common.ToolWithManufacturerInfoResult;
import bb.common.ToolWithOnhandsVO;
import bb.common.WC2WCAgent;
import bb.common.WCLoadAgent;
import bb.common.WCLoadDetailResult;
import bb.common.WCLoadOnDateResult;
import bb.common.WoItemWorkInstructionListResult;
import bb.common.WorkCalendarVO;
import bb.common.WorkCenterAgent;
import bb.common.WorkCenterLoadAgent;
import bb.common.WorkCenterLoadListResult;
import bb.common.WorkCenterOnDateAgent;
import bb.common.WorkCenterRunTimeAgent;
import bb.common.WorkCenterRunTimeListResult;
import bb.common.WorkCenterRunTimeTotalResult;
import bb.common.WorkCenterVO;
import bb.common.WorkInstructionApprovalVO;
import bb.common.WorkInstructionDocumentVO;
import bb.common.WorkInstructionListResult;
import bb.common.WorkInstructionPK;
import bb.common.WorkInstructionPictureVO;
import bb.common.WorkInstructionRequestForChangeVO;
import bb.common.WorkInstructionSeqAuditListResult;
import bb.common.WorkInstructionSequenceListResult;
import bb.common.WorkInstructionSequenceVO;
import bb.common.WorkInstructionSummaryResult;
import bb.common.WorkInstructionVO;
import bb.common.WorkOrderItemPK;
import bb.common.WorkOrderItemTimeDetailVO;
import bb.common.WorkOrderItemWCLoadResult;
import bb.common.WorkOrderTimeCardVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every member of an interface is implicitly public and abstract. The lines that leave out public,
 * such as the work calendar and several exists-checks, therefore have the same visibility as the
 * rest. The interface only fixes names, parameter types and return types, so any rule on imin,
 * imax, null filters or empty results belongs to the implementing class.
 */
public interface ManufacturingBox {

    /**
     * Differs from the overload below only by the missing inTransaction flag. The interface does
     * not say which flag value this form stands for, so check the implementation before swapping
     * one form for the other.
     */
    public WorkOrderTimeCardVO addTimeCard(WorkOrderTimeCardVO timeCardVO) throws Exception;

    /**
     * inTransaction is a primitive boolean, so it can never be null. Each caller of this overload
     * must choose true or false explicitly.
     */
    public WorkOrderTimeCardVO addTimeCard(WorkOrderTimeCardVO timeCardVO, boolean inTransaction) throws Exception;

    /**
     * Deletion takes the whole WorkOrderTimeCardVO. No overload takes the Long key that
     * findTimeCardByPk uses.
     */
    public void deleteTimeCard(WorkOrderTimeCardVO timeCard) throws Exception;

    public WorkOrderTimeCardVO findTimeCardByPk(Long objectPk) throws Exception;

    /**
     * getTimeCardsCountByWO below takes the same woNumber without imin and imax. Using the two
     * together gives both a window of rows and an int for the whole match.
     */
    public Collection<WorkOrderTimeCardVO> findTimeCardsByWO(String woNumber, int imin, int imax) throws Exception;

    public int getTimeCardsCountByWO(String woNumber) throws Exception;

    public Collection<WorkOrderTimeCardVO> findTimeCardsByVendorId(String vendorId, int imin, int imax) throws Exception;

    /**
     * Despite the get prefix and the missing Count suffix, this returns an int. It takes the same
     * vendorId as findTimeCardsByVendorId, minus imin and imax.
     */
    public int getTimeCardsByVendorId(String vendorId) throws Exception;

    /**
     * Takes seven filters, two of which are a java.util.Date range on create date. It returns
     * WorkOrderItemTimeDetailVO rows rather than WorkOrderTimeCardVO. getCloseTimeCardsCount
     * repeats the same seven parameters in the same order, without imin and imax, so arguments can
     * be copied positionally between the two calls.
     */
    public Collection<WorkOrderItemTimeDetailVO> findCloseTimeCards(String workOrder, String partNumber, String employeeId, Date fromCreateDate, Date toCreateDate, String workCenter, String status, int imin, int imax) throws Exception;

    public int getCloseTimeCardsCount(String workOrder, String partNumber, String employeeId, Date fromCreateDate, Date toCreateDate, String workCenter, String status) throws Exception;

    /**
     * The single-VO form returns a WorkOrderTimeCardVO, while the ArrayList overload further down
     * returns void. Only this form hands an object back to the caller.
     */
    public WorkOrderTimeCardVO updateTimeCard(WorkOrderTimeCardVO toCurrent) throws Exception;

    /**
     * Has a raw ArrayList overload. A bare null literal matches both forms and does not compile,
     * so a null argument needs a cast to pick one.
     */
    public void logOffTimeCard(WorkOrderTimeCardVO toCurrent) throws Exception;

    /**
     * The ArrayList is raw, so the compiler checks nothing about its elements, and a wrong element
     * type can only fail at run time inside the implementation. As with logOffTimeCard, a bare
     * null is ambiguous between this and the single-VO update.
     */
    public void updateTimeCard(ArrayList timeCardResult) throws Exception;

    /**
     * Batch form of logOffTimeCard, with the same raw ArrayList caveat as the batch
     * updateTimeCard: element types are not checked when compiling.
     */
    public void logOffTimeCard(ArrayList timeCardResult) throws Exception;

    /**
     * Takes no filter other than imin and imax. It pairs with getAllTimeCardsCount, which takes no
     * arguments at all.
     */
    public Collection<WorkOrderTimeCardVO> findAllTimeCards(int imin, int imax) throws Exception;

    public int getAllTimeCardsCount() throws Exception;

    /**
     * Unlike the other time card finders, this returns a single EmployeeTimeCardResult and has no
     * imin or imax. getOpenTimeCardsCountById takes the same id and returns an int.
     */
    public EmployeeTimeCardResult findOpenTimeCardsById(String id) throws Exception;

    public int getOpenTimeCardsCountById(String id) throws Exception;

    /**
     * Searches by employeeName and windows with imin and imax. getOpenTimeCardsCountByEmployeeLike
     * takes only the name.
     */
    public Collection<WorkOrderTimeCardVO> findOpenTimeCardsByEmployeeLike(String employeeName, int imin, int imax) throws Exception;

    public int getOpenTimeCardsCountByEmployeeLike(String employeeName) throws Exception;

    /**
     * Add and update both return a WorkCenterVO, while delete returns void. Each takes the VO, not
     * an id.
     */
    public WorkCenterVO addWorkCenter(WorkCenterVO workCenterVo) throws Exception;

    public WorkCenterVO updateWorkCenter(WorkCenterVO workCenterVo) throws Exception;

    public void deleteWorkCenter(WorkCenterVO workCenterVo) throws Exception;

    /**
     * All inputs of the copy arrive in one WC2WCAgent. The result is a single WorkCenterVO rather
     * than a list.
     */
    public WorkCenterVO copyWorkCenterFromWorkCenter(WC2WCAgent agent) throws Exception;

    /**
     * Overloaded by arity. This form takes only workCenterId, and the next takes a String named
     * locationId plus an allLocation flag. getWorkCenterOrGroupById is a separate method with the
     * same single String parameter.
     */
    public WorkCenterVO getWorkCenterById(String workCenterId) throws Exception;

    public WorkCenterVO getWorkCenterById(String locationId, boolean allLocation) throws Exception;

    public WorkCenterVO getWorkCenterOrGroupById(String workCenterId) throws Exception;

    /**
     * Answers presence as a boolean, so a caller can test an id without handling a VO the way
     * getWorkCenterById would require.
     */
    public boolean isWorkCenterExist(String workCenterId) throws Exception;

    /**
     * Returns a raw List, while the overload that takes only workCenterId returns
     * Collection<WorkCenterVO>. With this form, elements come back typed as Object and must be
     * cast by the caller.
     */
    public List findWorkCenterByWcNumber(String workCenterTypeId, String status, String workCenterId, int imin, int imax) throws Exception;

    /**
     * Returns an int and is overloaded like findWorkCenterByWcNumber. This form takes
     * workCenterTypeId, status and workCenterId in the finder's order, and the one below takes
     * workCenterId alone; in both cases imin and imax are dropped.
     */
    public int getWorkCenterByWcNumber(String workCenterTypeId, String status, String workCenterId) throws Exception;

    public Collection<WorkCenterVO> findWorkCenterByWcNumber(String workCenterId, int imin, int imax) throws Exception;

    public int getWorkCenterByWcNumber(String workCenterId) throws Exception;

    /**
     * The whole query is held in a WorkCenterLoadAgent. getWorkCenterLoadResultsCount takes the
     * same agent type, so one agent instance can feed both the window and the int.
     */
    public Collection<WorkCenterLoadListResult> findWorkCenterLoadResults(WorkCenterLoadAgent agent, int imin, int imax) throws Exception;

    public int getWorkCenterLoadResultsCount(WorkCenterLoadAgent agent) throws Exception;

    /**
     * Takes a work order number and a work center id and returns WorkCenterAgent objects.
     * WorkCenterAgent is also the input type of getWorkOrderItemWCLoadResults near the end of the
     * interface.
     */
    public Collection<WorkCenterAgent> getWCLoadIDs(String woNumber, String wcId) throws Exception;

    /**
     * Returns the same WorkCenterLoadListResult type as findWorkCenterLoadResults, but it is
     * driven by a WCLoadAgent and has no imin or imax window.
     */
    public Collection<WorkCenterLoadListResult> getWorkCenterLoadListResult(WCLoadAgent agent) throws Exception;

    /**
     * Overloaded on WCLoadAgent versus a String wcId, so a bare null argument matches both forms
     * and needs a cast. getWCLoadDetailResultsforWOItem below returns the same result type, keyed
     * by a WorkOrderItemPK.
     */
    public Collection<WCLoadDetailResult> getWCLoadDetailResults(WCLoadAgent agent) throws Exception;

    public Collection<WCLoadDetailResult> getWCLoadDetailResults(String wcId) throws Exception;

    public Collection<WCLoadDetailResult> getWCLoadDetailResultsforWOItem(WorkOrderItemPK woItemPk) throws Exception;

    /**
     * Returns one WCLoadOnDateResult, not a collection, for the WorkCenterOnDateAgent passed.
     */
    public WCLoadOnDateResult getWCLoadOnDate(WorkCenterOnDateAgent workCenterOnDateAgent) throws Exception;

    /**
     * The three calibration entry points differ in their results. addToolCalibration gives a
     * ToolCalibrationVO for a PartPK and userId, makeToolCalibration gives a Long for a PartPK
     * alone, and updateToolCalibration returns list rows.
     */
    public ToolCalibrationVO addToolCalibration(PartPK partPk, String userId) throws Exception;

    /**
     * calibrationVoList is a raw ArrayList, so its element type is unchecked when compiling. The
     * call returns ToolCalibrateListResult rows rather than VOs.
     */
    public Collection<ToolCalibrateListResult> updateToolCalibration(ArrayList calibrationVoList, PartPK partPk) throws Exception;

    public Long makeToolCalibration(PartPK partPk) throws Exception;

    /**
     * Deletes by the ToolCalibrationVO itself. findCalibrationByPart is the only finder here that
     * returns that VO type.
     */
    public void deleteCalibration(ToolCalibrationVO calibration) throws Exception;

    /**
     * Takes no filter beyond imin and imax. It pairs with getAllCalibrationsCount, which takes no
     * arguments.
     */
    public Collection<ToolCalibrateListResult> findAllCalibrations(int imin, int imax) throws Exception;

    public int getAllCalibrationsCount() throws Exception;

    /**
     * Unlike the other calibration finders, this takes a tool number and factoryId as Strings
     * instead of a PartPK. It has no imin or imax and returns ToolCalibrationVO objects rather
     * than list results.
     */
    public Collection<ToolCalibrationVO> findCalibrationByPart(String toolNumber, String factoryId) throws Exception;

    /**
     * Filters by locationId only. The matching int comes from getCalibrationsCountByLocation
     * further down.
     */
    public Collection<ToolCalibrateListResult> findCalibrationsByLocation(String locationId, int imin, int imax) throws Exception;

    /**
     * nextInspection is a primitive int. getCalibrationsByNextInspectionInDaysCount takes the same
     * int, so both calls must be given the same value to describe one listing.
     */
    public Collection<ToolCalibrateListResult> findCalibrationsByNextInspectionInDays(int nextInspection, int imin, int imax) throws Exception;

    /**
     * Has no filter of its own beyond the window. getCalibrationsDueCount below takes no
     * arguments.
     */
    public Collection<ToolCalibrateListResult> findCalibrationsDue(int imin, int imax) throws Exception;

    public int getCalibrationsDueCount() throws Exception;

    public int getCalibrationsByNextInspectionInDaysCount(int nextInspection) throws Exception;

    /**
     * fromDate and toDate are java.util.Date, and activeOnly is a primitive boolean that cannot be
     * left unset. toolPk and assignedToEmployeeId are object types that a caller may pass as null
     * where the implementation accepts it. getCalibrationsCountByDate repeats these five
     * parameters in the same order.
     */
    public Collection<ToolCalibrateListResult> findCalibrationsByDate(Date fromDate, Date toDate, boolean activeOnly, PartPK toolPk, String assignedToEmployeeId, int imin, int imax) throws Exception;

    public int getCalibrationsCountByDate(Date fromDate, Date toDate, boolean activeOnly, PartPK toolPk, String assignedToEmployeeId) throws Exception;

    /**
     * Filters by a PartPK. getToolCalibrationsByPartCount takes the same key.
     */
    public Collection<ToolCalibrateListResult> findToolCalibrationsByPart(PartPK toolPk, int imin, int imax) throws Exception;

    public int getToolCalibrationsByPartCount(PartPK toolPk) throws Exception;

    /**
     * assignedTo is a plain String. getCalibrationsByAssignedToCount below takes it alone.
     */
    public Collection<ToolCalibrateListResult> findCalibrationsByAssignedTo(String assignedTo, int imin, int imax) throws Exception;

    public int getCalibrationsByAssignedToCount(String assignedTo) throws Exception;

    public int getCalibrationsCountByLocation(String locationId) throws Exception;

    /**
     * Filters by the inspectedBy String. getCalibrationsCountByInspectedBy takes the same value.
     */
    public Collection<ToolCalibrateListResult> findCalibrationsByInspectedBy(String inspectedBy, int imin, int imax) throws Exception;

    public int getCalibrationsCountByInspectedBy(String inspectedBy) throws Exception;

    /**
     * Approval records are keyed by employeeId: add, delete, the exists-check and the single get
     * all take that String. Only updateWorkInstructionApproval takes the whole VO.
     */
    public WorkInstructionApprovalVO addWorkInstructionApproval(String employeeId) throws Exception;

    /**
     * Removes a work instruction by its WorkInstructionPK. Although it sits among the approval
     * methods, it takes no employee id.
     */
    public void deleteWorkInstruction(WorkInstructionPK wiPK) throws Exception;

    public void deleteWorkInstructionApproval(String employeeId) throws Exception;

    public WorkInstructionApprovalVO updateWorkInstructionApproval(WorkInstructionApprovalVO workInstructionApprovalVo) throws Exception;

    public boolean isWorkInstructionApprovalExistent(String employeeId) throws Exception;

    public WorkInstructionApprovalVO getWorkInstructionApprovalByEmployeeID(String employeeId) throws Exception;

    /**
     * The windowed form of the approval lookup by employeeId.
     * getWorkInstructionApprovalByEmployeeIDCount gives the int for the same id.
     */
    public Collection<WorkInstructionApprovalVO> findWorkInstructionApprovalByEmployeeID(String employeeId, int imin, int imax) throws Exception;

    public int getWorkInstructionApprovalByEmployeeIDCount(String employeeId) throws Exception;

    /**
     * Creation needs only a WorkInstructionPK and returns a WorkInstructionVO.
     */
    public WorkInstructionVO addWorkInstruction(WorkInstructionPK instructionPk) throws Exception;

    /**
     * Returns a WorkInstructionPK rather than the VO. A caller that needs the stored values after
     * the update can read them back through getWorkInstructionByPk with that key.
     */
    public WorkInstructionPK updateWorkInstruction(WorkInstructionVO workInstructionVO) throws Exception;

    /**
     * Takes and returns a WorkInstructionVO. The returned object, not the argument, is what the
     * service hands back after approval.
     */
    public WorkInstructionVO approveWorkInstruction(WorkInstructionVO workInstructionVO) throws Exception;

    /**
     * There are two copy routes. copyToAddWorkInstruction starts from a full VO, while
     * copyWorkInstruction goes from a source PK to a destination PK. Both return a
     * WorkInstructionVO.
     */
    public WorkInstructionVO copyToAddWorkInstruction(WorkInstructionVO workInstructionVO) throws Exception;

    public WorkInstructionVO copyWorkInstruction(WorkInstructionPK sourcePk, WorkInstructionPK destinationPk) throws Exception;

    /**
     * Returns nothing. The default is read back per part through
     * getDefaultWorkInstructionByPartPk, or as a set id through getDefaultWISetId.
     */
    public void setToDefaultWorkInstruction(WorkInstructionPK instructionPK) throws Exception;

    public boolean isWorkInstructionExist(WorkInstructionPK workInstructionPk) throws Exception;

    public int getAllWorkInstructionsCount() throws Exception;

    public WorkInstructionVO getWorkInstructionByPk(WorkInstructionPK workInstructionPk) throws Exception;

    /**
     * Returns one instruction for a BB2Part plus setId. findWorkInstructionByPart below instead
     * filters by part and description over an imin and imax window.
     */
    public WorkInstructionVO getWorkInstructionByPart(BB2Part part, String setId) throws Exception;

    public Collection<WorkInstructionVO> findWorkInstructionByPart(BB2Part part, String description, int imin, int imax) throws Exception;

    /**
     * Takes the same BB2Part and description as findWorkInstructionByPart, without imin and imax.
     */
    public int getWorkInstructionByPartCount(BB2Part part, String description) throws Exception;

    public WorkInstructionVO getDefaultWorkInstructionByPartPk(BB2Part part) throws Exception;

    /**
     * Eight parameters ending with imin and imax. The overload after it keeps all eight in the
     * same order and appends withAssignedOperations after imax, so the window bounds are not its
     * last arguments.
     */
    public Collection<WorkInstructionListResult> findWorkInstructionsByPartLike(String partNumber, String setId, String description, String approvalStatus, String approver, boolean activeOnly, int imin, int imax) throws Exception;

    /**
     * The only finder in this interface where a parameter follows imin and imax. Calls built by
     * editing the shorter form must add the boolean at the end.
     */
    public Collection<WorkInstructionListResult> findWorkInstructionsByPartLike(String partNumber, String setId, String description, String approvalStatus, String approver, boolean activeOnly, int imin, int imax, boolean withAssignedOperations) throws Exception;

    /**
     * The argument order here differs from the finders: activeOnly comes second, right after
     * partNumber, and the trailing toFilterResultBasedOnPermission appears in neither finder.
     * Match the arguments by parameter name rather than copying them positionally from a find
     * call.
     */
    public int getWorkInstructionsCountByPartLike(String partNumber, boolean activeOnly, String setId, String description, String approvalStatus, String approver, boolean toFilterResultBasedOnPermission) throws Exception;

    /**
     * Filters by the author_employeeId String. getWorkInstructionCountByAuthor takes the same
     * value.
     */
    public Collection<WorkInstructionListResult> findWorkInstructionByAuthor(String author_employeeId, int imin, int imax) throws Exception;

    public int getWorkInstructionCountByAuthor(String author_employeeId) throws Exception;

    /**
     * status is a free String here. getWorkInstructionCountByStatus must be given the same value
     * to count the same rows.
     */
    public Collection<WorkInstructionListResult> findWorkInstructionByStatus(String status, int imin, int imax) throws Exception;

    public int getWorkInstructionCountByStatus(String status) throws Exception;

    /**
     * The sequence finders below return WorkInstructionSequenceListResult rows, filtered by work
     * center, by author or by on-hold state. Each has a count method with the same filter minus
     * imin and imax.
     */
    public Collection<WorkInstructionSequenceListResult> findWorkInstructionSeqByWorkCenter(String workCenterId, int imin, int imax) throws Exception;

    public int getWorkInstructionSeqCountByWorkCenter(String workCenterId) throws Exception;

    public Collection<WorkInstructionSequenceListResult> findWorkInstructionSeqByAuthor(String author_employeeId, int imin, int imax) throws Exception;

    public int getWorkInstructionSeqCountByAuthor(String author_employeeId) throws Exception;

    public Collection<WorkInstructionSequenceListResult> findWorkInstructionSeqOnHold(int imin, int imax) throws Exception;

    public int getWorkInstructionSeqCountOnHold() throws Exception;

    /**
     * Overloaded. This form filters by woNumber, and the next by a java.util.Date range on object
     * create date. Each has its own count overload taking the same filter.
     */
    public Collection<WoItemWorkInstructionListResult> findWoItemWorkInstructionListResults(String woNumber, int imin, int imax) throws Exception;

    public int getWoItemWorkInstructionListResultsCount(String woNumber) throws Exception;

    public Collection<WoItemWorkInstructionListResult> findWoItemWorkInstructionListResults(Date fromObjectCreateDate, Date toObjectCreateDate, int imin, int imax) throws Exception;

    public int getWoItemWorkInstructionListResultsCount(Date fromObjectCreateDate, Date toObjectCreateDate) throws Exception;

    /**
     * Picture upload, delete and download all take a MiscDocAgent. Upload returns a
     * WorkInstructionPictureVO, and download returns a BB2Picture.
     */
    public WorkInstructionPictureVO uploadWorkInstructionPicture(MiscDocAgent agent) throws Exception;

    /**
     * Overloaded with deleteWorkInstructionPicture(Long). A bare null argument matches both forms
     * and is a compile-time ambiguity, so pass a typed value or a cast.
     */
    public void deleteWorkInstructionPicture(MiscDocAgent agent) throws Exception;

    public BB2Picture downloadWorkInstructionPicture(MiscDocAgent agent) throws Exception;

    /**
     * Adds a picture from an already built WorkInstructionPictureVO, whereas
     * uploadWorkInstructionPicture starts from a MiscDocAgent.
     */
    public WorkInstructionPictureVO addWorkInstructionPicture(WorkInstructionPictureVO workInstructionPictureVO) throws Exception;

    /**
     * Removes a picture by the Long named workInstructionDocPk, without building an agent.
     */
    public void deleteWorkInstructionPicture(Long workInstructionDocPk) throws Exception;

    /**
     * Adding an RFC returns a WorkInstructionRequestForChangeVO. Update also returns one, while
     * delete takes the VO and returns void.
     */
    public WorkInstructionRequestForChangeVO addRFC(WorkInstructionRequestForChangeVO workInstructionRFCVO) throws Exception;

    /**
     * Returns a single WorkInstructionSequenceVO for the pair of a WorkOrderItemPK and a
     * workCenterId.
     */
    public WorkInstructionSequenceVO getWorkInstructionSequence(WorkOrderItemPK woItemPk, String workCenterId) throws Exception;

    public void deleteRFC(WorkInstructionRequestForChangeVO workInstructionRequestForChangeVO) throws Exception;

    public Collection<WorkInstructionRequestForChangeVO> findAllRfcs(int imin, int imax) throws Exception;

    public int getAllRFCsCount() throws Exception;

    /**
     * RFC records are looked up by a String objectPk, whereas time cards use a Long key in
     * findTimeCardByPk.
     */
    public WorkInstructionRequestForChangeVO findRFCByPk(String objectPk) throws Exception;

    public WorkInstructionRequestForChangeVO updateRFC(WorkInstructionRequestForChangeVO workInstructionRequestForChangeVO) throws Exception;

    /**
     * Takes the same rfcNumber as findRFCsByRFC below; the finder only adds imin and imax.
     */
    public int getRFCCountByRFC(String rfcNumber) throws Exception;

    public Collection<WorkInstructionRequestForChangeVO> findRFCsByRFC(String rfcNumber, int imin, int imax) throws Exception;

    /**
     * The open and past-due RFC counts take no arguments. Their finders take only imin and imax.
     */
    public int getOpenRFCCount() throws Exception;

    public Collection<WorkInstructionRequestForChangeVO> findOpenRFCs(int imin, int imax) throws Exception;

    public int getPastDueRFCCount() throws Exception;

    public Collection<WorkInstructionRequestForChangeVO> findPastDueRFCs(int imin, int imax) throws Exception;

    /**
     * Takes only the window. getOpenWorkInstructionsCount gives the matching int with no
     * arguments.
     */
    public Collection<WorkInstructionVO> findOpenWorkInstructions(int imin, int imax) throws Exception;

    public int getOpenWorkInstructionsCount() throws Exception;

    /**
     * The listing and its count take no filter. The selection is fixed inside the implementation,
     * so it cannot be changed by the caller.
     */
    public Collection<WorkInstructionSequenceListResult> findWorkInstructionSeqWithZeroEstHours(int imin, int imax) throws Exception;

    public int getWorkInstructionSeqWithZeroEstHoursCount() throws Exception;

    /**
     * Windowed listing of all instructions. Its int counterpart is the no-argument
     * getAllWorkInstructionsCount declared earlier.
     */
    public Collection<WorkInstructionListResult> findAllWorkInstructions(int imin, int imax) throws Exception;

    /**
     * Takes a raw HashMap, so key and value types are unchecked by the compiler and must match
     * what the implementation reads. The parameter name woIdStringHashMap is the only hint the
     * signature gives.
     */
    public void auditingWorkInstructionAvgHrs(HashMap woIdStringHashMap) throws Exception;

    /**
     * Returns one WorkInstructionDocumentVO by its Long docId.
     */
    public WorkInstructionDocumentVO getWorkInstructionDocByID(Long docId) throws Exception;

    /**
     * Upload returns a Collection of WorkInstructionDocumentVO rather than a single one. Download
     * returns byte[], so the whole document content is held as one array in memory.
     */
    public Collection<WorkInstructionDocumentVO> uploadWorkInstructionDocument(MiscDocAgent agent) throws Exception;

    public byte[] downWorkInstructionDocument(MiscDocAgent agent) throws Exception;

    public void deleteWorkInstructionDocument(MiscDocAgent agent) throws Exception;

    /**
     * Lists document info for one WorkInstructionPK, with no imin or imax window.
     */
    public Collection<WorkInstructionDocumentVO> findWorkInstructionDocInfo(WorkInstructionPK workInstructionPK) throws Exception;

    /**
     * Onhands are read and written as a ToolWithOnhandsVO. Update takes the whole VO and returns
     * void.
     */
    public ToolWithOnhandsVO getToolOnhands(PartPK toolPk) throws Exception;

    public void updateToolWithOnhands(ToolWithOnhandsVO toolWithOnhands) throws Exception;

    public boolean isToolExistent(PartPK toolPk) throws Exception;

    /**
     * Add and update both return a ToolVO. Lookups use a PartPK, as isToolExistent does.
     */
    public ToolVO addTool(ToolVO toolVo) throws Exception;

    public ToolVO updateTool(ToolVO toolVO) throws Exception;

    public ToolVO getToolByPk(PartPK toolPk) throws Exception;

    /**
     * Takes only the window. getAllToolsCount takes no arguments.
     */
    public Collection<ToolBasicInfo> findAllTools(int imin, int imax) throws Exception;

    public int getAllToolsCount() throws Exception;

    /**
     * findToolsByToolLike and getToolsCountByToolLike take accessLocationId, toolNumber and
     * description in the same order; the count drops only imin and imax.
     */
    public Collection<ToolBasicInfo> findToolsByToolLike(String accessLocationId, String toolNumber, String description, int imin, int imax) throws Exception;

    public int getToolsCountByToolLike(String accessLocationId, String toolNumber, String description) throws Exception;

    /**
     * Returns the on-hold tools as ToolBasicInfo. The int counterpart is getToolsCountByOnHold.
     */
    public Collection<ToolBasicInfo> findToolsOnHold(int imin, int imax) throws Exception;

    public int getToolsCountByOnHold() throws Exception;

    /**
     * There are two description searches: this one and findToolsByDescriptionStart. Each takes one
     * String and has a count method with that same String.
     */
    public Collection<ToolBasicInfo> findToolsByDescriptionInside(String description, int imin, int imax) throws Exception;

    public int getToolsCountByDescriptionInside(String description) throws Exception;

    public Collection<ToolBasicInfo> findToolsByDescriptionStart(String description, int imin, int imax) throws Exception;

    public int getToolsCountByDescriptionStart(String description) throws Exception;

    /**
     * The manufacturer searches return ToolWithManufacturerInfoResult rather than ToolBasicInfo.
     * One filters by mnftrPn, the other by manufacturerId.
     */
    public Collection<ToolWithManufacturerInfoResult> findToolsByManufacturerPn(String mnftrPn, int imin, int imax) throws Exception;

    public int getToolsCountByManufacturerPn(String mnftrPn) throws Exception;

    public Collection<ToolWithManufacturerInfoResult> findToolsByManufacturerId(String manufacturerId, int imin, int imax) throws Exception;

    public int getToolsCountByManufacturerId(String manufacturerId) throws Exception;

    /**
     * The drawing, WI and tool-list listings below each take only the window. Each pairs with a
     * count that takes no arguments.
     */
    public Collection<ToolBasicInfo> findToolsWithDrawing(int imin, int imax) throws Exception;

    public int getToolsWithDrawingCount() throws Exception;

    public Collection<ToolBasicInfo> findToolsWithWI(int imin, int imax) throws Exception;

    public int getToolsWithWICount() throws Exception;

    public int getToolsCount(String accessLocationId, String toolNumber, String description) throws Exception;

    /**
     * Takes a category filter in addition to the three String arguments that getToolsCount above
     * accepts.
     */
    public Collection<ToolBasicInfo> findTools(String accessLocationId, String toolNumber, String description, String category, int imin, int imax) throws Exception;

    public Collection<ToolBasicInfo> findToolsWithToolList(int imin, int imax) throws Exception;

    public int getToolsWithToolListCount() throws Exception;

    /**
     * Overloaded: the second form adds an accessLocationId String. Both return a single
     * ToolBasicInfo for a PartPK.
     */
    public ToolBasicInfo getToolBasicInfo(PartPK toolPk) throws Exception;

    public ToolBasicInfo getToolBasicInfo(PartPK toolPk, String accessLocationId) throws Exception;

    /**
     * Answers as a boolean for a tool PartPK. isToolListExistent further down asks the same kind
     * of question by BillPK.
     */
    public boolean hasToolList(PartPK toolPk) throws Exception;

    /**
     * Filters by accessLocationId and pairs with getFindInactiveToolCount. updateInactiveTool near
     * the end sets the flag for one PartPK.
     */
    public Collection<ToolBasicInfo> findInactiveTool(String accessLocationId, int imin, int imax) throws Exception;

    public int getFindInactiveToolCount(String accessLocationId) throws Exception;

    /**
     * Tool lists are added, updated and deleted through ToolListVO. Lookups elsewhere use a
     * BillPK, and items use a BillItemPK.
     */
    public ToolListVO addToolList(ToolListVO toolListVO) throws Exception;

    public ToolListVO updateToolList(ToolListVO toolListVO) throws Exception;

    public void deleteToolList(ToolListVO toolListVO) throws Exception;

    /**
     * Returns void, unlike addToolList, which returns the ToolListVO.
     */
    public void addToolListItem(ToolListItemVO toolListItemVO) throws Exception;

    public ToolListVO getToolList(BillPK billPk) throws Exception;

    public boolean isToolListExistent(BillPK billPk) throws Exception;

    /**
     * currencyCode is a free String passed with the BillPK. The interface gives no type that
     * constrains it.
     */
    public ToolListDetailCostResult getToolListDetailCostResult(BillPK billPk, String currencyCode) throws Exception;

    public ToolListWithToolInfoResult getToolListWithToolInfoByBillPk(BillPK billPk, String accessLocationId) throws Exception;

    public Collection<ToolListWithToolInfoResult> findAllToolListsWithToolInfo(String locationId, int imin, int imax) throws Exception;

    public int getAllToolListsWithToolInfoCount() throws Exception;

    /**
     * sortBy is a String, so its accepted values are fixed only by the implementation.
     * getToolListsCountByBillNumberLike takes billNumber and locationId without it.
     */
    public Collection<ToolListWithToolInfoResult> findToolListswithToolInfoByBillNumberLike(String billNumber, String locationId, String sortBy, int imin, int imax) throws Exception;

    public int getToolListsCountByBillNumberLike(String billNumber, String locationId) throws Exception;

    /**
     * Takes a ToolListVO together with the ToolListItemVO named FGToolIV. The reverse lookup, from
     * a ToolListItemVO to a ToolListVO, is getParentToolList below.
     */
    public void setParentToolList(ToolListVO toolListVO, ToolListItemVO FGToolIV) throws Exception;

    /**
     * Despite the plural name, this returns one ToolListItemVO for one BillItemPK.
     */
    public ToolListItemVO getToolListItems(BillItemPK billItemPk) throws Exception;

    public void updateToolListItem(ToolListItemVO toolListItemVO) throws Exception;

    public void deleteToolListItem(ToolListItemVO toolListItemVO) throws Exception;

    public ToolListVO getParentToolList(ToolListItemVO childToolListItemVO) throws Exception;

    public int getToolListItemCount(BillPK billPk) throws Exception;

    /**
     * Has an overload at the end of this group that adds imin and imax. The two differ in arity,
     * so a call with two arguments always selects this form.
     */
    public Collection<ToolListItemWithToolInfoResult> findToolListItemWithToolInfoByBillPk(BillPK billPk, String accessLocationId) throws Exception;

    /**
     * Returns one ToolWhereUsedResult for a tool PartPK rather than a collection.
     */
    public ToolWhereUsedResult findToolWhereIsUsed(PartPK toolPk) throws Exception;

    public ToolListItemWithToolInfoResult getToolListItemWithToolInfoByBillItemPk(BillItemPK billItemPk, String accessLocationId) throws Exception;

    /**
     * Takes a tool PartPK, a BillItemPK and a BigDecimal cumulativeWeight. It returns a
     * ToolListItemWithToolInfoResult, the same type that getToolListItemWithToolInfoByBillItemPk
     * returns.
     */
    public ToolListItemWithToolInfoResult initToolListItemWithToolInfo(PartPK toolPk, BillItemPK billItemPk, BigDecimal cumulativeWeight) throws Exception;

    public Collection<ToolListItemWithToolInfoResult> findToolListItemWithToolInfoByBillPk(BillPK billPk, String accessLocationId, int imin, int imax) throws Exception;

    public ToolInventoryVO getToolInventoryByPk(PartPK toolPk) throws Exception;

    public Collection<ToolVendorVO> findToolVendorsByPartPk(PartPK partPk) throws Exception;

    /**
     * The method name starts with a capital I, as does InitToolManufacturerVoByAddressId, and Java
     * names are case sensitive, so callers must match that exact spelling.
     */
    public ToolVendorVO InitToolVendorVoByAddressId(PartPK partPk, String addressId) throws Exception;

    /**
     * tvList is a raw Set, so its element type is not checked when compiling. The call returns a
     * single ToolVendorVO even though it takes a set.
     */
    public ToolVendorVO updateToolVendor(Set tvList, PartPK partPk) throws Exception;

    public ToolManufacturerVO InitToolManufacturerVoByAddressId(PartPK partPk, String addressId) throws Exception;

    public Collection<ToolManufacturerVO> findToolManufacturersByPartPk(PartPK partPk) throws Exception;

    /**
     * Mirrors updateToolVendor for manufacturers: a raw Set plus a PartPK in, one
     * ToolManufacturerVO out.
     */
    public ToolManufacturerVO updateToolManufacturer(Set tmList, PartPK partPk) throws Exception;

    /**
     * Engineering changes are added and updated as EngineeringChangeVO and fetched by a String
     * ecNumber. The list finders return EngineeringChangeListResult rows.
     */
    public EngineeringChangeVO addManufacturerEngineeringChange(EngineeringChangeVO manufacturerEngineeringChangeVO) throws Exception;

    public EngineeringChangeVO getManufacturerEngineeringChangeById(String ecNumber) throws Exception;

    /**
     * orderBy is a free String here and in the other change finders. The count methods do not take
     * it.
     */
    public Collection<EngineeringChangeListResult> findAllManufacturerEngineeringChanges(String orderBy, int imin, int imax) throws Exception;

    public int getAllManufacturerEngineeringChangesCount() throws Exception;

    public Collection<EngineeringChangeListResult> findManufacturerEngineeringChangeByEcnNumberLike(String ecNumber, String orderBy, int imin, int imax) throws Exception;

    public int getManufacturerEngineeringChangesCountByMecnNumberLike(String ecNumber) throws Exception;

    /**
     * Takes both orderBy and orderByOption. getManufacturerEngineeringChangesCountByPartLike keeps
     * orderByOption alongside partNumber.
     */
    public Collection<EngineeringChangeListResult> findManufacturerEngineeringChangeByPartLike(String partNumber, String orderBy, String orderByOption, int imin, int imax) throws Exception;

    public int getManufacturerEngineeringChangesCountByPartLike(String partNumber, String orderByOption) throws Exception;

    /**
     * Filters by a PartPK. findManufacturerEngineeringChangeByPart near the end also takes a
     * PartPK but adds a String period.
     */
    public Collection<EngineeringChangeListResult> findManufacturerEngineeringChangeByPartPk(PartPK partPk, String orderBy, int imin, int imax) throws Exception;

    public int getManufacturerEngineeringChangesCountByPartPk(PartPK partPk) throws Exception;

    public Collection<EngineeringChangeListResult> findOpenManufacturerEngineeringChange(String orderBy, int imin, int imax) throws Exception;

    public int getOpenManufacturerEngineeringChangesCount() throws Exception;

    public Collection<EngineeringChangeListResult> findDueManufacturerEngineerningChange(String orderBy, int imin, int imax) throws Exception;

    public int getDueManufacturerEngineeringChangesCount() throws Exception;

    public EngineeringChangeVO updateManufacturerEngineeringChange(EngineeringChangeVO mecVo) throws Exception;

    public Collection<EngineeringChangeRequestListResult> findManufacturerECRequestByEcrNumberLike(String AccessLocationId, String ecrNumber, int imin, int imax) throws Exception;

    public int getManufacturerECRequestCountByEcrNumberLike(String accessLocationId) throws Exception;

    public void deleteManufacturerEngineeringChange(EngineeringChangeVO mecVo) throws Exception;

    /**
     * Overloaded on EngineeringChangeRequestVO versus PartPK. A bare null literal matches both and
     * does not compile without a cast.
     */
    public EngineeringChangeRequestVO addMECRequest(EngineeringChangeRequestVO request) throws Exception;

    public EngineeringChangeRequestVO addMECRequest(PartPK partPK) throws Exception;

    /**
     * Fetches one request by its String ecrNumber. Update and delete take the
     * EngineeringChangeRequestVO named ReVo.
     */
    public EngineeringChangeRequestVO getMECRequest(String ecrNumber) throws Exception;

    public Collection<EngineeringChangeRequestListResult> findAllManufacturerECRequests(String accessLocationId, int imin, int imax) throws Exception;

    public int getAllManufacturerECRequestsCount() throws Exception;

    public Collection<EngineeringChangeRequestListResult> findManufacturerECRequestByPartLike(String partNumber, String orderBy, String accessLocationId, int imin, int imax) throws Exception;

    public int getManufacturerECRequestsCountByPartLike(String accessLocationId, String ecrNumber) throws Exception;

    /**
     * The open and due request finders take accessLocationId plus the window. Their count methods
     * take no arguments.
     */
    public Collection<EngineeringChangeRequestListResult> findOpenManufacturerECRequest(String accessLocationId, int imin, int imax) throws Exception;

    public int getOpenManufacturerECRequestsCount() throws Exception;

    public Collection<EngineeringChangeRequestListResult> findDueManufacturerECRequest(String accessLocationId, int imin, int imax) throws Exception;

    public int getDueManufacturerECRequestsCount() throws Exception;

    public EngineeringChangeRequestVO updateManufacturerECRequest(EngineeringChangeRequestVO ReVo) throws Exception;

    public void deleteManufacturerECRequest(EngineeringChangeRequestVO ReVo) throws Exception;

    /**
     * Equipment is added and updated as EquipmentVO and fetched or deleted by a String
     * equipmentId.
     */
    public EquipmentVO addEquipment(EquipmentVO eqVo) throws Exception;

    public EquipmentVO updateEquipment(EquipmentVO eqVo) throws Exception;

    /**
     * Maintenance items are added and updated as MaintenanceItemVO and deleted by
     * MaintenanceItemPK. Add and update return the VO.
     */
    public MaintenanceItemVO addMaintenanceItem(MaintenanceItemVO existingMiVo) throws Exception;

    public MaintenanceItemVO updateMaintenanceItem(MaintenanceItemVO miVo) throws Exception;

    public void deleteMaintenanceItem(MaintenanceItemPK miPk) throws Exception;

    public EquipmentVO getEquipmentById(String equipmentId) throws Exception;

    public void deleteEquipmentById(String equipmentId) throws Exception;

    /**
     * Takes only the window. getAllEquipmentsCount takes no arguments.
     */
    public Collection<EquipmentListResult> findAllEquipments(int imin, int imax) throws Exception;

    public int getAllEquipmentsCount() throws Exception;

    /**
     * Thirteen filters precede imin and imax: equipmentId through model, a java.util.Date range on
     * next maintenance date, then sortBy and keyword. findNewEquipments below has the identical
     * parameter list.
     */
    public Collection<EquipmentListResult> findEquipmentsByEquipmentId(String equipmentId, String drawingNumber, String name, String location, String category, String status, String workCenterId, String serialNumber, String model, Date fromNextMaintenanceDate, Date toNextMaintenanceDate, String sortBy,String keyword,
            int imin, int imax) throws Exception;

    public Collection<EquipmentListResult> findNewEquipments(String equipmentId, String drawingNumber, String name, String location, String category, String status, String workCenterId, String serialNumber, String model, Date fromNextMaintenanceDate, Date toNextMaintenanceDate, String sortBy,String keyword,
            int imin, int imax) throws Exception;

    /**
     * Repeats the thirteen filters of findEquipmentsByEquipmentId in the same order, sortBy
     * included, and only drops imin and imax.
     */
    public int getEquipmentByEquipmentIdCount(String equipmentId, String drawingNumber, String name, String location, String category, String status, String workCenterId, String serialNumber, String model, Date fromNextMaintenanceDate, Date toNextMaintenanceDate, String sortBy,String keyword) throws Exception;
    
    /**
     * Also takes thirteen Strings and Dates, but not the same ones. It adds descriptionMfg, drops
     * model, and uses a purchase date range instead of the next maintenance range. It returns a
     * whole Collection with no window.
     */
    public Collection<EquipmentListResult> getEquipmentByRefdocTotal(String equipmentId, String descriptionMfg, String drawingNumber, String name, String location, String category, String status, String workCenterId, String serialNumber, Date fromPurchaseDate, Date toPurchaseDate, String sortBy,String keyword) throws Exception ;

    
    /**
     * scanPeriodInHours is a primitive int. getEquipmentByHours below takes the same int and
     * returns an int.
     */
    public Collection<EquipmentListResult> findEquipmentsByHours(int scanPeriodInHours, int imin, int imax) throws Exception;

    public int getEquipmentByHours(int scanPeriodInHours) throws Exception;

    /**
     * Filters by workCenterId and pairs with getEquipmentByWorkCenterIdCount.
     */
    public Collection<EquipmentListResult> findEquipmentByWorkCenterId(String workCenterId, int imin, int imax) throws Exception;

    public int getEquipmentByWorkCenterIdCount(String workCenterId) throws Exception;

    /**
     * Three ways to create purchase orders. addPurchaseOrder starts from a vendorId,
     * addPurchaseOrderFromRequestForQuote from an rfqNumber, and addPurchaseOrderFromWISeq from a
     * POForWISeqAgent; only the last returns a Collection of Strings instead of a VO.
     */
    public PurchaseOrderVO addPurchaseOrder(String vendorId) throws Exception;

    public PurchaseOrderVO addPurchaseOrderFromRequestForQuote(String rfqNumber) throws Exception;

    /**
     * The parameter has the same name as its type, which Java allows because type names and
     * variable names live in separate namespaces.
     */
    public Collection<String> addPurchaseOrderFromWISeq(POForWISeqAgent POForWISeqAgent) throws Exception;

    /**
     * Returns a String rather than the updated PurchaseOrderVO.
     */
    public String updatePurchaseOrder(PurchaseOrderVO purchaseOrderVO) throws Exception;

    /**
     * Overloaded on PurchaseOrderVO versus a String poNumber. A bare null argument is ambiguous
     * between the two and needs a cast.
     */
    public PurchaseOrderVO approvePurchaseOrder(PurchaseOrderVO purchaseOrderVO) throws Exception;

    public PurchaseOrderVO approvePurchaseOrder(String poNumber) throws Exception;

    public void deletePurchaseOrder(PurchaseOrderVO purchaseOrderVO) throws Exception;

    public boolean isPurchaseOrderExistent(String poNumber) throws Exception;

    /**
     * Status comes back as a plain String. getPoMessageStatus below returns a String as well, for
     * the same poNumber key.
     */
    public String getPurchaseOrderStatus(String poNumber) throws Exception;

    public Collection<PurchaseOrderListResult> findAllPurchaseOrders(int imin, int imax) throws Exception;

    public Collection<PurchaseOrderBoilerplateVO> findAllPurchaseOrderBP(int imin, int imax) throws Exception;

    public String getPoMessageStatus(String poNumber) throws Exception;

    /**
     * Takes only a poNumber. Any notion of whose print list is meant is not part of the signature.
     */
    public boolean isPurchaseOrderInMyPrintList(String poNumber) throws Exception;

    public Collection<RtvShipperItemListResult> getRtvShipperByPoNumber(String poNumber) throws Exception;

    public int getAllPurchaseOrdersCount() throws Exception;

    /**
     * Fetches the order by its String poNumber. The lookup that follows uses a Long id instead.
     */
    public PurchaseOrderVO getPurchaseOrderByPoNumber(String poNumber) throws Exception;

    // 根据id获取PO
    public PurchaseOrderVO getPurchaseOrderWithOrderApplyByID(Long poId) throws Exception;

    public Collection<PurchaseOrderItemListResult> findAllPurchaseOrderItems(int imin, int imax) throws Exception;

    public int getAllPurchaseOrderItemsCount() throws Exception;

    /**
     * Check-list results are listed either for all orders or for one poNumber. Each form has a
     * count method with the same filter.
     */
    public Collection<PurchaseOrderCheckListResult> findAllPurchaseOrderCheckListResults(int imin, int imax) throws Exception;

    public int getAllPurchaseOrderCheckListResultsCount() throws Exception;

    public Collection<PurchaseOrderCheckListResult> findPurchaseOrderCheckListResults(String poNumber, int imin, int imax) throws Exception;

    public int getPurchaseOrderCheckListResultsCount(String poNumber) throws Exception;

    /**
     * Filters order items by PartPK and pairs with getPurchaseOrderItemCountByPartPk.
     */
    public Collection<PurchaseOrderItemListResult> findPurchaseOrderItemsByPartPk(PartPK partPk, int imin, int imax) throws Exception;

    public int getPurchaseOrderItemCountByPartPk(PartPK partPk) throws Exception;

    /**
     * Builds a PurchaseOrderItemVO for a tool from a PO number, accessLocationId, PartPK and a
     * BigDecimal quantity. The interface does not say whether the item is stored.
     */
    public PurchaseOrderItemVO initPurchaseOrderItemForTool(String purchaseOrderNumber, String accessLocationId, PartPK toolPk, BigDecimal quantity) throws Exception;

    /**
     * Takes an orderBy String. The count method below keeps it as its second parameter.
     */
    public Collection<PurchaseOrderItemListResult> findPurchaseOrderItemsByPartNumberLike(String partNumber, String orderBy, int imin, int imax) throws Exception;

    public int getPurchaseOrderItemCountByPartNumberLike(String partNumber, String orderBy) throws Exception;

    public Collection<PurchaseOrderListResult> findPurchaseOrderByPoNumber(String poNumber, int imin, int imax) throws Exception;

    public int getPurchaseOrderCountByPoNumber(String poNumber) throws Exception;

    /**
     * Sixteen filters, ending in sortBy and a raw Map filterList whose key and value types are
     * unchecked by the compiler. findPurchaseOrderItemByDate below takes the same sixteen in the
     * same order, followed by imin and imax.
     */
    public int getPurchaseOrderItemCountByDate(String period, Date fromObjectCreateDate, Date toObjectCreateDate, String partNumber, String vendorId, String employeeId, String status, String departmentId, String workCenterId, String locationId, String workOrderNumber, String customerPoNumber, String projectName, String currencyCode, String sortBy, Map filterList) throws Exception;

    public Collection<PurchaseOrderItemListResult> findPurchaseOrderItemByDate(String period, Date fromObjectCreateDate, Date toObjectCreateDate, String partNumber, String vendorId, String employeeId, String status, String departmentId, String workCenterId, String locationId, String workOrderNumber, String customerPoNumber, String projectName, String currencyCode, String sortBy, Map filterList, int imin, int imax) throws Exception;

    public Collection<PurchaseOrderOpenDueListResult> findOpenPurchaseOrderItems(int imin, int imax) throws Exception;

    public int getOpenPurchaseOrderItemCount() throws Exception;

    /**
     * Returns full PurchaseOrderItemVO objects for one poNumber with no window.
     * getPurchaseOrderItemCountByPoNumber gives the int.
     */
    public Collection<PurchaseOrderItemVO> findPurchaseOrderItemsByPoNumber(String poNumber) throws Exception;

    public int getPurchaseOrderItemCountByPoNumber(String poNumber) throws Exception;

    public boolean isPurchaseOrderItemExistent(PurchaseOrderItemPK purchaseOrderItemPk) throws Exception;

    /**
     * addPurchaseOrderItem returns the VO. update and delete take the VO and return void.
     * deletePurchaseOrderItems removes by purchase order number instead.
     */
    public PurchaseOrderItemVO addPurchaseOrderItem(PurchaseOrderItemVO itemVO) throws Exception;

    public void updatePurchaseOrderItem(PurchaseOrderItemVO itemVO) throws Exception;

    public void deletePurchaseOrderItem(PurchaseOrderItemVO itemVO) throws Exception;

    public void deletePurchaseOrderItems(String purchaseOrderNumber) throws Exception;

    /**
     * Reference doc one and two are set per PurchaseOrderItemPK with a String value.
     * clearPurchaseOrderItemReferenceDocOne and Two clear by PO number, and
     * clearAllReferenceDocOnes and Twoes clear by item PK.
     */
    public void setPurchaseOrderItemReferenceDocOne(PurchaseOrderItemPK purchaseOrderItemPk, String reference_Doc_One) throws Exception;

    public void setPurchaseOrderItemReferenceDocTwo(PurchaseOrderItemPK purchaseOrderItemPk, String reference_Doc_Two) throws Exception;

    public void clearPurchaseOrderItemReferenceDocOne(String purchaseOrderNumber) throws Exception;

    public void clearPurchaseOrderItemReferenceDocTwo(String purchaseOrderNumber) throws Exception;

    public void clearAllReferenceDocOnesToPurchaseOrderItem(PurchaseOrderItemPK purchaseOrderItemPk) throws Exception;

    public void clearAllReferenceDocTwoesToPurchaseOrderItem(PurchaseOrderItemPK purchaseOrderItemPk) throws Exception;

    /**
     * Takes only the window. getPastDuePurchaseOrderItemCount takes no arguments.
     */
    public Collection<PurchaseOrderOpenDueListResult> findPastDuePurchaseOrderItems(int imin, int imax) throws Exception;

    public int getPastDuePurchaseOrderItemCount() throws Exception;

    /**
     * The parameter is named vendorId although the method names say AddressId. The open variant
     * below takes the same String.
     */
    public Collection<PurchaseOrderListResult> findAllPurchaseOrderByAddressId(String vendorId, int imin, int imax) throws Exception;

    public int getAllPurchaseOrderCountByAddressId(String vendorId) throws Exception;

    public Collection<PurchaseOrderListResult> findOpenPurchaseOrderByAddressId(String vendorId, int imin, int imax) throws Exception;

    public int getOpenPurchaseOrderCountByAddressId(String vendorId) throws Exception;

    /**
     * Approvals are keyed by employeeId for add, delete, the exists-check and one of the gets.
     * getPurchaseOrderApprovalByUserNumber is the only lookup by userNumber.
     */
    public PurchaseOrderApprovalVO addPurchaseOrderApproval(String employeeId) throws Exception;

    public PurchaseOrderApprovalVO updatePurchaseOrderApproval(PurchaseOrderApprovalVO purchaseOrderApprovalVo) throws Exception;

    public void deletePurchaseOrderApproval(String employeeId) throws Exception;

    public PurchaseOrderApprovalVO getPurchaseOrderApprovalByUserNumber(String userNumber) throws Exception;

    public PurchaseOrderApprovalVO getPurchaseOrderApprovalByEmployeeId(String employeeId) throws Exception;

    public boolean isPurchaseOrderApprovalExistent(String employeeId) throws Exception;

    public Collection<PurchaseOrderApprovalVO> findAllPurchaseOrderApprovals(int imin, int imax) throws Exception;

    public int getAllPurchaseOrderApprovalsCount() throws Exception;

    /**
     * An RFQ is created from an addressId and returns a RequestForQuoteVO. Update returns the VO,
     * and delete takes it.
     */
    public RequestForQuoteVO addRequestForQuote(String addressId) throws Exception;

    public RequestForQuoteVO updateRequestForQuote(RequestForQuoteVO requestForQuoteVO) throws Exception;

    /**
     * Overloaded on RequestForQuoteVO versus a String rfqNumber. A bare null argument is ambiguous
     * and needs a cast.
     */
    public RequestForQuoteVO approveRequestForQuote(RequestForQuoteVO requestForQuoteVO) throws Exception;

    public RequestForQuoteVO approveRequestForQuote(String rfqNumber) throws Exception;

    public void deleteRequestForQuote(RequestForQuoteVO requestForQuoteVO) throws Exception;

    public boolean isRequestForQuoteExistent(String rfqNumber) throws Exception;

    /**
     * getRequestForQuoteStatus returns the status as a String. isRequestForQuoteOPEN returns a
     * boolean for the same rfqNumber.
     */
    public String getRequestForQuoteStatus(String rfqNumber) throws Exception;

    public boolean isRequestForQuoteOPEN(String rfqNumber) throws Exception;

    /**
     * Two item list overloads exist. This one takes status and a primitive showVendorCommentsOnly
     * flag, and the next takes a vendorQuestion String. Each has a count overload with the same
     * filters minus imin and imax.
     */
    public Collection<RequestForQuoteItemListResult> findRequestForQuoteItemListResults(String rfqNumber, String status, String vendorId, boolean showVendorCommentsOnly, int imin, int imax) throws Exception;

    public int getRequestForQuoteItemListResultsCount(String rfqNumber, String status, String vendorId, boolean showVendorCommentsOnly) throws Exception;

    public Collection<RequestForQuoteItemListResult> findRequestForQuoteItemListResults(String rfqNumber, String vendorId, String vendorQuestion, int imin, int imax) throws Exception;

    public int getRequestForQuoteItemListResultsCount(String rfqNumber, String vendorId, String vendorQuestion) throws Exception;

    /**
     * Filters by accessLocationId and partNumber. The count below takes both in the same order.
     */
    public Collection<RequestForQuoteItemListResult> findRequestForQuoteItemListResultsByPartNumberLike(String accessLocationId, String partNumber, int imin, int imax) throws Exception;

    public int getRequestForQuoteItemListResultsCountByPartNumberLike(String accessLocationId, String partNumber) throws Exception;

    public Collection<RequestForQuoteItemListResult> findOpenRequestForQuoteItemListResults(int imin, int imax) throws Exception;

    public int getOpenRequestForQuoteItemListResultsCount() throws Exception;

    public Collection<RequestForQuoteItemListResult> findDueRequestForQuoteItemListResults(int imin, int imax) throws Exception;

    public int getDueRequestForQuoteItemListResultsCount() throws Exception;

    /**
     * Like initPurchaseOrderItemForTool, but it also takes a purchaseOrderNumber, and its location
     * parameter is named locationId.
     */
    public RequestForQuoteItemVO initRequestForQuoteItemForTool(String rfqNumber, String locationId, PartPK partPk, BigDecimal quantity, String purchaseOrderNumber) throws Exception;

    public RequestForQuoteVO getRequestForQuoteByRfqNumber(String rfqNumber) throws Exception;

    /**
     * Three RFQ header listings exist: by rfqNumber, status and vendorId together, by rfqNumber
     * alone, or by vendorId alone. Each has its own count method.
     */
    public Collection<RequestForQuoteListResult> findRequestForQuoteListResults(String rfqNumber, String status, String vendorId, int imin, int imax) throws Exception;

    public int getRequestForQuoteListResultsCount(String rfqNumber, String status, String vendorId) throws Exception;

    public Collection<RequestForQuoteListResult> findRequestForQuoteListResultsByRfqNumber(String rfqNumber, int imin, int imax) throws Exception;

    public int getRequestForQuoteListResultsCountByRfqNumber(String rfqNumber) throws Exception;

    public Collection<RequestForQuoteListResult> findRequestForQuoteListResultsByVendorId(String vendorId, int imin, int imax) throws Exception;

    public int getRequestForQuoteListResultsCountByVendorId(String vendorId) throws Exception;

    /**
     * The RTV item listings mirror the RFQ ones, with the same two overload shapes, distinguished
     * by showVendorCommentsOnly or vendorQuestion.
     */
    public Collection<ReturnToVendorItemListResult> findReturnToVendorItemListResults(String rtvNumber, String status, String vendorId, boolean showVendorCommentsOnly, int imin, int imax) throws Exception;

    public int getReturnToVendorItemListResultsCount(String rtvNumber, String status, String vendorId, boolean showVendorCommentsOnly) throws Exception;

    public Collection<ReturnToVendorItemListResult> findReturnToVendorItemListResults(String rtvNumber, String vendorId, String vendorQuestion, int imin, int imax) throws Exception;

    public int getReturnToVendorItemListResultsCount(String rtvNumber, String vendorId, String vendorQuestion) throws Exception;

    public Collection<ReturnToVendorItemListResult> findReturnToVendorItemListResultsByPartNumberLike(String accessLocationId, String partNumber, int imin, int imax) throws Exception;

    public int getReturnToVendorItemListResultsCountByPartNumberLike(String accessLocationId, String partNumber) throws Exception;

    public Collection<ReturnToVendorItemListResult> findOpenReturnToVendorItemListResults(int imin, int imax) throws Exception;

    public int getOpenReturnToVendorItemListResultsCount() throws Exception;

    public Collection<ReturnToVendorItemListResult> findDueReturnToVendorItemListResults(int imin, int imax) throws Exception;

    public int getDueReturnToVendorItemListResultsCount() throws Exception;

    /**
     * RFQ check-list results are listed for all RFQs or for one rfqNumber. Each form has a count
     * method.
     */
    public Collection<RequestForQuoteCheckListResult> findAllRfqCheckListResults(int imin, int imax) throws Exception;

    public int getAllRfqCheckListResultsCount() throws Exception;

    public Collection<RequestForQuoteCheckListResult> findRfqCheckListResults(String rfqNumber, int imin, int imax) throws Exception;

    public int getRfqCheckListResultsCount(String rfqNumber) throws Exception;

    /**
     * RTV header listings mirror the RFQ header listings: combined filters, by rtvNumber, or by
     * vendorId.
     */
    public Collection<ReturnToVendorListResult> findReturnToVendorListResults(String rtvNumber, String status, String vendorId, int imin, int imax) throws Exception;

    public int getReturnToVendorListResultsCount(String rtvNumber, String status, String vendorId) throws Exception;

    public Collection<ReturnToVendorListResult> findReturnToVendorListResultsByRtvNumber(String rtvNumber, int imin, int imax) throws Exception;

    public int getReturnToVendorListResultsCountByRtvNumber(String rtvNumber) throws Exception;

    public Collection<ReturnToVendorListResult> findReturnToVendorListResultsByVendorId(String vendorId, int imin, int imax) throws Exception;

    public int getReturnToVendorListResultsCountByVendorId(String vendorId) throws Exception;

    public Collection<ReturnToVendorCheckListResult> findAllRtvCheckListResults(int imin, int imax) throws Exception;

    public int getAllRtvCheckListResultsCount() throws Exception;

    public Collection<ReturnToVendorCheckListResult> findRtvCheckListResults(String rtvNumber, int imin, int imax) throws Exception;

    public int getRtvCheckListResultsCount(String rtvNumber) throws Exception;

    /**
     * An RTV is created from an addressId. updateReturnToVendor returns the VO, while
     * updatesReturnToVendor below returns void.
     */
    public ReturnToVendorVO addReturnToVendor(String addressId) throws Exception;

    public ReturnToVendorVO updateReturnToVendor(ReturnToVendorVO returnToVendor) throws Exception;

    public ReturnToVendorVO approveReturnToVendor(ReturnToVendorVO returnToVendor) throws Exception;

    /**
     * The only method in this interface whose throws clause names DBAccessException instead of
     * Exception. It returns void, unlike updateReturnToVendor.
     */
    public void updatesReturnToVendor(ReturnToVendorVO returnToVendorVO) throws DBAccessException;

    /**
     * Overloads approveReturnToVendor(ReturnToVendorVO). A bare null argument is ambiguous between
     * the two and needs a cast.
     */
    public ReturnToVendorVO approveReturnToVendor(String rtvNumber) throws Exception;

    public void deleteReturnToVendor(ReturnToVendorVO returnToVendor) throws Exception;

    public boolean isReturnToVendorExistent(String rtvNumber) throws Exception;

    public String getReturnToVendorStatus(String rtvNumber) throws Exception;

    public ReturnToVendorVO getReturnToVendorByRtvNumber(String rtvNumber) throws Exception;

    /**
     * The part and tool forms take identical parameters: rtvNumber, accessLocationId, PartPK and a
     * BigDecimal quantity. Only the method name selects the item kind.
     */
    public ReturnToVendorItemVO initReturnToVendorItemForPart(String rtvNumber, String accessLocationId, PartPK partPk, BigDecimal quantity) throws Exception;

    public ReturnToVendorItemVO initReturnToVendorItemForTool(String rtvNumber, String accessLocationId, PartPK partPk, BigDecimal quantity) throws Exception;

    /**
     * Returns one BB2PartMrpResult for a BB2Part.
     */
    public BB2PartMrpResult getMrpResult(BB2Part part) throws Exception;

    /**
     * Overloaded: the no-argument form creates a work sheet with nothing supplied by the caller,
     * and the next form starts from a PurchaseWorkSheetVO. Both return the VO.
     */
    public PurchaseWorkSheetVO addPurchaseWorkSheet() throws Exception;

    public PurchaseWorkSheetVO addPurchaseWorkSheet(PurchaseWorkSheetVO purchaseWorkSheetVO) throws Exception;

    public PurchaseWorkSheetVO updatePurchaseWorkSheet(PurchaseWorkSheetVO purchaseWorkSheetVO) throws Exception;

    public void deletePurchaseWorkSheet(PurchaseWorkSheetVO purchaseWorkSheetVO) throws Exception;

    public boolean isPurchaseWorkSheetExistent(PurchaseWorkSheetPK purchaseWorkSheetPk) throws Exception;

    public PurchaseWorkSheetVO getPurchaseWorkSheetByPk(PurchaseWorkSheetPK purchaseWorkSheetPk) throws Exception;

    /**
     * Turns one PurchaseWorkSheetVO into purchase orders and returns their list rows.
     * makeRequestForQuotes does the same for RFQs.
     */
    public Collection<PurchaseOrderListResult> makePurchaseOrders(PurchaseWorkSheetVO purchaseWorkSheetVO) throws Exception;

    public Collection<RequestForQuoteListResult> makeRequestForQuotes(PurchaseWorkSheetVO purchaseWorkSheetVo) throws Exception;

    public Collection<PurchaseWorkSheetVO> findAllPurchaseWorkSheet(int imin, int imax) throws Exception;

    public int getAllPurchaseWorkSheetCount() throws Exception;

    /**
     * Takes no employee argument, unlike findPurchaseWorkSheetByEmployeeId.
     * getMyPurchaseWorkSheetByCount likewise takes none.
     */
    public Collection<PurchaseWorkSheetVO> findMyPurchaseWorkSheet(int imin, int imax) throws Exception;

    public int getMyPurchaseWorkSheetByCount() throws Exception;

    /**
     * closed is a primitive boolean, so each call chooses one side.
     * getPurchaseWorkSheetByCountByEmployeeId takes only the employeeId.
     */
    public Collection<PurchaseWorkSheetVO> findPurchaseWorkSheetByEmployeeId(String employeeId, boolean closed, int imin, int imax) throws Exception;

    public int getPurchaseWorkSheetByCountByEmployeeId(String employeeId) throws Exception;

    public Collection<PurchaseWorkSheetVO> findPurchaseWorkSheetByEmployeeEmailLike(String email, int imin, int imax) throws Exception;

    public int getPurchaseWorkSheetCountByEmployeeEmailLike(String email) throws Exception;


    /**
     * Builds a PurchaseWorkSheetItemWithRelatedInfoResult for a tool from a work sheet PK,
     * accessLocationId, PartPK and a BigDecimal quantity.
     */
    public PurchaseWorkSheetItemWithRelatedInfoResult initPurchaseWorkSheetItemForTool(PurchaseWorkSheetPK purchaseWorkSheetPk, String accessLocationId, PartPK toolPk, BigDecimal quantity) throws Exception;

    /**
     * Job process sheets are listed by jobNumber or by description. Each form has a count method
     * taking the same String.
     */
    public Collection<JobProcessSheetListResult> findJobProcessSheetListResultsByLookup(String jobNumber, int imin, int imax) throws Exception;

    public int getJobProcessSheetListResultsCountByLookup(String jobNumber) throws Exception;

    public Collection<JobProcessSheetListResult> findJobProcessSheetListResults(String description, int imin, int imax) throws Exception;

    public int getJobProcessSheetListResultsCount(String description) throws Exception;

    /**
     * The date is passed as a String rather than a java.util.Date, so its format is fixed only by
     * the implementation. toIncludeInactive is a primitive flag.
     */
    public JobProcessSheetResult getJobProcessSheetResult(PartPK partPk, boolean toIncludeInactive, String date) throws Exception;

    /**
     * Returns one WorkInstructionSummaryResult for a BB2Part and setId, the same pair that
     * getWorkInstructionByPart takes.
     */
    public WorkInstructionSummaryResult getWorkInstructionSummaryResult(BB2Part part, String setId) throws Exception;

    /**
     * auditDate is a String here, not a Date. An overload with only imin and imax, and a
     * no-argument count, follow.
     */
    public Collection<WorkInstructionSeqAuditListResult> findWorkInstructionSeqAuditListResults(String auditor, String workCenterId, String status, String approver, String auditDate, int imin, int imax) throws Exception;

    public int getWorkInstructionSeqAuditListResultsCount(String auditor, String workCenterId, String status, String approver, String auditDate) throws Exception;

    public Collection<WorkInstructionSeqAuditListResult> findWorkInstructionSeqAuditListResults(int imin, int imax) throws Exception;

    public int getWorkInstructionSeqAuditListResultsCount() throws Exception;

    /**
     * All three run-time queries take a WorkCenterRunTimeAgent. The total comes back as one
     * WorkCenterRunTimeTotalResult, and the list rows are windowed by imin and imax.
     */
    public WorkCenterRunTimeTotalResult getWorkCenterRunTimeTotalResult(WorkCenterRunTimeAgent workCenterRunTimeAgent) throws Exception;

    public Collection<WorkCenterRunTimeListResult> findWorkCenterRunTimeListResults(WorkCenterRunTimeAgent agent, int imin, int imax) throws Exception;

    public int getWorkCenterRunTimeListResultsCount(WorkCenterRunTimeAgent workCenterRunTimeAgent) throws Exception;

    /**
     * Takes the WorkCenterAgent type that getWCLoadIDs returns, so results from that call can be
     * passed here.
     */
    public Collection<WorkOrderItemWCLoadResult> getWorkOrderItemWCLoadResults(WorkCenterAgent workCenterAgent) throws Exception;

    WorkCalendarVO addWorkCalendar(WorkCalendarVO workCalendarVo) throws Exception;

    WorkCalendarVO updateWorkCalendar(WorkCalendarVO workCalendarVo) throws Exception;

    void deleteWorkCalendar(WorkCalendarVO workCalendarVo) throws Exception;

    /**
     * Takes a typed Set of Long keys, unlike the raw Sets used for tool vendors and manufacturers.
     */
    void deleteCertainWorkCalendar(Set<Long> certainWorkCalendarPkSet) throws Exception;

    WorkCalendarVO getWorkCalendarByPK(Long workCalendarPK) throws Exception;

    /**
     * occurrence is a primitive int passed with the Date range. getAllWorkCalendar below takes the
     * same three values and returns an int.
     */
    Collection<WorkCalendarVO> findAllWorkCalendar(Date fromCalendarDate, Date toCalendarDate, int occurrence, int imin, int imax) throws Exception;

    int getAllWorkCalendar(Date fromCalendarDate, Date toCalendarDate, int occurrence) throws Exception;

    boolean isWorkCalendarExist(Long workCalendarPK) throws Exception;

    /**
     * Operating instruction types, manuals, output file types, inspect standards and inspect
     * methods are each keyed by a primitive int id. Each has add, update, get, exists, delete, a
     * windowed find-all and a no-argument count.
     */
    public OperatingInstructionsTypeVO addOperatingInstructionsType(OperatingInstructionsTypeVO oiTypeVo) throws Exception;

    public void updateOperatingInstructionsType(OperatingInstructionsTypeVO oiTypeVo) throws Exception;

    public OperatingInstructionsTypeVO getOperatingInstructionsType(int typeId) throws Exception;

    boolean isOperatingInstructionsTypeExist(int typeId) throws Exception;

    public void deleteOperatingInstructionsType(int typeId) throws Exception;

    public Collection<OperatingInstructionsTypeVO> findAllOperatingInstructionsType(int imin, int imax) throws Exception;

    public int getAllOperatingInstructionsTypeCount() throws Exception;

    public OperatingInstructionsManualVO addOperatingInstructionsManual(OperatingInstructionsManualVO oiManualVo) throws Exception;

    public void updateOperatingInstructionsManual(OperatingInstructionsManualVO oiManualVo) throws Exception;

    public OperatingInstructionsManualVO getOperatingInstructionsManual(int manualId) throws Exception;

    boolean isOperatingInstructionsManualExist(int manualId) throws Exception;

    public void deleteOperatingInstructionsManual(int manualId) throws Exception;

    public Collection<OperatingInstructionsManualVO> findAllOperatingInstructionsManual(int imin, int imax) throws Exception;

    public int getAllOperatingInstructionsManualCount() throws Exception;

    public OperatingOutputFileTypeVO addOperatingOutputFileType(OperatingOutputFileTypeVO fileTypeVo) throws Exception;

    public void updateOperatingOutputFileType(OperatingOutputFileTypeVO operatingOutputFileTypeVo) throws Exception;

    public OperatingOutputFileTypeVO getOperatingOutputFileType(int fileTypeId) throws Exception;

    boolean isOperatingOutputFileTypeExist(int fileTypeId) throws Exception;

    public void deleteOperatingOutputFileType(int fileTypeId) throws Exception;

    public Collection<OperatingOutputFileTypeVO> findAllOperatingOutputFileType(int imin, int imax) throws Exception;

    public int getAllOperatingOutputFileTypeCount() throws Exception;

    public OperatingInstructionsInspectStandardVO addOperatingInstructionsInspectStandard(OperatingInstructionsInspectStandardVO inspectStandardVo) throws Exception;

    public void updateOperatingInstructionsInspectStandard(OperatingInstructionsInspectStandardVO operatingInstructionsInspectStandardVo) throws Exception;

    public OperatingInstructionsInspectStandardVO getOperatingInstructionsInspectStandard(int standardId) throws Exception;

    boolean isOperatingInstructionsInspectStandardExist(int standardId) throws Exception;

    public void deleteOperatingInstructionsInspectStandard(int standardId) throws Exception;

    public Collection<OperatingInstructionsInspectStandardVO> findAllOperatingInstructionsInspectStandard(int imin, int imax) throws Exception;

    public int getAllOperatingInstructionsInspectStandardCount() throws Exception;

    public InspectionReportInspectMethodVO addInspectionReportInspectMethod(InspectionReportInspectMethodVO methodVo) throws Exception;

    public void updateInspectionReportInspectMethod(InspectionReportInspectMethodVO irInspectMethodVo) throws Exception;

    public InspectionReportInspectMethodVO getInspectionReportInspectMethod(int methodOrderId) throws Exception;

    boolean isInspectionReportInspectMethodExist(int methodId) throws Exception;

    public void deleteInspectionReportInspectMethod(int methodId) throws Exception;

    public Collection<InspectionReportInspectMethodVO> findAllInspectionReportInspectMethod(int imin, int imax) throws Exception;

    public int getAllInspectionReportInspectMethodCount() throws Exception;

    /**
     * Inspection items are keyed by InspectionItemPK. The find-all and its count both take an int
     * itemId.
     */
    public InspectionItemVO addInspectionItem(InspectionItemVO itemVo) throws Exception;

    public void updateInspectionItem(InspectionItemVO inspectionItemVo) throws Exception;

    public InspectionItemVO getInspectionItem(InspectionItemPK inspectionItemPk) throws Exception;

    public boolean isInspectionItemExist(InspectionItemPK inspectionItemPk) throws Exception;

    public void deleteInspectionItem(InspectionItemPK inspectionItemPk) throws Exception;

    public Collection<InspectionItemVO> findAllInspectionItem(int itemId, int imin, int imax) throws Exception;

    public int getAllInspectionItemCount(int itemId) throws Exception;

    /**
     * Inspection reports are keyed by a String irNumber. The search returns InspectionReportInfoVO
     * rows rather than InspectionReportVO.
     */
    public InspectionReportVO addInspectionReport(InspectionReportVO inspectionReportVo) throws Exception;

    public void updateInspectionReport(InspectionReportVO inspectionReportVo) throws Exception;

    public InspectionReportVO getInspectionReport(String irNumber) throws Exception;

    boolean isInspectionReportExist(String irNumber) throws Exception;

    Collection<InspectionReportInfoVO> findInspectionReport(String irNumber, String partNumber, int imin, int imax) throws Exception;

    int getInspectionReportCount(String irNumber, String partNumber) throws Exception;

    /**
     * Operating instructions are keyed by a String oiNumber. Add returns the VO, while update and
     * delete return void.
     */
    public OperatingInstructionsVO addOperatingInstructions(OperatingInstructionsVO operatingInstructionsVo) throws Exception;

    public void updateOperatingInstructions(OperatingInstructionsVO operatingInstructionsVo) throws Exception;

    public OperatingInstructionsVO getOperatingInstructions(String oiNumber) throws Exception;

    public void deleteOperatingInstructions(String oiNumber) throws Exception;

    boolean isOperatingInstructionsExist(String oiNumber) throws Exception;

    /**
     * Nine String filters, from oiNumber to description, precede imin and imax.
     * getOperatingInstructionsCount takes the same nine in the same order.
     */
    public Collection<OperatingInstructionsVO> findOperatingInstructions(String oiNumber, String rfqNumber, String partNumber, String toolNumber, String vendorId, String employeeId, String status, String name, String description, int imin, int imax) throws Exception;

    public int getOperatingInstructionsCount(String oiNumber, String rfqNumber, String partNumber, String toolNumber, String vendorId, String employeeId, String status, String name, String description) throws Exception;

    /**
     * The status listings below (not approved, open, paused, request inspection, can close) each
     * take only the window and pair with a no-argument count.
     */
    public Collection<OperatingInstructionsVO> findNotApprovedOperatingInstructions(int imin, int imax) throws Exception;

    public int getNotApprovedOperatingInstructionsCount() throws Exception;

    public Collection<OperatingInstructionsVO> findOpenOperatingInstructions(int imin, int imax) throws Exception;

    public int getOpenOperatingInstructionsCount() throws Exception;

    public Collection<OperatingInstructionsVO> findPausedOperatingInstructions(int imin, int imax) throws Exception;

    public int getPausedOperatingInstructionsCount() throws Exception;

    public Collection<OperatingInstructionsVO> findRequestInspectionOperatingInstructions(int imin, int imax) throws Exception;

    public int getRequestInspectionOperatingInstructionsCount() throws Exception;

    /**
     * The state-changing calls here and below each take an OperatingInstructionsVO and return
     * void. The types impose no order between approve, pause, continue, finish, cancelFinish,
     * requestInspection and close.
     */
    public void changeOperatingInstructionsStatusToCancel(OperatingInstructionsVO oiVo) throws Exception;

    public Collection<OperatingInstructionsVO> findOperatingInstructionsCanClose(int imin, int imax) throws Exception;

    public int getOperatingInstructionsCanCloseCount() throws Exception;

    public void approveOperatingInstructions(OperatingInstructionsVO operatingInstructionsVo) throws Exception;

    public void pauseOperatingInstructions(OperatingInstructionsVO operatingInstructionsVo) throws Exception;

    public void continueOperatingInstructions(OperatingInstructionsVO operatingInstructionsVo) throws Exception;

    public void finishOperatingInstructions(OperatingInstructionsVO operatingInstructionsVo) throws Exception;

    public void cancelFinishOperatingInstructions(OperatingInstructionsVO operatingInstructionsVo) throws Exception;

    public void requestInspectionForOperatingInstructions(OperatingInstructionsVO operatingInstructionsVo) throws Exception;

    public void closeOperatingInstructions(OperatingInstructionsVO operatingInstructionsVo) throws Exception;

    /**
     * The reverse-sign calls take an oiNumber plus an inspector or staff String. reverseResultSign
     * takes the oiNumber alone.
     */
    public void reverseRelatedInspectorSign(String oiNumber, String inspector) throws Exception;

    public void reverseStaffSign(String oiNumber, String staff) throws Exception;

    public void reverseResultSign(String oiNumber) throws Exception;

    /**
     * Although the parameter is named oi, its type is WorkInstructionVO.
     */
    public void updateDefaultStatus(WorkInstructionVO oi) throws Exception;

    /**
     * Returns the default set id of a BB2Part as a String. getWorkInstructionByPart and
     * getWorkInstructionSummaryResult take a setId alongside a BB2Part.
     */
    public String getDefaultWISetId(BB2Part part) throws Exception;

    /**
     * Upload-or-update and delete both take a MiscDocAgent and return a Collection of
     * OnloanDocumentVO. Download returns a BB2File.
     */
    public Collection<OnloanDocumentVO> uploadOrUpdateOnloanDoc(MiscDocAgent agent) throws Exception;

    public BB2File downloadOnloanDoc(MiscDocAgent agent) throws Exception;

    public Collection<OnloanDocumentVO> deleteOnloanDoc(MiscDocAgent agent) throws Exception;

    /**
     * Takes no key, so a single OIPrincipalVO comes back. addOIPrincipal and updateOIPrincipal
     * take that VO.
     */
    public OIPrincipalVO getOIPrincipal() throws Exception;

    public void updateOIPrincipal(OIPrincipalVO oiPrincipalVo) throws Exception;

    public OIPrincipalVO addOIPrincipal(OIPrincipalVO oiPrincipalVo) throws Exception;

    public OnloanDocumentVO getOnloanDocumentByID(Long docId) throws Exception;

    /**
     * Filters by employeeId, status and docType. The count below takes the same three in the same
     * order.
     */
    public Collection<OperatingInstructionsVO> findOperatingInstructionsUserStatistical(String employeeId, String status, String docType, int imin, int imax) throws Exception;

    public int getOperatingInstructionsUserStatisticalCount(String employeeId, String status, String docType) throws Exception;

    /**
     * inactiveTo is a primitive boolean applied to one PartPK.
     */
    public void updateInactiveTool(PartPK partPK, boolean inactiveTo) throws Exception;

    public int getManufacturerEngineeringChangesCountByPart(PartPK partPk) throws Exception;

    /**
     * Adds a String period to the PartPK filter. getManufacturerEngineeringChangesCountByPart
     * above takes only the PartPK.
     */
    public Collection<EngineeringChangeListResult> findManufacturerEngineeringChangeByPart(PartPK partPk, String period, int imin, int imax) throws Exception;

    /**
     * filters is a raw Map, so its keys and values are unchecked by the compiler.
     * getTimeCardsByProperies below takes the same five parameters, filters included, and returns
     * an int.
     */
    Collection<WorkOrderTimeCardVO> findTimeCardsByProperies(String accessLocationId, String woNumber, String partNumber, String employeeId, Map filters, int imin, int imax) throws Exception;

    int getTimeCardsByProperies(String accessLocationId, String woNumber, String partNumber, String employeeId, Map filters) throws Exception;
}
