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

/**
 * Facade for the manufacturing calls of ManufacturingBox. Each call runs under the BB2Account
 * given at construction. Writes go through an executer and reads go straight to a DAO. A fresh DAO
 * or executer is built per call, so this class keeps no state of its own beyond the account. The
 * checked BizException or DBAccessException is rethrown as InvokeException. Unchecked exceptions,
 * including a failed cast of an executer result, pass through unwrapped.
 */
public class ManufacturingAccessBean extends BasicBean implements
		ManufacturingBox {

	public ManufacturingAccessBean(BB2Account account) {
		super(account);
	}

	/*
	 * TimeCard
	 */
	public WorkOrderTimeCardVO addTimeCard(WorkOrderTimeCardVO vo)
			throws InvokeException {
		// Passes false as isCreated. This is the same as calling the two-argument overload with
		// false.
		try {
			AddTimeCardsExecuter executer = new AddTimeCardsExecuter(vo, false,
					getBB2Account());
			// The cast assumes AddTimeCardsExecuter.execute() returns a WorkOrderTimeCardVO. Any
			// other type throws ClassCastException, which is not wrapped in InvokeException.
			return (WorkOrderTimeCardVO) executer.execute();
		} catch (BizException ex) {
			throw new InvokeException(ex);
		}
	}

	public WorkOrderTimeCardVO addTimeCard(WorkOrderTimeCardVO vo,
			boolean isCreated) throws InvokeException {
		try {
			// isCreated is handed to the executer unchanged. What it switches is decided inside
			// AddTimeCardsExecuter.
			AddTimeCardsExecuter executer = new AddTimeCardsExecuter(vo,
					isCreated, getBB2Account());
			return (WorkOrderTimeCardVO) executer.execute();
		} catch (BizException ex) {
			throw new InvokeException(ex);
		}
	}

	/**
	 * The delete goes straight to TimeCardDao and bypasses the executers used for add, update and
	 * log-off.
	 */
	public void deleteTimeCard(WorkOrderTimeCardVO vo) throws InvokeException {

		try {
			new TimeCardDao(this.getBB2Account()).deleteTimeCard(vo);
		} catch (DBAccessException e) {

			throw new InvokeException(e);
		}
	}

	public WorkOrderTimeCardVO findTimeCardByPk(Long pk)
			throws InvokeException {
		try {
			return new TimeCardDao(this.getBB2Account()).findTimeCardByPk(pk);
		} catch (DBAccessException e) {

			throw new InvokeException(e);
		}
	}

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
	 * This delegates to getOpenTimeCardsCountByEmployee, the count that pairs with
	 * findOpenTimeCardsById.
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
	 * employeeId is passed on as a pattern for the DAO's like query.
	 * getOpenTimeCardsCountByEmployeeLike gives the total for the same pattern.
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

	public int getOpenTimeCardsCountByEmployeeLike(String employeeId)
			throws InvokeException {
		try {
			return new TimeCardDao(this.getBB2Account())
					.getOpenTimeCardsCountByEmployeeLike(employeeId);
		} catch (DBAccessException e) {

			throw new InvokeException(e);
		}
	}

	public Collection<WorkOrderTimeCardVO> findTimeCardsByWO(String workOrder,
			int firstIndex, int maxLength) throws InvokeException {
		try {
			return new TimeCardDao(this.getBB2Account()).findTimeCardsByWO(
					workOrder, firstIndex, maxLength);
		} catch (DBAccessException e) {

			throw new InvokeException(e);
		}
	}

	public int getTimeCardsCountByWO(String workOrderNumber)
			throws InvokeException {
		try {
			return new TimeCardDao(this.getBB2Account())
					.getTimeCardsCountByWO(workOrderNumber);
		} catch (DBAccessException e) {

			throw new InvokeException(e);
		}
	}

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
	 * Despite the name, this returns an int count. It is the total that pairs with the paged
	 * findTimeCardsByVendorId.
	 */
	public int getTimeCardsByVendorId(String vendorId) throws InvokeException {
		try {
			return new TimeCardDao(this.getBB2Account()).getTimeCardsByVendorId(vendorId);
		} catch (DBAccessException e) {

			throw new InvokeException(e);
		}
	}

	public Collection<WorkOrderItemTimeDetailVO> findCloseTimeCards(
			String employeeId, String workOrder, String itemNumber,
			Date fromDate, Date toDate, String assemblyDepartment,
			String wcNumberGT, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			// All filters are forwarded as given. Null handling for each filter is up to
			// TimeCardDao. getCloseTimeCardsCount must receive the same filters so that the paging
			// total matches.
			return new TimeCardDao(this.getBB2Account()).findCloseTimeCards(employeeId,
					workOrder, itemNumber, fromDate, toDate,
					assemblyDepartment, wcNumberGT, firstIndex, maxLength);
		} catch (DBAccessException e) {

			throw new InvokeException(e);
		}

	}

	/**
	 * This is the total that pairs with findCloseTimeCards for the same seven filters.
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
		try {
			UpdateTimeCardsExecuter executer = new UpdateTimeCardsExecuter(vo, getBB2Account());
			return (WorkOrderTimeCardVO) executer.execute();
		} catch (BizException ex) {
			throw new InvokeException(ex);
		}

	}

	/**
	 * The executer result is discarded. Only a BizException reports failure to the caller.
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
	 * This is the batch form of updateTimeCard. The raw ArrayList is passed to
	 * BatchUpdateTimeCardsExecuter without type checks, so its element type is whatever that
	 * executer expects.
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
	 * This is the batch form of logOffTimeCard. The raw list goes unchecked to
	 * BatchLogOffTimeCardsExecuter.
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
	 * This is an unfiltered paged list. firstIndex and maxLength are forwarded to the DAO
	 * unchanged. getAllTimeCardsCount gives the total.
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

	public int getAllTimeCardsCount() throws InvokeException {
		try {
			return new TimeCardDao(this.getBB2Account()).getAllTimeCardsCount();
		} catch (DBAccessException e) {

			throw new InvokeException(e);
		}
	}

	// --------------------WorkCenter---------------------------

	public WorkCenterVO addWorkCenter(WorkCenterVO inVO) throws InvokeException {
		try {
			AddWorkCenterExecuter executer = new AddWorkCenterExecuter(inVO,
					this.getBB2Account());
			return (WorkCenterVO) executer.execute();
		} catch (BizException ex) {
			throw new InvokeException(ex);
		}
	}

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
	 * The executer result is ignored. Only a BizException signals that the delete failed.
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
	 * The copy rules live in CopyWorkCenterExecuter. This method only supplies the account and
	 * casts the resulting WorkCenterVO.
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

	public WorkCenterVO getWorkCenterById(String pk) throws InvokeException {
		try {
			return new WorkCenterDao(this.getBB2Account()).getWorkCentersById(pk);
		} catch (DBAccessException e) {

			throw new InvokeException(e);
		}
	}

	public WorkCenterVO getWorkCenterById(String pk, boolean isGroup)
			throws InvokeException {
		try {
			// The isGroup flag is forwarded to the DAO. The two-argument DAO overload decides how
			// a group id is treated.
			return new WorkCenterDao(this.getBB2Account()).getWorkCentersById(pk,
					isGroup);
		} catch (DBAccessException e) {

			throw new InvokeException(e);
		}
	}

	public WorkCenterVO getWorkCenterOrGroupById(String pk)
			throws InvokeException {
		try {
			// This makes the same DAO call as the one-argument getWorkCenterById. No isGroup flag
			// is passed, so both methods return the same result for the same pk.
			return new WorkCenterDao(this.getBB2Account()).getWorkCentersById(pk);
		} catch (DBAccessException e) {

			throw new InvokeException(e);
		}
	}

	/**
	 * This is a paged search on three patterns. getWorkCenterByWcNumber with the same three
	 * arguments returns its total.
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
	 * Despite the name, this returns the int count for the three-pattern findWorkCenterByWcNumber.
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
	 * This is the count for the single-pattern findWorkCenterByWcNumber overload.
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
	 * A DAO failure surfaces as InvokeException and is never reported as false.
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
			// The paging here is page and pageSize, unlike the firstIndex and maxLength used by
			// the DAO-backed finders in this class.
			ListWorkCenterLoadExecuter executer = new ListWorkCenterLoadExecuter(
					agent, page, pageSize, this.getBB2Account());
			// This is an unchecked cast of the executer result. Element types are not verified
			// here, so a wrong element type only fails later, where an element is read.
			return (Collection<WorkCenterLoadListResult>) executer.execute();
		} catch (BizException ex) {
			throw new InvokeException(ex);
		}
	}

	/**
	 * This is the total for findWorkCenterLoadResults. The find is paged by page and pageSize, not
	 * by firstIndex and maxLength.
	 */
	public int getWorkCenterLoadResultsCount(WorkCenterLoadAgent agent)
			throws InvokeException {
		try {
			// The count comes from WorkCenterDao, while the matching page comes from
			// ListWorkCenterLoadExecuter. Both receive the same agent, so the same agent must be
			// passed to each for the page totals to agree.
			return new WorkCenterDao(this.getBB2Account())
					.getWorkCenterLoadListRestulsCount(agent);
		} catch (DBAccessException e) {

			throw new InvokeException(e);
		}
	}

	/**
	 * wcID and department are passed to WCLoadDao unchanged.
	 */
	public Collection<WorkCenterAgent> getWCLoadIDs(String wcID, String department)
			throws InvokeException {
		try {
			return new WCLoadDao(getBB2Account()).getWCLoadIDs(wcID, department);
		} catch (DBAccessException e) {

			throw new InvokeException(e);
		}
	}

	public Collection<WorkCenterLoadListResult> getWorkCenterLoadListResult(
			WCLoadAgent cAgent) throws InvokeException {
		try {
			GetWorkCenterLoadExecuter executer = new GetWorkCenterLoadExecuter(
					cAgent, this.getBB2Account());
			// The executer result is cast to the raw List, not to Collection. It must therefore be
			// a List, or a ClassCastException escapes unwrapped. The unchecked conversion to the
			// declared element type is not checked at runtime.
			return (List) executer.execute();
		} catch (BizException ex) {
			throw new InvokeException(ex);
		}
	}

	public Collection<WCLoadDetailResult> getWCLoadDetailResults(
			WCLoadAgent agnet) throws InvokeException {
		try {
			// This delegates to the DAO's getWCLoadDetailResults2 overload that takes the agent.
			return new WCLoadDao(this.getBB2Account()).getWCLoadDetailResults2(agnet);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}

	}

	public Collection<WCLoadDetailResult> getWCLoadDetailResults(String wcId)
			throws InvokeException {
		try {
			// This delegates to the getWCLoadDetailResults2 overload keyed by the work-center id
			// alone.
			return new WCLoadDao(this.getBB2Account()).getWCLoadDetailResults2(wcId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}

	}

	public Collection<WCLoadDetailResult> getWCLoadDetailResultsforWOItem(
			WorkOrderItemPK pk) throws InvokeException {
		try {
			return new WCLoadDao(this.getBB2Account())
					.getWCLoadDetailResultsforWOItem(pk);
		} catch (DBAccessException e) {

			throw new InvokeException(e);
		}
	}

	/**
	 * The agent carries the work center and date. The result is a single WCLoadOnDateResult, not a
	 * list.
	 */
	public WCLoadOnDateResult getWCLoadOnDate(WorkCenterOnDateAgent agent)
			throws InvokeException {
		try {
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
			UpdateToolCalibrationExecuter executer = new UpdateToolCalibrationExecuter(
					list, part_Pk, this.getBB2Account());
			return (Collection<ToolCalibrateListResult>) executer.execute();
		} catch (BizException ex) {
			throw new InvokeException(ex);
		}

	}

	/**
	 * This returns the Long produced by MakeToolCalibrationExecuter. The cast fails unwrapped if
	 * the executer returns another type.
	 */
	public Long makeToolCalibration(PartPK item_pk) throws InvokeException {
		try {
			MakeToolCalibrationExecuter executer = new MakeToolCalibrationExecuter(
					item_pk, this.getBB2Account());
			return (Long) executer.execute();
		} catch (BizException e) {

			throw new InvokeException(e);
		}
	}

	/**
	 * The delete goes straight to CalibrationDao rather than through an executer, so only a
	 * DBAccessException is wrapped.
	 */
	public void deleteCalibration(ToolCalibrationVO pk) throws InvokeException {
		try {
			new CalibrationDao(this.getBB2Account()).deleteCalibration(pk);
		} catch (DBAccessException e) {

			throw new InvokeException(e);
		}
	}

	/**
	 * This is an unfiltered paged list of calibrations. getAllCalibrationsCount gives the total.
	 */
	public Collection<ToolCalibrateListResult> findAllCalibrations(int firstIndex,
			int maxLength) throws InvokeException {
		try {
			return new CalibrationDao(this.getBB2Account()).findAllCalibrations(
					firstIndex, maxLength);
		} catch (DBAccessException e) {

			throw new InvokeException(e);
		}
	}

	public int getAllCalibrationsCount() throws InvokeException {
		try {
			return new CalibrationDao(this.getBB2Account()).getAllCalibrationsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<ToolCalibrationVO> findCalibrationByPart(String partNo,
			String serialNo) throws InvokeException {
		try {
			return new CalibrationDao(this.getBB2Account()).findCalibrationByPart(
					partNo, serialNo);
		} catch (DBAccessException e) {

			throw new InvokeException(e);
		}
	}

	public Collection<ToolCalibrateListResult> findCalibrationsByLocation(
			String location, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new CalibrationDao(this.getBB2Account())
					.findCalibrationsByLocation(location, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getCalibrationsCountByLocation(String location)
			throws InvokeException {
		try {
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
			return new CalibrationDao(this.getBB2Account())
					.getCalibrationsCountByInspectedBy(LastCalibrationRecedBy);
		} catch (DBAccessException e) {

			throw new InvokeException(e);
		}
	}

	/**
	 * days is forwarded to findCalibrationsByNextInspection.
	 * getCalibrationsByNextInspectionInDaysCount gives the matching total.
	 */
	public Collection<ToolCalibrateListResult> findCalibrationsByNextInspectionInDays(
			int days, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new CalibrationDao(this.getBB2Account())
					.findCalibrationsByNextInspection(days, firstIndex, maxLength);
		} catch (DBAccessException e) {

			throw new InvokeException(e);
		}
	}

	/**
	 * This is the paged list for getCalibrationsDueCount.
	 */
	public Collection<ToolCalibrateListResult> findCalibrationsDue(int firstIndex,
			int maxLength) throws InvokeException {
		try {
			return new CalibrationDao(this.getBB2Account())
					.findDueCalibrations(firstIndex, maxLength);
		} catch (DBAccessException e) {

			throw new InvokeException(e);
		}
	}

	public int getCalibrationsDueCount() throws InvokeException {
		try {
			return new CalibrationDao(this.getBB2Account()).getDueCalibrationsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getCalibrationsByNextInspectionInDaysCount(int days)
			throws InvokeException {
		try {
			return new CalibrationDao(this.getBB2Account()).getCalibrationsByNextInspectionCount(days);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<ToolCalibrateListResult> findCalibrationsByDate(Date fromDate,
			Date toDate, boolean isDate, PartPK selePartItem_Pk, String cableNo,
			int firstIndex, int maxLength) throws InvokeException {
		try {
			// This is the paged find for the date query. Pass matching dates, isDate and the part
			// key to getCalibrationsCountByDate so that the totals line up with the pages.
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
			return new CalibrationDao(this.getBB2Account()).findToolCalibrationsByPart(
					part_pk, firstIndex, maxLength);
		} catch (DBAccessException e) {

			throw new InvokeException(e);
		}
	}

	public int getToolCalibrationsByPartCount(PartPK part_pk)
			throws InvokeException {
		try {
			return new CalibrationDao(this.getBB2Account()).getToolCalibrationsByPartCount(part_pk);
		} catch (DBAccessException e) {

			throw new InvokeException(e);
		}
	}

	public Collection<ToolCalibrateListResult> findCalibrationsByAssignedTo(
			String assignedTo, int firstIndex, int maxLength)
			throws InvokeException {
		try {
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
		// Only the employee number is supplied. The rest of the approval record is filled in by
		// AddWorkInstructionApprovalExecuter.
		try {
			AddWorkInstructionApprovalExecuter executer = new AddWorkInstructionApprovalExecuter(
					approvedEmployeeNumber, this.getBB2Account());
			return (WorkInstructionApprovalVO) executer.execute();
		} catch (BizException ex) {
			throw new InvokeException(ex);
		}
	}
}
