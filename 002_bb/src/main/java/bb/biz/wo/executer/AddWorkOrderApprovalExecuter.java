package bb.biz.wo.executer;

import bb.access.dao.WorkOrderDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.WorkOrderApprovalVO;
import bb.common2.BB2Account;

/**
 * Puts a user (by user name; the employee the user stands for) on the list of those who may
 * approve work orders.
 */
public class AddWorkOrderApprovalExecuter extends Executer {

	private String userName;

	public AddWorkOrderApprovalExecuter(String userName, BB2Account account) throws BizException {
		super(account);
		this.userName = userName == null ? null : userName.trim();
		append(new NotEmptyStringChecker("USER_NAME", this.userName));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		WorkOrderDao dao = new WorkOrderDao(getAccount());
		try {
			String employeeId = dao.getEmployeeIdOfUser(userName);
			if (BB2Util.isEmptyString(employeeId))
				throw new BizException("USER_NAME", BIZReason.BIZBOX_USER_NOT_EXIST_FOR_THIS_EMPLOYEE, userName);
			if (dao.isWorkOrderApprovalExistent(employeeId))
				throw new BizException("WORK_ORDER_APPROVAL", BIZReason.WORK_ORDER_APPROVAL_ALREADY_EXIST, userName);
			WorkOrderApprovalVO vo = new WorkOrderApprovalVO();
			vo.setEmployeeId(employeeId);
			vo.setUserName(userName);
			return dao.addWorkOrderApproval(vo);
		} catch (DBAccessException e) {
			throw new BizException(e, "WORK_ORDER_APPROVAL", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
