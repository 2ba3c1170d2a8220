/*
 * Works out, for each cash or bank account touched by a ledger transaction, the balance it would
 * have after posting and refuses a negative one. execute first reads the company configuration,
 * then creates the two DAOs, then feeds every credit line (negated) and every debit line through
 * add. add keeps a running balance per account in a map. The map is checked only after all lines
 * are in, so lines of one account offset each other before the sign test.
 */
package bb.biz.acc.checker;

import bb.access.dao.AccountChartDao;
import bb.access.dao.AccountGLDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.po.AccountCredit;
import bb.access.po.AccountDebit;
import bb.access.po.AccountsChart;
import bb.access.po.GeneralLedger;
import bb.biz.BaseChecker;
import bb.common.AccountingConfigurationVO;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.DBAccessException;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * When journal accounts are in use, refuses a ledger transaction that would leave a cash or bank
 * account with a negative balance: the stored lines of the account (other than this
 * transaction's) plus this transaction's lines.
 */
public class BankOrCashAccountChecker extends BaseChecker {

	/**
	 * Created in execute before the first call to add. add reads it and must not run earlier.
	 */
	private AccountGLDao glDao;

	/**
	 * Like glDao, assigned by execute and only used by add.
	 */
	private AccountChartDao chartDao;

	public BankOrCashAccountChecker(String target, GeneralLedger gl) {
		super(target, gl);
	}

	@Override
	public void execute() throws BizException {
		GeneralLedger gl = (GeneralLedger) getValue();
		if (gl == null) {
			return;
		}
		try {
			AccountingConfigurationVO conf = new CompanySettingsDao(getAccount()).getAccountingConfiguration();
			// With no configuration, or with journal accounts off, the transaction passes without
			// any lookups.
			if (conf == null || !conf.isUseJournalAccount()) {
				return;
			}
			glDao = new AccountGLDao(getAccount());
			chartDao = new AccountChartDao(getAccount());
			Map<String, BigDecimal> balances = new HashMap<String, BigDecimal>();
			for (Iterator it = gl.getAccountCredit().iterator(); it.hasNext();) {
				AccountCredit gc = (AccountCredit) it.next();
				// Credits are negated so that every line arrives at add as a signed debit amount;
				// a null amount adds nothing.
				add(balances, gl, gc.getAccountNumber(), gc.getCredit() == null ? BigDecimal.ZERO : gc.getCredit().negate());
			}
			for (Iterator it = gl.getAccountDebit().iterator(); it.hasNext();) {
				AccountDebit gd = (AccountDebit) it.next();
				add(balances, gl, gd.getAccountNumber(), gd.getDebit() == null ? BigDecimal.ZERO : gd.getDebit());
			}
			// Only the end balance of each account is tested. A debit later in the transaction can
			// cover an earlier credit to the same account.
			for (Map.Entry<String, BigDecimal> e : balances.entrySet()) {
				if (e.getValue().signum() < 0) {
					throw new BizException(getTarget(), BIZReason.CASH_OR_BANK_BALANCE_CAN_BE_NEGATIVE, e.getKey());
				}
			}
		} catch (DBAccessException e) {
			throw new BizException(e, getTarget(), BIZReason.FIND_DB_ERROR);
		}
	}

	/**
	 * Adds a line (debit positive, credit negative) to the balance of its account when that is a
	 * cash or bank account; the stored balance is taken the first time the account is seen.
	 */
	private void add(Map<String, BigDecimal> balances, GeneralLedger gl, String accountNumber, BigDecimal debit)
			throws DBAccessException {
		if (accountNumber == null) {
			return;
		}
		// The number is looked up as given, without trimming. An unknown account, or one whose sub
		// type is neither cash nor bank (case-insensitive), is ignored.
		AccountsChart chart = chartDao.getAccountsChartPoByPk(accountNumber);
		if (chart == null || !(Constant.ChartOfAccountSubType.CASH.equalsIgnoreCase(chart.getAccountSubType())
				|| Constant.ChartOfAccountSubType.BANK.equalsIgnoreCase(chart.getAccountSubType()))) {
			return;
		}
		// The account's normal side decides both how the stored balance is formed and which way a
		// line moves it.
		boolean debitNormal = Constant.DebitOrCredit.DEBIT.equalsIgnoreCase(chart.getDebitOrCredit());
		BigDecimal balance = balances.get(accountNumber);
		if (balance == null) {
			// The stored totals passed the transaction number, so the stored lines of this
			// transaction are left out. Its current lines are counted once, through the loops in
			// execute.
			BigDecimal credits = glDao.getAccountCreditTotalByAccountNumber(accountNumber, gl.getTransactionNumber());
			BigDecimal debits = glDao.getAccountDebitTotalByAccountNumber(accountNumber, gl.getTransactionNumber());
			credits = credits == null ? BigDecimal.ZERO : credits;
			debits = debits == null ? BigDecimal.ZERO : debits;
			// Example for a debit-normal bank account: stored debits 100 and credits 30 give 70. A
			// null total counts as zero.
			balance = debitNormal ? debits.subtract(credits) : credits.subtract(debits);
		}
		// Continuing the example, a credit of 90 arrives as −90, and 70 + (−90) = −20 is refused.
		// For a credit-normal account the signed debit is subtracted instead, so a debit lowers
		// its balance.
		balances.put(accountNumber, debitNormal ? balance.add(debit) : balance.subtract(debit));
	}
}
