/*
 * Edits the single type letter of a customer/vendor type record and writes it back into the vo
 * only when the user leaves the step with valid input. The constructor decides once which of the
 * record's two type fields the text field shows and later writes. beforeLeave trims the fields,
 * requires a value, requires exactly one letter, and only then copies it.
 */
package bb.gui.addr.cv;

import bb.common.CustomerVendorTypeVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.StringUtil;
import bb.gui.addr.AddressUtil;
import bb.gui.swing.TableLayout;
import bb.gui.swing.UpdateStepPane;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * The step of a customer/vendor type's update window: its type letter (the customer type of a
 * customer type record, else the vendor type), written back into the vo when leaving.
 */
public class UWCustomerVendorTypePane extends UpdateStepPane {

	private CustomerVendorTypeVO vo;

	private boolean customer;

	private JLabel lbType = new JLabel(AddressUtil.getString("CustomerVendorTypeAddPane.Type"));

	private JTextField txtType = new JTextField(10);

	public UWCustomerVendorTypePane(CustomerVendorTypeVO vo) {
		this.vo = vo;
		// Fixed at construction: a record whose customer type is, say, "C" edits its customer
		// type, while a null or empty customer type edits the vendor type. A null vo gives false,
		// so the field starts empty and nothing is ever written.
		customer = vo != null && vo.getCustomerType() != null && vo.getCustomerType().length() > 0;
		setLayout(new TableLayout(10, 5));
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		add(lbType);
		add(txtType);
		ClientUtil.setRequisiteLabel(lbType);
		if (vo != null) {
			txtType.setText(customer ? vo.getCustomerType() : vo.getVendorType());
		}
	}

	/**
	 * The type must stay exactly one letter, as when it was added.
	 */
	public boolean beforeLeave() {
		ClientUtil.trimWindowTextFields(this);
		// The message names the field by its label text with the trailing colon removed.
		if (ClientUtil.isNullString(StringUtil.removeLastColon(AddressUtil.getString("CustomerVendorTypeAddPane.Type")), txtType, this)) {
			return false;
		}
		// matches() tests the whole text against an ASCII letter class, so "A" or "z" pass, while
		// "AB", "1" or an accented letter are refused.
		if (!txtType.getText().matches("[a-zA-Z]{1}")) {
			CommonUI.showMessage(this, AddressUtil.getString("CustomerVendorTypeAddPane.TypemustbeaLetter"));
			txtType.requestFocus();
			return false;
		}
		// Reached only after both checks pass, so a refused leave leaves the vo exactly as it was.
		if (vo != null) {
			if (customer) {
				vo.setCustomerType(txtType.getText());
			} else {
				vo.setVendorType(txtType.getText());
			}
		}
		return true;
	}
}
