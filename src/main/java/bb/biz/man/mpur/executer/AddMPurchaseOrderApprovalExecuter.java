/*
 * Registers an employee as a purchase order approver. The id is trimmed and must be non-empty.
 * execute finds the employee's user name through SalesOrderDao and refuses an employee with no
 * user or one already on the approval list. It then stores the id together with that user name and
 * returns what addPurchaseOrderApproval returns.
 */
package bb.biz.man.mpur.executer;

import bb.access.dao.PurchaseOrderDao;
import bb.access.dao.SalesOrderDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PurchaseOrderApprovalVO;
import bb.common2.BB2Account;

/**
 * Puts an employee (by employee id; the user who stands for the employee) on the list of those
 * who may approve purchase orders.
 */
public class AddMPurchaseOrderApprovalExecuter extends Executer {

	private String employeeId;

	public AddMPurchaseOrderApprovalExecuter(String employeeId, BB2Account account) throws BizException {
		super(account);
		this.employeeId = employeeId == null ? null : employeeId.trim();
		append(new NotEmptyStringChecker("EMPLOYEE_ID", this.employeeId));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		PurchaseOrderDao dao = new PurchaseOrderDao(getAccount());
		try {
			String userName = new SalesOrderDao(getAccount()).getUserNameByEmployeeId(employeeId);
			// The user lookup comes first, so an employee without a user is reported even if an
			// approval row already exists.
			if (BB2Util.isEmptyString(userName))
				throw new BizException("EMPLOYEE_ID", BIZReason.BIZBOX_USER_NOT_EXIST_FOR_THIS_EMPLOYEE, employeeId);
			if (dao.isPurchaseOrderApprovalExistent(employeeId))
				throw new BizException("PURCHASE_ORDER_APPROVAL", BIZReason.DUPLICATE_KEY_ITEM, employeeId);
			PurchaseOrderApprovalVO vo = new PurchaseOrderApprovalVO();
			vo.setEmployeeId(employeeId);
			// The user name is stored with the id because ApproveMPurchaseOrderExecuter finds
			// approvers by the current user name.
			vo.setUserName(userName);
			return dao.addPurchaseOrderApproval(vo);
		} catch (DBAccessException e) {
			throw new BizException(e, "PURCHASE_ORDER_APPROVAL", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
