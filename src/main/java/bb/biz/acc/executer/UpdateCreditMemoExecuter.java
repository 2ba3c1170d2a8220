/*
 * The invoice update is reused whole, with two additions. The constructor checks the prefix of the
 * loaded number, and execute returns the saved record converted to a VO instead of the parent's
 * null.
 */
package bb.biz.acc.executer;

import bb.access.po.PVFactory;
import bb.common.AccountsReceivableVO;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.Constant;
import bb.common2.BB2Account;

/**
 * Saves the changes to a credit memo that do not touch its amounts, as UpdateInvoiceExecuter does
 * for an invoice; the number must be a credit memo's. Returns the credit memo.
 */
public class UpdateCreditMemoExecuter extends UpdateInvoiceExecuter {

	public UpdateCreditMemoExecuter(AccountsReceivableVO vo, BB2Account account) throws BizException {
		super(vo, account);
		// The stored number is upper-cased before the prefix test, so the prefix matches in any
		// case; the parent constructor has already run by this point.
		if (!ar.getInvoiceNumber().toUpperCase().startsWith(Constant.Prefix.CM)) {
			throw new BizException("CREDIT_MEMO", BIZReason.ILEGAL_CREDIT_MEMO, ar.getInvoiceNumber());
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		// The VO is built from ar after the parent's execute has saved it, so it carries the
		// recomputed totals.
		return PVFactory.getInstance().getVO(ar);
	}
}
