/*
 * The constructor loads the invoice. It rejects a missing invoice, one whose number starts with
 * the credit memo prefix and a cancelled one. It then builds the credit memo and its ledger
 * transaction in memory: the invoice is converted to a value object and back, and the result is
 * renumbered, negated and reset along with its items. execute adds the memo and then saves the
 * ledger transaction, returning the memo as a value object. A database failure in either step is
 * reported as one save error.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountARDao;
import bb.access.po.AccountsReceivable;
import bb.access.po.AccountsReceivableItem;
import bb.access.po.GeneralLedger;
import bb.access.po.PVFactory;
import bb.biz.Executer;
import bb.biz.acc.ServerAccountingUtil;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.AccountsReceivableItemPK;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Credits a whole invoice back: a credit memo (numbered as credit memos are) copying the invoice
 * and its items with every amount negated, referring to the invoice and carrying the remark, and
 * its ledger transaction reversing the invoice's income, freight, tax and receivable at the
 * invoice's rate. A cancelled invoice or a credit memo cannot be credited. Returns the credit
 * memo.
 */
public class AddCreditMemoExecuter extends Executer {

	private AccountsReceivable cm;

	private GeneralLedger gl;

	public AddCreditMemoExecuter(String invoiceNumber, String remark, BB2Account account) throws BizException {
		super(account);
		append(new NotEmptyStringChecker("INVOICE_NUMBER", invoiceNumber));
		AccountsReceivable ar;
		try {
			// The number is trimmed for the lookup; the error messages quote it as given.
			ar = new AccountARDao(account).getARPoByPk(invoiceNumber.trim());
		} catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNT_RECEIVABLE", BIZReason.FIND_INVOICE_ERROR);
		}
		// The prefix test is done on the upper-cased stored number, and a credit memo gets the
		// same not-exist reason as a missing invoice.
		if (ar == null || ar.getInvoiceNumber().toUpperCase().startsWith(Constant.Prefix.CM)) {
			throw new BizException("INVOICE_NUMBER", BIZReason.INVOICE_NOT_EXIST, invoiceNumber);
		}
		if ("CANCELLED".equalsIgnoreCase(ar.getStatus())) {
			throw new BizException("INVOICE_NUMBER", BIZReason.INVOICE_NOT_OPEN, invoiceNumber);
		}
		// The number is taken before the items are rekeyed, since their new keys use it.
		String number = AddCreditMemoWithoutInvoiceExecuter.newNumber(this);
		// Fields not reset below carry over from the invoice as stored.
		cm = (AccountsReceivable) PVFactory.getInstance().getPO(PVFactory.getInstance().getVO(ar));
		cm.setInvoiceNumber(number);
		// Boilerplates, address info and, below, each item's manufacturer set are replaced with
		// empty values rather than taken from the invoice.
		cm.setBoilerplates(new HashSet());
		cm.setCustomerAddressInfo(null);
		cm.setShipToAddressInfo(null);
		cm.setBillToAddressInfo(null);
		// reldoc holds the invoice number as stored, linking the memo back to it.
		cm.setReldoc(ar.getInvoiceNumber());
		cm.setInvoiceComments(remark == null ? "" : remark);
		cm.setDateInvoiced(new Date());
		ServerAccountingUtil.checkTransactionDate(cm.getDateInvoiced(), account);
		// Each total is the invoice's value negated, with null taken as zero: a grand total of
		// 250.00 gives -250.00, and the open and due amounts are set equal to it.
		cm.setSubUnitTotal(negate(ar.getSubUnitTotal()));
		cm.setSubDiscountTotal(negate(ar.getSubDiscountTotal()));
		cm.setSubNetTotal(negate(ar.getSubNetTotal()));
		cm.setTaxTotal(negate(ar.getTaxTotal()));
		cm.setFreightTotal(negate(ar.getFreightTotal()));
		cm.setGrandTotal(negate(ar.getGrandTotal()));
		cm.setArOpen(cm.getGrandTotal());
		cm.setAmountDue(cm.getGrandTotal());
		cm.setTotalCost(negate(ar.getTotalCost()));
		cm.setTotalStdCost(negate(ar.getTotalStdCost()));
		cm.setMargin(negate(ar.getMargin()));
		cm.setMarginByStdCost(negate(ar.getMarginByStdCost()));
		// Payment fields are zeroed or cleared, so the memo starts with nothing paid.
		cm.setPaid(BigDecimal.ZERO);
		cm.setArPaidInvoice(BigDecimal.ZERO);
		cm.setArPaidGl(BigDecimal.ZERO);
		cm.setPaymentVariance(BigDecimal.ZERO);
		cm.setPaymentVarianceGL("");
		cm.setDatePaid(null);
		cm.setCheckNo("");
		cm.setBillAndHold("");
		cm.setStatus("OPEN");
		cm.setInvoicedDate(new Date());
		cm.setInvoicedBy(getLegalName());
		cm.setOrigin(getLegalName());
		cm.setAdate(new Date());
		cm.setLastChangeUser(getLegalName());
		cm.setLastChangeDate(new Date());
		Set<AccountsReceivableItem> items = new HashSet<AccountsReceivableItem>();
		// Each copied item is rekeyed to the memo number, keeping its item number. Its amounts are
		// negated and its open and due set to the negated total, so an arTotal of 40 gives -40
		// open and due.
		for (Iterator<AccountsReceivableItem> it = cm.getAccountsReceivableItems().iterator(); it.hasNext();) {
			AccountsReceivableItem item = it.next();
			item.setPk(new AccountsReceivableItemPK(number, item.getPk().getInvoiceItemNumber()));
			item.setArSub(negate(item.getArSub()));
			item.setArDisc(negate(item.getArDisc()));
			item.setArNet(negate(item.getArNet()));
			item.setArTax(negate(item.getArTax()));
			item.setArTotal(negate(item.getArTotal()));
			item.setArOpen(item.getArTotal());
			item.setDue(item.getArTotal());
			item.setPaid(BigDecimal.ZERO);
			item.setMargin(negate(item.getMargin()));
			item.setMarginByStdCost(negate(item.getMarginByStdCost()));
			item.setDateInvoiced(cm.getDateInvoiced());
			item.setStatus("OPEN");
			item.setAccountsReceivableItemManufacturer(new HashSet());
			items.add(item);
		}
		// The rekeyed items replace the memo's item set as a newly built set.
		cm.setAccountsReceivableItems(items);
		// The invoice's credit account is used when the copy has none; blank text counts as none.
		if (cm.getCreditAccount() == null || cm.getCreditAccount().trim().length() == 0) {
			cm.setCreditAccount(ar.getCreditAccount());
		}
		// Built from the finished memo, so it must come after all the amounts are negated; the
		// true flag matches the one AddCreditMemoWithoutInvoiceExecuter passes.
		gl = AddInvoiceWithoutShipperExecuter.invoiceGL(this, cm, true);
	}

	/**
	 * Null becomes zero rather than staying null.
	 */
	private static BigDecimal negate(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value.negate();
	}

	@Override
	public Object execute() throws BizException {
		try {
			// The memo is added before its ledger transaction is saved.
			new AccountARDao(getAccount()).addAR(cm);
			ServerAccountingUtil.saveGeneralLedger(gl, getAccount());
			return PVFactory.getInstance().getVO(cm);
		} catch (DBAccessException e) {
			throw new BizException(e, "CREDIT_MEMO", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
