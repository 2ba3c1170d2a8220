/*
 * Checker used throughout the executers to require a non-blank string for the named target.
 */
package bb.biz.common;

import bb.biz.BaseChecker;
import bb.common.BIZReason;
import bb.common.BizException;

/**
 * Refuses a null string or one that is blank once trimmed.
 */
public class NotEmptyStringChecker extends BaseChecker {

	public NotEmptyStringChecker(String target, String value) {
		super(target, value);
	}

	@Override
	public void execute() throws BizException {
		String value = (String) getValue();
		// Because of the trim, "   " is refused like null, with the same empty-string reason.
		if (value == null || value.trim().length() == 0) {
			throw new BizException(getTarget(), BIZReason.STRING_CAN_NOT_BE_EMPTY);
		}
	}
}
