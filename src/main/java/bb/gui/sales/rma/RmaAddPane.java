/*
 * An RMA is created from one of three sources chosen by radio buttons: an invoice, a sales order
 * or a customer. The label of the single input field follows the chosen source. add upper-cases
 * the input, calls the server method for that source and keeps the returned RMA number.
 * getFollowingUI then opens that RMA's update window through RmaActionManager.
 */
package bb.gui.sales.rma;

import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.TableLayout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Add dialog pane of an RMA. The RMA is made from an invoice or a sales order (with or without
 * their items), or for a customer; the number or id is typed in. After the add the RMA's update
 * window opens.
 */
public class RmaAddPane extends AddActionPane {

	/**
	 * Invoice is selected at the start, matching the first text of lbNumber.
	 */
	JRadioButton rbInvoice = new JRadioButton(SalesUtil.getString("RmaAddPane.FromInvoice"), true);
	JRadioButton rbSalesOrder = new JRadioButton(SalesUtil.getString("RmaAddPane.FromSalesOrder"));
	JRadioButton rbCustomer = new JRadioButton(SalesUtil.getString("RmaAddPane.ForCustomer"));
	/**
	 * The button group keeps exactly one source selected.
	 */
	ButtonGroup group = new ButtonGroup();
	JLabel lbNumber = new JLabel(SalesUtil.getString("RmaUIGeneralPane.Invoice"));
	JTextField txtNumber = new JTextField(15);
	JCheckBox cbIncludeItems = new JCheckBox(SalesUtil.getString("RmaAddPane.IncludeItems"), true);

	/** The number of the RMA added, for getFollowingUI. */
	String rmaNumber = null;

	public RmaAddPane() {
		init();
		ClientUtil.setupWindow(this);
	}

	private void init() {
		setLayout(new TableLayout(10, 5));
		group.add(rbInvoice);
		group.add(rbSalesOrder);
		group.add(rbCustomer);
		// Empty labels fill the label column, so the radio buttons and the checkbox line up under
		// the input field.
		add(new JLabel());
		add(rbInvoice);
		add(new JLabel());
		add(rbSalesOrder);
		add(new JLabel());
		add(rbCustomer);
		add(lbNumber);
		add(txtNumber);
		add(new JLabel());
		add(cbIncludeItems);
		ClientUtil.setRequisiteLabel(lbNumber);

		// One listener serves all three buttons and refreshes the label and checkbox.
		ActionListener sourceListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				updateSource();
			}
		};
		rbInvoice.addActionListener(sourceListener);
		rbSalesOrder.addActionListener(sourceListener);
		rbCustomer.addActionListener(sourceListener);
	}

	/**
	 * Names the field after the chosen source; an RMA for a customer has no items to take over.
	 */
	private void updateSource() {
		if (rbInvoice.isSelected()) {
			lbNumber.setText(SalesUtil.getString("RmaUIGeneralPane.Invoice"));
		} else if (rbSalesOrder.isSelected()) {
			lbNumber.setText(SalesUtil.getString("RmaUIGeneralPane.SalesOrder"));
		} else {
			lbNumber.setText(SalesUtil.getString("RmaHomePageByDateSearchPane.CustomerID"));
		}
		// The label is marked as required again after its text changes.
		ClientUtil.setRequisiteLabel(lbNumber);
		// The include-items choice applies only to the invoice and sales order sources.
		cbIncludeItems.setEnabled(!rbCustomer.isSelected());
	}

	public boolean add() throws Exception {
		ClientUtil.trimWindowTextFields(this);
		// An empty number stops the add before any server call.
		if (ClientUtil.isNullString(lbNumber.getText(), txtNumber, this)) {
			return false;
		}
		// For example, " inv12 " is sent as "INV12".
		String number = txtNumber.getText().trim().toUpperCase();
		if (rbInvoice.isSelected()) {
			rmaNumber = SalesServerActionManager.getInstance().addRma(number, cbIncludeItems.isSelected());
		} else if (rbSalesOrder.isSelected()) {
			rmaNumber = SalesServerActionManager.getInstance().addRmaBySalesOrder(number, cbIncludeItems.isSelected());
		} else {
			// The customer route ignores the include-items checkbox.
			rmaNumber = SalesServerActionManager.getInstance().addRmaByCustomerId(number);
		}
		// A null number means no RMA was made for the input; the user is told there is no data.
		if (rmaNumber == null) {
			CommonUI.showNoData(this);
			return false;
		}
		return true;
	}

	public ClientUI getFollowingUI() throws Exception {
		// Uses the number kept by add; null when no RMA was added.
		return rmaNumber == null ? null : RmaActionManager.createUpdateUI(this, rmaNumber);
	}
}
