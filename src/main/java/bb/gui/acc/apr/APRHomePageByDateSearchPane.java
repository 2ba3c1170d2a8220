/*
 * Home page search form for accounts payable requests that opens a paged result list. The
 * constructor pairs eight labels with eight inputs and pre-fills the APR number and the start
 * date. getSearchResultUI returns an anonymous APRListUI whose getters read those inputs by
 * position. It calls getAPRCount for the total and findAPR for each page, builds a header from the
 * filled criteria, shows per-currency totals and writes them to a spreadsheet.
 */
package bb.gui.acc.apr;

import bb.common.Constant;
import bb.common.TotalByDateResult;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.StringUtil;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.ClientUI;
import bb.gui.base.CurrencyComboBox;
import bb.gui.base.GeneralUtil;
import bb.gui.base.ListUIInfoPane;
import bb.gui.print.PrintJobSwingWorker;
import bb.gui.pur.PurchasingUtil;
import bb.gui.sales.SalesUtil;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.StatusTextField;
import bb.gui.swing.homepage.AbstractListUIInfoPane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JTextField;

import jxl.write.WritableSheet;

public class APRHomePageByDateSearchPane extends HomePageMultiRowSearchPane {
	public APRHomePageByDateSearchPane() {
		// The label and component arrays are matched by position, and the result UI's getValue
		// indices rely on that order. The status choices include "ALL". The from-date picker
		// starts at the first day of the current month. The APR number field (position 0, the cast
		// below) is pre-filled with the yearly "APR" search prefix.
		super(new String[] {
				AccountingUtil.getString("APRDetailUIGeneralPane.aprNumber"),
				AccountingUtil.getString("APRHomePageByDateSearchPane.VendorID"),
				PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.Buyer"), 
				AccountingUtil.getString("APRHomePageByDateSearchPane.Status"),
				GeneralUtil.getString("General.FromDateSemicolon"), 
				GeneralUtil.getString("General.ToDateSemicolon"),
				AccountingUtil.getString("APHomePageByDateSearchPane.VendorInvoiceNumber") ,
				AccountingUtil.getString("APRHomePageSearchReceiverWithoutPayable.Currency")},
				new JComponent[] {
				new JTextField(),
				new AddressBrowserPickPane(Constant.CVAddressType.VENDOR),
				new JTextField(), 
				new GeneralStatusComboBox(new String[] {
						"OPEN", "CLOSED", "CANCELLED", 
						"ALL" }),
				new JDatePicker(ClientUtil.getMonthFirstDay()), 
				new JDatePicker(),
				new JTextField(),
				new CurrencyComboBox()}, 
				AccountingUtil
						.getString("APRHomePageByAPRSearchPane.SearchPayable"));
		((JTextField) getInputComponent(0))
				.setText(ClientUtil.getSearchPrefixWithYear("APR"));

	}

	public ClientUI getSearchResultUI() {
		// Indices used by the getters: 0 APR number, 1 vendor, 2 buyer, 3 status, 4 from date, 5
		// to date, 6 vendor invoice number, 7 currency.
		APRListUI ui = new APRListUI(false) {
			public String getAPRNumber() {
				return (String) getValue(0);
			}

			public String getVendorId() {
				return (String) getValue(1);
			}

			public String getBuyer() {
				return (String) getValue(2);
			}

			public String getStatus() {
				return (String) getValue(3);
			}

			public Date getDateFrom() {
				return (Date) getValue(4);
			}

			public Date getDateTo() {
				return (Date) getValue(5);
			}

			// Currency and the extra-parameter map are private because only the two query methods
			// below use them.
			private String getCurrency() {
				return (String) getValue(7);
			}

			// The vendor invoice number is not a positional argument; it travels in a new map
			// under the key "VendorInvoiceNumber", built on each call.
			private Map getMoreParameters() {
				Map map = new HashMap();
				map.put("VendorInvoiceNumber", getValue(6));
				return map;
			}

			// The count uses the same criteria as queryFromServer, so the total matches the pages.
			// Note that getAPRCount takes the map before the dates, while findAPR takes it after
			// them.
			public int getTotalCount() throws ServerActionException {
				return AccountingServerActionManager.getInstance().getAPRCount(
						getAPRNumber(), getVendorId(), getBuyer(),
						getStatus(), getCurrency(), getMoreParameters(), getDateFrom(),
						getDateTo());
			}

			// firstIndex and length pass straight through, so the server returns only one page of
			// matches.
			public Collection queryFromServer(int firstIndex, int length)
					throws ServerActionException {
				return AccountingServerActionManager.getInstance()
						.findAPR(getAPRNumber(), getVendorId(), getBuyer(),
								getStatus(), getCurrency(), getDateFrom(),
								getDateTo(),  getMoreParameters(), firstIndex,
								length);
			}

			// The header starts with "APR" and appends "label value" for each non-null criterion
			// among the first six. For example, vendor V1 with status OPEN gives "APR <vendor
			// label> V1 <status label> <showing text for OPEN>". The vendor invoice number and
			// currency never appear in the header.
			public String getHeaderTitle() {
				String title = "APR";
				if (!ClientUtil.isNullObject(getAPRNumber())) {
					title += " " + AccountingUtil
					.getString("APRDetailUIGeneralPane.aprNumber") + " " + getAPRNumber();
				}
				if (!ClientUtil.isNullObject(getVendorId())) {
					title += " "
							+ AccountingUtil
							.getString("APRHomePageByDateSearchPane.VendorID") + " "
							+ getVendorId();
				}
				if (!ClientUtil.isNullObject(getBuyer())) {
					title += " "
							+ PurchasingUtil
									.getString("PurchaseOrderHomePageByDateSearchPane.Buyer")
							+ " " + getBuyer();
				}
				if (!ClientUtil.isNullObject(getStatus())) {
					title += " "
							+ AccountingUtil
									.getString("ARRHomePageByDateSearchPane.Status")
							+ " " + StatusTextField.getShowingText(getStatus());
				}
				if (!ClientUtil.isNullObject(getDateFrom())) {
					title += " "
							+ GeneralUtil.getString("General.FromDateSemicolon")
							+ " "
							+ ClientUtil
									.getDateLocalString(getDateFrom());
				}
				if (!ClientUtil.isNullObject(getDateTo())) {
					title += " "
							+ GeneralUtil.getString("General.ToDateSemicolon")
							+ " "
							+ ClientUtil.getDateLocalString(getDateTo());
				}
				return title;
			}
			// The five labels pair by position with the five result property names; "currency" is
			// passed as the final argument.
			public ListUIInfoPane getInfoPane() {
				return new AbstractListUIInfoPane(
						new String[] {
								PurchasingUtil.getString("PurchaseOrderByDateInfoPane.SubTotal"),
								SalesUtil.getString("QuoteByDateInfoPane.TotalDiscount"),
								PurchasingUtil.getString("PurchaseOrderByDateInfoPane.TotalTax"),
								PurchasingUtil.getString("PurchaseOrderByDateInfoPane.FreightTax"), 
								PurchasingUtil.getString("PurchaseOrderByDateInfoPane.GrandTotal") },
						new String[] { "SubTotal", "totalDiscount", "totalTax",
								"totalFreight", "grandTotal" }, "currency");
			}			
			  // Returning true makes the list show the info pane built above.
			  protected boolean hasInfoPane() {
			        return true;
			    }

			// Writes a header row of five labels in columns 2 to 6, then one row per
			// TotalByDateResult, and returns the next free row. For example, currentRow 10 with
			// two results puts headers on row 10 and data on rows 11 and 12, then returns 13.
			public int printTotalXLS(int currentRow, WritableSheet sheet, Object data,
					PrintJobSwingWorker worker) throws Exception {
	            Collection result = (Collection) data;
	            int i = 2;
	            worker.addXLSCell(StringUtil.removeLastColon(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.SubTotal")), currentRow, i, sheet);
	            i = i + 1;
	            worker.addXLSCell(StringUtil.removeLastColon(SalesUtil.getString("QuoteByDateInfoPane.TotalDiscount")), currentRow, i, sheet);
	            i = i + 1;
	            worker.addXLSCell(StringUtil.removeLastColon(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.TotalTax")), currentRow, i, sheet);
	            i = i + 1;
	            worker.addXLSCell(StringUtil.removeLastColon(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.FreightTax")), currentRow, i, sheet);
	            i = i + 1;
	            worker.addXLSCell(StringUtil.removeLastColon(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.GrandTotal")), currentRow, i, sheet);

	            currentRow = currentRow + 1;
	            // data must be a Collection of TotalByDateResult, since each element is cast.
	            for (Iterator it = result.iterator(); it.hasNext();) {
	                TotalByDateResult total = (TotalByDateResult) it.next();
	                i = 2;
	                worker.addXLSCell(total.getSubTotal(), currentRow, i, sheet);
	                i = i + 1;
	                worker.addXLSCell(total.getTotalDiscount(), currentRow, i,
	                        sheet);
	                i = i + 1;
	                worker.addXLSCell(total.getTotalTax(), currentRow, i, sheet);
	                i = i + 1;
	                worker.addXLSCell(total.getTotalFreight(), currentRow, i,
	                        sheet);
	                i = i + 1;
	                 // Only the grand total column is written as text: the currency code followed
	                 // by the two-digit formatted amount. The other four columns receive the raw
	                 // values.
	                 worker.addXLSCell(total.getCurrency()+" "+ClientUtil.getNumberStringWithTwoDigits(total.getGrandTotal()), currentRow, i, sheet);

	                i = i + 1;
	                currentRow = currentRow + 1;
	            }
	            return currentRow;			}
		
		};
		return ui;
	}
}
