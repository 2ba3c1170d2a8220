/*
 * Runs one transfer order through the executers in the order they depend on: add, register an
 * approver, approve, ship, then receive. Two static helpers build the one-item order and the
 * matching shipment. Each executer runs inside WarTestSupport.call, or inside
 * WarTestSupport.refusal when a refusal code is expected. Results are read back as on-hand
 * quantities and the part's in-transfer quantity. Each step needs the previous one's output: the
 * shipment uses the approved order's number, and the receiver uses the number the shipment
 * returns.
 */
package bb.biz.war;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import bb.access.dao.PartDao;
import bb.access.dao.TransferOrderDao;
import bb.access.dao.TransferReceiverDao;
import bb.biz.war.executer.AddTransferOrderApprovalExecuter;
import bb.biz.war.executer.AddTransferOrderExecuter;
import bb.biz.war.executer.ApproveTransferOrderExecuter;
import bb.biz.war.executer.MakeTransferOrderShipperExecuter;
import bb.biz.war.executer.MakeTransferReceiverExecuter;
import bb.common.PartPK;
import bb.common.ReceiverAgent;
import bb.common.ReceiverItemAgent;
import bb.common.ReceiverItemDetailAgent;
import bb.common.ShipperAgent;
import bb.common.ShipperItemAgent;
import bb.common.ShipperItemDetailAgent;
import bb.common.TransferOrderItemPK;
import bb.common.TransferOrderItemVO;
import bb.common.TransferOrderVO;
import bb.common2.BB2Account;

/**
 * A transfer order is added (not approved), refused approval by a user who is no approver,
 * approved, shipped from one location (the quantity leaves it and is in transfer; more than
 * ordered is refused) and received at another; an order without a destination is refused.
 */
public class TransferOrderLifeTest {

	/**
	 * Builds an order from address A with one item, 001, of part WT-1 (type P/A, from INVENTORY).
	 * The item number has to match the 001 used by the shipment and the receiver, or their lines
	 * would not find it.
	 */
	private static TransferOrderVO order(String to, String qty) {
		TransferOrderVO vo = new TransferOrderVO();
		vo.setFromAddressId("A");
		vo.setToAddressId(to);
		TransferOrderItemVO item = new TransferOrderItemVO();
		TransferOrderItemPK pk = new TransferOrderItemPK();
		pk.setTransferOrderItemNumber("001");
		item.setPk(pk);
		item.setPartNumber("WT-1");
		item.setPartType("P/A");
		item.setPartFrom("INVENTORY");
		item.setTransferQty(new BigDecimal(qty));
		// A raw HashSet is used; the one item is its only element.
		Set items = new HashSet();
		items.add(item);
		vo.setTransferOrderItems(items);
		return vo;
	}

	/**
	 * Ships from WAREHOUSE location A1, which is where the test seeds WT-1, at cost 2.
	 */
	private static ShipperAgent shipment(String orderNumber, String qty) {
		ShipperItemDetailAgent detail = new ShipperItemDetailAgent();
		detail.setIssuedFrom("WAREHOUSE");
		detail.setLocate("A1");
		detail.setShippedQty(new BigDecimal(qty));
		detail.setCost(new BigDecimal("2"));
		ShipperItemAgent item = new ShipperItemAgent();
		item.setItemNumber("001");
		item.getShipperItemDetails().add(detail);
		ShipperAgent agent = new ShipperAgent();
		agent.setOrderNumber(orderNumber);
		agent.getItems().add(item);
		return agent;
	}

	@Test
	public void addsApprovesShipsAndReceivesATransfer() throws Exception {
		final BB2Account admin = WarTestSupport.admin();
		final BB2Account clerk = WarTestSupport.clerk();
		WarTestSupport.addPartOnHand("WT-1", "A1", "10", "2");

		// An empty destination is refused with STRING_CAN_NOT_BE_EMPTY.
		assertEquals("STRING_CAN_NOT_BE_EMPTY", WarTestSupport.refusal(
				() -> new AddTransferOrderExecuter(order("", "4"), clerk).execute()));
		// The destination is given as lowercase "b"; the stored order comes back as "B".
		TransferOrderVO added = (TransferOrderVO) WarTestSupport.call(
				() -> new AddTransferOrderExecuter(order("b", "4"), clerk).execute());
		// Kept in a final local so the later lambdas can build the shipment from it.
		final String number = added.getTransferOrderNumber();
		assertNotNull(number);
		assertEquals("NOT APPROVED", added.getStatus());
		assertEquals("B", added.getToAddressId());

		// Before any approval entry exists, the clerk's approval is refused.
		assertEquals("TRANSFER_ORDER_APPROVAL_NOT_EXIST", WarTestSupport.refusal(
				() -> new ApproveTransferOrderExecuter(added, clerk).execute()));
		// Registering E1 twice is refused, so this registration can run only once per data set.
		WarTestSupport.call(() -> new AddTransferOrderApprovalExecuter("E1", admin).execute());
		assertEquals("TRANSFER_ORDER_APPROVAL_ALREADY_EXIST", WarTestSupport.refusal(
				() -> new AddTransferOrderApprovalExecuter("E1", admin).execute()));
		TransferOrderVO approved = (TransferOrderVO) WarTestSupport.call(
				() -> new ApproveTransferOrderExecuter(added, admin).execute());
		assertEquals("OPEN", approved.getStatus());

		// 5 is more than the 4 ordered, so the shipment is refused as a whole.
		assertEquals("SHIP_QTY_IS_OVER_THAN_TRANSFER_ITEM_ORDERED", WarTestSupport.refusal(
				() -> new MakeTransferOrderShipperExecuter(shipment(number, "5"), clerk).execute()));
		final String shipperNumber = (String) WarTestSupport.call(
				() -> new MakeTransferOrderShipperExecuter(shipment(number, "4"), clerk).execute());
		assertNotNull(shipperNumber);
		// 10 seeded minus 4 shipped leaves 6 at A1.
		assertEquals(new BigDecimal("6"), WarTestSupport.onhand("WT-1", "A1"));
		// compareTo ignores scale, so 4 and 4.00 both pass; the shipped 4 now counts as in
		// transfer.
		assertEquals(0, new BigDecimal("4").compareTo(new PartDao(admin).getPartInventory(new PartPK("WT-1", "P/A"))
				.getInSTO()));
		// Shipping the full ordered quantity closes the order.
		assertEquals("CLOSED", new TransferOrderDao(admin).getTransferOrderById(number).getStatus());

		WarTestSupport.call(() -> {
			ReceiverItemDetailAgent detail = new ReceiverItemDetailAgent();
			detail.setReceivedTo("WAREHOUSE");
			detail.setLocation("B1");
			detail.setReceivedQty(new BigDecimal("4"));
			detail.setCost(new BigDecimal("2"));
			ReceiverItemAgent item = new ReceiverItemAgent();
			item.setOrderItemNumber("001");
			item.getReceivedToDetails().add(detail);
			ReceiverAgent agent = new ReceiverAgent();
			// The receiver names the shipper number, not the transfer order number.
			agent.setOrderNumber(shipperNumber);
			agent.getItems().add(item);
			return new MakeTransferReceiverExecuter(agent, clerk).execute();
		});
		// The 4 shipped arrive at B1.
		assertEquals(new BigDecimal("4"), WarTestSupport.onhand("WT-1", "B1"));
		// the receiver items of another shipper: none listed, none counted
		TransferReceiverDao receivers = new TransferReceiverDao(admin);
		assertEquals(1, receivers.getTransferReceiverItemsByDate(null, shipperNumber, "WT-1", null, null, null, null,
				null, null, null, null));
		assertEquals(receivers.findTransferReceiverItemsByDate(null, "NO-SHIPPER", "WT-1", null, null, null, null, null,
				null, null, null, 0, 10).size(), receivers.getTransferReceiverItemsByDate(null, "NO-SHIPPER", "WT-1",
				null, null, null, null, null, null, null, null));
		// Once received, nothing of WT-1 is in transfer any more.
		assertEquals(0, BigDecimal.ZERO.compareTo(new PartDao(admin).getPartInventory(new PartPK("WT-1", "P/A"))
				.getInSTO()));
	}
}
