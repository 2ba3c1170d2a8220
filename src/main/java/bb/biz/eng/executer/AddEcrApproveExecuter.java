/*
 * Registers an employee as an approver of engineering change requests. An employee already
 * recorded is refused, the user name comes from the sales order DAO, and a review record with the
 * id and user name is stored. Any database failure becomes SAVE_TO_DB_ERROR under ECR_APPROVAL.
 */
package bb.biz.eng.executer;

import bb.access.dao.ECRequestDao;
import bb.access.dao.SalesOrderDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.ECRReviewVO;
import bb.common2.BB2Account;

/**
 * Adds an employee to the approvers of engineering change requests, under the user name of the
 * employee's login. execute() returns the stored approver.
 */
public class AddEcrApproveExecuter extends Executer {

	private String employeeId;

	public AddEcrApproveExecuter(String employeeId, BB2Account account) throws BizException {
		super(account);
		// The id is trimmed once: the checker sees the raw argument, while the queries and the
		// stored record use this value.
		this.employeeId = employeeId == null ? null : employeeId.trim();
		append(new NotEmptyStringChecker("EMPLOYEE_ID", employeeId));
	}

	@Override
	public Object execute() throws BizException {
		try {
			ECRequestDao dao = new ECRequestDao(getAccount());
			if (dao.isECRControlRecorded(employeeId)) {
				throw new BizException("ECR_APPROVAL", BIZReason.ECR_APPROVAL_ALREADY_EXIST, employeeId);
			}
			String userName = new SalesOrderDao(getAccount()).getUserNameByEmployeeId(employeeId);
			// Without a matching login the employee is refused and nothing is stored.
			if (userName == null) {
				throw new BizException("EMPLOYEE_ID", BIZReason.BIZBOX_USER_NOT_EXIST_FOR_THIS_EMPLOYEE, employeeId);
			}
			ECRReviewVO vo = new ECRReviewVO();
			vo.setEmployeeId(employeeId);
			vo.setUserName(userName);
			return dao.addECRControl(vo);
		} catch (DBAccessException e) {
			throw new BizException(e, "ECR_APPROVAL", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
