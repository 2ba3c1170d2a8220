package bb.biz.wo.executer;

import bb.access.dao.DisassembleWorkOrderDao;
import bb.access.dao.WorkOrderDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.DisassembleWorkOrderApprovalVO;
import bb.common2.BB2Account;

/**
 * Puts a user (by user name; the employee the user stands for) on the list of those who may
 * approve disassemble work orders.
 */
public class AddDisassembleWorkOrderApprovalExecuter extends Executer {

	private String userName;

	public AddDisassembleWorkOrderApprovalExecuter(String userName, BB2Account account) throws BizException {
		super(account);
		this.userName = userName == null ? null : userName.trim();
		append(new NotEmptyStringChecker("USER_NAME", this.userName));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		DisassembleWorkOrderDao dao = new DisassembleWorkOrderDao(getAccount());
		try {
			String employeeId = new WorkOrderDao(getAccount()).getEmployeeIdOfUser(userName);
			if (BB2Util.isEmptyString(employeeId))
				throw new BizException("USER_NAME", BIZReason.BIZBOX_USER_NOT_EXIST_FOR_THIS_EMPLOYEE, userName);
			if (dao.isDisassembleWorkOrderApprovalExistent(employeeId))
				throw new BizException("DISASSEMBLE_WORK_ORDER_APPROVAL",
						BIZReason.DISASSEMBLE_WORK_ORDER_APPROVAL_ALREADY_EXIST, userName);
			DisassembleWorkOrderApprovalVO vo = new DisassembleWorkOrderApprovalVO();
			vo.setEmployeeId(employeeId);
			vo.setUserName(userName);
			return dao.addDisassembleWorkOrderApproval(vo);
		} catch (DBAccessException e) {
			throw new BizException(e, "DISASSEMBLE_WORK_ORDER_APPROVAL", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
