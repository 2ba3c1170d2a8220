/*
 * Registers an employee as a gate card reviewer. execute() refuses duplicates, resolves the
 * employee's login user name through the sales order DAO, and stores a new reviewer entry through
 * the inventory DAO.
 */
package bb.biz.war.executer;

import bb.access.dao.SalesOrderDao;
import bb.access.dao.WareHouseInventoryDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.GateCardReviewVO;
import bb.common2.BB2Account;

/**
 * Adds an employee to the gate card reviewers, under the user name of the employee's login.
 * execute() returns the stored reviewer.
 */
public class AddGateCardControlExecuter extends Executer {

	private String employeeId;

	public AddGateCardControlExecuter(String employeeId, BB2Account account) throws BizException {
		super(account);
		// The id is trimmed here, but the empty check below gets the raw argument. A null id stays
		// null and the checker reports it.
		this.employeeId = employeeId == null ? null : employeeId.trim();
		append(new NotEmptyStringChecker("EMPLOYEE_ID", employeeId));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			WareHouseInventoryDao dao = new WareHouseInventoryDao(getAccount());
			// Checked before the user lookup, so an existing reviewer is reported as a duplicate
			// even if their login has since gone.
			if (dao.isGateCardApprovalExistent(employeeId)) {
				throw new BizException("GATE_CARD_REVIEW", BIZReason.GATE_CARD_APPROVAL_ALREADY_EXIST, employeeId);
			}
			String userName = new SalesOrderDao(getAccount()).getUserNameByEmployeeId(employeeId);
			// An employee with no login cannot become a reviewer; the entry needs the user name.
			if (userName == null) {
				throw new BizException("EMPLOYEE_ID", BIZReason.BIZBOX_USER_NOT_EXIST_FOR_THIS_EMPLOYEE, employeeId);
			}
			GateCardReviewVO vo = new GateCardReviewVO();
			vo.setEmployeeId(employeeId);
			vo.setUserName(userName);
			vo.setCanReviewOwnGateCard("");
			return dao.addGateCardControl(vo);
		} catch (DBAccessException e) {
			// Database errors from any step, including the lookups, are reported as
			// SAVE_TO_DB_ERROR.
			throw new BizException(e, "GATE_CARD_REVIEW", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
