/*
 * Runs ApproveGeneralLedgerExecuter once for each number, in list order and with the batch's
 * account, and gathers every outcome in one ApprovedGLResult. A refusal of one number does not
 * stop the numbers after it.
 */
package bb.biz.acc.executer;

import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.ApprovedGLResult;
import bb.common.BizException;
import bb.common2.BB2Account;

import java.util.List;

/**
 * Approves a list of ledger transactions one by one; a transaction that cannot be approved is
 * left as it is and listed with its reason.
 */
public class BatchApproveGLExecuter extends Executer {

	private List<String> glNumbers;

	public BatchApproveGLExecuter(List<String> glNumbers, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("GENERAL_LEDGER_NUMBER", glNumbers));
		this.glNumbers = glNumbers;
	}

	@Override
	public Object execute() throws BizException {
		ApprovedGLResult result = new ApprovedGLResult();
		for (String number : glNumbers) {
			try {
				// A fresh executer is built for each number, so its constructor checks and lookups
				// run for every number. Only a BizException counts as a refusal; any other
				// exception leaves the loop and ends the batch.
				new ApproveGeneralLedgerExecuter(number, getAccount()).execute();
				result.getApprovedGLNumbers().add(number);
			} catch (BizException e) {
				result.getRefusedGLNumbers().put(number, e.getReason() == null ? e.getMessage() : e.getReason().getReason());
			}
		}
		return result;
	}
}
