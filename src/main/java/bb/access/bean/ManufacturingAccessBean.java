/*
 * Serves as the manufacturing-side access facade. Each public method takes plain arguments or
 * value objects, builds a fresh DAO or executer bound to the account held by BasicBean, makes one
 * call on it, and returns the result directly or cast to the declared type. Reads, counts and most
 * simple deletes go straight to DAOs. Creates, updates, approvals, state changes and file
 * transfers mostly go through executer objects whose execute() returns an Object.
 * DBAccessException and BizException failures are mostly rethrown as InvokeException, and the
 * class keeps no fields of its own. Most list methods come in pairs: a paged find taking a first
 * index and a length, and a count taking the same criteria, which callers combine to page through
 * results.
 */
package bb.access.bean;

import bb.access.dao.CalibrationDao;
import bb.access.dao.TimeCardDao;
import bb.access.dao.WCLoadDao;
import bb.access.dao.WorkCenterDao;
import bb.biz.man.calibration.executer.AddToolCalibrationExecuter;
import bb.biz.man.calibration.executer.MakeToolCalibrationExecuter;
import bb.biz.man.calibration.executer.UpdateToolCalibrationExecuter;
import bb.biz.man.timeCards.executer.AddTimeCardsExecuter;
import bb.biz.man.timeCards.executer.BatchLogOffTimeCardsExecuter;
import bb.biz.man.timeCards.executer.BatchUpdateTimeCardsExecuter;
import bb.biz.man.timeCards.executer.LogOffTimeCardsExecuter;
import bb.biz.man.timeCards.executer.UpdateTimeCardsExecuter;
import bb.biz.man.wi.executer.AddWorkInstructionApprovalExecuter;
import bb.biz.man.workCenter.executer.AddWorkCenterExecuter;
import bb.biz.man.workCenter.executer.CopyWorkCenterExecuter;
import bb.biz.man.workCenter.executer.DeleteWorkCenterExecuter;
import bb.biz.man.workCenter.executer.GetWorkCenterLoadExecuter;
import bb.biz.man.workCenter.executer.ListWorkCenterLoadExecuter;
import bb.biz.man.workCenter.executer.UpdateWorkCenterExecuter;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.EmployeeTimeCardResult;
import bb.common.InvokeException;
import bb.common.PartPK;
import bb.common.ToolCalibrateListResult;
import bb.common.ToolCalibrationVO;
import bb.common.WC2WCAgent;
import bb.common.WCLoadAgent;
import bb.common.WCLoadDetailResult;
import bb.common.WCLoadOnDateResult;
import bb.common.WorkCenterAgent;
import bb.common.WorkCenterLoadAgent;
import bb.common.WorkCenterLoadListResult;
import bb.common.WorkCenterOnDateAgent;
import bb.common.WorkCenterVO;
import bb.common.WorkInstructionApprovalVO;
import bb.common.WorkOrderItemPK;
import bb.common.WorkOrderItemTimeDetailVO;
import bb.common.WorkOrderTimeCardVO;
import bb.common.box.ManufacturingBox;
import bb.common2.BB2Account;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import bb.access.dao.WorkInstructionDao;
import bb.access.dao.WorkOrderDao;
import bb.biz.man.rfc.executer.AddRequestForChangeExecuter;
import bb.biz.man.rfc.executer.UpdateRequestForChangeExecuter;
import bb.biz.man.wi.executer.AddWorkInstructionExecuter;
import bb.biz.man.wi.executer.ApproveWorkInstructionExecuter;
import bb.biz.man.wi.executer.AuditWorkInstructionAvgHrsExecuter;
import bb.biz.man.wi.executer.CopyToAddWorkInstructionExecuter;
import bb.biz.man.wi.executer.CopyWorkInstructionExecuter;
import bb.biz.man.wi.executer.DeleteWorkInstructionExecuter;
import bb.biz.man.wi.executer.UpdateWorkInstructionApprovalExecuter;
import bb.biz.man.wi.executer.UpdateWorkInstructionExecuter;
import bb.common.BB2Part;
import bb.common.BB2Picture;
import bb.common.MiscDocAgent;
import bb.common.WoItemWorkInstructionListResult;
import bb.common.WorkInstructionListResult;
import bb.common.WorkInstructionPK;
import bb.common.WorkInstructionPictureVO;
import bb.common.WorkInstructionRequestForChangeVO;
import bb.common.WorkInstructionSequenceListResult;
import bb.common.WorkInstructionSequenceVO;
import bb.common.WorkInstructionVO;
import bb.doc.FTPWIPictureDeleteExecuter;
import bb.doc.FTPWIPictureDownloadExecuter;
import bb.doc.FTPWIPictureUploadExecuter;
import java.util.HashMap;
import bb.access.dao.ToolDao;
import bb.access.dao.ToolListDao;
import bb.biz.man.tool.executer.AddToolExecuter;
import bb.biz.man.tool.executer.AddToolListExecuter;
import bb.biz.man.tool.executer.InitToolManufacturerVoByAddressIdExecuter;
import bb.biz.man.tool.executer.InitToolVendorVoByAddressIdExecuter;
import bb.biz.man.tool.executer.UpdateToolExecuter;
import bb.biz.man.tool.executer.UpdateToolListExecuter;
import bb.biz.man.tool.executer.UpdateToolVendorExecuter;
import bb.biz.man.tool.executer.UpdateToolWithOnhandsExecuter;
import bb.common.BillItemPK;
import bb.common.BillPK;
import bb.common.ToolBasicInfo;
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
import bb.common.WorkInstructionDocumentVO;
import bb.doc.FTPWIDocDeleteExecuter;
import bb.doc.FTPWIDocDownloadExecuter;
import bb.doc.FTPWIDocUploadExecuter;
import java.math.BigDecimal;
import java.util.Set;
import bb.access.dao.ECRequestDao;
import bb.access.dao.EngineeringChangeDao;
import bb.access.dao.EquipmentDao;
import bb.biz.eng.executer.AddEcnExecuter;
import bb.biz.eng.executer.AddEcrExecuter;
import bb.biz.eng.executer.UpdateEcnExecuter;
import bb.biz.eng.executer.UpdateEcrExecuter;
import bb.biz.man.maintenance.executer.AddEquipmentExecuter;
import bb.biz.man.maintenance.executer.AddMaintenanceItemExecuter;
import bb.biz.man.maintenance.executer.DeleteEquipmentExecuter;
import bb.biz.man.maintenance.executer.DeleteMaintenanceItemExecuter;
import bb.biz.man.maintenance.executer.UpdateEquipmentExecuter;
import bb.biz.man.maintenance.executer.UpdateMaintenanceItemExecuter;
import bb.biz.man.mpur.executer.AddMPurchaseOrderExecuter;
import bb.biz.man.mpur.executer.AddMPurchaseOrderFromMRequestForQuoteExecuter;
import bb.biz.man.mpur.executer.ApproveMPurchaseOrderExecuter;
import bb.biz.man.mpur.executer.UpdateMPurchaseOrderExecuter;
import bb.biz.man.tool.executer.UpdateToolManufacturerExecuter;
import bb.biz.pur.executer.AddPurchaseOrderForWISeqExecuter;
import bb.common.EngineeringChangeListResult;
import bb.common.EngineeringChangeRequestListResult;
import bb.common.EngineeringChangeRequestVO;
import bb.common.EngineeringChangeVO;
import bb.common.EquipmentListResult;
import bb.common.EquipmentVO;
import bb.common.MaintenanceItemPK;
import bb.common.MaintenanceItemVO;
import bb.common.POForWISeqAgent;
import bb.common.PurchaseOrderVO;
import bb.access.dao.BoilerplateDao;
import bb.access.dao.MyPrintListDao;
import bb.access.dao.PurchaseOrderDao;
import bb.access.dao.RfqDao;
import bb.access.dao.RtvShipperDao;
import bb.access.dao.VgDao;
import bb.biz.man.mpur.executer.AddMPurchaseOrderApprovalExecuter;
import bb.biz.man.mpur.executer.AddMRequestForQuoteExecuter;
import bb.biz.man.mpur.executer.ApproveMRequestForQuoteExecuter;
import bb.biz.man.mpur.executer.UpdateMPurchaseOrderApprovalExecuter;
import bb.biz.man.mpur.executer.UpdateMRequestForQuoteExecuter;
import bb.biz.wo.executer.ApprovalOrderApprovalExecuter;
import bb.common.PurchaseOrderApprovalVO;
import bb.common.PurchaseOrderBoilerplateVO;
import bb.common.PurchaseOrderCheckListResult;
import bb.common.PurchaseOrderItemListResult;
import bb.common.PurchaseOrderItemPK;
import bb.common.PurchaseOrderItemVO;
import bb.common.PurchaseOrderListResult;
import bb.common.PurchaseOrderOpenDueListResult;
import bb.common.RequestForQuoteVO;
import bb.common.RtvShipperItemListResult;
import java.util.Map;
import bb.access.dao.MrpDao;
import bb.access.dao.PurchaseWorkSheetDao;
import bb.access.dao.RtvDao;
import bb.biz.man.mpur.executer.AddMPurchaseWorkSheetExecuter;
import bb.biz.man.mpur.executer.AddMReturnToVendorExecuter;
import bb.biz.man.mpur.executer.ApproveMReturnToVendorExecuter;
import bb.biz.man.mpur.executer.UpdateMPurchaseWorkSheetExecuter;
import bb.biz.man.mpur.executer.UpdateMReturnToVendorExecuter;
import bb.common.BB2PartMrpResult;
import bb.common.PurchaseWorkSheetPK;
import bb.common.PurchaseWorkSheetVO;
import bb.common.RequestForQuoteCheckListResult;
import bb.common.RequestForQuoteItemListResult;
import bb.common.RequestForQuoteItemVO;
import bb.common.RequestForQuoteListResult;
import bb.common.ReturnToVendorCheckListResult;
import bb.common.ReturnToVendorItemListResult;
import bb.common.ReturnToVendorItemVO;
import bb.common.ReturnToVendorListResult;
import bb.common.ReturnToVendorVO;
import bb.access.dao.OperatingInstructionDao;
import bb.access.dao.WorkCalendarDao;
import bb.biz.man.mpur.executer.MakeMPurchaseOrderFromMWorkSheetExecuter;
import bb.biz.man.mpur.executer.MakeMRequestForQuoteFromMWorkSheetExecuter;
import bb.biz.man.timeCards.executer.UpdateWorkCalendarExecuter;
import bb.common.JobProcessSheetListResult;
import bb.common.JobProcessSheetResult;
import bb.common.OperatingInstructionsInspectStandardVO;
import bb.common.OperatingInstructionsManualVO;
import bb.common.OperatingInstructionsTypeVO;
import bb.common.OperatingOutputFileTypeVO;
import bb.common.PurchaseWorkSheetItemWithRelatedInfoResult;
import bb.common.WorkCalendarVO;
import bb.common.WorkCenterRunTimeAgent;
import bb.common.WorkCenterRunTimeListResult;
import bb.common.WorkCenterRunTimeTotalResult;
import bb.common.WorkInstructionSeqAuditListResult;
import bb.common.WorkInstructionSummaryResult;
import bb.common.WorkOrderItemWCLoadResult;
import bb.access.dao.OnLoanDao;
import bb.biz.man.oi.executer.AddInspectionReportExecuter;
import bb.biz.man.oi.executer.AddOIPrincipalExecuter;
import bb.biz.man.oi.executer.AddOperatingInstructionExecuter;
import bb.biz.man.oi.executer.ApproveOperatingInstructionExecuter;
import bb.biz.man.oi.executer.CancelFinishOperatingInstructionExecuter;
import bb.biz.man.oi.executer.CloseOperatingInstructionExecuter;
import bb.biz.man.oi.executer.ContinueOperatingInstructionExecuter;
import bb.biz.man.oi.executer.FinishOperatingInstructionExecuter;
import bb.biz.man.oi.executer.PauseOperatingInstructionExecuter;
import bb.biz.man.oi.executer.RequestInspectionForOperatingInstructionExecuter;
import bb.biz.man.oi.executer.UpdateInspectionReportExecuter;
import bb.biz.man.oi.executer.UpdateOperatingInstructionExecuter;
import bb.biz.man.tool.executer.UpdateInactiveToolExecuter;
import bb.common.BB2File;
import bb.common.InspectionItemPK;
import bb.common.InspectionItemVO;
import bb.common.InspectionReportInfoVO;
import bb.common.InspectionReportInspectMethodVO;
import bb.common.InspectionReportVO;
import bb.common.OIPrincipalVO;
import bb.common.OnloanDocumentVO;
import bb.common.OperatingInstructionsVO;
import bb.doc.FTPOnloanDocDeleteExecuter;
import bb.doc.FTPOnloanDocDownloadExecuter;
import bb.doc.FTPOnloanDocUploadExecuter;

/**
 * Declares no fields, so the only input shared between calls is the account reached through
 * getBB2Account(). Each operation constructs its own DAO or executer instead of reusing one, which
 * leaves nothing to reset or guard between calls made on the same bean.
 */
public class ManufacturingAccessBean extends BasicBean implements
		ManufacturingBox {


	/**
	 * The account given here is what every later DAO and executer is constructed with, so every
	 * operation on this instance acts under that single account; to act for another account, build
	 * another bean.
	 */
	public ManufacturingAccessBean(BB2Account account) {
		super(account);
	}

	/*
	 * TimeCard
	 */
	public WorkOrderTimeCardVO addTimeCard(WorkOrderTimeCardVO vo)
			throws InvokeException {
		// Behaves like the two-argument overload with isCreated fixed to false. The executer's
		// execute() result is cast to WorkOrderTimeCardVO, so that executer must return that type;
		// a ClassCastException is not a BizException and would pass through uncaught.
		try {
			AddTimeCardsExecuter executer = new AddTimeCardsExecuter(vo, false,
					getBB2Account());
			return (WorkOrderTimeCardVO) executer.execute();
		} catch (BizException ex) {
			throw new InvokeException(ex);
		}
	}

	/**
	 * Lets the caller choose the isCreated flag that the one-argument form fixes at false; the
	 * flag is handed to AddTimeCardsExecuter unchanged, and its effect is decided there, not here.
	 */
	public WorkOrderTimeCardVO addTimeCard(WorkOrderTimeCardVO vo,
			boolean isCreated) throws InvokeException {
		try {
			AddTimeCardsExecuter executer = new AddTimeCardsExecuter(vo,
					isCreated, getBB2Account());
			return (WorkOrderTimeCardVO) executer.execute();
		} catch (BizException ex) {
			throw new InvokeException(ex);
		}
	}

	/**
	 * Deletion calls TimeCardDao directly instead of an executer, so no executer step runs before
	 * the DAO call, unlike adding, updating or logging off a card.
	 */
	public void deleteTimeCard(WorkOrderTimeCardVO vo) throws InvokeException {

		try {
			new TimeCardDao(this.getBB2Account()).deleteTimeCard(vo);
		} catch (DBAccessException e) {

			throw new InvokeException(e);
		}
	}

	/**
	 * Looks up one card by its Long key. Nothing here checks the returned value, so the caller
	 * receives whatever TimeCardDao yields for a key it does not find.
	 */
	public WorkOrderTimeCardVO findTimeCardByPk(Long pk)
			throws InvokeException {
		try {
			return new TimeCardDao(this.getBB2Account()).findTimeCardByPk(pk);
		} catch (DBAccessException e) {

			throw new InvokeException(e);
		}
	}

	/**
	 * Unlike the EmployeeLike pair below, takes no paging arguments and returns a single
	 * EmployeeTimeCardResult rather than a collection of cards.
	 */
	public EmployeeTimeCardResult findOpenTimeCardsById(String employeeId)
			throws InvokeException {
		try {
			return new TimeCardDao(this.getBB2Account())
					.findOpenTimeCardsById(employeeId);
		} catch (DBAccessException e) {

			throw new InvokeException(e);
		}

	}

	/**
	 * The bean method ends in ById, but it calls the DAO's getOpenTimeCardsCountByEmployee; pass
	 * the same employeeId given to findOpenTimeCardsById when showing a total next to that result.
	 */
	public int getOpenTimeCardsCountById(String employeeId)
			throws InvokeException {
		try {
			return new TimeCardDao(this.getBB2Account())
					.getOpenTimeCardsCountByEmployee(employeeId);
		} catch (DBAccessException e) {

			throw new InvokeException(e);
		}
	}

	/**
	 * Paged search: firstIndex and maxLength pass to the DAO untouched. Pair it with
	 * getOpenTimeCardsCountByEmployeeLike on the same employeeId so the page count stays in step;
	 * for example, 45 matches at 20 per page gives 3 pages.
	 */
	public Collection<WorkOrderTimeCardVO> findOpenTimeCardsByEmployeeLike(
			String employeeId, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			return new TimeCardDao(this.getBB2Account())
					.findOpenTimeCardsByEmployeeLike(employeeId, firstIndex,
							maxLength);
		} catch (DBAccessException e) {

			throw new InvokeException(e);
		}
	}

	/**
	 * Total for findOpenTimeCardsByEmployeeLike. Both must receive the same employeeId text, or
	 * the count shown beside the pages will not describe the rows listed.
	 */
	public int getOpenTimeCardsCountByEmployeeLike(String employeeId)
			throws InvokeException {
		try {
			return new TimeCardDao(this.getBB2Account())
					.getOpenTimeCardsCountByEmployeeLike(employeeId);
		} catch (DBAccessException e) {

			throw new InvokeException(e);
		}
	}

	/**
	 * Pages cards for one work order string, forwarding workOrder, firstIndex and maxLength in
	 * that order to the DAO's method of the same name.
	 */
	public Collection<WorkOrderTimeCardVO> findTimeCardsByWO(String workOrder,
			int firstIndex, int maxLength) throws InvokeException {
		try {
			return new TimeCardDao(this.getBB2Account()).findTimeCardsByWO(
					workOrder, firstIndex, maxLength);
		} catch (DBAccessException e) {

			throw new InvokeException(e);
		}
	}

	/**
	 * Count partner of findTimeCardsByWO; the value is named workOrderNumber here but fills the
	 * same role as workOrder there.
	 */
	public int getTimeCardsCountByWO(String workOrderNumber)
			throws InvokeException {
		try {
			return new TimeCardDao(this.getBB2Account())
					.getTimeCardsCountByWO(workOrderNumber);
		} catch (DBAccessException e) {

			throw new InvokeException(e);
		}
	}

	/**
	 * Paged listing by vendor id, forwarded in the DAO's argument order of vendor, first index and
	 * length.
	 */
	public Collection<WorkOrderTimeCardVO> findTimeCardsByVendorId(
			String vendorId, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			return new TimeCardDao(this.getBB2Account()).findTimeCardsByVendorId(vendorId,
					firstIndex, maxLength);
		} catch (DBAccessException e) {

			throw new InvokeException(e);
		}
	}

	/**
	 * Returns an int from the DAO although the name lacks Count, and it serves as the total for
	 * findTimeCardsByVendorId with the same vendorId.
	 */
	public int getTimeCardsByVendorId(String vendorId) throws InvokeException {
		try {
			return new TimeCardDao(this.getBB2Account()).getTimeCardsByVendorId(vendorId);
		} catch (DBAccessException e) {

			throw new InvokeException(e);
		}
	}

	/**
	 * Forwards seven filters and then the page window, in exactly the DAO's order: employeeId,
	 * workOrder, itemNumber, a fromDate to toDate range, assemblyDepartment and wcNumberGT.
	 * Several of these are Strings, so two swapped arguments still compile; check positions
	 * against the DAO when editing.
	 */
	public Collection<WorkOrderItemTimeDetailVO> findCloseTimeCards(
			String employeeId, String workOrder, String itemNumber,
			Date fromDate, Date toDate, String assemblyDepartment,
			String wcNumberGT, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			return new TimeCardDao(this.getBB2Account()).findCloseTimeCards(employeeId,
					workOrder, itemNumber, fromDate, toDate,
					assemblyDepartment, wcNumberGT, firstIndex, maxLength);
		} catch (DBAccessException e) {

			throw new InvokeException(e);
		}

	}

	/**
	 * Takes the same seven filters as findCloseTimeCards without the page window. Identical values
	 * must go to both, so that the count covers exactly the rows being paged.
	 */
	public int getCloseTimeCardsCount(String employeeId, String workOrder,
			String itemNumber, Date fromDate, Date toDate,
			String assemblyDepartment, String wcNumberGT) throws InvokeException {
		try {
			return new TimeCardDao(this.getBB2Account()).getCloseTimeCardsCount(
					employeeId, workOrder, itemNumber, fromDate, toDate,
					assemblyDepartment, wcNumberGT);
		} catch (DBAccessException e) {

			throw new InvokeException(e);
		}
	}

	public WorkOrderTimeCardVO updateTimeCard(WorkOrderTimeCardVO vo)
			throws InvokeException {
		// The update goes through UpdateTimeCardsExecuter rather than TimeCardDao, so whatever
		// that executer checks applies here. The caller gets back the executer's result, not the
		// object it passed in.
		try {
			UpdateTimeCardsExecuter executer = new UpdateTimeCardsExecuter(vo, getBB2Account());
			return (WorkOrderTimeCardVO) executer.execute();
		} catch (BizException ex) {
			throw new InvokeException(ex);
		}

	}

	/**
	 * Nothing is returned: the value of LogOffTimeCardsExecuter.execute() is discarded, so a
	 * caller needing the card's state afterwards must reload it, for instance with
	 * findTimeCardByPk.
	 */
	public void logOffTimeCard(WorkOrderTimeCardVO vo) throws InvokeException {
		try {
			LogOffTimeCardsExecuter executer = new LogOffTimeCardsExecuter(vo,
					getBB2Account());
			executer.execute();
		} catch (BizException ex) {
			throw new InvokeException(ex);
		}
	}

	/**
	 * Batch overload of updateTimeCard. The raw ArrayList goes whole to
	 * BatchUpdateTimeCardsExecuter, so its element type is not checked at compile time and must be
	 * what that executer expects; no per-card result comes back.
	 */
	public void updateTimeCard(ArrayList al) throws InvokeException {
		try {
			BatchUpdateTimeCardsExecuter executor = new BatchUpdateTimeCardsExecuter(
					al, getBB2Account());
			executor.execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Batch counterpart of logOffTimeCard. The whole raw list is handed to
	 * BatchLogOffTimeCardsExecuter in one call instead of looping over the single-card executer
	 * here, and a BizException from it surfaces once for the whole batch.
	 */
	public void logOffTimeCard(ArrayList al) throws InvokeException {
		try {
			BatchLogOffTimeCardsExecuter executor = new BatchLogOffTimeCardsExecuter(
					al, getBB2Account());
			executor.execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Unfiltered page over every time card; getAllTimeCardsCount gives the total for the same set.
	 */
	public Collection<WorkOrderTimeCardVO> findAllTimeCards(int firstIndex, int maxLength)
			throws InvokeException {

		try {
			return new TimeCardDao(this.getBB2Account()).findAllTimeCards(firstIndex,
					maxLength);
		} catch (DBAccessException e) {

			throw new InvokeException(e);
		}

	}

	/**
	 * Count partner of findAllTimeCards, taking no criteria.
	 */
	public int getAllTimeCardsCount() throws InvokeException {
		try {
			return new TimeCardDao(this.getBB2Account()).getAllTimeCardsCount();
		} catch (DBAccessException e) {

			throw new InvokeException(e);
		}
	}

	// --------------------WorkCenter---------------------------

	public WorkCenterVO addWorkCenter(WorkCenterVO inVO) throws InvokeException {
		// Creation runs in AddWorkCenterExecuter and returns what it built. This method checks
		// nothing before delegating; isWorkCenterExist below is the read-only test by number a
		// caller can run first.
		try {
			AddWorkCenterExecuter executer = new AddWorkCenterExecuter(inVO,
					this.getBB2Account());
			return (WorkCenterVO) executer.execute();
		} catch (BizException ex) {
			throw new InvokeException(ex);
		}
	}

	/**
	 * Goes through UpdateWorkCenterExecuter, and the returned WorkCenterVO is that executer's
	 * result cast back to the declared type.
	 */
	public WorkCenterVO updateWorkCenter(WorkCenterVO inVO)
			throws InvokeException {
		try {
			UpdateWorkCenterExecuter executer = new UpdateWorkCenterExecuter(
					inVO, this.getBB2Account());
			return (WorkCenterVO) executer.execute();
		} catch (BizException ex) {
			throw new InvokeException(ex);
		}

	}

	/**
	 * Unlike time-card deletion, work-center deletion passes through DeleteWorkCenterExecuter,
	 * whose result is discarded; only a BizException tells the caller it did not succeed.
	 */
	public void deleteWorkCenter(WorkCenterVO inVO) throws InvokeException {
		try {
			DeleteWorkCenterExecuter executer = new DeleteWorkCenterExecuter(inVO,
					this.getBB2Account());
			executer.execute();
		} catch (BizException ex) {
			throw new InvokeException(ex);
		}
	}

	/**
	 * Source and target of the copy travel together in one WC2WCAgent; CopyWorkCenterExecuter does
	 * the work, and its result is cast to the WorkCenterVO returned.
	 */
	public WorkCenterVO copyWorkCenterFromWorkCenter(WC2WCAgent cAgent)
			throws InvokeException {
		try {
			CopyWorkCenterExecuter executer = new CopyWorkCenterExecuter(cAgent,
					this.getBB2Account());
			return (WorkCenterVO) executer.execute();
		} catch (BizException ex) {
			throw new InvokeException(ex);
		}

	}

	/**
	 * Calls the DAO's one-argument getWorkCentersById; the overload below adds an isGroup flag,
	 * and getWorkCenterOrGroupById makes this same call.
	 */
	public WorkCenterVO getWorkCenterById(String pk) throws InvokeException {
		try {
			return new WorkCenterDao(this.getBB2Account()).getWorkCentersById(pk);
		} catch (DBAccessException e) {

			throw new InvokeException(e);
		}
	}

	/**
	 * Passes isGroup through to the DAO's two-argument lookup, which is the only place in this
	 * class where that flag reaches the work-center query.
	 */
	public WorkCenterVO getWorkCenterById(String pk, boolean isGroup)
			throws InvokeException {
		try {
			return new WorkCenterDao(this.getBB2Account()).getWorkCentersById(pk,
					isGroup);
		} catch (DBAccessException e) {

			throw new InvokeException(e);
		}
	}

	/**
	 * Makes exactly the same DAO call as getWorkCenterById(String), so for a given pk both methods
	 * return the same result.
	 */
	public WorkCenterVO getWorkCenterOrGroupById(String pk)
			throws InvokeException {
		try {
			return new WorkCenterDao(this.getBB2Account()).getWorkCentersById(pk);
		} catch (DBAccessException e) {

			throw new InvokeException(e);
		}
	}

	/**
	 * Three-filter search (number pattern, description, department pattern) with paging. It
	 * returns a raw List, so callers cast elements themselves; the matching total is the
	 * three-argument getWorkCenterByWcNumber.
	 */
	public List findWorkCenterByWcNumber(String wcNumber, String desc,
			String deplike, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			return new WorkCenterDao(this.getBB2Account())
					.findWorkCentersByWorkCenterNumber(wcNumber, desc, deplike,
							firstIndex, maxLength);
		} catch (DBAccessException e) {

			throw new InvokeException(e);
		}
	}

	/**
	 * Total for the five-argument findWorkCenterByWcNumber. The name lacks Count, but the int
	 * comes from the DAO's getWorkCenterByWorkCenterNumberCount with the same three filters.
	 */
	public int getWorkCenterByWcNumber(String wcNumberLike, String desc,
			String deptLike) throws InvokeException {
		try {
			return new WorkCenterDao(this.getBB2Account())
					.getWorkCenterByWorkCenterNumberCount(wcNumberLike, desc,
							deptLike);
		} catch (DBAccessException e) {

			throw new InvokeException(e);
		}
	}

	/**
	 * Number-only variant that returns a typed Collection<WorkCenterVO>; its total comes from the
	 * one-argument getWorkCenterByWcNumber.
	 */
	public Collection<WorkCenterVO> findWorkCenterByWcNumber(String wcNumberLike,
			int firstIndex, int maxLength) throws InvokeException {
		try {
			return new WorkCenterDao(this.getBB2Account())
					.findWorkCentersByWorkCenterNumber(wcNumberLike, firstIndex,
							maxLength);
		} catch (DBAccessException e) {

			throw new InvokeException(e);
		}
	}

	/**
	 * One-filter count paired with findWorkCenterByWcNumber(String, int, int); pass the same
	 * pattern to both.
	 */
	public int getWorkCenterByWcNumber(String wcNumberLike)
			throws InvokeException {
		try {
			return new WorkCenterDao(this.getBB2Account())
					.getWorkCenterByWorkCenterNumberCount(wcNumberLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Read-only existence test by work-center number, answered by WorkCenterDao.
	 */
	public boolean isWorkCenterExist(String wcNumber) throws InvokeException {
		try {
			return new WorkCenterDao(this.getBB2Account())
					.isWorkCenterExist(wcNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/*
	 * ListWorkCenterLoad
	 */

	public Collection<WorkCenterLoadListResult> findWorkCenterLoadResults(
			WorkCenterLoadAgent agent, int page, int pageSize)
			throws InvokeException {
		try {
			// The page is produced by ListWorkCenterLoadExecuter from the agent plus page and
			// pageSize, while the total comes straight from WorkCenterDao in
			// getWorkCenterLoadResultsCount. What page and pageSize mean is set by the executer,
			// and the cast of its result to a typed collection is unchecked.
			ListWorkCenterLoadExecuter executer = new ListWorkCenterLoadExecuter(
					agent, page, pageSize, this.getBB2Account());
			return (Collection<WorkCenterLoadListResult>) executer.execute();
		} catch (BizException ex) {
			throw new InvokeException(ex);
		}
	}

	public int getWorkCenterLoadResultsCount(WorkCenterLoadAgent agent)
			throws InvokeException {
		try {
			// The DAO method is spelled getWorkCenterLoadListRestulsCount; keep that spelling when
			// editing the call. It takes the same agent as the executer-based page above.
			return new WorkCenterDao(this.getBB2Account())
					.getWorkCenterLoadListRestulsCount(agent);
		} catch (DBAccessException e) {

			throw new InvokeException(e);
		}
	}

	public Collection<WorkCenterAgent> getWCLoadIDs(String wcID, String department)
			throws InvokeException {
		try {
			// Returns the WorkCenterAgent entries WCLoadDao finds for a work-center id and
			// department, with no paging.
			return new WCLoadDao(getBB2Account()).getWCLoadIDs(wcID, department);
		} catch (DBAccessException e) {

			throw new InvokeException(e);
		}
	}

	public Collection<WorkCenterLoadListResult> getWorkCenterLoadListResult(
			WCLoadAgent cAgent) throws InvokeException {
		try {
			// GetWorkCenterLoadExecuter's result is cast to raw List and then returned as the
			// declared Collection, so the executer must return a List, not just any Collection, or
			// the cast fails at run time.
			GetWorkCenterLoadExecuter executer = new GetWorkCenterLoadExecuter(
					cAgent, this.getBB2Account());
			return (List) executer.execute();
		} catch (BizException ex) {
			throw new InvokeException(ex);
		}
	}

	public Collection<WCLoadDetailResult> getWCLoadDetailResults(
			WCLoadAgent agnet) throws InvokeException {
		try {
			// Both getWCLoadDetailResults overloads call the DAO's getWCLoadDetailResults2: this
			// one with the whole WCLoadAgent (parameter spelled agnet), the next with only a
			// work-center id.
			return new WCLoadDao(this.getBB2Account()).getWCLoadDetailResults2(agnet);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}

	}

	public Collection<WCLoadDetailResult> getWCLoadDetailResults(String wcId)
			throws InvokeException {
		try {
			// String overload of getWCLoadDetailResults, going to the id form of
			// getWCLoadDetailResults2; no paging on either.
			return new WCLoadDao(this.getBB2Account()).getWCLoadDetailResults2(wcId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}

	}

	public Collection<WCLoadDetailResult> getWCLoadDetailResultsforWOItem(
			WorkOrderItemPK pk) throws InvokeException {
		try {
			// Load details for a single work-order item, looked up by its WorkOrderItemPK in
			// WCLoadDao.
			return new WCLoadDao(this.getBB2Account())
					.getWCLoadDetailResultsforWOItem(pk);
		} catch (DBAccessException e) {

			throw new InvokeException(e);
		}
	}

	public WCLoadOnDateResult getWCLoadOnDate(WorkCenterOnDateAgent agent)
			throws InvokeException {
		try {
			// Returns one WCLoadOnDateResult for the center and date carried in the agent, not a
			// list.
			return new WCLoadDao(this.getBB2Account()).getWCLoadOnDate(agent);
		} catch (DBAccessException e) {

			throw new InvokeException(e);
		}
	}

	/*
	 * ToolCalibration
	 */
	public ToolCalibrationVO addToolCalibration(PartPK part_pk, String serialNum)
			throws InvokeException {

		try {
			// A new calibration is built from a part key and a serial number by
			// AddToolCalibrationExecuter; its result is cast to ToolCalibrationVO.
			AddToolCalibrationExecuter executer = new AddToolCalibrationExecuter(
					part_pk, serialNum, this.getBB2Account());
			return (ToolCalibrationVO) executer.execute();
		} catch (BizException ex) {
			throw new InvokeException(ex);
		}
	}

	/*
	 * UpdateToolCalibration
	 */
	public Collection<ToolCalibrateListResult> updateToolCalibration(
			ArrayList list, PartPK part_Pk) throws InvokeException {
		try {
			// Takes a raw ArrayList of entries with the part key; UpdateToolCalibrationExecuter
			// applies them, and its result is returned through an unchecked cast to
			// Collection<ToolCalibrateListResult>.
			UpdateToolCalibrationExecuter executer = new UpdateToolCalibrationExecuter(
					list, part_Pk, this.getBB2Account());
			return (Collection<ToolCalibrateListResult>) executer.execute();
		} catch (BizException ex) {
			throw new InvokeException(ex);
		}

	}

	public Long makeToolCalibration(PartPK item_pk) throws InvokeException {
		try {
			// Returns a Long produced by MakeToolCalibrationExecuter for the given part key; the
			// cast requires that executer to return a Long.
			MakeToolCalibrationExecuter executer = new MakeToolCalibrationExecuter(
					item_pk, this.getBB2Account());
			return (Long) executer.execute();
		} catch (BizException e) {

			throw new InvokeException(e);
		}
	}

	public void deleteCalibration(ToolCalibrationVO pk) throws InvokeException {
		try {
			// Takes a ToolCalibrationVO despite the parameter name pk, and deletes through
			// CalibrationDao directly, with no executer in between.
			new CalibrationDao(this.getBB2Account()).deleteCalibration(pk);
		} catch (DBAccessException e) {

			throw new InvokeException(e);
		}
	}

	public Collection<ToolCalibrateListResult> findAllCalibrations(int firstIndex,
			int maxLength) throws InvokeException {
		try {
			// Unfiltered page of calibrations; getAllCalibrationsCount is its total.
			return new CalibrationDao(this.getBB2Account()).findAllCalibrations(
					firstIndex, maxLength);
		} catch (DBAccessException e) {

			throw new InvokeException(e);
		}
	}

	public int getAllCalibrationsCount() throws InvokeException {
		try {
			// Count partner of findAllCalibrations.
			return new CalibrationDao(this.getBB2Account()).getAllCalibrationsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<ToolCalibrationVO> findCalibrationByPart(String partNo,
			String serialNo) throws InvokeException {
		try {
			// Searches by part number and serial number strings with no paging, returning
			// ToolCalibrationVO objects rather than list-result rows.
			return new CalibrationDao(this.getBB2Account()).findCalibrationByPart(
					partNo, serialNo);
		} catch (DBAccessException e) {

			throw new InvokeException(e);
		}
	}

	public Collection<ToolCalibrateListResult> findCalibrationsByLocation(
			String location, int firstIndex, int maxLength) throws InvokeException {
		try {
			// Paged search by location; getCalibrationsCountByLocation must get the same location
			// for totals to agree.
			return new CalibrationDao(this.getBB2Account())
					.findCalibrationsByLocation(location, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getCalibrationsCountByLocation(String location)
			throws InvokeException {
		try {
			// Location count partner of findCalibrationsByLocation.
			return new CalibrationDao(this.getBB2Account())
					.getCalibrationsCountByLocation(location);
		} catch (DBAccessException e) {

			throw new InvokeException(e);
		}
	}

	public Collection<ToolCalibrateListResult> findCalibrationsByInspectedBy(
			String LastCalibrationRecedBy, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			// Paged search by the inspector value, passed as LastCalibrationRecedBy, with the same
			// name used in the count partner below.
			return new CalibrationDao(this.getBB2Account())
					.findCalibrationsByInspectedBy(LastCalibrationRecedBy,
							firstIndex, maxLength);
		} catch (DBAccessException e) {

			throw new InvokeException(e);
		}
	}

	public int getCalibrationsCountByInspectedBy(String LastCalibrationRecedBy)
			throws InvokeException {
		try {
			// Count partner of findCalibrationsByInspectedBy, taking the same string.
			return new CalibrationDao(this.getBB2Account())
					.getCalibrationsCountByInspectedBy(LastCalibrationRecedBy);
		} catch (DBAccessException e) {

			throw new InvokeException(e);
		}
	}

	public Collection<ToolCalibrateListResult> findCalibrationsByNextInspectionInDays(
			int days, int firstIndex, int maxLength) throws InvokeException {
		try {
			// The bean name ends in InDays, but the DAO method is
			// findCalibrationsByNextInspection; days is an int window handed on unchanged, and
			// getCalibrationsByNextInspectionInDaysCount gives the total.
			return new CalibrationDao(this.getBB2Account())
					.findCalibrationsByNextInspection(days, firstIndex, maxLength);
		} catch (DBAccessException e) {

			throw new InvokeException(e);
		}
	}

	public Collection<ToolCalibrateListResult> findCalibrationsDue(int firstIndex,
			int maxLength) throws InvokeException {
		try {
			// Calls the DAO's findDueCalibrations; what counts as due is decided there. The total
			// comes from getCalibrationsDueCount.
			return new CalibrationDao(this.getBB2Account())
					.findDueCalibrations(firstIndex, maxLength);
		} catch (DBAccessException e) {

			throw new InvokeException(e);
		}
	}

	public int getCalibrationsDueCount() throws InvokeException {
		try {
			// Count partner of findCalibrationsDue, from getDueCalibrationsCount.
			return new CalibrationDao(this.getBB2Account()).getDueCalibrationsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getCalibrationsByNextInspectionInDaysCount(int days)
			throws InvokeException {
		try {
			// Total for findCalibrationsByNextInspectionInDays; pass the same days value to both.
			return new CalibrationDao(this.getBB2Account()).getCalibrationsByNextInspectionCount(days);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<ToolCalibrateListResult> findCalibrationsByDate(Date fromDate,
			Date toDate, boolean isDate, PartPK selePartItem_Pk, String cableNo,
			int firstIndex, int maxLength) throws InvokeException {
		try {
			// Forwards the date range, an isDate flag, a part key and one more string filter
			// (cableNo) before the page window. The count method below takes the same five filters
			// in the same positions.
			return new CalibrationDao(this.getBB2Account())
					.findCalibrationsByDate(fromDate, toDate, isDate,
							selePartItem_Pk, cableNo, firstIndex, maxLength);
		} catch (DBAccessException e) {

			throw new InvokeException(e);
		}
	}

	public int getCalibrationsCountByDate(Date fromDate, Date toDate,
			boolean isDate, PartPK selePartItem_Pk, String partNo)
			throws InvokeException {
		try {
			// Count partner of findCalibrationsByDate; its fifth filter is named partNo here and
			// fills the same position as cableNo there.
			return new CalibrationDao(this.getBB2Account())
					.getCalibrationsByDateCount(fromDate, toDate, isDate,
							selePartItem_Pk, partNo);
		} catch (DBAccessException e) {

			throw new InvokeException(e);
		}
	}

	public Collection<ToolCalibrateListResult> findToolCalibrationsByPart(
			PartPK part_pk, int firstIndex, int maxLength) throws InvokeException {

		try {
			// Paged calibrations for one part key; getToolCalibrationsByPartCount gives the total.
			return new CalibrationDao(this.getBB2Account()).findToolCalibrationsByPart(
					part_pk, firstIndex, maxLength);
		} catch (DBAccessException e) {

			throw new InvokeException(e);
		}
	}

	public int getToolCalibrationsByPartCount(PartPK part_pk)
			throws InvokeException {
		try {
			// Count partner of findToolCalibrationsByPart.
			return new CalibrationDao(this.getBB2Account()).getToolCalibrationsByPartCount(part_pk);
		} catch (DBAccessException e) {

			throw new InvokeException(e);
		}
	}

	public Collection<ToolCalibrateListResult> findCalibrationsByAssignedTo(
			String assignedTo, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			// Paged search by assignee string; the count partner is
			// getCalibrationsByAssignedToCount.
			return new CalibrationDao(this.getBB2Account())
					.findCalibrationsByAssignedTo(assignedTo, firstIndex,
							maxLength);
		} catch (DBAccessException e) {

			throw new InvokeException(e);
		}
	}

	public int getCalibrationsByAssignedToCount(String assignedTo)
			throws InvokeException {
		try {
			// Count partner of findCalibrationsByAssignedTo.
			return new CalibrationDao(this.getBB2Account())
					.getCalibrationsByAssignedToCount(assignedTo);
		} catch (DBAccessException e) {

			throw new InvokeException(e);
		}
	}

	/*
	 * Work Instruction Approvals
	 */
	public WorkInstructionApprovalVO addWorkInstructionApproval(
			String approvedEmployeeNumber) throws InvokeException {
		try {
			// An approval record is created from just an employee number;
			// AddWorkInstructionApprovalExecuter builds the rest and returns it.
			AddWorkInstructionApprovalExecuter executer = new AddWorkInstructionApprovalExecuter(
					approvedEmployeeNumber, this.getBB2Account());
			return (WorkInstructionApprovalVO) executer.execute();
		} catch (BizException ex) {
			throw new InvokeException(ex);
		}
	}



	/*************************************************************************************
	 * Work Instruction Approval methods *
	 *************************************************************************************/
	public void deleteWorkInstructionApproval(final String employeeID)
			throws InvokeException {
		try {
			// Removes the approval for an employee id through WorkInstructionDao directly, while
			// creating and updating approvals go through executers.
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			dao.deleteWorkInstructionApproval(employeeID);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public WorkInstructionApprovalVO updateWorkInstructionApproval(
			final WorkInstructionApprovalVO waiApp) throws InvokeException {
		try {
			// UpdateWorkInstructionApprovalExecuter applies the changes; the returned object, not
			// waiApp, is the executer's result.
			final UpdateWorkInstructionApprovalExecuter updater = new UpdateWorkInstructionApprovalExecuter(
					waiApp, getBB2Account());
			return (WorkInstructionApprovalVO) updater.execute();
		} catch (final BizException ex) {
			throw new InvokeException(ex);
		}
	}

	public boolean isWorkInstructionApprovalExistent(final String employeeID)
			throws InvokeException {
		try {
			// Read-only existence test by employee id, useful before addWorkInstructionApproval.
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			return dao.isWorkInstructionApprovalExistent(employeeID);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public WorkInstructionApprovalVO getWorkInstructionApprovalByEmployeeID(
			final String employeeID) throws InvokeException {
		try {
			// Returns a single approval for an employee id; the paged find below may return
			// several for the same id.
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			return dao.getWorkInstructionApprovalByEmployeeID(employeeID);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public Collection<WorkInstructionApprovalVO> findWorkInstructionApprovalByEmployeeID(
			final String employeeID, final int first, final int max)
			throws InvokeException {
		try {
			// Paged listing by employee id, with first and max handed on unchanged; the count
			// partner is getWorkInstructionApprovalByEmployeeIDCount.
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			return dao.findWorkInstructionApprovalByEmployeeID(employeeID,
					first, max);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public int getWorkInstructionApprovalByEmployeeIDCount(
			final String employeeID) throws InvokeException {
		try {
			// Count partner of findWorkInstructionApprovalByEmployeeID.
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			return dao.getWorkInstructionApprovalByEmployeeIDCount(employeeID);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	/*************************************************************************************
	 * Work Instruction methods *
	 *************************************************************************************/
	public void deleteWorkInstruction(final WorkInstructionPK wiPK)
			throws InvokeException {
		try {
			// Unlike approval deletion, instruction deletion runs in
			// DeleteWorkInstructionExecuter, and its result is discarded.
			final DeleteWorkInstructionExecuter deleter = new DeleteWorkInstructionExecuter(
					wiPK, getBB2Account());
			deleter.execute();
		} catch (final BizException ex) {
			throw new InvokeException(ex);
		}
	}

	public WorkInstructionVO addWorkInstruction(final WorkInstructionPK wiPK)
			throws InvokeException {
		try {
			// Takes only a key; AddWorkInstructionExecuter builds the WorkInstructionVO that comes
			// back.
			final AddWorkInstructionExecuter adder = new AddWorkInstructionExecuter(
					wiPK, getBB2Account());
			return (WorkInstructionVO) adder.execute();
		} catch (final BizException ex) {
			throw new InvokeException(ex);
		}
	}

	public WorkInstructionPK updateWorkInstruction(final WorkInstructionVO wi)
			throws InvokeException {
		try {
			// Returns the instruction's WorkInstructionPK, not the updated object, so a caller
			// needing the saved state reloads it with getWorkInstructionByPk.
			final UpdateWorkInstructionExecuter updater = new UpdateWorkInstructionExecuter(
					wi, getBB2Account());
			return (WorkInstructionPK) updater.execute();
		} catch (final BizException ex) {
			throw new InvokeException(ex);
		}
	}

	public WorkInstructionVO approveWorkInstruction(final WorkInstructionVO wi)
			throws InvokeException {
		try {
			// ApproveWorkInstructionExecuter applies the approval and returns the resulting
			// WorkInstructionVO.
			final ApproveWorkInstructionExecuter approver = new ApproveWorkInstructionExecuter(
					wi, getBB2Account());
			return (WorkInstructionVO) approver.execute();
		} catch (final BizException ex) {
			throw new InvokeException(ex);
		}
	}

	public WorkInstructionVO copyToAddWorkInstruction(final WorkInstructionVO wi)
			throws InvokeException {
		try {
			// CopyToAddWorkInstructionExecuter builds a new instruction from wi and returns it;
			// the local named coper is that executer.
			final CopyToAddWorkInstructionExecuter coper = new CopyToAddWorkInstructionExecuter(
					wi, getBB2Account());
			return (WorkInstructionVO) coper.execute();
		} catch (final BizException ex) {
			throw new InvokeException(ex);
		}
	}
	
	public WorkInstructionVO copyWorkInstruction(final WorkInstructionPK wiPK, final WorkInstructionPK targetWiPK)
	throws InvokeException {
		try {
			// Copies from wiPK to targetWiPK with the executer's third argument fixed to false; no
			// caller of this method can change that flag.
			final CopyWorkInstructionExecuter coper = new CopyWorkInstructionExecuter(
					wiPK, targetWiPK, false, getBB2Account());
			return (WorkInstructionVO) coper.execute();
		} catch (final BizException ex) {
			throw new InvokeException(ex);
		}
	}

	public void setToDefaultWorkInstruction(final WorkInstructionPK wiPK)
			throws InvokeException {
		try {
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			// Marks the keyed instruction as default through WorkInstructionDao, with no executer
			// involved.
			dao.setToDefaultWorkInstruction(wiPK);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public WorkInstructionVO getWorkInstructionByPk(final WorkInstructionPK wiPK)
			throws InvokeException {
		try {
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			// Loads one instruction by key; nothing here checks for an absent result.
			return dao.getWorkInstructionByPk(wiPK);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public boolean isWorkInstructionExist(final WorkInstructionPK wiPK)
			throws InvokeException {
		try {
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			// Read-only existence test by key, answered by WorkInstructionDao.
			return dao.isWorkInstructionExist(wiPK);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public Collection<WorkInstructionListResult> findAllWorkInstructions(
			final int firstIndex, final int maxLength) throws InvokeException {
		try {
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			// Passes null for all seven criteria of the DAO's findWorkInstruction, leaving only
			// the page window. The part, author and status searches below fill single slots of the
			// same method: slots one to four for part and set, five for author, six for status,
			// seven for revision mismatch.
			return dao.findWorkInstruction(null, null, null, null,
					null, null, null, firstIndex, maxLength);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public int getAllWorkInstructionsCount() throws InvokeException {
		try {
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			// Seven nulls to getWorkInstructionCount, mirroring findAllWorkInstructions so both
			// cover the same unfiltered set.
			return dao.getWorkInstructionCount(null, null, null, null, null, null,
					null);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public WorkInstructionVO getWorkInstructionByPart(final BB2Part wiPartPk,
			final String setID) throws InvokeException {
		try {
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			// Returns one instruction for a part and set id, while findWorkInstructionByPart below
			// pages through several.
			return dao.getWorkInstructionByPart(wiPartPk, setID);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}

	}

	public WorkInstructionVO getDefaultWorkInstructionByPartPk(
			final BB2Part wiPartPk) throws InvokeException {
		try {
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			// Calls the DAO's getDefaultWorkInstructionByPartPK with the part, so no set id is
			// given here.
			return dao.getDefaultWorkInstructionByPartPK(wiPartPk);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public Collection<WorkInstructionVO> findWorkInstructionByPart(
			final BB2Part wiPartPk, final String setID, final int firstIndex,
			final int maxLength) throws InvokeException {
		try {
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			// Paged instructions for a part and set id; the count partner is
			// getWorkInstructionByPartCount.
			return dao.findWorkInstructionByPart(wiPartPk, setID, firstIndex,
					maxLength);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public int getWorkInstructionByPartCount(final BB2Part wiPartPk,
			final String setID) throws InvokeException {
		try {
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			// Count partner of findWorkInstructionByPart, taking the same part and setID.
			return dao.getWorkInstructionByPartCount(wiPartPk, setID);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public Collection<WorkInstructionListResult> findWorkInstructionsByPartLike(
			final String originPartNumber, final String originPartType,
			final String originPartFrom, final String wiSetId,
			final String wiStatus, final boolean wiRevisionMismatched,
			final int first, final int max) throws InvokeException {
		try {
			// Fills the four part and set slots and the status slot, and passes null for author in
			// slot five. Example: wiRevisionMismatched=false sends null in slot seven, true sends
			// Boolean.TRUE.
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			// Starts null and turns into Boolean.TRUE only when the flag is set, so false never
			// reaches the DAO as Boolean.FALSE; only true reaches it as a value.
			Boolean revMismatched = null;
			if (wiRevisionMismatched)
				revMismatched = Boolean.TRUE;
			return dao.findWorkInstruction(originPartNumber, originPartType,
					originPartFrom, wiSetId, null, wiStatus, revMismatched,
					first, max);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}
	
	public Collection<WorkInstructionListResult> findWorkInstructionsByPartLike(
			final String originPartNumber, final String originPartType,
			final String originPartFrom, final String wiSetId,
			final String wiStatus, final boolean wiRevisionMismatched,
			final int first, final int max, final boolean isLike)
			throws InvokeException {
		try {
			// Same mapping as the eight-argument form, plus isLike, which goes to a DAO overload
			// that takes it between revMismatched and the page window.
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			Boolean revMismatched = null;
			if (wiRevisionMismatched)
				revMismatched = Boolean.TRUE;
			return dao.findWorkInstruction(originPartNumber, originPartType,
					originPartFrom, wiSetId, null, wiStatus, revMismatched,
					isLike, first, max);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public int getWorkInstructionsCountByPartLike(
			final String originPartNumber, final boolean exactMatch,
			final String originPartType, final String originPartFrom,
			final String wiSetId, final String wiStatus,
			final boolean wiRevisionMismatched) throws InvokeException {
		try {
			// Takes exactMatch right after the part number and passes it to a DAO count overload
			// in that position. The find overloads take isLike instead, so the caller decides how
			// the two values relate.
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			// Same null-or-TRUE mapping as in the find methods, so count and page treat the
			// revision flag alike.
			Boolean revMismatched = null;
			if (wiRevisionMismatched)
				revMismatched = Boolean.TRUE;
			return dao.getWorkInstructionCount(originPartNumber, exactMatch, originPartType,
					originPartFrom, wiSetId, null, wiStatus, revMismatched);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public Collection<WorkInstructionListResult> findWorkInstructionByAuthor(
			final String author, final int first, final int max)
			throws InvokeException {
		try {
			// Author goes in slot five of findWorkInstruction, and every other criterion is null.
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			return dao.findWorkInstruction(null, null, null, null, author,
					null, null, first, max);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public int getWorkInstructionCountByAuthor(final String author)
			throws InvokeException {
		try {
			// Count partner of findWorkInstructionByAuthor, with author in the same fifth slot.
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			return dao.getWorkInstructionCount(null, null, null, null, author, null,
					null);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public Collection<WorkInstructionListResult> findWorkInstructionByStatus(
			final String value, final int first, final int max)
			throws InvokeException {
		try {
			// The status value goes in slot six, the same slot the part search fills with
			// wiStatus.
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			return dao.findWorkInstruction(null, null, null, null, null,
					value, null, first, max);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public int getWorkInstructionCountByStatus(final String value)
			throws InvokeException {
		try {
			// Count partner of findWorkInstructionByStatus, with value in the sixth slot.
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			return dao.getWorkInstructionCount(null, null, null, null, null, value,
					null);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public WorkInstructionSequenceVO getWorkInstructionSequence(
			final WorkOrderItemPK woItemPK, final String wiSeqNumber)
			throws InvokeException {
		try {
			// Fetches one sequence identified by a work-order item key plus a sequence number
			// string.
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			return dao.getWorkInstructionSequence(woItemPK, wiSeqNumber);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	/****************************************************************************************
	 * Work Instruction Picture methods *
	 ****************************************************************************************/
	public WorkInstructionPictureVO uploadWorkInstructionPicture(
			final MiscDocAgent wipDocAgent) throws InvokeException {
		try {
			// FTPWIPictureUploadExecuter receives the MiscDocAgent and returns a
			// WorkInstructionPictureVO.
			final FTPWIPictureUploadExecuter executer = new FTPWIPictureUploadExecuter(
					wipDocAgent, getBB2Account());
			return (WorkInstructionPictureVO) executer.execute();
		} catch (final BizException ex) {
			throw new InvokeException(ex);
		}
	}

	public void deleteWorkInstructionPicture(final MiscDocAgent wipDocAgent)
			throws InvokeException {
		try {
			// Deletion through the executer using the agent; the Long overload below goes through
			// WorkInstructionDao only, so the two overloads take different paths.
			final FTPWIPictureDeleteExecuter executer = new FTPWIPictureDeleteExecuter(
					wipDocAgent, getBB2Account());
			executer.execute();
		} catch (final BizException ex) {
			throw new InvokeException(ex);
		}
	}

	public BB2Picture downloadWorkInstructionPicture(
			final MiscDocAgent wipDocAgent) throws InvokeException {
		try {
			// The executer's result is cast to BB2Picture, which is handed back as is.
			final FTPWIPictureDownloadExecuter executer = new FTPWIPictureDownloadExecuter(
					wipDocAgent, getBB2Account());
			return (BB2Picture) executer.execute();
		} catch (final BizException ex) {
			throw new InvokeException(ex);
		}
	}

	public WorkInstructionPictureVO addWorkInstructionPicture(
			final WorkInstructionPictureVO wiPicture) throws InvokeException {
		try {
			// Adds a picture record through WorkInstructionDao directly; no executer runs for this
			// overload.
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			return dao.addWorkInstructionPicture(wiPicture);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public void deleteWorkInstructionPicture(final Long wiPictureNameKey)
			throws InvokeException {
		try {
			// Deletes by picture name key through WorkInstructionDao, not through
			// FTPWIPictureDeleteExecuter as the agent overload does.
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			dao.deleteWorkInstructionPicture(wiPictureNameKey);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	/****************************************************************************************
	 * Request-For-Change methods *
	 ****************************************************************************************/
	public WorkInstructionRequestForChangeVO addRFC(
			final WorkInstructionRequestForChangeVO rfc) throws InvokeException {
		try {
			// AddRequestForChangeExecuter creates the request and returns the resulting object.
			final AddRequestForChangeExecuter executer = new AddRequestForChangeExecuter(
					rfc, getBB2Account());
			return (WorkInstructionRequestForChangeVO) executer.execute();
		} catch (final BizException ex) {
			throw new InvokeException(ex);
		}
	}

	public WorkInstructionRequestForChangeVO updateRFC(
			final WorkInstructionRequestForChangeVO rfc) throws InvokeException {
		try {
			// UpdateRequestForChangeExecuter applies the changes and returns its result.
			final UpdateRequestForChangeExecuter executer = new UpdateRequestForChangeExecuter(
					rfc, getBB2Account());
			return (WorkInstructionRequestForChangeVO) executer.execute();
		} catch (final BizException ex) {
			throw new InvokeException(ex);
		}
	}

	public void deleteRFC(final WorkInstructionRequestForChangeVO rfc)
			throws InvokeException {
		try {
			// Deletion of a request for change goes straight to WorkInstructionDao, unlike adding
			// and updating.
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			dao.deleteRFC(rfc);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public WorkInstructionRequestForChangeVO findRFCByPk(final String num)
			throws InvokeException {
		try {
			// Looks up one request by its number string.
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			return dao.findRFCByPk(num);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public Collection<WorkInstructionRequestForChangeVO> findAllRfcs(
			final int first, final int max) throws InvokeException {
		try {
			// Unfiltered page of requests from the DAO's findAllRFCs; getAllRFCsCount gives the
			// total.
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			return dao.findAllRFCs(first, max);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public int getAllRFCsCount() throws InvokeException {
		try {
			// Count partner of findAllRfcs.
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			return dao.getAllRFCsCount();
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getRFCCountByRFC(final String num) throws InvokeException {
		try {
			// Total for findRFCsByRFC; pass the same num.
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			return dao.getRFCCountByRFC(num);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public Collection<WorkInstructionRequestForChangeVO> findRFCsByRFC(
			final String num, final int first, final int max)
			throws InvokeException {
		try {
			// Paged search by request number.
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			return dao.findRFCsByRFC(num, first, max);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public int getOpenRFCCount() throws InvokeException {
		try {
			// Total for findOpenRFCs; which requests count as open is decided in the DAO.
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			return dao.getOpenRFCCount();
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public Collection<WorkInstructionRequestForChangeVO> findOpenRFCs(
			final int first, final int max) throws InvokeException {
		try {
			// Paged listing of open requests.
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			return dao.findOpenRFCs(first, max);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public int getPastDueRFCCount() throws InvokeException {
		try {
			// Total for findPastDueRFCs.
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			return dao.getPastDueRFCCount();
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public Collection<WorkInstructionRequestForChangeVO> findPastDueRFCs(
			final int first, final int max) throws InvokeException {
		try {
			// Paged listing of past-due requests.
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			return dao.findPastDueRFCs(first, max);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	/****************************************************************************************
	 * Open Work Instruction methods *
	 ****************************************************************************************/
	public Collection<WorkInstructionVO> findOpenWorkInstructions(
			final int first, final int max) throws InvokeException {
		try {
			// Paged open instructions, returned as full WorkInstructionVO objects rather than list
			// results.
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			return dao.findOpenWorkInstructions(first, max);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public int getOpenWorkInstructionsCount() throws InvokeException {
		try {
			// Count partner of findOpenWorkInstructions.
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			return dao.getOpenWorkInstructionsCount();
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	/****************************************************************************************
	 * Work Instruction Sequence methods *
	 ****************************************************************************************/
	public int getWorkInstructionSeqWithZeroEstHoursCount()
			throws InvokeException {
		try {
			// Total for findWorkInstructionSeqWithZeroEstHours.
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			return dao.getWorkInstructionSeqWithZeroEstHoursCount();
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public Collection<WorkInstructionSequenceListResult> findWorkInstructionSeqWithZeroEstHours(
			final int first, final int max) throws InvokeException {
		try {
			// Paged sequences returned by the DAO's zero-estimated-hours query.
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			return dao.findWorkInstructionSeqWithZeroEstHours(first, max);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public int getWorkInstructionSeqCountByWorkCenter(final String value)
			throws InvokeException {
		try {
			// Total for findWorkInstructionSeqByWorkCenter with the same value.
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			return dao.getWorkInstructionSeqCountByWorkCenter(value);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public Collection<WorkInstructionSequenceListResult> findWorkInstructionSeqByWorkCenter(
			final String value, final int first, final int max)
			throws InvokeException {
		try {
			// Paged sequences for a work-center value.
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			return dao.findWorkInstructionSeqByWorkCenter(value, first, max);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public int getWorkInstructionSeqCountByAuthor(final String name)
			throws InvokeException {
		try {
			// Total for findWorkInstructionSeqByAuthor with the same name.
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			return dao.getWorkInstructionSeqCountByAuthor(name);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public Collection<WorkInstructionSequenceListResult> findWorkInstructionSeqByAuthor(
			final String name, final int first, final int max)
			throws InvokeException {
		try {
			// Paged sequences for an author name.
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			return dao.findWorkInstructionSeqByAuthor(name, first, max);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public int getWorkInstructionSeqCountOnHold() throws InvokeException {
		try {
			// Total for findWorkInstructionSeqOnHold.
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			return dao.getWorkInstructionSeqCountOnHold();
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public Collection<WorkInstructionSequenceListResult> findWorkInstructionSeqOnHold(
			final int first, final int max) throws InvokeException {
		try {
			// Paged sequences on hold.
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			return dao.findWorkInstructionSeqOnHold(first, max);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	/****************************************************************************************
	 * Work Instruction + WO Item methods *
	 ****************************************************************************************/
	public Collection<WoItemWorkInstructionListResult> findWoItemWorkInstructionListResults(
			final String woExternalNumberLike, final int first, final int max)
			throws InvokeException {
		try {
			// Uses WorkOrderDao, not WorkInstructionDao, because these rows join work-order items
			// with their instructions; the filter is an external work-order number pattern.
			final WorkOrderDao dao = new WorkOrderDao(getBB2Account());
			return dao.findWoItemWorkInstructionListResults(
					woExternalNumberLike, first, max);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public int getWoItemWorkInstructionListResultsCount(
			final String woExternalNumberLike) throws InvokeException {
		try {
			// Count partner of the pattern overload of findWoItemWorkInstructionListResults.
			final WorkOrderDao dao = new WorkOrderDao(getBB2Account());
			return dao
					.getWoItemWorkInstructionListResultsCount(woExternalNumberLike);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public Collection<WoItemWorkInstructionListResult> findWoItemWorkInstructionListResults(
			final Date startDate, final Date endDate, final int first,
			final int max) throws InvokeException {
		try {
			// Date-range overload of the same WorkOrderDao search, paged by first and max.
			final WorkOrderDao dao = new WorkOrderDao(getBB2Account());
			return dao.findWoItemWorkInstructionListResults(startDate, endDate,
					first, max);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public int getWoItemWorkInstructionListResultsCount(final Date startDate,
			final Date endDate) throws InvokeException {
		try {
			// Count partner of the date overload; pass the same startDate and endDate.
			final WorkOrderDao dao = new WorkOrderDao(getBB2Account());
			return dao.getWoItemWorkInstructionListResultsCount(startDate,
					endDate);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public void auditingWorkInstructionAvgHrs (final HashMap wiHashMap)
	throws InvokeException {
		try {
			// The raw HashMap goes to AuditWorkInstructionAvgHrsExecuter; the local named approver
			// is that audit executer, and its result is discarded.
			final AuditWorkInstructionAvgHrsExecuter approver = new AuditWorkInstructionAvgHrsExecuter(
					wiHashMap, getBB2Account());
			approver.execute();
		} catch (final BizException ex) {
			throw new InvokeException(ex);
		}
	}


	// Manufacturing operations (work instruction documents, tools, tool lists, tool vendors and
	// manufacturers), each delegating to a DAO or an executer and wrapping failures in InvokeException.

  public WorkInstructionDocumentVO getWorkInstructionDocByID(Long docId) throws InvokeException {
    try {
      // Loads one document record by its Long id from WorkInstructionDao.
      return new WorkInstructionDao(getBB2Account()).getWorkInstructionDocByID(docId);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public Collection<WorkInstructionDocumentVO> uploadWorkInstructionDocument(MiscDocAgent agent)
      throws InvokeException {
    try {
      // FTPWIDocUploadExecuter's result is returned through an unchecked cast to a collection of
      // WorkInstructionDocumentVO.
      return (Collection<WorkInstructionDocumentVO>) new FTPWIDocUploadExecuter(agent, getBB2Account())
          .execute();
    } catch (BizException e) {
      throw new InvokeException(e);
    }
  }

  public byte[] downWorkInstructionDocument(MiscDocAgent agent) throws InvokeException {
    try {
      // The content comes back as one byte array, so the whole document is held in memory at once.
      return (byte[]) new FTPWIDocDownloadExecuter(agent, getBB2Account()).execute();
    } catch (BizException e) {
      throw new InvokeException(e);
    }
  }

  public void deleteWorkInstructionDocument(MiscDocAgent agent) throws InvokeException {
    try {
      // Deletion runs in FTPWIDocDeleteExecuter with the agent, and its result is discarded.
      new FTPWIDocDeleteExecuter(agent, getBB2Account()).execute();
    } catch (BizException e) {
      throw new InvokeException(e);
    }
  }

  public Collection<WorkInstructionDocumentVO> findWorkInstructionDocInfo(WorkInstructionPK pk) throws InvokeException {
    try {
      // Document records for one instruction key, unpaged.
      return new WorkInstructionDao(getBB2Account()).findWorkInstructionDocInfo(pk);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public boolean isToolExistent(PartPK pk) throws InvokeException {
    try {
      // Read-only existence test for a tool by part key.
      return new ToolDao(getBB2Account()).isToolExistent(pk);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public ToolVO addTool(ToolVO toolVO) throws InvokeException {
    try {
      // Only five values are read from toolVO: part number and type from its pk, plus unit,
      // revision and description. A null toolVO or pk throws NullPointerException before the
      // executer runs, and that exception is not caught here.
      return (ToolVO) new AddToolExecuter(toolVO.getPk().getPartNumber(), toolVO.getPk().getPartType(),
          toolVO.getPartUnit(), toolVO.getRevision(), toolVO.getDescription(), getBB2Account()).execute();
    } catch (BizException e) {
      throw new InvokeException(e);
    }
  }

  public ToolVO updateTool(ToolVO toolVO) throws InvokeException {
    try {
      // Unlike addTool, passes the whole ToolVO to UpdateToolExecuter.
      return (ToolVO) new UpdateToolExecuter(toolVO, getBB2Account()).execute();
    } catch (BizException e) {
      throw new InvokeException(e);
    }
  }

  public ToolVO getToolByPk(PartPK pk) throws InvokeException {
    try {
      // Loads a full ToolVO by part key from ToolDao.
      return new ToolDao(getBB2Account()).getToolByPk(pk);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public Collection<ToolBasicInfo> findAllTools(int firstIndex, int maxLength) throws InvokeException {
    try {
      // Unfiltered page of tools as ToolBasicInfo; getAllToolsCount gives the total.
      return new ToolDao(getBB2Account()).findAllTools(firstIndex, maxLength);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public int getAllToolsCount() throws InvokeException {
    try {
      // Count partner of findAllTools.
      return new ToolDao(getBB2Account()).getAllToolsCount();
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public Collection<ToolBasicInfo> findToolsByToolLike(String partNumberLike, String partType,
      String language, int firstIndex, int maxLength) throws InvokeException {
    // Calls the DAO's findToolsByPn with null in its second slot, the same slot
    // getToolsCountByToolLike leaves null, so the page and the count use the same criteria.
    try {
      // The client sends the number's start, the type (blank: any) and its language.
      return new ToolDao(getBB2Account()).findToolsByPn(partNumberLike, null, partType,
          firstIndex, maxLength);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public int getToolsCountByToolLike(String partNumberLike, String partType, String language)
      throws InvokeException {
    // Count partner of findToolsByToolLike, with null in the DAO's second slot as there.
    try {
      return new ToolDao(getBB2Account()).getToolsCountByPn(partNumberLike, null, partType);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public Collection<ToolBasicInfo> findToolsOnHold(int firstIndex, int maxLength) throws InvokeException {
    try {
      // Paged tools on hold; getToolsCountByOnHold gives the total.
      return new ToolDao(getBB2Account()).findToolsOnHold(firstIndex, maxLength);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public int getToolsCountByOnHold() throws InvokeException {
    try {
      // Count partner of findToolsOnHold.
      return new ToolDao(getBB2Account()).getToolsCountByOnHold();
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public Collection<ToolBasicInfo> findToolsByDescriptionInside(String descriptionRegex, int firstIndex,
      int maxLength) throws InvokeException {
    try {
      // Paged search on a description pattern string, handed to the DAO unchanged.
      return new ToolDao(getBB2Account()).findToolsByDescriptionInside(descriptionRegex, firstIndex, maxLength);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public int getToolsCountByDescriptionInside(String descriptionRegex) throws InvokeException {
    try {
      // Count partner of findToolsByDescriptionInside, taking the same pattern.
      return new ToolDao(getBB2Account()).getToolsCountByDescriptionInside(descriptionRegex);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public Collection<ToolBasicInfo> findToolsByDescriptionStart(String descriptionRegex, int firstIndex,
      int maxLength) throws InvokeException {
    try {
      // Paged search on the start of the description, forwarded unchanged.
      return new ToolDao(getBB2Account()).findToolsByDescriptionStart(descriptionRegex, firstIndex, maxLength);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public int getToolsCountByDescriptionStart(String descriptionRegex) throws InvokeException {
    try {
      // Count partner of findToolsByDescriptionStart.
      return new ToolDao(getBB2Account()).getToolsCountByDescriptionStart(descriptionRegex);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public Collection<ToolWithManufacturerInfoResult> findToolsByManufacturerPn(String manufacturerPnRegex,
      int firstIndex, int maxLength) throws InvokeException {
    try {
      // Returns ToolWithManufacturerInfoResult rows rather than ToolBasicInfo, searched by
      // manufacturer part number pattern.
      return new ToolDao(getBB2Account()).findToolsByManufacturerPn(manufacturerPnRegex, firstIndex, maxLength);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public int getToolsCountByManufacturerPn(String manufacturerPnRegex) throws InvokeException {
    try {
      // Count partner of findToolsByManufacturerPn.
      return new ToolDao(getBB2Account()).getToolsCountByManufacturerPn(manufacturerPnRegex);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public Collection<ToolWithManufacturerInfoResult> findToolsByManufacturerId(String manufacturerIdRegex,
      int firstIndex, int maxLength) throws InvokeException {
    try {
      // Same result type as the manufacturer part number search, but keyed on a manufacturer id
      // pattern.
      return new ToolDao(getBB2Account()).findToolsByManufacturerId(manufacturerIdRegex, firstIndex, maxLength);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public int getToolsCountByManufacturerId(String manufacturerIdRegex) throws InvokeException {
    try {
      // Count partner of findToolsByManufacturerId.
      return new ToolDao(getBB2Account()).getToolsCountByManufacturerId(manufacturerIdRegex);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public Collection<ToolBasicInfo> findToolsWithDrawing(int firstIndex, int maxLength) throws InvokeException {
    try {
      // Paged tools that findToolsWithDrawing selects in the DAO.
      return new ToolDao(getBB2Account()).findToolsWithDrawing(firstIndex, maxLength);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public int getToolsWithDrawingCount() throws InvokeException {
    try {
      // Count partner of findToolsWithDrawing.
      return new ToolDao(getBB2Account()).getToolsWithDrawingCount();
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public Collection<ToolBasicInfo> findToolsWithWI(int firstIndex, int maxLength) throws InvokeException {
    try {
      // The bean method ends in WI, while the DAO methods end in Wi; the page and its count both
      // come from ToolDao.
      return new ToolDao(getBB2Account()).findToolsWithWi(firstIndex, maxLength);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public int getToolsWithWICount() throws InvokeException {
    try {
      // Count partner of findToolsWithWI, via getToolsWithWiCount.
      return new ToolDao(getBB2Account()).getToolsWithWiCount();
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public int getToolsCount(String partNumberRegex, String partNumber2Regex, String partTypeRegex)
      throws InvokeException {
    try {
      // Three pattern filters; findTools below takes the same three plus a language, which this
      // count does not need.
      return new ToolDao(getBB2Account()).getToolsCount(partNumberRegex, partNumber2Regex, partTypeRegex);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public Collection<ToolBasicInfo> findTools(String partNumberRegex, String partNumber2Regex,
      String partTypeRegex, String language, int firstIndex, int maxLength) throws InvokeException {
    try {
      // Forwards three patterns, a language and the page window in DAO order; the total is
      // getToolsCount with the same three patterns.
      return new ToolDao(getBB2Account()).findTools(partNumberRegex, partNumber2Regex, partTypeRegex, language,
          firstIndex, maxLength);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public Collection<ToolBasicInfo> findToolsWithToolList(int firstIndex, int maxLength) throws InvokeException {
    try {
      // Paged tools for which the DAO finds a tool list.
      return new ToolDao(getBB2Account()).findToolsWithToolList(firstIndex, maxLength);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public int getToolsWithToolListCount() throws InvokeException {
    try {
      // Count partner of findToolsWithToolList.
      return new ToolDao(getBB2Account()).getToolsWithToolListCount();
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public ToolBasicInfo getToolBasicInfo(PartPK pk) throws InvokeException {
    try {
      // One-argument form; the overload below also passes a language code to the DAO.
      return new ToolDao(getBB2Account()).getToolBasicInfo(pk);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public ToolBasicInfo getToolBasicInfo(PartPK pk, String languageCode) throws InvokeException {
    try {
      // Passes languageCode through to ToolDao's two-argument getToolBasicInfo.
      return new ToolDao(getBB2Account()).getToolBasicInfo(pk, languageCode);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public boolean hasToolList(PartPK partPk) throws InvokeException {
    try {
      // Read-only test of whether a tool has a tool list, answered by ToolDao.
      return new ToolDao(getBB2Account()).hasToolList(partPk);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public Collection<ToolBasicInfo> findInactiveTool(String partNumberRegex, int firstIndex, int maxLength)
      throws InvokeException {
    try {
      // Paged inactive tools matching a part number pattern; getFindInactiveToolCount gives the
      // total.
      return new ToolDao(getBB2Account()).findInactiveTool(partNumberRegex, firstIndex, maxLength);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }

  }

  public int getFindInactiveToolCount(String partNumberRegex) throws InvokeException {
    try {
      // Count partner of findInactiveTool.
      return new ToolDao(getBB2Account()).getFindInactiveToolCount(partNumberRegex);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public ToolWithOnhandsVO getToolOnhands(PartPK partPK) throws InvokeException {
    try {
      // The language comes from the account, not a parameter, so results follow the language of
      // the account this bean was built with.
      return new ToolDao(getBB2Account()).getToolOnhands(partPK, getBB2Account().getLanguage());
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public void updateToolWithOnhands(ToolWithOnhandsVO toolOnhandsVO) throws InvokeException {
    try {
      // UpdateToolWithOnhandsExecuter applies the change, and its result is discarded.
      new UpdateToolWithOnhandsExecuter(toolOnhandsVO, getBB2Account()).execute();
    } catch (BizException e) {
      throw new InvokeException(e);
    }
  }

  public ToolListVO addToolList(ToolListVO billVO) throws InvokeException {
    try {
      // The tool-list add goes through AddToolListExecuter; the parameter is named billVO but is a
      // ToolListVO.
      return (ToolListVO) new AddToolListExecuter(billVO, getBB2Account()).execute();
    } catch (BizException e) {
      throw new InvokeException(e);
    }
  }

  public ToolListVO updateToolList(ToolListVO billVO) throws InvokeException {
    try {
      // UpdateToolListExecuter applies the change and returns the ToolListVO.
      return (ToolListVO) new UpdateToolListExecuter(billVO, getBB2Account()).execute();
    } catch (BizException e) {
      throw new InvokeException(e);
    }
  }

  public void deleteToolList(ToolListVO billVO) throws InvokeException {
    try {
      // Deletion of a tool list goes straight to ToolListDao, with no executer.
      new ToolListDao(getBB2Account()).deleteToolList(billVO);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public void addToolListItem(ToolListItemVO billItemVO) throws InvokeException {
    try {
      // Adds an item through ToolListDao and returns nothing, so the caller does not get a saved
      // copy from this call.
      new ToolListDao(getBB2Account()).addToolListItem(billItemVO);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public ToolListVO getToolList(BillPK pk) throws InvokeException {
    try {
      // Calls the DAO's getToolListByPk.
      return new ToolListDao(getBB2Account()).getToolListByPk(pk);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public boolean isToolListExistent(BillPK pk) throws InvokeException {
    try {
      // Read-only existence test for a tool list by BillPK.
      return new ToolListDao(getBB2Account()).isToolListExistent(pk);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public ToolListDetailCostResult getToolListDetailCostResult(BillPK pk, String languageCode)
      throws InvokeException {
    try {
      // Cost detail for one tool list in the given language code.
      return new ToolListDao(getBB2Account()).getToolListDetailCostResult(pk, languageCode);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public ToolListWithToolInfoResult getToolListWithToolInfoByBillPk(BillPK billPk, String languageCode)
      throws InvokeException {
    try {
      // One tool list with tool info, in the given language code.
      return new ToolListDao(getBB2Account()).getToolListWithToolInfoByBillPk(billPk, languageCode);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public Collection<ToolListWithToolInfoResult> findAllToolListsWithToolInfo(String language,
      int firstIndex, int maxLength) throws InvokeException {
    try {
      // Paged tool lists with tool info in a language; the count below takes no language.
      return new ToolListDao(getBB2Account()).findAllToolListsWithToolInfo(language, firstIndex, maxLength);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public int getAllToolListsWithToolInfoCount() throws InvokeException {
    try {
      // Count partner of findAllToolListsWithToolInfo.
      return new ToolListDao(getBB2Account()).getAllToolListsWithToolInfoCount();
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public Collection<ToolListWithToolInfoResult> findToolListswithToolInfoByBillNumberLike(String billNumberLike,
      String billType, String languageCode, int firstIndex, int maxLength) throws InvokeException {
    try {
      // Bill number pattern and bill type plus language and page window, in the DAO's order.
      return new ToolListDao(getBB2Account()).findToolListswithToolInfoByBillNumberLike(billNumberLike,
          billType, languageCode, firstIndex, maxLength);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public int getToolListsCountByBillNumberLike(String billNumberLike, String billType)
      throws InvokeException {
    try {
      // Count partner of findToolListswithToolInfoByBillNumberLike, with the same number pattern
      // and type.
      return new ToolListDao(getBB2Account()).getToolListsCountByBillNumberLike(billNumberLike, billType);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public void setParentToolList(ToolListVO parentBillVO, ToolListItemVO billItemVO) throws InvokeException {
    try {
      // Links an item to a parent tool list through ToolListDao.
      new ToolListDao(getBB2Account()).setParentToolList(parentBillVO, billItemVO);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public ToolListItemVO getToolListItems(BillItemPK billItemPk) throws InvokeException {
    try {
      // Returns a single ToolListItemVO for one BillItemPK, despite the plural name.
      return new ToolListDao(getBB2Account()).getToolListItems(billItemPk);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public void updateToolListItem(ToolListItemVO billItemVO) throws InvokeException {
    try {
      // Item update goes straight to ToolListDao.
      new ToolListDao(getBB2Account()).updateToolListItem(billItemVO);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public void deleteToolListItem(ToolListItemVO billItemVO) throws InvokeException {
    try {
      // Item deletion goes straight to ToolListDao.
      new ToolListDao(getBB2Account()).deleteToolListItem(billItemVO);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public ToolListVO getParentToolList(ToolListItemVO billItemVO) throws InvokeException {
    try {
      // Returns the parent tool list of an item, as found by ToolListDao.
      return new ToolListDao(getBB2Account()).getParentToolList(billItemVO);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public int getToolListItemCount(BillPK billPk) throws InvokeException {
    try {
      // Number of items under one tool list.
      return new ToolListDao(getBB2Account()).getToolListItemCount(billPk);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public Collection<ToolListItemWithToolInfoResult> findToolListItemWithToolInfoByBillPk(BillPK billPk,
      String languageCode) throws InvokeException {
    try {
      // Unpaged overload; the four-argument form below adds firstIndex and maxLength.
      return new ToolListDao(getBB2Account()).findToolListItemWithToolInfoByBillPk(billPk, languageCode);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public ToolWhereUsedResult findToolWhereIsUsed(PartPK pk) throws InvokeException {
    try {
      // Reports where a tool is used, as a ToolWhereUsedResult.
      return new ToolListDao(getBB2Account()).findToolWhereIsUsed(pk);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public ToolListItemWithToolInfoResult getToolListItemWithToolInfoByBillItemPk(BillItemPK pk,
      String languageCode) throws InvokeException {
    try {
      // One item with tool info, by item key and language code.
      return new ToolListDao(getBB2Account()).getToolListItemWithToolInfoByBillItemPk(pk, languageCode);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public ToolListItemWithToolInfoResult initToolListItemWithToolInfo(PartPK partPk, BillItemPK pk,
      BigDecimal qty) throws InvokeException {
    try {
      // Builds an item-with-info result from a part key, an item key and a BigDecimal quantity in
      // ToolListDao.
      return new ToolListDao(getBB2Account()).initToolListItemWithToolInfo(partPk, pk, qty);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public Collection<ToolListItemWithToolInfoResult> findToolListItemWithToolInfoByBillPk(BillPK billPk,
      String languageCode, int firstIndex, int maxLength) throws InvokeException {
    try {
      // Paged overload of the three-argument... findToolListItemWithToolInfoByBillPk, forwarding
      // the window unchanged.
      return new ToolListDao(getBB2Account()).findToolListItemWithToolInfoByBillPk(billPk, languageCode,
          firstIndex, maxLength);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public ToolInventoryVO getToolInventoryByPk(PartPK pk) throws InvokeException {
    try {
      // Inventory record for one tool key from ToolDao.
      return new ToolDao(getBB2Account()).getToolInventoryByPk(pk);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public Collection<ToolVendorVO> findToolVendorsByPartPk(PartPK pk) throws InvokeException {
    try {
      // Vendor records for one tool key, unpaged.
      return new ToolDao(getBB2Account()).findToolVendorsByPartPk(pk);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public ToolVendorVO InitToolVendorVoByAddressId(PartPK partPk, String addressId) throws InvokeException {
    try {
      // Method name starts with a capital letter; it runs InitToolVendorVoByAddressIdExecuter for
      // a part key and address id and casts the result to ToolVendorVO.
      return (ToolVendorVO) new InitToolVendorVoByAddressIdExecuter(partPk, addressId, getBB2Account())
          .execute();
    } catch (BizException e) {
      throw new InvokeException(e);
    }
  }

  public ToolVendorVO updateToolVendor(Set vendorVoSet, PartPK partPK) throws InvokeException {
    try {
      // Takes a raw Set of vendor objects with the part key and returns a single ToolVendorVO from
      // the executer.
      return (ToolVendorVO) new UpdateToolVendorExecuter(vendorVoSet, partPK, getBB2Account()).execute();
    } catch (BizException e) {
      throw new InvokeException(e);
    }
  }

  public ToolManufacturerVO InitToolManufacturerVoByAddressId(PartPK partPk, String addressId)
      throws InvokeException {
    try {
      // Manufacturer counterpart of InitToolVendorVoByAddressId, also with a capitalized name.
      return (ToolManufacturerVO) new InitToolManufacturerVoByAddressIdExecuter(partPk, addressId,
          getBB2Account()).execute();
    } catch (BizException e) {
      throw new InvokeException(e);
    }
  }

  public Collection<ToolManufacturerVO> findToolManufacturersByPartPk(PartPK pk) throws InvokeException {
    try {
      // Manufacturer records for one tool key, unpaged.
      return new ToolDao(getBB2Account()).findToolManufacturersByPartPk(pk);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }



	public ToolManufacturerVO updateToolManufacturer(Set partManufacturerSet, PartPK partPk) throws InvokeException {
		try {
			// Raw Set of manufacturer entries plus the part key go to
			// UpdateToolManufacturerExecuter, which returns a single ToolManufacturerVO.
			return (ToolManufacturerVO) new UpdateToolManufacturerExecuter(partManufacturerSet, partPk, getBB2Account()).execute();
		} catch(BizException e) {
			throw new InvokeException(e);
		}
	}

	// add an EC into DB
	public EngineeringChangeVO addManufacturerEngineeringChange(EngineeringChangeVO engChangeVO) throws InvokeException {
		try {
			// Only part number and type are read from engChangeVO; they go into a new BB2Part
			// whose third argument is the fixed string "TOOL ROOM", and that part is all the
			// executer receives.
			return (EngineeringChangeVO) new AddEcnExecuter(new BB2Part(engChangeVO.getPartNumber(),
					engChangeVO.getPartType(), "TOOL ROOM"), getBB2Account()).execute();
		} catch(BizException e) {
			throw new InvokeException(e);
		}
	}

	// get an Engineering Change according to the ec number
	public EngineeringChangeVO getManufacturerEngineeringChangeById(String ec) throws InvokeException {
		try {
			// Looks up one change by its number string in EngineeringChangeDao.
			return new EngineeringChangeDao(getBB2Account()).getEngineeringChange(ec);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<EngineeringChangeListResult> findAllManufacturerEngineeringChanges(String languageFlag,
			int firstIndex, int maxLength) throws InvokeException {
		try {
			// Passes true as the DAO's flag, as do most of this bean's engineering-change calls,
			// ahead of the language flag and the page window.
			return new EngineeringChangeDao(getBB2Account()).findAllEngineeringChanges(true, languageFlag, firstIndex,
					maxLength);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getAllManufacturerEngineeringChangesCount() throws InvokeException {
		try {
			// Count partner of findAllManufacturerEngineeringChanges, with the same true flag.
			return new EngineeringChangeDao(getBB2Account()).getAllEngineeringChangesCount(true);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<EngineeringChangeListResult> findManufacturerEngineeringChangeByEcnNumberLike(String ecRegex,
			String languageCode, int firstIndex, int maxLength) throws InvokeException {
		try {
			// Pattern, language code, the true flag and the page window, in that DAO order.
			return new EngineeringChangeDao(getBB2Account()).findEngineeringChangeByEcnNumberLike(ecRegex,
					languageCode, true, firstIndex, maxLength);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getManufacturerEngineeringChangesCountByMecnNumberLike(String ecRegex) throws InvokeException {
		try {
			// Count partner of the number-pattern search, with the flag true.
			return new EngineeringChangeDao(getBB2Account()).getEngineeringChangesCountByEcnNumberLike(ecRegex, true);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<EngineeringChangeListResult> findManufacturerEngineeringChangeByPartLike(String pnRegex,
			String partType, String languageCode, int firstIndex, int maxLength) throws InvokeException {
		try {
			// Part number pattern and type, then language code, the true flag and the page window.
			return new EngineeringChangeDao(getBB2Account()).findEngineeringChangeByPartLike(pnRegex, partType,
					languageCode, true, firstIndex, maxLength);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getManufacturerEngineeringChangesCountByPartLike(String pnRegex, String partType) throws InvokeException {
		try {
			// Count partner of findManufacturerEngineeringChangeByPartLike.
			return new EngineeringChangeDao(getBB2Account()).getEngineeringChangesCountByPartLike(pnRegex, partType, true);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<EngineeringChangeListResult> findManufacturerEngineeringChangeByPartPk(PartPK partPk,
			String languageFlag, int firstIndex, int maxLength) throws InvokeException {
		try {
			// By full part key, with the true flag placed after the language flag.
			return new EngineeringChangeDao(getBB2Account()).findEngineeringChangeByPartPk(partPk, languageFlag, true,
					firstIndex, maxLength);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getManufacturerEngineeringChangesCountByPartPk(PartPK partPk) throws InvokeException {
		try {
			// Count partner of findManufacturerEngineeringChangeByPartPk.
			return new EngineeringChangeDao(getBB2Account()).getEngineeringChangesCountByPartPk(partPk, true);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<EngineeringChangeListResult> findManufacturerEngineeringChangeByPart(PartPK partPk,
			String languageFlag, int firstIndex, int maxLength) throws InvokeException {
		try {
			// Calls the DAO's dedicated findManufacturerEngineeringChangeByPart, which takes no
			// flag argument.
			return new EngineeringChangeDao(getBB2Account()).findManufacturerEngineeringChangeByPart(partPk,
					languageFlag, firstIndex, maxLength);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getManufacturerEngineeringChangesCountByPart(PartPK partPk) throws InvokeException {
		try {
			// Splits the key into number and type for the DAO count and adds true; a null partPk
			// throws NullPointerException here, which is not caught.
			return new EngineeringChangeDao(getBB2Account()).getEngineeringChangesCountByPart(partPk.getPartNumber(),
					partPk.getPartType(), true);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<EngineeringChangeListResult> findOpenManufacturerEngineeringChange(String languageCode,
			int firstIndex, int maxLength) throws InvokeException {
		try {
			// Open changes in a language, with the true flag before the page window.
			return new EngineeringChangeDao(getBB2Account()).findOpenEngineeringChange(languageCode, true, firstIndex,
					maxLength);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getOpenManufacturerEngineeringChangesCount() throws InvokeException {
		try {
			// Count partner of findOpenManufacturerEngineeringChange.
			return new EngineeringChangeDao(getBB2Account()).getOpenEngineeringChangesCount(true);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<EngineeringChangeListResult> findDueManufacturerEngineerningChange(String languageCode,
			int firstIndex, int maxLength) throws InvokeException {
		try {
			// The bean method name is spelled Engineerning; it calls the DAO's
			// findDueEngineeringChange with the true flag.
			return new EngineeringChangeDao(getBB2Account()).findDueEngineeringChange(languageCode, true, firstIndex,
					maxLength);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getDueManufacturerEngineeringChangesCount() throws InvokeException {
		try {
			// Count partner of findDueManufacturerEngineerningChange.
			return new EngineeringChangeDao(getBB2Account()).getDueEngineeringChangesCount(true);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public EngineeringChangeVO updateManufacturerEngineeringChange(EngineeringChangeVO engChangeVO) throws InvokeException {
		try {
			// Updates go through UpdateEcnExecuter, while deletion below calls the DAO directly.
			return (EngineeringChangeVO) new UpdateEcnExecuter(engChangeVO, getBB2Account()).execute();
		} catch(BizException e) {
			throw new InvokeException(e);
		}
	}

	public void deleteManufacturerEngineeringChange(EngineeringChangeVO engChange) throws InvokeException {
		try {
			// Deletion goes straight to EngineeringChangeDao.
			new EngineeringChangeDao(getBB2Account()).deleteEngineeringChange(engChange);

		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	// add a ECRequest into DB
	public EngineeringChangeRequestVO addMECRequest(EngineeringChangeRequestVO ecRequestVO) throws InvokeException {
		try {
			// AddEcrExecuter receives the whole request object and true as its flag.
			return (EngineeringChangeRequestVO) new AddEcrExecuter(ecRequestVO, true, getBB2Account()).execute();
		} catch(BizException e) {
			throw new InvokeException(e);
		}
	}

	// add an M ECRequest into DB
	public EngineeringChangeRequestVO addMECRequest(PartPK pk) throws InvokeException {
		try {
			// Key-based overload: the executer gets only a part key and the same true flag.
			return (EngineeringChangeRequestVO) new AddEcrExecuter(pk, true, getBB2Account()).execute();
		} catch(BizException e) {
			throw new InvokeException(e);
		}
	}

	// get a ECRequest according to the ecr number
	public EngineeringChangeRequestVO getMECRequest(String mecrNumber) throws InvokeException {
		try {
			// Loads one request by number from ECRequestDao.
			return new ECRequestDao(getBB2Account()).getECRequest(mecrNumber);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<EngineeringChangeRequestListResult> findAllManufacturerECRequests(String languageCode,
			int firstIndex, int maxLength) throws InvokeException {
		try {
			// Language code, the true flag, then the page window.
			return new ECRequestDao(getBB2Account()).findAllECRequests(languageCode, true, firstIndex, maxLength);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getAllManufacturerECRequestsCount() throws InvokeException {
		try {
			// Count partner of findAllManufacturerECRequests.
			return new ECRequestDao(getBB2Account()).getAllECRequestsCount(true);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<EngineeringChangeRequestListResult> findManufacturerECRequestByPartLike(String pnRegex,
			String partType, String languageCode, int firstIndex, int maxLength) throws InvokeException {
		try {
			// Part pattern and type fill the first two slots, languageCode the fourth, and null
			// fills the third and the six after the language; true comes last before the page
			// window.
			return new ECRequestDao(getBB2Account()).findECRequestByPartLike(pnRegex, partType, null, languageCode,
					null, null, null, null, null, null, true, firstIndex, maxLength);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getManufacturerECRequestsCountByPartLike(String pnRegex, String partType) throws InvokeException {
		try {
			// The count has no language slot: after pattern and type come seven nulls, then true,
			// lining up with the find's filters.
			return new ECRequestDao(getBB2Account()).getECRequestsCountByPartLike(pnRegex, partType, null, null,
					null, null, null, null, null, true);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<EngineeringChangeRequestListResult> findOpenManufacturerECRequest(String languageCode,
			int firstIndex, int maxLength) throws InvokeException {
		try {
			// Open requests in a language, with the true flag.
			return new ECRequestDao(getBB2Account()).findOpenECRequest(languageCode, true, firstIndex, maxLength);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getOpenManufacturerECRequestsCount() throws InvokeException {
		try {
			// Count partner of findOpenManufacturerECRequest.
			return new ECRequestDao(getBB2Account()).getOpenECRequestsCount(true);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<EngineeringChangeRequestListResult> findDueManufacturerECRequest(String languageCode,
			int firstIndex, int maxLength) throws InvokeException {
		try {
			// Due requests in a language, with the true flag.
			return new ECRequestDao(getBB2Account()).findDueECRequest(languageCode, true, firstIndex, maxLength);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getDueManufacturerECRequestsCount() throws InvokeException {
		try {
			// Count partner of findDueManufacturerECRequest.
			return new ECRequestDao(getBB2Account()).getDueECRequestsCount(true);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public EngineeringChangeRequestVO updateManufacturerECRequest(EngineeringChangeRequestVO ecRequestVO)
			throws InvokeException {
		try {
			// UpdateEcrExecuter applies the change and returns the request.
			return (EngineeringChangeRequestVO) new UpdateEcrExecuter(ecRequestVO, getBB2Account()).execute();
		} catch(BizException e) {
			throw new InvokeException(e);
		}
	}

	public void deleteManufacturerECRequest(EngineeringChangeRequestVO ecRequestVO) throws InvokeException {
		try {
			// Deletion goes straight to ECRequestDao.
			new ECRequestDao(getBB2Account()).deleteECRequest(ecRequestVO);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<EngineeringChangeRequestListResult> findManufacturerECRequestByEcrNumberLike(String ecrNumberLike,
			String languageCode, int firstIndex, int maxLength) throws InvokeException {
		try {
			// Here the true flag comes before languageCode, unlike the other request searches,
			// matching the DAO signature.
			return new ECRequestDao(getBB2Account()).findECRequestByEcrNumberLike(ecrNumberLike, true, languageCode,
					firstIndex, maxLength);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getManufacturerECRequestCountByEcrNumberLike(String ecrNumberLike) throws InvokeException {
		try {
			// Count partner of findManufacturerECRequestByEcrNumberLike.
			return new ECRequestDao(getBB2Account()).getECRequestCountByEcrNumberLike(ecrNumberLike, true);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public EquipmentVO addEquipment(EquipmentVO vo) throws InvokeException {
		try {
			// AddEquipmentExecuter creates the record and returns it.
			return (EquipmentVO) new AddEquipmentExecuter(vo, getBB2Account()).execute();
		} catch(BizException e) {
			throw new InvokeException(e);
		}
	}

	public EquipmentVO updateEquipment(EquipmentVO vo) throws InvokeException {
		try {
			// UpdateEquipmentExecuter applies the change and returns it.
			return (EquipmentVO) new UpdateEquipmentExecuter(vo, getBB2Account()).execute();
		} catch(BizException e) {
			throw new InvokeException(e);
		}
	}

	public MaintenanceItemVO addMaintenanceItem(MaintenanceItemVO vo) throws InvokeException {
		try {
			// AddMaintenanceItemExecuter creates the item and returns it.
			return (MaintenanceItemVO) new AddMaintenanceItemExecuter(vo, getBB2Account()).execute();
		} catch(BizException e) {
			throw new InvokeException(e);
		}
	}

	public MaintenanceItemVO updateMaintenanceItem(MaintenanceItemVO vo) throws InvokeException {
		try {
			// UpdateMaintenanceItemExecuter applies the change and returns it.
			return (MaintenanceItemVO) new UpdateMaintenanceItemExecuter(vo, getBB2Account()).execute();
		} catch(BizException e) {
			throw new InvokeException(e);
		}
	}

	public void deleteMaintenanceItem(MaintenanceItemPK pk) throws InvokeException {
		try {
			// Maintenance item deletion goes through an executer keyed by MaintenanceItemPK, and
			// its result is discarded.
			new DeleteMaintenanceItemExecuter(pk, getBB2Account()).execute();
		} catch(BizException e) {
			throw new InvokeException(e);
		}
	}

	public EquipmentVO getEquipmentById(String id) throws InvokeException {
		try {
			// Loads one equipment record by id from EquipmentDao.
			return new EquipmentDao(getBB2Account()).getEquipmentById(id);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void deleteEquipmentById(String id) throws InvokeException {
		try {
			// Equipment deletion by id also goes through an executer rather than EquipmentDao.
			new DeleteEquipmentExecuter(id, getBB2Account()).execute();
		} catch(BizException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<EquipmentListResult> findAllEquipments(int firstIndex, int maxLength) throws InvokeException {
		try {
			// Unfiltered page of equipment; getAllEquipmentsCount gives the total.
			return new EquipmentDao(getBB2Account()).findAllEquipments(firstIndex, maxLength);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<EquipmentListResult> findNewEquipments(String equipmentId, String type, String workCenterId,
			String maintenanceBy, String status, String department, String useplaces, String serial, String dateColumn,
			Date fromDate, Date toDate, String manufacturer, String equipmentNotes, int firstIndex, int maxLength) throws InvokeException {
		try {
			// Forwards thirteen filters, including a dateColumn name with a fromDate to toDate
			// range, and the page window. With this many String parameters the compiler cannot
			// catch two swapped values, so compare each position with the DAO signature when
			// editing.
			return new EquipmentDao(getBB2Account()).findNewEquipments(equipmentId, type, workCenterId,
					maintenanceBy, status, department, useplaces, serial, dateColumn, fromDate, toDate, equipmentNotes, manufacturer, firstIndex,
					maxLength);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getAllEquipmentsCount() throws InvokeException {
		try {
			// Count partner of findAllEquipments.
			return new EquipmentDao(getBB2Account()).getAllEquipmentsCount();
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<EquipmentListResult> getEquipmentByRefdocTotal(String equipmentId, String type,
			String workCenterId, String maintenanceBy, String status, String department, String useplaces, String serial,
			String dateColumn, Date fromDate, Date toDate, String manufacturer, String equipmentNotes) throws InvokeException, DBAccessException {
		try {
			// Its throws clause also names DBAccessException, although the DAO's DBAccessException
			// is caught and wrapped here; callers still have to handle or declare it because of
			// that clause.
			return new EquipmentDao(getBB2Account()).getEquipmentByRefdocTotal(equipmentId, type, workCenterId,
					maintenanceBy, status, department, useplaces, serial, dateColumn, fromDate, toDate, equipmentNotes, manufacturer);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<EquipmentListResult> findEquipmentsByEquipmentId(String equipmentId, String type, String workCenterId,
			String maintenanceBy, String status, String department, String useplaces, String serial, String dateColumn,
			Date fromDate, Date toDate, String manufacturer, String equipmentNotes, int firstIndex, int maxLength) throws InvokeException {
		try {
			// Thirteen filters and the page window in the DAO's order;
			// getEquipmentByEquipmentIdCount takes the same thirteen.
			return new EquipmentDao(getBB2Account()).findEquipmentsByEquipmentId(equipmentId, type, workCenterId,
					maintenanceBy, status, department, useplaces, serial, dateColumn, fromDate, toDate, manufacturer, equipmentNotes,
					firstIndex, maxLength);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getEquipmentByEquipmentIdCount(String equipmentId, String type, String workCenterId, String maintenanceBy,
			String status, String department, String useplaces, String serial, String dateColumn, Date fromDate, Date toDate,
			String manufacturer, String equipmentNotes) throws InvokeException {
		try {
			// Count partner of findEquipmentsByEquipmentId, forwarding the same filters in the
			// same positions.
			return new EquipmentDao(getBB2Account()).getEquipmentByEquipmentIdCount(equipmentId, type, workCenterId,
					maintenanceBy, status, department, useplaces, serial, dateColumn, fromDate, toDate, manufacturer, equipmentNotes);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<EquipmentListResult> findEquipmentsByHours(int hours, int firstIndex, int maxLength) throws InvokeException {
		try {
			// Paged equipment selected by an hours value; getEquipmentByHours gives the total.
			return new EquipmentDao(getBB2Account()).findEquipmentsByHours(hours, firstIndex, maxLength);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getEquipmentByHours(int hours) throws InvokeException {
		try {
			// Returns an int count despite the name lacking Count.
			return new EquipmentDao(getBB2Account()).getEquipmentByHours(hours);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public List findEquipmentByWorkCenterId(String workCenterId, int firstIndex, int maxLength) throws InvokeException {
		try {
			// Returns a raw List, so callers cast its elements themselves.
			return new EquipmentDao(getBB2Account()).findEquipmentByWorkCenterId(workCenterId, firstIndex,
					maxLength);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getEquipmentByWorkCenterIdCount(String workCenterId) throws InvokeException {
		try {
			// Count partner of findEquipmentByWorkCenterId.
			return new EquipmentDao(getBB2Account()).getEquipmentByWorkCenterIdCount(workCenterId);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public PurchaseOrderVO addPurchaseOrder(String vendorId) throws InvokeException {
		try {
			// A purchase order is opened for one vendor id by AddMPurchaseOrderExecuter, which
			// returns it.
			return (PurchaseOrderVO) new AddMPurchaseOrderExecuter(vendorId, getBB2Account()).execute();
		} catch(BizException e) {
			throw new InvokeException(e);
		}
	}

	public PurchaseOrderVO addPurchaseOrderFromRequestForQuote(String rfqNumber) throws InvokeException {
		try {
			// The order is built from an RFQ number by its own executer.
			return (PurchaseOrderVO) new AddMPurchaseOrderFromMRequestForQuoteExecuter(rfqNumber, getBB2Account()).execute();
		} catch(BizException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<String> addPurchaseOrderFromWISeq(POForWISeqAgent agent) throws InvokeException {
		try {
			// AddPurchaseOrderForWISeqExecuter gets the agent and true; its result is cast to raw
			// Collection and returned as Collection<String> without a check of the elements.
			return (Collection) new AddPurchaseOrderForWISeqExecuter(agent, true, getBB2Account()).execute();
		} catch(BizException e) {
			throw new InvokeException(e);
		}
	}

	public String updatePurchaseOrder(PurchaseOrderVO purVO) throws InvokeException {
		try {
			// Returns a String from UpdateMPurchaseOrderExecuter rather than the updated order.
			return (String) new UpdateMPurchaseOrderExecuter(purVO, getBB2Account()).execute();
		} catch(BizException e) {
			throw new InvokeException(e);
		}
	}

	public PurchaseOrderVO approvePurchaseOrder(PurchaseOrderVO purVO) throws InvokeException {
		try {
			// Approves from a full order object; the overload below approves by number.
			return (PurchaseOrderVO) new ApproveMPurchaseOrderExecuter(purVO, getBB2Account()).execute();
		} catch(BizException e) {
			throw new InvokeException(e);
		}
	}
	public PurchaseOrderVO approvePurchaseOrder(String purchaseOrderNumber) throws InvokeException {
		try {
			// Number-based overload of approvePurchaseOrder using the same executer class.
			return (PurchaseOrderVO) new ApproveMPurchaseOrderExecuter(purchaseOrderNumber, getBB2Account()).execute();
		} catch(BizException e) {
			throw new InvokeException(e);
		}
	}


	/*
	 * Purchasing-related accessors that forward calls to the DAO and executer layers,
	 * wrapping database and business failures in InvokeException.
	 */

    @Override
    public void deletePurchaseOrder(PurchaseOrderVO purVO) throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            // Deletion goes straight to PurchaseOrderDao.
            purDao.deletePurchaseOrder(purVO);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public boolean isPurchaseOrderExistent(String purchaseOrderNumber) throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            // Read-only existence test by order number.
            return purDao.isPurchaseOrderExistent(purchaseOrderNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public String getPurchaseOrderStatus(String poNumber) throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            // Returns the order's status string from PurchaseOrderDao.
            return purDao.getPurchaseOrderStatus(poNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<PurchaseOrderListResult> findAllPurchaseOrders(int firstIndex, int maxLength) throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            // Passes the literal "MP" as the DAO's first argument; getAllPurchaseOrdersCount
            // passes the same literal, so page and total cover the same set.
            return purDao.findAllPurchaseOrders("MP", firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<PurchaseOrderBoilerplateVO> findAllPurchaseOrderBP(int firstIndex, int maxLength) throws InvokeException {
        try {
            BoilerplateDao boilerplate = new BoilerplateDao(getBB2Account());
            // Boilerplate comes from BoilerplateDao, paged, with no count method beside it here.
            return boilerplate.findAllPurchaseOrderBP(firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public String getPoMessageStatus(String poNumber) throws InvokeException {
        try {
            VgDao dao = new VgDao(getBB2Account());
            // The message status is read through VgDao, not PurchaseOrderDao.
            return dao.getPoMessageStatus(poNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public boolean isPurchaseOrderInMyPrintList(String purchaseOrderNumber) throws InvokeException {
        try {
            MyPrintListDao myPrintListDao = new MyPrintListDao(getBB2Account());
            // The list checked is the one for the account's user name, so the answer depends on
            // who the bean was built for.
            return myPrintListDao.isOrderInMyPrintList(purchaseOrderNumber, getBB2Account().getUserName());
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<RtvShipperItemListResult> getRtvShipperByPoNumber(String poNumber) throws InvokeException {
        try {
            RtvShipperDao rtvShipperDao = new RtvShipperDao(getBB2Account());
            // RTV shipper rows for one order number, read through RtvShipperDao.
            return rtvShipperDao.getRtvShipperByPoNumber(poNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getAllPurchaseOrdersCount() throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            // Count partner of findAllPurchaseOrders, with the same "MP" literal.
            return purDao.getAllPurchaseOrdersCount("MP");
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public PurchaseOrderVO getPurchaseOrderWithOrderApplyByID(Long id) throws InvokeException {
        try {
            // A read that runs through ApprovalOrderApprovalExecuter with the id and true, so the
            // executer's logic applies before the order comes back.
            ApprovalOrderApprovalExecuter exe = new ApprovalOrderApprovalExecuter(id, true, getBB2Account());
            return (PurchaseOrderVO) exe.execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public PurchaseOrderVO getPurchaseOrderByPoNumber(String poNumber) throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            // Loads one order by number.
            return purDao.getPurchaseOrderByPoNumber(poNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<PurchaseOrderItemListResult> findAllPurchaseOrderItems(int firstIndex, int maxLength) throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            // Paged order items, passing "MP" as the type argument as the count below does.
            return purDao.findAllPurchaseOrderItems("MP", firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getAllPurchaseOrderItemsCount() throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            // Count partner of findAllPurchaseOrderItems.
            return purDao.getAllPurchaseOrderItemsCount("MP");
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<PurchaseOrderCheckListResult> findAllPurchaseOrderCheckListResults(int firstIndex, int maxLength)
            throws InvokeException {
        // Delegates to findPurchaseOrderCheckListResults with "MP" as startWith, so exception
        // wrapping already happens there and no try block is needed.
        return findPurchaseOrderCheckListResults("MP", firstIndex, maxLength);
    }

    @Override
    public int getAllPurchaseOrderCheckListResultsCount() throws InvokeException {
        // Same delegation for the count, with "MP" as startWith.
        return getPurchaseOrderCheckListResultsCount("MP");
    }

    @Override
    public Collection<PurchaseOrderCheckListResult> findPurchaseOrderCheckListResults(String startWith, int firstIndex, int maxLength)
            throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            // startWith goes to the DAO unchanged; the All variants above fix it to "MP".
            return purDao.findPurchaseOrderCheckListResults(startWith, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getPurchaseOrderCheckListResultsCount(String startWith) throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            // Count partner of findPurchaseOrderCheckListResults.
            return purDao.getPurchaseOrderCheckListResultsCount(startWith);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<PurchaseOrderItemListResult> findPurchaseOrderItemsByPartPk(PartPK pk, int firstIndex, int maxLength)
            throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            // Part key, then "MP", then the page window.
            return purDao.findPurchaseOrderItemsByPartPk(pk, "MP", firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getPurchaseOrderItemCountByPartPk(PartPK pk) throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            // Count partner of findPurchaseOrderItemsByPartPk.
            return purDao.getPurchaseOrderItemCountByPartPk(pk, "MP");
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<PurchaseOrderItemListResult> findPurchaseOrderItemsByPartNumberLike(String partNumberReg, String partType, int firstIndex, int maxLength) throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            // Pattern and type, then "MP", then the page window.
            return purDao.findPurchaseOrderItemsByPartNumberLike(partNumberReg, partType, "MP", firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getPurchaseOrderItemCountByPartNumberLike(String partNumberReg, String partType) throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            // Count partner of findPurchaseOrderItemsByPartNumberLike.
            return purDao.getPurchaseOrderItemCountByPartNumberLike(partNumberReg, partType, "MP");
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<PurchaseOrderListResult> findPurchaseOrderByPoNumber(String poNumber, int firstIndex, int maxLength) throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            // Unlike most calls here, no "MP" is passed; the number alone selects.
            return purDao.findPurchaseOrderByPoNumber(poNumber, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getPurchaseOrderCountByPoNumber(String poNumber) throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            // Count partner of findPurchaseOrderByPoNumber, also without "MP".
            return purDao.getPurchaseOrderCountByPoNumber(poNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public PurchaseOrderItemVO addPurchaseOrderItem(PurchaseOrderItemVO purItemVO) throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            // Item add goes straight to PurchaseOrderDao and returns the DAO's item.
            return purDao.addPurchaseOrderItem(purItemVO);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public void updatePurchaseOrderItem(PurchaseOrderItemVO purItemVO) throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            // Item update goes straight to the DAO and returns nothing.
            purDao.updatePurchaseOrderItem(purItemVO);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public void deletePurchaseOrderItem(PurchaseOrderItemVO purItemVO) throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            // Deletes a single item.
            purDao.deletePurchaseOrderItem(purItemVO);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public void deletePurchaseOrderItems(String purchaseNumber) throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            // Deletes every item under one order number in a single DAO call.
            purDao.deletePurchaseOrderItems(purchaseNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }    

    @Override
    public void setPurchaseOrderItemReferenceDocOne(PurchaseOrderItemPK pk, String referenceDoc) throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            // Sets the first reference document on one item.
            purDao.setPurchaseOrderItemReferenceDocOne(pk, referenceDoc);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public void setPurchaseOrderItemReferenceDocTwo(PurchaseOrderItemPK pk, String referenceDoc) throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            // Sets the second reference document on one item.
            purDao.setPurchaseOrderItemReferenceDocTwo(pk, referenceDoc);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public void clearPurchaseOrderItemReferenceDocOne(String referenceDoc) throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            // Clears the first reference by document value rather than by item key.
            purDao.clearPurchaseOrderItemReferenceDocOne(referenceDoc);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public void clearPurchaseOrderItemReferenceDocTwo(String referenceDoc) throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            // Clears the second reference by document value.
            purDao.clearPurchaseOrderItemReferenceDocTwo(referenceDoc);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public void clearAllReferenceDocOnesToPurchaseOrderItem(PurchaseOrderItemPK pk) throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            // Clears the first reference on one item key.
            purDao.clearAllReferenceDocOnesToPurchaseOrderItem(pk);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public void clearAllReferenceDocTwoesToPurchaseOrderItem(PurchaseOrderItemPK pk) throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            // Clears the second reference on one item key.
            purDao.clearAllReferenceDocTwoesToPurchaseOrderItem(pk);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<PurchaseOrderItemListResult> findPurchaseOrderItemByDate(String dateType, Date fromDate, Date toDate, String status,
            String partNumberLike, String partType, String shipto, String vendorId, String project, String requester, String buyer,
            String currency, String relatedDoc, String accountNumber, String companyUnitId, Map moreParameters, int firstIndex, int maxLength)
            throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            // Builds a PartPK from partNumberLike and partType and reorders the arguments: the DAO
            // takes "MP", the key, status, shipto and vendorId before dateType and the date range,
            // unlike this method's parameter order.
            return purDao.findPurchaseOrderItems("MP", new PartPK(partNumberLike, partType), status, shipto, vendorId, dateType, fromDate,
                    toDate, project, requester, buyer, currency, relatedDoc, accountNumber, companyUnitId, moreParameters, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public boolean isPurchaseOrderItemExistent(PurchaseOrderItemPK pk) throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            // Read-only existence test for one item key.
            return purDao.isPurchaseOrderItemExistent(pk);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getPurchaseOrderItemCountByDate(String dateType, Date fromDate, Date toDate, String status, String partNumberLike,
            String partType, String shipto, String vendorId, String project, String requester, String buyer,
            String currency, String relatedDoc, String accountNumber, String companyUnitId, Map moreParameters) throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            // Same reordering and PartPK building as findPurchaseOrderItemByDate, so both cover
            // the same filtered set.
            return purDao.getPurchaseOrderItemCount("MP", new PartPK(partNumberLike, partType), status, shipto, vendorId, dateType,
                    fromDate, toDate, project, requester, buyer, currency, relatedDoc, accountNumber, companyUnitId, moreParameters);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<PurchaseOrderOpenDueListResult> findOpenPurchaseOrderItems(int firstIndex, int maxLength) throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            // Open items with "MP"; getOpenPurchaseOrderItemCount is the total.
            return purDao.findOpenPurchaseOrderItems("MP", firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getOpenPurchaseOrderItemCount() throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            // Count partner of findOpenPurchaseOrderItems.
            return purDao.getOpenPurchaseOrderItemCount("MP");
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<PurchaseOrderOpenDueListResult> findPastDuePurchaseOrderItems(int firstIndex, int maxLength) throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            // Past-due items with "MP".
            return purDao.findPastDuePurchaseOrderItems("MP", firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getPastDuePurchaseOrderItemCount() throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            // Count partner of findPastDuePurchaseOrderItems.
            return purDao.getPastDuePurchaseOrderItemCount("MP");
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<PurchaseOrderItemVO> findPurchaseOrderItemsByPoNumber(String poNumber)
            throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            // Returns the items of one order as full VOs, unpaged.
            return purDao.findPurchaseOrderItemsByPoNumber(poNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getPurchaseOrderItemCountByPoNumber(String poNumber) throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            // Counts the items of one order.
            return purDao.getPurchaseOrderItemCountByPoNumber(poNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public PurchaseOrderItemVO initPurchaseOrderItemForTool(String purchaseOrderNumber, String itemNumber, PartPK partPk, BigDecimal qty) throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            // Catches Exception rather than DBAccessException, so any failure in the DAO call,
            // including runtime exceptions, reaches the caller as InvokeException.
            return purDao.initPurchaseOrderItemForTool(purchaseOrderNumber, itemNumber, partPk, qty);
        } catch (Exception e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<PurchaseOrderListResult> findAllPurchaseOrderByAddressId(String addressId, int firstIndex, int maxLength)
            throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            // "MP" plus address id and page window.
            return purDao.findAllPurchaseOrderByAddressId("MP", addressId, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getAllPurchaseOrderCountByAddressId(String addressId) throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            // Count partner of findAllPurchaseOrderByAddressId.
            return purDao.getAllPurchaseOrderCountByAddressId("MP", addressId);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<PurchaseOrderListResult> findOpenPurchaseOrderByAddressId(String addressId, int firstIndex, int maxLength)
            throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            // Open orders for an address id with "MP".
            return purDao.findOpenPurchaseOrderByAddressId("MP", addressId, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getOpenPurchaseOrderCountByAddressId(String addressId) throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            // Count partner of findOpenPurchaseOrderByAddressId.
            return purDao.getOpenPurchaseOrderCountByAddressId("MP", addressId);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public PurchaseOrderApprovalVO addPurchaseOrderApproval(String employeeId) throws InvokeException {
        try {
            // An approval record is created from an employee id by its executer.
            AddMPurchaseOrderApprovalExecuter exe = new AddMPurchaseOrderApprovalExecuter(employeeId, getBB2Account());
            return (PurchaseOrderApprovalVO) exe.execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public PurchaseOrderApprovalVO updatePurchaseOrderApproval(PurchaseOrderApprovalVO purApprovalVO) throws InvokeException {
        try {
            // UpdateMPurchaseOrderApprovalExecuter applies the change and returns it.
            UpdateMPurchaseOrderApprovalExecuter exe = new UpdateMPurchaseOrderApprovalExecuter(purApprovalVO, getBB2Account());
            return (PurchaseOrderApprovalVO) exe.execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public void deletePurchaseOrderApproval(String employeeId) throws InvokeException {
        try {
            // Deletion by employee id goes straight to PurchaseOrderDao.
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            purDao.deletePurchaseOrderApproval(employeeId);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public PurchaseOrderApprovalVO getPurchaseOrderApprovalByUserNumber(String userName) throws InvokeException {
        try {
            // Calls the DAO's user-number lookup, passing the value named userName here.
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            return purDao.getPurchaseOrderApprovalByBizBoxUserNumber(userName);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public PurchaseOrderApprovalVO getPurchaseOrderApprovalByEmployeeId(String employeeId) throws InvokeException {
        try {
            // Loads one approval by employee id.
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            return purDao.getPurchaseOrderApprovalByEmployeeId(employeeId);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public boolean isPurchaseOrderApprovalExistent(String approvalUserName) throws InvokeException {
        try {
            // Existence test by approval user name.
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            return purDao.isPurchaseOrderApprovalExistent(approvalUserName);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<PurchaseOrderApprovalVO> findAllPurchaseOrderApprovals(int firstIndex, int maxLength) throws InvokeException {
        try {
            // Unfiltered page of approvals.
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            return purDao.findAllPurchaseOrderApprovals(firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getAllPurchaseOrderApprovalsCount() throws InvokeException {
        try {
            // Count partner of findAllPurchaseOrderApprovals.
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            return purDao.getAllPurchaseOrderApprovalsCount();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public RequestForQuoteVO addRequestForQuote(String vendorId) throws InvokeException {
        try {
            // An RFQ is opened for one vendor id by its executer.
            AddMRequestForQuoteExecuter exe = new AddMRequestForQuoteExecuter(vendorId, getBB2Account());
            return (RequestForQuoteVO) exe.execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public RequestForQuoteVO updateRequestForQuote(RequestForQuoteVO rfqVO) throws InvokeException {
        try {
            // UpdateMRequestForQuoteExecuter applies the change and returns the RFQ.
            UpdateMRequestForQuoteExecuter exe = new UpdateMRequestForQuoteExecuter(rfqVO, getBB2Account());
            return (RequestForQuoteVO) exe.execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public RequestForQuoteVO approveRequestForQuote(RequestForQuoteVO rfqVo) throws InvokeException {
        try {
            // Approves from the full object; the overload below approves by number.
            ApproveMRequestForQuoteExecuter exe = new ApproveMRequestForQuoteExecuter(rfqVo, getBB2Account());
            return (RequestForQuoteVO) exe.execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public RequestForQuoteVO approveRequestForQuote(String rfqNumber) throws InvokeException {
        try {
            // Number-based overload using the same approval executer class.
            ApproveMRequestForQuoteExecuter exe = new ApproveMRequestForQuoteExecuter(rfqNumber, getBB2Account());
            return (RequestForQuoteVO) exe.execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public void deleteRequestForQuote(RequestForQuoteVO rfqVO) throws InvokeException {
        try {
            // Deletion goes straight to RfqDao.
            RfqDao rfqDao = new RfqDao(getBB2Account());
            rfqDao.deleteRequestForQuote(rfqVO);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public boolean isRequestForQuoteExistent(String requestForQuoteNumber) throws InvokeException {
        try {
            // Read-only existence test by RFQ number.
            RfqDao rfqDao = new RfqDao(getBB2Account());
            return rfqDao.isRequestForQuoteExistent(requestForQuoteNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }


	/*
	 * M A N U F A C T U R I N G A C C E S S B E A N.
	 * Implementation of the ManufacturingBox.
	 */

    // _________________________RFQ_________________________
    @Override
    public String getRequestForQuoteStatus(String requestForQuoteNumber)
            throws InvokeException
    {
        try {
            // Returns the RFQ status string from RfqDao.
            return new RfqDao(getBB2Account()).getRequestForQuoteStatus(requestForQuoteNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public boolean isRequestForQuoteOPEN(String requestForQuoteNumber)
            throws InvokeException
    {
        try {
            // The open test itself is made in RfqDao, not by comparing getRequestForQuoteStatus
            // here.
            return new RfqDao(getBB2Account()).isRequestForQuoteOPEN(requestForQuoteNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public RequestForQuoteItemVO initRequestForQuoteItemForTool(String requestForQuoteNumber,
                                                                String itemNum,
                                                                PartPK partPk,
                                                                BigDecimal qty,
                                                                String languageCode)
            throws InvokeException
    {
        try {
            // Catches Exception, so any failure while RfqDao builds the item, runtime ones
            // included, is wrapped in InvokeException.
            return new RfqDao(getBB2Account()).initRequestForQuoteItemForTool(requestForQuoteNumber,
                                                                              itemNum,
                                                                              partPk,
                                                                              qty,
                                                                              languageCode);
        } catch (Exception e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public RequestForQuoteVO getRequestForQuoteByRfqNumber(String requestForQuoteNumber)
            throws InvokeException
    {
        try {
            // Loads one RFQ by number.
            return new RfqDao(getBB2Account()).getRequestForQuoteByRfqNumber(requestForQuoteNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<RequestForQuoteListResult> findRequestForQuoteListResults(String rfqNumber,
                                                                                String status,
                                                                                String vendId,
                                                                                int firstIndex,
                                                                                int maxLength)
            throws InvokeException
    {
        try {
            RfqDao dao = new RfqDao(getBB2Account());
            // Number pattern, status and vendor id, then the page window; the narrower searches
            // below reuse this DAO method with blanks.
            return dao.findRequestForQuoteListResults(rfqNumber,
                                                      status,
                                                      vendId,
                                                      firstIndex,
                                                      maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getRequestForQuoteListResultsCount(String rfqNumber,
                                                  String status,
                                                  String vendId)
            throws InvokeException
    {
        try {
            // Count partner of findRequestForQuoteListResults with the same three filters.
            return new RfqDao(getBB2Account()).getRequestForQuoteListResultsCount(rfqNumber,
                                                                                  status,
                                                                                  vendId);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<RequestForQuoteListResult> findRequestForQuoteListResultsByRfqNumber(String rfqNumberLike,
                                                                                           int firstIndex,
                                                                                           int maxLength)
            throws InvokeException
    {
        try {
            // Passes empty strings for status and vendor, leaving only the number pattern.
            return new RfqDao(getBB2Account()).findRequestForQuoteListResults(rfqNumberLike,
                                                                              "",
                                                                              "",
                                                                              firstIndex,
                                                                              maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getRequestForQuoteListResultsCountByRfqNumber(String rfqNumberLike)
            throws InvokeException
    {
        try {
            // Count partner with the same two empty strings.
            return new RfqDao(getBB2Account()).getRequestForQuoteListResultsCount(rfqNumberLike, "", "");
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<RequestForQuoteListResult> findRequestForQuoteListResultsByVendorId(String vendorId,
                                                                                          int firstIndex,
                                                                                          int maxLength)
            throws InvokeException
    {
        try {
            // Puts the literal "MRFQ" in the number slot that the by-number search fills with the
            // caller's pattern, leaves status empty and filters by vendorId;
            // findAllRfqCheckListResults uses the same literal as its startWith.
            return new RfqDao(getBB2Account()).findRequestForQuoteListResults("MRFQ",
                                                                              "",
                                                                              vendorId,
                                                                              firstIndex,
                                                                              maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getRequestForQuoteListResultsCountByVendorId(String vendorId)
            throws InvokeException
    {
        try {
            // Count partner, with the same "MRFQ" in the number slot.
            return new RfqDao(getBB2Account()).getRequestForQuoteListResultsCount("MRFQ", "", vendorId);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<RequestForQuoteItemListResult> findRequestForQuoteItemListResults(String partNumberLike,
                                                                                        String partType,
                                                                                        String status,
                                                                                        boolean isDue,
                                                                                        int firstIndex,
                                                                                        int maxLength)
            throws InvokeException
    {
        try {
            // The leading true is fixed for every item search in this bean; isDue chooses the DAO
            // overload that takes it.
            return new RfqDao(getBB2Account()).findRequestForQuoteItemListResults(true,
                                                                                  partNumberLike,
                                                                                  partType,
                                                                                  status,
                                                                                  isDue,
                                                                                  firstIndex,
                                                                                  maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getRequestForQuoteItemListResultsCount(String partNumberLike,
                                                      String partType,
                                                      String status,
                                                      boolean isDue)
            throws InvokeException
    {
        try {
            // Count partner, with the same leading true and isDue.
            return new RfqDao(getBB2Account()).getRequestForQuoteItemListResultsCount(true,
                                                                                      partNumberLike,
                                                                                      partType,
                                                                                      status,
                                                                                      isDue);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<RequestForQuoteItemListResult> findRequestForQuoteItemListResults(String partNumberLike,
                                                                                        String partType,
                                                                                        String status,
                                                                                        int firstIndex,
                                                                                        int maxLength)
            throws InvokeException
    {
        try {
            // Overload without isDue, going to the DAO's shorter item search.
            return new RfqDao(getBB2Account()).findRequestForQuoteItemListResults(true,
                                                                                  partNumberLike,
                                                                                  partType,
                                                                                  status,
                                                                                  firstIndex,
                                                                                  maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getRequestForQuoteItemListResultsCount(String partNumberLike,
                                                      String partType,
                                                      String status)
            throws InvokeException
    {
        try {
            // Count partner of the overload without isDue.
            return new RfqDao(getBB2Account()).getRequestForQuoteItemListResultsCount(true,
                                                                                      partNumberLike,
                                                                                      partType,
                                                                                      status);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<RequestForQuoteItemListResult> findRequestForQuoteItemListResultsByPartNumberLike(String partNumberLike,
                                                                                                        String partType,
                                                                                                        int firstIndex,
                                                                                                        int maxLength)
            throws InvokeException
    {
        try {
            // Status is passed as an empty string, leaving part pattern and type as the filters.
            return new RfqDao(getBB2Account()).findRequestForQuoteItemListResults(true,
                                                                                  partNumberLike,
                                                                                  partType,
                                                                                  "",
                                                                                  firstIndex,
                                                                                  maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getRequestForQuoteItemListResultsCountByPartNumberLike(String partNumberLike,
                                                                      String partType)
            throws InvokeException
    {
        try {
            // Count partner with the same empty status.
            return new RfqDao(getBB2Account()).getRequestForQuoteItemListResultsCount(true,
                                                                                      partNumberLike,
                                                                                      partType,
                                                                                      "");
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<RequestForQuoteItemListResult> findOpenRequestForQuoteItemListResults(int firstIndex,
                                                                                            int maxLength)
            throws InvokeException
    {
        try {
            // Empty pattern and type with status "OPEN".
            return new RfqDao(getBB2Account()).findRequestForQuoteItemListResults(true,
                                                                                  "",
                                                                                  "",
                                                                                  "OPEN",
                                                                                  firstIndex,
                                                                                  maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getOpenRequestForQuoteItemListResultsCount()
            throws InvokeException
    {
        try {
            // Count partner of findOpenRequestForQuoteItemListResults.
            return new RfqDao(getBB2Account()).getRequestForQuoteItemListResultsCount(true, "", "", "OPEN");
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<RequestForQuoteItemListResult> findDueRequestForQuoteItemListResults(int firstIndex,
                                                                                           int maxLength)
            throws InvokeException
    {
        try {
            // Same "OPEN" filter as the open search plus isDue true, which selects the DAO
            // overload with the due flag.
            return new RfqDao(getBB2Account()).findRequestForQuoteItemListResults(true,
                                                                                  "",
                                                                                  "",
                                                                                  "OPEN",
                                                                                  true,
                                                                                  firstIndex,
                                                                                  maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getDueRequestForQuoteItemListResultsCount()
            throws InvokeException
    {
        try {
            // Count partner, with "OPEN" and true.
            return new RfqDao(getBB2Account()).getRequestForQuoteItemListResultsCount(true, "", "", "OPEN", true);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }
    
    @Override
    public Collection<RequestForQuoteCheckListResult> findAllRfqCheckListResults(int firstIndex,
                                                                                 int maxLength)
            throws InvokeException
    {
        // Delegates with "MRFQ" as startWith, so wrapping happens in the called method.
        return findRfqCheckListResults("MRFQ", firstIndex, maxLength);
    }

    @Override
    public int getAllRfqCheckListResultsCount()
            throws InvokeException
    {
        // Count delegation with the same "MRFQ".
        return getRfqCheckListResultsCount("MRFQ");
    }
    
    @Override
    public Collection<RequestForQuoteCheckListResult> findRfqCheckListResults(String startWith,
                                                                              int firstIndex,
                                                                              int maxLength)
            throws InvokeException
    {
        try {
            // startWith goes unchanged to RfqDao.
            return new RfqDao(getBB2Account()).findRfqCheckListResults(startWith, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getRfqCheckListResultsCount(String startWith)
            throws InvokeException
    {
        try {
            // Count partner of findRfqCheckListResults.
            return new RfqDao(getBB2Account()).getRfqCheckListResultsCount(startWith);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }
    
    
    
    // _________________________RTV________________________
    @Override
    public ReturnToVendorVO addReturnToVendor(String vendId)
            throws InvokeException
    {
        try {
            // An RTV is opened for one vendor id by its executer.
            AddMReturnToVendorExecuter exec = new AddMReturnToVendorExecuter(vendId, getBB2Account());
            return (ReturnToVendorVO) exec.execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public ReturnToVendorVO updateReturnToVendor(ReturnToVendorVO rtvVO)
            throws InvokeException
    {
        try {
            // UpdateMReturnToVendorExecuter applies the change and returns it.
            UpdateMReturnToVendorExecuter exec = new UpdateMReturnToVendorExecuter(rtvVO, getBB2Account());
            return (ReturnToVendorVO) exec.execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public ReturnToVendorVO approveReturnToVendor(ReturnToVendorVO rtvVO)
            throws InvokeException
    {
        try {
            // Approves from the full object; the next overload approves by number.
            ApproveMReturnToVendorExecuter exec = new ApproveMReturnToVendorExecuter(rtvVO, getBB2Account());
            return (ReturnToVendorVO) exec.execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public ReturnToVendorVO approveReturnToVendor(String rtvNumber)
            throws InvokeException
    {
        try {
            // Number-based overload using the same executer class.
            ApproveMReturnToVendorExecuter exec = new ApproveMReturnToVendorExecuter(rtvNumber, getBB2Account());
            return (ReturnToVendorVO) exec.execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public void deleteReturnToVendor(ReturnToVendorVO rtvVO)
            throws InvokeException
    {
        try {
            // Deletion goes straight to RtvDao.
            new RtvDao(getBB2Account()).deleteReturnToVendor(rtvVO);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public boolean isReturnToVendorExistent(String rtvNumber)
            throws InvokeException
    {
        try {
            // Read-only existence test by RTV number.
            return new RtvDao(getBB2Account()).isReturnToVendorExistent(rtvNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public String getReturnToVendorStatus(String rtvNumber)
            throws InvokeException
    {
        try {
            // Returns the RTV status string.
            return new RtvDao(getBB2Account()).getReturnToVendorStatus(rtvNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<ReturnToVendorListResult> findReturnToVendorListResults(String rtvNumberLike,
                                                                            String status,
                                                                            String vendId,
                                                                            int firstIndex,
                                                                            int maxLength)
            throws InvokeException
    {
        try {
            // Number pattern, status and vendor id, then the page window; narrower searches below
            // reuse it with blanks.
            return new RtvDao(getBB2Account()).findReturnToVendorListResults(rtvNumberLike,
                                                                       status,
                                                                       vendId,
                                                                       firstIndex,
                                                                       maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getReturnToVendorListResultsCount(String rtvNumberLike,
                                                String status,
                                                String vendId)
            throws InvokeException
    {
        try {
            // Count partner of findReturnToVendorListResults.
            return new RtvDao(getBB2Account()).getReturnToVendorListResultsCount(rtvNumberLike,
                                                                                 status,
                                                                                 vendId);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<ReturnToVendorListResult> findReturnToVendorListResultsByRtvNumber(String rtvNumberLike,
                                                                                           int firstIndex,
                                                                                           int maxLength)
            throws InvokeException
    {
        try {
            // Empty status and vendor leave only the number pattern.
            return new RtvDao(getBB2Account()).findReturnToVendorListResults(rtvNumberLike,
                                                                        "",
                                                                        "",
                                                                        firstIndex,
                                                                        maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getReturnToVendorListResultsCountByRtvNumber(String rtvNumberLike)
            throws InvokeException
    {
        try {
            // Count partner with the same blanks.
            return new RtvDao(getBB2Account()).getReturnToVendorListResultsCount(rtvNumberLike, "", "");
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<ReturnToVendorListResult> findReturnToVendorListResultsByVendorId(String vendorId,
                                                                                          int firstIndex,
                                                                                          int maxLength)
            throws InvokeException
    {
        try {
            // Puts the literal "MRTV" in the number slot, as the RFQ vendor search does with
            // "MRFQ", and filters by vendorId.
            return new RtvDao(getBB2Account()).findReturnToVendorListResults("MRTV",
                                                                        "",
                                                                        vendorId,
                                                                        firstIndex,
                                                                        maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getReturnToVendorListResultsCountByVendorId(String vendorId)
            throws InvokeException
    {
        try {
            // Count partner with "MRTV".
            return new RtvDao(getBB2Account()).getReturnToVendorListResultsCount("MRTV", "", vendorId);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }
    
    @Override
    public Collection<ReturnToVendorCheckListResult> findAllRtvCheckListResults(int firstIndex,
                                                                                int maxLength)
            throws InvokeException
    {
        // Delegates with "MRTV" as startWith.
        return findRtvCheckListResults("MRTV", firstIndex, maxLength);
    }

    @Override
    public int getAllRtvCheckListResultsCount()
            throws InvokeException
    {
        // Count delegation with "MRTV".
        return getRtvCheckListResultsCount("MRTV");
    }
    
    @Override
    public Collection<ReturnToVendorCheckListResult> findRtvCheckListResults(String startWith,
                                                                             int firstIndex,
                                                                             int maxLength)
            throws InvokeException
    {
        try {
            // startWith goes unchanged to RtvDao.
            return new RtvDao(getBB2Account()).findRtvCheckListResults(startWith, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getRtvCheckListResultsCount(String startWith)
            throws InvokeException
    {
        try {
            // Count partner of findRtvCheckListResults.
            return new RtvDao(getBB2Account()).getRtvCheckListResultsCount(startWith);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

   @Override
   public ReturnToVendorVO getReturnToVendorByRtvNumber(String returnToVendorNumber)
            throws InvokeException
    {
        try {
            // Loads one RTV by number.
            return new RtvDao(getBB2Account()).getReturnToVendorByRtvNumber(returnToVendorNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<ReturnToVendorItemListResult> findReturnToVendorItemListResults(String partNumberLike,
                                                                                     String partType,
                                                                                     String status,
                                                                                     boolean isDue,
                                                                                     int firstIndex,
                                                                                     int maxLength)
            throws InvokeException
    {
        try {
            // Leading true fixed; isDue selects the DAO overload taking it.
            return new RtvDao(getBB2Account()).findReturnToVendorItemListResults(true,
                                                                                partNumberLike,
                                                                                partType,
                                                                                status,
                                                                                isDue,
                                                                                firstIndex,
                                                                                maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getReturnToVendorItemListResultsCount(String partNumberLike,
                                                       String partType,
                                                       String status,
                                                       boolean isDue)
            throws InvokeException
    {
        try {
            // Count partner with the same true and isDue.
            return new RtvDao(getBB2Account()).getReturnToVendorItemListResultsCount(true,
                                                                                       partNumberLike,
                                                                                       partType,
                                                                                       status,
                                                                                       isDue);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<ReturnToVendorItemListResult> findReturnToVendorItemListResults(String partNumberLike,
                                                                                     String partType,
                                                                                     String status,
                                                                                     int firstIndex,
                                                                                     int maxLength)
            throws InvokeException
    {
        try {
            // Overload without isDue.
            return new RtvDao(getBB2Account()).findReturnToVendorItemListResults(true,
                                                                                partNumberLike,
                                                                                partType,
                                                                                status,
                                                                                firstIndex,
                                                                                maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getReturnToVendorItemListResultsCount(String partNumberLike,
                                                       String partType,
                                                       String status)
            throws InvokeException
    {
        try {
            // Count partner of the overload without isDue.
            return new RtvDao(getBB2Account()).getReturnToVendorItemListResultsCount(true,
                                                                                       partNumberLike,
                                                                                       partType,
                                                                                       status);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<ReturnToVendorItemListResult> findReturnToVendorItemListResultsByPartNumberLike(String partNumberLike,
                                                                                    String partType,
                                                                                    int firstIndex,
                                                                                    int maxLength)
            throws InvokeException
    {
        try {
            // Empty status leaves part pattern and type as the filters.
            return new RtvDao(getBB2Account()).findReturnToVendorItemListResults(true,
                                                                                partNumberLike,
                                                                                partType,
                                                                                "",
                                                                                firstIndex,
                                                                                maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getReturnToVendorItemListResultsCountByPartNumberLike(String partNumberLike,
                                                                       String partType)
            throws InvokeException
    {
        try {
            // Count partner with the same empty status.
            return new RtvDao(getBB2Account()).getReturnToVendorItemListResultsCount(true,
                                                                                       partNumberLike,
                                                                                       partType,
                                                                                       "");
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<ReturnToVendorItemListResult> findOpenReturnToVendorItemListResults(int firstIndex,
                                                                                           int maxLength)
            throws InvokeException
    {
        try {
            // Empty pattern and type with status "OPEN".
            return new RtvDao(getBB2Account()).findReturnToVendorItemListResults(true,
                                                                                "",
                                                                                "",
                                                                                "OPEN",
                                                                                firstIndex,
                                                                                maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getOpenReturnToVendorItemListResultsCount()
            throws InvokeException
    {
        try {
            // Count partner of findOpenReturnToVendorItemListResults.
            return new RtvDao(getBB2Account()).getReturnToVendorItemListResultsCount(true, "", "", "OPEN");
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<ReturnToVendorItemListResult> findDueReturnToVendorItemListResults(int firstIndex,
                                                                                              int maxLength)
            throws InvokeException
    {
        try {
            // "OPEN" plus isDue true, selecting the due overload.
            return new RtvDao(getBB2Account()).findReturnToVendorItemListResults(true,
                                                                                "",
                                                                                "",
                                                                                "OPEN",
                                                                                true,
                                                                                firstIndex,
                                                                                maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getDueReturnToVendorItemListResultsCount()
            throws InvokeException
    {
        try {
            // Count partner with "OPEN" and true.
            return new RtvDao(getBB2Account()).getReturnToVendorItemListResultsCount(true, "", "", "OPEN", true);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public ReturnToVendorItemVO initReturnToVendorItemForPart(String rtvNumber,
                                                              String itemNum,
                                                              PartPK partPk,
                                                               BigDecimal qtyReturned)
            throws InvokeException
    {
        try {
            // Catches Exception, so runtime failures while the part item is built are wrapped too.
            RtvDao dao = new RtvDao(getBB2Account());
            return dao.initReturnToVendorItemForPart(rtvNumber, itemNum, partPk, qtyReturned);
        } catch (Exception e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public ReturnToVendorItemVO initReturnToVendorItemForTool(String rtvNumber,
                                                               String itemNum,
                                                               PartPK toolPk,
                                                               BigDecimal qtyReturned)
            throws InvokeException
    {
        try {
            // Tool counterpart of initReturnToVendorItemForPart, with the same broad catch.
            RtvDao dao = new RtvDao(getBB2Account());
            return dao.initReturnToVendorItemForTool(rtvNumber, itemNum, toolPk, qtyReturned);
        } catch (Exception e) {
            throw new InvokeException(e);
        }
    }    

    @Override
    public void updatesReturnToVendor(ReturnToVendorVO rtvVO)
            throws DBAccessException
    {
        // Calls RtvDao.updateReturnToVendor directly with no executer and no wrapping: a
        // DBAccessException reaches the caller as is, per the throws clause.
        new RtvDao(getBB2Account()).updateReturnToVendor(rtvVO);
    }    

    // ________________ MRP _________________
    @Override
    public BB2PartMrpResult getMrpResult(BB2Part partBo)
            throws InvokeException
    {
        try {
            // The MRP result for one part comes from MrpDao.
            MrpDao dao = new MrpDao(getBB2Account());
            return dao.getMrpResult(partBo);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }
    
    // _______________ P U R C H A S E W O R K S H E E T ________________
    @Override
    public PurchaseWorkSheetVO addPurchaseWorkSheet()
            throws InvokeException
    {
        try {
            // No-argument add; AddMPurchaseWorkSheetExecuter builds the worksheet from the account
            // alone.
            AddMPurchaseWorkSheetExecuter exec = new AddMPurchaseWorkSheetExecuter(getBB2Account());
            return (PurchaseWorkSheetVO) exec.execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public PurchaseWorkSheetVO addPurchaseWorkSheet(PurchaseWorkSheetVO pwsVO)
            throws InvokeException
    {
        try {
            // Add from a prepared worksheet object.
            AddMPurchaseWorkSheetExecuter exec = new AddMPurchaseWorkSheetExecuter(pwsVO, getBB2Account());
            return (PurchaseWorkSheetVO) exec.execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public PurchaseWorkSheetVO updatePurchaseWorkSheet(PurchaseWorkSheetVO pwsVO)
            throws InvokeException
    {
        try {
            // UpdateMPurchaseWorkSheetExecuter applies the change and returns it.
            UpdateMPurchaseWorkSheetExecuter exec = new UpdateMPurchaseWorkSheetExecuter(pwsVO, getBB2Account());
            return (PurchaseWorkSheetVO) exec.execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public void deletePurchaseWorkSheet(PurchaseWorkSheetVO pwsVO)
            throws InvokeException
    {
        try {
            // Deletion goes straight to PurchaseWorkSheetDao.
            new PurchaseWorkSheetDao(getBB2Account()).deletePurchaseWorkSheet(pwsVO);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public boolean isPurchaseWorkSheetExistent(PurchaseWorkSheetPK pwsPK)
            throws InvokeException
    {
        try {
            // Read-only existence test by worksheet key.
            return new PurchaseWorkSheetDao(getBB2Account()).isPurchaseWorkSheetExistent(pwsPK);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public PurchaseWorkSheetVO getPurchaseWorkSheetByPk(PurchaseWorkSheetPK pwsPK)
            throws InvokeException
    {
        try {
            // Loads one worksheet by key.
            return new PurchaseWorkSheetDao(getBB2Account()).getPurchaseWorkSheetByPk(pwsPK);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }


	/*
	 * Implements the manufacturing access operations, delegating purchase work
	 * sheets, job process sheets, work instructions, work centers, work calendars
	 * and operating instructions to their DAOs and executers, and wrapping their
	 * exceptions as an InvokeException.
	 */

    /*** Purchase Work Sheet ***/

    @Override
    public Collection<PurchaseOrderListResult> makePurchaseOrders(PurchaseWorkSheetVO pwsVO)
			throws InvokeException {
		try {
			// Turns a worksheet into purchase orders; the executer's result is cast without an
			// element check.
			return (Collection<PurchaseOrderListResult>) new MakeMPurchaseOrderFromMWorkSheetExecuter(pwsVO, getBB2Account()).execute();
		} catch(BizException e){
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<RequestForQuoteListResult> makeRequestForQuotes(PurchaseWorkSheetVO pwsVO)
			throws InvokeException {
		try {
			// Same pattern for RFQs built from a worksheet.
			return (Collection<RequestForQuoteListResult>) new MakeMRequestForQuoteFromMWorkSheetExecuter(pwsVO, getBB2Account()).execute();
		} catch(BizException e){
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<PurchaseWorkSheetVO> findAllPurchaseWorkSheet(int firstIndex, int maxLength)
			throws InvokeException {
		try{
			// Passes true as the DAO's leading flag, as the count below does.
			return new PurchaseWorkSheetDao(getBB2Account()).findAllPurchaseWorkSheet(true, firstIndex, maxLength);
		} catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllPurchaseWorkSheetCount()
			throws InvokeException {
		try{
			// Count partner of findAllPurchaseWorkSheet.
			return new PurchaseWorkSheetDao(getBB2Account()).getAllPurchaseWorkSheetCount(true);
		} catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<PurchaseWorkSheetVO> findMyPurchaseWorkSheet(int firstIndex, int maxLength)
			throws InvokeException {
		try{
			// My means the account's user name, which is passed as the DAO's user filter along
			// with true.
			return new PurchaseWorkSheetDao(getBB2Account()).findPurchaseWorkSheetByBizboxUser(getBB2Account().getUserName(), true, firstIndex, maxLength);
		} catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	@Override
	public int getMyPurchaseWorkSheetByCount()
			throws InvokeException {
		try{
			// Count partner of findMyPurchaseWorkSheet, using the same user name.
			return new PurchaseWorkSheetDao(getBB2Account()).getPurchaseWorkSheetByCountByBizboxUser(getBB2Account().getUserName(), true);
		} catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<PurchaseWorkSheetVO> findPurchaseWorkSheetByEmployeeId(String employeeId, boolean isMfrPurchaseWorkSheet, int firstIndex, int maxLength)
			throws InvokeException {
		try{
			// Forwards the caller's isMfrPurchaseWorkSheet flag, whereas
			// getPurchaseWorkSheetByCountByEmployeeId always passes true.
			return new PurchaseWorkSheetDao(getBB2Account()).findPurchaseWorkSheetByEmployeeId(employeeId, isMfrPurchaseWorkSheet, firstIndex, maxLength);
		} catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	@Override
	public int getPurchaseWorkSheetByCountByEmployeeId(String employeeId)
			throws InvokeException {
		try{
			// Always passes true as the flag.
			return new PurchaseWorkSheetDao(getBB2Account()).getPurchaseWorkSheetByCountByEmployeeId(employeeId, true);
		} catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<PurchaseWorkSheetVO> findPurchaseWorkSheetByEmployeeEmailLike(String employeeEmailLike, int firstIndex, int maxLength)
			throws InvokeException {
		try{
			// Email pattern with the flag true.
			return new PurchaseWorkSheetDao(getBB2Account()).findPurchaseWorkSheetByEmployeeEmailLike(employeeEmailLike, true, firstIndex, maxLength);
		} catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	@Override
	public int getPurchaseWorkSheetCountByEmployeeEmailLike(String employeeEmailLike)
			throws InvokeException {
		try{
			// Count partner of findPurchaseWorkSheetByEmployeeEmailLike.
			return new PurchaseWorkSheetDao(getBB2Account()).getPurchaseWorkSheetCountByEmployeeEmailLike(employeeEmailLike, true);
		} catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	@Override
	public PurchaseWorkSheetItemWithRelatedInfoResult initPurchaseWorkSheetItemForTool(PurchaseWorkSheetPK pk, String itemNum, PartPK partPk, BigDecimal qty) throws InvokeException {
		try {
			// Adds the account's user name as the DAO's last argument after the key, item number,
			// part and quantity.
			return new PurchaseWorkSheetDao(getBB2Account()).initPurchaseWorkSheetItemForTool(pk, itemNum, partPk, qty, getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/*** Job Process Sheet ***/

	@Override
	public Collection<JobProcessSheetListResult> findJobProcessSheetListResultsByLookup(String woNumber, int firstIndex, int maxLength)
			throws InvokeException
	{
		try {
			// Job process sheets for a work-order number lookup, paged.
			return new WorkOrderDao(getBB2Account()).findJobProcessSheetListResultsByLookup(woNumber, firstIndex, maxLength);
		}
		catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getJobProcessSheetListResultsCountByLookup(String woNumber)
			throws InvokeException
	{
		try {
			// Count partner of findJobProcessSheetListResultsByLookup.
			return new WorkOrderDao(getBB2Account()).getJobProcessSheetListResultsCountByLookup(woNumber);
		}
		catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<JobProcessSheetListResult> findJobProcessSheetListResults(String woNumberLike, int firstIndex, int maxLength)
			throws InvokeException
	{
		try {
			// Pattern-based search, paged.
			return new WorkOrderDao(getBB2Account()).findJobProcessSheetListResults(woNumberLike, firstIndex, maxLength);
		}
		catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getJobProcessSheetListResultsCount(String woNumberLike)
			throws InvokeException
	{
		try {
			// Count partner of findJobProcessSheetListResults.
			return new WorkOrderDao(getBB2Account()).getJobProcessSheetListResultsCount(woNumberLike);
		}
		catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/*** Work Instruction ***/

	@Override
	public JobProcessSheetResult getJobProcessSheetResult(PartPK partPk, boolean isTool, String setId)
		throws InvokeException
	{
		try {
			// The isTool flag and set id go unchanged to WorkInstructionDao with the part key.
			return new WorkInstructionDao(getBB2Account()).getJobProcessSheetResult(partPk, isTool, setId);
		}
		catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public WorkInstructionSummaryResult getWorkInstructionSummaryResult(BB2Part part, String setId)
		throws InvokeException
	{
		try {
			// Summary for one part and set id.
			return new WorkInstructionDao(getBB2Account()).getWorkInstructionSummaryResult(part, setId);
		}
		catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<WorkInstructionSeqAuditListResult> findWorkInstructionSeqAuditListResults(String pnLike, String partType, String setId, String seqNum, String wcLike, int firstIndex, int maxLength)
			throws InvokeException
	{
		try {
			// Five filters plus the account's user name, then the page window; the name is not a
			// caller parameter.
			return new WorkInstructionDao(getBB2Account()).findWorkInstructionSeqAuditListResults(pnLike, partType, setId, seqNum, wcLike, getBB2Account().getUserName(), firstIndex, maxLength);
		}
		catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getWorkInstructionSeqAuditListResultsCount(String pnLike, String partType, String setId, String seqNum, String wcLike)
			throws InvokeException
	{
		try {
			// Count partner with the same five filters and user name.
			return new WorkInstructionDao(getBB2Account()).getWorkInstructionSeqAuditListResultsCount(pnLike, partType, setId, seqNum, wcLike, getBB2Account().getUserName());
		}
		catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<WorkInstructionSeqAuditListResult> findWorkInstructionSeqAuditListResults(int firstIndex, int maxLength)
			throws InvokeException
	{
		try {
			// No-filter overload: five empty strings and the account's user name.
			return new WorkInstructionDao(getBB2Account()).findWorkInstructionSeqAuditListResults("", "", "", "", "", getBB2Account().getUserName(), firstIndex, maxLength);
		}
		catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getWorkInstructionSeqAuditListResultsCount()
			throws InvokeException
	{
		try {
			// Count partner, with five empty strings and the user name.
			return new WorkInstructionDao(getBB2Account()).getWorkInstructionSeqAuditListResultsCount("", "", "", "", "", getBB2Account().getUserName());
		}
		catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/*** Work Center ***/

	@Override
	public WorkCenterRunTimeTotalResult getWorkCenterRunTimeTotalResult(WorkCenterRunTimeAgent agent)
			throws InvokeException
	{ 
		try {
			// Run-time totals come from WorkOrderDao for the agent's criteria.
			return new WorkOrderDao(getBB2Account()).getWorkCenterRunTimeTotalResult(agent);
		}
		catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<WorkCenterRunTimeListResult> findWorkCenterRunTimeListResults(WorkCenterRunTimeAgent agent, int firstIndex, int maxLength)
			throws InvokeException
	{
		try {
			// Paged run-time rows for the same agent.
			return new WorkOrderDao(getBB2Account()).findWorkCenterRunTimeListResults(agent, firstIndex, maxLength);
		}
		catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getWorkCenterRunTimeListResultsCount(WorkCenterRunTimeAgent agent)
			throws InvokeException
	{
		try {
			// Count partner of findWorkCenterRunTimeListResults.
			return new WorkOrderDao(getBB2Account()).getWorkCenterRunTimeListResultsCount(agent);
		}
		catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<WorkOrderItemWCLoadResult> getWorkOrderItemWCLoadResults(WorkCenterAgent agent)
			throws InvokeException
	{
		try {
			// Work-order item load rows come from WCLoadDao for the given agent.
			return new WCLoadDao(getBB2Account()).getWorkOrderItemWCLoadResults(agent);
		}
		catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public WorkCalendarVO addWorkCalendar(WorkCalendarVO vo)
			throws InvokeException
	{
		try {
			// Adding a calendar goes straight to WorkCalendarDao, while updating goes through an
			// executer.
			return new WorkCalendarDao(getBB2Account()).addWorkCalendar(vo);
		}
		catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public WorkCalendarVO updateWorkCalendar(WorkCalendarVO vo)
			throws InvokeException
	{
		try {
			// UpdateWorkCalendarExecuter applies the change and returns it.
			return (WorkCalendarVO) new UpdateWorkCalendarExecuter(vo, getBB2Account()).execute();
		}
		catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteWorkCalendar(WorkCalendarVO vo)
			throws InvokeException
	{
		try {
			// Deletes one calendar entry via the DAO.
			new WorkCalendarDao(getBB2Account()).deleteWorkCalendar(vo);
		}
		catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteCertainWorkCalendar(Set<Long> workDays)
			throws InvokeException
	{
		try {
			// Deletes all entries whose Long keys are in the set, in one DAO call.
			new WorkCalendarDao(getBB2Account()).deleteCertainWorkCalendar(workDays);
		}
		catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public WorkCalendarVO getWorkCalendarByPK(Long workDate)
			throws InvokeException
	{
		try {
			// Entries are keyed by a Long workDate.
			return new WorkCalendarDao(getBB2Account()).getWorkCalendarByPK(workDate);
		}
		catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<WorkCalendarVO> findAllWorkCalendar(Date dateFrom, Date dateTo, int work, int firstIndex, int maxLength)
			throws InvokeException
	{
		try {
			// Date range plus an int work flag, then the page window.
			return new WorkCalendarDao(getBB2Account()).findAllWorkCalendar(dateFrom, dateTo, work, firstIndex, maxLength);
		}
		catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllWorkCalendar(Date dateFrom, Date dateTo, int work)
			throws InvokeException
	{
		try {
			// Count partner of findAllWorkCalendar, with the same range and flag.
			return new WorkCalendarDao(getBB2Account()).getAllWorkCalendar(dateFrom, dateTo, work);
		}
		catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public boolean isWorkCalendarExist(Long workDate)
			throws InvokeException
	{
		try {
			// Read-only existence test by workDate key.
			return new WorkCalendarDao(getBB2Account()).isWorkCalendarExist(workDate);
		}
		catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/*** Operating Instructions ***/

	@Override
	public OperatingInstructionsTypeVO addOperatingInstructionsType(OperatingInstructionsTypeVO vo)
			throws InvokeException
	{
		try {
			// Type records are added through OperatingInstructionDao directly, with no executer.
			return new OperatingInstructionDao(getBB2Account()).addOperatingInstructionsType(vo);
		}
		catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateOperatingInstructionsType(OperatingInstructionsTypeVO vo)
			throws InvokeException
	{
		try {
			// Type update returns nothing.
			new OperatingInstructionDao(getBB2Account()).updateOperatingInstructionsType(vo);
		}
		catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public OperatingInstructionsTypeVO getOperatingInstructionsType(int id)
			throws InvokeException
	{
		try {
			// Types are keyed by an int id.
			return new OperatingInstructionDao(getBB2Account()).getOperatingInstructionsType(id);
		}
		catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public boolean isOperatingInstructionsTypeExist(int id)
			throws InvokeException
	{
		try {
			// Read-only existence test by type id.
			return new OperatingInstructionDao(getBB2Account()).isOperatingInstructionsTypeExist(id);
		}
		catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteOperatingInstructionsType(int id)
			throws InvokeException
	{
		try {
			// Deletes a type by id.
			new OperatingInstructionDao(getBB2Account()).deleteOperatingInstructionsType(id);
		}
		catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<OperatingInstructionsTypeVO> findAllOperatingInstructionsType(int firstIndex, int maxLength)
			throws InvokeException
	{
		try {
			// Paged types; the count follows.
			return new OperatingInstructionDao(getBB2Account()).findAllOperatingInstructionsType(firstIndex, maxLength);
		}
		catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllOperatingInstructionsTypeCount()
			throws InvokeException
	{
		try {
			// Count partner of findAllOperatingInstructionsType.
			return new OperatingInstructionDao(getBB2Account()).getAllOperatingInstructionsTypeCount();
		}
		catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public OperatingInstructionsManualVO addOperatingInstructionsManual(OperatingInstructionsManualVO vo)
			throws InvokeException
	{
		try {
			// Manual records follow the same DAO-only pattern as types.
			return new OperatingInstructionDao(getBB2Account()).addOperatingInstructionsManual(vo);
		}
		catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateOperatingInstructionsManual(OperatingInstructionsManualVO vo)
			throws InvokeException
	{
		try {
			// Manual update returns nothing.
			new OperatingInstructionDao(getBB2Account()).updateOperatingInstructionsManual(vo);
		}
		catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public OperatingInstructionsManualVO getOperatingInstructionsManual(int id)
			throws InvokeException
	{
		try {
			// Loads one manual by int id.
			return new OperatingInstructionDao(getBB2Account()).getOperatingInstructionsManual(id);
		}
		catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public boolean isOperatingInstructionsManualExist(int id)
			throws InvokeException
	{
		try {
			// Read-only existence test by manual id.
			return new OperatingInstructionDao(getBB2Account()).isOperatingInstructionsManualExist(id);
		}
		catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteOperatingInstructionsManual(int id)
			throws InvokeException
	{
		try {
			// Deletes a manual by id.
			new OperatingInstructionDao(getBB2Account()).deleteOperatingInstructionsManual(id);
		}
		catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<OperatingInstructionsManualVO> findAllOperatingInstructionsManual(int firstIndex, int maxLength)
			throws InvokeException
	{
		try {
			// Paged manuals.
			return new OperatingInstructionDao(getBB2Account()).findAllOperatingInstructionsManual(firstIndex, maxLength);
		}
		catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllOperatingInstructionsManualCount()
			throws InvokeException
	{
		try {
			// Count partner of findAllOperatingInstructionsManual.
			return new OperatingInstructionDao(getBB2Account()).getAllOperatingInstructionsManualCount();
		}
		catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public OperatingOutputFileTypeVO addOperatingOutputFileType(OperatingOutputFileTypeVO vo)
			throws InvokeException
	{
		try {
			// Output file types are kept through the same DAO.
			return new OperatingInstructionDao(getBB2Account()).addOperatingOutputFileType(vo);
		}
		catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateOperatingOutputFileType(OperatingOutputFileTypeVO vo)
			throws InvokeException
	{
		try {
			// Output file type update returns nothing.
			new OperatingInstructionDao(getBB2Account()).updateOperatingOutputFileType(vo);
		}
		catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public OperatingOutputFileTypeVO getOperatingOutputFileType(int id)
			throws InvokeException
	{
		try {
			// Loads one output file type by id.
			return new OperatingInstructionDao(getBB2Account()).getOperatingOutputFileType(id);
		}
		catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public boolean isOperatingOutputFileTypeExist(int id)
			throws InvokeException
	{
		try {
			// Read-only existence test by id.
			return new OperatingInstructionDao(getBB2Account()).isOperatingOutputFileTypeExist(id);
		}
		catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteOperatingOutputFileType(int id)
			throws InvokeException
	{
		try {
			// Deletes an output file type by id.
			new OperatingInstructionDao(getBB2Account()).deleteOperatingOutputFileType(id);
		}
		catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<OperatingOutputFileTypeVO> findAllOperatingOutputFileType(int firstIndex, int maxLength)
			throws InvokeException
	{
		try {
			// Paged output file types.
			return new OperatingInstructionDao(getBB2Account()).findAllOperatingOutputFileType(firstIndex, maxLength);
		}
		catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllOperatingOutputFileTypeCount()
			throws InvokeException
	{
		try {
			// Count partner of findAllOperatingOutputFileType.
			return new OperatingInstructionDao(getBB2Account()).getAllOperatingOutputFileTypeCount();
		}
		catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public OperatingInstructionsInspectStandardVO addOperatingInstructionsInspectStandard(
			OperatingInstructionsInspectStandardVO vo)
			throws InvokeException
	{
		try {
			// Inspect standards are added through the DAO directly.
			return new OperatingInstructionDao(getBB2Account()).addOperatingInstructionsInspectStandard(vo);
		}
		catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateOperatingInstructionsInspectStandard(OperatingInstructionsInspectStandardVO vo)
			throws InvokeException
	{
		try {
			// Standard update returns nothing.
			new OperatingInstructionDao(getBB2Account()).updateOperatingInstructionsInspectStandard(vo);
		}
		catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public OperatingInstructionsInspectStandardVO getOperatingInstructionsInspectStandard(int id)
			throws InvokeException
	{
		try {
			// Loads one standard by id.
			return new OperatingInstructionDao(getBB2Account()).getOperatingInstructionsInspectStandard(id);
		}
		catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public boolean isOperatingInstructionsInspectStandardExist(int id)
			throws InvokeException
	{
		try {
			// Read-only existence test by id.
			return new OperatingInstructionDao(getBB2Account()).isOperatingInstructionsInspectStandardExist(id);
		}
		catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	@Override
	public void deleteOperatingInstructionsInspectStandard(int id)
			throws InvokeException
	{
		try {
			// Deletes a standard by id.
			new OperatingInstructionDao(getBB2Account()).deleteOperatingInstructionsInspectStandard(id);
		}
		catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<OperatingInstructionsInspectStandardVO> findAllOperatingInstructionsInspectStandard(
			int firstIndex, int maxLength)
			throws InvokeException
	{
		try {
			// Paged standards; the count partner follows below.
			return new OperatingInstructionDao(getBB2Account()).findAllOperatingInstructionsInspectStandard(firstIndex, maxLength);
		}
		catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}


	// Each method delegates to a DAO or executer and wraps failures in an InvokeException.


	public int getAllOperatingInstructionsInspectStandardCount() throws InvokeException{
		try{
			// Count partner of findAllOperatingInstructionsInspectStandard.
			return new OperatingInstructionDao(getBB2Account()).getAllOperatingInstructionsInspectStandardCount();
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}
	public InspectionReportInspectMethodVO addInspectionReportInspectMethod(InspectionReportInspectMethodVO inspectionReportInspectMethod) throws InvokeException{
		try{
			// Inspect methods for inspection reports are added through OperatingInstructionDao.
			return new OperatingInstructionDao(getBB2Account()).addInspectionReportInspectMethod(inspectionReportInspectMethod);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	public void updateInspectionReportInspectMethod(InspectionReportInspectMethodVO inspectionReportInspectMethod) throws InvokeException{
		try{
			// Method update returns nothing.
			new OperatingInstructionDao(getBB2Account()).updateInspectionReportInspectMethod(inspectionReportInspectMethod);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	public InspectionReportInspectMethodVO getInspectionReportInspectMethod(int id) throws InvokeException{
		try{
			// Loads one inspect method by id.
			return new OperatingInstructionDao(getBB2Account()).getInspectionReportInspectMethod(id);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	public boolean isInspectionReportInspectMethodExist(int id) throws InvokeException{
		try{
			// Read-only existence test by id.
			return new OperatingInstructionDao(getBB2Account()).isInspectionReportInspectMethodExist(id);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	public void deleteInspectionReportInspectMethod(int id) throws InvokeException{
		try{
			// Deletes an inspect method by id.
			new OperatingInstructionDao(getBB2Account()).deleteInspectionReportInspectMethod(id);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	public Collection<InspectionReportInspectMethodVO> findAllInspectionReportInspectMethod(int start,int count) throws InvokeException{
		try{
			// Paged, with the window named start and count.
			return new OperatingInstructionDao(getBB2Account()).findAllInspectionReportInspectMethod(start, count);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	public int getAllInspectionReportInspectMethodCount() throws InvokeException{
		try{
			// Count partner of findAllInspectionReportInspectMethod.
			return new OperatingInstructionDao(getBB2Account()).getAllInspectionReportInspectMethodCount();
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	public InspectionItemVO addInspectionItem(InspectionItemVO inspectionItem) throws InvokeException{
		try{
			// Inspection items are added through the DAO directly.
			return new OperatingInstructionDao(getBB2Account()).addInspectionItem(inspectionItem);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	public void updateInspectionItem(InspectionItemVO inspectionItem) throws InvokeException{
		try{
			// Item update returns nothing.
			new OperatingInstructionDao(getBB2Account()).updateInspectionItem(inspectionItem);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	public InspectionItemVO getInspectionItem(InspectionItemPK pk) throws InvokeException{
		try{
			// Items are keyed by InspectionItemPK rather than an int.
			return new OperatingInstructionDao(getBB2Account()).getInspectionItem(pk);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	public boolean isInspectionItemExist(InspectionItemPK pk) throws InvokeException{
		try{
			// Read-only existence test by item key.
			return new OperatingInstructionDao(getBB2Account()).isInspectionItemExist(pk);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	public void deleteInspectionItem(InspectionItemPK pk) throws InvokeException{
		try{
			// Deletes an item by key.
			new OperatingInstructionDao(getBB2Account()).deleteInspectionItem(pk);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	public Collection<InspectionItemVO> findAllInspectionItem(int OITypeId, int start,int count) throws InvokeException{
		try{
			// Items are listed under one type id given as OITypeId, paged by start and count.
			return new OperatingInstructionDao(getBB2Account()).findAllInspectionItem(OITypeId, start, count);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	public int getAllInspectionItemCount(int operatingInstructionsTypeId) throws InvokeException{
		try{
			// Count partner of findAllInspectionItem; pass the same type id.
			return new OperatingInstructionDao(getBB2Account()).getAllInspectionItemCount(operatingInstructionsTypeId);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	public InspectionReportVO addInspectionReport(InspectionReportVO inspectionReport) throws InvokeException{
		try{
			// Reports are created through AddInspectionReportExecuter, unlike inspection items.
			return (InspectionReportVO) new AddInspectionReportExecuter(inspectionReport, getBB2Account()).execute();
		}catch(BizException e){
			throw new InvokeException(e);
		}
	}

	public void updateInspectionReport(InspectionReportVO inspectionReport) throws InvokeException{
		try{
			// UpdateInspectionReportExecuter applies the change, and its result is discarded.
			new UpdateInspectionReportExecuter(inspectionReport, getBB2Account()).execute();
		}catch(BizException e){
			throw new InvokeException(e);
		}
	}

	public InspectionReportVO getInspectionReport(String inspectionReportNumber) throws InvokeException{
		try{
			// Loads one report by number string.
			return new OperatingInstructionDao(getBB2Account()).getInspectionReport(inspectionReportNumber);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	public boolean isInspectionReportExist(String inspectionReportNumber) throws InvokeException{
		try{
			// Read-only existence test by report number.
			return new OperatingInstructionDao(getBB2Account()).isInspectionReportExist(inspectionReportNumber);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	public Collection<InspectionReportInfoVO> findInspectionReport(String irNumber, String oiNumber, int start,int count) throws InvokeException{
		try{
			// Report and instruction number filters, then start and count.
			return new OperatingInstructionDao(getBB2Account()).findInspectionReport(irNumber, oiNumber, start, count);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	public int getInspectionReportCount(String irNumber, String oiNumber) throws InvokeException{
		try{
			// Count partner of findInspectionReport.
			return new OperatingInstructionDao(getBB2Account()).getInspectionReportCount(irNumber, oiNumber);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	public OperatingInstructionsVO addOperatingInstructions(OperatingInstructionsVO operatingInstructions) throws InvokeException{
		try{
			// Instructions are created through AddOperatingInstructionExecuter.
			return (OperatingInstructionsVO) new AddOperatingInstructionExecuter(operatingInstructions, getBB2Account()).execute();
		}catch(BizException e){
			throw new InvokeException(e);
		}
	}

	public void updateOperatingInstructions(OperatingInstructionsVO operatingInstructions) throws InvokeException{
		try{
			// UpdateOperatingInstructionExecuter applies the change, and its result is discarded.
			new UpdateOperatingInstructionExecuter(operatingInstructions, getBB2Account()).execute();
		}catch(BizException e){
			throw new InvokeException(e);
		}
	}

	public OperatingInstructionsVO getOperatingInstructions(String operatingInstructionsNumber) throws InvokeException{
		try{
			// Loads one instruction by number.
			return new OperatingInstructionDao(getBB2Account()).getOperatingInstructions(operatingInstructionsNumber);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	public void deleteOperatingInstructions(String operatingInstructionsNumber) throws InvokeException{
		try{
			// Deletion goes straight to the DAO.
			new OperatingInstructionDao(getBB2Account()).deleteOperatingInstructions(operatingInstructionsNumber);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	public boolean isOperatingInstructionsExist(String operatingInstructionsNumber) throws InvokeException{
		try{
			// Read-only existence test by number.
			return new OperatingInstructionDao(getBB2Account()).isOperatingInstructionsExist(operatingInstructionsNumber);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	public void changeOperatingInstructionsStatusToCancel(OperatingInstructionsVO operatingInstructions) throws InvokeException{
		try{
			// The status change to cancel is made in the DAO, while the other status changes below
			// go through executers.
			new OperatingInstructionDao(getBB2Account()).changeOperatingInstructionsStatusToCancel(operatingInstructions);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	public Collection<OperatingInstructionsVO> findOperatingInstructions(String oiNumber, String woAndItemNumber, String type, String responser, String project, String serial, String staff, String status, String irNumber, int start,int count) throws InvokeException{
		try{
			// Nine filters then start and count, in the DAO's order.
			return new OperatingInstructionDao(getBB2Account()).findOperatingInstructions(oiNumber, woAndItemNumber, type, responser, project, serial,
					staff, status, irNumber, start, count);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	public int getOperatingInstructionsCount(String oiNumber, String woAndItemNumber, String type, String responser, String project, String serial, String staff, String status, String irNumber) throws InvokeException{
		try{
			// Count partner of findOperatingInstructions with the same nine filters.
			return new OperatingInstructionDao(getBB2Account()).getOperatingInstructionsCount(oiNumber, woAndItemNumber, type, responser, project, serial,
					staff, status, irNumber);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	public Collection<OperatingInstructionsVO> findNotApprovedOperatingInstructions(int start, int count) throws InvokeException{
		try{
			// Fixed status string "NOT APPROVED" for the DAO's status search.
			return new OperatingInstructionDao(getBB2Account()).findOperatingInstructionsByStatus("NOT APPROVED", start, count);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	public int getNotApprovedOperatingInstructionsCount() throws InvokeException{
		try{
			// Count partner with "NOT APPROVED".
			return new OperatingInstructionDao(getBB2Account()).getOperatingInstructionsCountByStatus("NOT APPROVED");
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	public Collection<OperatingInstructionsVO> findOpenOperatingInstructions(int start, int count) throws InvokeException{
		try{
			// Same status search with "OPEN".
			return new OperatingInstructionDao(getBB2Account()).findOperatingInstructionsByStatus("OPEN", start, count);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	public int getOpenOperatingInstructionsCount() throws InvokeException{
		try{
			// Count partner with "OPEN".
			return new OperatingInstructionDao(getBB2Account()).getOperatingInstructionsCountByStatus("OPEN");
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	public Collection<OperatingInstructionsVO> findPausedOperatingInstructions(int start, int count) throws InvokeException{
		try{
			// Same status search with "PAUSE".
			return new OperatingInstructionDao(getBB2Account()).findOperatingInstructionsByStatus("PAUSE", start, count);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	public int getPausedOperatingInstructionsCount() throws InvokeException{
		try{
			// Count partner with "PAUSE".
			return new OperatingInstructionDao(getBB2Account()).getOperatingInstructionsCountByStatus("PAUSE");
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	public Collection<OperatingInstructionsVO> findRequestInspectionOperatingInstructions(int start, int count) throws InvokeException {
		try{
			// Uses a dedicated DAO query rather than a status string.
			return new OperatingInstructionDao(getBB2Account()).findRequestInspectionOperatingInstructions(start, count);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	public int getRequestInspectionOperatingInstructionsCount() throws InvokeException {
		try{
			// Count partner of findRequestInspectionOperatingInstructions.
			return new OperatingInstructionDao(getBB2Account()).getRequestInspectionOperatingInstructionsCount();
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	public Collection<OperatingInstructionsVO> findOperatingInstructionsCanClose(int start, int count) throws InvokeException{
		try{
			// Which instructions can close is decided in the DAO.
			return new OperatingInstructionDao(getBB2Account()).findOperatingInstructionsCanClose(start, count);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	public int getOperatingInstructionsCanCloseCount() throws InvokeException {
		try{
			// Count partner of findOperatingInstructionsCanClose.
			return new OperatingInstructionDao(getBB2Account()).getOperatingInstructionsCanCloseCount();
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	public void approveOperatingInstructions(OperatingInstructionsVO operatingInstructions)throws InvokeException{
		try{
			// Approval runs in its own executer, and its result is discarded.
			new ApproveOperatingInstructionExecuter(operatingInstructions, getBB2Account()).execute();
		}catch(BizException e){
			throw new InvokeException(e);
		}
	}

	public void pauseOperatingInstructions(OperatingInstructionsVO operatingInstructions)throws InvokeException{
		try{
			// Pausing runs in its own executer.
			new PauseOperatingInstructionExecuter(operatingInstructions, getBB2Account()).execute();
		}catch(BizException e){
			throw new InvokeException(e);
		}
	}

	public void continueOperatingInstructions(OperatingInstructionsVO operatingInstructions)throws InvokeException{
		try{
			// Continuing runs in its own executer.
			new ContinueOperatingInstructionExecuter(operatingInstructions, getBB2Account()).execute();
		}catch(BizException e){
			throw new InvokeException(e);
		}
	}

	public void finishOperatingInstructions(OperatingInstructionsVO operatingInstructions)throws InvokeException{
		try{
			// Finishing runs in its own executer.
			new FinishOperatingInstructionExecuter(operatingInstructions, getBB2Account()).execute();
		}catch(BizException e){
			throw new InvokeException(e);
		}
	}

	public void cancelFinishOperatingInstructions(OperatingInstructionsVO operatingInstructions)throws InvokeException{
		try{
			// Cancelling a finish runs in its own executer.
			new CancelFinishOperatingInstructionExecuter(operatingInstructions, getBB2Account()).execute();
		}catch(BizException e){
			throw new InvokeException(e);
		}
	}

	public void requestInspectionForOperatingInstructions(OperatingInstructionsVO operatingInstructions)throws InvokeException{
		try{
			// Requesting inspection runs in its own executer.
			new RequestInspectionForOperatingInstructionExecuter(operatingInstructions, getBB2Account()).execute();
		}catch(BizException e){
			throw new InvokeException(e);
		}
	}

	public void closeOperatingInstructions(OperatingInstructionsVO operatingInstructions)throws InvokeException{
		try{
			// Closing runs in its own executer.
			new CloseOperatingInstructionExecuter(operatingInstructions, getBB2Account()).execute();
		}catch(BizException e){
			throw new InvokeException(e);
		}
	}

	public void reverseRelatedInspectorSign(String operatingInstructionsNumber, String relatedInspectorSign)throws InvokeException{
		try{
			// Calls reverseSign with null in the staff slot and the inspector sign third.
			new OperatingInstructionDao(getBB2Account()).reverseSign(operatingInstructionsNumber, null, relatedInspectorSign);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	public void reverseStaffSign(String operatingInstructionsNumber, String staffSign)throws InvokeException{
		try{
			// Calls reverseSign with the staff sign second and null in the inspector slot.
			new OperatingInstructionDao(getBB2Account()).reverseSign(operatingInstructionsNumber, staffSign, null);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	public void reverseResultSign(String operatingInstructionsNumber)throws InvokeException{
		try{
			// Result sign reversal takes only the instruction number.
			new OperatingInstructionDao(getBB2Account()).reverseResultSign(operatingInstructionsNumber);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	public void updateDefaultStatus(WorkInstructionVO workInstruct) throws InvokeException {
		try{
			// Updates the default status of one instruction through WorkInstructionDao.
			new WorkInstructionDao(getBB2Account()).updateDefaultStatus(workInstruct);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	public String getDefaultWISetId(BB2Part part) throws InvokeException {
		try{
			// Returns the default set id string for a part.
			return new WorkInstructionDao(getBB2Account()).getDefaultWISetId(part);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	public Collection<OnloanDocumentVO> uploadOrUpdateOnloanDoc(MiscDocAgent miscDocAgent) throws InvokeException {
		try {
			// The executer's result is cast unchecked to a collection of OnloanDocumentVO.
			return (Collection<OnloanDocumentVO>)new FTPOnloanDocUploadExecuter(miscDocAgent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public BB2File downloadOnloanDoc(MiscDocAgent miscDocAgent) throws InvokeException {
		// result starts null and is set inside the try, so on success the executer's value is
		// returned and on failure the InvokeException leaves the method first.
		BB2File result = null;
		try {
			// Catches Exception broadly, so any failure in the download is wrapped.
			result = (BB2File) new FTPOnloanDocDownloadExecuter(miscDocAgent, getBB2Account()).execute();
		} catch (Exception e) {
			throw new InvokeException(e);
		}
		return result;
	}

	public Collection<OnloanDocumentVO> deleteOnloanDoc(MiscDocAgent miscDocAgent) throws InvokeException {
		try {
			// Returns a collection from the delete executer, caught with a broad Exception clause.
			return (Collection<OnloanDocumentVO>) new FTPOnloanDocDeleteExecuter(miscDocAgent, getBB2Account()).execute();
		} catch (Exception e) {
			throw new InvokeException(e);
		}
	}

	public OnloanDocumentVO getOnloanDocumentByID(Long id) throws InvokeException {
		try{
			// Loads one on-loan document by Long id from OnLoanDao.
			return new OnLoanDao(getBB2Account()).getOnloanDocumentByID(id);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	public OIPrincipalVO getOIPrincipal() throws InvokeException {
		try{
			// Takes no key and returns the principal record from the DAO.
			return new OperatingInstructionDao(getBB2Account()).getOIPrincipal();
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	public void updateOIPrincipal(OIPrincipalVO vo) throws InvokeException {
		try{
			// Updates through the DAO while adding uses an executer.
			new OperatingInstructionDao(getBB2Account()).updateOIPrincipal(vo);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	public OIPrincipalVO addOIPrincipal(OIPrincipalVO vo) throws InvokeException {
		try{
			// Adding the principal runs in AddOIPrincipalExecuter.
			return (OIPrincipalVO)new AddOIPrincipalExecuter(vo, getBB2Account()).execute();
		}catch(BizException e){
			throw new InvokeException(e);
		}
	}

	public Collection<OperatingInstructionsVO> findOperatingInstructionsUserStatistical(String userName, String type, String responsibility,
			int start, int count) throws InvokeException{
		try{
			// User name, type and responsibility filters, then start and count.
			return new OperatingInstructionDao(getBB2Account()).findOperatingInstructionsUserStatistical(userName, type, responsibility, start, count);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	public int getOperatingInstructionsUserStatisticalCount(String userName, String type, String responsibility) throws InvokeException{
		try{
			// Count partner of findOperatingInstructionsUserStatistical.
			return new OperatingInstructionDao(getBB2Account()).getOperatingInstructionsUserStatisticalCount(userName, type, responsibility);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	public void updateInactiveTool(PartPK pk, boolean inactive) throws InvokeException {
		try {
			// UpdateInactiveToolExecuter sets the inactive flag for one tool key, and its result
			// is discarded.
			new UpdateInactiveToolExecuter(pk,inactive, getBB2Account()).execute();
		} catch(BizException e){
			throw new InvokeException(e);

		}
	}

	public Collection<WorkOrderTimeCardVO> findTimeCardsByProperies(String empID,
			String workTeam, String woNo,String vendorId,Map clientMap, int start,int count) throws InvokeException{
		try {
			// Calls the DAO's findTimeCardsByEmpWoAndVend with employee, team, work order, vendor
			// and a raw Map of extra criteria.
			return new TimeCardDao(getBB2Account()).findTimeCardsByEmpWoAndVend(empID, workTeam, woNo,vendorId,clientMap, start, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getTimeCardsByProperies(String empID, String workTeam, String woNo,String vendorId,Map clientMap) throws InvokeException{
		try {
			// Count partner, passing the same five criteria to getTimeCardsByEmpWoAndVend.
			return new TimeCardDao(getBB2Account()).getTimeCardsByEmpWoAndVend(empID, workTeam, woNo,vendorId,clientMap);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
}
