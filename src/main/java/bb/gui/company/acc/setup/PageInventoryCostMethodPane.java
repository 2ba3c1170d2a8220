/*
 * Lets the user choose how inventory is valued and, for the standard method, the two direct
 * material variance accounts, using SettingsStepPane's load, check and save cycle. show() fills
 * the combo box and both account fields from the settings, and locks the combo once a method is
 * stored, unless the page is in the wizard. The combo's listener enables the account fields only
 * while STANDARD is picked. take() copies all three values back, and check() raises a critical
 * alarm when no method is chosen.
 */
package bb.gui.company.acc.setup;

import bb.common.AccountingSettingsVO;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.swing.AccountPickPane;
import bb.gui.swing.GeneralComboBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;

import twaver.AlarmSeverity;

/**
 * Setup page of the method inventory is valued by: "STANDARD" (standard cost) or "WAC" (weighted
 * average cost). Once a method is set it can be changed only in the set-up wizard. While STANDARD is
 * chosen it also takes the direct material price and usage variance accounts.
 */
public class PageInventoryCostMethodPane extends SettingsStepPane {

	/**
	 * The leading empty code means no method is chosen; getLabel shows it blank and looks the
	 * other two up as PageInventoryCostMethodPane.STANDARD and .WAC.
	 */
	private GeneralComboBox cbMethod = new GeneralComboBox(new String[] { "", "STANDARD", "WAC" }) {
		protected String getLabel(String code) {
			return code == null || code.length() == 0 ? "" : CompanySettingsUtil.getString("PageInventoryCostMethodPane." + code);
		}
	};

	/**
	 * Index 0 is the price variance account and index 1 the usage variance account; the labels in
	 * the constructor, show() and take() all rely on that order.
	 */
	private AccountPickPane[] txtVariances = { new AccountPickPane(true, null, ""), new AccountPickPane(true, null, "") };

	/**
	 * True inside the set-up wizard, where the method stays editable even after one is stored.
	 */
	private boolean init = false;

	public PageInventoryCostMethodPane(SetupUI ui) {
		this(ui, false);
	}

	/**
	 * init: the page is shown by the company's set-up wizard.
	 */
	public PageInventoryCostMethodPane(SetupUI ui, boolean init) {
		super(ui, "PageInventoryCostMethodPane.InventoryCostMethod", "PageInventoryCostMethodPane.Description");
		this.init = init;
		contentPane.add(new JLabel(CompanySettingsUtil.getString("PageInventoryCostMethodPane.InventoryCostMethod")));
		contentPane.add(cbMethod);
		String[] labels = { "DirectMaterialPriceVarianceAccount", "DirectMaterialUsageVarianceAccount" };
		for (int i = 0; i < txtVariances.length; i++) {
			txtVariances[i].setShowDescription(true);
			contentPane.add(new JLabel(CompanySettingsUtil.getString("PageInventoryCostMethodPane." + labels[i])));
			contentPane.add(txtVariances[i]);
		}
		// Added before initData() so the listener is already in place when show() selects the
		// stored method.
		cbMethod.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				boolean standard = "STANDARD".equals(cbMethod.getSelectedItem());
				for (int i = 0; i < txtVariances.length; i++) {
					txtVariances[i].getTextField().setEnabled(standard);
					txtVariances[i].getbtnPickTool().setEnabled(standard);
				}
			}
		});
		initData();
	}

	protected void show(AccountingSettingsVO vo) {
		// A stored " wac " becomes "WAC" so it matches a combo code; null becomes the empty
		// no-method entry.
		String method = vo.getInventoryValuation() == null ? "" : vo.getInventoryValuation().trim().toUpperCase();
		txtVariances[0].setText(vo.getDirectMaterialPriceVarianceAccount() == null ? "" : vo.getDirectMaterialPriceVarianceAccount());
		txtVariances[1].setText(vo.getDirectMaterialUsageVarianceAccount() == null ? "" : vo.getDirectMaterialUsageVarianceAccount());
		cbMethod.setSelectedItem(method);
		// Outside the wizard a method can be picked only while none is stored; with "WAC" stored
		// and init false, the combo is disabled.
		cbMethod.setEnabled(init || method.length() == 0);
	}

	protected boolean take(AccountingSettingsVO vo) {
		// Stores the code, not its label; the variance accounts are stored whatever the method,
		// even while their fields are disabled.
		vo.setInventoryValuation((String) cbMethod.getSelectedItem());
		vo.setDirectMaterialPriceVarianceAccount(txtVariances[0].getText().trim());
		vo.setDirectMaterialUsageVarianceAccount(txtVariances[1].getText().trim());
		return true;
	}

	protected void check() {
		String method = (String) cbMethod.getSelectedItem();
		// Only the method is required; empty variance accounts raise no alarm.
		if (method == null || method.length() == 0) {
			addAlarm(CompanySettingsUtil.getString("PageInventoryCostMethodPane.InventoryCostValuationMethoddidnotset"),
					AlarmSeverity.CRITICAL);
		}
	}
}
