/*
 * Deletes a storefront part rule by its number, after checking that the VO was given.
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
 * Deletes a storefront part rule with its links to customers and categories.
 */
public class DeleteSGPartRuleExecuter extends Executer {

	private SGPartRuleVO vo;

	public DeleteSGPartRuleExecuter(SGPartRuleVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("SG_PART_RULE", vo));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			// Only the rule number is taken from the VO; a null number is passed on to the DAO as
			// it is.
			new CatalogDao(getAccount()).deleteSGPartRule(vo.getRuleNumber());
		} catch (DBAccessException e) {
			throw new BizException(e, "SG_PART_RULE", BIZReason.SAVE_TO_DB_ERROR);
		}
		return null;
	}
}
