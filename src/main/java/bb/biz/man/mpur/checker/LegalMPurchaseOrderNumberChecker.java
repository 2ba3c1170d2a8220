/*
 * Checker that accepts only numbers that match MP plus at least six digits after trimming and
 * upper-casing.
 */
package bb.biz.man.mpur.checker;

import bb.biz.BaseChecker;
import bb.common.BIZReason;
import bb.common.BizException;

/**
 * Refuses a manufacturing purchase order number that is not "MP" followed by digits (two of the
 * year, then the sequence).
 */
public class LegalMPurchaseOrderNumberChecker extends BaseChecker {

	public LegalMPurchaseOrderNumberChecker(String target, String purchaseOrderNumber) {
		super(target, purchaseOrderNumber);
	}

	@Override
	public void execute() throws BizException {
		String number = (String) getValue();
		// " mp240001 " passes, "MP12345" fails with only five digits, and null fails without being
		// matched.
		if (number == null || !number.trim().toUpperCase().matches("MP[0-9]{6,}"))
			throw new BizException(getTarget(), BIZReason.VALUE_NOT_MATCH_SUCH_PATTERN, number);
	}
}
