/*
 * Shows one SG client program user in a read-only window and offers password reset, edit and add
 * actions. setVO must run before any button is used, because the listeners read the stored vo and
 * sgType. It fills the fields and trims a ".custId" suffix from D-type user names. It adds an
 * address panel only when the user has a single customer ID. getLookUpPK rebuilds the full user
 * name from the lookup text, and retrieveVO fetches the user from AddressServerActionManager.
 */
package bb.gui.addr.cv;

import bb.common.Constant;
import bb.common.SgClientProgramUserVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.addr.AddressUtil;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.message.MessageUtil;
import bb.gui.sales.SalesUtil;
import bb.gui.server.AddressServerActionManager;
import bb.gui.swing.AddressWithPopupBrowserPane;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.browserpane.EmailBrowserPane;

import java.awt.BorderLayout;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class SGUserDetailUI extends ClientUI implements DetailUI {
	JLabel lbCustomerID = new JLabel(AddressUtil.getString("SGUserDetailUI.CustomerID"));
	AddressWithPopupBrowserPane txtCustomerId = new AddressWithPopupBrowserPane();
	JLabel lbPassword = new JLabel(AddressUtil.getString("SGUserDetailUI.Password"));
	JPasswordField txtPassword = new JPasswordField();
	JLabel lbUserName = new JLabel(AddressUtil.getString("SGUserDetailUI.UserName"));
	JTextField txtUserName = new DisplayTextField();
	JLabel lbFullName = new JLabel(AddressUtil.getString("SGUserAddPane.FullName"));
	JTextField txtFullName = new DisplayTextField();
	JLabel lbMobile = new JLabel(AddressUtil.getString("SGUserDetailUI.Mobile"));
	JTextField txtMobile = new DisplayTextField();
	JLabel lbFax = new JLabel(AddressUtil.getString("SGUserDetailUI.Fax"));
	JTextField txtFax = new DisplayTextField();
	JLabel lbEmail = new JLabel(AddressUtil.getString("SGUserDetailUI.Email"));
	EmailBrowserPane txtEmail = new EmailBrowserPane();
	JLabel lbCustomerName = new JLabel(AddressUtil.getString("SGUserDetailUI.CustomerName"));
	JTextField txtCustomerName = new DisplayTextField();
	JLabel lbCustomerAddr1 = new JLabel(AddressUtil.getString("SGUserDetailUI.Address1"));
	JTextField txtCustomerAddress1 = new DisplayTextField();
	JLabel lbCustomerAddr2 = new JLabel(AddressUtil.getString("SGUserDetailUI.Address2"));
	JTextField txtCustomerAddress2 = new DisplayTextField();
	JLabel lbCustomerCity = new JLabel(AddressUtil.getString("SGUserDetailUI.City"));
	JTextField txtCustomerCity = new DisplayTextField();
	JLabel lbCustomerState = new JLabel(AddressUtil.getString("SGUserDetailUI.State"));
	JTextField txtCustomerState = new DisplayTextField();
	JLabel lbCustomerZip = new JLabel(AddressUtil.getString("SGUserDetailUI.Zip"));
	JTextField txtCustomerZip = new DisplayTextField();
	JLabel lbCustomerCountry = new JLabel(AddressUtil.getString("SGUserDetailUI.Country"));
	JTextField txtCustomerCountry = new DisplayTextField();
	JTextField txtType = new DisplayTextField();
	JButton btnReset = new BB2UIButton(AddressUtil.getString("SGUserDetailUI.Reset"), IconStore.RESET_ICON);
	// -2.0 = preferred size, -1.0 = fill
	double[] column = { -2.0, -1.0 };
	/**
	 * Nine rows, one for each label/field pair that init places in rows 0 to 8 of mainPane.
	 */
	double[] row = { -2.0, -2.0, -2.0,
			-2.0, -2.0, -2.0, -2.0,
			-2.0, -2.0 };
	TableLayoutEx tablelayout = new TableLayoutEx(column, row, 5, 5);

	JPanel mainPane = new JPanel(tablelayout);
	JPanel addressPane = new JPanel(tablelayout);
	/**
	 * Set by setVO; it stays null until then, so the add button, the password reset and retrieveVO
	 * with a null key all depend on setVO having run first.
	 */
	SgClientProgramUserVO vo = null;
	ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh,edit,add,lookup|close");
	private JTextField txtReceiver = new DisplayTextField();

	public SGUserDetailUI() {
		this.init();
		ClientUtil.setupWindow(this);
	}

	void init() {
		this.setTitle(AddressUtil.getString("SGUserDetailUI.SGUserDetail"));
		this.setLayout(new BorderLayout());
		this.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
		this.mainPane.setBorder(ClientUtil.createGeneralTitleBorder());

		// Puts the read-only password field in the centre and the reset button to its east, so
		// both share row 2 of the grid.
		JPanel pwdPane = new JPanel(new BorderLayout());

		this.mainPane.add(this.lbCustomerID, "0,0");
		this.mainPane.add(this.txtCustomerId, "1,0");
		this.mainPane.add(this.lbUserName, "0,1");
		this.mainPane.add(this.txtUserName, "1,1");
		this.mainPane.add(this.lbPassword, "0,2");

		this.mainPane.add(pwdPane, "1,2");
		this.mainPane.add(this.lbFullName, "0,3");
		this.mainPane.add(this.txtFullName, "1,3");
		this.mainPane.add(this.lbMobile, "0,4");
		this.mainPane.add(this.txtMobile, "1,4");
		this.mainPane.add(this.lbFax, "0,5");
		this.mainPane.add(this.txtFax, "1,5");
		this.mainPane.add(this.lbEmail, "0,6");
		this.mainPane.add(this.txtEmail, "1,6");
		this.mainPane.add(new JLabel(AddressUtil.getString("SGUserDetailUI.Type")), "0,7");
		this.mainPane.add(this.txtType, "1,7");

		this.mainPane.add(new JLabel(MessageUtil.getString("SendNoticeUI.Receiver")), "0,8");
		this.mainPane.add(this.txtReceiver, "1,8");

		this.txtPassword.setEditable(Boolean.FALSE);
		pwdPane.add(this.txtPassword);
		pwdPane.add(this.btnReset, "East");

		this.add(this.mainPane, BorderLayout.NORTH);
		this.add(this.buttonPane, BorderLayout.SOUTH);

		this.btnReset.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				SGUserDetailUI.this.ResetPassWord();
			}

		});
		// The UI type is read when the button is clicked rather than when the listener is created,
		// so it reflects the value stored by the latest setVO.
		this.buttonPane.getUpdateButton().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				AbstractMainUI.getInstance().showTab(
						SGUserActionManager.createUpdateUI(SGUserDetailUI.this, SGUserDetailUI.this.vo, sgType));
			}
		});
		this.buttonPane.getAddButton().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// The dialog title depends on the shown user's type: a D type gets the sales
				// DG-user text, and any other type gets the SG-user text.
				ClientUI ui = AddUI.createAddDialog(
						new SGUserAddPane((SGUserDetailUI.this.vo.getType())),
						(Constant.SGType.D.equalsIgnoreCase(SGUserDetailUI.this.vo.getType()) ? SalesUtil.getString("SalesOrderHomePageAddSgUserPane.2AddDGUser")
								: AddressUtil.getString("SGUserDetailUI.2AddSGUser")));

				AbstractMainUI.getInstance().showTab(ui);
			}

		});
	}

	/**
	 * Uses the user's own type as the UI type.
	 */
	public void setVO(SgClientProgramUserVO vo) {
		this.setVO(vo, vo.getType());
	}
	
	/**
	 * The sgType passed in decides how the user name is displayed and looked up, so it can differ
	 * from vo.getType().
	 */
	public void setVO(SgClientProgramUserVO vo, String sgType) {
		this.sgType = sgType;
		this.vo = vo;
		this.txtEmail.setText(vo.getUserEmail());
		this.txtFax.setText(vo.getFax());
		this.txtFullName.setText(vo.getFullName());
		this.txtMobile.setText(vo.getMobile());
		this.txtPassword.setText("123456");
		String userName = vo.getUserName();
		String custId = vo.getCustID();
		if (this.sgType != null && Constant.SGType.D.equalsIgnoreCase(this.sgType)) {
			if (userName != null && custId != null) {
				// D-type user names are stored as "<name>.<custId>". For example, "user1.C42" with
				// custId "C42" becomes "user1" (length 9 − 3 − 1 = 5). A name without that suffix
				// is left unchanged.
				if (userName.endsWith("." + custId)) {
					userName = userName.substring(0, userName.length() - custId.length() - 1);
				}
			}
		}
		if (this.sgType != null && Constant.SGType.D.equalsIgnoreCase(this.sgType)) {
			this.setTitle(AddressUtil.getString("SGUserDetailUI.DGSGUserDetail"));
		}
		this.txtUserName.setText(userName);
		this.txtCustomerId.setText(vo.getCustID());
		this.txtType.setText(CGUserComboBox.getI18NStr(vo.getType()));
		this.txtReceiver.setText(vo.getReceiver());
		// The address panel appears only when the customer ID is a single value with no comma. Its
		// fields are filled only when address info is present.
		if (vo.getCustID().indexOf(",") == -1) {
			this.addressPane.setBorder(ClientUtil
					.createTitleBorder(AddressUtil.getString("SGUserDetailUI.AddressInfomation")));
			this.add(this.addressPane, BorderLayout.CENTER);
			this.addressPane.add(this.lbCustomerName, "0,0");
			this.addressPane.add(this.txtCustomerName, "1,0");
			this.addressPane.add(this.lbCustomerAddr1, "0,1");
			this.addressPane.add(this.txtCustomerAddress1, "1,1");
			this.addressPane.add(this.lbCustomerAddr2, "0,2");
			this.addressPane.add(this.txtCustomerAddress2, "1,2");
			this.addressPane.add(this.lbCustomerCity, "0,3");
			this.addressPane.add(this.txtCustomerCity, "1,3");
			this.addressPane.add(this.lbCustomerState, "0,4");
			this.addressPane.add(this.txtCustomerState, "1,4");
			this.addressPane.add(this.lbCustomerZip, "0,5");
			this.addressPane.add(this.txtCustomerZip, "1,5");
			this.addressPane.add(this.lbCustomerCountry, "0,6");
			this.addressPane.add(this.txtCustomerCountry, "1,6");
			if (vo.getCustomerAddressInfo() != null) {
				this.txtCustomerAddress1.setText(vo.getCustomerAddressInfo().getAddress());
				this.txtCustomerAddress2.setText(vo.getCustomerAddressInfo().getAddress2());
				this.txtCustomerCity.setText(vo.getCustomerAddressInfo().getCity());
				this.txtCustomerCountry.setText(vo.getCustomerAddressInfo().getCountry());
				this.txtCustomerName.setText(vo.getCustomerAddressInfo().getName());
				this.txtCustomerState.setText(vo.getCustomerAddressInfo().getState());
				this.txtCustomerZip.setText(vo.getCustomerAddressInfo().getZip());
			}
		}

		// The lookup box gets the trimmed name; getLookUpPK adds the suffix back when a lookup
		// runs.
		buttonPane.getLookUpPane().setLookupText(userName);
	}

	/**
	 * Does nothing unless the user confirms. If the server call fails, it shows the error and
	 * returns, leaving the field and the clipboard untouched.
	 */
	void ResetPassWord() {
		String newPwd = "";
		if (JOptionPane.YES_OPTION != JOptionPane.showConfirmDialog(this, AddressUtil.getString("SGUserDetailUI.suretoreset"),
				AddressUtil.getString("SGUserDetailUI.Selectanoption"), JOptionPane.YES_NO_OPTION)) {
			return;
		}
		try {
			newPwd = AddressServerActionManager.getInstance()
					.resetSgClientProgramPassword(this.vo.getUserName());
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
			e.printStackTrace();
			return;
		}
		// Puts the new password on the system clipboard so that the success message can tell the
		// user to paste it with Ctrl+V.
		StringSelection selection = new StringSelection(newPwd);
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		Clipboard clipboard = toolkit.getSystemClipboard();
		clipboard.setContents(selection, null);
		CommonUI.showMessage(this, AddressUtil.getString("SGUserDetailUI.Success") + newPwd
				+ AddressUtil.getString("SGUserDetailUI.useCtrlVtoPaste"));
		this.txtPassword.setText(newPwd);
		// Clicks the refresh button in code, so the button pane's refresh handler runs as if the
		// user had pressed it.
		this.buttonPane.getRefreshButton().doClick();
	}

	@Override
	public Object getLookUpPK(String text) {
		// For D type, adds back the ".custId" suffix that setVO trimmed. For example, "user1" with
		// custId "C42" becomes "user1.C42". Other types use the text unchanged.
		if (sgType != null && Constant.SGType.D.equalsIgnoreCase(sgType)) {
			return text + "." + this.vo.getCustID();
		}
		return text;
	}

	/**
	 * Defaults to type C until setVO replaces it.
	 */
	private String sgType = Constant.SGType.C;

	@Override
	public Object retrieveVO(Object key) throws ServerActionException {
		String username = "";
		// A null key falls back to the stored user's full user name, which still carries any
		// ".custId" suffix, so that user is fetched again.
		if(key!=null){
			username = (String)key;
		}else{
			username = this.vo.getUserName();
		}
		return AddressServerActionManager.getInstance()
				.getSgClientProgramUser(username);
	}
}
