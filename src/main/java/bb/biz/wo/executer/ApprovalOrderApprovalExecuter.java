/*
 * Both modes read the waiting approval and its order through OrderApprovalUtil and apply the
 * change in memory with OrderChangeApproval.apply. The view mode returns that changed copy. The
 * approve mode saves the changed order, sets the status, releases the order's hold, and reloads
 * the order from the store.
 */
package bb.biz.wo.executer;

import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.OrderApprovalVO;
import bb.common2.BB2Account;

/**
 * An order change that waits for approval (OrderChangeApproval). With a view flag it returns the
 * order as it would be with the change (nothing is saved); with the approving user it approves the
 * change: the order is saved with the change applied, through its own update as an approval, and
 * the approval becomes APPROVED. Returns the order.
 */
public class ApprovalOrderApprovalExecuter extends Executer {

	private Long id;

	/**
	 * True only for the constructor that takes an approving user.
	 */
	private boolean approve;

	private String approveUser;

	public ApprovalOrderApprovalExecuter(Long id, boolean withChange, BB2Account account) throws BizException {
		super(account);
		this.id = id;
		this.approve = false;
		append(new NotNullChecker("ORDER_APPROVAL", id));
	}

	public ApprovalOrderApprovalExecuter(Long id, String approveUser, BB2Account account) throws BizException {
		super(account);
		this.id = id;
		this.approve = true;
		this.approveUser = approveUser;
		append(new NotNullChecker("ORDER_APPROVAL", id));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		OrderApprovalUtil util = new OrderApprovalUtil(getAccount());
		try {
			OrderApprovalVO approval = util.getWaitingApproval(id);
			Object order = util.getOrder(approval);
			OrderChangeApproval.apply(approval, order);
			if (!approve)
				return order;
			util.saveApproved(order);
			// A null or empty approving user falls back to the current user's legal name.
			util.setStatus(id, "APPROVED", approveUser == null || approveUser.length() == 0 ? getLegalName()
					: approveUser);
			util.releaseHold(approval.getOrderType(), approval.getOrderNumber());
			// The order is read again after saving, so the caller gets the stored state rather
			// than the in-memory copy.
			return util.getOrder(approval);
		} catch (DBAccessException e) {
			throw new BizException(e, "ORDER_APPROVAL", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
