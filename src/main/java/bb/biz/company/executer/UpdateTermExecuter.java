/*
 * Updates a payment term after confirming that it exists and that no other term holds the same
 * value or, when an alias is given, the same alias. It returns the result of updateTerm.
 */
package bb.biz.company.executer;

import bb.access.dao.CompanySettingsDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.TermVO;
import bb.common2.BB2Account;

/**
 * Saves a changed payment term; its value and alias must stay unique. Returns the stored term.
 */
public class UpdateTermExecuter extends Executer {

	private TermVO vo;

	public UpdateTermExecuter(TermVO vo, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("TERM", vo));
		append(new NotNullChecker("TERM_ID", vo.getIi()));
		append(new NotEmptyStringChecker("TERM_VALUE", vo.getTermValue()));
		this.vo = vo;
	}

	@Override
	public Object execute() throws BizException {
		try {
			CompanySettingsDao dao = new CompanySettingsDao(getAccount());
			if (!dao.isTermExist(vo.getIi())) {
				throw new BizException("TERM", BIZReason.TERM_NOT_EXIST, vo.getIi());
			}
			// The uniqueness lookups pass the term's own id, so its current value and alias do not
			// count as a clash with itself.
			if (dao.isOtherTermsExistWithTermValue(vo.getIi(), vo.getTermValue())) {
				throw new BizException("TERM_VALUE", BIZReason.TERM_ALREADY_EXIST, vo.getTermValue());
			}
			// A blank alias skips the alias check, so several terms may have no alias.
			if (vo.getTermAlias() != null && vo.getTermAlias().trim().length() > 0
					&& dao.isOtherTermsExistWithTermAlias(vo.getIi(), vo.getTermAlias())) {
				throw new BizException("TERM_ALIAS", BIZReason.TERM_WITH_SAME_ALIAS_ALREADY_EXIST, vo.getTermAlias());
			}
			return dao.updateTerm(vo);
		} catch (DBAccessException e) {
			throw new BizException(e, "TERM", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
