/*
 * Gives non-account setup pages a shared read-modify-write cycle over AccountingSettingsVO. load()
 * fetches the settings from the server and passes them to show(). commit() fetches them again,
 * lets take() overwrite this page's fields and sends the whole object back. Title and description
 * are resource keys resolved on every call.
 */
package bb.gui.company.acc.setup;

import bb.common.AccountingSettingsVO;
import bb.gui.ServerActionException;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.server.CompanySettingServerActionManager;

/**
 * A setup page for values of the accounting settings other than accounts: show() fills the fields
 * from the settings, take() puts the fields back (false, after telling the user, when they are not
 * valid) and Save stores the settings.
 */
public abstract class SettingsStepPane extends CheckedSetupPane {

	/**
	 * Holds a resource key, not text; getTitle() looks it up each time.
	 */
	private String titleKey;

	private String descriptionKey;

	public SettingsStepPane(SetupUI ui, String titleKey, String descriptionKey) {
		super(ui);
		this.titleKey = titleKey;
		this.descriptionKey = descriptionKey;
	}

	protected abstract void show(AccountingSettingsVO vo);

	protected abstract boolean take(AccountingSettingsVO vo);

	public String getTitle() {
		return CompanySettingsUtil.getString(titleKey);
	}

	public String getDescription() {
		return CompanySettingsUtil.getString(descriptionKey);
	}

	protected void load() throws ServerActionException {
		AccountingSettingsVO vo = CompanySettingServerActionManager.getInstance().getAccountingSettings();
		// With no settings on the server, the fields keep whatever they held.
		if (vo != null) {
			show(vo);
		}
	}

	public boolean commit() throws Exception {
		// The settings are fetched again rather than kept from load(); take() writes only this
		// page's fields before the whole object is sent back.
		AccountingSettingsVO vo = CompanySettingServerActionManager.getInstance().getAccountingSettings();
		// No settings or a refused take() ends the commit without saving, and take() is never
		// called with null.
		if (vo == null || !take(vo)) {
			return false;
		}
		CompanySettingServerActionManager.getInstance().updateAccoutingSettings(vo);
		return true;
	}
}
