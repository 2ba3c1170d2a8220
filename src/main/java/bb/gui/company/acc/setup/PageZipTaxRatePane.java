/*
 * Shows and stores the settings' use-zip-code flag through one check box, using SettingsStepPane's
 * load and save; take() never refuses.
 */
package bb.gui.company.acc.setup;

import bb.common.AccountingSettingsVO;
import bb.gui.company.CompanySettingsUtil;

import javax.swing.JCheckBox;

/**
 * Setup page of whether sales tax rates are taken from the zip code of the ship-to address.
 */
public class PageZipTaxRatePane extends SettingsStepPane {

	private JCheckBox cbUseZipCode = new JCheckBox(CompanySettingsUtil.getString("PageZipTaxRatePane.UseZipTaxRate"));

	public PageZipTaxRatePane(SetupUI ui) {
		super(ui, "PageZipTaxRatePane.UseZipTaxRate", "PageZipTaxRatePane.Description");
		// Not opaque, so the box lets the panel's background show through instead of painting its
		// own.
		cbUseZipCode.setOpaque(false);
		contentPane.add(cbUseZipCode);
		initData();
	}

	protected void show(AccountingSettingsVO vo) {
		cbUseZipCode.setSelected(vo.isUseZipCode());
	}

	protected boolean take(AccountingSettingsVO vo) {
		vo.setUseZipCode(cbUseZipCode.isSelected());
		return true;
	}

	/**
	 * Either choice is valid.
	 */
	protected void check() {
	}
}
