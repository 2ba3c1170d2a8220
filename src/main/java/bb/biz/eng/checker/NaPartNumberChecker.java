/*
 * Rejects "NA" as a part number wherever a real part is required.
 */
package bb.biz.eng.checker;

import bb.biz.BaseChecker;
import bb.common.BIZReason;
import bb.common.BizException;

/**
 * Refuses the write-in part number "NA" (in any case) where a real part is needed.
 */
public class NaPartNumberChecker extends BaseChecker {

	public NaPartNumberChecker(String target, String partNumber) {
		super(target, partNumber);
	}

	@Override
	public void execute() throws BizException {
		String partNumber = (String) getValue();
		// Trimmed and case-insensitive, so " na " is refused, while null passes untouched.
		if (partNumber != null && partNumber.trim().equalsIgnoreCase("NA")) {
			throw new BizException(getTarget(), BIZReason.NA_PART_NUMBER_NOT_ALLOWED, partNumber);
		}
	}
}
