/*
 * Looks up the id it was built with through WorkCenterDao and throws a BizException when the
 * answer contradicts shouldExist. One class therefore serves both the "must already exist" rule
 * and the "id must be free" rule that executers append before they run.
 */
package bb.biz.man.workCenter.checker;

import bb.access.dao.WorkCenterDao;
import bb.biz.BaseChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;

/**
 * With shouldExist, refuses a work center id that has no work center; without, refuses one that
 * is already taken.
 */
public class WorkCenterExistChecker extends BaseChecker {

	/**
	 * True demands an existing work center; false demands a free id.
	 */
	private boolean shouldExist;

	public WorkCenterExistChecker(String target, String workCenterId, boolean shouldExist) {
		super(target, workCenterId);
		this.shouldExist = shouldExist;
	}

	@Override
	public void execute() throws BizException {
		// The id goes to the DAO as given, without trimming or case change.
		String id = (String) getValue();
		boolean exist;
		try {
			exist = new WorkCenterDao(getAccount()).isWorkCenterExist(id);
		} catch (DBAccessException e) {
			// A database failure is reported as FIND_WORK_CENTER_ERROR, not as a missing or taken
			// id.
			throw new BizException(e, getTarget(), BIZReason.FIND_WORK_CENTER_ERROR);
		}
		if (shouldExist && !exist)
			throw new BizException(getTarget(), BIZReason.WORK_CENTER_NOT_EXIST, id);
		if (!shouldExist && exist)
			throw new BizException(getTarget(), BIZReason.WORK_CENTER_HAS_EXIST, id);
	}
}
