/*
 * Executers use these helpers to build and post ledger transactions. Lookups of settings, terms,
 * tax and receivable or payable accounts go through DAOs bound to an account. Builders put credit
 * and debit lines into a GeneralLedger. A transaction is made by newGeneralLedger and filled
 * through addDebitItem, addCreditItem and addExchangeVariance. prepareGeneralLedger then checks it
 * and numbers it last, after its lines exist, and saveGeneralLedger stores it. Every
 * DBAccessException is rethrown as a BizException carrying a field name and a reason.
 */
package bb.biz.acc;

import bb.access.dao.AccountFiscalYearSettingsDao;
import bb.access.dao.AccountGLDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.dao.TaxAccountDao;
import bb.access.po.AccountCredit;
import bb.access.po.AccountDebit;
import bb.access.po.AccountPayableCheckRun;
import bb.access.po.AccountPayableCheckRunItem;
import bb.access.po.AccountingSettings;
import bb.access.po.FiscalYearSettings;
import bb.access.po.GeneralLedger;
import bb.access.po.GeneralLedgerSettings;
import bb.biz.CommonUtil;
import bb.biz.Executer;
import bb.biz.acc.checker.BankOrCashAccountChecker;
import bb.biz.acc.checker.GeneralLedgerApprovedByFilter;
import bb.biz.acc.checker.GeneralLedgerEmptyItemChecker;
import bb.biz.acc.checker.GlCustomerVendorNameFilter;
import bb.biz.acc.checker.NewTransactionNumberFilter;
import bb.biz.acc.executer.UpdateGeneralLedgerValidDateExecuter;
import bb.common.AccountCreditDebitPK;
import bb.common.AccountingSettingsVO;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PaymentAgent;
import bb.common.TermVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;

/**
 * The accounting helpers the executers share: settings, terms and tax accounts of the company,
 * the ledger transactions of an invoice, building credit and debit lines, and numbering a new
 * ledger transaction.
 */
public class ServerAccountingUtil {

	/**
	 * The instance lookups build their DAOs with this account; the static helpers take the account
	 * as a parameter instead.
	 */
	private BB2Account account;

	/**
	 * Only getInstance creates instances, and it returns a new object on every call.
	 */
	private ServerAccountingUtil(BB2Account account) {
		this.account = account;
	}

	public static ServerAccountingUtil getInstance(BB2Account account) {
		return new ServerAccountingUtil(account);
	}

	/**
	 * The company's accounting settings.
	 */
	public static AccountingSettingsVO getAccountSettings(BB2Account account) throws BizException {
		try {
			AccountingSettingsVO vo = new CompanySettingsDao(account).getAccountingSettings();
			// A missing settings row is raised with the same reason as a database failure, so
			// callers never receive null.
			if (vo == null) {
				throw new BizException("ACCOUNTING_SETTINGS", BIZReason.FIND_ACCOUNTING_SETTINGS_ERROR);
			}
			return vo;
		} catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNTING_SETTINGS", BIZReason.FIND_ACCOUNTING_SETTINGS_ERROR);
		}
	}

	/**
	 * The term of the given value, or null when the value is empty or no such term is set up.
	 */
	public TermVO getTermsByTermValue(String termValue) throws BizException {
		// An empty value returns before any database access; otherwise the value is trimmed, so
		// surrounding spaces do not stop a match.
		if (BB2Util.isEmptyString(termValue)) {
			return null;
		}
		try {
			return new CompanySettingsDao(account).getTerm(termValue.trim());
		} catch (DBAccessException e) {
			throw new BizException(e, "TERM", BIZReason.FIND_DB_ERROR);
		}
	}

	/**
	 * The sales tax account of the tax rate.
	 */
	public String getTaxAccount(BigDecimal taxRate) throws BizException {
		try {
			// Only a database failure is mapped to NOT_FOUND_TAX_RATE_ACCOUNT here; whatever the
			// DAO returns is passed on unchanged.
			return new TaxAccountDao(account).getSalesTaxAccount(taxRate);
		} catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNT_RECEIVABLE", BIZReason.NOT_FOUND_TAX_RATE_ACCOUNT);
		}
	}

	/**
	 * The invoice's posting (transaction type "O"), without its lines; null when there is none.
	 */
	public GeneralLedger getARGeneralLedgerWithoutGdGc(String invoiceNumber) throws BizException {
		return getARGeneralLedgerWithoutGdGc(invoiceNumber, "O");
	}

	/**
	 * The invoice's posting of the given transaction type, without its lines; null when there is
	 * none.
	 */
	public GeneralLedger getARGeneralLedgerWithoutGdGc(String invoiceNumber, String transactionType)
			throws BizException {
		// An empty invoice number returns null without a query.
		if (BB2Util.isEmptyString(invoiceNumber)) {
			return null;
		}
		try {
			return new AccountGLDao(account).getGeneralLedgerPOWithOutGdGc(invoiceNumber, transactionType);
		} catch (DBAccessException e) {
			throw new BizException(e, "GENERAL_LEDGER", BIZReason.FIND_GENERAL_LEDGER_ERROR);
		}
	}

	/**
	 * A debit line for the transaction, numbered after its present debits (not added to it): the
	 * original amount in the currency, the debit in the company's currency at the rate.
	 */
	public static AccountDebit getAccountDebit(GeneralLedger gl, String currency, String companyUnitId,
			String accountNumber, BigDecimal originalDebit, BigDecimal exchange, String description) {
		// rate turns a null or zero exchange into 1, so the divide below never divides by zero.
		BigDecimal rate = rate(exchange);
		AccountDebit gd = new AccountDebit();
		// The line number is the present debit count plus one: with two debits already on gl the
		// new line gets 3. The line is not added here, so two calls without adding in between give
		// the same number twice.
		gd.setPk(new AccountCreditDebitPK(Integer.valueOf(gl.getAccountDebit().size() + 1),
				gl.getTransactionNumber()));
		gd.setTransactionDate(gl.getTransactionDate());
		gd.setTransactionType(gl.getTransactionType());
		gd.setAddressId(gl.getCustomerId());
		// An empty unit id falls back to "0".
		gd.setCompanyUnitId(BB2Util.isEmptyString(companyUnitId) ? "0" : companyUnitId);
		gd.setAccountNumber(accountNumber);
		// The company amount is the original divided by the rate, rounded half-up to 2 places:
		// 100.00 at rate 1.25 gives 80.00, and 10.00 at rate 3 gives 3.33.
		gd.setDebit(originalDebit.divide(rate, 2, RoundingMode.HALF_UP));
		gd.setOriginalDebit(originalDebit);
		gd.setExchange(rate);
		gd.setCurrency(currency);
		gd.setDescription(description == null ? "" : description);
		return gd;
	}

	/**
	 * A credit line for the transaction, numbered after its present credits (not added to it): the
	 * original amount in the currency, the credit in the company's currency at the rate.
	 */
	public static AccountCredit getAccountCredit(GeneralLedger gl, String currency, String companyUnitId,
			String accountNumber, BigDecimal originalCredit, BigDecimal exchange, String description) {
		// Numbering and conversion work as in getAccountDebit, but the count comes from the credit
		// set: 50.00 at rate 0.8 gives a credit of 62.50.
		BigDecimal rate = rate(exchange);
		AccountCredit gc = new AccountCredit();
		gc.setPk(new AccountCreditDebitPK(Integer.valueOf(gl.getAccountCredit().size() + 1),
				gl.getTransactionNumber()));
		gc.setTransactionDate(gl.getTransactionDate());
		gc.setTransactionType(gl.getTransactionType());
		gc.setAddressId(gl.getCustomerId());
		gc.setCompanyUnitId(BB2Util.isEmptyString(companyUnitId) ? "0" : companyUnitId);
		gc.setAccountNumber(accountNumber);
		gc.setCredit(originalCredit.divide(rate, 2, RoundingMode.HALF_UP));
		gc.setOriginalCredit(originalCredit);
		gc.setExchange(rate);
		gc.setCurrency(currency);
		gc.setDescription(description == null ? "" : description);
		return gc;
	}

	/**
	 * Adds a debit line to the transaction; a null or zero amount adds none. With a currency the
	 * amount is already in that currency at rate 1 (the company's currency); without one it is in
	 * the transaction's currency at the transaction's rate.
	 */
	public static void addDebitItem(GeneralLedger gl, String accountNumber, BigDecimal amount, String currency) {
		// signum keeps 0.00 as well as 0 from making a line; any other amount, including a
		// negative one, adds a line.
		if (amount == null || amount.signum() == 0) {
			return;
		}
		// Both branches use unit "0" and the transaction's description. The line number is taken
		// before the add, so it equals the size of the set after the add.
		AccountDebit gd = currency == null
				? getAccountDebit(gl, gl.getCurrency(), "0", accountNumber, amount, gl.getExchange(), gl.getDescription())
				: getAccountDebit(gl, currency, "0", accountNumber, amount, BigDecimal.ONE, gl.getDescription());
		gl.getAccountDebit().add(gd);
	}

	/**
	 * Adds a credit line to the transaction, as addDebitItem does a debit line.
	 */
	public static void addCreditItem(GeneralLedger gl, String accountNumber, BigDecimal amount, String currency) {
		if (amount == null || amount.signum() == 0) {
			return;
		}
		AccountCredit gc = currency == null
				? getAccountCredit(gl, gl.getCurrency(), "0", accountNumber, amount, gl.getExchange(), gl.getDescription())
				: getAccountCredit(gl, currency, "0", accountNumber, amount, BigDecimal.ONE, gl.getDescription());
		gl.getAccountCredit().add(gc);
	}

	/**
	 * The payment of one check run item: the run's checking account and date, the item's payable,
	 * vendor, check, rate and amount.
	 */
	public static PaymentAgent createPaymentAgent(AccountPayableCheckRun run, AccountPayableCheckRunItem item) {
		PaymentAgent agent = new PaymentAgent();
		agent.setArApNumber(item.getPk().getApNumber());
		agent.setAccountNumber(run.getGaChecking());
		agent.setAddressId(item.getVendorId());
		agent.setBatchRunNumber(run.getCheckRunNumber());
		agent.setCheckNumber(item.getCheckNumber());
		agent.setComments(item.getPk().getCheckRunNumber());
		agent.setCompanyUnitId(run.getCompanyUnitOfGaChecking());
		// The run's date is copied into a new Date, so later changes to the run's Date object do
		// not reach the agent; with no run date, the present time is used.
		agent.setDatePaid(run.getTransactionDate() == null ? new Date() : new Date(run.getTransactionDate().getTime()));
		agent.setExchangeRate(item.getExchange());
		agent.setGlSummary("");
		agent.setTotalPaid(item.getToBePaid());
		agent.setCloseAR(false);
		return agent;
	}

	/**
	 * Gives the transaction the next free transaction number and writes it into the key of every
	 * credit and debit line it holds (the transaction is not saved yet).
	 */
	public static void setNewTransactionNumber(GeneralLedger gl, BB2Account account) throws BizException {
		// The loops below read gl.getTransactionNumber() after execute, so the filter must run
		// before them.
		NewTransactionNumberFilter filter = new NewTransactionNumberFilter(gl, "TRANSACTION_NUMBER",
				"setTransactionNumber", null);
		// The account is set by hand because the filter runs here without an Executer's append.
		filter.setAccount(account);
		filter.execute();
		for (Iterator it = gl.getAccountCredit().iterator(); it.hasNext();) {
			AccountCredit gc = (AccountCredit) it.next();
			// A line without a key gets a new empty one, so the number can still be written into
			// it.
			if (gc.getPk() == null) {
				gc.setPk(new AccountCreditDebitPK());
			}
			gc.getPk().setTransactionNumber(gl.getTransactionNumber());
		}
		for (Iterator it = gl.getAccountDebit().iterator(); it.hasNext();) {
			AccountDebit gd = (AccountDebit) it.next();
			if (gd.getPk() == null) {
				gd.setPk(new AccountCreditDebitPK());
			}
			gd.getPk().setTransactionNumber(gl.getTransactionNumber());
		}
		// The keys changed, so the lines are hashed anew.
		gl.setAccountCredit(new HashSet(gl.getAccountCredit()));
		gl.setAccountDebit(new HashSet(gl.getAccountDebit()));
	}

	/**
	 * A new ledger transaction without lines or number: its type, date (today when none), currency
	 * and rate (1 when none), customer or vendor id, made by the account's user.
	 */
	public static GeneralLedger newGeneralLedger(String transactionType, Date transactionDate, String currency,
			BigDecimal exchange, String customerId, BB2Account account) {
		GeneralLedger gl = new GeneralLedger();
		// The same name is stored as origin and as last change user, and the change counter starts
		// at 1.
		String user = CommonUtil.getLegalName(account);
		// The empty number marks the transaction as unnumbered until setNewTransactionNumber runs.
		gl.setTransactionNumber("");
		gl.setTransactionType(transactionType);
		gl.setTransactionDate(transactionDate == null ? new Date() : transactionDate);
		gl.setCurrency(currency == null ? "" : currency);
		// A null or zero exchange is stored as 1, so the line builders can divide by the
		// transaction's rate.
		gl.setExchange(rate(exchange));
		gl.setCustomerId(customerId == null ? "" : customerId);
		gl.setAdate(new Date());
		gl.setOrigin(user);
		gl.setLastChangeUser(user);
		gl.setLastChangeDate(new Date());
		gl.setLastChangeTimes(1);
		return gl;
	}

	/**
	 * Readies a new ledger transaction of the executer: its approval by the kind of transaction
	 * (GLApprovedType), the cash and bank balance and empty line checks, and its number.
	 */
	public static void prepareGeneralLedger(Executer executer, GeneralLedger gl, String glType) throws BizException {
		// Each append runs at once, in this order, so a failing check throws before the numbering
		// below and a rejected transaction takes no number.
		executer.append(new GlCustomerVendorNameFilter(gl, "VENDOR_NAME", gl.getCustomerId()))
				.append(new GeneralLedgerApprovedByFilter(gl, "APPROVED_BY", glType))
				.append(new BankOrCashAccountChecker("GENERAL_LEDGER", gl))
				.append(new GeneralLedgerEmptyItemChecker("GENERAL_LEDGER", gl));
		// Numbering comes after the checks, so every line added before this call has its key set
		// to the new number.
		setNewTransactionNumber(gl, executer.getAccount());
	}

	/**
	 * Stores a readied ledger transaction and moves the ledger's valid date back to its date when
	 * that is earlier.
	 */
	public static GeneralLedger saveGeneralLedger(GeneralLedger gl, BB2Account account) throws BizException {
		try {
			GeneralLedger saved = new AccountGLDao(account).addGeneralLedgerPo(gl);
			// The valid date is updated only after the add succeeds; a DBAccessException from the
			// add skips it, and a BizException from the update passes out unchanged.
			new UpdateGeneralLedgerValidDateExecuter(gl.getTransactionDate(), account).execute();
			return saved;
		} catch (DBAccessException e) {
			throw new BizException(e, "GENERAL_LEDGER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	/**
	 * Refuses a ledger date on or before the ledger's locked date, or outside an open fiscal year
	 * (when fiscal years are kept).
	 */
	public static void checkTransactionDate(Date date, BB2Account account) throws BizException {
		// A null date is accepted without any check.
		if (date == null) {
			return;
		}
		try {
			GeneralLedgerSettings gs = new AccountGLDao(account).getGSPo();
			// The comparison ignores the time of day and includes equality, so a date equal to the
			// locked date is refused as well as an earlier one.
			if (gs != null && gs.getLockedTransactionDate() != null
					&& BB2Util.compareDateWithoutTime(date, gs.getLockedTransactionDate()) <= 0) {
				throw new BizException("GENERAL_LEDGER", BIZReason.NEW_TRANSACTION_DATE_LOCKED);
			}
			AccountFiscalYearSettingsDao fyDao = new AccountFiscalYearSettingsDao(account);
			// Fiscal years are enforced only when at least one is set up. The date must then fall
			// in a year whose status is OPEN, in any case; a date that lies in no year is refused.
			if (fyDao.getAllFiscalYearSettingsCount() > 0) {
				FiscalYearSettings fy = fyDao.findFiscalYearSettingsPoByDate(date);
				if (fy == null || !"OPEN".equalsIgnoreCase(fy.getStatus())) {
					throw new BizException("GENERAL_LEDGER", BIZReason.NEW_FISCAL_YEAR_SETTINGS_CLOSED);
				}
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "GENERAL_LEDGER", BIZReason.FIND_GENERAL_LEDGER_SETTINGS);
		}
	}

	/**
	 * The receivable (isAR) or payable account of the currency, else the company's default one.
	 */
	public static String getArApAccount(String currency, boolean isAR, BB2Account account) throws BizException {
		try {
			CompanySettingsDao dao = new CompanySettingsDao(account);
			// An account set for the currency comes first. An empty result falls back to the
			// company default, and the answer is null when no settings row exists.
			String number = dao.getAccountsByCurrency(currency, isAR);
			if (BB2Util.isEmptyString(number)) {
				AccountingSettings settings = dao.getAccountingSettingsPo();
				number = settings == null ? null : isAR ? settings.getGaAr() : settings.getGaAp();
			}
			return number;
		} catch (DBAccessException e) {
			throw new BizException(e, isAR ? "GA_AR" : "GA_AP", BIZReason.FIND_ACCOUNT_NUMBER_ERROR);
		}
	}

	/**
	 * The vendor prepayment (isAPP) or customer prepayment account of the currency, else the
	 * company's default one.
	 */
	public static String getPrepayAccount(String currency, boolean isAPP, BB2Account account) throws BizException {
		try {
			CompanySettingsDao dao = new CompanySettingsDao(account);
			// Works as getArApAccount does: an account for the currency first, then the default,
			// then null when no settings row exists.
			String number = dao.getAppArpAccountsByCurrency(currency, isAPP);
			if (BB2Util.isEmptyString(number)) {
				AccountingSettings settings = dao.getAccountingSettingsPo();
				number = settings == null ? null : isAPP ? settings.getPurchaseOrderPrepay() : settings.getSalesOrderPrepay();
			}
			return number;
		} catch (DBAccessException e) {
			throw new BizException(e, isAPP ? "GA_APP" : "GA_ARP", BIZReason.FIND_ACCOUNT_NUMBER_ERROR);
		}
	}

	/**
	 * Balances a transaction whose lines differ in the company's currency only because of
	 * exchange rates: the difference goes to the exchange gains and losses account (a credit when
	 * the debits are larger). Nothing is added when it balances.
	 */
	public static void addExchangeVariance(GeneralLedger gl, String companyUnitId, BB2Account account) throws BizException {
		// The totals use the converted company-currency amounts, not the original amounts.
		BigDecimal debits = BigDecimal.ZERO;
		BigDecimal credits = BigDecimal.ZERO;
		for (Iterator it = gl.getAccountDebit().iterator(); it.hasNext();) {
			debits = debits.add(((AccountDebit) it.next()).getDebit());
		}
		for (Iterator it = gl.getAccountCredit().iterator(); it.hasNext();) {
			credits = credits.add(((AccountCredit) it.next()).getCredit());
		}
		// With debits of 100.00 and credits of 99.97 the variance is 0.03 and is added as a credit
		// of 0.03. With the totals swapped it is -0.03, which is negated into a debit of 0.03.
		BigDecimal variance = debits.subtract(credits);
		if (variance.signum() == 0) {
			return;
		}
		try {
			CompanySettingsDao dao = new CompanySettingsDao(account);
			AccountingSettings settings = dao.getAccountingSettingsPo();
			String number = settings == null ? null : settings.getGaExchangeGainsAndLoss();
			if (BB2Util.isEmptyString(number)) {
				// A missing gains and losses account stops the operation instead of leaving the
				// transaction out of balance.
				throw new BizException("Exchange_Gain_And_Loss_Account", BIZReason.ACCOUNT_NUMBER_NOT_EXIST, number);
			}
			String local = dao.getLocalCurrency();
			if (variance.signum() > 0) {
				// The balancing line is in the local currency at rate 1, so its company amount
				// equals the variance exactly. It is numbered after the existing lines of its
				// side.
				gl.getAccountCredit().add(getAccountCredit(gl, local, companyUnitId, number, variance, BigDecimal.ONE, gl.getDescription()));
			} else {
				gl.getAccountDebit().add(getAccountDebit(gl, local, companyUnitId, number, variance.negate(), BigDecimal.ONE, gl.getDescription()));
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "Exchange_Gain_And_Loss_Account", BIZReason.FIND_ACCOUNTING_SETTINGS_ERROR);
		}
	}

	/**
	 * A null or zero exchange becomes 1; any other value is returned as it is.
	 */
	private static BigDecimal rate(BigDecimal exchange) {
		return exchange == null || exchange.signum() == 0 ? BigDecimal.ONE : exchange;
	}
}
