/*
 * Works in two modes, chosen by the constructor: a part line (part non-null) or an NA line (part
 * null). execute() loads the item through DisassembleWorkOrderReceiverUtil. It then either hands
 * the normalized part to util.addPart or builds the NA line itself, stamps the order's last user,
 * and reads the new line back by key.
 */
package bb.biz.wo.executer;

import bb.access.po.DisassembleWorkOrderItem;
import bb.access.po.DisassembleWorkOrderItemReceiver;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.biz.eng.checker.PartExistChecker;
import bb.biz.man.tool.checker.ToolExistChecker;
import bb.common.BB2Part;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common.DisassembleWorkOrderItemPK;
import bb.common.DisassembleWorkOrderItemReceiverPK;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Adds a line to the part detail of a disassemble work order item and returns it with its part's
 * inventory figures: a part (or tool) the item gives with its quantity and cost, put on order (added
 * to a line of the same part when there is one), or a line of part NA with its quantity, received
 * quantity, cost and description.
 */
public class AddDisassembleWorkOrderItemReceiverExecuter extends Executer {

	private DisassembleWorkOrderItemPK itemPk;

	/**
	 * Null only in NA mode; that null selects the NA branch in execute().
	 */
	private BB2Part part;

	private BigDecimal qty;

	/**
	 * Used only in NA mode; defaulted to zero there.
	 */
	private BigDecimal qtyReceived;

	private BigDecimal cost;

	/**
	 * Used only in NA mode; defaulted to "" there.
	 */
	private String description;

	public AddDisassembleWorkOrderItemReceiverExecuter(DisassembleWorkOrderItemPK itemPk, BB2Part part, BigDecimal qty,
			BigDecimal cost, BB2Account account) throws BizException {
		super(account);
		this.itemPk = itemPk;
		this.part = part;
		this.qty = qty;
		this.cost = cost;
		// The part and its quantity must be non-null. Cost is not checked or defaulted in this
		// mode and is passed to addPart as given.
		append(new NotNullChecker("DISASSEMBLE_WORK_ORDER_ITEM", itemPk)).append(new NotNullChecker("PART", part))
				.append(new NotNullChecker("QUANTITY", qty));
		if (part != null && part.getPartPk() != null) {
			// The part-from value is filtered before the comparison, so a tool-room part is
			// checked as a tool and anything else as a part. The check is appended only when the
			// part has a key.
			if (Constant.PartFrom.ToolRoom.equals(Constant.PartFrom.filter(part.getPartFrom())))
				append(new ToolExistChecker("TOOL", part.getPartPk()));
			else
				append(new PartExistChecker("PART", part.getPartPk()));
		}
	}

	public AddDisassembleWorkOrderItemReceiverExecuter(DisassembleWorkOrderItemPK itemPk, BigDecimal qty,
			BigDecimal qtyReceived, BigDecimal cost, String description, BB2Account account) throws BizException {
		super(account);
		this.itemPk = itemPk;
		this.qty = qty;
		// The NA constructor defaults a null received quantity and cost to zero and a null
		// description to "". Only the item key and quantity must be non-null, and no part checker
		// is appended.
		this.qtyReceived = qtyReceived == null ? BigDecimal.ZERO : qtyReceived;
		this.cost = cost == null ? BigDecimal.ZERO : cost;
		this.description = description == null ? "" : description;
		append(new NotNullChecker("DISASSEMBLE_WORK_ORDER_ITEM", itemPk)).append(new NotNullChecker("QUANTITY", qty));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		DisassembleWorkOrderReceiverUtil util = new DisassembleWorkOrderReceiverUtil(getAccount());
		try {
			// The item is fetched first; the part branch passes it to addPart, while the NA branch
			// uses only itemPk.
			DisassembleWorkOrderItem item = util.getChangeableItem(itemPk);
			DisassembleWorkOrderItemReceiverPK pk;
			if (part != null) {
				// Number and type are trimmed and upper-cased, and part-from is filtered, so the
				// part passed to addPart is in normalized form.
				BB2Part normal = new BB2Part(part.getPartNumber().trim().toUpperCase(), part.getPartType().trim()
						.toUpperCase(), Constant.PartFrom.filter(part.getPartFrom()));
				pk = util.addPart(item, normal, qty, cost);
			} else {
				pk = addNA(util);
			}
			// The order's last user is stamped after the line is written, in either mode.
			util.getDao().setDisassembleWorkOrderLastUserName(itemPk.getDisassembleWorkOrderNumber(), getLegalName());
			// Returns the part-detail row read back by the new line's key.
			return util.getDao().getDisassembleWorkOrderItemPartDetailItemResult(pk);
		} catch (DBAccessException e) {
			throw new BizException(e, "DISASSEMBLE_WORK_ORDER_ITEM_RECEIVER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	private DisassembleWorkOrderItemReceiverPK addNA(DisassembleWorkOrderReceiverUtil util) throws BizException,
			DBAccessException {
		// The quantity may not be below the received quantity. For example, qty 5 with received 7
		// is refused, while 7 with 7 passes.
		if (qty.compareTo(qtyReceived) < 0)
			throw new BizException("QUANTITY", BIZReason.DISASSEMBLE_WORK_ORDER_ITEM_RECEIVED_QTY_IS_OVER, qty);
		DisassembleWorkOrderItemReceiver line = new DisassembleWorkOrderItemReceiver();
		DisassembleWorkOrderItemReceiverPK pk = new DisassembleWorkOrderItemReceiverPK();
		pk.setDisassembleWorkOrderNumber(itemPk.getDisassembleWorkOrderNumber());
		pk.setDisassembleWorkOrderItemNumber(itemPk.getDisassembleWorkOrderItemNumber());
		// The next free line number under this item comes from the DAO.
		pk.setItemNumber(util.getDao().getNextDisassembleWorkOrderItemReceiverItemNumber(itemPk));
		line.setPk(pk);
		// An NA line has part "NA", an empty type and inventory as its source.
		line.setPartNumber("NA");
		line.setPartType("");
		line.setPartFrom(Constant.PartFrom.Inventory);
		line.setDescription(description);
		line.setQuantity(qty);
		line.setReceivedQuantity(qtyReceived);
		line.setCost(cost);
		line.setLastDate(new Date());
		util.getDao().addDisassembleWorkOrderItemReceiverPo(line);
		return pk;
	}
}
