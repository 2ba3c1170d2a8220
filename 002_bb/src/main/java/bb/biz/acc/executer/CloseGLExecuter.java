package bb.biz.acc.executer;

import bb.access.dao.AccountGLDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.po.AccountingSettings;
import bb.access.po.GeneralLedgerSettings;
import bb.access.po.GlMonth;
import bb.biz.Executer;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.GlMonthVO;
import bb.common2.BB2Account;

/**
 * Closes the company's current ledger month (the first open month when none is set): its closing
 * balances are worked out, the month is closed, the ledger is locked up to its last day, and the
 * next month becomes the current one. Returns the new current month.
 */
public class CloseGLExecuter extends Executer {

	private AccountingSettings settings;

	private GlMonth month;

	public CloseGLExecuter(BB2Account account) throws BizException {
		super(account);
		try {
			AccountGLDao dao = new AccountGLDao(account);
			settings = new CompanySettingsDao(account).getAccountingSettingsPo();
			if (settings == null) {
				throw new BizException("ACCOUNTING_SETTINGS", BIZReason.FIND_ACCOUNTING_SETTINGS_ERROR);
			}
			String current = settings.getCurrentYearMonth();
			if (BB2Util.isEmptyString(current)) {
				GlMonthVO first = dao.getFirstOpenMonth();
				current = first == null ? null : first.getMonthYear();
			}
			month = current == null ? null : dao.getGlMonthPo(current);
			if (month == null) {
				throw new BizException("GL_MONTH", BIZReason.GL_MONTH_NOT_EXIST, current);
			}
			if ("CLOSED".equalsIgnoreCase(month.getStatus())) {
				throw new BizException("GL_MONTH", BIZReason.OTHER_PEOPLE_HAS_CLOSED_ENTRY, current);
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "GL_MONTH", BIZReason.FIND_DB_ERROR);
		}
	}

	@Override
	public Object execute() throws BizException {
		try {
			new ClosingEntryMonthlyExecuter(getAccount(), month.getMonthYear()).execute();
			AccountGLDao dao = new AccountGLDao(getAccount());
			month.setStatus("CLOSED");
			dao.updateGLMonthPo(month);
			GeneralLedgerSettings gs = dao.getGSPo();
			if (gs != null) {
				gs.setLockedTransactionDate(BB2Util.getDateWithMinTime(month.getEndMonth()));
				dao.updateGSByPo(gs);
			}
			String next = dao.getNextMonthYearMonth(month.getMonthYear());
			settings.setCurrentYearMonth(next);
			new CompanySettingsDao(getAccount()).updateAccountingSettings(settings);
			return next;
		} catch (DBAccessException e) {
			throw new BizException(e, "GL_MONTH", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
