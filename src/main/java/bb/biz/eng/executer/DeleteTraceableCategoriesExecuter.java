/*
 * Deletes a traceable category in execute() after loading it and checking that it is unused. It
 * fails with CATEGORY_ID_NOT_EXIST or CATEGORY_ID_STILL_USED.
 */
package bb.biz.eng.executer;

import bb.access.dao.TraceableDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.TraceableCategoriesVO;
import bb.common2.BB2Account;

/**
 * Deletes a traceable category that no part carries.
 */
public class DeleteTraceableCategoriesExecuter extends Executer {

	private String id;

	public DeleteTraceableCategoriesExecuter(String id, BB2Account account) throws BizException {
		super(account);
		this.id = id;
		// Unlike when categories are added, the id is not trimmed or upper-cased here, so it must
		// be given exactly as stored.
		append(new NotEmptyStringChecker("CATEGORY_ID", id));
	}

	@Override
	public Object execute() throws BizException {
		try {
			TraceableDao dao = new TraceableDao(getAccount());
			TraceableCategoriesVO vo = dao.getTraceableCategoriesByPk(id);
			if (vo == null) {
				throw new BizException("CATEGORY_ID", BIZReason.CATEGORY_ID_NOT_EXIST, id);
			}
			if (dao.isTraceableCategoriesIDUsed(id)) {
				throw new BizException("CATEGORY_ID", BIZReason.CATEGORY_ID_STILL_USED, id);
			}
			// The loaded object, not the id, is what gets passed to the delete.
			dao.deleteTraceableCategories(vo);
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "CATEGORY", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
