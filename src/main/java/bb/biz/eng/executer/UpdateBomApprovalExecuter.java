/*
 * Updates an existing BOM approval row. execute() refuses an employee id that has no approval and
 * copies in the user name found for that employee id. A missing user name leaves the caller's
 * value in place before the value is saved.
 */
package bb.biz.eng.executer;

import bb.access.dao.BillDao;
import bb.access.dao.SalesOrderDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.BomApprovalVO;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

/**
 * Saves a bill approver, with the user name refreshed from the employee's login when it has one.
 */
public class UpdateBomApprovalExecuter extends Executer {

	private BomApprovalVO vo;

	public UpdateBomApprovalExecuter(BomApprovalVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("BOM_APPROVAL", vo));
	}

	@Override
	public Object execute() throws BizException {
		try {
			BillDao dao = new BillDao(getAccount());
			if (!dao.isBomApprovalExist(vo.getEmployeeId())) {
				throw new BizException("BOM_APPROVAL", BIZReason.BOM_APPROVAL_NOT_EXIST, vo.getEmployeeId());
			}
			String userName = new SalesOrderDao(getAccount()).getUserNameByEmployeeId(vo.getEmployeeId());
			if (userName != null) {
				vo.setUserName(userName);
			}
			dao.updateBomApproval(vo);
			return null;
		} catch (DBAccessException e) {
			// Failures of the existence check, the user name lookup and the save are all reported
			// as SAVE_TO_DB_ERROR.
			throw new BizException(e, "BOM_APPROVAL", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
