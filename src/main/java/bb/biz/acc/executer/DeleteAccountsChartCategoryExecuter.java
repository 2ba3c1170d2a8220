/*
 * Deletes a chart-of-accounts category by id after checking that it exists, first clearing the
 * category from every account that names it and then removing the category row.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountChartDao;
import bb.access.po.AccountsChartCategory;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

/**
 * Deletes a report category of the chart of accounts; the accounts in it are left without a
 * category.
 */
public class DeleteAccountsChartCategoryExecuter extends Executer {

	private Long id;

	public DeleteAccountsChartCategoryExecuter(Long id, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("ACCOUNTS_CHART_CATEGORY", id));
		this.id = id;
	}

	@Override
	public Object execute() throws BizException {
		try {
			AccountChartDao dao = new AccountChartDao(getAccount());
			if (!dao.isExist(AccountsChartCategory.class, id)) {
				throw new BizException("ACCOUNTS_CHART_CATEGORY", BIZReason.CATEGORY_ID_NOT_EXIST, id);
			}
			// The accounts are detached first, so none still names the category once its row is
			// gone.
			dao.clearCategoryInAccountsChart(id);
			dao.deletePO(AccountsChartCategory.class, id);
			return null;
		} catch (DBAccessException e) {
			// A database failure in any of the three steps is reported as a save error, even when
			// it came from the existence check.
			throw new BizException(e, "ACCOUNTS_CHART_CATEGORY", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
