/*
 * Has two constructors. The protected one checks the vendor and the bank account, opens an empty
 * check run and settles the check number, and subclasses reuse it to fill the run their own way.
 * The public one loads each payment's payable, requires it to belong to the vendor and be open,
 * adds it to the run and sets its amount through paying. Everything is held in memory until
 * execute runs. It saves the run and, when a number was taken, the settings. It then builds and
 * stores the check, posts it through AddWireTransferFromCheckRun and rereads it for the result.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountAPCheckDao;
import bb.access.dao.AccountAPDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.po.AccountPayableCheck;
import bb.access.po.AccountPayableCheckRun;
import bb.access.po.AccountPayableCheckRunItem;
import bb.access.po.AccountingSettings;
import bb.access.po.AccountsPayable;
import bb.access.po.PVFactory;
import bb.biz.Executer;
import bb.biz.acc.checker.AccountNumberExistChecker;
import bb.biz.addr.checker.AddressIdExistChecker;
import bb.biz.common.NotEmptyCollectionChecker;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.AccountPayableCheckVO;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.MakeCheckAgent;
import bb.common.PaymentAgent;
import bb.common2.BB2Account;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes one check to a vendor paying several of its open payables at once: a new AP check run
 * (see SetUpAPWireTransferExecuter) out of the agent's account, an item per payable to be paid
 * what its payment says (else what it owes), all under the agent's check number (else the
 * company's next one); the check is recorded and posted at once (AddWireTransferFromCheckRun).
 * Returns the check.
 */
public class MakeCheckExecuter extends Executer {

	/**
	 * Check run holding one item per payable paid; saved first in execute.
	 */
	protected AccountPayableCheckRun run;

	/**
	 * Accounting settings the check number is taken from when none is given.
	 */
	protected AccountingSettings settings;

	/**
	 * Number shared by the check and every run item.
	 */
	protected String checkNumber;

	protected String memo;

	/**
	 * True when the agent gave no check number, so execute writes the settings back.
	 */
	private boolean numberTaken;

	public MakeCheckExecuter(MakeCheckAgent agent, BB2Account account) throws BizException {
		// A null agent passes nulls down, so the vendor and account checkers report it.
		this(agent == null ? null : agent.getVendorId(), agent == null ? null : agent.getCheckNumber(),
				agent == null ? null : agent.getAccountNumber(), agent == null ? null : agent.getCompanyUnitId(),
				agent == null ? null : agent.getDatePaid(), agent == null ? null : agent.getMemo(), account);
		append(new NotEmptyCollectionChecker("PAYMENTS", agent.getPayments()));
		try {
			AccountAPDao dao = new AccountAPDao(account);
			for (PaymentAgent payment : agent.getPayments()) {
				// Payable numbers are trimmed and upper-cased; a null number is looked up as an
				// empty string.
				AccountsPayable ap = dao.getAPPoByPk(payment.getArApNumber() == null ? "" : payment.getArApNumber().trim()
						.toUpperCase());
				if (ap == null) {
					throw new BizException("AP_NUMBER", BIZReason.AP_NOT_EXIST, payment.getArApNumber());
				}
				// A payable of another vendor gets the same "not exist" reason as a missing one.
				if (!ap.getVendorId().equalsIgnoreCase(agent.getVendorId())) {
					throw new BizException("AP_NUMBER", BIZReason.AP_NOT_EXIST, payment.getArApNumber());
				}
				// A null item from addPayable means the payable can't be paid, reported as not
				// open.
				AccountPayableCheckRunItem item = SetUpAPWireTransferExecuter.addPayable(run, ap);
				if (item == null) {
					throw new BizException("AP_NUMBER", BIZReason.AP_NOT_OPEN, payment.getArApNumber());
				}
				paying(item, payment.getTotalPaid(), payment.getExchangeRate());
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNT_PAYABLE", BIZReason.FIND_AP_ERROR);
		}
	}

	/** A check of the vendor out of the account; the subclass puts the items on the run. */
	protected MakeCheckExecuter(String vendorId, String checkNumber, String accountNumber, String unit, java.util.Date date,
			String memo, BB2Account account) throws BizException {
		super(account);
		append(new NotEmptyStringChecker("VENDOR_ID", vendorId)).append(new AddressIdExistChecker("VENDOR_ID", vendorId))
				.append(new NotEmptyStringChecker("ACCOUNT_NUMBER", accountNumber))
				.append(new AccountNumberExistChecker("ACCOUNT_NUMBER", accountNumber));
		run = SetUpAPWireTransferExecuter.newRun(this, date, accountNumber, unit, null);
		settings = MakePayableWithReceiverItemsExecuter.settings(this);
		// A null or empty check number means one is taken from the settings; a given one is
		// trimmed.
		numberTaken = BB2Util.isEmptyString(checkNumber);
		this.checkNumber = numberTaken ? AddCheckesFromCheckRunNumberExecuter.takeCheckNumber(settings) : checkNumber.trim();
		this.memo = memo;
	}

	/** Sets the item to be paid the amount (what it owes when none) at the rate given (if any). */
	protected void paying(AccountPayableCheckRunItem item, java.math.BigDecimal amount, java.math.BigDecimal rate)
			throws BizException {
		append(new NotNullChecker("TOTAL_PAID", item));
		// A null or zero amount leaves the item's to-be-paid amount as addPayable set it.
		if (amount != null && amount.signum() != 0) {
			item.setToBePaid(amount);
		}
		// Only a positive rate replaces the item's exchange rate.
		if (rate != null && rate.signum() > 0) {
			item.setExchange(rate);
		}
		// Every item carries the same number, which is what makes them one check.
		item.setCheckNumber(checkNumber);
	}

	@Override
	public Object execute() throws BizException {
		// The run must exist in the database before its check and posting refer to its run number.
		SetUpAPWireTransferExecuter.save(this, run, true);
		try {
			if (numberTaken) {
				new CompanySettingsDao(getAccount()).updateAccountingSettings(settings);
			}
			// Copies the run's items into a list for building the check.
			List<AccountPayableCheckRunItem> items = new ArrayList<AccountPayableCheckRunItem>(run.getCheckRunItems());
			AccountPayableCheck check = AddCheckesFromCheckRunNumberExecuter.check(this, run, checkNumber, items, memo);
			AccountAPCheckDao dao = new AccountAPCheckDao(getAccount());
			dao.addAccountPayableCheck(check);
			// Posts the check right away, executed directly under the same account.
			new AddWireTransferFromCheckRun(run.getCheckRunNumber(), checkNumber, getAccount()).execute();
			AccountPayableCheck saved = dao.getAccountPayableCheckByCheckRunNumberAndCheckNo(run.getCheckRunNumber(),
					checkNumber);
			// Returns the stored check if it can be reread, else the one built here.
			return PVFactory.getInstance().getVO(saved == null ? check : saved);
		} catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNT_CHECK", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
