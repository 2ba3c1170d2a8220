/*
 * Loads and checks the payable through openPayable, then applies the VO's changes in the
 * constructor. It recomputes item amounts with amounts and header totals with
 * AddPayableWithoutReceiverExecuter.totals. It compares the total and the per-account debits from
 * debits before and after, and only when they differ does it find the old posting with postingOf
 * and build a new one. execute then voids the old transaction, updates the payable and saves the
 * new posting, in that order. isDebitMemo lets a subclass run the same flow for debit memos.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountAPDao;
import bb.access.dao.AccountGLDao;
import bb.access.po.AccountsPayable;
import bb.access.po.AccountsPayableItem;
import bb.access.po.GeneralLedger;
import bb.biz.Executer;
import bb.biz.acc.ServerAccountingUtil;
import bb.biz.acc.checker.ARCreditAccountNumberChecker;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.AccountsPayableItemVO;
import bb.common.AccountsPayableVO;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Updates an open, unpaid payable (an estimated payable too): its header texts, terms and dates,
 * and its items' quantities, costs, discounts, tax rates and accounts. When the amounts or
 * accounts change, its ledger transaction is voided and posted again (each item's account with
 * its net, the freight and the tax against the payable account). Returns the payable number.
 */
public class UpdateAPExecuter extends Executer {

	private AccountsPayable ap;

	/**
	 * The posting to void; null when nothing changed or when no posting was found.
	 */
	private GeneralLedger oldGl;

	/**
	 * The posting to save; null when total and debits are unchanged, in which case execute only
	 * updates the payable.
	 */
	private GeneralLedger gl;

	public UpdateAPExecuter(AccountsPayableVO vo, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("ACCOUNT_PAYABLE", vo)).append(new NotEmptyStringChecker("AP_NUMBER", vo.getApNumber()));
		ap = openPayable(this, vo.getApNumber());
		// For debit memos, a non-negative total whose number lacks the debit memo prefix is
		// refused as not existing.
		if (isDebitMemo() && ap.getApTotal().signum() >= 0 && !ap.getApNumber().toUpperCase().startsWith(Constant.Prefix.DM)) {
			throw new BizException("AP_NUMBER", BIZReason.AP_NOT_EXIST, vo.getApNumber());
		}
		// The total and the debits are captured before any change so that the final comparison can
		// decide whether to repost.
		BigDecimal oldTotal = ap.getApTotal();
		Map<String, BigDecimal> oldDebits = debits(ap);
		// A null VO value keeps the current one for these fields, but comments, notes and bp below
		// are always overwritten, even with null.
		ap.setVendorInvoice(vo.getVendorInvoice() == null ? ap.getVendorInvoice() : vo.getVendorInvoice().trim());
		if (vo.getVendorInvoiceDate() != null) {
			ap.setVendorInvoiceDate(vo.getVendorInvoiceDate());
		}
		// New terms recompute the pay date from the vendor invoice date, which may have just been
		// updated. A pay date in the VO is used only when no terms are given.
		if (BB2Util.isNotEmptyString(vo.getTerms())) {
			ap.setTerms(vo.getTerms());
			ap.setPayDate(MakePayableWithReceiverItemsExecuter.payDate(this, vo.getTerms(), ap.getVendorInvoiceDate()));
		}
		if (vo.getPayDate() != null && BB2Util.isEmptyString(vo.getTerms())) {
			ap.setPayDate(vo.getPayDate());
		}
		// The new debit account is checked by a checker appended to this executer and is stored
		// trimmed.
		if (BB2Util.isNotEmptyString(vo.getDebitAccount())) {
			append(new ARCreditAccountNumberChecker("DEBIT_ACCOUNT", vo.getDebitAccount()));
			ap.setDebitAccount(vo.getDebitAccount().trim());
		}
		ap.setComments(vo.getComments());
		ap.setNotes(vo.getNotes());
		ap.setBp(vo.getBp());
		ap.setBatch(vo.getBatch() == null ? ap.getBatch() : vo.getBatch());
		ap.setVendorPackage(vo.getVendorPackage() == null ? ap.getVendorPackage() : vo.getVendorPackage());
		if (vo.getAccountsPayableItems() != null) {
			for (AccountsPayableItemVO itemVo : vo.getAccountsPayableItems()) {
				// VO items are matched to existing items by item number, case-insensitively, and
				// unknown numbers are ignored, so items are never added or removed here.
				AccountsPayableItem item = find(ap, itemVo.getPk().getApItemNumber());
				if (item == null) {
					continue;
				}
				if (BB2Util.isNotEmptyString(itemVo.getAccountNumber())) {
					append(new ARCreditAccountNumberChecker("DEBIT_ACCOUNT", itemVo.getAccountNumber()));
					item.setAccountNumber(itemVo.getAccountNumber().trim());
				}
				item.setDescription(itemVo.getDescription() == null ? item.getDescription() : itemVo.getDescription());
				item.setComments(itemVo.getComments());
				item.setNotes(itemVo.getNotes());
				if (itemVo.getQtyReceived() != null) {
					item.setQtyReceived(itemVo.getQtyReceived());
				}
				if (itemVo.getCost() != null) {
					item.setCost(itemVo.getCost());
				}
				if (itemVo.getDiscount() != null) {
					item.setDiscount(itemVo.getDiscount());
				}
				if (itemVo.getTaxRate() != null) {
					item.setTaxRate(itemVo.getTaxRate());
				}
				// Amounts are recomputed for every matched item, even when only its texts changed.
				amounts(item);
			}
		}
		// Header totals are rebuilt from the items with the VO's freight, or the current freight
		// when the VO has none.
		AddPayableWithoutReceiverExecuter.totals(ap, vo.getApFreight() == null ? ap.getApFreight() : vo.getApFreight());
		// An explicit tax (flag "X" and a value) overrides the computed tax. Total, open and due
		// then become net + tax + freight, e.g. 100.00 + 8.00 + 5.00 = 113.00.
		if ("X".equalsIgnoreCase(vo.getApTaxSet()) && vo.getApTax() != null) {
			ap.setApTaxSet("X");
			ap.setApTax(vo.getApTax());
			ap.setApTotal(ap.getApNet().add(ap.getApTax()).add(ap.getApFreight()));
			ap.setApOpen(ap.getApTotal());
			ap.setDue(ap.getApTotal());
		}
		// Without a vendor total in the VO, the vendor total follows the new payable total.
		ap.setVendorTotal(vo.getVendorTotal() == null ? ap.getApTotal() : vo.getVendorTotal());
		ap.setLastChangeUser(getLegalName());
		ap.setLastChangeDate(new Date());
		// A different total, or any different account or amount, triggers reposting, e.g. moving
		// an item to another account while the total stays the same.
		if (oldTotal.compareTo(ap.getApTotal()) != 0 || !same(oldDebits, debits(ap))) {
			oldGl = postingOf(this, ap.getApNumber());
			gl = AddPayableWithoutReceiverExecuter.payableGL(this, ap, debits(ap), vo.getComments());
		}
	}

	/** Whether the executer updates debit memos (else payables). */
	protected boolean isDebitMemo() {
		return false;
	}

	/** The open, unpaid payable of the number; refused otherwise. */
	static AccountsPayable openPayable(Executer executer, String apNumber) throws BizException {
		AccountsPayable ap;
		try {
			ap = new AccountAPDao(executer.getAccount()).getAPPoByPk(apNumber.trim().toUpperCase());
		} catch (DBAccessException e) {
			throw new BizException(e, "AP_NUMBER", BIZReason.FIND_AP_ERROR);
		}
		if (ap == null) {
			throw new BizException("AP_NUMBER", BIZReason.AP_NOT_EXIST, apNumber);
		}
		if (!"OPEN".equalsIgnoreCase(ap.getStatus())) {
			throw new BizException("AP_NUMBER", BIZReason.AP_NOT_OPEN, apNumber);
		}
		// A payable with any payment (a null paid counts as 0) cannot be changed.
		if (AddPayableWithoutReceiverExecuter.zero(ap.getPaid()).signum() != 0) {
			throw new BizException("AP_NUMBER", BIZReason.CAN_NOT_CANCEL_AP_WITH_PAYMENT, apNumber);
		}
		return ap;
	}

	/** The payable's posting (transaction type "I"), or null. */
	static GeneralLedger postingOf(Executer executer, String apNumber) throws BizException {
		try {
			return new AccountGLDao(executer.getAccount()).getGeneralLedgerPOByAPWithOutGdGc(apNumber, "I");
		} catch (DBAccessException e) {
			throw new BizException(e, "GENERAL_LEDGER", BIZReason.FIND_GENERAL_LEDGER_ERROR);
		}
	}

	private static AccountsPayableItem find(AccountsPayable ap, String itemNumber) {
		for (AccountsPayableItem item : ap.getAccountsPayableItems()) {
			if (item.getPk().getApItemNumber().equalsIgnoreCase(itemNumber)) {
				return item;
			}
		}
		return null;
	}

	/** Recomputes the item's amounts from its quantity, cost, discount and tax rate (percents). */
	static void amounts(AccountsPayableItem item) {
		// Worked example: qty 3 at 10.00 gives sub 30.00. A discount of 10 percent gives 3.00, so
		// net is 27.00. A tax rate of 5 gives 1.35 and a total of 28.35. Each step is rounded half
		// up to cents, and open is set to the net, not the total.
		BigDecimal sub = AddPayableWithoutReceiverExecuter.zero(item.getQtyReceived())
				.multiply(AddPayableWithoutReceiverExecuter.zero(item.getCost())).setScale(2, RoundingMode.HALF_UP);
		BigDecimal discount = sub.multiply(AddPayableWithoutReceiverExecuter.zero(item.getDiscount())).movePointLeft(2)
				.setScale(2, RoundingMode.HALF_UP);
		BigDecimal net = sub.subtract(discount);
		BigDecimal tax = net.multiply(AddPayableWithoutReceiverExecuter.zero(item.getTaxRate())).movePointLeft(2)
				.setScale(2, RoundingMode.HALF_UP);
		item.setApSub(sub);
		item.setApDiscount(discount);
		item.setApNet(net);
		item.setApTax(tax);
		item.setApTotal(net.add(tax));
		item.setApOpen(net);
	}

	/** Each item account (the payable's debit account when none) with its items' net. */
	static Map<String, BigDecimal> debits(AccountsPayable ap) {
		// LinkedHashMap keeps accounts in first-seen order, and items sharing an account are
		// summed, e.g. items of 10.00 and 5.00 on one account give 15.00.
		Map<String, BigDecimal> debits = new LinkedHashMap<String, BigDecimal>();
		for (AccountsPayableItem item : ap.getAccountsPayableItems()) {
			String account = BB2Util.isEmptyString(item.getAccountNumber()) ? ap.getDebitAccount() : item.getAccountNumber();
			BigDecimal net = AddPayableWithoutReceiverExecuter.zero(item.getApNet());
			debits.put(account, debits.containsKey(account) ? debits.get(account).add(net) : net);
		}
		return debits;
	}

	private static boolean same(Map<String, BigDecimal> a, Map<String, BigDecimal> b) {
		// Maps with different account sets differ at once; otherwise each amount is compared by
		// value, so 5.0 and 5.00 count as equal.
		if (!a.keySet().equals(b.keySet())) {
			return false;
		}
		for (Map.Entry<String, BigDecimal> e : a.entrySet()) {
			if (e.getValue().compareTo(b.get(e.getKey())) != 0) {
				return false;
			}
		}
		return true;
	}

	@Override
	public Object execute() throws BizException {
		try {
			// The old posting is voided only when a new one will be saved, and before the payable
			// update, so the old transaction is gone before its replacement is posted.
			if (gl != null && oldGl != null) {
				new VoidGlTransactionExecuter(oldGl.getTransactionNumber(), Constant.GLApprovedType.APDM, getAccount())
						.execute();
			}
			new AccountAPDao(getAccount()).updateAPByPo(ap);
			if (gl != null) {
				ServerAccountingUtil.saveGeneralLedger(gl, getAccount());
			}
			return ap.getApNumber();
		} catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNT_PAYABLE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
