/*
 * Creates a traceable specification record through TraceableDao. It rejects a spec id that already
 * exists with SPEC_ID_HAS_EXIST and returns what addTraceableSpecs returns.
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
 * Adds a traceable quality specification under a new id. execute() returns the stored
 * specification.
 */
public class AddTraceableSpecsExecuter extends Executer {

	private TraceableSpecsVO vo;

	public AddTraceableSpecsExecuter(TraceableSpecsVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("SPECIFICATION", vo));
		// Only null is checked here. Unlike category ids, spec ids are neither trimmed nor
		// upper-cased, so the existence test uses the id exactly as given.
		append(new NotNullChecker("SPEC_ID", vo.getSpecId()));
	}

	@Override
	public Object execute() throws BizException {
		try {
			TraceableDao dao = new TraceableDao(getAccount());
			if (dao.isTraceableSpecsIDExist(vo.getSpecId())) {
				throw new BizException("SPEC_ID", BIZReason.SPEC_ID_HAS_EXIST, vo.getSpecId());
			}
			return dao.addTraceableSpecs(vo);
		} catch (DBAccessException e) {
			throw new BizException(e, "SPECIFICATION", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
