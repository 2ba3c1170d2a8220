/*
 * Cancels a vendor prepayment that has nothing paid on it. The constructor loads the prepayment
 * and its purchase order, refuses if anything was paid, and marks the prepayment and all its items
 * CANCELLED. execute() saves the prepayment and then clears the prepayment from the purchase order
 * when the order still points to it.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountAPPrepayDao;
import bb.access.dao.PurchaseOrderDao;
import bb.access.po.ApPrepay;
import bb.access.po.ApPrepayItem;
import bb.access.po.PurchaseOrder;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Iterator;

/**
 * Cancels a vendor prepayment nothing was paid on: it and its items are cancelled and its
 * purchase order no longer has a prepayment.
 */
public class VoidAPPrepayExecuter extends Executer {

	private ApPrepay app;

	/**
	 * Stays null when the prepayment has no purchase order number, or when no order has that
	 * number.
	 */
	private PurchaseOrder po;

	public VoidAPPrepayExecuter(String appNumber, BB2Account account) throws BizException {
		super(account);
		append(new NotEmptyStringChecker("APP_NUMBER", appNumber));
		try {
			app = new AccountAPPrepayDao(account).getApPrepayPoByPK(appNumber.trim());
			if (app == null) {
				throw new BizException("APP_NUMBER", BIZReason.AP_PREPAY_NOT_EXIST, appNumber);
			}
			po = BB2Util.isEmptyString(app.getPurchaseOrderNumber()) ? null
					: new PurchaseOrderDao(account).getPurchaseOrderPoByPoNumber(app.getPurchaseOrderNumber());
		} catch (DBAccessException e) {
			throw new BizException(e, "AP_PREPAY", BIZReason.FIND_DB_ERROR);
		}
		// Any nonzero ApPrepayGl value, positive or negative, refuses the cancel before any status
		// is changed.
		if (app.getApPrepayGl().signum() != 0) {
			throw new BizException("APP_NUMBER", BIZReason.PREPAY_HAS_BEEN_PAID, appNumber);
		}
		app.setStatus("CANCELLED");
		// Every item is cancelled, whatever its own status.
		for (Iterator<ApPrepayItem> it = app.getApPrepayItem().iterator(); it.hasNext();) {
			it.next().setStatus("CANCELLED");
		}
		app.setLastChangeUser(getLegalName());
		app.setLastChangeDate(new Date());
	}

	@Override
	public Object execute() throws BizException {
		try {
			new AccountAPPrepayDao(getAccount()).updateAppByPo(app);
			// The order is changed only when it still points to this prepayment, compared ignoring
			// case. An order linked to another prepayment is left as it is.
			if (po != null && app.getApPrepayNumber().equalsIgnoreCase(po.getAppNumber())) {
				po.setAppNumber("");
				po.setApPrepay(BigDecimal.ZERO);
				po.setApPrepayDue(BigDecimal.ZERO);
				new PurchaseOrderDao(getAccount()).updatePurchaseOrder(po);
			}
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "AP_PREPAY", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
