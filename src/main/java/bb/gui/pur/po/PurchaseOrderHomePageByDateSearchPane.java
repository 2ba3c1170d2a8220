/*
 * Builds a multi-row search form for purchase order items filtered by a chosen date type, a date
 * range and other criteria, and produces the result list that runs that search. The label and
 * component arrays are built separately but matched by position, and both gain a hold checkbox
 * before Ship Via only when the changed-approval company setting is on. The result list reads each
 * search value by its position and sends the same filters to three server calls: a paged item
 * fetch, an item count and a list of total rows. The total rows are shown in an info pane, reserve
 * space above printed pages and are written into spreadsheet exports.
 */
package bb.gui.pur.po;

import bb.common.Constant;
import bb.common.TotalByDateResult;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.StringUtil;
import bb.gui.base.ClientUI;
import bb.gui.base.CurrencyComboBox;
import bb.gui.base.GeneralUtil;
import bb.gui.base.ListUIInfoPane;
import bb.gui.base.ProjectComboBox;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.eng.part.PartTypeWithAllComboBox;
import bb.gui.print.PrintJobSwingWorker;
import bb.gui.print.PrintPageEvents;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.CompanyUnitAccountPickPane;
import bb.gui.swing.DateTypeComboBox;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.PermissionPanel;
import bb.gui.swing.homepage.AbstractListUIInfoPane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

import jxl.write.WritableSheet;

public class PurchaseOrderHomePageByDateSearchPane extends HomePageMultiRowSearchPane
{   
   
    public PurchaseOrderHomePageByDateSearchPane()
    {
        // getSearchLables and getSearchComponents each read the changed-approval setting on their
        // own, so both return 16 entries when it is off and 17 when it is on; label i describes
        // component i, and the getters below depend on those positions.
        super(
          getSearchLables(), 
          getSearchComponents(), 
          PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.2SearchPObyDate"));
    
        // Start with no project selected.
        ((ProjectComboBox)this.getInputComponent(7)).setSelectedIndex(-1);
    }
    
    public ClientUI getSearchResultUI() throws ServerActionException
    {   
         // Anonymous list whose getters read the search value at the position of the matching form
         // field: 0 date type, 1 from date, 2 to date, 3 part number, 4 part type, 5 ship-to, 6
         // vendor, 7 project, 8 requester, 9 buyer, 10 related doc, 11 product code, 12 currency,
         // 13 status and 14 unit/account.
         PurchaseOrderItemListUI ui =new  PurchaseOrderItemListUI(false) 
        {
           {
               // Instance initializer; it runs when the list is constructed and removes the
               // quick-search pane from its operation pane.
               this.getOperationPane().deleteQuickSearchPane();
           }
            private String getDateType()
            {
                return (String)this.getValue(0);
            }
            private java.util.Date getFromDate()
            {
                return (java.util.Date)this.getValue(1);
            }
            private java.util.Date getToDate()
            {
                return (java.util.Date)this.getValue(2);
            }
            private String getPartNumber()
            {
                return (String)this.getValue(3);
            }
            private String getPartType()
            {
                return (String)this.getValue(4);
            }
            private String getShipTo()
            {
                return (String)this.getValue(5);
            }
            private String getVendorID()
            {
                return (String)this.getValue(6);
            }
            private String getProject()
            {
                return (String)this.getValue(7);
            }
            private String getRequester()
            {
                return (String)this.getValue(8);
            }
            private String getBuyer()
            {
                return (String)this.getValue(9);
            }
            private String getRelatedDoc()
            {
                return (String)this.getValue(10);
            }
            private String getProductCode()
            {
                return (String)this.getValue(11);
            }
            private String getCurrency()
            {
                return (String)this.getValue(12);
            }
            private String getStatus()
            {
                return (String)this.getValue(13);
            }
            private String getAccountNumber()
            {
                // Value 14 comes from the unit/account pick pane as a String array: element 0 is
                // the company unit and element 1 is the account number.
                return ((String[])this.getValue(14))[1];
            }
            private String getCompanyUnit()
            {
                return ((String[])this.getValue(14))[0];
            }
            // The hold checkbox exists only when changed approval is on, so position 15 is read as
            // a Boolean only then; otherwise false is sent to the server.
            private boolean getHold(){
                boolean uca = CompanySettingsUtil.isUseChangedApproval(this);
                if(uca){
                    return (Boolean)this.getValue(15);
                }else{
                    return false;
                }
            }
            // Builds a new map with the single key "shipVia". Ship Via is the last field, and the
            // optional hold checkbox shifts it by one: with the setting on there are 17 fields and
            // it sits at 16, with the setting off there are 16 and it sits at 15.
            private Map getMap(){
                Map map =new HashMap();
                boolean uca = CompanySettingsUtil.isUseChangedApproval(this);
                if(uca){
                 String shipVia=(String)this.getValue(16);
                map.put("shipVia", shipVia);
                }else{
                    String shipVia=(String)this.getValue(15);
                    map.put("shipVia", shipVia);
                }
                return map;
            }
          
            @Override
              public ListUIInfoPane getInfoPane()
              {
                  // The five labels are matched by position with the five attribute names below,
                  // so adding or reordering a total needs the same change in both arrays.
                  final String[] labels =
                      new String[]
                  {
                          
                          PurchasingUtil.getString("PurchaseOrderByDateInfoPane.SubTotal")// sub total
                          , PurchasingUtil.getString("PurchaseOrderByDateInfoPane.TotalReceived")//Total received
                          , PurchasingUtil.getString("PurchaseOrderByDateInfoPane.TotalOpen")//Total open
                          , PurchasingUtil.getString("PurchaseOrderByDateInfoPane.TotalTax")//total tax
                          ,PurchasingUtil.getString("PurchaseOrderByDateInfoPane.GrandTotal")//grand total
                  };
                 

                  final String[] attributes =
                      new String[]
                      {
                          "subTotal@c", "totalRecOrShip@c", "totalOpen@c","totalTax@c", "grandTotal@C"
                      };                                 
                  // "currency" is passed with the labels and attributes to the
                  // AbstractListUIInfoPane.
                  return new AbstractListUIInfoPane(labels, attributes, "currency");
              }
           @Override
               public Object getInfoPaneData() throws ServerActionException
               {
                   // Sends the same filters as queryFromServer and getTotalCount, so the totals
                   // cover exactly the rows listed. Status goes fourth and currency before related
                   // doc, which follows the server method's parameter order and not the form
                   // positions.
                   return PurchasingServerActionManager.getInstance().findPoTotalByDateResults(
                           this.getDateType(), 
                           this.getFromDate(),
                           this.getToDate(),
                           this.getStatus(),
                           this.getPartNumber(),
                           this.getPartType(),
                           this.getShipTo(),
                           this.getVendorID(),
                           this.getProject(),
                           this.getRequester(),
                           this.getBuyer(),
                           this.getCurrency(),
                           this.getRelatedDoc(),
                           this.getAccountNumber(),
                           this.getCompanyUnit(),
                           this.getHold(),
                           this.getProductCode(),
                           this.getMap());
               }  
               
              @Override
              protected boolean hasInfoPane() {
             
                  return true;
              }

            
               
            // The boolean company setting "showAvgCostGrouthInPoi" selects which of the two column
            // configuration files the list loads.
            protected String getConfFileName()
            {
                return CompanySettingsUtil.getCompanySettingBooleanValue("showAvgCostGrouthInPoi")?"PurchaseOrderByDateWithGrowth.xml":"PurchaseOrderByDate.xml";
            }
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException
            {
                    // Paged fetch: firstIndex and maxLength follow the same filter arguments used
                    // for the count, so every page is drawn from the set that getTotalCount
                    // measures.
                    return PurchasingServerActionManager.getInstance().findPurchaseOrderItemByDate(
                            this.getDateType(), 
                            this.getFromDate(),
                            this.getToDate(),
                            this.getStatus(),
                            this.getPartNumber(),
                            this.getPartType(),
                            this.getShipTo(),
                            this.getVendorID(),
                            this.getProject(),
                            this.getRequester(),
                            this.getBuyer(),
                            this.getCurrency(),
                            this.getRelatedDoc(),
                            this.getAccountNumber(),
                            this.getCompanyUnit(),
                            this.getHold(),
                            this.getProductCode(),
                            this.getMap(),
                            firstIndex, 
                            maxLength);
            }
            
            public int getTotalCount() throws ServerActionException
            {
                // Unpaged count with the same filters as queryFromServer; if the two argument
                // lists ever differ, the reported total will not match the pages.
                return PurchasingServerActionManager.getInstance().getPurchaseOrderItemCountByDate(
                            this.getDateType(), 
                            this.getFromDate(),
                            this.getToDate(),
                            this.getStatus(),
                            this.getPartNumber(),
                            this.getPartType(),
                            this.getShipTo(),
                            this.getVendorID(),
                            this.getProject(),
                            this.getRequester(),
                            this.getBuyer(),
                            this.getCurrency(),
                            this.getRelatedDoc(),
                            this.getAccountNumber(),
                            this.getCompanyUnit(),
                            this.getHold(),
                            this.getProductCode(),
                            this.getMap());
            }
              public PrintPageEvents getPageEvent() throws Exception
            {
                  // The page event receives this list and the title from getHeaderTitle.
                  return new PurchaseOrderByDateTotalsPageEvent(this, this.getHeaderTitle(), true);
            }         
              // Reserves room above printed pages for the totals block: 12 units for each total
              // row plus one more row of 12 for the header, then 4 more in every case. For
              // example, 2 total rows add 12*(2+1)=36, so the margin becomes
              // super.getTopMargin()+40; with no rows only 4 is added.
              public int getTopMargin()
              {
                   int row =((Collection)getPrintTotalData()).size();
                     int move =0;
                     if(row ==0){
                         move +=0;
                     }else{
                         move+=12*(row+1);
                     }
                  return super.getTopMargin()+move+4;

              }
              // Writes a header row and then one row per TotalByDateResult, and returns the next
              // free row. Subtotal fills merged columns 1–2, then received, open, tax and grand
              // total take columns 3, 4, 5 and 6. For example, currentRow 10 with two results
              // writes the header at 10 and data at 11 and 12, and returns 13. If data is null or
              // empty, nothing is written and currentRow is returned unchanged.
              public int printTotalXLS(int currentRow, WritableSheet sheet ,Object data,PrintJobSwingWorker worker) throws Exception
                  {
                int i = 1;
                      Collection result = (Collection)data;
                      if(result!=null&&result.size()>0){
                    // SubTotal:	Received:	Open:	Tax:	Total:  
                          sheet.mergeCells(i, currentRow, i + 1, currentRow);
                          worker.addXLSCell(StringUtil.removeLastColon(
                                  PurchasingUtil.getString("PurchaseOrderByDateInfoPane.SubTotal"))//sub total
                                  , currentRow, i, sheet);
                          i += 2;
                          worker.addXLSCell(StringUtil.removeLastColon(
                                  PurchasingUtil.getString("PurchaseOrderByDateInfoPane.TotalReceived"))//total received
                                  , currentRow, i, sheet);
                          i++;

                          worker.addXLSCell(StringUtil.removeLastColon(
                                  PurchasingUtil.getString("PurchaseOrderByDateInfoPane.TotalOpen"))//total open
                                  , currentRow, i, sheet);
                          i++;
                          worker.addXLSCell(StringUtil.removeLastColon(
                                  PurchasingUtil.getString("PurchaseOrderByDateInfoPane.TotalTax"))//total tax
                                  , currentRow, i, sheet);
                          i++;
                          worker.addXLSCell(StringUtil.removeLastColon(
                                  PurchasingUtil.getString("PurchaseOrderByDateInfoPane.GrandTotal"))//grand total
                                  , currentRow, i, sheet);
                          currentRow++;
                          for (Iterator it = result.iterator(); it.hasNext();)
                          {
                              TotalByDateResult totalRes = (TotalByDateResult) it.next();
                              // The column index is reset for each data row so every value lines
                              // up under its header cell.
                              i = 1;
                              sheet.mergeCells(i, currentRow, i + 1, currentRow);
                              // Amounts are written through PermissionPanel.getCost. The grand
                              // total is first formatted with
                              // ClientUtil.getNumberStringWithTwoDigits and prefixed with the
                              // row's currency and a space.
                              worker.addXLSCell(PermissionPanel.getCost(totalRes.getSubTotal().toString()), currentRow, i, sheet);
                              i += 2;
                              worker.addXLSCell(PermissionPanel.getCost(totalRes.getTotalRecOrShip().toString()), currentRow, i, sheet);
                              i++;

                              worker.addXLSCell(PermissionPanel.getCost(totalRes.getTotalOpen().toString()),currentRow, i, sheet);
                              i++;
                              worker.addXLSCell(PermissionPanel.getCost(totalRes.getTotalTax().toString()), currentRow, i, sheet);
                              i++;
                              worker.addXLSCell(totalRes.getCurrency()+" "+PermissionPanel.getCost(ClientUtil.getNumberStringWithTwoDigits(totalRes.getGrandTotal())), currentRow, i, sheet);
                              i++;
                              currentRow++;
                          }
                      }
                      return currentRow;
                  }
            // Title for printing: the item-list label, followed by vendor, from date, to date and
            // status, each appended only when ClientUtil.isNullObject reports a value for it.
            // Status is shown through GeneralStatusComboBox.getLabelString.
            public String getHeaderTitle()
            {
                String title=PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.PurchaseOrdersItems");// PO Item List
                if(!ClientUtil.isNullObject(this.getVendorID())){
                    title+=" "+PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.ForVendor")+" "+this.getVendorID();//for vendor
                }
                if(!ClientUtil.isNullObject(this.getFromDate())){
                    title+=" "+GeneralUtil.getString("General.FromDateSemicolon")+" "+ClientUtil.getDateLocalString(this.getFromDate());//from date
                }
                if(!ClientUtil.isNullObject(this.getToDate())){
                    title+=" "+GeneralUtil.getString("General.ToDateSemicolon")+" "+ClientUtil.getDateLocalString(this.getToDate());//to date
                }
                if(!ClientUtil.isNullObject(this.getStatus())){
                    title+=" "+PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.Status")+" "+GeneralStatusComboBox.getLabelString(this.getStatus());//status
                }
                return title;
            }
        };
        return ui;
    }
    
    /**
     * Static, so there is no component to pass and the setting is read with null. With changed
     * approval on, the hold label is inserted between ACCT and Ship Via; the two arrays are
     * otherwise identical.
     */
    public static String[] getSearchLables()
    {
        boolean hold = CompanySettingsUtil.isUseChangedApproval(null);
        return hold ? new String[]{
            PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.DateType"),//Date Type
            GeneralUtil.getString("General.FromDateSemicolon"),//From Date 
            GeneralUtil.getString("General.ToDateSemicolon"),//To Date 
            PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.PartNumber"),//Part Number
            PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.PartType"),//PartType
            PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.ShipToID"),//Ship To ID
            PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.VendorID"),//Vendor ID
            PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.Project"),//Project
            PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.Requester"),//Requester
            PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.Buyer"),//Buyer
            PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.RelateDoc"),//Related Doc
            PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.ProductCode"),//ProductCode
            PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.Currency"),//Currency
            PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.Status"),//Status
            PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.ACCT"),//ACCT
            PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.hold"),
            PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.ShipVia"), }:                
            new String[]{
            PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.DateType"),//Date Type
            GeneralUtil.getString("General.FromDateSemicolon"),//From Date 
            GeneralUtil.getString("General.ToDateSemicolon"),//To Date 
            PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.PartNumber"),//Part Number
            PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.PartType"),//PartType
            PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.ShipToID"),//Ship To ID
            PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.VendorID"),//Vendor ID
            PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.Project"),//Project
            PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.Requester"),//Requester
            PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.Buyer"),//Buyer
            PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.RelateDoc"),//Related Doc
            PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.ProductCode"),//ProductCode
            PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.Currency"),//Currency
            PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.Status"),//Status
            PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.ACCT"),//ACCT
            PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.ShipVia"), };
    }
    public static JComponent[] getSearchComponents()
    {
         boolean hold = CompanySettingsUtil.isUseChangedApproval(null);
         // Each call creates new components in the same order as the labels. The from-date picker
         // starts at ClientUtil.getMonthFirstDay(), the date type offers PO, arrival and ship
         // dates, and status offers OPEN, CLOSED, NOT APPROVED and ALL. The JCheckBox at position
         // 15 appears only in the changed-approval variant.
         return hold ? new JComponent[]
                 {
                     new DateTypeComboBox(new String[]{"PO DATE","ARRIVAL DATE","SHIP DATE"}), 
                     new JDatePicker(ClientUtil.getMonthFirstDay()), 
                     new JDatePicker(), 
                     new PartNumberBrowsePane(), 
                     new PartTypeWithAllComboBox(), 
                     new JTextField(), 
                     new AddressBrowserPickPane(Constant.CVAddressType.VENDOR), 
                     new ProjectComboBox(), 
                     new JTextField(),
                     new JTextField(), 
                     new JTextField(), 
                     new JTextField(), 
                     new CurrencyComboBox(), 
                     new GeneralStatusComboBox(new String[]{"OPEN","CLOSED","NOT APPROVED", "ALL"}),
                     new CompanyUnitAccountPickPane(), 
                     new JCheckBox(),
                     new JTextField()
                     } :
            new JComponent[]{
            new DateTypeComboBox(new String[]{"PO DATE","ARRIVAL DATE","SHIP DATE"}), 
            new JDatePicker(ClientUtil.getMonthFirstDay()), 
            new JDatePicker(), 
            new PartNumberBrowsePane(), 
            new PartTypeWithAllComboBox(), 
            new JTextField(), 
            new AddressBrowserPickPane(Constant.CVAddressType.VENDOR), 
            new ProjectComboBox(), 
            new JTextField(), 
            new JTextField(), 
            new JTextField(), 
            new JTextField(), 
            new CurrencyComboBox(), 
            new GeneralStatusComboBox(new String[]{"OPEN","CLOSED","NOT APPROVED", "ALL"}),
            new CompanyUnitAccountPickPane(), 
            new JTextField()
            };
    }   

}
