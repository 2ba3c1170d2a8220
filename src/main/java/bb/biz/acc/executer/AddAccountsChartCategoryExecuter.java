/*
 * Builds the category record from the value object in the constructor and saves it in execute.
 * Checkers for a non-null object, a category name and a report type are appended before the
 * conversion. The id is cleared so any id the caller sent is not carried into the new record. The
 * record returned by the DAO, not the prepared one, is converted back to a value object.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountChartDao;
import bb.access.po.AccountsChartCategory;
import bb.access.po.PVFactory;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.AccountsChartCategoryVO;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

/**
 * Adds a report category of the chart of accounts (balance sheet, profit and loss, EBITDA or tax
 * detail, as its report type says). Returns the category with its new id.
 */
public class AddAccountsChartCategoryExecuter extends Executer {

	private AccountsChartCategory po;

	public AddAccountsChartCategoryExecuter(AccountsChartCategoryVO vo, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("ACCOUNTS_CHART_CATEGORY", vo));
		append(new NotEmptyStringChecker("CATEGORY_NAME", vo.getCategoryName()));
		append(new NotEmptyStringChecker("REPORT_TYPE", vo.getReportType()));
		po = (AccountsChartCategory) PVFactory.getInstance().getPO(vo);
		// Any id in the incoming value object is dropped here, so a caller cannot pick the key of
		// the new category.
		po.setId(null);
	}

	@Override
	public Object execute() throws BizException {
		try {
			// Unlike the other adds here, this one passes no key. The object returned by add, not
			// po, is what gets converted back.
			AccountsChartCategory saved = (AccountsChartCategory) new AccountChartDao(getAccount()).add(po, null);
			return PVFactory.getInstance().getVO(saved);
		} catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNTS_CHART_CATEGORY", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
