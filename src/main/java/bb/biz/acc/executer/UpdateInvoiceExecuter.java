/*
 * The constructor does all the work in memory. It loads the receivable, copies the header fields,
 * works out a due date from new terms and matches the input items to the stored ones by key. If
 * any amount moved, it also rebuilds the totals and a new ledger posting. Execute then voids the
 * old posting, updates the receivable, deletes the removed items and saves the new posting, in
 * that order. The ar, oldGl, gl and removed fields carry this prepared state into execute; gl
 * stays null when no amount changed.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountARDao;
import bb.access.dao.AccountGLDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.dao.TaxAccountDao;
import bb.access.po.AccountCredit;
import bb.access.po.AccountDebit;
import bb.access.po.AccountingSettings;
import bb.access.po.AccountsReceivable;
import bb.access.po.AccountsReceivableItem;
import bb.access.po.GeneralLedger;
import bb.biz.Executer;
import bb.biz.acc.ServerAccountingUtil;
import bb.biz.acc.checker.AccountNumberExistChecker;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.AccountsReceivableItemVO;
import bb.common.AccountsReceivableVO;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common.TaxAccountVO;
import bb.common.TermVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Saves the changes to an invoice (or credit memo): its terms and due date, shipping, references,
 * comments and notes, its freight, and the descriptions, comments, serials, shipped quantities,
 * prices and discounts of its items; the items taken out of it are removed. When the amounts
 * change, the items, totals and margins are worked out again and its ledger transaction is voided
 * and posted again (for an invoice of shipped items, with the cost lines it had). A cancelled
 * invoice is refused.
 */
public class UpdateInvoiceExecuter extends Executer {

	/**
	 * Protected so that UpdateCreditMemoExecuter can check the number and build its result from
	 * the record.
	 */
	protected AccountsReceivable ar;

	/**
	 * The posting to void. It stays null when no amount changed, and for a shipment invoice when
	 * no old posting is found.
	 */
	private GeneralLedger oldGl;

	/**
	 * The new posting; when it is null, execute makes no ledger change.
	 */
	private GeneralLedger gl;

	/**
	 * Stored items missing from the input, to be deleted in execute.
	 */
	private Set<AccountsReceivableItem> removed = new HashSet<AccountsReceivableItem>();

	public UpdateInvoiceExecuter(AccountsReceivableVO vo, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("ACCOUNT_RECEIVABLE", vo)).append(new NotEmptyStringChecker("INVOICE_NUMBER", vo.getInvoiceNumber()));
		try {
			ar = new AccountARDao(account).getARPoByPk(vo.getInvoiceNumber().trim());
		} catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNT_RECEIVABLE", BIZReason.FIND_INVOICE_ERROR);
		}
		if (ar == null) {
			throw new BizException("INVOICE_NUMBER", BIZReason.INVOICE_NOT_EXIST, vo.getInvoiceNumber());
		}
		if ("CANCELLED".equalsIgnoreCase(ar.getStatus())) {
			throw new BizException("INVOICE_NUMBER", BIZReason.INVOICE_NOT_OPEN, vo.getInvoiceNumber());
		}
		// The old terms are kept to decide below whether the due date must be worked out again.
		String oldTerms = ar.getTerms();
		// These fields are copied as given, so a null in the input clears the stored value; only
		// ship-to and bill-to keep their stored value when the input is empty.
		ar.setTerms(vo.getTerms());
		ar.setTracking(vo.getTracking());
		ar.setCarrier(vo.getCarrier());
		ar.setCarrierAcct(vo.getCarrierAcct());
		ar.setShipVia(vo.getShipVia());
		ar.setCustomerPoNumber(vo.getCustomerPoNumber());
		ar.setContact(vo.getContact());
		ar.setRequestor(vo.getRequestor());
		ar.setSalesman(vo.getSalesman());
		ar.setSalesCodeId(vo.getSalesCodeId());
		ar.setBp(vo.getBp());
		ar.setChangeOrder(vo.getChangeOrder());
		ar.setCoComments(vo.getCoComments());
		ar.setInvoiceComments(vo.getInvoiceComments());
		ar.setInvoiceNotes(vo.getInvoiceNotes());
		ar.setIncoterm(vo.getIncoterm());
		ar.setIncotermPlacePort(vo.getIncotermPlacePort());
		ar.setFreightBill(vo.getFreightBill());
		ar.setFreightWho(vo.getFreightWho());
		ar.setLanguage(vo.getLanguage());
		ar.setProductSaleDate(vo.getProductSaleDate());
		ar.setRemitId(vo.getRemitId());
		if (BB2Util.isNotEmptyString(vo.getShipTo())) {
			ar.setShipTo(vo.getShipTo());
		}
		if (BB2Util.isNotEmptyString(vo.getBillTo())) {
			ar.setBillTo(vo.getBillTo());
		}
		// A given due date wins. Otherwise the due date is worked out again only when the terms
		// changed to a non-empty value; for example, 30-day terms give a due date 30 days after
		// the invoice date.
		if (vo.getPaydate() != null) {
			ar.setPaydate(vo.getPaydate());
		} else if (!BB2Util.isEmptyString(ar.getTerms()) && !ar.getTerms().equals(oldTerms)) {
			TermVO term = ServerAccountingUtil.getInstance(account).getTermsByTermValue(ar.getTerms());
			// Unknown terms or a missing invoice date leave the due date as it was.
			if (term != null && ar.getDateInvoiced() != null) {
				Calendar pay = Calendar.getInstance();
				pay.setTime(ar.getDateInvoiced());
				pay.add(Calendar.DATE, term.getDays());
				ar.setPaydate(pay.getTime());
			}
		}
		// A freight that is given and different counts as an amount change by itself; a null
		// freight in the input never does.
		boolean amounts = changed(ar.getFreightTotal(), vo.getFreightTotal());
		// When the input has no items, the stored items are left alone and none are removed, so an
		// empty list does not clear the invoice.
		if (vo.getAccountsReceivableItems() != null && !vo.getAccountsReceivableItems().isEmpty()) {
			Set<AccountsReceivableItem> kept = new HashSet<AccountsReceivableItem>();
			for (AccountsReceivableItemVO itemVo : vo.getAccountsReceivableItems()) {
				// Each input item is compared with every stored item by key. Input items with no
				// key or no match are ignored, so no new lines can be added here.
				for (Iterator<AccountsReceivableItem> it = ar.getAccountsReceivableItems().iterator(); it.hasNext();) {
					AccountsReceivableItem item = it.next();
					if (itemVo.getPk() != null && item.getPk().equals(itemVo.getPk())) {
						kept.add(item);
						// The text fields are copied even when the amounts stay the same.
						item.setDescription(itemVo.getDescription());
						item.setInvoiceComments(itemVo.getInvoiceComments());
						item.setInvoicePrivateNotes(itemVo.getInvoicePrivateNotes());
						item.setSerial(itemVo.getSerial());
						// Amounts are worked out again only for items whose quantity, price or
						// discount moved. A null input keeps the stored value, so a new price
						// alone keeps the stored quantity and discount.
						if (changed(item.getQtyShipped(), itemVo.getQtyShipped()) || changed(item.getListPrice(), itemVo.getListPrice())
								|| changed(item.getDiscount(), itemVo.getDiscount())) {
							item.setQtyShipped(itemVo.getQtyShipped() != null ? itemVo.getQtyShipped() : item.getQtyShipped());
							item.setListPrice(itemVo.getListPrice() != null ? itemVo.getListPrice() : item.getListPrice());
							item.setDiscount(itemVo.getDiscount() != null ? itemVo.getDiscount() : item.getDiscount());
							amounts(item);
							amounts = true;
						}
					}
				}
			}
			// the items removed in the update window
			removed.addAll(ar.getAccountsReceivableItems());
			// Every stored item that was not matched is removed from the invoice in memory here,
			// and from the database in execute.
			removed.removeAll(kept);
			ar.getAccountsReceivableItems().removeAll(removed);
			// A removed item also counts as an amount change, since the totals lose its lines.
			amounts = amounts || !removed.isEmpty();
		}
		if (amounts) {
			// A null freight keeps the stored freight total.
			totals(vo.getFreightTotal() == null ? ar.getFreightTotal() : vo.getFreightTotal());
			// An invoice without a shipper number gets its posting from
			// AddInvoiceWithoutShipperExecuter, with the credit memo flag taken from the number's
			// prefix. A shipment invoice goes through shipmentGL so that it keeps its cost lines.
			if (BB2Util.isEmptyString(ar.getShipperNumber())) {
				oldGl = ServerAccountingUtil.getInstance(account).getARGeneralLedgerWithoutGdGc(ar.getInvoiceNumber());
				gl = AddInvoiceWithoutShipperExecuter.invoiceGL(this, ar,
						ar.getInvoiceNumber().toUpperCase().startsWith(Constant.Prefix.CM));
			} else {
				shipmentGL();
			}
		}
		ar.setLastChangeUser(getLegalName());
		ar.setLastChangeDate(new Date());
	}

	/** Whether a value is given and differs from the one stored. */
	private static boolean changed(BigDecimal stored, BigDecimal value) {
		// BigDecimal.compareTo ignores scale, so 5.0 against a stored 5.00 is no change.
		return value != null && AddInvoiceWithoutShipperExecuter.zero(stored).compareTo(value) != 0;
	}

	/** The item's amounts from its shipped quantity, price, discount and tax rate (percents). */
	private static void amounts(AccountsReceivableItem item) {
		// Each step is rounded to cents on its own. Example: 3 shipped at 10.005 gives a sub of
		// 30.02 (from 30.015). A 10 percent discount is 3.00, the net is 27.02, a 5 percent tax is
		// 1.35 (from 1.351), and the total is 28.37.
		BigDecimal sub = AddInvoiceWithoutShipperExecuter.zero(item.getQtyShipped())
				.multiply(AddInvoiceWithoutShipperExecuter.zero(item.getListPrice())).setScale(2, RoundingMode.HALF_UP);
		BigDecimal discount = sub.multiply(AddInvoiceWithoutShipperExecuter.zero(item.getDiscount())).movePointLeft(2)
				.setScale(2, RoundingMode.HALF_UP);
		BigDecimal net = sub.subtract(discount);
		BigDecimal tax = net.multiply(AddInvoiceWithoutShipperExecuter.zero(item.getTaxRate())).movePointLeft(2)
				.setScale(2, RoundingMode.HALF_UP);
		item.setArSub(sub);
		item.setArDisc(discount);
		item.setArNet(net);
		item.setArTax(tax);
		item.setArTotal(net.add(tax));
		// Open and due are both the new total less what was already paid on the item.
		item.setArOpen(item.getArTotal().subtract(AddInvoiceWithoutShipperExecuter.zero(item.getPaid())));
		item.setDue(item.getArOpen());
	}

	/** The invoice's totals and tax from its items, and the freight, less what was paid; its margins. */
	private void totals(BigDecimal freight) {
		BigDecimal sub = BigDecimal.ZERO;
		BigDecimal discount = BigDecimal.ZERO;
		BigDecimal net = BigDecimal.ZERO;
		BigDecimal tax = BigDecimal.ZERO;
		// The sums use the amounts stored on every item, so unchanged items count what they held
		// before and only changed items bring new amounts.
		for (AccountsReceivableItem item : ar.getAccountsReceivableItems()) {
			sub = sub.add(AddInvoiceWithoutShipperExecuter.zero(item.getArSub()));
			discount = discount.add(AddInvoiceWithoutShipperExecuter.zero(item.getArDisc()));
			net = net.add(AddInvoiceWithoutShipperExecuter.zero(item.getArNet()));
			tax = tax.add(AddInvoiceWithoutShipperExecuter.zero(item.getArTax()));
		}
		ar.setSubUnitTotal(sub);
		ar.setSubDiscountTotal(discount);
		ar.setSubNetTotal(net);
		ar.setTaxTotal(tax);
		ar.setFreightTotal(AddInvoiceWithoutShipperExecuter.zero(freight));
		// Example: a net of 27.02, tax of 1.35 and freight of 5 give a grand total of 33.37; with
		// 10 paid, the open and due amounts are 23.37.
		ar.setGrandTotal(net.add(tax).add(ar.getFreightTotal()));
		ar.setArOpen(ar.getGrandTotal().subtract(AddInvoiceWithoutShipperExecuter.zero(ar.getPaid())));
		ar.setAmountDue(ar.getArOpen());
		// The margins are worked out last, from the totals just set.
		AddInvoiceWithoutShipperExecuter.margins(ar);
	}

	/**
	 * A shipment invoice's posting made again as MakeInvoiceWithShipperItemsExecuter makes it: the
	 * receivable debit, the business income credit (the tax in it unless sales VAT is on), the
	 * freight and sales tax credits of the invoice as it now is, and the old posting's cost lines
	 * (the debits after the receivable, the credits after the income on neither the freight nor a
	 * sales tax account) as they were.
	 */
	private void shipmentGL() throws BizException {
		BB2Account account = getAccount();
		try {
			// The old posting is looked up by invoice number with type O. When none is found, gl
			// stays null, no new posting is made and nothing is voided.
			oldGl = new AccountGLDao(account).getGeneralLedgerPO(ar.getInvoiceNumber(), Constant.TransactionType.O);
			if (oldGl == null) {
				return;
			}
			AccountingSettings settings = new CompanySettingsDao(account).getAccountingSettingsPo();
			TaxAccountDao taxDao = new TaxAccountDao(account);
			// VAT counts as on only for the trimmed value YES, compared case-sensitively.
			boolean vat = settings.getSoVAT() != null && settings.getSoVAT().trim().equals("YES");
			String summary = "";
			// The summary text comes from the old debit line numbered 1, the receivable line.
			for (Object line : oldGl.getAccountDebit()) {
				if (((AccountDebit) line).getPk().getItemNumber().intValue() == 1) {
					summary = ((AccountDebit) line).getDescription();
				}
			}
			// The new header takes its date, currency, rate and customer from the invoice as it is
			// now, and its batch, shipper, order and description from the old posting.
			gl = ServerAccountingUtil.newGeneralLedger(Constant.TransactionType.O, ar.getDateInvoiced(), ar.getCurrency(),
					ar.getExchange(), ar.getCustomerId(), account);
			gl.setBatch(oldGl.getBatch());
			gl.setInvoiceNumber(ar.getInvoiceNumber());
			gl.setShipperNumber(oldGl.getShipperNumber());
			gl.setSalesOrderNumber(oldGl.getSalesOrderNumber());
			gl.setDiscount(ar.getSubDiscountTotal());
			gl.setSalesTax(ar.getTaxTotal());
			gl.setFreight(ar.getFreightTotal());
			gl.setDescription(oldGl.getDescription());
			// The receivable line is debited with the full grand total.
			gl.getAccountDebit().add(ServerAccountingUtil.getAccountDebit(gl, ar.getCurrency(), ar.getCompanyUnitId(),
					ServerAccountingUtil.getArApAccount(ar.getCurrency(), true, account), ar.getGrandTotal(), ar.getExchange(), summary));
			// Income is the grand total less freight, and less tax only when VAT is on; otherwise
			// the tax stays inside income. Example: a grand total of 33.37 with freight of 5 and
			// tax of 1.35 gives 27.02 with VAT on and 28.37 with it off.
			gl.getAccountCredit().add(ServerAccountingUtil.getAccountCredit(gl, ar.getCurrency(), ar.getCompanyUnitId(),
					settings.getGaBusinessIncome(), ar.getGrandTotal().subtract(ar.getFreightTotal())
							.subtract(vat ? ar.getTaxTotal() : BigDecimal.ZERO), ar.getExchange(), summary));
			// The sales tax accounts are collected so that the old tax credits can be left out
			// below and written again from current amounts.
			Set<String> taxAccounts = new HashSet<String>();
			for (TaxAccountVO tax : taxDao.findAllSalesTaxAccount(0, 0)) {
				taxAccounts.add(tax.getAccountNumber());
			}
			for (Object line : oldGl.getAccountDebit()) {
				AccountDebit gd = (AccountDebit) line;
				if (gd.getPk().getItemNumber().intValue() != 1) {
					gl.getAccountDebit().add(ServerAccountingUtil.getAccountDebit(gl, gd.getCurrency(), gd.getCompanyUnitId(),
							gd.getAccountNumber(), gd.getOriginalDebit(), gd.getExchange(), gd.getDescription()));
				}
			}
			for (Object line : oldGl.getAccountCredit()) {
				AccountCredit gc = (AccountCredit) line;
				if (gc.getPk().getItemNumber().intValue() != 1 && !gc.getAccountNumber().equals(settings.getGaOutboundFreight())
						&& !taxAccounts.contains(gc.getAccountNumber())) {
					gl.getAccountCredit().add(ServerAccountingUtil.getAccountCredit(gl, gc.getCurrency(), gc.getCompanyUnitId(),
							gc.getAccountNumber(), gc.getOriginalCredit(), gc.getExchange(), gc.getDescription()));
				}
			}
			// Freight is credited only when it is non-zero, and only then is its account checked
			// for existence.
			if (ar.getFreightTotal().signum() != 0) {
				append(new AccountNumberExistChecker("GA_OUTBOUND_FREIGHT", settings.getGaOutboundFreight()));
				gl.getAccountCredit().add(ServerAccountingUtil.getAccountCredit(gl, ar.getCurrency(), ar.getCompanyUnitId(),
						settings.getGaOutboundFreight(), ar.getFreightTotal(), ar.getExchange(), summary));
			}
			// the tax by rate, or all of it on the one sales tax account when there is one
			Map<BigDecimal, BigDecimal> taxes = new TreeMap<BigDecimal, BigDecimal>();
			for (AccountsReceivableItem item : ar.getAccountsReceivableItems()) {
				// Rates are rounded to four places, so 8.12345 and 8.1235 share one entry. Tax is
				// gathered only for positive rates and only when VAT is on, and the TreeMap keeps
				// the credit lines in ascending rate order.
				BigDecimal rate = AddInvoiceWithoutShipperExecuter.zero(item.getTaxRate()).setScale(4, RoundingMode.HALF_UP);
				if (vat && rate.signum() > 0) {
					taxes.put(rate, AddInvoiceWithoutShipperExecuter.zero(taxes.get(rate))
							.add(AddInvoiceWithoutShipperExecuter.zero(item.getArTax())));
				}
			}
			String oneAccount = taxDao.getZeroSalesTaxAccount();
			// When a single zero-rate sales tax account exists, the split by rate is replaced by
			// the whole tax total under key zero. This happens only when some tax was gathered
			// above, so with VAT off no tax line is added.
			if (!taxes.isEmpty() && oneAccount != null) {
				taxes.clear();
				taxes.put(BigDecimal.ZERO, ar.getTaxTotal());
			}
			for (Map.Entry<BigDecimal, BigDecimal> tax : taxes.entrySet()) {
				// Each rate's account is looked up by its rate unless the single account applies.
				// Every tax account used is checked for existence.
				String taxAccount = oneAccount != null ? oneAccount : taxDao.getSalesTaxAccount(tax.getKey());
				append(new AccountNumberExistChecker("TAX_ACCOUNT_NUMBER", taxAccount));
				gl.getAccountCredit().add(ServerAccountingUtil.getAccountCredit(gl, ar.getCurrency(), ar.getCompanyUnitId(),
						taxAccount, tax.getValue(), ar.getExchange(), summary));
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "GENERAL_LEDGER", BIZReason.FIND_GENERAL_LEDGER_ERROR);
		}
		// Preparation runs after all the lines are in place. The early return when no old posting
		// exists skips it.
		ServerAccountingUtil.prepareGeneralLedger(this, gl, Constant.GLApprovedType.ARCM);
	}

	@Override
	public Object execute() throws BizException {
		try {
			// The old posting is voided only when a new one replaces it, and before the receivable
			// is written.
			if (gl != null && oldGl != null) {
				new VoidGlTransactionExecuter(oldGl.getTransactionNumber(), Constant.GLApprovedType.ARCM, getAccount())
						.execute();
			}
			new AccountARDao(getAccount()).updateARPo(ar);
			// The removed items are deleted one at a time, after the receivable update.
			for (AccountsReceivableItem item : removed) {
				new AccountARDao(getAccount()).delete(item);
			}
			// The new posting is saved last, after the receivable whose amounts it carries.
			if (gl != null) {
				ServerAccountingUtil.saveGeneralLedger(gl, getAccount());
			}
			// Always null here; UpdateCreditMemoExecuter returns its own result instead.
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNT_RECEIVABLE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
