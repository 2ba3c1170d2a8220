/*
 * Loads the mapping by its key in the constructor and sets its new target account there. execute
 * writes the mapping back and returns null.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountChartDao;
import bb.access.po.AccountsChartMapping;
import bb.biz.Executer;
import bb.biz.acc.checker.AccountNumberExistChecker;
import bb.biz.common.NotNullChecker;
import bb.common.AccountsChartMappingVO;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

/**
 * Changes the account a company unit posts a chart account to; the mapping must exist and the new
 * account must be in the chart.
 */
public class UpdateAccountsChartMappingExecuter extends Executer {

	private AccountChartDao dao;

	private AccountsChartMapping po;

	public UpdateAccountsChartMappingExecuter(AccountsChartMappingVO vo, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("ACCOUNTS_CHART_MAPPING", vo)).append(new NotNullChecker("ACCOUNTS_CHART_MAPPING", vo.getPk()));
		append(new AccountNumberExistChecker("MAPPING_ACCOUNT_NUMBER", vo.getMappingAccountNumber()));
		dao = new AccountChartDao(account);
		try {
			// The key is passed as given, without trimming.
			po = (AccountsChartMapping) dao.findPoByPk(AccountsChartMapping.class, vo.getPk());
		} catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNTS_CHART_MAPPING", BIZReason.FIND_DB_ERROR);
		}
		if (po == null) {
			// A missing mapping is reported with the key's account number.
			throw new BizException("ACCOUNTS_CHART_MAPPING", BIZReason.ACCOUNTS_CHART_MAPPING_NOT_EXIST,
					vo.getPk().getAccountNumber());
		}
		// The target account is stored trimmed, so " 4000 " becomes "4000".
		po.setMappingAccountNumber(vo.getMappingAccountNumber().trim());
	}

	@Override
	public Object execute() throws BizException {
		try {
			dao.update(po);
			return null;
		} catch (DBAccessException e) {
			// A database failure on the update becomes SAVE_TO_DB_ERROR.
			throw new BizException(e, "ACCOUNTS_CHART_MAPPING", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
