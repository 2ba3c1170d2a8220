/*
 * Deletes a storefront category after checking that the VO is present. execute() looks the
 * category up by its id, refuses it when it is unknown or still has a picture, and deletes it
 * through the same CatalogDao.
 */
package bb.biz.sales.executer;

import bb.access.dao.CatalogDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.SGCategoryVO;
import bb.common2.BB2Account;

/**
 * Deletes a storefront category with the parts it lists and its part rule links. A category that
 * still has a picture is refused: the picture is deleted first.
 */
public class DeleteSGCategoryExecuter extends Executer {

	private SGCategoryVO vo;

	public DeleteSGCategoryExecuter(SGCategoryVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("SG_CATEGORY", vo));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			CatalogDao dao = new CatalogDao(getAccount());
			// The stored record, not the caller's VO, decides both checks, so a stale picture flag
			// in vo has no effect.
			SGCategoryVO stored = dao.getSGCategoryVOById(vo.getCategory());
			if (stored == null) {
				throw new BizException("SG_CATEGORY", BIZReason.SG_CATEGORY_NOT_EXIST, vo.getCategory());
			}
			// Refused as DELETE_PICTURE_FIRST. Being a BizException, it passes the catch below
			// unchanged.
			if (stored.isHavePicture()) {
				throw new BizException("SG_CATEGORY", BIZReason.DELETE_PICTURE_FIRST, vo.getCategory());
			}
			// Deletes by the stored category id, the form in which the DAO returned it.
			dao.deleteSGCategory(stored.getCategory());
		} catch (DBAccessException e) {
			throw new BizException(e, "SG_CATEGORY", BIZReason.SAVE_TO_DB_ERROR);
		}
		return null;
	}
}
