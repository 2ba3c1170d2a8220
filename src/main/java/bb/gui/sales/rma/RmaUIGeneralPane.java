/*
 * Lays out the general fields of an RMA as label and value pairs in a six-column, eight-row grid
 * and opens linked sales order, invoice and CRTV records from browser buttons. RmaUI writes into
 * these package-private fields directly from setVO and enables or disables the three browser
 * buttons. Each browser button reads the number currently shown in its text field when clicked, so
 * what opens depends on the last record RmaUI displayed. Labels get their text from SalesUtil
 * resource keys in init.
 */
package bb.gui.sales.rma;

import bb.gui.ClientUtil;
import bb.gui.acc.ar.ARInvoiceActionManager;
import bb.gui.base.TermBrowserPane;
import bb.gui.sales.SalesUtil;
import bb.gui.sales.rrma.RRMAActionManager;
import bb.gui.sales.salescode.SalesCodeBrowserPane;
import bb.gui.sales.so.SalesOrderActionManager;
import bb.gui.swing.BrowserButton;
import bb.gui.swing.ChageOrderDisplayPane;
import bb.gui.swing.CompanyUnitAccountBrowserPane;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.LanguageTextField;
import bb.gui.swing.StatusPane;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.browserpane.IncotermBrowserPane;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class RmaUIGeneralPane extends JPanel {
	public RmaUIGeneralPane() {
		init();
	}

	JLabel lbCurrency = new JLabel();

	JLabel lbRMAStatus = new JLabel();

	JTextField txtRequester = new DisplayTextField();

	JLabel lbShipVia = new JLabel();

	JTextField txtCurrency = new DisplayTextField();

	JTextField txtSalesman = new DisplayTextField();

	SalesCodeBrowserPane txtSalesCode = new SalesCodeBrowserPane();

	JLabel lbRMA = new JLabel();

	JLabel lbIncoterm = new JLabel();

	JLabel lbApproved = new JLabel();

	JLabel lbContact = new JLabel();

	JLabel lbSaleDate = new JLabel();

	ChageOrderDisplayPane txtChangeOrder = new ChageOrderDisplayPane();

	JTextField txtLanguage = new LanguageTextField();

	JTextField txtApprovedBy = new DisplayTextField();

	JLabel lbSalesman = new JLabel();

	StatusPane txtRmaStatus = new StatusPane();

	JLabel lbProject = new JLabel();

	JLabel lbLanguage = new JLabel();

	DisplayTextField txtRmaNumber = new DisplayTextField(true);

	JTextField txtApproved = new DisplayTextField();

	JTextField txtContact = new DisplayTextField();

	JTextField txtShipVia = new DisplayTextField();

	JTextField txtSaleDate = new DisplayTextField();

	JLabel lbCO = new JLabel();

	JTextField txtProject = new DisplayTextField();

	JLabel lbRequester = new JLabel();

	JLabel lbApprovedby = new JLabel();

	JLabel lbIncotermPlacePort = new JLabel();

	JTextField txtIncotermPlacePort = new DisplayTextField();

	JLabel lbCarrier = new JLabel();

	JTextField txtCarrier = new DisplayTextField();

	JLabel lbCarrierAccount = new JLabel();

	JTextField txtCarrierAccountNumber = new DisplayTextField();

	//add about accounting
	JLabel lbChartOfAccount = new JLabel();

	/**
	 * Shows the company unit and debit account joined by a dot, as RmaUI.setVO builds that text.
	 */
	CompanyUnitAccountBrowserPane txtChartOfAccount = new CompanyUnitAccountBrowserPane();

	JLabel lbTerms = new JLabel();

	TermBrowserPane txtTerms = new TermBrowserPane();

	//add incoterm
	IncotermBrowserPane txtIncoterm = new IncotermBrowserPane();

	/**
	 * Puts the sales order number in the center, where it takes the spare width, and its browser
	 * button at the east edge; invoicePane and crtvOrderPane below follow the same pattern.
	 */
	JPanel salesOrderPane = new JPanel(new BorderLayout());

	JButton btnSalesOrderDetail = new BrowserButton();

	JTextField txtSalesOrderNumber = new DisplayTextField();

	JLabel lbSalesOrder = new JLabel();

	JPanel invoicePane = new JPanel(new BorderLayout());

	JButton btnInvoiceDetail = new BrowserButton();

	JTextField txtInvoiceNumber = new DisplayTextField();

	JLabel lbInvoice = new JLabel();
	
	JPanel crtvOrderPane = new JPanel(new BorderLayout());

	JTextField txtCrtvNumber = new DisplayTextField();

	JButton btnCrtvDetail = new BrowserButton();

	/**
	 * Sets every label text, wires the three browser buttons, builds the number-plus-button
	 * panels, and only then places everything in the grid, so each panel is complete before it is
	 * added.
	 */
	private void init() {
		// The titled border uses insets of 0 top, 10 left, 5 bottom and 10 right.
		this.setBorder(ClientUtil.createTitleBorder(SalesUtil.getString("RmaUIGeneralPane.General"),
				new Insets(0, 10, 5, 10)));
		lbShipVia.setText(SalesUtil.getString("RmaUIGeneralPane.ShipVia"));
		lbRMAStatus.setText(SalesUtil.getString("RmaUIGeneralPane.RMAStatus"));
		lbCurrency.setText(SalesUtil.getString("RmaUIGeneralPane.Currency"));
		lbRMA.setText(SalesUtil.getString("RmaUIGeneralPane.RMA"));
		lbIncoterm.setText(SalesUtil.getString("RmaUIGeneralPane.Incoterm"));
		lbApproved.setText(SalesUtil.getString("RmaUIGeneralPane.Approved"));
		lbContact.setText(SalesUtil.getString("RmaUIGeneralPane.Contact"));
		lbSalesman.setText(SalesUtil.getString("RmaUIGeneralPane.Salesman"));
		lbProject.setText(SalesUtil.getString("RmaUIGeneralPane.Project"));
		lbLanguage.setText(SalesUtil.getString("RmaUIGeneralPane.Language"));
		lbCO.setText(SalesUtil.getString("RmaUIGeneralPane.CO"));
		lbRequester.setText(SalesUtil.getString("RmaUIGeneralPane.Requester"));
		lbApprovedby.setText(SalesUtil.getString("RmaUIGeneralPane.Approvedby"));
		lbIncotermPlacePort.setText(SalesUtil.getString("RmaUIGeneralPane.IncotermPlacePort"));
		lbCarrier.setText(SalesUtil.getString("RmaUIGeneralPane.Carrier"));
		lbCarrierAccount.setText(SalesUtil.getString("RmaUIGeneralPane.CarrierAccount"));
		// The chart-of-account label takes its text from the DebitChange key, while the field
		// beside it shows company unit and debit account.
		lbChartOfAccount.setText(SalesUtil.getString("RmaUIGeneralPane.DebitChange"));
		lbTerms.setText(SalesUtil.getString("RmaUIGeneralPane.Terms"));
		lbSaleDate.setText(SalesUtil.getString("RmaUIGeneralPane.ProductSaleDate"));
		btnSalesOrderDetail.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				btnSalesOrderDetail_actionPerformed(e);
			}

		});
		lbSalesOrder.setText(SalesUtil.getString("RmaUIGeneralPane.SalesOrder"));
		btnInvoiceDetail.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				btnInvoiceDetail_actionPerformed(e);
			}

		});
		lbInvoice.setText(SalesUtil.getString("RmaUIGeneralPane.Invoice"));
		salesOrderPane.add(txtSalesOrderNumber, BorderLayout.CENTER);
		salesOrderPane.add(btnSalesOrderDetail, BorderLayout.EAST);
		invoicePane.add(txtInvoiceNumber, BorderLayout.CENTER);
		invoicePane.add(btnInvoiceDetail, BorderLayout.EAST);
		crtvOrderPane.add(txtCrtvNumber, BorderLayout.CENTER);
		crtvOrderPane.add(btnCrtvDetail, BorderLayout.EAST);
		btnCrtvDetail.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent e) {
				btnCrtvDetail_actionPerformed(e);
			}
			
		});

		// Unlike the other labels, the sales code label is a local variable, and its key comes
		// from the sales order general pane's resource keys.
		JLabel lblSales = new JLabel();// Add salesCode
		lblSales.setText(SalesUtil.getString("SalesOrderUIGeneralPane.SalesCode"));

		// Six column sizes and eight row sizes are given; in each add below, the first number
		// picks the column (0 to 5) and the second picks the row (0 to 7), so labels sit in even
		// columns and values in the odd column to their right.
		this.setLayout(new TableLayoutEx(new double[] { -2, -1,
				-2, -1, -2, -1 }, new double[] { -2,
				-2, -2, -2, -2, -2, -2, -2 }, 5, 0));

		this.add(lbRMA, "0,0");
		this.add(txtRmaNumber, "1,0");
		this.add(lbContact, "0,1");
		this.add(txtContact, "1,1");
		this.add(lbCO, "0,2");
		this.add(txtChangeOrder, "1,2");
		this.add(lbSalesman, "0,3");
		this.add(txtSalesman, "1,3");
		this.add(lblSales, "0,4");// Add salesCode
		this.add(txtSalesCode, "1,4");
		this.add(lbRequester, "0,5");
		this.add(txtRequester, "1,5");
		this.add(lbProject, "0,6");
		this.add(txtProject, "1,6");
		this.add(lbShipVia, "0,7");
		this.add(txtShipVia, "1,7");
		// Product sale date fills row 7 of the middle pair, which leaves row 7 of the right pair
		// (columns 4 and 5) empty, since that pair stops at the invoice in row 6.
		this.add(lbSaleDate, "2,7");
		this.add(txtSaleDate, "3,7");

		this.add(lbIncoterm, "2,0");
		this.add(txtIncoterm, "3,0");
		this.add(lbIncotermPlacePort, "2,1");
		this.add(txtIncotermPlacePort, "3,1");
		this.add(lbSalesOrder, "2,2");
		this.add(salesOrderPane, "3,2");
		// The CRTV label is created inline with a key from the CRTV general pane's resources, so
		// no field here refers to it.
		this.add(new JLabel(SalesUtil.getString("CRTVGeneralPane.CRTV")), "2,3");
		this.add(crtvOrderPane, "3,3");
		this.add(lbLanguage, "2,4");
		this.add(txtLanguage, "3,4");
		this.add(lbApproved, "2,5");
		this.add(txtApproved, "3,5");
		this.add(lbApprovedby, "2,6");
		this.add(txtApprovedBy, "3,6");

		this.add(lbRMAStatus, "4,0");
		this.add(txtRmaStatus, "5,0");
		this.add(lbCurrency, "4,1");
		this.add(txtCurrency, "5,1");
		this.add(lbChartOfAccount, "4,2");
		this.add(txtChartOfAccount, "5,2");
		this.add(lbTerms, "4,3");
		this.add(txtTerms, "5,3");
		this.add(lbCarrier, "4,4");
		this.add(txtCarrier, "5,4");
		this.add(lbCarrierAccount, "4,5");
		this.add(txtCarrierAccountNumber, "5,5");
		this.add(lbInvoice, "4,6");
		this.add(invoicePane, "5,6");

	}

	/**
	 * Opens the sales order whose number is displayed, with this pane as parent; RmaUI disables
	 * the button when the record has no sales order number.
	 */
	void btnSalesOrderDetail_actionPerformed(ActionEvent e) {
		String soNumber = this.txtSalesOrderNumber.getText();
		SalesOrderActionManager.showSalesOrder(this, soNumber);
	}

	/**
	 * Opens the AR invoice whose number is displayed; the button is disabled when the record has
	 * no invoice number.
	 */
	void btnInvoiceDetail_actionPerformed(ActionEvent e) {
		String invoiceNumber = this.txtInvoiceNumber.getText();
		ARInvoiceActionManager.showARInvoice(this, invoiceNumber);
	}

	/**
	 * Opens the CRTV detail through RRMAActionManager with the displayed number; the button is
	 * disabled when the record has no CRTV number.
	 */
	void btnCrtvDetail_actionPerformed(ActionEvent e) {
		String crtvNumber = this.txtCrtvNumber.getText();
		RRMAActionManager.showDetailUI(this, crtvNumber);
	}
	
}
