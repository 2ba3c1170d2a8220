/*
 * All checks and the change of state happen in the constructor, on the loaded ledger object.
 * execute only writes that object back, so a refused cancellation never reaches the database.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountGLDao;
import bb.access.po.GeneralLedger;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

/**
 * Cancels the approval of a ledger transaction, which then waits for approval again. Only its
 * approver may, and only while it is not posted.
 */
public class CancelGeneralLedgerExecuter extends Executer {

	private AccountGLDao dao;

	private GeneralLedger gl;

	public CancelGeneralLedgerExecuter(String transactionNumber, BB2Account account) throws BizException {
		super(account);
		append(new NotEmptyStringChecker("GENERAL_LEDGER_NUMBER", transactionNumber));
		dao = new AccountGLDao(account);
		try {
			// The lookup uses the trimmed number, while the error messages carry the number as it
			// was given.
			gl = dao.getGeneralLedger(transactionNumber.trim());
		} catch (DBAccessException e) {
			throw new BizException(e, "GENERAL_LEDGER", BIZReason.FIND_GENERAL_LEDGER_ERROR);
		}
		if (gl == null) {
			throw new BizException("GENERAL_LEDGER", BIZReason.GENERAL_LEDGER_NOT_EXIST, transactionNumber);
		}
		// Only an APPROVED transaction, in any letter case, can be cancelled. Any other status is
		// reported with the same reason as not being the approver.
		if (!"APPROVED".equalsIgnoreCase(gl.getApprovalStatus())) {
			throw new BizException("GENERAL_LEDGER", BIZReason.YOU_HAVE_NOT_APPROVED_GL, transactionNumber);
		}
		if (gl.isPosted()) {
			throw new BizException("GENERAL_LEDGER", BIZReason.GENERAL_LEDGER_ALREADY_POSTED, transactionNumber);
		}
		// An empty approver passes this test, so a transaction approved with no recorded approver
		// can be cancelled by any user. The name match ignores case.
		if (BB2Util.isNotEmptyString(gl.getApprovedBy()) && !gl.getApprovedBy().equalsIgnoreCase(getLegalName())) {
			throw new BizException("GENERAL_LEDGER", BIZReason.YOU_HAVE_NOT_APPROVED_GL, transactionNumber);
		}
		// The status goes back to NOT APPROVED and the approver and approval date are cleared, so
		// the transaction reads as never approved.
		gl.setApprovalStatus("NOT APPROVED");
		gl.setApprovedBy("");
		gl.setApprovedDate(null);
	}

	@Override
	public Object execute() throws BizException {
		try {
			dao.updateGeneralLedgerPO(gl);
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "GENERAL_LEDGER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
