/*
 * Marks an existing engineering change request approved. The constructor loads the stored record
 * and appends an existence checker, a user-name check and a filter targeting setLastUser. It
 * rejects a user whose employee ID has no ECR control entry. execute stamps the approval fields,
 * sets status OPEN, saves the record and returns the request read back by its number.
 */
package bb.biz.eng.executer;

import bb.access.dao.ECRequestDao;
import bb.access.po.EngineeringChangeRequest;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.eng.checker.EcrExistChecker;
import bb.biz.hr.checker.UserNameToTrueNameFilter;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.ECRReviewVO;
import bb.common2.BB2Account;

import java.util.Date;

import org.apache.log4j.Logger;

/**
 * 负责Approve一个ECR
 *
 */
public class ApproveECRExecuter extends Executer{
	
	private static Logger logger = Logger.getLogger(ApproveECRExecuter.class);
	
	private EngineeringChangeRequest po = null;//类似于EngineeringChangeRequestVO
	private ECRequestDao dao = null;
	
	public ApproveECRExecuter(String ecrNumber, BB2Account account) throws BizException{
		this.setAccount(account);
		dao = new ECRequestDao(this.getAccount());
		
		this.append(new EcrExistChecker("ECR", ecrNumber))
		.append(new NotEmptyStringChecker("USER_NAME", this.getUserName()));
		
		try {
			//取得ECR,不是VO
			po = dao.getECRequestPo(ecrNumber);
			
			this.append(new UserNameToTrueNameFilter(po, "USER_NAME", "setLastUser", this.getUserName()));
			
			//取得EMP_ID是否在ECR_CONTROL中的VO,不存在则抛出异常报错BIZReason.ECR_APPROVAL_NOT_EXIST
			ECRReviewVO approvalVo = dao.getECRControlByEmployeeId(this.getEmployeeID());
			
			if(approvalVo == null) {
				// This BizException is not a DBAccessException, so it leaves the constructor
				// directly rather than through the catch below.
				throw new BizException("ECR", BIZReason.ECR_APPROVAL_NOT_EXIST, this.getEmployeeID());
			}
		}catch(DBAccessException e) {
			// A database error is reported to the caller as a business error.
			e.printStackTrace();
			throw new BizException(e, "ECR", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	@Override
	public Object execute() throws BizException {
		try{
			po.setLastChangeDate(new Date());
			// The approver is whatever lastUser holds when execute runs, which is the field the
			// constructor's filter targets.
			po.setApproved(po.getLastUser());
			po.setApprovedDate(new Date());
			po.setStatus("OPEN");
			
			dao.updateECRequestPo(po);
			return dao.getECRequest(po.getEngineeringChangeRequestNumber());
		}catch(DBAccessException ex){
			throw new BizException(ex,"ECR",BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	
}
