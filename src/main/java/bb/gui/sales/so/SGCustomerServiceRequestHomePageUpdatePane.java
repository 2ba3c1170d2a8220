/*
 * Looks up one customer service request by the number typed on the home page and lets the user
 * change its status, CSI number and description. editRequest holds the dialog and the save step;
 * the request lists also call it, and they refresh when it returns true. It changes the given VO
 * in place before saving, so a caller's object carries the new values even when the server update
 * fails.
 */
package bb.gui.sales.so;

import bb.common.SGCustomerServiceRequestVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.TableLayout;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Home page entry that updates the customer service request whose number is typed: its status, CSI
 * number and description.
 */
public class SGCustomerServiceRequestHomePageUpdatePane extends HomePageSingleTextFieldSearchPane {

	public SGCustomerServiceRequestHomePageUpdatePane() {
		super(SalesUtil.getString("SGCustomerServiceRequestHomePageUpdatePane.2UpdateServiceRequest"), true);
	}

	@Override
	protected ClientUI getSearchResultUI(String input) throws ServerActionException {
		if (input.length() == 0) {
			CommonUI.showInputRequied(this, SalesUtil.getString("SGCustomerServiceRequest.CSRNumber"));
			return null;
		}
		// The number is passed as typed; when the server returns null for it, a no-data notice is
		// shown.
		SGCustomerServiceRequestVO vo = SalesServerActionManager.getInstance().getSGCustomerServiceRequest(input);
		if (vo == null) {
			CommonUI.showNoData(this);
			return null;
		}
		// The result is ignored because there is no list here to refresh; this pane returns null
		// on every path.
		editRequest(this, vo);
		return null;
	}

	/**
	 * Updates the request in a dialog; true when it was saved.
	 */
	static boolean editRequest(Component parent, SGCustomerServiceRequestVO vo) {
		// Number, customer, part and serial are display fields only; status, CSI number and
		// description are the only values written back.
		JTextField txtNumber = new DisplayTextField();
		txtNumber.setText(vo.getCsrNumber());
		JTextField txtCustomer = new DisplayTextField();
		txtCustomer.setText(vo.getCustID());
		JTextField txtPart = new DisplayTextField();
		txtPart.setText(vo.getPartNumber());
		JTextField txtSerial = new DisplayTextField();
		txtSerial.setText(vo.getSerial());
		GeneralStatusComboBox cbStatus = new GeneralStatusComboBox(new String[] { "OPEN", "PENDING", "CLOSED" });
		cbStatus.setSelectedItem(vo.getStatus());
		JTextField txtCsi = new JTextField(vo.getCsiNumber());
		JTextArea txtDescription = new JTextArea(vo.getDescription(), 5, 30);
		txtDescription.setLineWrap(true);
		txtDescription.setWrapStyleWord(true);
		JPanel pane = new JPanel(new TableLayout());
		pane.add(new JLabel(SalesUtil.getString("SGCustomerServiceRequest.CSRNumber")));
		pane.add(txtNumber);
		pane.add(new JLabel(SalesUtil.getString("SGCustomerSalesItem.Customer")));
		pane.add(txtCustomer);
		pane.add(new JLabel(SalesUtil.getString("SGCustomerSalesItem.PartNumber")));
		pane.add(txtPart);
		pane.add(new JLabel(SalesUtil.getString("SGCustomerSalesItem.Serial")));
		pane.add(txtSerial);
		pane.add(new JLabel(SalesUtil.getString("SGCustomerServiceRequest.Status")));
		pane.add(cbStatus);
		pane.add(new JLabel(SalesUtil.getString("SGCustomerServiceRequest.CSINumber")));
		pane.add(txtCsi);
		pane.add(new JLabel(SalesUtil.getString("SGCustomerServiceRequest.Description")));
		pane.add(new JScrollPane(txtDescription));
		// Modal OK/Cancel dialog; any answer other than OK, such as Cancel or closing the window,
		// leaves the VO untouched and returns false.
		int option = JOptionPane.showConfirmDialog(parent, pane,
				SalesUtil.getString("SGCustomerServiceRequestHomePageUpdatePane.2UpdateServiceRequest"), JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.PLAIN_MESSAGE);
		if (option != JOptionPane.OK_OPTION) {
			return false;
		}
		// A null selection keeps the old status instead of clearing it.
		if (cbStatus.getSelectedItem() != null) {
			vo.setStatus(cbStatus.getSelectedItem().toString());
		}
		// The CSI number is trimmed, but the description is saved exactly as typed.
		vo.setCsiNumber(txtCsi.getText().trim());
		vo.setDescription(txtDescription.getText());
		try {
			// Returns true only after the server accepts the update; a failure is shown to the
			// user and reported as false, though the VO already holds the edits.
			SalesServerActionManager.getInstance().updateSGCustomerServiceRequest(vo);
			return true;
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
			return false;
		}
	}
}
