/*
 * Refreshes a swap order approver's user name. The employee id is used trimmed to load the stored
 * entry. The user name for that employee must exist; it replaces the stored one and the entry is
 * updated. The stored entry is returned as a value object.
 */
package bb.biz.pur.executer;

import bb.access.dao.SwapOrderDao;
import bb.access.dao.SalesOrderDao;
import bb.access.po.PVFactory;
import bb.access.po.SwapOrderApproval;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.SwapOrderApprovalVO;
import bb.common2.BB2Account;

/**
 * Refreshes an entry of the swap order approvers: the user name is taken again from the employee's login.
 * execute() returns the stored entry.
 */
public class UpdateSwapOrderApprovalExecuter extends Executer {

	private SwapOrderApprovalVO vo;

	public UpdateSwapOrderApprovalExecuter(SwapOrderApprovalVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("SWAP_ORDER_APPROVAL", vo));
		// The employee id check is only registered when the value object exists, since reading its
		// id would otherwise throw.
		if (vo != null) {
			append(new NotEmptyStringChecker("EMPLOYEE_ID", vo.getEmployeeId()));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			SwapOrderDao dao = new SwapOrderDao(getAccount());
			// The id is trimmed for the lookup, but the error below reports it as sent.
			SwapOrderApproval po = (SwapOrderApproval) dao.findPoByPk(SwapOrderApproval.class, vo.getEmployeeId().trim());
			if (po == null) {
				throw new BizException("SWAP_ORDER_APPROVAL", BIZReason.SWAP_ORDER_APPROVAL_NOT_EXIST, vo.getEmployeeId());
			}
			String userName = new SalesOrderDao(getAccount()).getUserNameByEmployeeId(po.getEmployeeId());
			// A missing user name is an error here, whereas the RTV approver update keeps the old
			// name in that case.
			if (userName == null) {
				throw new BizException("EMPLOYEE_ID", BIZReason.BIZBOX_USER_NOT_EXIST_FOR_THIS_EMPLOYEE, po.getEmployeeId());
			}
			po.setUserName(userName);
			dao.update(po);
			// Only the user name changes; other fields sent in the value object are never copied
			// onto the stored entry.
			return PVFactory.getInstance().getVO(po);
		} catch (DBAccessException e) {
			throw new BizException(e, "SWAP_ORDER_APPROVAL", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
