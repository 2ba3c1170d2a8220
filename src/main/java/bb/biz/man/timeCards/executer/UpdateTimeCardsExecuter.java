/*
 * Updates an open time card. The constructor checks that it has an id, is stored, names an
 * existing work center and carries valid done and reject quantities. execute refuses the change if
 * another open card exists for the same employee, order, line and sequence, then writes the card
 * and returns it re-read by its id.
 */
package bb.biz.man.timeCards.executer;

import bb.access.dao.TimeCardDao;
import bb.biz.Executer;
import bb.biz.common.BigDecimalQuantityChecker;
import bb.biz.common.NotNullChecker;
import bb.biz.man.timeCards.checker.TimeCardsExistChecker;
import bb.biz.man.workCenter.checker.WorkCenterExistChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.WorkOrderTimeCardVO;
import bb.common2.BB2Account;

/**
 * Saves the changes of an open time card (its work center, activity, quantities) and returns it
 * as stored.
 */
public class UpdateTimeCardsExecuter extends Executer {

	private WorkOrderTimeCardVO vo;

	public UpdateTimeCardsExecuter(WorkOrderTimeCardVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("TIME_CARD_VO", vo));
		if (vo != null) {
			append(new NotNullChecker("TIME_CARD_PK", vo.getIi()))
					.append(new TimeCardsExistChecker(vo, true))
					.append(new WorkCenterExistChecker("WORK_CENTER", vo.getWorkCenter(), true))
					.append(new BigDecimalQuantityChecker("TOTAL_DONE_QTY", vo.getQuantity()))
					.append(new BigDecimalQuantityChecker("REJECT_QTY", vo.getRejectQty()));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		TimeCardDao dao = new TimeCardDao(getAccount());
		try {
			// Passing the card's own ii excludes it from the search, so the card does not collide
			// with itself. A second open card with the same four keys does collide.
			if (dao.isTimeCardOpen(vo.getEmployeeId(), vo.getWorkOrderNumber(), vo.getWorkOrderItemNumber(),
					vo.getWorkInsctructionSequence(), vo.getIi()))
				throw new BizException("TIME_CARDS", BIZReason.TIME_CARDS_ALREADY_EXIST, vo.getEmployeeId());
			dao.updateTimeCard(vo);
			return dao.findTimeCardByPk(vo.getIi());
		} catch (DBAccessException e) {
			throw new BizException(e, "TIME_CARDS", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
