/*
 * Runs CancelGeneralLedgerExecuter once for each number, in list order and with the batch's
 * account, and collects the outcomes in an ApprovedGLResult. A refused number does not stop the
 * ones after it.
 */
package bb.biz.acc.executer;

import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.ApprovedGLResult;
import bb.common.BizException;
import bb.common2.BB2Account;

import java.util.List;

/**
 * Cancels the approval of a list of ledger transactions one by one; a transaction whose approval
 * cannot be cancelled is left as it is and listed with its reason.
 */
public class BatchCancelApproveGLExecuter extends Executer {

	private List<String> glNumbers;

	public BatchCancelApproveGLExecuter(List<String> glNumbers, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("GENERAL_LEDGER_NUMBER", glNumbers));
		this.glNumbers = glNumbers;
	}

	@Override
	public Object execute() throws BizException {
		ApprovedGLResult result = new ApprovedGLResult();
		for (String number : glNumbers) {
			try {
				// A new executer is built for each number, so every number gets its own lookup and
				// checks. Only a BizException is caught as a refusal.
				new CancelGeneralLedgerExecuter(number, getAccount()).execute();
				// A cancelled number goes into the result's approved-numbers list, which in this
				// batch holds the numbers whose cancellation succeeded.
				result.getApprovedGLNumbers().add(number);
			} catch (BizException e) {
				result.getRefusedGLNumbers().put(number, e.getReason() == null ? e.getMessage() : e.getReason().getReason());
			}
		}
		return result;
	}
}
