/*
 * Drives one on-loan order through its whole life in a single test. Each step runs in its own unit
 * of work through WarTestSupport.call or refusal, so a refused step rolls back and leaves the data
 * as the previous step left it. The loan number from the add step, and later the shipper number
 * from the ship step, carry the flow forward, and every step depends on state that earlier steps
 * committed.
 */
package bb.biz.war;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

import bb.access.dao.OnLoanDao;
import bb.access.dao.PartDao;
import bb.biz.war.executer.AddOnLoanExecuter;
import bb.biz.war.executer.AddOnloanControlExecuter;
import bb.biz.war.executer.MakeOnLoanShipperExecuter;
import bb.biz.war.executer.MakeOnloanReceiverExecuter;
import bb.biz.war.executer.ReviewOnLoanExecuter;
import bb.common.OnLoanItemPK;
import bb.common.OnLoanItemVO;
import bb.common.OnLoanVO;
import bb.common.PartPK;
import bb.common.ReceiverAgent;
import bb.common.ReceiverItemAgent;
import bb.common.ReceiverItemDetailAgent;
import bb.common.ShipperAgent;
import bb.common.ShipperItemAgent;
import bb.common.ShipperItemDetailAgent;
import bb.common2.BB2Account;

/**
 * An on-loan order is added (not reviewed), refused review by a user who is no reviewer,
 * reviewed, refused shipping more than lent, shipped (the quantity leaves the location and is on
 * loan) and taken back (the loan closes); a loan without a customer is refused.
 */
public class OnLoanLifeTest {

	/**
	 * Builds a loan of one item: 2 of WL-1 at 5 each. The arNet of 10 is set directly as 2 × 5,
	 * and the test later expects the order's AR total to equal it.
	 */
	private static OnLoanVO loan(String customerId) {
		OnLoanVO vo = new OnLoanVO();
		vo.setCustomerId(customerId);
		vo.setCurrency("USD");
		OnLoanItemVO item = new OnLoanItemVO();
		item.setPk(new OnLoanItemPK("001", null));
		item.setPartNumber("WL-1");
		item.setPartType("P/A");
		item.setPartFrom("INVENTORY");
		item.setLoanQuantity(new BigDecimal("2"));
		item.setPricePerUnit(new BigDecimal("5"));
		item.setArNet(new BigDecimal("10"));
		vo.setOnLoanItems(new HashSet<OnLoanItemVO>());
		vo.getOnLoanItems().add(item);
		return vo;
	}

	/**
	 * Builds a shipment of item 001 that takes the given quantity from L1, the location where WL-1
	 * is stocked.
	 */
	private static ShipperAgent shipment(String loanNumber, String qty) {
		ShipperItemDetailAgent detail = new ShipperItemDetailAgent();
		detail.setIssuedFrom("WAREHOUSE");
		detail.setLocate("L1");
		detail.setShippedQty(new BigDecimal(qty));
		ShipperItemAgent item = new ShipperItemAgent();
		item.setItemNumber("001");
		item.getShipperItemDetails().add(detail);
		ShipperAgent agent = new ShipperAgent();
		agent.setOrderNumber(loanNumber);
		agent.getItems().add(item);
		return agent;
	}

	@Test
	public void lendsShipsAndTakesBack() throws Exception {
		final BB2Account admin = WarTestSupport.admin();
		final BB2Account clerk = WarTestSupport.clerk();
		// Puts 5 on hand at L1 at cost 3. A shipment of 3 would fit that stock, so the later
		// refusal of 3 must come from the 2 lent and not from the stock.
		WarTestSupport.addPartOnHand("WL-1", "L1", "5", "3");
		WarTestSupport.addCustomer("LC1");

		assertEquals("STRING_CAN_NOT_BE_EMPTY", WarTestSupport.refusal(
				() -> new AddOnLoanExecuter(loan(" "), clerk).execute()));
		// The customer is given in lower case as lc1 while the customer added is LC1, and the add
		// is still expected to succeed.
		OnLoanVO added = (OnLoanVO) WarTestSupport.call(() -> new AddOnLoanExecuter(loan("lc1"), clerk).execute());
		final String number = added.getLoanNumber();
		assertNotNull(number);
		assertEquals("NOT REVIEWED", added.getStatus());
		assertEquals(0, new BigDecimal("10").compareTo(added.getArTotal()));

		assertEquals("ON_LOAN_NOT_OPEN", WarTestSupport.refusal(
				() -> new MakeOnLoanShipperExecuter(shipment(number, "1"), clerk).execute()));
		assertEquals("ONLOAN_REVIEW_NOT_EXIST", WarTestSupport.refusal(
				() -> new ReviewOnLoanExecuter(added, clerk).execute()));
		// Adds E1, the employee the administrator stands for, as a reviewer. The clerk was refused
		// just before with a reason saying no such review record exists.
		WarTestSupport.call(() -> new AddOnloanControlExecuter("E1", admin).execute());
		WarTestSupport.call(() -> new ReviewOnLoanExecuter(added, admin).execute());
		assertEquals("OPEN", new OnLoanDao(admin).getOnLoanByLoanNumber(number).getStatus());

		assertEquals("SHIPPED_QTY_IS_OVER", WarTestSupport.refusal(
				() -> new MakeOnLoanShipperExecuter(shipment(number, "3"), clerk).execute()));
		final String shipperNumber = (String) WarTestSupport.call(
				() -> new MakeOnLoanShipperExecuter(shipment(number, "2"), clerk).execute());
		assertNotNull(shipperNumber);
		// 5 on hand minus 2 shipped leaves 3 at L1, and those 2 appear as the part's on-loan
		// quantity.
		assertEquals(new BigDecimal("3"), WarTestSupport.onhand("WL-1", "L1"));
		assertEquals(0, new BigDecimal("2").compareTo(new PartDao(admin).getPartInventory(new PartPK("WL-1", "P/A"))
				.getOnloanQty()));

		List rows = (List) WarTestSupport.call(() -> {
			ReceiverItemDetailAgent detail = new ReceiverItemDetailAgent();
			detail.setReceivedTo("WAREHOUSE");
			detail.setLocation("L1");
			detail.setReceivedQty(new BigDecimal("2"));
			ReceiverItemAgent item = new ReceiverItemAgent();
			item.setOrderItemNumber("001");
			item.getReceivedToDetails().add(detail);
			ReceiverAgent agent = new ReceiverAgent();
			agent.setOrderNumber(shipperNumber);
			agent.getItems().add(item);
			return new MakeOnloanReceiverExecuter(agent, clerk).execute();
		});
		assertEquals(1, rows.size());
		// Receiving the 2 back at L1 restores 5 on hand, brings the on-loan quantity back to zero
		// and closes the loan.
		assertEquals(new BigDecimal("5"), WarTestSupport.onhand("WL-1", "L1"));
		assertEquals(0, BigDecimal.ZERO.compareTo(new PartDao(admin).getPartInventory(new PartPK("WL-1", "P/A"))
				.getOnloanQty()));
		assertEquals("CLOSED", new OnLoanDao(admin).getOnLoanByLoanNumber(number).getStatus());
	}
}
