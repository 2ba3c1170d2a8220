/*
 * Edits the vendor fields of an address record as one wizard step. Field initializers build the
 * widgets, and three of the combo boxes are filled from the server while each pane is created. The
 * constructor then loads the values from vo, and init enables either the quality fields or the
 * other vendor fields, never both. beforeLeave checks the numbers first and then copies every
 * field, including the disabled ones, back into vo. The other UpdateStep methods impose no
 * conditions.
 */
package bb.gui.addr.cv;

import bb.common.CustomerVendorAddressVO;
import bb.common.CustomerVendorTypeVO;
import bb.common.VendorCategoriesVO;
import bb.common.VendorCriticalLevelVO;
import bb.gui.ClientUtil;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.StringUtil;
import bb.gui.addr.AddressUtil;
import bb.gui.base.SpecialCVCodeComboBox;
import bb.gui.base.VendorQualityStatusComboBox;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.sales.IncotermComboBox;
import bb.gui.server.AddressServerActionManager;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.TermsBrowsePane;
import bb.gui.swing.UpdateStep;

import java.math.BigDecimal;
import java.util.Collection;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Wizard step that edits the vendor-side fields of one address record. With qualityEditable only
 * the quality fields (quality status, vendor category, critical level) can be changed, the others
 * are shown locked; without it those three are locked instead. beforeLeave validates the fields and
 * writes them back into the vo given to the constructor (nothing when it is null).
 */
public class UWCVAddressVendorInfoPane extends JPanel implements UpdateStep {

	JLabel lbVendorType = new JLabel(AddressUtil.getString("UWCVAddressVendorInfoPane.VendorType"));
	/**
	 * Filled from the server during construction, before the constructor body sets any value.
	 */
	JComboBox txtVendorType = createVendorTypeComboBox();
	JLabel lbShippingDays = new JLabel(AddressUtil.getString("UWCVAddressVendorInfoPane.ShippingDays"));
	JTextField txtShippingDays = new JTextField();
	JLabel lbAccountNumber = new JLabel(AddressUtil.getString("UWCVAddressVendorInfoPane.VendorAccountNoForUs"));
	JTextField txtAccountNumber = new JTextField();
	JLabel lbIncoterm = new JLabel(AddressUtil.getString("UWCVAddressVendorInfoPane.VendorIncoterm"));
	IncotermComboBox txtIncoterm = new IncotermComboBox();
	JLabel lbPlacePort = new JLabel(AddressUtil.getString("UWCVAddressVendorInfoPane.VendorPlacePort"));
	JTextField txtPlacePort = new JTextField();
	JLabel lbTerms = new JLabel(AddressUtil.getString("UWCVAddressVendorInfoPane.VendorTerms"));
	TermsBrowsePane txtTerms = new TermsBrowsePane();
	JLabel lbCreditLimit = new JLabel(AddressUtil.getString("UWCVAddressVendorInfoPane.CreditLimit"));
	JTextField txtCreditLimit = new JTextField();
	JLabel lbDiscount = new JLabel(AddressUtil.getString("UWCVAddressVendorInfoPane.Discount"));
	JTextField txtDiscount = new JTextField();
	JLabel lbTaxRate = new JLabel(AddressUtil.getString("UWCVAddressVendorInfoPane.TaxRate"));
	JTextField txtTaxRate = new JTextField();
	JCheckBox cbTax = new JCheckBox(AddressUtil.getString("UWCVAddressVendorInfoPane.UsethisTaxRate"));
	JLabel lbSpecialVendorCode = new JLabel(AddressUtil.getString("UWCVAddressVendorInfoPane.SpecialVendorCode"));
	SpecialCVCodeComboBox txtSpecialVendorCode = new SpecialCVCodeComboBox();
	JLabel lbDepositBank = new JLabel(AddressUtil.getString("UWCVAddressVendorInfoPane.DepositBank"));
	JTextField txtDepositBank = new JTextField();
	JLabel lbQualityStatus = new JLabel(AddressUtil.getString("CVAddressUIVendorPane.QualityStatus"));
	VendorQualityStatusComboBox txtQualityStatus = new VendorQualityStatusComboBox();
	JLabel lbVendorCategory = new JLabel(AddressUtil.getString("CVAddressUIVendorPane.VendorCategory"));
	JComboBox txtVendorCategory = createVendorCategoryComboBox();
	JLabel lbCriticalLevel = new JLabel(AddressUtil.getString("CVAddressUIVendorPane.CriticalLevel"));
	JComboBox txtCriticalLevel = createCriticalLevelComboBox();
	JCheckBox cbUseBackflush = new JCheckBox(AddressUtil.getString("UWCVAddressVendorInfoPane.UseBackflush"));
	JLabel lbComments = new JLabel(AddressUtil.getString("UWCVAddressVendorInfoPane.Comments"));
	JTextArea txtComments = new JTextArea();

	/**
	 * The record read by the constructor and written by beforeLeave. It may be null.
	 */
	CustomerVendorAddressVO vo = null;

	/**
	 * true unlocks only the quality status, category and critical level. false unlocks the rest
	 * and puts lock icons on the quality labels.
	 */
	boolean qualityEditable = false;

	public UWCVAddressVendorInfoPane(CustomerVendorAddressVO vo, boolean qualityEditable) {
		this.vo = vo;
		this.qualityEditable = qualityEditable;
		init();
		if (vo != null) {
			// selectItem is used for these lists because a stored value may not be in the list the
			// server returned.
			selectItem(txtVendorType, vo.getVendorFlag());
			txtShippingDays.setText(vo.getVendorShippingDays() + "");
			txtAccountNumber.setText(vo.getVendorId());
			txtIncoterm.setSelectedItem(vo.getVendorIncoterm());
			txtPlacePort.setText(vo.getVendorIncotermPlacePort());
			txtTerms.setText(vo.getVendorTerms());
			txtCreditLimit.setText(vo.getVendorCreditLimit() == null ? "" : vo.getVendorCreditLimit().toString());
			txtDiscount.setText(vo.getVendorDiscount() == null ? "" : vo.getVendorDiscount().toString());
			txtTaxRate.setText(vo.getVendorTaxRate() == null ? "" : vo.getVendorTaxRate().toString());
			cbTax.setSelected(vo.isUseVTaxRate());
			txtSpecialVendorCode.setSelectedItem(vo.getSpecialVendorCode());
			txtDepositBank.setText(vo.getVendorDepositBank());
			selectItem(txtQualityStatus, vo.getQualityStatus());
			selectItem(txtVendorCategory, vo.getVendorCategory());
			selectItem(txtCriticalLevel, vo.getCriticalLevel());
			cbUseBackflush.setSelected(vo.isUseBackflush());
			txtComments.setText(vo.getVendorComments());
		}
	}

	private void init() {
		double p = -2.0;
		// Eight columns, holding four label-and-field pairs side by side, and five rows. Comments
		// take the fifth row.
		TableLayoutEx layout = new TableLayoutEx(new double[] { p, -1, p, -1, p, -1, p, -1 }, new double[] { p, p, p, p, p }, 5, 5);
		setLayout(layout);
		txtComments.setLineWrap(true);
		txtComments.setWrapStyleWord(true);
		txtComments.setRows(3);

		add(lbVendorType, "0,0");
		add(txtVendorType, "1,0");
		add(lbAccountNumber, "0,1");
		add(txtAccountNumber, "1,1");
		add(lbSpecialVendorCode, "0,2");
		add(txtSpecialVendorCode, "1,2");
		add(lbDepositBank, "0,3");
		add(txtDepositBank, "1,3");

		add(lbIncoterm, "2,0");
		add(txtIncoterm, "3,0");
		add(lbPlacePort, "2,1");
		add(txtPlacePort, "3,1");
		add(lbShippingDays, "2,2");
		add(txtShippingDays, "3,2");
		add(lbTerms, "2,3");
		add(txtTerms, "3,3");

		// The tax checkbox spans columns 4 to 5 in the first row.
		add(cbTax, "4,0,5,0");
		add(lbTaxRate, "4,1");
		add(txtTaxRate, "5,1");
		add(lbDiscount, "4,2");
		add(txtDiscount, "5,2");
		add(lbCreditLimit, "4,3");
		add(txtCreditLimit, "5,3");

		add(lbQualityStatus, "6,0");
		add(txtQualityStatus, "7,0");
		add(lbVendorCategory, "6,1");
		add(txtVendorCategory, "7,1");
		add(lbCriticalLevel, "6,2");
		add(txtCriticalLevel, "7,2");
		// Backflush is a setting of the vendor only when recoil consumables are in use.
		if (CompanySettingsUtil.isUseRecoilConsumable()) {
			add(cbUseBackflush, "6,3,7,3");
		}

		add(lbComments, "0,4,l,t");
		// The comment area spans columns 1 to 7 of the last row.
		add(new JScrollPane(txtComments), "1,4,7,4");

		// The quality fields and the others are never editable together.
		JComponent[] qualityFields = { txtQualityStatus, txtVendorCategory, txtCriticalLevel };
		for (int i = 0; i < qualityFields.length; i++) {
			qualityFields[i].setEnabled(qualityEditable);
		}
		JComponent[] vendorFields = { txtVendorType, txtShippingDays, txtAccountNumber, txtIncoterm, txtPlacePort, txtTerms,
				txtCreditLimit, txtDiscount, txtTaxRate, cbTax, txtSpecialVendorCode, txtDepositBank, cbUseBackflush, txtComments };
		for (int i = 0; i < vendorFields.length; i++) {
			vendorFields[i].setEnabled(!qualityEditable);
		}
		if (!qualityEditable) {
			lbQualityStatus.setIcon(IconStore.LOCK_ICON);
			lbVendorCategory.setIcon(IconStore.LOCK_ICON);
			lbCriticalLevel.setIcon(IconStore.LOCK_ICON);
		}
	}

	/**
	 * Selects the value, adding it first when the list does not have it (a value set up after the
	 * list was read, or one no longer set up), so that leaving the step keeps it.
	 */
	private static void selectItem(JComboBox box, String value) {
		// A null value is treated as the blank item, which is the first item in the three
		// server-filled lists.
		if (value == null) {
			value = "";
		}
		// The match is made by equals against each item. For example, a stored value of A that is
		// not in the list is appended and selected, so the value is kept when it is written back.
		for (int i = 0; i < box.getItemCount(); i++) {
			if (value.equals(box.getItemAt(i))) {
				box.setSelectedIndex(i);
				return;
			}
		}
		box.addItem(value);
		box.setSelectedItem(value);
	}

	/**
	 * A choice of the vendor types set up, with a blank first item for none; a server error is
	 * shown and leaves only the blank.
	 */
	static JComboBox createVendorTypeComboBox() {
		// The blank first item stands for no vendor type and is what a null value selects.
		JComboBox box = new JComboBox();
		box.addItem("");
		try {
			Collection<CustomerVendorTypeVO> types = AddressServerActionManager.getInstance().findAllVendorType(0, Integer.MAX_VALUE);
			if (types != null) {
				for (CustomerVendorTypeVO type : types) {
					// Types that are null or empty are skipped so they do not duplicate the blank
					// item.
					if (type.getVendorType() != null && type.getVendorType().length() > 0) {
						box.addItem(type.getVendorType());
					}
				}
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
		return box;
	}

	/**
	 * A choice of the vendor categories set up, with a blank first item for none.
	 */
	static JComboBox createVendorCategoryComboBox() {
		// Unlike the vendor types, categories are added without filtering empty values. If the
		// server call fails, only the blank item remains.
		JComboBox box = new JComboBox();
		box.addItem("");
		try {
			Collection<VendorCategoriesVO> categories = AddressServerActionManager.getInstance().findVendorCategories("", 0,
					Integer.MAX_VALUE);
			if (categories != null) {
				for (VendorCategoriesVO category : categories) {
					box.addItem(category.getVendorCategory());
				}
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
		return box;
	}

	/**
	 * A choice of the vendor critical levels set up, with a blank first item for none.
	 */
	static JComboBox createCriticalLevelComboBox() {
		// Levels are added without filtering. If the server call fails, only the blank item
		// remains.
		JComboBox box = new JComboBox();
		box.addItem("");
		try {
			Collection<VendorCriticalLevelVO> levels = AddressServerActionManager.getInstance().findVendorCriticalLevel("", 0,
					Integer.MAX_VALUE);
			if (levels != null) {
				for (VendorCriticalLevelVO level : levels) {
					box.addItem(level.getCriticalLevel());
				}
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
		return box;
	}

	/**
	 * The UpdateStep methods below impose nothing. This step can always be entered, finished or
	 * cancelled.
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

	/**
	 * Every check runs before any vo setter, so a false return leaves vo untouched.
	 */
	public boolean beforeLeave() {
		// Fields are trimmed before the checks, even when vo is null and nothing is written.
		ClientUtil.trimWindowTextFields(this);
		if (vo == null) {
			return true;
		}
		// The label text, without its trailing colon, names the field in any message that is
		// shown.
		if (!ClientUtil.isDoubleDigit(StringUtil.removeLastColon(lbCreditLimit.getText()), txtCreditLimit, this)) {
			return false;
		}
		if (!ClientUtil.isDoubleDigit(StringUtil.removeLastColon(lbDiscount.getText()), txtDiscount, this)) {
			return false;
		}
		if (!ClientUtil.isDoubleDigit(StringUtil.removeLastColon(lbTaxRate.getText()), txtTaxRate, this)) {
			return false;
		}
		if (!ClientUtil.isInteger(StringUtil.removeLastColon(lbShippingDays.getText()), txtShippingDays, this)) {
			return false;
		}
		// This limits shipping days to -128 to 127, so the Byte.parseByte below cannot overflow.
		// For example, 200 is refused here.
		if (!ClientUtil.isDoubleDigit(lbShippingDays.getText(), txtShippingDays, this, true, true,
				new BigDecimal(Byte.MIN_VALUE), new BigDecimal(Byte.MAX_VALUE))) {
			return false;
		}
		// A null selection is stored as an empty string, so none of these fields is set to null.
		vo.setVendorFlag(txtVendorType.getSelectedItem() == null ? "" : txtVendorType.getSelectedItem().toString());
		vo.setVendorShippingDays(Byte.parseByte(ClientUtil.getStringNumber(txtShippingDays.getText())));
		vo.setVendorId(txtAccountNumber.getText());
		vo.setVendorIncoterm(txtIncoterm.getSelectedItem() == null ? "" : txtIncoterm.getSelectedItem().toString());
		vo.setVendorIncotermPlacePort(txtPlacePort.getText());
		vo.setVendorTerms(txtTerms.getText());
		vo.setVendorCreditLimit(new BigDecimal(ClientUtil.getStringNumber(txtCreditLimit.getText())));
		vo.setVendorDiscount(new BigDecimal(ClientUtil.getStringNumber(txtDiscount.getText())));
		vo.setVendorTaxRate(new BigDecimal(ClientUtil.getStringNumber(txtTaxRate.getText())));
		vo.setUseVTaxRate(cbTax.isSelected());
		vo.setSpecialVendorCode(txtSpecialVendorCode.getSelectedItem() == null ? "" : txtSpecialVendorCode.getSelectedItem()
				.toString());
		vo.setVendorDepositBank(txtDepositBank.getText());
		// The quality fields are written even when they are disabled. Because they still hold the
		// values loaded from vo, those values are kept.
		vo.setQualityStatus(txtQualityStatus.getSelectedItem() == null ? "" : txtQualityStatus.getSelectedItem().toString());
		vo.setVendorCategory(txtVendorCategory.getSelectedItem() == null ? "" : txtVendorCategory.getSelectedItem().toString());
		vo.setCriticalLevel(txtCriticalLevel.getSelectedItem() == null ? "" : txtCriticalLevel.getSelectedItem().toString());
		// This is the same setting that decides whether the checkbox is shown, so a hidden
		// checkbox never overwrites the stored value.
		if (CompanySettingsUtil.isUseRecoilConsumable()) {
			vo.setUseBackflush(cbUseBackflush.isSelected());
		}
		vo.setVendorComments(txtComments.getText());
		return true;
	}
}
