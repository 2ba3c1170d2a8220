/*
 * Specialises NewNumberFilter for payable documents by choosing prefix, digits and maximum-number
 * lookup from the kind given at construction. AP and DM read the company's own prefixes and
 * digits. PA and APR use their kind as the prefix and borrow the AP digits. APR numbers are
 * searched by a separate DAO query.
 */
package bb.biz.acc.checker;

import bb.access.dao.AccountAPDao;
import bb.common.BB2Util;
import bb.common.CompanyVO;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

/**
 * Gives a new payable document its number (see NewNumberFilter): an accounts payable the
 * company's AP prefix ("AP" by default), a debit memo its DM prefix ("DM" by default), an
 * estimated payable "PA" and a payable request "APR", the last two with the AP digits.
 */
public class NewAPNumberFilter extends NewNumberFilter {

	/** The kinds of payable documents. */
	public static final String AP = "AP";

	public static final String DM = "DM";

	public static final String PA = "PA";

	public static final String APR = "APR";

	/**
	 * Also the key under which NewNumberFilter remembers numbers given out, so each kind counts on
	 * its own.
	 */
	private final String kind;

	public NewAPNumberFilter(Object payable, String target, String method, String apNumber) {
		this(payable, target, method, apNumber, AP);
	}

	public NewAPNumberFilter(Object payable, String target, String method, String apNumber, String kind) {
		super(payable, target, method, apNumber);
		// A null kind falls back to AP. Any other unknown string keeps its value, which then takes
		// the AP prefix, digits and lookup.
		this.kind = kind == null ? AP : kind;
	}

	/**
	 * Forgets the AP numbers given out for the account's company, so that a payable that failed to
	 * be saved leaves no gap.
	 */
	public static void removeLastNumber(BB2Account account) {
		// Only keys of kind AP are dropped. Numbers remembered for DM, PA or APR stay.
		forget(AP, account);
	}

	@Override
	protected String getKind() {
		return kind;
	}

	@Override
	protected String getPrefix(CompanyVO company) {
		if (DM.equals(kind)) {
			// An empty company DM prefix falls back to Constant.Prefix.DM.
			return BB2Util.isEmptyString(company.getDmPrefix()) ? Constant.Prefix.DM : company.getDmPrefix();
		}
		if (PA.equals(kind) || APR.equals(kind)) {
			// The kind string itself is the prefix, whatever the company has set.
			return kind;
		}
		return BB2Util.isEmptyString(company.getApPrefix()) ? Constant.Prefix.AP : company.getApPrefix();
	}

	@Override
	protected int getDigits(CompanyVO company) {
		// Only DM has its own digit setting; every other kind, PA and APR included, uses the AP
		// digits.
		return DM.equals(kind) ? company.getDmDigits() : company.getApDigits();
	}

	@Override
	protected String getMaxNumber(String prefix, String yearCode, int digits) throws DBAccessException {
		AccountAPDao dao = new AccountAPDao(getAccount());
		// DM and PA also go through getMaxAPNumber, with their own prefix.
		return APR.equals(kind) ? dao.getMaxAPRNumber(prefix, yearCode, digits) : dao.getMaxAPNumber(prefix, yearCode, digits);
	}
}
