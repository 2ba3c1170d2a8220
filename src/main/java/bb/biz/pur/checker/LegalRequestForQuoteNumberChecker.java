/*
 * Accepts a trimmed, case-insensitive string of one or more letters followed by one or more
 * digits, and nothing else.
 */
package bb.biz.pur.checker;

import bb.biz.BaseChecker;
import bb.common.BIZReason;
import bb.common.BizException;

/**
 * Refuses a request for quote number that is not a letter prefix followed by digits, the form
 * the numbers are given in (RFQ000001, MRFQ000001).
 */
public class LegalRequestForQuoteNumberChecker extends BaseChecker {

	public LegalRequestForQuoteNumberChecker(String target, String requestForQuoteNumber) {
		super(target, requestForQuoteNumber);
	}

	@Override
	public void execute() throws BizException {
		String number = (String) getValue();
		// A lower-case " rfq12 " passes, while "RFQ-12", "12" and "RFQ" fail.
		if (number == null || !number.trim().toUpperCase().matches("[A-Z]+[0-9]+")) {
			throw new BizException(getTarget(), BIZReason.ILLEGAL_REQUEST_FOR_QUOTE_NUMBER, number);
		}
	}
}
