/*
 * Builds a sales-order search form of twenty labeled inputs, optionally prefilled, and turns it
 * into a result list that reads those inputs back by position. getSearchResultUI returns an
 * anonymous SalesOrderItemListUI whose private getters read the input at each index and convert it
 * into a filter argument. The same ordered filter list goes to SalesServerActionManager three
 * times: for one page of items, for the total count, and for the totals shown in the info pane.
 * Those totals also feed the printed output. A PDF page event draws them in a table above each
 * page's content, getTopMargin reserves room for that table, and printTotalXLS writes them into a
 * spreadsheet. Every getter depends on the index order of the components passed to super.
 */
package bb.gui.sales.so;

import bb.common.BB2Util;
import bb.common.TotalByDateResult;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.StringUtil;
import bb.gui.base.ClientUI;
import bb.gui.base.CurrencyComboBox;
import bb.gui.base.GeneralUtil;
import bb.gui.base.ListUIInfoPane;
import bb.gui.base.ProjectComboBox;
import bb.gui.eng.part.PartTypeWithAllComboBox;
import bb.gui.print.PrintConstant;
import bb.gui.print.PrintJobSwingWorker;
import bb.gui.print.PrintPageEvents;
import bb.gui.print.TemplateGenerator;
import bb.gui.pur.PurchasingUtil;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.CompanyUnitAccountPickPane;
import bb.gui.swing.DateTypeComboBox;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.PermissionPanel;
import bb.gui.swing.SalesmanPickerPane;
import bb.gui.swing.homepage.AbstractListUIInfoPane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

import jxl.write.WritableSheet;

public class SalesOrderHomePageByDateAndHoldSearchPane extends HomePageMultiRowSearchPane
{
    
    /**
     * Handed to SalesOrderItemListUI when getSearchResultUI builds the result list. It is set only
     * by the constructor and is false unless isChart is true.
     */
    private boolean needChart = false;

    /**
     * Delegates with every argument null and isChart false, so every input keeps the default built
     * into the component list, such as the from-date picker starting at
     * ClientUtil.getMonthFirstDay().
     */
    public SalesOrderHomePageByDateAndHoldSearchPane()
    {
        this(null, null, null, null, false, null, null);
    }

    /**
     * Each argument preselects one input after super has built the form. A null date, or a string
     * that BB2Util.isNotEmptyString rejects, leaves that input at its default.
     */
    public SalesOrderHomePageByDateAndHoldSearchPane(String dateType,
        Date beginDate, Date endDate, String state, boolean isChart, String productCode, String customerID)
    {
        // Labels and components are paired by position, and the getters below read values by the
        // same positions: 0 date type, 1 and 2 from and to dates, 3 part number, 4 part type, 5
        // and 6 include and exclude pickers, 7 state text, 8 salesman, 9 project, 10 status, 11
        // currency, 12 product code, 13 commodity code, 14 sales code, 15 company unit and
        // account, 16 hold checkbox, 17 incoterm port, 18 item comments, 19 ship via. Inserting or
        // moving an entry shifts every later index.
        super(new String[]{
            SalesUtil.getString("SalesOrderHomePageByDateSearchPane.DateType"),
            GeneralUtil.getString("General.FromDateSemicolon"),
            GeneralUtil.getString("General.ToDateSemicolon"),
            SalesUtil
                .getString("SalesOrderHomePageByDateSearchPane.PartNumber"),
            SalesUtil
                .getString("SalesOrderHomePageByDateSearchPane.PartType"),
            SalesUtil
                .getString("SalesOrderHomePageByDateSearchPane.IncludeID"),
            SalesUtil
                .getString("SalesOrderHomePageByDateSearchPane.ExcludeID"),
            SalesUtil
                .getString("SalesOrderHomePageByDateSearchPane.State"),
            SalesUtil
                .getString("SalesOrderHomePageByDateSearchPane.Salesman"),
            SalesUtil
                .getString("SalesOrderHomePageByDateSearchPane.ProjectName"),
            SalesUtil
                .getString("SalesOrderHomePageByDateSearchPane.Status"),
            SalesUtil
                .getString("SalesOrderHomePageByDateSearchPane.Currency"),
            SalesUtil.getString("SalesOrderHomePageByDateSearchPane.ProductCode"),
            SalesUtil.getString("SalesOrderHomePageByDateSearchPane.CommodityCode"),
            SalesUtil.getString("SalesOrderHomePageByDateSearchPane.SalesCode"),
            SalesUtil.getString("SalesOrderHomePageByDateSearchPane.ACCT"),
            SalesUtil.getString("SalesOrderHomePageByDateSearchPane.hold"),
            SalesUtil.getString("SalesOrderUIGeneralPane.IncotermPlacePort"),
            SalesUtil.getString("SalesOrderItemListResult.ItemComments"),
            SalesUtil.getString("SalesOrderHomePageOpenByCustomerIDByShipViaSearchPane.ShipVia")
        },
            new JComponent[]{
            new DateTypeComboBox(new String[] {"SHIP DATE",
            "SO DATE", "ARRIVAL DATE", "ORIGINAL SHIP DATE"}),
            new JDatePicker(ClientUtil.getMonthFirstDay()),
            new JDatePicker(),
            new PartNumberBrowsePane(),
            new PartTypeWithAllComboBox(),
            new AddressBrowserPickPane(true),
            new AddressBrowserPickPane(true),
            new JTextField(),
            new SalesmanPickerPane(),
            new ProjectComboBox(),
            new GeneralStatusComboBox(new String[]{"OPEN", "NOT REVIEWED",
            "CLOSED", "ALL"}),
            new CurrencyComboBox(),
            new JTextField(),
            new JTextField(),
            new JTextField(),
            new CompanyUnitAccountPickPane(),
            new JCheckBox(),
            new JTextField(),
            new JTextField(),
            new JTextField()        },
            SalesUtil
                .getString("SalesOrderHomePageByDateSearchPane.2SearchSObyDate"));
        // Prefilling has to happen after the super call, because getInputComponent looks up the
        // components that super received. The cast assumes index 0 still holds a DateTypeComboBox.
        if(BB2Util.isNotEmptyString(dateType))
        {
                ((DateTypeComboBox) getInputComponent(0))
            .setSelectedItem(dateType);                
        }
        if(beginDate != null)
        {
            ((JDatePicker) getInputComponent(1))
                .setSelectedDate(beginDate);                
        }
        if(endDate != null)
        {
            ((JDatePicker) getInputComponent(2))
                .setSelectedDate(endDate);                
        }
        // The state argument selects an item in the status combo box at index 10, not in the state
        // text field at index 7.
        if(BB2Util.isNotEmptyString(state))
        {
            ((GeneralStatusComboBox) getInputComponent(10))
                .setSelectedItem(state);
        }
        // A product code fills the plain text field at index 12.
        if(BB2Util.isNotEmptyString(productCode))
        {
            ((JTextField) getInputComponent(12)).setText(productCode);
        }
        // The customer ID is written as text into the include picker at index 5, so it arrives
        // later through getIncludeID.
        if(BB2Util.isNotEmptyString(customerID))
        {
            ((AddressBrowserPickPane) getInputComponent(5)).setText(customerID);
        }
        // Stored last. The list only reads it when getSearchResultUI runs, which happens after
        // construction.
        this.needChart = isChart;
    }

    /**
     * Creates a new list UI on each call. The list's query, count, totals and print methods all
     * rebuild their filters from the current input values through the private getters.
     */
    public ClientUI getSearchResultUI() throws ServerActionException
    {
        // None of the getters cache anything. Each one calls getValue every time it is used, so a
        // count and a later page query each read the inputs separately.
        SalesOrderItemListUI ui = new SalesOrderItemListUI(false, needChart)
        {
            // Like most of the getters below, this casts the raw value at one index to the type
            // the server calls take. If a component at that index is swapped for a different kind,
            // the cast fails at query time rather than at construction.
            private String getDateType()
            {
                return (String) getValue(0);
            }

            private Date getFromDate()
            {
                return (Date) getValue(1);
            }

            private Date getToDate()
            {
                return (Date) getValue(2);
            }

            private String getPartNumber()
            {
                return (String) getValue(3);
            }

            private String getPartType()
            {
                return (String) getValue(4);
            }

            private String getIncludeID()
            {
                // The include picker yields an array of IDs. A null or zero-length array becomes
                // an empty string, so the server call receives "" instead of null.
                String[] ids = (String[]) getValue(5);
                if(ids == null || ids.length == 0)
                {
                    return "";
                }
                // Joins the IDs with commas and no trailing comma. For {"A","B","C"}, the loop
                // appends A, then a comma, then B, then a comma, then C, giving "A,B,C". A single
                // ID comes back with no comma.
                String includeIds = "";
                for(int i = 0; i < ids.length; i++)
                {
                    includeIds += ids[i];
                    if(i < ids.length - 1)
                    {
                        includeIds += ",";
                    }
                }
                return includeIds;                    
            }

            private String getExcludeID()
            {
                // The same join as getIncludeID, applied to the exclude picker at index 6. A null
                // or empty selection again gives "".
                String[] ids = (String[]) getValue(6);
                if(ids == null || ids.length == 0)
                {
                    return "";
                }
                String includeIds = "";
                for(int i = 0; i < ids.length; i++)
                {
                    includeIds += ids[i];
                    if(i < ids.length - 1)
                    {
                        includeIds += ",";
                    }
                }
                return includeIds;                    
            }

            private String getState()
            {
                return (String) getValue(7);
            }

            private String getSalesman()
            {
                return (String) getValue(8);
            }

            private String getProject()
            {
                return (String) getValue(9);
            }

            private String getStatus()
            {
                return (String) getValue(10);
            }

            private String getCurrency()
            {
                return (String) getValue(11);
            }

            private String getProductCode()
            {
                return (String) getValue(12);
            }

            private String getCommodityCode()
            {
                return (String) getValue(13);
            }
            
            private String getSalesCode()
            {
                return (String) getValue(14);
            }
            
            // The account picker yields a two-element array: the company unit at position 0 and
            // the account number at position 1. When nothing is picked, the value is null and this
            // returns "".
            private String getAccountNumber()
            {
                return (getValue(15) == null ? "" : 
                    ((String[]) getValue(15))[1]);
            }
            
            // Reads position 0 of the same array that getAccountNumber reads at position 1, so the
            // two values always come from one selection.
            private String getCompanyUnit()
            {
                return (getValue(15) == null ? "" : 
                    ((String[]) getValue(15))[0]);
            }
            
            // Unboxes the checkbox value, so this relies on getValue(16) returning a Boolean.
            private boolean getHold()
            {
                return ((Boolean) getValue(16)).booleanValue();
            }
            
            private String getIncotermPort()
            {
                return (String) getValue(17);
            }
            
            // Builds a fresh map on each call that carries two extra filters under the keys
            // "itemComments" and "shipVia", read from the text fields at indexes 18 and 19. All
            // three server calls receive it as their last filter argument.
            private Map getMap()
            {
    			Map map = new HashMap();
    			map.put("itemComments", (String) getValue(18));
    			map.put("shipVia", (String) getValue(19));
    			return map;
            }

            // Seven labels are paired with seven result keys by position, and "currency" is passed
            // as a further argument. The same seven totals, in the same order, are printed by the
            // page event and by printTotalXLS.
            public ListUIInfoPane getInfoPane()
            {
                return new AbstractListUIInfoPane(new String[] {
                    PurchasingUtil.getString("PurchaseOrderByDateInfoPane.SubTotal"),
                    SalesUtil.getString("SalesOrderByDateInfoPane.TotalShipped"),
                    PurchasingUtil.getString("PurchaseOrderByDateInfoPane.TotalOpen"),
                    PurchasingUtil.getString("PurchaseOrderByDateInfoPane.TotalTax"),
                    PurchasingUtil.getString("PurchaseOrderByDateInfoPane.GrandTotal"),
                    PurchasingUtil.getString("PurchaseOrderByDateInfoPane.TotalMargin"),
                    PurchasingUtil.getString("PurchaseOrderByDateInfoPane.TotalCostMargin")},
                    new String[] {"SubTotal@P", "totalRecOrShip@p",
                    "totalOpen@P", "totalTax@p","grandTotal@P","marginAndMarginPercent@p","marginAndMCostPercent"},
                "currency");
            }

            // Passes the same filter arguments, in the same order, as queryFromServer and
            // getTotalCount, including the literal "" in the third position. Any filter added to
            // one of the three calls must be added to all of them, or the totals will not match
            // the listed rows.
            public Object getInfoPaneData() throws ServerActionException
            {
                return SalesServerActionManager.getInstance()
                .findSoTotalByDateResults(getPartNumber(), getPartType(),
                    "", getIncludeID(), 
                    getExcludeID(), getSalesman(), getStatus(), getProductCode(), getCommodityCode(), getProject(), getDateType(), getFromDate(),
                    getToDate(), getCurrency(), getSalesCode(), getAccountNumber(), getCompanyUnit(), getHold(),getState(), getIncotermPort(),getMap());    
            }

            // Returning true makes the list show the pane from getInfoPane, filled from
            // getInfoPaneData.
            protected boolean hasInfoPane()
            {
                return true;
            }

            protected String getConfFileName()
            {
                return "SalesOrderByDate.xml";
            }

            // Fetches one page of items. firstIndex and maxLength are passed through after the
            // same filter arguments that the count and totals calls use.
            public Collection queryFromServer(int firstIndex, int maxLength)throws ServerActionException
            {
                return SalesServerActionManager.getInstance()
                .findSalesOrderItemsByDate(getPartNumber(), getPartType(),
                    "", getIncludeID(), 
                    getExcludeID(), getSalesman(), getStatus(),
                    getProductCode(), getCommodityCode(), getProject(), getDateType(), getFromDate(),getToDate(),
                    getCurrency(), getSalesCode(), getAccountNumber(), getCompanyUnit(), getHold(),getState(), getIncotermPort(),getMap(), firstIndex, maxLength);
            }

            // Counts matching items under the same filters as queryFromServer, so the count agrees
            // with the pages it returns.
            public int getTotalCount() throws ServerActionException
            {
                return SalesServerActionManager.getInstance()
                .getSalesOrderItemsCountByDate(getPartNumber(), getPartType(),
                    "", getIncludeID(), 
                    getExcludeID(), getSalesman(), getStatus(), getProductCode(), getCommodityCode(), getProject(), getDateType(), getFromDate(),
                    getToDate(), getCurrency(), getSalesCode(), getAccountNumber(), getCompanyUnit(), getHold(),getState(), getIncotermPort(),getMap());
            }
            
              // The returned event prints the header title and then, at the end of every page,
              // redraws the totals table from getPrintTotalData.
              public PrintPageEvents getPageEvent() throws Exception
              {
                  return new PrintPageEvents(getHeaderTitle(), true)
                  {
                    // Runs once per PDF page, so each page repeats the full totals block above its
                    // content.
                    public void onEndPage(PdfWriter writer, Document document)
                    {
                        // Calls the inherited page handling before drawing the totals table.
                        super.onEndPage(writer, document);        	
                        Collection result = (Collection) getPrintTotalData();
                        // Seven columns, one for each total, in the order used by getInfoPane and
                        // printTotalXLS.
                        PdfPTable table = new PdfPTable(7);
                        // A total width must be set before writeSelectedRows can place the table
                        // at an absolute position. Using right minus left makes the table span the
                        // content width.
                        table.setTotalWidth(document.right() - document.left());
                        // Header cells are centered. The alignment is switched to right before the
                        // value rows are added, so the header row must be added first.
                        table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);    	
                        table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.SubTotal")), PrintConstant.TITLE_FONT_8));
                        table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(SalesUtil.getString("SalesOrderByDateInfoPane.TotalShipped")), PrintConstant.TITLE_FONT_8));
                        table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.TotalOpen")), PrintConstant.TITLE_FONT_8));
                        table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.TotalTax")), PrintConstant.TITLE_FONT_8));
                        table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.GrandTotal")), PrintConstant.TITLE_FONT_8));
                        table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.TotalMargin")), PrintConstant.TITLE_FONT_8));
                        table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.TotalCostMargin")), PrintConstant.TITLE_FONT_8));
    
                        // From here on, every cell added is right-aligned, which applies to all
                        // the value rows.
                        table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);            
            			TotalByDateResult total;
                        // Adds one row of seven cells for each TotalByDateResult in the
                        // collection. If the collection is empty, only the header row is drawn.
                        for(Iterator it = result.iterator();it.hasNext();)
            			{
                            total = (TotalByDateResult)it.next();
                            // The first four values are formatted with
                            // ClientUtil.getNumberStringWithTwoDigits and then passed through
                            // PermissionPanel.getPrice before they go into a cell.
                            table.addCell(TemplateGenerator.getPhraseFromText(PermissionPanel.getPrice(ClientUtil.getNumberStringWithTwoDigits(total.getSubTotal())), PrintConstant.VALUE_FONT_8));
                            table.addCell(TemplateGenerator.getPhraseFromText(PermissionPanel.getPrice(ClientUtil.getNumberStringWithTwoDigits(total.getTotalRecOrShip())), PrintConstant.VALUE_FONT_8));
                            table.addCell(TemplateGenerator.getPhraseFromText(PermissionPanel.getPrice(ClientUtil.getNumberStringWithTwoDigits(total.getTotalOpen())), PrintConstant.VALUE_FONT_8));
                            table.addCell(TemplateGenerator.getPhraseFromText(PermissionPanel.getPrice(ClientUtil.getNumberStringWithTwoDigits(total.getTotalTax())), PrintConstant.VALUE_FONT_8));
                            // The grand total cell puts the currency code, a space, and the
                            // formatted amount together, so each row shows which currency its
                            // totals are in.
                            table.addCell(TemplateGenerator.getPhraseFromText(total.getCurrency() +" "+PermissionPanel.getPrice(ClientUtil.getNumberStringWithTwoDigits(total.getGrandTotal())), PrintConstant.VALUE_FONT_8));
                            
                            // Combines an amount and its percentage into one cell as "amount /
                            // percent % ". The next string does the same for the cost margin and
                            // the standard-cost margin percent.
                            String MarginAndMarginPercent = ClientUtil.getNumberStringWithTwoDigits(total.getTotalMargin()) + " / "
                            	+ClientUtil.getNumberStringWithTwoDigits(total.getTotalMarginPercent()) + " % ";
                            String MarginAndMCostPercent = ClientUtil.getNumberStringWithTwoDigits(total.getTotalCostMargin()) +  " / "
                            	+ClientUtil.getNumberStringWithTwoDigits(total.getTotalStdCostMarginPercent()) + " % ";
                            table.addCell(TemplateGenerator.getPhraseFromText(PermissionPanel.getPrice(MarginAndMarginPercent), PrintConstant.VALUE_FONT_8));
                            table.addCell(TemplateGenerator.getPhraseFromText(PermissionPanel.getPrice(MarginAndMCostPercent), PrintConstant.VALUE_FONT_8));
                            
            			}
                        // Writes every row at an absolute position. The table's top edge is placed
                        // at document.top() plus its own height plus 5, so the table sits in the
                        // space above the content area that getTopMargin reserves.
                        table.writeSelectedRows(0, -1, document.left(), document.top() + table.getTotalHeight() + 5,
                                writer.getDirectContent()); 
                    }
                  };         
              }
              // The margin has to be large enough for the table drawn in onEndPage. The
              // calculation allows 12 points for each row, including the header, plus 5.
              public int getTopMargin()
      		{
                    // One row per TotalByDateResult. This is the same collection that onEndPage
                    // iterates.
                    int row = ((Collection)getPrintTotalData()).size();
                    int move =  0;
                    if(row != 0)
                    {
            	   // Adds a header row to the count. For example, two totals give 12 × (2 + 1) =
            	   // 36, so the margin becomes the base margin plus 41. With no totals, nothing is
            	   // added for rows and the margin is the base margin plus 5.
            	   move += 12 * (row + 1);	
                    }
      		 return super.getTopMargin() + move + 5;
      		}
              // Writes the totals into a spreadsheet: one header row at currentRow, then one row
              // per TotalByDateResult. It returns the next free row, so the caller can continue
              // writing below the totals.
              public int printTotalXLS(int currentRow, WritableSheet sheet, Object data,
              		PrintJobSwingWorker worker) throws Exception
      		{
                      Collection result = (Collection) data;
       
                      // Header and value rows share one column layout. The subtotal goes in column
                      // 2, and column 3 is skipped. Total shipped goes in 4, open in 5 and tax in
                      // 6. The grand total fills merged columns 7 and 8, the margin fills merged 9
                      // and 10, and the cost margin goes in 11.
                      int i = 2;
                      worker.addXLSCell(StringUtil.removeLastColon(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.SubTotal")), currentRow, i, sheet);
                      i += 2;
                      worker.addXLSCell(StringUtil.removeLastColon(SalesUtil.getString("SalesOrderByDateInfoPane.TotalShipped")), currentRow, i, sheet);
                      i += 1;
                      worker.addXLSCell(StringUtil.removeLastColon(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.TotalOpen")), currentRow, i, sheet);
                      i += 1;
                      worker.addXLSCell(StringUtil.removeLastColon(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.TotalTax")), currentRow, i, sheet);
                      i += 1;
                      // mergeCells takes the first column and row, then the last column and row.
                      // This joins columns i and i + 1 on the header row before the label is
                      // written into the left cell.
                      sheet.mergeCells(i, currentRow,i + 1, currentRow);                      
                      worker.addXLSCell(StringUtil.removeLastColon(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.GrandTotal")), currentRow, i, sheet);
                      i += 2;
                      sheet.mergeCells(i, currentRow, i + 1, currentRow);  
                      worker.addXLSCell(StringUtil.removeLastColon(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.TotalMargin")), currentRow, i, sheet);
                      i += 2;
                      worker.addXLSCell(StringUtil.removeLastColon(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.TotalCostMargin")), currentRow, i, sheet);

                      // Moves to the row below the header. The value loop starts there and adds
                      // one row per total.
                      currentRow++;
              
          			TotalByDateResult total;
                      for(Iterator it = result.iterator();it.hasNext();)
          			{
                                  total = (TotalByDateResult)it.next();	
                                  // Resets the column to 2 for each total, so every value row
                                  // lines up under the header. Each column step below must match
                                  // the header steps above.
                                  i = 2;
                                  // The first four values are written with toString() and are not
                                  // formatted with ClientUtil.getNumberStringWithTwoDigits. The
                                  // grand total and the margin strings do use that formatting.
                                  worker.addXLSCell(PermissionPanel.getPrice(total.getSubTotal().toString()), currentRow, i, sheet);
                                  i += 2;
                                  worker.addXLSCell(PermissionPanel.getPrice(total.getTotalRecOrShip().toString()), currentRow, i, sheet);
                                  i += 1;
                                  worker.addXLSCell(PermissionPanel.getPrice(total.getTotalOpen().toString()), currentRow, i, sheet);
                                  i += 1;
                                  worker.addXLSCell(PermissionPanel.getPrice(total.getTotalTax().toString()), currentRow, i, sheet);
                                  i += 1;
                                  sheet.mergeCells(i, currentRow, i+1, currentRow);                                  
                                  // As in the PDF table, the grand total cell holds the currency
                                  // code, a space and the formatted amount.
                                  worker.addXLSCell(total.getCurrency() +" "+PermissionPanel.getPrice(ClientUtil.getNumberStringWithTwoDigits(total.getGrandTotal())), currentRow, i, sheet);

                                  i += 2;
                                  String MarginAndMarginPercent = ClientUtil.getNumberStringWithTwoDigits(total.getTotalMargin()) + " / "
                              	+ClientUtil.getNumberStringWithTwoDigits(total.getTotalMarginPercent()) + " % ";
                                  String MarginAndMCostPercent = ClientUtil.getNumberStringWithTwoDigits(total.getTotalCostMargin()) +  " / "
                              	+ClientUtil.getNumberStringWithTwoDigits(total.getTotalStdCostMarginPercent()) + " % ";
                                  // Merges two columns for the margin value, matching the merged
                                  // margin header above it.
                                  sheet.mergeCells(i, currentRow, i+1, currentRow);                                  
                                  worker.addXLSCell(PermissionPanel.getPrice(MarginAndMarginPercent), currentRow, i, sheet);
                                  i += 2;
                                  worker.addXLSCell(PermissionPanel.getPrice(MarginAndMCostPercent), currentRow, i, sheet);
                                  
                                  // Advances one row for each total. For example, with currentRow
                                  // at 10 and two totals, the header goes on row 10, the values on
                                  // rows 11 and 12, and the method returns 13.
                                  currentRow++;
          			}
      		 return currentRow;
      		}

            /**
             * This method is used to get the header title, which will show in
             * the top of the print page of search result .
             */
      	  public String getHeaderTitle()
              {
                      // Starts from the localized title and appends a label and a value for each
                      // filter that ClientUtil.isNullObject does not treat as null.
                      String title = SalesUtil
                      .getString("SalesOrderHomePageByDateSearchPane.Title");
                      // The date type and the status are shown through their combo boxes' display
                      // strings, not as raw values.
                      if(!ClientUtil.isNullObject(this.getDateType()))
                      {
                          title += " "
                              + SalesUtil
                                      .getString("SalesOrderHomePageByDateSearchPane.DateType")
                              + DateTypeComboBox.getI18nString(this.getDateType());
                      }
                      if(!ClientUtil.isNullObject(this.getFromDate()))
                      {
                          title += " "
                              + GeneralUtil
                                      .getString("General.FromDateSemicolon")
                              + ClientUtil.getDateLocalString(this.getFromDate());
                      }
                      if(!ClientUtil.isNullObject(this.getToDate()))
                      {
                          title += " "
                              + GeneralUtil
                                      .getString("General.ToDateSemicolon")
                              + ClientUtil.getDateLocalString(this.getToDate());
                      }
                      if(!ClientUtil.isNullObject(this.getPartNumber()))
                      {
                          title += " "
                              + SalesUtil
                                      .getString("SalesOrderHomePageByDateSearchPane.PartNumber")
                              + this.getPartNumber();
                      }
                      if(!ClientUtil.isNullObject(this.getPartType()))
                      {
                          title += " "
                              + SalesUtil
                                      .getString("SalesOrderHomePageByDateSearchPane.PartType")
                              + this.getPartType();
                      }
                      // The include and exclude values appear as the comma-joined IDs built by
                      // getIncludeID and getExcludeID.
                      if(!ClientUtil.isNullObject(this.getIncludeID()))
                      {
                          title += " "
                              + SalesUtil
                                      .getString("SalesOrderHomePageByDateSearchPane.IncludeID")
                              + this.getIncludeID();
                      }
                      if(!ClientUtil.isNullObject(this.getExcludeID()))
                      {
                          title += " "
                              + SalesUtil
                                      .getString("SalesOrderHomePageByDateSearchPane.ExcludeID")
                              + this.getExcludeID();
                      }
                      if(!ClientUtil.isNullObject(this.getSalesman()))
                      {
                          title += " "
                              + SalesUtil
                                      .getString("SalesOrderHomePageByDateSearchPane.Salesman")
                              + this.getSalesman();
                      }
                      if(!ClientUtil.isNullObject(this.getProject()))
                      {
                          title += " "
                              + SalesUtil
                                      .getString("SalesOrderHomePageByDateSearchPane.ProjectName")
                              + this.getProject();
                      }
                      if(!ClientUtil.isNullObject(this.getStatus()))
                      {
                          title += " "
                              + SalesUtil
                                      .getString("SalesOrderHomePageByDateSearchPane.Status")
                              + GeneralStatusComboBox.getLabelString(this.getStatus());
                      }
                      if(!ClientUtil.isNullObject(this.getCurrency()))
                      {
                          title += " "
                              + SalesUtil
                                      .getString("SalesOrderHomePageByDateSearchPane.Currency")
                              + this.getCurrency();
                      }
                      if(!ClientUtil.isNullObject(this.getProductCode()))
                      {
                          title += " "
                              + SalesUtil
                                      .getString("SalesOrderHomePageByDateSearchPane.ProductCode")
                              + this.getProductCode();
                      }
                      if(!ClientUtil.isNullObject(this.getSalesCode()))
                      {
                          title += " "
                              + SalesUtil
                                      .getString("SalesOrderHomePageByDateSearchPane.SalesCode")
                              + this.getSalesCode();
                      }
                      // The check uses only the account number, but the text shows the company
                      // unit, a dot and the account number. For example, unit U1 with account 100
                      // prints as U1.100.
                      if(!ClientUtil.isNullObject(this.getAccountNumber()))
                      {
                          title += " "
                              + SalesUtil
                                      .getString("SalesOrderHomePageByDateSearchPane.ACCT")
                              + this.getCompanyUnit()+"."+this.getAccountNumber();
                      }                      
                      // State, commodity code, hold, incoterm port, item comments and ship via
                      // never appear in the title, even though they filter the results.
                      return title;
              }
          };
        // A new anonymous list is returned on each call. needChart is read from the field at this
        // point.
        return ui;
    }
}
