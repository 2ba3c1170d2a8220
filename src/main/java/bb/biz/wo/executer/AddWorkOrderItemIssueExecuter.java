/*
 * Works in two modes: a part line, when part is non-null, or an NA line. execute() loads the item
 * through WorkOrderItemIssueUtil, then either passes the normalized part to util.addPart or builds
 * the NA line in addNA. It stamps the order's last user and returns the part-detail row read back
 * by the new line's key.
 */
package bb.biz.wo.executer;

import bb.access.po.WorkOrderItem;
import bb.access.po.WorkOrderItemIssue;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.biz.eng.checker.PartExistChecker;
import bb.biz.man.tool.checker.ToolExistChecker;
import bb.common.BB2Part;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common.WorkOrderItemIssuePK;
import bb.common.WorkOrderItemPK;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Adds a line to the part detail of a work order item and returns it with its part's inventory
 * figures: a part (or tool) with the quantity the item needs, which the item then demands (added
 * to a line of the same part when there is one), or a line of part NA with its quantity, issued
 * quantity, cost and description.
 */
public class AddWorkOrderItemIssueExecuter extends Executer {

	private WorkOrderItemPK itemPk;

	/**
	 * Null only in NA mode; that null sends execute() to addNA.
	 */
	private BB2Part part;

	private BigDecimal qty;

	/**
	 * Used only in NA mode; defaulted to zero there.
	 */
	private BigDecimal qtyIssued;

	private BigDecimal cost;

	private String description;

	public AddWorkOrderItemIssueExecuter(WorkOrderItemPK itemPk, BB2Part part, BigDecimal qty, BB2Account account)
			throws BizException {
		super(account);
		this.itemPk = itemPk;
		this.part = part;
		this.qty = qty;
		// The item key, part and quantity must be non-null. The existence checker is chosen by the
		// filtered part-from value, tool room against the tool table and anything else against
		// parts, and only when the part has a key.
		append(new NotNullChecker("WORK_ORDER_ITEM", itemPk)).append(new NotNullChecker("PART", part)).append(
				new NotNullChecker("QUANTITY", qty));
		if (part != null && part.getPartPk() != null) {
			if (Constant.PartFrom.ToolRoom.equals(Constant.PartFrom.filter(part.getPartFrom())))
				append(new ToolExistChecker("TOOL", part.getPartPk()));
			else
				append(new PartExistChecker("PART", part.getPartPk()));
		}
	}

	public AddWorkOrderItemIssueExecuter(WorkOrderItemPK itemPk, BigDecimal qty, BigDecimal qtyIssued, BigDecimal cost,
			String description, BB2Account account) throws BizException {
		super(account);
		this.itemPk = itemPk;
		this.qty = qty;
		// NA mode defaults a null issued quantity and cost to zero and a null description to "".
		// No part checker is appended.
		this.qtyIssued = qtyIssued == null ? BigDecimal.ZERO : qtyIssued;
		this.cost = cost == null ? BigDecimal.ZERO : cost;
		this.description = description == null ? "" : description;
		append(new NotNullChecker("WORK_ORDER_ITEM", itemPk)).append(new NotNullChecker("QUANTITY", qty));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		WorkOrderItemIssueUtil util = new WorkOrderItemIssueUtil(getAccount());
		try {
			WorkOrderItem item = util.getChangeableItem(itemPk);
			WorkOrderItemIssuePK pk;
			if (part != null) {
				// Number and type are trimmed and upper-cased, and part-from is filtered, before
				// the part reaches addPart.
				BB2Part normal = new BB2Part(part.getPartNumber().trim().toUpperCase(), part.getPartType().trim()
						.toUpperCase(), Constant.PartFrom.filter(part.getPartFrom()));
				// null and true are passed to addPart as they stand; what they select is decided
				// inside WorkOrderItemIssueUtil.
				pk = util.addPart(item, normal, qty, null, true);
			} else {
				pk = addNA(util);
			}
			// The order's last user is stamped after the line is written, in both modes.
			util.getDao().setWorkOrderLastUserName(itemPk.getWorkOrderNumber(), getLegalName());
			return util.getDao().getWorkOrderItemPartDetailItemResult(pk);
		} catch (DBAccessException e) {
			throw new BizException(e, "WORK_ORDER_ITEM_ISSUE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	private WorkOrderItemIssuePK addNA(WorkOrderItemIssueUtil util) throws BizException, DBAccessException {
		// Magnitudes are compared, ignoring sign. For example, qty -5 with issued 3 passes (5 ≥
		// 3), while qty 2 with issued -4 is refused (2 < 4).
		if (qty.abs().compareTo(qtyIssued.abs()) < 0)
			throw new BizException("QUANTITY", BIZReason.QTY_SHOULD_BE_BIGGER_THAN_ISSUED_QTY, qty);
		WorkOrderItemIssue line = new WorkOrderItemIssue();
		WorkOrderItemIssuePK pk = new WorkOrderItemIssuePK();
		pk.setWorkOrderNumber(itemPk.getWorkOrderNumber());
		pk.setWorkOrderItemNumber(itemPk.getWorkOrderItemNumber());
		// The next free line number under this item comes from the DAO.
		pk.setItemNumber(util.getDao().getNextWorkOrderItemIssueItemNumber(itemPk));
		line.setPk(pk);
		// An NA line has part "NA", an empty type and inventory as its source.
		line.setPartNumber("NA");
		line.setPartType("");
		line.setPartFrom(Constant.PartFrom.Inventory);
		line.setDescription(description);
		line.setQuantity(qty);
		line.setIssueQuantity(qtyIssued);
		line.setCost(cost);
		// The given cost also serves as the line's average part cost.
		line.setPartAvgCost(cost);
		Date now = new Date();
		line.setLastDate(now);
		// An issue date is set only when something was issued; a zero issued quantity leaves it
		// unset.
		if (qtyIssued.signum() != 0)
			line.setDateIssued(now);
		util.getDao().addWorkOrderItemIssuePo(line);
		return pk;
	}
}
