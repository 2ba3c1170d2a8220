/*
 * Builds a ledger report for one account and its sub accounts over a range of months. It starts
 * from the account's balance before the range, lists every line in the range and ends with the
 * closing balance, kept both in the company's currency and in original currency. The constructor
 * checks and normalises the query values. execute works out the date range, the opening balance
 * and the lines, then sums the lines. The line query sits in entries(), which a subclass can
 * override while keeping the balance and total logic here.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountGLDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.GLInfoByPeriodResult;
import bb.common.JounalEntryListResult;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Map;
import java.util.Set;

/**
 * The ledger lines of a (bank or cash) account and its sub accounts in a company unit ("0" when
 * none) over a range of ledger months, unposted transactions too when asked: the balance before
 * the range, each line and the totals (original currency amounts too when asked). Returns a
 * GLInfoByPeriodResult.
 */
public class GetAllGLByAccountNumberExecuter extends Executer {

	protected String accountNumber;

	protected String companyUnitId;

	protected String fromMonthYear;

	protected String toMonthYear;

	protected boolean includeUnpost;

	protected boolean showOriginal;

	public GetAllGLByAccountNumberExecuter(String accountNumber, String companyUnitId, String fromMonthYear,
			String toMonthYear, boolean includeUnpost, boolean showOriginal, BB2Account account) throws BizException {
		super(account);
		// The account number and both months must not be empty; an empty company unit is replaced
		// below rather than refused.
		append(new NotEmptyStringChecker("ACCOUNT_NUMBER", accountNumber)).append(new NotEmptyStringChecker(
				"FROM_MONTH_YEAR", fromMonthYear)).append(new NotEmptyStringChecker("TO_MONTH_YEAR", toMonthYear));
		this.accountNumber = accountNumber.trim();
		// A missing or blank company unit becomes "0", so the DAO queries always receive a unit
		// id.
		this.companyUnitId = BB2Util.isEmptyString(companyUnitId) ? "0" : companyUnitId.trim();
		this.fromMonthYear = fromMonthYear.trim();
		this.toMonthYear = toMonthYear.trim();
		this.includeUnpost = includeUnpost;
		this.showOriginal = showOriginal;
	}

	/** The lines of the range (the DAO's journal list of the account). */
	protected Collection<JounalEntryListResult> entries(AccountGLDao dao, Date from, Date to) throws DBAccessException {
		return dao.findAllBankOrCashGLByDate(accountNumber, companyUnitId, from, to, getUserName(),
				Boolean.valueOf(includeUnpost), 0, Integer.MAX_VALUE);
	}

	@Override
	public Object execute() throws BizException {
		try {
			AccountGLDao dao = new AccountGLDao(getAccount());
			// The start is taken at its earliest time of day and the end at its latest, so lines
			// dated on the last day of the range are kept.
			Date from = BB2Util.getDateWithMinTime(dao.getMonthDate(fromMonthYear, false));
			Date to = BB2Util.getDateWithMaxTime(dao.getMonthDate(toMonthYear, true));
			GLInfoByPeriodResult result = new GLInfoByPeriodResult();
			result.setAccountNumber(accountNumber);
			result.setCompanyUnitId(companyUnitId);
			result.setFromMonthYear(fromMonthYear);
			result.setToMonthYear(toMonthYear);
			result.setShowOriginal(showOriginal);
			Set<String> accounts = dao.findAccountWithSubAccounts(accountNumber);
			// Totals of all accounts before the range start, where the flag passed is the inverse
			// of includeUnpost; only the entries of the account tree are used, debit less credit
			// and the original pair likewise: 1000 with debit 500 and credit 200 plus 1010 with
			// debit 100 gives an opening balance of 400.
			Map<String, BigDecimal[]> before = dao.findAccountTotalsBetween(null, from, !includeUnpost, companyUnitId);
			for (String number : accounts) {
				BigDecimal[] t = before.get(number);
				if (t != null) {
					result.setBeginBalance(result.getBeginBalance().add(t[0]).subtract(t[1]));
					result.setOriginalBeginBalance(result.getOriginalBeginBalance().add(t[2]).subtract(t[3]));
				}
			}
			result.setEntries(new ArrayList<JounalEntryListResult>(entries(dao, from, to)));
			// Null amounts count as zero, so a credit-only line adds nothing to the debit totals.
			for (JounalEntryListResult entry : result.getEntries()) {
				result.setTotalDebit(result.getTotalDebit().add(zero(entry.getDebitAmount())));
				result.setTotalCredit(result.getTotalCredit().add(zero(entry.getCreditAmount())));
				result.setOriginalTotalDebit(result.getOriginalTotalDebit().add(zero(entry.getOriginalDebitAmount())));
				result.setOriginalTotalCredit(result.getOriginalTotalCredit().add(zero(entry.getOriginalCreditAmount())));
			}
			// Closing is opening plus debits less credits: 400 + 300 - 50 = 650.
			result.setEndBalance(result.getBeginBalance().add(result.getTotalDebit()).subtract(result.getTotalCredit()));
			result.setOriginalEndBalance(result.getOriginalBeginBalance().add(result.getOriginalTotalDebit())
					.subtract(result.getOriginalTotalCredit()));
			return result;
		} catch (DBAccessException e) {
			throw new BizException(e, "GENERAL_LEDGER", BIZReason.FIND_GENERAL_LEDGER_ERROR);
		}
	}

	/**
	 * Treats null as zero; static and package-visible so the other executers here reuse it.
	 */
	static BigDecimal zero(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}
}
