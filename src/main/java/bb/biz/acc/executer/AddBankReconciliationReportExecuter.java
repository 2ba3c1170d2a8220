/*
 * Appended checkers require the report, its key and month, and an existing account. The
 * constructor fills defaults into the caller's value object, refuses a key already recorded and
 * keeps the object for execute. execute hands it to the ledger DAO and returns whatever that add
 * returns. This constructor takes the account first and the value object second.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountGLDao;
import bb.biz.Executer;
import bb.biz.acc.checker.AccountNumberExistChecker;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BankReconciliationReportVO;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

/**
 * Records that a bank account was reconciled for a month (per company unit); one report per
 * account, unit and month. Returns the report.
 */
public class AddBankReconciliationReportExecuter extends Executer {

	private BankReconciliationReportVO vo;

	public AddBankReconciliationReportExecuter(BB2Account account, BankReconciliationReportVO vo) throws BizException {
		super(account);
		append(new NotNullChecker("BANK_RECONCILIATION_REPORT", vo)).append(new NotNullChecker("BANK_RECONCILIATION_REPORT", vo.getPk()))
				.append(new NotEmptyStringChecker("MONTH", vo.getPk().getMonth()))
				.append(new AccountNumberExistChecker("ACCOUNT_NUMBER", vo.getPk().getAccountNumber()));
		// A missing company unit becomes "0" before the existence check, so a blank unit and unit
		// "0" name the same report.
		if (BB2Util.isEmptyString(vo.getPk().getCompanyUnitId())) {
			vo.getPk().setCompanyUnitId("0");
		}
		// Status defaults to RECONCILED; a status the caller set is kept.
		if (BB2Util.isEmptyString(vo.getStatus())) {
			vo.setStatus("RECONCILED");
		}
		try {
			// The key is account, unit and month; a second report for the same key is rejected,
			// with the month in the message.
			if (new AccountGLDao(account).isBankReconciliationReportExistent(vo.getPk())) {
				throw new BizException("BANK_RECONCILIATION_REPORT", BIZReason.BANK_RECONCILIATION_REPORT_HAS_EXIST,
						vo.getPk().getMonth());
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "BANK_RECONCILIATION_REPORT", BIZReason.FIND_DB_ERROR);
		}
		// The caller's own object, already changed by the defaults above, is what execute saves.
		this.vo = vo;
	}

	@Override
	public Object execute() throws BizException {
		try {
			return new AccountGLDao(getAccount()).addBankReconciliationReport(vo);
		} catch (DBAccessException e) {
			throw new BizException(e, "BANK_RECONCILIATION_REPORT", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
