/*
 * Loads an open payable request and edits it in the constructor, then saves it in execute with one
 * update. The given header fields and the matching items are copied onto the request. Each matched
 * item's amounts are summed again, and then the request totals. A refused input throws a
 * BizException from the constructor, before anything is saved.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountAPDao;
import bb.access.po.AccountsPayableRequest;
import bb.access.po.AccountsPayableRequestItem;
import bb.biz.Executer;
import bb.biz.acc.checker.ARCreditAccountNumberChecker;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.AccountsPayableRequestItemVO;
import bb.common.AccountsPayableRequestVO;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Updates an open payable request: its header texts, invoice, ledger and pay dates and terms (a
 * number of days), and its items' quantities, costs, discounts, tax rates and accounts, with the
 * totals summed again (a tax set by hand is kept). Returns the request number.
 */
public class UpdateAPRExecuter extends Executer {

	private AccountsPayableRequest apr;

	public UpdateAPRExecuter(AccountsPayableRequestVO vo, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("ACCOUNT_PAYABLE_REQUEST", vo)).append(new NotEmptyStringChecker("APR_NUMBER",
				vo.getAprNumber()));
		// openRequest trims and upper-cases the number before the lookup.
		apr = openRequest(this, vo.getAprNumber());
		if (vo.getVendorInvoice() != null) {
			apr.setVendorInvoice(vo.getVendorInvoice().trim());
		}
		if (vo.getVendorInvoiceDate() != null) {
			apr.setVendorInvoiceDate(vo.getVendorInvoiceDate());
		}
		if (vo.getApGlDate() != null) {
			apr.setApGlDate(vo.getApGlDate());
		}
		// Terms win over an explicit pay date. When terms are given, the pay date is set that many
		// days after the vendor invoice date, and any pay date sent with them is ignored.
		if (BB2Util.isNotEmptyString(vo.getTerms())) {
			try {
				// Parsing to int normalises the text, so " 030 " is stored as "30". Text that is
				// not an int is refused as TERM_NOT_EXIST.
				int days = Integer.parseInt(vo.getTerms().trim());
				apr.setTerms(String.valueOf(days));
				// The day count is multiplied by a long so that large terms do not overflow int;
				// 30 days adds 2,592,000,000 ms.
				apr.setPayDate(new java.util.Date(apr.getVendorInvoiceDate().getTime() + days * 86400000L));
			} catch (NumberFormatException e) {
				throw new BizException("TERMS", BIZReason.TERM_NOT_EXIST, vo.getTerms());
			}
		} else if (vo.getPayDate() != null) {
			apr.setPayDate(vo.getPayDate());
		}
		// Comments, notes and bp are replaced outright, so a null clears them. Batch and vendor
		// package, below, keep the stored value on null.
		apr.setComments(vo.getComments());
		apr.setNotes(vo.getNotes());
		apr.setBp(vo.getBp());
		apr.setBatch(vo.getBatch() == null ? apr.getBatch() : vo.getBatch());
		apr.setVendorPackage(vo.getVendorPackage() == null ? apr.getVendorPackage() : vo.getVendorPackage());
		if (vo.getAccountsPayableRequestItems() != null) {
			for (AccountsPayableRequestItemVO itemVo : vo.getAccountsPayableRequestItems()) {
				// Items are matched by item number, ignoring case. A VO item with no match on the
				// request is skipped without error.
				AccountsPayableRequestItem item = find(apr, itemVo.getPk().getAprItemNumber());
				if (item == null) {
					continue;
				}
				// A blank account keeps the item's account. A given account is checked as a credit
				// account under the DEBIT_ACCOUNT field and is stored trimmed.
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
				// Amounts are summed again for every matched item, from the values now on the
				// item, even when no quantity, cost, discount or rate was sent.
				amounts(item);
			}
		}
		apr.setVendorTotal(vo.getVendorTotal());
		// The request totals are rebuilt from the items; a null freight keeps the stored freight.
		AddPayableRequestWithoutReceiverExecuter.totals(apr, vo.getApFreight() == null ? apr.getApFreight() : vo.getApFreight());
		// A tax set by hand ("X" in any case, with an amount) replaces the tax the totals just
		// gave. For example, net 100.00, tax 7.50 and freight 10.00 give a total, open and due of
		// 117.50.
		if ("X".equalsIgnoreCase(vo.getApTaxSet()) && vo.getApTax() != null) {
			apr.setApTaxSet("X");
			apr.setApTax(vo.getApTax());
			apr.setApTotal(apr.getApNet().add(apr.getApTax()).add(apr.getApFreight()));
			apr.setApOpen(apr.getApTotal());
			apr.setDue(apr.getApTotal());
		}
	}

	/** The open payable request of the number; refused otherwise. */
	static AccountsPayableRequest openRequest(Executer executer, String aprNumber) throws BizException {
		AccountsPayableRequest apr;
		try {
			// A database error becomes FIND_AP_ERROR, a missing request becomes AP_NOT_EXIST, and
			// any status other than OPEN (ignoring case) becomes AP_NOT_OPEN.
			apr = new AccountAPDao(executer.getAccount()).getAPRPoByPk(aprNumber.trim().toUpperCase());
		} catch (DBAccessException e) {
			throw new BizException(e, "APR_NUMBER", BIZReason.FIND_AP_ERROR);
		}
		if (apr == null) {
			throw new BizException("APR_NUMBER", BIZReason.AP_NOT_EXIST, aprNumber);
		}
		if (!"OPEN".equalsIgnoreCase(apr.getStatus())) {
			throw new BizException("APR_NUMBER", BIZReason.AP_NOT_OPEN, aprNumber);
		}
		return apr;
	}

	private static AccountsPayableRequestItem find(AccountsPayableRequest apr, String itemNumber) {
		for (AccountsPayableRequestItem item : apr.getAccountsPayableRequestItems()) {
			if (item.getPk().getAprItemNumber().equalsIgnoreCase(itemNumber)) {
				return item;
			}
		}
		return null;
	}

	private static void amounts(AccountsPayableRequestItem item) {
		// Every step is rounded to cents, half-up. For example, qty 3 at cost 2.505 gives sub
		// 7.52, and a discount of 10 gives 0.75, since movePointLeft(2) turns the percentage into
		// a fraction. Net is then 6.77, a tax rate of 8 gives 0.54, and the total is 7.31.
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
		// The open amount is the net with tax left out: 6.77 in the example above.
		item.setApOpen(net);
	}

	@Override
	public Object execute() throws BizException {
		try {
			new AccountAPDao(getAccount()).updateAPRByPo(apr);
			return apr.getAprNumber();
		} catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNT_PAYABLE_REQUEST", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
