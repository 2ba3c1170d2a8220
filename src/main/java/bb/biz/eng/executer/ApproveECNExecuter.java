/*
 * Moves an engineering change notice from NOT APPROVED to OPEN. execute() loads the persistence
 * object, checks its status and that the employee id has an ECN control entry. It then stamps the
 * approver, the last user and one shared timestamp, raises the version and writes the notice back.
 * The return value is the notice re-read through getEngineeringChange.
 */
package bb.biz.eng.executer;

import bb.access.dao.EngineeringChangeDao;
import bb.access.po.EngineeringChange;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.util.Date;

/**
 * Approves an engineering change notice that waits for approval: the user must be one of the
 * ECN approvers. The notice becomes OPEN, with the user's name and today as its approval.
 * execute() returns the stored notice.
 */
public class ApproveECNExecuter extends Executer {

	private String ecnNumber;

	public ApproveECNExecuter(String ecnNumber, BB2Account account) throws BizException {
		super(account);
		// The number is trimmed before storing, so " E1 " is looked up as "E1".
		this.ecnNumber = ecnNumber == null ? null : ecnNumber.trim();
		append(new NotEmptyStringChecker("ECN_NUMBER", ecnNumber))
			.append(new NotEmptyStringChecker("EMPLOYEE_ID", account == null ? null : account.getEmployeeId()));
	}

	@Override
	public Object execute() throws BizException {
		try {
			EngineeringChangeDao dao = new EngineeringChangeDao(getAccount());
			EngineeringChange ecn = dao.getEngineeringChangePO(ecnNumber);
			if (ecn == null) {
				throw new BizException("ECN", BIZReason.ECN_NOT_EXIST, ecnNumber);
			}
			// Any status other than NOT APPROVED, compared case-insensitively, is reported as
			// OBJECT_ALREADY_APPROVED; this includes OPEN and a null status.
			if (!"NOT APPROVED".equalsIgnoreCase(ecn.getStatus())) {
				throw new BizException("ECN", BIZReason.OBJECT_ALREADY_APPROVED, ecnNumber);
			}
			if (dao.getECNControlByEmployeeId(getAccount().getEmployeeId()) == null) {
				throw new BizException("ECN", BIZReason.ECN_APPROVAL_NOT_EXIST, getAccount().getEmployeeId());
			}
			// One Date serves as both the approval stamp and the last-change stamp, so the two
			// match exactly.
			Date now = new Date();
			ecn.setStatus("OPEN");
			ecn.setApproved(getLegalName());
			ecn.setApprovedDate(now);
			ecn.setLastUser(getLegalName());
			ecn.setLastChangeDate(now);
			// A null version starts at 1; otherwise it goes up by one, so 4 becomes 5.
			ecn.setVersion(Integer.valueOf(ecn.getVersion() == null ? 1 : ecn.getVersion().intValue() + 1));
			dao.updateEngineeringChange(ecn);
			return dao.getEngineeringChange(ecnNumber);
		} catch (DBAccessException e) {
			throw new BizException(e, "ECN", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
