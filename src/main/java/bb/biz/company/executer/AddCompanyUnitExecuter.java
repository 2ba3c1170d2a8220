/*
 * Normalizes the unit id and queues a check that any parent unit exists. Execute then refuses a
 * taken id, adds the converted CompanyUnit keyed by its id and reads it back.
 */
package bb.biz.company.executer;

import bb.access.dao.CompanyUnitDao;
import bb.access.po.CompanyUnit;
import bb.access.po.PVFactory;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.biz.company.checker.CompanyUnitIdExistChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CompanyUnitVO;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

/**
 * Adds a company unit (id upper-cased) under an existing parent unit, if one is named; an
 * existing id is refused. Returns the stored unit.
 */
public class AddCompanyUnitExecuter extends Executer {

	private CompanyUnitVO vo;

	public AddCompanyUnitExecuter(CompanyUnitVO vo, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("COMPANY_UNIT", vo));
		append(new NotEmptyStringChecker("COMPANY_UNIT_ID", vo.getId()));
		// The id is trimmed and upper-cased before the duplicate check and the add, so "north" and
		// "NORTH" clash.
		vo.setId(vo.getId().trim().toUpperCase());
		// A blank or "0" parent id passes, which leaves the unit without a parent; any other value
		// must name an existing unit.
		append(new CompanyUnitIdExistChecker("UP_LEVEL_UNIT_ID", vo.getUpLevelUnitId()));
		this.vo = vo;
	}

	@Override
	public Object execute() throws BizException {
		try {
			CompanyUnitDao dao = new CompanyUnitDao(getAccount());
			if (dao.isCompanyUnitExistent(vo.getId())) {
				throw new BizException("COMPANY_UNIT_ID", BIZReason.COMPANY_UNIT_ALREADY_EXIST, vo.getId());
			}
			CompanyUnit po = (CompanyUnit) PVFactory.getInstance().getPO(vo);
			dao.add(po, po.getId());
			// The result is read back by the normalized id.
			return dao.getCompanyUnitByPk(vo.getId());
		} catch (DBAccessException e) {
			throw new BizException(e, "COMPANY_UNIT", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
