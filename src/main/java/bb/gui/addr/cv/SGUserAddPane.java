/*
 * Form for creating an SG client program user, laid out in a two-column table whose rows depend on
 * the SG type. Type D adds a read-only customer name row and a module selector, and a null or
 * empty type adds a user type selector. Each edit of the customer id field queries the server and
 * refills the customer name. add runs check, rejects ids that already have a user, fills the
 * shared VO, sends it, reloads it and opens its detail tab. ModuleConstant separately loads every
 * module type name from the server.
 */
package bb.gui.addr.cv;

import bb.common.BB2Util;
import bb.common.Constant;
import bb.common.ModuleVO;
import bb.common.SgClientProgramUserVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.StringUtil;
import bb.gui.addr.AddressUtil;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.pur.PurchasingUtil;
import bb.gui.quality.QualityUtil;
import bb.gui.sales.ModuleTypeComboBox;
import bb.gui.server.AddressServerActionManager;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.TableLayoutEx;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class SGUserAddPane extends AddActionPane {

	JLabel lbCustomerID = new JLabel(AddressUtil.getString("SGUserDetailUI.CustomerID"));
	AddressBrowserPickPane txtCustomerId = new AddressBrowserPickPane(true);

	JLabel lbCustomerName = new JLabel(AddressUtil.getString("SGUserDetailUI.CustomerName"));
	DisplayTextField txtCustomerName = new DisplayTextField();

	JLabel lbPassword = new JLabel(AddressUtil.getString("SGUserDetailUI.Password"));
	JPasswordField txtPassword = new JPasswordField();

	JLabel lbCPassword = new JLabel(PurchasingUtil.getString("VgUserAddPane.ConfirmPassword"));
	JPasswordField txtCPassword = new JPasswordField();

	JLabel lbUserName = new JLabel(AddressUtil.getString("SGUserDetailUI.UserName"));
	JTextField txtUserName = new JTextField();

	JLabel lbFullName = new JLabel(AddressUtil.getString("SGUserAddPane.FullName"));
	JTextField txtFullName = new JTextField();

	JLabel lbMobile = new JLabel(AddressUtil.getString("SGUserDetailUI.Mobile"));
	JTextField txtMobile = new JTextField();

	JLabel lbFax = new JLabel(AddressUtil.getString("SGUserDetailUI.Fax"));
	JTextField txtFax = new JTextField();

	JLabel lbEmail = new JLabel(AddressUtil.getString("SGUserDetailUI.Email"));
	JTextField txtEmail = new JTextField();

	JLabel lbModule = new JLabel(AddressUtil.getString("SGUserDetailUI.Module"));
	ModuleTypeComboBox cbModule = new ModuleTypeComboBox();

	CGUserComboBox cbUserType = new CGUserComboBox();

	// -2.0 = preferred size, -1.0 = fill
	double[] column = { -2.0, -1.0 };
	/**
	 * Eleven rows, indices 0 to 10: row 1 is used only for type D, row 9 holds the module selector
	 * and row 10 holds the user type selector.
	 */
	double[] row = { -2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0 };

	TableLayoutEx tablelayout = new TableLayoutEx(column, row, 5, 5);

	/**
	 * A single VO instance that every add call fills and reuses.
	 */
	SgClientProgramUserVO vo = new SgClientProgramUserVO();

	private String sgType = Constant.SGType.C;

	public SGUserAddPane(String sgType) {
		super();
		this.sgType = sgType;
		// The replacement pick pane must be created before init so that init lays it out and
		// attaches the name listener to it.
		if (Constant.SGType.D.equalsIgnoreCase(this.sgType)) {
			txtCustomerId = new AddressBrowserPickPane(false);
		}
		init();
	}

	private void init() {
		this.setLayout(tablelayout);
		this.add(lbCustomerID, "0,0");
		this.add(txtCustomerId, "1,0");
		if (Constant.SGType.D.equalsIgnoreCase(sgType)) {
			// D 类型在添加界面加上此字段,CustomerName字段是根据用户填加的 CustomerId自动带出,不可编辑
			this.add(lbCustomerName, "0,1");
			this.add(txtCustomerName, "1,1");
			this.add(lbModule, "0,9");
			this.add(cbModule, "1,9");
		}
		this.add(lbUserName, "0,2");
		this.add(txtUserName, "1,2");

		this.add(lbPassword, "0,3");
		this.add(txtPassword, "1,3");

		this.add(lbCPassword, "0,4");
		this.add(txtCPassword, "1,4");

		this.add(lbFullName, "0,5");
		this.add(txtFullName, "1,5");

		this.add(lbMobile, "0,6");
		this.add(txtMobile, "1,6");

		this.add(lbFax, "0,7");
		this.add(txtFax, "1,7");

		this.add(lbEmail, "0,8");
		this.add(txtEmail, "1,8");
		if (sgType == null || "".equals(sgType)) {
			this.add(new JLabel(AddressUtil.getString("SGUserDetailUI.Type")), "0,10");
			this.add(cbUserType, "1,10");
		}
		// lbModule is marked required even when type D is not used and the label is never added.
		ClientUtil.setRequisiteLabel(new JLabel[] { lbCustomerID, lbUserName, lbPassword, lbCPassword, lbFullName, lbEmail,
		        lbModule });

		// CustomerId改变时,CustomerName自动跟着改变
		txtCustomerId.getTextField().getDocument().addDocumentListener(new DocumentListener() {
			@Override
			public void changedUpdate(DocumentEvent e) {
				adjustName();
			}

			@Override
			public void insertUpdate(DocumentEvent e) {
				adjustName();
			}

			@Override
			public void removeUpdate(DocumentEvent e) {
				adjustName();
			}
		});
	}

	public boolean check() throws ServerActionException {
		String id = txtCustomerId.getText();

		// A blank field among these six ends the check with false.
		if (!CommonUI.showInputRequired(new JTextField[] { txtCustomerId.getTextField(), txtUserName, txtPassword, txtCPassword, txtFullName, txtEmail }, new String[] {
		        StringUtil.removeLastColon(AddressUtil.getString("SGUserDetailUI.CustomerID")),
		        StringUtil.removeLastColon(AddressUtil.getString("SGUserDetailUI.UserName")),
		        StringUtil.removeLastColon(AddressUtil.getString("SGUserDetailUI.Password")),
		        StringUtil.removeLastColon(PurchasingUtil.getString("VgUserAddPane.ConfirmPassword")),
		        StringUtil.removeLastColon(AddressUtil.getString("SGUserAddPane.FullName")),
		        StringUtil.removeLastColon(AddressUtil.getString("SGUserDetailUI.Email")) })) {
			return false;
		}
		try {
			// The existence test is queried with the customer id text; a server error here is only
			// printed, and validation goes on.
			if (AddressServerActionManager.getInstance().isSgClientProgramUserExistent(id)) {
				CommonUI.showMessage(this, AddressUtil.getString("SGUserAddPane.duplicate"));
				return false;
			}
		} catch (ServerActionException e) {
			e.printStackTrace();
		}

		// 检查客户是否存在
		String ids[] = id.split(",");
		for (int i = 0; i < ids.length; i++) {
			boolean isExist = CVAddressActionManager.isAddressExistent(ids[i]);
			if (!isExist) {
				CommonUI.showMessage(this, AddressUtil.getString("SGUserAddPane.CustmoerIdNotExist", ids[i]));
				txtCustomerId.requestFocus();
				return false;
			}
		}

		String pwd = new String(txtPassword.getPassword());
		String cpwd = new String(txtCPassword.getPassword());
		if (!pwd.equals(cpwd)) {
			CommonUI.showWarning(SGUserAddPane.this, QualityUtil.getString("VgUserAddPane.Theconfirmpassworddidnotmatch"));
			txtPassword.requestFocus();
			return false;
		}

		if (!StringUtil.isValidEmailAddress(txtEmail.getText())) {
			CommonUI.showMessage(this, AddressUtil.getString("SGUserAddPane.IllegalEmailAccount"));
			txtEmail.requestFocus();
			return false;
		}
		return true;
	}

	@SuppressWarnings("unchecked")
	public void adjustName() {
		String customerID = txtCustomerId.getText();
		// The "1=1" base lets the id clause be appended with "and"; the id is bound through the
		// named :ID parameter rather than joined into the text.
		String sql = " select name from ab where 1=1 ";
		java.util.Map maps = new HashMap();
		if (BB2Util.isNotEmptyString(customerID)) {
			sql = sql + " and id = :ID";
			maps.put("ID", customerID);
		} else {
			// An empty id clears the name and skips the query.
			txtCustomerName.setText("");
			return;
		}
		java.util.Collection<java.util.Map> c = null;

		try {
			c = CompanySettingServerActionManager.getInstance().findAppDataBySql(sql, maps,
			        0, Integer.MAX_VALUE);
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
		// If several rows match, the last name read wins; if none match or the query failed, the
		// name field keeps its previous text.
		if (c != null && !c.isEmpty()) {
			Iterator iterator = c.iterator();
			while (iterator.hasNext()) {
				java.util.Map map = (java.util.Map) iterator.next();
				String name = (String) map.get("name");
				txtCustomerName.setText(name);
			}
		}
	}

	public boolean add() throws Exception {
		boolean isOK = check();
		// This lookup runs even when check has failed and queries with the customer id text;
		// unlike in check, a server error here propagates out of add.
		if (AddressServerActionManager.getInstance().getSgClientProgramUser(txtCustomerId.getText()) != null) {
			CommonUI.showMessage(this, AddressUtil.getString("SGUserAddPane.duplicate"));
			isOK = false;
		}
		if (isOK) {
			vo.setCustID(txtCustomerId.getText());
			vo.setPassword(new String(txtPassword.getPassword()));
			vo.setUserName(txtUserName.getText());
			vo.setUserEmail(txtEmail.getText());
			vo.setFullName(txtFullName.getText());
			vo.setFax(txtFax.getText());
			vo.setMobile(txtMobile.getText());
			// With no SG type, the type comes from the user type selector.
			if (sgType == null || "".equals(sgType)) {
				vo.setType((String) cbUserType.getSelectedItem());
			} else {
				vo.setType(this.sgType);
				if (Constant.SGType.D.equalsIgnoreCase(this.sgType)) {
					// Type 使用编辑选中的 Module
					vo.setType((String) cbModule.getSelectedItem());
					// Builds the stored user name from the values set above, for example user
					// "joe" and customer "A1" give "joe.A1".
					String userName = "";
					if (this.vo.getUserName() != null) {
						userName += this.vo.getUserName();
					}
					if (this.vo.getCustID() != null) {
						userName = userName + "." + this.vo.getCustID();
					}
					vo.setUserName(userName);
				}

			}
			AddressServerActionManager.getInstance().addSgClientProgramUser(vo);
			// The reload uses the final user name, which is the dotted form for type D, and the
			// detail view gets this pane's SG type.
			SgClientProgramUserVO userVO = AddressServerActionManager.getInstance().getSgClientProgramUser(vo.getUserName());
			SGUserDetailUI ui = new SGUserDetailUI();
			ui.setVO(userVO, this.sgType);
			AbstractMainUI.getInstance().showTab(ui);
		}
		return isOK;
	}

	public ClientUI getFollowingUI() throws Exception {
		// Returning null means no further step follows the add.
		return null;
	}

	public static final class ModuleConstant {

		/**
		 * Static and shared, but every call to getModuleTypes rebuilds it.
		 */
		private static String[] moduleTypes = null;

		/**
		 * 获取所有的Module Type
		 * 
		 * @return String[]
		 */
		public static String[] getModuleTypes() {
			try {
				java.util.Collection<ModuleVO> c = CompanySettingServerActionManager.getInstance().findAllModuleType(
				        0, Integer.MAX_VALUE);
				// A null result gives an empty array. After a server error the error is shown and
				// the last stored array is returned, or an empty array if nothing has been stored
				// yet.
				if (c == null) {
					return moduleTypes = new String[0];
				} else {
					moduleTypes = new String[c.size()];
				}
				int i = 0;
				ModuleVO vo = null;
				for (Iterator it = c.iterator(); it.hasNext();) {
					vo = (ModuleVO) it.next();
					moduleTypes[i] = vo.getModuleType();
					i++;
				}
			} catch (ServerActionException e) {
				ClientUtil.showException(e);
			}
			if (moduleTypes == null) {
				return new String[0];
			} else {
				return moduleTypes;
			}
		}
	}
}
