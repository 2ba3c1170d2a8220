/*
 * The constructor turns the value object into a transaction and stamps its creator, creation time
 * and change count. It then runs prepare and assigns a new number. execute only saves the
 * transaction through ServerAccountingUtil and returns the number. prepare appends its checks to
 * the executer it is given. It checks the date, fills defaults, numbers each credit and debit line
 * and completes it through the line overloads, and rejects an unbalanced entry. It then sets the
 * approval status and category sequence.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountGLDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.po.AccountCredit;
import bb.access.po.AccountDebit;
import bb.access.po.GeneralLedger;
import bb.access.po.PVFactory;
import bb.biz.Executer;
import bb.biz.acc.ServerAccountingUtil;
import bb.biz.acc.checker.AccountNumberExistChecker;
import bb.biz.acc.checker.BankOrCashAccountChecker;
import bb.biz.acc.checker.GeneralLedgerEmptyItemChecker;
import bb.biz.acc.checker.GlCustomerVendorNameFilter;
import bb.biz.common.NotNullChecker;
import bb.common.AccountCreditDebitPK;
import bb.common.AccountingConfigurationVO;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common.GeneralLedgerVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.Iterator;

/**
 * Adds a ledger transaction entered by hand (a journal voucher unless another type is given): its
 * date must be open, its accounts in the chart, and its debits must equal its credits in the
 * company's currency. It waits for approval when approval is in use. Returns its new number.
 */
public class AddNewGeneralLedgerExecuter extends Executer {

	private GeneralLedger gl;

	public AddNewGeneralLedgerExecuter(GeneralLedgerVO vo, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("GENERAL_LEDGER", vo)).append(new NotNullChecker("TRANSACTION_DATE", vo.getTransactionDate()));
		gl = (GeneralLedger) PVFactory.getInstance().getPO(vo);
		String user = getLegalName();
		gl.setOrigin(user);
		gl.setAdate(new Date());
		gl.setLastChangeTimes(1);
		prepare(this, gl, user);
		ServerAccountingUtil.setNewTransactionNumber(gl, account);
	}

	/**
	 * Fills the defaults of a hand-made transaction and its lines and runs its checks (the
	 * number is not given here).
	 */
	static void prepare(Executer executer, GeneralLedger gl, String user) throws BizException {
		BB2Account account = executer.getAccount();
		// The date is checked before the defaults and lookups below.
		ServerAccountingUtil.checkTransactionDate(gl.getTransactionDate(), account);
		try {
			if (BB2Util.isEmptyString(gl.getTransactionType())) {
				gl.setTransactionType(Constant.TransactionType.F);
			}
			if (BB2Util.isEmptyString(gl.getCurrency())) {
				gl.setCurrency(new CompanySettingsDao(account).getLocalCurrency());
			}
			// A missing or zero rate becomes 1, so lines that inherit it never divide by zero in
			// line.
			if (gl.getExchange() == null || gl.getExchange().signum() == 0) {
				gl.setExchange(BigDecimal.ONE);
			}
			gl.setLastChangeUser(user);
			gl.setLastChangeDate(new Date());
			BigDecimal debits = BigDecimal.ZERO;
			BigDecimal credits = BigDecimal.ZERO;
			int item = 0;
			for (Iterator it = gl.getAccountCredit().iterator(); it.hasNext();) {
				AccountCredit gc = (AccountCredit) it.next();
				executer.append(new AccountNumberExistChecker("ACCOUNT_NUMBER", gc.getAccountNumber()));
				// Credit lines are numbered 1, 2, ... in iteration order, and debit lines start
				// again from 1 after the reset below.
				gc.setPk(new AccountCreditDebitPK(Integer.valueOf(++item), gl.getTransactionNumber()));
				gc.setTransactionDate(gl.getTransactionDate());
				gc.setTransactionType(gl.getTransactionType());
				// Lines without their own address or unit take the transaction's customer id and
				// unit 0.
				if (BB2Util.isEmptyString(gc.getAddressId())) {
					gc.setAddressId(gl.getCustomerId());
				}
				if (BB2Util.isEmptyString(gc.getCompanyUnitId())) {
					gc.setCompanyUnitId("0");
				}
				line(gl, gc);
				credits = credits.add(gc.getCredit());
			}
			item = 0;
			for (Iterator it = gl.getAccountDebit().iterator(); it.hasNext();) {
				AccountDebit gd = (AccountDebit) it.next();
				executer.append(new AccountNumberExistChecker("ACCOUNT_NUMBER", gd.getAccountNumber()));
				gd.setPk(new AccountCreditDebitPK(Integer.valueOf(++item), gl.getTransactionNumber()));
				gd.setTransactionDate(gl.getTransactionDate());
				gd.setTransactionType(gl.getTransactionType());
				if (BB2Util.isEmptyString(gd.getAddressId())) {
					gd.setAddressId(gl.getCustomerId());
				}
				if (BB2Util.isEmptyString(gd.getCompanyUnitId())) {
					gd.setCompanyUnitId("0");
				}
				line(gl, gd);
				debits = debits.add(gd.getDebit());
			}
			// Balance is checked on the company-currency amounts after line has filled them.
			// compareTo ignores scale, so 100.0 and 100.00 match. The difference, debits less
			// credits, goes into the exception.
			if (debits.compareTo(credits) != 0) {
				throw new BizException("GENERAL_LEDGER", BIZReason.GENERAL_LEDGER_NOT_BALANCED, debits.subtract(credits));
			}
			AccountingConfigurationVO conf = new CompanySettingsDao(account).getAccountingConfiguration();
			// With approval in use, any approver and approval date sent in are cleared; otherwise
			// the transaction is approved at once and those fields are left as sent.
			if (conf != null && conf.isUseApprovalGl()) {
				gl.setApprovalStatus("NOT APPROVED");
				gl.setApprovedBy("");
				gl.setApprovedDate(null);
			} else {
				gl.setApprovalStatus("APPROVED");
			}
			if (BB2Util.isNotEmptyString(gl.getGlCategory())) {
				if (!new AccountGLDao(account).isGeneralLedgerCategoryExist(gl.getGlCategory())) {
					throw new BizException("GL_CATEGORY", BIZReason.CATEGORY_ID_NOT_EXIST, gl.getGlCategory());
				}
				// A sequence is assigned only when none is given or the given one is not positive.
				// It takes the value getMaxSeqByCategoryId returns for the category and the
				// transaction date.
				if (gl.getCategorySequence() == null || gl.getCategorySequence().intValue() <= 0) {
					gl.setCategorySequence(new AccountGLDao(account).getMaxSeqByCategoryId(gl.getGlCategory(),
							gl.getTransactionDate()));
				}
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "GENERAL_LEDGER", BIZReason.FIND_DB_ERROR);
		}
		executer.append(new GlCustomerVendorNameFilter(gl, "VENDOR_NAME", gl.getCustomerId()))
				.append(new BankOrCashAccountChecker("GENERAL_LEDGER", gl))
				.append(new GeneralLedgerEmptyItemChecker("GENERAL_LEDGER", gl));
	}

	/** Fills the currency, rate and the amount of either side of a credit line from the other. */
	private static void line(GeneralLedger gl, AccountCredit gc) {
		if (BB2Util.isEmptyString(gc.getCurrency())) {
			gc.setCurrency(gl.getCurrency());
		}
		if (gc.getExchange() == null || gc.getExchange().signum() == 0) {
			gc.setExchange(gl.getExchange());
		}
		// The original amount times the rate relation runs both ways: credit 100 at rate 1.1 gives
		// original 110, and original 110 with no credit gives 110 / 1.1 = 100.00. When both are
		// missing or zero, both end up zero.
		if (gc.getOriginalCredit() == null || gc.getOriginalCredit().signum() == 0) {
			gc.setOriginalCredit(gc.getCredit() == null ? BigDecimal.ZERO : gc.getCredit().multiply(gc.getExchange()));
		}
		if (gc.getCredit() == null || gc.getCredit().signum() == 0) {
			gc.setCredit(gc.getOriginalCredit().divide(gc.getExchange(), 2, RoundingMode.HALF_UP));
		}
	}

	/** Fills the currency, rate and the amount of either side of a debit line from the other. */
	private static void line(GeneralLedger gl, AccountDebit gd) {
		if (BB2Util.isEmptyString(gd.getCurrency())) {
			gd.setCurrency(gl.getCurrency());
		}
		if (gd.getExchange() == null || gd.getExchange().signum() == 0) {
			gd.setExchange(gl.getExchange());
		}
		// Same rule as for credits: debit 50 at rate 2 gives original 100, and original 100 alone
		// gives debit 50.00.
		if (gd.getOriginalDebit() == null || gd.getOriginalDebit().signum() == 0) {
			gd.setOriginalDebit(gd.getDebit() == null ? BigDecimal.ZERO : gd.getDebit().multiply(gd.getExchange()));
		}
		if (gd.getDebit() == null || gd.getDebit().signum() == 0) {
			gd.setDebit(gd.getOriginalDebit().divide(gd.getExchange(), 2, RoundingMode.HALF_UP));
		}
	}

	@Override
	public Object execute() throws BizException {
		ServerAccountingUtil.saveGeneralLedger(gl, getAccount());
		return gl.getTransactionNumber();
	}
}
