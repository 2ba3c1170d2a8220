/*
 * Builds a work-order pick list grouped by vendor, as a PDF through iText and as an Excel sheet
 * through JXL, using the options on the settings pane passed to the constructor. PDF output runs
 * through addCustomInfo and Excel output through addXLSData. Each one either prints a single
 * combined table for all work orders, headed by the vendor's ID and name, or prints, for each work
 * order, a header, an item table built by getPickListTable and signature lines. The pick count set
 * in the constructor decides how many blank pick sub-columns follow each row and how many
 * signature blocks are printed. The fields vo and result hold the work order being printed;
 * getPickListTable and addTitleForWOPickList read them, so they must be set before those calls.
 */
package bb.gui.ware.picklist;

import bb.common.Constant;
import bb.common.CustomerVendorAddressVO;
import bb.common.WoItemPickListItemResult;
import bb.common.WoItemPickListResult;
import bb.gui.ClientUtil;
import bb.gui.StringUtil;
import bb.gui.addr.cv.CVAddressActionManager;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.eng.EngineeringUtil;
import bb.gui.man.ManufacturingUtil;
import bb.gui.print.ItextTableBuilder;
import bb.gui.print.PrintConstant;
import bb.gui.print.PrintItemOption;
import bb.gui.print.PrintPageEvents;
import bb.gui.print.TemplateGenerator;
import bb.gui.print.XlsPrintUtil;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.ware.WareHouseUtil;
import bb.gui.wo.WorkOrderUtil;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPTableEvent;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Vector;

import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.VerticalAlignment;
import jxl.write.Label;
import jxl.write.WritableCell;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import twaver.DataBoxEvent;
import twaver.DataBoxListener;

public class WorkOrderPickListByVendorPrintGenerator extends TemplateGenerator {
	
	/**
	 * Work orders to print, cast from the pane's data; each carries its own collection of pick
	 * item rows.
	 */
	private Vector<WoItemPickListResult> results = null;
	WorkOrderPicklistByVendorPrintSettingPane  pane;
	/**
	 * When true, the PDF item table gets a notes print option, and the listener in
	 * getPickListTable fills a blank qtyPicked value into each added row.
	 */
	private boolean printNotes = true;
	/**
	 * Taken from the pane. In the non-combined PDF path it swaps the detailed per-order header for
	 * a compact eight-column table. It also changes the page event and the top margin.
	 */
	private boolean printSummary = false;
	/**
	 * Count of pick sub-columns and signature blocks; the constructor keeps it within 1..20.
	 */
	private int pickTimes=1;
	
	/**
	 * The work order and item collection of the current iteration in the non-combined loops;
	 * getPickListTable and addTitleForWOPickList read these fields instead of taking parameters.
	 */
	private WoItemPickListResult vo = null;
	private Collection result = null;

	public WorkOrderPickListByVendorPrintGenerator(WorkOrderPicklistByVendorPrintSettingPane parent) {
		results = (Vector<WoItemPickListResult>)parent.getData();
		pane = parent;
		printSummary = pane.cbPrintSummary.getValue();
		// The pick count text is normalised before it is parsed, as in the other paths; blank or
		// non-numeric text falls back to a single pick. The value is then clamped to the range 1..20.
		try{
			pickTimes = Integer.valueOf(ClientUtil.getStringNumber(parent.txtPickTimes.getText()));
		}catch(NumberFormatException e){
			pickTimes = 1;
		}
		// The clamp keeps 20/pickTimes in the combined column widths at 1 or more (20/20 = 1). It
		// also bounds how many sub-columns and signature blocks are produced.
		if(pickTimes<1){
			pickTimes = 1;
		}else if(pickTimes>20){
			pickTimes = 20;
		}
	}
	
	@Override
	protected PdfPageEventHelper getPageEvent(){
		// The summary and combined layouts get a page event built from an empty string with all
		// four flags false; every other layout keeps the inherited event.
		if(printSummary||(pane!=null&&pane.cbCombinePrint.getValue())){
			return new PrintPageEvents("", false, false, false, false);
		}else{
			return super.getPageEvent();
		}
	}
	
	@Override
	public int getMarinTop(){
		// The same two layouts use a fixed top margin of 40, so it stays in step with the page
		// event chosen above.
		if(printSummary||(pane!=null&&pane.cbCombinePrint.getValue())){
			return 40;
		}else{
			return super.getMarinTop();
		}
		
	}
	
	@Override
	protected void addCustomInfo(PdfWriter writer,Document document) throws Exception{
		// With no work orders this method adds nothing to the document.
		if(results==null||results.isEmpty()){
			return;
		}
		Iterator<WoItemPickListResult> iter = results.iterator();
		if(pane!=null&&pane.cbCombinePrint.getValue()){
			String titleStr = CompanySettingServerActionManager.getInstance().getCompanyName()
    		+ "  "
    		+ WareHouseUtil.getString("WorkOrderPickListPrintGenerator.PickList");
	    	Paragraph p = new Paragraph();
			p.setAlignment(Element.ALIGN_LEFT);
			p.add(getPhraseFromText(titleStr, PrintConstant.VALUE_FONT));
			document.add(p);
			// The vendor ID comes from the parent screen's value object and is empty when there is
			// no pane or parent. The vendor name is then looked up by that ID, and is left blank
			// when no address is returned.
			titleStr = WareHouseUtil.getString("PickListForWOByVendorUI.VendorID")+
			    (pane!=null&&pane.parent!=null?pane.parent.vo.getVendorId():"");
			titleStr = titleStr+" "+PurchasingUtil.getString("PurchaseOrderUIOrganizationPane.Name");
			CustomerVendorAddressVO address = CVAddressActionManager.getAddressVO(null, Constant.CVAddressType.VENDOR,
					(pane!=null&&pane.parent!=null?pane.parent.vo.getVendorId():""));
			titleStr = titleStr+(address==null?"":address.getName());
			p = new Paragraph();
			p.setAlignment(Element.ALIGN_LEFT);
			p.add(getPhraseFromText(titleStr, PrintConstant.VALUE_FONT));
			document.add(p);
			
			String[] titles = getCombinePrintItemTableTitle();
			// One column per title, plus pickTimes-1 extra columns, because the last title (qty
			// picked) spans pickTimes sub-columns.
			PdfPTable table = new PdfPTable(titles.length+pickTimes-1);
			table.setWidthPercentage(100f);
			table.setSpacingBefore(10);
			
			int[] widths = new int[titles.length+pickTimes-1];
			// Hiding the quantities narrows columns 0 and 2 to make room. Indexes 0 to 7 are
			// fixed, so this code relies on at least eight titles, and both title sets have 11 or
			// more.
			if(pane!=null&&pane.jcbNotShowQtyPick.isSelected()){
				widths[0] = 28;
				widths[2] = 28;
			}else{
				widths[0] = 32;
				widths[2] = 30;
			}
			widths[1] = 10;
			widths[3] = 15;
			widths[4] = 10;
			widths[5] = 60;
			widths[6] = 20;
			widths[7] = 20;
			// Columns before the last title get 20. The pick sub-columns share 20 by integer
			// division. Example: 13 titles and pickTimes 3 give 15 columns; indexes 8 to 11 get 20
			// and indexes 12 to 14 get 6 each.
			for(int i=8;i<titles.length+pickTimes-1;i++){
				if(i<titles.length-1){
					widths[i] = 20;
				}else{
					widths[i] = 20/pickTimes;
				}
			}
		    table.setWidths(widths);
			for(int i=0;i<titles.length;i++){
				PdfPCell cell = new PdfPCell();
				// The qty-picked header spans pickTimes columns, so the header row fills exactly
				// titles.length+pickTimes-1 cells.
				if(i==titles.length-1){
					cell.setColspan(pickTimes);
				}
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setPhrase(getPhraseFromText(titles[i], PrintConstant.COLUMN_FONT));
				table.addCell(cell);
			}
			
			while (iter.hasNext()) {
				WoItemPickListResult vo = iter.next();
				Collection result = vo.getItems();
				Iterator<WoItemPickListItemResult> it = result.iterator();
				while (it.hasNext()) {
					WoItemPickListItemResult itemResult = it.next();
					// When the parts filter is not on its first choice, items whose required
					// quantity is exactly zero are skipped; negative values still print here.
					if(pane!=null&&pane.txtParts.getSelectedIndex()!=0){
						if(itemResult.getQtyRequired().compareTo(BigDecimal.ZERO)==0){
							continue;
						}
					}
					String[] items = getCombinePrintItem(vo,itemResult);
					// Writes the row's values, whose last entry is already blank, then pickTimes-1
					// more blank cells, so each row fills the table width. Example: 13 values with
					// pickTimes 3 give 15 cells.
					for(int i=0;i<items.length+pickTimes-1;i++){
						PdfPCell cell = new PdfPCell();
						if(i>items.length-1){
							cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					    	cell.setPhrase(getPhraseFromText("", PrintConstant.COLUMN_FONT));
					    	table.addCell(cell);
						}else{
							cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					    	cell.setPhrase(getPhraseFromText(items[i], PrintConstant.COLUMN_FONT));
					    	table.addCell(cell);
						}
					}
				}
			}
			
			document.add(table);
			
			// One requester/approver and picker/issuer block per pick. Since pickTimes is at least
			// 1, this runs pickTimes times.
			for(int i=0;i<(pickTimes>1?pickTimes:1);i++){
				Paragraph approvalStr = new Paragraph();
				approvalStr.setAlignment(Element.ALIGN_RIGHT);
				approvalStr.add(getPhraseFromText(
						WareHouseUtil.getString("WorkOrderPickListPrintGenerator.Requester")
							+"____________________" + "  "
						+ WareHouseUtil.getString("WorkOrderPickListPrintGenerator.ApprovedBy") 
							+"____________________",PrintConstant.COLUMN_FONT));
				document.add(approvalStr);
				
				Paragraph pickerParagraph = new Paragraph();
				pickerParagraph.setSpacingBefore(15);
				pickerParagraph.setAlignment(Element.ALIGN_RIGHT);
				pickerParagraph.add(getPhraseFromText(WareHouseUtil.getString("WorkOrderPickListPrintGenerator.Picker")
						+"____________________" + "  "
						+ WareHouseUtil.getString("WorkOrderPickListPrintGenerator.Issuer")
						+"____________________",PrintConstant.COLUMN_FONT));
				document.add(pickerParagraph);
			}
		}else{
			// With no pane, both comments and private notes are printed.
			boolean printComment = (pane==null)||(pane!=null&&pane.cbPrintComments.getValue());
			boolean printNote = (pane==null)||(pane!=null&&pane.cbPrintPrivateNote.getValue());
			
			while (iter.hasNext()) {
				// Assigned to the fields, not to locals, because getPickListTable, called below,
				// reads result for this work order.
				vo = iter.next();
				result = vo.getItems();
				if(result==null||result.isEmpty()){
					continue;
				}
				if(!printSummary){
					// The detailed header is produced by the static method shared with the
					// per-work-order pick list generator.
					WorkOrderPickListPrintGenerator.printPickListBasicInfo(writer, document, vo, printComment, printNote, printNotes);
				}else{
					String titleStr = CompanySettingServerActionManager.getInstance().getCompanyName()
					    		+ "  "
					    		+ WareHouseUtil.getString("WorkOrderPickListPrintGenerator.PickList");
				    Paragraph p = new Paragraph();
					p.setAlignment(Element.ALIGN_LEFT);
					p.add(getPhraseFromText(titleStr, PrintConstant.VALUE_FONT));
					document.add(p);
					// Eight columns: the first row holds the labels; the second holds seven
					// values, then the description as its own left-aligned cell.
					PdfPTable table = new PdfPTable(8);
					table.setWidthPercentage(100f);
					table.setSpacingBefore(10);
				    table.setWidths(new int[] {16,13,13,13,13,13,13,40});
				    table.setSpacingAfter(5);
					addParagraphCell(table,
							new String[] { 
							StringUtil.removeLastColon(WareHouseUtil.getString("WorkOrderPickListPrintGenerator.WorkOrder")),
							StringUtil.removeLastColon(WareHouseUtil.getString("PickListForWOUI.QtyRequired")),
							StringUtil.removeLastColon(WorkOrderUtil.getString("WOItemGeneralPane.DateReq")), 
							StringUtil.removeLastColon(WorkOrderUtil.getString("WOItemGeneralPane.StartDate")),
							StringUtil.removeLastColon(WareHouseUtil.getString("PickListForWOUI.WODate")),
							StringUtil.removeLastColon(WorkOrderUtil.getString("PickListForWOUI.TopOrder")), 
							StringUtil.removeLastColon(WareHouseUtil.getString("PickListForWOUI.Part")),
							StringUtil.removeLastColon(WareHouseUtil.getString("PickListForWOUI.Description"))},
							PrintConstant.COLUMN_FONT, Element.ALIGN_CENTER);
					
					addParagraphCell(
						table,
						new String[] {
								vo.getWoItemPk().getWorkOrderNumber()+"."+vo.getWoItemPk().getWorkOrderItemNumber(),
								ClientUtil.getNumberString(vo.getQuantity()),
								ClientUtil.getDateLocalString(vo.getDateRequired()),
								ClientUtil.getDateLocalString(vo.getStartDate()),
								ClientUtil.getDateLocalString(vo.getWoDate()),
								vo.getTopOrder(), vo.getPartPk().getPartNumber() },
						PrintConstant.VALUE_FONT, Element.ALIGN_CENTER);
					
					addParagraphCell(table, new String[] { vo.getDescription() }, PrintConstant.VALUE_FONT, 
						Element.ALIGN_LEFT);
					document.add(table);
				}
				
				if(result==null||result.isEmpty()){
					continue;
				}
				
				// Values use the 8-point font. When quantities are hidden, cells in columns 0 and
				// 5 use the column font; every other cell gets null from the per-cell override.
				ItextTableBuilder builder = new ItextTableBuilder(document, getPickListTable()) {
					@Override
					public Font getValueFont() {
						return PrintConstant.VALUE_FONT_8;
					}

					@Override
					public Font getValueFont(int row,int column) {
						if (pane!=null&&pane.jcbNotShowQtyPick.isSelected()
								&&(column==0||column==5)) {
							return PrintConstant.COLUMN_FONT;
						}
						return null;
					}
				};
				
				builder.setPrintBorder(true);
				LinkedHashSet<PrintItemOption> option = new LinkedHashSet<PrintItemOption>();
				if(printNotes){
					option.add(new PrintItemOption(true,
							WareHouseUtil.getString("WorkOrderPickListPrintGenerator.Notes"),
							WareHouseUtil.getString("WorkOrderPickListPrintGenerator.qtyPicked"), false, PrintConstant.VALUE_FONT));
				}
				
				
				builder.setPrintOption(option);
				PdfPTable itemsTable = builder.getItextTable();
				// split the last column into one sub-column per pick
				itemsTable.setTableEvent(new PdfPTableEvent() {
					public void tableLayout(PdfPTable table, float[][] width, float[] heights,
						int headerRows, int rowStart, PdfContentByte[] canvases) {
						float[] widths = width[0];
						int length = widths.length;
						float pickWidth = widths[length - 1] - widths[length - 2];
						float w = pickWidth/pickTimes;
						PdfContentByte cb = canvases[PdfPTable.LINECANVAS];
						cb.saveState();
						cb.setLineWidth(0.5f);
						cb.setRGBColorStroke(0, 0, 0);
						// Starting at index 2 skips the band of the first row and draws only
						// through the rows below it. With pickTimes 1 the inner loop draws no
						// line.
						for (int i = 2; i < heights.length; i++) {
							for(int j=1;j<pickTimes;j++){
								cb.moveTo(widths[length - 2]+j*w, heights[i]);
								cb.lineTo(widths[length - 2]+j*w, heights[i - 1]);
							}
						}
						cb.stroke();
						cb.restoreState();
					}
				});
				
				// The width array must have one entry per visible column, and iText rejects an
				// array of any other length. Comments add one column, operation scrap adds one,
				// and showing quantities adds two (on hand and required), so the arrays run from
				// 11 to 15 entries.
				boolean useScrap = CompanySettingsUtil.isUseOperationScrap();
				if(pane!=null&&pane.jcbNotShowQtyPick.isSelected()){
					if(pane!=null&&pane.cbPrintItemComments.getValue()){
						if(!useScrap){
							itemsTable.setWidths(new int[] { 6,5,13,8,4,30,30,5,10,10,10,10 });
						}else{
							itemsTable.setWidths(new int[] { 6,5,13,8,4,30,30,5,10,10,10,10,10 });
						}
					}else{
						if(!useScrap){
							itemsTable.setWidths(new int[] { 6,5,13,8,4,30,5,10,10,10,10 });
						}else{
							itemsTable.setWidths(new int[] { 6,5,13,8,4,30,5,10,10,10,10,10 });
						}
					}
				}else{
					if(pane!=null&&pane.cbPrintItemComments.getValue()){
						if(!useScrap){
							itemsTable.setWidths(new int[] { 6,5,13,8,5,27,27,5,8,8,8,10,8,10 });
						}else{
							itemsTable.setWidths(new int[] { 6,5,13,8,5,27,27,5,8,8,8,8,10,8,10 });
						}
					}else{
						if(!useScrap){
							itemsTable.setWidths(new int[] { 6,5,13,8,5,27,5,8,8,8,10,8,10 });
						}else{
							itemsTable.setWidths(new int[] { 6,5,13,8,5,27,5,8,8,8,8,10,8,10 });
						}
					}
				}
				
				
				document.add(itemsTable);
				
				for(int i=0;i<(pickTimes>1?pickTimes:1);i++){
					Paragraph approvalStr = new Paragraph();
					approvalStr.setAlignment(Element.ALIGN_RIGHT);
					approvalStr.add(getPhraseFromText(
							WareHouseUtil.getString("WorkOrderPickListPrintGenerator.Requester")
								+"____________________" + "  "
							+ WareHouseUtil.getString("WorkOrderPickListPrintGenerator.ApprovedBy") 
								+"____________________",PrintConstant.COLUMN_FONT));
					document.add(approvalStr);
					
					Paragraph pickerParagraph = new Paragraph();
					pickerParagraph.setSpacingBefore(15);
					pickerParagraph.setAlignment(Element.ALIGN_RIGHT);
					pickerParagraph.add(getPhraseFromText(WareHouseUtil.getString("WorkOrderPickListPrintGenerator.Picker")
							+"____________________" + "  "
							+ WareHouseUtil.getString("WorkOrderPickListPrintGenerator.Issuer") 
							+"____________________",PrintConstant.COLUMN_FONT));
					document.add(pickerParagraph);
				}
				// Two line breaks separate this work order's block from the next one.
				Paragraph newLine = new Paragraph();
				newLine.add(getPhraseFromText("\n", PrintConstant.COLUMN_FONT));
				newLine.add(getPhraseFromText("\n", PrintConstant.COLUMN_FONT));
				document.add(newLine);	
			}
		}
	} 

	@Override
	public void addXLSData(WritableWorkbook workbook) throws Exception {
		// The pick list sheet is created at index 0, placing it first in the workbook.
		WritableSheet sheet = workbook.createSheet(WareHouseUtil.getString("WorkOrderPickListPrintGenerator.PickList"), 0);
		sheet.getSettings().setRightMargin(0);
		sheet.getSettings().setLeftMargin(0);
		
		// Tables start at row 4, which leaves rows 1 and 2 for the combined title and vendor
		// lines.
		int row = 4;
		
		// pane is read here without a null check, so this method needs a pane.
		if(pane.cbCombinePrint.getValue()){
			int column = 0;
			// Only the first twelve columns are sized here; any pick sub-columns beyond them are
			// left unsized by this code.
			sheet.setColumnView(column++, 11);
			sheet.setColumnView(column++, 5);
			sheet.setColumnView(column++, 12);
			sheet.setColumnView(column++, 10);
			sheet.setColumnView(column++, 5);
			sheet.setColumnView(column++, 30);
			sheet.setColumnView(column++, 10);
			sheet.setColumnView(column++, 10);
			sheet.setColumnView(column++, 8);
			sheet.setColumnView(column++, 10);
			sheet.setColumnView(column++, 10);
			sheet.setColumnView(column++, 10);
			String companyName = CompanySettingServerActionManager.getInstance().getCompanyName();
			sheet.addCell(new Label(0,1,companyName+" "+WareHouseUtil.getString("WorkOrderPickListPrintGenerator.PickList"),getFont8()));
			int trow = 2;
			Label  l = new Label(0,trow,WareHouseUtil.getString("PickListForWOByVendorUI.VendorID"));
			sheet.addCell(l);
			l = new Label(1,trow,(pane!=null&&pane.parent!=null?pane.parent.vo.getVendorId():""));
			sheet.addCell(l);
			l = new Label(2,trow,PurchasingUtil.getString("PurchaseOrderUIOrganizationPane.Name"));
			sheet.addCell(l);
			CustomerVendorAddressVO address = CVAddressActionManager.getAddressVO(null, Constant.CVAddressType.VENDOR,
					(pane!=null&&pane.parent!=null?pane.parent.vo.getVendorId():""));
			l = new Label(3,trow,address==null?"":address.getName());
			sheet.addCell(l);
			
			String[] item = getCombinePrintItemTableTitle();
			WritableCellFormat textCellFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 8));
			textCellFormat.setVerticalAlignment(VerticalAlignment.TOP);
			textCellFormat.setAlignment(Alignment.CENTRE);
			textCellFormat.setBorder(Border.ALL, BorderLineStyle.THIN);
			textCellFormat.setWrap(true);
			// The qty-picked header cell is merged across pickTimes columns before the header row
			// is written, to match the blank cells that each item row adds. Example: 13 titles
			// with pickTimes 3 merge columns 12 to 14.
			sheet.mergeCells(item.length-1, row, item.length-1+pickTimes-1, row);
			row = XlsPrintUtil.addArrayToSheet(sheet, row, 0, item, false, textCellFormat);
			
			Iterator<WoItemPickListResult> iter = results.iterator();
			while (iter.hasNext()) {
				WoItemPickListResult vo = iter.next();
				row = addCombinePrintXlsItem(vo, sheet, row,pickTimes);
			}
			
			// A blank row comes before the first signature block and after each one.
			row++;
			for(int i=0;i<pickTimes;i++){
				row = addBottomForWOPickList(sheet,row,!pane.jcbNotShowQtyPick.isSelected());
				row++;
			}
		}else{
			// This format applies only to BigDecimal cells in addPickListTable.
			WritableCellFormat moneyCellFormat = getMoneyCellFormat();
			moneyCellFormat.setVerticalAlignment(VerticalAlignment.TOP);
			moneyCellFormat.setAlignment(Alignment.CENTRE);
			moneyCellFormat.setBorder(Border.ALL, BorderLineStyle.THIN);
			moneyCellFormat.setWrap(true);
			if (pane != null) {
				Iterator<WoItemPickListResult> iter = results.iterator();
				while (iter.hasNext()) {
					// The fields are set because addTitleForWOPickList and getPickListTable read
					// vo and result rather than taking parameters.
					vo = iter.next();
					result = vo.getItems();
					if(result==null||result.isEmpty()){
						continue;
					}
					row = addTitleForWOPickList(sheet, row, !pane.jcbNotShowQtyPick.isSelected());
					row = addPickListTable(sheet,row, moneyCellFormat);
					int pickTimes = Integer.valueOf(ClientUtil.getStringNumber(pane.txtPickTimes.getText()));
					for(int i=0;i<pickTimes;i++){
						row = addBottomForWOPickList(sheet,row,!pane.jcbNotShowQtyPick.isSelected());
						row++;
					}
				}
			}
		}
	}
	/**
	 * Header labels for the combined table, in the same order as the values from
	 * getCombinePrintItem. Hiding quantities drops on hand and qty required, giving 11 titles
	 * instead of 13, and the last title is qty picked in both cases.
	 */
	private String[] getCombinePrintItemTableTitle(){
		String[] item = null;
		if(pane!=null&&pane.jcbNotShowQtyPick.isSelected()){
			item = new String[]{
					ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.PickList"),
					WorkOrderUtil.getString("WOPartDetail.itemNumber"),
					WareHouseUtil.getString("WoItemPickListItemResult.Part"),
					EngineeringUtil.getString("BomTreeTableModel.Column.PartType"),
					EngineeringUtil.getString("BomTreeTableModel.Column.Revision"),
					WareHouseUtil.getString("WoItemPickListItemResult.Description"),
					WareHouseUtil.getString("WorkOrderPickListByVendorPrintGenerator.Unit"),
					WareHouseUtil.getString("WoItemPickListItemResult.WOQty"),
					WareHouseUtil.getString("WoItemPickListItemResult.Issued"),
					WareHouseUtil.getString("WoItemPickListItemResult.Location"),
					WareHouseUtil.getString("WoItemPickListItemResult.QtyPicked")
				};
		}else{
			item = new String[]{
					ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.PickList"),
					WorkOrderUtil.getString("WOPartDetail.itemNumber"),
					WareHouseUtil.getString("WoItemPickListItemResult.Part"),
					EngineeringUtil.getString("BomTreeTableModel.Column.PartType"),
					EngineeringUtil.getString("BomTreeTableModel.Column.Revision"),
					WareHouseUtil.getString("WoItemPickListItemResult.Description"),
					WareHouseUtil.getString("WorkOrderPickListByVendorPrintGenerator.Unit"),
					WareHouseUtil.getString("WoItemPickListItemResult.WOQty"),
					WareHouseUtil.getString("WoItemPickListItemResult.Issued"),
					WareHouseUtil.getString("WoItemPickListItemResult.OnHand"),
					WareHouseUtil.getString("WoItemPickListItemResult.Location"),
					WareHouseUtil.getString("WoItemPickListItemResult.QtyRequired"),
					WareHouseUtil.getString("WoItemPickListItemResult.QtyPicked")
				};
		}
		return item;
	}
	/**
	 * Builds one combined row. The work order number and item number are joined by a dot, the unit
	 * comes from the work order, and quantities are formatted with a precision argument of 4. A
	 * blank last entry stands under the qty-picked header.
	 */
	private String[] getCombinePrintItem(WoItemPickListResult vo,WoItemPickListItemResult result){
		String[] item = null;
		if(pane!=null&&pane.jcbNotShowQtyPick.isSelected()){
			item = new String[]{
					vo.getWoItemPk().getWorkOrderNumber()+"."+vo.getWoItemPk().getWorkOrderItemNumber(),
					result.getWoItemIssuePk().getItemNumber()+"",
					result.getPartPk().getPartNumber(),
					result.getPartPk().getPartType(),
					result.getRevision(),
					result.getDescription(),
					vo.getPartUnit(),
					ClientUtil.getNumberString(result.getQuantity(),4),
					ClientUtil.getNumberString(result.getQtyIssued(),4),
					result.getLocation(),
					""
				};
		}else{
			item = new String[]{
					vo.getWoItemPk().getWorkOrderNumber()+"."+vo.getWoItemPk().getWorkOrderItemNumber(),
					result.getWoItemIssuePk().getItemNumber()+"",
					result.getPartPk().getPartNumber(),
					result.getPartPk().getPartType(),
					result.getRevision(),
					result.getDescription(),
					vo.getPartUnit(),
					ClientUtil.getNumberString(result.getQuantity(),4),
					ClientUtil.getNumberString(result.getQtyIssued(),4),
					ClientUtil.getNumberString(result.getOnhand(),4),
					result.getLocation(),
					ClientUtil.getNumberString(result.getQtyRequired(),4),
					""
				};
		}
		return item;
	}
	/**
	 * Writes one sheet row per item of the work order, using the same zero-quantity filter as the
	 * combined PDF. The array writer's return value is ignored, and the row advances here by one
	 * per written item; the method returns the next free row.
	 */
	private int addCombinePrintXlsItem(WoItemPickListResult vo, WritableSheet sheet, int row,int pickTimes) throws Exception {
		Collection results = vo.getItems();
		Iterator<WoItemPickListItemResult> it = results.iterator();
		while (it.hasNext()) {
			WoItemPickListItemResult result = it.next();
			if(pane!=null&&pane.txtParts.getSelectedIndex()!=0){
				if(result.getQtyRequired().compareTo(BigDecimal.ZERO)==0){
					continue;
				}
			}
			String[] item = getCombinePrintItem(vo,result);
			WritableCellFormat textCellFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 8));
			textCellFormat.setVerticalAlignment(VerticalAlignment.TOP);
			textCellFormat.setAlignment(Alignment.CENTRE);
			textCellFormat.setBorder(Border.ALL, BorderLineStyle.THIN);
			textCellFormat.setWrap(true);
			XlsPrintUtil.addArrayToSheet(sheet, row, 0, item,false,textCellFormat);
			// Bordered blank labels are written from the last value's column across pickTimes
			// columns. This overwrites the blank final value and gives every pick sub-column a
			// border.
			for(int i=0;i<pickTimes;i++){
				Label l = new Label(item.length-1+i,row,"",textCellFormat);
				sheet.addCell(l);
			}
			row++;
		}
		return row;
	}
	/**
	 * Writes the item table of the current work order (the field result) as a bold header row
	 * followed by one sheet row per table row, and returns the row after a trailing blank row.
	 */
	public int addPickListTable(WritableSheet sheet,int row, WritableCellFormat moneyCellFormat) throws Exception {
		PickListForWOTable itemTable = getPickListTable();
		
		WritableCellFormat titleFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 8,WritableFont.BOLD));
		titleFormat.setVerticalAlignment(VerticalAlignment.TOP);
		titleFormat.setAlignment(Alignment.CENTRE);
		titleFormat.setBorder(Border.ALL, BorderLineStyle.THIN);
		
		WritableCellFormat textCellFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 8));
		textCellFormat.setVerticalAlignment(VerticalAlignment.TOP);
		textCellFormat.setAlignment(Alignment.CENTRE);
		textCellFormat.setBorder(Border.ALL, BorderLineStyle.THIN);
		textCellFormat.setWrap(true);
		
        for (int i = 0; i < itemTable.getColumnCount(); i++) {
            String name = itemTable.getColumnName(i);
            name = ClientUtil.getStringWithoutNull(name);
            Label columnTitle = new Label(i, row, name, titleFormat);
			sheet.addCell(columnTitle);
        }
        // Merges the last header cell across pickTimes columns. Example: 12 model columns with
        // pickTimes 3 merge columns 11 to 13.
        sheet.mergeCells(itemTable.getColumnCount()-1, row, itemTable.getColumnCount()+pickTimes-2, row);
        row++;
        
        for (int i = 0, n = itemTable.getRowCount(); i < n; i++) {
        	// The loop runs pickTimes-1 columns past the model. For those columns object stays
        	// null, so a blank bordered label fills each extra pick sub-column.
        	for (int j = 0,m=itemTable.getColumnCount(); j < m+pickTimes-1; j++) {
				WritableCell cell = null;
				Object object = null;
				if(j<m){
				   object = itemTable.getValueAt(i, j);
				}
				// Column 2 is cast to String and always written as text, even when empty.
				if (j ==2) {
					String partNumber = (String) object;
					cell = new Label(j, row, ClientUtil.getStringWithoutNull(partNumber), textCellFormat);
				} else
					if (object == null) {
						cell = new Label(j, row, "", textCellFormat);
					} else 
						if (object instanceof BigDecimal) {
							cell = new jxl.write.Number(j, row,((Number) object).doubleValue(), moneyCellFormat);
						} else 
							if (object instanceof Number) {
								cell = new jxl.write.Number(j, row,((Number) object).doubleValue(), textCellFormat);
							}else {
								cell = new Label(j, row, ClientUtil.getStringWithoutNull(object.toString()), textCellFormat);
							}
				sheet.addCell(cell);
			}
			row++;
		}
        // Adds a blank row after the table, before the column widths are set.
        row++;
        int column = 0;
		sheet.setColumnView(column++, 5);
		sheet.setColumnView(column++, 10);
		sheet.setColumnView(column++, 10);
		sheet.setColumnView(column++, 10);
		sheet.setColumnView(column++, 10);
		sheet.setColumnView(column++, 20);
		sheet.setColumnView(column++, 10);
		sheet.setColumnView(column++, 8);
		sheet.setColumnView(column++, 10);
		sheet.setColumnView(column++, 10);
		sheet.setColumnView(column++, 10);
		return row;
	}
	/**
	 * Builds the screen table used for both PDF and Excel output from the current work order's
	 * items (the field result). It takes its sort order from the parent screen, hides columns
	 * according to the pane options, and renumbers column 0.
	 */
	public PickListForWOTable getPickListTable(){
		PickListForWOTable itemTable = new PickListForWOTable(true, false, false);
		// The listener is attached before the data is installed so it can see the rows that call
		// adds. With printNotes set, each added element gets a qtyPicked value of a space, a line
		// break and a space.
		itemTable.getDataBox().addDataBoxListener(new DataBoxListener(){
			public void elementAdded(DataBoxEvent evt) {
				if(printNotes){
					evt.getElement().putClientProperty("qtyPicked", " \n ");
				}
			}
			public void elementRemoved(DataBoxEvent evt) {
				
			}
			public void elementsCleared(DataBoxEvent evt) {
				
			}
		});
		// With the parts filter active, only items whose required quantity is above zero are kept.
		// Unlike the combined paths, this also drops negative values.
		if(pane!=null&&pane.txtParts.getSelectedIndex()!=0){
			Collection items = result;
			Vector<WoItemPickListItemResult> noshortItems = new Vector<WoItemPickListItemResult> ();
			Iterator it = items.iterator();
			while(it.hasNext()){
				WoItemPickListItemResult item = (WoItemPickListItemResult)it.next();
				if(item.getQtyRequired().compareTo(BigDecimal.ZERO)>0){
					noshortItems.addElement(item);
				}
			}
			itemTable.installTableData(noshortItems);
		}else{
			itemTable.installTableData(result);
		}
		
		if (pane != null) {
			// Copies the sort order from the parent screen's table, so pane.parent must be set
			// whenever a pane is present.
			itemTable.copyOrderBy(pane.parent.table);
		}
		
		// The on-hand and required columns are hidden here. That changes the column count, which
		// the PDF width arrays and the Excel loops follow.
		if (pane!=null&&pane.jcbNotShowQtyPick.isSelected()) {
			itemTable.getColumnByName("bb2.onhand").setVisible(false);
			itemTable.getColumnByName("bb2.qtyRequired").setVisible(false);
		} 
		if (pane==null||!pane.cbPrintItemComments.getValue()) {
			itemTable.getColumnByName("bb2.comments").setVisible(false);
		}
		
		// Column 0 is rewritten with running numbers after sorting and filtering. Example: three
		// rows get 1, 2 and 3.
		int rows = itemTable.getRowCount();
		for (int i = 0; i < rows; i++) {
			itemTable.setValueAt(i + 1, i, 0);
		}
		return itemTable;
	}
	/**
	 * Writes the company title line, then a labels row and a values row for the current work order
	 * (the field vo), then the project line. It returns the row after the project line.
	 */
	public int addTitleForWOPickList(WritableSheet sheet,int row,boolean needOnhand) throws Exception{
		String companyName = CompanySettingServerActionManager.getInstance().getCompanyName();
		sheet.addCell(new Label(0,row,companyName+" "+WareHouseUtil.getString("WorkOrderPickListPrintGenerator.PickList"),getFont8()));
		row+=2;
		int i = 0;
		// When quantities are shown, the labels and values shift one column to the right.
		if(needOnhand){
			i=1;
		}
		String[] lables = {
				StringUtil.removeLastColon(WareHouseUtil.getString("WorkOrderPickListPrintGenerator.WorkOrder")),
				StringUtil.removeLastColon(WareHouseUtil.getString("PickListForWOUI.QtyRequired")),
				StringUtil.removeLastColon(WorkOrderUtil.getString("WOItemGeneralPane.DateReq")), 
				StringUtil.removeLastColon(WorkOrderUtil.getString("WOItemGeneralPane.StartDate")),
				StringUtil.removeLastColon(WareHouseUtil.getString("PickListForWOUI.WODate")),
				StringUtil.removeLastColon(WorkOrderUtil.getString("PickListForWOUI.TopOrder")), 
				StringUtil.removeLastColon(WareHouseUtil.getString("PickListForWOUI.Part")),
				StringUtil.removeLastColon(WareHouseUtil.getString("PickListForWOUI.Description"))};
		
		String[] values = {
				vo.getWoItemPk().getWorkOrderNumber()+"."+vo.getWoItemPk().getWorkOrderItemNumber(),
				ClientUtil.getNumberString(vo.getQuantity()),
				ClientUtil.getDateLocalString(vo.getDateRequired()),
				ClientUtil.getDateLocalString(vo.getStartDate()),
				ClientUtil.getDateLocalString(vo.getWoDate()),
				vo.getTopOrder(), vo.getPartPk().getPartNumber(),
				vo.getDescription()};
		
		row = XlsPrintUtil.addArrayToSheet(sheet,row,i,lables,false);
		row = XlsPrintUtil.addArrayToSheet(sheet,row,i,values,false);
		row++;
		sheet.addCell(new Label(0,row,WorkOrderUtil.getString("WorkOrderUIGeneralPane.Project"),getFont8()));
		sheet.addCell(new Label(1,row,vo.getProject(),getFont8()));
		row++;
		return row;
	}
	/**
	 * Writes the requester/approver row and the picker/issuer row, and returns the row after them.
	 * The offset is 2 when quantities are shown, plus pickTimes. Example: quantities shown with
	 * pickTimes 3 give an offset of 5, so the labels land in columns 9 and 11.
	 */
	public int addBottomForWOPickList(WritableSheet sheet,int row,boolean needOnhand) throws Exception{
		int i = 0;
		
		if(needOnhand){
			i=2;
		}
		i+=pickTimes;
		sheet.addCell(new Label(4+i,row,WareHouseUtil.getString("WorkOrderPickListPrintGenerator.Requester"),getFontBold8()));
		sheet.addCell(new Label(6+i,row,WareHouseUtil.getString("WorkOrderPickListPrintGenerator.ApprovedBy"),getFontBold8()));
		row++;
		sheet.addCell(new Label(4+i,row,WareHouseUtil.getString("WorkOrderPickListPrintGenerator.Picker"),getFontBold8()));
		sheet.addCell(new Label(6+i,row,WareHouseUtil.getString("WorkOrderPickListPrintGenerator.Issuer"),getFontBold8()));
		row++;
		return row;
	}
	
}
