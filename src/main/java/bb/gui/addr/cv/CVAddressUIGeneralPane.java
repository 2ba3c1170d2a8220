/*
 * Shows one address read-only: a label-and-field grid of general, contact and tax data beside a
 * multilingual pane, plus a button that activates or deactivates the address. Building the grid
 * reads the owning CVAddressUI's type, so ui must be set first. The delete action uses that UI's
 * vo for the current ID and deleted flag, writes the flipped flag through the server call matching
 * the type, and then asks the UI to refresh. Department-only rows appear only when addresses are
 * kept separate.
 */
package bb.gui.addr.cv;

import bb.common.CompanyVO;
import bb.common.Constant;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.addr.AddressUtil;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.server.AddressServerActionManager;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.BooleanTextField;
import bb.gui.swing.DeleteButton;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.EmailButton;
import bb.gui.swing.LanguageTextField;
import bb.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class CVAddressUIGeneralPane extends JPanel {
	JPanel mainPane = new JPanel();

	/**
	 * Two-column grid filled in label-then-field order, so any inserted row must add both pieces
	 * to keep later pairs aligned.
	 */
	TableLayout mainPaneLayout = new TableLayout(2, 0, true);

	BorderLayout layout = new BorderLayout();

	JLabel jLabel9 = new JLabel();

	JLabel jLabel10 = new JLabel();

	JTextField txtAddress = new DisplayTextField();

	JLabel jLabel12 = new JLabel();

	DisplayTextField txtID = new DisplayTextField(true);

	/**
	 * Toggles the deleted flag instead of removing the record; its text is cleared in init.
	 */
	DeleteButton btnDelete = new DeleteButton();

	JLabel lbRemidID = new JLabel();

	JTextField txtRemidID = new DisplayTextField();

	JLabel jLabel14 = new JLabel();

	JTextField txtName = new DisplayTextField();

	JTextField txtAddress2 = new DisplayTextField();

	JLabel jLabel1 = new JLabel();

	JTextField txtCity = new DisplayTextField();

	JLabel jLabel2 = new JLabel();

	JTextField txtState = new DisplayTextField();

	JLabel jLabel3 = new JLabel();

	JTextField txtZip = new DisplayTextField();

	JLabel jLabel4 = new JLabel();

	JTextField txtCountry = new DisplayTextField();

	JLabel jLabel5 = new JLabel();

	JLabel jLabel6 = new JLabel();

	JTextField txtWeightUnit = new DisplayTextField();

	JLabel lbOfficePhone2 = new JLabel();

	JTextField txtOfficePhone2 = new DisplayTextField();

	JTextField txtOfficePhone = new DisplayTextField();

	JLabel jLabel11 = new JLabel();

	JTextField txtOfficeFax = new DisplayTextField();

	JLabel jLabel13 = new JLabel();

	JPanel emailPane = new JPanel(new BorderLayout());

	JTextField txtOfficeEmail = new DisplayTextField();

	EmailButton btnEmail = new EmailButton();

	JLabel jLabel15 = new JLabel();

	JTextField txtTaxIDNumber = new DisplayTextField();

	JLabel jLabel16 = new JLabel();

	JTextField txtLanguage = new LanguageTextField();

	JLabel jLabel17 = new JLabel();

	JTextField txtCurrency = new DisplayTextField();

	JPanel wholePane = new JPanel();

	BorderLayout borderLayout3 = new BorderLayout();

	JLabel lbComment = new JLabel();

	JScrollPane scrollComment = new JScrollPane();

	JTextArea txtComments = new JTextArea();

	/**
	 * Unlike most labels, its caption is set at declaration, from a UWCVAddressGeneralPane key,
	 * rather than in init.
	 */
	JLabel lbWebsite = new JLabel(AddressUtil
			.getString("UWCVAddressGeneralPane.Website"));

	DisplayTextField txtWebsite = new DisplayTextField();
	
	JLabel lbCountyCode = new JLabel();
	
	JTextField txtCountryCode = new DisplayTextField();
	
	BooleanTextField isSalesAddress = new BooleanTextField();

	/**
	 * One row of two equal columns: the main grid on the left and the multilingual pane on the
	 * right, in the order they are added.
	 */
	JPanel dataPane = new JPanel(new GridLayout(1, 2));

	CVAddressUIMultilingualPane multilingualPane = new CVAddressUIMultilingualPane();
	
	/**
	 * This field and txtDepartmentAccount are added to the grid only for a DEPARTMENT type in
	 * separated mode.
	 */
	DisplayTextField txtDepartmentDepositBank = new DisplayTextField();
	
	DisplayTextField txtDepartmentAccount = new DisplayTextField();
	
	DisplayTextField txtTaxPayerIDCode = new DisplayTextField();
	
	/**
	 * Added only in the department case, and only when the recoil-consumable setting is on as
	 * well.
	 */
	BooleanTextField txtUseBackflush = new BooleanTextField();

	/**
	 * Owning detail UI; it supplies type during init and vo and refresh for the delete action, so
	 * it must be non-null before init runs.
	 */
	CVAddressUI ui = null;

	public CVAddressUIGeneralPane(CVAddressUI ui) {
		super();
		this.ui = ui;
		// init reads ui.type, so it must run after ui is assigned.
		init();
	}

	private void init() {
		setLayout(layout);
		lbOfficePhone2.setText(AddressUtil
				.getString("CVAddressUIGeneralPane.OfficePhone2"));
		lbRemidID.setText(AddressUtil.getString("CVAddressUIGeneralPane.RemitID"));
		jLabel9.setText(AddressUtil
				.getString("CVAddressUIGeneralPane.Address1"));
		jLabel10.setText(AddressUtil
				.getString("CVAddressUIGeneralPane.Address2"));
		jLabel12.setText(AddressUtil.getString("CVAddressUIGeneralPane.ID"));
		jLabel14.setText(AddressUtil.getString("CVAddressUIGeneralPane.Name"));
		jLabel1.setText(AddressUtil.getString("CVAddressUIGeneralPane.City"));
		jLabel2.setText(AddressUtil.getString("CVAddressUIGeneralPane.State"));
		jLabel3.setText(AddressUtil.getString("CVAddressUIGeneralPane.Zip"));
		jLabel4.setText(AddressUtil.getString("CVAddressUIGeneralPane.Country"));
		jLabel5.setText(AddressUtil
				.getString("CVAddressUIGeneralPane.WeightUnit"));
		jLabel6.setText(AddressUtil
				.getString("CVAddressUIGeneralPane.OfficePhone"));
		jLabel11.setText(AddressUtil
				.getString("CVAddressUIGeneralPane.OfficeFax"));
		jLabel13.setText(AddressUtil
				.getString("CVAddressUIGeneralPane.OfficeEmail"));
		jLabel15.setText(AddressUtil.getString("CVAddressUIGeneralPane.TaxID"));
		jLabel16.setText(AddressUtil
				.getString("CVAddressUIGeneralPane.Language"));
		jLabel17.setText(AddressUtil
				.getString("CVAddressUIGeneralPane.Currency"));
		wholePane.setLayout(borderLayout3);
		lbComment.setText(AddressUtil.getString("CVAddressUIGeneralPane.Comments"));
		lbCountyCode.setText(AddressUtil.getString("UWCVAddressGeneralPane.CountryCode"));
		// Comments are display-only, wrap their lines and start at two visible rows.
		txtComments.setEditable(false);
		txtComments.setLineWrap(true);
		txtComments.setRows(2);
		mainPane.setLayout(mainPaneLayout);
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		mainPane.add(jLabel12, null);
		JPanel idPane = new JPanel();
		idPane.setLayout(new BorderLayout());
		idPane.add(txtID);
		btnDelete.setText("");
		idPane.add(btnDelete, BorderLayout.EAST);
		// Keeps the button as tall as the ID field so the ID row does not grow.
		btnDelete.setPreferredSize(new Dimension(btnDelete.getPreferredSize().width, txtID.getPreferredSize().height));
		mainPane.add(idPane, null);
		mainPane.add(lbRemidID, null);
		mainPane.add(txtRemidID, null);
		mainPane.add(jLabel14, null);
		mainPane.add(txtName, null);
		mainPane.add(jLabel9, null);
		mainPane.add(txtAddress, null);
		mainPane.add(jLabel10, null);
		mainPane.add(txtAddress2, null);
		mainPane.add(jLabel1, null);
		mainPane.add(txtCity, null);
		mainPane.add(jLabel2, null);
		mainPane.add(txtState, null);
		mainPane.add(jLabel3, null);
		mainPane.add(txtZip, null);
		mainPane.add(lbCountyCode, null);
		mainPane.add(txtCountryCode, null);
		mainPane.add(jLabel4, null);
		mainPane.add(txtCountry, null);
		mainPane.add(jLabel5, null);
		mainPane.add(txtWeightUnit, null);
		mainPane.add(jLabel6, null);
		mainPane.add(txtOfficePhone, null);
		mainPane.add(lbOfficePhone2, null);
		mainPane.add(txtOfficePhone2, null);
		mainPane.add(jLabel11, null);
		mainPane.add(txtOfficeFax, null);
		mainPane.add(jLabel13, null);
		mainPane.add(emailPane, null);
		emailPane.add(txtOfficeEmail, BorderLayout.CENTER);
		emailPane.add(btnEmail, BorderLayout.EAST);
		mainPane.add(lbWebsite);
		mainPane.add(txtWebsite);
		mainPane.add(jLabel15, null);
		mainPane.add(txtTaxIDNumber, null);
		mainPane.add(jLabel16, null);
		mainPane.add(txtLanguage, null);
		mainPane.add(jLabel17, null);
		mainPane.add(txtCurrency, null);
		mainPane.add(new JLabel(AddressUtil.getString("CVAddressUIGeneralPane.TaxPayerIDCode")), null);
		mainPane.add(txtTaxPayerIDCode, null);
		mainPane.add(new JLabel(AddressUtil.getString("CVAddressUIGeneralPane.IsSalesAddress")), null);
		mainPane.add(isSalesAddress);
		// Account and deposit-bank rows appear only in separated mode for a DEPARTMENT type;
		// otherwise the sales-address row is followed directly by the comments.
		if(CompanySettingsUtil.isSeparateCVAddress(this) && Constant.CVAddressType.DEPARTMENT.equals(ui.type)){
			mainPane.add(new JLabel(AddressUtil.getString("CVAddressUIGeneralPane.DepartmentAccount")));
			mainPane.add(txtDepartmentAccount);
			mainPane.add(new JLabel(AddressUtil.getString("CVAddressUIGeneralPane.DepartmentDepositBank")));
			mainPane.add(txtDepartmentDepositBank);
			// The backflush row additionally requires the recoil-consumable company setting.
			if(CompanySettingsUtil.isUseRecoilConsumable()){
				mainPane.add(new JLabel(AddressUtil.getString("CVAddressUIVendorPane.UseBackflush")));
				mainPane.add(txtUseBackflush);
			}
		}
		// Comments are appended last, after any department rows.
		mainPane.add(lbComment, BorderLayout.NORTH);
		mainPane.add(scrollComment, BorderLayout.CENTER);
		scrollComment.getViewport().add(txtComments, null);
		this.add(wholePane, BorderLayout.CENTER);
		dataPane.add(mainPane, null);
		dataPane.add(multilingualPane, null);
		wholePane.add(dataPane, BorderLayout.CENTER);
		btnDelete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				deleteAction();
			}
		});
	}

	/**
	 * Flips the address between active and inactive. Nothing changes unless the warning dialog
	 * returns 0. The prompt says activate when vo is already deleted and inactivate otherwise, and
	 * the flag sent is the negation; for example, a deleted address sends false.
	 */
	private void deleteAction() {
		try {
			if (0 != CommonUI
					.showWarningConfirm(
							CVAddressUIGeneralPane.this,
							(ui.vo.isDeleted() ? AddressUtil
									.getString("CVAddressUI.ActivethisID") + "?"
									: AddressUtil
											.getString("CVAddressUI.InactivethisID")
											+ "?"), 0)) {
				return;
			}
			// Company settings are fetched from the server on every toggle; an address whose ID
			// equals the company's own ID is refused with an error dialog and left unchanged.
			CompanyVO companyVO = CompanySettingServerActionManager
					.getInstance().getCompanySettings();
			if (companyVO.getId().equals(ui.vo.getId())) {
				CommonUI
						.showExceptionDialog(
								CVAddressUIGeneralPane.this,
								AddressUtil
										.getString(
												"CVAddressUIGeneralPane.ThisDepartmendIsCompanyId",
												ui.vo.getId()), null, "");
				return;
			}
			// Separated mode with a concrete type updates the matching kind, and any type other
			// than CUSTOMER or VENDOR counts as a department there. Combined mode, or type ALL,
			// uses the single customer/vendor update.
			if(CompanySettingsUtil.isSeparateCVAddress(this) && !ui.type.equals(Constant.CVAddressType.ALL)) {
				if(ui.type.equals(Constant.CVAddressType.CUSTOMER)){
					AddressServerActionManager.getInstance()
					.updateCustomerDeletedFlag(ui.vo.getId(), !ui.vo.isDeleted());
				}else if(ui.type.equals(Constant.CVAddressType.VENDOR)){
					AddressServerActionManager.getInstance()
					.updateVendorDeletedFlag(ui.vo.getId(), !ui.vo.isDeleted());
				}else {
					AddressServerActionManager.getInstance()
					.updateDepartmentDeletedFlag(ui.vo.getId(), !ui.vo.isDeleted());
				}
			}else {
				AddressServerActionManager.getInstance()
				.updateCustomerVendorDeletedFlag(ui.vo.getId(), !ui.vo.isDeleted());
			}
			// Refresh runs only after a successful update. A ServerActionException from the
			// settings fetch or the update is shown to the user and skips it.
			ui.refresh();
		} catch (final ServerActionException e) {
			ClientUtil.showException(this, e);
		}
	}
}
