/*
 * Holds one required employee picker. add trims the id, rejects it when blank or unknown to the HR
 * server, and only then registers it as a work order approver. Each rejection shows a message,
 * focuses the picker and returns false. No window follows a successful add.
 */
package bb.gui.wo.approval;

import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.hr.EmployeePickerPane;
import bb.gui.sales.SalesUtil;
import bb.gui.server.HRServerActionManager;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.VerticalLayout;

import java.awt.Dimension;

import javax.swing.JLabel;

/**
 * Form naming an employee who approves work orders.
 */
public class WOApprovalAddPane extends AddActionPane {

	JLabel lbID = new JLabel(SalesUtil.getString("SOReviewAddPane.ID"));
	EmployeePickerPane txtID = new EmployeePickerPane();

	public WOApprovalAddPane() {
		setLayout(new VerticalLayout(5));
		txtID.setPreferredSize(new Dimension(120, 22));
		txtID.setText("");
		add(lbID);
		add(txtID);
		ClientUtil.setRequisiteLabel(lbID);
	}

	/**
	 * The employee must be given and exist.
	 */
	public boolean add() throws Exception {
		// Because the text is trimmed, an id made only of spaces counts as missing.
		String id = txtID.getText().trim();
		if (id.equals("")) {
			CommonUI.showMessage(this, SalesUtil.getString("SOReviewAddPane.MissingIDMessage"));
			txtID.requestFocus();
			return false;
		}
		if (!HRServerActionManager.getInstance().isEmployeeExistent(id)) {
			CommonUI.showMessage(this, SalesUtil.getString("SOReviewAddPane.IDNotExistMessage", id));
			// Selects the rejected id so that typing replaces it.
			txtID.getTextField().selectAll();
			txtID.requestFocus();
			return false;
		}
		WorkOrderServerActionManager.getInstance().addWorkOrderApproval(id);
		return true;
	}

	public ClientUI getFollowingUI() throws Exception {
		return null;
	}

	public EmployeePickerPane getEmployeePickerPane() {
		return txtID;
	}
}
