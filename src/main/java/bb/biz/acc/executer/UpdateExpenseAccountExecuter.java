/*
 * The constructor checks the input, loads the kind of expense by its trimmed ledger account type,
 * and sets only its account number and description. Execute saves that record and returns it
 * converted to a VO. Everything else on the stored record, including its key, stays as loaded.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountExpenseDao;
import bb.access.po.ExpenseAccount;
import bb.access.po.PVFactory;
import bb.biz.Executer;
import bb.biz.acc.checker.AccountNumberExistChecker;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.ExpenseAccountVO;
import bb.common2.BB2Account;

/**
 * Saves the account and description of a kind of expense; the kind must exist. Returns it.
 */
public class UpdateExpenseAccountExecuter extends Executer {

	private AccountExpenseDao dao;

	private ExpenseAccount po;

	public UpdateExpenseAccountExecuter(ExpenseAccountVO vo, BB2Account account) throws BizException {
		super(account);
		// The account number must name an existing account; the description is not checked.
		append(new NotNullChecker("EXPENSE_ACCOUNT", vo))
				.append(new NotEmptyStringChecker("LEDGER_ACCOUNT_TYPE", vo.getLedgerAccountType()))
				.append(new AccountNumberExistChecker("ACCOUNT_NUMBER", vo.getAccountNumber()));
		dao = new AccountExpenseDao(account);
		try {
			// The generic findPoByPk returns a plain object, hence the cast.
			po = (ExpenseAccount) dao.findPoByPk(ExpenseAccount.class, vo.getLedgerAccountType().trim());
		} catch (DBAccessException e) {
			throw new BizException(e, "EXPENSE_ACCOUNT", BIZReason.FIND_DB_ERROR);
		}
		if (po == null) {
			throw new BizException("LEDGER_ACCOUNT_TYPE", BIZReason.EXPENSE_ACCOUNT_NOT_EXIST, vo.getLedgerAccountType());
		}
		// The account number is trimmed before it is stored; the description is taken as given,
		// null included.
		po.setAccountNumber(vo.getAccountNumber().trim());
		po.setDescription(vo.getDescription());
	}

	@Override
	public Object execute() throws BizException {
		try {
			dao.update(po);
			// The VO is built from the saved record, so callers see the trimmed account number.
			return PVFactory.getInstance().getVO(po);
		} catch (DBAccessException e) {
			throw new BizException(e, "EXPENSE_ACCOUNT", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
