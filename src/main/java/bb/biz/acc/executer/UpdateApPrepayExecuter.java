/*
 * The constructor loads the prepayment and its purchase order and checks the new amount. It then
 * recomputes the due amounts on the prepayment, and on its item when there is exactly one. execute
 * saves the prepayment first. Only after that does the loaded purchase order take the new amount
 * and due and get saved.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountAPPrepayDao;
import bb.access.dao.PurchaseOrderDao;
import bb.access.po.ApPrepay;
import bb.access.po.ApPrepayItem;
import bb.access.po.PurchaseOrder;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.ApPrepayItemPK;
import bb.common.ApPrepayVO;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.BizboxUserVO;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Saves the amount asked of a vendor prepayment and its comments: no more than the purchase
 * order's total and no less than what was already paid. What is still due follows, and a
 * prepayment without items gets one item for the whole amount. The purchase order takes the
 * amounts; the change is recorded as the account's user's. Returns the prepayment number.
 */
public class UpdateApPrepayExecuter extends Executer {

	private ApPrepay app;

	private PurchaseOrder po;

	/**
	 * Holds the item created for a prepayment that has no items. The item is also added to the
	 * prepayment's item set, which is what gets saved.
	 */
	private ApPrepayItem newItem;

	public UpdateApPrepayExecuter(ApPrepayVO vo, BizboxUserVO user, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("AP_PREPAY", vo)).append(new NotEmptyStringChecker("APP_NUMBER", vo.getApPrepayNumber()))
				.append(new NotNullChecker("AP_PREPAY", vo.getApPrepay()));
		AccountAPPrepayDao dao = new AccountAPPrepayDao(account);
		try {
			app = dao.getApPrepayPoByPK(vo.getApPrepayNumber().trim());
			if (app == null) {
				throw new BizException("APP_NUMBER", BIZReason.AP_PREPAY_NOT_EXIST, vo.getApPrepayNumber());
			}
			// A blank purchase order number leaves po null, so execute updates only the
			// prepayment.
			po = BB2Util.isEmptyString(app.getPurchaseOrderNumber()) ? null
					: new PurchaseOrderDao(account).getPurchaseOrderPoByPoNumber(app.getPurchaseOrderNumber());
		} catch (DBAccessException e) {
			throw new BizException(e, "AP_PREPAY", BIZReason.FIND_DB_ERROR);
		}
		// A cancelled prepayment is refused as if it did not exist.
		if ("CANCELLED".equalsIgnoreCase(app.getStatus())) {
			throw new BizException("APP_NUMBER", BIZReason.AP_PREPAY_NOT_EXIST, vo.getApPrepayNumber());
		}
		BigDecimal amount = vo.getApPrepay();
		if (amount.signum() < 0) {
			throw new BizException("AP_PREPAY", BIZReason.QUANTITY_CAN_NOT_BE_NEGATIVE);
		}
		// The cap is skipped when the prepayment has no order total. With an order total of 1000,
		// 1000 is accepted and 1000.01 is refused.
		if (app.getPoTotal() != null && amount.compareTo(app.getPoTotal()) > 0) {
			throw new BizException("AP_PREPAY", BIZReason.AP_PREPAY_PAID_BIGGER_THAN_PO_TOTAL, app.getPurchaseOrderNumber());
		}
		// The amount already paid (apPrepayGl) is the floor. With 300 paid, 500 leaves 200 due and
		// 299 is refused.
		if (amount.compareTo(app.getApPrepayGl()) < 0) {
			throw new BizException("AP_PREPAY", BIZReason.PREPAY_LESS_THAN_PAID, app.getApPrepayNumber());
		}
		app.setApPrepay(amount);
		app.setApPrepayDue(amount.subtract(app.getApPrepayGl()));
		if (vo.getComments() != null) {
			app.setComments(vo.getComments());
		}
		// The new item is numbered "1", dated now and given the order number. The size check below
		// then fills in its amounts.
		if (app.getApPrepayItem().isEmpty()) {
			newItem = new ApPrepayItem();
			ApPrepayItemPK pk = new ApPrepayItemPK();
			pk.setApPrepayNumber(app.getApPrepayNumber());
			pk.setApPrepayItemNumber("1");
			newItem.setPk(pk);
			newItem.setDateRequired(new Date());
			newItem.setPoNumber(app.getPurchaseOrderNumber());
			app.getApPrepayItem().add(newItem);
		}
		// Only a lone item takes the new amount; with several items, none is changed. The item's
		// due is the amount minus its own paid part, and the item is OPEN while that due is
		// positive, else CLOSED.
		if (app.getApPrepayItem().size() == 1) {
			ApPrepayItem item = app.getApPrepayItem().iterator().next();
			item.setAppiPrepay(amount);
			item.setAppiPrepayDue(amount.subtract(item.getAppiPrepayGl()));
			item.setStatus(item.getAppiPrepayDue().signum() > 0 ? "OPEN" : "CLOSED");
		}
		// The change is stamped with the executer's legal name and the current time.
		app.setLastChangeUser(getLegalName());
		app.setLastChangeDate(new Date());
	}

	@Override
	public Object execute() throws BizException {
		try {
			new AccountAPPrepayDao(getAccount()).updateAppByPo(app);
			if (po != null) {
				po.setApPrepay(app.getApPrepay());
				po.setApPrepayDue(app.getApPrepayDue());
				new PurchaseOrderDao(getAccount()).updatePurchaseOrder(po);
			}
			return app.getApPrepayNumber();
		} catch (DBAccessException e) {
			throw new BizException(e, "AP_PREPAY", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
