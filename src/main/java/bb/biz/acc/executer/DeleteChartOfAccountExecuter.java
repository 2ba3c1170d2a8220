/*
 * Looks up the account by its trimmed number in the constructor. It refuses the account when it
 * has sub accounts, or has debit or credit lines in an open fiscal year. Execute then deletes the
 * account found, using the DAO and account kept in fields.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountChartDao;
import bb.access.dao.AccountGLDao;
import bb.access.po.AccountsChart;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

/**
 * Deletes an account of the chart of accounts. An account with sub accounts, or with ledger lines
 * in an open fiscal year, is refused.
 */
public class DeleteChartOfAccountExecuter extends Executer {

	private AccountChartDao dao;

	private AccountsChart po;

	public DeleteChartOfAccountExecuter(String accountNumber, BB2Account account) throws BizException {
		super(account);
		append(new NotEmptyStringChecker("ACCOUNT_NUMBER", accountNumber));
		dao = new AccountChartDao(account);
		try {
			po = dao.getAccountsChartPoByPk(accountNumber.trim());
			if (po == null) {
				throw new BizException("ACCOUNT_NUMBER", BIZReason.ACCOUNT_NUMBER_NOT_EXIST, accountNumber);
			}
			// An account with children is refused, so no sub account is left pointing at a missing
			// parent.
			if (dao.isAccountNumberHasChild(po.getAccountNumber(), null)) {
				throw new BizException("ACCOUNT_NUMBER", BIZReason.ACCOUNT_NUMBER_HAS_CHILD, accountNumber);
			}
			AccountGLDao glDao = new AccountGLDao(account);
			// Both sides are checked, because an account used only for credits or only for debits
			// is still in use.
			if (glDao.isAccountCreditInOpenFiscalYear(po.getAccountNumber())
					|| glDao.isAccountDebitInOpenFiscalYear(po.getAccountNumber())) {
				throw new BizException("ACCOUNT_NUMBER", BIZReason.ACCOUNT_NUMBER_IS_USED, accountNumber);
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNTS_CHART", BIZReason.FIND_DB_ERROR);
		}
	}

	@Override
	public Object execute() throws BizException {
		try {
			dao.delete(po);
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNTS_CHART", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
