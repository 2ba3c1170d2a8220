/*
 * Deletes a company unit and its accounts. The id is checked to be non-empty and an existing unit.
 * execute refuses a unit that is the parent of another unit, then deletes each of its company-unit
 * accounts one at a time, and deletes the unit row last.
 */
package bb.biz.company.executer;

import bb.access.dao.CompanyUnitDao;
import bb.access.po.CompanyUnit;
import bb.access.po.CompanyUnitAccount;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.company.checker.CompanyUnitIdExistChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CompanyUnitAccountVO;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

/**
 * Deletes a company unit that no other unit hangs under, with its accounts.
 */
public class DeleteCompanyUnitExecuter extends Executer {

	private String id;

	public DeleteCompanyUnitExecuter(String id, BB2Account account) throws BizException {
		super(account);
		append(new NotEmptyStringChecker("COMPANY_UNIT_ID", id));
		append(new CompanyUnitIdExistChecker("COMPANY_UNIT_ID", id));
		// The checkers receive the untrimmed id, while every DAO call uses the trimmed one.
		this.id = id.trim();
	}

	@Override
	public Object execute() throws BizException {
		try {
			CompanyUnitDao dao = new CompanyUnitDao(getAccount());
			// This check comes before any delete, so a refused unit keeps all of its accounts.
			if (dao.isParentCompanyUnit(id)) {
				throw new BizException("COMPANY_UNIT_ID", BIZReason.COMPANY_UNIT_HAS_CHILD, id);
			}
			// The accounts are removed first, so the unit row goes only after nothing of the
			// unit's accounts remains.
			for (CompanyUnitAccountVO acc : dao.getCompanyUnitAccountByCompanyUnit(id)) {
				dao.deletePO(CompanyUnitAccount.class, acc.getPk());
			}
			dao.deletePO(CompanyUnit.class, id);
			return null;
		} catch (DBAccessException e) {
			// A failure is reported under the target "COMPANY_UNIT", not the id target used by the
			// checks.
			throw new BizException(e, "COMPANY_UNIT", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
