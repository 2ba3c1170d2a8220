/*
 * Collects a new point-of-sale payment method. add() checks that a name was given, asks the server
 * how many methods already have that name, and only then sends a PayableMethodVO. It returns true
 * only when the server returns a non-null result. Every failure path tells the user and returns
 * false.
 */
package pos.setting;

import bb.common.PayableMethodVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.TableLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Add dialog pane of a payment method of the point of sale: its name (unique), the checking
 * account it is paid into, a description, and whether it is the default method.
 */
public class PaymentAddPane extends AddActionPane {

	JLabel lbName = new JLabel(CompanySettingsUtil.getString("PaymentAddPane.Name"));
	JTextField txtName = new JTextField(20);
	JLabel lbCheckAccount = new JLabel(CompanySettingsUtil.getString("PaymentAddPane.CheckAccountNumber"));
	JTextField txtCheckAccount = new JTextField(20);
	JLabel lbDescription = new JLabel(CompanySettingsUtil.getString("PaymentAddPane.Description"));
	JTextArea txtDescription = new JTextArea();
	JLabel lbDefault = new JLabel(CompanySettingsUtil.getString("PaymentAddPane.DefaultMethod"));
	JCheckBox cbDefault = new JCheckBox();

	public PaymentAddPane() {
		init();
		ClientUtil.setupWindow(this);
	}

	private void init() {
		setLayout(new TableLayout(10, 5));
		// The description gets three rows and wraps at word boundaries; it sits in a scroll pane
		// so longer text scrolls.
		txtDescription.setRows(3);
		txtDescription.setLineWrap(true);
		txtDescription.setWrapStyleWord(true);
		add(lbName);
		add(txtName);
		add(lbCheckAccount);
		add(txtCheckAccount);
		add(lbDescription);
		add(new JScrollPane(txtDescription));
		add(lbDefault);
		add(cbDefault);
		// Only the name is marked required, and it is the only field add() checks.
		ClientUtil.setRequisiteLabel(lbName);
	}

	public boolean add() throws Exception {
		// Trimming comes before the empty check, so the check sees the trimmed text.
		ClientUtil.trimWindowTextFields(this);
		if (ClientUtil.isNullString(lbName.getText(), txtName, this)) {
			return false;
		}
		// The name is upper-cased before the duplicate check and before it is stored, so " cash"
		// and "CASH" are the same name, and the second is refused.
		String name = txtName.getText().trim().toUpperCase();
		try {
			Integer count = CompanySettingServerActionManager.getInstance().getPaymentCount(name);
			// A null count is taken as no method with that name.
			if (count != null && count.intValue() > 0) {
				CommonUI.showMessage(this, CompanySettingsUtil.getString("PaymentAddPane.PaymentExists", name));
				// Focus goes back to the name field so the user can type another name.
				txtName.requestFocus();
				return false;
			}
			PayableMethodVO vo = new PayableMethodVO();
			vo.setName(name);
			// The check account number and description are stored as typed and may be empty;
			// nothing checks them.
			vo.setCheckAccountNumber(txtCheckAccount.getText());
			vo.setDescription(txtDescription.getText());
			vo.setDefaultMethod(cbDefault.isSelected());
			return CompanySettingServerActionManager.getInstance().addPayment(vo) != null;
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
			return false;
		}
	}

	public ClientUI getFollowingUI() throws Exception {
		// No window follows a successful add.
		return null;
	}
}
