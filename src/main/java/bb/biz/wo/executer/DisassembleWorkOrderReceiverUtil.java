/*
 * Keeps the part detail lines of a disassemble work order item in step with the parts' on-order
 * quantity. Every change follows the same steps: take the line's open quantity (ordered minus
 * received, never below zero), write the line, take the open quantity again, and pass the
 * difference to onOrder. onOrder books it only when the item is OPEN and the part is not NA.
 * Executers first get an item through getChangeableItem, then call addPart, setQuantity or delete,
 * and use getDao for their own writes on the same DAO.
 */
package bb.biz.wo.executer;

import bb.access.dao.DisassembleWorkOrderDao;
import bb.access.dao.PartDao;
import bb.access.dao.ToolDao;
import bb.access.po.DisassembleWorkOrderItem;
import bb.access.po.DisassembleWorkOrderItemReceiver;
import bb.access.po.Part;
import bb.access.po.Tool;
import bb.biz.CommonUtil;
import bb.common.BB2Part;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common.DisassembleWorkOrderItemPK;
import bb.common.DisassembleWorkOrderItemReceiverPK;
import bb.common.PartPK;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;

/**
 * The part detail of a disassemble work order item (its DisassembleWorkOrderItemReceiver lines: the
 * parts taking the item apart gives and how many were received), shared by the executers that add,
 * change and delete lines. What a line of an OPEN item still expects is on order; a line of part NA
 * books nothing.
 */
class DisassembleWorkOrderReceiverUtil {

	private DisassembleWorkOrderDao dao;

	private BB2Account account;

	DisassembleWorkOrderReceiverUtil(BB2Account account) {
		this.account = account;
		this.dao = new DisassembleWorkOrderDao(account);
	}

	DisassembleWorkOrderDao getDao() {
		return dao;
	}

	/**
	 * The item, which must exist and be neither closed nor cancelled.
	 */
	DisassembleWorkOrderItem getChangeableItem(DisassembleWorkOrderItemPK pk) throws BizException, DBAccessException {
		// A null key is handled like a missing item, and the message then carries no key.
		DisassembleWorkOrderItem item = pk == null ? null : dao.getDisassembleWorkOrderItemPoById(pk);
		if (item == null)
			throw new BizException("DISASSEMBLE_WORK_ORDER_ITEM", BIZReason.DISASSEMBLE_WORK_ORDER_ITEM_NOT_EXIST,
					pk == null ? null : pk.getDisassembleWorkOrderNumber() + "." + pk.getDisassembleWorkOrderItemNumber());
		// Both CLOSED and CANCELLED items are refused; any other status, such as OPEN or NOT
		// APPROVED, passes.
		if ("CLOSED".equalsIgnoreCase(item.getStatus()) || "CANCELLED".equalsIgnoreCase(item.getStatus()))
			throw new BizException("DISASSEMBLE_WORK_ORDER_ITEM", BIZReason.DISASSEMBLE_WORK_ORDER_ITEM_HAS_CLOSED, pk
					.getDisassembleWorkOrderNumber()
					+ "." + pk.getDisassembleWorkOrderItemNumber());
		return item;
	}

	/**
	 * Adds a line for the part (or adds the quantity to the item's line of that part) and puts it on
	 * order; returns the line's key.
	 */
	DisassembleWorkOrderItemReceiverPK addPart(DisassembleWorkOrderItem item, BB2Part part, BigDecimal qty, BigDecimal cost)
			throws BizException, DBAccessException {
		// A part already on the item is merged into its existing line instead of getting a second
		// line.
		DisassembleWorkOrderItemReceiver line = dao.getDisassembleWorkOrderItemReceiverByBb2part(item.getPk(), part);
		if (line != null) {
			// Example: a line of 10 with 4 received has 6 open; adding 5 makes 15 with 11 open, so
			// 5 more goes on order.
			BigDecimal old = open(line);
			line.setQuantity(line.getQuantity().add(qty));
			// When merging, a null cost keeps the line's existing cost.
			if (cost != null)
				line.setCost(cost);
			line.setLastDate(new Date());
			dao.updateDisassembleWorkOrderItemReceiver(line);
			onOrder(item, line, open(line).subtract(old));
			return line.getPk();
		}
		line = new DisassembleWorkOrderItemReceiver();
		DisassembleWorkOrderItemReceiverPK pk = new DisassembleWorkOrderItemReceiverPK();
		pk.setDisassembleWorkOrderNumber(item.getPk().getDisassembleWorkOrderNumber());
		pk.setDisassembleWorkOrderItemNumber(item.getPk().getDisassembleWorkOrderItemNumber());
		// A new line takes the next item number the DAO gives for this item.
		pk.setItemNumber(dao.getNextDisassembleWorkOrderItemReceiverItemNumber(item.getPk()));
		line.setPk(pk);
		line.setPartNumber(part.getPartNumber());
		line.setPartType(part.getPartType());
		line.setPartFrom(part.getPartFrom());
		// The description is taken in the work order's language and stored as an empty string when
		// none is found.
		String description = CommonUtil.getPartDescription(part, dao.getDisassembleWorkOrderLanguageCode(pk
				.getDisassembleWorkOrderNumber()), account.getSystem());
		line.setDescription(description == null ? "" : description);
		// Tool room parts take their unit from the tool record and other parts from the part
		// record; a missing record leaves the unit unset.
		if (Constant.PartFrom.ToolRoom.equals(part.getPartFrom())) {
			Tool tool = new ToolDao(account).getToolPoByPk(part.getPartPk());
			if (tool != null)
				line.setUnit(tool.getPartUnit());
		} else {
			Part stored = new PartDao(account).getPartPoByPk(part.getPartPk());
			if (stored != null)
				line.setUnit(stored.getPartUnit());
		}
		// Without a given cost the part's average cost is used, and zero when that is null too.
		if (cost == null) {
			cost = CommonUtil.getAvgCost(part.getPartPk(), part.getPartFrom(), account.getSystem());
		}
		line.setCost(cost == null ? BigDecimal.ZERO : cost);
		line.setQuantity(qty);
		// A new line starts with nothing received, so its whole quantity is open and goes on
		// order.
		line.setReceivedQuantity(BigDecimal.ZERO);
		line.setLastDate(new Date());
		dao.addDisassembleWorkOrderItemReceiverPo(line);
		onOrder(item, line, open(line));
		return pk;
	}

	/**
	 * Sets the quantity of a line (not below what was received) and changes what is on order.
	 */
	void setQuantity(DisassembleWorkOrderItem item, DisassembleWorkOrderItemReceiver line, BigDecimal qty)
			throws BizException, DBAccessException {
		// Checking first means a refused quantity leaves both the line and the on-order quantity
		// untouched.
		checkQuantity(line, qty);
		// Example: quantity 10 with 4 received, set to 6. Open goes from 6 to 2, so the change is
		// -4.
		BigDecimal old = open(line);
		line.setQuantity(qty);
		line.setLastDate(new Date());
		dao.updateDisassembleWorkOrderItemReceiver(line);
		onOrder(item, line, open(line).subtract(old));
	}

	/**
	 * Refuses null and any quantity below the received one, with a null received counted as zero.
	 * A quantity equal to the received one is allowed and leaves nothing open.
	 */
	void checkQuantity(DisassembleWorkOrderItemReceiver line, BigDecimal qty) throws BizException {
		if (qty == null)
			throw new BizException("QUANTITY", BIZReason.VALUE_CAN_NOT_BE_NULL);
		BigDecimal received = line.getReceivedQuantity() == null ? BigDecimal.ZERO : line.getReceivedQuantity();
		if (qty.compareTo(received) < 0)
			throw new BizException("QUANTITY", BIZReason.DISASSEMBLE_WORK_ORDER_ITEM_RECEIVED_QTY_IS_OVER, qty);
	}

	/**
	 * Deletes a line nothing was received from and takes it off order.
	 */
	void delete(DisassembleWorkOrderItemReceiverPK pk) throws BizException, DBAccessException {
		DisassembleWorkOrderItemReceiver line = pk == null ? null : dao.getDisassembleWorkOrderItemReceiverByPk(pk);
		if (line == null)
			throw new BizException("DISASSEMBLE_WORK_ORDER_ITEM_RECEIVER",
					BIZReason.DISASSEMBLE_WORK_ORDER_ITEM_RECEIVER_NOT_EXIST);
		// Any nonzero received quantity blocks the delete, including a negative one.
		if (line.getReceivedQuantity() != null && line.getReceivedQuantity().signum() != 0)
			throw new BizException("DISASSEMBLE_WORK_ORDER_ITEM_RECEIVER",
					BIZReason.DISASSEMBLE_WORK_ORDER_ITEM_RECEIVED_QTY_IS_OVER, line.getPartNumber());
		// The item is read before the line goes; if the item is missing, the line is still deleted
		// but nothing is booked.
		DisassembleWorkOrderItem item = dao.getDisassembleWorkOrderItemPoById(new DisassembleWorkOrderItemPK(pk
				.getDisassembleWorkOrderNumber(), pk.getDisassembleWorkOrderItemNumber()));
		// Taken before the delete, because the line is where the value comes from.
		BigDecimal open = open(line);
		dao.deleteDisassembleWorkOrderItemReceiver(pk);
		if (item != null)
			onOrder(item, line, open.negate());
	}

	/**
	 * Nulls count as zero and the result is clamped at zero, so over-receiving (10 ordered, 12
	 * received) gives 0 rather than -2.
	 */
	static BigDecimal open(DisassembleWorkOrderItemReceiver line) {
		BigDecimal qty = line.getQuantity() == null ? BigDecimal.ZERO : line.getQuantity();
		BigDecimal received = line.getReceivedQuantity() == null ? BigDecimal.ZERO : line.getReceivedQuantity();
		BigDecimal open = qty.subtract(received);
		return open.signum() < 0 ? BigDecimal.ZERO : open;
	}

	private void onOrder(DisassembleWorkOrderItem item, DisassembleWorkOrderItemReceiver line, BigDecimal change)
			throws DBAccessException {
		// Zero changes, items that are not OPEN and lines of part NA book nothing; the NA test
		// trims the part number and ignores case.
		if (change.signum() == 0 || !"OPEN".equalsIgnoreCase(item.getStatus())
				|| "NA".equalsIgnoreCase(line.getPartNumber().trim()))
			return;
		// The change is negated for a subtracting call: an open quantity that grows by 5 is passed
		// as -5.
		CommonUtil.subtractOnOrderQtyOfPart(new PartPK(line.getPartNumber(), line.getPartType()), line.getPartFrom(),
				change.negate(), account.getSystem());
	}
}
