/*
 * Deletes one traceable specification by key. The constructor queues a not-null check of the id.
 * execute() reads the row, refuses when it is missing or still in use, and then deletes the row it
 * read.
 */
package bb.biz.eng.executer;

import bb.access.dao.TraceableDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.TraceableSpecsVO;
import bb.common2.BB2Account;

/**
 * Deletes a traceable specification that no part carries.
 */
public class DeleteTraceableSpecsExecuter extends Executer {

	private Short id;

	public DeleteTraceableSpecsExecuter(Short id, BB2Account account) throws BizException {
		super(account);
		this.id = id;
		append(new NotNullChecker("SPEC_ID", id));
	}

	@Override
	public Object execute() throws BizException {
		try {
			TraceableDao dao = new TraceableDao(getAccount());
			TraceableSpecsVO vo = dao.getTraceableSpecsByPk(id);
			if (vo == null) {
				throw new BizException("SPEC_ID", BIZReason.SPEC_ID_NOT_EXIST, id);
			}
			// Checked after existence, so a missing id reports SPEC_ID_NOT_EXIST rather than an
			// in-use error.
			if (dao.isTraceableSpecsIDUsed(id)) {
				throw new BizException("SPEC_ID", BIZReason.SPEC_ID_STILL_USED, id);
			}
			dao.deleteTraceableSpecs(vo);
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "SPECIFICATION", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
