/*
 * The constructor checks that the category exists by its trimmed id, writes the trimmed id back
 * onto the caller's VO and keeps that VO. Execute passes the VO to the DAO and returns the DAO's
 * result.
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
 * Saves the name and description of a category of ledger transactions; the category must exist.
 * Returns the category.
 */
public class UpdateGeneralLedgerCategoryExecuter extends Executer {

	private GeneralLedgerCategoryVO vo;

	public UpdateGeneralLedgerCategoryExecuter(GeneralLedgerCategoryVO vo, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("GL_CATEGORY", vo)).append(new NotEmptyStringChecker("GL_CATEGORY_ID", vo.getId()));
		try {
			if (!new AccountGLDao(account).isGeneralLedgerCategoryExist(vo.getId().trim())) {
				throw new BizException("GL_CATEGORY_ID", BIZReason.CATEGORY_ID_NOT_EXIST, vo.getId());
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "GL_CATEGORY", BIZReason.FIND_DB_ERROR);
		}
		// The trim changes the caller's object, so the caller also sees the trimmed id. The DAO
		// then updates by the same id that the existence check used.
		vo.setId(vo.getId().trim());
		this.vo = vo;
	}

	@Override
	public Object execute() throws BizException {
		try {
			return new AccountGLDao(getAccount()).updateGeneralLedgerCategory(vo);
		} catch (DBAccessException e) {
			throw new BizException(e, "GL_CATEGORY", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
