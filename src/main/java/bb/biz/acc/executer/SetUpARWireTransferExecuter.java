/*
 * Builds an invoice payment run in the constructor and inserts it in execute. The static helpers
 * here (newRun, addInvoice, addPrepay, addPrepays, find) are shared with the other AR set-up
 * executers, which build or reopen runs the same way. newRun appends a numbering filter to the
 * calling executer, handing it the run and the setter name "setPaymentRunNumber", so no run number
 * is set by this code itself. Every add helper skips entries that are not open or whose key is
 * already on the run, which keeps one item per invoice or prepayment key.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountARDao;
import bb.access.dao.AccountARPaymentRunDao;
import bb.access.dao.AccountARPrepayDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.po.ARPaymentRun;
import bb.access.po.ARPaymentRunItem;
import bb.access.po.AccountingSettings;
import bb.access.po.AccountsReceivable;
import bb.access.po.ArPrepay;
import bb.access.po.ArPrepayItem;
import bb.biz.Executer;
import bb.biz.acc.checker.NewNumberFilter;
import bb.biz.common.NotNullChecker;
import bb.common.ARPaymentRunItemPK;
import bb.common.AccountReceivableInfoWithPrepayResult;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CompanyVO;
import bb.common.DBAccessException;
import bb.common.WireTransferAgent;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Sets up the receipt of customers' wire transfers: a new AR payment run (numbered "PMR", the year
 * and a counter), dated as the agent says, with an item for each invoice chosen (else each open
 * invoice of the agent's customers, currency and due dates) to be paid what it owes; the payments
 * are entered on the run and received later (ReceivePaymentByPaymentRunExecuter). Returns the run
 * number.
 */
public class SetUpARWireTransferExecuter extends Executer {

	/**
	 * Built in the constructor and only inserted by execute.
	 */
	private ARPaymentRun run;

	public SetUpARWireTransferExecuter(WireTransferAgent agent, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("WIRE_TRANSFER", agent));
		// No checking account or unit is passed, so the run uses the settings' checking account
		// and unit "0".
		run = newRun(this, agent.getTransactionDate(), null, null);
		try {
			AccountARDao dao = new AccountARDao(account);
			// Chosen invoice numbers win over the search. Each number is looked up by key, and
			// addInvoice silently skips a missing (null), non-open or repeated invoice.
			if (agent.getArApNumber() != null && agent.getArApNumber().length > 0) {
				for (String number : agent.getArApNumber()) {
					addInvoice(run, dao.getARPoByPk(number));
				}
			} else {
				// The search filters by the agent's include and exclude ids, currency and due-date
				// range, with no company unit; offset 0 and Integer.MAX_VALUE take every row. The
				// raw list holds Objects, so only AccountReceivableInfoWithPrepayResult rows are
				// used and other rows are ignored.
				List rows = dao.findARToBatchReceivebyAddressIdSet(agent.getIncludeVendorId(), agent.getExcludeVendorId(), null,
						agent.getCurrency(), agent.getFromDate(), agent.getToDate(), 0, Integer.MAX_VALUE);
				for (Object row : rows) {
					if (row instanceof AccountReceivableInfoWithPrepayResult) {
						addInvoice(run, dao.getARPoByPk(((AccountReceivableInfoWithPrepayResult) row).getInvoiceNumber()));
					}
				}
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNT_RECEIVABLE", BIZReason.FIND_INVOICE_ERROR);
		}
		// Refused when no open invoice was added, so execute never inserts a run without items.
		if (run.getPaymentRunItems().isEmpty()) {
			throw new BizException("PAYMENT_RUN", BIZReason.EMPTY_ITEM_COLLECTION);
		}
	}

	/**
	 * A new open payment run of the date (today when none), into the account given (else the
	 * company's checking account), crediting the company's receivable account.
	 */
	static ARPaymentRun newRun(Executer executer, Date date, String gaChecking, String unit) throws BizException {
		ARPaymentRun run = new ARPaymentRun();
		// The anonymous filter fixes kind and prefix to "PMR" and digits to 0, and finds the
		// current highest number through the payment run DAO. It is appended to the caller, so it
		// runs with that executer's other checks rather than here.
		executer.append(new NewNumberFilter(run, "PAYMENT_RUN_NUMBER", "setPaymentRunNumber", null) {
			protected String getKind() {
				return "PMR";
			}

			protected String getPrefix(CompanyVO company) {
				return "PMR";
			}

			protected int getDigits(CompanyVO company) {
				return 0;
			}

			protected String getMaxNumber(String prefix, String yearCode, int digits) throws DBAccessException {
				return new AccountARPaymentRunDao(getAccount()).getMaxPaymentRunNumber(prefix, yearCode, digits);
			}
		});
		try {
			AccountingSettings settings = new CompanySettingsDao(executer.getAccount()).getAccountingSettingsPo();
			// A given account wins; otherwise the settings' checking account is used, and "" when
			// the company has no accounting settings. The receivable account falls back to "" in
			// the same way.
			run.setGaChecking(BB2Util.isNotEmptyString(gaChecking) ? gaChecking : settings == null ? "" : settings.getGaChecking());
			run.setGaAr(settings == null ? "" : settings.getGaAr());
		} catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNT_SETTING", BIZReason.FIND_ACCOUNTING_SETTINGS_ERROR);
		}
		// An empty unit means unit "0"; the receivable side is always unit "0".
		run.setCompanyUnitOfGaChecking(BB2Util.isEmptyString(unit) ? "0" : unit);
		run.setCompanyUnitOfGaAr("0");
		// A null date means today, taken when the run is built.
		run.setTransactionDate(date == null ? new Date() : date);
		run.setStatus("OPEN");
		run.setLastChangeUser(executer.getLegalName());
		run.setLastChangeDate(new Date());
		return run;
	}

	/** Puts an open invoice not yet on the run on it, to be paid what it owes. */
	static void addInvoice(ARPaymentRun run, AccountsReceivable ar) {
		// A null invoice, a status other than OPEN (in any case) or an invoice number already
		// keyed on the run leaves the run unchanged.
		if (ar == null || !"OPEN".equalsIgnoreCase(ar.getStatus()) || find(run, ar.getInvoiceNumber()) != null) {
			return;
		}
		ARPaymentRunItem item = item(run, ar.getInvoiceNumber());
		item.setCustomerId(ar.getCustomerId());
		item.setSoNumber(ar.getSalesOrderNumber());
		item.setSn(ar.getShipperNumber());
		item.setPoNumber(ar.getCustomerPoNumber());
		item.setCurrency(ar.getCurrency());
		item.setExchange(ar.getExchange());
		item.setLanguage(ar.getLanguage());
		item.setArTotal(ar.getGrandTotal());
		item.setPaidToDate(ar.getPaid());
		// Both due and paid take the amount due, so by default the whole open balance is to be
		// received, e.g. amount due 300.00 gives due 300.00 and paid 300.00.
		item.setDue(ar.getAmountDue());
		item.setPaid(ar.getAmountDue());
		item.setDateInvoiced(ar.getDateInvoiced());
		item.setPayDate(ar.getPaydate());
		item.setArStatus(ar.getStatus());
	}

	/** Puts an open customer prepayment item not yet on the run on it ("ARP.item"). */
	static void addPrepay(ARPaymentRun run, ArPrepay arp, ArPrepayItem prepayItem) {
		// The key joins the prepayment and item numbers with a dot, e.g. "P1" and "2" give "P1.2".
		// It is stored where invoice numbers go, so find checks invoices and prepayments in one
		// key space.
		String number = arp.getArPrepayNumber() + "." + prepayItem.getPk().getArPrepayItemNumber();
		// There is no null check here, unlike addInvoice; both arguments must be non-null.
		if (!"OPEN".equalsIgnoreCase(prepayItem.getStatus()) || find(run, number) != null) {
			return;
		}
		ARPaymentRunItem item = item(run, number);
		item.setCustomerId(arp.getCustomerId());
		item.setSoNumber(arp.getSalesOrderNumber());
		item.setCurrency(arp.getCurrency());
		item.setExchange(arp.getExchange());
		// The prepayment item's amount is the total and its posted amount the paid-to-date. Its
		// due is used both as the due and as the amount to pay.
		item.setArTotal(prepayItem.getArpiPrepay());
		item.setPaidToDate(prepayItem.getArpiPrepayGl());
		item.setDue(prepayItem.getArpiPrepayDue());
		item.setPaid(prepayItem.getArpiPrepayDue());
		item.setDateInvoiced(arp.getArpDate());
		item.setPayDate(prepayItem.getDateRequired());
		item.setArStatus(prepayItem.getStatus());
	}

	/** Puts the open items of the customer prepayments named ("ARP" or "ARP.item") on the run. */
	static void addPrepays(ARPaymentRun run, String[] numbers, BB2Account account) throws DBAccessException {
		// A null array adds nothing; empty entries and prepayments that are not found are skipped.
		if (numbers == null) {
			return;
		}
		AccountARPrepayDao dao = new AccountARPrepayDao(account);
		for (String number : numbers) {
			if (BB2Util.isEmptyString(number)) {
				continue;
			}
			// Without a dot the entry names a whole prepayment and all its items are offered. With
			// one, e.g. "P1.2", the trimmed part before the dot is the prepayment and the trimmed
			// part after picks the item, compared case-insensitively.
			int dot = number.indexOf('.');
			ArPrepay arp = dao.getArPrepayPoByPK((dot < 0 ? number : number.substring(0, dot)).trim());
			if (arp == null) {
				continue;
			}
			for (Iterator<ArPrepayItem> it = arp.getArPrepayItem().iterator(); it.hasNext();) {
				ArPrepayItem prepayItem = it.next();
				if (dot < 0 || prepayItem.getPk().getArPrepayItemNumber().equalsIgnoreCase(number.substring(dot + 1).trim())) {
					addPrepay(run, arp, prepayItem);
				}
			}
		}
	}

	/**
	 * Creates an OPEN item keyed by the run's current number and the given key, with empty payment
	 * number, memo and transaction number and the run's change user. It appends the item to the
	 * run, and the caller fills in the amounts.
	 */
	private static ARPaymentRunItem item(ARPaymentRun run, String number) {
		ARPaymentRunItem item = new ARPaymentRunItem();
		item.setPk(new ARPaymentRunItemPK(run.getPaymentRunNumber(), number));
		item.setStatus("OPEN");
		item.setPaymentNumber("");
		item.setMemo("");
		item.setTransactionNo("");
		item.setLastChangeUser(run.getLastChangeUser());
		item.setLastChangeDate(new Date());
		run.getPaymentRunItems().add(item);
		return item;
	}

	/**
	 * A linear, case-insensitive search by item key that returns null when the key is absent; the
	 * add helpers use it to keep keys unique on a run.
	 */
	static ARPaymentRunItem find(ARPaymentRun run, String number) {
		for (Iterator<ARPaymentRunItem> it = run.getPaymentRunItems().iterator(); it.hasNext();) {
			ARPaymentRunItem item = it.next();
			if (item.getPk().getInvoiceNumber().equalsIgnoreCase(number)) {
				return item;
			}
		}
		return null;
	}

	@Override
	public Object execute() throws BizException {
		try {
			new AccountARPaymentRunDao(getAccount()).addARPaymentRunPo(run);
			return run.getPaymentRunNumber();
		} catch (DBAccessException e) {
			throw new BizException(e, "PAYMENT_RUN", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
