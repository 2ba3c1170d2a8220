/*
 * Builds and saves AP check runs, and holds static helpers that other executers share. newRun
 * creates a run and openRun reopens one. addPayable, addPrepay and addPrepays put items on a run.
 * Each item is made through item, which attaches it under the run's number, and find keeps one
 * item per payable or prepayment-item number. save inserts or updates the run. Item keys copy
 * run.getCheckRunNumber() at the moment each item is created.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountAPCheckRunDao;
import bb.access.dao.AccountAPDao;
import bb.access.dao.AccountAPPrepayDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.po.AccountPayableCheckRun;
import bb.access.po.AccountPayableCheckRunItem;
import bb.access.po.AccountingSettings;
import bb.access.po.AccountsPayable;
import bb.access.po.ApPrepay;
import bb.access.po.ApPrepayItem;
import bb.biz.Executer;
import bb.biz.acc.checker.NewNumberFilter;
import bb.biz.common.NotNullChecker;
import bb.common.AccountPayableCheckRunItemPK;
import bb.common.AccountPayableInfoWithPrepayResult;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CompanyVO;
import bb.common.DBAccessException;
import bb.common.WireTransferAgent;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

/**
 * Sets up the payment of vendors by wire transfer: a new AP check run (numbered "CR", the year and
 * a counter), dated as the agent says, out of the company's checking account, with an item for
 * each payable chosen (else each open payable of the agent's vendors, currency and due dates) to
 * be paid what it owes. The wire numbers are entered on the run (UpdateCheckRunExecuter) and the
 * payments made when it is committed. Returns the run number.
 */
public class SetUpAPWireTransferExecuter extends Executer {

	/**
	 * The run built by the constructor, which execute saves as new.
	 */
	private AccountPayableCheckRun run;

	public SetUpAPWireTransferExecuter(WireTransferAgent agent, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("WIRE_TRANSFER", agent));
		// No accounts are passed, so the run uses the company's checking and payable accounts from
		// the settings.
		run = newRun(this, agent.getTransactionDate(), null, null, null);
		try {
			AccountAPDao dao = new AccountAPDao(account);
			// Payables named by number take priority; the vendor, currency and date filters are
			// used only when none are named.
			if (agent.getArApNumber() != null && agent.getArApNumber().length > 0) {
				for (String number : agent.getArApNumber()) {
					// addPayable ignores a null payable and any payable it will not add, so
					// numbers that are unknown, closed or repeated add nothing.
					addPayable(run, dao.getAPPoByPk(number));
				}
			} else {
				// All matching rows come back in one call, with offset 0 and Integer.MAX_VALUE as
				// the row limit; each one is then reloaded as a payable.
				Collection<AccountPayableInfoWithPrepayResult> rows = dao.findAPToBatchPaymentbyAddressIdSet(
						agent.getIncludeVendorId(), agent.getExcludeVendorId(), null, agent.getCurrency(), agent.getFromDate(),
						agent.getToDate(), 0, Integer.MAX_VALUE);
				for (AccountPayableInfoWithPrepayResult row : rows) {
					addPayable(run, dao.getAPPoByPk(row.getApNumber()));
				}
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNT_PAYABLE", BIZReason.FIND_AP_ERROR);
		}
		// A run with no items is refused at construction.
		if (run.getCheckRunItems().isEmpty()) {
			throw new BizException("ACCOUNT_CHECK_RUN", BIZReason.EMPTY_ITEM_COLLECTION);
		}
	}

	/**
	 * A new open check run of the date (today when none), out of the account given (else the
	 * company's checking account), debiting the account given (else the company's payable
	 * account).
	 */
	static AccountPayableCheckRun newRun(Executer executer, Date date, String gaChecking, String unit, String gaAp)
			throws BizException {
		AccountPayableCheckRun run = new AccountPayableCheckRun();
		// The anonymous filter sets the numbering rules: kind and prefix "CR", a digit count of 0,
		// and a getMaxNumber that asks the check run DAO for the highest number so far for the
		// prefix, year code and digits.
		executer.append(new NewNumberFilter(run, "CHECK_RUN_NUMBER", "setCheckRunNumber", null) {
			protected String getKind() {
				return "CR";
			}

			protected String getPrefix(CompanyVO company) {
				return "CR";
			}

			protected int getDigits(CompanyVO company) {
				return 0;
			}

			protected String getMaxNumber(String prefix, String yearCode, int digits) throws DBAccessException {
				return new AccountAPCheckRunDao(getAccount()).getMaxCheckRunNumber(prefix, yearCode, digits);
			}
		});
		try {
			AccountingSettings settings = new CompanySettingsDao(executer.getAccount()).getAccountingSettingsPo();
			// A given account is trimmed and used. Otherwise the settings' account is used, or ""
			// when there are no settings.
			run.setGaChecking(BB2Util.isNotEmptyString(gaChecking) ? gaChecking.trim()
					: settings == null ? "" : settings.getGaChecking());
			run.setGaAp(BB2Util.isNotEmptyString(gaAp) ? gaAp.trim() : settings == null ? "" : settings.getGaAp());
		} catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNT_SETTING", BIZReason.FIND_ACCOUNTING_SETTINGS_ERROR);
		}
		// The checking unit defaults to "0". The payable unit is always "0" here, and a caller may
		// replace it afterwards.
		run.setCompanyUnitOfGaChecking(BB2Util.isEmptyString(unit) ? "0" : unit);
		run.setCompanyUnitOfGaAp("0");
		run.setTransactionDate(date == null ? new Date() : date);
		// A new run starts OPEN; openRun refuses only runs that are COMMITTED.
		run.setStatus("OPEN");
		run.setLastChangeUser(executer.getLegalName());
		run.setLastChangeDate(new Date());
		return run;
	}

	/**
	 * The run named, open, or a new one (see newRun) when no number is given.
	 */
	static AccountPayableCheckRun openRun(Executer executer, String number, Date date, String gaChecking, String unit)
			throws BizException {
		if (BB2Util.isEmptyString(number)) {
			return newRun(executer, date, gaChecking, unit, null);
		}
		AccountPayableCheckRun run;
		try {
			// The number is trimmed and upper-cased before the lookup.
			run = new AccountAPCheckRunDao(executer.getAccount()).getAccountPayableCheckRunPoByPk(number.trim().toUpperCase());
		} catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNT_CHECK_RUN", BIZReason.FIND_AP_CHECK_RUN_ERROR);
		}
		if (run == null) {
			throw new BizException("ACCOUNT_CHECK_RUN", BIZReason.AP_CHECK_RUN_NOT_EXIST, number);
		}
		if ("COMMITTED".equalsIgnoreCase(run.getStatus())) {
			throw new BizException("ACCOUNT_CHECK_RUN", BIZReason.CHECK_RUN_ALREADY_COMMITTED, number);
		}
		// An existing run keeps its date and checking account unless new ones are given. Its unit
		// changes only together with a new checking account.
		if (date != null) {
			run.setTransactionDate(date);
		}
		if (BB2Util.isNotEmptyString(gaChecking)) {
			run.setGaChecking(gaChecking.trim());
			run.setCompanyUnitOfGaChecking(BB2Util.isEmptyString(unit) ? "0" : unit);
		}
		return run;
	}

	/** Puts an open payable with something due, not yet on the run, on it to be paid what it owes. */
	static AccountPayableCheckRunItem addPayable(AccountPayableCheckRun run, AccountsPayable ap) {
		// Refused here: a null payable, a payable that is not OPEN (any case), or one whose AP
		// number is already on the run.
		if (ap == null || !"OPEN".equalsIgnoreCase(ap.getStatus()) || find(run, ap.getApNumber()) != null) {
			return null;
		}
		BigDecimal due = AddPayableWithoutReceiverExecuter.zero(ap.getDue());
		// A payable owing nothing gets no item. Otherwise the whole due is to be paid; for
		// example, a due of 250.00 gives toBePaid 250.00.
		if (due.signum() == 0) {
			return null;
		}
		AccountPayableCheckRunItem item = item(run, ap.getApNumber());
		item.setVendorId(ap.getVendorId());
		item.setVendorInvoice(ap.getVendorInvoice() == null ? "" : ap.getVendorInvoice());
		item.setCurrency(ap.getCurrency());
		item.setExchange(ap.getExchange());
		item.setPayDate(ap.getPayDate());
		item.setApTotal(ap.getApTotal());
		item.setDue(due);
		item.setToBePaid(due);
		item.setApStatus(ap.getStatus());
		return item;
	}

	/** Puts an open vendor prepayment item not yet on the run on it ("APP.item") to be paid its due. */
	static AccountPayableCheckRunItem addPrepay(AccountPayableCheckRun run, ApPrepay app, ApPrepayItem prepayItem) {
		// The item number is the prepayment number, a dot and the item number, so item 2 of P1
		// gives "P1.2"; find uses this key to spot duplicates.
		String number = app.getApPrepayNumber() + "." + prepayItem.getPk().getApPrepayItemNumber();
		BigDecimal due = AddPayableWithoutReceiverExecuter.zero(prepayItem.getAppiPrepayDue());
		if (!"OPEN".equalsIgnoreCase(prepayItem.getStatus()) || due.signum() == 0 || find(run, number) != null) {
			return null;
		}
		AccountPayableCheckRunItem item = item(run, number);
		item.setVendorId(app.getVendorId());
		// The purchase order number is stored as the vendor invoice, or "" when there is none.
		item.setVendorInvoice(app.getPurchaseOrderNumber() == null ? "" : app.getPurchaseOrderNumber());
		item.setCurrency(app.getCurrency());
		item.setExchange(app.getExchange());
		// The pay date is the prepayment item's required date, and apTotal is its full prepay
		// amount.
		item.setPayDate(prepayItem.getDateRequired());
		item.setApTotal(prepayItem.getAppiPrepay());
		item.setDue(due);
		item.setToBePaid(due);
		item.setApStatus(prepayItem.getStatus());
		return item;
	}

	/** Puts the open items of the vendor prepayments named ("APP" or "APP.item") on the run. */
	static void addPrepays(AccountPayableCheckRun run, Collection<String> numbers, BB2Account account)
			throws DBAccessException {
		if (numbers == null) {
			return;
		}
		AccountAPPrepayDao dao = new AccountAPPrepayDao(account);
		for (String number : numbers) {
			if (BB2Util.isEmptyString(number)) {
				continue;
			}
			// Without a dot, the whole prepayment is named and all its items are offered. With a
			// dot, the part before it names the prepayment and the part after it names the item,
			// so "P1.2" adds only item 2 of P1.
			int dot = number.indexOf('.');
			ApPrepay app = dao.getApPrepayPoByPK((dot < 0 ? number : number.substring(0, dot)).trim().toUpperCase());
			if (app == null) {
				continue;
			}
			for (Iterator<ApPrepayItem> it = app.getApPrepayItem().iterator(); it.hasNext();) {
				ApPrepayItem prepayItem = it.next();
				// The item part is trimmed and compared ignoring case; addPrepay still drops items
				// that are not open or already on the run.
				if (dot < 0 || prepayItem.getPk().getApPrepayItemNumber().equalsIgnoreCase(number.substring(dot + 1).trim())) {
					addPrepay(run, app, prepayItem);
				}
			}
		}
	}

	private static AccountPayableCheckRunItem item(AccountPayableCheckRun run, String number) {
		AccountPayableCheckRunItem item = new AccountPayableCheckRunItem();
		// The item key pairs the run's current number with the payable or prepayment-item number.
		item.setPk(new AccountPayableCheckRunItemPK(run.getCheckRunNumber(), number));
		// Items start OPEN, with empty check and transaction numbers and no discount.
		item.setStatus("OPEN");
		item.setCheckNumber("");
		item.setTransactionNo("");
		item.setDiscount(BigDecimal.ZERO);
		run.getCheckRunItems().add(item);
		return item;
	}

	/**
	 * A linear, case-insensitive search on the item's number; addPayable and addPrepay use it to
	 * keep each number on the run only once.
	 */
	static AccountPayableCheckRunItem find(AccountPayableCheckRun run, String number) {
		for (AccountPayableCheckRunItem item : run.getCheckRunItems()) {
			if (item.getPk().getApNumber().equalsIgnoreCase(number)) {
				return item;
			}
		}
		return null;
	}

	/** Saves the run, new or not. */
	static void save(Executer executer, AccountPayableCheckRun run, boolean isNew) throws BizException {
		try {
			AccountAPCheckRunDao dao = new AccountAPCheckRunDao(executer.getAccount());
			// The last-change user and date are stamped on every save, whether insert or update.
			run.setLastChangeUser(executer.getLegalName());
			run.setLastChangeDate(new Date());
			if (isNew) {
				dao.addAccountPayableCheckRunPo(run);
			} else {
				dao.updateAccountPayableCheckRunPo(run);
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNT_CHECK_RUN", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	@Override
	public Object execute() throws BizException {
		// Always an insert, since the constructor always builds a new run.
		save(this, run, true);
		return run.getCheckRunNumber();
	}
}
