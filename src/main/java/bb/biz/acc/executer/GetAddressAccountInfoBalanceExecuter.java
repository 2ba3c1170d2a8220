/*
 * Builds opening, period and closing balances for each customer or vendor and currency, on four
 * kinds of account: payables, receivables and two prepayment kinds. It first maps every such
 * account number, from the currencies and the accounting settings, to its kind. It then fetches
 * ledger totals per address, currency and account for the time before from and for from to to,
 * accumulates them in a 16-slot array per key, and turns each key into a row. The rows are built
 * once and cached, so execute, the paging method and the count all share one list.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountGLDao;
import bb.access.dao.AddressDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.po.AccountingSettings;
import bb.access.po.Currency;
import bb.biz.Executer;
import bb.common.AddressAccountInfo;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The ledger balances of customers and vendors (those whose id starts with the id given, all when
 * none) per currency, from their lines on the payable, receivable and prepayment accounts (those
 * of the currencies and the company's defaults): the balance before the period, the movement in
 * it and the balance at its end, each in the company and the original currency (payables and
 * customer prepayments as credit balances, receivables and vendor prepayments as debit ones).
 */
public class GetAddressAccountInfoBalanceExecuter extends Executer {

	/**
	 * Each kind also gives a slot number: slot kind*2 holds the company-currency amount and slot
	 * kind*2+1 the original-currency amount.
	 */
	private static final int AP = 0;

	private static final int AR = 1;

	private static final int APP = 2;

	private static final int ARP = 3;

	private String id;

	private Date from;

	private Date to;

	private boolean includeUnpost;

	private List<AddressAccountInfo> rows;

	public GetAddressAccountInfoBalanceExecuter(String id, Date from, Date to, boolean includeUnpost, BB2Account account)
			throws BizException {
		super(account);
		this.id = BB2Util.isEmptyString(id) ? null : id.trim().toUpperCase();
		// from is cut to the start of its day; a null from means no opening balances are fetched.
		this.from = from == null ? null : BB2Util.getDateWithMinTime(from);
		Calendar c = Calendar.getInstance();
		// to becomes the start of the day after it (today when null), so the period includes the
		// whole last day.
		c.setTime(BB2Util.getDateWithMinTime(to == null ? new Date() : to));
		c.add(Calendar.DATE, 1);
		this.to = c.getTime();
		this.includeUnpost = includeUnpost;
	}

	/** The rows firstIndex on, at most maxLength of them. */
	public List<AddressAccountInfo> findAddressAccountInfo(int firstIndex, int maxLength) throws BizException {
		List<AddressAccountInfo> all = rows();
		// start is clamped to 0..size, and a negative maxLength means all rows to the end. The
		// long sum avoids int overflow, so start 10 with maxLength Integer.MAX_VALUE still ends at
		// size.
		int start = Math.max(0, Math.min(firstIndex, all.size()));
		int end = maxLength < 0 ? all.size() : (int) Math.min((long) start + maxLength, all.size());
		return new ArrayList<AddressAccountInfo>(all.subList(start, end));
	}

	public int getAddressAccountInfoCount() throws BizException {
		return rows().size();
	}

	@Override
	public Object execute() throws BizException {
		return rows();
	}

	private List<AddressAccountInfo> rows() throws BizException {
		if (rows != null) {
			return rows;
		}
		try {
			Map<String, Integer> kinds = accountKinds();
			AccountGLDao dao = new AccountGLDao(getAccount());
			Map<String, BigDecimal[]> totals = new TreeMap<String, BigDecimal[]>();
			if (from != null) {
				// Opening totals go to slots 0..7 and period totals to slots 8..15; includeUnpost
				// is passed negated.
				add(totals, kinds, dao.findAddressAccountTotals(id, kinds.keySet(), null, from, !includeUnpost), 0);
			}
			add(totals, kinds, dao.findAddressAccountTotals(id, kinds.keySet(), from, to, !includeUnpost), 8);
			AddressDao addressDao = new AddressDao(getAccount());
			rows = new ArrayList<AddressAccountInfo>();
			for (Map.Entry<String, BigDecimal[]> e : totals.entrySet()) {
				// Keys have the form "ID|CURRENCY". Splitting at the first bar only means an empty
				// currency comes back as an empty string.
				String[] key = e.getKey().split("\\|", 2);
				BigDecimal[] t = e.getValue();
				AddressAccountInfo row = new AddressAccountInfo();
				row.setId(key[0]);
				row.setName(addressDao.getCustomerVendorNameById(key[0]));
				row.setCurrency(key[1]);
				row.setApStartBalance(t[AP * 2]);
				row.setApOriginalStartBalance(t[AP * 2 + 1]);
				row.setApAmount(t[8 + AP * 2]);
				row.setApOriginalAmount(t[8 + AP * 2 + 1]);
				// The closing balance is opening plus period, so a payable opening at 1000 with a
				// period movement of 250 closes at 1250.
				row.setApEndBalance(t[AP * 2].add(t[8 + AP * 2]));
				row.setApOriginalEndBalance(t[AP * 2 + 1].add(t[8 + AP * 2 + 1]));
				row.setArStartBalance(t[AR * 2]);
				row.setArOriginalStartBalance(t[AR * 2 + 1]);
				row.setArAmount(t[8 + AR * 2]);
				row.setArOriginalAmount(t[8 + AR * 2 + 1]);
				row.setArEndBalance(t[AR * 2].add(t[8 + AR * 2]));
				row.setArOriginalEndBalance(t[AR * 2 + 1].add(t[8 + AR * 2 + 1]));
				row.setAppStartBalance(t[APP * 2]);
				row.setAppOriginalStartBalance(t[APP * 2 + 1]);
				row.setAppAmount(t[8 + APP * 2]);
				row.setAppOriginalAmount(t[8 + APP * 2 + 1]);
				row.setAppEndBalance(t[APP * 2].add(t[8 + APP * 2]));
				row.setAppOriginalEndBalance(t[APP * 2 + 1].add(t[8 + APP * 2 + 1]));
				row.setArpStartBalance(t[ARP * 2]);
				row.setArpOriginalStartBalance(t[ARP * 2 + 1]);
				row.setArpAmount(t[8 + ARP * 2]);
				row.setArpOriginalAmount(t[8 + ARP * 2 + 1]);
				row.setArpEndBalance(t[ARP * 2].add(t[8 + ARP * 2]));
				row.setArpOriginalEndBalance(t[ARP * 2 + 1].add(t[8 + ARP * 2 + 1]));
				rows.add(row);
			}
			return rows;
		} catch (DBAccessException e) {
			throw new BizException(e, "ADDRESS_ACCOUNT_INFO", BIZReason.FIND_DB_ERROR);
		}
	}

	/** The payable, receivable and prepayment accounts, each with its kind. */
	private Map<String, Integer> accountKinds() throws DBAccessException {
		Map<String, Integer> kinds = new HashMap<String, Integer>();
		CompanySettingsDao dao = new CompanySettingsDao(getAccount());
		// Currency accounts are registered before the settings' defaults, and put keeps the first
		// kind an account gets, so a default account also listed on a currency keeps the
		// currency's kind.
		for (Object o : dao.query("from Currency")) {
			Currency currency = (Currency) o;
			put(kinds, currency.getGaAp(), AP);
			put(kinds, currency.getGaAr(), AR);
			put(kinds, currency.getGaApp(), APP);
			put(kinds, currency.getGaArp(), ARP);
		}
		AccountingSettings settings = dao.getAccountingSettingsPo();
		if (settings != null) {
			put(kinds, settings.getGaAp(), AP);
			put(kinds, settings.getGaAr(), AR);
		}
		return kinds;
	}

	private static void put(Map<String, Integer> kinds, String accountNumber, int kind) {
		// Blank numbers are skipped and the rest are trimmed. A line whose account column does not
		// equal a trimmed number is ignored by add.
		if (BB2Util.isNotEmptyString(accountNumber) && !kinds.containsKey(accountNumber.trim())) {
			kinds.put(accountNumber.trim(), kind);
		}
	}

	/**
	 * Adds the rows' balances (credit less debit for payables and customer prepayments, else debit
	 * less credit) to the totals of their customer or vendor and currency, at the offset given
	 * (0 before the period, 8 in it).
	 */
	private static void add(Map<String, BigDecimal[]> totals, Map<String, Integer> kinds, List<Object[]> lines, int offset) {
		for (Object[] line : lines) {
			Integer kind = kinds.get(line[2]);
			if (kind == null) {
				continue;
			}
			// A null currency joins the key as empty text, and the id is upper-cased, so ids
			// differing only in case share one row.
			String key = ((String) line[0]).toUpperCase() + "|" + (line[1] == null ? "" : line[1]);
			BigDecimal[] t = totals.get(key);
			if (t == null) {
				t = new BigDecimal[16];
				for (int i = 0; i < t.length; i++) {
					t[i] = BigDecimal.ZERO;
				}
				totals.put(key, t);
			}
			// For AP and ARP lines, the difference of columns 3 and 4 is negated, so 0 − 300 adds
			// +300, just as 300 − 0 does for a receivable.
			boolean credit = kind == AP || kind == ARP;
			BigDecimal amount = ((BigDecimal) line[3]).subtract((BigDecimal) line[4]);
			BigDecimal original = ((BigDecimal) line[5]).subtract((BigDecimal) line[6]);
			t[offset + kind * 2] = t[offset + kind * 2].add(credit ? amount.negate() : amount);
			t[offset + kind * 2 + 1] = t[offset + kind * 2 + 1].add(credit ? original.negate() : original);
		}
	}
}
