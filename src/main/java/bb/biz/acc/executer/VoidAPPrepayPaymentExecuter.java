/*
 * Voids one payment on a vendor prepayment. The constructor checks that the ledger entry belongs
 * to the prepayment, that enough paid amount stays to cover what is already applied, and finds the
 * paid item. execute() reverses the transaction, then passes the negated amount to the prepayment
 * pay helper and returns the prepayment's value object.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountAPPrepayDao;
import bb.access.dao.AccountGLDao;
import bb.access.po.ApPrepay;
import bb.access.po.ApPrepayItem;
import bb.access.po.GeneralLedger;
import bb.access.po.PVFactory;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Iterator;

/**
 * Voids a payment of a vendor prepayment: the payment transaction is reversed and the amount is
 * taken off what was paid on the prepayment, its item and its purchase order. What is already
 * applied to payables cannot be voided. Returns the prepayment.
 */
public class VoidAPPrepayPaymentExecuter extends Executer {

	private ApPrepay app;

	/**
	 * This may stay null when no item number is known or none matches, and it is passed to the pay
	 * helper as null.
	 */
	private ApPrepayItem item;

	private GeneralLedger gl;

	/**
	 * Taken from the entry's paid value, with null counted as zero.
	 */
	private BigDecimal amount;

	public VoidAPPrepayPaymentExecuter(String appNumber, String appItemNumber, String glNumber, BB2Account account)
			throws BizException {
		super(account);
		append(new NotEmptyStringChecker("APP_NUMBER", appNumber)).append(new NotEmptyStringChecker("GENERAL_LEDGER_NUMBER", glNumber));
		try {
			app = new AccountAPPrepayDao(account).getApPrepayPoByPK(appNumber.trim());
			gl = new AccountGLDao(account).getGeneralLedger(glNumber.trim());
		} catch (DBAccessException e) {
			throw new BizException(e, "AP_PREPAY", BIZReason.FIND_DB_ERROR);
		}
		if (app == null) {
			throw new BizException("APP_NUMBER", BIZReason.AP_PREPAY_NOT_EXIST, appNumber);
		}
		// The entry must name this prepayment, compared ignoring case. Otherwise it is treated as
		// an unknown entry.
		if (gl == null || !app.getApPrepayNumber().equalsIgnoreCase(gl.getAppNumber())) {
			throw new BizException("GENERAL_LEDGER", BIZReason.GENERAL_LEDGER_NOT_EXIST, glNumber);
		}
		amount = gl.getPaid() == null ? BigDecimal.ZERO : gl.getPaid();
		// What stays paid after the void must still cover what is applied. For example, with
		// ApPrepayGl 100, amount 30 and applied 80, 70 < 80 refuses. With applied 60 instead, the
		// void goes ahead.
		if (app.getApPrepayGl().subtract(amount).compareTo(app.getApPrepayApply()) < 0) {
			throw new BizException("APP_NUMBER", BIZReason.PREPAY_HAS_BEEN_APPLIED, appNumber);
		}
		// A given item number, trimmed, takes priority over the one stored on the entry.
		String itemNumber = BB2Util.isNotEmptyString(appItemNumber) ? appItemNumber.trim() : gl.getAppItemNumber();
		// The loop does not stop at a match, so if two items match ignoring case, the last one
		// wins.
		for (Iterator<ApPrepayItem> it = app.getApPrepayItem().iterator(); it.hasNext();) {
			ApPrepayItem each = it.next();
			if (BB2Util.isNotEmptyString(itemNumber) && each.getPk().getApPrepayItemNumber().equalsIgnoreCase(itemNumber)) {
				item = each;
			}
		}
	}

	@Override
	public Object execute() throws BizException {
		new VoidGlTransactionExecuter(gl.getTransactionNumber(), Constant.GLApprovedType.APDM, getAccount()).execute();
		try {
			// The amount is negated so the helper takes the voided payment off the paid totals.
			MakePayableForPOPrepayExecuter.pay(app, item, amount.negate(), getAccount());
			return PVFactory.getInstance().getVO(app);
		} catch (DBAccessException e) {
			throw new BizException(e, "AP_PREPAY", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
