/*
 * Voids one receipt on an invoice. The constructor checks that the ledger entry is a receipt of
 * this invoice. execute() reverses the transaction, clears the payment variance when it was posted
 * by that same transaction, then refreshes the invoice and returns its value object. The protected
 * ar and gl fields are left for subclasses.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountARDao;
import bb.access.dao.AccountGLDao;
import bb.access.po.AccountsReceivable;
import bb.access.po.GeneralLedger;
import bb.access.po.PVFactory;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.math.BigDecimal;

/**
 * Voids a receipt of an invoice: the receipt transaction is reversed (VoidGlTransactionExecuter),
 * a closing variance it carried is taken off, and the invoice's paid amount, amount due and status
 * are worked out again. Returns the invoice.
 */
public class VoidARPaymentExecuter extends Executer {

	protected AccountsReceivable ar;

	protected GeneralLedger gl;

	public VoidARPaymentExecuter(String arNumber, String glNumber, BB2Account account) throws BizException {
		super(account);
		append(new NotEmptyStringChecker("AR_NUMBER", arNumber)).append(new NotEmptyStringChecker("GENERAL_LEDGER_NUMBER", glNumber));
		try {
			ar = new AccountARDao(account).getARPoByPk(arNumber.trim());
			gl = new AccountGLDao(account).getGeneralLedger(glNumber.trim());
		} catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNT_RECEIVABLE", BIZReason.FIND_DB_ERROR);
		}
		if (ar == null) {
			throw new BizException("AR_NUMBER", BIZReason.INVOICE_NOT_EXIST, arNumber);
		}
		// The entry must be of transaction type R and name this invoice, compared ignoring case.
		// Anything else is treated as an unknown entry.
		if (gl == null || !Constant.TransactionType.R.equalsIgnoreCase(gl.getTransactionType())
				|| gl.getInvoiceNumber() == null || !gl.getInvoiceNumber().equalsIgnoreCase(ar.getInvoiceNumber())) {
			throw new BizException("GENERAL_LEDGER", BIZReason.GENERAL_LEDGER_NOT_EXIST, glNumber);
		}
	}

	@Override
	public Object execute() throws BizException {
		// The number is read before the reversal, because it is needed both for the reversal and
		// to match the variance afterward.
		String number = gl.getTransactionNumber();
		new VoidGlTransactionExecuter(number, Constant.GLApprovedType.ARCM, getAccount()).execute();
		try {
			// The variance is cleared only when it was posted by this same transaction number. A
			// variance posted by another receipt stays.
			if (number.equalsIgnoreCase(ar.getPaymentVarianceGL())) {
				ar.setPaymentVariance(BigDecimal.ZERO);
				ar.setPaymentVarianceGL("");
			}
			// The refresh runs after the reversal and after the variance reset, so it sees both
			// changes.
			ReceivePaymentExecuter.refresh(ar, false, getAccount(), getLegalName());
			return PVFactory.getInstance().getVO(ar);
		} catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNT_RECEIVABLE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
