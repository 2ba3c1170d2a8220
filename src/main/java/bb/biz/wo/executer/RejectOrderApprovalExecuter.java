/*
 * Ends a waiting order change without applying it, either by marking the approval rejected or by
 * deleting it, then lets the order's hold be released.
 */
package bb.biz.wo.executer;

import bb.access.dao.OrderApprovalDao;
import bb.access.po.OrderApproval;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.OrderApprovalVO;
import bb.common2.BB2Account;

/**
 * Drops an order change that waits for approval, leaving the order as it is: rejected by the user
 * (the approval stays, REJECTED) or withdrawn (the approval is deleted). The order's hold is taken
 * off when no other change of it waits.
 */
public class RejectOrderApprovalExecuter extends Executer {

	private Long id;

	private String user;

	private boolean reject;

	public RejectOrderApprovalExecuter(Long id, String user, boolean reject, BB2Account account) throws BizException {
		super(account);
		this.id = id;
		this.user = user;
		this.reject = reject;
		append(new NotNullChecker("ORDER_APPROVAL", id));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		OrderApprovalUtil util = new OrderApprovalUtil(getAccount());
		try {
			// Read first, because its order type and number are needed for releaseHold after the
			// approval may have been deleted.
			OrderApprovalVO approval = util.getWaitingApproval(id);
			if (reject) {
				// A null or empty user falls back to the account's legal name.
				util.setStatus(id, "REJECTED", user == null || user.length() == 0 ? getLegalName() : user);
			} else {
				OrderApprovalDao dao = new OrderApprovalDao(getAccount());
				dao.delete(dao.findPoByPk(OrderApproval.class, id));
			}
			// Runs in both branches, once this approval no longer waits.
			util.releaseHold(approval.getOrderType(), approval.getOrderNumber());
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "ORDER_APPROVAL", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
