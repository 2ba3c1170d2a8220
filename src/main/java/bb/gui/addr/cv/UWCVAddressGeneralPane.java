/*
 * Shows and edits the general fields of a customer/vendor address as a page that implements
 * UpdateStep. The constructor copies an address value object into text fields and combo boxes, and
 * init lays them out on an eight-column grid. beforeLeave checks currency and name, then writes
 * every field back into the same object. The object is kept in a field and changed in place, so
 * the caller sees the edits once beforeLeave returns true. Company settings decide which controls
 * are shown, hidden or disabled, and isCreateMfg gives the caller the checkbox choice.
 */
package bb.gui.addr.cv;

import bb.common.AccountingSettingsVO;
import bb.common.CompanyVO;
import bb.common.Constant;
import bb.common.CustomerVendorAddressVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.StringUtil;
import bb.gui.addr.AddressUtil;
import bb.gui.addr.mfr.MfrAddressActionManager;
import bb.gui.base.CurrencyComboBox;
import bb.gui.base.LanguageComboBox;
import bb.gui.base.WeightUnitComboBox;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.print.PrintPageEvents;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.AddressBrowserAndPickPane;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.UpdateStep;
import bb.gui.swing.ZipBrowserPickPane;

import java.awt.BorderLayout;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Of the UpdateStep callbacks, only beforeLeave does real work; the others do nothing or always
 * agree.
 */
public class UWCVAddressGeneralPane extends JPanel implements UpdateStep{
	JLabel jLabel1 = new JLabel();
	
	
	JTextField txtCountry = new JTextField();
	JLabel jLabel2 = new JLabel();

	LanguageComboBox txtLanguange = new LanguageComboBox();
	
	JLabel jLabel3 = new JLabel();
	ZipBrowserPickPane txtZip = new ZipBrowserPickPane();
	
	JLabel jLabel4 = new JLabel();
	JTextField txtState = new JTextField();
	JLabel jLabel5 = new JLabel();
	JTextField txtCity = new JTextField();
	JLabel jLabel6 = new JLabel();
	JTextField txtAddress2 = new JTextField();
	JLabel jLabel7 = new JLabel();
	JTextField txtAddress = new JTextField();
	JLabel jLabel8 = new JLabel();
	JTextField txtName = new JTextField();
	
	JLabel jLabel9 = new JLabel();
	JTextField txtID = new DisplayTextField(true);
	
	
	JLabel lbRemidID = new JLabel();
	
	/**
	 * Remit-to picker built with the customer address type; its text is loaded from and saved back
	 * to the value object's remit ID.
	 */
	AddressBrowserAndPickPane txtRemidID = new AddressBrowserAndPickPane(true, Constant.CVAddressType.CUSTOMER);
	JLabel jLabel10 = new JLabel();
	JComboBox txtWTUnit = new WeightUnitComboBox();
	JLabel jLabel11 = new JLabel();
	JTextField txtCountryCode = new JTextField();
	JLabel jLabel12 = new JLabel();
	JTextField txtPhone = new JTextField();
	JLabel jLabel13 = new JLabel();
	JTextField txtFax = new JTextField();
	JLabel jLabel14 = new JLabel();
	JLabel jLabel15 = new JLabel();
	JTextField txtPhone2 = new JTextField();
	JLabel jLabel16 = new JLabel();
	JTextField txtEmail = new JTextField();
	JTextField txtTaxID = new JTextField();
	CurrencyComboBox txtCurrency = new CurrencyComboBox(false);
	JLabel jLabel18 = new JLabel();
	
	BorderLayout	borderLayout1 = new BorderLayout();
	JLabel jLabel17 = new JLabel();
	JTextArea txtComments = new JTextArea();
	JLabel lbWebsite = new JLabel(AddressUtil.getString("UWCVAddressGeneralPane.Website"));
	JTextField txtWebsite = new JTextField();
	
	/**
	 * Address being edited. The constructor fills the widgets from it and beforeLeave overwrites
	 * it from them; init reads its type to choose the layout.
	 */
	CustomerVendorAddressVO vo = null;
	/**
	 * Only read in the constructor, to decide whether the zip pick button is shown.
	 */
	AccountingSettingsVO accVO = null;
	
	/**
	 * The constructor hides this when a manufacturer address with the same ID already exists;
	 * isCreateMfg reads its state.
	 */
	JCheckBox cbCreateMfg = new JCheckBox(AddressUtil.getString("UWCVAddressGeneralPane.CreateMfg"));
	JPasswordField txtPassword=new JPasswordField();
	JLabel lbPassword=new JLabel(AddressUtil.getString("UWCVAddressGeneralPane.Password"));
	private JTextField txtDepartmentDepositBank=new JTextField();
	private JTextField txtDepartmentAccount=new JTextField();
	private JTextField txtTaxPayerIDCode=new JTextField();
	
	JCheckBox	cbUseBackflush	= new JCheckBox(AddressUtil.getString("UWCVAddressVendorInfoPane.UseBackflush"));

	public UWCVAddressGeneralPane(AccountingSettingsVO accVO,CustomerVendorAddressVO vo, boolean isAdd) {
		super();

		
		this.accVO = accVO;
		this.vo = vo;
		// Only the pick button is hidden; the zip value is still loaded and saved.
		if (accVO != null && !accVO.isUseZipCode()) {
			txtZip.btnPickZip.setVisible(false);
		}
		if (vo != null) {
			txtAddress.setText(vo.getAddress());
			txtAddress2.setText(vo.getAddress2());
			txtCity.setText(vo.getCity());
			txtComments.setText(vo.getComments());
			txtCountry.setText(vo.getCountry());
			txtCountryCode.setText(vo.getCountryCode());
			txtCurrency.setSelectedItem(vo.getCurrency());
			txtEmail.setText(vo.getEmail());
			txtFax.setText(vo.getFax());
			txtID.setText(vo.getId());
			txtLanguange.setSelectedItem(vo.getLanguage());
			txtName.setText(vo.getName());
			txtPhone.setText(vo.getPhone());
			txtPhone2.setText(vo.getPhone2());
			txtState.setText(vo.getState());
			txtTaxID.setText(vo.getTaxId());
			txtWTUnit.setSelectedItem(vo.getWeightUnit());
			txtZip.setText(vo.getZip());
			txtRemidID.setText(vo.getRemitId());
			txtTaxPayerIDCode.setText(vo.getTaxPayerIDCode());
			txtDepartmentAccount.setText(vo.getDepartmentAccount());
			txtDepartmentDepositBank.setText(vo.getDepartmentDepositBank());
			cbUseBackflush.setSelected(vo.isUseBackflush());
			txtWebsite.setText(vo.getWebSite());
			boolean isMfrExistent = MfrAddressActionManager.isAddressExistent(vo.getId());
			cbCreateMfg.setVisible(! isMfrExistent);
			try {
				// If this server call throws ServerActionException, the error is shown and the
				// rest of the block is skipped: no currency lock, password visibility change or
				// password text.
				CompanyVO companyVo=CompanySettingServerActionManager.getInstance().getCompanySettings();
				String companyId=companyVo.getId();
				// The currency becomes read-only only for the address whose ID matches the
				// company's own ID, ignoring case.
				if (companyId != null
						&& vo.getId().equalsIgnoreCase(
								companyId)) {
					txtCurrency.setEnabled(false);
				}
				// && binds tighter than ||, so this reads (password needed for work orders and
				// DEPARTMENT) or ALL or VENDOR. A VENDOR address therefore shows the password even
				// with the setting off, while a DEPARTMENT address shows it only with the setting
				// on.
				boolean b=companyVo.isNeedPassforIssuingWO()&&vo.getType().equals(Constant.CVAddressType.DEPARTMENT)||vo.getType().equals(Constant.CVAddressType.ALL)||vo.getType().equals(Constant.CVAddressType.VENDOR);
				lbPassword.setVisible(b);
				txtPassword.setVisible(b);
				txtPassword.setText(vo.getPassword());
				
			} catch (ServerActionException e) {
				ClientUtil.showException(this, e);
			}
		}
		txtCurrency.setToolTipText(AddressUtil.getString("UWCVAddressGeneralPane.Note"));
		init();
	}
	private void init(){
		// -2.0 = preferred size, -1.0 = fill remaining space
		TableLayoutEx layout=new TableLayoutEx(
				new double[]{-2.0,-1.0,
						-2.0,-1.0,
						-2.0,-1.0,
						-2.0,-1.0
						},
						
						new double[]{-2.0,-2.0,
						-2.0,-2.0,
						-2.0,-2.0,
						-2.0,-2.0
					},
						5,5
			);
		// The grid has eight columns that alternate label and field widths, giving four
		// label/field pairs, and eight rows. Constraint strings below are column,row; four-part
		// ones either span from the first cell to the second or set alignment.
		this.setLayout(layout);
		jLabel1.setText(AddressUtil.getString("UWCVAddressGeneralPane.ID"));
		
		jLabel2.setText(AddressUtil.getString("UWCVAddressGeneralPane.Languange"));

		jLabel3.setText(AddressUtil.getString("UWCVAddressGeneralPane.Zip"));
		jLabel4.setText(AddressUtil.getString("UWCVAddressGeneralPane.State"));
		jLabel5.setText(AddressUtil.getString("UWCVAddressGeneralPane.City"));
		jLabel6.setText(AddressUtil.getString("UWCVAddressGeneralPane.Address2"));
		jLabel7.setText(AddressUtil.getString("UWCVAddressGeneralPane.Address"));
		jLabel8.setText(AddressUtil.getString("UWCVAddressGeneralPane.Name"));
		jLabel9.setText(AddressUtil.getString("UWCVAddressGeneralPane.Country"));
		
		jLabel10.setText(AddressUtil.getString("UWCVAddressGeneralPane.WTUnit"));
		
		jLabel11.setText(AddressUtil.getString("UWCVAddressGeneralPane.CountryCode"));

		jLabel12.setText(AddressUtil.getString("UWCVAddressGeneralPane.Phone"));

		jLabel13.setText(AddressUtil.getString("UWCVAddressGeneralPane.Fax"));

		jLabel14.setText(AddressUtil.getString("UWCVAddressGeneralPane.Phone2"));
		jLabel15.setText(AddressUtil.getString("UWCVAddressGeneralPane.Email"));

		jLabel16.setText(AddressUtil.getString("UWCVAddressGeneralPane.TaxID"));

		jLabel18.setText(AddressUtil.getString("UWCVAddressGeneralPane.Currency"));
		
		lbRemidID.setText(AddressUtil.getString("UWCVAddressGeneralPane.RemitID"));

		jLabel17.setText(AddressUtil.getString("UWCVAddressGeneralPane.Comments"));

		txtComments.setLineWrap(true);
		txtComments.setWrapStyleWord(true);
		txtComments.setRows(5);
		// Rows 0 to 4 fill the pairs column by column: ID to second address line on the left, then
		// city to language, weight unit to second phone, and fax to currency.
		this.add(jLabel1,"0,0");
		this.add(txtID,"1,0");
		this.add(lbRemidID,"0,1");
		this.add(txtRemidID,"1,1");
		this.add(jLabel8,"0,2");
		this.add(txtName,"1,2");
		this.add(jLabel7,"0,3");
		this.add(txtAddress,"1,3");	
		this.add(jLabel6,"0,4");
		this.add(txtAddress2,"1,4");
		this.add(jLabel5,"2,0");
		this.add(txtCity,"3,0");
		this.add(jLabel4,"2,1");
		this.add(txtState,"3,1");
		this.add(jLabel3,"2,2");
		this.add(txtZip,"3,2");
		this.add(jLabel9,"2,3");
		this.add(txtCountry,"3,3");
		this.add(jLabel2,"2,4");
		this.add(txtLanguange,"3,4");
		this.add(jLabel10,"4,0");
		this.add(txtWTUnit,"5,0");
		this.add(lbWebsite,"4,1");
		this.add(txtWebsite,"5,1");
		this.add(jLabel11,"4,2");
		this.add(txtCountryCode,"5,2");
		this.add(jLabel12,"4,3");
		this.add(txtPhone,"5,3");
		this.add(jLabel14,"4,4");
		this.add(txtPhone2,"5,4");
		this.add(jLabel13,"6,0");
		this.add(txtFax,"7,0");
		this.add(jLabel15,"6,1");
		this.add(txtEmail,"7,1");
		this.add(jLabel16,"6,2");
		this.add(txtTaxID,"7,2");
		this.add(jLabel18,"6,3");
		this.add(txtCurrency,"7,3");
		// show is true only for DEPARTMENT addresses when recoil consumables are enabled. The
		// password then moves to row 5, freeing row 4 of the last pair for the backflush checkbox.
		// Example: such a DEPARTMENT address without separate CV addresses gets the password at
		// 6,5 and leaves cell 6,4 empty.
		boolean show=CompanySettingsUtil.isUseRecoilConsumable()&&vo.getType().equals(Constant.CVAddressType.DEPARTMENT);
		if(show){
			this.add(lbPassword,"6,5");
			this.add(txtPassword,"7,5");
		}else{
			this.add(lbPassword,"6,4");
			this.add(txtPassword,"7,4");
		}
		this.add(new JLabel(AddressUtil.getString("CVAddressUIGeneralPane.TaxPayerIDCode")),"0,5");
		this.add(txtTaxPayerIDCode,"1,5");
		// Department account and deposit bank are added only when CV addresses are kept separate
		// and the type is DEPARTMENT or ALL. beforeLeave still saves their loaded text when they
		// are not added.
		if(CompanySettingsUtil.isSeparateCVAddress(this)&&(this.vo.getType().equals(Constant.CVAddressType.DEPARTMENT)||this.vo.getType().equals(Constant.CVAddressType.ALL))){			
			this.add(new JLabel(AddressUtil.getString("CVAddressUIGeneralPane.DepartmentAccount")),"2,5");
			this.add(txtDepartmentAccount,"3,5");
			this.add(new JLabel(AddressUtil.getString("CVAddressUIGeneralPane.DepartmentDepositBank")),"4,5");
			this.add(txtDepartmentDepositBank,"5,5");
			// The backflush checkbox spans columns 6 to 7 of row 4, the cell that show left free.
			if (show) {
				this.add(cbUseBackflush, "6,4,7,4");
			}
		}
		// The comments label is aligned left and top so it sits at the top of the taller scroll
		// pane, which spans columns 1 to 7. The create-manufacturer checkbox then spans the whole
		// last row.
		this.add(jLabel17,"0,6,l,t");
		this.add(new JScrollPane(txtComments),"1,6,7,6");
		this.add(cbCreateMfg, "0,7,7,7");
		
		// Currency and name are marked required, matching the two checks in beforeLeave.
		ClientUtil.setRequisiteLabel(jLabel18);
		ClientUtil.setRequisiteLabel(jLabel8);
	}

	/**
	 * These callbacks do nothing or always allow the action, so this page never blocks cancel or
	 * finish by itself.
	 */
	public void afterActive() {
	}

	public boolean beforeFinish() {
		return true;
	}

	public void doHelp() {
	}

	public boolean isCancelable() {
		return true;
	}

	public boolean isFinishable() {
		return true;
	}

	public boolean beforeLeave() {
		// Runs before the checks so that they, and the values saved afterwards, work on the fields
		// after trimming.
		ClientUtil.trimWindowTextFields(this);
		
		// An empty currency selection blocks leaving the page and moves focus to the currency box.
		if("".equalsIgnoreCase(this.txtCurrency.getSelectedItem().toString())){
			CommonUI.showMessage(this, AddressUtil.getString("UWCVAddressGeneralPane.MustSelectaCurrency"));
			this.txtCurrency.requestFocus();
			return false;
		}
		// The label text without its trailing colon names the field for the check. A true result
		// keeps the user on the page.
		if(ClientUtil.isNullString(StringUtil.removeLastColon(AddressUtil.getString("UWCVAddressGeneralPane.Name")),txtName,this)){
			return false;
		}
		// Write-back happens only after both checks pass, so a refused leave leaves the value
		// object unchanged.
		if (vo != null) {
			vo.setAddress(txtAddress.getText());
			vo.setAddress2(txtAddress2.getText());
			vo.setCity(txtCity.getText());
			vo.setComments(txtComments.getText());
			vo.setCountry(txtCountry.getText());
			vo.setCountryCode(txtCountryCode.getText());
			vo.setCurrency(txtCurrency.getSelectedItem().toString());
			vo.setEmail(txtEmail.getText());
			vo.setFax(txtFax.getText());
			// Saved as a language code, while the constructor selected the stored value directly.
			vo.setLanguage(txtLanguange.getSelectedLanguageCode());
			vo.setPhone(txtPhone.getText());
			vo.setPhone2(txtPhone2.getText());
			vo.setState(txtState.getText());
			vo.setTaxId(txtTaxID.getText());			
			// A missing weight unit is saved as an empty string rather than null.
			vo.setWeightUnit(txtWTUnit.getSelectedItem() == null ? "" : txtWTUnit.getSelectedItem().toString());
			vo.setZip(txtZip.getText());
			vo.setName(txtName.getText());
			vo.setRemitId(txtRemidID.getText());
			vo.setWebSite(txtWebsite.getText());
			vo.setPassword(txtPassword.getText());
			vo.setDepartmentAccount(txtDepartmentAccount.getText());
			vo.setDepartmentDepositBank(txtDepartmentDepositBank.getText());
			vo.setTaxPayerIDCode(txtTaxPayerIDCode.getText());		
			vo.setUseBackflush(cbUseBackflush.isSelected());
		}
		
		// When the address info cached for printing has this address's ID, the cache is cleared so
		// that copy is not reused after the edit.
		if (PrintPageEvents.getCustomerVendorAddressInfoVO()!=null&&!ClientUtil.isNullObject(PrintPageEvents.getCustomerVendorAddressInfoVO().getId())&&vo!=null&&PrintPageEvents.getCustomerVendorAddressInfoVO().getId().equals(vo.getId())) {
			PrintPageEvents.clearCache();
		}
		return true;
	}
	
	
	/**
	 * Returns the checkbox state even when the constructor hid the box.
	 */
	public boolean isCreateMfg() {
		return cbCreateMfg.isSelected();
	}
}
