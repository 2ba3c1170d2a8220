/*
 * Add form for a new weight unit name. add trims and checks the name, rejects one the server
 * already has, and then creates the unit; no further window follows.
 */
package bb.gui.company;

import bb.common.WeightUnitVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.TableLayout;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Add form for a weight unit: its name, which must not be there yet.
 */
public class WeightUnitAddPane extends AddActionPane {

	private JTextField txtWeightUnitName = new JTextField();

	public WeightUnitAddPane() {
		setLayout(new BorderLayout());
		JPanel pane = new JPanel(new TableLayout(10, 5, true));
		pane.add(new JLabel(ClientUtil.getRequisiteLabelString(CompanySettingsUtil.getString("WeightUnitVO.WeightUnitName"))));
		pane.add(txtWeightUnitName);
		add(pane, BorderLayout.CENTER);
	}

	public JTextField getTxtWeightUnitName() {
		return txtWeightUnitName;
	}

	@Override
	public boolean add() throws Exception {
		// Trimming first means a name of blanks counts as empty, and a stored name never has outer
		// spaces.
		ClientUtil.trimWindowTextFields(this);
		// An empty name ends the add with false; the label is passed in so the message can name
		// the field.
		if (ClientUtil.isNullString(CompanySettingsUtil.getString("WeightUnitVO.WeightUnitName"), txtWeightUnitName, this)) {
			return false;
		}
		String name = txtWeightUnitName.getText();
		// The name is the unit's key, so an existing unit with that name ends the add with false
		// and puts the cursor back in the field.
		if (CompanySettingServerActionManager.getInstance().getWeightUnitByPk(name) != null) {
			CommonUI.showMessage(this, CompanySettingsUtil.getString("WeightUnitAddPane.WeightUnitAlreadyExist", name));
			txtWeightUnitName.requestFocus();
			return false;
		}
		WeightUnitVO vo = new WeightUnitVO();
		vo.setWeightUnitName(name);
		CompanySettingServerActionManager.getInstance().addWeightUnit(vo);
		return true;
	}

	@Override
	public ClientUI getFollowingUI() throws Exception {
		// Returns no window, so nothing opens after a successful add.
		return null;
	}
}
