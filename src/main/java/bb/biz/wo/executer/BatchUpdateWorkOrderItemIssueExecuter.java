/*
 * Sets new quantities on several part detail lines of one work order item in a single call. The
 * item is loaded once through WorkOrderItemIssueUtil. The quantity map is then walked in insertion
 * order: each part's line on that item is found, optionally given a new comment, and passed with
 * the item and the new quantity to the util's setQuantity. The work order's last user name is set
 * only after every entry is handled. A DBAccessException comes back as a SAVE_TO_DB_ERROR
 * BizException.
 */
package bb.biz.wo.executer;

import bb.access.po.WorkOrderItem;
import bb.access.po.WorkOrderItemIssue;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Part;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.WorkOrderItemPK;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sets the quantities (and, when given, the comments) of several part detail lines of a work
 * order item, each line named by its part; the demand follows the quantities.
 */
public class BatchUpdateWorkOrderItemIssueExecuter extends Executer {

	private WorkOrderItemPK itemPk;

	/**
	 * Keyed by part, and a LinkedHashMap, so lines are updated in the order the caller put the
	 * parts in.
	 */
	private LinkedHashMap<BB2Part, BigDecimal> quantities;

	/**
	 * Optional. It may be null, and a part with no entry or a null entry keeps its current
	 * comment.
	 */
	private LinkedHashMap<BB2Part, String> comments;

	public BatchUpdateWorkOrderItemIssueExecuter(WorkOrderItemPK itemPk, LinkedHashMap<BB2Part, BigDecimal> quantities,
			LinkedHashMap<BB2Part, String> comments, BB2Account account) throws BizException {
		super(account);
		this.itemPk = itemPk;
		this.quantities = quantities;
		this.comments = comments;
		// Comments are left unchecked because they are optional.
		append(new NotNullChecker("WORK_ORDER_ITEM", itemPk)).append(new NotNullChecker("QUANTITY", quantities));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		WorkOrderItemIssueUtil util = new WorkOrderItemIssueUtil(getAccount());
		try {
			WorkOrderItem item = util.getChangeableItem(itemPk);
			for (Map.Entry<BB2Part, BigDecimal> entry : quantities.entrySet()) {
				WorkOrderItemIssue line = util.getDao().getWorkOrderItemIssueByBb2part(itemPk, entry.getKey());
				// A part with no line on this item aborts the call with its part number; lines are
				// never created here.
				if (line == null)
					throw new BizException("WORK_ORDER_ITEM_ISSUE", BIZReason.WORK_ORDER_ITEM_ISSUE_NOT_EXIST, entry
							.getKey().getPartNumber());
				if (comments != null && comments.get(entry.getKey()) != null)
					line.setComments(comments.get(entry.getKey()));
				util.setQuantity(item, line, entry.getValue());
			}
			util.getDao().setWorkOrderLastUserName(itemPk.getWorkOrderNumber(), getLegalName());
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "WORK_ORDER_ITEM_ISSUE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
