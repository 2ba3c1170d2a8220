/*
 * Updates a storefront part rule: it checks that the rule exists by number and then saves it
 * through CatalogDao.
 */
package bb.biz.sales.executer;

import bb.access.dao.CatalogDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.SGPartRuleVO;
import bb.common2.BB2Account;

/**
 * Saves an existing storefront part rule; execute() returns its number.
 */
public class UpdateSGPartRuleExecuter extends Executer {

	private SGPartRuleVO vo;

	public UpdateSGPartRuleExecuter(SGPartRuleVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("SG_PART_RULE", vo));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			CatalogDao dao = new CatalogDao(getAccount());
			// A null rule number is refused without a lookup, and the error carries that null.
			if (vo.getRuleNumber() == null || dao.getSGPartRuleVOById(vo.getRuleNumber()) == null) {
				throw new BizException("SG_PART_RULE", BIZReason.SG_PART_RULE_NOT_EXIST, vo.getRuleNumber());
			}
			dao.updateSGPartRule(vo);
			// The number returned is the caller's own; nothing is read back.
			return vo.getRuleNumber();
		} catch (DBAccessException e) {
			throw new BizException(e, "SG_PART_RULE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
