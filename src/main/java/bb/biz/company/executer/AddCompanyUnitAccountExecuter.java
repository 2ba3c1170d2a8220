/*
 * Queues checks that the account key has a company unit id and an account number and that the unit
 * exists. Execute then refuses a key that is already stored, adds the converted record under that
 * key and reads it back.
 */
package bb.biz.company.executer;

import bb.access.dao.CompanyUnitDao;
import bb.access.po.CompanyUnitAccount;
import bb.access.po.PVFactory;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.biz.company.checker.CompanyUnitIdExistChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CompanyUnitAccountVO;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

/**
 * Sets up an account for a company unit; one already set up is refused. Returns it.
 */
public class AddCompanyUnitAccountExecuter extends Executer {

	private CompanyUnitAccountVO vo;

	public AddCompanyUnitAccountExecuter(CompanyUnitAccountVO vo, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("COMPANY_UNIT_ACCOUNT", vo));
		// The key gets its own check because both of its parts are read from it on the next lines.
		append(new NotNullChecker("COMPANY_UNIT_ACCOUNT", vo.getPk()));
		append(new NotEmptyStringChecker("COMPANY_UNIT_ID", vo.getPk().getCompanyUnitId()));
		append(new NotEmptyStringChecker("ACCOUNT_NUMBER", vo.getPk().getAccountNumber()));
		// The unit check lets a blank or "0" unit id pass, so only the not-empty check stops a
		// blank one; "0" passes both checks.
		append(new CompanyUnitIdExistChecker("COMPANY_UNIT_ID", vo.getPk().getCompanyUnitId()));
		this.vo = vo;
	}

	@Override
	public Object execute() throws BizException {
		try {
			CompanyUnitDao dao = new CompanyUnitDao(getAccount());
			// The whole key, unit id together with account number, decides whether the account is
			// new. It is used as given, with no trimming or change of case.
			if (dao.isCompanyUnitAccountExistent(vo.getPk())) {
				throw new BizException("COMPANY_UNIT_ACCOUNT", BIZReason.COMPANY_UNIT_ACCOUNT_ALREADY_EXIST, vo.getPk());
			}
			CompanyUnitAccount po = (CompanyUnitAccount) PVFactory.getInstance().getPO(vo);
			dao.add(po, po.getPk());
			// The returned account is read back by the same key.
			return dao.getCompanyUnitAccountByPk(vo.getPk());
		} catch (DBAccessException e) {
			throw new BizException(e, "COMPANY_UNIT_ACCOUNT", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
