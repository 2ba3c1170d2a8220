/*
 * Two accounts split the roles: the clerk adds and closes the card, while the admin registers E1
 * as reviewer and then reviews. The clerk's review is tried before E1 is registered and refused.
 * Each step is its own WarTestSupport call, and the closed status is read back from
 * WareHouseInventoryDao.
 */
package bb.biz.war;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

import bb.access.dao.WareHouseInventoryDao;
import bb.biz.war.executer.AddGateCardControlExecuter;
import bb.biz.war.executer.AddGateCardExecuter;
import bb.biz.war.executer.ReviewGateCardExecuter;
import bb.biz.war.executer.UpdateGateCardExecuter;
import bb.common.GateCardVO;
import bb.common2.BB2Account;

/**
 * A gate card is added for a department (not approved; an unknown department is refused),
 * refused review by a user who is no reviewer, reviewed (open) and closed.
 */
public class GateCardLifeTest {

	@Test
	public void addsReviewsAndClosesAGateCard() throws Exception {
		final BB2Account admin = WarTestSupport.admin();
		final BB2Account clerk = WarTestSupport.clerk();
		WarTestSupport.addCustomer("GD1");

		assertEquals("ADDRESS_ID_DOES_NOT_EXIST", WarTestSupport.refusal(
				() -> new AddGateCardExecuter("NOWHERE", clerk).execute()));
		// The lower-case gd1 finds customer GD1, so the department id is matched regardless of
		// case.
		final GateCardVO card = (GateCardVO) WarTestSupport.call(() -> new AddGateCardExecuter("gd1", clerk).execute());
		assertNotNull(card.getGateCardNumber());
		assertEquals("NOT APPROVED", card.getStatus());

		assertEquals("GATE_CARD_REVIEW_NOT_EXIST", WarTestSupport.refusal(
				() -> new ReviewGateCardExecuter(card.getGateCardNumber(), clerk).execute()));
		// Registers E1 as gate card reviewer; only after this does the admin's review succeed.
		WarTestSupport.call(() -> new AddGateCardControlExecuter("E1", admin).execute());
		GateCardVO reviewed = (GateCardVO) WarTestSupport.call(
				() -> new ReviewGateCardExecuter(card.getGateCardNumber(), admin).execute());
		assertEquals("OPEN", reviewed.getStatus());

		reviewed.setStatus("CLOSED");
		final GateCardVO closing = reviewed;
		// The update returns the card's number.
		assertEquals(card.getGateCardNumber(), WarTestSupport.call(() -> new UpdateGateCardExecuter(closing, clerk).execute()));
		// Reads the card back so the check sees the stored status, not the object sent.
		assertEquals("CLOSED", new WareHouseInventoryDao(admin).getGateCard(card.getGateCardNumber()).getStatus());
	}
}
