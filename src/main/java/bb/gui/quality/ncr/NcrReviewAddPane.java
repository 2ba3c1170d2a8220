/*
 * Collects an employee ID and an approval type, checks the ID on the server, then declines to
 * save. The combo box holds the Constant.NcrApprovableType values themselves and only shows them
 * through localized text.
 */
package bb.gui.quality.ncr;

import bb.common.Constant;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.hr.EmployeePickerPane;
import bb.gui.quality.QualityUtil;
import bb.gui.sales.SalesUtil;
import bb.gui.server.HRServerActionManager;
import bb.gui.swing.VerticalLayout;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;

/**
 * Form naming an employee who approves non-conformance reports, and for which side (QA,
 * engineering or manufacturing, Constant.NcrApprovableType).
 */
public class NcrReviewAddPane extends AddActionPane {

	/**
	 * Package-private fields; the picker and the type box are also handed out by the public
	 * getters below.
	 */
	JLabel lbID = new JLabel(SalesUtil.getString("SOReviewAddPane.ID"));
	EmployeePickerPane txtID = new EmployeePickerPane();
	JLabel lbType = new JLabel(QualityUtil.getString("NcrReviewAddPane.ApprovalType"));
	JComboBox cbType = new JComboBox(new String[] { Constant.NcrApprovableType.ApproveQA,
			Constant.NcrApprovableType.ApproveEng, Constant.NcrApprovableType.ApproveMFG });

	public NcrReviewAddPane() {
		init();
	}

	private void init() {
		setLayout(new VerticalLayout(5));
		txtID.setPreferredSize(new Dimension(120, 22));
		// The shown text is looked up by the key NcrApprovalTypeComboBox plus the value, while
		// getSelectedItem still returns the raw constant. The null check covers the box being
		// drawn with no selection.
		cbType.setRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
					boolean cellHasFocus) {
				super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				if (value != null) {
					setText(QualityUtil.getString("NcrApprovalTypeComboBox." + value));
				}
				return this;
			}
		});
		add(lbID);
		add(txtID);
		add(lbType);
		add(cbType);
		ClientUtil.setRequisiteLabel(new JLabel[] { lbID, lbType });
	}

	/**
	 * The employee must exist; the server keeps no list of report approvers, so none is added.
	 */
	public boolean add() throws Exception {
		// Checks run in order, stopping at the first failure with a message and focus on the ID
		// field; a blank or whitespace-only ID never reaches the server.
		String id = txtID.getText().trim();
		if (id.equals("")) {
			CommonUI.showMessage(this, SalesUtil.getString("SOReviewAddPane.MissingIDMessage"));
			txtID.requestFocus();
			return false;
		}
		if (!HRServerActionManager.getInstance().isEmployeeExistent(id)) {
			CommonUI.showMessage(this, SalesUtil.getString("SOReviewAddPane.IDNotExistMessage", id));
			// Selecting the whole text lets the user type over the unknown ID at once.
			txtID.getTextField().selectAll();
			txtID.requestFocus();
			return false;
		}
		CommonUI.showNotSupportMessage(this);
		return false;
	}

	/**
	 * Nothing follows, as add never returns true.
	 */
	public ClientUI getFollowingUI() throws Exception {
		return null;
	}

	public EmployeePickerPane getEmployeePickerPane() {
		return txtID;
	}

	public JComboBox getNcrApprovalTypeComboBox() {
		return cbType;
	}
}
