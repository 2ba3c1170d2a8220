/*
 * Deletes one company-unit account row by its key after two checks: the key is not null, and
 * CompanyUnitAccountExistChecker accepts it. When the unit is "0" or empty, that checker only
 * looks at the account number.
 */
package bb.biz.company.executer;

import bb.access.dao.CompanyUnitDao;
import bb.access.po.CompanyUnitAccount;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.biz.company.executer.CompanyUnitAccountExistChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CompanyUnitAccountPK;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

/**
 * Removes an account from a company unit.
 */
public class DeleteCompanyUnitAccountExecuter extends Executer {

	private CompanyUnitAccountPK pk;

	public DeleteCompanyUnitAccountExecuter(CompanyUnitAccountPK pk, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("COMPANY_UNIT_ACCOUNT", pk));
		append(new CompanyUnitAccountExistChecker("COMPANY_UNIT_ACCOUNT", pk));
		this.pk = pk;
	}

	@Override
	public Object execute() throws BizException {
		try {
			// The row is deleted by its full key, unit and account together.
			new CompanyUnitDao(getAccount()).deletePO(CompanyUnitAccount.class, pk);
			return null;
		} catch (DBAccessException e) {
			// Any database failure during the delete is reported as a save error.
			throw new BizException(e, "COMPANY_UNIT_ACCOUNT", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
