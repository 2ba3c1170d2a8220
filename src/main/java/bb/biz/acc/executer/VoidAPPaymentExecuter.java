/*
 * Voids one payment on a payable. The constructor checks that the ledger entry lists this payable
 * and collects every payable named in that entry. execute() reverses the transaction, then
 * refreshes each collected payable in turn, and returns the value object of the requested payable.
 * Subclasses use the protected ap and gl fields to undo prepayment amounts.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountAPDao;
import bb.access.dao.AccountGLDao;
import bb.access.po.AccountsPayable;
import bb.access.po.GeneralLedger;
import bb.access.po.PVFactory;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.util.ArrayList;
import java.util.List;

/**
 * Voids a payment of a payable: the payment transaction is reversed (VoidGlTransactionExecuter)
 * and the paid amount, amount due and status of every payable it paid are worked out again.
 * Returns the payable.
 */
public class VoidAPPaymentExecuter extends Executer {

	protected AccountsPayable ap;

	protected GeneralLedger gl;

	/**
	 * Every existing payable that the payment entry names, including ap itself.
	 */
	private List<AccountsPayable> paid = new ArrayList<AccountsPayable>();

	public VoidAPPaymentExecuter(String apNumber, String glNumber, BB2Account account) throws BizException {
		super(account);
		append(new NotEmptyStringChecker("AP_NUMBER", apNumber)).append(new NotEmptyStringChecker("GENERAL_LEDGER_NUMBER", glNumber));
		try {
			AccountAPDao dao = new AccountAPDao(account);
			ap = dao.getAPPoByPk(apNumber.trim());
			gl = new AccountGLDao(account).getGeneralLedger(glNumber.trim());
			if (ap == null) {
				throw new BizException("AP_NUMBER", BIZReason.AP_NOT_EXIST, apNumber);
			}
			// The entry must exist, carry a payable-number string, and include this payable among
			// its parsed keys. Otherwise the request is refused as an unknown ledger entry.
			if (gl == null || gl.getAccountsPayableNumber() == null
					|| !VoidARPaymentWithMultiplePrepayExecuter.parse(gl.getAccountsPayableNumber()).containsKey(ap.getApNumber())) {
				throw new BizException("GENERAL_LEDGER", BIZReason.GENERAL_LEDGER_NOT_EXIST, glNumber);
			}
			for (String number : VoidARPaymentWithMultiplePrepayExecuter.parse(gl.getAccountsPayableNumber()).keySet()) {
				// The already-loaded ap object is reused, so the refresh updates the same instance
				// that execute() returns.
				AccountsPayable other = number.equalsIgnoreCase(ap.getApNumber()) ? ap : dao.getAPPoByPk(number);
				// Payables named in the entry that no longer exist are skipped.
				if (other != null) {
					paid.add(other);
				}
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNT_PAYABLE", BIZReason.FIND_DB_ERROR);
		}
	}

	@Override
	public Object execute() throws BizException {
		// The reversal happens before any refresh, so each payable is refreshed after its payment
		// is already voided.
		new VoidGlTransactionExecuter(gl.getTransactionNumber(), Constant.GLApprovedType.APDM, getAccount()).execute();
		try {
			for (AccountsPayable each : paid) {
				MakePaymentExecuter.refresh(each, false, getAccount(), getLegalName());
			}
			return PVFactory.getInstance().getVO(ap);
		} catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNT_PAYABLE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
