/*
 * The constructor does all the work through static helpers that take the calling Executer, so they
 * can append checks to it and read its account and user. prepare builds the receivable with its
 * items and totals, margins adds costs and margins, invoiceGL builds the balancing ledger
 * transaction, and add places each ledger line. A credit-memo flag negates every amount, which
 * also moves each ledger line to the other side. execute saves the receivable first and then the
 * ledger transaction.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountARDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.dao.TaxAccountDao;
import bb.access.po.AccountingSettings;
import bb.access.po.AccountsReceivable;
import bb.access.po.AccountsReceivableItem;
import bb.access.po.GeneralLedger;
import bb.access.po.PVFactory;
import bb.biz.CommonUtil;
import bb.biz.Executer;
import bb.biz.acc.ServerAccountingUtil;
import bb.biz.acc.checker.AccountNumberExistChecker;
import bb.biz.acc.checker.NewARNumberFilter;
import bb.biz.addr.checker.AddressIdExistChecker;
import bb.biz.common.NotEmptyCollectionChecker;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.AccountsReceivableItemPK;
import bb.common.AccountsReceivableVO;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common.TermVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Adds an invoice made by hand, without a shipper: its items priced by quantity, list price and
 * discount (percent), its tax and freight as given, its margins over its items' costs, numbered
 * as invoices are, due by its terms, and its ledger transaction debiting the receivable account with the total and crediting its
 * income account (the company's business income when none is given), the outbound freight and the
 * sales tax accounts. Returns the invoice number.
 */
public class AddInvoiceWithoutShipperExecuter extends Executer {

	private AccountsReceivable ar;

	private GeneralLedger gl;

	public AddInvoiceWithoutShipperExecuter(AccountsReceivableVO vo, BB2Account account) throws BizException {
		super(account);
		ar = prepare(this, vo, false);
		gl = invoiceGL(this, ar, false);
	}

	/**
	 * Checks a hand-made invoice or credit memo, numbers it and fills its items and totals.
	 */
	static AccountsReceivable prepare(Executer executer, AccountsReceivableVO vo, boolean creditMemo) throws BizException {
		BB2Account account = executer.getAccount();
		executer.append(new NotNullChecker("ACCOUNT_RECEIVABLE", vo)).append(new NotEmptyStringChecker("CUSTOMER_ID", vo.getCustomerId()))
				.append(new AddressIdExistChecker("CUSTOMER_ID", vo.getCustomerId()))
				.append(new NotEmptyCollectionChecker("ITEMS", vo.getAccountsReceivableItems()));
		// The address info objects from the value object are not carried over; only the ids stay.
		AccountsReceivable ar = (AccountsReceivable) PVFactory.getInstance().getPO(vo);
		ar.setCustomerAddressInfo(null);
		ar.setShipToAddressInfo(null);
		ar.setBillToAddressInfo(null);
		// A credit memo gets its number now from AddCreditMemoWithoutInvoiceExecuter.newNumber. An
		// invoice starts with none, and the appended NewARNumberFilter sets one through
		// setInvoiceNumber.
		ar.setInvoiceNumber(creditMemo ? AddCreditMemoWithoutInvoiceExecuter.newNumber(executer) : null);
		if (!creditMemo) {
			executer.append(new NewARNumberFilter(ar, "NEW_AR_NUMBER", "setInvoiceNumber", null));
		}
		try {
			CompanySettingsDao coDao = new CompanySettingsDao(account);
			if (BB2Util.isEmptyString(ar.getCurrency())) {
				ar.setCurrency(coDao.getLocalCurrency());
			}
			if (ar.getDateInvoiced() == null) {
				ar.setDateInvoiced(new Date());
			}
			// With no income account given, the company's business income account is used, or an
			// empty string when there are no accounting settings. The chart check appended below
			// runs on whichever value results.
			if (BB2Util.isEmptyString(ar.getCreditAccount())) {
				AccountingSettings settings = coDao.getAccountingSettingsPo();
				ar.setCreditAccount(settings == null ? "" : settings.getGaBusinessIncome());
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNT_RECEIVABLE", BIZReason.FIND_DB_ERROR);
		}
		executer.append(new AccountNumberExistChecker("CHART_OF_ACCOUNT", ar.getCreditAccount()));
		ServerAccountingUtil.checkTransactionDate(ar.getDateInvoiced(), account);
		ar.setCustomerId(ar.getCustomerId().trim().toUpperCase());
		if (BB2Util.isEmptyString(ar.getBillTo())) {
			ar.setBillTo(ar.getCustomerId());
		}
		if (BB2Util.isEmptyString(ar.getCompanyUnitId())) {
			ar.setCompanyUnitId("0");
		}
		// The rate is looked up for the invoice date and currency; margins later divides by it to
		// bring nets into the company's currency.
		ar.setExchange(CommonUtil.getCurrencyExchangeRate(ar.getDateInvoiced(), ar.getCurrency(), account));
		// Every amount is made positive with abs and then multiplied by this sign, so a credit
		// memo's amounts are negative whatever sign the caller sent.
		BigDecimal sign = creditMemo ? BigDecimal.ONE.negate() : BigDecimal.ONE;
		BigDecimal sub = BigDecimal.ZERO;
		BigDecimal disc = BigDecimal.ZERO;
		BigDecimal net = BigDecimal.ZERO;
		int number = 0;
		Set<AccountsReceivableItem> items = new HashSet<AccountsReceivableItem>();
		for (Iterator<AccountsReceivableItem> it = ar.getAccountsReceivableItems().iterator(); it.hasNext();) {
			AccountsReceivableItem item = it.next();
			number++;
			// Each item is keyed by the invoice number as it stands now. It keeps its own item
			// number when it has one; otherwise it gets one made from its position, counted from 1
			// in iteration order.
			item.setPk(new AccountsReceivableItemPK(ar.getInvoiceNumber(),
					item.getPk() == null || BB2Util.isEmptyString(item.getPk().getInvoiceItemNumber())
							? BB2Util.formatIntegerNumber(number, 3) : item.getPk().getInvoiceItemNumber()));
			BigDecimal qty = zero(item.getQtyShipped());
			// Example: quantity 3, list price 10, discount 10 and tax rate 8 give subtotal 30.00,
			// discount 3.00, net 27.00, tax 2.16 and total 29.16. Discount and tax rate are
			// percentages, applied by moving the point two places left.
			BigDecimal itemSub = qty.multiply(zero(item.getListPrice())).abs().multiply(sign).setScale(2, RoundingMode.HALF_UP);
			BigDecimal itemDisc = itemSub.multiply(zero(item.getDiscount())).movePointLeft(2).setScale(2, RoundingMode.HALF_UP);
			// A non-zero net sent by the caller replaces the computed net, with its sign forced as
			// above; subtotal and discount stay the computed ones.
			BigDecimal itemNet = item.getArNet() != null && item.getArNet().signum() != 0 ? item.getArNet().abs().multiply(sign)
					: itemSub.subtract(itemDisc);
			BigDecimal itemTax = itemNet.multiply(zero(item.getTaxRate())).movePointLeft(2).setScale(2, RoundingMode.HALF_UP);
			item.setArSub(itemSub);
			item.setArDisc(itemDisc);
			item.setArNet(itemNet);
			item.setArTax(itemTax);
			item.setArTotal(itemNet.add(itemTax));
			// A new item is fully open: its open and due amounts equal its total and nothing is
			// paid.
			item.setArOpen(item.getArTotal());
			item.setDue(item.getArTotal());
			item.setPaid(BigDecimal.ZERO);
			item.setDateInvoiced(ar.getDateInvoiced());
			item.setStatus("OPEN");
			if (BB2Util.isEmptyString(item.getPartFrom())) {
				item.setPartFrom(Constant.DefaultPartFrom);
			}
			if (BB2Util.isEmptyString(item.getAccountNumber())) {
				item.setAccountNumber(ar.getCreditAccount());
			}
			sub = sub.add(itemSub);
			disc = disc.add(itemDisc);
			net = net.add(itemNet);
			items.add(item);
		}
		ar.setAccountsReceivableItems(items);
		// The grand total is the items' net plus the invoice's own tax and freight totals; item
		// taxes are stored on the items only. With the example item, tax 2.00 and freight 5.00
		// give 34.00.
		BigDecimal tax = zero(ar.getTaxTotal()).abs().multiply(sign);
		BigDecimal freight = zero(ar.getFreightTotal()).abs().multiply(sign);
		ar.setSubUnitTotal(sub);
		ar.setSubDiscountTotal(disc);
		ar.setSubNetTotal(net);
		ar.setTaxTotal(tax);
		ar.setFreightTotal(freight);
		ar.setGrandTotal(net.add(tax).add(freight));
		// Must run after the totals above, since it reads the items' nets and the sub-net total.
		margins(ar);
		ar.setArOpen(ar.getGrandTotal());
		ar.setAmountDue(ar.getGrandTotal());
		ar.setPaid(BigDecimal.ZERO);
		ar.setArPaidInvoice(BigDecimal.ZERO);
		ar.setArPaidGl(BigDecimal.ZERO);
		ar.setPaymentVariance(BigDecimal.ZERO);
		ar.setStatus("OPEN");
		if (ar.getInvoicedDate() == null) {
			ar.setInvoicedDate(new Date());
		}
		ar.setInvoicedBy(executer.getLegalName());
		ar.setOrigin(executer.getLegalName());
		ar.setAdate(new Date());
		ar.setLastChangeUser(executer.getLegalName());
		ar.setLastChangeDate(new Date());
		// The pay date is the invoice date plus the term's days, or the invoice date itself when
		// the terms value matches no term.
		TermVO term = ServerAccountingUtil.getInstance(account).getTermsByTermValue(ar.getTerms());
		Calendar pay = Calendar.getInstance();
		pay.setTime(ar.getDateInvoiced());
		if (term != null) {
			pay.add(Calendar.DATE, term.getDays());
		}
		ar.setPaydate(pay.getTime());
		return ar;
	}

	/**
	 * Sets the items' costs (zero when not given) and margins and the invoice's, as an invoice made
	 * from a shipper has them: the net in the company's currency less the quantity at average (or
	 * standard, an NA part at average) cost; a percentage of a positive net only.
	 */
	static void margins(AccountsReceivable ar) {
		BigDecimal cost = BigDecimal.ZERO;
		BigDecimal stdCost = BigDecimal.ZERO;
		BigDecimal margin = BigDecimal.ZERO;
		BigDecimal marginByStdCost = BigDecimal.ZERO;
		for (AccountsReceivableItem item : ar.getAccountsReceivableItems()) {
			item.setAvgCost(zero(item.getAvgCost()));
			item.setStdCost(zero(item.getStdCost()));
			// Net is brought into the company's currency by dividing by the exchange rate to ten
			// places, so the rate must not be zero. At rate 1, net 27.00 with quantity 3 at
			// average cost 7 gives cost 21.00, margin 6 and percent 22.22.
			BigDecimal net = zero(item.getArNet()).divide(ar.getExchange(), 10, RoundingMode.HALF_UP);
			BigDecimal itemCost = zero(item.getQtyShipped()).multiply(item.getAvgCost()).setScale(2, RoundingMode.HALF_UP);
			BigDecimal itemStdCost = zero(item.getQtyShipped())
					.multiply("NA".equalsIgnoreCase(item.getPartNumber()) ? item.getAvgCost() : item.getStdCost())
					.setScale(2, RoundingMode.HALF_UP);
			item.setMargin(net.subtract(itemCost));
			item.setMarginPercent(percent(item.getMargin(), net));
			item.setMarginByStdCost(net.subtract(itemStdCost));
			item.setMarginPercentByStdCost(percent(item.getMarginByStdCost(), net));
			cost = cost.add(itemCost);
			stdCost = stdCost.add(itemStdCost);
			margin = margin.add(item.getMargin());
			marginByStdCost = marginByStdCost.add(item.getMarginByStdCost());
		}
		// The invoice's percentages use the sub-net total as their base, so freight and tax are
		// outside both the margin and the base.
		BigDecimal net = zero(ar.getSubNetTotal()).divide(ar.getExchange(), 10, RoundingMode.HALF_UP);
		ar.setTotalCost(cost);
		ar.setTotalStdCost(stdCost);
		ar.setMargin(margin);
		ar.setMarginPercent(percent(margin, net));
		ar.setMarginByStdCost(marginByStdCost);
		ar.setMarginPercentByStdCost(percent(marginByStdCost, net));
	}

	private static BigDecimal percent(BigDecimal margin, BigDecimal net) {
		// The margin is divided to four places and then multiplied by 100: 6 over 27 gives 0.2222,
		// returned as 22.22. A zero or negative net gives 0.
		return net.signum() > 0 ? margin.divide(net, 4, RoundingMode.HALF_UP).movePointRight(2) : BigDecimal.ZERO;
	}

	/**
	 * The ledger transaction of a hand-made invoice (a credit memo's amounts are negative, so its
	 * lines come out on the other sides).
	 */
	static GeneralLedger invoiceGL(Executer executer, AccountsReceivable ar, boolean creditMemo) throws BizException {
		BB2Account account = executer.getAccount();
		GeneralLedger gl = ServerAccountingUtil.newGeneralLedger(Constant.TransactionType.O, ar.getDateInvoiced(),
				ar.getCurrency(), ar.getExchange(), ar.getCustomerId(), account);
		gl.setInvoiceNumber(ar.getInvoiceNumber());
		gl.setSalesOrderNumber(ar.getSalesOrderNumber() == null ? "" : ar.getSalesOrderNumber());
		gl.setCustomerPo(ar.getCustomerPoNumber() == null ? "" : ar.getCustomerPoNumber());
		gl.setSalesTax(ar.getTaxTotal());
		gl.setFreight(ar.getFreightTotal());
		gl.setDescription((creditMemo ? "Credit memo " : "Invoice ") + ar.getInvoiceNumber());
		String summary = gl.getDescription();
		String unit = ar.getCompanyUnitId();
		// The receivable account is chosen by currency. It is debited with the grand total, or
		// credited when the total is negative, as for a credit memo.
		String arAccount = ServerAccountingUtil.getArApAccount(ar.getCurrency(), true, account);
		executer.append(new AccountNumberExistChecker("GA_AR", arAccount));
		add(gl, ar, arAccount, ar.getGrandTotal(), true, summary);
		try {
			AccountingSettings settings = new CompanySettingsDao(account).getAccountingSettingsPo();
			// As the shipper invoices do: the tax goes to a tax account only while sales VAT is set
			// up; otherwise it stays in the income credit.
			boolean vat = settings != null && settings.getSoVAT() != null && settings.getSoVAT().trim().equals("YES");
			// Example with VAT set up: net 27.00 and tax 2.00 credit 27.00 to income and 2.00 to
			// the tax account. Without VAT, income gets 29.00 and no tax line is made.
			add(gl, ar, ar.getCreditAccount(), vat ? ar.getSubNetTotal() : ar.getSubNetTotal().add(ar.getTaxTotal()), false,
					summary);
			String freightAccount = settings == null ? null : settings.getGaOutboundFreight();
			// Freight gets its own line only when it is non-zero, falling back to the income
			// account when no outbound freight account is set.
			if (ar.getFreightTotal().signum() != 0) {
				if (BB2Util.isEmptyString(freightAccount)) {
					freightAccount = ar.getCreditAccount();
				}
				executer.append(new AccountNumberExistChecker("GA_OUTBOUND_FREIGHT", freightAccount));
				add(gl, ar, freightAccount, ar.getFreightTotal(), false, summary);
			}
			if (vat && ar.getTaxTotal().signum() != 0) {
				TaxAccountDao taxDao = new TaxAccountDao(account);
				// An account from getZeroSalesTaxAccount, when not empty, takes all the tax.
				// Otherwise the account is looked up by the rate as a percentage, tax times 100
				// over net to four places: 2.16 over 27.00 gives 8.0000.
				String taxAccount = taxDao.getZeroSalesTaxAccount();
				if (BB2Util.isEmptyString(taxAccount) && ar.getSubNetTotal().signum() != 0) {
					taxAccount = taxDao.getSalesTaxAccount(ar.getTaxTotal().movePointRight(2)
							.divide(ar.getSubNetTotal(), 4, RoundingMode.HALF_UP));
				}
				// With a zero net no rate can be computed, so the invoice is rejected unless
				// getZeroSalesTaxAccount gave an account.
				if (BB2Util.isEmptyString(taxAccount)) {
					throw new BizException("ACCOUNT_RECEIVABLE", BIZReason.NOT_FOUND_TAX_RATE_ACCOUNT);
				}
				executer.append(new AccountNumberExistChecker("TAX_ACCOUNT_NUMBER", taxAccount));
				add(gl, ar, taxAccount, ar.getTaxTotal(), false, summary);
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNT_RECEIVABLE", BIZReason.FIND_ACCOUNTING_SETTINGS_ERROR);
		}
		ServerAccountingUtil.prepareGeneralLedger(executer, gl, Constant.GLApprovedType.ARCM);
		return gl;
	}

	/** Adds a line of an amount: on its side when positive, on the other side when negative. */
	private static void add(GeneralLedger gl, AccountsReceivable ar, String accountNumber, BigDecimal amount,
			boolean debit, String summary) {
		// Zero amounts make no line, so a zero freight or tax total never produces an empty entry.
		if (amount.signum() == 0) {
			return;
		}
		// Operator precedence makes this debit == (amount > 0). A positive amount meant for the
		// debit side, or a negative amount meant for the credit side, is booked as a debit; the
		// absolute value is what gets booked.
		if (debit == amount.signum() > 0) {
			gl.getAccountDebit().add(ServerAccountingUtil.getAccountDebit(gl, ar.getCurrency(), ar.getCompanyUnitId(),
					accountNumber, amount.abs(), ar.getExchange(), summary));
		} else {
			gl.getAccountCredit().add(ServerAccountingUtil.getAccountCredit(gl, ar.getCurrency(), ar.getCompanyUnitId(),
					accountNumber, amount.abs(), ar.getExchange(), summary));
		}
	}

	static BigDecimal zero(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}

	@Override
	public Object execute() throws BizException {
		try {
			// The receivable is written before the ledger transaction; a database failure in
			// either is reported as a save error.
			new AccountARDao(getAccount()).addAR(ar);
			ServerAccountingUtil.saveGeneralLedger(gl, getAccount());
			return ar.getInvoiceNumber();
		} catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNT_RECEIVABLE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
