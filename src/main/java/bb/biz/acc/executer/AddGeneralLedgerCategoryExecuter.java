/*
 * The constructor normalizes the id, checks that it is unused and keeps the value object. execute
 * passes that object to AccountGLDao and returns the DAO's result, turning save failures into a
 * BizException.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountGLDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.GeneralLedgerCategoryVO;
import bb.common2.BB2Account;

/**
 * Adds a category of ledger transactions (its id upper-cased); the id must be new. Returns the
 * category.
 */
public class AddGeneralLedgerCategoryExecuter extends Executer {

	private GeneralLedgerCategoryVO vo;

	public AddGeneralLedgerCategoryExecuter(GeneralLedgerCategoryVO vo, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("GL_CATEGORY", vo)).append(new NotEmptyStringChecker("GL_CATEGORY_ID", vo.getId()));
		// The id is trimmed and upper-cased before the existence check, so "abc " and "ABC" count
		// as the same category. The normalized id is written back into the caller's object.
		vo.setId(vo.getId().trim().toUpperCase());
		try {
			if (new AccountGLDao(account).isGeneralLedgerCategoryExist(vo.getId())) {
				throw new BizException("GL_CATEGORY_ID", BIZReason.CATEGORY_ID_HAS_EXIST, vo.getId());
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "GL_CATEGORY", BIZReason.FIND_DB_ERROR);
		}
		this.vo = vo;
	}

	@Override
	public Object execute() throws BizException {
		try {
			return new AccountGLDao(getAccount()).addGeneralLedgerCategory(vo);
		} catch (DBAccessException e) {
			throw new BizException(e, "GL_CATEGORY", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
