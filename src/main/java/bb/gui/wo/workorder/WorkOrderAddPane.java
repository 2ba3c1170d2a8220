/*
 * Add form for a work order that asks for the vendor, plus a copy-MPN choice when it was built for
 * a sales order. add validates the vendor, then either copies the sales order through the sales
 * server or creates an empty work order for that vendor, and keeps the new number. getFollowingUI
 * then opens that number's update window, or shows a no-data message when no number came back.
 */
package bb.gui.wo.workorder;

import bb.common.Constant;
import bb.common.SO2WOAgent;
import bb.common.WorkOrderVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.addr.cv.CVAddressActionManager;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.TableLayout;
import bb.gui.swing.YesNoComboBox;
import bb.gui.wo.WorkOrderUtil;

import javax.swing.JLabel;

/**
 * Form of the add window of a work order: the vendor (or department) that makes it. Given a sales
 * order (its agent), the work order is made from the sales order's items, with their
 * manufacturer part numbers when asked. The new work order opens in its update window.
 */
public class WorkOrderAddPane extends AddActionPane {

	/**
	 * The label depends on the company setting for separate addresses: department/vendor when it
	 * is set, customer/vendor otherwise.
	 */
	JLabel lbVendor = new JLabel(WorkOrderUtil.getString(CompanySettingsUtil.isSeparateCVAddress(null) ? "WorkOrderUI.DepartmentVendorId"
			: "WorkOrderUI.CustomerVendorId"));
	AddressBrowserPickPane txtVendor = new AddressBrowserPickPane(Constant.CVAddressType.VENDOR);
	YesNoComboBox txtCopyMpn = new YesNoComboBox();

	private SO2WOAgent agent = null;
	private String woNumber = null;

	public WorkOrderAddPane() {
		this(null, false);
	}

	/**
	 * @param agent      the sales order to copy, or null for an empty work order
	 * @param fromSalesOrder whether the work order is made from the sales order
	 */
	public WorkOrderAddPane(SO2WOAgent agent, boolean fromSalesOrder) {
		// The agent is kept only when fromSalesOrder is true. This single field then decides both
		// whether the copy-MPN row appears and which path add takes.
		this.agent = fromSalesOrder ? agent : null;
		setLayout(new TableLayout(10, 5));
		add(lbVendor);
		add(txtVendor);
		if (this.agent != null) {
			add(new JLabel(SalesUtil.getString("CopyToPOPane.CopyMPN")));
			add(txtCopyMpn);
		}
		ClientUtil.setRequisiteLabel(lbVendor);
		ClientUtil.setupWindow(this);
	}

	/**
	 * The vendor must be given and be a vendor.
	 */
	public boolean add() throws Exception {
		// The vendor id is trimmed and uppercased. When it is empty, add warns, moves focus to the
		// field and returns false.
		String vendorId = txtVendor.getText().trim().toUpperCase();
		if (vendorId.length() == 0) {
			CommonUI.showInputRequied(this, lbVendor.getText());
			txtVendor.requestFocus();
			return false;
		}
		// isVendor receives this pane as its parent. When it fails, add only moves focus to the
		// field and returns false.
		if (!CVAddressActionManager.isVendor(this, vendorId)) {
			txtVendor.requestFocus();
			return false;
		}
		if (agent != null) {
			// The vendor and the copy-MPN choice must be set on the agent before the copy call; a
			// null result leaves the number null.
			agent.setVendorId(vendorId);
			agent.setCopyMpn(txtCopyMpn.getValue());
			WorkOrderVO vo = SalesServerActionManager.getInstance().copyWorkOrderFromSalesOrder(agent);
			woNumber = vo == null ? null : vo.getWorkOrderNumber();
		} else {
			woNumber = WorkOrderServerActionManager.getInstance().addWorkOrder(vendorId);
		}
		return true;
	}

	public ClientUI getFollowingUI() throws Exception {
		// A null number, either from a failed copy or from the server, gives a no-data message
		// instead of a window.
		if (woNumber == null) {
			CommonUI.showNoData(this);
			return null;
		}
		return WorkOrderActionManager.createUpdateUI(this, woNumber);
	}
}
