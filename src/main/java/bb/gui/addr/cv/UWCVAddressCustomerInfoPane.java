/*
 * Builds and drives the customer-details step of a customer/vendor address editor. `init` lays out
 * the labelled fields and attaches two listeners. The constructor then copies the customer fields
 * of the given `CustomerVendorAddressVO` into the widgets. When the user leaves the step,
 * `beforeLeave` checks the input and writes every value back into that same object, so the object
 * is shared state edited in place. The duty-free choice shows or hides the valid-date, tax-type
 * and sales-tax-number fields and decides whether they are required and saved. The parent ID is
 * checked against the server on each text change and again before leaving.
 */
package bb.gui.addr.cv;

import bb.common.Constant;
import bb.common.CustomerVendorAddressInfoVO;
import bb.common.CustomerVendorAddressVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.StringUtil;
import bb.gui.addr.AddressUtil;
import bb.gui.base.CVAddressCustomerTypeComboBox;
import bb.gui.base.SpecialCVCodeComboBox;
import bb.gui.sales.IncotermComboBox;
import bb.gui.sales.SalesUtil;
import bb.gui.server.AddressServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.BooleanComboBox;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.SalesmanPickerPane;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.TaxTypeComboBox;
import bb.gui.swing.TermsBrowsePane;
import bb.gui.swing.UpdateStep;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Implements `UpdateStep`: `afterActive` and `doHelp` do nothing, the flag methods return true,
 * and only `beforeLeave` can stop the user from moving on.
 */
public class UWCVAddressCustomerInfoPane extends JPanel implements UpdateStep {
	JLabel jLabel1 = new JLabel();
	/**
	 * The constructor casts this combo's model to `DefaultComboBoxModel` to look up the stored
	 * flag, so the combo has to keep that model type.
	 */
	JComboBox txtCustomerType = new CVAddressCustomerTypeComboBox(true);
	JLabel jLabel2 = new JLabel();
	SalesmanPickerPane txtSalesman = new SalesmanPickerPane();
	JLabel jLabel3 = new JLabel();
	JLabel jLabel4 = new JLabel();
	JTextField txtRegion = new JTextField();
	JTextField txtTerritory = new JTextField();
	JLabel jLabel5 = new JLabel();
	JLabel jLabel6 = new JLabel();
	JTextField txtShippingDays = new JTextField();
	JTextField txtAccountNumber = new JTextField();
	JLabel jLabel7 = new JLabel();
	JLabel jLabel8 = new JLabel();
	TermsBrowsePane txtTerms = new TermsBrowsePane();
	JTextField txtDiscount = new JTextField();
	JLabel jLabel9 = new JLabel();
	JLabel jLabel10 = new JLabel();
	JTextField txtTaxCode = new JTextField();
	JTextField txtTaxRate = new JTextField();
	JLabel jLabel11 = new JLabel();
	JLabel jLabel12 = new JLabel();
	JTextField txtCreditLimit = new JTextField();
	JTextArea txtComments = new JTextArea();
	JCheckBox cbTax = new JCheckBox(AddressUtil
			.getString("UWCVAddressVendorInfoPane.UsethisTaxRate"));
	/**
	 * Filled into the widgets by the constructor and updated in place by `beforeLeave`. When it is
	 * null, nothing is loaded and `beforeLeave` returns true without checking or saving anything.
	 */
	CustomerVendorAddressVO vo = null;
	SpecialCVCodeComboBox txtSpecialCustomercode = new SpecialCVCodeComboBox();
	IncotermComboBox txtCustomerIncoterm = new IncotermComboBox();
	JTextField txtCustomerPlacePort = new JTextField();
	/**
	 * `init` does not add this field to the panel, yet its text is still loaded from the record
	 * and saved back to it.
	 */
	public JTextField txtDepositBank = new JTextField();
	
	private JLabel lDutyFree = new JLabel(AddressUtil.getString("UWCVAddressVendorInfoPane.DutyFree"));
	/**
	 * Its boolean selection sets whether the valid-date, tax-type and sales-tax-number fields are
	 * visible. That happens both at load time and in the listener added in `init`. It also decides
	 * whether `beforeLeave` requires and stores those three values.
	 */
	private BooleanComboBox txtDutyFree = new BooleanComboBox(Boolean.valueOf(false), false);
	
	private JLabel lValidDate = new JLabel(AddressUtil.getString("UWCVAddressVendorInfoPane.ValidDate"));
	private JDatePicker txtValidDate = new JDatePicker();
	
	JLabel lbSalesTaxNumber = new JLabel(AddressUtil.getString("UWCVAddressVendorInfoPane.SalesTaxNumber"));
	JTextField txtSalesTaxNumber = new JTextField();

	/**
	 * Both the ship-to and bill-to pickers are limited to customer addresses.
	 */
	AddressBrowserPickPane txtShipToID = new AddressBrowserPickPane(true,false, Constant.CVAddressType.CUSTOMER);

	AddressBrowserPickPane txtBillToID = new AddressBrowserPickPane(true,false, Constant.CVAddressType.CUSTOMER);
	
	
	BooleanComboBox blPrintInvoice = new BooleanComboBox(Boolean.valueOf(false), false);
	
	/**
	 * Every edit of this picker's text runs `checkParendID` through the document listener that
	 * `init` adds.
	 */
	private AddressBrowserPickPane txtParent = new AddressBrowserPickPane();
	
	private JLabel lbTaxType = new JLabel(AddressUtil.getString("UWCVAddressVendorInfoPane.TaxType"));
	private TaxTypeComboBox txtTaxType = new TaxTypeComboBox();
	


	/**
	 * `init` must run first so the widgets are laid out and the listeners attached before any
	 * values are loaded.
	 */
	public UWCVAddressCustomerInfoPane(CustomerVendorAddressVO vo) {
		init();
		this.vo = vo;
		if (null != vo) {
			cbTax.setSelected(vo.isUseCTaxRate());
			// A non-editable `JComboBox` ignores `setSelectedItem` for a value that is not in its
			// list. So a stored flag missing from the preset list is appended first, and a null
			// flag is skipped.
			if (vo.getCustomerFlag() != null && ((DefaultComboBoxModel) txtCustomerType.getModel()).getIndexOf(vo.getCustomerFlag()) < 0) {
				txtCustomerType.addItem(vo.getCustomerFlag());
			}
			txtCustomerType.setSelectedItem(vo.getCustomerFlag());
			txtAccountNumber.setText(vo.getCustomerAccount());
			txtComments.setText(vo.getCustomerComments());
			// A null credit limit, discount or tax rate shows as an empty field rather than the
			// text "null".
			txtCreditLimit.setText((null == vo.getCustomerCreditLimit()) ? "" : vo.getCustomerCreditLimit().toString());
			txtDiscount.setText((null == vo.getCustomerDiscount()) ? "" : vo.getCustomerDiscount().toString());
			txtRegion.setText(vo.getRegion());
			
			txtSalesman.setText(vo.getSalesman());
			// Concatenating with the empty string turns the stored day count into text, so a zero
			// count shows as "0".
			txtShippingDays.setText(vo.getCustomerShippingDays() + "");
			txtTaxCode.setText(vo.getCustomerTaxCode());
			txtTaxRate.setText((null == vo.getCustomerTaxRate()) ? "" : vo.getCustomerTaxRate().toString());
			txtTerms.setText(vo.getCustomerTerms());
			txtTerritory.setText(vo.getTerritory());
			txtSpecialCustomercode.setSelectedItem(vo.getSpecialCustomerCode());
			txtCustomerIncoterm.setSelectedItem(vo.getCustomerIncoterm());
			txtCustomerPlacePort.setText(vo.getCustomerIncotermPlacePort());
			
			txtDepositBank.setText(vo.getCustomerDepositBank());
			
			txtDutyFree.setSelectedItem(vo.isDutyFree());
			txtParent.setText(vo.getParent());
			// This visibility logic matches the duty-free listener in `init`. The three dependent
			// values are read from the record only when it is duty free, so hidden fields stay
			// empty otherwise.
			if(vo.isDutyFree()){
				lValidDate.setVisible(true);
				txtValidDate.setVisible(true);
				txtValidDate.setSelectedDate(vo.getValidDate());
				lbTaxType.setVisible(true);
				txtTaxType.setVisible(true);
				txtTaxType.setSelectedItem(vo.getTaxType());
				lbSalesTaxNumber.setVisible(true);
				txtSalesTaxNumber.setVisible(true);
				txtSalesTaxNumber.setText(vo.getSalesTaxNumber());
			}else{
				lValidDate.setVisible(false);
				txtValidDate.setVisible(false);
				lbSalesTaxNumber.setVisible(false);
				txtSalesTaxNumber.setVisible(false);
				lbTaxType.setVisible(false);
				txtTaxType.setVisible(false);
			}
			// These labels are marked whatever the duty-free state, so they already carry the
			// marking when the listener shows them later.
			ClientUtil.setRequisiteLabel(lValidDate);
			ClientUtil.setRequisiteLabel(lbTaxType);
			ClientUtil.setRequisiteLabel(lbSalesTaxNumber);
			
			txtShipToID.setText(vo.getShipTo());
			txtBillToID.setText(vo.getBillTo());
			blPrintInvoice.setSelectedItem(vo.isPrintInvoice());
		}
	}

	/**
	 * The layout has eight columns, read as four label/field pairs side by side, and seven rows. A
	 * constraint "c,r" puts a widget in one cell, and "c1,r1,c2,r2" spans a range.
	 */
	private void init() {
		// preferred size
		double p = -2.0;
		TableLayoutEx layout = new TableLayoutEx(new double[] {p, -1, p, -1,
				p, -1, p, -1}, new double[] {p, p, p, p, p, p, p}, 5, 5);
		setLayout(layout);
		jLabel1.setText(AddressUtil
				.getString("UWCVAddressCustomerInfoPane.CustomerType"));
		jLabel2.setText(AddressUtil
				.getString("UWCVAddressCustomerInfoPane.Salesman"));
		jLabel3.setText(AddressUtil
				.getString("UWCVAddressCustomerInfoPane.Region"));
		jLabel4.setText(AddressUtil
				.getString("UWCVAddressCustomerInfoPane.Territory"));
		jLabel5.setText(AddressUtil
				.getString("CVAddressUICustomerPane.Standardshippingtimeindays"));
		jLabel6.setText(AddressUtil
				.getString("CVAddressUICustomerPane.CustomerAccountNoForUs"));
		jLabel7.setText(AddressUtil
				.getString("CVAddressUICustomerPane.CustomerTerms"));
		jLabel8.setText(AddressUtil
				.getString("UWCVAddressCustomerInfoPane.Discount"));
		jLabel9.setText(AddressUtil
				.getString("UWCVAddressCustomerInfoPane.TaxCode"));
		jLabel10.setText(AddressUtil
				.getString("UWCVAddressCustomerInfoPane.TaxRate"));
		jLabel11.setText(AddressUtil
				.getString("UWCVAddressCustomerInfoPane.CreditLimit"));
		jLabel12.setText(AddressUtil
				.getString("UWCVAddressCustomerInfoPane.Comments"));
		txtComments.setWrapStyleWord(true);
		txtComments.setRows(3);
		//CustomerType
		add(jLabel1, "0,0");
		add(txtCustomerType, "1,0");
		//Salesman
		add(jLabel2, "0,1");
		add(txtSalesman, "1,1");
		//Region
		add(jLabel3, "0,2");
		add(txtRegion, "1,2");
		//Territory
		add(jLabel4, "0,3");
		add(txtTerritory, "1,3");
		//CustomerIncoterm
		add(new JLabel(AddressUtil.getString("CVAddressUICustomerPane.CustomerIncoterm")), "2,0");
		add(txtCustomerIncoterm, "3,0");
		//CustomerPlacePort
		add(new JLabel(AddressUtil.getString("CVAddressUICustomerPane.CustomerPlacePort")), "2,1");
		add(txtCustomerPlacePort, "3,1");
		//Standardshippingtimeindays
		add(jLabel5, "2,2");
		add(txtShippingDays, "3,2");

		// The tax checkbox spans both cells of the fourth label/field pair in the first row.
		add(cbTax, "4,0,5,0");
		//TaxRate
		add(jLabel10, "4,1");
		add(txtTaxRate, "5,1");
		//Discount
		add(jLabel8, "4,2");
		add(txtDiscount, "5,2");
		//TaxCode
		add(jLabel9, "4,3");
		add(txtTaxCode, "5,3");

		//CustomerTerms
		add(jLabel7, "6,0");
		add(txtTerms, "7,0");
		//CreditLimit
		add(jLabel11, "6,1");
		add(txtCreditLimit, "7,1");
		//CustomerAccountNoForUs
		add(jLabel6, "6,2");
		add(txtAccountNumber, "7,2");
		//SpecialCustomerCode
		add(new JLabel(AddressUtil.getString("UWCVAddressCustomerInfoPane.SpecialCustomerCode")), "6,3");
		add(txtSpecialCustomercode, "7,3");

		//DutyFree
		add(lDutyFree, "0,4");
		add(txtDutyFree, "1,4");
		//SalesTaxNumber
		add(lbSalesTaxNumber, "2,4");
		add(txtSalesTaxNumber,"3,4");
		//ValidDate
		add(lValidDate, "4,4");
		add(txtValidDate, "5,4");
		//TaxType
		add(lbTaxType, "6,4");
		add(txtTaxType, "7,4");
		//ShipTo
		add(new JLabel(SalesUtil.getString("SalesOrderAddPane.ShipToID")), "0,5");
		add(txtShipToID, "1,5");
		//BillTo
		add(new JLabel(SalesUtil.getString("SalesOrderAddPane.BillToID")), "2,5");
		add(txtBillToID, "3,5");
		//PrintInvoice
		add(new JLabel(AddressUtil.getString("UWCVAddressCustomerInfoPane.PrintInvoice")), "4,5");
		add(blPrintInvoice, "5,5");
		//Parent
		add(new JLabel(AddressUtil.getString("CVAddressUIGeneralPane.Parent")), "6,5");
		add(txtParent, "7,5");
		
		
		//Comments
		add(jLabel12, "0,6,l,t");
		// The comments area spans columns 1 through 7 so it fills the width beside its label.
		add(new JScrollPane(txtComments), "1,6,7,6");

		// The same show/hide rule also appears in the constructor, so any field added to the
		// duty-free group needs changing in both places.
		txtDutyFree.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if(txtDutyFree.getSelectedItem()){
					lValidDate.setVisible(true);
					txtValidDate.setVisible(true);
					lbTaxType.setVisible(true);
					txtTaxType.setVisible(true);
					lbSalesTaxNumber.setVisible(true);
					txtSalesTaxNumber.setVisible(true);
				}else{
					lValidDate.setVisible(false);
					txtValidDate.setVisible(false);
					lbSalesTaxNumber.setVisible(false);
					txtSalesTaxNumber.setVisible(false);
					lbTaxType.setVisible(false);
					txtTaxType.setVisible(false);
				}
			}
		});
		
		// All three document events call `checkParendID`. That means each text state while typing
		// or pasting, apart from empty, starts a server lookup and may show a message.
		txtParent.getTextField().getDocument().addDocumentListener(new DocumentListener() {

			@Override
			public void insertUpdate(DocumentEvent e) {
				checkParendID();
			}

			@Override
			public void removeUpdate(DocumentEvent e) {
				checkParendID();
			}

			@Override
			public void changedUpdate(DocumentEvent e) {
				checkParendID();
			}
			
		});
		

	}
	
	/**
	 * Runs the checks in order: empty text passes silently; an unknown ID, a parent that has its
	 * own parent, or a current record that is already a parent each show a message and move focus
	 * back. For example, if A is B's parent, entering A passes (given A has no parent and this
	 * record has no children), but entering B fails because B already has parent A. It only warns;
	 * `beforeLeave` repeats the checks to actually block the step.
	 */
	private void checkParendID() {
		try {
			String parentID = txtParent.getText();
			if(parentID == null || "".equals(parentID))
				return;
			CustomerVendorAddressInfoVO parentVO = AddressServerActionManager.getInstance().getCustomerVendorInfoVoById(parentID);
			if(parentVO == null) {
				ClientUtil.showMessage(this, AddressUtil.getString("CVAddressActionManager.addressid", new Object[] {parentID}));
				txtParent.requestFocus();
				return;
			} else if(parentVO.getParent() != null && !("".equals(parentVO.getParent()))) {
				ClientUtil.showMessage(this, AddressUtil
						.getString("CVAddressActionManager.AlreadyHasParent", new Object[]{parentID}));
				txtParent.requestFocus();
				return;
			}
			// The ID checked here is the current record's, not the parent's. A record that already
			// has children may not be given a parent itself.
			boolean isParent = AddressServerActionManager.getInstance().isParent(vo.getId());
			if(!isParent){
				return;
			}
			//给错误提示。
			ClientUtil.showMessage(this,
					AddressUtil.getString("CVAddressActionManager.IsParent",new Object[]{vo.getId()}));
			txtParent.requestFocus();
			return;
			
		} catch (ServerActionException e2) {
			ClientUtil.showException(e2);
			return;
		}
		
	}

	@Override
	public void afterActive() {
		// Do nothing
	}

	/**
	 * Always true, because all checking of this pane's input happens in `beforeLeave`.
	 */
	@Override
	public boolean beforeFinish() {
		return true;
	}

	@Override
	public void doHelp() {
		// Do nothing
	}

	@Override
	public boolean isCancelable() {
		return true;
	}

	@Override
	public boolean isFinishable() {
		return true;
	}

	/**
	 * Trimming the text fields first means both the checks and the stored values see text without
	 * surrounding spaces. Each failed check returns false and leaves the user on this step. Values
	 * are copied into the record only after every check has passed.
	 */
	@Override
	public boolean beforeLeave() {
		ClientUtil.trimWindowTextFields(this);
		if (null != vo) {
			// The field name shown in the error message is the localized label with its trailing
			// colon removed.
			if (!ClientUtil.isDoubleDigit(StringUtil
					.removeLastColon(AddressUtil
							.getString("UWCVAddressCustomerInfoPane.CreditLimit")),
					txtCreditLimit, this)) {
				return false;
			}
			if (!ClientUtil.isDoubleDigit(StringUtil
					.removeLastColon(AddressUtil
							.getString("UWCVAddressCustomerInfoPane.Discount")),
					txtDiscount, this)) {
				return false;
			}
			if (!ClientUtil.isDoubleDigit(StringUtil
					.removeLastColon(AddressUtil
							.getString("UWCVAddressCustomerInfoPane.TaxRate")),
					txtTaxRate, this)) {
				return false;
			}
			// This only checks for an integer; shipping days are later parsed with Byte.parseByte,
			// so a value above 127 (for example 200) is refused by the range check below.
			if (!ClientUtil.isInteger(StringUtil
					.removeLastColon(AddressUtil
							.getString("UWCVAddressCustomerInfoPane.ShippingDays")),
					txtShippingDays, this)) {
				return false;
			}
			// Limits shipping days to the range zero through `Byte.MAX_VALUE`, which is 127.
			if (!ClientUtil.isDoubleDigit(StringUtil
					.removeLastColon(AddressUtil
							.getString("UWCVAddressCustomerInfoPane.ShippingDays")),
					txtShippingDays, this, false, true, BigDecimal.ZERO, new BigDecimal(Byte.MAX_VALUE))) {
				return false;
			}
			
			// Valid date, sales tax number and tax type are required only when duty free is
			// selected, matching when those fields are visible.
			if(txtDutyFree.getSelectedItem()){
				if(ClientUtil.isNullDate(AddressUtil.getString("UWCVAddressVendorInfoPane.ValidDate"), txtValidDate, this)){
					txtValidDate.requestFocus();
					return false;
				}
				if(ClientUtil.isNullString(AddressUtil.getString("UWCVAddressVendorInfoPane.SalesTaxNumber"), txtSalesTaxNumber, this)){
					txtSalesTaxNumber.requestFocus();
					return false;
				}
				if(ClientUtil.isNullString(AddressUtil.getString("UWCVAddressVendorInfoPane.TaxType"), txtTaxType, this)){
					txtTaxType.requestFocus();
					return false;
				}
			}
			

			/** 检查父亲id是否合法。 */
			try {
				String parentID = txtParent.getText();
				if(parentID == null || "".equals(parentID))
					;//donothing
				else {
					// The record is looked up by the entered parent ID. A null result means no
					// such address exists.
					CustomerVendorAddressInfoVO parentVO = AddressServerActionManager.getInstance().getCustomerVendorInfoVoById(parentID);
					if(parentVO == null) {
						ClientUtil.showMessage(this, AddressUtil.getString("CVAddressActionManager.addressid", new Object[] {parentID}));
						txtParent.requestFocus();
						return false;
					} else if(parentVO.getParent() != null && !("".equals(parentVO.getParent()))) {
						ClientUtil.showMessage(this, AddressUtil
								.getString("CVAddressActionManager.AlreadyHasParent", new Object[]{parentID}));
						txtParent.requestFocus();
						return false;
					}
					boolean isParent = AddressServerActionManager.getInstance().isParent(vo.getId());
					if(isParent){
						//给错误提示。
						ClientUtil.showMessage(this,
								AddressUtil.getString("CVAddressActionManager.IsParent",new Object[]{vo.getId()}));
						txtParent.requestFocus();
						return false;
					}
				}
			} catch (ServerActionException e2) {
				ClientUtil.showException(e2);
			}
			
			

			vo.setCustomerAccount(txtAccountNumber.getText());
			vo.setCustomerComments(txtComments.getText());
			// Each `BigDecimal` is built from text that has already passed the numeric checks
			// above.
			vo.setCustomerCreditLimit(new BigDecimal(ClientUtil
					.getStringNumber(txtCreditLimit.getText())));
			vo.setCustomerDiscount(new BigDecimal(ClientUtil
					.getStringNumber(txtDiscount.getText())));
			// Combo selections are stored as their string form.
			vo.setCustomerFlag(txtCustomerType.getSelectedItem().toString());
			vo.setCustomerTaxCode(txtTaxCode.getText());
			vo.setCustomerTaxRate(new BigDecimal(ClientUtil
					.getStringNumber(txtTaxRate.getText())));
			vo.setCustomerTerms(txtTerms.getText());
			vo.setRegion(txtRegion.getText());
			vo.setSalesman(txtSalesman.getText());
			vo.setCustomerShippingDays(Byte.parseByte(ClientUtil
					.getStringNumber(txtShippingDays.getText())));
			vo.setTerritory(txtTerritory.getText());
			vo.setSpecialCustomerCode(txtSpecialCustomercode.getSelectedItem().toString());
			vo.setCustomerIncoterm(txtCustomerIncoterm.getSelectedItem().toString());
			vo.setCustomerIncotermPlacePort(txtCustomerPlacePort.getText());		
			vo.setUseCTaxRate(cbTax.isSelected());
	
			vo.setCustomerDepositBank(txtDepositBank.getText());
			vo.setDutyFree(txtDutyFree.getSelectedItem());
			vo.setParent(txtParent.getText());
			// When duty free is not selected, the three dependent values are cleared instead of
			// read. This way values left in the hidden widgets, or an earlier duty-free state, are
			// not kept in the record.
			if(txtDutyFree.getSelectedItem()){
				vo.setValidDate(txtValidDate.getDate());
				vo.setSalesTaxNumber(txtSalesTaxNumber.getText());
				vo.setTaxType(txtTaxType.getSelectedItem().toString());
			}else{
				vo.setValidDate(null);
				vo.setSalesTaxNumber("");
				vo.setTaxType("");
			}
			
			
			vo.setShipTo(txtShipToID.getText());
			vo.setBillTo(txtBillToID.getText());
			vo.setPrintInvoice(blPrintInvoice.getSelectedItem());
		}
		return true;
	}
}
