/*
 * The constructor does all the preparation. It opens the run through
 * SetUpAPWireTransferExecuter.openRun and reads the accounting settings. It then assigns check
 * numbers to the eligible items and builds unsaved check records for every numbered item group
 * that has no stored check. execute saves the run with its renumbered items, then the settings
 * whose next check number was advanced, then the new checks, in that order. The static helpers
 * takeCheckNumber, next and check are package-visible and take the executer or settings they work
 * on as arguments.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountAPCheckDao;
import bb.access.dao.AddressDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.po.AccountPayableCheck;
import bb.access.po.AccountPayableCheckRun;
import bb.access.po.AccountPayableCheckRunItem;
import bb.access.po.AccountingSettings;
import bb.access.po.CustomerVendorAddressInfo;
import bb.biz.Executer;
import bb.biz.common.NotEmptyCollectionChecker;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Makes the checks of an AP check run not yet committed: the unpaid items get check numbers, one
 * per vendor and currency, counting on from the company's next check number (the first time all
 * unpaid items are numbered afresh, later only those without a number), and a check is recorded
 * for each number not yet having one, paid to the vendor's remit (else own) address. The payments
 * are made when the checks are posted (PostSingleCheckExecuter).
 */
public class AddCheckesFromCheckRunNumberExecuter extends Executer {

	/**
	 * The run as loaded in the constructor. Its items' check numbers are changed in memory and
	 * saved in execute.
	 */
	private AccountPayableCheckRun run;

	/**
	 * Holds the next check number; it is advanced in memory for each number taken and written back
	 * in execute.
	 */
	private AccountingSettings settings;

	/**
	 * Checks built in the constructor and added in execute.
	 */
	private List<AccountPayableCheck> checks = new ArrayList<AccountPayableCheck>();

	public AddCheckesFromCheckRunNumberExecuter(String checkRunNumber, boolean first, BB2Account account)
			throws BizException {
		super(account);
		append(new NotEmptyStringChecker("CHECK_RUN_NUMBER", checkRunNumber));
		run = SetUpAPWireTransferExecuter.openRun(this, checkRunNumber, null, null, null);
		append(new NotEmptyCollectionChecker("CHECK_RUN_ITEMS", run.getCheckRunItems()));
		settings = MakePayableWithReceiverItemsExecuter.settings(this);
		// A TreeMap keeps the groups in key order, so numbers are handed out by vendor and then
		// currency, not by item order. Vendors "b" and "A" in USD get keys "B.USD" and "A.USD",
		// and "A" gets the first number.
		Map<String, List<AccountPayableCheckRunItem>> groups = new TreeMap<String, List<AccountPayableCheckRunItem>>();
		for (AccountPayableCheckRunItem item : run.getCheckRunItems()) {
			// Committed items keep their number and are never renumbered.
			if ("COMMITTED".equalsIgnoreCase(item.getStatus())) {
				continue;
			}
			// When first is false, only items lacking a number are numbered. When first is true,
			// every uncommitted item gets a new number and any earlier number is replaced.
			if (!first && BB2Util.isNotEmptyString(item.getCheckNumber())) {
				continue;
			}
			// The vendor id is upper-cased, so case does not split a vendor's items into separate
			// checks.
			String key = item.getVendorId().toUpperCase() + "." + item.getCurrency();
			if (!groups.containsKey(key)) {
				groups.put(key, new ArrayList<AccountPayableCheckRunItem>());
			}
			groups.get(key).add(item);
		}
		for (List<AccountPayableCheckRunItem> group : groups.values()) {
			// One number per group, taken in map order; each take advances the next number held in
			// settings.
			String checkNumber = takeCheckNumber(settings);
			for (AccountPayableCheckRunItem item : group) {
				item.setCheckNumber(checkNumber);
			}
		}
		try {
			AccountAPCheckDao checkDao = new AccountAPCheckDao(account);
			// This second pass covers every uncommitted numbered item, including items numbered in
			// earlier calls, so checks still missing for them are built too.
			Map<String, List<AccountPayableCheckRunItem>> byCheck = new TreeMap<String, List<AccountPayableCheckRunItem>>();
			for (AccountPayableCheckRunItem item : run.getCheckRunItems()) {
				if ("COMMITTED".equalsIgnoreCase(item.getStatus()) || BB2Util.isEmptyString(item.getCheckNumber())) {
					continue;
				}
				// Keying by vendor as well as number keeps two vendors apart if they carry the
				// same number.
				String key = item.getCheckNumber() + "." + item.getVendorId().toUpperCase();
				if (!byCheck.containsKey(key)) {
					byCheck.put(key, new ArrayList<AccountPayableCheckRunItem>());
				}
				byCheck.get(key).add(item);
			}
			for (List<AccountPayableCheckRunItem> items : byCheck.values()) {
				String checkNumber = items.get(0).getCheckNumber();
				// A check already stored for this run and number is left alone, so calling again
				// builds only the checks still missing.
				if (checkDao.getAccountPayableCheckByCheckRunNumberAndCheckNo(run.getCheckRunNumber(), checkNumber) == null) {
					checks.add(check(this, run, checkNumber, items, null));
				}
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNT_CHECK_RUN", BIZReason.FIND_AP_CHECK_RUN_ERROR);
		}
	}

	/**
	 * The company's next check number, which is then counted on (its last digits, keeping their
	 * width: "A0099" gives "A0100"); "1" when none is set.
	 */
	static String takeCheckNumber(AccountingSettings settings) {
		// A blank or missing setting starts at "1". Otherwise the trimmed value is returned and is
		// also the base for the next number.
		String number = BB2Util.isEmptyString(settings.getGaCheckNo()) ? "1" : settings.getGaCheckNo().trim();
		// Only the settings object in memory changes; the new value reaches the store when the
		// caller saves the settings, as execute does here.
		settings.setGaCheckNo(next(number));
		return number;
	}

	/**
	 * Increments the trailing run of digits and pads it back with zeros to its original width; the
	 * width grows only on overflow. "A0100" gives "A0101" and "99" gives "100". Text without a
	 * trailing digit gets "1" appended, so "CHK" gives "CHK1", and "12A" gives "12A1".
	 */
	static String next(String number) {
		int end = number.length();
		int start = end;
		// Walks back from the end while the characters are digits, so start ends on the first
		// digit of the trailing run.
		while (start > 0 && Character.isDigit(number.charAt(start - 1))) {
			start--;
		}
		if (start == end) {
			return number + "1";
		}
		// BigDecimal lets a digit run of any length be counted without int or long overflow.
		String digits = new BigDecimal(number.substring(start)).add(BigDecimal.ONE).toPlainString();
		// Left-pads to the original width: "007" plus one is "8", padded to "008".
		while (digits.length() < end - start) {
			digits = "0" + digits;
		}
		return number.substring(0, start) + digits;
	}

	/**
	 * An unposted check of the run's items with that number, for their vendor, currency and total
	 * to be paid, addressed to the vendor's remit address (else its own).
	 */
	static AccountPayableCheck check(Executer executer, AccountPayableCheckRun run, String checkNumber,
			List<AccountPayableCheckRunItem> items, String memo) throws BizException {
		AccountPayableCheck check = new AccountPayableCheck();
		// The amount is the sum of the items' to-be-paid values, each passed through
		// AddPayableWithoutReceiverExecuter.zero before it is added.
		BigDecimal amount = BigDecimal.ZERO;
		for (AccountPayableCheckRunItem item : items) {
			amount = amount.add(AddPayableWithoutReceiverExecuter.zero(item.getToBePaid()));
		}
		// Vendor, currency and exchange rate come from the first item; items must not be empty, or
		// get(0) throws.
		AccountPayableCheckRunItem first = items.get(0);
		check.setCheckNumber(checkNumber);
		check.setCheckRunNumber(run.getCheckRunNumber());
		check.setVendorId(first.getVendorId());
		check.setCurrency(first.getCurrency());
		check.setExchange(first.getExchange());
		check.setAmount(amount);
		// The paying bank account, its company unit and the paid date all come from the run.
		check.setAccountNumber(run.getGaChecking());
		check.setCompanyUnitId(run.getCompanyUnitOfGaChecking());
		check.setDatePaid(run.getTransactionDate());
		// Created OPEN and unprinted; posting is a separate step.
		check.setStatus("OPEN");
		check.setPrinted(false);
		check.setMemo(memo == null ? "" : memo);
		check.setLastChangeUser(executer.getLegalName());
		check.setLastChangeDate(new Date());
		try {
			AddressDao dao = new AddressDao(executer.getAccount());
			CustomerVendorAddressInfo info = dao.getCustomerVendorInfoPoById(first.getVendorId());
			// If the vendor names a remit id whose record exists, that record supplies the name
			// and address, and its id is stored on the check. A remit id with no record falls back
			// to the vendor's own address and leaves remitId unset.
			if (info != null && BB2Util.isNotEmptyString(info.getRemitId())) {
				CustomerVendorAddressInfo remit = dao.getCustomerVendorInfoPoById(info.getRemitId());
				if (remit != null) {
					check.setRemitId(info.getRemitId());
					info = remit;
				}
			}
			// A vendor with no address record leaves the name and address fields unset.
			if (info != null) {
				check.setName(info.getName());
				check.setAddress1(info.getAddress());
				check.setAddress2(info.getAddress2());
				check.setCity(info.getCity());
				check.setState(info.getState());
				check.setZip(info.getZip());
				check.setCountry(info.getCountry());
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "VENDOR_ID", BIZReason.FIND_ADDRESS_ID_ERROR);
		}
		return check;
	}

	@Override
	public Object execute() throws BizException {
		// The run and its renumbered items are saved first, then the advanced next check number,
		// then the checks.
		SetUpAPWireTransferExecuter.save(this, run, false);
		try {
			new CompanySettingsDao(getAccount()).updateAccountingSettings(settings);
			AccountAPCheckDao dao = new AccountAPCheckDao(getAccount());
			for (AccountPayableCheck check : checks) {
				dao.addAccountPayableCheck(check);
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNT_CHECK_RUN", BIZReason.SAVE_TO_DB_ERROR);
		}
		return null;
	}
}
