/*
 * The constructor rejects an employee who is already an approver, who has no employee card, or
 * whose user name is empty, then builds the approval record. execute inserts that record keyed by
 * the employee id and returns a value object made from it. The id is trimmed for every lookup and
 * for the stored record.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountGLDao;
import bb.access.dao.HumanResourceDao;
import bb.access.po.GeneralLedgerApproval;
import bb.access.po.PVFactory;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.GeneralLedgerApprovalVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;

/**
 * Makes an employee a ledger approver, with a zero approval limit to be raised later. The approver
 * is known by the name of the employee's user, the name ledger transactions record as approver.
 */
public class AddGeneralLedgerApprovalExecuter extends Executer {

	private GeneralLedgerApproval po;

	public AddGeneralLedgerApprovalExecuter(String employeeId, BB2Account account) throws BizException {
		super(account);
		append(new NotEmptyStringChecker("EMPLOYEE_ID", employeeId));
		try {
			AccountGLDao dao = new AccountGLDao(account);
			if (dao.isGLApprovalExist(employeeId.trim())) {
				throw new BizException("EMPLOYEE_ID", BIZReason.GL_APPROVAL_ALREADY_EXIST, employeeId);
			}
			HumanResourceDao hrDao = new HumanResourceDao(account);
			if (hrDao.getEmployeeCardPoById(employeeId.trim()) == null) {
				throw new BizException("EMPLOYEE_ID", BIZReason.EMPLOYEE_NOT_EXIST, employeeId);
			}
			// An employee with a card but no user name gets no approval, because the record needs
			// this name.
			String name = hrDao.getTrueNameByEmployeeId(employeeId.trim());
			if (BB2Util.isEmptyString(name)) {
				throw new BizException("EMPLOYEE_ID", BIZReason.BIZBOX_USER_NOT_EXIST_FOR_THIS_EMPLOYEE, employeeId);
			}
			po = new GeneralLedgerApproval();
			po.setEmployeeId(employeeId.trim());
			po.setUserName(name);
			po.setApproveLimit(BigDecimal.ZERO);
		} catch (DBAccessException e) {
			// A failure in any of the three lookups is reported the same way, as a lookup error.
			throw new BizException(e, "GENERAL_LEDGER_APPROVAL", BIZReason.FIND_DB_ERROR);
		}
	}

	@Override
	public Object execute() throws BizException {
		try {
			new AccountGLDao(getAccount()).add(po, po.getEmployeeId());
			return PVFactory.getInstance().getVO(po);
		} catch (DBAccessException e) {
			throw new BizException(e, "GENERAL_LEDGER_APPROVAL", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
