/*
 * Finds the approver entry by the trimmed employee id, looks up the user name for that employee
 * through SalesOrderDao, stores the name on the entry and returns the entry converted by
 * PVFactory. Only the user name changes; no other field of the value object is read.
 */
package bb.biz.war.executer;

import bb.access.dao.TransferOrderDao;
import bb.access.dao.SalesOrderDao;
import bb.access.po.PVFactory;
import bb.access.po.TransferOrderApproval;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.TransferOrderApprovalVO;
import bb.common2.BB2Account;

/**
 * Refreshes an entry of the transfer order approvers: the user name is taken again from the employee's login.
 * execute() returns the stored entry.
 */
public class UpdateTransferOrderApprovalExecuter extends Executer {

	private TransferOrderApprovalVO vo;

	public UpdateTransferOrderApprovalExecuter(TransferOrderApprovalVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("TRANSFER_ORDER_APPROVAL", vo));
		if (vo != null) {
			append(new NotEmptyStringChecker("EMPLOYEE_ID", vo.getEmployeeId()));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			TransferOrderDao dao = new TransferOrderDao(getAccount());
			// The id is only trimmed, not upper-cased, so the lookup depends on the letter case
			// given.
			TransferOrderApproval po = (TransferOrderApproval) dao.findPoByPk(TransferOrderApproval.class, vo.getEmployeeId().trim());
			if (po == null) {
				throw new BizException("TRANSFER_ORDER_APPROVAL", BIZReason.TRANSFER_ORDER_APPROVAL_NOT_EXIST, vo.getEmployeeId());
			}
			// The lookup uses the id stored on the entry, not the one from the value object.
			String userName = new SalesOrderDao(getAccount()).getUserNameByEmployeeId(po.getEmployeeId());
			// A null name means there is no user for this employee, and the entry is left
			// unchanged.
			if (userName == null) {
				throw new BizException("EMPLOYEE_ID", BIZReason.BIZBOX_USER_NOT_EXIST_FOR_THIS_EMPLOYEE, po.getEmployeeId());
			}
			po.setUserName(userName);
			dao.update(po);
			return PVFactory.getInstance().getVO(po);
		} catch (DBAccessException e) {
			throw new BizException(e, "TRANSFER_ORDER_APPROVAL", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
