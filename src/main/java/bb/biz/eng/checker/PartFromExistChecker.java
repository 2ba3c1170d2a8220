/*
 * Accepts only the two warehouse names after trimming and upper-casing, so " tool room " passes
 * while null, blank or any other name fails with PART_FROM_NOT_EXIST.
 */
package bb.biz.eng.checker;

import bb.biz.BaseChecker;
import bb.common.BIZReason;
import bb.common.BizException;

/**
 * Refuses a part source (warehouse) other than "INVENTORY" or "TOOL ROOM" (compared upper-cased).
 */
public class PartFromExistChecker extends BaseChecker {

	public PartFromExistChecker(String target, String partFrom) {
		super(target, partFrom);
	}

	@Override
	public void execute() throws BizException {
		String partFrom = (String) getValue();
		String from = partFrom == null ? "" : partFrom.trim().toUpperCase();
		if (!from.equals("INVENTORY") && !from.equals("TOOL ROOM")) {
			// The untrimmed original value, possibly null, is reported.
			throw new BizException(getTarget(), BIZReason.PART_FROM_NOT_EXIST, partFrom);
		}
	}
}
