/*
 * Approves a purchase order on behalf of a registered approver. The constructor checks that the
 * number is present and names an existing order. Execute checks that the user is a purchase order
 * approver and loads the order as a value object. It sets the status and approval data on the
 * order and its pending items, has UpdatePurchaseOrderExecuter store it, then reads the order
 * back.
 */
package bb.biz.pur.executer;

import bb.access.dao.PurchaseOrderDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.pur.checker.IsPurchaseOrderExistChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PurchaseOrderItemVO;
import bb.common.PurchaseOrderVO;
import bb.common2.BB2Account;

import java.util.Date;
import java.util.Iterator;

/**
 * Approves a purchase order that is NOT APPROVED: only a purchase order approver may. The order
 * and its not approved items become OPEN (their quantities go on order through the update of the
 * order) and the order records who approved it and when. Returns the order as stored.
 */
public class ApprovePurchaseOrderExecuter extends Executer {

	private String purchaseOrderNumber;

	public ApprovePurchaseOrderExecuter(PurchaseOrderVO vo, BB2Account account) throws BizException {
		// Takes only the number from the value object; the rest of it is ignored and the order is
		// loaded fresh in execute.
		this(vo == null ? null : vo.getPurchaseOrderNumber(), account);
	}

	public ApprovePurchaseOrderExecuter(String purchaseOrderNumber, BB2Account account) throws BizException {
		super(account);
		this.purchaseOrderNumber = purchaseOrderNumber == null ? null : purchaseOrderNumber.trim().toUpperCase();
		append(new NotEmptyStringChecker("PURCHASE_ORDER", this.purchaseOrderNumber));
		append(new IsPurchaseOrderExistChecker("PURCHASE_ORDER", this.purchaseOrderNumber));
	}

	@Override
	public Object execute() throws BizException {
		PurchaseOrderDao dao = new PurchaseOrderDao(getAccount());
		try {
			// Approval rights are looked up by the login user name; a user without an entry gets
			// an authorization error before the order is read.
			if (dao.getPurchaseOrderApprovalByBizBoxUserNumber(getUserName()) == null)
				throw new BizException("PURCHASE_ORDER_APPROVAL", BIZReason.AUTHORIZATION_REQUIRED, getUserName());
			PurchaseOrderVO vo = dao.getPurchaseOrderByPoNumber(purchaseOrderNumber);
			// Only an order whose status is NOT APPROVED in any case passes; OPEN, an empty status
			// or null are all refused as already approved.
			if (!"NOT APPROVED".equalsIgnoreCase(vo.getStatus()))
				throw new BizException("PURCHASE_ORDER", BIZReason.OBJECT_ALREADY_APPROVED, purchaseOrderNumber);
			vo.setStatus("OPEN");
			vo.setApprovedBy(getLegalName());
			vo.setApprovedDate(new Date());
			for (Iterator<PurchaseOrderItemVO> it = vo.getPurchaseOrderItem().iterator(); it.hasNext();) {
				PurchaseOrderItemVO item = it.next();
				// Items that are NOT APPROVED or have an empty status are opened; items with other
				// statuses, such as CANCELLED, keep them.
				if ("NOT APPROVED".equalsIgnoreCase(item.getStatus()) || "".equals(item.getStatus()))
					item.setStatus("OPEN");
			}
			// Storing goes through UpdatePurchaseOrderExecuter with the changed value object, not
			// through a direct DAO write.
			new UpdatePurchaseOrderExecuter(vo, getAccount()).execute();
			return dao.getPurchaseOrderByPoNumber(purchaseOrderNumber);
		} catch (DBAccessException e) {
			throw new BizException(e, "PURCHASE_ORDER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
