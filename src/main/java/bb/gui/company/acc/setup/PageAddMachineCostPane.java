/*
 * Edits the settings' machine cost flag with one check box: show sets the box from the settings
 * and take copies it back. After a successful save the setup UI recomputes node visibility, as the
 * machine cost account page depends on this flag.
 */
package bb.gui.company.acc.setup;

import bb.common.AccountingSettingsVO;
import bb.gui.company.CompanySettingsUtil;

import javax.swing.JCheckBox;

/**
 * Setup page of whether work orders carry the cost of the machines; the machine cost account page applies only when they do.
 */
public class PageAddMachineCostPane extends SettingsStepPane {

	private JCheckBox cbMachineCost = new JCheckBox(CompanySettingsUtil.getString("PageAddMachineCostPane.AddMachineCost"));

	public PageAddMachineCostPane(SetupUI ui) {
		super(ui, "PageAddMachineCostPane.AddMachineCost", "PageAddMachineCostPane.Description");
		cbMachineCost.setOpaque(false);
		contentPane.add(cbMachineCost);
		initData();
	}

	protected void show(AccountingSettingsVO vo) {
		cbMachineCost.setSelected(vo.isMachineCost());
	}

	protected boolean take(AccountingSettingsVO vo) {
		vo.setMachineCost(cbMachineCost.isSelected());
		return true;
	}

	public boolean commit() throws Exception {
		// Visibility is recomputed only when the inherited save reports success, so a refused save
		// leaves the tree as it was.
		boolean done = super.commit();
		if (done) {
			getSetupUI().updateTreeNodeVisible();
		}
		return done;
	}

	/**
	 * Either choice is valid.
	 */
	protected void check() {
	}
}
