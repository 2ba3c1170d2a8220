/*
 * Loads the reviewer by the employee id exactly as given, without trimming, and fails if none is
 * found. It copies only the can-review-own flag onto the loaded record and saves it, so every
 * other field comes from the stored record. A DBAccessException becomes SAVE_TO_DB_ERROR.
 */
package bb.biz.war.executer;

import bb.access.dao.WareHouseInventoryDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.GateCardReviewVO;
import bb.common2.BB2Account;

/**
 * Stores the changes of a gate card reviewer (whether he may review his own cards); the user
 * name stays the one recorded. execute() returns the stored reviewer.
 */
public class UpdateGateCardControlExcuter extends Executer {

	private GateCardReviewVO vo;

	public UpdateGateCardControlExcuter(GateCardReviewVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("GATE_CARD_REVIEW", vo));
		if (vo != null) {
			append(new NotEmptyStringChecker("EMPLOYEE_ID", vo.getEmployeeId()));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			WareHouseInventoryDao dao = new WareHouseInventoryDao(getAccount());
			GateCardReviewVO old = dao.getGateCardControlByEmployeeId(vo.getEmployeeId());
			if (old == null) {
				throw new BizException("GATE_CARD_REVIEW", BIZReason.GATE_CARD_REVIEW_NOT_EXIST, vo.getEmployeeId());
			}
			// A null flag from the caller is stored as an empty string rather than keeping the old
			// value.
			old.setCanReviewOwnGateCard(vo.getCanReviewOwnGateCard() == null ? "" : vo.getCanReviewOwnGateCard());
			dao.updateGateCardControl(old);
			return old;
		} catch (DBAccessException e) {
			throw new BizException(e, "GATE_CARD_REVIEW", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
