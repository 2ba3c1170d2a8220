/*
 * The constructor checks that the month exists and keeps its record. execute deletes the month's
 * closed balances, then reopens it and returns the trimmed month.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountGLDao;
import bb.access.po.GlMonth;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.util.HashMap;

/**
 * Takes back the closing of a ledger month: its closed balances are removed and the month is open
 * again. Returns the month.
 */
public class AutiClosingEntryMonthlyExecuter extends Executer {

	private String yearMonth;

	private GlMonth month;

	public AutiClosingEntryMonthlyExecuter(BB2Account account, String yearMonth) throws BizException {
		super(account);
		append(new NotEmptyStringChecker("MONTH_YEAR", yearMonth));
		// The trimmed form is used for both the lookup and the delete.
		this.yearMonth = yearMonth.trim();
		try {
			month = new AccountGLDao(account).getGlMonthPo(this.yearMonth);
		} catch (DBAccessException e) {
			throw new BizException(e, "GL_MONTH", BIZReason.FIND_DB_ERROR);
		}
		if (month == null) {
			throw new BizException("GL_MONTH", BIZReason.GL_MONTH_NOT_EXIST, yearMonth);
		}
	}

	@Override
	public Object execute() throws BizException {
		try {
			AccountGLDao dao = new AccountGLDao(getAccount());
			HashMap map = new HashMap();
			map.put("MONTH", yearMonth);
			// The delete runs every time, even when the month is already open, with the month
			// bound as the named MONTH parameter.
			dao.delete("delete from GlClosed where pk.month = :MONTH", map);
			// The status is written only when it is not already OPEN (compared
			// case-insensitively), so an open month causes no update.
			if (!"OPEN".equalsIgnoreCase(month.getStatus())) {
				month.setStatus("OPEN");
				dao.updateGLMonthPo(month);
			}
			return yearMonth;
		} catch (DBAccessException e) {
			throw new BizException(e, "GL_MONTH", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
