/*
 * Stores a new storefront part rule and returns what addSGPartRule gives back. execute() runs the
 * queued null check, then either takes a rule number from CatalogDao or normalises the given one
 * and refuses it when already taken.
 */
package bb.biz.sales.executer;

import bb.access.dao.CatalogDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.SGPartRuleVO;
import bb.common2.BB2Account;

/**
 * Adds a storefront part rule (a part number range with commodity and product codes). A rule
 * without a number gets the next free one. execute() returns the stored rule.
 */
public class AddSGPartRuleExecuter extends Executer {

	private SGPartRuleVO vo;

	public AddSGPartRuleExecuter(SGPartRuleVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("SG_PART_RULE", vo));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			CatalogDao dao = new CatalogDao(getAccount());
			if (BB2Util.isEmptyString(vo.getRuleNumber())) {
				vo.setRuleNumber(dao.getNextSGPartRuleNumber());
			} else {
				// Trimmed and upper-cased first, so the duplicate check and the stored key use the
				// same form.
				vo.setRuleNumber(vo.getRuleNumber().trim().toUpperCase());
				if (dao.getSGPartRuleVOById(vo.getRuleNumber()) != null) {
					throw new BizException("SG_PART_RULE", BIZReason.SG_PART_RULE_ALREADY_EXIST, vo.getRuleNumber());
				}
			}
			return dao.addSGPartRule(vo);
		} catch (DBAccessException e) {
			throw new BizException(e, "SG_PART_RULE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
