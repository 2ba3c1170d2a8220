/*
 * Extends the payable-payment void to undo several prepayment applications. The constructor parses
 * the entry's prepayment field into prepayment and amount pairs, and it refuses the void if any
 * prepayment is missing. After the base void, execute() applies each amount back with its sign
 * reversed.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountAPPrepayDao;
import bb.access.po.ApPrepay;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Voids a payment of a payable made with several vendor prepayments: the payment is voided as
 * VoidAPPaymentExecuter does and the amounts noted on it ("prepayment:amount", comma separated)
 * are no longer applied on the prepayments. Returns the payable.
 */
public class VoidAPPaymentWithMultipePrepayExecuter extends VoidAPPaymentExecuter {

	/**
	 * Holds each prepayment with the amount this payment applied from it, in parsed order.
	 */
	private Map<ApPrepay, BigDecimal> applied = new LinkedHashMap<ApPrepay, BigDecimal>();

	public VoidAPPaymentWithMultipePrepayExecuter(String apNumber, String glNumber, BB2Account account)
			throws BizException {
		super(apNumber, glNumber, account);
		try {
			AccountAPPrepayDao dao = new AccountAPPrepayDao(account);
			// Every listed prepayment must exist, so one missing number refuses the whole void
			// before anything is saved.
			for (Map.Entry<String, BigDecimal> e : VoidARPaymentWithMultiplePrepayExecuter.parse(gl.getAppNumber()).entrySet()) {
				ApPrepay app = dao.getApPrepayPoByPK(e.getKey());
				if (app == null) {
					throw new BizException("AP_PREPAY", BIZReason.AP_PREPAY_NOT_EXIST, e.getKey());
				}
				applied.put(app, e.getValue());
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "AP_PREPAY", BIZReason.FIND_DB_ERROR);
		}
	}

	@Override
	public Object execute() throws BizException {
		// The base void runs first, so if it throws, no prepayment is changed.
		Object result = super.execute();
		try {
			for (Map.Entry<ApPrepay, BigDecimal> e : applied.entrySet()) {
				// The amount is negated to undo the application. For example, 40 applied gives
				// apply(app, -40).
				MakePaymentWithPrepayExecuter.apply(e.getKey(), e.getValue().negate(), getAccount());
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "AP_PREPAY", BIZReason.SAVE_TO_DB_ERROR);
		}
		return result;
	}
}
