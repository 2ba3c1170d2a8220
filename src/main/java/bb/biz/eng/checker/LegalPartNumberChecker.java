/*
 * Validates a part number in three stages. It must be non-empty, free of whitespace and a fixed
 * set of characters, and, when the company sets a maximum length, within the company's length
 * bounds. "NA" passes once it is non-empty.
 */
package bb.biz.eng.checker;

import bb.access.dao.CompanySettingsDao;
import bb.biz.BaseChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CompanyVO;
import bb.common.DBAccessException;

/**
 * Refuses a part number that is empty, holds a character the searches and file names of parts
 * cannot carry (white space, quotes, wildcards, back slash), or whose length lies outside the
 * company's part number lengths. The write-in number "NA" is always legal.
 */
public class LegalPartNumberChecker extends BaseChecker {

	/**
	 * Single quote, double quote, percent, asterisk, question mark and back slash.
	 */
	private static final String ILLEGAL_CHARACTERS = "'\"%*?\\";

	public LegalPartNumberChecker(String target, String partNumber) {
		super(target, partNumber);
	}

	@Override
	public void execute() throws BizException {
		String partNumber = (String) getValue();
		if (partNumber == null || partNumber.trim().length() == 0) {
			throw new BizException(getTarget(), BIZReason.STRING_CAN_NOT_BE_EMPTY);
		}
		String pn = partNumber.trim();
		// "NA" in any case, with surrounding spaces, returns before the character and length
		// checks.
		if (pn.equalsIgnoreCase("NA")) {
			return;
		}
		for (int i = 0; i < pn.length(); i++) {
			char c = pn.charAt(i);
			// Any whitespace inside the trimmed number is refused, e.g. "AB 12".
			if (Character.isWhitespace(c) || ILLEGAL_CHARACTERS.indexOf(c) >= 0) {
				throw new BizException(getTarget(), BIZReason.ILLEGAL_PART_NUMBER, partNumber);
			}
		}
		try {
			CompanyVO company = new CompanySettingsDao(getAccount()).getCompanySettings();
			// Length bounds apply only when the maximum is positive; the trimmed length must then
			// lie in min..max inclusive. Example: min 3 and max 10 refuse "AB" and a 12-character
			// number but accept "ABCD". Missing settings skip the check.
			if (company != null && company.getPartNumberMaxLength() > 0
					&& (pn.length() < company.getPartNumberMinLength() || pn.length() > company.getPartNumberMaxLength())) {
				throw new BizException(getTarget(), BIZReason.ILLEGAL_PART_NUMBER, partNumber);
			}
		} catch (DBAccessException e) {
			throw new BizException(e, getTarget(), BIZReason.FIND_COMPANY_SETTINGS_ERROR);
		}
	}
}
