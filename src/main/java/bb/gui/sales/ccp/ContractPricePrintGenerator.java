/*
 * Produces the PDF and spreadsheet output for one contract price taken from the print setting
 * pane. The constructor defines the columns of two reusable tables, one for items and one for
 * customers. The PDF path writes a four-column header table of contract fields, then appends an
 * item table and a customer table, turned into iText tables with fixed relative widths. The
 * spreadsheet path writes an "Items" sheet with labelled header cells above the item table, and a
 * "Customers" sheet. Each section fetches all its rows from the server again each time, reloads
 * the shared table, and is skipped when the server returns null or an empty collection.
 */
package bb.gui.sales.ccp;

import bb.common.BB2TimeFactory;
import bb.common.ContractPriceVO;
import bb.gui.ClientUtil;
import bb.gui.base.BB2Node;
import bb.gui.print.ItextTableBuilder;
import bb.gui.print.PrintConstant;
import bb.gui.print.PrintPageEvents;
import bb.gui.print.TemplateGenerator;
import bb.gui.print.XlsPrintUtil;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.NumberRenderer;

import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;

import java.util.ArrayList;
import java.util.Collection;

import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import twaver.ElementAttribute;

public class ContractPricePrintGenerator extends TemplateGenerator{
    ContractPriceVO vo;
    HyperElementTable itemTable;
    HyperElementTable customerTable;
    /**
     * One width per item column, in the order the columns are registered below. They are used both
     * as PdfPTable relative widths and as sheet column widths, so the count must match the seven
     * columns or setWidths fails.
     */
    int[] itemWidth = {12,5,30,15,10,10,20};
    /**
     * Six widths matching the six customer columns; the spreadsheet path scales them by 1.5.
     */
    int[] customerWidth = {8,30,7,5,7,20};
    public ContractPricePrintGenerator(
        ContractPricePrintSettingPane parent) {
        // The parent's data must be a ContractPriceVO, otherwise this cast throws.
        vo = (ContractPriceVO)parent.getData();
        itemTable = new HyperElementTable();
        // The order in which attributes are added sets the column order used by itemWidth and by
        // both output formats.
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        attributes.add(HyperElementTable.createClientProperty(
            "bb2.pk.partNumber",
            SalesUtil.getString("ContractPriceItemVO.Part"),false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty(
            "bb2.pk.partType",
            SalesUtil.getString("ContractPriceItemVO.Type"),false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty(
            "bb2.description",
            SalesUtil.getString("ContractPriceItemVO.PartDescription"),false));
        attributes.add(HyperElementTable.createClientProperty(
            "bb2.mfgPartNumber",
            SalesUtil.getString("ContractPriceAddFromQuotePane.mfgPartNumbers"),false));
        attributes.add(HyperElementTable.createClientProperty(
            "bb2.listPrice",
            SalesUtil.getString("ContractPriceItemVO.Price"),false));
        attributes.add(HyperElementTable.createClientProperty(
            "bb2.discount",
            SalesUtil.getString("ContractPriceItemVO.Discount"),false,new NumberRenderer()));
        attributes.add(HyperElementTable.createClientProperty(
            "bb2.comments",
            SalesUtil.getString("ContractPriceItemVO.Comments"),false)); 
        itemTable.registerElementClassAttributes(BB2Node.class, attributes);
        
        // Reuses the attributes variable with a new list, so the item columns are not affected.
        customerTable = new HyperElementTable();
        attributes = new ArrayList<ElementAttribute>();
        attributes.add(HyperElementTable.createClientProperty(
            "bb2.customerInfo.id",
            SalesUtil.getString("ContractPriceCustomerVO.CustomerID"),false,new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty(
            "bb2.customerInfo.name",
            SalesUtil.getString("ContractPriceCustomerVO.CustomerName"),false));
        attributes.add(HyperElementTable.createClientProperty(
            "bb2.customerInfo.city",
            SalesUtil.getString("ContractPriceCustomerVO.City"),false,new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty(
            "bb2.customerInfo.state",
            SalesUtil.getString("ContractPriceCustomerVO.State"),false,new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty(
            "bb2.customerInfo.country",
            SalesUtil.getString("ContractPriceCustomerVO.Country"),false,new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty(
            "bb2.customerInfo.comments",
            SalesUtil.getString("ContractPriceCustomerVO.Comments"),false));
        customerTable.registerElementClassAttributes(BB2Node.class, attributes);
    }
    /**
     * Each string becomes one centered cell. Because the table has four columns, a call with four
     * strings fills exactly one row.
     */
    private void addParagraphCell(PdfPTable table, String[] text, Font font){
        for(String str:text){
            PdfPCell cell = new PdfPCell();
            cell.setPhrase(getPhraseFromText(str, font));
            cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            table.addCell(cell);
        }
    }    
    /**
     * Order of the output: a row of labels and a row of values, repeated twice, then full-width
     * name and description rows, then items, then customers.
     */
    protected void addCustomInfo(PdfWriter writer, Document document) throws Exception{
        PdfPTable table = new PdfPTable(4);
        table.setWidthPercentage(100);
        addParagraphCell(table, new String[]{
            SalesUtil.getString("ContractPriceUIGeneralPane.ContractNumber"),
            SalesUtil.getString("ContractPriceUIGeneralPane.StartDate"),
            SalesUtil.getString("ContractPriceUIGeneralPane.ExpireDate"),
            SalesUtil.getString("ContractPriceUIGeneralPane.Currency")},
            PrintConstant.TITLE_FONT_8);
        addParagraphCell(table, new String[]{
            vo.getContractNumber(),
            ClientUtil.getDateLocalString(vo.getStartDate()),
            ClientUtil.getDateLocalString(vo.getExpireDate()),
            vo.getCurrency()},
            PrintConstant.VALUE_FONT_8);
        
        addParagraphCell(table, new String[]{
            SalesUtil.getString("ContractPriceUIGeneralPane.CreateDate"),
            SalesUtil.getString("ContractPriceUIGeneralPane.LastChanged"),
            SalesUtil.getString("ContractPriceUIGeneralPane.Origin"),
            SalesUtil.getString("ContractPriceUIGeneralPane.LastChangedBy")},
            PrintConstant.TITLE_FONT_8);
        addParagraphCell(table, new String[]{
            ClientUtil.getDateLocalString(vo.getCreateDate()),
            ClientUtil.getDateLocalString(vo.getLastChangeDate()),
            vo.getOrigin(),
            vo.getLastChangeUser()},
            PrintConstant.VALUE_FONT_8);
        Paragraph p = new Paragraph();
        PdfPCell cell = new PdfPCell(p);
        // A span of four puts the name label and value on a row of their own.
        cell.setColspan(4);
        p.add(getPhraseFromText(SalesUtil.getString("ContractPriceUIGeneralPane.ContractName"), 
            PrintConstant.TITLE_FONT_8));
        p.add(getPhraseFromText(vo.getContractName(), 
            PrintConstant.VALUE_FONT_8));
        table.addCell(cell);
        p = new Paragraph();
        cell = new PdfPCell(p);
        cell.setColspan(4);
        p.add(getPhraseFromText(SalesUtil.getString("ContractPriceUIGeneralPane.ContractDescription"), 
            PrintConstant.TITLE_FONT_8));
        p.add(getPhraseFromText(vo.getDescription(), 
            PrintConstant.VALUE_FONT_8));
        table.addCell(cell);
        document.add(table);
        addItems(document);
        addCustomers(document);
    }
    private void addItems(Document document) throws Exception{
        // The range 0 to Integer.MAX_VALUE asks for every item in one call.
        Collection items = SalesServerActionManager.getInstance().findContractItemsByContractNumber(
            vo.getContractNumber(), 0, Integer.MAX_VALUE);
        // With no items, no item table is printed at all, not even empty headers.
        if(items==null||items.isEmpty()) return;
        itemTable.installTableData(items);
        ItextTableBuilder builder = new ItextTableBuilder(document, itemTable);
        builder.setPrintBorder(true);
        PdfPTable itemsTable = builder.getItextTable();
        // Widths are relative, so {12,5,...} gives the part column 12 shares out of 102.
        itemsTable.setWidths(itemWidth);
        document.add(itemsTable);
    }
    
    private void addCustomers(Document document) throws Exception{
        Collection items = SalesServerActionManager.getInstance().findContractCustomersByContractNumber(
            vo.getContractNumber(), 0, Integer.MAX_VALUE);
        // This check comes before the title, so the title appears only when there are customers.
        if(items==null||items.isEmpty()) return;
        Paragraph title = new Paragraph();
        title.setAlignment(PdfPCell.ALIGN_CENTER);
        title.add(getPhraseFromText(
            SalesUtil.getString("ContractPriceUIGeneralPane.CustomerIDsforthisContract"),
            PrintConstant.TITLE_FONT));
        document.add(title);
        customerTable.installTableData(items);
        ItextTableBuilder builder = new ItextTableBuilder(document, customerTable);
        builder.setPrintBorder(true);
        PdfPTable itemsTable = builder.getItextTable();
        itemsTable.setWidths(customerWidth);
        document.add(itemsTable);
    }
    @Override
    protected PdfPageEventHelper getPageEvent() {
        return new PrintPageEvents(false, false);
    }
    /**
     * Merges columns col through col+span inclusive, so span counts the extra columns: col 3 with
     * span 3 covers columns 3 to 6.
     */
    private void addCell(WritableSheet sheet,String text, int col, int row, int span)throws Exception{
        Label lb = new Label(col,row,text, getFont8());
        sheet.addCell(lb);                
        sheet.mergeCells(col,row,col+span,row);
    }
    private void addXLSItem(WritableWorkbook workbook)throws Exception{
        Collection items = SalesServerActionManager.getInstance().findContractItemsByContractNumber(
            vo.getContractNumber(), 0, Integer.MAX_VALUE);
        if(items==null||items.isEmpty()) return;
        itemTable.installTableData(items);
        // The item sheet is created only when items exist.
        WritableSheet sheet = workbook.createSheet("Items", 0);
        for(int i=0; i<itemWidth.length; i++){
            sheet.setColumnView(i,itemWidth[i]);
        }
        
        // The print date sits at top right (row 0, columns 3 to 6), above the title on row 1.
        addCell(sheet,SalesUtil.getString("ContractPricePrintGenerator.PrintDate")+" "+ClientUtil.getDateLocalString(BB2TimeFactory.getBB2Time()),3,0,3);
        addCell(sheet,SalesUtil.getString("ContractPricePrintGenerator.CustomerContractPrice"),1,1,3);
        
        addCell(sheet,SalesUtil.getString("ContractPricePrintGenerator.ContractNumber")+vo.getContractNumber(),0,3,2);
        addCell(sheet,SalesUtil.getString("ContractPricePrintGenerator.Currency")+vo.getCurrency(),0,4,2);
        // The date objects are added to the text as they are, rather than formatted with
        // getDateLocalString as in the PDF path.
        addCell(sheet,SalesUtil.getString("ContractPriceUIGeneralPane.CreateDate")+vo.getCreateDate(),0,5,2);
        addCell(sheet,SalesUtil.getString("ContractPriceUIGeneralPane.LastChanged")+vo.getLastChangeDate(),0,6,2);
        addCell(sheet,SalesUtil.getString("ContractPriceUIGeneralPane.Origin")+vo.getOrigin(),0,7,2);
        addCell(sheet,SalesUtil.getString("ContractPriceUIGeneralPane.LastChangedBy")+vo.getLastChangeUser(),0,8,2);
        addCell(sheet,SalesUtil.getString("ContractPricePrintGenerator.ContractName")+vo.getContractName(),0,9,2);
        // The description spans columns 0 to 8, two more than the seven item columns.
        addCell(sheet,SalesUtil.getString("ContractPricePrintGenerator.ContractDescription")+vo.getDescription(),0,10,8);
        // The item table starts at row 12, leaving row 11 empty below the header rows 0 to 10.
        XlsPrintUtil.addTableToSheet(sheet, 12, itemTable, this);
    }
    
    private void addXLSCustomer(WritableWorkbook workbook)throws Exception{
        Collection items = SalesServerActionManager.getInstance().findContractCustomersByContractNumber(
            vo.getContractNumber(), 0, Integer.MAX_VALUE);
        if(items==null||items.isEmpty()) return;
        customerTable.installTableData(items);
        // The customer sheet is requested at index 2 and, like the item sheet, only when rows
        // exist.
        WritableSheet sheet = workbook.createSheet("Customers", 2);
        for(int i=0; i<customerWidth.length; i++){
            // Widths are scaled and truncated: 30 becomes 45, and 7 becomes 10 (10.5 truncated).
            sheet.setColumnView(i,(int)(customerWidth[i]*1.5));
        }
        // The customer table starts at row 0 with no header cells above it.
        XlsPrintUtil.addTableToSheet(sheet, 0, customerTable, this);
    }
    /**
     * Items are written first, then customers; each sheet is skipped on its own when it has no
     * rows.
     */
    public void addXLSData(WritableWorkbook workbook) throws Exception{
        addXLSItem(workbook);
        addXLSCustomer(workbook);
    }
}
