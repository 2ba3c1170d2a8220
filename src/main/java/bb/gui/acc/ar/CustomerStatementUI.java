/*
 * Shows one customer's statement in a read-only window and prints it as a PDF. setVO fills the
 * header fields from the first total row and loads four tables: open invoices, invoice totals with
 * aging, open prepayments, and prepayment totals. retrieveVO rebuilds the StatementData from the
 * server, either for a looked-up customer or for the one shown, keeping the currency and as-of
 * date. Printing needs a statement: getConcretSettingPane creates the pane that
 * getConcretGenerator later hands to StatementPrintGenerator, so the pane has to be asked for
 * first.
 */
package bb.gui.acc.ar;

import bb.common.CustomerStatementResult;
import bb.common.CustomerStatementTotalResult;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.acc.StatementData;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.base.LanguageComboBox;
import bb.gui.ClientContext;
import bb.gui.print.PrintConstant;
import bb.gui.print.PrintPageEvents;
import bb.gui.print.PrintSettingPane;
import bb.gui.print.PrintableDetailUI;
import bb.gui.print.TemplateGenerator;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.DateRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.NumberwithTwoRenderer;
import bb.gui.swing.TableLayout;
import bb.gui.swing.renderer.InvoiceRenderer;
import bb.gui.swing.renderer.CVAddressRenderer;
import bb.gui.swing.renderer.SORenderer;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import twaver.ElementAttribute;

/**
 * A customer's statement as of a date in one currency: the open invoices with their totals and
 * aging, and the open prepayments of its sales orders with theirs. The print button prints the
 * statement of the month of the as-of date.
 */
public class CustomerStatementUI extends ClientUI implements DetailUI, PrintableDetailUI {

	private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,print,refresh|close");

	private JTextField txtCustomer = new JTextField();
	private JTextField txtName = new JTextField();
	private JTextField txtCurrency = new JTextField();
	private JTextField txtAsOf = new JTextField();
	private JTextField txtTerms = new JTextField();
	private JTextField txtCreditLimit = new JTextField();
	private JTextField txtAvgDays = new JTextField();
	private JTextField txtHold = new JTextField();

	/**
	 * Invoice and prepayment totals each get their own table from createTotalTable, because each
	 * table holds its own installed rows.
	 */
	private HyperElementTable invoiceTable = createInvoiceTable();
	private HyperElementTable totalTable = createTotalTable();
	private HyperElementTable prepayTable = createPrepayTable();
	private HyperElementTable prepayTotalTable = createTotalTable();

	/**
	 * Null until setVO receives a statement. While it is null, printing yields no pane or
	 * generator, and retrieveVO needs a lookup key.
	 */
	private StatementData data;

	public CustomerStatementUI() {
		setTitle(AccountingUtil.getString("CustomerStatementUI.Title"));
		init();
	}

	/**
	 * The header has two equal columns of read-only fields. Below it, one tab holds invoices and
	 * one holds prepayments, each showing its line table above a short totals table.
	 */
	private void init() {
		JPanel header = new JPanel(new GridLayout(1, 2, 20, 0));
		header.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
		JPanel left = new JPanel(new TableLayout());
		JPanel right = new JPanel(new TableLayout());
		addField(left, "CustomerStatementUI.CustomerID", txtCustomer);
		addField(left, "CustomerStatementUI.CustomerName", txtName);
		addField(left, "CustomerStatementUI.Currency", txtCurrency);
		addField(left, "CustomerStatementUI.AsOf", txtAsOf);
		addField(right, "CustomerStatementUI.Terms", txtTerms);
		addField(right, "CustomerStatementUI.CreditLimit", txtCreditLimit);
		addField(right, "CustomerStatementUI.AvgDaysToPay", txtAvgDays);
		addField(right, "CustomerStatementUI.Hold", txtHold);
		header.add(left);
		header.add(right);

		JTabbedPane tabs = new JTabbedPane();
		tabs.addTab(AccountingUtil.getString("CustomerStatementUI.Invoices"), createTablesPane(invoiceTable, totalTable));
		tabs.addTab(AccountingUtil.getString("CustomerStatementUI.Prepayments"), createTablesPane(prepayTable, prepayTotalTable));

		JPanel center = new JPanel(new BorderLayout());
		center.add(header, BorderLayout.NORTH);
		center.add(tabs, BorderLayout.CENTER);
		add(center, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
	}

	/**
	 * Every header field is made read-only here, so its text only ever comes from setVO.
	 */
	private static void addField(JPanel pane, String key, JTextField field) {
		field.setEditable(false);
		pane.add(new JLabel(AccountingUtil.getString(key)));
		pane.add(field);
	}

	private static JPanel createTablesPane(HyperElementTable lines, HyperElementTable totals) {
		JPanel pane = new JPanel(new BorderLayout(0, 5));
		pane.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		pane.add(new JScrollPane(lines), BorderLayout.CENTER);
		JScrollPane totalScroll = new JScrollPane(totals);
		// The fixed preferred height keeps the totals strip short; the line table in the centre
		// takes the remaining space.
		totalScroll.setPreferredSize(new Dimension(600, 80));
		pane.add(totalScroll, BorderLayout.SOUTH);
		return pane;
	}

	/**
	 * The open invoices (CustomerStatementListResult).
	 */
	private static HyperElementTable createInvoiceTable() {
		HyperElementTable table = new HyperElementTable();
		ArrayList<ElementAttribute> list = new ArrayList<ElementAttribute>();
		// The third argument is true only for the invoice and sales order columns, the two
		// rendered as document references.
		list.add(HyperElementTable.createClientProperty("bb2.invoiceNumber", AccountingUtil.getString("CustomerStatementUI.Invoice"), true,
				new InvoiceRenderer()));
		list.add(HyperElementTable.createClientProperty("bb2.dateInvoiced", AccountingUtil.getString("CustomerStatementUI.DateInvoiced"), false,
				new DateRenderer()));
		list.add(HyperElementTable.createClientProperty("bb2.date", AccountingUtil.getString("CustomerStatementUI.DueDate"), false,
				new DateRenderer()));
		list.add(HyperElementTable.createClientProperty("bb2.salesOrder", AccountingUtil.getString("CustomerStatementUI.SalesOrder"), true,
				new SORenderer()));
		list.add(HyperElementTable.createClientProperty("bb2.customerPo", AccountingUtil.getString("CustomerStatementUI.CustomerPO"), false,
				new CenteredRenderer()));
		list.add(HyperElementTable.createClientProperty("bb2.totalDue", AccountingUtil.getString("CustomerStatementUI.TotalDue"), false,
				new NumberwithTwoRenderer()));
		list.add(HyperElementTable.createClientProperty("bb2.amountPaid", AccountingUtil.getString("CustomerStatementUI.AmountPaid"), false,
				new NumberwithTwoRenderer()));
		list.add(HyperElementTable.createClientProperty("bb2.balanceDue", AccountingUtil.getString("CustomerStatementUI.BalanceDue"), false,
				new NumberwithTwoRenderer()));
		table.registerElementClassAttributes(BB2Node.class, list);
		table.initExtendColumn();
		table.setEditable(true);
		return table;
	}

	/**
	 * The open prepayments (CustomerPrepayStatementListResult).
	 */
	private static HyperElementTable createPrepayTable() {
		HyperElementTable table = new HyperElementTable();
		ArrayList<ElementAttribute> list = new ArrayList<ElementAttribute>();
		list.add(HyperElementTable.createClientProperty("bb2.salesOrder", AccountingUtil.getString("CustomerStatementUI.SalesOrder"), true,
				new SORenderer()));
		list.add(HyperElementTable.createClientProperty("bb2.dateRequired", AccountingUtil.getString("CustomerStatementUI.DateRequired"), false,
				new DateRenderer()));
		list.add(HyperElementTable.createClientProperty("bb2.customerPO", AccountingUtil.getString("CustomerStatementUI.CustomerPO"), false,
				new CenteredRenderer()));
		list.add(HyperElementTable.createClientProperty("bb2.totalDue", AccountingUtil.getString("CustomerStatementUI.TotalDue"), false,
				new NumberwithTwoRenderer()));
		list.add(HyperElementTable.createClientProperty("bb2.amountPaid", AccountingUtil.getString("CustomerStatementUI.AmountPaid"), false,
				new NumberwithTwoRenderer()));
		list.add(HyperElementTable.createClientProperty("bb2.balanceDue", AccountingUtil.getString("CustomerStatementUI.BalanceDue"), false,
				new NumberwithTwoRenderer()));
		table.registerElementClassAttributes(BB2Node.class, list);
		table.initExtendColumn();
		table.setEditable(true);
		return table;
	}

	/**
	 * The totals by currency and their aging (CustomerStatementTotalResult).
	 */
	private static HyperElementTable createTotalTable() {
		HyperElementTable table = new HyperElementTable();
		ArrayList<ElementAttribute> list = new ArrayList<ElementAttribute>();
		list.add(HyperElementTable.createClientProperty("bb2.customerId", AccountingUtil.getString("CustomerStatementUI.CustomerID"), true,
				new CVAddressRenderer()));
		list.add(HyperElementTable.createClientProperty("bb2.currency", AccountingUtil.getString("CustomerStatementUI.Currency"), false,
				new CenteredRenderer()));
		// Each pair is a property of the total row and the resource key of its column title. The
		// loop below turns {"due1To30Total", ...} into the column "bb2.due1To30Total", so the
		// aging buckets appear in this order from current to over 365 days, followed by the total
		// balance.
		String[][] amounts = new String[][] { { "current", "CustomerStatementUI.Current" },
				{ "due1To30Total", "CustomerStatementUINumberpane.PastDue30Days" },
				{ "due31To60Total", "CustomerStatementUINumberpane.PastDue60Days" },
				{ "due61To90Total", "CustomerStatementUINumberpane.PastDue90Days" },
				{ "due91To120Total", "CustomerStatementUINumberpane.PastDue120Days" },
				{ "due121To180Total", "CustomerStatementUINumberpane.PastDue180Days" },
				{ "due181To365Total", "CustomerStatementUINumberpane.PastDue365Days" },
				{ "due366Total", "CustomerStatementUINumberpane.PastDue366Days" },
				{ "totalBalance", "CustomerStatementUI.TotalBalance" } };
		for (String[] amount : amounts) {
			list.add(HyperElementTable.createClientProperty("bb2." + amount[0], AccountingUtil.getString(amount[1]), false,
					new NumberwithTwoRenderer()));
		}
		table.registerElementClassAttributes(BB2Node.class, list);
		table.initExtendColumn();
		table.setEditable(true);
		return table;
	}

	public void setVO(StatementData data) {
		this.data = data;
		// A null statement is stored, but the fields, tables and title keep whatever they showed
		// before.
		if (data == null)
			return;
		txtCustomer.setText(ClientUtil.getStringFromObject(data.getCustomerId()));
		txtCurrency.setText(ClientUtil.getStringFromObject(data.getCurrency()));
		// A missing as-of date shows as an empty field rather than a formatted date.
		txtAsOf.setText(data.getAsOf() == null ? "" : ClientUtil.getDateLocalString(data.getAsOf()));

		// Name, terms, credit limit, average days to pay and hold come from the first invoice
		// total. When there is none, the first prepayment total is used, and when neither exists
		// these fields are cleared.
		CustomerStatementTotalResult first = firstTotal(data.getMoney());
		if (first == null)
			first = firstTotal(data.getPrepayMoney());
		if (first != null) {
			txtName.setText(ClientUtil.getStringFromObject(first.getCustomerName()));
			txtTerms.setText(ClientUtil.getStringFromObject(first.getTerms()));
			// A missing credit limit shows as empty instead of being formatted.
			txtCreditLimit.setText(first.getCustomerCreditLimit() == null ? ""
					: ClientUtil.getNumberStringWithTwoDigits(first.getCustomerCreditLimit()));
			txtAvgDays.setText(String.valueOf(first.getAvgDaysToPay()));
			txtHold.setText(first.isCustomerHold() ? AccountingUtil.getString("CustomerStatementUI.Yes")
					: AccountingUtil.getString("CustomerStatementUI.No"));
		} else {
			txtName.setText("");
			txtTerms.setText("");
			txtCreditLimit.setText("");
			txtAvgDays.setText("");
			txtHold.setText("");
		}

		invoiceTable.installTableData(data.getResult());
		totalTable.installTableData(data.getMoney());
		prepayTable.installTableData(data.getPrepayResult());
		prepayTotalTable.installTableData(data.getPrepayMoney());

		// For customer C100 in USD the title becomes the window title, then " C100 (USD)". The
		// currency part is left off when the currency is null or empty.
		String title = AccountingUtil.getString("CustomerStatementUI.Title") + " " + ClientUtil.getStringFromObject(data.getCustomerId());
		if (data.getCurrency() != null && data.getCurrency().length() > 0)
			title += " (" + data.getCurrency() + ")";
		setTitle(title);
	}

	/**
	 * Returns the first element that is a CustomerStatementTotalResult and skips any other kind.
	 * Returns null for a null collection, an empty one, or one with no such element.
	 */
	private static CustomerStatementTotalResult firstTotal(Collection c) {
		if (c == null)
			return null;
		for (Object o : c) {
			if (o instanceof CustomerStatementTotalResult)
				return (CustomerStatementTotalResult) o;
		}
		return null;
	}

	public StatementData getVO() {
		return data;
	}

	/**
	 * The typed text itself is the key, and retrieveVO uses it as the customer id.
	 */
	public Object getLookUpPK(String text) {
		return text;
	}

	/**
	 * Loads the statement again: of the customer looked up, else of the one shown.
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		// With no statement shown and no key there is nothing to reload.
		if (data == null && key == null)
			return null;
		// A key picks another customer and drops the id type. Without a key, the shown customer is
		// reloaded with its id type.
		String customer = key != null ? key.toString() : data.getCustomerId();
		String idType = data == null || key != null ? null : data.getIdType();
		// Currency and as-of date always carry over from the shown statement. The as-of date falls
		// back to today when there is none.
		String currency = data == null ? null : data.getCurrency();
		Date asOf = data == null || data.getAsOf() == null ? new Date() : data.getAsOf();
		AccountingServerActionManager server = AccountingServerActionManager.getInstance();
		StatementData newData;
		// With no id type, the overloads without it are used. Each list query asks for rows 0 to
		// Integer.MAX_VALUE, so all rows are loaded at once.
		if (idType == null) {
			newData = new StatementData(customer, currency, server.findStatementById(customer, currency, null, 0, Integer.MAX_VALUE),
					server.findCustomerStatementsTotal(customer, asOf, currency), server.findCustomerPrepayStatementById(customer,
							currency, asOf, 0, Integer.MAX_VALUE), server.findCustomerPrepayStatementsTotal(customer, asOf, currency));
		} else {
			newData = new StatementData(customer, idType, currency, server.findStatementById(customer, idType, currency, null, 0,
					Integer.MAX_VALUE), server.findCustomerStatementsTotal(customer, idType, asOf, currency),
					server.findCustomerPrepayStatementById(customer, idType, currency, asOf, 0, Integer.MAX_VALUE),
					server.findCustomerPrepayStatementsTotal(customer, idType, asOf, currency));
		}
		// The as-of date is stored on the new data, so later prints and reloads use the same date.
		newData.setAsOf(asOf);
		return newData;
	}

	// ------------------------------------------------------------------ print

	private StatementPrintSettingPane settingPane;

	public PrintSettingPane getConcretSettingPane() {
		// Returning null here and in getConcretGenerator means no print setup is offered while
		// nothing is shown.
		if (data == null)
			return null;
		// A new pane is made on each call and kept in the field for getConcretGenerator. If the
		// generator is asked for first, it gets a null pane and prints landscape.
		settingPane = new StatementPrintSettingPane();
		return settingPane;
	}

	public TemplateGenerator getConcretGenerator() {
		if (data == null)
			return null;
		// The generator gets the statement as it is now, so a later setVO does not change a print
		// already set up.
		return new StatementPrintGenerator(data, settingPane);
	}

	/**
	 * The shown statement is the single item of the template print.
	 */
	public Object[] getTemplatePrintData() {
		return new Object[] { data };
	}

	/**
	 * Orientation and language of the printed statement.
	 */
	static class StatementPrintSettingPane extends PrintSettingPane {
		/**
		 * Read by isRotate; the generator turns the page unless "Portrait" is chosen.
		 */
		JComboBox comOrientation = new JComboBox(new String[] { PrintSettingPane.Orientation.LANDSCAPE,
				PrintSettingPane.Orientation.PORTRAIT });

		private LanguageComboBox txtLanguage = new LanguageComboBox();

		StatementPrintSettingPane() {
			super(false);
			setLayout(new TableLayout());
			add(new JLabel(AccountingUtil.getString("CustomerStatementBatchPrintSettingPane.Orientation")));
			add(comOrientation);
			add(new JLabel(AccountingUtil.getString("CMPrintSettingPane.Language")));
			add(txtLanguage);
			txtLanguage.setSelectedLocal(ClientContext.getLocale());
		}

		/**
		 * There is nothing to validate, since the statement comes from the window.
		 */
		public boolean checkInputAndGetData() throws Exception {
			return true;
		}

		public String getPrintFileName() {
			return AccountingUtil.getString("CustomerStatementUI.Title");
		}

		public Locale getSelectedLocale() {
			return txtLanguage.getSelectedLocale();
		}

		public String getPrintDialogTitle() {
			return AccountingUtil.getString("CustomerStatementUI.PrintStatement");
		}

		/**
		 * True, meaning a turned (landscape) page, when nothing is selected or the text is
		 * anything but "Portrait", ignoring case.
		 */
		boolean isRotate() {
			Object o = comOrientation.getSelectedItem();
			return o == null || !"Portrait".equalsIgnoreCase(o.toString());
		}
	}

	/**
	 * The statement of the month of the as-of date, from its first day to the as-of date.
	 */
	static class StatementPrintGenerator extends CustomerStatementPrintGenertor {
		private StatementData statement;
		private StatementPrintSettingPane pane;
		private Date startDate;
		private Date endDate;

		StatementPrintGenerator(StatementData statement, StatementPrintSettingPane pane) {
			this.statement = statement;
			this.pane = pane;
			// The print runs from the first day of the as-of month to the as-of date, so a
			// statement as of the 17th covers the 1st to the 17th. Without an as-of date, today is
			// used.
			endDate = statement.getAsOf() == null ? new Date() : statement.getAsOf();
			startDate = ClientUtil.getMonthFirstDay(endDate);
		}

		protected boolean shouldRotate() {
			// With no settings pane, as when the generator was built before one was asked for, the
			// page is turned.
			return pane == null || pane.isRotate();
		}

		public int getMarinTop() {
			// The top margin leaves room for the header drawn by the page events.
			return 92;
		}

		protected PdfPageEventHelper getPageEvent() {
			return new PrintPageEvents("", false, shouldRotate(), true, true, null, true) {
				public String showRightSideTitle() {
					// Every page's right-hand title is the month name of the start date followed
					// by the Statement text, such as "April Statement".
					return new SimpleDateFormat("MMMM").format(startDate) + " "
							+ AccountingUtil.getString("AllCustomerStatementsPrintGenerator.Statement");
				}
			};
		}

		protected String getFileName() {
			// The file name is the window title followed by the customer id.
			return AccountingUtil.getString("CustomerStatementUI.Title") + " " + statement.getCustomerId();
		}

		protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
			// The statement is fetched again at print time, so the PDF shows the server's data
			// then, not the rows loaded in the window.
			CustomerStatementResult result = AccountingServerActionManager.getInstance().getCustomerStatementByDate(
					statement.getCustomerId(), startDate, endDate, statement.getCurrency());
			// With no statement, a single notice is printed, so the document still gets a page.
			if (result == null) {
				addPhraseTableFromText(document, AccountingUtil.getString("AllCustomerStatementsPrintGenerator.NoStatement"),
						PrintConstant.TITLE_FONT);
				return;
			}
			// The same sections in the same order as the batch print: addresses, the account
			// activity title, the column header, balance forward, payments, invoices, aging, then
			// totals.
			addSoldToAndShipToInfo(document, result, endDate, statement.getCurrency());
			addPhraseTableFromText(document, AccountingUtil.getString("CutomerStatementTotalPrintGenertor.AccountActivity"),
					PrintConstant.TITLE_FONT);
			addTableHeader(document);
			addBalanceForward(document, result);
			addPaymentInfo(document, result);
			addTransactionInvoices(document, result);
			addArAging(document, result);
			addTotalInfo(document, result);
		}
	}
}
