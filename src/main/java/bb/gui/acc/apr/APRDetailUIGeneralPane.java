/*
 * Shows one accounts payable request as a read-only panel of four side-by-side column panels, and
 * can create an accounts payable (AP) record from it. The constructor builds the layout and wires
 * the browse buttons once. After that, setVO fills every field from the request and rewires the AP
 * button. The button handlers and the CreateAP dialog all read the stored vo, so setVO has to run
 * before any button is used. CreateAP checks its inputs, writes them back into that same vo, and
 * asks the server to generate the AP. It then refreshes the parent window and opens the new AP.
 */
package bb.gui.acc.apr;

import bb.common.AccountsPayableRequestVO;
import bb.common.BB2Util;
import bb.common.Constant;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.acc.ap.APActionManager;
import bb.gui.addr.cv.CVAddressActionManager;
import bb.gui.base.CurrencyComboBox;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.hr.EmployeeActionManager;
import bb.gui.pur.PurchasingUtil;
import bb.gui.sales.incoterm.IncotermActionManager;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.BrowserPane;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.ChageOrderDisplayPane;
import bb.gui.swing.DeleteButton;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.MultiOrderBrowser;
import bb.gui.swing.NumberDisplayTextField;
import bb.gui.swing.NumberTextField;
import bb.gui.swing.StatusTextField;
import bb.gui.swing.TableLayout;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.TermsBrowsePane;
import bb.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class APRDetailUIGeneralPane extends JPanel {
	/**
	 * The request last passed to setVO. Every button handler and the CreateAP dialog dereference
	 * it, so it is null until setVO is first called.
	 */
	AccountsPayableRequestVO vo;

	GridLayout gridLayout1 = new GridLayout();

	JPanel jPanel1 = new JPanel();

	TableLayout tableLayout1 = new TableLayout(10, 3);

	JLabel jLabel1 = new JLabel();

	public DisplayTextField txtAPNumber = new DisplayTextField();

	JLabel jLabel2 = new JLabel();

	BrowserPane txtReceiver = new BrowserPane();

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

	DisplayTextField txtDatePaid = new DisplayTextField();

	JLabel jLabel119 = new JLabel();

	DisplayTextField txtCurrency = new DisplayTextField();

	JLabel jLabel1110 = new JLabel();

	JLabel jLabel1111 = new JLabel();

	JLabel jLabel1112 = new JLabel();

	DisplayTextField txtReceivedBy = new DisplayTextField();

	JPanel jPanel4 = new JPanel();

	JLabel jLabel1113 = new JLabel();

	DisplayTextField txtDateReceived = new DisplayTextField();

	JLabel jLabel1114 = new JLabel();

	/**
	 * Built as a StatusTextField, while the field's declared type stays DisplayTextField, so setVO
	 * can treat it like the other text fields.
	 */
	DisplayTextField txtPayableStatus = new StatusTextField();

	DisplayTextField txtPayDate = new DisplayTextField();

	DisplayTextField txtAmountDue = new DisplayTextField();

	TableLayout tableLayout4 = new TableLayout(10, 3);

	JLabel jLabel1116 = new JLabel();
	JLabel jLabel9 = new JLabel();
	DisplayTextField txtPayableDate =new DisplayTextField();

	BrowserPane incotermPane = new BrowserPane();

	BrowserPane poPane = new BrowserPane();

	BrowserPane vendorIdPane = new BrowserPane();

	JLabel lbCO = new JLabel();

	ChageOrderDisplayPane txtCO = new ChageOrderDisplayPane();
	
	DisplayTextField txtAPGLDate = new DisplayTextField();
	
	/**
	 * The owning detail window. It is the owner for the order browser and CreateAP, and its
	 * refresh button is clicked after an AP is generated.
	 */
	private APRDetailUI parent = null;
	
	/**
	 * Assigned in init as an anonymous BrowserPane subclass. Until the constructor has run init,
	 * it is null.
	 */
	BrowserPane apPane = null;

	public APRDetailUIGeneralPane(APRDetailUI parent) {
		this.parent = parent;
		init();
	}
	/**
	 * Localized prompt shown in apPane when the request has no AP number. The same string is
	 * compared against the pane text to decide which listener the button gets.
	 */
	private String MAKE_INVOICE = WareHouseUtil
	.getString("APRDetailUIGeneralPane.2MAKAP");

	/**
	 * Sets every label text, wires four browse buttons and adds the components to
	 * jPanel1..jPanel4. The order of the add calls inside each panel is the order in which the
	 * label/field pairs appear.
	 */
	private void init() {
		// Without an AP number the pane shows a red prompt and its button creates the AP instead of browsing it
		apPane = new BrowserPane(true){
			// Runs super first, then replaces a null or empty value with the red MAKE_INVOICE
			// prompt. Afterwards getText returns the prompt rather than "".
			public void setText(String textFieldtext, String addTooltipText) {
				super.setText(textFieldtext, addTooltipText);

				if (textFieldtext == null
						|| "".equals(textFieldtext)) {
					this.getTextField().setForeground(Color.RED);
					this.getTextField().setText(MAKE_INVOICE);
				}
			}
			
			// Attaches exactly one of the two listeners to the button. Example: an empty AP number
			// leaves the prompt as text, so when isMakeNew() is true the button creates an AP. Any
			// real AP number, or isMakeNew() false, attaches the browse action instead.
			public void addActionListener(
					ActionListener browserAction, ActionListener addAction) {
				if (MAKE_INVOICE.equals(this.getText())
						|| "".equals(this.getText())) {
					if (this.isMakeNew()) {
						this.getButton().addActionListener(addAction);
						return;
					}
				}
				this.getButton().addActionListener(browserAction);
			}
			
		};
		// Four columns on the default single row, so the four panels sit side by side with 10
		// pixels between them.
		gridLayout1.setColumns(4);
		gridLayout1.setHgap(10);
		this.setLayout(gridLayout1);
		jPanel1.setLayout(tableLayout1);

		lbCO.setText(AccountingUtil.getString("APDetailUIGeneralPane.cO"));
		jLabel2.setText(AccountingUtil
				.getString("APDetailUIGeneralPane.receiverNumber"));
		jLabel3.setText(AccountingUtil
				.getString("APDetailUIGeneralPane.vendorInfo"));
		jLabel4.setText(AccountingUtil
				.getString("APDetailUIGeneralPane.vendorInvoice"));
		jLabel5
				.setText(AccountingUtil
						.getString("APDetailUIGeneralPane.vendorTotal"));
		jLabel6.setText(AccountingUtil
				.getString("APDetailUIGeneralPane.vendorInvoiceDate"));
		jLabel7.setText(AccountingUtil
				.getString("APDetailUIGeneralPane.vendorPackage"));
		jLabel8.setText(AccountingUtil.getString("APDetailUIGeneralPane.batch"));
		this.setBorder(ClientUtil.createTitleBorder(AccountingUtil
				.getString("APDetailUIGeneralPane.GeneralInformation"),
				new Insets(0, 10, 10, 10)));

		jLabel10
				.setText(AccountingUtil
						.getString("APDetailUIGeneralPane.CustomerAddressInfo.zip"));
		jLabel11
				.setText(AccountingUtil
						.getString("APDetailUIGeneralPane.customerAddressInfo.address"));
		jLabel12
				.setText(AccountingUtil
						.getString("APDetailUIGeneralPane.customerAddressInfo.name"));
		jLabel13
				.setText(AccountingUtil
						.getString("APDetailUIGeneralPane.vendorId"));
		jLabel14
				.setText(AccountingUtil
						.getString("APDetailUIGeneralPane.customerAddressInfo.state"));
		jPanel2.setLayout(tableLayout2);
		jLabel15.setText(AccountingUtil
				.getString("APDetailUIGeneralPane.poNumber"));
		jLabel16
				.setText(AccountingUtil
						.getString("APDetailUIGeneralPane.customerAddressInfo.city"));
		jLabel17
				.setText(AccountingUtil
						.getString("APDetailUIGeneralPane.CustomerAddressInfo.country"));
		jLabel18
				.setText(AccountingUtil
						.getString("APDetailUIGeneralPane.customerAddressInfo.address2"));
		jLabel19.setText(AccountingUtil
				.getString("APDetailUIGeneralPane.CarrierAccount"));
		jLabel110.setText(AccountingUtil
				.getString("APDetailUIGeneralPane.ShippedVia"));
		jLabel111.setText(AccountingUtil
				.getString("APDetailUIGeneralPane.buyer"));
		jLabel112.setText(AccountingUtil
				.getString("APDetailUIGeneralPane.Project"));
		jLabel113
				.setText(AccountingUtil
						.getString("APDetailUIGeneralPane.Carrier"));
		jPanel3.setLayout(tableLayout3);
		jLabel114.setText(AccountingUtil
				.getString("APDetailUIGeneralPane.requestor"));
		jLabel115.setText(AccountingUtil
				.getString("APDetailUIGeneralPane.IncotermPlacePort"));
		jLabel116.setText(AccountingUtil
				.getString("APDetailUIGeneralPane.Tracking"));

		jLabel117.setText(AccountingUtil
				.getString("APDetailUIGeneralPane.Incoterm"));
		jLabel119.setText(AccountingUtil
				.getString("APDetailUIGeneralPane.Due"));

		jLabel1110.setText(AccountingUtil
				.getString("APDetailUIGeneralPane.Status"));
		jLabel1111.setText(AccountingUtil
				.getString("APDetailUIGeneralPane.ReceivedBy"));

		jLabel1112.setText(AccountingUtil
				.getString("APDetailUIGeneralPane.Currency"));
		jPanel4.setLayout(tableLayout4);

		jLabel1113.setText(AccountingUtil
				.getString("APDetailUIGeneralPane.DateReceived"));
		jLabel1114.setText(AccountingUtil
				.getString("APDetailUIGeneralPane.DatePaid"));
		jLabel1116.setText(AccountingUtil
				.getString("APDetailUIGeneralPane.PayDate"));
		jLabel9.setText(AccountingUtil
				.getString("APDetailUIGeneralPane.PayableDate"));

		// Each handler reads vo when it is clicked, not when it is wired, so these listeners stay
		// valid across later setVO calls.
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
		// Only the AP label and pane are placed here. The pane's button listeners depend on the
		// request, so setVO attaches them.
		jPanel4.add(new JLabel(AccountingUtil
				.getString("APRDetailUIGeneralPane.AP")), null);	
		jPanel4.add(apPane, null);
		jPanel4.add(new JLabel(AccountingUtil
				.getString("APAddPane.APGLDate")), null);
		jPanel4.add(txtAPGLDate, null);
	}

	/**
	 * Overwrites the displayed fields from the given request. vo, its status and its exchange rate
	 * must be non-null because they are dereferenced. When the address info is null, the seven
	 * address fields keep whatever an earlier call put there.
	 */
	public void setVO(AccountsPayableRequestVO vo) {
		this.vo = vo;

		jLabel1.setText(AccountingUtil
				.getString("APRDetailUIGeneralPane.aprNumber"));
		// The second argument is true only when the status equals CANCELLED, ignoring case.
		txtAPNumber.setText(vo.getAprNumber(), vo.getStatus()
				.equalsIgnoreCase("CANCELLED"));
		txtCO.setText(vo.getChangeOrder());
		txtCO.setCOComment(vo.getCoComments());

		txtReceiver.setText(vo.getReceiverNumber());

		txtPayableDate.setText(ClientUtil.getDateLocalString(vo.getAprDate()));
		
		
		txtVendorInvoice.setText(vo.getVendorInvoice());
		txtVendorInvoiceDate.setText(ClientUtil.getDateLocalString(vo
				.getVendorInvoiceDate()));
		txtVendorInvoiceTotal.setText(ClientUtil.getNumberStringWithTwoDigits(vo
				.getVendorTotal()));
		txtVendorShipperNumber.setText(vo.getVendorPackage());
		txtBatch.setText(vo.getBatch());

		poPane.setText(vo.getPoNumber());
		vendorIdPane.setText(vo.getVendorId());

		if (vo.getCustomerAddressInfo() != null) {
			txtVendorName.setText(vo.getCustomerAddressInfo().getName());
			txtVendorAddress1.setText(vo.getCustomerAddressInfo().getAddress());
			txtVendorAddress2
					.setText(vo.getCustomerAddressInfo().getAddress2());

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
		txtDateReceived.setText(ClientUtil.getDateLocalString(vo
				.getDateReceived()));
		txtReceivedBy.setText(vo.getReceivedBy());
		txtAmountDue.setText(ClientUtil.getNumberStringWithTwoDigits(vo
				.getDue()));
		txtPayDate.setText(ClientUtil.getDateLocalString(vo.getPayDate()));
		txtDatePaid.setText(ClientUtil.getDateLocalString(vo.getDatePaid()));

		// Shows currency and rate in one field as code, slash, formatted rate. For example, EUR
		// with a rate formatted as 1.1 displays as EUR/1.1.
		String currency = vo.getCurrency() + "/"
				+ ClientUtil.getExchangeRateNumberString(vo.getExchange());
		txtCurrency.setText(currency);
		txtAPGLDate.setText(vo.getApGlDate());
		
		// A zero or negative exchange rate turns the currency text red.
		if (vo.getExchange().compareTo(BigDecimal.ZERO) <= 0) {
			txtCurrency.setForeground(Color.red);
		}
		// The text is set first so the overridden setText can insert the prompt. addActionListener
		// then chooses its listener from that text. Removing both listeners before re-adding keeps
		// repeated setVO calls from stacking handlers on the button.
		apPane.setText(vo.getApNumber());
		apPane.removeActionListener(browserListener);
		apPane.removeActionListener(addListener);
		apPane.addActionListener(browserListener, addListener);
		// With no AP number and a status other than OPEN, the button is disabled, so an AP can be
		// created only from an OPEN request. setText("") goes through the override, which puts the
		// prompt back.
		if(ClientUtil.isNullObject(vo.getApNumber())){
			if(!"OPEN".equalsIgnoreCase(vo.getStatus())){
				apPane.setText("");
				apPane.setButtonEnable(false);
			}
		}
	}

	/**
	 * Opens the AP whose number is currently in apPane.
	 */
	ActionListener browserListener = new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent e) {
			APActionManager.showAPayble(APRDetailUIGeneralPane.this, apPane.getText());
		}
	};

	/**
	 * Opens the CreateAP dialog only when the duplicate check on vo's vendor id and vendor invoice
	 * returns true.
	 */
	ActionListener addListener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			if (APActionManager.checkDuplicateVendorInvoice(APRDetailUIGeneralPane.this, vo.getVendorId(),
					vo.getVendorInvoice())) {
				CreateAP crateAP = new CreateAP(parent, vo);
				crateAP.setVisible(true);
			}
		}
	};
	
	void btnIncoterm_actionPerformed(ActionEvent e) {
		IncotermActionManager.showIncoterm(this, vo.getIncoterm());
	}

	void btnPO_actionPerformed(ActionEvent e) {
		MultiOrderBrowser.doAction(parent, vo.getPoNumber());
	}

	/**
	 * The vendor id may name a customer/vendor address of any type. When no such address exists,
	 * it is shown as an employee card instead.
	 */
	void btnVendorId_actionPerformed(ActionEvent e) {
		boolean isAddressId = CVAddressActionManager.isAddressExistent(vo
				.getVendorId(), Constant.CVAddressType.ALL);
		if (!isAddressId) {
			EmployeeActionManager.showEmployeeCard(this, vo.getVendorId());
		} else {
			CVAddressActionManager.showCustomerVendorAddress(this, vo.getVendorId(),
					false, Constant.CVAddressType.ALL);
		}

	}

	void btnReceiver_actionPerformed(ActionEvent e) {
		MultiOrderBrowser.doAction(parent, vo.getReceiverNumber());
	}

	/**
	 * Modal dialog that collects the invoice details needed to generate an AP, prefilled from the
	 * request. Its OK action mutates the same vo object the outer pane displays.
	 */
	public class CreateAP extends JDialog {

		/**
		 * okAction disposes the dialog itself, and only after the server succeeds. A failed check
		 * or server error leaves the dialog open for correction.
		 */
		private ButtonPane buttonPane = ButtonPaneFactory
				.createButtonPane("help|okwithoutclose,cancel");

		private APRDetailUI parent;

		private JPanel centrePane = new JPanel();

		private AccountsPayableRequestVO vo;

		private TermsBrowsePane txtTerms = new TermsBrowsePane(false, false);
		DeleteButton btnDeleteTerm = new DeleteButton();
		
		private JTextField txtVendorInvoice = new JTextField();

		private JDatePicker txtVendorInvoiceDate = new JDatePicker();

		private JDatePicker txtAPGLDate = new JDatePicker();

		private JTextField txtBatch = new JTextField();

		CurrencyComboBox txtCurrency = new CurrencyComboBox(false,true);

		/**
		 * The rate field belongs to the currency combo box but sits in its own row (row 7), so it
		 * can be edited and checked separately.
		 */
		JTextField txtExchangeRate = txtCurrency.getTxtExchangeRate();
		
		JTextField txtSummary = new JTextField();

		NumberTextField txtVendorInvoiceTotal = new NumberTextField();

		/**
		 * Chooses which total becomes both the AP total and the vendor total. init selects the
		 * receiver option by default.
		 */
		JRadioButton rbVendorInvoice = new JRadioButton();

		JRadioButton rbReceiver = new JRadioButton();

		ButtonGroup btnGroup = new ButtonGroup();

		JPanel VendorInvoiceTotalPane = new JPanel(new BorderLayout());

		JPanel receiverTotalPane = new JPanel(new BorderLayout());

		NumberDisplayTextField txtReceiverTotal = new NumberDisplayTextField();

		/**
		 * Cells are addressed as "column,row". Column 0 holds labels, column 1 holds inputs, and
		 * rows 0 to 9 are used.
		 */
		private TableLayoutEx layout = new TableLayoutEx(
				new double[] { -2, -1 },
				new double[] { -2, -2, -2, -2, -2, -2, -2, -2, -2, -2, -2, -2,
						-2 ,-2,-2,-2}, 5, 5);

		/**
		 * The dialog is owned by the window containing parent. init runs before setupWindow so the
		 * window is set up with its content already in place.
		 */
		public CreateAP(APRDetailUI parent, AccountsPayableRequestVO vo) {
			super(ClientUtil.getWindowForComponent(parent));
			this.vo = vo;
			this.parent = parent;
			init();
			ClientUtil.setupWindow(this);
		}

		public void init() {

			// Modal, so setVisible in addListener blocks until this dialog closes.
			setModal(true);
			centrePane.setLayout(layout);
			setDefaultCloseOperation(DISPOSE_ON_CLOSE);

			setSize(550, 340);

			this.setLayout(new BorderLayout());
			add(centrePane, null);
			add(buttonPane, BorderLayout.SOUTH);

			// Both radio buttons get the same text. The row labels beside them tell the two totals
			// apart.
			rbVendorInvoice.setText(WareHouseUtil
					.getString("UWMakePayableOverviewPane.Paythis"));

			rbReceiver.setText(WareHouseUtil
					.getString("UWMakePayableOverviewPane.Paythis"));

			btnGroup.add(rbVendorInvoice);
			btnGroup.add(rbReceiver);
			// Receiver total is the default choice for the payable amount.
			rbReceiver.setSelected(true);

			receiverTotalPane.add(rbReceiver, BorderLayout.WEST);
			receiverTotalPane.add(txtReceiverTotal);

			VendorInvoiceTotalPane.add(rbVendorInvoice, BorderLayout.WEST);
			VendorInvoiceTotalPane.add(txtVendorInvoiceTotal);

			centrePane.add(new JLabel(AccountingUtil
					.getString("APRDetailUIGeneralPane.VendorInvoice")), "0,0");
			centrePane.add(txtVendorInvoice, "1,0");
			centrePane.add(new JLabel(AccountingUtil
					.getString("APRDetailUIGeneralPane.VendorInvoiceDate")),
					"0,1");
			centrePane.add(txtVendorInvoiceDate, "1,1");
			centrePane.add(new JLabel(AccountingUtil
					.getString("APRDetailUIGeneralPane.APGLDate")),
					"0,2");
			centrePane.add(txtAPGLDate, "1,2");
			centrePane.add(new JLabel(AccountingUtil
					.getString("CreateAP.VendorInvoiceTotal")), "0,3");
			centrePane.add(VendorInvoiceTotalPane, "1,3");
			centrePane.add(new JLabel(AccountingUtil
					.getString("APRDetailUIGeneralPane.ReceiverTotal")), "0,4");
			centrePane.add(receiverTotalPane, "1,4");
			centrePane.add(new JLabel(AccountingUtil
					.getString("APRDetailUIGeneralPane.Batch")), "0,5");
			centrePane.add(txtBatch, "1,5");
			centrePane.add(new JLabel(AccountingUtil
					.getString("UWAPGeneralPane.Currency")), "0,6");
			centrePane.add(txtCurrency, "1,6");
			centrePane.add(new JLabel(PurchasingUtil
					.getString("UWPurchaseOrderGeneralPane.ExchangeRate")),
					"0,7");
			centrePane.add(txtExchangeRate, "1,7");
			
			centrePane.add(new JLabel(AccountingUtil
					.getString("APRDetailUIGeneralPane.Terms")), "0,8");
			JPanel termPane = new JPanel(new BorderLayout());
			termPane.add(txtTerms);
			termPane.add(btnDeleteTerm, BorderLayout.EAST);
			centrePane.add(termPane, "1,8");
			// The summary row appears only when this company setting returns true. Otherwise
			// txtSummary stays empty, and okAction still sends that empty text to the server.
			if(CompanySettingsUtil.setChinaAccountSummary()){
				centrePane.add(new JLabel(AccountingUtil
						.getString("APRDetailUIGeneralPane.Summary")), "0,9");
				centrePane.add(txtSummary, "1,9");
			}
			
			// Clearing the terms text means okAction will refuse to submit until terms are chosen
			// again.
			btnDeleteTerm.setText("");
			btnDeleteTerm.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					txtTerms.getTextField().setText("");

				}
			});

			setTitle(AccountingUtil
					.getString("APRDetailUIGeneralPane.CreateAP"));

			buttonPane.getOkButton().addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					okAction();
				}

			});

			// Prefills every input from the request so the user only corrects what differs.
			txtAPGLDate.setSelectedDate(vo.getApGlDate());
			txtBatch.setText(vo.getBatch());
			txtCurrency.setSelectedItem(vo.getCurrency());
			txtExchangeRate.setText(ClientUtil.getExchangeRateNumberString(vo
					.getExchange()));

			txtVendorInvoice.setText(vo.getVendorInvoice());
			txtVendorInvoiceDate.setSelectedDate(vo.getVendorInvoiceDate());

			// Vendor invoice total comes from vendorTotal, and receiver total from apTotal.
			txtVendorInvoiceTotal.setTextWithoutControl(vo.getVendorTotal(),2);
			txtReceiverTotal.setTextWithoutControl(vo.getApTotal(),2);
		}

		/**
		 * Checks run in order: invoice number, invoice date, invoice total, exchange rate, then
		 * terms. The first failure focuses that field and returns without touching vo. Only after
		 * all pass are the inputs copied into vo and sent to the server.
		 */
		private void okAction() {
			if ("".equals(txtVendorInvoice.getText())) {
				CommonUI
						.showMessage(this, WareHouseUtil
								.getString("UWMakePayableOverviewPane.VendorInvoiceNumberisRequired"));
				txtVendorInvoice.requestFocus();
				return;
			}
			if (txtVendorInvoiceDate.getSelectedDate() == null) {
				CommonUI.showMessage(this, AccountingUtil
						.getString("APRDetailUIGeneralPane.VendorInvoiceDateRequired"));
				txtVendorInvoiceDate.requestFocus();
				return;
			}

			// When the check fails, the method returns with the invoice total field focused.
			if (!ClientUtil
					.isDoubleDigit(WareHouseUtil.getString("UWReceiverOverviewPane.VendorInvoiceTotal"),
							txtVendorInvoiceTotal, this)) {
				txtVendorInvoiceTotal.requestFocus();
				return;
			}
			// The exchange rate is checked with two extra false flags that the invoice total check
			// does not pass.
			if (!ClientUtil.isDoubleDigit(PurchasingUtil
					.getString("UWPurchaseOrderGeneralPane.ExchangeRate"),
					txtExchangeRate, this, false,false)) {
				txtExchangeRate.requestFocus();
				return;
			}
			if(BB2Util.isEmptyString(txtTerms.getText())){
				CommonUI.showMessage(this, AccountingUtil.getString("APRDetailUIGeneralPane.MissingTerms"));
				txtTerms.requestFocus();
				return;
			}

			vo.setApGlDate(txtAPGLDate.getSelectedDate());
			vo.setBatch(txtBatch.getText());
			vo.setCurrency((String) txtCurrency.getSelectedItem());
			vo.setExchange(ClientUtil.getExchangeRateNumberBigDecimal(txtExchangeRate
					.getText()));
			vo.setVendorInvoice(txtVendorInvoice.getText());
			vo.setVendorInvoiceDate(txtVendorInvoiceDate.getSelectedDate());
			// Both totals get the same value. Example: receiver 100.00 and vendor 98.50 with the
			// vendor option selected gives an AP total and vendor total of 98.50.
			if (rbVendorInvoice.isSelected()) {
				vo.setApTotal(txtVendorInvoiceTotal.getTextNumberZero());
				vo.setVendorTotal(txtVendorInvoiceTotal.getTextNumberZero());
			} else {
				vo.setApTotal(txtReceiverTotal.getTextNumberZero());
				vo.setVendorTotal(txtReceiverTotal.getTextNumberZero());
			}
			vo.setTerms(txtTerms.getText());
			AccountingServerActionManager server = AccountingServerActionManager
					.getInstance();
			String apNumber;
			try {
				// vo has already been changed by this point. A server failure shows the error and
				// leaves the dialog open, but those changes stay in vo.
				apNumber = server.generateAP(vo,txtSummary.getText());
			} catch (ServerActionException e) {
				ClientUtil.showException(parent, e);
				return;
			}

			// The dialog closes first, then the parent refreshes so it reflects the new AP, and
			// only then is the generated AP opened.
			this.dispose();
			parent.windowButtonPane.getRefreshButton().doClick();
			APActionManager.showAPayble(parent, apNumber);
		}

	}

}
