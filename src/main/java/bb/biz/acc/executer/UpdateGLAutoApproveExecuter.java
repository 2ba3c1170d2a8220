/*
 * The constructor checks the input and three database rules, then keeps the VO; execute passes it
 * to the DAO and returns what updateGLAutoApprove returns. A DAO error during the checks is
 * reported as FIND_DB_ERROR, and one during the save as SAVE_TO_DB_ERROR.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountGLDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.GLAutoApproveVO;
import bb.common2.BB2Account;

/**
 * Saves a changed approval setting of a kind of system-made ledger transactions; the setting must
 * exist, and no other setting may hold its kind. Returns the setting.
 */
public class UpdateGLAutoApproveExecuter extends Executer {

	private GLAutoApproveVO vo;

	public UpdateGLAutoApproveExecuter(GLAutoApproveVO vo, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("GL_AUTO_APPROVE", vo)).append(new NotNullChecker("GL_AUTO_APPROVE", vo.getIi()))
				.append(new NotEmptyStringChecker("GL_TYPE", vo.getGlType()))
				.append(new NotEmptyStringChecker("GL_CATEGORY", vo.getGlCat()));
		AccountGLDao dao = new AccountGLDao(account);
		try {
			// The setting is found by its Ii key and must already be stored.
			if (dao.getGLAutoApproveByPk(vo.getIi()) == null) {
				throw new BizException("GL_AUTO_APPROVE", BIZReason.GL_AUTO_APPROVE_NOT_EXIST, vo.getIi());
			}
			GLAutoApproveVO other = dao.getGLAutoApproveByGlType(vo.getGlType());
			// A setting found for the same type passes only when it is this setting, so saving
			// without changing the type succeeds.
			if (other != null && !other.getIi().equals(vo.getIi())) {
				throw new BizException("GL_TYPE", BIZReason.GL_AUTO_APPROVE_ALREADY_EXIST, vo.getGlType());
			}
			// The category must exist even when it has not changed.
			if (!dao.isGeneralLedgerCategoryExist(vo.getGlCat())) {
				throw new BizException("GL_CATEGORY", BIZReason.CATEGORY_ID_NOT_EXIST, vo.getGlCat());
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "GL_AUTO_APPROVE", BIZReason.FIND_DB_ERROR);
		}
		// The VO is kept as given, with no trimming, and handed unchanged to the DAO.
		this.vo = vo;
	}

	@Override
	public Object execute() throws BizException {
		try {
			return new AccountGLDao(getAccount()).updateGLAutoApprove(vo);
		} catch (DBAccessException e) {
			throw new BizException(e, "GL_AUTO_APPROVE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
