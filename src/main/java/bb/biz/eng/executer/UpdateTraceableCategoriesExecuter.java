/*
 * Saves or renames a traceable category. execute() trims and upper-cases the new id and loads the
 * category under its original id. When the id is unchanged it updates the category in place. For a
 * new id it checks that the id is free and the old one unused before deleting the old category and
 * adding the new one.
 */
package bb.biz.eng.executer;

import bb.access.dao.TraceableDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.TraceableCategoriesVO;
import bb.common2.BB2Account;

/**
 * Saves a traceable category found under its original id. The id may change (upper-cased) only
 * to a free one and only while no part carries the category. execute() returns the stored
 * category.
 */
public class UpdateTraceableCategoriesExecuter extends Executer {

	private String origId;

	private TraceableCategoriesVO vo;

	public UpdateTraceableCategoriesExecuter(String origId, TraceableCategoriesVO vo, BB2Account account)
			throws BizException {
		super(account);
		this.origId = origId;
		this.vo = vo;
		append(new NotEmptyStringChecker("CATEGORY_ID", origId)).append(new NotNullChecker("CATEGORY", vo));
		append(new NotEmptyStringChecker("CATEGORY_ID", vo.getCategoryId()));
	}

	@Override
	public Object execute() throws BizException {
		vo.setCategoryId(vo.getCategoryId().trim().toUpperCase());
		try {
			TraceableDao dao = new TraceableDao(getAccount());
			TraceableCategoriesVO old = dao.getTraceableCategoriesByPk(origId);
			if (old == null) {
				throw new BizException("CATEGORY_ID", BIZReason.CATEGORY_ID_NOT_EXIST, origId);
			}
			// An unchanged id updates the record in place and returns it read back under origId.
			if (vo.getCategoryId().equals(origId)) {
				dao.updateTraceableCategories(vo);
				return dao.getTraceableCategoriesByPk(origId);
			}
			if (dao.isTraceableCategoriesIDExist(vo.getCategoryId())) {
				throw new BizException("CATEGORY_ID", BIZReason.CATEGORY_ID_HAS_EXIST, vo.getCategoryId());
			}
			if (dao.isTraceableCategoriesIDUsed(origId)) {
				throw new BizException("CATEGORY_ID", BIZReason.CATEGORY_ID_STILL_USED, origId);
			}
			// A rename is a delete followed by an add, which is why a category still carried by a
			// part is refused above; the returned value is whatever addTraceableCategories gives
			// back.
			dao.deleteTraceableCategories(old);
			return dao.addTraceableCategories(vo);
		} catch (DBAccessException e) {
			throw new BizException(e, "CATEGORY", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
