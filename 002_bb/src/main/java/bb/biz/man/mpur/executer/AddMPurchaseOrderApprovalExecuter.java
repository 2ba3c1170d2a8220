package bb.biz.man.mpur.executer;

import bb.access.dao.PurchaseOrderDao;
import bb.access.dao.WorkOrderDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PurchaseOrderApprovalVO;
import bb.common2.BB2Account;

/**
 * Puts a user (by user name; the employee the user stands for) on the list of those who may
 * approve purchase orders.
 */
public class AddMPurchaseOrderApprovalExecuter extends Executer {

	private String userName;

	public AddMPurchaseOrderApprovalExecuter(String userName, BB2Account account) throws BizException {
		super(account);
		this.userName = userName == null ? null : userName.trim();
		append(new NotEmptyStringChecker("USER_NAME", this.userName));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		PurchaseOrderDao dao = new PurchaseOrderDao(getAccount());
		try {
			String employeeId = new WorkOrderDao(getAccount()).getEmployeeIdOfUser(userName);
			if (BB2Util.isEmptyString(employeeId))
				throw new BizException("USER_NAME", BIZReason.BIZBOX_USER_NOT_EXIST_FOR_THIS_EMPLOYEE, userName);
			if (dao.isPurchaseOrderApprovalExistent(employeeId))
				throw new BizException("PURCHASE_ORDER_APPROVAL", BIZReason.DUPLICATE_KEY_ITEM, userName);
			PurchaseOrderApprovalVO vo = new PurchaseOrderApprovalVO();
			vo.setEmployeeId(employeeId);
			vo.setUserName(userName);
			return dao.addPurchaseOrderApproval(vo);
		} catch (DBAccessException e) {
			throw new BizException(e, "PURCHASE_ORDER_APPROVAL", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
