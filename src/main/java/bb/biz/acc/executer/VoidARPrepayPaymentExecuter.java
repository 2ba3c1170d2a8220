/*
 * Voids one receipt of a customer prepayment. The constructor loads the prepayment and the
 * receipt's ledger record, requires the record to name this prepayment, takes its received amount
 * and finds the prepayment item the record names. execute() reverses the ledger transaction as an
 * ARCM and then passes the negated amount to MakePayableForSOPrepayExecuter.receive for the
 * prepayment and item.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountARPrepayDao;
import bb.access.dao.AccountGLDao;
import bb.access.po.ArPrepay;
import bb.access.po.ArPrepayItem;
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
 * Voids a receipt of a customer prepayment: the receipt transaction is reversed and the amount is
 * taken off what was received on the prepayment, its item and its sales order. What is already
 * applied to invoices cannot be voided. Returns the prepayment.
 */
public class VoidARPrepayPaymentExecuter extends Executer {

	private ArPrepay arp;

	private ArPrepayItem item;

	private GeneralLedger gl;

	/**
	 * The receipt's received amount, zero when the ledger record has none.
	 */
	private BigDecimal amount;

	public VoidARPrepayPaymentExecuter(String arpNumber, String glNumber, BB2Account account) throws BizException {
		super(account);
		append(new NotEmptyStringChecker("ARP_NUMBER", arpNumber)).append(new NotEmptyStringChecker("GENERAL_LEDGER_NUMBER", glNumber));
		try {
			arp = new AccountARPrepayDao(account).getArPrepayPoByPK(arpNumber.trim());
			gl = new AccountGLDao(account).getGeneralLedger(glNumber.trim());
		} catch (DBAccessException e) {
			throw new BizException(e, "AR_PREPAY", BIZReason.FIND_DB_ERROR);
		}
		if (arp == null) {
			throw new BizException("ARP_NUMBER", BIZReason.AR_PREPAY_NOT_EXIST, arpNumber);
		}
		// A ledger record of another prepayment is reported as not existing, like a missing one.
		if (gl == null || !arp.getArPrepayNumber().equalsIgnoreCase(gl.getArpNumber())) {
			throw new BizException("GENERAL_LEDGER", BIZReason.GENERAL_LEDGER_NOT_EXIST, glNumber);
		}
		amount = gl.getReceived() == null ? BigDecimal.ZERO : gl.getReceived();
		// What stays received must still cover what is applied. Example: with 500 received and 300
		// applied, voiding 250 leaves 250, below 300, and is refused; voiding 200 leaves exactly
		// 300 and passes.
		if (arp.getArPrepayGl().subtract(amount).compareTo(arp.getArPrepayApply()) < 0) {
			throw new BizException("ARP_NUMBER", BIZReason.PREPAY_HAS_BEEN_APPLIED, arpNumber);
		}
		for (Iterator<ArPrepayItem> it = arp.getArPrepayItem().iterator(); it.hasNext();) {
			ArPrepayItem each = it.next();
			// The item is matched ignoring case; if several match the last one wins, and if the
			// record names no item, item stays null.
			if (BB2Util.isNotEmptyString(gl.getArpItemNumber())
					&& each.getPk().getArPrepayItemNumber().equalsIgnoreCase(gl.getArpItemNumber())) {
				item = each;
			}
		}
	}

	@Override
	public Object execute() throws BizException {
		// The ledger reversal runs before the received amounts are changed.
		new VoidGlTransactionExecuter(gl.getTransactionNumber(), Constant.GLApprovedType.ARCM, getAccount()).execute();
		try {
			MakePayableForSOPrepayExecuter.receive(arp, item, amount.negate(), getAccount());
			// Returns the prepayment as a value object, after the receive step.
			return PVFactory.getInstance().getVO(arp);
		} catch (DBAccessException e) {
			throw new BizException(e, "AR_PREPAY", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
