/*
 * Provides a home-page search for receivable payments filtered by date type, a date range,
 * payment, customer and debit and credit accounts. getSearchResultUI builds a list window whose
 * private getters read those inputs by position, so their indexes must match the constructor's
 * arrays. The total count, the paged query, the totals info pane and the header title all use the
 * same filter values, plus a map that carries the date type. The list also writes per-currency
 * subtotals into the spreadsheet export and enlarges the print top margin to make room for them.
 */
package bb.gui.acc.arcashier;

import bb.common.ARPaymentRunListResult;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.StringUtil;
import bb.gui.acc.AccountingUtil;
import bb.gui.acc.ar.ARCashierPaymentRunListUIInfoPane;
import bb.gui.base.ClientUI;
import bb.gui.base.ListUIInfoPane;
import bb.gui.print.PrintJobSwingWorker;
import bb.gui.print.PrintPageEvents;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.AccountPickPane;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.awt.Component;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JTextField;

import jxl.write.WritableSheet;

public class ARCashierHomePageSearchPaymentByDatePane extends HomePageMultiRowSearchPane {
    public ARCashierHomePageSearchPaymentByDatePane() {
        // The label and component arrays are parallel, and getValue(i) in the result window relies
        // on this order: 0 date type, 1 from, 2 to, 3 payment, 4 customer, 5 debit account, 6
        // credit account.
        super(new String[] {
        		AccountingUtil.getString("ARCashierHomePageSearchPaymentByDatePane.DateType"),
				AccountingUtil.getString("ARCashierHomePageSearchPaymentByDatePane.From"),
                AccountingUtil.getString("ARCashierHomePageSearchPaymentByDatePane.To"),
                AccountingUtil.getString("ARCashierHomePageSearchPaymentByDatePane.Payment"),
                AccountingUtil.getString("ARCashierHomePageSearchPaymentByDatePane.CustomerID"),
                AccountingUtil.getString("ARCashierHomePageSearchPaymentByDatePane.DebitAccount"),
                AccountingUtil.getString("ARCashierHomePageSearchPaymentByDatePane.CreditAccount")},
                new JComponent[]{
        		new DateTypeComboBox(),
				new JDatePicker(ClientUtil.getMonthFirstDay()),
                        new JDatePicker(), new JTextField(),
                        new AddressBrowserPickPane(),
                        new AccountPickPane(),
                        new AccountPickPane()},
                AccountingUtil.getString("ARCashierHomePageSearchPaymentByDatePane.2SearchPayment"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        ARCashierPaymentRunListUI ui = new ARCashierPaymentRunListUI() {
            {
                // Instance initializer of the anonymous list window: the quick search is removed
                // because the filters come from this pane.
                getOperationPane().deleteQuickSearchPane();
            }

            private String getDateType() {
				return (String) getValue(0);
			}

			private Date getFromDate() {
                return (Date) getValue(1);
            }

            private Date getToDate() {
                return (Date) getValue(2);
            }

            private String getPayment() {
                return (String) getValue(3);
            }

            private String getCustomerID() {
                return (String) getValue(4);
            }

            private String getDebitAccount() {
                return (String) getValue(5);
            }

            private String getCreditAccount() {
                return (String) getValue(6);
            }
            
            // The date type is not one of the positional server arguments, so it travels in a map
            // under the key "DATETYPE".
            private Map getmoreParameters() {
            	Map map = new HashMap();
            	map.put("DATETYPE", getDateType());
            	return map;
            }

            // Supplies the row count for paging; it must use the same filters as queryFromServer
            // so the pages add up to this total.
            public int getTotalCount() throws ServerActionException {
                return AccountingServerActionManager.getInstance().getArPaymentCountByDate(getFromDate(), getToDate(), getPayment(), getCustomerID(), getDebitAccount(), getCreditAccount(),getmoreParameters());
            }

            // Fetches one page of length rows starting at firstIndex, with the same filters as the
            // count.
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return AccountingServerActionManager.getInstance().findArPaymentByDate(getFromDate(), getToDate(), getPayment(), getCustomerID(), getDebitAccount(), getCreditAccount(),getmoreParameters(), firstIndex, length);
            }

			protected boolean hasInfoPane() {
				return true;
			}
			
			public ListUIInfoPane getInfoPane() {
				return new ARCashierPaymentRunListUIInfoPane();
			}
			
			public Object getInfoPaneData() throws ServerActionException {
				return AccountingServerActionManager.getInstance().getArPaymentByDateTotal(getFromDate(), getToDate(), getPayment(), getCustomerID(), getDebitAccount(), getCreditAccount(), getmoreParameters());
			}

			public PrintPageEvents getPageEvent() throws Exception {
				return new ARPaymentByDateTotalsPageEvent(this, getHeaderTitle(), true);
			}

			// Writes a header row with labels in columns 2 and 4, then one row per currency total,
			// and returns the next free row; for two totals starting at row 10, the header goes in
			// row 10, the totals in rows 11 and 12, and 13 is returned.
			public int printTotalXLS(int currentRow, WritableSheet sheet, Object data,
					PrintJobSwingWorker worker)
					throws Exception {
				Collection collection = (Collection) data;
				int alignX = 2;
				worker.addXLSCell(StringUtil.removeLastColon(AccountingUtil.getString("ARPaymentRunListResult.Currency")), currentRow, alignX, sheet);
				alignX += 2;
				worker.addXLSCell(StringUtil.removeLastColon(AccountingUtil.getString("ARCashierPaymentRunListUIInfoPane.SubTotal")), currentRow, alignX, sheet);
				currentRow++;
				for (Iterator it = collection.iterator(); it.hasNext();) {
					ARPaymentRunListResult total = (ARPaymentRunListResult) it.next();
					alignX = 2;
					worker.addXLSCell(total.getCurrency(), currentRow, alignX, sheet);
					alignX += 2;
					worker.addXLSCell(total.getAmount(), currentRow, alignX, sheet);
					currentRow++;
				}
				return currentRow;
			}

			// Reserves 12 units for the label line and 12 for each total, plus 4; three totals
			// give 12 × 4 + 4 = 52 added to the base margin, and none gives only 4.
			public int getTopMargin() {
				Collection col = (Collection) getPrintTotalData();
				int row = col.size();
				int move = 0;
				if (row != 0) {
					move += 12 * (row + 1);// label + value
				}
				return super.getTopMargin() + move + 4;
			}
			
            // Appends each filter that is set, with its label, so the printed header shows only
            // the criteria actually used.
            public String getHeaderTitle() {
                String title = AccountingUtil.getString("ARCashierHomePageSearchPaymentByDatePane.SearchARPaymentRun");
                if (!ClientUtil.isNullObject(getFromDate())) {
                    title += " " + AccountingUtil.getString("ARCashierHomePageSearchPaymentByDatePane.From") + " " + ClientUtil.getDateLocalString(getFromDate());
                }
                if (!ClientUtil.isNullObject(getToDate())) {
                    title += " " + AccountingUtil.getString("ARCashierHomePageSearchPaymentByDatePane.To") + " " + ClientUtil.getDateLocalString(getToDate());
                }
                if (!ClientUtil.isNullObject(getPayment())) {
                    title += " " + AccountingUtil.getString("ARCashierHomePageSearchPaymentByDatePane.Payment") + " " + getPayment();
                }
                if (!ClientUtil.isNullObject(getCustomerID())) {
                    title += " " + AccountingUtil.getString("ARCashierHomePageSearchPaymentByDatePane.CustomerID") + " " + getCustomerID();
                }
                if (!ClientUtil.isNullObject(getDebitAccount())) {
                    title += " " + AccountingUtil.getString("ARCashierHomePageSearchPaymentByDatePane.DebitAccount") + " " + getDebitAccount();
                }
                if (!ClientUtil.isNullObject(getCreditAccount())) {
                    title += " " + AccountingUtil.getString("ARCashierHomePageSearchPaymentByDatePane.CreditAccount") + " " + getCreditAccount();
                }
                return title;
            }
        };
        return ui;
    }
    
    /**
     * The items are fixed keys and the renderer shows text looked up under "DateTypeComboBox."
     * plus the key, so the selected value read as getValue(0) is the key, not the displayed text.
     */
    public static class DateTypeComboBox extends JComboBox {
    	public DateTypeComboBox() {
			super(new String[] {"DUEDATE" ,"ARPaymentRunDate","TransactionDate"});
			setRenderer(new DefaultListCellRenderer() {
				public Component getListCellRendererComponent(JList list, Object value, int index,
						boolean isSelected, boolean cellHasFocus) {
					super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
					setText(AccountingUtil.getString("DateTypeComboBox." + value.toString()));
					return this;
				}
			});
    	}
    }
}
