/*
 * Posts received parts against disassembly work order items one ReceiverItemAgent at a time, then
 * closes whatever became complete. Each agent is refreshed and skipped if it has no part or no
 * quantity, and its item must exist and be OPEN. The item's receiver row for the same part number
 * and type is reused; otherwise a new row is numbered and created with its expected quantity set
 * to what is received now. Parts other than NA are put into the warehouse per detail location and
 * logged as PartReceived rows. Touched item keys are collected so the closing pass runs once per
 * item after all agents are posted.
 */
package bb.biz.war.executer;

import bb.access.dao.DisassembleWorkOrderDao;
import bb.access.po.DisassembleWorkOrderItem;
import bb.access.po.DisassembleWorkOrderItemReceiver;
import bb.access.po.PartReceived;
import bb.biz.CommonUtil;
import bb.biz.Executer;
import bb.biz.common.NotEmptyCollectionChecker;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.DisassembleWorkOrderItemPK;
import bb.common.DisassembleWorkOrderItemReceiverPK;
import bb.common.DisassembleWorkOrderItemReceiverVO;
import bb.common.ReceiverItemAgent;
import bb.common.ReceiverItemDetailAgent;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Receives the parts a disassembly work order item gave: each agent names the disassembly work
 * order and item and the part received, with its warehouse locations; the quantity goes on hand
 * there at the part's expected cost (its average cost when none, or zero, is expected), is kept as a
 * received row of the item (its received cost is summed from these) and is counted as
 * received on the item's expected part, which it takes off order (a new expected part when the
 * part was not expected). An item closes once each of its expected parts is received in full, the
 * order once all its items are closed (or cancelled).
 * execute() returns the key of the (last) disassembly work order item.
 */
public class MakeDisassembleWorkOrderItemReceiverExecuter extends Executer {

	/**
	 * Received lines from the caller; the constructor registers a check that the set is not empty,
	 * and the iteration order decides which item key execute() returns.
	 */
	private Set<ReceiverItemAgent> agents;

	public MakeDisassembleWorkOrderItemReceiverExecuter(Set<ReceiverItemAgent> agents, BB2Account account)
			throws BizException {
		super(account);
		this.agents = agents;
		append(new NotEmptyCollectionChecker("ITEMS_TO_RECEIVER", agents));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		// Key of the last posted agent; it stays null when every agent is skipped, and that null
		// is what execute() returns then.
		DisassembleWorkOrderItemPK itemPk = null;
		// The LinkedHashSet keeps each touched item once, in first-touch order, so two agents for
		// the same item lead to a single closing check.
		Set<DisassembleWorkOrderItemPK> itemPks = new LinkedHashSet<DisassembleWorkOrderItemPK>();
		try {
			DisassembleWorkOrderDao dao = new DisassembleWorkOrderDao(getAccount());
			for (ReceiverItemAgent agent : agents) {
				agent.refresh();
				BigDecimal qty = agent.getTotalReceivedQty();
				// Lines with a null or zero quantity or no part are skipped without touching any
				// order; only zero is skipped, so a negative total goes on.
				if (qty == null || qty.signum() == 0 || agent.getPart() == null) {
					continue;
				}
				itemPk = new DisassembleWorkOrderItemPK(agent.getOrderNumber(), agent.getItemNumber());
				DisassembleWorkOrderItem item = dao.getDisassembleWorkOrderItemPoById(itemPk);
				if (item == null) {
					throw new BizException("DISASSEMBLE_WORK_ORDER_ITEM", BIZReason.DISASSEMBLE_WORK_ORDER_ITEM_NOT_EXIST,
							agent.getOrderNumber() + "." + agent.getItemNumber());
				}
				// The status comparison ignores case, so Open also passes; any other status,
				// including null, is rejected.
				if (!"OPEN".equalsIgnoreCase(item.getStatus())) {
					throw new BizException("DISASSEMBLE_WORK_ORDER_ITEM", BIZReason.DISASSEMBLE_WORK_ORDER_ITEM_NOT_OPEN,
							agent.getOrderNumber() + "." + agent.getItemNumber());
				}
				BB2Part part = agent.getPart();
				DisassembleWorkOrderItemReceiver receiver = null;
				// Matches an existing receiver row by part number and part type, ignoring case;
				// part from is not compared, and the first match wins.
				for (Object o : dao.findDisassembleWorkOrderItemReceivers(itemPk, true)) {
					DisassembleWorkOrderItemReceiverVO vo = (DisassembleWorkOrderItemReceiverVO) o;
					if (part.getPartNumber().equalsIgnoreCase(vo.getPartNumber())
							&& part.getPartType().equalsIgnoreCase(vo.getPartType())) {
						receiver = dao.getDisassembleWorkOrderItemReceiverByPk(vo.getPk());
						break;
					}
				}
				// A new row takes the received quantity as its expected quantity, so it is full as
				// soon as it is written; an existing row must still have room for qty.
				boolean isNew = receiver == null;
				if (isNew) {
					receiver = new DisassembleWorkOrderItemReceiver();
					DisassembleWorkOrderItemReceiverPK pk = new DisassembleWorkOrderItemReceiverPK();
					pk.setDisassembleWorkOrderNumber(itemPk.getDisassembleWorkOrderNumber());
					pk.setDisassembleWorkOrderItemNumber(itemPk.getDisassembleWorkOrderItemNumber());
					// The receiver's own item number is the next number the DAO hands out within
					// this work order item.
					pk.setItemNumber(dao.getNextDisassembleWorkOrderItemReceiverItemNumber(itemPk));
					receiver.setPk(pk);
					receiver.setPartNumber(part.getPartNumber());
					receiver.setPartType(part.getPartType());
					receiver.setPartFrom(part.getPartFrom());
					receiver.setDescription(agent.getDescription() == null ? "" : agent.getDescription());
					receiver.setQuantity(qty);
					receiver.setReceivedQuantity(BigDecimal.ZERO);
					receiver.setIssueQuantity(BigDecimal.ZERO);
					receiver.setCost(BigDecimal.ZERO);
				} else if (nz(receiver.getReceivedQuantity()).add(qty).compareTo(nz(receiver.getQuantity())) > 0) {
					throw new BizException("DISASSEMBLE_WORK_ORDER_ITEM",
							BIZReason.DISASSEMBLE_WORK_ORDER_ITEM_RECEIVED_QTY_IS_OVER, agent.getOrderNumber() + "."
									+ agent.getItemNumber());
				}
				// Reference text order.item, used as the first warehouse reference; the second
				// adds the receiver item number, so order 100, item 2, receiver row 3 gives 100.2
				// and 100.2.3.
				String refDoc = itemPk.getDisassembleWorkOrderNumber() + "." + itemPk.getDisassembleWorkOrderItemNumber();
				// A part numbered NA, in any case, skips all warehouse, cost and on-order work;
				// its receiver row is still updated below.
				if (!"NA".equalsIgnoreCase(part.getPartNumber())) {
					// Cost falls back from the row cost to the part's average cost when the row
					// cost is null or zero; a detail's own non-zero cost overrides both.
					BigDecimal cost = nz(receiver.getCost());
					if (cost.signum() == 0) {
						cost = CommonUtil.getAvgCost(part.getPartPk(), part.getPartFrom(), getSystem());
					}
					for (ReceiverItemDetailAgent detail : agent.getReceivedToDetails()) {
						if (nz(detail.getReceivedQty()).signum() == 0) {
							continue;
						}
						// A detail without a location is received to the agent's one-locations
						// value.
						String location = BB2Util.isEmptyString(detail.getLocation()) ? agent.getOneLocations() : detail
								.getLocation();
						// Example: detail cost 0, row cost 0 and average cost 12.50 give a unit
						// cost of 12.50; a detail cost of 9 gives 9.
						BigDecimal unitCost = nz(detail.getCost()).signum() == 0 ? nz(cost) : detail.getCost();
						ServerWarehouseUtil.receiveToWarehouse(part, detail.getReceivedQty(), unitCost, location, refDoc,
								refDoc + "." + receiver.getPk().getItemNumber(), getAccount());
						// Every warehouse receipt is also logged as a PartReceived row carrying
						// the unit cost used and the current time.
						PartReceived received = new PartReceived();
						received.setDisassembleWorkOrderNumber(itemPk.getDisassembleWorkOrderNumber());
						received.setDisassembleWorkOrderItemNumber(itemPk.getDisassembleWorkOrderItemNumber());
						received.setPartNumber(part.getPartNumber());
						received.setPartType(part.getPartType());
						received.setPartFrom(part.getPartFrom());
						received.setQtyReceived(detail.getReceivedQty());
						received.setCost(unitCost);
						received.setDateReceived(new Date());
						dao.add(received, null);
					}
					// Only a row that already existed has its part's on-order quantity lowered by
					// qty; a row created in this call leaves on-order unchanged.
					if (!isNew) {
						CommonUtil.subtractOnOrderQtyOfPart(part.getPartPk(), part.getPartFrom(), qty, getSystem());
					}
					// Passes false here, where the issuing executers in this package pass true.
					CommonUtil.resetLastDate(part, getAccount(), false);
				}
				// Received quantity grows by the agent's total rather than the sum of its non-zero
				// details; for a new row it becomes equal to its expected quantity.
				receiver.setReceivedQuantity(nz(receiver.getReceivedQuantity()).add(qty));
				receiver.setLastDate(new Date());
				// New rows are inserted with their fresh key, existing rows are updated.
				if (isNew) {
					dao.addDisassembleWorkOrderItemReceiverPo(receiver);
				} else {
					dao.update(receiver);
				}
				itemPks.add(itemPk);
			}
			// Closing pass: an item closes only when every one of its receiver rows has received
			// at least its expected quantity, nulls counting as zero.
			for (DisassembleWorkOrderItemPK pk : itemPks) {
				boolean all = true;
				for (Object o : dao.findDisassembleWorkOrderItemReceivers(pk, true)) {
					DisassembleWorkOrderItemReceiverVO vo = (DisassembleWorkOrderItemReceiverVO) o;
					all &= nz(vo.getReceivedQuantity()).compareTo(nz(vo.getQuantity())) >= 0;
				}
				if (!all) {
					continue;
				}
				// all is still true at this point; each item's status is then read back from the
				// DAO, so the item just closed counts, and every item must be CLOSED or CANCELLED
				// for the order to close.
				dao.setDisassembleWorkOrderItemStatus(pk, "CLOSED");
				for (DisassembleWorkOrderItem item : dao.getDisassembleWorkOrderItemByDwo(pk.getDisassembleWorkOrderNumber())) {
					String status = dao.getDisassembleWorkOrderItemStatus(item.getPk());
					all &= "CLOSED".equalsIgnoreCase(status) || "CANCELLED".equalsIgnoreCase(status);
				}
				if (all) {
					dao.setDisassembleWorkOrderStatus(pk.getDisassembleWorkOrderNumber(), "CLOSED");
				}
			}
			return itemPk;
		} catch (DBAccessException e) {
			// Any database failure, while reading or writing, surfaces as a BizException with
			// SAVE_TO_DB_ERROR.
			throw new BizException(e, "DISASSEMBLE_WORK_ORDER_ITEM", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	/**
	 * Treats a null amount as zero, so sums and comparisons never receive null.
	 */
	private static BigDecimal nz(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}
}
