/*
 * Assigns numbers to new accounting documents. execute keeps a supplied number after trimming and
 * upper-casing; otherwise nextNumber builds one. Subclasses supply the kind, prefix, digits and
 * the highest stored number. A static map shared by every instance and thread remembers the last
 * number given per kind, company and head, so documents numbered but not yet stored do not get the
 * same number twice. forget and forgetAll drop those memories.
 */
package bb.biz.acc.checker;

import bb.access.dao.CompanySettingsDao;
import bb.biz.BaseFilter;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CompanyVO;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The base of the filters that number a new accounting document: the company's prefix for the
 * kind, the two-digit year and a counter (the company's digits count the year and the counter),
 * one above the highest such number in the database and among the numbers this server has given
 * out and not yet seen saved (documents are numbered before they are stored). The number is
 * written through the named setter; a number already given is only trimmed and upper-cased.
 */
public abstract class NewNumberFilter extends BaseFilter {

	/** The last number given out, per kind, company and prefix with year. */
	private static final Map<String, String> LAST = new HashMap<String, String>();

	protected NewNumberFilter(Object source, String target, String method, String number) {
		super(source, target, method, number);
	}

	/** The kind of document, a key of the numbers given out (e.g. "AP"). */
	protected abstract String getKind();

	/** The company's prefix for the kind, or the default one when none is set. */
	protected abstract String getPrefix(CompanyVO company);

	/** The company's digits (year and counter) for the kind. */
	protected abstract int getDigits(CompanyVO company);

	/** The highest stored number of the prefix and year with that many digits, or null. */
	protected abstract String getMaxNumber(String prefix, String yearCode, int digits) throws DBAccessException;

	@Override
	public void execute() throws BizException {
		String number = (String) getValue();
		// A supplied number is kept even if it does not follow the prefix and year pattern.
		number = BB2Util.isEmptyString(number) ? nextNumber() : number.trim().toUpperCase();
		// setValue reports false when the setter named at construction cannot be called, which is
		// refused as METHOD_NOT_EXIST.
		if (!setValue(number)) {
			throw new BizException(getTarget(), BIZReason.METHOD_NOT_EXIST, getMethod());
		}
	}

	private String nextNumber() throws BizException {
		try {
			CompanyVO company = new CompanySettingsDao(getAccount()).getCompanySettings();
			if (company == null) {
				throw new BizException(getTarget(), BIZReason.FIND_COMPANY_SETTINGS_ERROR);
			}
			// The prefix is trimmed and upper-cased before it is used in the key, the lookup and
			// the number.
			String prefix = getPrefix(company).trim().toUpperCase();
			String yearCode = new SimpleDateFormat("yy").format(new Date());
			int digits = getDigits(company);
			// Digits count the year code too. A setting of 2 or less, 0 included, becomes 6,
			// leaving four counter digits.
			if (digits <= yearCode.length()) {
				digits = yearCode.length() + 4;
			}
			String head = prefix + yearCode;
			// The database read and the map update happen under one lock, so two threads of this
			// server cannot both take the same next counter.
			synchronized (LAST) {
				String key = getKind() + "|" + getSystem() + "|" + head;
				// The higher of stored and remembered counters wins. Example with head H, stored
				// H0041 and remembered H0042: 42 + 1 = 43, padded to 6 − 2 = 4 digits, gives
				// H0043.
				int counter = Math.max(counter(getMaxNumber(prefix, yearCode, digits), head),
						counter(LAST.get(key), head)) + 1;
				StringBuilder number = new StringBuilder(String.valueOf(counter));
				// Padding only adds zeros. A counter longer than the space left is kept whole, and
				// the number grows longer.
				while (number.length() < digits - yearCode.length()) {
					number.insert(0, '0');
				}
				number.insert(0, head);
				LAST.put(key, number.toString());
				return number.toString();
			}
		} catch (DBAccessException e) {
			throw new BizException(e, getTarget(), BIZReason.FIND_DB_ERROR);
		}
	}

	/**
	 * Reads the counter after the head. A null number, a different head (compared upper-cased) or
	 * a non-numeric rest counts as 0.
	 */
	private static int counter(String number, String head) {
		if (number == null || !number.toUpperCase().startsWith(head)) {
			return 0;
		}
		try {
			return Integer.parseInt(number.substring(head.length()).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** Forgets the numbers of the kind given out for the account's company. */
	protected static void forget(String kind, BB2Account account) {
		// Builds the same key start as nextNumber; a null account gives the text "null" in the
		// system slot.
		String start = kind + "|" + (account == null ? null : account.getSystem()) + "|";
		synchronized (LAST) {
			for (Iterator<String> it = LAST.keySet().iterator(); it.hasNext();) {
				if (it.next().startsWith(start)) {
					it.remove();
				}
			}
		}
	}

	/** Forgets the numbers of the kind given out for every company. */
	protected static void forgetAll(String kind) {
		// Drops the kind's numbers for every system, not just one company's.
		String start = kind + "|";
		synchronized (LAST) {
			for (Iterator<String> it = LAST.keySet().iterator(); it.hasNext();) {
				if (it.next().startsWith(start)) {
					it.remove();
				}
			}
		}
	}
}
