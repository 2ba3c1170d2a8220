/*
 * Builds a quote item search form and turns its filled-in values into a paged quote item list with
 * a totals pane and totals printing. The label array and the component array in the constructor
 * are parallel, and each reader in the list UI calls getValue with the same index as that
 * component, so reordering either array means renumbering every getValue call and the status
 * default. The row query, the row count and the totals query all send the same argument set to
 * SalesServerActionManager, so the listed rows, the count and the totals match the same criteria.
 * Totals are shown in an info pane, reserve space in the printed page margin and are written to
 * Excel below the rows.
 */
package bb.gui.sales.quote;

import bb.common.PartPK;
import bb.common.TotalByDateResult;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.StringUtil;
import bb.gui.base.ClientUI;
import bb.gui.base.CurrencyComboBox;
import bb.gui.base.ListUIInfoPane;
import bb.gui.eng.part.PartTypeWithAllComboBox;
import bb.gui.print.PrintJobSwingWorker;
import bb.gui.print.PrintPageEvents;
import bb.gui.pur.PurchasingUtil;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.PermissionPanel;
import bb.gui.swing.SalesmanPickerPane;
import bb.gui.swing.homepage.AbstractListUIInfoPane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

import jxl.write.WritableSheet;

/**
 * Date-range quote search pane whose only output is the list UI built in getSearchResultUI.
 */
public class QuoteHomePageByDateSearchPane extends HomePageMultiRowSearchPane
{
    public QuoteHomePageByDateSearchPane()
    {
        // Label n names component n; the From date starts at the first day of the current month,
        // and after construction the status combo at index 11 is set to OPEN, so a fresh form
        // lists open quotes from this month.
        super(new String[]
                {
                    SalesUtil.getString("QuoteHomePageByDateSearchPane.From"),
                    SalesUtil.getString("QuoteHomePageByDateSearchPane.To"),
                    SalesUtil.getString("QuoteHomePageByDateSearchPane.QT"),
                    SalesUtil.getString("QuoteHomePageByDateSearchPane.CustomerRFQ"),
                    SalesUtil.getString("QuoteHomePageByDateSearchPane.PartNumber"),
                    SalesUtil.getString("QuoteHomePageByPNSearchPane.Type"),
                    SalesUtil.getString("QuoteHomePageByDateSearchPane.CustomerID"),
                    SalesUtil.getString("SalesOrderHomePageByDateSearchPane.IncludeID"),
                    SalesUtil.getString("SalesOrderHomePageByDateSearchPane.ExcludeID"),
                    SalesUtil.getString("QuoteHomePageByDateSearchPane.Salesman"),
                    SalesUtil.getString("QuoteHomePageByDateSearchPane.ContactPerson"),
                    SalesUtil.getString("QuoteHomePageByDateSearchPane.Status"),
                    SalesUtil.getString("QuoteHomePageByDateSearchPane.Currency")
                },
                new JComponent[]
                {
                    new JDatePicker(ClientUtil.getMonthFirstDay()),
                    new JDatePicker(),
                    new JTextField(),
                    new JTextField(),
                    new PartNumberBrowsePane(),
                    new PartTypeWithAllComboBox(),
                    new AddressBrowserPickPane(),
                    new AddressBrowserPickPane(true),
                    new AddressBrowserPickPane(true),
                    new SalesmanPickerPane(),
                    new JTextField(),
                    new GeneralStatusComboBox(new String[] {"OPEN", "NOT REVIEWED", "CLOSED", "ALL" }),
                    new CurrencyComboBox()
                },
                SalesUtil.getString("QuoteHomePageByDateSearchPane.2SearchQTbyQTDate"));

        ((JComboBox) getInputComponent(11)).setSelectedItem("OPEN");
    }

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException
    {
        // Anonymous list UI that reads every criterion from the form whenever the list queries,
        // counts, titles or prints, so the latest form values apply on each call.
        QuoteItemListUI ui = new QuoteItemListUI()
        {
            {
                // The quick search pane is removed so that only the form criteria filter this
                // list.
                getOperationPane().deleteQuickSearchPane();
            }

            // Each reader below casts the raw form value at its index; a component returning
            // another type throws ClassCastException at query time.
            private Date getFromDate()
            {
                return (Date) getValue(0);
            }

            private Date getToDate()
            {
                return (Date) getValue(1);
            }

            private String getQtNumber()
            {
                return (String) getValue(2);
            }

            private String getCustomerRFQNumber()
            {
                return (String) getValue(3);
            }

            private PartPK getPartPk()
            {
                // Part number and part type come from two separate inputs (indexes 4 and 5) and
                // are combined into a new PartPK on every call.
                return new PartPK((String) getValue(4), (String) getValue(5));
            }

            private String getCustomerID()
            {
                return (String) getValue(6);
            }

            // Joins the selected include IDs with commas, e.g. {"C1","C2","C3"} gives "C1,C2,C3";
            // a null or empty array gives "". While the joined text is still empty, the next item
            // replaces it, so an empty first element leaves no leading comma.
            private String getIncludeIDs()
            {
                String[] includeIDs = (String[]) getValue(7);
                String includeID = "";

                if (includeIDs == null || includeIDs.length == 0)
                {
                    return "";
                }
                else
                {
                    for (String item : includeIDs)
                    {
                        if (includeID.isEmpty())
                        {
                            includeID = item;
                        }
                        else
                        {
                            includeID = includeID + "," + item;
                        }
                    }
                }

                return includeID;
            }

            // Same joining as getIncludeIDs for the exclude list, e.g. {"V7","V9"} gives "V7,V9"
            // and null gives "".
            private String getExcludeIDs()
            {
                String[] excludeIDs = (String[]) getValue(8);
                String excludeID = "";

                if (excludeIDs == null || excludeIDs.length == 0)
                {
                    return "";
                }
                else
                {
                    for (String item : excludeIDs)
                    {
                        if (excludeID.isEmpty())
                        {
                            excludeID = item;
                        }
                        else
                        {
                            excludeID = excludeID + "," + item;
                        }
                    }
                }

                return excludeID;
            }

            private String getSalesman()
            {
                return (String) getValue(9);
            }

            private String getContactPerson()
            {
                return (String) getValue(10);
            }

            private String getStatus()
            {
                return (String) getValue(11);
            }

            private String getCurrency()
            {
                return (String) getValue(12);
            }
            
            // The contact person is sent only through this map under the key "ContactPerson", not
            // as a positional argument; a new map is built on each call.
            private Map getMoreParameters()
            {
                Map moreParameters = new HashMap();
                moreParameters.put("ContactPerson", getContactPerson());
                return moreParameters;
            }

            // Maps a status code to its localized label by case-insensitive match; ALL or any
            // unknown code yields null, and a null argument would throw, so callers check for null
            // and ALL first.
            private String getStatus(String status)
            {
                if (status.equalsIgnoreCase("OPEN"))
                {
                    return SalesUtil.getString("QuoteHomePageByDateSearchPane.StatusOpen");
                }
                else if (status.equalsIgnoreCase("NOT REVIEWED"))
                {
                    return SalesUtil.getString("QuoteHomePageByDateSearchPane.StatusNotReviewed");
                }
                else if (status.equalsIgnoreCase("CLOSED"))
                {
                    return SalesUtil.getString("QuoteHomePageByDateSearchPane.StatusClosed");
                }

                return null;
            }

            // Fetches one page of rows starting at firstIndex with at most maxLength items; the
            // argument order must match findQuoteItemByDate exactly.
            @Override
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException
            {
                return SalesServerActionManager.getInstance().findQuoteItemByDate(getPartPk(), getQtNumber(), getCustomerRFQNumber(), getCustomerID(),
                          getIncludeIDs(), getExcludeIDs(), getSalesman(), getFromDate(), getToDate(), getStatus(), getCurrency(), getMoreParameters(), firstIndex, maxLength);
            }

            // Uses the same criteria as queryFromServer without paging, so the count agrees with
            // the rows that can be paged through.
            @Override
            public int getTotalCount() throws ServerActionException
            {
                return SalesServerActionManager.getInstance().getQuoteItemCountByDate(getPartPk(), getQtNumber(), getCustomerRFQNumber(), getCustomerID(),
                          getIncludeIDs(), getExcludeIDs(), getSalesman(), getFromDate(), getToDate(), getStatus(), getCurrency(), getMoreParameters());
            }

            // Appends a localized label and value for each criterion that is set, in a fixed
            // order. Customer RFQ, contact person and currency never appear. For example, quote
            // Q100 with status OPEN yields the QuoteItems text, then the Quote text and "Q100",
            // then the From date (set by default), then the Status text and the open-status label.
            @Override
            public String getHeaderTitle()
            {
                String title = SalesUtil.getString("QuoteHomePageByDateSearchPane.QuoteItems");

                if (!ClientUtil.isNullObject(getQtNumber()))
                {
                    title = title + " " + SalesUtil.getString("QuoteHomePageByDateSearchPane.Quote") + " " + getQtNumber();
                }

                if (!ClientUtil.isNullObject(getPartPk().getPartNumber()))
                {
                    title = title + " " + SalesUtil.getString("QuoteHomePageByDateSearchPane.Part") + " " + getPartPk().getPartNumber();
                }

                if (!ClientUtil.isNullObject(getCustomerID()))
                {
                    title = title + " " + SalesUtil.getString("QuoteHomePageByDateSearchPane.CustID") + " " + getCustomerID();
                }

                if (!ClientUtil.isNullObject(getIncludeIDs()))
                {
                    title = title + " " + SalesUtil.getString("QuoteHomePageByDateSearchPane.Include") + " " + getIncludeIDs();
                }

                if (!ClientUtil.isNullObject(getExcludeIDs()))
                {
                    title = title + " " + SalesUtil.getString("QuoteHomePageByDateSearchPane.Exclude") + " " + getExcludeIDs();
                }

                if (!ClientUtil.isNullObject(getSalesman()))
                {
                    title = title + " " + SalesUtil.getString("QuoteHomePageByDateSearchPane.Salesman") + " " + getSalesman();
                }

                if (!ClientUtil.isNullObject(getFromDate()))
                {
                    title = title + " " + SalesUtil.getString("QuoteHomePageByDateSearchPane.From") + " "
                                  + ClientUtil.getDateLocalString(getFromDate());
                }

                if (!ClientUtil.isNullObject(getToDate()))
                {
                    title = title + " " + SalesUtil.getString("QuoteHomePageByDateSearchPane.To") + " "
                                  + ClientUtil.getDateLocalString(getToDate());
                }

                // Status ALL is left out of the title because getStatus(String) has no label for
                // it.
                if (!ClientUtil.isNullObject(getStatus()))
                {
                    if (!"ALL".equals(getStatus()))
                    {
                        title = title + " " + SalesUtil.getString("QuoteHomePageByDateSearchPane.Status") + " " + getStatus(getStatus());
                    }
                }

                return title;
            }

            // Builds the totals pane from four labels paired by position with four result keys;
            // "currency" is passed as a separate argument.
            @Override
            public ListUIInfoPane getInfoPane()
            {
                return new AbstractListUIInfoPane(new String[]
                        {
                            PurchasingUtil.getString("PurchaseOrderByDateInfoPane.SubTotal"),
                            SalesUtil.getString("QuoteByDateInfoPane.TotalDiscount"),
                            PurchasingUtil.getString("PurchaseOrderByDateInfoPane.TotalTax"),
                            PurchasingUtil.getString("PurchaseOrderByDateInfoPane.GrandTotal")
                        },
                        new String[]
                        {
                            "subTotal@p",
                            "totalDiscount@p",
                            "totalTax@p",
                            "grandTotal@p"
                        }, "currency");
            }

            // Requests the totals for the same criteria and argument order as the row query, so
            // the totals cover exactly the listed rows.
            @Override
            public Object getInfoPaneData() throws ServerActionException
            {
                return SalesServerActionManager.getInstance().findQuoteTotalByDateResults(getPartPk(), getQtNumber(), getCustomerRFQNumber(), getCustomerID(),
                getIncludeIDs(), getExcludeIDs(), getSalesman(), getFromDate(), getToDate(), getStatus(), getCurrency(), getMoreParameters());
            }

            @Override
            protected boolean hasInfoPane()
            {
                return true;
            }

            @Override
            public PrintPageEvents getPageEvent() throws Exception
            {
                // The printed page event gets the same header title that is shown on screen.
                return new QuoteByDateTotalsPageEvent(this, getHeaderTitle(), true);
            }

            // Reserves 12 units for each totals row plus one more, then adds 4. For example, 2
            // totals rows give 12 * 3 + 4 = 40 above the base margin, and no totals rows give only
            // 4.
            @Override
            public int getTopMargin()
            {
                int row = ((Collection)getPrintTotalData()).size();
                int move = 0;
                if(row != 0)
                    move = move + 12 * (row + 1);
                return super.getTopMargin() + move + 4;
                
            }

            // Writes a header row and then one row per TotalByDateResult. Subtotal fills merged
            // columns 2–3, discount goes in column 4, tax in column 5 and grand total in column 6.
            // Returns the next free row, e.g. a start at row 10 with 2 totals writes rows 10–12
            // and returns 13.
            @Override
            public int printTotalXLS(int currentRow, WritableSheet sheet, Object data, PrintJobSwingWorker worker) throws Exception
            {
                Collection result = (Collection)data;
                int i = 2;
                sheet.mergeCells(i, currentRow, i + 1, currentRow);
                // Trailing colons are removed from the pane labels so that spreadsheet headers
                // read as plain titles.
                worker.addXLSCell(StringUtil.removeLastColon(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.SubTotal")), currentRow, i, sheet);
                i += 2;
                worker.addXLSCell(StringUtil.removeLastColon(SalesUtil.getString("QuoteByDateInfoPane.TotalDiscount")), currentRow, i, sheet);
                i++;
                worker.addXLSCell(StringUtil.removeLastColon(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.TotalTax")), currentRow, i, sheet);
                i++;
                worker.addXLSCell(StringUtil.removeLastColon(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.GrandTotal")), currentRow, i, sheet);

                currentRow++;

                Iterator it = result.iterator();
                while(it.hasNext())
                {
                    // Each element must be a TotalByDateResult; its amounts are formatted through
                    // PermissionPanel.getPrice.
                    TotalByDateResult total = (TotalByDateResult)it.next();
                    i = 2;
                    sheet.mergeCells(i, currentRow, i + 1, currentRow);
                    worker.addXLSCell(PermissionPanel.getPrice(total.getSubTotal().toString()), currentRow, i, sheet);
                    i += 2;
                    worker.addXLSCell(PermissionPanel.getPrice(total.getTotalDiscount().toString()), currentRow, i, sheet);
                    i++;
                    worker.addXLSCell(PermissionPanel.getPrice(total.getTotalTax().toString()), currentRow, i, sheet);
                    i++;
                    // Only the grand total gets the currency prefix and two-digit formatting; the
                    // other amounts use their toString value.
                    worker.addXLSCell(total.getCurrency() + " " + PermissionPanel.getPrice(ClientUtil.getNumberStringWithTwoDigits(total.getGrandTotal())), currentRow, i, sheet);
                    i++;
                    currentRow++;
                }

                return currentRow;
            }
        };

        return ui;
    }
}
