/*
 * Displays a read-only panel of receiver details: three sub-panels of label/value pairs, side by
 * side. The constructor first reads two company settings into flags. It then calls init, which
 * uses those flags to choose the payable label and the placeholder text for an empty payable
 * number. Next init builds that payable browser, lays out every field, and adds a
 * declaration-number row only when a license property is "TRUE". Two browse buttons open the
 * purchase order or incoterm whose text sits in the field beside them, and do nothing when that
 * field is blank.
 */
package bb.gui.ware.receiving;

import bb.common.BB2Util;
import bb.common.CompanyVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.WindowUtil;
import bb.gui.base.TermBrowserPane;
import bb.gui.company.license.LicenseUtil;
import bb.gui.pur.po.PurchaseOrderActionManager;
import bb.gui.sales.incoterm.IncotermActionManager;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.BrowserButton;
import bb.gui.swing.BrowserPane;
import bb.gui.swing.ChageOrderDisplayPane;
import bb.gui.swing.CompanyUnitAccountBrowserPane;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.StatusTextField;
import bb.gui.swing.TableLayout;
import bb.gui.swing.topo.OrderNumberTopoBrowsePane;
import bb.gui.ware.WareHouseUtil;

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

public class ReceiverUIGeneralPane extends JPanel {
    GridLayout layout = new GridLayout();
    JPanel P1 = new JPanel();
    TableLayout borderLayout1 = new TableLayout(10, 2);
    JLabel jLabel1 = new JLabel();
    OrderNumberTopoBrowsePane txtReceiverNumber = new OrderNumberTopoBrowsePane();
    JLabel jLabel2 = new JLabel();
    JTextField txtReceiverDate = new DisplayTextField();
    JLabel jLabel6 = new JLabel();
    JTextField txtVendorInvoiceDate = new DisplayTextField();
    JLabel jLabel9 = new JLabel();
    JPanel P2 = new JPanel();
    JLabel jLabel10 = new JLabel();
    TableLayout borderLayout2 = new TableLayout(10, 2);
    JLabel jLabel11 = new JLabel();
    JLabel jLabel12 = new JLabel();
    JLabel jLabel13 = new JLabel();
    JTextField txtProject = new DisplayTextField();
    JLabel jLabel14 = new JLabel();
    JPanel P3 = new JPanel();
    JTextField txtShipVia = new DisplayTextField();
    JLabel jLabel15 = new JLabel();
    TableLayout borderLayout3 = new TableLayout(10, 2);
    JLabel jLabel16 = new JLabel();
    JLabel jLabel17 = new JLabel();
    JTextField txtTrackingNumber = new DisplayTextField();
    JLabel jLabel19 = new JLabel();
    JPanel P4 = new JPanel();
    JTextField txtCarrierAccount = new DisplayTextField();
    JTextField txtCarrier = new DisplayTextField();
    TableLayout borderLayout4 = new TableLayout(10, 2);
    JLabel jLabel3 = new JLabel();
    JTextField txtIncotermPlacePort = new DisplayTextField();
    JLabel lbReceivedBy = new JLabel();
    JTextField txtReceivedBy = new DisplayTextField();
    JLabel lbDateReceived = new JLabel();
    JLabel lbReceiverStatus = new JLabel();
    StatusTextField txtReceiverStatus = new StatusTextField();
    JLabel jLabel4 = new JLabel();
    ChageOrderDisplayPane txtChangeOrder = new ChageOrderDisplayPane();
    JLabel jLabel5 = new JLabel();
    JLabel jLabel20 = new JLabel();
    JTextField txtCurrency = new DisplayTextField();
    JLabel jLabel21 = new JLabel();
    CompanyUnitAccountBrowserPane txtChartOfAccount = new CompanyUnitAccountBrowserPane();
    JLabel jLabel22 = new JLabel();
  JButton btnPO = new BrowserButton();
    JPanel jPanel6 = new JPanel();
    JTextField txtPONumber = new DisplayTextField();
    BorderLayout borderLayout11 = new BorderLayout();
  JButton btnIncoterm = new BrowserButton();
    JPanel jPanel9 = new JPanel();
    JTextField txtIncoterm = new DisplayTextField();
    BorderLayout borderLayout14 = new BorderLayout();
    JLabel lbVendorInvoice = new JLabel();
    TermBrowserPane txtTerms = new TermBrowserPane();
    DisplayTextField txtVendorInvoiceTotal = new DisplayTextField();
    JTextField txtVendorShipper = new JTextField();
    JTextField txtBuyer = new JTextField();
    JTextField txtRequestor = new JTextField();
    JTextField txtVendorInvoice = new JTextField();
    JLabel jLabel7 = new JLabel();


    
    JLabel lbVendorShipDate = new JLabel(WareHouseUtil.getString("UWReceiverOverviewPane.VendorShipDate"));
    DisplayTextField txtVendorShipDate = new DisplayTextField(); 
	
	/**
	 * Placeholder shown in the payable field when it has no number; the overridden listener
	 * registration also compares against it. It is null until init runs, and each of init's three
	 * branches assigns it before txtAPNumber is built, so the anonymous subclass never sees null
	 * from that path.
	 */
	private String MAKE_INVOICE=null;

	/**
	 * Read from the company's valuation-storage setting; when true, it takes precedence over isAPR
	 * in init.
	 */
	private boolean isAPAccural =false;
	/**
	 * Read from the company's "aprStorage" extended property; init only consults it when
	 * isAPAccural is false.
	 */
	private boolean isAPR =false;

	
	/**
	 * Created in init rather than at declaration, because its overrides read MAKE_INVOICE, which
	 * depends on the flags loaded in the constructor.
	 */
	BrowserPane txtAPNumber = null;
	


  JTextField txtDeclarationNumber = new DisplayTextField();

	
    public ReceiverUIGeneralPane() {
      // init aprStorage & valuationStorage
      try {
        // Settings must be loaded before init, since init reads both flags. If the call throws,
        // the error is shown and both flags stay false, so the plain payable label and placeholder
        // are used. A null result has the same effect.
        CompanyVO companyVO = CompanySettingServerActionManager.getInstance().getCompanySettings();
        if ( companyVO != null ) {
          isAPAccural = companyVO.isValuationStorage();
          isAPR = companyVO.getExtBooleanProperty("aprStorage");
        }
      } catch (ServerActionException e) {
        ClientUtil.showException(e);
      }
        init();
        ClientUtil.setHighlightComponent(txtReceiverNumber.getTextField());
    }

    private void init() {
    	
    	 if (isAPAccural) {
    		 jLabel7.setText(WareHouseUtil.getString("ReceiverUIGeneralPane.PayableOrPA"));
    		 MAKE_INVOICE=WareHouseUtil.getString("ReceiverUIGeneralPane.2MAKEAPOrPA");
    	 }
    	 else if (isAPR) {
    		 jLabel7.setText(WareHouseUtil.getString("ReceiverUIGeneralPane.APOrAPR"));
    		 MAKE_INVOICE=WareHouseUtil.getString("ReceiverUIGeneralPane.2MAKEAPOrAPR");
    	 } 
    	 else {
    		 jLabel7.setText(WareHouseUtil.getString("ReceiverUIGeneralPane.Payable"));
    		 MAKE_INVOICE=WareHouseUtil.getString("ReceiverUIGeneralPane.2MAKEAP");
    	 }
    	 
    	 // The anonymous subclass changes two behaviours: empty text becomes a red placeholder,
    	 // and the button's listener is chosen from the text at registration time.
    	 txtAPNumber =new BrowserPane(true)
    	 {
   		  public void setText(String textFieldtext, String  addTooltipText) {
   			  // The superclass stores the value first; the placeholder then overwrites only what
   			  // the text field displays. Passing "" or null leaves the field red and showing
   			  // MAKE_INVOICE. This override sets no other colour for a later non-empty value.
   			  super.setText(textFieldtext, addTooltipText);
			   if (textFieldtext == null || "".equals(textFieldtext)) {
				   this.getTextField().setForeground(Color.RED);
				   this.getTextField().setText(MAKE_INVOICE);
			   }
   		  }
   		  public void addActionListener(ActionListener browserAction, ActionListener addAction) {
   			  // The comparison accepts both the placeholder and a genuinely empty string. With the
   			  // placeholder showing and isMakeNew true, the "add" listener is attached; otherwise
   			  // the browse listener is. The choice is fixed when this runs, so it should be called
   			  // after setText. Each call adds one more listener to the button and removes none.
   			  if (( MAKE_INVOICE.equals(this.getText()) || "".equals(this.getText())) && this.isMakeNew()){
   				  this.getButton().addActionListener(addAction);
   			  }
   			  else {
   				  this.getButton().addActionListener(browserAction);
   			  }

   		  }
   	 };

        // The no-arg GridLayout keeps one row. With a non-zero row count, the column setting does
        // not govern the grid, so the three panels added below share the width equally with
        // 10-pixel gaps.
        layout.setColumns(4);
        layout.setHgap(10);
        layout.setVgap(10);
      
        // The titled border's insets give the grid 10 pixels of margin on the left and right.
        this.setBorder(ClientUtil.createTitleBorder(
                WareHouseUtil.getString("ReceiverUIGeneralPane.GeneralInformation"), new Insets(0, 10, 0, 10)));
        this.setLayout(layout);
        P1.setLayout(borderLayout1);
        jLabel1.setText(WareHouseUtil.getString("ReceiverUIGeneralPane.Receiver"));
        jLabel2.setText(WareHouseUtil.getString("ReceiverUIGeneralPane.ReceiverDate"));
        jLabel6.setText(WareHouseUtil.getString("ReceiverUIGeneralPane.VendorInvoiceDate"));
        lbVendorInvoice.setText(WareHouseUtil.getString("ReceiverUIGeneralPane.VendorInvoice"));
        jLabel9.setText(WareHouseUtil.getString("ReceiverUIGeneralPane.VendorInvoiceTotal"));
        P2.setLayout(borderLayout2);
        jLabel10.setText(WareHouseUtil.getString("UWReceiverOverviewPane.VendorShipper"));
        jLabel11.setText(WareHouseUtil.getString("ReceiverUIGeneralPane.Project"));
        jLabel12.setText(WareHouseUtil.getString("ReceiverUIGeneralPane.Buyer"));
        jLabel13.setText(WareHouseUtil.getString("ReceiverUIGeneralPane.Incoterm"));
        jLabel14.setText(WareHouseUtil.getString("ReceiverUIGeneralPane.Requester"));
        P3.setLayout(borderLayout3);
        jLabel15.setText(WareHouseUtil.getString("ReceiverUIGeneralPane.ShipVia"));
        jLabel16.setText(WareHouseUtil.getString("ReceiverUIGeneralPane.TrackingNumber"));
        jLabel17.setText(WareHouseUtil.getString("ReceiverUIGeneralPane.Carrier"));
        jLabel19.setText(WareHouseUtil.getString("ReceiverUIGeneralPane.CarrierAccount"));
        P4.setLayout(borderLayout4);
        jLabel3.setText(WareHouseUtil.getString("ReceiverUIGeneralPane.IncotermPlacePort"));
        lbReceivedBy.setText(WareHouseUtil.getString("ReceiverUIGeneralPane.ReceivedBy"));
        lbDateReceived.setText(WareHouseUtil.getString("ReceiverUIGeneralPane.DateReceived"));
        lbReceiverStatus.setText(WareHouseUtil.getString("ReceiverUIGeneralPane.ReceiverStatus"));
        jLabel4.setText(WareHouseUtil.getString("ReceiverUIGeneralPane.PO"));
        jLabel5.setText(WareHouseUtil.getString("ReceiverUIGeneralPane.ChangeOrder"));
        jLabel20.setText(WareHouseUtil.getString("ReceiverUIGeneralPane.Currency"));
        jLabel21.setText(WareHouseUtil.getString("ReceiverUIGeneralPane.DebitAccount"));
        jLabel22.setText(WareHouseUtil.getString("ReceiverUIGeneralPane.Terms"));
        jPanel6.setLayout(borderLayout11);
        jPanel9.setLayout(borderLayout14);
        // These four plain JTextFields are made read-only and blanked by hand. The other value
        // fields are DisplayTextField instances created at declaration.
        txtVendorShipper.setEditable(false);
        txtVendorShipper.setText("");
        txtBuyer.setEditable(false);
        txtBuyer.setText("");
        txtRequestor.setEditable(false);
        txtRequestor.setText("");
        txtVendorInvoice.setEditable(false);
        txtVendorInvoice.setText("");
        // Both button handlers delegate to public methods, so the same behaviour can be triggered
        // without a click.
        btnPO.addActionListener(
                    new java.awt.event.ActionListener() {
                      public void actionPerformed(ActionEvent e) {
                        btnPO_actionPerformed(e);
                      }
                    });
        btnIncoterm.addActionListener(
                    new java.awt.event.ActionListener() {
                      public void actionPerformed(ActionEvent e) {
                        btnIncoterm_actionPerformed(e);
                      }
                    });
        // Only P1, P3 and P4 are placed in the grid; P2 is given a layout above but never added
        // here.
        this.add(P1, null);
        this.add(P3, null);
        this.add(P4, null);
        // Components go into each TableLayout in order as alternating label and value, so swapping
        // or dropping one element would shift every later pair.
        P1.add(jLabel1, null);
        P1.add(txtReceiverNumber, null);
        P1.add(jLabel2, null);
        P1.add(txtReceiverDate, null);
        P1.add(jLabel4, null);
        P1.add(jPanel6, null);
        P1.add(jLabel5, null);
        P1.add(txtChangeOrder, null);
        P1.add(jLabel12,null);
        P1.add(txtBuyer);
        // The PO number and its browse button share one cell: the text takes the centre and the
        // button sits at the east edge.
        jPanel6.add(txtPONumber,BorderLayout.CENTER);
        jPanel6.add(btnPO,BorderLayout.EAST);
        P1.add(jLabel10,null);
        P1.add(txtVendorShipper);
        P1.add(lbVendorShipDate, null);
        P1.add(txtVendorShipDate,null);
        P3.add(jLabel11, null);
        P3.add(txtProject, null);
        P3.add(jLabel15, null);
        P3.add(txtShipVia, null);
        P3.add(jLabel13, null);
        P3.add(jPanel9, null);
        // Same centre/east arrangement as the PO cell, so the incoterm button stays beside its
        // text.
        jPanel9.add(txtIncoterm, BorderLayout.CENTER);
        jPanel9.add(btnIncoterm, BorderLayout.EAST);
        P3.add(jLabel3, null);
        P3.add(txtIncotermPlacePort, null);
        P3.add(jLabel17, null);
        P3.add(txtCarrier, null);
        P3.add(jLabel19, null);
        P3.add(txtCarrierAccount, null);
        P3.add(jLabel16, null);
        P3.add(txtTrackingNumber, null);
        P4.add(lbReceiverStatus, null);
        P4.add(txtReceiverStatus, null);
        P4.add(lbReceivedBy, null);
        P4.add(txtReceivedBy, null);
        // The label text and the payable field's placeholder were both chosen together in the
        // branch at the top of init.
        P4.add(jLabel7);
        P4.add(txtAPNumber);
        P4.add(jLabel20, null);
        P4.add(txtCurrency, null);
        P4.add(jLabel21, null);
        P4.add(txtChartOfAccount, null);
        P4.add(jLabel22,null);
        P4.add(txtTerms);
        P4.add(jLabel14,null);
        P4.add(txtRequestor);
        
        try {
          // The row is shown only when the license property equals "TRUE", ignoring case. Any
          // other value, an empty value or an exception leaves it out. The row is appended after
          // P1's existing pairs, so it always appears last in that column.
          String isShowDeclarationNumber = LicenseUtil.getLicenseProperty("app_po_declaration_number");
          if ( BB2Util.isNotEmptyString(isShowDeclarationNumber)
              && isShowDeclarationNumber.equalsIgnoreCase("TRUE") ) {
            P1.add(new JLabel(WareHouseUtil.getString("PurchaseOrderReceiveUI.DeclarationNumber")), null);
            P1.add(txtDeclarationNumber);
          }
        } catch (Exception e) {e.printStackTrace();}
        
        WindowUtil.setupWindow(this);
    }

    public void btnPO_actionPerformed(ActionEvent e) {
        // The text is trimmed first, so input of only spaces counts as empty and opens nothing.
        // For example, "  1001 " is passed on as "1001".
        String poNumber = txtPONumber.getText().trim();
        if (!poNumber.equalsIgnoreCase("")) {
            // This pane is passed as the owner component for the purchase-order display.
            PurchaseOrderActionManager.showPurchaseOrder(this, poNumber);
        }
    }

    public void btnIncoterm_actionPerformed(ActionEvent e) {
        // Follows the same trim-then-skip-if-empty rule as the PO button, so a blank incoterm
        // field makes the click a no-op.
        String incotermString = txtIncoterm.getText().trim();
        if (!incotermString.equalsIgnoreCase("")) {
            IncotermActionManager.showIncoterm(this, incotermString);
        }
    }

}
