/*
 * Shows an address's customer fields in an eight-column grid of label/field pairs, with a balance
 * row and a comments row below. The package-visible fields are filled by the owning window; setVO
 * and setAddressID only store what changeHold needs. setCustomerEitable locks the labels and
 * disables the hold button. Clicking hold asks for confirmation, sends the new hold state for
 * addressID, then has the window refresh.
 */
package bb.gui.addr.cv;

import bb.common.CustomerVendorAddressVO;
import bb.gui.ClientUtil;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.addr.AddressUtil;
import bb.gui.base.JDateField;
import bb.gui.server.AddressServerActionManager;
import bb.gui.swing.BooleanTextField;
import bb.gui.swing.BrowserPane;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.TableLayoutEx;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * The customer tab of an address detail window (CVAddressUI), read only; the window fills the
 * fields. The hold field's button puts the customer on hold or releases it (when the customer
 * fields may be edited here, i.e. the window is not opened for the quality fields).
 */
public class CVAddressUICustomerPane extends JPanel {

	/**
	 * Package-visible so that CVAddressUI can fill them directly.
	 */
	DisplayTextField txtCustomerType = new DisplayTextField();
	DisplayTextField txtSalesman = new DisplayTextField();
	DisplayTextField txtRegion = new DisplayTextField();
	DisplayTextField txtTerritory = new DisplayTextField();
	DisplayTextField txtIncoterm = new DisplayTextField();
	DisplayTextField txtIncotermPlacePort = new DisplayTextField();
	DisplayTextField txtStandardShippingTimeInDays = new DisplayTextField();
	DisplayTextField txtCustomerAccountNumber = new DisplayTextField();
	BooleanTextField useCTax = new BooleanTextField();
	DisplayTextField txtCustomerTaxRate = new DisplayTextField();
	DisplayTextField txtCustomerDiscount = new DisplayTextField();
	DisplayTextField txtCustomerTaxCode = new DisplayTextField();
	DisplayTextField txtCustomerTerms = new DisplayTextField();
	DisplayTextField txtCreditLimit = new DisplayTextField();
	DisplayTextField txtSpecialCustomercode = new DisplayTextField();
	DisplayTextField txtDepositBank = new DisplayTextField();
	DisplayTextField rDutyFree = new DisplayTextField();
	DisplayTextField txtSalesTaxNumber = new DisplayTextField();
	JDateField txtValidDate = new JDateField();
	/**
	 * The hold field has a button whose click runs changeHold.
	 */
	BrowserPane txtHold = new BrowserPane(IconStore.LOCK_ICON);
	DisplayTextField txtShipTo = new DisplayTextField();
	DisplayTextField txtBillTo = new DisplayTextField();
	BooleanTextField txtPrintInvoice = new BooleanTextField();
	DisplayTextField txtParent = new DisplayTextField();
	DisplayTextField txtCurrentBal = new DisplayTextField();
	DisplayTextField txtPastDue = new DisplayTextField();
	DisplayTextField txtSaleslast12Months = new DisplayTextField();
	DisplayTextField txtPaymentsAndDue = new DisplayTextField();
	JTextArea txtComments = new JTextArea();

	/**
	 * The labels of the customer's own fields, locked when the window edits only quality fields.
	 */
	private ArrayList<JLabel> customerLabels = new ArrayList<JLabel>();

	/**
	 * The owning window, refreshed after the hold changes.
	 */
	private CVAddressUI ui;

	/**
	 * Holds the current hold state that changeHold inverts; it is null until setVO is called.
	 */
	private CustomerVendorAddressVO vo;

	/**
	 * Stored apart from vo; the server update uses this id.
	 */
	private String addressID;

	/**
	 * True until setCustomerEitable(false); when false, changeHold does nothing.
	 */
	private boolean customerEditable = true;

	public CVAddressUICustomerPane(CVAddressUI ui) {
		this.ui = ui;
		init();
	}

	private void init() {
		// Columns alternate p and -1, giving four label/field pairs across eight columns. Rows 0
		// to 5 hold fields, row 6 holds the balances and row 7 the comments.
		double p = -2.0;
		setLayout(new TableLayoutEx(new double[] { p, -1, p, -1, p, -1, p, -1 }, new double[] { p, p, p, p, p, p, p, p }, 5, 5));
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		// The date and comments fields only show values; this pane has no way to save them.
		txtValidDate.setEditable(false);
		txtComments.setEditable(false);
		txtComments.setLineWrap(true);
		txtComments.setWrapStyleWord(true);
		txtComments.setRows(3);

		// Labels go in columns 0, 2, 4 and 6, with each field in the column to its right, so (0,0)
		// puts the label in cell 0,0 and the field in 1,0.
		add("UWCVAddressCustomerInfoPane.CustomerType", txtCustomerType, 0, 0);
		add("UWCVAddressCustomerInfoPane.Salesman", txtSalesman, 0, 1);
		add("UWCVAddressCustomerInfoPane.Region", txtRegion, 0, 2);
		add("UWCVAddressCustomerInfoPane.Territory", txtTerritory, 0, 3);
		add("CVAddressUICustomerPane.ShipTo", txtShipTo, 0, 4);
		add("CVAddressUICustomerPane.BillTo", txtBillTo, 0, 5);

		add("CVAddressUICustomerPane.CustomerIncoterm", txtIncoterm, 2, 0);
		add("CVAddressUICustomerPane.CustomerPlacePort", txtIncotermPlacePort, 2, 1);
		add("CVAddressUICustomerPane.Standardshippingtimeindays", txtStandardShippingTimeInDays, 2, 2);
		add("CVAddressUICustomerPane.CustomerAccountNoForUs", txtCustomerAccountNumber, 2, 3);
		add("UWCVAddressCustomerInfoPane.PrintInvoice", txtPrintInvoice, 2, 4);
		add("CVAddressUIGeneralPane.Parent", txtParent, 2, 5);

		add("UWCVAddressVendorInfoPane.UsethisTaxRate", useCTax, 4, 0);
		add("UWCVAddressCustomerInfoPane.TaxRate", txtCustomerTaxRate, 4, 1);
		add("UWCVAddressCustomerInfoPane.Discount", txtCustomerDiscount, 4, 2);
		add("UWCVAddressCustomerInfoPane.TaxCode", txtCustomerTaxCode, 4, 3);
		add("UWCVAddressVendorInfoPane.DutyFree", rDutyFree, 4, 4);
		add("UWCVAddressVendorInfoPane.ValidDate", txtValidDate, 4, 5);

		add("CVAddressUICustomerPane.CustomerTerms", txtCustomerTerms, 6, 0);
		add("UWCVAddressCustomerInfoPane.CreditLimit", txtCreditLimit, 6, 1);
		add("UWCVAddressCustomerInfoPane.SpecialCustomerCode", txtSpecialCustomercode, 6, 2);
		add("CVAddressUICustomerPane.DepositBank", txtDepositBank, 6, 3);
		add("UWCVAddressVendorInfoPane.SalesTaxNumber", txtSalesTaxNumber, 6, 4);
		add("CVAddressUICustomerPane.Hold", txtHold, 6, 5);

		// The balances, read from the server with the address's totals.
		JPanel balancePane = new JPanel(new TableLayoutEx(new double[] { p, -1, p, -1, p, -1, p, -1 }, new double[] { p }, 5, 5));
		balancePane.setBorder(ClientUtil.createTitleBorder(AddressUtil.getString("CVAddressUICustomerPane.Balance")));
		balancePane.add(new JLabel(AddressUtil.getString("CVAddressUICustomerPane.CurrentBalance")), "0,0");
		balancePane.add(txtCurrentBal, "1,0");
		balancePane.add(new JLabel(AddressUtil.getString("CVAddressUICustomerPane.PastDue")), "2,0");
		balancePane.add(txtPastDue, "3,0");
		balancePane.add(new JLabel(AddressUtil.getString("CVAddressUICustomerPane.Saleslast12Months")), "4,0");
		balancePane.add(txtSaleslast12Months, "5,0");
		balancePane.add(new JLabel(AddressUtil.getString("CVAddressUICustomerPane.PaymentsAndDue")), "6,0");
		balancePane.add(txtPaymentsAndDue, "7,0");
		// The balance panel spans columns 0 to 7 of row 6. Its labels are not in customerLabels,
		// so they are never locked.
		add(balancePane, "0,6,7,6");

		JLabel lbComments = new JLabel(AddressUtil.getString("UWCVAddressCustomerInfoPane.Comments"));
		// The comments label is added to customerLabels so it locks with the other customer
		// fields.
		customerLabels.add(lbComments);
		// The label sits at the left and top so it lines up with the first line of the three-row
		// text area.
		add(lbComments, "0,7,l,t");
		add(new JScrollPane(txtComments), "1,7,7,7");

		txtHold.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				changeHold();
			}
		});
	}

	/**
	 * Every label made here goes into customerLabels, so each field label can be locked later.
	 */
	private void add(String labelKey, JComponent field, int column, int row) {
		JLabel label = new JLabel(AddressUtil.getString(labelKey));
		customerLabels.add(label);
		add(label, column + "," + row);
		add(field, (column + 1) + "," + row);
	}

	/**
	 * Only stores the VO; the window fills the fields itself.
	 */
	public void setVO(CustomerVendorAddressVO vo) {
		this.vo = vo;
	}

	public void setAddressID(String addressID) {
		this.addressID = addressID;
	}

	/**
	 * Whether the customer's own fields may be changed from this window: when not, their labels
	 * are locked and the hold cannot be changed.
	 */
	public void setCustomerEitable(boolean editable) {
		// Only the false case touches the hold button; passing true clears the lock icons but
		// leaves the button as it is.
		this.customerEditable = editable;
		for (JLabel label : customerLabels) {
			label.setIcon(editable ? null : IconStore.LOCK_ICON);
		}
		if (!editable) {
			txtHold.setButtonEnable(false);
		}
	}

	/**
	 * Puts the customer on hold or releases it, after the user confirms, then shows the address
	 * again.
	 */
	private void changeHold() {
		// Nothing happens if editing is off or the window has not yet given the VO and id.
		if (!customerEditable || vo == null || addressID == null) {
			return;
		}
		// The new state is the opposite of the stored one: a VO with hold false leads to asking
		// "sure to hold" and sending true.
		boolean hold = !vo.isCustomerHold();
		String text = hold ? AddressUtil.getString("CVAddressUICustomerPane.SuretoHold") : AddressUtil
				.getString("CVAddressUICustomerPane.SuretoRelease");
		if (JOptionPane.YES_OPTION != JOptionPane.showConfirmDialog(this, text, AddressUtil.getString("CVAddressUI.Confirm"),
				JOptionPane.YES_NO_OPTION)) {
			return;
		}
		try {
			// vo is not changed here; the new hold state shows only after the window refreshes. On
			// failure the error is shown and nothing is refreshed.
			AddressServerActionManager.getInstance().updateCustomerHold(addressID, hold);
			ui.refresh();
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
	}
}
