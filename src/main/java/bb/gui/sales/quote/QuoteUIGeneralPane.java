/*
 * Shows a quote read-only in three stacked areas: a titled general-information grid of label and
 * display-field pairs, a row of customer, bill-to and ship-to address panes above a comments pane,
 * and the quote's line-item table filling the rest. The constructor keeps the QuoteUI and builds
 * the table pane from it, then calls init, which builds the whole layout in one pass. init sets
 * only labels, titles and layout, never field values. The component fields are package-private, so
 * other classes in this package can reach them.
 */
package bb.gui.sales.quote;

import bb.gui.ClientUtil;
import bb.gui.IconStore;
import bb.gui.base.OrderAddressPane;
import bb.gui.base.TermBrowserPane;
import bb.gui.sales.SalesUtil;
import bb.gui.swing.BrowserButton;
import bb.gui.swing.ChageOrderDisplayPane;
import bb.gui.swing.CommentNotePane;
import bb.gui.swing.CompanyUnitAccountBrowserPane;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.LanguageTextField;
import bb.gui.swing.StatusPane;
import bb.gui.swing.TableLayout;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.browserpane.CRFQBrowserPane;
import bb.gui.swing.browserpane.IncotermBrowserPane;
import bb.gui.swing.browserpane.QuoteBrowserPane;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;

public class QuoteUIGeneralPane extends JPanel {
	//客户信息
	OrderAddressPane customerPane = new OrderAddressPane();
	//保存Bill to地址信息
	OrderAddressPane billToPane = new OrderAddressPane();
	//保存ShippTo地址信息
	OrderAddressPane shippToPane = new OrderAddressPane();

	/**
	 * Sits at the bottom of bigPane, under the three address panes.
	 */
	CommentNotePane commentsPane = new CommentNotePane("QuoteBP.xml", true);
	
	JPanel centerPane = new JPanel();
	GridLayout centerPaneLayout = new GridLayout();
	private JPanel topPane = new JPanel();

	JLabel lbCurrency = new JLabel();
	//货币单位
	JTextField txtCurrency = new DisplayTextField();
	JLabel lbLanguage = new JLabel();
	//语言
	JTextField txtLanguage = new LanguageTextField();
	JTextField txtQuoteDate = new DisplayTextField();
	JLabel lbQuoteDate = new JLabel();
	JLabel lbCarrier = new JLabel();
	JLabel lbIncoterm = new JLabel();
	JTextField txtIncotermPlacePort = new DisplayTextField();
	JTextField txtCarrier = new DisplayTextField();
	JLabel lbIncotermPlacePort = new JLabel();
	//条款
	JLabel lbTerms = new JLabel();
	//term浏览器面板
	TermBrowserPane txtTerms = new TermBrowserPane();
	JLabel lbDebitAccount = new JLabel();
	
	//公司账户浏览器面板
	CompanyUnitAccountBrowserPane txtChartOfAccount = new CompanyUnitAccountBrowserPane();
	JPanel upperPane = new JPanel();
	BorderLayout upperPaneLayout = new BorderLayout();
	JSeparator separator = new JSeparator();
	JLabel lbRequester = new JLabel();
	JTextField txtShipVia = new DisplayTextField();
	
	//报价浏览器面板
	QuoteBrowserPane txtRefQuote = new QuoteBrowserPane();
	JLabel lbQuoteStatus = new JLabel();
	//送货方式
	JLabel lbShipVia = new JLabel();
	JLabel lbReviewedBy = new JLabel();
	JTextField txtReviewedBy = new DisplayTextField();
	JTextField txtRequester = new DisplayTextField();
	JLabel lbReviewedDate = new JLabel();
	TableLayout leftPaneLayout2 = new TableLayout(5, 0);
	TableLayout leftPaneLayout3 = new TableLayout(5, 0);
	JLabel lbSalesMan = new JLabel();
	//销售员
	JTextField txtSalesman = new DisplayTextField();
	JTextField txtProject = new DisplayTextField();
	
	//状态面板
	StatusPane txtStatus = new StatusPane();
	JLabel lbRefQuote = new JLabel();
	JTextField txtReviewedDate = new DisplayTextField();
	JLabel lbProject = new JLabel();
	
	/**
	 * Stored so the constructor can hand it to the line-item table pane.
	 */
	QuoteUI quoteUI;
	
	//报价详情项面板
	QuoteUITablePane lowerPane;
	JPanel bigPane = new JPanel();

	JLabel lbQuote = new JLabel();
	DisplayTextField txtQuoteNumber = new DisplayTextField(true);

	JLabel lbContact = new JLabel();
	JTextField txtContact = new DisplayTextField();
	JLabel lbCustomerRef = new JLabel();
	//客户参考标号浏览面板
	CRFQBrowserPane txtCustomerRefNumber = new CRFQBrowserPane();
	JLabel lbCarrierAccount = new JLabel();
	JTextField txtCarrierAccount = new DisplayTextField();
	//报价有效期
	JLabel lbValidThru = new JLabel(SalesUtil.getString("QuoteUIGeneralPane.Validthru"));
	DisplayTextField txtValidThru = new DisplayTextField();
	/**
	 * Placed east of the valid-through field inside validThruPane; init attaches no listener to
	 * it.
	 */
	BrowserButton btnClose = new BrowserButton(IconStore.OK_ICON);
	//贸易条款浏览器
	IncotermBrowserPane txtIncoterm = new IncotermBrowserPane();
	/**
	 * Wraps the valid-through field and its button so both fit in the single grid cell "1,3".
	 */
	JPanel validThruPane = new JPanel(new BorderLayout());
	JLabel lbCO = new JLabel(SalesUtil.getString("QuoteUIGeneralPane.CO"));
	//改变订单显示的面板
	ChageOrderDisplayPane txtCO = new ChageOrderDisplayPane();
	JTextField txtCustomerPO = new DisplayTextField();


	/**
	 * lowerPane must exist before init runs, because init adds it to this panel's center; calling
	 * init first would try to add a null component.
	 */
	public QuoteUIGeneralPane(QuoteUI quoteUI) {
		super();
		this.quoteUI = quoteUI;
		lowerPane = new QuoteUITablePane(quoteUI);
		init();
	}

	/**
	 * The outer BorderLayout puts bigPane in the north at its preferred height and the line-item
	 * table in the center. The table therefore takes whatever height is left. bigPane stacks the
	 * general grid, the address row and the comments pane.
	 */
	private void init() {
		this.setLayout(new BorderLayout());
		//customer、bill to、ship to 三栏并排一行
		centerPane.setLayout(centerPaneLayout);
		// One row of three columns, so customer, bill-to and ship-to get equal widths.
		centerPaneLayout.setColumns(3);
		centerPaneLayout.setRows(1);
		centerPaneLayout.setVgap(0);
		//general information标题设置
		topPane.setBorder(ClientUtil.createTitleBorder(SalesUtil.
				getString("QuoteUIGeneralPane.GeneralInformation"),
				new Insets(0, 10, 0, 10)));
		//topPane的布局方式以及行列间距
		TableLayoutEx topPaneLayout = new TableLayoutEx
				(new double[] { -2.0, -1.0,
						-2.0, -1.0,
						-2.0, -1.0,
						-2.0, -1.0},
				new double[] { -2.0, -2.0,
						-2.0, -2.0,
						-2.0, -2.0}, 5, 0);	
		// The grid has eight columns forming four label/field pairs and six rows. The "col,row"
		// strings below pick a cell; for example "7,5" is the last field column of the last row.
		topPane.setLayout(topPaneLayout);
            
		lbCurrency.setText(SalesUtil.getString("QuoteUIGeneralPane.Currency"));
		lbLanguage.setText(SalesUtil.getString("QuoteUIGeneralPane.Language"));
		lbQuoteDate.setText(SalesUtil.getString("QuoteUIGeneralPane.QuoteDate"));
		lbCarrier.setText(SalesUtil.getString("QuoteUIGeneralPane.Carrier"));
		lbIncoterm.setText(SalesUtil.getString("QuoteUIGeneralPane.Incoterm"));
		lbIncotermPlacePort.setText(SalesUtil.getString("QuoteUIGeneralPane.IncotermPlacePort"));
		lbTerms.setText(SalesUtil.getString("QuoteUIGeneralPane.Terms"));
		lbDebitAccount.setText(SalesUtil.getString("QuoteUIGeneralPane.DebitAccount"));
		upperPane.setLayout(upperPaneLayout);
		//上下左右边界的间距
		this.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
		lbRequester.setText(SalesUtil.getString("QuoteUIGeneralPane.Requester"));
		lbQuoteStatus.setText(SalesUtil.getString("QuoteUIGeneralPane.QuoteStatus"));
		lbShipVia.setText(SalesUtil.getString("QuoteUIGeneralPane.ShipVia"));
		lbReviewedBy.setText(SalesUtil.getString("QuoteUIGeneralPane.Reviewedby"));
		lbReviewedDate.setText(SalesUtil.getString("QuoteUIGeneralPane.ReviewedDate"));
		lbSalesMan.setText(SalesUtil.getString("QuoteUIGeneralPane.Salesman"));
		lbRefQuote.setText(SalesUtil.getString("QuoteUIGeneralPane.CustomerRFQ"));
		lbProject.setText(SalesUtil.getString("QuoteUIGeneralPane.Project"));
		bigPane.setLayout(new BorderLayout());
		lbQuote.setText(SalesUtil.getString("QuoteUIGeneralPane.Quote"));
		lbContact.setText(SalesUtil.getString("QuoteUIGeneralPane.Contact"));
		lbCustomerRef.setText(SalesUtil.getString("QuoteUIGeneralPane.CustomerRef"));
		lbCarrierAccount.setText(SalesUtil.getString("QuoteUIGeneralPane.CarrierAccount"));

		//customer、bill to、Ship to一栏
		centerPane.add(customerPane, null);
		centerPane.add(billToPane, null);
		centerPane.add(shippToPane, null);
		// The separator is reserved for the bottom edge of the general grid, but it is hidden
		// again near the end of init.
		upperPane.add(separator, BorderLayout.SOUTH);
		
		//添加地址栏和备注面板
		bigPane.add(centerPane, BorderLayout.CENTER);
		bigPane.add(commentsPane, BorderLayout.SOUTH);
//设置有效期面板布局方式
		validThruPane.add(txtValidThru,BorderLayout.CENTER);
		validThruPane.add(btnClose,BorderLayout.EAST);
		//general information部分
		topPane.add(lbQuote,"0,0");
		topPane.add(txtQuoteNumber,"1,0");
		// Row 0 holds the quote number, incoterm, salesman and status, one label/field pair per
		// column pair.
		topPane.add(lbIncoterm, "2,0");
		topPane.add(txtIncoterm, "3,0");
		topPane.add(lbSalesMan, "4,0");
		topPane.add(txtSalesman, "5,0");
		topPane.add(lbQuoteStatus, "6,0");
		topPane.add(txtStatus, "7,0");
		
		// Row 1 holds the change-order display, incoterm place/port, requester and reviewed date.
		topPane.add(lbCO,"0,1");
		topPane.add(txtCO,"1,1");
		topPane.add(lbIncotermPlacePort,"2,1");
		topPane.add(txtIncotermPlacePort,"3,1");
		topPane.add(lbRequester,"4,1");
		topPane.add(txtRequester,"5,1");	
		topPane.add(lbReviewedDate,"6,1");
		topPane.add(txtReviewedDate,"7,1");
		
		topPane.add(lbQuoteDate, "0,2");
		topPane.add(txtQuoteDate, "1,2");
		topPane.add(lbCarrier,"2,2");
		topPane.add(txtCarrier,"3,2");
		topPane.add(lbProject,"4,2");
		topPane.add(txtProject,"5,2");
		topPane.add(lbReviewedBy,"6,2");
		topPane.add(txtReviewedBy,"7,2");
		
		// Row 3 uses validThruPane rather than the bare field, so the button sits beside the date.
		topPane.add(lbValidThru,"0,3");
		topPane.add(validThruPane,"1,3");
		topPane.add(lbCarrierAccount,"2,3");
		topPane.add(txtCarrierAccount,"3,3");
		topPane.add(lbRefQuote,"4,3");
		topPane.add(txtCustomerRefNumber,"5,3");
		topPane.add(lbTerms,"6,3");
		topPane.add(txtTerms,"7,3");
		
		
		// Row 4 pairs the customer-reference label with the quote browser, while the row 3 label
		// keyed "CustomerRFQ" sits beside the customer-reference browser.
		topPane.add(lbCustomerRef,"0,4");
		topPane.add(txtRefQuote, "1,4");
		topPane.add(lbShipVia, "2,4");
		topPane.add(txtShipVia, "3,4");
		topPane.add(lbContact, "4,4");
		topPane.add(txtContact, "5,4");
		topPane.add(lbCurrency, "6,4");
		topPane.add(txtCurrency, "7,4");
		
		
		
		// The customer PO label reads its text from the SalesOrderAddPane key set, not this
		// pane's. Row 5 leaves cells 2 and 3 empty.
		topPane.add(new JLabel(SalesUtil.getString("SalesOrderAddPane.CustomerPO")),"0,5");
		topPane.add(txtCustomerPO,"1,5");
		topPane.add(lbLanguage,"4,5");
		topPane.add(txtLanguage,"5,5");
		
		topPane.add(lbDebitAccount,"6,5");
		topPane.add(txtChartOfAccount,"7,5");
		
		
		// Adding upperPane to bigPane after bigPane is already in this panel is fine, because the
		// revalidate at the end lays everything out again.
		upperPane.add(topPane, BorderLayout.CENTER);
		this.add(lowerPane, BorderLayout.CENTER);
		this.add(bigPane, BorderLayout.NORTH);
		bigPane.add(upperPane, BorderLayout.NORTH);
		
		// Hidden, so the separator takes up no visible space under the general grid.
		separator.setVisible(false);
		customerPane.setTitle(SalesUtil.getString("QuoteUIGeneralPane.CustomerTitle"));
		billToPane.setTitle(SalesUtil.getString("QuoteUIGeneralPane.BillToTitle"));
		shippToPane.setTitle(SalesUtil.getString("QuoteUIGeneralPane.ShipToTitle"));
		// Triggers a fresh layout pass now that all children and titles are set.
		this.revalidate();
	}
}
