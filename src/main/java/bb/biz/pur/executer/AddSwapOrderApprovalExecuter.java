/*
 * Registers one employee as a swap order approver. It refuses an employee already present in
 * SwapOrderApproval and looks up the employee's login user name. It then adds the entry, keyed by
 * employee id, through SwapOrderDao and returns it converted to a value object by PVFactory.
 */
package bb.biz.pur.executer;

import bb.access.dao.SwapOrderDao;
import bb.access.dao.SalesOrderDao;
import bb.access.po.PVFactory;
import bb.access.po.SwapOrderApproval;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

/**
 * Adds an employee to the swap order approvers, under the user name of the employee's login. execute()
 * returns the stored entry.
 */
public class AddSwapOrderApprovalExecuter extends Executer {

	private String employeeId;

	public AddSwapOrderApprovalExecuter(String employeeId, BB2Account account) throws BizException {
		super(account);
		this.employeeId = employeeId == null ? null : employeeId.trim();
		append(new NotEmptyStringChecker("EMPLOYEE_ID", employeeId));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			SwapOrderDao dao = new SwapOrderDao(getAccount());
			// Existence is checked by primary key, the trimmed employee id, so a repeated add
			// fails with an already-exists error before any write.
			if (dao.isExist(SwapOrderApproval.class, employeeId)) {
				throw new BizException("SWAP_ORDER_APPROVAL", BIZReason.SWAP_ORDER_APPROVAL_ALREADY_EXIST, employeeId);
			}
			// An employee without a login user name cannot become an approver.
			String userName = new SalesOrderDao(getAccount()).getUserNameByEmployeeId(employeeId);
			if (userName == null) {
				throw new BizException("EMPLOYEE_ID", BIZReason.BIZBOX_USER_NOT_EXIST_FOR_THIS_EMPLOYEE, employeeId);
			}
			SwapOrderApproval po = new SwapOrderApproval();
			po.setEmployeeId(employeeId);
			po.setUserName(userName);
			dao.add(po, employeeId);
			// The returned value object is made from the object just added, not read back from the
			// database.
			return PVFactory.getInstance().getVO(po);
		} catch (DBAccessException e) {
			throw new BizException(e, "SWAP_ORDER_APPROVAL", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
