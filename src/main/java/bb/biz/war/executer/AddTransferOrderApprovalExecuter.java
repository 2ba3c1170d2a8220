/*
 * Registers one approver row keyed by employee id. execute() rejects a duplicate, looks up the
 * user name through the sales order DAO and stores the pair through the transfer order DAO. It
 * returns the row converted to a value object by PVFactory.
 */
package bb.biz.war.executer;

import bb.access.dao.TransferOrderDao;
import bb.access.dao.SalesOrderDao;
import bb.access.po.PVFactory;
import bb.access.po.TransferOrderApproval;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

/**
 * Adds an employee to the transfer order approvers, under the user name of the employee's login. execute()
 * returns the stored entry.
 */
public class AddTransferOrderApprovalExecuter extends Executer {

	private String employeeId;

	public AddTransferOrderApprovalExecuter(String employeeId, BB2Account account) throws BizException {
		super(account);
		// The id is trimmed but not upper-cased, so the key keeps the case it was given.
		this.employeeId = employeeId == null ? null : employeeId.trim();
		append(new NotEmptyStringChecker("EMPLOYEE_ID", employeeId));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			TransferOrderDao dao = new TransferOrderDao(getAccount());
			if (dao.isExist(TransferOrderApproval.class, employeeId)) {
				throw new BizException("TRANSFER_ORDER_APPROVAL", BIZReason.TRANSFER_ORDER_APPROVAL_ALREADY_EXIST, employeeId);
			}
			// This runs after the duplicate test; an employee with no user name is refused with
			// BIZBOX_USER_NOT_EXIST_FOR_THIS_EMPLOYEE and nothing is stored.
			String userName = new SalesOrderDao(getAccount()).getUserNameByEmployeeId(employeeId);
			if (userName == null) {
				throw new BizException("EMPLOYEE_ID", BIZReason.BIZBOX_USER_NOT_EXIST_FOR_THIS_EMPLOYEE, employeeId);
			}
			TransferOrderApproval po = new TransferOrderApproval();
			po.setEmployeeId(employeeId);
			po.setUserName(userName);
			// The row is stored under the employee id, the same key the duplicate test uses.
			dao.add(po, employeeId);
			return PVFactory.getInstance().getVO(po);
		} catch (DBAccessException e) {
			throw new BizException(e, "TRANSFER_ORDER_APPROVAL", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
