/*
 * Wizard step that shows a sales order's header and lets the user edit the status, change order
 * and its comment, customer PO and the three address ids. The constructor builds the form and,
 * when given an order, copies its fields into the controls. beforeLeave checks the three addresses
 * and any changed customer PO, and only then writes the status, change order, comment and PO into
 * the same SalesOrderVO. Cancel asks for confirmation; the other hooks always allow the step or do
 * nothing.
 */
package bb.gui.sales.so;

import bb.common.Constant;
import bb.common.SalesOrderVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.addr.cv.CVAddressActionManager;
import bb.gui.sales.SalesUtil;
import bb.gui.swing.AddressBrowserAndPickPane;
import bb.gui.swing.ChageOrderEditPane;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.TableLayout;
import bb.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Wizard step showing the header of one sales order: its number, date, status, change order,
 * review, customer PO and the customer, bill-to and ship-to addresses. beforeLeave writes the
 * editable fields back into the order.
 */
public class UWSalesOrderOverviewPane extends JPanel implements UpdateStep {

	JTextField txtSONumber = new DisplayTextField(true);
	JTextField txtSODate = new DisplayTextField();
	/**
	 * The status list starts as OPEN and CLOSED. The constructor may replace it with a model
	 * chosen from the order's current status.
	 */
	JComboBox txtStatus = new GeneralStatusComboBox(new String[] { "OPEN", "CLOSED" });
	ChageOrderEditPane txtCO = new ChageOrderEditPane();
	JTextField txtReviewed = new DisplayTextField();
	JTextField txtReviewedBy = new DisplayTextField();
	JTextField txtCustomerPO = new JTextField();
	AddressBrowserAndPickPane txtCustomerID = new AddressBrowserAndPickPane(true, Constant.CVAddressType.CUSTOMER);
	JTextField txtCustomerName = new DisplayTextField();
	AddressBrowserAndPickPane txtBillToID = new AddressBrowserAndPickPane(true, Constant.CVAddressType.CUSTOMER);
	JTextField txtBillToName = new DisplayTextField();
	AddressBrowserAndPickPane txtShipToID = new AddressBrowserAndPickPane(true, Constant.CVAddressType.CUSTOMER);
	JTextField txtShipToName = new DisplayTextField();
	JLabel lbCustomerID = new JLabel(SalesUtil.getString("UWSalesOrderOverviewPane.CustomerID"));
	JLabel lbBillToID = new JLabel(SalesUtil.getString("UWSalesOrderOverviewPane.BillToID"));
	JLabel lbShipToID = new JLabel(SalesUtil.getString("UWSalesOrderOverviewPane.ShipToID"));
	/**
	 * The order being edited, which beforeLeave writes into directly. A null order leaves the form
	 * empty.
	 */
	SalesOrderVO vo = null;

	public UWSalesOrderOverviewPane(SalesOrderVO vo) {
		this.vo = vo;
		init();
		// Without an order the controls stay blank, and beforeLeave later accepts the step without
		// any checks.
		if (vo == null) {
			return;
		}
		// The status choices depend on the current status. When no model is returned, the default
		// OPEN/CLOSED list stays, and the current status is selected either way.
		DefaultComboBoxModel model = ClientUtil.getStatusComBoxModelByStatus(vo.getStatus(), true);
		if (model != null) {
			txtStatus.setModel(model);
		}
		txtStatus.setSelectedItem(vo.getStatus());
		txtSONumber.setText(vo.getSalesOrderNumber());
		txtSODate.setText(ClientUtil.getDateLocalString(vo.getSalesOrderDate()));
		txtCO.setText(vo.getChangeOrder());
		txtCO.setCOComment(vo.getCoComments());
		txtReviewed.setText(ClientUtil.getTimeLocalString(vo.getReviewedDate()));
		txtReviewedBy.setText(vo.getReviewedBy());
		txtCustomerPO.setText(vo.getCustomerPo());
		txtCustomerID.setText(vo.getCustomerId());
		// Names come from the address info objects; a missing one leaves that name field blank.
		if (vo.getCustomerAddressInfo() != null) {
			txtCustomerName.setText(vo.getCustomerAddressInfo().getName());
		}
		txtBillToID.setText(vo.getBillToId());
		if (vo.getBillToAddressInfo() != null) {
			txtBillToName.setText(vo.getBillToAddressInfo().getName());
		}
		txtShipToID.setText(vo.getShipToId());
		if (vo.getShipToAddressInfo() != null) {
			txtShipToName.setText(vo.getShipToAddressInfo().getName());
		}
	}

	private void init() {
		setLayout(new BorderLayout());
		// Two equal columns 10 pixels apart: the order details on the left, and the three
		// addresses with their names on the right.
		JPanel panes = new JPanel(new GridLayout(1, 2, 10, 0));
		TableLayout layout = new TableLayout(10, 1);
		JPanel left = new JPanel(layout);
		JPanel right = new JPanel(layout);
		left.add(new JLabel(SalesUtil.getString("SalesOrderUIGeneralPane.SONumber")));
		left.add(txtSONumber);
		left.add(new JLabel(SalesUtil.getString("SalesOrderUIGeneralPane.SODate")));
		left.add(txtSODate);
		left.add(new JLabel(SalesUtil.getString("SalesOrderUIGeneralPane.Status")));
		left.add(txtStatus);
		left.add(new JLabel(SalesUtil.getString("UWQuoteOverviewPane.ChangeOrder")));
		left.add(txtCO);
		left.add(new JLabel(SalesUtil.getString("UWQuoteGeneralPane.Reviewed")));
		left.add(txtReviewed);
		left.add(new JLabel(SalesUtil.getString("UWQuoteGeneralPane.ReviewedBy")));
		left.add(txtReviewedBy);
		left.add(new JLabel(SalesUtil.getString("SalesOrderAddPane.CustomerPO")));
		left.add(txtCustomerPO);
		right.add(lbCustomerID);
		right.add(txtCustomerID);
		right.add(new JLabel(SalesUtil.getString("UWSalesOrderOverviewPane.CustomerName")));
		right.add(txtCustomerName);
		right.add(lbBillToID);
		right.add(txtBillToID);
		right.add(new JLabel(SalesUtil.getString("UWSalesOrderOverviewPane.BillToName")));
		right.add(txtBillToName);
		right.add(lbShipToID);
		right.add(txtShipToID);
		right.add(new JLabel(SalesUtil.getString("UWSalesOrderOverviewPane.ShipToName")));
		right.add(txtShipToName);
		panes.add(left);
		panes.add(right);
		add(panes, BorderLayout.CENTER);
		// The three address id labels are marked as required.
		ClientUtil.setRequisiteLabel(lbCustomerID);
		ClientUtil.setRequisiteLabel(lbBillToID);
		ClientUtil.setRequisiteLabel(lbShipToID);
	}

	public void afterActive() {
	}

	/**
	 * Cancelling goes ahead only when the user answers OK to the warning.
	 */
	public boolean beforeCancel() {
		return CommonUI.showCancelWarningMessage(this) == JOptionPane.OK_OPTION;
	}

	public boolean beforeFinish() {
		return true;
	}

	public String getDescription() {
		return SalesUtil.getString("UWSalesOrderOverviewPane.HeaderDescription", vo == null ? "" : vo.getSalesOrderNumber());
	}

	public String getTitle() {
		return SalesUtil.getString("UWSalesOrderOverviewPane.ReturnText");
	}

	public void doHelp() {
	}

	public boolean isCancelable() {
		return true;
	}

	public boolean isFinishable() {
		return true;
	}

	/**
	 * Checks the three addresses (each fills its name) and the customer PO, then writes the editable
	 * fields into the order; false keeps the user on this step.
	 */
	public boolean beforeLeave() {
		// Every text field is trimmed first, so the address checks and the PO comparison see
		// values without surrounding spaces.
		ClientUtil.trimWindowTextFields(this);
		// With no order there is nothing to check or write back, so leaving is allowed.
		if (vo == null) {
			return true;
		}
		// The addresses are checked in order customer, bill-to, ship-to, and the first failure
		// stops the step. The user therefore sees one problem at a time.
		if (!CVAddressActionManager.checkName(this, SalesUtil.getString("UWSalesOrderOverviewPane.CustomerID"),
				txtCustomerID.getTxtTextField(), Constant.CVAddressType.CUSTOMER, vo, "customerId", txtCustomerName)) {
			return false;
		}
		if (!CVAddressActionManager.checkName(this, SalesUtil.getString("UWSalesOrderOverviewPane.BillToID"),
				txtBillToID.getTxtTextField(), Constant.CVAddressType.CUSTOMER, vo, "billToId", txtBillToName)) {
			return false;
		}
		if (!CVAddressActionManager.checkName(this, SalesUtil.getString("UWSalesOrderOverviewPane.ShipToID"),
				txtShipToID.getTxtTextField(), Constant.CVAddressType.CUSTOMER, vo, "shipToId", txtShipToName)) {
			return false;
		}
		String customerPO = txtCustomerPO.getText();
		// The PO check runs only when the PO changed, and a null stored PO counts as empty. For
		// example, a stored null with an empty field skips the check, while a stored "A1" with
		// "A2" in the field calls isCustomerPONotExistInSalesOrderForSameCustomer with the order
		// number, "A2" and the customer id; a false result keeps the user on this step.
		if (!customerPO.equals(vo.getCustomerPo() == null ? "" : vo.getCustomerPo())
				&& !SalesOrderActionManager.isCustomerPONotExistInSalesOrderForSameCustomer(this, vo.getSalesOrderNumber(), customerPO,
						txtCustomerID.getText())) {
			return false;
		}
		// The status is copied only when something is selected, so a null selection keeps the
		// order's status.
		if (txtStatus.getSelectedItem() != null) {
			vo.setStatus(txtStatus.getSelectedItem().toString());
		}
		// The change order, its comment and the PO are written once every check has passed,
		// whether or not they changed.
		vo.setChangeOrder(txtCO.getText());
		vo.setCoComments(txtCO.getCOComment());
		vo.setCustomerPo(customerPO);
		return true;
	}
}
