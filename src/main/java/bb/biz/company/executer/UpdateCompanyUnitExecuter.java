/*
 * Updates a company unit after checks that the unit and its parent both exist and that the unit is
 * not its own parent, then returns the unit re-read by key.
 */
package bb.biz.company.executer;

import bb.access.dao.CompanyUnitDao;
import bb.access.po.PVFactory;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.biz.company.checker.CompanyUnitIdExistChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CompanyUnitVO;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

/**
 * Saves a changed company unit; a unit cannot be its own parent. Returns the stored unit.
 */
public class UpdateCompanyUnitExecuter extends Executer {

	private CompanyUnitVO vo;

	public UpdateCompanyUnitExecuter(CompanyUnitVO vo, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("COMPANY_UNIT", vo));
		append(new CompanyUnitIdExistChecker("COMPANY_UNIT_ID", vo.getId()));
		append(new CompanyUnitIdExistChecker("UP_LEVEL_UNIT_ID", vo.getUpLevelUnitId()));
		// This check throws straight from the constructor rather than being registered. The ids
		// are compared ignoring case, so id "u1" with parent "U1" is refused; a null id skips it.
		if (vo.getId() != null && vo.getId().equalsIgnoreCase(vo.getUpLevelUnitId())) {
			throw new BizException("UP_LEVEL_UNIT_ID", BIZReason.INVALID_ARGUMENT, vo.getUpLevelUnitId());
		}
		this.vo = vo;
	}

	@Override
	public Object execute() throws BizException {
		try {
			CompanyUnitDao dao = new CompanyUnitDao(getAccount());
			dao.update(PVFactory.getInstance().getPO(vo));
			// Returns the unit as stored, looked up by its id.
			return dao.getCompanyUnitByPk(vo.getId());
		} catch (DBAccessException e) {
			throw new BizException(e, "COMPANY_UNIT", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
