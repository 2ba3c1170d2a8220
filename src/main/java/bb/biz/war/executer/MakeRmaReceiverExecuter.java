/*
 * The constructor normalizes the RMA number, loads the RMA, and refuses unknown, unreviewed or
 * closed RMAs and bad item lines before anything is written. It keeps the RMA and a map of its
 * items. execute() reuses both to build the receiver, move stock and raise the received
 * quantities. It then saves the receiver and the updated RMA together.
 */
package bb.biz.war.executer;

import bb.access.dao.RMAReceiverDao;
import bb.access.dao.WareHouseReceiverDao;
import bb.access.po.RMAReceiver;
import bb.access.po.RMAReceiverItem;
import bb.access.po.ReturnMaterialAuthorization;
import bb.access.po.ReturnMaterialAuthorizationItem;
import bb.biz.CommonUtil;
import bb.biz.Executer;
import bb.biz.common.NotEmptyCollectionChecker;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartInQAAgent;
import bb.common.RMAReceiverItemPK;
import bb.common.ReceiverAgent;
import bb.common.ReceiverItemAgent;
import bb.common.ReceiverItemDetailAgent;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Receives what a customer returns against an open RMA: a new RMA receiver (numbered RMAR…) gets
 * one item per RMA item received; each detail goes on hand at its warehouse location or into
 * quality inspection, at the part's average cost. An RMA item closes once all of it is back, the
 * RMA once all its items are. execute() returns the list rows of the new receiver.
 */
public class MakeRmaReceiverExecuter extends Executer {

	private ReceiverAgent agent;
	private ReturnMaterialAuthorization rma;
	/**
	 * Keyed by RMA item number; the same item objects are updated in execute() and saved with the
	 * RMA.
	 */
	private Map<String, ReturnMaterialAuthorizationItem> rmaItems = new HashMap<String, ReturnMaterialAuthorizationItem>();

	public MakeRmaReceiverExecuter(ReceiverAgent agent, BB2Account account) throws BizException {
		super(account);
		this.agent = agent;
		append(new NotNullChecker("RECEIVER_AGENT", agent));
		// Without an agent nothing else can be checked, so the constructor stops after registering
		// the null check.
		if (agent == null) {
			return;
		}
		append(new NotEmptyStringChecker("RMA_NUMBER", agent.getOrderNumber())).append(
				new NotEmptyCollectionChecker("ITEMS_TO_RECEIVER", agent.getItems()));
		// A null number gets only the empty-string checker, because the trim below would fail on
		// null.
		if (agent.getOrderNumber() == null) {
			return;
		}
		// Normalized before the lookup, so input that differs only in case or surrounding spaces
		// finds the same RMA.
		agent.setOrderNumber(agent.getOrderNumber().trim().toUpperCase());
		agent.refresh();
		try {
			rma = (ReturnMaterialAuthorization) new RMAReceiverDao(getAccount()).findPoByPk(
					ReturnMaterialAuthorization.class, agent.getOrderNumber());
		} catch (DBAccessException e) {
			throw new BizException(e, "RMA");
		}
		if (rma == null) {
			throw new BizException("RMA", BIZReason.RMA_NOT_EXIST, agent.getOrderNumber());
		}
		// Only unreviewed and closed RMAs are refused; any other status passes.
		if ("NOT REVIEWED".equalsIgnoreCase(rma.getStatus())) {
			throw new BizException("RMA", BIZReason.RMA_NOT_REVIEWED, agent.getOrderNumber());
		}
		if ("CLOSED".equalsIgnoreCase(rma.getStatus())) {
			throw new BizException("RMA", BIZReason.CAN_NOT_BE_RECEIVED, agent.getOrderNumber());
		}
		for (Object o : rma.getRmaItem()) {
			ReturnMaterialAuthorizationItem item = (ReturnMaterialAuthorizationItem) o;
			rmaItems.put(item.getPk().getRmaItemNumber(), item);
		}
		if (agent.getItems() != null) {
			for (ReceiverItemAgent itemAgent : agent.getItems()) {
				ReturnMaterialAuthorizationItem item = rmaItems.get(itemAgent.getOrderItemNumber());
				if (item == null) {
					throw new BizException("RMA_ITEM", BIZReason.RMA_ITEM_NOT_EXIST, agent.getOrderNumber() + "."
							+ itemAgent.getOrderItemNumber());
				}
				if ("CLOSED".equalsIgnoreCase(item.getStatus())) {
					throw new BizException("RMA_ITEM", BIZReason.RMA_ORDER_ITEM_ALREADY_RECEIVED, agent.getOrderNumber()
							+ "." + itemAgent.getOrderItemNumber());
				}
				// Over-receipt check: quantity 10, already received 6 and a new receipt of 5 give
				// 11 > 10, which is refused; receiving exactly the 4 left passes. Null quantities
				// on the RMA item count as zero.
				if (nz(item.getQuantityReceived()).add(itemAgent.getTotalReceivedQty()).compareTo(nz(item.getQuantity())) > 0) {
					throw new BizException("RMA_ITEM", BIZReason.RECEIVE_QTY_IS_OVER_THAN_RMA_ITEM_ORDERED, agent
							.getOrderNumber()
							+ "." + itemAgent.getOrderItemNumber());
				}
			}
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			RMAReceiverDao dao = new RMAReceiverDao(getAccount());
			String number = new WareHouseReceiverDao(getAccount()).getNextRmaReceiverNumber();
			// A received date supplied by the agent replaces the current time as the receiver's
			// date.
			Date now = agent.getReceivedDate() == null ? new Date() : agent.getReceivedDate();
			RMAReceiver receiver = new RMAReceiver();
			receiver.setReceiverNumber(number);
			receiver.setRmaNumber(rma.getRmaNumber());
			receiver.setCustID(rma.getCustomerId());
			receiver.setBillToId(rma.getBillToId());
			receiver.setShipToId(rma.getShipToId());
			receiver.setCurrency(rma.getCurrency());
			receiver.setTerms(rma.getTerms());
			receiver.setDebitAccount(rma.getDebitAccount());
			receiver.setReceivedBy(getLegalName());
			receiver.setDateReceived(now);
			receiver.setCustomerShipper(agent.getVendorShipperNumber());
			receiver.setCustomerShipperDate(agent.getVendorShipDate());
			receiver.setStatus("OPEN");

			for (ReceiverItemAgent itemAgent : agent.getItems()) {
				BigDecimal qty = itemAgent.getTotalReceivedQty();
				// Lines with no quantity or a zero quantity produce no receiver item and leave the
				// RMA item untouched.
				if (qty == null || qty.signum() == 0) {
					continue;
				}
				ReturnMaterialAuthorizationItem rmaItem = rmaItems.get(itemAgent.getOrderItemNumber());
				BB2Part part = new BB2Part(rmaItem.getPartNumber(), rmaItem.getPartType(), rmaItem.getPartFrom());
				String refDoc1 = rma.getRmaNumber() + "." + itemAgent.getOrderItemNumber();
				String refDoc2 = number + "." + itemAgent.getOrderItemNumber();
				// A part number of NA skips all stock movement, but the receiver item and the RMA
				// quantity are still recorded below.
				if (!"NA".equalsIgnoreCase(part.getPartNumber())) {
					// A single average cost per part, read before any detail is stocked, values
					// every detail of this line.
					BigDecimal cost = CommonUtil.getAvgCost(part.getPartPk(), part.getPartFrom(), getSystem());
					for (ReceiverItemDetailAgent detail : itemAgent.getReceivedToDetails()) {
						BigDecimal detailQty = nz(detail.getReceivedQty());
						if (detailQty.signum() == 0) {
							continue;
						}
						// refDoc1 names the RMA line and refDoc2 the receiver line; the QA record
						// takes refDoc2 as where the goods came from and refDoc1 as its reference.
						if ("QUALITY".equalsIgnoreCase(detail.getReceivedTo())) {
							PartInQAAgent qa = new PartInQAAgent();
							qa.setPart(part);
							qa.setQty(detailQty);
							qa.setCost(cost);
							qa.setReceivedFrom(refDoc2);
							qa.setRefDoc(refDoc1);
							qa.setSerialNo(itemAgent.getSerial());
							qa.setComments(detailQty + " From RMA Receiver:" + number);
							CommonUtil.receiveToQuality(qa, getAccount());
						} else {
							// A detail without its own location falls back to the item-level
							// location from the agent.
							String location = BB2Util.isEmptyString(detail.getLocation()) ? itemAgent.getOneLocations()
									: detail.getLocation();
							ServerWarehouseUtil.receiveToWarehouse(part, detailQty, cost, location, refDoc1, refDoc2,
									getAccount());
						}
					}
					// Runs once per part line, after all of its details; the shipping executers
					// pass true where this one passes false.
					CommonUtil.resetLastDate(part, getAccount(), false);
				}
				RMAReceiverItem item = new RMAReceiverItem();
				RMAReceiverItemPK pk = new RMAReceiverItemPK();
				pk.setReceiverNumber(number);
				pk.setReceiverItemNumber(itemAgent.getOrderItemNumber());
				item.setPk(pk);
				item.setRmaNumber(rma.getRmaNumber());
				item.setRmaItemNumber(itemAgent.getOrderItemNumber());
				item.setPartNumber(rmaItem.getPartNumber());
				item.setPartType(rmaItem.getPartType());
				item.setPartFrom(rmaItem.getPartFrom());
				item.setQuantityRcv(qty);
				item.setStatus("OPEN");
				receiver.getItems().add(item);

				// The running total decides closing: 10 ordered, 6 received before and 4 now makes
				// 10, which closes the item.
				rmaItem.setQuantityReceived(nz(rmaItem.getQuantityReceived()).add(qty));
				if (rmaItem.getQuantityReceived().compareTo(nz(rmaItem.getQuantity())) >= 0) {
					rmaItem.setStatus("CLOSED");
				}
			}
			// The RMA closes only when every one of its items, not just those in this receipt, is
			// closed or cancelled.
			boolean allClosed = true;
			for (ReturnMaterialAuthorizationItem item : rmaItems.values()) {
				allClosed &= "CLOSED".equalsIgnoreCase(item.getStatus()) || "CANCELLED".equalsIgnoreCase(item.getStatus());
			}
			if (allClosed) {
				rma.setStatus("CLOSED");
			}
			rma.setLastChangeDate(new Date());
			// The receiver and the updated RMA are written only after all the stock movements
			// above have been made.
			dao.add(receiver, number);
			dao.update(rma);
			return dao.findRMAReceiverListResultsByRMAReceiverNumber(number, 0, 0);
		} catch (DBAccessException e) {
			throw new BizException(e, "RMA_RECEIVER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	/**
	 * Treats a missing quantity as zero, so sums and comparisons never see null.
	 */
	private static BigDecimal nz(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}
}
