/*
 * Confirms in the constructor that a bank reconciliation report with the given key exists, and
 * deletes that report in execute through the ledger DAO.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountGLDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BankReconciliationReportVO;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

/**
 * Deletes the reconciliation report of a bank account and month; it must exist.
 */
public class DeleteBankReconciliationReportExecuter extends Executer {

	private BankReconciliationReportVO vo;

	public DeleteBankReconciliationReportExecuter(BB2Account account, BankReconciliationReportVO vo) throws BizException {
		super(account);
		append(new NotNullChecker("BANK_RECONCILIATION_REPORT", vo)).append(new NotNullChecker("BANK_RECONCILIATION_REPORT", vo.getPk()));
		try {
			if (!new AccountGLDao(account).isBankReconciliationReportExistent(vo.getPk())) {
				// The error carries the key's month, so the message can name the report that was
				// not found.
				throw new BizException("BANK_RECONCILIATION_REPORT", BIZReason.BANK_RECONCILIATION_REPORT_NOT_EXIST,
						vo.getPk().getMonth());
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "BANK_RECONCILIATION_REPORT", BIZReason.FIND_DB_ERROR);
		}
		// Stored only after the existence check passed, so an executer is never built for a report
		// that was missing at construction.
		this.vo = vo;
	}

	@Override
	public Object execute() throws BizException {
		try {
			new AccountGLDao(getAccount()).deleteBankReconciliationReport(vo);
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "BANK_RECONCILIATION_REPORT", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
