/*
 * Updates an existing RTV approver entry, found by employee id. The user name is taken from the
 * sales order DAO's lookup for that employee when one exists, and the entry is then written back.
 */
package bb.biz.pur.executer;

import bb.access.dao.RtvDao;
import bb.access.dao.SalesOrderDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.RTVApprovalVO;
import bb.common2.BB2Account;

/**
 * Saves an RTV approver, with the user name refreshed from the employee's login when it has one.
 * execute() returns the employee id.
 */
public class UpdateRTVApprovalExecuter extends Executer {

	private RTVApprovalVO vo;

	public UpdateRTVApprovalExecuter(RTVApprovalVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("RTV_APPROVAL", vo));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			RtvDao dao = new RtvDao(getAccount());
			// An unknown employee id is rejected as an invalid argument; this path never creates a
			// new approver.
			if (dao.getRTVApproval(vo.getEmployeeId()) == null) {
				throw new BizException("RTV_APPROVAL", BIZReason.INVALID_ARGUMENT, vo.getEmployeeId());
			}
			String userName = new SalesOrderDao(getAccount()).getUserNameByEmployeeId(vo.getEmployeeId());
			// When no user name is found, the one already in the value object is written
			// unchanged.
			if (userName != null) {
				vo.setUserName(userName);
			}
			dao.updateRTVApproval(vo);
			return vo.getEmployeeId();
		} catch (DBAccessException e) {
			throw new BizException(e, "RTV_APPROVAL", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
