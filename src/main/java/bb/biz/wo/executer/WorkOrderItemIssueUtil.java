/*
 * Keeps a work order item's part lines and the inventory on-demand quantity in step. Each change
 * to a line's quantity is stored through the one WorkOrderDao this object owns, then handed to
 * demand as the change in what is still open on the line. open is the only measure used for that
 * difference, so adding, resizing and deleting a line move demand by exactly the growth or shrink
 * of the open amount. getChangeableItem supplies the item the other methods take, and demand reads
 * that item's status, so an item that is not OPEN changes no demand.
 */
package bb.biz.wo.executer;

import bb.access.dao.PartDao;
import bb.access.dao.ToolDao;
import bb.access.dao.WorkOrderDao;
import bb.access.po.Part;
import bb.access.po.Tool;
import bb.access.po.WorkOrderItem;
import bb.access.po.WorkOrderItemIssue;
import bb.biz.CommonUtil;
import bb.common.BB2Part;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.WorkOrderItemIssuePK;
import bb.common.WorkOrderItemPK;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;

/**
 * The part detail of a work order item (its WorkOrderItemIssue lines: the parts the item needs and
 * how many were issued to it), shared by the executers that add, change and delete lines. The
 * part still to issue on a line of an OPEN item is demanded from inventory (its on-demand
 * quantity); a line of part NA demands nothing.
 */
class WorkOrderItemIssueUtil {

	/**
	 * Created once from the account in the constructor and returned by getDao, so callers and this
	 * class read and write lines through the same DAO instance.
	 */
	private WorkOrderDao dao;

	/**
	 * Supplies the system passed to CommonUtil and the account used to build the ToolDao and
	 * PartDao in setPartInfo.
	 */
	private BB2Account account;

	WorkOrderItemIssueUtil(BB2Account account) {
		this.account = account;
		this.dao = new WorkOrderDao(account);
	}

	WorkOrderDao getDao() {
		return dao;
	}

	/**
	 * The work order item, which must exist and be neither closed nor cancelled.
	 */
	WorkOrderItem getChangeableItem(WorkOrderItemPK pk) throws BizException, DBAccessException {
		// A null key is treated like a missing item, so both end in WORK_ORDER_ITEM_NOT_EXIST; the
		// error detail is the work order number and item number joined by a dot, or null when
		// there is no key.
		WorkOrderItem item = pk == null ? null : dao.getWorkOrderItemPoById(pk);
		if (item == null)
			throw new BizException("WORK_ORDER_ITEM", BIZReason.WORK_ORDER_ITEM_NOT_EXIST, pk == null ? null : pk
					.getWorkOrderNumber() + "." + pk.getWorkOrderItemNumber());
		// Status is compared ignoring case; reaching here means the item was found, so pk is not
		// null.
		if ("CLOSED".equalsIgnoreCase(item.getStatus()) || "CANCELLED".equalsIgnoreCase(item.getStatus()))
			throw new BizException("WORK_ORDER_ITEM", BIZReason.WORK_ORDER_ITEM_HAS_CLOSED, pk.getWorkOrderNumber() + "."
					+ pk.getWorkOrderItemNumber());
		return item;
	}

	/**
	 * Adds a line for the part (or, when the item has one, adds the quantity to it) and demands the
	 * quantity; the quantity set up is also the line's BOM quantity, which the over issue search
	 * compares with what was issued. Returns the line's key.
	 */
	WorkOrderItemIssuePK addPart(WorkOrderItem item, BB2Part part, BigDecimal qty, String comments, boolean demand)
			throws BizException, DBAccessException {
		WorkOrderItemPK itemPk = item.getPk();
		// A part already on the item is merged into its existing line rather than given a second
		// line, so each part appears once per item.
		WorkOrderItemIssue line = dao.getWorkOrderItemIssueByBb2part(itemPk, part);
		if (line != null) {
			// Open is taken before the change so demand moves by the growth of the open amount,
			// not by qty: with quantity 10 and 12 issued, open is 0, and adding 5 makes quantity
			// 15 and open 3, so demand grows by 3; with 4 issued, adding 5 raises open from 6 to
			// 11 and demand by 5.
			BigDecimal oldOpen = open(line);
			line.setQuantity(line.getQuantity().add(qty));
			// The BOM quantity grows by the same qty, keeping it in step with the quantity on
			// merged lines.
			line.setBomItemQty(line.getBomItemQty().add(qty));
			if (comments != null)
				line.setComments(comments);
			line.setLastDate(new Date());
			dao.updateWorkOrderItemIssue(line);
			// With demand false the line is stored but the on-demand quantity is left unchanged.
			if (demand)
				demand(item, line, open(line).subtract(oldOpen));
			return line.getPk();
		}
		line = new WorkOrderItemIssue();
		WorkOrderItemIssuePK pk = new WorkOrderItemIssuePK();
		pk.setWorkOrderNumber(itemPk.getWorkOrderNumber());
		pk.setWorkOrderItemNumber(itemPk.getWorkOrderItemNumber());
		// The new line's number comes from the DAO for this item; the work order and item numbers
		// are copied from the item key.
		pk.setItemNumber(dao.getNextWorkOrderItemIssueItemNumber(itemPk));
		line.setPk(pk);
		line.setPartNumber(part.getPartNumber());
		line.setPartType(part.getPartType());
		line.setPartFrom(part.getPartFrom());
		setPartInfo(line, itemPk, part);
		BigDecimal avgCost = CommonUtil.getAvgCost(part.getPartPk(), part.getPartFrom(), account.getSystem());
		// A part with no average cost gets zero, never null.
		line.setPartAvgCost(avgCost == null ? BigDecimal.ZERO : avgCost);
		line.setQuantity(qty);
		line.setBomItemQty(qty);
		// A new line starts with nothing issued, so its whole quantity is open and is what gets
		// demanded below.
		line.setIssueQuantity(BigDecimal.ZERO);
		line.setComments(comments == null ? "" : comments);
		line.setLastDate(new Date());
		dao.addWorkOrderItemIssuePo(line);
		if (demand)
			demand(item, line, open(line));
		return pk;
	}

	/**
	 * The line takes the part's description (in the work order's language), unit, revision and
	 * model number.
	 */
	private void setPartInfo(WorkOrderItemIssue line, WorkOrderItemPK itemPk, BB2Part part) throws DBAccessException {
		String description = CommonUtil.getPartDescription(part, dao.getWorkOrderLanguageCode(itemPk.getWorkOrderNumber()),
				account.getSystem());
		line.setDescription(description == null ? "" : description);
		// Tool room parts are read through ToolDao and all others through PartDao; when the record
		// is not found, unit, revision and model number stay unset while the description is still
		// filled.
		if (Constant.PartFrom.ToolRoom.equals(part.getPartFrom())) {
			Tool tool = new ToolDao(account).getToolPoByPk(part.getPartPk());
			if (tool != null) {
				line.setUnit(tool.getPartUnit());
				line.setRevision(tool.getRevision());
				line.setModelNumber(tool.getModelNumber());
			}
		} else {
			Part stored = new PartDao(account).getPartPoByPk(part.getPartPk());
			if (stored != null) {
				line.setUnit(stored.getPartUnit());
				line.setRevision(stored.getRevision());
				line.setModelNumber(stored.getModelNumber());
			}
		}
	}

	/**
	 * Sets the quantity of a line (not below what was issued, with the same sign) and changes the
	 * demand by the change of what is still to issue.
	 */
	void setQuantity(WorkOrderItem item, WorkOrderItemIssue line, BigDecimal qty) throws BizException,
			DBAccessException {
		// Validation runs before anything changes, so a rejected quantity leaves both the line and
		// the demand untouched.
		checkQuantity(line, qty);
		BigDecimal oldOpen = open(line);
		// Only the quantity changes; the BOM quantity keeps the value set when the line was added.
		line.setQuantity(qty);
		line.setLastDate(new Date());
		dao.updateWorkOrderItemIssue(line);
		// Example: quantity 10 with 4 issued, set to 7, moves open from 6 to 3, so demand falls by
		// 3.
		demand(item, line, open(line).subtract(oldOpen));
	}

	/**
	 * Rejects a null quantity, a nonzero quantity whose sign differs from a nonzero issued
	 * quantity, and one smaller in size than the issued one. With 5 issued, 8 and 5 pass, 3 fails
	 * as smaller and -7 fails on sign; with nothing issued any quantity passes, zero and negative
	 * included.
	 */
	void checkQuantity(WorkOrderItemIssue line, BigDecimal qty) throws BizException {
		if (qty == null)
			throw new BizException("QUANTITY", BIZReason.VALUE_CAN_NOT_BE_NULL);
		BigDecimal issued = line.getIssueQuantity() == null ? BigDecimal.ZERO : line.getIssueQuantity();
		if (issued.signum() != 0 && qty.signum() != 0 && issued.signum() != qty.signum())
			throw new BizException("QUANTITY", BIZReason.QTY_SHOULD_HAS_SAME_POSITIVE_NEGATIVE_WITH_ISSUED_QTY, qty);
		if (qty.abs().compareTo(issued.abs()) < 0)
			throw new BizException("QUANTITY", BIZReason.QTY_SHOULD_BE_BIGGER_THAN_ISSUED_QTY, qty);
	}

	/**
	 * Deletes a line nothing was issued from, and takes back its demand.
	 */
	void delete(WorkOrderItemIssuePK pk) throws BizException, DBAccessException {
		WorkOrderItemIssue line = pk == null ? null : dao.getWorkOrderItemIssuePoByPk(pk);
		if (line == null)
			throw new BizException("WORK_ORDER_ITEM_ISSUE", BIZReason.WORK_ORDER_ITEM_ISSUE_NOT_EXIST);
		// Whether anything was issued is asked of the DAO, not read from the line's issued
		// quantity.
		if (dao.hasWorkOrderItemIssueBeenIssued(pk))
			throw new BizException("WORK_ORDER_ITEM_ISSUE", BIZReason.SOME_PARTS_HAVE_BEEN_ISSUED_TO_WO, line
					.getPartNumber());
		// The item is read only for its status in demand; when it is missing the line is still
		// deleted but no demand is taken back.
		WorkOrderItem item = dao.getWorkOrderItemPoById(new WorkOrderItemPK(pk.getWorkOrderNumber(), pk
				.getWorkOrderItemNumber()));
		// Open is measured before the delete, from the line object read above.
		BigDecimal open = open(line);
		dao.deleteWorkOrderItemIssue(pk);
		if (item != null)
			demand(item, line, open.negate());
	}

	/**
	 * What is still to issue on the line: its quantity less what was issued, not below zero.
	 */
	static BigDecimal open(WorkOrderItemIssue line) {
		BigDecimal qty = line.getQuantity() == null ? BigDecimal.ZERO : line.getQuantity();
		BigDecimal issued = line.getIssueQuantity() == null ? BigDecimal.ZERO : line.getIssueQuantity();
		BigDecimal open = qty.subtract(issued);
		// Clamping at zero means an over-issued line demands nothing and never yields negative
		// demand: quantity 10 with 12 issued gives 0, not -2; null quantities count as zero.
		return open.signum() < 0 ? BigDecimal.ZERO : open;
	}

	/**
	 * Every demand change in this class passes through here; change is negative when demand is
	 * taken back.
	 */
	private void demand(WorkOrderItem item, WorkOrderItemIssue line, BigDecimal change) throws DBAccessException {
		// Nothing is booked for a zero change, for an item whose status is not OPEN (ignoring
		// case), or for part number NA after trimming; otherwise the change is added to the
		// on-demand quantity of the part keyed by number, type and from.
		if (change.signum() == 0 || !"OPEN".equalsIgnoreCase(item.getStatus())
				|| "NA".equalsIgnoreCase(line.getPartNumber().trim()))
			return;
		CommonUtil.addOnDemandQtyOfPart(new PartPK(line.getPartNumber(), line.getPartType()), line.getPartFrom(), change,
				account.getSystem());
	}
}
