package bb.access.bean;
import bb.access.dao.OnLoanDao;
import bb.access.dao.OperatingInstructionDao;
import bb.access.dao.TimeCardDao;
import bb.access.dao.WorkInstructionDao;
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
import bb.common.BB2Part;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.InspectionItemPK;
import bb.common.InspectionItemVO;
import bb.common.InspectionReportInfoVO;
import bb.common.InspectionReportInspectMethodVO;
import bb.common.InspectionReportVO;
import bb.common.InvokeException;
import bb.common.MiscDocAgent;
import bb.common.OIPrincipalVO;
import bb.common.OnloanDocumentVO;
import bb.common.OperatingInstructionsVO;
import bb.common.PartPK;
import bb.common.WorkInstructionVO;
import bb.common.WorkOrderTimeCardVO;
import bb.common.box.ManufacturingBox;
import bb.doc.FTPOnloanDocDeleteExecuter;
import bb.doc.FTPOnloanDocDownloadExecuter;
import bb.doc.FTPOnloanDocUploadExecuter;
import java.util.Collection;
import java.util.Map;

// Each method delegates to a DAO or executer and wraps failures in an InvokeException.
public class ManufacturingAccessBean extends BasicBean
	implements ManufacturingBox  {


	/**
	 * A new DAO is built for every call from the current getBB2Account(), so no DAO state carries
	 * over between calls.
	 */
	public int getAllOperatingInstructionsInspectStandardCount() throws InvokeException{
		try{
			return new OperatingInstructionDao(getBB2Account()).getAllOperatingInstructionsInspectStandardCount();
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}
	public InspectionReportInspectMethodVO addInspectionReportInspectMethod(InspectionReportInspectMethodVO inspectionReportInspectMethod) throws InvokeException{
		try{
			return new OperatingInstructionDao(getBB2Account()).addInspectionReportInspectMethod(inspectionReportInspectMethod);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	public void updateInspectionReportInspectMethod(InspectionReportInspectMethodVO inspectionReportInspectMethod) throws InvokeException{
		try{
			new OperatingInstructionDao(getBB2Account()).updateInspectionReportInspectMethod(inspectionReportInspectMethod);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	public InspectionReportInspectMethodVO getInspectionReportInspectMethod(int id) throws InvokeException{
		try{
			return new OperatingInstructionDao(getBB2Account()).getInspectionReportInspectMethod(id);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	public boolean isInspectionReportInspectMethodExist(int id) throws InvokeException{
		try{
			return new OperatingInstructionDao(getBB2Account()).isInspectionReportInspectMethodExist(id);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	public void deleteInspectionReportInspectMethod(int id) throws InvokeException{
		try{
			new OperatingInstructionDao(getBB2Account()).deleteInspectionReportInspectMethod(id);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	/**
	 * The start and count arguments are passed to the DAO unchanged.
	 * getAllInspectionReportInspectMethodCount gives the total needed to page through them.
	 */
	public Collection<InspectionReportInspectMethodVO> findAllInspectionReportInspectMethod(int start,int count) throws InvokeException{
		try{
			return new OperatingInstructionDao(getBB2Account()).findAllInspectionReportInspectMethod(start, count);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	public int getAllInspectionReportInspectMethodCount() throws InvokeException{
		try{
			return new OperatingInstructionDao(getBB2Account()).getAllInspectionReportInspectMethodCount();
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	public InspectionItemVO addInspectionItem(InspectionItemVO inspectionItem) throws InvokeException{
		try{
			return new OperatingInstructionDao(getBB2Account()).addInspectionItem(inspectionItem);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	public void updateInspectionItem(InspectionItemVO inspectionItem) throws InvokeException{
		try{
			new OperatingInstructionDao(getBB2Account()).updateInspectionItem(inspectionItem);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	public InspectionItemVO getInspectionItem(InspectionItemPK pk) throws InvokeException{
		try{
			return new OperatingInstructionDao(getBB2Account()).getInspectionItem(pk);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	public boolean isInspectionItemExist(InspectionItemPK pk) throws InvokeException{
		try{
			return new OperatingInstructionDao(getBB2Account()).isInspectionItemExist(pk);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	public void deleteInspectionItem(InspectionItemPK pk) throws InvokeException{
		try{
			new OperatingInstructionDao(getBB2Account()).deleteInspectionItem(pk);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	/**
	 * Items are listed per operating instruction type id. getAllInspectionItemCount takes that
	 * same id for the total.
	 */
	public Collection<InspectionItemVO> findAllInspectionItem(int OITypeId, int start,int count) throws InvokeException{
		try{
			return new OperatingInstructionDao(getBB2Account()).findAllInspectionItem(OITypeId, start, count);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	public int getAllInspectionItemCount(int operatingInstructionsTypeId) throws InvokeException{
		try{
			return new OperatingInstructionDao(getBB2Account()).getAllInspectionItemCount(operatingInstructionsTypeId);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	/**
	 * Adding or updating an inspection report goes through an executer, while reading it goes
	 * through the DAO. The add result is cast to InspectionReportVO from the executer's untyped
	 * return.
	 */
	public InspectionReportVO addInspectionReport(InspectionReportVO inspectionReport) throws InvokeException{
		try{
			return (InspectionReportVO) new AddInspectionReportExecuter(inspectionReport, getBB2Account()).execute();
		}catch(BizException e){
			throw new InvokeException(e);
		}
	}

	public void updateInspectionReport(InspectionReportVO inspectionReport) throws InvokeException{
		try{
			new UpdateInspectionReportExecuter(inspectionReport, getBB2Account()).execute();
		}catch(BizException e){
			throw new InvokeException(e);
		}
	}

	public InspectionReportVO getInspectionReport(String inspectionReportNumber) throws InvokeException{
		try{
			return new OperatingInstructionDao(getBB2Account()).getInspectionReport(inspectionReportNumber);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	public boolean isInspectionReportExist(String inspectionReportNumber) throws InvokeException{
		try{
			return new OperatingInstructionDao(getBB2Account()).isInspectionReportExist(inspectionReportNumber);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged search by report number and operating instruction number. getInspectionReportCount
	 * takes the same two filters for the total.
	 */
	public Collection<InspectionReportInfoVO> findInspectionReport(String irNumber, String oiNumber, int start,int count) throws InvokeException{
		try{
			return new OperatingInstructionDao(getBB2Account()).findInspectionReport(irNumber, oiNumber, start, count);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	public int getInspectionReportCount(String irNumber, String oiNumber) throws InvokeException{
		try{
			return new OperatingInstructionDao(getBB2Account()).getInspectionReportCount(irNumber, oiNumber);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	/**
	 * The executer returns an untyped result that is cast to OperatingInstructionsVO. The returned
	 * object, not the argument, is the one to use after the add.
	 */
	public OperatingInstructionsVO addOperatingInstructions(OperatingInstructionsVO operatingInstructions) throws InvokeException{
		try{
			return (OperatingInstructionsVO) new AddOperatingInstructionExecuter(operatingInstructions, getBB2Account()).execute();
		}catch(BizException e){
			throw new InvokeException(e);
		}
	}

	public void updateOperatingInstructions(OperatingInstructionsVO operatingInstructions) throws InvokeException{
		try{
			new UpdateOperatingInstructionExecuter(operatingInstructions, getBB2Account()).execute();
		}catch(BizException e){
			throw new InvokeException(e);
		}
	}

	public OperatingInstructionsVO getOperatingInstructions(String operatingInstructionsNumber) throws InvokeException{
		try{
			return new OperatingInstructionDao(getBB2Account()).getOperatingInstructions(operatingInstructionsNumber);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	public void deleteOperatingInstructions(String operatingInstructionsNumber) throws InvokeException{
		try{
			new OperatingInstructionDao(getBB2Account()).deleteOperatingInstructions(operatingInstructionsNumber);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	public boolean isOperatingInstructionsExist(String operatingInstructionsNumber) throws InvokeException{
		try{
			return new OperatingInstructionDao(getBB2Account()).isOperatingInstructionsExist(operatingInstructionsNumber);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	/**
	 * Cancelling goes straight to the DAO, while the other status changes below go through
	 * executers that throw BizException. Here only DBAccessException is caught and wrapped.
	 */
	public void changeOperatingInstructionsStatusToCancel(OperatingInstructionsVO operatingInstructions) throws InvokeException{
		try{
			new OperatingInstructionDao(getBB2Account()).changeOperatingInstructionsStatusToCancel(operatingInstructions);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	/**
	 * The nine filter strings are passed positionally to the DAO. getOperatingInstructionsCount
	 * takes the same filters in the same order, so keep both signatures aligned or the page count
	 * will not match the rows returned.
	 */
	public Collection<OperatingInstructionsVO> findOperatingInstructions(String oiNumber, String woAndItemNumber, String type, String responser, String project, String serial, String staff, String status, String irNumber, int start,int count) throws InvokeException{
		try{
			return new OperatingInstructionDao(getBB2Account()).findOperatingInstructions(oiNumber, woAndItemNumber, type, responser, project, serial,
					staff, status, irNumber, start, count);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	/**
	 * Must receive the same filters as findOperatingInstructions to give the total for its paged
	 * results.
	 */
	public int getOperatingInstructionsCount(String oiNumber, String woAndItemNumber, String type, String responser, String project, String serial, String staff, String status, String irNumber) throws InvokeException{
		try{
			return new OperatingInstructionDao(getBB2Account()).getOperatingInstructionsCount(oiNumber, woAndItemNumber, type, responser, project, serial,
					staff, status, irNumber);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	/**
	 * The status is passed as the literal "NOT APPROVED" and must match the value the DAO filters
	 * on. The paired count method uses the same literal, so change both together to keep the page
	 * total consistent.
	 */
	public Collection<OperatingInstructionsVO> findNotApprovedOperatingInstructions(int start, int count) throws InvokeException{
		try{
			return new OperatingInstructionDao(getBB2Account()).findOperatingInstructionsByStatus("NOT APPROVED", start, count);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	/**
	 * Uses the same "NOT APPROVED" literal as findNotApprovedOperatingInstructions, so the count
	 * matches the pages it returns.
	 */
	public int getNotApprovedOperatingInstructionsCount() throws InvokeException{
		try{
			return new OperatingInstructionDao(getBB2Account()).getOperatingInstructionsCountByStatus("NOT APPROVED");
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	/**
	 * The status literal "OPEN" must stay in step with getOpenOperatingInstructionsCount.
	 */
	public Collection<OperatingInstructionsVO> findOpenOperatingInstructions(int start, int count) throws InvokeException{
		try{
			return new OperatingInstructionDao(getBB2Account()).findOperatingInstructionsByStatus("OPEN", start, count);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	public int getOpenOperatingInstructionsCount() throws InvokeException{
		try{
			return new OperatingInstructionDao(getBB2Account()).getOperatingInstructionsCountByStatus("OPEN");
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	/**
	 * The status literal is "PAUSE", not "PAUSED". It must stay in step with
	 * getPausedOperatingInstructionsCount.
	 */
	public Collection<OperatingInstructionsVO> findPausedOperatingInstructions(int start, int count) throws InvokeException{
		try{
			return new OperatingInstructionDao(getBB2Account()).findOperatingInstructionsByStatus("PAUSE", start, count);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	public int getPausedOperatingInstructionsCount() throws InvokeException{
		try{
			return new OperatingInstructionDao(getBB2Account()).getOperatingInstructionsCountByStatus("PAUSE");
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged list, paired with getRequestInspectionOperatingInstructionsCount for the total.
	 */
	public Collection<OperatingInstructionsVO> findRequestInspectionOperatingInstructions(int start, int count) throws InvokeException {
		try{
			return new OperatingInstructionDao(getBB2Account()).findRequestInspectionOperatingInstructions(start, count);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	public int getRequestInspectionOperatingInstructionsCount() throws InvokeException {
		try{
			return new OperatingInstructionDao(getBB2Account()).getRequestInspectionOperatingInstructionsCount();
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged list, paired with getOperatingInstructionsCanCloseCount for the total.
	 */
	public Collection<OperatingInstructionsVO> findOperatingInstructionsCanClose(int start, int count) throws InvokeException{
		try{
			return new OperatingInstructionDao(getBB2Account()).findOperatingInstructionsCanClose(start, count);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	public int getOperatingInstructionsCanCloseCount() throws InvokeException {
		try{
			return new OperatingInstructionDao(getBB2Account()).getOperatingInstructionsCanCloseCount();
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	/**
	 * Each state change on an operating instruction (approve, pause, continue, finish, cancel
	 * finish, request inspection, close) is run by its own executer. A BizException from the
	 * executer is rethrown as an InvokeException.
	 */
	public void approveOperatingInstructions(OperatingInstructionsVO operatingInstructions)throws InvokeException{
		try{
			new ApproveOperatingInstructionExecuter(operatingInstructions, getBB2Account()).execute();
		}catch(BizException e){
			throw new InvokeException(e);
		}
	}

	public void pauseOperatingInstructions(OperatingInstructionsVO operatingInstructions)throws InvokeException{
		try{
			new PauseOperatingInstructionExecuter(operatingInstructions, getBB2Account()).execute();
		}catch(BizException e){
			throw new InvokeException(e);
		}
	}

	public void continueOperatingInstructions(OperatingInstructionsVO operatingInstructions)throws InvokeException{
		try{
			new ContinueOperatingInstructionExecuter(operatingInstructions, getBB2Account()).execute();
		}catch(BizException e){
			throw new InvokeException(e);
		}
	}

	public void finishOperatingInstructions(OperatingInstructionsVO operatingInstructions)throws InvokeException{
		try{
			new FinishOperatingInstructionExecuter(operatingInstructions, getBB2Account()).execute();
		}catch(BizException e){
			throw new InvokeException(e);
		}
	}

	public void cancelFinishOperatingInstructions(OperatingInstructionsVO operatingInstructions)throws InvokeException{
		try{
			new CancelFinishOperatingInstructionExecuter(operatingInstructions, getBB2Account()).execute();
		}catch(BizException e){
			throw new InvokeException(e);
		}
	}

	public void requestInspectionForOperatingInstructions(OperatingInstructionsVO operatingInstructions)throws InvokeException{
		try{
			new RequestInspectionForOperatingInstructionExecuter(operatingInstructions, getBB2Account()).execute();
		}catch(BizException e){
			throw new InvokeException(e);
		}
	}

	public void closeOperatingInstructions(OperatingInstructionsVO operatingInstructions)throws InvokeException{
		try{
			new CloseOperatingInstructionExecuter(operatingInstructions, getBB2Account()).execute();
		}catch(BizException e){
			throw new InvokeException(e);
		}
	}

	/**
	 * Passes null for the staff sign, so only the related inspector sign is handed to reverseSign.
	 * reverseStaffSign is the mirror case with the null in the other position.
	 */
	public void reverseRelatedInspectorSign(String operatingInstructionsNumber, String relatedInspectorSign)throws InvokeException{
		try{
			new OperatingInstructionDao(getBB2Account()).reverseSign(operatingInstructionsNumber, null, relatedInspectorSign);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	/**
	 * Passes null for the related inspector sign, so only the staff sign is handed to reverseSign.
	 * Swapping the argument order would reverse the wrong signature.
	 */
	public void reverseStaffSign(String operatingInstructionsNumber, String staffSign)throws InvokeException{
		try{
			new OperatingInstructionDao(getBB2Account()).reverseSign(operatingInstructionsNumber, staffSign, null);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	public void reverseResultSign(String operatingInstructionsNumber)throws InvokeException{
		try{
			new OperatingInstructionDao(getBB2Account()).reverseResultSign(operatingInstructionsNumber);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	/**
	 * Works on work instructions through WorkInstructionDao rather than the operating instruction
	 * DAO.
	 */
	public void updateDefaultStatus(WorkInstructionVO workInstruct) throws InvokeException {
		try{
			new WorkInstructionDao(getBB2Account()).updateDefaultStatus(workInstruct);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	/**
	 * Looks up the default work instruction set id for the given part through WorkInstructionDao.
	 */
	public String getDefaultWISetId(BB2Part part) throws InvokeException {
		try{
			return new WorkInstructionDao(getBB2Account()).getDefaultWISetId(part);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	/**
	 * The executer returns an untyped result that is cast to a collection of OnloanDocumentVO.
	 * Only BizException is wrapped here, so an unchecked exception from the upload passes through
	 * unwrapped.
	 */
	public Collection<OnloanDocumentVO> uploadOrUpdateOnloanDoc(MiscDocAgent miscDocAgent) throws InvokeException {
		try {
			return (Collection<OnloanDocumentVO>)new FTPOnloanDocUploadExecuter(miscDocAgent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Unlike the DAO-backed methods, this catches every Exception, including unchecked ones, so
	 * any failure in the download executer reaches the caller as an InvokeException rather than
	 * escaping unwrapped.
	 */
	public BB2File downloadOnloanDoc(MiscDocAgent miscDocAgent) throws InvokeException {
		BB2File result = null;
		try {
			result = (BB2File) new FTPOnloanDocDownloadExecuter(miscDocAgent, getBB2Account()).execute();
		} catch (Exception e) {
			throw new InvokeException(e);
		}
		return result;
	}

	/**
	 * Catches every Exception, as the download does, so runtime failures from the delete executer
	 * are also wrapped in an InvokeException. The returned collection comes from the executer's
	 * untyped result and is cast here.
	 */
	public Collection<OnloanDocumentVO> deleteOnloanDoc(MiscDocAgent miscDocAgent) throws InvokeException {
		try {
			return (Collection<OnloanDocumentVO>) new FTPOnloanDocDeleteExecuter(miscDocAgent, getBB2Account()).execute();
		} catch (Exception e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The id is a boxed Long and is passed to OnLoanDao as given.
	 */
	public OnloanDocumentVO getOnloanDocumentByID(Long id) throws InvokeException {
		try{
			return new OnLoanDao(getBB2Account()).getOnloanDocumentByID(id);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	public OIPrincipalVO getOIPrincipal() throws InvokeException {
		try{
			return new OperatingInstructionDao(getBB2Account()).getOIPrincipal();
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	public void updateOIPrincipal(OIPrincipalVO vo) throws InvokeException {
		try{
			new OperatingInstructionDao(getBB2Account()).updateOIPrincipal(vo);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	/**
	 * Adding a principal goes through an executer and casts its result, while reading and updating
	 * it go straight to the DAO.
	 */
	public OIPrincipalVO addOIPrincipal(OIPrincipalVO vo) throws InvokeException {
		try{
			return (OIPrincipalVO)new AddOIPrincipalExecuter(vo, getBB2Account()).execute();
		}catch(BizException e){
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged per-user listing. getOperatingInstructionsUserStatisticalCount takes the same three
	 * filters for the total.
	 */
	public Collection<OperatingInstructionsVO> findOperatingInstructionsUserStatistical(String userName, String type, String responsibility,
			int start, int count) throws InvokeException{
		try{
			return new OperatingInstructionDao(getBB2Account()).findOperatingInstructionsUserStatistical(userName, type, responsibility, start, count);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	public int getOperatingInstructionsUserStatisticalCount(String userName, String type, String responsibility) throws InvokeException{
		try{
			return new OperatingInstructionDao(getBB2Account()).getOperatingInstructionsUserStatisticalCount(userName, type, responsibility);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	/**
	 * The inactive flag and the part key go to an executer. A BizException is rethrown as an
	 * InvokeException.
	 */
	public void updateInactiveTool(PartPK pk, boolean inactive) throws InvokeException {
		try {
			new UpdateInactiveToolExecuter(pk,inactive, getBB2Account()).execute();
		} catch(BizException e){
			throw new InvokeException(e);

		}
	}

	/**
	 * The method names here say "Properies", while the DAO methods say "EmpWoAndVend". The raw
	 * clientMap is passed through unchanged. Paging uses start and count, matched by the count
	 * method below.
	 */
	public Collection<WorkOrderTimeCardVO> findTimeCardsByProperies(String empID,
			String workTeam, String woNo,String vendorId,Map clientMap, int start,int count) throws InvokeException{
		try {
			return new TimeCardDao(getBB2Account()).findTimeCardsByEmpWoAndVend(empID, workTeam, woNo,vendorId,clientMap, start, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Despite the get prefix, this returns the total number of matching time cards for the same
	 * filters as findTimeCardsByProperies.
	 */
	public int getTimeCardsByProperies(String empID, String workTeam, String woNo,String vendorId,Map clientMap) throws InvokeException{
		try {
			return new TimeCardDao(getBB2Account()).getTimeCardsByEmpWoAndVend(empID, workTeam, woNo,vendorId,clientMap);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

}
