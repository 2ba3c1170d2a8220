/*
 * Edits the settings' labor cost flag with one check box: show sets the box from the settings and
 * take copies it back. After a successful save the setup UI recomputes node visibility, as the
 * labor account page depends on this flag.
 */
package bb.gui.company.acc.setup;

import bb.common.AccountingSettingsVO;
import bb.gui.company.CompanySettingsUtil;

import javax.swing.JCheckBox;

/**
 * Setup page of whether work orders carry the cost of the employees' labor; the labor account page applies only when they do.
 */
public class PageAddLaborCostPane extends SettingsStepPane {

	private JCheckBox cbLaborCost = new JCheckBox(CompanySettingsUtil.getString("PageAddLaborCostPane.AddLaborCost"));

	public PageAddLaborCostPane(SetupUI ui) {
		super(ui, "PageAddLaborCostPane.AddLaborCost", "PageAddLaborCostPane.Description");
		cbLaborCost.setOpaque(false);
		contentPane.add(cbLaborCost);
		initData();
	}

	protected void show(AccountingSettingsVO vo) {
		cbLaborCost.setSelected(vo.isLaborCost());
	}

	protected boolean take(AccountingSettingsVO vo) {
		vo.setLaborCost(cbLaborCost.isSelected());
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
