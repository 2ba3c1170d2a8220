/*
 * Builds the General tab of a sales order screen from four regions: a header grid of labelled
 * display fields, three address panels side by side, a table pane, and a footer with creation and
 * change details. Field initializers run in declaration order before the constructor body, so
 * every child component already exists when init() arranges them and sets label texts from
 * SalesUtil resource keys. When CompanySettingsUtil.isUseChangedApproval reports true, a Hold row
 * is inserted and the header's last column pair moves down one row. The incoterm button opens the
 * incoterm named in its field. The prepayment browser attaches either an add action or a browse
 * action, depending on its text.
 */
package bb.gui.sales.so;

import bb.gui.ClientUtil;
import bb.gui.base.OrderAddressPane;
import bb.gui.base.TermBrowserPane;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.man.ManufacturingUtil;
import bb.gui.sales.SalesUtil;
import bb.gui.sales.incoterm.IncotermActionManager;
import bb.gui.sales.salescode.SalesCodeBrowserPane;
import bb.gui.swing.BooleanTextField;
import bb.gui.swing.BrowserButton;
import bb.gui.swing.BrowserPane;
import bb.gui.swing.ChageOrderDisplayPane;
import bb.gui.swing.CommentNotePane;
import bb.gui.swing.CompanyUnitAccountBrowserPane;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.LanguageTextField;
import bb.gui.swing.StatusPane;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.topo.OrderNumberTopoBrowsePane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Sales Order General tab.
 */

public class SalesOrderUIGeneralPane extends JPanel {
	// fields
    OrderAddressPane customerPane = new OrderAddressPane();
    
    /**
     * Bill-to and ship-to panels sit beside customerPane in centerPane's single row, in the order
     * init() adds them.
     */
    OrderAddressPane billToPane = new OrderAddressPane();
    OrderAddressPane shipToPane = new OrderAddressPane();
    JPanel centerPane = new JPanel();
    /**
     * init() configures this as one row of three columns with no vertical gap, so the customer,
     * bill-to and ship-to panels share the width in equal cells.
     */
    GridLayout centerPaneLayout = new GridLayout();
    SalesOrderUITablePane lowerPane = new SalesOrderUITablePane();

    JPanel threePane = new JPanel();
    CommentNotePane commentsPane = new CommentNotePane("SalesOrderBP.xml", true);

    JTextField txtContact = new DisplayTextField();
   
	JTextField txtCustomerPO = new DisplayTextField();
	JLabel lbIncotermPlacePort = new JLabel();
    JTextField txtReviewedBy = new DisplayTextField();
    JButton btnIncoterm = new BrowserButton();
    JTextField txtIncoterm = new DisplayTextField();
    JTextField txtSalesOrderDate = new DisplayTextField();
    JLabel lbSalesman = new JLabel();
    JLabel lbSODate = new JLabel();
    TermBrowserPane txtTerms = new TermBrowserPane();

    JLabel lbCreditAccount = new JLabel();
    JTextField txtRequester = new DisplayTextField();
    JLabel lbCO = new JLabel();
    JTextField txtSaleman = new DisplayTextField();
    SalesCodeBrowserPane txtSalesCode = new SalesCodeBrowserPane();
    JLabel lbLanguage = new JLabel();
    JLabel lbCurrency = new JLabel();
    JLabel lbCarrier = new JLabel();
    JLabel lbRefSO = new JLabel();
    JTextField txtCarrierAccount = new DisplayTextField();
    StatusPane txtStatus = new StatusPane();
    JPanel incotermPane = new JPanel();
    JLabel lbStatus = new JLabel();
    /**
     * This label and txtHold are placed in the header only when changed approval is enabled for
     * the company; otherwise neither is added.
     */
    JLabel lbHold = new JLabel(SalesUtil.getString("SalesOrderUIGeneralPane.Hold"));
    BooleanTextField txtHold = new BooleanTextField();

    JLabel lbTerms = new JLabel();
    JLabel lbCustomerPO = new JLabel();
    JLabel lbProject = new JLabel();
    LanguageTextField txtLanguage = new LanguageTextField();
    JTextField txtProject = new DisplayTextField();
    JLabel lbSO = new JLabel();
    ChageOrderDisplayPane txtChangeOrder = new ChageOrderDisplayPane();
    JTextField txtReviewDate = new DisplayTextField();
    JPanel topPane = new JPanel();
    JLabel lbRequester = new JLabel();
    JLabel lbIncoterm = new JLabel();
    JTextField txtCarrier = new DisplayTextField();
    JLabel lbContact = new JLabel();
    JLabel lbReviewDate = new JLabel();
    JTextField txtCurrency = new DisplayTextField();
    JTextField txtIncotermPlacePort = new DisplayTextField();
    JLabel lbReviewedBy = new JLabel();
    CompanyUnitAccountBrowserPane txtChartOfAccount = new CompanyUnitAccountBrowserPane();
    OrderNumberTopoBrowsePane txtSONumber = new OrderNumberTopoBrowsePane();
    JLabel lbCarrierAccount = new JLabel();
    JTextField txtRefSO = new DisplayTextField();
    JLabel lbRelateDoc = new JLabel(SalesUtil.getString("SalesOrderUIGeneralPane.RelateDoc")+":");
    JTextField txtRelateDoc = new DisplayTextField();
    JLabel lbPrepay = new JLabel(SalesUtil.getString("SalesOrderUIGeneralPane.Prepay"));
    JTextField txtPrepay = new DisplayTextField();
    /**
     * Labels the makePrepay browser, which sits in row 5 of the first label/field pair.
     */
    JLabel lbArp = new JLabel(SalesUtil.getString("SalesOrderUIGeneralPane.ARP"));
    JLabel lbArPrepayApply = new JLabel(SalesUtil.getString("SalesOrderUIGeneralPane.ARPrepayApply"));
    JTextField txtArPrepayApply = new DisplayTextField();
    
    DisplayTextField txtLastChanged = new DisplayTextField();
    DisplayTextField txtLastChangedBy = new DisplayTextField();
    DisplayTextField txtCreateDate = new DisplayTextField();
    DisplayTextField txtOrigin = new DisplayTextField();
    
    /**
	 * Default constructor
	 */
	public SalesOrderUIGeneralPane() {
		// init() runs after all field initializers, including makePrepay, so every component it
		// places already exists; setupWindow is applied only after the full layout is built.
		init();
		ClientUtil.setupWindow(this);
	}

	/**
	 * Placeholder text that makePrepay shows when it has no value; addActionListener compares
	 * against it to recognise an empty prepayment.
	 */
	private String MAKE_ARP = SalesUtil.getString("SalesOrderUIGeneralPane.MakeARP");
	
	/**
	 * Prepayment browser that doubles as a create button: an empty value is shown as a red
	 * placeholder, and that placeholder then routes the button to the add action instead of the
	 * browser action.
	 */
	BrowserPane makePrepay = new BrowserPane(true) {

		@Override
		public void setText(String textFieldtext, String addTooltipText) {

			// On every call, the caller's tooltip argument is replaced with the text for the
			// SalesOrderUIGeneralPane.whensoopen key.
			super.setText(textFieldtext, SalesUtil
					.getString("SalesOrderUIGeneralPane.whensoopen"));
			// For null or empty input, the field shows MAKE_ARP in red; for example, setText(null,
			// x) leaves getTextField() reading the placeholder rather than an empty string.
			if (textFieldtext == null|| "".equals(textFieldtext)) {
				getTextField().setForeground(Color.RED);
				getTextField().setText(MAKE_ARP);
			}
		}

		@Override
		public void addActionListener(ActionListener browserAction,
				ActionListener addAction) {
			// Only one of the two listeners is attached, chosen from the text at the moment of
			// registration. Placeholder or empty text with isMakeNew() true selects addAction;
			// anything else selects browserAction. setText should therefore run before this call
			// for the placeholder to be recognised.
			if ((MAKE_ARP.equals(getText()) || "".equals(getText()))
					&& isMakeNew()) {
				getButton().addActionListener(addAction);
			} else {
				getButton().addActionListener(browserAction);
			}
		}
	};
	
	// methods
    private void init() {
    	
    	// This panel uses BorderLayout: lowerPane goes in the centre, threePane to the north and
    	// lastChangedPane to the south.
    	this.setLayout(new BorderLayout());
        centerPane.setLayout(centerPaneLayout);
        centerPaneLayout.setColumns(3);
        centerPaneLayout.setRows(1);
        centerPaneLayout.setVgap(0);
        threePane.setLayout(new BorderLayout());

		lbIncotermPlacePort.setText(SalesUtil
				.getString("SalesOrderUIGeneralPane.IncotermPlacePort")); // NOI18N
		// Delegates to btnIncoterm_actionPerformed, which opens the incoterm shown in txtIncoterm.
		btnIncoterm.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				btnIncoterm_actionPerformed(e);
			}

		});

        lbSalesman.setText(SalesUtil.getString("SalesOrderUIGeneralPane.Salesman")); // NOI18N
        lbSODate.setText(SalesUtil.getString("SalesOrderUIGeneralPane.SODate")); // NOI18N
        lbCreditAccount.setText(SalesUtil.getString("SalesOrderUIGeneralPane.CreditAccount")); // NOI18N

        lbCO.setText(SalesUtil.getString("SalesOrderUIGeneralPane.CO")); // NOI18N
        lbLanguage.setText(SalesUtil.getString("SalesOrderUIGeneralPane.Language")); // NOI18N
        lbCurrency.setText(SalesUtil.getString("SalesOrderUIGeneralPane.Currency")); // NOI18N
        lbCarrier.setText(SalesUtil.getString("SalesOrderUIGeneralPane.Carrier")); // NOI18N
        lbRefSO.setText(SalesUtil.getString("SalesOrderUIGeneralPane.RefSO")); // NOI18N

        incotermPane.setLayout(new BorderLayout());
        lbStatus.setText(SalesUtil.getString("SalesOrderUIGeneralPane.Status")); // NOI18N
        lbTerms.setText(SalesUtil.getString("SalesOrderUIGeneralPane.Terms")); // NOI18N
        lbCustomerPO.setText(SalesUtil.getString("SalesOrderUIGeneralPane.CustomerPO")); // NOI18N
        lbProject.setText(SalesUtil.getString("SalesOrderUIGeneralPane.Project")); // NOI18N
        lbSO.setText(SalesUtil.getString("SalesOrderUIGeneralPane.SalesOrder")); // NOI18N
        // Titled border with insets of 10 on the left and right around the header grid.
        topPane.setBorder(bb.gui.ClientUtil.createTitleBorder(SalesUtil.getString("SalesOrderUIGeneralPane.GeneralInformation"),new Insets(0,10,0,10))); // NOI18N
        // Eight columns form four label/field pairs, and the seven rows match the longest column,
        // the fourth pair when the Hold row is present. Constraint strings below read column,row.
        topPane.setLayout(new TableLayoutEx(new double[] { -2.0, -1.0, -2.0, -1.0, -2.0, -1.0, -2.0,
                -1.0 }, new double[] { -2.0, -2.0, -2.0,
                -2.0, -2.0, -2.0, -2.0 }, 5, 0));

        lbRequester.setText(SalesUtil.getString("SalesOrderUIGeneralPane.Requester")); // NOI18N
        lbIncoterm.setText(SalesUtil.getString("SalesOrderUIGeneralPane.Incoterm")); // NOI18N

        lbContact.setText(SalesUtil.getString("SalesOrderUIGeneralPane.Contact")); // NOI18N
        lbReviewDate.setText(SalesUtil.getString("SalesOrderUIGeneralPane.ReviewDate")); // NOI18N
        lbReviewedBy.setText(SalesUtil.getString("SalesOrderUIGeneralPane.ReviewedBy")); // NOI18N
        lbCarrierAccount.setText(SalesUtil.getString("SalesOrderUIGeneralPane.Carrier_Account")); // NOI18N

        centerPane.add(customerPane, null);
        centerPane.add(billToPane, null);
        centerPane.add(shipToPane, null);
        // centerPane, holding the three address panels, sits under the header grid inside
        // threePane, which is itself placed north of this panel.
        threePane.add(centerPane, BorderLayout.CENTER);
        threePane.add(topPane, BorderLayout.NORTH);
        
        // First pair (columns 0/1): order number, date, reference order, change order and the
        // three prepayment rows.
        topPane.add(lbSO,                            "0,0");
        topPane.add(txtSONumber,                              "1,0");

        topPane.add(lbSODate,                             "0,1");
        topPane.add(txtSalesOrderDate,                             "1,1");
        topPane.add(lbRefSO,                           "0,2");
        topPane.add(txtRefSO,                             "1,2");

        topPane.add(lbCO,                           "0,3");
        topPane.add(txtChangeOrder,                             "1,3");
        topPane.add(lbPrepay,                           "0,4");        
        topPane.add(txtPrepay,  "1,4");
        topPane.add(lbArp,                           "0,5");
        topPane.add(makePrepay,           "1,5");       
        
        topPane.add(lbArPrepayApply,                           "0,6");    
        topPane.add(txtArPrepayApply,           "1,6");   
        // Second pair (columns 2/3): project, incoterm with its browse button, place/port,
        // carrier, carrier account and related document.
        topPane.add(lbProject,                            "2,0");
        topPane.add(txtProject,                           "3,0");
        topPane.add(lbIncoterm,                          "2,1");
        // Inside incotermPane, txtIncoterm takes the remaining width and btnIncoterm stays at its
        // east edge.
        incotermPane.add(txtIncoterm, BorderLayout.CENTER);
        incotermPane.add(btnIncoterm, BorderLayout.EAST);
        topPane.add(incotermPane,                            "3,1");// //incoterm
        topPane.add(lbIncotermPlacePort,                 "2,2");
        topPane.add(txtIncotermPlacePort,                                   "3,2"); // //place

        topPane.add(lbCarrier,                           "2,3");
        topPane.add(txtCarrier,                            "3,3");
        topPane.add(lbCarrierAccount,                    "2,4");
        topPane.add(txtCarrierAccount,                     "3,4");
        topPane.add(lbRelateDoc,  "2,5");    
        topPane.add(txtRelateDoc,           "3,5");   
        // Third pair (columns 4/5) starts again at row 0, running from customer PO through review
        // date.
        topPane.add(lbCustomerPO,                        "4,0");
        topPane.add(txtCustomerPO,                       "5,0");
        topPane.add(lbSalesman,                          "4,1");
        topPane.add(txtSaleman,                           "5,1");
        topPane.add(new JLabel(SalesUtil.getString("SalesOrderUIGeneralPane.SalesCode")),  "4,2");    
        topPane.add(txtSalesCode,                           "5,2");
        topPane.add(lbRequester,  "4,3");    
        topPane.add(txtRequester,                        "5,3");
        topPane.add(lbReviewedBy,                        "4,4");
        topPane.add(txtReviewedBy,                       "5,4");
        topPane.add(lbReviewDate,                        "4,5");
        topPane.add(txtReviewDate,                       "5,5");
        
       // i tracks the next free row of the fourth pair (columns 6/7), so later rows move down when
       // the optional Hold row is added. With changed approval on, Language lands on row 2 and
       // Contact on row 6. With it off, Language is on row 1, Contact on row 5, and row 6 of this
       // pair stays empty.
       int i =0; 
       topPane.add(lbStatus,                            "6,"+i);
        topPane.add(txtStatus,                          "7,"+i);
      
        // The setting is evaluated only here, while the panel is being built.
        if (CompanySettingsUtil.isUseChangedApproval(this)) {
        	i++;
            topPane.add(lbHold,                           "6,"+i);
            topPane.add(txtHold,                             "7,"+i);
        }
        
        i++;
        topPane.add(lbLanguage,                          "6,"+i);
        topPane.add(txtLanguage,                            "7,"+i);

        i++;
        topPane.add(lbCurrency,                          "6,"+i);
        topPane.add(txtCurrency,                          "7,"+i);
        
        i++;
        topPane.add(lbCreditAccount,                     "6,"+i);
        topPane.add(txtChartOfAccount,                       "7,"+i);
        i++;
        topPane.add(lbTerms,                             "6,"+i);
        topPane.add(txtTerms,                             "7,"+i);
        i++;
        topPane.add(lbContact,                           "6,"+i);
        topPane.add(txtContact,                           "7,"+i);

        this.add(lowerPane, BorderLayout.CENTER);
        this.add(threePane, BorderLayout.NORTH);

        customerPane.setTitle(SalesUtil
				.getString("SalesOrderUIGeneralPane.CustomerTitle")); // NOI18N
        billToPane.setTitle(SalesUtil.getString("SalesOrderUIGeneralPane.BillToTitle")); // NOI18N
        shipToPane.setTitle(SalesUtil
				.getString("SalesOrderUIGeneralPane.ShipToTitle")); // NOI18N
        
        // Footer grid of eight columns in a single row, pairing each label with its field: create
        // date, origin, last changed and by.
        JPanel lastChangedPane = new JPanel(new TableLayoutEx(new double[]{-2.0,-2.0,-2.0,-2.0,-2.0,-2.0,-2.0,-2.0},new double[]{-2.0},10,10));
        this.add(lastChangedPane, BorderLayout.SOUTH);
        // These footer labels come from ManufacturingUtil keys under ToolUI rather than from
        // SalesUtil like the rest of the tab.
        lastChangedPane.add(new JLabel(ManufacturingUtil.getString("ToolUI.CreateDate")),"0,0");
        lastChangedPane.add(txtCreateDate, "1,0");
        lastChangedPane.add(new JLabel(ManufacturingUtil.getString("ToolUI.Origin")),"2,0");
        lastChangedPane.add(txtOrigin, "3,0");
        lastChangedPane.add(new JLabel(ManufacturingUtil.getString("ToolUI.Lastchanged")),"4,0");
        lastChangedPane.add(txtLastChanged, "5,0");
        lastChangedPane.add(new JLabel(ManufacturingUtil.getString("ToolUI.By")), "6,0");
        lastChangedPane.add(txtLastChangedBy, "7,0");
        
        // Requests a new layout pass now that all children, including the conditional Hold row,
        // have been added.
        revalidate();
    }

		/**
		 * Opens the incoterm through IncotermActionManager for the code in txtIncoterm; when the
		 * field is empty, the click does nothing.
		 */
		void btnIncoterm_actionPerformed(ActionEvent e) {
		if (!txtIncoterm.getText().equals(""))
				IncotermActionManager.showIncoterm(this,
						txtIncoterm.getText());
    	
    	
    }
    
}
