/*
 * Voids a receipt that paid an invoice from several customer prepayments, then takes each
 * prepayment's share back off what is applied on it. The constructor reads the prepayment list
 * kept on the receipt's ledger record, loads every prepayment it names and keeps them with their
 * amounts in list order. execute() voids the receipt through the superclass first and only then
 * calls VoidARPaymentWithPrepayExecuter.unapply for each entry.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountARPrepayDao;
import bb.access.po.ArPrepay;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Voids a payment of an invoice made with several customer prepayments: the receipt is voided as
 * VoidARPaymentExecuter does and the amounts noted on it ("prepayment:amount", comma separated)
 * are no longer applied on the prepayments. Returns the invoice.
 */
public class VoidARPaymentWithMultiplePrepayExecuter extends VoidARPaymentExecuter {

	/**
	 * Prepayments in the order the list names them, each with the amount to take off its applied
	 * total; filled once by the constructor.
	 */
	private Map<ArPrepay, BigDecimal> applied = new LinkedHashMap<ArPrepay, BigDecimal>();

	public VoidARPaymentWithMultiplePrepayExecuter(String arNumber, String glNumber, BB2Account account)
			throws BizException {
		super(arNumber, glNumber, account);
		try {
			AccountARPrepayDao dao = new AccountARPrepayDao(account);
			// All prepayments are loaded here, so a number with no record fails the construction
			// before anything is voided.
			for (Map.Entry<String, BigDecimal> e : parse(gl.getArpNumber()).entrySet()) {
				ArPrepay arp = dao.getArPrepayPoByPK(e.getKey());
				if (arp == null) {
					throw new BizException("AR_PREPAY", BIZReason.AR_PREPAY_NOT_EXIST, e.getKey());
				}
				applied.put(arp, e.getValue());
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "AR_PREPAY", BIZReason.FIND_DB_ERROR);
		}
	}

	/**
	 * The numbers and amounts of a list "number:amount,number:amount"; a number without an amount
	 * counts zero.
	 */
	static Map<String, BigDecimal> parse(String list) {
		Map<String, BigDecimal> result = new LinkedHashMap<String, BigDecimal>();
		if (BB2Util.isEmptyString(list)) {
			return result;
		}
		// Example: "P1:100, P2:50.5,P3,,P4:x,:5" gives P1 100, P2 50.5, P3 0 and P4 0; the empty
		// part and the part without a number are skipped. A number given twice keeps its first
		// place with the last amount.
		for (String part : list.split(",")) {
			int colon = part.indexOf(':');
			String number = (colon < 0 ? part : part.substring(0, colon)).trim();
			if (number.length() == 0) {
				continue;
			}
			BigDecimal amount = BigDecimal.ZERO;
			if (colon >= 0) {
				try {
					amount = new BigDecimal(part.substring(colon + 1).trim());
				} catch (NumberFormatException e) {
					amount = BigDecimal.ZERO;
				}
			}
			result.put(number, amount);
		}
		return result;
	}

	@Override
	public Object execute() throws BizException {
		// The receipt is voided first; the prepayments are changed only if that returns without an
		// exception.
		Object result = super.execute();
		for (Map.Entry<ArPrepay, BigDecimal> e : applied.entrySet()) {
			VoidARPaymentWithPrepayExecuter.unapply(e.getKey(), e.getValue(), getAccount());
		}
		return result;
	}
}
