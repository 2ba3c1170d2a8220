/*
 * Binds the single AccountStepPane field to the settings' vendor payment variance account, read
 * and written as entry 0; both base page codes are null.
 */
package bb.gui.company.acc.setup;

import bb.common.AccountingSettingsVO;

/**
 * Setup page of the account of the differences between vendor payments and their payables; it may stay empty.
 */
public class PageVendorPaymentVarianceAccountPane extends AccountStepPane {

	public PageVendorPaymentVarianceAccountPane(SetupUI ui) {
		super(ui, "PageVendorPaymentVarianceAccountPane.VendorPaymentVarianceAccount", "PageVendorPaymentVarianceAccountPane.Description", null, null);
		// Allows an empty account; it is called before initData() so the setting is in place for
		// the first load.
		setAllowNull(true);
		initData();
	}

	protected String[] getAccounts(AccountingSettingsVO vo) {
		return new String[] { vo.getVendorPaymentVarianceAccount() };
	}

	protected void setAccounts(AccountingSettingsVO vo, String[] accounts) {
		vo.setVendorPaymentVarianceAccount(accounts[0]);
	}
}
