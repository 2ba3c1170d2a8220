/*
 * Passes the return and the original receipt number to AddRunningAccountOrderExecuter, casts its
 * result to a single value object, and returns that object's number.
 */
package bb.biz.company.executer;

import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BizException;
import bb.common.RunningAccountOrderVO;
import bb.common2.BB2Account;

/**
 * Adds the return of a point-of-sale receipt. Returns the number of the return.
 */
public class MakeAllActionForReturnFromAdding extends Executer {

	private RunningAccountOrderVO vo;

	private String receiptNumber;

	public MakeAllActionForReturnFromAdding(RunningAccountOrderVO vo, String receiptNumber, BB2Account account)
			throws BizException {
		super(account);
		// The receipt number must be non-empty; it is passed on untrimmed.
		append(new NotEmptyStringChecker("RECEIPT_NUMBER", receiptNumber));
		this.vo = vo;
		this.receiptNumber = receiptNumber;
	}

	@Override
	public Object execute() throws BizException {
		RunningAccountOrderVO added = (RunningAccountOrderVO) new AddRunningAccountOrderExecuter(vo, receiptNumber,
				getAccount()).execute();
		return added.getRunningAccountOrderNumber();
	}
}
