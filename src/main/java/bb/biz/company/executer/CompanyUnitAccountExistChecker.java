/*
 * Checks a company-unit account key in one of three ways. A null key fails outright. A key with no
 * real company unit is handed to the account-number checker. Any other key is looked up in the
 * company-unit DAO as a unit and account pair.
 */
package bb.biz.company.executer;

import bb.access.dao.CompanyUnitDao;
import bb.biz.BaseChecker;
import bb.biz.acc.checker.AccountNumberExistChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CompanyUnitAccountPK;
import bb.common.DBAccessException;

/**
 * Refuses an account that is not set up for the company unit; with no company unit ("0", empty or
 * null) the account must be in the chart of accounts.
 */
public class CompanyUnitAccountExistChecker extends BaseChecker {

	public CompanyUnitAccountExistChecker(String target, CompanyUnitAccountPK pk) {
		super(target, pk);
	}

	@Override
	public void execute() throws BizException {
		CompanyUnitAccountPK pk = (CompanyUnitAccountPK) getValue();
		if (pk == null) {
			throw new BizException(getTarget(), BIZReason.COMPANY_UNIT_ACCOUNT_NOT_EXIST);
		}
		// Because of the trim, " 0 " counts the same as "0". For example, unit "0" with account
		// 1200 only requires account 1200 to exist.
		if (BB2Util.isEmptyString(pk.getCompanyUnitId()) || pk.getCompanyUnitId().trim().equals("0")) {
			AccountNumberExistChecker checker = new AccountNumberExistChecker(getTarget(), pk.getAccountNumber());
			// The nested checker is given this checker's account so that it queries the same
			// company data.
			checker.setAccount(getAccount());
			checker.execute();
			return;
		}
		try {
			if (!new CompanyUnitDao(getAccount()).isCompanyUnitAccountExistent(pk)) {
				throw new BizException(getTarget(), BIZReason.COMPANY_UNIT_ACCOUNT_NOT_EXIST, pk);
			}
		} catch (DBAccessException e) {
			// A failed lookup is reported as a find error, not as a missing account.
			throw new BizException(e, getTarget(), BIZReason.FIND_DB_ERROR);
		}
	}
}
