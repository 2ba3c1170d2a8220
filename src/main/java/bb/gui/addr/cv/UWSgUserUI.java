/*
 * Edits a client program user record in one update step and writes it back only after every check
 * passes. The constructor picks the type combo box from sgType, lays out eight label/field rows in
 * init(), then loads the vo's values. beforeLeave trims the fields, requires customer id, full
 * name and email, and looks up each comma-separated customer id on the server. It then validates
 * the email and copies every field into the vo. sgType also decides the last row's label and
 * whether the customer id text can be typed in.
 */
package bb.gui.addr.cv;

import bb.common.Constant;
import bb.common.SgClientProgramUserVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.StringUtil;
import bb.gui.addr.AddressUtil;
import bb.gui.message.MessageUtil;
import bb.gui.sales.ModuleTypeComboBox;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.UpdateStepPane;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * The step of a client program user's update window: the customer(s), full name, mobile, fax,
 * email, receiver and type of the user; the user name and password are not changed here. A type D
 * user's name carries its customer id, so its customer is shown but not changed, and its type is
 * chosen among the modules.
 */
public class UWSgUserUI extends UpdateStepPane {

	private SgClientProgramUserVO vo;

	/**
	 * Compared ignoring case with Constant.SGType.D, so "d" and "D" both select the module combo
	 * box, the module label and a read-only customer id.
	 */
	private String sgType;

	private JLabel lbCustomerID = new JLabel(AddressUtil.getString("SGUserDetailUI.CustomerID"));
	private AddressBrowserPickPane txtCustomerId = new AddressBrowserPickPane(true);
	private JTextField txtUserName = new DisplayTextField();
	private JLabel lbFullName = new JLabel(AddressUtil.getString("SGUserAddPane.FullName"));
	private JTextField txtFullName = new JTextField();
	private JTextField txtMobile = new JTextField();
	private JTextField txtFax = new JTextField();
	private JLabel lbEmail = new JLabel(AddressUtil.getString("SGUserDetailUI.Email"));
	private JTextField txtEmail = new JTextField();
	private JTextField txtReceiver = new JTextField();
	private JComboBox cbType;

	public UWSgUserUI(SgClientProgramUserVO vo, String sgType) {
		this.vo = vo;
		this.sgType = sgType;
		// The combo box must exist before init(), because init() adds cbType to the layout.
		cbType = isD() ? new ModuleTypeComboBox() : new CGUserComboBox();
		init();
		if (vo != null) {
			txtCustomerId.setText(vo.getCustID());
			txtUserName.setText(vo.getUserName());
			txtFullName.setText(vo.getFullName());
			txtMobile.setText(vo.getMobile());
			txtFax.setText(vo.getFax());
			txtEmail.setText(vo.getUserEmail());
			txtReceiver.setText(vo.getReceiver());
			cbType.setSelectedItem(vo.getType());
		}
	}

	private boolean isD() {
		return Constant.SGType.D.equalsIgnoreCase(sgType);
	}

	private void init() {
		// Two columns and eight rows, one row per label/field pair; the "col,row" strings in the
		// add calls below index into these arrays, so a new field needs a new row entry here.
		double p = -2.0;
		setLayout(new TableLayoutEx(new double[] { p, -1 }, new double[] { p, p, p, p, p, p, p, p }, 5, 5));
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		add(lbCustomerID, "0,0");
		add(txtCustomerId, "1,0");
		add(new JLabel(AddressUtil.getString("SGUserDetailUI.UserName")), "0,1");
		add(txtUserName, "1,1");
		add(lbFullName, "0,2");
		add(txtFullName, "1,2");
		add(new JLabel(AddressUtil.getString("SGUserDetailUI.Mobile")), "0,3");
		add(txtMobile, "1,3");
		add(new JLabel(AddressUtil.getString("SGUserDetailUI.Fax")), "0,4");
		add(txtFax, "1,4");
		add(lbEmail, "0,5");
		add(txtEmail, "1,5");
		add(new JLabel(MessageUtil.getString("SendNoticeUI.Receiver")), "0,6");
		add(txtReceiver, "1,6");
		add(new JLabel(isD() ? AddressUtil.getString("SGUserDetailUI.Module") : AddressUtil.getString("SGUserDetailUI.Type")), "0,7");
		add(cbType, "1,7");
		// Only the inner text field is made read-only for type D, so the loaded customer id is
		// what beforeLeave checks and writes back.
		txtCustomerId.getTextField().setEditable(!isD());
		ClientUtil.setRequisiteLabel(new JLabel[] { lbCustomerID, lbFullName, lbEmail });
	}

	/**
	 * The customer ids must exist and the email be valid before anything is written to the vo.
	 */
	public boolean beforeLeave() {
		ClientUtil.trimWindowTextFields(this);
		// The field array and the name array pair up by position, so their orders must stay in
		// step when a required field is added.
		if (!CommonUI.showInputRequired(new JTextField[] { txtCustomerId.getTextField(), txtFullName, txtEmail }, new String[] {
				StringUtil.removeLastColon(AddressUtil.getString("SGUserDetailUI.CustomerID")),
				StringUtil.removeLastColon(AddressUtil.getString("SGUserAddPane.FullName")),
				StringUtil.removeLastColon(AddressUtil.getString("SGUserDetailUI.Email")) })) {
			return false;
		}
		// For example, "C001, C002" splits into "C001" and " C002", and each is trimmed before the
		// lookup. A trailing comma, as in "C001,", adds no element because split drops trailing
		// empty strings. The vo later receives the whole text as typed, not the split ids.
		String[] ids = txtCustomerId.getText().split(",");
		for (int i = 0; i < ids.length; i++) {
			// One server call per id; the first id not found stops the loop and is named in the
			// message untrimmed.
			if (!CVAddressActionManager.isAddressExistent(ids[i].trim())) {
				CommonUI.showMessage(this, AddressUtil.getString("SGUserAddPane.CustmoerIdNotExist", ids[i]));
				txtCustomerId.requestFocus();
				return false;
			}
		}
		if (!StringUtil.isValidEmailAddress(txtEmail.getText())) {
			CommonUI.showMessage(this, AddressUtil.getString("SGUserAddPane.IllegalEmailAccount"));
			txtEmail.requestFocus();
			return false;
		}
		if (vo != null) {
			vo.setCustID(txtCustomerId.getText());
			vo.setFullName(txtFullName.getText());
			vo.setMobile(txtMobile.getText());
			vo.setFax(txtFax.getText());
			vo.setUserEmail(txtEmail.getText());
			vo.setReceiver(txtReceiver.getText());
			// With no selection the vo keeps its previous type, while every other field is
			// overwritten.
			if (cbType.getSelectedItem() != null) {
				vo.setType(cbType.getSelectedItem().toString());
			}
		}
		return true;
	}
}
