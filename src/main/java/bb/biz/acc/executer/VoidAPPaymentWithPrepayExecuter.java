/*
 * Extends the payable-payment void to undo one prepayment application. It finds the prepayment
 * and, after the base void, applies the entry's paid amount back to it with its sign reversed.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountAPPrepayDao;
import bb.access.po.ApPrepay;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.math.BigDecimal;

/**
 * Voids a payment of a payable made with a vendor prepayment: the payment is voided as
 * VoidAPPaymentExecuter does and the amount is no longer applied on the prepayment and its
 * purchase order. Returns the payable.
 */
public class VoidAPPaymentWithPrepayExecuter extends VoidAPPaymentExecuter {

	private ApPrepay app;

	public VoidAPPaymentWithPrepayExecuter(String apNumber, String appNumber, String glNumber, BB2Account account)
			throws BizException {
		super(apNumber, glNumber, account);
		// An explicit prepayment number, trimmed, takes priority over the one stored on the ledger
		// entry.
		String number = BB2Util.isNotEmptyString(appNumber) ? appNumber.trim() : gl.getAppNumber();
		try {
			// An empty number skips the lookup and leaves app null, so the not-exist error below
			// is thrown.
			app = BB2Util.isEmptyString(number) ? null : new AccountAPPrepayDao(account).getApPrepayPoByPK(number);
		} catch (DBAccessException e) {
			throw new BizException(e, "AP_PREPAY", BIZReason.FIND_DB_ERROR);
		}
		if (app == null) {
			throw new BizException("AP_PREPAY", BIZReason.AP_PREPAY_NOT_EXIST, number);
		}
	}

	@Override
	public Object execute() throws BizException {
		// The amount is read before the base void runs. A null paid value counts as zero, which
		// gives apply(app, 0).
		BigDecimal amount = gl.getPaid() == null ? BigDecimal.ZERO : gl.getPaid();
		Object result = super.execute();
		try {
			// The amount is negated to undo it. For example, a paid value of 25 gives apply(app,
			// -25).
			MakePaymentWithPrepayExecuter.apply(app, amount.negate(), getAccount());
		} catch (DBAccessException e) {
			throw new BizException(e, "AP_PREPAY", BIZReason.SAVE_TO_DB_ERROR);
		}
		return result;
	}
}
