/*
 * Builds a titled panel of labelled fields for a credit memo's general information and fills them
 * from an AccountsReceivableVO. The constructor runs init once to lay out four column panels side
 * by side. setVO then copies VO values into the fields. It formats dates through ClientUtil and
 * joins some values into combined text. All fields are created with the instance, before init
 * runs, so init places the same objects that setVO later writes into.
 */
package bb.gui.acc.cm;

import bb.common.AccountsReceivableVO;
import bb.gui.ClientUtil;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.TermBrowserPane;
import bb.gui.sales.SalesUtil;
import bb.gui.sales.salescode.SalesCodeBrowserPane;
import bb.gui.swing.ChageOrderDisplayPane;
import bb.gui.swing.CompanyUnitAccountBrowserPane;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.LanguageTextField;
import bb.gui.swing.StatusTextField;
import bb.gui.swing.TableLayout;
import bb.gui.swing.browserpane.IncotermBrowserPane;
import bb.gui.swing.browserpane.InvoiceBrowserPane;
import bb.gui.swing.browserpane.SOBrowserPane;
import bb.gui.swing.browserpane.ShipperBrowserPane;

import java.awt.Color;
import java.awt.GridLayout;
import java.math.BigDecimal;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class CMInvoiceUIGeneralPane extends JPanel {
	/**
	 * Each field below is placed by init and written only by setVO. Several take VO properties
	 * whose names differ from the field name, so check setVO before renaming or relabelling one.
	 */
	JTextField txtLanguage = new LanguageTextField(); 
	JTextField txtCurrency = new DisplayTextField();
	TermBrowserPane txtTerms = new TermBrowserPane();  
	CompanyUnitAccountBrowserPane txtChartOfAccount = new CompanyUnitAccountBrowserPane();
	JTextField txtTracking = new DisplayTextField();  
    JTextField txtCarrier = new DisplayTextField();
    JTextField txtReceiveBy = new DisplayTextField();  
    JTextField txtContact = new DisplayTextField();
    JTextField txtIncotermPlacePort = new DisplayTextField();
    JTextField txtShipVia = new DisplayTextField();
    JTextField txtInvoicedBy = new DisplayTextField();
    JTextField txtStatus = new StatusTextField();
    JTextField txtSalesman = new DisplayTextField();        
    SalesCodeBrowserPane txtSalesCode = new SalesCodeBrowserPane();
    JTextField txtInvoiced = new DisplayTextField();
    JTextField txtInvoiceNumber = new DisplayTextField();
    JTextField txtCustomerPO = new DisplayTextField();
    JTextField txtInvoiceDate = new DisplayTextField();
    JTextField txtProductSaleDate = new DisplayTextField();
    
    
    
    /**
     * Shows the change order number and also receives the change order comments from setVO.
     */
    ChageOrderDisplayPane txtCO = new ChageOrderDisplayPane();
    DisplayTextField txtPayDate = new DisplayTextField();
    
    /**
     * The browser panes are filled through setText with a document number or code, just as the
     * plain text fields are.
     */
    SOBrowserPane soPane = new SOBrowserPane();
    InvoiceBrowserPane txtinvoice = new InvoiceBrowserPane();
    IncotermBrowserPane incotermPane = new IncotermBrowserPane();
    ShipperBrowserPane shipperPane = new ShipperBrowserPane();
    
    DisplayTextField txtRequestor = new DisplayTextField();
    
	public CMInvoiceUIGeneralPane() {
		init();
	}
	
	/**
	 * With GridLayout(0,4), a row count of zero lets rows grow as needed, so the four column
	 * panels added at the end fill exactly one row of four. Within a column, each label is added
	 * directly before its field, so the contents follow the order of the add calls, and moving one
	 * call misplaces a label.
	 */
	private void init(){
		 setBorder(ClientUtil.createTitleBorder(AccountingUtil.getString("ARInvoiceUIGeneralPane.GeneralInformation")));
		 setLayout(new GridLayout(0,4,10,10));
		 JPanel paneColumn1 = new JPanel(new TableLayout(10,0));
		 paneColumn1.add(new JLabel(AccountingUtil.getString("ARInvoiceUIGeneralPane.CM")),null);
		 paneColumn1.add(txtInvoiceNumber,null);
		 paneColumn1.add(new JLabel(AccountingUtil.getString("CMInvoiceUIGeneralPane.CMDate")),null);
		 paneColumn1.add(txtInvoiceDate,null);
		 paneColumn1.add(new JLabel(AccountingUtil.getString("ARInvoiceUIGeneralPane.ChangeOrder")),null);
		 paneColumn1.add(txtCO,null);
		 paneColumn1.add(new JLabel(AccountingUtil.getString("CMInvoiceUIGeneralPane.CustomerRTV")),null);
		 paneColumn1.add(txtCustomerPO,null);
		 paneColumn1.add(new JLabel(AccountingUtil.getString("ARInvoiceUIGeneralPane.Contact")),null);
		 paneColumn1.add(txtContact,null);
		 paneColumn1.add(new JLabel(AccountingUtil.getString("CMInvoiceUIGeneralPane.PayDate")),null);
		 paneColumn1.add(txtPayDate,null);
		 // This column's labels come from AccountingUtil, except the product sale date label,
		 // which is looked up through SalesUtil.
		 paneColumn1.add(new JLabel(SalesUtil.getString("RmaUIGeneralPane.ProductSaleDate")),null);
		 paneColumn1.add(txtProductSaleDate,null);
		 
		 JPanel paneColumn2 = new JPanel(new TableLayout(10,0));
		 paneColumn2.add(new JLabel(AccountingUtil.getString("CMInvoiceUIGeneralPane.ReceivedBy")),null);
		 paneColumn2.add(txtReceiveBy,null);
		 
		 paneColumn2.add(new JLabel(AccountingUtil.getString("ARInvoiceUIGeneralPane.ShipVia")),null);
		 paneColumn2.add(txtShipVia,null);
		 
		 paneColumn2.add(new JLabel(AccountingUtil.getString("ARInvoiceUIGeneralPane.Incoterm")),null);
		 paneColumn2.add(incotermPane,null);
		 
		 
		 paneColumn2.add(new JLabel(AccountingUtil.getString("ARInvoiceUIGeneralPane.IncotermPlacePort")),null);
		 paneColumn2.add(txtIncotermPlacePort,null);
		 
		 
		 paneColumn2.add(new JLabel(AccountingUtil.getString("ARInvoiceUIGeneralPane.Carrier")),null);
		 paneColumn2.add(txtCarrier,null);
		 
		 
		 paneColumn2.add(new JLabel(AccountingUtil.getString("ARInvoiceUIGeneralPane.Tracking")),null);
		 paneColumn2.add(txtTracking,null);
		 
		 JPanel paneColumn3 = new JPanel(new TableLayout(10,0));
		 paneColumn3.add(new JLabel(AccountingUtil.getString("CMInvoiceUIGeneralPane.SO")),null);
		 paneColumn3.add(soPane,null);
		 paneColumn3.add(new JLabel(AccountingUtil.getString("CMInvoiceUIGeneralPane.RMAReceiver")),null);
		 // Adding without a constraint, as here and for the sales code and requester, passes null
		 // just as add(comp, null) does.
		 paneColumn3.add(shipperPane);
		 paneColumn3.add(new JLabel(AccountingUtil.getString("ARInvoiceUIGeneralPane.Invoice")),null);
		 paneColumn3.add(txtinvoice,null);
		 
		 paneColumn3.add(new JLabel(AccountingUtil.getString("ARInvoiceUIGeneralPane.Salesman")),null);
		 paneColumn3.add(txtSalesman,null);
		 paneColumn3.add(new JLabel(AccountingUtil.getString("ARInvoiceUIGeneralPane.SalesCode")));
		 paneColumn3.add(txtSalesCode,null);
		 
		 // The requester label is taken from the sales order resource keys through SalesUtil.
		 paneColumn3.add(new JLabel(SalesUtil.getString("SalesOrderUIGeneralPane.Requester")));
		 paneColumn3.add(txtRequestor);
		 
		 JPanel paneColumn4 = new JPanel(new TableLayout(10,0));
		 paneColumn4.add(new JLabel(AccountingUtil.getString("ARInvoiceUIGeneralPane.Status")),null);
		 paneColumn4.add(txtStatus,null);
		 paneColumn4.add(new JLabel(AccountingUtil.getString("ARInvoiceUIGeneralPane.Language")),null);
		 paneColumn4.add(txtLanguage,null);
		 paneColumn4.add(new JLabel(AccountingUtil.getString("CMInvoiceUIGeneralPane.CreditMemoTime")),null);
		 paneColumn4.add(txtInvoiced,null);
		 paneColumn4.add(new JLabel(AccountingUtil.getString("CMInvoiceUIGeneralPane.CreditMemoBy")),null);
		 paneColumn4.add(txtInvoicedBy,null);
		 paneColumn4.add(new JLabel(AccountingUtil.getString("ARInvoiceUIGeneralPane.Currency")),null);
		 paneColumn4.add(txtCurrency,null);
		 paneColumn4.add(new JLabel(AccountingUtil.getString("ARInvoiceUIGeneralPane.CreditAccount")),null);
		 paneColumn4.add(txtChartOfAccount,null);
		 paneColumn4.add(new JLabel(AccountingUtil.getString("ARInvoiceUIGeneralPane.Terms")),null);
		 paneColumn4.add(txtTerms,null);
		 // Column panels go into the grid left to right in this order. The fourth add completes
		 // the single row.
		 add(paneColumn1,null);
		 add(paneColumn2,null);
		 add(paneColumn3,null);
		 add(paneColumn4,null);
		 
	}
	
	/**
	 * Needs a non-null vo with a non-null exchange rate, since methods are called on both
	 * directly. Dates pass through ClientUtil.getDateLocalString before display.
	 */
	public void setVO(AccountsReceivableVO vo){
		txtRequestor.setText(vo.getRequestor());
		txtCarrier.setText(vo.getCarrier());
		txtCO.setText(vo.getChangeOrder());
		txtCO.setCOComment(vo.getCoComments());
		txtContact.setText(vo.getContact());
		// Joins company unit and credit account with a dot. For example, unit 10 and account 4000
		// show as 10.4000, and a null part appears as the text null.
		txtChartOfAccount.setText(vo.getCompanyUnitId() + "." + vo.getCreditAccount());
		// Shows the currency code, a slash, then the rate as formatted by
		// ClientUtil.getExchangeRateNumberString. For example, EUR is followed by that rate
		// string.
		txtCurrency.setText(vo.getCurrency() + "/" + ClientUtil.getExchangeRateNumberString(vo.getExchange()));
		// A non-positive exchange rate is flagged in red
		if (vo.getExchange().compareTo(BigDecimal.ZERO) <= 0){
			txtCurrency.setForeground(Color.red);
		}
		// The customer PO number is shown under the Customer RTV label.
		txtCustomerPO.setText(vo.getCustomerPoNumber());
		// The shipper number fills the pane labelled RMA Receiver.
		shipperPane.setText(vo.getShipperNumber());		
		txtPayDate.setText(vo.getPaydate());
		incotermPane.setText(vo.getIncoterm());
		txtInvoiceNumber.setText(vo.getInvoiceNumber());
		// Two different VO dates are used. getInvoicedDate goes under the credit memo time label,
		// and getDateInvoiced goes under the CM date label.
		txtInvoiced.setText(ClientUtil.getDateLocalString(vo.getInvoicedDate()));
		txtInvoiceDate.setText(ClientUtil.getDateLocalString(vo.getDateInvoiced()));
		
		txtInvoicedBy.setText(vo.getInvoicedBy());
		
		txtLanguage.setText(vo.getLanguage());
		txtIncotermPlacePort.setText(vo.getIncotermPlacePort());
		// The related document number from getReldoc fills the pane labelled Invoice.
		txtinvoice.setText(vo.getReldoc());
		txtSalesman.setText(vo.getSalesman());
		txtSalesCode.setText(vo.getSalesCodeId());
		
		// The Received By field is filled from getShippedBy.
		txtReceiveBy.setText(vo.getShippedBy());
		txtShipVia.setText(vo.getShipVia());
		txtStatus.setText(vo.getStatus());
		soPane.setText(vo.getSalesOrderNumber());
		txtTerms.setText(vo.getTerms());
		txtTracking.setText(vo.getTracking());
		
		// The product sale date is formatted the same way as the other dates in this method.
		txtProductSaleDate.setText(ClientUtil.getDateLocalString(vo.getProductSaleDate()));
	}
}
