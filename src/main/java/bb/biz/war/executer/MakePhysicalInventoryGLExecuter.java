/*
 * Builds one balanced two-line ledger entry from a signed difference. The constructor registers
 * null and account-number checks. execute() refuses a zero difference, creates the ledger in the
 * local currency at rate one, chooses the debit and credit side from the sign, adds a check on the
 * finished ledger, then numbers and saves it. Both account arrays are read through unit() and
 * number(), so either a bare account number or a unit/number pair is accepted.
 */
package bb.biz.war.executer;

import bb.access.dao.CompanySettingsDao;
import bb.access.po.GeneralLedger;
import bb.biz.Executer;
import bb.biz.acc.ServerAccountingUtil;
import bb.biz.acc.checker.AccountNumberExistChecker;
import bb.biz.acc.checker.GeneralLedgerEmptyItemChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Posts the value difference a physical inventory found: an adjustment transaction in the local
 * currency between the inventory account and the asset loss account (each given as company unit
 * and account number), the loss account debited for a shortage (a negative difference) and
 * credited for an overage, under the ledger category given. execute() returns the transaction
 * number.
 */
public class MakePhysicalInventoryGLExecuter extends Executer {

	private BigDecimal diff;
	/**
	 * Only the list's size is used, and only in the description text.
	 */
	private List parts;
	private String glCategory;
	/**
	 * Either {number} or {unit, number}; unit() and number() below split it.
	 */
	private String[] inventoryAccount;
	private String[] assetLossAccount;
	private GeneralLedger gl;

	public MakePhysicalInventoryGLExecuter(BigDecimal diff, List parts, String glCategory,
			String[] inventoryAccount, String[] assetLossAccount, BB2Account account) throws BizException {
		super(account);
		this.diff = diff;
		this.parts = parts;
		this.glCategory = glCategory;
		this.inventoryAccount = inventoryAccount;
		this.assetLossAccount = assetLossAccount;
		append(new NotNullChecker("DIFFERENCE", diff)).append(new NotNullChecker("INVENTORY_ACCOUNT", inventoryAccount))
				.append(new NotNullChecker("ASSET_LOSS_ACCOUNT", assetLossAccount));
		// The existence check reads slot 1, so it is registered only for two-element arrays; a
		// one-element array is still accepted by number().
		if (inventoryAccount != null && inventoryAccount.length > 1) {
			append(new AccountNumberExistChecker("INVENTORY_ACCOUNT", inventoryAccount[1]));
		}
		if (assetLossAccount != null && assetLossAccount.length > 1) {
			append(new AccountNumberExistChecker("ASSET_LOSS_ACCOUNT", assetLossAccount[1]));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		// A zero difference has no side to post to, so it is refused before any ledger is built.
		if (diff.signum() == 0) {
			throw new BizException("GENERAL_LEDGER", BIZReason.VARIANCE_CAN_NOT_BE_ZERO);
		}
		try {
			String local = new CompanySettingsDao(getAccount()).getLocalCurrency();
			gl = ServerAccountingUtil.newGeneralLedger(Constant.TransactionType.A, new Date(), local, BigDecimal.ONE, "",
					getAccount());
			// For example, three parts give "Physical inventory (3)"; a null list leaves the plain
			// text.
			gl.setDescription("Physical inventory" + (parts == null ? "" : " (" + parts.size() + ")"));
			gl.setGlCategory(glCategory == null ? "" : glCategory);
			BigDecimal amount = diff.abs();
			// Example: a diff of -25.50 posts 25.50 as a debit to the asset loss account and a
			// credit to the inventory account; +25.50 swaps the two accounts.
			String[] debit = diff.signum() < 0 ? assetLossAccount : inventoryAccount;
			String[] credit = diff.signum() < 0 ? inventoryAccount : assetLossAccount;
			gl.getAccountDebit().add(ServerAccountingUtil.getAccountDebit(gl, local, unit(debit), number(debit), amount,
					BigDecimal.ONE, gl.getDescription()));
			gl.getAccountCredit().add(ServerAccountingUtil.getAccountCredit(gl, local, unit(credit), number(credit),
					amount, BigDecimal.ONE, gl.getDescription()));
			// The entry is stored already approved by the current user, with no separate approval
			// step here.
			gl.setApprovalStatus("APPROVED");
			gl.setApprovedBy(getLegalName());
			gl.setApprovedDate(new Date());
			// Appended here rather than in the constructor because the ledger it inspects exists
			// only from this point on.
			append(new GeneralLedgerEmptyItemChecker("GENERAL_LEDGER", gl));
			super.execute();
			// The number is assigned only after the checks pass, just before saving, and the
			// return value reads it back from gl.
			ServerAccountingUtil.setNewTransactionNumber(gl, getAccount());
			ServerAccountingUtil.saveGeneralLedger(gl, getAccount());
			return gl.getTransactionNumber();
		} catch (DBAccessException e) {
			throw new BizException(e, "GENERAL_LEDGER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	/**
	 * Slot 0 is used as the unit only when slot 1 exists and slot 0 is non-empty; {"", "1200"} and
	 * {"1200"} both give "0".
	 */
	private static String unit(String[] account) {
		return account.length > 1 && BB2Util.isNotEmptyString(account[0]) ? account[0] : "0";
	}

	/**
	 * A one-element array is taken as the bare account number.
	 */
	private static String number(String[] account) {
		return account.length > 1 ? account[1] : account[0];
	}
}
