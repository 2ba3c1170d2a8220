/*
 * Deletes one part detail line of a work order item through WorkOrderItemIssueUtil.delete, then
 * stamps the user's legal name on the work order. The line can be given as the line itself, its
 * key or an issuing row. All three constructors reduce it to the key constructor, so the not-null
 * check covers every form.
 */
package bb.biz.wo.executer;

import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.IssuingItemResult;
import bb.common.WorkOrderItemIssuePK;
import bb.common.WorkOrderItemIssueVO;
import bb.common2.BB2Account;

/**
 * Deletes a part detail line of a work order item nothing was issued from (given as the line, its
 * key, or the issuing row naming it) and takes back its demand.
 */
public class DeleteWorkOrderItemIssueExecuter extends Executer {

	private WorkOrderItemIssuePK pk;

	public DeleteWorkOrderItemIssueExecuter(WorkOrderItemIssueVO vo, BB2Account account) throws BizException {
		this(vo == null ? null : vo.getPk(), account);
	}

	public DeleteWorkOrderItemIssueExecuter(IssuingItemResult item, BB2Account account) throws BizException {
		// keyOf is static because it must run before super(account) in this constructor chain.
		this(keyOf(item), account);
	}

	public DeleteWorkOrderItemIssueExecuter(WorkOrderItemIssuePK pk, BB2Account account) throws BizException {
		super(account);
		this.pk = pk;
		append(new NotNullChecker("WORK_ORDER_ITEM_ISSUE", pk));
	}

	/**
	 * Builds the key from the row's work order item key plus the row's item number. A missing row
	 * or a missing item key yields null, which the not-null check then meets.
	 */
	private static WorkOrderItemIssuePK keyOf(IssuingItemResult item) {
		if (item == null || item.getWorkOrderItemPK() == null)
			return null;
		WorkOrderItemIssuePK pk = new WorkOrderItemIssuePK();
		pk.setWorkOrderNumber(item.getWorkOrderItemPK().getWorkOrderNumber());
		pk.setWorkOrderItemNumber(item.getWorkOrderItemPK().getWorkOrderItemNumber());
		pk.setItemNumber(item.getItemNumber());
		return pk;
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		WorkOrderItemIssueUtil util = new WorkOrderItemIssueUtil(getAccount());
		try {
			util.delete(pk);
			// Runs only after a delete that did not throw.
			util.getDao().setWorkOrderLastUserName(pk.getWorkOrderNumber(), getLegalName());
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "WORK_ORDER_ITEM_ISSUE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
