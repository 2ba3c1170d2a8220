/*
 * Voids a receipt that paid an invoice from one customer prepayment and takes the received amount
 * back off that prepayment and its sales order. The constructor finds the prepayment, by the
 * number given or else by the one on the receipt's ledger record, and fails if there is none.
 * execute() reads the amount, voids the receipt through the superclass and then calls unapply,
 * which VoidARPaymentWithMultiplePrepayExecuter also uses.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountARPrepayDao;
import bb.access.dao.SalesOrderDao;
import bb.access.po.ArPrepay;
import bb.access.po.SalesOrder;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.math.BigDecimal;

/**
 * Voids a payment of an invoice made with a customer prepayment: the receipt is voided as
 * VoidARPaymentExecuter does and the amount is no longer applied on the prepayment and its sales
 * order. Returns the invoice.
 */
public class VoidARPaymentWithPrepayExecuter extends VoidARPaymentExecuter {

	private ArPrepay arp;

	public VoidARPaymentWithPrepayExecuter(String arNumber, String arpNumber, String glNumber, BB2Account account)
			throws BizException {
		super(arNumber, glNumber, account);
		// A given number wins over the receipt's own; with neither, the lookup is skipped and the
		// not-exist error below is raised with the empty number.
		String number = BB2Util.isNotEmptyString(arpNumber) ? arpNumber.trim() : gl.getArpNumber();
		try {
			arp = BB2Util.isEmptyString(number) ? null : new AccountARPrepayDao(account).getArPrepayPoByPK(number);
		} catch (DBAccessException e) {
			throw new BizException(e, "AR_PREPAY", BIZReason.FIND_DB_ERROR);
		}
		if (arp == null) {
			throw new BizException("AR_PREPAY", BIZReason.AR_PREPAY_NOT_EXIST, number);
		}
	}

	@Override
	public Object execute() throws BizException {
		// Read before super.execute(), so what that call does to gl cannot change the amount; a
		// null received amount counts as zero.
		BigDecimal amount = gl.getReceived() == null ? BigDecimal.ZERO : gl.getReceived();
		Object result = super.execute();
		unapply(arp, amount, getAccount());
		return result;
	}

	/**
	 * Takes an amount off what is applied of a customer prepayment and its sales order.
	 */
	static void unapply(ArPrepay arp, BigDecimal amount, BB2Account account) throws BizException {
		try {
			// Example: applied 300 and amount 120 leave 180 on the prepayment; the sales order is
			// then set to that 180, not reduced on its own, so it mirrors the prepayment's applied
			// total.
			arp.setArPrepayApply(arp.getArPrepayApply().subtract(amount));
			new AccountARPrepayDao(account).updateArpByPo(arp);
			SalesOrderDao soDao = new SalesOrderDao(account);
			// A prepayment without a sales order number is saved alone, as is one whose sales
			// order is not found.
			SalesOrder so = BB2Util.isEmptyString(arp.getSalesOrderNumber()) ? null : soDao.getSalesOrderPoById(arp.getSalesOrderNumber());
			if (so != null) {
				so.setArPrepayApply(arp.getArPrepayApply());
				soDao.updateSalesOrder(so);
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "AR_PREPAY", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
