/*
 * The constructor only records the collection; all the work happens in execute. execute first
 * drops null entries, entries without a number and numbers already in the chart. It then sweeps
 * the rest repeatedly, adding each account whose parent is absent or already stored through
 * AddAccountsChartExecuter, until a sweep adds nothing. Anything still left has a parent that is
 * neither stored nor added from the batch.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountChartDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.AccountsChartVO;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Adds a set of accounts to the chart of accounts (e.g. a predefined chart): the accounts not yet
 * in the chart, parents before their sub accounts; accounts already there are left as they are.
 */
public class AddBatchAccountsChartExecuter extends Executer {

	private Collection<AccountsChartVO> accounts;

	public AddBatchAccountsChartExecuter(Collection<AccountsChartVO> accounts, BB2Account account)
			throws BizException {
		super(account);
		append(new NotNullChecker("ACCOUNTS_CHART", accounts));
		this.accounts = accounts;
	}

	@Override
	public Object execute() throws BizException {
		AccountChartDao dao = new AccountChartDao(getAccount());
		List<AccountsChartVO> pending = new ArrayList<AccountsChartVO>();
		try {
			for (AccountsChartVO vo : accounts) {
				// Existence is tested on the trimmed number, matching the trimming
				// AddAccountsChartExecuter applies before saving.
				if (vo != null && BB2Util.isNotEmptyString(vo.getAccountNumber())
						&& !dao.isAccountsExist(vo.getAccountNumber().trim())) {
					pending.add(vo);
				}
			}
			boolean added = true;
			// Each pass can unlock children of accounts added in it, and stopping when a pass adds
			// nothing ends the loop on a missing parent. For the order 1110 (parent 1100), 1100
			// (parent 1000), 1000 (no parent), pass one adds 1000, pass two adds 1100 and pass
			// three adds 1110.
			while (!pending.isEmpty() && added) {
				added = false;
				for (Iterator<AccountsChartVO> it = pending.iterator(); it.hasNext();) {
					AccountsChartVO vo = it.next();
					if (BB2Util.isEmptyString(vo.getUpLevelAccount()) || dao.isAccountsExist(vo.getUpLevelAccount().trim())) {
						// Each account goes through the single-add executer, so it gets the same
						// trimming, parent-derived level and defaults. If two entries share a
						// number, both pass the first filter, and the second fails in this
						// constructor with the already-exists reason.
						new AddAccountsChartExecuter(vo, getAccount()).execute();
						it.remove();
						added = true;
					}
				}
			}
			// Only the first left-over entry's parent is named, even when several are unresolved.
			if (!pending.isEmpty()) {
				throw new BizException("UP_LEVEL_ACCOUNT", BIZReason.ACCOUNT_NUMBER_NOT_EXIST,
						pending.get(0).getUpLevelAccount());
			}
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNTS_CHART", BIZReason.FIND_DB_ERROR);
		}
	}
}
