/*
 * Renders one packing box of a proforma shipper as a PDF section (addCustomInfo) and as an Excel
 * sheet (addXLSData). It is built either from the single-box setting pane, which also supplies the
 * box, or from the all-boxes pane with the box passed in. Only one of parent and allParent is set,
 * and print options are read from that one. Both output methods first call initInfoTitleAndValue,
 * which fills eight header labels and values and fetches the proforma invoice for its comments.
 * Item rows come from the box's PackingBoxItemVO list, with weight and serial columns shown or
 * hidden by the pane's options.
 */
package bb.gui.ware.invoice;

import bb.common.BB2TimeFactory;
import bb.common.PackingBoxItemVO;
import bb.common.PackingBoxVO;
import bb.common.ProformaInvoiceVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.StringUtil;
import bb.gui.print.ItextTableBuilder;
import bb.gui.print.PrintConstant;
import bb.gui.print.PrintPageEvents;
import bb.gui.print.TemplateGenerator;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.StatusTextField;
import bb.gui.ware.WareHouseUtil;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.util.Iterator;

import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * Packing Box的打印模板
 */
public class PackingBoxPrintGenerator extends TemplateGenerator
{
    /**
     * The box being printed. Its key gives the invoice number and box number used in the titles
     * and in the sheet name.
     */
    PackingBoxVO vo;

    /**
     * Set only by the single-box constructor; it stays null when printing from the all-boxes pane.
     */
    PackingBoxUIPrintSettingPane parent;
    
    /**============================全部打印========================================*/
    AllPackingBoxesUIPrintSettingPane allParent;
    
    
    /**
     * The setting pane's data must be a PackingBoxVO, or the cast fails here.
     */
    protected PackingBoxPrintGenerator(PackingBoxUIPrintSettingPane parent)
    {
    	this.vo = (PackingBoxVO)parent.getData();
    	this.parent = parent;
    }
    
    /**============================全部打印========================================*/
    protected PackingBoxPrintGenerator(AllPackingBoxesUIPrintSettingPane parent, PackingBoxVO vo)
    {
    	// Only allParent is set and parent stays null; the output code tests these to pick where
    	// options come from.
    	this.vo = vo;
    	this.allParent = parent;
    }
    
    // 打印的标题
    private String[] infoTitle;
    
    /**
     * Label and text of the invoice comments. They are printed only when the text is non-empty and
     * the comments option of the active pane is ticked.
     */
    private String infoTitleComments;

    // 打印的内容
    private String[] infoValue;
    
    private String infoValueComments;
    
    
    /**
     * Must run before any output, since infoTitle, infoValue and the comment strings are null
     * until then. It makes one server call each time, so PDF and Excel output each fetch the
     * invoice. Titles and values stay index-aligned, eight each, with the ship-via value left
     * blank.
     */
    private void initInfoTitleAndValue() throws ServerActionException
    {
    	this.infoTitle = new String[] 
    	    { 
    			// PackingBox
    			StringUtil.removeLastColon(WareHouseUtil.getString("PackingBoxGeneralInfoPane.PackingBox")), 
    			WareHouseUtil.getString("PackingBoxPrintGenerator.Dims"),
    			WareHouseUtil.getString("PackingBoxPrintGenerator.GrossWeight"),
    			WareHouseUtil.getString("PackingBoxPrintGenerator.NetWeight"),
    			WareHouseUtil.getString("PackingBoxPrintGenerator.Unit"),
    			// Ship to 
                StringUtil.removeLastColon(WareHouseUtil.getString("PackingBoxGeneralInfoPane.ShipTo")),
                // Ship via
                StringUtil.removeLastColon(WareHouseUtil.getString("PackingBoxGeneralInfoPane.ShipVia")),
                // Status
                StringUtil.removeLastColon(WareHouseUtil.getString("PackingBoxGeneralInfoPane.Status")) 
    	    };
    	
    	this.infoTitleComments = WareHouseUtil.getString("PackingBoxPrintGenerator.PFComment");
    	
    	// The invoice is looked up by the box's own invoice number, only to read its comments.
    	String invoiceNumber = vo.getPk().getPfInvoiceNumber();
    	ProformaInvoiceVO tempvo = 
    		WarehouseServerActionManager.getInstance().getPFInvoiceByPFNumber(invoiceNumber);
    	this.infoValue = new String[] 
    	    {
    			vo.getPk().getPackingBoxNumber()+"", 
    			vo.getDimension(),
    			vo.getGrossWeight()+"",
    			vo.getNetWeight()+"",
    			vo.getWeightUnit(),
    			vo.getBb2ShipTo(),
    			"",
    			StatusTextField.getShowingText(vo.getStatus())
    	    };
    	
    	this.infoValueComments = tempvo.getComments();
    }
 
    protected void addCustomInfo(PdfWriter writer, Document document)
            throws Exception
    {
    	initInfoTitleAndValue();
    	
    	// set pdf table -出货信息
    	Paragraph p1 = new Paragraph();
    	p1.setAlignment(Element.ALIGN_CENTER);
    	p1.add(this.getPhraseFromText(WareHouseUtil.getString("PackingBoxPrintGenerator.PackingBoxforProformaShipper")+" "+vo.getPk().getPfInvoiceNumber(), PrintConstant.TITLE_FONT));
    	document.add(p1);
    	// Eight columns match the eight title and value entries, so addParagraphCell fills exactly
    	// one row of titles and then one row of values.
    	PdfPTable infoTabel = new PdfPTable(8);
    	infoTabel.setWidths(new int[]
    	{ 10, 8, 12, 10, 5, 8, 8, 10 });
        infoTabel.setWidthPercentage(100);
        infoTabel.setSpacingAfter(10);
        infoTabel.setSpacingBefore(10);
        addParagraphCell(infoTabel, infoTitle, PrintConstant.COLUMN_FONT);
        addParagraphCell(infoTabel, infoValue, PrintConstant.VALUE_FONT);
        
        document.add(infoTabel);
        
        PdfPTable infoTabel2 = null;
        // The comment row is added only when the invoice has comment text and the active pane's
        // comments box is ticked.
        if (!infoValueComments.equals("")&&((parent!=null&&parent.txtPrintPFComments.getValue())||(allParent!=null&&allParent.txtPrintPFComments.getValue())))//判断备注是否为空，是否打印备注
        {
        	infoTabel2 = new PdfPTable(1);
        	infoTabel2.setWidths(new int[]{15 });
        	infoTabel2.setWidthPercentage(100);
        	infoTabel2.setSpacingAfter(10);
        	infoTabel2.setSpacingBefore(10);
        	addParagraphCellComments(infoTabel2, infoTitleComments+":             "+infoValueComments, PrintConstant.VALUE_FONT);
        	document.add(infoTabel2);	
        }
        
        // A fresh non-editable item table serves only as the column model for ItextTableBuilder,
        // so hiding columns here does not touch any table on screen.
        PackingBoxItemTable table = new PackingBoxItemTable(false);
        // set pdf table -Item Info the summary of PackingBoxItemVOs
        if(infoValue.equals("")||((parent==null||!parent.txtWeight.getValue())&&(allParent==null||!allParent.txtPrintWeights.getValue())))//不打印每行物料的重量
        {
            table.getColumnByName("bb2.weight").setVisible(false);
        	// The serial column is hidden when the active pane's serial option is off.
        	if ((parent!=null&&!parent.txtPrintSerial.getValue())||(allParent!=null&&!allParent.txtPrintSerial.getValue()))//打印每行物料的码信息
                table.getColumnByName("bb2.serial").setVisible(false);

            table.installTableData(vo.getPackingBoxItems());
            ItextTableBuilder builder = new ItextTableBuilder(document, table);
            builder.setPrintBorder(true);
            PdfPTable itemTable = builder.getItextTable();
            // Width arrays need one entry per visible column, because iText's setWidths rejects a
            // length that differs from the column count. Without weight there are 7 entries when
            // serial is hidden and 8 when it is shown.
            if((parent!=null&&!parent.txtPrintSerial.getValue())||(allParent!=null&&!allParent.txtPrintSerial.getValue()))//打印每行物料的码号
            	itemTable.setWidths(new float[] { 7f, 12.5f, 34f, 7f, 7f, 5f, 6f });
            else
            	itemTable.setWidths(new float[] { 7f, 12.5f, 34f, 7f, 7f, 5f, 7f, 6f });
            document.add(itemTable);	
        }
        else
        {
        	if ((parent!=null&&!parent.txtPrintSerial.getValue())||(allParent!=null&&!allParent.txtPrintSerial.getValue()))//打印每行物料的码信息
                table.getColumnByName("bb2.serial").setVisible(false);
        	
        	table.installTableData(vo.getPackingBoxItems());
        	ItextTableBuilder builder = new ItextTableBuilder(document, table);
        	builder.setPrintBorder(true);
        	PdfPTable itemTable = builder.getItextTable();
        	// With weight visible the counts become 8 and 9. The extra 7f is the weight column in
        	// third place, ahead of the wide 34f description.
        	if((parent!=null&&!parent.txtPrintSerial.getValue())||(allParent!=null&&!allParent.txtPrintSerial.getValue()))//打印每行物料的码号
        		itemTable.setWidths(new float[] { 7f, 12.5f, 7f, 34f, 7f, 7f, 5f, 6f });
        	else
        		itemTable.setWidths(new float[] { 7f, 12.5f, 7f, 34f, 7f, 7f, 5f, 7f, 6f });
        	document.add(itemTable);	
        }
        
    }
    
    
    /**
     * A single left-aligned cell, so a long comment reads as running text instead of being
     * centred.
     */
    private void addParagraphCellComments(PdfPTable table, String text, Font font)
    {
        PdfPCell cell = new PdfPCell();
        cell.setPhrase(this.getPhraseFromText(text, font));
        cell.setHorizontalAlignment(Element.ALIGN_LEFT);
        table.addCell(cell);
    }
    

    /**
     * Adds one centred cell per string; the table wraps to the next row once its column count is
     * filled.
     */
    private void addParagraphCell(PdfPTable table, String[] text, Font font)
    {
        for (String str : text)
        {
            PdfPCell cell = new PdfPCell();
            cell.setPhrase(this.getPhraseFromText(str, font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(cell);
        }
    }
    
	@Override
	public void addXLSData(WritableWorkbook workbook) throws Exception 
	{
		// Refreshes the header data and comments before writing, as the PDF path does.
		initInfoTitleAndValue();
		// The sheet is named invoice number, dot, box number. It is inserted at index 0, so each
		// new sheet goes before any already in the workbook.
		WritableSheet sheet = workbook.createSheet(vo.getPk().getPfInvoiceNumber()+
				"."+ vo.getPk().getPackingBoxNumber(), 0);
		// Widths cover columns 0 to 7. Columns 8 and 9, used by the date and by later item
		// columns, keep the default width.
		int[] widths =
		    {
			13, 13, 10, 15, 10, 10, 10, 10
		    };
		for (int i = 0; i < widths.length; i++)
		{
		    sheet.setColumnView(i, widths[i]);
		}

		// print address info aside the logo
		int row = 0;
		// The address block is written from cell 0,0 only when PrintPageEvents has one.
		if (PrintPageEvents.getCustomerVendorAddressInfoVO() != null)
		{
			printAddressInfo(sheet, 0, row, PrintPageEvents
					.getCustomerVendorAddressInfoVO());
		}

		this.addXLSLogo(sheet, 3, 0, 4, 6);

		// The print-date label and time go in columns 8 and 9 of the first row.
		addXLSCell(sheet, 8, 0, WareHouseUtil.getString("InvoicePrintGenerator.PrintDate"),
				getFont8());
		addXLSCell(sheet, 9, 0, BB2TimeFactory.getBB2Time(),
				this.getFontDateBold8());

		// Content starts at row 6, below the address, logo and date area. The title is merged over
		// columns 1 to 5.
		row = 6;
		addXLSCell(sheet, 1, row, WareHouseUtil.getString("PackingBoxPrintGenerator.PackingBoxforProformaShipper")+" "+vo.getPk().getPfInvoiceNumber(),
				this.getFontBold12());
		sheet.mergeCells(1, row, 5, row);
		row++;
		// Title i goes to column i on row 7 and its value to row 8, with HTML tags removed from
		// both.
		for (int i = 0; i < infoTitle.length; i++)
		{
			addXLSCell(sheet, i, row, ClientUtil//删除html标签
					.getStringFromHtml(infoTitle[i]),
					this.getFontBoldBorderCenterWrap10());
			addXLSCell(sheet, i, row + 1, ClientUtil
		    //			删除html标签
					.getStringFromHtml(infoValue[i]), this.getFontBoldBorderCenter8());
		}
		
		// Moves to row 10, leaving row 9 empty.
		row +=3;
		
		// Same comment rule as in the PDF. The comment takes one cell at column 1, then the row
		// advances by three.
		if (!infoValueComments.equals("")&&((parent!=null&&parent.txtPrintPFComments.getValue())||(allParent!=null&&allParent.txtPrintPFComments.getValue())))//判断备注是否为空，是否打印备注
		{
			addXLSCell(sheet, 1, row, ClientUtil.getStringFromHtml(infoTitleComments+": "+infoValueComments),
					this.getFontBoldBorderCenterWrap10());
			row+=3;
		}
		
		// The spreadsheet reads the weight and serial options from parent only. A generator built
		// from the all-boxes pane therefore always takes the layout without weight and without
		// serial.
		if(parent!=null&&parent.txtWeight.getValue())
		{
			String[] titles = null;
			
			if (parent.txtPrintSerial.getValue())//打印码信息
			{
				titles =
				    new String[]
					{
							WareHouseUtil.getString("PackingBoxItemTablePane.Qty"),
					        WareHouseUtil.getString("PackingBoxItemTablePane.PartID"),
					        WareHouseUtil.getString("PackingBoxItemTablePane.weight"),
					        WareHouseUtil.getString("PackingBoxItemTablePane.Description"),
					        WareHouseUtil.getString("PackingBoxItemTablePane.SO"),
					        WareHouseUtil.getString("PackingBoxItemTablePane.SOItem"),
					        WareHouseUtil.getString("PackingBoxItemTablePane.PO"),
					        WareHouseUtil.getString("PackingBoxItemTablePane.Serial"),
					        WareHouseUtil.getString("PackingBoxItemTablePane.ID")
					};	
			}
			else
			{
				titles =
				    new String[]
					{
							WareHouseUtil.getString("PackingBoxItemTablePane.Qty"),
					        WareHouseUtil.getString("PackingBoxItemTablePane.PartID"),
					        WareHouseUtil.getString("PackingBoxItemTablePane.weight"),
					        WareHouseUtil.getString("PackingBoxItemTablePane.Description"),
					        WareHouseUtil.getString("PackingBoxItemTablePane.SO"),
					        WareHouseUtil.getString("PackingBoxItemTablePane.SOItem"),
					        WareHouseUtil.getString("PackingBoxItemTablePane.PO"),
					        WareHouseUtil.getString("PackingBoxItemTablePane.ID")
					};	
			}
			
			// print item title
			int titlelen = titles.length;
			for (int i = 0; i < titlelen; i++)
			{
				// Columns after Description shift right by one to leave room for the merged
				// description cell. With weight and serial, the nine titles land in columns
				// 0,1,2,3,5,6,7,8,9, and description spans 3 and 4.
				addXLSCell(sheet, i>3?i+1:i, row, ClientUtil.getStringFromHtml(titles[i]),
						this.getFontBoldBorderCenterWrap10());
			}
			sheet.mergeCells(3, row , 4, row);
			
			// print item info
			row++;
			// A null or empty item list leaves only the header row.
			if (vo.getPackingBoxItems() != null
					&& vo.getPackingBoxItems().size() > 0)
			{		
				Iterator<PackingBoxItemVO> it = vo.getPackingBoxItems().iterator();
				PackingBoxItemVO item = null;
				while (it.hasNext())
				{
					item = it.next();
					row = printItem(sheet, item, row);
				}
			}
		}
		else
		{
			String[] titles = null;
			
			if (parent != null && parent.txtPrintSerial.getValue())//打印码信息
			{
				titles =
				    new String[]
					{
						WareHouseUtil.getString("PackingBoxItemTablePane.Qty"),
				        WareHouseUtil.getString("PackingBoxItemTablePane.PartID"),
				        WareHouseUtil.getString("PackingBoxItemTablePane.Description"),
				        WareHouseUtil.getString("PackingBoxItemTablePane.SO"),
				        WareHouseUtil.getString("PackingBoxItemTablePane.SOItem"),
				        WareHouseUtil.getString("PackingBoxItemTablePane.PO"),
				        WareHouseUtil.getString("PackingBoxItemTablePane.Serial"),
				        WareHouseUtil.getString("PackingBoxItemTablePane.ID")
					};	
			}
			else
			{
				titles =
				    new String[]
					{
						WareHouseUtil.getString("PackingBoxItemTablePane.Qty"),
				        WareHouseUtil.getString("PackingBoxItemTablePane.PartID"),
				        WareHouseUtil.getString("PackingBoxItemTablePane.Description"),
				        WareHouseUtil.getString("PackingBoxItemTablePane.SO"),
				        WareHouseUtil.getString("PackingBoxItemTablePane.SOItem"),
				        WareHouseUtil.getString("PackingBoxItemTablePane.PO"),
				        WareHouseUtil.getString("PackingBoxItemTablePane.ID")
					};	
			}
			
			// print item title
			int titlelen = titles.length;
			for (int i = 0; i < titlelen; i++)
			{
				// Without weight, description sits at column 2, merged with 3. Eight titles land
				// in 0,1,2,4,5,6,7,8, and seven titles stop at column 7.
				addXLSCell(sheet, i>2?i+1:i, row, ClientUtil.getStringFromHtml(titles[i]),
						this.getFontBoldBorderCenterWrap10());
			}
			sheet.mergeCells(2, row , 3, row);
			
			// print item info
			row++;
			if (vo.getPackingBoxItems() != null
					&& vo.getPackingBoxItems().size() > 0)
			{		
				Iterator<PackingBoxItemVO> it = vo.getPackingBoxItems().iterator();
				PackingBoxItemVO item = null;
				while (it.hasNext())
				{
					item = it.next();
					row = printItem(sheet, item, row);
				}
			}
		}
		
		
	}

	/**
	 * Writes one item row with the same column layout as the header chosen in addXLSData,
	 * including the merged description cell, and returns the next free row. The layouts match
	 * because both methods test parent and its weight option the same way.
	 */
	private int printItem(WritableSheet sheet, PackingBoxItemVO item, int row) throws Exception
	{
		if(parent!=null&&parent.txtWeight.getValue())
		{
			sheet.mergeCells(3, row , 4, row);
			addXLSCell(sheet, 0, row, item.getQuantity(),
					this.getFontNumberBoldBorder8());
			addXLSCell(sheet, 1, row, item.getPartNumber(),
					this.getFontBoldBorderCenter8());
			
			addXLSCell(sheet, 2, row, item.getWeight(),
					this.getFontBoldBorderCenter8());

			addXLSCell(sheet, 3, row, item.getDescription(),
					this.getFontBoldBorderWrap8());
			
			addXLSCell(sheet, 5, row, item.getPk().getSalesOrderNumber(), this
					.getFontBoldBorderCenter8());
			addXLSCell(sheet, 6, row, item.getPk().getSalesOrderItemNumber(),
					this.getFontBoldBorderCenter8());
		    addXLSCell(sheet, 7, row,
		    		item.getPurchaseOrderNumber(),
		    		this.getFontBoldBorder8());
		    // Serial comes before the customer id; without serial, the id takes the serial's
		    // column.
		    if (parent!=null&&parent.txtPrintSerial.getValue())//打印码信息
		    {
	            addXLSCell(sheet, 8, row, item.getSerial(), this
	                    .getFontBoldBorderCenter8());
	            addXLSCell(sheet, 9, row, item.getCustomerId(), this
	                    .getFontBoldBorderCenter8());
		    }
		    else
		    {
		            addXLSCell(sheet, 8, row, item.getCustomerId(), this
		                    .getFontBoldBorderCenter8());
		    }
		}
		else
		{
			sheet.mergeCells(2, row , 3, row);
			addXLSCell(sheet, 0, row, item.getQuantity(),
					this.getFontNumberBoldBorder8());
			addXLSCell(sheet, 1, row, item.getPartNumber(),
					this.getFontBoldBorderCenter8());

			addXLSCell(sheet, 2, row, item.getDescription(),
					this.getFontBoldBorderWrap8());
			
			addXLSCell(sheet, 4, row, item.getPk().getSalesOrderNumber(), this
					.getFontBoldBorderCenter8());
			addXLSCell(sheet, 5, row, item.getPk().getSalesOrderItemNumber(),
					this.getFontBoldBorderCenter8());
		    addXLSCell(sheet, 6, row,
		    		item.getPurchaseOrderNumber(),
		    		this.getFontBoldBorder8());
		    if (parent!=null&&parent.txtPrintSerial.getValue())//打印码信息
		    {
	            addXLSCell(sheet, 7, row, item.getSerial(), this
	                    .getFontBoldBorderCenter8());
	            addXLSCell(sheet, 8, row, item.getCustomerId(), this
	                    .getFontBoldBorderCenter8());
		    }
		    else
		    {
		            addXLSCell(sheet, 7, row, item.getCustomerId(), this
		                    .getFontBoldBorderCenter8());
		    }
		}
		// Each item takes exactly one row, so the caller's row counter advances by one per item.
		row++;
		return row;
	}
}
