/*
 * Saves or renames a traceable specification under a numeric id. execute() loads the specification
 * by its original id and updates it in place when the id is unchanged. Otherwise it requires the
 * new id to be free and the old one unused before deleting the old record and adding the new one.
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
 * Saves a traceable specification found under its original id. The id may change only to a free
 * one and only while no part carries the specification. execute() returns the stored
 * specification.
 */
public class UpdateTraceableSpecsExecuter extends Executer {

	private Short origId;

	private TraceableSpecsVO vo;

	public UpdateTraceableSpecsExecuter(Short origId, TraceableSpecsVO vo, BB2Account account) throws BizException {
		super(account);
		this.origId = origId;
		this.vo = vo;
		append(new NotNullChecker("SPEC_ID", origId)).append(new NotNullChecker("SPECIFICATION", vo));
		append(new NotNullChecker("SPEC_ID", vo.getSpecId()));
	}

	@Override
	public Object execute() throws BizException {
		try {
			TraceableDao dao = new TraceableDao(getAccount());
			TraceableSpecsVO old = dao.getTraceableSpecsByPk(origId);
			if (old == null) {
				throw new BizException("SPEC_ID", BIZReason.SPEC_ID_NOT_EXIST, origId);
			}
			// Short.equals compares values, so the same number given as two Short objects counts
			// as unchanged.
			if (vo.getSpecId().equals(origId)) {
				dao.updateTraceableSpecs(vo);
				return dao.getTraceableSpecsByPk(origId);
			}
			if (dao.isTraceableSpecsIDExist(vo.getSpecId())) {
				throw new BizException("SPEC_ID", BIZReason.SPEC_ID_HAS_EXIST, vo.getSpecId());
			}
			if (dao.isTraceableSpecsIDUsed(origId)) {
				throw new BizException("SPEC_ID", BIZReason.SPEC_ID_STILL_USED, origId);
			}
			// The delete happens only after both checks pass, so a refused rename leaves the old
			// specification stored.
			dao.deleteTraceableSpecs(old);
			return dao.addTraceableSpecs(vo);
		} catch (DBAccessException e) {
			throw new BizException(e, "SPECIFICATION", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
