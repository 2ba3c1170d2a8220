/*
 * Displays a read-only summary of one accounts payable record in four side-by-side panels of label
 * and field pairs: payable and invoice details, vendor and address, purchasing and shipping data,
 * and payment and accounting data. The constructor builds the layout once, and setVO then copies a
 * value object into the display controls, formatting dates, amounts and the exchange rate through
 * ClientUtil. Several fields are browser panes whose actions open the linked purchase order,
 * receiver, vendor or employee, incoterm or payable request. Each of those handlers reads the
 * stored value object, so setVO must run before any of them is used.
 */
package bb.gui.acc.ap;

import bb.common.AccountsPayableVO;
import bb.common.Constant;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.acc.apr.APRActionManager;
import bb.gui.addr.cv.CVAddressActionManager;
import bb.gui.base.TermBrowserPane;
import bb.gui.hr.EmployeeActionManager;
import bb.gui.sales.incoterm.IncotermActionManager;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.BrowserPane;
import bb.gui.swing.ChageOrderDisplayPane;
import bb.gui.swing.CompanyUnitAccountBrowserPane;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.MultiOrderBrowser;
import bb.gui.swing.StatusTextField;
import bb.gui.swing.TableLayout;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class APDetailUIGeneralPane extends JPanel {

	/**
	 * Set by setVO and read by every browse handler. It stays null until the first setVO call.
	 */
	AccountsPayableVO vo;

	GridLayout gridLayout1 = new GridLayout();

	JPanel jPanel1 = new JPanel();

	TableLayout tableLayout1 = new TableLayout(10, 3);

	JLabel jLabel1 = new JLabel();

	/**
	 * Its label jLabel1 gets no text in init, because setVO chooses between the EP and AP number
	 * labels from the number's prefix.
	 */
	public DisplayTextField txtAPNumber = new DisplayTextField();

	JLabel jLabel2 = new JLabel();

	BrowserPane txtReceiver  = new BrowserPane();

	JLabel jLabel3 = new JLabel();

	DisplayTextField txtVendorInfo = new DisplayTextField();

	DisplayTextField txtVendorInvoice = new DisplayTextField();

	JLabel jLabel4 = new JLabel();

	JLabel jLabel5 = new JLabel();

	DisplayTextField txtVendorInvoiceTotal = new DisplayTextField();

	JLabel jLabel6 = new JLabel();

	DisplayTextField txtVendorInvoiceDate = new DisplayTextField();

	JLabel jLabel7 = new JLabel();

	DisplayTextField txtVendorShipperNumber = new DisplayTextField();

	JLabel jLabel8 = new JLabel();

	DisplayTextField txtBatch = new DisplayTextField();

	JLabel jLabel10 = new JLabel();

	DisplayTextField txtVendorCity = new DisplayTextField();

	JLabel jLabel11 = new JLabel();

	DisplayTextField txtVendorCounty = new DisplayTextField();

	DisplayTextField txtVendorState = new DisplayTextField();

	JLabel jLabel12 = new JLabel();

	JLabel jLabel13 = new JLabel();

	JLabel jLabel14 = new JLabel();

	DisplayTextField txtVendorName = new DisplayTextField();

	JPanel jPanel2 = new JPanel();

	JLabel jLabel15 = new JLabel();

	JLabel jLabel16 = new JLabel();

	DisplayTextField txtVendorZip = new DisplayTextField();

	DisplayTextField txtVendorAddress2 = new DisplayTextField();

	JLabel jLabel17 = new JLabel();

	DisplayTextField txtVendorAddress1 = new DisplayTextField();

	TableLayout tableLayout2 = new TableLayout(10, 3);

	JLabel jLabel18 = new JLabel();

	JLabel jLabel19 = new JLabel();

	DisplayTextField txtIncotermPlace = new DisplayTextField();

	JLabel jLabel110 = new JLabel();

	DisplayTextField txtTrackingNumber = new DisplayTextField();

	DisplayTextField txtCarrier = new DisplayTextField();

	JLabel jLabel111 = new JLabel();

	JLabel jLabel112 = new JLabel();

	JLabel jLabel113 = new JLabel();

	DisplayTextField txtProject = new DisplayTextField();

	JPanel jPanel3 = new JPanel();

	JLabel jLabel114 = new JLabel();

	DisplayTextField txtRequester = new DisplayTextField();

	JLabel jLabel115 = new JLabel();

	DisplayTextField txtCarrierAccount = new DisplayTextField();

	DisplayTextField txtBuyer = new DisplayTextField();

	JLabel jLabel116 = new JLabel();

	DisplayTextField txtShipVia = new DisplayTextField();

	TableLayout tableLayout3 = new TableLayout(10, 3);

	JLabel jLabel117 = new JLabel();

	JLabel jLabel118 = new JLabel();

	DisplayTextField txtDatePaid = new DisplayTextField();

	JLabel jLabel119 = new JLabel();

	TermBrowserPane txtTerms = new TermBrowserPane();

	DisplayTextField txtCurrency = new DisplayTextField();

	JLabel jLabel1110 = new JLabel();

	JLabel jLabel1111 = new JLabel();

	JLabel jLabel1112 = new JLabel();

	DisplayTextField txtReceivedBy = new DisplayTextField();

	JPanel jPanel4 = new JPanel();

	JLabel jLabel1113 = new JLabel();

	DisplayTextField txtDateReceived = new DisplayTextField();

	JLabel jLabel1114 = new JLabel();

	CompanyUnitAccountBrowserPane txtChartOfAccount = new CompanyUnitAccountBrowserPane();

	/**
	 * Declared as a DisplayTextField but built as a StatusTextField.
	 */
	DisplayTextField txtPayableStatus = new StatusTextField();

	DisplayTextField txtPayDate = new DisplayTextField();

	JLabel jLabel1115 = new JLabel();

	DisplayTextField txtAmountDue = new DisplayTextField();

	TableLayout tableLayout4 = new TableLayout(10, 3);

	JLabel jLabel1116 = new JLabel();

	JLabel jLabel9 = new JLabel();

	DisplayTextField txtPayableDate = new DisplayTextField();

	BrowserPane incotermPane = new BrowserPane();

	BrowserPane poPane = new BrowserPane();

	BrowserPane vendorIdPane = new BrowserPane();

	JLabel lbCO = new JLabel();

	ChageOrderDisplayPane txtCO = new ChageOrderDisplayPane();

	DisplayTextField txtAPGLDate = new DisplayTextField();

	/**
	 * Owning detail window. init calls isEP on it, so it must be non-null at construction, and the
	 * order browsers are opened against it.
	 */
	private APDetailUI parent = null;

	BrowserPane txtAPRNumber = new BrowserPane();

	/**
	 * Constructor
	 */
	public APDetailUIGeneralPane(APDetailUI parent) {

		this.parent = parent;

		init();

	} // Constructor

	private void init() {

		// With the default single row, GridLayout works out the column count from the four panels
		// added below and gives each the same width.
		gridLayout1.setColumns(4);

		gridLayout1.setHgap(10);

		this.setLayout(gridLayout1);

		jPanel1.setLayout(tableLayout1);

		lbCO.setText(AccountingUtil.getString("APDetailUIGeneralPane.cO"));

		jLabel2.setText(
				AccountingUtil.getString("APDetailUIGeneralPane.receiverNumber"));

		jLabel3.setText(
				AccountingUtil.getString("APDetailUIGeneralPane.vendorInfo"));

		jLabel4.setText(
				AccountingUtil.getString("APDetailUIGeneralPane.vendorInvoice"));

		jLabel5.setText(
				AccountingUtil.getString("APDetailUIGeneralPane.vendorTotal"));

		jLabel6.setText(AccountingUtil
				.getString("APDetailUIGeneralPane.vendorInvoiceDate"));

		jLabel7.setText(
				AccountingUtil.getString("APDetailUIGeneralPane.vendorPackage"));

		jLabel8.setText(AccountingUtil.getString("APDetailUIGeneralPane.batch"));

		this.setBorder(ClientUtil.createTitleBorder(AccountingUtil
				.getString("APDetailUIGeneralPane.GeneralInformation"),
				new Insets(0, 10, 10, 10)));

		jLabel10.setText(AccountingUtil.getString(
				"APDetailUIGeneralPane.CustomerAddressInfo.zip"));

		jLabel11.setText(AccountingUtil.getString(
				"APDetailUIGeneralPane.customerAddressInfo.address"));

		jLabel12.setText(AccountingUtil.getString(
				"APDetailUIGeneralPane.customerAddressInfo.name"));

		jLabel13.setText(AccountingUtil.getString(
				"APDetailUIGeneralPane.vendorId"));

		jLabel14.setText(AccountingUtil.getString(
				"APDetailUIGeneralPane.customerAddressInfo.state"));

		jPanel2.setLayout(tableLayout2);

		jLabel15.setText(
				AccountingUtil.getString("APDetailUIGeneralPane.poNumber"));

		jLabel16.setText(AccountingUtil.getString(
				"APDetailUIGeneralPane.customerAddressInfo.city"));

		jLabel17.setText(AccountingUtil.getString(
				"APDetailUIGeneralPane.CustomerAddressInfo.country"));

		jLabel18.setText(AccountingUtil.getString(
				"APDetailUIGeneralPane.customerAddressInfo.address2"));

		jLabel19.setText(AccountingUtil.getString(
				"APDetailUIGeneralPane.CarrierAccount"));

		jLabel110.setText(AccountingUtil.getString(
				"APDetailUIGeneralPane.ShippedVia"));

		jLabel111.setText(AccountingUtil.getString(
				"APDetailUIGeneralPane.buyer"));

		jLabel112.setText(AccountingUtil.getString(
				"APDetailUIGeneralPane.Project"));

		jLabel113.setText(AccountingUtil.getString(
				"APDetailUIGeneralPane.Carrier"));

		jPanel3.setLayout(tableLayout3);

		jLabel114.setText(AccountingUtil.getString(
				"APDetailUIGeneralPane.requestor"));

		jLabel115.setText(AccountingUtil.getString(
				"APDetailUIGeneralPane.IncotermPlacePort"));

		jLabel116.setText(AccountingUtil.getString(
				"APDetailUIGeneralPane.Tracking"));

		jLabel117.setText(AccountingUtil.getString(
				"APDetailUIGeneralPane.Incoterm"));

		jLabel118.setText(AccountingUtil.getString(
				"APDetailUIGeneralPane.DebitAccount"));

		jLabel119.setText(AccountingUtil.getString(
				"APDetailUIGeneralPane.Due"));

		jLabel1110.setText(AccountingUtil.getString(
				"APDetailUIGeneralPane.Status"));

		jLabel1111.setText(AccountingUtil.getString(
				"APDetailUIGeneralPane.ReceivedBy"));

		jLabel1112.setText(AccountingUtil.getString(
				"APDetailUIGeneralPane.Currency"));

		jPanel4.setLayout(tableLayout4);

		jLabel1113.setText(AccountingUtil.getString(
				"APDetailUIGeneralPane.DateReceived"));

		jLabel1114.setText(AccountingUtil.getString(
				"APDetailUIGeneralPane.DatePaid"));

		jLabel1115.setText(AccountingUtil.getString(
				"APDetailUIGeneralPane.Terms"));

		jLabel1116.setText(AccountingUtil.getString(
				"APDetailUIGeneralPane.PayDate"));

		jLabel9.setText(AccountingUtil.getString(
				"APDetailUIGeneralPane.PayableDate"));

		// Each browser pane forwards its action to a handler below, which looks up the linked
		// record from the stored value object.
		incotermPane.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {

				btnIncoterm_actionPerformed(e);

			}

		});

		poPane.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {

				btnPO_actionPerformed(e);

			}

		});

		vendorIdPane.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {

				btnVendorId_actionPerformed(e);

			}

		});

		txtReceiver.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {

				btnReceiver_actionPerformed(e);

			}

		});

		txtAPRNumber.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {

				btnAPRNumber_actionPerformed(e);

			}

		});

		// Each column panel receives label-then-field pairs in the order shown here.
		this.add(jPanel1, null);

		jPanel1.add(jLabel1, null);

		jPanel1.add(txtAPNumber, null);

		jPanel1.add(lbCO, null);

		jPanel1.add(txtCO, null);

		jPanel1.add(jLabel2, null);

		jPanel1.add(txtReceiver, null);

		jPanel1.add(jLabel9, null);

		jPanel1.add(txtPayableDate, null);

		jPanel1.add(jLabel3, null);

		jPanel1.add(txtVendorInfo, null);

		jPanel1.add(jLabel4, null);

		jPanel1.add(txtVendorInvoice, null);

		jPanel1.add(jLabel5, null);

		jPanel1.add(txtVendorInvoiceTotal, null);

		jPanel1.add(jLabel6, null);

		jPanel1.add(txtVendorInvoiceDate, null);

		jPanel1.add(jLabel7, null);

		jPanel1.add(txtVendorShipperNumber, null);

		jPanel1.add(jLabel8, null);

		jPanel1.add(txtBatch, null);

		this.add(jPanel2, null);

		jPanel2.add(jLabel15, null);
		jPanel2.add(poPane);

		jPanel2.add(jLabel13, null);
		jPanel2.add(vendorIdPane);
		
		jPanel2.add(jLabel12, null);
		jPanel2.add(txtVendorName, null);

		jPanel2.add(jLabel11, null);
		jPanel2.add(txtVendorAddress1, null);
		
		jPanel2.add(jLabel18, null);
		jPanel2.add(txtVendorAddress2, null);
		
		jPanel2.add(jLabel16, null);
		jPanel2.add(txtVendorCity, null);
		
		jPanel2.add(jLabel14, null);
		jPanel2.add(txtVendorState, null);

		jPanel2.add(jLabel10, null);
		jPanel2.add(txtVendorZip, null);

		jPanel2.add(jLabel17, null);
		jPanel2.add(txtVendorCounty, null);
		
		this.add(jPanel3, null);

		jPanel3.add(jLabel111, null);
		jPanel3.add(txtBuyer, null);

		jPanel3.add(jLabel114, null);
		jPanel3.add(txtRequester, null);

		jPanel3.add(jLabel112, null);
		jPanel3.add(txtProject, null);

		jPanel3.add(jLabel110, null);
		jPanel3.add(txtShipVia, null);

		jPanel3.add(jLabel117, null);
		jPanel3.add(incotermPane, null);
		
		jPanel3.add(jLabel115, null);
		jPanel3.add(txtIncotermPlace, null);

		jPanel3.add(jLabel113, null);
		jPanel3.add(txtCarrier, null);

		jPanel3.add(jLabel19, null);
		jPanel3.add(txtCarrierAccount, null);

		jPanel3.add(jLabel116, null);
		jPanel3.add(txtTrackingNumber, null);
		
		// This label is created inline and is not kept in a field, so its text cannot be changed
		// later.
		jPanel3.add(new JLabel(AccountingUtil.getString("APAddPane.APGLDate")),null);
		jPanel3.add(txtAPGLDate, null);
		
		this.add(jPanel4, null);

		jPanel4.add(jLabel1110, null);
		jPanel4.add(txtPayableStatus, null);

		jPanel4.add(jLabel1113, null);
		jPanel4.add(txtDateReceived, null);

		jPanel4.add(jLabel1111, null);
		jPanel4.add(txtReceivedBy, null);

		jPanel4.add(jLabel119, null);
		jPanel4.add(txtAmountDue, null);

		jPanel4.add(jLabel1116, null);
		jPanel4.add(txtPayDate, null);

		jPanel4.add(jLabel1114, null);
		jPanel4.add(txtDatePaid, null);

		jPanel4.add(jLabel1112, null);
		jPanel4.add(txtCurrency, null);
		
		// The APR number is shown only for non-EP payables when APR storage is enabled
		try {

			// The setting is fetched from the server while the panel is being built. If that call
			// fails, the exception is shown and the APR row is left out, but the remaining rows
			// are still added.
			if (!parent.isEP() && CompanySettingServerActionManager.getInstance()
					.getCompanySettings().getExtBooleanProperty("aprStorage")) {

				jPanel4.add(new JLabel(
						AccountingUtil.getString("APDetailUIGeneralPane.APRNumber")), null);

				jPanel4.add(txtAPRNumber, null);

			}

		} catch (ServerActionException e1) {

			ClientUtil.showException(e1);

		}

		// These rows come after the optional APR row, so the debit account and terms pairs sit one
		// place lower when that row is present.
		jPanel4.add(jLabel118, null);
		jPanel4.add(txtChartOfAccount, null);

		jPanel4.add(jLabel1115, null);
		jPanel4.add(txtTerms, null);

	} // init

	/**
	 * Fills the display fields from the given record. The record, its number, its status and its
	 * exchange rate must all be non-null, because each one is dereferenced here.
	 */
	public void setVO(AccountsPayableVO vo) {

		this.vo = vo;

		// The prefix test ignores case, so pa-1001 becomes PA-1001 and gets the EP number label,
		// while AP-1001 gets the AP number label.
		if (vo.getApNumber().toUpperCase().startsWith("PA")) {

			jLabel1.setText(AccountingUtil
					.getString("APDetailUIGeneralPane.epNumber"));

		} else {

			jLabel1.setText(AccountingUtil
					.getString("APDetailUIGeneralPane.apNumber"));

		}

		// The second argument is true only when the status is CANCELLED, in any letter case.
		txtAPNumber.setText(vo.getApNumber(),
				vo.getStatus().equalsIgnoreCase("CANCELLED"));

		txtCO.setText(vo.getChangeOrder());

		txtCO.setCOComment(vo.getCoComments());

		txtReceiver.setText(vo.getReceiverNumber());

		txtPayableDate.setText(ClientUtil.getDateLocalString(vo.getApDate()));

		txtVendorInvoice.setText(vo.getVendorInvoice());

		txtVendorInvoiceDate.setText(ClientUtil.getDateLocalString(vo
				.getVendorInvoiceDate()));

		txtVendorInvoiceTotal.setText(ClientUtil.getNumberStringWithTwoDigits(
				vo.getVendorTotal()));

		txtVendorShipperNumber.setText(vo.getVendorPackage());

		txtBatch.setText(vo.getBatch());

		poPane.setText(vo.getPoNumber());

		vendorIdPane.setText(vo.getVendorId());

		// Without address info, the seven address fields are left untouched and keep whatever an
		// earlier setVO call showed.
		if (vo.getCustomerAddressInfo() != null) {

			txtVendorName.setText(vo.getCustomerAddressInfo().getName());

			txtVendorAddress1.setText(vo.getCustomerAddressInfo().getAddress());

			txtVendorAddress2.setText(vo.getCustomerAddressInfo().getAddress2());

			txtVendorCity.setText(vo.getCustomerAddressInfo().getCity());

			txtVendorState.setText(vo.getCustomerAddressInfo().getState());

			txtVendorZip.setText(vo.getCustomerAddressInfo().getZip());

			txtVendorCounty.setText(vo.getCustomerAddressInfo().getCountry());

		}

		txtBuyer.setText(vo.getBuyer());

		txtRequester.setText(vo.getRequestor());

		txtProject.setText(vo.getProject());

		txtShipVia.setText(vo.getShippedVia());

		incotermPane.setText(vo.getIncoterm());

		txtIncotermPlace.setText(vo.getIncotermPlacePort());

		txtCarrier.setText(vo.getCarrier());

		txtCarrierAccount.setText(vo.getCarrierAccount());

		txtTrackingNumber.setText(vo.getTracking());

		txtPayableStatus.setText(vo.getStatus());

		txtDateReceived.setText(ClientUtil
				.getDateLocalString(vo.getDateReceived()));

		txtReceivedBy.setText(vo.getReceivedBy());

		txtAmountDue.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getDue()));

		txtPayDate.setText(ClientUtil.getDateLocalString(vo.getPayDate()));

		txtDatePaid.setText(ClientUtil.getDateLocalString(vo.getDatePaid()));

		// Joins the currency code and the formatted exchange rate with a slash. A null currency
		// prints as the word null, through string concatenation.
		txtCurrency.setText(vo.getCurrency() + "/" + ClientUtil
				.getExchangeRateNumberString(vo.getExchange()));

		// A rate of zero or below turns the text red. Nothing here sets the colour back, so it
		// stays red for any later record shown in this panel.
		if (vo.getExchange().compareTo(BigDecimal.ZERO) <= 0) {

			txtCurrency.setForeground(Color.red);

		}

		// Joins the company unit and the debit account with a dot, so unit 01 with account 5000
		// shows as 01.5000.
		txtChartOfAccount.setText(vo.getCompanyUnitId() + "." + vo.getDebitAccount());

		txtTerms.setText(vo.getTerms());

		txtAPGLDate.setText(ClientUtil.getDateLocalString(vo.getApGLDate()));
		
		// This is filled even when init did not add the APR row; in that case the value is held
		// but not displayed.
		txtAPRNumber.setText(vo.getAprNumber());

	} // setVO

	/**
	 * Opens the incoterm card for the stored record's code, not for whatever text the pane
	 * currently shows.
	 */
	void btnIncoterm_actionPerformed(ActionEvent e) {

		IncotermActionManager.showIncoterm(this, vo.getIncoterm());

	} // btnIncoterm_actionPerformed

	/**
	 * Passes the owning window and the PO number to the order browser. The receiver handler below
	 * does the same with the receiver number.
	 */
	void btnPO_actionPerformed(ActionEvent e) {

		MultiOrderBrowser.doAction(parent, vo.getPoNumber());

	} // btnPO_actionPerformed

	void btnVendorId_actionPerformed(ActionEvent e) {

		// The ID is first checked against customer and vendor addresses of every type. Only when
		// no such address exists is it treated as an employee ID.
		boolean isAddressId = CVAddressActionManager.isAddressExistent(vo
				.getVendorId(), Constant.CVAddressType.ALL);

		if (!isAddressId) {

			EmployeeActionManager.showEmployeeCard(this, vo.getVendorId());

		} else {

			CVAddressActionManager.showCustomerVendorAddress(this, vo
					.getVendorId(), false, Constant.CVAddressType.ALL);

		}

	} // btnVendorId_actionPerformed

	void btnReceiver_actionPerformed(ActionEvent e) {

		MultiOrderBrowser.doAction(parent, vo.getReceiverNumber());

	} // btnReceiver_actionPerformed

	/**
	 * Opens the payable request named by the stored APR number. The pane can only be clicked when
	 * init added the APR row.
	 */
	private void btnAPRNumber_actionPerformed(ActionEvent e) {

		APRActionManager.showAPaybleRequest(this, vo.getAprNumber());

	} // btnAPRNumber_actionPerformed

}
