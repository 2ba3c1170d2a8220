/*
 * Updates one work calendar day, keyed by its date, and returns the row re-read through
 * getWorkCalendarByPK. Both the existence check and the write report DB failures as save errors.
 */
package bb.biz.man.timeCards.executer;

import bb.access.dao.WorkCalendarDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.WorkCalendarVO;
import bb.common2.BB2Account;

/**
 * Saves the changes of a day of the work calendar (working or not, its description) and returns
 * it as stored.
 */
public class UpdateWorkCalendarExecuter extends Executer {

	private WorkCalendarVO vo;

	public UpdateWorkCalendarExecuter(WorkCalendarVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("WORK_CALENDAR", vo));
		if (vo != null)
			append(new NotNullChecker("CALENDAR_DATE", vo.getCalendarDate()));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		WorkCalendarDao dao = new WorkCalendarDao(getAccount());
		try {
			// This code only changes existing days, so a date with no stored day is refused before
			// the write.
			if (!dao.isWorkCalendarExist(vo.getCalendarDate()))
				throw new BizException("WORK_CALENDAR", BIZReason.INVALID_ARGUMENT, vo.getCalendarDate());
			dao.updateWorkCalendar(vo);
			return dao.getWorkCalendarByPK(vo.getCalendarDate());
		} catch (DBAccessException e) {
			throw new BizException(e, "WORK_CALENDAR", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
