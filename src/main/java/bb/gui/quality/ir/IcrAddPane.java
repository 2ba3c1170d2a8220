/*
 * Takes the order number for a new inspection report. Its first letter decides whether it is
 * looked up as a work order or a purchase order. When the order exists, IcrAddItemPane is opened
 * on it so its items can be picked. getFollowingUI gives no screen, so this form leads to nothing
 * after it. isProcessInspection exposes the check box state to whoever reads this pane.
 */
package bb.gui.quality.ir;

import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.quality.QualityUtil;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.TableLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Form starting a new inspection report: the purchase or work order whose open items are
 * inspected, and for a work order whether it is an in-process inspection. The order's items are
 * then picked in IcrAddItemPane, which adds the report.
 */
public class IcrAddPane extends AddActionPane {

	JLabel lbOrder = new JLabel(QualityUtil.getString("IcrAddPane.OrderNumber"));
	JTextField txtOrder = new JTextField(15);
	JCheckBox cbProcessInspection = new JCheckBox(QualityUtil.getString("IcrAddPane.ProcessInspection"));

	public IcrAddPane() {
		setLayout(new TableLayout(10, 5));
		add(lbOrder);
		add(txtOrder);
		// The empty label fills the label cell, so the check box lines up under the order field.
		add(new JLabel(""));
		add(cbProcessInspection);
		ClientUtil.setRequisiteLabel(lbOrder);
		ClientUtil.setupWindow(this);
	}

	/**
	 * Whether the report inspects work in process (a work order's items while they run).
	 */
	public boolean isProcessInspection() {
		return cbProcessInspection.isSelected();
	}

	/**
	 * The order must exist; a number starting with W is a work order, any other a purchase order.
	 */
	public boolean add() throws Exception {
		ClientUtil.trimWindowTextFields(this);
		// Upper-casing first means "w123" still passes the W test below and is read as a work
		// order.
		String number = txtOrder.getText().toUpperCase();
		if (number.length() == 0) {
			CommonUI.showInputRequied(this, lbOrder.getText());
			txtOrder.requestFocus();
			return false;
		}
		Object order;
		if (number.startsWith("W")) {
			order = WorkOrderServerActionManager.getInstance().getWorkOrderByWo(number);
		} else {
			order = PurchasingServerActionManager.getInstance().getPurchaseOrderByPoNumber(number);
		}
		// The same no-data message is shown whichever lookup was used.
		if (order == null) {
			CommonUI.showNoData(this);
			return false;
		}
		// The pick dialog gets this pane as its parent and the work order or purchase order object
		// found, so createUpdateUI later finds IcrAddItemPane as its parent.
		new IcrAddItemPane().showOpenAndSaveDialog(this, order);
		// Returns true once showOpenAndSaveDialog has returned.
		return true;
	}

	public ClientUI getFollowingUI() throws Exception {
		return null;
	}
}
