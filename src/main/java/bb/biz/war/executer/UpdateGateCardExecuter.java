/*
 * Loads the stored gate card and fails if it is absent. It then builds a fresh PO from the VO
 * through PVFactory and saves that PO in place of the old card. The number, originator and review
 * fields are copied from the stored card, so the caller cannot change them. The last-change user
 * and date are set here, and the stored card's number is returned.
 */
package bb.biz.war.executer;

import bb.access.dao.WareHouseInventoryDao;
import bb.access.po.GateCard;
import bb.access.po.PVFactory;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.GateCardItemVO;
import bb.common.GateCardVO;
import bb.common2.BB2Account;

import java.util.Date;

/**
 * Stores the changes of a gate card and its items (contact, comments, quantities taken out,
 * status). execute() returns the gate card number.
 */
public class UpdateGateCardExecuter extends Executer {

	private GateCardVO vo;

	public UpdateGateCardExecuter(GateCardVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("GATE_CARD", vo));
		if (vo != null) {
			append(new NotNullChecker("GATE_CARD_NUMBER", vo.getGateCardNumber()));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			WareHouseInventoryDao dao = new WareHouseInventoryDao(getAccount());
			GateCard old = dao.getGateCard(vo.getGateCardNumber());
			if (old == null) {
				throw new BizException("GATE_CARD", BIZReason.GATE_CARD_NOT_EXIST, vo.getGateCardNumber());
			}
			String number = old.getGateCardNumber();
			// The stored number replaces the caller's value, so the card and every item key use
			// the number as the database holds it.
			vo.setGateCardNumber(number);
			if (vo.getGateCardItem() != null) {
				for (GateCardItemVO item : vo.getGateCardItem()) {
					item.getPk().setGateCardNumber(number);
					// Only a CLOSED or CANCELLED card pushes its status, upper-cased, down to
					// every item, including items already in another state. Any other card status
					// leaves the item statuses as sent.
					if ("CLOSED".equalsIgnoreCase(vo.getStatus()) || "CANCELLED".equalsIgnoreCase(vo.getStatus())) {
						item.setStatus(vo.getStatus().toUpperCase());
					}
				}
			}
			// The conversion runs after the item keys are fixed, so the PO carries the stored
			// number on every item.
			GateCard po = (GateCard) PVFactory.getInstance().getPO(vo);
			po.setOriginator(old.getOriginator());
			po.setReviewedBy(old.getReviewedBy());
			po.setReviewed(old.getReviewed());
			po.setLastChangeUser(getLegalName());
			po.setLastChangeDate(new Date());
			dao.updateGateCard(po);
			return number;
		} catch (DBAccessException e) {
			throw new BizException(e, "GATE_CARD", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
