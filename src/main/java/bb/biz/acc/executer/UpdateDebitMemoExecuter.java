/*
 * The only behaviour that differs from UpdateAPExecuter is the true answer from isDebitMemo; the
 * constructor passes everything to the parent unchanged.
 */
package bb.biz.acc.executer;

import bb.common.AccountsPayableVO;
import bb.common.BizException;
import bb.common2.BB2Account;

/**
 * Updates an open, unapplied debit memo as UpdateAPExecuter does a payable (its amounts are
 * negative, so a changed posting credits the item accounts and debits the payable account).
 * Returns the debit memo number.
 */
public class UpdateDebitMemoExecuter extends UpdateAPExecuter {

	public UpdateDebitMemoExecuter(AccountsPayableVO vo, BB2Account account) throws BizException {
		super(vo, account);
	}

	@Override
	protected boolean isDebitMemo() {
		return true;
	}
}
