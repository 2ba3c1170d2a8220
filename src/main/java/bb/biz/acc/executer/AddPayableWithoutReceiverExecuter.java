/*
 * Builds a payable and its ledger transaction in memory during construction, then writes both in
 * execute, payable first. The constructor validates the agent, creates the header with newPayable
 * and attaches a single tax-inclusive item. It then fills the totals and hands a one-entry map of
 * debit account to net amount to payableGL. payableGL adds the freight and tax lines and the
 * balancing payable-account line. newPayable, totals and payableGL are package-level so other
 * executers can reuse them, and zero is the null-to-zero helper the request executer also calls.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountAPDao;
import bb.access.dao.AddressDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.dao.TaxAccountDao;
import bb.access.po.AccountingSettings;
import bb.access.po.AccountsPayable;
import bb.access.po.AccountsPayableItem;
import bb.access.po.GeneralLedger;
import bb.biz.CommonUtil;
import bb.biz.Executer;
import bb.biz.acc.ServerAccountingUtil;
import bb.biz.acc.checker.AccountNumberExistChecker;
import bb.biz.acc.checker.NewAPNumberFilter;
import bb.biz.addr.checker.AddressIdExistChecker;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.AccountsPayableItemPK;
import bb.common.AddPayableWithoutReceiverAgent;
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
 * Adds a payable for a vendor invoice with no receiver (an expense): one item for the vendor's
 * amount, which includes the tax at the rate given, in the vendor's currency, and its ledger
 * transaction debiting the account given with the net and the purchase tax account with the tax
 * (while purchase VAT is on; else the account given takes the tax too), and crediting the payable
 * account with the total. Returns the payable number.
 */
public class AddPayableWithoutReceiverExecuter extends Executer {

	/**
	 * The payable and its ledger transaction are both complete after construction; execute only
	 * saves them.
	 */
	private AccountsPayable ap;

	private GeneralLedger gl;

	public AddPayableWithoutReceiverExecuter(AddPayableWithoutReceiverAgent agent, BB2Account account) throws BizException {
		super(account);
		// Besides the vendor and amount checks, the given debit account must be an existing
		// account number.
		append(new NotNullChecker("AGENT", agent)).append(new NotEmptyStringChecker("VENDOR_ID", agent.getVendorId()))
				.append(new AddressIdExistChecker("VENDOR_ID", agent.getVendorId()))
				.append(new NotNullChecker("VENDOR_AMOUNT", agent.getVendorAmount()))
				.append(new AccountNumberExistChecker("DEBIT_ACCOUNT", agent.getDebitAccount()));
		// The ledger date falls back from the AP GL date to the transaction date. The agent's
		// company unit is carried into the payable and, through add, into every ledger line.
		ap = newPayable(this, agent.getVendorId(), agent.getVendorInvoice(), agent.getInvoiceDate(),
				agent.getAPGLDate() != null ? agent.getAPGLDate() : agent.getTransactionDate(), agent.getCompanyUnitId());
		// The number filter is appended after newPayable with the setter name "setApNumber";
		// newPayable itself leaves numbering to the caller.
		append(new NewAPNumberFilter(ap, "NEW_AP_NUMBER", "setApNumber", null));
		ap.setBatch(agent.getBatchNumber());
		ap.setDebitAccount(agent.getDebitAccount());
		ap.setComments(agent.getDescription());
		BigDecimal rate = agent.getTaxRate() == null ? BigDecimal.ZERO : agent.getTaxRate();
		BigDecimal total = agent.getVendorAmount();
		// This is the same tax back-out as in the request executer; for example, 113.00 at 13%
		// gives 100.00 net and 13.00 tax. A null rate gives net = total and no tax line.
		BigDecimal net = total.divide(BigDecimal.ONE.add(rate.movePointLeft(2)), 2, RoundingMode.HALF_UP);
		AccountsPayableItem item = new AccountsPayableItem();
		item.setPk(new AccountsPayableItemPK(ap.getApNumber(), "001"));
		item.setDescription(agent.getDescription());
		item.setQuantity(BigDecimal.ONE);
		item.setQtyReceived(BigDecimal.ONE);
		item.setCost(net);
		item.setTaxRate(rate);
		item.setApSub(net);
		item.setApNet(net);
		item.setApTax(total.subtract(net));
		item.setApTotal(total);
		// The item is charged to the given debit account, the same one that takes the ledger debit
		// below.
		item.setAccountNumber(agent.getDebitAccount());
		item.setStatus("OPEN");
		ap.getAccountsPayableItems().add(item);
		// Freight is zero, so the payable total equals the vendor amount.
		totals(ap, BigDecimal.ZERO);
		// A LinkedHashMap keeps insertion order, so the given account is the first key, which
		// payableGL uses for freight and for tax that is not split out.
		Map<String, BigDecimal> debits = new LinkedHashMap<String, BigDecimal>();
		debits.put(agent.getDebitAccount(), net);
		gl = payableGL(this, ap, debits, agent.getGlSummary());
	}

	/**
	 * A new open payable of the vendor's invoice, in the vendor's currency at the rate of its
	 * ledger date (today when none), numbered by the caller.
	 */
	static AccountsPayable newPayable(Executer executer, String vendorId, String vendorInvoice, Date invoiceDate, Date glDate,
			String companyUnitId) throws BizException {
		BB2Account account = executer.getAccount();
		AccountsPayable ap = new AccountsPayable();
		try {
			// The currency comes from the vendor record, else the company's local currency; unlike
			// the request helper, there is no caller-given currency.
			String currency = new AddressDao(account).getCustomerVendorOfCurrencyById(vendorId);
			ap.setCurrency(BB2Util.isEmptyString(currency) ? new CompanySettingsDao(account).getLocalCurrency() : currency);
		} catch (DBAccessException e) {
			throw new BizException(e, "VENDOR_ID", BIZReason.FIND_VENDOR_ID_ERROR);
		}
		// Today is used for a missing ledger date. The date is checked before the exchange rate
		// for that date and currency is fetched.
		ap.setApGLDate(glDate == null ? new Date() : glDate);
		ServerAccountingUtil.checkTransactionDate(ap.getApGLDate(), account);
		ap.setExchange(CommonUtil.getCurrencyExchangeRate(ap.getApGLDate(), ap.getCurrency(), account));
		ap.setVendorId(vendorId.trim().toUpperCase());
		ap.setVendorInvoice(vendorInvoice == null ? "" : vendorInvoice.trim());
		ap.setVendorInvoiceDate(invoiceDate == null ? new Date() : invoiceDate);
		// The pay date is the invoice date itself; no vendor terms are applied here.
		ap.setPayDate(ap.getVendorInvoiceDate());
		ap.setApDate(new Date());
		// An empty company unit becomes "0".
		ap.setCompanyUnitId(BB2Util.isEmptyString(companyUnitId) ? "0" : companyUnitId);
		ap.setStatus("OPEN");
		ap.setPaid(BigDecimal.ZERO);
		// The current user is recorded as origin and as last changer, with the create and change
		// dates set to now.
		ap.setOrigin(executer.getLegalName());
		ap.setAdate(new Date());
		ap.setLastChangeUser(executer.getLegalName());
		ap.setLastChangeDate(new Date());
		return ap;
	}

	/** Sums the payable's items into its totals, adding the freight. */
	static void totals(AccountsPayable ap, BigDecimal freight) {
		BigDecimal sub = BigDecimal.ZERO;
		BigDecimal discount = BigDecimal.ZERO;
		BigDecimal net = BigDecimal.ZERO;
		BigDecimal tax = BigDecimal.ZERO;
		for (AccountsPayableItem item : ap.getAccountsPayableItems()) {
			// Sub, discount, net and tax are summed with nulls as zero. Each item's due is reset
			// to its total and its paid to zero.
			sub = sub.add(zero(item.getApSub()));
			discount = discount.add(zero(item.getApDiscount()));
			net = net.add(zero(item.getApNet()));
			tax = tax.add(zero(item.getApTax()));
			item.setDue(item.getApTotal());
			item.setPaid(BigDecimal.ZERO);
		}
		ap.setApSub(sub);
		ap.setApDiscount(discount);
		ap.setApNet(net);
		ap.setApTax(tax);
		ap.setApFreight(freight == null ? BigDecimal.ZERO : freight);
		// Total = net + tax + freight, and open, vendor total and due all start at that total; for
		// example, net 100.00, tax 13.00 and no freight give 113.00 for each. Unlike the request
		// version, any vendor total already set is overwritten.
		ap.setApTotal(net.add(tax).add(ap.getApFreight()));
		ap.setApOpen(ap.getApTotal());
		ap.setVendorTotal(ap.getApTotal());
		ap.setDue(ap.getApTotal());
	}

	/**
	 * The ledger transaction of a payable: each debit account with its net amount, the freight
	 * (inbound freight account, else the first debit account) and the tax (purchase tax account),
	 * against the payable account for the total; negative amounts (a debit memo) come out on the
	 * other sides. The tax stands apart only while purchase VAT is set up; otherwise it is debited
	 * to the first debit account.
	 */
	static GeneralLedger payableGL(Executer executer, AccountsPayable ap, Map<String, BigDecimal> debits, String summary)
			throws BizException {
		BB2Account account = executer.getAccount();
		GeneralLedger gl = ServerAccountingUtil.newGeneralLedger(Constant.TransactionType.I, ap.getApGLDate(), ap.getCurrency(),
				ap.getExchange(), ap.getVendorId(), account);
		gl.setAccountsPayableNumber(ap.getApNumber());
		gl.setVendorInvoice(ap.getVendorInvoice());
		gl.setPurchaseOrderNumber(ap.getPoNumber() == null ? "" : ap.getPoNumber());
		gl.setReceiverNumber(ap.getReceiverNumber() == null ? "" : ap.getReceiverNumber());
		gl.setFreight(ap.getApFreight());
		// Without a summary the description is "Payable " followed by the payable number, and the
		// same text goes on every line.
		gl.setDescription(BB2Util.isNotEmptyString(summary) ? summary : "Payable " + ap.getApNumber());
		String text = gl.getDescription();
		// The copy keeps the caller's debits map unchanged by the freight and tax additions.
		Map<String, BigDecimal> lines = new LinkedHashMap<String, BigDecimal>(debits);
		try {
			AccountingSettings settings = new CompanySettingsDao(account).getAccountingSettingsPo();
			// Tax gets its own account only when the accounting settings exist and their purchase
			// VAT flag is "YES" in any case. Missing settings mean the tax is folded into the
			// first debit.
			boolean taxApart = settings != null && "YES".equalsIgnoreCase(settings.getPoVAT());
			// Freight goes to the inbound freight account when one is set, else to the first debit
			// account, and is added to any amount that account already has. Debits must hold at
			// least one entry whenever freight or folded tax is nonzero, because the first key is
			// taken from it.
			if (ap.getApFreight().signum() != 0) {
				String freightAccount = settings == null ? null : settings.getGaInboundFreight();
				if (BB2Util.isEmptyString(freightAccount)) {
					freightAccount = lines.keySet().iterator().next();
				}
				lines.put(freightAccount, ap.getApFreight().add(lines.containsKey(freightAccount) ? lines.get(freightAccount) : BigDecimal.ZERO));
			}
			// When tax is folded in, the first debit account takes net plus tax, for example
			// 100.00 + 13.00 = 113.00 on one line.
			if (ap.getApTax().signum() != 0 && !taxApart) {
				String first = lines.keySet().iterator().next();
				lines.put(first, lines.get(first).add(ap.getApTax()));
			} else if (ap.getApTax().signum() != 0) {
				TaxAccountDao taxDao = new TaxAccountDao(account);
				// A zero-rate purchase tax account, when defined, takes the tax. Otherwise the
				// rate is recovered as tax*100/net at four decimals (for example, 13.00*100/100.00
				// = 13.0000) and its account is looked up; with zero net no rate can be derived,
				// so that lookup is skipped.
				String taxAccount = taxDao.getZeroPurchaseTaxAccount();
				if (BB2Util.isEmptyString(taxAccount) && ap.getApNet().signum() != 0) {
					taxAccount = taxDao.getPurchaseTaxAccount(ap.getApTax().movePointRight(2).divide(ap.getApNet(), 4, RoundingMode.HALF_UP));
				}
				// When no tax account is found, construction fails with
				// NOT_FOUND_TAX_RATE_ACCOUNT.
				if (BB2Util.isEmptyString(taxAccount)) {
					throw new BizException("ACCOUNT_PAYABLE", BIZReason.NOT_FOUND_TAX_RATE_ACCOUNT);
				}
				lines.put(taxAccount, ap.getApTax().add(lines.containsKey(taxAccount) ? lines.get(taxAccount) : BigDecimal.ZERO));
			}
		} catch (DBAccessException e) {
			// Database failures while reading settings or tax accounts are reported as
			// FIND_ACCOUNTING_SETTINGS_ERROR.
			throw new BizException(e, "ACCOUNT_PAYABLE", BIZReason.FIND_ACCOUNTING_SETTINGS_ERROR);
		}
		// Every debit line's account, including the freight and tax accounts, gets an existence
		// checker appended to the executer's chain before its line is added.
		for (Map.Entry<String, BigDecimal> e : lines.entrySet()) {
			executer.append(new AccountNumberExistChecker("DEBIT_ACCOUNT", e.getKey()));
			add(gl, ap, e.getKey(), e.getValue(), true, text);
		}
		// The balancing line uses the payable account for the payable's currency and credits the
		// total, so debits equal credits when the lines sum to net + tax + freight.
		String apAccount = ServerAccountingUtil.getArApAccount(ap.getCurrency(), false, account);
		executer.append(new AccountNumberExistChecker("GA_AP", apAccount));
		add(gl, ap, apAccount, ap.getApTotal(), false, text);
		// Final preparation uses the APDM approval type.
		ServerAccountingUtil.prepareGeneralLedger(executer, gl, Constant.GLApprovedType.APDM);
		return gl;
	}

	/**
	 * Puts one amount on the side it belongs to, always as its absolute value: a positive debit or
	 * a negative credit becomes a debit, and the others a credit. For example, a debit memo of
	 * -113.00 puts 100.00 as a credit to the expense account and 113.00 as a debit to the payable
	 * account. Null or zero amounts add no line.
	 */
	private static void add(GeneralLedger gl, AccountsPayable ap, String accountNumber, BigDecimal amount, boolean debit,
			String summary) {
		if (amount == null || amount.signum() == 0) {
			return;
		}
		// The comparison parses as debit == (signum > 0).
		if (debit == amount.signum() > 0) {
			gl.getAccountDebit().add(ServerAccountingUtil.getAccountDebit(gl, ap.getCurrency(), ap.getCompanyUnitId(),
					accountNumber, amount.abs(), ap.getExchange(), summary));
		} else {
			gl.getAccountCredit().add(ServerAccountingUtil.getAccountCredit(gl, ap.getCurrency(), ap.getCompanyUnitId(),
					accountNumber, amount.abs(), ap.getExchange(), summary));
		}
	}

	/**
	 * Null reads as zero, so the sums never fail on a missing amount.
	 */
	static BigDecimal zero(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}

	@Override
	public Object execute() throws BizException {
		try {
			// The payable is written before its ledger transaction, and the payable number is
			// returned on success. Either database failure is reported as SAVE_TO_DB_ERROR.
			new AccountAPDao(getAccount()).addAP(ap);
			ServerAccountingUtil.saveGeneralLedger(gl, getAccount());
			return ap.getApNumber();
		} catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNT_PAYABLE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
