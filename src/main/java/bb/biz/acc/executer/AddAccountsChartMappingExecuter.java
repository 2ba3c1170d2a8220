/*
 * Prepares an account mapping in the constructor and saves it in execute under its composite key
 * of company unit and account number. Appended checkers require the value object, its key, the
 * company unit and both accounts to exist. The constructor itself queries for a mapping with the
 * same key and refuses a duplicate. execute returns null.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountChartDao;
import bb.access.po.AccountsChartMapping;
import bb.access.po.PVFactory;
import bb.biz.Executer;
import bb.biz.acc.checker.AccountNumberExistChecker;
import bb.biz.common.NotNullChecker;
import bb.biz.company.checker.CompanyUnitIdExistChecker;
import bb.common.AccountsChartMappingVO;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

/**
 * Maps an account of the chart to the account a company unit posts it to; the unit and both
 * accounts must exist, and the mapping must be new.
 */
public class AddAccountsChartMappingExecuter extends Executer {

	private AccountsChartMapping po;

	public AddAccountsChartMappingExecuter(AccountsChartMappingVO vo, BB2Account account) throws BizException {
		super(account);
		// Both null checks report under the same field name, so the error does not tell whether
		// the object or its key was missing.
		append(new NotNullChecker("ACCOUNTS_CHART_MAPPING", vo)).append(new NotNullChecker("ACCOUNTS_CHART_MAPPING", vo.getPk()));
		append(new CompanyUnitIdExistChecker("COMPANY_UNIT_ID", vo.getPk().getCompanyUnitId()));
		append(new AccountNumberExistChecker("ACCOUNT_NUMBER", vo.getPk().getAccountNumber()));
		append(new AccountNumberExistChecker("MAPPING_ACCOUNT_NUMBER", vo.getMappingAccountNumber()));
		try {
			// The duplicate test is on the key alone, so an account can be mapped to only one
			// target account per company unit.
			if (new AccountChartDao(account).isExist(AccountsChartMapping.class, vo.getPk())) {
				throw new BizException("ACCOUNTS_CHART_MAPPING", BIZReason.ACCOUNTS_CHART_MAPPING_ALREADY_EXIST,
						vo.getPk().getAccountNumber());
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNTS_CHART_MAPPING", BIZReason.FIND_DB_ERROR);
		}
		// The record is converted only after the duplicate test passes, so nothing is prepared for
		// a refused mapping.
		po = (AccountsChartMapping) PVFactory.getInstance().getPO(vo);
	}

	@Override
	public Object execute() throws BizException {
		try {
			new AccountChartDao(getAccount()).add(po, po.getPk());
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNTS_CHART_MAPPING", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
