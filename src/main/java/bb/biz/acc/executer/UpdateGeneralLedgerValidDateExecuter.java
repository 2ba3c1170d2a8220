/*
 * The constructor only records the date. Execute reads the ledger settings, compares the dates by
 * calendar day, and writes the settings back only when no valid date is set or the given date is
 * earlier.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountGLDao;
import bb.access.po.GeneralLedgerSettings;
import bb.biz.Executer;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.util.Date;

/**
 * Moves the ledger's valid transaction date (the earliest date whose balances must be worked out
 * again) back to the date of a transaction just posted, when that date is earlier.
 */
public class UpdateGeneralLedgerValidDateExecuter extends Executer {

	private Date transactionDate;

	public UpdateGeneralLedgerValidDateExecuter(Date transactionDate, BB2Account account) {
		super(account);
		this.transactionDate = transactionDate;
	}

	@Override
	public Object execute() throws BizException {
		// A null date does nothing, so callers can pass a date they may not have.
		if (transactionDate == null) {
			return null;
		}
		try {
			AccountGLDao dao = new AccountGLDao(getAccount());
			GeneralLedgerSettings gs = dao.getGSPo();
			if (gs == null) {
				throw new BizException("GENERAL_LEDGER_SETTINGS", BIZReason.FIND_GENERAL_LEDGER_SETTINGS);
			}
			// Example: with the 10th stored, a date of the 5th at noon stores the 5th with no
			// time, and a date of the 12th changes nothing.
			if (gs.getValidTransactionDate() == null
					|| BB2Util.compareDateWithoutTime(transactionDate, gs.getValidTransactionDate()) < 0) {
				gs.setValidTransactionDate(BB2Util.getDateWithoutTime(transactionDate));
				// The settings are written only on this path.
				dao.updateGSByPo(gs);
			}
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "GENERAL_LEDGER_SETTINGS", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
