/*
 * The constructor requires the value object, its ledger account type and an existing target
 * account, and refuses a type already on record. It then converts the object with the trimmed type
 * as its key. execute adds the record under that key and returns it converted back to a value
 * object.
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
 * Adds a kind of expense (ledger account type) and the account it is posted to; the kind must be
 * new. Returns it.
 */
public class AddExpenseAccountExecuter extends Executer {

	private ExpenseAccount po;

	public AddExpenseAccountExecuter(ExpenseAccountVO vo, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("EXPENSE_ACCOUNT", vo))
				.append(new NotEmptyStringChecker("LEDGER_ACCOUNT_TYPE", vo.getLedgerAccountType()))
				.append(new AccountNumberExistChecker("ACCOUNT_NUMBER", vo.getAccountNumber()));
		try {
			// The lookup uses the trimmed type, so " TRAVEL " collides with "TRAVEL"; the message
			// quotes the input untrimmed.
			if (new AccountExpenseDao(account).getExpenseAccountByPk(vo.getLedgerAccountType().trim()) != null) {
				throw new BizException("LEDGER_ACCOUNT_TYPE", BIZReason.EXPENSE_ACCOUNT_ALREADY_EXIST, vo.getLedgerAccountType());
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "EXPENSE_ACCOUNT", BIZReason.FIND_DB_ERROR);
		}
		po = (ExpenseAccount) PVFactory.getInstance().getPO(vo);
		// Set after the conversion so the key is stored trimmed.
		po.setLedgerAccountType(vo.getLedgerAccountType().trim());
	}

	@Override
	public Object execute() throws BizException {
		try {
			new AccountExpenseDao(getAccount()).add(po, po.getLedgerAccountType());
			return PVFactory.getInstance().getVO(po);
		} catch (DBAccessException e) {
			throw new BizException(e, "EXPENSE_ACCOUNT", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
