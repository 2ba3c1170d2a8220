/*
 * Voids a general ledger transaction by building a reversing transaction. The constructor does all
 * the preparation: it loads the original, adds a "-VOID" suffix to its non-blank reference fields
 * and line address ids, and builds a new ledger with negated amounts and negated copies of every
 * credit and debit line. It also appends checkers and filters, gives the new ledger a number, and
 * writes each transaction's number into the other's comments. execute then saves the changed
 * original and adds the reversal. It returns the original's number, or the new number when
 * isUnbilled is set.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountGLDao;
import bb.access.po.AccountCredit;
import bb.access.po.AccountDebit;
import bb.access.po.CustomerVendorAddressInfo;
import bb.access.po.EmployeeCard;
import bb.access.po.GeneralLedger;
import bb.biz.Executer;
import bb.biz.acc.ServerAccountingUtil;
import bb.biz.acc.checker.BankOrCashAccountChecker;
import bb.biz.acc.checker.GeneralLedgerApprovedByFilter;
import bb.biz.acc.checker.GeneralLedgerEmptyItemChecker;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.biz.hr.checker.UserNameToTrueNameFilter;
import bb.common.AccountCreditDebitPK;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.util.Date;
import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Logger;

public class VoidGlTransactionExecuter extends Executer {
	private Logger logger = Logger.getLogger(VoidGlTransactionExecuter.class);

	private AccountGLDao dao = null;

	/**
	 * The transaction being voided. The constructor changes it with suffixes and a comment, and
	 * execute saves it.
	 */
	private GeneralLedger glPo = null;

	/**
	 * The reversing transaction, built fully in the constructor and added by execute.
	 */
	private GeneralLedger newGlPo = null;

	private CustomerVendorAddressInfo addressInfo = null;

	private EmployeeCard empInfo = null;

	// When set, execute returns the number of the new reversing transaction
	private boolean isUnbilled = false;

	/**
	 * With a null order type, the approval and account checkers near the end of the constructor
	 * are not appended.
	 */
	public VoidGlTransactionExecuter(String transactionNumber, BB2Account account)
			throws BizException {
		this(transactionNumber, null, account);
	}

	public VoidGlTransactionExecuter(String transactionNumber, String orderType,
			BB2Account account, boolean isUnbilled) throws BizException {
		this(transactionNumber, orderType, account);
		this.isUnbilled = isUnbilled;
	}

	public VoidGlTransactionExecuter(String transactionNumber, String orderType,
			BB2Account account) throws BizException {
		super(account);
		dao = new AccountGLDao(getAccount());
		append(new NotNullChecker("GENERAL_LEDGER_NUMBER", transactionNumber))
				.append(new NotEmptyStringChecker("GENERAL_LEDGER_NUMBER",
						transactionNumber));
		try {
			// The number is trimmed and upper-cased before the lookup, so " gl001 " looks up
			// "GL001".
			glPo = dao.getGeneralLedger(transactionNumber.trim().toUpperCase());
		} catch (DBAccessException e) {
			throw new BizException("GENERAL_LEDGER",
					BIZReason.FIND_GENERAL_LEDGER_ERROR);
		}
		append(new NotNullChecker("GENERAL_LEDGER", glPo)).append(
				new UserNameToTrueNameFilter(glPo, "TRUE_NAME",
						"setLastChangeUser", getUserName()));
		// Append a "-VOID" suffix to the reference numbers of the original
		// transaction
		if (glPo.getSalesOrderNumber() != null
				&& !glPo.getSalesOrderNumber().trim().equalsIgnoreCase("")) {
			glPo.setSalesOrderNumber(glPo.getSalesOrderNumber().trim()
					+ "-VOID");
		}
		if (glPo.getShipperNumber() != null
				&& !glPo.getShipperNumber().trim().equalsIgnoreCase("")) {
			glPo.setShipperNumber(glPo.getShipperNumber().trim() + "-VOID");
		}
		if (glPo.getInvoiceNumber() != null
				&& !glPo.getInvoiceNumber().trim().equalsIgnoreCase("")) {
			glPo.setInvoiceNumber(glPo.getInvoiceNumber().trim() + "-VOID");
		}
		if (glPo.getAccountsPayableNumber() != null
				&& !glPo.getAccountsPayableNumber().trim().equalsIgnoreCase("")) {
			glPo.setAccountsPayableNumber(glPo.getAccountsPayableNumber()
					.trim()
					+ "-VOID");
		}
		if (glPo.getPurchaseOrderNumber() != null
				&& !glPo.getPurchaseOrderNumber().trim().equalsIgnoreCase("")) {
			glPo.setPurchaseOrderNumber(glPo.getPurchaseOrderNumber().trim()
					+ "-VOID");
		}
		if (glPo.getReceiverNumber() != null
				&& !glPo.getReceiverNumber().trim().equalsIgnoreCase("")) {
			glPo.setReceiverNumber(glPo.getReceiverNumber().trim() + "-VOID");
		}
		if (glPo.getCustomerId() != null
				&& !glPo.getCustomerId().trim().equalsIgnoreCase("")) {
			glPo.setCustomerId(glPo.getCustomerId().trim() + "-VOID");
		}
		if (glPo.getAppNumber() != null
				&& !glPo.getAppNumber().trim().equalsIgnoreCase("")) {
			// These four fields get the suffix without trimming, unlike the fields above; "A1 "
			// becomes "A1 -VOID".
			glPo.setAppNumber(glPo.getAppNumber() + "-VOID");
		}
		if (glPo.getAppItemNumber() != null
				&& !glPo.getAppItemNumber().trim().equalsIgnoreCase("")) {
			glPo.setAppItemNumber(glPo.getAppItemNumber() + "-VOID");
		}

		if (glPo.getArpNumber() != null
				&& !glPo.getArpNumber().trim().equalsIgnoreCase("")) {
			glPo.setArpNumber(glPo.getArpNumber() + "-VOID");
		}
		if (glPo.getArpItemNumber() != null
				&& !glPo.getArpItemNumber().trim().equalsIgnoreCase("")) {
			glPo.setArpItemNumber(glPo.getArpItemNumber() + "-VOID");
		}
		// These are the original's own line sets. The address suffixes therefore change the
		// original's lines in place, and the reversal lines below copy the suffixed values.
		Set<AccountCredit> credits = glPo.getAccountCredit();
		Set<AccountDebit> debits = glPo.getAccountDebit();
		if (credits != null && credits.size() > 0) {
			Iterator iter = credits.iterator();
			while (iter.hasNext()) {
				AccountCredit element = (AccountCredit) iter.next();
				if (element.getAddressId() != null
						&& !element.getAddressId().trim()
								.equalsIgnoreCase("")) {
					element.setAddressId(element.getAddressId().trim()
							+ "-VOID");

				}
			}
		}
		if (debits != null && debits.size() > 0) {
			Iterator iter = debits.iterator();
			while (iter.hasNext()) {
				AccountDebit element = (AccountDebit) iter.next();
				if (element.getAddressId() != null
						&& !element.getAddressId().trim()
								.equalsIgnoreCase("")) {
					element.setAddressId(element.getAddressId().trim()
							+ "-VOID");

				}
			}
		}

		// 生成新的GL Transaction 以冲销原始
		newGlPo = new GeneralLedger();
		// Header fields are copied after the suffixes were added, so the reversal's references
		// also end in "-VOID".
		newGlPo.setCustomerId(glPo.getCustomerId());
		newGlPo.setTransactionType(glPo.getTransactionType());
		newGlPo.setAccountsPayableNumber(glPo.getAccountsPayableNumber());
		newGlPo.setCheckNumber(glPo.getCheckNumber());
		newGlPo.setCurrency(glPo.getCurrency());
		newGlPo.setCustomerId(glPo.getCustomerId());
		newGlPo.setCustomerPo(glPo.getCustomerPo());
		newGlPo.setComments(glPo.getComments());
		newGlPo.setDescription(glPo.getDescription());
		newGlPo.setExchange(glPo.getExchange());
		newGlPo.setInvoiceNumber(glPo.getInvoiceNumber());
		newGlPo.setLastChangeDate(new Date());
		// The legal name is stored here, and the filter appended just below converts it the same
		// way the original's user is converted.
		newGlPo.setLastChangeUser(this.getLegalName());
		newGlPo.setName(glPo.getName());
		// Paid and received are negated so that the two transactions sum to zero; a paid amount of
		// 150.00 becomes -150.00.
		newGlPo.setPaid(glPo.getPaid().negate());
		newGlPo.setPurchaseOrderNumber(glPo.getPurchaseOrderNumber());
		newGlPo.setReceived(glPo.getReceived().negate());
		newGlPo.setReceiverNumber(glPo.getReceiverNumber());
		newGlPo.setSalesOrderNumber(glPo.getSalesOrderNumber());
		newGlPo.setShipperNumber(glPo.getShipperNumber());
		newGlPo.setTransactionDate(new Date());
		newGlPo.setTransactionType(glPo.getTransactionType());
		newGlPo.setVendorInvoice(glPo.getVendorInvoice());
		newGlPo.setLastChangeTimes(1);
		append(
				new UserNameToTrueNameFilter(newGlPo, "TRUE_NAME",
						"setLastChangeUser", newGlPo.getLastChangeUser()));

		if (credits != null && credits.size() > 0) {
			Iterator iter = credits.iterator();
			while (iter.hasNext()) {
				AccountCredit element = (AccountCredit) iter.next();
				AccountCredit newCredit = new AccountCredit();
				AccountCreditDebitPK pk = new AccountCreditDebitPK();
				// The transaction number is read before setNewTransactionNumber at the end, so
				// these keys take whatever value the new ledger holds at this point.
				pk.setTransactionNumber(newGlPo.getTransactionNumber());
				// Each reversing line keeps the original line's item number, account and unit, so
				// every account nets to zero.
				pk.setItemNumber(element.getPk().getItemNumber());
				newCredit.setPk(pk);
				newCredit.setCompanyUnitId(element.getCompanyUnitId());
				newCredit.setAccountNumber(element.getAccountNumber());
				newCredit.setAddressId(element.getAddressId());
				newCredit.setTransactionDate(newGlPo.getTransactionDate());
				newCredit.setTransactionType(newGlPo.getTransactionType());
				// A credit of 200.00 becomes -200.00. The original credit is negated only when it
				// is present, and debits below follow the same rule.
				newCredit.setCredit(element.getCredit().negate());
				if (element.getOriginalCredit() != null) {
					newCredit.setOriginalCredit(element.getOriginalCredit()
							.negate());
				}
				newCredit.setDescription(element.getDescription());
				newCredit.setExchange(element.getExchange());
				newCredit.setCurrency(element.getCurrency());
				newGlPo.getAccountCredit().add(newCredit);
			}
		}

		if (debits != null && debits.size() > 0) {
			Iterator iter = debits.iterator();
			while (iter.hasNext()) {
				AccountDebit element = (AccountDebit) iter.next();
				AccountDebit newDebit = new AccountDebit();
				AccountCreditDebitPK pk = new AccountCreditDebitPK();
				pk.setTransactionNumber(newGlPo.getTransactionNumber());
				pk.setItemNumber(element.getPk().getItemNumber());
				newDebit.setPk(pk);
				newDebit.setCompanyUnitId(element.getCompanyUnitId());
				newDebit.setAccountNumber(element.getAccountNumber());
				newDebit.setAddressId(element.getAddressId());
				newDebit.setTransactionDate(newGlPo.getTransactionDate());
				newDebit.setTransactionType(newGlPo.getTransactionType());
				newDebit.setDebit(element.getDebit().negate());
				if (element.getOriginalDebit() != null) {
					newDebit.setOriginalDebit(element.getOriginalDebit()
							.negate());
				}
				newDebit.setDescription(element.getDescription());
				newDebit.setExchange(element.getExchange());
				newDebit.setCurrency(element.getCurrency());
				newGlPo.getAccountDebit().add(newDebit);
			}
		}

		// 修改原始的和新生成的GL Transaction 信息以备查阅
		newGlPo.setComments("VOID BY GL Transaction "
				+ glPo.getTransactionNumber() + newGlPo.getComments());

		// Checking for logic validation
		if (BB2Util.isNotEmptyString(orderType)) {
			// These checkers are appended only when an order type is given, as VoidARExecuter does
			// with ARCM.
			append(
					new GeneralLedgerApprovedByFilter(newGlPo, "APPROVED_BY",
							orderType)).append(
					new BankOrCashAccountChecker("GENERAL_LEDGER", newGlPo)).append(
					new GeneralLedgerEmptyItemChecker(
							"GENERAL_LEDGER", newGlPo));
		}

		// Assigns the reversal's own number after the line keys have already been built, then
		// tags the original with it.
		ServerAccountingUtil.setNewTransactionNumber(newGlPo, account);
		// The original's comment now names the new number, so each transaction points to the
		// other.
		glPo.setComments("VOID BY GL Transaction "
				+ newGlPo.getTransactionNumber() + glPo.getComments());

	}

	@Override
	public Object execute() throws BizException {
		// If either ledger is missing, nothing is saved and null is returned.
		if (glPo == null || newGlPo == null) {
			return null;
		}
		try {
			// The changed original is saved before the reversal is added.
			dao.updateGeneralLedgerPO(glPo);

			GeneralLedger gl = dao.addGeneralLedgerPo(newGlPo);

			// The new number is returned only when isUnbilled is set and the add returned a
			// ledger; otherwise the original's number is returned.
			if (isUnbilled) {
				if (gl != null) {
					return gl.getTransactionNumber();
				}
			}
			return glPo.getTransactionNumber();
		} catch (DBAccessException ex) {
			throw new BizException(ex);
		}

	}
}
