/*
 * Base for setup pages that each hold one or more accounts of the accounting settings. The
 * constructor builds one account picker per label. load copies the accounts from the settings into
 * the pickers, and commit writes them back only when one has changed. check runs checkAccount on
 * each picker, adding alarms through CheckedSetupPane. Subclasses supply getAccounts and
 * setAccounts, which map the settings' fields to the pickers in the same order.
 */
package bb.gui.company.acc.setup;

import bb.common.AccountingSettingsVO;
import bb.common.AccountsChartVO;
import bb.gui.ServerActionException;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.AccountPickPane;

import javax.swing.JLabel;

import twaver.AlarmSeverity;

/**
 * A setup page for accounts of the accounting settings: one account field for each label, checked
 * to be set (unless it may stay empty), to exist, to be no parent account, to be of its account
 * type (type code prefix, e.g. "AC") and on its side ("D" debit, "C" credit); a null type or side
 * is not checked. Save writes the accounts into the settings.
 */
public abstract class AccountStepPane extends CheckedSetupPane {

	private String titleKey;

	private String descriptionKey;

	/**
	 * One entry per field, in field order; a null entry skips the type check for that field.
	 */
	private String[] accountTypes;

	/**
	 * One entry per field, in field order; a null entry skips the debit or credit check.
	 */
	private String[] directions;

	private boolean allowNull = false;

	protected AccountPickPane[] txtAccounts;

	/**
	 * One account field for each label key; accountTypes and directions hold the check of each.
	 */
	public AccountStepPane(SetupUI ui, String titleKey, String descriptionKey, String[] labelKeys, String[] accountTypes,
			String[] directions) {
		super(ui);
		this.titleKey = titleKey;
		this.descriptionKey = descriptionKey;
		this.accountTypes = accountTypes;
		this.directions = directions;
		txtAccounts = new AccountPickPane[labelKeys.length];
		for (int i = 0; i < labelKeys.length; i++) {
			// The picker receives "" for a field whose type is null.
			txtAccounts[i] = new AccountPickPane(true, null, accountTypes[i] == null ? "" : accountTypes[i]);
			txtAccounts[i].setShowDescription(true);
			contentPane.add(new JLabel(CompanySettingsUtil.getString(labelKeys[i])));
			contentPane.add(txtAccounts[i]);
		}
	}

	/**
	 * A page with one account.
	 */
	public AccountStepPane(SetupUI ui, String titleKey, String descriptionKey, String accountType, String direction) {
		// With one account, the title key also serves as the field's label key.
		this(ui, titleKey, descriptionKey, new String[] { titleKey }, new String[] { accountType }, new String[] { direction });
	}

	/**
	 * Whether the accounts may stay empty; false unless set.
	 */
	protected void setAllowNull(boolean allowNull) {
		this.allowNull = allowNull;
	}

	/**
	 * The accounts of the settings this page shows, in the order of its fields.
	 */
	protected abstract String[] getAccounts(AccountingSettingsVO vo);

	/**
	 * Puts the accounts of the fields into the settings.
	 */
	protected abstract void setAccounts(AccountingSettingsVO vo, String[] accounts);

	public String getTitle() {
		return CompanySettingsUtil.getString(titleKey);
	}

	public String getDescription() {
		return CompanySettingsUtil.getString(descriptionKey);
	}

	protected void load() throws ServerActionException {
		AccountingSettingsVO vo = CompanySettingServerActionManager.getInstance().getAccountingSettings();
		// With no settings on the server, an array of nulls makes every field empty.
		String[] accounts = vo == null ? new String[txtAccounts.length] : getAccounts(vo);
		for (int i = 0; i < txtAccounts.length; i++) {
			txtAccounts[i].setText(accounts[i] == null ? "" : accounts[i]);
		}
	}

	public boolean commit() throws Exception {
		AccountingSettingsVO vo = CompanySettingServerActionManager.getInstance().getAccountingSettings();
		// With no settings there is nothing to write into; false makes the Save button skip the
		// new check.
		if (vo == null) {
			return false;
		}
		String[] accounts = new String[txtAccounts.length];
		for (int i = 0; i < txtAccounts.length; i++) {
			accounts[i] = txtAccounts[i].getText().trim();
		}
		String[] old = getAccounts(vo);
		boolean changed = false;
		for (int i = 0; i < accounts.length; i++) {
			// Trimmed input is compared with the stored value, null counting as "": a field left
			// empty over a null account is unchanged, so no write is made.
			changed |= !accounts[i].equals(old[i] == null ? "" : old[i]);
		}
		if (changed) {
			setAccounts(vo, accounts);
			// The settings are written only when some field differs, and true is returned either
			// way so that a check follows.
			CompanySettingServerActionManager.getInstance().updateAccoutingSettings(vo);
		}
		return true;
	}

	protected void check() throws ServerActionException {
		for (int i = 0; i < txtAccounts.length; i++) {
			checkAccount(txtAccounts[i].getText().trim(), accountTypes[i], directions[i]);
		}
	}

	private void checkAccount(String acct, String accType, String direction) throws ServerActionException {
		// An empty account gets no further checks, and it raises an alarm only when empty accounts
		// are not allowed.
		if (acct.length() == 0) {
			if (!allowNull) {
				addAlarm(getTitle() + " " + CompanySettingsUtil.getString("AccountStepPane.didnotnotset"), AlarmSeverity.CRITICAL);
			}
			return;
		}
		AccountsChartVO acctVO = AccountingServerActionManager.getInstance().getAccountsChartByPk(acct);
		if (acctVO == null) {
			addAlarm(CompanySettingsUtil.getString("AccountStepPane.Accountdoesnotexist", acct), AlarmSeverity.CRITICAL);
			return;
		}
		// Having children raises an alarm without returning, so one account can collect several
		// alarms.
		if (AccountingServerActionManager.getInstance().isAccountNumberHasChild(acct, "0")) {
			addAlarm(CompanySettingsUtil.getString("AccountStepPane.AccountNumberCannotBeParent", acct), AlarmSeverity.CRITICAL);
		}
		String type = acctVO.getAccountType() == null ? "" : acctVO.getAccountType().trim().toUpperCase();
		// Type " ac01 " becomes "AC01" and passes for type "ac" because it starts with "AC"; an
		// account of type "LI02" fails.
		if (accType != null && !type.startsWith(accType.toUpperCase())) {
			addAlarm(CompanySettingsUtil.getString("AccountStepPane.TheTypeofAccount",
					new String[] { acct, acctVO.getAccountType(), accType, getTitle() }), AlarmSeverity.CRITICAL);
		}
		String side = acctVO.getDebitOrCredit() == null ? "" : acctVO.getDebitOrCredit().toUpperCase();
		if (direction != null && !side.startsWith(direction.toUpperCase())) {
			// Any direction that does not start with D is named credit in the message.
			String directionName = direction.toUpperCase().startsWith("D") ? "debit" : "credit";
			addAlarm(getTitle() + " " + CompanySettingsUtil.getString("AccountStepPane.mustbeaccount", directionName),
					AlarmSeverity.CRITICAL);
		}
	}
}
