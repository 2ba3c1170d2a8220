/*
 * Checker that accepts only numbers that match MRFQ plus at least one digit after trimming and
 * upper-casing.
 */
package bb.biz.man.mpur.checker;

import bb.biz.BaseChecker;
import bb.common.BIZReason;
import bb.common.BizException;

/**
 * Refuses a manufacturing request for quote number that is not "MRFQ" followed by its sequence
 * digits.
 */
public class LegalMRequestForQuoteNumberChecker extends BaseChecker {

	public LegalMRequestForQuoteNumberChecker(String target, String requestForQuoteNumber) {
		super(target, requestForQuoteNumber);
	}

	@Override
	public void execute() throws BizException {
		String number = (String) getValue();
		// "mrfq1" passes, while "MRFQ" alone or "MRFQ-1" fails; null fails without being matched.
		if (number == null || !number.trim().toUpperCase().matches("MRFQ[0-9]+"))
			throw new BizException(getTarget(), BIZReason.VALUE_NOT_MATCH_SUCH_PATTERN, number);
	}
}
