/*
 * execute() first loads the card and then the reviewer row for the current user, and both must
 * exist before the status is looked at. A card in any status other than NOT APPROVED is returned
 * unchanged, without any write. Ownership is checked by comparing the originator with both the
 * legal name and the user name, ignoring case.
 */
package bb.biz.war.executer;

import bb.access.dao.WareHouseInventoryDao;
import bb.access.po.GateCard;
import bb.access.po.GateCardReview;
import bb.access.po.PVFactory;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.GateCardVO;
import bb.common2.BB2Account;

import java.util.Date;
import java.util.HashMap;

/**
 * Approves a NOT APPROVED gate card: the user must be a gate card reviewer, and one who is
 * allowed to review his own cards when he made it. The card becomes OPEN with the user as
 * reviewer. execute() returns the card.
 */
public class ReviewGateCardExecuter extends Executer {

	private String gcNumber;

	public ReviewGateCardExecuter(String gcNumber, BB2Account account) throws BizException {
		super(account);
		this.gcNumber = gcNumber;
		append(new NotEmptyStringChecker("GATE_CARD_NUMBER", gcNumber));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			WareHouseInventoryDao dao = new WareHouseInventoryDao(getAccount());
			GateCard card = dao.getGateCard(gcNumber);
			if (card == null) {
				throw new BizException("GATE_CARD", BIZReason.GATE_CARD_NOT_EXIST, gcNumber);
			}
			HashMap map = new HashMap();
			map.put("USERNAME", getUserName());
			// Looks up the reviewer row through a query with a named USERNAME parameter bound from
			// the map.
			GateCardReview review = (GateCardReview) dao.getPo("from GateCardReview r where r.userName = :USERNAME", map);
			if (review == null) {
				throw new BizException("GATE_CARD_REVIEW", BIZReason.GATE_CARD_REVIEW_NOT_EXIST, getUserName());
			}
			// An already reviewed card is returned as it is, so calling this twice does not fail.
			if (!"NOT APPROVED".equalsIgnoreCase(card.getStatus())) {
				return PVFactory.getInstance().getVO(card);
			}
			boolean own = getLegalName().equalsIgnoreCase(card.getOriginator())
					|| getUserName().equalsIgnoreCase(card.getOriginator());
			// Only the value "Y" lets a reviewer approve a card they made.
			if (own && !"Y".equalsIgnoreCase(review.getCanReviewOwnGateCard())) {
				throw new BizException("GATE_CARD", BIZReason.YOU_HAVE_NO_PERMISSION_REVIEW_OWN_Gate_Card, gcNumber);
			}
			card.setStatus("OPEN");
			card.setReviewedBy(getLegalName());
			card.setReviewed(new Date());
			card.setLastChangeUser(getLegalName());
			card.setLastChangeDate(new Date());
			dao.updateGateCard(card);
			return (GateCardVO) PVFactory.getInstance().getVO(card);
		} catch (DBAccessException e) {
			// Any database failure, in either lookup or in the update, is reported with this one
			// reason.
			throw new BizException(e, "GATE_CARD", BIZReason.GET_GATE_CARD_REVIEW_ERROR);
		}
	}
}
