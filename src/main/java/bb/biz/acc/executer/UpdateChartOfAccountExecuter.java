/*
 * The constructor does all the lookups and edits in memory, and execute only writes the result. It
 * finds the stored account by its trimmed number, copies the incoming values onto it and sets the
 * change user and time. A failed lookup or a missing account raises BizException before anything
 * is written.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountChartDao;
import bb.access.po.AccountsChart;
import bb.access.po.PVFactory;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.AccountsChartVO;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.util.Date;

/**
 * Saves the changes to an account of the chart of accounts; the account must exist. Returns the
 * account number.
 */
public class UpdateChartOfAccountExecuter extends Executer {

	/**
	 * Kept from the constructor so that execute saves through the same DAO that loaded the record.
	 */
	private AccountChartDao dao;

	private AccountsChart po;

	public UpdateChartOfAccountExecuter(AccountsChartVO vo, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("ACCOUNTS_CHART", vo));
		append(new NotEmptyStringChecker("ACCOUNT_NUMBER", vo.getAccountNumber()));
		dao = new AccountChartDao(account);
		try {
			// The number is trimmed for the lookup, so spaces around the input do not make an
			// existing account look missing.
			po = dao.getAccountsChartPoByPk(vo.getAccountNumber().trim());
		} catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNTS_CHART", BIZReason.FIND_DB_ERROR);
		}
		if (po == null) {
			throw new BizException("ACCOUNT_NUMBER", BIZReason.ACCOUNT_NUMBER_NOT_EXIST, vo.getAccountNumber());
		}
		// The copy runs after the existence check, so the VO's values overwrite the loaded record.
		// The change fields are set after the copy, so the VO cannot overwrite them.
		PVFactory.getInstance().copyVOToPO(vo, po);
		po.setLastChangeUser(getLegalName());
		po.setLastChangeDate(new Date());
	}

	@Override
	public Object execute() throws BizException {
		try {
			dao.update(po);
			// The number comes from the stored record, not from the caller's untrimmed input.
			return po.getAccountNumber();
		} catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNTS_CHART", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
