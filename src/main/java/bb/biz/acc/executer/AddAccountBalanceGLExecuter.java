/*
 * Builds an opening balance journal transaction in the constructor and saves it in execute. The
 * transaction date is checked first. A type J transaction in the local currency at rate one is
 * then made, and each balance row adds a debit line, a credit line, or both. An account-exists
 * checker is appended for every line, debits must equal credits, and prepareGeneralLedger runs
 * with the ARCM approval type. execute saves and returns the transaction number.
 */
package bb.biz.acc.executer;

import bb.access.dao.CompanySettingsDao;
import bb.access.po.GeneralLedger;
import bb.biz.Executer;
import bb.biz.acc.ServerAccountingUtil;
import bb.biz.acc.checker.AccountNumberExistChecker;
import bb.biz.common.NotEmptyCollectionChecker;
import bb.biz.common.NotNullChecker;
import bb.common.AccountBalanceAgent;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common.MonthBalanceResult;
import bb.common2.BB2Account;

import java.math.BigDecimal;

/**
 * Posts the opening balances of accounts: one transaction with a debit line for each debit
 * balance and a credit line for each credit balance (in the company's currency); debits must
 * equal credits. Returns the transaction number.
 */
public class AddAccountBalanceGLExecuter extends Executer {

	private GeneralLedger gl;

	public AddAccountBalanceGLExecuter(AccountBalanceAgent agent, BB2Account account) throws BizException {
		super(account);
		// Checkers appended here are only queued; the code below already calls agent.getBalances()
		// during construction.
		append(new NotNullChecker("ACCOUNT_BALANCE", agent)).append(new NotEmptyCollectionChecker("ACCOUNT_BALANCE",
				agent.getBalances()));
		// The date is checked before anything is built, so a refused date creates no transaction.
		ServerAccountingUtil.checkTransactionDate(agent.getTransactionDate(), account);
		try {
			String local = new CompanySettingsDao(account).getLocalCurrency();
			String summary = agent.getDescription() == null ? "" : agent.getDescription();
			// Local currency and a rate of one are used for the header and again for every line
			// below.
			gl = ServerAccountingUtil.newGeneralLedger(Constant.TransactionType.J, agent.getTransactionDate(), local,
					BigDecimal.ONE, "", account);
			gl.setDescription(summary);
			BigDecimal debits = BigDecimal.ZERO;
			BigDecimal credits = BigDecimal.ZERO;
			for (MonthBalanceResult row : agent.getBalances()) {
				// Rows without a chart entry are skipped and add nothing to either total.
				if (row == null || row.getAccountsChartVO() == null) {
					continue;
				}
				String accountNumber = row.getAccountsChartVO().getAccountNumber();
				// A zero or null debit balance adds no line. A row with both balances non-zero
				// adds a debit and a credit line, each with its own checker.
				if (row.getDebitBalance() != null && row.getDebitBalance().signum() != 0) {
					append(new AccountNumberExistChecker("ACCOUNT_NUMBER", accountNumber));
					gl.getAccountDebit().add(ServerAccountingUtil.getAccountDebit(gl, local, "0", accountNumber,
							row.getDebitBalance(), BigDecimal.ONE, summary));
					debits = debits.add(row.getDebitBalance());
				}
				if (row.getCreditBalance() != null && row.getCreditBalance().signum() != 0) {
					append(new AccountNumberExistChecker("ACCOUNT_NUMBER", accountNumber));
					gl.getAccountCredit().add(ServerAccountingUtil.getAccountCredit(gl, local, "0", accountNumber,
							row.getCreditBalance(), BigDecimal.ONE, summary));
					credits = credits.add(row.getCreditBalance());
				}
			}
			// Example: debits 1000 and credits 950 are refused, with the difference 50 given to
			// the exception.
			if (debits.compareTo(credits) != 0) {
				throw new BizException("GENERAL_LEDGER", BIZReason.GENERAL_LEDGER_NOT_BALANCED, debits.subtract(credits));
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "GENERAL_LEDGER", BIZReason.FIND_DB_ERROR);
		}
		// Runs only after the balance test; the ARCM approval type goes to prepareGeneralLedger.
		ServerAccountingUtil.prepareGeneralLedger(this, gl, Constant.GLApprovedType.ARCM);
	}

	@Override
	public Object execute() throws BizException {
		// Saving through ServerAccountingUtil comes first, and the transaction number is read
		// afterwards.
		ServerAccountingUtil.saveGeneralLedger(gl, getAccount());
		return gl.getTransactionNumber();
	}
}
