/*
 * The constructor queues null checks for the key, the map and each quantity, and a tool or part
 * existence check per part chosen by its filtered origin; super.execute() runs them all before any
 * write. execute fetches the item once through WorkOrderItemIssueUtil.getChangeableItem and adds
 * each entry in map order.
 */
package bb.biz.wo.executer;

import bb.access.po.WorkOrderItem;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.biz.eng.checker.PartExistChecker;
import bb.biz.man.tool.checker.ToolExistChecker;
import bb.common.BB2Part;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common.WorkOrderItemPK;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Adds several parts (in the map's order, each with its quantity and optional comment) to the part
 * detail of a work order item, as AddWorkOrderItemIssueExecuter does for one.
 */
public class BatchAddWorkOrderItemIssueExecuter extends Executer {

	private WorkOrderItemPK itemPk;

	private LinkedHashMap<BB2Part, BigDecimal> quantities;

	/**
	 * This map is optional: it may be null or may lack a part, and in either case that line gets a
	 * null comment.
	 */
	private LinkedHashMap<BB2Part, String> comments;

	public BatchAddWorkOrderItemIssueExecuter(WorkOrderItemPK itemPk, LinkedHashMap<BB2Part, BigDecimal> quantities,
			LinkedHashMap<BB2Part, String> comments, BB2Account account) throws BizException {
		super(account);
		this.itemPk = itemPk;
		this.quantities = quantities;
		this.comments = comments;
		append(new NotNullChecker("WORK_ORDER_ITEM", itemPk)).append(new NotNullChecker("QUANTITY", quantities));
		if (quantities != null) {
			for (BB2Part part : quantities.keySet()) {
				append(new NotNullChecker("QUANTITY", quantities.get(part)));
				if (Constant.PartFrom.ToolRoom.equals(Constant.PartFrom.filter(part.getPartFrom())))
					append(new ToolExistChecker("TOOL", part.getPartPk()));
				else
					append(new PartExistChecker("PART", part.getPartPk()));
			}
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		WorkOrderItemIssueUtil util = new WorkOrderItemIssueUtil(getAccount());
		try {
			WorkOrderItem item = util.getChangeableItem(itemPk);
			for (Map.Entry<BB2Part, BigDecimal> entry : quantities.entrySet()) {
				BB2Part part = entry.getKey();
				// Trimming, upper-casing and origin filtering make "ab-1 " and "AB-1" the same
				// part for addPart, while the comment is still looked up with the original,
				// unnormalised key.
				BB2Part normal = new BB2Part(part.getPartNumber().trim().toUpperCase(), part.getPartType().trim()
						.toUpperCase(), Constant.PartFrom.filter(part.getPartFrom()));
				// The last argument is true for every line of the batch.
				util.addPart(item, normal, entry.getValue(), comments == null ? null : comments.get(part), true);
			}
			// The order's last changer is set once, after all lines, and the method returns null.
			util.getDao().setWorkOrderLastUserName(itemPk.getWorkOrderNumber(), getLegalName());
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "WORK_ORDER_ITEM_ISSUE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
