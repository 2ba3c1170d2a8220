/*
 * Copies the agent's values into a new Term in the constructor. Execute refuses a term value, or a
 * non-blank alias, that is already in use. It then adds the term through CompanySettingsDao and
 * converts the result back with PVFactory.
 */
package bb.biz.company.executer;

import bb.access.dao.CompanySettingsDao;
import bb.access.po.PVFactory;
import bb.access.po.Term;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.TermAgent;
import bb.common.TermVO;
import bb.common2.BB2Account;

/**
 * Adds a payment term from the agent's values; a term value or alias already in use is refused.
 * Returns the stored term.
 */
public class AddTermExecuter extends Executer {

	/**
	 * Built once from the agent in the constructor; execute reads only this copy.
	 */
	private Term po;

	public AddTermExecuter(TermAgent agent, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("TERM", agent));
		po = new Term();
		PVFactory.getInstance().copyVOToPO(agent, po);
		// ii is cleared so the add does not take it from the agent.
		po.setIi(null);
		// The check runs on the copied value, so it sees what copyVOToPO produced.
		append(new NotEmptyStringChecker("TERM_VALUE", po.getTermValue()));
	}

	@Override
	public Object execute() throws BizException {
		try {
			CompanySettingsDao dao = new CompanySettingsDao(getAccount());
			if (dao.isTermExist(po.getTermValue())) {
				throw new BizException("TERM_VALUE", BIZReason.TERM_ALREADY_EXIST, po.getTermValue());
			}
			// A blank or missing alias is not looked up, so any number of terms may have none.
			if (po.getTermAlias() != null && po.getTermAlias().trim().length() > 0 && dao.isTermAliasExist(po.getTermAlias())) {
				throw new BizException("TERM_ALIAS", BIZReason.TERM_ALIAS_ALREADY_EXIST, po.getTermAlias());
			}
			// The value object is made from what addTerm returns, not from po.
			return (TermVO) PVFactory.getInstance().getVO(dao.addTerm(po));
		} catch (DBAccessException e) {
			throw new BizException(e, "TERM", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
