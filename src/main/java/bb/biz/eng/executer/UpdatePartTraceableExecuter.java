/*
 * Changes a part's traceable level. The constructor takes the part key from the value object's
 * basic info and registers not-null and existence checks on it. execute() passes the level and the
 * user's name to PartDao.setPartDetectionStandard, then reads the traceable data back by the same
 * key.
 */
package bb.biz.eng.executer;

import bb.access.dao.PartDao;
import bb.access.dao.TraceableDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.biz.eng.checker.PartExistChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.PartTraceableInfoResult;
import bb.common2.BB2Account;

/**
 * Sets the traceable level of a part; a part with a level is marked traceable, one without loses
 * the mark. execute() returns the part's traceable data as stored.
 */
public class UpdatePartTraceableExecuter extends Executer {

	private PartTraceableInfoResult vo;

	private PartPK pk;

	public UpdatePartTraceableExecuter(PartTraceableInfoResult vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("PART_TRACEABLE", vo));
		append(new NotNullChecker("PART", vo.getPartBasicInfo()));
		pk = vo.getPartBasicInfo().getPartPk();
		append(new NotNullChecker("PART", pk)).append(new PartExistChecker("PART", pk));
	}

	@Override
	public Object execute() throws BizException {
		try {
			// A missing level is passed to the DAO as -1, e.g. null gives -1 and 3 gives 3.
			int level = vo.getTraceableLevel() == null ? -1 : vo.getTraceableLevel().intValue();
			new PartDao(getAccount()).setPartDetectionStandard(pk, level, getLegalName());
			return new TraceableDao(getAccount()).findPartTraceableByPk(pk);
		} catch (DBAccessException e) {
			throw new BizException(e, "PART_TRACEABLE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
