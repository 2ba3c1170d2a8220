/*
 * Creates a traceable category record through TraceableDao. The constructor only checks the value
 * object and that its category id is not empty. execute() normalises the id, rejects an existing
 * one with CATEGORY_ID_HAS_EXIST and returns what addTraceableCategories returns.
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
 * Adds a traceable (criticality) category under a new id, upper-cased. execute() returns the
 * stored category.
 */
public class AddTraceableCategoriesExecuter extends Executer {

	private TraceableCategoriesVO vo;

	public AddTraceableCategoriesExecuter(TraceableCategoriesVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("CATEGORY", vo));
		append(new NotEmptyStringChecker("CATEGORY_ID", vo.getCategoryId()));
	}

	@Override
	public Object execute() throws BizException {
		// The id is trimmed and upper-cased before the existence test, so " ab " and "AB" count as
		// the same id, and the normalised form is what gets stored.
		vo.setCategoryId(vo.getCategoryId().trim().toUpperCase());
		try {
			TraceableDao dao = new TraceableDao(getAccount());
			if (dao.isTraceableCategoriesIDExist(vo.getCategoryId())) {
				throw new BizException("CATEGORY_ID", BIZReason.CATEGORY_ID_HAS_EXIST, vo.getCategoryId());
			}
			return dao.addTraceableCategories(vo);
		} catch (DBAccessException e) {
			throw new BizException(e, "CATEGORY", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
