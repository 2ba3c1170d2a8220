/*
 * The constructor checks that the ledger month exists. execute takes a per-company lock, then
 * close() fetches per-account totals for three periods: everything before the month, the month
 * itself, and the fiscal year start to the month end. It rolls each account's totals up through
 * its parent accounts and writes one closed-balance row per chart account, updating an existing
 * row or adding a new one. The lock is a static set released in finally, so it applies only to
 * closings running in the same JVM.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountFiscalYearSettingsDao;
import bb.access.dao.AccountGLDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.po.AccountsChart;
import bb.access.po.FiscalYearSettings;
import bb.access.po.GlClosed;
import bb.access.po.GlMonth;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.AccountMonthPK;
import bb.common.AccountingConfigurationVO;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Closes the books of a ledger month: for every account of the chart (its sub accounts rolled up
 * into it) the closed balances of the month for the whole company (unit "0"): the balance on the
 * account's own side at the start and at the end of the month, the month's and the fiscal year's
 * debits and credits. With posting in use only posted transactions count. One closing runs at a
 * time per company. Returns the month.
 */
public class ClosingEntryMonthlyExecuter extends Executer {

	/**
	 * Holds the getSystem() keys of the companies closing right now; every access synchronizes on
	 * the set itself.
	 */
	private static final Set<String> CLOSING = new HashSet<String>();

	private String yearMonth;

	private GlMonth month;

	public ClosingEntryMonthlyExecuter(BB2Account account, String yearMonth) throws BizException {
		super(account);
		append(new NotEmptyStringChecker("MONTH_YEAR", yearMonth));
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
		synchronized (CLOSING) {
			// add returns false when the key is already present, so a second closing for the same
			// company is refused at once instead of waiting.
			if (!CLOSING.add(getSystem())) {
				throw new BizException("GL_MONTH", BIZReason.OTHER_PEOPLE_IS_CLOSING_ENTRY_PLEASE_TRY_AGAIN_LATER);
			}
		}
		try {
			close();
			return yearMonth;
		} catch (DBAccessException e) {
			throw new BizException(e, "GL_MONTH", BIZReason.SAVE_TO_DB_ERROR);
		} finally {
			// The key is released in finally, so a failed closing does not block the company's
			// later closings.
			synchronized (CLOSING) {
				CLOSING.remove(getSystem());
			}
		}
	}

	private void close() throws DBAccessException {
		AccountGLDao dao = new AccountGLDao(getAccount());
		AccountingConfigurationVO conf = new CompanySettingsDao(getAccount()).getAccountingConfiguration();
		// When there is no accounting configuration, posting counts as not in use, so all
		// transactions are included.
		boolean usePost = conf != null && conf.isUsePostGl();
		Date start = BB2Util.getDateWithMinTime(month.getStartMonth());
		// The end is midnight of the day after the month's last day, so any time during the last
		// day lies before it.
		Date end = BB2Util.getDateAddDay(BB2Util.getDateWithMinTime(month.getEndMonth()), 1);
		FiscalYearSettings fy = new AccountFiscalYearSettingsDao(getAccount()).findFiscalYearSettingsPoByDate(month.getStartMonth());
		// Without fiscal year settings, the year start is the first day of the calendar year that
		// the month starts in.
		Date yearStart = fy == null ? BB2Util.getYearFirstDate(month.getStartMonth()) : BB2Util.getDateWithMinTime(fy.getStartDate());

		List<AccountsChart> charts = dao.query("from AccountsChart");
		Map<String, AccountsChart> byNumber = new HashMap<String, AccountsChart>();
		for (AccountsChart chart : charts) {
			// Chart lookups use upper-cased numbers. If two numbers collide after upper-casing,
			// the chart listed later wins.
			byNumber.put(chart.getAccountNumber().toUpperCase(), chart);
		}
		// Each totals array holds four sums. Index 0 and 1 are debits and credits; index 2 and 3
		// feed the original amount below.
		Map<String, BigDecimal[]> before = rollUp(dao.findAccountTotalsBetween(null, start, usePost), byNumber);
		Map<String, BigDecimal[]> inMonth = rollUp(dao.findAccountTotalsBetween(start, end, usePost), byNumber);
		Map<String, BigDecimal[]> inYear = rollUp(dao.findAccountTotalsBetween(yearStart, end, usePost), byNumber);

		for (AccountsChart chart : charts) {
			String key = chart.getAccountNumber().toUpperCase();
			// An account with no activity in a period gets four zeros, so every chart account
			// still gets a row.
			BigDecimal[] b = totals(before, key);
			BigDecimal[] m = totals(inMonth, key);
			BigDecimal[] y = totals(inYear, key);
			// A null or blank side, or any side other than DEBIT, is treated as credit side.
			boolean debitSide = Constant.DebitOrCredit.DEBIT.equalsIgnoreCase(chart.getDebitOrCredit() == null ? ""
					: chart.getDebitOrCredit().trim());
			// The balance to date is the amount before the month plus the amount in the month. For
			// example, before-month debits 100 and credits 30, with month debits 40 and credits
			// 10, give totals of 140 and 40. A debit-side account then gets a begin balance of 70
			// and an amount of 100.
			BigDecimal debitTotal = b[0].add(m[0]);
			BigDecimal creditTotal = b[1].add(m[1]);
			// Rows are always written for unit "0", the whole company.
			AccountMonthPK pk = new AccountMonthPK(chart.getAccountNumber(), "0", yearMonth);
			GlClosed po = dao.getGlClosedPoByPk(pk);
			boolean isNew = po == null;
			if (isNew) {
				po = new GlClosed();
				po.setPk(pk);
			}
			po.setAccountType(chart.getAccountType());
			po.setDebitOrCredit(chart.getDebitOrCredit());
			po.setBeginPeriodBalance(side(debitSide, b[0], b[1]));
			po.setDebitBeginPeriodBalance(b[0]);
			po.setCreditBeginPeriodBalance(b[1]);
			po.setDebitAmount(m[0]);
			po.setCreditAmount(m[1]);
			po.setDebitPeriodBalance(debitTotal);
			po.setCreditPeriodBalance(creditTotal);
			po.setDebitAllAmount(y[0]);
			po.setCreditAllAmount(y[1]);
			po.setAmount(side(debitSide, debitTotal, creditTotal));
			po.setOriginalAmount(side(debitSide, b[2].add(m[2]), b[3].add(m[3])));
			po.setPlActualAmount(side(debitSide, m[0], m[1]));
			po.setPlActualAllAmount(side(debitSide, y[0], y[1]));
			if (isNew) {
				dao.addGlClosedPo(po);
			} else {
				dao.updateClosedPo(po);
			}
		}
	}

	/**
	 * Gives the balance on the account's normal side: debit minus credit for a debit account,
	 * credit minus debit otherwise.
	 */
	private static BigDecimal side(boolean debitSide, BigDecimal debit, BigDecimal credit) {
		return debitSide ? debit.subtract(credit) : credit.subtract(debit);
	}

	private static BigDecimal[] totals(Map<String, BigDecimal[]> map, String key) {
		BigDecimal[] t = map.get(key);
		return t == null ? new BigDecimal[] { BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO } : t;
	}

	/**
	 * Adds the totals of each account to every account above it in the chart.
	 */
	private static Map<String, BigDecimal[]> rollUp(Map<String, BigDecimal[]> own, Map<String, AccountsChart> byNumber) {
		Map<String, BigDecimal[]> result = new HashMap<String, BigDecimal[]>();
		for (Map.Entry<String, BigDecimal[]> e : own.entrySet()) {
			String key = e.getKey();
			// The seen set stops the climb if the parent chain loops back, for example A above B
			// and B above A, so no account receives the same entry twice.
			Set<String> seen = new HashSet<String>();
			while (key != null && seen.add(key)) {
				BigDecimal[] t = result.get(key);
				if (t == null) {
					t = new BigDecimal[] { BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO };
					result.put(key, t);
				}
				for (int i = 0; i < 4; i++) {
					// The same four sums are added to the account and to every ancestor, so a
					// parent's totals equal its own activity plus that of all its sub accounts.
					t[i] = t[i].add(e.getValue()[i]);
				}
				AccountsChart chart = byNumber.get(key);
				// The climb ends at an account that is not in the chart or has no parent account.
				key = chart == null || BB2Util.isEmptyString(chart.getUpLevelAccount()) ? null
						: chart.getUpLevelAccount().trim().toUpperCase();
			}
		}
		return result;
	}
}
