/*
 * Builds one payable request in memory while the executer is constructed and only writes it in
 * execute. The constructor validates the agent, backs the net and tax out of the tax-inclusive
 * vendor amount, and relies on the package-level helpers newRequest, newItem, defaultDebitAccount
 * and totals. Because these helpers are static and take the executer whose check chain they
 * extend, other executers in the package can call them as well. The request object is the only
 * state carried from construction to execute.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountAPDao;
import bb.access.dao.AddressDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.po.AccountsPayableRequest;
import bb.access.po.AccountsPayableRequestItem;
import bb.access.po.CustomerVendorAddress;
import bb.biz.CommonUtil;
import bb.biz.Executer;
import bb.biz.acc.ServerAccountingUtil;
import bb.biz.acc.checker.NewAPNumberFilter;
import bb.biz.addr.checker.AddressIdExistChecker;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.AccountsPayableRequestItemPK;
import bb.common.AddPayableRequestWithoutReceiverAgent;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.TermVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;

/**
 * Adds a payable request (an invoice waiting for approval, "APR" numbers; no ledger posting until
 * GenerateAPExecute makes it a payable) for a vendor invoice with no receiver: one item of the
 * vendor's amount, which includes the tax at the rate given, debited to the company's purchase
 * debit account unless changed later. Returns the request number.
 */
public class AddPayableRequestWithoutReceiverExecuter extends Executer {

	/**
	 * Built completely by the constructor; execute only persists it.
	 */
	private AccountsPayableRequest apr;

	public AddPayableRequestWithoutReceiverExecuter(AddPayableRequestWithoutReceiverAgent agent, BB2Account account)
			throws BizException {
		super(account);
		// The vendor id must be non-empty and an existing address, and the amount must be
		// non-null.
		append(new NotNullChecker("AGENT", agent)).append(new NotEmptyStringChecker("VENDOR_ID", agent.getVendorId()))
				.append(new AddressIdExistChecker("VENDOR_ID", agent.getVendorId()))
				.append(new NotNullChecker("VENDOR_AMOUNT", agent.getVendorAmount()));
		// A zero amount is refused at once. A negative one is accepted and gives a negative net,
		// tax and total; for example, -113.00 at 13% gives -100.00 net and -13.00 tax.
		if (agent.getVendorAmount().signum() == 0) {
			throw new BizException("VENDOR_AMOUNT", BIZReason.AMOUNT_CAN_NOT_BE_ZERO);
		}
		// The ledger date falls back from the AP GL date to the transaction date. The currency is
		// passed as null, so newRequest takes the vendor's.
		apr = newRequest(this, agent.getVendorId(), agent.getVendorInvoice(), agent.getInvoiceDate(),
				agent.getAPGLDate() != null ? agent.getAPGLDate() : agent.getTransactionDate(), null);
		apr.setBatch(agent.getBatchNumber());
		// The GL summary, when not empty, wins over the description as the request's comment.
		apr.setComments(BB2Util.isNotEmptyString(agent.getGlSummary()) ? agent.getGlSummary() : agent.getDescription());
		// The rate is a percentage. Null counts as 0, which makes the net equal to the amount
		// rounded to two places.
		BigDecimal rate = agent.getTaxRate() == null ? BigDecimal.ZERO : agent.getTaxRate();
		BigDecimal total = agent.getVendorAmount();
		// Computes net = total / (1 + rate/100) at two decimals, HALF_UP. For example, 100.00 at
		// 13 divides by 1.13 to 88.4955..., giving 88.50 net and 11.50 tax, so net plus tax always
		// equals the vendor amount exactly.
		BigDecimal net = total.divide(BigDecimal.ONE.add(rate.movePointLeft(2)), 2, RoundingMode.HALF_UP);
		// The request has a single line, numbered "001", with quantity one and received one, so
		// cost equals the net.
		AccountsPayableRequestItem item = newItem(apr, "001");
		item.setPartNumber("NA");
		item.setDescription(agent.getDescription());
		item.setQuantity(BigDecimal.ONE);
		item.setQtyReceived(BigDecimal.ONE);
		item.setCost(net);
		item.setTaxRate(rate);
		item.setApSub(net);
		item.setApNet(net);
		item.setApTax(total.subtract(net));
		item.setApTotal(total);
		item.setApOpen(net);
		item.setDue(total);
		// The line's account is the company default, which may be "" when the company has none
		// set.
		item.setAccountNumber(defaultDebitAccount(this));
		// With no freight, the request total becomes net plus tax, which is the vendor amount.
		totals(apr, BigDecimal.ZERO);
	}

	/**
	 * A new open request of the vendor's invoice, in the currency given (else the vendor's) at the
	 * rate of its ledger date, with the vendor's terms as days (GenerateAPExecute adds them to the
	 * invoice date), numbered by the filter appended here.
	 */
	static AccountsPayableRequest newRequest(Executer executer, String vendorId, String vendorInvoice, Date invoiceDate,
			Date glDate, String currency) throws BizException {
		BB2Account account = executer.getAccount();
		AccountsPayableRequest apr = new AccountsPayableRequest();
		// The number filter is appended to the caller's executer with the setter name
		// "setAprNumber" and the APR kind, so the request's number is assigned through that chain
		// rather than here.
		executer.append(new NewAPNumberFilter(apr, "NEW_APR_NUMBER", "setAprNumber", null, NewAPNumberFilter.APR));
		// The vendor id is stored trimmed and upper-cased, and that form is used for every lookup
		// below.
		apr.setVendorId(vendorId.trim().toUpperCase());
		int days = 0;
		try {
			CompanySettingsDao settingsDao = new CompanySettingsDao(account);
			// A currency passed by the caller wins. Only an empty one is replaced by the vendor's
			// currency, and an empty vendor currency in turn by the company's local currency.
			if (BB2Util.isEmptyString(currency)) {
				currency = new AddressDao(account).getCustomerVendorOfCurrencyById(apr.getVendorId());
			}
			apr.setCurrency(BB2Util.isEmptyString(currency) ? settingsDao.getLocalCurrency() : currency.trim().toUpperCase());
			CustomerVendorAddress vendor = new AddressDao(account).getCustomerVendorPOById(apr.getVendorId());
			// Without a vendor record or a matching term the terms are 0 days, so the pay date
			// equals the invoice date.
			TermVO term = vendor == null ? null
					: ServerAccountingUtil.getInstance(account).getTermsByTermValue(vendor.getVendorTerms());
			days = term == null ? 0 : term.getDays();
		} catch (DBAccessException e) {
			// Any database failure in the currency, vendor or terms lookup is reported against
			// VENDOR_ID.
			throw new BizException(e, "VENDOR_ID", BIZReason.FIND_VENDOR_ID_ERROR);
		}
		// A missing ledger date becomes today. The date is checked before the exchange rate for it
		// is looked up.
		apr.setApGlDate(glDate == null ? new Date() : glDate);
		ServerAccountingUtil.checkTransactionDate(apr.getApGlDate(), account);
		apr.setExchange(CommonUtil.getCurrencyExchangeRate(apr.getApGlDate(), apr.getCurrency(), account));
		apr.setTerms(String.valueOf(days));
		apr.setVendorInvoice(vendorInvoice == null ? "" : vendorInvoice.trim());
		apr.setVendorInvoiceDate(invoiceDate == null ? new Date() : invoiceDate);
		// The pay date is the invoice date plus the term days in milliseconds, computed as a long
		// so it cannot overflow int; for example, 30 days adds 2,592,000,000 ms.
		apr.setPayDate(new Date(apr.getVendorInvoiceDate().getTime() + days * 86400000L));
		apr.setAprDate(new Date());
		// Requests are always put in company unit "0" here.
		apr.setCompanyUnitId("0");
		apr.setStatus("OPEN");
		apr.setOrigin(executer.getLegalName());
		apr.setApNetSet("");
		apr.setApTaxSet("");
		return apr;
	}

	/** The company's purchase debit account, or "" when none is set. */
	static String defaultDebitAccount(Executer executer) throws BizException {
		// The setting is read through MakePayableWithReceiverItemsExecuter.settings and trimmed.
		String account = MakePayableWithReceiverItemsExecuter.settings(executer).getPoDebitAccount();
		return account == null ? "" : account.trim();
	}

	/** A new open item of the request with the line number, added to it. */
	static AccountsPayableRequestItem newItem(AccountsPayableRequest apr, String itemNumber) {
		AccountsPayableRequestItem item = new AccountsPayableRequestItem();
		AccountsPayableRequestItemPK pk = new AccountsPayableRequestItemPK();
		pk.setAprNumber(apr.getAprNumber());
		pk.setAprItemNumber(itemNumber);
		item.setPk(pk);
		item.setStatus("OPEN");
		item.setPaid(BigDecimal.ZERO);
		item.setApDiscount(BigDecimal.ZERO);
		item.setApReceived(BigDecimal.ZERO);
		item.setDiscount(BigDecimal.ZERO);
		// The item is attached to the request's list, so totals sees it without any further call.
		apr.getAccountsPayableRequestItems().add(item);
		return item;
	}

	/** Sums the request's items into its totals, adding the freight. */
	static void totals(AccountsPayableRequest apr, BigDecimal freight) {
		BigDecimal discount = BigDecimal.ZERO;
		BigDecimal net = BigDecimal.ZERO;
		BigDecimal tax = BigDecimal.ZERO;
		// Discount, net and tax are summed with null treated as zero; freight is added only once,
		// at request level.
		for (AccountsPayableRequestItem item : apr.getAccountsPayableRequestItems()) {
			discount = discount.add(AddPayableWithoutReceiverExecuter.zero(item.getApDiscount()));
			net = net.add(AddPayableWithoutReceiverExecuter.zero(item.getApNet()));
			tax = tax.add(AddPayableWithoutReceiverExecuter.zero(item.getApTax()));
			// Each line's due is reset to its total, overriding any due set earlier.
			item.setDue(item.getApTotal());
		}
		apr.setApDiscount(discount);
		apr.setApNet(net);
		apr.setApTax(tax);
		apr.setApFreight(freight == null ? BigDecimal.ZERO : freight);
		// Total = net + tax + freight; discount is summed but not subtracted. For example, net
		// 100.00, tax 13.00 and freight 5.00 give 118.00 as total, open and due.
		apr.setApTotal(net.add(tax).add(apr.getApFreight()));
		apr.setApOpen(apr.getApTotal());
		apr.setApRecieved(BigDecimal.ZERO);
		apr.setApPaidRcv(BigDecimal.ZERO);
		apr.setDue(apr.getApTotal());
		// A vendor total the caller already set is kept; only a missing one is taken from the
		// computed total.
		if (apr.getVendorTotal() == null) {
			apr.setVendorTotal(apr.getApTotal());
		}
	}

	@Override
	public Object execute() throws BizException {
		try {
			// Writes the request with its items through addAPR and returns its number. A database
			// failure becomes SAVE_TO_DB_ERROR.
			new AccountAPDao(getAccount()).addAPR(apr);
			return apr.getAprNumber();
		} catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNT_PAYABLE_REQUEST", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
