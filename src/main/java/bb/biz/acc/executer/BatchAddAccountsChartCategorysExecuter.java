/*
 * Builds one AddAccountsChartCategoryExecuter per category in the constructor, so a failure in any
 * of their constructors stops the batch before execute. execute runs them in list order.
 */
package bb.biz.acc.executer;

import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.AccountsChartCategoryVO;
import bb.common.BizException;
import bb.common2.BB2Account;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds several report categories of the chart of accounts at once; all are checked before any is
 * added.
 */
public class BatchAddAccountsChartCategorysExecuter extends Executer {

	/**
	 * Holds the child executers in the order of the given list.
	 */
	private List<AddAccountsChartCategoryExecuter> executers = new ArrayList<AddAccountsChartCategoryExecuter>();

	public BatchAddAccountsChartCategorysExecuter(List<AccountsChartCategoryVO> categories, BB2Account account)
			throws BizException {
		super(account);
		append(new NotNullChecker("ACCOUNTS_CHART_CATEGORY", categories));
		for (AccountsChartCategoryVO vo : categories) {
			executers.add(new AddAccountsChartCategoryExecuter(vo, account));
		}
	}

	@Override
	public Object execute() throws BizException {
		for (AddAccountsChartCategoryExecuter e : executers) {
			// Each child's result is discarded, and the batch itself returns null.
			e.execute();
		}
		return null;
	}
}
