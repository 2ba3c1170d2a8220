/*
 * Looks the card up by its ii through TimeCardDao when the checker runs, not when it is built. A
 * null card is looked up with a null key, and the DAO's answer decides the outcome.
 */
package bb.biz.man.timeCards.checker;

import bb.access.dao.TimeCardDao;
import bb.biz.BaseChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.WorkOrderTimeCardVO;

/**
 * With shouldExist, refuses a time card that is not (or no longer) stored; without, refuses one
 * that is stored already.
 */
public class TimeCardsExistChecker extends BaseChecker {

	private boolean shouldExist;

	public TimeCardsExistChecker(WorkOrderTimeCardVO timeCard, boolean shouldExist) {
		super("TIME_CARDS", timeCard);
		this.shouldExist = shouldExist;
	}

	@Override
	public void execute() throws BizException {
		WorkOrderTimeCardVO card = (WorkOrderTimeCardVO) getValue();
		Long ii = card == null ? null : card.getIi();
		boolean exist;
		try {
			exist = new TimeCardDao(getAccount()).isTimeCardsExist(ii);
		} catch (DBAccessException e) {
			throw new BizException(e, getTarget(), BIZReason.FIND_DB_ERROR);
		}
		// Only a mismatch throws. Expected-true with found-false refuses a missing card, and
		// expected-false with found-true refuses an existing one; the two matching cases pass.
		if (shouldExist && !exist)
			throw new BizException(getTarget(), BIZReason.TIME_CARDS_NOT_EXIST, ii);
		if (!shouldExist && exist)
			throw new BizException(getTarget(), BIZReason.TIME_CARDS_ALREADY_EXIST, ii);
	}
}
