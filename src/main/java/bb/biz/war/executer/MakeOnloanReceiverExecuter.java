/*
 * Checks the receiver agent against an on-loan shipper in the constructor and records the return
 * in execute(). The constructor trims and upper-cases the shipper number, loads the shipper,
 * refuses a CLOSED one, indexes its items by shipper item number and rejects unknown items or
 * returns over what was shipped. execute() loads the shipper's loan and adds one receiver item per
 * returned shipper item, putting parts other than NA back into the warehouse and lowering their
 * on-loan quantity. It then advances the received and returned quantities on shipper and loan
 * items, saves receiver, shipper and loan, and reads back the receiver's list rows.
 */
package bb.biz.war.executer;

import bb.access.dao.OnLoanDao;
import bb.access.dao.OnloanReceiverDao;
import bb.access.dao.PartDao;
import bb.access.dao.ToolDao;
import bb.access.dao.WareHouseReceiverDao;
import bb.access.po.OnLoan;
import bb.access.po.OnLoanItem;
import bb.access.po.OnloanReceiver;
import bb.access.po.OnloanReceiverItem;
import bb.access.po.OnloanShipper;
import bb.access.po.OnloanShipperItem;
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
import bb.common.OnLoanItemPK;
import bb.common.OnloanReceiverItemPK;
import bb.common.ReceiverAgent;
import bb.common.ReceiverItemAgent;
import bb.common.ReceiverItemDetailAgent;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Takes back what a customer returns of an on-loan shipper: a new on-loan receiver (numbered
 * LNR…) gets one item per shipper item returned, the quantities go back on hand at the
 * warehouse locations given and no longer count as on loan. A shipper item (and the loan item)
 * closes once all of it is back, the shipper and the loan once all their items are. execute()
 * returns the list rows of the new receiver.
 */
public class MakeOnloanReceiverExecuter extends Executer {

	private ReceiverAgent agent;
	private OnloanShipper shipper;
	/**
	 * Shipper items keyed by shipper item number; execute() changes their received quantity and
	 * status in place.
	 */
	private Map<String, OnloanShipperItem> shipperItems = new HashMap<String, OnloanShipperItem>();

	public MakeOnloanReceiverExecuter(ReceiverAgent agent, BB2Account account) throws BizException {
		super(account);
		this.agent = agent;
		append(new NotNullChecker("RECEIVER_AGENT", agent));
		// A null agent returns early so no further check or lookup runs; the registered not-null
		// check reports it.
		if (agent == null) {
			return;
		}
		append(new NotEmptyStringChecker("ON_LOAN_SHIPPER_NUMBER", agent.getOrderNumber())).append(
				new NotEmptyCollectionChecker("ITEMS_TO_RECEIVER", agent.getItems()));
		// Trimming a null number would fail, so the constructor stops and leaves the string check
		// to report it.
		if (agent.getOrderNumber() == null) {
			return;
		}
		// The normalized number is written back to the agent before the lookup.
		agent.setOrderNumber(agent.getOrderNumber().trim().toUpperCase());
		agent.refresh();
		try {
			shipper = (OnloanShipper) new OnLoanDao(getAccount()).findPoByPk(OnloanShipper.class, agent.getOrderNumber());
		} catch (DBAccessException e) {
			throw new BizException(e, "ON_LOAN_SHIPPER");
		}
		if (shipper == null) {
			throw new BizException("ON_LOAN_SHIPPER", BIZReason.SHIPPER_NOT_EXIST, agent.getOrderNumber());
		}
		// Only a CLOSED shipper is refused; any other status, including null, may be received.
		if ("CLOSED".equalsIgnoreCase(shipper.getStatus())) {
			throw new BizException("ON_LOAN_SHIPPER", BIZReason.CAN_NOT_BE_RECEIVED, agent.getOrderNumber());
		}
		for (OnloanShipperItem item : shipper.getOnloanShipperItems()) {
			shipperItems.put(item.getPk().getLnShipperItemNumber(), item);
		}
		if (agent.getItems() != null) {
			for (ReceiverItemAgent itemAgent : agent.getItems()) {
				// Receiver lines are matched by their order item number, which here is the shipper
				// item number.
				OnloanShipperItem item = shipperItems.get(itemAgent.getOrderItemNumber());
				if (item == null) {
					throw new BizException("ON_LOAN_SHIPPER_ITEM", BIZReason.SHIPPER_ITEM_NOT_EXIST, agent.getOrderNumber()
							+ "." + itemAgent.getOrderItemNumber());
				}
				// Example: shipped 5, received 2, returning 4 gives 6 > 5 and fails; returning 3
				// reaches 5 and passes.
				if (nz(item.getQuantityRec()).add(itemAgent.getTotalReceivedQty()).compareTo(nz(item.getQuantityShip())) > 0) {
					throw new BizException("ON_LOAN_SHIPPER_ITEM", BIZReason.SHIP_QTY_IS_SMALLER_THAN_RECEIVE_QTY, agent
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
			OnLoanDao loanDao = new OnLoanDao(getAccount());
			// The loan may not be found; every loan step below is then skipped while the shipper
			// is still processed.
			OnLoan loan = (OnLoan) loanDao.findPoByPk(OnLoan.class, shipper.getLoanNumber());
			String number = new WareHouseReceiverDao(getAccount()).getNextOnloanReceiverNumber();
			// A given received date goes on the receiver and its items; the last-change dates
			// always take the current time.
			Date now = agent.getReceivedDate() == null ? new Date() : agent.getReceivedDate();
			OnloanReceiver receiver = new OnloanReceiver();
			receiver.setOnloanReceiverNumber(number);
			receiver.setLnShipperNumber(shipper.getLnShipperNumber());
			receiver.setLoanNumber(shipper.getLoanNumber());
			receiver.setCustomerId(shipper.getCustomerId());
			receiver.setStatus("OPEN");
			receiver.setReceivedBy(getLegalName());
			receiver.setReceivedDate(now);
			receiver.setTerms(shipper.getTerms());
			receiver.setLastChangeUser(getLegalName());
			receiver.setLastChangeDate(new Date());

			for (ReceiverItemAgent itemAgent : agent.getItems()) {
				BigDecimal qty = itemAgent.getTotalReceivedQty();
				// Null or zero returns produce no receiver item and change no quantities.
				if (qty == null || qty.signum() == 0) {
					continue;
				}
				OnloanShipperItem shipperItem = shipperItems.get(itemAgent.getOrderItemNumber());
				BB2Part part = new BB2Part(shipperItem.getPartNumber(), shipperItem.getPartType(), shipperItem
						.getPartFrom());
				String refDoc1 = shipper.getLnShipperNumber() + "." + itemAgent.getOrderItemNumber();
				String refDoc2 = number + "." + itemAgent.getOrderItemNumber();
				if (!"NA".equalsIgnoreCase(part.getPartNumber())) {
					// Average cost is looked up once per item and used for each detail that
					// carries no cost of its own.
					BigDecimal cost = CommonUtil.getAvgCost(part.getPartPk(), part.getPartFrom(), getSystem());
					for (ReceiverItemDetailAgent detail : itemAgent.getReceivedToDetails()) {
						if (nz(detail.getReceivedQty()).signum() == 0) {
							continue;
						}
						// A detail without a location goes to the item's one-locations value,
						// which is also the location stored on the receiver item.
						String location = BB2Util.isEmptyString(detail.getLocation()) ? itemAgent.getOneLocations() : detail
								.getLocation();
						ServerWarehouseUtil.receiveToWarehouse(part, detail.getReceivedQty(), detail.getCost() == null ? cost
								: detail.getCost(), location, refDoc1, refDoc2, getAccount());
					}
					// TOOL ROOM parts lower the tool record's on-loan quantity, others the part
					// record's, by the item's total once.
					if ("TOOL ROOM".equalsIgnoreCase(part.getPartFrom())) {
						new ToolDao(getAccount()).subtractToolOnLoanQty(part.getPartPk(), qty);
					} else {
						new PartDao(getAccount()).subtractPartOnLoanQty(part.getPartPk(), qty);
					}
					CommonUtil.resetLastDate(part, getAccount(), false);
				}

				OnloanReceiverItem item = new OnloanReceiverItem();
				// Receiver item keys pair the new receiver number with the shipper item number.
				item.setPk(new OnloanReceiverItemPK(number, itemAgent.getOrderItemNumber()));
				item.setLnShipperNumber(shipper.getLnShipperNumber());
				item.setLnShipperItemNumber(itemAgent.getOrderItemNumber());
				item.setLoanNumber(shipper.getLoanNumber());
				item.setPartNumber(shipperItem.getPartNumber());
				item.setPartType(shipperItem.getPartType());
				item.setPartFrom(shipperItem.getPartFrom());
				item.setDescription(shipperItem.getDescription());
				item.setUnit(shipperItem.getUnit());
				item.setQuantityShipped(shipperItem.getQuantityShip());
				item.setQuantityReceived(qty);
				item.setLocation(itemAgent.getOneLocations());
				item.setReceivedDate(now);
				item.setComments(itemAgent.getComments() == null ? "" : itemAgent.getComments());
				item.setStatus("OPEN");
				receiver.getOnloanReceiverItems().add(item);

				// Example: shipped 5, received 2, now 3 gives 5 and closes the shipper item; now 2
				// gives 4 and its status stays as it was.
				shipperItem.setQuantityRec(nz(shipperItem.getQuantityRec()).add(qty));
				if (shipperItem.getQuantityRec().compareTo(nz(shipperItem.getQuantityShip())) >= 0) {
					shipperItem.setStatus("CLOSED");
				}
				if (loan != null) {
					for (OnLoanItem loanItem : loan.getOnLoanItems()) {
						// The loan item is found by a key built from the shipper item number and
						// the loan number, relying on shipper item numbers equalling loan item
						// numbers as the on-loan shipper executer sets them.
						if (loanItem.getPk().equals(new OnLoanItemPK(itemAgent.getOrderItemNumber(), loan.getLoanNumber()))) {
							loanItem.setReturnedQty(nz(loanItem.getReturnedQty()).add(qty));
							// A loan item closes once its returned total, across all receivers,
							// reaches its loan quantity.
							if (loanItem.getReturnedQty().compareTo(nz(loanItem.getLoanQuantity())) >= 0) {
								loanItem.setStatus("CLOSED");
							}
						}
					}
				}
			}
			// The shipper closes only when every one of its items reads CLOSED.
			boolean allClosed = true;
			for (OnloanShipperItem item : shipper.getOnloanShipperItems()) {
				allClosed &= "CLOSED".equalsIgnoreCase(item.getStatus());
			}
			if (allClosed) {
				shipper.setStatus("CLOSED");
			}
			shipper.setLastChangeDate(new Date());
			// The receiver is added under its number before the shipper and loan are updated.
			loanDao.add(receiver, number);
			loanDao.update(shipper);
			if (loan != null) {
				// Loan items count as done when CLOSED or CANCELLED.
				boolean loanClosed = true;
				for (OnLoanItem loanItem : loan.getOnLoanItems()) {
					loanClosed &= "CLOSED".equalsIgnoreCase(loanItem.getStatus())
							|| "CANCELLED".equalsIgnoreCase(loanItem.getStatus());
				}
				if (loanClosed) {
					loan.setStatus("CLOSED");
				}
				loan.setLastChangeDate(new Date());
				loanDao.update(loan);
			}
			// The result is read back from the database by receiver number, with 0 and 0 as the
			// remaining arguments, and copied into a new ArrayList.
			return new ArrayList(new OnloanReceiverDao(getAccount()).findOnloanReceiverListResultsByOnloanReceiverNumber(
					number, 0, 0));
		} catch (DBAccessException e) {
			// Any database failure while loading, saving or reading back surfaces as
			// SAVE_TO_DB_ERROR.
			throw new BizException(e, "ON_LOAN_RECEIVER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	private static BigDecimal nz(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}
}
