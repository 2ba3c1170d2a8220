/*
 * Checker that only tests for null, so empty strings and empty collections pass. The executers
 * queue it before checks that read from the same object.
 */
package bb.biz.common;

import bb.biz.BaseChecker;
import bb.common.BIZReason;
import bb.common.BizException;

/**
 * Refuses a null value.
 */
public class NotNullChecker extends BaseChecker {

	public NotNullChecker(String target, Object value) {
		super(target, value);
	}

	@Override
	public void execute() throws BizException {
		if (getValue() == null) {
			throw new BizException(getTarget(), BIZReason.VALUE_CAN_NOT_BE_NULL);
		}
	}
}
