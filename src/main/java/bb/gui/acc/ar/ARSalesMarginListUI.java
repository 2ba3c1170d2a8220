/*
 * Shows gross margin per customer over a date range, with the detail list opened through
 * ARSalesMarginActionManager and totals printed to PDF and spreadsheet.
 * initARSalesMarginTableAttributes builds the columns: fixed customer columns, one net column per
 * currency the server reports for the range, then company-currency totals, margin percent and a
 * details column. The PDF page event and printTotalXLS both read getPrintTotalData and take their
 * currency columns from getTotalCurrencies. Each lays out one header row followed by one row per
 * total result, and getTopMargin reserves room for that block on each page.
 */
package bb.gui.acc.ar;

import bb.common.BB2Util;
import bb.common.SalesMarginListResult;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.addr.AddressUtil;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.print.PrintConstant;
import bb.gui.print.PrintJobSwingWorker;
import bb.gui.print.PrintPageEvents;
import bb.gui.print.TemplateGenerator;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.NumberwithTwoRenderer;
import bb.gui.swing.PermissionPanel;
import bb.gui.swing.renderer.CVAddressRenderer;
import bb.gui.swing.renderer.SalesMarginDetailRenderer;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import jxl.write.WritableSheet;

import twaver.ElementAttribute;

/**
 * AR sales margin list UI.
 */
 public abstract class ARSalesMarginListUI extends AbstractListUI{
    
    @Override
    protected AbstractActionManager createActionManager() {
        return new ARSalesMarginActionManager(this);
    }



    @Override
    protected Class getVOClass() {
        return SalesMarginListResult.class;
    }

    @Override
    protected boolean hasInfoPane() {
        return true;
    }
    
    /**
     * creates the attribute list of the sales margin table
     * @param fromDate start of the date range
     * @param toDate end of the date range
     * @return the list of attributes
     */
    public static ArrayList<ElementAttribute> initARSalesMarginTableAttributes(Date fromDate,Date toDate) {
    	
    	// The company currency labels the fixed total columns; each per-currency column is
    	// labelled with its own currency instead.
    	String currency = CompanySettingServerActionManager.getInstance().getCompanyCurrency();
    	Collection<String> collection = null;
    	try {
			// If the server call fails, the error is shown and collection stays null, so the table
			// gets no per-currency columns at all.
			collection = AccountingServerActionManager.getInstance().findGrossMarginUsedCurrencyByDate(fromDate, toDate);
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
    	ArrayList<ElementAttribute> attributes = new ArrayList();
        attributes.add(HyperElementTable.createClientProperty("bb2.customerId", 
            AccountingUtil.getString("ARSalesMarginListUI.ID"),false,new CVAddressRenderer( )));
        attributes.add(HyperElementTable.createClientProperty("bb2.customerName", 
            AccountingUtil.getString("ARSalesMarginListUI.Customer"),false,true));
        attributes.add(HyperElementTable.createClientProperty("bb2.country", 
            AccountingUtil.getString("ARSalesMarginListUI.Country"),false,false));
        attributes.add(HyperElementTable.createClientProperty("bb2.state", 
                AddressUtil.getString("CVAddressMultilingualTable.State"),false,false));
        if(collection!=null){
        	for(String usedCurrency : collection){
        		// Empty currency codes are skipped. Every other code gives a column whose property
        		// is bb2.totalNetByCurrent@ plus the code, e.g. bb2.totalNetByCurrent@EUR, and the
        		// total pane looks the column up by that same name.
        		if( BB2Util.isEmptyString(usedCurrency))continue;
        		attributes.add(HyperElementTable.createClientProperty("bb2.totalNetByCurrent" + 
                    "@" + usedCurrency, 
    	            AccountingUtil.getString("ARSalesMarginListUI.TotalNet",usedCurrency),false, new NumberwithTwoRenderer()));
        	}
        }
        attributes.add(HyperElementTable.createClientProperty("bb2.totalSales", 
            AccountingUtil.getString("ARSalesMarginListUI.TotalNetBy",currency),false, new NumberwithTwoRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.totalCost", 
                AccountingUtil.getString("ARSalesMarginListUI.TotalCost",currency),false, new NumberwithTwoRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.totalMargin", 
            AccountingUtil.getString("ARSalesMarginListUI.TotalMargin",currency),false, new NumberwithTwoRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.freightTotal", 
                AccountingUtil.getString("InvoiceItemListResult.freightTotal",currency), false, new NumberwithTwoRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.amountDue", 
                AccountingUtil.getString("InvoiceItemListResult.amountDue",currency), false, new NumberwithTwoRenderer()));
        // Column order matters to the total pane, which addresses columns by index. With two
        // currencies there are 13 columns, with margin percent at index 11 and details at index
        // 12, always the last two.
        attributes.add(HyperElementTable.createClientProperty("bb2.marginPercent", 
            AccountingUtil.getString("InvoiceItemListResult.MarginPercent"), false, new NumberwithTwoRenderer()));
        ElementAttribute elementAttribute = HyperElementTable.createClientProperty("bb2.text:Details", 
                        AccountingUtil.getString("ARSalesMarginListUI.Detail"), false, new SalesMarginDetailRenderer());
        Map params = elementAttribute.getParams();
        if (params == null) {
            params = new HashMap();
        }
        // The details column carries printWidth 0 in its params; a new map is made when the
        // attribute has none, so the setting is not lost.
        params.put("printWidth", 0);
        elementAttribute.setParams(params);
        attributes.add(elementAttribute);
        return attributes;
    } 
    @Override
    public int getTopMargin() {
    	// Each line of the page-end totals table takes 12 units, plus one line for its header row.
    	// E.g. 2 total results give move = 12 * 3 = 36 and a margin 40 above the base, while no
    	// results add only 4.
    	int row = ((Collection) getPrintTotalData()).size();
    	int move = 0;
    	if(row != 0){
    		move = 12 * (row + 1);
    	}
    	return(super.getTopMargin() + move + 4);
    }    
    
    @Override
    public PrintPageEvents getPageEvent() throws Exception {
        // The totals table is redrawn at the end of every page, so each printed page carries the
        // same totals block.
        return new PrintPageEvents(this.getHeaderTitle(), true) {
				
			@Override
			public void onEndPage(PdfWriter writer, Document document) {
			    String currency = CompanySettingServerActionManager.getInstance().getCompanyCurrency();
		        super.onEndPage(writer, document);
		        // Row cells follow the currency set of the header, in the same order.
		        Collection<SalesMarginListResult> collection = (Collection) ARSalesMarginListUI.this.getPrintTotalData();
		        Collection<String> currs = getTotalCurrencies(collection);
			    // Five fixed columns follow the currency columns: two currencies give a 7-column
			    // table. Each row below must add exactly that many cells for the rows to stay
			    // aligned.
			    PdfPTable table = new PdfPTable(5+currs.size());
			    table.setTotalWidth(document.right() - document.left());
		        table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);		   
	        	for(String curr : currs){
	        		table.addCell(TemplateGenerator.getPhraseFromText(AccountingUtil.getString("ARSalesMarginListUI.TotalNet",curr), PrintConstant.TITLE_FONT_8));
	        	}
	        	table.addCell(TemplateGenerator.getPhraseFromText(AccountingUtil.getString("ARSalesMarginListUI.TotalNetBy",currency), PrintConstant.TITLE_FONT_8));
			    table.addCell(TemplateGenerator.getPhraseFromText(AccountingUtil.getString("ARSalesMarginListUI.TotalCost",currency), PrintConstant.TITLE_FONT_8));
	            table.addCell(TemplateGenerator.getPhraseFromText(AccountingUtil.getString("ARSalesMarginListUI.TotalMargin",currency), PrintConstant.TITLE_FONT_8));
	            table.addCell(TemplateGenerator.getPhraseFromText(AccountingUtil.getString("InvoiceItemListResult.freightTotal",currency), PrintConstant.TITLE_FONT_8));			   
	            table.addCell(TemplateGenerator.getPhraseFromText(AccountingUtil.getString("InvoiceItemListResult.amountDuePrint",currency), PrintConstant.TITLE_FONT_8));
		        
			    // With no total results, only the header row is drawn.
			    if(collection!=null && collection.size()>0){
	        		for(SalesMarginListResult result : collection){
		        		Map<String,BigDecimal> curMap = result.getTotalNetByCurrent();
		        		// Each row writes one cell per header currency; a currency missing from the
		        		// row's map, or a null map, gives an empty cell.
		        		for(String curr : currs){
		        			BigDecimal net = curMap!=null ? curMap.get(curr) : null;
		        			table.addCell(TemplateGenerator.getPhraseFromText(net!=null ? ClientUtil.getNumberString(net) : "",PrintConstant.VALUE_FONT_8));
		        		}
		        		table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberString(result.getTotalSales()), PrintConstant.VALUE_FONT_8));
			            // Cost goes through PermissionPanel.getCost before printing, unlike the
			            // other amounts in the row.
			            table.addCell(TemplateGenerator.getPhraseFromText(PermissionPanel.getCost(ClientUtil.getNumberString(result.getTotalCost())), PrintConstant.VALUE_FONT_8));
			            table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberString(result.getTotalMargin()), PrintConstant.VALUE_FONT_8));
			            table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberString(result.getFreightTotal()),PrintConstant.VALUE_FONT_8));
			            table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberString(result.getAmountDue()),PrintConstant.VALUE_FONT_8));
	        		}
	        		
	        	}
		        // writeSelectedRows places the table by its top edge, so adding getTotalHeight to
		        // document.top() puts the table's bottom on the top margin, inside the space
		        // getTopMargin reserved.
		        table.writeSelectedRows(0, -1, document.left(), document.top() + table.getTotalHeight(), writer.getDirectContent());
		    }    
        };
    } 
    
    
    /**
     * The union of the currencies of all per-currency totals, in the order first met; both the
     * PDF and the spreadsheet totals use it for their currency columns.
     */
    private static Collection<String> getTotalCurrencies(Collection<SalesMarginListResult> collection) {
    	// A LinkedHashSet drops duplicate codes while keeping first-met order, so the header and
    	// row loops walk the same sequence. Null results and null maps are skipped, and a null or
    	// empty collection yields an empty set.
    	Collection<String> currs = new LinkedHashSet<String>();
    	if(collection!=null){
    		for(SalesMarginListResult result : collection){
    			if(result!=null && result.getTotalNetByCurrent()!=null){
    				currs.addAll(result.getTotalNetByCurrent().keySet());
    			}
    		}
    	}
    	return currs;
    }

    @Override
    public int printTotalXLS(int currentRow, WritableSheet sheet, Object infoPaneData, PrintJobSwingWorker worker) throws Exception{
    	// Totals start at spreadsheet column 4, with the header row at currentRow and then one row
    	// per result. E.g. one currency, two results and currentRow 10 fill columns 4 to 9 on rows
    	// 10, 11 and 12, and the method returns 13.
    	int i=4;
    	String currency = CompanySettingServerActionManager.getInstance().getCompanyCurrency();
    	Collection<SalesMarginListResult> collection = (Collection) getPrintTotalData();
    	Collection<String> currs = getTotalCurrencies(collection);
    	
    	for(String curr : currs){
    		worker.addXLSCell(AccountingUtil.getString("ARSalesMarginListUI.TotalNet",curr),currentRow,i,sheet);
    		i++;
    	}
		worker.addXLSCell(AccountingUtil.getString("ARSalesMarginListUI.TotalNetBy",currency),currentRow,i,sheet);
		i++;
		worker.addXLSCell(AccountingUtil.getString("ARSalesMarginListUI.TotalCost",currency),currentRow,i,sheet);
		i++;
		worker.addXLSCell(AccountingUtil.getString("ARSalesMarginListUI.TotalMargin",currency),currentRow,i,sheet);
		i++;
		worker.addXLSCell(AccountingUtil.getString("InvoiceItemListResult.freightTotal",currency),currentRow,i,sheet);
		i++;
		worker.addXLSCell(AccountingUtil.getString("InvoiceItemListResult.amountDuePrint",currency),currentRow,i,sheet);
		
		currentRow++;
		if(collection!=null && collection.size()>0){
    		for(SalesMarginListResult result : collection){
    			// Each row restarts at column 4 so its cells line up under the header written
    			// above.
    			i=4;
    			Map<String,BigDecimal> curMap = result.getTotalNetByCurrent();
            	for(String curr : currs){
            		BigDecimal net = curMap!=null ? curMap.get(curr) : null;
            		// Per-currency net amounts pass through PermissionPanel.getCost, as cost does.
            		// A currency missing from the row gives an empty cell, so later columns keep
            		// their place.
            		worker.addXLSCell(net!=null ? PermissionPanel.getCost(net.toString()) : "",currentRow,i,sheet);
            		i++;
            	}
    			// Spreadsheet amounts are written as text: the row's currency, a space and the
    			// BigDecimal's string form. The PDF totals format the same values with
    			// ClientUtil.getNumberString instead.
    			worker.addXLSCell(result.getCurrency()+" "+result.getTotalSales(),currentRow,i,sheet);
    			i++;
    			worker.addXLSCell(PermissionPanel.getCost(result.getTotalCost().toString()),currentRow,i,sheet);
    			i++;
    			worker.addXLSCell(result.getCurrency()+" "+result.getTotalMargin(),currentRow,i,sheet);
    			i++;
    			worker.addXLSCell(result.getCurrency()+" "+result.getFreightTotal(),currentRow,i,sheet);
    			i++;
    			worker.addXLSCell(result.getCurrency()+" "+result.getAmountDue(),currentRow,i,sheet);
    			i++;
    			currentRow++;
    		}
    	}
		// Returns the row after the last one written, or currentRow + 1 when there are no results.
		return currentRow;
	}
}
