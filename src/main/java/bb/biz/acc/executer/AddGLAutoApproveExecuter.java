/*
 * The constructor checks that this type has no setting yet and that the category exists, then
 * keeps the value object for execute. execute hands it to AccountGLDao and returns whatever the
 * DAO returns. Lookup and save failures become BizExceptions on GL_AUTO_APPROVE.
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
 * Sets up how the ledger transactions the system makes of one kind (GLApprovedType) are
 * approved: their category and approver. One setting per kind. Returns the setting.
 */
public class AddGLAutoApproveExecuter extends Executer {

	private GLAutoApproveVO vo;

	public AddGLAutoApproveExecuter(GLAutoApproveVO vo, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("GL_AUTO_APPROVE", vo)).append(new NotEmptyStringChecker("GL_TYPE", vo.getGlType()))
				.append(new NotEmptyStringChecker("GL_CATEGORY", vo.getGlCat()));
		AccountGLDao dao = new AccountGLDao(account);
		try {
			if (dao.isGLAutoApproveExist(vo.getGlType())) {
				throw new BizException("GL_TYPE", BIZReason.GL_AUTO_APPROVE_ALREADY_EXIST, vo.getGlType());
			}
			if (!dao.isGeneralLedgerCategoryExist(vo.getGlCat())) {
				throw new BizException("GL_CATEGORY", BIZReason.CATEGORY_ID_NOT_EXIST, vo.getGlCat());
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "GL_AUTO_APPROVE", BIZReason.FIND_DB_ERROR);
		}
		// Cleared before saving, so any ii value sent by the caller is not passed on to
		// addGLAutoApprove.
		vo.setIi(null);
		this.vo = vo;
	}

	@Override
	public Object execute() throws BizException {
		try {
			return new AccountGLDao(getAccount()).addGLAutoApprove(vo);
		} catch (DBAccessException e) {
			throw new BizException(e, "GL_AUTO_APPROVE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
