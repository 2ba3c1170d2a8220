/*
 * Builds a sales-order search pane whose nineteen labelled inputs filter order items by a chosen
 * date type and range plus part, customer, status, currency, codes, account and free-text fields.
 * getSearchResultUI returns a list UI whose private getters read those inputs back by position and
 * pass the same filter set to the sales server three times: for one page of item rows, for the
 * total row count and for per-currency totals. The totals are shown in an info pane, drawn as a
 * table at the top of each printed PDF page and written as a header row plus one row per result
 * into a spreadsheet. getHeaderTitle turns the active filters into the printed title.
 */
package bb.gui.sales.so;

import bb.common.TotalByDateResult;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.StringUtil;
import bb.gui.base.ClientUI;
import bb.gui.base.CurrencyComboBox;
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

import javax.swing.JComponent;
import javax.swing.JTextField;

import jxl.write.WritableSheet;

/**
 * Search pane for sales order items by date. Label and component arrays passed to the parent must
 * stay the same length and in the same order, because every later lookup uses the position alone.
 */
public class SalesOrderHomePageByDateSearchPane extends HomePageMultiRowSearchPane {
    
    /**
     * Creates the nineteen inputs and then preselects seven of them from the arguments. Any other
     * input, such as state, salesman or currency, starts in the state its component's own
     * constructor gives it.
     */
    public SalesOrderHomePageByDateSearchPane(Date from, Date to, String partNumber,
                                              String partType, String status, String dateType, String includeCustomerId){
        // Position in this label array pairs with the same position in the component array below.
        // Inserting or removing an entry in only one array shifts every getter index (getValue(0)
        // through getValue(18)) used by the result UI.
        super(new String[] {SalesUtil.getString("SalesOrderHomePageByDateSearchPane.DateType"),
                          SalesUtil.getString("SalesOrderHomePageByDateSearchPane.From"),
                          SalesUtil.getString("SalesOrderHomePageByDateSearchPane.To"),
                          SalesUtil.getString("SalesOrderHomePageByDateSearchPane.PartNumber"),
                          SalesUtil.getString("SalesOrderHomePageByDateSearchPane.PartType"),
                          SalesUtil.getString("SalesOrderHomePageByDateSearchPane.IncludeID"),
                          SalesUtil.getString("SalesOrderHomePageByDateSearchPane.ExcludeID"),                        
                          SalesUtil.getString("SalesOrderHomePageByDateSearchPane.State"),
                          SalesUtil.getString("SalesOrderHomePageByDateSearchPane.Salesman" ),
                          SalesUtil.getString("SalesOrderHomePageByDateSearchPane.ProjectName"), 
                          SalesUtil.getString("SalesOrderHomePageByDateSearchPane.Status"),
                          SalesUtil.getString("SalesOrderHomePageByDateSearchPane.Currency"),
                          SalesUtil.getString("SalesOrderHomePageByDateSearchPane.ProductCode"),
                          SalesUtil.getString("SalesOrderHomePageByDateSearchPane.CommodityCode"),
                          SalesUtil.getString("SalesOrderHomePageByDateSearchPane.SalesCode"),
                          SalesUtil.getString("SalesOrderHomePageByDateSearchPane.ACCT"),
                          SalesUtil.getString("SalesOrderUIGeneralPane.IncotermPlacePort"),
                          SalesUtil.getString("SalesOrderItemListResult.ItemComments"),
                          SalesUtil.getString("SalesOrderHomePageOpenByCustomerIDByShipViaSearchPane.ShipVia")
        },
        
                         new JComponent[] {  new DateTypeComboBox(new String[]{"SHIP DATE", "SO DATE", "ARRIVAL DATE", "ORIGINAL SHIP DATE"}),
                                             new JDatePicker(ClientUtil.getMonthFirstDay()),
                                             new JDatePicker(),
                                             new PartNumberBrowsePane(),
                                             new PartTypeWithAllComboBox(),
                                             new AddressBrowserPickPane(true),
                                             new AddressBrowserPickPane(true),
                                             new JTextField(),
                                             new JTextField(),
                                             new ProjectComboBox(),
                                             new GeneralStatusComboBox(new String[]{"OPEN", "NOT REVIEWED", "CLOSED", "ALL"}),
                                             new CurrencyComboBox(),
                                             new JTextField(),
                                             new JTextField(),
                                             new JTextField(),
                                             new CompanyUnitAccountPickPane(),
                                             new JTextField(),
                                             new JTextField(),    
                                             new JTextField()
                                                                                        
         },//end of JComponent
         SalesUtil.getString("SalesOrderHomePageByDateSearchPane.2SearchSObyDate"));
        ((DateTypeComboBox)getInputComponent(0)).setSelectedItem(dateType);
        ((JDatePicker)getInputComponent(1)).setSelectedDate(from);
        ((JDatePicker)getInputComponent(2)).setSelectedDate(to);
        ((PartNumberBrowsePane)getInputComponent(3)).getTextField().setText(partNumber);
        ((PartTypeWithAllComboBox)getInputComponent(4)).setSelectedItem(partType);
        ((AddressBrowserPickPane)getInputComponent(5)).setText(includeCustomerId);
        ((GeneralStatusComboBox)getInputComponent(10)).setSelectedItem(status);
        ((ProjectComboBox)getInputComponent(9)).setSelectedIndex(-1);
    }   
 
    /**
     * Defaults: from the first day of the current month, no end date, empty part fields, status
     * "OPEN", empty date type and no included customer.
     */
    public SalesOrderHomePageByDateSearchPane(){
        this(ClientUtil.getMonthFirstDay(), null, "", "", "OPEN", "", "");
    }
    
      /**
       * Same as the seven-argument form with an empty include-customer value.
       */
      public SalesOrderHomePageByDateSearchPane(Date from, Date to, String partNumber,
                                              String partType, String status, String dateType){
        this(from, to, partNumber, partType, status, dateType, "");         
    }
    
    /**
     * Returns a new list UI on each call. Its overridden methods pull the current filter values
     * when they run, not when the UI is created.
     */
    public ClientUI getSearchResultUI() throws ServerActionException {
    	SalesOrderItemListUI ui =  new SalesOrderItemListUI(false){
        
        // Positions 0 to 18 read by these getters follow the order of the components given to the
        // constructor, for example position 0 is the date type combo box and position 15 is the
        // company unit/account picker.
        private String getDateType(){
            return (String)this.getValue(0);
        }
        
        private Date getFromDate(){
            return (Date)this.getValue(1);
        }
            
        private Date getToDate(){
            return (Date)this.getValue(2);
        }
        
        private String getPartNumber(){
            return (String)this.getValue(3);
        }
        
        private String getPartType(){
            return (String)this.getValue(4);
        }
                
        // Joins the selected include IDs with commas and no spaces. A null or empty array gives
        // "". Example: {"C1","C2","C3"} yields "C1,C2,C3"; the comma is skipped after the last
        // element, so {"C1"} yields "C1".
        private String getIncludeID() {
            String[] ids = (String[])this.getValue(5);
            if (ids == null || ids.length ==0 ){
                return "";
            } else {
                String includeIds = "";
                for (int i=0; i < ids.length; i++){
                    includeIds += ids[i];
                    if ( i < (ids.length -1) ){
                        includeIds += ",";
                    }
                }
                return includeIds;
            }
        }
         // Same comma join as getIncludeID, applied to the exclude picker at position 6.
         private String getExcludeID() {
            String[] ids = (String[])this.getValue(6);
            if (ids == null || ids.length ==0 ){
                return "";
            } else {
                String includeIds = "";
                for (int i=0; i < ids.length; i++){
                    includeIds += ids[i];
                    if ( i < (ids.length -1) ){
                        includeIds += ",";
                    }
                }
                return includeIds;
            }
        }
        private String getState(){
            return (String)this.getValue(7);
        }
        private String getSalesman(){
            return (String)this.getValue(8);
        }
        private String getProject(){
            return (String)this.getValue(9);
        }
        private String getStatus() {
            return (String)this.getValue(10);
        }
        private String getCurrency(){
            return (String)this.getValue(11);
        }
        private String getProductCode(){
                return (String)this.getValue(12);
        }
         private String getCommodityCode(){
                return (String)this.getValue(13);
        }
        private String getSalesCode(){
                return (String)this.getValue(14);
        }
        // Position 15 holds a two-element array: element 0 is the company unit and element 1 the
        // account number. A null value gives "" for both getters. Any non-null array must have at
        // least two elements, or this index fails.
        private String getAccountNumber(){
            return this.getValue(15) == null ? "" : ((String[])this.getValue(15))[1];               
        }
        private String getCompanyUnit(){
            return this.getValue(15) == null ? "" : ((String[])this.getValue(15))[0];
        }
        // Hold filter is fixed to false for every query built by this UI.
        private boolean getHold(){
        	return false;
        }
        private String getIncotermPort(){
        	return (String) this.getValue(16);
        }
        // Bundles the item-comments (position 17) and ship-via (position 18) filters under the
        // keys "itemComments" and "shipVia". The server calls receive them through this map rather
        // than as separate arguments. A new map is built on each call.
        private Map getMap(){
        	
        	Map map = new HashMap();
        	map.put("itemComments", (String) this.getValue(17));
        	map.put("shipVia", (String) this.getValue(18));
        	return map;
        }
        // Seven labels pair by position with seven value keys; the final "currency" argument is
        // passed alongside them. The label order here matches the column order of the printed and
        // spreadsheet totals below.
        public ListUIInfoPane getInfoPane(){
        	return new AbstractListUIInfoPane(
	       			 new String[]{
	       			PurchasingUtil.getString("PurchaseOrderByDateInfoPane.SubTotal"),     				 
	       			SalesUtil.getString("SalesOrderByDateInfoPane.TotalShipped"),
	       			PurchasingUtil.getString("PurchaseOrderByDateInfoPane.TotalOpen"),
	       			PurchasingUtil.getString("PurchaseOrderByDateInfoPane.TotalTax"),   		 				 
	       			PurchasingUtil.getString("PurchaseOrderByDateInfoPane.GrandTotal"),
	       			PurchasingUtil.getString("PurchaseOrderByDateInfoPane.TotalMargin"),
	       			PurchasingUtil.getString("PurchaseOrderByDateInfoPane.TotalCostMargin")
	       								
	 				 
	       			 },
	       			 new String[]{
	       			"SubTotal@P",
	       			"totalRecOrShip@p",
	       			"totalOpen@P",
	       			"totalTax@p",
	       			"grandTotal@P",	       			
	       			"marginAndMarginPercent@p",
	       			"marginAndMCostPercent",
	       			},
					"currency");
        }
        
		// Fetches the totals shown in the info pane. The argument list is the same as in
		// queryFromServer and getTotalCount, including the literal "" in third place. Keep all
		// three in step so totals, rows and count describe the same filtered set.
		public Object getInfoPaneData() throws ServerActionException {
			 return SalesServerActionManager.getInstance().findSoTotalByDateResults(
	                getPartNumber(),
	                getPartType(),
	                "",
	                getIncludeID(),
	                getExcludeID(),
	                getSalesman(),
	                getStatus(),
	                getProductCode(),
	                getCommodityCode(),
	                getProject(),
	                getDateType(),
	                getFromDate(),
	                getToDate(),
	                getCurrency(),
	                getSalesCode(),
	                getAccountNumber(),
	                getCompanyUnit(),
	                getHold(),
	                getState(),
	                getIncotermPort(),getMap());  
		}
		
		protected boolean hasInfoPane(){
			return true;		
		}
		
		// Configuration file name returned to the base list UI.
		protected String getConfFileName(){
			return "SalesOrderByDate.xml";
		}

        // Fetches one page of item rows. firstIndex and maxLength are appended after the filter
        // arguments and passed through unchanged.
        public Collection queryFromServer(int firstIndex, int maxLength ) throws ServerActionException {
            return SalesServerActionManager.getInstance().findSalesOrderItemsByDate(
                getPartNumber(),
                getPartType(),
                "",
                getIncludeID(),
                getExcludeID(),
                getSalesman(),
                getStatus(),
                getProductCode(),
                getCommodityCode(),
                getProject(),
                getDateType(),
                getFromDate(),
                getToDate(),
                getCurrency(),
                getSalesCode(),
                getAccountNumber(),
                getCompanyUnit(),
                getHold(),
                getState(),
                getIncotermPort(),getMap(),
                firstIndex,
                maxLength  );
        }        
        
       
        // Count for the same filter set as queryFromServer, without paging arguments.
        public int getTotalCount() throws ServerActionException {
            return SalesServerActionManager.getInstance().getSalesOrderItemsCountByDate(
                getPartNumber(),
                getPartType(),
                "",
                getIncludeID(),
                getExcludeID(),
                getSalesman(),
                getStatus(),
                getProductCode(),
                getCommodityCode(),
                getProject(),
                getDateType(),
                getFromDate(),
                getToDate(),
                getCurrency(),
                getSalesCode(),
                getAccountNumber(),
                getCompanyUnit(),
                getHold(),
                getState(),
                getIncotermPort(),getMap()                );
        }  
       // Page event that, after the parent's end-of-page work, draws the totals table on every
       // page. The totals come from getPrintTotalData on each page, not from a cached copy.
       public PrintPageEvents getPageEvent() throws Exception{
        	 return new PrintPageEvents(getHeaderTitle(), true){
        	    public void onEndPage(PdfWriter writer, Document document) {
        	    						
        	        super.onEndPage(writer, document);
        	        
        	        // Each element is cast to TotalByDateResult below, so the print-total data
        	        // must hold only that type.
        	        Collection c = (Collection)getPrintTotalData();

        			// Seven columns, one per total. The seven label cells fill the header row
        			// exactly, and the seven value cells per result fill one row each, so the
        			// table has one header row plus one row per result.
        			PdfPTable table = new PdfPTable(7);
        			// Table spans the full width between the document's left and right margins.
        			table.setTotalWidth(document.right() - document.left());
        			table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
        			// 1
        			table
        					.addCell(TemplateGenerator
        							.getPhraseFromText(
        									StringUtil
        									.removeLastColon(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.SubTotal")),
                                            PrintConstant.TITLE_FONT_8));
        			// 2
        			table
        			.addCell(TemplateGenerator
        					.getPhraseFromText(
        							StringUtil
        							.removeLastColon(SalesUtil.getString("SalesOrderByDateInfoPane.TotalShipped")),
                                    PrintConstant.TITLE_FONT_8));
        			// 3
        			table
        			.addCell(TemplateGenerator
        					.getPhraseFromText(
        							StringUtil
        							.removeLastColon(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.TotalOpen")),
                                    PrintConstant.TITLE_FONT_8));
        			// 4
        			table
        			.addCell(TemplateGenerator
        					.getPhraseFromText(
        							StringUtil
        							.removeLastColon(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.TotalTax")),
                                    PrintConstant.TITLE_FONT_8));
        			// 5
        			table
        			.addCell(TemplateGenerator
        					.getPhraseFromText(
        							StringUtil
        							.removeLastColon(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.GrandTotal")),
                                    PrintConstant.TITLE_FONT_8));
				   // 6     				
        			table
        			.addCell(TemplateGenerator
        					.getPhraseFromText(
        							StringUtil
        									.removeLastColon(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.TotalMargin")),
                                    PrintConstant.TITLE_FONT_8));
        			// 7
        			table
        			.addCell(TemplateGenerator
        					.getPhraseFromText(
        							StringUtil
        									.removeLastColon(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.TotalCostMargin")),
                                    PrintConstant.TITLE_FONT_8));
                  
      				
        			// Labels are centred; the value rows that follow are right-aligned.
        			table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
        			// One value row per TotalByDateResult, in the collection's iteration order. An
        			// empty collection leaves only the header row.
        			Iterator it = c.iterator();
      				while (it.hasNext()) {
      					
		    				// Each amount is formatted with getNumberStringWithTwoDigits and then
		    				// passed through PermissionPanel.getPrice before it is placed in a
		    				// cell.
		    				TotalByDateResult total = (TotalByDateResult) it.next();
						// Subtotal
		    				table.addCell(TemplateGenerator.getPhraseFromText(
		    						PermissionPanel.getPrice(ClientUtil
		    								.getNumberStringWithTwoDigits(total
		    										.getSubTotal())), PrintConstant.VALUE_FONT_8));
						// Shipped
                      
		    				table
									.addCell(TemplateGenerator
											.getPhraseFromText(
													PermissionPanel
															.getPrice(ClientUtil
																	.getNumberStringWithTwoDigits(total
																			.getTotalRecOrShip())),
                                                    PrintConstant.VALUE_FONT_8));
						// Open
                        
		    				table
									.addCell(TemplateGenerator
											.getPhraseFromText(
													PermissionPanel
															.getPrice(ClientUtil
																	.getNumberStringWithTwoDigits(total
																			.getTotalOpen())),PrintConstant.VALUE_FONT_8));
						// Total Tax
		    				table
									.addCell(TemplateGenerator
											.getPhraseFromText(
													PermissionPanel
															.getPrice(ClientUtil
																	.getNumberStringWithTwoDigits(total
																			.getTotalTax())), PrintConstant.VALUE_FONT_8));
						// Grand Total
		    				table
									.addCell(TemplateGenerator
											.getPhraseFromText(
													total.getCurrency()
															+ " "
															+ PermissionPanel
																	.getPrice(ClientUtil
																			.getNumberStringWithTwoDigits(total
																					.getGrandTotal())), PrintConstant.VALUE_FONT_8));
                      				
						// Total Margin
		    			String MarginAndMarginPercent =ClientUtil
		                .getNumberStringWithTwoDigits(total
		                		.getTotalMargin())
		                		+" / "
		                		+ClientUtil.getNumberStringWithTwoDigits(total.getTotalMarginPercent())+" % "; 
		    		      // Margin cell text has the form "<margin> / <margin percent> % ", built
		    		      // from getTotalMargin and getTotalMarginPercent.
		    		      table.addCell(TemplateGenerator
								   .getPhraseFromText(
										   PermissionPanel
										   .getPrice(MarginAndMarginPercent), PrintConstant.VALUE_FONT_8));
						
	                      
//	                      Total Cost Margin
	                      String MarginAndMCostPercent =ClientUtil
	                      .getNumberStringWithTwoDigits(total
	                      		.getTotalCostMargin())
	                      		+" / "
	                      		+ClientUtil.getNumberStringWithTwoDigits(total.getTotalStdCostMarginPercent())+" % "; 
	                                  
	    		      // Cost-margin cell uses getTotalCostMargin with
	    		      // getTotalStdCostMarginPercent, in the same "<value> / <percent> % " form.
	    		      table.addCell(TemplateGenerator
									.getPhraseFromText(
											PermissionPanel
													.getPrice(MarginAndMCostPercent), PrintConstant.VALUE_FONT_8));
        			}
        			// Rows 0 to -1 writes every row. The y position is document.top() plus the
        			// table height plus 5, so the table sits above the body area inside the top
        			// margin that getTopMargin enlarges.
        			table.writeSelectedRows(0, -1, document.left(), document.top()
        					+ table.getTotalHeight() + 5, writer.getDirectContent());
 
        	    }
        	 };
        }
       
       // Widens the top margin so the totals table drawn in onEndPage has room. With results, it
       // adds 12 per row for the header plus one row per result. Example: 2 results give 12 * (2 +
       // 1) = 36, plus 4, so the parent margin grows by 40. With no results, only 4 is added.
       public int getTopMargin(){
    	   int row = ((Collection)getPrintTotalData()).size();
    	   int move = 0;
    	   // room for the totals header row plus one line per currency
    	   if(row != 0)
    		   move = 12 * (row + 1);
           return super.getTopMargin() + move+4;
       }
       
       // Writes the totals to the sheet starting at currentRow and returns the first free row
       // after them. Example: with currentRow 10 and 3 results, the header goes on row 10, data on
       // rows 11 to 13, and 14 is returned.
       public int printTotalXLS(int currentRow, WritableSheet sheet, Object data, PrintJobSwingWorker worker ) throws Exception{
    	   	   		   			
   			
   			// data must be a Collection of TotalByDateResult, as the cast in the loop shows.
   			Collection c = (Collection)data ;
   			
   			// Header labels use the same column layout as the data rows: subtotal at 2, shipped at
   			// 4, open at 5, tax at 6, grand total merged over 7 to 8, margin merged over 9 to 10
   			// and cost margin at 11. Column 3 is left empty.
   			int i=2;
   			
				//******************* print totals **********************
			worker.addXLSCell(
					StringUtil
					.removeLastColon(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.SubTotal")),
                    currentRow, i, sheet);
			// Subtotal takes two column steps, so shipped lands in column 4.
			i=i+2; 
			// 2
			worker.addXLSCell(
					StringUtil
					.removeLastColon(SalesUtil.getString("SalesOrderByDateInfoPane.TotalShipped")),
	                    currentRow, i, sheet);
			i++; 
			// 3
			worker
			.addXLSCell(
					StringUtil
					.removeLastColon(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.TotalOpen")),
		                    currentRow, i, sheet);
			i++; 
			// 4
			worker
			.addXLSCell(
					StringUtil
					.removeLastColon(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.TotalTax")),
		                    currentRow, i, sheet);
			i++; 
			// Merges columns 7 and 8 on the header row before the grand-total label is written
			// into column 7.
			sheet.mergeCells(i,currentRow ,i+1, currentRow); 
			// 5
			worker
			.addXLSCell(
					StringUtil
					.removeLastColon(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.GrandTotal")),
		                    currentRow, i, sheet);
			// Skips past the merged pair to column 9.
			i = i+2; 
			// 6 	 
			sheet.mergeCells(i,currentRow ,i+1, currentRow);
			worker
			.addXLSCell(
					StringUtil
							.removeLastColon(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.TotalMargin")),
		                    currentRow, i, sheet);
			// Cost margin goes in column 11, after the second merged pair.
			i = i+2; 
			// 7  
			worker
			.addXLSCell(
					StringUtil
							.removeLastColon(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.TotalCostMargin")),
		                    currentRow, i, sheet);

			// Data rows start on the row after the labels.
			currentRow++;
   			Iterator it = c.iterator();
			while (it.hasNext()) {
				
					// Column index restarts at 2 for each result row, so each row lines up under
					// the header labels.
					i=2;
				
					// Subtotal, shipped, open and tax are written from their toString values
					// through PermissionPanel.getPrice. Only the grand total and the margin
					// strings go through getNumberStringWithTwoDigits.
					TotalByDateResult total = (TotalByDateResult) it.next();
				// Subtotal
					
					worker.addXLSCell(
							PermissionPanel.getPrice(total.getSubTotal().toString()),
		                    currentRow, i, sheet);
					i=i+2;
				// Shipped
					worker.addXLSCell(
							PermissionPanel.getPrice(total.getTotalRecOrShip().toString()),
                            currentRow, i, sheet);
					i++;
				// Open
					worker.addXLSCell(
							PermissionPanel.getPrice(total.getTotalOpen().toString()),
                            currentRow, i, sheet);
					i++;	
				// Total Tax
					worker.addXLSCell(
							PermissionPanel.getPrice(total.getTotalTax().toString()),
                            currentRow, i, sheet);
					i++;
				// Grand Total
					sheet.mergeCells(i,currentRow ,i+1, currentRow);
					// Cell text is the result's currency code, a space, then the formatted grand
					// total, as in the printed table.
					worker.addXLSCell(total.getCurrency() +" "+
					PermissionPanel.getPrice(ClientUtil.getNumberStringWithTwoDigits(total.getGrandTotal())),
                    currentRow, i, sheet);
					i = i+2;
				// Total Margin and Total Cost Margin
					String MarginAndMarginPercent =ClientUtil
					.getNumberStringWithTwoDigits(total
                      		.getTotalMargin())
                      		+" / "
                      		+ClientUtil.getNumberStringWithTwoDigits(total.getTotalMarginPercent())+" % "; 
					String MarginAndMCostPercent =ClientUtil
					.getNumberStringWithTwoDigits(total
                      		.getTotalCostMargin())
                      		+" / "
                      		+ClientUtil.getNumberStringWithTwoDigits(total.getTotalStdCostMarginPercent())+" % "; 

					
					// Merges columns 9 and 10 for the margin value. The cost-margin cell at column
					// 11 is not merged.
					sheet.mergeCells(i,currentRow,i+1, currentRow);
					
					worker.addXLSCell(
							PermissionPanel.getPrice(MarginAndMarginPercent),
                            currentRow, i, sheet);
					
					i = i+2;
					worker.addXLSCell(
							PermissionPanel.getPrice(MarginAndMCostPercent),
                            currentRow, i, sheet);
					

					// Moves to the next row for the next result. After the loop this is the value
					// returned.
					currentRow++;
			
			}
   		
   		return currentRow;
   }
       
    // Starts with the localized title and appends " <label><value>" for each filter that
    // ClientUtil.isNullObject does not flag. Date type and status are shown through their combo
    // boxes' display strings, and dates through ClientUtil.getDateLocalString.
    public String getHeaderTitle(){
        	String title = SalesUtil.getString("SalesOrderHomePageByDateSearchPane.Title");
        	
        	if (! ClientUtil.isNullObject(getDateType()) )
        		title += " " + SalesUtil.getString("SalesOrderHomePageByDateSearchPane.DateType")+ DateTypeComboBox.getI18nString(getDateType());
        	
            if ( ! ClientUtil.isNullObject(getFromDate()) )
                title += " " + SalesUtil.getString("SalesOrderHomePageByDateSearchPane.From") + ClientUtil.getDateLocalString(getFromDate()); 
            
            if ( ! ClientUtil.isNullObject(getToDate()) )
                title += " " + SalesUtil.getString("SalesOrderHomePageByDateSearchPane.To") + ClientUtil.getDateLocalString(getToDate());  
            
            if ( ! ClientUtil.isNullObject(getPartNumber()) )
                title += " " + SalesUtil.getString("SalesOrderHomePageByDateSearchPane.PartNumber") + getPartNumber();
            
            if ( ! ClientUtil.isNullObject(getPartType()) )
                title += " " + SalesUtil.getString("SalesOrderHomePageByDateSearchPane.PartType") + getPartType();
            
            // Uses the comma-joined ID strings, so several customers appear as one "C1,C2" value.
            if ( ! ClientUtil.isNullObject(getIncludeID()) )
                title += " " + SalesUtil.getString("SalesOrderHomePageByDateSearchPane.IncludeID") + getIncludeID();
            
             if ( ! ClientUtil.isNullObject(getExcludeID()) )
                title += " " + SalesUtil.getString("SalesOrderHomePageByDateSearchPane.ExcludeID") + getExcludeID();
             
            if ( ! ClientUtil.isNullObject(getSalesman()) )
                title += " " + SalesUtil.getString("SalesOrderHomePageByDateSearchPane.Salesman") + getSalesman();
            
            if ( ! ClientUtil.isNullObject(getProject()) )
                title += " " + SalesUtil.getString("SalesOrderHomePageByDateSearchPane.ProjectName") + getProject();
            
            if ( ! ClientUtil.isNullObject(getStatus()) )
                title += " " + SalesUtil.getString("SalesOrderHomePageByDateSearchPane.Status")+ GeneralStatusComboBox.getLabelString(getStatus());
            if ( ! ClientUtil.isNullObject(getCurrency()) )
                title += " " + SalesUtil.getString("SalesOrderHomePageByDateSearchPane.Currency") + getCurrency();
            if ( ! ClientUtil.isNullObject(getProductCode()) )
                title += " " + SalesUtil.getString("SalesOrderHomePageByDateSearchPane.ProductCode") + getProductCode();
            if ( ! ClientUtil.isNullObject(getSalesCode()) )
                title += " " + SalesUtil.getString("SalesOrderHomePageByDateSearchPane.SalesCode") + getSalesCode();
            // The check is on the account number, but the text shows the company unit and the
            // account joined by a dot, such as "<unit>.<account>".
            if ( ! ClientUtil.isNullObject(getAccountNumber()) )
                title += " " + SalesUtil.getString("SalesOrderHomePageByDateSearchPane.ACCT") + getCompanyUnit() + "." + getAccountNumber();            

            // State, commodity code, incoterm port, item comments and ship via are filters in the
            // queries but are not added to the title.
            return title;
        }
    
    };
   // Returned without running any query. Rows, count and totals are fetched when the caller
   // invokes the overridden methods.
   return ui;
    }
}
