/*
 * Loads an unposted ledger transaction in the constructor and sets its approval status there: to
 * ERROR when marking, or back to NOT APPROVED when cancelling a mark. Execute only writes the
 * changed transaction back.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountGLDao;
import bb.access.po.GeneralLedger;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

/**
 * Marks a ledger transaction waiting for approval as in error (sent back to its maker), or, with
 * isCancelError, takes the mark off so that it waits for approval again. A posted transaction is
 * refused.
 */
public class ErrorGeneralLedgerExecuter extends Executer {

	/**
	 * The status written when marking, and compared ignoring case when cancelling.
	 */
	private static final String ERROR = "ERROR";

	private AccountGLDao dao;

	private GeneralLedger gl;

	public ErrorGeneralLedgerExecuter(String transactionNumber, boolean isCancelError, BB2Account account)
			throws BizException {
		super(account);
		append(new NotEmptyStringChecker("GENERAL_LEDGER_NUMBER", transactionNumber));
		dao = new AccountGLDao(account);
		try {
			gl = dao.getGeneralLedger(transactionNumber.trim());
		} catch (DBAccessException e) {
			throw new BizException(e, "GENERAL_LEDGER", BIZReason.FIND_GENERAL_LEDGER_ERROR);
		}
		if (gl == null) {
			throw new BizException("GENERAL_LEDGER", BIZReason.GENERAL_LEDGER_NOT_EXIST, transactionNumber);
		}
		if (gl.isPosted()) {
			throw new BizException("GENERAL_LEDGER", BIZReason.GENERAL_LEDGER_ALREADY_POSTED, transactionNumber);
		}
		if (isCancelError) {
			// Cancelling leaves any status other than ERROR unchanged, yet execute still writes
			// the transaction; for example, an APPROVED one is saved as it is.
			if (ERROR.equalsIgnoreCase(gl.getApprovalStatus())) {
				gl.setApprovalStatus("NOT APPROVED");
			}
		} else {
			// An approved transaction cannot be marked; any other status, including ERROR itself,
			// is overwritten with ERROR.
			if ("APPROVED".equalsIgnoreCase(gl.getApprovalStatus())) {
				throw new BizException("GENERAL_LEDGER", BIZReason.OBJECT_ALREADY_APPROVED, transactionNumber);
			}
			gl.setApprovalStatus(ERROR);
		}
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
