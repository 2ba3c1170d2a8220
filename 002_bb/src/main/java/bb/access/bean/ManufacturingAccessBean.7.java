package bb.access.bean;
import bb.access.dao.OperatingInstructionDao;
import bb.access.dao.PurchaseWorkSheetDao;
import bb.access.dao.WCLoadDao;
import bb.access.dao.WorkCalendarDao;
import bb.access.dao.WorkInstructionDao;
import bb.access.dao.WorkOrderDao;
import bb.biz.man.mpur.executer.MakeMPurchaseOrderFromMWorkSheetExecuter;
import bb.biz.man.mpur.executer.MakeMRequestForQuoteFromMWorkSheetExecuter;
import bb.biz.man.timeCards.executer.UpdateWorkCalendarExecuter;
import bb.common.BB2Part;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.InvokeException;
import bb.common.JobProcessSheetListResult;
import bb.common.JobProcessSheetResult;
import bb.common.OperatingInstructionsInspectStandardVO;
import bb.common.OperatingInstructionsManualVO;
import bb.common.OperatingInstructionsTypeVO;
import bb.common.OperatingOutputFileTypeVO;
import bb.common.PartPK;
import bb.common.PurchaseOrderListResult;
import bb.common.PurchaseWorkSheetItemWithRelatedInfoResult;
import bb.common.PurchaseWorkSheetPK;
import bb.common.PurchaseWorkSheetVO;
import bb.common.RequestForQuoteListResult;
import bb.common.WorkCalendarVO;
import bb.common.WorkCenterAgent;
import bb.common.WorkCenterRunTimeAgent;
import bb.common.WorkCenterRunTimeListResult;
import bb.common.WorkCenterRunTimeTotalResult;
import bb.common.WorkInstructionSeqAuditListResult;
import bb.common.WorkInstructionSummaryResult;
import bb.common.WorkOrderItemWCLoadResult;
import bb.common.box.ManufacturingBox;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.Set;

/**
 * Implements the manufacturing access operations, delegating purchase work
 * sheets, job process sheets, work instructions, work centers, work calendars
 * and operating instructions to their DAOs and executers, and wrapping their
 * exceptions as an InvokeException.
 */
public class ManufacturingAccessBean extends BasicBean implements ManufacturingBox {

    /*** Purchase Work Sheet ***/

    @Override
    public Collection<PurchaseOrderListResult> makePurchaseOrders(PurchaseWorkSheetVO pwsVO)
			throws InvokeException {
		try {
			// The executer's result is cast unchecked, so a wrong element type surfaces only when
			// a caller reads an element, not here. Executers report failures as BizException, not
			// DBAccessException, so this catch differs from the DAO-backed methods below.
			return (Collection<PurchaseOrderListResult>) new MakeMPurchaseOrderFromMWorkSheetExecuter(pwsVO, getBB2Account()).execute();
		} catch(BizException e){
			// The BizException is wrapped, not rethrown, so callers see only InvokeException and
			// must unwrap it to reach the cause.
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<RequestForQuoteListResult> makeRequestForQuotes(PurchaseWorkSheetVO pwsVO)
			throws InvokeException {
		try {
			// Same unchecked cast as makePurchaseOrders. The element type is fixed only by the
			// executer, so any change there must keep returning RequestForQuoteListResult items.
			return (Collection<RequestForQuoteListResult>) new MakeMRequestForQuoteFromMWorkSheetExecuter(pwsVO, getBB2Account()).execute();
		} catch(BizException e){
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<PurchaseWorkSheetVO> findAllPurchaseWorkSheet(int firstIndex, int maxLength)
			throws InvokeException {
		try{
			// The boolean is fixed to true here and in getAllPurchaseWorkSheetCount. Changing it
			// in one place only makes the total disagree with the pages.
			return new PurchaseWorkSheetDao(getBB2Account()).findAllPurchaseWorkSheet(true, firstIndex, maxLength);
		} catch(DBAccessException e){
			// DBAccessException is wrapped as InvokeException, so every failure crossing this bean
			// has a single checked type.
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllPurchaseWorkSheetCount()
			throws InvokeException {
		try{
			// Must keep the same true flag as findAllPurchaseWorkSheet.
			return new PurchaseWorkSheetDao(getBB2Account()).getAllPurchaseWorkSheetCount(true);
		} catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<PurchaseWorkSheetVO> findMyPurchaseWorkSheet(int firstIndex, int maxLength)
			throws InvokeException {
		try{
			// "My" sheets are resolved from the account's user name at call time, not from a
			// parameter. The hard-coded true flag must match the one passed by
			// getMyPurchaseWorkSheetByCount.
			return new PurchaseWorkSheetDao(getBB2Account()).findPurchaseWorkSheetByBizboxUser(getBB2Account().getUserName(), true, firstIndex, maxLength);
		} catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	@Override
	public int getMyPurchaseWorkSheetByCount()
			throws InvokeException {
		try{
			// Uses the same user name and true flag as findMyPurchaseWorkSheet, so the count stays
			// in step with the paged list.
			return new PurchaseWorkSheetDao(getBB2Account()).getPurchaseWorkSheetByCountByBizboxUser(getBB2Account().getUserName(), true);
		} catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<PurchaseWorkSheetVO> findPurchaseWorkSheetByEmployeeId(String employeeId, boolean isMfrPurchaseWorkSheet, int firstIndex, int maxLength)
			throws InvokeException {
		try{
			// The isMfrPurchaseWorkSheet flag comes from the caller here, while
			// getPurchaseWorkSheetByCountByEmployeeId always passes true. The count therefore
			// matches this list only when callers pass true.
			return new PurchaseWorkSheetDao(getBB2Account()).findPurchaseWorkSheetByEmployeeId(employeeId, isMfrPurchaseWorkSheet, firstIndex, maxLength);
		} catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	@Override
	public int getPurchaseWorkSheetByCountByEmployeeId(String employeeId)
			throws InvokeException {
		try{
			// The flag is fixed to true regardless of what the matching list call received.
			return new PurchaseWorkSheetDao(getBB2Account()).getPurchaseWorkSheetByCountByEmployeeId(employeeId, true);
		} catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<PurchaseWorkSheetVO> findPurchaseWorkSheetByEmployeeEmailLike(String employeeEmailLike, int firstIndex, int maxLength)
			throws InvokeException {
		try{
			// The like-pattern is handed to the DAO unchanged; no wildcards are added here. The
			// flag is fixed to true, as in the count method.
			return new PurchaseWorkSheetDao(getBB2Account()).findPurchaseWorkSheetByEmployeeEmailLike(employeeEmailLike, true, firstIndex, maxLength);
		} catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	@Override
	public int getPurchaseWorkSheetCountByEmployeeEmailLike(String employeeEmailLike)
			throws InvokeException {
		try{
			// Must use the same pattern and true flag as findPurchaseWorkSheetByEmployeeEmailLike.
			return new PurchaseWorkSheetDao(getBB2Account()).getPurchaseWorkSheetCountByEmployeeEmailLike(employeeEmailLike, true);
		} catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	@Override
	public PurchaseWorkSheetItemWithRelatedInfoResult initPurchaseWorkSheetItemForTool(PurchaseWorkSheetPK pk, String itemNum, PartPK partPk, BigDecimal qty) throws InvokeException {
		try {
			// The account's user name is passed along with the item data, so the initialized item
			// is attributed to the current user rather than to anyone named in pk.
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
			// firstIndex and maxLength pass through unchanged; paging bounds are interpreted only
			// by the DAO. Pair with getJobProcessSheetListResultsCountByLookup to compute page
			// totals.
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
			// woNumberLike is passed as-is. The matching count is
			// getJobProcessSheetListResultsCount, which must receive the same value.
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
			// A new DAO is built per call from the current account, so no DAO state is shared
			// between calls or users.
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
			// The current account's user name is appended to the caller's filters, so results are
			// scoped per user even though the interface signature has no user parameter.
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
			// Must receive the same filter values and user name as
			// findWorkInstructionSeqAuditListResults, so that count and page describe the same
			// result set.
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
			// This overload fills all five filter positions with empty strings and adds the
			// current user name. The count overload below uses the identical arguments, so both
			// must be edited together or the page count will not match the rows.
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
			// Must keep the same five empty-string filters and user name as the list overload
			// above; otherwise the total will disagree with the paged results.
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
			// The same agent should be passed to the list and count methods below so totals, pages
			// and counts describe one selection.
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
			// Paging is delegated unchanged; pair with getWorkCenterRunTimeListResultsCount using
			// the same agent.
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
			// Load results come from WCLoadDao, not WorkOrderDao, although the other work-center
			// queries use WorkOrderDao.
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
			// Updates go through an executer rather than WorkCalendarDao, unlike add and delete.
			// Any business checks the executer applies are therefore skipped by addWorkCalendar
			// and deleteWorkCalendar. The executer's failures arrive as BizException.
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
			// The whole set of work days goes to the DAO in one call; how an empty set is handled
			// is left to the DAO.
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
			// workDate is a Long key. A null value is passed through to the DAO without any check
			// here.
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
			// The date range and work filter must match those given to getAllWorkCalendar for page
			// counts to line up.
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
			// Returns a count despite the name; it is the total that goes with
			// findAllWorkCalendar.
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
			// Returns the DAO's VO rather than the argument, so callers should use the returned
			// object.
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
			// Paging values pass through unchanged; getAllOperatingInstructionsTypeCount supplies
			// the matching total.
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
			// As with types, the returned VO comes from the DAO and should replace the caller's
			// copy.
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
			// Returns the DAO's VO; callers should keep the returned instance.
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
			// Returns the DAO's VO; callers should keep the returned instance.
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
			// There is no matching count method for inspect standards in this class, unlike the
			// other operating-instruction kinds.
			return new OperatingInstructionDao(getBB2Account()).findAllOperatingInstructionsInspectStandard(firstIndex, maxLength);
		}
		catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
}
