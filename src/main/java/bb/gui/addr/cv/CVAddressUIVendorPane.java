/*
 * Lays out a vendor address's fields in a read-only grid of label and display-field pairs,
 * followed by a balance strip and a wrapped comments area. The fields are package-visible so other
 * classes of this package can write into them directly; setVO and setAddressID only store their
 * values. Every label made by the private add helper, plus the comments label, is kept in
 * vendorLabels so setVendorEitable can lock or unlock them together. The three quality labels are
 * separate fields and stay outside that list.
 */
package bb.gui.addr.cv;

import bb.common.CustomerVendorAddressVO;
import bb.gui.ClientUtil;
import bb.gui.IconStore;
import bb.gui.addr.AddressUtil;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.swing.BooleanTextField;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.TableLayoutEx;

import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * The vendor tab of an address detail window (CVAddressUI), read only; the window fills the
 * fields. The labels of the quality fields (quality status, category, critical level) are locked
 * by the window when those cannot be edited, those of the vendor's other fields here when the
 * window is opened for the quality fields only.
 */
public class CVAddressUIVendorPane extends JPanel {

	/**
	 * Package access lets classes in this package set these fields' values directly.
	 */
	DisplayTextField txtVendorType = new DisplayTextField();
	DisplayTextField txtVendorAccountNumber = new DisplayTextField();
	DisplayTextField txtSpecialVendorCode = new DisplayTextField();
	DisplayTextField txtDepositBank = new DisplayTextField();
	DisplayTextField txtIncoterm = new DisplayTextField();
	DisplayTextField txtVendorIncotermPlacePort = new DisplayTextField();
	DisplayTextField txtVendorShippingDays = new DisplayTextField();
	DisplayTextField txtVendormTerms = new DisplayTextField();
	BooleanTextField useVTax = new BooleanTextField();
	DisplayTextField txtVendorTaxRate = new DisplayTextField();
	DisplayTextField txtVendorDiscount = new DisplayTextField();
	DisplayTextField txtCreditLimit = new DisplayTextField();
	JLabel lbQualityStatus = new JLabel(AddressUtil.getString("CVAddressUIVendorPane.QualityStatus"));
	DisplayTextField txtVendorQualityStatus = new DisplayTextField();
	JLabel lbVendorCategory = new JLabel(AddressUtil.getString("CVAddressUIVendorPane.VendorCategory"));
	DisplayTextField txtVendorCategory = new DisplayTextField();
	JLabel lbCriticalLevel = new JLabel(AddressUtil.getString("CVAddressUIVendorPane.CriticalLevel"));
	DisplayTextField txtCriticalLevel = new DisplayTextField();
	BooleanTextField txtUseBackflush = new BooleanTextField();
	DisplayTextField txtcurrentBalance = new DisplayTextField();
	DisplayTextField txtPastDue = new DisplayTextField();
	DisplayTextField txtPurchaseslast12Months = new DisplayTextField();
	DisplayTextField txtPaidAddDue = new DisplayTextField();
	JTextArea txtComments = new JTextArea();

	/**
	 * The labels of the vendor's fields other than the quality ones.
	 */
	private ArrayList<JLabel> vendorLabels = new ArrayList<JLabel>();

	private CVAddressUI ui;

	private CustomerVendorAddressVO vo;

	private String addressID;

	public CVAddressUIVendorPane(CVAddressUI ui) {
		this.ui = ui;
		init();
	}

	private void init() {
		// The grid has eight columns alternating label and field, with p for the label columns and
		// -1 for the field columns. Its six rows hold four rows of field pairs, then the balance
		// strip, then the comments.
		double p = -2.0;
		setLayout(new TableLayoutEx(new double[] { p, -1, p, -1, p, -1, p, -1 }, new double[] { p, p, p, p, p, p }, 5, 5));
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		// The comments area is read-only like the display fields. It wraps at word boundaries and
		// reserves three rows of height.
		txtComments.setEditable(false);
		txtComments.setLineWrap(true);
		txtComments.setWrapStyleWord(true);
		txtComments.setRows(3);

		// Each call puts the label in the given column and the field in the next one, so labels
		// sit in columns 0, 2, 4 and 6 and fields in 1, 3, 5 and 7. For example, (2, 1) places the
		// label at 2,1 and the field at 3,1.
		add("UWCVAddressVendorInfoPane.VendorType", txtVendorType, 0, 0);
		add("UWCVAddressVendorInfoPane.VendorAccountNoForUs", txtVendorAccountNumber, 0, 1);
		add("UWCVAddressVendorInfoPane.SpecialVendorCode", txtSpecialVendorCode, 0, 2);
		add("UWCVAddressVendorInfoPane.DepositBank", txtDepositBank, 0, 3);

		add("UWCVAddressVendorInfoPane.VendorIncoterm", txtIncoterm, 2, 0);
		add("UWCVAddressVendorInfoPane.VendorPlacePort", txtVendorIncotermPlacePort, 2, 1);
		add("UWCVAddressVendorInfoPane.ShippingDays", txtVendorShippingDays, 2, 2);
		add("UWCVAddressVendorInfoPane.VendorTerms", txtVendormTerms, 2, 3);

		add("UWCVAddressVendorInfoPane.UsethisTaxRate", useVTax, 4, 0);
		add("UWCVAddressVendorInfoPane.TaxRate", txtVendorTaxRate, 4, 1);
		add("UWCVAddressVendorInfoPane.Discount", txtVendorDiscount, 4, 2);
		add("UWCVAddressVendorInfoPane.CreditLimit", txtCreditLimit, 4, 3);

		// The quality labels are added directly rather than through the helper, so they stay out
		// of vendorLabels.
		add(lbQualityStatus, "6,0");
		add(txtVendorQualityStatus, "7,0");
		add(lbVendorCategory, "6,1");
		add(txtVendorCategory, "7,1");
		add(lbCriticalLevel, "6,2");
		add(txtCriticalLevel, "7,2");
		// The backflush row is added only when this company setting is on; otherwise cells 6,3 and
		// 7,3 stay empty.
		if (CompanySettingsUtil.isUseRecoilConsumable()) {
			add("CVAddressUIVendorPane.UseBackflush", txtUseBackflush, 6, 3);
		}

		// The balance strip has its own eight-column, one-row grid of four label and field pairs.
		// The constraint 0,4,7,4 spans it across all eight columns of row 4.
		JPanel balancePane = new JPanel(new TableLayoutEx(new double[] { p, -1, p, -1, p, -1, p, -1 }, new double[] { p }, 5, 5));
		balancePane.setBorder(ClientUtil.createTitleBorder(AddressUtil.getString("CVAddressUIVendorPane.Balance")));
		balancePane.add(new JLabel(AddressUtil.getString("CVAddressUIVendorPane.CurrentBalance")), "0,0");
		balancePane.add(txtcurrentBalance, "1,0");
		balancePane.add(new JLabel(AddressUtil.getString("CVAddressUIVendorPane.PastDue")), "2,0");
		balancePane.add(txtPastDue, "3,0");
		balancePane.add(new JLabel(AddressUtil.getString("CVAddressUIVendorPane.Purchaseslast12Months")), "4,0");
		balancePane.add(txtPurchaseslast12Months, "5,0");
		balancePane.add(new JLabel(AddressUtil.getString("CVAddressUIVendorPane.PaidAndDue")), "6,0");
		balancePane.add(txtPaidAddDue, "7,0");
		add(balancePane, "0,4,7,4");

		JLabel lbComments = new JLabel(AddressUtil.getString("UWCVAddressVendorInfoPane.Comments"));
		// This label is created by hand, so it is added to vendorLabels here to be locked with the
		// other vendor labels.
		vendorLabels.add(lbComments);
		// l,t aligns the label left and top against the three-row text area, which spans columns 1
		// through 7.
		add(lbComments, "0,5,l,t");
		add(new JScrollPane(txtComments), "1,5,7,5");
	}

	/**
	 * The label text is looked up by key in AddressUtil, and each label is recorded in
	 * vendorLabels for setVendorEitable.
	 */
	private void add(String labelKey, JComponent field, int column, int row) {
		JLabel label = new JLabel(AddressUtil.getString(labelKey));
		vendorLabels.add(label);
		add(label, column + "," + row);
		add(field, (column + 1) + "," + row);
	}

	public void setVO(CustomerVendorAddressVO vo) {
		this.vo = vo;
	}

	public void setAddressID(String addressID) {
		this.addressID = addressID;
	}

	/**
	 * Whether the vendor's own (not quality) fields may be changed from this window; when not,
	 * their labels are locked.
	 */
	public void setVendorEitable(boolean editable) {
		// Only the labels gathered in vendorLabels are changed; the quality labels keep whatever
		// icon they already have.
		for (JLabel label : vendorLabels) {
			label.setIcon(editable ? null : IconStore.LOCK_ICON);
		}
	}
}
