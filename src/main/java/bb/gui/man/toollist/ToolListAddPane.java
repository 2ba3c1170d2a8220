/*
 * Takes a tool number and type, checks that the tool exists and has no tool list yet, then creates
 * an empty list on the server keyed by that same number and type. The key the server returns is
 * kept in pk, and getFollowingUI opens the list's update window through
 * ToolListActionManager.createToolList. Without that key, no window follows.
 */
package bb.gui.man.toollist;

import bb.common.BillPK;
import bb.common.PartPK;
import bb.common.ToolListVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.eng.part.PartTypeComboBox;
import bb.gui.man.ManufacturingUtil;
import bb.gui.man.toolroom.ToolActionManager;
import bb.gui.server.ManServerActionManager;
import bb.gui.swing.TableLayout;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Form adding the tool list of a tool (the list takes the tool's number and type); the new list
 * opens for its items.
 */
public class ToolListAddPane extends AddActionPane {

	JLabel lbToolListNumber = new JLabel(ManufacturingUtil.getString("ToolListAddPane.ToolListNumber"));
	JTextField txtToolListNumber = new JTextField(20);
	PartTypeComboBox txtType = new PartTypeComboBox();

	/**
	 * Null until add creates a list.
	 */
	private BillPK pk = null;

	public ToolListAddPane() {
		setLayout(new TableLayout(10, 5));
		add(lbToolListNumber);
		add(txtToolListNumber);
		add(new JLabel(ManufacturingUtil.getString("ToolListAddPane.ToolType")));
		add(txtType);
		ClientUtil.setRequisiteLabel(lbToolListNumber);
		ClientUtil.setupWindow(this);
	}

	/**
	 * Fills the number field; add still trims and upper-cases it.
	 */
	public void setToolListNumber(String number) {
		txtToolListNumber.setText(number);
	}

	/**
	 * The tool must exist and have no tool list yet.
	 */
	public boolean add() throws Exception {
		ClientUtil.trimWindowTextFields(this);
		// Trimmed by the call above and upper-cased, e.g. " t-100 " gives "T-100".
		String number = txtToolListNumber.getText().toUpperCase();
		if (number.length() == 0) {
			CommonUI.showInputRequied(this, lbToolListNumber.getText());
			txtToolListNumber.requestFocus();
			return false;
		}
		String type = (String) txtType.getSelectedItem();
		// The tool is looked up by the typed number and the selected type.
		PartPK toolPk = new PartPK(number, type);
		if (!ToolActionManager.isToolExistent(this, toolPk)) {
			ManufacturingUtil.showToolNotExist(this, toolPk);
			return false;
		}
		// The list's bill key reuses the tool's number and type, e.g. tool "T-100" of type A gives
		// list "T-100" of type A.
		BillPK billPk = new BillPK(number, type);
		if (ManServerActionManager.getInstance().isToolListExistent(billPk)) {
			CommonUI.showMessage(this, ManufacturingUtil.getString("ToolListAddPane.ToolListExists", number));
			return false;
		}
		ToolListVO vo = new ToolListVO();
		vo.setPk(billPk);
		// The key is taken from the list the server returns.
		pk = ManServerActionManager.getInstance().addToolList(vo).getPk();
		return true;
	}

	public ClientUI getFollowingUI() throws Exception {
		return pk == null ? null : ToolListActionManager.createToolList(this, pk);
	}
}
