/*
 * Validates that an item key and a part list were given, loads the item through
 * WorkOrderItemIssueUtil, and refuses an item whose status is already SETUP unless setupByMfg is
 * true. Each usable list element becomes a BB2Part with a normalised number and type and is added
 * to the item through the same util. Only after every part has been added are the item's status
 * and the order's last user written, so a failure midway never reaches those writes.
 */
package bb.biz.wo.executer;

import bb.access.po.WorkOrderItem;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Part;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.WorkOrderItemAgent;
import bb.common.WorkOrderItemIssueVO;
import bb.common.WorkOrderItemPK;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Sets a work order item up: its part detail gets the given parts (WorkOrderItemAgent or
 * WorkOrderItemIssueVO, each with the whole quantity the item needs), which the item then
 * demands, and its manufacturing status becomes SETUP. An item that is set up already is set up
 * again (the parts are added) only when manufacturing does it. Returns the item's key.
 */
public class SetupWorkOrderItemExecuter extends Executer {

	/**
	 * Compared without regard to case against the stored status, but always written back in
	 * exactly this form.
	 */
	static final String SETUP = "SETUP";

	private WorkOrderItemPK pk;

	private ArrayList parts;

	private boolean setupByMfg;

	public SetupWorkOrderItemExecuter(WorkOrderItemPK pk, ArrayList parts, boolean setupByMfg, BB2Account account)
			throws BizException {
		super(account);
		this.pk = pk;
		this.parts = parts;
		this.setupByMfg = setupByMfg;
		append(new NotNullChecker("WORK_ORDER_ITEM", pk)).append(new NotNullChecker("PARTS", parts));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		WorkOrderItemIssueUtil util = new WorkOrderItemIssueUtil(getAccount());
		try {
			WorkOrderItem item = util.getChangeableItem(pk);
			// Repeating a setup is allowed only when setupByMfg is true; otherwise the error names
			// the item as order.item, for example 1001.2. This BizException is not a
			// DBAccessException, so the catch below lets it through unchanged.
			if (SETUP.equalsIgnoreCase(item.getMfgStatus()) && !setupByMfg)
				throw new BizException("WORK_ORDER_ITEM", BIZReason.WORK_ORDER_ITEM_MFG_STATUS_HAS_SETUP, pk
						.getWorkOrderNumber()
						+ "." + pk.getWorkOrderItemNumber());
			for (Object o : parts) {
				PartPK partPk;
				String partFrom;
				BigDecimal qty;
				String comments = null;
				// Elements of any other type are skipped, so a list that mixes in unrelated
				// objects still adds the lines it can read.
				if (o instanceof WorkOrderItemAgent) {
					WorkOrderItemAgent agent = (WorkOrderItemAgent) o;
					partPk = agent.getPartPk();
					partFrom = agent.getPartFrom();
					qty = agent.getQty();
				} else if (o instanceof WorkOrderItemIssueVO) {
					WorkOrderItemIssueVO line = (WorkOrderItemIssueVO) o;
					partPk = new PartPK(line.getPartNumber(), line.getPartType());
					partFrom = line.getPartFrom();
					qty = line.getQuantity();
					comments = line.getComments();
				} else {
					continue;
				}
				// Lines with no part key, or with a null or zero quantity, add nothing; a negative
				// quantity is not filtered here and goes on to addPart.
				if (partPk == null || qty == null || qty.signum() == 0)
					continue;
				// Number and type are trimmed and upper-cased so that, for example, " ab-1 " and
				// "AB-1" name the same part; the source is passed through
				// Constant.PartFrom.filter.
				BB2Part part = new BB2Part(partPk.getPartNumber().trim().toUpperCase(), partPk.getPartType().trim()
						.toUpperCase(), Constant.PartFrom.filter(partFrom));
				util.addPart(item, part, qty, comments, true);
			}
			// The status is written after the loop, so it is reached only when every addPart call
			// has returned.
			util.getDao().setWorkOrderItemMfgStatus(pk, SETUP);
			util.getDao().setWorkOrderLastUserName(pk.getWorkOrderNumber(), getLegalName());
			return pk;
		} catch (DBAccessException e) {
			throw new BizException(e, "WORK_ORDER_ITEM", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
