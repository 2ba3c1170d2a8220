/*
 * The constructor refuses the whole request up front when the month's reconciliation report
 * already exists. execute then loads, flags and saves each transaction in turn. A number that is
 * not found stops the loop with an error, after the earlier numbers have already been saved.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountGLDao;
import bb.access.po.GeneralLedger;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.AccountMonthPK;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.util.Date;
import java.util.Map;

/**
 * Marks ledger transactions of a bank account as cleared (or not) in the bank reconciliation of a
 * month: each number is set to its flag, a cleared one dated as reconciled today. A month whose
 * reconciliation report is already made is refused.
 */
public class ClearGeneralLedgersExecuter extends Executer {

	private Map<String, Boolean> glNumbers;

	public ClearGeneralLedgersExecuter(AccountMonthPK pk, Map<String, Boolean> glNumbers, BB2Account account)
			throws BizException {
		super(account);
		append(new NotNullChecker("GENERAL_LEDGER_NUMBER", glNumbers));
		try {
			// With a null month key the report check is skipped and the flags are saved without
			// it.
			if (pk != null && new AccountGLDao(account).isBankReconciliationReportExistent(pk)) {
				throw new BizException("BANK_RECONCILIATION_REPORT", BIZReason.BANK_RECONCILIATION_REPORT_HAS_EXIST, pk.getMonth());
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "BANK_RECONCILIATION_REPORT", BIZReason.FIND_DB_ERROR);
		}
		this.glNumbers = glNumbers;
	}

	@Override
	public Object execute() throws BizException {
		try {
			AccountGLDao dao = new AccountGLDao(getAccount());
			// Entries are handled in the map's own iteration order.
			for (Map.Entry<String, Boolean> e : glNumbers.entrySet()) {
				GeneralLedger gl = dao.getGeneralLedger(e.getKey());
				if (gl == null) {
					throw new BizException("GENERAL_LEDGER", BIZReason.GENERAL_LEDGER_NOT_EXIST, e.getKey());
				}
				// A null flag counts as false, so that transaction is marked not cleared and its
				// reconciled date is removed.
				boolean clear = e.getValue() != null && e.getValue().booleanValue();
				gl.setClear(clear);
				// Each cleared number gets the current time as its reconciled date, even if it was
				// cleared before.
				gl.setReconciledDate(clear ? new Date() : null);
				dao.updateGeneralLedgerPO(gl);
			}
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "GENERAL_LEDGER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
