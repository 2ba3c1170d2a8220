/*
 * Normalizes the part type and clears its id in the constructor. Execute then refuses a known type
 * and adds it through CompanySettingsDao.
 */
package bb.biz.company.executer;

import bb.access.dao.CompanySettingsDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartTypeVO;
import bb.common2.BB2Account;

/**
 * Adds a part type (upper-cased); an existing type is refused. Returns the stored type.
 */
public class AddPartTypeExecuter extends Executer {

	private PartTypeVO vo;

	public AddPartTypeExecuter(PartTypeVO vo, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("PART_TYPE", vo));
		append(new NotEmptyStringChecker("PART_TYPE", vo.getPartType()));
		// Types are stored trimmed and upper-cased, so "bolt" is refused when "BOLT" exists.
		vo.setPartType(vo.getPartType().trim().toUpperCase());
		// Clearing the id means the stored type never takes an id from the input.
		vo.setId(null);
		this.vo = vo;
	}

	@Override
	public Object execute() throws BizException {
		try {
			CompanySettingsDao dao = new CompanySettingsDao(getAccount());
			if (dao.isPartTypeExist(vo.getPartType())) {
				throw new BizException("PART_TYPE", BIZReason.PART_TYPE_ALREADY_EXIST, vo.getPartType());
			}
			// The stored type is what addPartType returns.
			return dao.addPartType(vo);
		} catch (DBAccessException e) {
			throw new BizException(e, "PART_TYPE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
