/*
 * Renders one request for quote as a rotated PDF through the TemplateGenerator hooks and,
 * separately, as a single jxl worksheet. Both paths start the same way. They drop cancelled items
 * unless the settings pane asks for them, and only in that case recompute each item's net and tax
 * and the quote totals on the shared RequestForQuoteVO. The PDF path builds a HyperElementTable
 * and converts it with ItextTableBuilder. It keeps the builder's option-row indices so that
 * MyTableEvent draws price rules only under real item rows. Price, discount, extended and
 * lead-time cells stay empty in both outputs, as do the values beside the total labels.
 */
package bb.gui.pur.rfq;

import bb.common.CustomerVendorAddressInfoVO;
import bb.common.RequestForQuoteItemManufacturerVO;
import bb.common.RequestForQuoteItemVO;
import bb.common.RequestForQuoteVO;
import bb.gui.ClientUtil;
import bb.gui.StringUtil;
import bb.gui.addr.cv.CVAddressActionManager;
import bb.gui.base.BB2Node;
import bb.gui.eng.EngineeringUtil;
import bb.gui.print.ItextTableBuilder;
import bb.gui.print.PrintBarCodeOption;
import bb.gui.print.PrintConstant;
import bb.gui.print.PrintIncotermDescOption;
import bb.gui.print.PrintItemOption;
import bb.gui.print.PrintPageEvents;
import bb.gui.print.TemplateGenerator;
import bb.gui.pur.PurchasingUtil;
import bb.gui.sales.SalesUtil;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.RightRenderer;
import bb.gui.swing.StatusTextField;
import bb.gui.ware.WareHouseUtil;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPTableEvent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import twaver.ElementAttribute;

public class RfqPrintGenerator extends TemplateGenerator {
	/**
	 * Settings pane whose option fields (cancelled items, MFG, MPN, comments, notes, UOM,
	 * language, signatures) steer both outputs; stays null when built from a bare quote.
	 */
	RfqPrintSettingPane parent = null;
	/**
	 * Quote being printed; initRtvItem and countRfqVO change this object itself, replacing its
	 * item set and overwriting its totals.
	 */
	RequestForQuoteVO vo = null;
	/**
	 * Bold bordered currency format built once from the quote currency and used for the empty
	 * total value cells of the worksheet.
	 */
	private WritableCellFormat fontCurrency10;

	/**
	 * Takes the quote from the pane's data, so the pane must already hold a RequestForQuoteVO.
	 */
	public RfqPrintGenerator (RfqPrintSettingPane parent) {
		this.parent = parent;
		vo = (RequestForQuoteVO) parent.getData();
		fontCurrency10 = getFontCurrencyBoldBorder10(vo.getCurrency());
	}
	
	/**
	 * parent stays null here, and each place that tests it treats the pane's options as switched
	 * off.
	 */
	public RfqPrintGenerator (RequestForQuoteVO vo) {
		this.vo = vo;
		fontCurrency10 = getFontCurrencyBoldBorder10(vo.getCurrency());
	}
	
	@Override
	protected boolean shouldRotate() {
		return true;
	}
	
	/**
	 * Replaces the item collection with a LinkedHashSet that keeps the original order. It drops
	 * items whose status equals CANCELLED, ignoring case, unless the print-cancelled option is on.
	 * A second run yields the same set, so calling it from both the PDF and XLS paths repeats no
	 * filtering. Does nothing on a null or empty collection.
	 */
	private void initRtvItem() {
		if (vo.getRequestForQuoteItem() != null && vo.getRequestForQuoteItem().size() > 0) {
			LinkedHashSet<RequestForQuoteItemVO> items = new LinkedHashSet<RequestForQuoteItemVO>();
			Iterator it = vo.getRequestForQuoteItem().iterator();
			while (it.hasNext()) {
				RequestForQuoteItemVO item = (RequestForQuoteItemVO) it.next();
				if ("CANCELLED".equalsIgnoreCase(item.getStatus())) {
					if (parent.txtPrintCancelledItem.getValue()) {
						items.add(item);
					}
				} else {
					items.add(item);
				}
			}
			vo.setRequestForQuoteItem(items);
		}
	}
	
	/**
	 * Table row indices that ItextTableBuilder filled with manufacturer, comment or note text
	 * instead of an item. Replaced in addItemTable before the table is added, and read later by
	 * MyTableEvent during layout.
	 */
	HashSet<Integer> optionRows = new HashSet<Integer>();
	@Override
	protected void addItemTable(Document document) throws Exception {
		if (vo.getRequestForQuoteItem() != null && 
				vo.getRequestForQuoteItem().size() != 0) {
			initRtvItem();
			// Totals are recomputed only when cancelled items were removed; when they are printed,
			// the stored tax, freight and totals are used as loaded.
			if (!parent.txtPrintCancelledItem.getValue()) {
				countRfqVO(vo);
			}
		}
		// add goods table
		HyperElementTable table = createTable();
		// The table acts as a column model: visible columns become PDF columns, and the hidden
		// columns keep the property names that the PrintItemOption entries below refer to.
		table.installTableData(vo.getRequestForQuoteItem());
		ItextTableBuilder builder = new ItextTableBuilder(document, table);
		builder.setTopPadding(5.0f);
		
		// Each option pairs an on/off flag with a property name from createTable. The MFG option
		// also carries the MPN flag and the two manufacturer fields, and item comments use the
		// italic column font.
		LinkedHashSet<PrintItemOption> option = new LinkedHashSet<PrintItemOption>();
		option.add(new PrintItemOption(parent.txtPrintMFG.getValue(), parent.txtPrintMPN.isSelected(), "bb2.requestForQuoteItemManufacturer" , "manufacturerName", "manufacturerPartNumber"));
		option.add(new PrintItemOption(parent!=null && parent.txtPrintComments.getValue(), 
				PurchasingUtil.getString("RfqPrintGenerator.ItemComments"), "bb2.RfqItemComments", true, PrintConstant.ITALIC_COLUMN_FONT));
		option.add(new PrintItemOption(parent!=null && parent.txtPrintPrivateNotes.getValue(), 
				PurchasingUtil.getString("RfqPrintGenerator.ItemPrivateNotes"), "bb2.RfqItemPrivateNotes"));
		builder.setPrintOption(option);
		
		PdfPTable itemsTable = builder.getItextTable();
		// Must be taken before document.add, because MyTableEvent consults optionRows while the
		// table is laid out.
		optionRows = builder.getOptionRows();
		
		itemsTable.setSpacingBefore(10f);
		itemsTable.setTableEvent(new MyTableEvent());
		
		// The number of widths must match the visible columns of createTable: ten with the Unit
		// column, nine without.
		itemsTable.setWidths(parent!=null && parent.txtPrintUOM.getValue()? 
				new int[] { 10, 20, 60, 20, 20,10, 20, 15, 28, 20 }:new int[] { 10, 20, 60, 20, 20, 20, 15, 28, 20 });
		
		
		document.add(itemsTable);
		
		// add sub total table
		PdfPTable totalTable = new PdfPTable(2);
		// Right-aligned two-column block at 30% of page width. The same label and value cells are
		// reused row by row with only phrase and borders changed. The value cell never receives
		// text, so each total prints as a label beside an empty cell with a bottom rule.
		totalTable.setHorizontalAlignment(PdfPTable.ALIGN_RIGHT);
		totalTable.setWidthPercentage(30f);
		
		PdfPCell cell = new PdfPCell();
        PdfPCell cell2 = new PdfPCell();
        cell.setPadding(5f);
        cell2.setPadding(5f);
        cell.setBorderWidth(0);
        cell.setBorderWidthTop(1);
        cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        cell2.setBorderWidth(0);
        cell2.setBorderWidthTop(1);
        cell2.setHorizontalAlignment(Element.ALIGN_RIGHT);
        //sub total
        cell.setPhrase(getPhraseFromText(PurchasingUtil.getString("PurchaseOrderPrintGenerator.SubTotal") + " ", PrintConstant.VALUE_FONT_8));
        cell2.setBorderWidthBottom(1);
        totalTable.addCell(cell);
        totalTable.addCell(cell2);
        //tax line
        cell.setBorderWidthTop(0);
        cell2.setBorderWidthTop(0);
        // Tax and freight rows appear only when the amount is strictly greater than zero; zero or
        // negative amounts omit the row. Tax is the countRfqVO sum when it ran, otherwise the
        // stored value.
        if(BigDecimal.ZERO.compareTo(vo.getTotalTax())<0){
        	cell.setPhrase(getPhraseFromText(PurchasingUtil.getString("PurchaseOrderPrintGenerator.Tax") + " ", PrintConstant.VALUE_FONT_8));
        	cell2.setBorderWidth(0);
        	cell2.setBorderWidthBottom(1);
        	
            totalTable.addCell(cell);
            totalTable.addCell(cell2);
		}
        //freight line
        if(BigDecimal.ZERO.compareTo(vo.getTotalFreight())<0){
        	cell.setPhrase(getPhraseFromText(PurchasingUtil.getString("PurchaseOrderPrintGenerator.Freight") + " ", PrintConstant.VALUE_FONT_8));
        	cell2.setBorderWidth(0);
        	cell2.setBorderWidthBottom(1);
            totalTable.addCell(cell);
            totalTable.addCell(cell2);
		}
        //grantotal line
        cell.setPhrase(getPhraseFromText(PurchasingUtil.getString("PurchaseOrderPrintGenerator.GrantTotal", vo.getCurrency()), PrintConstant.VALUE_FONT));
        cell2.setBorderWidth(0);
        cell2.setBorderWidthBottom(1);
        totalTable.addCell(cell);
        totalTable.addCell(cell2);
        
        // Splits the block about 55 to 45 between label and value column.
        totalTable.setWidths(new int[] { 60, 50 });
		
		document.add(totalTable);
	}

	@Override
	protected void addDescription(Document document) throws Exception {
		 // Quote-level comments print under the same comments option that also controls item
		 // comment rows.
		 if(parent.txtPrintComments.getValue()){
			 document.add(new Paragraph(getLabelAndText(PurchasingUtil.getString("RfqPrintGenerator.RFQComments"),vo.getRfqComments())));
		 }
		 if(parent != null){
				// The leading newline separates this block from the content above. The text
				// arguments below are runs of spaces only, so each label is followed by blank
				// space rather than data.
				Paragraph p = new Paragraph();
				p.add("\n");
				if(parent.txtAcknowledgmentRequired.getValue())
				{
					p.add(this.getLabelAndTextUnderline(SalesUtil.getString("SalesOrderPrintGenerator.Acknowledgement"),"                                  "));
					p.add(this.getLabelAndTextUnderline(SalesUtil.getString("SalesOrderPrintGenerator.Date"),"                                 "));

				}
				if(parent.txtCertificateRequired.getValue())
				{
					p.add(this.getLabelAndTextUnderline("                                       "+SalesUtil.getString("SalesOrderPrintGenerator.AuthorizedSignature") ,
							"                                "));
				}
				document.add(p);
			}

	}
	
	
	@Override
	protected PrintIncotermDescOption getIncotermDescOption(){

		// The description flag is off when there is no pane.
		PrintIncotermDescOption option  = new PrintIncotermDescOption(parent!=null && parent.txtPrintIncotermDescription.getValue(), vo.getIncoterm());
		return option;
	
	}
	
	@Override
	protected ArrayList<String> getIncotermInfo() {
		// Alternating label and value entries, four pairs: incoterm, place or port, ship via and
		// carrier; values may be null.
		ArrayList<String> list = new ArrayList<String>();
		list.add(PurchasingUtil.getString("RfqUIGeneralPane.Incoterm"));
		list.add(vo.getIncoterm());
		list.add(PurchasingUtil.getString("RfqUIGeneralPane.IncotermPlacePort"));
		list.add(vo.getIncotermPlacePort());
		list.add(PurchasingUtil.getString("RfqUIGeneralPane.ShipVia"));
		list.add(vo.getShipVia());
		list.add(PurchasingUtil.getString("RfqUIGeneralPane.Carrier"));
		list.add(vo.getCarrier());
		return list;
		
	}
	
	@Override
	protected ArrayList<Object> getAddressTableData() {
		// Six entries in fixed order: vendor title, vendor id, ship-to title, ship-to id, vendor
		// address, ship-to address.
		ArrayList<Object> result = new ArrayList<Object>();
		
		result.add(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.TitleVendor"));
		result.add(vo.getVendorId());
		result.add(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.TitleShipTo"));
		result.add(vo.getShipToId());
		// Address info is looked up by id in the language selected on the pane; when the lookup
		// returns null, the address stored on the quote is used instead.
		CustomerVendorAddressInfoVO info = CVAddressActionManager.getCustomerVendorAddressInfoVO
			(vo.getVendorId(), parent.txtLanguage.getSelectedItem().toString());
		if(info != null){
			result.add(info);
		}else{
			result.add(vo.getVendorAddressInfo());
		}
		// When vendor and ship-to ids are equal, the vendor lookup result is reused instead of a
		// second lookup, and the stored ship-to address fills in if there was none. getVendorId
		// must not be null here.
		if(vo.getVendorId().equals(vo.getShipToId())){
			if(info != null){
				result.add(info);
			}else{
				result.add(vo.getShipToAddressInfo());
			}
		}else{
				 info = CVAddressActionManager.getCustomerVendorAddressInfoVO
					(vo.getShipToId(), parent.txtLanguage.getSelectedItem().toString());
				if(info != null){
					result.add(info);
				}else{
					result.add(vo.getShipToAddressInfo());
				}
			}
		
		return result;
	}
	
	@Override
	protected ArrayList<String> getHeardTableData() {
		// Eight label and value pairs in order: date, status text, buyer, project, requester,
		// currency, contact, terms.
		ArrayList<String> result = new ArrayList<String>();
        result.add(PurchasingUtil.getString("RfqUIGeneralPane.RFQDate"));
        result.add(ClientUtil.getDateLocalString(vo.getRfqDate()));
        result.add(PurchasingUtil.getString("RfqUIGeneralPane.RFQStatus"));
        result.add(StatusTextField.getShowingText(vo.getStatus()));
        result.add(PurchasingUtil.getString("RfqUIGeneralPane.Buyer"));
        result.add(vo.getBuyer());
        result.add(PurchasingUtil.getString("RfqUIGeneralPane.Project"));
        result.add(vo.getProjectName());
        result.add(PurchasingUtil.getString("RfqUIGeneralPane.Requester"));
        result.add(vo.getRequester());
        result.add(PurchasingUtil.getString("RfqUIGeneralPane.Currency"));
        result.add(vo.getCurrency());
        result.add(PurchasingUtil.getString("RfqUIGeneralPane.Contact"));
        result.add(vo.getContact());
        result.add(PurchasingUtil.getString("RfqUIGeneralPane.Terms"));
        result.add(vo.getTerms());
        
		return result;
	}

	@Override
	protected boolean isPrintCO() {
		return true;
	}
	
	@Override
	protected String getHeadTableTitle() {
		// Joins the RFQ label and number, six spaces, then the change-order label and the
		// change-order value formatted by StringUtil.
		return PurchasingUtil.getString("RfqUIGeneralPane.RFQ") + vo.getRequestForQuoteNumber() 
		+ "      " + PurchasingUtil.getString("RfqUIGeneralPane.ChangeOrder")
		+ StringUtil.getChangeOrder(vo.getChangeOrder());
	}
	
	@Override
	public void addXLSData(WritableWorkbook workbook) throws Exception {

		// Same filtering and recalculation as addItemTable, so both outputs show the same items
		// and totals.
		if (vo.getRequestForQuoteItem() != null && 
				vo.getRequestForQuoteItem().size() != 0) {
			initRtvItem();
			if (!parent.txtPrintCancelledItem.getValue()) {
				countRfqVO(vo);
			}
		}

		// The sheet is named by the RFQ number and inserted at index 0.
		WritableSheet sheet = workbook.createSheet(vo.getRequestForQuoteNumber(), 0);
				
		// Widths cover columns 0 to 10; column 11, used by several merged ranges, keeps the
		// default width.
		int[] width = new int[] { 5, 11, 5, 20, 20, 10, 10, 10, 6, 7, 10};
		for (int i=0; i< width.length; i++){
			sheet.setColumnView((short)i, (short)width[i]);
		}
		
		addXLSLogo(sheet,4, 0, 3, 6);

        Label cell = null;
        // Optional address block in the top-left corner, taken from the static address info on
        // PrintPageEvents when it has one.
        if(PrintPageEvents.getCustomerVendorAddressInfoVO() != null){
        	printAddressInfo(sheet, 0, 0, PrintPageEvents.getCustomerVendorAddressInfoVO());
        }
        
		// Row 7 carries the vendor title over columns 0-4 and the ship-to title over 5-11; their
		// addresses start on row 8 in the same columns.
		addXLSCell(sheet, 0, 7,PurchasingUtil.getString("RfqUIGeneralPane.VendorTitle") + "  " + vo.getVendorId(),getFontBoldBlack10());
		sheet.mergeCells(0, 7, 4, 7);
		
		addXLSCell(sheet, 5, 7,PurchasingUtil.getString("RfqUIGeneralPane.ShipToTitle") + "  " + vo.getShipToId(),getFontBoldBlack10());
		sheet.mergeCells(5, 7, 11, 7);
		
		if(vo.getVendorAddressInfo() != null){
			printAddressInfo(sheet, 0,8,vo.getVendorAddressInfo());
		}
		
		if(vo.getShipToAddressInfo() != null){
			printAddressInfo(sheet, 5, 8, vo.getShipToAddressInfo());
		}
        
        //head table
        int headRow = 0;
        // The header block fills columns 8-11 of rows 0 to 4: each label merges columns 8-9 and
        // its value merges 10-11.
        int headColumn = 8;

        cell = new Label(headColumn, headRow,
                PurchasingUtil.getString("RfqUIGeneralPane.RFQDate"), getFontBorder8());
        sheet.mergeCells(headColumn, headRow, headColumn + 1, headRow);
        sheet.addCell(cell);
        cell = new Label(headColumn + 2, headRow, ClientUtil
                .getDateLocalString(vo.getRfqDate()), getFontBoldBorderCenter8());
        sheet.mergeCells(headColumn + 2, headRow, headColumn + 3, headRow);
        sheet.addCell(cell);
        headRow++;
        cell = new Label(headColumn, headRow,
                PurchasingUtil.getString("RfqUIGeneralPane.RFQ"), getFontBorder8());
        sheet.mergeCells(headColumn, headRow, headColumn + 1, headRow);
        sheet.addCell(cell);
        cell = new Label(headColumn + 2, headRow, vo.getRequestForQuoteNumber(),
                getFontBoldBorderCenter8());
        sheet.mergeCells(headColumn + 2, headRow, headColumn + 3, headRow);
        sheet.addCell(cell);
        headRow++;
        cell = new Label(headColumn, headRow,
        		PurchasingUtil.getString("RfqUIGeneralPane.RespondBy"), getFontBorder8());
        sheet.mergeCells(headColumn, headRow, headColumn + 1, headRow);
        sheet.addCell(cell);
        cell = new Label(headColumn + 2, headRow, ClientUtil
                .getDateLocalString(vo.getPleaseRespondBy()), getFontBoldBorderCenter8());
        sheet.mergeCells(headColumn + 2, headRow, headColumn + 3, headRow);
        sheet.addCell(cell);
        headRow++;
        cell = new Label(headColumn, headRow,
        		PurchasingUtil.getString("RfqUIGeneralPane.Currency"), getFontBorder8());
        sheet.mergeCells(headColumn, headRow, headColumn + 1, headRow);
        sheet.addCell(cell);
        cell = new Label(headColumn + 2, headRow, vo.getCurrency(),getFontBoldBorderCenter8());
        sheet.mergeCells(headColumn + 2, headRow, headColumn + 3, headRow);
        sheet.addCell(cell);
    	headRow++;
    	cell = new Label(headColumn, headRow,
    			PurchasingUtil.getString("RfqUIGeneralPane.Terms") , getFontBorder8());
    	sheet.mergeCells(headColumn, headRow, headColumn + 1, headRow);
    	sheet.addCell(cell);
    	cell = new Label(headColumn + 2, headRow, vo.getTerms(),getFontBoldBorderCenter8());
    	sheet.mergeCells(headColumn + 2, headRow, headColumn + 3, headRow);
    	sheet.addCell(cell);
        
        // Row 15 gets extra height and no cells, separating the header area from the shipping
        // terms.
        sheet.setRowView(15, 60);
        
        // Row 16 splits the shipping terms over columns 0-2, 3-4, 5-7 and 8-11, covering the same
        // twelve columns as the item grid.
        cell = new Label(0, 16, PurchasingUtil.getString("RfqUIGeneralPane.Incoterm") + " " + vo.getIncoterm(),
        		getFontCourierBorder10());
        sheet.mergeCells(0, 16, 2, 16);
        sheet.addCell(cell);
        
        cell = new Label(3, 16, PurchasingUtil.getString("RfqUIGeneralPane.IncotermPlacePort") + "  " + vo.getIncotermPlacePort(),
        		getFontCourierBorder10());
        sheet.mergeCells(3, 16, 4, 16);
        sheet.addCell(cell);
        
        cell = new Label(5, 16, PurchasingUtil.getString("RfqUIGeneralPane.Carrier") + "  " + vo.getCarrier(),
        		getFontCourierBorder10());
        sheet.mergeCells(5, 16, 7, 16);
        sheet.addCell(cell);
        
        cell = new Label(8, 16, PurchasingUtil.getString("RfqUIGeneralPane.ShipVia") + "  " + vo.getShipVia(),getFontCourierBorder10());
        sheet.mergeCells(8, 16, 11, 16);
        sheet.addCell(cell);
        
        int row = 17;
        // Description spans columns 3-4, so titles after index 3 shift one column right. For
        // example, DateReq at index 4 lands in column 5, and LeadTime at index 10 in column 11.
        sheet.mergeCells(3, row, 4, row);
        String[] titles = { 
        		PurchasingUtil.getString("RfqPrintGenerator.Item"),
        		PurchasingUtil.getString("RfqPrintGenerator.Part"),
        		SalesUtil.getString("SalesOrderPrintGenerator.Rev"),
        		PurchasingUtil.getString("RfqPrintGenerator.Description"), 
        		PurchasingUtil.getString("RfqPrintGenerator.DateReq"),
        		PurchasingUtil.getString("RfqPrintGenerator.Qty"), 
        		PurchasingUtil.getString("RfqItemsTable.CostUnit"),
        		WareHouseUtil.getString("ReceiverItemTable.Tax"),
        		PurchasingUtil.getString("RfqPrintGenerator.Disc"),
        		PurchasingUtil.getString("RfqPrintGenerator.Extended"),
        		PurchasingUtil.getString("RfqPrintGenerator.LeadTime") };
        for (int i = 0; i < titles.length; i++){
        	
        	 addXLSCell(sheet, i>3? i+1:i, row, titles[i], getFontBoldBorderCenterWrap10());
        	
        }           
            
        // Items start on row 18; printItem returns the last row it wrote, and the increment moves
        // to the next free row.
        row++;
        if (vo.getRequestForQuoteItem() != null && !vo.getRequestForQuoteItem().isEmpty()) {
            for (Iterator iter = vo.getRequestForQuoteItem().iterator(); iter.hasNext();) {
            	RequestForQuoteItemVO item = (RequestForQuoteItemVO) iter.next();
        		row = printItem(sheet, item, row);
        		row++;
            }
        }
		
        // Skips one row after the items, so with no items the subtotal lands on row 19. Each total
        // label merges columns 8-9, and its value cell in column 10 is left empty in the currency
        // format.
        row++;
        addXLSCell(sheet, 8, row, WareHouseUtil.getString("ReceiverPrintGenerator.SUBTOTAL"),getFontBoldRight10());
        sheet.mergeCells(8, row, 9, row);
        addXLSCell(sheet, 10, row,"",fontCurrency10);
        row++;
        addXLSCell(sheet, 8, row, WareHouseUtil.getString("ReceiverPrintGenerator.TAX"),getFontBoldRight10());
        sheet.mergeCells(8, row, 9, row);
        addXLSCell(sheet, 10, row,"",fontCurrency10);
        row++;
        addXLSCell(sheet, 8, row, WareHouseUtil.getString("ReceiverPrintGenerator.FREIGHT"),getFontBoldRight10());
        sheet.mergeCells(8, row, 9, row);
        addXLSCell(sheet, 10, row,"",fontCurrency10);
        row++;
        addXLSCell(sheet, 8, row, WareHouseUtil.getString("ReceiverPrintGenerator.GRANDTOTAL") + "("+ vo.getCurrency() +"): ",getFontBoldRight10());
        sheet.mergeCells(8, row, 9, row);
        addXLSCell(sheet, 10, row,"",fontCurrency10);
        
	}
	
	/**
	 * Writes one item row plus any extra rows for comments, private notes and manufacturers, and
	 * returns the last row written so the caller continues below it. Columns 7 to 11 are empty
	 * bordered cells; the computed extended price is not written. Example: starting at row 18 with
	 * comments, two manufacturers and MPN on, it uses rows 18 to 23 and returns 23.
	 */
	private int printItem(WritableSheet sheet, RequestForQuoteItemVO item, int row) throws Exception {
	     
		 sheet.mergeCells(3, row, 4, row);
         
         addXLSCell(sheet, 0, row, item.getPk().getRequestForQuoteItemNumber(), getFontBoldBorder8());
         addXLSCell(sheet, 1, row, item.getPartNumber(), getFontBoldBorderCenter8());
         addXLSCell(sheet, 2, row, item.getRevision(), getFontBoldBorderCenter8());
         addXLSCell(sheet, 3, row, item.getDescription(), getFontBoldBorderWrap8());
         addXLSCell(sheet, 5, row, ClientUtil.getDateLocalString(item.getDateRequired()), getFontBoldBorderCenter8());

         // Quantity and unit share one text cell in column 6, since the sheet has no separate unit
         // column.
         addXLSCell(sheet, 6, row, ClientUtil.getNumberString(item.getQuantity()) + " " + item.getUnit(),
                 getFontBoldBorderRight8());
         addXLSCell(sheet, 7, row, "", getFontBoldBorderRight8());
         addXLSCell(sheet, 8, row, "", getFontBoldBorderRight8());
         addXLSCell(sheet, 9, row, "", getFontBoldBorderRight8());
         addXLSCell(sheet, 10, row, "", getFontBoldBorderRight8());
         addXLSCell(sheet, 11, row, "", getFontBoldBorderRight8());
         int commentsColumn = 11;
         // Each extra row is added only when its option is on and its text passes
         // ClientUtil.isNullObject as non-null. Each spans columns 0 to 11.
         if(parent != null && parent.txtPrintComments.getValue() && !ClientUtil.isNullObject(item.getRfqItemComments())){
        	 row ++;
        	 addXLSCell(sheet, 0, row, "(" + PurchasingUtil.getString("RfqPrintGenerator.ItemComments") + "  " + item.getRfqItemComments() + ")", getFontCourierBorderWrap8());
        	 sheet.mergeCells(0, row, commentsColumn, row);
         }
         if(parent != null && parent.txtPrintPrivateNotes.getValue() && !ClientUtil.isNullObject(item.getRfqItemPrivateNotes())){
        	 row ++;
        	 addXLSCell(sheet, 0, row, "(" + PurchasingUtil.getString("RfqPrintGenerator.ItemPrivateNotes") + "  " + item.getRfqItemPrivateNotes() + ")", getFontCourierBorderWrap8());
        	 sheet.mergeCells(0, row, commentsColumn, row);
         }
         
         //mfg each row
         if(parent != null && parent.txtPrintMFG.getValue()){
             Set<RequestForQuoteItemManufacturerVO> set = item.getRequestForQuoteItemManufacturer();
             if (set != null && !set.isEmpty()) {
                 for (Iterator<RequestForQuoteItemManufacturerVO> ite = set.iterator(); ite.hasNext();) {
                	 RequestForQuoteItemManufacturerVO itemMfg = ite.next();
                	 row ++;
                	 addXLSCell(sheet, 0, row, "("+ EngineeringUtil.getString("PartManufacturerEditUI.MfrName") + "  " + itemMfg.getManufacturerName() + ")", getFontCourierBorderWrap8());
                	 sheet.mergeCells(0, row, commentsColumn, row);
                     
                	 if(parent.txtPrintMPN.isSelected()){
                         row ++;
                    	 addXLSCell(sheet, 0, row, "("+ EngineeringUtil.getString("PartManufacturerEditUI.MfrPart") + "  " + itemMfg.getManufacturerPartNumber() + ")", getFontCourierBorderWrap8());
                    	 sheet.mergeCells(0, row, commentsColumn, row);
                         
                     }
                 }
             }
         }
		return row;
	}
	@Override
	protected PrintBarCodeOption getPrintBarCodeOption(){
		return new PrintBarCodeOption(vo.getRequestForQuoteNumber());
	}
	
	/**
	 * Draws short lines on the line canvas under the four columns created with property names 1 to
	 * 4 (price, discount, extended, lead time), for every row not listed in optionRows. width[0]
	 * holds the x positions of the first row's column borders. heights[r] is the y of the top of
	 * row r, so heights[row] is the bottom edge of row row-1.
	 */
	class MyTableEvent implements PdfPTableEvent {

		public void tableLayout(PdfPTable table, float[][] width, float[] heights, int headerRows, int rowStart,
				PdfContentByte[] canvases) {
			float widths[] = width[0];

			PdfContentByte cb = canvases[PdfPTable.LINECANVAS];
			cb.saveState();
			cb.setLineWidth(1f);
			int colStart=0;
			for (int row = 2; row < heights.length; row++) {
				if (!optionRows.contains(row - 1)) {
					// With the Unit column these four columns are 6 to 9, otherwise 5 to 8. Each
					// segment spans column col-1, inset 4 points on both sides. Example with Unit:
					// colStart 7 runs col 7 to 10 and draws under columns 6, 7, 8 and 9.
					colStart = parent!= null && parent.txtPrintUOM.getValue()? 7:6;
					for (int col = colStart; col < widths.length; col++) {
						cb.moveTo(widths[col - 1] + 4, heights[row]);
						cb.lineTo(widths[col] - 4, heights[row]);
					}
				}
			}
			// All segments are stroked in one call; saveState and restoreState keep the 1-point
			// line width from affecting other drawing on the canvas.
			cb.stroke();
			cb.restoreState();


		}
	}

	/**
	 * Declares thirteen columns in display order, with Price, Disc, Extended and LeadTime under
	 * the property names 1 to 4. Manufacturer, comments and private notes are always hidden. Unit
	 * is hidden unless the UOM option is on, which leaves nine or ten visible columns to match the
	 * widths in addItemTable.
	 */
	private HyperElementTable createTable() {
		HyperElementTable table = new HyperElementTable();
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		
		attributes.add(HyperElementTable.createClientProperty("bb2.Pk.RequestForQuoteItemNumber", 
				PurchasingUtil.getString("RfqPrintGenerator.Item"), false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.PartNumber", 
				PurchasingUtil.getString("RfqPrintGenerator.Part"), false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.Description", 
				PurchasingUtil.getString("RfqPrintGenerator.Description"), false));
		attributes.add(HyperElementTable.createClientProperty("bb2.DateRequired", 
				PurchasingUtil.getString("RfqPrintGenerator.DateReq"), false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.Quantity", 
				PurchasingUtil.getString("RfqPrintGenerator.Qty"), false, new RightRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.Unit", 
				PurchasingUtil.getString("PurchaseOrderPrintGenerator.Unit"), false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("1", 
				PurchasingUtil.getString("RfqPrintGenerator.Price"), false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("2", 
				PurchasingUtil.getString("RfqPrintGenerator.Disc"), false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("3", 
				PurchasingUtil.getString("RfqPrintGenerator.Extended"), false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("4", 
				PurchasingUtil.getString("RfqPrintGenerator.LeadTime"), false, new CenteredRenderer()));
		
		attributes.add(HyperElementTable.createClientProperty("bb2.requestForQuoteItemManufacturer", "MFR", false));
		attributes.add(HyperElementTable.createClientProperty("bb2.RfqItemComments", 
				PurchasingUtil.getString("RfqPrintGenerator.ItemComments"), false));
		attributes.add(HyperElementTable.createClientProperty("bb2.RfqItemPrivateNotes", 
				PurchasingUtil.getString("RfqPrintGenerator.ItemPrivateNotes"), false));
		table.registerElementClassAttributes(BB2Node.class, attributes);
		
		table.getColumnByName("bb2.requestForQuoteItemManufacturer").setVisible(false);
		table.getColumnByName("bb2.RfqItemComments").setVisible(false);
		table.getColumnByName("bb2.RfqItemPrivateNotes").setVisible(false);
		
		if (parent==null || !parent.txtPrintUOM.getValue()) {
			table.getColumnByName("bb2.Unit").setVisible(false);
		}
		
		return table;
	}
	

	/**
	 * Percent fields become fractions through movePointLeft(2). Subtotal, discount and tax are
	 * each rounded half-up to cents, and net is the rounded subtotal minus the rounded discount.
	 * Example: qty 10, cost 2.345, discount 5, tax 8 give subtotal 23.45, discount 1.1725 to 1.17,
	 * net 22.28, and tax 1.7824 to 1.78. Quantity, cost, discount and tax rate must be non-null.
	 */
	private void countRfqItemVO(RequestForQuoteItemVO item) {
		// quantity * price = arSub, arSub*discount = arDiscount, arSub -
		// arDiscount = arNet, arNet* taxRate = arTax
		
		BigDecimal qtyOrdered = item.getQuantity();
		BigDecimal pricePerUnit = item.getCostPerUnit();

		BigDecimal discount = item.getDiscount().movePointLeft(2);
		BigDecimal taxRate = item.getTaxRate().movePointLeft(2);

		BigDecimal arSub = 
			qtyOrdered.multiply(pricePerUnit).setScale(2, BigDecimal.ROUND_HALF_UP);
		
		BigDecimal arDiscount = 
			arSub.multiply(discount).setScale(2, BigDecimal.ROUND_HALF_UP);
		
		BigDecimal arNet = arSub.subtract(arDiscount);
		BigDecimal arTax = arNet.multiply(taxRate).setScale(2, BigDecimal.ROUND_HALF_UP);
		


		// Net is stored as the extended price and tax as the item's AP tax; countRfqVO sums both.
		item.setApTax(arTax);
		item.setExtentPrice(arNet);
	}

	/**
	 * Recomputes every remaining item and sums net and tax; the total adds the quote's stored
	 * freight, which must be non-null. Subtotal and AP net receive the same sum. With no items,
	 * net and tax are zero and the total equals the freight.
	 */
	private void countRfqVO(RequestForQuoteVO vo) {
		BigDecimal arNet = BigDecimal.ZERO;
		BigDecimal arTax = BigDecimal.ZERO;
		BigDecimal arTotal = BigDecimal.ZERO;

		if (vo.getRequestForQuoteItem() != null && 
				vo.getRequestForQuoteItem().size() > 0) {
				for (Iterator iter = vo.getRequestForQuoteItem().iterator(); iter.hasNext();) {
					RequestForQuoteItemVO item = (RequestForQuoteItemVO) iter.next();

					countRfqItemVO(item);
					
					arNet = arNet.add(item.getExtentPrice());
					arTax = arTax.add(item.getApTax());
				}
		}

		arTotal = arNet.add(arTax).add(vo.getTotalFreight());
		
		vo.setTotalTax(arTax);
		vo.setGrantTotal(arTotal);
		vo.setSubTotal(arNet);
		vo.setApNet(arNet);
	}

}
