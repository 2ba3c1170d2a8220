/*
 * Updates the approver entry keyed by the value object's employee id, but only when that entry
 * already exists; it never adds one. After the DAO update it reads the entry back by the same id
 * and returns it. Any database failure becomes a save error.
 */
package bb.biz.man.mpur.executer;

import bb.access.dao.PurchaseOrderDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PurchaseOrderApprovalVO;
import bb.common2.BB2Account;

/**
 * Saves the changes of a purchase order approver and returns it as stored.
 */
public class UpdateMPurchaseOrderApprovalExecuter extends Executer {

	private PurchaseOrderApprovalVO vo;

	public UpdateMPurchaseOrderApprovalExecuter(PurchaseOrderApprovalVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("PURCHASE_ORDER_APPROVAL", vo));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		PurchaseOrderDao dao = new PurchaseOrderDao(getAccount());
		try {
			// An unknown employee id is reported as an invalid argument instead of creating a new
			// entry.
			if (!dao.isPurchaseOrderApprovalExistent(vo.getEmployeeId()))
				throw new BizException("PURCHASE_ORDER_APPROVAL", BIZReason.INVALID_ARGUMENT, vo.getEmployeeId());
			dao.updatePurchaseOrderApproval(vo);
			return dao.getPurchaseOrderApprovalByEmployeeId(vo.getEmployeeId());
		} catch (DBAccessException e) {
			throw new BizException(e, "PURCHASE_ORDER_APPROVAL", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
