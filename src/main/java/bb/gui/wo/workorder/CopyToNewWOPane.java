/*
 * Add form that copies an existing work order. It shows the source number read-only, starts the
 * vendor field with the source's vendor and asks for a required date. add checks the vendor, asks
 * the server to make the copy and keeps the new number it returns. getFollowingUI then opens the
 * update window for that number, so it depends on add having succeeded first.
 */
package bb.gui.wo.workorder;

import bb.common.Constant;
import bb.common.WO2WOAgent;
import bb.common.WorkOrderVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.addr.cv.CVAddressActionManager;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.TableLayout;
import bb.gui.wo.WorkOrderUtil;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Form copying a work order to a new one: the vendor (the same, by default) and the date the new
 * items are required. The new work order opens in its update window.
 */
public class CopyToNewWOPane extends AddActionPane {

	JTextField txtWONumber = new DisplayTextField();
	/**
	 * The label text depends on the company setting for separate customer and vendor addresses.
	 */
	JLabel lbVendor = new JLabel(WorkOrderUtil.getString(CompanySettingsUtil.isSeparateCVAddress(null) ? "WorkOrderUI.DepartmentVendorId"
			: "WorkOrderUI.CustomerVendorId"));
	AddressBrowserPickPane txtVendor = new AddressBrowserPickPane(Constant.CVAddressType.VENDOR);
	JDatePicker txtDateRequired = new JDatePicker();

	private String newNumber = null;

	public CopyToNewWOPane(WorkOrderVO vo) {
		setLayout(new TableLayout(10, 5));
		add(new JLabel(WorkOrderUtil.getString("WorkOrderUIGeneralPane.WorkOrder")));
		add(txtWONumber);
		add(lbVendor);
		add(txtVendor);
		add(new JLabel(WorkOrderUtil.getString("CopyToNewWOPane.DateRequired")));
		add(txtDateRequired);
		ClientUtil.setRequisiteLabel(lbVendor);
		txtWONumber.setText(vo.getWorkOrderNumber());
		txtVendor.setText(vo.getVendorId());
		ClientUtil.setupWindow(this);
	}

	/**
	 * The vendor must be given and be a vendor.
	 */
	public boolean add() throws Exception {
		// Trimmed and upper-cased before both the check and the copy, so the server always gets
		// the id in upper case.
		String vendorId = txtVendor.getText().trim().toUpperCase();
		if (vendorId.length() == 0) {
			CommonUI.showInputRequied(this, lbVendor.getText());
			txtVendor.requestFocus();
			return false;
		}
		// When the id is not a vendor, add returns false with the focus back on the field and
		// nothing is copied.
		if (!CVAddressActionManager.isVendor(this, vendorId)) {
			txtVendor.requestFocus();
			return false;
		}
		WO2WOAgent agent = new WO2WOAgent();
		agent.setWoNumber(txtWONumber.getText());
		agent.setVendorId(vendorId);
		// Null when no date is picked; it is passed on unchanged.
		agent.setDateRequired(txtDateRequired.getSelectedDate());
		newNumber = WorkOrderServerActionManager.getInstance().copyWorkOrderFromWorkOrder(agent);
		return true;
	}

	public ClientUI getFollowingUI() throws Exception {
		// Null when the server returned no number or add never succeeded; a message is shown and
		// no window opens.
		if (newNumber == null) {
			CommonUI.showNoData(this);
			return null;
		}
		return WorkOrderActionManager.createUpdateUI(this, newNumber);
	}
}
