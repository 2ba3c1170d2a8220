/*
 * The month is fixed at construction from the ledger's current month. execute hands that month to
 * a new ClosingEntryMonthlyExecuter, so the closing's own month check and per-company lock apply,
 * and returns what the closing returns.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountGLDao;
import bb.biz.Executer;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

/**
 * Brings the closed balances of the current ledger month (the one today falls in, which the
 * closing statement and the side by side balance sheet show) up to date, as a month closing
 * (ClosingEntryMonthlyExecuter) does. Returns the month.
 */
public class CloseGLExecuter extends Executer {

	private String monthYear;

	public CloseGLExecuter(BB2Account account) throws BizException {
		super(account);
		try {
			// The month is read once, here, so a run that starts after the month changes still
			// closes the month that was current at construction.
			monthYear = new AccountGLDao(account).getCurrentMonthYear();
		} catch (DBAccessException e) {
			throw new BizException(e, "GL_MONTH", BIZReason.FIND_DB_ERROR);
		}
	}

	@Override
	public Object execute() throws BizException {
		return new ClosingEntryMonthlyExecuter(getAccount(), monthYear).execute();
	}
}
