/*
 * Searches a customer's invoices between two dates and adds a Print All button that prints every
 * listed invoice into one document. The result list reads the customer and both dates from the
 * pane's inputs each time it counts or pages. Count and page calls get the same arguments. Print
 * All collects the invoice numbers from the rows held by the table model and asks for print
 * settings in a dialog. Only after the user confirms does it start the document generator, on a
 * new thread.
 */
package bb.gui.acc.ar;

import bb.common.AccountsReceivableInfoVO;
import bb.common.Constant;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.ClientUI;
import bb.gui.base.GeneralUtil;
import bb.gui.base.ListUIOperationButton;
import bb.gui.print.PrintDetailSettingUI;
import bb.gui.print.TemplateGenerator;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import javax.swing.JComponent;

/**
 * The invoices of a customer within a date range; Print All prints them into one document, one
 * invoice after the other. Input index order: 0 customer, 1 from, 2 to.
 */
public class ARHomePagePrintARByIDSearchPane extends HomePageMultiRowSearchPane {

	public ARHomePagePrintARByIDSearchPane() {
		super(new String[] { AccountingUtil.getString("ARHomePageByDateSearchPane.CustomerID"),
				GeneralUtil.getString("General.FromDateSemicolon"), GeneralUtil.getString("General.ToDateSemicolon") },
				new JComponent[] { new AddressBrowserPickPane(Constant.CVAddressType.CUSTOMER), new JDatePicker(ClientUtil.getMonthFirstDay()),
						new JDatePicker() },
				AccountingUtil.getString("ARHomePagePrintARByIDSearchPane.PrintInvoices"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		final ARInvoiceListUI ui = new ARInvoiceListUI(false) {
			// These readers call getValue on every use rather than caching, so each count and page
			// query sends whatever the inputs hold at that moment.
			private String getCustomerId() {
				return (String) getValue(0);
			}

			private Date getFromDate() {
				return (Date) getValue(1);
			}

			private Date getToDate() {
				return (Date) getValue(2);
			}

			public int getTotalCount() throws ServerActionException {
				// Takes the same arguments as the page query below, including the fixed "ALL", so
				// the total matches the rows that paging can reach.
				return AccountingServerActionManager.getInstance().getARsCountByDate(getCustomerId(), false, false, getFromDate(), getToDate(),
						"ALL");
			}

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return AccountingServerActionManager.getInstance().findARsByDate(getCustomerId(), false, false, getFromDate(), getToDate(),
						"ALL", firstIndex, length);
			}

			public String getHeaderTitle() {
				return AccountingUtil.getString("ARHomePagePrintARByIDSearchPane.PrintInvoices") + " "
						+ (getCustomerId() == null ? "" : getCustomerId());
			}
		};
		ListUIOperationButton btnPrint = new ListUIOperationButton(AccountingUtil.getString("ARHomePagePrintARByIDSearchPane.PrintAll"));
		btnPrint.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				List<String> numbers = new ArrayList<String>();
				// Each raw row is a Vector whose last element is the invoice's value object, so
				// the invoice number is read from there, in table order.
				for (Object o : ui.getTable().getTableModel().getRawData()) {
					Vector row = (Vector) o;
					numbers.add(((AccountsReceivableInfoVO) row.get(row.size() - 1)).getInvoiceNumber());
				}
				print(ui, numbers);
			}
		});
		ui.getOperationPane().addRelationButton(btnPrint);
		ui.setTitle(AccountingUtil.getString("ARHomePagePrintARByIDSearchPane.PrintInvoices"));
		return ui;
	}

	/**
	 * Asks for the print settings and prints the invoices of the numbers given.
	 */
	private static void print(final ARInvoiceListUI ui, List<String> numbers) {
		// With no rows there is nothing to print, so the user gets the no-data message and no
		// settings dialog opens.
		if (numbers.isEmpty()) {
			CommonUI.showNoData(ui);
			return;
		}
		final ARInvoicePrintSettingPane settingPane = new ARInvoicePrintSettingPane(numbers);
		PrintDetailSettingUI settingUI = new PrintDetailSettingUI(ui, true);
		settingUI.setPrintSettingPane(settingPane);
		settingUI.setVisible(true);
		if (!settingUI.isPrintButtonClicked()) {
			return;
		}
		final TemplateGenerator generator = new ARHomePagePrintPOByVendorIDPrintGenerator(settingPane);
		// Generation runs on its own thread so the Swing event thread that handled the button
		// click is not held while the document is built.
		new Thread() {
			public void run() {
				generator.generate(ui);
			}
		}.start();
	}
}
