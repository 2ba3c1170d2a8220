/*
 * Closes an open work-order time card and turns it into a saved time detail. The constructor
 * appends field checks, compares the card's status with the stored login status and keeps the card
 * in the vo field, which execute and addJobTime read later. execute loads the work center for its
 * hourly rate, measures the hours from log-on until now and folds them into the running per-piece
 * setup or run average of the work instruction sequence. It then saves the time detail, adding a
 * schedule row for machine work centers, marks the sequence finished when asked and finally
 * deletes the time card.
 */
package bb.biz.man.timeCards.executer;

import bb.access.dao.AppStoreDao;
import bb.access.dao.HumanResourceDao;
import bb.access.dao.PartDao;
import bb.access.dao.TimeCardDao;
import bb.access.dao.ToolDao;
import bb.access.dao.WorkCenterDao;
import bb.access.dao.WorkOrderDao;
import bb.access.dao.WorkOrderWorkInstructionDao;
import bb.access.po.EmployeeCard;
import bb.access.po.PVFactory;
import bb.access.po.WorkCenter;
import bb.access.po.WorkOrderWorkInstructionSequence;
import bb.biz.CommonUtil;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.biz.man.timeCards.checker.TimeCardsExistChecker;
import bb.biz.man.workCenter.checker.WorkCenterExistChecker;
import bb.common.BB2Part;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartBasicInfo;
import bb.common.PartPK;
import bb.common.ToolBasicInfo;
import bb.common.WorkOrderItemPK;
import bb.common.WorkOrderItemTimeDetailVO;
import bb.common.WorkOrderTimeCardVO;
import bb.common.WorkOrderWorkInstructionSequencePK;
import bb.common.WorkOrderWorkInstructionSequenceVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;

public class LogOffTimeCardsExecuter extends Executer {

	private WorkOrderTimeCardVO vo;
	
	public LogOffTimeCardsExecuter(WorkOrderTimeCardVO timeCardVo, BB2Account account) 
					throws BizException {
		setAccount(account);
		
		append(new NotNullChecker("TIME_CARD_VO", timeCardVo))
			.append(new NotNullChecker("TIME_CARD_PK", timeCardVo.getIi()))
			.append(new NotNullChecker("TOTAL_DONE_QTY", timeCardVo.getQuantity()))
			.append(new TimeCardsExistChecker(timeCardVo, true))
			.append(new NotEmptyStringChecker("EMPLOYEE_ID", timeCardVo.getEmployeeId()))
			.append(new NotEmptyStringChecker("WORK_ORDER_NUMBER", timeCardVo.getWorkOrderNumber()))
			.append(new NotEmptyStringChecker("WORK_ORDER_ITEM_NUMBER", timeCardVo.getWorkOrderItemNumber()))
			.append(new WorkCenterExistChecker("WORK_CENTER", timeCardVo.getWorkCenter(), true));
		
		// The status on the incoming card must match the status stored for that card key,
		// otherwise the log-off is refused with CAN_NOT_CHANGE_STATUS and a detail made of
		// employee id and key, such as E01.42.
		String oldStatus = getOldStatus(timeCardVo.getIi());
		if(!oldStatus.equals(timeCardVo.getStatus())){
			throw new BizException("LOG_OFF", BIZReason.CAN_NOT_CHANGE_STATUS, timeCardVo.getEmployeeId() + "." + timeCardVo.getIi());
		}
		
		vo = timeCardVo;
		
	}
 

	/** 
	 * @see bb.biz.Executer#execute()
	 */
	public Object execute() throws BizException {
		// A null card makes execute return null without doing anything.
		if(vo == null)
			return null;
		
		WorkOrderItemTimeDetailVO result = null;
		WorkOrderItemTimeDetailVO timeDetailVo = new WorkOrderItemTimeDetailVO();
		WorkCenter wcVo = getWorkCenterByPk(vo.getWorkCenter());

		// An unknown work center stops the log-off before anything is written.
		if(wcVo == null){
			throw new BizException("WORK_CENTER", BIZReason.WORK_CENTER_NOT_EXIST, vo.getWorkCenter());
		}
		//set time detail
		timeDetailVo.setWorkOrderNumber(vo.getWorkOrderNumber());
		timeDetailVo.setWorkOrderItemNumber(vo.getWorkOrderItemNumber());
		
		timeDetailVo.setWorkInstructionSequence(vo.getWorkInsctructionSequence());
		timeDetailVo.setPartNumber(vo.getPartNumber());
		timeDetailVo.setPartType(vo.getPartType());
		timeDetailVo.setPartFrom(vo.getPartFrom());
		timeDetailVo.setEmployeeId(vo.getEmployeeId());
		try {
			// A database failure while reading the description is swallowed, which leaves the
			// description unset without stopping the log-off.
			timeDetailVo.setDescription(CommonUtil.getPartDescription(new PartPK(timeDetailVo.getPartNumber(), timeDetailVo.getPartType()), timeDetailVo.getPartFrom(), super.getSystem()));
		} catch (DBAccessException e1) {
		}

		timeDetailVo.setWorkCenter(vo.getWorkCenter());
		timeDetailVo.setCost(wcVo.getRatePerHour()); 
		timeDetailVo.setQty(vo.getQuantity());
		timeDetailVo.setReject(vo.getRejectQty());
		timeDetailVo.setTimeOn(vo.getTimeOn());
		timeDetailVo.setTimeOff(new Date());
		// Hours are the elapsed milliseconds divided by 3,600,000; for example, a log-on at 08:00
		// and a log-off at 10:30 give 9,000,000 ms, which is 2.5 hours.
		float hrs = (timeDetailVo.getTimeOff().getTime() - timeDetailVo.getTimeOn().getTime())/(3600f*1000f);
		timeDetailVo.setHours(new BigDecimal(hrs));
		timeDetailVo.setWcActivity(vo.getStatus());
		timeDetailVo.setEmployee(vo.getEmployeeName());
		
		//update the averages of the work instruction sequence
		String seqNumber = vo.getWorkInsctructionSequence();
		// Averages are only touched when the card names a work instruction sequence.
		if(seqNumber != null && !seqNumber.trim().equals("")){
			//check the seq in the routings
			BB2Part part = new BB2Part(vo.getPartNumber(), vo.getPartType(), vo.getPartFrom());
			WorkOrderItemPK itemPk = new WorkOrderItemPK(vo.getWorkOrderNumber(),vo.getWorkOrderItemNumber());
			WorkOrderWorkInstructionSequence wowiSeqPo = getWOWISequenceInfo(itemPk, seqNumber);
			// When no matching sequence is found, the detail is saved without averages or
			// estimated hours.
			if(wowiSeqPo != null){
				// The factor is 1 when the stored average is not positive, so the first
				// measurement is taken as is; otherwise it is 2, which averages the old value with
				// the new one.
				long avgHrsFactor = 1;
				long avgSetupFactor = 1;
				if(wowiSeqPo.getAvgHrs().compareTo(BigDecimal.ZERO)>0){
					avgHrsFactor = 2;
				}
				if(wowiSeqPo.getAvgSetup().compareTo(BigDecimal.ZERO)>0){
					avgSetupFactor = 2;
				}
				//compute the average hours/setup
				BigDecimal total = vo.getQuantity().add(vo.getRejectQty());
				// Good and rejected pieces both count toward the total, and a zero total skips the
				// update so the per-piece division never divides by zero.
				if(total.compareTo(BigDecimal.ZERO)>0){
					if(vo.getStatus().equalsIgnoreCase("SETUP")){
						// Per-piece hours are averaged with the old setup value; for example, an
						// old value of 0.4 and 3 hours over 8 good and 2 rejected pieces give 0.3
						// per piece and a new average of (0.4 + 0.3) / 2 = 0.35.
						double newSetUpHrs = (wowiSeqPo.getAvgSetup().doubleValue()+hrs/total.doubleValue())/avgSetupFactor;
						wowiSeqPo.setAvgSetup(new BigDecimal(newSetUpHrs));
						
						// For setup, the estimate is the sequence's setup estimate as it stands.
						timeDetailVo.setEstHours(wowiSeqPo.getEstSetup());
					}else if(vo.getStatus().equalsIgnoreCase("RUN")){
						double newAvgHrs = (wowiSeqPo.getAvgHrs().doubleValue()+hrs/total.doubleValue())/avgHrsFactor;
						wowiSeqPo.setAvgHrs(new BigDecimal(newAvgHrs));
						
						// For run time, the estimate is the estimated hours per piece times the
						// good quantity only; for example, 0.25 × 8 = 2.
						timeDetailVo.setEstHours(wowiSeqPo.getEstHrs().multiply(vo.getQuantity()));						
					}
					// The sequence is written back for any status, including statuses that changed
					// neither average.
					saveWorkOrderWorkInstructionSeq(wowiSeqPo);
				}
			}			
		}
		// The saved detail returned here carries the key used for the schedule row, and it is also
		// what execute returns.
		result = saveTimeDetail(timeDetailVo);
		
		try{
			if(vo.isFinished())	{
				new WorkOrderWorkInstructionDao(getAccount()).finishWorkOrderWorkInstructionSequence(new WorkOrderWorkInstructionSequencePK(vo.getWorkOrderNumber(), vo.getWorkOrderItemNumber(), vo.getWorkInsctructionSequence()),vo.isFinished());
			}
			
			// Deleting the time card is the last step, after the detail and any sequence update.
			new TimeCardDao(getAccount()).deleteTimeCard(vo);
		}catch(DBAccessException e){
			throw new BizException(e, "TIME_CARDS", BIZReason.SAVE_TO_DB_ERROR);
		}
		return result;
	}
		
	/**
	 * Reads the status stored for the card key, and database errors surface as SAVE_TO_DB_ERROR.
	 */
	private String getOldStatus(Long pk) throws BizException{
		String result = null;
		try{
			result = new TimeCardDao(getAccount()).getOldLoginStatus(pk);
		}catch(DBAccessException e){
			throw new BizException(e, "TIME_CARDS", BIZReason.SAVE_TO_DB_ERROR);
		}
		return result;
	}
	
	/**
	 * execute treats a null result from this lookup as WORK_CENTER_NOT_EXIST.
	 */
	private WorkCenter getWorkCenterByPk(String workCenter) throws BizException{
		WorkCenter result = null;
		try{
			result = new WorkCenterDao(getAccount()).getWorkCenterPoById(workCenter);
		}catch(DBAccessException e){
			throw new BizException(e, "WORK_CENTER", BIZReason.FIND_WORK_CENTER_ERROR);
		}	
		return result;
	}
	
	
	/**
	 * The part, tool and employee lookups share one shape: a DAO read whose database failure
	 * becomes FIND_DB_ERROR, tagged with the entity.
	 */
	private PartBasicInfo getPartBasicInfo(PartPK pk) throws BizException{
		PartBasicInfo result = null;
		try{
			result = new PartDao(getAccount()).getPartBasicInfo(pk);
		}catch (DBAccessException ex) {
			throw new BizException(ex, "PART", BIZReason.FIND_DB_ERROR);
		}
		return result;
	}

	private ToolBasicInfo getToolBasicInfo(PartPK pk) throws BizException{
		ToolBasicInfo result = null;
		try{
			result = new ToolDao(getAccount()).getToolBasicInfo(pk);
		}catch (DBAccessException ex) {
			throw new BizException(ex, "TOOL", BIZReason.FIND_DB_ERROR);
		}
		return result;
	}
	
	private EmployeeCard getEmployeeInfo(String employeeId) throws BizException{
		EmployeeCard result = null;
		try{
			result = new HumanResourceDao(getAccount()).getEmployeeCardPoById(employeeId);
		}catch (DBAccessException ex) {
			throw new BizException(ex, "EMPLOYEE", BIZReason.FIND_DB_ERROR);
		}
		return result;
	}

	/**
	 * The parameter shadows the vo field, so here vo is the detail being saved, not the time card.
	 */
	private WorkOrderItemTimeDetailVO saveTimeDetail(WorkOrderItemTimeDetailVO vo) throws BizException {
		try{
			WorkOrderItemTimeDetailVO result = new WorkOrderDao(getAccount()).addWorkOrderItemTimeDetail(vo);
			// If vo.workCenter is a Machine, record the time in the schedule
			// table as well:
			WorkCenter wc = new WorkCenterDao(getAccount()).getWorkCenterPoById(vo.getWorkCenter());
			// Only work centers whose type is "Machine", in any letter case, also get a schedule
			// time row, which is built from the saved result so that its key is known.
			if (wc != null && "Machine".equalsIgnoreCase(wc.getWorkCenterType())) {
				addJobTime(result);
			}
		
			return result;
		}catch(DBAccessException e){
			throw new BizException(e, "WORK_ORDER_ITEM_TIME_DETAIL", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	/**
	 * 
	 * add the log-on time detail to schedule table.
	 * 
	 * @param vo the saved time detail
	 * @throws BizException
	 */	
	public void addJobTime(WorkOrderItemTimeDetailVO vo) throws BizException {
		// Without an employee id, the SQL gets a literal null in place of the :employeeID
		// placeholder, while the map still carries that key.
		String sql = "insert into app_m2_sch_time ";
		sql += " (job_id, time_detail_id, begin_time, end_time, emp_id) ";
		sql += " VALUES ";
		sql += " (:jobID, :timeDetailID, :beginTimeString, :endTimeString, ";
		if (vo.getEmployeeId() != null) {
			sql += " :employeeID ";
		} else {
			sql += " null ";
		}
		sql += " )";

		HashMap<String, Object> param = new HashMap<String, Object>();
		// jobID comes from the time card field, while the other values come from the saved detail
		// passed in, with the employee id trimmed.
		param.put("jobID", this.vo.getJobID());
		param.put("timeDetailID", vo.getIi());
		param.put("beginTimeString", vo.getTimeOn());
		param.put("endTimeString", vo.getTimeOff());
		param.put("employeeID", vo.getEmployeeId() != null ? vo.getEmployeeId().trim() : null);
		try {
			new AppStoreDao(getAccount()).updateAppData(sql, param);
		} catch (DBAccessException e) {
			throw new BizException(e, "WORK_ORDER_ITEM_TIME_DETAIL", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
	
	private void saveWorkOrderWorkInstructionSeq(WorkOrderWorkInstructionSequence po) throws BizException{
		try{
			// The persistent sequence is converted to a VO through PVFactory because the update
			// method takes a VO.
			WorkOrderWorkInstructionSequenceVO vo = (WorkOrderWorkInstructionSequenceVO)PVFactory.getInstance().getVO(po);
			new WorkOrderWorkInstructionDao(this.getAccount()).updateWorkOrderWorkInstructionSequence(vo);			
		}catch(DBAccessException e){
			throw new BizException(e, "WORK_INSTRUCTION", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
	
	private WorkOrderWorkInstructionSequence getWOWISequenceInfo(WorkOrderItemPK itemPk, String seqNumber) throws BizException{
		try{
			new WorkOrderDao(getAccount()).getWorkOrderItemSetID(itemPk);
			// The sequence is looked up by work order number, item number and sequence number
			// together.
			return new WorkOrderWorkInstructionDao(this.getAccount()).getWorkOrderWorkInstructionSequencePoByPk(
					new WorkOrderWorkInstructionSequencePK(itemPk.getWorkOrderNumber(), itemPk.getWorkOrderItemNumber(), seqNumber));	
		}catch(DBAccessException e){
			throw new BizException(e, "WORK_INSTRUCTION", BIZReason.FIND_DB_ERROR);
		}		
	}
}
