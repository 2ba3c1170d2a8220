/*
 * Collects the id and name for a copy of a customer/vendor address and shows the source as its id
 * and name joined by a space. The caller reads the two fields through getID and getName once the
 * user is done. The pane itself neither checks nor saves anything.
 */
package bb.gui.addr.cv;

import bb.common.CustomerVendorAddressVO;
import bb.gui.ClientUtil;
import bb.gui.addr.AddressUtil;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.TableLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The form that asks for the id and name of the copy of an address (the address copied is shown
 * above them); the name starts as the copied address's name.
 */
public class AddressCopyPane extends JPanel {

	private JTextField txtID = new JTextField(15);

	private JTextField txtName = new JTextField(30);

	public AddressCopyPane(CustomerVendorAddressVO vo) {
		setLayout(new TableLayout(10, 5, true));
		DisplayTextField txtFrom = new DisplayTextField();
		// With a null vo, both the source line and the name field stay empty.
		if (vo != null) {
			txtFrom.setText(vo.getId() + " " + vo.getName());
			txtName.setText(vo.getName());
		}
		JLabel lbID = new JLabel(AddressUtil.getString("CVAddressAddPane.ID"));
		JLabel lbName = new JLabel(AddressUtil.getString("CVAddressAddPane.Name"));
		add(new JLabel(AddressUtil.getString("AddressCopyPane.CopyFrom")));
		add(txtFrom);
		add(lbID);
		add(txtID);
		add(lbName);
		add(txtName);
		// Both the id and the name labels are marked as required; the source line is only shown.
		ClientUtil.setRequisiteLabel(lbID);
		ClientUtil.setRequisiteLabel(lbName);
	}

	/**
	 * The id typed for the copy, trimmed.
	 */
	public String getID() {
		return txtID.getText().trim();
	}

	/**
	 * The name typed for the copy, trimmed.
	 */
	public String getName() {
		return txtName.getText().trim();
	}
}
